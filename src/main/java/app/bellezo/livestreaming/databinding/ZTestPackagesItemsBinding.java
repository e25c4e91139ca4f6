/*
 * Exposes the five views of the z_test_packages_items layout under a LinearLayout root. inflate
 * builds the tree and hands its root to bind. bind looks up description, layoutClick, price, sort
 * and tittle in that order. The first missing id ends the lookups with an exception naming it; if
 * none is missing, all five go to the private constructor.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

/**
 * This class allows access to all the Views in the {@code z_test_packages_items.xml} file.
 */
public final class ZTestPackagesItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout layoutClick;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView sort;

  @NonNull
  public final TextView tittle;

  /**
   * Private; bind reaches it only after all five lookups returned views.
   */
  private ZTestPackagesItemsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull LinearLayout layoutClick, @NonNull TextView price,
      @NonNull TextView sort, @NonNull TextView tittle) {
    this.rootView = rootView;
    this.description = description;
    this.layoutClick = layoutClick;
    this.price = price;
    this.sort = sort;
    this.tittle = tittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and its layout_ attributes unresolved.
   */
  @NonNull
  public static ZTestPackagesItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZTestPackagesItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.z_test_packages_items, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZTestPackagesItemsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // With description, layoutClick and price found but sort absent, id is R.id.sort at the break
    // and tittle is never looked up.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.layoutClick;
      LinearLayout layoutClick = ViewBindings.findChildViewById(rootView, id);
      if (layoutClick == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.sort;
      TextView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.tittle;
      TextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ZTestPackagesItemsBinding((LinearLayout) rootView, description, layoutClick,
          price, sort, tittle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view aborts the whole bind, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

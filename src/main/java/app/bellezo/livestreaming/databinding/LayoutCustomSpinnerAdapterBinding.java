/*
 * Binds the layout_custom_spinner_adapter layout, a RelativeLayout root holding the cartCategory
 * TextView and the dropArroaw ImageView. Both inflate overloads pass the new root to bind. bind
 * finds the two views by ID and throws if either is absent.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class LayoutCustomSpinnerAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cartCategory;

  @NonNull
  public final ImageView dropArroaw;

  private LayoutCustomSpinnerAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cartCategory, @NonNull ImageView dropArroaw) {
    this.rootView = rootView;
    this.cartCategory = cartCategory;
    this.dropArroaw = dropArroaw;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomSpinnerAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomSpinnerAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_custom_spinner_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomSpinnerAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cart_category is looked up before drop_arroaw, so if both are missing the exception names
      // cart_category.
      id = R.id.cart_category;
      TextView cartCategory = ViewBindings.findChildViewById(rootView, id);
      if (cartCategory == null) {
        break missingId;
      }

      id = R.id.drop_arroaw;
      ImageView dropArroaw = ViewBindings.findChildViewById(rootView, id);
      if (dropArroaw == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new LayoutCustomSpinnerAdapterBinding((RelativeLayout) rootView, cartCategory,
          dropArroaw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_explore layout, rooted in a CoordinatorLayout, to final fields for one
 * LinearLayout, two TextViews and a Toolbar. Either inflate overload inflates the tree without
 * attaching, optionally adds it to the given parent, and passes the root to bind. bind looks the
 * four views up by id and builds the binding only when all of them are present.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class ActivityExploreBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared as LinearLayout, so the view under id BuyNow must be a LinearLayout, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout BuyNow;

  @NonNull
  public final TextView nrecorvisibilty;

  @NonNull
  public final TextView price;

  @NonNull
  public final Toolbar toolbar;

  private ActivityExploreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout BuyNow, @NonNull TextView nrecorvisibilty, @NonNull TextView price,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.BuyNow = BuyNow;
    this.nrecorvisibilty = nrecorvisibilty;
    this.price = price;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so bind always gets the inflated root.
    // When the flag is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExploreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run BuyNow, nrecorvisibilty, price, toolbar. If both price and toolbar are
      // missing, only price is reported, because the break happens there.
      id = R.id.BuyNow;
      LinearLayout BuyNow = ViewBindings.findChildViewById(rootView, id);
      if (BuyNow == null) {
        break missingId;
      }

      id = R.id.nrecorvisibilty;
      TextView nrecorvisibilty = ViewBindings.findChildViewById(rootView, id);
      if (nrecorvisibilty == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every argument is non-null here, which is what the @NonNull annotations on the constructor
      // and fields rely on. The CoordinatorLayout cast is the final check.
      return new ActivityExploreBinding((CoordinatorLayout) rootView, BuyNow, nrecorvisibilty,
          price, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the ebooks adapter layout, a ConstraintLayout with eight required child views, to final
 * fields. inflate creates the tree from R.layout.layout_ebooks_adapter and delegates to bind. bind
 * looks up each ID in a fixed order and builds the instance only when none is missing. Otherwise
 * it throws with the first missing ID's resource name.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class LayoutEbooksAdapterBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's outer element must be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addToCart;

  @NonNull
  public final ImageView batchImage;

  @NonNull
  public final TextView batchname;

  @NonNull
  public final TextView coursename;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView rs;

  @NonNull
  public final TextView rs1;

  @NonNull
  public final Button subscribe;

  /**
   * Called only from bind, after each of the eight lookups has succeeded.
   */
  private LayoutEbooksAdapterBinding(@NonNull ConstraintLayout rootView, @NonNull Button addToCart,
      @NonNull ImageView batchImage, @NonNull TextView batchname, @NonNull TextView coursename,
      @NonNull TextView discount, @NonNull TextView rs, @NonNull TextView rs1,
      @NonNull Button subscribe) {
    this.rootView = rootView;
    this.addToCart = addToCart;
    this.batchImage = batchImage;
    this.batchname = batchname;
    this.coursename = coursename;
    this.discount = discount;
    this.rs = rs;
    this.rs1 = rs1;
    this.subscribe = subscribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEbooksAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view with no parent: null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEbooksAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root rather than the parent. Attaching, when
    // requested, is done by hand below.
    View root = inflater.inflate(R.layout.layout_ebooks_adapter, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEbooksAdapterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The lookups use the layout's snake_case IDs, such as R.id.add_to_cart and R.id.batch_image,
    // while the fields carry camelCase names, addToCart and batchImage. Each local's declared type
    // is the cast applied to the found view, so an element of another class throws
    // ClassCastException.
    missingId: {
      id = R.id.add_to_cart;
      Button addToCart = ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }

      id = R.id.batch_image;
      ImageView batchImage = ViewBindings.findChildViewById(rootView, id);
      if (batchImage == null) {
        break missingId;
      }

      id = R.id.batchname;
      TextView batchname = ViewBindings.findChildViewById(rootView, id);
      if (batchname == null) {
        break missingId;
      }

      id = R.id.coursename;
      TextView coursename = ViewBindings.findChildViewById(rootView, id);
      if (coursename == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.rs;
      TextView rs = ViewBindings.findChildViewById(rootView, id);
      if (rs == null) {
        break missingId;
      }

      id = R.id.rs1;
      TextView rs1 = ViewBindings.findChildViewById(rootView, id);
      if (rs1 == null) {
        break missingId;
      }

      id = R.id.subscribe;
      Button subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      // Every local is non-null at this point, matching the @NonNull fields.
      return new LayoutEbooksAdapterBinding((ConstraintLayout) rootView, addToCart, batchImage,
          batchname, coursename, discount, rs, rs1, subscribe);
    }
    // Reports the resource name, for example "app.bellezo.livestreaming:id/add_to_cart", rather
    // than the int.
    String missingId = rootView.getResources().getResourceName(id);
    // If several views are missing, only the first one in the order checked above is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

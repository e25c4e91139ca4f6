/*
 * Binds the layout_subbatchesadapter tree, a ConstraintLayout root with twelve required children:
 * two ImageViews, two Buttons and eight TextViews. Callers get an instance from inflate, which
 * builds the tree and passes it to bind, or from bind on an existing tree. bind walks the ids in a
 * fixed order and builds the object only after every lookup succeeds. Each field is final and set
 * once, and nothing else is stored.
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

public final class LayoutSubbatchesadapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name keeps the capitalised form of its id, R.id.GifImageView, while its declared
   * type is a plain ImageView.
   */
  @NonNull
  public final ImageView GifImageView;

  @NonNull
  public final Button addToCart;

  @NonNull
  public final ImageView batchImage;

  @NonNull
  public final TextView batchValidity;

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
  public final TextView startdate;

  @NonNull
  public final Button subscribe;

  @NonNull
  public final TextView time;

  private LayoutSubbatchesadapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView GifImageView, @NonNull Button addToCart, @NonNull ImageView batchImage,
      @NonNull TextView batchValidity, @NonNull TextView batchname, @NonNull TextView coursename,
      @NonNull TextView discount, @NonNull TextView rs, @NonNull TextView rs1,
      @NonNull TextView startdate, @NonNull Button subscribe, @NonNull TextView time) {
    this.rootView = rootView;
    this.GifImageView = GifImageView;
    this.addToCart = addToCart;
    this.batchImage = batchImage;
    this.batchValidity = batchValidity;
    this.batchname = batchname;
    this.coursename = coursename;
    this.discount = discount;
    this.rs = rs;
    this.rs1 = rs1;
    this.startdate = startdate;
    this.subscribe = subscribe;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree: with no parent, no layout parameters come from a container.
   */
  @NonNull
  public static LayoutSubbatchesadapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call, so the new root gets the parent's layout
   * parameters without being added; the addView step attaches it only on request and throws a
   * NullPointerException if parent is null.
   */
  @NonNull
  public static LayoutSubbatchesadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_subbatchesadapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubbatchesadapterBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    // Twelve lookups in declaration order, and the first null ends the block. For instance, if
    // discount and time are both missing, lookups stop at discount, the seventh, and only its name
    // reaches the message; time is never searched.
    missingId: {
      id = R.id.GifImageView;
      ImageView GifImageView = ViewBindings.findChildViewById(rootView, id);
      if (GifImageView == null) {
        break missingId;
      }

      id = R.id.add_to_cart;
      // Each local's declared type is enforced when the generic lookup result is assigned, so a
      // view of another class under add_to_cart throws ClassCastException rather than yielding
      // null.
      Button addToCart = ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }

      id = R.id.batch_image;
      ImageView batchImage = ViewBindings.findChildViewById(rootView, id);
      if (batchImage == null) {
        break missingId;
      }

      id = R.id.batch_validity;
      TextView batchValidity = ViewBindings.findChildViewById(rootView, id);
      if (batchValidity == null) {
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

      id = R.id.startdate;
      TextView startdate = ViewBindings.findChildViewById(rootView, id);
      if (startdate == null) {
        break missingId;
      }

      id = R.id.subscribe;
      Button subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only with all twelve views non-null; the root cast is unchecked and fails for any
      // root that is not a ConstraintLayout.
      return new LayoutSubbatchesadapterBinding((ConstraintLayout) rootView, GifImageView,
          addToCart, batchImage, batchValidity, batchname, coursename, discount, rs, rs1, startdate,
          subscribe, time);
    }
    // id still holds the value set just before the failed lookup, so the reported name always
    // matches the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_kd_skill_course layout, a FrameLayout root with twenty-one required children of
 * mixed types, to public final fields. The inflate methods build the tree and pass its root to
 * bind, which looks up every child in a fixed order and stops at the first one that is missing.
 * Only after all twenty-one lookups succeed does bind call the private constructor, so a returned
 * binding never holds a null view. Several XML ids are snake_case while their fields are
 * camelCase, and error messages report the XML name.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemKdSkillCourseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain ImageView, so any ImageView subclass in the layout with this id binds here
   * without a cast error.
   */
  @NonNull
  public final ImageView GifImageView;

  /**
   * Bound from the XML id add_to_cart; a missing view is reported under that name, not under
   * addToCart.
   */
  @NonNull
  public final AppCompatButton addToCart;

  @NonNull
  public final TextView batchDuration;

  /**
   * Declared as ShapeableImageView, so a plain ImageView with id batch_image in the layout makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final ShapeableImageView batchImage;

  @NonNull
  public final TextView batchStartDate;

  @NonNull
  public final TextView batchValidity;

  @NonNull
  public final TextView coursename;

  @NonNull
  public final AppCompatButton curriculum;

  @NonNull
  public final AppCompatButton demoVideos;

  @NonNull
  public final TextView discount;

  /**
   * Declared as CardView; bind casts the view found under discount_badge to this type.
   */
  @NonNull
  public final CardView discountBadge;

  @NonNull
  public final TextView discountPrice;

  /**
   * Neither list gets an adapter or a layout manager in this class; the binding only holds the two
   * RecyclerView references.
   */
  @NonNull
  public final RecyclerView horizontalSubbatchList;

  @NonNull
  public final RecyclerView horizontalVideoList;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView rupeeSymbol;

  @NonNull
  public final LinearLayout subBatches;

  @NonNull
  public final AppCompatButton subscribe;

  @NonNull
  public final AppCompatButton viewmore;

  @NonNull
  public final LinearLayout viewmoredetals;

  @NonNull
  public final TextView waching;

  /**
   * Arguments are positional, and many share a type such as TextView or AppCompatButton, so
   * swapping two in the call from bind still compiles but binds the wrong views. The call in bind
   * must keep this exact order.
   */
  private ItemKdSkillCourseBinding(@NonNull FrameLayout rootView, @NonNull ImageView GifImageView,
      @NonNull AppCompatButton addToCart, @NonNull TextView batchDuration,
      @NonNull ShapeableImageView batchImage, @NonNull TextView batchStartDate,
      @NonNull TextView batchValidity, @NonNull TextView coursename,
      @NonNull AppCompatButton curriculum, @NonNull AppCompatButton demoVideos,
      @NonNull TextView discount, @NonNull CardView discountBadge,
      @NonNull TextView discountPrice, @NonNull RecyclerView horizontalSubbatchList,
      @NonNull RecyclerView horizontalVideoList, @NonNull TextView originalPrice,
      @NonNull TextView rupeeSymbol, @NonNull LinearLayout subBatches,
      @NonNull AppCompatButton subscribe, @NonNull AppCompatButton viewmore,
      @NonNull LinearLayout viewmoredetals, @NonNull TextView waching) {
    this.rootView = rootView;
    this.GifImageView = GifImageView;
    this.addToCart = addToCart;
    this.batchDuration = batchDuration;
    this.batchImage = batchImage;
    this.batchStartDate = batchStartDate;
    this.batchValidity = batchValidity;
    this.coursename = coursename;
    this.curriculum = curriculum;
    this.demoVideos = demoVideos;
    this.discount = discount;
    this.discountBadge = discountBadge;
    this.discountPrice = discountPrice;
    this.horizontalSubbatchList = horizontalSubbatchList;
    this.horizontalVideoList = horizontalVideoList;
    this.originalPrice = originalPrice;
    this.rupeeSymbol = rupeeSymbol;
    this.subBatches = subBatches;
    this.subscribe = subscribe;
    this.viewmore = viewmore;
    this.viewmoredetals = viewmoredetals;
    this.waching = waching;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received, the view to place into a parent or list row.
    return rootView;
  }

  @NonNull
  public static ItemKdSkillCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root's layout_ attributes unresolved and the view
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKdSkillCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root for bind; if attachToParent is true with
    // a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_kd_skill_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKdSkillCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The checks run in declaration order, so when several views are missing only the first,
      // here GifImageView, appears in the error.
      id = R.id.GifImageView;
      ImageView GifImageView = ViewBindings.findChildViewById(rootView, id);
      if (GifImageView == null) {
        break missingId;
      }

      id = R.id.add_to_cart;
      AppCompatButton addToCart = ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }

      id = R.id.batch_duration;
      TextView batchDuration = ViewBindings.findChildViewById(rootView, id);
      if (batchDuration == null) {
        break missingId;
      }

      id = R.id.batch_image;
      // The local's type casts the found view, so a view with this id but the wrong class throws
      // ClassCastException at this line instead of the missing-id error.
      ShapeableImageView batchImage = ViewBindings.findChildViewById(rootView, id);
      if (batchImage == null) {
        break missingId;
      }

      id = R.id.batch_start_date;
      TextView batchStartDate = ViewBindings.findChildViewById(rootView, id);
      if (batchStartDate == null) {
        break missingId;
      }

      id = R.id.batch_validity;
      TextView batchValidity = ViewBindings.findChildViewById(rootView, id);
      if (batchValidity == null) {
        break missingId;
      }

      id = R.id.coursename;
      TextView coursename = ViewBindings.findChildViewById(rootView, id);
      if (coursename == null) {
        break missingId;
      }

      id = R.id.curriculum;
      AppCompatButton curriculum = ViewBindings.findChildViewById(rootView, id);
      if (curriculum == null) {
        break missingId;
      }

      id = R.id.demoVideos;
      AppCompatButton demoVideos = ViewBindings.findChildViewById(rootView, id);
      if (demoVideos == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discount_badge;
      CardView discountBadge = ViewBindings.findChildViewById(rootView, id);
      if (discountBadge == null) {
        break missingId;
      }

      id = R.id.discount_price;
      TextView discountPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountPrice == null) {
        break missingId;
      }

      id = R.id.horizontal_subbatch_list;
      // A missing horizontal_subbatch_list is reported only if every earlier lookup, from
      // GifImageView through discount_price, has already succeeded.
      RecyclerView horizontalSubbatchList = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSubbatchList == null) {
        break missingId;
      }

      id = R.id.horizontal_video_list;
      RecyclerView horizontalVideoList = ViewBindings.findChildViewById(rootView, id);
      if (horizontalVideoList == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.rupee_symbol;
      TextView rupeeSymbol = ViewBindings.findChildViewById(rootView, id);
      if (rupeeSymbol == null) {
        break missingId;
      }

      id = R.id.sub_batches;
      LinearLayout subBatches = ViewBindings.findChildViewById(rootView, id);
      if (subBatches == null) {
        break missingId;
      }

      id = R.id.subscribe;
      AppCompatButton subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.viewmore;
      AppCompatButton viewmore = ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      id = R.id.viewmoredetals;
      LinearLayout viewmoredetals = ViewBindings.findChildViewById(rootView, id);
      if (viewmoredetals == null) {
        break missingId;
      }

      id = R.id.waching;
      TextView waching = ViewBindings.findChildViewById(rootView, id);
      if (waching == null) {
        break missingId;
      }

      // The root itself is cast, not searched for, so a layout whose root is not a FrameLayout
      // throws ClassCastException here after all lookups pass.
      return new ItemKdSkillCourseBinding((FrameLayout) rootView, GifImageView, addToCart,
          batchDuration, batchImage, batchStartDate, batchValidity, coursename, curriculum,
          demoVideos, discount, discountBadge, discountPrice, horizontalSubbatchList,
          horizontalVideoList, originalPrice, rupeeSymbol, subBatches, subscribe, viewmore,
          viewmoredetals, waching);
    }
    // For example, if only add_to_cart is absent, the message reads Missing required view with ID:
    // <package>:id/add_to_cart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

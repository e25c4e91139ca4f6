/*
 * Binds the item_course layout, a FrameLayout root, to sixteen typed child references: four
 * AppCompatButtons, six TextViews, two RecyclerViews, two LinearLayouts and two image views. Field
 * names follow the layout IDs with underscores turned into camel case, so R.id.add_to_cart becomes
 * addToCart. IDs without underscores keep their spelling, including GifImageView with its capital
 * G. inflate creates the tree and calls bind, which checks every ID in field order and throws on
 * the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * All fields are final and are filled only through bind, so a held instance has every child
 * reference set.
 */
public final class ItemCourseBinding implements ViewBinding {
  /**
   * Here the root is a FrameLayout rather than a LinearLayout; bind casts to it only after every
   * lookup succeeds.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a plain ImageView. The capitalised field name matches R.id.GifImageView exactly,
   * since that ID has no underscores to convert.
   */
  @NonNull
  public final ImageView GifImageView;

  @NonNull
  public final AppCompatButton addToCart;

  /**
   * A Material ShapeableImageView, found under R.id.batch_image.
   */
  @NonNull
  public final ShapeableImageView batchImage;

  @NonNull
  public final TextView coursename;

  @NonNull
  public final TextView daysRemaining;

  @NonNull
  public final AppCompatButton demoVideos;

  @NonNull
  public final TextView discount;

  /**
   * Both RecyclerViews are only located here; this class sets no adapter or layout manager on
   * either list.
   */
  @NonNull
  public final RecyclerView horizontalSubbatchList;

  @NonNull
  public final RecyclerView horizontalVideoList;

  @NonNull
  public final TextView rs;

  @NonNull
  public final TextView rs1;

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
   * Takes the sixteen children in the same order that bind finds them; it stores them without any
   * checks.
   */
  private ItemCourseBinding(@NonNull FrameLayout rootView, @NonNull ImageView GifImageView,
      @NonNull AppCompatButton addToCart, @NonNull ShapeableImageView batchImage,
      @NonNull TextView coursename, @NonNull TextView daysRemaining,
      @NonNull AppCompatButton demoVideos, @NonNull TextView discount,
      @NonNull RecyclerView horizontalSubbatchList, @NonNull RecyclerView horizontalVideoList,
      @NonNull TextView rs, @NonNull TextView rs1, @NonNull LinearLayout subBatches,
      @NonNull AppCompatButton subscribe, @NonNull AppCompatButton viewmore,
      @NonNull LinearLayout viewmoredetals, @NonNull TextView waching) {
    this.rootView = rootView;
    this.GifImageView = GifImageView;
    this.addToCart = addToCart;
    this.batchImage = batchImage;
    this.coursename = coursename;
    this.daysRemaining = daysRemaining;
    this.demoVideos = demoVideos;
    this.discount = discount;
    this.horizontalSubbatchList = horizontalSubbatchList;
    this.horizontalVideoList = horizontalVideoList;
    this.rs = rs;
    this.rs1 = rs1;
    this.subBatches = subBatches;
    this.subscribe = subscribe;
    this.viewmore = viewmore;
    this.viewmoredetals = viewmoredetals;
    this.waching = waching;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters to the root here. Attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // id is reassigned before each lookup, so after a break it identifies the failing view; the
    // lookups run from GifImageView to waching.
    missingId: {
      id = R.id.GifImageView;
      ImageView GifImageView = ViewBindings.findChildViewById(rootView, id);
      if (GifImageView == null) {
        break missingId;
      }

      // From this point the lookup IDs and field names differ in form, for example
      // R.id.add_to_cart here versus the addToCart field.
      id = R.id.add_to_cart;
      AppCompatButton addToCart = ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }

      id = R.id.batch_image;
      ShapeableImageView batchImage = ViewBindings.findChildViewById(rootView, id);
      if (batchImage == null) {
        break missingId;
      }

      id = R.id.coursename;
      TextView coursename = ViewBindings.findChildViewById(rootView, id);
      if (coursename == null) {
        break missingId;
      }

      id = R.id.days_remaining;
      TextView daysRemaining = ViewBindings.findChildViewById(rootView, id);
      if (daysRemaining == null) {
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

      id = R.id.horizontal_subbatch_list;
      RecyclerView horizontalSubbatchList = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSubbatchList == null) {
        break missingId;
      }

      id = R.id.horizontal_video_list;
      RecyclerView horizontalVideoList = ViewBindings.findChildViewById(rootView, id);
      if (horizontalVideoList == null) {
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

      // Reached only when all sixteen lookups returned non-null, and the FrameLayout cast is the
      // last thing that can fail.
      return new ItemCourseBinding((FrameLayout) rootView, GifImageView, addToCart, batchImage,
          coursename, daysRemaining, demoVideos, discount, horizontalSubbatchList,
          horizontalVideoList, rs, rs1, subBatches, subscribe, viewmore, viewmoredetals, waching);
    }
    // If, for example, only R.id.sub_batches is absent, id holds that ID when the block breaks,
    // and the exception message ends with its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the z_home_fetured_list_itmes layout into an object holding typed references to its root
 * FrameLayout and thirty-two child views, among them eight AppCompatButtons, two RecyclerViews and
 * a ShapeableImageView. Both inflate overloads inflate without attaching, optionally add the root
 * to the parent, and then call bind. bind checks every child id in turn, in the same order as the
 * fields, and either builds the instance or throws with the name of the first id it could not
 * find. Because every lookup must succeed, the layout must contain all thirty-two ids under one
 * root.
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

public final class ZHomeFeturedListItmesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field name starts with a capital letter because it copies the id GifImageView exactly.
   */
  @NonNull
  public final ImageView GifImageView;

  @NonNull
  public final AppCompatButton addToCart;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * Typed as ShapeableImageView rather than ImageView, so a view with this id of a plain ImageView
   * type fails in bind instead of binding.
   */
  @NonNull
  public final ShapeableImageView batchImage;

  @NonNull
  public final TextView batchValidity;

  @NonNull
  public final TextView coursename;

  @NonNull
  public final AppCompatButton curriculum;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView daysRemaining;

  @NonNull
  public final AppCompatButton demoVideos;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final TextView discount;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView downloadopt;

  @NonNull
  public final AppCompatButton expandButton;

  @NonNull
  public final AppCompatButton explore;

  /**
   * The two RecyclerView fields are typed so that a caller can set an adapter or a layout manager
   * without casting.
   */
  @NonNull
  public final RecyclerView horizontalSubbatchList;

  @NonNull
  public final RecyclerView horizontalVideoList;

  @NonNull
  public final LinearLayout layoutVisibilty;

  @NonNull
  public final TextView live;

  /**
   * The same class as the root but a separate child found by id, so it is not the object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout ribbonMain;

  @NonNull
  public final TextView rs;

  @NonNull
  public final TextView rs1;

  @NonNull
  public final TextView startdate;

  /**
   * subBatches (a LinearLayout, id sub_batches) and subbatches (an AppCompatButton) differ only by
   * case and are different views; mixing them up still compiles only where the wider View type is
   * expected.
   */
  @NonNull
  public final LinearLayout subBatches;

  @NonNull
  public final AppCompatButton subbatches;

  @NonNull
  public final LinearLayout subbatchesll;

  @NonNull
  public final AppCompatButton subscribe;

  @NonNull
  public final TextView time;

  @NonNull
  public final AppCompatButton viewmore;

  @NonNull
  public final LinearLayout viewmoredetals;

  @NonNull
  public final TextView waching;

  /**
   * The thirty-three parameters must stay in the same order as the arguments passed in bind; many
   * neighbours share TextView or AppCompatButton, so a swap compiles and binds the wrong view.
   */
  private ZHomeFeturedListItmesBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView GifImageView, @NonNull AppCompatButton addToCart,
      @NonNull ImageView arrowIcon, @NonNull ShapeableImageView batchImage,
      @NonNull TextView batchValidity, @NonNull TextView coursename,
      @NonNull AppCompatButton curriculum, @NonNull TextView date, @NonNull TextView daysRemaining,
      @NonNull AppCompatButton demoVideos, @NonNull LinearLayout description,
      @NonNull TextView discount, @NonNull ImageView downloadIcon, @NonNull TextView downloadopt,
      @NonNull AppCompatButton expandButton, @NonNull AppCompatButton explore,
      @NonNull RecyclerView horizontalSubbatchList, @NonNull RecyclerView horizontalVideoList,
      @NonNull LinearLayout layoutVisibilty, @NonNull TextView live,
      @NonNull FrameLayout ribbonMain, @NonNull TextView rs, @NonNull TextView rs1,
      @NonNull TextView startdate, @NonNull LinearLayout subBatches,
      @NonNull AppCompatButton subbatches, @NonNull LinearLayout subbatchesll,
      @NonNull AppCompatButton subscribe, @NonNull TextView time, @NonNull AppCompatButton viewmore,
      @NonNull LinearLayout viewmoredetals, @NonNull TextView waching) {
    this.rootView = rootView;
    this.GifImageView = GifImageView;
    this.addToCart = addToCart;
    this.arrowIcon = arrowIcon;
    this.batchImage = batchImage;
    this.batchValidity = batchValidity;
    this.coursename = coursename;
    this.curriculum = curriculum;
    this.date = date;
    this.daysRemaining = daysRemaining;
    this.demoVideos = demoVideos;
    this.description = description;
    this.discount = discount;
    this.downloadIcon = downloadIcon;
    this.downloadopt = downloadopt;
    this.expandButton = expandButton;
    this.explore = explore;
    this.horizontalSubbatchList = horizontalSubbatchList;
    this.horizontalVideoList = horizontalVideoList;
    this.layoutVisibilty = layoutVisibilty;
    this.live = live;
    this.ribbonMain = ribbonMain;
    this.rs = rs;
    this.rs1 = rs1;
    this.startdate = startdate;
    this.subBatches = subBatches;
    this.subbatches = subbatches;
    this.subbatchesll = subbatchesll;
    this.subscribe = subscribe;
    this.time = time;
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
  public static ZHomeFeturedListItmesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for LayoutParams; the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZHomeFeturedListItmesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the FrameLayout root itself comes back, the type bind
    // expects.
    View root = inflater.inflate(R.layout.z_home_fetured_list_itmes, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZHomeFeturedListItmesBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the views under rootView for this id and returns
      // null when none has it.
      id = R.id.GifImageView;
      ImageView GifImageView = ViewBindings.findChildViewById(rootView, id);
      if (GifImageView == null) {
        break missingId;
      }

      id = R.id.add_to_cart;
      // The result is cast to the declared type on assignment, so a view with the right id but an
      // unrelated class throws ClassCastException here rather than being reported as missing.
      AppCompatButton addToCart = ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // Ids and fields differ in form, batch_image against batchImage, so searching the layout for
      // the field name will not find the view.
      id = R.id.batch_image;
      ShapeableImageView batchImage = ViewBindings.findChildViewById(rootView, id);
      if (batchImage == null) {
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

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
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

      id = R.id.description;
      LinearLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.download_icon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.downloadopt;
      TextView downloadopt = ViewBindings.findChildViewById(rootView, id);
      if (downloadopt == null) {
        break missingId;
      }

      id = R.id.expand_button;
      AppCompatButton expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      // The id explore is a button here but a TextView in the all-batches layout; each binding
      // casts to its own layout's type.
      id = R.id.explore;
      AppCompatButton explore = ViewBindings.findChildViewById(rootView, id);
      if (explore == null) {
        break missingId;
      }

      // Both horizontal lists must exist even if one is hidden; a layout variant without either
      // one makes bind throw.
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

      id = R.id.layoutVisibilty;
      LinearLayout layoutVisibilty = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisibilty == null) {
        break missingId;
      }

      id = R.id.live;
      TextView live = ViewBindings.findChildViewById(rootView, id);
      if (live == null) {
        break missingId;
      }

      id = R.id.ribbon_main;
      FrameLayout ribbonMain = ViewBindings.findChildViewById(rootView, id);
      if (ribbonMain == null) {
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

      // Checked just before subbatches so each of the case-twin ids is named correctly if it is
      // missing.
      id = R.id.sub_batches;
      LinearLayout subBatches = ViewBindings.findChildViewById(rootView, id);
      if (subBatches == null) {
        break missingId;
      }

      id = R.id.subbatches;
      AppCompatButton subbatches = ViewBindings.findChildViewById(rootView, id);
      if (subbatches == null) {
        break missingId;
      }

      id = R.id.subbatchesll;
      LinearLayout subbatchesll = ViewBindings.findChildViewById(rootView, id);
      if (subbatchesll == null) {
        break missingId;
      }

      id = R.id.subscribe;
      AppCompatButton subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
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

      // The last check; getting past it means every field below is non-null.
      id = R.id.waching;
      TextView waching = ViewBindings.findChildViewById(rootView, id);
      if (waching == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout; the argument
      // order matches the constructor exactly.
      return new ZHomeFeturedListItmesBinding((FrameLayout) rootView, GifImageView, addToCart,
          arrowIcon, batchImage, batchValidity, coursename, curriculum, date, daysRemaining,
          demoVideos, description, discount, downloadIcon, downloadopt, expandButton, explore,
          horizontalSubbatchList, horizontalVideoList, layoutVisibilty, live, ribbonMain, rs, rs1,
          startdate, subBatches, subbatches, subbatchesll, subscribe, time, viewmore, viewmoredetals,
          waching);
    }
    // Reached only by a break, for example with id set to R.id.waching when that view alone is
    // absent, so the message names that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

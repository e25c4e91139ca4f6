/*
 * Binds the z_allcourses_list_items layout, a FrameLayout root whose tree holds twenty-nine
 * required views: twelve TextViews, seven AppCompatButtons, three image views, two RecyclerViews,
 * four LinearLayouts and one nested FrameLayout. inflate builds the tree and passes it to bind,
 * which looks up the twenty-nine ids one after another in a fixed order and stops at the first
 * absent one, throwing a NullPointerException that names it. On success every public field refers
 * to a view inside that one tree, so binding a different item root means calling bind again on it.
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

public final class ZAllcoursesListItemsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field name keeps the capital letter of its id, GifImageView, while the other fields are
   * camel-cased from ids such as add_to_cart.
   */
  @NonNull
  public final ImageView GifImageView;

  @NonNull
  public final AppCompatButton addToCart;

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
  public final TextView discount;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView downloadopt;

  @NonNull
  public final AppCompatButton explore;

  /**
   * bind only checks that both RecyclerViews exist; nothing in this class sets an adapter or
   * layout manager on them.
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
   * A FrameLayout nested inside the tree, distinct from the FrameLayout held in rootView.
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
   * Not the same view as subbatches below: this is the LinearLayout under id sub_batches, that one
   * the AppCompatButton under id subbatches.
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

  /**
   * viewmore is the AppCompatButton and viewmoredetals this LinearLayout; their ids differ only by
   * the suffix.
   */
  @NonNull
  public final LinearLayout viewmoredetals;

  @NonNull
  public final TextView waching;

  /**
   * Private, so instances come only from bind and no field is null once an object exists;
   * parameters follow the field order, which sorts the ids by name, to help match the long
   * positional call in bind.
   */
  private ZAllcoursesListItemsBinding(@NonNull FrameLayout rootView, @NonNull ImageView GifImageView,
      @NonNull AppCompatButton addToCart, @NonNull ShapeableImageView batchImage,
      @NonNull TextView batchValidity, @NonNull TextView coursename,
      @NonNull AppCompatButton curriculum, @NonNull TextView date, @NonNull TextView daysRemaining,
      @NonNull AppCompatButton demoVideos, @NonNull TextView discount,
      @NonNull ImageView downloadIcon, @NonNull TextView downloadopt,
      @NonNull AppCompatButton explore, @NonNull RecyclerView horizontalSubbatchList,
      @NonNull RecyclerView horizontalVideoList, @NonNull LinearLayout layoutVisibilty,
      @NonNull TextView live, @NonNull FrameLayout ribbonMain, @NonNull TextView rs,
      @NonNull TextView rs1, @NonNull TextView startdate, @NonNull LinearLayout subBatches,
      @NonNull AppCompatButton subbatches, @NonNull LinearLayout subbatchesll,
      @NonNull AppCompatButton subscribe, @NonNull TextView time, @NonNull AppCompatButton viewmore,
      @NonNull LinearLayout viewmoredetals, @NonNull TextView waching) {
    this.rootView = rootView;
    this.GifImageView = GifImageView;
    this.addToCart = addToCart;
    this.batchImage = batchImage;
    this.batchValidity = batchValidity;
    this.coursename = coursename;
    this.curriculum = curriculum;
    this.date = date;
    this.daysRemaining = daysRemaining;
    this.demoVideos = demoVideos;
    this.discount = discount;
    this.downloadIcon = downloadIcon;
    this.downloadopt = downloadopt;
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

  /**
   * Returns the FrameLayout that inflate produced or bind was given; this is the view to place in
   * a container or hand to an adapter.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZAllcoursesListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZAllcoursesListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.z_allcourses_list_items, parent, false);
    if (attachToParent) {
      // Added after inflation so bind receives the item root itself; inflating with attachToRoot
      // true would return the parent instead, and the root cast in bind would then be applied to
      // the wrong view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZAllcoursesListItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order below; when several ids are absent only the first in this order
      // is reported, e.g. with both date and time missing the message names date.
      id = R.id.GifImageView;
      // findChildViewById returns a type inferred from the assignment, so a view of another class
      // under this id fails here with ClassCastException rather than returning null.
      ImageView GifImageView = ViewBindings.findChildViewById(rootView, id);
      if (GifImageView == null) {
        break missingId;
      }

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

      id = R.id.explore;
      AppCompatButton explore = ViewBindings.findChildViewById(rootView, id);
      if (explore == null) {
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

      id = R.id.waching;
      TextView waching = ViewBindings.findChildViewById(rootView, id);
      if (waching == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all lookups succeeded; a root of any
      // other type throws ClassCastException at this point.
      return new ZAllcoursesListItemsBinding((FrameLayout) rootView, GifImageView, addToCart,
          batchImage, batchValidity, coursename, curriculum, date, daysRemaining, demoVideos,
          discount, downloadIcon, downloadopt, explore, horizontalSubbatchList,
          horizontalVideoList, layoutVisibilty, live, ribbonMain, rs, rs1, startdate,
          subBatches, subbatches, subbatchesll, subscribe, time, viewmore,
          viewmoredetals, waching);
    }
    // Reached only through a break, so id holds the failed lookup's id; getResourceName gives a
    // name such as package:id/add_to_cart for the message, and throws Resources.NotFoundException
    // if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

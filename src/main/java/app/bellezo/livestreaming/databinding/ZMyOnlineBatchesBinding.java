/*
 * Gives typed references to the thirteen views of the z_my_online_batches layout, whose root is a
 * FrameLayout. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up each required child by id in a fixed order. The first id it cannot find ends the
 * lookups and raises an exception naming that id. When all are found they go to the private
 * constructor together, and bind can also wrap a tree inflated elsewhere.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * This class allows access to all the Views in the {@code z_my_online_batches.xml} file.
 */
public final class ZMyOnlineBatchesBinding implements ViewBinding {
  /**
   * Root of the tree given to bind; kept private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /** The name of this view is GifImageView */
  @NonNull
  public final ImageView GifImageView;

  /**
   * Looked up with the layout id batch_image, so the field name and the id are spelled
   * differently.
   */
  @NonNull
  public final ShapeableImageView batchImage;

  @NonNull
  public final TextView batchname;

  @NonNull
  public final TextView coursename;

  @NonNull
  public final TextView daysRemaining;

  /** The name of this view is download_icon */
  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView downloadopt;

  @NonNull
  public final ImageView info;

  /** The name of this view is live */
  @NonNull
  public final TextView live;

  @NonNull
  public final TextView startdate;

  /** The name of this view is sub_batches */
  @NonNull
  public final LinearLayout subBatches;

  @NonNull
  public final AppCompatButton subscribe;

  @NonNull
  public final TextView time;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup returned a non-null view; each field is therefore assigned once with a real view.
   */
  private ZMyOnlineBatchesBinding(@NonNull FrameLayout rootView, @NonNull ImageView GifImageView,
      @NonNull ShapeableImageView batchImage, @NonNull TextView batchname,
      @NonNull TextView coursename, @NonNull TextView daysRemaining, @NonNull ImageView downloadIcon,
      @NonNull TextView downloadopt, @NonNull ImageView info, @NonNull TextView live,
      @NonNull TextView startdate, @NonNull LinearLayout subBatches,
      @NonNull AppCompatButton subscribe, @NonNull TextView time) {
    this.rootView = rootView;
    this.GifImageView = GifImageView;
    this.batchImage = batchImage;
    this.batchname = batchname;
    this.coursename = coursename;
    this.daysRemaining = daysRemaining;
    this.downloadIcon = downloadIcon;
    this.downloadopt = downloadopt;
    this.info = info;
    this.live = live;
    this.startdate = startdate;
    this.subBatches = subBatches;
    this.subscribe = subscribe;
    this.time = time;
  }

  /**
   * Returns the stored root itself, the same FrameLayout that was passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not resolved against any
   * container and the view comes back detached.
   */
  @NonNull
  public static ZMyOnlineBatchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZMyOnlineBatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root rather than parent; attaching happens
    // through addView, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.z_my_online_batches, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since parent is used directly
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the order below and gives up at the first absent one; only a tree containing
   * all thirteen views under a FrameLayout root yields a binding.
   */
  @NonNull
  public static ZMyOnlineBatchesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each successful lookup falls through to the next; break skips the return and lands on the
    // error code after the block, with id still set to the lookup that failed.
    missingId: {
      id = R.id.GifImageView;
      ImageView GifImageView = ViewBindings.findChildViewById(rootView, id);
      if (GifImageView == null) {
        break missingId;
      }

      id = R.id.batch_image;
      ShapeableImageView batchImage = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.days_remaining;
      TextView daysRemaining = ViewBindings.findChildViewById(rootView, id);
      if (daysRemaining == null) {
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

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.live;
      TextView live = ViewBindings.findChildViewById(rootView, id);
      if (live == null) {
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

      // The cast assumes the root is a FrameLayout; any other root class throws ClassCastException
      // here, after all lookups have succeeded.
      return new ZMyOnlineBatchesBinding((FrameLayout) rootView, GifImageView, batchImage,
          batchname, coursename, daysRemaining, downloadIcon, downloadopt, info, live, startdate,
          subBatches, subscribe, time);
    }
    // If GifImageView and batch_image exist but batchname does not, id still holds R.id.batchname,
    // so the message names the batchname entry and the ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails the whole bind instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

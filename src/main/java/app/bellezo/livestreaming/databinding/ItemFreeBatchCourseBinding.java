/*
 * Binds the item_free_batch_course layout, a FrameLayout root with eleven child views: three
 * AppCompatButtons, five TextViews, two image views and one RecyclerView. Several IDs also appear
 * in item_course (GifImageView, batch_image, coursename, days_remaining, demoVideos,
 * horizontal_video_list, waching). Each binding looks them up only within its own root, so the
 * shared names do not clash. inflate creates the tree and calls bind, which fills all fields or
 * throws on the first missing ID.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
 * Instances come only from bind or inflate, because the constructor is private; every field is
 * final once set.
 */
public final class ItemFreeBatchCourseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView GifImageView;

  /**
   * Found under R.id.access_now; as in the course item, field names are the IDs with underscores
   * turned into camel case.
   */
  @NonNull
  public final AppCompatButton accessNow;

  @NonNull
  public final TextView batchDuration;

  @NonNull
  public final ShapeableImageView batchImage;

  @NonNull
  public final TextView batchStartDate;

  @NonNull
  public final TextView coursename;

  @NonNull
  public final AppCompatButton curriculum;

  @NonNull
  public final TextView daysRemaining;

  @NonNull
  public final AppCompatButton demoVideos;

  /**
   * The only RecyclerView in this layout; unlike the course item, there is no subbatch list. This
   * class sets no adapter on it.
   */
  @NonNull
  public final RecyclerView horizontalVideoList;

  @NonNull
  public final TextView waching;

  /**
   * Stores the eleven references in the order bind finds them, without checking them again.
   */
  private ItemFreeBatchCourseBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView GifImageView, @NonNull AppCompatButton accessNow,
      @NonNull TextView batchDuration, @NonNull ShapeableImageView batchImage,
      @NonNull TextView batchStartDate, @NonNull TextView coursename,
      @NonNull AppCompatButton curriculum, @NonNull TextView daysRemaining,
      @NonNull AppCompatButton demoVideos, @NonNull RecyclerView horizontalVideoList,
      @NonNull TextView waching) {
    this.rootView = rootView;
    this.GifImageView = GifImageView;
    this.accessNow = accessNow;
    this.batchDuration = batchDuration;
    this.batchImage = batchImage;
    this.batchStartDate = batchStartDate;
    this.coursename = coursename;
    this.curriculum = curriculum;
    this.daysRemaining = daysRemaining;
    this.demoVideos = demoVideos;
    this.horizontalVideoList = horizontalVideoList;
    this.waching = waching;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreeBatchCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no container layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeBatchCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters. attachToParent true requires a
    // non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_free_batch_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeBatchCourseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the ID that was not found;
    // the lookups run from GifImageView to waching.
    missingId: {
      id = R.id.GifImageView;
      ImageView GifImageView = ViewBindings.findChildViewById(rootView, id);
      if (GifImageView == null) {
        break missingId;
      }

      id = R.id.access_now;
      AppCompatButton accessNow = ViewBindings.findChildViewById(rootView, id);
      if (accessNow == null) {
        break missingId;
      }

      id = R.id.batch_duration;
      TextView batchDuration = ViewBindings.findChildViewById(rootView, id);
      if (batchDuration == null) {
        break missingId;
      }

      id = R.id.batch_image;
      ShapeableImageView batchImage = ViewBindings.findChildViewById(rootView, id);
      if (batchImage == null) {
        break missingId;
      }

      id = R.id.batch_start_date;
      TextView batchStartDate = ViewBindings.findChildViewById(rootView, id);
      if (batchStartDate == null) {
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

      id = R.id.horizontal_video_list;
      RecyclerView horizontalVideoList = ViewBindings.findChildViewById(rootView, id);
      if (horizontalVideoList == null) {
        break missingId;
      }

      id = R.id.waching;
      TextView waching = ViewBindings.findChildViewById(rootView, id);
      if (waching == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the FrameLayout cast throws
      // ClassCastException if the layout root has another type.
      return new ItemFreeBatchCourseBinding((FrameLayout) rootView, GifImageView, accessNow,
          batchDuration, batchImage, batchStartDate, coursename, curriculum, daysRemaining,
          demoVideos, horizontalVideoList, waching);
    }
    // For example, if batch_start_date is missing, id holds R.id.batch_start_date and the message
    // ends with its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

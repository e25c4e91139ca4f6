/*
 * Wraps the item_purchased_skill layout, rooted in a FrameLayout, in an object holding twelve
 * typed child views: images, several text views, a LinearLayout container and a button. The
 * inflate overloads create the layout and hand its root to bind. bind finds every child by id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find.
 * Fields are final and set once in the private constructor, so a binding always refers to the
 * views it was built from.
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

public final class ItemPurchasedSkillBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as FrameLayout, so callers can use FrameLayout methods on the row
   * without casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView GifImageView;

  @NonNull
  public final ShapeableImageView batchImage;

  @NonNull
  public final TextView daysRemaining;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView downloadopt;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView skillName;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView statusBadge;

  @NonNull
  public final LinearLayout subBatches;

  @NonNull
  public final AppCompatButton subscribe;

  private ItemPurchasedSkillBinding(@NonNull FrameLayout rootView, @NonNull ImageView GifImageView,
      @NonNull ShapeableImageView batchImage, @NonNull TextView daysRemaining,
      @NonNull ImageView downloadIcon, @NonNull TextView downloadopt, @NonNull TextView duration,
      @NonNull TextView endDate, @NonNull TextView skillName, @NonNull TextView startDate,
      @NonNull TextView statusBadge, @NonNull LinearLayout subBatches,
      @NonNull AppCompatButton subscribe) {
    this.rootView = rootView;
    this.GifImageView = GifImageView;
    this.batchImage = batchImage;
    this.daysRemaining = daysRemaining;
    this.downloadIcon = downloadIcon;
    this.downloadopt = downloadopt;
    this.duration = duration;
    this.endDate = endDate;
    this.skillName = skillName;
    this.startDate = startDate;
    this.statusBadge = statusBadge;
    this.subBatches = subBatches;
    this.subscribe = subscribe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasedSkillBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no parent and no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchasedSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching is done by hand only when asked. When
    // attachToParent is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_purchased_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasedSkillBinding bind(@NonNull View rootView) {
    int id;
    // The twelve lookups run in the order below, and the first miss stops the search. If
    // GifImageView is found but batch_image is not, the later ten ids are never looked up and the
    // error names batch_image.
    missingId: {
      id = R.id.GifImageView;
      ImageView GifImageView = ViewBindings.findChildViewById(rootView, id);
      if (GifImageView == null) {
        break missingId;
      }

      // Some layout ids here use underscores (batch_image, download_icon, sub_batches) while the
      // fields are camel case. An error message therefore shows the layout id name, not the field
      // name.
      id = R.id.batch_image;
      // findChildViewById returns a generic type. If a view with this id exists but is not a
      // ShapeableImageView, the assignment throws ClassCastException rather than taking the
      // missing-view path.
      ShapeableImageView batchImage = ViewBindings.findChildViewById(rootView, id);
      if (batchImage == null) {
        break missingId;
      }

      id = R.id.daysRemaining;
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

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.skillName;
      TextView skillName = ViewBindings.findChildViewById(rootView, id);
      if (skillName == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.statusBadge;
      TextView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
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

      // The root is cast only here, after all children are found. A root that is not a FrameLayout
      // therefore throws ClassCastException only when every child exists; otherwise the
      // missing-view error comes first.
      return new ItemPurchasedSkillBinding((FrameLayout) rootView, GifImageView, batchImage,
          daysRemaining, downloadIcon, downloadopt, duration, endDate, skillName, startDate,
          statusBadge, subBatches, subscribe);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // that number into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the z_course_subject layout, whose CardView root contains a LinearLayout, five TextViews
 * and a plain View under statusIndicator. inflate builds the tree and bind resolves seven ids in a
 * fixed order, stopping with a NullPointerException that names the first one absent; otherwise all
 * seven fields point into the same tree.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class ZCourseSubjectBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView counts;

  @NonNull
  public final LinearLayout layoutClick;

  @NonNull
  public final TextView pdfCount;

  /**
   * Typed as plain View, so bind accepts any view class under statusIndicator; callers needing a
   * subclass must cast.
   */
  @NonNull
  public final View statusIndicator;

  @NonNull
  public final TextView tittle;

  @NonNull
  public final TextView topic;

  @NonNull
  public final TextView videoCount;

  /**
   * Reachable only from bind, so no field is ever null on a built instance.
   */
  private ZCourseSubjectBinding(@NonNull CardView rootView, @NonNull TextView counts,
      @NonNull LinearLayout layoutClick, @NonNull TextView pdfCount, @NonNull View statusIndicator,
      @NonNull TextView tittle, @NonNull TextView topic, @NonNull TextView videoCount) {
    this.rootView = rootView;
    this.counts = counts;
    this.layoutClick = layoutClick;
    this.pdfCount = pdfCount;
    this.statusIndicator = statusIndicator;
    this.tittle = tittle;
    this.topic = topic;
    this.videoCount = videoCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZCourseSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZCourseSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout params; the optional addView below keeps the return
    // value the inflated CardView tree rather than parent.
    View root = inflater.inflate(R.layout.z_course_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZCourseSubjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.counts;
      TextView counts = ViewBindings.findChildViewById(rootView, id);
      if (counts == null) {
        break missingId;
      }

      id = R.id.layoutClick;
      LinearLayout layoutClick = ViewBindings.findChildViewById(rootView, id);
      if (layoutClick == null) {
        break missingId;
      }

      id = R.id.pdfCount;
      TextView pdfCount = ViewBindings.findChildViewById(rootView, id);
      if (pdfCount == null) {
        break missingId;
      }

      // Unlike the TextView lookups, this one cannot fail on type, since every view is a View;
      // only absence of the id stops it.
      id = R.id.statusIndicator;
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.tittle;
      TextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      id = R.id.topic;
      TextView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      id = R.id.videoCount;
      TextView videoCount = ViewBindings.findChildViewById(rootView, id);
      if (videoCount == null) {
        break missingId;
      }

      return new ZCourseSubjectBinding((CardView) rootView, counts, layoutClick, pdfCount,
          statusIndicator, tittle, topic, videoCount);
    }
    // A layout with neither counts nor topic yields a message naming counts, as that lookup runs
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

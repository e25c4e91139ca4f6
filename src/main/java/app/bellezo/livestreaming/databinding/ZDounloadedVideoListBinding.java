/*
 * Turns the z_dounloaded_video_list layout into an object holding typed references to its root
 * LinearLayout and to the child views inside it. Both inflate overloads end in bind, which looks
 * up each child by id under the given root and hands them all to the private constructor, so a
 * returned instance never has a null field. The layout_2 field is not looked up by id: it is the
 * root itself cast to LinearLayout, so it and getRoot return the same object.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class ZDounloadedVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batchname;

  @NonNull
  public final LinearLayout downloadLayoutVisibility;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final ImageView downloadimage;

  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView selection;

  @NonNull
  public final ImageView selectionimage;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView tittle;

  /**
   * Private, so instances come only from bind; layout2 arrives here as the very same reference as
   * rootView.
   */
  private ZDounloadedVideoListBinding(@NonNull LinearLayout rootView, @NonNull TextView batchname,
      @NonNull LinearLayout downloadLayoutVisibility, @NonNull TextView downloadText,
      @NonNull ImageView downloadimage, @NonNull LinearLayout layout2,
      @NonNull TextView selection, @NonNull ImageView selectionimage, @NonNull TextView subject,
      @NonNull TextView tittle) {
    this.rootView = rootView;
    this.batchname = batchname;
    this.downloadLayoutVisibility = downloadLayoutVisibility;
    this.downloadText = downloadText;
    this.downloadimage = downloadimage;
    this.layout_2 = layout2;
    this.selection = selection;
    this.selectionimage = selectionimage;
    this.subject = subject;
    this.tittle = tittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZDounloadedVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent type to build LayoutParams for, so the root's
    // layout_ attributes are not applied until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZDounloadedVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the inflated root rather than the parent; the
    // parent is still supplied so the root gets LayoutParams matching that parent's type.
    View root = inflater.inflate(R.layout.z_dounloaded_video_list, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZDounloadedVideoListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.batchname;
      TextView batchname = ViewBindings.findChildViewById(rootView, id);
      if (batchname == null) {
        break missingId;
      }

      id = R.id.downloadLayoutVisibility;
      LinearLayout downloadLayoutVisibility = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayoutVisibility == null) {
        break missingId;
      }

      id = R.id.downloadText;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.downloadimage;
      ImageView downloadimage = ViewBindings.findChildViewById(rootView, id);
      if (downloadimage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, before the remaining
      // children are checked.
      LinearLayout layout2 = (LinearLayout) rootView;

      id = R.id.selection;
      TextView selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      id = R.id.selectionimage;
      ImageView selectionimage = ViewBindings.findChildViewById(rootView, id);
      if (selectionimage == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.tittle;
      TextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      return new ZDounloadedVideoListBinding((LinearLayout) rootView, batchname,
          downloadLayoutVisibility, downloadText, downloadimage, layout2, selection, selectionimage,
          subject, tittle);
    }
    // Reached only through a break, with id holding the first id not found; for example, if
    // downloadText is absent the message ends with the full resource name of R.id.downloadText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

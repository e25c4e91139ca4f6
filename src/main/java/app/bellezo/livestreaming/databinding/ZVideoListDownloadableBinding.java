/*
 * Holds typed references to the views of the z_video_list_downloadable layout so callers need no
 * findViewById calls or casts of their own. Both inflate overloads build the view tree from that
 * layout and pass its root to bind. bind looks up each required child by id. If every child is
 * found it calls the private constructor. Otherwise it throws, naming the first id it could not
 * find. All fields are final and set only by that constructor, so an instance always has every
 * view filled in.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class ZVideoListDownloadableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cancelIcon;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView createdDate;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout downloadLayoutVisibility;

  @NonNull
  public final ImageView downloadimage;

  @NonNull
  public final TextView downloadtext;

  @NonNull
  public final LinearLayout layoutClick;

  @NonNull
  public final TextView noOfViews;

  @NonNull
  public final ImageView selectionimage;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView tittle;

  private ZVideoListDownloadableBinding(@NonNull LinearLayout rootView, @NonNull CardView cancelIcon,
      @NonNull TextView cancelText, @NonNull TextView createdDate, @NonNull TextView description,
      @NonNull LinearLayout downloadLayoutVisibility, @NonNull ImageView downloadimage,
      @NonNull TextView downloadtext, @NonNull LinearLayout layoutClick,
      @NonNull TextView noOfViews, @NonNull ImageView selectionimage, @NonNull TextView subject,
      @NonNull TextView tittle) {
    this.rootView = rootView;
    this.cancelIcon = cancelIcon;
    this.cancelText = cancelText;
    this.createdDate = createdDate;
    this.description = description;
    this.downloadLayoutVisibility = downloadLayoutVisibility;
    this.downloadimage = downloadimage;
    this.downloadtext = downloadtext;
    this.layoutClick = layoutClick;
    this.noOfViews = noOfViews;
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
  public static ZVideoListDownloadableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build the root's layout params from, so the
    // layout_ attributes on the XML root are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZVideoListDownloadableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent, and bind receives the view it expects; attaching is done by hand below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.z_video_list_downloadable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZVideoListDownloadableBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup below breaks out of this block on null, jumping straight to the throw; the ids
    // after the failing one are never checked.
    missingId: {
      id = R.id.cancel_icon;
      // findChildViewById searches beneath rootView, and the result is cast to CardView at this
      // assignment, so a view of another class with this id fails with ClassCastException.
      CardView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.createdDate;
      TextView createdDate = ViewBindings.findChildViewById(rootView, id);
      if (createdDate == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.downloadLayoutVisibility;
      LinearLayout downloadLayoutVisibility = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayoutVisibility == null) {
        break missingId;
      }

      id = R.id.downloadimage;
      ImageView downloadimage = ViewBindings.findChildViewById(rootView, id);
      if (downloadimage == null) {
        break missingId;
      }

      id = R.id.downloadtext;
      TextView downloadtext = ViewBindings.findChildViewById(rootView, id);
      if (downloadtext == null) {
        break missingId;
      }

      id = R.id.layoutClick;
      LinearLayout layoutClick = ViewBindings.findChildViewById(rootView, id);
      if (layoutClick == null) {
        break missingId;
      }

      id = R.id.noOfViews;
      TextView noOfViews = ViewBindings.findChildViewById(rootView, id);
      if (noOfViews == null) {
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

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new ZVideoListDownloadableBinding((LinearLayout) rootView, cancelIcon, cancelText,
          createdDate, description, downloadLayoutVisibility, downloadimage, downloadtext,
          layoutClick, noOfViews, selectionimage, subject, tittle);
    }
    // Example: if cancel_text is absent, id still equals R.id.cancel_text here, and
    // getResourceName turns that number into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

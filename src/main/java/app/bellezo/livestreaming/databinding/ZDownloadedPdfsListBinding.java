/*
 * Turns the z_downloaded_pdfs_list layout into an object holding typed references to its root
 * LinearLayout and to its child views, by the same inflate-then-bind path: bind finds each child
 * by id, stops at the first one missing, and otherwise builds the instance. Its field names differ
 * from the video list binding in places, such as downloadtext here against downloadText there,
 * because each follows its own layout's ids.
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

public final class ZDownloadedPdfsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batchname;

  @NonNull
  public final LinearLayout downloadLayoutVisibility;

  @NonNull
  public final ImageView downloadimage;

  @NonNull
  public final TextView downloadtext;

  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView selection;

  @NonNull
  public final ImageView selectionimage;

  @NonNull
  public final TextView tittle;

  /**
   * Several parameters share the type TextView, so swapping two of them at the call in bind would
   * still compile and silently cross the fields.
   */
  private ZDownloadedPdfsListBinding(@NonNull LinearLayout rootView, @NonNull TextView batchname,
      @NonNull LinearLayout downloadLayoutVisibility, @NonNull ImageView downloadimage,
      @NonNull TextView downloadtext, @NonNull LinearLayout layout2, @NonNull TextView selection,
      @NonNull ImageView selectionimage, @NonNull TextView tittle) {
    this.rootView = rootView;
    this.batchname = batchname;
    this.downloadLayoutVisibility = downloadLayoutVisibility;
    this.downloadimage = downloadimage;
    this.downloadtext = downloadtext;
    this.layout_2 = layout2;
    this.selection = selection;
    this.selectionimage = selectionimage;
    this.tittle = tittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZDownloadedPdfsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZDownloadedPdfsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the root itself; attaching, when asked, is
    // done separately below.
    View root = inflater.inflate(R.layout.z_downloaded_pdfs_list, parent, false);
    if (attachToParent) {
      // This throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZDownloadedPdfsListBinding bind(@NonNull View rootView) {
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

      id = R.id.downloadimage;
      ImageView downloadimage = ViewBindings.findChildViewById(rootView, id);
      if (downloadimage == null) {
        break missingId;
      }

      // The lookup is by R.id.downloadtext in lower case, a different id from the downloadText
      // used by the video list layout.
      id = R.id.downloadtext;
      TextView downloadtext = ViewBindings.findChildViewById(rootView, id);
      if (downloadtext == null) {
        break missingId;
      }

      // layout2 is the root cast to LinearLayout rather than a child found by id, so it can never
      // be the id reported as missing.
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

      id = R.id.tittle;
      TextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      return new ZDownloadedPdfsListBinding((LinearLayout) rootView, batchname,
          downloadLayoutVisibility, downloadimage, downloadtext, layout2, selection, selectionimage,
          tittle);
    }
    // id still holds the value from the check that broke out, so only the first missing view is
    // named even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

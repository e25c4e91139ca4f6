/*
 * Holds typed references to the views of the course detail adapter layout, so callers avoid
 * repeated lookups. Either inflate overload builds the view tree from
 * R.layout.layout_course_detail_adapter and passes its root to bind. bind finds all ten required
 * child views by ID, and only when every one is present does it call the private constructor.
 * Callers that already have an inflated view can call bind directly. Once built, an instance never
 * changes, and each public field points into the tree returned by getRoot().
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

public final class LayoutCourseDetailAdapterBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout's top element must be one or bind
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batchname;

  @NonNull
  public final TextView coursename;

  @NonNull
  public final LinearLayout downloadLayoutVisibility;

  @NonNull
  public final ImageView downloadimage;

  @NonNull
  public final TextView downloadtext;

  @NonNull
  public final TextView selection;

  @NonNull
  public final ImageView selectionimage;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView tittle;

  @NonNull
  public final TextView type;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after its
   * lookup has returned non-null.
   */
  private LayoutCourseDetailAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView batchname, @NonNull TextView coursename,
      @NonNull LinearLayout downloadLayoutVisibility, @NonNull ImageView downloadimage,
      @NonNull TextView downloadtext, @NonNull TextView selection,
      @NonNull ImageView selectionimage, @NonNull TextView subject, @NonNull TextView tittle,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.batchname = batchname;
    this.coursename = coursename;
    this.downloadLayoutVisibility = downloadLayoutVisibility;
    this.downloadimage = downloadimage;
    this.downloadtext = downloadtext;
    this.selection = selection;
    this.selectionimage = selectionimage;
    this.subject = subject;
    this.tittle = tittle;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourseDetailAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, no layout params come from a parent and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourseDetailAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflate would return the parent instead of the
    // new view when attaching. Attaching separately below means bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.layout_course_detail_adapter, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourseDetailAdapterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // holds the failing ID. For example, if subject and type are both absent, the checks stop at
    // subject and only that name is reported.
    missingId: {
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

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new LayoutCourseDetailAdapterBinding((LinearLayout) rootView, batchname, coursename,
          downloadLayoutVisibility, downloadimage, downloadtext, selection, selectionimage, subject,
          tittle, type);
    }
    // Turns the int ID into a readable name such as "app.bellezo.livestreaming:id/batchname" for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, makes a layout that lacks a required view fail at
    // bind time and not at some later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_course_detail_quiz_adapter layout, a LinearLayout root holding eight TextViews
 * and one Button. Callers inflate through either overload or hand an existing root to bind. bind
 * finds all nine views by ID, in alphabetical order of their IDs, and passes them to the private
 * constructor only when none is missing. Field names follow the IDs exactly, so from Java the
 * views are reached as tittle, selectionimage and so on.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class LayoutCourseDetailQuizAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batchname;

  @NonNull
  public final TextView coursename;

  @NonNull
  public final TextView marksText;

  @NonNull
  public final TextView questionCount;

  /**
   * Declared as Button, so bind needs a Button or a subclass under this ID; a plain TextView there
   * would fail when the lookup result is assigned.
   */
  @NonNull
  public final Button selectionimage;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tittle;

  @NonNull
  public final TextView type;

  /**
   * Private and reached only from bind, after all nine lookups have returned non-null views.
   */
  private LayoutCourseDetailQuizAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView batchname, @NonNull TextView coursename, @NonNull TextView marksText,
      @NonNull TextView questionCount, @NonNull Button selectionimage, @NonNull TextView subject,
      @NonNull TextView timeText, @NonNull TextView tittle, @NonNull TextView type) {
    this.rootView = rootView;
    this.batchname = batchname;
    this.coursename = coursename;
    this.marksText = marksText;
    this.questionCount = questionCount;
    this.selectionimage = selectionimage;
    this.subject = subject;
    this.timeText = timeText;
    this.tittle = tittle;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourseDetailQuizAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourseDetailQuizAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the LinearLayout itself. The parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_course_detail_quiz_adapter, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourseDetailQuizAdapterBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's ID. For example, if
    // timeText and type are both absent, only timeText is reported because it is looked up first.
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

      id = R.id.marksText;
      TextView marksText = ViewBindings.findChildViewById(rootView, id);
      if (marksText == null) {
        break missingId;
      }

      id = R.id.questionCount;
      TextView questionCount = ViewBindings.findChildViewById(rootView, id);
      if (questionCount == null) {
        break missingId;
      }

      id = R.id.selectionimage;
      Button selectionimage = ViewBindings.findChildViewById(rootView, id);
      if (selectionimage == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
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

      // The cast assumes a LinearLayout root; any other root class throws ClassCastException here.
      return new LayoutCourseDetailQuizAdapterBinding((LinearLayout) rootView, batchname,
          coursename, marksText, questionCount, selectionimage, subject, timeText, tittle, type);
    }
    // getResourceName turns the ID into a readable name such as package:id/tittle, which becomes
    // part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_review layout, whose root is a RelativeLayout holding a delete LinearLayout, a
 * RatingBar, two AppCompatSpinner views and a submit Button. Either inflate overload builds the
 * tree and passes it to bind. bind finds the five views by ID and then constructs the binding, or
 * throws with the name of the first missing ID.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class DialogReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final AppCompatSpinner spnBatch;

  @NonNull
  public final AppCompatSpinner spnTeacher;

  @NonNull
  public final Button submit;

  /**
   * Reachable only from bind, so every field is set to a found, non-null view.
   */
  private DialogReviewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout delete,
      @NonNull RatingBar rating, @NonNull AppCompatSpinner spnBatch,
      @NonNull AppCompatSpinner spnTeacher, @NonNull Button submit) {
    this.rootView = rootView;
    this.delete = delete;
    this.rating = rating;
    this.spnBatch = spnBatch;
    this.spnTeacher = spnTeacher;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root and not parent; parent, when
    // given, only shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_review, parent, false);
    // Attaching needs a non-null parent; a null parent with attachToParent true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets every lookup share one failure path: a null result breaks out with
    // id still set to the ID just tried. Example: a layout lacking spn_teacher passes delete,
    // rating and spn_batch, then breaks with id equal to R.id.spn_teacher.
    missingId: {
      id = R.id.delete;
      LinearLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.spn_batch;
      AppCompatSpinner spnBatch = ViewBindings.findChildViewById(rootView, id);
      if (spnBatch == null) {
        break missingId;
      }

      id = R.id.spn_teacher;
      AppCompatSpinner spnTeacher = ViewBindings.findChildViewById(rootView, id);
      if (spnTeacher == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Unlike the CardView-rooted bindings, the root here must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new DialogReviewBinding((RelativeLayout) rootView, delete, rating, spnBatch,
          spnTeacher, submit);
    }
    // The NullPointerException carries the entry name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

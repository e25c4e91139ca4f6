/*
 * Wraps the layout_noticeboard_adapter view tree, a CardView root with seven required children
 * found by id, so callers reach each child through a final field instead of repeated lookups.
 * Callers get an instance either from inflate, which builds the tree and then hands it to bind, or
 * by calling bind directly on a tree built elsewhere. bind is the only caller of the private
 * constructor, so an instance exists only when all seven views were found. The object holds
 * nothing but these references and does not change after construction.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class LayoutNoticeboardAdapterBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, which returns it
   * typed as CardView rather than plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView batchname;

  @NonNull
  public final TextView coursename;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView heading;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final TextView readMoreText;

  private LayoutNoticeboardAdapterBinding(@NonNull CardView rootView, @NonNull TextView batchname,
      @NonNull TextView coursename, @NonNull TextView date, @NonNull TextView description,
      @NonNull TextView heading, @NonNull CardView iconCard, @NonNull TextView readMoreText) {
    this.rootView = rootView;
    this.batchname = batchname;
    this.coursename = coursename;
    this.date = date;
    this.description = description;
    this.heading = heading;
    this.iconCard = iconCard;
    this.readMoreText = readMoreText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no layout parameters from
   * a container and stays detached.
   */
  @NonNull
  public static LayoutNoticeboardAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is always inflated with attachToRoot false, so the parent only supplies layout
   * parameters; attaching, when asked, is done by addView afterwards. Passing attachToParent true
   * with a null parent makes parent.addView throw a NullPointerException.
   */
  @NonNull
  public static LayoutNoticeboardAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_noticeboard_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoticeboardAdapterBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    // Checks run in field order, so when several ids are absent only the first is reported; with
    // both coursename and date missing, the break happens while id still holds R.id.coursename,
    // and date is never searched.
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

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.iconCard;
      CardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.readMoreText;
      TextView readMoreText = ViewBindings.findChildViewById(rootView, id);
      if (readMoreText == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a tree whose root is not a CardView throws
      // ClassCastException, and only after all seven lookups have succeeded.
      return new LayoutNoticeboardAdapterBinding((CardView) rootView, batchname, coursename, date,
          description, heading, iconCard, readMoreText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // text identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the row_words_of_day layout, whose LinearLayout root holds three text views: date, quotes
 * and title. inflate creates the tree and calls bind, which checks the IDs in that order and stops
 * at the first one not found. All views are fixed at construction, so one instance belongs to
 * exactly one inflated row.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class RowWordsOfDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView quotes;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only after all three lookups succeed, so no field is ever null.
   */
  private RowWordsOfDayBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView quotes, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.quotes = quotes;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWordsOfDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWordsOfDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the row is added to it just below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.row_words_of_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWordsOfDayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.date;
      // The lookup searches below the root. If both date and quotes are missing, only date is
      // reported, because the block is left at the first failure.
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.quotes;
      TextView quotes = ViewBindings.findChildViewById(rootView, id);
      if (quotes == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all three children were found, so a root of the wrong
      // type surfaces as ClassCastException at this point.
      return new RowWordsOfDayBinding((LinearLayout) rootView, date, quotes, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_words layout, whose root is a CoordinatorLayout, to four typed child fields:
 * three TextViews and a RecyclerView. inflate builds the tree and passes its root to bind. bind
 * finds each child by id and throws a NullPointerException naming the first id it cannot find.
 * Otherwise it builds the binding through the private constructor.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class ActivityWordsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView latestQuotes;

  /**
   * Held as a RecyclerView, and bind fetches it as one, so a view of another type under this id
   * fails with ClassCastException at the lookup rather than with the missing-view exception.
   */
  @NonNull
  public final RecyclerView viewpager;

  @NonNull
  public final TextView witer;

  private ActivityWordsBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView date,
      @NonNull TextView latestQuotes, @NonNull RecyclerView viewpager, @NonNull TextView witer) {
    this.rootView = rootView;
    this.date = date;
    this.latestQuotes = latestQuotes;
    this.viewpager = viewpager;
    this.witer = witer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root that bind expects; attaching, if
    // asked, happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception below.
    int id;
    // Lookups run in the order date, latestQuotes, viewpager, witer; the first missing one is the
    // only one reported.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.latestQuotes;
      TextView latestQuotes = ViewBindings.findChildViewById(rootView, id);
      if (latestQuotes == null) {
        break missingId;
      }

      id = R.id.viewpager;
      RecyclerView viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.witer;
      TextView witer = ViewBindings.findChildViewById(rootView, id);
      if (witer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout.
      return new ActivityWordsBinding((CoordinatorLayout) rootView, date, latestQuotes, viewpager,
          witer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

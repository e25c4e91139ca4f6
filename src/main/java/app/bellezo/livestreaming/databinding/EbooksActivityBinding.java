/*
 * Binds the ebooks_activity layout, holding its CoordinatorLayout root, three text views and a
 * RecyclerView as final fields. inflate builds the view tree and passes it to bind, and bind can
 * also wrap an existing tree. bind finds the four views in field order and throws
 * NullPointerException naming the first id that is missing. No binding is ever built with an
 * absent view.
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

public final class EbooksActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView allBooks;

  @NonNull
  public final TextView errormsg;

  @NonNull
  public final TextView myBooks;

  /**
   * A RecyclerView, unlike the other three children. If the view with id wallMyList is of another
   * class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView wallMyList;

  /**
   * Reachable only from bind, which passes only non-null views.
   */
  private EbooksActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView allBooks,
      @NonNull TextView errormsg, @NonNull TextView myBooks, @NonNull RecyclerView wallMyList) {
    this.rootView = rootView;
    this.allBooks = allBooks;
    this.errormsg = errormsg;
    this.myBooks = myBooks;
    this.wallMyList = wallMyList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EbooksActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbooksActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, comes back. A true attachToParent
    // then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.ebooks_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbooksActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run allBooks, errormsg, myBooks, wallMyList. Whichever of them is missing first
      // decides the id in the error.
      id = R.id.allBooks;
      TextView allBooks = ViewBindings.findChildViewById(rootView, id);
      if (allBooks == null) {
        break missingId;
      }

      id = R.id.errormsg;
      TextView errormsg = ViewBindings.findChildViewById(rootView, id);
      if (errormsg == null) {
        break missingId;
      }

      id = R.id.myBooks;
      TextView myBooks = ViewBindings.findChildViewById(rootView, id);
      if (myBooks == null) {
        break missingId;
      }

      id = R.id.wallMyList;
      RecyclerView wallMyList = ViewBindings.findChildViewById(rootView, id);
      if (wallMyList == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new EbooksActivityBinding((CoordinatorLayout) rootView, allBooks, errormsg, myBooks,
          wallMyList);
    }
    // Only reached through a break, so id names the view that was missing, expanded by
    // getResourceName to its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

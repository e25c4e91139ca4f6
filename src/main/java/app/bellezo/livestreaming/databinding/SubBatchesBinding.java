/*
 * Binds the sub_batches layout: a CoordinatorLayout root holding an error text view, an AppCompat
 * toolbar and a RecyclerView. inflate creates the tree and calls bind, which looks up errormsg,
 * toolbar and wallFeaturedList in that order and wraps them in a holder. The first absent ID stops
 * binding with a NullPointerException that names it.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class SubBatchesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView errormsg;

  /**
   * Typed as the AppCompat Toolbar; a layout using the platform toolbar class under this ID would
   * fail with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView wallFeaturedList;

  private SubBatchesBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView errormsg,
      @NonNull Toolbar toolbar, @NonNull RecyclerView wallFeaturedList) {
    this.rootView = rootView;
    this.errormsg = errormsg;
    this.toolbar = toolbar;
    this.wallFeaturedList = wallFeaturedList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubBatchesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubBatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, and the view is added to it only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.sub_batches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubBatchesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // errormsg is checked first, so it is the ID reported whenever it is absent, regardless of
      // the other two.
      id = R.id.errormsg;
      TextView errormsg = ViewBindings.findChildViewById(rootView, id);
      if (errormsg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wallFeaturedList;
      // Only the RecyclerView itself is bound here; nothing in this class sets its adapter or
      // layout manager.
      RecyclerView wallFeaturedList = ViewBindings.findChildViewById(rootView, id);
      if (wallFeaturedList == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout comes after all three lookups, so a wrong root type shows up
      // only once every child was found.
      return new SubBatchesBinding((CoordinatorLayout) rootView, errormsg, toolbar,
          wallFeaturedList);
    }
    // id holds the ID of the failed lookup, turned into a readable name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the noticeboard_activity layout. Both inflate overloads build
 * the view tree and pass its root to bind, which finds the six required children by id and hands
 * them to the private constructor. bind also works on a tree inflated elsewhere. Fields are final
 * and set once, and getRoot returns the outer CoordinatorLayout.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class NoticeboardActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final TextView errormsg;

  @NonNull
  public final RecyclerView noticeboard;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so every instance comes from bind after all six lookups have succeeded.
   */
  private NoticeboardActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout emptyStateLayout,
      @NonNull TextView errormsg, @NonNull RecyclerView noticeboard,
      @NonNull FrameLayout progressLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyStateLayout = emptyStateLayout;
    this.errormsg = errormsg;
    this.noticeboard = noticeboard;
    this.progressLayout = progressLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeboardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeboardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here, so the parent only supplies layout parameters and
    // attaching is done by hand below. If attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.noticeboard_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeboardActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a null result breaks out of this block with id
    // naming that view. For example, if appBarLayout is found but emptyStateLayout is not, the
    // exception names emptyStateLayout and the later views are not checked.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.errormsg;
      TextView errormsg = ViewBindings.findChildViewById(rootView, id);
      if (errormsg == null) {
        break missingId;
      }

      id = R.id.noticeboard;
      RecyclerView noticeboard = ViewBindings.findChildViewById(rootView, id);
      if (noticeboard == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CoordinatorLayout.
      return new NoticeboardActivityBinding((CoordinatorLayout) rootView, appBarLayout,
          emptyStateLayout, errormsg, noticeboard, progressLayout, toolbar);
    }
    // Reached only through a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

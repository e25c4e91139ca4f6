/*
 * Binds the layout_wall_fetured_subbatches_adapter tree, a ConstraintLayout root with a single
 * required TextView exposed as subbatchname, created through inflate or bind.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class LayoutWallFeturedSubbatchesAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subbatchname;

  /**
   * Private, so bind is the only way to build an instance, and subbatchname is never null in one.
   */
  private LayoutWallFeturedSubbatchesAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subbatchname) {
    this.rootView = rootView;
    this.subbatchname = subbatchname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root stays
   * detached without container layout parameters.
   */
  @NonNull
  public static LayoutWallFeturedSubbatchesAdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here; attaching is done by addView afterwards, which throws a
   * NullPointerException if parent is null.
   */
  @NonNull
  public static LayoutWallFeturedSubbatchesAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wall_fetured_subbatches_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWallFeturedSubbatchesAdapterBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.subbatchname;
      TextView subbatchname = ViewBindings.findChildViewById(rootView, id);
      if (subbatchname == null) {
        break missingId;
      }

      // The unchecked cast requires a ConstraintLayout root, or ClassCastException is thrown.
      return new LayoutWallFeturedSubbatchesAdapterBinding((ConstraintLayout) rootView,
          subbatchname);
    }
    // Reached only when subbatchname is absent, the sole lookup, so the message always names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

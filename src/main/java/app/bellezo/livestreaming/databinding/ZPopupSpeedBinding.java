/*
 * Holds an ImageView and five text views of the z_popup_speed layout under a LinearLayout root.
 * inflate creates the tree and passes the root to bind. bind looks up CloseDilogLogin, fivef,
 * fourf, onef, threef and twof in that order. Any absent id stops the lookups with an exception
 * naming it; if all six exist, the binding is built from them.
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

/**
 * This class allows access to all the Views in the {@code z_popup_speed.xml} file.
 */
public final class ZPopupSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView CloseDilogLogin;

  @NonNull
  public final TextView fivef;

  @NonNull
  public final TextView fourf;

  @NonNull
  public final TextView onef;

  @NonNull
  public final TextView threef;

  @NonNull
  public final TextView twof;

  /**
   * Private; bind invokes it only after all six lookups succeeded.
   */
  private ZPopupSpeedBinding(@NonNull LinearLayout rootView, @NonNull ImageView CloseDilogLogin,
      @NonNull TextView fivef, @NonNull TextView fourf, @NonNull TextView onef,
      @NonNull TextView threef, @NonNull TextView twof) {
    this.rootView = rootView;
    this.CloseDilogLogin = CloseDilogLogin;
    this.fivef = fivef;
    this.fourf = fourf;
    this.onef = onef;
    this.threef = threef;
    this.twof = twof;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the result is detached and its root layout_ attributes are not applied.
   */
  @NonNull
  public static ZPopupSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZPopupSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout root rather than parent; attaching,
    // when asked for, follows through addView.
    View root = inflater.inflate(R.layout.z_popup_speed, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZPopupSpeedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookup order is not numeric: fivef is checked before onef, so if both are missing the
    // message names fivef.
    missingId: {
      id = R.id.CloseDilogLogin;
      ImageView CloseDilogLogin = ViewBindings.findChildViewById(rootView, id);
      if (CloseDilogLogin == null) {
        break missingId;
      }

      id = R.id.fivef;
      TextView fivef = ViewBindings.findChildViewById(rootView, id);
      if (fivef == null) {
        break missingId;
      }

      id = R.id.fourf;
      TextView fourf = ViewBindings.findChildViewById(rootView, id);
      if (fourf == null) {
        break missingId;
      }

      id = R.id.onef;
      TextView onef = ViewBindings.findChildViewById(rootView, id);
      if (onef == null) {
        break missingId;
      }

      id = R.id.threef;
      TextView threef = ViewBindings.findChildViewById(rootView, id);
      if (threef == null) {
        break missingId;
      }

      id = R.id.twof;
      TextView twof = ViewBindings.findChildViewById(rootView, id);
      if (twof == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ZPopupSpeedBinding((LinearLayout) rootView, CloseDilogLogin, fivef, fourf, onef,
          threef, twof);
    }
    // id holds the id of the lookup that returned null, because it is assigned just before each
    // search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

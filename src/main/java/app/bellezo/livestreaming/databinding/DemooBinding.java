/*
 * Wraps the demoo layout, whose root is a LinearLayout rather than a CoordinatorLayout. The root
 * holds LinearLayout sections ConcernedPortionofScreen and RestofScreen, an AppCompatButton calln,
 * an editProfile TextView, ImageViews gmailc and whtasapp, and LinearLayouts fb, instagram,
 * telegram and yputube. Both inflate overloads pass the inflated root to bind. bind resolves these
 * ten IDs in a fixed order, builds the holder only when every one is found, and otherwise throws
 * naming the first absent ID.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class DemooBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name repeats R.id.ConcernedPortionofScreen exactly, capital letter included, as does
   * RestofScreen below.
   */
  @NonNull
  public final LinearLayout ConcernedPortionofScreen;

  @NonNull
  public final LinearLayout RestofScreen;

  /**
   * Typed as AppCompatButton, so the view found under this ID must be one; a view of another class
   * fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatButton calln;

  @NonNull
  public final TextView editProfile;

  @NonNull
  public final LinearLayout fb;

  @NonNull
  public final ImageView gmailc;

  @NonNull
  public final LinearLayout instagram;

  @NonNull
  public final LinearLayout telegram;

  @NonNull
  public final ImageView whtasapp;

  @NonNull
  public final LinearLayout yputube;

  /**
   * Argument order must follow the lookup order in bind; several parameters share the LinearLayout
   * type, so a swap compiles but binds the wrong view.
   */
  private DemooBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ConcernedPortionofScreen, @NonNull LinearLayout RestofScreen,
      @NonNull AppCompatButton calln, @NonNull TextView editProfile, @NonNull LinearLayout fb,
      @NonNull ImageView gmailc, @NonNull LinearLayout instagram, @NonNull LinearLayout telegram,
      @NonNull ImageView whtasapp, @NonNull LinearLayout yputube) {
    this.rootView = rootView;
    this.ConcernedPortionofScreen = ConcernedPortionofScreen;
    this.RestofScreen = RestofScreen;
    this.calln = calln;
    this.editProfile = editProfile;
    this.fb = fb;
    this.gmailc = gmailc;
    this.instagram = instagram;
    this.telegram = telegram;
    this.whtasapp = whtasapp;
    this.yputube = yputube;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemooBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemooBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; the manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.demoo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemooBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out so its ID is reported.
    int id;
    missingId: {
      id = R.id.ConcernedPortionofScreen;
      LinearLayout ConcernedPortionofScreen = ViewBindings.findChildViewById(rootView, id);
      if (ConcernedPortionofScreen == null) {
        break missingId;
      }

      id = R.id.RestofScreen;
      LinearLayout RestofScreen = ViewBindings.findChildViewById(rootView, id);
      if (RestofScreen == null) {
        break missingId;
      }

      id = R.id.calln;
      AppCompatButton calln = ViewBindings.findChildViewById(rootView, id);
      if (calln == null) {
        break missingId;
      }

      id = R.id.editProfile;
      TextView editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.fb;
      LinearLayout fb = ViewBindings.findChildViewById(rootView, id);
      if (fb == null) {
        break missingId;
      }

      // gmailc and whtasapp are ImageViews while fb, instagram, telegram and yputube are
      // LinearLayouts; changing a widget's type in the layout needs the matching field type here
      // too.
      id = R.id.gmailc;
      ImageView gmailc = ViewBindings.findChildViewById(rootView, id);
      if (gmailc == null) {
        break missingId;
      }

      id = R.id.instagram;
      LinearLayout instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.telegram;
      LinearLayout telegram = ViewBindings.findChildViewById(rootView, id);
      if (telegram == null) {
        break missingId;
      }

      id = R.id.whtasapp;
      ImageView whtasapp = ViewBindings.findChildViewById(rootView, id);
      if (whtasapp == null) {
        break missingId;
      }

      id = R.id.yputube;
      LinearLayout yputube = ViewBindings.findChildViewById(rootView, id);
      if (yputube == null) {
        break missingId;
      }

      // Reached after all ten lookups; the cast requires the layout's root to be a LinearLayout,
      // not a CoordinatorLayout as in the other screens.
      return new DemooBinding((LinearLayout) rootView, ConcernedPortionofScreen, RestofScreen,
          calln, editProfile, fb, gmailc, instagram, telegram, whtasapp, yputube);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if whtasapp is absent, the eight views before it are found, yputube is never
    // searched, and the message names whtasapp.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

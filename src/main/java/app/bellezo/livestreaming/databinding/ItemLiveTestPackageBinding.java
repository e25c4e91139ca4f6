/*
 * Binds the item_live_test_package layout, a MaterialCardView root with two TextViews, to final
 * fields. Inflating passes the new tree's root to bind, which looks up the icon and then the name
 * view and throws if either is absent. A returned binding always has both text views and the card.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemLiveTestPackageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same view as rootView, taken from the cast root rather than by lookup, so packageCard and
   * getRoot() always refer to one object.
   */
  @NonNull
  public final MaterialCardView packageCard;

  @NonNull
  public final TextView tvPackageIcon;

  @NonNull
  public final TextView tvPackageName;

  private ItemLiveTestPackageBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView packageCard, @NonNull TextView tvPackageIcon,
      @NonNull TextView tvPackageName) {
    this.rootView = rootView;
    this.packageCard = packageCard;
    this.tvPackageIcon = tvPackageIcon;
    this.tvPackageName = tvPackageName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveTestPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveTestPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the card itself, which bind needs; a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_live_test_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveTestPackageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout root is not a MaterialCardView.
      MaterialCardView packageCard = (MaterialCardView) rootView;

      id = R.id.tvPackageIcon;
      // Checked before the name view, so when both are missing the error names tvPackageIcon.
      TextView tvPackageIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageIcon == null) {
        break missingId;
      }

      id = R.id.tvPackageName;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      return new ItemLiveTestPackageBinding((MaterialCardView) rootView, packageCard, tvPackageIcon,
          tvPackageName);
    }
    // getResourceName gives package:type/name, so a missing name view yields
    // <package>:id/tvPackageName in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

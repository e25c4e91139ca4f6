/*
 * Binds the item_free_test_package layout, a MaterialCardView root with two TextViews, to final
 * fields. The inflate methods create the tree and pass its root to bind, which looks up the icon
 * and name views and throws if either is missing. A returned binding therefore always has all
 * three views set.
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

public final class ItemFreeTestPackageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the same object as the root, taken by cast and not by lookup, so packageCard and
   * getRoot() always refer to one view.
   */
  @NonNull
  public final MaterialCardView packageCard;

  @NonNull
  public final TextView tvPackageIcon;

  @NonNull
  public final TextView tvPackageName;

  private ItemFreeTestPackageBinding(@NonNull MaterialCardView rootView,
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
  public static ItemFreeTestPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeTestPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the returned view is the card itself and not the parent; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_free_test_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeTestPackageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout root is not a MaterialCardView; no search
      // is needed because the card is the root.
      MaterialCardView packageCard = (MaterialCardView) rootView;

      id = R.id.tvPackageIcon;
      // The icon is checked before the name, so when both are missing the error names
      // tvPackageIcon.
      TextView tvPackageIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageIcon == null) {
        break missingId;
      }

      id = R.id.tvPackageName;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      return new ItemFreeTestPackageBinding((MaterialCardView) rootView, packageCard, tvPackageIcon,
          tvPackageName);
    }
    // getResourceName gives the package:type/name form, for example <package>:id/tvPackageName
    // when only the name view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

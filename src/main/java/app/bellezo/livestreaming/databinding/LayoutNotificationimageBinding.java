/*
 * Binds the notification image layout, a RelativeLayout holding two ImageViews, btnClose and
 * imgtop. inflate creates the tree from R.layout.layout_notificationimage and passes the root to
 * bind. bind finds both by ID and constructs the binding, or throws naming the first one not
 * found.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class LayoutNotificationimageBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so the layout's root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView imgtop;

  private LayoutNotificationimageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView imgtop) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imgtop = imgtop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationimageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root instead of the parent. Attaching is a separate
    // addView step that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_notificationimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationimageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // btnClose is checked first, so when both views are missing only btnClose appears in the
    // error.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imgtop;
      ImageView imgtop = ViewBindings.findChildViewById(rootView, id);
      if (imgtop == null) {
        break missingId;
      }

      // Both lookups returned views.
      return new LayoutNotificationimageBinding((RelativeLayout) rootView, btnClose, imgtop);
    }
    // getResourceName yields the package:type/entry form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

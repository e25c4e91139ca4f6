/*
 * Binds layout custom_menu_icon_modern, a FrameLayout holding an icon ImageView and a badge
 * TextView, to typed fields. inflate builds the tree and delegates to bind. bind looks up the icon
 * and then the badge, throwing a NullPointerException named after the first id it cannot find. An
 * instance is created only when both exist, so callers can update the icon and badge text through
 * non-null fields.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class CustomMenuIconModernBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconNotification;

  @NonNull
  public final TextView notificationBadge;

  private CustomMenuIconModernBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconNotification, @NonNull TextView notificationBadge) {
    this.rootView = rootView;
    this.iconNotification = iconNotification;
    this.notificationBadge = notificationBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMenuIconModernBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMenuIconModernBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is manual; a true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.custom_menu_icon_modern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMenuIconModernBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The icon is checked before the badge, so a layout missing both reports icon_notification
    // first.
    missingId: {
      // Resource ids keep their underscore form here while the fields use camel case; bind is the
      // one place they are matched, so an id renamed in the layout must also be renamed here.
      id = R.id.icon_notification;
      ImageView iconNotification = ViewBindings.findChildViewById(rootView, id);
      if (iconNotification == null) {
        break missingId;
      }

      id = R.id.notification_badge;
      TextView notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, otherwise ClassCastException is
      // thrown.
      return new CustomMenuIconModernBinding((FrameLayout) rootView, iconNotification,
          notificationBadge);
    }
    // The exception carries the readable package:type/entry name, ending for example in
    // id/notification_badge when only the badge is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

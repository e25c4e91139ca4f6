/*
 * Binds the notification row layout: a message TextView plus three time-text views, each of a
 * different class. Either inflate overload creates the tree from R.layout.layout_notification_data
 * and calls bind. bind looks up the four IDs in order and constructs the binding only when all are
 * found. Otherwise it throws NullPointerException with the first missing ID's resource name.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.PrefixRttv;
import app.bellezo.livestreaming.R;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import app.bellezo.livestreaming.utils.FullyCustomRttv;

public final class LayoutNotificationDataBinding implements ViewBinding {
  /**
   * bind casts the root passed to it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The declared type is enforced by the cast in bind, so the element with ID customrttv must be a
   * FullyCustomRttv or subclass. The same holds for defaultrttv and prefixrttv with their own
   * classes.
   */
  @NonNull
  public final FullyCustomRttv customrttv;

  @NonNull
  public final RelativeTimeTextView defaultrttv;

  @NonNull
  public final TextView message;

  @NonNull
  public final PrefixRttv prefixrttv;

  private LayoutNotificationDataBinding(@NonNull LinearLayout rootView,
      @NonNull FullyCustomRttv customrttv, @NonNull RelativeTimeTextView defaultrttv,
      @NonNull TextView message, @NonNull PrefixRttv prefixrttv) {
    this.rootView = rootView;
    this.customrttv = customrttv;
    this.defaultrttv = defaultrttv;
    this.message = message;
    this.prefixrttv = prefixrttv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the row's own root for bind. Attaching, if asked for, is done
    // below.
    View root = inflater.inflate(R.layout.layout_notification_data, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationDataBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run customrttv, defaultrttv, message, then prefixrttv. The first one missing in that
    // order is the one reported.
    missingId: {
      id = R.id.customrttv;
      FullyCustomRttv customrttv = ViewBindings.findChildViewById(rootView, id);
      if (customrttv == null) {
        break missingId;
      }

      id = R.id.defaultrttv;
      // RelativeTimeTextView comes from the com.github.curioustechizen.ago library imported above,
      // not from this app's packages.
      RelativeTimeTextView defaultrttv = ViewBindings.findChildViewById(rootView, id);
      if (defaultrttv == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.prefixrttv;
      PrefixRttv prefixrttv = ViewBindings.findChildViewById(rootView, id);
      if (prefixrttv == null) {
        break missingId;
      }

      // All four lookups succeeded.
      return new LayoutNotificationDataBinding((LinearLayout) rootView, customrttv, defaultrttv,
          message, prefixrttv);
    }
    // Turns id into a readable resource name for the message. It throws
    // Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the error text, the notification RecyclerView and the toolbar in the
 * notification_activity layout, under a RelativeLayout root. The inflate overloads inflate the
 * layout and delegate to bind, which checks the three ids in order and constructs the binding only
 * if all are found.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class NotificationActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errormsg;

  @NonNull
  public final RecyclerView notificationList;

  @NonNull
  public final Toolbar toolbar;

  private NotificationActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView errormsg, @NonNull RecyclerView notificationList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.errormsg = errormsg;
    this.notificationList = notificationList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and the root is added to it afterwards when
    // asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.notification_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup leaves id at the view that failed. If errormsg exists but notification_list
    // does not, the message names notification_list and toolbar is never looked up.
    missingId: {
      id = R.id.errormsg;
      TextView errormsg = ViewBindings.findChildViewById(rootView, id);
      if (errormsg == null) {
        break missingId;
      }

      id = R.id.notification_list;
      RecyclerView notificationList = ViewBindings.findChildViewById(rootView, id);
      if (notificationList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the supplied root to be a RelativeLayout.
      return new NotificationActivityBinding((RelativeLayout) rootView, errormsg, notificationList,
          toolbar);
    }
    // The resource name, not the raw integer, goes into the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

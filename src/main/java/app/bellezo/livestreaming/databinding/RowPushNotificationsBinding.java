/*
 * Builds typed references to five views of the row_push_notifications layout, whose root is a
 * CardView. Both inflate overloads lead to bind, which can also be called on a view that is
 * already inflated. bind checks btnOpenLink, date, description, heading and imageView in that
 * order and throws a NullPointerException naming the first id it cannot find. Callers then reach
 * each view through the final fields, with no further lookups.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field is
 * checked for null before construction.
 */
public final class RowPushNotificationsBinding implements ViewBinding {
  /**
   * Typed as CardView to match the cast that bind applies to the inflated root.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnOpenLink;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView imageView;

  private RowPushNotificationsBinding(@NonNull CardView rootView, @NonNull TextView btnOpenLink,
      @NonNull TextView date, @NonNull TextView description, @NonNull TextView heading,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.btnOpenLink = btnOpenLink;
    this.date = date;
    this.description = description;
    this.heading = heading;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPushNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied, so the row gets default
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPushNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the row root itself, which bind needs; the
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.row_push_notifications, parent, false);
    if (attachToParent) {
      // A true attachToParent assumes parent is non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPushNotificationsBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Example: if heading and imageView are both absent, the fourth check breaks first and only
    // heading appears in the message.
    missingId: {
      id = R.id.btnOpenLink;
      TextView btnOpenLink = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenLink == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a CardView, or it throws a
      // ClassCastException after all five lookups succeed.
      return new RowPushNotificationsBinding((CardView) rootView, btnOpenLink, date, description,
          heading, imageView);
    }
    // getResourceName gives the full resource name of the missing id, so the exception text points
    // at the layout entry and not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

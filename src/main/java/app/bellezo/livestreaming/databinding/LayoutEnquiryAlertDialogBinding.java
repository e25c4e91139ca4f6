/*
 * Binds the enquiry dialog layout's nine contact entries to final fields for direct access. The
 * inflate overloads create the tree from R.layout.layout_enquiry_alert_dialog and pass its root to
 * bind. bind resolves each ID in turn and constructs the binding only if all nine are found.
 * Otherwise it throws NullPointerException naming the first missing one. Most entries are
 * LinearLayout containers; facebook is a TextView and facebookIcon an ImageView.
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
 * Each field's type has to match the class of the element with that ID in the layout, because bind
 * assigns lookup results to locals of these types.
 */
public final class LayoutEnquiryAlertDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind casts the view it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout call1;

  @NonNull
  public final TextView facebook;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final LinearLayout mediacenter;

  @NonNull
  public final LinearLayout telegram;

  @NonNull
  public final LinearLayout whatsappNo1;

  @NonNull
  public final LinearLayout whatsappNo2;

  @NonNull
  public final LinearLayout whatsappNo3;

  @NonNull
  public final LinearLayout youtube;

  /**
   * Reachable only through bind, so each argument has already been checked for null.
   */
  private LayoutEnquiryAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout call1, @NonNull TextView facebook, @NonNull ImageView facebookIcon,
      @NonNull LinearLayout mediacenter, @NonNull LinearLayout telegram,
      @NonNull LinearLayout whatsappNo1, @NonNull LinearLayout whatsappNo2,
      @NonNull LinearLayout whatsappNo3, @NonNull LinearLayout youtube) {
    this.rootView = rootView;
    this.call1 = call1;
    this.facebook = facebook;
    this.facebookIcon = facebookIcon;
    this.mediacenter = mediacenter;
    this.telegram = telegram;
    this.whatsappNo1 = whatsappNo1;
    this.whatsappNo2 = whatsappNo2;
    this.whatsappNo3 = whatsappNo3;
    this.youtube = youtube;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnquiryAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached dialog view whose layout params are not derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnquiryAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets inflate use the parent for layout params without attaching.
    // The return value is then the new root, which bind needs.
    View root = inflater.inflate(R.layout.layout_enquiry_alert_dialog, parent, false);
    // Requires a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnquiryAlertDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Ordering here decides which ID appears in the error. For example, with call1 present and
    // facebook absent, the message names facebook even if youtube is also gone.
    missingId: {
      id = R.id.call1;
      LinearLayout call1 = ViewBindings.findChildViewById(rootView, id);
      if (call1 == null) {
        break missingId;
      }

      id = R.id.facebook;
      TextView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      // The XML ID facebook_icon maps to the field facebookIcon. The whatsapp_no_N IDs below map
      // to whatsappNoN in the same way.
      id = R.id.facebook_icon;
      ImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.mediacenter;
      LinearLayout mediacenter = ViewBindings.findChildViewById(rootView, id);
      if (mediacenter == null) {
        break missingId;
      }

      id = R.id.telegram;
      LinearLayout telegram = ViewBindings.findChildViewById(rootView, id);
      if (telegram == null) {
        break missingId;
      }

      id = R.id.whatsapp_no_1;
      LinearLayout whatsappNo1 = ViewBindings.findChildViewById(rootView, id);
      if (whatsappNo1 == null) {
        break missingId;
      }

      id = R.id.whatsapp_no_2;
      LinearLayout whatsappNo2 = ViewBindings.findChildViewById(rootView, id);
      if (whatsappNo2 == null) {
        break missingId;
      }

      id = R.id.whatsapp_no_3;
      LinearLayout whatsappNo3 = ViewBindings.findChildViewById(rootView, id);
      if (whatsappNo3 == null) {
        break missingId;
      }

      id = R.id.youtube;
      LinearLayout youtube = ViewBindings.findChildViewById(rootView, id);
      if (youtube == null) {
        break missingId;
      }

      // All nine lookups succeeded.
      return new LayoutEnquiryAlertDialogBinding((LinearLayout) rootView, call1, facebook,
          facebookIcon, mediacenter, telegram, whatsappNo1, whatsappNo2, whatsappNo3, youtube);
    }
    // Converts the int ID to a name such as "app.bellezo.livestreaming:id/call1" for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    // Resources.getResourceName throws Resources.NotFoundException instead of returning a name if
    // the ID is not known to rootView's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the otpprofile_activity layout: a LinearLayout root holding two TextViews, an EditText and
 * a Button. Views are created by inflate or supplied to bind, which resolves the four ids in the
 * fixed order bottom_line, otp_view, sendOTP, topheading. The resulting fields stay fixed for the
 * life of the binding.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class OtpprofileActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomLine;

  @NonNull
  public final EditText otpView;

  @NonNull
  public final Button sendOTP;

  @NonNull
  public final TextView topheading;

  /**
   * Private; bind is the one place instances are made, after null checks on every view.
   */
  private OtpprofileActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomLine, @NonNull EditText otpView, @NonNull Button sendOTP,
      @NonNull TextView topheading) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.otpView = otpView;
    this.sendOTP = sendOTP;
    this.topheading = topheading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpprofileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpprofileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the root is still returned and can be bound.
    // Attachment, if requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.otpprofile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpprofileActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first view missing in the order above ends the search. The block is left with id set to
    // that view, and the views after it are skipped.
    missingId: {
      id = R.id.bottom_line;
      TextView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.otp_view;
      EditText otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.sendOTP;
      Button sendOTP = ViewBindings.findChildViewById(rootView, id);
      if (sendOTP == null) {
        break missingId;
      }

      id = R.id.topheading;
      TextView topheading = ViewBindings.findChildViewById(rootView, id);
      if (topheading == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or the cast throws.
      return new OtpprofileActivityBinding((LinearLayout) rootView, bottomLine, otpView, sendOTP,
          topheading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

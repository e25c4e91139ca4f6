/*
 * Binds the otpview_activity layout, whose four views carry the same ids and types as those bound
 * for otpprofile_activity. inflate creates the tree and calls bind, which looks the views up under
 * a LinearLayout root and fails fast on the first one absent.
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

public final class OtpviewActivityBinding implements ViewBinding {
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
   * Only bind calls this, passing views it has already found.
   */
  private OtpviewActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomLine,
      @NonNull EditText otpView, @NonNull Button sendOTP, @NonNull TextView topheading) {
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
  public static OtpviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the return value the new root itself. The optional addView
    // below then requires parent to be non-null.
    View root = inflater.inflate(R.layout.otpview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpviewActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in the order bottom_line, otp_view, sendOTP, topheading. If otp_view is
    // absent, id holds R.id.otp_view at the break and that is the name reported.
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

      return new OtpviewActivityBinding((LinearLayout) rootView, bottomLine, otpView, sendOTP,
          topheading);
    }
    // getResourceName maps the failed id to a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

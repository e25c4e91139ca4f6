/*
 * Binds the forgot-password layout: a mobile EditText, a ProgressBar and a reset button under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind returns the holder only
 * when all three ids are found, and otherwise throws a NullPointerException naming the first id
 * that is missing.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class ForgetpasswordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button resetPassword;

  /**
   * Private; bind is the only way in, so every field is non-null.
   */
  private ForgetpasswordActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText mobile,
      @NonNull ProgressBar progressBar, @NonNull Button resetPassword) {
    this.rootView = rootView;
    this.mobile = mobile;
    this.progressBar = progressBar;
    this.resetPassword = resetPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgetpasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetpasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching is done by hand below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.forgetpassword_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgetpasswordActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Lookups run in the order mobile, progressBar, resetPassword. If only resetPassword is
      // absent, id holds R.id.resetPassword at the break and the message names it.
      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resetPassword;
      Button resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ForgetpasswordActivityBinding((LinearLayout) rootView, mobile, progressBar,
          resetPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

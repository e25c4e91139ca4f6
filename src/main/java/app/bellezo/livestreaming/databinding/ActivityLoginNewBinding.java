/*
 * Holds direct references to the views of activity_login_new without data-binding expressions: the
 * root LinearLayout, the two EditTexts, the sign-in button and three TextViews. inflate always
 * inflates detached and attaches by hand only when asked. It then hands the root to bind, which
 * looks up each view by id once. The private constructor is reached only through bind, so every
 * instance has all six child views present.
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

/**
 * View binding for activity_login_new: the mobile and password fields, the sign-in button, the
 * forgot-password and register links and the error line.
 */
public final class ActivityLoginNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errormsg;

  @NonNull
  public final TextView forgot;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView register;

  @NonNull
  public final Button signInButton;

  private ActivityLoginNewBinding(@NonNull LinearLayout rootView, @NonNull TextView errormsg,
      @NonNull TextView forgot, @NonNull EditText mobile, @NonNull EditText password,
      @NonNull TextView register, @NonNull Button signInButton) {
    this.rootView = rootView;
    this.errormsg = errormsg;
    this.forgot = forgot;
    this.mobile = mobile;
    this.password = password;
    this.register = register;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the tree is built without attaching; the addView below does the attaching
    // when requested and needs a non-null parent then.
    View root = inflater.inflate(R.layout.activity_login_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so the first null breaks out with that id still
    // in place for the lines after the block to report.
    missingId: {
      id = R.id.errormsg;
      TextView errormsg = ViewBindings.findChildViewById(rootView, id);
      if (errormsg == null) {
        break missingId;
      }

      id = R.id.forgot;
      TextView forgot = ViewBindings.findChildViewById(rootView, id);
      if (forgot == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast needs the root to be a LinearLayout.
      return new ActivityLoginNewBinding((LinearLayout) rootView, errormsg, forgot, mobile,
          password, register, signInButton);
    }
    // Example: if errormsg and forgot are found but mobile is not, id holds R.id.mobile and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

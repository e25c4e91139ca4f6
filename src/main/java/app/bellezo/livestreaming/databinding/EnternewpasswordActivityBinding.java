/*
 * Binds the new-password screen layout so its views can be used without repeated findViewById
 * calls. inflate builds the view tree and passes it to bind. bind looks up four required child
 * views by id and wraps them, together with the ScrollView root, in one holder whose fields never
 * change. Any of the four ids missing from the layout makes bind throw a NullPointerException that
 * names it.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class EnternewpasswordActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView bottomLine;

  @NonNull
  public final EditText password;

  @NonNull
  public final Button sendOTP;

  @NonNull
  public final TextView topheading;

  /**
   * Private, so every instance comes from bind, and a holder with any null field never exists.
   */
  private EnternewpasswordActivityBinding(@NonNull ScrollView rootView,
      @NonNull TextView bottomLine, @NonNull EditText password, @NonNull Button sendOTP,
      @NonNull TextView topheading) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.password = password;
    this.sendOTP = sendOTP;
    this.topheading = topheading;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EnternewpasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnternewpasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout params. Attaching
    // happens by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.enternewpassword_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnternewpasswordActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it names the absent view. For example,
      // if password is missing, the message carries the resource name of R.id.password and sendOTP
      // and topheading are never searched.
      id = R.id.bottom_line;
      TextView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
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

      // The cast throws ClassCastException if the bound layout's root is not a ScrollView.
      return new EnternewpasswordActivityBinding((ScrollView) rootView, bottomLine, password,
          sendOTP, topheading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

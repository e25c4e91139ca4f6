/*
 * Binds the changepassword_activity layout, a LinearLayout root, to three EditText fields and a
 * Button. inflate creates the view tree and passes its root to bind. bind finds changepwd,
 * confirmpwd, currentpwd and updatebtn in that order and throws a NullPointerException naming the
 * first missing id. Only a complete set reaches the private constructor.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class ChangepasswordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding holds the EditText views only; reading or comparing their text is left to the
   * caller.
   */
  @NonNull
  public final EditText changepwd;

  @NonNull
  public final EditText confirmpwd;

  @NonNull
  public final EditText currentpwd;

  @NonNull
  public final Button updatebtn;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ChangepasswordActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText changepwd, @NonNull EditText confirmpwd, @NonNull EditText currentpwd,
      @NonNull Button updatebtn) {
    this.rootView = rootView;
    this.changepwd = changepwd;
    this.confirmpwd = confirmpwd;
    this.currentpwd = currentpwd;
    this.updatebtn = updatebtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangepasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangepasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; attaching with attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.changepassword_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangepasswordActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception below.
    int id;
    missingId: {
      // changepwd is checked first, so if several ids are missing it is the one reported.
      id = R.id.changepwd;
      EditText changepwd = ViewBindings.findChildViewById(rootView, id);
      if (changepwd == null) {
        break missingId;
      }

      id = R.id.confirmpwd;
      EditText confirmpwd = ViewBindings.findChildViewById(rootView, id);
      if (confirmpwd == null) {
        break missingId;
      }

      id = R.id.currentpwd;
      EditText currentpwd = ViewBindings.findChildViewById(rootView, id);
      if (currentpwd == null) {
        break missingId;
      }

      id = R.id.updatebtn;
      Button updatebtn = ViewBindings.findChildViewById(rootView, id);
      if (updatebtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ChangepasswordActivityBinding((LinearLayout) rootView, changepwd, confirmpwd,
          currentpwd, updatebtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_change_password layout, a NestedScrollView holding a close button, cancel and
 * change buttons, three password EditTexts and a title. bind finds the seven children by ID and
 * throws on the first absent one; the scroll field is not looked up but is the root view itself,
 * so scroll and getRoot() return the same object. The inflate overloads only create the view tree
 * and pass it to bind.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class DialogChangePasswordBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnClosePwd;

  @NonNull
  public final AppCompatButton dialogCancelPwdBtn;

  @NonNull
  public final AppCompatButton dialogChangePwdBtn;

  @NonNull
  public final EditText dialogConfirmPwd;

  @NonNull
  public final EditText dialogCurrentPwd;

  @NonNull
  public final EditText dialogNewPwd;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Same object as rootView; set from the cast root in bind rather than found by ID, so it can
   * never be reported as missing.
   */
  @NonNull
  public final NestedScrollView scroll;

  /**
   * Private, and bind passes the same reference for rootView and scroll.
   */
  private DialogChangePasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnClosePwd, @NonNull AppCompatButton dialogCancelPwdBtn,
      @NonNull AppCompatButton dialogChangePwdBtn, @NonNull EditText dialogConfirmPwd,
      @NonNull EditText dialogCurrentPwd, @NonNull EditText dialogNewPwd,
      @NonNull TextView dialogTitle, @NonNull NestedScrollView scroll) {
    this.rootView = rootView;
    this.btnClosePwd = btnClosePwd;
    this.dialogCancelPwdBtn = dialogCancelPwdBtn;
    this.dialogChangePwdBtn = dialogChangePwdBtn;
    this.dialogConfirmPwd = dialogConfirmPwd;
    this.dialogCurrentPwd = dialogCurrentPwd;
    this.dialogNewPwd = dialogNewPwd;
    this.dialogTitle = dialogTitle;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's root;
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Seven lookups run btn_close_pwd first and dialog_title last; when dialog_confirm_pwd and
      // dialog_title are both absent, only dialog_confirm_pwd is reported.
      id = R.id.btn_close_pwd;
      ImageButton btnClosePwd = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePwd == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_pwd_btn;
      AppCompatButton dialogCancelPwdBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelPwdBtn == null) {
        break missingId;
      }

      id = R.id.dialog_change_pwd_btn;
      AppCompatButton dialogChangePwdBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogChangePwdBtn == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_pwd;
      EditText dialogConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmPwd == null) {
        break missingId;
      }

      id = R.id.dialog_current_pwd;
      EditText dialogCurrentPwd = ViewBindings.findChildViewById(rootView, id);
      if (dialogCurrentPwd == null) {
        break missingId;
      }

      id = R.id.dialog_new_pwd;
      EditText dialogNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (dialogNewPwd == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException at this cast, after all seven children
      // were found; the constructor call below repeats the same cast on the same object.
      NestedScrollView scroll = (NestedScrollView) rootView;

      return new DialogChangePasswordBinding((NestedScrollView) rootView, btnClosePwd,
          dialogCancelPwdBtn, dialogChangePwdBtn, dialogConfirmPwd, dialogCurrentPwd, dialogNewPwd,
          dialogTitle, scroll);
    }
    // The reported name ends in the missing entry, such as id/dialog_new_pwd, instead of the raw
    // integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

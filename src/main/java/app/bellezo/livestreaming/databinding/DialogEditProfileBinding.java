/*
 * Wraps the dialog_edit_profile layout, a NestedScrollView with a close button, cancel and update
 * buttons, four EditTexts for full name, e-mail, mobile number and city, and a title. bind looks
 * up the eight children in a fixed order and throws on the first absent one; scroll is the root
 * itself, not a looked-up child. Fields are final and assigned once in the private constructor,
 * which only bind calls.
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

public final class DialogEditProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatButton dialogCancelBtn;

  @NonNull
  public final EditText dialogCity;

  @NonNull
  public final EditText dialogEmailid;

  @NonNull
  public final EditText dialogFullname;

  @NonNull
  public final EditText dialogMobilenumber;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final AppCompatButton dialogUpdateBtn;

  /**
   * Refers to the same NestedScrollView as rootView, taken from the cast root in bind, so
   * getRoot() and scroll are interchangeable.
   */
  @NonNull
  public final NestedScrollView scroll;

  /**
   * Reached only from bind after all eight lookups succeed; rootView and scroll receive the same
   * reference.
   */
  private DialogEditProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnClose, @NonNull AppCompatButton dialogCancelBtn,
      @NonNull EditText dialogCity, @NonNull EditText dialogEmailid,
      @NonNull EditText dialogFullname, @NonNull EditText dialogMobilenumber,
      @NonNull TextView dialogTitle, @NonNull AppCompatButton dialogUpdateBtn,
      @NonNull NestedScrollView scroll) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogCity = dialogCity;
    this.dialogEmailid = dialogEmailid;
    this.dialogFullname = dialogFullname;
    this.dialogMobilenumber = dialogMobilenumber;
    this.dialogTitle = dialogTitle;
    this.dialogUpdateBtn = dialogUpdateBtn;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's root; the manual addView afterward
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Eight lookups run btn_close, dialog_cancel_btn, dialog_city, dialog_emailid,
      // dialog_fullname, dialog_mobilenumber, dialog_title, dialog_update_btn; a layout missing
      // only the update button passes seven checks and reports dialog_update_btn.
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_btn;
      AppCompatButton dialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_city;
      EditText dialogCity = ViewBindings.findChildViewById(rootView, id);
      if (dialogCity == null) {
        break missingId;
      }

      id = R.id.dialog_emailid;
      EditText dialogEmailid = ViewBindings.findChildViewById(rootView, id);
      if (dialogEmailid == null) {
        break missingId;
      }

      id = R.id.dialog_fullname;
      EditText dialogFullname = ViewBindings.findChildViewById(rootView, id);
      if (dialogFullname == null) {
        break missingId;
      }

      id = R.id.dialog_mobilenumber;
      EditText dialogMobilenumber = ViewBindings.findChildViewById(rootView, id);
      if (dialogMobilenumber == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_update_btn;
      AppCompatButton dialogUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateBtn == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here, after all eight
      // children were found.
      NestedScrollView scroll = (NestedScrollView) rootView;

      return new DialogEditProfileBinding((NestedScrollView) rootView, btnClose, dialogCancelBtn,
          dialogCity, dialogEmailid, dialogFullname, dialogMobilenumber, dialogTitle,
          dialogUpdateBtn, scroll);
    }
    // The message names the first missing entry, such as one ending in id/dialog_mobilenumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

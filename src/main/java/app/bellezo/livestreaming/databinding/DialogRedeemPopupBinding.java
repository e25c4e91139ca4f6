/*
 * Binds the dialog_redeem_popup layout: a CardView root holding three EditText inputs, a cancel
 * LinearLayout and the redeemb button. inflate builds the tree and passes its root to bind. bind
 * looks up the five child views by ID and either returns a binding with all of them set or throws,
 * naming the first ID that is absent.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class DialogRedeemPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText accountNumber;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final EditText holderName;

  @NonNull
  public final EditText ifscCode;

  @NonNull
  public final AppCompatButton redeemb;

  /**
   * Only bind calls this, and only after all five lookups have succeeded.
   */
  private DialogRedeemPopupBinding(@NonNull CardView rootView, @NonNull EditText accountNumber,
      @NonNull LinearLayout cancel, @NonNull EditText holderName, @NonNull EditText ifscCode,
      @NonNull AppCompatButton redeemb) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.cancel = cancel;
    this.holderName = holderName;
    this.ifscCode = ifscCode;
    this.redeemb = redeemb;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedeemPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedeemPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, and parent only supplies
    // layout params. If attachToParent is true, parent must not be null, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.dialog_redeem_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedeemPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order account_number, cancel, holder_name, ifsc_code, redeemb, and the
    // first miss ends the block. Example: if only redeemb is missing, all five lookups run and id
    // is R.id.redeemb when the exception is built.
    missingId: {
      id = R.id.account_number;
      EditText accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.cancel;
      LinearLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.holder_name;
      EditText holderName = ViewBindings.findChildViewById(rootView, id);
      if (holderName == null) {
        break missingId;
      }

      id = R.id.ifsc_code;
      EditText ifscCode = ViewBindings.findChildViewById(rootView, id);
      if (ifscCode == null) {
        break missingId;
      }

      id = R.id.redeemb;
      AppCompatButton redeemb = ViewBindings.findChildViewById(rootView, id);
      if (redeemb == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a CardView.
      return new DialogRedeemPopupBinding((CardView) rootView, accountNumber, cancel, holderName,
          ifscCode, redeemb);
    }
    // The resource name is used so the message shows the entry name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

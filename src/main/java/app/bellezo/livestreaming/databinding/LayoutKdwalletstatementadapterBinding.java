/*
 * Binds a list-item layout rooted in a MaterialCardView that shows one transaction. It has text
 * views for date, title, amount, ID, status and type, plus an icon image inside a CardView
 * container. Both inflate overloads end in bind, which looks up the eight children under the given
 * root in field order and constructs the binding only when every one is present. A single failed
 * lookup aborts the rest and becomes a NullPointerException carrying the missing ID's resource
 * name.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.google.android.material.card.MaterialCardView;

public final class LayoutKdwalletstatementadapterBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final CardView iconContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txnAmount;

  @NonNull
  public final ImageView txnIcon;

  @NonNull
  public final TextView txnId;

  @NonNull
  public final TextView txnStatus;

  @NonNull
  public final TextView txnType;

  private LayoutKdwalletstatementadapterBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView date, @NonNull CardView iconContainer, @NonNull TextView title,
      @NonNull TextView txnAmount, @NonNull ImageView txnIcon, @NonNull TextView txnId,
      @NonNull TextView txnStatus, @NonNull TextView txnType) {
    this.rootView = rootView;
    this.date = date;
    this.iconContainer = iconContainer;
    this.title = title;
    this.txnAmount = txnAmount;
    this.txnIcon = txnIcon;
    this.txnId = txnId;
    this.txnStatus = txnStatus;
    this.txnType = txnType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKdwalletstatementadapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKdwalletstatementadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false gives the root the parent's layout params
    // without adding it. Only a true attachToParent adds it, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_kdwalletstatementadapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKdwalletstatementadapterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The lookup result is assigned to a CardView local, so a view with this ID must be a
      // CardView or a subclass; a view of another class throws ClassCastException instead of
      // counting as missing.
      id = R.id.iconContainer;
      CardView iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txn_amount;
      TextView txnAmount = ViewBindings.findChildViewById(rootView, id);
      if (txnAmount == null) {
        break missingId;
      }

      id = R.id.txnIcon;
      ImageView txnIcon = ViewBindings.findChildViewById(rootView, id);
      if (txnIcon == null) {
        break missingId;
      }

      id = R.id.txn_id;
      TextView txnId = ViewBindings.findChildViewById(rootView, id);
      if (txnId == null) {
        break missingId;
      }

      id = R.id.txn_status;
      TextView txnStatus = ViewBindings.findChildViewById(rootView, id);
      if (txnStatus == null) {
        break missingId;
      }

      id = R.id.txn_type;
      TextView txnType = ViewBindings.findChildViewById(rootView, id);
      if (txnType == null) {
        break missingId;
      }

      // The root cast to MaterialCardView means bind accepts only a view of that type, and the
      // cast happens after all eight child checks have passed.
      return new LayoutKdwalletstatementadapterBinding((MaterialCardView) rootView, date,
          iconContainer, title, txnAmount, txnIcon, txnId, txnStatus, txnType);
    }
    // id holds whichever of the eight IDs was being checked at the break. For example, it is
    // txn_amount when date, iconContainer and title were found but txn_amount was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

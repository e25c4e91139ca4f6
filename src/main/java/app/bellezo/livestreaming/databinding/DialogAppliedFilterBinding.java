/*
 * Binds the dialog_applied_filter layout, whose top view is a CardView, to four typed children:
 * two LinearLayouts, an AppCompatButton and a title TextView. The one-argument inflate forwards a
 * null parent to the three-argument form, which inflates without attaching, optionally adds the
 * root to the parent, and hands it to bind. bind looks each ID up in a fixed order and throws on
 * the first one it cannot find, so a returned binding has every field set.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class DialogAppliedFilterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final LinearLayout optionPannelId;

  @NonNull
  public final TextView title;

  private DialogAppliedFilterBinding(@NonNull CardView rootView, @NonNull LinearLayout cancel,
      @NonNull AppCompatButton ok, @NonNull LinearLayout optionPannelId, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
    this.optionPannelId = optionPannelId;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppliedFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root comes back detached, and the caller must place it in a dialog or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppliedFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_applied_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppliedFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run cancel, ok, optionPannelId, title; if both cancel and title are absent, only
      // cancel is reported because the first miss leaves the block.
      id = R.id.cancel;
      LinearLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.optionPannelId;
      LinearLayout optionPannelId = ViewBindings.findChildViewById(rootView, id);
      if (optionPannelId == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast rather than found by ID, so a root view that is not a CardView throws
      // ClassCastException here, after all four children were found.
      return new DialogAppliedFilterBinding((CardView) rootView, cancel, ok, optionPannelId, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the diaog_password_info layout, a CardView root holding a cancel LinearLayout, an ok
 * AppCompatButton and a title TextView. inflate builds the view tree and passes it to bind. bind
 * finds the three child views by ID and either returns the binding or throws, naming the first
 * missing ID.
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

public final class DiaogPasswordInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after all three lookups succeed.
   */
  private DiaogPasswordInfoBinding(@NonNull CardView rootView, @NonNull LinearLayout cancel,
      @NonNull AppCompatButton ok, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaogPasswordInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaogPasswordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the CardView root itself; parent, if given, only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.diaog_password_info, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaogPasswordInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go cancel, ok, title; the first miss breaks out with id holding that ID. Example: if
    // ok is absent, cancel resolves and the break leaves id equal to R.id.ok, so title is never
    // searched.
    missingId: {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a CardView.
      return new DiaogPasswordInfoBinding((CardView) rootView, cancel, ok, title);
    }
    // Converts the numeric ID to its resource entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a layout whose root view is itself a TextView button, so the binding exposes that single
 * view twice: through getRoot and as btnAskDoubt. bind checks for null and casts; there is no
 * child search.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.bellezo.livestreaming.R;

/**
 * @noinspection ALL
 */
public final class MenuButtonDoubtSimpleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView btnAskDoubt;

  private MenuButtonDoubtSimpleBinding(@NonNull TextView rootView, @NonNull TextView btnAskDoubt) {
    this.rootView = rootView;
    this.btnAskDoubt = btnAskDoubt;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuButtonDoubtSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuButtonDoubtSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_button_doubt_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuButtonDoubtSimpleBinding bind(@NonNull View rootView) {
    // This is the only check made, since no child view is looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // btnAskDoubt is the root itself, not a child; both fields point to one object, so changes
    // made through either show in both.
    TextView btnAskDoubt = (TextView) rootView;

    return new MenuButtonDoubtSimpleBinding((TextView) rootView, btnAskDoubt);
  }
}

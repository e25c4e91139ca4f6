/*
 * Wraps the navigation header: a LinearLayout root with a ShapeableImageView and four TextViews
 * named tvApplbl, tvEmail, tvName and tvVersion. inflate builds the header, and bind finds each
 * child and throws with the first missing id's name, so an instance exists only when all five were
 * found.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * @noinspection ALL
 */
public final class NavHeaderMain2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the Material ShapeableImageView, so a plain ImageView under imgCompLogo makes the
   * lookup assignment throw ClassCastException.
   */
  @NonNull
  public final ShapeableImageView imgCompLogo;

  @NonNull
  public final TextView tvApplbl;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersion;

  private NavHeaderMain2Binding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imgCompLogo, @NonNull TextView tvApplbl,
      @NonNull TextView tvEmail, @NonNull TextView tvName, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.imgCompLogo = imgCompLogo;
    this.tvApplbl = tvApplbl;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params during inflation; attachToParent true then
    // adds the header through addView and needs parent non-null.
    View root = inflater.inflate(R.layout.nav_header_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMain2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Checks go imgCompLogo, tvApplbl, tvEmail, tvName, tvVersion; a header missing both tvName
    // and tvVersion reports tvName, since the block is left before tvVersion is sought.
    missingId: {
      id = R.id.imgCompLogo;
      ShapeableImageView imgCompLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgCompLogo == null) {
        break missingId;
      }

      id = R.id.tvApplbl;
      TextView tvApplbl = ViewBindings.findChildViewById(rootView, id);
      if (tvApplbl == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new NavHeaderMain2Binding((LinearLayout) rootView, imgCompLogo, tvApplbl, tvEmail,
          tvName, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

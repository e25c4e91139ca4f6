/*
 * Binds fragment_slider_item, a LinearLayout holding an image, two texts and itself as the
 * mainContent field. inflate builds the tree and passes it to bind, and bind can also wrap an
 * existing tree. bind finds the image and two texts by id and throws NullPointerException naming
 * the first absent one.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class FragmentSliderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView textView;

  private FragmentSliderItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout mainContent, @NonNull TextView skip, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.mainContent = mainContent;
    this.skip = skip;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned. When attachToParent is true the root
    // is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_slider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSliderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root itself is mainContent, so it is taken by cast instead of an id lookup and leaves
      // id unchanged. A root that is not a LinearLayout throws ClassCastException here, before
      // skip is looked up.
      LinearLayout mainContent = (LinearLayout) rootView;

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mainContent, so the two fields
      // always point to the same view.
      return new FragmentSliderItemBinding((LinearLayout) rootView, imageView, mainContent, skip,
          textView);
    }
    // Only a break reaches this line, so id is imageView, skip or textView, whichever lookup first
    // came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_live_class_player layout to typed references under a FrameLayout root. Either
 * inflate overload inflates the layout and passes the root to bind. bind looks up seven child
 * views by id and reuses the root itself as rootContainer, so the fields and getRoot() share one
 * object. A missing view stops binding with a NullPointerException that names its id.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * All fields are final and set once from bind, so a binding is tied to the single tree it was
 * bound from.
 */
public final class ActivityLiveClassPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnRaiseHand;

  @NonNull
  public final FrameLayout doubtChatContainer;

  @NonNull
  public final TextView lecture;

  @NonNull
  public final LinearLayout otherViews;

  /**
   * Unlike the other fields, this is not a child lookup; it holds the same FrameLayout as
   * rootView.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final WebView webViewDoubts;

  @NonNull
  public final WebView webViewDoubtsFloating;

  @NonNull
  public final YouTubePlayerView youTubePlayerView;

  private ActivityLiveClassPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnRaiseHand, @NonNull FrameLayout doubtChatContainer,
      @NonNull TextView lecture, @NonNull LinearLayout otherViews,
      @NonNull FrameLayout rootContainer, @NonNull WebView webViewDoubts,
      @NonNull WebView webViewDoubtsFloating, @NonNull YouTubePlayerView youTubePlayerView) {
    this.rootView = rootView;
    this.btnRaiseHand = btnRaiseHand;
    this.doubtChatContainer = doubtChatContainer;
    this.lecture = lecture;
    this.otherViews = otherViews;
    this.rootContainer = rootContainer;
    this.webViewDoubts = webViewDoubts;
    this.webViewDoubtsFloating = webViewDoubtsFloating;
    this.youTubePlayerView = youTubePlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveClassPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveClassPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the parent to the inflater only for LayoutParams; attaching is left to addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_class_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveClassPlayerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing view.
    int id;
    // Each lookup sets id first, so breaking out leaves id on the view that could not be found,
    // for example R.id.lecture if only that view is absent.
    missingId: {
      id = R.id.btnRaiseHand;
      Button btnRaiseHand = ViewBindings.findChildViewById(rootView, id);
      if (btnRaiseHand == null) {
        break missingId;
      }

      id = R.id.doubtChatContainer;
      FrameLayout doubtChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (doubtChatContainer == null) {
        break missingId;
      }

      id = R.id.lecture;
      TextView lecture = ViewBindings.findChildViewById(rootView, id);
      if (lecture == null) {
        break missingId;
      }

      // The resource id is other_views while the field is otherViews; the lookup uses the resource
      // name.
      id = R.id.other_views;
      LinearLayout otherViews = ViewBindings.findChildViewById(rootView, id);
      if (otherViews == null) {
        break missingId;
      }

      // The root is cast here, before webViewDoubts and the other lookups after it, so a
      // non-FrameLayout root throws ClassCastException even if those views exist.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.webViewDoubts;
      WebView webViewDoubts = ViewBindings.findChildViewById(rootView, id);
      if (webViewDoubts == null) {
        break missingId;
      }

      id = R.id.webViewDoubtsFloating;
      WebView webViewDoubtsFloating = ViewBindings.findChildViewById(rootView, id);
      if (webViewDoubtsFloating == null) {
        break missingId;
      }

      id = R.id.youTubePlayerView;
      YouTubePlayerView youTubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youTubePlayerView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; rootView is passed twice, once as the root
      // and once as rootContainer.
      return new ActivityLiveClassPlayerBinding((FrameLayout) rootView, btnRaiseHand,
          doubtChatContainer, lecture, otherViews, rootContainer, webViewDoubts,
          webViewDoubtsFloating, youTubePlayerView);
    }
    // Resolves the id left by the break into a name such as app.bellezo.livestreaming:id/lecture
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

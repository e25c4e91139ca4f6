/*
 * Holds typed references to the back button and the YouTube player view of the demo layout, whose
 * top view is a FrameLayout. Both inflate overloads end in bind, which looks up each required
 * child by ID and either builds the binding or throws a NullPointerException naming the first view
 * it could not find.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class DemoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final YouTubePlayerView youtubeView;

  private DemoBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack,
      @NonNull YouTubePlayerView youtubeView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.youtubeView = youtubeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can size the root against it; attaching is done by
    // hand below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.youtube_view;
      YouTubePlayerView youtubeView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeView == null) {
        break missingId;
      }

      // rootView is cast, not looked up, so a layout whose top view is not a FrameLayout throws
      // ClassCastException here, after both children were found.
      return new DemoBinding((FrameLayout) rootView, btnBack, youtubeView);
    }
    // getResourceName gives the package:type/entry form, so an absent back button is reported by a
    // name ending in id/btnBack rather than by the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the 25 views of the short video player layout, from its top bar and
 * channel row to the like, dislike, comment and share controls and a WebView. inflate builds
 * R.layout.activity_short_video_player and passes the root to bind. bind resolves every id in a
 * fixed sequence and only then calls the private constructor, so an instance either holds all 25
 * views or is never created. The root must be a ConstraintLayout, and the first absent id aborts
 * binding with a NullPointerException that names it.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityShortVideoPlayerBinding implements ViewBinding {
/**
 * bind casts the root it receives to ConstraintLayout, so a layout with another top-level type
 * fails there with a ClassCastException.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final LinearLayout actionButtons;

@NonNull
public final ImageView btnBack;

/**
 * btnComment, btnDislike, btnLike and btnShare are LinearLayouts, not buttons; the icons and
 * counts shown for these actions have their own fields, such as imgLike and tvLikeCount, and are
 * changed through those fields rather than through these containers.
 */
@NonNull
public final LinearLayout btnComment;

@NonNull
public final LinearLayout btnDislike;

@NonNull
public final LinearLayout btnLike;

@NonNull
public final ImageView btnMenu;

@NonNull
public final LinearLayout btnShare;

/**
 * btnSubscribe is the only Button among the controls; btnBack and btnMenu are plain ImageViews.
 */
@NonNull
public final AppCompatButton btnSubscribe;

/**
 * CircleImageView extends ImageView, so images are set on it the same way as on any ImageView.
 */
@NonNull
public final CircleImageView channelAvatar;

@NonNull
public final LinearLayout channelInfo;

@NonNull
public final ImageView imgComment;

@NonNull
public final ImageView imgDislike;

@NonNull
public final ImageView imgLike;

@NonNull
public final ImageView imgShare;

@NonNull
public final ProgressBar progressBar;

@NonNull
public final LinearLayout topBar;

@NonNull
public final TextView tvChannelName;

@NonNull
public final TextView tvCommentCount;

@NonNull
public final TextView tvDescription;

@NonNull
public final TextView tvDislikeCount;

@NonNull
public final TextView tvLikeCount;

@NonNull
public final TextView tvShareText;

@NonNull
public final TextView tvTitle;

@NonNull
public final LinearLayout videoInfoSection;

/**
 * bind only finds this WebView; it loads nothing and changes none of its settings.
 */
@NonNull
public final WebView webView;

/**
 * Parameters follow the order in which bind looks the views up, and the argument list in bind must
 * match it. Neighbouring parameters often share a type, such as imgComment, imgDislike, imgLike
 * and imgShare, so a swap would still compile and wire the wrong view to a field.
 */
private ActivityShortVideoPlayerBinding(@NonNull ConstraintLayout rootView,
    @NonNull LinearLayout actionButtons, @NonNull ImageView btnBack,
    @NonNull LinearLayout btnComment, @NonNull LinearLayout btnDislike,
    @NonNull LinearLayout btnLike, @NonNull ImageView btnMenu, @NonNull LinearLayout btnShare,
    @NonNull AppCompatButton btnSubscribe, @NonNull CircleImageView channelAvatar,
    @NonNull LinearLayout channelInfo, @NonNull ImageView imgComment,
    @NonNull ImageView imgDislike, @NonNull ImageView imgLike, @NonNull ImageView imgShare,
    @NonNull ProgressBar progressBar, @NonNull LinearLayout topBar,
    @NonNull TextView tvChannelName, @NonNull TextView tvCommentCount,
    @NonNull TextView tvDescription, @NonNull TextView tvDislikeCount,
    @NonNull TextView tvLikeCount, @NonNull TextView tvShareText, @NonNull TextView tvTitle,
    @NonNull LinearLayout videoInfoSection, @NonNull WebView webView) {
  this.rootView = rootView;
  this.actionButtons = actionButtons;
  this.btnBack = btnBack;
  this.btnComment = btnComment;
  this.btnDislike = btnDislike;
  this.btnLike = btnLike;
  this.btnMenu = btnMenu;
  this.btnShare = btnShare;
  this.btnSubscribe = btnSubscribe;
  this.channelAvatar = channelAvatar;
  this.channelInfo = channelInfo;
  this.imgComment = imgComment;
  this.imgDislike = imgDislike;
  this.imgLike = imgLike;
  this.imgShare = imgShare;
  this.progressBar = progressBar;
  this.topBar = topBar;
  this.tvChannelName = tvChannelName;
  this.tvCommentCount = tvCommentCount;
  this.tvDescription = tvDescription;
  this.tvDislikeCount = tvDislikeCount;
  this.tvLikeCount = tvLikeCount;
  this.tvShareText = tvShareText;
  this.tvTitle = tvTitle;
  this.videoInfoSection = videoInfoSection;
  this.webView = webView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  // Returns the same view that was passed to bind, typed as ConstraintLayout rather than the plain
  // View of the interface.
  return rootView;
}

@NonNull
public static ActivityShortVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
  // A null parent leaves the root detached and without layout params from a parent.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityShortVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attach stays false so the inflater returns the layout root itself; the parent only provides
  // layout params, and attaching happens separately below.
  View root = inflater.inflate(R.layout.activity_short_video_player, parent, false);
  if (attachToParent) {
    // attachToParent set to true needs a non-null parent.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityShortVideoPlayerBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  // This is done to optimize the compiled bytecode for size and performance.
  int id;
  // Each step stores its id before the search, so a break leaves id on the first missing view in
  // this order; with both btnLike and webView absent, only btnLike is reported.
  missingId: {
    id = R.id.actionButtons;
    LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
    if (actionButtons == null) {
      break missingId;
    }

    id = R.id.btnBack;
    ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
    if (btnBack == null) {
      break missingId;
    }

    id = R.id.btnComment;
    LinearLayout btnComment = ViewBindings.findChildViewById(rootView, id);
    if (btnComment == null) {
      break missingId;
    }

    id = R.id.btnDislike;
    LinearLayout btnDislike = ViewBindings.findChildViewById(rootView, id);
    if (btnDislike == null) {
      break missingId;
    }

    id = R.id.btnLike;
    LinearLayout btnLike = ViewBindings.findChildViewById(rootView, id);
    if (btnLike == null) {
      break missingId;
    }

    id = R.id.btnMenu;
    ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
    if (btnMenu == null) {
      break missingId;
    }

    id = R.id.btnShare;
    LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
    if (btnShare == null) {
      break missingId;
    }

    id = R.id.btnSubscribe;
    AppCompatButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
    if (btnSubscribe == null) {
      break missingId;
    }

    id = R.id.channelAvatar;
    CircleImageView channelAvatar = ViewBindings.findChildViewById(rootView, id);
    if (channelAvatar == null) {
      break missingId;
    }

    id = R.id.channelInfo;
    LinearLayout channelInfo = ViewBindings.findChildViewById(rootView, id);
    if (channelInfo == null) {
      break missingId;
    }

    id = R.id.imgComment;
    ImageView imgComment = ViewBindings.findChildViewById(rootView, id);
    if (imgComment == null) {
      break missingId;
    }

    id = R.id.imgDislike;
    ImageView imgDislike = ViewBindings.findChildViewById(rootView, id);
    if (imgDislike == null) {
      break missingId;
    }

    id = R.id.imgLike;
    ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
    if (imgLike == null) {
      break missingId;
    }

    id = R.id.imgShare;
    ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
    if (imgShare == null) {
      break missingId;
    }

    id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      break missingId;
    }

    id = R.id.topBar;
    LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
    if (topBar == null) {
      break missingId;
    }

    id = R.id.tvChannelName;
    TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
    if (tvChannelName == null) {
      break missingId;
    }

    id = R.id.tvCommentCount;
    TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
    if (tvCommentCount == null) {
      break missingId;
    }

    id = R.id.tvDescription;
    TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
    if (tvDescription == null) {
      break missingId;
    }

    id = R.id.tvDislikeCount;
    TextView tvDislikeCount = ViewBindings.findChildViewById(rootView, id);
    if (tvDislikeCount == null) {
      break missingId;
    }

    id = R.id.tvLikeCount;
    TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
    if (tvLikeCount == null) {
      break missingId;
    }

    id = R.id.tvShareText;
    TextView tvShareText = ViewBindings.findChildViewById(rootView, id);
    if (tvShareText == null) {
      break missingId;
    }

    id = R.id.tvTitle;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      break missingId;
    }

    id = R.id.videoInfoSection;
    LinearLayout videoInfoSection = ViewBindings.findChildViewById(rootView, id);
    if (videoInfoSection == null) {
      break missingId;
    }

    id = R.id.webView;
    WebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView == null) {
      break missingId;
    }

    // Reached only after all 25 lookups succeed; the argument order must mirror the constructor's
    // parameter list.
    return new ActivityShortVideoPlayerBinding((ConstraintLayout) rootView, actionButtons, btnBack,
        btnComment, btnDislike, btnLike, btnMenu, btnShare, btnSubscribe, channelAvatar,
        channelInfo, imgComment, imgDislike, imgLike, imgShare, progressBar, topBar,
        tvChannelName, tvCommentCount, tvDescription, tvDislikeCount, tvLikeCount, tvShareText,
        tvTitle, videoInfoSection, webView);
  }
  // getResourceName yields "package:type/entry", so a missing web view reads "Missing required
  // view with ID: app.bellezo.livestreaming:id/webView".
  String missingId = rootView.getResources().getResourceName(id);
  // Thrown before any binding object exists, so callers never receive a partly bound instance.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

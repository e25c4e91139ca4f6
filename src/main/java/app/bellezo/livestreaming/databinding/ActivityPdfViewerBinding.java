/*
 * Binds activity_pdf_viewer to typed view fields. Callers get an instance from inflate, which
 * inflates the layout and delegates to bind, or from bind directly on an existing view tree. bind
 * looks up each required view by id and throws a NullPointerException naming the first id it
 * cannot find. Otherwise it fills the final fields once, and they never change afterwards.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

/**
 * View binding for activity_pdf_viewer: the toolbar, the scroll view that holds the rendered
 * pages, the page counter and the single-page controls.
 */
public final class ActivityPdfViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout navigationControls;

  @NonNull
  public final TextView pageInfo;

  @NonNull
  public final ImageView pdfImageView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPdfViewerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout navigationControls, @NonNull TextView pageInfo,
      @NonNull ImageView pdfImageView, @NonNull ScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.navigationControls = navigationControls;
    this.pageInfo = pageInfo;
    this.pdfImageView = pdfImageView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so that LayoutInflater returns the
    // layout's own root rather than parent, while parent still supplies layout params. Passing
    // attachToParent true therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id holds the first
    // missing view. For example, if navigationControls was found but pageInfo was not, id is
    // R.id.pageInfo.
    missingId: {
      id = R.id.navigationControls;
      LinearLayout navigationControls = ViewBindings.findChildViewById(rootView, id);
      if (navigationControls == null) {
        break missingId;
      }

      id = R.id.pageInfo;
      TextView pageInfo = ViewBindings.findChildViewById(rootView, id);
      if (pageInfo == null) {
        break missingId;
      }

      id = R.id.pdfImageView;
      ImageView pdfImageView = ViewBindings.findChildViewById(rootView, id);
      if (pdfImageView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, matching the layout's root; any other type fails this
      // cast.
      return new ActivityPdfViewerBinding((LinearLayout) rootView, navigationControls, pageInfo,
          pdfImageView, scrollView, toolbar);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the activity_web_view layout and keeps typed references to its three required
 * views: the category and pdfs RecyclerViews and a WebView, all under a CoordinatorLayout root.
 * Both inflate overloads end in bind. bind looks each view up by ID and either builds the holder
 * or throws naming the first absent ID, so every field is non-null once an instance exists.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView category;

  @NonNull
  public final RecyclerView pdfs;

  @NonNull
  public final WebView webView;

  private ActivityWebViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView category, @NonNull RecyclerView pdfs, @NonNull WebView webView) {
    this.rootView = rootView;
    this.category = category;
    this.pdfs = pdfs;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root is built without a parent's layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach argument is always false, and the view is added by hand below, so
    // passing attachToParent true with a null parent fails in addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out so its ID is reported.
    int id;
    missingId: {
      id = R.id.category;
      RecyclerView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.pdfs;
      RecyclerView pdfs = ViewBindings.findChildViewById(rootView, id);
      if (pdfs == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CoordinatorLayout; any other root
      // throws ClassCastException here.
      return new ActivityWebViewBinding((CoordinatorLayout) rootView, category, pdfs, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if category is found but pdfs is not, webView is never searched and the message
    // ends with the resource name of pdfs, in the form package:id/pdfs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

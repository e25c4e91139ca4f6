/*
 * Binds the mediacenter_activity layout, rooted in a CoordinatorLayout, to ten typed views: a
 * content list, a type label, three buttons, a web view, a filter container, two spinners and a
 * toolbar. inflate builds the tree and delegates to bind, which resolves the ten ids one by one
 * and constructs the binding only if all are present. Callers then reach every view through
 * non-null public fields instead of repeated id lookups.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class MediacenterActivityBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which returns this same instance on each call.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final TextView contentType;

  @NonNull
  public final AppCompatButton dailyBooster;

  @NonNull
  public final WebView dailyboosterwebview;

  @NonNull
  public final LinearLayout filter;

  @NonNull
  public final AppCompatButton noRecordfound;

  @NonNull
  public final AppCompatButton pdfBank;

  @NonNull
  public final Spinner subject;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Spinner topic;

  /**
   * Arguments arrive in the same order bind looks them up; all are non-null, because bind leaves
   * before construction otherwise.
   */
  private MediacenterActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView contentList, @NonNull TextView contentType,
      @NonNull AppCompatButton dailyBooster, @NonNull WebView dailyboosterwebview,
      @NonNull LinearLayout filter, @NonNull AppCompatButton noRecordfound,
      @NonNull AppCompatButton pdfBank, @NonNull Spinner subject, @NonNull Toolbar toolbar,
      @NonNull Spinner topic) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.contentType = contentType;
    this.dailyBooster = dailyBooster;
    this.dailyboosterwebview = dailyboosterwebview;
    this.filter = filter;
    this.noRecordfound = noRecordfound;
    this.pdfBank = pdfBank;
    this.subject = subject;
    this.toolbar = toolbar;
    this.topic = topic;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediacenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediacenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets its layout parameters apply to the root. Attaching is left
    // to the explicit addView below, so the returned view stays the layout root.
    View root = inflater.inflate(R.layout.mediacenter_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediacenterActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks here with id set to the failing one. With ten views checked in
    // order, a layout missing both subject and topic reports only subject, since lookups stop at
    // the first miss.
    missingId: {
      id = R.id.content_list;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.contentType;
      TextView contentType = ViewBindings.findChildViewById(rootView, id);
      if (contentType == null) {
        break missingId;
      }

      id = R.id.dailyBooster;
      AppCompatButton dailyBooster = ViewBindings.findChildViewById(rootView, id);
      if (dailyBooster == null) {
        break missingId;
      }

      id = R.id.dailyboosterwebview;
      // The WebView is only located here; this binding loads no page and applies no settings to
      // it.
      WebView dailyboosterwebview = ViewBindings.findChildViewById(rootView, id);
      if (dailyboosterwebview == null) {
        break missingId;
      }

      id = R.id.filter;
      LinearLayout filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.noRecordfound;
      AppCompatButton noRecordfound = ViewBindings.findChildViewById(rootView, id);
      if (noRecordfound == null) {
        break missingId;
      }

      id = R.id.pdfBank;
      AppCompatButton pdfBank = ViewBindings.findChildViewById(rootView, id);
      if (pdfBank == null) {
        break missingId;
      }

      id = R.id.subject;
      Spinner subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topic;
      Spinner topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      // The root cast is the last step, after all ten lookups succeed; a root that is not a
      // CoordinatorLayout throws ClassCastException rather than the missing-view error.
      return new MediacenterActivityBinding((CoordinatorLayout) rootView, contentList, contentType,
          dailyBooster, dailyboosterwebview, filter, noRecordfound, pdfBank, subject, toolbar,
          topic);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; the exception type is NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the downloadvideo_activity layout, holding its CoordinatorLayout root, an error text and
 * five parallel numbered sets of views as final fields. The sets are delete images, selection
 * images, texts, titles and lists, numbered 1 to 5, plus one unnumbered list. inflate builds the
 * tree and passes it to bind, and callers that already have the tree call bind directly. bind
 * checks all 27 ids in a fixed order and throws on the first one that is absent, so a binding
 * object always holds every view.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class DownloadvideoActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * First of the numbered sets. Each field is found by the id with the same number, so
   * deleteimage3 comes from R.id.deleteimage3 and videoList3 from R.id.video_list3. Keeping the
   * numbers aligned across sets means slot n of each set refers to ids ending in n.
   */
  @NonNull
  public final ImageView deleteimage1;

  @NonNull
  public final ImageView deleteimage2;

  @NonNull
  public final ImageView deleteimage3;

  @NonNull
  public final ImageView deleteimage4;

  @NonNull
  public final ImageView deleteimage5;

  /**
   * The only view outside the numbered sets besides videoList. It is looked up between the delete
   * images and the selection images.
   */
  @NonNull
  public final TextView errormsg;

  @NonNull
  public final ImageView selectionimage1;

  @NonNull
  public final ImageView selectionimage2;

  @NonNull
  public final ImageView selectionimage3;

  @NonNull
  public final ImageView selectionimage4;

  @NonNull
  public final ImageView selectionimage5;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  /**
   * Found by R.id.video_list, an id separate from video_list1 through video_list5, so it is not
   * part of the numbered run.
   */
  @NonNull
  public final LinearLayout videoList;

  @NonNull
  public final LinearLayout videoList1;

  @NonNull
  public final LinearLayout videoList2;

  @NonNull
  public final LinearLayout videoList3;

  @NonNull
  public final LinearLayout videoList4;

  @NonNull
  public final LinearLayout videoList5;

  /**
   * All 28 arguments are set once here and never changed. Runs of same-typed parameters (five
   * ImageViews, then ten TextViews, and so on) mean that two swapped arguments at the call in bind
   * still compile, yet put the wrong view in a field. The argument order there must match this
   * list.
   */
  private DownloadvideoActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView deleteimage1, @NonNull ImageView deleteimage2,
      @NonNull ImageView deleteimage3, @NonNull ImageView deleteimage4,
      @NonNull ImageView deleteimage5, @NonNull TextView errormsg,
      @NonNull ImageView selectionimage1, @NonNull ImageView selectionimage2,
      @NonNull ImageView selectionimage3, @NonNull ImageView selectionimage4,
      @NonNull ImageView selectionimage5, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull TextView title4, @NonNull TextView title5, @NonNull LinearLayout videoList,
      @NonNull LinearLayout videoList1, @NonNull LinearLayout videoList2,
      @NonNull LinearLayout videoList3, @NonNull LinearLayout videoList4,
      @NonNull LinearLayout videoList5) {
    this.rootView = rootView;
    this.deleteimage1 = deleteimage1;
    this.deleteimage2 = deleteimage2;
    this.deleteimage3 = deleteimage3;
    this.deleteimage4 = deleteimage4;
    this.deleteimage5 = deleteimage5;
    this.errormsg = errormsg;
    this.selectionimage1 = selectionimage1;
    this.selectionimage2 = selectionimage2;
    this.selectionimage3 = selectionimage3;
    this.selectionimage4 = selectionimage4;
    this.selectionimage5 = selectionimage5;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.videoList = videoList;
    this.videoList1 = videoList1;
    this.videoList2 = videoList2;
    this.videoList3 = videoList3;
    this.videoList4 = videoList4;
    this.videoList5 = videoList5;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadvideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets no parent-derived layout parameters and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadvideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the method returns the layout root itself. When
    // attachToParent is true, the root is added by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.downloadvideo_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadvideoActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order is delete images, error text, selection images, texts, titles, then the
      // six lists. If several ids are absent, only the earliest in that order is reported.
      id = R.id.deleteimage1;
      ImageView deleteimage1 = ViewBindings.findChildViewById(rootView, id);
      if (deleteimage1 == null) {
        break missingId;
      }

      id = R.id.deleteimage2;
      ImageView deleteimage2 = ViewBindings.findChildViewById(rootView, id);
      if (deleteimage2 == null) {
        break missingId;
      }

      id = R.id.deleteimage3;
      ImageView deleteimage3 = ViewBindings.findChildViewById(rootView, id);
      if (deleteimage3 == null) {
        break missingId;
      }

      id = R.id.deleteimage4;
      ImageView deleteimage4 = ViewBindings.findChildViewById(rootView, id);
      if (deleteimage4 == null) {
        break missingId;
      }

      id = R.id.deleteimage5;
      ImageView deleteimage5 = ViewBindings.findChildViewById(rootView, id);
      if (deleteimage5 == null) {
        break missingId;
      }

      id = R.id.errormsg;
      TextView errormsg = ViewBindings.findChildViewById(rootView, id);
      if (errormsg == null) {
        break missingId;
      }

      id = R.id.selectionimage1;
      ImageView selectionimage1 = ViewBindings.findChildViewById(rootView, id);
      if (selectionimage1 == null) {
        break missingId;
      }

      id = R.id.selectionimage2;
      ImageView selectionimage2 = ViewBindings.findChildViewById(rootView, id);
      if (selectionimage2 == null) {
        break missingId;
      }

      id = R.id.selectionimage3;
      ImageView selectionimage3 = ViewBindings.findChildViewById(rootView, id);
      if (selectionimage3 == null) {
        break missingId;
      }

      id = R.id.selectionimage4;
      ImageView selectionimage4 = ViewBindings.findChildViewById(rootView, id);
      if (selectionimage4 == null) {
        break missingId;
      }

      id = R.id.selectionimage5;
      ImageView selectionimage5 = ViewBindings.findChildViewById(rootView, id);
      if (selectionimage5 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title5;
      TextView title5 = ViewBindings.findChildViewById(rootView, id);
      if (title5 == null) {
        break missingId;
      }

      // The unnumbered list is looked up before video_list1 to video_list5, so a layout with all
      // six lists missing reports video_list.
      id = R.id.video_list;
      LinearLayout videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.video_list1;
      LinearLayout videoList1 = ViewBindings.findChildViewById(rootView, id);
      if (videoList1 == null) {
        break missingId;
      }

      id = R.id.video_list2;
      LinearLayout videoList2 = ViewBindings.findChildViewById(rootView, id);
      if (videoList2 == null) {
        break missingId;
      }

      id = R.id.video_list3;
      LinearLayout videoList3 = ViewBindings.findChildViewById(rootView, id);
      if (videoList3 == null) {
        break missingId;
      }

      id = R.id.video_list4;
      LinearLayout videoList4 = ViewBindings.findChildViewById(rootView, id);
      if (videoList4 == null) {
        break missingId;
      }

      id = R.id.video_list5;
      LinearLayout videoList5 = ViewBindings.findChildViewById(rootView, id);
      if (videoList5 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout, or ClassCastException is
      // thrown. Every local here is non-null because each null check above broke out of the block
      // first.
      return new DownloadvideoActivityBinding((CoordinatorLayout) rootView, deleteimage1,
          deleteimage2, deleteimage3, deleteimage4, deleteimage5, errormsg, selectionimage1,
          selectionimage2, selectionimage3, selectionimage4, selectionimage5, text1, text2, text3,
          text4, text5, title1, title2, title3, title4, title5, videoList, videoList1, videoList2,
          videoList3, videoList4, videoList5);
    }
    // id still holds the value from the failed lookup, since no assignment follows a break.
    // getResourceName expands it to package:id/name for the message, for example ending in
    // ":id/selectionimage2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

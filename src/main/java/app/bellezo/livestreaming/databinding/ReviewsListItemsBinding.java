/*
 * Holds typed references to the views of the reviews_list_items layout so a review row can be
 * filled without repeated id lookups. The one-argument inflate delegates to the three-argument
 * one, which inflates the layout and passes its root to bind; callers with an already inflated
 * view can call bind directly. bind looks up the five required children by id and builds the
 * binding only when all are found, otherwise it throws.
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class ReviewsListItemsBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind casts the given view to LinearLayout,
   * so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView comments;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView qualities;

  @NonNull
  public final MaterialRatingBar ratingBar;

  private ReviewsListItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView comments,
      @NonNull ImageView image, @NonNull TextView name, @NonNull TextView qualities,
      @NonNull MaterialRatingBar ratingBar) {
    this.rootView = rootView;
    this.comments = comments;
    this.image = image;
    this.name = name;
    this.qualities = qualities;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewsListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent for layout params
    // without adding the view, so root stays the layout's own top view for bind.
    View root = inflater.inflate(R.layout.reviews_list_items, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsListItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first missing
    // view; e.g. if comments and image resolve but name is null, the exception names R.id.name.
    missingId: {
      id = R.id.comments;
      TextView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.qualities;
      TextView qualities = ViewBindings.findChildViewById(rootView, id);
      if (qualities == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      MaterialRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      return new ReviewsListItemsBinding((LinearLayout) rootView, comments, image, name, qualities,
          ratingBar);
    }
    // Converts the numeric id back to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

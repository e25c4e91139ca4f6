/*
 * Binds the fragment_tab_tests layout, whose root is a LinearLayout, to six required children: a
 * plain View named divider, two TextViews, a LinearLayout and two RecyclerViews. Both inflate
 * overloads funnel into bind. bind checks the children in declaration order and either returns a
 * fully populated instance or throws, naming the first id it could not find.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class FragmentTabTestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final TextView emptyTitle;

  /**
   * Both RecyclerViews are exposed as they are; the binding sets up no adapter, layout manager or
   * visibility, leaving that to the caller.
   */
  @NonNull
  public final RecyclerView packagesRecyclerView;

  @NonNull
  public final RecyclerView testsRecyclerView;

  private FragmentTabTestsBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView emptyMessage, @NonNull LinearLayout emptyStateLayout,
      @NonNull TextView emptyTitle, @NonNull RecyclerView packagesRecyclerView,
      @NonNull RecyclerView testsRecyclerView) {
    this.rootView = rootView;
    this.divider = divider;
    this.emptyMessage = emptyMessage;
    this.emptyStateLayout = emptyStateLayout;
    this.emptyTitle = emptyTitle;
    this.packagesRecyclerView = packagesRecyclerView;
    this.testsRecyclerView = testsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabTestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabTestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but never lets the inflater attach. If attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_tab_tests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabTestsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If, say, divider and emptyTitle are both absent, the block is left at this first check
      // with id still R.id.divider, so only divider is named in the exception.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.emptyTitle;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.packagesRecyclerView;
      RecyclerView packagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (packagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.testsRecyclerView;
      RecyclerView testsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (testsRecyclerView == null) {
        break missingId;
      }

      // When the layout's root is not a LinearLayout, this cast fails with ClassCastException
      // rather than the missing-view exception.
      return new FragmentTabTestsBinding((LinearLayout) rootView, divider, emptyMessage,
          emptyStateLayout, emptyTitle, packagesRecyclerView, testsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

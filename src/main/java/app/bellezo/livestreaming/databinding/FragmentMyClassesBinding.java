/*
 * Binds the fragment_my_classes layout, whose root is a CoordinatorLayout holding three buttons, a
 * header LinearLayout and a FrameLayout. inflate builds the tree and passes it to bind, which
 * resolves the five views in order and throws a NullPointerException naming the first missing one.
 * The result holds typed references and nothing else, so callers attach listeners and fill the
 * container themselves.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class FragmentMyClassesBinding implements ViewBinding {
  /**
   * The root here is a CoordinatorLayout, so getRoot returns that type rather than LinearLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton digitalBooks;

  @NonNull
  public final LinearLayout header;

  /**
   * A bare FrameLayout with no children bound here; anything shown in it is added by other code.
   */
  @NonNull
  public final FrameLayout myBatchContainer;

  @NonNull
  public final AppCompatButton onlineClasses;

  @NonNull
  public final AppCompatButton onlineTests;

  private FragmentMyClassesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton digitalBooks, @NonNull LinearLayout header,
      @NonNull FrameLayout myBatchContainer, @NonNull AppCompatButton onlineClasses,
      @NonNull AppCompatButton onlineTests) {
    this.rootView = rootView;
    this.digitalBooks = digitalBooks;
    this.header = header;
    this.myBatchContainer = myBatchContainer;
    this.onlineClasses = onlineClasses;
    this.onlineTests = onlineTests;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyClassesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyClassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; the attach step below is separate and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_my_classes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyClassesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The layout ids use snake_case and the fields use camelCase: R.id.digital_books becomes
      // digitalBooks, online_tests becomes onlineTests, and renaming an id in the layout changes
      // both.
      id = R.id.digital_books;
      AppCompatButton digitalBooks = ViewBindings.findChildViewById(rootView, id);
      if (digitalBooks == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.my_batch_container;
      FrameLayout myBatchContainer = ViewBindings.findChildViewById(rootView, id);
      if (myBatchContainer == null) {
        break missingId;
      }

      id = R.id.online_classes;
      AppCompatButton onlineClasses = ViewBindings.findChildViewById(rootView, id);
      if (onlineClasses == null) {
        break missingId;
      }

      id = R.id.online_tests;
      AppCompatButton onlineTests = ViewBindings.findChildViewById(rootView, id);
      if (onlineTests == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other type throws
      // ClassCastException.
      return new FragmentMyClassesBinding((CoordinatorLayout) rootView, digitalBooks, header,
          myBatchContainer, onlineClasses, onlineTests);
    }
    // If header were absent, digital_books would have been found first, so the message names
    // header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

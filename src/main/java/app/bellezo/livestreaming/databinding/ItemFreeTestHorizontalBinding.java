/*
 * Holds typed references to the children of the item_free_test_horizontal layout, whose root is a
 * CardView, so each view is looked up only once. Both inflate methods build the view tree and hand
 * its root to bind, and bind also works on a row inflated elsewhere. Bind checks the five required
 * children in a fixed order and throws before building anything if one is absent, so a returned
 * object never holds a null view.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class ItemFreeTestHorizontalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout attemptsLayout;

  @NonNull
  public final LinearLayout freeTag;

  @NonNull
  public final LinearLayout layoutClick;

  @NonNull
  public final TextView testDescription;

  @NonNull
  public final TextView testName;

  private ItemFreeTestHorizontalBinding(@NonNull CardView rootView,
      @NonNull LinearLayout attemptsLayout, @NonNull LinearLayout freeTag,
      @NonNull LinearLayout layoutClick, @NonNull TextView testDescription,
      @NonNull TextView testName) {
    this.rootView = rootView;
    this.attemptsLayout = attemptsLayout;
    this.freeTag = freeTag;
    this.layoutClick = layoutClick;
    this.testDescription = testDescription;
    this.testName = testName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreeTestHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not resolved against any
    // parent, and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeTestHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs; attaching is
    // then done by hand. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_free_test_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeTestHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.attemptsLayout;
      // The typed local casts whatever view carries this id, so a child of the wrong class throws
      // ClassCastException here rather than reaching the missing-id error.
      LinearLayout attemptsLayout = ViewBindings.findChildViewById(rootView, id);
      if (attemptsLayout == null) {
        break missingId;
      }

      id = R.id.freeTag;
      LinearLayout freeTag = ViewBindings.findChildViewById(rootView, id);
      if (freeTag == null) {
        break missingId;
      }

      id = R.id.layoutClick;
      LinearLayout layoutClick = ViewBindings.findChildViewById(rootView, id);
      if (layoutClick == null) {
        break missingId;
      }

      id = R.id.testDescription;
      TextView testDescription = ViewBindings.findChildViewById(rootView, id);
      if (testDescription == null) {
        break missingId;
      }

      id = R.id.testName;
      TextView testName = ViewBindings.findChildViewById(rootView, id);
      if (testName == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a CardView throws
      // ClassCastException.
      return new ItemFreeTestHorizontalBinding((CardView) rootView, attemptsLayout, freeTag,
          layoutClick, testDescription, testName);
    }
    // For example, if only testName is absent, the message reads Missing required view with ID:
    // <package>:id/testName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds typed references to the row_pyp_details_items layout, whose root is a LinearLayout. The
 * children include a download container, an AppCompatButton and several text and image views.
 * inflate inflates the layout and hands its root to bind, which looks up each id in a fixed order
 * and throws a NullPointerException naming the first one missing. layout_2 is filled with the root
 * view itself rather than with a looked-up child.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

/**
 * Instances come only from bind through the private constructor, so every field is non-null once
 * the object exists.
 */
public final class RowPypDetailsItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout downloadLayoutVisibility;

  /**
   * Typed as AppCompatButton here, while RowPypListItemsBinding types the same downloadimage id as
   * an ImageView, so code reusing the id across both rows must not assume one widget type.
   */
  @NonNull
  public final AppCompatButton downloadimage;

  /**
   * Holds the same object as getRoot; bind passes the root in for this field.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView selection;

  @NonNull
  public final ImageView selectionimage;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView tittle;

  @NonNull
  public final TextView type;

  private RowPypDetailsItemsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout downloadLayoutVisibility, @NonNull AppCompatButton downloadimage,
      @NonNull LinearLayout layout, @NonNull TextView selection, @NonNull ImageView selectionimage,
      @NonNull TextView subject, @NonNull TextView tittle, @NonNull TextView type) {
    this.rootView = rootView;
    this.downloadLayoutVisibility = downloadLayoutVisibility;
    this.downloadimage = downloadimage;
    // The layout parameter is stored under the field name layout_2.
    this.layout_2 = layout;
    this.selection = selection;
    this.selectionimage = selectionimage;
    this.subject = subject;
    this.tittle = tittle;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPypDetailsItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPypDetailsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets the layout params type; attachToRoot is false so the inflater returns
    // the row root for bind.
    View root = inflater.inflate(R.layout.row_pyp_details_items, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPypDetailsItemsBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Example: with downloadLayoutVisibility present and subject missing, the checks run through
    // selectionimage, break at subject, and the message names subject.
    missingId: {
      id = R.id.downloadLayoutVisibility;
      LinearLayout downloadLayoutVisibility = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayoutVisibility == null) {
        break missingId;
      }

      id = R.id.downloadimage;
      // If the view at this id is not an AppCompatButton, the generic lookup's result fails with a
      // ClassCastException at this assignment.
      AppCompatButton downloadimage = ViewBindings.findChildViewById(rootView, id);
      if (downloadimage == null) {
        break missingId;
      }

      // Reuses the root with no lookup, so this step never breaks out, but a root that is not a
      // LinearLayout throws a ClassCastException here.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.selection;
      TextView selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      id = R.id.selectionimage;
      ImageView selectionimage = ViewBindings.findChildViewById(rootView, id);
      if (selectionimage == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.tittle;
      TextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new RowPypDetailsItemsBinding((LinearLayout) rootView, downloadLayoutVisibility,
          downloadimage, layout, selection, selectionimage, subject, tittle, type);
    }
    // id still holds the id that was just tried and found missing, because each break comes right
    // after its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

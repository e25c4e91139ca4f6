/*
 * Binds the row_syllabus_list layout: the LinearLayout root plus an AppCompatButton, an ImageView
 * and three TextViews found beneath it. inflate parses the layout, optionally attaches it, then
 * delegates to bind. bind finds children in declaration order, assigns the root to layout_2
 * directly, and builds the holder only when all five lookups succeed. Any null lookup is reported
 * as a NullPointerException carrying that ID's resource name.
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

public final class RowSyllabusListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton downloadimage;

  /**
   * Same view as rootView; no child lookup backs it.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView selection;

  @NonNull
  public final ImageView selectionimage;

  @NonNull
  public final TextView tittle;

  @NonNull
  public final TextView type;

  private RowSyllabusListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton downloadimage, @NonNull LinearLayout layout_2,
      @NonNull TextView selection, @NonNull ImageView selectionimage, @NonNull TextView tittle,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.downloadimage = downloadimage;
    this.layout_2 = layout_2;
    this.selection = selection;
    this.selectionimage = selectionimage;
    this.tittle = tittle;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSyllabusListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSyllabusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_syllabus_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSyllabusListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.downloadimage;
      AppCompatButton downloadimage = ViewBindings.findChildViewById(rootView, id);
      if (downloadimage == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById searches only descendants. A root of a different
      // type throws ClassCastException here, after downloadimage has already been found.
      LinearLayout layout_2 = (LinearLayout) rootView;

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

      return new RowSyllabusListBinding((LinearLayout) rootView, downloadimage, layout_2, selection,
          selectionimage, tittle, type);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

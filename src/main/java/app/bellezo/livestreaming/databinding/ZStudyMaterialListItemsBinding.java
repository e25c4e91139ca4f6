/*
 * Binds the z_study_material_list_items layout, whose root is a LinearLayout, to typed fields.
 * inflate builds the tree and hands the root to bind. bind looks up eight children by id and stops
 * with an exception at the first absent one. layout_2 is not found by id at all: bind takes the
 * root itself for it, so it and getRoot return the same object. When every lookup succeeds, all
 * nine views go to the private constructor.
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

/**
 * This class allows access to all the Views in the {@code z_study_material_list_items.xml} file.
 */
public final class ZStudyMaterialListItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** The name of this view is downloadLayoutVisibility */
  @NonNull
  public final LinearLayout downloadLayoutVisibility;

  @NonNull
  public final ImageView downloadimage;

  /**
   * Same object as the root view; bind assigns it from a cast of rootView rather than an id
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final LinearLayout layoutClick;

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

  /**
   * The layout parameter is stored into layout_2; only bind calls this, with every view already
   * checked non-null.
   */
  private ZStudyMaterialListItemsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout downloadLayoutVisibility, @NonNull ImageView downloadimage,
      @NonNull LinearLayout layout, @NonNull LinearLayout layoutClick, @NonNull TextView selection,
      @NonNull ImageView selectionimage, @NonNull TextView subject, @NonNull TextView tittle,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.downloadLayoutVisibility = downloadLayoutVisibility;
    this.downloadimage = downloadimage;
    this.layout_2 = layout;
    this.layoutClick = layoutClick;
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

  /**
   * No parent is used, so the returned tree is detached and its root layout_ attributes go
   * unresolved.
   */
  @NonNull
  public static ZStudyMaterialListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZStudyMaterialListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; passing parent only resolves
    // its layout parameters.
    View root = inflater.inflate(R.layout.z_study_material_list_items, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZStudyMaterialListItemsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If downloadimage is missing, id equals R.id.downloadimage when the break happens, so the
    // message names it and none of the later ids, from layoutClick on, are looked up.
    missingId: {
      id = R.id.downloadLayoutVisibility;
      LinearLayout downloadLayoutVisibility = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayoutVisibility == null) {
        break missingId;
      }

      id = R.id.downloadimage;
      ImageView downloadimage = ViewBindings.findChildViewById(rootView, id);
      if (downloadimage == null) {
        break missingId;
      }

      // No lookup and no change to id here: the cast of the root supplies layout_2, and it throws
      // ClassCastException, not the missing-view exception, if the root is not a LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.layoutClick;
      LinearLayout layoutClick = ViewBindings.findChildViewById(rootView, id);
      if (layoutClick == null) {
        break missingId;
      }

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

      // rootView is cast again here; by this point the earlier cast has already shown it is a
      // LinearLayout.
      return new ZStudyMaterialListItemsBinding((LinearLayout) rootView, downloadLayoutVisibility,
          downloadimage, layout, layoutClick, selection, selectionimage, subject, tittle, type);
    }
    // Builds the message from the resource name of the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

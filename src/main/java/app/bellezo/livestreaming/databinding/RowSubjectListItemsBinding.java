/*
 * Binds the row_subject_list_items layout to a holder with its LinearLayout root, an inner
 * LinearLayout and a TextView. Both inflate overloads lead to bind, which requires both children
 * and otherwise throws a NullPointerException naming the absent ID.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class RowSubjectListItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.layout, not by an ID matching this field's name. It is a child of rootView,
   * not the root.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView subjectName;

  private RowSubjectListItemsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout_2, @NonNull TextView subjectName) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
    this.subjectName = subjectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSubjectListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSubjectListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and attaching it afterwards with addView requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_subject_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSubjectListItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a missing child the block is left early with id holding that child's resource ID. For
    // example, it holds R.id.subject_name when only the TextView is absent.
    missingId: {
      id = R.id.layout;
      LinearLayout layout_2 = ViewBindings.findChildViewById(rootView, id);
      if (layout_2 == null) {
        break missingId;
      }

      id = R.id.subject_name;
      TextView subjectName = ViewBindings.findChildViewById(rootView, id);
      if (subjectName == null) {
        break missingId;
      }

      return new RowSubjectListItemsBinding((LinearLayout) rootView, layout_2, subjectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

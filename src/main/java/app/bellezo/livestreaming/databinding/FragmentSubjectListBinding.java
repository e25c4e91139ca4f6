/*
 * Wraps the fragment_subject_list layout. inflate builds the view tree, bind finds its seven named
 * children under a CoordinatorLayout root, and the resulting object hands them out as final
 * fields. Callers use either inflate overload, both of which end in bind, or call bind directly on
 * a view already inflated from this layout. The private constructor sets every field once and
 * nothing reassigns it, so each instance stays tied to the one view tree it was bound to.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class FragmentSubjectListBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type is narrowed to CoordinatorLayout
   * so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerView kdPublicationList;

  @NonNull
  public final LinearLayout layoutClick;

  @NonNull
  public final LinearLayout liveclassll;

  @NonNull
  public final TextView nrecorvisibilty;

  @NonNull
  public final SwitchCompat switchViewToggle;

  @NonNull
  public final TextView tittle;

  private FragmentSubjectListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView description, @NonNull RecyclerView kdPublicationList,
      @NonNull LinearLayout layoutClick, @NonNull LinearLayout liveclassll,
      @NonNull TextView nrecorvisibilty, @NonNull SwitchCompat switchViewToggle,
      @NonNull TextView tittle) {
    this.rootView = rootView;
    this.description = description;
    this.kdPublicationList = kdPublicationList;
    this.layoutClick = layoutClick;
    this.liveclassll = liveclassll;
    this.nrecorvisibilty = nrecorvisibilty;
    this.switchViewToggle = switchViewToggle;
    this.tittle = tittle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubjectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // attaching, and the attaching is done separately below. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_subject_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubjectListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup writes its id into id before searching. When a lookup fails and breaks out of
      // the block, id still names the first missing view, and the message below reports that one.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.kdPublicationList;
      RecyclerView kdPublicationList = ViewBindings.findChildViewById(rootView, id);
      if (kdPublicationList == null) {
        break missingId;
      }

      id = R.id.layoutClick;
      LinearLayout layoutClick = ViewBindings.findChildViewById(rootView, id);
      if (layoutClick == null) {
        break missingId;
      }

      id = R.id.liveclassll;
      LinearLayout liveclassll = ViewBindings.findChildViewById(rootView, id);
      if (liveclassll == null) {
        break missingId;
      }

      id = R.id.nrecorvisibilty;
      TextView nrecorvisibilty = ViewBindings.findChildViewById(rootView, id);
      if (nrecorvisibilty == null) {
        break missingId;
      }

      id = R.id.switchViewToggle;
      SwitchCompat switchViewToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchViewToggle == null) {
        break missingId;
      }

      id = R.id.tittle;
      TextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new FragmentSubjectListBinding((CoordinatorLayout) rootView, description,
          kdPublicationList, layoutClick, liveclassll, nrecorvisibilty, switchViewToggle, tittle);
    }
    // getResourceName gives a "package:id/name" form, such as
    // "app.bellezo.livestreaming:id/tittle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

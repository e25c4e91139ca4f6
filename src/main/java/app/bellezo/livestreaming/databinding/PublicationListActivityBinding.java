/*
 * Binds the publication_list_activity layout, whose CoordinatorLayout root holds a TextView named
 * errormsg and a RecyclerView. Both inflate overloads resolve through bind, which requires both
 * children to be present before creating the object.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class PublicationListActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView errormsg;

  @NonNull
  public final RecyclerView publicationList;

  private PublicationListActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView errormsg, @NonNull RecyclerView publicationList) {
    this.rootView = rootView;
    this.errormsg = errormsg;
    this.publicationList = publicationList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicationListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout parameters are applied to the root from a container and it
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicationListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. Attaching, if asked for,
    // is done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.publication_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicationListActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // errormsg is checked before publicationList, so if both are absent the error names
      // errormsg.
      id = R.id.errormsg;
      TextView errormsg = ViewBindings.findChildViewById(rootView, id);
      if (errormsg == null) {
        break missingId;
      }

      id = R.id.publicationList;
      RecyclerView publicationList = ViewBindings.findChildViewById(rootView, id);
      if (publicationList == null) {
        break missingId;
      }

      // The cast makes a CoordinatorLayout root a requirement. Any other root type throws
      // ClassCastException.
      return new PublicationListActivityBinding((CoordinatorLayout) rootView, errormsg,
          publicationList);
    }
    // The ID left in id is the one that failed, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

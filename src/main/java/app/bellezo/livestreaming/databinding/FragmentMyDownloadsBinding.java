/*
 * Binds the fragment_my_downloads layout, whose CoordinatorLayout root holds two buttons and a
 * RecyclerView. inflate builds the tree and passes it to bind, which resolves the three children
 * and also exposes the root through a second field. A missing child throws a NullPointerException
 * whose message names it.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class FragmentMyDownloadsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton backupvideos;

  @NonNull
  public final RecyclerView downloads;

  @NonNull
  public final AppCompatButton material;

  /**
   * Set to the same object as rootView, so relativeLayout1 and getRoot() return one view.
   */
  @NonNull
  public final CoordinatorLayout relativeLayout1;

  private FragmentMyDownloadsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton backupvideos, @NonNull RecyclerView downloads,
      @NonNull AppCompatButton material, @NonNull CoordinatorLayout relativeLayout1) {
    this.rootView = rootView;
    this.backupvideos = backupvideos;
    this.downloads = downloads;
    this.material = material;
    this.relativeLayout1 = relativeLayout1;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; the optional attach follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDownloadsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each search so a failure can name the view, e.g. a missing downloads
      // list yields a message with the downloads resource name.
      id = R.id.backupvideos;
      AppCompatButton backupvideos = ViewBindings.findChildViewById(rootView, id);
      if (backupvideos == null) {
        break missingId;
      }

      id = R.id.downloads;
      RecyclerView downloads = ViewBindings.findChildViewById(rootView, id);
      if (downloads == null) {
        break missingId;
      }

      id = R.id.material;
      AppCompatButton material = ViewBindings.findChildViewById(rootView, id);
      if (material == null) {
        break missingId;
      }

      // Taken from the root itself instead of searched for, since findChildViewById looks only
      // below the root; it has no null check and cannot reach the exception path.
      CoordinatorLayout relativeLayout1 = (CoordinatorLayout) rootView;

      // Passes the root twice, once as the root and once as relativeLayout1.
      return new FragmentMyDownloadsBinding((CoordinatorLayout) rootView, backupvideos, downloads,
          material, relativeLayout1);
    }
    // Reached only by a break from one of the three child lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_my_doubts layout: a LinearLayout root holding a LinearLayout and two
 * RecyclerViews. inflate creates the tree and passes it to bind, which resolves the three views
 * and throws a NullPointerException naming the first missing one. No adapter, layout manager or
 * visibility is set here; callers do that through the public fields.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class FragmentMyDoubtsBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the private constructor is reached from bind alone.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout norecodvisibility;

  /**
   * Two RecyclerViews are bound separately under distinct ids, recyclerView and subjectList; this
   * class configures neither.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView subjectList;

  private FragmentMyDoubtsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout norecodvisibility, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView subjectList) {
    this.rootView = rootView;
    this.norecodvisibility = norecodvisibility;
    this.recyclerView = recyclerView;
    this.subjectList = subjectList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDoubtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDoubtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; the view is added to parent
    // afterwards.
    View root = inflater.inflate(R.layout.fragment_my_doubts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDoubtsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order written; if norecodvisibility is missing, the later two are never
      // searched for.
      id = R.id.norecodvisibility;
      LinearLayout norecodvisibility = ViewBindings.findChildViewById(rootView, id);
      if (norecodvisibility == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subjectList;
      RecyclerView subjectList = ViewBindings.findChildViewById(rootView, id);
      if (subjectList == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or ClassCastException is thrown.
      return new FragmentMyDoubtsBinding((LinearLayout) rootView, norecodvisibility, recyclerView,
          subjectList);
    }
    // id still holds the first id that was not found when this line is reached by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_purchased_skills layout, a LinearLayout root holding a text view, an image
 * view and a RecyclerView. inflate creates the tree and passes it to bind, which resolves the
 * three views and throws a NullPointerException naming the first missing one. The result holds the
 * references; callers set text, images and adapters.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class FragmentPurchasedSkillsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errormsg;

  /**
   * Typed ImageView here, while the same nobatchfound id is a CardView in FragmentLiveClassBinding
   * and FragmentOnlineClassesBinding; each binding follows its own layout.
   */
  @NonNull
  public final ImageView nobatchfound;

  @NonNull
  public final RecyclerView rvPurchasedSkills;

  private FragmentPurchasedSkillsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errormsg, @NonNull ImageView nobatchfound,
      @NonNull RecyclerView rvPurchasedSkills) {
    this.rootView = rootView;
    this.errormsg = errormsg;
    this.nobatchfound = nobatchfound;
    this.rvPurchasedSkills = rvPurchasedSkills;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchasedSkillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchasedSkillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; the optional attach follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_purchased_skills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchasedSkillsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checks run in the order written, so if errormsg is missing the image and list are never
      // searched for.
      id = R.id.errormsg;
      TextView errormsg = ViewBindings.findChildViewById(rootView, id);
      if (errormsg == null) {
        break missingId;
      }

      id = R.id.nobatchfound;
      ImageView nobatchfound = ViewBindings.findChildViewById(rootView, id);
      if (nobatchfound == null) {
        break missingId;
      }

      id = R.id.rvPurchasedSkills;
      RecyclerView rvPurchasedSkills = ViewBindings.findChildViewById(rootView, id);
      if (rvPurchasedSkills == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or ClassCastException is thrown.
      return new FragmentPurchasedSkillsBinding((LinearLayout) rootView, errormsg, nobatchfound,
          rvPurchasedSkills);
    }
    // Reached only by a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

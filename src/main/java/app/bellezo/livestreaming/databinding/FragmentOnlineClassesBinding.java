/*
 * Binds the fragment_online_classes layout, a LinearLayout root holding a button, a text view, a
 * card view and a RecyclerView. inflate creates the tree and hands it to bind, which resolves the
 * four views and throws a NullPointerException naming the first absent one. The shape matches
 * FragmentLiveClassBinding except that the list is found under wallMyList.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class FragmentOnlineClassesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buynow;

  @NonNull
  public final TextView errormsg;

  @NonNull
  public final CardView nobatchfound;

  /**
   * Found under R.id.wallMyList, where FragmentLiveClassBinding looks for wallFeaturedList; the
   * two bindings are not interchangeable.
   */
  @NonNull
  public final RecyclerView wallMyList;

  private FragmentOnlineClassesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buynow, @NonNull TextView errormsg, @NonNull CardView nobatchfound,
      @NonNull RecyclerView wallMyList) {
    this.rootView = rootView;
    this.buynow = buynow;
    this.errormsg = errormsg;
    this.nobatchfound = nobatchfound;
    this.wallMyList = wallMyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineClassesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached, and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineClassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; attaching, if requested, happens on the next line and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_online_classes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineClassesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The first null lookup exits the labeled block, so at most one missing view is reported per
      // call.
      id = R.id.buynow;
      AppCompatButton buynow = ViewBindings.findChildViewById(rootView, id);
      if (buynow == null) {
        break missingId;
      }

      id = R.id.errormsg;
      TextView errormsg = ViewBindings.findChildViewById(rootView, id);
      if (errormsg == null) {
        break missingId;
      }

      id = R.id.nobatchfound;
      CardView nobatchfound = ViewBindings.findChildViewById(rootView, id);
      if (nobatchfound == null) {
        break missingId;
      }

      // The last lookup; reaching the constructor means all four were found.
      id = R.id.wallMyList;
      RecyclerView wallMyList = ViewBindings.findChildViewById(rootView, id);
      if (wallMyList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or ClassCastException is thrown.
      return new FragmentOnlineClassesBinding((LinearLayout) rootView, buynow, errormsg,
          nobatchfound, wallMyList);
    }
    // If nobatchfound were absent, id would hold R.id.nobatchfound and the message would carry its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_live_class layout, whose LinearLayout root holds a button, a text view, a
 * card view and a RecyclerView. inflate builds the tree and passes it to bind, which resolves the
 * four views and throws a NullPointerException naming the first one that is absent. The instance
 * only holds references; it sets no listeners, adapters or text.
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

public final class FragmentLiveClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ids buynow, errormsg and nobatchfound are also used by other bindings; bind searches only
   * below the root it is given, so they resolve to the views of this layout.
   */
  @NonNull
  public final AppCompatButton buynow;

  @NonNull
  public final TextView errormsg;

  @NonNull
  public final CardView nobatchfound;

  @NonNull
  public final RecyclerView wallFeaturedList;

  private FragmentLiveClassBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buynow, @NonNull TextView errormsg, @NonNull CardView nobatchfound,
      @NonNull RecyclerView wallFeaturedList) {
    this.rootView = rootView;
    this.buynow = buynow;
    this.errormsg = errormsg;
    this.nobatchfound = nobatchfound;
    this.wallFeaturedList = wallFeaturedList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveClassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveClassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Views are checked in the order written: if buynow and errormsg were both missing, the
      // exception names buynow.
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

      id = R.id.wallFeaturedList;
      RecyclerView wallFeaturedList = ViewBindings.findChildViewById(rootView, id);
      if (wallFeaturedList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or ClassCastException is thrown.
      return new FragmentLiveClassBinding((LinearLayout) rootView, buynow, errormsg, nobatchfound,
          wallFeaturedList);
    }
    // getResourceName turns the int id into its package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

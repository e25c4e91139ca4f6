/*
 * Binds fragment_batches to typed fields: live and VOD labels, two list toggles, a load-previous
 * checkbox, search and text inputs, two buttons, a no-record container and two RecyclerViews.
 * inflate inflates the layout and passes the root to bind. bind resolves every required id beneath
 * the root and builds one instance, or throws a NullPointerException naming the first id that is
 * absent. The fields are final and set only in the private constructor, so a binding always refers
 * to the views of the one tree it was built from.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

/**
 * View binding for fragment_batches, shared by the batch list screens: the live/VOD tabs and
 * toggles, the search and filter inputs, the tag row and the batch list.
 */
public final class FragmentBatchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Two toggle types appear: this one is an AppCompat SwitchCompat, while listToggle below is a
   * platform Switch. Code handling both must use their shared CompoundButton API or treat each
   * type separately.
   */
  @NonNull
  public final SwitchCompat allBatchesToggle;

  @NonNull
  public final RecyclerView batchTag;

  @NonNull
  public final EditText editText;

  @NonNull
  public final Switch listToggle;

  @NonNull
  public final TextView live;

  @NonNull
  public final CheckBox loadPrevious;

  @NonNull
  public final AppCompatButton myBtaches;

  @NonNull
  public final LinearLayout norecodvisibility;

  @NonNull
  public final AppCompatButton pdfBank;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView vod;

  @NonNull
  public final RecyclerView wallFeaturedList;

  private FragmentBatchesBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat allBatchesToggle, @NonNull RecyclerView batchTag,
      @NonNull EditText editText, @NonNull Switch listToggle, @NonNull TextView live,
      @NonNull CheckBox loadPrevious, @NonNull AppCompatButton myBtaches,
      @NonNull LinearLayout norecodvisibility, @NonNull AppCompatButton pdfBank,
      @NonNull SearchView searchView, @NonNull TextView vod,
      @NonNull RecyclerView wallFeaturedList) {
    this.rootView = rootView;
    this.allBatchesToggle = allBatchesToggle;
    this.batchTag = batchTag;
    this.editText = editText;
    this.listToggle = listToggle;
    this.live = live;
    this.loadPrevious = loadPrevious;
    this.myBtaches = myBtaches;
    this.norecodvisibility = norecodvisibility;
    this.pdfBank = pdfBank;
    this.searchView = searchView;
    this.vod = vod;
    this.wallFeaturedList = wallFeaturedList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to the constructor, which after inflate is the inflated
    // layout root.
    return rootView;
  }

  @NonNull
  public static FragmentBatchesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so inflate returns the layout root itself
    // and not parent. Passing attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_batches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatchesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, and each one first stores its id, so a break leaves id on the
    // first missing view. For example, if only searchView is absent, id is R.id.searchView and the
    // message names it.
    missingId: {
      id = R.id.allBatchesToggle;
      SwitchCompat allBatchesToggle = ViewBindings.findChildViewById(rootView, id);
      if (allBatchesToggle == null) {
        break missingId;
      }

      id = R.id.batchTag;
      RecyclerView batchTag = ViewBindings.findChildViewById(rootView, id);
      if (batchTag == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The resource name is list_toggle while the field is listToggle, so renaming the id in the
      // layout changes the lookup here.
      id = R.id.list_toggle;
      Switch listToggle = ViewBindings.findChildViewById(rootView, id);
      if (listToggle == null) {
        break missingId;
      }

      id = R.id.live;
      TextView live = ViewBindings.findChildViewById(rootView, id);
      if (live == null) {
        break missingId;
      }

      id = R.id.loadPrevious;
      CheckBox loadPrevious = ViewBindings.findChildViewById(rootView, id);
      if (loadPrevious == null) {
        break missingId;
      }

      id = R.id.myBtaches;
      AppCompatButton myBtaches = ViewBindings.findChildViewById(rootView, id);
      if (myBtaches == null) {
        break missingId;
      }

      id = R.id.norecodvisibility;
      LinearLayout norecodvisibility = ViewBindings.findChildViewById(rootView, id);
      if (norecodvisibility == null) {
        break missingId;
      }

      id = R.id.pdfBank;
      AppCompatButton pdfBank = ViewBindings.findChildViewById(rootView, id);
      if (pdfBank == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.vod;
      TextView vod = ViewBindings.findChildViewById(rootView, id);
      if (vod == null) {
        break missingId;
      }

      id = R.id.wallFeaturedList;
      RecyclerView wallFeaturedList = ViewBindings.findChildViewById(rootView, id);
      if (wallFeaturedList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentBatchesBinding((LinearLayout) rootView, allBatchesToggle, batchTag,
          editText, listToggle, live, loadPrevious, myBtaches, norecodvisibility, pdfBank,
          searchView, vod, wallFeaturedList);
    }
    // Reached only through a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

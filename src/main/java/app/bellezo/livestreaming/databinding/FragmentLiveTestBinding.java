/*
 * Binds the fragment_live_test layout, a LinearLayout root holding a start button, a Material
 * card, a RecyclerView, a Material TabLayout and a ViewPager2. The two inflate overloads create
 * the tree and pass it to bind, which resolves the five views and fails with a
 * NullPointerException naming the first that is missing. Callers configure the views afterwards;
 * this class stores references and nothing else.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.bellezo.livestreaming.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentLiveTestBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; the constructor is private, so instances come from bind
   * alone.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnStartTest;

  @NonNull
  public final MaterialCardView freeTestCard;

  @NonNull
  public final RecyclerView packagesRecyclerView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Uses the same R.id.viewPager as FragmentKdskillBinding but is typed ViewPager2 here; the type
   * follows each layout, and a mismatch throws ClassCastException on assignment.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentLiveTestBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnStartTest, @NonNull MaterialCardView freeTestCard,
      @NonNull RecyclerView packagesRecyclerView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnStartTest = btnStartTest;
    this.freeTestCard = freeTestCard;
    this.packagesRecyclerView = packagesRecyclerView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false whatever the flag says, so parent only supplies
    // layout params at this point.
    View root = inflater.inflate(R.layout.fragment_live_test, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Assigning id first means a failed lookup leaves it pointing at the view that was not
      // found.
      id = R.id.btnStartTest;
      AppCompatButton btnStartTest = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTest == null) {
        break missingId;
      }

      id = R.id.freeTestCard;
      MaterialCardView freeTestCard = ViewBindings.findChildViewById(rootView, id);
      if (freeTestCard == null) {
        break missingId;
      }

      id = R.id.packagesRecyclerView;
      RecyclerView packagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (packagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires a LinearLayout root.
      return new FragmentLiveTestBinding((LinearLayout) rootView, btnStartTest, freeTestCard,
          packagesRecyclerView, tabLayout, viewPager);
    }
    // For example, if tabLayout is missing, btnStartTest, freeTestCard and packagesRecyclerView
    // were found, id still holds R.id.tabLayout, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated fragment_kdskill layout and holds typed references to six of its views, so
 * callers need no findViewById calls of their own. Both inflate overloads build the view tree and
 * hand it to bind, which resolves the views in a fixed order and then calls the private
 * constructor. bind can also be called directly on a tree inflated elsewhere, and the fields are
 * final, so they keep pointing at the same views for the life of the instance.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.bellezo.livestreaming.R;

public final class FragmentKdskillBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final FrameLayout tabAvailable;

  @NonNull
  public final FrameLayout tabMySkills;

  @NonNull
  public final TextView tvTabAvailable;

  @NonNull
  public final TextView tvTabMySkills;

  /**
   * This is the older androidx.viewpager ViewPager, not ViewPager2; if the layout declares another
   * widget type under this id, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentKdskillBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull FrameLayout tabAvailable, @NonNull FrameLayout tabMySkills,
      @NonNull TextView tvTabAvailable, @NonNull TextView tvTabMySkills,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tabAvailable = tabAvailable;
    this.tabMySkills = tabMySkills;
    this.tvTabAvailable = tvTabAvailable;
    this.tvTabMySkills = tvTabMySkills;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKdskillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKdskillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // without adding the view yet; attaching happens below. With the one-argument overload the
    // parent is null, so the root's layout_ attributes have no parent to apply to.
    View root = inflater.inflate(R.layout.fragment_kdskill, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKdskillBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before every lookup so the code after the block can name the exact view that was
      // missing; the first null ends the search.
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tabAvailable;
      FrameLayout tabAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tabAvailable == null) {
        break missingId;
      }

      id = R.id.tabMySkills;
      FrameLayout tabMySkills = ViewBindings.findChildViewById(rootView, id);
      if (tabMySkills == null) {
        break missingId;
      }

      id = R.id.tvTabAvailable;
      TextView tvTabAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvTabAvailable == null) {
        break missingId;
      }

      id = R.id.tvTabMySkills;
      TextView tvTabMySkills = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMySkills == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentKdskillBinding((LinearLayout) rootView, ivLogo, tabAvailable, tabMySkills,
          tvTabAvailable, tvTabMySkills, viewPager);
    }
    // Reached only through a break, with id holding the first view not found: if ivLogo and
    // tabAvailable exist but tabMySkills does not, the message names tabMySkills even when later
    // views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout with two AppCompatButtons and a RecyclerView under a LinearLayout root. inflate
 * creates the tree detached, adds it to the parent only on request, and passes it to bind. bind
 * looks up btnLive, btnVod and rvCourses in that order and builds the holder only if all three
 * exist. Otherwise its NullPointerException message names the first id that is missing.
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

import app.bellezo.livestreaming.R;

public final class FragmentAvailableSkillsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLive;

  @NonNull
  public final AppCompatButton btnVod;

  @NonNull
  public final RecyclerView rvCourses;

  /**
   * Private, so bind is the only creator and every field is non-null.
   */
  private FragmentAvailableSkillsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnLive, @NonNull AppCompatButton btnVod,
      @NonNull RecyclerView rvCourses) {
    this.rootView = rootView;
    this.btnLive = btnLive;
    this.btnVod = btnVod;
    this.rvCourses = rvCourses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailableSkillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailableSkillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only lends layout params. Adding is done by hand
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_available_skills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailableSkillsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btnLive;
      AppCompatButton btnLive = ViewBindings.findChildViewById(rootView, id);
      if (btnLive == null) {
        break missingId;
      }

      id = R.id.btnVod;
      AppCompatButton btnVod = ViewBindings.findChildViewById(rootView, id);
      if (btnVod == null) {
        break missingId;
      }

      // If rvCourses is absent, both buttons have already been found, but nothing is returned and
      // the message names R.id.rvCourses.
      id = R.id.rvCourses;
      RecyclerView rvCourses = ViewBindings.findChildViewById(rootView, id);
      if (rvCourses == null) {
        break missingId;
      }

      return new FragmentAvailableSkillsBinding((LinearLayout) rootView, btnLive, btnVod,
          rvCourses);
    }
    // getResourceName turns the numeric id into package:id/entry form, so the message names the
    // view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_teacher_rating layout through the data binding library and keeps two buttons,
 * the LinearLayout holding them, a FrameLayout and the toolbar as final fields. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind overload
 * ends in ViewDataBinding.bind. The instance returned therefore comes from the library, not from
 * this class's constructor. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.bellezo.livestreaming.R;

public abstract class ActivityTeacherRatingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmitRating;

  @NonNull
  public final Button btnViewRatings;

  @NonNull
  public final LinearLayout buttonvisibility;

  @NonNull
  public final FrameLayout contanerFragment;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityTeacherRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmitRating, Button btnViewRatings, LinearLayout buttonvisibility,
      FrameLayout contanerFragment, Toolbar toolbar) {
    // The root view and local field count go to ViewDataBinding first. The view fields are final,
    // so they stay fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmitRating = btnSubmitRating;
    this.btnViewRatings = btnViewRatings;
    this.buttonvisibility = buttonvisibility;
    this.contanerFragment = contanerFragment;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityTeacherRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched on each call, so this matches the four-argument overload
    // given DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use carefully.
   */
  @Deprecated
  @NonNull
  public static ActivityTeacherRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherRatingBinding>inflateInternal(inflater, R.layout.activity_teacher_rating, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use carefully.
   */
  @Deprecated
  @NonNull
  public static ActivityTeacherRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means the inflated root gets no layout params from a
    // container and is added to nothing.
    return ViewDataBinding.<ActivityTeacherRatingBinding>inflateInternal(inflater, R.layout.activity_teacher_rating, null, false, component);
  }

  public static ActivityTeacherRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use carefully.
   */
  @Deprecated
  public static ActivityTeacherRatingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which layout the view was inflated from. Its result is cast
    // to this type.
    return (ActivityTeacherRatingBinding)bind(component, view, R.layout.activity_teacher_rating);
  }
}

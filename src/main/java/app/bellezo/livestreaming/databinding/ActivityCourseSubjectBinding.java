/*
 * Declares the data-binding class for the activity_course_subject layout. It has fields for a
 * container, a list, three buttons, a title and a toolbar, which a concrete subclass fills through
 * the protected constructor. Every inflate and bind overload funnels into ViewDataBinding, passing
 * this layout id and either a caller-given component or DataBindingUtil's default, and the result
 * is cast to this type.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;

public abstract class ActivityCourseSubjectBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout batchDetailContainer;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final AppCompatButton digitalBooks;

  @NonNull
  public final AppCompatButton onlineClasses;

  @NonNull
  public final AppCompatButton onlineTests;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The component, root and _localFieldCount go unchanged to ViewDataBinding, and the view
   * arguments are stored as given.
   */
  protected ActivityCourseSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout batchDetailContainer, RecyclerView chatList, AppCompatButton digitalBooks,
      AppCompatButton onlineClasses, AppCompatButton onlineTests, TextView title, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batchDetailContainer = batchDetailContainer;
    this.chatList = chatList;
    this.digitalBooks = digitalBooks;
    this.onlineClasses = onlineClasses;
    this.onlineTests = onlineTests;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityCourseSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCourseSubjectBinding>inflateInternal(inflater, R.layout.activity_course_subject, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCourseSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the same default component as above, but inflates with no parent and does not attach
    // the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCourseSubjectBinding>inflateInternal(inflater, R.layout.activity_course_subject, null, false, component);
  }

  public static ActivityCourseSubjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCourseSubjectBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind returns a plain ViewDataBinding for this layout id, and this cast
    // narrows it. A binding of another type for the view would throw ClassCastException.
    return (ActivityCourseSubjectBinding)bind(component, view, R.layout.activity_course_subject);
  }
}

/*
 * Gives typed access to the FrameLayout and Toolbar of the activity_current_affair_top layout
 * through the data binding library rather than plain view binding. Every inflate and bind overload
 * resolves to ViewDataBinding's inflateInternal or bind with this layout id. The overloads without
 * a component argument fill it from DataBindingUtil.getDefaultComponent(). Because the class is
 * abstract, callers get instances only through these static methods, never by direct construction.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.bellezo.livestreaming.R;

public abstract class ActivityCurrentAffairTopBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contanerFragment;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Hands the binding component, root and local field count to ViewDataBinding, then stores the
   * two views, which arrive already found rather than being looked up here.
   */
  protected ActivityCurrentAffairTopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout contanerFragment, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contanerFragment = contanerFragment;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityCurrentAffairTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed straight through to inflateInternal, so attaching is left to the
    // library instead of being done by hand with addView.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCurrentAffairTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCurrentAffairTopBinding>inflateInternal(inflater, R.layout.activity_current_affair_top, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCurrentAffairTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCurrentAffairTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result is detached and the caller must attach getRoot()
    // itself.
    return ViewDataBinding.<ActivityCurrentAffairTopBinding>inflateInternal(inflater, R.layout.activity_current_affair_top, null, false, component);
  }

  public static ActivityCurrentAffairTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCurrentAffairTopBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view belongs to activity_current_affair_top, whose layout id is passed
    // along with it.
    return (ActivityCurrentAffairTopBinding)bind(component, view, R.layout.activity_current_affair_top);
  }
}

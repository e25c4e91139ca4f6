package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.bellezo.livestreaming.R;

import com.google.android.material.navigation.NavigationView;

/**
 * Abstract data-binding base for activity_wall. It exposes eight views, among them the drawer, the
 * navigation view and the pager.
 */
public abstract class ActivityWallBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final DrawerLayout myDrawerLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final LinearLayout relativeLayout1;

  @NonNull
  public final ViewPager screenViewpager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout wallContainer;

  /**
   * Views are passed in the field-name order shown. A subclass must keep this order, because the
   * types alone do not catch every swap.
   */
  protected ActivityWallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, RelativeLayout mainContent, DrawerLayout myDrawerLayout,
      NavigationView navView, LinearLayout relativeLayout1, ViewPager screenViewpager,
      Toolbar toolbar, FrameLayout wallContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.mainContent = mainContent;
    this.myDrawerLayout = myDrawerLayout;
    this.navView = navView;
    this.relativeLayout1 = relativeLayout1;
    this.screenViewpager = screenViewpager;
    this.toolbar = toolbar;
    this.wallContainer = wallContainer;
  }

  @NonNull
  public static ActivityWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code DataBindingComponent} instance as type {@code Object} instead of
   * {@code DataBindingComponent} in order to avoid a dependency on {@code
   * androidx.databinding.DataBindingComponent} from a base library. This is needed when a feature
   * that does not have compile time dependency on data binding is dynamically loaded by the 'app'
   * module.
   */
  @Deprecated
  @NonNull
  public static ActivityWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal attaches to root only when attachToRoot is true. The layout id fixes the
    // binding type.
    return ViewDataBinding.<ActivityWallBinding>inflateInternal(inflater, R.layout.activity_wall, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code DataBindingComponent} instance as type {@code Object} instead of
   * {@code DataBindingComponent} in order to avoid a dependency on {@code
   * androidx.databinding.DataBindingComponent} from a base library. This is needed when a feature
   * that does not have compile time dependency on data binding is dynamically loaded by the 'app'
   * module.
   */
  @Deprecated
  @NonNull
  public static ActivityWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachment means layout params from a parent are not applied.
    return ViewDataBinding.<ActivityWallBinding>inflateInternal(inflater, R.layout.activity_wall, null, false, component);
  }

  public static ActivityWallBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_wall, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code DataBindingComponent} instance as type {@code Object} instead of
   * {@code DataBindingComponent} in order to avoid a dependency on {@code
   * androidx.databinding.DataBindingComponent} from a base library. This is needed when a feature
   * that does not have compile time dependency on data binding is dynamically loaded by the 'app'
   * module.
   */
  @Deprecated
  public static ActivityWallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from activity_wall.
    return (ActivityWallBinding)bind(component, view, R.layout.activity_wall);
  }
}

/*
 * Declares the typed fields and factory methods for the activity_home layout: a DrawerLayout root
 * holding a NavigationView, a ViewPager and a next button. The inflate overloads converge on
 * inflateInternal with R.layout.activity_home and substitute the default DataBindingComponent when
 * none is given. The bind overloads converge on ViewDataBinding.bind with the same id. Two
 * concrete classes, ActivityHomeBindingImpl and ActivityHomeBindingLargeImpl, extend this one and
 * fill the same four fields, so callers can use either through this type.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.bellezo.livestreaming.R;

import com.google.android.material.navigation.NavigationView;

/**
 * Abstract data-binding base for activity_home: the drawer (the root), its navigation view, and
 * the intro pager with its next button.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  /**
   * Holds the root view itself, not a child, so getRoot() and this field refer to the same
   * DrawerLayout.
   */
  @NonNull
  public final DrawerLayout myDrawerLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ViewPager screenViewpager;

  /**
   * Both subclasses pass 0 for _localFieldCount and read the four views from the same slot layout.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, DrawerLayout myDrawerLayout, NavigationView navView,
      ViewPager screenViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.myDrawerLayout = myDrawerLayout;
    this.navView = navView;
    this.screenViewpager = screenViewpager;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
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
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned object may be either subclass, depending on which activity_home variant is
    // inflated.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the DrawerLayout root is left detached for the caller to place.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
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
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_home; the cast to this abstract type covers both concrete
    // bindings.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}

/*
 * Abstract data-binding base for the activity_libarary layout, holding the app bar, toolbar and
 * liveTests list. Each inflate and bind overload resolves a binding component and then hands it to
 * ViewDataBinding, which builds the instance for this layout id.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract, so every instance returned by these factories is a subclass object; the three view
 * fields are filled through the constructor.
 */
public abstract class ActivityLibararyBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView liveTests;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only subclasses can call this; the component, root and local field count go straight to
   * ViewDataBinding, and the three views are stored as given.
   */
  protected ActivityLibararyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, RecyclerView liveTests, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.liveTests = liveTests;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityLibararyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes DataBindingUtil's default component, then uses the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityLibararyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLibararyBinding>inflateInternal(inflater, R.layout.activity_libarary, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLibararyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityLibararyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated layout stays detached.
    return ViewDataBinding.<ActivityLibararyBinding>inflateInternal(inflater, R.layout.activity_libarary, null, false, component);
  }

  public static ActivityLibararyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   */
  @Deprecated
  public static ActivityLibararyBinding bind(@NonNull View view, @Nullable Object component) {
    // The library bind returns the base ViewDataBinding, so the cast narrows it;
    // R.layout.activity_libarary selects which binding is built for the view.
    return (ActivityLibararyBinding)bind(component, view, R.layout.activity_libarary);
  }
}

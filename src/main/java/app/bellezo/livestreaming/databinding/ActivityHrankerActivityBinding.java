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

/**
 * Abstract data-binding base for activity_hranker_activity. Instances come from inflateInternal or
 * bind, never from direct construction.
 */
public abstract class ActivityHrankerActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView packageList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount goes to ViewDataBinding. The two views are assigned only after super returns.
   */
  protected ActivityHrankerActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView packageList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.packageList = packageList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityHrankerActivityBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityHrankerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the result is always a binding for
    // activity_hranker_activity.
    return ViewDataBinding.<ActivityHrankerActivityBinding>inflateInternal(inflater, R.layout.activity_hranker_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHrankerActivityBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityHrankerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHrankerActivityBinding>inflateInternal(inflater, R.layout.activity_hranker_activity, null, false, component);
  }

  public static ActivityHrankerActivityBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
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
  public static ActivityHrankerActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding by this layout id. The cast holds only for views inflated from
    // activity_hranker_activity.
    return (ActivityHrankerActivityBinding)bind(component, view, R.layout.activity_hranker_activity);
  }
}

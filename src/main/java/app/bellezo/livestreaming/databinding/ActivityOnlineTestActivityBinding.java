/*
 * Declares the typed fields and factory methods for activity_online_test_activity: a RecyclerView
 * exposed as pdfs and a WebView. Every inflate overload reaches inflateInternal with
 * R.layout.activity_online_test_activity, using the default DataBindingComponent when the caller
 * supplies none. Both bind overloads reach ViewDataBinding.bind with that same id. The factories
 * return a concrete subclass that has located the two views and passed them to the constructor.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;

/**
 * Abstract data-binding base for activity_online_test_activity: the test list and a web view.
 */
public abstract class ActivityOnlineTestActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView pdfs;

  @NonNull
  public final WebView webView;

  /**
   * The fields are final and set once here; _localFieldCount tells the base class how many
   * observable fields the subclass watches.
   */
  protected ActivityOnlineTestActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView pdfs, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pdfs = pdfs;
    this.webView = webView;
  }

  @NonNull
  public static ActivityOnlineTestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component, which stays null unless one was installed through
    // DataBindingUtil, and forwards to the four-argument form.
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
  public static ActivityOnlineTestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnlineTestActivityBinding>inflateInternal(inflater, R.layout.activity_online_test_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnlineTestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default lookup, then the two-argument form, which inflates without a parent.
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
  public static ActivityOnlineTestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attachToRoot return a detached tree.
    return ViewDataBinding.<ActivityOnlineTestActivityBinding>inflateInternal(inflater, R.layout.activity_online_test_activity, null, false, component);
  }

  public static ActivityOnlineTestActivityBinding bind(@NonNull View view) {
    // Delegates so the default component is used when binding an already inflated view.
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
  public static ActivityOnlineTestActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_online_test_activity; the layout id selects
    // which binding class is created.
    return (ActivityOnlineTestActivityBinding)bind(component, view, R.layout.activity_online_test_activity);
  }
}

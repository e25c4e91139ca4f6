/*
 * Declares the typed fields and factory methods for the activity_feedback layout, whose two
 * TextViews are exposed as BelleZo and KDLive. Every inflate overload funnels into inflateInternal
 * with R.layout.activity_feedback, filling in the default DataBindingComponent when the caller
 * gives none. Both bind overloads end in ViewDataBinding.bind with the same layout id. The fields
 * are set once by the constructor, which a concrete binding calls after locating the views.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.bellezo.livestreaming.R;

/**
 * Abstract data-binding base for activity_feedback, which offers two feedback targets.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final TextView BelleZo;

  @NonNull
  public final TextView KDLive;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * ActivityFeedbackBindingImpl passes 0.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView BelleZo, TextView KDLive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BelleZo = BelleZo;
    this.KDLive = KDLive;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload so the default component set on DataBindingUtil,
    // possibly null, is applied.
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
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component lookup as the three-argument overload.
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
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach leave the root detached, so the caller adds getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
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
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from activity_feedback; the layout id tells the mapper
    // which binding class to build for it.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}

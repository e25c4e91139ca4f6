/*
 * Declares the data-binding type for R.layout.activity_strategy, holding a RecyclerView, three
 * AppCompatButtons and a Toolbar. Unlike the view-binding classes, it extends ViewDataBinding and
 * is abstract, so instances come only from the static inflate and bind methods. These route
 * through ViewDataBinding with a binding component, by default the one from DataBindingUtil; a
 * caller can pass its own only to a deprecated overload.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;

public abstract class ActivityStrategyBinding extends ViewDataBinding {
@NonNull
public final RecyclerView contentList;

@NonNull
public final AppCompatButton dailyBooster;

@NonNull
public final AppCompatButton noRecordfound;

@NonNull
public final AppCompatButton pdfBank;

@NonNull
public final Toolbar toolbar;

/**
 * Passes the component, root and local field count straight to ViewDataBinding; the five views
 * arrive already resolved, so this constructor does no lookups.
 */
protected ActivityStrategyBinding(Object _bindingComponent, View _root, int _localFieldCount,
    @NonNull RecyclerView contentList, @NonNull AppCompatButton dailyBooster,
    @NonNull AppCompatButton noRecordfound, @NonNull AppCompatButton pdfBank,
    @NonNull Toolbar toolbar) {
  super(_bindingComponent, _root, _localFieldCount);
  this.contentList = contentList;
  this.dailyBooster = dailyBooster;
  this.noRecordfound = noRecordfound;
  this.pdfBank = pdfBank;
  this.toolbar = toolbar;
}

@NonNull
public static ActivityStrategyBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot) {
  return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}

@Deprecated
@NonNull
public static ActivityStrategyBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
  // inflateInternal receives only the layout id and the arguments, so this class never walks the
  // view tree itself.
  return ViewDataBinding.<ActivityStrategyBinding>inflateInternal(inflater, R.layout.activity_strategy, root, attachToRoot, component);
}

@NonNull
public static ActivityStrategyBinding inflate(@NonNull LayoutInflater inflater) {
  // Supplies the default component, so this overload inflates detached with no parent.
  return inflate(inflater, DataBindingUtil.getDefaultComponent());
}

@Deprecated
@NonNull
public static ActivityStrategyBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable Object component) {
  return ViewDataBinding.<ActivityStrategyBinding>inflateInternal(inflater, R.layout.activity_strategy, null, false, component);
}

public static ActivityStrategyBinding bind(@NonNull View view) {
  return bind(view, DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static ActivityStrategyBinding bind(@NonNull View view, @Nullable Object component) {
  // Looks the binding up through ViewDataBinding by this layout's id, then casts the result to
  // this type.
  return (ActivityStrategyBinding)bind(component, view, R.layout.activity_strategy);
}
}

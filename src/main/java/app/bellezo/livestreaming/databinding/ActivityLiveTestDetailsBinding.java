package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;

/**
 * Abstract data-binding base for activity_live_test_details, as the data-binding compiler makes it
 * for that layout: one field per view with an id; ActivityLiveTestDetailsBindingImpl fills them.
 */
public abstract class ActivityLiveTestDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView GifImageView;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final ImageView griid;

  @NonNull
  public final RecyclerView liveTests;

  @NonNull
  public final LinearLayout liveclassll;

  @NonNull
  public final TextView subjectname;

  @NonNull
  public final TextView subjectnametext;

  @NonNull
  public final Button subscribe;

  @NonNull
  public final TextView teachername;

  @NonNull
  public final TextView teachernametext;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView topicname;

  @NonNull
  public final TextView topicnametext;

  protected ActivityLiveTestDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView GifImageView, TextView courseName, ImageView griid, RecyclerView liveTests, LinearLayout liveclassll, TextView subjectname, TextView subjectnametext, Button subscribe, TextView teachername, TextView teachernametext, Toolbar toolbar, TextView topicname, TextView topicnametext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.GifImageView = GifImageView;
    this.courseName = courseName;
    this.griid = griid;
    this.liveTests = liveTests;
    this.liveclassll = liveclassll;
    this.subjectname = subjectname;
    this.subjectnametext = subjectnametext;
    this.subscribe = subscribe;
    this.teachername = teachername;
    this.teachernametext = teachernametext;
    this.toolbar = toolbar;
    this.topicname = topicname;
    this.topicnametext = topicnametext;
  }

  @NonNull
  public static ActivityLiveTestDetailsBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityLiveTestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveTestDetailsBinding>inflateInternal(inflater, R.layout.activity_live_test_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveTestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityLiveTestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveTestDetailsBinding>inflateInternal(inflater, R.layout.activity_live_test_details, null, false, component);
  }

  public static ActivityLiveTestDetailsBinding bind(@NonNull View view) {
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
  public static ActivityLiveTestDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLiveTestDetailsBinding)bind(component, view, R.layout.activity_live_test_details);
  }
}

/*
 * Declares the data-binding base for fragment_doubt_chat. Its views are final fields, set once by
 * the protected constructor that subclasses call with the mapped views. The static inflate and
 * bind methods all funnel into ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * layout id, and the library returns the concrete subclass for that layout. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). Callers keep the returned instance and
 * reach views through these fields.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;

/**
 * Abstract data-binding base for fragment_doubt_chat: the doubt with its sender, the reply list,
 * and the reply input with photo and send controls.
 */
public abstract class FragmentDoubtChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addPhoto;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final LinearLayout evalComment;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText inputDoubt;

  @NonNull
  public final TextView msg;

  @NonNull
  public final LinearLayout norecodvisibility;

  @NonNull
  public final AppCompatButton saveBtn;

  @NonNull
  public final AppCompatImageView scholarImg;

  @NonNull
  public final TextView senderTextView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * FragmentDoubtChatBindingImpl passes 0. The view arguments are stored as given, with no null
   * checks here.
   */
  protected FragmentDoubtChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addPhoto, RecyclerView chatList, LinearLayout evalComment, ImageView imageView,
      EditText inputDoubt, TextView msg, LinearLayout norecodvisibility, AppCompatButton saveBtn,
      AppCompatImageView scholarImg, TextView senderTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPhoto = addPhoto;
    this.chatList = chatList;
    this.evalComment = evalComment;
    this.imageView = imageView;
    this.inputDoubt = inputDoubt;
    this.msg = msg;
    this.norecodvisibility = norecodvisibility;
    this.saveBtn = saveBtn;
    this.scholarImg = scholarImg;
    this.senderTextView = senderTextView;
  }

  @NonNull
  public static FragmentDoubtChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set globally through DataBindingUtil, possibly null,
    // which the library accepts.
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
  public static FragmentDoubtChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root, but the returned binding still wraps the
    // layout's own root view.
    return ViewDataBinding.<FragmentDoubtChatBinding>inflateInternal(inflater, R.layout.fragment_doubt_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDoubtChatBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentDoubtChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the root has no layout params from a container.
    return ViewDataBinding.<FragmentDoubtChatBinding>inflateInternal(inflater, R.layout.fragment_doubt_chat, null, false, component);
  }

  public static FragmentDoubtChatBinding bind(@NonNull View view) {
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
  public static FragmentDoubtChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for view, and the result is cast to
    // this type.
    return (FragmentDoubtChatBinding)bind(component, view, R.layout.fragment_doubt_chat);
  }
}

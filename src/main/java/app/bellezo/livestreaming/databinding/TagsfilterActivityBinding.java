/*
 * Binds the tagsfilter_activity layout, a RelativeLayout root with a clear button, an error text
 * view, a RecyclerView and a toolbar. inflate builds the tree and gives its root to bind, which
 * finds the four children in the order clear_btn, errormsg, tagsdata, toolbar and stores them in
 * final fields. The first ID that is not found ends binding with a NullPointerException carrying
 * its resource name, so all four must exist in the layout.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class TagsfilterActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; every child field below was found inside this view's subtree.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the ID clear_btn; the field name is the camel-case form of that ID, as with the
   * other fields here.
   */
  @NonNull
  public final Button clearBtn;

  @NonNull
  public final TextView errormsg;

  @NonNull
  public final RecyclerView tagsdata;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after confirming none of the four views is null.
   */
  private TagsfilterActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button clearBtn,
      @NonNull TextView errormsg, @NonNull RecyclerView tagsdata, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clearBtn = clearBtn;
    this.errormsg = errormsg;
    this.tagsdata = tagsdata;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsfilterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagsfilterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params here; addView runs just below and only when
    // attachToParent is true, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.tagsfilter_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagsfilterActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.clear_btn;
      // Each result is cast to the variable's declared type, so a view under clear_btn that is not
      // a Button throws ClassCastException instead of the missing-view error.
      Button clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.errormsg;
      TextView errormsg = ViewBindings.findChildViewById(rootView, id);
      if (errormsg == null) {
        break missingId;
      }

      // The RecyclerView is only located here; its adapter and layout manager are not set by this
      // class.
      id = R.id.tagsdata;
      RecyclerView tagsdata = ViewBindings.findChildViewById(rootView, id);
      if (tagsdata == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four children were found, so a wrong
      // root type fails here.
      return new TagsfilterActivityBinding((RelativeLayout) rootView, clearBtn, errormsg, tagsdata,
          toolbar);
    }
    // Uses the ID of the failed lookup; if both errormsg and toolbar are absent, the message names
    // errormsg, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

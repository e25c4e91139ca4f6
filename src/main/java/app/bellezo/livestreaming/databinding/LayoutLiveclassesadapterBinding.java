/*
 * Binds a live-class card layout rooted in a CardView, exposing an image, a subscribe button of
 * type AppCompatButton and seven text views. Callers inflate through either inflate overload or
 * call bind on an existing view, and every path goes through bind. Bind finds the nine children
 * under the root in field order. The first lookup that returns null stops the search and leads to
 * a NullPointerException with that ID's resource name, so a partly filled binding is never
 * returned.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

public final class LayoutLiveclassesadapterBinding implements ViewBinding {
  /**
   * Root of the inflated tree as returned by getRoot; bind fills it by casting the passed view to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView GifImageView;

  @NonNull
  public final TextView batchName;

  @NonNull
  public final TextView clickHereText;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView subjectnametext;

  @NonNull
  public final AppCompatButton subscribe;

  @NonNull
  public final TextView teachernametext;

  @NonNull
  public final TextView topicnametext;

  /**
   * Private so that only bind, after all nine lookups succeed, can create an instance with
   * non-null views.
   */
  private LayoutLiveclassesadapterBinding(@NonNull CardView rootView,
      @NonNull ImageView GifImageView, @NonNull TextView batchName,
      @NonNull TextView clickHereText, @NonNull TextView date, @NonNull TextView helpText,
      @NonNull TextView subjectnametext, @NonNull AppCompatButton subscribe,
      @NonNull TextView teachernametext, @NonNull TextView topicnametext) {
    this.rootView = rootView;
    this.GifImageView = GifImageView;
    this.batchName = batchName;
    this.clickHereText = clickHereText;
    this.date = date;
    this.helpText = helpText;
    this.subjectnametext = subjectnametext;
    this.subscribe = subscribe;
    this.teachernametext = teachernametext;
    this.topicnametext = topicnametext;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveclassesadapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated card has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveclassesadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. A true attachToParent adds the root with addView,
    // which fails on a null parent.
    View root = inflater.inflate(R.layout.layout_liveclassesadapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveclassesadapterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The ID is stored before each lookup so that, after a break, it names the view that was not
      // found.
      id = R.id.GifImageView;
      ImageView GifImageView = ViewBindings.findChildViewById(rootView, id);
      if (GifImageView == null) {
        break missingId;
      }

      id = R.id.batchName;
      TextView batchName = ViewBindings.findChildViewById(rootView, id);
      if (batchName == null) {
        break missingId;
      }

      id = R.id.clickHereText;
      TextView clickHereText = ViewBindings.findChildViewById(rootView, id);
      if (clickHereText == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.helpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.subjectnametext;
      TextView subjectnametext = ViewBindings.findChildViewById(rootView, id);
      if (subjectnametext == null) {
        break missingId;
      }

      // The result is assigned to an AppCompatButton, so a view with this ID of a different class
      // throws ClassCastException rather than being treated as missing.
      id = R.id.subscribe;
      AppCompatButton subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.teachernametext;
      TextView teachernametext = ViewBindings.findChildViewById(rootView, id);
      if (teachernametext == null) {
        break missingId;
      }

      id = R.id.topicnametext;
      TextView topicnametext = ViewBindings.findChildViewById(rootView, id);
      if (topicnametext == null) {
        break missingId;
      }

      return new LayoutLiveclassesadapterBinding((CardView) rootView, GifImageView, batchName,
          clickHereText, date, helpText, subjectnametext, subscribe, teachernametext,
          topicnametext);
    }
    // Example: with GifImageView and batchName present but clickHereText absent, id holds
    // clickHereText here and the six later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

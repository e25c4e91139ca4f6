/*
 * Binds layout coursedetail_activity, a CoordinatorLayout screen, to 21 typed view fields so
 * callers can reach text views, buttons, a list, a card, an image and an animation view without id
 * lookups. inflate builds the tree and hands it to bind. bind looks each id up in a fixed sequence
 * and throws a NullPointerException naming the first one missing. It calls the private
 * constructor, which sets every final field once, only after all 21 lookups succeed. Adding or
 * removing a view in the layout therefore means changing the field, the constructor parameter, the
 * constructor assignment and the lookup in bind together.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CoursedetailActivityBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as the layout's CoordinatorLayout root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView allVideos;

  @NonNull
  public final AppCompatButton backupvideos;

  @NonNull
  public final TextView batchcource;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final AppCompatButton instruction;

  @NonNull
  public final CardView liveclassll;

  @NonNull
  public final AppCompatButton material;

  @NonNull
  public final AppCompatButton noRecordfound;

  /**
   * Typed as a LottieAnimationView, not an Android ProgressBar, so callers drive it through that
   * animation view's API despite the name.
   */
  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final AppCompatButton quiz;

  /**
   * Typed as a CircleImageView, so it is an image view, whatever the name suggests.
   */
  @NonNull
  public final CircleImageView smallscreenvideo;

  @NonNull
  public final TextView subjectname;

  @NonNull
  public final TextView subjectnametext;

  /**
   * A plain Button, unlike the five AppCompatButton fields; each field's type must match the view
   * class in the layout, or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Button subscribe;

  @NonNull
  public final TextView teachername;

  @NonNull
  public final TextView teachernametext;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView topcourse;

  @NonNull
  public final TextView topicname;

  @NonNull
  public final TextView topicnametext;

  /**
   * Parameters arrive in the same order bind looks the views up, and each one is stored in the
   * field of the same name.
   */
  private CoursedetailActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView allVideos, @NonNull AppCompatButton backupvideos,
      @NonNull TextView batchcource, @NonNull RecyclerView contentList,
      @NonNull TextView courseName, @NonNull AppCompatButton instruction,
      @NonNull CardView liveclassll, @NonNull AppCompatButton material,
      @NonNull AppCompatButton noRecordfound, @NonNull LottieAnimationView progressBar,
      @NonNull AppCompatButton quiz, @NonNull CircleImageView smallscreenvideo,
      @NonNull TextView subjectname, @NonNull TextView subjectnametext, @NonNull Button subscribe,
      @NonNull TextView teachername, @NonNull TextView teachernametext, @NonNull Toolbar toolbar,
      @NonNull TextView topcourse, @NonNull TextView topicname, @NonNull TextView topicnametext) {
    this.rootView = rootView;
    this.allVideos = allVideos;
    this.backupvideos = backupvideos;
    this.batchcource = batchcource;
    this.contentList = contentList;
    this.courseName = courseName;
    this.instruction = instruction;
    this.liveclassll = liveclassll;
    this.material = material;
    this.noRecordfound = noRecordfound;
    this.progressBar = progressBar;
    this.quiz = quiz;
    this.smallscreenvideo = smallscreenvideo;
    this.subjectname = subjectname;
    this.subjectnametext = subjectnametext;
    this.subscribe = subscribe;
    this.teachername = teachername;
    this.teachernametext = teachernametext;
    this.toolbar = toolbar;
    this.topcourse = topcourse;
    this.topicname = topicname;
    this.topicnametext = topicnametext;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursedetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursedetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, while attaching is left
    // to addView below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.coursedetail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursedetailActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in alphabetical order of the field names, and each stores its id before
    // searching, so the error names the alphabetically first missing view. For example, if both
    // quiz and toolbar are absent, the message names quiz and toolbar is never checked.
    missingId: {
      id = R.id.allVideos;
      TextView allVideos = ViewBindings.findChildViewById(rootView, id);
      if (allVideos == null) {
        break missingId;
      }

      id = R.id.backupvideos;
      AppCompatButton backupvideos = ViewBindings.findChildViewById(rootView, id);
      if (backupvideos == null) {
        break missingId;
      }

      id = R.id.batchcource;
      TextView batchcource = ViewBindings.findChildViewById(rootView, id);
      if (batchcource == null) {
        break missingId;
      }

      id = R.id.contentList;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.courseName;
      TextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.instruction;
      AppCompatButton instruction = ViewBindings.findChildViewById(rootView, id);
      if (instruction == null) {
        break missingId;
      }

      id = R.id.liveclassll;
      CardView liveclassll = ViewBindings.findChildViewById(rootView, id);
      if (liveclassll == null) {
        break missingId;
      }

      id = R.id.material;
      AppCompatButton material = ViewBindings.findChildViewById(rootView, id);
      if (material == null) {
        break missingId;
      }

      id = R.id.noRecordfound;
      AppCompatButton noRecordfound = ViewBindings.findChildViewById(rootView, id);
      if (noRecordfound == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The local's declared type sets the cast applied to the found view; a layout element of
      // another class fails here with ClassCastException rather than returning null.
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quiz;
      AppCompatButton quiz = ViewBindings.findChildViewById(rootView, id);
      if (quiz == null) {
        break missingId;
      }

      id = R.id.smallscreenvideo;
      CircleImageView smallscreenvideo = ViewBindings.findChildViewById(rootView, id);
      if (smallscreenvideo == null) {
        break missingId;
      }

      id = R.id.subjectname;
      TextView subjectname = ViewBindings.findChildViewById(rootView, id);
      if (subjectname == null) {
        break missingId;
      }

      id = R.id.subjectnametext;
      TextView subjectnametext = ViewBindings.findChildViewById(rootView, id);
      if (subjectnametext == null) {
        break missingId;
      }

      id = R.id.subscribe;
      Button subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.teachername;
      TextView teachername = ViewBindings.findChildViewById(rootView, id);
      if (teachername == null) {
        break missingId;
      }

      id = R.id.teachernametext;
      TextView teachernametext = ViewBindings.findChildViewById(rootView, id);
      if (teachernametext == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topcourse;
      TextView topcourse = ViewBindings.findChildViewById(rootView, id);
      if (topcourse == null) {
        break missingId;
      }

      id = R.id.topicname;
      TextView topicname = ViewBindings.findChildViewById(rootView, id);
      if (topicname == null) {
        break missingId;
      }

      id = R.id.topicnametext;
      TextView topicnametext = ViewBindings.findChildViewById(rootView, id);
      if (topicnametext == null) {
        break missingId;
      }

      // Reached only when all 21 views were found. The cast requires the layout's root to be a
      // CoordinatorLayout.
      return new CoursedetailActivityBinding((CoordinatorLayout) rootView, allVideos, backupvideos,
          batchcource, contentList, courseName, instruction, liveclassll, material, noRecordfound,
          progressBar, quiz, smallscreenvideo, subjectname, subjectnametext, subscribe, teachername,
          teachernametext, toolbar, topcourse, topicname, topicnametext);
    }
    // getResourceName gives the id's package:type/entry name, so the message shows the readable id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

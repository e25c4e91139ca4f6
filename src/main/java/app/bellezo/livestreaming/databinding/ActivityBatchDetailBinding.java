/*
 * Binds the activity_batch_detail layout. bind looks up each required child of a CoordinatorLayout
 * root by resource id. It stops at the first id that is not found and throws a
 * NullPointerException naming it; otherwise it hands every view to the private constructor, which
 * stores them in final public fields. Both inflate overloads inflate the layout without attaching
 * it, optionally add the root to a parent, then delegate to bind, so every instance passes through
 * bind's checks. The binding holds nothing but these view references, and getRoot returns the
 * inflated root.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the activity_batch_detail.xml layout.
 */
public final class ActivityBatchDetailBinding implements ViewBinding {
    /**
     * bind casts the view it is given to CoordinatorLayout, so a layout whose root is any other
     * type fails in bind with a ClassCastException and never reaches this field.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout alternateTabsLayout;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TextView batchcource;

    @NonNull
    public final ImageView clearSearch;

    @NonNull
    public final ImageView closeInfo;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final CardView comingUpCard;

    @NonNull
    public final RecyclerView contentList;

    /**
     * Refers to the same object as rootView. bind fills it by casting the root instead of looking
     * up an id, so no missing-view check applies to it.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final AppCompatImageView infoIcon;

    @NonNull
    public final TextView instruction;

    /**
     * Typed as plain View, so whatever widget carries this id is accepted without a cast to a
     * narrower type.
     */
    @NonNull
    public final View liveDot;

    @NonNull
    public final LinearLayout liveIndicator;

    @NonNull
    public final TextView liveText;

    @NonNull
    public final CardView liveclassll;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final LinearLayout noRecordfound;

    /**
     * Typed as a LottieAnimationView despite the name, so ProgressBar methods are not available on
     * it.
     */
    @NonNull
    public final LottieAnimationView progressBar;

    @NonNull
    public final CardView searchCard;

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final CircleImageView smallscreenvideo;

    @NonNull
    public final TextView subjectname;

    @NonNull
    public final TextView subjectnametext;

    @NonNull
    public final AppCompatButton subscribe;

    @NonNull
    public final TabLayout tabLayout;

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
     * Private, so bind is the only way to get an instance. It receives views that bind has already
     * found to be non-null and stores them without further checks.
     */
    private ActivityBatchDetailBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout alternateTabsLayout, @NonNull AppBarLayout appBarLayout,
            @NonNull TextView batchcource, @NonNull ImageView clearSearch,
            @NonNull ImageView closeInfo, @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull CardView comingUpCard, @NonNull RecyclerView contentList,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppCompatImageView infoIcon,
            @NonNull TextView instruction, @NonNull View liveDot, @NonNull LinearLayout liveIndicator,
            @NonNull TextView liveText, @NonNull CardView liveclassll,
            @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout noRecordfound,
            @NonNull LottieAnimationView progressBar, @NonNull CardView searchCard,
            @NonNull EditText searchEditText, @NonNull AppCompatImageView searchIcon,
            @NonNull CircleImageView smallscreenvideo, @NonNull TextView subjectname,
            @NonNull TextView subjectnametext, @NonNull AppCompatButton subscribe,
            @NonNull TabLayout tabLayout, @NonNull TextView teachernametext,
            @NonNull Toolbar toolbar, @NonNull TextView topcourse, @NonNull TextView topicname,
            @NonNull TextView topicnametext) {
        this.rootView = rootView;
        this.alternateTabsLayout = alternateTabsLayout;
        this.appBarLayout = appBarLayout;
        this.batchcource = batchcource;
        this.clearSearch = clearSearch;
        this.closeInfo = closeInfo;
        this.collapsingToolbar = collapsingToolbar;
        this.comingUpCard = comingUpCard;
        this.contentList = contentList;
        this.coordinatorLayout = coordinatorLayout;
        this.infoIcon = infoIcon;
        this.instruction = instruction;
        this.liveDot = liveDot;
        this.liveIndicator = liveIndicator;
        this.liveText = liveText;
        this.liveclassll = liveclassll;
        this.nestedScrollView = nestedScrollView;
        this.noRecordfound = noRecordfound;
        this.progressBar = progressBar;
        this.searchCard = searchCard;
        this.searchEditText = searchEditText;
        this.searchIcon = searchIcon;
        this.smallscreenvideo = smallscreenvideo;
        this.subjectname = subjectname;
        this.subjectnametext = subjectnametext;
        this.subscribe = subscribe;
        this.tabLayout = tabLayout;
        this.teachernametext = teachernametext;
        this.toolbar = toolbar;
        this.topcourse = topcourse;
        this.topicname = topicname;
        this.topicnametext = topicnametext;
    }

    /**
     * Narrows the ViewBinding return type to CoordinatorLayout so callers need no cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout params from a
     * parent; the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static ActivityBatchDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because the root is then
     * added with parent.addView. With attachToParent false, parent, if given, only supplies layout
     * params during inflation.
     */
    @NonNull
    public static ActivityBatchDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so inflate returns the layout's own root rather than
        // parent. bind needs that root, and attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_batch_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing view surfaces here as bind's NullPointerException, and by then the root may
        // already have been added to parent.
        return bind(root);
    }

    /**
     * Looks up views in a fixed order, storing each id in id before searching, so after a break id
     * names the first view found missing. For example, if infoIcon is absent but every view looked
     * up before it exists, the message names infoIcon even when later views are also missing.
     */
    @NonNull
    public static ActivityBatchDetailBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so its last value survives the break and reaches the
        // error path.
        int id;
        // The labelled block works as a structured jump. Any failed lookup breaks out to the throw
        // below, and the only normal exit is the return at the end of the block.
        missingId:
        {
            id = R.id.alternateTabsLayout;
            // findChildViewById searches beneath rootView for the id and returns null when nothing
            // matches. The result is cast to the declared type, so a view of an unrelated class
            // under this id fails here with ClassCastException.
            LinearLayout alternateTabsLayout = ViewBindings.findChildViewById(rootView, id);
            if (alternateTabsLayout == null) {
                break missingId;
            }

            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.batchcource;
            TextView batchcource = ViewBindings.findChildViewById(rootView, id);
            if (batchcource == null) {
                break missingId;
            }

            id = R.id.clearSearch;
            ImageView clearSearch = ViewBindings.findChildViewById(rootView, id);
            if (clearSearch == null) {
                break missingId;
            }

            id = R.id.closeInfo;
            ImageView closeInfo = ViewBindings.findChildViewById(rootView, id);
            if (closeInfo == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.comingUpCard;
            CardView comingUpCard = ViewBindings.findChildViewById(rootView, id);
            if (comingUpCard == null) {
                break missingId;
            }

            id = R.id.contentList;
            RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
            if (contentList == null) {
                break missingId;
            }

            // No lookup here: the root itself is the coordinator and is cast directly. This runs
            // before infoIcon is searched, so a root of the wrong type throws ClassCastException
            // rather than the missing-view NullPointerException, provided the lookups above
            // succeeded.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.infoIcon;
            AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.instruction;
            TextView instruction = ViewBindings.findChildViewById(rootView, id);
            if (instruction == null) {
                break missingId;
            }

            id = R.id.liveDot;
            View liveDot = ViewBindings.findChildViewById(rootView, id);
            if (liveDot == null) {
                break missingId;
            }

            id = R.id.liveIndicator;
            LinearLayout liveIndicator = ViewBindings.findChildViewById(rootView, id);
            if (liveIndicator == null) {
                break missingId;
            }

            id = R.id.liveText;
            TextView liveText = ViewBindings.findChildViewById(rootView, id);
            if (liveText == null) {
                break missingId;
            }

            id = R.id.liveclassll;
            CardView liveclassll = ViewBindings.findChildViewById(rootView, id);
            if (liveclassll == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.noRecordfound;
            LinearLayout noRecordfound = ViewBindings.findChildViewById(rootView, id);
            if (noRecordfound == null) {
                break missingId;
            }

            id = R.id.progressBar;
            LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.searchCard;
            CardView searchCard = ViewBindings.findChildViewById(rootView, id);
            if (searchCard == null) {
                break missingId;
            }

            id = R.id.searchEditText;
            EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.searchIcon;
            AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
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
            AppCompatButton subscribe = ViewBindings.findChildViewById(rootView, id);
            if (subscribe == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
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

            // Passes the root twice, as rootView and as coordinatorLayout, so both fields hold the
            // same object. Argument order must match the constructor exactly, since many
            // parameters share a type, such as the TextViews, and a swapped pair would still
            // compile.
            return new ActivityBatchDetailBinding((CoordinatorLayout) rootView, alternateTabsLayout,
                    appBarLayout, batchcource, clearSearch, closeInfo, collapsingToolbar,
                    comingUpCard, contentList, coordinatorLayout, infoIcon, instruction, liveDot,
                    liveIndicator, liveText, liveclassll, nestedScrollView, noRecordfound,
                    progressBar, searchCard, searchEditText, searchIcon, smallscreenvideo,
                    subjectname, subjectnametext, subscribe, tabLayout, teachernametext, toolbar,
                    topcourse, topicname, topicnametext);
        }
        // The name is resolved only on this failure path, in the form package:type/entry, e.g.
        // "app.bellezo.livestreaming:id/toolbar" when the toolbar is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps the @NonNull contract of every field, so no partly filled binding is
        // ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

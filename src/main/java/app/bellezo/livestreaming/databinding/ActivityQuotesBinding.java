/*
 * Holds typed references to the views of the quotes screen. inflate builds
 * R.layout.activity_quotes and hands the root to bind, which looks up nine child views by id and
 * passes them with the root to the private constructor. Both ways of getting a binding, inflating
 * here or passing an already inflated root to bind, end in that constructor. So every final field
 * is set once and holds a view afterward. If any required id is absent, bind throws instead of
 * returning a binding with gaps.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

public final class ActivityQuotesBinding implements ViewBinding {
/**
 * The top view of the inflated layout; bind casts the given root to CoordinatorLayout, so a layout
 * whose root is another type fails there with a ClassCastException.
 */
@NonNull
private final CoordinatorLayout rootView;

@NonNull
public final AppBarLayout appBarLayout;

@NonNull
public final TextView date;

@NonNull
public final MaterialCardView dateBadge;

@NonNull
public final View divider;

@NonNull
public final ImageView quoteIcon;

@NonNull
public final TextView quotes;

@NonNull
public final TextView title;

@NonNull
public final MaterialToolbar toolbar;

/**
 * Typed as a RecyclerView whatever its id suggests, so callers reach it only through RecyclerView
 * methods.
 */
@NonNull
public final RecyclerView viewpager;

private ActivityQuotesBinding(
    @NonNull CoordinatorLayout rootView,
    @NonNull AppBarLayout appBarLayout,
    @NonNull TextView date,
    @NonNull MaterialCardView dateBadge,
    @NonNull View divider,
    @NonNull ImageView quoteIcon,
    @NonNull TextView quotes,
    @NonNull TextView title,
    @NonNull MaterialToolbar toolbar,
    @NonNull RecyclerView viewpager
) {
  this.rootView = rootView;
  this.appBarLayout = appBarLayout;
  this.date = date;
  this.dateBadge = dateBadge;
  this.divider = divider;
  this.quoteIcon = quoteIcon;
  this.quotes = quotes;
  this.title = title;
  this.toolbar = toolbar;
  this.viewpager = viewpager;
}

@Override
@NonNull
public CoordinatorLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityQuotesBinding inflate(@NonNull LayoutInflater inflater) {
  // With a null parent the root is left detached and gets no layout params from a parent.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityQuotesBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflates with attach set to false even when attachToParent is true, so the parent only
  // supplies layout params for the root and the returned view is always the layout's own root, not
  // the parent; the add is done separately below.
  View root = inflater.inflate(R.layout.activity_quotes, parent, false);
  if (attachToParent) {
    // attachToParent set to true requires a non-null parent.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityQuotesBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  // This is done to optimize the compiled bytecode for size and performance.
  int id;
  // Each step writes its id into id before searching, so a break leaves id naming the first view
  // that failed; with date and title both absent, only date is reported because it is checked
  // first.
  missingId: {
    id = R.id.appBarLayout;
    AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
    if (appBarLayout == null) {
      break missingId;
    }

    id = R.id.date;
    TextView date = ViewBindings.findChildViewById(rootView, id);
    if (date == null) {
      break missingId;
    }

    id = R.id.dateBadge;
    MaterialCardView dateBadge = ViewBindings.findChildViewById(rootView, id);
    if (dateBadge == null) {
      break missingId;
    }

    id = R.id.divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      break missingId;
    }

    id = R.id.quoteIcon;
    ImageView quoteIcon = ViewBindings.findChildViewById(rootView, id);
    if (quoteIcon == null) {
      break missingId;
    }

    id = R.id.quotes;
    TextView quotes = ViewBindings.findChildViewById(rootView, id);
    if (quotes == null) {
      break missingId;
    }

    id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      break missingId;
    }

    id = R.id.toolbar;
    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      break missingId;
    }

    id = R.id.viewpager;
    RecyclerView viewpager = ViewBindings.findChildViewById(rootView, id);
    if (viewpager == null) {
      break missingId;
    }

    // Reached only when all nine lookups succeeded.
    return new ActivityQuotesBinding((CoordinatorLayout) rootView, appBarLayout, date, dateBadge,
        divider, quoteIcon, quotes, title, toolbar, viewpager);
  }
  // When the date view is absent, the message reads "Missing required view with ID:
  // app.bellezo.livestreaming:id/date".
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

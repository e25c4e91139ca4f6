/*
 * Binds the activity_bookmark layout, whose root must be a CoordinatorLayout, to three typed
 * views: a spinner, a toolbar and a WebView. Both inflate overloads inflate without attaching,
 * optionally add the root to the parent, then call bind. bind looks up the views in order and
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

/**
 * A view binding class for the activity_bookmark.xml layout.
 */
public final class ActivityBookmarkBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppCompatSpinner spnBatch;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webView;

    private ActivityBookmarkBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppCompatSpinner spnBatch, @NonNull Toolbar toolbar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.spnBatch = spnBatch;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot keeps the returned view the layout root rather than
        // parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_bookmark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBookmarkBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup so the error path can name whichever view was missing.
            id = R.id.spn_batch;
            AppCompatSpinner spnBatch = ViewBindings.findChildViewById(rootView, id);
            if (spnBatch == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a CoordinatorLayout. It runs
            // only after all three lookups succeed.
            return new ActivityBookmarkBinding((CoordinatorLayout) rootView, spnBatch, toolbar,
                    webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the activity_chatbot layout: a CoordinatorLayout root holding a RecyclerView, a Toolbar
 * and a LinearLayout. inflate produces the unattached root, optionally adds it to a parent and
 * hands it to bind. bind resolves the three ids in order and either builds the binding or throws a
 * NullPointerException naming the first id not found.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

/**
 * A view binding class for the activity_chatbot.xml layout.
 */
public final class ActivityChatbotBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView chatRecyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Typed as LinearLayout, so the view carrying this id must be a LinearLayout or a subclass, or
     * the lookup in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout typingIndicator;

    private ActivityChatbotBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView chatRecyclerView, @NonNull Toolbar toolbar,
            @NonNull LinearLayout typingIndicator) {
        this.rootView = rootView;
        this.chatRecyclerView = chatRecyclerView;
        this.toolbar = toolbar;
        this.typingIndicator = typingIndicator;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatbotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatbotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes inflate return the layout root itself. Attaching,
        // when asked, happens right after and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_chatbot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatbotBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.chatRecyclerView;
            RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (chatRecyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.typingIndicator;
            LinearLayout typingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (typingIndicator == null) {
                break missingId;
            }

            return new ActivityChatbotBinding((CoordinatorLayout) rootView, chatRecyclerView,
                    toolbar, typingIndicator);
        }
        // The name is resolved only on failure, for example
        // app.bellezo.livestreaming:id/typingIndicator when that view is absent, so the success
        // path does no resource-name lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the activity_contactus layout, whose root is a RelativeLayout, to a toolbar and seven
 * LinearLayout rows held in public final fields. inflate creates the root without attaching it,
 * adds it to the parent only when asked, and passes it to bind. bind resolves each id in a fixed
 * order and either returns a fully populated binding or throws a NullPointerException naming the
 * first missing view.
 */
package app.bellezo.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellezo.livestreaming.R;

/**
 * A view binding class for the activity_contactus.xml layout.
 */
public final class ActivityContactusBinding implements ViewBinding {
    /**
     * bind casts the given view to RelativeLayout, so this layout's root must be one, and getRoot
     * returns it with that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout calln;

    @NonNull
    public final LinearLayout fb;

    @NonNull
    public final LinearLayout gmailc;

    @NonNull
    public final LinearLayout instagram;

    @NonNull
    public final LinearLayout telegram;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout whtasapp;

    @NonNull
    public final LinearLayout yputube;

    /**
     * Seven parameters share the LinearLayout type, so a reordered argument in bind would compile
     * and quietly put rows in the wrong fields. The order here matches the call in bind.
     */
    private ActivityContactusBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout calln,
            @NonNull LinearLayout fb, @NonNull LinearLayout gmailc, @NonNull LinearLayout instagram,
            @NonNull LinearLayout telegram, @NonNull Toolbar toolbar, @NonNull LinearLayout whtasapp,
            @NonNull LinearLayout yputube) {
        this.rootView = rootView;
        this.calln = calln;
        this.fb = fb;
        this.gmailc = gmailc;
        this.instagram = instagram;
        this.telegram = telegram;
        this.toolbar = toolbar;
        this.whtasapp = whtasapp;
        this.yputube = yputube;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContactusBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout parameters from the XML are not applied and the
        // root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes inflate return this layout's root rather than
        // parent. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_contactus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactusBinding bind(@NonNull View rootView) {
        // Holds the id being searched, so after a break it still names the view that was not
        // found.
        int id;
        missingId:
        {
            // The lookup order decides which id is reported: if both calln and fb are missing,
            // only calln is named.
            id = R.id.calln;
            LinearLayout calln = ViewBindings.findChildViewById(rootView, id);
            if (calln == null) {
                break missingId;
            }

            id = R.id.fb;
            LinearLayout fb = ViewBindings.findChildViewById(rootView, id);
            if (fb == null) {
                break missingId;
            }

            id = R.id.gmailc;
            LinearLayout gmailc = ViewBindings.findChildViewById(rootView, id);
            if (gmailc == null) {
                break missingId;
            }

            id = R.id.instagram;
            LinearLayout instagram = ViewBindings.findChildViewById(rootView, id);
            if (instagram == null) {
                break missingId;
            }

            id = R.id.telegram;
            LinearLayout telegram = ViewBindings.findChildViewById(rootView, id);
            if (telegram == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.whtasapp;
            LinearLayout whtasapp = ViewBindings.findChildViewById(rootView, id);
            if (whtasapp == null) {
                break missingId;
            }

            id = R.id.yputube;
            LinearLayout yputube = ViewBindings.findChildViewById(rootView, id);
            if (yputube == null) {
                break missingId;
            }

            return new ActivityContactusBinding((RelativeLayout) rootView, calln, fb, gmailc,
                    instagram, telegram, toolbar, whtasapp, yputube);
        }
        // Resolved only on failure, e.g. "app.bellezo.livestreaming:id/fb" when the fb row is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * A dialog that sets up its own look in onCreate, which Dialog runs the first time it is shown, so
 * callers only construct it and call show and dismiss.
 */
package app.bellezo.livestreaming.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import app.bellezo.livestreaming.R;

/**
 * Full-screen-blocking loading card (R.layout.loading) on a transparent window. Callers show and
 * dismiss (or cancel) it around a request. Back does not close it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}

/*
 * Sets a single label visibility mode on the given bar and changes nothing else about it.
 */
package app.bellezo.livestreaming;

import android.content.Context;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

/**
 * Turns off a bottom navigation bar's shift mode: every item keeps its label and its width,
 * whichever is selected.
 */
public class BottomNavigationViewHelper {

    public static void disableShiftMode(Context context, BottomNavigationView view) {
        view.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
    }
}

/*
 * Stand-in for the one member of the old support library's ResourcesCompat that the ShowcaseView
 * library (com.github.amlcurran.showcaseview) calls; the app is built on androidx, whose
 * ResourcesCompat does the work.
 */
package android.support.v4.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResourcesCompat {

    private ResourcesCompat() {
    }

    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) throws Resources.NotFoundException {
        return androidx.core.content.res.ResourcesCompat.getDrawable(res, id, theme);
    }
}

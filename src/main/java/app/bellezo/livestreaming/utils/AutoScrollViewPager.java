/*
 * A plain ViewPager subclass with the two constructors Android needs: one for creating it in code,
 * and one used when it is inflated from XML with attributes.
 */
package app.bellezo.livestreaming.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the app-intro layout (ActivityAppIntroBinding). Nothing in the app sets it
 * scrolling, so it pages as a plain ViewPager does.
 */
public class AutoScrollViewPager extends ViewPager {

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Adds no behaviour to RelativeTimeTextView. The two constructors pass through the ones that
 * layout inflation calls, so the view can be declared in XML under this class name.
 */
package app.bellezo.livestreaming;

import android.content.Context;
import android.util.AttributeSet;

import com.github.curioustechizen.ago.RelativeTimeTextView;

/**
 * The relative-time view that shows its time after the prefix its layout gives
 * (the library's relative_time_prefix attribute).
 */
public class PrefixRttv extends RelativeTimeTextView {
    public PrefixRttv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrefixRttv(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

/*
 * A text view that shows relative time as one of three fixed strings, now, future or past, instead
 * of a computed phrase. The constructors pass straight through to RelativeTimeTextView.
 */
package app.bellezo.livestreaming.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import app.bellezo.livestreaming.R;

public class FullyCustomRttv extends RelativeTimeTextView {

    public FullyCustomRttv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullyCustomRttv(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected CharSequence getRelativeTimeDisplayString(long time, long now) {

        // Differences under 60000 ms count as now. For example, 30 s ahead is now and 2 minutes
        // ahead is future.
        int minuteInMillis = 60*1000;
        int resId = 0;

        // time equal to now falls into this branch. Any other case that fails it has time
        // different from now, so resId is always set to a real string before it is used.
        if (Math.abs(time - now) < minuteInMillis) {
            // If the reference time is within 1 minute then assume that it's in the current minute, i.e. it's current
            resId = R.string.fully_custom_rttv_now;
        } else if (time > now) {
            resId = R.string.fully_custom_rttv_future;
        } else if (time < now) {
            resId = R.string.fully_custom_rttv_past;
        }

        return getResources().getString(resId);
    }
}

/*
 * Turns on inter-word justification in both constructors. Below Android 10 (API 29), where
 * setJustificationMode does not exist, the text keeps its normal alignment.
 */
package app.bellezo.livestreaming.utils;

import android.content.Context;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose lines are justified, stretched to both edges, where the platform can do it.
 */
public class JustifiedTextView extends AppCompatTextView {

    public JustifiedTextView(Context context) {
        // Delegates with null attrs so the justification set-up lives in one place.
        this(context, null);
    }

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}

/*
 * Sets no layout of its own and fills android.R.id.content with a single ReviewActivity fragment.
 */
package app.bellezo.livestreaming.rating.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Teacher rating screen started from the feedback screen ("KD Live"). The screen itself is the
 * ReviewActivity fragment (submit / view ratings); this activity only hosts it.
 */
public class KDLiveReviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the fragment it
        // already has, and replacing it again would rebuild the panes.
        if (savedInstanceState == null) {
            // android.R.id.content, not contaner_fragment: ReviewActivity swaps its panes into its
            // own contaner_fragment through this activity's fragment manager.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new ReviewActivity())
                    .commit();
        }
    }
}

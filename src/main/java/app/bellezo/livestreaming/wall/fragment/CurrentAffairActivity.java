/*
 * An activity that only hosts CurrentAffairViewPagerFrag, creating it once with "from" set to
 * "list" and placing it directly in the window's content view.
 */
package app.bellezo.livestreaming.wall.fragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Current affairs, started from the home screen without extras. The screen itself is the
 * CurrentAffairViewPagerFrag fragment, here in its list mode ("from" other than "home"); this
 * activity only hosts it.
 */
public class CurrentAffairActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment by itself, so adding it again
        // would put a second copy on top.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "list");
            CurrentAffairViewPagerFrag fragment = new CurrentAffairViewPagerFrag();
            fragment.setArguments(bundle);
            // android.R.id.content, not contaner_fragment: the fragment swaps the news list into
            // its own contaner_fragment through this activity's fragment manager.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit();
        }
    }
}

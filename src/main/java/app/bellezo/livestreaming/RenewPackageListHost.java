/*
 * Hosts the RenewPackageList fragment in a bare frame layout, so callers using an Intent get the
 * same screen that fragment callers see.
 */
package app.bellezo.livestreaming;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that an Intent naming RenewPackageList opens (WallMyClassesNewAdapter, and
 * MyOnlineClass when it finds no my_batch_container): the manifest declares RenewPackageList as
 * an activity-alias of this activity, which shows the RenewPackageList fragment, so the one
 * fragment class serves both the fragment and the Intent callers.
 */
public class RenewPackageListHost extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is built in code and given the my_batch_container id, which is the id the
        // fragment transaction below targets.
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.my_batch_container);
        setContentView(container);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and replacing again would discard that restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.my_batch_container, new RenewPackageList())
                    .commit();
        }
    }
}

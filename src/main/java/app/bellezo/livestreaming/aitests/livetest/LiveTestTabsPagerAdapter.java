/*
 * Supplies the two pages of a ViewPager2, the all-tests list at position 0 and the attempted-tests
 * list at position 1. It remembers the last instance it created for each page, so the host can
 * reach them through the getters.
 */
package app.bellezo.livestreaming.aitests.livetest;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class LiveTestTabsPagerAdapter extends FragmentStateAdapter {

    /**
     * Set only inside createFragment, so these stay null until that page has been created through
     * this adapter.
     */
    private LiveAllTestsTabFragment allTestsFragment;
    private LiveAttemptedTestsTabFragment attemptedTestsFragment;

    public LiveTestTabsPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                allTestsFragment = new LiveAllTestsTabFragment();
                return allTestsFragment;
            case 1:
                attemptedTestsFragment = new LiveAttemptedTestsTabFragment();
                return attemptedTestsFragment;
            // Positions beyond 1 fall back to the all-tests page, although getItemCount keeps
            // positions to 0 and 1.
            default:
                allTestsFragment = new LiveAllTestsTabFragment();
                return allTestsFragment;
        }
    }

    @Override
    public int getItemCount() {
        return 2; // All Tests, Attempted Tests
    }

    public LiveAllTestsTabFragment getAllTestsFragment() {
        return allTestsFragment;
    }

    public LiveAttemptedTestsTabFragment getAttemptedTestsFragment() {
        return attemptedTestsFragment;
    }
}

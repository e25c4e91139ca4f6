/*
 * Supplies a ViewPager2 with exactly two pages and remembers the fragment it last created for
 * each, so the host can reach a tab directly through the getters.
 */
package app.bellezo.livestreaming.aitests.freetests;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Adapter for ViewPager2
 * Manages tab fragments (All Tests, Attempted Tests)
 */
public class TabsPagerAdapter extends FragmentStateAdapter {
    
    private AllTestsTabFragment allTestsFragment;
    private AttemptedTestsTabFragment attemptedTestsFragment;
    
    public TabsPagerAdapter(Fragment fragment) {
        super(fragment);
    }
    
    /**
     * FragmentStateAdapter calls this when a page is first needed and may call it again after
     * discarding one, so each field holds the newest instance and stays null until its page has
     * been created.
     */
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                // All Tests Tab
                allTestsFragment = new AllTestsTabFragment();
                return allTestsFragment;
                
            case 1:
                // Attempted Tests Tab
                attemptedTestsFragment = new AttemptedTestsTabFragment();
                return attemptedTestsFragment;
                
            // Not reached while getItemCount returns 2.
            default:
                // Fallback
                allTestsFragment = new AllTestsTabFragment();
                return allTestsFragment;
        }
    }
    
    @Override
    public int getItemCount() {
        return 2; // All Tests, Attempted Tests
    }
    
    // Getter methods for accessing child fragments
    public AllTestsTabFragment getAllTestsFragment() {
        return allTestsFragment;
    }
    
    public AttemptedTestsTabFragment getAttemptedTestsFragment() {
        return attemptedTestsFragment;
    }
}

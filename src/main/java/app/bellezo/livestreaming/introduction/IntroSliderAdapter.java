/*
 * Supplies the intro slider's pages: always five, each built by SliderItemFragment.newInstance
 * from its position, so positions 0 to 4.
 */
package app.bellezo.livestreaming.introduction;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class IntroSliderAdapter extends FragmentPagerAdapter {

    public IntroSliderAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return SliderItemFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 5;
    }
}

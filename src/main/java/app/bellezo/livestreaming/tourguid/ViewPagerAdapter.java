/*
 * Supplies one inflated page per TourGuideModel to a ViewPager. instantiateItem builds the page
 * and attaches it to the container, isViewFromObject matches a page view to its key, and
 * destroyItem detaches the page when the pager drops it. The page view itself is returned as the
 * key object, which is why the identity test in isViewFromObject is enough.
 */
package app.bellezo.livestreaming.tourguid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.bellezo.livestreaming.R;

import java.util.List;

/**
 * Pages of the first-run tutorial laid over the home screen. Each page inflates the given layout
 * (R.layout.layout_screen) and shows the page's picture in intro_img.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<TourGuideModel> mListScreen;
    private final int layoutId;

    public ViewPagerAdapter(Context mContext, List<TourGuideModel> mListScreen, int layoutId) {
        this.mContext = mContext;
        this.mListScreen = mListScreen;
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated detached and then added explicitly below, so the page view, not the container,
        // is what comes back as the key.
        View layoutScreen = inflater.inflate(layoutId, container, false);
        ImageView imgSlide = layoutScreen.findViewById(R.id.intro_img);
        imgSlide.setImageResource(mListScreen.get(position).getScreenImg());
        container.addView(layoutScreen);
        return layoutScreen;
    }

    @Override
    public int getCount() {
        return mListScreen.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

/*
 * A ViewPager adapter that creates one slider row per image address, loads the address into the
 * row's ImageView with Glide, and adds the row to the pager container. The row view itself is
 * returned as the page key, which is why isViewFromObject compares by identity and destroyItem
 * removes that same view again.
 */
package app.bellezo.livestreaming.wall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.bellezo.livestreaming.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Pages of the home banner slider, one image address per page (row_slider_items).
 */
public class BannerPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> imageUrls;

    public BannerPagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages. Otherwise the caller's list is read directly, so after
        // changing it the caller must call notifyDataSetChanged.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, because instantiateItem adds it to the container itself
        // below.
        View view = LayoutInflater.from(context).inflate(R.layout.row_slider_items, container, false);
        ImageView image = view.findViewById(R.id.image);
        // The same placeholder is shown while loading and when the load fails.
        Glide.with(context)
                .load(imageUrls.get(position))
                .placeholder(R.drawable.image_patchholder)
                .error(R.drawable.image_patchholder)
                .into(image);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

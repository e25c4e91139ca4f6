/*
 * Hosts a two-page ViewPager under two clickable tab headers and keeps the headers styled to match
 * the visible page. onCreateView looks up the views, wires the Back button and the tab clicks,
 * then installs the pager adapter. Tab clicks only move the pager. The pager's page-selected
 * callback is the one place that restyles the headers, so clicks and swipes go through the same
 * path. Page 0 shows AvailableSkillsFragment and page 1 shows PurchasedSkillsFragment.
 */
package app.bellezo.livestreaming.skill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.bellezo.livestreaming.R;

/**
 * Main fragment for KD Skill Browser
 * Contains tab navigation for Available Skills and My Skills
 */
public class KDSkillFragment extends Fragment {

    // UI Components
    private ImageButton btnBack;
    private ViewPager viewPager;
    private FrameLayout tabAvailable, tabMySkills;
    private TextView tvTabAvailable, tvTabMySkills;

    // State
    private int currentTab = 0;

    /**
     * Takes no arguments and sets no Bundle, so it is the same as calling the constructor.
     */
    public static KDSkillFragment newInstance() {
        return new KDSkillFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kdskill, container, false);

        // Must run first, because the two calls below read the view fields it assigns.
        initializeViews(view);
        setClickListeners();
        setupViewPager();

        return view;
    }

    private void initializeViews(View view) {
        btnBack = view.findViewById(R.id.btnBack);
        viewPager = view.findViewById(R.id.viewPager);
        tabAvailable = view.findViewById(R.id.tabAvailable);
        tabMySkills = view.findViewById(R.id.tabMySkills);
        tvTabAvailable = view.findViewById(R.id.tvTabAvailable);
        tvTabMySkills = view.findViewById(R.id.tvTabMySkills);
    }

    private void setClickListeners() {
        // Back leaves the skill browser as the system Back does
        btnBack.setOnClickListener(v -> requireActivity().onBackPressed());

        // Tab clicks
        tabAvailable.setOnClickListener(v -> {
            // Passing true makes the pager scroll smoothly; the headers are restyled afterwards by
            // onPageSelected, not here.
            viewPager.setCurrentItem(0, true);
        });

        tabMySkills.setOnClickListener(v -> {
            viewPager.setCurrentItem(1, true);
        });
    }

    private void setupViewPager() {
        // The child FragmentManager makes the page fragments nested children of this fragment, so
        // they follow its lifecycle.
        SkillsPagerAdapter adapter = new SkillsPagerAdapter(getChildFragmentManager());
        // ViewPager does not report its initial page through onPageSelected, and the listener is
        // added only after this call, so the header for page 0 has to be styled by hand just
        // below.
        viewPager.setAdapter(adapter);

        // Set initial tab
        updateTabSelection(0);

        // Handle page changes
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateTabSelection(int position) {
        currentTab = position;

        // getContext is null while the fragment is detached; the colour lookups below need a
        // Context, so styling is skipped, but currentTab is still updated.
        if (getContext() == null) {
            return;
        }

        // Mark the selected tab
        tabAvailable.setSelected(position == 0);
        tabMySkills.setSelected(position == 1);

        // Update text colors
        if (position == 0) {
            // Any position other than 0 falls into the else branch and styles My Skills as the
            // selected tab.
            tvTabAvailable.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
            tvTabMySkills.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_text_unselected));
        } else {
            tvTabAvailable.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_text_unselected));
            tvTabMySkills.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        }
    }

    /**
     * Adapter for ViewPager
     */
    private class SkillsPagerAdapter extends FragmentPagerAdapter {

        SkillsPagerAdapter(@NonNull FragmentManager fm) {
            // With this behaviour only the visible page's fragment reaches RESUMED; the other page
            // is held at STARTED.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment is stored for the position
            // yet; later visits reattach the stored instance. Out-of-range positions fall back to
            // the available page.
            switch (position) {
                case 0:
                    return new AvailableSkillsFragment();
                case 1:
                    return PurchasedSkillsFragment.Companion.newInstance();
                default:
                    return new AvailableSkillsFragment();
            }
        }

        @Override
        public int getCount() {
            // Must stay in step with positions 0 and 1, which the tab click listeners and
            // updateTabSelection hard-code.
            return 2; // Two tabs: Available Skills and My Skills
        }
    }
}

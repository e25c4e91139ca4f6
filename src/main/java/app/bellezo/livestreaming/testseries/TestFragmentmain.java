package app.bellezo.livestreaming.testseries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.aitests.TestFragment;
import app.bellezo.livestreaming.batches.CoursesBaseFragment;
import app.bellezo.livestreaming.databinding.FragmentAllCoursesBinding;
import app.bellezo.livestreaming.model.TagsFilterData;
import app.bellezo.livestreaming.model.WallMyClassesNewData;
import app.bellezo.livestreaming.roomdb.AppDatabase;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts two tabs over one container: the AI Test tab and the second tab. Each switch replaces the
 * child fragment in all_course_container, and isAITestSelected records which tab is showing.
 */
public class TestFragmentmain extends Fragment {

    String TAG = CoursesBaseFragment.class.getSimpleName();

    private List<WallMyClassesNewData> contentList;
    String suid, connection_key;
    NavController navController;

    String tag_ids = "0";
    String serach;

    FragmentAllCoursesBinding binding;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();;
    ArrayList<TagsFilterData> tagsFilterData = new ArrayList<>();

    FragmentTransaction ft;
    // Current selected tab (true = AI Test, false = second tab)
    private boolean isAITestSelected = true;

    // Room Database instance
    private AppDatabase mDb;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Passing false leaves attaching the root view to the fragment manager, which adds the
        // view returned from onCreateView.
        binding = FragmentAllCoursesBinding.inflate(getLayoutInflater(), container, false);

        // Initialize Room database
        mDb = AppDatabase.getInstance(requireContext());

        // Set default tab state
        setupInitialTabState();

        // Set click listeners
        setupClickListeners();

        // Open first tab by default
        openAITestActivity();

        return binding.getRoot();
    }

    /**
     * Setup the initial state of the tabs
     */
    private void setupInitialTabState() {
        // Set First tab (AI Test) as selected
        binding.myBtaches.setBackgroundDrawable(ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.buttonbgdark, getContext().getTheme()));
        binding.myBtaches.setTextColor(getResources().getColor(R.color.colorPrimary));
        binding.myBtaches.setText("AI Test");

        // Set Second tab as unselected
        binding.allBatches.setBackgroundDrawable(ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.buttonbg, getContext().getTheme()));
        binding.allBatches.setTextColor(getResources().getColor(R.color.color_light));
        binding.allBatches.setText("LearnHub");
    }

    /**
     * Set up click listeners for tab selection
     */
    private void setupClickListeners() {
        // First tab (AI Test) click listener
        binding.myBtaches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only navigate if not already on this tab
                if (!isAITestSelected) {
                    // Only a real tab change swaps fragments. Repeated taps on the current tab add
                    // no back stack entries.
                    updateTabState(true);
                    openAITestActivity();
                    isAITestSelected = true;
                }
            }
        });

        // Second tab click listener
        binding.allBatches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only navigate if not already on this tab
                if (isAITestSelected) {
                    updateTabState(false);
                    loadTestBaseFragment();
                    isAITestSelected = false;
                }
            }
        });
    }

    /**
     * Update the visual state of the tabs
     */
    private void updateTabState(boolean aiTestSelected) {
        if (aiTestSelected) {
            // AI Test tab selected
            binding.myBtaches.setBackgroundDrawable(ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.buttonbgdark, getContext().getTheme()));
            binding.myBtaches.setTextColor(getResources().getColor(R.color.colorPrimary));

            binding.allBatches.setBackgroundDrawable(ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.buttonbg, getContext().getTheme()));
            binding.allBatches.setTextColor(getResources().getColor(R.color.color_light));
        } else {
            // Second tab selected
            binding.myBtaches.setBackgroundDrawable(ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.buttonbg, getContext().getTheme()));
            binding.myBtaches.setTextColor(getResources().getColor(R.color.color_light));

            binding.allBatches.setBackgroundDrawable(ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.buttonbgdark, getContext().getTheme()));
            binding.allBatches.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Show the AI Test fragment in the container
     */
    private void openAITestActivity() {
        // A switch adds no back stack entry, so the shown fragment always matches
        // isAITestSelected and the tab colours.
        if (getContext() != null && getFragmentManager() != null) {
             Bundle bundle = new Bundle();
             bundle.putString("from", "bottom");
             TestFragment frag = new TestFragment();
             frag.setArguments(bundle);
             ft = getChildFragmentManager().beginTransaction();
             // Both tabs use the tag "NewFragmentTag", so a lookup by that tag finds whichever tab
             // fragment is current.
             ft.replace(R.id.all_course_container, frag, "NewFragmentTag");
             ft.commit();
        }
    }

    /**
     * Load the test series fragment of the second tab
     */
    private void loadTestBaseFragment() {
        // Unlike the AI Test path, this one checks only the fragment manager, not the context.
        if (getFragmentManager() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "bottom");
            TestBaseFragment frag = new TestBaseFragment();
            frag.setArguments(bundle);
            ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.all_course_container, frag, "NewFragmentTag");
            ft.commit();
        }
    }

    /**
     * The flag is a plain field and is not written to instance state. After the fragment is
     * recreated it starts as true again.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Update tab state based on current selection
        updateTabState(isAITestSelected);
    }

}

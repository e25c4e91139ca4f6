/*
 * Hosts a "my batches" tab and an "all batches" tab and shows one of them in a child container.
 * onCreateView builds the UI and posts a delayed load. When it runs, that load either opens all
 * batches for a "search" argument or reads a saved subscription flag to pick the tab. Each tab
 * change goes through switchToFragment, which restyles both buttons and then calls replaceFragment
 * to commit a child transaction. Every step rechecks that the fragment is still attached, and the
 * lifecycle methods remove the pending load so it cannot run after the view or host is gone.
 */
package app.bellezo.livestreaming.batches;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.batches.allbatches.AllCourses;
import app.bellezo.livestreaming.batches.mybatches.MyBatchesFragment;
import app.bellezo.livestreaming.databinding.FragmentAllCoursesBinding;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

/**
 * Courses base fragment hosting the "my batches" and "all batches" tabs
 */
public class CoursesBaseFragment extends Fragment {
    private static final String TAG = CoursesBaseFragment.class.getSimpleName();
    
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is valid only while the view exists.
     */
    private FragmentAllCoursesBinding binding;
    private MyProgressDialog progress_data;
    /**
     * Taken from the "fragmentName" argument; only the value "search" (any case) changes which tab
     * loads first.
     */
    private String search;
    private Handler mainHandler;
    /**
     * Kept as a field so onPause, onDetach and onDestroyView can remove it before it runs.
     */
    private Runnable loadDataRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentAllCoursesBinding.inflate(inflater, container, false);
        progress_data = MyProgressDialog.getInstance();
        mainHandler = new Handler(Looper.getMainLooper());
        
        // With no arguments search stays null, which is harmless because the comparison is called
        // on the literal "search".
        if (getArguments() != null) {
            search = getArguments().getString("fragmentName", "");
        }
        
        initUI();
        
        // Store runnable reference so we can cancel it
        loadDataRunnable = new Runnable() {
            @Override
            public void run() {
                // Check if fragment is still attached before executing
                if (isAdded() && getActivity() != null && !isDetached() && !isRemoving()) {
                    loadInitialData();
                } else {
                    CommonCode.showLog(TAG, "Fragment not attached when delayed runnable executed, skipping");
                }
            }
        };
        
        // Load data after a short delay
        mainHandler.postDelayed(loadDataRunnable, 500);
        
        return binding.getRoot();
    }

    /**
     * Initialize UI components
     */
    private void initUI() {
        // The starting styles match what switchToFragment sets for the all-batches tab, with all
        // batches highlighted before any child is loaded.
        binding.myBtaches.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                        requireContext().getResources(),
                        R.drawable.buttonbg,
                        requireContext().getTheme()));
        binding.allBatches.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                        requireContext().getResources(),
                        R.drawable.buttonbgdark,
                        requireContext().getTheme()));
        binding.allBatches.setTextColor(getResources().getColor(R.color.colorPrimary));
        binding.myBtaches.setTextColor(getResources().getColor(R.color.color_light));
        
        // Each click builds a new child instance, so tab state is not kept across switches.
        binding.myBtaches.setOnClickListener(view -> {
            switchToFragment(new MyBatchesFragment(), true);
        });
        
        binding.allBatches.setOnClickListener(view -> {
            switchToFragment(new AllCourses(), false);
        });
    }

    /**
     * Load initial data based on parameters
     */
    private void loadInitialData() {
        // Check fragment is still attached
        if (!isAdded() || getActivity() == null || isDetached() || isRemoving()) {
            CommonCode.showLog(TAG, "Fragment not attached, skipping data load");
            return;
        }
        
        try {
            if ("search".equalsIgnoreCase(search)) {
                switchToFragment(new AllCourses(), false);
            } else {
                getWallMyCourseData();
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "IllegalStateException in loadInitialData: " + e.getMessage(), e);
            // Don't crash - just log the error
            CommonCode.showLog(TAG, "Fragment state error in loadInitialData");
        }
    }

    /**
     * Switch to a new fragment and update button states
     */
    private void switchToFragment(Fragment fragment, boolean isMyBatches) {
        // Check if fragment is still attached
        if (!isAdded() || getActivity() == null || isDetached() || isRemoving()) {
            Log.w(TAG, "Cannot switch fragment - not attached");
            return;
        }
        
        try {
            // Update button UI
            binding.myBtaches.setBackgroundDrawable(
                    ResourcesCompat.getDrawable(
                            requireContext().getResources(),
                            isMyBatches ? R.drawable.buttonbgdark : R.drawable.buttonbg,
                            requireContext().getTheme()));
            binding.allBatches.setBackgroundDrawable(
                    ResourcesCompat.getDrawable(
                            requireContext().getResources(),
                            isMyBatches ? R.drawable.buttonbg : R.drawable.buttonbgdark,
                            requireContext().getTheme()));
            
            binding.allBatches.setTextColor(getResources().getColor(
                    isMyBatches ? R.color.color_light : R.color.colorPrimary));
            binding.myBtaches.setTextColor(getResources().getColor(
                    isMyBatches ? R.color.colorPrimary : R.color.color_light));
            
            // Replace fragment
            replaceFragment(fragment);
        } catch (IllegalStateException e) {
            Log.e(TAG, "Error in switchToFragment: " + e.getMessage(), e);
        }
    }

    /**
     * Get course data from shared preferences and set default fragment
     */
    private void getWallMyCourseData() {
        // Check fragment is attached before accessing
        if (!isAdded() || getActivity() == null || isDetached() || isRemoving()) {
            CommonCode.showLog(TAG, "Fragment not attached, cannot get course data");
            return;
        }

        try {
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                CommonCode.showLog(TAG, "Activity is null or finishing");
                return;
            }

            // The choice rests on the "has_my_batches" flag in the "sq_user" preferences, and a
            // missing key counts as not subscribed.
            SharedPreferences prefs = activity.getSharedPreferences(
                    "sq_user", Context.MODE_PRIVATE);
            boolean hasSubscribed = prefs.getBoolean("has_my_batches", false);
            CommonCode.showLog(TAG, "hasSubscribed-->" + hasSubscribed);

            // Posting to the main handler defers the switch to a later loop pass, so attachment
            // and finishing are checked once more inside it.
            mainHandler.post(() -> {
                // Double-check fragment still attached
                if (!isAdded() || getActivity() == null || isDetached() || isRemoving()
                        || getActivity().isFinishing()) {
                    CommonCode.showLog(TAG, "Fragment not attached when handler posted");
                    return;
                }

                // A false flag opens AllCourses and a true one opens MyBatchesFragment, and the
                // same flag drives the button highlight.
                Fragment targetFragment = !hasSubscribed
                        ? new AllCourses()
                        : new MyBatchesFragment();
                
                switchToFragment(targetFragment, hasSubscribed);
            });
        } catch (IllegalStateException e) {
            CommonCode.showLog(TAG, "Error getting course data: " + e.getMessage());
            Log.e(TAG, "IllegalStateException in getWallMyCourseData", e);
            // Don't crash - just log the error
        } catch (Exception e) {
            CommonCode.showLog(TAG, "Unexpected error: " + e.getMessage());
            Log.e(TAG, "Exception in getWallMyCourseData", e);
        }
    }

    /**
     * Replace fragment in container
     */
    private boolean replaceFragment(Fragment fragment) {
        if (fragment == null) {
            Log.w(TAG, "Fragment is null");
            return false;
        }
        
        // Strict checks for fragment state
        if (!isAdded() || getActivity() == null || isRemoving() || isDetached()) {
            Log.w(TAG, "Cannot replace fragment - invalid state");
            return false;
        }

        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            Log.w(TAG, "Activity is null or finishing");
            return false;
        }
        
        // Check if view is valid and container exists
        if (getView() == null) {
            Log.e(TAG, "ERROR: all_course_container not found!");
            return false;
        }
        
        // The container must exist in this fragment's own view, because the child transaction
        // targets that id.
        View container = getView().findViewById(R.id.all_course_container);
        if (container == null) {
            Log.e(TAG, "ERROR: all_course_container not found!");
            return false;
        }

        try {
            // Every child gets the same fixed argument bundle, whichever tab it is.
            fragment.setArguments(getFragmentArguments());

            // The child manager ties these transactions to this fragment's lifecycle rather than
            // the activity's.
            FragmentManager fragmentManager = getChildFragmentManager();

            // Check state before committing
            if (fragmentManager.isStateSaved()) {
                Log.w(TAG, "FragmentManager state already saved, using commitAllowingStateLoss");
                fragmentManager
                        .beginTransaction()
                        .replace(R.id.all_course_container, fragment)
                        .commitAllowingStateLoss();
            } else {
                fragmentManager
                        .beginTransaction()
                        .replace(R.id.all_course_container, fragment)
                        .commit();
            }
            
            Log.d(TAG, "Fragment replaced successfully: " + fragment.getClass().getSimpleName());
            return true;
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Error replacing fragment - container not found: " + e.getMessage(), e);
            return false;
        } catch (IllegalStateException e) {
            Log.e(TAG, "Error replacing fragment - illegal state: " + e.getMessage(), e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, "Unexpected error replacing fragment: " + e.getMessage(), e);
            return false;
        }
    }

    /**
     * Get arguments bundle for fragments
     */
    private Bundle getFragmentArguments() {
        // Fixed values the child fragments receive as tag_ids "0", courseId "4" and called "Base".
        Bundle bundle = new Bundle();
        bundle.putString("tag_ids", "0");
        bundle.putString("courseId", "4");
        bundle.putString("called", "Base");
        return bundle;
    }

    @Override
    public void onDestroyView() {
        // Remove all pending callbacks first
        if (mainHandler != null && loadDataRunnable != null) {
            // Removes the delayed load so it cannot reach the binding after it is cleared below.
            mainHandler.removeCallbacks(loadDataRunnable);
            CommonCode.showLog(TAG, "Removed pending callbacks");
        }
        
        // Hide progress dialogs
        if (progress_data != null) {
            try {
                progress_data.hideProgress();
            } catch (Exception e) {
                Log.e(TAG, "Error hiding progress: " + e.getMessage());
            }
        }
        
        // Clear binding
        binding = null;
        CommonCode.cancelToast();
        
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Remove callbacks when fragment is detaching
        if (mainHandler != null && loadDataRunnable != null) {
            mainHandler.removeCallbacks(loadDataRunnable);
            CommonCode.showLog(TAG, "Fragment detaching - removed callbacks");
        }
        super.onDetach();
    }

    @Override
    public void onPause() {
        // The load removed here is not posted again on resume, only in onCreateView.
        super.onPause();
        // Also remove callbacks on pause
        if (mainHandler != null && loadDataRunnable != null) {
            mainHandler.removeCallbacks(loadDataRunnable);
        }
    }

    /**
     * Utility method to check context validity
     */
    public static boolean isContextValid(Activity context) {
        return context != null && !context.isFinishing();
    }
}

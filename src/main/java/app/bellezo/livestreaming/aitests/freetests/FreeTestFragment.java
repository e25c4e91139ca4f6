/*
 * Hosts a two-tab pager of free tests and loads its data in two chained network steps: first the
 * user's packages, which a background thread filters to those whose description contains "free
 * test", then the test list of the first such package. The test list is split off the main thread
 * into two lists, stored in this fragment and pushed as fresh copies to both tab fragments,
 * visible tab first. The loading flags drop a request while the same kind is already running, and
 * every callback returns early once the fragment is detached. Tabs can switch package through
 * onPackageSelectedFromTab, and onResume reloads a package when it finds a completion flag in
 * preferences.
 */
package app.bellezo.livestreaming.aitests.freetests;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.model.TestPackageModel;
import app.bellezo.livestreaming.model.quizdata.AllTestData;
import app.bellezo.livestreaming.model.quizdata.AllTestModel;
import app.bellezo.livestreaming.user.LoginActivity;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeTestFragment extends Fragment {

    /**
     * Log tag passed to every CommonCode.showLog call in this class.
     */
    public static final String TAG = "FreeTestFrag";

    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    private TabsPagerAdapter pagerAdapter;

    private MyProgressDialog progress_data;
    private String suid, connection_key;
    /**
     * Id of the package whose tests are shown; set from the first filtered package, from a tab's
     * selection or from the completion flag in onResume, and handed to both tabs on every update.
     */
    private String currentPackageId;

    // Shared data for both tabs
    private List<AllTestData> allTestsList;
    /**
     * These lists are created in onCreateView and afterwards only cleared and refilled in place,
     * so each update reuses the same instances.
     */
    private List<AllTestData> attemptedTestsList;
    private List<TestPackageModel> packagesList;

    // Background processing
    private ExecutorService executorService;
    /**
     * Bound to the main looper; background results, progress hiding and toasts are posted through
     * it so they run on the UI thread.
     */
    private Handler mainHandler;

    // ViewModel for sharing data
    private FreeTestViewModel viewModel;

    // Loading state
    private boolean isLoadingPackages = false;
    /**
     * Set just before the tests request and cleared in both of its callbacks; while true,
     * getPackageTestDetails and onPackageSelectedFromTab return at once.
     */
    private boolean isLoadingTests = false;
    /**
     * Becomes true on the first updateStoredData call, even with empty lists; before that,
     * switching pages pushes nothing to the tabs.
     */
    private boolean hasInitialData = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progress_data = MyProgressDialog.getInstance();
        mainHandler = new Handler(Looper.getMainLooper());
        // Two worker threads run the package filtering and the test splitting; the pool is shut
        // down in onDestroy.
        executorService = Executors.newFixedThreadPool(2);
        viewModel = new ViewModelProvider(this).get(FreeTestViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_free_test, container, false);

        // Order matters: the preferences must be read before the request, which sends
        // connection_key and suid, and the views must be found before setupTabs uses viewPager.
        initializeUserData();
        initViews(view);
        setupTabs();

        // The lists must exist before getFreeTestPackages, whose callbacks clear and fill them.
        packagesList = new ArrayList<>();
        allTestsList = new ArrayList<>();
        attemptedTestsList = new ArrayList<>();

        getFreeTestPackages();

        return view;
    }

    private void initializeUserData() {
        // Without a context suid and connection_key keep their earlier values, which are null on
        // the first view.
        if (getContext() == null) {
            return;
        }

        SharedPreferences prefs = getContext().getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        // A missing preference yields an empty string for uid and for connection_key.
        suid = prefs.getString("uid", "");
        connection_key = prefs.getString("connection_key", "");
    }

    private void initViews(View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
    }

    private void setupTabs() {
        pagerAdapter = new TabsPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        // Position 0 is the all-tests tab and 1 the attempted tab, the same indices
        // updateCurrentTabFragment and updateAllTabFragments use.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            switch (position) {
                case 0:
                    tab.setText("All Tests");
                    break;
                case 1:
                    tab.setText("Attempted Tests");
                    break;
            }
        }).attach();

        // Refresh the selected tab once data has been loaded
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (hasInitialData) {
                    updateCurrentTabFragment(position);
                }
            }
        });

        // Don't disable swipe
        viewPager.setUserInputEnabled(true);
    }

    /**
     * Update only the current visible tab fragment
     */
    private void updateCurrentTabFragment(int position) {
        // Each tab gets its own list plus the packages, the package id and the user keys; the
        // lists are copies, so a later clear and refill here does not change what a tab already
        // holds.
        if (position == 0) {
            AllTestsTabFragment fragment = pagerAdapter.getAllTestsFragment();
            // The pager may not have created the fragment yet or it may be detached; it is then
            // skipped and gets the data when its page is selected.
            if (fragment != null && fragment.isAdded()) {
                fragment.updateTests(
                        new ArrayList<>(allTestsList),  // Create new copy
                        new ArrayList<>(packagesList),  // Create new copy
                        currentPackageId,
                        connection_key,
                        suid
                );
            }
        } else if (position == 1) {
            AttemptedTestsTabFragment fragment = pagerAdapter.getAttemptedTestsFragment();
            if (fragment != null && fragment.isAdded()) {
                fragment.updateTests(
                        new ArrayList<>(attemptedTestsList),  // Create new copy
                        new ArrayList<>(packagesList),        // Create new copy
                        currentPackageId,
                        connection_key,
                        suid
                );
            }
        }
    }

    /**
     * Opens FreeTestChatBoat with no extras.
     */
    private void startFreeTest() {
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), FreeTestChatBoat.class);
            startActivity(intent);
        }
    }

    /**
     * API CALL 1: Get free test packages
     */
    private void getFreeTestPackages() {
        // A call while the packages request is still in flight is dropped rather than queued.
        if (!isAdded() || getContext() == null || isLoadingPackages) {
            return;
        }

        // The flag is cleared at the top of both callbacks, before the attached check, so a
        // detached fragment is not left blocked.
        isLoadingPackages = true;
        showProgress(getString(R.string.loading_data));

        APIService mInternalAPIService = ApiUtils.getAPIService();
        Call<ArrayList<TestPackageModel>> call = mInternalAPIService.get_user_packages(connection_key, suid);
        CommonCode.showLog(TAG, "get_user_packages-->" + call.request());

        call.enqueue(new Callback<ArrayList<TestPackageModel>>() {
            @Override
            public void onResponse(
                    Call<ArrayList<TestPackageModel>> call,
                    Response<ArrayList<TestPackageModel>> response) {
                isLoadingPackages = false;
                hideProgress();

                if (!isAdded() || getContext() == null) {
                    return;
                }

                // A failed or empty response is only logged: no tests request follows and
                // hasInitialData stays false.
                if (response.isSuccessful() && response.body() != null) {
                    processPackagesInBackground(response.body());
                } else {
                    CommonCode.showLog(TAG, "Failed to load packages");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<TestPackageModel>> call, Throwable t) {
                isLoadingPackages = false;
                hideProgress();

                if (!isAdded() || getContext() == null) {
                    return;
                }

                CommonCode.showLog(TAG, "Error loading packages: " + t.getMessage());
                showToast("Failed to load test packages");
            }
        });
    }

    private void processPackagesInBackground(ArrayList<TestPackageModel> allPackages) {
        executorService.execute(() -> {
            List<TestPackageModel> filteredPackages = new ArrayList<>();

            for (TestPackageModel pkg : allPackages) {
                // The match ignores case: a description "Free Test Pack" lowercases to "free test
                // pack", which contains "free test", so it is kept; a null description is skipped.
                if (pkg.getDescription() != null &&
                        pkg.getDescription().toLowerCase().contains("free test")) {
                    filteredPackages.add(pkg);
                }
            }

            // Back on the main thread, because packagesList and the tab fragments are only touched
            // there.
            mainHandler.post(() -> {
                if (!isAdded() || getContext() == null) {
                    return;
                }

                packagesList.clear();
                packagesList.addAll(filteredPackages);

                // With no free package nothing further loads and the tabs receive no data.
                if (!packagesList.isEmpty()) {
                    // Load first package
                    currentPackageId = packagesList.get(0).getId();
                    getPackageTestDetails(currentPackageId);
                }
            });
        });
    }

    /**
     * API CALL 2: Get package test details
     */
    private void getPackageTestDetails(String package_id) {
        if (!isAdded() || getContext() == null) {
            return;
        }

        // A package change made while a tests request runs is dropped, not queued.
        if (isLoadingTests) {
            return;
        }

        isLoadingTests = true;
        CommonCode.showLog(TAG, "Loading tests for package: " + package_id);

        // The path ends with connection_key, suid and package_id in that order, and the call goes
        // through getAPIService1 rather than getAPIService.
        String url = ServerUrl.of("https://api.example/ptspdesk/android/QuizNew/get_all_quiz_free/")
                + connection_key + "/" + suid + "/" + package_id;

        showProgress(getString(R.string.loading_data));

        APIService mInternalAPIService = ApiUtils.getAPIService1();
        Call<AllTestModel> call = mInternalAPIService.get_all_quiz(url);
        // The request URL carries the connection key, so only the package is logged
        CommonCode.showLog(TAG, "get_all_quiz-->" + package_id);

        call.enqueue(new Callback<AllTestModel>() {
            @Override
            public void onResponse(Call<AllTestModel> call, Response<AllTestModel> response) {
                isLoadingTests = false;
                hideProgress();

                if (!isAdded() || getContext() == null) {
                    return;
                }

                if (response.isSuccessful() && response.body() != null) {
                    AllTestModel testModel = response.body();

                    // A "conn_error" message, in any case, sends the user to LoginActivity and
                    // leaves the stored lists untouched.
                    if (testModel.getMessage().equalsIgnoreCase("conn_error")) {
                        Intent it = new Intent(getContext(), LoginActivity.class);
                        startActivity(it);
                    } else if (testModel.getData() != null &&
                            !testModel.getData().isEmpty()) {
                        processTestsInBackground(testModel.getData());
                    } else {
                        // Empty data still goes through updateStoredData, so both tabs receive
                        // empty lists and hasInitialData becomes true.
                        updateStoredData(new ArrayList<>(), new ArrayList<>());
                    }
                } else {
                    showToast("Failed to load tests");
                    updateStoredData(new ArrayList<>(), new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<AllTestModel> call, Throwable t) {
                isLoadingTests = false;
                hideProgress();

                if (!isAdded() || getContext() == null) {
                    return;
                }

                // An IOException signals a network failure and gets its own retry message; any
                // other error gets the generic one.
                if (t instanceof IOException) {
                    showToast("Internet connection error. Please retry");
                } else {
                    showToast("Failed to load tests");
                }
                updateStoredData(new ArrayList<>(), new ArrayList<>());
            }
        });
    }

    private void processTestsInBackground(List<AllTestData> testsList) {
        executorService.execute(() -> {
            List<AllTestData> allTests = new ArrayList<>();
            List<AllTestData> attemptedTests = new ArrayList<>();

            // Each test lands in exactly one of the two lists, chosen by its attempt value, so the
            // two counts logged below add up to the input size.
            for (AllTestData test : testsList) {
                if (test.getAttempt().equals("0")) {
                    attemptedTests.add(test);
                } else {
                    allTests.add(test);
                }
            }

            // The split lists are applied on the main thread, and only while the fragment is still
            // attached.
            mainHandler.post(() -> {
                if (!isAdded() || getContext() == null) {
                    return;
                }

                updateStoredData(allTests, attemptedTests);
                CommonCode.showLog(TAG, "All tests: " + allTests.size() +
                        ", Attempted tests: " + attemptedTests.size());
            });
        });
    }

    /**
     * Store data and update the tabs
     */
    private void updateStoredData(List<AllTestData> allTests, List<AllTestData> attemptedTests) {
        // Store data
        allTestsList.clear();
        // Clearing and refilling in place keeps the same list objects that the getters copy from.
        allTestsList.addAll(allTests);

        attemptedTestsList.clear();
        attemptedTestsList.addAll(attemptedTests);

        hasInitialData = true;

        updateAllTabFragments();
    }

    /**
     * Update the current visible tab first, then the other one
     */
    private void updateAllTabFragments() {
        // Update current visible tab
        int currentItem = viewPager.getCurrentItem();
        // The visible page is refreshed first, then the branch below refreshes the other one, so
        // both tabs end up with the same stored data.
        updateCurrentTabFragment(currentItem);

        // Update the other tab to keep it in sync
        if (currentItem == 0) {
            AttemptedTestsTabFragment fragment = pagerAdapter.getAttemptedTestsFragment();
            if (fragment != null && fragment.isAdded()) {
                fragment.updateTests(
                        new ArrayList<>(attemptedTestsList),
                        new ArrayList<>(packagesList),
                        currentPackageId,
                        connection_key,
                        suid
                );
            }
        } else {
            AllTestsTabFragment fragment = pagerAdapter.getAllTestsFragment();
            if (fragment != null && fragment.isAdded()) {
                fragment.updateTests(
                        new ArrayList<>(allTestsList),
                        new ArrayList<>(packagesList),
                        currentPackageId,
                        connection_key,
                        suid
                );
            }
        }
    }

    /**
     * Update tab fragments with the given data
     */
    private void updateTabFragments(List<AllTestData> allTests, List<AllTestData> attemptedTests) {
        // Only delegates; stores the lists and refreshes both tabs exactly as updateStoredData
        // does.
        updateStoredData(allTests, attemptedTests);
    }

    // ==================== DATA GETTERS ====================

    public List<AllTestData> getAllTestsList() {
        // Return defensive copy to prevent external modifications
        return new ArrayList<>(allTestsList);
    }

    /**
     * Returns a copy, like getAllTestsList, so callers cannot change the stored list.
     */
    public List<AllTestData> getAttemptedTestsList() {
        // Return defensive copy
        return new ArrayList<>(attemptedTestsList);
    }

    public List<TestPackageModel> getPackagesList() {
        // Return defensive copy
        return new ArrayList<>(packagesList);
    }

    public String getCurrentPackageId() {
        return currentPackageId;
    }

    public String getConnectionKey() {
        return connection_key;
    }

    public String getSuid() {
        return suid;
    }

    public boolean hasData() {
        return hasInitialData;
    }

    /**
     * Load tests for a specific package (called from tabs' package selector)
     */
    public void onPackageSelectedFromTab(String packageId) {
        // Ignored while a tests request runs; the id is not stored either, so the earlier package
        // stays current.
        if (isLoadingTests) {
            return;
        }

        // A null id or the id already shown does nothing, so tapping the current package does not
        // reload it.
        if (packageId != null && !packageId.equals(currentPackageId)) {
            currentPackageId = packageId;
            getPackageTestDetails(currentPackageId);
        }
    }

    // ==================== UTILITY METHODS ====================

    private void showProgress(String message) {
        if (isAdded() && getContext() != null && progress_data != null) {
            // Shown only while attached with a context; requireContext cannot throw here because
            // getContext was just checked.
            progress_data.showProgress(requireContext(), message, false);
        }
    }

    private void hideProgress() {
        if (progress_data != null) {
            // Hiding is posted to the main thread, so it runs after any work already queued there.
            mainHandler.post(() -> progress_data.hideProgress());
        }
    }

    private void showToast(String message) {
        if (getContext() != null) {
            mainHandler.post(() -> Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show());
        }
    }

    // ==================== FRAGMENT LIFECYCLE ====================

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a new view can start loading again even if a request from the old view
        // has not returned.
        isLoadingPackages = false;
        isLoadingTests = false;
        // Don't null the data - keep it
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (progress_data != null) {
            progress_data.hideProgress();
        }

        // Shutdown refuses new tasks, and the handler clear below drops results that were already
        // posted but not yet run.
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdown();
        }

        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Check if a test was just completed
        SharedPreferences prefs = getContext().getSharedPreferences("test_completion", Context.MODE_PRIVATE);
        // The flag lives in the "test_completion" preferences; when it is absent nothing reloads.
        boolean testCompleted = prefs.getBoolean("test_just_completed", false);

        if (testCompleted) {
            String completedPackageId = prefs.getString("completed_package_id", "");

            // Clear the flag
            prefs.edit().remove("test_just_completed").apply();

            // An empty completed package id clears the flag without a reload.
            if (!completedPackageId.isEmpty()) {
                // Reload data automatically
                currentPackageId = completedPackageId;
                getPackageTestDetails(currentPackageId);
            }
        }
    }

    public FreeTestViewModel getViewModel() {
        return viewModel;
    }

}

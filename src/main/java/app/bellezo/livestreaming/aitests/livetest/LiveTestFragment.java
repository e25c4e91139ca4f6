/*
 * Shows a user's live tests in two swipeable tabs, fed by a two-step network load. Credentials
 * read from shared preferences drive a package request. The packages are filtered on a worker
 * thread, and the first one becomes the current package. Its tests are then fetched, split into
 * two lists on a worker thread and stored back on the main thread. Copies of the stored lists,
 * packages and credentials are pushed into whichever tab fragments are attached, both when data
 * lands and when the user changes tab. Two loading flags keep each request from overlapping
 * itself, and the network and worker callbacks recheck that the fragment is still added before
 * changing lists or tabs.
 */
package app.bellezo.livestreaming.aitests.livetest;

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

public class LiveTestFragment extends Fragment {

    /**
     * Log tag passed to CommonCode.showLog for every message from this fragment.
     */
    public static final String TAG = "LiveTestFrag";

    // Data
    private String connection_key, suid;
    /**
     * Package whose tests are loaded or loading: set to the first filtered package, a package
     * picked in a tab, or a just-completed package, and sent to the tabs with every update.
     */
    private String currentPackageId;
    private MyProgressDialog progress_data;

    // Lists
    private List<AllTestData> allTestsList;
    private List<AllTestData> attemptedTestsList;
    private List<TestPackageModel> packagesList;

    // UI Components
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private LiveTestTabsPagerAdapter pagerAdapter;

    // Background processing
    private ExecutorService executorService;
    private Handler mainHandler;


    /**
     * Set while the package request is in flight; getLiveTestPackages returns early while it is
     * true, so a second call cannot start a duplicate request.
     */
    private boolean isLoadingPackages = false;
    /**
     * Same guard for the test request; it also makes onPackageSelectedFromTab ignore selections
     * until the current load ends.
     */
    private boolean isLoadingTests = false;
    /**
     * Becomes true on the first updateStoredData, which also runs with empty lists after a
     * failure; until then tab switches push nothing.
     */
    private boolean hasInitialData = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progress_data = MyProgressDialog.getInstance();
        // Worker results and UI calls are posted through this handler so lists, dialogs and tabs
        // are only changed on the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
        // Two worker threads run the package filter and the test split off the main thread; they
        // are shut down in onDestroy.
        executorService = Executors.newFixedThreadPool(2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_test, container, false);

        // Initialize data
        initializeUserData();

        // Initialize views
        initViews(view);

        // Setup tabs immediately
        setupTabs();

        // Initialize data structures
        packagesList = new ArrayList<>();
        // The lists exist before the first request is sent; the callbacks that fill them run later
        // on the main thread, and tab switches read them only once hasInitialData is set.
        allTestsList = new ArrayList<>();
        attemptedTestsList = new ArrayList<>();

        // Start loading data
        getLiveTestPackages();

        return view;
    }

    /**
     * Reads the user id and connection key from the "sq_user" preferences (mode 0 is
     * Context.MODE_PRIVATE); missing keys give empty strings that still go into request paths, and
     * with no context both stay null.
     */
    private void initializeUserData() {
        if (getContext() == null) return;
        SharedPreferences pref = getContext().getSharedPreferences("sq_user", 0);
        suid = pref.getString("uid", "");
        connection_key = pref.getString("connection_key", "");
    }

    private void initViews(View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
    }

    private void setupTabs() {
        // Create the ViewPager2 adapter
        pagerAdapter = new LiveTestTabsPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        // Connect TabLayout with ViewPager2
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            // Only positions 0 and 1 get a label; any other position would show an untitled tab.
            switch (position) {
                case 0:
                    tab.setText("All Tests");
                    break;
                case 1:
                    tab.setText("Attempted Tests");
                    break;
            }
        }).attach();

        // Changing tab refreshes only the newly shown tab, and only after some data has been
        // stored.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (hasInitialData) {
                    updateCurrentTabFragment(position);
                }
            }
        });

        // Enable swipe gestures
        viewPager.setUserInputEnabled(true);
    }

    /**
     * Pushes copies of that tab's list plus packages, current package id and credentials; a tab
     * not yet created or attached is skipped and only gets data on a later push.
     */
    private void updateCurrentTabFragment(int position) {
        if (position == 0) {
            // Update All Tests tab
            LiveAllTestsTabFragment fragment = pagerAdapter.getAllTestsFragment();
            if (fragment != null && fragment.isAdded()) {
                fragment.updateTests(new ArrayList<>(allTestsList), new ArrayList<>(packagesList),
                        currentPackageId, connection_key, suid);
            }
        } else if (position == 1) {
            // Update Attempted Tests tab
            LiveAttemptedTestsTabFragment fragment = pagerAdapter.getAttemptedTestsFragment();
            if (fragment != null && fragment.isAdded()) {
                fragment.updateTests(new ArrayList<>(attemptedTestsList), new ArrayList<>(packagesList),
                        currentPackageId, connection_key, suid);
            }
        }
    }

    /**
     * First load step: fetches the user's packages and hands a successful body to
     * processPackagesInBackground. A failed HTTP status is only logged, while a network failure
     * also shows a toast; neither case starts a test load.
     */
    private void getLiveTestPackages() {
        if (!isAdded() || getContext() == null || isLoadingPackages) return;

        isLoadingPackages = true;
        showProgress(getString(R.string.loading_data));

        APIService mInternalAPIService = ApiUtils.getAPIService();
        Call<ArrayList<TestPackageModel>> call = mInternalAPIService.get_user_packages(connection_key, suid);

        CommonCode.showLog(TAG, "get_user_packages-->" + call.request());
        call.enqueue(new Callback<ArrayList<TestPackageModel>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<TestPackageModel>> call,
                                   @NonNull Response<ArrayList<TestPackageModel>> response) {
                // Flag and dialog are reset before the isAdded check, so they are cleared even
                // when the fragment has detached.
                isLoadingPackages = false;
                hideProgress();

                if (!isAdded() || getContext() == null) return;

                if (response.isSuccessful() && response.body() != null) {
                    processPackagesInBackground(response.body());
                } else {
                    CommonCode.showLog(TAG, "Failed to load packages");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<TestPackageModel>> call, @NonNull Throwable t) {
                isLoadingPackages = false;
                hideProgress();

                if (!isAdded() || getContext() == null) return;

                CommonCode.showLog(TAG, "Error loading packages: " + t.getMessage());
                showToast("Failed to load test packages");
            }
        });
    }

    /**
     * Filtering runs on a worker thread and only the main-thread post touches packagesList; if no
     * package passes, no test request is sent and hasInitialData stays false.
     */
    private void processPackagesInBackground(java.util.ArrayList<TestPackageModel> allPackages) {
        executorService.execute(() -> {
            List<TestPackageModel> filteredPackages = new ArrayList<>();
            for (TestPackageModel pkg : allPackages) {
                // A package passes when its live value contains the character 1, e.g. "1"; a null
                // value or "0" is dropped.
                if (pkg.getLive() != null && pkg.getLive().contains("1")) {
                    filteredPackages.add(pkg);
                }
            }

            mainHandler.post(() -> {
                if (!isAdded() || getContext() == null) return;

                packagesList.clear();
                packagesList.addAll(filteredPackages);

                if (!packagesList.isEmpty()) {
                    currentPackageId = packagesList.get(0).getId();
                    // Start loading tests for first package
                    getPackageTestDetails(currentPackageId);
                }
            });
        });
    }


    /**
     * Second load step: requests the quiz list for one package from a URL built as base +
     * connection_key/suid/package_id. A "conn_error" message opens the login screen without
     * updating the tabs; a non-empty data list is split in the background; every other outcome
     * stores empty lists so the tabs are still pushed an update.
     */
    private void getPackageTestDetails(String package_id) {
        if (!isAdded() || getContext() == null || isLoadingTests) return;

        isLoadingTests = true;
        CommonCode.showLog(TAG, "Loading tests for package: " + package_id);

        String url = ServerUrl.of("https://testportal.example/ptspdesk/android/QuizNew/get_all_quiz_live/") +
                connection_key + "/" + suid + "/" + package_id;

        showProgress(getString(R.string.loading_data));

        APIService mInternalAPIService = ApiUtils.getAPIService1();
        Call<AllTestModel> call = mInternalAPIService.get_all_quiz(url);

        // The request URL carries the connection key, so only the method is logged
        CommonCode.showLog(TAG, "get_all_quiz-->" + call.request().method());
        call.enqueue(new Callback<AllTestModel>() {
            @Override
            public void onResponse(@NonNull Call<AllTestModel> call,
                                   @NonNull Response<AllTestModel> response) {
                isLoadingTests = false;
                hideProgress();

                if (!isAdded() || getContext() == null) return;

                if (response.isSuccessful() && response.body() != null) {
                    AllTestModel testModel = response.body();

                    // The message is compared case-insensitively with no null check, so a
                    // successful body must carry a message.
                    if (testModel.getMessage().equalsIgnoreCase("conn_error")) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    } else if (testModel.getData() != null && !testModel.getData().isEmpty()) {
                        processTestsInBackground(testModel.getData());
                    } else {
                        // No tests found but continue the flow
                        updateStoredData(new ArrayList<>(), new ArrayList<>());
                    }
                } else {
                    showToast("Failed to load tests");
                    // Continue with empty data
                    updateStoredData(new ArrayList<>(), new ArrayList<>());
                }
            }

            @Override
            public void onFailure(@NonNull Call<AllTestModel> call, @NonNull Throwable t) {
                isLoadingTests = false;
                hideProgress();

                if (!isAdded() || getContext() == null) return;

                // IOException marks I/O failures such as a lost connection or a timeout, which get
                // the retry hint; other errors get the generic message.
                if (t instanceof IOException) {
                    showToast("Internet connection error. Please retry");
                } else {
                    showToast("Failed to load tests");
                }
                // Continue with empty data
                updateStoredData(new ArrayList<>(), new ArrayList<>());
            }
        });
    }


    /**
     * Splits the tests into the two tab lists on a worker thread by comparing each attempt value
     * with "0", then stores them on the main thread; getAttempt() must not return null.
     */
    private void processTestsInBackground(List<AllTestData> testsList) {
        executorService.execute(() -> {
            List<AllTestData> allTests = new ArrayList<>();
            List<AllTestData> attemptedTests = new ArrayList<>();

            for (AllTestData test : testsList) {
                if (test.getAttempt().equals("0")) {
                    attemptedTests.add(test);
                } else {
                    allTests.add(test);
                }
            }

            mainHandler.post(() -> {
                if (!isAdded() || getContext() == null) return;

                updateStoredData(allTests, attemptedTests);
                CommonCode.showLog(TAG, "All tests: " + allTests.size() + ", Attempted tests: " + attemptedTests.size());
            });
        });
    }

    /**
     * Both lists are refilled in place rather than replaced, so the list objects the getters copy
     * from stay the same; then data is marked present and the tabs are refreshed.
     */
    private void updateStoredData(List<AllTestData> allTests, List<AllTestData> attemptedTests) {
        // Update stored data
        allTestsList.clear();
        allTestsList.addAll(allTests);

        attemptedTestsList.clear();
        attemptedTestsList.addAll(attemptedTests);

        hasInitialData = true;

        // Update all tabs if they exist
        updateAllTabFragments();
    }

    /**
     * Refreshes the visible tab first, then the other, since onPageSelected only covers a tab when
     * it is shown. Example: with tab 1 showing, tab 1 is updated through updateCurrentTabFragment
     * and tab 0 in the else branch.
     */
    private void updateAllTabFragments() {
        int currentPosition = viewPager.getCurrentItem();

        // Update current tab immediately
        updateCurrentTabFragment(currentPosition);

        // Also update the other tab
        if (currentPosition == 0) {
            LiveAttemptedTestsTabFragment fragment = pagerAdapter.getAttemptedTestsFragment();
            if (fragment != null && fragment.isAdded()) {
                fragment.updateTests(new ArrayList<>(attemptedTestsList), new ArrayList<>(packagesList),
                        currentPackageId, connection_key, suid);
            }
        } else {
            LiveAllTestsTabFragment fragment = pagerAdapter.getAllTestsFragment();
            if (fragment != null && fragment.isAdded()) {
                fragment.updateTests(new ArrayList<>(allTestsList), new ArrayList<>(packagesList),
                        currentPackageId, connection_key, suid);
            }
        }
    }


    // Getters
    public List<AllTestData> getAllTestsList() {
        // Returns a copy, so callers cannot change the stored list.
        return new ArrayList<>(allTestsList);
    }

    public List<AllTestData> getAttemptedTestsList() {
        return new ArrayList<>(attemptedTestsList);
    }

    public List<TestPackageModel> getPackagesList() {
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

    // Method to handle package selection from a tab
    public void onPackageSelectedFromTab(String packageId) {
        // Ignores the call while tests are loading, for a null id, or for the package already
        // current, so reselecting the same package sends no request.
        if (isLoadingTests || packageId == null || packageId.equals(currentPackageId)) {
            return;
        }

        currentPackageId = packageId;
        getPackageTestDetails(currentPackageId);
    }


    private void showProgress(String message) {
        if (isAdded() && getContext() != null && progress_data != null) {
            // Only shown while attached, because requireContext() throws once the fragment has no
            // context.
            progress_data.showProgress(requireContext(), message, false);
        }
    }

    private void hideProgress() {
        if (progress_data != null) {
            // Dismissal is posted to the main thread, so it runs after the current callback
            // returns, whichever thread calls it.
            mainHandler.post(() -> progress_data.hideProgress());
        }
    }

    private void showToast(String message) {
        if (getContext() != null) {
            mainHandler.post(() -> Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show());
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the flags lets a recreated view start new requests even if old callbacks never
        // arrive; any late callback resets them again.
        super.onDestroyView();
        // Clean up any ongoing operations
        isLoadingPackages = false;
        isLoadingTests = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clean up resources
        if (progress_data != null) {
            progress_data.hideProgress();
        }

        if (executorService != null && !executorService.isShutdown()) {
            // shutdown stops new tasks; running filter or split tasks still finish, and their
            // posts return early on the isAdded checks.
            executorService.shutdown();
        }

        if (mainHandler != null) {
            // Drops pending posts, including stored results and queued dismiss or toast calls.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        // A true "test_just_completed" flag in the "test_completion" preferences triggers one
        // reload of the stored package; the flag is removed first, and an empty package id clears
        // it without reloading.
        super.onResume();

        // Check if a test was just completed and refresh if needed
        SharedPreferences prefs = getContext().getSharedPreferences("test_completion", Context.MODE_PRIVATE);
        boolean testJustCompleted = prefs.getBoolean("test_just_completed", false);

        if (testJustCompleted) {
            String completedPackageId = prefs.getString("completed_package_id", "");

            // Clear the flag
            prefs.edit().remove("test_just_completed").apply();

            // Refresh tests for the completed package
            if (!completedPackageId.isEmpty()) {
                currentPackageId = completedPackageId;
                getPackageTestDetails(completedPackageId);
            }
        }
    }
}

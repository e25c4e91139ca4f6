/*
 * Lists the tests the user has already attempted for the selected package, with the same package
 * strip and parent-driven data flow as the all-tests tab. The parent FreeTestFragment supplies
 * data through updateTests, and package taps are handed back to it. Tapping a test whose attempt
 * value is 0 requests its stored result through FreeTestViewModel while a non-cancelable spinner
 * shows. The result is then saved under a random key in SharedPreferences, and
 * SectionBasedResultDetailActivity is opened with that key and the test's time values. The spinner
 * is built once per view and is closed again when the view and then the fragment are torn down.
 */
package app.bellezo.livestreaming.aitests.freetests;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.interfaces.TestSeriesAdapterClick;
import app.bellezo.livestreaming.model.TestPackageModel;
import app.bellezo.livestreaming.model.quizdata.AllTestData;
import app.bellezo.livestreaming.testseries.quizes.adapter.TestSeriesDetailAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AttemptedTestsTabFragment extends Fragment {
    private RecyclerView recyclerView;
    private RecyclerView packagesRecyclerView;
    private TestSeriesDetailAdapter adapter;
    private FreeTestPackageAdapter packagesAdapter;
    private List<AllTestData> testsList;
    private List<TestPackageModel> packagesList;
    private LinearLayout emptyStateLayout;
    /**
     * packageId, connectionKey and userId are set only by updateTests and used by the result
     * request; packageId is kept but not read elsewhere in this class.
     */
    private String packageId;
    private String connectionKey;
    private String userId;
    /**
     * Built in onCreateView and reused for every result request on that view.
     */
    private ProgressDialog progressDialog;

   /**
    * Null unless the fragment was hosted in FreeTestFragment when its view was created;
    * handleTestClick checks for that case.
    */
   private FreeTestViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_tests, container, false);

        // Initialize views
        recyclerView = view.findViewById(R.id.testsRecyclerView);
        packagesRecyclerView = view.findViewById(R.id.packagesRecyclerView);
        emptyStateLayout = view.findViewById(R.id.emptyStateLayout);

        // Set empty state messages
        TextView emptyTitle = view.findViewById(R.id.emptyTitle);
        TextView emptyMessage = view.findViewById(R.id.emptyMessage);
        // This wording replaces the all-tests text in the shared layout; either label may be
        // missing, hence the checks.
        if (emptyTitle != null) {
            emptyTitle.setText("No Attempted Tests Yet");
        }
        if (emptyMessage != null) {
            emptyMessage.setText("Complete a test to see your results here");
        }

        // Created before the setup calls, which hand them to the adapter constructors.
        testsList = new ArrayList<>();
        packagesList = new ArrayList<>();
        setupRecyclerView();
        setupPackagesRecyclerView();

        // ViewModel for API calls, only when hosted in FreeTestFragment
        if (getParentFragment() instanceof FreeTestFragment) {
            viewModel = new ViewModelProvider(this).get(FreeTestViewModel.class);
        }

        // Setup ProgressDialog
        setupProgressDialog();

        return view;
    }

    /**
     * Not cancelable, so it closes only through hideProgress or teardown, never by the back key or
     * an outside tap.
     */
    private void setupProgressDialog() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading your results...\nPlease wait...");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fetch data from parent fragment
        fetchDataFromParent();
    }

    /**
     * Same as the all-tests tab, except that it takes the parent's attempted-tests list instead of
     * the full list.
     */
    private void fetchDataFromParent() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof FreeTestFragment) {
            FreeTestFragment freeTestFragment = (FreeTestFragment) parentFragment;

            if (freeTestFragment.hasData()) {
                // Get attempted tests from parent
                List<AllTestData> attemptedTests = freeTestFragment.getAttemptedTestsList();
                List<TestPackageModel> packages = freeTestFragment.getPackagesList();
                String pkgId = freeTestFragment.getCurrentPackageId();
                String connKey = freeTestFragment.getConnectionKey();
                String userId = freeTestFragment.getSuid();

                // Update UI with parent's data
                updateTests(attemptedTests, packages, pkgId, connKey, userId);
            }
        }
    }

    private void setupRecyclerView() {
        adapter = new TestSeriesDetailAdapter(getActivity(), testsList, new TestSeriesAdapterClick() {
            @Override
            public void OnClickStart(AllTestData testSeriesData) {
                handleTestClick(testSeriesData);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
    }

    private void setupPackagesRecyclerView() {
        // Forwards the package id to the parent; this tab refreshes only when the parent calls
        // updateTests back.
        packagesAdapter = new FreeTestPackageAdapter(packagesList, (packageModel, position) -> {
            // Notify parent to refresh attempted tests with this package
            if (getParentFragment() instanceof FreeTestFragment) {
                FreeTestFragment parent = (FreeTestFragment) getParentFragment();
                parent.onPackageSelectedFromTab(packageModel.getId());
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        packagesRecyclerView.setLayoutManager(layoutManager);
        packagesRecyclerView.setAdapter(packagesAdapter);
        // Up to 10 off-screen package views are cached without rebinding.
        packagesRecyclerView.setHasFixedSize(true);
        packagesRecyclerView.setItemViewCacheSize(10);

        packagesRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Keeps ancestors from intercepting from touch-down until up or cancel, so
                // horizontal drags stay on the package strip; returning false leaves normal
                // handling in place.
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        rv.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) { }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }
        });
    }

    /**
     * Called by parent FreeTestFragment to update this tab
     */
    public void updateTests(List<AllTestData> tests, List<TestPackageModel> packages,
                            String pkgId, String connKey, String uid) {
        // Must run after onCreateView, since the lists and RecyclerViews are used unchecked. A
        // null tests argument empties the list, and a null or empty package list hides the strip.
        this.packageId = pkgId;
        this.connectionKey = connKey;
        this.userId = uid;

        // Update tests list
        testsList.clear();
        if (tests != null) {
            testsList.addAll(tests);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Update packages list
        packagesList.clear();
        if (packages != null && !packages.isEmpty()) {
            packagesList.addAll(packages);
            packagesRecyclerView.setVisibility(View.VISIBLE);

            // Set selected position based on current packageId
            for (int i = 0; i < packagesList.size(); i++) {
                if (packagesList.get(i).getId().equals(pkgId)) {
                    packagesAdapter.setSelectedPosition(i);
                    packagesRecyclerView.scrollToPosition(i);
                    break;
                }
            }
        } else {
            packagesRecyclerView.setVisibility(View.GONE);
        }

        if (packagesAdapter != null) {
            packagesAdapter.notifyDataSetChanged();
        }

        // Show/hide empty state
        if (testsList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyStateLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyStateLayout.setVisibility(View.GONE);
        }
    }

    private void handleTestClick(AllTestData testSeriesData) {
        // Only attempt value 0 opens a result; any other value is ignored without feedback.
        String quiz_id = testSeriesData.getId();
        String testSeries = testSeriesData.getAttempt();

        // The value of getRemaining_time_user is what gets sent on as time_spent; both time values
        // are converted to strings before the request starts.
        String timeSpent = String.valueOf(testSeriesData.getRemaining_time_user());
        String totalTime = String.valueOf(testSeriesData.getTime());

        // This is for attempted tests - show detail
        if (testSeries.equalsIgnoreCase("0")) {
            // A null view model means the fragment was not inside FreeTestFragment at view
            // creation, so only an error toast is shown.
            if (viewModel != null) {
                showProgress();
                viewModel.fetchQuizResult(connectionKey, userId, quiz_id)
                        .observe(getViewLifecycleOwner(), resultData -> {
                            if (resultData != null && !resultData.isEmpty()) {
                                // The detail screen is launched first, and the spinner is hidden
                                // 300 ms later on the main thread. hideProgress checks isShowing,
                                // so the delayed call does nothing if teardown has already closed
                                // the dialog.
                                showResultDetail(resultData,timeSpent,totalTime);
                                // Hide progress after a small delay
                                new Handler(Looper.getMainLooper()).postDelayed(() -> hideProgress(), 300);
                            } else {
                                // A null or empty result closes the spinner at once and reports
                                // that nothing was found.
                                hideProgress();
                                Toast.makeText(getContext(), "No result found", Toast.LENGTH_SHORT).show();
                            }
                        });
            } else {
                Toast.makeText(getContext(), "Error: ViewModel not initialized", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The result goes through SharedPreferences under section_result_ plus a random UUID instead
     * of inside the intent. apply updates the in-memory preferences at once and writes to disk in
     * the background, so the opened activity can read the key right away. The quiz_name extra is
     * always the fixed text Test Name.
     */
    private void showResultDetail(String resultData,String timeSpent,String totalTime) {
        // Store result data in SharedPreferences
        String resultKey = "section_result_" + UUID.randomUUID().toString();
        SharedPreferences prefs = getActivity().getSharedPreferences("quiz_result_data", Context.MODE_PRIVATE);
        prefs.edit().putString(resultKey, resultData).apply();

        Intent intent = new Intent(getContext(), SectionBasedResultDetailActivity.class);
        intent.putExtra("result_data_key", resultKey);
        intent.putExtra("quiz_name", "Test Name");
        intent.putExtra("total_time", totalTime);
        intent.putExtra("time_spent", timeSpent);
        startActivity(intent);
    }

    /**
     * Shows only when the dialog exists, is not already up, and the fragment is still attached
     * with a context; any exception from show is printed and swallowed.
     */
    private void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing() && isAdded() && getContext() != null) {
            try {
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when the dialog is null or not showing, so the delayed hide and teardown may
     * both call it; any exception from dismiss is printed and swallowed.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the spinner together with the view; the dialog object itself is released in
        // onDestroy.
        hideProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed and set to null here, so any later showProgress or hideProgress call does
        // nothing because of its null check.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}

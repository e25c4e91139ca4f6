/*
 * Shows the user's attempted live tests with the same layout and package row as the all-tests tab,
 * filled from the parent LiveTestFragment's attempted list through updateTests. Tapping a test
 * whose attempt value is "0" fetches its result through FreeTestViewModel while a blocking
 * progress dialog is shown. The result is stored under a random key in the quiz_result_data
 * preferences, and SectionBasedResultDetailActivity opens with that key. The view model and the
 * single dialog are created once in onCreateView and reused for every tap. The dialog is hidden
 * when the view goes and released when the fragment is destroyed.
 */
package app.bellezo.livestreaming.aitests.livetest;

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
import app.bellezo.livestreaming.aitests.freetests.FreeTestViewModel;
import app.bellezo.livestreaming.aitests.freetests.SectionBasedResultDetailActivity;
import app.bellezo.livestreaming.interfaces.TestSeriesAdapterClick;
import app.bellezo.livestreaming.model.TestPackageModel;
import app.bellezo.livestreaming.model.quizdata.AllTestData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LiveAttemptedTestsTabFragment extends Fragment {

    private RecyclerView recyclerView;
    private RecyclerView packagesRecyclerView;
    private LinearLayout emptyStateLayout;
    private LiveTestSeriesDetailAdapter adapter;
    private LiveTestPackageAdapter packagesAdapter;
    private List<AllTestData> testsList;
    private List<TestPackageModel> packagesList;
    private FreeTestViewModel viewModel;
    private String connectionKey;
    private String userId;
    private String packageId;
    /**
     * One dialog instance is shown and hidden for every result request; it becomes null in
     * onDestroy, after which the null checks in showProgress and hideProgress make them do
     * nothing.
     */
    private ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_tests, container, false);
        recyclerView = view.findViewById(R.id.testsRecyclerView);
        packagesRecyclerView = view.findViewById(R.id.packagesRecyclerView);
        emptyStateLayout = view.findViewById(R.id.emptyStateLayout);
        TextView emptyTitle = view.findViewById(R.id.emptyTitle);
        TextView emptyMessage = view.findViewById(R.id.emptyMessage);
        if (emptyTitle != null) {
            emptyTitle.setText("No Attempted Tests Yet");
        }
        if (emptyMessage != null) {
            emptyMessage.setText("Complete a test to see your results here");
        }
        testsList = new ArrayList<>();
        packagesList = new ArrayList<>();
        setupRecyclerView();
        setupPackagesRecyclerView();
        // The view model is obtained once here, so the null check in handleTestClick fails only if
        // a tap could arrive before onCreateView.
        viewModel = new ViewModelProvider(this).get(FreeTestViewModel.class);
        setupProgressDialog();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fetchDataFromParent();
    }

    /**
     * Because the dialog is not cancelable, the user cannot dismiss it while a result loads; only
     * hideProgress or teardown closes it.
     */
    private void setupProgressDialog() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading your results...\nPlease wait...");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    /**
     * This uses the same parent getters as the all-tests tab but takes the attempted list, and it
     * does nothing when the parent is missing or has no data yet.
     */
    private void fetchDataFromParent() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof LiveTestFragment) {
            LiveTestFragment liveTestFragment = (LiveTestFragment) parentFragment;
            if (liveTestFragment.hasData()) {
                List<AllTestData> attemptedTests = liveTestFragment.getAttemptedTestsList();
                List<TestPackageModel> packages = liveTestFragment.getPackagesList();
                String pkgId = liveTestFragment.getCurrentPackageId();
                String connKey = liveTestFragment.getConnectionKey();
                String uid = liveTestFragment.getSuid();
                updateTests(attemptedTests, packages, pkgId, connKey, uid);
            }
        }
    }

    private void setupRecyclerView() {
        adapter = new LiveTestSeriesDetailAdapter(
                getActivity(),
                testsList,
                new TestSeriesAdapterClick() {
                    @Override
                    public void OnClickStart(AllTestData testSeriesData) {
                        handleTestClick(testSeriesData);
                    }
                }
        );
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
    }

    private void setupPackagesRecyclerView() {
        // A package tap only hands the id to the parent; this tab's rows change only when
        // updateTests is called again.
        packagesAdapter = new LiveTestPackageAdapter(packagesList, (packageModel, position) -> {
            if (getParentFragment() instanceof LiveTestFragment) {
                LiveTestFragment parent = (LiveTestFragment) getParentFragment();
                parent.onPackageSelectedFromTab(packageModel.getId());
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        packagesRecyclerView.setLayoutManager(layoutManager);
        packagesRecyclerView.setAdapter(packagesAdapter);
        packagesRecyclerView.setHasFixedSize(true);
        packagesRecyclerView.setItemViewCacheSize(10);
        // Touch-down claims the gesture from ancestors so horizontal swipes stay in the package
        // row, and up or cancel releases it. Returning false keeps normal RecyclerView handling.
        packagesRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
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
     * The lists are refilled in place because the adapters hold these instances. A package
     * matching pkgId becomes selected, and the list or the empty state is shown depending on
     * whether any tests arrived.
     */
    public void updateTests(List<AllTestData> tests, List<TestPackageModel> packages,
                            String pkgId, String connKey, String uid) {
        this.packageId = pkgId;
        this.connectionKey = connKey;
        this.userId = uid;
        testsList.clear();
        if (tests != null) {
            testsList.addAll(tests);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        packagesList.clear();
        if (packages != null && !packages.isEmpty()) {
            packagesList.addAll(packages);
            packagesRecyclerView.setVisibility(View.VISIBLE);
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
        if (testsList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyStateLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyStateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only an attempt value of "0" opens a result; taps on tests with any other value do nothing
     * and show no message. Both times are turned into strings with String.valueOf, and
     * remaining_time_user is what is passed on as the time spent.
     */
    private void handleTestClick(AllTestData testSeriesData) {
        String quiz_id = testSeriesData.getId();
        String testSeries = testSeriesData.getAttempt();
        String timeSpent = String.valueOf(testSeriesData.getRemaining_time_user());
        String totalTime = String.valueOf(testSeriesData.getTime());
        if (testSeries.equalsIgnoreCase("0")) {
            if (viewModel != null) {
                showProgress();
                viewModel.fetchQuizResult(connectionKey, userId, quiz_id).observe(getViewLifecycleOwner(),
                        resultData -> {
                            if (resultData != null && !resultData.isEmpty()) {
                                showResultDetail(resultData, timeSpent, totalTime, testSeriesData.getName());
                                // The dialog stays up for 300 ms after the result activity is
                                // started rather than closing at once, while an empty or null
                                // result closes it immediately and shows a toast.
                                new Handler(Looper.getMainLooper()).postDelayed(() -> hideProgress(), 300);
                            } else {
                                hideProgress();
                                Toast.makeText(getContext(), "No result found", Toast.LENGTH_SHORT).show();
                            }
                        });
            } else {
                Toast.makeText(getContext(), "Error: ViewModel not initialized", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showResultDetail(String resultData, String timeSpent, String totalTime, String testName) {
        // Each view gets a fresh random key, so earlier stored results are never overwritten.
        // apply saves to disk in the background, but the in-memory preferences already hold the
        // value when the activity starts.
        String resultKey = "section_result_" + UUID.randomUUID().toString();
        SharedPreferences prefs = getActivity().getSharedPreferences("quiz_result_data",
                Context.MODE_PRIVATE);
        prefs.edit().putString(resultKey, resultData).apply();
        Intent intent = new Intent(getContext(), SectionBasedResultDetailActivity.class);
        intent.putExtra("result_data_key", resultKey);
        // A null test name falls back to "Test Result".
        intent.putExtra("quiz_name", testName != null ? testName : "Test Result");
        intent.putExtra("total_time", totalTime);
        intent.putExtra("time_spent", timeSpent);
        startActivity(intent);
    }

    private void showProgress() {
        // Showing is skipped when the dialog is already visible, or when the fragment is detached
        // or has no context. Any exception from show is printed and swallowed, so a failed show
        // does not stop the fetch.
        if (progressDialog != null && !progressDialog.isShowing() && isAdded() && getContext() != null) {
            try {
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The result observer is bound to the view lifecycle, so once the view is gone the callback
     * that would hide the dialog never runs; it is hidden here instead.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideProgress();
    }

    /**
     * The dialog is dismissed and dropped here, after which both progress helpers do nothing
     * because of their null checks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}

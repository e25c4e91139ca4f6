/*
 * Shows the free tests of the currently selected package in a vertical list, with a horizontal
 * strip of packages above it, all fed by the parent FreeTestFragment. Data arrives through
 * updateTests, either pulled from the parent in onViewCreated or pushed by the parent later. A
 * package tap only notifies the parent, so the tab's lists change only when updateTests runs
 * again. Tapping a test whose attempt value allows it fetches its questions through
 * FreeTestViewModel while a progress dialog shows. The response is then stored in
 * SharedPreferences, and SectionBasedTestActivity is opened with the storage key and the test's
 * details as extras.
 */
package app.bellezo.livestreaming.aitests.freetests;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

public class AllTestsTabFragment extends Fragment {
    private RecyclerView recyclerView;
    private RecyclerView packagesRecyclerView;
    private TestSeriesDetailAdapter adapter;
    private FreeTestPackageAdapter packagesAdapter;
    private List<AllTestData> testsList;
    private List<TestPackageModel> packagesList;
    private LinearLayout emptyStateLayout;
    /**
     * A new dialog is created on each test tap and hidden when the question response arrives.
     */
    ProgressDialog progressDialog;
    /**
     * packageId, connectionKey and userId stay null until updateTests stores them; the question
     * request and the test activity extras both read them from here.
     */
    private String packageId;
    private String connectionKey;
    private String userId;
    /**
     * Looked up on each tap; ViewModelProvider scoped to this fragment returns the same instance
     * every time.
     */
    private FreeTestViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The attempted-tests tab inflates the same layout and sets its own empty-state wording.
        View view = inflater.inflate(R.layout.fragment_tab_tests, container, false);

        // Initialize views
        recyclerView = view.findViewById(R.id.testsRecyclerView);
        packagesRecyclerView = view.findViewById(R.id.packagesRecyclerView);
        emptyStateLayout = view.findViewById(R.id.emptyStateLayout);

        // Set empty state messages
        TextView emptyTitle = view.findViewById(R.id.emptyTitle);
        TextView emptyMessage = view.findViewById(R.id.emptyMessage);
        // Either label may be absent from the layout, so each one is set only when it is found.
        if (emptyTitle != null) {
            emptyTitle.setText("No Tests Available");
        }
        if (emptyMessage != null) {
            emptyMessage.setText("Tests will appear here once they are available");
        }

        // The lists must exist before the two setup calls, because those calls pass them to the
        // adapter constructors.
        testsList = new ArrayList<>();
        packagesList = new ArrayList<>();
        setupRecyclerView();
        setupPackagesRecyclerView();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fetch data from parent fragment
        fetchDataFromParent();
    }

    /**
     * Pulls the parent's current data only when the parent reports having some; otherwise the
     * views stay as inflated until the parent calls updateTests.
     */
    private void fetchDataFromParent() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof FreeTestFragment) {
            FreeTestFragment freeTestFragment = (FreeTestFragment) parentFragment;

            if (freeTestFragment.hasData()) {
                // Get data from parent
                List<AllTestData> allTests = freeTestFragment.getAllTestsList();
                List<TestPackageModel> packages = freeTestFragment.getPackagesList();
                String pkgId = freeTestFragment.getCurrentPackageId();
                String connKey = freeTestFragment.getConnectionKey();
                String userId = freeTestFragment.getSuid();

                // Update UI with parent's data
                updateTests(allTests, packages, pkgId, connKey, userId);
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

        // With nested scrolling off, an enclosing scroll container handles the vertical scroll;
        // with fixed size off, the list's own size may change as items are added or removed.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
    }

    private void setupPackagesRecyclerView() {
        // The tap is forwarded to the parent and nothing is reloaded here; new tests appear only
        // when the parent calls updateTests.
        packagesAdapter = new FreeTestPackageAdapter(packagesList, (packageModel, position) -> {
            // Notify parent to refresh tests with this package
            if (getParentFragment() instanceof FreeTestFragment) {
                FreeTestFragment parent = (FreeTestFragment) getParentFragment();
                parent.onPackageSelectedFromTab(packageModel.getId());
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        packagesRecyclerView.setLayoutManager(layoutManager);
        packagesRecyclerView.setAdapter(packagesAdapter);
        // Up to 10 off-screen package views are kept without rebinding, and fixed size lets
        // content changes skip a relayout of the strip itself.
        packagesRecyclerView.setHasFixedSize(true);
        packagesRecyclerView.setItemViewCacheSize(10);

        packagesRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // On touch-down the ancestors are told not to intercept, so a horizontal swipe on
                // the package strip stays with it for the whole gesture; the request is lifted on
                // up or cancel. Returning false leaves every event to the RecyclerView's normal
                // handling.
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
        // Must run after onCreateView: the lists and both RecyclerViews are used without null
        // checks, and only the adapters are checked. The connection values are stored first, so
        // later taps use the latest ones.
        this.packageId = pkgId;
        this.connectionKey = connKey;
        this.userId = uid;

        // Update tests list
        testsList.clear();
        // The list is refilled in place; a null tests argument leaves it empty.
        if (tests != null) {
            testsList.addAll(tests);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Update packages list
        packagesList.clear();
        // A null or empty package list hides the strip entirely.
        if (packages != null && !packages.isEmpty()) {
            packagesList.addAll(packages);
            packagesRecyclerView.setVisibility(View.VISIBLE);

            // Set selected position based on current packageId
            for (int i = 0; i < packagesList.size(); i++) {
                // Selects the entry whose id equals pkgId. For example, with ids a, b, c and pkgId
                // b, index 1 is selected and scrolled to. With no match, the adapter keeps
                // whatever selection it already had.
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
        String testSeries = testSeriesData.getAttempt();

        // Attempt values 1 and 2 both start the test; any other value is treated as already
        // attempted.
        if (testSeries.equalsIgnoreCase("2")) {
            generateAndStartTest(testSeriesData);
        } else if (testSeries.equalsIgnoreCase("1")) {
            generateAndStartTest(testSeriesData);
        } else {
            Toast.makeText(getContext(), "This test has already been attempted",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void generateAndStartTest(AllTestData testData) {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading test questions...\nPlease wait...");
        progressDialog.show();

        viewModel = new ViewModelProvider(this).get(FreeTestViewModel.class);

        viewModel.getStep2(connectionKey, userId, packageId, testData.getId())
                .observe(getViewLifecycleOwner(), response -> {
                    progressDialog.hide();
                    if (response != null && !response.isEmpty()) {
                        String testDataKey = saveTestData(response);
                        if (testDataKey != null) {
                            launchTestActivity(testData, testDataKey);
                        }
                    }
                });
    }

    /**
     * Stores the raw question response under test_data_ plus the current millisecond clock and
     * records that key as current_test_data_key. Because commit writes synchronously, the
     * read-back that follows sees the value. It returns the key, or null if the read-back finds
     * nothing, and in that case no activity starts.
     */
    private String saveTestData(String testData) {
        SharedPreferences prefs = getActivity().getSharedPreferences("test_data", Context.MODE_PRIVATE);
        String testDataKey = "test_data_" + System.currentTimeMillis();
        prefs.edit()
                .putString(testDataKey, testData)
                .putString("current_test_data_key", testDataKey)
                .commit();

        String retrieved = prefs.getString(testDataKey, null);
        if (retrieved != null) {
            return testDataKey;
        }
        return null;
    }

    /**
     * Only the storage key travels in the intent, not the questions. The package id is sent as
     * categoryId, and the remaining extras come from the tapped test.
     */
    private void launchTestActivity(AllTestData testData, String testDataKey) {
        Intent intent = new Intent(getContext(), SectionBasedTestActivity.class);

        intent.putExtra("connectionKey", connectionKey);
        intent.putExtra("userId", userId);
        intent.putExtra("categoryId", packageId);
        intent.putExtra("categoryName", testData.getPackagename());
        intent.putExtra("typeId", testData.getId());
        intent.putExtra("typeName", testData.getName());
        intent.putExtra("test_data_key", testDataKey);
        intent.putExtra("testTime", testData.getTime());
        intent.putExtra("testQuestions", testData.getNoOfQuestion());
        intent.putExtra("testMarks", testData.getMarkes());
        intent.putExtra("testDescription", testData.getDescription());
        intent.putExtra("testType", testData.getType());
        intent.putExtra("upid", testData.getUpid());

        startActivity(intent);
    }
}

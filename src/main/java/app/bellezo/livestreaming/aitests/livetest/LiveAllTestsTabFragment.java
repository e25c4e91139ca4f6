/*
 * Shows the live tests available to the user in a vertical list, with a horizontal row of test
 * packages above it, both filled from the parent LiveTestFragment. Data enters only through
 * updateTests, which onViewCreated calls with the parent's lists when the parent reports it has
 * data; other callers can use the same public method. Tapping a package passes its id back to the
 * parent. Tapping a test checks its time window against the device clock, then fetches its
 * questions through FreeTestViewModel. The response is stored in SharedPreferences and
 * SectionBasedTestActivity is started with the key. The connection key, user id and package id
 * saved by updateTests are what the fetch and the launch use, so updateTests must run before any
 * test is tapped.
 */
package app.bellezo.livestreaming.aitests.livetest;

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
import app.bellezo.livestreaming.aitests.freetests.FreeTestViewModel;
import app.bellezo.livestreaming.aitests.freetests.SectionBasedTestActivity;
import app.bellezo.livestreaming.interfaces.TestSeriesAdapterClick;
import app.bellezo.livestreaming.model.TestPackageModel;
import app.bellezo.livestreaming.model.quizdata.AllTestData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LiveAllTestsTabFragment extends Fragment {
    private RecyclerView recyclerView;
    private RecyclerView packagesRecyclerView;
    private LinearLayout emptyStateLayout;
    private LiveTestSeriesDetailAdapter adapter;
    private LiveTestPackageAdapter packagesAdapter;
    /**
     * Both adapters keep these exact list instances, so updateTests clears and refills them in
     * place instead of replacing them, and the adapters see the new rows.
     */
    private List<AllTestData> testsList;
    private List<TestPackageModel> packagesList;
    private FreeTestViewModel viewModel;
    /**
     * These three are null until updateTests runs, and they are passed unchanged to getStep2 and
     * into the launch Intent.
     */
    private String connectionKey;
    private String userId;
    private String packageId;
    ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is shared with the attempted-tests tab; only the empty-state texts set below
        // differ.
        View view = inflater.inflate(R.layout.fragment_tab_tests, container, false);

        recyclerView = view.findViewById(R.id.testsRecyclerView);
        packagesRecyclerView = view.findViewById(R.id.packagesRecyclerView);
        emptyStateLayout = view.findViewById(R.id.emptyStateLayout);

        TextView emptyTitle = view.findViewById(R.id.emptyTitle);
        TextView emptyMessage = view.findViewById(R.id.emptyMessage);
        // The empty-state text views are null-checked, so a layout without them does not crash.
        if (emptyTitle != null) {
            emptyTitle.setText("No Live Tests Available");
        }
        if (emptyMessage != null) {
            emptyMessage.setText("Live tests will appear here when scheduled");
        }

        // The lists must exist before the setup methods run, because each adapter captures its
        // list at construction.
        testsList = new ArrayList<>();
        packagesList = new ArrayList<>();
        setupRecyclerView();
        setupPackagesRecyclerView();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fetch data from parent
        fetchDataFromParent();
    }

    /**
     * Nothing is loaded if this fragment is not nested in a LiveTestFragment or the parent has no
     * data yet; the list and empty state then keep the visibility the layout gives them.
     */
    private void fetchDataFromParent() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof LiveTestFragment) {
            LiveTestFragment liveTestFragment = (LiveTestFragment) parentFragment;

            if (liveTestFragment.hasData()) {
                List<AllTestData> allTests = liveTestFragment.getAllTestsList();
                List<TestPackageModel> packages = liveTestFragment.getPackagesList();
                String pkgId = liveTestFragment.getCurrentPackageId();
                String connKey = liveTestFragment.getConnectionKey();
                String userId = liveTestFragment.getSuid();

                updateTests(allTests, packages, pkgId, connKey, userId);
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
        // The list is kept out of nested scrolling, so an enclosing scroll container moves it as
        // part of the page.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
    }

    private void setupPackagesRecyclerView() {
        // A package tap only reports the id to the parent and does not reload this tab; new rows
        // arrive through a later updateTests call.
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
        // On touch-down the row asks its ancestors not to intercept, so horizontal swipes stay
        // with the package row instead of an enclosing scroller or pager. Up or cancel gives
        // interception back. Returning false leaves normal scrolling and clicks to the
        // RecyclerView.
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
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
    }

    public void updateTests(List<AllTestData> tests, List<TestPackageModel> packages,
                            String pkgId, String connKey, String uid) {
        // The ids are stored first, so a test tapped after this call is fetched and launched with
        // the latest package and user.
        this.packageId = pkgId;
        this.connectionKey = connKey;
        this.userId = uid;

        // A null tests argument leaves the list empty, which switches the screen to the empty
        // state further down.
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

            // The package whose id equals pkgId is selected and scrolled into view. For example,
            // if pkgId "7" is third in the list, position 2 is selected. If no id matches, the
            // adapter's previous selection is left as it was.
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

        // Exactly one of the list and the empty-state layout is visible after each update.
        if (testsList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyStateLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyStateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A test is opened only inside its live window and only when its attempt value is "1" or "2";
     * any other value counts as already attempted. Outside the window, a start time still in the
     * future means "not live yet" and anything else means "expired". A date that fails to parse
     * makes both checks false, so it also shows "expired".
     */
    private void handleTestClick(AllTestData testSeriesData) {
        String testSeries = testSeriesData.getAttempt();
        String publishedDateTime = testSeriesData.getPublishedDateTime();
        String stopDateTime = testSeriesData.getStopDateTime();
        if (isTestLive(publishedDateTime, stopDateTime)) {
            if (testSeries.equalsIgnoreCase("2") || testSeries.equalsIgnoreCase("1")) {
                generateAndStartTest(testSeriesData);
            } else {
                Toast.makeText(getContext(), "This test has already been attempted", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (isTestComingSoon(publishedDateTime)) {
                Toast.makeText(getContext(), "This test is not live yet", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "This test has expired", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Both bounds are exclusive and both strings are read in the device's default time zone. If
     * the current time equals the publish time, the test is not yet live. An unparseable string
     * yields false.
     */
    private boolean isTestLive(String publishedDateTime, String stopDateTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date currentDate = Calendar.getInstance().getTime();
            Date publishDate = sdf.parse(publishedDateTime);
            Date stopDate = sdf.parse(stopDateTime);
            return currentDate.after(publishDate) && currentDate.before(stopDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * This is true only while the current time is strictly before the publish time, and false on a
     * parse failure.
     */
    private boolean isTestComingSoon(String publishedDateTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date currentDate = Calendar.getInstance().getTime();
            Date publishDate = sdf.parse(publishedDateTime);
            return currentDate.before(publishDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The dialog is created on each tap. The view model is scoped to this fragment, and the
     * observer is tied to the view lifecycle, so no result is delivered after the view is
     * destroyed. A null or empty response only hides the dialog, without launching the test or
     * showing a message.
     */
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
     * The response is written under a key made unique by the current millisecond time, and that
     * key is also recorded as current_test_data_key. commit writes synchronously, so the read-back
     * runs after the write. Null is returned, and nothing is launched, if the value cannot be read
     * back.
     */
    private String saveTestData(String testData) {
        SharedPreferences prefs = getActivity().getSharedPreferences("test_data",
                Context.MODE_PRIVATE);
        String testDataKey = "test_data_" + System.currentTimeMillis();

        prefs.edit()
                .putString(testDataKey, testData)
                .putString("current_test_data_key", testDataKey)
                .commit();

        String retrieved = prefs.getString(testDataKey, null);
        return retrieved != null ? testDataKey : null;
    }

    /**
     * Only the preferences key travels in the Intent; the activity reads the question payload from
     * the test_data preferences. packageId is sent as categoryId, and isLiveTest marks the launch
     * as a live test.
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
        intent.putExtra("isLiveTest", true);
        startActivity(intent);
    }
}

/*
 * Shows a course's batches fetched with Retrofit. The list is narrowed by Live or VOD, by a tag
 * picked from a Room-stored list, and by a switch that sends limit "0" instead of "100", while
 * typed text filters the loaded rows through the adapter's filter. onCreateView reads the
 * arguments and two SharedPreferences files, sets the starting tab, wires the listeners, and then
 * starts both the API fetch and the tag load. The fields liveClicked, previousChecked and tag_ids
 * hold the current choice. Every change goes through fetchBatchData, which reads them and, on a
 * good response, builds a fresh adapter and scrolls to the batch id passed in.
 */
package app.bellezo.livestreaming.batches.allbatches;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.RenewPackageList;
import app.bellezo.livestreaming.adapter.AllBatchesAdapter;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.databinding.FragmentBatchesBinding;
import app.bellezo.livestreaming.interfaces.BatchClickInterface;
import app.bellezo.livestreaming.model.WallFeaturedData;
import app.bellezo.livestreaming.model.WallMyClassesNewData;
import app.bellezo.livestreaming.roomdb.AppDatabase;
import app.bellezo.livestreaming.roomdb.AppExecutors;
import app.bellezo.livestreaming.roomdb.Entity.TAGEntity;
import app.bellezo.livestreaming.tags.TagAdapter;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listeners, Retrofit callbacks and posted runnables check isAdded, and most also check binding,
 * before touching views. Network and disk work may finish after onDestroyView has set binding to
 * null.
 */
public class AllCourses extends Fragment {

    private static final String TAG = AllCourses.class.getSimpleName();

    private FragmentBatchesBinding binding;
    /**
     * Rebuilt on every successful fetch and null until the first one, which is why the search
     * listeners test it before filtering.
     */
    private AllBatchesAdapter batchesByCourseAdapter;

    /**
     * Room database, read only on the disk executor to get the tag list.
     */
    private AppDatabase mDb;
    private MyProgressDialog loadingDialog;

    /**
     * Filled by loadSharedPreferences; fetchBatchData refuses to build a request while any of the
     * three is null.
     */
    private String connection_key, suid, courseid;
    /**
     * Sent as the tag filter: "0" until a tag is clicked, and also used when the clicked tag has
     * no id.
     */
    private String tag_ids = "0";
    String batchName;
    /**
     * True sends live_status "1" and false sends "2"; kept in step with the toggle, whose checked
     * state means VOD.
     */
    private boolean liveClicked = true;
    /**
     * When true, fetchBatchData sends limit "0"; otherwise it sends "100".
     */
    private boolean previousChecked = false;
    /**
     * Batch to scroll to after each successful load; "0", which is both the default and the
     * argument fallback, turns scrolling off.
     */
    String batchId = "0";
    /**
     * Only its text matters, since setInitialTabBasedOnFragmentName looks for "live" or "vod" in
     * it.
     */
    private String fragmentName;

    // Data storage
    private ArrayList<WallFeaturedData> featuredData = new ArrayList<>();
    /**
     * Replaced on the disk executor by loadDataFromDB and handed to the tag adapter on the UI
     * thread.
     */
    private List<TAGEntity> tagList = new ArrayList<>();

    /**
     * Steps run in a fixed order: preferences before anything that fetches, the starting tab
     * before the toggle listener exists, and all listeners before the first fetch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CommonCode.showLog(TAG, "onCreateView() called");

        // Safe view binding
        binding = FragmentBatchesBinding.inflate(inflater, container, false);

        // Check if fragment is attached and context is available
        if (!isAdded() || getContext() == null) {
            CommonCode.showLog(TAG, "Fragment not attached or context null");
            // Returned without listeners, fetch or tag load, so the view stays inert.
            return binding.getRoot();
        }

        // Initialize database
        mDb = AppDatabase.getInstance(requireContext());
        // Shared progress dialog; fetchBatchData shows it, each of its completion paths hides it,
        // and onDestroyView hides it too.
        loadingDialog = MyProgressDialog.getInstance();

        // Get arguments with null safety
        if (getArguments() != null) {
            // Absent or null values fall back to these defaults. Without any arguments, batchId
            // stays "0" and fragmentName stays null, which setInitialTabBasedOnFragmentName treats
            // as Live.
            batchId = getArguments().getString("batchId", "0");
            batchName = getArguments().getString("batchName", "");
            fragmentName = getArguments().getString("fragmentName", "");

            CommonCode.showLog(TAG, "Arguments - batchId: " + batchId);
            CommonCode.showLog(TAG, "Arguments - batchName: " + batchName);
            CommonCode.showLog(TAG, "Arguments - fragmentName: " + fragmentName);
        } else {
            CommonCode.showLog(TAG, "No arguments received");
        }

        // Load SharedPreferences safely
        if (!loadSharedPreferences()) {
            CommonCode.showLog(TAG, "Failed to load shared preferences");
            CommonCode.show_toast_error(getContext(), "Session expired. Please login again.");
            // Without uid and connection_key the fragment returns its bare view: no listeners, no
            // fetch and no tag load.
            return binding.getRoot();
        }

        // Set initial tab based on fragment name (Live/VOD)
        setInitialTabBasedOnFragmentName();

        // Setup UI components
        setupSearchView();
        setupLiveVodButtons();
        setupToggleButton();
        setupPreviousLoadButton();
        setupSearchEditText();

        // Load data
        fetchBatchData();
        loadDataFromDB();

        return binding.getRoot();
    }

    /**
     * Check fragmentName and set the appropriate tab (Live or VOD)
     */
    private void setInitialTabBasedOnFragmentName() {
        // The "live" test comes first, so a name holding both words, such as "live_vod", picks
        // Live; a name with neither word also picks Live.
        if (fragmentName != null && !fragmentName.isEmpty()) {
            String lowerCaseFragmentName = fragmentName.toLowerCase();

            CommonCode.showLog(TAG, "Checking fragment name for tab selection: " + lowerCaseFragmentName);

            if (lowerCaseFragmentName.contains("live")) {
                CommonCode.showLog(TAG, "Fragment name contains 'live' - Setting Live tab");
                liveClicked = true;
                updateBatchTypeUI(true); // Update UI to show Live tab
            } else if (lowerCaseFragmentName.contains("vod")) {
                CommonCode.showLog(TAG, "Fragment name contains 'vod' - Setting VOD tab");
                liveClicked = false;
                updateBatchTypeUI(false); // Update UI to show VOD tab
            } else {
                CommonCode.showLog(TAG, "Fragment name doesn't contain 'live' or 'vod' - Using default (Live)");
                liveClicked = true;
                updateBatchTypeUI(true); // Default to Live
            }
        } else {
            CommonCode.showLog(TAG, "Fragment name is empty, using default (Live)");
            // A null or empty name only sets the flag and leaves the buttons and toggle as the
            // layout draws them.
            liveClicked = true; // Default to Live
        }
    }

    /**
     * Update UI to reflect the selected batch type (Live or VOD)
     */
    private void updateBatchTypeUI(boolean isLive) {
        if (!isAdded() || getContext() == null) {
            CommonCode.showLog(TAG, "Fragment not attached, cannot update UI");
            return;
        }

        CommonCode.showLog(TAG, "Updating batch type UI - isLive: " + isLive);

        // Exceptions here are only logged; the caller has already set liveClicked either way.
        try {
            // Update button backgrounds
            binding.live.setBackgroundDrawable(
                    ResourcesCompat.getDrawable(getResources(),
                            isLive ? R.drawable.purblebg : R.drawable.buttonbgdark,
                            requireContext().getTheme())
            );
            binding.vod.setBackgroundDrawable(
                    ResourcesCompat.getDrawable(getResources(),
                            isLive ? R.drawable.buttonbgdark : R.drawable.purblebg,
                            requireContext().getTheme())
            );

            // Update text colors
            binding.live.setTextColor(getResources().getColor(
                    isLive ? R.color.white : R.color.color_light));
            binding.vod.setTextColor(getResources().getColor(
                    isLive ? R.color.color_light : R.color.white));

            // Update toggle button
            binding.allBatchesToggle.setText(isLive ? "Live" : "VOD");
            // Checked means VOD. Once setupToggleButton has run, a change of checked state here
            // fires its listener, which sets liveClicked and calls fetchBatchData.
            binding.allBatchesToggle.setChecked(!isLive);

            CommonCode.showLog(TAG, "Batch type UI updated successfully");
        } catch (Exception e) {
            CommonCode.showLog(TAG, "Error updating batch type UI: " + e.getMessage());
        }
    }

    /**
     * Safely load SharedPreferences with null checks
     */
    private boolean loadSharedPreferences() {
        // Returns false, which stops onCreateView, when the fragment is detached, when uid or
        // connection_key is missing, or when reading throws.
        if (!isAdded() || getContext() == null) {
            CommonCode.showLog(TAG, "Fragment not attached or context null");
            return false;
        }

        try {
            // Load user preferences
            SharedPreferences userPrefs = requireContext()
                    .getSharedPreferences("sq_user", Context.MODE_PRIVATE);
            suid = userPrefs.getString("uid", null);
            connection_key = userPrefs.getString("connection_key", null);

            // Load course preferences
            SharedPreferences coursePrefs = requireContext()
                    .getSharedPreferences("categry", Context.MODE_PRIVATE);
            // Falls back to course "4" when the key is absent.
            courseid = coursePrefs.getString("courseid", "4");

            // Validate required data
            if (connection_key == null || suid == null) {
                CommonCode.showLog(TAG, "Missing critical data - connection_key: " +
                        (connection_key != null ? "[set]" : "null") + ", suid: " + suid);
                return false;
            }

            // Keeps courseid non-null even if the read produced null.
            if (courseid == null) {
                courseid = "4";
            }

            // The connection key is masked in logs, while uid and course id are written as they
            // are.
            CommonCode.showLog(TAG, "Loaded preferences - connection_key: [set]" +
                    ", suid: " + suid + ", courseid: " + courseid);
            return true;
        } catch (Exception e) {
            CommonCode.showLog(TAG, "Error loading preferences: " + e.getMessage());
            return false;
        }
    }

    private void setupSearchView() {
        CommonCode.showLog(TAG, "Setting up search view");

        binding.searchView.setQueryHint("Batch name/Teacher");
        // Submit and text change apply the same adapter filter, so the list narrows while typing
        // and submit applies the filter again.
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                CommonCode.showLog(TAG, "Search query submitted: " + query);
                if (batchesByCourseAdapter != null) {
                    batchesByCourseAdapter.getFilter().filter(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                CommonCode.showLog(TAG, "Search query changed: " + newText);
                if (batchesByCourseAdapter != null) {
                    batchesByCourseAdapter.getFilter().filter(newText);
                } else {
                    CommonCode.showLog(TAG, "Adapter is null, cannot filter");
                    // Before the first successful response there is no adapter, so typing shows
                    // this toast instead of filtering.
                    CommonCode.showToast(getActivity(), "No record found", Toast.LENGTH_SHORT);
                }
                return true;
            }
        });
    }

    private void setupSearchEditText() {
        CommonCode.showLog(TAG, "Setting up search EditText");

        // A second input feeding the same adapter filter; whichever of the two inputs changed last
        // decides what the list shows.
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (batchesByCourseAdapter != null) {
                    // Filtering runs on each keystroke, and an emptied field is passed on like any
                    // other text.
                    batchesByCourseAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setupLiveVodButtons() {
        CommonCode.showLog(TAG, "Setting up Live/VOD buttons");

        // Both buttons go through updateBatchType, which restyles the buttons and arranges for one
        // fetch to follow the click.
        binding.live.setOnClickListener(v -> {
            CommonCode.showLog(TAG, "Live button clicked");
            updateBatchType(true);
        });

        binding.vod.setOnClickListener(v -> {
            CommonCode.showLog(TAG, "VOD button clicked");
            updateBatchType(false);
        });
    }

    private void setupToggleButton() {
        CommonCode.showLog(TAG, "Setting up toggle button");

        // Checked means VOD, so liveClicked is the negation; only the toggle's label changes here,
        // not the live and vod button styles.
        binding.allBatchesToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            liveClicked = !isChecked;
            CommonCode.showLog(TAG, "Toggle changed - liveClicked: " + liveClicked);

            // Fetches with the new liveClicked and the current tag and previous settings.
            fetchBatchData();
            binding.allBatchesToggle.setText(liveClicked ? "Live" : "VOD");
        });
    }

    private void setupPreviousLoadButton() {
        CommonCode.showLog(TAG, "Setting up previous load button");

        // Checking only opens the confirmation dialog, and the fetch with limit "0" waits for its
        // OK button. Unchecking fetches at once with limit "100".
        binding.loadPrevious.setOnCheckedChangeListener((buttonView, isChecked) -> {
            previousChecked = isChecked;
            CommonCode.showLog(TAG, "Previous load checked: " + isChecked);

            updatePreviousButtonUI(isChecked);

            if (isChecked) {
                openInfoDialogPreviousDialog(liveClicked);
            } else {
                fetchBatchData();
            }
        });
    }

    private void updatePreviousButtonUI(boolean isChecked) {
        if (!isAdded() || getContext() == null) {
            CommonCode.showLog(TAG, "Fragment not attached, cannot update previous button UI");
            return;
        }

        CommonCode.showLog(TAG, "Updating previous button UI - isChecked: " + isChecked);

        if (isChecked) {
            binding.loadPrevious.setBackgroundDrawable(
                    ResourcesCompat.getDrawable(requireContext().getResources(),
                            R.drawable.purblebg, requireContext().getTheme()));
            binding.loadPrevious.setTextColor(getResources().getColor(R.color.white));
        } else {
            binding.loadPrevious.setBackgroundDrawable(
                    ResourcesCompat.getDrawable(requireContext().getResources(),
                            R.drawable.border_viewall, requireContext().getTheme()));
            binding.loadPrevious.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    private void updateBatchType(boolean isLive) {
        if (!isAdded() || getContext() == null) {
            CommonCode.showLog(TAG, "Fragment not attached, cannot update batch type");
            return;
        }

        CommonCode.showLog(TAG, "Updating batch type - isLive: " + isLive);
        liveClicked = isLive;
        // The setChecked call in updateBatchTypeUI fires the toggle listener, which fetches, when the
        // checked state (checked means VOD) changes; fetch here only when it already stands that way.
        boolean toggleUnchanged = binding.allBatchesToggle.isChecked() != isLive;
        updateBatchTypeUI(isLive);
        // For example, Live clicked while the toggle is unchecked (already Live): false != true
        // gives true, setChecked(false) changes nothing, so this branch fetches. Live clicked
        // while the toggle is checked (VOD): true != true gives false, setChecked(false) flips it,
        // and the listener fetches instead.
        if (toggleUnchanged) {
            fetchBatchData();
        }
    }

    private void openInfoDialogPreviousDialog(boolean isLive) {
        if (!isAdded() || getContext() == null) {
            CommonCode.showLog(TAG, "Fragment not attached, cannot open dialog");
            return;
        }

        CommonCode.showLog(TAG, "Opening previous batches info dialog");

        try {
            final Dialog dialog = new Dialog(requireActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_batches_info);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(
                    android.view.WindowManager.LayoutParams.MATCH_PARENT,
                    android.view.WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(true);

            // Cancel clears the flag and unchecks the switch. That uncheck fires the loadPrevious
            // listener, which restyles the button and fetches again with limit "100".
            dialog.findViewById(R.id.cancel).setOnClickListener(v -> {
                CommonCode.showLog(TAG, "Dialog cancelled");
                previousChecked = false;
                binding.loadPrevious.setChecked(false);
                dialog.dismiss();
            });

            // previousChecked is still true from the listener, so this fetch sends limit "0".
            dialog.findViewById(R.id.ok).setOnClickListener(v -> {
                CommonCode.showLog(TAG, "Dialog confirmed");
                dialog.dismiss();
                fetchBatchData();
            });

            dialog.show();
            CommonCode.showLog(TAG, "Dialog shown successfully");
        } catch (Exception e) {
            // Failures here are only logged, and no fetch is made.
            CommonCode.showLog(TAG, "Error showing dialog: " + e.getMessage());
        }
    }

    private void loadDataFromDB() {
        CommonCode.showLog(TAG, "Loading data from database");

        // Room does not allow queries on the main thread by default, so the read runs on the disk
        // executor and the adapter is set from a runnable posted back to the UI thread.
        AppExecutors.getInstance().diskIO().execute(() -> {
            // This runs on the disk executor. tagList is replaced here and only read on the UI
            // thread inside the posted runnable.
            tagList = mDb.tagDao().loadAllTags();
            CommonCode.showLog(TAG, "Loaded " +
                    (tagList != null ? tagList.size() : 0) + " tags from DB");

            // Attachment is checked before posting and again inside the runnable, since the
            // fragment can detach between the two.
            if (isAdded() && getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    if (isAdded() && getContext() != null) {
                        setAdapter(tagList);
                    }
                });
            }
        });
    }

    private void setAdapter(List<TAGEntity> tags) {
        if (!isAdded() || getContext() == null || binding == null) {
            CommonCode.showLog(TAG, "Fragment not attached, cannot set adapter");
            return;
        }

        CommonCode.showLog(TAG, "Setting tag adapter with " +
                (tags != null ? tags.size() : 0) + " items");

        // A tag click sets tag_ids to that tag's id, or "0" when it has none, hides the batch list
        // and fetches again; a successful response with rows shows the list again.
        TagAdapter tagAdapter = new TagAdapter(getActivity(), tags, (tagData, checked) -> {
            if (tagData != null) {
                tag_ids = tagData.getTagId() != null ? tagData.getTagId() : "0";
                CommonCode.showLog(TAG, "Tag selected - tag_ids: " + tag_ids);

                binding.wallFeaturedList.setVisibility(View.GONE);
                fetchBatchData();
            }
        });

        binding.batchTag.setAdapter(tagAdapter);
    }


    /**
     * Reads liveClicked, previousChecked, tag_ids and the session values at call time, so callers
     * set those first and then call here. Each call shows the progress dialog and sends a new
     * request; earlier requests still in flight are not cancelled, and whichever answers last sets
     * the adapter.
     */
    private void fetchBatchData() {
        if (!isAdded() || getContext() == null) {
            CommonCode.showLog(TAG, "Fragment not attached, skipping fetch");
            return;
        }

        // Validate required parameters
        if (connection_key == null || suid == null || courseid == null) {
            CommonCode.showLog(TAG, "Missing required parameters - connection_key: " +
                    (connection_key != null ? "[set]" : "null") + ", suid: " + suid + ", courseid: " + courseid);
            CommonCode.show_toast_error(getContext(), "Session data missing. Please restart the app.");
            return;
        }

        // live_status: 1 = Live, 2 = VOD (Video On Demand)
        String live_status = liveClicked ? "1" : "2";

        // For example, with the previous switch on and VOD selected the request carries
        // live_status "2" and limit "0"; the default state sends "1" and "100".
        String limit = previousChecked ? "0" : "100";

        CommonCode.showLog(TAG, "Fetching batch data with params:");
        CommonCode.showLog(TAG, "  - connection_key: [set]");
        CommonCode.showLog(TAG, "  - suid: " + suid);
        CommonCode.showLog(TAG, "  - liveStatus: " + live_status + " (1=Live, 2=VOD)");
        CommonCode.showLog(TAG, "  - courseid: " + courseid);
        CommonCode.showLog(TAG, "  - tag_ids: " + tag_ids);
        CommonCode.showLog(TAG, "  - limit: " + limit);

        // Shown before enqueue. onResponse, onFailure and the catch below each hide it, and
        // onDestroyView hides it for callbacks that return early after detaching.
        loadingDialog.showProgress(requireContext(), getString(R.string.loading_data), false);

        try {
            APIService wallApiService = ApiUtils.getAPIService();

            // Create the API call
            Call<ArrayList<WallFeaturedData>> call = wallApiService.get_allcourse_data_tag(
                    connection_key,
                    suid,
                    live_status,         // "1" for Live, "2" for VOD (Video On Demand)
                    courseid,
                    tag_ids,
                    limit
            );

            CommonCode.showLog(TAG, "API Request: " + call.request());

            // On Android, Retrofit runs the request off the main thread and delivers these
            // callbacks on the main thread, so views are touched directly.
            call.enqueue(new Callback<ArrayList<WallFeaturedData>>() {
                @Override
                public void onResponse(@NonNull Call<ArrayList<WallFeaturedData>> call,
                                       @NonNull Response<ArrayList<WallFeaturedData>> response) {
                    // binding is null after onDestroyView, so a late answer is dropped here.
                    if (!isAdded() || getContext() == null || binding == null) {
                        CommonCode.showLog(TAG, "Fragment detached during API response");
                        return;
                    }

                    loadingDialog.hideProgress();

                    CommonCode.showLog(TAG, "API Response code: " + response.code());
                    CommonCode.showLog(TAG, "API Response: " + response);

                    if (response.isSuccessful() && response.body() != null) {
                        featuredData = response.body();
                        CommonCode.showLog(TAG, "Received " + featuredData.size() + " batches");

                        // Create adapter
                        batchesByCourseAdapter = new AllBatchesAdapter(getContext(), featuredData,
                                new BatchClickInterface() {
                                    @Override
                                    public void onClick(WallMyClassesNewData cartPackageData) {
                                    }

                                    @Override
                                    public void renewList() {
                                        CommonCode.showLog(TAG, "Renew list clicked");
                                        replaceFragment(new RenewPackageList());
                                    }

                                    @Override
                                    public void onClickBatchDownlodable(WallMyClassesNewData cartPackageData) {
                                    }

                                    @Override
                                    public void OnClickTimeTable(String response) {
                                    }
                                });

                        binding.wallFeaturedList.setAdapter(batchesByCourseAdapter);
                        // An empty list shows the no-record view and hides the list; any rows
                        // reverse that.
                        binding.norecodvisibility.setVisibility(featuredData.isEmpty() ? View.VISIBLE : View.GONE);
                        binding.wallFeaturedList.setVisibility(featuredData.isEmpty() ? View.GONE : View.VISIBLE);

                        CommonCode.showLog(TAG, "Adapter set successfully");

                        // Scroll to selected batch if specified
                        scrollToSelectedBatch();
                    } else {
                        CommonCode.showLog(TAG, "Response unsuccessful or body is null");
                        // Non-2xx codes and null bodies both land here and show the no-record
                        // view.
                        binding.norecodvisibility.setVisibility(View.VISIBLE);
                        binding.wallFeaturedList.setVisibility(View.GONE);
                        CommonCode.show_toast_error(getContext(), "No batches found");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ArrayList<WallFeaturedData>> call, @NonNull Throwable t) {
                    if (!isAdded() || getContext() == null) {
                        CommonCode.showLog(TAG, "Fragment detached during API failure");
                        return;
                    }

                    loadingDialog.hideProgress();
                    // The same message is shown for every failure; the throwable's text goes only
                    // to the log.
                    String errorMsg = "Internet connection error. Please retry";

                    if (t != null && t.getMessage() != null) {
                        CommonCode.showLog(TAG, "API Error: " + t.getMessage());
                    }

                    CommonCode.showToast(getActivity(), errorMsg, Toast.LENGTH_SHORT);
                }
            });
        } catch (Exception e) {
            // Catches errors raised while building or enqueuing the call, so the progress dialog
            // does not stay open.
            loadingDialog.hideProgress();
            CommonCode.showLog(TAG, "Exception in fetchBatchData: " + e.getMessage());
            CommonCode.show_toast_error(getContext(), "Error loading batches");
        }
    }

    /**
     * Scroll to selected batch if batchId is provided
     */
    private void scrollToSelectedBatch() {
        // Skips when no batch was passed ("0") or the list is empty. Otherwise a linear search
        // takes the first row whose getBatchId equals batchId.
        if (batchId != null && !batchId.equals("0") && featuredData != null && !featuredData.isEmpty()) {
            CommonCode.showLog(TAG, "Searching for batchId: " + batchId + " in " + featuredData.size() + " items");

            // Used only as a mutable holder, with -1 meaning not found.
            AtomicInteger positionToScroll = new AtomicInteger(-1);

            for (int i = 0; i < featuredData.size(); i++) {
                WallFeaturedData data = featuredData.get(i);
                if (data != null && batchId.equals(data.getBatchId())) {
                    positionToScroll.set(i);
                    CommonCode.showLog(TAG, "Found batch at position: " + i);
                    break;
                }
            }

            if (positionToScroll.get() != -1) {
                final int finalPosition = positionToScroll.get();
                // Posted so the scroll runs after the list has taken the new adapter. With batchId
                // "12" found at index 3, the list scrolls smoothly to row 3, and this repeats
                // after every successful fetch while batchId is set.
                binding.wallFeaturedList.post(() -> {
                    // The view may be gone by the time the posted runnable runs.
                    if (isAdded() && binding != null) {
                        CommonCode.showLog(TAG, "Scrolling to position: " + finalPosition);
                        binding.wallFeaturedList.smoothScrollToPosition(finalPosition);
                    }
                });
            } else {
                CommonCode.showLog(TAG, "Batch not found in list");
            }
        } else {
            CommonCode.showLog(TAG, "Cannot scroll - batchId: " + batchId +
                    ", data empty: " + (featuredData == null || featuredData.isEmpty()));
        }
    }


    /**
     * Returns false without acting when the fragment to show or the activity is missing, or when
     * this fragment is being removed or is detached; otherwise it replaces the contents of
     * all_course_container.
     */
    private boolean replaceFragment(Fragment fragment) {
        CommonCode.showLog(TAG, "Attempting to replace fragment");

        if (fragment == null || getActivity() == null || isRemoving() || isDetached()) {
            CommonCode.showLog(TAG, "Cannot replace fragment - invalid state");
            return false;
        }

        try {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            // Both branches commit with commitAllowingStateLoss, so the swap happens even after
            // the activity's state is saved; they differ only in the log line.
            if (!fragmentManager.isStateSaved()) {
                fragmentManager.beginTransaction()
                        .replace(R.id.all_course_container, fragment)
                        .commitAllowingStateLoss();
                CommonCode.showLog(TAG, "Fragment replaced successfully");
            } else {
                fragmentManager.beginTransaction()
                        .replace(R.id.all_course_container, fragment)
                        .commitAllowingStateLoss();
                CommonCode.showLog(TAG, "Fragment replaced (state saved)");
            }

            return true;
        } catch (Exception e) {
            CommonCode.showLog(TAG, "Error replacing fragment: " + e.getMessage());
            return false;
        }
    }

    /**
     * Cancels any toast, closes the progress dialog and clears binding. Pending callbacks and
     * posted runnables test binding or isAdded, so they stop before touching the released views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CommonCode.showLog(TAG, "onDestroyView() called");

        CommonCode.cancelToast();

        if (loadingDialog != null) {
            loadingDialog.hideProgress();
        }

        // Clear binding to prevent memory leaks
        binding = null;
    }
}

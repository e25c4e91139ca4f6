/*
 * Shows a vertical list of items fetched from a remote API, with two toggle buttons that switch
 * the request between status "1" and status "2". On view creation it reads the user id and
 * connection key from the "sq_user" preferences, wires the buttons, and requests the list for the
 * current status. Each request takes a new sequence number, and callbacks from any superseded
 * request are ignored. A shared loading dialog is shown while a request runs and is dismissed on
 * response, failure, pause, stop or view teardown. An empty or failed result shows a toast.
 */
package app.bellezo.livestreaming.skill;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.model.KdSkillData;
import app.bellezo.livestreaming.model.WallFeaturedData;
import app.bellezo.livestreaming.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AvailableSkillsFragment extends Fragment {
    private RecyclerView rvCourses;
    private final List<KdSkillData> skillList = new ArrayList<>();
    /**
     * Replaced by each successful response body, so it holds the list from the last accepted
     * response.
     */
    private ArrayList<WallFeaturedData> featuredData = new ArrayList<>();
    private CourseAdapter courseAdapter;
    private AppCompatButton btnLive, btnVod;
    private LoadingDialog loadingDialog;

    /**
     * Holds "1" or "2". The click handlers compare against it so that tapping the already-selected
     * button sends no new request.
     */
    private String currentLiveStatus = "1"; // Default to live
    /**
     * Incremented once per request. Example: tap live (seq 1), then VOD (seq 2); if the live
     * response arrives last, it sees 1 != 2 and is dropped.
     */
    private int requestSeq = 0;

    private static final String TAG = "AvailableSkillsFragment";
    /**
     * Null when the preference key is absent; the value is passed to the API as it is.
     */
    String USER_ID;
    String CONNECTION_KEY;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_available_skills, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must exist before the first fetch, because fetchBatchData calls showLoading(true) right
        // away.
        loadingDialog = new LoadingDialog(getActivity());
        // Both values are read before the first fetch because every request sends them.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        USER_ID = sharedPreferences.getString("uid", null);
        CONNECTION_KEY = sharedPreferences.getString("connection_key", null);
        // Initialize views
        initializeViews(view);

        // Setup toggle button
        setupToggleButtons();

        // Fetch initial data
        fetchBatchData(currentLiveStatus, "4", "0", "100");
    }

    private void initializeViews(View view) {
        rvCourses = view.findViewById(R.id.rvCourses);
        btnLive = view.findViewById(R.id.btnLive);
        btnVod = view.findViewById(R.id.btnVod);
    }

    private void setupToggleButtons() {
        btnLive.setOnClickListener(v -> {
            if (!currentLiveStatus.equals("1")) {
                // The status is updated before the fetch, so a second tap on the same button is
                // ignored even while the request is still running.
                currentLiveStatus = "1";
                updateToggleUI(true);
                fetchBatchData("1", "4", "0", "100");
            }
        });

        btnVod.setOnClickListener(v -> {
            if (!currentLiveStatus.equals("2")) {
                currentLiveStatus = "2";
                updateToggleUI(false);
                fetchBatchData("2", "4", "0", "100");
            }
        });
    }

    /**
     * Both buttons always get white text, so only the background drawable marks which one is
     * selected.
     */
    private void updateToggleUI(boolean isLiveSelected) {
        if (isLiveSelected) {
            btnLive.setBackgroundResource(R.drawable.toggle_button_selected);
            btnLive.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            btnVod.setBackgroundResource(R.drawable.toggle_button_unselected);
            btnVod.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        } else {
            btnVod.setBackgroundResource(R.drawable.toggle_button_selected);
            btnVod.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            btnLive.setBackgroundResource(R.drawable.toggle_button_unselected);
            btnLive.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        }
    }

    /**
     * Returns false for a null batch, for an id or course id that is null, blank or "0" after
     * trimming (so " 0 " is rejected), and for a blank name.
     */
    private boolean isValidData(KdSkillData batch) {
        if (batch == null)
            return false;

        String batchId = batch.getId();
        String batchName = batch.getBatchName();
        String courseId = batch.getCourseId();
        String imageUrl = batch.getAndroidImage();

        if (batchId == null || batchId.trim().equals("0") || batchId.trim().isEmpty()) {
            return false;
        }

        if ((courseId == null || courseId.trim().equals("0") || courseId.trim().isEmpty())) {
            return false;
        }

        if (batchName == null || batchName.trim().isEmpty()) {
            return false;
        }

        // A missing image is accepted; only the placeholder image is rejected
        return imageUrl == null || !imageUrl.equals("no_batch.png");
    }

    /**
     * All four arguments are passed to getKDSkill unchanged. Every caller in this class uses "4",
     * "0" and "100" and varies only the status.
     */
    private void fetchBatchData(String liveStatus, String pageSize, String sortBy, String limit) {
        try {
            // Skips the request when the fragment is detached, since showLoading and the callbacks
            // need a context.
            if (!isAdded() || getContext() == null) {
                return;
            }

            showLoading(true);
            // Captured by both callbacks so each can tell whether a newer request has replaced it.
            final int seq = ++requestSeq;
            APIService apiService = ApiUtils.getAPIService();
            Call<ArrayList<WallFeaturedData>> call = apiService.getKDSkill(
                    CONNECTION_KEY, USER_ID, liveStatus, pageSize, sortBy, limit);
            // call.request() builds the request for logging without sending it.
            Log.d(TAG, "fetchBatchData request --> " + call.request());

            call.enqueue(new Callback<ArrayList<WallFeaturedData>>() {
                @Override
                public void onResponse(Call<ArrayList<WallFeaturedData>> request,
                        Response<ArrayList<WallFeaturedData>> response) {

                    // A stale callback returns before showLoading(false). The dialog stays up
                    // until the newest request's callback dismisses it.
                    if (!isAdded() || getContext() == null || seq != requestSeq) {
                        return;
                    }

                    showLoading(false);
                    Log.d(TAG, "fetchBatchData onResponse --> " + response);
                    if (response.isSuccessful() && response.body() != null) {
                        // A new adapter and layout manager are installed on each success, so the
                        // scroll position resets to the top.
                        featuredData = response.body();

                        courseAdapter = new CourseAdapter(getContext(), featuredData);
                        LinearLayoutManager coursesLayoutManager = new LinearLayoutManager(
                                getContext(),
                                LinearLayoutManager.VERTICAL,
                                false);
                        rvCourses.setLayoutManager(coursesLayoutManager);
                        rvCourses.setAdapter(courseAdapter);

                        // An empty list still replaces the adapter, which clears the old rows
                        // before the toast appears.
                        if (featuredData.isEmpty()) {
                            showError("No batches found");
                        } else {
                            Log.d(TAG, "Loaded " + featuredData.size() + " batches");
                        }
                    } else {
                        // An unsuccessful status or a null body leaves the previous adapter and
                        // its rows in place.
                        showError("No batches found");
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<WallFeaturedData>> request, Throwable t) {
                    if (!isAdded() || getContext() == null || seq != requestSeq) {
                        return;
                    }

                    showLoading(false);
                    String errormsg = "Internet connection error. Please retry";
                    // The throwable's own message, when present, replaces the generic connection
                    // text in the toast.
                    if (t != null && t.getMessage() != null) {
                        Log.e(TAG, "API Error: " + t.getMessage());
                        errormsg = t.getMessage();
                    }
                    showError(errormsg);
                }
            });
        } catch (Exception e) {
            // Catches synchronous failures such as building or enqueuing the call, so the dialog
            // shown earlier is still dismissed.
            Log.e(TAG, "Exception in fetchBatchData: " + e.getMessage());
            showLoading(false);
            showError("Error loading batches");
        }
    }

    /**
     * Showing requires an attached fragment whose activity is not finishing. Dismissing checks for
     * null because onDestroyView clears the dialog. Exceptions are logged and swallowed.
     */
    private void showLoading(boolean show) {
        try {
            if (show) {
                if (isAdded() && getActivity() != null && !requireActivity().isFinishing()) {
                    loadingDialog.show();
                    Log.d(TAG, "Loading dialog shown");
                }
            } else {
                if (isAdded() && loadingDialog != null) {
                    loadingDialog.dismiss();
                    Log.d(TAG, "Loading dialog dismissed");
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error showing/hiding loading dialog: " + e.getMessage());
        }
    }

    private void showError(String message) {
        if (getActivity() != null && isAdded()) {
            // Posts the toast to the main thread, whichever thread calls this.
            getActivity().runOnUiThread(() -> {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            });
        }
    }

    @Override
    public void onStop() {
        // Dismisses the dialog while the request keeps running; a later response is still handled
        // as long as the fragment stays added.
        super.onStop();
        showLoading(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        showLoading(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dismiss has to come before loadingDialog is set to null. After that,
        // showLoading(false) does nothing because of its null check.
        showLoading(false);
        courseAdapter = null;
        loadingDialog = null;
    }
}

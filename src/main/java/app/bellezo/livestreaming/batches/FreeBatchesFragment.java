/*
 * Shows the signed-in user's free batches in a vertical RecyclerView. onViewCreated creates the
 * loading dialog, reads the uid and connection key from the "sq_user" preferences, binds the
 * RecyclerView and only then starts the request, so all three exist before the Retrofit callback
 * needs them. The callback either builds a fresh adapter from the response or shows a toast. Every
 * path out of the request dismisses the dialog while the fragment is still added. The pause, stop
 * and view-destroy callbacks also dismiss it, so the dialog is closed whenever the screen leaves
 * the foreground.
 */
package app.bellezo.livestreaming.batches;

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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.batches.freebaches.FreeBatchesModel;
import app.bellezo.livestreaming.model.WallFeaturedData;
import app.bellezo.livestreaming.utils.LoadingDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment to display free batches list with loading dialog and error handling
 */
public class FreeBatchesFragment extends Fragment {

    private static final String TAG = "FreeBatchesFragment";

    // Views
    private RecyclerView rvFreeCourses;

    // Data
    private ArrayList<WallFeaturedData> freeBatchList = new ArrayList<>();
    /**
     * Created only when a non-empty response arrives; it stays null until then and becomes null
     * again after onDestroyView.
     */
    private FreeBatchAdapter freeBatchAdapter;

    // Loading Dialog
    private LoadingDialog loadingDialog;

    // User Data
    String USER_ID;
    /**
     * Both are read from preferences in onViewCreated. Either is null if its key was never stored,
     * and that null is passed unchanged to the request.
     */
    String CONNECTION_KEY;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_free_batches, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize loading dialog
        loadingDialog = new LoadingDialog(getActivity());

        // Get user data
        SharedPreferences prefs = getActivity().getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        USER_ID = prefs.getString("uid", null);
        CONNECTION_KEY = prefs.getString("connection_key", null);

        // Must run before fetchFreeBatchData, because the response callback sets the layout
        // manager and adapter on rvFreeCourses.
        initializeViews(view);

        // Fetch free batch data
        fetchFreeBatchData("4", "0", "100");
    }

    private void initializeViews(View view) {
        rvFreeCourses = view.findViewById(R.id.rvFreeCourses);
    }

    private void fetchFreeBatchData(String categoryId, String childId, String tagId) {
        // Any exception while building or enqueueing the call lands in the catch below, which
        // closes the dialog and shows a toast instead of letting the screen crash.
        try {
            // Check if fragment is still attached
            if (!isAdded() || getContext() == null) {
                // Returning before showLoading(true) means no dialog is ever shown for a screen
                // that is already gone.
                return;
            }

            showLoading(true);

            APIService apiService = ApiUtils.getAPIService();
            Call<FreeBatchesModel> call = apiService.getFreeBatches(
                    CONNECTION_KEY,
                    USER_ID
            );

            Log.d(TAG, "fetchFreeBatchData request --> " + call.request());

            // enqueue runs the request off the calling thread, and Retrofit on Android delivers
            // onResponse and onFailure back on the main thread, where the views may be touched.
            call.enqueue(new Callback<FreeBatchesModel>() {
                @Override
                public void onResponse(Call<FreeBatchesModel> call, Response<FreeBatchesModel> response) {
                    // Check if fragment is still attached
                    if (!isAdded() || getContext() == null) {
                        // The response can arrive after the user has left. Returning here leaves
                        // the views alone; the dialog has already been dismissed by onPause,
                        // onStop or onDestroyView.
                        return;
                    }

                    showLoading(false);

                    Log.d(TAG, "Response Code: " + response.code());
                    Log.d(TAG, "Response: " + response);

                    // A 2xx code with no body is treated like an error status: both lead to the
                    // same generic toast.
                    if (response.isSuccessful() && response.body() != null) {
                        FreeBatchesModel model = response.body();

                        // Check if data exists
                        if (model.getFreeBatch() != null && !model.getFreeBatch().isEmpty()) {
                            // Populate the free batch list
                            freeBatchList = new ArrayList<>(model.getFreeBatch());

                            // Setup RecyclerView
                            freeBatchAdapter = new FreeBatchAdapter(getContext(), freeBatchList);
                            // A new adapter and layout manager are set on every successful load,
                            // replacing whatever the RecyclerView showed before.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                            rvFreeCourses.setLayoutManager(layoutManager);
                            rvFreeCourses.setAdapter(freeBatchAdapter);

                            Log.d(TAG, "✓ Loaded " + freeBatchList.size() + " free batches");

                        } else {
                            Log.w(TAG, "Free batch list is empty");
                            // An empty or missing list leaves the RecyclerView unchanged and only
                            // shows a toast.
                            showError("No free batches available");
                        }
                    } else {
                        Log.e(TAG, "Response unsuccessful or body is null");
                        showError("No free batches available");
                    }
                }

                @Override
                public void onFailure(Call<FreeBatchesModel> call, Throwable t) {
                    // Check if fragment is still attached
                    if (!isAdded() || getContext() == null) {
                        return;
                    }

                    showLoading(false);
                    Log.e(TAG, "API Failure: " + t.getMessage());
                    t.printStackTrace();

                    // onFailure is reached when no usable HTTP response came back, such as a lost
                    // connection or a body that could not be converted, so the message points at
                    // the network.
                    String errorMsg = "Network error. Please check your connection.";
                    showError(errorMsg);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
            e.printStackTrace();
            showLoading(false);
            showError("Error loading free batches");
        }
    }

    /**
     * Show or hide loading dialog
     */
    private void showLoading(boolean show) {
        // Exceptions from the dialog are logged and swallowed, so a failing show or dismiss does
        // not propagate into the lifecycle callbacks that call this method.
        try {
            if (show) {
                // Showing a dialog for a finishing activity can fail, so showing is skipped in
                // that case. The dismiss branch only needs a non-null dialog.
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

    /**
     * Show error message
     */
    private void showError(String message) {
        if (getActivity() != null && isAdded()) {
            // runOnUiThread runs the toast at once when already on the main thread and posts it
            // otherwise, so this method works from any thread.
            getActivity().runOnUiThread(() -> {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ensure loading dialog is dismissed when fragment stops
        showLoading(false);
    }

    /**
     * onPause runs before onStop, so the dialog is usually already gone by the time onStop
     * dismisses it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Dismiss loading dialog when fragment is paused
        showLoading(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clean up loading dialog
        showLoading(false);
        // Both are dropped along with the view. A later showLoading(false) then sees a null dialog
        // and skips the dismiss.
        freeBatchAdapter = null;
        loadingDialog = null;
    }
}

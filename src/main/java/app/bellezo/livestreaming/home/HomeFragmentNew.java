/*
 * Builds the home screen view, reads the stored user session, and loads content in stages. Applied
 * tags are read from the Room database on a background executor, and then network requests are
 * started on the main thread through a main-looper Handler: the banner request goes first and the
 * coupon request follows after 500 ms. Each Retrofit call is registered with a HomeNetworkManager
 * that shares this fragment's activeCalls list, so cleanup can cancel whatever is still in flight.
 * Steps must run in lifecycle order: onCreate sets up dependencies, onCreateView sets up the
 * session, managers and UI, and onViewCreated starts loading. Before touching the UI, each step
 * calls safeFragmentCheck.
 */
package app.bellezo.livestreaming.home;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.databinding.FragmentHomeNewBinding;
import app.bellezo.livestreaming.model.CouponModel;
import app.bellezo.livestreaming.model.SliderModel;
import app.bellezo.livestreaming.roomdb.AppDatabase;
import app.bellezo.livestreaming.roomdb.Entity.TAGEntity;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragmentNew extends Fragment {

    private static final String TAG = HomeFragment.class.getSimpleName();

    // View Binding
    private FragmentHomeNewBinding binding;

    // Utilities & Dependencies
    private MyProgressDialog progressDialog;
    /**
     * Obtained once in onCreate and queried only on the executor thread, in loadTagsFromDatabase,
     * so the blocking Room query stays off the main thread.
     */
    private AppDatabase database;
    /**
     * Created in onCreate, shut down by cleanup, and recreated by loadCriticalData if it is null
     * or already shut down.
     */
    private ExecutorService executor;
    /**
     * Bound to the main looper; it carries results back from the executor and schedules the
     * staggered and retry loads, and cleanup removes all of its pending work.
     */
    private Handler mainHandler;

    // User Data
    private String tagIds = "0";
    /**
     * Filled from the "sq_user" preferences in initializeUserSession; validateSession requires
     * suid and connectionKey to be non-null and non-empty before any request is made.
     */
    private String connectionKey, suid, firstName;

    // Managers & Helpers
    private HomeUIManager uiManager;
    private HomeDataManager dataManager;
    /**
     * Shares the activeCalls list below, so calls added through it are exactly the ones cleanup
     * cancels.
     */
    private HomeNetworkManager networkManager;

    // State Management
    private boolean isFragmentDestroyed = false;

    // API Call Management
    private List<Call<?>> activeCalls = new ArrayList<>();

    // ==================== LIFECYCLE METHODS ====================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "\ud83d\ude80 onCreate started");

        // Failures are logged and swallowed, so a partial init leaves the remaining dependency
        // fields null.
        try {
            initializeDependencies();
            Log.d(TAG, "\u2705 onCreate completed successfully");
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error in onCreate: " + e.getMessage(), e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "\ud83d\ude80 onCreateView started");

        try {
            // attachToRoot is false because the fragment framework attaches the returned root view
            // itself.
            binding = FragmentHomeNewBinding.inflate(inflater, container, false);

            if (binding == null) {
                Log.e(TAG, "\u274c FragmentHomeNewBinding is null after inflation");
                return null;
            }

            // Inflation must come first because each of these steps calls safeFragmentCheck, which
            // fails while binding is null; session values are read before the managers that use
            // them are built.
            initializeUserSession();
            initializeManagers();
            setupUI();

            Log.d(TAG, "\u2705 onCreateView completed successfully");
            return binding.getRoot();

        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Critical error in onCreateView: " + e.getMessage(), e);
            safeShowToast("Error loading home screen. Please try again.");
            // With a null view, the framework does not call onViewCreated, so no data loading
            // starts.
            return null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "\ud83d\ude80 onViewCreated started");

        try {
            // Skips loading when the fragment is detached, its activity is finishing, or the
            // binding is gone.
            if (safeFragmentCheck()) {
                loadInitialData();
                Log.d(TAG, "\u2705 onViewCreated completed successfully");
            }
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error in onViewCreated: " + e.getMessage(), e);
        }
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "\ud83d\udc80 onDestroyView called");

        try {
            // Calls and pending handler work are cancelled before the binding is released; once
            // binding is null, safeFragmentCheck makes any late callback return early.
            cleanup();
            binding = null;
            Log.d(TAG, "\u2705 onDestroyView completed successfully");
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error in onDestroyView: " + e.getMessage(), e);
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "\ud83d\udc80 onDestroy called");

        try {
            // The flag is set before cleanup so that callbacks delivered during or after it fail
            // safeFragmentCheck. Running cleanup a second time after onDestroyView is tolerated,
            // because cancelAllCalls works on an empty list and shutdown is guarded by isShutdown.
            isFragmentDestroyed = true;
            cleanup();
            Log.d(TAG, "\u2705 onDestroy completed successfully");
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error in onDestroy: " + e.getMessage(), e);
        }

        super.onDestroy();
    }

    // ==================== INITIALIZATION METHODS ====================

    private void initializeDependencies() {
        try {
            progressDialog = MyProgressDialog.getInstance();
            database = AppDatabase.getInstance(getContext());
            // A cached pool creates threads on demand and reuses idle ones.
            executor = Executors.newCachedThreadPool();
            mainHandler = new Handler(Looper.getMainLooper());

            Log.d(TAG, "\u2705 Dependencies initialized");
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error initializing dependencies: " + e.getMessage(), e);
        }
    }

    private void initializeUserSession() {
        try {
            if (!safeFragmentCheck()) {
                Log.e(TAG, "\u274c Fragment not safe for session initialization");
                return;
            }

            // Mode 0 is Context.MODE_PRIVATE; getActivity is non-null here because
            // safeFragmentCheck just passed.
            SharedPreferences prefs = getActivity().getSharedPreferences("sq_user", 0);
            if (prefs == null) {
                Log.e(TAG, "\u274c SharedPreferences is null");
                return;
            }

            // A missing key yields null, which validateSession later rejects.
            suid = prefs.getString("uid", null);
            connectionKey = prefs.getString("connection_key", null);
            firstName = prefs.getString("first_name", null);

            // Only presence flags are logged, not the values themselves.
            Log.d(TAG, "\ud83d\udcca User session initialized - suid: " + (suid != null) +
                    ", connectionKey: " + (connectionKey != null));

        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error initializing user session: " + e.getMessage(), e);
        }
    }

    private void initializeManagers() {
        try {
            if (!safeFragmentCheck()) return;

            dataManager = new HomeDataManager(database, executor, mainHandler);
            uiManager = new HomeUIManager(binding, this);
            // The fragment's own list is passed rather than a copy, so add and remove in the
            // manager change the list that cleanup cancels.
            networkManager = new HomeNetworkManager(activeCalls, this::safeFragmentCheck);

            Log.d(TAG, "\u2705 Managers initialized");
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error initializing managers: " + e.getMessage(), e);
        }
    }

    private void setupUI() {
        try {
            if (!safeFragmentCheck() || binding == null) return;

            uiManager.setupClickListeners();
            uiManager.setupToggleListeners();

            uiManager.setupStaticContent();

            Log.d(TAG, "\u2705 UI setup completed");
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error setting up UI: " + e.getMessage(), e);
        }
    }

    // ==================== DATA LOADING METHODS ====================

    private void loadInitialData() {
        Log.d(TAG, "\ud83d\udce1 Starting initial data load");

        try {
            // Without a usable suid and connectionKey, no request is made and the progress dialog
            // is never shown.
            if (!validateSession()) {
                safeShowToast("Please login to continue");
                return;
            }

            // Shown before any work starts; in this class it is hidden only on the error paths and
            // in cleanup.
            safeShowProgress("Loading content...");

            loadCriticalData();

        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error loading initial data: " + e.getMessage(), e);
            safeHideProgress();
            safeShowToast("Error loading data. Please try again.");
        }
    }

    private void loadCriticalData() {
        // The executor is shut down when the view is destroyed; recreate it for a new view
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newCachedThreadPool();
        }
        executor.execute(() -> {
            try {

                // Runs on the executor thread because the Room query blocks.
                loadTagsFromDatabase();

                // Network loading is posted back to the main thread only after tagIds has been
                // resolved; the fragment is checked again because the view may have gone while the
                // query ran.
                mainHandler.post(() -> {
                    if (safeFragmentCheck()) {
                        loadNetworkData();
                    }
                });

            } catch (Exception e) {
                Log.e(TAG, "\ud83d\udca5 Error in loadCriticalData: " + e.getMessage(), e);
                // The failure path also hops to the main thread before hiding the progress dialog
                // and showing a toast.
                mainHandler.post(() -> {
                    if (safeFragmentCheck()) {
                        safeHideProgress();
                        safeShowToast("Error loading data");
                    }
                });
            }
        });
    }

    private void loadNetworkData() {
        if (!safeFragmentCheck()) return;

        try {
            // Load slider first
            loadSlider();

            // Load other data with slight delays
            mainHandler.postDelayed(() -> {
                // Each delayed stage re-checks the fragment, because the view may have been
                // destroyed within the delay; cleanup also removes these pending runnables.
                if (safeFragmentCheck()) {
                    loadFeaturedData();
                    loadCouponData();
                }
            }, 500);

            // The second stage runs 1000 ms after the slider request, so requests go out at 0, 500
            // and 1000 ms instead of all at once.
            mainHandler.postDelayed(() -> {
                if (safeFragmentCheck()) {
                    loadShortVideos();
                    loadLiveClasses();
                    checkStudentBatches();
                }
            }, 1000);

        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error loading network data: " + e.getMessage(), e);
            safeHideProgress();
        }
    }

    private void loadTagsFromDatabase() {
        try {
            // Rows whose checked column equals "1" are the applied tags; tagIds is written here on
            // the executor thread and read through getTagIds.
            List<TAGEntity> appliedTags = database.tagDao().loadTagsByChecked("1");

            // The ids are joined with underscores, so tags 4, 9 and 12 give "4_9_12"; no applied
            // tags, or a query error, give "0".
            if (!appliedTags.isEmpty()) {
                StringBuilder tagIdsBuilder = new StringBuilder();
                for (int i = 0; i < appliedTags.size(); i++) {
                    if (i > 0) tagIdsBuilder.append("_");
                    tagIdsBuilder.append(appliedTags.get(i).getTagId());
                }
                tagIds = tagIdsBuilder.toString();
            } else {
                tagIds = "0";
            }

            Log.d(TAG, "\ud83d\udcca Tags loaded from database: " + tagIds);

        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error loading tags from database: " + e.getMessage(), e);
            tagIds = "0";
        }
    }

    // ==================== NETWORK DATA METHODS ====================

    private void loadSlider() {
        if (!safeFragmentCheck()) return;

        try {
            APIService apiService = ApiUtils.getAPIService();
            // Uses the connectionKey and suid pair that validateSession accepted.
            Call<SliderModel> call = apiService.get_banner_images(connectionKey, suid);

            // The call is registered before enqueue so that cleanup can cancel it even before any
            // response arrives.
            networkManager.addCall(call);

            call.enqueue(new Callback<SliderModel>() {
                @Override
                public void onResponse(@NonNull Call<SliderModel> call, @NonNull Response<SliderModel> response) {
                    // The call is removed first in both callbacks, whatever the outcome, so the
                    // list holds only in-flight calls.
                    networkManager.removeCall(call);

                    // Returns after the removal when the view is gone, so a late response never
                    // touches the UI.
                    if (!safeFragmentCheck()) return;

                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            SliderModel sliderModel = response.body();
                            uiManager.setupSlider(sliderModel.getData());
                            Log.d(TAG, "\u2705 Slider loaded successfully");
                        } else {
                            // Non-2xx codes and empty bodies are only logged and are not retried.
                            Log.w(TAG, "\u26a0\ufe0f Slider response not successful: " + response.code());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "\ud83d\udca5 Error processing slider response: " + e.getMessage(), e);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SliderModel> call, @NonNull Throwable t) {
                    networkManager.removeCall(call);

                    if (safeFragmentCheck()) {
                        Log.e(TAG, "\ud83d\udca5 Slider API failed: " + t.getMessage(), t);

                        // Only IOException, which Retrofit uses for network failures, schedules a
                        // retry after 5 s; other throwables end the slider load. Each retry that
                        // fails the same way schedules another, with no count kept, and cleanup
                        // drops any retry still pending.
                        if (t instanceof IOException) {
                            // Retry loading slider
                            mainHandler.postDelayed(() -> {
                                if (safeFragmentCheck()) {
                                    loadSlider();
                                }
                            }, 5000);
                        }
                    }
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error loading slider: " + e.getMessage(), e);
        }
    }

    private void loadFeaturedData() {

    }

    private void loadCouponData() {
        if (!safeFragmentCheck()) return;

        try {
            APIService apiService = ApiUtils.getAPIService();
            // Sent with the same session pair as the slider request.
            Call<CouponModel> call = apiService.get_wall_coupon_detail(connectionKey, suid);

            networkManager.addCall(call);

            call.enqueue(new Callback<CouponModel>() {
                @Override
                public void onResponse(@NonNull Call<CouponModel> call, @NonNull Response<CouponModel> response) {
                    networkManager.removeCall(call);

                    if (!safeFragmentCheck()) return;

                    try {
                        // An unsuccessful response or empty body is ignored without logging.
                        if (response.isSuccessful() && response.body() != null) {
                            CouponModel couponModel = response.body();
                            uiManager.setupCouponDisplay(couponModel);
                            Log.d(TAG, "\u2705 Coupon data loaded successfully");
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "\ud83d\udca5 Error processing coupon response: " + e.getMessage(), e);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CouponModel> call, @NonNull Throwable t) {
                    // Unlike the slider request, a failure here is only logged and never retried.
                    networkManager.removeCall(call);
                    Log.e(TAG, "\ud83d\udca5 Coupon API failed: " + t.getMessage(), t);
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error loading coupon data: " + e.getMessage(), e);
        }
    }

    private void loadShortVideos() {

    }

    private void loadLiveClasses() {

    }

    private void checkStudentBatches() {

    }

    // ==================== UTILITY METHODS ====================

    private boolean safeFragmentCheck() {
        try {
            // Short-circuit order guards each step: getActivity() is checked for null before
            // isFinishing is called, and a null binding after onDestroyView turns every async
            // callback into a no-op.
            return !isFragmentDestroyed &&
                    isAdded() &&
                    getContext() != null &&
                    getActivity() != null &&
                    !getActivity().isFinishing() &&
                    binding != null;
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error in fragment check: " + e.getMessage(), e);
            return false;
        }
    }

    private boolean validateSession() {
        // The null checks come before isEmpty so that the short-circuit avoids a
        // NullPointerException; empty strings are rejected as well.
        return connectionKey != null && suid != null &&
                !connectionKey.isEmpty() && !suid.isEmpty();
    }

    private void safeShowProgress(String message) {
        try {
            // Shown only while the fragment is safe, since the dialog needs a live context.
            if (safeFragmentCheck() && progressDialog != null) {
                progressDialog.showProgress(getContext(), message, false);
                Log.d(TAG, "\ud83d\udcf6 Progress shown: " + message);
            }
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error showing progress: " + e.getMessage(), e);
        }
    }

    private void safeHideProgress() {
        try {
            // Hiding skips the fragment check, so cleanup can still dismiss the dialog while the
            // view is being torn down.
            if (progressDialog != null) {
                progressDialog.hideProgress();
                Log.d(TAG, "\ud83d\udcf6 Progress hidden");
            }
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error hiding progress: " + e.getMessage(), e);
        }
    }

    private void safeShowToast(String message) {
        try {
            if (safeFragmentCheck() && message != null) {
                CommonCode.showToast(getActivity(), message, Toast.LENGTH_SHORT);
                Log.d(TAG, "\ud83c\udf5e Toast shown: " + message);
            }
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error showing toast: " + e.getMessage(), e);
        }
    }

    private void cleanup() {
        Log.d(TAG, "\ud83e\uddf9 Starting cleanup");

        try {
            // Teardown order: in-flight calls are cancelled, then pending handler work is removed
            // (the delayed stages and slider retries), then progress is hidden, and finally the
            // executor is stopped.
            networkManager.cancelAllCalls();

            if (mainHandler != null) {
                // A null token removes every pending callback and message on this handler.
                mainHandler.removeCallbacksAndMessages(null);
            }

            safeHideProgress();

            if (executor != null && !executor.isShutdown()) {
                // shutdown lets a tag query that is already running finish; any follow-up it posts
                // then fails safeFragmentCheck.
                executor.shutdown();
            }
            Log.d(TAG, "\u2705 Cleanup completed");
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error during cleanup: " + e.getMessage(), e);
        }
    }

    /**
     * The public accessors below give code that holds this fragment access to session values and
     * to the guarded progress and toast helpers; tagIds is either "0" or underscore-joined tag
     * ids.
     */
    public String getTagIds() {
        return tagIds;
    }

    public String getConnectionKey() {
        return connectionKey;
    }

    public String getSuid() {
        return suid;
    }

    public void showProgress(String message) {
        safeShowProgress(message);
    }

    public void hideProgress() {
        safeHideProgress();
    }

    public void showToast(String message) {
        safeShowToast(message);
    }

    public boolean isFragmentSafe() {
        return safeFragmentCheck();
    }
}

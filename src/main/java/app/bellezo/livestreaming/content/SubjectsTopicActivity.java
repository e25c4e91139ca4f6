/*
 * Shows the topics of one subject in a three-column grid that can switch to a single column, and
 * opens a topic's video screen on tap. On create it reads session values from the "sq_user"
 * preferences and any order saved for this subject, then requests the topics. A successful reply
 * is sorted by that saved order, filtered to topics whose video count is not "0", cached under the
 * subject id and handed to the adapter; a failed call or an unsuccessful or empty-bodied reply
 * falls back to that cache instead. The adapter holds filteredList by reference, so drag moves
 * change it in place, and saveNewOrder stores topic-id-to-index pairs that the next launch sorts
 * by. The isDestroyed and isRecyclerViewSetup flags gate callbacks that may arrive after teardown
 * or before the list exists.
 */
package app.bellezo.livestreaming.content;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.CourseTopicModel;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.GridSpacingItemDecoration;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectsTopicActivity extends AppCompatActivity implements IConstants {

    private static final String TAG = SubjectsTopicActivity.class.getSimpleName();

    private MyProgressDialog progress_data;
    private SubjectsTopicAdapter topicAdapter;
    /**
     * Full topic list in display order. Each server reply or cache read replaces it with a new
     * instance, and it is only read when building filteredList.
     */
    private List<CourseTopicModel> datumList = new ArrayList<>();
    /**
     * The same instance is passed to the adapter, so filterData clears and refills it rather than
     * assigning a new list.
     */
    private List<CourseTopicModel> filteredList = new ArrayList<>();
    private GridLayoutManager layoutManager;
    private GridSpacingItemDecoration gridDecoration;

    /**
     * True means three spans with spacing decoration, false means one span without it.
     */
    private boolean isGrid = true;
    private boolean isRecyclerViewSetup = false;
    /**
     * Set in onDestroy and checked by every asynchronous callback before it touches views.
     */
    private boolean isDestroyed = false;

    /**
     * calledFrom and title come from intent extras, the rest from the "sq_user" preferences.
     */
    private String connection_key, suid, courseid, batchid, topic_mode, subjectId,
            calledFrom, title, downloadable;

    // For saving drag order
    private Map<String, Integer> savedOrderMap = new HashMap<>();

    /**
     * Set to null in onDestroy, so code running after teardown must check isDestroyed first.
     */
    private app.bellezo.livestreaming.databinding.ActivityLiveTestDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = app.bellezo.livestreaming.databinding.ActivityLiveTestDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        progress_data = MyProgressDialog.getInstance();
        // The same preferences file also receives the topic cache, the saved order and the
        // selected topic.
        SharedPreferences preferences = getSharedPreferences("sq_user", MODE_PRIVATE);

        calledFrom = getIntent().getStringExtra("calledFrom");
        title = getIntent().getStringExtra("title");
        suid = preferences.getString("uid", null);
        connection_key = preferences.getString("connection_key", null);
        courseid = preferences.getString("course_id", null);
        batchid = preferences.getString("batch_id", null);
        downloadable = preferences.getString("downloadable", null);
        topic_mode = preferences.getString("topic_mode", null);
        subjectId = preferences.getString("subjectid", null);

        // Restore the order saved after a previous drag
        String savedOrder = preferences.getString("saved_topic_order_" + subjectId, null);
        // The key is scoped by subjectId; if that value is missing, concatenation gives the key
        // "saved_topic_order_null". On a parse error the map stays empty and the list keeps server
        // order.
        if (savedOrder != null) {
            try {
                Type mapType = new TypeToken<Map<String, Integer>>(){}.getType();
                Map<String, Integer> restored = new Gson().fromJson(savedOrder, mapType);
                // A null result leaves the empty map in place, so applySavedOrder becomes a no-op.
                if (restored != null) {
                    savedOrderMap = restored;
                }
            } catch (Exception e) {
                Log.e(TAG, "Error loading saved order: " + e.getMessage(), e);
            }
        }

        // The title falls back to "Topics" when no title extra was passed.
        if (binding.toolbar != null) {
            setSupportActionBar(binding.toolbar);
            getSupportActionBar().setTitle(title != null ? title : "Topics");
            binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }

        // Disable toggle button initially
        binding.griid.setEnabled(false);
        // The toggle stays dimmed and disabled until setupRecyclerView attaches the adapter and
        // re-enables it.
        binding.griid.setAlpha(0.5f);

        // The flag check also covers taps delivered after destruction, when toggleLayout would
        // dereference a null binding.
        binding.griid.setOnClickListener(v -> {
            if (!isDestroyed && isRecyclerViewSetup) {
                toggleLayout();
            } else {
                Log.w(TAG, "Toggle clicked but RecyclerView not ready or activity destroyed");
            }
        });

        // Always fetch fresh data first, then apply saved order
        getTopicApiCall();
    }

    /* ================= FETCH ALL TOPICS API ================= */
    private void getTopicApiCall() {
        // Called only from onCreate in this class, so the RecyclerView is set up at most once per
        // fetch.
        if (isDestroyed || isFinishing()) {
            Log.w(TAG, "Activity finishing, skipping API call");
            return;
        }

        Log.d(TAG, "Fetching topics from API");
        progress_data.showProgress(this, getString(R.string.loading_data), false);

        APIService apiService = ApiUtils.getAPIService();
        Call<ArrayList<CourseTopicModel>> call = apiService.get_course_details_topics(
                connection_key,
                suid,
                courseid,
                batchid,
                "0",
                subjectId
        );

        call.enqueue(new Callback<ArrayList<CourseTopicModel>>() {
            @Override
            public void onResponse(Call<ArrayList<CourseTopicModel>> call, Response<ArrayList<CourseTopicModel>> response) {
                // A reply arriving after teardown is dropped; onDestroy has already hidden the
                // progress dialog.
                if (isDestroyed || isFinishing()) {
                    Log.w(TAG, "Activity finishing, ignoring response");
                    return;
                }

                progress_data.hideProgress();

                // The body replaces datumList before sorting, so the saved order is applied to
                // fresh server data each launch.
                if (response.isSuccessful() && response.body() != null) {
                    datumList = response.body();
                    Log.d(TAG, "API returned " + datumList.size() + " topics");

                    // Apply saved order if available
                    applySavedOrder();

                    // Filter and setup
                    filterData();
                } else {
                    // Non-2xx codes and null bodies take the same cache fallback as network
                    // failures.
                    String errorMsg = "API response unsuccessful: " + response.code();
                    Log.e(TAG, errorMsg);
                    loadCachedDataAsFallback();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CourseTopicModel>> call, Throwable t) {
                // Transport errors (no connection, timeout, parse failure) land here rather than
                // in onResponse.
                if (isDestroyed || isFinishing()) return;

                progress_data.hideProgress();
                Log.e(TAG, "API Call Failed: " + t.getMessage());
                loadCachedDataAsFallback();
            }
        });
    }

    /* ================= APPLY SAVED ORDER ================= */
    private void applySavedOrder() {
        // An empty map means no drag or pause has saved an order for this subject yet.
        if (savedOrderMap.isEmpty() || datumList == null || datumList.isEmpty()) {
            Log.d(TAG, "No saved order to apply or no data");
            return;
        }

        try {
            // Collections.sort is stable, so unsaved topics keep their server order among
            // themselves. Example: saved {A:0, B:1} and list [C, B, A] sort to [A, B, C], with C
            // last because it has no entry.
            Collections.sort(datumList, (topic1, topic2) -> {
                String id1 = topic1.getTopicId();
                String id2 = topic2.getTopicId();

                Integer pos1 = savedOrderMap.get(id1);
                Integer pos2 = savedOrderMap.get(id2);

                if (pos1 == null && pos2 == null) return 0;
                if (pos1 == null) return 1; // Items without saved order go to the end
                if (pos2 == null) return -1;

                return pos1.compareTo(pos2);
            });

            Log.d(TAG, "Applied saved order to " + datumList.size() + " topics");

        } catch (Exception e) {
            // On failure the error is only logged and filterData still runs on whatever order the
            // list has.
            Log.e(TAG, "Error applying saved order: " + e.getMessage(), e);
        }
    }

    /* ================= LOAD CACHED DATA ================= */
    private void loadCachedDataAsFallback() {
        Log.d(TAG, "Attempting to load cached data as fallback");

        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        // Written by cacheData after each filter, so this holds the last list that reached the
        // screen.
        String cachedData = prefs.getString("cached_topics_" + subjectId, null);

        if (cachedData != null) {
            try {
                Type listType = new TypeToken<List<CourseTopicModel>>(){}.getType();
                // The cached list was saved after applySavedOrder ran, so it is already in the
                // order it had then; the saved order is not applied again here.
                datumList = new Gson().fromJson(cachedData, listType);

                if (datumList != null && !datumList.isEmpty()) {
                    Log.d(TAG, "Loaded " + datumList.size() + " topics from cache");
                    filterData();
                    // Returning here skips the error toast below.
                    CommonCode.showToast(this, "Using cached data - couldn't connect to server", Toast.LENGTH_SHORT);
                    return;
                }
            } catch (Exception e) {
                Log.e(TAG, "Error loading cached data: " + e.getMessage(), e);
            }
        }

        // Reached when nothing is cached, the JSON fails to parse, or it decodes to an empty list.
        Log.e(TAG, "No cached data available");
        CommonCode.showToast(this, "Unable to load topics. Please check your connection.", Toast.LENGTH_LONG);
    }

    /* ================= FILTER DATA ================= */
    private void filterData() {
        if (isDestroyed || isFinishing()) return;

        // Cleared in place because the adapter reads this exact list.
        filteredList.clear();
        if (datumList != null) {
            for (CourseTopicModel item : datumList) {
                // A null video count passes the test, because equalsIgnoreCase(null) is false, so
                // such topics are kept.
                if (item != null && !"0".equalsIgnoreCase(item.getVideo_count())) {
                    filteredList.add(item);
                }
            }
        }

        // cacheData runs even when the data came from the cache, rewriting the same JSON.
        Log.d(TAG, "Filtered to " + filteredList.size() + " topics with videos");

        // Cache the full topic list
        cacheData();

        // Setup RecyclerView
        setupRecyclerView();
    }

    /* ================= CACHE DATA ================= */
    private void cacheData() {
        // An empty list never overwrites an existing cache.
        if (datumList == null || datumList.isEmpty()) return;

        try {
            SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // Stores the unfiltered list, so zero-video topics are cached too.
            editor.putString("cached_topics_" + subjectId, new Gson().toJson(datumList));
            editor.apply();
            Log.d(TAG, "Cached " + datumList.size() + " topics");
        } catch (Exception e) {
            Log.e(TAG, "Error caching data: " + e.getMessage(), e);
        }
    }

    /* ================= SETUP RECYCLER ================= */
    private void setupRecyclerView() {
        Log.w(TAG, "downloadable tpk-->"+downloadable);
        if (isDestroyed || isFinishing()) {
            Log.w(TAG, "Activity finishing, skipping RecyclerView setup");
            return;
        }

        try {
            // The click lambda runs on the main thread after the adapter is built, so it rechecks
            // the lifecycle flags.
            topicAdapter = new SubjectsTopicAdapter(
                    this,
                    filteredList,
                    subjectId,
                    courseTopicModel -> {
                        if (isDestroyed || isFinishing()) return;

                        SharedPreferences.Editor editor =
                                getSharedPreferences("sq_user", MODE_PRIVATE).edit();
                        // Records the chosen subject and topic in shared preferences before
                        // leaving the screen.
                        editor.putString("subjectid", subjectId);
                        editor.putString("topicid", courseTopicModel.getTopicId());
                        editor.apply();

                        // The downloadable preference "1" picks the download-capable screen; any
                        // other value, including null, picks the plain detail screen.
                        Intent intent = new Intent(this,"1".equals(downloadable)?CourseDetailVideoDownload.class:CourseDetail.class);
                        intent.putExtra("batch_id", batchid);
                        intent.putExtra("topic_mode", topic_mode);
                        intent.putExtra("course_id", courseid);
                        intent.putExtra("subjectid", subjectId);
                        intent.putExtra("calledFrom", "subjectgrid");
                        intent.putExtra("topicid", courseTopicModel.getTopicId());
                        // NEW_TASK is set although the Intent is started from an Activity context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
            );

            // Grid layout
            layoutManager = new GridLayoutManager(this, 3);
            // Three spans, matching isGrid's initial true value.
            binding.liveTests.setLayoutManager(layoutManager);

            // Set grid decoration
            int spacing = getResources().getDimensionPixelSize(R.dimen.grid_spacing_small);
            // Uses the same column count of 3 as the layout manager, so the spacing lines up with
            // the grid.
            gridDecoration = new GridSpacingItemDecoration(3, spacing, true);
            binding.liveTests.addItemDecoration(gridDecoration);

            binding.liveTests.setItemAnimator(new DefaultItemAnimator());
            binding.liveTests.setAdapter(topicAdapter);

            // The toggle is enabled only after the adapter is attached, which toggleLayout relies
            // on.
            isRecyclerViewSetup = true;
            binding.griid.setEnabled(true);
            binding.griid.setAlpha(1.0f);

            // Enable drag and drop
            enableDragAndDrop();

            Log.d(TAG, "RecyclerView setup complete with " + filteredList.size() + " items");

        } catch (Exception e) {
            Log.e(TAG, "Error setting up RecyclerView: " + e.getMessage(), e);
            // Keeps the toggle path refusing to run when setup threw partway through.
            isRecyclerViewSetup = false;
        }
    }

    /* ================= TOGGLE LAYOUT ================= */
    private void toggleLayout() {
        // Also guards against direct calls, not only taps on the toggle.
        if (isDestroyed || isFinishing() || !isRecyclerViewSetup ||
                layoutManager == null || binding == null || topicAdapter == null) {
            Log.w(TAG, "Cannot toggle layout - invalid state");
            return;
        }

        try {
            isGrid = !isGrid;
            // The icon shows the layout the next tap will switch to: the list icon while in grid
            // mode.
            binding.griid.setImageResource(isGrid ? R.drawable.list : R.drawable.grid);

            if (isGrid) {
                layoutManager.setSpanCount(3);
                // getItemDecorationCount counts every decoration on the view. The grid decoration
                // is added only when none are present and removed when any are, so repeated
                // toggles never stack it.
                if (gridDecoration != null && binding.liveTests.getItemDecorationCount() == 0) {
                    binding.liveTests.addItemDecoration(gridDecoration);
                }
            } else {
                layoutManager.setSpanCount(1);
                if (gridDecoration != null && binding.liveTests.getItemDecorationCount() > 0) {
                    binding.liveTests.removeItemDecoration(gridDecoration);
                }
            }

            // Span count and decoration changes need a full rebind so every cell is laid out at
            // the new width.
            topicAdapter.notifyDataSetChanged();
            Log.d(TAG, "Layout toggled to: " + (isGrid ? "Grid" : "List"));

        } catch (Exception e) {
            Log.e(TAG, "Error toggling layout: " + e.getMessage(), e);
        }
    }

    /* ================= DRAG & DROP ================= */
    private void enableDragAndDrop() {
        if (binding == null || binding.liveTests == null) return;

        try {
            // Drag is allowed only up and down and swipe is disabled (0); in grid mode horizontal
            // neighbours are still reached through the dragged view's position.
            ItemTouchHelper.SimpleCallback callback = new ItemTouchHelper.SimpleCallback(
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                    0) {
                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView,
                                      @NonNull RecyclerView.ViewHolder viewHolder,
                                      @NonNull RecyclerView.ViewHolder target) {
                    if (isDestroyed || isFinishing() || topicAdapter == null) return false;

                    try {
                        // Positions are read at call time because earlier moves in the same
                        // gesture have already shifted them.
                        int fromPosition = viewHolder.getAdapterPosition();
                        int toPosition = target.getAdapterPosition();

                        // Validate positions
                        if (fromPosition == RecyclerView.NO_POSITION ||
                                toPosition == RecyclerView.NO_POSITION ||
                                fromPosition >= filteredList.size() ||
                                toPosition >= filteredList.size()) {
                            // NO_POSITION occurs while a holder is pending removal or rebind;
                            // refusing the move leaves the list untouched.
                            return false;
                        }

                        // Moves the entry within the shared list and animates the move
                        // without rebinding.
                        filteredList.add(toPosition, filteredList.remove(fromPosition));
                        // Example: [A, B, C] moving 0 to 2 removes A to give [B, C], then inserts
                        // it at 2 to give [B, C, A]. Returning true tells ItemTouchHelper the move
                        // happened.
                        topicAdapter.notifyItemMoved(fromPosition, toPosition);
                        return true;
                    } catch (Exception e) {
                        Log.e(TAG, "Error in onMove: " + e.getMessage(), e);
                        return false;
                    }
                }

                // Never triggered, because the swipe directions passed above are 0.
                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                    // No swipe action
                }

                @Override
                public void clearView(@NonNull RecyclerView recyclerView,
                                      @NonNull RecyclerView.ViewHolder viewHolder) {
                    // clearView runs once when the drag interaction ends, so the order is written
                    // once per gesture rather than on every onMove step.
                    super.clearView(recyclerView, viewHolder);
                    if (!isDestroyed && !isFinishing()) {
                        saveNewOrder();
                    }
                }
            };

            // The helper stays attached for the view's lifetime; no reference to it is kept.
            new ItemTouchHelper(callback).attachToRecyclerView(binding.liveTests);
            Log.d(TAG, "Drag and drop enabled");

        } catch (Exception e) {
            Log.e(TAG, "Error enabling drag and drop: " + e.getMessage(), e);
        }
    }

    // Save the new order after drag
    private void saveNewOrder() {
        // An empty list returns early, so a previously saved order is never overwritten with an
        // empty map.
        if (isDestroyed || isFinishing() || filteredList == null || filteredList.isEmpty()) return;

        try {
            // Built fresh from filteredList only, so topics hidden for zero videos get no entry
            // and sort after all saved topics on the next load.
            Map<String, Integer> orderMap = new HashMap<>();

            // Create map of topic ID to position
            for (int i = 0; i < filteredList.size(); i++) {
                CourseTopicModel topic = filteredList.get(i);
                if (topic != null && topic.getTopicId() != null) {
                    // Topics with a null id are skipped; a duplicate id keeps the later index.
                    orderMap.put(topic.getTopicId(), i);
                }
            }

            // Save to SharedPreferences
            SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // Same key that onCreate reads, scoped by subject id.
            editor.putString("saved_topic_order_" + subjectId, new Gson().toJson(orderMap));
            editor.apply();

            Log.d(TAG, "Saved custom order for " + orderMap.size() + " topics");

        } catch (Exception e) {
            Log.e(TAG, "Error saving order: " + e.getMessage(), e);
        }
    }

    @Override
    protected void onPause() {
        // Saves even when nothing was dragged, so the first pause records the server order as the
        // saved order.
        super.onPause();
        // Save the current order when activity goes to background
        if (!isDestroyed && isRecyclerViewSetup) {
            saveNewOrder();
        }
    }

    @Override
    protected void onDestroy() {
        // Both flags are set before super.onDestroy so pending callbacks and the toggle see the
        // teardown immediately.
        isDestroyed = true;
        isRecyclerViewSetup = false;
        super.onDestroy();

        // Clean up resources
        if (progress_data != null) {
            try {
                // The dialog is obtained through getInstance, so it is hidden explicitly to avoid
                // it outliving this activity.
                progress_data.hideProgress();
            } catch (Exception e) {
                Log.e(TAG, "Error hiding progress: " + e.getMessage());
            }
        }

        // Release the view binding
        binding = null;

        Log.d(TAG, "Activity destroyed");
    }
}

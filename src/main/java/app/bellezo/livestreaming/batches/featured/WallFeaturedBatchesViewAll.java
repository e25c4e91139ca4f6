/*
 * Shows a searchable list of featured batches fetched from the server, filtered by the stored
 * course id, the tapped tag, a mode string ("1" for Live, "2" for VOD) and a limit string.
 * onCreateView loads tags from Room on a disk thread to build the tag row, reads the user's uid
 * and connection key, wires the search boxes and buttons, and then fetches Live with limit "100".
 * The Live and VOD buttons, the toggle, the tag row and the load-previous switch all refetch
 * through getWallFeaturedData, sharing the tag_ids, liveClicked and prevoiousChecked fields. Each
 * non-empty response builds a new AllBatchesAdapter, and only then is the edit-text search watcher
 * attached.
 */
package app.bellezo.livestreaming.batches.featured;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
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
import app.bellezo.livestreaming.utils.LoadingDialog;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallFeaturedBatchesViewAll extends Fragment {

    /**
     * Null from onDestroyView until the next onCreateView, so every listener and network callback
     * checks it before touching views.
     */
    private FragmentBatchesBinding binding;
    private static final String TAG = WallFeaturedBatchesViewAll.class.getSimpleName();
    /**
     * tag_ids stays "0" until a tag is tapped. suid and connection_key are read in onCreateView
     * and are null if they were never stored.
     */
    private String tag_ids = "0", suid, connection_key;
    private StringRequest request = null;
    /**
     * Replaced by the body of each successful response, which may be null.
     */
    private ArrayList<WallFeaturedData> featuredData = new ArrayList<>();
    private List<TAGEntity> tagList = new ArrayList<>();

    private AppDatabase mDb;

    /**
     * Shared instance from getInstance. It is shown at the start of each fetch and hidden on
     * failure, on an unsuccessful response, three seconds after a successful one, or in onDestroy.
     */
    private MyProgressDialog progress_data = MyProgressDialog.getInstance();
    private AllBatchesAdapter wallFeaturedAdapter;
    private LoadingDialog loadingDialog;
    /**
     * True selects mode "1" and false selects mode "2". The Live/VOD buttons and the toggle set
     * it. Tag taps, the previous dialog and unchecking load-previous read it.
     */
    private boolean liveClicked = true;
    /**
     * Mirrors the checked state of loadPrevious. When it is true, the toggle fetches with limit
     * "0" instead of "100".
     */
    private boolean prevoiousChecked = false;

    // Store TextWatcher to remove it later
    private TextWatcher searchTextWatcher;
    /**
     * Set in attachTextWatcher and cleared in onDestroyView. The edit-text watcher filters only
     * while it is true.
     */
    private boolean isAdapterReady = false;

    public WallFeaturedBatchesViewAll() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Initialize data binding
        binding = FragmentBatchesBinding.inflate(inflater, container, false);

        // Reset category position
        SharedPreferences preferences = requireContext().getSharedPreferences("categry", Context.MODE_PRIVATE);
        // Position "positionsubject" in the "categry" preferences is reset to 0 every time the
        // view is created.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("positionsubject", 0);
        editor.apply();

        // Initialize database and loading dialog
        mDb = AppDatabase.getInstance(requireContext());
        // mDb is assigned above before data_load runs, because the background task in data_load
        // reads it.
        loadingDialog = new LoadingDialog(getActivity());

        // Load tag data
        data_load();

        // Get user credentials
        SharedPreferences prefs = requireContext().getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        // Credentials are read before the first fetch below, which sends them with the request.
        suid = prefs.getString("uid", null);
        connection_key = prefs.getString("connection_key", null);

        // Setup SearchView
        setupSearchView();

        // Setup search EditText
        setupSearchEditText();

        // Setup button click listeners
        setupButtons();

        // Load initial data
        getWallFeaturedData("1", "100");

        // The background tag load may finish after this returns. Its UI work is posted back and
        // checks binding first.
        return binding.getRoot();
    }

    /**
     * Setup SearchView for search functionality
     */
    private void setupSearchView() {
        // Returns early when the layout has no searchView, leaving the query box without
        // listeners.
        if (binding == null || binding.searchView == null) {
            return;
        }

        binding.searchView.setQueryHint("batch name/teacher");
        // Both submit and every text change filter the current adapter. Unlike the edit-text
        // watcher, this does not wait for isAdapterReady, only for a non-null adapter. Returning
        // true marks the query as handled.
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (wallFeaturedAdapter != null) {
                    wallFeaturedAdapter.getFilter().filter(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                if (wallFeaturedAdapter != null) {
                    wallFeaturedAdapter.getFilter().filter(query);
                } else {
                    CommonCode.showLog(TAG, "Adapter not ready, skipping search");
                }
                return true;
            }
        });

        // Expands the search view so its field is open from the start.
        binding.searchView.setIconified(false);
    }

    /**
     * Setup TextWatcher for the search EditText
     */
    private void setupSearchEditText() {
        // The watcher is only built here. attachTextWatcher adds it to editText after the first
        // non-empty response, so typing before that does nothing.
        searchTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Check if adapter is ready and not null
                if (wallFeaturedAdapter != null && isAdapterReady) {
                    wallFeaturedAdapter.getFilter().filter(cs);
                } else {
                    CommonCode.showLog(TAG, "Adapter not ready yet, skipping filter. isAdapterReady=" + isAdapterReady);
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
        };
    }

    /**
     * Setup all button click listeners
     */
    private void setupButtons() {
        // Registers four listeners, and each one refetches or opens a dialog.
        if (binding == null) {
            return;
        }

        /**
         * Live button click listener
         */
        binding.live.setOnClickListener(v -> {
            if (binding == null) return;

            // Highlights Live, dims VOD, and fetches mode "1" with limit "100" whatever the
            // load-previous state is.
            binding.vod.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonbgdark));
            binding.live.setBackgroundDrawable(getResources().getDrawable(R.drawable.purblebg));
            binding.live.setTextColor(getResources().getColor(R.color.white));
            binding.vod.setTextColor(getResources().getColor(R.color.color_light));
            getWallFeaturedData("1", "100");
            // Changing the toggle's text does not change its checked state, so the toggle listener
            // is not triggered from here.
            binding.allBatchesToggle.setText("Live");
            liveClicked = true;
            Log.d(TAG, "Live clicked");
        });

        /**
         * VOD button click listener
         */
        binding.vod.setOnClickListener(v -> {
            if (binding == null) return;

            // Mirror of the Live handler for mode "2". liveClicked is set before the fetch, but
            // the fetch takes its mode from the argument.
            binding.live.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonbgdark));
            binding.vod.setBackgroundDrawable(getResources().getDrawable(R.drawable.purblebg));
            binding.vod.setTextColor(getResources().getColor(R.color.white));
            binding.live.setTextColor(getResources().getColor(R.color.color_light));
            Log.d(TAG, "VOD clicked");
            binding.allBatchesToggle.setText("VOD");
            liveClicked = false;
            getWallFeaturedData("2", "100");
        });

        /**
         * Toggle switch listener
         */
        binding.allBatchesToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (binding == null) return;

            if (isChecked) {
                if (prevoiousChecked) {
                    CommonCode.showLog(TAG, "vod pre check " + prevoiousChecked);
                    getWallFeaturedData("2", "0");
                    binding.allBatchesToggle.setText("VOD");
                    liveClicked = false;
                } else {
                    CommonCode.showLog(TAG, "vod pre check not " + prevoiousChecked);
                    getWallFeaturedData("2", "100");
                    binding.allBatchesToggle.setText("VOD");
                    liveClicked = false;
                }
            } else {
                if (prevoiousChecked) {
                    CommonCode.showLog(TAG, "live pre check  " + prevoiousChecked);
                    getWallFeaturedData("1", "0");
                    binding.allBatchesToggle.setText("Live");
                    liveClicked = true;
                } else {
                    CommonCode.showLog(TAG, "live pre check not " + prevoiousChecked);
                    getWallFeaturedData("1", "100");
                    binding.allBatchesToggle.setText("Live");
                    liveClicked = true;
                }
            }
        });

        /**
         * Load Previous button listener
         */
        binding.loadPrevious.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (binding == null) return;

            if (isChecked) {
                // The dialog receives the current liveClicked value, so OK fetches the mode that
                // was active when it opened.
                openInfoDialogPreviousDIalog(liveClicked);
                prevoiousChecked = true;
                binding.loadPrevious.setBackgroundDrawable(ResourcesCompat.getDrawable(requireContext().getResources(),
                        R.drawable.purblebg, getContext().getTheme()));
                binding.loadPrevious.setTextColor(getResources().getColor(R.color.white));
                CommonCode.showLog(TAG, "prevoiousChecked " + prevoiousChecked);
            } else {
                prevoiousChecked = false;
                CommonCode.showLog(TAG, "prevoiousChecked " + prevoiousChecked);
                binding.loadPrevious.setBackgroundDrawable(ResourcesCompat.getDrawable(requireContext().getResources(),
                        R.drawable.border_viewall, getContext().getTheme()));
                binding.loadPrevious.setTextColor(getResources().getColor(R.color.colorPrimary));
                getWallFeaturedData(liveClicked ? "1" : "2", "100");
            }
        });
    }

    /**
     * Opens dialog for previous batches
     */
    private void openInfoDialogPreviousDIalog(boolean liveClicked) {
        // Check if fragment is attached before showing dialog
        if (!isAdded() || getContext() == null) {
            // Does nothing if the fragment is detached, so no dialog is shown and prevoiousChecked
            // is still set by the caller.
            return;
        }

        // Full-screen, untitled dialog with a transparent decor, so only the layout's own
        // background shows.
        final Dialog tagDialog = new Dialog(requireActivity());
        tagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tagDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        tagDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        // The layout params are copied from the window's current attributes, then given full
        // width, content height and center gravity. They are applied only after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(tagDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        tagDialog.setCancelable(true);
        lp.gravity = Gravity.CENTER;
        tagDialog.setContentView(R.layout.dialog_batches_info);

        // The activity window may no longer be valid when showing the dialog
        try {
            tagDialog.show();
            tagDialog.getWindow().setAttributes(lp);
        } catch (WindowManager.BadTokenException e) {
            Log.e(TAG, "Cannot show dialog, activity window is not valid", e);
            return;
        }

        // Views are looked up only after a successful show. If the show fails, the method returns
        // before this point and no listeners are set.
        LinearLayout cancel = tagDialog.findViewById(R.id.cancel);
        AppCompatButton ok = tagDialog.findViewById(R.id.ok);

        // Cancel unchecks loadPrevious, which fires its listener with false and reloads the current
        // mode's data.
        // Dismissing with back or an outside tap leaves the button checked and fetches nothing.
        cancel.setOnClickListener(v -> {
            tagDialog.dismiss();
            if (binding != null) {
                binding.loadPrevious.setChecked(false);
            }
        });

        // OK fetches with limit "0" in the mode passed in, for example ("1", "0") when Live was
        // active.
        ok.setOnClickListener(v -> {
            tagDialog.dismiss();
            if (liveClicked) {
                getWallFeaturedData("1", "0");
            } else {
                getWallFeaturedData("2", "0");
            }
        });
    }

    /**
     * Load tag data from database
     */
    private void data_load() {
        // The tags are read on the disk I/O executor, and tagList is assigned on that thread.
        // Every view access is posted back to the UI thread.
        AppExecutors.getInstance().diskIO().execute(() -> {
            // Runs on the disk executor, so tagList is replaced off the main thread before the UI
            // post reads it.
            tagList = mDb.tagDao().loadAllTags();

            // Check if fragment is attached and binding is not null before UI operations
            if (getActivity() != null && isAdded() && binding != null) {
                // View work is posted to the UI thread, and binding is checked again there because
                // the view may be destroyed in between.
                getActivity().runOnUiThread(() -> {
                    // Double-check binding is still valid
                    if (binding == null) {
                        Log.w(TAG, "Binding is null, fragment view was destroyed");
                        return;
                    }

                    // One or more tags build the tag adapter. An empty list is only cleared, so no
                    // tag adapter is set.
                    if (tagList != null && tagList.size() >= 1) {
                        setAdapter(tagList);
                    } else if (tagList != null) {
                        tagList.clear();
                    }
                });
            } else {
                Log.w(TAG, "Fragment not added or binding is null, skipping UI update");
            }
        });
    }

    /**
     * Set tag adapter
     */
    private void setAdapter(List<TAGEntity> tags) {
        // Check binding before accessing
        if (binding == null || binding.batchTag == null) {
            // Skips quietly when the layout has no batchTag or the view is gone.
            Log.w(TAG, "Cannot set adapter - binding or batchTag is null");
            return;
        }

        if (!isAdded() || getContext() == null) {
            Log.w(TAG, "Fragment not added or context is null");
            return;
        }

        // The tag callback receives the tapped tag and a checked flag.
        TagAdapter tagAdapter = new TagAdapter(getActivity(), tags, (tagData, checked) -> {
            // Check binding in callback
            if (binding == null) {
                Log.w(TAG, "Binding is null in tag click listener");
                return;
            }

            // A tapped tag replaces tag_ids for every later fetch; the checked flag is not read.
            // The reload always uses limit "100" and takes the mode from liveClicked.
            tag_ids = tagData.getTagId();
            // Hides the list at once. The fetch hides it again and shows it only if the result is
            // non-empty.
            binding.wallFeaturedList.setVisibility(View.GONE);

            if (!liveClicked) {
                getWallFeaturedData("2", "100");
            } else {
                getWallFeaturedData("1", "100");
            }
        });

        binding.batchTag.setAdapter(tagAdapter);
    }

    /**
     * Public entry point for every refetch. live is the mode string and limit is passed unchanged.
     * Both go to get_featured_data_tag with connection_key, suid, courseid and tag_ids. Nothing
     * happens while the fragment is detached or its view is destroyed.
     */
    public void getWallFeaturedData(String live, String limit) {
        // Check if fragment is attached
        if (!isAdded() || getContext() == null || binding == null) {
            Log.w(TAG, "Cannot get featured data - fragment not valid");
            return;
        }

        // Falls back to course id "4" when "courseid" was never stored in the "categry"
        // preferences.
        String courseid = getActivity().getSharedPreferences("categry", Context.MODE_PRIVATE)
                .getString("courseid", "4");

        progress_data.showProgress(getContext(), getContext().getString(R.string.loading_data), false);
        // The list stays hidden until a non-empty response arrives, and an empty one shows the
        // no-record view instead.
        binding.wallFeaturedList.setVisibility(View.GONE);

        CommonCode.showLog(TAG, "live " + live);
        APIService mInternalAPIService = ApiUtils.getAPIService();
        Call<ArrayList<WallFeaturedData>> call = mInternalAPIService.get_featured_data_tag(
                connection_key, suid, courseid, tag_ids, limit, live);

        // The call runs asynchronously, so the fragment or its view may be gone by the time a
        // callback runs. Both callbacks check this first.
        call.enqueue(new Callback<ArrayList<WallFeaturedData>>() {
            @Override
            public void onResponse(Call<ArrayList<WallFeaturedData>> call,
                    Response<ArrayList<WallFeaturedData>> response) {
                // Check if fragment is still attached and binding is not null
                if (!isAdded() || getContext() == null || binding == null) {
                    Log.w(TAG, "Fragment not valid in onResponse");
                    return;
                }

                CommonCode.showLog(TAG, "response: " + response);
                if (response.isSuccessful()) {
                    // A successful response with a null body is handled as empty below.
                    featuredData = response.body();

                    Runnable progressRunnable = () -> {
                        if (isAdded()) {
                            progress_data.hideProgress();
                        }
                    };
                    // Handler() binds to the current thread's looper. Progress hides three seconds
                    // after any successful response, empty or not, and only if the fragment is
                    // still added.
                    Handler pdCanceller = new Handler();
                    pdCanceller.postDelayed(progressRunnable, 3000);

                    // On empty results, the previous adapter and watcher are kept, so the
                    // edit-text search still filters the old, hidden list.
                    if (featuredData == null || featuredData.isEmpty()) {
                        if (binding != null) {
                            binding.norecodvisibility.setVisibility(View.VISIBLE);
                            binding.wallFeaturedList.setVisibility(View.GONE);
                        }
                    } else {
                        if (binding != null) {
                            binding.norecodvisibility.setVisibility(View.GONE);
                            binding.wallFeaturedList.setVisibility(View.VISIBLE);
                        }

                        // Serializes the whole response to JSON for the log on every non-empty
                        // fetch.
                        CommonCode.showLog(TAG, "featuredData " + new Gson().toJson(featuredData));

                        // Create adapter
                        wallFeaturedAdapter = new AllBatchesAdapter(getContext(), featuredData, new BatchClickInterface() {
                            @Override
                            public void onClick(WallMyClassesNewData cart_packageData) {
                            }

                            @Override
                            public void renewList() {
                                Log.d(TAG, "renewList clicked");
                                replaceFragment(new RenewPackageList());
                            }

                            @Override
                            public void onClickBatchDownlodable(WallMyClassesNewData cart_packageData) {
                            }

                            @Override
                            public void OnClickTimeTable(String response1) {
                            }
                        });

                        // Set adapter to RecyclerView
                        if (binding != null) {
                            binding.wallFeaturedList.setAdapter(wallFeaturedAdapter);
                        }

                        // Attach TextWatcher after adapter is set
                        attachTextWatcher();
                    }
                } else {
                    // A non-2xx response hides progress immediately and keeps the list hidden,
                    // with no message.
                    progress_data.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<WallFeaturedData>> call, Throwable t) {
                // Check if fragment is still attached
                if (!isAdded() || getContext() == null) {
                    return;
                }

                // Progress is hidden for every failure, but a toast appears only for IOException.
                // Other throwables give no message.
                progress_data.hideProgress();
                if (t instanceof IOException) {
                    CommonCode.showToast(getActivity(),
                            "Internet connection error :( Please retry",
                            Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Attach TextWatcher after adapter is initialized
     */
    private void attachTextWatcher() {
        // Returns without setting isAdapterReady if the layout has no editText, so the watcher
        // then never filters.
        if (binding == null || binding.editText == null) {
            Log.w(TAG, "Cannot attach TextWatcher - binding or editText is null");
            return;
        }

        // Remove existing watcher if any
        if (searchTextWatcher != null) {
            // Removing the same instance before adding keeps exactly one copy attached across
            // repeated fetches.
            binding.editText.removeTextChangedListener(searchTextWatcher);
        }

        isAdapterReady = true;
        binding.editText.addTextChangedListener(searchTextWatcher);
        Log.d(TAG, "TextWatcher attached successfully");
    }

    /**
     * Shows the loading dialog only while the fragment is attached.
     */
    void dialogLoadingShow() {
        if (isAdded() && loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * Dismisses only if the dialog exists and is showing, so repeated calls do nothing.
     */
    void dialogLoadingHide() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The watcher is removed before binding is cleared, since binding is needed to reach editText.
     * Clearing the adapter and flag means the next view starts with search disabled until a fetch
     * succeeds.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Remove TextWatcher to prevent memory leaks
        if (binding != null && binding.editText != null && searchTextWatcher != null) {
            binding.editText.removeTextChangedListener(searchTextWatcher);
            Log.d(TAG, "TextWatcher removed");
        }

        // Reset adapter ready flag
        isAdapterReady = false;

        // Clear adapter reference
        wallFeaturedAdapter = null;

        // Clear binding reference to prevent memory leak
        binding = null;
    }

    /**
     * Hides both progress indicators when the fragment itself is destroyed, covering fetches still
     * running after the view was gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dialogLoadingHide();
        if (progress_data != null) {
            progress_data.hideProgress();
        }
    }

    /**
     * Replace current fragment with a new one
     */
    private boolean replaceFragment(final Fragment fragment) {
        // Returns false without a transaction when the fragment is null, detached, being removed
        // or has no activity.
        if (fragment == null || getActivity() == null || isRemoving() || isDetached() || !isAdded()) {
            return false;
        }

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Commits normally, or with state loss allowed once the manager has saved its state, so a
        // renew tap after onSaveInstanceState does not throw.
        if (!fragmentManager.isStateSaved()) {
            fragmentManager.beginTransaction().replace(R.id.wall_container, fragment).commit();
        } else {
            fragmentManager.beginTransaction().replace(R.id.wall_container, fragment).commitAllowingStateLoss();
        }

        return true;
    }
}

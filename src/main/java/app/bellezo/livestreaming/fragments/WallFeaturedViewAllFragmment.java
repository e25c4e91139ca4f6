/*
 * Shows a searchable list of featured wall items fetched from the server, with a live/VOD switch
 * and a row of tags that narrow the request. Tags come from the local database on a disk-IO thread
 * and are bound on the UI thread. Tapping a tag stores its id in tag_ids, which every later fetch
 * sends. Each fetch sends the course id from the "categry" preferences and the credentials read in
 * onCreateView, and hides the list while it loads. A successful fetch builds a new
 * WallFeaturedAdapter, which the search box then filters; the flag is "1" for live and "2" for
 * VOD, and listToggle's checked state records which is active.
 */
package app.bellezo.livestreaming.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.adapter.WallFeaturedAdapter;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.databinding.FragmentBatchesBinding;
import app.bellezo.livestreaming.interfaces.TagClickInterfaceHome;
import app.bellezo.livestreaming.model.WallFeaturedData;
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

public class WallFeaturedViewAllFragmment extends Fragment {
    String TAG = "WallFeaturedViewAllFragmment";
    FragmentBatchesBinding binding;
    /**
     * tag_ids starts as "0" and is sent with every fetch until a tag is tapped; from then on it
     * holds the id of the last tapped tag.
     */
    String suid, connection_key, tag_ids = "0";
    StringRequest request = null;
    /**
     * A shared instance from MyProgressDialog.getInstance(); it is shown when a fetch starts and
     * hidden on response, failure or destroy.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    ArrayList<WallFeaturedData> featuredData = new ArrayList<>();
    LoadingDialog loadingDialog;
    /**
     * Stays null until the first non-empty response arrives; both search callbacks check for that.
     */
    WallFeaturedAdapter wallFeaturedAdapter;
    List<TAGEntity> tagList = new ArrayList<>();
    private AppDatabase mDb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentBatchesBinding.inflate(inflater, container, false);
        // Resets "positionsubject" in the "categry" preferences to 0 each time the view is
        // created; commit writes it synchronously.
        SharedPreferences prefs = requireContext().getSharedPreferences("categry", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("positionsubject", 0);
        editor.commit();
        mDb = AppDatabase.getInstance(requireContext());
        loadingDialog = new LoadingDialog(getActivity());
        // Runs in the background, and its result only binds the tag strip; suid and connection_key
        // are read just below, before any tag can be tapped.
        data_load();
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("sq_user", 0);
        // Both values are null when the keys are missing and are passed to the API unchanged.
        suid = sharedPreferences.getString("uid", null);
        connection_key = sharedPreferences.getString("connection_key", null);

        binding.searchView.setQueryHint("batch name/teacher");
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting filters the current adapter; before any list has loaded it does
                // nothing.
                if (wallFeaturedAdapter != null)
                    wallFeaturedAdapter.getFilter().filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Called on every keystroke; with no adapter yet (no non-empty response so far) it
                // shows a toast instead of filtering.
                if (wallFeaturedAdapter == null) {

                    CommonCode.showToast(getActivity(), "No record found", 0);
                } else
                    wallFeaturedAdapter.getFilter().filter(newText);

                return true;
            }
        });
        binding.searchView.setIconified(false);
        // The first load is in live mode, which matches listToggle starting unchecked.
        getWallFeaturedData("1");
        binding.live.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Live is highlighted with the purple background and white text, while VOD gets
                // the dark background and light text.
                binding.vod.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.buttonbgdark));
                binding.live.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.purblebg));
                binding.live.setTextColor(getResources().getColor(
                        R.color.white));
                binding.vod.setTextColor(getResources().getColor(
                        R.color.color_light));
                getWallFeaturedData("1");
                // Unchecked means live, and tag taps read this state to pick the flag to send.
                binding.listToggle.setChecked(false);
                binding.listToggle.setText("Live");
                Log.d("You are :", " Not Checked");
            }
        });
        binding.vod.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Mirror of the live handler: VOD gets the highlight, the toggle is checked, then
                // data is fetched with "2".
                binding.live.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.buttonbgdark));
                binding.vod.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.purblebg));
                binding.vod.setTextColor(getResources().getColor(
                        R.color.white));
                binding.live.setTextColor(getResources().getColor(
                        R.color.color_light));
                Log.d("You are :", "Checked");
                binding.listToggle.setChecked(true);
                binding.listToggle.setText("VOD");
                getWallFeaturedData("2");
            }
        });


        return binding.getRoot();
    }

    private void data_load() {
        // loadAllTags runs on the disk-IO executor, off the main thread; the result goes back to
        // the UI thread only while the fragment still has an activity.
        AppExecutors.getInstance().diskIO().execute(() -> {
            tagList = mDb.tagDao().loadAllTags();

            if (getActivity() != null)
                getActivity().runOnUiThread(() -> {
                    // With no stored tags no adapter is set, so the tag strip stays empty.
                    if (tagList.size() < 1) {
                        tagList.clear();
                    } else {
                        setAdapter(tagList);

                    }
                });
        });
    }

    private void setAdapter(List<TAGEntity> tags) {
        TagAdapter adapter = new TagAdapter(getActivity(), tags, new TagClickInterfaceHome() {
            @Override
            public void OnClick(TAGEntity tagData, String Checked_un) {
                // Keeps the tapped tag's id and refetches in the current mode: checked toggle
                // sends "2", unchecked sends "1".
                tag_ids = tagData.getTagId();
                binding.wallFeaturedList.setVisibility(View.GONE);
                if (binding.listToggle.isChecked()) {

                    getWallFeaturedData("2");
                } else {
                    getWallFeaturedData("1");
                }
            }


        });
        binding.batchTag.setAdapter(adapter);
    }

    public void getWallFeaturedData(String live) {
        SharedPreferences prefs = getActivity().getSharedPreferences("categry", 0);
        // The course id falls back to "4" when no "courseid" has been stored.
        String course_id = prefs.getString("courseid", "4");
        progress_data.showProgress(getContext(), getContext().getString(R.string.loading_data), false);
        binding.wallFeaturedList.setVisibility(View.GONE);
        // The request below sends connection key, user id, course id, current tag_ids, a fixed "0"
        // and the live flag; Retrofit on Android runs these callbacks on the main thread.
        CommonCode.showLog(TAG, "live " + live);
        //For Api
        ApiUtils.getAPIService().get_featured_data_tag(connection_key, suid, course_id, tag_ids, "0", live).enqueue(new Callback<ArrayList<WallFeaturedData>>() {
            @Override
            public void onResponse(Call<ArrayList<WallFeaturedData>> call, Response<ArrayList<WallFeaturedData>> response) {
                CommonCode.showLog("response", "" + response);
                if (response.isSuccessful()) {

                    // Each successful body replaces the previous list.
                    featuredData = response.body();
                    Runnable progressRunnable = new Runnable() {

                        @Override
                        public void run() {
                            progress_data.hideProgress();
                        }
                    };

                    // On success the progress dialog closes three seconds after the response
                    // rather than at once; the Handler posts to the thread running this callback.
                    Handler pdCanceller = new Handler();
                    pdCanceller.postDelayed(progressRunnable, 3000);
                    // An empty result shows the no-record view, and the list stays hidden from the
                    // start of the fetch.
                    if (featuredData.size() < 1) {
                        binding.norecodvisibility.setVisibility(View.VISIBLE);

                    } else {
                        binding.norecodvisibility.setVisibility(View.GONE);
                        binding.wallFeaturedList.setVisibility(View.VISIBLE);
                        CommonCode.showLog("response", "featuredData " + new Gson().toJson(featuredData));
                        // A new adapter is built for each non-empty response, and the search
                        // callbacks filter this one from then on.
                        wallFeaturedAdapter = new WallFeaturedAdapter(getContext(), featuredData);
                        binding.wallFeaturedList.setAdapter(wallFeaturedAdapter);

                    }
                } else {
                    // A non-2xx response only closes the progress dialog, with no message, and the
                    // list stays hidden.
                    progress_data.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<WallFeaturedData>> call, Throwable t) {
                progress_data.hideProgress();
                // A toast appears only for IOException, meaning network errors; other failures
                // just close the dialog.
                if (t instanceof IOException) {
                    CommonCode.showToast(getActivity(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT);
                }
            }
        });

    }

    /**
     * Puts the given fragment into wall_container and records it on the back stack as
     * "HomeFragment", so back returns here; a null fragment is ignored.
     */
    private void replaceFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.wall_container, fragment);
            fragmentTransaction.addToBackStack("HomeFragment");
            fragmentTransaction.commit();
        }
    }

    void dialogLoadingShow() {
        loadingDialog.show();
    }

    /**
     * Dismisses only when the dialog exists and is showing.
     */
    void dialogLoadingHide() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dialogLoadingHide();
        progress_data.hideProgress();
    }
}

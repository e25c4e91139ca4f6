/*
 * Shows a searchable list of courses fetched from the server, narrowed by a live/VOD mode, a
 * stored course id and an optional tag. onCreateView reads the user's uid and connection key from
 * preferences, wires the search box and buttons, and starts a live ("1") request at once. It then
 * loads tags from the local Room database and builds the tag row. Each request reads the shared
 * tag_ids, and the listToggle check state decides which mode a tag tap requests. Each response
 * replaces or nulls batchesByCourseAdapter, which the search listener then filters.
 */
package app.bellezo.livestreaming.batches;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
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
import app.bellezo.livestreaming.utils.MyProgressDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllCourses extends Fragment {
    String TAG = "AllCourses";
    /**
     * Sent as the tag filter with every request; it stays "0" until a tag is tapped, then holds
     * the last tapped tag's id.
     */
    String tag_ids = "0";
    FragmentBatchesBinding binding;
    WallFeaturedAdapter batchesByCourseAdapter;
    /**
     * Read once in onCreateView and passed to every request; either is null if the "sq_user"
     * preferences lack the key.
     */
    String suid, connection_key;
    /**
     * One shared dialog instance: each request shows it, and the response or failure callback
     * hides it.
     */
    MyProgressDialog loadingDialog1 = MyProgressDialog.getInstance();
    private AppDatabase mDb;

    ArrayList<WallFeaturedData> featuredData = new ArrayList<>();

    List<TAGEntity> tagList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBatchesBinding.inflate(inflater, container, false);
        // Resets "positionsubject" to 0 each time the view is created; commit writes synchronously
        // before the view is built further.
        SharedPreferences.Editor editor1 = requireContext().getSharedPreferences("categry", Context.MODE_PRIVATE).edit();
        editor1.putInt("positionsubject", 0);
        editor1.commit();
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        suid = sharedPreferences.getString("uid", null);
        connection_key = sharedPreferences.getString("connection_key", null);
        mDb = AppDatabase.getInstance(getContext());
        binding.searchView.setQueryHint("batch name/teacher");
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // filter recycler view when query submitted
                if (batchesByCourseAdapter != null) {
                    // Filtering is delegated to the adapter's own Filter; with no adapter yet a
                    // submit does nothing.
                    batchesByCourseAdapter.getFilter().filter(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // The adapter is null before the first successful response and after an empty one,
                // so typing then shows a toast instead of filtering.
                if (batchesByCourseAdapter == null) {
                    CommonCode.showToast(getActivity(), "No record found", Toast.LENGTH_SHORT);
                } else {
                    // filter recycler view when text is changed
                    batchesByCourseAdapter.getFilter().filter(query);
                }
                return true;
            }
        });
        binding.searchView.setIconified(false);
        // First load runs in live mode with tag_ids still "0", before the tags have been read from
        // the database.
        getWallFeaturedData("1");
        binding.live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.searchView.setIconifiedByDefault(false);
                binding.vod.setBackgroundDrawable(ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.buttonbgdark, getContext().getTheme()));
                binding.live.setBackgroundDrawable(ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.purblebg, getContext().getTheme()));
                binding.live.setTextColor(getResources().getColor(R.color.white));
                binding.vod.setTextColor(getResources().getColor(R.color.color_light));
                getWallFeaturedData("1");
                // Unchecked marks live mode, so a later tag tap requests "1".
                binding.listToggle.setChecked(false);
                binding.listToggle.setText("Live");
                Log.d("You are :", " Not Checked");
            }
        });
        binding.vod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.searchView.setIconifiedByDefault(false);
                binding.vod.setBackgroundDrawable(ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.purblebg, getContext().getTheme()));
                binding.live.setBackgroundDrawable(ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.buttonbgdark, getContext().getTheme()));
                binding.vod.setTextColor(getResources().getColor(R.color.white));
                binding.live.setTextColor(getResources().getColor(R.color.color_light));
                Log.d("You are :", "Checked");
                // Checked marks VOD mode, so a later tag tap requests "2".
                binding.listToggle.setChecked(true);
                binding.listToggle.setText("VOD");

                getWallFeaturedData("2");
            }
        });

        // Swaps MyBatchesFragment into wall_container through the child fragment manager, so the
        // nested fragment lives and dies with this one.
        binding.myBtaches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.searchView.setIconifiedByDefault(false);
                binding.myBtaches.setBackgroundDrawable(ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.buttonbgdark, getContext().getTheme()));
                binding.pdfBank.setBackgroundDrawable(ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.buttonbg, getContext().getTheme()));
                Bundle b = new Bundle();
                b.putString("courseId", "4");
                MyBatchesFragment fragmentManager = new MyBatchesFragment();
                fragmentManager.setArguments(b);
                FragmentTransaction mFragmentTransaction = getChildFragmentManager().beginTransaction();
                mFragmentTransaction.replace(R.id.wall_container, fragmentManager,
                        "NewFragmentTag");
                mFragmentTransaction.commit();
            }
        });
        // Reloads in live mode but leaves listToggle as it was.
        binding.pdfBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.myBtaches.setBackgroundDrawable(ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.buttonbg, getContext().getTheme()));
                binding.pdfBank.setBackgroundDrawable(ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.buttonbgdark, getContext().getTheme()));
                getWallFeaturedData("1");
            }
        });
        data_load();

        return binding.getRoot();
    }

    /**
     * Room queries run on the disk executor, off the main thread; the result is posted back only
     * while the fragment still has an activity. An empty table sets no adapter, so batchTag keeps
     * whatever it showed.
     */
    private void data_load() {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                tagList = mDb.tagDao().loadAllTags();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tagList.size() < 1) {
                                tagList.clear();
                            } else {
                                setAdapter(tagList);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * A tag tap stores its id, hides the list until the new response arrives, and re-requests in
     * the mode the toggle currently shows.
     */
    private void setAdapter(List<TAGEntity> tags) {
        TagAdapter tagAdapter = new TagAdapter(getActivity(), tags, new TagClickInterfaceHome() {
            @Override
            public void OnClick(TAGEntity tagEntity, String active_type) {
                tag_ids = tagEntity.getTagId();
                // The response makes the list visible again when it has rows; otherwise the
                // no-record view is shown instead.
                binding.wallFeaturedList.setVisibility(View.GONE);
                if (binding.listToggle.isChecked()) {
                    getWallFeaturedData("2");
                } else {
                    getWallFeaturedData("1");
                }
            }
        });
        binding.batchTag.setAdapter(tagAdapter);
    }


    /**
     * live is "1" or "2". The course id comes from the "categry" preferences and falls back to "4"
     * when unset. Retrofit delivers the callbacks on the main thread, so the views can be touched
     * there directly.
     */
    public void getWallFeaturedData(final String live) {
        SharedPreferences sharedPreferences66 = requireActivity().getSharedPreferences("categry", Context.MODE_PRIVATE);
        String course_id = sharedPreferences66.getString("courseid", "4");
        CommonCode.showLog(TAG, "live " + live);
        loadingDialog1.showProgress(requireContext(), requireContext().getString(R.string.loading_data), false);

        // The last argument is always "0"; tag_ids is read at call time, so a tap just before this
        // call is included.
        Call<ArrayList<WallFeaturedData>> call1 = ApiUtils.getAPIService().get_allcourse_data_tag(connection_key, suid, live, course_id, tag_ids, "0");
        call1.enqueue(new Callback<ArrayList<WallFeaturedData>>() {
            @Override
            public void onResponse(Call<ArrayList<WallFeaturedData>> call, Response<ArrayList<WallFeaturedData>> response) {
                CommonCode.showLog("response", response + "");
                if (response.isSuccessful()) {

                    // On a 2xx response the dialog is hidden only 3000 ms later, even when the
                    // body is null.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog1.hideProgress();


                        }
                    };
                    // A no-argument Handler binds to the current thread's looper, here the main
                    // one, where the delayed hide runs.
                    Handler handler = new Handler();
                    handler.postDelayed(runnable, 3000);//3 seconds

                    if (response.body() != null) {
                        featuredData = response.body();
                        // An empty list nulls the adapter so the search box falls back to its
                        // toast, and shows the no-record view.
                        if (featuredData.size() < 1) {
                            featuredData.clear();
                            binding.wallFeaturedList.setVisibility(View.GONE);
                            batchesByCourseAdapter = null;
                            binding.norecodvisibility.setVisibility(View.VISIBLE);
                        } else {
                            binding.norecodvisibility.setVisibility(View.GONE);
                            binding.wallFeaturedList.setVisibility(View.VISIBLE);
                            // A fresh adapter over the full list; text already typed in the search
                            // box is not applied to it.
                            batchesByCourseAdapter = new WallFeaturedAdapter(getContext(), featuredData);
                            binding.wallFeaturedList.setAdapter(batchesByCourseAdapter);
                        }
                    }

                } else {
                    // A non-2xx response hides the dialog at once and leaves the list and the
                    // previous adapter as they were.
                    loadingDialog1.hideProgress();

                }
            }

            @Override
            public void onFailure(Call<ArrayList<WallFeaturedData>> call, Throwable t) {
                loadingDialog1.hideProgress();

                // Only IOExceptions, such as lost connectivity, produce a toast; other failures
                // only hide the dialog.
                if (t instanceof IOException) {
                    CommonCode.showToast(getActivity(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}

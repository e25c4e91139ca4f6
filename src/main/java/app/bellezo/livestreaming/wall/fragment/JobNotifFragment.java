/*
 * A fragment that reuses the current-affairs layout. It hides the web view and empty-state view,
 * loads job categories into a spinner, and on each selection loads that category's notifications
 * into the RecyclerView. All requests go through get(), which holds the shared progress, logout
 * and error handling and passes a body to the given listener only while the view is alive.
 * categoryIds runs parallel to the spinner names so that a selected position maps to a server id,
 * with "0" used for All.
 */
package app.bellezo.livestreaming.wall.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.databinding.ActivityCurrentAffairBinding;
import app.bellezo.livestreaming.databinding.RowJobNotifListItemsBinding;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.ServerUrl;
import app.bellezo.livestreaming.wall.activity.JobNotiWebView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * "Latest Updates": job and exam notifications, filtered by the category spinner ("All" first).
 * A tap opens the notification's source page in JobNotiWebView.
 */
public class JobNotifFragment extends Fragment {

    private static final String TAG = "JobNotifFragment";
    ActivityCurrentAffairBinding binding;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    String suid, connection_key;
    /**
     * Index i holds the server id of spinner entry i, and index 0 is "0" for All. It is rebuilt
     * each time the categories arrive.
     */
    final List<String> categoryIds = new ArrayList<>();
    /**
     * Static, so one queue is shared by every instance and outlives the fragment. It is built from
     * the application context, so it holds no activity.
     */
    private static RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityCurrentAffairBinding.inflate(inflater, container, false);
        SharedPreferences prefs = requireContext().getSharedPreferences("sq_user", 0);
        suid = prefs.getString("uid", null);
        connection_key = prefs.getString("connection_key", null);
        binding.webView.setVisibility(View.GONE);
        binding.nrecorvisibilty.setVisibility(View.GONE);
        binding.viewpager.setLayoutManager(new LinearLayoutManager(getContext()));
        getCategories();
        return binding.getRoot();
    }

    private void getCategories() {
        get("JobNotification/get_job_category/" + connection_key + "/" + suid, response -> {
            List<String> names = new ArrayList<>();
            // Cleared first so that a repeated categories reply doesn't append after the old ids
            // and shift every position.
            categoryIds.clear();
            names.add("All");
            categoryIds.add("0");
            try {
                JSONArray rows = new JSONArray(response);
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    categoryIds.add(row.optString("id"));
                    names.add(row.optString("name"));
                }
            } catch (JSONException e) {
                CommonCode.showLog(TAG, "get_job_category " + e.getMessage());
            }
            // get() calls this listener only while the fragment is added, so requireContext has a
            // context here.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, names);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.spnJobCat.setAdapter(adapter);
            // Selecting a category (the first selection happens when the adapter is set) loads its list.
            binding.spnJobCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Example: picking the third entry, position 2, sends categoryIds.get(2), the
                    // second category from the server.
                    getNotifications(categoryIds.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        });
    }

    private void getNotifications(String categoryId) {
        get("JobNotification/get_job_notification/" + connection_key + "/" + suid + "/" + categoryId, response -> {
            try {
                JSONArray rows = new JSONArray(response);
                // The empty-state view follows the row count. get() turns a blank body into "[]",
                // so an empty reply also shows it.
                binding.nrecorvisibilty.setVisibility(rows.length() == 0 ? View.VISIBLE : View.GONE);
                // A new adapter per load replaces the previous category's rows completely.
                binding.viewpager.setAdapter(new JobAdapter(getContext(), rows));
            } catch (JSONException e) {
                CommonCode.showLog(TAG, "get_job_notification " + e.getMessage());
                binding.nrecorvisibilty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * GET on the main API. "conn_error" logs out; an empty body counts as an empty list.
     */
    private void get(String path, Response.Listener<String> onRows) {
        // Every path is appended to the same API base, so callers pass only the part after it.
        StringRequest request = new StringRequest(ServerUrl.of("https://web.streamhub.example/android/" + path), response -> {
            progress_data.hideProgress();
            if (!isAdded() || binding == null) return;
            if (response.trim().equals("conn_error")) {
                CommonCode.show_toast_error(getContext(), getString(R.string.logged_in));
                startActivity(new Intent(getContext(), Logout.class));
            } else {
                // Example: a body of whitespace reaches the listener as "[]", parses as an empty
                // array, and shows the empty-state view instead of a parse error.
                onRows.onResponse(response.trim().isEmpty() ? "[]" : response);
            }
        }, error -> {
            progress_data.hideProgress();
            if (isAdded()) CommonCode.show_toast_error(getContext(), "Poor internet connection");
        });
        // The queue is created lazily on the first request and reused afterwards.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(requireContext().getApplicationContext());
        requestQueue.add(request);
        progress_data.showProgress(getContext(), getString(R.string.loading_data), false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callbacks in get() test this null to drop replies that arrive after the view is
        // gone.
        binding = null;
    }

    /**
     * Rows of {id, title, subject_name, source_link, image}; image is a full address.
     */
    static class JobAdapter extends RecyclerView.Adapter<JobAdapter.Holder> {
        private final Context context;
        private final JSONArray rows;

        JobAdapter(Context context, JSONArray rows) {
            this.context = context;
            this.rows = rows;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(RowJobNotifListItemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            JSONObject row = rows.optJSONObject(position);
            if (row == null) return;
            final String title = row.optString("title");
            final String link = row.optString("source_link");
            holder.row.jobNotifTitle.setText(title);
            holder.row.subjectName.setText(row.optString("subject_name"));
            String image = row.optString("image");
            // Glide is only called with a non-empty address; rows without one skip the load.
            if (!image.isEmpty()) {
                Glide.with(context).load(image).placeholder(R.drawable.image_patchholder).into(holder.row.thumbnailImageCard);
            }
            holder.row.cardView.setOnClickListener(v -> {
                // Rows without a source link do nothing when tapped.
                if (!link.isEmpty()) {
                    // JobNotiWebView receives the link and title as the extras source_link and
                    // title.
                    context.startActivity(new Intent(context, JobNotiWebView.class).putExtra("source_link", link).putExtra("title", title));
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.length();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final RowJobNotifListItemsBinding row;

            Holder(RowJobNotifListItemsBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }
}

/*
 * Drives a three-step form. The batch list fetched on open fills the first spinner, picking a
 * batch fetches that batch's teachers into the second spinner, and submit sends the batch id,
 * teacher id and star value in one GET. Every request goes through get, which shares one Volley
 * queue, shows the progress dialog, logs out on "conn_error" and drops replies that arrive after
 * the view is gone. batches and teacherIds hold the ids behind the spinner rows, both aligned with
 * a placeholder row at position 0.
 */
package app.bellezo.livestreaming.rating.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.databinding.DialogReviewBinding;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.ratingmodel.BatchListModel;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Submit pane of ReviewActivity: pick one of the user's batches, then one of its teachers, give a
 * star rating and submit it.
 */
public class SubmitReviewFragment extends Fragment implements IConstants {

    private static final String TAG = "SubmitReviewFragment";
    DialogReviewBinding binding;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    String suid, connection_key;
    /**
     * Batch models in spinner order, without the placeholder: spinner position p maps to
     * batches.get(p - 1).
     */
    List<BatchListModel> batches = new ArrayList<>();
    /**
     * Teacher ids aligned with the spnTeacher rows, with "0" at index 0 for the placeholder, so a
     * spinner position indexes this list directly.
     */
    final List<String> teacherIds = new ArrayList<>();
    /**
     * Created lazily in get and stopped in onDestroy, so it survives a view being rebuilt while
     * the fragment lives.
     */
    private RequestQueue queue;

    public SubmitReviewFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogReviewBinding.inflate(inflater, container, false);
        // Mode 0 is MODE_PRIVATE; this reads the same file and keys that the player screens read.
        SharedPreferences prefs = requireContext().getSharedPreferences("sq_user", 0);
        suid = prefs.getString("uid", null);
        connection_key = prefs.getString("connection_key", null);
        // The layout is shared with the review dialog; its close control has no use in a pane.
        binding.delete.setVisibility(View.GONE);
        binding.submit.setOnClickListener(v -> submit());
        // Runs on every onCreateView, so returning to this pane reloads the batch list.
        getBatches();
        return binding.getRoot();
    }

    private void getBatches() {
        get("Rating/get_batch_list/" + connection_key + "/" + suid, response -> {
            List<BatchListModel> rows = null;
            try {
                // Malformed JSON is logged and treated as an empty list. A body of JSON null also
                // leaves rows null, and that case is handled the same way.
                rows = new Gson().fromJson(response, new TypeToken<List<BatchListModel>>() {}.getType());
            } catch (JsonParseException e) {
                CommonCode.showLog(TAG, "get_batch_list " + e.getMessage());
            }
            batches = rows == null ? new ArrayList<>() : rows;
            List<String> names = new ArrayList<>();
            // The placeholder sits at position 0, so the selection the spinner reports when its
            // adapter is set never picks a real batch.
            names.add("Select Batch");
            for (BatchListModel batch : batches) names.add(batch.getBatchName());
            binding.spnBatch.setAdapter(spinnerAdapter(names));
            binding.spnBatch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Clearing first means a teacher list never stays paired with a different
                    // batch. Position 0, the placeholder, leaves the teacher spinner empty.
                    teacherIds.clear();
                    binding.spnTeacher.setAdapter(spinnerAdapter(new ArrayList<>()));
                    // For example, spinner position 2 fetches the teachers of batches.get(1).
                    if (position > 0) getTeachers(batches.get(position - 1).getId());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        });
    }

    private void getTeachers(String batchId) {
        get("Rating/get_batch_teachers/" + connection_key + "/" + suid + "/" + batchId, response -> {
            List<String> names = new ArrayList<>();
            // Cleared again inside the reply. When two batch picks both get answers, each reply
            // rebuilds both lists together, so ids stay in step with names.
            teacherIds.clear();
            names.add("Select Teacher");
            teacherIds.add("0");
            try {
                JSONArray rows = new JSONArray(response);
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    // optString gives "" for a missing key, so a row without an id still keeps the
                    // two lists the same length.
                    teacherIds.add(row.optString("id"));
                    names.add(row.optString("name"));
                }
            } catch (JSONException e) {
                CommonCode.showLog(TAG, "get_batch_teachers " + e.getMessage());
            }
            binding.spnTeacher.setAdapter(spinnerAdapter(names));
        });
    }

    private void submit() {
        int batch = binding.spnBatch.getSelectedItemPosition();
        int teacher = binding.spnTeacher.getSelectedItemPosition();
        // An empty spinner reports a negative position, which the first check rejects. The upper
        // bound keeps teacherIds.get in range if the two lists ever differ in length.
        if (batch <= 0 || teacher <= 0 || teacher >= teacherIds.size()) {
            CommonCode.show_toast_error(getContext(), "Please select batch and teacher");
        } else if (binding.rating.getRating() == 0) {
            CommonCode.show_toast_error(getContext(), "Please give a rating");
        } else {
            get("Rating/submit_rating/" + connection_key + "/" + suid + "/" + batches.get(batch - 1).getId()
                    + "/" + teacherIds.get(teacher) + "/" + binding.rating.getRating(), response -> {
                // Success is matched on the exact reply text after trimming. Any other reply is
                // shown to the user as an error toast.
                if (response.trim().equals("Rating submitted successfully")) {
                    CommonCode.show_toast_success(getContext(), response.trim());
                    // Only the stars reset; both spinners keep their choice.
                    binding.rating.setRating(0);
                } else {
                    CommonCode.show_toast_error(getContext(), response.trim());
                }
            });
        }
    }

    private ArrayAdapter<String> spinnerAdapter(List<String> names) {
        // requireContext throws if the fragment is detached. The callers run from reply listeners
        // that have already passed the isAdded check, or from the view's own listeners.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * GET on the main API. "conn_error" logs out; an empty body counts as an empty list.
     */
    private void get(String path, Response.Listener<String> onReply) {
        // Volley delivers replies on the main thread, which is why this listener touches views
        // directly.
        StringRequest request = new StringRequest(app_url + path, response -> {
            // The dialog is hidden before the isAdded check, so a view that was torn down during
            // the request leaves no dialog behind.
            progress_data.hideProgress();
            // binding is null after onDestroyView, so a reply meant for a view that is gone is
            // discarded.
            if (!isAdded() || binding == null) return;
            if (response.trim().equals("conn_error")) {
                CommonCode.show_toast_error(getContext(), getString(R.string.logged_in));
                startActivity(new Intent(getContext(), Logout.class));
            } else {
                // An empty body becomes "[]", so the list parsers see an empty list instead of
                // failing.
                onReply.onResponse(response.trim().isEmpty() ? "[]" : response);
            }
        }, error -> {
            progress_data.hideProgress();
            if (isAdded()) CommonCode.show_toast_error(getContext(), "Poor internet connection");
        });
        // The application context is used so the queue does not hold on to the fragment's
        // activity.
        if (queue == null) queue = Volley.newRequestQueue(requireContext().getApplicationContext());
        queue.add(request);
        // Shown after the request is queued. The reply always arrives in a later main-thread pass,
        // so hideProgress cannot run before this call. Overlapping requests share the one dialog,
        // so the first reply to arrive hides it.
        progress_data.showProgress(getContext(), getString(R.string.loading_data), false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view reference; replies still pending see null and return early.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (queue != null) {
            // Stops the queue's dispatcher threads, which would otherwise outlive the fragment.
            queue.stop();
            queue = null;
        }
    }
}

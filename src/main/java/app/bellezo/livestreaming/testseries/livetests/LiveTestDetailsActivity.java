/*
 * Lists the tests of one live test package and routes a tap on a test to LiveTestAttemptAndResult.
 * onCreate builds the details address from the "url" extra (or a default base), the stored
 * connection key and uid, and the "id" extra. It fetches that address with Volley under the shared
 * progress dialog, parses the JSON array into LiveTestDetailsData rows and hands them to
 * TestsAdapter. For each row, the adapter uses result_status and expStatus to decide whether the
 * row opens a result, starts an attempt or ignores taps.
 */
package app.bellezo.livestreaming.testseries.livetests;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.databinding.ActivityLiveTestDetailsBinding;
import app.bellezo.livestreaming.databinding.RowLiveTestDetailsItemsBinding;
import app.bellezo.livestreaming.model.LiveTestDetailsData;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.ServerUrl;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tests of one live test package. Extras: "url", the live test site's base address, and "id", the
 * package. A test with a result (result_status 1) opens that result, any other one that has not
 * expired starts a new attempt; both in LiveTestAttemptAndResult.
 */
public class LiveTestDetailsActivity extends AppCompatActivity {

    private static final String TAG = "LiveTestDetailsActivity";
    ActivityLiveTestDetailsBinding binding;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLiveTestDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The layout's live-class section and grid are hidden; this screen uses only the list.
        binding.liveclassll.setVisibility(View.GONE);
        binding.courseName.setText("Live Tests");
        binding.griid.setVisibility(View.GONE);
        binding.liveTests.setLayoutManager(new LinearLayoutManager(this));

        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        String suid = prefs.getString("uid", null);
        String connection_key = prefs.getString("connection_key", null);
        String base = getIntent().getStringExtra("url");
        if (base == null) base = ServerUrl.of("https://web.learnhub-live.example/");
        String url = ServerUrl.of(base + "index.php/Android_test/get_live_test_details/" + connection_key + "/" + suid
                + "/" + getIntent().getStringExtra("id"));

        StringRequest request = new StringRequest(url, response -> {
            progress_data.hideProgress();
            // A reply that arrives after the user has left is dropped, so no toast or adapter is
            // set on a closing screen.
            if (isFinishing()) return;
            // A plain "conn_error" reply is treated as an ended login: the logged_in message is
            // shown and Logout is started, while this screen stays open underneath.
            if (response.trim().equals("conn_error")) {
                CommonCode.show_toast_error(this, getString(R.string.logged_in));
                startActivity(new Intent(this, Logout.class));
                return;
            }
            List<LiveTestDetailsData> tests = new ArrayList<>();
            try {
                // Rows parsed before a malformed one are kept, because the catch only stops the
                // loop, so the list can be partial rather than empty.
                JSONArray rows = new JSONArray(response);
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject r = rows.getJSONObject(i);
                    // optInt and optString fill missing keys with 0 and "", so a row without
                    // result_status counts as having no result.
                    tests.add(new LiveTestDetailsData(r.optInt("result_status"), r.optString("rid"), r.optString("expStatus"),
                            r.optString("live"), r.optString("qid"), r.optString("qname"), r.optString("duration"), r.optString("end_date")));
                }
            } catch (JSONException e) {
                CommonCode.showLog(TAG, "get_live_test_details " + e.getMessage());
            }
            if (tests.isEmpty()) {
                CommonCode.show_toast_error(this, getString(R.string.no_quiz_data));
            }
            binding.liveTests.setAdapter(new TestsAdapter(this, tests));
        }, error -> {
            progress_data.hideProgress();
            CommonCode.show_toast_error(this, "Poor internet connection");
        });
        Volley.newRequestQueue(this).add(request);
        // The dialog is shown after queuing the request. This is still in time because Volley
        // delivers replies on the main thread, which is busy running onCreate.
        progress_data.showProgress(this, getString(R.string.loading_data), false);
    }

    @Override
    protected void onDestroy() {
        progress_data.hideProgress();
        super.onDestroy();
    }

    static class TestsAdapter extends RecyclerView.Adapter<TestsAdapter.Holder> {
        private final Context context;
        private final List<LiveTestDetailsData> tests;

        TestsAdapter(Context context, List<LiveTestDetailsData> tests) {
            this.context = context;
            this.tests = tests;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(RowLiveTestDetailsItemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final LiveTestDetailsData test = tests.get(position);
            // A result takes precedence over expiry: a closed test that has a result still reads
            // "View Result" and opens that result.
            final boolean hasResult = test.getResult_status() == 1;
            final boolean expired = "1".equals(test.getExpStatus());
            holder.row.batchName.setText(test.getQname());
            holder.row.timing.setText(test.getDuration() + " mins");
            holder.row.date.setText("Ends " + test.getEnd_date());
            // Every bind sets these same visibilities, so a recycled row never keeps another
            // test's state.
            holder.row.not.setVisibility(View.GONE);
            holder.row.marks.setVisibility(View.GONE);
            holder.row.remaingTimeLay.setVisibility(View.GONE);
            holder.row.liveIndicator.setVisibility("1".equals(test.getLive()) ? View.VISIBLE : View.GONE);
            holder.row.liveText.setText("\ud83d\udd34 LIVE NOW");
            holder.row.startTestTv.setText(hasResult ? "View Result" : expired ? "Expired" : "Start Test");
            holder.itemView.setOnClickListener(v -> {
                // Only a closed test without a result ignores taps; its label reads "Expired".
                if (!hasResult && expired) return;
                Intent i = new Intent(context, LiveTestAttemptAndResult.class);
                i.putExtra("quid", test.getQid());
                // For example, result_status 0 with expStatus "0" sends rid "", while
                // result_status 1 sends the row's own rid.
                i.putExtra("rid", hasResult ? test.getRid() : "");
                context.startActivity(i);
            });
        }

        @Override
        public int getItemCount() {
            return tests.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final RowLiveTestDetailsItemsBinding row;

            Holder(RowLiveTestDetailsItemsBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }
}

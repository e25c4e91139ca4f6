/*
 * Fetches the sub batches of one batch for the stored user with a single Volley GET, then fills
 * the list and scrolls to the saved row. onCreate checks the connection and the server first, and
 * only then does getSubBatches build the URL from sq_user and the extras and show the progress
 * dialog. Both response paths hide that dialog. A conn_error reply sends the user to Logout, a
 * two-character reply counts as an empty list, and any other reply is parsed as a JSON array of
 * Sub_BatchesData.
 */
package app.bellezo.livestreaming;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.bellezo.livestreaming.adapter.Sub_BatchesAdapter;
import app.bellezo.livestreaming.databinding.SubBatchesBinding;
import app.bellezo.livestreaming.model.Sub_BatchesData;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.ServerUrl;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

/**
 * Lists the mini (sub) batches of one batch. The batch comes as the "batch_id" / "course_id"
 * extras (also stored in "sq_user"); the row to show first is "scroll_to_pos" in "sq_user".
 * Extends HeaderMenu because Sub_BatchesAdapter updates the cart badge through redrawMenu.
 */
public class Sub_Batches extends HeaderMenu {

    private static final String TAG = "Sub_Batches";
    SubBatchesBinding binding;
    LinearLayoutManager manager;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SubBatchesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Kept in a field because the response handler scrolls it after the adapter has been set.
        manager = new LinearLayoutManager(this);
        binding.wallFeaturedList.setLayoutManager(manager);

        if (CommonCode.isConnected(this)) {
            if (CommonCode.isserverResponding()) {
                getSubBatches();
            } else {
                CommonCode.show_toast_error(this, getString(R.string.server_failed));
            }
        } else {
            CommonCode.show_toast_error(this, getString(R.string.connection_failed));
        }
    }

    private void getSubBatches() {
        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        String suid = prefs.getString("uid", null);
        String connection_key = prefs.getString("connection_key", null);
        // The extras win; the stored values are the same batch, written just before the start.
        String batch_id = getIntent().getStringExtra("batch_id");
        String course_id = getIntent().getStringExtra("course_id");
        // Last-resort defaults are batch "0" and course "4". For example, with no extras and
        // nothing stored, the URL ends in /4/0, course first and then batch.
        if (batch_id == null) batch_id = prefs.getString("batch_id", "0");
        if (course_id == null) course_id = prefs.getString("course_id", "4");
        // Read once here and captured by the response lambda, so a later change to the stored
        // value does not affect this request.
        final String scroll_to_pos = prefs.getString("scroll_to_pos", "0");

        String url = ServerUrl.of("https://web.streamhub.example/android/Dashboard/get_sub_batch_data/" + connection_key + "/" + suid
                + "/" + course_id + "/" + batch_id);

        StringRequest request = new StringRequest(url, response -> {
            progress_data.hideProgress();
            // The reply can arrive after the user has left the screen; in that case views are not
            // touched and Logout is not started.
            if (isFinishing()) return;
            if (response.trim().equals("conn_error")) {
                CommonCode.show_toast_error(this, getString(R.string.logged_in));
                startActivity(new Intent(this, Logout.class));
            } else if (response.trim().length() == 2) {
                binding.errormsg.setVisibility(View.VISIBLE);
                binding.errormsg.setText(getString(R.string.no_result));
            } else {
                Sub_BatchesData[] data = new Gson().fromJson(response, Sub_BatchesData[].class);
                binding.errormsg.setVisibility(View.GONE);
                binding.wallFeaturedList.setAdapter(new Sub_BatchesAdapter(this, data));
                try {
                    // Row 0 is already on screen, so only positions 1 to length-1 cause a scroll.
                    // With 5 rows, "3" scrolls to the fourth row, while "7" is ignored and the
                    // list stays at the top.
                    int pos = Integer.parseInt(scroll_to_pos);
                    if (pos > 0 && pos < data.length) manager.scrollToPosition(pos);
                } catch (NumberFormatException e) {
                    CommonCode.showLog(TAG, "scroll_to_pos " + scroll_to_pos);
                }
            }
        }, error -> {
            progress_data.hideProgress();
            CommonCode.show_toast_error(this, "Poor internet connection");
        });
        // A new request queue is created for each call.
        Volley.newRequestQueue(this).add(request);
        // The dialog is shown right after enqueueing; Volley delivers the callbacks later on the
        // main thread, so they always find the dialog already shown.
        progress_data.showProgress(this, getString(R.string.loading_data), false);
    }
}

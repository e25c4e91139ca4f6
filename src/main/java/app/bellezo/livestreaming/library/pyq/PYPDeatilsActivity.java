/*
 * Fetches the paper entries for one pypid and lists them in binding.liveTests. onCreate reads the
 * user id and connection key from private shared preferences and the pypid from the launching
 * intent, then calls getPYQApiCall. That method shows the loading dialog and enqueues the Retrofit
 * request. Its callbacks either attach a PYPDEtailsAdapter or show a toast, and every path,
 * success or failure, ends by hiding the dialog; onDestroy hides it again.
 */
package app.bellezo.livestreaming.library.pyq;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.databinding.ActivityLibararyBinding;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PYPDeatilsActivity extends AppCompatActivity implements IConstants {
    String TAG = PYPDeatilsActivity.class.getSimpleName();
    ActivityLibararyBinding binding;
    LoadingDialog loadingDialog;
    /**
     * Of these, suid, connection_key and pypid are the values that feed the request.
     */
    String subjectId, pypid, courseid, suid, connection_key, topic_mode, downloadable;
    ArrayList<PYPDetailData> datumList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_libarary);
        loadingDialog = new LoadingDialog(this);
        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);

        // Initialize Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        toolbar.setTitle("PYP ");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Both preference reads yield null if nothing was stored, and that null is passed on to
        // the request unchanged.
        suid = prefs.getString("uid", null);
        connection_key = prefs.getString("connection_key", null);
        // This is null when the activity is started without a "pypid" extra.
        pypid = getIntent().getStringExtra("pypid");

        // The request is sent from onCreate, so an activity recreated after a configuration change
        // fetches the list again.
        getPYQApiCall(connection_key, suid, pypid);
    }

    private void getPYQApiCall(String connectkey, String userId, String pypid) {
        dialogShow();
        APIService mInternalAPIService = ApiUtils.getAPIService();
        // Arguments go in the order connection key, user id, paper id.
        Call<PYPDetailModel> call = mInternalAPIService.get_previous_year_paper_2(connectkey, userId, pypid);
        // Retrofit on Android runs these callbacks on the main thread, which is why they can set
        // the adapter and show toasts directly.
        call.enqueue(new Callback<PYPDetailModel>() {
            @Override
            public void onResponse(Call<PYPDetailModel> call, Response<PYPDetailModel> response) {
                CommonCode.showLog(TAG, "get_syllabus " + response);
                if (response.isSuccessful()) {
                    // The dialog is hidden as soon as a successful response arrives, so the
                    // empty-data branch below also leaves it closed.
                    dialogHide();
                    PYPDetailModel userList = response.body();

                    datumList = userList != null ? userList.getData() : null;
                    // A null body or an empty list is only logged: no adapter is attached and the
                    // user sees no message.
                    if (datumList == null || datumList.isEmpty()) {
                        CommonCode.showLog(TAG, "no dara ");
                    } else {
                        PYPDEtailsAdapter notesAdapter = new PYPDEtailsAdapter(PYPDeatilsActivity.this, datumList);
                        binding.liveTests.setAdapter(notesAdapter);
                        dialogHide();
                    }

                } else {
                    // For a non-2xx status the toast shows the HTTP reason text returned by
                    // response.message().
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_SHORT).show();
                    dialogHide();
                }
            }

            @Override
            public void onFailure(Call<PYPDetailModel> call, Throwable t) {
                // Retrofit reports network failures as IOException; any other throwable, such as a
                // body that cannot be parsed, is shown as a server error.
                if (t instanceof IOException) {
                    Toast.makeText(getApplicationContext(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Internal Server error", Toast.LENGTH_SHORT).show();
                }
                dialogHide();
            }
        });
    }

    private void dialogShow() {
        loadingDialog.show();
    }

    private void dialogHide() {
        // The null check covers the case where onDestroy runs before the dialog was created.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here closes a dialog still showing when the activity goes away during a
        // pending request.
        dialogHide();
    }
}

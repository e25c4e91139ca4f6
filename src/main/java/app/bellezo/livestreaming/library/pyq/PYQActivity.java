/*
 * Fetches the user's previous-year papers from the server and lists them. onCreate reads the
 * connection key and user id from the "sq_user" preferences and calls getPYQApiCall, which
 * enqueues one Retrofit request. Its callback installs a PYQAdapter on a non-empty result, or
 * shows a toast on an HTTP error or a failed call. The loading dialog is shown before the request,
 * hidden in every callback branch, and hidden again in onDestroy. The course, batch, subject and
 * mode values are read into fields, but the request sends only the key and the id.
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

public class PYQActivity extends AppCompatActivity implements IConstants {

    String TAG = PYQActivity.class.getSimpleName();
    /**
     * Binding for activity_libarary; liveTests is the list that receives the adapter.
     */
    ActivityLibararyBinding mBinding;
    String suid;
    String connection_key;
    LoadingDialog loadingDialog;
    /**
     * List from the last successful response; null when the body or its data is missing.
     */
    ArrayList<PYQData> datumList;
    String courseid;
    String bachid;
    String downloadable;
    String topic_mode;
    String subjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_libarary);
        loadingDialog = new LoadingDialog(this);
        // The same "sq_user" file is read by StartegyActivity and written by StrategyAdapter.
        SharedPreferences mPrefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // The toolbar's navigation icon acts like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setTitle("PYP ");


        // A missing key yields null, and that null is passed unchanged into the request.
        suid = mPrefs.getString("uid", null);
        connection_key = mPrefs.getString("connection_key", null);

        courseid = mPrefs.getString("course_id", null);
        bachid = mPrefs.getString("batch_id", null);

        downloadable = mPrefs.getString("downloadable", null);
        topic_mode = mPrefs.getString("topic_mode", null);
        subjectId = mPrefs.getString("subjectid", null);


        // Runs on every onCreate, so a recreated activity (for example after rotation) fetches the
        // list again.
        getPYQApiCall(connection_key, suid);

    }

    /**
     * Enqueues the paper request asynchronously; the callbacks run later on the main thread, so
     * they may touch views directly.
     */
    private void getPYQApiCall(String connectkey, String userId) {
        dialogShow();
        APIService mInternalAPIService = ApiUtils.getAPIService();
        Call<PYQModel> call = mInternalAPIService.get_previous_year_paper(connectkey, userId);
        call.enqueue(new Callback<PYQModel>() {
            @Override
            public void onResponse(Call<PYQModel> call, Response<PYQModel> response) {
                CommonCode.showLog(TAG, "get_syllabus " + response);
                // isSuccessful means an HTTP 2xx status; any other status goes to the toast
                // branch.
                if (response.isSuccessful()) {
                    dialogHide();
                    PYQModel userList = response.body();
                    datumList = userList != null ? userList.getData() : null;
                    // An empty or missing list is only logged, so the list view keeps no adapter
                    // and stays blank.
                    if (datumList == null || datumList.size() < 1) {
                        CommonCode.showLog(TAG, "no dara ");
                    } else {
                        PYQAdapter mNotesAdapter = new PYQAdapter(PYQActivity.this, datumList);
                        mBinding.liveTests.setAdapter(mNotesAdapter);

                        dialogHide();

                    }

                } else {
                    // response.message() is the HTTP reason phrase of the failed status.
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_SHORT).show();
                    dialogHide();
                }

            }

            @Override
            public void onFailure(Call<PYQModel> call, Throwable t) {

                // Retrofit reports network problems as IOException; any other throwable gets the
                // server-error text.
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

    /**
     * Runs from several paths, so the dialog may already be hidden when it is cancelled again.
     */
    private void dialogHide() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    /**
     * Hides the dialog so it does not outlive the activity's window.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        dialogHide();
    }
}

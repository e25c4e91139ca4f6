/*
 * Lists the topics of one subject in a vertical list, using the user, course, batch and subject
 * ids held in the "sq_user" preferences. onCreate reads those values and starts a single Retrofit
 * call, whose topic list feeds a TopicAdapter. Tapping a topic saves the subject and topic ids
 * back to the preferences and opens either the downloadable or the plain detail screen, chosen by
 * the stored downloadable flag. The shared progress dialog is shown before the call and hidden on
 * each outcome and in onDestroy.
 */
package app.bellezo.livestreaming.content;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.databinding.ActivityLiveTestDetailsBinding;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.CourseTopicModel;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseTopicActivity extends AppCompatActivity implements IConstants {

    TextView _title;
    AppCompatSpinner spn_batch;
    ArrayAdapter<String> batchAdapter;
    private final ArrayList<String> baches = new ArrayList<>();
    String link, title, encodedHtml;
    String topic_mode;
    String subjectId;
    ActivityLiveTestDetailsBinding binding;
    String TAG = "CourseSubjectActivity";
    /**
     * Same shared dialog instance that the subject screen uses.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    /**
     * batchid is the batch value read from preferences and passed to the topic call.
     */
    String suid, connection_key, batchid;
    String courseid, bachid;
    /**
     * Holds the response body that is handed to the adapter.
     */
    List<CourseTopicModel> datumList;
    String downloadable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_test_details);

        // The values read below come from the same "sq_user" file the subject screen reads.
        SharedPreferences spref = getSharedPreferences("sq_user", 0);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        suid = spref.getString("uid", null);
        connection_key = spref.getString("connection_key", null);
        courseid = spref.getString("course_id", null);
        batchid = spref.getString("batch_id", null);
        downloadable = spref.getString("downloadable", null);
        topic_mode = spref.getString("topic_mode", null);
        // Sent with the topic request, and written back to preferences when a topic is tapped.
        subjectId = spref.getString("subjectid", null);

        // The only request this screen makes. The list stays empty until it succeeds.
        getTopicApiCall(connection_key, suid, courseid, batchid);
    }

    /**
     * After the four identifiers, the call passes the literal "0" and the subject id field. The
     * response is converted straight to a list of CourseTopicModel.
     */
    private void getTopicApiCall(String connectkey, String uid, String course_id, String batchId) {
        progress_data.showProgress(this, getString(R.string.loading_data), false);
        ApiUtils.getAPIService().get_course_details_topics(connectkey, uid, course_id, batchId,
                "0", subjectId).enqueue(new Callback<ArrayList<CourseTopicModel>>() {
            @Override
            public void onResponse(Call<ArrayList<CourseTopicModel>> call, Response<ArrayList<CourseTopicModel>> response) {
                CommonCode.showLog("get_course_details_topics", "" + response);
                if (response.isSuccessful()) {
                    progress_data.hideProgress();

                    // A null body leaves the list without an adapter; the dialog has already been
                    // hidden above.
                    if (response.body() != null) {
                        datumList = response.body();
                        TopicAdapter adapter = new TopicAdapter(CourseTopicActivity.this, datumList, subjectId,
                                new ToipcClickInterface() {
                                    @Override
                                    public void OnClick(CourseTopicModel cart_packageData) {
                                        // Both branches save subjectid and the tapped topic's id
                                        // to preferences, then send the same values as extras.
                                        // They differ only in the target screen:
                                        // CourseDetailVideoDownload when downloadable is "1",
                                        // CourseDetail otherwise.
                                        if (downloadable.equals("1")){
                                            SharedPreferences.Editor editor = getSharedPreferences("sq_user", 0).edit();
                                            editor.putString("subjectid", subjectId);
                                            editor.putString("topicid", cart_packageData.getTopicId());
                                            // commit finishes the write before startActivity runs.
                                            editor.commit();

                                            Intent intent = new Intent(CourseTopicActivity.this, CourseDetailVideoDownload.class);
                                            intent.putExtra("batch_id",batchId);
                                            intent.putExtra("topic_mode",topic_mode);
                                            intent.putExtra("course_id",course_id);
                                            intent.putExtra("subjectid",subjectId);
                                            intent.putExtra("topicid",cart_packageData.getTopicId());
                                            // Needed because the intent is started with
                                            // FLAG_ACTIVITY_NEW_TASK from a callback. This mirrors
                                            // the subject screen.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }else {
                                            SharedPreferences.Editor editor = getSharedPreferences("sq_user", 0).edit();
                                            editor.putString("subjectid", subjectId);
                                            editor.putString("topicid", cart_packageData.getTopicId());
                                            editor.commit();

                                            Intent intent = new Intent(CourseTopicActivity.this, CourseDetail.class);
                                            intent.putExtra("batch_id",batchId);
                                            intent.putExtra("topic_mode",topic_mode);
                                            intent.putExtra("course_id",course_id);
                                            intent.putExtra("subjectid",subjectId);
                                            intent.putExtra("topicid",cart_packageData.getTopicId());
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }

                                    }
                                });
                        // One topic per row, top to bottom.
                        binding.liveTests.setLayoutManager(new LinearLayoutManager(CourseTopicActivity.this, RecyclerView.VERTICAL, false));
                        binding.liveTests.setAdapter(adapter);
                    }
                } else {
                    // An unsuccessful status only hides the dialog; no message is shown.
                    progress_data.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CourseTopicModel>> call, Throwable t) {
                // A failed request also just hides the dialog, leaving the screen empty.
                progress_data.hideProgress();

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the dialog if the activity goes away while the topic call is still pending.
        if (progress_data != null)
            progress_data.hideProgress();
    }

}

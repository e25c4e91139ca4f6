/*
 * Shows a course's subjects in a three-column grid and, above it, a card for the current live
 * class. Both are fetched for the user, course and batch held in the "sq_user" preferences.
 * onCreate reads those preference values into fields, then starts two separate requests: a
 * Retrofit call that fills the grid and a Volley request that fills or collapses the live-class
 * card. Tapping a subject opens one of two detail screens, chosen by the stored downloadable flag,
 * or opens the topic list. Tapping subscribe stores the live video id and opens one of two
 * players, depending on whether a YouTube id is present. The progress dialog is a shared instance
 * that is shown before the subject call and hidden on every outcome and in onDestroy.
 */
package app.bellezo.livestreaming.content;

import app.bellezo.livestreaming.utils.ServerUrl;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.bellezo.livestreaming.interfaces.CourseSubjectListener;
import app.bellezo.livestreaming.PlayVideoLive;
import app.bellezo.livestreaming.PlayVideoLiveYoutube;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.databinding.ActivityLiveTestDetailsBinding;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.CourseSubjectData;
import app.bellezo.livestreaming.model.CourseSubjectModel;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class CourseSubjectActivity extends AppCompatActivity implements IConstants {

    /**
     * Generated binding for activity_live_test_details. It is assigned in onCreate before either
     * request starts, because both response handlers write into its views.
     */
    ActivityLiveTestDetailsBinding binding;
    String TAG = "CourseSubjectActivity";
    /**
     * Shared dialog instance from getInstance, so hideProgress here acts on the same object other
     * screens use.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    /**
     * Copied from preferences in onCreate. They become path segments of the live-class URL and
     * arguments of the subject call.
     */
    String suid, connection_key;
    List<CourseSubjectData> datumList;
    TextView _title;
    AppCompatSpinner spn_batch;
    ArrayAdapter<String> batchAdapter;
    private final ArrayList<String> baches = new ArrayList<String>();
    /**
     * courseid and bachid are read from preferences in onCreate and also feed the live-class URL.
     * subjectId is passed as the "subjectid" extra whenever a subject is tapped.
     */
    String link, title, encodedHtml, courseid, bachid, subjectId;
    String topic_mode;
    /**
     * Built in getLiveClassDetail and handed to a Volley queue there.
     */
    StringRequest request = null;
    /**
     * Compared with "1" when a subject is tapped. A match opens CourseDetailVideoDownload; any
     * other value opens CourseDetail.
     */
    String downloadable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and binds it in one step, so the binding's views exist for the
        // callbacks that run later.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_test_details);

        // Mode 0 is Context.MODE_PRIVATE. The same "sq_user" file is read here and written by the
        // subscribe handler and by the topic screen.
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

        // getString returns the null default for any key that has never been stored.
        suid = spref.getString("uid", null);
        connection_key = spref.getString("connection_key", null);
        courseid = spref.getString("course_id", null);
        bachid = spref.getString("batch_id", null);
        downloadable = spref.getString("downloadable", null);
        topic_mode = spref.getString("topic_mode", null);
        subjectId = spref.getString("subjectid", null);
        // The subject call and the live-class request run independently, and either may finish
        // first. They update different views: the liveTests grid and the live-class card.
        getSubjectApiCall(connection_key, suid, courseid, bachid);


        getLiveClassDetail();
    }

    /**
     * Builds the URL from the base, "Dashboard/live_class_details" and four path segments in this
     * order: connection key, user id, course id, batch id. It then issues a GET with
     * StringRequest.
     */
    public void getLiveClassDetail() {

        String baseUrl = ServerUrl.of("https://web.streaming-app.example/android/");
        String liveClassDetailsUrl = baseUrl.concat("Dashboard/live_class_details");
        // With connection key "k", user "7", course "3" and batch "9", the URL ends in
        // "live_class_details/k/7/3/9".
        String url = liveClassDetailsUrl.concat("/").concat(connection_key).concat("/").concat(suid).concat("/").concat(courseid).concat("/").concat(bachid);
        System.out.println("URL = " + url);
        request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("Cart Package responce ====" + response + "-----" + response.trim().length());

                // Drop the first and last character of the raw response before parsing
                String trimmed = response.substring(1, response.length()-1);
                // The branch tests use the raw response, and only the last branch parses the
                // trimmed copy. For example, a body of [{"id":"5"}] trims to {"id":"5"}, which
                // parses as one object. A body equal to "conn_error" shows the logged_in error and
                // opens the Logout screen.
                if (response.trim().equals("conn_error")) {
                    CommonCode.show_toast_error(CourseSubjectActivity.this, getString(R.string.logged_in));

                    Intent o = new Intent(CourseSubjectActivity.this, Logout.class);
                    startActivity(o);
                } else if (response.trim().length() == 2) {
                    ((LinearLayout.LayoutParams) binding.liveclassll.getLayoutParams()).height = 0;
                    // Reached when the trimmed body is exactly two characters long, such as "[]".
                    // The card was just set to zero height; here it is hidden, the course-name
                    // view shows the no_live text, and the other labels and the subscribe button
                    // are cleared or hidden.
                    binding.liveclassll.setVisibility(View.INVISIBLE);
                    binding.courseName.setText(getString(R.string.no_live));
                    binding.courseName.setGravity(Gravity.CENTER);
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value returned by
                    // getDimension is used unchanged.
                    binding.courseName.setTextSize(0, getResources().getDimension(R.dimen.textmedium));
                    binding.courseName.setTextColor(getResources().getColor(R.color.colorAccent));
                    binding.topicname.setText("");
                    binding.subjectname.setText("");
                    binding.teachername.setText("");
                    binding.subjectnametext.setText("");
                    binding.topicnametext.setText("");
                    binding.subscribe.setVisibility(View.INVISIBLE);
                } else {


                    // If parsing fails, the response is ignored.
                    JSONObject json = null;
                    try {
                        json = new JSONObject(trimmed);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    try {

                        // Replaces the layout params with MATCH_PARENT by WRAP_CONTENT, which
                        // undoes the zero height set by the no-live branch on an earlier response.
                        binding.liveclassll.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams vid_height = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        binding.liveclassll.setLayoutParams(vid_height);
                        // getString throws JSONException for any missing key. Views set before
                        // that key keep their new text, and the subscribe listener below is not
                        // attached.
                        binding.courseName.setText(json.getString("batch_name"));
                        binding.subjectnametext.setText(json.getString("subject_name"));
                        binding.topicnametext.setText(json.getString("topic"));
                        binding.teachernametext.setText(json.getString("user_name"));
                        // Declared final so the click listener can capture them.
                        final String  youtube_video_id = json.getString("youtube_id");
                        final String  video_id = json.getString("id");
                        CommonCode.showLog("YOUTUBE ID = ",youtube_video_id);
                        binding.GifImageView.setImageDrawable(getResources().getDrawable(R.drawable.live_class_new));

                        binding.subscribe.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // A non-blank youtube_id opens PlayVideoLiveYoutube under the key
                                // "youtubevideoidlive". Otherwise PlayVideoLive opens under
                                // "videoidlive". In both cases the stored value is the record's
                                // "id", not the YouTube id.
                                if(youtube_video_id.trim().length()>0){


                                    SharedPreferences.Editor editor = getSharedPreferences("sq_user", 0).edit();
                                    editor.putString("youtubevideoidlive", video_id);
                                    // commit writes synchronously, so the value is saved before
                                    // the player activity starts.
                                    editor.commit();
                                    Intent intent = new Intent(CourseSubjectActivity.this, PlayVideoLiveYoutube.class);
                                    startActivity(intent);
                                }else {
                                    SharedPreferences.Editor editor = getSharedPreferences("sq_user", 0).edit();
                                    editor.putString("videoidlive", video_id);
                                    editor.commit();
                                    Intent intent = new Intent(CourseSubjectActivity.this, PlayVideoLive.class);
                                    startActivity(intent);
                                }

                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error lands here. The card keeps whatever state it had before.
                CommonCode.show_toast_error(CourseSubjectActivity.this, "Poor internet connection");
            }
        });
        // A new RequestQueue is created on each call to this method.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    /**
     * Shows the progress dialog, then enqueues course_subject asynchronously. Retrofit delivers
     * onResponse and onFailure on the Android main thread, so the callbacks can touch views
     * directly.
     */
    private void getSubjectApiCall(String connectkey, String uid, String course_id, String batchId) {
        progress_data.showProgress(this, getString(R.string.loading_data), false);
        ApiUtils.getAPIService().course_subject(connectkey, uid, course_id, batchId).enqueue(new Callback<CourseSubjectModel>() {
            @Override
            public void onResponse(Call<CourseSubjectModel> call, retrofit2.Response<CourseSubjectModel> response) {
                CommonCode.showLog(TAG, "course_subject " + response);
                if (response.isSuccessful()) {
                    progress_data.hideProgress();
                    CourseSubjectModel dataResult = response.body();
                    datumList = dataResult.getSubjects();

                    // An empty subject list is only logged. The grid keeps no adapter and stays
                    // empty.
                    if (datumList.size() < 1) {
                        CommonCode.showLog(TAG, "no dara ");
                    } else {

                        // Both click handlers build their intents from this method's batch and
                        // course arguments plus the activity's topic_mode and subjectId fields,
                        // with topicid fixed at "0".
                        CourseSubjectAdapter packagewidtDateAdapter = new CourseSubjectAdapter(CourseSubjectActivity.this, datumList,
                                new CourseSubjectListener() {
                                    @Override
                                    public void OnClick(CourseSubjectData cart_packageData) {
                                        if (downloadable.equals("1")){
                                            Intent intent = new Intent(getApplicationContext(), CourseDetailVideoDownload.class);
                                            intent.putExtra("batch_id",batchId);
                                            intent.putExtra("topic_mode",topic_mode);
                                            intent.putExtra("course_id",course_id);
                                            intent.putExtra("subjectid",subjectId);
                                            intent.putExtra("topicid","0");
                                            // Required when calling startActivity from the
                                            // application context rather than an Activity context.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }else {
                                            Intent intent = new Intent(getApplicationContext(), CourseDetail.class);
                                            intent.putExtra("batch_id",batchId);
                                            intent.putExtra("topic_mode",topic_mode);
                                            intent.putExtra("course_id",course_id);
                                            intent.putExtra("subjectid",subjectId);
                                            intent.putExtra("topicid","0");
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }

                                    }

                                    @Override
                                    public void OnClickTopic(CourseSubjectData cart_packageData) {
                                        // Opens the topic list. CourseTopicActivity reads its ids
                                        // from the "sq_user" preferences rather than from these
                                        // extras.
                                        Intent intent = new Intent(getApplicationContext(), CourseTopicActivity.class);
                                        intent.putExtra("batch_id",batchId);
                                        intent.putExtra("topic_mode",topic_mode);
                                        intent.putExtra("course_id",course_id);
                                        intent.putExtra("subjectid",subjectId);
                                        intent.putExtra("topicid","0");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);

                                    }
                                });

                        // Three columns per row.
                        binding.liveTests.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                        binding.liveTests.setAdapter(packagewidtDateAdapter);
                        progress_data.hideProgress();

                    }

                } else {
                    // For a non-2xx status, shows the HTTP status message as a toast.
                    Toast.makeText(getApplicationContext(), "" + response.message(), Toast.LENGTH_SHORT).show();
                    progress_data.hideProgress();
                }

            }

            @Override
            public void onFailure(Call<CourseSubjectModel> call, Throwable t) {
                // IOException means the request did not complete over the network. Any other
                // throwable, such as a body that failed to convert, gets the server-error toast.
                if (t instanceof IOException) {
                    Toast.makeText(getApplicationContext(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Internal Server error", Toast.LENGTH_SHORT).show();
                }
                progress_data.hideProgress();
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the dialog in case the activity is destroyed before the subject call returns.
        if (progress_data != null)
            progress_data.hideProgress();
    }

}

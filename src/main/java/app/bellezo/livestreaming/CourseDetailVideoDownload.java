/*
 * Shows one course batch's recorded class videos, its PDF material, a subject picker and the
 * batch's current live class. onCreate resets the saved subject position, wires the views and,
 * when the device is online and the server responds, sends four Volley GET requests through one
 * shared queue: backup videos, video key, subject list and live class. Both list requests refill
 * the same contentList in place, and the material and backup buttons switch the RecyclerView
 * between a PDF adapter and a video adapter over that list. Request parameters come from the
 * "sq_user" and "categry" preferences, and a "conn_error" body from any endpoint opens Logout.
 * Picking a subject saves its id and restarts this activity, so every request runs again with the
 * new subject.
 */
package app.bellezo.livestreaming;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.interfaces.IConstants;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailVideoDownload extends HeaderMenu implements IConstants {
    /**
     * List view whose adapter is swapped between mPdfAdapter and mVideoAdapter; both adapters are
     * built over the same contentList.
     */
    RecyclerView myCourseList;
    /**
     * Shared backing list for both adapters; the response handlers clear and refill it in place
     * instead of replacing it, so both adapters keep the same reference.
     */
    private List<CourseDetailData> contentList;
    private CourseDetailAdapter mPdfAdapter;
    private CourseDetailVideoDownloadAdapter mVideoAdapter;
    private SearchView searchView;
    LinearLayoutManager manager;
    TextView topcourse, teachername, topicname, subjectname, teachernametext, subjectnametext, topicnametext, courseName;
    Button subscribe, material, backupvideos;
    TextView errormsg,errormsgvideo;
    ImageView playlivevideo, gifImageView;
    CircleImageView smallscreenvideo;
    /**
     * Progress dialog shown by getCourseDetail and hidden by its response and error handlers.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    /**
     * Progress dialog hidden by the getBackupVideos handlers.
     */
    MyProgressDialog progress_data1 = MyProgressDialog.getInstance();
    /**
     * Spinner labels: index 0 is the "Select Subject" hint, index 1 is "View All", and each later
     * index is one subject name from the server.
     */
    ArrayList spinnerlist = new ArrayList();
    /**
     * One map per subject holding its "id" and "subject_name", filled by getSpinnerArray.
     */
    ArrayList spinner_categoryList = new ArrayList();
    List<String> spinnercourse_id = new ArrayList<>();
    List<String> spinnersubject_name = new ArrayList<>();
    /**
     * Subject ids lined up one place behind spinnerlist: index 0 is "0" for "View All", so spinner
     * position p maps to spinner_id.get(p - 1). Only getSpinnerArray appends to this list and to
     * spinnersubject_name; addItemsToSpinner recreates spinnerlist and spinner_categoryList but
     * not these two.
     */
    List<String> spinner_id = new ArrayList<>();
    private Spinner cart_spinner;
    String package_selected;
    /**
     * Request code sent with the storage permission request, both from
     * checkPermissionWRITE_EXTERNAL_STORAGE and from the rationale dialog.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 13;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE1= 14;
    /**
     * Holds only the request built most recently; each fetch method overwrites it before adding it
     * to the queue.
     */
    StringRequest request = null;
  LinearLayout liveclassll;

  @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coursedetail_activity);

        // Resets the saved spinner position to 0 and the batch scroll marker on every start.
        // "subjectid" is left alone, so a subject chosen before the restart still filters the list
        // requests.
        SharedPreferences sharedpreferenceseditor = getSharedPreferences("categry", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefs_clear = sharedpreferenceseditor.edit();
        prefs_clear.putString("scroll_to_batch", "0");
        prefs_clear.putInt("positionsubject", 0);
        prefs_clear.commit();

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar is installed here and again inside the null check below, where the title is
        // also hidden.
        setSupportActionBar(toolbar);

        CommonCode.set_bottom_navigation( getResources(), this, this);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Keeps the screen awake while this screen is in front, for example while the list is
        // being read.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // If storage permission is already held, or the API level is below 23, this call also
        // starts a backup-video request, on top of the one sent below when the device is online.
        Boolean permission = checkPermissionWRITE_EXTERNAL_STORAGE(CourseDetailVideoDownload.this);

       liveclassll=(LinearLayout)findViewById(R.id.liveclassll);
        cart_spinner = (Spinner) findViewById(R.id.subject_spinner);
        errormsg = findViewById(R.id.errormsg);
        errormsgvideo=findViewById(R.id.errormsgvideo);
        courseName = findViewById(R.id.courseName);
        subjectname = findViewById(R.id.subjectname);
        topicname = findViewById(R.id.topicname);
        teachername = findViewById(R.id.teachername);
        subjectnametext = findViewById(R.id.subjectnametext);
        topicnametext = findViewById(R.id.topicnametext);
        teachernametext = findViewById(R.id.teachernametext);
        playlivevideo = findViewById(R.id.playlivevideo);
        smallscreenvideo = findViewById(R.id.smallscreenvideo);
        gifImageView = (ImageView) findViewById(R.id.GifImageView);
        material = findViewById(R.id.material);
        backupvideos = findViewById(R.id.backupvideos);
        subscribe = findViewById(R.id.subscribe);
        myCourseList = findViewById(R.id.subjectList);
        // A plain vertical LinearLayoutManager for the subject list.
        manager = new LinearLayoutManager(this);
        myCourseList.setLayoutManager(manager);
        // The Play button gets its click handler only once getLiveClassDetail has parsed a live
        // class.
        subscribe.setText("Play");
        contentList = new ArrayList<>();

        mPdfAdapter = new CourseDetailAdapter(CourseDetailVideoDownload.this, contentList);
        // Both adapters are created over the same contentList, so whichever fetch answers last
        // decides what either adapter holds.
        mVideoAdapter = new CourseDetailVideoDownloadAdapter(CourseDetailVideoDownload.this, contentList);
        whiteNotificationBar(myCourseList);
        // The video adapter is attached first, which matches video's starting value of 1.
        myCourseList.setAdapter(mVideoAdapter);
        // Highlights the backup button, then, if online and the server responds, sets video to 1
        // so that search filters the video adapter, reloads the videos and attaches the video
        // adapter.
        backupvideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                material.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                backupvideos.setBackgroundColor(getResources().getColor(R.color.button_focused));
                if (CommonCode.isConnected(CourseDetailVideoDownload.this)) {

                    if (CommonCode.isserverResponding()) {

                        video = 1;
                        getBackupVideos();
                        // The fetch is asynchronous, so the adapter is attached at once and shows
                        // the new rows when the response handler calls notifyDataSetChanged.
                        myCourseList.setAdapter(mVideoAdapter);
                    } else {
                        CommonCode.show_toast_error(getApplicationContext(), getString(R.string.server_failed));

                    }

                } else {

                    CommonCode.show_toast_error(getApplicationContext(), getString(R.string.connection_failed));

                }

            }
        });
        // Mirror of the backup handler: highlights material, sets video to 0 so that search
        // filters the PDF adapter, fetches the PDF list and attaches the PDF adapter.
        material.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                material.setBackgroundColor(getResources().getColor(R.color.button_focused));
                backupvideos.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                if (CommonCode.isConnected(CourseDetailVideoDownload.this)) {

                    if (CommonCode.isserverResponding()) {

                        video = 0;
                        getCourseDetail();
                        myCourseList.setAdapter(mPdfAdapter);
                    } else {
                        CommonCode.show_toast_error(getApplicationContext(), getString(R.string.server_failed));

                    }

                } else {

                    CommonCode.show_toast_error(getApplicationContext(), getString(R.string.connection_failed));

                }

            }
        });


        // Tapping the small round image shows an informational dialog about when class backups are
        // uploaded. It has no buttons, and the rest of the screen's state is left as is.
        smallscreenvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(CourseDetailVideoDownload.this);
                String message="*Backup will be uploaded within 18- 24 hours after finishing a live class\n" +
                    "*Class conducted on Saturday, will be uploaded by  Monday 4pm.\n" +
                    "*For any issues in uploaded classes please email online@learning.example\n";


                dlgAlert.setMessage(message);
                dlgAlert.setIcon(R.drawable.kd_livelogo_small);
                dlgAlert.show();
            }
        });


        // Batch name and course name saved in "sq_user"; only the batch name is shown, as the
        // heading.
        SharedPreferences pref_user = getSharedPreferences("sq_user", Context.MODE_PRIVATE);

        String batch_name = pref_user.getString("batch_name", null);
        String course = pref_user.getString("course_name", null);

        topcourse = findViewById(R.id.topcourse);
        topcourse.setText(batch_name);
        // Each of the four requests is queued on the one shared queue. Their responses may come
        // back in any order, and each handler updates only its own views.
        if (CommonCode.isConnected(CourseDetailVideoDownload.this)) {

            if (CommonCode.isserverResponding()) {
                getBackupVideos();
                getVideosKey();
                addItemsToSpinner();
                getLiveClassDetail();
            } else {
                ShowMessage(getString(R.string.server_failed));

            }

        } else {

            ShowMessage(getString(R.string.connection_failed));

        }




    }

    /**
     * Fetches the video key for this user and session and saves the raw response body, unchanged,
     * under "VIDEO_KEY" in "sq_user". Nothing else on this screen reads it.
     */
    public void getVideosKey() {

        SharedPreferences sharedpreferences = getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        String user_id = sharedpreferences.getString("uid", null);
        String connection_key = sharedpreferences.getString("connection_key", null);

        // The session key and user id are added as path segments. A missing preference is
        // concatenated as the text "null".
        String url = "https://web.learning.example/android/" + "Batch/get_key/" + connection_key + "/" + user_id;

        request = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // A "conn_error" body ends the session: a toast appears and Logout starts.
                        // The key is saved only for any other body.
                        if (response.trim().equals("conn_error")) {

                            CommonCode.show_toast_error(CourseDetailVideoDownload.this, getString(R.string.logged_in));

                            Intent intent = new Intent(CourseDetailVideoDownload.this, Logout.class);
                            startActivity(intent);
                        } else {
                            SharedPreferences sharedpreferences = getSharedPreferences("sq_user", Context.MODE_PRIVATE);


                            SharedPreferences.Editor editor = sharedpreferences.edit();


                            editor.putString("VIDEO_KEY",response);


                            // commit() writes to disk at once, so the key is in the preferences as
                            // soon as this line returns.
                            editor.commit();



                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        CommonCode.show_toast_error(CourseDetailVideoDownload.this, "Poor internet connection");

                    }
                });

        // Add the request to the RequestQueue.

        RequestQueue queue = getRequestQueue();

        queue.add(request);


    }




    /**
     * Loads the PDF material list for the saved course, batch, sub-batch and subject, shows it
     * through mPdfAdapter and shows a loading dialog until the reply arrives.
     */
    public void getCourseDetail() {

        SharedPreferences sharedpreferences = getSharedPreferences("sq_user", Context.MODE_PRIVATE);

        String user_id = sharedpreferences.getString("uid", null);
        String connection_key = sharedpreferences.getString("connection_key", null);
        String course_id = sharedpreferences.getString("course_id", null);
        String batch_id = sharedpreferences.getString("batch_id", null);
        // sub_batch_id and subjectid default to "0". For subjects, "0" is also the id that
        // getSpinnerArray gives to "View All".
        String sub_batch_id = sharedpreferences.getString("sub_batch_id", "0");

        SharedPreferences sharedpreferencesefmh = getSharedPreferences("categry", Context.MODE_PRIVATE);
        String subjectid = sharedpreferencesefmh.getString("subjectid", "0");

        url = "https://web.learning.example/android/" + "Dashboard/course_details_pdf" + "/" + connection_key + "/" + user_id + "/" + course_id + "/" + batch_id + "/" + sub_batch_id + "/" + subjectid;


        request = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {             progress_data.hideProgress();

                        System.out.println("Cart Package responce ====" + response);


                        if (response.trim().equals("conn_error")) {

                            CommonCode.show_toast_error(CourseDetailVideoDownload.this, getString(R.string.logged_in));

                            Intent intent = new Intent(CourseDetailVideoDownload.this, Logout.class);
                            startActivity(intent);
                        } else {

                            // A trimmed body of exactly two characters, such as an empty JSON
                            // array "[]", counts as no material: the PDF error text is shown, the
                            // video error is hidden and the list becomes invisible while keeping
                            // its space.
                            if ((response.trim().length()) == 2) {
                                errormsg.setText(getString(R.string.no_pdf_data));
                                errormsg.setVisibility(View.VISIBLE);
                                errormsgvideo.setVisibility(View.GONE);
                                myCourseList.setVisibility(View.INVISIBLE);

                            } else {

                                Gson gson = new Gson();
                                // The body is parsed as a JSON array of CourseDetailData. The
                                // shared list is then cleared and refilled, so the video adapter's
                                // rows change as well, and only mPdfAdapter is notified.
                                List<CourseDetailData> contentList1 = gson.fromJson(response.toString(), new TypeToken<List<CourseDetailData>>() {
                                }.getType());
                               contentList.clear();
                                contentList.addAll(contentList1);
                                mPdfAdapter.notifyDataSetChanged();
                                errormsg.setText("");
                                errormsgvideo.setText("");
                                myCourseList.setVisibility(View.VISIBLE);
                            }


                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progress_data.hideProgress();
                        CommonCode.show_toast_error(CourseDetailVideoDownload.this, "Poor internet connection");

                    }
                });

        // Add the request to the RequestQueue.

        RequestQueue queue = getRequestQueue();

        queue.add(request);
        // The dialog is shown after queueing. This is safe because Volley delivers the reply later
        // on the main thread, after this call returns.
        progress_data.showProgress(this, getString(R.string.loading_data), false);
    }


    /**
     * Loads the batch's current live class. With no class it collapses the live-class panel and
     * hides Play; otherwise it fills the panel and sets Play to open one of two players.
     */
    public void getLiveClassDetail() {

        SharedPreferences sharedpreferences = getSharedPreferences("sq_user", Context.MODE_PRIVATE);

        String user_id = sharedpreferences.getString("uid", null);
        String connection_key = sharedpreferences.getString("connection_key", null);
        String course_id = sharedpreferences.getString("course_id", "0");
        String batch_id = sharedpreferences.getString("batch_id", "0");

        SharedPreferences sharedpreferencesefmh = getSharedPreferences("categry", Context.MODE_PRIVATE);
        String subjectid = sharedpreferencesefmh.getString("subjectid", "0");

        url = "https://web.learning.example/android/" + "Dashboard/live_class_details" + "/" + connection_key + "/" + user_id + "/" + course_id + "/" + batch_id;


        request = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println("Cart Package responce ====" + response + "-----" + response.trim().length());
                        // strip the enclosing array brackets to get the single object
                        String replacedString = response.substring(1, response.length()-1);



                        if (response.trim().equals("conn_error")) {

                            CommonCode.show_toast_error(CourseDetailVideoDownload.this, getString(R.string.logged_in));

                            Intent intent = new Intent(CourseDetailVideoDownload.this, Logout.class);
                            startActivity(intent);
                        } else {
                            // A trimmed two-character body means no live class. The panel's
                            // current layout params get height 0 and the panel is hidden, the
                            // course title becomes a centred "no live class" message and Play is
                            // hidden.
                            if (response.trim().length() == 2) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) liveclassll.getLayoutParams();
                                layoutParams.height = 0;
                                liveclassll.setVisibility(View.INVISIBLE);
                                courseName.setText(getString(R.string.no_live));
                                courseName.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                                courseName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textmedium));
                                courseName.setTextColor(getResources().getColor(R.color.colorAccent));
                                topicname.setText("");
                                subjectname.setText("");
                                teachername.setText("");
                                subjectnametext.setText("");
                                teachernametext.setText("");
                                subscribe.setVisibility(View.INVISIBLE);
                            } else {

                                JSONObject jsonObject = null;
                                try {
                                    // If the trimmed body does not parse as one object, the
                                    // handler returns and the panel keeps whatever it showed
                                    // before.
                                    jsonObject = new JSONObject(replacedString);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    return;
                                }
                              
                                try {
                                    liveclassll.setVisibility(View.VISIBLE);
                                    // New MATCH_PARENT by WRAP_CONTENT params undo the zero height
                                    // set by the no-live-class branch on an earlier reply.
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                                    liveclassll.setLayoutParams(layoutParams);
                                  
                                    courseName.setText(jsonObject.getString("batch_name"));
                                    subjectnametext.setText(jsonObject.getString("subject_name"));
                                    topicnametext.setText(jsonObject.getString("topic"));
                                    teachernametext.setText(jsonObject.getString("user_name"));

                                    // A missing key throws JSONException, which the catch below
                                    // prints. Fields already written to the panel stay, and Play
                                    // keeps its previous handler.
                                    final String ContentKey = jsonObject.getString("youtube_id");
                                    final String videoidlive = jsonObject.getString("id");

                                    Log.e("YOUTUBE ID = ",ContentKey);

                                    gifImageView.setImageDrawable(getResources().getDrawable(R.drawable.live_class_new));
                                    // Each reply replaces Play's handler, so it always uses the
                                    // latest class. A non-blank youtube_id opens
                                    // PlayVideoLiveYoutube and saves the class "id" under
                                    // "youtubevideoidlive"; a blank one opens PlayVideoLive and
                                    // saves the same "id" under "videoidlive".
                                    subscribe.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (ContentKey.trim().length() > 0) {
                                                SharedPreferences sharedpreferences = getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                                editor.putString("youtubevideoidlive", videoidlive);
                                                // commit() finishes before startActivity, so the id
                                                // is already saved when the player screen opens.
                                                editor.commit();

                                                Intent intent = new Intent(CourseDetailVideoDownload.this, PlayVideoLiveYoutube.class);
                                                startActivity(intent);
                                            } else {
                                                SharedPreferences sharedpreferences = getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                                editor.putString("videoidlive", videoidlive);
                                                editor.commit();

                                                Intent intent = new Intent(CourseDetailVideoDownload.this, PlayVideoLive.class);
                                                startActivity(intent);
                                            }

                                        }
                                    });

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        CommonCode.show_toast_error(CourseDetailVideoDownload.this, "Poor internet connection");

                    }
                });

        // Add the request to the RequestQueue.

        RequestQueue queue = getRequestQueue();

        queue.add(request);

    }


    private boolean isPressed= false;
    /**
     * check counts spinner selection callbacks since the listener was set; video is 1 while the
     * video adapter is the search target and 0 while the PDF adapter is.
     */
    public int check=0,video=1;

    private RequestQueue requestQueue;

    /**
     * Creates the Volley queue the first time a request needs it and reuses it after that, so all
     * of this activity's requests share one queue.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    @Override
    protected void onDestroy() {
        // The queue exists only if a request was made; stopping it ends its dispatcher threads
        // when the activity is destroyed.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    boolean doubleBackToExitPressedOnce = false;
    /**
     * The first press always opens Wall with NEW_TASK and CLEAR_TASK, which clears the existing
     * task stack, and then finishes this screen. The flag is set for 2000 ms and the Handler then
     * clears it.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Intent intent = new Intent(CourseDetailVideoDownload.this, Wall.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
    /**
     * Loads the recorded backup videos with the same course, batch, sub-batch and subject
     * parameters as getCourseDetail, but from the video endpoint, and shows them through
     * mVideoAdapter.
     */
    public void getBackupVideos() {

        SharedPreferences sharedpreferences = getSharedPreferences("sq_user", Context.MODE_PRIVATE);

        String user_id = sharedpreferences.getString("uid", null);
        String connection_key = sharedpreferences.getString("connection_key", null);
        String course_id = sharedpreferences.getString("course_id", null);
        String batch_id = sharedpreferences.getString("batch_id", null);
        String sub_batch_id = sharedpreferences.getString("sub_batch_id", "0");

        SharedPreferences sharedpreferencesefmh = getSharedPreferences("categry", Context.MODE_PRIVATE);
        String subjectid = sharedpreferencesefmh.getString("subjectid", "0");
        // A local url1 is used here, unlike getCourseDetail and getLiveClassDetail, which assign
        // the url field.
        String url1 = "https://web.learning.example/android/" + "Dashboard/course_details_video" + "/" + connection_key + "/" + user_id + "/" + course_id + "/" + batch_id + "/" + sub_batch_id + "/" + subjectid;

        request = new StringRequest(url1,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("Cart Package responce ====" + response);


                        progress_data1.hideProgress();
                        if (response.trim().equals("conn_error")) {

                            CommonCode.show_toast_error(CourseDetailVideoDownload.this, getString(R.string.logged_in));

                            Intent intent = new Intent(CourseDetailVideoDownload.this, Logout.class);
                            startActivity(intent);
                        } else {

                            // Same empty-body rule as the PDF list: a two-character trimmed body
                            // shows the no-video text, hides the PDF error and makes the list
                            // invisible.
                            if ((response.trim().length()) == 2) {
                                progress_data1.hideProgress();
                                errormsgvideo.setText(getString(R.string.no_video_data));
                                errormsgvideo.setVisibility(View.VISIBLE);
                                errormsg.setVisibility(View.GONE);
                                myCourseList.setVisibility(View.INVISIBLE);
                            } else {
                                progress_data1.hideProgress();
                                Gson gson = new Gson();
                                // Refills the shared list in place and notifies only
                                // mVideoAdapter, even if the PDF adapter is the one attached at
                                // that moment.
                                List<CourseDetailData> contentList1 = gson.fromJson(response.toString(), new TypeToken<List<CourseDetailData>>() {
                                }.getType());
                                contentList.clear();
                                contentList.addAll(contentList1);
                                mVideoAdapter.notifyDataSetChanged();
                                errormsg.setText("");
                                errormsgvideo.setText("");
                                myCourseList.setVisibility(View.VISIBLE);
                            }


                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progress_data1.hideProgress();
                        CommonCode.show_toast_error(CourseDetailVideoDownload.this, "Poor internet connection");

                    }
                });

        // Add the request to the RequestQueue.

        RequestQueue queue = getRequestQueue();
        queue.add(request);

    }




    /**
     * Fetches the course's subjects and builds the subject spinner. Choosing a real entry saves
     * that subject and restarts this activity so the lists reload with the new filter.
     */
    public void addItemsToSpinner() {


        SharedPreferences sharedpreferences = getSharedPreferences("sq_user", Context.MODE_PRIVATE);

        String user_id = sharedpreferences.getString("uid", null);
        String connection_key = sharedpreferences.getString("connection_key", null);
        String course_id = sharedpreferences.getString("course_id", null);
        String batch_id = sharedpreferences.getString("batch_id", null);


        final String url = "https://web.learning.example/android/" + "Dashboard/course_subject/" + connection_key + "/" + user_id + "/" + course_id + "/" + batch_id;
        request = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println("Cart Package responce ====" + response);


                        // A "conn_error" body logs out, and the spinner is left as it was.
                        if (response.trim().equals("conn_error")) {

                            CommonCode.show_toast_error(CourseDetailVideoDownload.this, getString(R.string.logged_in));
                            Intent intent = new Intent(CourseDetailVideoDownload.this, Logout.class);
                            startActivity(intent);
                        } else {

                        Log.d("CODE",response);

                            // spinnerlist and spinner_categoryList are recreated, and the hint
                            // label is added before getSpinnerArray appends "View All" and each
                            // subject name.
                            spinner_categoryList = new ArrayList();
                            spinnerlist = new ArrayList();
                            spinnerlist.add("Select Subject");

                            getSpinnerArray(response);

                            SharedPreferences sharedpreferencesposition = getSharedPreferences("categry", Context.MODE_PRIVATE);
                            // Spinner position saved in "categry". onCreate resets it to 0 each
                            // time this activity starts.
                            int position = sharedpreferencesposition.getInt("positionsubject", 0);

                            // Position 0 is disabled, so the "Select Subject" hint can be shown
                            // but not chosen.
                            final CourseDetailCustomSpinnerAdapter dataadapter = new CourseDetailCustomSpinnerAdapter(getApplicationContext(), spinnerlist,position) {
                                @Override
                                public boolean isEnabled(int position) {
                                    if (position == 0) {
                                        // Disable the first item from Spinner
                                        // First item will be use for hint
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }
                            };


                            cart_spinner.setAdapter(dataadapter);
                            cart_spinner.setSelection(position);

                            // The counter is reset before the listener is attached, so only the
                            // first callback after this point is skipped.
                            check=0;

                            cart_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long l) {

                                    // ignore the selection fired while the spinner is being set up
                                    check++;
                                    // check exceeds 1 only from the second callback on. The first
                                    // is the one the spinner sends for its setup selection.
                                    if (check > 1) {
                                        // Turns the spinner position into an index into
                                        // spinner_id. Example: position 1 ("View All") gives pos 0
                                        // and id "0"; position 3 gives pos 2, the second subject's
                                        // id. Anything at or below 0 is clamped to 0.
                                        int pos = cart_spinner.getSelectedItemPosition() - 1;
                                        cart_spinner.setSelection(cart_spinner.getSelectedItemPosition());
                                        if (pos<=0){
                                            pos=0;
                                        }


                                        package_selected = spinner_id.get(pos);


                                        int index = position;
                                        // The hint at position 0 does nothing; every other
                                        // position saves the subject and restarts the screen.
                                        if (index == 0) {

                                        } else {

                                            String orgString = cart_spinner.getSelectedItem().toString();
                                            SharedPreferences sharedpreferences3 = getSharedPreferences("categry", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedpreferences3.edit();
                                            // Saves the chosen subject id and position where
                                            // getCourseDetail, getBackupVideos and
                                            // getLiveClassDetail read them when the new activity
                                            // starts.
                                            editor.putString("subjectid", spinner_id.get(pos));
                                            editor.putInt("positionsubject", cart_spinner.getSelectedItemPosition());

                                            editor.commit();

                                            // Starts a new copy of this activity on top of the
                                            // current one, which is not finished. The extras carry
                                            // the subject id, the spinner position and the row id.
                                            Intent intent = new Intent(CourseDetailVideoDownload.this, CourseDetailVideoDownload.class);
                                            intent.putExtra("jsonStrCartCategories", spinner_id.get(pos));
                                            intent.putExtra("position", cart_spinner.getSelectedItemPosition());
                                            intent.putExtra("cart_id", l);
                                            startActivity(intent);
                                        }
                                    }


                                }


                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        CommonCode.show_toast_error(CourseDetailVideoDownload.this, "Poor internet connection");
                    }
                });

        // Add the request to the RequestQueue.

        RequestQueue queue = getRequestQueue();
        queue.add(request);

    }


    /**
     * Parses a JSON object whose "subjects" array holds objects with "id" and "subject_name". It
     * first appends the "View All" entry with id "0", then one entry per subject to the name, id,
     * label and map lists, so all four stay the same length after the first entry.
     */
    public void getSpinnerArray(String jsonString) {
        System.out.println("START getDataInArray" + jsonString);
        // A null body is skipped, leaving only the hint label in spinnerlist.
        if (jsonString != null) {
            try {
                JSONObject jsonObj1 = new JSONObject(jsonString);
                JSONArray contacts = jsonObj1.getJSONArray("subjects");

                spinnersubject_name.add("View All");
                spinner_id.add("0");
                spinnerlist.add("View All");

                // Entries added before a JSONException stay in the lists; the error then shows a
                // toast with the parser message through runOnUiThread.
                for (int i = 0; i < contacts.length(); i++) {
                    JSONObject c = contacts.getJSONObject(i);

                    String id = c.getString("id");
                    String subject_name = c.getString("subject_name");


                    HashMap<String, String> imageItem = new HashMap<>();

                    imageItem.put("id", id);
                    imageItem.put("subject_name", subject_name);

                    spinnersubject_name.add(subject_name);
                    spinner_id.add(id);
                    spinnerlist.add(subject_name);
                    spinner_categoryList.add(imageItem);

                }
            } catch (final JSONException e) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowMessage("Json parsing error: " + e.getMessage());

                    }
                });

            }
        }
    }


    /**
     * Inflates the search menu and links its SearchView to this activity's searchable
     * configuration, capping its width at 800 pixels.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        getMenuInflater().inflate(R.menu.search_menu, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();


        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setMaxWidth(800);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {

                // Both submit and every text change send the query to the filter of whichever
                // adapter video currently selects. Returning false leaves SearchView's default
                // handling of the event in place.
                if (video==1)
                {
                    mVideoAdapter.getFilter().filter(s);
                }else {
                    mPdfAdapter.getFilter().filter(s);
                }



                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                if (video==1)
                {
                    mVideoAdapter.getFilter().filter(s);
                }else {
                    mPdfAdapter.getFilter().filter(s);
                }

                return false;
            }
        });

        return true;


    }

    /**
     * From API 23 on, sets a white status bar and the light-status-bar flag so the status bar
     * icons are drawn dark. On older versions nothing changes.
     */
    private void whiteNotificationBar(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = view.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
            this.getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * On API 23 and later without storage permission, shows a rationale dialog if the system asks
     * for one and otherwise requests the permission, then returns false. When the permission is
     * held, or the API level is below 23, it loads the backup videos and returns true.
     */
    public boolean checkPermissionWRITE_EXTERNAL_STORAGE(final Context context) {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showDialog("External storage", context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                // false means only that the permission was missing when checked; the request has
                // been started but its result is not known yet.
                return false;
            } else {
                getBackupVideos();
                return true;
            }

        } else {
            getBackupVideos();
            return true;
        }
    }

    /**
     * Builds a cancelable dialog titled "Permission necessary" whose message begins with msg. Its
     * positive button requests the given permission with the storage request code and then loads
     * the backup videos.
     */
    public void showDialog(final String msg, final Context context, final String permission) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setCancelable(true);
        alertBuilder.setTitle("Permission necessary");
        alertBuilder.setMessage(msg + " permission is necessary");
        alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{permission},
                        MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                getBackupVideos();
            }
        });
        AlertDialog alert = alertBuilder.create();
        alert.show();

        // The backup videos are also requested as soon as the dialog appears, whether or not the
        // user answers it.
        getBackupVideos();
    }

    /**
     * Shows the text as an error toast through CommonCode; it is used for the offline and
     * server-down messages and for subject parsing errors.
     */
    public void ShowMessage(String message){
        CommonCode.show_toast_error(this,message);

    }
}

/*
 * Runs a course screen with three parts: a live-class card at the top, a subject spinner, and one
 * list that switches between backup videos and PDF material. When the device is online and the
 * server responds, onCreate queues three Volley requests: backup videos, the live class, and the
 * subject list. Each request builds its path from login values in the "sq_user" preferences, and
 * two of them also use the subject id kept in the "categry" preferences. A "conn_error" body sends
 * the user to Logout, and a two-character body counts as an empty result. Picking a subject writes
 * its id to "categry" and relaunches this activity, so the new instance's requests use the new
 * filter.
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
import android.view.ViewGroup;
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

public class CourseDetail extends HeaderMenu implements IConstants {
    /**
     * Shown while the PDF request is in flight and hidden first thing in both of that request's
     * callbacks.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    /**
     * Shown while the backup-video request is in flight and hidden in both of its callbacks.
     */
    MyProgressDialog progress_data1 = MyProgressDialog.getInstance();
    Button backupvideos;
    /**
     * Labels handed to the spinner adapter. addItemsToSpinner rebuilds it on each subject response
     * with "Select Subject" at index 0, and getSpinnerArray then adds "View All" and the subject
     * names after it.
     */
    ArrayList spinnerlist = new ArrayList();
    /**
     * One map per subject with its "id" and "subject_name", appended by getSpinnerArray.
     */
    ArrayList spinner_categoryList = new ArrayList();
    TextView topcourse;

    List<String> spinnercourse_id = new ArrayList<String>();
    /**
     * Id of the most recent spinner pick. The "View All" entry and the placeholder both give "0".
     */
    String package_selected;
    List<String> spinnersubject_name = new ArrayList<String>();
    /**
     * Subject ids appended by getSpinnerArray, starting with "0" for "View All" and then one per
     * subject. Spinner index k matches entry k−1 here because spinnerlist has the extra
     * placeholder at index 0.
     */
    List<String> spinner_id = new ArrayList<String>();
    private Spinner cart_spinner;
    StringRequest request = null;
    TextView courseName;
    TextView topicname;
    TextView subjectname;
    TextView teachername;
    TextView subjectnametext;
    TextView topicnametext;
    TextView teachernametext;
    TextView errormsg;
    Button subscribe;
    Button material;
    ImageView gifImageView;
    ImageView playlivevideo;
    CircleImageView  smallscreenvideo;
    TextView errormsgvideo;
    private SearchView searchView;
    /**
     * Backing list shared with mPdfAdapter. It is cleared and refilled in place so the adapter
     * keeps the same list object.
     */
    private List<CourseDetailData> contentListPdf;
    /**
     * Backing list shared with mVideoAdapter. It is refilled in place in the same way as the PDF
     * list.
     */
    private List<CourseDetailData> contentListVideo;
    RecyclerView myCourseList;
    /**
     * Counts spinner selection callbacks since the last subject response. Only the second and
     * later callbacks act on the selection.
     */
    public int check = 0;
    /**
     * Is 1 while the video adapter is on screen and 0 while the PDF adapter is. The search
     * listener reads it to pick which adapter to filter. It starts at 1 to match the adapter set
     * in onCreate.
     */
    public int video = 1;
    private boolean isPressed = false;
    LinearLayoutManager manager;
    LinearLayout liveclassll;
    private CourseDetailAdapter mPdfAdapter;
    private CourseDetailVideoAdapter mVideoAdapter;

    /**
     * Request code passed with every WRITE_EXTERNAL_STORAGE permission request from this class.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coursedetail_activity);
        // Resets the subject-screen state on every create. subjectid is left as it is, so the
        // requests below still use a subject picked before a relaunch.
        SharedPreferences category = getSharedPreferences("categry", Context.MODE_PRIVATE);
        SharedPreferences.Editor category1 = category.edit();
        category1.putString("scroll_to_batch", "0");
        // Because the position goes back to 0 here, addItemsToSpinner selects index 0 (the
        // placeholder) when the subject list arrives.
        category1.putInt("positionsubject", 0);
        category1.commit();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CommonCode.set_bottom_navigation(getResources(), CourseDetail.this, this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Called for its side effect. On API 23 and above without the grant, it shows the
        // rationale dialog or the system prompt. The returned flag is not read.
        boolean readexternalStoragePermission = checkPermissionWRITE_EXTERNAL_STORAGE(this);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        liveclassll = (LinearLayout) this.findViewById(R.id.liveclassll);

        cart_spinner = (Spinner) this.findViewById(R.id.subject_spinner);
        errormsg = (TextView) findViewById(R.id.errormsg);
        errormsgvideo = (TextView) findViewById(R.id.errormsgvideo);
        courseName = (TextView) findViewById(R.id.courseName);
        subjectname = (TextView) findViewById(R.id.subjectname);
        topicname = (TextView) findViewById(R.id.topicname);
        teachername = (TextView) findViewById(R.id.teachername);

        subjectnametext = (TextView) findViewById(R.id.subjectnametext);
        topicnametext = (TextView) findViewById(R.id.topicnametext);
        teachernametext = (TextView) findViewById(R.id.teachernametext);

        playlivevideo = (ImageView) findViewById(R.id.playlivevideo);

        smallscreenvideo = (CircleImageView) findViewById(R.id.smallscreenvideo);
        myCourseList = (RecyclerView) findViewById(R.id.subjectList);

        manager = new LinearLayoutManager(this);
        myCourseList.setLayoutManager(manager);
        subscribe = (Button) findViewById(R.id.subscribe);
        // The label is set in code. The button only does something once getLiveClassDetail
        // attaches a click listener from a non-empty response.
        subscribe.setText("Play");
        gifImageView = (ImageView) findViewById(R.id.GifImageView);
        material = (Button) findViewById(R.id.material);
        backupvideos = (Button) findViewById(R.id.backupvideos);

        contentListPdf = new ArrayList<>();
        contentListVideo = new ArrayList<>();
        // Both adapters hold the same list objects that the response handlers later clear and
        // refill.
        mPdfAdapter = new CourseDetailAdapter(CourseDetail.this, contentListPdf);
        mVideoAdapter = new CourseDetailVideoAdapter(CourseDetail.this, contentListVideo);

        whiteNotificationBar(myCourseList);

        // Videos are the default tab, which matches video = 1 and the getBackupVideos call at
        // startup.
        myCourseList.setAdapter(mVideoAdapter);

        // The backup-videos tab highlights itself, sets video to 1, refetches the video list and
        // puts the video adapter back on the RecyclerView. searchView is only assigned in
        // onCreateOptionsMenu.
        backupvideos.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The two tab buttons swap colours so the active one shows button_focused.
                        material.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        backupvideos.setBackgroundColor(getResources().getColor(R.color.button_focused));
                        if (CommonCode.isConnected(CourseDetail.this)) {
                            if (CommonCode.isserverResponding()) {
                                video = 1;
                                getBackupVideos();
                                searchView.clearFocus();
                                myCourseList.setAdapter(mVideoAdapter);
                            } else {
                                CommonCode.show_toast_error(getApplicationContext(), getString(R.string.server_failed));
                            }
                        } else {
                            CommonCode.show_toast_error(getApplicationContext(), getString(R.string.connection_failed));
                        }
                    }
                });

        // The material tab swaps in the PDF adapter right away, then queues the PDF request. The
        // list fills when the response arrives on the main thread.
        material.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        material.setBackgroundColor(getResources().getColor(R.color.button_focused));
                        backupvideos.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                        if (CommonCode.isConnected(CourseDetail.this)) {
                            if (CommonCode.isserverResponding()) {
                                video = 0;
                                myCourseList.setAdapter(mPdfAdapter);
                                getCourseDetail();
                            } else {
                                CommonCode.show_toast_error(getApplicationContext(), getString(R.string.server_failed));
                            }
                        } else {
                            CommonCode.show_toast_error(getApplicationContext(), getString(R.string.connection_failed));
                        }
                    }
                });

        // Tapping the small round image shows an info dialog about when backups appear. The dialog
        // has no buttons and is dismissed by tapping outside it.
        smallscreenvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CourseDetail.this);
                builder.setMessage("*Backup will be uploaded within 18- 24 hours after finishing a live class\n" +
                        "*Class conducted on Saturday, will be uploaded by  Monday 4pm.\n" +
                        "*For any issues in uploaded classes please email online@school.example\n");
                builder.setIcon(R.drawable.kd_livelogo_small);
                // Display the alert dialog on app interface
                builder.show();
            }
        });

        // The batch name stored at login labels the screen header. A missing value gives a null
        // text, which shows as blank.
        SharedPreferences login_user = getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        String batch_name = login_user.getString("batch_name", null);
        String courseid_att = login_user.getString("course_name", null);
        topcourse = (TextView) findViewById(R.id.topcourse);

        topcourse.setText(batch_name);


        // All three requests share one queue and may finish in any order. Only getBackupVideos
        // shows a progress dialog.
        if (CommonCode.isConnected(CourseDetail.this)) {
            if (CommonCode.isserverResponding()) {
                getBackupVideos();
                getLiveClassDetail();
                addItemsToSpinner();
            } else {
                ShowMessage(getString(R.string.server_failed));
            }
        } else {
            ShowMessage(getString(R.string.connection_failed));
        }
    }

    /**
     * Back does not simply pop this screen. The first press clears the task and opens Wall. The
     * flag lets a second press within 2000 ms reach the default handling.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;

        Intent file = new Intent(CourseDetail.this, Wall.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so Wall starts as the new
        // root.
        file.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(file);
        finish();

        // The Handler is bound to the main looper, so the reset runs on the UI thread 2000 ms
        // later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);

    }

    /**
     * Fetches the PDF list for the chosen subject into contentListPdf. The path is
     * connection_key/uid/course_id/batch_id/sub_batch_id/subjectid. For example, key k, uid 7,
     * course 3, batch 5, with no sub-batch or subject stored, ends in k/7/3/5/0/0.
     */
    public void getCourseDetail() {
        errormsgvideo.setVisibility(View.GONE);

        SharedPreferences login_user = getSharedPreferences("sq_user", Context.MODE_PRIVATE);

        // These four values default to null, and String.concat throws NullPointerException on a
        // null argument, so login must have stored them before this runs.
        String user_id = login_user.getString("uid", null);
        String connection_key = login_user.getString("connection_key", null);
        String course_id = login_user.getString("course_id", null);
        String batch_id = login_user.getString("batch_id", null);
        String sub_batch_id = login_user.getString("sub_batch_id", "0");

        SharedPreferences categry = getSharedPreferences("categry", Context.MODE_PRIVATE);
        String subjectid = categry.getString("subjectid", "0");

        url = "https://web.school.example/android/" + "Dashboard/course_details_pdf".concat("/").concat(connection_key).concat("/").concat(user_id).concat("/").concat(course_id).concat("/").concat(batch_id).concat("/").concat(sub_batch_id).concat("/").concat(subjectid);


        request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Hiding first means the dialog is dismissed on every path, including the logout
                // one.
                progress_data.hideProgress();

                System.out.println("Cart Package responce ====" + response);
                // An expired session is signalled by this exact body. The user gets a toast and
                // the Logout screen, and this activity stays in the back stack.
                if (response.trim().equals("conn_error")) {
                    CommonCode.show_toast_error(CourseDetail.this, getString(R.string.logged_in));
                    Intent intent = new Intent(CourseDetail.this, Logout.class);
                    startActivity(intent);
                } else {

                    // A body of length 2, such as "[]", counts as no PDFs. The list is made
                    // INVISIBLE, which keeps its layout space, and the message goes to errormsg.
                    if (response.trim().length() == 2) {
                        errormsg.setText(getString(R.string.no_pdf_data));
                        errormsgvideo.setVisibility(View.GONE);
                        myCourseList.setVisibility(View.INVISIBLE);
                    } else {
                        Gson gson = new Gson();
                        // Gson maps the JSON array straight onto CourseDetailData objects through
                        // the anonymous TypeToken.
                        List<CourseDetailData> mLoads = gson.fromJson(response.toString(), new TypeToken<List<CourseDetailData>>() {
                        }.getType());

                        // Clearing and refilling the adapter's own list, then notifying, redraws
                        // the rows without creating a new adapter.
                        contentListPdf.clear();
                        contentListPdf.addAll(mLoads);
                        mPdfAdapter.notifyDataSetChanged();
                        myCourseList.setVisibility(View.VISIBLE);
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress_data.hideProgress();
                CommonCode.show_toast_error(CourseDetail.this,"Poor internet connection");
            }
        });


        // The request is queued before the dialog is shown. Volley delivers the response later on
        // the main thread, after this method returns, so hideProgress always follows showProgress.
        getRequestQueue().add(request);
        progress_data.showProgress(this, getString(R.string.loading_data), false);

    }



    /**
     * Loads the current live class for the batch. Its path has no sub-batch or subject segment,
     * and course_id and batch_id fall back to "0" here.
     */
    public void getLiveClassDetail() {
        SharedPreferences login_user = getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        String user_id = login_user.getString("uid", null);
        String connection_key = login_user.getString("connection_key", null);
        String course_id = login_user.getString("course_id", "0");
        String batch_id = login_user.getString("batch_id", "0");

        SharedPreferences categry = getSharedPreferences("categry", Context.MODE_PRIVATE);
        String subjectid = categry.getString("subjectid", "0");

        url = "https://web.school.example/android/" + "Dashboard/live_class_details".concat("/").concat(connection_key).concat("/").concat(user_id).concat("/").concat(course_id).concat("/").concat(batch_id);

        request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("Cart Package responce ====" + response + "-----" + response.trim().length());
                // The response is wrapped in one extra character on each side
                String responsenew = response.substring(1, response.length() - 1);
                // The session check reads the raw body, not the trimmed-and-stripped copy.
                if (response.trim().equals("conn_error")) {
                    CommonCode.show_toast_error(CourseDetail.this, getString(R.string.logged_in));
                    Intent intent = new Intent(CourseDetail.this, Logout.class);
                    startActivity(intent);
                } else if (response.trim().length() == 2) {

                    topicname.setText("");
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) liveclassll.getLayoutParams();
                    params.height = 0;
                    liveclassll.setVisibility(View.INVISIBLE);

                    courseName.setText(getString(R.string.no_live));
                    courseName.setGravity(Gravity.CENTER);
                    courseName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textmedium));
                    courseName.setTextColor(getResources().getColor(R.color.colorAccent));
                    topicname.setText("");
                    subjectname.setText("");
                    teachername.setText("");

                    subjectnametext.setText("");
                    teachernametext.setText("");
                    subscribe.setVisibility(View.INVISIBLE);
                } else {
                    // A parse failure returns early, so the card keeps whatever a previous
                    // response left on screen.
                    JSONObject cartCategories = null;

                    try {
                        // If parsing fails, the fields below are not read.
                        cartCategories = new JSONObject(responsenew);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }

                    try {
                        // Undoes an earlier collapse by giving the card fresh MATCH_PARENT ×
                        // WRAP_CONTENT params.
                        liveclassll.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        liveclassll.setLayoutParams(params);

                        // Each getString throws JSONException for a missing key. The catch below
                        // then leaves the fields set before that key filled and skips attaching
                        // the Play listener.
                        courseName.setText(cartCategories.getString("batch_name"));

                        subjectnametext.setText(cartCategories.getString("subject_name"));
                        topicnametext.setText(cartCategories.getString("topic"));
                        teachernametext.setText(cartCategories.getString("user_name"));

                        // Both ids are captured as finals for the click listener. A blank
                        // youtube_id picks the non-YouTube player.
                        final String youtube_video_id = cartCategories.getString("youtube_id");
                        final String video_id = cartCategories.getString("id");
                        Log.e("YOUTUBE ID = ", youtube_video_id);
                            gifImageView.setImageDrawable(getResources().getDrawable(R.drawable.live_class_new));
                        // Each non-empty response replaces the previous listener, so Play always
                        // opens the latest class.
                        subscribe.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Both branches store the class row id in "sq_user" before
                                        // starting the player. The id goes through preferences
                                        // rather than the intent, under youtubevideoidlive for the
                                        // YouTube player and videoidlive for the other one.
                                        if(youtube_video_id.trim().length() > 0){
                                            SharedPreferences category = getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = category.edit();
                                            editor.putString("youtubevideoidlive", video_id);
                                            editor.commit();

                                            Intent intent = new Intent(CourseDetail.this, PlayVideoLiveYoutube.class);
                                            startActivity(intent);
                                        } else {
                                            SharedPreferences category = getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = category.edit();
                                            editor.putString("videoidlive", video_id);
                                            editor.commit();

                                            Intent intent = new Intent(CourseDetail.this, PlayVideoLive.class);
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
                // This request shows no progress dialog, so only a toast reports the failure.
                CommonCode.show_toast_error(CourseDetail.this,"Poor internet connection");
            }
        });
        getRequestQueue().add(request);
    }

    /**
     * Set by the first back press and cleared 2000 ms later by the posted Runnable.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Shared by every request in this activity. It is created on first use by getRequestQueue.
     */
    private RequestQueue requestQueue;

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    /**
     * Stops the queue's dispatchers when the activity is destroyed, but only if a request was ever
     * queued.
     */
    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Fetches the backup-video list into contentListVideo. It mirrors getCourseDetail but uses
     * course_details_video, progress_data1 and errormsgvideo for the empty message.
     */
    public void getBackupVideos() {
        errormsg.setVisibility(View.GONE);
        SharedPreferences login_user = getSharedPreferences("sq_user", Context.MODE_PRIVATE);

        String user_id = login_user.getString("uid", null);
        String connection_key = login_user.getString("connection_key", null);
        String course_id = login_user.getString("course_id", null);
        String batch_id = login_user.getString("batch_id", null);
        String sub_batch_id = login_user.getString("sub_batch_id", "0");

        SharedPreferences categry = getSharedPreferences("categry", Context.MODE_PRIVATE);

        String subjectid = categry.getString("subjectid", "0");
        // Same segment order as the PDF request, with sub_batch_id and subjectid defaulting to
        // "0". The other four values must be stored because concat rejects null.
        String url = "https://web.school.example/android/" + "Dashboard/course_details_video".concat("/").concat(connection_key).concat("/").concat(user_id).concat("/").concat(course_id).concat("/").concat(batch_id).concat("/").concat(sub_batch_id).concat("/").concat(subjectid);
        request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println("Cart Package responce ====" + response);
                // Hidden before any branch so the dialog never stays up.
                progress_data1.hideProgress();
                if (response.trim().equals("conn_error")) {
                    CommonCode.show_toast_error(CourseDetail.this, getString(R.string.logged_in));
                    Intent intent = new Intent(CourseDetail.this, Logout.class);
                    startActivity(intent);

                } else {
                    // A two-character body such as "[]" means no videos. The list is hidden but
                    // keeps its space.
                    if (response.trim().length() == 2 ) {
                        errormsgvideo.setText(getString(R.string.no_video_data));
                        errormsg.setVisibility(View.GONE);
                        myCourseList.setVisibility(View.INVISIBLE);
                    } else {
                        Gson gson = new Gson();
                        List<CourseDetailData> mLoads = gson.fromJson(response.toString(), new TypeToken<List<CourseDetailData>>() {
                        }.getType());

                        // Refilled in place so mVideoAdapter sees the new rows after
                        // notifyDataSetChanged.
                        contentListVideo.clear();
                        contentListVideo.addAll(mLoads);
                        mVideoAdapter.notifyDataSetChanged();
                        myCourseList.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress_data1.hideProgress();
                CommonCode.show_toast_error(CourseDetail.this,"Poor internet connection");
            }
        });

        // Queued before the dialog is shown, so the asynchronous response always finds the dialog
        // up.
        getRequestQueue().add(request);
        progress_data1.showProgress(this, getString(R.string.loading_data), false);
    }

    /**
     * Loads the subject list and builds the spinner. The literal already ends in "/", so the path
     * is connection_key/uid/course_id/batch_id.
     */
    public void addItemsToSpinner() {
        SharedPreferences login_user = getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        String user_id = login_user.getString("uid", null);
        String connection_key = login_user.getString("connection_key", null);
        String course_id = login_user.getString("course_id", null);
        String batch_id = login_user.getString("batch_id", null);
        String url = "https://web.school.example/android/" + "Dashboard/course_subject/".concat(connection_key).concat("/").concat(user_id).concat("/").concat(course_id).concat("/").concat(batch_id);
        request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("Cart Package responce ====" + response);
                if (response.trim().equals("conn_error")) {
                    CommonCode.show_toast_error(CourseDetail.this, getString(R.string.logged_in));
                    Intent intent = new Intent(CourseDetail.this, Logout.class);
                    startActivity(intent);

                } else {
                    Log.d("CODE", response);

                    // Rebuilt per response with the placeholder first. For example, subjects {11,
                    // Math} and {12, Physics} give the labels "Select Subject", "View All",
                    // "Math", "Physics" and append the ids "0", "11", "12".
                    spinner_categoryList = new ArrayList();
                    spinnerlist = new ArrayList();

                    spinnerlist.add("Select Subject");
                    getSpinnerArray(response);

                   SharedPreferences category = getSharedPreferences("categry", Context.MODE_PRIVATE);
                    int positionstored = category.getInt("positionsubject", 0);

                    // position 0, the "Select Subject" placeholder, is disabled in the dropdown so
                    // users cannot pick it. The stored position is passed to the adapter as well.
                    CourseDetailCustomSpinnerAdapter maadapter = new CourseDetailCustomSpinnerAdapter(getApplicationContext(), spinnerlist, positionstored) {
                        @Override
                        public boolean isEnabled(int position) {
                            if (position == 0) {
                                return false;
                            } else {
                                return true;
                            }
                        }
                    };

                    cart_spinner.setAdapter(maadapter);

                    // Selects the position read from "categry", which onCreate has reset to 0.
                    cart_spinner.setSelection(positionstored);

                    // Skip the selection callback fired by the initial setSelection
                    check = 0;

                    cart_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, final long id) {
                            ++check;
                            if (check > 1) {
                                // Spinner index minus one gives the index into spinner_id. Picking
                                // "Math" at index 2 gives 1, which maps to "11". "View All" at
                                // index 1 gives 0, which maps to "0".
                                int newPosition = cart_spinner.getSelectedItemPosition() - 1;

                                cart_spinner.setSelection(cart_spinner.getSelectedItemPosition());

                                // The placeholder at index 0 would give −1, so the value is
                                // clamped to 0 to stay inside spinner_id.
                                if (newPosition <= 0) {
                                    newPosition = 0;
                                }
                                package_selected = spinner_id.get(newPosition);

                                // The placeholder still updates package_selected above but
                                // triggers no reload.
                                if (position == 0) {
                                    return;
                                }

                                String selectedItem_dose = cart_spinner.getSelectedItem().toString();
                                // Stores the subject id and spinner position, then starts a new
                                // instance of this activity. Its requests read subjectid from
                                // these preferences, not from the extras.
                                SharedPreferences category = getSharedPreferences("categry", Context.MODE_PRIVATE);
                                SharedPreferences.Editor category1 = category.edit();
                                category1.putString("subjectid", spinner_id.get(newPosition));
                                category1.putInt("positionsubject", cart_spinner.getSelectedItemPosition());
                                category1.commit();
                                Intent intent = new Intent(CourseDetail.this, CourseDetail.class);
                                intent.putExtra("jsonStrCartCategories", spinner_id.get(newPosition));
                                intent.putExtra("position", cart_spinner.getSelectedItemPosition());
                                intent.putExtra("cart_id", id);
                                // This instance is not finished, so it stays below the new one in
                                // the back stack.
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonCode.show_toast_error(CourseDetail.this,"Poor internet connection");
            }
        });
        getRequestQueue().add(request);
    }

    /**
     * Parses {"subjects":[{"id","subject_name"},…]} into the spinner lists. "View All" is added
     * only after the object and the "subjects" array parse. A null input leaves every list as it
     * was.
     */
    public void getSpinnerArray(String jsonString) {
        System.out.println("START getDataInArray" + jsonString);
        if (jsonString != null) {
            try {
                JSONObject cartCategories = new JSONObject(jsonString);
                JSONArray packages = cartCategories.getJSONArray("subjects");
                spinnersubject_name.add("View All");
                spinner_id.add("0");
                spinnerlist.add("View All");
                // Each subject is appended to all four lists in the same order, which keeps the
                // label and id positions aligned.
                for (int i = 0; i < packages.length(); i++) {
                    JSONObject packageJsonObject = packages.getJSONObject(i);
                    String id = packageJsonObject.getString("id");
                    String subject_name = packageJsonObject.getString("subject_name");
                    HashMap<String, String> mapfirst = new HashMap<String, String>();
                    mapfirst.put("id", id);
                    mapfirst.put("subject_name", subject_name);
                    spinnersubject_name.add(subject_name);
                    spinner_id.add(id);
                    spinnerlist.add(subject_name);
                    spinner_categoryList.add(mapfirst);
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
     * Creates the toolbar search box. Every query change or submit is routed to the filter of
     * whichever adapter the video flag marks as on screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Limits the expanded search field to 800 pixels wide.
        searchView.setMaxWidth(800);
        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                if (video == 1) {
                    mVideoAdapter.getFilter().filter(query);
                }
                else {
                    mPdfAdapter.getFilter().filter(query);
                }
                // Returning false lets SearchView carry out its default submit handling after the
                // filter call.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                if (video == 1) {
                    mVideoAdapter.getFilter().filter(query);
                }
                else {
                    mPdfAdapter.getFilter().filter(query);
                }
                return false;
            }
        });
        // Returning true shows the inflated menu.
        return true;
    }
    /**
     * On API 23 and above, sets the light-status-bar flag through the given view so the icons turn
     * dark, then paints the status bar white. Older versions are left unchanged.
     */
    private void whiteNotificationBar(View view) {
        if (Build.VERSION.SDK_INT >= 23) {
            int flags = view.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
            getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * Returns true when the storage write permission is already granted or the device is below API
     * 23. Otherwise it returns false after showing the rationale dialog or asking directly. The
     * context is cast to Activity, so callers must pass one.
     */
    public boolean checkPermissionWRITE_EXTERNAL_STORAGE(final Context context) {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The system reports true here after the user has declined once without blocking
                // further prompts. In that case the explanation dialog goes first.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showDialog("External storage", context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                } else {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                return false;
            } else {
                return true;
            }

        } else {
            return true;
        }
    }

    /**
     * Builds the rationale dialog. A msg of "External storage" becomes "External storage
     * permission is necessary". Only the positive button asks again, using the shared request
     * code, and cancelling asks nothing.
     */
    public void showDialog(final String msg, final Context context, final String permission) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setCancelable(true);
        alertBuilder.setTitle("Permission necessary");
        alertBuilder.setMessage(msg + " permission is necessary");
        alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            }
        });
        AlertDialog alert = alertBuilder.create();
        alert.show();
    }
    /**
     * Shows the message as an error toast through CommonCode, which onCreate uses for its
     * connection and server messages.
     */
    public void ShowMessage(String message){
        CommonCode.show_toast_error(CourseDetail.this,message);
    }
}

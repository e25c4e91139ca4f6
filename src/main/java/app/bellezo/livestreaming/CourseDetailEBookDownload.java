/*
 * Shows the list of PDFs for the chosen course subject. onCreate resets the saved subject scroll
 * state and sets up the toolbar and list. When the device is online and the server responds, it
 * calls getCourseDetail. That method builds a GET URL from ids stored in the "sq_user" and
 * "categry" preferences, queues a Volley request and shows a progress dialog, which both response
 * listeners hide. A successful body is parsed by Gson into CourseDetailData entries for
 * CourseDetailEBookAdapter. The storage permission helpers also end by calling getCourseDetail, so
 * they reload the list rather than start a download themselves.
 */
package app.bellezo.livestreaming;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.adapter.CourseDetailEBookAdapter;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.CourseDetailData;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class CourseDetailEBookDownload extends HeaderMenu implements IConstants {
    String TAG = "CourseDetailEBookDownload";
    RecyclerView myCourseList;
    LinearLayoutManager manager;
    /**
     * Shared progress dialog from MyProgressDialog.getInstance(). It is shown after the request is
     * queued and hidden in both Volley listeners.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    StringRequest request = null;
    public int check = 0;
    private boolean isPressed = false;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE1 = 14;
    /**
     * Request code sent with each WRITE_EXTERNAL_STORAGE request made by
     * checkPermissionWRITE_EXTERNAL_STORAGE and showDialog.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 13;
    boolean doubleBackToExitPressedOnce = false;
    TextView errormsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coursedetail_ebook_activity);
        // Resets the subject screen's saved scroll state to the top before loading, so
        // "scroll_to_batch" becomes "0" and "positionsubject" becomes 0. commit writes
        // synchronously, so the values are in place before anything else reads them.
        SharedPreferences pref_subject = getSharedPreferences("categry", 0);
        SharedPreferences.Editor editor_subID = pref_subject.edit();
        editor_subID.putString("scroll_to_batch", "0");
        editor_subID.putInt("positionsubject", 0);
        editor_subID.commit();
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The navigation icon takes the same path as the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        errormsg=(TextView)findViewById(R.id.errormsg);
        myCourseList = (RecyclerView) findViewById(R.id.subjectList);
        manager = new LinearLayoutManager(this);
        myCourseList.setLayoutManager(manager);
         // The request is sent only when a connection exists and the server answers. Otherwise a
         // toast says which check failed and the list stays empty.
         if (CommonCode.isConnected(CourseDetailEBookDownload.this)) {
            if (CommonCode.isserverResponding()) {
                    getCourseDetail();

            } else
                ShowMessage(getString(R.string.server_failed));
        } else
            ShowMessage(getString(R.string.connection_failed));
    }

    /**
     * Every id comes from preferences written elsewhere. uid, connection_key, course_id and
     * batch_id default to null, and String.concat throws NullPointerException on a null argument,
     * so they must be stored before this runs. sub_batch_id and subjectid fall back to "0".
     */
    public void getCourseDetail() {
        SharedPreferences sp = getSharedPreferences("sq_user", 0);
        String studentId = sp.getString("uid", null);
        String connection_key = sp.getString("connection_key", null);
        String courseId = sp.getString("course_id", null);

        String mycategory = sp.getString("batch_id", null);
        String subCategoryId = sp.getString("sub_batch_id", "0");

        SharedPreferences pref1 = getSharedPreferences("categry", 0);
        String subjectId = pref1.getString("subjectid", "0");

        // Path segments come in a fixed order: key, student, course, batch, sub-batch, subject.
        // With sub-batch 0 and subject 5, the URL ends in "/0/5".
        final String url_list = "https://web.learning.example/android/".concat("Dashboard/course_details_pdf").concat("/")
                .concat(connection_key).concat("/").concat(studentId)
                .concat("/").concat(courseId).concat("/")
                .concat(mycategory).concat("/")
                .concat(subCategoryId).concat("/").concat(subjectId);

        // the connection key is masked so the session secret never reaches the log
        CommonCode.showLog(TAG, "URL====" + url_list.replace(connection_key, "***"));
        request = new StringRequest(url_list, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progress_data.hideProgress();
                System.out.println("Cart Package responce ====" + response);
                // The server signals an invalid session with the plain text conn_error, so the
                // user is sent to Logout instead of seeing a list.
                if (response.trim().equals("conn_error")) {
                    CommonCode.show_toast_error(CourseDetailEBookDownload.this, getString(R.string.logged_in));
                    Intent i = new Intent(CourseDetailEBookDownload.this, Logout.class);
                    startActivity(i);
                } else if (response.trim().length() == 2) {
                    errormsg.setText(getString(R.string.no_pdf_data));
                    myCourseList.setVisibility(View.INVISIBLE);
                } else {
                    CommonCode.showLog("CODE", response);
                    Gson gson = new GsonBuilder().create();
                    // Any other body must be a JSON array of CourseDetailData. A malformed body
                    // makes Gson throw inside the listener.
                    CourseDetailData[] datas = gson.fromJson(response, CourseDetailData[].class);
                    myCourseList.setVisibility(View.VISIBLE);
                    myCourseList.setAdapter(new CourseDetailEBookAdapter(CourseDetailEBookDownload.this, datas));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress_data.hideProgress();
                CommonCode.show_toast_error(CourseDetailEBookDownload.this, "Poor internet connection");
            }
        });
        // A new queue is created on each call. The dialog is shown after queuing and cannot be
        // cancelled, so it stays until a listener hides it.
        RequestQueue queue = Volley.newRequestQueue(CourseDetailEBookDownload.this);
        queue.add(request);
        progress_data.showProgress(CourseDetailEBookDownload.this, getString(R.string.loading_data), false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Returns true only when the permission is already granted or the API level is below 23, and
     * in those cases reloads the list at once. Otherwise it asks for the permission, through the
     * rationale dialog when Android reports one should be shown, and returns false.
     */
    public boolean checkPermissionWRITE_EXTERNAL_STORAGE(final Context context) {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showDialog("External storage", context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    ActivityCompat
                            .requestPermissions(
                                    (Activity) context,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                return false;
            } else {
                getCourseDetail();
                return true;
            }

        } else {
            getCourseDetail();
            return true;
        }
    }

    /**
     * Builds a cancelable rationale dialog whose yes button requests the given permission with
     * code 13. getCourseDetail runs when the dialog is shown and again when yes is tapped, so the
     * list can load twice.
     */
    public void showDialog(final String msg, final Context context,
                           final String permission) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setCancelable(true);
        alertBuilder.setTitle("Permission necessary");
        alertBuilder.setMessage(msg + " permission is necessary");
        alertBuilder.setPositiveButton(android.R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions((Activity) context,
                                new String[]{permission},
                                MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                        getCourseDetail();

                    }
                });
        AlertDialog alert = alertBuilder.create();
        alert.show();
        getCourseDetail();
    }

    /**
     * Shows the message through CommonCode's error toast.
     */
    public void ShowMessage(String message) {
        CommonCode.show_toast_error(CourseDetailEBookDownload.this, message);
    }

}

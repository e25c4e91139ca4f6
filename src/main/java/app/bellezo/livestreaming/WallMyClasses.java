/*
 * Fetches the signed-in user's course list from the server and shows it in a vertical
 * RecyclerView. onCreate resets two scroll preferences, sets up the toolbar and bottom navigation,
 * and collapses the notice bar. Only when the device is connected and the server responds does it
 * call getWallMyCourseData, which builds the request path from stored preferences and queues a
 * Volley request. The response callback hides the shared progress dialog and then logs out, shows
 * a no-batch message, or binds the parsed courses to an adapter. getSpinnerArray separately turns
 * a packages JSON object into parallel lists, and back navigation always returns to Wall.
 */
package app.bellezo.livestreaming;

import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.user.Logout;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallMyClasses extends HeaderMenu implements IConstants, View.OnClickListener,
        ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * One progress dialog instance, shown when a request is queued and hidden in both the success
     * and the error callback.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    /**
     * Filled only by getSpinnerArray; index i of each list refers to the same package.
     */
    ArrayList spinnerlist = new ArrayList(), spinner_categoryList = new ArrayList();
    List<String> spinnername = new ArrayList<String>();
    List<String> spinnerstatus = new ArrayList<String>();
    List<String> spinner_id = new ArrayList<>();
    LinearLayoutManager manager;
    LinearLayout ebookNotice;
    RecyclerView myCourseList;
    TextView errormsg;
    String package_selected;
    /**
     * Holds the most recently built request; each call to getWallMyCourseData replaces it.
     */
    StringRequest request = null;
    public int check = 0;
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallmyclasses_activity);
        // Resets the stored batch scroll target and subject position to their start values; commit
        // writes them synchronously before the layout is built.
        SharedPreferences preferences = getSharedPreferences("sq_user", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("scroll_to_batch", "0");
        editor.putInt("positionsubject", 0);
        editor.commit();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CommonCode.set_bottom_navigation(getResources(), WallMyClasses.this, WallMyClasses.this);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Hides the toolbar's default title text.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        ebookNotice = findViewById(R.id.ebookNotice);
        errormsg = findViewById(R.id.errormsg);
        myCourseList = findViewById(R.id.wallMyList);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ebookNotice.getLayoutParams();
        // Height 0 together with INVISIBLE keeps the notice bar from taking any space in the
        // layout.
        params.height = 0;
        ebookNotice.setVisibility(View.INVISIBLE);
        manager = new LinearLayoutManager(this);
        myCourseList.setLayoutManager(manager);

        // Nothing is fetched if either check fails; the user only sees a toast and the list stays
        // empty.
        if (CommonCode.isConnected(WallMyClasses.this)) {
            if (CommonCode.isserverResponding()) {
                getWallMyCourseData();
            } else {
                ShowMessage(getString(R.string.server_failed));
            }
        } else {
            ShowMessage(getString(R.string.connection_failed));
        }
    }

    public void getWallMyCourseData() {
        String user_url = "Dashboard/get_mycourse_data/";
        SharedPreferences sharedPreferences = getSharedPreferences("sq_user", MODE_PRIVATE);
        String uid = sharedPreferences.getString("uid", null);
        String connection_key = sharedPreferences.getString("connection_key", null);
        SharedPreferences categorySharedPreferences = getSharedPreferences("categry", MODE_PRIVATE);
        // Falls back to a fixed course id when none has been stored under the categry preferences.
        String courseIdStr = categorySharedPreferences.getString("courseid", "4");

        // Path order is connection key, user id, course id, each separated by a slash;
        // String.concat throws NullPointerException if uid or connection_key was never stored.
        final String url = ("https://api.example/android/" + user_url).concat(connection_key).concat("/").concat(uid).concat("/").concat(courseIdStr);

        Log.e("URL = ", url);
        request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progress_data.hideProgress();
                System.out.println("Cart Package responce ===="+response);
                // A conn_error body means the stored session is rejected, so the user is sent to
                // the Logout screen.
                if (response.trim().equals("conn_error")) {
                    CommonCode.show_toast_error(WallMyClasses.this, getString(R.string.logged_in));
                    Intent i = new Intent(getApplicationContext(), Logout.class);
                    startActivity(i);
                } else if(response.trim().length()==2){
                    errormsg.setText(getString(R.string.no_batch));
                }else {
                    Log.d("CODE", response);
                    Gson gson = new GsonBuilder().create();
                    // The body must be a JSON array whose elements map onto WallFeaturedData
                    // fields.
                    WallFeaturedData[] coverFlowModel = gson.fromJson(response, WallFeaturedData[].class);
                    myCourseList.setAdapter(new WallFeaturedAdapter(WallMyClasses.this, coverFlowModel));
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress_data.hideProgress();
                CommonCode.show_toast_error(WallMyClasses.this, "Poor internet connection");
            }
        });

        // A new request queue is created on every call rather than reused.
        RequestQueue requestQueue = Volley.newRequestQueue(WallMyClasses.this);
        requestQueue.add(request);
        progress_data.showProgress(this, getString(R.string.loading_data), false);
    }

    public void getSpinnerArray(String response) {
        System.out.println("START getDataInArray");
        HashMap<String, String> category;
        try {
            if (response != null) {
                JSONObject jsonObj = new JSONObject(response);
                // Getting JSON Array node
                JSONArray categories = jsonObj.getJSONArray("packages");
                // For each package, id, name and status are pushed onto the parallel lists; a
                // missing key throws JSONException and stops the loop.
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject c = categories.getJSONObject(i);
                    String id = c.getString("id");
                    String name = c.getString("name");
                    String status = c.getString("status");

                    category = new HashMap<>();

                    category.put("id", id);
                    category.put("name", name);
                    category.put("status", status);

                    spinnername.add(name);
                    spinnerstatus.add(status);
                    spinner_id.add(id);

                    spinnerlist.add(name);
                    spinner_categoryList.add(category);

                    // Each iteration overwrites cart_id and name, so after three packages the
                    // preferences hold only the third one's values.
                    SharedPreferences sharedCategoryPref = getSharedPreferences("sq_user", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedCategoryPref.edit();
                    editor.putString("cart_id", id);
                    editor.putString("name", name);
                    editor.commit();
                }
            }
        } catch (final JSONException e) {
            // The error toast is posted to the UI thread so the method can be called from a
            // background thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    ShowMessage("Json parsing error: " + e.getMessage());
                }
            });
        }
    }

    public void ShowMessage(String error) {
        CommonCode.show_toast_error(WallMyClasses.this, error);
    }

    @Override
    public void onBackPressed() {
        // True only within the two-second window after an earlier back press in this instance.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;

        // NEW_TASK together with CLEAR_TASK starts Wall as the only activity in a fresh task, and
        // finish() closes this screen.
        Intent intent = new Intent(getApplicationContext(), Wall.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

        // Clears the flag after 2000 ms so that a later back press navigates again instead of
        // calling super.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }

    @Override
    public void onClick(View v) {

    }
}

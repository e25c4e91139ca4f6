/*
 * Shows the list of sub-batches for the signed-in user. onCreate resets two scroll-position keys
 * in the "sq_user" preferences and wires the toolbar and bottom navigation. It calls
 * getWallFeaturedData only when the device is connected and the server check passes. That method
 * reads the session's uid and connection key from the same preferences and requests the sub-batch
 * list with Volley. On success it parses the JSON array with Gson and hands it to
 * WallAllSubBatchesAdapter, which renders each row; a "conn_error" reply sends the user to Logout,
 * and back navigation returns to Wall in a fresh task.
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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

public class WallAllSubBatches extends HeaderMenu implements IConstants, ConnectivityReceiver.ConnectivityReceiverListener {

    RecyclerView featuredList;
    TextView errormsg;
    LinearLayoutManager manager;

    private ArrayList<String> id;
    String package_selected;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    StringRequest request = null;
    public int check=0;
    /**
     * Set on the first back press and cleared by a handler 2000 ms later; while it is true, a back
     * press takes the default handling instead.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_batches);

        // Every creation of this screen resets the stored batch scroll position and subject
        // position to zero; commit writes synchronously, before the list is requested.
        SharedPreferences preferences1 = this.getSharedPreferences("sq_user",0);
        SharedPreferences.Editor editor1 = preferences1.edit();
        editor1.putString("scroll_to_batch","0");
        editor1.putInt("positionsubject",0);
        editor1.commit();

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CommonCode.set_bottom_navigation(getResources(),WallAllSubBatches.this,WallAllSubBatches.this);


        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }

        errormsg = (TextView) findViewById(R.id.errormsg);
        featuredList = (RecyclerView) findViewById(R.id.wallFeaturedList);
        manager = new LinearLayoutManager(this);
        featuredList.setLayoutManager(manager);

        // The list is fetched only here, once; when offline or when the server check fails, only a
        // toast is shown and the list stays empty.
        if(CommonCode.isConnected(WallAllSubBatches.this)) {
            if (CommonCode.isserverResponding()) {
                getWallFeaturedData();
            } else
                ShowMessage(getString(R.string.server_failed));

        } else {
            ShowMessage(getString(R.string.connection_failed));

        }
    }



    public void getWallFeaturedData() {
        SharedPreferences preferences = getSharedPreferences("sq_user", MODE_PRIVATE);
        String uid = preferences.getString("uid", null);
        String connectionKey = preferences.getString("connection_key", null);
        String batch_id = preferences.getString("batch_id", null);
        String course_id = preferences.getString("course_id", null);




        // The session's connection key and uid become path segments, followed by fixed trailing
        // segments.
        String url="https://web.learning.example/android/".concat("Dashboard/get_sub_batch_data/").concat(connectionKey)
                .concat("/").concat(uid).concat("/4/0");


        request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                progress_data.hideProgress();
                // On the trimmed body, "conn_error" means the session is no longer accepted and
                // leads to Logout; a two-character body, such as an empty JSON array "[]", shows
                // the no-result text instead of a list.
                if(response.trim().equals("conn_error")) {

                    CommonCode.show_toast_error(WallAllSubBatches.this, getString(R.string.logged_in));
                    Intent i = new Intent(WallAllSubBatches.this, Logout.class);
                    startActivity(i);
                }
                else if (response.trim().length() == 2)
                    errormsg.setText(getString(R.string.no_result));
                else {

                    Log.d("CODE", response);

                    // Each array element maps to one Sub_BatchesData; a new adapter replaces any
                    // earlier one, so a repeated fetch redraws the whole list.
                    Gson gsonbuilder = new GsonBuilder().create();
                    Sub_BatchesData[] roomlist = gsonbuilder.fromJson(response, Sub_BatchesData[].class);
                    WallAllSubBatchesAdapter adapter = new WallAllSubBatchesAdapter(WallAllSubBatches.this, roomlist);
                    featuredList.setAdapter(adapter);


                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {

                progress_data.hideProgress();

                CommonCode.show_toast_error(WallAllSubBatches.this, "Poor internet connection");
            }
        });

        Volley.newRequestQueue(WallAllSubBatches.this).add(request);
        // Showing the dialog after enqueueing works because Volley delivers callbacks on the main
        // thread after this method returns; both callbacks hide it again.
        progress_data.showProgress(WallAllSubBatches.this, getString(R.string.loading_data), false);

    }



    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }



        // First press: open Wall with NEW_TASK and CLEAR_TASK, which drops the existing back
        // stack, then finish this screen.
        this.doubleBackToExitPressedOnce = true;
        Intent intent = new Intent(WallAllSubBatches.this, Wall.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

        // Clears the flag after 2000 ms, so only a second press inside that window reaches the
        // default handling.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

    public void ShowMessage(String msg) {
        CommonCode.show_toast_error(WallAllSubBatches.this, msg);
    }

    /**
     * Connectivity changes are ignored, so the list is not refetched when the connection returns.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }
}

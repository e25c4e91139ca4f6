/*
 * Lists the user's live classes for the selected course. onCreate resets two position preferences
 * and wires the buttons. It then calls getLiveClassData, but only when CommonCode reports a
 * connection and a responding server. The response is handled in one of three ways: "conn_error"
 * sends the user to Logout, an empty array shows a "no live classes" text, and anything else is
 * parsed with Gson into a LiveClassesAdapter. VideosWall and getVideosInArray fetch a video list
 * on a background thread. They fill three parallel lists for the horizontal recycler, and the raw
 * body is cached in preferences.
 */
package app.bellezo.livestreaming;

import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.user.Logout;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveClasses extends HeaderMenu implements IConstants,View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {
    StringRequest request = null;
    TextView errormsg;
    Button vodclasses,featured,liveclasses,allclasses;
    LinearLayoutManager manager;
    RecyclerView videoRcyList;
    RecyclerView liveclasslist;
    /**
     * id, video_id and video_title are parallel lists: index i in each belongs to the same video.
     * getVideosInArray replaces all three together.
     */
    private ArrayList<String> id;
    /**
     * Uses the shared instance from MyProgressDialog.getInstance.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    private ArrayList<String> video_id;
    private ArrayList<String> video_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liveclasses_activity);

        SharedPreferences categry = getSharedPreferences("categry", 0);
        SharedPreferences.Editor editor = categry.edit();
        // Both position values in the "categry" preferences are reset to 0 every time this screen
        // is created. commit writes them synchronously.
        editor.putString("scroll_to_batch", "0");
        editor.putInt("positionsubject", 0);
        editor.commit();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        vodclasses=(Button)findViewById(R.id.vodclasses);
        featured=(Button)findViewById(R.id.featured);
        liveclasses=(Button)findViewById(R.id.liveclasses);
        allclasses=(Button)findViewById(R.id.allclasses);
        liveclasslist=(RecyclerView)findViewById(R.id.wallFeaturedList);
        errormsg=(TextView)findViewById(R.id.errormsg);

        videoRcyList = (RecyclerView) findViewById(R.id.horizontal_recycler_view);
        TextView video_viewall = (TextView) findViewById(R.id.video_viewall);
        video_viewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent video = new Intent(LiveClasses.this, Video_list.class);
                startActivity(video);
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        videoRcyList.setLayoutManager(mLayoutManager);
        CommonCode.set_bottom_navigation(getResources(),this,this);

        vodclasses.setOnClickListener(this);
        featured.setOnClickListener(this);
        allclasses.setOnClickListener(this);
        manager = new LinearLayoutManager(this);
        liveclasslist.setLayoutManager(manager);

        // When either check fails, no request is made and only a toast explains why.
        if(CommonCode.isConnected(this)) {
            if(CommonCode.isserverResponding())
                getLiveClassData();
            else
                ShowMessage(getString(R.string.server_failed));
        } else {
            ShowMessage(getString(R.string.connection_failed));
        }

    }

    /**
     * Builds the path Dashboard/live_class_details/<connection_key>/<uid>/<courseid>. courseid
     * falls back to "4" when none is stored. A null key or uid makes concat throw
     * NullPointerException.
     */
    public void getLiveClassData()
    {
        SharedPreferences prefs11 = getSharedPreferences("sq_user", 0);
        String uid = prefs11.getString("uid", null);
        String connection_key = prefs11.getString("connection_key", null);
        SharedPreferences cartrefrences = getSharedPreferences("categry", 0);
        String facultyselected = cartrefrences.getString("courseid", "4");

        url = app_url.concat("Dashboard/live_class_details")
                .concat("/").concat(connection_key).concat("/").concat(uid).concat("/").concat(facultyselected);

        System.out.println("URL = "+url);
        request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The progress dialog is hidden on every outcome, and the error listener below
                // does the same.
                progress_data.hideProgress();
                System.out.println("Cart Package responce ===="+response);
                if(response.trim().equals("conn_error")){
                    CommonCode.show_toast_error(LiveClasses.this, getString(R.string.logged_in));
                    Intent dashboardIntent = new Intent(LiveClasses.this,  Logout.class);
                    startActivity(dashboardIntent);
                }else{
                    // An empty JSON array ("[]") means no live classes
                    if(response.trim().length()==2)
                    {
                        errormsg.setText(getString(R.string.no_live));
                    }
                    else  {
                        Log.d("CODE", response);
                        Gson gson1 = new GsonBuilder().create();
                        // Gson maps each array element onto LiveClassesData by field name. A
                        // malformed body shows the server failure toast instead.
                        try {
                            // Binding reads the array by index, so an element order from the
                            // server is kept as the row order.
                            LiveClassesData[] serverResponce= gson1.fromJson(response, LiveClassesData[].class);
                            LiveClassesAdapter adapter = new LiveClassesAdapter(LiveClasses.this, serverResponce);
                            liveclasslist.setAdapter(adapter);
                        } catch (JsonParseException e) {
                            ShowMessage(getString(R.string.server_failed));
                        }
                    }


                }


            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress_data.hideProgress();

                CommonCode.show_toast_error(LiveClasses.this, "Poor internet connection");
            }
        });
        // A new request queue is created for each call.
        Volley.newRequestQueue(this).add(request);
        // Shown after the request is queued. Volley delivers responses on the main thread, so
        // hideProgress cannot run before this line.
        progress_data.showProgress(this, getString(R.string.loading_data), false);
    }



    public void ShowMessage(String msg)
    {
        CommonCode.show_toast_error(this,msg);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vodclasses:
                Intent vod=new Intent(this,VodClasses.class);
                startActivity(vod);
                break;
            case R.id.featured:
                Intent g2=new Intent(this,WallFeatured.class);
                startActivity(g2);
                break;
            case R.id.allclasses:
                Intent all=new Intent(this,WallAllCourses.class);
                startActivity(all);
                break;
        }

    }

    /**
     * doInBackground fetches on a worker thread and stores the raw body in "sq_user" under
     * jsonStrVideosDataWall. onPostExecute then builds the adapter on the main thread.
     */
    private class VideosWall extends AsyncTask<Void, String, String> {
        private static final String TAG = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            url = app_url+"Dashboard/get_video_data";
            System.out.print("URL = " + url+"------");
            HttpHandler sh = new HttpHandler();
            String jsonStr1 = sh.makeServiceCall(url);
            SharedPreferences prefs11 = getSharedPreferences("sq_user", 0);
            SharedPreferences.Editor editor = prefs11.edit();
            editor.putString("jsonStrVideosDataWall", jsonStr1);
            editor.commit();
            return jsonStr1;
        }

        @Override
        protected void onPostExecute(final String jsonStr)
        {
            super.onPostExecute(jsonStr);
            // A body whose trimmed length is exactly 11 is skipped, and no adapter is set.
            if(jsonStr.trim().length()!=11) {
                getVideosInArray(jsonStr);

                // The adapter takes the lists in the order video_id, id, video_title.
                VideoAdapter adapter = new VideoAdapter(LiveClasses.this, video_id,id,video_title);
                videoRcyList.setAdapter(adapter);
            }
        }
    }

    /**
     * Expects an object whose "data" array holds entries with youtube_video_id, title and id. The
     * lists are created fresh before the loop, so a failure partway leaves partial lists. A
     * failure before the array is found leaves the previous lists in place. The error toast goes
     * through runOnUiThread, so this can be called from a worker thread. The return value is
     * always 0.
     */
    public Integer getVideosInArray(final String responce) {
        System.out.println("START getDataInArray" + responce);
        Integer quesOpCount = 0;
        try {
            JSONObject jsonObject = new JSONObject(responce);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            video_id = new ArrayList<String>();
            video_title = new ArrayList<String>();
            id = new ArrayList<String>();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);

                video_id.add(obj.getString("youtube_video_id"));
                video_title.add(obj.getString("title"));
                id.add(obj.getString("id"));

            }
        } catch (final JSONException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(),
                            "Json parsing error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            });
        }

        return 0;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }

}

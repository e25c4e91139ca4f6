/*
 * Lets the user pick a subject and then a topic before opening MediaCenterList. onCreate seeds
 * "sq_user" with content type "2"/"PDF" and zeroed scroll and position values. It loads the
 * subject list only when the device is connected and the server responds. Choosing a real subject
 * saves it and loads that subject's topics; choosing a real topic saves it and enables the fetch
 * button. Both lists come from Volley GET requests that carry the stored connection_key and uid. A
 * "conn_error" reply sends the user to Logout.
 */
package app.bellezo.livestreaming;

import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.user.Logout;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaCenter extends HeaderMenu implements IConstants, View.OnClickListener, AdapterView.OnItemSelectedListener {
    Spinner topic, subject;
    Button fetch_data;
    LinearLayout fetchbutton, topic_select, subject_select;
    MediaCenterSubjectAdapter mediaCenterSubjectAdapter;
    /**
     * The id and name lists are parallel: index i in each, and spinner position i, refer to the
     * same entry. Index 0 is always a placeholder with id "0", which the selection handler treats
     * as no choice.
     */
    ArrayList<String> subjectId, topicId, contentTypeId, topicName, subjectName, contentTypeName;
    /**
     * Set by the first back press and cleared again 2000 ms later by a delayed Runnable.
     */
    boolean doubleBackToExitPressedOnce = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mediacenter_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CommonCode.set_bottom_navigation(getResources(), MediaCenter.this,MediaCenter.this);
        SharedPreferences.Editor editor1 = getSharedPreferences("sq_user", MODE_PRIVATE).edit();
        editor1.putString("contentTypeId", "2");
        editor1.putString("contentTypeName", "PDF");
        editor1.putInt("scroll_to_batch", 0);
        editor1.putInt("positionsubject", 0);
        editor1.commit();
        topic = (Spinner) findViewById(R.id.topic);
        subject = (Spinner) findViewById(R.id.subject);
        fetch_data = (Button) findViewById(R.id.fetch_data);
        fetchbutton = (LinearLayout) findViewById(R.id.fetchbutton);
        topic_select = (LinearLayout) findViewById(R.id.topic_select);
        subject_select = (LinearLayout) findViewById(R.id.subject_select);
        fetch_data.setOnClickListener(this);
        topic.setOnItemSelectedListener(this);
        subject.setOnItemSelectedListener(this);
        // The button stays disabled until a real topic is selected in onItemSelected.
        fetch_data.setEnabled(false);

        if(CommonCode.isConnected(this)){
            if(CommonCode.isserverResponding()){
                getSubjectList();
            }else{
                ShowMessage(getString(R.string.server_failed));
            }
        }else{
            ShowMessage(getString(R.string.connection_failed));

        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
    /**
     * The spinner position i indexes the parallel lists filled by the matching request. The topic
     * spinner gets an adapter only after getTopicList's reply, so topicId is filled by the time
     * this branch can run.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.topic:
                // A real topic stores its id and name, where MediaCenterList can read them, and
                // enables the button with the primary colour. The placeholder disables the button
                // and greys it.
                if (!topicId.get(i).equals("0")) {
                    SharedPreferences.Editor editor1 = getSharedPreferences("sq_user", MODE_PRIVATE).edit();
                    editor1.putString("topicId", topicId.get(i));
                    editor1.putString("topicName", topicName.get(i));
                    editor1.commit();
                    fetch_data.setBackgroundColor(fetch_data.getContext().getResources().getColor(R.color.colorPrimary));
                    fetch_data.setEnabled(true);
                } else {
                    fetch_data.setEnabled(false);
                    fetch_data.setBackgroundColor(fetch_data.getContext().getResources().getColor(R.color.colorGrey));

                }
                break;
            case R.id.subject:
                if (!subjectId.get(i).equals("0")) {
                    SharedPreferences.Editor editor1 = getSharedPreferences("sq_user", MODE_PRIVATE).edit();
                    editor1.putString("subjId", subjectId.get(i));
                    editor1.putString("subjName", subjectName.get(i));
                    editor1.commit();
                    // Every real subject choice requests topics again, and the reply replaces the
                    // topic adapter. The topic row is shown with wrap_content height because the
                    // placeholder branch collapses it to height 0.
                    getTopicList(subjectId.get(i));
                    topic_select.setVisibility(View.VISIBLE);
                    topic_select.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                } else {
                    // Choosing the placeholder subject disables fetching and hides and collapses
                    // the topic row, so a topic from an earlier subject cannot be fetched.
                    fetch_data.setEnabled(false);
                    fetch_data.setBackgroundColor(fetch_data.getContext().getResources().getColor(R.color.colorGrey));
                    topic_select.setVisibility(View.INVISIBLE);
                    ((LinearLayout.LayoutParams) topic_select.getLayoutParams()).height = 0;
                }
                break;
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fetch_data:
                startActivity(new Intent(MediaCenter.this, MediaCenterList.class));
                break;
        }
    }
    public void ShowMessage(String msg) {
        CommonCode.show_toast_error(this, msg);
    }
    public void getSubjectList() {
        SharedPreferences preferences = getSharedPreferences("sq_user", MODE_PRIVATE);
        String uid = preferences.getString("uid", null);
        String connectionKey = preferences.getString("connection_key", null);
        SharedPreferences preferences1 = getSharedPreferences("categry", MODE_PRIVATE);
        String courseid = preferences1.getString("courseid", "4");
        // The path is connection key, then uid. The reply and request are kept in the url and
        // request fields, which getTopicList overwrites with its own.
        url = "https://api.school.example/android/".concat("MediaCenter/get_subjects/").concat(connectionKey).concat("/").concat(uid);
        request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // "conn_error" means the server rejected the stored connection key. The user is
                // told and sent to Logout, which clears the preferences and returns to the login
                // screen.
                if (response.trim().equals("conn_error")) {
                    CommonCode.show_toast_error(MediaCenter.this, getString(R.string.logged_in));
                    Intent intent = new Intent(MediaCenter.this, Logout.class);
                    startActivity(intent);
                } else {
                    // The lists are rebuilt on every reply so that no stale entries remain. The
                    // placeholder is added first so that real entries start at position 1.
                    subjectId = new ArrayList<>();
                    subjectName = new ArrayList<>();
                    subjectId.add("0");
                    subjectName.add("Select Subject");
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("SubjectNames");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            String sid = jsonObject.getString("id");
                            String sname = jsonObject.getString("subject_name");
                            subjectId.add(sid);
                            subjectName.add(sname);
                        }
                        mediaCenterSubjectAdapter = new MediaCenterSubjectAdapter(getApplicationContext(), subjectId, subjectName);
                        subject.setAdapter(mediaCenterSubjectAdapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonCode.show_toast_error(MediaCenter.this, "Poor internet connection");
            }
        });
        getRequestQueue().add(request);
    }
    public void getTopicList(String subid) {
        SharedPreferences preferences = getSharedPreferences("sq_user", MODE_PRIVATE);
        String uid = preferences.getString("uid", null);
        String connectionKey = preferences.getString("connection_key", null);
        // Same pattern as getSubjectList, with the subject id placed before the connection key and
        // uid. The reply is read from "TopicNames", using the "id" and "name" keys.
        url = "https://api.school.example/android/".concat("MediaCenter/get_topics/").concat(subid).concat("/").concat(connectionKey).concat("/").concat(uid);
        request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response.trim().equals("conn_error")) {
                    CommonCode.show_toast_error(MediaCenter.this, getString(R.string.logged_in));
                    Intent intent = new Intent(MediaCenter.this, Logout.class);
                    startActivity(intent);
                } else {
                    topicId = new ArrayList<>();
                    topicName = new ArrayList<>();
                    topicId.add("0");
                    topicName.add("Select Topic");
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("TopicNames");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            String tid = jsonObject.getString("id");
                            String tname = jsonObject.getString("name");
                            topicId.add(tid);
                            topicName.add(tname);
                        }
                        mediaCenterSubjectAdapter = new MediaCenterSubjectAdapter(getApplicationContext(), topicId, topicName);
                        topic.setAdapter(mediaCenterSubjectAdapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonCode.show_toast_error(MediaCenter.this, "Poor internet connection");
            }
        });
        getRequestQueue().add(request);
    }
    private RequestQueue requestQueue;

    /**
     * Creates one request queue on first use and reuses it for both list requests.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    @Override
    protected void onDestroy() {
        // The queue is stopped only if a request ever created it. Replies that have not been
        // handled yet are then no longer delivered to this finishing activity.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * The first back press does not go back. It restarts Wall as the root of a cleared task,
     * finishes this screen, and clears the flag after two seconds. The super call runs only if a
     * second press arrives within that window.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            doubleBackToExitPressedOnce = true;
            Intent intent = new Intent(MediaCenter.this, Wall.class);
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
    }

}

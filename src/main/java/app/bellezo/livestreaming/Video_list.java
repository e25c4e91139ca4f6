/*
 * Fetches the video list from the server, parses it into id and title lists, and shows them with
 * VideoAllAdapter in a vertical RecyclerView. onCreate starts the VideosInner task and then wires
 * the toolbar, bottom navigation and list. The task downloads the JSON off the main thread and
 * caches the raw response in the "sq_user" preferences. Its onPostExecute then either shows "Sorry
 * No Data", toasts a parse error, or installs the adapter. The first back press opens Wall, and
 * getDataInArray1 parses a category list into spinner and id arrays.
 */
package app.bellezo.livestreaming;

import app.bellezo.livestreaming.interfaces.IConstants;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Video_list extends HeaderMenu implements View.OnClickListener, IConstants {
    public static List<YouTubeVideo> ITEMS = new ArrayList();
    public String URL;
    VideoAllAdapter adapter1;
    ImageView bookimage;
    private ArrayList<String> bookmark_ids;
    private ArrayList contactList;
    Typeface face;
    private ArrayList<String> id;
    private List<String> id1;
    private ArrayList<String> jsonStr;
    ListView list;
    private ArrayList list1;
    Context mContext;
    TextView mTextView;
    private int pos1;
    ProgressDialog progressDialog;
    RecyclerView recyclerView;
    StringRequest request;
    Spinner spinner_nav;
    String subject_selected;
    private VerticalAdapter verticalAdapter;
    private ArrayList<String> verticalList;
    private RecyclerView vertical_recycler_view;
    private ArrayList<String> video_id;
    private ArrayList<String> video_title;
    String[] itemname = {"Safari", "Camera", "Global", "FireFox", "UC Browser", "Android Folder", "VLC Player", "Cold War"};

    Integer[] imgid = new Integer[0];
    List<String> spinnerArray = new ArrayList();
    public String dt1 = "";

    private String page = null;
    private int posi = 0;
    private int check = 0;
    private String bookmark_str = null;
    /**
     * Category ids stored by their index in the category array, with a fixed 200 slots.
     */
    String[] subject_ids=new String[200];
    /**
     * Stays true for 2000 ms after a back press; during that window back takes the default action.
     */
    boolean doubleBackToExitPressedOnce = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_list);
        // Started before the views are looked up. This works because onPostExecute is posted to
        // the main thread and cannot run until onCreate returns, by which time mTextView and
        // recyclerView are set.
        new VideosInner().execute();
        this.mTextView =  findViewById(R.id.errormsg);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CommonCode.set_bottom_navigation(getResources(), this, this);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        this.vertical_recycler_view = (RecyclerView) findViewById(R.id.vertical_recycler_view);


        // Same view id as vertical_recycler_view, so both fields refer to one RecyclerView.
        this.recyclerView = (RecyclerView) findViewById(R.id.vertical_recycler_view);
        // A fixed size lets RecyclerView skip relayout of itself when adapter contents change.
        this.recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
    }


    @Override
    public void onBackPressed() {
        // Only reached again if another back press arrives within 2000 ms.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        // The first press opens Wall, clearing activities above it in the task, and finishes this
        // one; the flag is cleared 2000 ms later.
        this.doubleBackToExitPressedOnce = true;
        Intent i = new Intent(Video_list.this, Wall.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

    /**
     * Fills spinnerArray, list1, contactList and subject_ids from the "category" array; null input
     * does nothing. For {"category":[{"id":"4","name":"Music"}]} it adds "Music" to both name
     * lists, puts {id=4, news_category=Music} in contactList and sets subject_ids[0] to "4". On a
     * JSON error, entries added before it stay and a toast shows the message.
     */
    public void getDataInArray1(String json) {
        System.out.println("START getDataInArray");
        if (json != null) {
            try {
                JSONArray news_category = new JSONObject(json).getJSONArray("category");
                for (int i = 0; i < news_category.length(); i++) {
                    JSONObject c = news_category.getJSONObject(i);
                    String id = c.getString("id");
                    String categoryName = c.getString("name");
                    HashMap<String, String> d1 = new HashMap<>();
                    d1.put("id", id);
                    d1.put("news_category", categoryName);
                    this.spinnerArray.add(categoryName);
                    this.subject_ids[i]=id;
                    this.list1.add(categoryName);
                    this.contactList.add(d1);
                }
            } catch (final JSONException e) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(Video_list.this.getApplicationContext(), "Json parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

    private boolean isNetworkAvailable() {
        return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    public void onClick(View v) {

    }

    private class VideosInner extends AsyncTask<Void, String, String> {
        private static final String TAG = "";

        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on a worker thread: fetches the response from the fixed endpoint and stores the raw
         * text under "jsonVideos" in "sq_user" (mode 0 is MODE_PRIVATE). commit writes
         * synchronously before the text is returned.
         */
        protected String doInBackground(Void... arg0) {
            Video_list.this.URL = "https://api.videoapp.example/android/".concat("Dashboard/get_video_data_all");
            String jsonStr = new HttpHandler().makeServiceCall(Video_list.this.URL);
            SharedPreferences.Editor editor = Video_list.this.getSharedPreferences("sq_user", 0).edit();
            editor.putString("jsonVideos", jsonStr);
            editor.commit();
            return jsonStr;
        }

        protected void onPostExecute(String jsonStr) {
            super.onPostExecute(jsonStr);
            System.out.print("URL = " + Video_list.this.URL + "------");
            System.out.print("Size = " + jsonStr.length());
            // A response of exactly 12 characters is shown as "Sorry No Data" without parsing; the
            // later identical check then returns before an adapter is made.
            if (jsonStr.length() == 12) {
                Video_list.this.mTextView.setText("Sorry No Data");
            } else {
                try {
                    // Fresh lists are built on each run, and entry i in video_id, id and
                    // video_title comes from the same object. For
                    // {"data":[{"youtube_video_id":"abc","id":"7","title":"Intro"}]} each list
                    // gets one entry and the adapter shows one row.
                    JSONArray news = new JSONObject(jsonStr).getJSONArray("data");
                    Video_list.this.video_id = new ArrayList();
                    Video_list.this.id = new ArrayList();
                    Video_list.this.video_title = new ArrayList();
                    for (int i = 0; i < news.length(); i++) {
                        JSONObject c = news.getJSONObject(i);
                        Video_list.this.video_id.add(c.getString("youtube_video_id"));
                        Video_list.this.id.add(c.getString("id"));
                        Video_list.this.video_title.add(c.getString("title"));
                    }
                } catch (final JSONException e) {
                    // onPostExecute already runs on the main thread, so the toast shows at once;
                    // returning skips the adapter and leaves the list empty.
                    Video_list.this.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(Video_list.this.getApplicationContext(), "Json parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                    return;
                }
            }
            System.out.print("URL = " + Video_list.this.URL + "------");
            System.out.print("Size = " + jsonStr.length());
            if (jsonStr.length() == 12) {
                Video_list.this.mTextView.setText("Sorry No Data");
                return;
            }
            // The adapter takes the three lists directly, so their positions line up row by row.
            VideoAllAdapter adapter = new VideoAllAdapter(Video_list.this,Video_list.this.video_id,Video_list.this.id,Video_list.this.video_title);
            Video_list.this.recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.MyViewHolder> {
        private List<String> verticalList;

        public VerticalAdapter(List<String> verticalList) {
            this.verticalList = verticalList;
        }

        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video, parent, false));
        }

        /**
         * One row per string, bound into txtView; taps on it do nothing.
         */
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.txtView.setText(this.verticalList.get(position));
            holder.txtView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                }
            });
        }

        public int getItemCount() {
            return this.verticalList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txtView;

            public MyViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * toString returns the title, so any view that renders this object through toString shows the
     * title.
     */
    public static class YouTubeVideo {
        public String id;
        public String title;

        public YouTubeVideo(String id, String subject) {
            this.id = id;
            this.title = subject;
        }

        public String toString() {
            return this.title;
        }
    }
}

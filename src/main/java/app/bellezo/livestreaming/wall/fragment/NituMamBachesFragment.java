/*
 * Lists a course's batches in a RecyclerView. The list is fetched with Retrofit and filtered by
 * tag ids that are read from the local Room database on a background thread. A toggle switches the
 * request between the live ("1") and VOD ("2") lists, and each successful response builds a new
 * NituMDetailAdpter. Tapping a batch either starts a live player, with the live id passed only
 * through the "sq_user" preferences, or fetches the batch timetable with Volley and shows it in a
 * dialog. callApiAddToCart posts a cart item and keeps a notification count in the same
 * preferences.
 */
package app.bellezo.livestreaming.wall.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.bellezo.livestreaming.ConnectivityReceiver;
import app.bellezo.livestreaming.PlayVideoLive;
import app.bellezo.livestreaming.PlayVideoLiveYoutube;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.databinding.WallfeaturedActivityBinding;
import app.bellezo.livestreaming.interfaces.AddToCartInterface;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.NituMVideoModel;
import app.bellezo.livestreaming.roomdb.AppDatabase;
import app.bellezo.livestreaming.roomdb.AppExecutors;
import app.bellezo.livestreaming.roomdb.Entity.TAGEntity;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.wall.adapter.NituMDetailAdpter;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NituMamBachesFragment extends Fragment implements IConstants, View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {

    private static final String KEY_LAUNCH_TIMES = "rta_launch_times";
    /**
     * These fields are filled once in onCreateView from the "sq_user" preferences and the fragment
     * arguments. The batch request uses only connection_key, suid and course_id.
     */
    String suid, sub_batch_id, scroll_to_batch, connection_key, batch_name, course_id, batch_id, course_name;
    public int check = 0;
    WallfeaturedActivityBinding binding;
    /**
     * One shared dialog instance. Each showProgress call is paired with a hideProgress on every
     * response and failure path below.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    List<String> spinnername = new ArrayList<String>();

    List<String> spinnerstatus = new ArrayList<String>();
    List<String> spinner_id = new ArrayList<String>();
    ArrayList spinner_categoryList, spinnerlist;
    private AppDatabase mDb;
    /**
     * Holds the most recent timetable request; each tap that reaches the timetable branch replaces
     * it.
     */
    StringRequest request = null;
    String result = "";
    /**
     * Starts as "0" and is replaced only when gettags finds checked tags. Each request sends
     * whatever value the field holds when it is made.
     */
    String tag_ids = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = WallfeaturedActivityBinding.inflate(getLayoutInflater(), container, false);
        // mDb must be set before gettags, because the background task reads it.
        mDb = AppDatabase.getInstance(getContext());
        // Resets the stored "positionsubject" to 0 each time the view is created. commit() writes
        // synchronously.
        SharedPreferences.Editor editor3 = getContext().getSharedPreferences("categry", Context.MODE_PRIVATE).edit();
        editor3.putInt("positionsubject", 0);
        editor3.commit();

        // Returns at once; the tag query finishes on the disk I/O executor at some later time.
        gettags();

        SharedPreferences prefs_user = getContext().getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        // These are null if the keys are missing and are sent to the API unchanged.
        suid = prefs_user.getString("uid", null);
        connection_key = prefs_user.getString("connection_key", null);
        // Arguments must have been set, because getArguments() is dereferenced directly.
        batch_id = getArguments().getString("batch_id");
        course_id = getArguments().getString("course_id");
        batch_name = getArguments().getString("batch_name");
        course_name = getArguments().getString("course_name");
        sub_batch_id = getArguments().getString("sub_batch_id");
        scroll_to_batch = getArguments().getString("scroll_to_batch");

        // The first load requests the live list ("1"), which matches the toggle's unchecked "Live"
        // state. When there is no connection or the server check fails, a toast is shown and no
        // list is requested.
        if (CommonCode.isConnected(getContext())) {
            if (CommonCode.isserverResponding()) {
                getNituMBatches("1");
            } else {
                ShowMessage(getString(R.string.server_failed));
            }
        } else {
            ShowMessage(getString(R.string.connection_failed));
        }


        // Every toggle change starts a new fetch. The list and title change when that fetch
        // succeeds.
        binding.listToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // The toggle is enabled
                    if (isChecked) {
                        Log.d("You are :", "Checked");
                        // The label changes at once, while the list keeps showing the previous
                        // results until the new request returns.
                        binding.listToggle.setText("VOD");
                        getNituMBatches("2");
                    } else {
                        // The toggle is disabled
                        getNituMBatches("1");
                        binding.listToggle.setText("Live");
                        Log.d("You are :", " Not Checked");

                    }
                }
        );

        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Builds tag_ids from every tag whose checked column is "1". If there are none, the result is
     * only logged and tag_ids keeps its earlier value.
     */
    private void gettags() {
        AppExecutors.getInstance().diskIO().execute(() -> {

            List<TAGEntity> returnData = mDb.tagDao().loadTagsByChecked("1");
            if (returnData.size() < 1) {
                CommonCode.showLog("GroupModel-->", "" + new Gson().toJson(returnData));
            } else {

                ArrayList tag_id_list = new ArrayList();

                for (int i = 0; i < returnData.size(); i++) {
                    try {

                        // Each entry sits in its own try block, so an entry that throws is skipped
                        // and the remaining ids are still collected.
                        tag_id_list.add(returnData.get(i).getTagId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Example: ids 3, 7 and 12 give "[3, 7, 12]", then "[3_ 7_ 12]", then "[3_7_12]",
                // and the substring below strips the brackets to give "3_7_12".
                tag_ids = tag_id_list.toString();
                tag_ids = tag_ids.replaceAll(",", "_");
                tag_ids = tag_ids.replaceAll(" ", "");

                // The guard keeps substring valid for strings shorter than the two brackets.
                if (tag_ids.length() > 1) {
                    tag_ids = tag_ids.substring(1, tag_ids.length() - 1);
                }

                CommonCode.showLog("tag_ids-->", " " + tag_ids);

            }
        });
    }

    /**
     * Sends the key, user, course, tag_ids, a fixed "0" and the live flag. On Android, Retrofit
     * delivers the callbacks on the main thread, so they can update views directly.
     */
    public void getNituMBatches(String live) { //这个live是在选择选项后改变live和vod状态传进去的。

        progress_data.showProgress(getContext(), getContext().getString(R.string.loading_data), false);

        Call<ArrayList<NituMVideoModel>> call = ApiUtils.getAPIService().get_neetu_data_tag(connection_key, suid, course_id, tag_ids, "0", live);
        call.enqueue(new Callback<ArrayList<NituMVideoModel>>() {
            @Override
            public void onResponse(Call<ArrayList<NituMVideoModel>> call, Response<ArrayList<NituMVideoModel>> response) {

                CommonCode.showLog("NituMVideoModel", "==" + response);

                // An error status or a null body only hides the progress dialog and leaves the
                // current list and title unchanged.
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        ArrayList<NituMVideoModel> data = response.body();

                        // An empty result empties the list and shows a count of 0, so the other
                        // toggle's batches don't stay on screen.
                        if (data.size() < 1) {
                            data.clear();
                            addAdapter(data);
                            progress_data.hideProgress();
                            binding.title.setText("Neetu Ma'am Batches(" + data.size() + ")");
                        } else {

                            addAdapter(data);
                            progress_data.hideProgress();
                            // The title shows the batch count; for example, 12 batches give "Neetu
                            // Ma'am Batches(12)".
                            binding.title.setText("Neetu Ma'am Batches(" + data.size() + ")");
                        }

                    } else {
                        progress_data.hideProgress();
                    }
                } else {
                    progress_data.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<NituMVideoModel>> call, Throwable t) {
                // Only network I/O failures show a toast; other failures just close the progress
                // dialog.
                if (t instanceof IOException) {
                    CommonCode.showToast(getActivity(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT);
                }
                progress_data.hideProgress();
            }
        });
    }

    /**
     * Each call builds a fresh adapter that replaces the previous one, so the list shows exactly
     * the last successful response. The click callback chooses between playing the live session
     * and showing the timetable.
     */
    private void addAdapter(final ArrayList<NituMVideoModel> data) {
        NituMDetailAdpter customAdapter = new NituMDetailAdpter(getContext(), data, new AddToCartInterface() {
            @Override
            public void gifImageClick(NituMVideoModel packagemodel) {

                // The live path needs a non-empty subscribed batch id and a live flag of "1", and
                // both fields must be non-null. Any other batch goes to the timetable request.
                if (!packagemodel.getSubscribeBatchId().equals("") && packagemodel.getLive().equals("1")) {

                    // A non-blank YouTube id selects PlayVideoLiveYoutube under the key
                    // "youtubevideoidlive". Otherwise PlayVideoLive is used under "videoidlive".
                    // Both store getLiveId(), and neither intent carries extras.
                    if (packagemodel.getVideoYoutubeId().trim().length() > 0) {

                        SharedPreferences.Editor editor3 = getContext().getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                        editor3.putString("youtubevideoidlive", packagemodel.getLiveId());
                        editor3.commit();
                        Intent intent = new Intent(getContext(), PlayVideoLiveYoutube.class);
                        startActivity(intent);
                    } else {
                        SharedPreferences.Editor editor3 = getContext().getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                        editor3.putString("videoidlive", packagemodel.getLiveId());
                        editor3.commit();
                        Intent intent = new Intent(getContext(), PlayVideoLive.class);
                        startActivity(intent);
                    }
                } else {

                    // Reads the key and uid from the preferences again at tap time, instead of
                    // using the fields loaded in onCreateView.
                    SharedPreferences prefs_user = getContext().getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                    String uid = prefs_user.getString("uid", null);
                    String connection_key = prefs_user.getString("connection_key", null);

                    // The path segments are key, uid and batch id, followed by a fixed "/0". For
                    // example, key K, uid 5 and batch 9 give ".../get_timetable_data/K/5/9/0".
                    String url = "https://api.example/android/" + "Dashboard/get_timetable_data/" + connection_key + "/" + uid + "/" + packagemodel.getBatchId() + "/0";
                    System.out.println("URL = " + url);

                    CommonCode.showLog("url", "" + url);
                    // This Volley StringRequest constructor issues a GET. Its listeners run on the
                    // main thread.
                    request = new StringRequest(url, new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            // A "conn_error" body shows the logged-in message and opens the Logout
                            // screen.
                            if (response.trim().equals("conn_error")) {

                                CommonCode.show_toast_error(getContext(), getString(R.string.logged_in));
                                Intent intent = new Intent(getContext(), app.bellezo.livestreaming.user.Logout.class);
                                startActivity(intent);
                            } else if ((response.trim()).length() == 16) {

                                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                final AlertDialog dialogInstance = builder.create();
                                LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                // The root is null, so the dialog view is inflated without parent
                                // layout params; the builder takes over the view.
                                View promptView = layoutInflater.inflate(R.layout.layout_timetable_dialog, null);
                                builder.setView(promptView);

                                final LinearLayout layout1 = (LinearLayout) promptView.findViewById(R.id.rl);
                                String[] array = new String[]{"Timetable coming soon"};

                                final TextView[] myTextViews = new TextView[50]; // create an empty array;
                                myTextViews[0] = new TextView(getContext());

                                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                lparams.topMargin = 0;

                                myTextViews[0].setBackgroundColor(getResources().getColor(R.color.colorAccent));
                                myTextViews[0].setLayoutParams(lparams);
                                myTextViews[0].setTextColor(getResources().getColor(R.color.colorPrimary));
                                myTextViews[0].setText(Html.fromHtml("<strong>" + array[0] + "</strong>"));
                                myTextViews[0].setTextSize(10);
                                myTextViews[0].setPadding(20, 50, 20, 50);
                                layout1.addView(myTextViews[0]);
                                // AlertDialog buttons close their dialog by default, so pressing
                                // Close closes the dialog shown by builder.show().
                                builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialogInstance.dismiss();
                                    }
                                });

                                builder.show();
                            } else {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                final AlertDialog dialogInstance = builder.create();
                                LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View promptView = layoutInflater.inflate(R.layout.layout_timetable_dialog, null);
                                builder.setView(promptView);

                                final LinearLayout layout1 = (LinearLayout) promptView.findViewById(R.id.rl);

                                try {
                                    // Expects a "TimeTable" array of objects that each have "day"
                                    // and "description". A JSONException stops the loop, but any
                                    // rows already added stay and the dialog is still shown.
                                    JSONObject mainObject1 = new JSONObject(response);
                                    JSONArray main_array1 = mainObject1.getJSONArray("TimeTable");

                                    // This array holds one view per timetable entry.
                                    final TextView[] myTextViews = new TextView[main_array1.length()]; // create an empty array;

                                    for (int i = 0; i < main_array1.length(); i++) {
                                        JSONObject object1 = main_array1.getJSONObject(i);
                                        myTextViews[i] = new TextView(getContext());

                                        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                        // Even indexes, including 0, use the accent colour and odd
                                        // indexes use grey. For example, three entries are
                                        // coloured accent, grey, accent.
                                        if (i == 0) {
                                            myTextViews[i].setBackgroundColor(getResources().getColor(R.color.colorAccent));
                                        } else if (i % 2 == 0) {
                                            myTextViews[i].setBackgroundColor(getResources().getColor(R.color.colorAccent));
                                        } else {
                                            myTextViews[i].setBackgroundColor(getResources().getColor(R.color.colorGrey));
                                        }
                                        myTextViews[i].setLayoutParams(lparams);

                                        myTextViews[i].setTextColor(getResources().getColor(R.color.colorPrimary));
                                        // Each row shows the day and the description on separate
                                        // lines, in bold, through Html.fromHtml.
                                        myTextViews[i].setText(Html.fromHtml("<strong>" + object1.getString("day") + "<br>" + object1.getString("description") + "</strong>"));
                                        myTextViews[i].setTextSize(10);
                                        myTextViews[i].setPadding(20, 50, 20, 50);
                                        layout1.addView(myTextViews[i]);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialogInstance.dismiss();
                                    }
                                });

                                builder.show();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Any Volley error, including a timeout or an error status, shows the
                            // same connection message.
                            CommonCode.show_toast_error(getContext(), "Poor internet connection");
                        }
                    });
                    // A new request queue is created for each timetable tap.
                    RequestQueue requestQueue = Volley.newRequestQueue(getContext());
                    requestQueue.add(request);
                }
            }
        });
        // The list needs no adapter swap animation; setting the adapter last makes the new rows
        // replace the old ones.
        binding.wallFeaturedList.setItemAnimator(new DefaultItemAnimator());
        binding.wallFeaturedList.invalidate();
        binding.wallFeaturedList.setAdapter(customAdapter);
    }


    //------Add To Cart Start-------
    private void callApiAddToCart(String connectionKey, String userId, String courseId, final int notif_count) {
        progress_data.showProgress(getContext(), getContext().getString(R.string.changing_prf), false);

        Call<ResponseBody> call = ApiUtils.getAPIService().set_cart_item(connectionKey, userId, courseId, "0");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                CommonCode.showLog("response", "" + response);
                if (response.isSuccessful()) {
                    try {
                        // Reading the body can throw IOException. The exception is only printed,
                        // and the progress dialog is still hidden after the catch.
                        String result_server = response.body().string().trim();

                        if (result_server.equals("conn_error")) {
                            CommonCode.show_toast_error(getContext(), getContext().getString(R.string.logged_in));
                            Intent intent = new Intent(getContext(), Logout.class);
                            // Starting the activity through getContext() here uses the same
                            // new-task flag as the adapter.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        } else if (result_server.trim().equals("already_added")) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                            alert.setTitle("Already Added");
                            alert.setMessage("This batch is already added in your cart.");
                            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            alert.show();
                        } else {
                            SharedPreferences.Editor editor = getContext().getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                            editor.putInt("notif_count", notif_count + 1);
                            editor.commit();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    progress_data.hideProgress();
                } else {
                    progress_data.hideProgress();
                    Toast.makeText(getContext(), "Server response error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The progress dialog is hidden first, so it closes whichever branch below shows a
                // toast.
                progress_data.hideProgress();
                CommonCode.showLog("failure", "" + t.getMessage());
                if (t instanceof IOException) {
                    CommonCode.showToast(getActivity(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT);
                } else {
                    // Any throwable that is not an I/O error ends here, with result appended to
                    // the message text.
                    Toast.makeText(getContext(), "Internal Server error" + result, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends server and connection messages through the shared error-toast helper.
     */
    public void ShowMessage(String msg) {
        CommonCode.show_toast_error(getContext(), msg);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
    }


}

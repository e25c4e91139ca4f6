/*
 * Loads and shows the video batches of one course for the signed-in user, using session values
 * from the "sq_user" preferences and the batch and course ids from the fragment arguments. Each
 * load goes through getNituMBatches, which sends a live flag ("1" for Live, "2" for VOD), a limit
 * ("100" normally, "0" when previous mode is on) and the current tag_ids to the Retrofit API, then
 * builds a fresh list adapter from the reply. The fields liveClicked, prevoiousChecked and tag_ids
 * are shared by the mode toggle, the Live and VOD buttons, the previous toggle, its dialog and the
 * tag strip, and every reload reads them. Tapping a batch either opens a live player, passing the
 * id through preferences, or fetches a timetable with Volley and shows it in a dialog. Because
 * replies can arrive after the view is gone, every callback checks isAdded and the context before
 * touching views.
 */
package app.bellezo.livestreaming.batches.neetu;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import app.bellezo.livestreaming.PlayVideoLive;
import app.bellezo.livestreaming.PlayVideoLiveYoutube;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.databinding.FragmentBatchesBinding;
import app.bellezo.livestreaming.interfaces.AddToCartInterface;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.interfaces.TagClickInterfaceHome;
import app.bellezo.livestreaming.model.NituMVideoModel;
import app.bellezo.livestreaming.roomdb.AppDatabase;
import app.bellezo.livestreaming.roomdb.AppExecutors;
import app.bellezo.livestreaming.roomdb.Entity.TAGEntity;
import app.bellezo.livestreaming.tags.TagAdapter;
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
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in instance fields that the listeners and network callbacks read and write on
 * the main thread; binding is set in onCreateView and cleared in onDestroyView.
 */
public class NituMamBachesFragment extends Fragment implements IConstants {


    public int check = 0;


    private static final String KEY_LAUNCH_TIMES = "rta_launch_times";
    /**
     * Replaced on the disk executor by data_load with every stored tag, then passed to the tag
     * strip adapter on the UI thread.
     */
    List<TAGEntity> tagList = new ArrayList<>();
    private AppDatabase mDb;
    NituMDetailAdpter nituMamBachAdapter;

    FragmentBatchesBinding binding;

    /**
     * One shared progress dialog; getNituMBatches shows it and each reply path, onDestroyView and
     * onDestroy hide it.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    /**
     * suid and connection_key come from the "sq_user" preferences; the rest come from the fragment
     * arguments, and batch_id selects the row that scrollToSelectedBatch scrolls to.
     */
    String suid, connection_key, batch_id, sub_batch_id, course_id, batch_name, course_name, scroll_to_batch;
    /**
     * Holds the most recent timetable request built by fetchTimetableData.
     */
    StringRequest request = null;
    String result = "";
    /**
     * Replaced by each successful, non-null reply; scrollToSelectedBatch searches this list for
     * the batch to scroll to.
     */
    ArrayList<NituMVideoModel> nituMVideoModels;
    /**
     * Tag filter sent with every batch request; it stays "0" until a tag is tapped in the tag
     * strip, which replaces it with that tag's id.
     */
    String tag_ids = "0";
    /**
     * true selects live flag "1" and false selects "2"; tag taps, the previous-mode dialog and
     * leaving previous mode all reload with the flag this field picks.
     */
    boolean liveClicked = true;
    /**
     * Set by the loadPrevious toggle; when true, flipping the mode toggle requests limit "0"
     * instead of "100".
     */
    boolean prevoiousChecked = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The binding is inflated before the context check so that a view can be returned in
        // either case.
        binding = FragmentBatchesBinding.inflate(getLayoutInflater(), container, false);

        // Without a context the bare layout is returned, with no listeners attached and nothing
        // loaded.
        if (getContext() == null) {
            return binding.getRoot();
        }

        mDb = AppDatabase.getInstance(getContext());
        // Each time the view is created, "positionsubject" in the "categry" preferences is reset
        // to 0.
        SharedPreferences.Editor editor = getContext().getSharedPreferences("categry", 0).edit();
        editor.putInt("positionsubject", 0);
        editor.apply();

        // Missing uid or connection_key here, or a missing course_id argument, skips all loading
        // and listener setup and shows only a login toast.
        SharedPreferences prefs = getContext().getSharedPreferences("sq_user", 0);
        suid = prefs.getString("uid", null);
        connection_key = prefs.getString("connection_key", null);

        Bundle args = getArguments();
        if (args != null) {
            batch_id = args.getString("batch_id");
            course_id = args.getString("course_id");
            batch_name = args.getString("batch_name");
            course_name = args.getString("course_name");
            sub_batch_id = args.getString("sub_batch_id");
            scroll_to_batch = args.getString("scroll_to_batch");
        }

        if (suid != null && connection_key != null && course_id != null) {

            // data_load runs in the background and the first batch request below does not wait for
            // it, so that request goes out with tag_ids "0".
            data_load();

            // The device connection is checked first and then the server; only if both checks pass
            // does the first load run, in Live mode with limit "100". Otherwise an error toast is
            // shown and the list stays empty until the user acts.
            if (CommonCode.isConnected(getContext())) {

                if (CommonCode.isserverResponding()) {

                    getNituMBatches("1", "100");

                } else {

                    ShowMessage(getString(R.string.server_failed));


                }
            } else {

                ShowMessage(getString(R.string.connection_failed));


            }

            // Checked means VOD ("2") and unchecked means Live ("1"); prevoiousChecked picks limit
            // "0" over "100". For example, with previous mode on, checking the switch calls
            // getNituMBatches("2", "0"), sets the label to "VOD" and sets liveClicked to false.
            binding.allBatchesToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {

                    if(prevoiousChecked){
                        Log.d("NeetuM vod :", "Checked and prevoiousChecked");
                        binding.allBatchesToggle.setText("VOD");

                        getNituMBatches("2", "0");
                        liveClicked =false;
                    }else {
                        Log.d("NeetuM vod :", "Checked and prevoiousChecked not");
                        binding.allBatchesToggle.setText("VOD");
                        getNituMBatches("2", "100");
                        liveClicked =false;

                    }



                } else {
                    // The toggle is disabled
                    if(prevoiousChecked){
                        getNituMBatches("1", "0");
                        binding.allBatchesToggle.setText("Live");
                        liveClicked =true;

                        Log.d("NeetuM live :", " Not Checked prevoiousChecked ");
                    }else {
                        getNituMBatches("1", "100");
                        binding.allBatchesToggle.setText("Live");
                        liveClicked =true;

                        Log.d("NeetuM live :", " Not Checked prevoiousChecked not");

                    }






                }
            });

            // The Live button repeats the toggle's unchecked branch and also restyles both
            // buttons. It changes only the toggle's label, not its checked state.
            binding.live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.vod.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonbgdark));
                    binding.live.setBackgroundDrawable(getResources().getDrawable(R.drawable.purblebg));
                    binding.live.setTextColor(getResources().getColor(R.color.white));
                    binding.vod.setTextColor(getResources().getColor(R.color.color_light));
                    // These buttons restyle themselves and reload with limit "100". They set
                    // liveClicked but do not change prevoiousChecked.
                    getNituMBatches("1", "100");
                    liveClicked = true;
                    binding.allBatchesToggle.setText("Live");
                    Log.d("You are :", " Not Checked");
                }
            });

            // The VOD button repeats the toggle's checked branch with limit "100" and gives the
            // purple background to itself and the dark one to Live.
            binding.vod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    binding.live.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonbgdark));
                    binding.vod.setBackgroundDrawable(getResources().getDrawable(R.drawable.purblebg));
                    binding.vod.setTextColor(getResources().getColor(R.color.white));
                    binding.live.setTextColor(getResources().getColor(R.color.color_light));
                    Log.d("You are :", "Checked");
                    binding.allBatchesToggle.setText("VOD");
                    getNituMBatches("2", "100");
                    liveClicked = false;


                }
            });


            // Set the CheckedChangeListener on loadPrevious
            binding.loadPrevious.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The listener can fire while the fragment is detaching; the styling below
                    // needs requireContext, which would throw without a context.
                    if (!isAdded() || getContext() == null) {
                        return;
                    }
                    if (isChecked) {
                        // The toggle is enabled
                        openInfoDialogPreviousDIalog(liveClicked);
                        prevoiousChecked = true;

                        binding.loadPrevious.setBackgroundDrawable(ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.purblebg, getContext().getTheme()));
                        binding.loadPrevious.setTextColor(getResources().getColor(R.color.white));
                        CommonCode.showLog("Neetum ", "prevoiousChecked " + prevoiousChecked);

                    } else {
                        // The toggle is disabled
                        prevoiousChecked = false;
                        CommonCode.showLog("Neetum ", "prevoiousChecked " + prevoiousChecked);
                        // Unchecking restores the bordered look before the reload shown below.
                        binding.loadPrevious.setBackgroundDrawable(ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.border_viewall, getContext().getTheme()));
                        binding.loadPrevious.setTextColor(getResources().getColor(R.color.colorPrimary));
                            // Leaving previous mode reloads the current mode with limit "100".
                            getNituMBatches(liveClicked ? "1" : "2", "100");


                    }
                }
            });




            // Typing filters whatever adapter the last successful load created; before any load
            // has succeeded, the text is ignored.
            binding.editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1,
                                              int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                    if (nituMamBachAdapter != null) {
                        nituMamBachAdapter.getFilter().filter(cs);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });


        } else {

            // This branch is reached when a session value or course_id is missing, so no listeners
            // are attached and no data is requested.
            CommonCode.show_toast_error(getContext(), "Session data missing. Please login again.");

        }
        return binding.getRoot();
    }

    /**
     * The parameter shadows the field, so OK reloads with the mode that was current when the
     * dialog opened, even if the mode changes while the dialog is showing. The dialog has no title
     * bar, a transparent background, full width and wrapped height, and is centred.
     */
    private void openInfoDialogPreviousDIalog(boolean liveClicked) {
        if (!isAdded() || getContext() == null) {
            return;
        }

        try {
            final Dialog dialog = new Dialog(requireActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            dialog.getWindow().getDecorView()
                    .setBackgroundResource(android.R.color.transparent);

            // Setting dialogview
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Starts from the window's own attributes and changes only width, height and gravity;
            // these attributes are applied after dialog.show().
            lp.copyFrom(dialog.getWindow().getAttributes());


            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialog.setCancelable(true);
            lp.gravity = Gravity.CENTER;

            dialog.setContentView(R.layout.dialog_batches_info);

            LinearLayout cancel =  dialog.findViewById(R.id.cancel);
            AppCompatButton ok = dialog.findViewById(R.id.ok);
            TextView view = dialog.findViewById(R.id.title);


            // Cancel only dismisses the dialog; prevoiousChecked stays true and the toggle stays
            // checked.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });
            // OK dismisses the dialog and reloads the current mode with limit "0", for example
            // getNituMBatches("2", "0") when the dialog opened in VOD.
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                    if(liveClicked) {
                        getNituMBatches("1", "0");
                    } else {
                        getNituMBatches("2", "0");
                    }

                }
            });

            // Checked again right before show, because a window cannot be shown for an activity
            // that is finishing or gone.
            if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            dialog.show();
            dialog.getWindow().setAttributes(lp);
        } catch (Exception e) {
            CommonCode.showLog("ContentValues", "Error showing dialog: " + e.getMessage());
        }
    }


    /**
     * Reads the tags marked checked ("1") from Room on the disk executor. If there are any, it
     * joins their ids into tag_ids. Example: ids 3 and 7 give toString "[3, 7]", then "[3_ 7]",
     * then "[3_7]", and the brackets are stripped to leave "3_7". tag_ids is written from the
     * background thread.
     */
    private void gettags() {
        AppExecutors.getInstance().diskIO().execute(() -> {
            List<TAGEntity> checkedTags = mDb.tagDao().loadTagsByChecked("1");
            // With no checked tags, the empty list is only logged and tag_ids keeps its value.
            if (checkedTags.size() < 1) {
                Gson gson = new Gson();
                String json = gson.toJson(checkedTags);
                CommonCode.showLog("GroupModel-->", "" + json);
            } else {
                ArrayList<String> checkedTagIds = new ArrayList<>();
                for (int i = 0; i < checkedTags.size(); i++) {
                    try {
                        String tagId = checkedTags.get(i).getTagId();
                        checkedTagIds.add(tagId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                tag_ids = checkedTagIds.toString();
                tag_ids = tag_ids.replaceAll(",", "_");
                tag_ids = tag_ids.replaceAll(" ", "");
                // The joined string always starts with "[" and ends with "]", so these two
                // characters are cut off.
                if(tag_ids.length()>1) {
                    tag_ids = tag_ids.substring(1, tag_ids.length() - 1);
                }
                CommonCode.showLog("tag_ids-->", " " + tag_ids);


            }

        });
    }


    /**
     * live is "1" or "2" and limit is "100" or "0"; connection_key, suid, course_id and the
     * current tag_ids are sent with them. Earlier calls are not cancelled, so the list shows
     * whichever reply arrives last. The progress dialog cannot be cancelled and is hidden on every
     * reply path.
     */
    public void getNituMBatches(String live, String limit) {
        if (!isAdded() || getContext() == null) {
            return;
        }

        CommonCode.showLog("NeetuMa ", "tagId " + tag_ids + " limit " + limit + " live " + live);
        progress_data.showProgress(getContext(), getContext().getString(R.string.loading_data), false);
        APIService mInternalAPIService = ApiUtils.getAPIService();
        Call<ArrayList<NituMVideoModel>> call = mInternalAPIService.get_neetu_data_tag(connection_key, suid, course_id, tag_ids, limit, live);
        call.enqueue(new Callback<ArrayList<NituMVideoModel>>() {

            @Override
            public void onResponse(Call<ArrayList<NituMVideoModel>> call, Response<ArrayList<NituMVideoModel>> response) {
                // binding is also checked because onDestroyView sets it to null while the fragment
                // can still count as added.
                if (!isAdded() || getContext() == null || binding == null) {
                    return;
                }

                CommonCode.showLog("NituMVideoModel", "==" + response);
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        nituMVideoModels = response.body();
                        // An empty list shows the no-records view and hides the list. The previous
                        // adapter stays attached, only hidden.
                        if (nituMVideoModels.size() < 1) {

                            nituMVideoModels.clear();

                            progress_data.hideProgress();
                            binding.norecodvisibility.setVisibility(View.VISIBLE);
                            binding.wallFeaturedList.setVisibility(View.GONE);
                        } else {

                            // A non-empty reply swaps the views back, which also undoes the hiding
                            // done by a tag tap.
                            binding.norecodvisibility.setVisibility(View.GONE);
                            binding.wallFeaturedList.setVisibility(View.VISIBLE);
                            CommonCode.showLog("NeetuMa", "nituMVideoModels " + new Gson().toJson(nituMVideoModels));
                            CommonCode.showLog("NeetuMa", "nituMVideoModels " + nituMVideoModels.size());
                            // A new adapter is built for each reply instead of updating the old
                            // one.
                            addAdapter(nituMVideoModels);
                            progress_data.hideProgress();
                        }

                    } else {

                        // A null body or an unsuccessful status only hides the progress dialog,
                        // and the list keeps whatever it showed before.
                        progress_data.hideProgress();
                    }
                } else {

                    progress_data.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<NituMVideoModel>> call, Throwable t) {
                if (!isAdded() || getContext() == null) {
                    return;
                }

                // Only IOException, which Retrofit reports for network failures, gets a toast; any
                // other Throwable just hides the progress dialog.
                if (t instanceof IOException) {
                    CommonCode.showToast(getActivity(), "Internet connection error :( Please retry", 0);
                }

                progress_data.hideProgress();
            }
        });
    }

    /**
     * Each call makes a new adapter over the given list, sends its item taps to handleBatchClick,
     * and then scrolls to the batch from the arguments if it is in the list.
     */
    private void addAdapter(ArrayList<NituMVideoModel> nituMVideoModels) {
        if (!isAdded() || getContext() == null) {
            return;
        }

        CommonCode.showLog("NeetuMa", "nituMVideoModels Adap " + new Gson().toJson(nituMVideoModels));
        nituMamBachAdapter = new NituMDetailAdpter(getContext(), nituMVideoModels, new AddToCartInterface() {

            @Override
            public void gifImageClick(NituMVideoModel cart_packageData) {
                handleBatchClick(cart_packageData);
            }
        });
        binding.wallFeaturedList.setAdapter(nituMamBachAdapter);
        scrollToSelectedBatch();
    }

    /**
     * Handle batch click - either play live video or show timetable
     */
    private void handleBatchClick(NituMVideoModel cart_packageData) {
        if (!isAdded() || getContext() == null) {
            return;
        }

        if (cart_packageData == null) {
            CommonCode.show_toast_error(getContext(), "Invalid batch data");
            return;
        }

        // The batch id from the tapped item is used in the timetable URL, so it is checked
        // together with the session values.
        String batchId = cart_packageData.getBatchId();

        // Validate required parameters
        if (connection_key == null || suid == null || batchId == null) {
            // The log shows only whether connection_key is set, while suid and batchId are printed
            // as they are.
            Log.w("ContentValues", "Missing parameter when building timetable URL app_url=https://web.lessons.example/android/"
                    + " connection_key=" + (connection_key != null ? "set" : "null")
                    + " suid=" + suid
                    + " batchId=" + batchId);
            CommonCode.show_toast_error(getContext(), "Unable to fetch timetable. Missing required data.");
            return;
        }

        // Check if user can access live video
        if (cart_packageData.getUser_subscribe_batch().intValue() != 0 &&
                "1".equals(cart_packageData.getLive())) {
            // User has access and video is live - play it
            handleLiveVideo(cart_packageData);
        } else {
            // User doesn't have access or video is not live - show timetable
            String url = buildTimetableUrl(connection_key, suid, batchId);
            // Given the checks above, null here can only come from an exception while the URL is
            // built.
            if (url == null) {
                CommonCode.show_toast_error(getContext(), "Unable to build timetable URL");
                return;
            }
            CommonCode.showLog("url", url);
            // The timetable is fetched with Volley, separately from the Retrofit batch list.
            fetchTimetableData(url);
        }
    }

    /**
     * Handle live video playback
     */
    private void handleLiveVideo(NituMVideoModel cart_packageData) {
        if (!isAdded() || getContext() == null) {
            return;
        }

        // A non-blank YouTube id chooses the YouTube player; the live id is what gets passed in
        // either case.
        String videoYoutubeId = cart_packageData.getVideoYoutubeId();
        String liveId = cart_packageData.getLiveId();

        // Without a live id neither player is started.
        if (liveId == null || liveId.isEmpty()) {
            CommonCode.show_toast_error(getContext(), "Live ID not available");
            return;
        }

        try {
            SharedPreferences.Editor editor = getContext().getSharedPreferences("sq_user", 0).edit();

            // Players are started with no extras; the live id is passed only through the "sq_user"
            // preferences, under "youtubevideoidlive" or "videoidlive". apply() updates the
            // in-memory values at once, before startActivity runs.
            if (videoYoutubeId != null && videoYoutubeId.trim().length() > 0) {
                editor.putString("youtubevideoidlive", liveId);
                editor.apply();
                Intent intent_latest = new Intent(getContext(), PlayVideoLiveYoutube.class);
                startActivity(intent_latest);
            } else {
                editor.putString("videoidlive", liveId);
                editor.apply();
                Intent intent_latest = new Intent(getContext(), PlayVideoLive.class);
                startActivity(intent_latest);
            }
        } catch (Exception e) {
            // A failure to start the player is logged and also shown as a toast.
            CommonCode.showLog("ContentValues", "Error launching video player: " + e.getMessage());
            CommonCode.show_toast_error(getContext(), "Unable to play video");
        }
    }

    /**
     * Build timetable URL with validation
     */
    private String buildTimetableUrl(String connectionKey, String userId, String batchId) {
        // Nulls return null instead of putting the word "null" into the path.
        if (connectionKey == null || userId == null || batchId == null) {
            return null;
        }

        try {
            StringBuilder urlBuilder = new StringBuilder();
            // The result is the base address, then "Dashboard/get_timetable_data/", then the key,
            // user id and batch id, and finally "0". For example, key k1, user u9 and batch b5
            // give ".../Dashboard/get_timetable_data/k1/u9/b5/0".
            urlBuilder.append(ServerUrl.of("https://web.lessons.example/android/"));

            // Ensure proper URL formatting
            if (!ServerUrl.of("https://web.lessons.example/android/").endsWith("/")) {
                // A slash is added only when the value from ServerUrl.of does not already end with
                // one, so the path joins with exactly one slash.
                urlBuilder.append("/");
            }

            urlBuilder.append("Dashboard/get_timetable_data/")
                    .append(connectionKey).append("/")
                    .append(userId).append("/")
                    .append(batchId).append("/0");

            return urlBuilder.toString();
        } catch (Exception e) {
            CommonCode.showLog("ContentValues", "Error building URL: " + e.getMessage());
            return null;
        }
    }

    /**
     * Fetch timetable data from API
     */
    private void fetchTimetableData(String url) {
        if (!isAdded() || getContext() == null) {
            return;
        }

        // A StringRequest built from a URL alone is a GET; both listeners run on the main thread.
        request = new StringRequest(url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (!isAdded() || getContext() == null) {
                    return;
                }

                // A null or blank body ends with a toast, and no dialog is shown.
                if (response == null || response.trim().isEmpty()) {
                    CommonCode.show_toast_error(getContext(), "Empty response from server");
                    return;
                }

                // The trimmed reply is matched in order: "conn_error" opens Logout, a reply of
                // exactly 16 characters shows the no-timetable dialog, and anything else is parsed
                // as timetable JSON.
                if (response.trim().equals("conn_error")) {
                    // Session expired - redirect to login
                    CommonCode.show_toast_error(getContext(), getString(R.string.logged_in));
                    Intent intent = new Intent(getContext(), Logout.class);
                    startActivity(intent);
                } else if (response.trim().length() == 16) {
                    // No timetable available
                    showNoTimetableDialog();
                } else {
                    // Timetable data available
                    showTimetableDialog(response);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded() || getContext() == null) {
                    return;
                }

                CommonCode.show_toast_error(getContext(), "Poor internet connection");
            }
        });

        try {
            // Each fetch creates a new request queue from the current context; an exception here
            // is only logged and nothing is sent.
            RequestQueue queue = Volley.newRequestQueue(requireContext());
            queue.add(request);
        } catch (Exception e) {
            CommonCode.showLog("ContentValues", "Error creating request queue: " + e.getMessage());
        }
    }

    /**
     * Show dialog when no timetable is available
     */
    private void showNoTimetableDialog() {
        if (!isAdded() || getContext() == null) {
            return;
        }

        try {
            // Uses the timetable layout with one fixed message row, styled the same way as the
            // real timetable rows.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireContext());
            LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater == null) {
                return;
            }
            @SuppressLint("InflateParams") View customLayout = inflater.inflate(R.layout.layout_timetable_dialog, null);
            alertDialog.setView(customLayout);

            LinearLayout rl = customLayout.findViewById(R.id.rl);
            String[] messages = new String[]{"Timetable coming soon"};
            TextView[] tv = new TextView[messages.length];

            // With one message the loop runs once: i = 0 gives a top margin of 0 and the accent
            // background.
            for (int i = 0; i < messages.length; i++) {
                tv[i] = new TextView(requireContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                params.topMargin = i * 50;

                // Even rows get the accent colour and odd rows get grey.
                if (i == 0 || (i % 2 == 0)) {
                    tv[i].setBackgroundColor(getResources().getColor(R.color.colorAccent));
                } else {
                    tv[i].setBackgroundColor(getResources().getColor(R.color.colorGrey));
                }

                tv[i].setLayoutParams(params);
                tv[i].setTextColor(getResources().getColor(R.color.colorPrimary));
                tv[i].setText(Html.fromHtml("<strong>" + messages[i] + "</strong>"));
                tv[i].setTextSize(10);
                tv[i].setPadding(20, 50, 20, 50);
                rl.addView(tv[i]);
            }

            alertDialog.setNegativeButton("Close", (dialog, which) -> dialog.dismiss());

            // Checked again right before show, so no dialog is shown for an activity that is
            // finishing or gone.
            if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            alertDialog.show();
        } catch (Exception e) {
            CommonCode.showLog("ContentValues", "Error showing no timetable dialog: " + e.getMessage());
        }
    }

    /**
     * Show timetable dialog with data
     */
    private void showTimetableDialog(String response) {
        // Expects a JSON object whose "TimeTable" array holds objects with "day" and
        // "description"; each entry becomes one bold row with the day over the description.
        if (!isAdded() || getContext() == null) {
            return;
        }

        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireContext());
            LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater == null) {
                return;
            }
            @SuppressLint("InflateParams") View customLayout = inflater.inflate(R.layout.layout_timetable_dialog, null);
            alertDialog.setView(customLayout);

            LinearLayout rl = customLayout.findViewById(R.id.rl);

            try {
                JSONObject mainObj = new JSONObject(response);
                // getJSONArray throws JSONException if "TimeTable" is missing or is not an array,
                // which goes to the inner catch.
                JSONArray timetable = mainObj.getJSONArray("TimeTable");

                int n = timetable.length();
                TextView[] tv = new TextView[n];

                for (int i = 0; i < n; i++) {
                    JSONObject entry = timetable.getJSONObject(i);
                    tv[i] = new TextView(requireContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );

                    // Rows alternate colours: row 0 accent, row 1 grey, row 2 accent, and so on.
                    if (i == 0 || (i % 2 == 0)) {
                        tv[i].setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    } else {
                        tv[i].setBackgroundColor(getResources().getColor(R.color.colorGrey));
                    }

                    tv[i].setLayoutParams(params);
                    tv[i].setTextColor(getResources().getColor(R.color.colorPrimary));

                    // Missing keys fall back to empty strings, so a row may show only the day or
                    // only the description.
                    String day = entry.optString("day", "");
                    String description = entry.optString("description", "");
                    tv[i].setText(Html.fromHtml("<strong>" + day + "<br>" + description + "</strong>"));
                    tv[i].setTextSize(10);
                    tv[i].setPadding(20, 50, 20, 50);
                    rl.addView(tv[i]);
                }

            } catch (JSONException e) {
                // A parse error is only logged. The dialog is still shown, with the rows added
                // before the error, or with none.
                CommonCode.showLog("ContentValues", "Error parsing timetable JSON: " + e.getMessage());
                e.printStackTrace();
            }

            alertDialog.setNegativeButton("Close", (dialog, which) -> dialog.dismiss());

            // Checked again right before show, as in showNoTimetableDialog.
            if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            alertDialog.show();
        } catch (Exception e) {
            CommonCode.showLog("ContentValues", "Error showing timetable dialog: " + e.getMessage());
        }
    }

    /**
     * Shows the message as an error toast, and does nothing once the fragment is detached.
     */
    public void ShowMessage(String msg) {
        if (!isAdded() || getContext() == null) {
            return;
        }
        CommonCode.show_toast_error(getContext(), msg);
    }


    /**
     * Loads every stored tag on the disk executor and hands them to setAdapter on the UI thread;
     * with no tags, the tag strip gets no adapter.
     */
    private void data_load() {

        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                tagList = mDb.tagDao().loadAllTags();

                // If the activity is already gone when the database read ends, nothing is posted
                // to the UI thread.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded() || getContext() == null) {
                                return;
                            }
                            if (tagList.size() < 1) {
                                tagList.clear();

                            } else {
                                setAdapter(tagList);

                            }

                        }
                    });
                }
            }

        });
    }

    /**
     * Tapping a tag sets tag_ids to that single tag id, or to "0" if the id is null, ignoring the
     * checked argument. The tap then hides the list and reloads the current mode with limit "100".
     * The list becomes visible again only after a non-empty successful reply.
     */
    private void setAdapter(List<TAGEntity> tags) {
        if (!isAdded() || getContext() == null) {
            return;
        }

        TagAdapter tagAdapter = new TagAdapter(getActivity(), tags, new TagClickInterfaceHome() {
            @Override
            public void OnClick(TAGEntity tagData, String checked) {
                if (tagData == null) {
                    return; // Guard against null tag data
                }

                String tagId = tagData.getTagId();
                tag_ids = tagId != null ? tagId : "0";

                // Hide the list before fetching new data
                binding.wallFeaturedList.setVisibility(View.GONE);

                // Refresh data based on current live/vod selection
                if (liveClicked) {
                    getNituMBatches("1", "100");
                } else {
                    getNituMBatches("2", "100");
                }
            }
        });

        binding.batchTag.setAdapter(tagAdapter);
    }

    /**
     * Runs after every adapter swap, so each reload scrolls back to the batch from the arguments
     * if it is in the new list.
     */
    private void scrollToSelectedBatch() {
        // Check if batch should be scrolled to
        if (batch_id == null || nituMVideoModels == null || nituMVideoModels.isEmpty()) {
            return;
        }

        // Find the batch position
        final AtomicInteger position = new AtomicInteger(-1);
        for (int i = 0; i < nituMVideoModels.size(); i++) {
            NituMVideoModel batch = nituMVideoModels.get(i);
            // The first row whose batch id equals the argument wins; null rows are skipped.
            if (batch != null && batch_id.equals(batch.getBatchId())) {
                position.set(i);
                break;
            }
        }

        // Scroll to batch if found
        if (position.get() != -1) {
            final int finalPosition = position.get();
            // Posting lets the scroll run after the new adapter is attached to the list.
            binding.wallFeaturedList.post(() -> binding.wallFeaturedList.smoothScrollToPosition(finalPosition));
        }
    }

    @Override
    public void onDestroyView() {
        // The toast is cancelled and the progress dialog hidden before binding is cleared;
        // callbacks that arrive later find a null binding or a detached fragment and return early.
        super.onDestroyView();

        // Cancel any pending toast messages
        CommonCode.cancelToast();

        // Hide any active progress dialogs
        if (progress_data != null) {
            progress_data.hideProgress();
        }

        // Clear binding reference
        binding = null;
    }

    @Override
    public void onDestroy() {
        // The progress dialog is hidden again when the fragment itself is destroyed, since a load
        // can still be running after the view is gone.
        super.onDestroy();

        // Hide any active progress dialogs
        if (progress_data != null) {
            progress_data.hideProgress();
        }
    }
}

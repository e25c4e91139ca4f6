/*
 * Binds a list of batch records to cards in a RecyclerView and lets a Filter narrow that same list
 * by batch name or start date. onBindViewHolder fills each card from one WallFeaturedData and
 * reads the user id and connection key from the "sq_user" preferences. It also wires the card's
 * buttons, which write batch details back to those preferences before starting other screens.
 * Mini-batch, cart and timetable requests all go through one lazily created Volley queue, and
 * their listeners update the holder or open dialogs. The Filter rewrites the contents of the
 * caller's list in place and then notifies the adapter.
 */
package app.bellezo.livestreaming.adapter;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.CartWebview;
import app.bellezo.livestreaming.HeaderMenu;
import app.bellezo.livestreaming.PlayVideoLive;
import app.bellezo.livestreaming.PlayVideoLiveYoutube;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.Sub_Batches;
import app.bellezo.livestreaming.content.BatchDetailsActivity;
import app.bellezo.livestreaming.download.PdfViewer;
import app.bellezo.livestreaming.interfaces.BatchClickInterface;
import app.bellezo.livestreaming.interfaces.FeturdAdpterClick;
import app.bellezo.livestreaming.model.WallFeaturedData;
import app.bellezo.livestreaming.model.WallFeaturedSubBatchesData;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.DateTimeConversion;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.wall.activity.ExploreActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Filterable so a search box can call getFilter; every bind and count reads from data,
 * which the filter rewrites, so filtering needs no second list in the adapter.
 */
public class AllBatchesAdapter extends RecyclerView.Adapter<AllBatchesAdapter.CartHolder> implements Filterable {

    /**
     * The caller's own list object, kept without copying; MyFilter.publishResults clears and
     * refills it, so the caller's list changes along with the display.
     */
    private final List<WallFeaturedData> data;
    private final Context context;
    public List<String> id_2;
    /**
     * Rebuilt from the clicked row each time a demo video list is expanded; shared by all rows, so
     * they hold the values of the most recently expanded row.
     */
    List videos_id;
    List videos_title;
    List videos_youtube_id;
    private Date newDate1;
    /**
     * Created on first use by getSubbatchQueue and then reused by every request this adapter
     * sends.
     */
    private RequestQueue subbatchQueue;


    BatchClickInterface batchClickInterface;
    /**
     * Each new request replaces this reference; requests already added to the queue still run and
     * call their own listeners.
     */
    StringRequest request;
    SharedPreferences prefs;
    /**
     * Shown while the timetable loads and hidden in both the success and error listeners of
     * fetchTimetableData.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    FeturdAdpterClick feturdAdpterClick;

    /**
     * Filled with a snapshot of data on the first getFilter call and used by MyFilter as its
     * unfiltered source, so an empty query can restore rows after data has been narrowed.
     */
    List<WallFeaturedData> mFilteredList;
    public MyFilter mFilter;

    /**
     * Position whose demo-video toggle was last clicked; -1 means none yet, so every row binds
     * with its video list collapsed.
     */
    int row_index = -1;


    /**
     * mFilteredList starts empty and is only filled when getFilter is first called.
     */
    public AllBatchesAdapter(Context context,
                             List<WallFeaturedData> ListData, BatchClickInterface batchClickInterface) {
        this.context = context;
        this.data = ListData;
        this.mFilteredList = new ArrayList<>();
        this.batchClickInterface = batchClickInterface;
    }

    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View view = inflate.inflate(R.layout.z_allcourses_list_items, parent, false);
        return new CartHolder(view);

    }

    @Override
    public void onBindViewHolder(final CartHolder holder, final int position) {

        // Each listener created below captures this record and the holder, so clicks act on the
        // batch bound at this time.
        final WallFeaturedData batchData = data.get(position);

        // suid and connection_key are later concatenated into request URLs; String.concat throws
        // NullPointerException if either preference is missing when a URL is built.
        SharedPreferences prefs =
                context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        final String suid = prefs.getString("uid", null);
        prefs.getString("batch_id", null);
        String connection_key = prefs.getString("connection_key", null);

        DateTimeConversion dateTimeConversion = new DateTimeConversion();
        // This day count selects one of the five viewer-count ranges below.
        int days = dateTimeConversion.daysbetweenTwoDates(
                batchData.getBatchStartDate());

        CommonCode.showLog("BatchAdapter 1", "days between batch start date  and current date-->" +
                days);

        CommonCode.showLog("BatchAdapter 1 ", batchData.getNeetu_batch() + " days between batch start date  and current date-->" +
                days);

        // The shown viewer count is random, in a range that depends on how long ago the batch started
        if (batchData.getNeetu_batch().equalsIgnoreCase("1")){

        // The five ranges cover every int (365 and up, 180 to 364, 90 to 179, 32 to 89, 31 and
        // below, including negative values), so every row gets a number. Math.random() is in [0,
        // 1), so (int)(Math.random() * 93) is 0 to 92 and r is 1 to 93; with the flag "1", r is
        // multiplied by 6, giving 6 to 558.
        if (days >= 365 ){

            int r = 1 + (int)(Math.random() * 93);
            int m = r*6;
            Typeface typeface= ResourcesCompat.getFont(context, R.font.robotobold);
            holder.waching.setText(Html.fromHtml("<font color='#006200'>People looking now: </font>"+m));
            holder.waching.setTypeface(typeface);

        }else if(days >= 180 && days < 365 ){

            int r = 95 + (int)(Math.random() * 192);
            int m = r*6;
            Typeface typeface= ResourcesCompat.getFont(context, R.font.robotobold);
            holder.waching.setText(Html.fromHtml("<font color='#006200'>People looking now: </font>"+m));
            holder.waching.setTypeface(typeface);


        } else if(days >= 90 && days <= 179){


            int r = 288 + (int)(Math.random() * 200);
            int m = r*6;
            Typeface typeface= ResourcesCompat.getFont(context, R.font.robotobold);
            holder.waching.setText(Html.fromHtml("<font color='#006200'>People looking now: </font>"+m));
            holder.waching.setTypeface(typeface);


        } else if(days >= 32 && days <= 89){

            int r = 489 + (int)(Math.random() * 153);
            int m = r*6;
            Typeface typeface= ResourcesCompat.getFont(context, R.font.robotobold);
            holder.waching.setText(Html.fromHtml("<font color='#006200'>People looking now: </font>"+m));
            holder.waching.setTypeface(typeface);

        }else if(days <= 31){

            // Worked example: with days = 10 and the flag "1", r runs from 643 to 643 + 406 =
            // 1049, so the shown count m is 3858 to 6294.
            int r = 643 + (int) (Math.random() * 407);
            int m = r*6;
            Typeface typeface= ResourcesCompat.getFont(context, R.font.robotobold);
            holder.waching.setText(Html.fromHtml("<font color='#006200'>People looking now: </font>"+m));
            holder.waching.setTypeface(typeface);
        }

        }else{
            // Without the flag "1" the base ranges are smaller and r is multiplied by 3 instead of
            // 6.
            if (days >= 365 ){

                int r = 1 + (int)(Math.random() * 29);
                int m = r*3;
                Typeface typeface= ResourcesCompat.getFont(context, R.font.robotobold);
                holder.waching.setText(Html.fromHtml("<font color='#006200'>People looking now: </font>"+m));
                holder.waching.setTypeface(typeface);


            }else if(days >= 180 && days < 365 ){


                int r = 31 + (int)(Math.random() * 61);
                int m = r*3;
                Typeface typeface= ResourcesCompat.getFont(context, R.font.robotobold);
                holder.waching.setText(Html.fromHtml("<font color='#006200'>People looking now: </font>"+m));
                holder.waching.setTypeface(typeface);

            } else if(days >= 90 && days <= 179){



                int r = 93 + (int)(Math.random() * 149);
                int m = r*3;
                Typeface typeface= ResourcesCompat.getFont(context, R.font.robotobold);
                holder.waching.setText(Html.fromHtml("<font color='#006200'>People looking now: </font>"+m));
                holder.waching.setTypeface(typeface);


            } else if(days >= 32 && days <= 89){



                int r = 243 + (int)(Math.random() * 240);
                int m = r*3;
                Typeface typeface= ResourcesCompat.getFont(context, R.font.robotobold);
                holder.waching.setText(Html.fromHtml("<font color='#006200'>People looking now: </font>"+m));
                holder.waching.setTypeface(typeface);


            }else if(days <= 31){

                // Worked example: with days = 10, r runs from 484 to 686, so m is 1452 to 2058.
                int r = 484 + (int) (Math.random() * 203);
                int m = r*3;
                Typeface typeface= ResourcesCompat.getFont(context, R.font.robotobold);
                holder.waching.setText(Html.fromHtml("<font color='#006200'>People looking now: </font>"+m));
                holder.waching.setTypeface(typeface);

            }

        }



        // Only the exact string "1" counts as downloadable; any other value clears the text and
        // hides the download icon.
        if (batchData.getDownloadVideo().equals("1")) {
            holder.downloadopt.setText("Classes can be watched offline");

        }else{

            holder.downloadopt.setText("");
            holder.download_icon.setVisibility(View.GONE);

        }


        // Both fees are shown as raw strings after a rupee sign, with no number formatting.
        holder.rs.setText("₹"+batchData.getBatchFee());
        holder.rs1.setText("₹"+batchData.getDiscountBatchFee());

        // A blank or whitespace-only coupon code makes the label INVISIBLE rather than GONE, so
        // the card keeps its space and layout.
        if (batchData.getCouponCode().trim().isEmpty()) {
            holder.discount.setVisibility(View.INVISIBLE);
        }else{

            holder.discount.setVisibility(View.VISIBLE);
            String discount_text =  "Use Coupon Code "+batchData.getCouponCode()+" To Buy Course @ "+batchData.getCouponAmount();
            holder.discount.setText(discount_text);

        }


        String bannerIm = ServerUrl.of("https://learning-portal.example/").concat("uploaded/landing_images/").concat(batchData.getBannerImageName());
        CommonCode.showLog("TAG", "bannerIm " + bannerIm);

        // Batch type "1" is a live batch with timing and start date shown; any other value is
        // treated as VOD and hides the date row and its layout.
        if (batchData.getBatchType().equals("1")) {
            holder.time.setText("Timing: " + batchData.getStartTime() + " To " + batchData.getEndTime());
            holder.coursename.setText(Html.fromHtml(batchData.getBatchName() + "<font color='#ff8a00'> : Live Batch</font>"));

            DateTimeConversion dateTimeConversion1 = new DateTimeConversion();

            holder.date.setVisibility(View.VISIBLE);
            holder.layoutVisibilty.setVisibility(View.VISIBLE);
            holder.date.setText("Start Date: " + dateTimeConversion1.DateFormateyyyyMMddToddMMMyyyy(batchData.getBatchStartDate()));
        } else {
            holder.time.setText("VOD Batch");
            holder.coursename.setText(Html.fromHtml(batchData.getBatchName() + "<font color='#8D021f'> : VOD</font>"));
            holder.date.setVisibility(View.GONE);
            holder.layoutVisibilty.setVisibility(View.GONE);

            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat spf1 = new SimpleDateFormat("yyyy-MM-dd");
            Date newDate = null;
            Date newDate2 = null;

            try {
                newDate = spf.parse(batchData.getBatchStartDate());
                newDate2 = spf.parse(batchData.getBatchEndDate());

                newDate1 = spf1.parse(batchData.getBatchEndDate());

            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat spf2 = new SimpleDateFormat("dd MMM yyyy");
            SimpleDateFormat spf11 = new SimpleDateFormat("EEEE");
            if (newDate != null && newDate2 != null) {
                spf2.format(newDate);
                spf2.format(newDate2);
                spf11.format(newDate1);
            }

        }
        CommonCode.showLog("AllCources", "User_subscribe_batch " + batchData.getUser_subscribe_batch());

        // These three label states match the branches of the subscribe click listener: 0 means not
        // subscribed, so the card shows "Buy Now" and the cart button; a subscription with 0 days
        // left asks for renewal; otherwise it opens class details.
        if (batchData.getUser_subscribe_batch() == 0) {
            holder.subscribe.setText("Buy Now");
            holder.addToCart.setVisibility(View.VISIBLE);
            holder.days_remaining.setVisibility(View.GONE);
        }else {
            if (batchData.getDays_remaining()==0){
                holder.days_remaining.setVisibility(View.VISIBLE);
                holder.days_remaining.setText("Days Remaining: " + batchData.getDays_remaining());
                holder.subscribe.setText("Renew Batch");
                holder.addToCart.setVisibility(View.GONE);

            }else {
                holder.days_remaining.setVisibility(View.VISIBLE);
                holder.days_remaining.setText("Days Remaining: " + batchData.getDays_remaining());
                holder.subscribe.setText("Class Details & Backup");
                holder.addToCart.setVisibility(View.GONE);
            }
        }
        // The batch id is stored on the view before the request is sent so the response listener
        // can tell whether this holder still shows the same batch.
        holder.subbatchesll.setTag(batchData.getBatchId());
        // With any value other than "0", a mini-batch request is sent on every bind of this row,
        // including rebinds during scrolling.
        if (batchData.getSubbatches().equals("0")) {
            holder.subbatches.setVisibility(View.GONE);
            holder.viewmore.setVisibility(View.GONE);

        }else{
            holder.subbatches.setVisibility(View.VISIBLE);
            holder.subbatches.setText("Click Here for Mini Batches");
            holder.viewmore.setVisibility(View.GONE);
            // The URL path is base, key, user id and batch id, joined by slashes.
            String url = ServerUrl.of("https://web.learning-portal.example/android/").concat("Dashboard/get_subbatch_data/").concat(connection_key)
                    .concat("/").concat(suid).concat("/").concat(batchData.getBatchId());
            // The connection key is replaced with "***" so the log never holds it.
            CommonCode.showLog("URL = ", url.replace(connection_key, "***"));

            request = new StringRequest(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    // The holder may have been recycled for another batch before the response
                    // arrived; a tag that no longer matches means the response is dropped.
                    if (!batchData.getBatchId().equals(holder.subbatchesll.getTag())) {
                        return;
                    }

                    // A body of "conn_error" sends the user to Logout; FLAG_ACTIVITY_NEW_TASK lets
                    // the start work even when the context is not an Activity.
                    if (response.trim().equals("conn_error")) {
                        CommonCode.show_toast_error(context, context.getString(R.string.logged_in));
                        Intent intent = new Intent(context, Logout.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    } else if (response.trim().length() == 2) {

                        // Any trimmed body exactly two characters long, such as an empty JSON
                        // array "[]", hides the mini-batch area and sets the height on its
                        // existing layout params to 0.
                        holder.subbatchesll.setVisibility(View.GONE);
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.subbatchesll.getLayoutParams();
                        lp.height = 0;

                    } else {
                        // New MATCH_PARENT/WRAP_CONTENT params are set because an earlier bind of
                        // this recycled holder may have left the height at 0.
                        holder.subbatchesll.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        holder.subbatchesll.setLayoutParams(params);

                        GsonBuilder gsonbuilder = new GsonBuilder();
                        Gson gson = gsonbuilder.create();
                        // Gson maps the JSON array directly onto WallFeaturedSubBatchesData
                        // objects; a body that is not such an array makes fromJson throw inside
                        // this listener.
                        WallFeaturedSubBatchesData[] scheduleData = gson.fromJson(response, WallFeaturedSubBatchesData[].class);

                        holder.subbatchList.setAdapter(new WallFeaturedSubBatchesAdapter(context, scheduleData));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley error, including timeouts and server errors, shows the same
                    // connection toast.
                    CommonCode.show_toast_error(context, "Poor internet connection");

                }
            });
            RequestQueue queue = getSubbatchQueue();
            queue.add(request);
        }

        // Toggles the extra-details section. setBounds is required because setCompoundDrawables
        // draws with the drawable's bounds, and a drawable with zero bounds would not appear.
        holder.viewmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.viewmoredetals.getVisibility() == View.VISIBLE) {
                    holder.viewmoredetals.setVisibility(View.GONE);
                    Drawable myDrawable = context.getResources().getDrawable(R.drawable.baseline_arrow_drop_down_24);
                    myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
                    holder.viewmore.setCompoundDrawables(null, null, myDrawable, null);
                } else {
                    holder.viewmoredetals.setVisibility(View.VISIBLE);
                    Drawable myDrawable = context.getResources().getDrawable(R.drawable.ic_baseline_arrow_drop_up_24);
                    myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
                    holder.viewmore.setCompoundDrawables(null, null, myDrawable, null);
                }
            }
        });

        holder.demoVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches record this row in row_index; the expand branch also builds a new
                // horizontal list each time it opens.
                if (holder.videoList.getVisibility() == View.VISIBLE) {
                    row_index = position;
                    holder.videoList.setVisibility(View.GONE);
                    Drawable myDrawable = context.getResources().getDrawable(R.drawable.baseline_arrow_drop_down_24);
                    myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
                    holder.demoVideos.setCompoundDrawables(null, null, myDrawable, null);
                } else {

                    row_index = position;
                    holder.videoList.setVisibility(View.VISIBLE);
                    Drawable myDrawable = context.getResources().getDrawable(R.drawable.ic_baseline_arrow_drop_up_24);
                    myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
                    holder.demoVideos.setCompoundDrawables(null, null, myDrawable, null);

                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    manager.setOrientation(RecyclerView.HORIZONTAL);
                    holder.videoList.setLayoutManager(manager);
                    holder.videoList.setAdapter(new VideoAdapter((context)));

                    // The comma-separated strings are split into parallel lists, where index i of
                    // each belongs to the same video. For example, ids "a,b" and titles
                    // "Intro,Lesson" give two items. Both id lists are taken from
                    // getVideoYoutubeId.
                    String[] videoyoutubeid = batchData.getVideoYoutubeId().split(",");
                    videos_youtube_id = Arrays.asList((videoyoutubeid));
                    String[] videoid = batchData.getVideoYoutubeId().split(",");
                    videos_id = Arrays.asList((videoid));
                    String[] videoTitle = batchData.getVideoTitle().split(",");
                    videos_title = Arrays.asList((videoTitle));

                    VideoAdapter adapter2 = new VideoAdapter(context, videos_youtube_id, videos_id, videos_title);
                    holder.videoList.setAdapter(adapter2);
                }
            }
        });

        // Rebinding re-applies the toggle state: only the row at row_index shows its video list
        // with the up arrow, and all others collapse with the down arrow.
        if (row_index == position) {

            holder.videoList.setVisibility(View.VISIBLE);
            Drawable myDrawable = context.getResources().getDrawable(R.drawable.ic_baseline_arrow_drop_up_24);
            myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
            holder.demoVideos.setCompoundDrawables(null, null, myDrawable, null);
        } else {

            holder.videoList.setVisibility(View.GONE);
            Drawable myDrawable = context.getResources().getDrawable(R.drawable.baseline_arrow_drop_down_24);
            myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
            holder.demoVideos.setCompoundDrawables(null, null, myDrawable, null);
        }

        // Live value "1" shows the live-class image, and anything else shows the timetable icon;
        // the click handler below uses the same test.
        if (batchData.getLive().equals("1")) {
            holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class_new_1));

        } else {
            holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.timetable_icon));
        }

        holder.gifImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback opens only for a subscribed user on a live batch; every other case,
                // including a live batch the user has not bought, fetches the timetable.
                if (batchData.getUser_subscribe_batch() != 0 && batchData.getLive().equals("1")) {
                    handleLiveVideo(batchData);
                } else {
                    fetchTimetableData(batchData);
                }
            }
        });

        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before server responsiveness, and each failure shows its
                // own error toast without writing preferences.
                if (CommonCode.isConnected(context)) {
                    if (CommonCode.isserverResponding()) {

                        // The batch is written to "sq_user" before any branch so the screen that
                        // opens next can read it. sub_batch_id and renew are reset to "0" so
                        // values from an earlier selection don't carry over. commit writes
                        // synchronously before the activity starts.
                        SharedPreferences.Editor editor = (context.getSharedPreferences("sq_user", Context.MODE_PRIVATE)).edit();
                        editor.putString("batch_id", batchData.getBatchId());
                        editor.putString("course_id", batchData.getCourseId());
                        editor.putString("batch_name", batchData.getBatchName());
                        editor.putString("course_name", batchData.getCourseName());
                        editor.putString("live", batchData.getLive());
                        editor.putString("topic_mode", batchData.getTopic_mode());
                        editor.putString("downloadable", batchData.getDownloadVideo());
                        editor.putString("sub_batch_id", "0");
                        editor.putString("renew", "0");
                        editor.commit();


                        // Not subscribed opens the cart. A subscribed, downloadable batch either
                        // asks for renewal (0 days left) or opens details. A subscribed batch
                        // whose download flag isn't "1" only gets the preference writes.
                        if (batchData.getUser_subscribe_batch() == 0) {
                            Intent intent = new Intent(context, CartWebview.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            context.startActivity(intent);

                        } else if (batchData.getDownloadVideo().equals("1")) {

                            if (batchData.getDays_remaining()==0){

                                // The "categry" subject selection is reset to "0" and position 0
                                // so the next screen starts unfiltered.
                                SharedPreferences.Editor editor1 = (context.getSharedPreferences("categry", Context.MODE_PRIVATE)).edit();
                                editor1.putString("subjectid", "0");
                                editor1.putInt("positionsubject", 0);
                                editor1.commit();

                                // Renewal is handed to the caller through BatchClickInterface;
                                // this adapter starts no screen here.
                                batchClickInterface.renewList();

                            }else {

                                SharedPreferences.Editor editor1 = (context.getSharedPreferences("categry", Context.MODE_PRIVATE)).edit();
                                editor1.putString("subjectid", "0");
                                editor1.putInt("positionsubject", 0);
                                editor1.commit();

                                Intent intent = new Intent(context, BatchDetailsActivity.class);
                                intent.putExtra("batch_id", batchData.getBatchId());
                                intent.putExtra("course_id", batchData.getCourseId());
                                intent.putExtra("downloadable", batchData.getDownloadVideo());
                                intent.putExtra("topic_mode", batchData.getTopic_mode());
                                context.startActivity(intent);
                            }
                        }
                    } else {
                        CommonCode.show_toast_error(context, context.getString(R.string.server_failed));
                    }
                } else {
                    CommonCode.show_toast_error(context, context.getString(R.string.connection_failed));
                }
            }
        });


        // Opens the mini-batch screen after the same connectivity checks as subscribe, resetting
        // scroll_to_pos and sub_batch_id to "0" so that screen starts at the top with no mini
        // batch chosen.
        holder.subbatches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonCode.isConnected(context)) {
                    if (CommonCode.isserverResponding()) {

                        SharedPreferences.Editor editor = (context.getSharedPreferences("sq_user", Context.MODE_PRIVATE)).edit();

                        editor.putString("batch_id", batchData.getBatchId());
                        editor.putString("course_id", batchData.getCourseId());
                        editor.putString("batch_name", batchData.getBatchName());
                        editor.putString("course_name", batchData.getCourseName());
                        editor.putString("scroll_to_pos", "0");
                        editor.putString("sub_batch_id", "0");
                        editor.commit();


                        Intent intent = new Intent(context, Sub_Batches.class);
                        intent.putExtra("batch_id", batchData.getBatchId());
                        intent.putExtra("course_id", batchData.getCourseId());

                        context.startActivity(intent);
                    } else {
                        CommonCode.show_toast_error(context, context.getString(R.string.server_failed));
                    }
                } else {
                    CommonCode.show_toast_error(context, context.getString(R.string.connection_failed));
                }
            }
        });

        holder.addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // notif_count is read at click time; the success branch stores this value plus
                // one, so two quick clicks can both write the same count.
                SharedPreferences prefs =
                        context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                String suid = prefs.getString("uid", null);
                int notif_count = prefs.getInt("notif_count", 0);
                String connection_key = prefs.getString("connection_key", null);
                String URL = ServerUrl.of("https://web.learning-portal.example/android/").concat("Checkout/set_cart_item/");
                // The URL ends with "/0" after the batch id, matching the mini-batch and timetable
                // URLs of this adapter.
                URL = URL.concat(connection_key).concat("/").concat(suid).concat("/").concat(batchData.getBatchId()).concat("/0");
                System.out.println("URL = " + URL.replace(connection_key, "***"));

                request = new StringRequest(URL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("Cart Package responce ====" + response);

                        // Only the exact bodies "conn_error" and "already_added" are special; any
                        // other body counts as a successful add.
                        if (response.trim().equals("conn_error")) {
                            CommonCode.show_toast_error(context, context.getString(R.string.logged_in));
                            Intent intent = new Intent(context, Logout.class);
                            context.startActivity(intent);

                        } else if (response.trim().equals("already_added")) {
                            // A plain dialog tells the user the batch is already in the cart; its
                            // only button cancels it.
                            AlertDialog.Builder alert = new AlertDialog.Builder(context);

                            alert.setTitle("Already Added");
                            alert.setMessage("This batch is already added in your cart.");

                            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });

                            alert.show();
                        } else {
                            CommonCode.showLog("CODE", response);

                            // The incremented count is saved and pushed to the menu. The cast
                            // requires the adapter's context to be a HeaderMenu activity, or it
                            // throws ClassCastException.
                            SharedPreferences.Editor editor = (context.getSharedPreferences("sq_user", Context.MODE_PRIVATE)).edit();
                            editor.putInt("notif_count", notif_count + 1);
                            editor.commit();

                            ((HeaderMenu) context).redrawMenu(notif_count + 1);
                        }
                    }
                }, new Response.ErrorListener() {
                    // Errors from the cart request are ignored: no toast is shown and the count is
                    // not changed.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                RequestQueue queue = getSubbatchQueue();
                queue.add(request);
            }
        });

        CommonCode.showLog("featured", "explore--" + batchData.getExplore());
        CommonCode.showLog("featured", "name--" + batchData.getBatchName());

        // The click listener is attached only when explore is "1"; in the other case the button is
        // hidden, so an old listener on a recycled holder cannot be reached.
        if (batchData.getExplore().equalsIgnoreCase("1")) {
            holder.explore.setVisibility(View.VISIBLE);


            holder.explore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences.Editor editor = (context.getSharedPreferences("sq_user", Context.MODE_PRIVATE)).edit();
                    editor.putString("batch_id", batchData.getBatchId());
                    editor.putString("course_id", batchData.getCourseId());
                    editor.putString("sub_batch_id", "0");
                    editor.putString("batch_text", batchData.getDescription());
                    editor.putString("renew", "0");
                    editor.commit();

                    Intent i = new Intent(context, ExploreActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            });

        } else {
            holder.explore.setVisibility(View.GONE);
        }

        holder.batch_validity.setText(batchData.getBatch_validity());
        // The batch id as signature makes Glide cache the banner per batch, so two batches with
        // the same image name get separate cache entries. The placeholder image is used while
        // loading and on failure.
        Glide.with(context).load(ServerUrl.of("https://learning-portal.example/").concat("uploaded/landing_images/").concat(batchData.getBannerImageName()))
                .placeholder(R.drawable.image_patchholder)
                .error(R.drawable.image_patchholder)
                .signature(new ObjectKey(batchData.getBatchId()))
                .into(holder.batch_image);

        // pdf_url stays null if there is no record; TextUtils.isEmpty below treats null and "" the
        // same and hides the button.
        String pdf_url = null;
        if (batchData != null) {
            pdf_url = batchData.getCariculam();
        }
        CommonCode.showLog("currulm : pdf_url==>", pdf_url);
        if (!TextUtils.isEmpty(pdf_url)) {
            holder.curriculum.setVisibility(View.VISIBLE);
            holder.curriculum.setOnClickListener(view -> {
                CommonCode.showLog("TAG", ServerUrl.of("https://learning-portal.example/uploaded/landing_images/") + batchData.getCariculam());
                try {
                    // The full URL is the fixed base plus the curriculum file name. Only a value
                    // URLUtil accepts opens PdfViewer, with "local" set to "no" so the viewer
                    // loads a remote file.
                    if (URLUtil.isValidUrl(ServerUrl.of("https://learning-portal.example/uploaded/landing_images/") + batchData.getCariculam())) {
                        String pdf_url1 = ServerUrl.of("https://learning-portal.example/uploaded/landing_images/") + batchData.getCariculam();

                        CommonCode.showLog("layoutClick : Filename==>", batchData.getCariculam());
                        CommonCode.showLog("layoutClick : pdf_url==>", pdf_url1);
                        Intent i = new Intent(context, PdfViewer.class);
                        i.putExtra("pdf_name", pdf_url1);
                        i.putExtra("local", "no");
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } else {
                        Toast.makeText(context, " This is not a valid link", Toast.LENGTH_LONG).show();
                    }
                } catch (ActivityNotFoundException e) {
                    // Shown when no activity can handle the PdfViewer intent.
                    Toast.makeText(context, "Invalid File path", Toast.LENGTH_LONG).show();
                }
            });

        } else {
            holder.curriculum.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a live player for the batch. A non-blank YouTube id selects the YouTube player and
     * stores the live id under "youtubevideoidlive"; otherwise the other player gets it under
     * "videoidlive". Each player reads its id from "sq_user", so commit runs before startActivity.
     */
    private void handleLiveVideo(WallFeaturedData batchData) {
        SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
        if (batchData.getYoutubeId().trim().length() > 0) {
            editor.putString("youtubevideoidlive", batchData.getLiveId());
            editor.commit();
            Intent intent = new Intent(context, PlayVideoLiveYoutube.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            editor.putString("videoidlive", batchData.getLiveId());
            editor.commit();
            Intent intent = new Intent(context, PlayVideoLive.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Lazily creates one Volley queue for this adapter on first call and returns the same queue
     * afterwards, so rows don't each create their own worker threads.
     */
    private RequestQueue getSubbatchQueue() {
        if (subbatchQueue == null) {
            subbatchQueue = Volley.newRequestQueue(context);
        }
        return subbatchQueue;
    }

    /**
     * Requests the batch's timetable and shows it in a dialog. The progress dialog is hidden in
     * both listeners, and "conn_error" logs the user out. The same preconditions on uid and
     * connection_key apply as for the mini-batch URL.
     */
    private void fetchTimetableData(WallFeaturedData batchData) {
        SharedPreferences prefs = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        String suid = prefs.getString("uid", null);
        String connection_key = prefs.getString("connection_key", null);

        String url = ServerUrl.of("https://web.learning-portal.example/android/").concat("Dashboard/get_timetable_data/")
                .concat(connection_key).concat("/").concat(suid)
                .concat("/").concat(batchData.getBatchId())
                .concat("/0");
        System.out.println("URL = " + url.replace(connection_key, "***"));

        request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progress_data.hideProgress();
                if (response.trim().equals("conn_error")) {
                    CommonCode.show_toast_error(context, context.getString(R.string.logged_in));
                    context.startActivity(new Intent(context, Logout.class));
                } else if (response.trim().length() == 16) {
                    // Any trimmed body exactly 16 characters long is treated as "no timetable" and
                    // gets the placeholder message instead of being parsed.
                    showTimetableDialog("Timetable coming soon");
                } else {
                    showTimetableDialogWithData(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress_data.hideProgress();
                CommonCode.show_toast_error(context, "Poor internet connection");
            }
        });
        RequestQueue queue = getSubbatchQueue();
        queue.add(request);
        // The progress dialog is shown after queuing; Volley delivers responses on the main
        // thread, so no response can hide it before this call runs.
        progress_data.showProgress(context, context.getString(R.string.loading_data), false);
    }

    /**
     * Shows the timetable dialog layout with a single bold message row added to its container;
     * this dialog has no close handler, so it is dismissed by the system's usual cancel.
     */
    private void showTimetableDialog(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        View customLayout = LayoutInflater.from(context).inflate(R.layout.layout_timetable_dialog, null);
        alertDialog.setView(customLayout);
        LinearLayout rl = customLayout.findViewById(R.id.rl);
        TextView tv = new TextView(context);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setText(Html.fromHtml("<strong>" + message + "</strong>"));
        tv.setTextSize(10);
        tv.setPadding(20, 50, 20, 50);
        rl.addView(tv);
        alertDialog.show();
    }

    /**
     * Builds one bold row per timetable entry and shows the dialog. The close text is wired after
     * create() because its listener needs the dialog object to dismiss it.
     */
    private void showTimetableDialogWithData(String response) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        View customLayout = LayoutInflater.from(context).inflate(R.layout.layout_timetable_dialog, null);
        alertDialog.setView(customLayout);
        LinearLayout rl = customLayout.findViewById(R.id.rl);
        TextView closeText = customLayout.findViewById(R.id.close_text);

        try {
            // Expects a JSON object whose "TimeTable" array holds objects with "day" and
            // "description" strings; each entry becomes one TextView showing day, line break,
            // description.
            JSONArray timetable = new JSONObject(response).getJSONArray("TimeTable");
            for (int i = 0; i < timetable.length(); i++) {
                JSONObject entry = timetable.getJSONObject(i);
                TextView tv = new TextView(context);
                tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setTextColor(context.getColor(R.color.colorPrimary));
                if (i % 2 == 0) {
                    tv.setBackgroundColor(context.getResources().getColor(R.color.black));
                } else {
                    tv.setBackgroundColor(context.getResources().getColor(R.color.black));
                }
                tv.setText(Html.fromHtml("<strong>" + entry.getString("day") + "<br>" + entry.getString("description") + "</strong>"));
                tv.setTextSize(10);
                tv.setPadding(20, 50, 20, 50);
                rl.addView(tv);
            }
        } catch (JSONException e) {
            // A parse error stops adding rows, keeping rows already added, and the dialog is still
            // shown.
            e.printStackTrace();
        }

        AlertDialog dialog = alertDialog.create();
        dialog.show();
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The snapshot of data is taken only on the first call; later changes the caller makes to data
     * are not seen by the filter, which always filters from this first snapshot.
     */
    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilteredList.clear();
            mFilteredList.addAll(data);
            mFilter = new MyFilter(this, mFilteredList);
        }


        return mFilter;
    }

    /**
     * A null list reports zero rows instead of throwing.
     */
    @Override
    public int getItemCount() {
        if (data == null) return 0;
        else {
            return data.size();
        }
    }


    /**
     * Looks up every view of one card once, so binds reuse the references instead of searching the
     * view tree again.
     */
    public class CartHolder extends RecyclerView.ViewHolder {


        AppCompatButton viewmore, demoVideos;
        LinearLayout viewmoredetals;
        TextView date, coursename, batchname, downloadopt, time, rs, rs1, startdate, discount;
        ImageView selectionimage, gifImageView, batch_image, download_icon;
        AppCompatButton addToCart, subscribe, subbatches, explore;
        RecyclerView subbatchList, videoList;
        LinearLayout subbatchesll;
        AppCompatButton curriculum;
        TextView waching, batch_validity, days_remaining;
        LinearLayout layoutVisibility, layoutVisibilty;

        public CartHolder(final View itemView) {
            super(itemView);
            viewmore = itemView.findViewById(R.id.viewmore);
            demoVideos = itemView.findViewById(R.id.demoVideos);
            // layoutVisibility and layoutVisibilty are bound to the same view id; onBindViewHolder
            // only uses layoutVisibilty.
            layoutVisibility = itemView.findViewById(R.id.layoutVisibilty);
            date = itemView.findViewById(R.id.date);
            coursename = itemView.findViewById(R.id.coursename);
            batchname = itemView.findViewById(R.id.batchname);
            downloadopt = itemView.findViewById(R.id.downloadopt);

            time = itemView.findViewById(R.id.time);
            rs = itemView.findViewById(R.id.rs);
            rs1 = itemView.findViewById(R.id.rs1);
            addToCart = itemView.findViewById(R.id.add_to_cart);
            subscribe = itemView.findViewById(R.id.subscribe);
            subbatches = itemView.findViewById(R.id.subbatches);

            startdate = itemView.findViewById(R.id.startdate);


            discount = itemView.findViewById(R.id.discount);

            selectionimage = itemView.findViewById(R.id.selectionimage);
            gifImageView = itemView.findViewById(R.id.GifImageView);

            batch_image = itemView.findViewById(R.id.batch_image);
            subbatchesll = itemView.findViewById(R.id.subbatchesll);
            subbatchList = itemView.findViewById(R.id.horizontal_subbatch_list);
            videoList = itemView.findViewById(R.id.horizontal_video_list);
            download_icon = itemView.findViewById(R.id.download_icon);
            waching = itemView.findViewById(R.id.waching);
            explore = itemView.findViewById(R.id.explore);
            viewmoredetals = itemView.findViewById(R.id.viewmoredetals);
            batch_validity = itemView.findViewById(R.id.batch_validity);
            layoutVisibilty = itemView.findViewById(R.id.layoutVisibilty);
            curriculum = itemView.findViewById(R.id.curriculum);
            days_remaining = itemView.findViewById(R.id.days_remaining);
        }
    }

    /**
     * Filters on a worker thread and applies results on the main thread, as Android's Filter runs
     * performFiltering and publishResults. originalList is the adapter's snapshot, and
     * filteredList is reused between runs.
     */
    class MyFilter extends Filter {

        private final AllBatchesAdapter myAdapter;
        private final List<WallFeaturedData> originalList;
        private final List<WallFeaturedData> filteredList;

        private MyFilter(AllBatchesAdapter myAdapter, List<WallFeaturedData> originalList) {
            this.myAdapter = myAdapter;
            this.originalList = originalList;
            this.filteredList = new ArrayList<>();
        }

        /**
         * Rebuilds filteredList from originalList on each call, so results never narrow an earlier
         * result. The query must be non-null, because its length is read first.
         */
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            filteredList.clear();
            final FilterResults results = new FilterResults();

            // An empty query returns every row of the snapshot, undoing earlier filtering.
            if (charSequence.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                // Matching is a case-insensitive substring test on the batch name or the start
                // date string. For example, " Phy " becomes "phy" and matches a batch named
                // "Physics Crash Course".
                final String filterPattern = charSequence.toString().toLowerCase().trim();

                for (final WallFeaturedData batch : originalList) {
                    if (batch.getBatchName().toLowerCase().contains(filterPattern) || batch.getBatchStartDate().toLowerCase().contains(filterPattern)) {
                        filteredList.add(batch);
                    }
                }
            }
            // results.values is the reused filteredList itself; publishResults copies its contents
            // into data before the next filtering run clears it.
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        /**
         * Replaces data's contents with the matches and redraws every row; because data is the
         * caller's list, the caller's list now holds only the matches.
         */
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            myAdapter.data.clear();
            myAdapter.data.addAll((ArrayList<WallFeaturedData>) filterResults.values);
            myAdapter.notifyDataSetChanged();
        }
    }

}

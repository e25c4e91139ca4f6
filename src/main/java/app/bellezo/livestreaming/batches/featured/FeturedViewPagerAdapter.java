/*
 * Binds featured course batches into a RecyclerView row layout, filling price, coupon, timing,
 * subscription state and banner image from each WallFeaturedData and wiring the row's buttons to
 * other screens or to server calls. Each bind reads uid and connection_key from the "sq_user"
 * preferences. Most click handlers write batch identifiers back into those preferences before
 * starting an activity, so the opened screens get their context from preferences as well as from
 * intent extras. All network calls go through one lazily created Volley queue owned by the
 * adapter. Sub-batch lists are fetched on every bind of a row that has them, while cart and
 * timetable calls run only on click. Only one row's demo-video grid is tracked as open, through
 * row_index, and each bind re-applies that state so a recycled holder doesn't keep another row's
 * expansion.
 */
package app.bellezo.livestreaming.batches.featured;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.annotation.SuppressLint;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.CartWebview;
import app.bellezo.livestreaming.HeaderMenu;
import app.bellezo.livestreaming.PlayVideoLive;
import app.bellezo.livestreaming.PlayVideoLiveYoutube;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.Sub_Batches;
import app.bellezo.livestreaming.adapter.VideoAdapter;
import app.bellezo.livestreaming.adapter.WallFeaturedSubBatchesAdapter;
import app.bellezo.livestreaming.content.BatchDetailsActivity;
import app.bellezo.livestreaming.download.PdfViewer;
import app.bellezo.livestreaming.interfaces.WallFetauredClickInterface;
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
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over a caller-owned list. It never copies or changes featuredDataList, so getItemCount
 * and positions follow whatever the caller holds.
 */
public class FeturedViewPagerAdapter extends RecyclerView.Adapter<FeturedViewPagerAdapter.ViewHolder> {
    private final List<WallFeaturedData> featuredDataList;
    private final Context context;
    /**
     * Last request built by any handler. Each handler overwrites it just before adding it to the
     * queue, so it only ever holds the newest request.
     */
    StringRequest request;
    private RequestQueue requestQueue;
    /**
     * Filled from comma-separated strings when a demo-video grid is opened. They are shared by all
     * rows, so opening a second row replaces the values of the first.
     */
    List videos_youtube_id,videos_id,videos_title;

    private Date newDate1;
    /**
     * Position whose demo-video grid is open, or -1 when none is. onBindViewHolder compares it
     * with each position to decide whether the grid is shown.
     */
    int row_index=-1;
    WallFetauredClickInterface wallFetauredClickInterface;
    /**
     * Single progress dialog shown while the timetable request runs and hidden in both of its
     * callbacks.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    /**
     * bannerClick receives banner taps through onClick and renew requests through renewList.
     */
    public FeturedViewPagerAdapter(Context context, List<WallFeaturedData> featuredDataList, WallFetauredClickInterface bannerClick) {
        this.context = context;
        this.featuredDataList = featuredDataList;
        this.wallFetauredClickInterface = bannerClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View view = inflate.inflate(R.layout.z_home_fetured_list_itmes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Mode 0 is the private preferences mode. uid and connection_key read here are used to
        // build the sub-batch URL further down.
        WallFeaturedData batchData = featuredDataList.get(position);
        SharedPreferences sharedPreferences = context.getSharedPreferences("sq_user", 0);
        String suid = sharedPreferences.getString("uid", null);
        final String batch_id = sharedPreferences.getString("batch_id", null);
        final String connection_key = sharedPreferences.getString("connection_key", null);

        // The day count returned for the batch start date picks one of five brackets below: 365
        // and up, 180–364, 90–179, 32–89, or 31 and under. The last bracket also takes negative
        // values.
        int days= new DateTimeConversion().daysbetweenTwoDates(batchData.getBatchStartDate());

        CommonCode.showLog("BatchAdapter ","days between batch start date  and current date-->"+days);
        // The displayed count is random and comes from no batch data. When this flag is "1", each
        // bracket's random integer is multiplied by 6; otherwise the brackets below use smaller
        // ranges multiplied by 3.
        if (batchData.getNeetu_batch().equalsIgnoreCase("1")) {
            if(days>=365){
                // The expression reduces to Math.random() * 93 + 1, giving an int from 1 to 93.
                // After the multiply by 6 the shown value lies between 6 and 558.
                int random = (int )(Math.random() * (93 - 1 + 1) + 1);
                random = 6 * random;
                Typeface face= ResourcesCompat.getFont(context,R.font.robotobold);
                // Only the label is coloured. The number is appended after the closing font tag,
                // so it keeps the default text colour.
                holder.waching.setText(Html.fromHtml("<font color='#006200'>" + "People looking now: " + "</font>" + random));
                holder.waching.setTypeface(face);
            }else if(days>=180&&days<365){
                // Gives an int from 95 to 286, so the shown value lies between 570 and 1716.
                int random = (int )(Math.random() * 192 + 95);
                random = 6 * random;
                Typeface face= ResourcesCompat.getFont(context,R.font.robotobold);
                holder.waching.setText(Html.fromHtml("<font color='#006200'>" + "People looking now: " + "</font>" + random));
                holder.waching.setTypeface(face);
            }else if(days>=90&&days<=179){
                // Gives an int from 288 to 487, so the shown value lies between 1728 and 2922.
                int random = (int )(Math.random() * 200 + 288);
                random = 6 * random;
                Typeface face= ResourcesCompat.getFont(context,R.font.robotobold);
                holder.waching.setText(Html.fromHtml("<font color='#006200'>" + "People looking now: " + "</font>" + random));
                holder.waching.setTypeface(face);
            }else if(days>=32&&days<=89){
                // Gives an int from 489 to 641, so the shown value lies between 2934 and 3846.
                int random = (int )(Math.random() * 153 + 489);
                random = 6 * random;
                Typeface face= ResourcesCompat.getFont(context,R.font.robotobold);
                holder.waching.setText(Html.fromHtml("<font color='#006200'>" + "People looking now: " + "</font>" + random));
                holder.waching.setTypeface(face);
            }else if(days<=31){
                // Gives an int from 643 to 1049, so the shown value lies between 3858 and 6294.
                int random = (int )(Math.random() * 407 + 643);
                random = 6 * random;
                Typeface face= ResourcesCompat.getFont(context,R.font.robotobold);
                holder.waching.setText(Html.fromHtml("<font color='#006200'>" + "People looking now: " + "</font>" + random));
                holder.waching.setTypeface(face);
            }
        }
        else {
            if(days>=365){
                // Reduces to Math.random() * 29 + 1, giving 1 to 29. After the multiply by 3 the
                // shown value lies between 3 and 87.
                int random = (int )(Math.random() * (29 - 1 + 1) + 1);
                random = 3 * random;
                Typeface face= ResourcesCompat.getFont(context,R.font.robotobold);
                holder.waching.setText(Html.fromHtml("<font color='#006200'>" + "People looking now: " + "</font>" + random));
                holder.waching.setTypeface(face);
            }else if(days>=180&&days<365){
                // Gives 31 to 91, so the shown value lies between 93 and 273.
                int random = (int )(Math.random() * 61 + 31);
                random = 3 * random;
                Typeface face= ResourcesCompat.getFont(context,R.font.robotobold);
                holder.waching.setText(Html.fromHtml("<font color='#006200'>" + "People looking now: " + "</font>" + random));
                holder.waching.setTypeface(face);
            }else if(days>=90&&days<=179){
                // Gives 93 to 241, so the shown value lies between 279 and 723.
                int random = (int )(Math.random() * 149 + 93);
                random = 3 * random;
                Typeface face= ResourcesCompat.getFont(context,R.font.robotobold);
                holder.waching.setText(Html.fromHtml("<font color='#006200'>" + "People looking now: " + "</font>" + random));
                holder.waching.setTypeface(face);
            }else if(days>=32&&days<=89){
                // Gives 243 to 482, so the shown value lies between 729 and 1446.
                int random = (int )(Math.random() * 240 + 243);
                random = 3 * random;
                Typeface face= ResourcesCompat.getFont(context,R.font.robotobold);
                holder.waching.setText(Html.fromHtml("<font color='#006200'>" + "People looking now: " + "</font>" + random));
                holder.waching.setTypeface(face);
            }else if(days<=31){
                // Gives 484 to 686, so the shown value lies between 1452 and 2058.
                int random = (int )(Math.random() * 203 + 484);
                random = 3 * random;
                Typeface face= ResourcesCompat.getFont(context,R.font.robotobold);
                holder.waching.setText(Html.fromHtml("<font color='#006200'>" + "People looking now: " + "</font>" + random));
                holder.waching.setTypeface(face);
            }
        }

        // Only "1" shows the offline text. In the other branch the icon is set GONE but never made
        // visible again here, so a recycled holder keeps it hidden.
        if (batchData.getDownloadVideo().equals("1")) {
            holder.downloadopt.setText("Classes can be watched offline");
        } else {
            holder.downloadopt.setText("");
            holder.download_icon.setVisibility(View.GONE);
        }
        //Actual Price
        holder.rs.setText("\u20B9" + batchData.getBatchFee());
        holder.rs1.setText("\u20B9" + batchData.getDiscountBatchFee());

        // A coupon code that is blank after trimming hides the line with INVISIBLE, which keeps
        // its space in the layout. Otherwise the code and coupon amount are shown in one sentence.
        if (batchData.getCouponCode().trim().length() == 0) {
            holder.discount.setVisibility(View.INVISIBLE);
        } else {
            holder.discount.setVisibility(View.VISIBLE);
            String discount_text = "Use Coupon Code " + batchData.getCouponCode() + " To Buy Course @ " + batchData.getCouponAmount();
            holder.discount.setText(discount_text);
        }

        // Same banner URL that Glide loads below; here it is only logged.
        String bannerIm = ServerUrl.of("https://learning.example/").concat("uploaded/landing_images/").concat(batchData.getBannerImageName());
        CommonCode.showLog("TAG", "bannerIm " + bannerIm);
        // Type "1" is a live batch and shows its timing and start date. Every other value is
        // treated as VOD, which hides the date and the timing layout.
        if (batchData.getBatchType().equals("1")) {
            holder.time.setText("Timing: " + batchData.getStartTime() + " To " + batchData.getEndTime());
            holder.coursename.setText(Html.fromHtml(batchData.getBatchName() + "<font color='#ff8a00'> : Live Batch</font>"));
            DateTimeConversion dateTimeConversion = new DateTimeConversion();

            holder.date.setVisibility(View.VISIBLE);
            holder.layoutVisibilty.setVisibility(View.VISIBLE);
            // The conversion helper turns the stored yyyy-MM-dd start date into the day-month-year
            // text shown here.
            holder.date.setText("Start Date: " + dateTimeConversion.DateFormateyyyyMMddToddMMMyyyy(batchData.getBatchStartDate()));
        } else {
            holder.time.setText("VOD Batch");
            holder.coursename.setText(Html.fromHtml(batchData.getBatchName() + "<font color='#8D021f'> : VOD</font>"));
            holder.date.setVisibility(View.GONE);
            holder.layoutVisibilty.setVisibility(View.GONE);
            // Both formatters use the same yyyy-MM-dd pattern. A start or end date that fails to
            // parse is only printed, and newDate1 then keeps its earlier value.
            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat spf1 = new SimpleDateFormat("yyyy-MM-dd");

            String vod_start = batchData.getBatchStartDate();
            String vod_end = batchData.getBatchEndDate();

            try {
                spf.parse(vod_start);
                spf.parse(vod_end);
                newDate1 = spf1.parse(vod_end);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        CommonCode.showLog("AllCources", "User_subscribe_batch " + batchData.getUser_subscribe_batch());
        // A subscription value of 0 means not subscribed: "Buy Now" plus add-to-cart. A subscribed
        // batch with 0 days remaining offers renewal; any other count offers class details. The
        // subscribe click handler below branches on the same two values.
        if (batchData.getUser_subscribe_batch() == 0) {
            holder.subscribe.setText("Buy Now");
            holder.addToCart.setVisibility(View.VISIBLE);
            holder.days_remaining.setVisibility(View.GONE);


        } else {
            if (batchData.getDays_remaining() == 0) {
                holder.days_remaining.setVisibility(View.VISIBLE);
                holder.days_remaining.setText("Days Remaining: " + batchData.getDays_remaining());
                holder.subscribe.setText("Renew Batch");
                holder.addToCart.setVisibility(View.GONE);

            } else {
                holder.days_remaining.setVisibility(View.VISIBLE);
                holder.days_remaining.setText("Days Remaining: " + batchData.getDays_remaining());
                holder.subscribe.setText("Class Details & Backup");
                holder.addToCart.setVisibility(View.GONE);

            }
        }

        // "0" means no sub-batches. Any other value shows the button and starts a fetch of the
        // sub-batch list on every bind of this row.
        if (batchData.getSubbatches().equals("0")) {
            holder.subbatches.setVisibility(View.GONE);
            holder.viewmore.setVisibility(View.GONE);


        } else {
            holder.subbatches.setVisibility(View.VISIBLE);
            holder.subbatches.setText("Click Here for Mini Batches");
            holder.viewmore.setVisibility(View.GONE);

            // The path segments are connection key, uid and batch id. Both stored values must be
            // present, since String.concat throws on a null argument.
            String url = ServerUrl.of("https://web.learning.example/android/").concat("Dashboard/get_subbatch_data/")
                    .concat(connection_key).concat("/")
                    .concat(suid).concat("/")
                    .concat(batchData.getBatchId());
            // The connection key is masked before logging.
            CommonCode.showLog("URL = ", url.replace(connection_key, "***"));

            request = new StringRequest(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    // "conn_error" ends the session: an error toast, then the Logout screen.
                    // NEW_TASK is set because the context may not be an activity.
                    if (response.trim().equals("conn_error")) {
                        CommonCode.show_toast_error(context, context.getString(R.string.logged_in));
                        Intent i = new Intent(context, Logout.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } else {
                        // The response arrives asynchronously. If the holder has since been
                        // rebound to another position, the result belongs to a row no longer shown
                        // here and is dropped.
                        if (holder.getAdapterPosition() != position) {
                            return;
                        }
                        // A trimmed response of exactly two characters hides the sub-batch strip
                        // and sets its layout height to 0.
                        if (response.trim().length() == 2) {
                            holder.subbatchesll.setVisibility(View.GONE);
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)holder.subbatchesll.getLayoutParams() ;
                            lp.height=0;
                        } else {
                            holder.subbatchesll.setVisibility(View.VISIBLE);
                            // Fresh MATCH_PARENT by WRAP_CONTENT params undo the zero height a
                            // recycled holder may carry from the branch above.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            holder.subbatchesll.setLayoutParams(params);
                            GsonBuilder gsonbuilder = new GsonBuilder();
                            Gson gson = gsonbuilder.create();
                            // Gson maps the response as a JSON array of
                            // WallFeaturedSubBatchesData, and the result feeds the horizontal
                            // sub-batch list.
                            WallFeaturedSubBatchesData[] scheduleData = gson.fromJson(response, WallFeaturedSubBatchesData[].class);
                            holder.subbatchList.setAdapter(new WallFeaturedSubBatchesAdapter(context, scheduleData));
                        }
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Any Volley failure, including timeouts and HTTP errors, shows the same
                    // toast; the strip keeps whatever state the holder already had.
                    CommonCode.show_toast_error(context, "Poor internet connection");
                }
            });

            // One RequestQueue is shared by all requests of this adapter.
            RequestQueue queue = getRequestQueue();
            queue.add(request);

        }

        // Toggles the extra-details section and swaps the arrow icon to match.
        holder.viewmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (holder.viewmoredetals.getVisibility() == View.VISIBLE) {
                    holder.viewmoredetals.setVisibility(View.GONE);
                    Drawable myDrawable = context.getResources().getDrawable(R.drawable.baseline_arrow_drop_down_24);
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds are
                    // set to the intrinsic size first; without this the arrow would have zero
                    // size.
                    myDrawable.setBounds(0,0,myDrawable.getIntrinsicWidth(),myDrawable.getIntrinsicHeight());
                    holder.viewmore.setCompoundDrawables(null,null,myDrawable,null);
                } else {
                    holder.viewmoredetals.setVisibility(View.VISIBLE);
                    Drawable myDrawable = context.getResources().getDrawable(R.drawable.ic_baseline_arrow_drop_up_24);
                    myDrawable.setBounds(0,0,myDrawable.getIntrinsicWidth(),myDrawable.getIntrinsicHeight());
                    holder.viewmore.setCompoundDrawables(null,null,myDrawable,null);
                }
            }
        });


        holder.demoVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the grid clears row_index. Opening it records this position so later
                // binds show the grid again for this row.
                if (holder.videoList.getVisibility() == View.VISIBLE) {
                    row_index=-1;
                    holder.videoList.setVisibility(View.GONE);
                    Drawable myDrawable = context.getResources().getDrawable(R.drawable.baseline_arrow_drop_down_24);
                    myDrawable.setBounds(0,0,myDrawable.getIntrinsicWidth(),myDrawable.getIntrinsicHeight());
                    holder.demoVideos.setCompoundDrawables(null,null,myDrawable,null);
                } else {
                    row_index=position;
                    holder.videoList.setVisibility(View.VISIBLE);
                    Drawable myDrawable = context.getResources().getDrawable(R.drawable.ic_baseline_arrow_drop_up_24);
                    myDrawable.setBounds(0,0,myDrawable.getIntrinsicWidth(),myDrawable.getIntrinsicHeight());
                    holder.demoVideos.setCompoundDrawables(null,null,myDrawable,null);
                    // A vertical three-column grid lays the demo video tiles out in rows of three.
                    int spanCount = 3; // 3 columns

                    androidx.recyclerview.widget.GridLayoutManager manager = new androidx.recyclerview.widget.GridLayoutManager(context, spanCount);
                    manager.setOrientation(RecyclerView.VERTICAL);
                    holder.videoList.setLayoutManager(manager);
                    holder.videoList.setAdapter(new VideoAdapter(context));

                    // The id and title strings are split on commas into lists that are matched by
                    // index. For "a,b" and "T1,T2", tile 0 gets a and T1. Arrays.asList gives
                    // fixed-size lists backed by the split arrays.
                    String arr[] = batchData.getVideoYoutubeId().split(",");
                    videos_youtube_id = Arrays.asList(arr);
                    String array[] = batchData.getVideoYoutubeId().split(",");
                    videos_id = Arrays.asList(array);
                    String arr1[] = batchData.getVideoTitle().split(",");
                    videos_title = Arrays.asList(arr1);
                    Log.d("videos_title","size "+videos_title.size());
                    // This adapter, built from the three lists, replaces the empty VideoAdapter
                    // set just above.
                    VideoAdapter adapter =new VideoAdapter(context,videos_youtube_id,videos_id,videos_title);
                    holder.videoList.setAdapter(adapter);
                }
            }
        });

       // Re-applies the expansion state on every bind, so a holder recycled from the open row
       // closes and the open row reopens when it scrolls back into view.
       if(row_index==position){
           holder.videoList.setVisibility(View.VISIBLE);
           Drawable myDrawable = context.getResources().getDrawable(R.drawable.ic_baseline_arrow_drop_up_24);
           myDrawable.setBounds(0,0,myDrawable.getIntrinsicWidth(),myDrawable.getIntrinsicHeight());
           holder.demoVideos.setCompoundDrawables(null,null,myDrawable,null);
       }
       else
       {
           holder.videoList.setVisibility(View.GONE);
           Drawable myDrawable = context.getResources().getDrawable(R.drawable.baseline_arrow_drop_down_24);
           myDrawable.setBounds(0,0,myDrawable.getIntrinsicWidth(),myDrawable.getIntrinsicHeight());
           holder.demoVideos.setCompoundDrawables(null,null,myDrawable,null);
       }
        // "1" shows the live-class icon; any other value shows the timetable icon.
        if (batchData.getLive().equals("1")) {
            holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class_new_1));
        } else {
            holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.timetable_icon));
        }
        holder.gifImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback opens only when the user is subscribed and the batch is live. Every
                // other case, including live batches the user hasn't bought, fetches the
                // timetable.
                if (batchData.getUser_subscribe_batch() != 0 && batchData.getLive().equals("1")) {
                    handleLiveVideo(batchData);
                } else {
                    fetchTimetableData(batchData);
                }
            }
        });


        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connection and server checks must both pass before any preference is
                // written; each failure shows its own toast.
                if (CommonCode.isConnected(context)) {
                    if (CommonCode.isserverResponding()) {
                        // These keys are written for both outcomes below. sub_batch_id and renew
                        // are reset to "0" so values left by an earlier screen don't carry over.
                        SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", 0).edit();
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
                        // Not subscribed opens the cart page. Subscribed batches act only when
                        // downloadVideo is "1": zero days remaining asks the listener to renew,
                        // any other count opens batch details. A subscribed batch with any other
                        // downloadVideo value only gets the preference writes.
                        if (batchData.getUser_subscribe_batch() == 0) {
                            Intent intent = new Intent(context, CartWebview.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            if (batchData.getDownloadVideo().equals("1")) {
                                if (batchData.getDays_remaining() == 0) {
                                    // Resets the stored subject selection to "0" and position 0 in
                                    // the "categry" preferences before the renew callback runs.
                                    SharedPreferences.Editor editor1 = context.getSharedPreferences("categry", 0).edit();
                                    editor1.putString("subjectid", "0");
                                    editor1.putInt("positionsubject", 0);
                                    editor1.commit();
                                    wallFetauredClickInterface.renewList();
                                } else {
                                    // Same subject reset as the renew branch, so the details
                                    // screen starts at the first subject.
                                    SharedPreferences.Editor editor1 = context.getSharedPreferences("categry", 0).edit();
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
                        }
                    } else {
                        CommonCode.show_toast_error(context, context.getString(R.string.server_failed));
                    }
                } else {
                    CommonCode.show_toast_error(context, context.getString(R.string.connection_failed));
                }
            }
        });

        holder.subbatches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonCode.isConnected(context)) {
                    if (CommonCode.isserverResponding()) {
                        // scroll_to_pos and sub_batch_id are reset to "0" before the sub-batch
                        // screen opens, along with the batch identifiers it also receives as
                        // extras.
                        SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", 0).edit();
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
                // Preferences are read again at click time, so a key or uid changed after binding
                // is still used. notif_count is captured here and stored as that value plus one on
                // success.
                SharedPreferences sharedPreferences = context.getSharedPreferences("sq_user", 0);
                final String suid = sharedPreferences.getString("uid", null);
                int notif_count = sharedPreferences.getInt("notif_count", 0);
                final String connection_key = sharedPreferences.getString("connection_key", null);

                // Path segments are connection key, uid, batch id and a fixed trailing "0". Both
                // stored values must be present, since String.concat throws on null.
                String URL = ServerUrl.of("https://web.learning.example/android/")
                        .concat("Checkout/set_cart_item/").concat(connection_key).concat("/").concat(suid).concat("/")
                        .concat(batchData.getBatchId()).concat("/0");
                System.out.println("URL = " + URL.replace(connection_key, "***"));

                request = new StringRequest(URL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("Cart Package responce ====" + response);
                        // "conn_error" opens Logout, "already_added" shows a dialog, and any other
                        // reply is counted as a successful add.
                        if (response.trim().equals("conn_error")) {
                            CommonCode.show_toast_error(context, context.getString(R.string.logged_in));
                            Intent i = new Intent(context, Logout.class);
                            context.startActivity(i);
                        } else if (response.trim().equals("already_added")) {
                            // The dialog's only button cancels it; nothing else changes.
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
                            // The incremented badge count is saved first and then redrawn. The
                            // cast requires the adapter's context to be a HeaderMenu.
                            SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", 0).edit();
                            editor.putInt("notif_count", notif_count + 1);
                            editor.commit();
                            ((HeaderMenu) context).redrawMenu(notif_count + 1);
                        }
                    }
                }, new Response.ErrorListener() {
                    // Network failures on add-to-cart are silent: no toast and no count change.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                });

                RequestQueue queue = getRequestQueue();
                queue.add(request);
            }
        });

        CommonCode.showLog("featured", "explore--" + batchData.getExplore());
        CommonCode.showLog("featured", "name--" + batchData.getBatchName());
        // The explore button shows only for "1". Its handler stores the batch ids, the description
        // as batch_text, and resets sub_batch_id and renew before opening ExploreActivity.
        if (batchData.getExplore().equalsIgnoreCase("1")) {
            holder.explore.setVisibility(View.VISIBLE);
            holder.explore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", 0).edit();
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
        // Set click listener for expand button
        holder.expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the description section with the same arrow swap as the other expanders.
                if (holder.descriptionLayout.getVisibility() == View.VISIBLE) {
                    holder.descriptionLayout.setVisibility(View.GONE);
                    Drawable myDrawable = context.getResources().getDrawable(R.drawable.baseline_arrow_drop_down_24);
                    myDrawable.setBounds(0,0,myDrawable.getIntrinsicWidth(),myDrawable.getIntrinsicHeight());
                    holder.expandButton.setCompoundDrawables(null,null,myDrawable,null);

                } else {
                    holder.descriptionLayout.setVisibility(View.VISIBLE);
                    Drawable myDrawable = context.getResources().getDrawable(R.drawable.ic_baseline_arrow_drop_up_24);
                    myDrawable.setBounds(0,0,myDrawable.getIntrinsicWidth(),myDrawable.getIntrinsicHeight());
                    holder.expandButton.setCompoundDrawables(null,null,myDrawable,null);
                }
            }
        });
        holder.batch_validity.setText(batchData.getBatch_validity());

        // The batch id is the Glide cache signature, so cached images are keyed per batch. The
        // same placeholder is shown while loading and on failure.
        Glide.with(context)
                .load(ServerUrl.of("https://learning.example/").concat("uploaded/landing_images/").concat(batchData.getBannerImageName()))
                .placeholder(R.drawable.image_patchholder)
                .error(R.drawable.image_patchholder)
                .signature(new ObjectKey(batchData.getBatchId())).into(holder.batch_image);

        holder.batch_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Banner taps go to the listener passed to the constructor together with this
                // row's data.
                wallFetauredClickInterface.onClick(batchData);
            }
        });
        String curriculumUrl = null;
        if (batchData != null) {
            curriculumUrl = batchData.getCariculam();

        }
        CommonCode.showLog("currulm : pdf_url==>", curriculumUrl);
        // TextUtils.isEmpty treats both null and "" as empty, and either one hides the curriculum
        // button.
        if (!TextUtils.isEmpty(curriculumUrl)) {
            holder.curriculum.setVisibility(View.VISIBLE);

            holder.curriculum.setOnClickListener(view -> {
                CommonCode.showLog("TAG", ServerUrl.of("https://learning.example/uploaded/landing_images/") + batchData.getCariculam());
                try {
                    // The file name is appended to the upload folder URL and checked with
                    // URLUtil.isValidUrl. An invalid result shows a toast and nothing opens.
                    if (!URLUtil.isValidUrl(ServerUrl.of("https://learning.example/uploaded/landing_images/") + batchData.getCariculam())) {
                        Toast.makeText(context, " This is not a valid link", Toast.LENGTH_LONG).show();
                    } else {

                        String pdfUrl = ServerUrl.of("https://learning.example/uploaded/landing_images/") + batchData.getCariculam();

                        CommonCode.showLog("layoutClick : Filename==>", batchData.getCariculam());
                        CommonCode.showLog("layoutClick : pdf_url==>", pdfUrl);


                        // "local" set to "no" and the full URL as pdf_name are the extras
                        // PdfViewer receives.
                        Intent i = new Intent(context, PdfViewer.class);
                        i.putExtra("pdf_name", pdfUrl);
                        i.putExtra("local", "no");
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }

                } catch (ActivityNotFoundException e) {
                    // Catches only a missing viewer activity; any other exception is not handled
                    // here.
                    Toast.makeText(context, "Invalid File path", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            holder.curriculum.setVisibility(View.GONE);
        }


    }


    @Override
    public int getItemCount() {
        return featuredDataList.size();
    }

    /**
     * Created on first use and then reused for every later request of this adapter. The queue is
     * built with the adapter's context.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    /**
     * A non-blank YouTube id picks the YouTube player. In both cases the live id is stored under
     * the player's own key and committed before the activity starts.
     */
    private void handleLiveVideo(WallFeaturedData batchData) {
        SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", 0).edit();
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
     * Builds the timetable URL from connection key, uid, batch id and a trailing "0". The request
     * is queued first, and then the blocking progress dialog is shown.
     */
    private void fetchTimetableData(WallFeaturedData batchData) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("sq_user", 0);
        String suid = sharedPreferences.getString("uid", null);
        String connection_key = sharedPreferences.getString("connection_key", null);

        String url = ServerUrl.of("https://web.learning.example/android/").concat("Dashboard/get_timetable_data/")
                .concat(connection_key).concat("/")
                .concat(suid).concat("/")
                .concat(batchData.getBatchId()).concat("/")
                .concat("0");
        // The connection key is masked in the printed URL.
        System.out.println("URL = " + url.replace(connection_key, "***"));

        request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The progress dialog is hidden first in both callbacks, so it closes whatever the
                // reply.
                progress_data.hideProgress();
                if (response.trim().equals("conn_error")) {
                    CommonCode.show_toast_error(context, context.getString(R.string.logged_in));
                    context.startActivity(new Intent(context, Logout.class));
                } else {
                    // A trimmed reply of exactly 16 characters shows a fixed message. Any other
                    // non-"conn_error" reply is parsed as timetable JSON.
                    if (response.trim().length() == 16) {
                        showTimetableDialog("Timetable coming soon");
                    } else {
                        showTimetableDialogWithData(response);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progress_data.hideProgress();
                CommonCode.show_toast_error(context, "Poor internet connection");
            }
        });

        RequestQueue queue = getRequestQueue();
        queue.add(request);
        progress_data.showProgress(context, context.getString(R.string.loading_data), false);
    }

    /**
     * Puts one bold line with the given message into the timetable dialog layout and shows it.
     */
    private void showTimetableDialog(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View customLayout = layoutInflater.inflate(R.layout.layout_timetable_dialog, null);
        alertDialog.setView(customLayout);
        LinearLayout rl = customLayout.findViewById(R.id.rl);
        final TextView tv[] = new TextView[1];
        tv[0] = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv[0].setLayoutParams(params);
        tv[0].setText(Html.fromHtml("<strong>" + message + "</strong>"));
        tv[0].setTextSize(10.0F);
        tv[0].setPadding(20, 50, 20, 50);
        rl.addView(tv[0]);
        alertDialog.show();
    }

    /**
     * Expects an object whose "TimeTable" array holds entries with "day" and "description". Each
     * entry becomes a bold two-line row added to the dialog's container.
     */
    private void showTimetableDialogWithData(String response) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View customLayout = layoutInflater.inflate(R.layout.layout_timetable_dialog, null);
        alertDialog.setView(customLayout);
        LinearLayout rl = customLayout.findViewById(R.id.rl);
        TextView closeText = customLayout.findViewById(R.id.close_text);
        // On a JSON error, rows added before the failure stay and the dialog still opens, possibly
        // empty.
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray timetable = jsonObject.getJSONArray("TimeTable");
            LinearLayout.LayoutParams params;
            for (int i = 0; i < timetable.length(); i++) {
                JSONObject entry = timetable.getJSONObject(i);
                final TextView tv = new TextView(context);
                params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(params);
                tv.setTextColor(context.getColor(R.color.colorPrimary));
                if (i % 2 == 0) {
                    tv.setBackgroundColor(context.getResources().getColor(R.color.black));
                } else {
                    tv.setBackgroundColor(context.getResources().getColor(R.color.black));
                }
                tv.setText(Html.fromHtml("<strong>" + entry.getString("day") + "<br>" + entry.getString("description")  + "</strong>"));
                tv.setTextSize(10.0F);
                tv.setPadding(20, 50, 20, 50);
                rl.addView(tv);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is created before the close listener is set, because the listener needs the
        // instance to dismiss.
        final AlertDialog dialog = alertDialog.create();
        dialog.show();
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Holds view references looked up once per inflated row, so each bind only sets values and
     * listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatButton viewmore,demoVideos;
        ImageView gifImageView;
        TextView rs, rs1, time, coursename, downloadopt, date, waching, startdate, batchname, discount;
        RecyclerView subbatchList, videoList;
        AppCompatButton subscribe, addToCart, subbatches,explore;
        ImageView selectionimage,download_icon,batch_image;
        LinearLayout subbatchesll,viewmoredetals,layoutVisibility;
        TextView batch_validity;
        AppCompatButton expandButton;
        LinearLayout descriptionLayout,layoutVisibilty;
        ImageView arrowIcon;
        TextView days_remaining;
        AppCompatButton curriculum;


        /**
         * Every field is looked up from the row layout here; onBindViewHolder assumes these ids
         * exist in z_home_fetured_list_itmes.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            viewmore = (AppCompatButton)itemView.findViewById(R.id.viewmore);
            demoVideos = (AppCompatButton)itemView.findViewById(R.id.demoVideos);
            layoutVisibility = (LinearLayout)itemView.findViewById(R.id.layoutVisibilty);

            date = (TextView) itemView.findViewById(R.id.date);
            coursename = (TextView) itemView.findViewById(R.id.coursename);
            batchname = (TextView) itemView.findViewById(R.id.batchname);

            downloadopt = (TextView) itemView.findViewById(R.id.downloadopt);
            time = (TextView) itemView.findViewById(R.id.time);

            rs = (TextView) itemView.findViewById(R.id.rs);
            rs1 = (TextView) itemView.findViewById(R.id.rs1);
            addToCart = (AppCompatButton) itemView.findViewById(R.id.add_to_cart);
            subscribe = (AppCompatButton) itemView.findViewById(R.id.subscribe);
            subbatches = (AppCompatButton) itemView.findViewById(R.id.subbatches);

            startdate = (TextView) itemView.findViewById(R.id.startdate);
            discount = (TextView) itemView.findViewById(R.id.discount);
            selectionimage = (ImageView) itemView.findViewById(R.id.selectionimage);
            gifImageView = (ImageView) itemView.findViewById(R.id.GifImageView);
            batch_image = (ImageView) itemView.findViewById(R.id.batch_image);
            subbatchesll = (LinearLayout) itemView.findViewById(R.id.subbatchesll);
            subbatchList = (RecyclerView) itemView.findViewById(R.id.horizontal_subbatch_list);
            videoList = (RecyclerView) itemView.findViewById(R.id.horizontal_video_list);
            download_icon = (ImageView) itemView.findViewById(R.id.download_icon);
            waching = (TextView) itemView.findViewById(R.id.waching);
            explore = (AppCompatButton) itemView.findViewById(R.id.explore);
            viewmoredetals = (LinearLayout) itemView.findViewById(R.id.viewmoredetals);
            batch_validity = (TextView) itemView.findViewById(R.id.batch_validity);
            layoutVisibilty=(LinearLayout)itemView.findViewById(R.id.layoutVisibilty);
            days_remaining = (TextView) itemView.findViewById(R.id.days_remaining);

            expandButton = (AppCompatButton) itemView.findViewById(R.id.expand_button);
            descriptionLayout = (LinearLayout) itemView.findViewById(R.id.description);
            arrowIcon = (ImageView) itemView.findViewById(R.id.arrow_icon);
            curriculum = (AppCompatButton)itemView.findViewById(R.id.curriculum);

        }
    }

}

/*
 * Binds a list of course batches to RecyclerView cards and connects each card's buttons to network
 * calls and screen launches. onBindViewHolder fills every view of a row from one WallFeaturedData
 * item, reading the user id and connection key from the "sq_user" preferences. For rows with
 * sub-batches it starts a Volley request whose reply fills a nested horizontal list. Click
 * listeners either write batch values to "sq_user" and start another activity, or send more
 * requests for a timetable dialog or for adding the batch to the cart, all through one lazily
 * built queue. Filtering replaces the contents of the caller's list with matches from a snapshot
 * taken on the first getFilter call, then redraws every row.
 */
package app.bellezo.livestreaming.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
 * The adapter keeps the caller's list itself rather than a copy, so that list must stay mutable:
 * publishResults clears and refills it, and getItemCount reads its size on every layout pass.
 */
public class WallFeaturedAdapter extends RecyclerView.Adapter<WallFeaturedAdapter.CartHolder> implements Filterable {
    /**
     * Used for preferences, resources, dialogs and starting activities. The cart reply also casts
     * it to HeaderMenu, and the AlertDialogs built from it need a context that can show windows.
     */
    private final Context       context;
    private final List<WallFeaturedData> data;
    /**
     * Snapshot of data made on the first getFilter call. The filter searches this list, not data,
     * so a later search can bring back rows that an earlier search removed from data.
     */
    List<WallFeaturedData> mFilteredList;
    /**
     * Created lazily by getFilter and then reused for every search.
     */
    public MyFilter mFilter;
    /**
     * Shared progress dialog shown while the timetable request runs; both timetable listeners hide
     * it.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    /**
     * Holds only the most recently built request. Every bind and click overwrites it, and the
     * queue keeps its own reference once a request is added.
     */
    StringRequest    request;
    SharedPreferences prefs;
    /**
     * Set by the VOD branch of each bind with the parsed end date, so it holds the value from
     * whichever row was bound last; it keeps its earlier value when that parse throws.
     */
    private Date newDate1;
    public List<String> id_2;
    /**
     * Position of the row whose demo video list was last toggled; -1 means none. onBindViewHolder
     * opens the list only for this position, so at most one row is restored open when rows are
     * rebound.
     */
    int row_index=-1;
    FeturdAdpterClick feturdAdpterClick;
    /**
     * These three lists are shared by all rows and are replaced each time any row's demo videos
     * are opened.
     */
    List videos_youtube_id;
    List videos_id;
    List videos_title;
    /**
     * Built on first use by getRequestQueue; go through that method rather than reading the field.
     */
    private RequestQueue requestQueue;

    /**
     * Keeps the given list as is; mFilteredList starts empty and is only filled when getFilter is
     * first called.
     */
    public WallFeaturedAdapter(Context context, List<WallFeaturedData> data) {
        this.context = context;
        this.data    = data;
        mFilteredList=new ArrayList<>();
    }

    /**
     * Creates the Volley queue on the first request and reuses it afterwards. It is built from the
     * application context, so the queue does not hold on to the context passed to the adapter.
     * There is no locking; every caller here runs on the main thread.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    @NonNull
    @Override
    public CartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's own layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_allcourses_list_items, parent, false);
        return new CartHolder(view);
    }

    /**
     * Runs each time a row is shown or recycled, so every view whose state depends on the item has
     * to be set again here, or it keeps what the previous item left. In order it sets the viewer
     * line, offline note, prices and coupon, live or VOD texts, purchase buttons, sub-batch
     * request, expand toggles, live image and its click, purchase and navigation clicks, explore
     * button and banner image.
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(final CartHolder holder, final int position) {
        // Rows read data, not mFilteredList, so after a search only the matching items are bound.
        final WallFeaturedData cart_packageData = data.get(position);

        // This local prefs hides the field of the same name. uid and connection_key are read here
        // for the sub-batch URL; the click handlers read them again when they run.
        SharedPreferences prefs = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        String uid           = prefs.getString("uid", null);
        prefs.getString("batch_id", null);
        String connection_key= prefs.getString("connection_key", null);
        // The day count from the batch start date picks the range used for the viewer number
        // below. The five ranges in each branch together cover every integer, so the line is
        // always set.
        int daysbetweenTwoDates= new DateTimeConversion().daysbetweenTwoDates(cart_packageData.getBatchStartDate());

        CommonCode.showLog("Wall","days"+daysbetweenTwoDates);
        // Rows whose flag is "1", compared without case, use higher ranges than the other rows.
        if (cart_packageData.getNeetu_batch().equalsIgnoreCase("1"))
        {
            if (daysbetweenTwoDates>=365)
            {
                // (int)(Math.random() * 93 + 1) truncates a value in [1, 94), giving 1 to 93.
                // Every branch follows the same pattern: multiplier n and offset k give k to k + n
                // - 1.
                int random = (int) (Math.random() * 93 + 1);//93
                Typeface typeface = ResourcesCompat.getFont(context, R.font.robotobold);
                holder.waching.setText(Html.fromHtml("<font color=" + "'" + "#006200" + "'>People looking now: </font>"+random));
                holder.waching.setTypeface(typeface);
            }else if (daysbetweenTwoDates>=180 && daysbetweenTwoDates<365)
            {
                // For 180 to 364 days: 95 plus 0 to 191 gives 95 to 286.
                int random = (int) (Math.random() * 192 + 95);//192
                Typeface typeface = ResourcesCompat.getFont(context, R.font.robotobold);
                holder.waching.setText(Html.fromHtml("<font color=" + "'" + "#006200" + "'>People looking now: </font>"+random));
                holder.waching.setTypeface(typeface);
            }else if (daysbetweenTwoDates>=90 && daysbetweenTwoDates<=179)
            {
                // For 90 to 179 days this gives 288 to 487.
                int random = (int) (Math.random() * 200 + 288); //200
                Typeface typeface = ResourcesCompat.getFont(context, R.font.robotobold);
                holder.waching.setText(Html.fromHtml("<font color=" + "'" + "#006200" + "'>People looking now: </font>"+random));
                holder.waching.setTypeface(typeface);
            }else if (daysbetweenTwoDates>=32 && daysbetweenTwoDates<=89)
            {
                // For 32 to 89 days this gives 489 to 641.
                int random = (int) (Math.random() * 153 + 489);//153
                Typeface typeface = ResourcesCompat.getFont(context, R.font.robotobold);
                holder.waching.setText(Html.fromHtml("<font color=" + "'" + "#006200" + "'>People looking now: </font>"+random));
                holder.waching.setTypeface(typeface);
            }else if (daysbetweenTwoDates<=31)
            {
                // This test takes every count of 31 or less, including zero and negative counts,
                // and gives 643 to 1049.
                int random = (int) (Math.random() * 407 + 643);//407
                Typeface typeface = ResourcesCompat.getFont(context, R.font.robotobold);
                holder.waching.setText(Html.fromHtml("<font color=" + "'" + "#006200" + "'>People looking now: </font>"+random));
                holder.waching.setTypeface(typeface);
            }
        }else {
            // Other rows use lower ranges, starting with 1 to 29 for a year or more.
            if (daysbetweenTwoDates>=365)
            {
                int random = (int) (Math.random() * 29 + 1);//29
                Typeface typeface = ResourcesCompat.getFont(context, R.font.robotobold);
                holder.waching.setText(Html.fromHtml("<font color=" + "'" + "#006200" + "'>People looking now: </font>"+random));
                holder.waching.setTypeface(typeface);
            }else if (daysbetweenTwoDates>=180 && daysbetweenTwoDates<365)
            {
                // 180 to 364 days give 31 to 91.
                int random = (int) (Math.random() * 61 + 31);//61
                Typeface typeface = ResourcesCompat.getFont(context, R.font.robotobold);
                holder.waching.setText(Html.fromHtml("<font color=" + "'" + "#006200" + "'>People looking now: </font>"+random));
                holder.waching.setTypeface(typeface);
            }else if (daysbetweenTwoDates>=90 && daysbetweenTwoDates<=179)
            {
                // 90 to 179 days give 93 to 241.
                int random = (int) (Math.random() * 149 + 93); //149
                Typeface typeface = ResourcesCompat.getFont(context, R.font.robotobold);
                holder.waching.setText(Html.fromHtml("<font color=" + "'" + "#006200" + "'>People looking now: </font>"+random));
                holder.waching.setTypeface(typeface);
            }else if (daysbetweenTwoDates>=32 && daysbetweenTwoDates<=89)
            {
                // 32 to 89 days give 243 to 482.
                int random = (int) (Math.random() * 240 + 243);//240
                Typeface typeface = ResourcesCompat.getFont(context, R.font.robotobold);
                holder.waching.setText(Html.fromHtml("<font color=" + "'" + "#006200" + "'>People looking now: </font>"+random));
                holder.waching.setTypeface(typeface);
            }else if (daysbetweenTwoDates<=31)
            {
                // 31 days or fewer, zero and negatives included, give 484 to 686.
                int random = (int) (Math.random() * 203 + 484);//203
                Typeface typeface = ResourcesCompat.getFont(context, R.font.robotobold);
                holder.waching.setText(Html.fromHtml("<font color=" + "'" + "#006200" + "'>People looking now: </font>"+random));
                holder.waching.setTypeface(typeface);
            }
        }


        // Only "1" shows the offline note; any other value clears the text and hides the download
        // icon.
        if (cart_packageData.getDownloadVideo().equals("1"))
        {
            holder.downloadopt.setText("Classes can be watched offline");
        }else {
            holder.downloadopt.setText("");
            holder.download_icon.setVisibility(View.GONE);
        }

        // Both prices are the item's raw strings with a rupee sign in front; no number formatting
        // is applied.
        holder.rs.setText("₹" + cart_packageData.getBatchFee());
        holder.rs1.setText("₹" + cart_packageData.getDiscountBatchFee());

        // A coupon code that is empty after trimming hides the line with INVISIBLE, which keeps
        // its space in the layout. Otherwise code "SAVE10" and amount "500" give "Use Coupon Code
        // SAVE10 To Buy Course @ 500".
        if (cart_packageData.getCouponCode().trim().length() == 0)
        {
            holder.discount.setVisibility(View.INVISIBLE);
        }else
            {
                String text = "Use Coupon Code "+cart_packageData.getCouponCode()+" To Buy Course @ " + cart_packageData.getCouponAmount();
                holder.discount.setVisibility(View.VISIBLE);
                holder.discount.setText(text);
            }

        // Banner URL is the image folder plus the item's file name; it is loaded into the card at
        // the end of this method.
        String url ="http://streaming.example/".concat("uploaded/landing_images/")
                .concat(cart_packageData.getBannerImageName());
        CommonCode.showLog("TAG","bannerIm "+url);

        // Batch type "1" gets the live layout with timing, a fixed one-year validity and a start
        // date; any other type gets the VOD layout.
        if (cart_packageData.getBatchType().equals("1")) {
                holder.time.setText("Timing: " + cart_packageData.getStartTime() + " To " + cart_packageData.getEndTime());

                holder.coursename.setText(Html.fromHtml(cart_packageData.getBatchName() + "<font color=" + "'" + "#ff8a00" + "'> : Live Batch</font>"));
                holder.startdate.setText("Validity : 1 Year");
                DateTimeConversion convertion = new DateTimeConversion();
                // The date view is made visible again here because the VOD branch hides it, and a
                // recycled holder may come from a VOD row.
                holder.date.setVisibility(View.VISIBLE);
                holder.date.setText("Start Date: "+(convertion.DateFormateyyyyMMddToddMMMyyyy(cart_packageData.getBatchStartDate())));

            }else
            {
                holder.time.setText("VOD Batch");
                holder.coursename.setText(Html.fromHtml(cart_packageData.getBatchName() + "<font color=" + "'" + "#8D021f" + "'> : VOD</font>"));
                holder.date.setVisibility(View.GONE);

                // Both dates are parsed as yyyy-MM-dd. If a parse throws, the dates after it stay
                // null and their display strings below become empty.
                SimpleDateFormat date_parser_from = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat date_parser_to = new SimpleDateFormat("yyyy-MM-dd");
                Date newDate = null;
                Date newDate2 = null;
                try {
                    newDate = date_parser_from.parse(cart_packageData.getBatchStartDate());
                    newDate2 = date_parser_from.parse(cart_packageData.getBatchEndDate());
                    newDate1= date_parser_to.parse(cart_packageData.getBatchEndDate());

                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
                // "dd MMM yyyy" shows day, short month name and year, using the device's default
                // locale for the month name.
                SimpleDateFormat date_parser2 = new SimpleDateFormat("dd MMM yyyy");
                SimpleDateFormat date_parser21 = new SimpleDateFormat("EEEE");
                String formatdate_2 = newDate == null ? "" : date_parser2.format(newDate);
                String formatdate_22 = newDate2 == null ? "" : date_parser2.format(newDate2);
                String formatdate_23 = newDate2 == null ? "" : date_parser21.format(newDate1);


                // Type "2" shows the end date as the validity. List mode "3" is checked afterwards
                // and overwrites that text, e.g. duration "90" gives "Validity : 90 Days from the
                // date of purchase".
                if (cart_packageData.getBatchType().equals("2")) {
                    holder.startdate.setText("Valid Till: "+(formatdate_22));
                }
                if (cart_packageData.getBatchListMode().equals("3")){
                    holder.startdate.setText("Validity : "+cart_packageData.getBatchDuration()+" Days from the date of purchase");
                }

            }

            // An empty subscribe id marks an unbought batch: the button offers purchase and the
            // cart button shows. Any id switches to the details label and hides the cart button;
            // the subscribe click handler uses the same test.
            if (cart_packageData.getSubscribeBatchId().equals("")) {
                holder.subscribe.setText("Buy Now");
                holder.addToCart.setVisibility(View.VISIBLE);
            }
            else {
                holder.subscribe.setText("Class Details & Backup");
                holder.addToCart.setVisibility(View.GONE);
            }

            // Sub-batch value "0" hides the sub-batch button, and any other value shows it and
            // requests the list; viewmore is hidden on both paths.
            if (cart_packageData.getSubbatches().equals("0")) {
                holder.subbatches.setVisibility(View.GONE);
                holder.viewmore.setVisibility(View.GONE);
            }
            else {
                holder.subbatches.setVisibility(View.VISIBLE);
                holder.subbatches.setText("Click Here for Mini Batches");
                holder.viewmore.setVisibility(View.GONE);

                // get sub batch list
                String url_subbatches = "https://web.streaming.example/android/".concat("Dashboard/get_subbatch_data/").concat(connection_key).concat("/").concat(uid).concat("/").concat(cart_packageData.getBatchId());
                // the connection key is masked so it never reaches the log
                CommonCode.showLog("URL = ", url_subbatches.replace(connection_key, "***"));
                // A plain GET through Volley. Its listeners are delivered on the main thread, so
                // they can touch the holder's views directly.
                request = new StringRequest(url_subbatches,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // A "conn_error" reply shows the logged_in message and starts
                                // Logout. NEW_TASK lets startActivity work even when the context
                                // is not an activity.
                                if (response.trim().equals("conn_error")) {
                                    CommonCode.show_toast_error(context, context.getString(R.string.logged_in));
                                    Intent in = new Intent(context, Logout.class);
                                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(in);
                                }
                                else if (holder.getAdapterPosition() != position) {
                                    // The holder now shows another row, so this reply is not shown.
                                }
                                else if (response.trim().length() == 2) {
                                    // A reply of exactly two characters after trimming, such as an
                                    // empty JSON array "[]", hides the sub-batch strip, and the
                                    // height of its current params object is set to 0.
                                    holder.subbatchesll.setVisibility(View.GONE);
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.subbatchesll.getLayoutParams();
                                    params.height = 0;
                                }
                                else {
                                    // The new MATCH_PARENT and WRAP_CONTENT params replace any
                                    // zero height that the empty case left on a recycled holder.
                                    holder.subbatchesll.setVisibility(View.VISIBLE);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                    );
                                    holder.subbatchesll.setLayoutParams(params);

                                    // The whole reply is mapped to an array of sub-batch items,
                                    // and a new nested adapter is built from it on every
                                    // successful reply.
                                    Gson gson = new GsonBuilder().create();
                                    WallFeaturedSubBatchesData[] mData = gson.fromJson(response,
                                            WallFeaturedSubBatchesData[].class);
                                    holder.subbatchList.setAdapter(new WallFeaturedSubBatchesAdapter(context, mData));
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any network or HTTP error only shows a toast; the strip keeps the state
                        // it already had.
                        CommonCode.show_toast_error(context, "Poor internet connection");
                    }
                });
                getRequestQueue().add(request);
            }

            // Toggles the details panel and swaps the arrow to match. setBounds is required
            // because setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws nothing
            // for a drawable without bounds.
            holder.viewmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.viewmoredetals.getVisibility() == View.VISIBLE) {
                        holder.viewmoredetals.setVisibility(View.GONE);
                        Drawable img = context.getResources().getDrawable(R.drawable.baseline_arrow_drop_down_24);
                        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                        holder.viewmore.setCompoundDrawables(null, null, img, null);
                    }
                    else {
                        holder.viewmoredetals.setVisibility(View.VISIBLE);
                        Drawable img = context.getResources().getDrawable( R.drawable.ic_baseline_arrow_drop_up_24);
                        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                        holder.viewmore.setCompoundDrawables(null,null,img,null);
                    }
                }
            });

            // Opening the demo list fills it from the item's comma-separated strings; closing only
            // hides it. Both paths store this position in row_index, which the bind code below
            // reads.
            holder.demoVideos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.videoList.getVisibility() == View.VISIBLE) {
                        row_index=position;
                        holder.videoList.setVisibility(View.GONE);
                        Drawable img = context.getResources().getDrawable(R.drawable.baseline_arrow_drop_down_24);
                        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                        holder.demoVideos.setCompoundDrawables(null, null, img, null);
                    }
                    else {
                        row_index=position;
                        holder.videoList.setVisibility(View.VISIBLE);
                        Drawable img = context.getResources().getDrawable( R.drawable.ic_baseline_arrow_drop_up_24);
                        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                        holder.demoVideos.setCompoundDrawables(null,null,img,null);

                        // The video list scrolls horizontally, and a new layout manager is set on
                        // every open.
                        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        holder.videoList.setLayoutManager(mLayoutManager);
                        holder.videoList.setAdapter(new VideoAdapter(context));

                        // split(",") turns "a1,b2" into ["a1", "b2"]; an empty string gives one
                        // empty entry, and trailing empty entries are dropped.
                        String[] array = cart_packageData.getVideoYoutubeId().split(",");
                        videos_youtube_id=Arrays.asList(array);
                        String[] arrayid = cart_packageData.getVideoYoutubeId().split(",");
                        videos_id=Arrays.asList(arrayid);
                        String[] arraytitle = cart_packageData.getVideoTitle().split(",");
                        videos_title=Arrays.asList(arraytitle);

                        // The lists are matched by index, so entry i of each describes the same
                        // video only when the item's strings list the videos in the same order.
                        VideoAdapter videoAdapter=new VideoAdapter(context,videos_youtube_id, videos_id, videos_title);
                        holder.videoList.setAdapter(videoAdapter);


                    }
                }
            });


        // Restores the demo list on bind: only the row in row_index shows it open, and every other
        // row is closed with the down arrow, so a recycled holder never keeps another row's open
        // list.
        if (row_index==position){
            holder.videoList.setVisibility(View.VISIBLE);
            Drawable img = context.getResources().getDrawable( R.drawable.ic_baseline_arrow_drop_up_24);
            img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
            holder.demoVideos.setCompoundDrawables(null,null,img,null);
        }
        else
            {
                holder.videoList.setVisibility(View.GONE);
                Drawable img = context.getResources().getDrawable(R.drawable.baseline_arrow_drop_down_24);
                img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                holder.demoVideos.setCompoundDrawables(null, null, img, null);
            }


        // Live "1" shows the live image and anything else the timetable image; the same flag also
        // decides what a click on the image does.
        if (cart_packageData.getLive().equals("1")) {
            holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class_new_1));
        }
        else {
            holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.timetable_icon));
        }

        // click listener

            holder.gifImageView.setOnClickListener(new View.OnClickListener() {
                // A click plays the live class when the batch is bought and live; in every other
                // case it fetches the timetable and shows it in a dialog.
                public void onClick(View v) {
                    if (!cart_packageData.getSubscribeBatchId().equals("") && cart_packageData.getLive().equals("1")) {
                        // A non-blank YouTube id picks the YouTube player and any other value the
                        // plain player. Each stores the live id under its own key, and commit
                        // writes synchronously, so the value is saved before startActivity is
                        // called.
                        if (cart_packageData.getYoutubeId().trim().length()>0){
                            SharedPreferences prefs1 = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor1 = prefs1.edit();
                            editor1.putString("youtubevideoidlive", cart_packageData.getLiveId());
                            editor1.commit();
                            Intent intent = new Intent(context, PlayVideoLiveYoutube.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }else {

                            SharedPreferences prefs1 = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor1 = prefs1.edit();
                            editor1.putString("videoidlive", cart_packageData.getLiveId());
                            editor1.commit();
                            Intent intent = new Intent(context, PlayVideoLive.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }

                    }
                    else {
                        SharedPreferences prefs = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                        String uid           = prefs.getString("uid", null);
                        String connection_key= prefs.getString("connection_key", null);

                        // The timetable URL ends in "/0" after the batch id. uid and
                        // connection_key are read again at click time rather than taken from the
                        // bind.
                        String url_cart = "https://web.streaming.example/android/".concat("Dashboard/get_timetable_data/").concat(connection_key).concat("/").concat(uid).concat("/").concat(cart_packageData.getBatchId()).concat("/").concat("0");
                        System.out.println("URL = " + url_cart.replace(connection_key, "***"));

                        request = new StringRequest(url_cart,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        // Hidden first on every reply, so no reply path leaves the
                                        // progress dialog on screen.
                                        progress_data.hideProgress();
                                        if (response.trim().equals("conn_error")) {
                                            CommonCode.show_toast_error(context, context.getString(R.string.logged_in));
                                            Intent in = new Intent(context, Logout.class);
                                            context.startActivity(in);
                                        } else {
                                            // A reply of exactly 16 characters after trimming
                                            // shows a single "Timetable coming soon" row instead
                                            // of being parsed. The split yields one element, so
                                            // only array[0] and the first of the 50 slots are
                                            // used.
                                            if (response.trim().length()==16){
                                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE );
                                                View dialogView = inflater.inflate(R.layout.layout_timetable_dialog, null);
                                                builder.setView(dialogView);

                                                LinearLayout ll = (LinearLayout) dialogView.findViewById(R.id.rl);
                                                LinearLayout.LayoutParams layoutparams;
                                                String[] array = "Timetable coming soon".split(",");
                                                final TextView tv_array[] = new TextView[50];

                                                tv_array[0] = new TextView(context);
                                                layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                layoutparams.topMargin = 0;
                                                tv_array[0].setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                                                tv_array[0].setLayoutParams(layoutparams);
                                                tv_array[0].setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                                tv_array[0].setText(Html.fromHtml("<strong>"+ array[0] +"</strong>"));
                                                tv_array[0].setTextSize(10);
                                                tv_array[0].setPadding(20, 50, 20, 50);
                                                ll.addView(tv_array[0]);

                                                builder.show();
                                            }
                                            else {
                                                // Any other reply is read as an object with a
                                                // "TimeTable" array whose entries each hold "day"
                                                // and "description"; each entry becomes one row in
                                                // the dialog.
                                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE );
                                                View dialogView = inflater.inflate(R.layout.layout_timetable_dialog, null);
                                                builder.setView(dialogView);

                                                LinearLayout ll = (LinearLayout) dialogView.findViewById(R.id.rl);
                                                LinearLayout.LayoutParams layoutparams;

                                                TextView tv_array[] = new TextView[50];

                                                try {
                                                    JSONObject jsonObject = new JSONObject(response);
                                                    JSONArray track_array = jsonObject.getJSONArray("TimeTable");
                                                    // The array is resized to the entry count, so the 50
                                                    // slots made above are not used on this path.
                                                    tv_array = new TextView[track_array.length()];

                                                    for (int i=0; i<track_array.length(); i++) {
                                                        JSONObject jresponce = track_array.getJSONObject(i);

                                                        tv_array[i] = new TextView(context);
                                                        layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                                        // Even indexes get the accent colour and odd ones
                                                        // grey, so three entries give accent, grey, accent;
                                                        // the i == 0 test gives the same result as the even
                                                        // test.
                                                        if (i==0) {
                                                            tv_array[i].setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                                                        }
                                                        else if (i%2==0) {
                                                            tv_array[i].setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                                                        }
                                                        else {
                                                            tv_array[i].setBackgroundColor(context.getResources().getColor(R.color.colorGrey));
                                                        }
                                                        tv_array[i].setLayoutParams(layoutparams);
                                                        tv_array[i].setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                                        // Day and description are joined by a line break
                                                        // inside bold HTML, and their text goes to
                                                        // Html.fromHtml as is, so any markup in it is
                                                        // rendered.
                                                        tv_array[i].setText(Html.fromHtml("<strong>"+ jresponce.getString("day") + "<br>" +
                                                                jresponce.getString("description") +"</strong>"));
                                                        tv_array[i].setTextSize(10);
                                                        tv_array[i].setPadding(20, 50, 20, 50);
                                                        ll.addView(tv_array[i]);


                                                    }
                                                }
                                                catch (JSONException e) {
                                                    // On a parse error the rows added so far stay, and
                                                    // the dialog below still opens, possibly with no
                                                    // rows.
                                                    e.printStackTrace();
                                                }
                                                builder.show();
                                            }
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // Hides the progress dialog so a failed request does not
                                        // leave it showing.
                                        progress_data.hideProgress();
                                        CommonCode.show_toast_error(context, "Poor internet connection");
                                    }
                                });
                        getRequestQueue().add(request);
                        // Progress is shown after queuing. Volley delivers replies in a later
                        // main-thread pass, so neither hide call can run before this show.
                        progress_data.showProgress(context, context.getString(R.string.loading_data), false);
                    }
                }
        });

        // Purchase or details button. It needs a connection and a responding server, then commits
        // the batch values to "sq_user" with sub_batch_id and renew set to "0" before any screen
        // starts.
        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            public void onClick(View v) {
                if (CommonCode.isConnected(context)) {
                    if (CommonCode.isserverResponding()) {

                        SharedPreferences prefs = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("batch_id", cart_packageData.getBatchId());
                        editor.putString("course_id", cart_packageData.getCourseId());
                        editor.putString("batch_name", cart_packageData.getBatchName());
                        editor.putString("course_name", cart_packageData.getCourseName());
                        editor.putString("live", cart_packageData.getLive());
                        editor.putString("topic_mode", cart_packageData.getTopic_mode());
                        editor.putString("downloadable", cart_packageData.getDownloadVideo());
                        editor.putString("sub_batch_id", "0");
                        editor.putString("renew", "0");
                        editor.commit();


                        // Unbought batches open CartWebview; bought ones open
                        // BatchDetailsActivity.
                        if(cart_packageData.getSubscribeBatchId().equals("")) {
                            Intent intent = new Intent(context, CartWebview.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            // Both branches reset the subject selection in "categry" to "0" and
                            // position 0. They differ only in the downloadable extra, which is "1"
                            // only when the item's value is "1" and "0" for any other value.
                            if (cart_packageData.getDownloadVideo().equals("1")) {
                                SharedPreferences sq_rme11 = context.getSharedPreferences("categry", 0);
                                SharedPreferences.Editor lic_editor = sq_rme11.edit();
                                lic_editor.putString("subjectid", "0");
                                lic_editor.putInt("positionsubject", 0);
                                lic_editor.commit();

                                Intent intent = new Intent(context, BatchDetailsActivity.class);
                                intent.putExtra("batch_id", cart_packageData.getBatchId());
                                intent.putExtra("course_id", cart_packageData.getCourseId());
                                intent.putExtra("downloadable", cart_packageData.getDownloadVideo());
                                intent.putExtra("topic_mode", cart_packageData.getTopic_mode());
                                context.startActivity(intent);
                            } else {
                                SharedPreferences sq_rme11 = context.getSharedPreferences("categry", 0);
                                SharedPreferences.Editor lic_editor = sq_rme11.edit();
                                lic_editor.putString("subjectid", "0");
                                lic_editor.putInt("positionsubject", 0);
                                lic_editor.commit();

                                Intent intent = new Intent(context, BatchDetailsActivity.class);
                                intent.putExtra("batch_id", cart_packageData.getBatchId());
                                intent.putExtra("course_id", cart_packageData.getCourseId());
                                intent.putExtra("downloadable", "0");
                                intent.putExtra("topic_mode", cart_packageData.getTopic_mode());
                                context.startActivity(intent);
                            }
                        }
                    } else {
                        CommonCode.show_toast_error(context, context.getString(R.string.server_failed));
                    }

                }
                else {
                    CommonCode.show_toast_error(context, context.getString(R.string.connection_failed));
                }
            }
        });

            // Sub-batch button: same connection checks, then stores the batch with scroll_to_pos
            // and sub_batch_id at "0" and opens Sub_Batches with the batch and course ids as
            // extras.
            holder.subbatches.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (CommonCode.isConnected(context)) {
                        if (CommonCode.isserverResponding()) {

                            SharedPreferences prefs = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor1 = prefs.edit();
                            editor1.putString("batch_id", cart_packageData.getBatchId());
                            editor1.putString("course_id", cart_packageData.getCourseId());
                            editor1.putString("batch_name", cart_packageData.getBatchName());
                            editor1.putString("course_name", cart_packageData.getCourseName());
                            editor1.putString("scroll_to_pos", "0");
                            editor1.putString("sub_batch_id", "0");
                            editor1.commit();

                            Intent intent = new Intent(context, Sub_Batches.class);
                            intent.putExtra("batch_id", cart_packageData.getBatchId());
                            intent.putExtra("course_id", cart_packageData.getCourseId());
                            context.startActivity(intent);
                        } else {
                            CommonCode.show_toast_error(context, context.getString(R.string.server_failed));
                        }

                    }
                    else {
                        CommonCode.show_toast_error(context, context.getString(R.string.connection_failed));
                    }
                }
            });

            // Adds this batch to the server cart. notif_count is read at click time and used later
            // in the reply handler.
            holder.addToCart.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SharedPreferences prefs = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                    String uid           = prefs.getString("uid", null);
                    int notif_count = prefs.getInt("notif_count", 0);
                    String connection_key= prefs.getString("connection_key", null);

                    String url_cart = "https://web.streaming.example/android/".concat("Checkout/set_cart_item/").concat(connection_key).concat("/")
                            .concat(uid).concat("/").concat(cart_packageData.getBatchId()).concat("/0");

                    System.out.println("URL = " + url_cart.replace(connection_key, "***"));

                    request = new StringRequest(url_cart,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {

                                    System.out.println("Cart Package responce ===="+response);
                                    // Replies: "conn_error" logs the user out, "already_added"
                                    // shows a dialog, and any other text counts as success.
                                    if (response.trim().equals("conn_error")) {
                                        CommonCode.show_toast_error(context, context.getString(R.string.logged_in));
                                        Intent in = new Intent(context, Logout.class);
                                        context.startActivity(in);
                                    } else if(response.trim().equals("already_added")){
                                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                        builder.setTitle("Already Added");
                                        builder.setMessage("This batch is already added in your cart.");
                                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        });
                                        builder.show();
                                    }else {
                                        CommonCode.showLog("CODE",response);
                                        SharedPreferences prefs1 = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit_cart = prefs1.edit();
                                        // Success stores the count read at click time plus one, so
                                        // 3 becomes 4 in preferences and in the menu badge. The
                                        // context must be a HeaderMenu, or the cast that follows
                                        // throws ClassCastException.
                                        edit_cart.putInt("notif_count", notif_count + 1);
                                        edit_cart.commit();

                                        //for Redraw Menu Counter
                                        ((HeaderMenu) context).redrawmenu(notif_count + 1);

                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                // Errors are dropped without a message, and the cart count stays
                                // as it was.
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                }
                            });
                    getRequestQueue().add(request);
                }
            });

            CommonCode.showLog("featured","explore--"+cart_packageData.getExplore());
            CommonCode.showLog("featured","name--"+cart_packageData.getBatchName());

            // Explore "1", compared without case, shows the button and binds its listener; any
            // other value hides it.
            if (cart_packageData.getExplore().equalsIgnoreCase("1")){
                holder.explore.setVisibility(View.VISIBLE);

                holder.explore.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Stores the batch, its description as batch_text, and resets sub_batch_id
                        // and renew before opening ExploreActivity in a new task.
                        SharedPreferences prefs = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("batch_id", cart_packageData.getBatchId());
                        editor.putString("course_id", cart_packageData.getCourseId());
                        editor.putString("sub_batch_id", "0");
                        editor.putString("batch_text", cart_packageData.getDescription());
                        editor.putString("renew", "0");
                        editor.commit();

                        Intent intent = new Intent(context, ExploreActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });

            }else {
                holder.explore.setVisibility(View.GONE);
            }



        // The placeholder shows while loading and on failure. The signature adds the batch id to
        // Glide's cache key, so cached images are kept apart per batch even for the same URL.
        Glide.with(context).load(url)
                .placeholder(R.drawable.image_patchholder)
                .error(R.drawable.image_patchholder)
                .signature(new ObjectKey(cart_packageData.getBatchId()))
                .into(holder.batch_image);
    }

    /**
     * The snapshot is taken once: the first call copies data into mFilteredList, and later calls
     * return the same filter without refreshing it, so items added to data afterwards are not
     * searched.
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

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up each row view once per inflated layout so binds reuse the references; the fields
     * have package access so the adapter reads them directly.
     */
    public class CartHolder extends RecyclerView.ViewHolder {
        AppCompatButton viewmore,demoVideos;
        TextView date,coursename,batchname,downloadopt;
        TextView time;
        TextView rs;
        TextView rs1;
        AppCompatButton addToCart;
        AppCompatButton subscribe;
        AppCompatButton subbatches;
        TextView startdate,discount;
        ImageView selectionimage;
        ImageView gifImageView,batch_image;
        LinearLayout subbatchesll;
        RecyclerView subbatchList,videoList;
        ImageView download_icon;
        TextView waching;
        AppCompatButton explore;
        LinearLayout viewmoredetals;

        public CartHolder(View itemView) {
            super(itemView);
            viewmore        = itemView.findViewById(R.id.viewmore);
            demoVideos      = itemView.findViewById(R.id.demoVideos);
            date            = itemView.findViewById(R.id.date);
            coursename      = itemView.findViewById(R.id.coursename);
            batchname       = itemView.findViewById(R.id.batchname);
            downloadopt     = itemView.findViewById(R.id.downloadopt);
            time            = itemView.findViewById(R.id.time);
            rs              = itemView.findViewById(R.id.rs);
            rs1              = itemView.findViewById(R.id.rs1);
            addToCart       = itemView.findViewById(R.id.add_to_cart);
            subscribe       = itemView.findViewById(R.id.subscribe);
            subbatches      = itemView.findViewById(R.id.subbatches);
            startdate       = itemView.findViewById(R.id.startdate);
            discount        = itemView.findViewById(R.id.discount);
            selectionimage  = itemView.findViewById(R.id.selectionimage);
            gifImageView    = itemView.findViewById(R.id.GifImageView);
            batch_image     = itemView.findViewById(R.id.batch_image);
            subbatchesll    = itemView.findViewById(R.id.subbatchesll);
            subbatchList    = itemView.findViewById(R.id.horizontal_subbatch_list);
            videoList    = itemView.findViewById(R.id.horizontal_video_list);
            download_icon    = itemView.findViewById(R.id.download_icon);
            waching         = itemView.findViewById(R.id.waching);
            explore         = itemView.findViewById(R.id.explore);
            viewmoredetals  = itemView.findViewById(R.id.viewmoredetals);
        }
    }

    /**
     * Searches originalList and writes the matches back into the adapter's data list. As with any
     * android.widget.Filter, performFiltering runs on a worker thread and publishResults on the
     * main thread.
     */
    class MyFilter extends Filter {
        private final WallFeaturedAdapter myAdapter;
        private final List<WallFeaturedData> originalList;
        private final List<WallFeaturedData> filteredList;

        private MyFilter(WallFeaturedAdapter myAdapter, List<WallFeaturedData> originalList) {
            this.myAdapter = myAdapter;
            this.originalList = originalList;
            // filteredList is reused between runs and returned as the result values;
            // publishResults copies it into data, so data never shares this list.
            this.filteredList = new ArrayList<>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Cleared at the start of each run, so matches from earlier searches do not pile up.
            filteredList.clear();
            final FilterResults results = new FilterResults();
            // An empty query restores every row from the snapshot.
            if (charSequence.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                // Case-insensitive substring match on the batch name or the start date string,
                // with spaces trimmed from the query, so "skin" matches "Basic Skin Care".
                final String filterPattern = charSequence.toString().toLowerCase().trim();

                for (final WallFeaturedData mWords : originalList) {
                    if (mWords.getBatchName().toLowerCase().contains(filterPattern) || mWords.getBatchStartDate().toLowerCase().contains(filterPattern)) {
                        filteredList.add(mWords);
                    }
                }
            }
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Clears and refills the caller's list, which must therefore support clear and addAll,
            // then redraws all rows.
            myAdapter.data.clear();
            myAdapter.data.addAll((ArrayList<WallFeaturedData>) filterResults.values);
            myAdapter.notifyDataSetChanged();
        }
    }

}

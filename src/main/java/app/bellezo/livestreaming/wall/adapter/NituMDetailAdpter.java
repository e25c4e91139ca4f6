/*
 * Fills one course-batch card per model for a RecyclerView, and lets the list be narrowed by a
 * text filter. onBindViewHolder reads the signed-in user from the "sq_user" preferences, fills
 * prices, coupon, banner, live/VOD details and demo videos, and starts a Volley request whose
 * reply fills the card's sub-batch strip. Click handlers write the chosen batch back into
 * "sq_user" and then open the next screen, so the screen they open can read those values.
 * callApiAddToCart posts through Retrofit and raises the cart badge count on success. getFilter
 * builds one MyFilter over a snapshot of the list, and its results replace the adapter's list in
 * place.
 */
package app.bellezo.livestreaming.wall.adapter;

import app.bellezo.livestreaming.utils.ServerUrl;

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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.CartWebview;
import app.bellezo.livestreaming.HeaderMenu;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.Sub_Batches;
import app.bellezo.livestreaming.adapter.VideoAdapter;
import app.bellezo.livestreaming.adapter.WallFeaturedSubBatchesAdapter;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.content.BatchDetailsActivity;
import app.bellezo.livestreaming.download.PdfViewer;
import app.bellezo.livestreaming.interfaces.AddToCartInterface;
import app.bellezo.livestreaming.model.NituMVideoModel;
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

public class NituMDetailAdpter extends RecyclerView.Adapter<NituMDetailAdpter.CartHolder> implements Filterable {

    /**
     * Receives the tap on a card's live/timetable icon, with that card's model.
     */
    AddToCartInterface addToCartInterface;
    /**
     * The "sq_user" fields below are reloaded on every bind and shared by all rows; click handlers
     * read them when the tap happens, not when their row was bound.
     */
    SharedPreferences prefs;
    String suid,batch_id,connection_key;
    /**
     * Cart badge count as last read from preferences; callApiAddToCart stores this value plus one.
     */
    int notif_count;
    /**
     * Created on the first getFilter call and reused after that, so the filter keeps the list
     * snapshot taken at that moment.
     */
    public MyFilter mFilter;
    /**
     * Copy of data taken by the first getFilter call; it is MyFilter's source list, so clearing
     * the query restores these rows.
     */
    List<NituMVideoModel> mFilteredList;
    /**
     * Comma-split video fields of the row bound most recently, handed to that row's VideoAdapter.
     */
    List videos_id,videos_youtube_id,videos_title;
    public List<String> id_2;
    /**
     * Holds the last sub-batch request built; each bind overwrites it.
     */
    StringRequest request;
    /**
     * Created on the first bind and then reused for every row's sub-batch request.
     */
    private RequestQueue requestQueue;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    /**
     * Set from the batch end date when a VOD row's dates parse.
     */
    private Date newDate1;

    private final Context context;
    /**
     * The adapter's live list: publishResults clears and refills this same object, so the list the
     * caller passed in changes with each filter result.
     */
    private final ArrayList<NituMVideoModel> data;

    /**
     * The list is kept by reference and is not copied; mFilteredList starts empty until getFilter
     * fills it.
     */
    public NituMDetailAdpter(Context context, ArrayList<NituMVideoModel> data,AddToCartInterface addToCartInterface) {
        this.context = context;
        this.data = data;
        this.addToCartInterface = addToCartInterface;
        this.mFilteredList = new ArrayList<>();


    }

    /**
     * Inflates one card layout per holder; RecyclerView recycles these, so onBindViewHolder must
     * reset every view state it changes.
     */
    @NonNull
    @Override
    public CartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View view = inflate.inflate(R.layout.z_allcourses_list_items, parent, false);

        // return new view holder
        return new CartHolder(view);
    }

    /**
     * Every branch below sets both the shown and the hidden state of a view, because a recycled
     * holder still carries whatever the previous row left on it.
     */
    @Override
    public void onBindViewHolder(@NonNull final CartHolder holder, final int position) {
        final NituMVideoModel cart_packageData = data.get(position);
        // A missing uid or connection_key stays null here; the sub-batch URL below is built with
        // String.concat, which throws on null, so a bind needs both saved.
        prefs = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        suid = prefs.getString("uid", null);
        notif_count = prefs.getInt("notif_count", 0);
        connection_key = prefs.getString("connection_key", null);

        DateTimeConversion dateTimeConversion = new DateTimeConversion();
        // The day count from the batch start date picks which range the viewer figure below is
        // drawn from.
        int days = dateTimeConversion.daysbetweenTwoDates(cart_packageData.getBatchStartDate());
        CommonCode.showLog("Wall","days " + days);

        holder.batch_validity.setText(cart_packageData.getBatch_validity());
        // days_remaining is always hidden on every bind.
        holder.days_remaining.setVisibility(View.GONE);
        // Each range gives a random whole number r, then multiplies it by 6. For days >= 365,
        // (int)(random*29) is 0..28, plus 1 gives 1..29, so the text shows 6..174.
        if (days >= 365) {
            int r = (int) (Math.random() * (30 - 1)) + 1;
            r=r*6;
            Typeface typeface = ResourcesCompat.getFont(context, R.font.robotobold);
            holder.waching.setText(Html.fromHtml("<font color='#006200'>People looking now: </font>" + r));
            holder.waching.setTypeface(typeface);
        } else if (days >= 180 && days < 365) {
            // (int)(random*185) is 0..184, plus 180 gives 180..364; for example a draw of 0.5
            // gives 92+180 = 272, shown as 1632.
            int r = (int) (Math.random() * (365 - 180)) + 180;
            r=r*6;
            Typeface typeface = ResourcesCompat.getFont(context, R.font.robotobold);
            holder.waching.setText(Html.fromHtml("<font color='#006200'>People looking now: </font>" + r));

            holder.waching.setTypeface(typeface);
        } else if (days >= 90 && days <= 179) {

            // For 90..179 days: 0..198 plus 100 gives 100..298, shown as 600..1788.
            int r = (int) (Math.random() * (299 - 100)) + 100;
            r=r*6;
            Typeface typeface = ResourcesCompat.getFont(context, R.font.robotobold);
            holder.waching.setText(Html.fromHtml("<font color='#006200'>People looking now: </font>" + r));

            holder.waching.setTypeface(typeface);


        } else if (days >= 32 && days <= 89) {
            // For 32..89 days: 0..198 plus 300 gives 300..498, shown as 1800..2988.
            int r = (int) (Math.random() * (499 - 300)) + 300;
            r=r*6;
            Typeface typeface = ResourcesCompat.getFont(context, R.font.robotobold);
            holder.waching.setText(Html.fromHtml("<font color='#006200'>People looking now: </font>" + r));

            holder.waching.setTypeface(typeface);


        } else if (days <= 31) {
            // This branch also catches any value of 31 or less, including negative ones; 0..249
            // plus 500 gives 500..749, shown as 3000..4494. The value is redrawn on every bind, so
            // scrolling a card back into view changes the number.
            int r = (int) (Math.random() * (750 - 500)) + 500;
            r=r*6;
            Typeface typeface = ResourcesCompat.getFont(context, R.font.robotobold);
            holder.waching.setText(Html.fromHtml("<font color='#006200'>People looking now: </font>" + r));

            holder.waching.setTypeface(typeface);

        }
        // The offline note and its icon are shown or collapsed by height (100 px or 0), not by
        // visibility. The cast means both views must sit in a LinearLayout.
        if (cart_packageData.getDownloadVideo().equals("1")) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.downloadopt.getLayoutParams();
            params.height = 100;
            holder.downloadopt.setLayoutParams(params);

            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.download_icon.getLayoutParams();
            params1.height = 100;
            holder.download_icon.setLayoutParams(params1);
            holder.downloadopt.setText("Classes can be watched offline");

        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.downloadopt.getLayoutParams();
            params.height = 0;
            holder.downloadopt.setLayoutParams(params);
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.download_icon.getLayoutParams();
            params1.height = 0;
            holder.download_icon.setLayoutParams(params1);
            holder.downloadopt.setText("");

        }
        // Both fees arrive as strings; a value that is not numeric throws NumberFormatException
        // and the bind fails.
        double discountFee = Double.parseDouble(cart_packageData.getDiscountBatchFee());
        // Formatting uses the English-India locale, so amounts get the rupee symbol and Indian
        // digit grouping, for example 149999 prints as 1,49,999.00 after the symbol.
        String discountFeeText = NumberFormat.getCurrencyInstance(new Locale("en", "in")).format(discountFee);

        double batchFee = Double.parseDouble(cart_packageData.getBatchFee());
        String batchFeeText = NumberFormat.getCurrencyInstance(new Locale("en", "in")).format(batchFee);

        // rs holds the full batch fee and rs1 the discounted fee.
        holder.rs.setText(batchFeeText);
        holder.rs1.setText(discountFeeText);

        //coupon amount
        if (cart_packageData.getCouponCode().trim().length() == 0) {
            // setHeight fixes both minimum and maximum height to 0, so the visible branch must
            // reset both before the text can show again on a recycled holder.
            holder.discount.setVisibility(View.GONE);
            holder.discount.setHeight(0);
        } else {
            String discount_text = "Use Coupon Code " + cart_packageData.getCouponCode() + " To Buy Course @ " + cart_packageData.getCouponAmount();
            holder.discount.setVisibility(View.VISIBLE);
            holder.discount.setMinHeight(0);
            holder.discount.setMaxHeight(Integer.MAX_VALUE);
            holder.discount.setText(discount_text);
        }

        // A blank banner name shows the bundled live_class image; otherwise the banner is loaded
        // from the server's landing_images folder.
        if (cart_packageData.getBannerImageName().trim().length() == 0) {
            holder.batch_image.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class));
            // The image's own params are switched to wrap-content, so the placeholder image is
            // sized to its content.
            ViewGroup.LayoutParams imageViewParams = holder.batch_image.getLayoutParams();
            imageViewParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            holder.batch_image.setLayoutParams(imageViewParams);
        } else {
            System.out.println("URL = "+ServerUrl.of("https://portal.example/").concat("uploaded/landing_images/").concat(cart_packageData.getBannerImageName()));
            // Glide shows image_patchholder while loading and keeps it if the load fails.
            Glide.with(context).load(ServerUrl.of("https://portal.example/").concat("uploaded/landing_images/").concat(cart_packageData.getBannerImageName()))
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.image_patchholder)
                    .into(holder.batch_image);
        }
        // Batch type "1" is a live batch: it gets a timing line, an orange "Live Batch" suffix and
        // a formatted start date. Any other value is treated as VOD and hides those views.
        if (cart_packageData.getBatchType().equals("1")) {
            holder.time.setText("Timing: " + cart_packageData.getStartTime() + " To " + cart_packageData.getEndTime());
            holder.coursename.setText(Html.fromHtml(cart_packageData.getBatchName() + "<font color='#ff8a00'> : Live Batch</font>"));
            DateTimeConversion dateTimeConversion1 = new DateTimeConversion();
            holder.date.setVisibility(View.VISIBLE);
            holder.startdate.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.VISIBLE);
            holder.layoutVisibilty.setVisibility(View.VISIBLE);
            holder.date.setText("Start Date: "+dateTimeConversion1.DateFormateyyyyMMddToddMMMyyyy(cart_packageData.getBatchStartDate()));
        } else {
            holder.time.setText("VOD Batch");
            holder.coursename.setText(Html.fromHtml(cart_packageData.getBatchName() + "<font color='#8D021f'> : VOD</font>"));
            holder.date.setVisibility(View.GONE);
            holder.startdate.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
            holder.layoutVisibilty.setVisibility(View.GONE);

            // Dates are expected as yyyy-MM-dd; if one fails to parse, the exception is printed
            // and the row keeps what was already set.
            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat spf1 = new SimpleDateFormat("yyyy-MM-dd");
            Date newDate = null,newDate2=null;
            try {
                newDate = spf.parse(cart_packageData.getBatchStartDate());
                newDate2 = spf.parse(cart_packageData.getBatchEndDate());
                newDate1 = spf1.parse(cart_packageData.getBatchEndDate());
                spf = new SimpleDateFormat("dd MMM yyyy");
                SimpleDateFormat spf11 = new SimpleDateFormat("EEEE");
                String sd = spf.format(newDate);
                String ed = spf.format(newDate2);
                String ed_day = spf11.format(newDate1);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Each bind gives both nested lists a new horizontal layout manager, because one manager
        // cannot serve two RecyclerViews.
        LinearLayoutManager videoListLayoutManager = new LinearLayoutManager(context);
        videoListLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.videoList.setLayoutManager(videoListLayoutManager);

        LinearLayoutManager subBatchLayoutManager = new LinearLayoutManager(context);
        subBatchLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.subbatchList.setLayoutManager(subBatchLayoutManager);
        // The request path carries connection key, user id and batch id, separated by slashes.
        String url = ServerUrl.of("https://web.portal.example/android/").concat("Dashboard/get_subbatch_data/").concat(connection_key).concat("/").concat(suid).concat("/").concat(cart_packageData.getBatchId());
         CommonCode.showLog("URL = ",url);
        // The URL tag is what lets a late reply detect that this holder has since been rebound to
        // another batch.
        holder.subbatchList.setTag(url);
        // The callbacks write into the holder that was captured when this request was built, only
        // while it still shows this row. They
        // run later on the main thread and show nothing until the response arrives.
        request = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // "conn_error" means the session is no longer accepted. It is checked
                        // before the tag test, so even a reply for a recycled row opens Logout.
                        if (response.trim().equals("conn_error")) {
                            CommonCode.show_toast_error(context, context.getString(R.string.logged_in));
                            Intent intent = new Intent(context, Logout.class);
                            context.startActivity(intent);
                        }
                        else {
                        if (!url.equals(holder.subbatchList.getTag())) {
                            return;
                        }
                        // an empty JSON array ("[]") means there are no sub batches
                        if (response.trim().length()==2) {
                            // An empty result hides the strip, so no blank space is left for the
                            // sub batches.
                            holder.subbatchesll.setVisibility(View.GONE);
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.subbatchesll.getLayoutParams();
                            lp.height = 0;
                        } else {
                            // New MATCH_PARENT/WRAP_CONTENT params undo any zero height that a
                            // previous row left on this recycled holder.
                            holder.subbatchesll.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );
                            holder.subbatchesll.setLayoutParams(params);
                            try {
                                JsonElement jsonElement = JsonParser.parseString(response);
                                // Only a JSON array is mapped to sub-batch data; any other JSON
                                // shape is logged and the strip keeps its current adapter.
                                if (jsonElement.isJsonArray()) {
                                    WallFeaturedSubBatchesData[] scheduleData = new Gson().fromJson(jsonElement, WallFeaturedSubBatchesData[].class);
                                    holder.subbatchList.setAdapter(new WallFeaturedSubBatchesAdapter(context,scheduleData));
                                }
                                else {
                                    Log.e("JSON_ERROR", "Expected JSON array but got something else: " + response);
                                }
                            } catch (JsonSyntaxException e) {
                                Log.e("GSON_ERROR", "Parsing error: " + e.getMessage());
                            }
                        }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure, for example a timeout or an error status, shows the
                        // same connection toast.
                        CommonCode.show_toast_error(context, "Poor internet connection");
                    }
                });
        // One queue per adapter; making a new queue on every bind would start new dispatcher
        // threads each time.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        RequestQueue queue = requestQueue;
        queue.add(request);
        // The strip first gets an empty VideoAdapter, which is then replaced below by one holding
        // this row's videos.
        VideoAdapter videoAdapter = new VideoAdapter(context);
        holder.videoList.setAdapter(videoAdapter);

        String video_youtube_id = cart_packageData.getVideoYoutubeId();
        // The video fields are comma-separated strings; split keeps them in order, so the n-th id
        // and the n-th title belong to the same video.
        String[] videoyoutubeid = video_youtube_id.split(",");
        videos_youtube_id = Arrays.asList(videoyoutubeid);

        String video_id = cart_packageData.getVideoYoutubeId();
        String[] videoid = video_id.split(",");
        videos_id = Arrays.asList(videoid);

        String video_title = cart_packageData.getVideoTitle();
        String[] videoTitle = video_title.split(",");
        videos_title = Arrays.asList(videoTitle);
        VideoAdapter videoAdapter1 = new VideoAdapter(context, videos_youtube_id, videos_id, videos_title);
        holder.videoList.setAdapter(videoAdapter1);

        // A value of 0 means the user has not bought this batch: the button offers purchase and
        // Add to Cart is shown.
        if (cart_packageData.getUser_subscribe_batch() == 0) {
            holder.subscribe.setText("Buy Now");
            holder.addToCart.setVisibility(View.VISIBLE);
        } else {
            holder.subscribe.setText("Class Details & Backup");
            holder.addToCart.setVisibility(View.GONE);
        }
        // With no sub batches, both the mini-batch button and the expand toggle are hidden.
        if (cart_packageData.getSubBatches() == 0) {
            holder.subbatches.setVisibility(View.GONE);
            holder.viewmore.setVisibility(View.GONE);
        } else {
            holder.viewmore.setVisibility(View.VISIBLE);
            holder.subbatches.setVisibility(View.VISIBLE);
            holder.subbatches.setText("Click Here for Mini Batches");
        }

        // Live value "1" shows the live-class image; any other value shows the timetable icon.
        if (cart_packageData.getLive().equals("1")) {
            holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class_new_1));
        } else {
            holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.timetable_icon));
        }
        // The tap is handed to the owning screen through AddToCartInterface, which decides what to
        // open.
        holder.gifImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToCartInterface.gifImageClick(cart_packageData);
            }
        });

        // Subscribe either opens the cart web page for an unbought batch or opens batch details
        // for a bought one.
        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both a network connection and a server check must pass before anything is
                // written or opened; each failure shows its own toast.
                if (CommonCode.isConnected(context)) {
                    if (CommonCode.isserverResponding()) {
                        // sub_batch_id and renew are reset to "0" so the next screen does not
                        // reuse values from an earlier selection.
                        SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                        editor.putString("batch_id", cart_packageData.getBatchId());
                        editor.putString("course_id", cart_packageData.getCourseId());
                        editor.putString("batch_name", cart_packageData.getBatchName());
                        editor.putString("course_name", cart_packageData.getCourseName());
                        editor.putString("sub_batch_id", "0");
                        editor.putString("renew", "0");
                        editor.putString("topic_mode", cart_packageData.getTopic_mode());
                        editor.putString("downloadable", cart_packageData.getDownloadVideo());
                        editor.putString("live",cart_packageData.getLive());
                        // commit writes synchronously, so the activity started next reads the new
                        // values.
                        editor.commit();

                        Intent intent;
                        if (cart_packageData.getUser_subscribe_batch() == 0) {
                            intent = new Intent(context, CartWebview.class);
                        } else {
                            intent = new Intent(context, BatchDetailsActivity.class);
                            intent.putExtra("batch_id", cart_packageData.getBatchId());
                            intent.putExtra("course_id", cart_packageData.getCourseId());
                            intent.putExtra("topic_mode", cart_packageData.getTopic_mode());
                            intent.putExtra("downloadable", cart_packageData.getDownloadVideo());
                        }
                        // NEW_TASK lets startActivity work when the adapter was given a context
                        // that is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        CommonCode.show_toast_error(context, context.getString(R.string.server_failed));
                    }
                } else {
                    CommonCode.show_toast_error(context, context.getString(R.string.connection_failed));
                }
            }
        });
        // Mini-batch button: stores the batch with scroll position "0", then opens Sub_Batches
        // with the ids as extras.
        holder.subbatches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonCode.isConnected(context)) {
                    if (CommonCode.isserverResponding()) {
                        SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                        editor.putString("batch_id", cart_packageData.getBatchId());
                        editor.putString("course_id", cart_packageData.getCourseId());
                        editor.putString("batch_name", cart_packageData.getBatchName());
                        editor.putString("course_name", cart_packageData.getCourseName());
                        editor.putString("scroll_to_pos", "0");
                        editor.putString("sub_batch_id", "0");
                        editor.commit();
                        Intent intent = new Intent(context, Sub_Batches.class);
                        intent.putExtra("batch_id", cart_packageData.getBatchId());
                        intent.putExtra("course_id", cart_packageData.getCourseId());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        CommonCode.show_toast_error(context, context.getString(R.string.server_failed));
                    }
                } else {
                    CommonCode.show_toast_error(context, context.getString(R.string.connection_failed));
                }
            }
        });
        // Each tap toggles the details panel and flips the arrow between down (collapsed) and up
        // (expanded).
        holder.viewmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.viewmoredetals.getVisibility() == View.VISIBLE) {
                    holder.viewmoredetals.setVisibility(View.GONE);
                    Drawable myDrawable = context.getResources().getDrawable(R.drawable.baseline_arrow_drop_down_24);
                    // setCompoundDrawables draws using the drawable's own bounds, so they are set
                    // to its intrinsic size first.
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

        // Same toggle for the demo video strip, driven by that strip's current visibility.
        holder.demoVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.videoList.getVisibility() == View.VISIBLE) {
                    holder.videoList.setVisibility(View.GONE);
                    Drawable myDrawable = context.getResources().getDrawable(R.drawable.baseline_arrow_drop_down_24);
                    myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
                    holder.demoVideos.setCompoundDrawables(null, null, myDrawable, null);
                } else {
                    holder.videoList.setVisibility(View.VISIBLE);
                    Drawable myDrawable = context.getResources().getDrawable(R.drawable.ic_baseline_arrow_drop_up_24);
                    myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
                    holder.demoVideos.setCompoundDrawables(null, null, myDrawable, null);
                }
            }
        });
        holder.addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // connection_key, suid and notif_count are read from the shared fields at tap
                // time, so they hold the values from the latest bind.
                callApiAddToCart(context, connection_key, suid, cart_packageData.getBatchId(), notif_count);
            }
        });
        // A listener is attached only when explore is "1"; otherwise the button is hidden, so any
        // listener left from an earlier row cannot be tapped.
        if(cart_packageData.getExplore().equalsIgnoreCase("1"))
        {
            holder.explore.setVisibility(View.VISIBLE);
            holder.explore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the batch description as batch_text for ExploreActivity, which is
                    // started with no extras.
                    SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                    editor.putString("batch_id", cart_packageData.getBatchId());
                    editor.putString("course_id", cart_packageData.getCourseId());
                    editor.putString("sub_batch_id","0");
                    editor.putString("batch_text",cart_packageData.getDescription());
                    editor.putString("renew","0");
                    editor.commit();

                    Intent i = new Intent(context, ExploreActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            });
        }else{
            holder.explore.setVisibility(View.GONE);
        }

        String FileName  = "";
            // The curriculum button appears only when the model has a non-empty curriculum file
            // name.
            FileName = cart_packageData != null ? cart_packageData.getCariculam() : null;
            CommonCode.showLog("currulm : pdf_url==>",FileName);
            if (!TextUtils.isEmpty(FileName)) {
                holder.curriculum.setVisibility ( View.VISIBLE );
                holder.curriculum.setOnClickListener ( view -> {
                    CommonCode.showLog("TAG",  ServerUrl.of("https://portal.example/uploaded/landing_images/") + cart_packageData.getCariculam ());
                    try {
                        Intent io;
                        // The link is the landing_images folder plus the file name; URLUtil
                        // rejects strings that are not well-formed URLs, and a toast is shown
                        // instead.
                        if (!URLUtil.isValidUrl ( ServerUrl.of("https://portal.example/uploaded/landing_images/") + cart_packageData.getCariculam() )) {

                            Toast.makeText ( context, " This is not a valid link", Toast.LENGTH_LONG ).show ();
                        }
                        else {
                            String pdf_url = ServerUrl.of("https://portal.example/uploaded/landing_images/") + cart_packageData.getCariculam();
                            CommonCode.showLog ( "layoutClick : Filename==>", cart_packageData.getCariculam() );
                            CommonCode.showLog ( "layoutClick : pdf_url==>", pdf_url );
                            // PdfViewer gets the full URL as pdf_name and local "no", which marks
                            // the file as remote.
                            io = new Intent(context, PdfViewer.class);
                            io.putExtra ( "pdf_name",pdf_url );
                            io.putExtra ( "local","no" );
                            io.setFlags ( Intent.FLAG_ACTIVITY_NEW_TASK );
                            context.startActivity ( io );
                        }
                    } catch(ActivityNotFoundException e) {
                        // Shown when no activity can handle the intent.
                        Toast.makeText ( context, "Invalid File path", Toast.LENGTH_LONG ).show ();
                    }

                } );
            } else {
                holder.curriculum.setVisibility ( View.GONE );
            }

    }

    /**
     * Adds a batch to the user's cart on the server; the trailing "0" is always sent. The reply
     * arrives on Retrofit's callback thread, which on Android is the main thread, so it can show
     * dialogs and toasts.
     */
    private void callApiAddToCart(Context context, String connection_key, String suid, String batch_id, int notif_count) {
        Call<ResponseBody> call = ApiUtils.getAPIService().set_cart_item(connection_key, suid, batch_id, "0");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                CommonCode.showLog("response", response + "");
                // Error statuses go to the else branch; only a successful body is read, and it is
                // trimmed before any comparison.
                if (response.isSuccessful()) {
                    try {
                        String result = response.body().string().trim();
                        // Same session check as the sub-batch request: "conn_error" shows the
                        // toast and opens Logout.
                        if (result.equals("conn_error")) {
                            CommonCode.show_toast_error(context, context.getString(R.string.logged_in));
                            Intent intent = new Intent(context, Logout.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else if (result.trim().equals("already_added")) {
                            // AlertDialog needs an Activity context here.
                            AlertDialog.Builder alert = new AlertDialog.Builder(context);
                            alert.setTitle("Already Added");
                            alert.setMessage("This batch is already added in your cart.");
                            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    }
                            );
                            alert.show();
                        } else {
                            // Any other reply counts as added: with notif_count 3 the stored count
                            // becomes 4, and the header is redrawn with 4.
                            SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                            // The cast below requires the adapter's context to be a HeaderMenu;
                            // any other context throws ClassCastException.
                            editor.putInt("notif_count", notif_count + 1);
                            editor.commit();

                            ((HeaderMenu) context).redrawMenu(notif_count + 1);

                        }
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                    // The progress dialog is hidden on every path, whether the call succeeds,
                    // fails, or the body cannot be read.
                    progress_data.hideProgress();
                } else {
                    progress_data.hideProgress();
                    Toast.makeText(context, "Server response error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress_data.hideProgress();
                CommonCode.showLog("failure", t.getMessage());
                // IOException covers network failures such as no connection or a timeout; any
                // other Throwable is reported as a server error.
                if (t instanceof IOException) {
                    Toast.makeText(context, "Internet connection error :( Please retry", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Internal Server error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    //Sub class to create filter
    class MyFilter extends Filter {
        /**
         * Search filter over batch name and start date. It keeps one reusable result list, so each
         * run replaces the results of the one before.
         */
        private final NituMDetailAdpter myAdapter;
        /**
         * The snapshot taken in getFilter; it is never modified, so an empty query can always
         * bring back every row.
         */
        private final List<NituMVideoModel> originalList;
        private final List<NituMVideoModel> filteredList;


        /**
         * Private, so only getFilter creates one.
         */
        private MyFilter(NituMDetailAdpter myAdapter, List<NituMVideoModel> originalList) {
            this.myAdapter = myAdapter;
            this.originalList = originalList;
            this.filteredList = new ArrayList<>();
        }

        /**
         * Runs on Filter's worker thread. It clears and refills filteredList, which is also the
         * object handed on in FilterResults.
         */
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            filteredList.clear();
            final FilterResults results = new FilterResults();
            // An empty query copies the whole snapshot back. A query is lower-cased and trimmed
            // before matching.
            if (charSequence.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                final String filterPattern = charSequence.toString().toLowerCase().trim();
                for (final NituMVideoModel user : originalList) {
                    // Case-insensitive substring match on name or start date; for example "2024-0"
                    // matches a start date "2024-03-01", and "math" matches "Maths Live".
                    if (user.getBatchName().toLowerCase().contains(filterPattern) || user.getBatchStartDate().toLowerCase().contains(filterPattern)) {

                        filteredList.add(user);
                    }
                }
            }
            // values refers to filteredList itself and is not a copy.
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        /**
         * Runs on the main thread. It empties the adapter's list and fills it with the matches,
         * then redraws all rows.
         */
        @Override
        protected void publishResults(final CharSequence charSequence, final FilterResults filterResults) {
            myAdapter.data.clear();
            // The cast holds because performFiltering always puts an ArrayList into values.
            myAdapter.data.addAll((ArrayList<NituMVideoModel>) filterResults.values);
            myAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public Filter getFilter() {
        // The snapshot is taken only once, so rows added to data after the first call are not
        // visible to the filter.
        if (mFilter == null) {
            mFilteredList.clear();
            mFilteredList.addAll(this.data);
            mFilter = new MyFilter(this, mFilteredList);
        }
        return mFilter;
    }


    /**
     * Holds each card's view references, looked up once when the view is inflated, so binds do not
     * search the view tree again.
     */
    public class CartHolder extends RecyclerView.ViewHolder {


        AppCompatButton demoVideos, explore,viewmore,subscribe,subbatches,addToCart,curriculum;
        LinearLayout viewmoredetals,subbatchesll,layoutVisibilty;

        TextView date, coursename, batchname, downloadopt, time, rs, rs1, discount, startdate,waching,batch_validity,days_remaining;

        ImageView selectionimage, gifImageView, download_icon;
        ShapeableImageView batch_image;
        RecyclerView subbatchList, videoList;


        /**
         * Every id must exist in z_allcourses_list_items; a missing one leaves its field null, and
         * onBindViewHolder then throws when it uses that field.
         */
        public CartHolder(@NonNull View itemView) {
            super(itemView);
            demoVideos  = itemView.findViewById(R.id.demoVideos);
            explore = itemView.findViewById(R.id.explore);
            date  = itemView.findViewById(R.id.date);
            viewmore = itemView.findViewById(R.id.viewmore);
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
            subbatchList  = itemView.findViewById(R.id.horizontal_subbatch_list);
            videoList   = itemView.findViewById(R.id.horizontal_video_list);
            download_icon = itemView.findViewById(R.id.download_icon);
            waching = itemView.findViewById(R.id.waching);
            viewmoredetals = itemView.findViewById(R.id.viewmoredetals);
            batch_validity=itemView.findViewById(R.id.batch_validity);
            layoutVisibilty=itemView.findViewById(R.id.layoutVisibilty);
            days_remaining  = itemView.findViewById(R.id.days_remaining);
            curriculum=itemView.findViewById(R.id.curriculum);
        }
    }


}

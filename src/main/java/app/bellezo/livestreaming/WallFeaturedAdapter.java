/*
 * Binds an array of featured batch records to cards in a RecyclerView and wires each card to the
 * server and to other screens. For each position, onBindViewHolder fills the text, price, coupon
 * and image views. It then queues a sub-batch request whose reply fills a nested horizontal list,
 * and splits the record's comma-separated video fields into a second horizontal list. The same
 * method attaches click handlers that fetch a timetable dialog, open a live player, store the
 * batch selection in the "sq_user" preferences before starting another screen, or add the batch to
 * the cart. All server URLs carry the connection key and user id read from those preferences.
 */
package app.bellezo.livestreaming;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.interfaces.IConstants;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each card's state comes only from its WallFeaturedData entry, so every branch in
 * onBindViewHolder sets both the shown and the hidden case; a recycled holder would otherwise keep
 * the previous card's layout.
 */
public class WallFeaturedAdapter extends RecyclerView.Adapter<WallFeaturedAdapter.CartHolder>
        implements IConstants {

    private Context context;
    /**
     * Null when built with the context-only constructor, in which case getItemCount reports zero
     * items and nothing is bound.
     */
    private WallFeaturedData data[];

    /**
     * Reassigned by every bind and every click, so it only ever refers to the most recently built
     * request; each request is already handed to a queue when it is created.
     */
    StringRequest request;

    private RequestQueue requestQueue;

    SharedPreferences prefs;

    /**
     * A field rather than a local, so it keeps its value from one bind to the next; it feeds the
     * weekday text computed during binding.
     */
    private Date newDate1;

    /**
     * These three lists are rebuilt on each bind from the record's comma-separated fields and are
     * only read while that bind builds the video adapter.
     */
    List videos_id;
    public List<String> id;
    List videos_youtube_id;
    List videos_title;

    /**
     * Shared progress dialog instance; the timetable request shows it and both of that request's
     * callbacks hide it.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();


    public WallFeaturedAdapter (Context context, WallFeaturedData[] data){
        this.context = context;
        this.data = data;
    }

    /**
     * Leaves data null, so the adapter shows an empty list until a data-carrying instance is used.
     */
    public WallFeaturedAdapter (Context context){
        this.context = context;

    }

    @Override
    public CartHolder onCreateViewHolder (ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false lets the RecyclerView add the card itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_wall_fetured_adapter, parent, false);

        return new CartHolder(view);
    }


    @Override
    public void onBindViewHolder(final CartHolder holder, int position) {

        // The record's string getters are called directly in the checks below, so fields such as
        // batch type, coupon code and banner name are expected to be non-null.
        final WallFeaturedData cart_packageData = data [position];

        // A batch type of "1" labels the card as a live batch in orange; any other value,
        // including an empty string, labels it VOD in dark red.
        if(cart_packageData.getBatchType().equals("1"))

        {
            holder.coursename.setText(Html.fromHtml(cart_packageData.getBatchName()+"<font color='#ff8a00'>"+" : Live Batch"+"</font>"));


        }
        else
        {
            holder.coursename.setText(Html.fromHtml(cart_packageData.getBatchName()+"<font color='#8D021f'>"+" : VOD"+"</font>"));


        }

        if(cart_packageData.getDownloadVideo().equals("1"))
        {
            // The cast requires these views to sit inside a LinearLayout; a height of 100 pixels
            // shows the offline row and a height of 0 in the else branch collapses it.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.downloadopt.getLayoutParams();
            params.height = 100;
            holder.downloadopt.setLayoutParams(params);


            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.download_icon.getLayoutParams();
            params1.height = 100;
            holder.download_icon.setLayoutParams(params1);

            // The text is reset in the else branch too, so a recycled card for a non-downloadable
            // batch shows no leftover message.
            holder.downloadopt.setText("Classes can be watched offline");
        }
        else
        {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.downloadopt.getLayoutParams();
            params.height = 0;
            holder.downloadopt.setLayoutParams(params);

            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.download_icon.getLayoutParams();
            params1.height = 0;
            holder.download_icon.setLayoutParams(params1);

            holder.downloadopt.setText("");
        }

        // Fees go through Html.fromHtml, so HTML entities in them are decoded; concatenating the
        // result into a String keeps only the plain text.
        holder.rs.setText("Price: Rs "+ Html.fromHtml(cart_packageData.getBatchFee()));
        holder.rs1.setText("Price: Rs "+ Html.fromHtml(cart_packageData.getDiscountBatchFee()));

        // A blank or whitespace-only coupon code hides the discount line and collapses it to zero
        // height so it takes no space.
        if(cart_packageData.getCouponCode().trim().length() == 0)
        {
            holder.discount.setVisibility(View.INVISIBLE);
            holder.discount.setHeight(0);
        }
        else
        {
            String discount = "Use Coupon Code "+cart_packageData.getCouponCode()+" To Buy Course @ "+cart_packageData.getCouponAmount();
            holder.discount.setText(discount);
            holder.discount.setVisibility(View.VISIBLE);
            // setHeight(0) in the other branch fixed the maximum height at 0, so a recycled card
            // must lift that limit again before its coupon text can show.
            holder.discount.setMaxHeight(Integer.MAX_VALUE);
        }


        // With no banner name, the bundled drawable is shown at its natural size; otherwise the
        // banner is loaded by Picasso, which fetches it asynchronously.
        if (cart_packageData.getBannerImageName().trim().length() == 0) {

            holder.batch_image.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class));

            ViewGroup.LayoutParams marginParams = holder.batch_image.getLayoutParams();
            marginParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            marginParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.batch_image.setLayoutParams(marginParams);
        }
        else {
            String batchImage = "http://learnhub.example/";
            // The image URL is the base address, then the upload folder, then the file name
            // exactly as the record gives it, with no encoding.
            batchImage = batchImage.concat("uploaded/landing_images/").concat(cart_packageData.getBannerImageName());
            System.out.println("URL = "+batchImage);
            Picasso.with(context)
                    .load(batchImage)
                    .into(holder.batch_image);
        }

        holder.time.setText("Timing: "+cart_packageData.getStartTime()+" To "+cart_packageData.getEndTime());

        // Start and end dates arrive as yyyy-MM-dd and are reformatted as "dd MMM yyyy", with the
        // month name in the default locale. If a parse fails, the raw server string is used instead.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // A second parser with the same pattern; its result for the end date is stored in the
        // field used for the weekday.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        Date newDate = null;
        Date newDate2 = null;;
        try {
            newDate = sdf.parse(cart_packageData.getBatchStartDate());
            newDate2 = sdf.parse(cart_packageData.getBatchEndDate());

            newDate1=sdf2.parse(cart_packageData.getBatchEndDate());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        sdf = new SimpleDateFormat("dd MMM yyyy");
        // The "EEEE" pattern gives the full weekday name of the end date in the default locale, or
        // an empty string when no end date was parsed.
        SimpleDateFormat sdf1 = new SimpleDateFormat("EEEE");
        String startdate = newDate != null ? sdf.format(newDate) : cart_packageData.getBatchStartDate();
        String enddate = newDate2 != null ? sdf.format(newDate2) : cart_packageData.getBatchEndDate();
        String day = newDate1 != null ? sdf1.format(newDate1) : "";


        holder.startdate.setText("Start Date: "+startdate);


        // Both nested lists get fresh horizontal managers on every bind; a RecyclerView takes a
        // new manager each time setLayoutManager is called.
        LinearLayoutManager manager  = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.videoList.setLayoutManager(manager);

        LinearLayoutManager manager1 = new LinearLayoutManager(context);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.subbatchList.setLayoutManager(manager1);

        // The login data here must include uid and connection_key, because String.concat throws a
        // NullPointerException when given a null argument while the URL is built.
        SharedPreferences prefs = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        String user_id = prefs.getString("uid", null);
        String batch_id = prefs.getString("batch_id", null);
        String conn_key = prefs.getString("connection_key", null);

        String submenu_url = "https://web.learnhub.example/android/Dashboard/get_subbatch_data/";
        // The path segments are connection key, user id and batch id, in that order.
        submenu_url = submenu_url.concat(conn_key).concat("/").concat(user_id).concat("/").concat(cart_packageData.getBatchId());

        // The response is applied to the holder captured at bind time, only while that holder
        // still shows this position.
        final int boundPosition = position;
        // Sent through the adapter's lazily created shared queue; the reply arrives later on the
        // main thread, after the rest of this bind has run.
        request = new StringRequest(submenu_url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String JSONdata) {

                // A "conn_error" reply makes the app show the logged-in message and start the
                // Logout screen, whichever card asked.
                if(JSONdata.trim().equals("conn_error"))
                {
                    CommonCode.show_toast_error(context, context.getString(R.string.logged_in));
                    Intent logout = new Intent(context, Logout.class);
                    context.startActivity(logout);
                }
                // a recycled card now showing another batch ignores this reply
                else if(holder.getAdapterPosition() != boundPosition)
                {
                }
                // an empty JSON array ("[]") means the batch has no sub-batches
                else if(JSONdata.trim().length() ==2)
                {
                    holder.subbatchesll.setVisibility(View.INVISIBLE);
                    ((LinearLayout.LayoutParams) holder.subbatchesll.getLayoutParams()).height = 0;
                }
                else {
                    // Fresh MATCH_PARENT by WRAP_CONTENT params undo the zero height a collapsed,
                    // recycled card may still carry.
                    holder.subbatchesll.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    holder.subbatchesll.setLayoutParams(params);
                    Gson gson = new GsonBuilder().create();
                    // Gson maps the JSON array straight to WallFeaturedSubBatchesData objects, and
                    // a new adapter replaces whatever sub-batch list the holder showed before.
                    WallFeaturedSubBatchesData[] subbatchesID = gson.fromJson(JSONdata, WallFeaturedSubBatchesData[].class);
                    WallFeaturedSubBatchesAdapter adapter_vp = new WallFeaturedSubBatchesAdapter(context, subbatchesID);
                    holder.subbatchList.setAdapter(adapter_vp);

                }


            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a toast is shown; the sub-batch row keeps whatever visibility it had.
                CommonCode.show_toast_error(context, "Poor internet connection");
            }
        });
        getRequestQueue().add(request);

        holder.videoList.setAdapter(new VideoAdapter(context));
        // The three lists are matched by index. For example "a1,b2" with titles "Intro,Recap"
        // gives two videos. An empty field still yields one empty entry, because split returns a
        // single-element array.
        videos_youtube_id = Arrays.asList(cart_packageData.getVideoYoutubeId().split(","));
        videos_id = Arrays.asList(cart_packageData.getVideoYoutubeId().split(","));
        videos_title = Arrays.asList(cart_packageData.getVideoTitle().split(","));
        VideoAdapter adapter = new VideoAdapter(context,videos_youtube_id,videos_id,videos_title);
        // Replaces the adapter set just above; the list shows only this populated adapter.
        holder.videoList.setAdapter(adapter);

        // An empty subscribe id means the user has not bought the batch, so the card offers buying
        // and the cart button; otherwise it links to class details and hides the cart button.
        if(cart_packageData.getSubscribeBatchId().equals(""))
        {
            holder.subscribe.setText("Buy Now");
            holder.addToCart.setVisibility(View.VISIBLE);
        }
        else {
            holder.subscribe.setText("Class Details & Backup");
            holder.addToCart.setVisibility(View.INVISIBLE);

        }

        // A sub-batch count of "0" hides the mini-batch button; any other value shows it with
        // fixed text.
        if(cart_packageData.getSubbatches().equals("0"))
        {
            holder.subbatches.setVisibility(View.INVISIBLE);
        }
        else {
            holder.subbatches.setVisibility(View.VISIBLE);
            holder.subbatches.setText("Click Here for Mini Batches");
        }

        if(cart_packageData.getLive().equals("1"))
        {

            // On devices whose release string starts with "5.1", live batches use a separate live
            // drawable; batches that are not live show the timetable icon on every version.
            if (Build.VERSION.RELEASE.startsWith("5.1")) {

                holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class_new_1));
            } else {
                holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class));
            }

        }
        else {
            if (Build.VERSION.RELEASE.startsWith("5.1")) {

                holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.timetable_icon));

            }
            else {
                holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.timetable_icon));

            }
        }



        holder.gifImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unsubscribed users and batches that are not live get the timetable dialog; only
                // a subscribed user on a live batch reaches the player branch below.
                if (cart_packageData.getSubscribeBatchId().equals("") || !cart_packageData.getLive().equals("1")) {

                    SharedPreferences prefs1 = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);

                    String user_id = prefs1.getString("uid", null);
                    String conn_key = prefs1.getString("connection_key", null);

                    String constructed_url = "https://web.learnhub.example/android/Dashboard/get_timetable_data/";
                    // The timetable URL adds a fixed trailing "0" segment after the batch id.
                    constructed_url = constructed_url.concat(conn_key).concat("/").concat(user_id).concat("/").concat(cart_packageData.getBatchId())
                            .concat("/").concat("0");

                    request = new StringRequest(constructed_url, new com.android.volley.Response.Listener<String>() {
                        @RequiresApi(api = Build.VERSION_CODES.O)
                        @Override
                        public void onResponse(String response) {
                            progress_data.hideProgress();
                            if(response.trim().equals("conn_error"))
                            {
                                CommonCode.show_toast_error(context, context.getString(R.string.logged_in));
                                Intent logout = new Intent(context, Logout.class);
                                context.startActivity(logout);
                            }
                            else if(response.trim().length() == 16)
                            {
                                int i=0;
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                final View dialogLayout = inflater.inflate(R.layout.layout_timetable_dialog, null);
                                builder.setView(dialogLayout);
                                LinearLayout rl = (LinearLayout) dialogLayout.findViewById(R.id.rl);
                                String names[] = {"Timetable coming soon"};
                                // Sized well above the one placeholder name, so the loop stays
                                // within bounds.
                                TextView[] txt = new TextView[50];
                                for(i=0; i<(names.length); i++)
                                {
                                    txt[i] = new TextView(context);
                                    LinearLayout.LayoutParams buttonparam = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    // With the single placeholder, i is 0, so the top margin is 0.
                                    buttonparam.topMargin = (i*50);
                                    if(i==0) {
                                        txt[i].setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                                    }
                                    else if(i%2==0) {
                                        txt[i].setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                                    }
                                    else {
                                        txt[i].setBackgroundColor(context.getResources().getColor(R.color.colorGrey));
                                    }
                                    txt[i].setLayoutParams(buttonparam);
                                    txt[i].setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                    String title = "<strong>" + names[i] + "</strong>";
                                    txt[i].setText(Html.fromHtml(title));
                                    txt[i].setTextSize(10);
                                    txt[i].setPadding(20,50,20,50);
                                    rl.addView(txt[i]);
                                }
                                builder.show();

                            }
                            else {
                                int i = 0;
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                final View dialogLayout = inflater.inflate(R.layout.layout_timetable_dialog, null);
                                builder.setView(dialogLayout);
                                LinearLayout rl = (LinearLayout) dialogLayout.findViewById(R.id.rl);
                                try {
                                    JSONObject json_obj = new JSONObject(response);
                                    // Expects an object with a "TimeTable" array whose entries
                                    // each carry "day" and "description" strings.
                                    JSONArray json_array = json_obj.getJSONArray("TimeTable");
                                    // The array has room for every timetable entry.
                                    TextView[] txt = new TextView[json_array.length()];
                                    for (i = 0; i < json_array.length(); i++) {
                                        JSONObject inner_obj = json_array.getJSONObject(i);
                                        txt[i] = new TextView(context);
                                        LinearLayout.LayoutParams buttonparam = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT);
                                        // Even indexes, including 0, get the accent color and odd
                                        // indexes get grey, so rows alternate.
                                        if(i==0) {
                                            txt[i].setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                                        }
                                        else if(i%2==0) {
                                            txt[i].setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                                        }
                                        else {
                                            txt[i].setBackgroundColor(context.getResources().getColor(R.color.colorGrey));
                                        }
                                        txt[i].setLayoutParams(buttonparam);
                                        txt[i].setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                        String title = "<strong>" + inner_obj.getString("day") + "<br>" + inner_obj.getString("description") + "</strong>";
                                        txt[i].setText(Html.fromHtml(title));
                                        txt[i].setTextSize(10);
                                        txt[i].setPadding(20,50,20,50);
                                        rl.addView(txt[i]);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                builder.show();

                            }


                        }
                    }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progress_data.hideProgress();
                            CommonCode.show_toast_error(context, "Poor internet connection");
                        }
                    });
                    // A new queue is made for this click instead of using the adapter's shared
                    // one.
                    Volley.newRequestQueue(context).add(request);

                    // Called after queueing; Volley delivers responses on the main thread, which
                    // is still running this click, so the dialog is shown before either callback
                    // can hide it.
                    progress_data.showProgress(context, context.getString(R.string.loading_data), false);


                }
                else {
                    // The presence of a YouTube id picks the player; both branches store the live
                    // id, but under different preference keys, which the chosen player screen
                    // reads.
                    if (cart_packageData.getYoutubeId().trim().length() > 0) {
                        SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                        editor.putString("youtubevideoidlive", cart_packageData.getLiveId());
                        // commit writes synchronously, so the key is saved before the player
                        // activity starts and reads it.
                        editor.commit();
                        Intent live = new Intent(context, PlayVideoLiveYoutube.class);
                        context.startActivity(live);
                    }
                    else {
                        SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                        editor.putString("videoidlive", cart_packageData.getLiveId());
                        editor.commit();
                        Intent live = new Intent(context, PlayVideoLive.class);
                        context.startActivity(live);
                    }

                }

            }
        });

        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation only happens when both the connectivity and server checks pass; each
                // failure shows its own error toast.
                if(CommonCode.isConnected(context))
                {
                    if(CommonCode.isserverResponding())
                    {
                        SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                        editor.putString("batch_id", cart_packageData.getBatchId());
                        editor.putString("course_id", cart_packageData.getCourseId());
                        editor.putString("batch_name", cart_packageData.getBatchName());
                        editor.putString("course_name", cart_packageData.getCourseName());
                        // Resets the sub-batch selection to "0" so the next screen treats the
                        // whole batch as selected.
                        editor.putString("sub_batch_id", "0");
                        editor.commit();

                        // Unsubscribed batches go to the cart page; subscribed ones open the
                        // download-capable detail screen when downloads are enabled, else the
                        // plain detail screen.
                        if(cart_packageData.getSubscribeBatchId().equals(""))
                        {
                            Intent i = new Intent(context, CartWebview.class);
                            context.startActivity(i);
                        }
                        else if (cart_packageData.getDownloadVideo().equals("1")) {
                            // Before either detail screen starts, the subject selection in the
                            // "categry" preferences is reset to subject "0" at position 0.
                            SharedPreferences.Editor editor6 = context.getSharedPreferences("categry", Context.MODE_PRIVATE).edit();
                            editor6.putString("subjectid", "0");
                            editor6.putInt("positionsubject", 0);
                            editor6.commit();
                            Intent intent7 = new Intent(context, CourseDetailVideoDownload.class);
                            intent7.putExtra("batch_id", cart_packageData.getBatchId());
                            context.startActivity(intent7);
                        }
                        else {
                            SharedPreferences.Editor editor6 = context.getSharedPreferences("categry", Context.MODE_PRIVATE).edit();
                            editor6.putString("subjectid", "0");
                            editor6.putInt("positionsubject",0);
                            editor6.commit();
                            Intent i1 = new Intent(context, CourseDetail.class);
                            i1.putExtra("batch_id", cart_packageData.getBatchId());

                            context.startActivity(i1);

                        }
                    }
                    else
                    {
                        CommonCode.show_toast_error(context, context.getString(R.string.server_failed));
                    }
                }
                else
                {
                    CommonCode.show_toast_error(context, context.getString(R.string.connection_failed));
                }
            }
        });

        holder.subbatches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CommonCode.isConnected(context))
                {
                    if(CommonCode.isserverResponding())
                    {
                        SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                        editor.putString("batch_id", cart_packageData.getBatchId());
                        editor.putString("course_id", cart_packageData.getCourseId());
                        editor.putString("batch_name", cart_packageData.getBatchName());
                        editor.putString("course_name", cart_packageData.getCourseName());
                        // Also resets the stored scroll position to "0" so the sub-batch screen
                        // opens at the top.
                        editor.putString("scroll_to_pos", "0");
                        editor.putString("sub_batch_id", "0");
                        editor.commit();
                        Intent i2 = new Intent(context, Sub_Batches.class);
                        i2.putExtra("batch_id", cart_packageData.getBatchId());
                        i2.putExtra("course_id", cart_packageData.getCourseId());
                        context.startActivity(i2);

                    }
                    else
                    {
                        CommonCode.show_toast_error(context, context.getString(R.string.server_failed));
                    }
                }
                else
                {
                    CommonCode.show_toast_error(context, context.getString(R.string.connection_failed));
                }
            }
        });

        holder.addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences sharedPref = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                final String user_id = sharedPref.getString("uid", null);
                // Read when the button is clicked; a successful add stores this value plus one, so
                // rapid repeated clicks can each write the same count.
                final int notif_count = sharedPref.getInt("notif_count", 0);
                final String conn_key = sharedPref.getString("connection_key", null);
                String url_constructed = "https://web.learnhub.example/android/Checkout/set_cart_item/";
                // The cart URL takes the same connection key, user id and batch id segments,
                // followed by a fixed "0".
                url_constructed = url_constructed.concat(conn_key).concat("/").concat(user_id).concat("/").concat(cart_packageData.getBatchId()).concat("/").concat("0");

                request = new StringRequest(url_constructed, new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String responce) {
                        System.out.println("Cart Package responce ===="+responce);

                        if(responce.trim().equals("conn_error"))
                        {
                            CommonCode.show_toast_error(context, context.getString(R.string.logged_in));
                            Intent change_pass = new Intent(context, Logout.class);
                            context.startActivity(change_pass);
                        }
                        else if(responce.trim().equals("already_added"))
                        {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("Already Added");
                            builder.setMessage("This batch is already added in your cart.");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            builder.show();
                        }

                        else
                        {
                            Log.d("CODE", responce);
                            Log.d("CODE 123322", responce);
                            System.out.println("CODE 123321"+responce);

                            // Any other reply counts as a successful add; the context must be a
                            // HeaderMenu, or the cast below throws a ClassCastException.
                            SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                            editor.putInt("notif_count",notif_count+1);
                            editor.commit();
                            ((HeaderMenu)context).redrawmenu(notif_count+1);
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
                Volley.newRequestQueue(context).add(request);
            }
        });

    }

    /**
     * Created lazily on first use and then reused by every bind's sub-batch request.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    @Override
    public int getItemCount() {
        // Null data, as left by the context-only constructor, counts as zero items.
        return (data == null) ? 0 : data.length;
    }

    // ViewHolder class:

    public class CartHolder extends RecyclerView.ViewHolder {
        LinearLayoutManager manager;
        LinearLayoutManager manager1;
        ImageView selectionimage;
        TextView coursename;
        TextView batchname, startdate, discount,downloadopt;
        TextView time;
        TextView rs,rs1;
        ImageView batch_image;
        Button addToCart,subscribe,subbatches;
        LinearLayout subbatchesll;
        RecyclerView videoList;
        RecyclerView subbatchList;
        ImageView gifImageView;
        ImageView download_icon;


        /**
         * Looks each view up once per inflated card so binding can reuse the references; the ids
         * must exist in the card layout or the fields stay null.
         */
        public CartHolder(View itemView) {
            super(itemView);

            selectionimage = (ImageView) itemView.findViewById(R.id.selectionimage);
            coursename = (TextView) itemView.findViewById(R.id.coursename);
            batchname = (TextView) itemView.findViewById(R.id.batchname);

            downloadopt = (TextView) itemView.findViewById(R.id.downloadopt);

            time = (TextView) itemView.findViewById(R.id.time);
            rs = (TextView) itemView.findViewById(R.id.rs);
            rs1 = (TextView) itemView.findViewById(R.id.rs1);

            // The generic findViewById returns the field's type directly, so no cast is written
            // for these lookups.
            addToCart = itemView.findViewById(R.id.add_to_cart);
            subscribe = itemView.findViewById(R.id.subscribe);
            subbatches = itemView.findViewById(R.id.subbatches);
            discount = itemView.findViewById(R.id.discount);
            startdate = itemView.findViewById(R.id.startdate);
            gifImageView = (ImageView) itemView.findViewById(R.id.GifImageView);
            batch_image = (ImageView) itemView.findViewById(R.id.batch_image);
            subbatchesll = (LinearLayout) itemView.findViewById(R.id.subbatchesll);
            subbatchList = (RecyclerView)itemView.findViewById(R.id.horizontal_subbatch_list);
            videoList = (RecyclerView) itemView.findViewById(R.id.horizontal_video_list);
            download_icon = (ImageView) itemView.findViewById(R.id.download_icon);

        }

    }// end of ViewHolder class

}// end of Adapter class

/*
 * Shows an array of Sub_BatchesData as cards for purchasable live or recorded batches, with name,
 * prices, coupon, banner, timing, start date, validity and a live or timetable icon per row.
 * Binding fills the views and installs click handlers that read the user id and connection key
 * from the "sq_user" preferences and append them, with the batch and sub-batch ids, to server
 * URLs. The icon tap fetches the timetable and shows it in a dialog. The main button stores the
 * chosen batch in preferences before opening the cart or course screen. The add-to-cart button
 * sends the item and raises a stored cart count; every request shares one static Volley queue.
 */
package app.bellezo.livestreaming.adapter;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.CartWebview;
import app.bellezo.livestreaming.HeaderMenu;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.content.CourseDetail;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.Sub_BatchesData;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sub_BatchesAdapter extends RecyclerView.Adapter<Sub_BatchesAdapter.CartHolder> implements IConstants
{

    private Context context;
    /**
     * The array is used by reference and indexed directly by adapter position, so its length is
     * the row count.
     */
    private Sub_BatchesData[] data;
    /**
     * One progress dialog is shown when the timetable request is queued and hidden in both its
     * success and error callbacks.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    /**
     * Each tap overwrites this field with the request it just built before adding it to the queue.
     */
    StringRequest request;
    /**
     * Static, so every instance of this adapter shares the same queue; it is built from the
     * application context rather than the activity.
     */
    private static RequestQueue requestQueue;
    private Date newDate1;
    public List<String> id_2;
    SharedPreferences prefs;

    public Sub_BatchesAdapter(Context context, Sub_BatchesData[] data)
    {
        this.context = context;
        this.data = data;
    }


    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View view = inflate.inflate(R.layout.layout_subbatchesadapter, parent, false);

        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder(final CartHolder holder, final int position)
    {
        final Sub_BatchesData cart_packageData = data[position];


        // Batch type "1" marks a live batch; any other value is labelled VOD.
        if (cart_packageData.getBatchType().equals("1")) {
            // Html.fromHtml renders the font tag, so the suffix appears in its own colour right
            // after the batch name.
            holder.coursename.setText(Html.fromHtml(cart_packageData.getBatchName() + "<font color='#ff8a00'> : Live Batch</font>"));
        } else
        {
            holder.coursename.setText(Html.fromHtml(cart_packageData.getBatchName() + "<font color='#8D021f'> : VOD</font>"));
        }

        // Fees go through Html.fromHtml so any HTML entities in them are decoded; rs shows the
        // full fee and rs1 the discounted fee.
        holder.rs.setText("Price: Rs " + Html.fromHtml(cart_packageData.getBatchFee()));
        holder.rs1.setText("Price: Rs " + Html.fromHtml(cart_packageData.getDiscountBatchFee()));


        // Trimming makes a whitespace-only code count as no coupon; INVISIBLE alone would keep the
        // line's space, so the height is also set to 0 to collapse it.
        if (cart_packageData.getCouponCode().trim().length() == 0)
        {
            holder.discount.setVisibility(View.INVISIBLE);
            holder.discount.setHeight(0);
        }
        else
        {
            final String discount_text = "Use Coupon Code " + cart_packageData.getCouponCode() + " To Buy Course @ " + cart_packageData.getCouponAmount();
            holder.discount.setVisibility(View.VISIBLE);
            // Rows are recycled, so a holder that was collapsed with setHeight(0) must have its
            // minimum and maximum height reset before it can show coupon text again.
            holder.discount.setMinHeight(0);
            holder.discount.setMaxHeight(Integer.MAX_VALUE);
            holder.discount.setText(discount_text);
        }


        // With no banner name the bundled drawable is shown at wrap-content size; otherwise Glide
        // loads the named file from the uploaded landing-images folder, with a placeholder during
        // loading and on failure.
        if (cart_packageData.getBannerImageName().trim().length() == 0)        {
            holder.batch_image.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class));
            ViewGroup.LayoutParams imageViewParams = holder.batch_image.getLayoutParams();
            imageViewParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.batch_image.setLayoutParams(imageViewParams);
        }
        else {

            System.out.println("URL = " + ServerUrl.of("https://portal.example/").concat("uploaded/landing_images/").concat(cart_packageData.getBannerImageName()));

            Glide.with(context).load(ServerUrl.of("https://portal.example/").concat("uploaded/landing_images/").concat(cart_packageData.getBannerImageName()))
                    .placeholder(R.drawable.image_patchholder).error(R.drawable.image_patchholder)
                    .into(holder.batch_image);
        }


        // Start and end times are shown as received, with no parsing.
        holder.time.setText("Timing: " + cart_packageData.getStartTime() + " To " + cart_packageData.getEndTime());



        // Dates arrive as yyyy-MM-dd; they are parsed here and later re-formatted as day, short
        // month name and year.
        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat spf1 = new SimpleDateFormat("yyyy-MM-dd");

        Date newDate = null;
        Date endDate = null;
        // The three parses run in order, so if the start date fails to parse the end date is never
        // parsed either, and both fall back to their raw strings below.
        try {
            newDate = spf.parse(cart_packageData.getBatchStartDate());
            endDate = spf.parse(cart_packageData.getBatchEndDate());
            newDate1 = spf1.parse(cart_packageData.getBatchEndDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // spf is reused with the display pattern once parsing is done; the parse calls above must
        // come first.
        spf = new SimpleDateFormat("dd MMM yyyy");

        SimpleDateFormat spf11=new SimpleDateFormat("EEEE");

        // When parsing failed the raw string from the data is shown unchanged.
        final String date = newDate != null ? spf.format(newDate) : cart_packageData.getBatchStartDate();

        String enddate = endDate != null ? spf.format(endDate) : cart_packageData.getBatchEndDate();

        // "EEEE" yields the full weekday name of the end date, or an empty string when no end date
        // was parsed.
        String day = newDate1 != null ? spf11.format(newDate1) : "";

        holder.startdate.setText("Start Date: "+date);

        // A subscription value of 0 means not yet bought: the button reads Buy Now and add-to-cart
        // is visible. Any other value switches to the details label and hides add-to-cart;
        // INVISIBLE keeps its space.
        if (cart_packageData.getUser_subscribe_batch() == 0) {
            holder.subscribe.setText("Buy Now");

            holder.addToCart.setVisibility(View.VISIBLE);

        } else {
            holder.subscribe.setText("Class Details & Backup");

            holder.addToCart.setVisibility(View.INVISIBLE);
        }


        // Live batches ("1") show the live icon, with a separate live drawable for Android
        // releases whose version string starts with "5.1"; non-live batches show the timetable
        // icon in both branches.
        if (cart_packageData.getLive().equals("1"))
        {

            if (android.os.Build.VERSION.RELEASE.startsWith("5.1"))
            {
                holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class_new_1));
            }
            else
            {
                holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class));
            }
        }
        else
        {
            if (android.os.Build.VERSION.RELEASE.startsWith("5.1"))
            {
                holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.timetable_icon));
            }
            else
            {
                holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.timetable_icon));
            }

        }

        holder.batch_validity.setText(cart_packageData.getBatch_validity());

        holder.gifImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Credentials are read at tap time, so the request uses whatever session is stored
                // when the icon is tapped, not when the row was bound.
                SharedPreferences prefs = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                final String suid = prefs.getString("uid", null);
                final String connection_key = prefs.getString("connection_key", null);


                // Path segments follow in a fixed order: connection key, user id, batch id,
                // sub-batch id.
                final String url = ServerUrl.of("https://api.portal.example/android/").concat("Dashboard/get_timetable_data/")
                        .concat(connection_key).concat("/")
                        .concat(suid).concat("/")
                        .concat(cart_packageData.getBatchId()).concat("/")
                        .concat(cart_packageData.getSubBatchId());


                request = new StringRequest(url,new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The progress dialog is hidden first so it clears in every response
                        // branch.
                        progress_data.hideProgress();

                        // "conn_error" means the session key was refused: the user sees the
                        // logged_in message and Logout is started.
                        if (response.trim().equals("conn_error")) {
                            CommonCode.show_toast_error(context, context.getString(R.string.logged_in));
                            Intent intent = new Intent(context, Logout.class);
                            context.startActivity(intent);

                        } else if (response.trim().length() == 16) {
                            // A 16-character reply carries no timetable entries

                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                            LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

                            // Inflate the custom layout/view
                            View customLayout = inflater.inflate(R.layout.layout_timetable_dialog, null);

                            alertDialog.setView(customLayout);
                            LinearLayout rl = customLayout.findViewById(R.id.rl);

                            // A single placeholder line is shown in the same dialog layout that
                            // real timetables use.
                            String[] str = {"Timetable coming soon"};
                            final TextView[] tv = new TextView[50];

                            for (int i = 0; i < str.length; i++) {
                                tv[i] = new TextView(context);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(

                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                );

                                params.topMargin = i * 50;
                                // Rows alternate by index: 0 and other even indexes get black, odd
                                // indexes get grey, so indexes 0, 1 and 2 are black, grey, black.
                                if (i == 0) {
                                    tv[i].setBackgroundColor(context.getResources().getColor(R.color.colorBlack));
                                } else {
                                    if (i % 2 == 0) {
                                        tv[i].setBackgroundColor(context.getResources().getColor(R.color.colorBlack));
                                    } else {
                                        tv[i].setBackgroundColor(context.getResources().getColor(R.color.colorGrey));
                                    }
                                }
                                tv[i].setLayoutParams(params);
                                tv[i].setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                tv[i].setText(Html.fromHtml("<strong>" + str[i] + "</strong>"));
                                tv[i].setTextSize(10);
                                tv[i].setPadding(20, 50, 20, 50);

                                rl.addView(tv[i]);
                            }
                            alertDialog.show();

                        }

                        else {


                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                            LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

                            View customLayout = inflater.inflate(R.layout.layout_timetable_dialog, null);

                            alertDialog.setView(customLayout);
                            LinearLayout rl = customLayout.findViewById(R.id.rl);


                            TextView[] tv;

                            try {
                                // The reply must be a JSON object holding a "TimeTable" array
                                // whose entries each have "day" and "description" strings.
                                JSONArray timetable = new JSONObject(response).getJSONArray("TimeTable");
                                int n = timetable.length();
                                tv = new TextView[n];

                                // One TextView per timetable entry is added to the dialog's
                                // LinearLayout, in the order the server sent them.
                                for (int i = 0; i < n; i++) {
                                    JSONObject entry = timetable.getJSONObject(i);
                                    tv[i] = new TextView(context);

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    );

                                    if (i == 0) {
                                        tv[i].setBackgroundColor(context.getResources().getColor(R.color.colorBlack));
                                    } else {
                                        if (i % 2 == 0) {
                                            tv[i].setBackgroundColor(context.getResources().getColor(R.color.colorBlack));
                                        } else {
                                            tv[i].setBackgroundColor(context.getResources().getColor(R.color.colorGrey));
                                        }
                                    }

                                    tv[i].setLayoutParams(params);
                                    tv[i].setTextColor(context.getResources().getColor(R.color.colorPrimary));

                                    // Day and description are shown bold on two lines within one
                                    // row.
                                    tv[i].setText(Html.fromHtml("<strong>" + entry.getString("day") + "<br>" + entry.getString("description") + "</strong>"));


                                    tv[i].setTextSize(10);
                                    tv[i].setPadding(20, 50, 20, 50);

                                    rl.addView(tv[i]);
                                }
                            } catch (JSONException e) {
                                // On malformed JSON the loop stops and the dialog still opens,
                                // showing only the rows added before the failure.
                                e.printStackTrace();
                            }
                            alertDialog.show();
                        }
                    }
                },new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any network or HTTP failure hides the progress dialog and shows one
                        // generic message.
                        progress_data.hideProgress();
                        CommonCode.show_toast_error(context, "Poor internet connection");
                    }
                });
                // One request queue is shared by all taps.
                RequestQueue queue = getRequestQueue();
                queue.add(request);
                // The progress dialog is shown after the request is queued; the response arrives
                // later on the main thread, so the dialog is already up when a callback hides it.
                progress_data.showProgress(context, context.getString(R.string.loading_data), false);


            }
        });



        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked first and server reachability second; each failure shows
                // its own toast and nothing is stored.
                if (CommonCode.isConnected(context)) {
                    if (CommonCode.isserverResponding()) {


                        // The chosen batch and course ids and names are saved so the next screen
                        // can read them; commit writes synchronously, so the values are in place
                        // before that activity starts.
                        SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();

                        editor.putString("batch_id", cart_packageData.getBatchId());
                        editor.putString("course_id", cart_packageData.getCourseId());

                        editor.putString("batch_name", cart_packageData.getBatchName());
                        editor.putString("course_name", cart_packageData.getCourseName());
                        editor.putString("sub_batch_id", cart_packageData.getSubBatchId());
                        editor.commit();


                        // The same subscription flag that set the button label picks the target:
                        // CartWebview for unbought batches, CourseDetail otherwise.
                        if (cart_packageData.getUser_subscribe_batch() == 0) {


                            Intent intent = new Intent(context, CartWebview.class);
                            context.startActivity(intent);


                        } else {


                            // The saved subject selection in the "categry" preferences is reset to
                            // id "0" and position 0 before CourseDetail opens.
                            SharedPreferences.Editor editor11 = context.getSharedPreferences("categry", Context.MODE_PRIVATE).edit();

                            editor11.putString("subjectid", "0");
                            editor11.putInt("positionsubject", 0);
                            editor11.commit();


                            Intent intent = new Intent(context, CourseDetail.class);
                            context.startActivity(intent);

                        }


                    } else {
                        CommonCode.show_toast_error(context, context.getString(R.string.server_failed));
                    }
                } else {
                    CommonCode.show_toast_error(context, context.getString(R.string.connection_failed));
                }


            }
        });

        holder.addToCart.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                SharedPreferences prefs = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                final String suid = prefs.getString("uid", null);
                // The cart count is read at tap time; the success handler stores this value plus
                // one rather than re-reading it.
                int notif_count = prefs.getInt("notif_count", 0);


                final String connection_key = prefs.getString("connection_key", null);

                // Same segment order as the timetable URL (key, user, batch, sub-batch), sent to
                // the checkout endpoint.
                String URL = ServerUrl.of("https://api.portal.example/android/").concat("Checkout/set_cart_item/")
                        .concat(connection_key).concat("/")
                        .concat(suid).concat("/")
                        .concat(cart_packageData.getBatchId()).concat("/")
                        .concat(cart_packageData.getSubBatchId());


                request = new StringRequest(URL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response)
                    {

                        System.out.println("Cart Package responce ====" + response);


                        // "conn_error" is handled as in the timetable call; "already_added" only
                        // shows an alert and leaves the stored count unchanged.
                        if (response.trim().equals("conn_error")) {
                            CommonCode.show_toast_error(context, context.getString(R.string.logged_in));
                            Intent intent = new Intent(context, Logout.class);
                            context.startActivity(intent);

                        }
                        else if (response.trim().equals("already_added")) {


                            AlertDialog.Builder alert = new AlertDialog.Builder(context);
                            alert.setTitle("Already Added");
                            alert.setMessage("This batch is already added in your cart.");
                            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            alert.show();
                        }

                        else {

                            CommonCode.showLog("CODE", response);


                            CommonCode.showLog("CODE 123322", response);
                            System.out.println("CODE 123321" + response);

                            // Any other reply counts as success: with a stored count of 2 the new
                            // value 3 is saved and the header menu is redrawn with 3. The context
                            // must be a HeaderMenu activity for that redraw.
                            SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();

                            editor.putInt("notif_count", notif_count + 1);
                            editor.commit();

                            ((HeaderMenu) context).redrawMenu(notif_count + 1);
                        }
                    }
                }, new Response.ErrorListener() {
                    // Errors are ignored here: this request shows no progress dialog, so nothing
                    // needs hiding and no message appears.
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                    }
                });

                RequestQueue queue = getRequestQueue();

                queue.add(request);

            }
        });
    }


    @Override
    public int getItemCount() {
        return data.length;
    }

    /**
     * The queue is created on the first tap that needs it and reused afterwards, including by
     * other adapter instances, since the field is static.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Holds the row's views, looked up once per inflated row; binding reuses them when the row is
     * recycled.
     */
    public class CartHolder extends RecyclerView.ViewHolder {

        TextView coursename, batchname, time, rs, rs1, startdate, batch_validity;
        Button addToCart, subscribe;
        RecyclerView videoList;
        LinearLayoutManager manager;
        ImageView selectionimage, gifImageView, batch_image;
        TextView discount;


        public CartHolder(View itemView) {
            super(itemView);


            batch_validity = itemView.findViewById(R.id.batch_validity);
            coursename = (TextView) itemView.findViewById(R.id.coursename);
            batchname = (TextView) itemView.findViewById(R.id.batchname);
            time = (TextView) itemView.findViewById(R.id.time);
            rs = (TextView) itemView.findViewById(R.id.rs);
            rs1 = (TextView) itemView.findViewById(R.id.rs1);
            addToCart = (Button) itemView.findViewById(R.id.add_to_cart);
            subscribe = (Button) itemView.findViewById(R.id.subscribe);
            startdate=(TextView)itemView.findViewById(R.id.startdate);
            discount = (TextView) itemView.findViewById(R.id.discount);
            selectionimage=(ImageView)itemView.findViewById(R.id.selectionimage);
            gifImageView=(ImageView)itemView.findViewById(R.id.GifImageView);
            batch_image=(ImageView)itemView.findViewById(R.id.batch_image);

            videoList=(RecyclerView)itemView.findViewById(R.id.horizontal_video_list);
        }
    }
}

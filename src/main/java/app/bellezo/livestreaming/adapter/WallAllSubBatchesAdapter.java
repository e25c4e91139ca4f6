/*
 * Renders an array of sub-batch records as purchase cards in a RecyclerView and wires three
 * actions on each card. onBindViewHolder fills the card with the name and a type label, prices, an
 * optional coupon line, a banner image, timing, start date and validity. The icon fetches a
 * timetable over Volley and shows it in a dialog. Subscribe stores the batch identifiers in the
 * "sq_user" preferences and then opens either the cart or the course screen. Add-to-cart posts the
 * item to the server and bumps the stored "notif_count" shown by the hosting HeaderMenu. Both
 * network actions build their URLs from the "uid" and "connection_key" values held in the same
 * "sq_user" preferences.
 */
package app.bellezo.livestreaming.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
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

public class WallAllSubBatchesAdapter extends RecyclerView.Adapter<WallAllSubBatchesAdapter.CartHolder> implements IConstants
{
    /**
     * Used for inflating resources, reading "sq_user" preferences, starting activities and, on a
     * successful add-to-cart, cast to HeaderMenu, so it must be an Activity implementing
     * HeaderMenu for that path.
     */
    private  Context context;
    public List<String> id_2;
    /**
     * Indexed directly by adapter position, and its length is the item count. The reference is
     * kept as passed, so changes made to the array show up on the next bind.
     */
    private Sub_BatchesData[] data;
    /**
     * Shared progress dialog instance: shown when a timetable request is queued and hidden by both
     * its success and error callbacks.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    /**
     * Holds the request built by the most recent click on any row; each click replaces it and
     * queues it immediately.
     */
    StringRequest request;
    private Date newDate1;
    SharedPreferences prefs;

    public WallAllSubBatchesAdapter(Context context, Sub_BatchesData[] data)
    {
        this.context=context;
        this.data=data;
    }
    /**
     * Inflates the card without attaching it, because RecyclerView attaches the returned holder's
     * view itself.
     */
    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflate=LayoutInflater.from(parent.getContext());
        View view=inflate.inflate(R.layout.layout_subbatchesadapter,parent,false);
        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder(final CartHolder holder, final int position)
    {
        // Captured as final so the click listeners created below act on this row's record even
        // after the holder is recycled.
        final Sub_BatchesData batchData=data[position];
        // A batch type of "1" gets an orange "Live Batch" suffix; any other value is labelled VOD.
        // The suffix is HTML, so Html.fromHtml turns the font tag into a coloured span.
        if(batchData.getBatchType().equals("1"))
        {
            holder.coursename.setText(Html.fromHtml(batchData.getBatchName()+ "<font color='#ff8a00'> : Live Batch</font>"));
        }else {
            holder.coursename.setText(Html.fromHtml(batchData.getBatchName()+"<font color='#8D021f'> : VOD</font>"));
        }

        // Each fee string is passed through Html.fromHtml, so HTML entities in it are rendered,
        // then flattened back to plain text by the string concatenation.
        holder.rs.setText("Price: Rs "+Html.fromHtml(batchData.getBatchFee()));
        holder.rs1.setText("Price: Rs "+Html.fromHtml(batchData.getDiscountBatchFee()));

        // A blank or whitespace-only coupon code hides the discount line and pins its height to 0
        // pixels.
        if(batchData.getCouponCode().trim().length()==0)
        {
            holder.discount.setVisibility(View.INVISIBLE);
            holder.discount.setHeight(0);
        }
        else {
            String discount_text = "Use Coupon Code " + batchData.getCouponCode() + " To Buy Course @ " + batchData.getCouponAmount();
            // Resetting min and max lines replaces the 0-pixel height limit that a previous bind
            // may have left on this recycled view, so the coupon text can grow again.
            holder.discount.setVisibility(View.VISIBLE);
            holder.discount.setMinLines(0);
            holder.discount.setMaxLines(Integer.MAX_VALUE);
            holder.discount.setText(discount_text);
        }
        // With no banner name, any pending Glide load into this recycled ImageView is cleared
        // first. A late load from an earlier row could otherwise overwrite the default drawable.
        // The image then uses wrap_content sizing.
        if(batchData.getBannerImageName().trim().length()==0)
        {
            Glide.with(context).clear(holder.batch_image);
            holder.batch_image.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class));
            LinearLayout.LayoutParams imageViewParams =
                    new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT );

            holder.batch_image.setLayoutParams( imageViewParams );
        }
        else {
            // Prints the full banner URL to standard output on every bind.
            System.out.println("URL = "+"https://app.example/".concat("uploaded/landing_images/").concat(batchData.getBannerImageName()));
            // Restores the layout params captured from the inflated layout, undoing the
            // wrap_content params a previous bind may have set on this recycled view.
            holder.batch_image.setLayoutParams(holder.batchImageParams);

            Glide.with(context)
                    .load("https://app.example/".concat("uploaded/landing_images/").concat(batchData.getBannerImageName()))
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.image_patchholder)
                    .into(holder.batch_image);
        }



        // Start and end times are shown exactly as the server sends them, with no parsing.
        holder.time.setText("Timing: "+batchData.getStartTime()+" To "+batchData.getEndTime());
        // Dates arrive as yyyy-MM-dd and are shown as dd MMM yyyy. If parsing fails, the catch
        // leaves the later dates null, so the raw server string is displayed instead.
        SimpleDateFormat parser=new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat parser1=new SimpleDateFormat("yyyy-MM-dd");
        Date newDate = null;
        Date date2 = null;
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
        SimpleDateFormat formatter1 = new SimpleDateFormat("EEEE");
        try {
            // The three parses run in order inside one try, so a bad start date also skips the
            // end-date parses.
            newDate = parser.parse(batchData.getBatchStartDate());
            date2 = parser.parse(batchData.getBatchEndDate());

            newDate1 = parser1.parse(batchData.getBatchEndDate());


        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A null here means parsing failed; the fallback shows the unparsed text rather than
        // leaving the field empty.
        String date = newDate != null ? formatter.format(newDate) : batchData.getBatchStartDate();
        String date1 = date2 != null ? formatter.format(date2) : batchData.getBatchEndDate();
        String date7 = newDate1 != null ? formatter1.format(newDate1) : "";

        holder.startdate.setText("Start Date: "+date);

        holder.batch_validity.setText(batchData.getBatch_validity());

        // A live flag of "1" picks the live-class icon; any other value shows the timetable icon.
        // Only the live icon differs on devices whose release string begins with "5.1".
        if (batchData.getLive().equals("1"))
        {
            if (Build.VERSION.RELEASE.startsWith("5.1")) {
                holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class_new_1));
            } else {
                holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class));
            }
        } else
            {
            if (Build.VERSION.RELEASE.startsWith("5.1")) {
                holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.timetable_icon));
            } else {
                holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.timetable_icon));
            }
        }

        // Tapping the icon loads this sub-batch's timetable. The path segments are the connection
        // key, the user id, the batch id and the sub-batch id, in that order.
        holder.gifImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences prefs = context.getSharedPreferences("sq_user", 0);
                final String suid = prefs.getString("uid", null);
                String connection_key = prefs.getString("connection_key", null);
                String url = "https://web.app.example/android/".concat("Dashboard/get_timetable_data/").concat(connection_key).concat("/").concat(suid).concat("/").concat(batchData.getBatchId()).concat("/").concat(batchData.getSubBatchId());
                // A StringRequest built with only a URL is a GET, and Volley delivers both
                // callbacks on the main thread, where the dialog code below can run.
                request = new StringRequest(url, new com.android.volley.Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {


                        // The dialog is hidden before branching so that every response path,
                        // including logout, closes the spinner.
                        progress_data.hideProgress();
                        // The reply "conn_error" means the server rejected the session, so the
                        // user is told and sent to the Logout screen.
                        if (response.trim().equals("conn_error")) {

                            CommonCode.show_toast_error(context, context.getString(R.string.logged_in));
                            Intent intent = new Intent(context, Logout.class);
                            context.startActivity(intent);
                        } else if (response.trim().length()==16){
                            // A 16-character reply means there is no timetable yet

                            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View customLayout = inflater.inflate(R.layout.layout_timetable_dialog, null);
                            alertDialog.setView(customLayout);

                            // The dialog's layout container holds one TextView per timetable row;
                            // here it gets a single placeholder row.
                            LinearLayout rl = (LinearLayout) customLayout.findViewById(R.id.rl);

                            String text[];
                            text = new String[1];
                            text[0] = "Timetable coming soon";


                            final TextView[] tv = new TextView[50];
                            for (int i = 0; i < text.length; i++)
                            {
                                tv[i] = new TextView(context);
                                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                // Each row's top margin is 50 times its index, so the first row
                                // has no margin; with one row the margin is always 0.
                                ll.topMargin = (50) * i;
                                // Row colours alternate: index 0 and other even indices are black
                                // and odd indices grey. For example, rows 0, 1 and 2 are black,
                                // grey and black.
                                if(i == 0) {
                                    tv[i].setBackgroundColor(context.getResources().getColor(R.color.colorBlack));
                                }else if(i%2==0) {
                                    tv[i].setBackgroundColor(context.getResources().getColor(R.color.colorBlack));
                                }else {
                                    tv[i].setBackgroundColor(context.getResources().getColor(R.color.colorGrey));
                                }
                                tv[i].setLayoutParams(ll);
                                tv[i].setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                tv[i].setText(Html.fromHtml("<strong>" + text[i] + "</strong>"));
                                tv[i].setTextSize(10);
                                tv[i].setPadding(20, 50, 20, 50);
                                rl.addView(tv[i]);
                            }


                            alertDialog.show();
                        }else {
                            // Any other reply is parsed as a JSON object whose "TimeTable" array
                            // holds one entry per row.
                            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View customLayout = inflater.inflate(R.layout.layout_timetable_dialog, null);
                            alertDialog.setView(customLayout);

                            final LinearLayout rl = (LinearLayout) customLayout.findViewById(R.id.rl);
                            TextView[] tv = new TextView[50];


                            try
                            {
                                // If the JSON is malformed or a key is missing, the exception is
                                // printed and the dialog still opens with the rows added so far.
                                JSONObject obj = new JSONObject(response);

                                JSONArray timetable = obj.getJSONArray("TimeTable");
                                int n = timetable.length();
                                // Resized to the exact entry count, so the 50-slot array above
                                // only holds the reference until here.
                                tv = new TextView[n];
                                for (int i = 0; i < n; ++i)
                                {
                                    JSONObject entry = timetable.getJSONObject(i);

                                    tv[i] = new TextView(context);
                                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    if (i == 0) {
                                        tv[i].setBackgroundColor(context.getResources().getColor(R.color.colorBlack));
                                    } else if (i % 2 == 0) {
                                        tv[i].setBackgroundColor(context.getResources().getColor(R.color.colorBlack));
                                    } else {
                                        tv[i].setBackgroundColor(context.getResources().getColor(R.color.colorGrey));
                                    }

                                    tv[i].setLayoutParams(ll);
                                    tv[i].setTextColor(context.getResources().getColor(R.color.colorPrimary));

                                    // Each row shows the entry's "day" and "description" in bold,
                                    // separated by a line break.
                                    tv[i].setText(Html.fromHtml("<strong>" + entry.getString("day") + "<br>" + entry.getString("description") + "</strong>"));

                                    tv[i].setTextSize(10);
                                    tv[i].setPadding(20, 50, 20, 50);
                                    rl.addView(tv[i]);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }




                            alertDialog.show();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progress_data.hideProgress();
                        CommonCode.show_toast_error(context, "Poor internet connection");

                    }
                });

                // A new request queue is created on each tap. The spinner is shown after queueing,
                // which is still before either callback can run, because callbacks are posted to
                // the main thread later.
                RequestQueue queue = Volley.newRequestQueue(context);
                queue.add(request);
                progress_data.showProgress(context, context.getString(R.string.loading_data), false);
            }
        });

        // Connectivity and then server reachability are checked before anything is stored or
        // opened; each failure shows its own error toast.
        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if (CommonCode.isConnected(context)) {
                    if (CommonCode.isserverResponding()) {
                        // commit() writes the five keys synchronously, so the activity started
                        // next can read this batch's ids from "sq_user".
                        SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                        editor.putString("batch_id", batchData.getBatchId());
                        editor.putString("course_id", batchData.getCourseId());
                        editor.putString("batch_name", batchData.getBatchName());
                        editor.putString("course_name",batchData.getCourseName());
                        editor.putString("sub_batch_id", batchData.getSubBatchId());
                        editor.commit();

                        // A subscription flag of 0 sends the user to the cart web view to buy; any
                        // other value opens the course detail screen directly.
                        if(batchData.getUser_subscribe_batch()==0)
                        {
                            Intent intent = new Intent(context, CartWebview.class);
                            context.startActivity(intent);
                        }else {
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


        // Add-to-cart shows no spinner and makes no connectivity check before sending the request.
        holder.addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                SharedPreferences prefs = context.getSharedPreferences("sq_user", 0);
                final String suid = prefs.getString("uid", null);
                // The count is read when the button is tapped, and the stored value becomes this
                // snapshot plus one, whatever the value is when the reply arrives.
                final int notif_count = prefs.getInt("notif_count", 0);
                String connection_key = prefs.getString("connection_key", null);
                String URL = "https://web.app.example/android/".concat("Checkout/set_cart_item/").concat(connection_key).concat("/").concat(suid).concat("/").concat(batchData.getBatchId()).concat("/").concat(batchData.getSubBatchId());
                request = new StringRequest(URL, new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("Cart Package responce ===="+response);
                        // "conn_error" logs the user out, and "already_added" shows an
                        // informational dialog without changing the count.
                        if (response.trim().equals("conn_error")) {
                            CommonCode.show_toast_error(context, context.getString(R.string.logged_in));
                            Intent intent = new Intent(context, Logout.class);
                            context.startActivity(intent);
                        } else if (response.trim().equals("already_added")) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(context);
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
                            CommonCode.showLog("CODE", response);
                            CommonCode.showLog("CODE 123322",response);
                            System.out.println("CODE 123321"+ response);
                            SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                            editor.putInt("notif_count", notif_count + 1);
                            editor.commit();
                            HeaderMenu headerMenu = (HeaderMenu) context;
                            headerMenu.redrawMenu(notif_count + 1);
                        }
                    }

                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

                RequestQueue queue = Volley.newRequestQueue(context);
                queue.add(request);

            }
        });


    }
    @Override
    public int getItemCount()
    {
        return data.length;
    }
    /**
     * Looks up every card view once per holder. It also keeps the banner's original layout params
     * so onBindViewHolder can put them back after using wrap_content for a row without a banner.
     */
    public class CartHolder extends RecyclerView.ViewHolder
    {
        TextView coursename,discount,batchname,time,rs,rs1,startdate,batch_validity;
        ImageView selectionimage,gifImageView,batch_image;
        Button addToCart,subscribe;
        LinearLayoutManager manager;
        RecyclerView videoList;
        ViewGroup.LayoutParams batchImageParams;



        public CartHolder(View itemView)
        {
            super(itemView);
            coursename = (TextView) itemView.findViewById(R.id.coursename);
            batchname = (TextView) itemView.findViewById(R.id.batchname);
            time = (TextView) itemView.findViewById(R.id.time);
            rs = (TextView) itemView.findViewById(R.id.rs);
            rs1 = (TextView) itemView.findViewById(R.id.rs1);
            addToCart = (Button) itemView.findViewById(R.id.add_to_cart);
            subscribe = (Button) itemView.findViewById(R.id.subscribe);
            startdate = (TextView) itemView.findViewById(R.id.startdate);
            discount = (TextView) itemView.findViewById(R.id.discount);
            selectionimage = (ImageView) itemView.findViewById(R.id.selectionimage);
            gifImageView = (ImageView) itemView.findViewById(R.id.GifImageView);
            batch_image = (ImageView) itemView.findViewById(R.id.batch_image);
            // Taken right after inflation, so these are the params defined in the row layout,
            // before any bind changes them.
            batchImageParams = batch_image.getLayoutParams();
            videoList = (RecyclerView) itemView.findViewById(R.id.horizontal_video_list);
            batch_validity = (TextView) itemView.findViewById(R.id.batch_validity);
        }
    }
}

/*
 * Binds each Sub_BatchesData from the parsed array to one row and attaches three network actions
 * to it. onBindViewHolder fills the title, prices, coupon text, banner image, timing and start
 * date. It resets visibility, height and layout parameters in both branches because holders are
 * recycled between rows. The timetable icon fetches the row's timetable and shows it in a dialog.
 * The subscribe button stores the row's ids and names in the "sq_user" preferences before opening
 * CartWebview or CourseDetail, and the add-to-cart button sends the row to the cart and increments
 * the stored notification count; all requests carry the uid and connection key from "sq_user".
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallAllSubBatchesAdapter extends RecyclerView.Adapter<WallAllSubBatchesAdapter.CartHolder>  implements IConstants {


    /**
     * Rows in server order; getItemCount returns its length, so the array passed to the
     * constructor must not be null.
     */
    private Sub_BatchesData data[];

    private Context context;
    public List<String> id;
    SharedPreferences prefs;
    /**
     * Shared by all click listeners of all rows; each tap overwrites it with the request it
     * enqueues.
     */
    StringRequest request;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    public WallAllSubBatchesAdapter(Context context, Sub_BatchesData[] data) {
        this.context = context;
        this.data=data;
    }


    /**
     * Looks up each row view once per inflated layout, so binding only assigns values and
     * listeners.
     */
    public class CartHolder extends RecyclerView.ViewHolder {

        TextView coursename;
        TextView batchname;
        TextView time;
        TextView rs;
        TextView rs1;
        TextView startdate;
        TextView discount;

        ImageView gifImageView;
        ImageView batch_image;
        /**
         * Layout parameters of the banner as inflated, saved so a row with a banner can restore
         * them after a banner-less binding replaced them with wrap-content ones.
         */
        ViewGroup.LayoutParams batchImageParams;


        Button addToCart;

        Button subscribe;
        ImageView selectionimage;

        RecyclerView videoList;
        LinearLayoutManager manager;



        public CartHolder(View itemView) {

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
            selectionimage=(ImageView) itemView.findViewById(R.id.selectionimage);
            gifImageView=(ImageView)itemView.findViewById(R.id.GifImageView);
            batch_image=(ImageView)itemView.findViewById(R.id.batch_image);
            batchImageParams = batch_image.getLayoutParams();
            videoList = (RecyclerView) itemView.findViewById(R.id.horizontal_video_list);


        }
    }
    @Override
    public WallAllSubBatchesAdapter.CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;
        // attachToRoot is false because the RecyclerView attaches the row itself.
        v= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_subbatchesadapter,parent,false);
        WallAllSubBatchesAdapter.CartHolder holder = new WallAllSubBatchesAdapter.CartHolder(v);

        return holder;
    }

    /**
     * Held on the adapter rather than per row; each binding assigns it from the row's end date and
     * then formats it as a weekday name.
     */
    private Date newDate1;

    @Override
    public void onBindViewHolder(final CartHolder holder, int position) {


        final Sub_BatchesData cart_packageData=data[position];

        // Batch type "1" gets an orange "Live Batch" suffix; every other value gets a dark red
        // "VOD" suffix.
        if(cart_packageData.getBatchType().equals("1"))
        holder.coursename.setText(Html.fromHtml(cart_packageData.getBatchName()+"<font color='#ff8a00'> : Live Batch</font>"));
        else

            holder.coursename.setText(Html.fromHtml(cart_packageData.getBatchName()+"<font color='#8D021f'> : VOD</font>"));

        // Concatenating the Spanned with a String turns it back into plain text, so markup in the
        // fee is dropped while entities come out decoded.
        holder.rs.setText("Price: Rs "+Html.fromHtml(cart_packageData.getBatchFee()));
        holder.rs1.setText("Price: Rs "+Html.fromHtml(cart_packageData.getDiscountBatchFee()));

        // A blank coupon hides the text and sets its height to 0 so it takes no space, since
        // INVISIBLE alone still reserves the space.
        if(cart_packageData.getCouponCode().trim().length()==0)
        {
            holder.discount.setVisibility(View.INVISIBLE);
            holder.discount.setHeight(0);
        }
        else
        {
            String text="Use Coupon Code " +cart_packageData.getCouponCode()+" To Buy Course @ "+cart_packageData.getCouponAmount();
            holder.discount.setText(text);
            holder.discount.setVisibility(View.VISIBLE);
            // setHeight(0) pins both the minimum and maximum height; resetting both undoes that
            // when this recycled holder last showed a row with no coupon.
            holder.discount.setMinHeight(0);
            holder.discount.setMaxHeight(Integer.MAX_VALUE);
        }

        // Without a banner name, any pending Picasso load into this recycled view is cancelled
        // first so it cannot overwrite the local placeholder later, and the view shrinks to wrap
        // its content.
        if(cart_packageData.getBannerImageName().trim().length()==0) {
            Picasso.with(context).cancelRequest(holder.batch_image);
            holder.batch_image.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class));
            LinearLayout.LayoutParams marginParams;
            marginParams =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.batch_image.setLayoutParams(marginParams);
        }
        else
        {
            // Restores the original size in case this holder last showed the placeholder.
            holder.batch_image.setLayoutParams(holder.batchImageParams);
            String url="http://learning.example/"+"uploaded/landing_images/"+cart_packageData.getBannerImageName();

            System.out.println("URL = "+url);
           Picasso.with(context)
                    .load(url)
                    .into(holder.batch_image);

        }

        holder.time.setText("Timing: "+cart_packageData.getStartTime()+" To "+cart_packageData.getEndTime());

        // Dates arrive as year-month-day strings; if parsing throws, the dates not yet assigned
        // stay null and the null checks below turn them into empty text.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");


        Date newDate = null;
        Date endDate = null;

        SimpleDateFormat spf1=new SimpleDateFormat("yyyy-MM-dd");

        try {
            newDate = df.parse(cart_packageData.getBatchStartDate());
            endDate = df.parse(cart_packageData.getBatchEndDate());
            newDate1 = spf1.parse(cart_packageData.getBatchEndDate());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The start date is reformatted as two-digit day, abbreviated month name and year; only
        // the start date is put on screen.
        spf1 = new SimpleDateFormat("dd MMM yyyy");
        SimpleDateFormat spf2 = new SimpleDateFormat("EEEE");
        String date = newDate == null ? "" : spf1.format(newDate);
        String date1 = endDate == null ? "" : spf1.format(endDate);
        String day = newDate1 == null ? "" : spf2.format(newDate1);
        holder.startdate.setText("Start Date: "+date);

        // Live value "1" picks a live icon, with a different drawable on Android releases whose
        // version string starts with "5.1"; any other value shows the timetable icon on all
        // releases.
        if(cart_packageData.getLive().equals("1")) {


            if ((Build.VERSION.RELEASE.startsWith("5.1"))) {
                holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class_new_1));
            } else
                holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class));
        }
            else

            {
                if ((Build.VERSION.RELEASE.startsWith("5.1"))) {

                    holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.timetable_icon));
                } else
                    holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.timetable_icon));

            }

        // Tapping the icon requests this row's timetable by batch and sub-batch id; the progress
        // dialog opens after enqueueing, and both callbacks close it.
        holder.gifImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences preferences = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                String uid = preferences.getString("uid", null);
                String connectionKey = preferences.getString("connection_key", null);

                String url="https://web.learning.example/android/".concat("Dashboard/get_timetable_data/").concat(connectionKey)
                        .concat("/").concat(uid).concat("/").concat(cart_packageData.getBatchId()).concat("/")
                        .concat(cart_packageData.getSubBatchId());


                request = new StringRequest(url, new Response.Listener<String>() {

                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onResponse(String response) {

                        progress_data.hideProgress();

                        // A "conn_error" body means the session is rejected, so a toast is shown
                        // and Logout is started.
                        if(response.trim().equals("conn_error")) {

                            CommonCode.show_toast_error(context, context.getString(R.string.logged_in));
                            Intent i = new Intent(context, Logout.class);
                            context.startActivity(i);
                        }
                        else {

                            // A trimmed body of exactly 16 characters is treated as having no
                            // timetable and shows one placeholder row; any other body is parsed as
                            // JSON.
                            if(response.trim().length()==16) {

                                AlertDialog.Builder alertDialogBuilder= new AlertDialog.Builder(context);
                                LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                View convertView=inflater.inflate(R.layout.layout_timetable_dialog, null);
                                alertDialogBuilder.setView(convertView);

                                final LinearLayout linearLayout=convertView.findViewById(R.id.rl);

                                // With a single placeholder entry the loop runs once with i = 0,
                                // giving topMargin 0 and the accent background.
                                String[] dates1=new String[] {"Timetable coming soon"};
                                TextView[] t1= new TextView[50];
                                for(int i=0;i<dates1.length;i++){
                                    t1[i]=new TextView(context);
                                    LinearLayout.LayoutParams rl=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    int x = i*50;
                                    rl.topMargin=x;
                                    if(i==0){
                                        t1[i].setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                                    }
                                    else if(i%2==0){
                                        t1[i].setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                                    }
                                    else{
                                        t1[i].setBackgroundColor(context.getResources().getColor(R.color.colorGrey));
                                    }
                                    t1[i].setLayoutParams(rl);
                                    t1[i].setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                    t1[i].setText(Html.fromHtml("<strong>"+dates1[i]+"</strong>"));
                                    t1[i].setTextSize(10);
                                    t1[i].setPadding(20,50,20,50);
                                    linearLayout.addView(t1[i]);
                                }

                                final AlertDialog alertDialog=alertDialogBuilder.create();
                                alertDialog.show();
                            }
                            else {
                                AlertDialog.Builder alertDialogBuilder= new AlertDialog.Builder(context);
                                LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                View convertView=inflater.inflate(R.layout.layout_timetable_dialog, null);
                                alertDialogBuilder.setView(convertView);

                                final LinearLayout linearLayout=convertView.findViewById(R.id.rl);

                                TextView[] t1= new TextView[50];

                                try {

                                    // Expects an object whose "TimeTable" array holds entries with
                                    // "day" and "description"; each entry becomes one bold
                                    // two-line row in the dialog.
                                    JSONObject obj=new JSONObject(response);
                                    JSONArray array=obj.getJSONArray("TimeTable");
                                    t1 = new TextView[array.length()];

                                    for(int i=0;i<array.length();i++){

                                        JSONObject singleObj=array.getJSONObject(i);


                                        t1[i]=new TextView(context);
                                        LinearLayout.LayoutParams rl=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        // Even indexes, 0 included, get the accent colour and odd
                                        // ones grey, so the rows alternate.
                                        if(i==0){
                                            t1[i].setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                                        }
                                        else if(i%2==0){
                                            t1[i].setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                                        }
                                        else{
                                            t1[i].setBackgroundColor(context.getResources().getColor(R.color.colorGrey));
                                        }
                                        t1[i].setLayoutParams(rl);
                                        t1[i].setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                        t1[i].setText(Html.fromHtml("<strong>"+singleObj.getString("day")+"<br>"+singleObj.getString("description")+"</strong>"));
                                        t1[i].setTextSize(10);
                                        t1[i].setPadding(20,50,20,50);
                                        linearLayout.addView(t1[i]);
                                    }

                                } catch (JSONException e) {
                                    // On malformed JSON or a missing key, the rows already added
                                    // stay and the dialog below still opens, possibly empty.
                                    e.printStackTrace();
                                }

                                final AlertDialog alertDialog=alertDialogBuilder.create();
                                alertDialog.show();
                            }


                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {

                        progress_data.hideProgress();

                        CommonCode.show_toast_error(context, "Poor internet connection");
                    }
                });

                Volley.newRequestQueue(context).add(request);
                progress_data.showProgress(context, context.getString(R.string.loading_data), false);
            }
        });


        // Subscribing first checks connectivity and the server, then stores this row's batch,
        // course and sub-batch ids and names in "sq_user" for the next screen.
        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (CommonCode.isConnected(context)) {
                    if (CommonCode.isserverResponding()) {

                        SharedPreferences prefs = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putString("batch_id", cart_packageData.getBatchId());
                        edit.putString("course_id", cart_packageData.getCourseId());
                        edit.putString("batch_name", cart_packageData.getBatchName());
                        edit.putString("course_name", cart_packageData.getCourseName());
                        edit.putString("sub_batch_id",cart_packageData.getSubBatchId());
                        edit.commit();

                        // An empty subscribe batch id opens the cart web view; any other value
                        // opens the course detail screen.
                        if (cart_packageData.getSubscribeBatchId().equals(""))
                        {
                            Intent inten = new Intent(context, CartWebview.class);
                            context.startActivity(inten);
                        } else {
                            Intent inten = new Intent(context, CourseDetail.class);
                            context.startActivity(inten);
                        }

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


                SharedPreferences preferences = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                String uid = preferences.getString("uid", null);
                // The count is read at tap time and captured by the response listener, so the
                // increment is based on this value.
                int notif_count = preferences.getInt("notif_count", 0);
                String connectionKey = preferences.getString("connection_key", null);

                String url = "https://web.learning.example/android/".concat("Checkout/set_cart_item/").concat(connectionKey)
                        .concat("/").concat(uid).concat("/").concat(cart_packageData.getBatchId()).concat("/")
                        .concat(cart_packageData.getSubBatchId());
                // Apart from "conn_error" and "already_added", every reply counts as a successful
                // add; no progress dialog is shown for this request.
                request = new StringRequest(url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        System.out.println("Cart Package responce ====" + response);

                        if (response.trim().equals("conn_error")) {

                            CommonCode.show_toast_error(context, context.getString(R.string.logged_in));
                            Intent i = new Intent(context, Logout.class);
                            context.startActivity(i);
                        } else if (response.trim().equals("already_added")) {

                            // For a duplicate add the server answers "already_added"; only an
                            // informational dialog appears and the count stays unchanged.
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("Already Added");
                            builder.setMessage("This batch is already added in your cart.");
                            builder.setPositiveButton("Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });

                            // create alert dialog
                            AlertDialog alertDialog = builder.create();

                            // show it
                            alertDialog.show();
                        } else {

                            Log.d("CODE", response);
                            Log.d("CODE 123322", response);
                            System.out.println("CODE 123321" + response);



                            // Stores the tap-time count plus one (a count of 3 becomes 4) and
                            // redraws the menu badge; the cast requires the adapter's context to
                            // be a HeaderMenu, as WallAllSubBatches is.
                            SharedPreferences preferences = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = preferences.edit();
                            edit.putInt("notif_count", notif_count + 1);
                            edit.commit();
                            ((HeaderMenu) context).redrawmenu(notif_count + 1);


                        }

                    }

                }, new Response.ErrorListener() {
                    // Network failures here produce no toast and no other feedback.
                    @Override
                    public void onErrorResponse(VolleyError e) {
                    }
                });
                Volley.newRequestQueue(context).add(request);
            }
        });
    }





    // Number of sub batches shown
    @Override
    public int getItemCount() {
        // Equals the size of the array Gson produced, so an empty array renders no rows.
        return data.length;
    }
}

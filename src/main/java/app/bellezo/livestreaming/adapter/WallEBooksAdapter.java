/*
 * Shows an array of e-book batch records as RecyclerView cards, each with a name, two prices, an
 * optional coupon line, a batch image and one or two buttons. onCreateViewHolder inflates a card
 * and CartHolder looks up its views once; onBindViewHolder fills them and attaches the click
 * listeners. The main button first stores the chosen batch in the "sq_user" preferences and then
 * opens the cart web view or a detail screen, depending on whether the batch is subscribed. The
 * add-to-cart button sends a Volley GET built from the stored connection key and uid. On success
 * it raises the stored notif_count by one and asks the hosting HeaderMenu to redraw its menu.
 */
package app.bellezo.livestreaming.adapter;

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

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.CartWebview;
import app.bellezo.livestreaming.CourseDetailEBookDownload;
import app.bellezo.livestreaming.HeaderMenu;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.content.CourseDetail;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.WallEBooksData;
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

public class WallEBooksAdapter extends RecyclerView.Adapter<WallEBooksAdapter.CartHolder> implements IConstants {


    List videos_id, videos_title, videos_youtube_id;
    public List<String> id_2;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    SharedPreferences prefs;
    StringRequest request;
    /**
     * Indexed directly by adapter position; when it is null the list reports zero items.
     */
    private WallEBooksData data[];
    private Context context;

    /**
     * Kept as a field, so it still holds the end date parsed in an earlier bind until a later
     * parse replaces it.
     */
    private Date newDate1;

    /**
     * With this constructor data stays null, so getItemCount returns 0 and no rows are ever bound.
     */
    public WallEBooksAdapter(Context context) {
        this.context = context;
    }


    public WallEBooksAdapter(Context context, WallEBooksData[] data) {
        this.context = context;
        this.data = data;

    }

    @Override
    public WallEBooksAdapter.CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ebooks_adapter, parent, false);
        CartHolder mh = new CartHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(final CartHolder holder, final int position) {
        // The position ranges from 0 to data.length - 1, because getItemCount reports data.length.
        final WallEBooksData cart_packageData = data[position];

        if (cart_packageData.getBatchType().equals("1")) {
            // Html.fromHtml interprets any markup or entities in the batch name before it is
            // shown.
            holder.coursename.setText(Html.fromHtml(cart_packageData.getBatchName()));

        } else {
            holder.coursename.setText(Html.fromHtml(cart_packageData.getBatchName()));
        }

        // rs shows the full fee and rs1 the discounted fee. Joining a String with the Spanned
        // result calls toString, so any HTML styling is dropped and only the text remains.
        holder.rs.setText("Price: Rs " + Html.fromHtml(cart_packageData.getBatchFee()));
        holder.rs1.setText("Price: Rs " + Html.fromHtml(cart_packageData.getDiscountBatchFee()));

        // trim() means a coupon code made only of spaces also hides the line. Both branches set
        // height and visibility because holders are recycled: a row collapsed for one record must
        // be expanded again when the holder is rebound to a record with a coupon, e.g. code SAVE10
        // and amount 200 gives "Use Coupon Code SAVE10 To Buy Course @ 200".
        if ((cart_packageData.getCouponCode().trim().length()) == 0) {
            holder.discount.setVisibility(View.GONE);
            holder.discount.setHeight(0);
        } else {
            holder.discount.setVisibility(View.VISIBLE);
            holder.discount.setMinHeight(0);
            holder.discount.setMaxHeight(Integer.MAX_VALUE);
            String mrp = "Use Coupon Code " + cart_packageData.getCouponCode() + " To Buy Course @ " + cart_packageData.getCouponAmount();

            holder.discount.setText(mrp);
        }


        // With no image name, any pending Glide load for this recycled holder is cleared first, so
        // an earlier row's image cannot arrive late. The view then shows the default drawable with
        // wrap-content sizing.
        if (cart_packageData.getAndroidImage().trim().length() == 0) {
            Glide.with(context).clear(holder.batch_image);
            holder.batch_image.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class));

            LinearLayout.LayoutParams marginLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.batch_image.setLayoutParams(marginLayoutParams);
        } else {
            // The image name is appended to a fixed upload path on the server.
            String url = "http://coaching.example/".concat("uploaded/batch_images/").concat(cart_packageData.getAndroidImage());
            System.out.println("URL = " + url);
            // Restores the layout params captured when the holder was created, because an earlier
            // bind with no image may have replaced them with wrap-content params.
            holder.batch_image.setLayoutParams(holder.batchImageParams);
            Glide.with(context)
                    .load("http://coaching.example/".concat("uploaded/batch_images/").concat(cart_packageData.getAndroidImage()))
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.image_patchholder)
                    .into(holder.batch_image);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        SimpleDateFormat sdfNew1 = new SimpleDateFormat("yyyy-MM-dd");
        Date date2 = null;
        Date date1 = null;
        // Dates are expected as yyyy-MM-dd. A parse failure is caught and printed, which leaves
        // the later dates unparsed. If the start date parses but the end date fails, date2 stays
        // null.
        try {
            date1 = sdf.parse(cart_packageData.getBatchStartDate());
            date2 = sdf.parse(cart_packageData.getBatchEndDate());
            newDate1 = sdfNew1.parse(cart_packageData.getBatchEndDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat format_d_m_y = new SimpleDateFormat("dd MMM yyyy");
        SimpleDateFormat format_d = new SimpleDateFormat("EEEE");

        // The null check on all three dates skips the formatting whenever any of them failed to
        // parse.
        if (date1 != null && date2 != null && newDate1 != null) {
            format_d_m_y.format(date1);
            format_d_m_y.format(date2);
            format_d.format(newDate1);
        }

        // An empty subscribe id marks a batch the user has not subscribed to: the button reads
        // "Buy Now" and add-to-cart is shown. Otherwise the button reads "Book Details" and
        // add-to-cart is hidden. Both branches set visibility, so a recycled holder never keeps
        // the previous row's state.
        if (cart_packageData.getSubscribeBatchId().equals("")) {
            holder.subscribe.setText("Buy Now");
            holder.addToCart.setVisibility(View.VISIBLE);
        } else {
            holder.subscribe.setText("Book Details");
            holder.addToCart.setVisibility(View.GONE);
        }


        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before server responsiveness. Each failure shows its own
                // error toast, and nothing is written or started.
                if (CommonCode.isConnected(context)) {
                    if (CommonCode.isserverResponding()) {
                        // sub_batch_id is reset to "0". commit() writes synchronously, so the
                        // screen started next reads the new selection.
                        SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                        editor.putString("batch_id", cart_packageData.getBatchId());
                        editor.putString("course_id", cart_packageData.getCourseId());
                        editor.putString("batch_name", cart_packageData.getBatchName());
                        editor.putString("course_name", cart_packageData.getCourseName());
                        editor.putString("sub_batch_id", "0");
                        editor.commit();

                        // Not subscribed opens the cart web view. Subscribed with the download
                        // flag "1" opens CourseDetailEBookDownload; any other subscribed batch
                        // opens CourseDetail. Both of these pass batch_id and reset the "categry"
                        // subject to "0" at position 0.
                        if (cart_packageData.getSubscribeBatchId().equals("")) {
                            Intent intent1 = new Intent(context, CartWebview.class);
                            context.startActivity(intent1);
                        } else {

                            if (cart_packageData.getDownloadVideo().equals("1")){
                                SharedPreferences.Editor categryEditor = context.getSharedPreferences("categry", Context.MODE_PRIVATE).edit();
                                categryEditor.putString("subjectid", "0");
                                categryEditor.putInt("positionsubject", 0);
                                categryEditor.commit();

                                Intent intent1 = new Intent(context, CourseDetailEBookDownload.class);
                                intent1.putExtra("batch_id", cart_packageData.getBatchId());
                                context.startActivity(intent1);
                            }else {
                                SharedPreferences.Editor categryEditor = context.getSharedPreferences("categry", Context.MODE_PRIVATE).edit();
                                categryEditor.putString("subjectid", "0");
                                categryEditor.putInt("positionsubject", 0);
                                categryEditor.commit();

                                Intent courseview = new Intent(context, CourseDetail.class);
                                courseview.putExtra("batch_id", cart_packageData.getBatchId());
                                context.startActivity(courseview);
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

        holder.addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences prefs = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                // uid and connection_key must already be stored, because String.concat throws
                // NullPointerException on a null argument when the URL is built below.
                final String uid = prefs.getString("uid", null);
                // Read at click time; the success handler stores this value plus one, e.g. 3
                // becomes 4.
                final int notif_count = prefs.getInt("notif_count", 0);
                final String connection_key = prefs.getString("connection_key", null);

                // The path segments are the connection key, uid, batch id and a fixed trailing
                // "0".
                String url = "https://api.coaching.example/android/".concat("Checkout/set_cart_item/").concat(connection_key).concat("/").concat(uid).concat("/").concat(cart_packageData.getBatchId()).concat("/").concat("0");
                // Without an explicit method, this Volley StringRequest sends a GET. The field is
                // overwritten on every click of any row.
                request = new StringRequest(url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responce) {
                        System.out.println("Cart Package responce ====" + responce);


                        // The response is trimmed before it is compared. "conn_error" shows a
                        // toast and opens the Logout screen, "already_added" shows a dismiss-only
                        // dialog, and any other text counts as success.
                        if (responce.trim().equals("conn_error")) {
                            CommonCode.show_toast_error(context, context.getString(R.string.logged_in));
                            Intent intent = new Intent(context, Logout.class);
                            context.startActivity(intent);
                        } else if (responce.trim().equals("already_added")) {
                            final AlertDialog.Builder alert = new AlertDialog.Builder(context);
                            alert.setTitle("Already Added");
                            alert.setMessage("This batch is already added in your cart.");
                            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.cancel();
                                }
                            });

                            alert.show();

                        } else {
                            CommonCode.showLog("CODE", responce);
                            CommonCode.showLog("CODE 123322", responce);
                            System.out.println("CODE 123321" + responce);
                            SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                            // Casting context to HeaderMenu throws ClassCastException if the
                            // adapter was built with any other kind of Context.
                            editor.putInt("notif_count", notif_count + 1);
                            editor.commit();
                            ((HeaderMenu) context).redrawmenu(notif_count + 1);

                        }
                    }
                }, new Response.ErrorListener() {
                    // Network errors are ignored: no message is shown and the stored count is left
                    // unchanged.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
                // A new request queue is created on each click.
                RequestQueue requestQueue = Volley.newRequestQueue(context);
                requestQueue.add(request);
            }

        });
    }

    @Override
    public int getItemCount() {
        // A null array gives zero items instead of throwing.
        return (data == null) ? 0 : data.length;
    }

    /**
     * Created once for each inflated card, so that binding does not repeat the findViewById
     * lookups.
     */
    public class CartHolder extends RecyclerView.ViewHolder {


        TextView coursename, batchname, rs, rs1;
        TextView discount;
        ImageView selectionimage, batch_image;
        ViewGroup.LayoutParams batchImageParams;
        Button addToCart, subscribe;

        public CartHolder(View view) {
            super(view);
            this.coursename = (TextView) view.findViewById(R.id.coursename);
            this.batchname = (TextView) view.findViewById(R.id.batchname);
            this.rs = (TextView) view.findViewById(R.id.rs);
            this.rs1 = (TextView) view.findViewById(R.id.rs1);
            this.addToCart = (Button) view.findViewById(R.id.add_to_cart);
            this.subscribe = (Button) view.findViewById(R.id.subscribe);
            this.discount = (TextView) view.findViewById(R.id.discount);
            this.selectionimage = (ImageView) view.findViewById(R.id.selectionimage);
            this.batch_image = (ImageView) view.findViewById(R.id.batch_image);
            // Saves the layout params from the inflated layout so onBindViewHolder can put them
            // back after showing a default image with wrap-content sizing.
            this.batchImageParams = this.batch_image.getLayoutParams();
        }
    }
}

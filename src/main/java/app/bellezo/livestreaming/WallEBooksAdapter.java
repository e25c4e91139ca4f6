/*
 * Binds an array of e-book batch records to card rows in a RecyclerView, showing each batch's
 * name, normal and discounted fee, an optional coupon line, an image and parsed start and end
 * dates. Each row's main button stores the batch and course in the "sq_user" preferences and then
 * opens a checkout web view for batches the user has not subscribed to, or a detail screen for
 * those they have. The add-to-cart button sends a Volley GET built from the stored connection key
 * and uid and acts on the text reply. A session error leads to logout and a duplicate opens a
 * dialog. Any other reply raises the stored cart count and redraws the header menu, which needs
 * the context to be a HeaderMenu.
 */
package app.bellezo.livestreaming;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.interfaces.IConstants;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WallEBooksAdapter extends RecyclerView.Adapter<WallEBooksAdapter.CartHolder> implements IConstants {
    /**
     * Rows come only from this array; when it is null, getItemCount reports zero rows.
     */
    private WallEBooksData[] data;
    StringRequest request;
    SharedPreferences prefs;
    private Context context;
    private Date newDate1;
    List videos_id;
    List videos_youtube_id;
    List videos_title;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();


    public WallEBooksAdapter(Context context, WallEBooksData[] data) {
        this.context = context;
        this.data = data;
    }

    public List<String> id;

    /**
     * Leaves data null, so an adapter built this way shows no rows.
     */
    public WallEBooksAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ebooks_adapter, parent, false);
        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder(final CartHolder holder, int position) {
        // RecyclerView asks only for positions below getItemCount, so this index stays inside the
        // array.
        final WallEBooksData cart_packageData = data[position];

        if (cart_packageData.getBatchType().equals("1")) {
            String batch_name = cart_packageData.getBatchName();
            holder.coursename.setText(Html.fromHtml(batch_name));
        } else {
            String batch_name = cart_packageData.getBatchName();
            holder.coursename.setText(Html.fromHtml(batch_name));
        }

        // Fees pass through Html.fromHtml before joining, so a fee of "500" shows as "Price: Rs
        // 500".
        holder.rs.setText("Price: " + "Rs " + Html.fromHtml(cart_packageData.getBatchFee()));
        holder.rs1.setText("Price: " + "Rs " + Html.fromHtml(cart_packageData.getDiscountBatchFee()));
        // A blank coupon code, after trimming, hides the line and collapses it to zero height.
        if (cart_packageData.getCouponCode().trim().length() == 0) {
            holder.discount.setVisibility(View.INVISIBLE);
            holder.discount.setHeight(0);
        } else {
            // For code "SAVE10" and amount "399" this reads "Use Coupon Code SAVE10 To Buy Course
            // @ 399".
            String text = "Use Coupon Code " + cart_packageData.getCouponCode() + " To Buy Course @ " + cart_packageData.getCouponAmount();
            holder.discount.setText(text);
            holder.discount.setVisibility(View.VISIBLE);
            // Recycled holders may still carry the zero height set for a coupon-less row, so the
            // min and max heights are reset before the line can show again.
            holder.discount.setMinHeight(0);
            holder.discount.setMaxHeight(Integer.MAX_VALUE);
        }

        // A blank image name falls back to the bundled drawable at wrap_content size; otherwise
        // Picasso loads the remote file named by getAndroidImage into the view.
        if (cart_packageData.getAndroidImage().trim().length() == 0) {
            holder.batch_image.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class));
            ViewGroup.LayoutParams p = holder.batch_image.getLayoutParams();
            p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.batch_image.setLayoutParams(p);
        } else {
            System.out.println("URL = " + "http://learning.example/" + "uploaded/batch_images/".concat(cart_packageData.getBannerImageName()));
            Picasso.with(context).load("http://learning.example/" + "uploaded/batch_images/".concat(cart_packageData.getAndroidImage())).into(holder.batch_image);
        }


        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dt1 = new SimpleDateFormat("yyyy-MM-dd");
        Date newDate = null;
        Date Date1 = null;

        // Both patterns expect year-month-day text. If the start date fails to parse, the end
        // dates are skipped too; the exception is only printed, and null dates become empty
        // strings below.
        try {
            Date1 = dt.parse(cart_packageData.getBatchStartDate());
            newDate = dt.parse(cart_packageData.getBatchEndDate());
            newDate1 = dt1.parse(cart_packageData.getBatchEndDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The first pattern gives day, short month name and year; the second gives only the full
        // weekday name.
        SimpleDateFormat dateFormatField = new SimpleDateFormat("dd MMM yyyy");
        SimpleDateFormat dateFormatField1 = new SimpleDateFormat("EEEE");

        String s1 = (Date1 == null) ? "" : dateFormatField.format(Date1);
        String s2 = (newDate == null) ? "" : dateFormatField.format(newDate);
        String s3 = (newDate1 == null) ? "" : dateFormatField1.format(newDate1);


        // An empty subscribed-batch id marks a batch the user has not bought, which gets "Buy Now"
        // and a visible cart button. INVISIBLE keeps the hidden button's space in the layout.
        if (cart_packageData.getSubscribeBatchId().equals("")) {
            holder.subscribe.setText("Buy Now");
            holder.addToCart.setVisibility(View.VISIBLE);
        } else {
            holder.subscribe.setText("Book Details");
            holder.addToCart.setVisibility(View.INVISIBLE);
        }
        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked first and server reachability second; each failure shows
                // its own error toast and nothing is stored or opened.
                if (CommonCode.isConnected(context)) {

                    if(CommonCode.isserverResponding()) {
                        // commit writes synchronously, so the values are in place before the next
                        // activity starts and reads them; sub_batch_id is always reset to "0".
                        SharedPreferences.Editor editorh = context.getSharedPreferences("sq_user", 0).edit();
                        editorh.putString("batch_id", cart_packageData.getBatchId());
                        editorh.putString("course_id", cart_packageData.getCourseId());
                        editorh.putString("batch_name", cart_packageData.getBatchName());
                        editorh.putString("course_name", cart_packageData.getCourseName());
                        editorh.putString("sub_batch_id", "0");
                        editorh.commit();

                        // Three routes: unsubscribed goes to the checkout web view, subscribed
                        // with download flag "1" goes to the download detail screen, and any other
                        // subscribed batch goes to the plain detail screen.
                        if (cart_packageData.getSubscribeBatchId().equals("")) {
                            Intent intent = new Intent(context, CartWebview.class);
                            context.startActivity(intent);
                        } else if (cart_packageData.getDownloadVideo().equals("1")) {
                            // Resets the saved subject selection to subject "0" at position 0 so
                            // the detail screen opens on its first subject.
                            SharedPreferences.Editor editor = context.getSharedPreferences("categry", 0).edit();
                            editor.putString("subjectid", "0");
                            editor.putInt("positionsubject", 0);
                            editor.commit();

                            Intent intent = new Intent(context, CourseDetailEBookDownload.class);
                            intent.putExtra("batch_id", cart_packageData.getBatchId());
                            context.startActivity(intent);
                        } else {
                            SharedPreferences.Editor editor = context.getSharedPreferences("categry", 0).edit();
                            editor.putString("subjectid", "0");
                            editor.putInt("positionsubject", 0);
                            editor.commit();
                            Intent intent = new Intent(context, CourseDetail.class);
                            intent.putExtra("batch_id", cart_packageData.getBatchId());
                            context.startActivity(intent);
                        }
                    }else {
                        CommonCode.show_toast_error(context, context.getString(R.string.server_failed));
                    }
                } else {
                    CommonCode.show_toast_error(context, context.getString(R.string.connection_failed));
                }
            }
        });

        holder.addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences prefs = context.getSharedPreferences("sq_user", 0);
                final String uid = prefs.getString("uid", null);
                // The cart count is read when the button is clicked, and the success handler adds
                // one to this captured value.
                int notif_count = prefs.getInt("notif_count", 0);
                String connection_key = prefs.getString("connection_key", null);

                // The path ends with the connection key, uid, batch id and a fixed "0". A missing
                // key or uid is null here, and String.concat throws NullPointerException on a null
                // argument.
                String final_url = "https://web.learning.example/android/".concat("Checkout/set_cart_item/").concat(connection_key)
                        .concat("/").concat(uid).concat("/").concat(cart_packageData.getBatchId()).concat("/0");

                // The shared field is overwritten on each click, so it refers only to the latest
                // request.
                request = new StringRequest(final_url, new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("Cart Package responce ====" + response);
                        // Replies are trimmed before comparison, so trailing whitespace or
                        // newlines from the server don't change the outcome.
                        if (response.trim().equals("conn_error")) {
                            CommonCode.show_toast_error(context, context.getString(R.string.logged_in));
                            Intent intent = new Intent(context, Logout.class);
                            context.startActivity(intent);
                        } else if (response.trim().equals("already_added")) {

                            android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(context);

                            alert.setTitle("Already Added");
                            alert.setMessage("This batch is already added in your cart.");
                            alert.setPositiveButton("Ok", new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(android.content.DialogInterface dialog, int whichButton) {
                                    dialog.cancel();
                                }
                            });
                            alert.show();
                        } else {
                            // Any reply other than the two known words counts as a successful add.
                            Log.d("CODE", response);
                            Log.d("CODE 123322", response);
                            System.out.println("CODE 123321" + response);

                            // Item added: bump the cart badge count in the header menu
                            SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", 0).edit();
                            // For a count of 2 at click time, both the stored value and the
                            // redrawn badge become 3.
                            editor.putInt("notif_count", notif_count + 1);
                            editor.commit();
                            ((HeaderMenu) context).redrawmenu(notif_count + 1);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    // A failed request runs this empty handler, so the count and menu stay
                    // unchanged and the user sees nothing.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) ;
                // Each click builds a new request queue with Volley.newRequestQueue and adds the
                // request to it.
                Volley.newRequestQueue(context).add(request);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (data == null) ? 0 : data.length;
    }

    /**
     * Looks up each row's views once when the row is inflated, so onBindViewHolder can fill
     * recycled rows without searching the view tree again.
     */
    public class CartHolder extends RecyclerView.ViewHolder {
        TextView coursename, rs, rs1, batchname;
        TextView discount;
        ImageView batch_image;
        Button addToCart, subscribe;
        ImageView selectionimage;


        public CartHolder(View itemView) {
            super(itemView);
            coursename = itemView.findViewById(R.id.coursename);
            batchname = itemView.findViewById(R.id.batchname);
            rs = itemView.findViewById(R.id.rs);
            rs1 = itemView.findViewById(R.id.rs1);
            addToCart = itemView.findViewById(R.id.add_to_cart);
            subscribe = itemView.findViewById(R.id.subscribe);
            discount = itemView.findViewById(R.id.discount);
            selectionimage = itemView.findViewById(R.id.selectionimage);
            batch_image = itemView.findViewById(R.id.batch_image);
        }

    }


}

/*
 * Shows publications as rows that each hold one cover image. A non-blank image name is appended to
 * a fixed base URL and loaded with Glide; a blank name gets the bundled drawable. Tapping the
 * image checks connectivity and then server response, and shows an error toast when either check
 * fails. When both pass, it writes batch and course ids and names to the "sq_user" preferences,
 * with sub_batch_id "0", and opens CartWebview.
 */
package app.bellezo.livestreaming.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.CartWebview;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.PublicationData;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;

import java.util.Date;
import java.util.List;

public class PublicationAdapter extends RecyclerView.Adapter<PublicationAdapter.CartHolder> implements IConstants {

    private Context context;
    private PublicationData[] data;
    private Date newDate1;
    SharedPreferences prefs;
    public List<String> id_2 = null;
    StringRequest request;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    public PublicationAdapter(Context context, PublicationData[] data) {
        this.context = context;
        this.data = data;
    }
    List videos_id,videos_title,videos_youtube_id;
    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View view = inflate.inflate(R.layout.layout_publication_adapter, parent, false);
        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder(final CartHolder holder, final int position) {
        final PublicationData cart_packageData = data[position];

        // getPublishBookImage() must be non-null. A blank name shows the bundled drawable and
        // sets its layout params to WRAP_CONTENT in both directions.
        if(cart_packageData.getPublishBookImage().trim().length()==0){
            holder.batch_image.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class));
            ViewGroup.LayoutParams imageViewParams = holder.batch_image.getLayoutParams();
            imageViewParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            holder.batch_image.setLayoutParams(imageViewParams);
            // Logs the URL built from the blank name, although no image is loaded from it.
            CommonCode.showLog("URL1 = ", "https://lms.example/" + "uploaded/batch_images/" + cart_packageData.getPublishBookImage());
        }else {
            CommonCode.showLog("URL2 = ", "https://lms.example/" + "uploaded/batch_images/" + cart_packageData.getPublishBookImage());

            // Glide shows image_patchholder while loading and again if the load fails. This branch
            // leaves the layout params alone, so a recycled view that earlier got WRAP_CONTENT
            // keeps it.
            Glide.with(context)
                    .load("https://lms.example/" + "uploaded/batch_images/" + cart_packageData.getPublishBookImage())
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.image_patchholder)
                    .into(holder.batch_image);
        }
        holder.batch_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before server response, and preferences are written only
                // when both checks pass.
                if (CommonCode.isConnected(context)) {
                    if (CommonCode.isserverResponding()) {
                        SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                        editor.putString("batch_id", cart_packageData.getBatchId());
                        editor.putString("course_id", cart_packageData.getCourseId());
                        editor.putString("batch_name", cart_packageData.getBatchName());
                        editor.putString("course_name", cart_packageData.getCourseName());
                        // sub_batch_id is written as the fixed string "0" rather than taken from
                        // the publication data.
                        editor.putString("sub_batch_id", "0");
                        // commit() writes synchronously, so the values are in place before
                        // CartWebview starts.
                        editor.commit();
                        Intent intent = new Intent(context, CartWebview.class);
                        context.startActivity(intent);
                    } else {
                        CommonCode.show_toast_error(context, context.getString(R.string.server_failed));
                    }
                } else {
                    CommonCode.show_toast_error(context, context.getString(R.string.connection_failed));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.length;
    }


    /**
     * Holds the one ImageView that each publication row shows and that takes the click listener.
     */
    public class CartHolder extends RecyclerView.ViewHolder {
        ImageView batch_image;
        public CartHolder(View itemView) {
            super(itemView);
            batch_image = itemView.findViewById(R.id.batch_image);

        }
    }
}

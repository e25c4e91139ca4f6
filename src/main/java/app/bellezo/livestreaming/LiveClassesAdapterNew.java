/*
 * Binds an array of LiveClassesData to a RecyclerView where each row shows one banner image. A row
 * with a blank banner name gets the bundled live_class drawable sized to wrap content. Any other
 * row loads its banner through Glide, with a placeholder while loading and on failure. Tapping an
 * image whose YouTube id is non-blank stores the class id in the "sq_user" preferences under
 * "youtubevideoidlive", then opens LiveClassPlayer with the topic, subject name, YouTube id and
 * class id as extras.
 */
package app.bellezo.livestreaming;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.LiveClassesData;
import app.bellezo.livestreaming.player.LiveClassPlayer;

import com.bumptech.glide.Glide;

import java.util.Date;
import java.util.List;

public class LiveClassesAdapterNew extends RecyclerView.Adapter<LiveClassesAdapterNew.CartHolder> implements IConstants {

    /**
     * Array backing the list, indexed directly by adapter position; when it is null, getItemCount
     * reports zero rows.
     */
    private LiveClassesData[] data;  // Data source of list item
    private String idItem = null;
    private Context context;
    Typeface face;
    private Date newDate;
    public List<String> id_2;
    SharedPreferences prefs;


    public LiveClassesAdapterNew(Context context, LiveClassesData[] data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View view = inflate.inflate(R.layout.layout_liveclassesadapter_new, parent, false);
        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder(final CartHolder holder, final int position) {
        // The banner name and YouTube id are trimmed without a null check, so a null in either
        // field throws NullPointerException during bind or tap.
        final LiveClassesData cart_packageData = data[position];
        if (cart_packageData.getBannerImageName().trim().length()== 0) {
            holder.batch_image.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class));
            // Layout params are edited in place on the row's ImageView, so the fallback drawable
            // shows at its own intrinsic size.
            ViewGroup.LayoutParams imageViewParams = holder.batch_image.getLayoutParams();
            imageViewParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.batch_image.setLayoutParams(imageViewParams);
        } else {
            System.out.println("URL = " + ServerUrl.of("https://learning.example/").concat("uploaded/landing_images/").concat(cart_packageData.getBannerImageName()));

            // The banner URL is the server base plus the upload folder plus the item's file name.
            // Placeholder and error use the same drawable, so a failed load looks the same as a
            // pending one.
            Glide.with(context).load(ServerUrl.of("https://learning.example/").concat("uploaded/landing_images/").concat(cart_packageData.getBannerImageName()))
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.image_patchholder)
                    .into(holder.batch_image);
        }
        // The listener is set again on every bind, so a recycled holder always acts on the item
        // now captured as cart_packageData.
        holder.batch_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on rows with a blank YouTube id do nothing.
                if (cart_packageData.getYoutubeId().trim().length() > 0) {
                    SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                    editor.putString("youtubevideoidlive", cart_packageData.getId());
                    // commit writes synchronously, so the stored id is in place before
                    // startActivity runs.
                    editor.commit();

                    Intent intent = new Intent(context, LiveClassPlayer.class);
                    intent.putExtra("title", cart_packageData.getTopic());
                    intent.putExtra("subject_name",cart_packageData.getSubjectName());
                    intent.putExtra("videoId", cart_packageData.getYoutubeId());
                    intent.putExtra("live_class_id",cart_packageData.getId());
                    context.startActivity(intent);
                }
            }
        });


    }



    @Override
    public int getItemCount() {
        return (data != null ? data.length : 0);
    }

    /**
     * Holder that looks up the single banner ImageView once per inflated row.
     */
    public class CartHolder extends RecyclerView.ViewHolder {
        ImageView batch_image;
        public CartHolder(View itemView) {
            super(itemView);
            batch_image = itemView.findViewById(R.id.batch_image);
        }
    }
}

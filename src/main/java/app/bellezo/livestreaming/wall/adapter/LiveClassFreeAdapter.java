/*
 * Shows free live classes as rows of YouTube thumbnails and opens a player when a thumbnail is
 * tapped. onBindViewHolder takes the video id from the model's link with getVideoId, rebuilds a
 * watch URL from it, and passes that to getYoutubeVideoIdFromUrl to build the thumbnail address
 * that Glide loads. The tap handler stores the model's id in the "sq_user" preferences, then
 * starts FreeLiveClassPlayer with the title and the id as extras.
 */
package app.bellezo.livestreaming.wall.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.LiveClassFreeModel;
import app.bellezo.livestreaming.player.FreeLiveClassPlayer;
import app.bellezo.livestreaming.utils.CommonCode;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveClassFreeAdapter extends RecyclerView.Adapter<LiveClassFreeAdapter.CartHolder> implements IConstants{

    private Context context;
    ArrayList<LiveClassFreeModel> data;
    public List<String> id_2;

    public LiveClassFreeAdapter(Context context, ArrayList<LiveClassFreeModel> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the layout must
        // contain every id that CartHolder looks up.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_youtube_video, parent, false);
        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder(final CartHolder holder, final int position) {
        final LiveClassFreeModel cart_packageData = data.get(position);


        String id=getVideoId(cart_packageData.getYoutubeLink());
        CommonCode.showLog("id--",""+id);

        String full_url = "https://www.youtube.com/watch?v=" + id;
        // full_url is always a watch?v= URL, so the second extractor takes its lookbehind branch
        // and returns the same id.
        String img_url = "http://img.youtube.com/vi/" + getYoutubeVideoIdFromUrl(full_url) + "/0.jpg";

        Glide.with(context)
                .load(img_url)
                .placeholder(R.drawable.image_patchholder)
                .error(R.drawable.error_patch_holder)
                .into(holder.batch_image);



        holder.batch_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit() writes synchronously, so the value is already stored when the player
                // activity starts.
                SharedPreferences.Editor editor3 = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                editor3.putString("youtubevideoidlive", cart_packageData.getId());
                editor3.commit();
                Intent intent = new Intent(context, FreeLiveClassPlayer.class);
                intent.putExtra("title",cart_packageData.getTitle());
                intent.putExtra("youtube_id", id);
                // Android requires this flag to start an activity from a context that is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the method returns 0 instead of throwing.
        return data == null ? 0 : data.size();
    }

    //-------Cart Holder Class start-------
    public class CartHolder extends RecyclerView.ViewHolder {

        TextView coursename,batchname,downloadopt, discount;
        ImageView batch_image,download_icon;
        ImageView gifImageView;

        public CartHolder(View itemView) {
            super(itemView);

            gifImageView = (ImageView) itemView.findViewById(R.id.GifImageView);
            coursename = (TextView) itemView.findViewById(R.id.coursename);
            batchname = (TextView) itemView.findViewById(R.id.batchname);
            downloadopt = (TextView) itemView.findViewById(R.id.downloadopt);
            discount = (TextView) itemView.findViewById(R.id.discount);
            batch_image = (ImageView) itemView.findViewById(R.id.batch_image);
            download_icon = (ImageView) itemView.findViewById(R.id.download_icon);
        }
    }

    //-------Cart Holder Class finish-------

    public static String getVideoId(String videoUrl) {
        String regex ="http(?:s)?:\\/\\/(?:m.)?(?:www\\.)?youtu(?:\\.be\\/|be\\.com\\/(?:watch\\?(?:feature=youtu.be\\&)?v=|v\\/|embed\\/|user\\/(?:[\\w#]+\\/)+))([^&#?\\n]+)";
        Pattern compiledPattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = compiledPattern.matcher(videoUrl);
        if(matcher.find()){
            return matcher.group(1);
        }
        return "";
    }

    public static String getYoutubeVideoIdFromUrl(String inUrl) {
        inUrl = inUrl.replace("&feature=youtu.be", "");
        if (inUrl.toLowerCase().contains("youtu.be")) {
            return inUrl.substring(inUrl.lastIndexOf("/") + 1);
        }
        // The lookbehind matches after watch?v=, /videos/ or embed/. The method returns null only
        // when none of those prefixes appears.
        String pattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(inUrl);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return null;
        }
    }
}

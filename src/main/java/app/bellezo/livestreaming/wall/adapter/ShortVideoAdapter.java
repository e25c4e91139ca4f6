/*
 * A RecyclerView adapter that shows each short video's title and a YouTube thumbnail. The static
 * getVideoId pulls the video id out of the stored link, and the thumbnail address is built from
 * that id. Every card opens the same YoutubeShortsActivity with no extras, so the tapped position
 * is not passed on.
 */
package app.bellezo.livestreaming.wall.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.model.LiveClassFreeModel;
import app.bellezo.livestreaming.shorts.YoutubeShortsActivity;
import app.bellezo.livestreaming.utils.CommonCode;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The short-video strip of the home screen: the YouTube thumbnail and title of each short. A tap
 * opens the shorts player, the same screen as the strip's "view all".
 */
public class ShortVideoAdapter extends RecyclerView.Adapter<ShortVideoAdapter.CartHolder> {

    private final FragmentActivity context;
    private final ArrayList<LiveClassFreeModel> data;

    public ShortVideoAdapter(FragmentActivity context, ArrayList<LiveClassFreeModel> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public CartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_youtube_video, parent, false);
        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CartHolder holder, int position) {
        // The title is set on every bind, because holders are recycled and would otherwise keep an
        // earlier row's text.
        final LiveClassFreeModel shortVideo = data.get(position);

        holder.title.setText(shortVideo.getTitle());

        // The thumbnail is YouTube's own still for the video id in the link. A link without an id
        // shows the error placeholder.
        String id = getVideoId(shortVideo.getYoutubeLink());
        CommonCode.showLog("ShortVideoAdapter", "id--" + id);
        // Example: an id of abcdefghijk gives the address ending in vi/abcdefghijk/0.jpg,
        // YouTube's default full-size still for that video.
        String img_url = "https://img.youtube.com/vi/" + id + "/0.jpg";
        Glide.with(context)
                .load(img_url)
                .placeholder(R.drawable.image_patchholder)
                .error(R.drawable.error_patch_holder)
                .into(holder.batch_image);

        holder.batch_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are attached, so the player opens the same way whichever card was
                // tapped.
                Intent intent = new Intent(context, YoutubeShortsActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The 11-character id of a watch, youtu.be, shorts or embed link; "" when there is none.
     */
    public static String getVideoId(String videoUrl) {
        if (videoUrl == null) {
            return "";
        }
        // The host is youtube.com followed by watch?v= (v may come after other query parameters),
        // shorts/, embed/ or v/, or youtu.be/, and the group takes exactly 11 id characters.
        // find() searches anywhere in the text, so the scheme and www are optional, and
        // CASE_INSENSITIVE also accepts capital letters in the host. Example:
        // watch?feature=x&v=abcdefghijk123 gives abcdefghijk.
        Pattern pattern = Pattern.compile(
                "(?:youtube\\.com/(?:watch\\?(?:.*&)?v=|shorts/|embed/|v/)|youtu\\.be/)([A-Za-z0-9_-]{11})",
                Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(videoUrl);
        // Only the first match counts; a link naming two videos returns the first id.
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }

    public class CartHolder extends RecyclerView.ViewHolder {
        ImageView batch_image;
        TextView title;

        public CartHolder(View itemView) {
            super(itemView);
            batch_image = itemView.findViewById(R.id.batch_image);
            title = itemView.findViewById(R.id.title);
        }
    }
}

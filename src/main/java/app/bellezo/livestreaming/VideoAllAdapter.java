/*
 * Lists videos vertically, one row per entry in VideoID, with the title set at bind time and a
 * YouTube thumbnail loaded in the background. Binding reads the developer key from the "sq_user"
 * preferences and initializes the row's thumbnail view. Once the thumbnail loads, the thumbnail
 * and its overlay are shown. Tapping the play button launches the standalone YouTube player for
 * that row's video. Video_list builds this adapter from lists parsed from the server response.
 */
package app.bellezo.livestreaming;

import app.bellezo.livestreaming.interfaces.IConstants;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.ArrayList;

public class VideoAllAdapter extends RecyclerView.Adapter<VideoAllAdapter.VideoInfoHolder> implements IConstants {

    /**
     * VideoID and video_title are read by the same position; VideoID's size sets the row count.
     */
    ArrayList VideoID = new ArrayList();
    ArrayList ID = new ArrayList();
    ArrayList video = new ArrayList();
    ArrayList video_title = new ArrayList();

    Context ctx;
    String DEVELOPER;
    /**
     * Set in onCreateViewHolder to the title view of the most recently inflated row; binding uses
     * each holder's own title instead.
     */
    TextView title;
    ImageView bookimage;
    private String page=null;
    ArrayList bookmark_ids=new ArrayList();
    int posi = 0;
    public class VideoInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected ImageView bookimage;
        protected ImageView playButton;
        protected TextView title;
        protected RelativeLayout relativeLayoutOverYouTubeThumbnailView;
        YouTubeThumbnailView youTubeThumbnailView;

        public VideoInfoHolder(View v) {
            super(v);

            this.playButton =  (ImageView) v.findViewById(R.id.btnYoutube_player);
            this.title =  v.findViewById(R.id.title);
            this.playButton.setOnClickListener(this);
            relativeLayoutOverYouTubeThumbnailView = (RelativeLayout) v.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
            youTubeThumbnailView = (YouTubeThumbnailView) v.findViewById(R.id.youtube_thumbnail);
        }

        public void onClick(View v) {

            // Reads the key at tap time, then opens the video at the row's layout position,
            // starting 100 ms in with autoplay and lightbox mode. ctx must be an Activity for the
            // cast to succeed.
            if (v == playButton) {
                SharedPreferences loginpreferences2 = ctx.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                DEVELOPER = loginpreferences2.getString("DEVLOPERKEY", "0");

                Intent intent = YouTubeStandalonePlayer.createVideoIntent((Activity) ctx, DEVELOPER, (String) VideoID.get(getLayoutPosition()), 100, true, true);
                ctx.startActivity(intent);
            }
        }
    }

    /**
     * Keeps the caller's lists themselves, so ids, titles and row count come straight from
     * Video_list's parsed data.
     */
    public VideoAllAdapter(Context ctx, ArrayList videoIds, ArrayList ids, ArrayList videoTitles) {
        this.ctx = ctx;
        this.VideoID = videoIds;
        this.ID = ids;
        this.video_title = videoTitles;
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video, viewGroup, false);
        title = v.findViewById(R.id.title);

           return new VideoInfoHolder(v);
    }

    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        // Unlike the thumbnail, the title is set right away, so it shows even if the thumbnail
        // never loads.
        holder.title.setText(video_title.get(position).toString());
        final YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener =  new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
            public void onThumbnailError(YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason reason) {

            }

            public void onThumbnailLoaded(YouTubeThumbnailView view, String videoId) {

                view.setVisibility(View.VISIBLE);
                holder.youTubeThumbnailView.setTag(VideoID.get(position));
                holder.relativeLayoutOverYouTubeThumbnailView.setVisibility(View.VISIBLE);
            }

        };
        SharedPreferences loginpreferences2 = ctx.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        DEVELOPER=loginpreferences2.getString("DEVLOPERKEY", "0");

        // Each bind starts a new initialization with the stored key; on failure nothing is done
        // and the thumbnail keeps its layout state.
        holder.youTubeThumbnailView.initialize(DEVELOPER, new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, final YouTubeThumbnailLoader youTubeThumbnailLoader) {
                youTubeThumbnailLoader.setVideo((String) VideoID.get(position));
                // The loader serves one load: for both success and error it is released first,
                // then the display listener runs.
                youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                    public void onThumbnailLoaded(YouTubeThumbnailView view, String videoId) {
                        youTubeThumbnailLoader.release();
                        onThumbnailLoadedListener.onThumbnailLoaded(view, videoId);
                    }

                    public void onThumbnailError(YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason reason) {
                        youTubeThumbnailLoader.release();
                        onThumbnailLoadedListener.onThumbnailError(view, reason);
                    }
                });
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {

            }
        });
    }

    public int getItemCount() {
        // Row count comes from VideoID alone, so video_title needs an entry for every position or
        // binding throws.
        return this.VideoID.size();
    }
}

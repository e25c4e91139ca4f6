/*
 * Shows a list of YouTube videos, one row per entry in VideoID, each with a thumbnail, a title and
 * a play button. onBindViewHolder reads the developer key from the "sq_user" preferences and
 * initializes the row's thumbnail view with it. It then loads that row's video id; the title and
 * overlay appear only once the thumbnail has loaded. Tapping play checks for an active network and
 * for the YouTube service, then launches the standalone player for the row's video.
 */
package app.bellezo.livestreaming;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoInfoHolder> {

     /**
      * Lists read by adapter position: VideoID.get(p) and video_title.get(p) must describe the
      * same video, and VideoID's size sets the row count.
      */
     List VideoID = new ArrayList();
     List ID = new ArrayList();
     List video_title = new ArrayList();

    Context ctx;
    String DEVELOPER;
    TextView title;

    public class VideoInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected ImageView playButton;
        protected TextView title;
        protected RelativeLayout relativeLayoutOverYouTubeThumbnailView;
        YouTubeThumbnailView youTubeThumbnailView;

        public VideoInfoHolder(View v) {
            super(v);

            this.playButton =  v.findViewById(R.id.btnYoutube_player);
           this.title = v.findViewById(R.id.des);
            this.playButton.setOnClickListener(this);
            relativeLayoutOverYouTubeThumbnailView = v.findViewById(R.id.relativeLayout_over_youtube_thumbnail);

            youTubeThumbnailView = v.findViewById(R.id.youtube_thumbnail);
        }

        public void onClick(View v) {
            System.out.print("Clicked");
            // Without an active network, a non-cancelable dialog is shown and nothing is launched;
            // its Retry button only closes the dialog, so the user must tap play again.
            if (!isNetworkAvailable()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                builder.setMessage("Internet Connection Required").setCancelable(false).setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                builder.create().show();
                return;
            }
            SharedPreferences loginpreferences2 = ctx.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
            // The key is re-read on each tap, so a key changed in "sq_user" is used by the next
            // click; "0" is used when none is stored.
            DEVELOPER=loginpreferences2.getString("DEVLOPERKEY", "0");

            if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(ctx).equals(YouTubeInitializationResult.SUCCESS)) {
                // getLayoutPosition picks the video for the row as currently laid out; the player
                // starts 10 ms in, with autoplay and lightbox mode on. ctx must be an Activity or
                // the cast throws ClassCastException.
                Intent intent = YouTubeStandalonePlayer.createVideoIntent((Activity) ctx, DEVELOPER, (String) VideoID.get(getLayoutPosition()),10, true, true);
                ctx.startActivity(intent);
            } else {
                // Reached for any service check result other than SUCCESS; no player is started.
                Toast.makeText(ctx, "Please download youtube app", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Leaves the lists empty, so getItemCount returns 0 and no rows show.
     */
    public VideoAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Stores the given lists themselves, so later changes by the caller show after
     * notifyDataSetChanged.
     */
    public VideoAdapter(Context ctx, List videoIds, List ids, List videoTitles) {
        this.ctx = ctx;
        this.VideoID = videoIds;
        this.ID = ids;
        this.video_title = videoTitles;
    }
  @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.horizontal_item_view, viewGroup, false);


        return new VideoInfoHolder(v);
    }

    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        // Last step of a successful load: makes the thumbnail and its overlay visible, fills the
        // title and tags the thumbnail view with the video id. Errors leave the row as laid out,
        // title included.
        final YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener =  new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
            public void onThumbnailError(YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason reason) {

            }

            public void onThumbnailLoaded(YouTubeThumbnailView view, String videoId) {
                view.setVisibility(View.VISIBLE);
                holder.title.setText(video_title.get(position).toString());
                holder.youTubeThumbnailView.setTag(VideoID.get(position));
                holder.relativeLayoutOverYouTubeThumbnailView.setVisibility(View.VISIBLE);
            }
        };
        SharedPreferences loginpreferences2 = ctx.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        DEVELOPER=loginpreferences2.getString("DEVLOPERKEY", "0");

        // Each bind starts a fresh initialization with the key; nothing happens on failure, so the
        // row keeps the layout's initial state.
        holder.youTubeThumbnailView.initialize(DEVELOPER, new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, final YouTubeThumbnailLoader youTubeThumbnailLoader) {
                youTubeThumbnailLoader.setVideo((String) VideoID.get(position));
                // Wraps the display listener so the loader serves a single load or error: it
                // delegates first and releases the loader afterwards.
                youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                    public void onThumbnailError(YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason reason) {
                        onThumbnailLoadedListener.onThumbnailError(view, reason);
                        youTubeThumbnailLoader.release();
                    }

                    public void onThumbnailLoaded(YouTubeThumbnailView view, String videoId) {
                        onThumbnailLoadedListener.onThumbnailLoaded(view, videoId);
                        youTubeThumbnailLoader.release();
                    }
                });
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {

            }
        });




    }

    public int getItemCount() {
        // Row count follows VideoID alone; video_title must be at least as long, or a loaded
        // thumbnail's get(position) throws.
        return this.VideoID.size();
    }

    /**
     * A non-null active network means a network is attached, not that it reaches the internet.
     */
    private boolean isNetworkAvailable() {
        return ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }
}

/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
 * registry serves: a thumbnail view that keeps its placeholder image and reports each video as
 * loaded, and a standalone player that opens the video's page with ACTION_VIEW.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {

    public YouTubeThumbnailView(Context context) {
        super(context);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Succeeds at once, on the calling thread, and ignores developerKey. The API first connects to
     * the YouTube service and may call onInitializationFailure.
     */
    public void initialize(String developerKey, OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new Loader());
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
    }

    /** Reports the video as loaded once the listener is set; the view keeps its own image. */
    private class Loader implements YouTubeThumbnailLoader {
        private String videoId;
        private OnThumbnailLoadedListener listener;

        @Override
        public void setVideo(String videoId) {
            this.videoId = videoId;
            deliver();
        }

        @Override
        public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
            this.listener = listener;
            deliver();
        }

        private void deliver() {
            post(() -> {
                if (listener != null && videoId != null) {
                    listener.onThumbnailLoaded(YouTubeThumbnailView.this, videoId);
                    videoId = null;
                }
            });
        }

        @Override
        public void release() {
            listener = null;
        }
    }
}

/*
 * Gives this package its own VideoAdapter type. Each constructor is passed unchanged to the
 * matching one of app.bellezo.livestreaming.VideoAdapter, and nothing else is added.
 */
package app.bellezo.livestreaming.adapter;

import android.content.Context;

import java.util.List;

/**
 * The demo-video strip of the batch rows in this package and its neighbours. The rows, thumbnails
 * and player launch are those of app.bellezo.livestreaming.VideoAdapter; the three lists are
 * parallel (YouTube id, content id, title).
 */
public class VideoAdapter extends app.bellezo.livestreaming.VideoAdapter {

    /**
     * An empty strip, shown when a batch has no demo videos.
     */
    public VideoAdapter(Context ctx) {
        super(ctx);
    }

    /**
     * Raw Lists are handed on unchecked; the three must be the same length.
     */
    public VideoAdapter(Context ctx, List videoIds, List ids, List videoTitles) {
        super(ctx, videoIds, ids, videoTitles);
    }
}

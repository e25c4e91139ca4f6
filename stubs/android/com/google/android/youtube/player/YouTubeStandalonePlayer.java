/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
 * registry serves: a thumbnail view that keeps its placeholder image and reports each video as
 * loaded, and a standalone player that opens the video's page with ACTION_VIEW.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {

    private YouTubeStandalonePlayer() {
    }

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId, int timeMillis,
            boolean autoplay, boolean lightboxMode) {
        // Ignores developerKey, autoplay and lightboxMode, which the API's intent carries. An
        // offset of 90500 ms gives t=90s.
        return new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/watch?v=" + videoId + "&t=" + (timeMillis / 1000) + "s"));
    }
}

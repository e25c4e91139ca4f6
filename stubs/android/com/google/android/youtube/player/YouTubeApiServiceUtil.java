/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
 * registry serves: a thumbnail view that keeps its placeholder image and reports each video as
 * loaded, and a standalone player that opens the video's page with ACTION_VIEW.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeApiServiceUtil {

    private YouTubeApiServiceUtil() {
    }

    /** SUCCESS when something on the device can open a YouTube video page. */
    public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v="));
        return view.resolveActivity(context.getPackageManager()) != null
                ? YouTubeInitializationResult.SUCCESS : YouTubeInitializationResult.SERVICE_MISSING;
    }
}

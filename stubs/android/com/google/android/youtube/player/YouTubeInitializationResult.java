/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
 * registry serves: a thumbnail view that keeps its placeholder image and reports each video as
 * loaded, and a standalone player that opens the video's page with ACTION_VIEW.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    /**
     * Holds two values only. The Player API's enum has more results than these.
     */
    SUCCESS, SERVICE_MISSING
}

/*
 * Stand-in for the YouTube Android Player API's player view (not served by any registry): a
 * player is a renderer and is not rebuilt. The layout of YoutubePlayerActivityBinding holds one;
 * nothing calls it, so it is an empty frame.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout {

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Stand-in for the player view of the old com.pierfrancescosoffritti.youtubeplayer library (not
 * served; its successor androidyoutubeplayer is): a player is a renderer and is not rebuilt. The
 * row layout of ZSwipeVideoListsItemsBinding holds one; nothing calls it, so it is an empty frame.
 */
package com.pierfrancescosoffritti.youtubeplayer.player;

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

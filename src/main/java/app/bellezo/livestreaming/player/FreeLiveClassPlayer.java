/*
 * Adapts the free-class intent to LiveClassPlayer by copying the youtube_id extra into videoId;
 * all other behaviour is inherited.
 */
package app.bellezo.livestreaming.player;

import android.os.Bundle;

/**
 * A free live class (wall.adapter.LiveClassFreeAdapter): the same player as LiveClassPlayer, fed
 * by that adapter's extras: youtube_id (the video) and title. The class id whose doubts chat is
 * shown is the one the adapter stores as "youtubevideoidlive" in "sq_user".
 */
public class FreeLiveClassPlayer extends LiveClassPlayer {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate, which reads videoId once while it sets up the
        // player. A missing youtube_id puts null there, so no video loads.
        getIntent().putExtra("videoId", getIntent().getStringExtra("youtube_id"));
        super.onCreate(savedInstanceState);
    }
}

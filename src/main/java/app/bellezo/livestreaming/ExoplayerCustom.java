/*
 * Plays a DASH stream on a screen that stays awake, blocks screenshots and offers a playback-speed
 * spinner. onCreate wires the views and the speed listener, then prefixes the https scheme to the
 * video id stored in the sq_user preferences and passes the result to playStream, which builds the
 * player and its media source. The player lives only between start and stop: onStop saves the
 * position and releases the player, and onStart rebuilds it from the saved uriString and seeks
 * back. The progress bar sits in a static field, so the static show and hide methods act on the
 * most recently created screen.
 */
package app.bellezo.livestreaming;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class ExoplayerCustom extends BaseActivity {
    PlayerView mPlayerView;
    DefaultDataSourceFactory dataSourceFactory;
    String uriString = "";
    private SimpleExoPlayer mPlayer;
    MediaSource mediaSource;
    TextView speed_val;
    static boolean fullscreen;
    /**
     * Playback position in milliseconds, saved in onStop and restored by seeking in onStart.
     */
    long playerPosition;
    private Spinner spinnerSpeeds;
    /**
     * Static so other classes can toggle it without an instance; it is null until onCreate assigns
     * it.
     */
    private static ProgressBar exo_player_progress_bar;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.exoplayercustom_activity);

        // Keeps the display on while this window is visible, so long playback is not cut by the
        // screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE stops screenshots and screen recording of the video on devices from
        // Honeycomb on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        exo_player_progress_bar=findViewById(R.id.exo_player_progress_bar);
        mPlayerView = findViewById(R.id.mPlayerView);
        speed_val = findViewById(R.id.speed_val);
        spinnerSpeeds = findViewById(R.id.exo_playbackspeed);
        // The listener indexes this array by spinner position, so the spinner's entries must line
        // up with it one to one.
        final String[] speeds = getResources().getStringArray(R.array.speed_values);
        SharedPreferences prefs = getSharedPreferences(
                "sq_user", Context.MODE_PRIVATE);

        String live_id = prefs.getString("uid", null);
        String userIP = prefs.getString("userIP", "203.0.113.22");
        String video_id = prefs.getString("jwplayer_video_id", null);
        String contact_no = prefs.getString("contact_no", "0000000000");
        String connection_key = prefs.getString("connection_key", null);

        spinnerSpeeds.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                System.out.println("Speed Parameters1 = " + speeds[i]);
                // For an entry "1.5" the label shows "1.5x" and the player gets 1.5f; an entry
                // that is not a number makes Float.valueOf throw.
                speed_val.setText(speeds[i] + "x");
                ExoPlayerManager.setPlaybackSpeed(Float.valueOf(speeds[i]), mPlayer);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        String url = "https://" + video_id;
        playStream(url);
    }

    public void playStream(String url) {
        uriString = url;

        // One factory serves both the manifest and the media chunks, sending a user agent built
        // from the app name and "ExoPlayer".
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "ExoPlayer"));
        Uri mediaUri = Uri.parse(uriString);
        // The handler and listener are null, so no media-source events are reported.
        mediaSource = new DashMediaSource(mediaUri, dataSourceFactory, new DefaultDashChunkSource.Factory(dataSourceFactory), null, null);

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Adaptive selection uses the bandwidth meter's estimates to switch between the stream's
        // quality levels.
        mPlayer = ExoPlayerFactory.newSimpleInstance(
                this, new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter)));
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .build();
        mPlayer.setAudioAttributes(audioAttributes);
        hideProgressbar();
        mPlayerView.setPlayer(mPlayer);
        // The view is attached before prepare so the first rendered frames have a surface to draw
        // on.
        mPlayer.prepare(mediaSource);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Right after onCreate the player already exists, so this branch runs only after onStop
        // has released and cleared it.
        if (mPlayer == null) {
            playStream(uriString);
            mPlayer.seekTo(playerPosition);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Delegates to ExoPlayerManager; this activity's own player is released separately in
        // onStop.
        ExoPlayerManager.destroyPlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stores the position before releasing, since the released player can no longer report it.
        playerPosition = mPlayer.getCurrentPosition();
        mPlayer.release();
        mPlayer = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases only a player still held at this point.
        if (mPlayer != null) {
            mPlayer.release();
        }
    }
    public static void showProgressBar(){
        exo_player_progress_bar.setVisibility(View.VISIBLE);

    }
    public static void hideProgressbar(){
        exo_player_progress_bar.setVisibility(View.INVISIBLE);

    }
}

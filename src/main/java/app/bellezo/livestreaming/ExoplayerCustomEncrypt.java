/*
 * Plays a local media file from the app's private MyDirKD directory on a screen that stays awake,
 * blocks screenshots and offers a playback-speed spinner. onCreate resets two list-position
 * preferences, wires the views, lists the directory and keeps the last file found, then passes its
 * URI to playStream. playStream opens a single FileDataSource on that file and wraps it in an
 * extractor media source for a new player. As in the streaming screen, onStop saves the position
 * and releases the player, onStart rebuilds it and seeks back, and the static progress bar refers
 * to the most recently created screen.
 */
package app.bellezo.livestreaming;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;

import java.io.File;

public class ExoplayerCustomEncrypt extends BaseActivity {
    PlayerView mPlayerView;
    DefaultDataSourceFactory dataSourceFactory;
    String uriString = "";
    private SimpleExoPlayer simpleExoPlayer;
    MediaSource mediaSource;
    TextView speed_val;
    static boolean fullscreen;
    /**
     * Playback position in milliseconds, saved in onStop and restored in onStart.
     */
    long playerPosition;
    private Spinner spinnerSpeeds;
    private static ProgressBar exo_player_progress_bar;
    String filePath;
    Uri fileUri;
    /**
     * Holds File.getUsableSpace of the chosen file, which is the free space on its volume, and is
     * only logged.
     */
    long length;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.exoplayercustom_activity);

        // Reset saved list positions
        SharedPreferences.Editor editor = getSharedPreferences("categry", Context.MODE_PRIVATE).edit();
        editor.putString("scroll_to_batch", "0");
        editor.putInt("positionsubject", 0);
        // commit writes synchronously, so the reset values are stored before the player screen
        // continues.
        editor.commit();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE stops screenshots and screen recording of the playing file from Honeycomb
        // on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        exo_player_progress_bar = findViewById(R.id.exo_player_progress_bar);
        mPlayerView = findViewById(R.id.mPlayerView);
        speed_val = findViewById(R.id.speed_val);
        spinnerSpeeds = findViewById(R.id.exo_playbackspeed);
        // Spinner positions index this array directly; an entry "2" shows "2x" and sets speed
        // 2.0f.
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
                speed_val.setText(speeds[i] + "x");
                ExoPlayerManager.setPlaybackSpeed(Float.valueOf(speeds[i]), simpleExoPlayer);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // getDir creates the private directory if needed; each loop pass overwrites the fields, so
        // only the last entry listFiles returns is played, and that order is not defined.
        File files[] = getDir("MyDirKD", MODE_PRIVATE).listFiles();
        for (File file : files) {
            System.out.println("Myfilenameis >>>>>>>>>>>>>>>>>>>" + file.getAbsolutePath());
            filePath = file.getAbsolutePath();
            fileUri = Uri.fromFile(file);
            length = file.getUsableSpace();
        }

        Log.e("Myfilenameis >>>>>>>>>",String.valueOf(fileUri));
        Log.e("Myfilenameis >>>>>>>>>",String.valueOf(length));
        // With an empty directory fileUri stays null and no player is created.
        if (fileUri != null) {
            playStream(fileUri);
        }
    }

    public void playStream(Uri url) {
        hideProgressbar();
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(
                this,
                new DefaultTrackSelector());
        // The source is opened here, before prepare, so getUri below returns the file's URI; an
        // open failure is only logged.
        final DataSpec dataSpec = new DataSpec(url);
        final com.google.android.exoplayer2.upstream.FileDataSource fileDataSource = new com.google.android.exoplayer2.upstream.FileDataSource();
        try {
            fileDataSource.open(dataSpec);
        } catch (com.google.android.exoplayer2.upstream.FileDataSource.FileDataSourceException e) {
            e.printStackTrace();
        }

//on preparation of mediaSource
        DataSource.Factory factory = new DataSource.Factory() {
            @Override
            public DataSource createDataSource() {
                return fileDataSource;
            }
        };
        // DefaultExtractorsFactory lets the player detect the file's container format; the null
        // handler and listener mean no source events are reported.
        ExtractorMediaSource audioSource = new ExtractorMediaSource(fileDataSource.getUri(), factory, new DefaultExtractorsFactory(), null, null);
        simpleExoPlayer.prepare(audioSource);
//attach player to view
        mPlayerView.setPlayer(simpleExoPlayer);
    }

    @Override
    protected void onStart() {

        super.onStart();
        // Also requires fileUri, so a screen that found no file never builds a player on restart.
        if (simpleExoPlayer == null && fileUri != null) {
            playStream(fileUri);
            simpleExoPlayer.seekTo(playerPosition);
            hideProgressbar();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Delegates to ExoPlayerManager; the activity's own player is released in onStop.
        ExoPlayerManager.destroyPlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers screens that never created a player because no file was found.
        if (simpleExoPlayer != null) {
            playerPosition = simpleExoPlayer.getCurrentPosition();
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (simpleExoPlayer != null) {
            simpleExoPlayer.release();
        }
    }
    public static void showProgressBar(){
        exo_player_progress_bar.setVisibility(View.VISIBLE);

    }
    /**
     * Must run after onCreate has assigned the static bar.
     */
    public static void hideProgressbar(){
        exo_player_progress_bar.setVisibility(View.INVISIBLE);

    }
}

package app.bellezo.livestreaming.exoplayer;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.exoplayer.exoutils.globalEnums.EnumLoop;
import app.bellezo.livestreaming.utils.CommonCode;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds all player state in one activity. UI callbacks, the player listener and the position
 * handler all read and write these fields on the main thread.
 */
public class ExoPlayerJWActivity extends AppCompatActivity {
    /**
     * Cookie store shared by every instance of this activity because it is static. onCreate
     * installs it as the process default CookieHandler, which HttpURLConnection-based loaders such
     * as DefaultHttpDataSource consult on each request.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;
    /**
     * Upper bound on automatic quality downgrades after a decoder error. With 1, onPlayerError
     * retries at most once until the user picks a quality again, which resets retryCount.
     */
    private static final int MAX_RETRIES = 1;
    private static final int BUFFERING_THRESHOLD = 3;

    /**
     * Static, so it is shared across instances and outlives any one of them. It holds the https
     * URL last set by onCreate, the quality popup or the automatic downgrade. Error logging, the
     * decoder retry check and the debug reports all read it.
     */
    private static String DEFAULT_MEDIA_URI;
    /**
     * Final and set to Finite, so the switch in playVideo always takes the non-looping branch.
     */
    private final EnumLoop currLoop = EnumLoop.Finite;
    private ProgressBar exoProgressbar;
    String TAG = "ExoPlayerDebug";
    ImageButton exo_rew, exo_ffwd, exo_back;
    boolean fullscreen = false;
    PlayerView playerView;
    ImageView fullscreenButton;
    ExoPlayer player;
    TextView exo_speed;
    ImageButton quality;
    TextView videoTitle;
    /**
     * Playback rates offered by the speed dialog. openSpeedDialog pairs them by index with its
     * labels and its option views.
     */
    float SPEED_NORMAL = 1f, SPEED_MEDIUM = 1.5f, SPEED_HIGH = 2f, SPEED_LOW = 0.75f , SPEED_LOW_two = 1.25f;
    /**
     * Set by buildMediaSource to the last source string it received, before that string is parsed
     * or validated.
     */
    String currSource = "";
    String video_id_360, video_id_720, title, selectedQuality;
    /**
     * Position in milliseconds, narrowed from long to int. It is carried across a player rebuild
     * so the new player can seek back to the same point.
     */
    int playerPosition = 0, totalWatchedDuration;
    /**
     * Runs the once-a-second position saver on the thread that created it, here the main thread.
     * onDestroy removes its callbacks and sets it to null.
     */
    Handler handler;
    long lastStartTime;
    /**
     * decoderErrorOccurred and retryCount together gate the single automatic downgrade in
     * onPlayerError. Both are cleared only when the user picks a quality from the popup.
     */
    private boolean decoderErrorOccurred = false;
    private int retryCount = 0;
    /**
     * Buffering bookkeeping. isBuffering marks an open spell that began at bufferingStartTime, in
     * wall-clock ms. bufferingCount rises when each spell starts, and totalBufferingTime grows by
     * each spell's length when STATE_READY closes it.
     */
    private long bufferingStartTime = 0;
    private int bufferingCount = 0;
    private long totalBufferingTime = 0;
    private boolean isBuffering = false;
    /**
     * One record per finished buffering spell, appended in order, so later entries are more
     * recent. The diagnostics dialog lists the last three.
     */
    private List<BufferingEvent> bufferingEvents = new ArrayList<>();
    /**
     * Bandwidth in bits per second, used by the diagnostic texts and shown divided by one million
     * as Mbps. Every check on it requires a value above zero, so while it is 0 the bandwidth notes
     * and the slow-network cause are skipped.
     */
    private long lastBandwidthEstimate = 0;
    private boolean hasShownBufferingDialog = false;

    static {
        // Built once per process when the class loads. Its cookie policy is set in onCreate.
        DEFAULT_COOKIE_MANAGER = new CookieManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the activity window before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.exo_player);

        // Both diagnostics only write to the log, and they run before any player exists.
        logDeviceInformation();
        logSupportedCodecs();

        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that sent
        // them. The default handler is replaced only when it is not already this manager, so
        // recreating the activity keeps the same store.
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }

        // Must run before setupClickListeners and playVideo, which use the views found here.
        initializeViews();

        Intent i = getIntent();
        video_id_360 = i.getStringExtra("video_id_360");
        video_id_720 = i.getStringExtra("video_id_720");

        CommonCode.showLog("video_id_360", video_id_360);
        CommonCode.showLog("video_id_720", video_id_720);
        CommonCode.showLog("title", title);

        // Playback always starts on the 360p stream at position 0, the initial value of
        // playerPosition. Neither the saved quality nor the saved position in sq_user is read
        // here.
        DEFAULT_MEDIA_URI = "https://" + video_id_360;
        Log.d(TAG, "DEFAULT_MEDIA_URI: " + DEFAULT_MEDIA_URI);

        // Order matters here: layout, then listeners, then playback. Position tracking starts last
        // because its first tick needs a non-null player, or the saver stops for good.
        setupInitialLayout();
        setupClickListeners();
        playVideo(DEFAULT_MEDIA_URI, playerPosition);
        setupPositionTracking();
    }

    /**
     * Writes manufacturer, brand, model, device, product and SDK details to the log once per
     * creation. Nothing is returned or stored.
     */
    private void logDeviceInformation() {
        Log.e(TAG, "=====================================");
        Log.e(TAG, "DEVICE INFORMATION");
        Log.e(TAG, "Manufacturer: " + android.os.Build.MANUFACTURER);
        Log.e(TAG, "Brand: " + android.os.Build.BRAND);
        Log.e(TAG, "Model: " + android.os.Build.MODEL);
        Log.e(TAG, "Device: " + android.os.Build.DEVICE);
        Log.e(TAG, "Product: " + android.os.Build.PRODUCT);
        Log.e(TAG, "Android Version: " + android.os.Build.VERSION.SDK_INT);
        Log.e(TAG, "Android Release: " + android.os.Build.VERSION.RELEASE);
        Log.e(TAG, "=====================================");
    }


    /**
     * Scans the regular codec list, logging every video MIME type that each decoder supports. It
     * then logs a yes/no summary for AVC, HEVC and VP9. Any exception is logged and swallowed so
     * that playback setup continues.
     */
    private void logSupportedCodecs() {
        try {
            android.media.MediaCodecList codecList = new android.media.MediaCodecList(
                    android.media.MediaCodecList.REGULAR_CODECS
            );

            Log.d(TAG, "=== Supported Video Decoders ===");
            boolean supportsH264 = false;
            boolean supportsH265 = false;
            boolean supportsVP9 = false;

            for (android.media.MediaCodecInfo codecInfo : codecList.getCodecInfos()) {
                // Encoders are skipped because only decoding matters for playback.
                if (!codecInfo.isEncoder()) {
                    String[] types = codecInfo.getSupportedTypes();
                    for (String type : types) {
                        if (type.startsWith("video/")) {
                            Log.d(TAG, codecInfo.getName() + " supports: " + type);

                            // Matching ignores case, so a decoder reporting the type in upper case
                            // still counts.
                            if (type.equalsIgnoreCase("video/avc")) {
                                supportsH264 = true;
                            }
                            if (type.equalsIgnoreCase("video/hevc")) {
                                supportsH265 = true;
                            }
                            if (type.equalsIgnoreCase("video/x-vnd.on2.vp9")) {
                                supportsVP9 = true;
                            }
                        }
                    }
                }
            }

            Log.d(TAG, "=== Codec Support Summary ===");
            Log.d(TAG, "H.264 (AVC): " + supportsH264);
            Log.d(TAG, "H.265 (HEVC): " + supportsH265);
            Log.d(TAG, "VP9: " + supportsVP9);
            Log.d(TAG, "================================");

        } catch (Exception e) {
            Log.e(TAG, "Error checking codecs: " + e.getMessage());
        }
    }

    /**
     * The progress bar and the player view come from the activity layout. Every other control is
     * looked up inside playerView, so it comes from the player's controller layout. The back
     * button is wired here; the other controls are wired in setupClickListeners.
     */
    private void initializeViews() {
        exoProgressbar = findViewById(R.id.loading_exoplayer);
        playerView = findViewById(R.id.player);
        exo_speed = playerView.findViewById(R.id.exo_speed);
        quality = playerView.findViewById(R.id.quality);
        exo_ffwd = playerView.findViewById(R.id.exo_ffwd);
        exo_rew = playerView.findViewById(R.id.exo_rew);
        fullscreenButton = playerView.findViewById(R.id.exo_fullscreen_icon);
        videoTitle = playerView.findViewById(R.id.exo_title);
        exo_back = playerView.findViewById(R.id.exo_back);

        Log.d(TAG, "Views initialized");
        exo_back.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Starts in the non-fullscreen shape: full width and 250 dp tall, converted to pixels, so a
     * density of 2.0 gives 500 px. The cast drops fractions. The parent of the player view must be
     * a FrameLayout, because the params are cast to FrameLayout.LayoutParams.
     */
    private void setupInitialLayout() {
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) playerView.getLayoutParams();
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = (int) (250 * getApplicationContext().getResources()
                .getDisplayMetrics().density);
        playerView.setLayoutParams(params);
        fullscreen = false;
    }

    private void setupClickListeners() {
        // Each listener is attached only when its view exists in the controller layout. Each
        // handler also does nothing while player is null.
        if (exo_rew != null) {
            exo_rew.setOnClickListener(view -> {
                if (player != null) {
                    long currentPos = player.getCurrentPosition();
                    // Rewinds 10 s, clamped at 0. From 4000 ms it seeks to 0, and from 25000 ms it
                    // seeks to 15000.
                    player.seekTo(Math.max(0, currentPos - 10000));
                }
            });
        }
        if (exo_ffwd != null) {
            exo_ffwd.setOnClickListener(view -> {
                if (player != null) {
                    long currentPos = player.getCurrentPosition();
                    // Fast-forwards 15 s but never past the reported duration. At 50000 of 60000
                    // ms it seeks to 60000 rather than 65000.
                    long duration = player.getDuration();
                    player.seekTo(Math.min(duration, currentPos + 15000));
                }
            });
        }
        if (exo_speed != null) {
            exo_speed.setOnClickListener(view -> openSpeedDialog());
        }
        if (quality != null) {
            quality.setOnClickListener(view -> openQualityPopup());
        }
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(view -> toggleFullscreen());
        }
    }

    /**
     * Switches between two fixed states based on fullscreen. Leaving fullscreen restores the enter
     * icon, visible system bars, the action bar, portrait orientation and the 250 dp height.
     * Entering it hides the status and navigation bars with sticky immersive mode, hides the
     * action bar, forces landscape and fills the parent.
     */
    private void toggleFullscreen() {
        if (fullscreen) {
            fullscreenButton.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_black_24dp));
            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_VISIBLE);
            if (getSupportActionBar() != null) getSupportActionBar().show();
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            FrameLayout.LayoutParams params =
                    (FrameLayout.LayoutParams) playerView.getLayoutParams();
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            // Same 250 dp height as in setupInitialLayout. Changing one without the other makes
            // the collapsed size differ before and after a toggle.
            params.height = (int) (250 * getResources().getDisplayMetrics().density);
            playerView.setLayoutParams(params);

            fullscreen = false;
        } else {
            fullscreenButton.setImageDrawable(
                    ContextCompat.getDrawable(this,
                            R.drawable.ic_baseline_fullscreen_exit_24));
            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            if (getSupportActionBar() != null) getSupportActionBar().hide();
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            FrameLayout.LayoutParams params =
                    (FrameLayout.LayoutParams) playerView.getLayoutParams();
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            playerView.setLayoutParams(params);

            fullscreen = true;
        }
    }

    /**
     * Any selection rebuilds playback, even picking the quality already playing. It saves the
     * position, releases the player, and picks 720p only when the item title equals 720p, or 360p
     * for every other title. It then stores that choice and restarts at the saved position.
     */
    private void openQualityPopup() {
        PopupMenu popup = new PopupMenu(this, quality);
        popup.getMenuInflater().inflate(R.menu.quality_popup_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            if (player != null) {
                // The position must be read before release, because the old player is discarded.
                playerPosition = (int) player.getCurrentPosition();

                // Reset retry count when manually changing quality
                retryCount = 0;
                decoderErrorOccurred = false;

                // The old player must be released before playVideo replaces the player field,
                // since nothing else keeps a reference to it.
                player.release();

                // getTitle returns a CharSequence, and equals matches only when the menu item's
                // title is exactly the String 720p.
                if (item.getTitle().equals("720p")) {
                    DEFAULT_MEDIA_URI = "https://" + video_id_720;
                    saveQuality("720p");
                } else {
                    DEFAULT_MEDIA_URI = "https://" + video_id_360;
                    saveQuality("360p");
                }

                Log.d(TAG, "Quality changed to: " + DEFAULT_MEDIA_URI);
                playVideo(DEFAULT_MEDIA_URI, playerPosition);
                Toast.makeText(this, "Quality: " + item.getTitle(), Toast.LENGTH_SHORT).show();
            }
            return true;
        });
        popup.show();
    }

    /**
     * Stores the label in the sq_user preferences file under selected_quality. apply writes it in
     * the background without blocking the caller.
     */
    private void saveQuality(String quality) {
        SharedPreferences.Editor editor =
                getSharedPreferences("sq_user", MODE_PRIVATE)
                        .edit();
        editor.putString("selected_quality", quality);
        editor.apply();
    }

    /**
     * Returns early while the activity is finishing or destroyed, since a dialog needs a live
     * window.
     */
    private void openSpeedDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);

        // Copied from the dialog's current attributes, so only width, height and gravity change.
        // They are applied right after show below.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialog.setCancelable(true);
        dialog.setContentView(R.layout.z_popup_speed);

        try {
            dialog.show();
            dialog.getWindow()
                    .setAttributes(lp);
        } catch (WindowManager.BadTokenException e) {
            Log.e(TAG, "Cannot show speed dialog, activity window is not valid", e);
            return;
        }

        // Option views, speeds and labels are parallel arrays: index 0 is 0.75x, 1 is 1x, 2 is
        // 1.25x, 3 is 1.5x and 4 is 2x. Reordering one array requires reordering the others.
        TextView[] speedOptions = new TextView[]{
                dialog.findViewById(R.id.onef),
                dialog.findViewById(R.id.twof),
                dialog.findViewById(R.id.threef),
                dialog.findViewById(R.id.fourf),
                dialog.findViewById(R.id.fivef)
        };

        float[] speeds = {SPEED_LOW,SPEED_NORMAL, SPEED_LOW_two, SPEED_MEDIUM, SPEED_HIGH};
        String[] speedTexts = {"0.75x","1x", "1.25x", "1.5x", "2x"};

        for (int i = 0; i < speedOptions.length; i++) {
            final float speed = speeds[i];
            final String speedText = speedTexts[i];
            // Each tap sets the rate on the current player, updates the speed label and closes the
            // dialog. With no player, the tap only closes the dialog. playVideo sets 1x on every
            // new player, so a chosen rate lasts only until the next rebuild.
            speedOptions[i].setOnClickListener(view -> {
                if (player != null) {
                    PlaybackParameters param = new
                            PlaybackParameters(speed);
                    player.setPlaybackParameters(param);
                    exo_speed.setText(speedText);
                }
                dialog.dismiss();
            });
        }

        ImageView closeButton = dialog.findViewById(R.id.CloseDilogLogin);
        closeButton.setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * Saves the current position to sq_user under playerPosition every 1000 ms. The runnable
     * schedules itself again only while player is non-null and the activity is not finishing, so
     * once either check fails the loop ends and is not restarted.
     */
    private void setupPositionTracking() {
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (player != null && !isFinishing()) {
                    int currentPosition = (int) player.getCurrentPosition();
                    SharedPreferences.Editor editor =
                            getSharedPreferences("sq_user", MODE_PRIVATE)
                                    .edit();
                    editor.putInt("playerPosition",
                            currentPosition);
                    editor.apply();
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /**
     * Builds a new ExoPlayer on each call and assigns it to player, so callers must release the
     * previous one first, as the quality popup, the error downgrade and the 360p switch do.
     * Decoder fallback lets the renderer try another decoder for the format when the first one
     * fails to initialize. The new player is set to 1x speed, given the event and analytics
     * listeners, bound to playerView, loaded with an HLS source and told to start.
     */
    private void playVideo(String url, int startPosition) {
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this)
                .setEnableDecoderFallback(true)
                .setAllowedVideoJoiningTimeMs(5000);


        player = new ExoPlayer.Builder(this).setRenderersFactory(renderersFactory).build();

        Log.d(TAG, "ExoPlayer initialized with decoder fallback enabled");

        PlaybackParameters param = new PlaybackParameters(SPEED_NORMAL);
        player.setPlaybackParameters(param);

        player.addListener(new PlayerEventListener());

        player.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onVideoInputFormatChanged(EventTime eventTime, Format format) {
                Log.d(TAG, "=== Video Format Info ===");
                Log.d(TAG, "Codec: " + format.sampleMimeType);
                Log.d(TAG, "Container: " + format.containerMimeType);
                Log.d(TAG, "Resolution: " + format.width + "x" + format.height);
                Log.d(TAG, "Bitrate: " + format.bitrate);
                Log.d(TAG, "Frame Rate: " + format.frameRate);
                Log.d(TAG, "Codecs: " + format.codecs);

                if (format.colorInfo != null) {
                    Log.d(TAG, "Color Info: " + format.colorInfo);
                }

                Log.d(TAG, "=========================");
            }

            @Override
            public void onVideoDecoderInitialized(EventTime eventTime,
                                                  String decoderName,
                                                  long initializationDurationMs) {
                Log.d(TAG, "=== Decoder Initialized ===");
                Log.d(TAG, "Decoder Name: " + decoderName);
                Log.d(TAG, "Init Duration: " + initializationDurationMs + "ms");

                // Decoder names are sorted by substring. Names containing OMX or c2.android are
                // logged as hardware, those containing ffmpeg, libvpx or libav as software, and
                // anything else by name only. These labels are only logged and do not change
                // playback.
                if (decoderName.contains("OMX") || decoderName.contains("c2.android")) {
                    Log.d(TAG, "Using HARDWARE decoder");
                } else if (decoderName.contains("ffmpeg") ||
                        decoderName.contains("libvpx") ||
                        decoderName.contains("libav")) {
                    Log.d(TAG, "Using SOFTWARE decoder (FALLBACK ACTIVE)");
                } else {
                    Log.d(TAG, "Using decoder: " + decoderName);
                }

                Log.d(TAG, "===========================");
            }
        });

        playerView.setPlayer(player);
        // Fits the whole video inside the view, keeping its aspect ratio. The controller appears
        // automatically and hides on touch or after 3 s without input.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        playerView.setUseController(true);
        playerView.setControllerAutoShow(true);
        playerView.setControllerHideOnTouch(true);
        playerView.setControllerShowTimeoutMs(3000);

        // When buildMediaSource returns null for invalid input, the new player stays bound to the
        // view with no media and is never prepared.
        MediaSource mediaSource = buildMediaSource(url, null);
        if (mediaSource != null && player != null) {
            switch (currLoop) {
                case INFINITE:
                    LoopingMediaSource loopingSource = new LoopingMediaSource(mediaSource);
                    player.setMediaSource(loopingSource);
                    break;
                case Finite:
                default:
                    player.setMediaSource(mediaSource);
                    break;
            }
            player.prepare();
            // The seek happens after prepare. A start of 0 keeps the default start position, so a
            // fresh start and a rebuild at position 0 behave the same.
            if (startPosition > 0) {
                player.seekTo(startPosition);
            }
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Receives the state changes and errors of the player it was added to. Each new player gets a
     * fresh instance, but all instances share the activity's buffering counters and retry flags.
     */
    private class PlayerEventListener implements Player.Listener {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            switch (playbackState) {
                case Player.STATE_IDLE:
                    Log.d(TAG, "Player is idle");
                    break;

                case Player.STATE_BUFFERING:
                    // The isBuffering flag pairs each BUFFERING with the next READY. A spell is
                    // counted once, and its start time is not overwritten if BUFFERING is reported
                    // again before READY, for example after passing through IDLE.
                    if (!isBuffering) {
                        isBuffering = true;
                        bufferingStartTime = System.currentTimeMillis();
                        bufferingCount++;

                        Log.w(TAG, "⚠️ BUFFERING STARTED (Event #" + bufferingCount + ")");

                        logBufferingDiagnostics();
                    }
                    if (exoProgressbar != null) {
                        exoProgressbar.setVisibility(View.VISIBLE);
                    }
                    break;

                case Player.STATE_READY:
                    if (isBuffering) {
                        // Spell length is the wall-clock time from the BUFFERING start to this
                        // READY. A start at 10000 and READY at 11200 gives 1200 ms, which is
                        // classed as Network Fluctuation.
                        long bufferingDuration = System.currentTimeMillis() - bufferingStartTime;
                        totalBufferingTime += bufferingDuration;

                        String reason = determineBufferingReason(bufferingDuration);

                        // The snapshot is taken at READY, so the positions and percentage describe
                        // the end of the spell, not its start.
                        bufferingEvents.add(new BufferingEvent(
                                bufferingStartTime,
                                bufferingDuration,
                                player.getCurrentPosition(),
                                player.getBufferedPosition(),
                                player.getBufferedPercentage(),
                                lastBandwidthEstimate,
                                getCurrentVideoFormat(),
                                reason
                        ));

                        isBuffering = false;

                        Log.d(TAG, "✓ BUFFERING ENDED (Duration: " + bufferingDuration + "ms, Reason: " + reason + ")");
                    }
                    if (exoProgressbar != null) {
                        exoProgressbar.setVisibility(View.GONE);
                    }

                    // Logged on every READY, including the first one after prepare.
                    logCurrentVideoQuality();
                    break;

                case Player.STATE_ENDED:
                    // Ending only logs. It neither closes the activity nor resets the buffering
                    // counters.
                    Log.d(TAG, "Playback ENDED");
                    logWatchedDuration();
                    logFinalBufferingStats();
                    break;
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // Errors that arrive while the activity is closing are only logged, so no dialog is
            // opened on a dying window.
            if (isFinishing() || isDestroyed()) {
                Log.e(TAG, "Activity is finishing/destroyed, skipping error dialog");
                return;
            }

            Log.e(TAG, "=====================================");
            Log.e(TAG, "PLAYBACK ERROR OCCURRED");
            Log.e(TAG, "Error Code: " + error.errorCode);
            Log.e(TAG, "Error Message: " + error.getMessage());
            Log.e(TAG, "Current URL: " + DEFAULT_MEDIA_URI);
            Log.e(TAG, "Retry Count: " + retryCount);
            Log.e(TAG, "Decoder Error Occurred: " + decoderErrorOccurred);

            if (error.getCause() != null) {
                Log.e(TAG, "Cause: " + error.getCause().getMessage());
                Log.e(TAG, "Cause Class: " + error.getCause().getClass().getName());
                error.getCause().printStackTrace();
            } else {
                Log.e(TAG, "No underlying cause available");
            }

            // Only decoder initialization and query failures can trigger the automatic fallback.
            // Every other code goes straight to the dialog.
            if (error.errorCode == PlaybackException.ERROR_CODE_DECODER_INIT_FAILED ||
                    error.errorCode == PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED) {

                Throwable cause = error.getCause();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    MediaCodecRenderer.DecoderInitializationException decoderError =
                            (MediaCodecRenderer.DecoderInitializationException) cause;

                    Log.e(TAG, "Decoder Exception: " + decoderError.toString());
                    if (decoderError.diagnosticInfo != null) {
                        Log.e(TAG, "Diagnostics: " + decoderError.diagnosticInfo);
                    }

                    try {
                        String errorMsg = decoderError.getMessage();
                        if (errorMsg != null) {
                            Log.e(TAG, "Error Message Detail: " + errorMsg);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Could not extract detailed error info");
                    }
                }

                // Example: playing 720p with both gates clear, a decoder failure sets the flag and
                // raises retryCount to 1. It then rebuilds on the 360p URL at the current
                // position. A second decoder failure fails the gate and shows the dialog. The URL
                // check uses contains, so a stream already on 360p is not rebuilt.
                if (!decoderErrorOccurred && retryCount < MAX_RETRIES && video_id_360 != null && !isFinishing()) {
                    decoderErrorOccurred = true;
                    retryCount++;

                    if (!DEFAULT_MEDIA_URI.contains(video_id_360)) {
                        Log.d(TAG, "Attempting automatic quality downgrade to 360p");

                        // Read before release, because the old player and its position are
                        // discarded.
                        playerPosition = (int) player.getCurrentPosition();
                        DEFAULT_MEDIA_URI = "https://" + video_id_360;
                        saveQuality("360p");

                        player.release();
                        playVideo(DEFAULT_MEDIA_URI, playerPosition);

                        Toast.makeText(ExoPlayerJWActivity.this,
                                "Switched to lower quality for compatibility",
                                Toast.LENGTH_LONG).show();

                        Log.e(TAG, "=====================================");
                        return;
                    } else {
                        // Falls through to the dialog. The flag and count stay set, so later
                        // decoder errors also skip the retry until the user picks a quality.
                        Log.e(TAG, "Already on 360p, cannot downgrade further");
                    }
                }
            }

            Log.e(TAG, "=====================================");

            String title;
            String userMessage;

            // Maps the error code to a title and message for the user. Decoder errors reach this
            // point only when no downgrade took place.
            switch (error.errorCode) {
                case PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK:
                    title = "App Error";
                    userMessage = "The video player encountered an error. Please restart the app and try again.";
                    break;

                // Network Errors
                case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED:
                case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT:
                    title = "Connection Error";
                    userMessage = "Unable to connect to the video server. Please check your internet connection and try again.";
                    break;

                case PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS:
                case PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND:
                    title = "Video Unavailable";
                    userMessage = "This video is currently being processed and will be available soon. Please check back in a few hours.";
                    break;

                case PlaybackException.ERROR_CODE_IO_UNSPECIFIED:
                    title = "Loading Error";
                    userMessage = "The video could not be loaded at this time. This may be temporary - please try again later.";
                    break;

                // Format Errors
                case PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED:
                case PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED:
                    title = "Video Format Error";
                    userMessage = "This video format is not supported or the file may be corrupted.";
                    break;

                // Decoding Errors
                case PlaybackException.ERROR_CODE_DECODER_INIT_FAILED:
                case PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED:
                    title = "Playback Error";
                    userMessage = "Your device cannot play this video format. Please try selecting 360p quality from " +
                            "the settings menu.";
                    break;

                // Audio Track Errors
                case PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED:
                case PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED:
                    title = "Audio Error";
                    userMessage = "There's an issue with audio playback. Please check your device's audio settings.";
                    break;

                // DRM Errors
                case PlaybackException.ERROR_CODE_DRM_UNSPECIFIED:
                case PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED:
                    title = "Content Protected";
                    userMessage = "This content is protected and cannot be played on your device.";
                    break;

                default:
                    title = "Playback Error";
                    userMessage = "Unable to play this video. Please try again later or contact support if the issue persists.";
                    break;
            }

            if (!isFinishing() && !isDestroyed()) {
                try {
                    // Back presses and outside taps cannot dismiss this dialog. Both buttons
                    // finish the activity, so every error that reaches here ends the screen. The
                    // neutral button first copies the full report.
                    new AlertDialog.Builder(ExoPlayerJWActivity.this)
                            .setTitle(title)
                            .setMessage(userMessage + "\n\n" + buildDebugInfo(error))
                            .setCancelable(false)
                            .setPositiveButton("OK", (dialog, which) -> {
                                dialog.dismiss();
                                if (!isFinishing()) {
                                    finish();
                                }
                            })
                            .setNeutralButton("Copy Debug Info", (dialog, which) -> {
                                copyDebugInfoToClipboard(error);
                                Toast.makeText(getApplicationContext(), "Debug info copied to clipboard", Toast.LENGTH_LONG).show();
                                dialog.dismiss();
                                if (!isFinishing()) {
                                    finish();
                                }
                            })
                            .show();
                } catch (WindowManager.BadTokenException e) {
                    // Handle case where activity is no longer valid
                    Log.e(TAG, "Cannot show error dialog, activity window is not valid", e);
                    // When the window token is already invalid, the activity is finished without
                    // any dialog.
                    if (!isFinishing()) {
                        finish();
                    }
                }
            }
        }

        /**
         * Short report shown in the dialog: device, Android version, error code, the first 50
         * characters of the URL, and up to 100 characters of the cause message. The three dots are
         * added even when the URL is shorter, so a 30-character URL appears whole followed by
         * them.
         */
        private String buildDebugInfo(PlaybackException error) {
            StringBuilder debug = new StringBuilder();
            debug.append("--- Debug Info ---\n");
            debug.append("Device: ").append(android.os.Build.MANUFACTURER).append(" ")
                    .append(android.os.Build.MODEL).append("\n");
            debug.append("Android: ").append(android.os.Build.VERSION.RELEASE)
                    .append(" (API ").append(android.os.Build.VERSION.SDK_INT).append(")\n");
            debug.append("Error Code: ").append(error.errorCode).append("\n");
            debug.append("URL: ").append(DEFAULT_MEDIA_URI != null ? DEFAULT_MEDIA_URI.substring(0, Math.min(50, DEFAULT_MEDIA_URI.length())) + "..." : "N/A").append("\n");

            if (error.getCause() != null) {
                debug.append("Cause: ").append(error.getCause().getClass().getSimpleName()).append("\n");
                if (error.getCause().getMessage() != null) {
                    debug.append("Details: ").append(error.getCause().getMessage().substring(0, Math.min(100, error.getCause().getMessage().length()))).append("\n");
                }
            }

            return debug.toString();
        }

        /**
         * Builds a longer plain-text report than buildDebugInfo, with the full URL, retry state,
         * cause type and message, and decoder diagnostics. It then scans the codec list again for
         * AVC, HEVC and VP9 decoders. The clipboard write is skipped when the clipboard service is
         * not available.
         */
        private void copyDebugInfoToClipboard(PlaybackException error) {
            StringBuilder fullDebug = new StringBuilder();
            fullDebug.append("=== ExoPlayer Error Debug Info ===\n\n");

            // Device info
            fullDebug.append("DEVICE INFORMATION:\n");
            fullDebug.append("Manufacturer: ").append(android.os.Build.MANUFACTURER).append("\n");
            fullDebug.append("Brand: ").append(android.os.Build.BRAND).append("\n");
            fullDebug.append("Model: ").append(android.os.Build.MODEL).append("\n");
            fullDebug.append("Device: ").append(android.os.Build.DEVICE).append("\n");
            fullDebug.append("Android Version: ").append(android.os.Build.VERSION.RELEASE).append("\n");
            fullDebug.append("API Level: ").append(android.os.Build.VERSION.SDK_INT).append("\n\n");

            fullDebug.append("ERROR INFORMATION:\n");
            fullDebug.append("Error Code: ").append(error.errorCode).append("\n");
            fullDebug.append("Error Message: ").append(error.getMessage()).append("\n");
            fullDebug.append("Video URL: ").append(DEFAULT_MEDIA_URI).append("\n");
            fullDebug.append("Retry Count: ").append(retryCount).append("\n");
            fullDebug.append("Decoder Error Flag: ").append(decoderErrorOccurred).append("\n\n");

            if (error.getCause() != null) {
                fullDebug.append("ERROR CAUSE:\n");
                fullDebug.append("Cause Type: ").append(error.getCause().getClass().getName()).append("\n");
                fullDebug.append("Cause Message: ").append(error.getCause().getMessage()).append("\n");

                if (error.getCause() instanceof MediaCodecRenderer.DecoderInitializationException) {
                    MediaCodecRenderer.DecoderInitializationException decoderError =
                            (MediaCodecRenderer.DecoderInitializationException) error.getCause();
                    fullDebug.append("Decoder Exception: ").append(decoderError.toString()).append("\n");
                    if (decoderError.diagnosticInfo != null) {
                        fullDebug.append("Diagnostics: ").append(decoderError.diagnosticInfo).append("\n");
                    }
                }
                fullDebug.append("\n");
            }

            fullDebug.append("CODEC SUPPORT:\n");
            try {
                android.media.MediaCodecList codecList = new android.media.MediaCodecList(
                        android.media.MediaCodecList.REGULAR_CODECS);

                boolean supportsH264 = false, supportsH265 = false, supportsVP9 = false;

                for (android.media.MediaCodecInfo codecInfo : codecList.getCodecInfos()) {
                    if (!codecInfo.isEncoder()) {
                        String[] types = codecInfo.getSupportedTypes();
                        for (String type : types) {
                            if (type.equalsIgnoreCase("video/avc")) supportsH264 = true;
                            if (type.equalsIgnoreCase("video/hevc")) supportsH265 = true;
                            if (type.equalsIgnoreCase("video/x-vnd.on2.vp9")) supportsVP9 = true;
                        }
                    }
                }

                fullDebug.append("H.264 (AVC): ").append(supportsH264).append("\n");
                fullDebug.append("H.265 (HEVC): ").append(supportsH265).append("\n");
                fullDebug.append("VP9: ").append(supportsVP9).append("\n");
            } catch (Exception e) {
                fullDebug.append("Could not determine codec support\n");
            }

            fullDebug.append("\n=== End Debug Info ===");

            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("ExoPlayer Debug Info", fullDebug.toString());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
        }


        /**
         * Snapshots the player state at the start of a spell. The bandwidth line reads
         * lastBandwidthEstimate, so 1500000 prints 1.50 Mbps.
         */
        private void logBufferingDiagnostics() {
            if (player == null) return;

            Log.e(TAG, "=== BUFFERING DIAGNOSTICS ===");
            Log.e(TAG, "Current Position: " + player.getCurrentPosition() + "ms");
            Log.e(TAG, "Buffered Position: " + player.getBufferedPosition() + "ms");
            Log.e(TAG, "Buffered Percentage: " + player.getBufferedPercentage() + "%");
            Log.e(TAG, "Bandwidth Estimate: " + String.format("%.2f Mbps", lastBandwidthEstimate / 1_000_000.0));
            Log.e(TAG, "Video Format: " + getCurrentVideoFormat());
            Log.e(TAG, "============================");
        }


        /**
         * The average is total time divided by count in whole milliseconds: 3 spells totalling
         * 4500 ms log 1500 ms. The count check avoids dividing by zero when nothing buffered.
         */
        private void logFinalBufferingStats() {
            Log.e(TAG, "=== FINAL BUFFERING STATISTICS ===");
            Log.e(TAG, "Total Buffering Events: " + bufferingCount);
            Log.e(TAG, "Total Buffering Time: " + (totalBufferingTime / 1000.0) + " seconds");

            if (bufferingCount > 0) {
                long avgBufferTime = totalBufferingTime / bufferingCount;
                Log.e(TAG, "Average Buffering Duration: " + avgBufferTime + "ms");
            }

            Log.e(TAG, "==================================");
        }

        /**
         * Logs the height of the selected video track, so 720 becomes 720p. The label comes from
         * the height alone.
         */
        private void logCurrentVideoQuality() {
            if (player == null) return;

            Tracks currentTracks = player.getCurrentTracks();
            // Only the first video track group is inspected
            for (Tracks.Group group : currentTracks.getGroups()) {
                if (group.getType() == C.TRACK_TYPE_VIDEO) {
                    for (int i = 0; i < group.length; i++) {
                        if (group.isTrackSelected(i)) {
                            Format format = group.getTrackFormat(i);
                            int height = format.height;
                            String quality = height + "p";
                            Log.d(TAG, "Current video quality: " + quality);
                            return;
                        }
                    }
                    return;
                }
            }
        }

        /**
         * Splits milliseconds into minutes and leftover seconds using integer division, so 125000
         * ms gives 2 min, 5 sec.
         */
        private void logWatchedDuration() {
            long totalWatchedMinutes = totalWatchedDuration / 60000;
            long totalWatchedSeconds = (totalWatchedDuration % 60000) / 1000;
            Log.d(TAG, "Watched duration: " + totalWatchedMinutes + " min, " +
                    totalWatchedSeconds + " sec");
        }

        /**
         * Sorts the duration into bands: under 500 ms, under 2000, under 5000, and 5000 or more.
         * It adds a low-bandwidth note when the estimate is above 0 and under 1 Mbps, and a memory
         * note when the computed value is below 100 MB. For example, 2500 ms with an estimate of
         * 800000 gives Slow Network/High Quality (Low Bandwidth: 0.80 Mbps).
         */
        private String determineBufferingReason(long bufferingDuration) {
            String reason;

            if (bufferingDuration < 500) {
                reason = "Normal Buffering";
            } else if (bufferingDuration < 2000) {
                reason = "Network Fluctuation";
            } else if (bufferingDuration < 5000) {
                reason = "Slow Network/High Quality";
            } else {
                reason = "Critical: Network/Decoder Issue";
            }

            if (lastBandwidthEstimate > 0 && lastBandwidthEstimate < 1_000_000) {
                reason += " (Low Bandwidth: " + String.format("%.2f Mbps", lastBandwidthEstimate / 1_000_000.0) + ")";
            }

            Runtime runtime = Runtime.getRuntime();
            // maxMemory minus totalMemory plus freeMemory, in MiB, is the heap room still
            // available. For example, max 256, total 200 and free 40 give 96, which is under 100
            // and adds the note.
            long usedMemory = (runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory()) / (1024 * 1024);
            if (usedMemory < 100) {
                reason += " (Low Memory: " + usedMemory + "MB)";
            }

            return reason;
        }

        /**
         * Describes the first track of the first video group that has any tracks, selected or not.
         * The result gives MIME type, size, frame rate and bitrate. It returns Unknown when there
         * is no player or no video track.
         */
        private String getCurrentVideoFormat() {
            if (player == null) return "Unknown";

            Tracks currentTracks = player.getCurrentTracks();
            for (Tracks.Group group : currentTracks.getGroups()) {
                if (group.getType() == C.TRACK_TYPE_VIDEO) {
                    if (group.length > 0) {
                        Format format = group.getTrackFormat(0);
                        return format.sampleMimeType + " " +
                                format.width + "x" + format.height +
                                " @" + format.frameRate + "fps" +
                                " (bitrate: " + format.bitrate + ")";
                    }
                }
            }

            return "Unknown";
        }

        /**
         * Builds a summary of the counters, the primary cause, the last three events and the
         * recommendations. It then offers three choices: continue, switch to 360p, or copy a
         * report. The average line divides by bufferingCount, so at least one recorded spell is
         * needed.
         */
        private void showBufferingDiagnosticsDialog() {
            if (isFinishing() || isDestroyed()) {
                Log.d(TAG, "Activity is finishing/destroyed, skipping buffering dialog");
                return;
            }

            Log.d(TAG, "Showing buffering diagnostics dialog");

            StringBuilder message = new StringBuilder();
            message.append("Video buffering detected multiple times. Here's what's happening:\n\n");

            message.append("📊 SUMMARY:\n");
            message.append("• Total buffering events: ").append(bufferingCount).append("\n");
            message.append("• Total buffering time: ").append(String.format("%.1f", totalBufferingTime / 1000.0)).append("s\n");
            message.append("• Average buffering: ").append(totalBufferingTime / bufferingCount).append("ms\n\n");

            String primaryCause = analyzePrimaryCause();
            message.append("🔍 PRIMARY CAUSE:\n");
            message.append(primaryCause).append("\n\n");

            message.append("📝 RECENT EVENTS:\n");
            // Lists at most the last three events, numbered from 1 by list position. With 5 events
            // startIdx is 2, so events 3, 4 and 5 appear.
            int startIdx = Math.max(0, bufferingEvents.size() - 3);
            for (int i = startIdx; i < bufferingEvents.size(); i++) {
                BufferingEvent event = bufferingEvents.get(i);
                message.append(String.format("Event %d: %.1fs (%s)\n",
                        i + 1,
                        event.duration / 1000.0,
                        event.reason));
            }

            message.append("\n");
            message.append("💡 RECOMMENDATIONS:\n");
            message.append(getRecommendations());

            try {
                new AlertDialog.Builder(ExoPlayerJWActivity.this)
                        .setTitle("⚠️ Buffering Diagnostics")
                        .setMessage(message.toString())
                        .setCancelable(true)
                        .setPositiveButton("Continue Watching", (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setNeutralButton("Switch to 360p", (dialog, which) -> {
                            // Rebuilds directly on the 360p URL at the current position.
                            // DEFAULT_MEDIA_URI, the saved quality and the retry state stay as
                            // they were.
                            if (video_id_360 != null && !isFinishing()) {
                                playerPosition = (int) player.getCurrentPosition();
                                player.release();
                                playVideo("https://" + video_id_360, playerPosition);
                            }
                            dialog.dismiss();
                        })
                        .setNegativeButton("Copy Debug Info", (dialog, which) -> {
                            copyBufferingDebugInfo();
                            Toast.makeText(getApplicationContext(), "Debug info copied to clipboard", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                        })
                        .show();
            } catch (WindowManager.BadTokenException e) {
                Log.e(TAG, "Cannot show buffering dialog, activity window is not valid", e);
            }
        }

        /**
         * Returns the first cause that matches, in a fixed order: heap room under 100 MB,
         * bandwidth between 0 and 2 Mbps, an average spell over 3000 ms, then more than 5 spells
         * averaging under 2000 ms. If none match, it gives a general message. For example, 6
         * spells totalling 6000 ms average 1000 ms and report network instability. bufferingCount
         * is at least 1 whenever the list is non-empty, since every event follows a counted start.
         */
        private String analyzePrimaryCause() {
            if (bufferingEvents.isEmpty()) {
                return "Unable to determine cause (no data)";
            }

            Runtime runtime = Runtime.getRuntime();
            long usedMemory = (runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory()) / (1024 * 1024);
            if (usedMemory < 100) {
                return "⚠️ LOW DEVICE MEMORY (" + usedMemory + "MB free)\n" +
                        "Your device has limited available memory which is causing buffering.\n" +
                        "Close other apps to free up memory.";
            }

            if (lastBandwidthEstimate > 0 && lastBandwidthEstimate < 2_000_000) {
                return "🌐 SLOW NETWORK CONNECTION (" + String.format("%.2f Mbps", lastBandwidthEstimate / 1_000_000.0) + ")\n" +
                        "Your network speed is insufficient for this quality.\n" +
                        "Try switching to 360p or connect to a faster network.";
            }

            long avgBuffering = totalBufferingTime / bufferingCount;
            if (avgBuffering > 3000) {
                return "🔧 DEVICE DECODER/PERFORMANCE ISSUE\n" +
                        "Your device may have trouble decoding this video format.\n" +
                        "Try switching to 360p for better compatibility.";
            }

            if (bufferingCount > 5 && avgBuffering < 2000) {
                return "📶 NETWORK INSTABILITY\n" +
                        "Your network connection is unstable with frequent interruptions.\n" +
                        "Try moving closer to your Wi-Fi router or switch to mobile data.";
            }

            return "⚙️ GENERAL PERFORMANCE ISSUE\n" +
                    "Multiple factors may be affecting playback.\n" +
                    "Try the recommendations below.";
        }

        /**
         * The memory and bandwidth tips depend on their checks, while the last two lines are
         * always added. The bandwidth cut-off here is 3 Mbps, against 2 Mbps in
         * analyzePrimaryCause. So an estimate of 2.5 Mbps suggests 360p without naming slow
         * network as the cause.
         */
        private String getRecommendations() {
            StringBuilder recs = new StringBuilder();

            Runtime runtime = Runtime.getRuntime();
            long usedMemory = (runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory()) / (1024 * 1024);
            if (usedMemory < 100) {
                recs.append("• Close other apps\n");
                recs.append("• Restart your device\n");
            }

            if (lastBandwidthEstimate > 0 && lastBandwidthEstimate < 3_000_000) {
                recs.append("• Switch to 360p quality\n");
                recs.append("• Move closer to Wi-Fi router\n");
                recs.append("• Try mobile data instead\n");
            }

            recs.append("• Clear app cache\n");
            recs.append("• Check for app updates\n");

            return recs.toString();
        }

        /**
         * Report copied from the diagnostics dialog. It holds the device, heap figures and
         * buffering totals, the bandwidth when above zero, the URL and current format, and every
         * recorded event with its duration in seconds and its reason. Its average line also
         * divides by bufferingCount.
         */
        private void copyBufferingDebugInfo() {
            StringBuilder debug = new StringBuilder();
            debug.append("=== BUFFERING DEBUG REPORT ===\n\n");

            debug.append("DEVICE:\n");
            debug.append("Manufacturer: ").append(Build.MANUFACTURER).append("\n");
            debug.append("Model: ").append(Build.MODEL).append("\n");
            debug.append("Android: ").append(Build.VERSION.RELEASE)
                    .append(" (API ").append(Build.VERSION.SDK_INT).append(")\n");

            Runtime runtime = Runtime.getRuntime();
            debug.append("\nMEMORY:\n");
            debug.append("Max: ").append(runtime.maxMemory() / (1024 * 1024)).append("MB\n");
            // Same heap-room formula as in determineBufferingReason, labelled Free here.
            debug.append("Free: ").append((runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory()) / (1024 * 1024)).append("MB\n");

            debug.append("\nBUFFERING STATS:\n");
            debug.append("Total Events: ").append(bufferingCount).append("\n");
            debug.append("Total Time: ").append(totalBufferingTime / 1000.0).append("s\n");
            debug.append("Average: ").append(totalBufferingTime / bufferingCount).append("ms\n");

            if (lastBandwidthEstimate > 0) {
                debug.append("\nNETWORK:\n");
                debug.append("Bandwidth: ").append(String.format("%.2f Mbps", lastBandwidthEstimate / 1_000_000.0)).append("\n");
            }

            debug.append("\nVIDEO:\n");
            debug.append("URL: ").append(DEFAULT_MEDIA_URI).append("\n");
            debug.append("Format: ").append(getCurrentVideoFormat()).append("\n");

            debug.append("\nEVENTS:\n");
            for (int i = 0; i < bufferingEvents.size(); i++) {
                BufferingEvent event = bufferingEvents.get(i);
                debug.append(String.format("#%d: %.1fs - %s\n", i + 1, event.duration / 1000.0, event.reason));
            }

            debug.append("\n=== END REPORT ===");

            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Buffering Debug Info", debug.toString());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
        }
    }

    private MediaSource buildMediaSource(String source, HashMap<String, String> extraHeaders) {
        if (source == null) {
            Toast.makeText(this, "Input Is Invalid.", Toast.LENGTH_SHORT).show();
            return null;
        }
        currSource = source;

        Uri uri = Uri.parse(source);
        if (uri == null || uri.getLastPathSegment() == null) {
            Toast.makeText(this, "Uri Converter Failed, Input Is Invalid.",
                    Toast.LENGTH_SHORT).show();
            return null;
        }

        DefaultHttpDataSource.Factory sourceFactory =
                new DefaultHttpDataSource.Factory();

        return new HlsMediaSource.Factory(sourceFactory)
                .createMediaSource(MediaItem.fromUri(uri));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses without releasing, so the player keeps its position and buffer.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player and sets it to null, then removes every pending handler callback,
        // which ends the position saver. A saver run already in progress also stops, because it
        // checks player for null.
        if (player != null) {
            player.release();
            player = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        CommonCode.cancelToast();
        super.onDestroy();
    }

    /**
     * Snapshot of one finished buffering spell, taken at STATE_READY. timestamp is the wall-clock
     * start in ms and duration is the spell length in ms. The dialog and the copied report read
     * duration and reason.
     */
    private static class BufferingEvent {
        long timestamp;
        long duration;
        long currentPosition;
        long bufferedPosition;
        int bufferedPercentage;
        long bandwidthEstimate;
        String videoFormat;
        String reason;

        BufferingEvent(long timestamp, long duration, long currentPosition,
                       long bufferedPosition, int bufferedPercentage, long bandwidthEstimate,
                       String videoFormat, String reason) {
            this.timestamp = timestamp;
            this.duration = duration;
            this.currentPosition = currentPosition;
            this.bufferedPosition = bufferedPosition;
            this.bufferedPercentage = bufferedPercentage;
            this.bandwidthEstimate = bandwidthEstimate;
            this.videoFormat = videoFormat;
            this.reason = reason;
        }
    }
}

/*
 * Picks a video id once in onCreate, then waits for the player view's ready callback to load that
 * id from the start. The screen is kept on while this activity's window is shown.
 */
package app.bellezo.livestreaming;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.bellezo.livestreaming.databinding.YoutubevideoActivityBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

/**
 * Plays one YouTube video (free video content, strategy videos). The id comes as the
 * "youtubevideoid" extra or, when the caller passes none, from "youtubevideoid" in "sq_user".
 */
public class YoutubeVideoDemo extends AppCompatActivity {

    YoutubevideoActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = YoutubevideoActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Keeps the display awake while the video plays; the flag belongs to this window and ends
        // with it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        String videoId = getIntent().getStringExtra("youtubevideoid");
        // A blank extra is treated like a missing one; when neither source has a value, the id is
        // an empty string.
        if (videoId == null || videoId.trim().isEmpty()) {
            videoId = getSharedPreferences("sq_user", MODE_PRIVATE).getString("youtubevideoid", "");
        }
        // Trimmed so stray spaces around a stored id never reach the player, and final because the
        // listener below captures it.
        final String id = videoId.trim();

        // The player view follows this activity's lifecycle (pauses and releases with it).
        getLifecycle().addObserver(binding.youTubePlayerView);
        binding.youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // Loads and starts the video at 0 seconds as soon as the player reports ready.
                youTubePlayer.loadVideo(id, 0f);
            }
        });
    }
}

/*
 * Plays a live class's YouTube stream in a lifecycle-aware player view. It also shows the class's
 * doubts page in two web views that share one address: an inline one that loads at once, and one
 * inside a floating container that the raise-hand button toggles. The user's uid and
 * connection_key come from "sq_user". The class id comes from the intent, or from the stored
 * preference when the intent has none. Back hides the floating panel first, and only a later press
 * leaves the screen.
 */
package app.bellezo.livestreaming.player;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.bellezo.livestreaming.databinding.ActivityLiveClassPlayerBinding;
import app.bellezo.livestreaming.utils.ServerUrl;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

/**
 * A class that is live now: the YouTube stream on top and the class's doubts chat below. Extras:
 * videoId (YouTube id), title, subject_name and live_class_id (the class id is also stored as
 * "youtubevideoidlive" in "sq_user"). The raise-hand button shows the chat as a floating panel over
 * the video.
 */
public class LiveClassPlayer extends AppCompatActivity {

    ActivityLiveClassPlayerBinding binding;
    String doubtsUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept on and out of screenshots, as for the other live players.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        binding = ActivityLiveClassPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        String suid = prefs.getString("uid", null);
        String connection_key = prefs.getString("connection_key", null);
        String live_class_id = getIntent().getStringExtra("live_class_id");
        // The intent extra takes priority. FreeLiveClassPlayer's intent carries no live_class_id,
        // so the stored id is used there, and "0" when neither exists.
        if (live_class_id == null) live_class_id = prefs.getString("youtubevideoidlive", "0");
        final String videoId = getIntent().getStringExtra("videoId");
        String title = getIntent().getStringExtra("title");
        String subject = getIntent().getStringExtra("subject_name");
        // Joins title and subject: "Algebra" and "Maths" give "Algebra | Maths". An empty or
        // missing subject leaves just the title, and a missing title leaves "" in front of the
        // separator.
        binding.lecture.setText((title != null ? title : "") + (subject != null && !subject.isEmpty() ? " | " + subject : ""));

        // Registering the view as a lifecycle observer lets the player follow the activity's pause
        // and destroy.
        getLifecycle().addObserver(binding.youTubePlayerView);
        binding.youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // trim strips stray spaces or line breaks from the extra before the id reaches the
                // player; a null id skips loading altogether.
                if (videoId != null) youTubePlayer.loadVideo(videoId.trim(), 0f);
            }
        });

        // Built once and stored in a field, so the click listener below can load the floating copy
        // with the same address later.
        doubtsUrl = ServerUrl.of("https://web.streamhub.example/android/LiveClasses/show_only_doubts/" + connection_key + "/" + suid + "/" + live_class_id);
        setUpWebView(binding.webViewDoubts);
        setUpWebView(binding.webViewDoubtsFloating);
        binding.webViewDoubts.loadUrl(doubtsUrl);

        binding.doubtChatContainer.setVisibility(View.GONE);
        binding.btnRaiseHand.setOnClickListener(v -> {
            // Each tap flips the panel: a visible panel is hidden, and a hidden one is shown.
            if (binding.doubtChatContainer.getVisibility() == View.VISIBLE) {
                binding.doubtChatContainer.setVisibility(View.GONE);
            } else {
                // The floating copy is loaded the first time it is shown.
                if (binding.webViewDoubtsFloating.getUrl() == null) binding.webViewDoubtsFloating.loadUrl(doubtsUrl);
                binding.doubtChatContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Both web views get identical settings. A plain WebViewClient keeps link navigation inside
     * the view instead of handing it to a browser.
     */
    private void setUpWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void onBackPressed() {
        // Back closes the floating chat first, so a second press is needed to leave the player.
        if (binding.doubtChatContainer.getVisibility() == View.VISIBLE) {
            binding.doubtChatContainer.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}

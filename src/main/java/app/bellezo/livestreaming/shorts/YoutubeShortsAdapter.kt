/*
 * Builds each page in code: a full-size black FrameLayout that holds one YouTubePlayerView,
 * initialized by hand when the holder is created. Two events race for each holder: the player
 * becoming ready and the holder being bound. Whichever comes second cues the page's video and
 * calls report, so the listener hears about each holder's player exactly once, in either order.
 * Video ids come from each model's youtubeLink through a regex, and a link with no matching id
 * leaves the page uncued.
 */
package app.bellezo.livestreaming.shorts

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.bellezo.livestreaming.model.LiveClassFreeModel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import java.util.regex.Pattern

/**
 * One full-screen YouTube player per short. Each page's player is reported once, through
 * OnVideoPreparedListener, when it is ready; the activity then loads and plays the video of the
 * selected page. Until then a ready player only cues its video, so the page shows the still.
 *
 * A recycled page keeps its player and its YouTubePlayerItem: binding it to another position
 * updates that item's position instead of reporting a second item.
 */
class YoutubeShortsAdapter(
    private val context: Context,
    private val videos: ArrayList<LiveClassFreeModel>,
    private val videoPreparedListener: OnVideoPreparedListener
) : RecyclerView.Adapter<YoutubeShortsAdapter.VideoViewHolder>() {

    private val TAG = "YoutubeShortsAdapter"

    interface OnVideoPreparedListener {
        fun onVideoPrepared(youTubePlayerItem: YouTubePlayerItem)
    }

    inner class VideoViewHolder(
        root: FrameLayout,
        val youTubePlayerView: YouTubePlayerView
    ) : RecyclerView.ViewHolder(root) {
        /**
         * Set once, in onReady. While it is null, binds only record their position.
         */
        var youTubePlayer: YouTubePlayer? = null
        var item: YouTubePlayerItem? = null
        /**
         * Stays NO_POSITION until the first bind; onReady uses it to tell whether there is a video
         * to cue yet.
         */
        var boundPosition: Int = RecyclerView.NO_POSITION

        init {
            // initialize may be called by hand only once automatic initialization is off;
            // otherwise the view sets itself up when it is attached.
            youTubePlayerView.enableAutomaticInitialization = false
            youTubePlayerView.initialize(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    this@VideoViewHolder.youTubePlayer = youTubePlayer
                    Log.d(TAG, "onReady: player ready for position $boundPosition")
                    // If the holder was bound before its player became ready, the cue skipped
                    // during that bind happens here.
                    if (boundPosition != RecyclerView.NO_POSITION) {
                        cue(youTubePlayer, boundPosition)
                        report()
                    }
                }
            })
        }

        /**
         * Reports this page's player once; later binds only move the reported item.
         */
        fun report() {
            val player = youTubePlayer ?: return
            val existing = item
            if (existing == null) {
                val newItem = YouTubePlayerItem(boundPosition, youTubePlayerView, player)
                item = newItem
                videoPreparedListener.onVideoPrepared(newItem)
            } else {
                // Rebinding to position 5 makes the same item report 5. isPlaying resets because
                // the new video has only been cued.
                existing.position = boundPosition
                existing.isPlaying = false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        // ViewPager2 pages must fill the pager.
        val root = FrameLayout(parent.context)
        root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Black shows behind the player until the cued still appears.
        root.setBackgroundColor(Color.BLACK)
        val playerView = YouTubePlayerView(parent.context)
        root.addView(
            playerView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
        return VideoViewHolder(root, playerView)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        // Recorded before the player check, so a player that becomes ready later cues this
        // position.
        holder.boundPosition = position
        Log.d(TAG, "onBindViewHolder: position $position, ${videos[position].title}")
        val player = holder.youTubePlayer
        if (player != null) {
            cue(player, position)
            holder.report()
        }
    }

    override fun getItemCount(): Int = videos.size

    private fun cue(player: YouTubePlayer, position: Int) {
        // getOrNull returns null for an index past the end, so a stale position cues nothing
        // instead of throwing.
        val videoId = extractVideoId(videos.getOrNull(position)?.youtubeLink)
        if (videoId != null) {
            // cueVideo shows the still at 0 seconds without starting playback.
            player.cueVideo(videoId, 0f)
        } else {
            Log.w(TAG, "No video id in the link at position $position")
        }
    }

    /**
     * The 11-character id of a watch, youtu.be, shorts or embed link, or null.
     */
    private fun extractVideoId(url: String?): String? {
        if (url == null) return null
        val matcher = Pattern.compile(
            "(?:youtube\\.com/(?:watch\\?(?:.*&)?v=|shorts/|embed/)|youtu\\.be/)([A-Za-z0-9_-]{11})",
            Pattern.CASE_INSENSITIVE
        ).matcher(url)
        // find searches anywhere in the string, so a scheme, www or m. prefix needs no part of the
        // pattern. Only the first id found is returned.
        return if (matcher.find()) matcher.group(1) else null
    }
}

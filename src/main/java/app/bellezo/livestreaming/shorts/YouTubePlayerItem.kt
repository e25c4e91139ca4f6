package app.bellezo.livestreaming.shorts

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * Pairs a page's YouTube player and its view with the pager position it plays, so the activity can
 * find the player for a page. The player is null until the view reports it ready; isPlaying
 * records whether the activity last started or paused it.
 */
class YouTubePlayerItem(
    var position: Int,
    var youTubePlayerView: YouTubePlayerView?,
    var youTubePlayer: YouTubePlayer?,
    var isPlaying: Boolean = false
)

/*
 * Pairs a player with the pager position of the video it plays.
 */
package app.bellezo.livestreaming.shorts

import com.google.android.exoplayer2.ExoPlayer

class ExoPlayerItem ( var exoPlayer: ExoPlayer,
  var position:Int
)

/*
 * Shows a vertical pager of YouTube videos whose links come from a backend request made with the
 * stored user id and key, and plays only the page in view. onCreate reads the credentials and
 * starts the request. On success, setupAdapter binds YoutubeShortsAdapter to the ViewPager2; the
 * adapter's prepare callback appends each ready player to youTubePlayerItems. Page selection and
 * scroll-idle events call handleVideoPlayback, which extracts the video ID, pauses the item at
 * currentPlayingPosition and loads the ID into the newest item for the new page, retrying on
 * delayed posts while no item exists. Lifecycle callbacks pause, resume and finally release those
 * players through the shared list.
 */
package app.bellezo.livestreaming.shorts

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.bellezo.livestreaming.api.ApiUtils
import app.bellezo.livestreaming.databinding.ActivityShortsBinding
import app.bellezo.livestreaming.model.LiveClassFreeModel
import app.bellezo.livestreaming.utils.CommonCode
import java.util.regex.Pattern
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Owns every prepared player item for its lifetime; pages are matched to players only through the
 * integer position stored on each item.
 */
class YoutubeShortsActivity : AppCompatActivity() {
    private val TAG = "YoutubeShortsActivity"
    private lateinit var binding: ActivityShortsBinding
    private lateinit var adapter: YoutubeShortsAdapter
    /**
     * Replaced wholesale when the response arrives; the adapter receives the list that is current
     * when setupAdapter runs.
     */
    private lateinit var videos: ArrayList<LiveClassFreeModel>
    /**
     * Both credentials may stay null when the preference keys are absent, and are then passed to
     * the API call unchanged.
     */
    private var suid: String? = null
    private var connection_key: String? = null
    /**
     * Append-only until onDestroy, so one position can appear several times; every lookup uses
     * findLast to take the most recently prepared entry.
     */
    private val youTubePlayerItems = ArrayList<YouTubePlayerItem>()
    /**
     * -1 means nothing has been played yet; this sentinel both enables the first-page auto-play
     * path and makes pausePreviousVideo return early.
     */
    private var currentPlayingPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.d(TAG, "═══════════════════════════════════════")
        Log.d(TAG, "onCreate: Activity started")
        Log.d(TAG, "═══════════════════════════════════════")

        binding = ActivityShortsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Retrieve user credentials
        val userData = getSharedPreferences("sq_user", MODE_PRIVATE)
        suid = userData.getString("uid", null)
        connection_key = userData.getString("connection_key", null)

        Log.d(TAG, "onCreate: User ID = $suid")
        Log.d(TAG, "onCreate: Connection Key present = ${connection_key != null}")

        // Gives videos a value before the request runs; if the request fails, setupAdapter is
        // never called and the pager keeps no adapter.
        videos = ArrayList()
        getShortVideos()
    }

    private fun getShortVideos() {
        Log.d(TAG, "───────────────────────────────────────")
        Log.d(TAG, "getShortVideos: Fetching videos from API")
        Log.d(TAG, "───────────────────────────────────────")

        val mAPIService = ApiUtils.getAPIService()
        // The call is enqueued asynchronously, so onCreate returns before any videos exist;
        // Retrofit on Android delivers these callbacks on the main thread, which the UI work below
        // relies on.
        val call = mAPIService.get_short_youtube_links_details_data(connection_key, suid)

        call.enqueue(object : Callback<ArrayList<LiveClassFreeModel>> {
            override fun onResponse(
                call: Call<ArrayList<LiveClassFreeModel>?>,
                response: Response<ArrayList<LiveClassFreeModel>>
            ) {
                Log.d(TAG, "onResponse: Response Code = ${response.code()}")
                Log.d(TAG, "onResponse: Is Successful = ${response.isSuccessful}")

                if (response.isSuccessful) {
                    // A successful response with a null body becomes an empty list, so the adapter
                    // is still attached but with zero pages.
                    videos = response.body() ?: ArrayList()
                    Log.d(TAG, "onResponse: Videos received = ${videos.size}")

                    // Debug: Print all video URLs
                    videos.forEachIndexed { index, video ->
                        Log.d(TAG, "  Video[$index]: ${video.youtubeLink}")
                    }

                    setupAdapter()
                } else {
                    // errorBody().string() consumes the body stream, so it is read once into a
                    // local before logging.
                    val errorBody = response.errorBody()?.string()
                    Log.e(TAG, "onResponse: API Error")
                    Log.e(TAG, "  Error Code: ${response.code()}")
                    Log.e(TAG, "  Error Body: $errorBody")
                    Toast.makeText(this@YoutubeShortsActivity,
                        "Failed to load videos", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ArrayList<LiveClassFreeModel>?>, t: Throwable) {
                Log.e(TAG, "onFailure: API call failed")
                Log.e(TAG, "  Error Message: ${t.message}")
                Log.e(TAG, "  Stack Trace:", t)
                Toast.makeText(this@YoutubeShortsActivity,
                    "Network error: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun setupAdapter() {
        Log.d(TAG, "───────────────────────────────────────")
        Log.d(TAG, "setupAdapter: Initializing adapter with ${videos.size} videos")
        Log.d(TAG, "───────────────────────────────────────")

        // The listener is the only path into youTubePlayerItems; without it, playback calls find
        // no item and fall into the retry chain.
        adapter = YoutubeShortsAdapter(
            this,
            videos,
            object : YoutubeShortsAdapter.OnVideoPreparedListener {
                override fun onVideoPrepared(youTubePlayerItem: YouTubePlayerItem) {
                    Log.d(TAG, "onVideoPrepared: Video prepared at position ${youTubePlayerItem.position}")
                    Log.d(TAG, "  View exists: ${youTubePlayerItem.youTubePlayerView != null}")
                    Log.d(TAG, "  Player exists: ${youTubePlayerItem.youTubePlayer != null}")

                    // No de-duplication: if the adapter prepares the same page again, a second
                    // entry with that position is added and becomes the one findLast returns.
                    youTubePlayerItems.add(youTubePlayerItem)
                    Log.d(TAG, "  Total prepared items: ${youTubePlayerItems.size}")

                    // Start playing first video when it's prepared
                    if (youTubePlayerItem.position == 0 && currentPlayingPosition == -1) {
                        Log.d(TAG, "  First video prepared, auto-playing...")
                        binding.videoViewPager.post {
                            handleVideoPlayback(0)
                        }
                    }
                }
            }
        )

        binding.videoViewPager.adapter = adapter
        // Keeps two pages on each side attached, so neighbouring players are usually already
        // prepared when the user swipes to them.
        binding.videoViewPager.offscreenPageLimit = 2

        Log.d(TAG, "setupAdapter: Adapter set to ViewPager")
        Log.d(TAG, "setupAdapter: Offscreen page limit set to 2 (preloads 2 videos ahead and behind)")

        binding.videoViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // Detects when scrolling stops
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

                val stateString = when(state) {
                    ViewPager2.SCROLL_STATE_IDLE -> "IDLE"
                    ViewPager2.SCROLL_STATE_DRAGGING -> "DRAGGING"
                    ViewPager2.SCROLL_STATE_SETTLING -> "SETTLING"
                    else -> "UNKNOWN"
                }

                Log.v(TAG, "onPageScrollStateChanged: State = $stateString")

                // When scroll completely stops (IDLE state)
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    val currentPosition = binding.videoViewPager.currentItem

                    // Skip if the item at this position is playing or already has a player
                    val isAlreadyHandled = youTubePlayerItems
                        .findLast { it.position == currentPosition }
                        ?.let { it.isPlaying || it.youTubePlayer != null } == true

                    if (!isAlreadyHandled) {
                        Log.d(TAG, "Scroll settled on position $currentPosition - ensuring video loads")
                        binding.videoViewPager.postDelayed({
                            // The page is checked again after the 200 ms delay; for example,
                            // settling on page 3 and swiping to page 4 within that time drops the
                            // call for page 3.
                            if (binding.videoViewPager.currentItem == currentPosition) {
                                handleVideoPlayback(currentPosition)
                            }
                        }, 200) // Small delay to ensure player is ready
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                Log.d(TAG, "═══════════════════════════════════════")
                Log.d(TAG, "onPageSelected: Position = $position")
                Log.d(TAG, "  Previous playing position = $currentPlayingPosition")
                Log.d(TAG, "═══════════════════════════════════════")

                // At first attach, page 0 is selected while nothing has played; playback is left
                // to onVideoPrepared. Returning to page 0 later plays it here, because
                // currentPlayingPosition is no longer -1.
                if (position == 0 && currentPlayingPosition == -1) {
                    // Player will auto-play when it's prepared in onVideoPrepared callback
                    Log.d(TAG, "  Initial load - waiting for player to be ready")
                    return
                }

                // Handle video playback immediately when page is selected
                handleVideoPlayback(position)
            }
        })

        Log.d(TAG, "setupAdapter: Page change callback registered")
    }

    private fun handleVideoPlayback(position: Int) {
        Log.d(TAG, "handleVideoPlayback: Starting for position $position")

        // Get video URL at position
        val videoUrl = videos.getOrNull(position)?.youtubeLink

        Log.d(TAG, "  Video URL: $videoUrl")

        if (videoUrl == null) {
            Log.e(TAG, "  ERROR: No video URL found at position $position")
            Toast.makeText(this, "Video not available", Toast.LENGTH_SHORT).show()
            return
        }

        // Extract video ID
        val videoId = extractYouTubeVideoId(videoUrl)

        Log.d(TAG, "  Extracted Video ID: $videoId")

        // extractYouTubeVideoId returns null when no pattern matches, so this guard catches
        // unrecognised link formats.
        if (videoId.isNullOrEmpty()) {
            Log.e(TAG, "  ERROR: Failed to extract video ID from URL")
            Log.e(TAG, "    URL was: $videoUrl")
            Toast.makeText(this, "Invalid video URL format", Toast.LENGTH_SHORT).show()
            return
        }

        // The order below matters: pausePreviousVideo reads currentPlayingPosition, so it must run
        // before the field is overwritten. The field is updated even when playVideoAtPosition only
        // schedules a retry.
        Log.d(TAG, "  ✓ Video ID validated: $videoId (length: ${videoId.length})")

        // Pause previous video
        pausePreviousVideo()

        // Play new video
        playVideoAtPosition(position, videoId)

        // Update current position
        currentPlayingPosition = position
        Log.d(TAG, "handleVideoPlayback: Complete. Current position = $currentPlayingPosition")
    }

    /**
     * Reselecting the page already playing pauses it here, then loadVideo reloads the same ID from
     * 0 seconds.
     */
    private fun pausePreviousVideo() {
        if (currentPlayingPosition == -1) {
            Log.d(TAG, "pausePreviousVideo: No previous video to pause")
            return
        }

        Log.d(TAG, "pausePreviousVideo: Pausing position $currentPlayingPosition")

        // Items are appended on every prepare and never replaced, so several entries may share a
        // position. findLast returns the latest registered one, the one playVideoAtPosition loads.
        val previousItem = youTubePlayerItems.findLast { it.position == currentPlayingPosition }

        if (previousItem == null) {
            Log.w(TAG, "  WARNING: Previous item not found in list")
            return
        }

        // isPlaying is cleared only after pause() returns; if pause throws, the flag stays true
        // and only the error is logged.
        previousItem.youTubePlayer?.let { player ->
            try {
                player.pause()
                previousItem.isPlaying = false
                Log.d(TAG, "  ✓ Successfully paused player at position $currentPlayingPosition")
            } catch (e: Exception) {
                Log.e(TAG, "  ✗ Error pausing player: ${e.message}", e)
            }
        } ?: run {
            // Player not initialized, just update state
            previousItem.isPlaying = false
        }
    }

    /**
     * Loads at once when an item for the page exists; otherwise it schedules up to three delayed
     * lookups, which stop as soon as the pager shows another page.
     */
    private fun playVideoAtPosition(position: Int, videoId: String) {
        Log.d(TAG, "playVideoAtPosition: Position = $position, VideoID = $videoId")

        val newItem = youTubePlayerItems.findLast { it.position == position }

        // No item exists yet when the page was selected before the adapter had prepared its
        // player, for example after a fast swipe past the offscreen range.
        if (newItem == null) {
            Log.w(TAG, "  Player not ready for position $position yet")
            Log.d(TAG, "  Total items in list: ${youTubePlayerItems.size}")
            Log.d(TAG, "  Available positions: ${youTubePlayerItems.map { it.position }}")
            Log.d(TAG, "  Waiting for player initialization...")

            // Retry after 500ms, then 1000ms more, then 1500ms more
            binding.videoViewPager.postDelayed({
                // Retries run at 500 ms, then 1500 ms, then 3000 ms after the first attempt. Each
                // step stops if the pager has moved to another page.
                if (binding.videoViewPager.currentItem != position) {
                    Log.d(TAG, "  User scrolled away, canceling retry for position $position")
                    return@postDelayed
                }

                // The retry uses the videoId captured at the first attempt, not a new lookup in
                // videos, and takes whichever item has been registered for this position since
                // then.
                val retryItem = youTubePlayerItems.findLast { it.position == position }

                if (retryItem != null) {
                    Log.d(TAG, "  ✓ Player ready after 500ms, loading video")
                    loadVideo(retryItem, videoId)
                } else {
                    // Check if user has scrolled away
                    if (binding.videoViewPager.currentItem != position) {
                        Log.d(TAG, "  User scrolled away, canceling retry for position $position")
                        return@postDelayed
                    }

                    Log.w(TAG, "  Player not ready yet, waiting longer...")
                    binding.videoViewPager.postDelayed({
                        if (binding.videoViewPager.currentItem != position) {
                            Log.d(TAG, "  User scrolled away, canceling retry for position $position")
                            return@postDelayed
                        }

                        val secondRetryItem = youTubePlayerItems.findLast { it.position == position }
                        if (secondRetryItem != null) {
                            Log.d(TAG, "  ✓ Player ready after 1.5s total")
                            loadVideo(secondRetryItem, videoId)
                        } else {
                            // Final attempt - maybe player will be ready soon
                            Log.w(TAG, "  Still not ready, final attempt...")
                            binding.videoViewPager.postDelayed({
                                if (binding.videoViewPager.currentItem != position) {
                                    Log.d(TAG, "  User scrolled away, skipping position $position")
                                    return@postDelayed
                                }

                                val finalRetryItem = youTubePlayerItems.findLast { it.position == position }
                                if (finalRetryItem != null) {
                                    Log.d(TAG, "  ✓ Player ready after 3s total")
                                    loadVideo(finalRetryItem, videoId)
                                } else {
                                    Log.e(TAG, "  ✗ Player failed to initialize at position $position after 3 attempts")
                                    Log.e(TAG, "  This might indicate:")
                                    Log.e(TAG, "    - Network issue")
                                    Log.e(TAG, "    - Fast scrolling - player not created yet")
                                    Log.e(TAG, "    - YouTube API initialization delay")

                                    // Only show toast if still on this page
                                    if (binding.videoViewPager.currentItem == position) {
                                        Toast.makeText(this,
                                            "Loading video...",
                                            Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }, 1500)
                        }
                    }, 1000)
                }
            }, 500)
            // Returning here keeps the direct loadVideo call below from running with a null item.
            return
        }

        loadVideo(newItem, videoId)
    }

    /**
     * Does nothing but log when the item's player is still null; no retry is scheduled from here,
     * so the page stays silent until another selection or scroll-idle event.
     */
    private fun loadVideo(item: YouTubePlayerItem, videoId: String) {
        item.youTubePlayer?.let { player ->
            try {
                // Load and auto-play video
                player.loadVideo(videoId, 0f)
                // isPlaying is set only after loadVideo returns without throwing; playback starts
                // at 0 seconds.
                item.isPlaying = true
                Log.d(TAG, "  ✓ Video loaded: $videoId")
            } catch (e: Exception) {
                Log.e(TAG, "  ✗ Error loading video: ${e.message}", e)
            }
        } ?: run {
            Log.w(TAG, "  WARNING: Player not initialized yet")
        }
    }

    /**
     * Uses the pager's current page rather than currentPlayingPosition; the two match once
     * playback has settled on a page.
     */
    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause: Activity pausing")

        val position = binding.videoViewPager.currentItem
        val item = youTubePlayerItems.findLast { it.position == position }

        item?.youTubePlayer?.let { player ->
            try {
                player.pause()
                item.isPlaying = false
                Log.d(TAG, "  ✓ Player paused")
            } catch (e: Exception) {
                Log.e(TAG, "  ✗ Error pausing: ${e.message}", e)
            }
        }
    }

    /**
     * On the first resume, right after onCreate, the list is empty, so nothing is played; the
     * first video starts through onVideoPrepared instead.
     */
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: Activity resuming")

        val position = binding.videoViewPager.currentItem
        val item = youTubePlayerItems.findLast { it.position == position }

        item?.youTubePlayer?.let { player ->
            try {
                // play() is sent to the newest item for the visible page, whether or not a video
                // was loaded into it.
                player.play()
                item.isPlaying = true
                Log.d(TAG, "  ✓ Player resumed")
            } catch (e: Exception) {
                Log.e(TAG, "  ✗ Error resuming: ${e.message}", e)
            }
        }
    }

    /**
     * Every stored view is released, including duplicate entries for one position; each release is
     * wrapped on its own so one failure does not skip the rest.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy: Cleaning up ${youTubePlayerItems.size} players")

        // Cancel any pending toasts
        CommonCode.cancelToast()

        // Release all players
        youTubePlayerItems.forEach { item ->
            try {
                item.youTubePlayerView?.release()
            } catch (e: Exception) {
                Log.e(TAG, "Error releasing player: ${e.message}", e)
            }
        }
        // Cleared after the releases so no later callback finds a released player through the
        // list.
        youTubePlayerItems.clear()
    }

    /**
     * Extract YouTube video ID from various URL formats
     * Supports:
     * - https://www.youtube.com/watch?v=VIDEO_ID
     * - https://m.youtube.com/watch?v=VIDEO_ID
     * - https://youtu.be/VIDEO_ID
     * - https://youtube.com/shorts/VIDEO_ID
     * - https://www.youtube.com/embed/VIDEO_ID
     */
    private fun extractYouTubeVideoId(url: String): String? {
        // Pattern 1: Standard youtube.com URLs
        val pattern1 = Pattern.compile(
            "(?:youtube\\.com/watch\\?v=|youtu\\.be/)([A-Za-z0-9_-]{11})",
            Pattern.CASE_INSENSITIVE
        )

        // Pattern 2: Embed URLs
        val pattern2 = Pattern.compile(
            "youtube\\.com/embed/([A-Za-z0-9_-]{11})",
            Pattern.CASE_INSENSITIVE
        )

        // Pattern 3: Shorts URLs
        val pattern3 = Pattern.compile(
            "youtube\\.com/shorts/([A-Za-z0-9_-]{11})",
            Pattern.CASE_INSENSITIVE
        )

        // Pattern 4: Mobile URLs
        val pattern4 = Pattern.compile(
            "m\\.youtube\\.com/watch\\?v=([A-Za-z0-9_-]{11})",
            Pattern.CASE_INSENSITIVE
        )

        // Pattern 5: Short youtu.be URLs
        val pattern5 = Pattern.compile(
            "youtu\\.be/([A-Za-z0-9_-]{11})",
            Pattern.CASE_INSENSITIVE
        )

        val patterns = listOf(pattern1, pattern2, pattern3, pattern4, pattern5)

        for (pattern in patterns) {
            try {
                val matcher = pattern.matcher(url)
                // find() searches anywhere in the URL, so a scheme, subdomain or trailing query
                // string does not prevent a match.
                if (matcher.find()) {
                    val videoId = matcher.group(1)
                    // The capture group is exactly 11 characters whenever it matches, so this
                    // check only guards against a null group.
                    if (videoId != null && videoId.length == 11) {
                        return videoId
                    }
                }
            } catch (e: Exception) {
                // Any exception from matching is logged and the next pattern is tried instead of
                // failing the whole lookup.
                Log.e(TAG, "Pattern error: ${e.message}")
            }
        }

        // Reached only when no pattern finds an ID; handleVideoPlayback then shows the
        // invalid-format toast.
        return null
    }
}

/*
 * Shows a pager of short videos fetched from the API and makes sure that only the player for the
 * visible page is playing. The uid and connection key come from the "sq_user" shared preferences
 * and are sent with the request. On a successful response a VideoAdapter is bound to the pager,
 * and each player that the adapter reports as prepared is added to exoPlayerItems. Page changes,
 * onPause and onResume find players in that list by matching their position to the pager position,
 * and onDestroy releases every player in it. Separately, a YouTube extraction runs in onCreate and
 * stores one stream URL in downloadUrl.
 */
package app.bellezo.livestreaming.shorts

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.bellezo.livestreaming.api.ApiUtils
import app.bellezo.livestreaming.databinding.ActivityMainBinding
import app.bellezo.livestreaming.model.LiveClassFreeModel
import app.bellezo.livestreaming.utils.extrator.VideoMeta
import app.bellezo.livestreaming.utils.extrator.YouTubeExtractor
import app.bellezo.livestreaming.utils.extrator.YtFile
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivity : AppCompatActivity() {
    lateinit var videos: ArrayList<LiveClassFreeModel>
    /**
     * Players are appended in the order the adapter reports them, not in page order, and entries
     * are never removed. Every lookup scans the whole list and uses the first entry whose position
     * matches.
     */
    val exoPlayerItems: ArrayList<ExoPlayerItem> = ArrayList<ExoPlayerItem>()
    private lateinit var adapter: VideoAdapter
    private lateinit var binding: ActivityMainBinding
    /**
     * This and connection_key are null when the preference is absent, and they are passed to the
     * API call unchanged.
     */
    var suid: String? = null
    var connection_key: String? = null
    /**
     * Set from the extractor callback, so it stays null until extraction finishes, or if no entry
     * exists for the chosen itag.
     */
    var downloadUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding  = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The preferences are read before getShortVideos runs because the request uses suid and
        // connection_key.
        var sharedPreferences =getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        suid = sharedPreferences.getString("uid",null)
        connection_key = sharedPreferences.getString("connection_key",null)
        var mYoutubeLink ="https://www.youtube.com/watch?v=M-uOYU6HfAA"
        Log.e("MainActivity ","mYoutubeLink $mYoutubeLink")
        var ytEx: YouTubeExtractor = object : YouTubeExtractor(this@MainActivity) {
            override fun onExtractionComplete(ytFiles: SparseArray<YtFile>?,
                                              vMeta: VideoMeta?) {
                if (ytFiles != null) {
                    var itag:Int = 22
                    // SparseArray lookup by key: if ytFiles has no entry for this itag, the result
                    // is null and downloadUrl becomes null.
                    downloadUrl = ytFiles[itag]?.url
                    Log.d("MainActivity -","downloadUrl[0]: $downloadUrl")

                }
            }
        }
        ytEx.extract(mYoutubeLink)

        // Gives the lateinit property a value before the asynchronous response replaces it.
        videos = ArrayList()
        getShortVideos()
    }

    private fun getShortVideos() {
        val videoCallList = ApiUtils.getAPIService().get_short_youtube_links_details_data(connection_key,suid)
        videoCallList!!.enqueue(object : Callback<ArrayList<LiveClassFreeModel>?> {
            override fun onResponse(call: Call<ArrayList<LiveClassFreeModel>?>, response: Response<ArrayList<LiveClassFreeModel>?>) {
                Log.e("MainActivity ","response $response")
                // A non-successful response does nothing: no adapter is set and no toast is shown,
                // because only onFailure reports errors. The !! throws if a successful response
                // has no body.
                if (response.isSuccessful)  {
                    videos = response.body()!!

                    adapter = VideoAdapter(
                        applicationContext,
                        videos,
                        object : VideoAdapter.OnVideoPreparedListener {
                            override fun onVideoPrepared(exoPlayerItem: ExoPlayerItem) {
                                exoPlayerItems.add(exoPlayerItem)
                            }
                        }
                    )
                    binding.videoViewPager!!.adapter = adapter

                    // The callback is registered only after the adapter exists.
                    binding.videoViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            // The first loop pauses the first player found playing, and the second
                            // loop starts the player registered for the new page. For example, on
                            // a swipe from page 0 to page 1 the player at position 0 is paused and
                            // the player at position 1 is started. If page 1 has not reported a
                            // prepared player yet, nothing plays.
                            var index: Int = -1
                            for (i in 0 until  exoPlayerItems.size) {
                                if (exoPlayerItems[i].exoPlayer!!.isPlaying == true) {
                                    index = i
                                    break
                                }
                            }
                            if (index != -1) {
                                exoPlayerItems[index].exoPlayer!!.pause()
                                exoPlayerItems[index].exoPlayer!!.playWhenReady = false
                            }

                            index = -1
                            for (i in 0 until exoPlayerItems.size) {
                                if (exoPlayerItems[i].position == position) {
                                    index = i
                                    break
                                }
                            }
                            if (index != -1) {
                                exoPlayerItems[index].exoPlayer!!.playWhenReady = true
                                exoPlayerItems[index].exoPlayer!!.play()
                            }
                        }
                    })
                }
            }

            // Called for network or response-conversion errors, not for HTTP error codes.
            override fun onFailure(call: Call<ArrayList<LiveClassFreeModel>?>, t: Throwable) {
                Toast.makeText(this@MainActivity, "Fail to get the data..", Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Pause the video when the activity is not visible
        var index: Int = -1
        // If no prepared player matches the current page, nothing is paused.
        for (i in exoPlayerItems.indices) {
            if (exoPlayerItems[i].position == binding.videoViewPager.currentItem) {
                index = i
                break
            }
        }
        if (index != -1) {
            exoPlayerItems[index].exoPlayer!!.pause()
            exoPlayerItems[index].exoPlayer!!.playWhenReady = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Resume the video when the activity becomes visible again
        var index: Int = -1
        // This uses the same lookup as onPause, so the player that resumes is the one for the page
        // shown now.
        for (i in exoPlayerItems.indices) {
            if (exoPlayerItems[i].position == binding.videoViewPager.currentItem) {
                index = i
                break
            }
        }
        if (index != -1) {
            exoPlayerItems[index].exoPlayer!!.playWhenReady = true
            exoPlayerItems[index].exoPlayer!!.play()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Players remain in the list afterwards; each is stopped, cleared and released.
        if (exoPlayerItems.isNotEmpty()) {
            for (exoPlayerItem in exoPlayerItems) {
                exoPlayerItem.exoPlayer!!.stop()
                exoPlayerItem.exoPlayer!!.clearMediaItems()
                exoPlayerItem.exoPlayer!!.release()
            }
        }
    }
}

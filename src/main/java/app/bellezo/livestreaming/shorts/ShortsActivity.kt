/*
 * Fetches short-video records from the API, using the user id and connection key saved in the
 * sq_user preferences, and shows them in a ViewPager2 through ShortsAdapter. The adapter reports
 * each player it prepares through a callback. The activity keeps those players in exoPlayerItems
 * with their page positions. Page changes, pause and resume all look players up in that list by
 * position, so switching pages pauses the playing video and starts the one on the new page. Every
 * player is released when the activity is destroyed.
 */
package app.bellezo.livestreaming.shorts

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.bellezo.livestreaming.api.APIService
import app.bellezo.livestreaming.api.ApiUtils
import app.bellezo.livestreaming.databinding.ActivityShortsBinding
import app.bellezo.livestreaming.model.LiveClassFreeModel
import app.bellezo.livestreaming.utils.CommonCode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShortsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityShortsBinding

    var suid: String? = null
    var connection_key: String? = null

    var downloadUrl: String? = null

    private lateinit var adapter: ShortsAdapter

    /**
     * Only the adapter callback adds to this list. A page whose player has not been reported yet
     * has no entry, so lookups below get -1 and do nothing.
     */
    val exoPlayerItems = ArrayList<ExoPlayerItem>()

    lateinit var videos: ArrayList<LiveClassFreeModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShortsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val sqUser: SharedPreferences =
            getSharedPreferences("sq_user", Context.MODE_PRIVATE)
        // Either value is null if it was never stored, and both are passed to the API call as they
        // are.
        suid = sqUser.getString("uid", null)
        connection_key = sqUser.getString("connection_key", null)

        val BASE_URL = "https://www.youtube.com"
        val mYoutubeLink = "$BASE_URL/watch?v=M-uOYU6HfAA"
        Log.e("MainActivity ", "mYoutubeLink $mYoutubeLink")

        // Starts empty so the property is set before the asynchronous response replaces it.
        videos = ArrayList()
        getShortVideos()
    }

    private fun getShortVideos() {
        val mInternalAPIService: APIService = ApiUtils.getAPIService()
        val call: Call<ArrayList<LiveClassFreeModel>> =
            mInternalAPIService.get_short_youtube_links_details_data(connection_key, suid)

        // Enqueue Callback will be call when get response...
        call.enqueue(object : Callback<ArrayList<LiveClassFreeModel>> {

            override fun onResponse(
                call: Call<ArrayList<LiveClassFreeModel>>, response: Response<ArrayList<LiveClassFreeModel>>
            ) {
                Log.e("MainActivity ", "response $response")
                // If the response is not successful, no adapter is set and no message is shown.
                if (response.isSuccessful) {
                    videos = response.body()!!  // get all api response in video
                    // The adapter gets the application context and the same list object that is
                    // stored in videos.
                    adapter = ShortsAdapter(applicationContext,
                        videos,
                        object : ShortsAdapter.OnVideoPreparedListener {
                            override fun onVideoPrepared(exoPlayerItem: ExoPlayerItem) {
                                // add each prepared video player
                                exoPlayerItems.add(exoPlayerItem)
                            }
                        })
                    binding.videoViewPager.adapter = adapter
                    // The callback is registered only after the adapter exists, so page events
                    // refer to loaded videos.
                    binding.videoViewPager.registerOnPageChangeCallback(object :
                        ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            // First pause the first player found playing, usually the one on the
                            // page just left.
                            val index = exoPlayerItems.indexOfFirst { it.exoPlayer.isPlaying }
                            if (index != -1) {
                                exoPlayerItems[index].exoPlayer.pause()
                                exoPlayerItems[index].exoPlayer.playWhenReady = false
                            }
                            // Then start the player whose stored position matches the new page.
                            // For example, swiping from page 0 to page 1 pauses the player for
                            // item 0 and plays the one for item 1, if it has been reported.
                            val indexToPlay = exoPlayerItems.indexOfFirst { it.position == position }
                            if (indexToPlay != -1) {
                                exoPlayerItems[indexToPlay].exoPlayer.playWhenReady = true
                                exoPlayerItems[indexToPlay].exoPlayer.play()
                            }
                        }
                    })
                }
            }

            override fun onFailure(call: Call<ArrayList<LiveClassFreeModel>>, t: Throwable) {
                Toast.makeText(this@ShortsActivity, "Fail to get the data..", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Pauses the player whose position matches the pager's currentItem.
     */
    override fun onPause() {
        super.onPause()
        val index =
            exoPlayerItems.indexOfFirst { it.position == binding.videoViewPager.currentItem }
        if (index != -1) {
            exoPlayerItems[index].exoPlayer.pause()
            exoPlayerItems[index].exoPlayer.playWhenReady = false
        }
    }

    /**
     * Resumes that same page's player. If no player matches, nothing happens.
     */
    override fun onResume() {
        super.onResume()
        val index =
            exoPlayerItems.indexOfFirst { it.position == binding.videoViewPager.currentItem }
        if (index != -1) {
            exoPlayerItems[index].exoPlayer.playWhenReady = true
            exoPlayerItems[index].exoPlayer.play()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops every player, drops its media items and releases it.
        if (exoPlayerItems.isNotEmpty()) {
            for (item in exoPlayerItems) {
                item.exoPlayer.stop()
                item.exoPlayer.clearMediaItems()
                item.exoPlayer.release()
            }
        }
        CommonCode.cancelToast()
    }
}

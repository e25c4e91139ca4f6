/*
 * Takes a list of video URLs from an intent and downloads each one, in list order, into the
 * app-wide SimpleCache. onHandleIntent sets up an HTTP source wrapped by a cache data source, then
 * passes the list to preCacheVideo. That method takes the first URL, launches a coroutine on the
 * IO dispatcher to cache it, and calls itself from that coroutine with the shorter list. The list
 * object is shared by every step and shrinks as URLs are used, and cachingJob holds only the most
 * recently launched job.
 */
package app.bellezo.livestreaming.preloadingservice

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.bellezo.livestreaming.MyApp
import app.bellezo.livestreaming.utils.CommonCode
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VideoPreLoadingService: IntentService(VideoPreLoadingService::class.java.simpleName){
    private val TAG = "VideoPreLoadingService"

    //Cache configs
    private var defaultDataSourceFactory: DefaultDataSourceFactory? = null
    private lateinit var httpDataSourceFactory: HttpDataSource.Factory
    private lateinit var cacheDataSource: CacheDataSource

    private val simpleCache: SimpleCache = MyApp.simpleCache

    private var videosList: ArrayList<String>? = null
    private var mContext: Context? =null

    private var cachingJob: Job? =null

    /**
     * Writes go through cacheDataSource, so bytes fetched over HTTP land in simpleCache.
     */
    override fun onHandleIntent(intent: Intent?) {
        mContext = applicationContext
        httpDataSourceFactory = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
        defaultDataSourceFactory = DefaultDataSourceFactory(this, httpDataSourceFactory)
        cacheDataSource = CacheDataSource.Factory()
            .setCache(simpleCache)
            .setUpstreamDataSourceFactory(httpDataSourceFactory)
            .createDataSource()
        if (intent != null) {
            videosList = intent.extras?.getStringArrayList(Constants.VIDEO_LIST)
            Log.e(TAG, "videosList${videosList}")
            // A missing extra or an empty list starts no caching at all.
            if (!videosList.isNullOrEmpty())
                preCacheVideo(videosList)
        }

    }

    private fun preCacheVideo(videosList: ArrayList<String>?) {
        var videoUrl: String? = null
        var videoUri: Uri? = null
        var dataSpec: DataSpec? = null
        if (!videosList.isNullOrEmpty()) {
            videoUrl = videosList[0]
            // Removing the head changes the caller's list, so each recursive call sees one fewer
            // URL, and the chain ends once the list is empty.
            videosList.removeAt(0)
            videoUrl.apply {
                videoUri = Uri.parse(this)
                dataSpec = DataSpec(videoUri as Uri)
            }
        } else {
            // An empty list ends the chain here; videoUrl stays null, so the block below launches
            // nothing.
            stopSelf()
        }

        if (!videoUrl.isNullOrBlank()) {
            val progressListener =
                CacheWriter.ProgressListener { requestLength, bytesCached, newBytesCached ->
                    val downloadPercentage: Double = (bytesCached * 100.0
                            / requestLength)
                    Log.d(TAG, "downloadPercentage $downloadPercentage videoUri: $videoUri")
                }

            // cacheVideo blocks until its write ends or fails, so the recursive call starts the
            // next URL only after this one finishes. Each URL runs in its own new coroutine.
            cachingJob = GlobalScope.launch (Dispatchers.IO){
                cacheVideo(dataSpec = dataSpec as DataSpec, progressListener)
                preCacheVideo(videosList)       //recursive
            }

        }
    }

    /**
     * Every error is printed and swallowed, so a failed URL still lets preCacheVideo go on to the
     * next one.
     */
    private fun cacheVideo(dataSpec: DataSpec, progressListener: CacheWriter.ProgressListener) {
        try {
            val cacheWriter =
                CacheWriter(cacheDataSource, dataSpec, null, progressListener)
            // Reads the range of dataSpec through cacheDataSource, which writes the fetched bytes
            // into simpleCache, and returns when that is done.
            cacheWriter.cache()
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cachingJob?.cancel()
        CommonCode.cancelToast()
    }
}

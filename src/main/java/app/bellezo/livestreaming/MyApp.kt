/*
 * Holds one SimpleCache for the whole process, built on first read. Kotlin's lazy is synchronized
 * by default, so concurrent first reads still get a single instance; SimpleCache requires this,
 * because a cache folder may be opened by only one instance.
 */
package app.bellezo.livestreaming

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/**
 * The app-wide media cache that preloadingservice.VideoPreLoadingService fills: one SimpleCache in
 * the application's cache folder (the application is CheckConnectivityReceiver), made on first use,
 * keeping the most recently used 100 MB.
 */
object MyApp {
    val simpleCache: SimpleCache by lazy {
        val app = CheckConnectivityReceiver.getInstance()
        // 100L keeps the product in long arithmetic: 104857600 bytes.
        SimpleCache(File(app.cacheDir, "media"), LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024),
            StandaloneDatabaseProvider(app))
    }
}

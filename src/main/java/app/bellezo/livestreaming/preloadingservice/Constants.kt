/*
 * Names the intent extra keys used by the video preloading service.
 */
package app.bellezo.livestreaming.preloadingservice

object Constants {
    const val VIDEO_LIST  = "VIDEO_LIST"
    const val VIDEO_URL = "VIDEO_URL"
}

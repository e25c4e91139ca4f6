/*
 * Static helpers that write a Retrofit call's request, response or error to the log under one tag.
 * Each line is tagged with the API name and the calling class, so a request and its response can
 * be matched.
 */
package app.bellezo.livestreaming.api

import app.bellezo.livestreaming.utils.CommonCode

import retrofit2.Call
import retrofit2.Response

object ApiLogger {
    private const val TAG_API = "API-LOG"

    /**
     * The body parameter defaults to null, and its line is printed only when a body is passed,
     * using the body's toString.
     */
    @JvmStatic
    fun logRequest(apiName: String, className: String, call: Call<*>, body: Any? = null) {
        CommonCode.showLog(TAG_API, "➡️ [$className] API Request: $apiName")
        CommonCode.showLog(TAG_API, "URL: ${call.request().url}")
        CommonCode.showLog(TAG_API, "Method: ${call.request().method}")
        CommonCode.showLog(TAG_API, "Headers: ${call.request().headers}")
        if (body != null) {
            CommonCode.showLog(TAG_API, "Body: $body")
        }
    }

    @JvmStatic
    fun logResponse(apiName: String, className: String, response: Response<*>) {
        CommonCode.showLog(TAG_API, "⬅️ [$className] API Response: $apiName")
        CommonCode.showLog(TAG_API, "Code: ${response.code()} | Message: ${response.message()}")
        // Retrofit returns a null body for non-2xx responses, so failed calls log "Body: null"
        // here.
        CommonCode.showLog(TAG_API, "Body: ${response.body()}")
    }

    @JvmStatic
    fun logError(apiName: String, className: String, t: Throwable) {
        // Only the throwable's localized message is logged, not its stack trace.
        CommonCode.showLog(TAG_API, "❌ [$className] API Error: $apiName → ${t.localizedMessage}")
    }
}

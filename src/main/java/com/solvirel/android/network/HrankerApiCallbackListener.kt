/*
 * Callback pair that reports a request's success message or failure error, each tagged with a
 * state string.
 */
package com.solvirel.android.network

interface HrankerApiCallbackListener {
    fun onSuccess(state: String, msg: String)
    fun onFailed(state: String, error: String)
}

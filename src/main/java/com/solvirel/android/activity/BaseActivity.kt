/*
 * Base activity that holds the API client, the callback listener and the helper for its
 * subclasses. @JvmField exposes these as protected fields, and the getters and setter give access
 * from outside. onCreate creates apiCall and helper, so initBaseActivity has an effect only after
 * super.onCreate; before that, apiCall is null and both calls are skipped.
 */
package com.solvirel.android.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.solvirel.android.network.HrankerApiCall
import com.solvirel.android.network.HrankerApiCallbackListener
import com.solvirel.android.utility.HrankerHelper

open class BaseActivity : AppCompatActivity() {

    @JvmField protected var apiCall : HrankerApiCall? = null
    @JvmField protected var apiListener: HrankerApiCallbackListener? = null
    @JvmField protected var helper: HrankerHelper? = null

    fun getApiCall() = apiCall
    fun getApiListener() = apiListener
    fun setApiListener(listener: HrankerApiCallbackListener?) { apiListener = listener }
    fun getHelper() = helper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apiCall=HrankerApiCall . getInstance (this)
        helper=HrankerHelper()
    }

    fun initBaseActivity(baseUrl:String){
        apiCall?.setBaseUrl(baseUrl)
        apiCall?.initializeAPIService()
    }


}

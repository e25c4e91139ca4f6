/*
 * Shared base activity that, in onCreate, creates a loading dialog, a SessionManager and a Gson
 * instance, and caches the user details. Subclasses then read download lists parsed from session
 * JSON, set a screen title, and show or hide the loading dialog. Both list getters read
 * sessionManager and gson, so onCreate must run before they are called. Each getter stores its
 * last parsed result in a field and returns that field when the session holds no JSON.
 */
package app.bellezo.livestreaming

import android.os.Bundle
import android.util.Log
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import app.bellezo.livestreaming.download.DownloadsModel
import app.bellezo.livestreaming.utils.CommonCode
import app.bellezo.livestreaming.utils.LoadingDialog
import app.bellezo.livestreaming.utils.SessionManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

open class BaseActivity : AppCompatActivity() {


    /**
     * Assigned in onCreate; reading a list getter before then throws, because the lateinit
     * property is still unassigned.
     */
    lateinit var sessionManager: SessionManager
    var user: HashMap<String, String>? = null
    lateinit var mProgressDialog: LoadingDialog
    /**
     * Not assigned here, so a subclass must set this and mTextViewScreenTitle before backButton or
     * setScreenTitle is used.
     */
    lateinit var mImageButtonBack: ImageButton
    lateinit var mTextViewScreenTitle: TextView
    var gson: Gson? = null
    /**
     * Cache for the last parsed cart list; it starts empty, so the getter returns an empty list
     * until the cart holds JSON.
     */
    var videoList: List<DownloadsModel> = ArrayList()
    var dVideoList: List<DownloadsModel> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        mProgressDialog= LoadingDialog(this)

        sessionManager = SessionManager(this)
        user = sessionManager.userDetails
        gson = Gson()
    }


    val downloadedPdfList: List<DownloadsModel>
        get() {
            if (sessionManager.cart != null) {

                val jsonCart: String = sessionManager.cart
                Log.d("CART : ", jsonCart)

                // The anonymous TypeToken subclass keeps the generic List<DownloadsModel> type,
                // which Gson needs to build model objects rather than raw maps.
                val type = object : TypeToken<List<DownloadsModel>>() {
                }.type

                // Keep the previous list when parsing yields nothing
                videoList = gson?.fromJson<List<DownloadsModel>>(jsonCart, type) ?: return videoList
            }
            return videoList
        }

    val downloadedVides: List<DownloadsModel>
        get() {
            if (sessionManager.video != null) {
                val jsonVideos: String = sessionManager.video
                Log.d("CART Video: ", jsonVideos)
                val type = object : TypeToken<List<DownloadsModel>>() {
                }.type
                dVideoList = gson?.fromJson<List<DownloadsModel>>(jsonVideos, type) ?: return dVideoList
            }
            return dVideoList
        }

    fun setScreenTitle(resId: Int) {
        mTextViewScreenTitle.text = getString(resId)
    }

    fun setScreenTitle(title: String) {
        mTextViewScreenTitle.text = title
    }


    val backButton:ImageButton get()= mImageButtonBack


    fun dialogLoadingShow() {

        // The isShowing checks let show and hide be called repeatedly without stacking or
        // double-dismissing the dialog.
        if (!mProgressDialog.isShowing) {
            mProgressDialog.show()
        }
    }

    fun dialogLoadingHide() {
        if (mProgressDialog.isShowing) {
            mProgressDialog.dismiss()
        }
    }


    fun ShowMessage(msg: String?) {
        CommonCode.show_toast_error(this, msg)
    }

}

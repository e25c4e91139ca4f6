/*
 * Helper instance grouping UI and text utilities for the test screens: connectivity checks, a
 * reusable blocking loading dialog, seconds-to-clock formatting, and option rendering. Option text
 * is read from a TestQuestionModel by number and language, stripped of paragraph tags, then routed
 * by setOption. Text containing the "math-tex" marker goes to HrankerMathView, and anything else
 * is loaded as HTML into a JavaScript-enabled WebView. The loading dialog is per-instance state,
 * so showLoadingDialog and dismissLoadingDialog must be called on the same HrankerHelper.
 */
package com.solvirel.android.utility

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import android.view.View
import android.view.Window
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.solvirel.android.R
import com.solvirel.android.model.testlist.TestQuestionModel

import org.jsoup.Jsoup

class HrankerHelper {


    /**
     * Five distinct status codes, 0 to 4, held as instance values rather than constants.
     */
    val notViewed=0
    val notAnswered = 1
    val markOnly = 2
    val markAndSave = 3
    val answered = 4

    companion object {
        const val YYYY_DD_MM_HH_mm_ss = "yyyy-MM-dd HH:mm:ss"

        private const val dd_MM_YYY = "dd/MM/yyyy"

        /**
         * Millisecond units built on one another, so DAY_MILLIS equals 86,400,000.
         */
        private const val SECOND_MILLIS = 1000
        private const val MINUTE_MILLIS = 60 * SECOND_MILLIS
        private const val HOUR_MILLIS = 60 * MINUTE_MILLIS
        private const val DAY_MILLIS = 24 * HOUR_MILLIS


    }

    /**
     * Created on the first showLoadingDialog call and then reused, so it stays bound to the
     * Context passed first.
     */
    private var loadingDialog : Dialog? = null





    fun showToast(activity: AppCompatActivity, msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT)
                .show()
    }

    /**
     * On API 23 and up, returns true when the active network has a Wi-Fi, cellular or Ethernet
     * transport. Below 23, it checks the legacy network type instead. Neither branch confirms that
     * the network can actually reach the internet.
     */
    fun isInternetAvailable(context: Context): Boolean {

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)

        } else {
            val networkInfo = @Suppress("DEPRECATION") connectivityManager.activeNetworkInfo ?: return false

            return networkInfo.type == ConnectivityManager.TYPE_MOBILE ||
                    networkInfo.type == ConnectivityManager.TYPE_WIFI ||
                    networkInfo.type == ConnectivityManager.TYPE_ETHERNET

        }


    }


    /**
     * The dialog is non-cancelable, so only dismissLoadingDialog closes it. requestWindowFeature
     * has to run before setContentView, because Android rejects window features once content is
     * set.
     */
    fun showLoadingDialog(context: Context) {
        if (loadingDialog == null) {
            loadingDialog = Dialog(context)
            val window = loadingDialog?.getWindow()
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            loadingDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            loadingDialog?.setCancelable(false)
            loadingDialog?.setContentView(R.layout.custom_loading_dialog)
            loadingDialog?.getWindow()?.getAttributes()?.windowAnimations = R.style.DialogGrowAnimation

        }
        // Guards against repeated calls, so a dialog that is already visible is not shown again.
        if (loadingDialog?.isShowing == false) {
            loadingDialog?.show()


        }
    }

    /**
     * Cancelling hides the dialog but keeps the instance, so a later showLoadingDialog reuses it.
     */
    fun dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.cancel()

            }
        }
    }




    /**
     * Returns minutes and seconds only; for 3725 seconds, minutes is (3725 % 3600) / 60 = 2 and
     * seconds is 5, so the result is "02:05".
     */
    fun getTimeFromSeconds(second: Int): String {

        val hours: Int = second / 3600

        val minutes: Int = (second % 3600) / 60

        val seconds = second % 60

        return getTimeText(minutes) + ":" + getTimeText(seconds)

    }

    /**
     * Zero-pads values below 10, so 7 becomes "07" and 12 stays "12".
     */
    fun getTimeText(time: Int): String {

        return if (time < 10) {
            "0$time"
        } else {
            time.toString()
        }


    }








    /**
     * Plain substring test, so the marker matches anywhere in the text, including inside attribute
     * values.
     */
    fun isMath(text:String):Boolean
    {
        val keyTex="math-tex"
      return  if (text.contains(keyTex)){
           true
        }
        else
{          false
}
    }

    /**
     * Math text is reduced to its plain text by Jsoup, and then each backslash is doubled, so
     * "\frac" becomes "\\frac". Non-math text is returned unchanged.
     */
    fun getMathText(text: String): String {
        var mathText = text
        if (isMath(text)) {
            mathText = Jsoup.parse(text).text()
            if (text.contains("math-tex")) {
                Log.e("math-tex", text)
                mathText = mathText.replace("\\", "\\\\")

            }
        }
        return mathText
    }

    /**
     * which 1 to 5 picks the English or Hindi field, and any other value leaves the empty string.
     */
    fun getOption(which:Int,isEnglish:Boolean,model: TestQuestionModel?):String
    {
        var optionData: String? =""
        when(which) {
            1 -> optionData =
                        if (isEnglish) {
                            model?.optionEn1
                        } else {
                            model?.optionHi1
                        }

            2 -> optionData =
                        if (isEnglish) {
                            model?.optionEn2
                        } else {
                            model?.optionHi2
                        }

            3 -> optionData =
                        if (isEnglish) {
                            model?.optionEn3
                        } else {
                            model?.optionHi3
                        }

            4 -> optionData =
                        if (isEnglish) {
                            model?.optionEn4
                        } else {
                            model?.optionHi4
                        }

            5 -> optionData =
                        if (isEnglish) {
                            model?.optionEn5
                        } else {
                            model?.optionHi5
                        }
        }



        // A null model or a null chosen field makes the !! throw a NullPointerException. Only the
        // exact tags "<p>" and "</p>" are removed.
        optionData= optionData!!.replace("<p>","")
        optionData= optionData.replace("</p>","")
        Log.e("option",optionData)
return optionData


 }

    /**
     * Hides the container and both renderers, for an option that has no content.
     */
    fun setOption(linearLayout: LinearLayout, webView: WebView, mathView: HrankerMathView){
        linearLayout.visibility = View.GONE
        webView.visibility = View.GONE
        mathView.visibility = View.GONE
    }
    /**
     * Exactly one renderer is made visible, and the container is shown in either case.
     */
    fun setOption(option: String, linearLayout: LinearLayout, webView: WebView, mathView: HrankerMathView){

        if (isMath(option)) {
            mathView.setText(getMathText(option))

            mathView.visibility = View.VISIBLE

            webView.visibility = View.GONE

        } else {
            addWebViewSetting(webView)

            // A null base URL loads the content under about:blank, so relative links in the option
            // HTML do not resolve.
            webView.loadDataWithBaseURL(null, option, "text/html", "UTF-8", null)
            webView.visibility = View.VISIBLE

            mathView.visibility = View.GONE
        }

        linearLayout.visibility = View.VISIBLE
    }
    /**
     * The WebChromeClient lets the page handle JavaScript dialogs and window requests, and media
     * can autoplay without a tap.
     */
    fun addWebViewSetting(webView: WebView)
    {
        webView.settings.javaScriptEnabled = true
      webView.settings.javaScriptCanOpenWindowsAutomatically = true

        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.webChromeClient = WebChromeClient()
    }




}

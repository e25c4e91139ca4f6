/*
 * Shows the signed-in user's batches in a list loaded by one asynchronous Retrofit request, and
 * opens dialogs or screens from the list's click callbacks. onViewCreated checks a time gate, then
 * loadPreferences reads the user id and connection key from "sq_user" and the course id from
 * "categry". With all three present, getWallMyCourseData enqueues the request and hands a
 * non-empty result to WallMyClassesNewAdapter; otherwise handleMissingCredentials shows an error
 * and sends the user to Logout. The binding, loading dialog and pending call are shared
 * view-lifetime state, cleared in onDestroyView, so every callback checks isAdded and _binding
 * before touching views.
 */
package app.bellezo.livestreaming.mybatches

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.bellezo.livestreaming.R
import app.bellezo.livestreaming.RenewPackageList
import app.bellezo.livestreaming.adapter.WallMyClassesNewAdapter
import app.bellezo.livestreaming.api.ApiUtils
import app.bellezo.livestreaming.content.BatchDetailsActivity
import app.bellezo.livestreaming.databinding.FragmentOnlineClassesBinding
import app.bellezo.livestreaming.interfaces.BatchClickInterface
import app.bellezo.livestreaming.model.WallMyClassesNewData
import app.bellezo.livestreaming.user.Logout
import app.bellezo.livestreaming.utils.CommonCode
import app.bellezo.livestreaming.utils.LoadingDialog

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyOnlineClass : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; outside that window, reading binding
     * throws, so late callbacks test _binding first.
     */
    private var _binding: FragmentOnlineClassesBinding? = null
    private val binding get() = _binding!!

    /**
     * The three credential fields are filled by loadPreferences and read again by
     * getWallMyCourseData and handleMissingCredentials.
     */
    private var suid: String? = null
    private var connectionKey: String? = null
    private var courseId: String? = null
    /**
     * Taken from the "called" argument and only logged.
     */
    private var call: String? = null

    /**
     * Created per view in onViewCreated and nulled in onDestroyView; show and hide use safe calls,
     * so they do nothing once it is null.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Kept on the fragment instance. It starts at 0 and is reset in onDestroyView, so every new
     * view loads.
     */
    private var lastLoadTimeMillis: Long = 0
    /**
     * A load less than 3000 ms after the last load of the same view sends no request. For example, at 2999
     * ms it is skipped, and at 3000 ms it loads.
     */
    private val LOAD_THROTTLE_INTERVAL_MS = 3000L

    /**
     * Holds the pending request so onDestroyView can cancel it; cancelling an enqueued Retrofit
     * call reports through onFailure, which then returns early because _binding is already null.
     */
    private var apiCall: Call<List<WallMyClassesNewData>>? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        _binding = FragmentOnlineClassesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize loading dialog
        loadingDialog = LoadingDialog(activity as Activity)

        val currentTime = System.currentTimeMillis()
        if (currentTime - lastLoadTimeMillis < LOAD_THROTTLE_INTERVAL_MS) {
            loadingDialog?.dismiss()
            CommonCode.showLog("MyOnlineClass", "Skipping load due to recent call")
            return
        }
        // Stamped before the credential check, so a failed credential check also counts as a load
        // for the gate.
        lastLoadTimeMillis = currentTime

        if (isAdded && activity != null) {
            // True only when user id, connection key and course id are all non-empty; any other
            // result goes to the logout path.
            if (loadPreferences()) {
                call = arguments?.getString("called")
                CommonCode.showLog("MyOnlineClass", "called ${call.toString()}")
                getWallMyCourseData()
            } else {
                handleMissingCredentials()
            }
        } else {
            CommonCode.showLog("MyOnlineClass", "Fragment not attached to activity")
        }
    }

    private fun loadPreferences(): Boolean {
        // With no activity this returns false and leaves the fields as they were.
        return activity?.let { context ->
            val userPreferences = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE)
            val categoryPreferences = context.getSharedPreferences("categry", Context.MODE_PRIVATE)

            // Course ID defaults to "4" when not stored
            courseId = categoryPreferences.getString("courseid", "4")
            suid = userPreferences.getString("uid", null)
            connectionKey = userPreferences.getString("connection_key", null)

            CommonCode.showLog("MyOnlineClass", "Loaded preferences:")
            CommonCode.showLog("MyOnlineClass", "  - suid: $suid")
            CommonCode.showLog("MyOnlineClass", "  - connectionKey: ${if (connectionKey.isNullOrEmpty()) "missing" else "present"}")
            CommonCode.showLog("MyOnlineClass", "  - courseId: $courseId")

            // Empty strings count as missing, so a course id stored as "" fails here even though
            // an absent one defaults to "4".
            !suid.isNullOrEmpty() && !connectionKey.isNullOrEmpty() && !courseId.isNullOrEmpty()
        } ?: false
    }

    private fun handleMissingCredentials() {
        dialogLoadingHide()

        // Rebuilt from the fields for the log; for example, an empty user id with a key present
        // gives "Missing required parameters: User ID".
        val missingParams = mutableListOf<String>()
        if (suid.isNullOrEmpty()) missingParams.add("User ID")
        if (connectionKey.isNullOrEmpty()) missingParams.add("Connection Key")
        if (courseId.isNullOrEmpty()) missingParams.add("Course ID")

        val errorMsg = "Missing required parameters: ${missingParams.joinToString(", ")}"
        CommonCode.showLog("MyOnlineClass", "ERROR: $errorMsg")

        // This method is also reached from getWallMyCourseData, so the view may already be gone.
        if (isAdded && _binding != null) {
            binding.errormsg.visibility = View.VISIBLE
            binding.errormsg.text = "Session expired. Please login again."
            binding.nobatchfound.visibility = View.VISIBLE
        }

        CommonCode.show_toast_error(activity, "Please login again")

        // Navigate to logout after delay, but only if fragment is still attached
        view?.postDelayed({
            if (isAdded && activity != null && !requireActivity().isFinishing) {
                startActivity(Intent(activity, Logout::class.java))
                activity?.finish()
            }
        }, 2000)
    }

    private fun getWallMyCourseData() {
        // Returns with no dialog and no message when the fragment has no context.
        val mContext = context ?: return

        // Validate required parameters
        if (suid.isNullOrEmpty() || connectionKey.isNullOrEmpty() || courseId.isNullOrEmpty()) {
            CommonCode.showLog("MyOnlineClass", "Cannot make API call - parameters are null")
            handleMissingCredentials()
            return
        }

        // Shown before the request; each result path hides it, and when the fragment is gone
        // onDestroyView has already hidden it.
        dialogLoadingShow()

        try {
            val apiService = ApiUtils.getAPIService()

            // This only builds the call; nothing is sent until enqueue, and Retrofit on Android
            // delivers the callbacks on the main thread.
            apiCall = apiService.getWallMyCourseData(
                connectionKey!!,
                suid!!,
                courseId!!
            )

            // Log the API call details for debugging
            Log.d("API_CALL", "Requesting WallMyCourseData")
            Log.d("API_CALL", "  - Connection Key: ${if (connectionKey.isNullOrEmpty()) "missing" else "present"}")
            Log.d("API_CALL", "  - SUID: $suid")
            Log.d("API_CALL", "  - Course ID: $courseId")
            // request() describes the pending HTTP request without executing it.
            Log.d("API_CALL", "  - Request: ${apiCall?.request()}")

            apiCall?.enqueue(object : Callback<List<WallMyClassesNewData>> {
                override fun onResponse(call: Call<List<WallMyClassesNewData>>, response: Response<List<WallMyClassesNewData>>) {
                    // Check if fragment is still attached
                    if (!isAdded || _binding == null) {
                        Log.d("API_CALL", "Fragment not attached, ignoring response")
                        return
                    }

                    dialogLoadingHide()

                    if (response.isSuccessful) {
                        val featuredData = response.body()

                        // A null body and an empty list both show the "no batch" message.
                        if (featuredData.isNullOrEmpty()) {
                            binding.errormsg.visibility = View.VISIBLE
                            binding.errormsg.text = getString(R.string.no_batch)
                            binding.nobatchfound.visibility = View.VISIBLE
                        } else {
                            binding.errormsg.visibility = View.GONE
                            binding.nobatchfound.visibility = View.GONE
                            // A new adapter replaces the old one on each successful load; mContext
                            // is the context captured when the request started.
                            binding.wallMyList.adapter =
                                WallMyClassesNewAdapter(mContext, featuredData, object : BatchClickInterface {
                                    override fun onClick(cartPackageData: WallMyClassesNewData) {
                                        openBatchRenewPopUp(cartPackageData)
                                        Log.d("TAGZZ", "getDays_remaining = " + cartPackageData.days_remaining)
                                    }
                                    override fun renewList() {
                                        Log.d("TAGZZ", "renewList clicked")
                                        openRenewPackageList()
                                    }
                                    override fun onClickBatchDownlodable(cartPackageData: WallMyClassesNewData) {
                                        // apply writes asynchronously, but the new counter is
                                        // visible at once to readers of the same preferences
                                        // before BatchDetailsActivity starts.
                                        activity?.getSharedPreferences("sq_user", Context.MODE_PRIVATE)
                                            ?.edit()
                                            ?.putString("batch_video_counter", cartPackageData.batch_video_counter)
                                            ?.apply()
                                        startActivity(Intent(activity, BatchDetailsActivity::class.java))
                                    }

                                    override fun OnClickTimeTable(response: String?) {
                                        openTimeTableDialog(response)
                                    }

                                },)
                        }
                    } else {
                        // Any non-2xx status, for example 500, is logged with its code, while the
                        // user sees only the generic text.
                        val errorMsg = "Error ${response.code()}: ${response.message()}"
                        Log.e("API_CALL", errorMsg)
                        CommonCode.show_toast_error(activity, "Failed to load batches")

                        // Show error state if fragment still attached
                        if (isAdded && _binding != null) {
                            binding.errormsg.visibility = View.VISIBLE
                            binding.errormsg.text = "Failed to load batches. Please try again."
                            binding.nobatchfound.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onFailure(call: Call<List<WallMyClassesNewData>>, t: Throwable) {
                    // Check if fragment is still attached
                    if (!isAdded || _binding == null) {
                        Log.d("API_CALL", "Fragment not attached, ignoring failure")
                        return
                    }

                    dialogLoadingHide()

                    Log.e("API_CALL", "Request failed: ${t.message}", t)
                    CommonCode.show_toast_error(activity, "Poor internet connection")

                    if (isAdded && _binding != null) {
                        binding.errormsg.visibility = View.VISIBLE
                        binding.errormsg.text = "Network error. Please check your connection."
                        binding.nobatchfound.visibility = View.VISIBLE
                    }
                }
            })


        } catch (e: Exception) {
            Log.e("API_CALL", "Exception making API call: ${e.message}", e)
            dialogLoadingHide()
            CommonCode.show_toast_error(activity, "An error occurred. Please try again.")
            if (isAdded && _binding != null) {
                binding.errormsg.visibility = View.VISIBLE
                binding.errormsg.text = "An error occurred. Please try again."
                binding.nobatchfound.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Walks up the parent fragments looking for one whose view holds my_batch_container; for
     * example, if this fragment sits in A, and A sits in B whose view has the container, B's child
     * fragment manager shows the renew list.
     */
    internal fun openRenewPackageList() {
        if (!isAdded || activity == null) {
            Log.e("MyOnlineClass", "Cannot open renew package - fragment not attached")
            return
        }

        try {
            val fragment = RenewPackageList()

            var containerFound = false
            var currentParent = parentFragment

            // Check up the parent hierarchy for the container
            while (currentParent != null) {
                // Only each parent's own view is searched, not the activity's layout.
                if (currentParent.view?.findViewById<View>(R.id.my_batch_container) != null) {
                    containerFound = true
                    Log.d("MyOnlineClass", "Found my_batch_container in parent fragment")
                    break
                }
                currentParent = currentParent.parentFragment
            }

            if (containerFound) {
                // containerFound is set only just before the break, so currentParent is non-null
                // here.
                currentParent!!.childFragmentManager.beginTransaction()
                    .replace(R.id.my_batch_container, fragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
                Log.d("MyOnlineClass", "RenewPackageList opened as fragment")
            } else {
                // Fallback to activity
                Log.w("MyOnlineClass", "my_batch_container not found, opening as Activity")
                // When no parent holds the container, an Intent for RenewPackageList is started
                // instead.
                val intent = Intent(activity, RenewPackageList::class.java)
                startActivity(intent)
            }
        } catch (e: Exception) {
            Log.e("MyOnlineClass", "Error opening renew package list: ${e.message}", e)

            // Final fallback: use activity
            try {
                // Second attempt at the same Intent; if that also throws, the user gets a toast.
                val intent = Intent(activity, RenewPackageList::class.java)
                startActivity(intent)
            } catch (ex: Exception) {
                Log.e("MyOnlineClass", "Failed to start activity: ${ex.message}", ex)
                CommonCode.show_toast_error(activity, "Unable to open renew package list")
            }
        }
    }

    /**
     * Expects a JSON object with a "TimeTable" array of objects holding "day" and "description";
     * for example {"TimeTable":[{"day":"Mon","description":"10am"}]} adds one bold row "Mon", line
     * break, "10am". A null response shows the dialog with no rows.
     */
    internal fun openTimeTableDialog(response: String?) {
        if (!isAdded || activity == null) return

        try {
            val dialog = Dialog(requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.apply {
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                decorView.setBackgroundResource(android.R.color.transparent)
                val params = attributes
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                params.gravity = android.view.Gravity.CENTER
                attributes = params
            }
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.layout_timetable_dialog)

            // Both views are looked up as nullable; a missing rl layout makes the !! below throw,
            // which the outer catch logs, and no dialog is shown.
            val closeButton: TextView? = dialog.findViewById(R.id.close_text)
            val relativeLayout: LinearLayout? = dialog.findViewById(R.id.rl)

            closeButton?.setOnClickListener { dialog.dismiss() }

            // Parse timetable safely
            if (response != null) {
                try {
                    val jObject = JSONObject(response)
                    val jArray = jObject.getJSONArray("TimeTable")

                    for (i in 0 until jArray.length()) {
                        val j = jArray.getJSONObject(i)
                        addTimetableTextView(relativeLayout!!, "${j.getString("day")}<br>${j.getString("description")}")
                    }
                } catch (e: JSONException) {
                    Log.e("MyOnlineClass", "Error parsing timetable: ${e.message}")
                    addTimetableTextView(relativeLayout!!, "Timetable coming soon")
                }
            }

            // Showing a dialog on a finishing activity can throw a bad-token error, so it is
            // skipped then.
            if (isAdded && !requireActivity().isFinishing) {
                dialog.show()
            }
        } catch (e: Exception) {
            Log.e("MyOnlineClass", "Error showing timetable dialog: ${e.message}", e)
        }
    }

    /**
     * The text is parsed as HTML inside <strong>, so markup in the day or description is rendered,
     * and the <br> from the caller becomes a line break.
     */
    private fun addTimetableTextView(parent: LinearLayout, text: String) {
        try {
            val textView = TextView(requireContext())
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            textView.layoutParams = layoutParams
            textView.setBackgroundColor(textView.resources.getColor(R.color.colorBlack, null))
            textView.setTextColor(textView.resources.getColor(R.color.colorPrimary, null))
            textView.text = Html.fromHtml("<strong>$text</strong>", Html.FROM_HTML_MODE_LEGACY)
            textView.textSize = 10f
            // Padding values are raw pixels, not dp.
            textView.setPadding(20, 50, 20, 50)

            parent.addView(textView)
        } catch (e: Exception) {
            Log.e("MyOnlineClass", "Error adding timetable text: ${e.message}")
        }
    }

    /**
     * Shows the batch name in a popup; because it is not cancelable, Back and outside touches do
     * not close it, only the cancel view does.
     */
    internal fun openBatchRenewPopUp(data: WallMyClassesNewData) {
        if (!isAdded || activity == null) return

        try {
            val dialog = Dialog(requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.apply {
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                decorView.setBackgroundResource(android.R.color.transparent)
                val params = attributes
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                params.gravity = android.view.Gravity.CENTER
                attributes = params
            }
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.z_pop_up_bach_renew_fee)

            val title: TextView? = dialog.findViewById(R.id.title)
            val cancel: LinearLayout? = dialog.findViewById(R.id.cancel)

            title?.text = data.batchName

            cancel?.setOnClickListener {
                dialog.dismiss()
            }

            if (isAdded && !requireActivity().isFinishing) {
                dialog.show()
            }
        } catch (e: Exception) {
            Log.e("MyOnlineClass", "Error showing renew popup: ${e.message}", e)
        }
    }

    private fun dialogLoadingShow() {
        try {
            // Shows only when the fragment is attached and its activity is not finishing; any
            // exception is logged instead of thrown.
            if (isAdded && activity != null && !requireActivity().isFinishing) {
                loadingDialog?.show()
            }
        } catch (e: Exception) {
            Log.e("MyOnlineClass", "Error showing loading dialog: ${e.message}")
        }
    }

    private fun dialogLoadingHide() {
        try {
            // Only isAdded is checked; during onDestroyView the fragment is still added, so the
            // dismiss there runs.
            if (isAdded) {
                loadingDialog?.dismiss()
            }
        } catch (e: Exception) {
            Log.e("MyOnlineClass", "Error hiding loading dialog: ${e.message}")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancel API call safely
        try {
            // Cancelled before the binding is cleared, so a response still in flight lands in
            // onFailure and is ignored there.
            apiCall?.cancel()
            apiCall = null
            Log.d("MyOnlineClass", "API call cancelled")
        } catch (e: Exception) {
            Log.e("MyOnlineClass", "Error cancelling API call: ${e.message}")
        }

        // Hide dialog
        dialogLoadingHide()

        // Cancel toast messages
        CommonCode.cancelToast()

        // Clear binding and loading dialog
        _binding = null
        // Nulling the dialog drops the activity reference held through it once the view is gone.
        loadingDialog = null
        lastLoadTimeMillis = 0
    }

    override fun onStop() {
        super.onStop()
        // Hiding on stop and on pause leaves the request running; if it completes while the
        // fragment is still added, the list is still filled in.
        dialogLoadingHide()
    }

    override fun onPause() {
        super.onPause()
        dialogLoadingHide()
    }
}

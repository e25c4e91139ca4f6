/*
 * Shows the signed-in user's purchased skills in a vertical list fetched from the server.
 * onViewCreated runs its steps in a fixed order: a time-based skip check, an attach check, view
 * lookup, a credential read from the "sq_user" preferences, adapter setup, and then an
 * asynchronous request. That request's callbacks either refill the shared list or switch to the
 * error text and empty-state view. When credentials are missing, a session message appears, and
 * two seconds later Logout starts and the host activity finishes. The loading dialog is shown only
 * around the request and is hidden in every callback, on pause, on stop and on view destruction.
 */
package app.bellezo.livestreaming.skill

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bellezo.livestreaming.R
import app.bellezo.livestreaming.api.ApiUtils
import app.bellezo.livestreaming.user.Logout
import app.bellezo.livestreaming.utils.CommonCode
import app.bellezo.livestreaming.utils.LoadingDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PurchasedSkillsFragment : Fragment() {

    /**
     * These three views are lateinit and are bound only in initializeViews, so any path that
     * returns before that call leaves them unbound.
     */
    private lateinit var rvPurchasedSkills: RecyclerView
    private lateinit var errormsg: TextView
    private lateinit var nobatchfound: View

    /**
     * The adapter keeps this same list reference; results are cleared and added in place, so
     * notifyDataSetChanged is all the adapter needs.
     */
    private val purchasedSkillsList = ArrayList<PurchasedSkillModel>()
    private lateinit var purchasedSkillsAdapter: PurchasedSkillsAdapter

    /**
     * Both values are read in loadPreferences, and both must be non-empty before a request is
     * built.
     */
    private var suid: String? = null
    private var connectionKey: String? = null
    /**
     * Kept so onDestroyView can cancel a request that is still in flight.
     */
    private var apiCall: Call<List<PurchasedSkillModel>>? = null

    /**
     * Created for each view in onViewCreated and set to null in onDestroyView, so the ?. calls on
     * it do nothing between views.
     */
    private var loadingDialog: LoadingDialog? = null

    // Load throttling
    private var lastLoadTimeMillis: Long = 0
    /**
     * Loads of the same view closer together than this are skipped. The time is reset in
     * onDestroyView, so every new view loads.
     */
    private val LOAD_THROTTLE_INTERVAL_MS = 3000L

    companion object {
        fun newInstance() = PurchasedSkillsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_purchased_skills, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created before the skip check so that the skip path can still call dismiss on it.
        loadingDialog = LoadingDialog(activity as Activity)

        // Check if this is a rapid reload
        val currentTime = System.currentTimeMillis()
        // lastLoadTimeMillis is a field on the fragment, not the view. It starts at 0 and is reset
        // in onDestroyView, so every new view loads.
        if (currentTime - lastLoadTimeMillis < LOAD_THROTTLE_INTERVAL_MS) {
            // With lastLoadTimeMillis at 0, the difference is the full epoch time, far above 3000,
            // so the first call goes on. A second call 1200 ms after a load gives 1200 < 3000 and
            // returns here before any view is bound.
            dialogLoadingHide() // Ensure loading dialog is hidden
            CommonCode.showLog("PurchasedSkills", "Skipping load due to recent call")
            return
        }
        // The time is recorded before the attach and credential checks.
        lastLoadTimeMillis = currentTime

        // Check if fragment is still attached
        if (!isAdded || activity == null) {
            CommonCode.showLog("PurchasedSkills", "Fragment not attached to activity")
            return
        }

        // Initialize views
        initializeViews(view)

        // Load preferences
        if (!loadPreferences()) {
            // Returns before setupRecyclerView, so in this path the list never gets an adapter.
            handleMissingCredentials()
            return
        }

        // Setup RecyclerView
        setupRecyclerView()

        // Load purchased skills
        loadPurchasedSkills()
    }

    private fun initializeViews(view: View) {
        rvPurchasedSkills = view.findViewById(R.id.rvPurchasedSkills)
        errormsg = view.findViewById(R.id.errormsg)
        nobatchfound = view.findViewById(R.id.nobatchfound)
    }

    private fun loadPreferences(): Boolean {
        // Returns false when there is no activity, which onViewCreated treats the same as missing
        // credentials.
        val prefs = activity?.getSharedPreferences("sq_user", Context.MODE_PRIVATE) ?: return false
        suid = prefs.getString("uid", null)
        connectionKey = prefs.getString("connection_key", null)

        CommonCode.showLog("PurchasedSkills", "Loaded preferences:")
        CommonCode.showLog("PurchasedSkills", "  - suid: $suid")
        CommonCode.showLog(
            "PurchasedSkills",
            "  - connectionKey: ${if (connectionKey.isNullOrEmpty()) "missing" else "present"}"
        )

        // Empty strings count as missing, the same as absent keys, which getString returns as the
        // null default.
        return !suid.isNullOrEmpty() && !connectionKey.isNullOrEmpty()
    }

    private fun handleMissingCredentials() {
        dialogLoadingHide()

        // Each missing value is named; when both are absent, the log reads "Missing required
        // parameters: User ID, Connection Key".
        val missing = mutableListOf<String>()
        if (suid.isNullOrEmpty()) missing.add("User ID")
        if (connectionKey.isNullOrEmpty()) missing.add("Connection Key")

        val errorMsg = "Missing required parameters: ${missing.joinToString(", ")}"
        CommonCode.showLog("PurchasedSkills", "ERROR: $errorMsg")

        if (isAdded) {
            errormsg.visibility = View.VISIBLE
            errormsg.text = "Session expired. Please login again."
            nobatchfound.visibility = View.VISIBLE
        }

        CommonCode.show_toast_error(activity, "Please login again")

        // Redirect to Logout after a short delay
        view?.postDelayed({
            // The block runs on the view's message queue two seconds later, so it checks again
            // whether the fragment is attached and the activity is still alive, because the user
            // may have left in the meantime.
            if (isAdded && activity != null && !requireActivity().isFinishing) {
                val intent = Intent(activity, Logout::class.java)
                startActivity(intent)
                // The host activity is finished after Logout starts, so pressing back does not
                // return to this screen.
                activity?.finish()
            }
        }, 2000)
    }

    private fun setupRecyclerView() {
        // A vertical, non-reversed layout, so the first item from the server appears at the top.
        rvPurchasedSkills.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Both item callbacks lead back into this fragment: a row tap opens the detail activity
        // directly, and the view-details action first shows the dialog.
        purchasedSkillsAdapter = PurchasedSkillsAdapter(purchasedSkillsList, object : PurchasedSkillClickInterface {
            override fun onClick(skillData: PurchasedSkillModel) {
                openSkillDetails(skillData)
            }

            override fun onClickViewDetails(skillData: PurchasedSkillModel) {
                openSkillDetailsDialog(skillData)
            }
        })

        rvPurchasedSkills.adapter = purchasedSkillsAdapter
    }

    private fun loadPurchasedSkills() {
        // Without a context, nothing is requested and the loading dialog stays hidden.
        if (context == null) return

        // Null safety check
        if (suid.isNullOrEmpty() || connectionKey.isNullOrEmpty()) {
            // This repeats the check from onViewCreated, so the function fails the same way if it
            // is called from somewhere else.
            CommonCode.showLog("PurchasedSkills", "Cannot make API call - parameters are null")
            handleMissingCredentials()
            return
        }

        // Every exit below hides the dialog again: onResponse, onFailure and the catch block.
        dialogLoadingShow()

        // Wrap API call in try-catch
        try {
            val apiService = ApiUtils.getAPIService()

            // The check above ensures both fields are non-null here, so the !! operators do not
            // throw.
            apiCall = apiService.getPurchasedSkills(
                connectionKey!!,
                suid!!,
                "4"
            )

            Log.d("API_CALL", "Requesting Purchased Skills")
            Log.d("API_CALL", "  - Connection Key: ${if (connectionKey.isNullOrEmpty()) "missing" else "present"}")
            Log.d("API_CALL", "  - SUID: $suid")
            Log.d("API_CALL", "  - Request: ${apiCall?.request()}")

            // enqueue runs the request off the main thread, and on Android Retrofit delivers these
            // callbacks on the main thread, so they can touch views directly.
            apiCall?.enqueue(object : Callback<List<PurchasedSkillModel>> {
                override fun onResponse(
                    call: Call<List<PurchasedSkillModel>>,
                    response: Response<List<PurchasedSkillModel>>
                ) {
                    // Check if fragment is still attached
                    if (!isAdded) {
                        // A response that arrives after the fragment is detached changes neither
                        // the views nor the dialog.
                        Log.d("API_CALL", "Fragment not attached, ignoring response")
                        return
                    }

                    // Hidden before branching, so success, empty and error outcomes all clear the
                    // spinner.
                    dialogLoadingHide()

                    if (response.isSuccessful) {
                        val skillsData = response.body()

                        // A null body and an empty list both show the no-skills state; the list
                        // keeps any older items, but the RecyclerView is hidden.
                        if (skillsData.isNullOrEmpty()) {
                            errormsg.visibility = View.VISIBLE
                            errormsg.text = "No purchased skills found"
                            nobatchfound.visibility = View.VISIBLE
                            rvPurchasedSkills.visibility = View.GONE
                        } else {
                            errormsg.visibility = View.GONE
                            nobatchfound.visibility = View.GONE
                            rvPurchasedSkills.visibility = View.VISIBLE

                            // Clearing and then adding in the same list keeps the adapter's
                            // reference valid.
                            purchasedSkillsList.clear()
                            purchasedSkillsList.addAll(skillsData)
                            purchasedSkillsAdapter.notifyDataSetChanged()

                            Log.d("API_CALL", "Loaded ${skillsData.size} purchased skills")
                        }
                    } else {
                        // Any status outside 2xx lands here, for example "Error 500: " followed by
                        // the server's reason phrase.
                        val errorMsg = "Error ${response.code()}: ${response.message()}"
                        Log.e("API_CALL", errorMsg)

                        CommonCode.show_toast_error(activity, "Failed to load purchased skills")

                        if (isAdded) {
                            errormsg.visibility = View.VISIBLE
                            errormsg.text = "Failed to load purchased skills. Please try again."
                            nobatchfound.visibility = View.VISIBLE
                            rvPurchasedSkills.visibility = View.GONE
                        }
                    }
                }

                // Reached on network errors, on errors while converting the body, and when the
                // call is cancelled.
                override fun onFailure(call: Call<List<PurchasedSkillModel>>, t: Throwable) {
                    // Check if fragment is still attached
                    if (!isAdded) {
                        Log.d("API_CALL", "Fragment not attached, ignoring failure")
                        return
                    }

                    dialogLoadingHide()

                    Log.e("API_CALL", "Request failed: ${t.message}", t)
                    CommonCode.show_toast_error(activity, "Poor internet connection")

                    if (isAdded) {
                        errormsg.visibility = View.VISIBLE
                        errormsg.text = "Network error. Please check your connection."
                        nobatchfound.visibility = View.VISIBLE
                        rvPurchasedSkills.visibility = View.GONE
                    }
                }
            })

        } catch (e: Exception) {
            // Only exceptions thrown while building or enqueueing the call are caught here; the
            // callbacks run later, outside this try.
            Log.e("API_CALL", "Exception making API call: ${e.message}", e)
            dialogLoadingHide()
            CommonCode.show_toast_error(activity, "An error occurred. Please try again.")

            if (isAdded) {
                errormsg.visibility = View.VISIBLE
                errormsg.text = "An error occurred. Please try again."
                nobatchfound.visibility = View.VISIBLE
                rvPurchasedSkills.visibility = View.GONE
            }
        }
    }

    private fun openSkillDetails(skillData: PurchasedSkillModel) {
        if (!isAdded || activity == null) return

        try {
            // KDSkillDetailActivity reads the batch context from sq_user, as CartWebview does
            activity!!.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit()
                .putString("batch_id", skillData.batchId).putString("course_id", skillData.courseId)
                .putString("sub_batch_id", "0").commit()
            // commit writes synchronously, so batch_id, course_id and a fixed sub_batch_id of "0"
            // are stored before the activity below starts. batch_id is also passed in the extras.
            val intent = Intent(activity, KDSkillDetailActivity::class.java)
            intent.putExtra("skill_id", skillData.id)
            intent.putExtra("batch_name", skillData.batchName)
            intent.putExtra("course_subtitle", skillData.courseName)
            intent.putExtra("batch_id", skillData.batchId)
            startActivity(intent)

        } catch (e: Exception) {
            Log.e("PurchasedSkills", "Error opening skill details: ${e.message}", e)
            CommonCode.show_toast_error(activity, "Error opening skill details")
        }
    }

    private fun openSkillDetailsDialog(skillData: PurchasedSkillModel) {
        if (!isAdded || activity == null) return

        try {
            // A new dialog is built on each tap and is not kept in a field, so nothing refers to
            // it after it is dismissed.
            val dialog = Dialog(requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.apply {
                // The window is fullscreen and its decor is transparent, so the layout's own
                // background shows. It spans the full width, with a height that fits its content
                // and is centered.
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                decorView.setBackgroundResource(android.R.color.transparent)
                val params = attributes
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.CENTER
                attributes = params
            }
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.dialog_purchased_skill_details)

            // findViewById is called with ?., so an id missing from the layout skips that line
            // instead of throwing.
            dialog.findViewById<TextView>(R.id.skillName)?.text = skillData.batchName
            dialog.findViewById<TextView>(R.id.startDate)?.text = "Start: ${skillData.batchStartDate}"
            dialog.findViewById<TextView>(R.id.endDate)?.text = "End: ${skillData.batchEndDate}"
            dialog.findViewById<TextView>(R.id.duration)?.text = "${skillData.batchValidity} Days"
            // A null daysRemaining shows "Expired", while a value of 0 shows "0 days remaining".
            dialog.findViewById<TextView>(R.id.daysRemaining)?.text =
                if (skillData.daysRemaining != null) "${skillData.daysRemaining} days remaining" else "Expired"

            dialog.findViewById<TextView>(R.id.closeButton)?.setOnClickListener {
                dialog.dismiss()
            }

            dialog.findViewById<TextView>(R.id.continueButton)?.setOnClickListener {
                dialog.dismiss()
                // Dismissing first and then taking the same path as a row tap gives continue and a
                // direct tap the same result.
                openSkillDetails(skillData)
            }

            // Check again before showing dialog
            if (isAdded && !requireActivity().isFinishing) {
                dialog.show()
            }

        } catch (e: Exception) {
            Log.e("PurchasedSkills", "Error showing details dialog: ${e.message}", e)
            CommonCode.show_toast_error(activity, "Error showing details")
        }
    }

    private fun dialogLoadingShow() {
        try {
            // Showing a dialog for a finishing activity can throw, which is why this check exists;
            // the try block also logs anything show still throws.
            if (isAdded && activity != null && !requireActivity().isFinishing) {
                loadingDialog?.show()
                Log.d("PurchasedSkills", "Loading dialog shown")
            }
        } catch (e: Exception) {
            Log.e("PurchasedSkills", "Error showing loading dialog: ${e.message}")
        }
    }

    private fun dialogLoadingHide() {
        try {
            // After onDestroyView sets loadingDialog to null, this call does nothing apart from
            // the log line.
            if (isAdded) {
                loadingDialog?.dismiss()
                Log.d("PurchasedSkills", "Loading dialog dismissed")
            }
        } catch (e: Exception) {
            Log.e("PurchasedSkills", "Error hiding loading dialog: ${e.message}")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancel API call first
        try {
            // Cancelling before the dialog is hidden and the reference is dropped stops the
            // request from running on after its view is gone.
            apiCall?.cancel()
            apiCall = null
            Log.d("PurchasedSkills", "API call cancelled")
        } catch (e: Exception) {
            Log.e("PurchasedSkills", "Error cancelling API call: ${e.message}")
        }

        // Then dismiss dialog
        dialogLoadingHide()

        // Cancel toast
        CommonCode.cancelToast()

        // Null out references
        loadingDialog = null
        lastLoadTimeMillis = 0
    }

    override fun onStop() {
        // The dialog is hidden here but is not shown again on resume; a request that is still
        // running continues, and its callback hides the dialog once more.
        super.onStop()
        // Dismiss dialog when fragment stops/navigating away
        dialogLoadingHide()
    }

    override fun onPause() {
        // Pause comes before stop, so the dialog is usually already gone by the time onStop runs
        // and hides it again.
        super.onPause()
        // Also hide on pause
        dialogLoadingHide()
    }
}

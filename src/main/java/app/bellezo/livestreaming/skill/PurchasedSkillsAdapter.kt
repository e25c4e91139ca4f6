/*
 * Binds purchased batch records to list rows and makes one expired flag per row from
 * daysRemaining. That flag sets the row's colours, badge, button label and both click handlers. On
 * active rows, the icon opens either a live video player or a timetable fetch, and the button
 * calls the listener's view-details callback. On expired rows, both lead to a renewal dialog that
 * opens CartWebview. The intents started here carry no extras; the values written to the "sq_user"
 * preferences just before each startActivity carry the selected batch or live id. The timetable
 * fetch uses a Volley GET with the shared progress dialog and chooses one of two dialogs based on
 * the reply text.
 */
package app.bellezo.livestreaming.skill

import app.bellezo.livestreaming.utils.ServerUrl

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import app.bellezo.livestreaming.CartWebview
import app.bellezo.livestreaming.PlayVideoLive
import app.bellezo.livestreaming.PlayVideoLiveYoutube
import app.bellezo.livestreaming.R
import app.bellezo.livestreaming.user.Logout
import app.bellezo.livestreaming.utils.CommonCode
import app.bellezo.livestreaming.utils.MyProgressDialog

import com.bumptech.glide.Glide

import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley

import org.json.JSONObject

/**
 * skillList is read by index on every bind, and its size is the item count, so any change to it
 * must be followed by the matching RecyclerView notify call.
 */
class PurchasedSkillsAdapter(
    private val skillList: List<PurchasedSkillModel>,
    private val clickListener: PurchasedSkillClickInterface
) : RecyclerView.Adapter<PurchasedSkillsAdapter.PurchasedSkillViewHolder>() {

    /**
     * Shown when a timetable request is queued and hidden in both the success and error callbacks.
     */
    private val progressData = MyProgressDialog.getInstance()

    /**
     * Each id must exist in item_purchased_skill, because assigning a missing view to these
     * non-null properties fails when the holder is constructed.
     */
    class PurchasedSkillViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val skillImage: ImageView = itemView.findViewById(R.id.batch_image)
        val skillName: TextView = itemView.findViewById(R.id.skillName)
        val startDate: TextView = itemView.findViewById(R.id.startDate)
        val endDate: TextView = itemView.findViewById(R.id.endDate)
        val duration: TextView = itemView.findViewById(R.id.duration)
        val daysRemaining: TextView = itemView.findViewById(R.id.daysRemaining)
        val statusBadge: TextView = itemView.findViewById(R.id.statusBadge)
        val subscribe: AppCompatButton = itemView.findViewById(R.id.subscribe)
        val gifImageView: ImageView = itemView.findViewById(R.id.GifImageView)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
     * only so the layout params resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchasedSkillViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_purchased_skill, parent, false)
        return PurchasedSkillViewHolder(view)
    }

    /**
     * Both click listeners are set again on every bind and capture this position's skillModel and
     * isExpired, so a recycled holder never acts on a previous row's batch.
     */
    override fun onBindViewHolder(holder: PurchasedSkillViewHolder, position: Int) {
        val skillModel = skillList[position]
        val context = holder.itemView.context

        // Set basic data
        holder.skillName.text = skillModel.batchName
        holder.startDate.text = "Started: ${skillModel.batchStartDate}"
        holder.endDate.text = "Valid till: ${skillModel.batchEndDate}"
        // For example, a batchValidity of 90 shows "90 Days".
        holder.duration.text = "${skillModel.batchValidity} Days"

        // Calculate and display expiry status
        val daysRemaining = skillModel.daysRemaining
        var isExpired = true  // Declare outside the if block; unknown remaining days count as expired
        if (daysRemaining != null) {
            try {
                // Zero counts as expired, so a batch with 0 days left is treated the same as one
                // with negative days.
                isExpired = daysRemaining <= 0  // Assign here

                holder.daysRemaining.text = "$daysRemaining days left"

                // The branches are checked in order and the first match wins. For example, 5 gives
                // red "5 days left", 20 gives orange, 45 gives green, and 0 or -3 replaces the
                // text with "Expired" in red.
                when {
                    daysRemaining <= 0 -> {
                        holder.daysRemaining.text = "Expired"
                        holder.daysRemaining.setTextColor(context.getColor(R.color.red))
                    }
                    daysRemaining <= 7 -> {
                        holder.daysRemaining.setTextColor(context.getColor(R.color.red))  // Urgent
                    }
                    daysRemaining <= 30 -> {
                        holder.daysRemaining.setTextColor(context.getColor(android.R.color.holo_orange_dark))  // Warning
                    }
                    else -> {
                        holder.daysRemaining.setTextColor(context.getColor(R.color.green))  // Active
                    }
                }
                // This is reached only if nothing above threw; isExpired is assigned before any
                // call that could throw.
                holder.daysRemaining.visibility = View.VISIBLE
            } catch (e: Exception) {
                // If the text or colour calls fail, the field is hidden, but the isExpired value
                // already set still drives the badge and buttons.
                holder.daysRemaining.visibility = View.GONE
            }
        } else {
            // The count is unknown here, so the field is hidden and isExpired keeps its default of
            // true.
            holder.daysRemaining.visibility = View.GONE
        }

        // Set status badge
        if (daysRemaining != null) {
            // Uses the same cut-off as isExpired: only a positive count is shown as Active.
            if (daysRemaining > 0) {
                holder.statusBadge.text = "Active"
                holder.statusBadge.setBackgroundResource(R.drawable.bg_badge_active)
            } else {
                holder.statusBadge.text = "Expired"
                holder.statusBadge.setBackgroundResource(R.drawable.bg_badge_expired)
            }
        }

        // Load banner image
        CommonCode.showLog("PurchasedSkillsAdapter", "image_url: https://learning.example/uploaded/landing_images/" + skillModel.bannerImageName)
        // A null or empty name skips the network load entirely. Otherwise Glide shows the
        // placeholder while loading and again if the load fails.
        if (!skillModel.bannerImageName.isNullOrEmpty()) {
            Glide.with(context)
                .load(ServerUrl.of("https://learning.example/uploaded/landing_images/") + skillModel.bannerImageName)
                .placeholder(R.drawable.image_patchholder)
                .error(R.drawable.image_patchholder)
                .into(holder.skillImage)
        } else {
            holder.skillImage.setImageResource(R.drawable.image_patchholder)
        }

        // Set live class icon based on live status
        if (skillModel.live == "1") {
            holder.gifImageView.setImageDrawable(context.getDrawable(R.drawable.live_class_new_1))
        } else {
            holder.gifImageView.setImageDrawable(context.getDrawable(R.drawable.timetable_icon))
        }

        // Handle icon click (Live class or Timetable)
        holder.gifImageView.setOnClickListener {
            if (isExpired) {
                // If expired, show re-purchase dialog
                showRenewalDialog(context, skillModel)
            } else {
                if (skillModel.live == "1") {
                    handleLiveVideo(context, skillModel)
                } else {
                    fetchTimetableData(context, skillModel)
                }
            }
        }

        // Expired batches get a renew button instead of the class list
        if (isExpired) {
            holder.subscribe.text = "Renew Batch"  // Change button text
            holder.subscribe.setBackgroundResource(R.drawable.bg_button_renew)
        } else {
            // Only the text is set on this branch; the background is changed only for expired
            // rows.
            holder.subscribe.text = "View Classes"
        }

        holder.subscribe.setOnClickListener {
            if (isExpired) {
                // If expired, trigger re-purchase
                showRenewalDialog(context, skillModel)
            } else {
                // If active, show details
                clickListener.onClickViewDetails(skillModel)
            }
        }
    }

    override fun getItemCount(): Int = skillList.size

    /**
     * Only the positive button leads to renewBatch. Cancel, back, or an outside tap (the dialog is
     * cancelable) just dismiss it.
     */
    private fun showRenewalDialog(context: Context, skillModel: PurchasedSkillModel) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Batch Expired")
        builder.setMessage("Your batch '${skillModel.batchName}' has expired. Would you like to renew it?")

        builder.setPositiveButton("Renew Now") { dialog, _ ->
            dialog.dismiss()
            // Launch renewal/repurchase flow
            renewBatch(context, skillModel)
        }

        builder.setNegativeButton("Cancel") { dialog, _ ->
            dialog.dismiss()
        }

        builder.setCancelable(true)
        builder.show()
    }

    /**
     * Writes the batch, course and name, with sub_batch_id fixed at "0", then opens CartWebview.
     * apply() updates the in-memory preferences at once, so the next screen can read the values
     * even before they reach disk.
     */
    private fun renewBatch(context: Context, skillModel: PurchasedSkillModel) {
        try {
            // Redirect to CartWebview for purchase
            val editor: SharedPreferences.Editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit()
            editor.putString("batch_id", skillModel.batchId)
            editor.putString("course_id", skillModel.courseId)
            editor.putString("batch_name", skillModel.batchName)
            editor.putString("sub_batch_id", "0")
            editor.apply()

            CommonCode.showLog("PurchasedSkillsAdapter", "Opening renewal for: ${skillModel.batchName}")

            val intent = Intent(context, CartWebview::class.java)
            // The context comes from the row view rather than being known to be an Activity, and
            // starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)

            Toast.makeText(context, "Opening renewal page...", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            CommonCode.showLog("PurchasedSkillsAdapter", "Error opening renewal: ${e.message}")
            Toast.makeText(context, "Error opening renewal page", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * The YouTube id only chooses which player to open; both branches store liveId, under
     * different preference keys. A null id becomes empty, and an id made only of spaces also
     * counts as empty, which selects the regular player.
     */
    private fun handleLiveVideo(context: Context, skillModel: PurchasedSkillModel) {
        val editor: SharedPreferences.Editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit()
        val youtubeId = skillModel.liveYoutubeId ?: ""
        val liveId = skillModel.liveId ?: ""

        if (youtubeId.trim().isNotEmpty()) {
            // Open YouTube player
            editor.putString("youtubevideoidlive", liveId)
            editor.apply()
            val intent = Intent(context, PlayVideoLiveYoutube::class.java) // PlayVideoLiveYoutube class
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            // Open regular video player
            editor.putString("videoidlive", liveId)
            editor.apply()
            val intent = Intent(context, PlayVideoLive::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Needs uid, connection_key and batchId all non-empty. They become path segments of the
     * request URL, followed by a fixed trailing 0.
     */
    private fun fetchTimetableData(context: Context, skillModel: PurchasedSkillModel) {
        val prefs: SharedPreferences = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE)
        val suid = prefs.getString("uid", null)
        val sconnection_key = prefs.getString("connection_key", null)
        val subBatch = skillModel.batchId

        CommonCode.showLog("PurchasedSkillsAdapter", "=== Fetch Timetable ===")
        CommonCode.showLog("PurchasedSkillsAdapter", "User ID: $suid")
        CommonCode.showLog("PurchasedSkillsAdapter", "Connection Key: ${if (sconnection_key.isNullOrEmpty()) "missing" else "present"}")
        CommonCode.showLog("PurchasedSkillsAdapter", "Batch ID: $subBatch")

        if (!suid.isNullOrEmpty() && !sconnection_key.isNullOrEmpty() && !subBatch.isNullOrEmpty()) {
            val url = ServerUrl.of("https://web.learning.example/android/Dashboard/get_timetable_data/$sconnection_key/$suid/$subBatch/0")
            // Every occurrence of the connection key is replaced with *** before logging.
            CommonCode.showLog("PurchasedSkillsAdapter", "Timetable URL: ${url.replace(sconnection_key, "***")}")
            
            // The two-argument-listener StringRequest is a GET. Volley delivers both callbacks on
            // the main thread, so they can update views and show dialogs directly.
            val stringRequest = StringRequest(url, { response ->
                // Dismiss the loading dialog after the response is received
                progressData.hideProgress()

                CommonCode.showLog("PurchasedSkillsAdapter", "Response: $response")

                // The reply is trimmed before each check. "conn_error" is tested first, then the
                // length rule, and anything else is parsed as JSON.
                when {
                    response.trim() == "conn_error" -> {
                        CommonCode.show_toast_error(context, "Session expired. Please login again.")
                        // Shows a session-expired toast and then starts the Logout screen.
                        val intent = Intent(context, Logout::class.java)
                        context.startActivity(intent)
                    }
                    response.trim().length ==  16-> { // a 16-character reply is treated as no timetable data
                        showTimetableDialog(context, "Timetable coming soon")
                    }
                    else -> {
                        showTimetableDialogWithData(context, response)
                    }
                }
            }, { error ->
                progressData.hideProgress()

                CommonCode.showLog("PurchasedSkillsAdapter", "Error: ${error.message}")
                CommonCode.show_toast_error(context, "Poor internet connection")
            })

            // A new request queue is created for each fetch.
            val queue = Volley.newRequestQueue(context)
            queue.add(stringRequest)
            // The dialog is shown after queuing. This still comes before the callbacks, because
            // Volley posts them to the main thread, which is still running this method.
            progressData.showProgress(context, "Loading timetable...", false)
        } else {
            Toast.makeText(context, "Missing user or batch information", Toast.LENGTH_SHORT).show()
            CommonCode.showLog("PurchasedSkillsAdapter", "ERROR: Missing required parameters")
        }
    }

    /**
     * Fills the shared dialog layout with one bold line of text inside the rl container.
     */
    private fun showTimetableDialog(context: Context, message: String) {
        val builder = AlertDialog.Builder(context)
        val customLayout: View = LayoutInflater.from(context).inflate(R.layout.layout_timetable_dialog, null) // layout_timetable_dialog
        builder.setView(customLayout)
        val rl = customLayout.findViewById<LinearLayout>(R.id.rl)

        val t = TextView(context)
        t.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        t.text = Html.fromHtml("<strong>$message</strong>")
        t.textSize = 10f
        t.setPadding(20, 50, 20, 50)
        rl.addView(t)
        builder.show()
    }

    /**
     * Expects an object whose "TimeTable" array holds objects with "day" and "description". Each
     * entry becomes one bold row with the day and the description on separate lines. If parsing
     * fails partway, the error is logged and the rows already added stay; the dialog is shown even
     * if it has no rows.
     */
    private fun showTimetableDialogWithData(context: Context, response: String) {
        val builder = AlertDialog.Builder(context)
        val customLayout: View = LayoutInflater.from(context).inflate(R.layout.layout_timetable_dialog, null) // layout_timetable_dialog
        builder.setView(customLayout)
        val rl = customLayout.findViewById<LinearLayout>(R.id.rl)
        val close_text = customLayout.findViewById<TextView>(R.id.close_text)

        try {
            val obj = JSONObject(response)
            val array = obj.getJSONArray("TimeTable")
            for (i in 0 until array.length()) {
                val `object` = array.getJSONObject(i)
                val t = TextView(context)
                t.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                t.setTextColor(context.getColor(R.color.colorPrimary))
                t.setBackgroundColor(context.getColor(R.color.black))
                t.text = Html.fromHtml("<strong>" +  `object`.getString("day") + "<br>" +  `object`.getString("description") + "</strong>")
                t.textSize = 10f
                t.setPadding(20, 50, 20, 50)
                rl.addView(t)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CommonCode.showLog("PurchasedSkillsAdapter", "JSON Error: " + e.message)
        }
        // create() is used instead of builder.show() so the close text has a dialog reference to
        // dismiss.
        val alertDialog = builder.create()
        alertDialog.show()

        close_text.setOnClickListener {
            alertDialog.dismiss()
        }
    }
}

/*
 * Binds test-series rows and chooses each row's actions from three flags that arrive as text.
 * Disabled outranks everything and shows only Unlock Now. Otherwise an attempted test offers
 * Solution and Analysis, an unattempted scheduled test shows its start date, and any other test
 * offers Start Now. Each button passes the row's current position and model to the listener.
 * setAttempt turns a row into an attempted one in place.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.android.databinding.ItemTestListHrankerBinding
import com.solvirel.android.model.testlist.HrankerGetTestListResponse
import com.solvirel.android.utility.HrankerHelper

/**
 * Rows of the test list: name, questions, marks and minutes, with Start Now for a test not yet
 * attempted, Solution and Analysis once attempted, Unlock Now for a disabled test, and the
 * opening date for a scheduled one.
 */
class HrankerTestListAdapter(
    private val context: Context,
    private var mList: ArrayList<HrankerGetTestListResponse>,
    private val helper: HrankerHelper?
) : RecyclerView.Adapter<HrankerTestListAdapter.ViewHolder>() {

    /**
     * Without a listener the buttons do nothing.
     */
    private var listener: HrankerTestListClickListener? = null

    class ViewHolder(val binding: ItemTestListHrankerBinding) : RecyclerView.ViewHolder(binding.root)

    fun setClickListener(clickListener: HrankerTestListClickListener) {
        listener = clickListener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemTestListHrankerBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = mList[position]
        val b = holder.binding
        b.tvTitle.text = model.seriesName
        // A missing count shows as 0 rather than null.
        b.tvQuestion.text = "${model.totalQuestion ?: 0} Questions"
        b.tvMarks.text = "${model.totalMarks ?: "0"} Marks"
        b.tvMinutes.text = "${model.totalTime ?: 0} Minutes"

        // Only the exact string 1 counts as true. Null, 0 or any other text reads as false.
        val attempted = model.isAttempted == "1"
        val disabled = model.isDisabled == "1"
        val scheduled = model.isSchedule == "1"

        b.btUnlockNow.visibility = if (disabled) View.VISIBLE else View.GONE
        // For example, disabled 0, attempted 0 and scheduled 1 hide Start Now and show the date
        // line below instead. Attempted 1 and scheduled 1 show Solution and Analysis with no date.
        b.btStartNow.visibility = if (!disabled && !attempted && !scheduled) View.VISIBLE else View.GONE
        b.btSolution.visibility = if (!disabled && attempted) View.VISIBLE else View.GONE
        b.btAnalysis.visibility = if (!disabled && attempted) View.VISIBLE else View.GONE
        if (!disabled && !attempted && scheduled) {
            // The date is printed exactly as the model holds it, without formatting.
            b.tvTestWill.text = "Test will be available on ${model.startDate}"
            b.tvTestWill.visibility = View.VISIBLE
        } else {
            b.tvTestWill.visibility = View.GONE
        }

        // model is captured at bind time, but the position is read when the tap happens.
        b.btStartNow.setOnClickListener { listener?.onClickStartNow(holder.adapterPosition, model) }
        b.btSolution.setOnClickListener { listener?.onClickSolution(holder.adapterPosition, model) }
        b.btAnalysis.setOnClickListener { listener?.onClickAnalysis(holder.adapterPosition, model) }
        b.btUnlockNow.setOnClickListener { listener?.onClickUnlockNow(holder.adapterPosition, model) }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Marks the test at position as attempted after its submission.
     */
    fun setAttempt(position: Int) {
        // An index out of range, such as -1 for a holder that is no longer bound, is ignored.
        if (position in 0 until mList.size) {
            // The model itself is changed, so the flag survives later rebinds. Only this row is
            // redrawn.
            mList[position].isAttempted = "1"
            notifyItemChanged(position)
        }
    }
}

/*
 * Binds tag labels as chips and keeps one selected index, mPosition. That chip is drawn filled
 * blue with white text, and the others get a grey border and grey text. A tap moves the selection,
 * redraws every row and then reports the tapped index and label to the listener set through
 * setClickListener.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.android.R
import com.solvirel.android.databinding.ItemTagListHrankerBinding

/**
 * Tag chips of the test list; the chip at mPosition is highlighted.
 */
class HrankerTagListAdapter(
    private val context: Context,
    private var mList: ArrayList<String>,
    private var mPosition: Int
) : RecyclerView.Adapter<HrankerTagListAdapter.ViewHolder>() {

    /**
     * Optional. Without it a tap still moves the highlight but reports nothing.
     */
    private var listener: HrankerTagListClickListener? = null

    class ViewHolder(val binding: ItemTagListHrankerBinding) : RecyclerView.ViewHolder(binding.root)

    fun setClickListener(clickListener: HrankerTagListClickListener) {
        listener = clickListener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemTagListHrankerBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.textView.text = mList[position]
        // An mPosition outside the list, such as -1, leaves every chip unselected.
        if (position == mPosition) {
            holder.binding.textView.setBackgroundResource(R.drawable.round_rect_fill_blue)
            holder.binding.textView.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.binding.textView.setBackgroundResource(R.drawable.round_rect_border_grey)
            holder.binding.textView.setTextColor(ContextCompat.getColor(context, R.color.grey))
        }
        // Set after the background, which can bring padding of its own. The values are raw pixels,
        // not dp.
        holder.binding.textView.setPadding(16, 7, 16, 7)
        holder.binding.textView.setOnClickListener {
            // Read when the tap happens rather than captured at bind time, so the index stays
            // right after items move.
            val clickedPosition = holder.adapterPosition
            changeSelection(clickedPosition)
            listener?.onClickTag(clickedPosition, mList[clickedPosition])
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun changeSelection(position: Int) {
        mPosition = position
        // The whole list is refreshed, because both the old and the new chip must be redrawn.
        notifyDataSetChanged()
    }
}

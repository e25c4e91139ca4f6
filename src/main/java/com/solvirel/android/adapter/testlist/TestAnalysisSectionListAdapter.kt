/*
 * Shows section names as selectable tabs. The tab at mPosition is drawn filled blue with white
 * text, the rest with a grey border and grey text. A tap reports the position and name to the
 * registered listener, and the owner moves the highlight through updatePosition.
 */
package com.solvirel.android.adapter.testlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.android.R

class TestAnalysisSectionListAdapter(
    private val context: Context,
    private var mList: ArrayList<String>,
    private var mPosition: Int) : RecyclerView.Adapter<TestAnalysisSectionListViewHolder>() {

    /**
     * Null until setClickListener is called; taps before then do nothing.
     */
    private var listener: TestAnalysisSectionListClickListener? = null

    fun setClickListener(clickListener: TestAnalysisSectionListClickListener) {
        listener = clickListener
    }

    // inflates the cell layout from xml when needed
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TestAnalysisSectionListViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_test_section_list_hranker, viewGroup, false)
        return TestAnalysisSectionListViewHolder(view)
    }

    // binds the data to the view object in each cell
    override fun onBindViewHolder(holder: TestAnalysisSectionListViewHolder, position: Int) {
        holder.textView.setPadding(16, 10, 16, 10)
        holder.textView.text = mList[position]
        if (position == mPosition) {
            holder.textView.setBackgroundResource(R.drawable.round_rect_fill_blue)
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.textView.setBackgroundResource(R.drawable.round_rect_border_grey)
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.grey))
        }
        // Padding is set again after the background because setBackgroundResource can replace it
        // with the drawable's own padding; the final padding is 16, 7, 16, 7.
        holder.textView.setPadding(16, 7, 16, 7)
        holder.textView.setOnClickListener {
            // Tapping does not move the highlight itself; the owner must call updatePosition.
            listener?.onClickSection(position, mList[position])
        }
    }

    // total number of cells
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Both rows rebind on the next layout pass and see the new mPosition, so moving from 0 to 2
     * draws row 0 plain and row 2 highlighted.
     */
    fun updatePosition(oldPosition: Int, position: Int) {
        notifyItemChanged(oldPosition)
        mPosition = position
        notifyItemChanged(position)

    }
}

/*
 * Renders a numbered grid of test questions in a RecyclerView, choosing each cell's icon and text
 * colour by comparing the question's selectedType with the status values held by the helper. It
 * shows a green or red marker when correctSolution or inCorrectSolution is 1. Taps go to the
 * listener set through setClickListener. refreshList replaces the backing list's contents in place
 * and redraws every cell.
 */
package com.solvirel.android.adapter.testlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.android.R
import com.solvirel.android.model.testlist.TestQuestionModel
import com.solvirel.android.utility.HrankerHelper

class TestQuestionGridAdapter(
    private val context: Context,
    private var mList: ArrayList<TestQuestionModel>,
    private val helper: HrankerHelper?
) : RecyclerView.Adapter<HrankerQuestionGridViewHolder>() {

    /**
     * Stays null until setClickListener is called; taps before then are dropped by the safe call
     * in the click handler.
     */
    private var listener: HrankerQuestionGridClickListener? = null

    fun setClickListener(clickListener: HrankerQuestionGridClickListener) {
        listener = clickListener
    }

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): HrankerQuestionGridViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_question_grid_hranker, viewGroup, false)
        return HrankerQuestionGridViewHolder(view)
    }

    // binds the data to the view
    override fun onBindViewHolder(holder: HrankerQuestionGridViewHolder, position: Int) {
        val model = mList[position]

        // Cells are numbered from one, so position 0 shows 1 and position 9 shows 10.
        holder.textView.text = "${position + 1}"

        // The status checks run in order and the first match wins. A selectedType equal to none of
        // the helper's values falls through to the not-visited icon with black text, while every
        // other status uses white text. When helper is null, each comparison is made against null.
        if (model.selectedType == helper?.answered) {
            holder.imageView.setImageResource(R.drawable.ic_answered)
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else if (model.selectedType == helper?.markOnly) {
            holder.imageView.setImageResource(R.drawable.ic_marked_entrance)
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else if (model.selectedType == helper?.markAndSave) {
            holder.imageView.setImageResource(R.drawable.ic_marked_answered_entrance)
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else if (model.selectedType == helper?.notAnswered) {
            holder.imageView.setImageResource(R.drawable.ic_not_answered)
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.imageView.setImageResource(R.drawable.ic_not_visited)
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.black))
        }

        // Correct takes precedence over incorrect: with both flags at 1, only the green marker
        // shows. A null flag or any value other than 1 counts as unset, and with neither flag set
        // the marker is GONE, so it takes no space.
        if (model.correctSolution != null && model.correctSolution == 1) {
            holder.tvCorrectIncorrect.setImageResource(R.drawable.round_rect_fill_green)
            holder.tvCorrectIncorrect.visibility = View.VISIBLE
        } else if (model.inCorrectSolution != null && model.inCorrectSolution == 1) {
            holder.tvCorrectIncorrect.setImageResource(R.drawable.round_rect_fill_red)
            holder.tvCorrectIncorrect.visibility = View.VISIBLE
        } else {
            holder.tvCorrectIncorrect.visibility = View.GONE
        }

        // Passes the position captured at bind time, together with the item read from mList when
        // the tap happens.
        holder.rlMain.setOnClickListener {
            listener?.onClickGrid(position, mList[position])
        }
    }

    // total number of rows
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Copies the given items into the existing list instead of swapping the reference, then
     * redraws every cell because no per-item change is reported.
     */
    fun refreshList(list: ArrayList<TestQuestionModel>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }
}

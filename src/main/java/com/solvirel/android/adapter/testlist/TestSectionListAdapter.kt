/*
 * Shows each test section name as a label whose background and text colour follow the model's
 * isSelected flag. A tap changes the selection and notifies the listener only when the adapter was
 * built for solutions or the section's skip is "1". Both tapping and setSelection clear every
 * flag, set the chosen one and redraw the whole list, leaving exactly one section selected.
 */
package com.solvirel.android.adapter.testlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.android.R
import com.solvirel.android.model.testlist.GetQuestionListResponse

class TestSectionListAdapter(
    private val context: Context,
    private var mList: ArrayList<GetQuestionListResponse>,
    private val isSolution: Boolean
) :
    RecyclerView.Adapter<HrankerTestSectionListViewHolder>() {

    private var listener: HrankerTestSectionListClickListener? = null

    fun setClickListener(clickListener: HrankerTestSectionListClickListener) {
        listener = clickListener
    }

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): HrankerTestSectionListViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_test_section_list_hranker, viewGroup, false)
        return HrankerTestSectionListViewHolder(view)
    }

    // binds the data to the view
    override fun onBindViewHolder(holder: HrankerTestSectionListViewHolder, position: Int) {
        val model = mList[position]

        if (model.isSelected) {
            holder.textView.setBackgroundResource(R.drawable.round_rect_fill_blue)
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.textView.setBackgroundResource(R.drawable.round_rect_fill_grey_light)
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
        // Padding is given in raw pixels, not dp, and is reapplied on every bind.
        holder.textView.setPadding(16,10,16,10)
        holder.textView.text = model.sectionName

        holder.textView.setOnClickListener {
            // Any other tap does nothing, so the current selection stays and the listener is not
            // called. The listener runs before the redraw.
            if (isSolution || model.skip == "1") {
                mList.forEach {
                    it.isSelected = false
                }
                mList[position].isSelected = true
                listener?.onClickSection(position, mList[position])
                notifyDataSetChanged()
            }
        }
    }

    // total number of rows
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Selects a section from code without calling the listener. The position must lie within
     * mList, or the indexing throws.
     */
    fun setSelection(position: Int) {
        mList.forEach {
            it.isSelected = false
        }
        mList[position].isSelected = true
        notifyDataSetChanged()
    }
}

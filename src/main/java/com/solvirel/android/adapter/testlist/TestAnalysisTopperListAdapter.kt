/*
 * Lists the toppers of a test analysis, one row per response. Each row shows a circle-cropped
 * profile picture loaded by Glide, with a person icon while loading or on failure, plus the rank
 * with an English ordinal suffix, the name or "Guest", and marks obtained over total marks.
 */
package com.solvirel.android.adapter.testlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.solvirel.android.R
import com.solvirel.android.model.testlist.GetTopperListResponse

class TestAnalysisTopperListAdapter(private val context: Context, private var mList: ArrayList<GetTopperListResponse>) :
    RecyclerView.Adapter<TestAnalysisTopperListViewHolder>() {

    // inflates the cell layout from xml when needed
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TestAnalysisTopperListViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_test_analysis_topper_list, viewGroup, false)
        return TestAnalysisTopperListViewHolder(view)
    }

    // binds the data to the view object in each cell
    override fun onBindViewHolder(holder: TestAnalysisTopperListViewHolder, position: Int) {
        val model = mList[position]
        Glide.with(context)
            .load(model.profilePic)
            .apply(RequestOptions.circleCropTransform())
            .placeholder(R.drawable.ic_person)
            .error(R.drawable.ic_person)
            .into(holder.imageView)
        holder.tvRank.text = getNumberOfSuffix(model.rank)
        // trim() on a null name gives null, which isNullOrEmpty accepts, so null, empty and blank
        // names all show Guest.
        holder.tvName.text = if (model.name?.trim().isNullOrEmpty()) "Guest" else model.name
        // A null mark prints as the text null, for example "null/100".
        holder.tvNumber.text = "${model.totalObtained}/${model.totalMarks}"
    }

    // total number of cells
    override fun getItemCount(): Int {
        return mList.size
    }

    private fun getNumberOfSuffix(n: Int?): String {
        if (n != null) {
            // 11, 12 and 13 take "th" even though they end in 1 to 3; other numbers follow the
            // last digit, for example 21st and 102nd.
            if (n in 11..13) return "${n}th"
            return when (n % 10) {
                1 -> "${n}st"
                2 -> "${n}nd"
                3 -> "${n}rd"
                else -> "${n}th"
            }
        }
        // A missing rank shows NA.
        return "NA"
    }
}

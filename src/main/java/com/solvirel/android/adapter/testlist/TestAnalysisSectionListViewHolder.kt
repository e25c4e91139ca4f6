package com.solvirel.android.adapter.testlist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.android.R

/**
 * Holds the section label; the layout must contain textView.
 */
class TestAnalysisSectionListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val textView: TextView = view.findViewById(R.id.textView)
}

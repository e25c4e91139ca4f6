/*
 * Holds the views of one topper row (profile image, rank, name and score), looked up once when the
 * holder is created.
 */
package com.solvirel.android.adapter.testlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.android.R

class TestAnalysisTopperListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.imageView)
    val tvRank: TextView = view.findViewById(R.id.tvRank)
    val tvName: TextView = view.findViewById(R.id.tvName)
    val tvNumber: TextView = view.findViewById(R.id.tvNumber)
}

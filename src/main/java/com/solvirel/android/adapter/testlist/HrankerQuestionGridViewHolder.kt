/*
 * Holds the views of one question grid cell, looked up once when the holder is created, so binding
 * can set the container, image, correct/incorrect image and text without repeated lookups.
 */
package com.solvirel.android.adapter.testlist

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.android.R

class HrankerQuestionGridViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val rlMain: RelativeLayout = view.findViewById(R.id.rlMain)
    val imageView: ImageView = view.findViewById(R.id.imageView)
    val tvCorrectIncorrect: ImageView = view.findViewById(R.id.tvCorrectIncorrect)
    val textView: TextView = view.findViewById(R.id.textView)
}

/*
 * Refreshes the section summary panel when a section is picked, but only while the shared isFirst
 * flag is true. It writes the section name and fills each count field with a count the activity
 * computes for that section position.
 */
package com.solvirel.android.activity.test

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import kotlin.jvm.internal.Ref

class TestStartSectionSpinnerListener(
    private val isFirst: Ref.BooleanRef,
    private val activity: TestStartActivity,
    private val listTemp: ArrayList<String>,
    private val tvSection: TextView?,
    private val tvNoOfQuestion: TextView?,
    private val tvAnswered: TextView?,
    private val tvNotAnswered: TextView?,
    private val tvMarkedForReview: TextView?,
    private val tvNotVisited: TextView?) : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(p0: AdapterView<*>?) {

    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (isFirst.element) {
            activity.setText(listTemp[position], tvSection)
            // Each TextView's tag names which count getCount returns; for a null view the tag
            // becomes the string "null" and the null view is still passed to setText.
            activity.setText(activity.getCount(position, tvNoOfQuestion?.tag.toString()), tvNoOfQuestion)
            activity.setText(activity.getCount(position, tvAnswered?.tag.toString()), tvAnswered)
            activity.setText(activity.getCount(position, tvNotAnswered?.tag.toString()), tvNotAnswered)
            activity.setText(activity.getCount(position, tvMarkedForReview?.tag.toString()), tvMarkedForReview)
            activity.setText(activity.getCount(position, tvNotVisited?.tag.toString()), tvNotVisited)
        }
    }
}

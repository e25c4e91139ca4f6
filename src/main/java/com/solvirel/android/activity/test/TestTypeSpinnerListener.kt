/*
 * Switches the test list between prelims and mains when a spinner entry is picked, while the
 * shared isFirst flag is true, then redraws the list.
 */
package com.solvirel.android.activity.test

import android.view.View
import android.widget.AdapterView
import kotlin.jvm.internal.Ref

class TestTypeSpinnerListener(
    private val isFirst: Ref.BooleanRef,
    private val activity: TestListActivity,
    private val list: ArrayList<String>,
) : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (isFirst.element) {
            // Any label other than the prelims one selects mains.
            activity.mPrelimsMains = if (list[position] == activity.prelims) activity.mPrelimsSelected else activity.mMainsSelected
            activity.updateUI()
        }
    }
}

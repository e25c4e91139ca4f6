/*
 * Switches the solution screen's language when a spinner entry is picked, but only while the
 * shared isFirst flag is true; earlier selection events change nothing.
 */
package com.solvirel.android.activity.test

import android.view.View
import android.widget.AdapterView
import kotlin.jvm.internal.Ref

internal class TestSolutionLanguageSpinnerListener(
    private val isFirst: Ref.BooleanRef,
    private val activity: TestSolutionActivity,
    private val listTemp: ArrayList<String>,
) : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (isFirst.element) {
            // Any entry other than the English label maps to Hindi, then the activity redraws.
            activity.mLanguage = if (listTemp[position] == activity.mEnglish) activity.mEnglish else activity.mHindi
            activity.updateUI()
        }
    }
}

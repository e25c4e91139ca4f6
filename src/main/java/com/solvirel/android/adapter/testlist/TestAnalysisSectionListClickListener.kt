package com.solvirel.android.adapter.testlist

/**
 * Callback for a tap on a section name.
 */
interface TestAnalysisSectionListClickListener {
    fun onClickSection(position: Int, name: String)
}

/*
 * Callbacks for test actions: solution or analysis by test id, and submit by position.
 */
package com.solvirel.android.listener

interface HrankerTestListener {
    fun onSolution(testId: String?)
    fun onAnalysis(testId: String?)
    fun onSubmit(position: Int)
}

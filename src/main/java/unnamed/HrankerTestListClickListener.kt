/*
 * One callback for each button of a test row. Each gets the row's adapter position at the time of
 * the tap and the row's model.
 */
package unnamed

import com.solvirel.android.model.testlist.HrankerGetTestListResponse

/**
 * Callbacks for the buttons of one test row.
 */
interface HrankerTestListClickListener {
    fun onClickStartNow(position: Int, model: HrankerGetTestListResponse)
    fun onClickSolution(position: Int, model: HrankerGetTestListResponse)
    fun onClickAnalysis(position: Int, model: HrankerGetTestListResponse)
    fun onClickUnlockNow(position: Int, model: HrankerGetTestListResponse)
}

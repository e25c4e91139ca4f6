/*
 * Callback for a tapped section tab, giving its position and question-list response.
 */
package com.solvirel.android.adapter.testlist

import com.solvirel.android.model.testlist.GetQuestionListResponse

interface HrankerTestSectionListClickListener {
    fun onClickSection(position: Int, model: GetQuestionListResponse)
}

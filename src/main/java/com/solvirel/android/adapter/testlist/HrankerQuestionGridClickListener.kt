/*
 * Callback for a tapped question cell, with its position and model.
 */
package com.solvirel.android.adapter.testlist

import com.solvirel.android.model.testlist.TestQuestionModel

interface HrankerQuestionGridClickListener {
    fun onClickGrid(position: Int, model: TestQuestionModel)
}

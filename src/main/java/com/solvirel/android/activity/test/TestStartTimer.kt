/*
 * Counts a test down in one-second ticks while isTimer is set, charging each second to the current
 * question's questionTime and taking it off the section time. When section time reaches zero, it
 * either moves on with the question position reset to -1 or stops the timer and opens the submit
 * dialog, then refreshes the timer text.
 */
package com.solvirel.android.activity.test

import android.os.CountDownTimer

class TestStartTimer(
    millisInFuture: Long,
    private val activity: TestStartActivity
) :
    CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        if (activity.isTimer) {
            if (activity.mSectionTime > 0) {
                // If the section's questionList is null, the whole assignment is skipped and no
                // time is recorded.
                activity.mQuestionList[activity.mSectionPosition].questionList?.get(activity.mQuestionPosition)?.questionTime =
                    activity.mQuestionList[activity.mSectionPosition].questionList?.get(activity.mQuestionPosition)?.questionTime?.plus(1)
                activity.mSectionTime--
            } else {
                // Moving on happens only when isSkip() is false and this is not the last section;
                // otherwise the test is ended for submission.
                if (!activity.isSkip() && !activity.isLastSection()) {
                    activity.mQuestionPosition = -1
                    activity.nextQuestion()
                } else {
                    activity.isTimer = false
                    activity.mTimer?.cancel()
                    activity.showSubmitTestDialog(true)
                }
            }
            activity.setTimerText()
        }
    }

    override fun onFinish() {
    }
}

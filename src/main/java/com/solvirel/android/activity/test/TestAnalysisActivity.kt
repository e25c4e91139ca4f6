/*
 * Shows a user's analysis of one test: an overall summary, section-wise results, a side-by-side
 * comparison with the topper, strengths and weaknesses, and a list of toppers. Five network
 * requests run strictly one after another, and each success handler starts the next one: user
 * result, strengths and weaknesses, rank data, topper result, then topper list. Any empty or
 * failed step stops the chain, shows the no-test view and closes the loading dialog. The screen is
 * filled only after the last step succeeds. Some state is kept in view tags instead of fields: the
 * rank response sits on the percentile text view, the section adapter sits on its recycler view,
 * and the selected section position sits on the time layout.
 */
package com.solvirel.android.activity.test

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solvirel.android.R
import com.solvirel.android.activity.BaseActivity
import com.solvirel.android.adapter.testlist.TestAnalysisSectionListAdapter
import com.solvirel.android.adapter.testlist.TestAnalysisSectionListClickListener
import com.solvirel.android.adapter.testlist.TestAnalysisTopperListAdapter
import com.solvirel.android.databinding.ActivityTestAnalysisHrankerBinding
import com.solvirel.android.model.testlist.GetAnalysisRankDataResponse
import com.solvirel.android.model.testlist.GetStrengthWeaknessResponse
import com.solvirel.android.model.testlist.GetTopperListResponse
import com.solvirel.android.model.testlist.GetUserResultResponse
import com.solvirel.android.model.testlist.StrengthWeaknessModel
import com.solvirel.android.network.HrankerApiCallbackListener

import unnamed.TestAnalysisSectionWiseListAdapter
import unnamed.TestAnalysisStrengthWeaknessListAdapter

/**
 * Handles the back and solution clicks as the View.OnClickListener. Handles taps on the comparison
 * section strip through TestAnalysisSectionListClickListener.
 */
class TestAnalysisActivity : BaseActivity(), View.OnClickListener,
    TestAnalysisSectionListClickListener {

    private lateinit var binding: ActivityTestAnalysisHrankerBinding

    /**
     * Both ids come from the intent extras in init, with "" when a key is missing, and are sent
     * with each request.
     */
    private var mTestId = ""
    private var mUserId = ""
    /**
     * Holds one entry per section, filled once by addAll when the user-result response arrives.
     * Its order sets the section order everywhere else on the screen.
     */
    private val mUserResultList = ArrayList<GetUserResultResponse>()
    /**
     * Read by the same index as mUserResultList, so entry i of each list is taken to be the same
     * section.
     */
    private val mTopperResultList = ArrayList<GetUserResultResponse>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestAnalysisHrankerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // init must run after the binding is set, because it registers listeners on bound views
        // and starts the request chain.
        init()
    }

    /**
     * The position counts the leading "Overall" entry, so position 0 means overall and position n
     * means section n-1. The name is not used.
     */
    override fun onClickSection(position: Int, name: String) {
        handleSectionClick(position)
    }

    /**
     * Only ivBack and tvSolution are routed here. A null view gives a null id, and nothing
     * happens.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.ivBack) {
            finish()
        } else if (id == R.id.tvSolution) {
            // The test id is handed to a listener held statically on TestListActivity, and the
            // screen then closes. If that listener is null, the screen only closes.
            TestListActivity.mTestListener?.onSolution(mTestId)
            finish()
        }
    }

    private fun init() {
        // The !! on extras means the activity must be started with an extras bundle, or init
        // throws before any view is set up.
        mTestId = intent?.extras!!.getString("test_id", "")
        mUserId = intent?.extras!!.getString("user_id", "")
        binding.ivBack.setOnClickListener(this)
        binding.tvSolution.setOnClickListener(this)
        // This tag holds the currently selected comparison position as a string, so it must start
        // at "0" to match the adapter's initial selection. handleSectionClick parses it with
        // toInt.
        binding.llTime.tag = "0"
        initCSB()
        // The callback listener is assigned before the first request is made, so the first
        // response always has a handler.
        callbackApiResponse()
        getResultForUser()
    }

    /**
     * Sets a stroke width of 10 and disables the pointer on all five circular gauges of the
     * overall block, so they act only as read-only indicators.
     */
    private fun initCSB() {
        binding.layoutOverall.csbRank.setCircleStrokeWidth(10f)
        binding.layoutOverall.csbRank.setDisablePointer(true)
        binding.layoutOverall.csbScore.setCircleStrokeWidth(10f)
        binding.layoutOverall.csbScore.setDisablePointer(true)
        binding.layoutOverall.csbAttempted.setCircleStrokeWidth(10f)
        binding.layoutOverall.csbAttempted.setDisablePointer(true)
        binding.layoutOverall.csbAccuracy.setCircleStrokeWidth(10f)
        binding.layoutOverall.csbAccuracy.setDisablePointer(true)
        binding.layoutOverall.csbPercentile.setCircleStrokeWidth(10f)
        binding.layoutOverall.csbPercentile.setDisablePointer(true)
    }

    /**
     * Runs once, after all five responses have arrived. Order matters: setCompareWithTopper(-1)
     * writes the overall score and accuracy texts, and setOverallPerformanceData then reads those
     * texts back, so the gauges depend on them.
     */
    private fun setDataOnUI(topperList: ArrayList<GetTopperListResponse>) {
        setComment()
        setCutOff()
        setSectionWiseAdapter()
        setCompareWithAdapter()
        setCompareWithTopper(-1)
        setTopperListAdapter(topperList)
        setOverallPerformanceData()
    }

    /**
     * These accessors do not check bounds. The no-argument forms need at least one entry, which
     * the response handlers ensure by rejecting empty lists.
     */
    private fun getUserResultModel() = this.mUserResultList[0]
    private fun getUserResultModel(index: Int) = this.mUserResultList[index]
    private fun getTopperResulModel() = this.mTopperResultList[0]
    private fun getTopperResulModel(index: Int) = this.mTopperResultList[index]

    private fun setComment() {
        // The comment comes from the first section's model and is rendered as legacy HTML. An
        // empty comment clears the view and hides it.
        val comment = getUserResultModel().seriesComment!!
        if (comment.isEmpty()) {
            binding.tvComment.text = HtmlCompat.fromHtml("", HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.tvComment.visibility = View.GONE
        } else {
            binding.tvComment.text = HtmlCompat.fromHtml(comment, HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.tvComment.visibility = View.VISIBLE
        }
    }

    private fun setCutOff() {
        // The cut-off comes from the first section's model and is shown with its value as
        // received.
        val cutOff = "Cut Off : " + getUserResultModel().overallCutoff
        binding.tvCutOff.text = cutOff
    }

    private fun setOverallPerformanceData() {
        // Reads the overall score text, such as "37.5/50", that setCompareWithTopper(-1) has just
        // written. This string then feeds the score gauge.
        val score = binding.tvScoreYou.text.toString().trim()
        setRankData()
        setScoreData(score)
        setAttemptedData(score)
        setAccuracyData(score)
        setPercentileData()
    }

    private fun setRankData() {
        // Both numbers come from the rank response stored in the percentile tag. For rank 12 of
        // 340 users, the text reads "Rank\n12/340".
        val rankMax = getRankMax()
        val rankProgress = getRankProgress()

        binding.layoutOverall.csbRank.max = rankMax.toFloat()
        binding.layoutOverall.csbRank.progress = rankProgress.toFloat()
        val rankText = "Rank\n$rankProgress/$rankMax"
        binding.layoutOverall.tvRank.text = rankText
    }

    private fun setScoreData(score: String) {
        // For the score "37.5/50", the max is 50 and the progress is 37.5. The gauge text
        // therefore reads "Score\n37.5/50".
        val scoreMax = getTotalQuestion(score)
        val scoreProgress = getScoreProgress(score)

        binding.layoutOverall.csbScore.max = scoreMax.toFloat()
        binding.layoutOverall.csbScore.progress = scoreProgress.toFloat()
        val scoreText = "Score\n$scoreProgress/$scoreMax"
        binding.layoutOverall.tvScore.text = scoreText
    }

    private fun setAttemptedData(score: String) {
        // The max is the sum of allQuestions over all sections. Sections with 25 and 25 questions
        // and 20 and 18 attempts give "Attempted\n38/50".
        val attemptedMax = mUserResultList.sumOf { it.allQuestions!! }
        val attemptedProgress = getAttemptedProgress()
        binding.layoutOverall.csbAttempted.max = attemptedMax.toFloat()
        binding.layoutOverall.csbAttempted.progress = attemptedProgress.toFloat()
        val attemptedText = "Attempted\n$attemptedProgress/$attemptedMax"
        binding.layoutOverall.tvAttempted.text = attemptedText
    }

    private fun setAccuracyData(score: String) {
        // The gauge max is fixed at 100, and the progress is parsed back from the overall accuracy
        // text shown in the comparison block.
        val accuracyMax = 100
        val accuracyProgress = getAccuracyProgress()
        binding.layoutOverall.csbAccuracy.max = accuracyMax.toFloat()
        binding.layoutOverall.csbAccuracy.progress = accuracyProgress.toFloat()
        val accuracyText = "Accuracy\n$accuracyProgress%"
        binding.layoutOverall.tvAccuracy.text = accuracyText
    }

    private fun setPercentileData() {
        val percentileProgress = getPercentileProgress()
        binding.layoutOverall.csbPercentile.max = 100f
        // The percentile is used as a float directly against a max of 100, with no scaling.
        binding.layoutOverall.csbPercentile.progress = percentileProgress
        val percentileText = "Percentile\n$percentileProgress%"
        binding.layoutOverall.tvPercentile.text = percentileText
    }

    private fun getRankMax(): Int {
        var total = 0
        // The tag is set in handleGetRankDataApiResponse. If it is not a rank response yet, the
        // method returns 0. If it is one, a null userData or totalUser throws.
        val rankData = binding.layoutOverall.tvPercentile.tag
        if (rankData is GetAnalysisRankDataResponse) {
            total = rankData.userData?.totalUser!!
        }
        return total
    }

    private fun getRankProgress(): Int {
        var rank = 0
        val rankData = binding.layoutOverall.tvPercentile.tag
        if (rankData is GetAnalysisRankDataResponse) {
            rank = rankData.userData?.rank!!
        }
        return rank
    }

    private fun getTotalQuestion(score: String): Int {
        // Splits on "/" and truncates the part after it: "37.5/50.0" gives 50. Text without a
        // slash falls back to 100.
        return if (score.contains("/")) {
            val scoreData = score.split("/")
            scoreData[1].toDouble().toInt()
        } else {
            100
        }
    }

    /**
     * Takes the part before "/" as a double: "37.5/50" gives 37.5. Without a slash it returns 0.0.
     */
    private fun getScoreProgress(score: String): Double {
        return if (score.contains("/")) {
            val scoreData = score.split("/")
            scoreData[0].toDouble()
        } else {
            0.0
        }
    }

    /**
     * Sums the attempted count over all sections. Null and zero counts are skipped.
     */
    private fun getAttemptedProgress(): Int {
        var attempted = 0
        this.mUserResultList.forEach {
            val att = it.attempted
            if (att != null && att != 0) {
                attempted += att
            }
        }
        return attempted
    }

    private fun getAccuracyProgress(): Double {
        var accuracy = 0.0
        // The overall accuracy text has the form "75.00%" or, in a comma-decimal locale, "75,00%",
        // because it is built with String.format in the default locale.
        val accuracyData = binding.tvAccuracyYou.text.toString().trim()
        if (accuracyData.contains("%")) {
            val accuracyArray = accuracyData.split("%")
            accuracy = accuracyArray[0].replace(',', '.').toDouble()
        }
        return accuracy
    }

    private fun getPercentileProgress(): Float {
        var percentile = 0f
        // Same tag source as the rank getters. It returns 0 when no rank response is stored, and a
        // null percentile throws.
        val rankData = binding.layoutOverall.tvPercentile.tag
        if (rankData is GetAnalysisRankDataResponse) {
            percentile = rankData.percentile!!.toFloat()
        }
        return percentile
    }

    private fun setSectionWiseAdapter() {
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvSectionWise.layoutManager = layoutManager
        // The adapter gets the list itself, so it sees the same section entries that the
        // comparison code reads.
        val adapter = TestAnalysisSectionWiseListAdapter(this, this.mUserResultList, helper)
        binding.rvSectionWise.itemAnimator = DefaultItemAnimator()
        binding.rvSectionWise.adapter = adapter
        binding.rvSectionWise.isNestedScrollingEnabled = false
    }

    private fun setCompareWithAdapter() {
        val sectionList = getSectionList()
        // "Overall" is inserted at position 0, so adapter positions run one ahead of
        // mUserResultList indexes. handleSectionClick undoes that offset.
        sectionList.add(0, "Overall")

        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvCompareTopper.layoutManager = layoutManager
        val adapter =
            TestAnalysisSectionListAdapter(this, sectionList, 0)
        adapter.setClickListener(this)
        // The adapter is kept in the recycler view's tag so that handleSectionClick can reach it
        // without a field.
        binding.rvCompareTopper.tag = adapter
        binding.rvCompareTopper.itemAnimator = DefaultItemAnimator()
        binding.rvCompareTopper.adapter = adapter
        binding.rvCompareTopper.isNestedScrollingEnabled = false
    }

    private fun handleSectionClick(index: Int) {
        val adapterObj = binding.rvCompareTopper.tag
        if (adapterObj is TestAnalysisSectionListAdapter) {
            // The previous selection is read from the llTime tag, and the tag is then overwritten
            // with the new one. The adapter is told both positions so it can change the highlight.
            val currentPosition = binding.llTime.tag.toString().toInt()
            adapterObj.updatePosition(currentPosition, index)
            binding.llTime.tag = index.toString()
        }
        // Position 0 maps to -1, which means overall. Position n maps to section index n-1, so
        // tapping the second chip shows section 0.
        if (index == 0) {
            setCompareWithTopper(-1)
        } else {
            setCompareWithTopper(index - 1)
        }
    }

    /**
     * Adds one name per section in list order. A null sectionName throws.
     */
    private fun getSectionList(): ArrayList<String> {
        val sectionList: ArrayList<String> = ArrayList()
        this.mUserResultList.forEach {
            sectionList.add(it.sectionName!!)
        }
        return sectionList
    }

    @SuppressLint("SetTextI18n")
    private fun setCompareWithTopper(index: Int) {
        val userDataSize: Int = mUserResultList.size
        val topperListSize: Int = mTopperResultList.size

        var totalQ = 0
        var totalScorePer = 0.0
        var totalScoreYouMObt = 0
        var totalScoreYouMarks = 0.0
        var totalScorePerTopper = 0.0
        var totalMTopperMObt = 0
        var totalMTopperMarks = 0

        var totalCorrectAns = 0
        var totalWrongAns = 0
        var totalTopperCorrectAns = 0
        var totalTopperWroneAns = 0

        var totalYouAccPer = 0
        var totalYouCorrectAns = 0.0
        var totalYouAttempted = 0.0

        var totalTopperAccPer = 0
        var totalTopperCorrectForAccuracy = 0.0
        var totalTopperAttempted = 0.0

        // Walks the user's sections and reads the topper entry at the same index, so the topper
        // list must have at least as many entries as the user list.
        for (i in 0 until userDataSize) {
            val userModel = getUserResultModel(i)
            val topperModel = getTopperResulModel(i)

            totalQ += userModel.allQuestions!!
            totalYouAccPer += userModel.accuracy!!.toDouble().toInt()
            totalScorePer += userModel.marksObtained!!.toDouble()
            totalScoreYouMarks += userModel.marks!!.toDouble()
            // Each section is truncated before summing, so marks of 12.5 and 10.75 give a bar
            // progress of 22. The text uses the untruncated sum, 23.25.
            totalScoreYouMObt += userModel.marksObtained!!.toDouble().toInt()

            totalTopperAccPer += topperModel.accuracy!!.toDouble().toInt()
            totalScorePerTopper += topperModel.marksObtained!!.toDouble()
            totalMTopperMarks += topperModel.marks!!.toDouble().toInt()
            totalMTopperMObt += topperModel.marksObtained!!.toDouble().toInt()

            totalCorrectAns += userModel.correctAnswers!!
            totalWrongAns += userModel.wrongAnswers!!
            totalTopperCorrectAns += topperModel.correctAnswers!!
            totalTopperWroneAns += topperModel.wrongAnswers!!

            totalYouAttempted += userModel.attempted!!.toDouble()
            totalYouCorrectAns += userModel.correctAnswers!!.toDouble()

            totalTopperAttempted += topperModel.attempted!!.toDouble()
            totalTopperCorrectForAccuracy += topperModel.correctAnswers!!.toDouble()
        }

        //set score
        val scoreValYou = "$totalScorePer/${totalScoreYouMarks.toInt()}"
        var scoreValTopper = "$totalScorePerTopper/$totalMTopperMarks"
        // A topper total of zero or less is shown as "0/0" instead of the summed values.
        if (totalScorePerTopper <= 0.0) {
            scoreValTopper = "0/0"
        }
        // The second argument picks the row: 1 reads the user's model and 2 reads the topper's
        // model when a single section is shown.
        setScoreData(
            index,
            1,
            binding.sbScoreYou,
            totalQ,
            totalScoreYouMObt,
            binding.tvScoreYou,
            scoreValYou
        )
        setScoreData(
            index,
            2,
            binding.sbScoreTopper,
            totalQ,
            totalMTopperMObt,
            binding.tvScoreTopper,
            scoreValTopper
        )

        //Set Accuracy
        val accPerYou = String.format("%.2f", (totalYouCorrectAns / totalYouAttempted) * 100) + "%"
        // The overall bar progress is the sum of the truncated section accuracies divided by the
        // topper list size. Accuracies 80.6 and 61.2 over two entries give 141 / 2 = 70. The text
        // shows correct over attempted instead: 30 of 40 gives "75.00%".
        setAccuracyData(
            index,
            1,
            binding.sbAccuracyYou,
            totalYouAccPer / topperListSize,
            binding.tvAccuracyYou,
            accPerYou
        )
        // Built the same way for the topper, from the topper's summed correct answers and
        // attempts.
        val accPerTopper =
            String.format("%.2f", (totalTopperCorrectForAccuracy / totalTopperAttempted) * 100) + "%"
        setAccuracyData(
            index,
            2,
            binding.sbAccuracyTopper,
            totalTopperAccPer / topperListSize,
            binding.tvAccuracyTopper,
            accPerTopper
        )

        //Set Correct
        var correctValYou = "$totalCorrectAns/$totalQ"
        var correctValTopper = "$totalTopperCorrectAns/${totalQ}"
        // A total of zero or less shows "0/0", while the bar keeps max totalQ and progress 0. For
        // example, 0 correct out of 50 shows "0/0" on a bar with max 50.
        if (totalCorrectAns <= 0) {
            correctValYou = "0/0"
        }
        if (totalTopperCorrectAns <= 0) {
            correctValTopper = "0/0"
        }
        setCorrectData(
            index,
            1,
            binding.sbCorrectYou,
            totalQ,
            totalCorrectAns,
            binding.tvCorrectYou,
            correctValYou
        )
        setCorrectData(
            index,
            2,
            binding.sbCorrectTopper,
            totalQ,
            totalTopperCorrectAns,
            binding.tvCorrectTopper,
            correctValTopper
        )

        //Set Wrong
        var wrongValYou = "$totalWrongAns/$totalQ"
        var wrongValTopper = "$totalTopperWroneAns/$totalQ"
        // Same zero rule as the correct row, applied to wrong answers.
        if (totalWrongAns <= 0) {
            wrongValYou = "0/0"
        }
        if (totalTopperWroneAns <= 0) {
            wrongValTopper = "0/0"
        }

        setWrongData(
            index,
            1,
            binding.sbWrongYou,
            totalQ,
            totalWrongAns,
            binding.tvWrongYou,
            wrongValYou
        )
        setWrongData(
            index,
            2,
            binding.sbWrongTopper,
            totalQ,
            totalTopperWroneAns,
            binding.tvWrongTopper,
            wrongValTopper
        )

        // Time is handled last. It shows the time row only for the overall view and hides it for a
        // single section.
        setTimeData(index)
    }

    /**
     * With an index of -1, the passed max, progress and text are used. Otherwise all three are
     * recomputed from the section at that index, and the passed values are ignored.
     */
    private fun setScoreData(
        index: Int,
        obtainedScoreMarksUserTopper: Int,
        seekBar: SeekBar,
        max: Int,
        progress: Int,
        textView: TextView,
        text: String
    ) {
        seekBar.max = if (index != -1) getScoreMax(index) else max
        seekBar.progress =
            if (index != -1) getScoreProgress(index, obtainedScoreMarksUserTopper) else progress
        textView.text = if (index != -1) getScoreText(index, obtainedScoreMarksUserTopper) else text
    }

    private fun setAccuracyData(
        index: Int,
        obtainedAccuracyUserTopper: Int,
        seekBar: SeekBar,
        progress: Int,
        textView: TextView,
        text: String
    ) {
        // Accuracy is a percentage, so the bar max is 100 for a single section and overall.
        seekBar.max = 100
        // For a section, the progress is the truncated section accuracy clamped at 0. For overall,
        // it is the averaged value passed in.
        seekBar.progress =
            if (index != -1) getAccuracyProgress(index, obtainedAccuracyUserTopper) else progress
        textView.text =
            if (index != -1) getAccuracyText(index, obtainedAccuracyUserTopper) else text
    }

    private fun setCorrectData(
        index: Int,
        obtainedCorrectUserTopper: Int,
        seekBar: SeekBar,
        max: Int,
        progress: Int,
        textView: TextView,
        text: String
    ) {
        // For a section, the bar max is the section's allQuestions, so the correct and wrong bars
        // share one scale.
        seekBar.max = if (index != -1) getCorrectWrongMax(index) else max
        seekBar.progress =
            if (index != -1) getCorrectProgress(index, obtainedCorrectUserTopper) else progress
        textView.text = if (index != -1) getCorrectText(index, obtainedCorrectUserTopper) else text
    }

    private fun setWrongData(
        index: Int,
        obtainedWrongUserTopper: Int,
        seekBar: SeekBar,
        max: Int,
        progress: Int,
        textView: TextView,
        text: String
    ) {
        // This uses the same per-section max as the correct row, so the wrong and correct bars can
        // be compared directly.
        seekBar.max = if (index != -1) getCorrectWrongMax(index) else max
        seekBar.progress =
            if (index != -1) getWrongProgress(index, obtainedWrongUserTopper) else progress
        textView.text = if (index != -1) getWrongText(index, obtainedWrongUserTopper) else text
    }

    /**
     * Time is shown only for the overall view. The user bar is totalTime: "60" and "45.5" give
     * 45.5, so the bar is at 45 and the text reads "45.50/60".
     */
    private fun setTimeData(index: Int) {
        if (index == -1) {
            // Both time bars use the first section's seriesTime, truncated, as their max.
            val seekBarMax: Int = getUserResultModel().seriesTime!!.toDouble().toInt()
            val totalTime: Double = getUserResultModel().totalTime!!.toDouble()
            val timeYouText: String = String.format("%.2f", totalTime)
            val timeValYou = "$timeYouText/${getUserResultModel().seriesTime}"
            binding.sbTimeYou.max = seekBarMax
            binding.sbTimeYou.progress = totalTime.toInt()
            binding.tvTimeYou.text = timeValYou
            binding.llTime.visibility = View.VISIBLE

            val topperTimeProgress: Int = getTopperResulModel().totalTime!!.toDouble().toInt()
            // The topper time is shown as received, without the two-decimal formatting used for
            // the user.
            val topperTimeText: String = getTopperResulModel().totalTime.toString()
            val timeValTopper = "$topperTimeText/${getUserResultModel().seriesTime}"
            binding.sbTimeTopper.max = seekBarMax
            binding.sbTimeTopper.progress = topperTimeProgress
            binding.tvTimeTopper.text = timeValTopper
            binding.llTime.visibility = View.VISIBLE

        } else {
            // INVISIBLE keeps the row's space in the layout, so the block does not move when
            // switching between overall and a section.
            binding.llTime.visibility = View.INVISIBLE
        }
    }

    private fun getScoreMax(index: Int): Int {
        // Truncates the section's marks. Anything below 1, such as 0 or 0.5, becomes 100 so the
        // bar never has a max of zero.
        var max = getUserResultModel(index).marks!!.toDouble().toInt()
        if (max < 1) max = 100
        return max
    }

    /**
     * Truncates marksObtained: 12.75 gives a bar at 12. Any value other than 1 selects the topper.
     */
    private fun getScoreProgress(index: Int, forObtained: Int): Int {
        return when (forObtained) {
            1 -> {
                (getUserResultModel(index).marksObtained!!.toDouble()).toInt()
            }
            else -> {
                (getTopperResulModel(index).marksObtained!!.toDouble()).toInt()
            }
        }
    }

    /**
     * Both branches use the user's section marks as the denominator, so the topper text reads, for
     * example, "15.5/20" against the user's total marks.
     */
    private fun getScoreText(index: Int, forObtained: Int): String? {
        return when (forObtained) {
            1 -> {
                "${getUserResultModel(index).marksObtained}/${getUserResultModel(index).marks?.toDouble()?.toInt()}"
            }
            else -> {
                "${getTopperResulModel(index).marksObtained}/${getUserResultModel(index).marks?.toDouble()?.toInt()}"
            }
        }
    }

    /**
     * Accuracy is truncated and clamped, so "-3.5" gives 0 and "82.9" gives 82.
     */
    private fun getAccuracyProgress(index: Int, forObtained: Int): Int {
        return when (forObtained) {
            1 -> {
                var acc = getUserResultModel(index).accuracy!!.toDouble().toInt()
                if (acc <= 0) acc = 0
                return acc
            }
            else -> {
                var acc = getTopperResulModel(index).accuracy!!.toDouble().toInt()
                if (acc <= 0) acc = 0
                return acc
            }
        }
    }

    /**
     * Prints the raw accuracy value with "%" appended, so the text may show decimals that the bar
     * drops.
     */
    private fun getAccuracyText(index: Int, forObtained: Int): String? {
        return when (forObtained) {
            1 -> {
                "${getUserResultModel(index).accuracy!!}%"
            }
            else -> {
                "${getTopperResulModel(index).accuracy!!}%"
            }
        }
    }

    /**
     * Negative counts are clamped to 0 for the bar. The text still shows the raw count.
     */
    private fun getCorrectProgress(index: Int, forObtained: Int): Int {
        return when (forObtained) {
            1 -> {
                var correct = getUserResultModel(index).correctAnswers!!
                if (correct <= 0) correct = 0
                return correct
            }
            else -> {
                var correct = getTopperResulModel(index).correctAnswers!!
                if (correct <= 0) correct = 0
                correct
            }
        }
    }

    private fun getCorrectText(index: Int, forObtained: Int): String? {
        return when (forObtained) {
            1 -> {
                val obtained = getUserResultModel(index).correctAnswers!!
                // The denominator is allQuestions of the section at index. getWrongText does the
                // same.
                val allQuestion = getUserResultModel(index).allQuestions!!
                "$obtained/$allQuestion"
            }
            else -> {
                // The topper branch divides by the topper's own allQuestions, not the user's.
                val obtained = getTopperResulModel(index).correctAnswers!!
                val allQuestion = getTopperResulModel(index).allQuestions!!
                "$obtained/$allQuestion"
            }
        }
    }

    /**
     * Same clamping as getCorrectProgress, applied to wrong answers.
     */
    private fun getWrongProgress(index: Int, forObtained: Int): Int {
        return when (forObtained) {
            1 -> {
                var wrong = getUserResultModel(index).wrongAnswers!!
                if (wrong <= 0) wrong = 0
                wrong
            }
            else -> {
                var wrong = getTopperResulModel(index).wrongAnswers!!
                if (wrong <= 0) wrong = 0
                wrong
            }
        }
    }

    private fun getWrongText(index: Int, forObtained: Int): String? {
        return when (forObtained) {
            1 -> {
                val obtained = getUserResultModel(index).wrongAnswers!!
                val allQuestion = getUserResultModel(index).allQuestions!!
                "$obtained/$allQuestion"
            }
            else -> {
                val obtained = getTopperResulModel(index).wrongAnswers!!
                val allQuestion = getTopperResulModel(index).allQuestions!!
                "$obtained/$allQuestion"
            }
        }
    }

    /**
     * Shared by the correct and wrong rows. It takes the user's section question count, and a null
     * value throws.
     */
    private fun getCorrectWrongMax(index: Int): Int = getUserResultModel(index).allQuestions!!

    /**
     * Each of the three groups is shown only when its list is non-empty. A null model hides all
     * three groups.
     */
    private fun setStrengthWeakness(strengthWeaknessModel: GetStrengthWeaknessResponse?) {
        if (setStrongAverageWeakAdapter(binding.rvStrong, strengthWeaknessModel?.strongList) == 1) {
            binding.llStrong.visibility = View.VISIBLE
        } else {
            binding.llStrong.visibility = View.GONE
        }

        if (setStrongAverageWeakAdapter(
                binding.rvAverage,
                strengthWeaknessModel?.averageList
            ) == 1
        ) {
            binding.llAverage.visibility = View.VISIBLE
        } else {
            binding.llAverage.visibility = View.GONE
        }

        if (setStrongAverageWeakAdapter(binding.rvWeak, strengthWeaknessModel?.weakList) == 1) {
            binding.llWeak.visibility = View.VISIBLE
        } else {
            binding.llWeak.visibility = View.GONE
        }
    }

    /**
     * Returns 1 after attaching a vertical adapter to a non-empty list. Returns 0 and hides the
     * recycler view for a null or empty list.
     */
    private fun setStrongAverageWeakAdapter(
        recyclerView: RecyclerView,
        list: ArrayList<StrengthWeaknessModel>?
    ): Int {
        var isAvailable = 0
        if (list == null || list.isEmpty()) {
            recyclerView.visibility = View.GONE
        } else {
            val layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            recyclerView.layoutManager = layoutManager
            val adapter = TestAnalysisStrengthWeaknessListAdapter(this, list)
            recyclerView.itemAnimator = DefaultItemAnimator()
            recyclerView.adapter = adapter
            recyclerView.isNestedScrollingEnabled = true
            recyclerView.visibility = View.VISIBLE
            isAvailable = 1
        }
        return isAvailable
    }


    /**
     * Toppers are laid out three per row. The adapter is also stored in the view's tag.
     */
    private fun setTopperListAdapter(topperList: ArrayList<GetTopperListResponse>) {
        val layoutManager = GridLayoutManager(this, 3)
        binding.rvTopper.layoutManager = layoutManager
        val adapter = TestAnalysisTopperListAdapter(this, topperList)
        binding.rvTopper.tag = adapter
        binding.rvTopper.itemAnimator = DefaultItemAnimator()
        binding.rvTopper.adapter = adapter
        binding.rvTopper.isNestedScrollingEnabled = true
    }

    /**
     * This is the first request in the chain. With no connection, a toast is shown and the chain
     * never starts. The last argument is 1 here and 2 in the topper request.
     */
    private fun getResultForUser() {
        if (helper?.isInternetAvailable(this)!!) {
            helper?.showLoadingDialog(this)
            apiCall?.getResultForUserAndTopper(
                apiListener,
                apiCall?.stateGetResultForUser!!,
                mUserId, mTestId, 1
            )
        } else
            helper?.showToast(this, getString(R.string.internet))
    }

    /**
     * An empty or failed result ends the chain here, because the next request is made only from
     * the else branch.
     */
    private fun handleGetResultForUserApiResponse(list: ArrayList<GetUserResultResponse>?) {
        if (list == null || list.isEmpty()) {
            binding.tvNoTestFound.visibility = View.VISIBLE
            helper?.dismissLoadingDialog()
        } else {
            // Appends without clearing, so this handler is expected to run once per screen.
            this.mUserResultList.addAll(list)
            getStrengthsAndWeakness()
        }
    }

    /**
     * This is the second step. It runs only after user results are stored.
     */
    private fun getStrengthsAndWeakness() {
        if (helper?.isInternetAvailable(this)!!) {
            helper?.showLoadingDialog(this)
            apiCall?.getStrengthsAndWeakness(
                apiListener,
                apiCall?.stateGetStrengthsAndWeakness!!,
                mUserId, mTestId
            )
        } else
            helper?.showToast(this, getString(R.string.internet))
    }

    /**
     * On success, the three strength groups are filled right away. The rank request then follows.
     */
    private fun handleGetStrengthsAndWeaknessApiResponse(model: GetStrengthWeaknessResponse?) {
        if (model == null) {
            binding.tvNoTestFound.visibility = View.VISIBLE
            helper?.dismissLoadingDialog()
        } else {
            setStrengthWeakness(model)
            getRankData()
        }
    }

    /**
     * This step does not open a new loading dialog before making its request.
     */
    private fun getRankData() {
        if (helper?.isInternetAvailable(this)!!) {
            apiCall?.getRankData(apiListener, apiCall?.stateGetRankData!!, mUserId, mTestId)
        } else
            helper?.showToast(this, getString(R.string.internet))
    }

    /**
     * A missing topperData counts as a failure, because the next request needs the topper's id.
     */
    private fun handleGetRankDataApiResponse(model: GetAnalysisRankDataResponse?) {
        if (model == null || model.topperData == null) {
            binding.tvNoTestFound.visibility = View.VISIBLE
            helper?.dismissLoadingDialog()
        } else {
            // Stores the response in the percentile view's tag. The rank and percentile getters
            // read it from there later.
            binding.layoutOverall.tvPercentile.tag = model
            val topperUserId = model.topperData?.topperId!!
            getResultForTopper(topperUserId)
        }
    }

    /**
     * Uses the same request as the user's result, with the topper's id and the state key for the
     * topper.
     */
    private fun getResultForTopper(topperId: String) {
        if (helper?.isInternetAvailable(this)!!) {
            helper?.showLoadingDialog(this)
            apiCall?.getResultForUserAndTopper(
                apiListener,
                apiCall?.stateGetResultForTopper!!,
                topperId, mTestId, 2
            )
        } else
            helper?.showToast(this, getString(R.string.internet))
    }

    private fun handleGetResultForTopperApiResponse(list: ArrayList<GetUserResultResponse>?) {
        if (list == null || list.isEmpty()) {
            binding.tvNoTestFound.visibility = View.VISIBLE
            helper?.dismissLoadingDialog()
        } else {
            // Fills the topper list that is paired by index with the user's sections.
            this.mTopperResultList.addAll(list)
            getTopperList()
        }
    }

    /**
     * This is the last request. Its success handler fills the whole screen.
     */
    private fun getTopperList() {
        if (helper?.isInternetAvailable(this)!!) {
            helper?.showLoadingDialog(this)
            apiCall?.getTopperList(
                apiListener,
                apiCall?.stateGetTopperList!!,
                mTestId, "168"
            )
        } else
            helper?.showToast(this, getString(R.string.internet))
    }

    /**
     * The content scroll view is shown only after all data has been set, so partial content is
     * never visible.
     */
    private fun handleGetTopperListApiResponse(topperList: ArrayList<GetTopperListResponse>?) {
        if (topperList == null || topperList.isEmpty()) {
            binding.tvNoTestFound.visibility = View.VISIBLE
            helper?.dismissLoadingDialog()
        } else {
            setDataOnUI(topperList)
            helper?.dismissLoadingDialog()
            binding.scrollView.visibility = View.VISIBLE
        }
    }

    private fun callbackApiResponse() {
        //API Response listener
        apiListener = object : HrankerApiCallbackListener {
            override fun onSuccess(state: String, msg: String) {
                Log.e("onSuccess", "state : "+state+" msg : "+msg)
                when {
                    // Each branch reads the result held by apiCall for that state and passes it to
                    // the matching handler.
                    state == apiCall?.stateGetResultForUser -> {
                        handleGetResultForUserApiResponse(apiCall?.userResultList?.value)
                    }
                    state == apiCall?.stateGetStrengthsAndWeakness -> {
                        handleGetStrengthsAndWeaknessApiResponse(apiCall?.strengthWeaknessModel?.value)
                    }
                    state == apiCall?.stateGetRankData -> {
                        // The rank branch uses !! on the held value, unlike the other branches,
                        // which pass a nullable value.
                        handleGetRankDataApiResponse(apiCall?.rankDataModel?.value!!)
                    }
                    state == apiCall?.stateGetResultForTopper -> {
                        handleGetResultForTopperApiResponse(apiCall?.topperResultList?.value)
                    }
                    state == apiCall?.stateGetTopperList -> {
                        handleGetTopperListApiResponse(apiCall?.topperList?.value)
                    }
                }
            }

            override fun onFailed(state: String, error: String) {
                Log.e("onFailed()", "state : "+state+" error : "+error)
                // Every failure calls the same handler with null, so a failed request takes the
                // same path as an empty result: the no-test view appears and the dialog closes.
                when {
                    state == apiCall?.stateGetResultForUser -> handleGetResultForUserApiResponse(
                        null
                    )
                    state == apiCall?.stateGetStrengthsAndWeakness -> handleGetStrengthsAndWeaknessApiResponse(
                        null
                    )
                    state == apiCall?.stateGetRankData -> handleGetRankDataApiResponse(
                        null
                    )
                    state == apiCall?.stateGetResultForTopper -> handleGetResultForTopperApiResponse(
                        null
                    )
                    state == apiCall?.stateGetTopperList -> handleGetTopperListApiResponse(
                        null
                    )
                }
            }
        }
    }

}

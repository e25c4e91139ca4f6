/*
 * Shows a finished test one question at a time, with the user's answer, the correct option and the
 * solution, grouped into sections. The user moves between questions with a horizontal section
 * list, a question grid drawer and previous/next buttons. Loading is chained: the question list
 * request runs first, its handler starts the user solution request, and that handler merges the
 * user's answers into the question models. Every render reads the current question through
 * mSectionPosition and mQuestionPosition into mQuestionList, so both indices must point at a
 * loaded question before updateUI runs. Answer percentages are fetched per question on demand and
 * written back by the positions echoed in each response.
 */
package com.solvirel.android.activity.test

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.android.R
import com.solvirel.android.activity.BaseActivity
import com.solvirel.android.adapter.testlist.HrankerQuestionGridClickListener
import com.solvirel.android.adapter.testlist.HrankerTestSectionListClickListener
import com.solvirel.android.adapter.testlist.TestQuestionGridAdapter
import com.solvirel.android.adapter.testlist.TestSectionListAdapter
import com.solvirel.android.databinding.ActivityTestSolutionHrankerBinding
import com.solvirel.android.model.testlist.GetQuestionListResponse
import com.solvirel.android.model.testlist.HrankerGetAnswerPercentageResponse
import com.solvirel.android.model.testlist.HrankerGetSolutionListResponse
import com.solvirel.android.model.testlist.HrankerSolutionListModel
import com.solvirel.android.model.testlist.HrankerTestSolutionModel
import com.solvirel.android.model.testlist.TestQuestionModel
import com.solvirel.android.network.HrankerApiCallbackListener
import kotlin.jvm.internal.Ref

/**
 * Implements the section and grid click callbacks itself, so the adapters built in
 * setAdapterSection and setAdapterGrid report taps straight back to this instance.
 */
internal class TestSolutionActivity : BaseActivity(), View.OnClickListener,
    HrankerTestSectionListClickListener, HrankerQuestionGridClickListener {

    private lateinit var binding: ActivityTestSolutionHrankerBinding
    /**
     * Built over mQuestionList itself, so adding sections to that list and calling
     * notifyDataSetChanged is how the section chips appear.
     */
    private var mAdapterSection: TestSectionListAdapter? = null
    /**
     * Bound to mGridQuestionList; notifyGridList clears that list and hands the adapter a copy of
     * the current section's questions.
     */
    private var mAdapterGrid: TestQuestionGridAdapter? = null
    /**
     * Index into mQuestionList of the shown section; mQuestionPosition indexes that section's
     * questionList, and the pair selects what every set* method draws.
     */
    private var mSectionPosition = 0
    private var mQuestionPosition = 0
    private var mTestId = ""
    private var mUserId = ""
    /**
     * Kept for its correctIds and incorrectIds strings, which checkCorrectAndIncorrectAnswer reads
     * for every question.
     */
    private var mSolutionModel: HrankerGetSolutionListResponse? = null
    /**
     * Question models here are changed in place: answers are merged into them and percentages
     * cached on them.
     */
    private val mQuestionList: ArrayList<GetQuestionListResponse> = ArrayList()
    private var mGridQuestionList: ArrayList<TestQuestionModel> = ArrayList()
    /**
     * Each entry carries an answerList that forMobileAndWebTest matches to questions by qid.
     */
    private val solutionList: ArrayList<HrankerSolutionListModel> = ArrayList()
    /**
     * Turns true once any answer has a questionSelection other than "0"; only then are answers
     * merged into the questions.
     */
    private var isNew = false
    internal var mEnglish = "EN"
    internal var mHindi = "HI"
    /**
     * Always holds mEnglish or mHindi; isEnglish compares against it to choose the En or Hi text
     * fields.
     */
    internal var mLanguage = "EN"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init, which wires listeners onto its views.
        binding = ActivityTestSolutionHrankerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    /**
     * A new section always starts at its first question; the grid is refreshed to that section and
     * a percentage request goes out if this question has none cached.
     */
    override fun onClickSection(position: Int, model: GetQuestionListResponse) {
        mSectionPosition=position
        mQuestionPosition=0
        updateUI()
        notifyGridList()
        getAnswerPercentage()
    }

    /**
     * Grid positions equal indices in the current section's questionList, since the grid holds a
     * copy of that list.
     */
    override fun onClickGrid(position: Int, model: TestQuestionModel) {
        mQuestionPosition=position
        updateUI()
        binding.drawerTest.rlDrawerTest.visibility=View.GONE
        getAnswerPercentage()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ivBack->finish()
            R.id.tvAnalysis->{
                // Forwards the test id to the listener held statically on TestListActivity, then
                // closes this screen.
                TestListActivity.mTestListener?.onAnalysis(mTestId)
                finish()
            }
            R.id.rlFab->{
                // Counts are recomputed on every opening so they reflect the section shown now.
                calculateCount()
                binding.drawerTest.rlDrawerTest.visibility=View.VISIBLE
            }
            R.id.tvPrevious->{
                // 1 means step back and 2 means step forward in nextPreviousQuestion.
                nextPreviousQuestion(1)
            }
            R.id.tvNext->{
                nextPreviousQuestion(2)
            }
            R.id.ivCancel, R.id.viewTransparent->{
                binding.drawerTest.rlDrawerTest.visibility=View.GONE
            }
        }
    }

    private fun init(){
        // Requires the intent to carry extras; a missing key yields the empty default.
        mTestId=intent?.extras?.getString("test_id","")!!
        mUserId=intent?.extras?.getString("user_id","")!!
        binding.ivBack.setOnClickListener(this)
        binding.tvAnalysis.setOnClickListener(this)
        binding.llOptionOne.setOnClickListener(this)
        binding.llOptionTwo.setOnClickListener(this)
        binding.llOptionThree.setOnClickListener(this)
        binding.llOptionFour.setOnClickListener(this)
        binding.tvPrevious.setOnClickListener(this)
        binding.tvNext.setOnClickListener(this)
        binding.rlFab.setOnClickListener(this)
        binding.drawerTest.ivCancel.setOnClickListener(this)
        binding.drawerTest.viewTransparent.setOnClickListener(this)
        binding.drawerTest.tvSubmitSection.setOnClickListener(this)
        binding.drawerTest.tvSubmitTest.setOnClickListener(this)
        binding.rlFab.tag=""
        // These drawer entries are hidden so the drawer serves only as a navigator with status
        // counts.
        binding.drawerTest.tvQuestionPaper.visibility=View.GONE
        binding.drawerTest.tvInstruction.visibility=View.GONE
        binding.drawerTest.tvSubmitSection.visibility=View.GONE
        binding.drawerTest.tvSubmitTest.visibility=View.GONE
        // Adapters are created and the API listener registered before getQuestionList, so the
        // response is routed and the adapters exist when its handler notifies them.
        setLanguageSpinner()
        setAdapterSection()
        setUsername()
        setAdapterGrid()
        callbackApiResponse()
        getQuestionList()
    }

    private fun getSectionModel(): GetQuestionListResponse {
        return mQuestionList[mSectionPosition]
    }

    private fun getQuestionModel(): TestQuestionModel {
        // Throws when either index is out of range or the section has no questionList; every
        // render step depends on it.
        return mQuestionList[mSectionPosition].questionList!![mQuestionPosition]
    }

    /**
     * Tallies only the current section. Each question falls into at most one status bucket by
     * selectedType, and independently adds to correct or incorrect from flags set by
     * checkCorrectAndIncorrectAnswer. Example: three questions with types answered, answered,
     * notViewed and correctSolution 1, 0, 0 give answered 2, not visited 1 and "Correct(1)".
     */
    private fun calculateCount(){
        var answered = 0
        var notAnswered = 0
        var notViewed = 0
        var markOnly = 0
        var markAndSave = 0
        var correct = 0
        var incorrect = 0
        for (model in mQuestionList[mSectionPosition].questionList!!){
            when(model.selectedType){
                getHelper()?.answered->{
                    answered++
                }
                getHelper()?.markOnly->{
                    markOnly++
                }
                getHelper()?.notViewed->{
                    notViewed++
                }
                getHelper()?.markAndSave->{
                    markAndSave++
                }
                getHelper()?.notAnswered->{
                    notAnswered++
                }
            }
            if (model.correctSolution == 1){
                correct++
            }
            if (model.inCorrectSolution == 1){
                incorrect++
            }
        }

        binding.drawerTest.tvAnswerCount.text = answered.toString()
        binding.drawerTest.tvMarkedCount.text = markOnly.toString()
        binding.drawerTest.tvNotVisited.text = notViewed.toString()
        binding.drawerTest.tvMarkedAnsweredCount.text = markAndSave.toString()
        binding.drawerTest.tvNotAnsweredCount.text = notAnswered.toString()
        binding.drawerTest.tvCorrect.text = "Correct($correct)"
        binding.drawerTest.tvInCorrect.text = "Incorrect($incorrect)"
    }

    private fun setAdapterSection() {
        // Sections scroll horizontally as chips above the question.
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvSection.layoutManager = layoutManager
        mAdapterSection = TestSectionListAdapter(this, mQuestionList, true)
        mAdapterSection!!.setClickListener(this)
        binding.rvSection.itemAnimator = DefaultItemAnimator()
        binding.rvSection.adapter = mAdapterSection
        binding.rvSection.isNestedScrollingEnabled=false
    }

    private fun setUsername() {
        binding.drawerTest.tvUserName.text=intent.extras?.getString("user_name")
    }

    private fun setAdapterGrid() {
        // Seven question numbers per grid row.
        val layoutManager = GridLayoutManager(this, 7)
        binding.drawerTest.recyclerView.layoutManager = layoutManager
        mAdapterGrid = TestQuestionGridAdapter(this, mGridQuestionList, getHelper())
        mAdapterGrid!!.setClickListener(this)
        binding.drawerTest.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.drawerTest.recyclerView.adapter = mAdapterGrid
        binding.drawerTest.recyclerView.isNestedScrollingEnabled=false
    }

    private fun setLanguageSpinner() {
        // Set once the user touches the spinner, so only user selections switch the language
        val isFirst = Ref.BooleanRef()
        // Items are added English first, so spinner position 0 maps to mEnglish and 1 to mHindi.
        val languages = ArrayList<String>()
        languages.add(mEnglish)
        languages.add(mHindi)
        val langAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, languages)
        binding.spLanguage.adapter = langAdapter
        binding.spLanguage.setOnTouchListener { _, _ ->
            isFirst.element = true
            false
        }
        // A spinner reports its initial selection once its adapter is set; the touch flag keeps
        // that call from running updateUI before any question is loaded.
        binding.spLanguage.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (isFirst.element) {
                    mLanguage = languages[position]
                    updateUI()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Returns, as text, how many questions in the current section have the given selectedType.
     */
    private fun getCountTop(which: Int): String {
        var count = 0
        for (model in mQuestionList[mSectionPosition].questionList!!){
            if (model.selectedType == which){
                count++
            }
        }

        return count.toString()
    }

    /**
     * Back from a section's first question goes to the previous section's last question; back from
     * the very first question stays put. Forward from a section's last question opens the next
     * section, and from the last section wraps to 0/0. Example with sections of 5 and 3 questions:
     * (0,4) next gives (1,0), (1,2) next gives (0,0), (1,0) previous gives (0,4).
     */
    private fun nextPreviousQuestion(which: Int){
        val sectionLast = mQuestionList.size - 1
        // Measured on the section shown before the move, which is the one the forward step leaves.
        val questionLast = mQuestionList[mSectionPosition].questionList!!.size - 1
        if (which == 1){
            if (mQuestionPosition > 0){
                mQuestionPosition--
            }else{
                if (mSectionPosition > 0){
                    mSectionPosition--
                    mQuestionPosition = mQuestionList[mSectionPosition].questionList!!.size - 1
                }
            }
        }else if (which == 2){
            // Any forward step reveals Previous; the check below hides it again only when the move
            // lands on 0/0, as after a wrap.
            if (binding.tvPrevious.visibility== View.GONE)
                binding.tvPrevious.visibility= View.VISIBLE
            if (mQuestionPosition < questionLast){
                mQuestionPosition++
            }else{
                if (mSectionPosition < sectionLast){
                    mSectionPosition++
                    mQuestionPosition = 0
                }else{
                    mSectionPosition = 0
                    mQuestionPosition = 0
                }
            }
        }

        if (mQuestionPosition == 0 && mSectionPosition == 0)
            binding.tvPrevious.visibility= View.GONE

        updateUI()
        // The section may have changed, so the chip highlight and grid are resynced; the scroll is
        // posted so it runs after the new content is laid out.
        mAdapterSection?.setSelection(mSectionPosition)
        notifyGridList()
        getAnswerPercentage()
        binding.scrollView.post{binding.scrollView.fullScroll(View.FOCUS_UP)}
    }

    private fun isSkip(): Boolean {
        // Compares against the string "1", not a number.
        return mQuestionList[mSectionPosition].skip=="1"
    }

    private fun isEnglish(): Boolean {
        return mLanguage == mEnglish
    }

    /**
     * Called after navigation, language change and the answer merge; each step rereads the current
     * question model.
     */
    internal fun updateUI(){
        setQuestionNo()
        setAnswerType()
        setPercentageAndAvgTime()
        setComprehensive()
        setQuestion()
        setOptions()
        setSolution()
    }

    private fun setQuestionNo(){
        // Numbering restarts in each section because mQuestionPosition is per section.
        binding.tvQuestionNo.text="Q. ${mQuestionPosition+1}"
    }

    /**
     * questionAns is the user's option and answerEn the correct one. Example: answerEn "3",
     * questionAns "2" shows INCORRECT in red; equal values show CORRECT in green; an empty
     * questionAns shows SKIPPED.
     */
    private fun setAnswerType(){
        val answerEn= getQuestionModel().answerEn
        val questionAns= getQuestionModel().questionAns
        // Grey and black are reset first so colours from the previous question never carry over.
        binding.tvAnswerType.background = ContextCompat.getDrawable(this, R.drawable.round_rect_fill_grey_light)
        binding.tvAnswerType.setTextColor(ContextCompat.getColor(this, R.color.black))
        binding.tvAnswerType.text= if (questionAns!!.isEmpty()) "SKIPPED" else {
            if (answerEn != questionAns){
                binding.tvAnswerType.background = ContextCompat.getDrawable(this, R.drawable.round_rect_fill_red)
                binding.tvAnswerType.setTextColor(ContextCompat.getColor(this, R.color.white))
                "INCORRECT"
            }else{
                binding.tvAnswerType.background = ContextCompat.getDrawable(this, R.drawable.round_rect_fill_green)
                binding.tvAnswerType.setTextColor(ContextCompat.getColor(this, R.color.white))
                "CORRECT"
            }
        }
        // Applied after the background because setting a background drawable can replace the
        // view's padding.
        binding.tvAnswerType.setPadding(29,5,29,5)
    }

    private fun setPercentageAndAvgTime(){
        val percentage = getQuestionModel().percentage
        // Shows "....." until handleGetAnswerPercentageApiResponse caches a value on the model.
        binding.tvAnswerCorrectly.text="${if (percentage==null || percentage.isEmpty()) "....." else percentage}% answered correctly "
        binding.tvAnswerCorrectly.setPadding(10,5,10,7)
        var avgTime = getQuestionModel().avgTime
        if (avgTime==null || avgTime.isEmpty()) avgTime="NA"
        // questionTime must be set, as it is by addInToQuestionList; the helper turns its seconds
        // into display text.
        binding.tvAvgTime.text = "Time ${getHelper()?.getTimeFromSeconds(getQuestionModel().questionTime!!)}        Avg. Time $avgTime"
    }

    private fun setComprehensive(){
        // The passage is hidden when empty; math text goes to the math view, anything else is
        // loaded as HTML into the WebView, and only one of the two is visible.
        val comprehensive: String? = if (isEnglish()) getQuestionModel().comprehensiveEn else getQuestionModel().comprehensiveHi
        if (comprehensive==null||comprehensive.isEmpty()) {
            binding.wvComprehensive.visibility=View.GONE
            binding.mvComprehensive.visibility=View.GONE
        }else {
            if (getHelper()?.isMath(comprehensive)!!) {
                binding.mvComprehensive.text = getHelper()?.getMathText(comprehensive)
                binding.mvComprehensive.visibility = View.VISIBLE
                binding.wvComprehensive.visibility = View.GONE
            } else{
                getHelper()?.addWebViewSetting(binding.wvComprehensive)
                binding.wvComprehensive.loadDataWithBaseURL(null, comprehensive, "text/html", "UTF-8", null)
                binding.wvComprehensive.visibility = View.VISIBLE
                binding.mvComprehensive.visibility = View.GONE
            }
        }
    }

    private fun setQuestion(){
        // Same choice as the passage: blank hides both views, math goes to the math view, other
        // text to the WebView.
        val question: String? = if (isEnglish()) getQuestionModel().questionEn else getQuestionModel().questionHi
        if (question==null||question.isEmpty()) {
            binding.wvQuestion.visibility=View.GONE
            binding.mvQuestion.visibility=View.GONE
        }else {
            if (getHelper()?.isMath(question)!!){
                binding.mvQuestion.text = getHelper()?.getMathText(question)
                binding.mvQuestion.visibility = View.VISIBLE
                binding.wvQuestion.visibility = View.GONE
            } else {
                getHelper()?.addWebViewSetting(binding.wvQuestion)
                binding.wvQuestion.loadDataWithBaseURL(null, question, "text/html", "UTF-8", null)
                binding.wvQuestion.visibility = View.VISIBLE
                binding.mvQuestion.visibility = View.GONE
            }
        }
    }

    /**
     * Resets all five options to grey, marks a wrong user choice red, then marks the correct
     * option green; green is applied last, so an equal answer shows only green. Example: answerEn
     * "4" and questionAns "1" give option one red and option four green.
     */
    private fun setCorrectInCorrectOption(){
        setDefaultOptionUI(binding.llOptionOne,binding.tvOptionOne,binding.tvOptionOne)
        setDefaultOptionUI(binding.llOptionTwo,binding.tvOptionTwo,binding.tvOptionTwo)
        setDefaultOptionUI(binding.llOptionThree,binding.tvOptionThree,binding.tvOptionThree)
        setDefaultOptionUI(binding.llOptionFour,binding.tvOptionFour,binding.tvOptionFour)
        setDefaultOptionUI(binding.llOptionFive,binding.tvOptionFive,binding.tvOptionFive)
        val answerEn = getQuestionModel().answerEn
        val questionAns = getQuestionModel().questionAns
        if (questionAns!=null && answerEn != questionAns){
            setOptionGreenRed(questionAns,R.drawable.round_rect_border_red)
        }
        setOptionGreenRed(answerEn,R.drawable.round_rect_border_green)
    }

    /**
     * Only "1" to "5" map to an option row; null or any other value leaves every row grey.
     */
    private fun setOptionGreenRed(answer: String?, background: Int) {
        if (answer != null) {
            if (answer == "1"){
                setSelectedOptionUI(binding.llOptionOne,binding.tvOptionOne,background)
            }else if (answer == "2"){
                setSelectedOptionUI(binding.llOptionTwo,binding.tvOptionTwo,background)
            }else if (answer == "3"){
                setSelectedOptionUI(binding.llOptionThree,binding.tvOptionThree,background)
            }else if (answer == "4"){
                setSelectedOptionUI(binding.llOptionFour,binding.tvOptionFour,background)
            }else if (answer == "5"){
                setSelectedOptionUI(binding.llOptionFive,binding.tvOptionFive,background)
            }
        }
    }

    private fun setDefaultOptionUI(ll: LinearLayout, tvCount: TextView, tv: TextView){
        ll.setBackgroundResource(R.drawable.round_rect_border_grey)
        tvCount.setBackgroundResource(R.drawable.round_rect_border_grey)
        tv.setTextColor(ContextCompat.getColor(this, R.color.grey))
        // Padding is reapplied because the background resource can replace it.
        ll.setPadding(20,20,20,20)
    }

    private fun setSelectedOptionUI(ll: LinearLayout, tvCount: TextView,background: Int){
        ll.setBackgroundResource(background)
        tvCount.setBackgroundResource(background)
        tvCount.setTextColor(ContextCompat.getColor(this, R.color.black))
        ll.setPadding(20,20,20,20)
    }

    private fun setOptions(){
        // The helper returns option n's text in the chosen language; an empty result goes to the
        // three-argument setOption, a non-empty one to the overload that takes the text.
        val one: String = getHelper()?.getOption(1, isEnglish(),getQuestionModel())!!
        val two: String = getHelper()?.getOption(2, isEnglish(),getQuestionModel())!!
        val three: String = getHelper()?.getOption(3, isEnglish(),getQuestionModel())!!
        val four: String = getHelper()?.getOption(4, isEnglish(),getQuestionModel())!!
        val five: String = getHelper()?.getOption(5, isEnglish(),getQuestionModel())!!

        if (one.isEmpty()) getHelper()?.setOption(binding.llOptionOne,binding.wvOne,binding.mvOne) else getHelper()?.setOption(one,binding.llOptionOne,binding.wvOne,binding.mvOne)
        if (two.isEmpty()) getHelper()?.setOption(binding.llOptionTwo,binding.wvTwo,binding.mvTwo) else getHelper()?.setOption(two,binding.llOptionTwo,binding.wvTwo,binding.mvTwo)
        if (three.isEmpty()) getHelper()?.setOption(binding.llOptionThree,binding.wvThree,binding.mvThree) else getHelper()?.setOption(three,binding.llOptionThree,binding.wvThree,binding.mvThree)
        if (four.isEmpty()) getHelper()?.setOption(binding.llOptionFour,binding.wvFour,binding.mvFour) else getHelper()?.setOption(four,binding.llOptionFour,binding.wvFour,binding.mvFour)
        if (five.isEmpty()) getHelper()?.setOption(binding.llOptionFive,binding.wvFive,binding.mvFive) else getHelper()?.setOption(five,binding.llOptionFive,binding.wvFive,binding.mvFive)

        // Colouring runs after the option content so it marks the rows just filled.
        setCorrectInCorrectOption()
    }

    private fun setSolution(){
        // Requires solution text in the chosen language; it is then shown as math text or as HTML,
        // like the question.
        val value = if (isEnglish()) getQuestionModel().solutionEn!! else getQuestionModel().solutionHi!!
        if (getHelper()?.isMath(value)!!){
            binding.mvSolution.text = getHelper()?.getMathText(value)
            binding.wvSolution.visibility=View.GONE
            binding.mvSolution.visibility=View.VISIBLE
        }else {
            getHelper()?.addWebViewSetting(binding.wvSolution)
            binding.wvSolution.loadDataWithBaseURL(null, value, "text/html", "UTF-8", null)
            binding.wvSolution.visibility=View.VISIBLE
            binding.mvSolution.visibility=View.GONE
        }
    }

    private fun notifyGridList() {
        val questions = mQuestionList[mSectionPosition].questionList
        // An empty section leaves the grid showing whatever it held before.
        if (questions!!.isNotEmpty()) {
            mGridQuestionList.clear()
            mAdapterGrid?.refreshList(ArrayList(questions))
        }
    }

    private fun isNewTest(){
        // Any answer with a selection other than "0" in any solution entry sets isNew; the break
        // leaves only the inner loop.
        for (solutionModel in solutionList) {
            for (model in solutionModel.answerList!!) {
                if (model.questionSelection!="0"){
                    isNew = true
                    break
                }
            }
        }

        if (isNew) forMobileAndWebTest()

        // Runs whether or not answers were merged, so the first question is drawn once loading
        // ends.
        updateUI()
    }

    /**
     * Every question is checked against every answer of every solution entry by qid.
     * checkCorrectAndIncorrectAnswer runs once per question and solution entry pair, inside the
     * solution loop.
     */
    private fun forMobileAndWebTest(){
        for (section in mQuestionList) {
            for (questionModel in section.questionList!!) {
                for (solutionModel in solutionList) {
                    for (answer in solutionModel.answerList!!) {
                        if (questionModel.qid==answer.qid){
                            addInToQuestionList(questionModel,answer)
                        }
                    }
                    checkCorrectAndIncorrectAnswer(questionModel)
                }
            }
        }
    }

    private fun addInToQuestionList(questionModel: TestQuestionModel, solutionModel: HrankerTestSolutionModel) {
        questionModel.questionTime = solutionModel.questionTime
        questionModel.sectionIdSolution = solutionModel.sectionId
        questionModel.questionAns = solutionModel.questionAns
        questionModel.topicIdSolution = solutionModel.topicId
        questionModel.uniqueIdSolution = solutionModel.uniqueId
        questionModel.questionSelection = solutionModel.questionSelection
        // selectedType is derived from the copied selection so the grid and the drawer counts can
        // read it.
        questionModel.selectedType=getSelectedType(questionModel.questionSelection)
    }

    private fun getSelectedType(type: String?): Int? {
        // "is_visited" maps to notAnswered, meaning seen but not answered; null, "0" and any
        // unknown value map to notViewed.
        return when (type) {
            "is_answered"->getHelper()?.answered
            "is_marked"->getHelper()?.markOnly
            "is_marked_and_answered"->getHelper()?.markAndSave
            "is_visited"->getHelper()?.notAnswered
            else->getHelper()?.notViewed
        }
    }

    private fun checkCorrectAndIncorrectAnswer(questionModel: TestQuestionModel) {
        // The ids are comma separated; a question is flagged when its qid equals one entry
        // exactly. Example: correctIds "12,15" and qid "15" set correctSolution to 1.
        if (mSolutionModel?.correctIds != null && !mSolutionModel?.correctIds.isNullOrEmpty()) {
            val correctIds = mSolutionModel?.correctIds!!.split(",")
            for (id in correctIds) {
                if (questionModel.qid==id)
                    questionModel.correctSolution=1
            }
        }
        if (mSolutionModel?.incorrectIds != null && !mSolutionModel?.incorrectIds.isNullOrEmpty()) {
            val incorrectIds =mSolutionModel?.incorrectIds!!.split(",")
            for (id in incorrectIds) {
                if (questionModel.qid==id)
                    questionModel.inCorrectSolution=1
            }
        }
    }

    private fun getSectionId(): String {
        return mQuestionList[mSectionPosition].sectionId!!
    }

    private fun getQuestionId(): String {
        return getQuestionModel().qid!!
    }

    private fun getQuestionList() {
        // Without a connection only a toast appears and nothing is requested.
        if (getHelper()?.isInternetAvailable(this)!!) {
            // The dialog is dismissed by either response handler once the chain ends or fails.
            getHelper()?.showLoadingDialog(this)
            getApiCall()?.getSolutionQuestionList(getApiListener(), getApiCall()?.stateGetQuestionList!!, mTestId)
        } else {
            getHelper()?.showToast(this, getString(R.string.internet))
        }
    }

    private fun handleQuestionListApiResponse(response: ArrayList<GetQuestionListResponse>?) {
        if (response != null && response.isNotEmpty()){
            // At this point mSectionPosition is still 0, so the first section is marked selected
            // before the user solution request starts.
            mQuestionList.addAll(response)
            mQuestionList[mSectionPosition].isSelected = true
            mAdapterSection?.notifyDataSetChanged()
            notifyGridList()
            getGetUserSolutionList()
        } else {
            getHelper()?.dismissLoadingDialog()
        }
    }

    private fun getGetUserSolutionList() {
        if (getHelper()?.isInternetAvailable(this)!!) {
            getApiCall()?.getUserSolutionList(getApiListener(), getApiCall()?.stateUserSolutionList!!, mUserId, mTestId)
        } else {
            getHelper()?.showToast(this, getString(R.string.internet))
        }
    }

    private fun handleGetUserSolutionListApiResponse(response: HrankerGetSolutionListResponse?) {
        // Success needs a non-null dataList; the main layout and the correct/incorrect counts are
        // made visible only on this path.
        if (response != null && response.dataList!!.isNotEmpty()){
            mSolutionModel=response
            solutionList.addAll(response.dataList!!)
            isNewTest()
            binding.rlMain.visibility=View.VISIBLE
            binding.drawerTest.llCorrectIncorrect.visibility=View.VISIBLE
            getHelper()?.dismissLoadingDialog()
            getAnswerPercentage()
        } else {
            getHelper()?.dismissLoadingDialog()
        }
    }

    private fun getAnswerPercentage() {
        if (getHelper()?.isInternetAvailable(this)!!) {
            // A cached percentage skips the request; the positions are sent with it so the reply
            // can update the right question even if the user has moved on.
            if (getQuestionModel().percentage.isNullOrEmpty())
                getApiCall()?.getAnswerPercentage(getApiListener(), getApiCall()?.stateAnswerPercentage!!, mTestId, getSectionId(), getQuestionId(), mSectionPosition, mQuestionPosition)
        }
    }

    private fun handleGetAnswerPercentageApiResponse(response: HrankerGetAnswerPercentageResponse?) {
        if (response==null) return
        try {
            // The model is found by the positions in the response; any null field or bad index is
            // caught and logged below.
            mQuestionList[response.sectionPos!!].questionList?.get(response.questionPos!!)?.percentage=response.percentage!!
            mQuestionList[response.sectionPos!!].questionList?.get(response.questionPos!!)?.avgTime=response.avgTime!!
            // Redraws the question now shown, which may not be the one just updated.
            setPercentageAndAvgTime()
        }catch (e: Exception){
            Log.e("e.message",e.message.toString())
        }
    }

    private fun callbackApiResponse() {
        // The three requests share one listener and are told apart by their state strings; a
        // failure passes null to the matching handler, which only dismisses the dialog or ignores
        // it.
        setApiListener(object : HrankerApiCallbackListener {
            override fun onSuccess(state: String, msg: String) {
                Log.e("onSuccess","state : "+state+" msg : "+msg)
                when (state) {
                    getApiCall()?.stateGetQuestionList->handleQuestionListApiResponse(getApiCall()?.questionList?.value!!)
                    getApiCall()?.stateUserSolutionList -> handleGetUserSolutionListApiResponse(getApiCall()?.solutionModel?.value!!)
                    getApiCall()?.stateAnswerPercentage -> handleGetAnswerPercentageApiResponse(getApiCall()?.percentageModel?.value!!)
                }
            }

            override fun onFailed(state: String, error: String) {
                Log.e("onFailed()","state : "+state+" error : "+error)
                when (state) {
                    getApiCall()?.stateGetQuestionList->handleQuestionListApiResponse(null)
                    getApiCall()?.stateUserSolutionList -> handleGetUserSolutionListApiResponse(null)
                    getApiCall()?.stateAnswerPercentage -> handleGetAnswerPercentageApiResponse(null)
                }
            }
        })
    }
}

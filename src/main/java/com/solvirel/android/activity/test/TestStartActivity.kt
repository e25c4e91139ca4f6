/*
 * Runs a sectioned, timed multiple-choice test screen. It fetches the sections and their questions
 * through apiCall, stores them in mQuestionList, and tracks the current place with
 * mSectionPosition and mQuestionPosition. Each question keeps a selectedOption (0 for none, 1 to 5
 * for a choice) and a selectedType status taken from helper. Taps and navigation change those
 * values, redraw the question through updateUI and refresh the drawer grid. Submission turns every
 * section into one JsonObject, posts it, and handles the reply through the same apiListener
 * callback as the load. Most methods index mQuestionList directly, so they must run only after
 * handleQuestionListApiResponse has filled it.
 */
package com.solvirel.android.activity.test

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solvirel.android.R
import com.solvirel.android.activity.BaseActivity
import com.solvirel.android.adapter.testlist.HrankerQuestionGridClickListener
import com.solvirel.android.adapter.testlist.HrankerTestSectionListClickListener
import com.solvirel.android.adapter.testlist.TestQuestionGridAdapter
import com.solvirel.android.adapter.testlist.TestSectionListAdapter
import com.solvirel.android.databinding.ActivityTestStartBinding
import com.solvirel.android.model.testlist.GetQuestionListResponse
import com.solvirel.android.model.testlist.TestQuestionModel
import com.solvirel.android.network.HrankerApiCallbackListener

import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import org.jsoup.Jsoup

import unnamed.TestQuestionListAdapter

/**
 * A test activity that reads its input from intent extras, renders one question at a time, and
 * reports the outcome of a submission through TestListActivity.mTestListener.
 */
@Suppress("DEPRECATION")
class TestStartActivity : BaseActivity(), View.OnClickListener,
    HrankerTestSectionListClickListener, HrankerQuestionGridClickListener {

    private lateinit var binding: ActivityTestStartBinding
    /**
     * Holds the countdown started by initTimer. onDestroy cancels it so it stops ticking once the
     * activity is gone.
     */
    var mTimer: CountDownTimer? = null
    /**
     * Remaining section time in seconds. setTimer stores minutes from the server multiplied by 60,
     * and setTimerText splits this value into hours, minutes and seconds.
     */
    var mSectionTime = 0
    /**
     * Set once setTimer has started a timer, so later calls to setTimer do not create a second
     * one.
     */
    var isTimer = false
    var mSectionPosition = 0
    var mQuestionPosition = 0
    private var mAdapterSection: TestSectionListAdapter? = null
    private var mAdapterGrid: TestQuestionGridAdapter? = null
    /**
     * One entry per section, each with its own questionList. It starts empty and is filled only by
     * handleQuestionListApiResponse.
     */
    val mQuestionList = ArrayList<GetQuestionListResponse>()
    var mEnglish = "EN"
    var mHindi = "HI"
    /**
     * Decides whether question, option and unique-id fields are read from their En or Hi variants.
     * It is compared against mEnglish in isEnglish.
     */
    var mLanguage = mEnglish
    /**
     * Cleared by notifyGridList before that method hands the grid adapter a fresh list for the
     * current section.
     */
    private var mGridQuestionList = ArrayList<TestQuestionModel>()
    private var mDialog: Dialog? = null
    private var mDialogTVSubmit: TextView? = null
    private var mDialogLLSolutionAnalysis: LinearLayout? = null
    /**
     * Filled by calculationForSubmitTest just before getSubmitJson reads it. It counts only
     * questions whose status is answered.
     */
    private var mTotalAnsweredCount = "0"
    private var mTotalSpendTime = "0"
    private var mTestId = ""
    private var mUserId = ""
    /**
     * Handles back presses, and also ivBack taps through onClick. Confirming calls
     * submitTest(true), which makes the success handler close the activity.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val listener: DialogInterface.OnClickListener =
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    submitTest(true)
                }
            AlertDialog.Builder(this@TestStartActivity)
                .setMessage("Are you sure to submit & close this test?")
                .setCancelable(false)
                .setPositiveButton("YES", listener)
                .setNegativeButton("NO") { di, _ ->
                    di.dismiss()
                }.create().also {
                    it.setTitle("CONFIRM")
                    it.show()
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set before init runs, because init wires listeners on
        // its views.
        binding = ActivityTestStartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    /**
     * Cancels the countdown before teardown so that its callbacks stop once the activity is
     * destroyed.
     */
    override fun onDestroy() {
        mTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Jumps to the first question of the tapped section. If that question was never viewed it
     * becomes notAnswered, and the drawer grid is reloaded with this section's questions.
     */
    override fun onClickSection(position: Int, model: GetQuestionListResponse) {
        mSectionPosition = position
        mQuestionPosition = 0
        updateUI()
        setNotAnswered()
        notifyGridList()
    }

    /**
     * The position refers to the current section's grid. The question it opens is marked visited
     * if it was unseen, and the drawer is closed.
     */
    override fun onClickGrid(position: Int, model: TestQuestionModel) {
        mQuestionPosition = position
        updateUI()
        setNotAnswered()
        binding.drawerTest.rlDrawerTest.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> onBackPressedCallback.handleOnBackPressed()
            R.id.llOptionOne -> onClickOption(1)
            R.id.llOptionTwo -> onClickOption(2)
            R.id.llOptionThree -> onClickOption(3)
            R.id.llOptionFour -> onClickOption(4)
            R.id.llOptionFive -> onClickOption(5)
            R.id.tvMarkSave -> {
                // Mark-and-next records markAndSave when an option is chosen and markOnly when
                // none is. For example, selectedOption 3 gives markAndSave and selectedOption 0
                // gives markOnly.
                val selectedOption =
                    mQuestionList[mSectionPosition].questionList?.get(mQuestionPosition)?.selectedOption
                if (selectedOption != null && selectedOption != 0) {
                    mQuestionList[mSectionPosition].questionList?.get(mQuestionPosition)?.selectedType = helper?.markAndSave
                } else {
                    mQuestionList[mSectionPosition].questionList?.get(mQuestionPosition)?.selectedType =
                        helper?.markOnly
                }
                mAdapterGrid?.notifyItemChanged(mQuestionPosition)
                nextQuestion()
            }
            R.id.tvClearResponse -> {
                // Clearing sets the answer to 0 and the status to notAnswered.
                // refreshOptions(true) then removes every highlight without checking the status.
                mQuestionList[mSectionPosition].questionList?.get(mQuestionPosition)?.selectedOption =
                    0
                mQuestionList[mSectionPosition].questionList?.get(mQuestionPosition)?.selectedType =
                    helper?.notAnswered
                mAdapterGrid?.notifyItemChanged(mQuestionPosition)
                refreshOptions(true)
            }
            R.id.tvSaveNext -> {
                val selectedOption =
                    mQuestionList[mSectionPosition].questionList?.get(mQuestionPosition)?.selectedOption
                // Save-and-next stores answered only when an option is chosen. Otherwise
                // setNotAnswered changes the status only if it is null or notViewed, so an earlier
                // mark is kept.
                if (selectedOption != null && selectedOption != 0) {
                    mQuestionList[mSectionPosition].questionList?.get(mQuestionPosition)?.selectedType = helper?.answered
                } else {
                    setNotAnswered()
                }
                mAdapterGrid?.notifyItemChanged(mQuestionPosition)
                nextQuestion()
            }
            R.id.rlFab -> {
                // The drawer counts are recomputed for the current section each time it opens.
                calculateCount()
                binding.drawerTest.rlDrawerTest.visibility = View.VISIBLE
            }
            R.id.ivCancel -> binding.drawerTest.rlDrawerTest.visibility = View.GONE
            R.id.viewTransparent -> binding.drawerTest.rlDrawerTest.visibility = View.GONE
            R.id.tvQuestionPaper -> showQuestionDialog()
            R.id.tvInstruction -> showInstructionDialog()
            R.id.tvSubmitSection -> {
                val listener1: DialogInterface.OnClickListener =
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        submitSection()
                    }
                AlertDialog.Builder(this)
                    .setMessage("Are you sure to submit this section?")
                    .setCancelable(false)
                    .setPositiveButton("YES", listener1)
                    .setNegativeButton("NO") { di, _ ->
                        di.dismiss()
                    }.create().also {
                        it.setTitle("CONFIRM")
                        it.show()
                    }
            }
            R.id.tvSubmitTest -> showSubmitTestDialog(false)
        }
    }

    private fun init() {
        // The launching intent must carry extras. With the extras bundle missing, the !! throws; a
        // missing key inside a present bundle falls back to an empty string.
        mTestId = intent?.extras?.getString("test_id", "")!!
        mUserId = intent?.extras?.getString("user_id", "")!!
        binding.ivBack.setOnClickListener(this)
        binding.llOptionOne.setOnClickListener(this)
        binding.llOptionTwo.setOnClickListener(this)
        binding.llOptionThree.setOnClickListener(this)
        binding.llOptionFour.setOnClickListener(this)
        binding.llOptionFive.setOnClickListener(this)
        binding.tvMarkSave.setOnClickListener(this)
        binding.tvClearResponse.setOnClickListener(this)
        binding.tvSaveNext.setOnClickListener(this)
        binding.rlFab.setOnClickListener(this)
        binding.drawerTest.ivCancel.setOnClickListener(this)
        binding.drawerTest.viewTransparent.setOnClickListener(this)
        binding.drawerTest.tvQuestionPaper.setOnClickListener(this)
        binding.drawerTest.tvInstruction.setOnClickListener(this)
        binding.drawerTest.tvSubmitSection.setOnClickListener(this)
        binding.drawerTest.tvSubmitTest.setOnClickListener(this)
        // Setting the tag to an empty string means the submit dialog is closed.
        // showSubmitTestDialog opens it only when the tag's text is empty, and a null tag would
        // print as "null" and block it.
        binding.rlFab.tag = ""
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        setLanguageSpinner()
        setAdapterSection()
        initOptionClick()
        setUserProfile()
        setUsername()
        setAdapterGrid()
        // The API listener is assigned before the question request is made, so the response
        // callback finds apiListener set.
        callbackApiResponse()
        getQuestionList()
    }

    private fun initOptionClick() {
        // Each web view and math view shares its option number as a tag, which the touch listener
        // below reads back.
        binding.wvOne.tag = 1
        binding.mvOne.tag = 1
        binding.wvTwo.tag = 2
        binding.mvTwo.tag = 2
        binding.wvThree.tag = 3
        binding.mvThree.tag = 3
        binding.wvFour.tag = 4
        binding.mvFour.tag = 4
        binding.wvFive.tag = 5
        binding.mvFive.tag = 5
        // Option content views report a tap on release; the tag holds the option number
        val listener = object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // Returning false in every case leaves the touch to the view itself, so scrolling
                // inside option content still works.
                if (event.action == MotionEvent.ACTION_MOVE) return false
                if (event.action == MotionEvent.ACTION_UP && v?.tag != null) {
                    onClickOption(v.tag.toString().toInt())
                }
                return false
            }
        }
        binding.wvOne.setOnTouchListener(listener)
        binding.mvOne.setOnTouchListener(listener)
        binding.wvTwo.setOnTouchListener(listener)
        binding.mvTwo.setOnTouchListener(listener)
        binding.wvThree.setOnTouchListener(listener)
        binding.mvThree.setOnTouchListener(listener)
        binding.wvFour.setOnTouchListener(listener)
        binding.mvFour.setOnTouchListener(listener)
        binding.wvFive.setOnTouchListener(listener)
        binding.mvFive.setOnTouchListener(listener)
    }

    private fun submitSection() {
        // Moves to the next section only when the current one is not the last. After any move, the
        // Submit Section button is hidden once the last section is reached.
        val lastSection = isLastSection()
        if (!lastSection) {
            binding.drawerTest.rlDrawerTest.visibility = View.GONE
            mSectionPosition++
            mQuestionPosition = 0
            updateUI()
            setNotAnswered()
            mAdapterSection?.setSelection(mSectionPosition)
            notifyGridList()
        }
        if (isLastSection()) binding.drawerTest.tvSubmitSection.visibility = View.GONE
        else binding.drawerTest.tvSubmitSection.visibility = View.VISIBLE
    }

    private fun initTimer() {
        // The countdown length comes from mSectionTime converted with TimeUnit.MINUTES, and the
        // timer object receives this activity.
        mTimer = TestStartTimer(TimeUnit.MINUTES.toMillis(mSectionTime.toLong()), this).start()
    }

    fun isLastSection(): Boolean {
        // With three sections, this is true only when mSectionPosition is 2.
        return mSectionPosition == mQuestionList.size - 1
    }

    fun setTimerText() {
        // Splits seconds into hours, minutes and seconds. For example, 3725 gives hr 1, min (3725
        // % 3600) / 60 = 2 and sec 5, and each part is formatted by helper.getTimeText.
        val hr: Int = mSectionTime.div(3600)
        val min = (mSectionTime % 3600).div(60)
        val sec = mSectionTime % 60
        val timeText = StringBuilder()
            .append("Time Left : ")
            .append(helper?.getTimeText(hr))
            .append(":")
            .append(helper?.getTimeText(min))
            .append(":")
            .append(helper?.getTimeText(sec))
            .toString()
        binding.tvTimer.text = timeText
    }

    private fun setAdapterSection() {
        val context: AppCompatActivity = this@TestStartActivity
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvSection.layoutManager = layoutManager
        // The adapter is created while mQuestionList is still empty. handleQuestionListApiResponse
        // later fills the list and calls notifyDataSetChanged on this adapter.
        val adapter = TestSectionListAdapter(context, mQuestionList, false)
        mAdapterSection = adapter
        adapter.setClickListener(this)
        binding.rvSection.itemAnimator = DefaultItemAnimator()
        binding.rvSection.adapter = mAdapterSection
        binding.rvSection.isNestedScrollingEnabled = false
    }

    private fun setUserProfile() {
        // Loads the user_profile extra as a circular image. The placeholder icon shows while it
        // loads and also replaces it when loading fails.
        Glide.with(this)
            .load(intent?.extras?.getString("user_profile"))
            .apply(RequestOptions.circleCropTransform())
            .placeholder(R.drawable.ic_person_pin)
            .error(R.drawable.ic_person_pin)
            .into(binding.drawerTest.ivUser)
    }

    private fun setUsername() {
        binding.drawerTest.tvUserName.text = intent?.extras?.getString("user_name")
    }

    private fun setAdapterGrid() {
        val context: AppCompatActivity = this@TestStartActivity
        // The question grid in the drawer shows seven cells per row.
        val layoutManager = GridLayoutManager(context, 7)
        binding.drawerTest.recyclerView.layoutManager = layoutManager
        val adapter = TestQuestionGridAdapter(context, mGridQuestionList, helper)
        mAdapterGrid = adapter
        adapter.setClickListener(this)
        binding.drawerTest.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.drawerTest.recyclerView.adapter = mAdapterGrid
        binding.drawerTest.recyclerView.isNestedScrollingEnabled = true
    }

    private fun setLanguageSpinner() {
        // This flag is set to true on any touch of the spinner and is shared with the
        // item-selected listener object.
        val spinnerTouch = Ref.BooleanRef()
        val list = ArrayList<String>()
        list.add(mEnglish)
        list.add(mHindi)
        val spAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, list)
        binding.spLanguage.adapter = spAdapter
        binding.spLanguage.setOnTouchListener { v, event ->
            spinnerTouch.element = true
            false
        }

        binding.spLanguage.onItemSelectedListener = TestStartLanguageSpinnerListener(spinnerTouch, this, list)
        // The language extra must be present. Exactly "English" selects EN at index 0, and any
        // other value, including an empty string, selects HI at index 1.
        val language = intent?.extras?.getString("language", "")!!
        if (language == "English") {
            mLanguage = mEnglish
            binding.spLanguage.setSelection(0)
        } else {
            mLanguage = mHindi
            binding.spLanguage.setSelection(1)
        }
    }

    private fun onClickOption(which: Int) {
        // Choosing an option always sets the status to answered, even if the question was marked
        // before. The highlight is then redrawn from that state.
        setAnswer(which)
        refreshOptions(false)
    }

    private fun setNotViewed() {
        // Resets every question in every section to no option, notViewed status and zero time. It
        // throws if any section has a null questionList.
        for (section in mQuestionList) {
            for (question in section.questionList!!) {
                question.selectedOption = 0
                question.selectedType = helper?.notViewed
                question.questionTime = 0
            }
        }
    }

    private fun setNotAnswered() {
        // Only a question that is unseen (null or notViewed) is promoted to notAnswered. Answered
        // and marked statuses are left unchanged, and only then is the grid cell refreshed.
        val selectedType =
            mQuestionList[mSectionPosition].questionList?.get(mQuestionPosition)?.selectedType
        if (selectedType != null && selectedType != helper?.notViewed) return
        mQuestionList[mSectionPosition].questionList?.get(mQuestionPosition)?.selectedType =
            helper?.notAnswered
        mAdapterGrid?.notifyItemChanged(mQuestionPosition)
    }

    private fun calculateCount() {
        // Each count covers the current section only. The !! operators require helper and each
        // status code to be non-null.
        binding.drawerTest.tvAnswerCount.text = getCountTop(helper?.answered!!)
        binding.drawerTest.tvMarkedCount.text = getCountTop(helper?.markOnly!!)
        binding.drawerTest.tvNotVisited.text = getCountTop(helper?.notViewed!!)
        binding.drawerTest.tvMarkedAnsweredCount.text = getCountTop(helper?.markAndSave!!)
        binding.drawerTest.tvNotAnsweredCount.text = getCountTop(helper?.notAnswered!!)
    }

    private fun getCountTop(which: Int): String {
        var count = 0
        // Counts questions in the current section whose status equals the given code. An empty
        // section gives "0".
        for (question in mQuestionList[mSectionPosition].questionList!!) {
            if (question.selectedType == which) count++
        }
        return count.toString()
    }

    private fun setAnswer(which: Int) {
        mQuestionList[mSectionPosition].questionList?.get(mQuestionPosition)?.selectedOption = which
        mQuestionList[mSectionPosition].questionList?.get(mQuestionPosition)?.selectedType =
            helper?.answered
    }

    private fun tintColor(color: Int): ColorStateList {
        // Resolves a colour resource into a single-colour ColorStateList for this context.
        return ColorStateList.valueOf(ContextCompat.getColor(this, color))
    }

    fun nextQuestion() {
        // Saves the starting section so that the grid is reloaded only when navigation actually
        // changes section.
        val sectionBefore = mSectionPosition
        // A negative question index moves the section forward and reloads mSectionTime, in
        // seconds, from that section's sectionTime.
        if (mQuestionPosition < 0) {
            mSectionPosition += 1
            mSectionTime = mQuestionList[mSectionPosition].sectionTime!! * 60
        }
        val listSize = mQuestionList[mSectionPosition].questionList!!.size - 1
        // Before the last question of the section, this simply moves one question forward. For
        // example, index 4 of 10 questions becomes 5.
        if (mQuestionPosition < listSize) {
            mQuestionPosition++
            updateUI()
        } else {
            // At the last question of a skip section, navigation moves on to the next section, or
            // wraps to section 0 question 0 after the final section. In a non-skip section it
            // returns to question 0 of the same section.
            if (isSkip()) {
                if (mSectionPosition < mQuestionList.size - 1) {
                    mSectionPosition++
                    mQuestionPosition = 0
                    mAdapterSection?.setSelection(mSectionPosition)
                    updateUI()
                } else {
                    mSectionPosition = 0
                    mQuestionPosition = 0
                    mAdapterSection?.setSelection(0)
                    updateUI()
                }
            } else {
                mQuestionPosition = 0
                mAdapterSection?.setSelection(mSectionPosition)
                updateUI()
            }
        }
        if (sectionBefore != mSectionPosition) {
            notifyGridList()
        }
        // Whatever question is now current is recorded as visited if it was unseen, and the
        // section strip follows mSectionPosition.
        setNotAnswered()
        mAdapterSection?.setSelection(mSectionPosition)
        // Posting the scroll defers it until after the new content has been laid out, so the view
        // lands on the top of the new question.
        binding.scrollView.post {
            binding.scrollView.fullScroll(View.FOCUS_UP)
        }
    }

    fun isSkip(): Boolean {
        // The skip flag is compared as the string "1". Any other value, including null, counts as
        // not skippable.
        return mQuestionList[mSectionPosition].skip == "1"
    }

    private fun isEnglish(): Boolean {
        return mLanguage == mEnglish
    }

    fun updateUI() {
        // Redraws number, comprehension text, question, options and section name from the current
        // mSectionPosition and mQuestionPosition. Both indexes must be valid for mQuestionList.
        setQuestionNo()
        setComprehensive()
        setQuestion()
        setOptions()
        setSectionName()
    }

    private fun setQuestionNo() {
        // Shows a 1-based number. Question index 0 displays as "Q. 1".
        binding.tvQuestionNo.text = "Q. ${mQuestionPosition + 1}"
    }

    private fun setComprehensive() {
        val isEnglish = isEnglish()
        val model = mQuestionList[mSectionPosition].questionList?.get(mQuestionPosition)
        val comprehensive = if (isEnglish) model?.comprehensiveEn else model?.comprehensiveHi
        // A null or empty passage hides both the web view and the math view.
        if (comprehensive.isNullOrEmpty()) {
            binding.wvComprehensive.visibility = View.GONE
            binding.mvComprehensive.visibility = View.GONE
        } else {
            // helper.isMath decides the renderer. Math text goes to the math view, and anything
            // else is loaded as HTML into the WebView with a null base URL.
            val isMath = helper?.isMath(comprehensive)!!
            if (isMath) {
                binding.mvComprehensive.setText(helper?.getMathText(comprehensive))
                binding.mvComprehensive.visibility = View.VISIBLE
                binding.wvComprehensive.visibility = View.GONE
            } else {
                helper?.addWebViewSetting(binding.wvComprehensive)
                binding.wvComprehensive.loadDataWithBaseURL(null, comprehensive, "text/html", "UTF-8", null)
                binding.wvComprehensive.visibility = View.VISIBLE
                binding.mvComprehensive.visibility = View.GONE
            }
        }
    }

    private fun setQuestion() {
        val isEnglish = isEnglish()
        val model = mQuestionList[mSectionPosition].questionList?.get(mQuestionPosition)
        val question = if (isEnglish) model?.questionEn else model?.questionHi

        // Works the same way as setComprehensive but for the question body. An empty question in
        // the chosen language hides both views.
        if (question.isNullOrEmpty()) {
            binding.wvQuestion.visibility = View.GONE
            binding.mvQuestion.visibility = View.GONE
        } else {
            val isMath = helper?.isMath(question)!!
            if (isMath) {
                binding.mvQuestion.setText(helper?.getMathText(question))
                binding.mvQuestion.visibility = View.VISIBLE
                binding.wvQuestion.visibility = View.GONE
            } else {
                helper?.addWebViewSetting(binding.wvQuestion)
                binding.wvQuestion.loadDataWithBaseURL(null, question, "text/html", "UTF-8", null)
                binding.wvQuestion.visibility = View.VISIBLE
                binding.mvQuestion.visibility = View.GONE
            }
        }
    }

    private fun refreshOptions(removeOption: Boolean) {
        // All five options are first drawn in the grey default style.
        setDefaultOptionUI(binding.llOptionOne, binding.tvOptionOne)
        setDefaultOptionUI(binding.llOptionTwo, binding.tvOptionTwo)
        setDefaultOptionUI(binding.llOptionThree, binding.tvOptionThree)
        setDefaultOptionUI(binding.llOptionFour, binding.tvOptionFour)
        setDefaultOptionUI(binding.llOptionFive, binding.tvOptionFive)

        if (!removeOption) {
            val selectedType =
                mQuestionList[mSectionPosition].questionList?.get(mQuestionPosition)?.selectedType
            // The chosen option is highlighted only when the status is answered or markAndSave. A
            // markOnly or unseen question shows no highlight.
            if (selectedType != helper?.answered && selectedType != helper?.markAndSave) return

            // selectedOption values from 1 to 5 map to the five option rows. Zero or any other
            // value leaves every row grey.
            when (mQuestionList[mSectionPosition].questionList?.get(mQuestionPosition)?.selectedOption) {
                1 -> setSelectedOptionUI(binding.llOptionOne, binding.tvOptionOne)
                2 -> setSelectedOptionUI(binding.llOptionTwo, binding.tvOptionTwo)
                3 -> setSelectedOptionUI(binding.llOptionThree, binding.tvOptionThree)
                4 -> setSelectedOptionUI(binding.llOptionFour, binding.tvOptionFour)
                5 -> setSelectedOptionUI(binding.llOptionFive, binding.tvOptionFive)
            }
        }
    }

    private fun setDefaultOptionUI(llOption: LinearLayout, tvOption: TextView) {
        llOption.setBackgroundResource(R.drawable.round_rect_border_grey)
        tvOption.setBackgroundResource(R.drawable.round_rect_border_grey)
        llOption.setPadding(20, 20, 20, 20)
    }

    private fun setSelectedOptionUI(llOption: LinearLayout, tvOption: TextView) {
        llOption.setBackgroundResource(R.drawable.round_rect_border_blue)
        tvOption.setBackgroundResource(R.drawable.round_rect_border_blue)
        llOption.setPadding(20, 20, 20, 20)
    }

    private fun setOptions() {
        val model = mQuestionList[mSectionPosition].questionList?.get(mQuestionPosition)
        // The !! requires helper.getOption to return a non-null string for all five slots, even
        // when a question has fewer options.
        val option1 = helper?.getOption(1, isEnglish(), model)!!
        val option2 = helper?.getOption(2, isEnglish(), model)!!
        val option3 = helper?.getOption(3, isEnglish(), model)!!
        val option4 = helper?.getOption(4, isEnglish(), model)!!
        val option5 = helper?.getOption(5, isEnglish(), model)!!

        // An empty option uses the three-argument setOption overload without text. A non-empty one
        // passes its content to the four-argument overload.
        if (option1.isEmpty()) helper?.setOption(binding.llOptionOne, binding.wvOne, binding.mvOne)
        else helper?.setOption(option1, binding.llOptionOne, binding.wvOne, binding.mvOne)

        if (option2.isEmpty()) helper?.setOption(binding.llOptionTwo, binding.wvTwo, binding.mvTwo)
        else helper?.setOption(option2, binding.llOptionTwo, binding.wvTwo, binding.mvTwo)

        if (option3.isEmpty()) helper?.setOption(binding.llOptionThree, binding.wvThree, binding.mvThree)
        else helper?.setOption(option3, binding.llOptionThree, binding.wvThree, binding.mvThree)

        if (option4.isEmpty()) helper?.setOption(binding.llOptionFour, binding.wvFour, binding.mvFour)
        else helper?.setOption(option4, binding.llOptionFour, binding.wvFour, binding.mvFour)

        if (option5.isEmpty()) helper?.setOption(binding.llOptionFive, binding.wvFive, binding.mvFive)
        else helper?.setOption(option5, binding.llOptionFive, binding.wvFive, binding.mvFive)

        // After new content is bound, the previous answer highlight is reapplied for this
        // question.
        refreshOptions(false)
    }

    @Suppress("unused")
    private fun recreateOption(temp: String): String {
        temp.apply {
            var temp1 = Jsoup.parse(this).text()
            val math = "math-tex"
            if (this.contains(math)) {
                temp1 = temp1.replace("\\", "\\\\")
            }
            Log.e("temp", temp1)
            return temp1
        }
    }

    private fun setSectionName() {
        // The drawer title shows the current section's name.
        binding.drawerTest.tvSectionName.text = mQuestionList[mSectionPosition].sectionName
    }

    private fun notifyGridList() {
        // A section with no questions leaves the grid showing its previous contents. Otherwise a
        // new list built from this section's questions is handed to refreshList.
        if (mQuestionList[mSectionPosition].questionList!!.isNotEmpty()) {
            mGridQuestionList.clear()
            val list = ArrayList<TestQuestionModel>()
            list.addAll(mQuestionList[mSectionPosition].questionList!!)
            mAdapterGrid?.refreshList(list)
        }
    }

    @SuppressLint("InflateParams")
    fun showSubmitTestDialog(isAuto: Boolean) {
        // The rlFab tag acts as an open flag. Only an empty tag builds the dialog, the tag becomes
        // "open" while it is shown, and the dismiss listener resets it to an empty string.
        if (binding.rlFab.tag.toString().isEmpty()) {
            binding.rlFab.tag = "open"
            mDialog = Dialog(this)
            mDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mDialog?.setCancelable(false)
            mDialog?.setContentView(R.layout.dialog_submit_test_hranker)
            val ivCancel = mDialog?.findViewById<ImageView>(R.id.ivCancel)
            val spinner = mDialog?.findViewById<AppCompatSpinner>(R.id.spinner)
            val tvSection = mDialog?.findViewById<TextView>(R.id.tvSection)
            val tvNoOfQuestion = mDialog?.findViewById<TextView>(R.id.tvNoOfQuestion)
            val tvAnswered = mDialog?.findViewById<TextView>(R.id.tvAnswered)
            val tvNotAnswered = mDialog?.findViewById<TextView>(R.id.tvNotAnswered)
            val tvMarkedForReview = mDialog?.findViewById<TextView>(R.id.tvMarkedForReview)
            val tvNotVisited = mDialog?.findViewById<TextView>(R.id.tvNotVisited)
            mDialogTVSubmit = mDialog?.findViewById(R.id.tvSubmit)
            mDialogLLSolutionAnalysis = mDialog?.findViewById(R.id.llSolutionAnalysis)
            val tvSolution = mDialog?.findViewById<TextView>(R.id.tvSolution)
            val tvAnalysis = mDialog?.findViewById<TextView>(R.id.tvAnalysis)
            // These tags select the count kind that getCount computes: 1 for total, 2 for
            // answered, 3 for not answered, 4 for marked and 5 for not visited.
            tvNoOfQuestion?.tag = "1"
            tvAnswered?.tag = "2"
            tvNotAnswered?.tag = "3"
            tvMarkedForReview?.tag = "4"
            tvNotVisited?.tag = "5"
            setSpinner(
                spinner,
                tvSection,
                tvNoOfQuestion,
                tvAnswered,
                tvNotAnswered,
                tvMarkedForReview,
                tvNotVisited
            )
            ivCancel?.setOnClickListener {
                mDialog?.dismiss()
            }
            mDialogTVSubmit?.setOnClickListener {
                submitTest(false)
            }
            // Solution and Analysis report the test id to the list screen's listener and then
            // close this activity.
            tvSolution?.setOnClickListener {
                mDialog?.dismiss()
                TestListActivity.mTestListener?.onSolution(mTestId)
                finish()
            }
            tvAnalysis?.setOnClickListener {
                mDialog?.dismiss()
                TestListActivity.mTestListener?.onAnalysis(mTestId)
                finish()
            }
            mDialog?.setOnDismissListener {
                binding.rlFab.tag = ""
            }
            mDialog?.show()
        }
        // An automatic call submits at once, even when the dialog was already open and was not
        // rebuilt.
        if (isAuto) submitTest(false)
    }

    private fun setSpinner(
        spinner: AppCompatSpinner?,
        tvSection: TextView?,
        tvNoOfQuestion: TextView?,
        tvAnswered: TextView?,
        tvNotAnswered: TextView?,
        tvMarkedForReview: TextView?,
        tvNotVisited: TextView?
    ) {
        val spinnerTouch = Ref.BooleanRef()
        val list = ArrayList<String>()
        list.add("All")
        // Index 0 is "All", so spinner position p refers to section p - 1. With sections A and B
        // the list is All, A, B.
        for (section in mQuestionList) list.add(section.sectionName!!)
        val spAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, list)
        spinner?.adapter = spAdapter
        spinner?.setOnTouchListener { v, event ->
            spinnerTouch.element = true
            false
        }

        spinner?.onItemSelectedListener = TestStartSectionSpinnerListener(
            spinnerTouch,
            this,
            list,
            tvSection,
            tvNoOfQuestion,
            tvAnswered,
            tvNotAnswered,
            tvMarkedForReview,
            tvNotVisited
        )

        // The dialog first shows totals for "All", which is position 0.
        setText(list[0], tvSection)
        setText(getCount(0, tvNoOfQuestion?.tag.toString()), tvNoOfQuestion)
        setText(getCount(0, tvAnswered?.tag.toString()), tvAnswered)
        setText(getCount(0, tvNotAnswered?.tag.toString()), tvNotAnswered)
        setText(getCount(0, tvMarkedForReview?.tag.toString()), tvMarkedForReview)
        setText(getCount(0, tvNotVisited?.tag.toString()), tvNotVisited)
    }

    fun setText(name: String, textView: TextView?) {
        textView?.text = name
    }

    fun getCount(position: Int, which: String): String {
        // At position 0 the counts cover every section; otherwise they cover only section position
        // - 1. For example, with sections of 10 and 5 questions, kind "1" gives 15 at position 0
        // and 5 at position 2.
        var count = 0
        if (position == 0) {
            for (section in mQuestionList) {
                if (section.questionList!!.isNotEmpty()) {
                    // For the all-sections total, whole question list sizes are added; the other
                    // kinds loop over every question.
                    if (which == "1") {
                        count += section.questionList!!.size
                    } else {
                        for (question in section.questionList!!) {
                            val type = question.selectedType
                            when (which) {
                                "2" -> if (type != null && type == helper?.answered) count++
                                "3" -> if (type != null && type == helper?.notAnswered) count++
                                "4" -> if (type != null && (type == helper?.markAndSave || type == helper?.markOnly)) count++
                                "5" -> if (type == null || type == helper?.notViewed) count++
                            }
                        }
                    }
                }
            }
        } else {
            // An empty section yields "0". Kind "4" counts both markAndSave and markOnly, and kind
            // "5" counts statuses that are null or notViewed.
            if (mQuestionList[position - 1].questionList!!.isNotEmpty()) {
                for (question in mQuestionList[position - 1].questionList!!) {
                    val type = question.selectedType
                    when (which) {
                        "1" -> count++
                        "2" -> if (type != null && type == helper?.answered) count++
                        "3" -> if (type != null && type == helper?.notAnswered) count++
                        "4" -> if (type != null && (type == helper?.markAndSave || type == helper?.markOnly)) count++
                        "5" -> if (type == null || type == helper?.notViewed) count++
                    }
                }
            }
        }
        return count.toString()
    }

    private fun setTimer() {
        if (!isTimer) {
            // A skip section takes its time from the series-wide seriesTime and hides Submit
            // Section. A non-skip section uses its own sectionTime and shows the button. Both
            // values are minutes turned into seconds.
            if (isSkip()) {
                mSectionTime = mQuestionList[mSectionPosition].seriesTime!!.toInt() * 60
                binding.drawerTest.tvSubmitSection.visibility = View.GONE
            } else {
                mSectionTime = mQuestionList[mSectionPosition].sectionTime!! * 60
                binding.drawerTest.tvSubmitSection.visibility = View.VISIBLE
            }
            isTimer = true
            initTimer()
        }
    }

    @SuppressLint("InflateParams")
    private fun showQuestionDialog() {
        // Lists the current section's questions in a full-screen, cancelable dialog.
        val dialog = Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_question)
        val ivCancel = dialog.findViewById<ImageView>(R.id.ivCancel)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.rvQuestion)
        setAdapterQuestion(recyclerView)
        ivCancel?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun setAdapterQuestion(recyclerView: RecyclerView) {
        recyclerView.layoutManager =
            LinearLayoutManager(this@TestStartActivity, LinearLayoutManager.VERTICAL, false)
        // The list shown is the current section's questionList, which must be non-null.
        val adapter = TestQuestionListAdapter(mQuestionList[mSectionPosition].questionList!!)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false
    }

    @SuppressLint("InflateParams")
    private fun showInstructionDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_test_instruction)
        val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
        val webView = dialog.findViewById<WebView>(R.id.webView)
        // The instruction HTML comes from the intent. A missing key shows "NA", but a missing
        // extras bundle throws at !!.
        val instruction = intent?.extras?.getString("instruction", "NA")!!
        webView.loadDataWithBaseURL(null, instruction, "text/html", "UTF-8", null)
        tvCancel?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun getSubmitJson(): JsonObject {
        val allSectionsArray = JsonArray()
        val allAnswerArray = JsonArray()
        val allNotAnswerArray = JsonArray()
        // This must run before the properties below are read, because it sets mTotalAnsweredCount
        // and mTotalSpendTime.
        calculationForSubmitTest(allSectionsArray, allAnswerArray, allNotAnswerArray)
        val jsonObject = JsonObject()
        jsonObject.addProperty("customer_id", "")
        jsonObject.addProperty("user_id", mUserId)
        jsonObject.addProperty("allsaveData", "")
        jsonObject.addProperty("seriesId", mTestId)
        // totalQuestions carries the answered count, not the number of questions.
        jsonObject.addProperty("totalQuestions", mTotalAnsweredCount)
        jsonObject.addProperty("totalTime", mTotalSpendTime)
        jsonObject.add("allSections", allSectionsArray)
        jsonObject.add("allAnswerData", allAnswerArray)
        jsonObject.add("allNotAnswerData", allNotAnswerArray)
        Log.e("jsonObject", jsonObject.toString())
        return jsonObject
    }

    private fun calculationForSubmitTest(
        allSectionsArray: JsonArray,
        allAnswerArray: JsonArray,
        allNotAnswerArray: JsonArray
    ) {
        var answeredCount = 0
        var spendTime = 0
        // Every section name is added in list order, and the time of every question is summed.
        // questionTime must be non-null for each question.
        for (section in mQuestionList) {
            allSectionsArray.add(section.sectionName)
            for (question in section.questionList!!) {
                val type = question.selectedType
                if (type == helper?.answered) answeredCount++
                spendTime += question.questionTime!!
                // Any question with a non-zero option goes into the answer data, whatever its
                // status.
                if (question.selectedOption != 0) allAnswerArray.add(
                    getAnsweredAndNotAnsweredJson(
                        section,
                        question
                    )
                )
                // The two branches together add to the not-answer data every question whose status
                // is neither answered nor markAndSave. For example, a markOnly question and a
                // notViewed question are both added there.
                if (question.selectedType != helper?.answered &&
                    question.selectedType != helper?.markOnly &&
                    question.selectedType != helper?.markAndSave
                ) allNotAnswerArray.add(getAnsweredAndNotAnsweredJson(section, question))
                else if (question.selectedType != helper?.answered &&
                    question.selectedType == helper?.markOnly
                ) allNotAnswerArray.add(getAnsweredAndNotAnsweredJson(section, question))
            }
        }
        mTotalAnsweredCount = answeredCount.toString()
        mTotalSpendTime = spendTime.toString()
    }

    private fun getAnswer(model: TestQuestionModel): String {
        // Sends the option number as text, for example "0" when nothing is chosen.
        return model.selectedOption.toString()
    }

    private fun getUniqueId(model: TestQuestionModel): String {
        // The unique id follows the chosen option and the language selected at submission time.
        // For example, option 2 in English reads uniqueQ2En, and no option gives an empty string.
        return when (model.selectedOption) {
            1 -> if (isEnglish()) model.uniqueQ1En!! else model.uniqueQ1Hi!!
            2 -> if (isEnglish()) model.uniqueQ2En!! else model.uniqueQ2Hi!!
            3 -> if (isEnglish()) model.uniqueQ3En!! else model.uniqueQ3Hi!!
            4 -> if (isEnglish()) model.uniqueQ4En!! else model.uniqueQ4Hi!!
            5 -> if (isEnglish()) model.uniqueQ5En!! else model.uniqueQ5Hi!!
            else -> ""
        }
    }

    private fun getQuestionSelection(model: TestQuestionModel): String {
        val type = model.selectedType
        // answered, markOnly and markAndSave map to their own labels, and notAnswered maps to
        // "is_visited". Everything else, including notViewed and null, maps to "is_not_answered".
        return when {
            type == helper?.answered -> "is_answered"
            type == helper?.markOnly -> "is_marked"
            type == helper?.markAndSave -> "is_marked_and_answered"
            type == helper?.notAnswered -> "is_visited"
            else -> "is_not_answered"
        }
    }

    private fun getAnsweredAndNotAnsweredJson(
        model: GetQuestionListResponse,
        subModel: TestQuestionModel
    ): JsonObject {
        // Builds one entry per question, combining the section id with the question's id, time,
        // answer, topic, unique id and status label.
        val jsonObject = JsonObject()
        jsonObject.addProperty("q_id", subModel.qid)
        jsonObject.addProperty("q_time", subModel.questionTime)
        jsonObject.addProperty("sec_id", model.sectionId)
        jsonObject.addProperty("q_ans", getAnswer(subModel))
        jsonObject.addProperty("topic_id", subModel.topicId)
        jsonObject.addProperty("unique_id", getUniqueId(subModel))
        jsonObject.addProperty("question_selection", getQuestionSelection(subModel))
        jsonObject.addProperty("answer_type", "")
        return jsonObject
    }

    private fun getQuestionList() {
        // Without a connection, only a toast is shown and the screen stays hidden, because the
        // views are revealed only after a successful load.
        if (helper?.isInternetAvailable(this)!!) {
            helper?.showLoadingDialog(this)
            apiCall?.getQuestionList(
                apiListener,
                this.apiCall?.stateGetQuestionList!!,
                mTestId
            )
        } else helper?.showToast(this, getString(R.string.internet))
    }

    private fun handleQuestionListApiResponse(result: ArrayList<GetQuestionListResponse>?) {
        if (result != null && result.isNotEmpty()) {
            // Results are appended, so the list is expected to be empty at this point. The section
            // at mSectionPosition, which is still 0 here, is flagged as selected.
            mQuestionList.addAll(result)
            mQuestionList[mSectionPosition].isSelected = true
            // Statuses are reset to notViewed across all sections, and then only the first
            // question is marked visited. This happens only when the first section has questions.
            if (mQuestionList[mSectionPosition].questionList!!.size > 0) {
                setNotViewed()
                setNotAnswered()
            }
            mAdapterSection?.notifyDataSetChanged()
            notifyGridList()
            updateUI()
            // A newly loaded question has no answer, so all options are drawn grey before the
            // timer starts.
            refreshOptions(true)
            setTimer()
            binding.rlLanguage.visibility = View.VISIBLE
            binding.tvTimer.visibility = View.VISIBLE
            binding.scrollView.visibility = View.VISIBLE
            binding.rlFab.visibility = View.VISIBLE
            binding.llBottom.visibility = View.VISIBLE
            helper?.dismissLoadingDialog()
        } else helper?.dismissLoadingDialog()
    }

    private fun submitTest(isBack: Boolean) {
        if (helper?.isInternetAvailable(this)!!) {
            // The back flag is kept as "true" or "false" on ivBack until the submit response
            // arrives.
            binding.ivBack.tag = isBack.toString()
            helper?.showLoadingDialog(this)
            // The JSON body is built at the moment of sending, so it reflects the answers held
            // right now.
            apiCall?.submitTest(
                apiListener,
                this.apiCall?.stateSubmitTest!!,
                getSubmitJson()
            )
        } else helper?.showToast(this, getString(R.string.internet))
    }

    private fun handleSubmitTestApiResponse(result: Boolean) {
        if (result) {
            // After a successful submit, the Submit button is swapped for the Solution and
            // Analysis links in the dialog.
            mDialogTVSubmit?.visibility = View.GONE
            mDialogLLSolutionAnalysis?.visibility = View.VISIBLE
            // The position extra must exist and parse as an integer; a missing or non-numeric
            // value throws here.
            TestListActivity.mTestListener?.onSubmit(
                intent?.extras?.getString("position")!!.toInt()
            )
            helper?.showToast(this, "Test submit successfully")
            // The activity closes only when the submit came from the back-press confirmation,
            // which stored the tag as "true".
            if (binding.ivBack.tag != null){
                if (binding.ivBack.tag.toString().toBoolean()) finish()
            }

        } else helper?.showToast(
                this,
                "Test not submitted"
            )
        // The loader is dismissed on both success and failure.
        helper?.dismissLoadingDialog()
    }

    private fun callbackApiResponse() {
        // Both API results arrive through this one listener and are told apart by comparing the
        // state string with apiCall's state constants.
        apiListener = object : HrankerApiCallbackListener {
            override fun onSuccess(state: String, msg: String) {
                Log.e("onSuccess", "state : $state msg : $msg")
                if (state == apiCall?.stateGetQuestionList) {
                    // A successful list load requires apiCall.questionList to hold a non-null
                    // value.
                    handleQuestionListApiResponse(
                        apiCall?.questionList?.value!!
                    )
                } else if (state == apiCall?.stateSubmitTest) {
                    handleSubmitTestApiResponse(true)
                }
            }
            override fun onFailed(state: String, error: String) {
                Log.e("onFailed()", "state : $state error : $error")
                if (state == apiCall?.stateGetQuestionList) {
                    // A failed list load is passed on as null, which only dismisses the loader.
                    handleQuestionListApiResponse(null)
                } else if (state == apiCall?.stateSubmitTest) {
                    handleSubmitTestApiResponse(false)
                }
            }
        }
    }
}

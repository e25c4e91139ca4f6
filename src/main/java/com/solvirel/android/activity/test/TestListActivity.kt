/*
 * Shows a package's tests as a filterable, paged list. The user narrows it by paper type (Prelims
 * or Mains), by mocks versus previous years, by category (full, sectional, chapter, other) and by
 * tag, and each change reloads the list from the first page. Control starts in init, which
 * requests the package counts; the response is stored in mModel and in the llMain tag. updateUI
 * then chains setMocksPreviousButton, setCategoryCount, selectionForCategory and makeTagList, and
 * the last of these fetches tests for the "All" tag. The current selection lives in the string
 * fields mPrelimsMains, mMocksPrevious, mCategory and mTagId, which are sent as request
 * parameters. Both API calls report back through one listener that routes by state name, and
 * scrolling to the end asks for further pages until an empty page arrives.
 */
package com.solvirel.android.activity.test

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solvirel.android.R
import com.solvirel.android.activity.BaseActivity
import com.solvirel.android.databinding.ActivityTestListHrankerBinding
import com.solvirel.android.listener.HrankerTestListener
import com.solvirel.android.model.testlist.GetPackageCountResponse
import com.solvirel.android.model.testlist.HrankerGetTestListResponse
import com.solvirel.android.model.testlist.TagCountModel
import com.solvirel.android.network.HrankerApiCallbackListener

import unnamed.HrankerTagListAdapter
import unnamed.HrankerTagListClickListener
import unnamed.HrankerTestListAdapter
import unnamed.HrankerTestListClickListener

/**
 * Acts as the click listener for its own buttons, for the tag adapter and for the test list
 * adapter, so all user input arrives in this one object and changes the same selection fields.
 */
class TestListActivity : BaseActivity(), View.OnClickListener, HrankerTagListClickListener,
    HrankerTestListClickListener {

    /**
     * Assigned in onCreate before init runs, because init attaches listeners to views reached
     * through it. Any earlier access throws, since the property is lateinit.
     */
    private lateinit var binding: ActivityTestListHrankerBinding
    /**
     * Both adapters are created in init. makeTagList and the test listener reach them with ?., so
     * those calls are skipped if they happen before creation.
     */
    private var mAdapterTag: HrankerTagListAdapter? = null
    private var mAdapterTestList: HrankerTestListAdapter? = null

    /**
     * Display labels for the spinner entries. setTestTypeSpinner compares the chosen entry against
     * them to map it back to a paper type code.
     */
    val prelims: String = "Prelims"
    private val mains: String = "Mains"
    /**
     * Tab codes given to getMocksPreviousCount to pick a mock or previous-year count.
     */
    private val mocksTab: Int = 1
    private val previousYearsTab: Int = 2
    /**
     * Category codes. mCategory stores them as strings ("0" to "3"), so every comparison goes
     * through toString.
     */
    private val sectionalCategory: Int = 1
    private val chapterCategory: Int = 2
    private val otherCategory: Int = 3
    private val fullCategory: Int = 0
    /**
     * Stays null until a package count response succeeds; onClickTag ignores taps while it is
     * null.
     */
    private var mModel: GetPackageCountResponse? = null
    /**
     * Holds display labels such as "Polity (12)", with "All" always at index 0 after makeTagList.
     * The tag adapter receives this same list, so edits must be followed by notifyTagList.
     */
    private val mTagList: ArrayList<String> = ArrayList()

    /**
     * Paper type codes sent to the server as mPrelimsMains. isPrelims treats any value other than
     * "0" as Mains.
     */
    val mPrelimsSelected: String = "0"
    val mMainsSelected: String = "1"
    /**
     * Empty until updateUI picks a tab, then "0" for mocks or "1" for previous years. Any value
     * other than "0" makes the other methods use the previous-year data.
     */
    private var mMocksPrevious: String = ""
    private val mMocksSelected: String = "0"
    private val mPreviousSelected: String = "1"
    /**
     * Empty until selectionForCategory runs. It becomes "-1" when setCategoryCount finds no
     * category with tests, and then only "All" is offered.
     */
    private var mCategory: String = ""
    private var mPackageId: String = ""
    private var mUserId: String = ""
    /**
     * The tag of the last request. The scroll listener reuses it so that later pages keep the same
     * tag filter; "-1" means all tags.
     */
    var mTagId: String = "-1"

    /**
     * Page size sent with every request. mPage is a zero-based page index that grows by one per
     * load-more and returns to 0 on each fresh load.
     */
    val mLimit: Int = 20
    var mPage: Int = 0
    var mPrelimsMains = ""
    /**
     * True while a next-page request is in flight. It blocks duplicate scroll triggers and tells
     * getTestList and handleTestListApiResponse to append rows instead of replacing them.
     */
    var isLoadMore: Boolean = false
    /**
     * Set once a load-more returns no rows, which stops further scroll loads; getTestList clears
     * it on the next fresh load.
     */
    var isDone: Boolean = false
    /**
     * The test list adapter shares this list, so clearing or appending here changes what the
     * adapter shows once it is notified.
     */
    private var mTestList = ArrayList<HrankerGetTestListResponse>()

    companion object {
        // Kept in the companion object and replaced by initTestListener each time an instance
        // initialises, so it refers to the most recently created list screen.
        var mTestListener: HrankerTestListener? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestListHrankerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }


    /**
     * A label like "Polity (12)" is split on " (" to recover "Polity". "All" maps to "-1"; any
     * other name is looked up in the tag list for the current paper type, tab and category.
     */
    override fun onClickTag(position: Int, name: String) {
        val arrTag = name.split(" (")

        if (arrTag.isNotEmpty() && mModel != null) {
            val tagName = arrTag[0]

            val tagId: String = if (tagName == "All") {
                "-1"
            } else {
                getTagId(tagName)
            }

            // An empty id means getTagId found no tag with that name or mCategory matched no
            // category, so no request is made.
            if (tagId.isNotEmpty()) {
                getTestList(tagId)
            } else {
                getHelper()?.showToast(this@TestListActivity, "Try after sometime")
            }
        }
    }

    /**
     * Passes the row position, package, test and user ids, plus the user name and profile taken
     * from this screen's own launch intent.
     */
    override fun onClickStartNow(position: Int, model: HrankerGetTestListResponse) {
        startActivity(Intent(this@TestListActivity, TestGeneralInstructionActivity::class.java).apply {
            putExtra("position", position.toString())
            putExtra("package_id", mPackageId)
            putExtra("test_id", model.seriesId)
            putExtra("user_id", mUserId)
            putExtra("user_name", intent.extras?.getString("user_name"))
            putExtra("user_profile", intent.extras?.getString("user_profile"))
        })
    }

    /**
     * Row buttons and the test listener's onSolution both lead to the same screen helper.
     */
    override fun onClickSolution(position: Int, model: HrankerGetTestListResponse) {
        openSolutionScreen(model.seriesId.toString())
    }

    override fun onClickAnalysis(position: Int, model: HrankerGetTestListResponse) {
        openAnalysisScreen(model.seriesId.toString())
    }

    override fun onClickUnlockNow(position: Int, model: HrankerGetTestListResponse) {
    }

    /**
     * The mocks and previous-year clicks only set mMocksPrevious. setMocksPreviousButton then
     * recolours the tabs and cascades into category counts, the tag list and a fresh test request.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.rlMocksTests -> {
                mMocksPrevious = mMocksSelected
                setMocksPreviousButton()
            }
            R.id.rlPreviousYears -> {
                mMocksPrevious = mPreviousSelected
                setMocksPreviousButton()
            }
            // Each category click passes its own view as the selected one and the other three as
            // unselected, so exactly one is drawn blue.
            R.id.tvFullTestsCount -> {
                selectionForCategory(fullCategory, binding.tvFullTestsCount,
                    binding.tvSectionalTestsCount,
                    binding.tvChapterTestsCount,
                    binding.tvOtherTestsCount)
            }
            R.id.tvSectionalTestsCount -> {
                selectionForCategory(sectionalCategory, binding.tvSectionalTestsCount,
                    binding.tvFullTestsCount,
                    binding.tvChapterTestsCount,
                    binding.tvOtherTestsCount)
            }
            R.id.tvChapterTestsCount -> {
                selectionForCategory(chapterCategory, binding.tvChapterTestsCount,
                    binding.tvFullTestsCount,
                    binding.tvSectionalTestsCount,
                    binding.tvOtherTestsCount)
            }
            R.id.tvOtherTestsCount -> {
                selectionForCategory(otherCategory, binding.tvOtherTestsCount,
                    binding.tvFullTestsCount,
                    binding.tvSectionalTestsCount,
                    binding.tvChapterTestsCount)
            }
        }
    }

    /**
     * The extras are read with !!, so starting this screen without extras throws here. The package
     * and user ids are stored first because every request uses them.
     */
    private fun init() {
        this.mPackageId = intent?.extras!!.getString("package_id", "")
        this.mUserId = intent?.extras!!.getString("user_id", "")

        binding.ivBack.setOnClickListener(this)
        binding.rlMocksTests.setOnClickListener(this)
        binding.rlPreviousYears.setOnClickListener(this)
        binding.tvFullTestsCount.setOnClickListener(this)
        binding.tvSectionalTestsCount.setOnClickListener(this)
        binding.tvChapterTestsCount.setOnClickListener(this)
        binding.tvOtherTestsCount.setOnClickListener(this)

        // The order matters: the adapters must exist before any tag or list update touches them.
        // The API callback must also be registered before getPackageCount so the response can be
        // routed.
        initBaseActivity(intent?.extras!!.getString("base_url", ""))
        initTestListener()
        setAdapterTag()
        setAdapterTestList()
        callbackApiResponse()
        getPackageCount()
    }

    /**
     * Called both from the row's solution button and from mTestListener.onSolution, with the test
     * id already converted to a string.
     */
    private fun openSolutionScreen(testId: String) {
        startActivity(Intent(this@TestListActivity, TestSolutionActivity::class.java).apply {
            putExtra("test_id", testId)
            putExtra("user_id", mUserId)
            putExtra("user_name", intent.extras?.getString("user_name"))
            putExtra("user_profile", intent.extras?.getString("user_profile"))
        })
    }

    /**
     * Sends only the test and user ids, unlike the solution and instruction screens, which also
     * receive the name and profile.
     */
    private fun openAnalysisScreen(testId: String) {
        startActivity(Intent(this@TestListActivity, TestAnalysisActivity::class.java).apply {
            putExtra("test_id", testId)
            putExtra("user_id", mUserId)
        })
    }

    /**
     * Any mMocksPrevious other than the mocks code, including an empty string, draws previous
     * years as selected. setCategoryCount is needed afterwards because category counts differ per
     * tab.
     */
    private fun setMocksPreviousButton() {
        if (mMocksPrevious == mMocksSelected) {
            binding.rlMocksTests.setBackgroundResource(R.drawable.round_rect_fill_blue)
            binding.tvMocksTestCount.setTextColor(ContextCompat.getColor(this@TestListActivity,
                R.color.white))
            binding.rlPreviousYears.setBackgroundResource(R.drawable.round_rect_border_grey)
            binding.tvPreviousYearCount.setTextColor(ContextCompat.getColor(this@TestListActivity,
                R.color.grey))
        } else {
            binding.rlMocksTests.setBackgroundResource(R.drawable.round_rect_border_grey)
            binding.tvMocksTestCount.setTextColor(ContextCompat.getColor(this@TestListActivity,
                R.color.grey))
            binding.rlPreviousYears.setBackgroundResource(R.drawable.round_rect_fill_blue)
            binding.tvPreviousYearCount.setTextColor(ContextCompat.getColor(this@TestListActivity,
                R.color.white))
        }
        setCategoryCount()
    }

    /**
     * A horizontal strip of tag chips backed by mTagList; taps come back through onClickTag
     * because this activity is set as the click listener.
     */
    private fun setAdapterTag() {
        binding.rvTag.layoutManager =
            LinearLayoutManager(this@TestListActivity, RecyclerView.HORIZONTAL, false)
        mAdapterTag = HrankerTagListAdapter(this@TestListActivity, mTagList, 0)
        mAdapterTag!!.setClickListener(this)
        binding.rvTag.itemAnimator = DefaultItemAnimator()
        binding.rvTag.adapter = mAdapterTag
        binding.rvTag.isNestedScrollingEnabled = false
    }

    /**
     * The vertical list is backed by mTestList; start, solution, analysis and unlock taps come
     * back to the onClick* methods of this activity.
     */
    private fun setAdapterTestList() {
        val manager = LinearLayoutManager(this@TestListActivity, RecyclerView.VERTICAL, false)
        binding.rvTestList.layoutManager = manager
        mAdapterTestList = HrankerTestListAdapter(this@TestListActivity, mTestList, getHelper())
        mAdapterTestList!!.setClickListener(this)
        binding.rvTestList.itemAnimator = DefaultItemAnimator()
        binding.rvTestList.adapter = mAdapterTestList
        binding.rvTestList.isNestedScrollingEnabled = false

        // Loads the next page once the last item of the list is visible.
        binding.rvTestList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: with 20 rows loaded and the last row (position 19 = itemCount - 1)
                // fully visible after a downward scroll, page 1 is requested. isLoadMore is set
                // before mPage++ so getTestList keeps the existing rows and page.
                if (dy > 0 && !isLoadMore && !isDone &&
                    manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1
                ) {
                    isLoadMore = true
                    mPage++
                    getTestList(mTagId)
                }
            }
        })
    }

    // Listener for the events coming back from the test screens.
    private fun initTestListener() {
        // onSubmit marks the row at the given position as attempted through the adapter;
        // onSolution and onAnalysis reuse the screen helpers of this activity.
        mTestListener = object : HrankerTestListener {
            override fun onSubmit(position: Int) {
                mAdapterTestList?.setAttempt(position)
            }

            override fun onSolution(testId: String?) {
                openSolutionScreen(testId.toString())
            }

            override fun onAnalysis(testId: String?) {
                openAnalysisScreen(testId.toString())
            }
        }
        // Registers the listener with the instruction screen so events from the test flow can
        // reach this list.
        TestGeneralInstructionActivity.setListener(mTestListener)
    }

    // Getting the id of the tag for the selected paper type, mocks/previous years and category.
    private fun getTagId(tag: String): String {
        // Picks one of eight tag lists by paper type, tab and mCategory. The !! throws if the
        // chosen list is missing. A category outside the four codes, such as "" or "-1", falls
        // through to "".
        if (isPrelims()) {
            if (mMocksPrevious == mMocksSelected) {
                when (mCategory) {
                    fullCategory.toString() -> {
                        return getId(tag, mModel?.prelims?.mocks?.fullTestTagList!!)
                    }
                    sectionalCategory.toString() -> {
                        return getId(tag, mModel?.prelims?.mocks?.sectionalTestTagList!!)
                    }
                    chapterCategory.toString() -> {
                        return getId(tag, mModel?.prelims?.mocks?.chapterTestTagList!!)
                    }
                    otherCategory.toString() -> {
                        return getId(tag, mModel?.prelims?.mocks?.otherTestTagList!!)
                    }
                }
            } else {
                when (mCategory) {
                    fullCategory.toString() -> {
                        return getId(tag, mModel?.prelims?.previousYear?.fullTestTagList!!)
                    }
                    sectionalCategory.toString() -> {
                        return getId(tag, mModel?.prelims?.previousYear?.sectionalTestTagList!!)
                    }
                    chapterCategory.toString() -> {
                        return getId(tag, mModel?.prelims?.previousYear?.chapterTestTagList!!)
                    }
                    otherCategory.toString() -> {
                        return getId(tag, mModel?.prelims?.previousYear?.otherTestTagList!!)
                    }
                }
            }
        } else {
            if (mMocksPrevious == mMocksSelected) {
                when (mCategory) {
                    fullCategory.toString() -> {
                        return getId(tag, mModel?.mains?.mocks?.fullTestTagList!!)
                    }
                    sectionalCategory.toString() -> {
                        return getId(tag, mModel?.mains?.mocks?.sectionalTestTagList!!)
                    }
                    chapterCategory.toString() -> {
                        return getId(tag, mModel?.mains?.mocks?.chapterTestTagList!!)
                    }
                    otherCategory.toString() -> {
                        return getId(tag, mModel?.mains?.mocks?.otherTestTagList!!)
                    }
                }
            } else {
                when (mCategory) {
                    fullCategory.toString() -> {
                        return getId(tag, mModel?.mains?.previousYear?.fullTestTagList!!)
                    }
                    sectionalCategory.toString() -> {
                        return getId(tag, mModel?.mains?.previousYear?.sectionalTestTagList!!)
                    }
                    chapterCategory.toString() -> {
                        return getId(tag, mModel?.mains?.previousYear?.chapterTestTagList!!)
                    }
                    otherCategory.toString() -> {
                        return getId(tag, mModel?.mains?.previousYear?.otherTestTagList!!)
                    }
                }
            }
        }
        return ""
    }

    // Tell the id of the tag.
    private fun getId(tag: String, list: ArrayList<TagCountModel>): String {
        // Returns the id of the first tag whose name matches exactly, or "" when none matches. The
        // !! throws if that tag has no id.
        for (i in 0 until list.size) {
            if (list[i].name == tag) {
                return list[i].id!!
            }
        }
        return ""
    }

    /**
     * Sets the paper type first so that updateUI, which runs after it, reads the right prelims or
     * mains branch through isPrelims.
     */
    private fun setDataOnUI(data: GetPackageCountResponse) {
        // For save the packageModel data.
        binding.llMain.tag = data

        // Setting the paper type in the spinner. Ex. Prelims or Mains
        setTestTypeSpinner(getTestTypeList(getPackageModel()))
        updateUI()
    }

    // Getting the PackageModel from LinearLayout tag.
    private fun getPackageModel(): GetPackageCountResponse {
        // The cast throws if the tag does not hold a package model, so this is valid only after
        // setDataOnUI has stored one.
        return binding.llMain.tag as GetPackageCountResponse
    }

    // To check whether paper is prelims or mains then mocks tab should be visible or not.
    private fun isMocks(data: GetPackageCountResponse): Boolean {
        // A tab counts as present when its count string is non-empty and not "0". The !! throws
        // when the count is null.
        if (isPrelims()) {
            if (data.prelims?.mocks?.mock?.isNotEmpty()!! && (data.prelims!!.mocks!!.mock != "0"))
                return true
        } else {
            if (data.mains?.mocks?.mock?.isNotEmpty()!! && (data.mains!!.mocks!!.mock != "0"))
                return true
        }
        return false
    }

    // To check whether paper is prelims or mains then previous years tab should be visible or not.
    private fun isPrevious(data: GetPackageCountResponse): Boolean {
        if (isPrelims()) {
            if (data.prelims?.previousYear?.prev?.isNotEmpty()!! && (data.prelims!!.previousYear!!.prev != "0"))
                return true
        } else {
            if (data.mains?.previousYear?.prev?.isNotEmpty()!! && (data.mains!!.previousYear!!.prev != "0"))
                return true
        }
        return false
    }

    // Setting the paper type for spinner.
    private fun getTestTypeList(data: GetPackageCountResponse): ArrayList<String> {
        // Example: pre "5" and main "0" give ["Prelims"]. When both counts are "" or "0", the
        // whole llMain section is hidden.
        val list = ArrayList<String>()
        if (data.prelims?.pre?.isNotEmpty()!! && (data.prelims!!.pre != "0")) {
            list.add(prelims)
        }
        if (data.mains?.main?.isNotEmpty()!! && (data.mains!!.main != "0")) {
            list.add(mains)
        }
        if (list.isEmpty())
            binding.llMain.visibility = View.GONE
        else
            binding.llMain.visibility = View.VISIBLE

        return list
    }

    /**
     * Runs after the package counts arrive and again on each user choice in the spinner, each time
     * rebuilding tabs, categories, tags and the list from the stored model.
     */
    fun updateUI() {
        val packageModel = getPackageModel()

        // Mocks is chosen whenever its count string is neither "" nor "0".
        mMocksPrevious = ""
        if ((getMocksPreviousCount(mocksTab, packageModel).isNotEmpty()) && (getMocksPreviousCount(
                mocksTab, packageModel) != "0")
        ) {
            mMocksPrevious = mMocksSelected
        }

        // This branch runs only while mMocksPrevious is still empty. It is cleared on each call,
        // so every paper type picks its tab afresh.
        if (mMocksPrevious.isEmpty()) {
            if ((getMocksPreviousCount(previousYearsTab, packageModel).isNotEmpty()) || (getMocksPreviousCount(
                    previousYearsTab, packageModel) == "0")
            ) {
                mMocksPrevious = mPreviousSelected
            }
        }

        // Counts are written first; the button update then cascades into categories, tags and a
        // test request, and visibility is applied last.
        setMocksPreviousCount()
        setMocksPreviousButton()
        makeTagList(mModel)

        checkForVisibility(packageModel)
    }

    /**
     * Each tab is hidden when its count for the current paper type is "" or "0", whichever tab is
     * currently selected.
     */
    private fun checkForVisibility(packageModel: GetPackageCountResponse) {
        if (isMocks(packageModel)) {
            binding.rlMocksTests.visibility = View.VISIBLE
        } else {
            binding.rlMocksTests.visibility = View.GONE
        }

        if (isPrevious(packageModel)) {
            binding.rlPreviousYears.visibility = View.VISIBLE
        } else {
            binding.rlPreviousYears.visibility = View.GONE
        }
    }

    /**
     * Example: a mock count of "12" gives the label "Mocks Tests(12)". Both labels use the current
     * paper type's counts.
     */
    private fun setMocksPreviousCount() {
        binding.tvMocksTestCount.text =
            "Mocks Tests(" + getMocksPreviousCount(mocksTab, mModel) + ")"
        binding.tvPreviousYearCount.text =
            "Previous Years(" + getMocksPreviousCount(previousYearsTab, mModel) + ")"
    }

    private fun setCategoryCount() {
        var category: Int = -1
        // Categories are checked in the order Full, Sectional, Chapter, Other, and the first with
        // a count other than "" or "0" becomes the selection. If none qualifies, category stays -1
        // and only the "All" tag is offered.
        var count: String = getFullSectionalOtherCount(fullCategory, mModel)

        // Example: full "0", sectional "4", chapter "2" hide the full view, label sectional
        // "Section Tests(4)" and select it, and leave chapter visible.
        if (count.isNotEmpty() && count != "0") {
            binding.tvFullTestsCount.text = "Full Tests($count)"
            category = fullCategory
            binding.tvFullTestsCount.visibility = View.VISIBLE
        } else
            binding.tvFullTestsCount.visibility = View.GONE

        count = getFullSectionalOtherCount(sectionalCategory, mModel)
        if (count.isNotEmpty() && count != "0") {
            binding.tvSectionalTestsCount.text = "Section Tests($count)"
            if (category == -1) category = sectionalCategory
            binding.tvSectionalTestsCount.visibility = View.VISIBLE
        } else
            binding.tvSectionalTestsCount.visibility = View.GONE

        count = getFullSectionalOtherCount(chapterCategory, mModel)
        if (count.isNotEmpty() && count != "0") {
            binding.tvChapterTestsCount.text = "Chapter Tests($count)"
            if (category == -1) category = chapterCategory
            binding.tvChapterTestsCount.visibility = View.VISIBLE
        } else
            binding.tvChapterTestsCount.visibility = View.GONE

        count = getFullSectionalOtherCount(otherCategory, mModel)
        if (count.isNotEmpty() && count != "0") {
            binding.tvOtherTestsCount.text = "Other Tests($count)"
            if (category == -1) category = otherCategory
            binding.tvOtherTestsCount.visibility = View.VISIBLE
        } else
            binding.tvOtherTestsCount.visibility = View.GONE

        selectionForCategory(category, binding.tvFullTestsCount,
            binding.tvSectionalTestsCount,
            binding.tvChapterTestsCount,
            binding.tvOtherTestsCount)
    }

    /**
     * Stores the category code and rebuilds the tags, which also reloads the list, then tints the
     * text and compound drawables: blue for the chosen view and grey for the others.
     */
    private fun selectionForCategory(
        id: Int,
        tvSelect: TextView,
        tvUnSelect1: TextView,
        tvUnSelect2: TextView,
        tvUnSelect3: TextView,
    ) {
        mCategory = id.toString()
        makeTagList(mModel)

        TextViewCompat.setCompoundDrawableTintList(tvSelect,
            ColorStateList.valueOf(ContextCompat.getColor(this@TestListActivity, R.color.blue)))
        tvSelect.setTextColor(ContextCompat.getColor(this@TestListActivity, R.color.blue))

        TextViewCompat.setCompoundDrawableTintList(tvUnSelect1,
            ColorStateList.valueOf(ContextCompat.getColor(this@TestListActivity, R.color.grey)))
        tvUnSelect1.setTextColor(ContextCompat.getColor(this@TestListActivity, R.color.grey))

        TextViewCompat.setCompoundDrawableTintList(tvUnSelect2,
            ColorStateList.valueOf(ContextCompat.getColor(this@TestListActivity, R.color.grey)))
        tvUnSelect2.setTextColor(ContextCompat.getColor(this@TestListActivity, R.color.grey))

        TextViewCompat.setCompoundDrawableTintList(tvUnSelect3,
            ColorStateList.valueOf(ContextCompat.getColor(this@TestListActivity, R.color.grey)))
        tvUnSelect3.setTextColor(ContextCompat.getColor(this@TestListActivity, R.color.grey))

    }

    /**
     * True only for the prelims code; an empty mPrelimsMains counts as Mains.
     */
    private fun isPrelims(): Boolean {
        return mPrelimsMains == mPrelimsSelected
    }

    private fun setTestTypeSpinner(list: ArrayList<String>) {
        // Captured by both listeners; the touch listener returns false so the spinner still
        // handles the touch itself.
        var isSpinnerTouched = false
        // The first load follows the first spinner entry, which the spinner shows.
        mPrelimsMains = if (list.firstOrNull() == mains) mMainsSelected else mPrelimsSelected
        val spinnerAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            list
        )
        binding.spTestType.adapter = spinnerAdapter
        binding.spTestType.setOnTouchListener { _, _ ->
            isSpinnerTouched = true
            false
        }
        // A selection is applied only after the user has touched the spinner.
        binding.spTestType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Setting the adapter fires an initial selection without a touch; it is ignored
            // because setDataOnUI already runs updateUI for the first entry.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (isSpinnerTouched) {
                    // Maps the chosen label back to a paper type code before every screen element
                    // is rebuilt for it.
                    mPrelimsMains = if (list[position] == prelims) mPrelimsSelected else mMainsSelected
                    updateUI()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    // Getting the mock or Previous years count.
    private fun getMocksPreviousCount(
        tab: Int,
        model: GetPackageCountResponse?,
    ): String {
        // Callers pass either packageModel or mModel; after handlePackageCountApiResponse both
        // hold the same response object.
        if (isPrelims()) {
            if (tab == mocksTab)
                // The !! throws if the count for the current paper type is missing. "0" is
                // returned only for a type other than mocksTab or previousYearsTab.
                return model?.prelims?.mocks?.mock!!
            else if (tab == previousYearsTab)
                return model?.prelims?.previousYear?.prev!!
        } else {
            if (tab == mocksTab)
                return model?.mains?.mocks?.mock!!
            else if (tab == previousYearsTab)
                return model?.mains?.previousYear?.prev!!
        }
        return "0"
    }

    // Getting the count of full, sectional, chapter and other category.
    private fun getFullSectionalOtherCount(
        category: Int,
        model: GetPackageCountResponse?,
    ): String {
        // Returns "" when mMocksPrevious is still empty or category is not one of the four codes.
        // Callers treat "" like "0" and hide the category.
        if (isPrelims()) {
            // Picks one of sixteen count strings by paper type, tab and category; the !! throws if
            // the chosen count is null.
            if (mMocksPrevious == mMocksSelected) {
                if (category == fullCategory)
                    return model?.prelims?.mocks?.fullTest!!
                else if (category == sectionalCategory)
                    return model?.prelims?.mocks?.sectional!!
                else if (category == chapterCategory)
                    return model?.prelims?.mocks?.chapter!!
                else if (category == otherCategory)
                    return model?.prelims?.mocks?.other!!
            } else if (mMocksPrevious == mPreviousSelected) {
                if (category == fullCategory)
                    return model?.prelims?.previousYear?.fullTest!!
                else if (category == sectionalCategory)
                    return model?.prelims?.previousYear?.sectional!!
                else if (category == chapterCategory)
                    return model?.prelims?.previousYear?.chapter!!
                else if (category == otherCategory)
                    return model?.prelims?.previousYear?.other!!
            }
        } else {
            if (mMocksPrevious == mMocksSelected) {
                if (category == fullCategory)
                    return model?.mains?.mocks?.fullTest!!
                else if (category == sectionalCategory)
                    return model?.mains?.mocks?.sectional!!
                else if (category == chapterCategory)
                    return model?.mains?.mocks?.chapter!!
                else if (category == otherCategory)
                    return model?.mains?.mocks?.other!!
            } else if (mMocksPrevious == mPreviousSelected) {
                if (category == fullCategory)
                    return model?.mains?.previousYear?.fullTest!!
                else if (category == sectionalCategory)
                    return model?.mains?.previousYear?.sectional!!
                else if (category == chapterCategory)
                    return model?.mains?.previousYear?.chapter!!
                else if (category == otherCategory)
                    return model?.mains?.previousYear?.other!!
            }
        }
        return ""
    }

    /**
     * Every change of paper type, tab or category ends here, so the list always reloads with tag
     * "All" and page 0, unless a load-more is still in flight.
     */
    private fun makeTagList(model: GetPackageCountResponse?) {
        mTagList.clear()
        if (isPrelims()) {
            if (mMocksPrevious == mMocksSelected) {
                // When mCategory matches none of the four codes, no tags are added and only "All"
                // remains.
                if (mCategory == fullCategory.toString())
                    addItemInTagList(model?.prelims?.mocks?.fullTestTagList!!)
                else if (mCategory == sectionalCategory.toString())
                    addItemInTagList(model?.prelims?.mocks?.sectionalTestTagList!!)
                else if (mCategory == chapterCategory.toString())
                    addItemInTagList(model?.prelims?.mocks?.chapterTestTagList!!)
                else if (mCategory == otherCategory.toString())
                    addItemInTagList(model?.prelims?.mocks?.otherTestTagList!!)
            } else {
                if (mCategory == fullCategory.toString())
                    addItemInTagList(model?.prelims?.previousYear?.fullTestTagList!!)
                else if (mCategory == sectionalCategory.toString())
                    addItemInTagList(model?.prelims?.previousYear?.sectionalTestTagList!!)
                else if (mCategory == chapterCategory.toString())
                    addItemInTagList(model?.prelims?.previousYear?.chapterTestTagList!!)
                else if (mCategory == otherCategory.toString())
                    addItemInTagList(model?.prelims?.previousYear?.otherTestTagList!!)
            }
        } else {
            if (mMocksPrevious == mMocksSelected) {
                if (mCategory == fullCategory.toString())
                    addItemInTagList(model?.mains?.mocks?.fullTestTagList!!)
                else if (mCategory == sectionalCategory.toString())
                    addItemInTagList(model?.mains?.mocks?.sectionalTestTagList!!)
                else if (mCategory == chapterCategory.toString())
                    addItemInTagList(model?.mains?.mocks?.chapterTestTagList!!)
                else if (mCategory == otherCategory.toString())
                    addItemInTagList(model?.mains?.mocks?.otherTestTagList!!)
            } else {
                if (mCategory == fullCategory.toString())
                    addItemInTagList(model?.mains?.previousYear?.fullTestTagList!!)
                else if (mCategory == sectionalCategory.toString())
                    addItemInTagList(model?.mains?.previousYear?.sectionalTestTagList!!)
                else if (mCategory == chapterCategory.toString())
                    addItemInTagList(model?.mains?.previousYear?.chapterTestTagList!!)
                else if (mCategory == otherCategory.toString())
                    addItemInTagList(model?.mains?.previousYear?.otherTestTagList!!)
            }
        }

        // Resets the adapter selection to index 0, which holds the "All" entry inserted on the
        // next line.
        mAdapterTag?.changeSelection(0)
        mTagList.add(0, "All")

        notifyTagList()
        getTestList("-1")
    }

    private fun addItemInTagList(list: ArrayList<TagCountModel>) {
        for (i in 0 until list.size) {
            // Example: name "Polity" with count 12 gives "Polity (12)", which onClickTag splits
            // back into "Polity".
            mTagList.add(list[i].name!! + " (" + list[i].count + ")")
        }
    }

    private fun notifyTagList() {
        mAdapterTag?.notifyDataSetChanged()
    }

    /**
     * Offline, only a toast is shown; this method schedules no retry, so the screen stays empty.
     */
    private fun getPackageCount() {
        if (getHelper()?.isInternetAvailable(this@TestListActivity)!!) {
            getHelper()?.showLoadingDialog(this@TestListActivity)
            getApiCall()?.getPackageCount(getApiListener(),
                getApiCall()?.stateGetPackageCount!!,
                mPackageId, mUserId)
        } else {
            getHelper()?.showToast(this@TestListActivity, getString(R.string.internet))
        }
    }

    /**
     * A null result, from a failure or an empty body, shows the no-tests message. On success the
     * loading dialog stays open, and handleTestListApiResponse closes it after the chained test
     * request.
     */
    private fun handlePackageCountApiResponse(data: GetPackageCountResponse?) {
        if (data == null) {
            binding.tvNoTestFound.visibility = View.VISIBLE
            getHelper()?.dismissLoadingDialog()
            return
        }

        mModel = data
        setDataOnUI(data)
    }

    /**
     * A fresh load resets the page and isDone and empties the list at once, so old rows disappear
     * while the request runs. A load-more keeps all three as they are.
     */
    fun getTestList(tagId: String) {
        if (getHelper()?.isInternetAvailable(this@TestListActivity)!!) {
            mTagId = tagId

            getHelper()?.showLoadingDialog(this@TestListActivity)
            if (!isLoadMore) {
                mPage = 0
                isDone = false
                mTestList.clear()
            }
            mAdapterTestList?.notifyDataSetChanged()
            getApiCall()?.getTestList(getApiListener(),
                getApiCall()?.stateGetTestList!!,
                mPackageId,
                mPrelimsMains,
                mMocksPrevious,
                mCategory,
                tagId,
                mUserId,
                mPage.toString(),
                mLimit.toString())
        } else {
            // Undoes the scroll listener's increment so the next scroll retries the same page.
            // Example: mPage 2 becomes 3 on scroll, returns to 2 offline, and isLoadMore becomes
            // false.
            if (isLoadMore) {
                isLoadMore = false
                mPage--
            }
            getHelper()?.showToast(this@TestListActivity, getString(R.string.internet))
        }
    }

    /**
     * A fresh empty result clears the rows and shows the message. Any non-empty result hides the
     * message and replaces or appends rows. Example: page 0 brings 20 rows and page 1 brings 7,
     * giving 27.
     */
    private fun handleTestListApiResponse(data: ArrayList<HrankerGetTestListResponse>?) {
        if (data.isNullOrEmpty() && !isLoadMore) {
            mTestList.clear()
            mAdapterTestList?.notifyDataSetChanged()
            binding.tvNoTestFound.visibility = View.VISIBLE
        } else if (!data.isNullOrEmpty()) {
            binding.tvNoTestFound.visibility = View.GONE
            if (!isLoadMore) mTestList.clear()
            mTestList.addAll(data)
            mAdapterTestList?.notifyDataSetChanged()
        }

        // An empty load-more keeps the current rows and sets isDone, so no further page is
        // requested until a fresh load.
        if (isLoadMore) {
            if (data.isNullOrEmpty()) {
                isDone = true
            }
            isLoadMore = false
        }

        getHelper()?.dismissLoadingDialog()
    }

    /**
     * Routes responses by state name; a failure with any state other than the package count one is
     * handled as a failed test list.
     */
    private fun callbackApiResponse() {
        setApiListener(object : HrankerApiCallbackListener {
            override fun onSuccess(state: String, msg: String) {
                Log.e("onSuccess", "state : $state msg : $msg")
                if (state == getApiCall()?.stateGetPackageCount) {
                    handlePackageCountApiResponse(getApiCall()?.packageCountModel?.value)
                } else if (state == getApiCall()?.stateGetTestList) {
                    // The !! throws if the test list value is null on success.
                    handleTestListApiResponse(getApiCall()?.testList?.value!!)
                }
            }

            override fun onFailed(state: String, error: String) {
                Log.e("onFailed()", "state : $state error : $error")
                if (state == getApiCall()?.stateGetPackageCount) {
                    handlePackageCountApiResponse(null)
                } else {
                    handleTestListApiResponse(null)
                }
            }
        })
    }
}

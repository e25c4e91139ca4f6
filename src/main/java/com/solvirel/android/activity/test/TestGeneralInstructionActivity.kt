/*
 * Shows the instructions shown before a test in a WebView, in two pages (general and test
 * instructions), each in English or Hindi. The fetched GetGeneralInstructionResponse is stored as
 * the WebView's tag and acts as shared state: getInstruction reads it, and the Next and Back
 * handlers do nothing until it is set. init wires the clicks and spinners, registers the API
 * listener, and then requests the instructions one second later. The visibility of tvNext records
 * which page is showing. Starting the test requires the acceptance toggle to be checked; it then
 * forwards the intent extras, the chosen test language and the instruction to TestStartActivity
 * and closes this screen.
 */
package com.solvirel.android.activity.test

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.solvirel.android.R
import com.solvirel.android.activity.BaseActivity
import com.solvirel.android.databinding.ActivityTestGeneralInstructionBinding
import com.solvirel.android.listener.HrankerTestListener
import com.solvirel.android.model.testlist.GetGeneralInstructionResponse
import com.solvirel.android.network.HrankerApiCallbackListener

class TestGeneralInstructionActivity : BaseActivity(), View.OnClickListener {

    internal lateinit var binding: ActivityTestGeneralInstructionBinding
    /**
     * These strings serve both as spinner entries and as tag values, which isEnglish and
     * getAcceptanceText compare by equality.
     */
    private val english = "English"
    private val hindi = "Hindi"
    /**
     * These are the type keys for getInstruction: general selects the general texts, and any other
     * value selects the test texts.
     */
    internal val general = "general"
    internal val test = "test"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestGeneralInstructionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so nothing happens.
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }

            R.id.tvGoToTest -> {
                startTest()
            }

            R.id.tvNext -> {
                // Before the response arrives the tag is not the model, so Next is ignored. Once
                // it is set, this switches to the test page and shows Back, Start Test and the
                // acceptance row.
                if (binding.webView.tag is GetGeneralInstructionResponse) {
                    setWebView(getInstruction(test))
                    binding.tvGoToTest.visibility = View.GONE
                    binding.tvNext.visibility = View.GONE
                    binding.tvBack.visibility = View.VISIBLE
                    binding.tvStartTest.visibility = View.VISIBLE
                    binding.llAcceptance.visibility = View.VISIBLE
                }
            }

            R.id.tvBack -> {
                // This reverses the Next branch and returns to the general page in the currently
                // selected language.
                if (binding.webView.tag is GetGeneralInstructionResponse) {
                    setWebView(getInstruction(general))
                    binding.tvGoToTest.visibility = View.VISIBLE
                    binding.tvNext.visibility = View.VISIBLE
                    binding.tvBack.visibility = View.GONE
                    binding.tvStartTest.visibility = View.GONE
                    binding.llAcceptance.visibility = View.GONE
                }
            }

            R.id.tvStartTest -> {
                startTest()
            }

            R.id.llAcceptanceText -> {
                // The tag string is the only record of acceptance, and startTest reads the same
                // "check" value. Each tap flips the tag and the checkbox image together.
                if (binding.llAcceptanceText.tag.toString() == "check") {
                    binding.llAcceptanceText.tag = "uncheck"
                    binding.ivCheckBox.setImageResource(R.drawable.ic_un_check_box)
                } else {
                    binding.llAcceptanceText.tag = "check"
                    binding.ivCheckBox.setImageResource(R.drawable.ic_check_box)
                }
            }
        }
    }

    private fun init() {

        binding.ivBack.setOnClickListener(this)
        binding.tvGoToTest.setOnClickListener(this)
        binding.tvNext.setOnClickListener(this)
        binding.tvBack.setOnClickListener(this)
        binding.tvStartTest.setOnClickListener(this)

        binding.llAcceptanceText.setOnClickListener(this)
        // Acceptance starts in the checked state, so Start Test works without a tap unless the
        // user unchecks it.
        binding.llAcceptanceText.tag = "check"

        // The listener is registered before the delayed request so the callback has somewhere to
        // go. The request runs 1000 ms later on the main looper.
        setLanguageSpinner()
        setTestLanguageData()
        callbackApiResponse()
        Handler(Looper.getMainLooper()).postDelayed({
            getGeneralInstruction()
        }, 1000)
    }

    private fun setLanguageSpinner() {

        // The tag holds the selected instruction language; isEnglish reads it.
        binding.spLanguage.tag = english
        // Captured by both listeners below. It stays false until a touch, so selection events that
        // arrive before any touch leave the WebView alone.
        var isFirst = false
        val list = arrayListOf(english, hindi)
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, list)

        binding.spLanguage.adapter = adapter
        // Only react to selections made after the user has touched the spinner
        binding.spLanguage.setOnTouchListener { _, _ ->
            isFirst = true
            // Returning false lets the spinner still handle the touch and open its dropdown.
            false
        }
        binding.spLanguage.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                if (isFirst) {
                    binding.spLanguage.tag = list[position]
                    // A visible tvNext means the general page is showing. For example, with Hindi
                    // picked on the test page, this loads testInstructionHI.
                    if (binding.tvNext.visibility == View.VISIBLE) {
                        setWebView(getInstruction(general))
                    } else {
                        setWebView(getInstruction(test))
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Do nothing
            }
        }
    }

    private fun setTestLanguageData() {

        setTestLanguageSpinner()
        setAcceptanceText()
    }

    private fun setTestLanguageSpinner() {

        // The test language is independent of the instruction language. It only drives the
        // acceptance text and the language extra passed on.
        binding.spTestLanguage.tag = english
        var isFirst = false
        val list = arrayListOf(english, hindi)
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, list)

        binding.spTestLanguage.adapter = adapter
        binding.spTestLanguage.setOnTouchListener { _, _ ->
            isFirst = true
            false
        }
        binding.spTestLanguage.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                if (isFirst) {
                    binding.spTestLanguage.tag = list[position]
                    setAcceptanceText()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Do nothing
            }
        }
    }

    /**
     * Called once at setup and again on each test-language selection made after a touch.
     */
    internal fun setAcceptanceText() {
        binding.tvAcceptText.text = getAcceptanceText()
    }

    private fun getAcceptanceText(): String {

        // Any tag other than "English" yields the Hindi text.
        return if (binding.spTestLanguage.tag.toString() == english) {

            "I have read all the instructions carefully and have understood them. I " +
                    "agree not to cheat or use unfair means in this examination. " +
                    "I understand that using unfair means of any sort for my own or " +
                    "someone else’s advantage will lead to my immediate " +
                    "disqualification. The decision of testportal.example will be final in " +
                    "these matters and cannot be appealed."

        } else {

            "मैंने सभी निर्देशों को ध्यान से पढ़ा है और उन्हें समझा है। मैं इस परीक्षा " +
                    "में अनुचित साधनों को धोखा देने या उपयोग नहीं करने के लिए सहमत हूं। " +
                    "मैं समझता हूं कि अपने या किसी और के लाभ के लिए किसी भी प्रकार के " +
                    "अनुचित साधनों का उपयोग करने से मेरी तत्काल अयोग्यता हो जाएगी। " +
                    "testportal.example का निर्णय इन मामलों में अंतिम होगा और अपील नहीं की जा सकती।"
        }
    }

    private fun startTest() {

        // Any tag value other than "check" blocks the start and shows a toast.
        if (binding.llAcceptanceText.tag.toString() != "check") {
            getHelper()?.showToast(
                this,
                "Please accept terms and conditions before proceeding"
            )
        } else {

            val intent = Intent(this, TestStartActivity::class.java)
            // position, test_id and user_id default to empty strings when absent, while user_name
            // and user_profile may pass on as null.
            intent.putExtra("position", getIntent()?.extras!!.getString("position", ""))
            intent.putExtra("test_id", getIntent().extras!!.getString("test_id", ""))
            intent.putExtra("user_id", getIntent().extras!!.getString("user_id", ""))
            intent.putExtra("user_name", getIntent().extras?.getString("user_name"))
            intent.putExtra("user_profile", getIntent().extras?.getString("user_profile"))
            intent.putExtra("language", binding.spTestLanguage.tag.toString())
            // This uses the no-argument overload, which returns the model's testInstruction, or
            // "NA" when no model is stored.
            intent.putExtra("instruction", getInstruction())
            startActivity(intent)
            finish()
        }
    }

    private fun setDataOnUI(model: GetGeneralInstructionResponse) {

        // The model is stored first so that getInstruction and the Next and Back guards can see it
        // before the page loads.
        binding.webView.tag = model

        // Set general instruction
        setWebView(model.generalInstruction)

        // The language row and bottom bar are shown only once data exists.
        binding.rlLanguage.visibility = View.VISIBLE
        binding.llBottom.visibility = View.VISIBLE
    }

    internal fun setWebView(html: String?) {
        // A null html throws. The content is loaded as UTF-8 text without percent-decoding.
        binding.webView.loadDataWithBaseURL(null, html!!, "text/html", "UTF-8", null)
    }

    /**
     * Example: with type general and the spinner tag "Hindi", this returns generalInstructionHI.
     * With no stored model it returns "NA" for every type.
     */
    internal fun getInstruction(type: String): String {

        val model = binding.webView.tag
        if (model is GetGeneralInstructionResponse) {
            return if (type == general) {
                if (isEnglish()) model.generalInstruction!! else model.generalInstructionHI!!
            } else {
                if (isEnglish()) model.testInstruction!! else model.testInstructionHI!!
            }
        }

        return "NA"
    }

    private fun getInstruction(): String {

        val model = binding.webView.tag
        if (model is GetGeneralInstructionResponse) {
            return model.testInstruction!!
        }

        return "NA"
    }

    private fun isEnglish(): Boolean {
        return binding.spLanguage.tag.toString() == english
    }

    private fun getGeneralInstruction() {

        // The loading dialog shown here is dismissed by handleGeneralInstructionApiResponse on
        // both the success and the failure path.
        if (getHelper()?.isInternetAvailable(this)!!) {

            // stateGetGeneralInstruction is passed as the state key, which the callbacks match
            // against. The package_id extra defaults to an empty string.
            getHelper()?.showLoadingDialog(this)
            // call api
            getApiCall()?.getGeneralInstruction(
                getApiListener(),
                getApiCall()?.stateGetGeneralInstruction!!,
                intent?.extras!!.getString("package_id", "")
            )
        } else {
            // Without a connection, no request is made and the instruction views stay hidden.
            getHelper()?.showToast(this, getString(R.string.internet))
        }
    }

    private fun handleGeneralInstructionApiResponse(model: GetGeneralInstructionResponse?) {
        // Failure reaches this point as null: only the dialog is dismissed, so the screen keeps
        // its hidden rows and Next and Back stay inert.
        if (model == null) {
            getHelper()?.dismissLoadingDialog()
            return
        }

        // The data is set before the dialog is dismissed, so the content is in place when the
        // dialog closes.
        setDataOnUI(model)
        getHelper()?.dismissLoadingDialog()
    }

    private fun callbackApiResponse() {

        setApiListener(object : HrankerApiCallbackListener {

            override fun onSuccess(state: String, msg: String) {
                Log.e("onSuccess", "state : $state msg : $msg")

                // Only the general-instruction state is handled; callbacks for any other state are
                // logged and ignored.
                when (state) {

                    getApiCall()?.stateGetGeneralInstruction -> {
                        // On success the model is read from generalInstructionModel's current
                        // value rather than from the callback arguments.
                        handleGeneralInstructionApiResponse(getApiCall()?.generalInstructionModel?.value!!)
                    }
                }
            }

            override fun onFailed(state: String, error: String) {
                Log.e("onFailed()", "state : $state error : $error")

                when (state) {

                    getApiCall()?.stateGetGeneralInstruction -> {
                        handleGeneralInstructionApiResponse(null)
                    }
                }
            }
        })
    }

    companion object {

        /**
         * Because it is held in the companion object, one listener slot is shared by every
         * instance of this activity.
         */
        private var mTestListener: HrankerTestListener? = null
        fun setListener(listener: HrankerTestListener?) {
            mTestListener = listener
        }
    }
}

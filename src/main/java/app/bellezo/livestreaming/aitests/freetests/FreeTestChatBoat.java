/*
 * Runs a chat-style wizard in which the user picks a free-test category and then a test type,
 * after which the activity fetches the test content and opens SectionBasedTestActivity. Control
 * moves through LiveData observers in this order: startChat, askCategory, a tap in CATEGORY state,
 * askTestType, a tap in TEST_TYPE state, askStep2, processBasedOnTestType, finishFlow.
 * currentState and the label-to-id maps, which each ask method fills, tell onOptionClick how to
 * read a tapped label. The test content is saved in the "test_data" preferences, and only its key
 * travels in the Intent, together with metadata that has fallback values.
 */
package app.bellezo.livestreaming.aitests.freetests;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.aitests.ChatAdapter;
import app.bellezo.livestreaming.aitests.ChatMessage;
import app.bellezo.livestreaming.model.TestPackageModel;
import app.bellezo.livestreaming.model.quizdata.AllTestData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Passes itself to ChatAdapter as the listener, so taps on posted options come back through
 * onOptionClick.
 */
public class FreeTestChatBoat extends AppCompatActivity implements ChatAdapter.OnOptionClickListener {

    private static final String TAG = "AI_TEST_FLOW";

    /**
     * Both credentials are read once in onCreate and passed unchanged to every ViewModel request;
     * either may be null if nothing was stored.
     */
    String USER_ID;
    String CONNECTION_KEY;

    private RecyclerView recyclerView;
    private ChatAdapter adapter;
    private FreeTestViewModel viewModel;
    private LinearLayout typingIndicator;

    // Track current step
    private enum State { CATEGORY, TEST_TYPE, FINISH }
    /**
     * Set only after an options list is posted, so a tap is matched against the map belonging to
     * the question on screen.
     */
    private State currentState = State.CATEGORY;

    // Data storage - Category
    private final Map<String, String> categoryMap = new HashMap<>();
    /**
     * Resolved from categoryMap, which maps display name to id; two packages with the same name
     * collapse to one entry, and the last one wins.
     */
    private String categoryId;
    private String categoryName;

    // Data storage - Test Type
    private final Map<String, String> testTypeMap = new HashMap<>();
    /**
     * Holds the full AllTestData per label, with the same keys as testTypeMap, so the chosen
     * test's metadata can be copied on selection.
     */
    private final Map<String, AllTestData> testDataMap = new HashMap<>();
    private String typeId;
    private String typeName;

    // Test details - Step 2
    private final Map<String, String> step2Map = new HashMap<>();
    /**
     * Set to the fixed values "1" and "Full Test" in askStep2, whatever the server returns.
     */
    private String step2Id;
    private String step2Name;

    // Test data from API (Full Test detailed data)
    private String step5Value;

    // Store test metadata for passing to SectionBasedTestActivity
    private String testTime;
    /**
     * Copied from the selected AllTestData; finishFlow substitutes defaults for time, questions
     * and marks when these stay null.
     */
    private String testQuestions;
    private String testMarks;
    private String testDescription;
    private String testType;
    private String upid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatbot);

        // ✅ SETUP TOOLBAR
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // ✅ ENABLE BACK BUTTON
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Scoped to this activity, so the ViewModel outlives configuration changes of this screen.
        viewModel = new ViewModelProvider(this).get(FreeTestViewModel.class);

        // Initialize RecyclerView
        recyclerView = findViewById(R.id.chatRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives this activity as its OnOptionClickListener.
        adapter = new ChatAdapter(this);
        recyclerView.setAdapter(adapter);

        // Initialize typing indicator
        typingIndicator = findViewById(R.id.typingIndicator);

        // Load credentials from SharedPreferences
        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        USER_ID = prefs.getString("uid", null);
        CONNECTION_KEY = prefs.getString("connection_key", null);

        // Start the chat flow
        startChat();
    }

    /* ================= LOADING ================= */
    private void showLoading(String message) {
        // Wrapped in runOnUiThread so it can be called from any thread; it shows the indicator,
        // optionally posts the message, then scrolls toward the end.
        runOnUiThread(() -> {
            if (typingIndicator != null) {
                typingIndicator.setVisibility(View.VISIBLE);

                if (message != null && !message.isEmpty()) {
                    addBot(message);
                }

                recyclerView.post(() ->
                        recyclerView.smoothScrollToPosition(adapter.getItemCount()));
            }
        });
    }

    private void hideLoading() {
        runOnUiThread(() -> {
            if (typingIndicator != null) {
                typingIndicator.setVisibility(View.GONE);
            }
        });
    }

    /* ================= FLOW ================= */
    private void startChat() {
        addBot("Hello 👋 I'll help you create a test.");
        // Waits 700 ms before the categories request; the no-argument Handler posts to the looper
        // of the calling thread, which is the main thread here.
        new Handler().postDelayed(this::askCategory, 700);
    }

    private void askCategory() {
        // Each call attaches a new observer to the LiveData that the ViewModel returns, tied to
        // this activity's lifecycle.
        viewModel.getCategoriesFromApi(CONNECTION_KEY, USER_ID)
                .observe(this, list -> {
                    hideLoading();

                    // On a null or empty list only an error bubble is shown; state and maps stay
                    // as they were.
                    if (list == null || list.isEmpty()) {
                        addBot("❌ Unable to load categories. Please try again.");
                        return;
                    }

                    categoryMap.clear();
                    List<String> labels = new ArrayList<>();

                    for (TestPackageModel pkg : list) {
                        // Only packages whose description equals exactly "Free Test" are offered;
                        // if none match, an options message with no choices is still posted.
                        if ("Free Test".equals(pkg.getDescription())) {
                            labels.add(pkg.getName());
                            categoryMap.put(pkg.getName(), pkg.getId());
                        }
                    }

                    addOptions("Select Category:", labels);
                    // CATEGORY is set again here so a tap on this list is read as a category
                    // choice.
                    currentState = State.CATEGORY;
                });
    }

    private void askTestType() {
        // categoryId comes from the previous tap and is null if the label had no map entry.
        viewModel.getTestTypesFromApi(CONNECTION_KEY, USER_ID, categoryId)
                .observe(this, list -> {
                    hideLoading();

                    if (list == null || list.isEmpty()) {
                        addBot("❌ Unable to load test types. Please try again.");
                        return;
                    }

                    testTypeMap.clear();
                    testDataMap.clear();
                    List<String> labels = new ArrayList<>();

                    // Labels keep duplicates, but both maps keep one entry per name, so two tests
                    // named alike both resolve to the last one.
                    for (AllTestData test : list) {
                        labels.add(test.getName());
                        testTypeMap.put(test.getName(), test.getId());
                        testDataMap.put(test.getName(), test);
                    }

                    addOptions("Select Test Type:", labels);
                    currentState = State.TEST_TYPE;
                });
    }

    private void askStep2() {
        showLoading("🎯 Preparing Full Test questions...\n⏳ please wait...");

        // The whole response string is kept as the test content; nothing in this method parses it.
        viewModel.getStep2(CONNECTION_KEY, USER_ID, categoryId, typeId)
                .observe(this, response -> {
                    hideLoading();

                    // The response is treated as the test data string
                    Log.d(TAG, "Full Test detected - treating response as test data (STRING)");

                    // Fixed step2 values passed on in finishFlow
                    step2Id = "1";
                    step2Name = "Full Test";

                    // Store the test data string
                    step5Value = response;

                    // The count shown is the chosen test's question count, or "0" if it had none,
                    // not a count taken from the response.
                    addBot("✅ Full Test generated successfully!");
                    addBot("📝 " + (testQuestions != null ? testQuestions : "0") + " questions loaded and ready");

                    Log.d(TAG, "Full Test: Test data stored (size: " + response.length() + " bytes)");
                    Log.d(TAG, "Number of questions from AllTestData: " + (testQuestions != null ? testQuestions : "0"));

                    processBasedOnTestType();
                });
    }

    private void processBasedOnTestType() {
        addBot("⏳ Preparing your test...");

        Log.d(TAG, "Processing test type: " + typeId + " (" + typeName + ")");

        // The test data is already in step5Value (set in askStep2)
        Log.d(TAG, "Full Test - Test data already loaded in askStep2()");

        // Content is already in step5Value, so the flow goes straight on to launching.
        finishFlow();
    }

    private void finishFlow() {
        addBot("✅ Your test is ready!");
        addBot("🚀 Starting test...");

        // The 1500 ms delay leaves the two ready messages on screen before the activity hands over
        // and finishes.
        new Handler().postDelayed(() -> {
            // Store test data in SharedPreferences with a unique key
            SharedPreferences prefs = getSharedPreferences("test_data", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            // The key is "test_data_" plus the current millisecond count, so each run writes a new
            // entry; "current_test_data_key" always points at the newest, and older entries are
            // not removed here.
            String testDataKey = "test_data_" + System.currentTimeMillis();
            String dataToStore = step5Value;

            if (dataToStore != null && !dataToStore.isEmpty()) {
                editor.putString(testDataKey, dataToStore);
                editor.putString("current_test_data_key", testDataKey);
                // commit writes synchronously, so the entry is on disk before the next activity
                // starts; the boolean result is only logged.
                boolean saveSuccess = editor.commit();

                Log.d(TAG, "========== TEST DATA SAVED ==========");
                Log.d(TAG, "✓ Saved successfully: " + saveSuccess);

                // Create intent and pass all necessary data
                Intent intent = new Intent(getApplicationContext(),
                        SectionBasedTestActivity.class);
                intent.putExtra("connectionKey", CONNECTION_KEY);
                intent.putExtra("userId", USER_ID);
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("categoryName", categoryName);
                intent.putExtra("typeId", typeId);
                intent.putExtra("typeName", typeName);
                intent.putExtra("step2Id", step2Id);
                intent.putExtra("step2Name", step2Name);
                intent.putExtra("test_data_key", testDataKey);

                // Pass test metadata
                intent.putExtra("testTime", testTime != null ? testTime : "60");
                // As with the time default of "60" just above, a missing question count or mark
                // total falls back to "100" and "400"; description, type and upid are passed even
                // when null.
                intent.putExtra("testQuestions", testQuestions != null ? testQuestions : "100");
                intent.putExtra("testMarks", testMarks != null ? testMarks : "400");
                intent.putExtra("testDescription", testDescription);
                intent.putExtra("testType", testType);
                intent.putExtra("upid", upid);

                Log.d(TAG, "✓ Starting SectionBasedTestActivity with:");
                Log.d(TAG, "  - Test data key: " + testDataKey);
                Log.d(TAG, "  - Time: " + testTime + " minutes");
                Log.d(TAG, "  - Questions: " + testQuestions);
                Log.d(TAG, "  - Marks: " + testMarks);
                Log.d(TAG, "  - upid: " + upid);

                startActivity(intent);
                // Finishing removes the chat from the back stack, so Back in the test does not
                // return to it.
                finish();

            } else {
                // With null or empty content the user only sees a toast and this activity stays
                // open.
                Log.e(TAG, "========== ERROR: TEST DATA IS NULL ==========");
                runOnUiThread(() -> {
                    Toast.makeText(this,
                            "Error: Test data not generated. Please try again.",
                            Toast.LENGTH_LONG).show();
                });
            }
        }, 1500);
    }

    /* ================= OPTION CLICK ================= */
    @Override
    public void onOptionClick(String option) {
        // The choice is echoed as a user bubble, and the adapter locks earlier option groups
        // before the tap is dispatched by state.
        addUser(option);
        adapter.lockPreviousOptions();

        switch (currentState) {

            case CATEGORY:
                // get returns null for an unknown label, and askTestType is then called with a
                // null categoryId.
                categoryId = categoryMap.get(option);
                categoryName = option;
                Log.d(TAG, "Selected Category: " + categoryName + " (ID: " + categoryId + ")");
                askTestType();
                break;

            case TEST_TYPE:
                typeId = testTypeMap.get(option);
                typeName = option;

                // Store test metadata from AllTestData
                AllTestData selectedTest = testDataMap.get(option);
                // Without a matching AllTestData the metadata keeps its earlier values, null on a
                // first pass, so finishFlow's defaults apply.
                if (selectedTest != null) {
                    testTime = selectedTest.getTime();
                    testQuestions = selectedTest.getNoOfQuestion();
                    testMarks = selectedTest.getMarkes();
                    testDescription = selectedTest.getDescription();
                    testType = selectedTest.getType();
                    upid = selectedTest.getUpid();

                    Log.d(TAG, "Selected Test Type: " + typeName + " (ID: " + typeId + ")");
                    Log.d(TAG, "Test Time: " + testTime + " minutes");
                    Log.d(TAG, "Questions: " + testQuestions);
                    Log.d(TAG, "Marks: " + testMarks);
                }

                // Called whether or not metadata was found.
                askStep2();
                break;
        }
    }

    /**
     * Required by the listener interface; this flow never posts multi-select options.
     */
    @Override
    public void onMultiSelectConfirm(List<String> selectedOptions) {
        // Not used in this flow
    }

    /* ================= HELPERS ================= */
    private void addBot(String msg) {
        // View types used here: 0 is bot, 1 is user, 2 is single-choice options, 3 is multi-select
        // options.
        adapter.addMessage(new ChatMessage(msg, 0));
        scroll();
    }

    private void addUser(String msg) {
        adapter.addMessage(new ChatMessage(msg, 1));
        scroll();
    }

    private void addOptions(String msg, List<String> opts) {
        adapter.addMessage(new ChatMessage(msg, 2, opts.toArray(new String[0])));
        scroll();
    }

    private void addMultiSelectOptions(String msg, List<String> opts) {
        adapter.addMessage(new ChatMessage(msg, 3, opts.toArray(new String[0])));
        scroll();
    }

    private void scroll() {
        // Posting defers the scroll until the new item is laid out; the target is the last index,
        // getItemCount() minus 1.
        recyclerView.post(() ->
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1));
    }

    // ✅ HANDLE BACK BUTTON CLICK
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, arrives as android.R.id.home and is treated
        // like the system back action.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

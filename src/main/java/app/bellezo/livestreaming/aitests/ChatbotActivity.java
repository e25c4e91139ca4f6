/*
 * Runs a chat-style wizard that asks the user step by step for the settings of a practice test,
 * fetches the test's content and opens TestActivity with it. Each ask method gets options through
 * TestViewModel, shows them as chat bubbles through ChatAdapter, keeps a label-to-id map for them
 * and sets currentState. The adapter calls back onOptionClick or onMultiSelectConfirm, which uses
 * currentState to record the choice and move to the next ask step. Test type "1" stops after step
 * 2, type "2" goes through step 5 and type "3" goes through step 6. processBasedOnTestType then
 * fetches or reuses the test JSON, and finishFlow saves it to SharedPreferences and passes only
 * its key to the next screen.
 */
package app.bellezo.livestreaming.aitests;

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
import app.bellezo.livestreaming.aitests.model.Category;
import app.bellezo.livestreaming.aitests.model.Step2Item;
import app.bellezo.livestreaming.aitests.model.Step3Item;
import app.bellezo.livestreaming.aitests.model.Step4Item;
import app.bellezo.livestreaming.aitests.model.Step5Item;
import app.bellezo.livestreaming.aitests.model.Step6Item;
import app.bellezo.livestreaming.aitests.model.TestType;
import app.bellezo.livestreaming.aitests.viewmodel.TestViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as ChatAdapter's option listener, so every tap on a chat option comes back here as
 * onOptionClick or onMultiSelectConfirm.
 */
public class ChatbotActivity extends AppCompatActivity implements ChatAdapter.OnOptionClickListener {

    private static final String TAG = "AI_TEST_FLOW";
    /**
     * Read from the "sq_user" preferences in onCreate and sent with every view model request and
     * to TestActivity; null when the preference was never stored.
     */
    String CONNECTION_KEY;
    String USER_ID;

    private RecyclerView recyclerView;
    private ChatAdapter adapter;
    private LinearLayout typingIndicator;
    private TestViewModel viewModel;
    // State enum
    private enum State {
        /**
         * FINISH is never assigned in this class, so the switch in onOptionClick has no case for
         * it.
         */
        CATEGORY, TEST_TYPE, STEP2, STEP3, STEP4, STEP5, STEP6, FINISH
    }

    // Flow state
    private State currentState = State.CATEGORY;

    // All IDs and Names
    private String categoryId, categoryName;
    /**
     * Each id comes from one of the maps below, looked up by the label the user picked, and each
     * name is that label. For multi-select steps the id is the picked ids joined with "_" and the
     * name is the labels joined with ", ".
     */
    private String typeId, typeName;
    private String step2Id, step2Name;
    private String step3Id, step3Name;
    private String step4Id, step4Name;
    private String step5Id, step5Name;
    private String step6Id, step6Name;
    /**
     * These hold the raw test JSON for each test type: step5Value for type "1" (from the step 2
     * response), step6Value for type "2" and step7Value for type "3". finishFlow reads only the
     * one that matches typeId.
     */
    private String step5Value, step6Value, step7Value;

    // Maps for API responses
    private final Map<String, String> categoryMap = new HashMap<>();
    /**
     * Like categoryMap, each map turns an option label back into its id and is cleared before it
     * is refilled. If two items share a label, the later one overwrites the earlier, so both
     * options resolve to the same id.
     */
    private final Map<String, String> testTypeMap = new HashMap<>();
    private final Map<String, String> step2Map = new HashMap<>();
    private final Map<String, String> step3Map = new HashMap<>();
    private final Map<String, String> step4Map = new HashMap<>();
    private final Map<String, String> step5Map = new HashMap<>();
    private final Map<String, String> step6Map = new HashMap<>();

    // Test type constants
    private static final String TEST_TYPE_FULL = "1";
    /**
     * typeId, a value from testTypeMap, is matched against these strings to choose the route
     * through the steps and what finishFlow stores.
     */
    private static final String TEST_TYPE_SECTIONAL = "2";
    private static final String TEST_TYPE_CHAPTER = "3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatbot);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The view model is scoped to this activity, and each ask method below observes whatever
        // LiveData its getter returns.
        viewModel = new ViewModelProvider(this).get(TestViewModel.class);
        recyclerView = findViewById(R.id.chatRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatAdapter(this);
        recyclerView.setAdapter(adapter);
        // The typing indicator is shown by showLoading and hidden by each observer when its
        // response arrives.
        typingIndicator = findViewById(R.id.typingIndicator);

        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        USER_ID = prefs.getString("uid", null);
        CONNECTION_KEY = prefs.getString("connection_key", null);


        // Runs only after the adapter, view model and both preference values are set, because
        // every step depends on them.
        startChat();
    }

    private void showLoading(String message) {
        // Wrapped in runOnUiThread so it can be called from any thread. The message becomes a bot
        // bubble only when it is non-null and non-empty.
        runOnUiThread(() -> {
            if (typingIndicator != null) {
                typingIndicator.setVisibility(View.VISIBLE);
                if (message != null && !message.isEmpty()) {
                    addBot(message);
                }
                // Posted so the scroll runs after the RecyclerView has taken in the new bubble.
                recyclerView.post(() -> recyclerView.smoothScrollToPosition(adapter.getItemCount()));
            }
        });
    }

    private void hideLoading() {
        // Every observer calls this first, so the indicator hides whether the response succeeded
        // or failed.
        runOnUiThread(() -> {
            if (typingIndicator != null) typingIndicator.setVisibility(View.GONE);
        });
    }

    private void startChat() {
        addBot("Hello \ud83d\udc4b I'll help you create a test.");
        // The greeting shows first and the category request starts 700 ms later. The Handler is
        // created on the thread that runs onCreate.
        new Handler().postDelayed(this::askCategory, 700);
    }

    // ==================== Step: Category ====================
    private void askCategory() {
        // Each category name becomes both the option label and the key in categoryMap. The state
        // becomes CATEGORY only once options exist, and an empty or null list just shows an error
        // and adds no options.
        viewModel.getCategoriesFromApi(CONNECTION_KEY, USER_ID).observe(this, categories -> {
            hideLoading();
            if (categories != null && !categories.isEmpty()) {
                categoryMap.clear();
                List<String> options = new ArrayList<>();
                for (Category c : categories) {
                    options.add(c.getName());
                    categoryMap.put(c.getName(), c.getId());
                }
                addOptions("Select Category:", options);
                currentState = State.CATEGORY;
            } else {
                addBot("\u274c Unable to load categories. Please try again.");
            }
        });
    }

    // ==================== Step: Test Type ====================
    private void askTestType() {
        // Needs categoryId, which onOptionClick sets before calling this method.
        viewModel.getTestTypesFromApi(CONNECTION_KEY, USER_ID, categoryId).observe(this, types -> {
            hideLoading();
            if (types != null && !types.isEmpty()) {
                testTypeMap.clear();
                List<String> options = new ArrayList<>();
                for (TestType t : types) {
                    options.add(t.getName());
                    testTypeMap.put(t.getName(), t.getId());
                }
                addOptions("Select Test Type:", options);
                currentState = State.TEST_TYPE;
            } else {
                addBot("\u274c Unable to load test types. Please try again.");
            }
        });
    }

    // ==================== Step 2 ====================
    private void askStep2() {
        // Only the full test shows a loading message here, since for that type this request
        // returns the whole test.
        if (TEST_TYPE_FULL.equals(typeId)) {
            showLoading("\ud83c\udfaf Preparing Full Test questions...\n\u23f3 please wait...");
        }

        // The response is a raw string. For type "1" it is the test itself; for the other types it
        // is a JSON array of Step2Item.
        viewModel.getStep2(CONNECTION_KEY, USER_ID, categoryId, typeId).observe(this, response -> {
            hideLoading();
            if (response == null || response.isEmpty()) {
                addBot("\u274c Unable to load options. Please try again.");
                return;
            }

            Log.d(TAG, "askStep2() received response for typeId=" + typeId);
            step2Map.clear();
            List<String> options = new ArrayList<>();

            if (TEST_TYPE_FULL.equals(typeId)) {
                // Full Test - Count questions in raw JSON string
                Log.d(TAG, "Full Test detected - treating response as test data (STRING)");
                step2Id = TEST_TYPE_FULL;
                step2Name = "Full Test";
                // Stored as is; the parsing below only counts questions for the message and does
                // not change the stored text.
                step5Value = response; // Store the RAW JSON string

                // Parse only to count questions
                int questionCount = 0;
                try {
                    Gson gson = new Gson();
                    try {
                        // Try to count without creating objects - just parse array length
                        JSONArray jsonArray = new JSONArray(response);
                        questionCount = jsonArray.length();
                        Log.d(TAG, "Full Test: Parsed as JSON array, found " + questionCount + " questions");
                    } catch (Exception e1) {
                        // Try parsing as object with "data" or "questions" key
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            if (jsonObj.has("questions")) {
                                JSONArray questionsArray = jsonObj.getJSONArray("questions");
                                questionCount = questionsArray.length();
                                Log.d(TAG, "Full Test: Parsed as JSON object, found " + questionCount + " questions");
                            } else if (jsonObj.has("data")) {
                                JSONArray dataArray = jsonObj.getJSONArray("data");
                                questionCount = dataArray.length();
                                Log.d(TAG, "Full Test: Parsed as JSON object with 'data', found " + questionCount + " questions");
                            }
                        } catch (Exception e2) {
                            Log.w(TAG, "Could not parse Full Test response structure", e2);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error counting questions in Full Test response", e);
                }

                addBot("\u2705 Full Test generated successfully!");
                if (questionCount > 0) {
                    addBot("\ud83d\udcdd " + questionCount + " questions loaded and ready");
                } else {
                    addBot("\ud83d\udcdd Questions loaded and ready");
                    Log.w(TAG, "Could not determine question count, showing generic message");
                }
                Log.d(TAG, "Full Test: Test data stored (size: " + response.length() + " bytes)");
                // The full test skips steps 3 to 6 and goes straight to processBasedOnTestType,
                // which finishes the flow for type "1".
                processBasedOnTestType();
                return;
            }

            // Sectional & Chapter Test - Parse as Step2Item objects
            Log.d(TAG, "Sectional/Chapter Test detected - parsing response as JSON array");
            try {
                Gson gson = new Gson();
                // Gson maps each array element to a Step2Item. Malformed JSON throws and lands in
                // the catch below, which shows an error and leaves currentState unchanged.
                List<Step2Item> items = gson.fromJson(response, new TypeToken<List<Step2Item>>(){}.getType());

                if (items == null || items.isEmpty()) {
                    Log.w(TAG, "Parsed items list is null or empty");
                    addBot("\u274c No options available. Please try again.");
                    return;
                }

                Log.d(TAG, "Successfully parsed " + items.size() + " Step2Item objects");
                for (Step2Item i : items) {
                    options.add(i.getName());
                    step2Map.put(i.getName(), i.getId());
                    Log.d(TAG, "  Step2 option: " + i.getName() + " (ID: " + i.getId() + ")");
                }

                // Display options based on test type
                if (TEST_TYPE_SECTIONAL.equals(typeId)) {
                    addMultiSelectOptions("Choose Subjects (You can select multiple):", options);
                } else if (TEST_TYPE_CHAPTER.equals(typeId)) {
                    addMultiSelectOptions("Choose Subjects (You can select multiple):", options);
                }

                currentState = State.STEP2;
                Log.d(TAG, "Step2 selection UI shown");
            } catch (Exception e) {
                Log.e(TAG, "Error parsing Step2 response as JSON", e);
                addBot("\u274c Error loading options. Please try again.");
            }
        });
    }

    // ==================== Step 3 ====================
    private void askStep3() {
        Log.d(TAG, "Requesting Step3 | categoryId=" + categoryId + ", typeId=" + typeId + ", step2Id=" + step2Id);

        // step2Id may be several ids joined with "_" when the user picked more than one subject in
        // step 2.
        viewModel.getStep3(CONNECTION_KEY, USER_ID, categoryId, typeId, step2Id).observe(this, items -> {
            hideLoading();

            if (items == null || items.isEmpty()) {
                addBot("\u274c No options available.");
                return;
            }

            // Subject mapping
            Map<String, String> subjectMap = new HashMap<>();
            // Only these four cat_id keys are shown in the chapter layout, so items with any other
            // cat_id are left out of the options.
            subjectMap.put("10", "Reasoning");
            subjectMap.put("11", "General Awareness");
            subjectMap.put("12", "Quantitative Aptitude");
            subjectMap.put("13", "English");

            // Group items by subject
            Map<String, List<Step3Item>> groupedItems = new HashMap<>();
            for (Step3Item item : items) {
                String catId = item.getCat_id();
                // Groups items by cat_id. Only the chapter branch uses the groups; the sectional
                // branch returns before reading them.
                groupedItems.computeIfAbsent(catId, k -> new ArrayList<>()).add(item);
            }

            step3Map.clear();
            List<String> options = new ArrayList<>();

            // Sectional Test
            if (TEST_TYPE_SECTIONAL.equals(typeId)) {
                for (Step3Item i : items) {
                    options.add(i.getDisplayName());
                    step3Map.put(i.getDisplayName(), i.getId());
                }
                addOptions("Select Difficulty Level:", options);
                currentState = State.STEP3;
                return;
            }

            // Chapter Test - Multi-select
            for (Map.Entry<String, String> entry : subjectMap.entrySet()) {
                String catId = entry.getKey();
                String subjectName = entry.getValue();
                List<Step3Item> subjectItems = groupedItems.get(catId);

                if (subjectItems == null || subjectItems.isEmpty()) continue;

                options.add("\ud83d\udcda " + subjectName);
                for (Step3Item i : subjectItems) {
                    // The indented bullet text, not the bare display name, is the step3Map key, so
                    // the label the adapter sends back must match it exactly.
                    String bulletOption = "  \u2022 " + i.getDisplayName();
                    options.add(bulletOption);
                    step3Map.put(bulletOption, i.getId());
                }
            }

            addMultiSelectOptions("Select Topics:", options);
            currentState = State.STEP3;
        });
    }

    // ==================== Step 4 ====================
    private void askStep4() {
        // For type "2" step3Id is a single difficulty id, and for type "3" it is topic ids joined
        // with "_".
        viewModel.getStep4(CONNECTION_KEY, USER_ID, categoryId, typeId, step2Id, step3Id).observe(this, items -> {
            hideLoading();
            if (items == null || items.isEmpty()) {
                addBot("\u274c Unable to load options. Please try again.");
                return;
            }

            step4Map.clear();
            List<String> options = new ArrayList<>();
            for (Step4Item i : items) {
                options.add(i.getName());
                step4Map.put(i.getName(), i.getId());
            }

            // The same step means different things by type: difficulty for a chapter test and
            // question count for a sectional test.
            if (TEST_TYPE_CHAPTER.equals(typeId)) {
                addOptions("Select Difficulty Level:", options);
            } else {
                addOptions("Select Number of Questions:", options);
            }
            currentState = State.STEP4;
        });
    }

    // ==================== Step 5 ====================
    private void askStep5() {
        // The result is a time choice for type "2" and a question count for type "3".
        viewModel.getStep5(CONNECTION_KEY, USER_ID, categoryId, typeId, step2Id, step3Id, step4Id).observe(this, items -> {
            hideLoading();
            if (items == null || items.isEmpty()) {
                addBot("\u274c Unable to load options. Please try again.");
                return;
            }

            step5Map.clear();
            List<String> options = new ArrayList<>();
            for (Step5Item i : items) {
                options.add(i.getName());
                step5Map.put(i.getName(), i.getId());
            }

            if (TEST_TYPE_SECTIONAL.equals(typeId)) {
                addOptions("Select Time (minutes):", options);
            } else {
                addOptions("Select Number of Questions:", options);
            }
            currentState = State.STEP5;
        });
    }

    // ==================== Step 6 ====================
    private void askStep6() {
        // Only chapter tests reach this step, and its options are time limits.
        viewModel.getStep6(CONNECTION_KEY, USER_ID, categoryId, typeId, step2Id, step3Id, step4Id, step5Id).observe(this, items -> {
            hideLoading();
            if (items == null || items.isEmpty()) {
                addBot("\u274c Unable to load options. Please try again.");
                return;
            }

            step6Map.clear();
            List<String> options = new ArrayList<>();
            for (Step6Item i : items) {
                options.add(i.getName());
                step6Map.put(i.getName(), i.getId());
            }

            addOptions("Select Time (minutes):", options);
            currentState = State.STEP6;
        });
    }

    // ==================== Process Test Type ====================
    private void processBasedOnTestType() {

        // Shown for every type before the switch, including the full test path from askStep2.
        addBot("\u23f3 Preparing your test...");
        Log.d(TAG, "Processing test type: " + typeId + " (" + typeName + ")");

        // Switching on a String calls equals on typeId, so typeId must be non-null when this runs.
        switch (typeId) {
            case TEST_TYPE_FULL:
                // Full Test - Already have test data from Step2 response
                Log.d(TAG, "Full Test - Test data already loaded in askStep2()");
                finishFlow();
                break;

            case TEST_TYPE_SECTIONAL:
                // Sectional Test - Need Step6 to generate test
                Log.d(TAG, "Sectional Test - Calling loadStep6ForSectional()");
                loadStep6ForSectional();
                break;

            case TEST_TYPE_CHAPTER:
                // Chapter Test - Need Step7 to generate test
                Log.d(TAG, "Chapter Test - Calling loadStep7ForChapter()");
                loadStep7ForChapter();
                break;

            default:
                Log.w(TAG, "Unknown test type: " + typeId);
                addBot("\u274c Unknown test type. Please try again.");
                break;
        }
    }

    /**
     * Called after step 5 for a sectional test; step4Name holds the chosen question count and
     * step5Name the chosen time.
     */
    private void loadStep6ForSectional() {
        showLoading("\ud83c\udfaf Generating Sectional Test...\n\u23f3 Preparing " + step4Name + " questions, please wait...");

        // Sends step4Name and step5Name, the labels the user chose, rather than their ids; the
        // earlier steps are sent as ids.
        viewModel.getStep6ForGeneration(CONNECTION_KEY, USER_ID, categoryId, typeId, step2Id, step3Id, step4Name, step5Name)
                .observe(this, v -> {
                    hideLoading();
                    // Any non-empty string counts as a successful result and is kept as the raw
                    // test JSON. A null or empty result shows an error and does not finish the
                    // flow.
                    if (v != null && !v.isEmpty()) {
                        step6Value = v;
                        addBot("\u2705 Sectional Test generated successfully!");
                        addBot("\u2713 Questions loaded: " + step4Name + " questions");
                        addBot("\u2713 Time limit: " + step5Name + " minutes");
                        addBot("\u2713 Subjects: " + step2Name);
                        addBot("\u2713 Difficulty: " + step3Name);
                        finishFlow();
                    } else {
                        addBot("\u274c Failed to generate test. Please try again.");
                    }
                });
    }

    /**
     * Called after step 6 for a chapter test; step5Name holds the question count and step6Name the
     * time label.
     */
    private void loadStep7ForChapter() {
        showLoading("\ud83c\udfaf Generating Chapter Test...\n\u23f3 Preparing " + step5Name + " questions, please wait...");

        // Sends step4Id as an id but steps 5 and 6 as their labels.
        viewModel.getStep7ForGeneration(CONNECTION_KEY, USER_ID, categoryId, typeId, step2Id, step3Id, step4Id, step5Name, step6Name)
                .observe(this, v -> {
                    hideLoading();
                    if (v != null && !v.isEmpty()) {
                        // Kept in step7Value, which finishFlow reads when typeId is "3".
                        step7Value = v;
                        addBot("\u2705 Chapter Test generated successfully!");
                        addBot("\u2713 Questions loaded: " + step5Name + " questions");
                        addBot("\u2713 Time limit: " + step6Name + " minutes");
                        addBot("\u2713 Subjects: " + step2Name);
                        addBot("\u2713 Topics selected: " + step3Name);
                        finishFlow();
                    } else {
                        addBot("\u274c Failed to generate test. Please try again.");
                    }
                });
    }

    // ==================== Finish Flow ====================
    private void finishFlow() {
        addBot("\u2705 Your test is ready!");
        addBot("\ud83d\ude80 Starting test...");

        // Runs 1.5 s later so the closing messages are visible before the screen changes.
        new Handler().postDelayed(() -> {
            SharedPreferences prefs = getSharedPreferences("test_data", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            // Store the appropriate test data based on type
            String testDataKey = "test_data_" + System.currentTimeMillis();
            String testDataToStore = null;

            if (TEST_TYPE_FULL.equals(typeId)) {
                // Full Test: Store RAW JSON string from step5Value
                testDataToStore = step5Value;
                Log.d(TAG, "Storing FULL TEST data (step5Value)");
            } else if (TEST_TYPE_SECTIONAL.equals(typeId)) {
                // Sectional Test: Store RAW JSON string from step6Value
                testDataToStore = step6Value;
                Log.d(TAG, "Storing SECTIONAL TEST data (step6Value)");
            } else if (TEST_TYPE_CHAPTER.equals(typeId)) {
                // Chapter Test: Store RAW JSON string from step7Value
                testDataToStore = step7Value;
                Log.d(TAG, "Storing CHAPTER TEST data (step7Value)");
            }

            // A null or empty payload skips saving and launching. The user gets a toast and stays
            // on this screen.
            if (testDataToStore != null && !testDataToStore.isEmpty()) {
                // Store with unique key
                editor.putString(testDataKey, testDataToStore);
                editor.putString("current_test_data_key", testDataKey);

                // Use commit() for immediate save and verify
                boolean saved = editor.commit();
                Log.d(TAG, "========== TEST DATA SAVED ==========");
                Log.d(TAG, "\u2713 Saved successfully: " + saved);
                Log.d(TAG, "\u2713 Key: " + testDataKey);
                Log.d(TAG, "\u2713 Data size: " + testDataToStore.length() + " bytes");

                // Verify data was stored
                String verifyData = prefs.getString(testDataKey, null);
                Log.d(TAG, "\u2713 Verification: Data retrieved successfully = " + (verifyData != null));
                if (verifyData != null) {
                    Log.d(TAG, "\u2713 Retrieved data size: " + verifyData.length() + " bytes");
                }

            } else {
                Log.e(TAG, "========== ERROR: TEST DATA IS NULL ==========");
                Log.e(TAG, "typeId: " + typeId + " (" + typeName + ")");
                Log.e(TAG, "step5Value: " + (step5Value == null ? "null" : "length=" + step5Value.length()));
                Log.e(TAG, "step6Value: " + (step6Value == null ? "null" : "length=" + step6Value.length()));
                Log.e(TAG, "step7Value: " + (step7Value == null ? "null" : "length=" + step7Value.length()));

                // Show error to user
                runOnUiThread(() -> {
                    Toast.makeText(this, "Error: Test data not generated. Please try again.",
                            Toast.LENGTH_LONG).show();
                });
                return;
            }

            // Launch TestActivity
            Intent intent = new Intent(getApplicationContext(), TestActivity.class);

            // Add all required extras
            intent.putExtra("connectionKey", CONNECTION_KEY);
            intent.putExtra("userId", USER_ID);
            intent.putExtra("categoryId", categoryId);
            intent.putExtra("categoryName", categoryName);
            intent.putExtra("typeId", typeId);
            intent.putExtra("typeName", typeName);
            intent.putExtra("step2Id", step2Id);
            intent.putExtra("step2Name", step2Name);
            intent.putExtra("step3Id", step3Id);
            intent.putExtra("step3Name", step3Name);
            intent.putExtra("step4Id", step4Id);
            intent.putExtra("step4Name", step4Name);
            intent.putExtra("step5Id", step5Id);
            intent.putExtra("step5Name", step5Name);
            intent.putExtra("step6Id", step6Id);
            intent.putExtra("step6Name", step6Name);

            // IMPORTANT: Pass the data key so TestActivity knows where to retrieve it
            intent.putExtra("test_data_key", testDataKey);

            Log.d(TAG, "\u2713 Starting TestActivity with test data key: " + testDataKey);
            startActivity(intent);
            // Closes the chatbot so going back from TestActivity does not return to this finished
            // wizard.
            finish();
        }, 1500);
    }

    // ==================== Option Clicks ====================
    @Override
    public void onOptionClick(String option) {
        // The chosen label is echoed as a user bubble, then older option bubbles are locked. If
        // the label is not in the map for the current step, the id becomes null and the request is
        // still made.
        addUser(option);
        adapter.lockPreviousOptions();

        // currentState is the step whose options were shown last, so it tells which map and field
        // this click belongs to.
        switch (currentState) {
            case CATEGORY:
                categoryId = categoryMap.get(option);
                categoryName = option;
                Log.d(TAG, "Selected Category: " + categoryName + " (ID: " + categoryId + ")");
                askTestType();
                break;
            case TEST_TYPE:
                typeId = testTypeMap.get(option);
                typeName = option;
                Log.d(TAG, "Selected Test Type: " + typeName + " (ID: " + typeId + ")");
                askStep2();
                break;
            case STEP2:
                step2Id = step2Map.get(option);
                step2Name = option;
                Log.d(TAG, "Selected Step2: " + step2Name + " (ID: " + step2Id + ")");
                askStep3();
                break;
            // This single-choice path is used for sectional difficulty; chapter topics arrive
            // through onMultiSelectConfirm.
            case STEP3:
                step3Id = step3Map.get(option);
                step3Name = option;
                Log.d(TAG, "Selected Step3: " + step3Name + " (ID: " + step3Id + ")");
                // Both branches lead to step 4. For any other typeId nothing happens after the
                // choice is recorded.
                if (TEST_TYPE_SECTIONAL.equals(typeId)) askStep4();
                else if (TEST_TYPE_CHAPTER.equals(typeId)) askStep4();
                break;
            case STEP4:
                step4Id = step4Map.get(option);
                step4Name = option;
                Log.d(TAG, "Selected Step4: " + step4Name + " (ID: " + step4Id + ")");
                if (TEST_TYPE_SECTIONAL.equals(typeId)) askStep5();
                else if (TEST_TYPE_CHAPTER.equals(typeId)) askStep5();
                break;
            case STEP5:
                step5Id = step5Map.get(option);
                step5Name = option;
                Log.d(TAG, "Selected Step5: " + step5Name + " (ID: " + step5Id + ")");
                // Sectional tests end after step 5 and start generating the test, while chapter
                // tests go on to the time step.
                if (TEST_TYPE_SECTIONAL.equals(typeId)) processBasedOnTestType();
                else if (TEST_TYPE_CHAPTER.equals(typeId)) askStep6();
                break;
            case STEP6:
                step6Id = step6Map.get(option);
                step6Name = option;
                Log.d(TAG, "Selected Step6: " + step6Name + " (ID: " + step6Id + ")");
                processBasedOnTestType();
                break;
        }
    }

    @Override
    public void onMultiSelectConfirm(List<String> selectedOptions) {
        // Locks the options first, and unlike onOptionClick it echoes the user's choice only
        // inside a matched branch. Any other state and type pair just locks the options and goes
        // no further.
        adapter.lockPreviousOptions();

        if (currentState == State.STEP2 && TEST_TYPE_SECTIONAL.equals(typeId)) {
            // Example: picking "Reasoning" (id 10) and "English" (id 13) gives step2Name
            // "Reasoning, English" and step2Id "10_13". Labels missing from step2Map are skipped,
            // so they add nothing to the id.
            step2Name = String.join(", ", selectedOptions);
            List<String> selectedIds = new ArrayList<>();
            for (String opt : selectedOptions) {
                String id = step2Map.get(opt);
                if (id != null) selectedIds.add(id);
            }
            step2Id = String.join("_", selectedIds);
            addUser(step2Name);
            Log.d(TAG, "Selected Step2 (Multi): " + step2Name + " (IDs: " + step2Id + ")");
            askStep3();

        } else if (currentState == State.STEP2 && TEST_TYPE_CHAPTER.equals(typeId)) {
            step2Name = String.join(", ", selectedOptions);
            List<String> selectedIds = new ArrayList<>();
            for (String opt : selectedOptions) {
                String id = step2Map.get(opt);
                if (id != null) selectedIds.add(id);
            }
            step2Id = String.join("_", selectedIds);
            addUser(step2Name);
            Log.d(TAG, "Selected Step2 (Multi): " + step2Name + " (IDs: " + step2Id + ")");
            askStep3();

        } else if (currentState == State.STEP3 && TEST_TYPE_CHAPTER.equals(typeId)) {
            // The picked labels may include subject headers. These stay in step3Name, but they
            // have no step3Map entry and so add nothing to step3Id.
            step3Name = String.join(", ", selectedOptions);
            List<String> selectedIds = new ArrayList<>();
            for (String opt : selectedOptions) {
                String id = step3Map.get(opt);
                if (id != null) selectedIds.add(id);
            }
            step3Id = String.join("_", selectedIds);
            addUser(step3Name);
            Log.d(TAG, "Selected Step3 (Multi): " + step3Name + " (IDs: " + step3Id + ")");
            askStep4();
        }
    }

    // ==================== UI Helpers ====================
    // Message types: 0 = bot, 1 = user, 2 = options, 3 = multi-select options
    private void addBot(String msg) {
        adapter.addMessage(new ChatMessage(msg, 0));
        scroll();
    }

    private void addUser(String msg) {
        adapter.addMessage(new ChatMessage(msg, 1));
        scroll();
    }

    private void addOptions(String msg, List<String> opts) {
        // The options are copied into an array and sent with type 2, which the adapter shows as
        // single-choice buttons.
        adapter.addMessage(new ChatMessage(msg, 2, opts.toArray(new String[0])));
        scroll();
    }

    private void addMultiSelectOptions(String msg, List<String> opts) {
        // Same as addOptions but with type 3, which the adapter answers through
        // onMultiSelectConfirm.
        adapter.addMessage(new ChatMessage(msg, 3, opts.toArray(new String[0])));
        scroll();
    }

    private void scroll() {
        // Posted so it runs after the adapter has added the message, and scrolls to the last
        // position, which is count minus one.
        recyclerView.post(() -> recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

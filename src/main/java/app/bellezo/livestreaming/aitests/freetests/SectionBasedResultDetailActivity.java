/*
 * Shows a quiz result screen built from a JSON result payload. onCreate finds the views, reads the
 * payload and timing extras, and parses sections and questions into in-memory lists. It then
 * totals score, accuracy, attempts and time into cards and progress bars. When there is more than
 * one section, it also fills a horizontal list with per-section stats and feedback text. The
 * payload arrives either inline as an Intent extra or as a key into a private SharedPreferences
 * file, and the same key mechanism hands it on to the question review screen. The totals and the
 * section breakdown share one scoring rule: the first checked option is the student's answer, and
 * it is correct when that option's answer flag is "1".
 */
package app.bellezo.livestreaming.aitests.freetests;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.aitests.quizresult.SubjectAnalysisAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * SectionBasedResultDetailActivity
 * 
 * Displays quiz result analysis with section-wise breakdown
 * Handles tests with single or multiple sections
 */
public class SectionBasedResultDetailActivity extends AppCompatActivity {

    private static final String TAG = "SectionResultDetail";

    // UI Components - Statistics Cards
    private TextView txtCorrect, txtIncorrect, txtAttempted, txtTotalScore;
    /**
     * txtCutOff is shown only when cutOffMarks is positive; otherwise getIntentData sets it to
     * GONE.
     */
    private TextView txtAccuracy, txtTimeSpent, txtCutOff;

    // Progress Bars
    private ProgressBar progressScore, progressAccuracy, progressAttempted, progressTime;
    /**
     * Two parallel sets of progress bars; calculateAndDisplayScore gives each pair (progressScore
     * and progressBarScore, and so on) the same value.
     */
    private ProgressBar progressBarScore, progressBarAccuracy, progressBarAttempted, progressBarTime;

    // Recycler Views for Analysis
    private RecyclerView recyclerSubjects, recyclerTopics;
    /**
     * Both adapters start with empty lists in setupRecyclerView. Only subjectAdapter later
     * receives data, through updateData in displaySectionWiseAnalysis.
     */
    private SubjectAnalysisAdapter subjectAdapter, topicAdapter;

    // Section Headers
    private LinearLayout sectionWiseHeader, topicWiseHeader;
    /**
     * Header containers and their titles are toggled together with the matching RecyclerView, so a
     * hidden list never leaves an orphaned header.
     */
    private TextView sectionHeaderText, topicHeaderText;

    // Tab Layout
    private TabLayout tabLayout;

    // Data
    private String resultData;
    /**
     * detectedTestType is derived from the number of parsed sections, not read from the Intent.
     */
    private String quizName, quizId, timeSpended, totalTime, detectedTestType;
    /**
     * Parsed questions in payload order; their positions are the indices stored in
     * sectionQuestionMap. parseResultData resets this to a non-null list, so later methods can
     * iterate without null checks.
     */
    private List<QuestionData> questions;
    /**
     * Parsed sections in payload order. Their count decides whether the section-wise breakdown is
     * shown.
     */
    private List<SectionData> sections;
    /**
     * Maps section id to section name. parseQuestion uses it to copy a name into each question, so
     * it must be filled before questions are parsed.
     */
    private Map<String, String> sectionMap = new HashMap<>();
    /**
     * Maps each question's section id to the indices of its questions in the questions list, keyed
     * in first-seen order. For example, ids A, B, A give A to [0, 2] and B to [1].
     */
    private Map<String, List<Integer>> sectionQuestionMap = new LinkedHashMap<>();

    /**
     * Equals questions.size() after a successful parse and serves as the denominator for the
     * attempted count and its progress.
     */
    private int totalQuestions = 0;
    /**
     * Quiz length in minutes, taken from the "total_time" extra. When that is absent and a "time"
     * extra exists, it falls back to the time spent, so the time bar then reads 100.
     */
    private double quizDuration = 0.0;
    /**
     * Stays 0.0 unless assigned elsewhere, which keeps the cut-off label hidden.
     */
    private double cutOffMarks = 0.0;
    /**
     * Time spent in minutes. Both the "time_spent" and "time" extras arrive in seconds and are
     * divided by 60.
     */
    private double timeSpent = 0.0;

    /**
     * The call order matters: views must be found before getIntentData touches txtCutOff, adapters
     * must exist before displayAnalysisSections feeds them, and parsing must finish before scores
     * are computed from the questions list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Result Analysis");
        }

        initViews();
        setupRecyclerView();
        setupTabs();

        getIntentData();
        parseResultData();
        calculateAndDisplayScore();
        displayAnalysisSections();
    }

    /**
     * Initialize all UI components
     */
    private void initViews() {
        // Score cards
        txtCorrect = findViewById(R.id.txtCorrect);
        txtIncorrect = findViewById(R.id.txtIncorrect);
        txtAttempted = findViewById(R.id.txtAttempted);
        txtTotalScore = findViewById(R.id.txtTotalScore);
        txtAccuracy = findViewById(R.id.txtAccuracy);
        txtTimeSpent = findViewById(R.id.txtTimeSpent);
        txtCutOff = findViewById(R.id.txtCutOff);

        progressScore = findViewById(R.id.progressScore);
        progressAccuracy = findViewById(R.id.progressAccuracy);
        progressAttempted = findViewById(R.id.progressAttempted);
        progressTime = findViewById(R.id.progressTime);

        progressBarScore = findViewById(R.id.progressBarScore);
        progressBarAccuracy = findViewById(R.id.progressBarAccuracy);
        progressBarAttempted = findViewById(R.id.progressBarAttempted);
        progressBarTime = findViewById(R.id.progressBarTime);

        // RecyclerViews
        recyclerSubjects = findViewById(R.id.recyclerSubjects);
        recyclerTopics = findViewById(R.id.recyclerTopics);

        // Tab Layout
        tabLayout = findViewById(R.id.tabLayout);

        // Headers
        sectionWiseHeader = findViewById(R.id.sectionWiseHeader);
        topicWiseHeader = findViewById(R.id.topicWiseHeader);
        sectionHeaderText = findViewById(R.id.sectionHeaderText);
        topicHeaderText = findViewById(R.id.topicHeaderText);
    }

    /**
     * Setup RecyclerViews with LinearLayoutManager
     */
    private void setupRecyclerView() {
        recyclerSubjects.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        subjectAdapter = new SubjectAnalysisAdapter(new ArrayList<>());
        recyclerSubjects.setAdapter(subjectAdapter);

        recyclerTopics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        topicAdapter = new SubjectAnalysisAdapter(new ArrayList<>());
        recyclerTopics.setAdapter(topicAdapter);
    }

    /**
     * Setup Tab Layout for navigation between performance and question review
     */
    private void setupTabs() {
        // Position 0 is the performance view this activity shows. Position 1 is a trigger that
        // launches the review screen rather than switching content.
        tabLayout.addTab(tabLayout.newTab().setText("Performance"));
        tabLayout.addTab(tabLayout.newTab().setText("Question Review"));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the review tab reacts. Choosing Performance needs no action because its
                // content is already on screen.
                if (tab.getPosition() == 1) {
                    openQuestionReviewActivity();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Not needed
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection is handled too, so tapping the review tab while it is still marked
                // selected launches the review again.
                if (tab.getPosition() == 1) {
                    openQuestionReviewActivity();
                }
            }
        });
    }

    /**
     * Open Question Review Activity
     */
    private void openQuestionReviewActivity() {
        // A fresh random key per launch means earlier stored payloads under this prefix are never
        // overwritten. The entry written here is not removed by this activity's cleanup, which
        // only removes the key it received.
        String resultKey = "section_result_" + UUID.randomUUID().toString();
        SharedPreferences prefs = getSharedPreferences("quiz_result_data", Context.MODE_PRIVATE);
        // Only the key travels in the Intent extras, while the full result JSON goes through
        // preferences. apply() writes asynchronously, but the in-memory value is visible to the
        // next screen's reads right away.
        prefs.edit().putString(resultKey, resultData).apply();

        Intent intent = new Intent(SectionBasedResultDetailActivity.this, SectionBasedQuestionReviewActivity.class);
        intent.putExtra("result_data_key", resultKey);
        intent.putExtra("quiz_name", quizName);
        intent.putExtra("total_questions", totalQuestions);
        startActivity(intent);

        // Selecting Performance again after launch means the next tap on Question Review is a real
        // selection change. post() defers this until the current tab callback has finished.
        tabLayout.post(() -> {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            if (tab != null)
                tab.select();
        });
    }

    /**
     * Get intent data - result data, quiz info
     */
    private void getIntentData() {
        // Two delivery paths exist: a key into the "quiz_result_data" preferences, or the raw JSON
        // in the "result_data" extra. The key path wins whenever a non-empty key is present.
        String resultKey = getIntent().getStringExtra("result_data_key");

        if (resultKey != null && !resultKey.isEmpty()) {
            SharedPreferences prefs = getSharedPreferences("quiz_result_data", Context.MODE_PRIVATE);
            resultData = prefs.getString(resultKey, null);

            // A missing or empty stored value is normalised to null, so parseResultData shows its
            // "No result data" toast instead of trying to parse an empty string.
            if (resultData != null && !resultData.isEmpty()) {
                Log.d(TAG, "✓ Result data retrieved from SharedPreferences");
            } else {
                Log.e(TAG, "✗ Failed to retrieve result data");
                resultData = null;
            }
        } else {
            resultData = getIntent().getStringExtra("result_data");
        }

        quizName = getIntent().getStringExtra("quiz_name");
        quizId = getIntent().getStringExtra("quiz_id");

        // Get total time
        try {
            // The extra is a string, not a number. Unparseable text is logged and leaves the
            // duration at 0.0, which makes the time progress 0.
            String totalTimeStr = getIntent().getStringExtra("total_time");
            if (totalTimeStr != null && !totalTimeStr.isEmpty()) {
                quizDuration = Double.parseDouble(totalTimeStr);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error parsing total_time", e);
            quizDuration = 0.0;
        }

        // Get time spent
        try {
            String timeSpentStr = getIntent().getStringExtra("time_spent");
            if (timeSpentStr != null && !timeSpentStr.isEmpty()) {
                // For example, "90" seconds becomes 1.5 minutes, which later shows as "1.5/…" in
                // the time card.
                double timeSpentSeconds = Double.parseDouble(timeSpentStr);
                timeSpent = timeSpentSeconds / 60.0; // Convert to minutes
                Log.d(TAG, "Time spent: " + timeSpentSeconds + " seconds = " + timeSpent + " minutes");
            }
        } catch (Exception e) {
            Log.e(TAG, "Error parsing time_spent", e);
            timeSpent = 0.0;
        }

        // A "time" field (seconds) overrides the time spent
        try {
            String timeStr = getIntent().getStringExtra("time");
            if (timeStr != null && !timeStr.isEmpty()) {
                timeSpent = Double.parseDouble(timeStr) / 60.0;
                if (quizDuration == 0.0)
                    quizDuration = timeSpent;
            }
        } catch (Exception e) {
            // Ignore
        }

        Log.d(TAG, "Final values - Quiz Duration: " + quizDuration + " min, Time Spent: " + timeSpent + " min");

        // Display cutoff if available
        if (txtCutOff != null && cutOffMarks > 0) {
            txtCutOff.setVisibility(View.VISIBLE);
            txtCutOff.setText(String.format(Locale.getDefault(), "Cut Off : %.2f", cutOffMarks));
        } else {
            txtCutOff.setVisibility(View.GONE);
        }
    }

    /**
     * Core parsing - section_data आणि question_data parse करा
     */
    private void parseResultData() {
        // Both lists are recreated first, so even an early return or a parse failure leaves empty,
        // non-null lists for the display steps.
        questions = new ArrayList<>();
        sections = new ArrayList<>();

        if (resultData == null || resultData.isEmpty()) {
            Toast.makeText(this, "No result data received", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            Log.d(TAG, "Parsing result data, length: " + resultData.length());
            // Math.min keeps substring in range for payloads shorter than 100 characters.
            Log.d(TAG, "First 100 chars: " + resultData.substring(0, Math.min(100, resultData.length())));

            JsonObject resultObj = JsonParser.parseString(resultData).getAsJsonObject();
            Log.d(TAG, "Successfully parsed result data as JSON object");
            Log.d(TAG, "Result object keys: " + resultObj.keySet().toString());

            // ✅ Parse section_data
            if (resultObj.has("section_data")) {
                JsonElement sectionDataElement = resultObj.get("section_data");
                String sectionDataStr;

                // Handle both string and array types
                if (sectionDataElement.isJsonPrimitive()) {
                    sectionDataStr = sectionDataElement.getAsString();
                    Log.d(TAG, "section_data is a string, parsing...");
                } else if (sectionDataElement.isJsonArray()) {
                    sectionDataStr = sectionDataElement.toString();
                    Log.d(TAG, "section_data is already an array");
                } else {
                    sectionDataStr = sectionDataElement.toString();
                    Log.d(TAG, "section_data is unknown type, converting to string");
                }

                // getAsJsonArray throws if the text is not an array. That aborts the whole parse
                // into the catch below, which skips question_data as well.
                JsonArray sectionsArray = JsonParser.parseString(sectionDataStr).getAsJsonArray();
                Log.d(TAG, "Found " + sectionsArray.size() + " sections");

                for (JsonElement element : sectionsArray) {
                    JsonObject sectionObj = element.getAsJsonObject();
                    SectionData section = new SectionData();

                    section.sectionId = getJsonString(sectionObj, "sectionId");
                    section.sectionName = getJsonString(sectionObj, "sectionname");
                    section.sectionQuestionNumber = getJsonInt(sectionObj, "sectionQuestionNumber", 0);
                    section.sectionTime = getJsonInt(sectionObj, "sectionTime", 0);

                    sections.add(section);
                    // A repeated sectionId keeps the later name in the map, but both entries stay
                    // in the sections list.
                    sectionMap.put(section.sectionId, section.sectionName);

                    Log.d(TAG, "Section: " + section.sectionName + " (ID: " + section.sectionId + ", "
                            + section.sectionQuestionNumber + " questions)");
                }
            } else {
                Log.w(TAG, "No section_data field found");
            }

            // ✅ Parse question_data
            if (resultObj.has("question_data")) {
                JsonElement questionDataElement = resultObj.get("question_data");
                String questionDataStr;

                // Handle both string and array types
                if (questionDataElement.isJsonPrimitive()) {
                    questionDataStr = questionDataElement.getAsString();
                    Log.d(TAG, "question_data is a string, parsing...");
                } else if (questionDataElement.isJsonArray()) {
                    questionDataStr = questionDataElement.toString();
                    Log.d(TAG, "question_data is already an array");
                } else {
                    questionDataStr = questionDataElement.toString();
                    Log.d(TAG, "question_data is unknown type, converting to string");
                }

                JsonArray questionsArray = JsonParser.parseString(questionDataStr).getAsJsonArray();
                Log.d(TAG, "Found " + questionsArray.size() + " questions");

                // A malformed question throws out of this loop. Questions added before it are
                // kept, and totalQuestions is then not updated, so it stays 0.
                for (JsonElement element : questionsArray) {
                    JsonObject qObj = element.getAsJsonObject();
                    QuestionData qData = parseQuestion(qObj);
                    questions.add(qData);

                    // Map questions to sections
                    if (!sectionQuestionMap.containsKey(qData.sectionId)) {
                        sectionQuestionMap.put(qData.sectionId, new ArrayList<>());
                    }
                    // questions.size() - 1 is the index of the question just added, which links
                    // map entries back into the questions list.
                    sectionQuestionMap.get(qData.sectionId).add(questions.size() - 1);
                }

                totalQuestions = questions.size();
                Log.d(TAG, "✓ Successfully parsed " + questions.size() + " questions across " + sections.size()
                        + " sections");
            } else {
                Log.w(TAG, "No question_data field found");
            }

        } catch (Exception e) {
            Log.e(TAG, "❌ Error parsing result data", e);
            // The preview is capped at 500 characters plus an ellipsis, so large payloads do not
            // flood the log.
            Log.e(TAG,
                    "Result data preview: "
                            + (resultData.length() > 500 ? resultData.substring(0, 500) + "..." : resultData));
            Toast.makeText(this, "Error loading result data: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // Safety checks
        if (questions == null)
            questions = new ArrayList<>();
        if (sections == null)
            sections = new ArrayList<>();
    }

    /**
     * Single question parse करा
     */
    private QuestionData parseQuestion(JsonObject questionObj) {
        // Missing scalar fields default to "" or 0 through the helper methods. The nested arrays
        // below are read directly, so an unexpected shape throws to the caller.
        QuestionData questionData = new QuestionData();

        questionData.id = getJsonInt(questionObj, "id", 0);
        questionData.questionId = getJsonString(questionObj, "questionid");
        questionData.index = getJsonInt(questionObj, "index", 0);
        questionData.sectionId = getJsonString(questionObj, "sectionid");

        // Map section name
        if (sectionMap.containsKey(questionData.sectionId)) {
            questionData.sectionName = sectionMap.get(questionData.sectionId);
        }

        // Parse question text
        if (questionObj.has("question")) {
            JsonArray questionArray = questionObj.getAsJsonArray("question");
            if (questionArray.size() > 0) {
                // Only the first entry of the "question" array is used, and its text comes from
                // the "que" key.
                String rawQuestion = questionArray.get(0).getAsJsonObject().get("que").getAsString();
                questionData.questionText = trimHtmlContent(rawQuestion);
            }
        }

        // Parse options
        if (questionObj.has("options")) {
            JsonArray optionsArray = questionObj.getAsJsonArray("options");
            questionData.options = new ArrayList<>();

            for (JsonElement optionElement : optionsArray) {
                // Each option is a positional array of single-key objects: index 0 holds "val", 1
                // holds "chkd", 2 holds "id" and, optionally, 3 holds "answer". Fewer than three
                // entries throws.
                JsonArray optionArray = optionElement.getAsJsonObject().getAsJsonArray("option");
                Option option = new Option();

                String rawOptionText = optionArray.get(0).getAsJsonObject().get("val").getAsString();
                option.text = trimHtmlContent(rawOptionText);
                option.chkd = optionArray.get(1).getAsJsonObject().get("chkd").getAsString();
                option.id = optionArray.get(2).getAsJsonObject().get("id").getAsString();

                if (optionArray.size() > 3) {
                    option.answer = optionArray.get(3).getAsJsonObject().get("answer").getAsString();
                } else {
                    // Without a fourth entry the option is treated as not correct, because
                    // isCorrect only accepts "1".
                    option.answer = "0";
                }

                questionData.options.add(option);
            }
        }

        // Parse explanation
        if (questionObj.has("explanation")) {
            // This local catch means a bad explanation is only logged, and the question is still
            // returned with its other fields.
            try {
                JsonArray explanationArray = questionObj.getAsJsonArray("explanation");
                if (explanationArray != null && explanationArray.size() > 0) {
                    JsonElement firstExpElement = explanationArray.get(0);
                    if (firstExpElement.isJsonObject()) {
                        JsonObject expObj = firstExpElement.getAsJsonObject();
                        String expText = null;

                        // "exp" is preferred and "que" is the fallback key. Blank text or the
                        // literal "noexp" (any case) leaves explanation null.
                        if (expObj.has("exp")) {
                            expText = expObj.get("exp").getAsString();
                        } else if (expObj.has("que")) {
                            expText = expObj.get("que").getAsString();
                        }

                        if (expText != null && !expText.trim().isEmpty() && !"noexp".equalsIgnoreCase(expText.trim())) {
                            questionData.explanation = trimHtmlContent(expText);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Error parsing explanation", e);
            }
        }

        // Marks stay strings here and are parsed at scoring time. A missing value becomes "",
        // which fails to parse and so adds or subtracts nothing.
        questionData.positiveMarking = getJsonString(questionObj, "positive_marking");
        questionData.negativeMarking = getJsonString(questionObj, "negative_marking");

        return questionData;
    }

    /**
     * Display section-wise analysis
     */
    private void displayAnalysisSections() {
        detectedTestType = getTestType();
        // A single section, or none, gives nothing to compare, so the per-section list is hidden
        // in that case.
        boolean hasMultipleSections = sections.size() > 1;

        Log.d(TAG, "Test type: " + detectedTestType + ", Sections: " + sections.size());

        if (hasMultipleSections) {
            displaySectionWiseAnalysis(true, true);
        } else {
            hideSubjectWiseAnalysis();
        }

        // Hide topic analysis
        hideTopicWiseAnalysis();
    }

    /**
     * Determine test type
     */
    private String getTestType() {
        if (sections.size() > 1) {
            return "section_wise";
        } else {
            return "single_section";
        }
    }

    /**
     * Display section-wise performance analysis
     */
    private void displaySectionWiseAnalysis(boolean forceShow, boolean showPerformanceFeedback) {
        // Returns early and hides the list when there are no questions or no sections, so an empty
        // strip is never shown.
        if (questions == null || questions.isEmpty() || sections.isEmpty()) {
            hideSubjectWiseAnalysis();
            return;
        }

        Map<String, SubjectAnalysisAdapter.SubjectStats> statsMap = new LinkedHashMap<>();

        // Initialize stats for each section
        for (SectionData section : sections) {
            String sectionId = section.sectionId;
            statsMap.put(sectionId, new SubjectAnalysisAdapter.SubjectStats(section.sectionName));
        }

        // Analyze questions
        for (QuestionData q : questions) {
            String sectionId = q.sectionId;

            // Questions without a section id are left out of every section's counts but still
            // count in the overall totals.
            if (sectionId == null || sectionId.trim().isEmpty()) {
                continue;
            }

            if (!statsMap.containsKey(sectionId)) {
                // Questions pointing at an unknown section get their own entry appended after the
                // known sections.
                statsMap.put(sectionId, new SubjectAnalysisAdapter.SubjectStats("Section " + sectionId));
            }

            SubjectAnalysisAdapter.SubjectStats stats = statsMap.get(sectionId);
            stats.totalQuestions++;

            // Same rule as calculateAndDisplayScore: an unattempted question raises totalQuestions
            // only. A correct answer adds positive marks and a wrong one subtracts negative marks,
            // while unparseable marks leave the score unchanged.
            int studentAnswer = getStudentAnswer(q);
            if (studentAnswer != -1) {
                stats.attempted++;
                if (isCorrect(q, studentAnswer)) {
                    stats.correct++;
                    try {
                        stats.score += Double.parseDouble(q.positiveMarking);
                    } catch (Exception e) {
                    }
                } else {
                    stats.incorrect++;
                    try {
                        stats.score -= Double.parseDouble(q.negativeMarking);
                    } catch (Exception e) {
                    }
                }
            }
        }

        List<SubjectAnalysisAdapter.SubjectStats> statsList = new ArrayList<>(statsMap.values());

        if (statsList.isEmpty()) {
            hideSubjectWiseAnalysis();
            return;
        }

        // Generate performance feedback if needed
        if (showPerformanceFeedback) {
            for (SubjectAnalysisAdapter.SubjectStats stats : statsList) {
                // The percentage assumes 4 marks per question, whatever the stored positive marks
                // are. For example, 10 questions scoring 30 gives 30 / 40 = 75%, which falls in
                // the 71–80 band.
                double maxScore = stats.totalQuestions * 4.0;
                double percentage = maxScore > 0 ? (stats.score / maxScore) * 100 : 0;
                stats.performanceFeedback = getPerformanceFeedback(stats.subjectName, percentage);
            }
        }

        recyclerSubjects.setVisibility(View.VISIBLE);
        sectionWiseHeader.setVisibility(View.VISIBLE);
        sectionHeaderText.setText("Section Wise Performance");
        subjectAdapter.updateData(statsList);

        Log.d(TAG, "Section analysis: " + statsList.size() + " sections");
    }

    /**
     * Generate performance feedback based on percentage
     */
    private String getPerformanceFeedback(String name, double percentage) {
        // Bands are checked from the top down, so each threshold is a lower bound. A value of 90.5
        // lands in 81–90, and any negative percentage from net-negative scores lands in the lowest
        // band.
        if (percentage >= 91) {
            // Only this band prints the actual percentage, rounded to a whole number; for example,
            // 95.4 shows "Score: 95–100". Every later band passes the name twice for its two
            // placeholders.
            return String.format("🟢 Score: %.0f–100\n\nStrengths:\n• Excellent command over %s\n• Concepts are clear and well-applied\n• High accuracy with strong question-solving confidence\n\nWeaknesses:\n• Minor chances of careless mistakes\n• Overconfidence may reduce attention to detail", percentage, name);
        } else if (percentage >= 81) {
            return String.format("🟢 Score: 81–90\n\nStrengths:\n• Strong understanding of %s\n• Can solve most question types correctly\n• Good balance of speed and accuracy\n\nWeaknesses:\n• Few subtopics in %s need refinement\n• Slight inconsistency under time pressure", name, name);
        } else if (percentage >= 71) {
            return String.format("🟡 Score: 71–80\n\nStrengths:\n• Basic concepts of %s are clear\n• Performs well in standard-level questions\n\nWeaknesses:\n• Difficulty in advanced or twisted questions of %s\n• Speed and accuracy need improvement", name, name);
        } else if (percentage >= 51) {
            return String.format("🟡 Score: 51–70\n\nStrengths:\n• Partial understanding of %s\n• Familiar with common question patterns\n\nWeaknesses:\n• Conceptual gaps in important areas of %s\n• Frequent errors due to weak fundamentals", name, name);
        } else if (percentage >= 33) {
            return String.format("🟠 Score: 33–50\n\nStrengths:\n• Initial exposure to %s\n• Some basic concepts are recognizable\n\nWeaknesses:\n• Weak foundation in %s\n• High dependency on guesswork\n• Low accuracy", name, name);
        } else {
            return String.format("🔴 Score: Below 33\n\nStrengths:\n• Opportunity to start %s from basics\n\nWeaknesses:\n• Lack of conceptual clarity in %s\n• Poor understanding of question patterns\n• Very low accuracy and confidence", name, name);
        }
    }

    /**
     * Hide section-wise analysis
     */
    private void hideSubjectWiseAnalysis() {
        recyclerSubjects.setVisibility(View.GONE);
        sectionWiseHeader.setVisibility(View.GONE);
    }

    /**
     * Hide topic-wise analysis
     */
    private void hideTopicWiseAnalysis() {
        recyclerTopics.setVisibility(View.GONE);
        topicWiseHeader.setVisibility(View.GONE);
    }

    /**
     * Calculate scores and display results
     */
    private void calculateAndDisplayScore() {
        // Example with three questions worth +2 and -0.5: two correct and one wrong give
        // totalMarks 3.5 of maxMarks 6 and accuracy 2 × 100 / 3 = 66.7%.
        int correct = 0;
        int incorrect = 0;
        double totalMarks = 0;
        double maxMarks = 0;

        for (QuestionData q : questions) {
            try {
                // maxMarks adds the positive marks of every question, attempted or not, so it is
                // the best possible score.
                maxMarks += Double.parseDouble(q.positiveMarking);
            } catch (Exception e) {
                // Continue processing
            }

            int studentAnswer = getStudentAnswer(q);
            if (studentAnswer != -1) {
                if (isCorrect(q, studentAnswer)) {
                    correct++;
                    try {
                        totalMarks += Double.parseDouble(q.positiveMarking);
                    } catch (Exception e) {
                    }
                } else {
                    incorrect++;
                    try {
                        totalMarks -= Double.parseDouble(q.negativeMarking);
                    } catch (Exception e) {
                    }
                }
            }
        }

        int attempted = correct + incorrect;
        // Accuracy counts only attempted questions, so skipping questions does not lower it. With
        // zero attempts it is 0.0 and never divides by zero.
        double accuracy = (attempted > 0) ? (correct * 100.0 / attempted) : 0.0;

        // Update score cards
        txtCorrect.setText(String.valueOf(correct));
        txtIncorrect.setText(String.valueOf(incorrect));
        txtAttempted.setText(String.format(Locale.getDefault(), "%d / %d", attempted, totalQuestions));
        txtTotalScore.setText(String.format(Locale.getDefault(), "%.1f/%.0f", totalMarks, maxMarks));
        txtAccuracy.setText(String.format(Locale.getDefault(), "%.1f%%", accuracy));
        txtTimeSpent.setText(String.format(Locale.getDefault(), "%.1f/%.0f min", timeSpent, quizDuration));

        // Update progress bars
        int scoreProgress = (maxMarks > 0) ? (int) ((totalMarks / maxMarks) * 100) : 0;
        progressScore.setProgress(Math.max(0, scoreProgress));
        progressAccuracy.setProgress((int) accuracy);
        // Integer arithmetic truncates here; for example, 7 attempted of 9 gives 700 / 9 = 77.
        progressAttempted.setProgress((totalQuestions > 0) ? (attempted * 100 / totalQuestions) : 0);
        // The ratio is not capped, so time spent beyond the duration produces a value over 100.
        int timeProgress = (quizDuration > 0) ? (int) ((timeSpent / quizDuration) * 100) : 0;
        progressTime.setProgress(timeProgress);

        progressBarScore.setProgress(Math.max(0, scoreProgress));
        progressBarAccuracy.setProgress((int) accuracy);
        progressBarAttempted.setProgress((totalQuestions > 0) ? (attempted * 100 / totalQuestions) : 0);
        progressBarTime.setProgress(timeProgress);
    }

    /**
     * Get student's selected answer
     */
    private int getStudentAnswer(QuestionData q) {
        // Returns the index of the first option whose chkd is "true" or "1". Later checked options
        // are ignored, and -1 means not attempted or no options.
        if (q.options == null)
            return -1;
        for (int i = 0; i < q.options.size(); i++) {
            if ("true".equals(q.options.get(i).chkd) || "1".equals(q.options.get(i).chkd)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Check if answer is correct
     */
    private boolean isCorrect(QuestionData q, int studentAnswer) {
        // The bounds check keeps the list access valid even for a stray index, and -1 is rejected
        // by the first condition.
        return studentAnswer >= 0 && studentAnswer < q.options.size() &&
                "1".equals(q.options.get(studentAnswer).answer);
    }

    /**
     * Replace &nbsp; with spaces, collapse whitespace and trim
     */
    private String trimHtmlContent(String html) {
        // Only &nbsp; is decoded; tags and other entities stay. E.g. "A&nbsp;&nbsp;\nB " becomes
        // "A B".
        if (html == null)
            return "";
        return html.replace("&nbsp;", " ").replaceAll("\\s+", " ").trim();
    }

    /**
     * Safe JSON string extraction
     */
    private String getJsonString(JsonObject obj, String key) {
        // Missing keys, JSON null values and values that cannot be read as a string all give "".
        // Callers therefore never receive null from this helper.
        try {
            if (obj.has(key) && !obj.get(key).isJsonNull()) {
                return obj.get(key).getAsString();
            }
        } catch (Exception e) {
            Log.w(TAG, "Error getting string for key: " + key);
        }
        return "";
    }

    /**
     * Safe JSON integer extraction
     */
    private int getJsonInt(JsonObject obj, String key, int defaultValue) {
        // Values are first read as text and parsed, so a quoted "7" gives 7. If that fails, the
        // helper retries as a JSON number and otherwise returns defaultValue.
        try {
            if (obj.has(key) && !obj.get(key).isJsonNull()) {
                String value = obj.get(key).getAsString();
                return Integer.parseInt(value);
            }
        } catch (Exception e) {
            try {
                if (obj.has(key) && !obj.get(key).isJsonNull()) {
                    return obj.get(key).getAsInt();
                }
            } catch (Exception e2) {
                Log.w(TAG, "Error getting int for key: " + key);
            }
        }
        return defaultValue;
    }

    /**
     * Clean up SharedPreferences
     */
    private void cleanupSharedPreferences() {
        try {
            // Removes only the key this activity was launched with; a payload passed inline in the
            // Intent has nothing to remove.
            String key = getIntent().getStringExtra("result_data_key");
            if (key != null && !key.isEmpty()) {
                SharedPreferences prefs = getSharedPreferences("quiz_result_data", Context.MODE_PRIVATE);
                prefs.edit().remove(key).apply();
            }
        } catch (Exception e) {
            Log.e(TAG, "Cleanup error", e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs only when the activity is really finishing. A recreation, such as after
        // rotation, reads the same key from the Intent again and still finds its data.
        if (isFinishing()) cleanupSharedPreferences();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    // ==================== DATA CLASSES ====================

    static class QuestionData {
        /**
         * id, index, questionId and explanation are filled by parseQuestion but not read by the
         * scoring code in this class.
         */
        int id, index;
        String questionId, questionText, sectionId, sectionName, explanation;
        String positiveMarking, negativeMarking;
        List<Option> options;
    }

    static class Option {
        /**
         * chkd marks the student's pick when it is "true" or "1", and answer marks the correct
         * option when it is "1"; both are kept as raw strings from the payload.
         */
        String text, chkd, id, answer;
    }

    static class SectionData {
        /**
         * sectionId links questions to a section through their sectionId field;
         * sectionQuestionNumber and sectionTime are parsed and logged only.
         */
        String sectionId, sectionName;
        int sectionQuestionNumber, sectionTime;
    }
}

/*
 * Shows the result analysis for a finished quiz. It loads the quiz JSON either from a
 * SharedPreferences entry named by an intent extra or from a plain extra, and turns the question
 * array found under step5, step6 or step7 into QuestionData records. From those records it fills
 * the overall score summary and builds per-subject and per-topic stat cards. onCreate runs the
 * steps in a fixed order: views first, because getIntentData writes the cut-off label; then the
 * intent and the parse, because scoring and both analysis panels read the parsed questions list.
 * Selecting the second tab hands the same JSON to the question review screen through a new
 * preferences entry.
 */
package app.bellezo.livestreaming.aitests.quizresult;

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

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Every analysis method reads the shared questions list, and an answer is scored the same way in
 * each of them: the first option marked as chosen is checked against its answer flag.
 */
public class QuizResultDetailActivity extends AppCompatActivity {

    private static final String TAG = "QuizResultDetail";

    private TextView txtCorrect, txtIncorrect, txtAttempted, txtTotalScore, txtAccuracy, txtTimeSpent, txtCutOff;
    /**
     * These bars and the second set of progress bars below receive identical values in
     * calculateAndDisplayScore, so any change to the progress math must be made for both.
     */
    private ProgressBar progressScore, progressAccuracy, progressAttempted, progressTime;
    private RecyclerView recyclerSubjects, recyclerTopics;
    private TabLayout tabLayout;
    private LinearLayout sectionWiseHeader, topicWiseHeader;
    private TextView sectionHeaderText, topicHeaderText;

    private ProgressBar progressBarScore, progressBarAccuracy, progressBarAttempted, progressBarTime;
    private SubjectAnalysisAdapter subjectAdapter;
    private SubjectAnalysisAdapter topicAdapter;

    /**
     * Maps a trimmed subject id to its display name; any id not listed is shown as "Subject " plus
     * the id.
     */
    private Map<String, String> subjectMap = new HashMap<>();

    /**
     * Set by parseQuizDetails and never null once it returns, even on a parse failure, because the
     * scoring loop iterates it without a null check.
     */
    private List<QuestionData> questions;
    /**
     * Starts at 50, is replaced by the total_questions extra, and then by the parsed question
     * count only when at least one question was parsed.
     */
    private int totalQuestions = 50;
    private double quizDuration = 30.0;
    private double cutOffMarks = 30.0;
    /**
     * Held in minutes; getIntentData converts from the seconds that arrive in the intent.
     */
    private double timeSpent = 0.0;
    /**
     * Raw quiz JSON, or null when neither delivery path produced a non-empty string.
     */
    private String quizDetails;
    private String quizName;
    private String quizType;

    private String detectedTestType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result_detail);

        // The map must be filled before displayAnalysisSections resolves subject names.
        initSubjectMap();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Result Analysis");
        }

        initViews();
        setupRecyclerView();
        setupTabs();

        // These four steps depend on each other in this order: the parse needs quizDetails, and
        // both display steps read the questions list that the parse creates.
        getIntentData();
        parseQuizDetails();
        calculateAndDisplayScore();
        displayAnalysisSections();
    }

    private void initSubjectMap() {
        subjectMap.put("10", "Reasoning");
        subjectMap.put("11", "General Awareness");
        subjectMap.put("12", "Quantitative Aptitude");
        subjectMap.put("13", "English");
    }

    private void initViews() {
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

        recyclerSubjects = findViewById(R.id.recyclerSubjects);
        recyclerTopics = findViewById(R.id.recyclerTopics);

        tabLayout = findViewById(R.id.tabLayout);

        sectionWiseHeader = findViewById(R.id.sectionWiseHeader);
        topicWiseHeader = findViewById(R.id.topicWiseHeader);
        sectionHeaderText = findViewById(R.id.sectionHeaderText);
        topicHeaderText = findViewById(R.id.topicHeaderText);
    }

    private void setupRecyclerView() {
        // Both lists scroll horizontally and start empty; the display methods fill them later
        // through updateData.
        recyclerSubjects.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        subjectAdapter = new SubjectAnalysisAdapter(new ArrayList<>());
        recyclerSubjects.setAdapter(subjectAdapter);

        recyclerTopics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        topicAdapter = new SubjectAnalysisAdapter(new ArrayList<>());
        recyclerTopics.setAdapter(topicAdapter);
    }

    /**
     * Tab 0 is the performance view and needs no action. Tab 1 opens the review screen, and the
     * reselect handler covers a second tap on that tab.
     */
    private void setupTabs() {
        tabLayout.addTab(tabLayout.newTab().setText("Performance"));
        tabLayout.addTab(tabLayout.newTab().setText("Question Review"));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 1) {
                    openQuestionReviewActivity();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 1) {
                    openQuestionReviewActivity();
                }
            }
        });
    }

    private void openQuestionReviewActivity() {
        // A random key gives each launch its own preferences entry, so the JSON passes by key
        // rather than as an extra. Every launch adds a new entry, and cleanupSharedPreferences
        // removes only the key this activity itself received.
        String quizDetailsKey = "quiz_details_" + UUID.randomUUID().toString();
        SharedPreferences prefs = getSharedPreferences("quiz_result_data", MODE_PRIVATE);
        prefs.edit().putString(quizDetailsKey, quizDetails).apply();

        Intent intent = new Intent(this, QuestionReviewActivity.class);
        intent.putExtra("quiz_details_key", quizDetailsKey);
        intent.putExtra("quiz_name", quizName);
        intent.putExtra("total_questions", totalQuestions);
        startActivity(intent);

        // Switch back to the "Performance" tab once the review screen is launched
        tabLayout.post(() -> {
            // Posting defers the switch until the current tab callback has returned, so tab 1 does
            // not stay selected while the review screen is open.
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
        });
    }

    private void getIntentData() {
        // Two delivery modes: a key into the "quiz_result_data" preferences, or the JSON directly
        // in the "quiz_details" extra. The key takes precedence when it is present.
        String quizDetailsKey = getIntent().getStringExtra("quiz_details_key");

        if (quizDetailsKey != null && !quizDetailsKey.isEmpty()) {
            SharedPreferences prefs = getSharedPreferences("quiz_result_data", MODE_PRIVATE);
            quizDetails = prefs.getString(quizDetailsKey, null);

            if (quizDetails != null && !quizDetails.isEmpty()) {
                Log.d(TAG, "✓ Quiz details retrieved from SharedPreferences");
            } else {
                Log.e(TAG, "✗ Failed to retrieve quiz details");
                // An empty stored string is turned into null so parseQuizDetails shows its "No
                // quiz details received" message.
                quizDetails = null;
            }
        } else {
            quizDetails = getIntent().getStringExtra("quiz_details");
        }

        quizName = getIntent().getStringExtra("quiz_name");
        quizType = getIntent().getStringExtra("quiz_type");
        totalQuestions = getIntent().getIntExtra("total_questions", 50);

        try {
            // If reading the value as a double throws, the extra is parsed as a string instead; a
            // failure there too falls back to 30 minutes.
            quizDuration = getIntent().getDoubleExtra("quiz_duration", 30.0);
        } catch (Exception e) {
            try {
                quizDuration = Double.parseDouble(getIntent().getStringExtra("quiz_duration"));
            } catch (Exception ex) {
                quizDuration = 30.0;
            }
        }

        try {
            // A default of 0 keeps the cut-off label hidden, since the label is shown only for
            // positive values.
            cutOffMarks = getIntent().getDoubleExtra("cutoff_marks", 0.0);
        } catch (Exception e) {
            try {
                cutOffMarks = Double.parseDouble(getIntent().getStringExtra("cutoff_marks"));
            } catch (Exception ex) {
                cutOffMarks = 0.0;
            }
        }

        // time_spent arrives in seconds and is shown in minutes
        try {
            double timeSpentSeconds = getIntent().getDoubleExtra("time_spent", 0.0);
            // For example, 900 seconds becomes 15.0 minutes.
            timeSpent = timeSpentSeconds / 60.0;
        } catch (Exception e) {
            try {
                String timeSpentStr = getIntent().getStringExtra("time_spent");
                // A missing string extra leaves timeSpent at its previous value, which is the
                // field default of 0.0 on first load.
                if (timeSpentStr != null) {
                    timeSpent = Double.parseDouble(timeSpentStr) / 60.0;
                }
            } catch (Exception ex) {
                timeSpent = 0.0;
            }
        }

        if (txtCutOff != null && cutOffMarks > 0) {
            txtCutOff.setVisibility(View.VISIBLE);
            // Always two decimals, for example 35 becomes "Cut Off : 35.00".
            txtCutOff.setText(String.format(Locale.getDefault(), "Cut Off : %.2f", cutOffMarks));
        } else {
            txtCutOff.setVisibility(View.GONE);
        }
    }

    /**
     * The name keywords are checked first, in the order topic, full mock, section. So "Sectional
     * Chapter Test" is classed as topic_wise because "chapter" is matched first. Without a keyword
     * match, any non-blank topic means topic_wise, and two different non-blank subject ids mean
     * section_wise. Otherwise the result is "unknown", and the data checks can never return
     * full_mock.
     */
    private String getQuizTestType() {
        if (quizName != null) {
            String lower = quizName.toLowerCase();
            if (lower.contains("topic wise") || lower.contains("topical") || lower.contains("chapter")) {
                Log.d(TAG, "Detected: topic_wise (from name)");
                return "topic_wise";
            } else if (lower.contains("full mock") || lower.contains("full test")) {
                Log.d(TAG, "Detected: full_mock (from name)");
                return "full_mock";
            } else if (lower.contains("section wise") || lower.contains("sectional")) {
                Log.d(TAG, "Detected: section_wise (from name)");
                return "section_wise";
            }
        }

        boolean hasTopicData = false;
        boolean hasMultipleSubjects = false;

        if (questions != null && !questions.isEmpty()) {
            for (QuestionData q : questions) {
                if (q.topicName != null && !q.topicName.trim().isEmpty()) {
                    hasTopicData = true;
                    break;
                }
            }

            // Ids are compared untrimmed here, so "10" and " 10" count as different subjects.
            String firstSubjectId = null;
            for (QuestionData q : questions) {
                if (q.subjectId != null && !q.subjectId.trim().isEmpty()) {
                    if (firstSubjectId == null) {
                        firstSubjectId = q.subjectId;
                    } else if (!firstSubjectId.equals(q.subjectId)) {
                        hasMultipleSubjects = true;
                        break;
                    }
                }
            }
        }

        if (hasTopicData) {
            Log.d(TAG, "Detected: topic_wise (has topic data)");
            return "topic_wise";
        } else if (hasMultipleSubjects) {
            Log.d(TAG, "Detected: section_wise (multiple subjects)");
            return "section_wise";
        } else {
            return "unknown";
        }
    }

    private void parseQuizDetails() {
        questions = new ArrayList<>();

        if (quizDetails == null || quizDetails.isEmpty()) {
            Toast.makeText(this, "No quiz details received", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // The whitespace around colons between quoted values is normalised before parsing.
            JsonObject jsonObject = JsonParser.parseString(cleanJsonString(quizDetails)).getAsJsonObject();

            // The first key present among step5, step6 and step7 is used. Its value is read with
            // getAsString, so the question array must arrive as a JSON-encoded string inside the
            // outer object.
            String questionsJson = null;
            if (jsonObject.has("step5")) {
                questionsJson = jsonObject.get("step5").getAsString();
            } else if (jsonObject.has("step6")) {
                questionsJson = jsonObject.get("step6").getAsString();
            } else if (jsonObject.has("step7")) {
                questionsJson = jsonObject.get("step7").getAsString();
            }

            if (questionsJson != null && !questionsJson.isEmpty()) {
                questions = parseQuestionsFromJson(questionsJson);
                Log.d(TAG, "Parsed " + questions.size() + " questions");

                debugQuestionStructure();

                // An empty parse keeps the count from the intent, or 50, so the "attempted /
                // total" label still has a denominator.
                if (!questions.isEmpty()) {
                    totalQuestions = questions.size();
                }
            }
        } catch (Exception e) {
            // Any failure here leaves questions as either the empty list created above or the list
            // returned by parseQuestionsFromJson, which is never null.
            Log.e(TAG, "Error parsing quiz details", e);
            Toast.makeText(this, "Error loading quiz data", Toast.LENGTH_SHORT).show();
        }

        if (questions == null) {
            questions = new ArrayList<>();
        }
    }

    /**
     * Logs only; it counts how many questions carry a non-blank subject id and topic name, and how
     * many distinct values of each appear.
     */
    private void debugQuestionStructure() {
        if (questions == null || questions.isEmpty()) return;

        int withSubject = 0, withTopic = 0;
        Set<String> uniqueSubjects = new HashSet<>();
        Set<String> uniqueTopics = new HashSet<>();

        for (QuestionData q : questions) {
            if (q.subjectId != null && !q.subjectId.trim().isEmpty()) {
                withSubject++;
                uniqueSubjects.add(q.subjectId);
            }
            if (q.topicName != null && !q.topicName.trim().isEmpty()) {
                withTopic++;
                uniqueTopics.add(q.topicName);
            }
        }

        Log.d(TAG, "========== DEBUG ==========");
        Log.d(TAG, "Total: " + questions.size());
        Log.d(TAG, "With subject_id: " + withSubject + " (Unique: " + uniqueSubjects.size() + ")");
        Log.d(TAG, "With topic_name: " + withTopic + " (Unique: " + uniqueTopics.size() + ")");
        Log.d(TAG, "Subjects: " + uniqueSubjects);
        Log.d(TAG, "Topics: " + uniqueTopics);
        Log.d(TAG, "==========================");
    }

    /**
     * id, questionid, index, the question array and the options array are all required. A missing
     * one throws, and the catch sits outside the loop, so that element and every element after it
     * are dropped, while the questions already parsed are returned.
     */
    private List<QuestionData> parseQuestionsFromJson(String questionsJson) {
        String topicKey = "topic";
        String topicNameKey = "topic_name";

        List<QuestionData> parsed = new ArrayList<>();
        try {
            JsonArray jsonArray = JsonParser.parseString(questionsJson).getAsJsonArray();
            for (JsonElement element : jsonArray) {
                JsonObject qObj = element.getAsJsonObject();
                QuestionData qData = new QuestionData();

                qData.id = qObj.get("id").getAsInt();
                qData.questionId = qObj.get("questionid").getAsString();
                qData.index = qObj.get("index").getAsInt();

                // The first of these keys present wins, even when its value is JSON null, which
                // leaves subjectId null.
                if (qObj.has("subject_id")) {
                    qData.subjectId = optString(qObj, "subject_id");
                } else if (qObj.has("subject")) {
                    qData.subjectId = optString(qObj, "subject");
                } else if (qObj.has("part")) {
                    qData.subjectId = optString(qObj, "part");
                }

                // topic_name is preferred over topic, with the same first-present rule.
                if (qObj.has(topicNameKey)) {
                    qData.topicName = optString(qObj, topicNameKey);
                } else if (qObj.has(topicKey)) {
                    qData.topicName = optString(qObj, topicKey);
                }

                // Only the first entry's "que" text is kept. An empty array leaves questionText
                // null.
                JsonArray qArray = qObj.getAsJsonArray("question");
                if (qArray.size() > 0) {
                    String rawQuestion = qArray.get(0).getAsJsonObject().get("que").getAsString();
                    qData.questionText = trimHtmlContent(rawQuestion);
                }

                JsonArray optsArray = qObj.getAsJsonArray("options");
                qData.options = new ArrayList<>();
                // Each option's inner array is positional: index 0 holds val, index 1 chkd, index
                // 2 id, and an optional index 3 holds answer. A missing answer defaults to "0",
                // which isCorrect treats as wrong.
                for (JsonElement optElement : optsArray) {
                    JsonArray optArray = optElement.getAsJsonObject().getAsJsonArray("option");
                    Option opt = new Option();
                    String rawVal = optArray.get(0).getAsJsonObject().get("val").getAsString();
                    opt.text = trimHtmlContent(rawVal);
                    opt.chkd = optArray.get(1).getAsJsonObject().get("chkd").getAsString();
                    opt.id = optArray.get(2).getAsJsonObject().get("id").getAsString();
                    opt.answer = optArray.size() > 3 ?
                            optArray.get(3).getAsJsonObject().get("answer").getAsString() : "0";
                    qData.options.add(opt);
                }

                // Markings stay strings and are parsed at scoring time. A missing or non-numeric
                // value makes that parse throw, and the question then adds nothing to the score.
                qData.positiveMarking = optString(qObj, "positive_marking");
                qData.negativeMarking = optString(qObj, "negative_marking");

                parsed.add(qData);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error parsing questions: " + e.getMessage());
        }
        return parsed;
    }

    /** The value under key as a string, or null when the key is missing or holds JSON null. */
    private static String optString(JsonObject obj, String key) {
        return obj.has(key) && !obj.get(key).isJsonNull() ? obj.get(key).getAsString() : null;
    }

    private void displayAnalysisSections() {
        detectedTestType = getQuizTestType();

        // These flags are computed independently of the type detection, so a panel is shown only
        // when its data exists, whatever the detected type.
        boolean hasTopicData = false;
        boolean hasSubjectData = false;

        if (questions != null && !questions.isEmpty()) {
            for (QuestionData q : questions) {
                if (q.topicName != null && !q.topicName.trim().isEmpty()) {
                    hasTopicData = true;
                }
                if (q.subjectId != null && !q.subjectId.trim().isEmpty()) {
                    hasSubjectData = true;
                }
                if (hasTopicData && hasSubjectData) break;
            }
        }

        Log.d(TAG, "Type: " + detectedTestType + ", HasTopic: " + hasTopicData + ", HasSubject: " + hasSubjectData);

        // The topic_wise and section_wise branches behave the same: subject cards appear without
        // feedback and topic cards with feedback. full_mock shows subject cards with feedback and
        // never topic cards. unknown shows subject cards only if shouldShowSectionWiseAnalysis
        // agrees.
        if ("topic_wise".equals(detectedTestType)) {
            if (hasSubjectData) {
                displaySectionWiseAnalysis(true, false);
            } else {
                hideSubjectWiseAnalysis();
            }

            if (hasTopicData) {
                displayTopicWiseAnalysis(true);
            } else {
                hideTopicWiseAnalysis();
            }

        } else if ("section_wise".equals(detectedTestType)) {
            if (hasSubjectData) {
                displaySectionWiseAnalysis(true, false);
            } else {
                hideSubjectWiseAnalysis();
            }

            if (hasTopicData) {
                displayTopicWiseAnalysis(true);
            } else {
                hideTopicWiseAnalysis();
            }

        } else if ("full_mock".equals(detectedTestType)) {
            if (hasSubjectData) {
                displaySectionWiseAnalysis(true, true);
            } else {
                hideSubjectWiseAnalysis();
            }

            hideTopicWiseAnalysis();

        } else {
            if (hasSubjectData && shouldShowSectionWiseAnalysis()) {
                displaySectionWiseAnalysis(true, false);
            } else {
                hideSubjectWiseAnalysis();
            }

            hideTopicWiseAnalysis();
        }
    }

    /**
     * True when the first question has a non-blank subject id and some question has a non-null id
     * that differs from it. Null ids are skipped, and the comparison is untrimmed.
     */
    private boolean shouldShowSectionWiseAnalysis() {
        if (questions == null || questions.isEmpty()) return false;

        String firstSubjectId = questions.get(0).subjectId;
        if (firstSubjectId == null || firstSubjectId.trim().isEmpty()) return false;

        for (QuestionData q : questions) {
            if (q.subjectId != null && !q.subjectId.equals(firstSubjectId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Every call in this class passes true for forceShow, so the first guard is skipped and only
     * the empty-list check can hide the panel.
     */
    private void displaySectionWiseAnalysis(boolean forceShow, boolean showFeedback) {
        if (!forceShow && !shouldShowSectionWiseAnalysis()) {
            hideSubjectWiseAnalysis();
            return;
        }

        if (questions == null || questions.isEmpty()) {
            hideSubjectWiseAnalysis();
            return;
        }

        Map<String, SubjectAnalysisAdapter.SubjectStats> statsMap = new HashMap<>();

        for (QuestionData q : questions) {
            String subjectId = q.subjectId;
            if (subjectId == null || subjectId.trim().isEmpty()) {
                // Questions with no subject id are grouped under "0" and shown as "Subject 0",
                // since that id is not in the map. Trimming first means " 10 " still resolves to
                // "Reasoning".
                subjectId = "0";
            } else {
                subjectId = subjectId.trim();
            }

            String displayName = subjectMap.getOrDefault(subjectId, "Subject " + subjectId);

            if (!statsMap.containsKey(subjectId)) {
                statsMap.put(subjectId, new SubjectAnalysisAdapter.SubjectStats(displayName));
            }

            SubjectAnalysisAdapter.SubjectStats stats = statsMap.get(subjectId);
            stats.totalQuestions++;

            // Unanswered questions count only toward totalQuestions.
            int studentAnswer = getStudentAnswer(q);

            if (studentAnswer != -1) {
                stats.attempted++;
                // Scores are summed per group. For example, with +2 and −0.5 marking, 3 correct
                // and 1 wrong give 3 × 2 − 0.5 = 5.5.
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

        // The cards follow HashMap iteration order, not subject id order or question order.
        List<SubjectAnalysisAdapter.SubjectStats> statsList = new ArrayList<>(statsMap.values());

        if (statsList.isEmpty()) {
            hideSubjectWiseAnalysis();
            return;
        }

        if (showFeedback) {
            for (SubjectAnalysisAdapter.SubjectStats stats : statsList) {
                // Maximum score assumes 4 marks per question
                double maxScore = stats.totalQuestions * 4.0;
                // For example, 5 questions scoring 14 give a maximum of 20 and 70%, which falls in
                // the 51–70 band. Negative scores give negative percentages, which fall in the
                // lowest band.
                double percentage = maxScore > 0 ? (stats.score / maxScore) * 100 : 0;
                stats.performanceFeedback = getPerformanceFeedback(stats.subjectName, percentage);
            }
        }

        // The hide methods only set GONE, so both views are made visible again here on every
        // successful build.
        recyclerSubjects.setVisibility(View.VISIBLE);
        sectionWiseHeader.setVisibility(View.VISIBLE);
        sectionHeaderText.setText("Subject Wise Performance");
        subjectAdapter.updateData(statsList);

        Log.d(TAG, "Section analysis: " + statsList.size() + " subjects (feedback: " + showFeedback + ")");
    }

    /**
     * Unlike the subject panel, questions without a topic are skipped rather than grouped under a
     * placeholder. Names are trimmed, so "Algebra " and "Algebra" merge, but matching is
     * case-sensitive.
     */
    private void displayTopicWiseAnalysis(boolean showFeedback) {
        if (questions == null || questions.isEmpty()) {
            hideTopicWiseAnalysis();
            return;
        }

        Map<String, SubjectAnalysisAdapter.SubjectStats> topicStatsMap = new HashMap<>();
        boolean hasTopics = false;

        for (QuestionData q : questions) {
            String topicName = q.topicName;

            if (topicName == null || topicName.trim().isEmpty()) {
                continue;
            }

            hasTopics = true;
            topicName = topicName.trim();

            if (!topicStatsMap.containsKey(topicName)) {
                SubjectAnalysisAdapter.SubjectStats stats = new SubjectAnalysisAdapter.SubjectStats(topicName);
                topicStatsMap.put(topicName, stats);
            }

            SubjectAnalysisAdapter.SubjectStats stats = topicStatsMap.get(topicName);
            stats.totalQuestions++;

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

        // Both conditions are true or false together, since a topic entry is added exactly when
        // hasTopics is set.
        if (!hasTopics || topicStatsMap.isEmpty()) {
            hideTopicWiseAnalysis();
            return;
        }

        List<SubjectAnalysisAdapter.SubjectStats> topicStatsList = new ArrayList<>(topicStatsMap.values());

        if (showFeedback) {
            for (SubjectAnalysisAdapter.SubjectStats stats : topicStatsList) {
                // Uses the same assumption of 4 marks per question as the subject feedback.
                double maxScore = stats.totalQuestions * 4.0;
                double percentage = maxScore > 0 ? (stats.score / maxScore) * 100 : 0;
                stats.performanceFeedback = getPerformanceFeedback(stats.subjectName, percentage);
            }
        }

        recyclerTopics.setVisibility(View.VISIBLE);
        topicWiseHeader.setVisibility(View.VISIBLE);
        topicHeaderText.setText("Topic Wise Performance");
        topicAdapter.updateData(topicStatsList);

        Log.d(TAG, "Topic analysis: " + topicStatsList.size() + " topics (feedback: " + showFeedback + ")");
    }

    /**
     * The bands are tested on the raw double, from highest to lowest, so 90.5 lands in 81–90 and
     * 32.9 lands in "Below 33". Only the top band prints the actual percentage, rounded to whole
     * units: 95.6 gives "96–100". The other bands use fixed labels and insert the name twice.
     */
    private String getPerformanceFeedback(String name, double percentage) {
        if (percentage >= 91) {
            return String.format("🟢 Score: %.0f–100\n\n" +
                            "Strengths:\n" +
                            "• Excellent command over %s\n" +
                            "• Concepts are clear and well-applied\n" +
                            "• High accuracy with strong question-solving confidence\n\n" +
                            "Weaknesses:\n" +
                            "• Minor chances of careless mistakes\n" +
                            "• Overconfidence may reduce attention to detail",
                    percentage, name);
        } else if (percentage >= 81) {
            return String.format("🟢 Score: 81–90\n\n" +
                            "Strengths:\n" +
                            "• Strong understanding of %s\n" +
                            "• Can solve most question types correctly\n" +
                            "• Good balance of speed and accuracy\n\n" +
                            "Weaknesses:\n" +
                            "• Few subtopics in %s need refinement\n" +
                            "• Slight inconsistency under time pressure",
                    name, name);
        } else if (percentage >= 71) {
            return String.format("🟡 Score: 71–80\n\n" +
                            "Strengths:\n" +
                            "• Basic concepts of %s are clear\n" +
                            "• Performs well in standard-level questions\n\n" +
                            "Weaknesses:\n" +
                            "• Difficulty in advanced or twisted questions of %s\n" +
                            "• Speed and accuracy need improvement",
                    name, name);
        } else if (percentage >= 51) {
            return String.format("🟡 Score: 51–70\n\n" +
                            "Strengths:\n" +
                            "• Partial understanding of %s\n" +
                            "• Familiar with common question patterns\n\n" +
                            "Weaknesses:\n" +
                            "• Conceptual gaps in important areas of %s\n" +
                            "• Frequent errors due to weak fundamentals",
                    name, name);
        } else if (percentage >= 33) {
            return String.format("🟠 Score: 33–50\n\n" +
                            "Strengths:\n" +
                            "• Initial exposure to %s\n" +
                            "• Some basic concepts are recognizable\n\n" +
                            "Weaknesses:\n" +
                            "• Weak foundation in %s\n" +
                            "• High dependency on guesswork\n" +
                            "• Low accuracy",
                    name, name);
        } else {
            return String.format("🔴 Score: Below 33\n\n" +
                            "Strengths:\n" +
                            "• Opportunity to start %s from basics\n\n" +
                            "Weaknesses:\n" +
                            "• Lack of conceptual clarity in %s\n" +
                            "• Poor understanding of question patterns\n" +
                            "• Very low accuracy and confidence",
                    name, name);
        }
    }

    private void hideSubjectWiseAnalysis() {
        recyclerSubjects.setVisibility(View.GONE);
        sectionWiseHeader.setVisibility(View.GONE);
    }

    private void hideTopicWiseAnalysis() {
        recyclerTopics.setVisibility(View.GONE);
        topicWiseHeader.setVisibility(View.GONE);
    }

    /**
     * maxMarks sums the positive marking of every question, attempted or not. For example, with 4
     * questions at +2/−0.5, 2 correct, 1 wrong and 1 skipped, the results are a score of 3.5/8, 3
     * attempted and 66.7% accuracy.
     */
    private void calculateAndDisplayScore() {
        int correct = 0, incorrect = 0;
        double totalMarks = 0, maxMarks = 0;

        for (QuestionData q : questions) {
            try {
                maxMarks += Double.parseDouble(q.positiveMarking);
            } catch (Exception e) {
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

        // Attempted is derived from the two counts, so a question with no checked option is never
        // counted.
        int attempted = correct + incorrect;
        double accuracy = attempted > 0 ? (double) correct * 100 / attempted : 0;

        txtCorrect.setText(String.valueOf(correct));
        txtIncorrect.setText(String.valueOf(incorrect));
        // totalQuestions equals questions.size() only when the parse produced questions; otherwise
        // it is the extra or 50.
        txtAttempted.setText(String.format(Locale.getDefault(), "%d / %d", attempted, totalQuestions));
        txtTotalScore.setText(String.format(Locale.getDefault(), "%.1f/%.0f", totalMarks, maxMarks));
        txtAccuracy.setText(String.format(Locale.getDefault(), "%.1f%%", accuracy));
        txtTimeSpent.setText(String.format(Locale.getDefault(), "%.1f/%.0f min", timeSpent, quizDuration));

        // Continuing the example, 3.5/8 gives 43.75, which is truncated to 43. A negative total is
        // clamped to 0 for both score bars only.
        int scoreProgress = maxMarks > 0 ? (int) ((totalMarks / maxMarks) * 100) : 0;
        progressScore.setProgress(Math.max(0, scoreProgress));
        progressAccuracy.setProgress((int) accuracy);
        // Integer division truncates, for example 3 × 100 / 4 = 75, or 2 × 100 / 3 = 66.
        progressAttempted.setProgress(totalQuestions > 0 ? (attempted * 100 / totalQuestions) : 0);
        // Spending 36 minutes of a 30-minute quiz gives 120; this value is not clamped here.
        int timeProgress = quizDuration > 0 ? (int) ((timeSpent / quizDuration) * 100) : 0;
        progressTime.setProgress(timeProgress);

        progressBarScore.setProgress(Math.max(0, scoreProgress));
        progressBarAccuracy.setProgress((int) accuracy);
        progressBarAttempted.setProgress(totalQuestions > 0 ? (attempted * 100 / totalQuestions) : 0);
        progressBarTime.setProgress(timeProgress);
    }

    // Returns the index of the option the student checked, or -1 if none
    private int getStudentAnswer(QuestionData q) {
        // The first option whose chkd is "true" or "1" wins, and any later checked options are
        // ignored.
        for (int i = 0; i < q.options.size(); i++) {
            if ("true".equals(q.options.get(i).chkd) || "1".equals(q.options.get(i).chkd)) {
                return i;
            }
        }
        return -1;
    }

    private boolean isCorrect(QuestionData q, int studentAnswer) {
        // The bounds check means -1 or an out-of-range index counts as wrong. Correctness depends
        // only on the chosen option's answer being exactly "1".
        return studentAnswer >= 0 && studentAnswer < q.options.size() &&
                "1".equals(q.options.get(studentAnswer).answer);
    }

    /**
     * Only &nbsp; and whitespace runs are normalised, and tags are left intact. For example,
     * "a&nbsp;&nbsp;b\n" becomes "a b".
     */
    private String trimHtmlContent(String html) {
        if (html == null) return "";
        return html.replace("&nbsp;", " ").replaceAll("\\s+", " ").trim();
    }

    private String cleanJsonString(String json) {
        if (json == null) return "";
        // For example, "\"a\" : \"b\"" becomes "\"a\":\"b\"". Only colons with a quote on both
        // sides are affected.
        return json.replaceAll("\"\\s*:\\s*\"", "\":\"").trim();
    }

    /**
     * Removes only the entry named by the incoming key. Entries written by
     * openQuestionReviewActivity are left in place, and any failure is only logged.
     */
    private void cleanupSharedPreferences() {
        try {
            String quizDetailsKey = getIntent().getStringExtra("quiz_details_key");
            if (quizDetailsKey != null && !quizDetailsKey.isEmpty()) {
                SharedPreferences prefs = getSharedPreferences("quiz_result_data", MODE_PRIVATE);
                prefs.edit().remove(quizDetailsKey).apply();
            }
        } catch (Exception e) {
            Log.e(TAG, "Cleanup error", e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only when finishing: a recreation on a configuration change reads the entry again.
        if (isFinishing()) cleanupSharedPreferences();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves the same as the back button.
        onBackPressed();
        return true;
    }

    /**
     * Plain holder filled by parseQuestionsFromJson. subjectId, topicName and the markings may be
     * null, and options is always set for a parsed question.
     */
    static class QuestionData {
        int id, index;
        String questionId, subjectId, topicName, questionText;
        List<Option> options;
        String positiveMarking, negativeMarking;
    }

    /**
     * chkd marks the student's choice ("true" or "1"), and answer marks the correct option ("1").
     */
    static class Option {
        String text, chkd, id, answer;
    }
}

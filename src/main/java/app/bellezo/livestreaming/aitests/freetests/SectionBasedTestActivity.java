/*
 * Runs a timed, sectioned multiple-choice test on screen and posts the answers to a server.
 * onCreate reads a JSON test stored in SharedPreferences under a key from the intent, parses it
 * into a question list, a blank answer per question and per-section index maps, then shows an
 * introduction dialog whose Start button displays the first question and starts the timer. Option
 * taps, navigation buttons, section tabs and the question grid all change currentQuestionIndex or
 * userAnswers and redraw through displayQuestion. Submitting, by confirmation or when time runs
 * out, stops the timer, rewrites the stored JSON with the chosen options and posts it; both the
 * server path and the local scoring fallback end in showResults, which records completion and
 * closes the screen.
 */
package app.bellezo.livestreaming.aitests.freetests;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import app.bellezo.livestreaming.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds the whole test session in fields: parsed sections and questions, answers indexed like the
 * question list, marked indices, the current index and section filter, and the timer state. Screen
 * updates go through displayQuestion, which reads these fields.
 */
public class SectionBasedTestActivity extends AppCompatActivity {
    private static final String TAG = "SectionTestActivity";
    /**
     * Marks the split between the English and Hindi halves of question text; extractLanguageText
     * splits on it literally, English first.
     */
    private static final String SEPARATOR = "@#@#@#";

    // Color constants
    private static final int COLOR_ANSWERED = 0xFF10B981;           // Green - answered
    private static final int COLOR_UNANSWERED = 0xFF64748B;         // Gray - unanswered
    private static final int COLOR_CURRENT = 0xFF3B82F6;            // Blue - current question
    private static final int COLOR_MARKED_UNANSWERED = 0xFFEF4444;  // Red - marked but not answered
    private static final int COLOR_MARKED_ANSWERED = 0xFFF59E0B;    // Amber - marked and answered

    // UI Components
    private TextView questionID, questionNumberText, timerText, answeredCountText;
    private TextView questionText;
    private ImageView questionImageView;
    private TextView optionAText, optionBText, optionCText, optionDText, optionEText;
    private CardView optionACard, optionBCard, optionCCard, optionDCard, optionECard;
    private AppCompatButton previousButton, clearButton, nextButton, markReviewButton;
    private ImageButton languageToggleButton;
    private TextView languageIndicatorText;
    private FloatingActionButton questionGridFab;
    private LinearLayout sectionFilterContainer;

    private TextView sectionNameText;
    private TextView sectionInfoText;

    private FreeTestViewModel viewModel;

    // Test data from intent
    private String connectionKey, userId, categoryId, categoryName, typeId, typeName, upid;
    /**
     * Raw JSON string of the test; it is null when the intent carries no key or nothing is stored
     * under it, and then loadQuestionsFromIntent closes the screen.
     */
    private String testGenerationData; // Stored in SharedPreferences

    // SECTION SUPPORT
    private List<SectionData> sections; // All sections
    private List<QuestionData> questions; // All questions with section info
    private Map<String, SectionData> sectionMap; // Section lookup
    /**
     * Maps each section id to the positions in questions of that section's questions, in document
     * order; it is built while parsing question_data, so a section without any question has no
     * entry.
     */
    private Map<String, List<Integer>> sectionQuestionMap;
    /**
     * Either "ALL" or a section id; it only decides which filter tab is highlighted, and
     * displayQuestion moves it along with the current question unless it is "ALL".
     */
    private String currentSectionFilter = "ALL";

    // Test state
    private int currentQuestionIndex = 0;
    /**
     * Same length and order as questions; an empty string means unanswered, and the digit is the
     * 1-based position in the question's options list, not an option id.
     */
    private List<String> userAnswers; // 1-5 for options A-E
    /**
     * Indices into questions, not question ids; toggled by the review button and read when
     * colouring the grid.
     */
    private Set<Integer> markedQuestions;
    /**
     * Mirror of userAnswers at currentQuestionIndex, kept so updateOptionStyles knows which card
     * to highlight.
     */
    private String selectedAnswer = "";

    // Language support - DEFAULT TO ENGLISH
    private boolean showHindi = false; // DEFAULT: ENGLISH

    // Timer
    private Handler timerHandler = new Handler();
    /**
     * Ticks once a second on the main thread; stopTimer must remove it before submitting or on
     * destroy, otherwise it keeps reposting itself.
     */
    private Runnable timerRunnable;
    /**
     * Set by startTimer; both the displayed clock and the submitted time spent are measured from
     * it.
     */
    private long startTime;
    /**
     * Countdown length in milliseconds; zero makes the timer count up with no deadline.
     */
    private long timeLimit;

    // HTTP Client for API submission
    private OkHttpClient httpClient;

    // Section timing
    private Map<String, Long> sectionStartTimes = new HashMap<>();
    private Map<String, Long> sectionSpentTimes = new HashMap<>();

    // Connection info
    private String CONNECTION_KEY;
    /**
     * USER_ID and CONNECTION_KEY come from the stored user profile and only form the submit URL;
     * the user_id form field uses userId from the intent instead.
     */
    private String USER_ID;
    private ProgressDialog progressDialog;

    /**
     * Unmodified copy of the test JSON, re-parsed at submit time so the posted question data keeps
     * every field the server sent.
     */
    private String originalTestData;

    private String SUBMIT_API_URL;

    // Test data received via intent
    private String testTime;
    int numberOfQuestions;
    int timeInMinutes, totalMarks;
    /**
     * Read from the first question's quiz_id while parsing question_data.
     */
    private String quizId;

    /**
     * Order matters: getTestDetails must fill testGenerationData before loadQuestionsFromIntent
     * parses it, and initViews must find the views before setupListeners and the section tabs use
     * them. finish() does not stop onCreate, so the isFinishing check keeps the intro dialog from
     * reading sections after a failed load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // Setup toolbar with back button
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Get user info from SharedPreferences
        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        USER_ID = prefs.getString("uid", null);
        CONNECTION_KEY = prefs.getString("connection_key", null);

        // LOAD LANGUAGE PREFERENCE - DEFAULT TO ENGLISH
        showHindi = prefs.getBoolean("test_language_hindi", false);

        // Get test data from intent
        testTime = getIntent().getStringExtra("testTime");
        String testQuestions = getIntent().getStringExtra("testQuestions");
        String testMarks = getIntent().getStringExtra("testMarks");

        Log.d(TAG, "Time: " + testTime + " minutes");
        Log.d(TAG, "Questions: " + testQuestions);
        Log.d(TAG, "Marks: " + testMarks);

        // Store test data
        timeInMinutes = Integer.parseInt(testTime != null ? testTime : "60");
        // The defaults apply only when an extra is absent; a present value must be a plain integer
        // or parseInt throws and onCreate fails.
        numberOfQuestions = Integer.parseInt(testQuestions != null ? testQuestions : "100");
        totalMarks = Integer.parseInt(testMarks != null ? testMarks : "400");

        // The connection key and user id from preferences are appended as the last two path
        // segments of the submit endpoint.
        SUBMIT_API_URL = ServerUrl.of("https://testportal.example/ptspdesk/android/Quiz/submit_quiz_by_user/") + CONNECTION_KEY + "/" + USER_ID;

        viewModel = new ViewModelProvider(this).get(FreeTestViewModel.class);
        // Connect, read and write may each take up to 30 seconds before the submit call ends in
        // the network-error path.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        // Initialize collections
        markedQuestions = new HashSet<>();
        // Placeholder maps; parseNewFormatResponse replaces both with new LinkedHashMaps, whose
        // insertion order keeps sections in document order.
        sectionMap = new LinkedHashMap<>();
        sectionQuestionMap = new LinkedHashMap<>();

        getTestDetails();
        initViews();
        setupListeners();
        loadQuestionsFromIntent();
        if (isFinishing()) return;
        showTestIntroductionDialog();
    }

    /**
     * Copies the intent extras and loads the test JSON from the "test_data" preferences file using
     * the key in test_data_key; the JSON itself does not travel in the intent.
     */
    private void getTestDetails() {
        // Get user data
        connectionKey = getIntent().getStringExtra("connectionKey");
        userId = getIntent().getStringExtra("userId");
        categoryId = getIntent().getStringExtra("categoryId");
        categoryName = getIntent().getStringExtra("categoryName");
        typeId = getIntent().getStringExtra("typeId");
        typeName = getIntent().getStringExtra("typeName");
        upid = getIntent().getStringExtra("upid");

        String testDataKey = getIntent().getStringExtra("test_data_key");
        Log.d(TAG, "Received test_data_key: " + testDataKey);

        if (testDataKey != null && !testDataKey.isEmpty()) {
            SharedPreferences testDataPrefs = getSharedPreferences("test_data", MODE_PRIVATE);
            testGenerationData = testDataPrefs.getString(testDataKey, null);

            if (testGenerationData != null && !testGenerationData.isEmpty()) {
                Log.d(TAG, "✓ Test data retrieved from SharedPreferences");
            } else {
                Log.e(TAG, "✗ Failed to retrieve test data");
                testGenerationData = null;
            }
        }

        // Kept even when null; prepareCompleteTestDataString re-parses this copy at submit time.
        originalTestData = testGenerationData;
    }

    /**
     * Must run before setupListeners and before any display call, since the listeners and display
     * methods write straight to these fields.
     */
    private void initViews() {
        questionID = findViewById(R.id.questionID);
        questionNumberText = findViewById(R.id.questionNumberText);
        timerText = findViewById(R.id.timerText);
        answeredCountText = findViewById(R.id.answeredCountText);

        questionText = findViewById(R.id.questionText);
        questionImageView = findViewById(R.id.questionImageView);

        optionAText = findViewById(R.id.optionAText);
        optionBText = findViewById(R.id.optionBText);
        optionCText = findViewById(R.id.optionCText);
        optionDText = findViewById(R.id.optionDText);
        optionEText = findViewById(R.id.optionEText);

        optionACard = findViewById(R.id.optionACard);
        optionBCard = findViewById(R.id.optionBCard);
        optionCCard = findViewById(R.id.optionCCard);
        optionDCard = findViewById(R.id.optionDCard);
        optionECard = findViewById(R.id.optionECard);

        previousButton = findViewById(R.id.previousButton);
        clearButton = findViewById(R.id.clearButton);
        nextButton = findViewById(R.id.nextButton);
        markReviewButton = findViewById(R.id.markReviewButton);

        languageToggleButton = findViewById(R.id.languageToggleButton);
        languageIndicatorText = findViewById(R.id.languageIndicatorText);

        questionGridFab = findViewById(R.id.questionGridFab);
        sectionFilterContainer = findViewById(R.id.subjectFilterContainer);

        // Draws the language label from the saved preference before any question is shown.
        updateLanguageIndicator();
    }

    /**
     * Cards pass the digits "1" to "5" as answer codes, so card A stores "1" whatever the option's
     * own id is.
     */
    private void setupListeners() {
        optionACard.setOnClickListener(v -> selectOption("1"));
        optionBCard.setOnClickListener(v -> selectOption("2"));
        optionCCard.setOnClickListener(v -> selectOption("3"));
        optionDCard.setOnClickListener(v -> selectOption("4"));
        optionECard.setOnClickListener(v -> selectOption("5"));

        previousButton.setOnClickListener(v -> previousQuestion());
        clearButton.setOnClickListener(v -> clearSelection());
        nextButton.setOnClickListener(v -> nextQuestion());
        markReviewButton.setOnClickListener(v -> toggleMarkForReview());

        languageToggleButton.setOnClickListener(v -> toggleLanguage());
        questionGridFab.setOnClickListener(v -> showQuestionGridDialog());
    }

    /**
     * Load questions from test generation data
     */
    private void loadQuestionsFromIntent() {
        Log.d(TAG, "========== LOADING SECTION-BASED TEST ==========");

        // Any failure here, including an empty question list, shows a toast and calls finish();
        // section tabs are built only after a successful parse because they read sections.
        if (testGenerationData != null && !testGenerationData.isEmpty()) {
            try {
                parseNewFormatResponse(testGenerationData);

                if (questions != null && !questions.isEmpty()) {
                    Log.d(TAG, "✓ Loaded " + questions.size() + " questions across " + sections.size() + " sections");
                    setupSectionFilters();
                } else {
                    Log.e(TAG, "❌ No questions loaded");
                    Toast.makeText(this, "No questions available", Toast.LENGTH_LONG).show();
                    finish();
                }

            } catch (Exception e) {
                Log.e(TAG, "❌ Error parsing test data", e);
                Toast.makeText(this, "Error loading test: " + e.getMessage(), Toast.LENGTH_LONG).show();
                finish();
            }
        } else {
            Log.e(TAG, "❌ Test data is null or empty");
            Toast.makeText(this, "Failed to load test data", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Parse new format response with separate section_data and question_data arrays
     */
    private void parseNewFormatResponse(String response) {
        // Expects a JSON object whose section_data and question_data values are strings that
        // themselves contain JSON arrays, so each is read with getAsString and parsed a second
        // time. Any error is rethrown as a RuntimeException for loadQuestionsFromIntent to report.
        try {
            if (response == null || response.trim().isEmpty()) {
                throw new RuntimeException("Empty response");
            }

            JsonObject responseObj = JsonParser.parseString(response).getAsJsonObject();
            // All lists and maps are recreated here, so a second call starts from empty state
            // rather than appending.
            sections = new ArrayList<>();
            questions = new ArrayList<>();
            userAnswers = new ArrayList<>();
            sectionMap = new LinkedHashMap<>();
            sectionQuestionMap = new LinkedHashMap<>();

            // section_data is a JSON string holding an array of sections
            if (responseObj.has("section_data") && !responseObj.get("section_data").isJsonNull()) {
                // section_data is optional; without it sections stays empty and every question
                // falls back to a generated section name.
                String sectionDataStr = responseObj.get("section_data").getAsString();
                JsonArray sectionsArray = JsonParser.parseString(sectionDataStr).getAsJsonArray();

                Log.d(TAG, "✓ Parsing " + sectionsArray.size() + " sections");

                for (JsonElement element : sectionsArray) {
                    JsonObject sectionObj = element.getAsJsonObject();

                    SectionData section = new SectionData();
                    section.sectionId = getJsonString(sectionObj, "sectionId");
                    section.sectionIndex = getJsonInt(sectionObj, "sectionindex", 0);
                    section.sectionName = getJsonString(sectionObj, "sectionname");
                    section.sectionQuestionNumber = getJsonInt(sectionObj, "sectionQuestionNumber", 0);
                    section.sectionQuestionAnswer = getJsonInt(sectionObj, "sectionQuestionAnswer", 0);
                    section.sectionAttempt = getJsonBoolean(sectionObj, "sectionAttempt", false);
                    section.sectionTime = getJsonInt(sectionObj, "sectionTime", 0);
                    section.sectionTimeEnd = getJsonBoolean(sectionObj, "sectionTimeEnd", false);
                    section.sectionAttemptTime = getJsonInt(sectionObj, "sectionAttemptTime", 0);
                    section.sectionTimeClock = getJsonString(sectionObj, "sectionTimeClock");
                    section.sectionSpendTime = getJsonInt(sectionObj, "sectionspendTime", 0);

                    sections.add(section);
                    // A repeated sectionId keeps both entries in sections but the map holds only
                    // the later one; a missing id is stored under the empty string.
                    sectionMap.put(section.sectionId, section);

                    Log.d(TAG, String.format("  Section: %s - %s (%d questions, %d minutes)",
                            section.sectionId, section.sectionName,
                            section.sectionQuestionNumber, section.sectionTime));
                }
            }

            // Unlike sections, question data is required; its absence aborts the load.
            if (!responseObj.has("question_data") || responseObj.get("question_data").isJsonNull()) {
                throw new RuntimeException("No question_data found in response");
            }

            String questionDataStr = responseObj.get("question_data").getAsString();
            JsonArray questionsArray = JsonParser.parseString(questionDataStr).getAsJsonArray();

            Log.d(TAG, "✓ Parsing " + questionsArray.size() + " questions");

            // Extract quiz_id from first question
            if (questionsArray.size() > 0) {
                // getAsInt throws if quiz_id is not numeric, which fails the whole parse.
                JsonObject firstQuestion = questionsArray.get(0).getAsJsonObject();
                if (firstQuestion.has("quiz_id")) {
                    quizId = String.valueOf(firstQuestion.get("quiz_id").getAsInt());
                }
            }

            // Sections are parsed first because parseQuestion looks up section names in
            // sectionMap.
            for (JsonElement element : questionsArray) {
                JsonObject questionObj = element.getAsJsonObject();

                QuestionData questionData = parseQuestion(questionObj);
                questions.add(questionData);
                // One blank answer per question keeps userAnswers index-aligned with questions.
                userAnswers.add("");

                if (!sectionQuestionMap.containsKey(questionData.sectionId)) {
                    sectionQuestionMap.put(questionData.sectionId, new ArrayList<>());
                }
                // Stores the global index just added. Example: questions with section ids A, A, B
                // give {A=[0, 1], B=[2]}.
                sectionQuestionMap.get(questionData.sectionId).add(questions.size() - 1);
            }

            Log.d(TAG, "========== SECTION QUESTION MAP ==========");
            for (Map.Entry<String, List<Integer>> entry : sectionQuestionMap.entrySet()) {
                Log.d(TAG, "Section " + entry.getKey() + ": " + entry.getValue().size() + " questions");
                Log.d(TAG, "  Question indices: " + entry.getValue());
            }
            Log.d(TAG, "=========================================");

        } catch (Exception e) {
            Log.e(TAG, "❌ Error parsing response", e);
            // The inner message is kept inside the new one, so the toast reads "Error loading
            // test: Failed to parse test data: ..." followed by the original cause.
            throw new RuntimeException("Failed to parse test data: " + e.getMessage(), e);
        }
    }

    /**
     * Parse individual question
     */
    private QuestionData parseQuestion(JsonObject questionObj) {
        // Builds one question from a question_data element. Missing scalar fields become "" or 0
        // through the helpers, but question and options must be present as arrays.
        QuestionData questionData = new QuestionData();

        // Parse basic fields
        questionData.id = getJsonInt(questionObj, "id", 0);
        questionData.questionId = getJsonString(questionObj, "questionid");
        questionData.index = getJsonInt(questionObj, "index", 0);

        // Section information
        questionData.sectionId = getJsonString(questionObj, "sectionid");
        if (questionData.sectionId.isEmpty()) {
            questionData.sectionId = getJsonString(questionObj, "sectionid");
        }

        // Get section name from section map
        if (sectionMap.containsKey(questionData.sectionId)) {
            // When section_data did not list this section, the name falls back to "Section " plus
            // the id, e.g. "Section 7".
            questionData.sectionName = sectionMap.get(questionData.sectionId).sectionName;
        } else {
            questionData.sectionName = "Section " + questionData.sectionId;
        }

        // Parse question text with English as default
        JsonArray questionArray = questionObj.getAsJsonArray("question");
        if (questionArray.size() > 0) {
            // Only the first element's que is used; its raw HTML still carries the language
            // separator, which trimHtmlContent keeps.
            String rawQuestion = questionArray.get(0).getAsJsonObject().get("que").getAsString();
            // Keep raw text for language extraction
            questionData.questionText = trimHtmlContent(rawQuestion);
            // Both image extractions read the raw HTML, because trimHtmlContent strips img tags
            // and would leave them nothing to find.
            questionData.questionImageUrl = extractImageUrl(rawQuestion);
            questionData.questionImageBase64 = extractBase64Image(rawQuestion);
        }

        // Parse options
        JsonArray optionsArray = questionObj.getAsJsonArray("options");
        questionData.options = new ArrayList<>();

        for (JsonElement optionElement : optionsArray) {
            // Options are read by position inside each option array: element 0 holds val, 1 holds
            // chkd, 2 holds id and an optional 3 holds answer.
            JsonArray optionArray = optionElement.getAsJsonObject().getAsJsonArray("option");
            Option option = new Option();

            String rawOptionText = optionArray.get(0).getAsJsonObject().get("val").getAsString();
            // Keep raw text for language extraction
            option.text = trimHtmlContent(rawOptionText);
            option.chkd = optionArray.get(1).getAsJsonObject().get("chkd").getAsString();
            option.id = optionArray.get(2).getAsJsonObject().get("id").getAsString();

            // A missing fourth element makes the option count as not correct, since only "1" marks
            // the right answer in calculateResultsLocally.
            if (optionArray.size() > 3) {
                option.answer = optionArray.get(3).getAsJsonObject().get("answer").getAsString();
            } else {
                option.answer = "0";
            }

            questionData.options.add(option);
        }

        // Parse marking
        questionData.positiveMarking = getJsonString(questionObj, "positive_marking");
        // Marking values stay as strings; calculateResultsLocally parses them and substitutes
        // defaults when they are not numbers.
        questionData.negativeMarking = getJsonString(questionObj, "negative_marking");

        return questionData;
    }

    /**
     * Setup section filter tabs
     */
    private void setupSectionFilters() {
        // Clears old tabs first so a rebuild does not duplicate them. With zero or one section the
        // whole strip, including its scroll view, is hidden.
        sectionFilterContainer.removeAllViews();

        if (sections.size() <= 1) {
            sectionFilterContainer.setVisibility(View.GONE);
            findViewById(R.id.subjectFilterScrollView).setVisibility(View.GONE);
            return;
        }

        sectionFilterContainer.setVisibility(View.VISIBLE);
        findViewById(R.id.subjectFilterScrollView).setVisibility(View.VISIBLE);

        // "ALL" button
        Button allButton = createSectionFilterButton("ALL", "All Sections", -1);
        // The ALL tab gets count -1 so no "(n)" suffix is added to its label.
        sectionFilterContainer.addView(allButton);

        // Section buttons
        for (SectionData section : sections) {
            // Tab counts come from the declared sectionQuestionNumber, not from how many questions
            // actually carry that section id.
            Button sectionButton = createSectionFilterButton(
                    section.sectionId,
                    section.sectionName,
                    section.sectionQuestionNumber
            );
            sectionFilterContainer.addView(sectionButton);
        }

        updateSectionFilterSelection();
    }

    /**
     * Create section filter button
     */
    private Button createSectionFilterButton(String sectionId, String displayName, int questionCount) {
        // Builds one tab whose tag holds the section id; the click handler and
        // updateSectionFilterSelection both read that tag to know which section a button stands
        // for. Example: name "Reasoning" with count 25 shows "Reasoning (25)".
        Button button = new Button(this);
        String buttonText = displayName;
        if (questionCount > 0) {
            buttonText += " (" + questionCount + ")";
        }
        button.setText(buttonText);
        button.setTextSize(12);
        // Padding and margins are raw pixel values, so their physical size varies with screen
        // density.
        button.setPadding(32, 16, 32, 16);
        button.setTag(sectionId);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(6, 0, 6, 0);
        button.setLayoutParams(params);

        button.setOnClickListener(v -> {
            String clickedSectionId = (String) v.getTag();
            Log.d(TAG, "Section filter clicked: " + clickedSectionId);

            // ALL jumps back to the first question of the whole test.
            if ("ALL".equals(clickedSectionId)) {
                currentQuestionIndex = 0;
                currentSectionFilter = "ALL";
                Log.d(TAG, "Showing all sections, jumping to question 0");
            } else {
                // A section listed in section_data but with no questions in question_data has no
                // map entry, so its tab only shows a toast.
                if (!sectionQuestionMap.containsKey(clickedSectionId)) {
                    Log.e(TAG, "Section ID not found in map: " + clickedSectionId);
                    Log.e(TAG, "Available sections: " + sectionQuestionMap.keySet());
                    Toast.makeText(this, "Section not found", Toast.LENGTH_SHORT).show();
                    return;
                }

                List<Integer> sectionQuestions = sectionQuestionMap.get(clickedSectionId);

                if (sectionQuestions == null || sectionQuestions.isEmpty()) {
                    Log.e(TAG, "Section " + clickedSectionId + " has no questions!");
                    Toast.makeText(this, "This section has no questions", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Jumps to the section's first question by global index. Example: with {A=[0, 1],
                // B=[2]}, tapping B sets the index to 2.
                currentQuestionIndex = sectionQuestions.get(0);
                currentSectionFilter = clickedSectionId;
                Log.d(TAG, "Section " + clickedSectionId + " has " + sectionQuestions.size() + " questions");
                Log.d(TAG, "Jumping to question index: " + currentQuestionIndex);

                // Records only the first time a section tab is opened; later taps keep the
                // original time.
                if (!sectionStartTimes.containsKey(clickedSectionId)) {
                    sectionStartTimes.put(clickedSectionId, System.currentTimeMillis());
                }
            }

            // Highlighting is refreshed before displayQuestion, which compares the shown
            // question's section with this filter.
            updateSectionFilterSelection();
            displayQuestion();
        });

        return button;
    }

    /**
     * Update section filter selection
     */
    private void updateSectionFilterSelection() {
        // Repaints every tab: the one whose tag equals currentSectionFilter gets the same blue as
        // COLOR_CURRENT with white text, the rest a light background.
        for (int i = 0; i < sectionFilterContainer.getChildCount(); i++) {
            View child = sectionFilterContainer.getChildAt(i);
            if (child instanceof Button) {
                Button button = (Button) child;
                String buttonSectionId = (String) button.getTag();

                if (buttonSectionId != null && buttonSectionId.equals(currentSectionFilter)) {
                    button.setBackgroundColor(0xFF3B82F6);
                    button.setTextColor(0xFFFFFFFF);
                } else {
                    button.setBackgroundColor(0xFFE2E8F0);
                    button.setTextColor(0xFF475569);
                }
            }
        }
    }

    /**
     * Display current question
     */
    private void displayQuestion() {
        // Returns without touching the views when there is nothing to show or the index is past
        // the end.
        if (questions == null || questions.isEmpty()) {
            Log.e(TAG, "No questions available");
            return;
        }

        if (currentQuestionIndex >= questions.size()) {
            Log.e(TAG, "Invalid question index: " + currentQuestionIndex + ", total: " + questions.size());
            return;
        }

        Log.d(TAG, "Displaying question " + (currentQuestionIndex + 1) + " of " + questions.size());

        QuestionData question = questions.get(currentQuestionIndex);

        Log.d(TAG, "Question section: " + question.sectionId);
        Log.d(TAG, "Current filter: " + currentSectionFilter);

        // Auto-update filter to match current question's section
        String currentQuestionSection = question.sectionId;
        // Keeps a specific-section filter in step with navigation. Example: with filter "A",
        // pressing Next from A's last question onto a B question switches the highlighted tab to
        // B. With "ALL" the filter never changes here.
        if (currentQuestionSection != null &&
                !currentQuestionSection.isEmpty() &&
                !currentQuestionSection.equals(currentSectionFilter) &&
                !"ALL".equals(currentSectionFilter)) {

            Log.d(TAG, "Auto-updating filter from " + currentSectionFilter + " to " + currentQuestionSection);
            currentSectionFilter = currentQuestionSection;
            updateSectionFilterSelection();
        }

        questionNumberText.setText((currentQuestionIndex + 1) + "/" + questions.size());

        // Counts every non-empty answer across the whole test, not just this section.
        int answeredCount = 0;
        for (String answer : userAnswers) {
            if (!answer.isEmpty()) {
                answeredCount++;
            }
        }
        answeredCountText.setText(String.valueOf(answeredCount));

        questionID.setText("QID-" + question.questionId);

        if (sectionNameText != null) {
            sectionNameText.setText(question.sectionName);
        }

        if (sectionInfoText != null && sectionMap.containsKey(question.sectionId)) {
            SectionData section = sectionMap.get(question.sectionId);
            List<Integer> sectionQuestions = sectionQuestionMap.get(question.sectionId);
            int sectionAnswered = 0;
            if (sectionQuestions != null) {
                for (int index : sectionQuestions) {
                    if (index < userAnswers.size() && !userAnswers.get(index).isEmpty()) {
                        sectionAnswered++;
                    }
                }
            }
            sectionInfoText.setText(String.format("Section Progress: %d/%d", sectionAnswered, section.sectionQuestionNumber));
        }

        // Extract language-specific text
        String questionTextToShow = extractLanguageText(question.questionText);

        // Check which content we have
        boolean hasText = (questionTextToShow != null && !questionTextToShow.trim().isEmpty());
        // Text and image are shown independently, so a question can show either, both or neither.
        boolean hasImage = ((question.questionImageBase64 != null && !question.questionImageBase64.isEmpty()) ||
                (question.questionImageUrl != null && !question.questionImageUrl.isEmpty()));

        // Display text
        if (hasText) {
            questionText.setVisibility(View.VISIBLE);
            // Html.fromHtml with a mode flag exists only from Android N; older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                questionText.setText(Html.fromHtml(questionTextToShow, Html.FROM_HTML_MODE_LEGACY));
            } else {
                questionText.setText(Html.fromHtml(questionTextToShow));
            }
        } else {
            questionText.setVisibility(View.GONE);
        }

        // Display image
        if (hasImage) {
            // An embedded Base64 image takes precedence over an http URL when both were found.
            if (question.questionImageBase64 != null && !question.questionImageBase64.isEmpty()) {
                displayBase64Image(question.questionImageBase64);
            } else if (question.questionImageUrl != null && !question.questionImageUrl.isEmpty()) {
                displayHttpImage(question.questionImageUrl);
            }
        } else {
            questionImageView.setVisibility(View.GONE);
        }

        displayOptions(question);

        // Restores the saved answer for this question so the highlighted card matches userAnswers
        // after navigation.
        selectedAnswer = userAnswers.get(currentQuestionIndex);
        updateOptionStyles();

        updateMarkReviewButton();

        previousButton.setEnabled(currentQuestionIndex > 0);
        // On the last question the Next button reads Submit; nextQuestion then opens the submit
        // confirmation instead of moving on.
        if (currentQuestionIndex == questions.size() - 1) {
            nextButton.setText("Submit");
        } else {
            nextButton.setText("Save & Next");
        }
    }

    /**
     * Display options for current question
     */
    private void displayOptions(QuestionData question) {
        // Show only number hints instead of full option text
        CardView[] optionCards = {optionACard, optionBCard, optionCCard, optionDCard, optionECard};
        TextView[] optionTexts = {optionAText, optionBText, optionCText, optionDText, optionEText};
        String[] optionNumbers = {"1", "2", "3", "4", "5"};

        // Shows at most five cards with only the digits 1 to 5: cards beyond the option count are
        // hidden, and options past the fifth get no card.
        for (int i = 0; i < 5; i++) {
            if (i < question.options.size()) {
                optionTexts[i].setText(optionNumbers[i]);
                optionCards[i].setVisibility(View.VISIBLE);
            } else {
                optionCards[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Select an option
     */
    private void selectOption(String option) {
        // Stores the digit code for the current question and recounts answered questions over the
        // whole list.
        selectedAnswer = option;
        userAnswers.set(currentQuestionIndex, selectedAnswer);
        updateOptionStyles();
        int answeredCount = 0;
        for (String answer : userAnswers) {
            if (!answer.isEmpty()) {
                answeredCount++;
            }
        }
        answeredCountText.setText(String.valueOf(answeredCount));
    }

    /**
     * Update option styles based on selection
     */
    private void updateOptionStyles() {
        // Resets all five cards, then highlights at most one; an empty selectedAnswer matches no
        // case, so nothing stays highlighted.
        resetOptionStyle(optionACard, optionAText);
        resetOptionStyle(optionBCard, optionBText);
        resetOptionStyle(optionCCard, optionCText);
        resetOptionStyle(optionDCard, optionDText);
        resetOptionStyle(optionECard, optionEText);

        switch (selectedAnswer) {
            case "1":
                highlightOption(optionACard, optionAText);
                break;
            case "2":
                highlightOption(optionBCard, optionBText);
                break;
            case "3":
                highlightOption(optionCCard, optionCText);
                break;
            case "4":
                highlightOption(optionDCard, optionDText);
                break;
            case "5":
                highlightOption(optionECard, optionEText);
                break;
        }
    }

    private void resetOptionStyle(CardView card, TextView text) {
        card.setCardBackgroundColor(0xFFF8FAFC);
        text.setTextColor(0xFF475569);
    }

    private void highlightOption(CardView card, TextView text) {
        card.setCardBackgroundColor(0xFF3B82F6);
        text.setTextColor(0xFFFFFFFF);
    }

    /**
     * Clear current selection
     */
    private void clearSelection() {
        // An empty string is the unanswered marker used everywhere else, so clearing removes the
        // question from every answered count.
        selectedAnswer = "";
        userAnswers.set(currentQuestionIndex, selectedAnswer);
        updateOptionStyles();

        int answeredCount = 0;
        for (String answer : userAnswers) {
            if (!answer.isEmpty()) {
                answeredCount++;
            }
        }
        answeredCountText.setText(String.valueOf(answeredCount));

        Toast.makeText(this, "Selection cleared", Toast.LENGTH_SHORT).show();
    }

    /**
     * Navigate to previous question
     */
    private void previousQuestion() {
        // Does nothing on the first question, where displayQuestion also disables the button.
        if (currentQuestionIndex > 0) {
            currentQuestionIndex--;
            displayQuestion();
        }
    }

    /**
     * Navigate to next question or submit test
     */
    private void nextQuestion() {
        if (currentQuestionIndex < questions.size() - 1) {
            currentQuestionIndex++;
            displayQuestion();
        } else {
            showSubmitConfirmation();
        }
    }

    /**
     * Toggle between Hindi and English
     */
    private void toggleLanguage() {
        showHindi = !showHindi;
        // Saved under the same key onCreate reads, so the choice carries over to the next test.
        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        prefs.edit().putBoolean("test_language_hindi", showHindi).apply();

        // The indicator and the visible question are redrawn at once; option cards show digits and
        // do not change with language.
        updateLanguageIndicator();
        displayQuestion();

        Toast.makeText(this,
                showHindi ? "हिंदी में बदला गया" : "Switched to English",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the status colour constants only as text colours for the label.
     */
    private void updateLanguageIndicator() {
        if (showHindi) {
            languageIndicatorText.setText("हिं");
            languageIndicatorText.setTextColor(COLOR_ANSWERED);
        } else {
            languageIndicatorText.setText("EN");
            languageIndicatorText.setTextColor(COLOR_CURRENT);
        }
    }

    /**
     * Trim HTML content - decode common entities, collapse whitespace, turn line breaks into spaces
     * and drop img tags. Other markup and the language separator are kept; content that has
     * no text outside tags is returned as empty.
     */
    private String trimHtmlContent(String html) {
        // Returns "" for null or empty input, the same result as HTML with no visible text.
        if (html == null || html.isEmpty()) {
            return "";
        }

        // Entities are decoded before tags are matched, so an encoded <br> also becomes a space
        // and an encoded <img> is removed. Example: "<p>&nbsp;</p><img src='a.png'>" becomes "<p>
        // </p>". That has no text outside tags, so "" is returned.
        String cleaned = html
                .replace("&nbsp;", " ")
                .replace("&amp;", "&")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replaceAll("\\s+", " ")
                .replaceAll("<br\\s*/?>", " ")
                .replaceAll("<img[^>]*>", "")
                .trim();

        // Only used to check whether any text remains outside the tags
        String textOnly = cleaned.replaceAll("<[^>]*>", "").trim();

        if (textOnly.isEmpty()) {
            return "";
        }

        // Remaining markup and the separator are returned intact so displayQuestion can split
        // languages and render the HTML.
        return cleaned;
    }

    /**
     * Extract image URL from HTML content
     */
    private String extractImageUrl(String html) {
        // Returns the src of the first img tag only when it is an absolute http or https address;
        // a data: or relative src gives null. Matching ignores case, so an upper-case IMG SRC also
        // matches.
        if (html == null || html.isEmpty()) {
            return null;
        }

        Pattern pattern = Pattern.compile("<img[^>]+src=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(html);

        if (matcher.find()) {
            String imageUrl = matcher.group(1);
            if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
                return imageUrl;
            }
        }

        return null;
    }

    /**
     * Extract Base64 image data from HTML content
     */
    private String extractBase64Image(String html) {
        // Finds the first data:image/...;base64, payload anywhere in the HTML and returns only the
        // encoded characters. The capture stops at the first character outside the Base64
        // alphabet, such as a quote or whitespace.
        if (html == null || html.isEmpty()) {
            return null;
        }

        Pattern pattern = Pattern.compile("data:image/[^;]+;base64,([A-Za-z0-9+/=]+)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(html);

        if (matcher.find()) {
            return matcher.group(1);
        }

        return null;
    }

    /**
     * Toggle mark for review for current question
     */
    private void toggleMarkForReview() {
        // remove(currentQuestionIndex) on a Set boxes the int and removes that value; Set has no
        // index-based remove.
        if (markedQuestions.contains(currentQuestionIndex)) {
            markedQuestions.remove(currentQuestionIndex);
            Toast.makeText(this, "Unmarked for review", Toast.LENGTH_SHORT).show();
        } else {
            markedQuestions.add(currentQuestionIndex);
            Toast.makeText(this, "Marked for review", Toast.LENGTH_SHORT).show();
        }
        updateMarkReviewButton();
    }

    /**
     * Returns the half for the current language. Example: "Q@#@#@#P" gives "Q" in English and "P"
     * in Hindi, each trimmed. Pattern.quote makes split treat the separator literally, and text
     * with no separator is returned whole, so untranslated questions look the same in both
     * languages.
     */
    private String extractLanguageText(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }

        // Check if text contains separator
        if (text.contains(SEPARATOR)) {
            String[] parts = text.split(Pattern.quote(SEPARATOR));
            if (parts.length >= 2) {
                // Format is [English, Hindi]; showHindi determines which one to display
                return showHindi ? parts[1].trim() : parts[0].trim();
            }
        }

        // No separator found, return as is
        return text;
    }

    /**
     * Decode and display Base64 image
     */
    private void displayBase64Image(String base64String) {
        try {
            // Base64.decode throws on malformed input and decodeByteArray returns null for bytes
            // that are not an image; both cases hide the image view.
            byte[] decodedString = Base64.decode(base64String, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            if (bitmap != null) {
                questionImageView.setVisibility(View.VISIBLE);
                questionImageView.setImageBitmap(bitmap);
            } else {
                questionImageView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to decode Base64 image", e);
            questionImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Load and display image from HTTP URL
     */
    private void displayHttpImage(String imageUrl) {
        try {
            // The view is made visible before Picasso finishes, so the placeholder shows during
            // loading and the error drawable on failure; the catch only covers errors raised while
            // starting the request.
            questionImageView.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load(imageUrl)
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.error_patch_holder)
                    .into(questionImageView);
        } catch (Exception e) {
            Log.e(TAG, "Failed to load HTTP image", e);
            questionImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Update mark for review button appearance
     */
    private void updateMarkReviewButton() {
        // A marked question uses the amber colour on this button whether or not it has been
        // answered; only the grid tells the two apart.
        if (markedQuestions.contains(currentQuestionIndex)) {
            markReviewButton.setBackgroundColor(COLOR_MARKED_ANSWERED);
            markReviewButton.setTextColor(0xFFFFFFFF);
        } else {
            markReviewButton.setBackgroundColor(0xFFFFFFFF);
            markReviewButton.setTextColor(COLOR_CURRENT);
        }
    }

    /**
     * Show question grid dialog
     */
    private void showQuestionGridDialog() {
        // Rebuilds the grid from current state each time it opens, so colours reflect the latest
        // answers and marks. It lists every question regardless of the section filter.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_question_grid);

        Window window = dialog.getWindow();
        window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
        );

        TextView dialogTitle = dialog.findViewById(R.id.dialogTitle);
        dialogTitle.setText(categoryName != null ? categoryName : "All Questions");

        ImageButton closeButton = dialog.findViewById(R.id.closeDialogButton);
        closeButton.setOnClickListener(v -> dialog.dismiss());

        GridLayout gridLayout = dialog.findViewById(R.id.questionGridLayout);
        gridLayout.removeAllViews();

        for (int i = 0; i < questions.size(); i++) {
            final int questionIndex = i;
            Button questionButton = createQuestionButton(i);

            // Width 0 with a column weight of 1 makes the buttons share each row's width equally
            // across the grid's columns.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = 0;
            params.height = GridLayout.LayoutParams.WRAP_CONTENT;
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            params.setMargins(8, 8, 8, 8);
            questionButton.setLayoutParams(params);

            // Jumping from the grid goes through displayQuestion, which also moves a
            // section-specific filter to the chosen question's section.
            questionButton.setOnClickListener(v -> {
                currentQuestionIndex = questionIndex;
                displayQuestion();
                dialog.dismiss();
            });

            gridLayout.addView(questionButton);
        }

        // Submitting from the grid leads to the same confirmation as the last question's Submit
        // button.
        Button submitFromGridButton = dialog.findViewById(R.id.submitFromGridButton);
        submitFromGridButton.setOnClickListener(v -> {
            dialog.dismiss();
            showSubmitConfirmation();
        });

        Button showInstructionsButton = dialog.findViewById(R.id.showInstructionsButton);
        showInstructionsButton.setOnClickListener(v -> showInstructions());

        dialog.show();
    }

    /**
     * Colour priority: current question first, then marked and answered, marked and unanswered,
     * answered, unanswered. Example: the current question shows blue even when it is marked.
     */
    private Button createQuestionButton(int index) {
        Button button = new Button(this);
        button.setText(String.valueOf(index + 1));
        button.setTextSize(14);
        button.setPadding(16, 16, 16, 16);

        boolean isMarked = markedQuestions.contains(index);
        boolean isAnswered = !userAnswers.get(index).isEmpty();
        int backgroundColor;

        if (index == currentQuestionIndex) {
            backgroundColor = COLOR_CURRENT;
        } else if (isMarked && isAnswered) {
            backgroundColor = COLOR_MARKED_ANSWERED;
        } else if (isMarked && !isAnswered) {
            backgroundColor = COLOR_MARKED_UNANSWERED;
        } else if (isAnswered) {
            backgroundColor = COLOR_ANSWERED;
        } else {
            backgroundColor = COLOR_UNANSWERED;
        }

        button.setBackgroundColor(backgroundColor);
        button.setTextColor(0xFFFFFFFF);

        return button;
    }

    private void showInstructions() {
        String instructionsText = "Instructions:\n\n" +
                "● Answered questions\n" +
                "● Answered & Marked for review\n" +
                "● Not Answered & Marked for review\n" +
                "● Unanswered questions\n" +
                "● Current question\n\n" +
                "Navigate between sections using the section buttons.\n" +
                "Use 'Mark for Review' to flag questions.\n\n" +
                "Click 'Submit Test' when done.";

        android.text.SpannableString spannableString = new android.text.SpannableString(instructionsText);
        int start = 0;
        int colorIndex = 0;
        // Colours follow the order of the bullet lines above, so reordering the text requires
        // reordering this array; any bullet beyond the fifth is drawn black.
        int[] colors = {COLOR_ANSWERED, COLOR_MARKED_ANSWERED, COLOR_MARKED_UNANSWERED, COLOR_UNANSWERED, COLOR_CURRENT};

        // Each pass colours only the bullet character itself, then searches again from the next
        // position.
        while ((start = instructionsText.indexOf("●", start)) != -1) {
            int color = colorIndex < colors.length ? colors[colorIndex] : 0xFF000000;
            spannableString.setSpan(
                    new android.text.style.ForegroundColorSpan(color),
                    start,
                    start + 1,
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            start += 1;
            colorIndex++;
        }

        new AlertDialog.Builder(this)
                .setTitle("Test Instructions")
                .setMessage(spannableString)
                .setPositiveButton("Got it", null)
                .show();
    }

    /**
     * Builds a summary of answered, unanswered and marked counts, per-section progress when there
     * is more than one section, and elapsed time, then asks for confirmation; Review just closes
     * the dialog.
     */
    private void showSubmitConfirmation() {
        int unansweredCount = 0;
        for (String answer : userAnswers) {
            if (answer.isEmpty()) unansweredCount++;
        }

        long timeSpentMillis = System.currentTimeMillis() - startTime;
        // Example: 125000 ms elapsed gives 2 min and 5 sec.
        int minutes = (int) (timeSpentMillis / 60000);
        int seconds = (int) ((timeSpentMillis % 60000) / 1000);
        String timeSpentFormatted = String.format(Locale.getDefault(), "%d min %d sec", minutes, seconds);

        StringBuilder message = new StringBuilder();
        message.append("You have answered ").append(questions.size() - unansweredCount)
                .append(" out of ").append(questions.size()).append(" questions.");

        if (unansweredCount > 0) {
            message.append("\n\n").append(unansweredCount).append(" question(s) remain unanswered.");
        }

        if (!markedQuestions.isEmpty()) {
            message.append("\n\n").append(markedQuestions.size()).append(" question(s) marked for review.");
        }

        // Section denominators are the declared sectionQuestionNumber, so a line such as 3/25 uses
        // the declared total even if fewer questions arrived.
        if (sections.size() > 1) {
            message.append("\n\nSection-wise Progress:");
            for (SectionData section : sections) {
                List<Integer> sectionQuestions = sectionQuestionMap.get(section.sectionId);
                if (sectionQuestions != null) {
                    int sectionAnswered = 0;
                    for (int index : sectionQuestions) {
                        if (!userAnswers.get(index).isEmpty()) sectionAnswered++;
                    }
                    message.append("\n• ").append(section.sectionName).append(": ")
                            .append(sectionAnswered).append("/").append(section.sectionQuestionNumber);
                }
            }
        }

        message.append("\n\nTime spent: ").append(timeSpentFormatted);
        message.append("\n\nDo you want to submit the test?");

        new AlertDialog.Builder(this)
                .setTitle("Submit Test")
                .setMessage(message.toString())
                .setPositiveButton("Submit", (dialog, which) -> finishTest())
                .setNegativeButton("Review", null)
                .show();
    }

    /**
     * stopTimer runs first so the ticking runnable cannot reach its timeout branch and submit a
     * second time while the request is running.
     */
    private void finishTest() {
        stopTimer();
        submitTest();
    }

    /**
     * Submit test to backend API
     */
    private void submitTest() {
        // The non-cancelable dialog blocks the screen until one of the network callbacks dismisses
        // it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Submitting test...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Prepare complete test data with answers
        String completeTestData = prepareCompleteTestDataString();

        // Get actual time spent
        long timeSpentMillis = System.currentTimeMillis() - startTime;
        // Elapsed time in whole seconds, truncated; it is sent twice, as time and time_spent.
        String timeSpent = String.valueOf(timeSpentMillis / 1000); // Convert to seconds

        // Prepare form data
        String finalUserId = (userId != null) ? userId : "";
        // The quiz_id field is filled from typeId and user_pkg_id from upid, both taken from the
        // intent.
        String finalTypeId = typeId;
        String finalUpId = upid;
        String time = timeSpent; // Actual time spent
        String timeSpentStr = timeSpent; // Same value

        // Answers are sent under the "result" key
        String stepKey = "result";
        // The answers travel as the full rebuilt test JSON in a single form field.
        String testDataString = completeTestData;

        // Create FormBody
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("user_id", finalUserId)
                .add("quiz_id", finalTypeId)
                .add("time", time)
                .add("time_spent", timeSpentStr)
                .add("user_pkg_id", finalUpId)
                .add(stepKey, testDataString);

        Log.d(TAG, "========== SUBMISSION DATA ==========");
        Log.d(TAG, "User ID: " + userId);
        Log.d(TAG, "Category ID: " + categoryId);
        Log.d(TAG, "Type ID: " + finalTypeId);
        Log.d(TAG, "Quiz ID: " + finalTypeId);
        Log.d(TAG, "Time Spent: " + timeSpentStr + " seconds");
        Log.d(TAG, "user_pkg_id: " + finalUpId);
        Log.d(TAG, "Complete Test Data Length: " + completeTestData.length());
        Log.d(TAG, "Complete Test Data: " + completeTestData);
        Log.d(TAG, "====================================");

        Request request = new Request.Builder()
                .url(SUBMIT_API_URL)
                .post(formBuilder.build())
                .build();

        // enqueue runs the request on OkHttp's background threads, so every UI change in the
        // callbacks goes through runOnUiThread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "API CALL FAILED: " + e.getMessage());
                // A network failure falls back to scoring on the device.
                runOnUiThread(() -> {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(),
                            "Network error: " + e.getMessage(),
                            Toast.LENGTH_SHORT).show();
                    calculateResultsLocally();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread before switching to the UI
                // thread; it can be consumed only once.
                final String responseBody = response.body() != null ? response.body().string() : "";
                final int responseCode = response.code();

                Log.d(TAG, "========== API RESPONSE ==========");
                Log.d(TAG, "Response Code: " + responseCode);
                Log.d(TAG, "Response Body: " + responseBody);

                runOnUiThread(() -> {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // Only a 2xx response is parsed; any other code, or a parse error, falls back
                    // to local scoring.
                    if (response.isSuccessful()) {
                        try {
                            parseAndShowResults(responseBody);
                        } catch (Exception e) {
                            Log.e(TAG, "Error parsing response: " + e.getMessage());
                            calculateResultsLocally();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "Server error: " + responseCode,
                                Toast.LENGTH_SHORT).show();
                        calculateResultsLocally();
                    }
                });
            }
        });
    }

    /**
     * Recreates the test JSON in its incoming shape. Sections are serialized from the parsed
     * objects, while questions are re-read from originalTestData so every field the server sent is
     * kept, with only the chosen options and an answered flag changed.
     */
    private String prepareCompleteTestDataString() {
        try {
            JsonObject responseObj = new JsonObject();

            JsonArray sectionsArray = new JsonArray();
            for (SectionData section : sections) {
                JsonObject sectionObj = new JsonObject();
                sectionObj.addProperty("sectionId", section.sectionId);
                sectionObj.addProperty("sectionindex", section.sectionIndex);
                sectionObj.addProperty("sectionname", section.sectionName);
                sectionObj.addProperty("sectionQuestionNumber", section.sectionQuestionNumber);
                sectionObj.addProperty("sectionQuestionAnswer", section.sectionQuestionAnswer);
                sectionObj.addProperty("sectionAttempt", section.sectionAttempt);
                sectionObj.addProperty("sectionTime", section.sectionTime);
                sectionObj.addProperty("sectionTimeEnd", section.sectionTimeEnd);
                sectionObj.addProperty("sectionAttemptTime", section.sectionAttemptTime);
                sectionObj.addProperty("sectionTimeClock", section.sectionTimeClock);
                sectionObj.addProperty("sectionspendTime", section.sectionSpendTime);
                sectionsArray.add(sectionObj);
            }
            // The array's text is stored as a string property, reproducing the double encoding
            // that parseNewFormatResponse reads.
            responseObj.addProperty("section_data", sectionsArray.toString());

            // Question i here lines up with userAnswers i because both come from the same array in
            // the same order.
            String questionDataStr = JsonParser.parseString(originalTestData)
                    .getAsJsonObject()
                    .get("question_data")
                    .getAsString();

            JsonArray questionsArray = JsonParser.parseString(questionDataStr).getAsJsonArray();

            for (int i = 0; i < questionsArray.size(); i++) {
                JsonObject questionObj = questionsArray.get(i).getAsJsonObject();
                String userAnswer = userAnswers.get(i);

                JsonArray optionsArray = questionObj.getAsJsonArray("options");
                for (int j = 0; j < optionsArray.size(); j++) {
                    JsonArray optionArray = optionsArray.get(j).getAsJsonObject().getAsJsonArray("option");
                    // Element 1 of each option array holds chkd, matching the layout parseQuestion
                    // reads.
                    JsonObject chkdObj = optionArray.get(1).getAsJsonObject();

                    boolean isSelected = false;
                    // Example: answer "3" sets chkd to "true" on the third option and "" on the
                    // others; an unanswered question gets "" on every option.
                    if (!userAnswer.isEmpty()) {
                        int selectedIndex = -1;
                        switch (userAnswer) {
                            case "1": selectedIndex = 0; break;
                            case "2": selectedIndex = 1; break;
                            case "3": selectedIndex = 2; break;
                            case "4": selectedIndex = 3; break;
                            case "5": selectedIndex = 4; break;
                        }
                        isSelected = (j == selectedIndex);
                    }

                    chkdObj.addProperty("chkd", isSelected ? "true" : "");
                }

                // Adds answered as 1 or 0 beside the existing question fields.
                questionObj.addProperty("answered", userAnswer.isEmpty() ? 0 : 1);
            }

            responseObj.addProperty("question_data", questionsArray.toString());

            return responseObj.toString();

        } catch (Exception e) {
            Log.e(TAG, "Error preparing test data", e);
            // On any error the unmodified original data is returned, without the user's choices.
            return originalTestData;
        }
    }

    /**
     * Uses server results only when the reply is a JSON object with both correct and wrong;
     * unanswered and score default to 0, and anything else falls back to local scoring.
     */
    private void parseAndShowResults(String responseBody) {
        try {
            JsonObject resultObj = JsonParser.parseString(responseBody).getAsJsonObject();

            if (resultObj.has("correct") && resultObj.has("wrong")) {
                int correct = resultObj.get("correct").getAsInt();
                int wrong = resultObj.get("wrong").getAsInt();
                int unanswered = resultObj.has("unanswered") ? resultObj.get("unanswered").getAsInt() : 0;
                double score = resultObj.has("score") ? resultObj.get("score").getAsDouble() : 0.0;

                showResults(correct, wrong, unanswered, score);
            } else {
                calculateResultsLocally();
            }

        } catch (Exception e) {
            calculateResultsLocally();
        }
    }

    /**
     * Scores on the device from each option's answer flag. Example: four questions worth +2/-0.5
     * with two right, one wrong and one blank give 4 - 0.5 = 3.5 out of 8, a score of 43.75.
     */
    private void calculateResultsLocally() {
        int correct = 0, wrong = 0, unanswered = 0;
        // This local total shadows the totalMarks field read from the intent.
        double totalMarks = 0.0;
        double maxMarks = 0.0;

        for (int i = 0; i < questions.size(); i++) {
            QuestionData question = questions.get(i);
            String userAnswer = userAnswers.get(i);

            double positiveMarks = 1.0;
            double negativeMarks = 0.25;

            // Defaults of 1 and 0.25 apply when parsing fails; if only the negative value fails,
            // the parsed positive value is kept.
            try {
                positiveMarks = Double.parseDouble(question.positiveMarking);
                negativeMarks = Double.parseDouble(question.negativeMarking);
            } catch (Exception e) {
            }

            maxMarks += positiveMarks;

            if (userAnswer.isEmpty()) {
                unanswered++;
            } else {
                int selectedIndex = -1;
                switch (userAnswer) {
                    case "1": selectedIndex = 0; break;
                    case "2": selectedIndex = 1; break;
                    case "3": selectedIndex = 2; break;
                    case "4": selectedIndex = 3; break;
                    case "5": selectedIndex = 4; break;
                }

                // An answer code pointing past the option list counts as neither correct, wrong
                // nor unanswered.
                if (selectedIndex >= 0 && selectedIndex < question.options.size()) {
                    Option selectedOption = question.options.get(selectedIndex);
                    boolean isCorrect = "1".equals(selectedOption.answer);

                    if (isCorrect) {
                        correct++;
                        totalMarks += positiveMarks;
                    } else {
                        wrong++;
                        totalMarks -= negativeMarks;
                    }
                }
            }
        }

        // Net marks are floored at zero before becoming a percentage of the maximum; with no
        // questions the score is 0.
        if (totalMarks < 0) totalMarks = 0;
        double score = maxMarks > 0 ? (totalMarks / maxMarks) * 100 : 0.0;

        showResults(correct, wrong, unanswered, score);
    }

    // Helper methods for JSON parsing
    private String getJsonString(JsonObject obj, String key) {
        // Returns "" when the key is missing, JSON null or cannot be read as a string; numbers and
        // booleans come back as their text.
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
     * Tries Integer.parseInt on the string form first, so "12" and 12 both work; if that throws,
     * Gson's getAsInt gets a second try, and the default is returned when both fail or the key is
     * missing or null.
     */
    private int getJsonInt(JsonObject obj, String key, int defaultValue) {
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
            } catch (Exception ex) {
                Log.w(TAG, "Error getting int for key: " + key);
            }
        }
        return defaultValue;
    }

    private boolean getJsonBoolean(JsonObject obj, String key, boolean defaultValue) {
        try {
            if (obj.has(key) && !obj.get(key).isJsonNull()) {
                // Returns the default only when the key is missing, null or unreadable; a present
                // string other than "true" in any case is read as false rather than the default.
                return obj.get(key).getAsBoolean();
            }
        } catch (Exception e) {
            Log.w(TAG, "Error getting boolean for key: " + key);
        }
        return defaultValue;
    }

    /**
     * Writes typeId, upid and a just-completed flag to the test_completion preferences, then
     * closes this screen.
     */
    private void showResults(int correct, int wrong, int unanswered, double score) {
        SharedPreferences testCompletionPrefs = getSharedPreferences("test_completion", MODE_PRIVATE);
        testCompletionPrefs.edit()
                .putString("completed_quiz_id", typeId)
                .putString("completed_package_id", upid)
                .putBoolean("test_just_completed", true)
                .apply();

        finish();
    }

    /**
     * Called only from the intro dialog's Start button; it sets startTime and chooses between a
     * countdown and a count-up clock.
     */
    private void startTimer() {
        startTime = System.currentTimeMillis();

        // typeId "1" gets 60 minutes regardless of testTime; other types use testTime in minutes,
        // and a missing or non-numeric value means no limit.
        if ("1".equals(typeId)) {
            timeLimit = 60 * 60 * 1000L;
            Log.d(TAG, "Type 1 Test: Setting default 1 hour timer");
        } else {
            if (testTime != null && !testTime.isEmpty()) {
                try {
                    long timeInMinutes = Long.parseLong(testTime.trim());
                    timeLimit = timeInMinutes * 60 * 1000L;
                    Log.d(TAG, "Type " + typeId + " Test: Setting timer to " + timeInMinutes + " minutes from API");
                } catch (NumberFormatException e) {
                    timeLimit = 0;
                    Log.e(TAG, "Failed to parse time limit: " + testTime);
                }
            } else {
                timeLimit = 0;
                Log.d(TAG, "No time limit set for Type " + typeId);
            }
        }

        // Runs on the main thread through timerHandler, so it may touch views directly; it reposts
        // itself every second until stopTimer removes it.
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                long elapsedTime = System.currentTimeMillis() - startTime;

                if (timeLimit > 0) {
                    long remainingTime = timeLimit - elapsedTime;

                    // On expiry the runnable stops itself and submits through finishTest;
                    // runOnUiThread runs the block at once here because this already is the UI
                    // thread.
                    if (remainingTime <= 0) {
                        timerText.setText("00:00");
                        stopTimer();

                        runOnUiThread(() -> {
                            Toast.makeText(SectionBasedTestActivity.this, "Time's up!", Toast.LENGTH_SHORT).show();
                            finishTest();
                        });
                        return;
                    }

                    // Example: 125400 ms left is 125 s, shown as 02:05 in amber, since it is under
                    // three minutes but not under one.
                    int remainingSeconds = (int) (remainingTime / 1000);
                    int minutes = remainingSeconds / 60;
                    int seconds = remainingSeconds % 60;
                    timerText.setText(String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds));

                    if (remainingTime < 60000) {
                        timerText.setTextColor(0xFFEF4444);
                    } else if (remainingTime < 180000) {
                        timerText.setTextColor(0xFFF59E0B);
                    } else {
                        timerText.setTextColor(0xFF64748B);
                    }
                } else {
                    // Without a limit the clock shows elapsed time, e.g. 61 s as 01:01.
                    int elapsedSeconds = (int) (elapsedTime / 1000);
                    int minutes = elapsedSeconds / 60;
                    int seconds = elapsedSeconds % 60;
                    timerText.setText(String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds));
                }

                // Each tick reposts one second after its own work, so updates come slightly over a
                // second apart, but the shown value is recomputed from startTime and does not
                // drift.
                timerHandler.postDelayed(this, 1000);
            }
        };

        timerHandler.post(timerRunnable);
    }

    /**
     * Does nothing until startTimer has built the runnable; repeated calls have no further effect.
     */
    private void stopTimer() {
        if (timerHandler != null && timerRunnable != null) {
            timerHandler.removeCallbacks(timerRunnable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the runnable no longer reposts once the activity is destroyed.
        stopTimer();
    }

    /**
     * Shown once from onCreate and not dismissable by back or outside taps, so the user must press
     * Start, which shows the first question and starts the timer, or Cancel, which closes the
     * screen.
     */
    private void showTestIntroductionDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_test_introduction);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        TextView testTitle = dialog.findViewById(R.id.testTitleText);
        TextView totalQuestionsText = dialog.findViewById(R.id.totalQuestionsText);
        TextView totalTimeText = dialog.findViewById(R.id.totalTimeText);
        LinearLayout sectionsContainer = dialog.findViewById(R.id.sectionsContainer);
        Button startTestButton = dialog.findViewById(R.id.startTestButton);
        Button cancelButton = dialog.findViewById(R.id.cancelTestButton);

        testTitle.setText(categoryName != null ? categoryName : "Test");

        // Totals add up the declared sectionQuestionNumber and sectionTime of all sections.
        int totalQuestions = 0;
        int totalTimeMinutes = 0;
        for (SectionData section : sections) {
            totalQuestions += section.sectionQuestionNumber;
            totalTimeMinutes += section.sectionTime;
        }

        // Applies only when sections declare no time: typeId "1" shows timeInMinutes, others try
        // testTime. Example: 150 minutes shows "2 hr 30 min", 45 shows "45 min", 0 shows "No time
        // limit".
        if (totalTimeMinutes == 0 && "1".equals(typeId)) {
            totalTimeMinutes = timeInMinutes;
        } else if (totalTimeMinutes == 0 && testTime != null && !testTime.isEmpty()) {
            try {
                totalTimeMinutes = Integer.parseInt(testTime.trim());
            } catch (NumberFormatException ignored) {}
        }

        totalQuestionsText.setText(String.valueOf(totalQuestions));

        if (totalTimeMinutes > 0) {
            int hours = totalTimeMinutes / 60;
            int minutes = totalTimeMinutes % 60;
            if (hours > 0) {
                totalTimeText.setText(String.format(Locale.getDefault(), "%d hr %d min", hours, minutes));
            } else {
                totalTimeText.setText(String.format(Locale.getDefault(), "%d min", minutes));
            }
        } else {
            totalTimeText.setText("No time limit");
        }

        sectionsContainer.removeAllViews();

        for (int i = 0; i < sections.size(); i++) {
            SectionData section = sections.get(i);

            View sectionCard = createSectionIntroCard(section, i + 1);
            sectionsContainer.addView(sectionCard);
        }

        // Display and timing start only here, so startTime stays unset until the user begins.
        startTestButton.setOnClickListener(v -> {
            dialog.dismiss();
            displayQuestion();
            startTimer();
        });

        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        dialog.show();
    }

    private View createSectionIntroCard(SectionData section, int sectionNumber) {
        // Inflated without a parent, so the layout params are set by hand below.
        View cardView = getLayoutInflater().inflate(R.layout.item_section_intro_card, null);

        TextView sectionNumberText = cardView.findViewById(R.id.sectionNumberText);
        TextView sectionNameText = cardView.findViewById(R.id.sectionNameText);
        TextView sectionQuestionsText = cardView.findViewById(R.id.sectionQuestionsText);
        View sectionColorIndicator = cardView.findViewById(R.id.sectionColorIndicator);

        sectionNumberText.setText(String.valueOf(sectionNumber));
        sectionNameText.setText(section.sectionName);
        sectionQuestionsText.setText(section.sectionQuestionNumber + " Questions");

        int[] sectionColors = {
                0xFF3B82F6,
                0xFF10B981,
                0xFFF59E0B,
                0xFFEF4444,
                0xFF8B5CF6
        };
        // Cycles through five colours by position, so section 6 reuses the first colour.
        int colorIndex = (sectionNumber - 1) % sectionColors.length;
        sectionColorIndicator.setBackgroundColor(sectionColors[colorIndex]);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(0, 0, 0, 24);
        cardView.setLayoutParams(params);

        return cardView;
    }

    // Inner classes
    private static class SectionData {
        /**
         * One element of section_data; the fields mirror its keys and are written back unchanged
         * by prepareCompleteTestDataString.
         */
        String sectionId;
        int sectionIndex;
        String sectionName;
        int sectionQuestionNumber;
        int sectionQuestionAnswer;
        boolean sectionAttempt;
        int sectionTime;
        boolean sectionTimeEnd;
        int sectionAttemptTime;
        String sectionTimeClock;
        int sectionSpendTime;
    }

    /**
     * One parsed question; questionText keeps HTML and both language halves, and options keep
     * their server order, which the digit answer codes index into.
     */
    private static class QuestionData {
        int id;
        String questionId;
        int index;
        String sectionId;
        String sectionName;
        String subject;
        String subjectId;
        String questionText;
        String questionImageUrl;
        String questionImageBase64;
        List<Option> options;
        String positiveMarking;
        String negativeMarking;
    }

    /**
     * One option; answer "1" marks the correct choice for local scoring, and text holds the
     * cleaned option HTML.
     */
    private static class Option {
        String text;
        String chkd;
        String id;
        String answer;
    }
}

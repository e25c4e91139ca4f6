/*
 * Runs a timed multiple-choice mock test on one screen. It reads a JSON question payload from the
 * "test_data" SharedPreferences under a key passed in the Intent, parses it into QuestionData
 * records, and lets the user move between questions, pick options 1 to 5, clear answers and mark
 * questions for review. userAnswers runs parallel to questions and markedQuestions holds their
 * indexes; displayQuestion redraws the screen from these and currentQuestionIndex. onCreate must
 * read extras and preferences before loadQuestionsFromIntent parses, after which the subject
 * filters, the first question and the timer start. On submit, the original payload is rewritten
 * with the chosen options and posted as a form, and a server result or a locally computed one goes
 * to TestResultActivity.
 */
package app.bellezo.livestreaming.aitests;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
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
import app.bellezo.livestreaming.aitests.activity.TestResultActivity;
import app.bellezo.livestreaming.aitests.viewmodel.TestViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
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

public class TestActivity extends AppCompatActivity {

    private static final String TAG = "TestActivity";
    /**
     * Question text may hold an English part and a Hindi part joined by this marker;
     * extractLanguageText splits on it and picks one part by showHindi.
     */
    private static final String SEPARATOR = "@#@#@#";

    // Color constants
    private static final int COLOR_MARKED_UNANSWERED = 0xFFEF4444;
    private static final int COLOR_MARKED_ANSWERED = 0xFFF59E0B;
    private static final int COLOR_ANSWERED = 0xFF10B981;
    private static final int COLOR_UNANSWERED = 0xFF64748B;
    /**
     * The five state colours are shared by the question grid buttons and the bullets in
     * showInstructions; the timer also reuses the red, amber and slate values as its
     * under-one-minute, under-three-minutes and normal colours.
     */
    private static final int COLOR_CURRENT = 0xFF3B82F6;

    /**
     * These three come from the "sq_user" preferences and only build the submit URL, while
     * connectionKey and userId below come from Intent extras, and that userId is what goes into
     * the form body.
     */
    String CONNECTION_KEY;
    String SUBMIT_API_URL;
    String USER_ID;
    private String connectionKey, userId, categoryId, categoryName;
    private String typeId, typeName;
    /**
     * Step ids are posted with the submission. For types 2 and 3 the step5 and step6 names also
     * carry the time limit that extractTimeFromStepName reads.
     */
    private String step2Id, step2Name, step3Id, step3Name, step4Id, step4Name;
    private String step5Id, step5Name, step6Id, step6Name;
    /**
     * testGenerationData is the raw payload that gets parsed for display; originalTestData keeps
     * the same string so prepareCompleteTestDataString can rebuild a fresh JSON tree from it at
     * submit time.
     */
    private String testGenerationData;
    private String originalTestData;

    private TextView timerText;
    private TextView questionText;
    private ImageView questionImageView;

    private TextView optionAText, optionBText, optionCText, optionDText;
    private CardView optionACard, optionBCard, optionCCard, optionDCard;
    private AppCompatButton previousButton, nextButton, clearButton, markReviewButton;
    private ImageButton languageToggleButton;
    private TextView languageIndicatorText;
    private FloatingActionButton questionGridFab;

    /**
     * questions and userAnswers always have the same length and order; each answer is "" when
     * unanswered or a code "1" to "5" giving the 1-based option position.
     */
    private List<QuestionData> questions;
    private List<String> userAnswers;
    /**
     * Holds positions in questions, not question ids, so it stays valid only while the question
     * list keeps the order it had at parse time.
     */
    private Set<Integer> markedQuestions;
    private int currentQuestionIndex = 0;
    /**
     * Mirrors userAnswers at currentQuestionIndex; updateOptionStyles reads it to decide which
     * card to highlight.
     */
    private String selectedAnswer = "";
    private boolean showHindi = false;
    /**
     * Set by startTimer and used for the elapsed time shown in the submit dialog and sent as the
     * time fields.
     */
    private long startTime;
    /**
     * Taken from the first question's quiz_id; it stays null when that key is absent, and the form
     * then omits quiz_id.
     */
    private String quizId;

    /**
     * Created while the activity instance is built, so it posts to the main thread's looper and
     * the timer can update views directly.
     */
    private Handler timerHandler = new Handler();
    private Runnable timerRunnable;
    private OkHttpClient httpClient;
    private ProgressDialog progressDialog;
    private TestViewModel viewModel;

    /**
     * Countdown length in milliseconds; zero means the timer counts up with no limit.
     */
    private long timeLimit;

    private TextView optionEText;
    private CardView optionECard;

    // Subject filter related
    private LinearLayout subjectFilterContainer;
    /**
     * Maps a subject id to the positions of its questions, in payload order;
     * parseQuestionsFromResponse replaces it with a LinkedHashMap so ids keep first-seen order.
     */
    private Map<String, List<Integer>> subjectQuestionMap;

    private Map<String, String> subjectMap = new HashMap<>();

    private TextView questionNumberText;
    private TextView answeredCountText;

    /**
     * Either "ALL" or a subject id; it decides which filter button is highlighted, and
     * displayQuestion overwrites it with the shown question's subject.
     */
    private String currentSubjectFilter = "ALL";

    private TextView questionID;

    /**
     * Filter buttons are created only for these ids and in this order, whatever order the payload
     * uses.
     */
    private List<String> subjectOrder = Arrays.asList("10", "11", "12", "13");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Must run before parsing, since parseQuestionsFromResponse looks subject names up in
        // subjectMap.
        initSubjectMap();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Mock Test");

        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        USER_ID = prefs.getString("uid", null);
        CONNECTION_KEY = prefs.getString("connection_key", null);
        // The language choice persists across tests because toggleLanguage writes the same key
        // back.
        showHindi = prefs.getBoolean("test_language_hindi", false);

        SUBMIT_API_URL = ServerUrl.of("https://testportal.example/ptspdesk/androidNew/wall/submit_quiz_by_user/") + CONNECTION_KEY + "/" + USER_ID;

        viewModel = new ViewModelProvider(this).get(TestViewModel.class);

        // Used only for the submit POST; each phase of the call gives up after 30 seconds and then
        // reaches onFailure.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        markedQuestions = new HashSet<>();
        subjectQuestionMap = new HashMap<>();

        // Extras are read before loading, and views are found before listeners are attached and
        // before loadQuestionsFromIntent draws the first question, since both steps touch those
        // views.
        getTestDetails();
        initViews();
        setupListeners();

        loadQuestionsFromIntent();
    }

    private void initSubjectMap() {
        subjectMap = new LinkedHashMap<>();
        subjectMap.put("10", "Reasoning");
        subjectMap.put("11", "General Awareness");
        subjectMap.put("12", "Quantitative Aptitude");
        subjectMap.put("13", "English");
    }

    /**
     * Copies every Intent extra into fields. The question payload is not an extra itself; only its
     * preferences key is, and the payload is read from the "test_data" store.
     */
    private void getTestDetails() {
        connectionKey = getIntent().getStringExtra("connectionKey");
        userId = getIntent().getStringExtra("userId");
        categoryId = getIntent().getStringExtra("categoryId");
        categoryName = getIntent().getStringExtra("categoryName");
        typeId = getIntent().getStringExtra("typeId");
        typeName = getIntent().getStringExtra("typeName");

        step2Id = getIntent().getStringExtra("step2Id");
        step2Name = getIntent().getStringExtra("step2Name");
        step3Id = getIntent().getStringExtra("step3Id");
        step3Name = getIntent().getStringExtra("step3Name");
        step4Id = getIntent().getStringExtra("step4Id");
        step4Name = getIntent().getStringExtra("step4Name");
        step5Id = getIntent().getStringExtra("step5Id");
        step5Name = getIntent().getStringExtra("step5Name");
        step6Id = getIntent().getStringExtra("step6Id");
        step6Name = getIntent().getStringExtra("step6Name");

        String testDataKey = getIntent().getStringExtra("test_data_key");
        Log.d(TAG, "Received test_data_key from Intent: " + testDataKey);

        // With no key, or a missing or empty stored value, testGenerationData ends up null, and
        // loadQuestionsFromIntent then shows a toast and finishes the activity.
        if (testDataKey != null && !testDataKey.isEmpty()) {
            SharedPreferences prefs = getSharedPreferences("test_data", MODE_PRIVATE);
            testGenerationData = prefs.getString(testDataKey, null);

            if (testGenerationData != null && !testGenerationData.isEmpty()) {
                Log.d(TAG, "✓ Test data retrieved from SharedPreferences");
            } else {
                Log.e(TAG, "✗ Failed to retrieve test data from SharedPreferences");
                testGenerationData = null;
            }
        }
        originalTestData = testGenerationData;
    }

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

        subjectFilterContainer = findViewById(R.id.subjectFilterContainer);

        // Needs languageIndicatorText found above and showHindi already read from preferences in
        // onCreate.
        updateLanguageIndicator();
    }

    private void setupListeners() {
        // Each card stores a 1-based code; prepareCompleteTestDataString and
        // calculateResultsLocally turn it back into an option index by subtracting one.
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

    private void toggleLanguage() {
        // Only the question text depends on the language, since option cards show just their
        // numbers, so redrawing the current question is enough.
        showHindi = !showHindi;

        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        prefs.edit().putBoolean("test_language_hindi", showHindi).apply();

        updateLanguageIndicator();
        displayQuestion();

        Toast.makeText(this, showHindi ? "हिंदी में बदला गया" : "Switched to English", Toast.LENGTH_SHORT).show();
    }

    private void updateLanguageIndicator() {
        if (showHindi) {
            languageIndicatorText.setText("हिं");
            languageIndicatorText.setTextColor(0xFF10B981);
        } else {
            languageIndicatorText.setText("EN");
            languageIndicatorText.setTextColor(0xFF3B82F6);
        }
    }

    private void toggleMarkForReview() {
        // Set has only remove(Object), so the int is boxed and the matching element is removed,
        // not a position.
        if (markedQuestions.contains(currentQuestionIndex)) {
            markedQuestions.remove(currentQuestionIndex);
            Toast.makeText(this, "Unmarked for review", Toast.LENGTH_SHORT).show();
        } else {
            markedQuestions.add(currentQuestionIndex);
            Toast.makeText(this, "Marked for review", Toast.LENGTH_SHORT).show();
        }
        updateMarkReviewButton();
    }

    private void updateMarkReviewButton() {
        // Called on every toggle and from displayQuestion, so the button always reflects whether
        // the question now shown is marked.
        if (markedQuestions.contains(currentQuestionIndex)) {
            markReviewButton.setBackgroundColor(0xFFF59E0B);
            markReviewButton.setTextColor(0xFFFFFFFF);
        } else {
            markReviewButton.setBackgroundColor(0xFFFFFFFF);
            markReviewButton.setTextColor(0xFF3B82F6);
        }
    }

    /**
     * Builds a fresh dialog and one button per question each time it opens, so the colours show
     * the answer and mark state at that moment; tapping a button jumps to that question and closes
     * the dialog.
     */
    private void showQuestionGridDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_question_grid);
        dialog.getWindow().setLayout(
                android.view.WindowManager.LayoutParams.MATCH_PARENT,
                android.view.WindowManager.LayoutParams.WRAP_CONTENT
        );

        TextView dialogTitle = dialog.findViewById(R.id.dialogTitle);
        dialogTitle.setText(categoryName != null ? categoryName : "All Questions");

        ImageButton closeButton = dialog.findViewById(R.id.closeDialogButton);
        closeButton.setOnClickListener(v -> dialog.dismiss());

        GridLayout gridLayout = dialog.findViewById(R.id.questionGridLayout);
        gridLayout.removeAllViews();

        for (int i = 0; i < questions.size(); i++) {
            // A final copy is needed for the click lambda; using i directly would not compile.
            final int questionIndex = i;
            Button questionButton = createQuestionButton(questionIndex);

            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // Zero width with a column weight of 1 lets the GridLayout share each row's width
            // equally among its columns.
            params.width = 0;
            params.height = GridLayout.LayoutParams.WRAP_CONTENT;
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            params.setMargins(8, 8, 8, 8);

            questionButton.setLayoutParams(params);
            questionButton.setOnClickListener(v -> {
                // Only the index changes here; displayQuestion then moves the subject filter
                // highlight to the jumped-to question's subject.
                currentQuestionIndex = questionIndex;
                displayQuestion();
                dialog.dismiss();
            });

            gridLayout.addView(questionButton);
        }

        Button submitFromGridButton = dialog.findViewById(R.id.submitFromGridButton);
        submitFromGridButton.setOnClickListener(v -> {
            dialog.dismiss();
            showSubmitConfirmation();
        });

        Button showInstructionsButton = dialog.findViewById(R.id.showInstructionsButton);
        showInstructionsButton.setOnClickListener(v -> showInstructions());

        dialog.show();
    }

    private Button createQuestionButton(int index) {
        Button button = new Button(this);
        button.setText(String.valueOf(index + 1));
        button.setTextSize(14);
        button.setPadding(16, 16, 16, 16);

        boolean isMarked = markedQuestions.contains(index);
        // Relies on userAnswers having an entry for every index, which parsing guarantees by
        // adding "" per question.
        boolean isAnswered = !userAnswers.get(index).isEmpty();

        int backgroundColor;

        // The checks run in order, so the current question is always blue even if answered or
        // marked; for example a marked but unanswered question 5, not current, gets the red
        // marked-unanswered colour.
        if(index == currentQuestionIndex) {
            backgroundColor = COLOR_CURRENT;
        } else if(isMarked && isAnswered) {
            backgroundColor = COLOR_MARKED_ANSWERED;
        } else if(isMarked && !isAnswered) {
            backgroundColor = COLOR_MARKED_UNANSWERED;
        } else if(isAnswered) {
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
                "Use 'Mark for Review' to flag questions for later review.\n\n" +
                "Click 'Submit Test' when you're done.";

        SpannableString spannableString = new SpannableString(instructionsText);

        int colorAnswered = COLOR_ANSWERED;
        int colorMarkedAnswered = COLOR_MARKED_ANSWERED;
        int colorMarkedUnanswered = COLOR_MARKED_UNANSWERED;
        int colorUnanswered = COLOR_UNANSWERED;
        int colorCurrent = COLOR_CURRENT;

        // Walks every bullet character in order and colours it by its position, so the legend
        // lines must stay in the same order as the switch cases; a sixth bullet would be black.
        int index = instructionsText.indexOf("●");
        int colorIndex = 0;
        while(index != -1) {
            int color;
            switch (colorIndex) {
                case 0: color = colorAnswered; break;
                case 1: color = colorMarkedAnswered; break;
                case 2: color = colorMarkedUnanswered; break;
                case 3: color = colorUnanswered; break;
                case 4: color = colorCurrent; break;
                default: color = Color.BLACK; break;
            }
            // The span covers only the one bullet character, leaving the label text in the default
            // colour.
            spannableString.setSpan(new ForegroundColorSpan(color), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            colorIndex++;
            index = instructionsText.indexOf("●", index + 1);
        }

        new AlertDialog.Builder(this)
                .setTitle("Test Instructions")
                .setMessage(spannableString)
                .setPositiveButton("Got it", null)
                .show();
    }

    private void setupSubjectFilters() {

        subjectFilterContainer.removeAllViews();

        // With zero or one subject the filter row is hidden; for example a payload where no
        // question has a subject field puts everything under "0", giving a map of size one.
        if (subjectQuestionMap.size() <= 1) {
            subjectFilterContainer.setVisibility(View.GONE);
            findViewById(R.id.subjectFilterScrollView).setVisibility(View.GONE);
            return;
        } else {
            subjectFilterContainer.setVisibility(View.VISIBLE);
            findViewById(R.id.subjectFilterScrollView).setVisibility(View.VISIBLE);
        }

        // Add "All" button at the beginning
        Button allButton = createSubjectFilterButton("ALL", "All Questions");
        subjectFilterContainer.addView(allButton);

        // A subject id outside subjectOrder, such as the default "0", gets no button here even
        // though it counts toward the map size checked above.
        for(String subjectId : subjectOrder) {
            if(subjectQuestionMap.containsKey(subjectId)) {
                // Never null for ids in subjectOrder, since initSubjectMap lists the same four
                // ids.
                String subjectName = subjectMap.get(subjectId);

                Button subjectButton = createSubjectFilterButton(subjectId, subjectName);
                subjectFilterContainer.addView(subjectButton);
            }
        }

        updateSubjectFilterSelection();
    }

    private Button createSubjectFilterButton(String subjectId, String displayName) {
        Button button = new Button(this);
        button.setText(displayName);
        button.setTextSize(12);
        button.setPadding(32, 16, 32, 16);
        // The tag carries the subject id so the shared click handler and
        // updateSubjectFilterSelection can tell buttons apart.
        button.setTag(subjectId);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(6, 0, 6, 0);
        button.setLayoutParams(params);

        button.setOnClickListener(v -> {
            String clickedSubjectId = (String) v.getTag();

            // "All" jumps to the first question; a subject button jumps to that subject's first
            // question position from subjectQuestionMap.
            if ("ALL".equals(clickedSubjectId)) {
                currentQuestionIndex = 0;
                currentSubjectFilter = "ALL";
            } else {
                if (subjectQuestionMap.containsKey(clickedSubjectId)) {
                    List<Integer> subjectQuestions = subjectQuestionMap.get(clickedSubjectId);
                    if (!subjectQuestions.isEmpty()) {
                        currentQuestionIndex = subjectQuestions.get(0);
                        currentSubjectFilter = clickedSubjectId;
                    }
                }
            }

            updateSubjectFilterSelection();
            displayQuestion();
        });

        return button;
    }

    private void updateSubjectFilterSelection() {
        // Recolours every button by comparing its tag with currentSubjectFilter, so exactly the
        // matching button is filled.
        for(int i = 0; i < subjectFilterContainer.getChildCount(); i++) {
            View child = subjectFilterContainer.getChildAt(i);
            if(child instanceof Button) {
                Button button = (Button) child;
                String buttonSubjectId = (String) button.getTag();

                if (buttonSubjectId != null && buttonSubjectId.equals(currentSubjectFilter)) {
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
     * Any failure here, whether missing data, an empty parse result or an exception, shows a toast
     * and finishes the activity before the timer starts.
     */
    private void loadQuestionsFromIntent() {
        Log.d(TAG, "========== LOADING QUESTIONS ==========");
        Log.d(TAG, "testGenerationData is null: " + (testGenerationData == null));

        if (testGenerationData != null) {
            Log.d(TAG, "testGenerationData length: " + testGenerationData.length());
            // The preview is capped at 100 characters to keep the log line short.
            Log.d(TAG, "testGenerationData preview: " +
                    (testGenerationData.length() > 100 ? testGenerationData.substring(0, 100) + "..." : testGenerationData));
        }

        if (testGenerationData == null || testGenerationData.isEmpty()) {
            Log.e(TAG, "❌ testGenerationData is null or empty");
            Toast.makeText(this, "Failed to load test data", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        try {
            parseQuestionsFromResponse(testGenerationData);

            if (questions == null || questions.isEmpty()) {
                Log.e(TAG, "❌ Questions list is empty after parsing");
                Toast.makeText(this, "No questions available in test", Toast.LENGTH_LONG).show();
                finish();
                return;
            }

            Log.d(TAG, "✓ Successfully loaded " + questions.size() + " questions");

            // Filters are built first so the highlight in displayQuestion has buttons to colour;
            // the timer starts only once the first question is on screen.
            setupSubjectFilters();
            displayQuestion();
            startTimer();

        } catch (Exception e) {
            Log.e(TAG, "❌ Exception while parsing questions", e);
            Toast.makeText(this, "Error loading test: " + e.getMessage(), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Accepts either an object whose step5, step6 or step7 member holds the question array as a
     * JSON string, or the array text on its own, and fills questions, userAnswers and
     * subjectQuestionMap from it.
     */
    private void parseQuestionsFromResponse(String response) {
        try {
            if (response == null || response.trim().isEmpty() || response.equals("null")) {
                Log.e(TAG, "❌ Response is null or empty");
                throw new RuntimeException("No test data available");
            }

            String questionsJson = response;

            try {
                // When the response is bare array text, getAsJsonObject throws and the catch below
                // keeps questionsJson as the whole response.
                JsonObject responseObj = JsonParser.parseString(response).getAsJsonObject();

                if (responseObj.has("step5") && !responseObj.get("step5").isJsonNull()) {
                    // getAsString means the member is a string that itself contains JSON, for
                    // example {"step5":"[{...}]"}, which is parsed again below; step5 wins over
                    // step6 and step7 when several are present.
                    questionsJson = responseObj.get("step5").getAsString();
                } else if (responseObj.has("step6") && !responseObj.get("step6").isJsonNull()) {
                    questionsJson = responseObj.get("step6").getAsString();
                } else if (responseObj.has("step7") && !responseObj.get("step7").isJsonNull()) {
                    questionsJson = responseObj.get("step7").getAsString();
                }
            } catch (Exception e) {
                Log.d(TAG, "Response is already a JSON array (not wrapped)");
            }

            // Again validate the questionsJson after unwrapping
            if (questionsJson == null || questionsJson.trim().isEmpty() || questionsJson.equals("null")) {
                Log.e(TAG, "❌ Questions JSON is null after unwrapping");
                throw new RuntimeException("Invalid test data format");
            }

            JsonArray jsonArray;
            try {
                jsonArray = JsonParser.parseString(questionsJson).getAsJsonArray();
            } catch (Exception e) {
                Log.e(TAG, "❌ Failed to parse questions JSON as array", e);
                throw new RuntimeException("Invalid JSON format: " + e.getMessage());
            }

            // An empty array is rejected here, so the screen never opens with no questions.
            if (jsonArray == null || jsonArray.size() == 0) {
                Log.e(TAG, "❌ JSON array is empty");
                throw new RuntimeException("No questions found in test data");
            }

            // Fresh lists replace any earlier state so the three collections always describe the
            // same parse.
            questions = new ArrayList<>();
            userAnswers = new ArrayList<>();
            subjectQuestionMap = new LinkedHashMap<>();

            if (jsonArray.size() > 0) {
                JsonObject firstQuestion = jsonArray.get(0).getAsJsonObject();
                if (firstQuestion.has("quiz_id")) {
                    quizId = String.valueOf(firstQuestion.get("quiz_id").getAsInt());
                }
            }

            for (JsonElement element : jsonArray) {
                JsonObject questionObj = element.getAsJsonObject();
                QuestionData questionData = new QuestionData();

                // Gson returns null for a missing member, so a question lacking id, questionid or
                // index throws here and aborts the whole parse through the outer catch.
                questionData.id = questionObj.get("id").getAsInt();
                questionData.questionId = questionObj.get("questionid").getAsString();
                questionData.index = questionObj.get("index").getAsInt();

                // The subject id is taken from subject_id, else subject, else part, whichever is
                // found first.
                String subjectId = null;
                if (questionObj.has("subject_id")) {
                    subjectId = questionObj.get("subject_id").getAsString();
                } else if (questionObj.has("subject")) {
                    subjectId = questionObj.get("subject").getAsString();
                } else if (questionObj.has("part")) {
                    subjectId = questionObj.get("part").getAsString();
                }

                // If no subject found, use default
                if (subjectId == null || subjectId.trim().isEmpty()) {
                    subjectId = "0"; // Default subject
                    questionData.subject = "General";
                } else {
                    subjectId = subjectId.trim();
                    // Ids not in subjectMap get a generated name, for example "14" becomes
                    // "Subject 14".
                    questionData.subject = subjectMap.getOrDefault(subjectId, "Subject " + subjectId);
                }

                questionData.subjectId = subjectId;

                if (!subjectQuestionMap.containsKey(subjectId)) {
                    subjectQuestionMap.put(subjectId, new ArrayList<>());
                }
                // questions.size() is read before this question is added, so it is the position
                // the question is about to take; for example the eighth question gets position 7.
                subjectQuestionMap.get(subjectId).add(questions.size());

                Log.d(TAG, "Question " + questionData.index + " - Subject ID: " + subjectId +
                        " -> Subject: " + questionData.subject);

                JsonArray questionArray = questionObj.getAsJsonArray("question");
                // Only the first entry of the question array is used. The image URL and base64
                // data are pulled from the raw HTML because trimHtmlContent removes img tags.
                if (questionArray.size() > 0) {
                    JsonObject quest = questionArray.get(0).getAsJsonObject();
                    String rawQuestion = quest.get("que").getAsString();
                    questionData.questionText = trimHtmlContent(rawQuestion);
                    questionData.questionImageUrl = extractImageUrl(rawQuestion);
                    questionData.questionImageBase64 = extractBase64Image(rawQuestion);
                }

                JsonArray optionsArray = questionObj.getAsJsonArray("options");
                questionData.options = new ArrayList<>();

                for (JsonElement optionElement : optionsArray) {
                    JsonObject optionObj = optionElement.getAsJsonObject();
                    JsonArray optionArray = optionObj.getAsJsonArray("option");

                    Option option = new Option();
                    // Each option is an array of single-key objects: val at 0, chkd at 1, id at 2
                    // and an optional answer at 3; fewer than three entries throws and aborts the
                    // parse.
                    String rawOptionText = optionArray.get(0).getAsJsonObject().get("val").getAsString();
                    option.text = trimHtmlContent(rawOptionText);
                    option.chkd = optionArray.get(1).getAsJsonObject().get("chkd").getAsString();
                    option.id = optionArray.get(2).getAsJsonObject().get("id").getAsString();

                    if (optionArray.size() > 3) {
                        option.answer = optionArray.get(3).getAsJsonObject().get("answer").getAsString();
                    } else {
                        // With no answer entry the option counts as not correct in local scoring,
                        // which treats only "1" as correct.
                        option.answer = "0";
                    }

                    questionData.options.add(option);
                }

                // Marks stay strings here; calculateResultsLocally parses them and falls back to
                // defaults when they are not numbers.
                questionData.positiveMarking = questionObj.get("positive_marking").getAsString();
                questionData.negativeMarking = questionObj.get("negative_marking").getAsString();

                questions.add(questionData);
                // One empty answer per question keeps userAnswers the same length as questions.
                userAnswers.add("");
            }

            Log.d(TAG, "✓ Successfully parsed " + questions.size() + " questions");
            Log.d(TAG, "✓ Found " + subjectQuestionMap.size() + " subjects: " +
                    subjectQuestionMap.keySet());

        } catch (Exception e) {
            Log.e(TAG, "❌ Error parsing questions: " + e.getMessage(), e);
            // Every failure, including the explicit throws above, leaves as a RuntimeException
            // that loadQuestionsFromIntent catches.
            throw new RuntimeException("Failed to parse questions", e);
        }
    }

    private String extractImageUrl(String html) {
        if (html == null || html.isEmpty()) {
            return null;
        }

        // Only the first img tag's src is considered, and only an absolute http or https address
        // is returned; a data URL or relative path yields null here.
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

    private String extractBase64Image(String html) {
        if (html == null || html.isEmpty()) {
            return null;
        }

        // Finds the first embedded data URL anywhere in the HTML and returns just the encoded
        // payload, which ends at the first character outside the base64 alphabet.
        Pattern pattern = Pattern.compile("data:image/[^;]+;base64,([A-Za-z0-9+/=]+)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(html);

        if (matcher.find()) {
            return matcher.group(1);
        }

        return null;
    }

    private String trimHtmlContent(String html) {
        if (html == null || html.isEmpty()) {
            return "";
        }

        // Entities are decoded before tags are stripped, so an encoded "&lt;b&gt;" becomes a real
        // tag and does not count as visible text. Markup is kept in the returned value for
        // Html.fromHtml.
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

        // The tag-free text is used only to test emptiness; for example "<p><img src=…></p>"
        // cleans to "<p></p>", has no visible text, and returns "".
        String textOnly = cleaned.replaceAll("<[^>]*>", "").trim();

        if (textOnly.isEmpty()) {
            return "";
        }

        return cleaned;
    }

    private String extractLanguageText(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }

        // Pattern.quote makes the marker match literally. For example "Which?@#@#@#कौन?" gives
        // "Which?" in English and "कौन?" in Hindi.
        if (text.contains(SEPARATOR)) {
            String[] parts = text.split(Pattern.quote(SEPARATOR));
            // split drops trailing empty strings, so text with nothing after the marker yields one
            // part and the full text is returned unchanged.
            if (parts.length >= 2) {
                String result = showHindi ? parts[1] : parts[0];
                return result.trim();
            }
        }
        return text;
    }

    private void displayQuestion() {
        // Returns quietly when called before parsing has filled the list, for example from a
        // language toggle.
        if (questions == null || questions.isEmpty() || currentQuestionIndex >= questions.size()) {
            return;
        }

        QuestionData question = questions.get(currentQuestionIndex);

        String currentQuestionSubject = question.subjectId;
        // Navigating by any means moves the filter highlight to the shown question's subject, so
        // the filter row follows the current position.
        if (currentQuestionSubject != null && !currentQuestionSubject.isEmpty()) {
            if (!currentQuestionSubject.equals(currentSubjectFilter)) {
                currentSubjectFilter = currentQuestionSubject;
                updateSubjectFilterSelection();
            }
        }

        questionNumberText.setText((currentQuestionIndex + 1) + "/" + questions.size());

        // The answered count is recomputed from userAnswers each time rather than kept as a
        // running total.
        int answeredCount = 0;
        for (String answer : userAnswers) {
            if (!answer.isEmpty()) {
                answeredCount++;
            }
        }
        answeredCountText.setText(String.valueOf(answeredCount));

        questionID.setText("QID-" + question.questionId);

        String questionTextToShow = extractLanguageText(question.questionText);

        // Decide whether the question text and image are shown
        boolean hasText = questionTextToShow != null && !questionTextToShow.trim().isEmpty();
        // An image counts if either source is present; embedded base64 is preferred below when
        // both exist.
        boolean hasImage = (question.questionImageBase64 != null && !question.questionImageBase64.isEmpty()) ||
                (question.questionImageUrl != null && !question.questionImageUrl.isEmpty());

        if (hasText) {
            questionText.setVisibility(View.VISIBLE);
            // The mode flag exists only on API 24 and later; older versions use the one-argument
            // call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                questionText.setText(Html.fromHtml(questionTextToShow, Html.FROM_HTML_MODE_LEGACY));
            } else {
                questionText.setText(Html.fromHtml(questionTextToShow));
            }
        } else {
            questionText.setVisibility(View.GONE);
        }

        if (hasImage) {
            if (question.questionImageBase64 != null && !question.questionImageBase64.isEmpty()) {
                displayBase64Image(question.questionImageBase64);
            } else if (question.questionImageUrl != null && !question.questionImageUrl.isEmpty()) {
                displayHttpImage(question.questionImageUrl);
            }
        } else {
            questionImageView.setVisibility(View.GONE);
        }

        displayOptions(question);

        // The stored answer is restored before styling, so revisiting a question shows its earlier
        // choice.
        selectedAnswer = userAnswers.get(currentQuestionIndex);
        updateOptionStyles();
        updateMarkReviewButton();

        previousButton.setEnabled(currentQuestionIndex > 0);

        // On the last question the next button reads "Submit" and nextQuestion opens the submit
        // confirmation instead of advancing.
        if (currentQuestionIndex == questions.size() - 1) {
            nextButton.setText("Submit");
        } else {
            nextButton.setText("Save & Next");
        }
    }

    private void displayOptions(QuestionData question) {
        CardView[] optionCards = {optionACard, optionBCard, optionCCard, optionDCard, optionECard};
        TextView[] optionTexts = {optionAText, optionBText, optionCText, optionDText, optionEText};

        String[] optionNumbers = {"1", "2", "3", "4", "5"};

        // Cards show only the numbers 1 to 5, not option text; cards past the question's option
        // count are hidden, and options beyond the fifth get no card.
        for (int i = 0; i < 5; i++) {
            if (i < question.options.size()) {
                optionTexts[i].setText(optionNumbers[i]);
                optionCards[i].setVisibility(View.VISIBLE);
            } else {
                optionCards[i].setVisibility(View.GONE);
            }
        }
    }

    private void displayBase64Image(String base64String) {
        try {
            // A malformed string makes Base64.decode throw, and bytes that are not an image make
            // decodeByteArray return null; both hide the image view.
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

    private void displayHttpImage(String imageUrl) {
        try {
            // Picasso loads asynchronously and shows the placeholder, then the error drawable if
            // the load fails, so the view stays visible; the catch covers only errors raised while
            // setting the request up.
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

    private void selectOption(String option) {
        selectedAnswer = option;
        // The code is stored at once, so a choice survives navigation without pressing "Save &
        // Next".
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

    private void updateOptionStyles() {
        // All five cards are reset first so a changed answer never leaves two highlighted; an
        // empty selectedAnswer matches no case and leaves all plain.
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

    private void clearSelection() {
        selectedAnswer = "";
        // An empty string marks the question as unanswered everywhere else in this activity.
        userAnswers.set(currentQuestionIndex, selectedAnswer);
        updateOptionStyles();

        int answeredCount  = 0;
        for(String answer: userAnswers) {
            if(!answer.isEmpty()) {
                answeredCount++;
            }
        }
        answeredCountText.setText(String.valueOf(answeredCount));

        Toast.makeText(this, "Selection cleared", Toast.LENGTH_SHORT).show();
    }

    private void previousQuestion() {
        // Moving back stops at the first question; the previous button is also disabled there by
        // displayQuestion.
        if (currentQuestionIndex > 0) {
            currentQuestionIndex--;
            displayQuestion();
        }
    }

    private void nextQuestion() {
        // From the last question the same button leads to the confirmation dialog instead of
        // advancing.
        if (currentQuestionIndex < questions.size() - 1) {
            currentQuestionIndex++;
            displayQuestion();
        } else {
            showSubmitConfirmation();
        }
    }

    private void showSubmitConfirmation() {
        int unansweredCount = 0;
        for (String answer : userAnswers) {
            if (answer.isEmpty()) {
                unansweredCount++;
            }
        }

        // Elapsed time is split into whole minutes and leftover seconds; for example 125000 ms
        // gives 2 min 5 sec.
        long timeSpentMillis = System.currentTimeMillis() - startTime;
        int minutes = (int) (timeSpentMillis / 60000);
        int seconds = (int) ((timeSpentMillis % 60000) / 1000);

        String timeSpentFormatted = String.format(Locale.getDefault(), "%d min %d sec", minutes, seconds);

        String message = "You have answered " + (questions.size() - unansweredCount) + " out of " + questions.size() + " questions.";
        if (unansweredCount > 0) {
            message += "\n\n" + unansweredCount + " question(s) remain unanswered.";
        }
        if (!markedQuestions.isEmpty()) {
            message += "\n\n" + markedQuestions.size() + " question(s) marked for review.";
        }
        message += "\n\nTime spent: " + timeSpentFormatted;
        message += "\n\nDo you want to submit the test?";

        // Choosing "Review" only closes the dialog, leaving the timer and answers as they are.
        new AlertDialog.Builder(this)
                .setTitle("Submit Test")
                .setMessage(message)
                .setPositiveButton("Submit", (dialog, which) -> finishTest())
                .setNegativeButton("Review", null)
                .show();
    }

    private void finishTest() {
        // The timer is stopped first so its tick cannot fire finishTest again while the submission
        // is in flight.
        stopTimer();
        submitTest();
    }

    private void submitTest() {
        // The dialog cannot be dismissed by the user; both callback paths close it on the main
        // thread.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Submitting test...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String completeTestData = prepareCompleteTestDataString();
        // Integer division truncates, so 125900 ms is sent as "125".
        String timeSpentSeconds = String.valueOf((System.currentTimeMillis() - startTime) / 1000);

        String stepKey = "";

        // All three recognised type ids map to step5, matching the key
        // prepareCompleteTestDataString wraps the answers in.
        if ("1".equals(typeId)) {
            stepKey = "step5";
        } else if ("2".equals(typeId)) {
            stepKey = "step5";
        } else if ("3".equals(typeId)) {
            stepKey = "step5";
        }

        // Null ids are sent as empty strings, while quiz_id, step5_id and step6_id are left out
        // entirely when absent.
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("user_id", userId != null ? userId : "")
                .add("category_id", categoryId != null ? categoryId : "")
                .add("type_id", typeId != null ? typeId : "");

        if (quizId != null && !quizId.isEmpty()) {
            formBuilder.add("quiz_id", quizId);
        }

        formBuilder.add("step2_id", step2Id != null ? step2Id : "")
                .add("step3_id", step3Id != null ? step3Id : "")
                .add("step4_id", step4Id != null ? step4Id : "");

        if (step5Id != null && !step5Id.isEmpty()) {
            formBuilder.add("step5_id", step5Id);
        }
        if (step6Id != null && !step6Id.isEmpty()) {
            formBuilder.add("step6_id", step6Id);
        }

        formBuilder.add("time", timeSpentSeconds);
        // The same seconds value is sent under both time and time_spent.
        formBuilder.add("time_spent", timeSpentSeconds);
        formBuilder.add(stepKey, completeTestData);

        Log.d(TAG, "========== SUBMIT TEST API CALL ==========");
        // The connection key is kept out of the log
        Log.d(TAG, "API URL: " + (CONNECTION_KEY != null && !CONNECTION_KEY.isEmpty()
                ? SUBMIT_API_URL.replace(CONNECTION_KEY, "***") : SUBMIT_API_URL));
        Log.d(TAG, "time: " + timeSpentSeconds + " seconds");

        Request request = new Request.Builder()
                .url(SUBMIT_API_URL)
                .post(formBuilder.build())
                .build();

        // enqueue runs the call on an OkHttp worker thread, so every view or dialog change in the
        // callbacks goes through runOnUiThread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "API CALL FAILED: " + e.getMessage());
                runOnUiThread(() -> {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Network error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    // A network failure still leads to a result screen, scored on the device.
                    calculateResultsLocally();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the worker thread because string() reads the whole
                // stream, which can be done only once and should not run on the main thread.
                final String responseBody = response.body() != null ? response.body().string() : "";
                final int responseCode = response.code();

                Log.d(TAG, "========== API RESPONSE ==========");
                Log.d(TAG, "Response Code: " + responseCode);
                Log.d(TAG, "Response Body: " + responseBody);

                runOnUiThread(() -> {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // Each path ends at a result screen: a parsed server result, or local scoring
                    // after a parse error or a non-2xx code.
                    if (response.isSuccessful()) {
                        try {
                            parseAndShowResults(responseBody);
                        } catch (Exception e) {
                            Log.e(TAG, "Error parsing response: " + e.getMessage());
                            calculateResultsLocally();
                        }
                    } else {
                        // Show error toast with HTTP code
                        Toast.makeText(getApplicationContext(), "Server error: " + responseCode, Toast.LENGTH_SHORT).show();
                        calculateResultsLocally();
                    }
                });
            }
        });
    }

    /**
     * Builds the submission payload from a fresh parse of originalTestData, setting each option's
     * chkd from the user's answers and adding an answered flag. It assumes the array has the same
     * order and length as the parsed questions list, since userAnswers is indexed by array
     * position.
     */
    private String prepareCompleteTestDataString() {
        try {
            String questionsJson = originalTestData;
            String stepKey = "step5";

            try {
                JsonObject responseObj = JsonParser.parseString(originalTestData).getAsJsonObject();

                // As in parseQuestionsFromResponse, the first present, non-null key among step5,
                // step6 and step7 is unwrapped. If none is, the whole string is parsed as the
                // question array. The result is still sent wrapped under step5.
                if (responseObj.has(stepKey) && !responseObj.get(stepKey).isJsonNull()) {
                    questionsJson = responseObj.get(stepKey).getAsString();
                } else if (responseObj.has("step6") && !responseObj.get("step6").isJsonNull()) {
                    questionsJson = responseObj.get("step6").getAsString();
                } else if (responseObj.has("step7") && !responseObj.get("step7").isJsonNull()) {
                    questionsJson = responseObj.get("step7").getAsString();
                }
            } catch (Exception e) {
                // Not wrapped; use the data as it is
            }

            JsonArray jsonArray = JsonParser.parseString(questionsJson).getAsJsonArray();

            for (int i = 0; i < jsonArray.size(); i++) {
                JsonObject questionObj = jsonArray.get(i).getAsJsonObject();
                // An array longer than userAnswers makes get throw, which lands in the outer catch
                // and sends the original data.
                String userAnswer = userAnswers.get(i);

                JsonArray optionsArray = questionObj.getAsJsonArray("options");
                for (int j = 0; j < optionsArray.size(); j++) {
                    JsonObject optionObj = optionsArray.get(j).getAsJsonObject();
                    JsonArray optionArray = optionObj.getAsJsonArray("option");

                    // The chkd object is always the second entry of an option's array, as in
                    // parsing.
                    JsonObject chkdObj = optionArray.get(1).getAsJsonObject();

                    boolean isSelected = false;
                    // A code maps to a zero-based index; for example "3" marks only the third
                    // option "true" and clears the rest, and an unanswered question gets "" on
                    // every option.
                    if (!userAnswer.isEmpty()) {
                        int selectedIndex = -1;
                        switch (userAnswer) {
                            case "1":
                                selectedIndex = 0;
                                break;
                            case "2":
                                selectedIndex = 1;
                                break;
                            case "3":
                                selectedIndex = 2;
                                break;
                            case "4":
                                selectedIndex = 3;
                                break;
                            case "5":
                                selectedIndex = 4;
                                break;
                        }
                        isSelected = (j == selectedIndex);
                    }

                    chkdObj.addProperty("chkd", isSelected ? "true" : "");
                }

                // The answered flag is 1 for any stored answer and 0 for none.
                questionObj.addProperty("answered", userAnswer.isEmpty() ? 0 : 1);
            }

            String modifiedArrayString = jsonArray.toString();

            // The edited array is stored as a string under step5, mirroring the string-inside-JSON
            // shape the payload arrived in.
            JsonObject wrapperObject = new JsonObject();
            wrapperObject.addProperty(stepKey, modifiedArrayString);

            return wrapperObject.toString();

        } catch (Exception e) {
            Log.e(TAG, "Error preparing test data", e);
            // If any step fails, the untouched original payload is sent, so no answers are
            // recorded in it.
            return originalTestData;
        }
    }

    /**
     * Uses server figures only when both correct and wrong are present; unanswered and score
     * default to zero, and any other shape or parse error falls back to local scoring.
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
     * Scores on the device from the parsed options' answer flags and each question's marks, then
     * opens the result screen with the same fields the server path uses.
     */
    private void calculateResultsLocally() {
        int correct = 0;
        int wrong = 0;
        int unanswered = 0;
        double totalMarks = 0.0;
        double maxMarks = 0.0;

        for (int i = 0; i < questions.size(); i++) {
            QuestionData question = questions.get(i);
            String userAnswer = userAnswers.get(i);

            // These defaults apply when parsing fails; since positive is parsed first, a valid
            // positive mark with an invalid negative keeps the parsed positive and the default
            // 0.25.
            double positiveMarks = 1.0;
            double negativeMarks = 0.25;

            try {
                positiveMarks = Double.parseDouble(question.positiveMarking);
                negativeMarks = Double.parseDouble(question.negativeMarking);
            } catch (Exception e) {
                // Use defaults
            }

            // Every question adds its positive mark to the maximum, whether answered or not.
            maxMarks += positiveMarks;

            if (userAnswer.isEmpty()) {
                unanswered++;
            } else {
                int selectedIndex = -1;
                switch (userAnswer) {
                    case "1":
                        selectedIndex = 0;
                        break;
                    case "2":
                        selectedIndex = 1;
                        break;
                    case "3":
                        selectedIndex = 2;
                        break;
                    case "4":
                        selectedIndex = 3;
                        break;
                    case "5":
                        selectedIndex = 4;
                        break;
                }

                // An answer code beyond the question's option count is counted as neither correct,
                // wrong nor unanswered.
                if (selectedIndex >= 0 && selectedIndex < question.options.size()) {
                    if ("1".equals(question.options.get(selectedIndex).answer)) {
                        correct++;
                        totalMarks += positiveMarks;
                    } else {
                        wrong++;
                        totalMarks -= negativeMarks;
                    }
                }
            }
        }

        // Negative totals are clamped to zero before the percentage is taken.
        if (totalMarks < 0) totalMarks = 0;

        // The score is a percentage of the maximum; for example 10 questions worth 2 give 20, and
        // 6 correct with 2 wrong at 0.5 give 12 - 1 = 11, so the score is 55.0.
        double score = maxMarks > 0.0 ? ((totalMarks / maxMarks) * 100.0) : 0.0;


        showResults(correct, wrong, unanswered, score);
    }


    /**
     * Finishing after starting the result screen means Back from results does not return to the
     * test; onDestroy then removes the stored payload.
     */
    private void showResults(int correct, int wrong, int unanswered, double score) {
        Intent intent = new Intent(this, TestResultActivity.class);
        intent.putExtra("correct", correct);
        intent.putExtra("wrong", wrong);
        intent.putExtra("unanswered", unanswered);
        intent.putExtra("score", score);
        intent.putExtra("total", questions.size());
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("typeName", typeName);
        startActivity(intent);
        finish();
    }

    private void startTimer() {
        startTime = System.currentTimeMillis();

        // Type 1 always gets 60 minutes; other types take minutes from their step name, and a
        // missing or non-numeric value leaves the timer counting up.
        if ("1".equals(typeId)) {
            timeLimit = 60 * 60 * 1000;
            Log.d(TAG, "Type 1 Test: Setting default 1 hour timer");
        } else {
            String timeLimitStr = extractTimeFromStepName();
            if (timeLimitStr != null && !timeLimitStr.isEmpty()) {
                try {
                    long timeInMinutes = Long.parseLong(timeLimitStr.trim());
                    // For example a step name "Mock, 45" yields "45", so the limit is 45 × 60 ×
                    // 1000 = 2,700,000 ms.
                    timeLimit = timeInMinutes * 60 * 1000;
                    Log.d(TAG, "Type " + typeId + " Test: Setting timer to " + timeInMinutes + " minutes from API");
                } catch (NumberFormatException e) {
                    timeLimit = 0;
                    Log.e(TAG, "Failed to parse time limit: " + timeLimitStr);
                }
            } else {
                timeLimit = 0;
                Log.d(TAG, "No time limit set for Type " + typeId);
            }
        }

        timerRunnable = new Runnable() {
            @Override
            public void run() {
                // Elapsed time is measured from the clock on each tick rather than by counting
                // ticks, so a late tick does not make the display drift.
                long elapsedTime = System.currentTimeMillis() - startTime;

                if (timeLimit > 0) {
                    long remainingTime = timeLimit - elapsedTime;

                    // On expiry the display reads 00:00 and finishTest submits at once, with no
                    // confirmation dialog.
                    if (remainingTime <= 0) {
                        timerText.setText("00:00");
                        stopTimer();

                        runOnUiThread(() -> {
                            Toast.makeText(TestActivity.this, "Time's up!", Toast.LENGTH_SHORT).show();
                            finishTest();
                        });
                        return;
                    }

                    // Milliseconds are truncated to whole seconds; for example 125400 ms left
                    // shows "02:05".
                    int remainingSeconds = (int) (remainingTime / 1000);
                    int minutes = remainingSeconds / 60;
                    int seconds = remainingSeconds % 60;

                    timerText.setText(String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds));

                    // Under one minute the text turns red, under three minutes amber, otherwise
                    // slate.
                    if (remainingTime < 60000) {
                        timerText.setTextColor(COLOR_MARKED_UNANSWERED);
                    } else if (remainingTime < 180000) {
                        timerText.setTextColor(COLOR_MARKED_ANSWERED);
                    } else {
                        timerText.setTextColor(COLOR_UNANSWERED);
                    }
                } else {
                    // Without a limit the clock counts up and minutes pass 59, so 3725 seconds
                    // shows "62:05".
                    int elapsedSeconds = (int) (elapsedTime / 1000);
                    int minutes = elapsedSeconds / 60;
                    int seconds = elapsedSeconds % 60;

                    timerText.setText(String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds));
                }

                // Each tick schedules the next one a second later; stopTimer breaks the chain by
                // removing the pending callback.
                timerHandler.postDelayed(this, 1000);
            }
        };

        timerHandler.post(timerRunnable);
    }

    /**
     * Picks the step name tied to the type id and returns the text after its last comma, or the
     * whole trimmed name when there is no comma; for example "Full Length, 60" gives "60".
     */
    private String extractTimeFromStepName() {
        String stepName = null;

        if ("1".equals(typeId)) {
            stepName = step4Name;
        } else if ("2".equals(typeId)) {
            stepName = step5Name;
        } else if ("3".equals(typeId)) {
            stepName = step6Name;
        }

        if (stepName != null && !stepName.isEmpty()) {
            stepName = stepName.trim();

            if (stepName.contains(",")) {
                String[] parts = stepName.split(",");
                if (parts.length > 0) {
                    return parts[parts.length - 1].trim();
                }
            }

            return stepName;
        }

        return null;
    }

    private void stopTimer() {
        // Calling it before startTimer or more than once does nothing harmful, since
        // removeCallbacks only removes pending posts of that runnable.
        if (timerHandler != null && timerRunnable != null) {
            timerHandler.removeCallbacks(timerRunnable);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through the same exit confirmation as the Back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Only choosing "Exit" stops the timer and lets the activity close; answers are then
        // dropped without any submission.
        new AlertDialog.Builder(this)
                .setTitle("Exit Test")
                .setMessage("Are you sure you want to exit? Your progress will be lost.")
                .setPositiveButton("Exit", (dialog, which) -> {
                    stopTimer();
                    super.onBackPressed();
                })
                .setNegativeButton("Continue", null)
                .show();
    }

    /**
     * Removes the stored payload from the "test_data" preferences; apply writes the removal in the
     * background.
     */
    private void cleanupSharedPreferences() {
        try {
            String testDataKey = getIntent().getStringExtra("test_data_key");
            if (testDataKey != null && !testDataKey.isEmpty()) {
                SharedPreferences prefs = getSharedPreferences("test_data", MODE_PRIVATE);
                prefs.edit().remove(testDataKey).apply();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error cleaning up SharedPreferences", e);
        }
    }

    private void debugQuestionImagePatterns() {
    }

    /**
     * Writes every parsed question and option to a text file in the app's external files folder,
     * replacing any earlier file of that name, and logs each text through printLongText.
     */
    private void saveFullQuestionDebugToFile() {
        try {
            File debugFile = new File(getExternalFilesDir(null), "question_debug_full.txt");
            PrintWriter writer = new PrintWriter(new FileWriter(debugFile));

            writer.println("==================== FULL QUESTION DEBUG ====================");
            writer.println("Generated: " + new Date().toString());
            writer.println("Total Questions: " + questions.size());
            writer.println("Category: " + categoryName);
            writer.println("Type: " + typeName);
            writer.println("============================================================\n\n");

            for (int i = 0; i < questions.size(); i++) {
                QuestionData q = questions.get(i);
                writer.println("\n\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501");
                writer.println("QUESTION #" + (i + 1));
                writer.println("Question ID: " + q.questionId);
                writer.println("Index: " + q.index);
                writer.println("Subject: " + q.subject + " (ID: " + q.subjectId + ")");
                writer.println("Marking: +" + q.positiveMarking + " / -" + q.negativeMarking);
                writer.println("\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\n");

                writer.println("📝 QUESTION TEXT:");
                writer.println("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
                writer.println(q.questionText);
                writer.println("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\n");

                // Also print to logcat
                printLongText("Q" + (i + 1) + "_QID_" + q.questionId, q.questionText);

                writer.println("📋 OPTIONS:\n");

                for (int j = 0; j < q.options.size(); j++) {
                    Option opt = q.options.get(j);
                    writer.println("\u250c\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
                    writer.println("│ OPTION " + (j + 1));
                    writer.println("│ Option ID: " + opt.id);
                    // An option is reported as correct only when its answer flag is "1", the same
                    // rule as local scoring.
                    writer.println("│ Correct Answer: " + ("1".equals(opt.answer) ? "✓ YES" : "✗ No"));
                    writer.println("\u251c\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
                    writer.println("│ OPTION TEXT:");
                    writer.println("│ " + opt.text.replace("\n", "\n│ "));
                    writer.println("\u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\n");

                    // Also print to logcat
                    printLongText("Q" + (i + 1) + "_OPT" + (j + 1) + "_ID_" + opt.id, opt.text);
                }
            }

            writer.close();
            String filePath = debugFile.getAbsolutePath();
            Log.d(TAG, "✅ DEBUG FILE SAVED: " + filePath);
            Toast.makeText(this, "Debug file saved: " + debugFile.getName(), Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            Log.e(TAG, "❌ Error saving debug file", e);
            Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void printLongText(String tag, String text) {
        if (text == null || text.isEmpty()) {
            Log.d(TAG, tag + ": [EMPTY]");
            return;
        }
        // Text is logged in 3000-character chunks so long HTML is not cut off by logcat's line
        // limit; a 6000-character text runs the loop three times, and the third chunk is skipped
        // because its start equals its end.
        final int maxLogSize = 3000;
        for (int i = 0; i <= text.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = Math.min((i + 1) * maxLogSize, text.length());
            if (start < end) {
                String chunk = text.substring(start, end);
                Log.d(TAG, tag + "_PART" + (i + 1) + ": " + chunk);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps the runnable from touching views of a destroyed activity, and
        // dismissing the dialog keeps it from outliving its window.
        stopTimer();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Drops the stored payload under test_data_key when the activity finishes, whether by
        // submit, exit or otherwise; a recreation on a configuration change reads it again.
        if (isFinishing()) cleanupSharedPreferences();
    }

    /**
     * One parsed question. questionId is shown as "QID-" followed by the id, subject holds the
     * display name, and questionText may still hold markup and the language separator.
     */
    private static class QuestionData {
        int id;
        String questionId;
        int index;
        String subjectId;
        String subject;
        String questionText;
        String questionImageUrl;
        String questionImageBase64;
        /**
         * Options keep payload order; an option's position plus one is the answer code stored in
         * userAnswers.
         */
        List<Option> options;
        String positiveMarking;
        String negativeMarking;
    }

    /**
     * One answer choice as parsed; answer is "1" for the correct option, and chkd is kept here
     * only as read, since the submission sets chkd on a fresh tree.
     */
    private static class Option {
        String text;
        String chkd;
        String id;
        String answer;
    }
}

/*
 * Shows a finished quiz one question at a time so the user can review it. The stored result JSON
 * is read either from SharedPreferences or from an Intent extra, then parsed with Gson into
 * QuestionData and Option objects. Each question is drawn with the correct option marked green and
 * a different chosen option marked red. Navigation, the English/Hindi toggle and the explanation
 * popup all read or change currentQuestionIndex and showHindi, then redraw through
 * displayQuestion. A doubt flow gets an image from a picker dialog or from a screenshot of this
 * window, stores it as a local JPEG, and uploads it through FileUploader with a message, the
 * subject id and the credentials kept in the "sq_user" preferences.
 */
package app.bellezo.livestreaming.aitests.quizresult;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.api.FileUploader;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuestionReviewActivity extends AppCompatActivity {

    private static final String TAG = "QuestionReview";
    /**
     * Divides a bilingual string into its English half and its Hindi half. extractLanguageText
     * passes it through Pattern.quote because String.split takes a regex.
     */
    private static final String SEPARATOR = "@#@#@#";

    // Colors
    private static final int COLOR_CORRECT_GREEN = 0xFF10B981;
    private static final int COLOR_WRONG_RED = 0xFFEF4444;
    /**
     * resetOptionColors puts these values back on all five cards before each highlight pass, so no
     * colour from the previous question remains.
     */
    private static final int COLOR_DEFAULT_BG = 0xFFF8FAFC;
    private static final int COLOR_TEXT_DEFAULT = 0xFF475569;
    private static final int COLOR_TEXT_WHITE = 0xFFFFFFFF;

    // UI Components
    private TextView questionNumberText,questionText, explanationText;
    private ImageView questionImageView;
    private Button previousButton, nextButton;
    private ImageButton languageToggleButton;
    private TextView languageIndicatorText;

    // Option Cards and Texts
    private CardView optionACard, optionBCard, optionCCard, optionDCard, optionECard;
    private TextView optionAText, optionBText, optionCText, optionDText, optionEText;

    private CardView solutionButtonCard, askDoubtButtonCard;

    // Data
    private List<QuestionData> questions;
    /**
     * Position in questions. previousQuestion and nextQuestion keep it within 0..size-1.
     * displayQuestion, the explanation popup and the doubt submission all read the question at
     * this position.
     */
    private int currentQuestionIndex = 0;
    /**
     * Chooses which half of a separator-split text is shown. It is loaded from, and saved to, the
     * "test_language_hindi" flag in "sq_user", so the choice persists between visits.
     */
    private boolean showHindi = false;
    /**
     * Raw result JSON as received. It stays null when neither the preference key nor the extra
     * supplies it.
     */
    private String quizDetails;

    // Doubt image capture
    private static final int REQUEST_CAMERA = 100;
    /**
     * onActivityResult compares the request code with these two values to tell a camera result
     * from a gallery pick.
     */
    private static final int REQUEST_GALLERY = 101;
    /**
     * Local file holding the doubt image. capturePhoto sets it before launching the camera,
     * uriToFile sets it for a gallery pick, and captureScreenshot sets it directly.
     * cleanupCapturedFile deletes it.
     */
    private File currentCapturedFile;
    /**
     * URI given to the camera as EXTRA_OUTPUT so the photo is written into currentCapturedFile.
     * Below API 24 it is a plain file URI; otherwise it comes from FileProvider.
     */
    private Uri currentPhotoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_review);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // An empty title keeps the toolbar from showing the activity label.
            String quizName = "";
            getSupportActionBar().setTitle(quizName);
        }


        // Order matters here. The views must exist before loadLanguagePreference updates the
        // indicator, and quizDetails must be read before parseQuizDetails uses it.
        initViews();
        getIntentData();
        loadLanguagePreference();
        parseQuizDetails();

        // parseQuizDetails always leaves a list, so this check reduces to emptiness. With an empty
        // list nothing is drawn and only a toast appears.
        if (questions != null && !questions.isEmpty()) {
            displayQuestion();
        } else {
            Toast.makeText(this, "No questions available", Toast.LENGTH_SHORT).show();
        }

        // Listeners are attached even when there are no questions. Both navigation handlers then
        // do nothing, because their bounds checks fail at index 0 when the list size is 0.
        setupListeners();
        setupToolbarButtons();
    }

    /**
     * Two cards in the layout open the same dialogs as the action_explanation and action_doubts
     * menu items handled in onOptionsItemSelected.
     */
    private void setupToolbarButtons() {
        solutionButtonCard = findViewById(R.id.solutionButtonCard);
        askDoubtButtonCard = findViewById(R.id.askDoubtButtonCard);

        solutionButtonCard.setOnClickListener(v -> showExplanationPopup());

        askDoubtButtonCard.setOnClickListener(v -> openSubmitDoubtDialog());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.action_explanation) {
            showExplanationPopup();
            return true;
        } else if (itemId == R.id.action_doubts) {
            openSubmitDoubtDialog();
            return true;
        } else if (itemId == android.R.id.home) {
            // The home arrow acts as back. onSupportNavigateUp does the same for the support
            // action bar.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        // Question views
        questionNumberText = findViewById(R.id.questionNumberText);
        questionText = findViewById(R.id.questionText);
        questionImageView = findViewById(R.id.questionImageView);

        // Option texts
        optionAText = findViewById(R.id.optionAText);
        optionBText = findViewById(R.id.optionBText);
        optionCText = findViewById(R.id.optionCText);
        optionDText = findViewById(R.id.optionDText);
        optionEText = findViewById(R.id.optionEText);

        // Option cards
        optionACard = findViewById(R.id.optionACard);
        optionBCard = findViewById(R.id.optionBCard);
        optionCCard = findViewById(R.id.optionCCard);
        optionDCard = findViewById(R.id.optionDCard);
        optionECard = findViewById(R.id.optionECard);

        previousButton = findViewById(R.id.previousButton);
        nextButton = findViewById(R.id.nextButton);

        languageToggleButton = findViewById(R.id.languageToggleButton);
        languageIndicatorText = findViewById(R.id.languageIndicatorText);

        // showImagePreview ignores the tap while the image view is hidden, so a question without
        // an image opens no dialog.
        questionImageView.setOnClickListener(v -> showImagePreview());

    }

    /**
     * Takes the JSON from one of two sources: a key into the "quiz_result_data" preferences, or
     * the whole string in the "quiz_details" extra.
     */
    private void getIntentData() {
        String quizDetailsKey = getIntent().getStringExtra("quiz_details_key");

        // When a key is given, the "quiz_details" extra is never consulted, even if the preference
        // lookup fails. In that case quizDetails stays null and parseQuizDetails shows its toast.
        if (quizDetailsKey != null && !quizDetailsKey.isEmpty()) {
            SharedPreferences prefs = getSharedPreferences("quiz_result_data", MODE_PRIVATE);
            quizDetails = prefs.getString(quizDetailsKey, null);

            if (quizDetails != null && !quizDetails.isEmpty()) {
                Log.d(TAG, "✓ Quiz details retrieved from SharedPreferences");
            } else {
                Log.e(TAG, "✗ Failed to retrieve quiz details");
                // An empty stored string is turned into null, so later checks see one "missing"
                // state.
                quizDetails = null;
            }
        } else {
            quizDetails = getIntent().getStringExtra("quiz_details");
        }
    }

    /**
     * Leaves questions as a non-null list in every case. The list is empty when input is missing
     * or parsing fails anywhere before the question array is read.
     */
    private void parseQuizDetails() {
        // Assigned before the early return so displayQuestion and the navigation code never meet a
        // null list.
        questions = new ArrayList<>();

        if (quizDetails == null || quizDetails.isEmpty()) {
            Toast.makeText(this, "No quiz details received", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // cleanJsonString removes spaces around a colon between two quotes, e.g. "step5" :
            // "[...]" becomes "step5":"[...]", before Gson parses the text.
            String cleanedJson = cleanJsonString(quizDetails);
            JsonObject jsonObject = JsonParser.parseString(cleanedJson).getAsJsonObject();

            // Get questions from step5, step6, or step7
            String questionsJson = null;
            // The question list is itself JSON stored as a string value. getAsString returns that
            // text, which parseQuestionsFromJson parses a second time. The first key present, in
            // the order step5, step6, step7, wins.
            if (jsonObject.has("step5")) {
                questionsJson = jsonObject.get("step5").getAsString();
            } else if (jsonObject.has("step6")) {
                questionsJson = jsonObject.get("step6").getAsString();
            } else if (jsonObject.has("step7")) {
                questionsJson = jsonObject.get("step7").getAsString();
            }

            // If none of the three keys is present, questions keeps the empty list assigned above.
            if (questionsJson != null && !questionsJson.isEmpty()) {
                questions = parseQuestionsFromJson(questionsJson);
                Log.d(TAG, "Successfully parsed " + questions.size() + " questions");
            }

        } catch (Exception e) {
            // Any failure here, such as a non-object root or a non-primitive step value, is only
            // logged and shown as a toast. The screen then stays empty.
            Log.e(TAG, "Error parsing quiz details", e);
            Toast.makeText(this, "Error loading quiz data", Toast.LENGTH_SHORT).show();
        }

        if (questions == null) {
            questions = new ArrayList<>();
        }
    }

    /**
     * Expects an array of objects carrying id, questionid, index, a "question" array whose first
     * object holds "que", and an "options" array. Questions are appended in source order until the
     * first one that fails, and the partial list is returned.
     */
    private List<QuestionData> parseQuestionsFromJson(String questionsJson) {
        List<QuestionData> parsedQuestions = new ArrayList<>();

        try {
            // If the text is not a JSON array, this throws straight into the outer catch and an
            // empty list is returned.
            JsonArray jsonArray = JsonParser.parseString(questionsJson).getAsJsonArray();

            for (JsonElement element : jsonArray) {
                JsonObject questionObj = element.getAsJsonObject();
                QuestionData questionData = new QuestionData();

                // get() returns null for a missing key, so getAsInt throws. The outer catch then
                // ends the loop: questions already added are kept and every later one is dropped.
                questionData.id = questionObj.get("id").getAsInt();
                questionData.questionId = questionObj.get("questionid").getAsString();
                questionData.index = questionObj.get("index").getAsInt();

                // Subject id may come as "subject_id", "subject" or "part"
                if (questionObj.has("subject_id")) {
                    // The keys are tried in the order subject_id, subject, part, so "subject_id"
                    // wins when several are present. With none of them present, subjectId stays
                    // null and the doubt upload uses its default.
                    questionData.subjectId = optString(questionObj, "subject_id");
                } else if (questionObj.has("subject")) {
                    questionData.subjectId = optString(questionObj, "subject");
                } else if (questionObj.has("part")) {
                    questionData.subjectId = optString(questionObj, "part");
                }

                // getAsJsonArray returns null for a missing key. A question without "question"
                // therefore fails on size() and ends the loop the same way a missing id does.
                JsonArray questionArray = questionObj.getAsJsonArray("question");
                if (questionArray.size() > 0) {
                    // Only the first entry is read. Its "que" holds HTML, which may contain both
                    // language halves joined by SEPARATOR.
                    String rawQuestion = questionArray.get(0).getAsJsonObject().get("que").getAsString();

                    // Normalize HTML content
                    questionData.questionText = trimHtmlContent(rawQuestion);

                    // Extract images
                    questionData.questionImageUrl = extractImageUrl(rawQuestion);
                    // Images are taken from the raw HTML, not from questionData.questionText.
                    // trimHtmlContent returns "" when the text holds only an image tag, which
                    // would lose the image.
                    questionData.questionImageBase64 = extractBase64Image(rawQuestion);

                }

                // Parse options
                JsonArray optionsArray = questionObj.getAsJsonArray("options");
                // Options keep source order. getStudentAnswer, getCorrectAnswer and the five
                // option cards all work by list position, so position 0 is card "1".
                questionData.options = new ArrayList<>();

                for (JsonElement optionElement : optionsArray) {
                    JsonObject optionObj = optionElement.getAsJsonObject();
                    JsonArray optionArray = optionObj.getAsJsonArray("option");

                    Option option = new Option();
                    // The "option" array is positional: entry 0 holds val, 1 holds chkd, 2 holds
                    // id, and 3 holds answer when present. Fewer than three entries throws, which
                    // drops this question and every later one.
                    String rawOptionText = optionArray.get(0).getAsJsonObject().get("val").getAsString();

                    // Normalize HTML content for options
                    option.text = trimHtmlContent(rawOptionText);

                    option.chkd = optionArray.get(1).getAsJsonObject().get("chkd").getAsString();
                    option.id = optionArray.get(2).getAsJsonObject().get("id").getAsString();

                    // Without a fourth entry, answer becomes "0". getCorrectAnswer then never
                    // picks this option.
                    if (optionArray.size() > 3) {
                        option.answer = optionArray.get(3).getAsJsonObject().get("answer").getAsString();
                    } else {
                        option.answer = "0";
                    }

                    questionData.options.add(option);
                }

                // Parse explanation
                if (questionObj.has("explanation")) {
                    // This inner try keeps a broken explanation from ending the outer loop. The
                    // error is logged and the question is still added, with its explanation fields
                    // left null.
                    try {
                        JsonArray explanationArray = questionObj.getAsJsonArray("explanation");

                        if (explanationArray != null && explanationArray.size() > 0) {
                            JsonElement firstExpElement = explanationArray.get(0);

                            // A first element that is not an object, such as a bare string, leaves
                            // every explanation field null.
                            if (firstExpElement.isJsonObject()) {
                                JsonObject expObj = firstExpElement.getAsJsonObject();

                                // Use explanation (exp), falling back to question text (que)
                                String expText = null;

                                // "exp" is preferred. "que" is read only when "exp" is absent.
                                if (expObj.has("exp")) {
                                    expText = expObj.get("exp").getAsString();
                                } else if (expObj.has("que")) {
                                    expText = expObj.get("que").getAsString();
                                }

                                // Only parse if we have actual content and it's not "noexp"
                                if (expText != null && !expText.trim().isEmpty() && !"noexp".equalsIgnoreCase(expText.trim())) {
                                    // The check above trims and compares case-insensitively, so "
                                    // NoExp " is skipped and showExplanationPopup later reports
                                    // that no explanation is available.
                                    questionData.explanation = trimHtmlContent(expText);
                                    questionData.explanationImageUrl = extractImageUrl(expText);
                                    // Image extraction again uses the untrimmed text, for the same
                                    // reason as the question image.
                                    questionData.explanationImageBase64 = extractBase64Image(expText);
                                    Log.d(TAG, "Explanation parsed for question " + questionData.index);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Error parsing explanation for question " + questionData.index, e);
                    }
                }

                // Read through optString, so a missing or JSON-null marking becomes null rather
                // than throwing.
                questionData.positiveMarking = optString(questionObj, "positive_marking");
                questionData.negativeMarking = optString(questionObj, "negative_marking");

                // Reached only when every required field above parsed. An exception earlier in
                // this iteration, outside the explanation block, skips the add and stops the loop.
                parsedQuestions.add(questionData);
            }

        } catch (Exception e) {
            Log.e(TAG, "Error parsing questions: " + e.getMessage(), e);
        }

        return parsedQuestions;
    }

    /** The value under key as a string, or null when the key is missing or holds JSON null. */
    private static String optString(JsonObject obj, String key) {
        // A value that is an object or an array makes getAsString throw. The exception reaches the
        // caller's catch.
        return obj.has(key) && !obj.get(key).isJsonNull() ? obj.get(key).getAsString() : null;
    }


    private void displayQuestion() {
        // Guards direct calls such as toggleLanguage when nothing was parsed.
        if (questions == null || questions.isEmpty()) return;

        // Redraws everything for the current index: header, text, image, option cards, highlights,
        // then the navigation buttons. displayOptions must run before updateOptionColorsForResult,
        // because it resets every card text to its plain number and so clears labels left by the
        // previous question.
        QuestionData question = questions.get(currentQuestionIndex);

        // The header is 1-based. For example, index 0 of 20 questions shows "Question 1/20".
        questionNumberText.setText(String.format(Locale.getDefault(),
                "Question %d/%d", currentQuestionIndex + 1, questions.size()));

        // Display question text (handle @#@#@# language separator)
        String questionTextToShow = extractLanguageText(question.questionText);
        // extractLanguageText returns "" for null, so this check needs no separate null case for
        // the stored text.
        boolean hasQuestionText = questionTextToShow != null && !questionTextToShow.trim().isEmpty();
        // Base64 data and a URL each count as an image. Both were extracted from the whole raw
        // HTML, so the image stays the same after a language switch.
        boolean hasQuestionImage = (question.questionImageBase64 != null && !question.questionImageBase64.isEmpty()) ||
                (question.questionImageUrl != null && !question.questionImageUrl.isEmpty());

        if (hasQuestionText) {
            // Remove img tags before displaying
            String cleanText = questionTextToShow.replaceAll("<img[^>]*>", "").trim();
            // textOnly decides visibility only; cleanText, which keeps its formatting tags, is
            // what gets rendered. For example, "<p><img src=a.png></p>" leaves textOnly empty, so
            // the text view is hidden and only the image shows.
            String textOnly = cleanText.replaceAll("<[^>]*>", "").trim();

            // Has actual readable text after removing images
            if (!textOnly.isEmpty()) {
                questionText.setVisibility(View.VISIBLE);
                // Html.FROM_HTML_MODE_LEGACY exists from API 24. Older devices use the
                // single-argument fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    questionText.setText(Html.fromHtml(cleanText, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    questionText.setText(Html.fromHtml(cleanText));
                }
            } else {
                questionText.setVisibility(View.GONE);
            }
        } else {
            // No text at all
            questionText.setVisibility(View.GONE);
        }

        // Load question image only if available
        if (hasQuestionImage) {
            // Base64 data is chosen over a URL when both were found.
            if (question.questionImageBase64 != null && !question.questionImageBase64.isEmpty()) {
                displayBase64Image(question.questionImageBase64);
            } else if (question.questionImageUrl != null && !question.questionImageUrl.isEmpty()) {
                displayHttpImage(question.questionImageUrl);
            }
        } else {
            // Hiding the view here stops the previous question's image from staying on screen.
            questionImageView.setVisibility(View.GONE);
        }

        // Display options
        displayOptions(question);

        // Highlight correct and selected answers
        updateOptionColorsForResult();

        // Update navigation
        updateNavigationButtons();
    }

    private void loadLanguagePreference() {
        // "sq_user" is the same preference file that supplies uid and connection_key for the doubt
        // upload.
        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        showHindi = prefs.getBoolean("test_language_hindi", false);
        updateLanguageIndicator();
    }

    private void toggleLanguage() {
        // The question index is not changed, so the same question is redrawn in the other
        // language. apply() writes the flag asynchronously.
        showHindi = !showHindi;
        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        prefs.edit().putBoolean("test_language_hindi", showHindi).apply();

        updateLanguageIndicator();
        displayQuestion();

        Toast.makeText(this,
                showHindi ? "हिंदी में बदला गया" : "Switched to English",
                Toast.LENGTH_SHORT).show();
    }

    private void updateLanguageIndicator() {
        // findViewById returns null when the layout lacks this view. The toggle still works, just
        // without an indicator.
        if (languageIndicatorText != null) {
            if (showHindi) {
                languageIndicatorText.setText("हिं");
                languageIndicatorText.setTextColor(0xFF10B981);
            } else {
                languageIndicatorText.setText("EN");
                languageIndicatorText.setTextColor(0xFF3B82F6);
            }
        }
    }

    private String extractLanguageText(String text) {
        // For example, with showHindi false, "What is 2+2?" + SEPARATOR + the Hindi text returns
        // "What is 2+2?". Text without the separator is returned unchanged in both languages.
        if (text == null || text.isEmpty()) return "";

        // If text contains the @#@#@# separator, return the part for the selected language
        if (text.contains(SEPARATOR)) {
            String[] parts = text.split(Pattern.quote(SEPARATOR));
            // Split: [English, Hindi]
            if (parts.length >= 2) {
                // Only the first two parts are used, so text after a second separator is never
                // shown. With a trailing separator, "Q" + SEPARATOR, split drops the empty tail,
                // leaves one part, and the whole string including the separator is returned.
                return showHindi ? parts[1].trim() : parts[0].trim();
            }
        }

        return text;
    }

    private void displayOptions(QuestionData question) {
        // All 5 option views
        CardView[] optionCards = {optionACard, optionBCard, optionCCard, optionDCard, optionECard};
        TextView[] optionTexts = {optionAText, optionBText, optionCText, optionDText, optionEText};

        // Numbers 1-5 for display
        String[] optionNumbers = {"1", "2", "3", "4", "5"};

        // The loop is fixed at five, so options beyond the fifth get no card. Cards past the
        // option count are hidden.
        for (int i = 0; i < 5; i++) {
            if (i < question.options.size()) {
                // Set plain number (1, 2, 3, 4, 5)
                optionTexts[i].setText(optionNumbers[i]);

                // Make visible
                optionCards[i].setVisibility(View.VISIBLE);
            } else {
                // Hide if no option
                optionCards[i].setVisibility(View.GONE);
            }
        }
    }


    private void setOptionVisibility(CardView card, TextView text, String content) {
        // Null hides the card. Any other string, empty included, is rendered as HTML and the card
        // is shown.
        if (content != null) {
            text.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
            card.setVisibility(View.VISIBLE);
        } else {
            card.setVisibility(View.GONE);
        }
    }

    private void displayExplanation(QuestionData question) {
        // Leaves the view untouched when the question has no explanation.
        if (question.explanation != null && !question.explanation.isEmpty()) {
            explanationText.setText(Html.fromHtml(question.explanation, Html.FROM_HTML_MODE_LEGACY));
        }
    }

    private void updateOptionColorsForResult() {
        // Reset all to default first
        resetOptionColors();

        // For example, chosen index 1 and correct index 3 turn card "4" green as "4 ✓ Correct" and
        // card "2" red as "2 ✗ Your Ans.". An unanswered question gets only the green card.
        QuestionData question = questions.get(currentQuestionIndex);
        int studentAnswerIndex = getStudentAnswer(question);
        int correctAnswerIndex = getCorrectAnswer(question);

        // Case 1: Correct answer highlighting
        if (correctAnswerIndex != -1) {
            // When no option has answer "1", nothing is marked green. A chosen option can still be
            // marked red in that case.
            highlightOptionWithLabel(correctAnswerIndex, COLOR_CORRECT_GREEN, COLOR_TEXT_WHITE, " ✓ Correct");
        }

        // Case 2: Student's wrong answer highlighting
        if (studentAnswerIndex != -1 && studentAnswerIndex != correctAnswerIndex) {
            highlightOptionWithLabel(studentAnswerIndex, COLOR_WRONG_RED, COLOR_TEXT_WHITE, " ✗ Your Ans.");
        }
    }

    // Helper method to highlight option and add label
    private void highlightOptionWithLabel(int index, int bgColor, int textColor, String label) {
        // An index outside 0..4 yields null views, so the method draws nothing. A correct sixth
        // option is therefore never marked.
        CardView card = getCardByIndex(index);
        TextView text = getTextByIndex(index);

        // The regex below strips a label added earlier, e.g. "2 ✗ Your Ans." back to "2", so
        // repeated calls on one card do not stack labels.
        if (card != null && text != null) {
            card.setCardBackgroundColor(bgColor);
            text.setTextColor(textColor);

            // Get current text (without any existing labels)
            String currentText = text.getText().toString();

            // Remove any existing labels
            currentText = currentText.replaceAll(" [✓✗] (Correct|Your Ans.)", "");

            // Add new label and set it
            text.setText(currentText + label);
        }
    }

    // Helper method to get Card by index
    private CardView getCardByIndex(int index) {
        // Maps list positions 0..4 onto the five fixed cards. Any other value returns null, which
        // highlightOptionWithLabel treats as nothing to draw.
        switch (index) {
            case 0: return optionACard;
            case 1: return optionBCard;
            case 2: return optionCCard;
            case 3: return optionDCard;
            case 4: return optionECard;
            default: return null;
        }
    }

    // Helper method to get TextView by index
    private TextView getTextByIndex(int index) {
        // Same position mapping as getCardByIndex, for the text views.
        switch (index) {
            case 0: return optionAText;
            case 1: return optionBText;
            case 2: return optionCText;
            case 3: return optionDText;
            case 4: return optionEText;
            default: return null;
        }
    }

    private void resetOptionColors() {
        CardView[] cards = {optionACard, optionBCard, optionCCard, optionDCard, optionECard};
        TextView[] texts = {optionAText, optionBText, optionCText, optionDText, optionEText};

        // Reset backgrounds
        for (CardView card : cards) {
            // All five cards are reset, hidden ones included, so a card that reappears on a later
            // question starts uncoloured.
            card.setCardBackgroundColor(COLOR_DEFAULT_BG);
        }

        // Reset text colors
        for (TextView text : texts) {
            text.setTextColor(COLOR_TEXT_DEFAULT);
        }
    }

    private int getStudentAnswer(QuestionData question) {
        // Find which option student selected (chkd = "true" or "1")
        for (int i = 0; i < question.options.size(); i++) {
            // "true" and "1" both count as selected. Any other value, including null, "0" or
            // "false", does not. When several options are flagged, the lowest position wins, and
            // -1 means unanswered.
            if ("true".equals(question.options.get(i).chkd) || "1".equals(question.options.get(i).chkd)) {
                return i;
            }
        }
        return -1;
    }

    private int getCorrectAnswer(QuestionData question) {
        // Find which option is correct (answer = "1")
        for (int i = 0; i < question.options.size(); i++) {
            // Only the exact string "1" marks the correct option. The first match wins and -1
            // means none is marked.
            if ("1".equals(question.options.get(i).answer)) {
                return i;
            }
        }
        return -1;
    }

    private void setupListeners() {
        previousButton.setOnClickListener(v -> previousQuestion());
        nextButton.setOnClickListener(v -> nextQuestion());
        languageToggleButton.setOnClickListener(v -> toggleLanguage());
    }

    private void previousQuestion() {
        // Does nothing on the first question. updateNavigationButtons also disables the button
        // there.
        if (currentQuestionIndex > 0) {
            currentQuestionIndex--;
            displayQuestion();
        }
    }

    private void nextQuestion() {
        // Does nothing on the last question. For example, with 10 questions it stops at index 9.
        if (currentQuestionIndex < questions.size() - 1) {
            currentQuestionIndex++;
            displayQuestion();
        }
    }

    private void updateNavigationButtons() {
        // The alpha of 0.5 visually matches the disabled state.
        previousButton.setEnabled(currentQuestionIndex > 0);
        previousButton.setAlpha(currentQuestionIndex > 0 ? 1.0f : 0.5f);

        nextButton.setEnabled(currentQuestionIndex < questions.size() - 1);
        nextButton.setAlpha(currentQuestionIndex >= questions.size() - 1 ? 0.5f : 1.0f);
        // On the last question the button reads "Finish" while the condition above keeps it
        // disabled. With a single question, both buttons are disabled.
        nextButton.setText(currentQuestionIndex == questions.size() - 1 ? "Finish" : "Next");
    }

    private void showImagePreview() {
        // The preview reuses whatever drawable the question image currently holds, so nothing is
        // decoded or downloaded again.
        if (questionImageView.getVisibility() != View.VISIBLE) return;

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_preview);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Attributes are copied from the dialog's window and then widened. setAttributes must come
        // after setContentView for the full-screen size to apply.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);

        ImageView previewImage = dialog.findViewById(R.id.previewImage);
        ImageView closeButton = dialog.findViewById(R.id.closePreview);

        previewImage.setImageDrawable(questionImageView.getDrawable());
        closeButton.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    // Helper methods
    private void displayBase64Image(String base64String) {
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which hides the
            // view through the catch.
            byte[] decodedString = Base64.decode(base64String, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            if (bitmap != null) {
                questionImageView.setVisibility(View.VISIBLE);
                questionImageView.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            questionImageView.setVisibility(View.GONE);
        }
    }

    private void displayHttpImage(String imageUrl) {
        try {
            questionImageView.setVisibility(View.VISIBLE);
            // Picasso loads asynchronously. Only errors thrown while the request is being started
            // reach this catch; a failed download happens later, outside it.
            Picasso.get().load(imageUrl).into(questionImageView);
        } catch (Exception e) {
            questionImageView.setVisibility(View.GONE);
        }
    }

    private String extractImageUrl(String html) {
        if (html == null) return null;
        // Finds the src of the first img tag, case-insensitively, with either quote style. A src
        // not starting with "http", such as "a.png" or a data: URI, returns null. Inline data is
        // then picked up by extractBase64Image.
        Pattern pattern = Pattern.compile("<img[^>]+src=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(html);
        if (matcher.find()) {
            String url = matcher.group(1);
            return url.startsWith("http") ? url : null;
        }
        return null;
    }

    private String extractBase64Image(String html) {
        if (html == null) return null;
        // Captures the payload after "base64," up to the first character outside the Base64
        // alphabet, usually the closing quote. Only the first match is returned, and it can appear
        // anywhere in the text, not only inside an img tag.
        Pattern pattern = Pattern.compile("data:image/[^;]+;base64,([A-Za-z0-9+/=]+)");
        Matcher matcher = pattern.matcher(html);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * Decodes common entities, normalizes whitespace and returns empty if no visible text remains
     */
    private String trimHtmlContent(String html) {
        // Entities are decoded first, then whitespace runs collapse to one space, then br tags
        // become spaces. Other tags are kept for Html.fromHtml.
        if (html == null || html.isEmpty()) return "";

        // Decode common entities and normalize spaces
        String cleaned = html
                .replace("&nbsp;", " ")
                .replace("&amp;", "&")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                // Normalize multiple spaces to single space
                .replaceAll("\\s+", " ")
                // Replace br tags with spaces
                .replaceAll("<br\\s*/?>", " ")
                .trim();

        // If only img tag remains or no visible text, return empty
        String textOnly = cleaned.replaceAll("<[^>]*>", "").trim();
        // For example, "&nbsp;<img src=a.png>&nbsp;" reduces to just the tag, textOnly is empty,
        // and "" is returned. Images are extracted from the raw text by the callers, so only the
        // text part is lost.
        if (textOnly.isEmpty()) {
            return "";
        }

        // For example, "A<br/>\n B" becomes "A B" with the HTML structure otherwise unchanged.
        return cleaned;
    }

    private String cleanJsonString(String json) {
        if (json == null) return "";
        // The replacement applies anywhere in the text, e.g. '"a" :  "b"' becomes '"a":"b"'. Null
        // becomes "", although parseQuizDetails has already returned on null.
        return json.replaceAll("\"\\s*:\\s*\"", "\":\"").trim();
    }

    // ==================== DATA CLASSES ====================

    private static class QuestionData {
        /**
         * index is the source's own ordering value and appears only in log messages. Display order
         * follows the list position.
         */
        int id, index;
        String questionId;
        /**
         * Filled from subject_id, subject or part. It is sent with a doubt upload, which falls
         * back to "8" when this is null or blank.
         */
        String subjectId;
        /**
         * The text fields keep HTML and may contain SEPARATOR. Image fields hold either an http
         * URL or a bare Base64 payload without its data: prefix.
         */
        String questionText, questionImageUrl, questionImageBase64;
        String explanation, explanationImageUrl, explanationImageBase64;
        List<Option> options;
        String positiveMarking, negativeMarking;
    }

    private static class Option {
        /**
         * chkd marks the student's choice ("true" or "1"), and answer "1" marks the correct
         * option. Both are compared as strings.
         */
        String text, chkd, id, answer;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void showExplanationPopup() {
        if (questions == null || questions.isEmpty()) return;

        QuestionData question = questions.get(currentQuestionIndex);
        String explanationText = question.explanation;

        // The explanation fields are null when parsing skipped them, so either check may be false.
        boolean hasExplanationText = explanationText != null && !explanationText.trim().isEmpty();
        boolean hasExplanationImage = (question.explanationImageBase64 != null && !question.explanationImageBase64.isEmpty()) ||
                (question.explanationImageUrl != null && !question.explanationImageUrl.isEmpty());

        // The dialog is not built unless there is text or an image to show.
        if (!hasExplanationText && !hasExplanationImage) {
            Toast.makeText(this, "No explanation available", Toast.LENGTH_SHORT).show();
            return;
        }

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_explanation);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // WRAP_CONTENT lets the dialog height follow its content, unlike the full-screen image
        // previews.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        TextView titleText = dialog.findViewById(R.id.explanationTitle);
        TextView explanationContent = dialog.findViewById(R.id.explanationContent);
        CardView explanationImageCard = dialog.findViewById(R.id.explanationImageCard);
        ImageView explanationImage = dialog.findViewById(R.id.explanationImage);
        ImageView closeButton = dialog.findViewById(R.id.closeButton);

        titleText.setText("Explanation - Question " + (currentQuestionIndex + 1));

        if (hasExplanationText) {
            // Same stripping as displayQuestion: image tags are dropped, and the content view is
            // hidden when no readable text remains.
            String cleanText = explanationText.replaceAll("<img[^>]*>", "").trim();
            String textOnly = cleanText.replaceAll("<[^>]*>", "").trim();

            if (!textOnly.isEmpty()) {
                explanationContent.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    explanationContent.setText(Html.fromHtml(cleanText, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    explanationContent.setText(Html.fromHtml(cleanText));
                }
            } else {
                explanationContent.setVisibility(View.GONE);
            }
        } else {
            explanationContent.setVisibility(View.GONE);
        }

        if (hasExplanationImage) {
            explanationImageCard.setVisibility(View.VISIBLE);
            // Base64 data is preferred over a URL, as for the question image.
            if (question.explanationImageBase64 != null && !question.explanationImageBase64.isEmpty()) {
                displayExplanationBase64Image(explanationImage, question.explanationImageBase64);
            } else if (question.explanationImageUrl != null && !question.explanationImageUrl.isEmpty()) {
                displayExplanationHttpImage(explanationImage, question.explanationImageUrl);
            }

            // Tapping the image card opens a full-screen preview. That preview decodes or
            // downloads the image again rather than reusing this view's drawable.
            explanationImageCard.setOnClickListener(v -> showExplanationImagePreview(question));
        } else {
            explanationImageCard.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void displayExplanationBase64Image(ImageView imageView, String base64String) {
        try {
            byte[] decodedString = Base64.decode(base64String, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            if (bitmap != null) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(bitmap);
            } else {
                // Unlike displayBase64Image, this also hides the view when decoding produces no
                // bitmap.
                imageView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to decode explanation Base64 image", e);
            imageView.setVisibility(View.GONE);
        }
    }

    private void displayExplanationHttpImage(ImageView imageView, String imageUrl) {
        try {
            imageView.setVisibility(View.VISIBLE);
            // The placeholder shows while loading and the error drawable on failure, so the view
            // stays visible whatever the outcome.
            Picasso.get()
                    .load(imageUrl)
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.error_patch_holder)
                    .into(imageView);
        } catch (Exception e) {
            Log.e(TAG, "Failed to load explanation HTTP image", e);
            imageView.setVisibility(View.GONE);
        }
    }

    private void showExplanationImagePreview(QuestionData question) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_preview);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);

        ImageView previewImage = dialog.findViewById(R.id.previewImage);
        ImageView closeButton = dialog.findViewById(R.id.closePreview);

        // A decoding failure is only logged. The dialog still opens, with an empty preview.
        if (question.explanationImageBase64 != null && !question.explanationImageBase64.isEmpty()) {
            try {
                byte[] decodedString = Base64.decode(question.explanationImageBase64, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                if (bitmap != null) {
                    previewImage.setImageBitmap(bitmap);
                }
            } catch (Exception e) {
                Log.e(TAG, "Error displaying explanation image preview", e);
            }
        } else if (question.explanationImageUrl != null && !question.explanationImageUrl.isEmpty()) {
            Picasso.get().load(question.explanationImageUrl).into(previewImage);
        }

        closeButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }


    private void openSubmitDoubtDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reuses the picture-selector layout with its title replaced. Each option dismisses this
        // dialog before starting its action.
        dialog.setContentView(R.layout.dialog_pic_selector);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        TextView title = dialog.findViewById(R.id.title);
        title.setText("Submit Doubt");

        LinearLayout cancel = dialog.findViewById(R.id.cancel);
        TextView takePhoto = dialog.findViewById(R.id.take_photo);
        TextView gallery = dialog.findViewById(R.id.gallery);
        TextView screenshot = dialog.findViewById(R.id.screenshot);

        // Only gallery and screenshot rows are offered. The take-photo listener below stays wired
        // to capturePhoto.
        takePhoto.setVisibility(View.GONE);

        cancel.setOnClickListener(v -> dialog.dismiss());

        takePhoto.setOnClickListener(v -> {
            dialog.dismiss();
            capturePhoto();
        });

        gallery.setOnClickListener(v -> {
            dialog.dismiss();
            selectFromGallery();
        });

        screenshot.setOnClickListener(v -> {
            dialog.dismiss();
            captureScreenshot();
        });

        dialog.show();
    }

    private void capturePhoto() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The target file is chosen before launch so onActivityResult can find the photo
            // through currentCapturedFile; the camera returns no image data of its own.
            currentCapturedFile = createImageFile();

            if (currentCapturedFile != null) {
                // FileProvider.getUriForFile throws IllegalArgumentException unless a provider
                // with this authority covers the file's directory. The catch below turns that into
                // a toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    currentPhotoUri = FileProvider.getUriForFile(this,
                            getApplicationContext().getPackageName() + ".provider",
                            currentCapturedFile);
                } else {
                    currentPhotoUri = Uri.fromFile(currentCapturedFile);
                }

                // The two grant flags let the camera app write to and read from the content URI.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoUri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_CAMERA);
            } else {
                Toast.makeText(this, "Failed to create file", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error capturing photo", e);
            Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void selectFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    private void captureScreenshot() {
        // Captures only this activity's decor view, so open dialogs, which have their own windows,
        // are not included.
        View rootView = getWindow().getDecorView().getRootView();
        rootView.setDrawingCacheEnabled(true);
        // The cache bitmap is copied before the drawing cache is turned off, because turning it
        // off releases that cache.
        Bitmap screenshot = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);

        String imageName = "DOUBT_SCREENSHOT_" + System.currentTimeMillis();
        // Screenshots skip onActivityResult and go straight to the submission dialog.
        currentCapturedFile = saveScreenshot(screenshot, imageName);

        if (currentCapturedFile != null && currentCapturedFile.exists()) {
            showDoubtSubmissionDialog(currentCapturedFile.getAbsolutePath());
        } else {
            Toast.makeText(this, "Failed to capture screenshot", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes a JPEG at quality 90 into Downloads/KDLIVE/DOUBTS. It returns null if the folder
     * cannot be created or writing fails.
     */
    private File saveScreenshot(Bitmap bitmap, String imageName) {
        try {
            File mediaStorageDir = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "KDLIVE/DOUBTS");

            // mkdirs is tried only when the folder is missing. A false result there stops with a
            // toast.
            if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
                Toast.makeText(this, "Failed to create directory", Toast.LENGTH_SHORT).show();
                return null;
            }

            File file = new File(mediaStorageDir, imageName + ".jpg");
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();

            return file;
        } catch (Exception e) {
            Log.e(TAG, "Error saving screenshot", e);
            return null;
        }
    }

    /**
     * Only builds the path; the file is written later by the camera or by uriToFile. Names have
     * one-second resolution, e.g. DOUBT_IMG_20240101120000.jpg, so two calls in the same second
     * return the same path.
     */
    private File createImageFile() {
        try {
            File mediaStorageDir = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "KDLIVE/DOUBTS");

            if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
                Toast.makeText(this, "Failed to create directory", Toast.LENGTH_SHORT).show();
                return null;
            }

            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
            String imageName = "DOUBT_IMG_" + timeStamp + ".jpg";

            return new File(mediaStorageDir, imageName);
        } catch (Exception e) {
            Log.e(TAG, "Error creating image file", e);
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, a cancel included, clears both capture fields and opens
        // nothing.
        if (resultCode != RESULT_OK) {
            currentCapturedFile = null;
            currentPhotoUri = null;
            return;
        }

        String imagePath = null;

        switch (requestCode) {
            case REQUEST_CAMERA:
                // The returned intent is not read because the camera wrote to EXTRA_OUTPUT. The
                // photo exists only if the file is there now.
                if (currentCapturedFile != null && currentCapturedFile.exists()) {
                    imagePath = currentCapturedFile.getAbsolutePath();
                    Log.d(TAG, "Camera photo saved at: " + imagePath);
                } else {
                    Toast.makeText(this, "Failed to capture photo", Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "Camera file is null or doesn't exist");
                }
                break;

            // A content URI is not a file path, so the picked image is first copied into a local
            // file that can be decoded and uploaded.
            case REQUEST_GALLERY:
                if (data != null && data.getData() != null) {
                    try {
                        Uri imageUri = data.getData();
                        currentCapturedFile = uriToFile(imageUri);
                        if (currentCapturedFile != null && currentCapturedFile.exists()) {
                            imagePath = currentCapturedFile.getAbsolutePath();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Error loading image from gallery", e);
                        Toast.makeText(this, "Failed to load image", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

        // Only a file that was confirmed to exist opens the submission dialog. Any other outcome,
        // an unknown request code included, clears currentCapturedFile.
        if (imagePath != null) {
            showDoubtSubmissionDialog(imagePath);
        } else {
            currentCapturedFile = null;
        }
    }

    private File uriToFile(Uri uri) {
        try {
            // Copies the stream in 4096-byte chunks into a new createImageFile path. It returns
            // null when the stream or the target path cannot be obtained.
            InputStream inputStream = getContentResolver().openInputStream(uri);
            if (inputStream == null) return null;

            File file = createImageFile();
            if (file == null) return null;

            FileOutputStream fos = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int bytesRead;

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, bytesRead);
            }

            fos.flush();
            fos.close();
            inputStream.close();
            return file;
        } catch (Exception e) {
            Log.e(TAG, "Error converting URI to file", e);
            return null;
        }
    }

    private void showDoubtSubmissionDialog(String imagePath) {
        File imageFile = new File(imagePath);
        // Checked again here because the file may have been removed since it was written.
        if (!imageFile.exists()) {
            Toast.makeText(this, "Image file not found", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "Image file does not exist: " + imagePath);
            return;
        }

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_submit_doubt);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        ImageView doubtImage = dialog.findViewById(R.id.doubtImage);
        TextView questionInfo = dialog.findViewById(R.id.questionInfo);
        EditText doubtMessage = dialog.findViewById(R.id.doubtMessage);
        Button submitButton = dialog.findViewById(R.id.submitDoubt);
        Button retakeButton = dialog.findViewById(R.id.retakeButton);
        ImageView closeButton = dialog.findViewById(R.id.closeDialog);


        // The image is decoded at full size for the thumbnail. A null bitmap leaves the thumbnail
        // empty and not tappable.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap != null) {
            doubtImage.setImageBitmap(bitmap);
            doubtImage.setOnClickListener(v -> showCapturedImagePreview(imagePath));
        }

        // The info line is 1-based, e.g. "Question 3 of 20".
        if (questions != null && !questions.isEmpty()) {
            questionInfo.setText("Question " + (currentQuestionIndex + 1) + " of " + questions.size());
        }

        // Closing deletes the captured file through cleanupCapturedFile. Retake below reopens the
        // picker without deleting it.
        closeButton.setOnClickListener(v -> {
            dialog.dismiss();
            cleanupCapturedFile();
        });

        retakeButton.setOnClickListener(v -> {
            dialog.dismiss();
            openSubmitDoubtDialog();
        });

        // Submission needs a non-blank message and a file that still exists. Otherwise a toast is
        // shown and the dialog stays open.
        submitButton.setOnClickListener(v -> {
            String message = doubtMessage.getText().toString().trim();
            if (message.isEmpty()) {
                Toast.makeText(this, "Please enter your doubt", Toast.LENGTH_SHORT).show();
                return;
            }

            File fileToUpload = new File(imagePath);
            if (!fileToUpload.exists()) {
                Toast.makeText(this, "Image file not found", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "File doesn't exist at submit: " + imagePath);
                return;
            }

            // User credentials from shared preferences
            SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
            String suid = prefs.getString("uid", null);
            String connectionKey = prefs.getString("connection_key", null);
            // "8" is sent unless the current question has a non-blank subjectId. uid and
            // connection_key are passed on as read and may be null.
            String subjectId = "8";

            // Try to get subject_id from current question if available
            if (questions != null && !questions.isEmpty() &&
                    currentQuestionIndex >= 0 && currentQuestionIndex < questions.size()) {
                QuestionData currentQuestion = questions.get(currentQuestionIndex);
                if (currentQuestion.subjectId != null && !currentQuestion.subjectId.trim().isEmpty()) {
                    subjectId = currentQuestion.subjectId;
                    Log.d(TAG, "Using subject_id from current question: " + subjectId);
                } else {
                    Log.d(TAG, "No subject_id in current question, using default: " + subjectId);
                }
            }


            // An empty audio path makes uploadDoubt send no audio file. This dialog closes at
            // once, and progress is shown by uploadDoubt's own dialog.
            uploadDoubt(imagePath, "", message, connectionKey, suid, subjectId);
            dialog.dismiss();
        });

        dialog.setOnDismissListener(d -> {
        });

        dialog.show();
    }

    private void showCapturedImagePreview(String imagePath) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_preview);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);

        ImageView previewImage = dialog.findViewById(R.id.previewImage);
        ImageView closeButton = dialog.findViewById(R.id.closePreview);

        // Decodes the file again at full size instead of reusing the thumbnail bitmap.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap != null) {
            previewImage.setImageBitmap(bitmap);
        }

        closeButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void cleanupCapturedFile() {
        // The field is cleared only when the file existed and delete was attempted. The delete
        // result is not checked.
        if (currentCapturedFile != null && currentCapturedFile.exists()) {
            currentCapturedFile.delete();
            currentCapturedFile = null;
        }
        // The URI is cleared in every case.
        currentPhotoUri = null;
    }

    /**
     * Rejects a missing or zero-length image before anything is shown. A blank audio path becomes
     * a null file.
     */
    private void uploadDoubt(String imgFile, String audioFile, String msg, String connectionKey, String userId, String subjectId) {
        File file = new File(imgFile);

        if (!file.exists() || file.length() == 0) {
            Toast.makeText(this, "Image file is invalid", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "File validation failed - exists: " + file.exists() + ", size: " + file.length());
            return;
        }

        Log.d(TAG, "Uploading file - Path: " + imgFile + ", Size: " + file.length());

        File fileAudio = (audioFile != null && !audioFile.isEmpty()) ? new File(audioFile) : null;

        // The horizontal bar runs from 0 to 100. setCancelable(false) keeps back from dismissing
        // it, so only the upload callbacks close it.
        ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setTitle("Uploading Doubt");
        pDialog.setMessage("Please wait...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setMax(100);
        pDialog.setCancelable(false);
        pDialog.show();

        APIService apiService = ApiUtils.getAPIService();
        FileUploader uploader = new FileUploader(apiService, this);

        // Pass subjectId to upload
        uploader.uploadFiles(file, fileAudio, msg, connectionKey, userId, subjectId,
                new FileUploader.FileUploaderCallback() {
                    @Override
                    public void onError(String messageString) {
                        pDialog.dismiss();
                        Toast.makeText(QuestionReviewActivity.this, messageString, Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "Upload error: " + messageString);
                    }

                    @Override
                    public void onFinish(String response) {
                        pDialog.dismiss();
                        Toast.makeText(QuestionReviewActivity.this, "Doubt submitted successfully!", Toast.LENGTH_SHORT).show();
                        // The uploaded file is deleted only after success. cleanupCapturedFile
                        // then finds it gone, so it only clears the URI. After an error the local
                        // file is kept.
                        file.delete();
                        cleanupCapturedFile();
                        Log.d(TAG, "Upload successful");
                    }

                    @Override
                    public void onProgressUpdate(int currentPercent, int totalPercent) {
                        // totalPercent is used directly as the 0 to 100 value of the bar.
                        pDialog.setProgress(totalPercent);
                    }
                });
    }



}

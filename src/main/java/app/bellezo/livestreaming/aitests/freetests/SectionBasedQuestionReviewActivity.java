/*
 * Lets a student step through a finished quiz one question at a time, marking the option they
 * picked and the correct one, showing explanations, and sending a "doubt" with an image to a
 * server. onCreate fetches the result JSON, parseResultData turns it into a list of QuestionData,
 * and displayQuestion renders the entry at currentQuestionIndex, which the navigation buttons, the
 * explanation popup and the doubt dialog all read. The showHindi flag, kept in preferences, picks
 * which half of each bilingual question text is shown. A doubt passes from a picker dialog to a
 * gallery copy or a screenshot saved as a JPEG, then to a submission dialog and FileUploader, with
 * currentCapturedFile carrying the file between those steps until upload or cleanup deletes it.
 */
package app.bellezo.livestreaming.aitests.freetests;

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

/**
 * The five option slots are held as parallel card and text fields and addressed by index 0 to 4 in
 * displayOptions, resetOptionColors and the two getXByIndex switches, so adding a slot means
 * touching all of them.
 */
public class SectionBasedQuestionReviewActivity extends AppCompatActivity {

    private static final String TAG = "SectionQuestionReview";
    /**
     * Splits a bilingual string into its English and Hindi halves in extractLanguageText, which
     * passes it through Pattern.quote so the characters are matched literally rather than as a
     * regex.
     */
    private static final String SEPARATOR = "@#@#@#";

    // ============= VIEWS =============
    private TextView questionNumberText;
    private TextView questionText;
    private ImageView questionImageView;
    private TextView sectionNameText; // Section name display
    private CardView optionACard, optionBCard, optionCCard, optionDCard, optionECard;
    private TextView optionAText, optionBText, optionCText, optionDText, optionEText;
    private Button previousButton, nextButton;
    private ImageButton languageToggleButton;

    /**
     * Zero-based position into questions; previousQuestion and nextQuestion keep it within 0 to
     * size-1, and the doubt dialog and explanation popup read it to know which question they
     * belong to.
     */
    private int currentQuestionIndex = 0;
    /**
     * Null only until parseResultData runs; from then on it is a list, empty when the result data
     * is missing or fails to parse.
     */
    private List<QuestionData> questions;
    /**
     * Raw result JSON, taken either from SharedPreferences through a key or straight from an
     * intent extra; null when neither yields a non-empty string.
     */
    private String resultData;
    /**
     * Chooses the second (Hindi) half of separated question text when true; loaded from and saved
     * to the sq_user preference test_language_hindi.
     */
    private boolean showHindi = false;


    private TextView explanationText;

    private TextView languageIndicatorText;

    /**
     * Both cards are bound in setupToolbarButtons and open the explanation popup and the doubt
     * picker respectively.
     */
    private CardView solutionButtonCard;
    private CardView askDoubtButtonCard;

    // ============= COLORS =============
    private static final int COLOR_CORRECT_GREEN = 0xFF10B981;
    /**
     * Used by updateOptionColorsForResult for the correct option (green) and a wrong chosen option
     * (red); resetOptionColors restores the default background and text colors before each
     * repaint.
     */
    private static final int COLOR_WRONG_RED = 0xFFEF4444;
    private static final int COLOR_DEFAULT_BG = 0xFFF8FAFC;
    private static final int COLOR_TEXT_DEFAULT = 0xFF475569;
    private static final int COLOR_TEXT_WHITE = 0xFFFFFFFF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_review);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            String quizName = getIntent().getStringExtra("quiz_name");
            getSupportActionBar().setTitle(quizName != null ? quizName : "Questions Review");
        }

        initViews();
        getIntentData();
        loadLanguagePreference();
        parseResultData();

        // With an empty list the views keep their layout defaults; the listeners are still
        // attached, but next, previous and the language toggle do nothing visible because their
        // bounds checks and displayQuestion's early return stop them.
        if (questions != null && !questions.isEmpty()) {
            displayQuestion();
        } else {
            Toast.makeText(this, "No questions available", Toast.LENGTH_SHORT).show();
        }

        setupListeners();
        setupToolbarButtons();
    }


    /**
     * Bound after the first render; each click only opens a dialog, so no question state changes
     * here.
     */
    private void setupToolbarButtons() {
        solutionButtonCard = findViewById(R.id.solutionButtonCard);
        askDoubtButtonCard = findViewById(R.id.askDoubtButtonCard);

        // Solution button click - show explanation popup
        solutionButtonCard.setOnClickListener(v -> {
            showExplanationPopup();
        });

        // Ask Doubt button click - show image picker dialog
        askDoubtButtonCard.setOnClickListener(v -> {
            openSubmitDoubtDialog();
        });
    }

    /**
     * ✅ OPEN ASK DOUBT DIALOG (Gallery or Screenshot)
     * Uses dialog_pic_selector layout
     */
    private void openSubmitDoubtDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pic_selector);

        // Starts from the dialog window's current attributes so only width, height and gravity
        // change and the rest of the theme-provided attributes are kept.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        // Views are looked up on the dialog, not the activity, because they live in the
        // dialog_pic_selector layout.
        TextView title = dialog.findViewById(R.id.title);
        LinearLayout cancel = dialog.findViewById(R.id.cancel);
        TextView takePhoto = dialog.findViewById(R.id.take_photo);
        TextView gallery = dialog.findViewById(R.id.gallery);
        TextView screenshot = dialog.findViewById(R.id.screenshot);

        // ✅ UPDATE TITLE TEXT TO REFLECT ASK DOUBT ACTION
        title.setText("Submit Doubt");

        // ✅ Hide the "Take Photo" option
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

    /**
     * ✅ CAPTURE PHOTO USING CAMERA
     * Handles FileProvider for Android 7.0+ to avoid FileUriExposedException
     */
    private void capturePhoto() {
        // The target file is made before launching the camera and stored in currentCapturedFile,
        // because onActivityResult for REQUEST_CAMERA reads the photo from that path rather than
        // from the returned intent.
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            currentCapturedFile = createImageFile();
            if (currentCapturedFile != null) {

                // ✅ IMPORTANT: Use FileProvider for Android 7.0 (API 24) and above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    currentPhotoUri = FileProvider.getUriForFile(
                            this,
                            getApplicationContext().getPackageName() + ".provider",
                            currentCapturedFile
                    );
                } else {
                    currentPhotoUri = Uri.fromFile(currentCapturedFile);
                }

                // Pass output URI to Camera
                intent.putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoUri);

                // Grant explicit read/write permissions to Camera App
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // The result returns to onActivityResult with REQUEST_CAMERA, where a non-OK
                // result clears currentCapturedFile and currentPhotoUri.
                startActivityForResult(intent, REQUEST_CAMERA);
            } else {
                Toast.makeText(this, "Failed to create file", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error capturing photo", e);
            Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ✅ SELECT IMAGE FROM GALLERY
     */
    private void selectFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * ✅ CAPTURE SCREENSHOT (Standard View-to-Bitmap implementation)
     */
    private void captureScreenshot() {
        // Captures the whole window through the decor view's drawing cache and goes straight to
        // the submission dialog, without any activity result round trip.
        View rootView = getWindow().getDecorView().getRootView();
        rootView.setDrawingCacheEnabled(true);
        // The cache bitmap is copied before caching is turned off, because disabling the cache can
        // release the bitmap it returned.
        Bitmap screenshot = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);

        // Named from the epoch milliseconds, e.g. DOUBT_SCREENSHOT_ followed by the millisecond
        // count, so two screenshots only share a name when taken in the same millisecond.
        String imageName = "DOUBT_SCREENSHOT_" + System.currentTimeMillis();
        currentCapturedFile = saveScreenshot(screenshot, imageName);

        if (currentCapturedFile != null && currentCapturedFile.exists()) {
            showDoubtSubmissionDialog(currentCapturedFile.getAbsolutePath());
        } else {
            Toast.makeText(this, "Failed to capture screenshot", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Save screenshot bitmap to local storage
     */
    private File saveScreenshot(Bitmap bitmap, String imageName) {
        try {
            File mediaStorageDir = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "KDLIVE/DOUBTS");

            // mkdirs is attempted only when the folder is missing; it returns false on failure,
            // which ends the save with null.
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    Toast.makeText(this, "Failed to create directory", Toast.LENGTH_SHORT).show();
                    return null;
                }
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
     * Create image file for capture purposes
     */
    private File createImageFile() {
        try {
            File mediaStorageDir = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "KDLIVE/DOUBTS");

            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    Toast.makeText(this, "Failed to create directory", Toast.LENGTH_SHORT).show();
                    return null;
                }
            }

            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
                    .format(new Date());
            String imageName = "DOUBT_IMG_" + timeStamp + ".jpg";

            return new File(mediaStorageDir, imageName);
        } catch (Exception e) {
            Log.e(TAG, "Error creating image file", e);
            return null;
        }
    }

    /**
     * ✅ HANDLE ACTIVITY RESULTS (Camera, Gallery)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            currentCapturedFile = null;
            currentPhotoUri = null;
            return;
        }

        String imagePath = null;

        switch (requestCode) {
            // When EXTRA_OUTPUT was set, the camera writes to the pre-made file and the data
            // intent is not used, so success is judged by whether that file now exists.
            case REQUEST_CAMERA:
                if (currentCapturedFile != null && currentCapturedFile.exists()) {
                    imagePath = currentCapturedFile.getAbsolutePath();
                    Log.d(TAG, "Camera photo saved at: " + imagePath);
                } else {
                    Toast.makeText(this, "Failed to capture photo", Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "Camera file is null or doesn't exist");
                }
                break;

            case REQUEST_GALLERY:
                // Gallery image - copy it to a local file
                if (data != null && data.getData() != null) {
                    try {
                        Uri imageUri = data.getData();
                        // Convert URI to file path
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

        // An unknown request code or any failure above leaves imagePath null; the reference is
        // then dropped but no file on disk is deleted here.
        if (imagePath != null) {
            showDoubtSubmissionDialog(imagePath);
        } else {
            currentCapturedFile = null;
        }
    }

    /**
     * Convert URI to File
     */
    private File uriToFile(Uri uri) {
        try {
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


    /**
     * ✅ SHOW DOUBT SUBMISSION DIALOG
     * Shows an image preview with a message field
     */
    private void showDoubtSubmissionDialog(String imagePath) {
        File imageFile = new File(imagePath);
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

        // Initialize views
        ImageView doubtImage = dialog.findViewById(R.id.doubtImage);
        TextView questionInfo = dialog.findViewById(R.id.questionInfo);
        EditText doubtMessage = dialog.findViewById(R.id.doubtMessage);
        Button submitButton = dialog.findViewById(R.id.submitDoubt);

        Button retakeButton = dialog.findViewById(R.id.retakeButton);
        ImageView closeButton = dialog.findViewById(R.id.closeDialog);

        // Load captured image into preview
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap != null) {
            doubtImage.setImageBitmap(bitmap);

            // Make image clickable for larger preview
            doubtImage.setOnClickListener(v -> showCapturedImagePreview(imagePath));
        }

        // Set question info
        if (questions != null && !questions.isEmpty()) {
            questionInfo.setText("Question " + (currentQuestionIndex + 1) + " of " + questions.size());
        }

        // Close button
        closeButton.setOnClickListener(v -> {
            dialog.dismiss();
            cleanupCapturedFile();
        });



        // Retake button
        retakeButton.setOnClickListener(v -> {
            dialog.dismiss();
            openSubmitDoubtDialog(); // Open picker again
        });

        // Submit button
        submitButton.setOnClickListener(v -> {
            // A blank or whitespace-only message blocks the submit with a toast and keeps the
            // dialog open.
            String message = doubtMessage.getText().toString().trim();

            if (message.isEmpty()) {
                Toast.makeText(SectionBasedQuestionReviewActivity.this, "Please enter your doubt", Toast.LENGTH_SHORT).show();
                return;
            }

            File fileToUpload = new File(imagePath);
            if (!fileToUpload.exists()) {
                Toast.makeText(SectionBasedQuestionReviewActivity.this, "Image file not found", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "File doesn't exist at submit: " + imagePath);
                return;
            }

            // Get SharedPreferences for user credentials
            SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
            String suid = prefs.getString("uid", null);
            String connectionKey = prefs.getString("connection_key", null);

            // Get subject_id from current question
            String subjectId = "8"; // Default fallback

            // sectionId is set through getJsonString, which yields "" instead of null, so the
            // fallback applies only when that string is blank after trimming.
            if (questions != null && !questions.isEmpty() && currentQuestionIndex >= 0 && currentQuestionIndex < questions.size()) {
                QuestionData currentQuestion = questions.get(currentQuestionIndex);

                // Use subject_id from the JSON question data
                if (currentQuestion.sectionId != null && !currentQuestion.sectionId.trim().isEmpty()) {
                    subjectId = currentQuestion.sectionId;
                    Log.d(TAG, "Using subject_id from current question: " + subjectId);
                } else {
                    Log.d(TAG, "No subject_id in current question, using default: " + subjectId);
                }
            }

            // Upload doubt
            uploadDoubt(imagePath, "", message, connectionKey, suid, subjectId);
            dialog.dismiss();
        });

        dialog.setOnDismissListener(dialogInterface -> {
        });

        dialog.show();
    }

    /**
     * Show full-screen preview of captured image
     */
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

        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap != null) {
            previewImage.setImageBitmap(bitmap);
        }

        closeButton.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Cleanup temporary files
     */
    private void cleanupCapturedFile() {
        if (currentCapturedFile != null && currentCapturedFile.exists()) {
            currentCapturedFile.delete();
            currentCapturedFile = null;
        }
        currentPhotoUri = null;
    }

    /**
     * ✅ UPLOAD DOUBT TO SERVER
     * Validates the image file before uploading
     */
    private void uploadDoubt(String imgFile, String audioFile, String msg,
                             String connectionKey, String userId, String subjectId) {
        File file = new File(imgFile);

        // Validation
        if (!file.exists() || file.length() == 0) {
            Toast.makeText(this, "Image file is invalid", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "File validation failed - exists: " + file.exists() + ", size: " + file.length());
            return;
        }

        Log.d(TAG, "Uploading file - Path: " + imgFile + ", Size: " + file.length());

        File fileAudio = null;
        // Null or "" audio paths both mean no audio file is sent.
        if (audioFile != null && !audioFile.isEmpty()) {
            fileAudio = new File(audioFile);
        }

        // Show loading dialog
        ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setTitle("Uploading Doubt");
        pDialog.setMessage("Please wait...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setMax(100);
        pDialog.setCancelable(false);
        pDialog.show();

        APIService apiService = ApiUtils.getAPIService();
        FileUploader uploader = new FileUploader(apiService, this);

        uploader.uploadFiles(file, fileAudio, msg, connectionKey, userId, subjectId, new FileUploader.FileUploaderCallback() {
            @Override
            public void onError(String messageString) {
                // On error the image file is kept on disk, so the user can retry from a new
                // submission dialog.
                pDialog.dismiss();
                Toast.makeText(SectionBasedQuestionReviewActivity.this,
                        messageString,
                        Toast.LENGTH_SHORT).show();
                Log.e(TAG, "Upload error: " + messageString);
            }

            @Override
            public void onFinish(String response) {
                pDialog.dismiss();
                Toast.makeText(SectionBasedQuestionReviewActivity.this,
                        "Doubt submitted successfully!",
                        Toast.LENGTH_SHORT).show();

                // Delete local file after successful upload
                file.delete();
                cleanupCapturedFile();

                Log.d(TAG, "Upload successful");
            }

            @Override
            public void onProgressUpdate(int currentpercent, int totalpercent) {
                // The progress dialog's maximum is 100, so totalpercent is taken as the overall
                // percentage.
                pDialog.setProgress(totalpercent);
            }
        });
    }

    /**
     * Must run before any code that reads or writes the view fields; the click on the question
     * image opens showImagePreview, which itself ignores clicks while the image is hidden.
     */
    private void initViews() {
        questionNumberText = findViewById(R.id.questionNumberText);
        questionText = findViewById(R.id.questionText);
        questionImageView = findViewById(R.id.questionImageView);


        sectionNameText = findViewById(R.id.sectionNameText);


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
        nextButton = findViewById(R.id.nextButton);
        languageToggleButton = findViewById(R.id.languageToggleButton);
        languageIndicatorText = findViewById(R.id.languageIndicatorText);

        questionImageView.setOnClickListener(v -> showImagePreview());
    }

    private void getIntentData() {
        // With result_data_key present, the JSON is read from the quiz_result_data preferences
        // under that key; otherwise it comes directly from the result_data extra. A key that maps
        // to nothing or to "" leaves resultData null.
        String resultKey = getIntent().getStringExtra("result_data_key");
        if (resultKey != null && !resultKey.isEmpty()) {
            SharedPreferences prefs = getSharedPreferences("quiz_result_data", MODE_PRIVATE);
            resultData = prefs.getString(resultKey, null);

            if (resultData != null && !resultData.isEmpty()) {
                Log.d(TAG, "✓ Result data retrieved from SharedPreferences");
            } else {
                Log.e(TAG, "✗ Failed to retrieve result data");
                resultData = null;
            }
        } else {
            resultData = getIntent().getStringExtra("result_data");
        }
    }

    /**
     * Expects an object whose question_data value is a string holding a JSON array, so the payload
     * is parsed twice, e.g. {"question_data":"[{...},{...}]"}. A missing question_data key leaves
     * the list empty without a toast here; onCreate then reports that no questions are available.
     */
    private void parseResultData() {
        questions = new ArrayList<>();

        if (resultData == null || resultData.isEmpty()) {
            Toast.makeText(this, "No result data received", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            JsonObject resultObj = JsonParser.parseString(resultData).getAsJsonObject();

            if (resultObj.has("question_data")) {
                String questionDataStr = resultObj.get("question_data").getAsString();
                JsonArray questionsArray = JsonParser.parseString(questionDataStr).getAsJsonArray();

                // Any exception from one question ends the whole loop in the catch below, but
                // questions added before it stay in the list and are still shown.
                for (JsonElement element : questionsArray) {
                    JsonObject questionObj = element.getAsJsonObject();
                    QuestionData questionData = parseQuestion(questionObj);
                    questions.add(questionData);
                }

                Log.d(TAG, "Successfully parsed " + questions.size() + " questions");
            }
        } catch (Exception e) {
            Log.e(TAG, "Error parsing result data", e);
            Toast.makeText(this, "Error loading question data", Toast.LENGTH_SHORT).show();
        }

        if (questions == null) {
            questions = new ArrayList<>();
        }
    }

    /**
     * Builds one QuestionData from a question object; the question and options arrays must be
     * present, because a missing one makes getAsJsonArray return null and the next call throws out
     * to parseResultData.
     */
    private QuestionData parseQuestion(JsonObject questionObj) {
        QuestionData questionData = new QuestionData();

        // Parse basic fields
        questionData.id = getJsonInt(questionObj, "id", 0);
        questionData.questionId = getJsonString(questionObj, "questionid");
        questionData.index = getJsonInt(questionObj, "index", 0);
        questionData.sectionId = getJsonString(questionObj, "sectionid");

        // Parse question text and images
        JsonArray questionArray = questionObj.getAsJsonArray("question");
        if (questionArray.size() > 0) {
            String rawQuestion = questionArray.get(0).getAsJsonObject().get("que").getAsString();
            questionData.questionText = trimHtmlContent(rawQuestion);
            questionData.questionImageUrl = extractImageUrl(rawQuestion);
            questionData.questionImageBase64 = extractBase64Image(rawQuestion);
        }

        // Parse options
        JsonArray optionsArray = questionObj.getAsJsonArray("options");
        questionData.options = new ArrayList<>();

        for (JsonElement optionElement : optionsArray) {
            // Each option is a positional array: element 0 holds val, 1 holds chkd, 2 holds id and
            // an optional element 3 holds answer, e.g.
            // [{"val":"..."},{"chkd":"1"},{"id":"..."},{"answer":"1"}]; fewer than three elements
            // throw.
            JsonArray optionArray = optionElement.getAsJsonObject().getAsJsonArray("option");

            Option option = new Option();
            String rawOptionText = optionArray.get(0).getAsJsonObject().get("val").getAsString();
            option.text = trimHtmlContent(rawOptionText);
            option.chkd = optionArray.get(1).getAsJsonObject().get("chkd").getAsString();
            option.id = optionArray.get(2).getAsJsonObject().get("id").getAsString();

            // Without a fourth element the option is marked "0", so it is never picked as correct
            // by getCorrectAnswer.
            if (optionArray.size() > 3) {
                option.answer = optionArray.get(3).getAsJsonObject().get("answer").getAsString();
            } else {
                option.answer = "0";
            }

            questionData.options.add(option);
        }

        // Parse explanation
        if (questionObj.has("explanation")) {
            try {
                JsonArray explanationArray = questionObj.getAsJsonArray("explanation");
                if (explanationArray != null && explanationArray.size() > 0) {
                    JsonElement firstExpElement = explanationArray.get(0);

                    if (firstExpElement.isJsonObject()) {
                        JsonObject expObj = firstExpElement.getAsJsonObject();
                        String expText = null;

                        // exp is preferred over que; a value that is blank or equals "noexp" after
                        // trimming, in any letter case, counts as no explanation and leaves the
                        // fields null.
                        if (expObj.has("exp")) {
                            expText = expObj.get("exp").getAsString();
                        } else if (expObj.has("que")) {
                            expText = expObj.get("que").getAsString();
                        }

                        boolean hasValidExplanation = expText != null &&
                                !expText.trim().isEmpty() &&
                                !"noexp".equalsIgnoreCase(expText.trim());

                        if (hasValidExplanation) {
                            questionData.explanation = trimHtmlContent(expText);
                            questionData.explanationImageUrl = extractImageUrl(expText);
                            questionData.explanationImageBase64 = extractBase64Image(expText);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Error parsing explanation for question " + questionData.index, e);
            }
        }

        // Parse marking
        questionData.positiveMarking = getJsonString(questionObj, "positive_marking");
        questionData.negativeMarking = getJsonString(questionObj, "negative_marking");

        return questionData;
    }

    /**
     * Renders the question at currentQuestionIndex: header, section label, text in the chosen
     * language, image, then options, colors and navigation state. The option colors must follow
     * displayOptions, which resets each option text to its number and so drops the labels from the
     * previous question.
     */
    private void displayQuestion() {
        if (questions == null || questions.isEmpty()) return;

        QuestionData question = questions.get(currentQuestionIndex);

        questionNumberText.setText(String.format(Locale.getDefault(),
                "Question %d/%d", currentQuestionIndex + 1, questions.size()));

        // Display section
        if (sectionNameText != null && question.sectionId != null) {
            sectionNameText.setVisibility(View.VISIBLE);
            sectionNameText.setText("Section: " + question.sectionId);
        }

        // E.g. "<p>2+2?</p>@#@#@#<p>...</p>" with showHindi false yields "<p>2+2?</p>"; text
        // without the separator is returned whole.
        String questionTextToShow = extractLanguageText(question.questionText);

        boolean hasQuestionText = questionTextToShow != null && !questionTextToShow.trim().isEmpty();
        boolean hasQuestionImage = (question.questionImageBase64 != null && !question.questionImageBase64.isEmpty()) ||
                (question.questionImageUrl != null && !question.questionImageUrl.isEmpty());

        if (hasQuestionText) {
            // Inline img tags are removed before rendering because the image is shown in its own
            // view; if nothing but tags remains, the text view is hidden.
            String cleanText = questionTextToShow.replaceAll("<img[^>]*>", "").trim();
            String textOnly = cleanText.replaceAll("<[^>]*>", "").trim();

            if (!textOnly.isEmpty()) {
                questionText.setVisibility(View.VISIBLE);
                // From API 24 on, fromHtml needs a mode flag; FROM_HTML_MODE_LEGACY gives the same
                // separation of block elements as the older one-argument call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    questionText.setText(Html.fromHtml(cleanText, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    questionText.setText(Html.fromHtml(cleanText));
                }
            } else {
                questionText.setVisibility(View.GONE);
            }
        } else {
            questionText.setVisibility(View.GONE);
        }

        if (hasQuestionImage) {
            // An embedded Base64 image takes precedence over an http URL when a question has both.
            if (question.questionImageBase64 != null && !question.questionImageBase64.isEmpty()) {
                displayBase64Image(question.questionImageBase64);
            } else if (question.questionImageUrl != null && !question.questionImageUrl.isEmpty()) {
                displayHttpImage(question.questionImageUrl);
            }
        } else {
            questionImageView.setVisibility(View.GONE);
        }

        displayOptions(question);
        updateOptionColorsForResult();
        updateNavigationButtons();
    }


    /**
     * Defaults to English when the preference has never been written; the indicator is updated at
     * once so it matches before the first render.
     */
    private void loadLanguagePreference() {
        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        showHindi = prefs.getBoolean("test_language_hindi", false);
        updateLanguageIndicator();
    }

    /**
     * Toggle between Hindi and English
     */
    private void toggleLanguage() {
        // The new choice is saved with apply, which writes asynchronously, then the current
        // question is redrawn in the other language; options show numbers only and are unaffected.
        showHindi = !showHindi;

        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        prefs.edit().putBoolean("test_language_hindi", showHindi).apply();

        updateLanguageIndicator();
        displayQuestion(); // Refresh display

        String message = showHindi ? "हिंदी में बदला गया" : "Switched to English";
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Update language indicator text
     */
    private void updateLanguageIndicator() {
        // Null-guarded so a layout without the indicator view does not fail here; the text is a
        // short language tag in a language-specific color.
        if (languageIndicatorText != null) {
            if (showHindi) {
                languageIndicatorText.setText("हिं");
                languageIndicatorText.setTextColor(0xFF10B981); // Green
            } else {
                languageIndicatorText.setText("EN");
                languageIndicatorText.setTextColor(0xFF3B82F6); // Blue
            }
        }
    }

    /**
     * Extract text in appropriate language from @#@#@# separated text
     * Format: "English text@#@#@#Hindi text"
     */
    private String extractLanguageText(String text) {
        // Returns "" for null or empty input, so callers treat missing text as no text.
        if (text == null || text.isEmpty()) {
            return "";
        }

        if (text.contains(SEPARATOR)) {
            // split drops trailing empty strings, so "abc@#@#@#" gives one part and falls through
            // to return the whole string, separator included; with three or more parts only the
            // first two are considered.
            String[] parts = text.split(Pattern.quote(SEPARATOR));

            if (parts.length >= 2) {
                // parts[0] = English (first part)
                // parts[1] = Hindi (second part)
                String selectedText = showHindi ? parts[1] : parts[0];
                return selectedText.trim();
            }
        }

        return text;
    }

    /**
     * Shows one card per option up to five, labelled with its position 1 to 5 rather than the
     * option's parsed text; options past the fifth have no card and cards past the option count
     * are hidden.
     */
    private void displayOptions(QuestionData question) {
        CardView[] optionCards = {optionACard, optionBCard, optionCCard, optionDCard, optionECard};
        TextView[] optionTexts = {optionAText, optionBText, optionCText, optionDText, optionEText};
        String[] optionNumbers = {"1", "2", "3", "4", "5"};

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
     * Apply color coding for results mode (review mode)
     * Green = correct answer
     * Red = wrong answer selected
     */
    private void updateOptionColorsForResult() {
        resetOptionColors();

        QuestionData question = questions.get(currentQuestionIndex);
        int studentAnswerIndex = getStudentAnswer(question);
        int correctAnswerIndex = getCorrectAnswer(question);

        // Highlight correct answer in green
        if (correctAnswerIndex != -1) {
            highlightOptionWithLabel(correctAnswerIndex, COLOR_CORRECT_GREEN,
                    COLOR_TEXT_WHITE, " ✓ Correct");
        }

        // If student answered and it's wrong, highlight in red
        if (studentAnswerIndex != -1 && studentAnswerIndex != correctAnswerIndex) {
            highlightOptionWithLabel(studentAnswerIndex, COLOR_WRONG_RED,
                    COLOR_TEXT_WHITE, " ✗ Your Ans.");
        }
    }

    /**
     * Strips an existing check or cross label before appending the new one, so repeated renders of
     * the same option never stack labels. Indexes outside 0 to 4, including -1, find no views and
     * change nothing.
     */
    private void highlightOptionWithLabel(int index, int bgColor, int textColor, String label) {
        CardView card = getCardByIndex(index);
        TextView text = getTextByIndex(index);

        if (card != null && text != null) {
            card.setCardBackgroundColor(bgColor);
            text.setTextColor(textColor);

            String currentText = text.getText().toString()
                    .replaceAll(" [✓✗] (Correct|Your Ans.)", "");
            text.setText(currentText + label);
        }
    }

    /**
     * Maps a zero-based option index to its card; the mapping must match the array order used in
     * displayOptions.
     */
    private CardView getCardByIndex(int index) {
        switch (index) {
            case 0: return optionACard;
            case 1: return optionBCard;
            case 2: return optionCCard;
            case 3: return optionDCard;
            case 4: return optionECard;
            default: return null;
        }
    }

    private TextView getTextByIndex(int index) {
        switch (index) {
            case 0: return optionAText;
            case 1: return optionBText;
            case 2: return optionCText;
            case 3: return optionDText;
            case 4: return optionEText;
            default: return null;
        }
    }

    /**
     * Resets colors only; option text and labels are rewritten by displayOptions, which runs
     * before this in displayQuestion.
     */
    private void resetOptionColors() {
        CardView[] cards = {optionACard, optionBCard, optionCCard, optionDCard, optionECard};
        TextView[] texts = {optionAText, optionBText, optionCText, optionDText, optionEText};

        for (CardView card : cards) {
            card.setCardBackgroundColor(COLOR_DEFAULT_BG);
        }
        for (TextView text : texts) {
            text.setTextColor(COLOR_TEXT_DEFAULT);
        }
    }

    /**
     * Returns the index of the first option whose chkd is exactly "true" or "1" (case-sensitive),
     * or -1 when none is, which means unanswered.
     */
    private int getStudentAnswer(QuestionData question) {
        // The option with chkd = "true" or "1" is the student's answer
        for (int i = 0; i < question.options.size(); i++) {
            if ("true".equals(question.options.get(i).chkd) ||
                    "1".equals(question.options.get(i).chkd)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first option with answer "1", so with several marked correct only the first is
     * highlighted; -1 when none is marked.
     */
    private int getCorrectAnswer(QuestionData question) {
        // The option with answer = "1" is the correct one
        for (int i = 0; i < question.options.size(); i++) {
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

    /**
     * Does nothing on the first question, so the index cannot go below 0.
     */
    private void previousQuestion() {
        if (currentQuestionIndex > 0) {
            currentQuestionIndex--;
            displayQuestion();
        }
    }

    private void nextQuestion() {
        // On an empty list size() - 1 is -1, so the condition is false and the index stays at 0.
        if (currentQuestionIndex < questions.size() - 1) {
            currentQuestionIndex++;
            displayQuestion();
        }
    }

    /**
     * Disabled buttons are dimmed to half opacity. E.g. with 10 questions, index 0 dims Previous,
     * and index 9 disables and dims Next while relabelling it "Finish".
     */
    private void updateNavigationButtons() {
        previousButton.setEnabled(currentQuestionIndex > 0);
        previousButton.setAlpha(currentQuestionIndex > 0 ? 1.0f : 0.5f);

        nextButton.setEnabled(currentQuestionIndex < questions.size() - 1);
        nextButton.setAlpha(currentQuestionIndex >= questions.size() - 1 ? 0.5f : 1.0f);
        nextButton.setText(currentQuestionIndex == questions.size() - 1 ? "Finish" : "Next");
    }

    /**
     * Shows whatever drawable the question image view currently holds, so no decode or network
     * load is repeated; hidden images are ignored.
     */
    private void showImagePreview() {
        if (questionImageView.getVisibility() != View.VISIBLE) return;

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

        previewImage.setImageDrawable(questionImageView.getDrawable());

        closeButton.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }



    /**
     * EXPLANATION POPUP - Image shown directly below explanation text
     */
    private void showExplanationPopup() {
        if (questions == null || questions.isEmpty()) return;

        QuestionData question = questions.get(currentQuestionIndex);

        // Check if explanation exists
        boolean hasExplanationText = question.explanation != null && !question.explanation.trim().isEmpty();
        boolean hasExplanationImage = (question.explanationImageBase64 != null && !question.explanationImageBase64.isEmpty()) ||
                (question.explanationImageUrl != null && !question.explanationImageUrl.isEmpty());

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
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        // Initialize views
        TextView titleText = dialog.findViewById(R.id.explanationTitle);
        TextView explanationContent = dialog.findViewById(R.id.explanationContent);
        androidx.cardview.widget.CardView explanationImageCard = dialog.findViewById(R.id.explanationImageCard);
        ImageView explanationImage = dialog.findViewById(R.id.explanationImage);
        ImageView closeButton = dialog.findViewById(R.id.closeButton);

        // Set title
        titleText.setText("Explanation - Question " + (currentQuestionIndex + 1));

        // ✅ STEP 1: Display explanation TEXT first
        if (hasExplanationText) {
            // As in displayQuestion, img tags are stripped from the text and the view is hidden
            // when only tags remain, because the image goes in its own card below.
            String cleanText = question.explanation.replaceAll("<img[^>]*>", "").trim();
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

        // ✅ STEP 2: Display explanation IMAGE below text in same position
        if (hasExplanationImage) {
            explanationImageCard.setVisibility(View.VISIBLE);

            if (question.explanationImageBase64 != null && !question.explanationImageBase64.isEmpty()) {
                displayExplanationBase64Image(explanationImage, question.explanationImageBase64);
            } else if (question.explanationImageUrl != null && !question.explanationImageUrl.isEmpty()) {
                displayExplanationHttpImage(explanationImage, question.explanationImageUrl);
            }
        } else {
            explanationImageCard.setVisibility(View.GONE);
        }

        // Close button
        closeButton.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }


    /**
     * Decodes the Base64 payload into a bitmap and shows it; invalid Base64 makes Base64.decode
     * throw IllegalArgumentException, which hides the view.
     */
    private void displayBase64Image(String base64String) {
        try {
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

    /**
     * The view is made visible before Picasso loads the image asynchronously; only exceptions
     * thrown synchronously by the load call reach the catch.
     */
    private void displayHttpImage(String imageUrl) {
        try {
            questionImageView.setVisibility(View.VISIBLE);
            Picasso.get().load(imageUrl).into(questionImageView);
        } catch (Exception e) {
            questionImageView.setVisibility(View.GONE);
        }
    }


    /**
     * Same decoding as displayBase64Image, but for a passed-in view and hiding it when
     * decodeByteArray returns null as well.
     */
    private void displayExplanationBase64Image(ImageView imageView, String base64String) {
        try {
            byte[] decodedString = Base64.decode(base64String, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            if (bitmap != null) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to decode explanation Base64 image", e);
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Placeholder and error drawables keep the image area filled while loading and after a failed
     * download.
     */
    private void displayExplanationHttpImage(ImageView imageView, String imageUrl) {
        try {
            imageView.setVisibility(View.VISIBLE);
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

    /**
     * Returns the src of the first img tag only when it starts with "http"; a data: URI or
     * relative path yields null, and data: images are picked up by extractBase64Image instead.
     */
    private String extractImageUrl(String html) {
        if (html == null) return null;
        Pattern pattern = Pattern.compile("<img[^>]+src=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(html);
        if (matcher.find()) {
            String url = matcher.group(1);
            if (url.startsWith("http")) return url;
        }
        return null;
    }

    /**
     * Captures the payload of the first data:image URI anywhere in the HTML, stopping at the first
     * character outside the Base64 alphabet, such as the closing quote.
     */
    private String extractBase64Image(String html) {
        if (html == null) return null;
        Pattern pattern = Pattern.compile("data:image/[^;]+;base64,([A-Za-z0-9+/=]+)");
        Matcher matcher = pattern.matcher(html);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * Trim HTML content and remove extra spaces
     * - Decodes common HTML entities
     * - Collapses consecutive whitespace
     * - Replaces line breaks with spaces
     * - Returns empty if no text remains outside tags
     */
    private String trimHtmlContent(String html) {
        // Entities are decoded before the tag-only check, so escaped markup such as &lt;b&gt; is
        // treated as a real tag, not as text. Content made only of tags, such as "<p>&nbsp;</p>"
        // or a lone <img>, returns "". That is why parseQuestion reads image sources from the raw
        // string.
        if (html == null || html.isEmpty()) return "";

        // Step 1: Decode common HTML entities
        String cleaned = html
                .replace("&nbsp;", " ")
                .replace("&amp;", "&")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"");

        // Step 2: Remove excessive whitespace (multiple spaces, tabs, newlines)
        cleaned = cleaned.replaceAll("\\s+", " ");

        // Step 3: Replace line breaks with spaces
        cleaned = cleaned.replaceAll("<br\\s*/?>", " ");

        // Step 4: Remove leading/trailing spaces
        cleaned = cleaned.trim();

        // Step 5: Check if content is meaningful (has actual text, not just tags)
        String textOnly = cleaned.replaceAll("<[^>]*>", "").trim();

        // If after removing HTML tags there's no text, return empty
        if (textOnly.isEmpty()) {
            return "";
        }

        // E.g. "<p>a&nbsp;&nbsp;b<br/>c</p>" becomes "<p>a  b<br/>c</p>", then "<p>a b<br/>c</p>",
        // then "<p>a b c</p>"; tags and any language separator are kept for later steps.
        return cleaned;
    }

    /**
     * Returns "" for a missing key, JSON null, or a value getAsString rejects such as an object or
     * array, so callers never get null.
     */
    private String getJsonString(JsonObject obj, String key) {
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
     * Parses the value's string form first, so both 12 and "12" give 12; a value parseInt rejects,
     * such as 12.5, falls back to Gson's getAsInt, and the default is returned when both fail.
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
            } catch (Exception e2) {
                Log.w(TAG, "Error getting int for key: " + key);
            }
        }
        return defaultValue;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    // Request codes for activity results
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_GALLERY = 101;
    // File tracking variables
    private File currentCapturedFile;
    /**
     * A content URI on API 24 and above and a file URI below; only handed to the camera intent.
     */
    private Uri currentPhotoUri;

    // ============= DATA CLASSES =============
    static class QuestionData {
        int id;
        String questionId;
        int index;
        String sectionId;
        String sectionName;
        String questionText;
        String questionImageBase64;
        String questionImageUrl;
        List<Option> options;
        String explanation;
        String explanationImageBase64;
        String explanationImageUrl;
        String positiveMarking;
        String negativeMarking;
    }

    /**
     * One answer choice in JSON order; its position, not id, is what the selection and
     * correct-answer lookups return.
     */
    static class Option {
        String text;
        String chkd; // "true" or "1" = selected, "false" or "0" = not selected
        String id;
        String answer; // "1" = correct, "0" = incorrect
    }
}

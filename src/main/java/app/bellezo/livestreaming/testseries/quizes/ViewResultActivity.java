/*
 * Loads the scored result of one package test from the test desk and lays it out. onCreate builds
 * the result address from the stored connection key and uid and the package_id and quiz_id extras.
 * When the Volley reply's message is "success", the reply goes to show, which fills the summary
 * views and then rebuilds the review list with one text row per question. option turns the answer
 * numbers in each question into the text of its options.
 */
package app.bellezo.livestreaming.testseries.quizes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.ServerUrl;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of a finished package test, from the test desk. Extras: package_id and quiz_id
 * (attempt_id carries the attempt status and is not needed here). Shows the score out of the
 * total marks, the correct, wrong and unanswered counts, and each question with the user's answer,
 * the right one and its explanation.
 */
public class ViewResultActivity extends AppCompatActivity {

    private static final String TAG = "ViewResultActivity";
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    TextView quizTitle, score, correct, wrong, unanswered, timeSpent;
    LinearLayout review;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_result);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        quizTitle = findViewById(R.id.quizTitle);
        score = findViewById(R.id.score);
        correct = findViewById(R.id.correct);
        wrong = findViewById(R.id.wrong);
        unanswered = findViewById(R.id.unanswered);
        timeSpent = findViewById(R.id.timeSpent);
        review = findViewById(R.id.review);

        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        String suid = prefs.getString("uid", null);
        String connection_key = prefs.getString("connection_key", null);
        String package_id = getIntent().getStringExtra("package_id");
        String quiz_id = getIntent().getStringExtra("quiz_id");
        String url = ServerUrl.of("https://testportal.example/ptspdesk/android/QuizNew/view_result/" + connection_key + "/" + suid
                + "/" + package_id + "/" + quiz_id);

        progress_data.showProgress(this, getString(R.string.loading_data), false);
        Volley.newRequestQueue(this).add(new StringRequest(url, response -> {
            progress_data.hideProgress();
            // A reply that arrives after the screen has started closing is dropped.
            if (isFinishing()) return;
            if (response.trim().equals("conn_error")) {
                CommonCode.show_toast_error(this, getString(R.string.logged_in));
                startActivity(new Intent(this, Logout.class));
                finish();
                return;
            }
            try {
                JSONObject body = new JSONObject(response);
                // A non-success message is shown as a toast, but the screen stays open with its
                // views unfilled.
                if (!"success".equalsIgnoreCase(body.optString("message"))) {
                    CommonCode.show_toast_error(this, body.optString("message"));
                    return;
                }
                show(body);
            } catch (JSONException e) {
                CommonCode.showLog(TAG, "view_result " + e.getMessage());
                CommonCode.show_toast_error(this, getString(R.string.no_quiz_data));
            }
        }, error -> {
            progress_data.hideProgress();
            CommonCode.show_toast_error(this, "Poor internet connection");
        }));
    }

    private void show(JSONObject body) throws JSONException {
        quizTitle.setText(body.optString("name"));
        // Score and total are shown as the desk sends them, for example "Score: 42 / 50"; missing
        // keys show as empty text.
        score.setText("Score: " + body.optString("score") + " / " + body.optString("total_marks"));
        correct.setText("Correct: " + body.optInt("correct"));
        wrong.setText("Wrong: " + body.optInt("wrong"));
        unanswered.setText("Unanswered: " + body.optInt("unanswered"));
        int spent = body.optInt("time_spent");
        // 125 seconds gives "Time taken: 02:05".
        timeSpent.setText(String.format("Time taken: %02d:%02d", spent / 60, spent % 60));
        // Cleared first so the list holds exactly this reply's questions.
        review.removeAllViews();
        JSONArray questions = body.getJSONArray("questions");
        for (int i = 0; i < questions.length(); i++) {
            JSONObject q = questions.getJSONObject(i);
            JSONArray options = q.optJSONArray("options");
            // your_answer and answer are 1-based option numbers; an empty or unknown your_answer
            // maps to "" and shows as Not answered.
            String mine = option(options, q.optString("your_answer"));
            String right = option(options, q.optString("answer"));
            TextView row = new TextView(this);
            // Padding values are in pixels, not dp.
            row.setPadding(0, 16, 0, 16);
            row.setText("Q" + (i + 1) + ". " + q.optString("question")
                    + "\nYour answer: " + (mine.isEmpty() ? "Not answered" : mine)
                    + "\nCorrect answer: " + right
                    + "\n" + q.optString("explanation"));
            review.addView(row);
        }
    }

    /** The text of a 1-based option number ("" when none). */
    private static String option(JSONArray options, String number) {
        try {
            // "2" gives index 1, the second option. "0", a number past the end, a missing options
            // array or non-numeric text all give "".
            int i = Integer.parseInt(number) - 1;
            return options != null && i >= 0 && i < options.length() ? options.optString(i) : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the shared dialog in case the request is still pending when the screen goes.
        progress_data.hideProgress();
        super.onDestroy();
    }
}

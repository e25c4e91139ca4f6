/*
 * Loads one quiz from the server, shows its questions one at a time, records one choice per
 * question and posts those choices to be scored. onCreate reads the session values and quiz id
 * from preferences, wires the Prev, Next and Submit buttons, and starts getQuestions. The response
 * to that request fills the questions array and calls showQuestion(0). showQuestion and submitQuiz
 * share the answers map and the current index. The listener that showQuestion attaches writes into
 * answers, and submitQuiz turns that map into the POST body. A Submit tap before any answer is
 * recorded stops with a toast.
 */
package app.bellezo.livestreaming;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.ServerUrl;

/**
 * Attempt of the quiz attached to a class video or listed in a topic's Quiz tab. The row stores the
 * quiz id as "quid" in "sq_user" and passes no extras. The questions come from
 * LiveTest/attempt_quiz, one at a time with their options; Submit sends the chosen options
 * ("questionId:option,...", options counted from 1) to LiveTest/submit_quiz and shows the score the
 * server returns.
 */
public class AttemptQuiz extends AppCompatActivity {

    String TAG = AttemptQuiz.class.getSimpleName();
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    RequestQueue requestQueue;
    String suid, connection_key, quiz_id;

    /**
     * Empty until the attempt_quiz response arrives, so showQuestion's range check rejects every
     * index and Prev and Next do nothing before then.
     */
    JSONArray questions = new JSONArray();
    /** question id -> chosen option (1-based) */
    final Map<String, Integer> answers = new HashMap<>();
    /**
     * Index of the question on screen. Prev and Next compute their target from it, and
     * showQuestion changes it only after the range check passes.
     */
    int current = 0;

    TextView quizName, questionNo, questionText, resultText;
    RadioGroup options;
    Button prevButton, nextButton, submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_quiz);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        suid = prefs.getString("uid", null);
        connection_key = prefs.getString("connection_key", null);
        // Falls back to "0" when no quiz id was stored; the value becomes the last path segment of
        // both requests.
        quiz_id = prefs.getString("quid", "0");

        quizName = findViewById(R.id.quizName);
        questionNo = findViewById(R.id.questionNo);
        questionText = findViewById(R.id.questionText);
        resultText = findViewById(R.id.resultText);
        options = findViewById(R.id.options);
        prevButton = findViewById(R.id.prevButton);
        nextButton = findViewById(R.id.nextButton);
        submitButton = findViewById(R.id.submitButton);

        prevButton.setOnClickListener(v -> showQuestion(current - 1));
        nextButton.setOnClickListener(v -> showQuestion(current + 1));
        submitButton.setOnClickListener(v -> submitQuiz());

        requestQueue = Volley.newRequestQueue(this);
        getQuestions();
    }

    private void getQuestions() {
        // The session key, the user id and the quiz id are appended as path segments in that
        // order; submitQuiz uses the same layout.
        String url = ServerUrl.of("https://web.streamhub.example/android/LiveTest/attempt_quiz/") + connection_key + "/" + suid + "/" + quiz_id;
        progress_data.showProgress(this, getString(R.string.loading_data), false);
        requestQueue.add(new StringRequest(Request.Method.GET, url, response -> {
            progress_data.hideProgress();
            // A trimmed body of exactly "conn_error" is treated as an ended session: the user is
            // sent to Logout and the body is not parsed as JSON.
            if (response.trim().equals("conn_error")) {
                CommonCode.show_toast_error(this, getString(R.string.logged_in));
                startActivity(new android.content.Intent(this, Logout.class));
                return;
            }
            try {
                JSONObject quiz = new JSONObject(response);
                // Any value other than 1 shows the server's message and leaves the screen without
                // questions. A missing field counts too, because optInt gives 0.
                if (quiz.optInt("response") != 1) {
                    CommonCode.show_toast_error(this, quiz.optString("message"));
                    return;
                }
                // For example, name "Algebra", time "30" and marks "50" give "Algebra (30 mins, 50
                // marks)".
                quizName.setText(quiz.optString("name") + " (" + quiz.optString("time") + " mins, " + quiz.optString("marks") + " marks)");
                // getJSONArray throws when "questions" is missing, which lands in the catch below
                // and shows the generic server error.
                questions = quiz.getJSONArray("questions");
                showQuestion(0);
            } catch (JSONException e) {
                CommonCode.showLog(TAG, "attempt_quiz " + e.getMessage());
                CommonCode.show_toast_error(this, getString(R.string.server_failed));
            }
        }, error -> {
            progress_data.hideProgress();
            CommonCode.show_toast_error(this, "Poor internet connection");
        }));
    }

    /** Shows question index with its options, the chosen one checked. */
    void showQuestion(int index) {
        // Ignoring out-of-range indexes is what stops Prev on the first question and Next on the
        // last; it also covers an empty questions array.
        if (index < 0 || index >= questions.length()) {
            return;
        }
        current = index;
        JSONObject question = questions.optJSONObject(index);
        questionNo.setText("Question " + (index + 1) + " of " + questions.length());
        questionText.setText(question.optString("question"));
        // The old listener is detached before the group is cleared and rebuilt. Otherwise
        // check(chosen) below would store the new question's choice under the previous question's
        // id, which that listener captured.
        options.setOnCheckedChangeListener(null);
        options.clearCheck();
        options.removeAllViews();
        JSONArray choices = question.optJSONArray("options");
        for (int i = 0; choices != null && i < choices.length(); i++) {
            RadioButton option = new RadioButton(this);
            // Ids 1 to n stand for the options in order, so the radio id is the 1-based option
            // number that is stored and sent. For example, the third option has id 3.
            option.setId(i + 1);
            option.setText(choices.optString(i));
            options.addView(option);
        }
        // A choice made earlier is restored by its id. The question id is read as a string, so a
        // numeric id in the JSON is looked up by its text form.
        Integer chosen = answers.get(question.optString("id"));
        if (chosen != null) {
            options.check(chosen);
        }
        options.setOnCheckedChangeListener((group, checkedId) -> {
            // Clearing the group reports NO_ID, which is skipped, so once a question has a choice,
            // that choice is never removed from answers.
            if (checkedId != View.NO_ID) {
                answers.put(question.optString("id"), checkedId);
            }
        });
        // With a single question, both buttons end up disabled.
        prevButton.setEnabled(index > 0);
        nextButton.setEnabled(index < questions.length() - 1);
    }

    private void submitQuiz() {
        // Submit needs at least one answer; questions left unanswered are simply absent from the
        // string.
        if (answers.isEmpty()) {
            CommonCode.show_toast_error(this, "Please answer at least one question");
            return;
        }
        StringBuilder chosen = new StringBuilder();
        // HashMap order is not fixed, so the pairs are joined in no set order. For example, {12→3,
        // 15→1} gives "12:3,15:1" or "15:1,12:3".
        for (Map.Entry<String, Integer> answer : answers.entrySet()) {
            if (chosen.length() > 0) {
                chosen.append(',');
            }
            chosen.append(answer.getKey()).append(':').append(answer.getValue());
        }
        String url = ServerUrl.of("https://web.streamhub.example/android/LiveTest/submit_quiz/") + connection_key + "/" + suid + "/" + quiz_id;
        progress_data.showProgress(this, getString(R.string.loading_data), false);
        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
            progress_data.hideProgress();
            try {
                JSONObject result = new JSONObject(response);
                if (result.optInt("response") != 1) {
                    CommonCode.show_toast_error(this, result.optString("message"));
                    return;
                }
                resultText.setText("Score " + result.optString("score") + " / " + result.optString("marks")
                        + "\nCorrect " + result.optInt("correct") + ", wrong " + result.optInt("wrong")
                        + ", unanswered " + result.optInt("unanswered"));
                resultText.setVisibility(View.VISIBLE);
                // Submit is disabled only after a successful score; after an error message or a
                // failed request it stays enabled, so the user can send again.
                submitButton.setEnabled(false);
                CommonCode.show_toast_success(this, result.optString("message"));
            } catch (JSONException e) {
                CommonCode.show_toast_error(this, getString(R.string.server_failed));
            }
        }, error -> {
            progress_data.hideProgress();
            CommonCode.show_toast_error(this, "Poor internet connection");
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("answers", chosen.toString());
                return params;
            }
        };
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        // Hides the shared progress dialog so that it does not outlive this screen while a request
        // is still pending.
        progress_data.hideProgress();
        super.onDestroy();
    }
}

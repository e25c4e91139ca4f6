/*
 * Runs one timed attempt at a package test against the test desk. onCreate reads the stored uid,
 * connection key and extras, then loadQuestions fetches the quiz, its questions, the time left and
 * any saved answers. Only a good load sets loaded, shows the first question and starts the timer.
 * Answers are kept in a map from question id to option number, which option taps fill and
 * showQuestion reads back. submit and onBackPressed both end the attempt and are guarded by
 * submitted, so only the first of a tap, the timer running out or the back key sends anything.
 */
package app.bellezo.livestreaming.testseries.quizes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.ServerUrl;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Attempts one package test. Extras: package_id, quiz_id, time (the seconds left: the full time
 * for a new attempt, the saved remainder for a resumed one) and attempt_id. The test desk gives the
 * questions and the time left; one question is shown at a time with its options, the timer counts
 * down, leaving keeps the time left and the answers for a resume, and submitting (or the time
 * running out) has the attempt scored and opens its result in ViewResultActivity.
 */
public class AttemptQuizActivity extends AppCompatActivity {

    private static final String TAG = "AttemptQuizActivity";
    /**
     * Radio buttons for options 1 to 4. A button's position in this array plus one is the option
     * number stored as the answer, and a question with more options shows only the first four.
     */
    private static final int[] OPTION_IDS = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};

    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    RequestQueue queue;
    String suid, connection_key, package_id, quiz_id;
    TextView quizTitle, timer, questionNo, questionText;
    RadioGroup options;
    Button prevBtn, nextBtn, submitBtn;
    CountDownTimer countDownTimer;
    final List<JSONObject> questions = new ArrayList<>();
    /**
     * Insertion-ordered, so joinAnswers lists answers in the order they were first given or
     * restored; changing an answer keeps its place.
     */
    final Map<String, String> answers = new LinkedHashMap<>();
    int current = 0;
    /**
     * fullSeconds is the quiz length in seconds. remainingSeconds is updated on every tick and is
     * the value both submit and the back key report.
     */
    int fullSeconds = 0;
    int startSeconds = 0;
    int remainingSeconds = 0;
    boolean loaded = false;
    boolean submitted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attempt_quiz);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        quizTitle = findViewById(R.id.quizTitle);
        timer = findViewById(R.id.timer);
        questionNo = findViewById(R.id.questionNo);
        questionText = findViewById(R.id.questionText);
        options = findViewById(R.id.options);
        prevBtn = findViewById(R.id.prevBtn);
        nextBtn = findViewById(R.id.nextBtn);
        submitBtn = findViewById(R.id.submitBtn);

        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        suid = prefs.getString("uid", null);
        connection_key = prefs.getString("connection_key", null);
        package_id = getIntent().getStringExtra("package_id");
        quiz_id = getIntent().getStringExtra("quiz_id");
        String time = getIntent().getStringExtra("time");
        // Without a "time" extra the "time" preference is used, and parse turns a missing or
        // non-numeric value into 0. The server's remaining_time can still replace it after
        // loading.
        if (time == null) time = prefs.getString("time", "0");
        remainingSeconds = parse(time);
        CommonCode.showLog(TAG, "quiz " + quiz_id + " attempt " + getIntent().getStringExtra("attempt_id") + " time " + time);

        for (int i = 0; i < OPTION_IDS.length; i++) {
            final String option = String.valueOf(i + 1);
            // Click listeners rather than check-change listeners, so only user taps record
            // answers; the checks that showQuestion clears and restores never write to the map.
            // Taps before the questions load are ignored.
            findViewById(OPTION_IDS[i]).setOnClickListener(v -> {
                if (!questions.isEmpty()) answers.put(questions.get(current).optString("id"), option);
            });
        }
        prevBtn.setOnClickListener(v -> showQuestion(current - 1));
        nextBtn.setOnClickListener(v -> showQuestion(current + 1));
        submitBtn.setOnClickListener(v -> submit());

        queue = Volley.newRequestQueue(this);
        loadQuestions();
    }

    private void loadQuestions() {
        String url = ServerUrl.of("https://testportal.example/ptspdesk/android/QuizNew/attempt_quiz/" + connection_key + "/" + suid
                + "/" + package_id + "/" + quiz_id);
        progress_data.showProgress(this, getString(R.string.loading_data), false);
        queue.add(new StringRequest(url, response -> {
            progress_data.hideProgress();
            if (isFinishing()) return;
            if (response.trim().equals("conn_error")) {
                sessionEnded();
                return;
            }
            try {
                JSONObject body = new JSONObject(response);
                // Any message other than "success" (case ignored) is shown as it is, and the
                // screen closes.
                if (!"success".equalsIgnoreCase(body.optString("message"))) {
                    CommonCode.show_toast_error(this, body.optString("message"));
                    finish();
                    return;
                }
                JSONObject quiz = body.getJSONObject("quiz");
                quizTitle.setText(quiz.optString("name"));
                // The quiz time is in minutes, so "30" gives fullSeconds 1800. A remaining_time in
                // the reply overrides the extra, so a resumed attempt continues from the desk's
                // count.
                fullSeconds = parse(quiz.optString("time")) * 60;
                remainingSeconds = body.optInt("remaining_time", remainingSeconds);
                startSeconds = remainingSeconds;
                JSONArray list = body.getJSONArray("questions");
                for (int i = 0; i < list.length(); i++) questions.add(list.getJSONObject(i));
                // Answers saved in an earlier session are merged in, so a resume shows the options
                // already picked.
                JSONObject saved = body.optJSONObject("answers");
                if (saved != null) {
                    for (java.util.Iterator<String> it = saved.keys(); it.hasNext(); ) {
                        String k = it.next();
                        answers.put(k, saved.optString(k));
                    }
                }
            } catch (JSONException e) {
                CommonCode.showLog(TAG, "attempt_quiz " + e.getMessage());
                CommonCode.show_toast_error(this, getString(R.string.no_quiz_data));
                finish();
                return;
            }
            if (questions.isEmpty()) {
                CommonCode.show_toast_error(this, getString(R.string.no_quiz_data));
                finish();
                return;
            }
            // loaded is set only here, after a non-empty question list; until then submit and the
            // back key's save do nothing.
            loaded = true;
            showQuestion(0);
            startTimer();
        }, error -> {
            progress_data.hideProgress();
            CommonCode.show_toast_error(this, "Poor internet connection");
            finish();
        }));
    }

    private void showQuestion(int index) {
        // Out-of-range indexes are ignored, so Previous on the first question and Next on the last
        // do nothing.
        if (index < 0 || index >= questions.size()) return;
        current = index;
        JSONObject q = questions.get(index);
        questionNo.setText("Question " + (index + 1) + " of " + questions.size());
        questionText.setText(q.optString("question"));
        JSONArray opts = q.optJSONArray("options");
        // The group is cleared before the saved option is checked, so the previous question's
        // choice does not carry over.
        options.clearCheck();
        String chosen = answers.get(q.optString("id"));
        for (int i = 0; i < OPTION_IDS.length; i++) {
            RadioButton rb = findViewById(OPTION_IDS[i]);
            // Buttons beyond the question's option count are hidden and blanked; with no options
            // array, all four are hidden.
            boolean shown = opts != null && i < opts.length();
            rb.setVisibility(shown ? View.VISIBLE : View.GONE);
            rb.setText(shown ? opts.optString(i) : "");
            if (shown && String.valueOf(i + 1).equals(chosen)) rb.setChecked(true);
        }
        prevBtn.setEnabled(index > 0);
        nextBtn.setEnabled(index < questions.size() - 1);
    }

    private void startTimer() {
        showTime(remainingSeconds);
        // Counts down from remainingSeconds in one-second ticks. With 0 seconds left,
        // CountDownTimer finishes at once and the attempt is submitted straight away.
        countDownTimer = new CountDownTimer(remainingSeconds * 1000L, 1000) {
            public void onTick(long millisUntilFinished) {
                // Whole seconds, truncated: 89,600 ms left shows as 89.
                remainingSeconds = (int) (millisUntilFinished / 1000);
                showTime(remainingSeconds);
            }

            public void onFinish() {
                remainingSeconds = 0;
                showTime(0);
                CommonCode.show_toast_error(AttemptQuizActivity.this, "Time is up");
                submit();
            }
        };
        countDownTimer.start();
    }

    private void showTime(int seconds) {
        // Minutes are not wrapped into hours: 125 seconds shows "02:05".
        timer.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
    }

    /** Sends the answers for scoring; the result screen follows. */
    private void submit() {
        // Prevents a second send, since both the timer's onFinish and a tap can reach here;
        // nothing is sent before the questions load.
        if (!loaded || submitted) return;
        submitted = true;
        if (countDownTimer != null) countDownTimer.cancel();
        final Map<String, String> form = new HashMap<>();
        form.put("package_id", package_id);
        form.put("quiz_id", quiz_id);
        // Time spent is measured against the full quiz length, not this session: a 30-minute quiz
        // with 1200 s left reports 600, even if part of that time was used before a resume. The
        // value is clamped at 0 when the desk's remaining time is longer than the quiz.
        form.put("time_spent", String.valueOf(Math.max(0, fullSeconds - remainingSeconds)));
        form.put("answers", joinAnswers());
        String url = ServerUrl.of("https://testportal.example/ptspdesk/android/QuizNew/submit_quiz/" + connection_key + "/" + suid);
        progress_data.showProgress(this, getString(R.string.loading_data), false);
        queue.add(new StringRequest(Request.Method.POST, url, response -> {
            progress_data.hideProgress();
            if (response.trim().equals("conn_error")) {
                sessionEnded();
                return;
            }
            String message;
            try {
                message = new JSONObject(response).optString("message");
            } catch (JSONException e) {
                message = "error";
            }
            if (!"success".equalsIgnoreCase(message)) {
                CommonCode.show_toast_error(this, message);
                finish();
                return;
            }
            CommonCode.show_toast_success(this, "Test submitted");
            Intent i = new Intent(getApplicationContext(), ViewResultActivity.class);
            i.putExtra("package_id", package_id);
            i.putExtra("quiz_id", quiz_id);
            i.putExtra("attempt_id", "0");
            startActivity(i);
            finish();
        }, error -> {
            progress_data.hideProgress();
            // On a network failure, submitted is cleared so the Submit button can send again; the
            // timer stays cancelled.
            submitted = false;
            CommonCode.show_toast_error(this, "Poor internet connection");
        }) {
            @Override
            protected Map<String, String> getParams() {
                return form;
            }
        });
    }

    /** Leaving keeps the time left and the answers so far, for a resume; the screen closes once they are kept. */
    @Override
    public void onBackPressed() {
        // Only a loaded, unsubmitted attempt is saved; otherwise the key closes the screen as
        // usual.
        if (loaded && !submitted) {
            if (countDownTimer != null) countDownTimer.cancel();
            final Map<String, String> form = new HashMap<>();
            form.put("quiz_id", quiz_id);
            form.put("remaining_time", String.valueOf(remainingSeconds));
            form.put("answers", joinAnswers());
            SharedPreferences.Editor editor = getSharedPreferences("sq_user", MODE_PRIVATE).edit();
            // The time left is also kept locally under remaining_seconds, written with commit so
            // it is stored before the request starts.
            editor.putString("remaining_seconds", String.valueOf(remainingSeconds));
            editor.commit();
            String url = ServerUrl.of("https://testportal.example/ptspdesk/android/QuizNew/save_quiz_time/" + connection_key + "/" + suid);
            // Marking the attempt as ended stops a Submit tap from scoring it while the save is in
            // flight.
            submitted = true;
            queue.add(new StringRequest(Request.Method.POST, url, response -> {
                CommonCode.showLog(TAG, "save_quiz_time " + response);
                // The screen closes whether the save succeeds or fails.
                finish();
            }, error -> {
                CommonCode.showLog(TAG, "save_quiz_time failed");
                finish();
            }) {
                @Override
                protected Map<String, String> getParams() {
                    return form;
                }
            });
            return;
        }
        super.onBackPressed();
    }

    private String joinAnswers() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : answers.entrySet()) {
            // Entries are joined as id:option with commas, so answers 12→"3" and 15→"1" give
            // "12:3,15:1"; with no answers the result is "".
            if (sb.length() > 0) sb.append(',');
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.toString();
    }

    private void sessionEnded() {
        // Reached on a "conn_error" reply: this screen closes and Logout starts.
        CommonCode.show_toast_error(this, getString(R.string.logged_in));
        startActivity(new Intent(this, Logout.class));
        finish();
    }

    private static int parse(String s) {
        try {
            // Null input also returns 0, because the NullPointerException from trim is caught.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps ticks and onFinish from running on a destroyed screen.
        if (countDownTimer != null) countDownTimer.cancel();
        progress_data.hideProgress();
        super.onDestroy();
    }
}

/*
 * Robolectric tests that drive the AI mock test end to end: the chat wizard, the generated test,
 * its result, the history list, the result detail and the answer review, all checked against the
 * stub's tables. Each test gets an AppRun to start, click, wait on and follow screens, and reads
 * the stub's rows through AppRun.server(). openHome writes user 1's session into the "sq_user"
 * preferences before the home screen starts. choose and check then walk the wizard by finding a
 * still-tappable option text in the window's view tree. Some steps read or rewrite the JSON that
 * the screens keep in the "test_data" and "quiz_result_data" preferences, then start a screen
 * again on that edited data.
 */
package app.bellezo.livestreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.bellezo.livestreaming.aitests.ChatbotActivity;
import app.bellezo.livestreaming.aitests.TestActivity;
import app.bellezo.livestreaming.aitests.activity.TestResultActivity;
import app.bellezo.livestreaming.aitests.quizresult.QuestionReviewActivity;
import app.bellezo.livestreaming.aitests.quizresult.QuizResultDetailActivity;
import app.bellezo.livestreaming.aitests.quizresult.QuizResultListActivity;
import app.bellezo.livestreaming.home.HomeActivity;
import stub.Data;

/** The AI mock test, its history and its answer review, run against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AiTestTest {

    /**
     * The Robolectric application, used here for preferences and for building intents to the
     * screens under test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    // ---- the wizard, the test, its result ----

    @Test
    public void aiMockTestFromTheDashboardIsScoredByTheStub() throws Exception {
        // A fresh AppRun for this test; every later step goes through it or through its static
        // server.
        AppRun run = new AppRun();
        openHome(run);
        run.click("aiMockTestCard");
        // The dashboard card must open the chat wizard, because the following choose calls search
        // that screen's views.
        assertTrue(run.current() instanceof ChatbotActivity);

        // Railways offers a full test: the stub generates it from the 7 Railways questions of its bank
        choose(run, "Railways");
        choose(run, "Full Test");
        // The test screen only appears once the stub has answered the wizard's last choice, so
        // this polls for it instead of reading at once.
        run.await(() -> run.current() instanceof TestActivity);
        Activity test = run.current();
        assertEquals("If CAT is coded as DBU, how is DOG coded? (1) EPH (2) CNF (3) EPG (4) DPH", text(test, R.id.questionText));
        // a rotation recreates the screen, which reads the stored test again
        test.recreate();
        // follow moves the run to the instance built by recreate, and the check below requires a
        // new instance that still shows the first question.
        run.follow();
        assertTrue(run.current() != test && text(run.current(), R.id.questionText).startsWith("If CAT is coded"));

        // 1001 right (option 1), 1003 wrong (option 1, the answer is 2), 1005 right (option 2); 4 left blank
        run.click("optionACard");
        run.click("nextButton");
        run.click("optionACard");
        run.click("nextButton");
        run.click("optionBCard");
        // on to the last question; next there asks to submit
        for (int i = 0; i < 5; i++) {
            run.click("nextButton");
        }
        // Pressing next on the last question raised the confirmation dialog; its positive button
        // submits the answers.
        submitDialog(run);
        run.await(() -> run.current() instanceof TestResultActivity);
        Activity result = run.current();
        // The pause lets the result screen finish filling its counters before they are read.
        run.waitFor(2500);
        // Two right answers out of seven questions give "2/7".
        assertEquals("2/7", text(result, R.id.scoreText));
        assertEquals("2", text(result, R.id.correctText));
        assertEquals("1", text(result, R.id.wrongText));
        // 2 right + 1 wrong + 4 blank = 7, the whole paper.
        assertEquals("4", text(result, R.id.unansweredText));
        // (2 - 0.25) of 7 marks
        assertEquals("25.0%", text(result, R.id.percentageText));

        // the stub keeps the test in the user's history
        List<Map<String, Object>> rows = AppRun.server().data().where("ai_results", "user_id", "1");
        // Rows come back in stored order, so the last one is the attempt just submitted.
        Map<String, Object> last = rows.get(rows.size() - 1);
        assertEquals("Railways - Full Test", Data.str(last.get("name")));
        // Data.strs turns the stored questions value into a list; its size must match the seven
        // questions served.
        assertEquals(7, Data.strs(last.get("questions")).size());
    }

    // ---- history, analysis, answer review ----

    @Test
    public void historyShowsTheStubsResultsAndReviewsTheAnswers() throws Exception {
        AppRun run = new AppRun();
        openHome(run);
        // Switches the home shell to its tests tab; the short wait lets that tab's views appear
        // before the history card is tapped.
        run.click("navigation_test");
        run.waitFor(300);
        run.click("testHistoryCard");
        assertTrue(run.current() instanceof QuizResultListActivity);
        RecyclerView list = run.current().findViewById(R.id.recyclerViewQuizResults);
        // The list fills only after the stub answers, so count reads 0 while the adapter is
        // missing or empty.
        run.await(() -> count(list) > 0);
        // user 1's two results, newest first
        assertEquals(2, count(list));
        // The row holder exists only after layout, which the await above has allowed.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(List.of("SSC - Full Test", "Marks: 5.75", "Questions: 11", "Time: 20 min"), List.of(
                text(first, R.id.txtQuizName), text(first, R.id.txtMarks), text(first, R.id.txtQuestions),
                text(first, R.id.txtTime)));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a row starts the detail screen; follow makes it the current activity.
        run.follow();
        assertTrue(run.current() instanceof QuizResultDetailActivity);
        Activity detail = run.current();
        run.waitFor(500);
        // answers to 1001, 1002, 1003, 1005, 1006, 1009, 1013: all right but 1005's
        assertEquals("6", shown(detail, "txtCorrect"));
        assertEquals("1", shown(detail, "txtIncorrect"));
        assertEquals("7 / 11", shown(detail, "txtAttempted"));
        // "15.0/20 min": the time used, then the test's limit.
        assertEquals("15.0/20 min", shown(detail, "txtTimeSpent"));
        // a rotation recreates the screen, which reads the stored result again
        detail.recreate();
        run.follow();
        detail = run.current();
        // The recreated screen must read the same stored result, still showing 7 of 11 attempted.
        assertEquals("7 / 11", shown(detail, "txtAttempted"));

        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Selecting the second tab starts the review screen rather than swapping a page, so follow
        // is needed to reach it.
        run.follow();
        assertTrue(run.current() instanceof QuestionReviewActivity);
        run.waitFor(300);
        // texts gathers every visible text under the content view, so this only asserts that the
        // first question appears somewhere.
        assertTrue(texts(run.current().findViewById(android.R.id.content))
                .contains("If CAT is coded as DBU, how is DOG coded? (1) EPH (2) CNF (3) EPG (4) DPH"));

        // a question without negative_marking and with a null topic keeps the questions after it
        JsonObject paper = JsonParser.parseString(app.getSharedPreferences("quiz_result_data", Context.MODE_PRIVATE)
                .getString(detail.getIntent().getStringExtra("quiz_details_key"), null)).getAsJsonObject();
        // step5 holds the question list as a JSON string inside the paper, so it is parsed
        // separately here and written back as a string below.
        JsonArray questions = JsonParser.parseString(paper.get("step5").getAsString()).getAsJsonArray();
        questions.get(0).getAsJsonObject().remove("negative_marking");
        questions.get(0).getAsJsonObject().add("topic_name", JsonNull.INSTANCE);
        paper.addProperty("step5", questions.toString());
        // This time the edited paper goes in directly under "quiz_details" instead of through a
        // stored key, so the screen parses the changed first question.
        run.start(new Intent(app, QuizResultDetailActivity.class).putExtra("quiz_details", paper.toString()));
        // The attempted count is unchanged, so the missing negative_marking and null topic did not
        // drop the questions after the first.
        assertEquals("7 / 11", shown(run.current(), "txtAttempted"));
        run.start(new Intent(app, QuestionReviewActivity.class).putExtra("quiz_details", paper.toString()));
        // The review screen must still number all 11 questions.
        assertEquals("Question 1/11", text(run.current(), R.id.questionNumberText));
    }

    // ---- rules the wizard rests on ----

    @Test
    public void sectionalAndChapterWizardsAskTheirStepsAndGetTheChosenQuestions() throws Exception {
        // Both wizard runs below start from the same home screen.
        AppRun run = new AppRun();
        openHome(run);
        // sectional: subjects (several), difficulty, number of questions, time
        run.click("aiMockTestCard");
        choose(run, "Banking");
        choose(run, "Sectional Test");
        check(run, "Reasoning");
        check(run, "Quantitative Aptitude");
        // Confirm Selection closes the multi-select step, after which single-choice steps follow.
        choose(run, "Confirm Selection");
        choose(run, "Easy");
        choose(run, "4");
        choose(run, "10");
        run.await(() -> run.current() instanceof TestActivity);
        // the easy Reasoning and Quant questions of Banking: 1001, 1003, 1009, 1011
        assertEquals("1", text(run.current(), R.id.questionNumberText).replaceAll("\\D.*", ""));
        // Counts the questions the screen holds, not the ones shown, through the private field.
        assertEquals(4, questionCount(run.current()));
        // Finishing the test screen returns to home, where the card can be tapped again.
        run.current().finish();

        // chapter: subjects, topics, difficulty, number of questions, time
        run.click("aiMockTestCard");
        choose(run, "SSC");
        choose(run, "Chapter Test");
        check(run, "Quantitative Aptitude");
        choose(run, "Confirm Selection");
        check(run, "Percentages");
        choose(run, "Confirm Selection");
        choose(run, "Medium");
        choose(run, "2");
        choose(run, "5");
        // Both questions must be Medium Percentages questions of SSC.
        run.await(() -> run.current() instanceof TestActivity);
        assertTrue(text(run.current(), R.id.questionText).startsWith("What is 20% of 250? (1) 25"));
        assertEquals(2, questionCount(run.current()));

        // the same test kept wrapped under step7, which loading accepts, reaches the stub with its answer
        Activity chapter = run.current();
        // The generated test lies in "test_data" under the key the test screen got in its intent.
        SharedPreferences data = app.getSharedPreferences("test_data", Context.MODE_PRIVATE);
        JsonObject wrapped = new JsonObject();
        // The stored JSON string is put unchanged under a step7 property, making the wrapped form
        // that loading also accepts.
        wrapped.addProperty("step7", data.getString(chapter.getIntent().getStringExtra("test_data_key"), null));
        data.edit().putString("wrapped_test", wrapped.toString()).commit();
        // Counting the rows first lets the await below detect the new result.
        int before = AppRun.server().data().where("ai_results", "user_id", "1").size();
        // The same intent with only the key changed, so the screen loads the wrapped copy.
        run.start(new Intent(chapter.getIntent()).putExtra("test_data_key", "wrapped_test"));
        // Option A is chosen on question one, question two is skipped, and next on the last
        // question asks to submit.
        run.click("optionACard");
        run.click("nextButton");
        run.click("nextButton");
        submitDialog(run);
        run.await(() -> AppRun.server().data().where("ai_results", "user_id", "1").size() > before);
        List<Map<String, Object>> rows = AppRun.server().data().where("ai_results", "user_id", "1");
        // Only one question was answered, so the stored answers map holds one entry.
        assertEquals(1, ((Map<?, ?>) rows.get(rows.size() - 1).get("answers")).size());
    }

    /**
     * The first half needs a bad key before the home screen opens; the second half needs the valid
     * key back.
     */
    @Test
    public void aStaleSessionOrAFormatWithoutQuestionsStopsTheWizard() throws Exception {
        AppRun run = new AppRun();
        // openHome keeps a connection_key that is already stored, so the wizard starts with this
        // bad key and its categories request is refused.
        prefs().edit().putString("connection_key", "stale").commit();
        openHome(run);
        run.click("aiMockTestCard");
        Activity chat = run.current();
        // chat collects the visible texts of the chat list; the error message must be among them.
        run.await(() -> chat(run, chat).contains("\u274c Unable to load categories. Please try again."));

        // Railways has one English question: asking for 6 gets only that one
        prefs().edit().putString("connection_key", Data.str(user().get("connection_key"))).commit();
        // Back leaves the failed chat; tapping the card again starts a new wizard that uses the
        // key just restored.
        run.back();
        run.click("aiMockTestCard");
        choose(run, "Railways");
        choose(run, "Sectional Test");
        check(run, "English");
        choose(run, "Confirm Selection");
        choose(run, "Easy");
        // Asks for six questions with a five-minute limit; the stub can only return the one that
        // matches.
        choose(run, "6");
        choose(run, "5");
        run.await(() -> run.current() instanceof TestActivity);
        assertEquals(1, questionCount(run.current()));
    }

    // ---- helpers ----

    private SharedPreferences prefs() {
        // The preferences holding the session that the screens read: uid, connection_key and
        // profile fields.
        return app.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
    }

    private static Map<String, Object> user() {
        // User 1's row in the stub; openHome and the key restore both take the connection_key from
        // it.
        return AppRun.server().data().first("users", "id", "1");
    }

    /** Saves user 1's session as the login does and opens the home shell with its tutorial done. */
    private Activity openHome(AppRun run) throws Exception {
        Map<String, Object> u = user();
        // The default of getString means a key stored earlier, such as the bad one above, survives
        // and is not overwritten by the user's real key.
        prefs().edit().putString("uid", "1")
                .putString("connection_key", prefs().getString("connection_key", Data.str(u.get("connection_key"))))
                .putString("first_name", Data.str(u.get("name"))).putString("contact_no", Data.str(u.get("mobile")))
                .putString("tag_ids", "0").putString("first_time_tutorial", "Y").commit();
        // Starts the home shell on the session just committed; commit writes synchronously, so the
        // screen sees it.
        run.start(new Intent(app, HomeActivity.class));
        // Returns the activity that waitFor yields after 200 ms.
        return run.waitFor(200);
    }

    /** Waits for the chat to offer the option, then taps it. */
    private static void choose(AppRun run, String option) throws Exception {
        // Polls until an option with that exact text can be found and tapped.
        run.await(() -> find(run.current().getWindow().getDecorView(), option) != null);
        // The search runs again because the await keeps only a true or false.
        View v = find(run.current().getWindow().getDecorView(), option);
        // Climbs from the text to the first clickable ancestor, which handles the tap; find only
        // returns a text with a clickable card or button above it.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // The pause gives the chat time to post its next step before the next choose searches for
        // it.
        run.waitFor(400);
    }

    /** Ticks a multi-select option of the chat. */
    private static void check(AppRun run, String option) throws Exception {
        run.await(() -> find(run.current().getWindow().getDecorView(), option) != null);
        View v = find(run.current().getWindow().getDecorView(), option);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // A shorter pause than choose, as several ticks are made on one step before Confirm
        // Selection.
        run.waitFor(100);
    }

    /** The last option text (or button) of the chat that reads option and can still be tapped. */
    private static View find(View v, String option) {
        // A depth-first search. A match is a shown TextView whose text equals option and that is
        // either a Button or laid out with weight 1 in a LinearLayout.
        View found = null;
        if (v instanceof TextView && option.equals(String.valueOf(((TextView) v).getText())) && v.isShown()
                && (v instanceof android.widget.Button || (v.getLayoutParams() instanceof android.widget.LinearLayout.LayoutParams
                && ((android.widget.LinearLayout.LayoutParams) v.getLayoutParams()).weight == 1f))) {
            // Climbs to the nearest MaterialCardView or Button; an option whose card is no longer
            // clickable, such as one from an earlier step, is not taken.
            View card = v;
            while (card != null && !(card instanceof com.google.android.material.card.MaterialCardView)
                    && !(card instanceof android.widget.Button)) {
                // At the top of the tree the parent is not a View, so the climb ends with null and
                // no match.
                card = card.getParent() instanceof View ? (View) card.getParent() : null;
            }
            if (card != null && card.isClickable()) {
                found = v;
            }
        }
        // Children are searched in order and each later match replaces an earlier one, so the last
        // matching option in the tree wins, which is the newest in the chat.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View inner = find(((ViewGroup) v).getChildAt(i), option);
                if (inner != null) {
                    found = inner;
                }
            }
        }
        return found;
    }

    private static List<String> chat(AppRun run, Activity chat) {
        // The visible texts of the chat list, in view order.
        return texts(chat.findViewById(R.id.chatRecyclerView));
    }

    private static int questionCount(Activity test) throws Exception {
        // questions is private to TestActivity, so reflection reads how many questions the screen
        // holds.
        java.lang.reflect.Field f = TestActivity.class.getDeclaredField("questions");
        f.setAccessible(true);
        return ((List<?>) f.get(test)).size();
    }

    private static void submitDialog(AppRun run) throws Exception {
        // The latest dialog Robolectric recorded; the assertion fails the test if the screen
        // raised none.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Submitting starts the next screen, which follow makes current.
        run.follow();
    }

    /** The text of the result screen's own view kept in that field (list rows reuse its ids). */
    private static String shown(Activity screen, String field) throws Exception {
        // getDeclaredField looks only at fields declared by the screen's own class, not inherited
        // ones.
        java.lang.reflect.Field f = screen.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return String.valueOf(((TextView) f.get(screen)).getText());
    }

    private static int count(RecyclerView list) {
        // 0 while the adapter is not yet set, so await conditions can poll before the list loads.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String text(Activity a, int id) {
        // Casts to TextView; a view of another type makes the cast throw.
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    private static String text(View item, int id) {
        return String.valueOf(((TextView) item.findViewById(id)).getText());
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Only visible TextViews are kept, but ViewGroups are walked whatever their visibility, so
        // a visible text inside a hidden group is still collected.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(String.valueOf(((TextView) v).getText()));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}

/*
 * Drives the engine's screens under Robolectric against the stub server, starting each run at
 * HrankerMainActivity through engine() and walking the list, instruction, attempt, solution and
 * analysis screens with AppRun. Expected answers and scores are not hard-coded: they are read from
 * the same stub tables the server serves, through Data. The row helpers force a measure and layout
 * pass on a RecyclerView before asking for a view holder. After a submit, attemptOf and stubScore
 * read the stub's stored attempt back to check what reached the server.
 */
package app.bellezo.livestreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.android.activity.HrankerMainActivity;

import app.bellezo.livestreaming.home.HomeActivity;
import app.bellezo.livestreaming.navigation.HrankerTestPackages;
import com.solvirel.android.activity.test.TestAnalysisActivity;
import com.solvirel.android.activity.test.TestListActivity;
import com.solvirel.android.activity.test.TestSolutionActivity;
import com.solvirel.android.activity.test.TestStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stub.Data;

/**
 * The test engine of com.solvirel.android, run against the stub server. Nothing in the app
 * opens the engine's screens, so each run starts at HrankerMainActivity with the extras that
 * navigation.HrankerTestPackages gives it (package tb-1001, user 1 = Asha).
 */
@RunWith(RobolectricTestRunner.class)
public class TestEngineTest {

    /**
     * The application context, used only as the package context of the intents built here.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Calls AppRun.server() first, then takes base_url from the bellezo.server system property.
     * Empty packageId or userId values are passed on unchanged, which
     * missingLaunchValuesAreRefused relies on.
     */
    private Intent engine(String packageId, String userId) {
        AppRun.server();
        return new Intent(app, HrankerMainActivity.class).putExtra("package_id", packageId)
                .putExtra("user_id", userId).putExtra("user_name", "Asha")
                .putExtra("base_url", System.getProperty("bellezo.server"));
    }

    /** The engine opened on package tb-1001 for user 1, with its test list loaded. */
    private AppRun openList() throws Exception {
        AppRun run = new AppRun();
        run.start(engine("tb-1001", "1"));
        // rows() returns 0 while the adapter is still null, so this wait keeps polling until the
        // list data has arrived instead of failing early.
        run.await(() -> run.current() instanceof TestListActivity && rows(run) > 0);
        return run;
    }

    // ---- list, instructions, attempt, solutions, analysis ----

    @Test
    public void attemptFromTheListIsScoredAndItsSolutionShowsTheAnswers() throws Exception {
        AppRun run = openList();
        // Prelims / Mocks / Full tests: 101 (not attempted), 102 (attempted), 106 (scheduled)
        assertEquals(3, rows(run));
        // Row 0 is test 101, the one not yet attempted, so it offers Start Now.
        assertEquals("Reasoning Full Mock 1", text(row(run, 0), "tvTitle"));
        assertEquals("6 Questions", text(row(run, 0), "tvQuestion"));
        assertEquals(View.VISIBLE, find(row(run, 0), "btStartNow").getVisibility());
        assertEquals(View.VISIBLE, find(row(run, 1), "btAnalysis").getVisibility());
        // Row 2 is the scheduled test: its start button is hidden and the "test will" notice is
        // shown instead.
        assertEquals(View.GONE, find(row(run, 2), "btStartNow").getVisibility());
        assertEquals(View.VISIBLE, find(row(run, 2), "tvTestWill").getVisibility());

        // instructions: general, then the test's, then start
        find(row(run, 0), "btStartNow").performClick();
        // Hands the run over to the activity that the row click launched, before it is awaited by
        // class.
        run.follow();
        // The general instruction screen is matched by its simple name because its class is not
        // imported here.
        run.await(() -> run.current().getClass().getSimpleName().equals("TestGeneralInstructionActivity"));
        run.waitFor(1500);
        run.click("tvNext");
        run.click("tvStartTest");
        // Waits until question "Q. 1" is bound, so the timer and section strip read below belong
        // to a loaded question.
        run.await(() -> run.current() instanceof TestStartActivity
                && ((TextView) run.view("tvQuestionNo")).getText().toString().equals("Q. 1"));
        // The prefix pins the hours field at 00 while the remaining minutes and seconds are free
        // to tick.
        assertTrue(((TextView) run.view("tvTimer")).getText().toString().startsWith("Time Left : 00:"));
        // each section's tab shows in the strip: Reasoning and Quant
        assertEquals(2, ((RecyclerView) run.view("rvSection")).getChildCount());

        // answer the first question right and the second wrong, then submit
        Data d = AppRun.server().data();
        List<Map<String, Object>> questions = d.where("hranker_questions", "series_id", "101");
        // Answer values are option numbers from 1 to 4, and OPTIONS[n - 1] maps option n to its
        // view id.
        int right = Integer.parseInt(Data.str(questions.get(0).get("answer_en")));
        // answer % 4 + 1 always picks a different option within 1..4. For example, answer 4 gives
        // 1 and answer 2 gives 3, so the second question is answered wrong.
        int wrong = Integer.parseInt(Data.str(questions.get(1).get("answer_en"))) % 4 + 1;
        run.click(OPTIONS[right - 1]);
        run.click("tvSaveNext");
        run.click(OPTIONS[wrong - 1]);
        // Questions after the second are never answered; the solution screen later shows the third
        // one as SKIPPED.
        run.click("tvSaveNext");
        run.click("tvSubmitTest");
        // tvSubmitTest opens the submit dialog and tvSubmit confirms it.
        run.click("tvSubmit");
        run.await(() -> ShadowToast.showedToast("Test submit successfully"));

        // the stub stored the attempt and scored it: 2 marks right, 0.5 off wrong
        Map<String, Object> attempt = attemptOf(d, "1", "101");
        assertNotNull(attempt);
        // 2 for the right answer minus 0.5 for the wrong one gives 1.5. Unanswered questions add
        // nothing.
        assertEquals(1.5, stubScore(d, "101", attempt), 0.001);

        // solution from the submit dialog
        run.click("tvSolution"); // in the submit dialog, on top again once the loading one is gone
        // The solution screen opens on Q. 1 with the verdict CORRECT; each tvNext then steps to
        // the next verdict.
        run.await(() -> run.current() instanceof TestSolutionActivity
                && ((TextView) run.view("tvAnswerType")).getText().toString().equals("CORRECT"));
        assertEquals("Q. 1", ((TextView) run.view("tvQuestionNo")).getText().toString());
        run.click("tvNext");
        run.await(() -> ((TextView) run.view("tvAnswerType")).getText().toString().equals("INCORRECT"));
        run.click("tvNext");
        run.await(() -> ((TextView) run.view("tvAnswerType")).getText().toString().equals("SKIPPED"));
    }

    @Test
    public void analysisShowsRankScoreToppersAndStrengths() throws Exception {
        AppRun run = openList();
        // test 102: Asha 4 right 1 wrong (7.5 of 12, 45 s a question) behind Rahul (9.5), ahead of
        // user 3 (7.5 in more time)
        find(row(run, 1), "btAnalysis").performClick();
        run.follow();
        // The rank text contains "/" only once the analysis data is bound, so this wait stands in
        // for its load.
        run.await(() -> run.current() instanceof TestAnalysisActivity
                && ((TextView) run.view("tvRank")).getText().toString().contains("/"));
        assertEquals(View.VISIBLE, run.view("scrollView").getVisibility());
        // Rank 2 of 3: the user is behind the 9.5 topper and ahead of the user tied at 7.5, who
        // took more time.
        assertEquals("Rank\n2/3", ((TextView) run.view("tvRank")).getText().toString());
        // trim() drops any padding around the score text; only the value over the maximum is
        // compared.
        assertEquals("7.5/12", ((TextView) run.view("tvScoreYou")).getText().toString().trim());
        assertEquals("9.5/12", ((TextView) run.view("tvScoreTopper")).getText().toString().trim());
        // she attempted 5 of the 6 questions and took 6 x 45 s = 4.5 of the 20 minutes
        assertEquals("Attempted\n5/6", ((TextView) run.view("tvAttempted")).getText().toString());
        // The minutes are shown with two decimals over the test's 20: 6 × 45 s = 270 s = 4.50.
        assertEquals("4.50/20", ((TextView) run.view("tvTimeYou")).getText().toString().trim());
        RecyclerView toppers = (RecyclerView) run.view("rvTopper");
        assertEquals(3, toppers.getAdapter().getItemCount());
        RecyclerView sections = (RecyclerView) run.view("rvSectionWise");
        assertEquals(2, sections.getAdapter().getItemCount());
        // her topics: Series and Percentages all right, Averages half, Coding-Decoding none
        assertEquals(2, ((RecyclerView) run.view("rvStrong")).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) run.view("rvAverage")).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) run.view("rvWeak")).getAdapter().getItemCount());
    }

    @Test
    public void packagesOfTheLoggedInUserOpenTheEngine() throws Exception {
        AppRun run = new AppRun();
        run.start(new Intent(app, MainActivity.class));
        run.waitFor(2000);
        // Logs in through the real sign-in form with a step script of type:id=value and click:id
        // entries separated by semicolons.
        run.steps("type:mobile=9876543210;type:password=secret123;click:sign_in_button", false);
        run.await(() -> run.current() instanceof HomeActivity);

        // Opened after the login so the package list is fetched for the signed-in user.
        run.start(new Intent(app, HrankerTestPackages.class));
        RecyclerView list = (RecyclerView) run.view("package_list");
        run.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Asha's engine packages: the free tb-1001 and her tb-2001; not tb-1002 (no tests in the
        // engine) nor the paid tb-2002 she lacks
        assertEquals(2, list.getAdapter().getItemCount());
        View first = layOut(list, 0);
        assertEquals("Reasoning Free Test Series", text(first, "tittle"));
        find(first, "layoutClick").performClick();
        run.follow();
        // The engine is opened with the launch extras the package screen passed; the two
        // assertions below check them.
        run.await(() -> run.current() instanceof TestListActivity && rows(run) == 3);
        assertEquals("1", run.current().getIntent().getStringExtra("user_id"));
        assertEquals("tb-1001", run.current().getIntent().getStringExtra("package_id"));
        run.click("tvSectionalTestsCount");   // its one section test, under "All" and its own tag
        // Waits for both the single sectional row and the two tag chips, "All" and the test's own
        // tag.
        run.await(() -> rows(run) == 1 && ((RecyclerView) run.view("rvTag")).getAdapter().getItemCount() == 2);
        // tapping its own tag (the second chip) lists that test alone
        find(layOut((RecyclerView) run.view("rvTag"), 1), "textView").performClick();
        run.await(() -> rows(run) == 1);
        assertEquals("Puzzles Sectional 1", text(row(run, 0), "tvTitle"));
    }

    // ---- rules and error paths ----

    @Test
    public void languageSpinnerShowsHindiAndSectionSpinnerCountsOneSection() throws Exception {
        AppRun run = openList();
        find(row(run, 0), "btStartNow").performClick();
        run.follow();
        run.waitFor(1500);
        run.click("tvNext");
        run.click("tvStartTest");
        run.await(() -> run.current() instanceof TestStartActivity
                && run.view("tvTimer").getVisibility() == View.VISIBLE);
        android.webkit.WebView question = (android.webkit.WebView) run.view("wvQuestion");
        // The first question is shown in English, loaded into the WebView as HTML.
        assertTrue(shownHtml(question).startsWith("<p>If"));

        // a selection counts only after the person touched the spinner
        android.widget.Spinner language = (android.widget.Spinner) run.view("spLanguage");
        // Touches the spinner before selecting, because the screen counts a selection only after a
        // touch.
        touch(language);
        language.setSelection(1);
        run.waitFor(200);
        // Selecting index 1 reloads the question HTML with the second language's prefix.
        assertTrue(shownHtml(question).startsWith("<p>(हिंदी) If"));

        run.click("tvSubmitTest");
        android.widget.Spinner section = (android.widget.Spinner) run.view("spinner");
        // The submit summary starts with all six questions counted.
        assertEquals("6", ((TextView) run.view("tvNoOfQuestion")).getText().toString());
        // Without a preceding touch, this selection is ignored and the count stays at 6.
        section.setSelection(2);
        run.waitFor(200);
        assertEquals("6", ((TextView) run.view("tvNoOfQuestion")).getText().toString());
        touch(section);
        section.setSelection(1);
        run.waitFor(200);
        // After a touch, index 1 picks the Reasoning section: its 3 questions, of which 1 is
        // counted as not answered.
        assertEquals("Reasoning", ((TextView) run.view("tvSection")).getText().toString());
        assertEquals("3", ((TextView) run.view("tvNoOfQuestion")).getText().toString());
        assertEquals("1", ((TextView) run.view("tvNotAnswered")).getText().toString());
    }

    @Test
    public void sectionTimeRunningOutMovesOnAndTheLastSubmitsTheTest() throws Exception {
        // tb-2001 is Asha's; its test 201 has two timed sections (10 min each) that can't be skipped
        AppRun run = new AppRun();
        run.start(engine("tb-2001", "1"));
        run.await(() -> run.current() instanceof TestListActivity && rows(run) == 1);
        find(row(run, 0), "btStartNow").performClick();
        run.follow();
        run.waitFor(1500);
        run.click("tvNext");
        run.click("tvStartTest");
        run.await(() -> run.current() instanceof TestStartActivity
                && run.view("tvTimer").getVisibility() == View.VISIBLE);
        // Each section starts at 10 minutes, and a few seconds may already have passed when the
        // timer is read.
        assertTrue(((TextView) run.view("tvTimer")).getText().toString().matches("Time Left : 00:(10:00|09:5\\d)"));
        Data d = AppRun.server().data();
        String first = Data.str(d.where("hranker_questions", "series_id", "201").get(0).get("answer_en"));
        run.click(OPTIONS[Integer.parseInt(first) - 1]);
        run.click("tvSaveNext");

        // Advances the main looper's clock by 601 s, one second past the first section's 600 s, so
        // that section times out.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(601, java.util.concurrent.TimeUnit.SECONDS);
        run.waitFor(300);
        assertEquals("English", ((TextView) run.view("tvSectionName")).getText().toString());
        assertEquals("Q. 1", ((TextView) run.view("tvQuestionNo")).getText().toString());
        // Moving to the next section does not submit anything, so no attempt is stored yet.
        assertNull(attemptOf(d, "1", "201"));

        // A second 601 s ends the last section, which submits the test on its own.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(601, java.util.concurrent.TimeUnit.SECONDS);
        run.await(() -> ShadowToast.showedToast("Test submit successfully"));
        // Only the first question was answered, and answered right, so the score is 2.0.
        assertEquals(2.0, stubScore(d, "201", attemptOf(d, "1", "201")), 0.001);
    }

    @Test
    public void missingLaunchValuesAreRefused() throws Exception {
        AppRun run = new AppRun();
        // Each start lacks one launch value, and the toast named for that value is checked.
        run.start(engine("", "1"));
        assertEquals("Package id not found", ShadowToast.getTextOfLatestToast());
        run.start(engine("tb-1001", ""));
        assertEquals("User id not found", ShadowToast.getTextOfLatestToast());
        // A later putExtra with the same key replaces the first, so base_url is sent empty.
        run.start(engine("tb-1001", "1").putExtra("base_url", ""));
        assertTrue(ShadowToast.showedToast("Base URL not found"));
        // After the refused start, the launch screen is finishing instead of moving on.
        assertTrue(run.current() instanceof HrankerMainActivity && run.current().isFinishing());
    }

    @Test
    public void unknownPackageShowsNoTestsAndUnboughtTestsAreLocked() throws Exception {
        AppRun run = new AppRun();
        run.start(engine("tb-9999", "1"));
        run.await(() -> run.current() instanceof TestListActivity
                && run.view("tvNoTestFound").getVisibility() == View.VISIBLE);

        // package tb-2002 is not Asha's: its paid test is locked, its free one open
        AppRun other = new AppRun();
        other.start(engine("tb-2002", "1"));
        other.await(() -> other.current() instanceof TestListActivity && rows(other) == 2);
        // The paid test of a package the user does not hold offers Unlock Now in place of Start
        // Now.
        assertEquals(View.VISIBLE, find(row(other, 0), "btUnlockNow").getVisibility());
        assertEquals(View.GONE, find(row(other, 0), "btStartNow").getVisibility());
        assertEquals(View.VISIBLE, find(row(other, 1), "btStartNow").getVisibility());
    }

    @Test
    public void analysisAndSolutionWithoutAnAttemptShowNothing() throws Exception {
        AppRun run = openList();
        // the attempt of test 102 is gone from the server after the list showed it
        AppRun.server().data().table("hranker_attempts").removeIf(
                a -> Data.str(a.get("user_id")).equals("1") && Data.str(a.get("series_id")).equals("102"));
        find(row(run, 1), "btAnalysis").performClick();
        run.follow();
        run.await(() -> run.current() instanceof TestAnalysisActivity
                && run.view("tvNoTestFound").getVisibility() == View.VISIBLE);
        // With no attempt found, the analysis body stays hidden and only the no-test notice shows.
        assertEquals(View.GONE, run.view("scrollView").getVisibility());
    }

    // ---- helpers ----

    private static final String[] OPTIONS = {"llOptionOne", "llOptionTwo", "llOptionThree", "llOptionFour"};

    /**
     * Sends a DOWN followed by a CANCEL at (1,1). The view sees a touch, but because the gesture
     * is cancelled rather than completed, it is never clicked.
     */
    private static void touch(View v) {
        long now = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_CANCEL, 1, 1, 0));
    }

    private static String shownHtml(android.webkit.WebView view) {
        // Reads the HTML from the shadow's last loadDataWithBaseURL call, which is how the
        // question text reaches the WebView.
        return org.robolectric.Shadows.shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    private static int rows(AppRun run) {
        RecyclerView list = (RecyclerView) run.view("rvTestList");
        // Counts adapter items, not laid-out children, and returns 0 while no adapter is set.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(AppRun run, int position) {
        return layOut((RecyclerView) run.view("rvTestList"), position);
    }

    private static View layOut(RecyclerView list, int position) {
        // Forces a measure and layout at 1080 px wide and at most 4000 px high, because only
        // laid-out positions have a view holder. A row below that height fails the assertion with
        // "no row N".
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static View find(View root, String idName) {
        // Looks up the id by resource name in the app's package, so the ids of the engine's
        // layouts need no R import.
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        View v = root.findViewById(id);
        assertNotNull("no #" + idName, v);
        return v;
    }

    private static String text(View root, String idName) {
        return ((TextView) find(root, idName)).getText().toString();
    }

    /**
     * Returns the first stored attempt of the given user for the series, or null when there is
     * none, which the section-timeout test asserts before its final submit.
     */
    private static Map<String, Object> attemptOf(Data d, String uid, String seriesId) {
        for (Map<String, Object> a : d.where("hranker_attempts", "series_id", seriesId)) {
            if (Data.str(a.get("user_id")).equals(uid)) {
                return a;
            }
        }
        return null;
    }

    /** The attempt's marks from the data: 2 a right answer, -0.5 a wrong one. */
    @SuppressWarnings("unchecked")
    private static double stubScore(Data d, String seriesId, Map<String, Object> attempt) {
        // Recomputes the marks from the stored answers instead of reading a stored score. For
        // answers right, wrong and 0: 2 − 0.5 + 0 = 1.5.
        double score = 0;
        for (Object o : (List<Object>) attempt.get("answers")) {
            Map<String, Object> a = (Map<String, Object>) o;
            String ans = Data.str(a.get("q_ans"));
            // A q_ans of "0" marks an unanswered question, which adds nothing.
            if (ans.equals("0")) {
                continue;
            }
            // Each answer is matched to its question by q_id against qid, and compared with
            // answer_en.
            Map<String, Object> q = d.first("hranker_questions", "qid", Data.str(a.get("q_id")));
            score += ans.equals(Data.str(q.get("answer_en"))) ? 2 : -0.5;
        }
        return score;
    }
}

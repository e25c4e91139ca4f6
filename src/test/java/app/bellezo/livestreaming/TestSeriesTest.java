/*
 * Walks the test series screens against the stub server under Robolectric. Each test writes user
 * 1's session into the sq_user preferences and starts HomeActivity. It then reaches package lists,
 * live tests, quizzes and results, either by clicking or by placing a TestBaseFragment in
 * wall_container or starting an activity with the extras it reads. Assertions check row labels,
 * toasts, and the URLs WebViews were told to load, which are fetched again over HTTP to check the
 * page. Some tests also check the series_attempts records the server stores. Tab fragments hold
 * their page in all_course_container, read through child(), and row() forces a layout so view
 * holders exist.
 */
package app.bellezo.livestreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.bellezo.livestreaming.examinfo.ExamInfoWebView;
import app.bellezo.livestreaming.fragments.AllTestFragment;
import app.bellezo.livestreaming.home.HomeActivity;
import app.bellezo.livestreaming.navigation.LiveTestFragment;
import app.bellezo.livestreaming.navigation.OnlineTestActivity;
import app.bellezo.livestreaming.navigation.TestPackageFragment;
import app.bellezo.livestreaming.navigation.TestPackageWevView;
import app.bellezo.livestreaming.testseries.KDLiveWevViewActivity;
import app.bellezo.livestreaming.testseries.TestBaseFragment;
import app.bellezo.livestreaming.testseries.livetests.LiveTestAttemptAndResult;
import app.bellezo.livestreaming.testseries.livetests.LiveTestDetailsActivity;
import app.bellezo.livestreaming.testseries.quizes.AttemptQuizActivity;
import app.bellezo.livestreaming.testseries.quizes.ViewResultActivity;
import stub.Data;

/** The test series, run against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class TestSeriesTest {

    /**
     * The application context whose sq_user preferences carry the session between the test and the
     * app.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    // ---- the test series ----

    @Test
    public void myPackageTestIsAttemptedAndScored() throws Exception {
        AppRun run = new AppRun();
        HomeActivity home = (HomeActivity) openHome(run);
        // bottom bar "test" -> LearnHub tab -> My Tests
        run.click("navigation_test");
        run.waitFor(300);
        Fragment main = shown(home);
        // allBatches puts TestBaseFragment in as the child of the shown fragment; the next asserts
        // fix that nesting, with AllTestFragment as its first page.
        main.getView().findViewById(R.id.allBatches).performClick();
        run.waitFor(300);
        Fragment base = child(main);
        assertTrue(String.valueOf(base), base instanceof TestBaseFragment);
        assertTrue(child(base) instanceof AllTestFragment);
        // myBtaches swaps TestBaseFragment's child from AllTestFragment to TestPackageFragment.
        base.getView().findViewById(R.id.myBtaches).performClick();
        run.waitFor(300);
        assertTrue(child(base) instanceof TestPackageFragment);
        RecyclerView packages = child(base).getView().findViewById(R.id.kdPublicationList);
        // The package list is looked up once; the await then polls its adapter, which is filled
        // after the server replies.
        run.await(() -> count(packages) > 0);
        // the user's packages: the bought 5 and 3, and the free 1 and 2
        assertEquals(4, count(packages));
        assertEquals("Banking PO Prelims Test Series", text(row(packages, 0).findViewById(R.id.tittle)));

        // package 5 lists its three active tests, each in its attempt state
        row(packages, 0).findViewById(R.id.layoutClick).performClick();
        Activity tests = run.follow();
        assertTrue(tests instanceof OnlineTestActivity);
        RecyclerView list = tests.findViewById(R.id.pdfs);
        // Waits for all three rows before any label is read, since each row's label depends on its
        // attempt record.
        run.await(() -> count(list) == 3);
        assertEquals("Reasoning Sectional Test 1", text(row(list, 0).findViewById(R.id.batch_name)));
        assertEquals(List.of("Start Quiz", "View Result", "Resume Quiz"),
                List.of(text(row(list, 0).findViewById(R.id.startTestTv)), text(row(list, 1).findViewById(R.id.startTestTv)),
                        text(row(list, 2).findViewById(R.id.startTestTv))));

        // attempt test 501: one right (+2), one wrong (-0.5), one left out
        row(list, 0).findViewById(R.id.layout).performClick();
        Activity quiz = run.follow();
        assertTrue(quiz instanceof AttemptQuizActivity);
        run.await(() -> text(quiz.findViewById(R.id.questionNo)).equals("Question 1 of 3"));
        // Accepts 10:00, or 09:50 to 09:59, allowing up to ten seconds between start and this
        // read.
        assertTrue(text(quiz.findViewById(R.id.timer)).matches("10:00|09:5\\d"));
        assertEquals("Find the next number: 2, 6, 12, 20, 30, ?", text(quiz.findViewById(R.id.questionText)));
        // On question 1, option2 is the right answer; on question 2, option2 is the wrong one, as
        // the review below shows.
        run.click("option2");
        run.click("nextBtn");
        assertEquals("If CAT is coded as DBU, how is DOG coded?", text(quiz.findViewById(R.id.questionText)));
        run.click("option2");
        run.click("nextBtn");
        // Submitting from question 3 without choosing leaves it unanswered.
        run.click("submitBtn");
        run.await(() -> run.current() instanceof ViewResultActivity);
        Activity result = run.current();
        run.await(() -> !text(result.findViewById(R.id.score)).isEmpty());
        // Worked score: one right at +2, one wrong at -0.5 and one skipped at 0 give 1.5, out of 3
        // questions times 2 marks, which is 6.
        assertEquals("Score: 1.5 / 6", text(result.findViewById(R.id.score)));
        assertEquals("Correct: 1", text(result.findViewById(R.id.correct)));
        assertEquals("Wrong: 1", text(result.findViewById(R.id.wrong)));
        assertEquals("Unanswered: 1", text(result.findViewById(R.id.unanswered)));
        // Index 1 of the review's visible texts is question 2's entry: the EPG chosen against the
        // correct EPH.
        assertTrue(texts(result.findViewById(R.id.review)).get(1).contains("Your answer: EPG\nCorrect answer: EPH"));
        // attempt() reads the record the stub stored, so this checks what submit sent to the
        // server, not only the screen.
        Map<String, Object> attempt = attempt("501");
        assertEquals("done", Data.str(attempt.get("status")));

        // an error status for the packages (a record the stub fails on: 500) closes the loading dialog too
        AppRun.server().data().table("test_packages").add(null);
        // commitNow runs the transaction at once, so the loading dialog the new fragment shows
        // already exists when getLatestDialog reads it.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.wall_container, new TestPackageFragment()).commitNow();
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // If the error path left the dialog up, this await would time out and fail the test.
        run.await(() -> !loading.isShowing());
    }

    @Test
    public void liveTestPackagesOpenTheirTests() throws Exception {
        AppRun run = new AppRun();
        HomeActivity home = (HomeActivity) openHome(run);
        // a practice category opens the test series on its live tests
        Bundle args = new Bundle();
        args.putString("from", "TestPractice");
        args.putString("category_id", "123");
        TestBaseFragment base = new TestBaseFragment();
        base.setArguments(args);
        // With from set to TestPractice, TestBaseFragment shows LiveTestFragment as its child;
        // commitNow lets child(base) find it straight after the wait.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.wall_container, base).commitNow();
        run.waitFor(300);
        assertTrue(child(base) instanceof LiveTestFragment);
        RecyclerView packages = child(base).getView().findViewById(R.id.kdPublicationList);
        run.await(() -> count(packages) == 2);
        assertEquals("All India Live Mock - Banking", text(row(packages, 0).findViewById(R.id.batch_name)));

        row(packages, 0).findViewById(R.id.layout).performClick();
        Activity details = run.follow();
        assertTrue(details instanceof LiveTestDetailsActivity);
        RecyclerView tests = details.findViewById(R.id.liveTests);
        run.await(() -> count(tests) == 3);
        // 801 is over and taken, 802 runs now, 803 has not begun
        assertEquals("View Result", text(row(tests, 0).findViewById(R.id.startTestTv)));
        assertEquals("Start Test", text(row(tests, 1).findViewById(R.id.startTestTv)));
        assertEquals(View.VISIBLE, row(tests, 1).findViewById(R.id.liveIndicator).getVisibility());
        assertEquals(View.GONE, row(tests, 2).findViewById(R.id.liveIndicator).getVisibility());
        // Live rows take the click on the whole row; package rows above take it on an inner
        // layout.
        row(tests, 0).performClick();
        Activity result = run.follow();
        assertTrue(result instanceof LiveTestAttemptAndResult);
        // 9001 is the result id of the finished attempt of test 801, handed to the result screen
        // as the rid extra.
        assertEquals("9001", result.getIntent().getStringExtra("rid"));
        // The WebView is not rendered, so its URL is fetched to check that the result page shows
        // the marks.
        assertTrue(fetch(loaded(result.findViewById(R.id.liveclass_webview))).contains(": 112.5 marks"));
        run.back();
        // the running test gets a new result id and its attempt page
        row(tests, 1).performClick();
        Activity attempt = run.follow();
        // The attempt URL is loaded only after the server hands out the new result id;
        // getLastLoadedUrl is null until then.
        run.await(() -> loaded(attempt.findViewById(R.id.liveclass_webview)) != null);
        String url = loaded(attempt.findViewById(R.id.liveclass_webview));
        assertTrue(url, url.endsWith("/index.php/Android_test/attempt/9002"));
        assertTrue(fetch(url).contains("<h1>Live Mock 2: SBI PO Prelims</h1>"));
        run.back();
        // one that has not begun is not available
        row(tests, 2).performClick();
        run.follow();
        run.await(() -> AppRun.toasts().contains("Not Available"));
    }

    @Test
    public void practiceCategoryAndTestSeriesToggleOpenTheirPages() throws Exception {
        AppRun run = new AppRun();
        Activity home = openHome(run);
        // btnPurchaseTest fills practiceTestgrid with the practice categories on the home screen.
        run.click("btnPurchaseTest");
        RecyclerView grid = home.findViewById(R.id.practiceTestgrid);
        run.await(() -> count(grid) > 0);
        // the "Banking" category's web icon: the store page of its packages
        row(grid, 0).findViewById(R.id.layout).performClick();
        Activity info = run.follow();
        assertTrue(info instanceof ExamInfoWebView);
        String url = loaded(info.findViewById(R.id.webview));
        // 11 is the Banking category's id; the store page then lists only that category's
        // packages, so no SSC CGL package appears.
        assertTrue(url, url.endsWith("/?category=11"));
        String page = fetch(url);
        // Package 5 is one user 1 holds, so it is marked purchased; free packages read Free
        // instead of a price.
        assertTrue(page, page.contains("Banking PO Prelims Test Series - Rs 599 (purchased)"));
        assertTrue(page.contains("Reasoning Free Test Series - Free"));
        assertFalse(page.contains("SSC CGL"));
        run.back();

        ((CompoundButton) home.findViewById(R.id.testSeriesToggel)).setChecked(true);
        // setChecked fires the toggle's change listener, which starts the live test series page
        // without a click.
        Activity live = run.follow();
        assertTrue(live instanceof KDLiveWevViewActivity);
        String livePage = fetch(loaded(live.findViewById(R.id.liveclass_webview)));
        assertTrue(livePage, livePage.contains("All India Live Mock - Banking (3 tests)"));
        assertFalse(livePage.contains("closed"));
    }

    // ---- rules these rest on ----

    @Test
    public void aResumedTestStartsFromItsSavedTimeAndLeavingKeepsIt() throws Exception {
        AppRun run = new AppRun();
        openHome(run);
        // The time extra is the saved remaining time in seconds, so the timer starts at 05:00
        // instead of the full length.
        Activity quiz = run.start(quizIntent(AttemptQuizActivity.class, "5", "503").putExtra("time", "300"));
        run.await(() -> text(quiz.findViewById(R.id.questionNo)).equals("Question 1 of 4"));
        assertTrue(text(quiz.findViewById(R.id.timer)).matches("05:00|04:5\\d"));
        run.click("option2");
        // About 2.5 s pass before leaving, so the remaining time saved on exit must fall below
        // 300.
        run.waitFor(2500);
        run.back();
        run.await(() -> quiz.isFinishing());
        Map<String, Object> attempt = attempt("503");
        assertEquals("started", Data.str(attempt.get("status")));
        int left = Integer.parseInt(Data.str(attempt.get("remaining_time")));
        // From 300 s, the 2.5 s waited leaves about 297, and 250 gives room for a slow run.
        assertTrue("left " + left, left < 300 && left > 250);
        // answers maps question number to chosen option: question 1 to option 2.
        assertEquals("2", Data.str(((Map<?, ?>) attempt.get("answers")).get("1")));

        // a finished test gives its result; it can't be taken again
        Activity result = run.start(quizIntent(ViewResultActivity.class, "5", "502"));
        run.await(() -> !text(result.findViewById(R.id.score)).isEmpty());
        assertEquals("Score: 3.5 / 6", text(result.findViewById(R.id.score)));
        assertEquals("Time taken: 10:10", text(result.findViewById(R.id.timeSpent)));
        // A finished test must not open again; the screen shows a toast and leaves, so the current
        // activity is no longer the quiz.
        run.start(quizIntent(AttemptQuizActivity.class, "5", "502"));
        run.await(() -> AppRun.toasts().contains("Already attempted"));
        assertFalse(run.current() instanceof AttemptQuizActivity);
    }

    @Test
    public void testsOfAPackageNotHeldOrNotNamedAreNotListed() throws Exception {
        AppRun run = new AppRun();
        openHome(run);
        // package 4 is paid and not the user's
        Activity notHeld = run.start(new Intent(app, OnlineTestActivity.class).putExtra("id", "4"));
        // showedToast checks Robolectric's record of toasts; await is used because this toast
        // comes after the server replies.
        run.await(() -> ShadowToast.showedToast("No Test Available"));
        assertEquals(0, count(notHeld.findViewById(R.id.pdfs)));
        // With no id extra the toast is checked without waiting, so it must be shown while the
        // activity starts.
        Activity noId = run.start(new Intent(app, OnlineTestActivity.class));
        assertTrue(ShadowToast.showedToast("Invalid package ID"));
        assertEquals(0, count(noId.findViewById(R.id.pdfs)));
        // nor can its test be opened
        run.start(quizIntent(AttemptQuizActivity.class, "4", "504"));
        run.await(() -> AppRun.toasts().contains("No such test in your packages"));
        assertFalse(run.current() instanceof AttemptQuizActivity);
    }

    @Test
    public void shortQuizzesAndPreviousPapersLoadIntoThePackageScreensList() throws Exception {
        AppRun run = new AppRun();
        openHome(run);
        Activity tests = run.start(new Intent(app, OnlineTestActivity.class).putExtra("id", "5"));
        RecyclerView list = tests.findViewById(R.id.pdfs);
        run.await(() -> count(list) == 3);
        // nothing on the screen starts these loaders yet; they are run as the screen would
        java.lang.reflect.Method shortQuiz = OnlineTestActivity.class.getDeclaredMethod("getAllShortQuiz");
        // getDeclaredMethod finds the private loader by name and setAccessible lets the test call
        // it, so renaming the method breaks this test at run time, not at compile.
        shortQuiz.setAccessible(true);
        shortQuiz.invoke(tests);
        // the short quizzes of the packages the user may use (free package 1), not of package 4
        run.await(() -> count(list) == 2);
        assertEquals("Quick Quiz: Number Series", text(row(list, 0).findViewById(R.id.batch_name)));
        row(list, 0).findViewById(R.id.layout).performClick();
        Activity quiz = run.follow();
        assertTrue(quiz instanceof AttemptQuizActivity);
        // The quiz opens with package_id 1, the free package this short quiz belongs to.
        assertEquals("1", quiz.getIntent().getStringExtra("package_id"));
        run.await(() -> text(quiz.findViewById(R.id.questionText)).equals("Next: 3, 9, 27, ?"));
        run.back();
        // Back must return to the same OnlineTestActivity instance, because the next loader fills
        // the same list in place.
        run.await(() -> run.current() == tests);

        java.lang.reflect.Method papers = OnlineTestActivity.class.getDeclaredMethod("getPreviousYerPapers");
        papers.setAccessible(true);
        papers.invoke(tests);
        // The previous papers replace the short quizzes, so the count goes from 2 to 3.
        run.await(() -> count(list) == 3);
        assertEquals("SBI Clerk Prelims (2024)", text(row(list, 0).findViewById(R.id.tittle)));
        // %PDF is the start of a PDF file's header, so this checks the stub serves the paper file
        // itself.
        assertTrue(fetch(AppRun.server().address() + "/uploaded/previous_year_paper/sbi_clerk_prelims_2024.pdf").startsWith("%PDF"));
    }

    @Test
    public void allTestsShowTheStoreAndAWebPackageItsPage() throws Exception {
        AppRun run = new AppRun();
        HomeActivity home = (HomeActivity) openHome(run);
        Bundle args = new Bundle();
        // With from set to bottom, TestBaseFragment shows the store page in a WebView as its
        // child.
        args.putString("from", "bottom");
        TestBaseFragment base = new TestBaseFragment();
        base.setArguments(args);
        home.getSupportFragmentManager().beginTransaction().replace(R.id.wall_container, base).commitNow();
        run.waitFor(300);
        String store = loaded(child(base).getView().findViewById(R.id.webView));
        assertTrue(store, store.contains("/CartNew/get_packages/"));
        assertTrue(fetch(store).contains("SSC CGL Tier 1 Mocks - Rs 399</li>"));

        base.getView().findViewById(R.id.myBtaches).performClick();
        run.waitFor(300);
        RecyclerView packages = child(base).getView().findViewById(R.id.kdPublicationList);
        // The same four packages as in the first test; row 1 is package 1, which opens
        // TestPackageWevView instead of the test list.
        run.await(() -> count(packages) == 4);
        // package 1 is kept on the test desk: its page, with its tests
        row(packages, 1).findViewById(R.id.layoutClick).performClick();
        Activity web = run.follow();
        assertTrue(web instanceof TestPackageWevView);
        String page = fetch(loaded(web.findViewById(R.id.liveclass_webview)));
        assertTrue(page, page.contains("<h1>Reasoning Free Test Series</h1>"));
    }

    // ---- helpers ----

    private SharedPreferences prefs() {
        // The same preferences file the app reads its session from.
        return app.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
    }

    /** Saves the session as the login does and opens the home shell past its tutorial. */
    private Activity openHome(AppRun run) throws Exception {
        Map<String, Object> u = AppRun.server().data().first("users", "id", "1");
        // Also stores contact_no from the user's mobile; commit() writes before HomeActivity
        // starts.
        prefs().edit().putString("uid", "1").putString("connection_key", Data.str(u.get("connection_key")))
                .putString("first_name", Data.str(u.get("name"))).putString("contact_no", Data.str(u.get("mobile")))
                .putString("tag_ids", "0").putString("first_time_tutorial", "Y").commit();
        run.start(new Intent(app, HomeActivity.class).putExtra("download", "0"));
        return run.waitFor(200);
    }

    private Intent quizIntent(Class<?> cls, String pkg, String quiz) {
        // attempt_id is given the quiz id, so quizIntent(cls, "5", "503") carries package_id 5,
        // quiz_id 503 and attempt_id 503.
        return new Intent(app, cls).putExtra("package_id", pkg).putExtra("quiz_id", quiz).putExtra("attempt_id", quiz);
    }

    private static Map<String, Object> attempt(String quizId) {
        // Scans user 1's series_attempts and returns the first record for the quiz; if none
        // matches, the test fails with an AssertionError naming the quiz.
        for (Map<String, Object> a : AppRun.server().data().where("series_attempts", "user_id", "1")) {
            if (quizId.equals(Data.str(a.get("quiz_id")))) {
                return a;
            }
        }
        throw new AssertionError("no attempt of " + quizId);
    }

    private static Fragment shown(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.wall_container);
    }

    /** The fragment shown in a tab fragment's all_course_container. */
    private static Fragment child(Fragment parent) {
        return parent.getChildFragmentManager().findFragmentById(R.id.all_course_container);
    }

    private static String loaded(View webView) {
        // Null until a URL has been loaded, which lets the awaits above poll on it.
        return Shadows.shadowOf((WebView) webView).getLastLoadedUrl();
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // getInputStream throws IOException on an HTTP error status, so a failing page fails the
        // test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static View row(RecyclerView list, int position) {
        // Measures the list 1080 px wide and at most 20000 px tall, then lays it out, so the
        // RecyclerView binds a view holder for every row that fits in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // A position past the adapter's end, or beyond the laid-out height, fails here with
            // the row number rather than a NullPointerException.
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    private static int count(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        // The cast fails for a view that is not a RecyclerView; a list with no adapter yet counts
        // as 0, so awaits keep polling.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static String text(View v) {
        return String.valueOf(((TextView) v).getText());
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Same walk as the skills test: a TextView counts only when visible, but hidden groups are
        // still entered, and button labels are included.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(text(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}

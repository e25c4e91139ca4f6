/*
 * Robolectric tests for the free and live section-based tests: listing, taking and submitting a
 * test, seeing the result and the review, with packages and error cases. btnFreeTest or
 * btnLiveTest puts a fragment in wall_container whose ViewPager2 adapter exposes an all-tests and
 * an attempted-tests fragment. list waits for such a fragment's view before returning its
 * testsRecyclerView, and item scrolls a row into view before reading it. After a test is
 * submitted, resumed replays pause and resume on the home screen so the lists reload. Results are
 * checked against the stub's quiz_attempts rows.
 */
package app.bellezo.livestreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.bellezo.livestreaming.aitests.freetests.FreeTestFragment;
import app.bellezo.livestreaming.aitests.freetests.SectionBasedQuestionReviewActivity;
import app.bellezo.livestreaming.aitests.freetests.SectionBasedResultDetailActivity;
import app.bellezo.livestreaming.aitests.freetests.SectionBasedTestActivity;
import app.bellezo.livestreaming.aitests.freetests.TabsPagerAdapter;
import app.bellezo.livestreaming.aitests.livetest.LiveTestFragment;
import app.bellezo.livestreaming.aitests.livetest.LiveTestTabsPagerAdapter;
import app.bellezo.livestreaming.home.HomeActivity;
import stub.Data;

/** Free tests and live tests, section-based, run against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class FreeTestTest {

    /**
     * The Robolectric application, used for preferences and intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    // ---- free tests ----

    @Test
    public void freeTestFromTheDashboardIsScoredByTheStubAndReviewed() throws Exception {
        // One run covers the list, two test screens, the result and the review.
        AppRun run = new AppRun();
        HomeActivity home = openHome(run);
        run.click("btnFreeTest");
        // The free tests fragment placed in wall_container by the button.
        FreeTestFragment free = (FreeTestFragment) shown(home);
        TabsPagerAdapter tabs = (TabsPagerAdapter) ((ViewPager2) free.getView().findViewById(R.id.viewPager)).getAdapter();
        // The all-tests fragment is created by the pager later, so list waits for it.
        RecyclerView all = list(run, () -> tabs.getAllTestsFragment());
        run.await(() -> count(all) == 2);
        // package 1 (the first with "free test" in its description): 301 and 303 to take; 302 taken
        assertEquals(List.of("Reasoning Sectional Test 1", "Reasoning Mini Mock"), names(run, all));
        // Untaken tests offer "Start Quiz".
        assertEquals("Start Quiz", text(item(run, all, 0), R.id.startTestTv));

        // 303 started, then left with Back: once the screen is gone its clock no longer runs
        item(run, all, 1).findViewById(R.id.layout).performClick();
        // Tapping the row opens the test screen after its paper arrives from the stub.
        run.await(() -> run.current() instanceof SectionBasedTestActivity);
        run.waitFor(300);
        // Starting the test starts its clock.
        run.click("startTestButton");
        // Kept so its clock text can be read after it is gone.
        Activity left = run.current();
        run.back();
        // Destroy is driven explicitly so the screen's teardown runs before the timer text is
        // compared.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(left);
        // The clock text at the moment of destroy.
        String stopped = text(left, R.id.timerText);
        // Three seconds, in which a running clock would change the text.
        run.waitFor(3000);
        assertEquals(stopped, text(left, R.id.timerText));

        // Now test 301 is taken to the end.
        item(run, all, 0).findViewById(R.id.layout).performClick();
        run.await(() -> run.current() instanceof SectionBasedTestActivity);
        run.waitFor(300);
        run.click("startTestButton");
        // The first question shown after start.
        assertEquals("If CAT is coded as DBU, how is DOG coded? (1) EPH (2) CNF (3) EPG (4) DPH", text(run.current(), R.id.questionText));
        // 1001 right, 1002 wrong (answer 1), 1003 left blank, 1004 right (answer 3)
        run.click("optionACard");
        run.click("nextButton");
        run.click("optionBCard");
        run.click("nextButton");
        run.click("nextButton");
        run.click("optionCCard");
        run.click("nextButton");
        // Confirms the submit dialog.
        submit(run);
        // Submitting closes the test screen and returns to home.
        run.await(() -> run.current() == home);
        // Without this pause and resume, home would not come to the front again as it does on a
        // device.
        resumed(home);

        // the stub stored the attempt; back on the list the test has moved to the attempted tab
        List<Map<String, Object>> attempts = AppRun.server().data().where("quiz_attempts", "quiz_id", "301");
        // The last attempt for 301 is the one just made.
        Map<String, Object> mine = attempts.get(attempts.size() - 1);
        assertEquals("1", Data.str(mine.get("user_id")));
        // The all-tests list drops 301 once it is attempted.
        run.await(() -> count(all) == 1);
        ((TabLayout) free.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The attempted tab's list, waited for as it is created on selection.
        RecyclerView taken = list(run, () -> tabs.getAttemptedTestsFragment());
        // 301 now sits with 302, which was taken earlier.
        run.await(() -> count(taken) == 2);
        assertEquals(List.of("Reasoning Sectional Test 1", "Reasoning Sectional Test 2"), names(run, taken));
        // Attempted tests offer "View Result" instead of a start button.
        assertEquals("View Result", text(item(run, taken, 0), R.id.startTestTv));

        item(run, taken, 0).findViewById(R.id.layout).performClick();
        run.await(() -> run.current() instanceof SectionBasedResultDetailActivity);
        Activity detail = run.current();
        run.waitFor(500);
        assertEquals("2", shown(detail, "txtCorrect"));
        assertEquals("1", shown(detail, "txtIncorrect"));
        // 3 of 4 answered: 2 right and 1 wrong, with 1 blank.
        assertEquals("3 / 4", shown(detail, "txtAttempted"));

        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The review tab starts a separate screen, which follow reaches.
        run.follow();
        assertTrue(run.current() instanceof SectionBasedQuestionReviewActivity);
    }

    // ---- live tests ----

    @Test
    public void liveTestFromTheDashboardIsScoredByTheStub() throws Exception {
        // Covers listing, the empty attempted tab, taking a live test and the result surviving a
        // rotation.
        AppRun run = new AppRun();
        HomeActivity home = openHome(run);
        run.click("btnLiveTest");
        // The live tests fragment in wall_container.
        LiveTestFragment live = (LiveTestFragment) shown(home);
        LiveTestTabsPagerAdapter tabs = (LiveTestTabsPagerAdapter) ((ViewPager2) live.getView().findViewById(R.id.viewPager)).getAdapter();
        RecyclerView all = list(run, () -> tabs.getAllTestsFragment());
        // Package 2 lists two tests.
        run.await(() -> count(all) == 2);
        // package 2 (the first live one): 401 live now, 404 not yet
        assertEquals(List.of("Live Quant Challenge", "Live Quant Weekend Test"), names(run, all));
        assertEquals("Start Live Test", text(item(run, all, 0), R.id.startTestTv));
        // The test not yet started cannot be taken.
        assertEquals("Coming Soon", text(item(run, all, 1), R.id.startTestTv));
        // tests listed: no empty-state message above them; the attempted tab, with no attempt yet, shows its own
        assertFalse(tabs.getAllTestsFragment().getView().findViewById(R.id.emptyTitle).isShown());
        ((TabLayout) live.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Called only to wait until the attempted fragment has a view.
        list(run, () -> tabs.getAttemptedTestsFragment());
        View none = tabs.getAttemptedTestsFragment().getView();
        // The empty-state title shows once the attempted list has loaded empty.
        run.await(() -> none.findViewById(R.id.emptyTitle).isShown());
        assertEquals("No Attempted Tests Yet", text(none, R.id.emptyTitle));
        ((TabLayout) live.getView().findViewById(R.id.tabLayout)).getTabAt(0).select();

        // Opens test 401.
        item(run, all, 0).findViewById(R.id.layout).performClick();
        run.await(() -> run.current() instanceof SectionBasedTestActivity);
        run.waitFor(300);
        // Starts the clock and the questions.
        run.click("startTestButton");
        // 1009 right (answer 3), 1010 wrong (answer 2), 1011 right (answer 3)
        run.click("optionCCard");
        run.click("nextButton");
        run.click("optionACard");
        run.click("nextButton");
        run.click("optionCCard");
        run.click("nextButton");
        // Confirms the submit dialog.
        submit(run);
        run.await(() -> run.current() == home);
        // Brings home to the front again so the lists refresh.
        resumed(home);
        List<Map<String, Object>> attempts = AppRun.server().data().where("quiz_attempts", "quiz_id", "401");
        // Exactly one attempt exists for 401, the one just made.
        assertEquals(1, attempts.size());

        // the stub's result of the attempt: 2 right, 1 wrong
        ((TabLayout) live.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView taken = list(run, () -> tabs.getAttemptedTestsFragment());
        // The single attempt is listed.
        run.await(() -> count(taken) == 1);
        item(run, taken, 0).findViewById(R.id.layout).performClick();
        run.await(() -> run.current() instanceof SectionBasedResultDetailActivity);
        run.waitFor(500);
        // Two right answers.
        assertEquals("2", shown(run.current(), "txtCorrect"));
        assertEquals("1", shown(run.current(), "txtIncorrect"));
        // turning the device makes the screen again, which still finds its stored result
        run.current().recreate();
        // The short wait lets the recreated screen read its stored result.
        run.waitFor(100);
        // run.current() is now the new instance, so this reads its field, not the old screen's.
        assertEquals("2", shown(run.current(), "txtCorrect"));
    }

    // ---- rules these rest on ----

    @Test
    public void packagesAreFilteredAndSwitchTheListedTests() throws Exception {
        // Checks the package filter and the switch of listed tests.
        AppRun run = new AppRun();
        HomeActivity home = openHome(run);
        run.click("btnFreeTest");
        FreeTestFragment free = (FreeTestFragment) shown(home);
        TabsPagerAdapter tabs = (TabsPagerAdapter) ((ViewPager2) free.getView().findViewById(R.id.viewPager)).getAdapter();
        // The all-tests list of the free fragment.
        RecyclerView all = list(run, () -> tabs.getAllTestsFragment());
        // Waits for the first package's tests before reading the packages list.
        run.await(() -> count(all) == 2);
        // user 1 has packages 1, 2 (free) and 3 (bought); only those described as "free test" show
        RecyclerView packages = tabs.getAllTestsFragment().getView().findViewById(R.id.packagesRecyclerView);
        // Two of the user's three packages show.
        assertEquals(2, count(packages));
        // the second package lists its active test only (312 is withdrawn)
        packages.scrollToPosition(1);
        // Lets the scroll lay out the second package's row.
        run.waitFor(200);
        // Tapping the second package reloads the tests list.
        item(run, packages, 1).performClick();
        // One test listed, and it is the second package's active one.
        run.await(() -> count(all) == 1 && names(run, all).get(0).equals("Quant Full Test 1"));
    }

    /**
     * Both parts check that a refused request leaves nothing loaded.
     */
    @Test
    public void aTakenTestOffersNoSecondPaperAndAStaleSessionLoadsNothing() throws Exception {
        // The run is only needed for the second part.
        AppRun run = new AppRun();
        // the stub gives no paper for a test the user has taken
        Map<String, Object> u = user();
        // A direct HTTP call to the stub's paper endpoint for test 302, which user 1 has already
        // taken.
        okhttp3.Response paper = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(AppRun.server().address() + "/ptspdesk/android/QuizNew/pre_attempt_quiz_free/"
                        + Data.str(u.get("connection_key")) + "/1/1/302").build()).execute();
        // The stub answers with an empty JSON object.
        assertEquals("{}", paper.body().string());

        // openHome keeps this bad key, so the package request is refused.
        prefs().edit().putString("connection_key", "stale").commit();
        HomeActivity home = openHome(run);
        run.click("btnFreeTest");
        FreeTestFragment free = (FreeTestFragment) shown(home);
        // Waits for the refused request to end.
        run.waitFor(2000);
        assertTrue(ShadowToast.showedToast("Failed to load test packages"));
        // The failure keeps the user on home.
        assertEquals(home, run.current());
        // No packages are kept after the failure.
        assertTrue(free.getPackagesList().isEmpty());

        // a test screen opened with no stored paper closes with a message, not a crash
        run.start(new Intent(app, SectionBasedTestActivity.class));
        // The intent names no stored paper, so the screen shows the message and closes.
        assertTrue(ShadowToast.showedToast("Failed to load test data"));
        // Closing returns to home.
        assertEquals(home, run.current());
    }

    // ---- helpers ----

    private SharedPreferences prefs() {
        // The preferences holding the session that the screens read.
        return app.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
    }

    private static Map<String, Object> user() {
        // User 1's row in the stub.
        return AppRun.server().data().first("users", "id", "1");
    }

    private HomeActivity openHome(AppRun run) throws Exception {
        Map<String, Object> u = user();
        // The default of getString keeps a key stored earlier, as in the bad-key test.
        prefs().edit().putString("uid", "1")
                .putString("connection_key", prefs().getString("connection_key", Data.str(u.get("connection_key"))))
                .putString("first_name", Data.str(u.get("name"))).putString("contact_no", Data.str(u.get("mobile")))
                .putString("tag_ids", "0").putString("first_time_tutorial", "Y").commit();
        // commit wrote synchronously, so the home screen starts with this session.
        run.start(new Intent(app, HomeActivity.class));
        // The activity waitFor yields, cast to the home shell.
        return (HomeActivity) run.waitFor(200);
    }

    /** The home screen comes to the front again once the test screen has closed, as on a device. */
    private static void resumed(Activity home) throws Exception {
        // Pause then resume, the order a device uses when a screen comes back to the front.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        // onPostResume is protected on Activity, so reflection calls it to finish the resume
        // sequence.
        java.lang.reflect.Method postResume = Activity.class.getDeclaredMethod("onPostResume");
        postResume.setAccessible(true);
        postResume.invoke(home);
    }

    private static Fragment shown(Activity home) {
        // The fragment now in wall_container tells which tests screen is shown.
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.wall_container);
    }

    /**
     * A getter that is called again on each poll, so a fragment the pager creates later is still
     * found.
     */
    private interface Tab {
        Fragment get();
    }

    /** The tests list of a tab, once the tab exists. */
    private static RecyclerView list(AppRun run, Tab tab) throws Exception {
        // Polls until the fragment exists and has a view.
        run.await(() -> tab.get() != null && tab.get().getView() != null);
        // The tests list inside that fragment's view.
        return tab.get().getView().findViewById(R.id.testsRecyclerView);
    }

    /** The row at position i, scrolled into view. */
    private static View item(AppRun run, RecyclerView list, int i) throws Exception {
        // Scrolls first so that the row has a holder; without it the holder lookup returns null.
        list.scrollToPosition(i);
        // Lets the scroll lay out the row.
        run.waitFor(50);
        // Throws if the row is still not laid out.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static List<String> names(AppRun run, RecyclerView list) throws Exception {
        List<String> out = new ArrayList<>();
        // item scrolls to each row in turn, so lists longer than the screen are read too.
        for (int i = 0; i < count(list); i++) {
            out.add(text(item(run, list, i), R.id.batch_name));
        }
        // Leaves the list at its top again.
        list.scrollToPosition(0);
        run.waitFor(50);
        return out;
    }

    private static void submit(AppRun run) throws Exception {
        // The latest dialog Robolectric recorded; the assertion fails the test if there is none.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The positive button submits.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // follow moves the run to the screen shown after submitting.
        run.follow();
    }

    /** The text of the result screen's own view kept in that field (list rows reuse its ids). */
    private static String shown(Activity screen, String field) throws Exception {
        // Only fields declared by the screen's own class are found.
        java.lang.reflect.Field f = screen.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return String.valueOf(((TextView) f.get(screen)).getText());
    }

    private static int count(RecyclerView list) {
        // 0 while the adapter is not yet set.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String text(Activity a, int id) {
        // Casts to TextView; another view type makes the cast throw.
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    private static String text(View v, int id) {
        // Looks the id up inside a row or fragment view rather than the whole screen, where ids
        // repeat.
        return String.valueOf(((TextView) v.findViewById(id)).getText());
    }
}

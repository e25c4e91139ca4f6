/*
 * Robolectric tests that drive the course content screens against the local server returned by
 * AppRun.server(), and take their expected names and counts from that server's data tables. Each
 * test first writes a login session and a chosen batch into the "sq_user" preferences through
 * session(). It then starts a batch or topic screen by intent, clicks views, and waits through its
 * own AppRun. Assertions check list rows, preference keys left by the app, extras of the next
 * activity, the live ExoPlayer, and rows the server recorded. The helpers at the end force every
 * row of a RecyclerView to lay out and read text from it, and reach the player through reflection.
 */
package app.bellezo.livestreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.bellezo.livestreaming.content.BatchDetailsActivity;
import app.bellezo.livestreaming.content.CourseDetail;
import app.bellezo.livestreaming.content.CourseDetailVideoDownload;
import app.bellezo.livestreaming.content.NotificationFragment;
import app.bellezo.livestreaming.content.SubjectsTopicActivity;
import app.bellezo.livestreaming.download.PdfViewer;
import app.bellezo.livestreaming.exoplayer.ExoPlayerJWActivity;
import app.bellezo.livestreaming.player.PlayVideoLiveFullScreen;
import stub.Data;

/** A batch's subjects and topics, a topic's content, playing a class, notes, a quiz. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /**
     * Robolectric's application context; every preferences lookup and intent in these tests goes
     * through it, so the tests and the app read and write the same "sq_user" file.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    // ---- subjects and topics ----

    @Test
    public void batchShowsSubjectsThenTopicsThenOpensATopic() throws Exception {
        AppRun run = new AppRun();
        Activity batch = openBatch(run, "1", "101", "1");
        // The returned activity is ignored; the wait only lets the subject list load from the
        // server before its rows are read.
        run.waitFor(2500);
        RecyclerView subjects = batch.findViewById(R.id.kdPublicationList);
        // The expected names are every subject_name in content_subjects for batch 101, in the
        // order the server's table holds them, so the list must keep the server's order.
        assertEquals(names("content_subjects", "batch_id", "101", "subject_name"), texts(subjects, R.id.tittle));
        // Quantitative Aptitude: 3 topics, 4 classes and 3 notes in the stub
        assertEquals("4", text(subjects.getChildAt(0).findViewById(R.id.videoCount)));
        assertEquals("3", text(subjects.getChildAt(0).findViewById(R.id.pdfCount)));

        // Clicking the first subject should open its topics and record its id "11" under
        // "subjectid", which the next assertions check.
        subjects.getChildAt(0).findViewById(R.id.layoutClick).performClick();
        Activity topicsScreen = run.waitFor(2000);
        assertTrue(topicsScreen instanceof SubjectsTopicActivity);
        assertEquals("11", prefs().getString("subjectid", null));
        RecyclerView topics = topicsScreen.findViewById(R.id.liveTests);
        // The topic screen fills its list asynchronously, so the test waits for an adapter before
        // reading rows.
        run.await(() -> topics.getAdapter() != null);
        // topics with classes only (Time and Work has none)
        assertEquals(List.of("Percentages", "Profit and Loss"), texts(topics, R.id.tittle));
        // Loading the topics also stores them under a key built from the subject id,
        // "cached_topics_" plus "11".
        assertNotNull(prefs().getString("cached_topics_11", null));

        // The second row is "Profit and Loss", so the topic id saved afterwards is "112".
        topics.getChildAt(1).findViewById(R.id.layoutClick).performClick();
        Activity topic = run.waitFor(2500);
        assertTrue(topic instanceof CourseDetailVideoDownload);
        assertEquals("112", prefs().getString("topicid", null));
        RecyclerView classes = topic.findViewById(R.id.contentList);
        // the topic screen is started at the end of the wait, so its class list arrives after it
        run.await(() -> classes.getChildCount() > 0);
        assertEquals(List.of("Profit and Loss - Basics"), texts(classes, R.id.titleText));
    }

    @Test
    public void batchOtherTabShowsNotificationsAndABatchWithoutSubjectsShowsNone() throws Exception {
        // Uses a fresh AppRun, like every test here, so no activity or wait state carries over
        // from another test.
        AppRun run = new AppRun();
        Activity batch = openBatch(run, "1", "101", "1");
        run.waitFor(1500);
        // The "online_tests" tab swaps the batch container to a NotificationFragment, whose list
        // must hold exactly as many rows as the server's notifications table.
        run.click("online_tests");
        run.waitFor(1500);
        FragmentActivity f = (FragmentActivity) batch;
        assertTrue(f.getSupportFragmentManager().findFragmentById(R.id.batch_detail_container) instanceof NotificationFragment);
        assertEquals(AppRun.server().data().table("notifications").size(),
                ((RecyclerView) batch.findViewById(R.id.notification_list)).getAdapter().getItemCount());
        // Switching back to "digital_books" must restore the three subject rows of batch 101.
        run.click("digital_books");
        run.waitFor(1500);
        assertEquals(3, ((RecyclerView) batch.findViewById(R.id.kdPublicationList)).getChildCount());

        // a batch without subjects shows the no-records line
        Activity empty = openBatch(new AppRun(), "1", "103", "0");
        run.await(() -> empty.findViewById(R.id.nrecorvisibilty).getVisibility() == View.VISIBLE);
        // The message is accepted either from the toasts AppRun records or as the latest plain
        // toast, so it passes whichever way the screen shows it.
        assertTrue(AppRun.toasts().contains("No subjects found") || "No subjects found".equals(latestToast()));
    }

    // ---- a topic's classes, notes and quizzes ----

    @Test
    public void topicTabsListClassesNotesAndQuizzesWithInstructions() throws Exception {
        AppRun run = new AppRun();
        // Arguments are user, batch, downloadable flag, subject and topic; a downloadable value of
        // "1" makes openTopicScreen start CourseDetailVideoDownload.
        Activity topic = openTopic(run, "1", "101", "1", "11", "111");
        TabLayout tabs = topic.findViewById(R.id.tabLayout);
        // Each tab title carries the item count for topic 111: three classes, two notes and two
        // quizzes.
        assertEquals("Classes (3)", tabs.getTabAt(0).getText().toString());
        assertEquals("Notes (2)", tabs.getTabAt(1).getText().toString());
        assertEquals("Quiz (2)", tabs.getTabAt(2).getText().toString());
        RecyclerView list = topic.findViewById(R.id.contentList);
        assertEquals(3, list.getAdapter().getItemCount());

        // Notes and quizzes reuse the same contentList, so after each tab switch the same
        // RecyclerView is read again, by its tittle field rather than titleText.
        tabs.getTabAt(1).select();
        run.waitFor(1500);
        assertEquals(List.of("Percentages - Class notes", "Percentages - Practice sheet"), texts(list, R.id.tittle));
        tabs.getTabAt(2).select();
        run.waitFor(1500);
        assertEquals(List.of("Percentages - Quiz 1", "Percentages - Quiz 2"), texts(list, R.id.tittle));

        // the instructions of the subject, from the stub
        topic.findViewById(R.id.infoIcon).performClick();
        run.waitFor(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Banking Foundation Live (Quantitative Aptitude)", text(dialog.findViewById(R.id.title)));
        assertTrue(text(dialog.findViewById(R.id.instruction)).startsWith("Quantitative Aptitude: practise"));
    }

    @Test
    public void topicOfAStreamOnlyBatchOpensCourseDetailAndSearches() throws Exception {
        AppRun run = new AppRun();
        // Downloadable "0" starts CourseDetail instead; topic id "0" is passed as is.
        Activity topic = openTopic(run, "2", "102", "0", "21", "0");
        assertTrue(topic instanceof CourseDetail);
        TabLayout tabs = topic.findViewById(R.id.tabLayout);
        assertEquals("Classes (3)", tabs.getTabAt(0).getText().toString());
        assertEquals("Notes (2)", tabs.getTabAt(1).getText().toString());
        assertEquals("Quiz (1)", tabs.getTabAt(2).getText().toString());
        // Typing into the search field filters the class list, and only one of the three classes
        // should remain.
        run.type("searchEditText", "rights");
        run.waitFor(500);
        assertEquals(List.of("Fundamental Rights"), texts(topic.findViewById(R.id.contentList), R.id.titleText));
        // clearing the search gives back all the classes
        run.type("searchEditText", "");
        run.waitFor(500);
        assertEquals(3, ((RecyclerView) topic.findViewById(R.id.contentList)).getAdapter().getItemCount());
    }

    // ---- playing a class ----

    @Test
    public void watchingAClassPlaysTheDecryptedStreamInThePlayer() throws Exception {
        AppRun run = new AppRun();
        Activity topic = openTopic(run, "1", "101", "1", "11", "111");
        RecyclerView list = topic.findViewById(R.id.contentList);
        // The first class row's watch button starts the player activity, and the stream addresses
        // it is given are checked through the intent.
        list.getChildAt(0).findViewById(R.id.watchVideoButton).performClick();
        Activity player = run.waitFor(2000);
        assertTrue(player instanceof ExoPlayerJWActivity);
        String host = "127.0.0.1:" + AppRun.server().port();
        assertEquals(host + "/videostorage/stream/percentages1_360.m3u8", player.getIntent().getStringExtra("video_id_360"));
        assertEquals(host + "/videostorage/stream/percentages1_720.m3u8", player.getIntent().getStringExtra("video_id_720"));
        // Read through reflection from the activity's private field, because the activity exposes
        // no getter the test can call.
        ExoPlayer exo = exoPlayer(player);
        assertEquals("https://" + host + "/videostorage/stream/percentages1_360.m3u8",
                exo.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(exo.getPlayWhenReady());
        assertEquals(1f, exo.getPlaybackParameters().speed, 0f);

        // the speed popup sets the player's speed
        player.findViewById(R.id.exo_speed).performClick();
        // The "fourf" option of the speed dialog sets 1.5, and the speed button's label changes to
        // "1.5x" along with it.
        ShadowDialog.getLatestDialog().findViewById(R.id.fourf).performClick();
        assertEquals(1.5f, exo.getPlaybackParameters().speed, 0f);
        assertEquals("1.5x", text(player.findViewById(R.id.exo_speed)));
        // the position is saved while it plays
        run.waitFor(1200);
        assertTrue(prefs().contains("playerPosition"));
        // 720p: a new player on the 720 stream, from the position reached
        player.findViewById(R.id.quality).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // The popup is never really shown under Robolectric, so its click listener is called
        // directly through the shadow, with the 720 item.
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.quality_720));
        ExoPlayer hd = exoPlayer(player);
        // Switching quality builds a new ExoPlayer, so the field read again must be a different
        // instance playing the 720 stream.
        assertTrue(hd != exo);
        assertEquals("https://" + host + "/videostorage/stream/percentages1_720.m3u8",
                hd.getCurrentMediaItem().localConfiguration.uri.toString());
        // The chosen quality is remembered in preferences as "720p".
        assertEquals("720p", prefs().getString("selected_quality", null));
    }

    @Test
    public void classOfAStreamOnlyBatchPlaysThroughCourseDetail() throws Exception {
        AppRun run = new AppRun();
        Activity topic = openTopic(run, "2", "102", "0", "21", "211");
        RecyclerView list = topic.findViewById(R.id.contentList);
        // The row is found by its title rather than its position, so the order of classes in this
        // topic does not matter.
        rowWithTitle(list, "Fundamental Rights").findViewById(R.id.watchVideoButton).performClick();
        Activity player = run.waitFor(2000);
        assertTrue(player instanceof ExoPlayerJWActivity);
        assertEquals("https://127.0.0.1:" + AppRun.server().port() + "/videostorage/stream/polity2_360.m3u8",
                exoPlayer(player).getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void youtubeClassOpensTheBackupPlayerAndEndedEnrolmentPlaysNothing() throws Exception {
        AppRun run = new AppRun();
        Activity topic = openTopic(run, "1", "101", "1", "11", "111");
        RecyclerView list = topic.findViewById(R.id.contentList);
        // Lays out every row so that the third one, the YouTube class, exists as a child and can
        // be found.
        scrollTo(list, 2);
        rowWithTitle(list, "Percentages - Revision on YouTube").findViewById(R.id.watchVideoButton).performClick();
        Activity youtube = run.waitFor(500);
        assertTrue(youtube instanceof PlayVideoLiveFullScreen);
        // A YouTube class goes to PlayVideoLiveFullScreen with the video id as an extra, not to
        // the ExoPlayer screen.
        assertEquals("pQ3xZ8rT1kM", youtube.getIntent().getStringExtra("video_id"));

        // batch 104 ended for this user: the single-video call answers 0 and no player opens
        AppRun other = new AppRun();
        // A second AppRun opens batch 104, where the server's single-video answer of 0 stops
        // playback.
        Activity ended = openTopic(other, "1", "104", "1", "41", "411");
        ((RecyclerView) ended.findViewById(R.id.contentList)).getChildAt(0).findViewById(R.id.watchVideoButton).performClick();
        // No new activity opens, so the wait still returns the topic screen itself.
        assertEquals(ended, other.waitFor(2000));
    }

    // ---- notes ----

    @Test
    public void noteRowOpensThePdfFromTheServer() throws Exception {
        AppRun run = new AppRun();
        Activity topic = openTopic(run, "1", "101", "1", "11", "111");
        TabLayout tabs = topic.findViewById(R.id.tabLayout);
        // The notes tab reuses the list; its first row is the class-notes PDF.
        tabs.getTabAt(1).select();
        run.waitFor(1500);
        RecyclerView list = topic.findViewById(R.id.contentList);
        list.getChildAt(0).findViewById(R.id.layoutClick).performClick();
        Activity viewer = run.waitFor(3000);
        assertTrue(viewer instanceof PdfViewer);
        // The viewer gets the full server address of the PDF and a "local" flag of "no", so it
        // fetches the file instead of reading a download.
        assertEquals(AppRun.server().address() + "/uploaded/content_data/percentages_notes.pdf",
                viewer.getIntent().getStringExtra("pdf_name"));
        assertEquals("no", viewer.getIntent().getStringExtra("local"));
        // the viewer fetches the stub's file to hand it to PdfRenderer (which this host can't run, see README)
        byte[] served = java.nio.file.Files.readAllBytes(AppRun.server().data().dir().resolve("files/uploaded/content_data/percentages_notes.pdf"));
        boolean fetched = false;
        // Polls up to 60 times 100 ms, six seconds, for exactly one temp_*.pdf in the app's files
        // directory whose bytes equal the file the server holds.
        for (int i = 0; i < 60 && !fetched; i++) {
            run.waitFor(100);
            java.io.File[] files = app.getFilesDir().listFiles((dir, name) -> name.startsWith("temp_") && name.endsWith(".pdf"));
            fetched = files != null && files.length == 1
                    && java.util.Arrays.equals(java.nio.file.Files.readAllBytes(files[0].toPath()), served);
        }
        assertTrue(fetched);
    }

    // ---- a topic quiz ----

    @Test
    public void quizOfAClassIsAnsweredAndScoredByTheServer() throws Exception {
        AppRun run = new AppRun();
        Activity topic = openTopic(run, "1", "101", "1", "11", "111");
        RecyclerView list = topic.findViewById(R.id.contentList);
        // The quiz button of the first class opens AttemptQuiz and saves the quiz id "701" under
        // "quid".
        list.getChildAt(0).findViewById(R.id.takeQuizButton).performClick();
        Activity quiz = run.waitFor(1500);
        assertTrue(quiz instanceof AttemptQuiz);
        assertEquals("701", prefs().getString("quid", null));
        assertEquals("Question 1 of 5", text(quiz.findViewById(R.id.questionNo)));
        assertEquals("What is 20% of 150?", text(quiz.findViewById(R.id.questionText)));

        // answers 2 (right), 3 (wrong: 25% is right), 3 (right); questions 4 and 5 left out
        int[] chosen = {2, 3, 3};
        for (int option : chosen) {
            ((RadioGroup) quiz.findViewById(R.id.options)).check(option);
            run.click("nextButton");
        }
        // One step back lands on question 3, and its earlier choice, id 3, must be restored in the
        // group.
        run.click("prevButton");
        assertEquals(3, ((RadioGroup) quiz.findViewById(R.id.options)).getCheckedRadioButtonId());
        run.click("submitButton");
        run.waitFor(1500);
        // The score text is whatever the server computes for two right, one wrong and two
        // unanswered; the test fixes only the result line.
        assertEquals("Score 4 / 10\nCorrect 2, wrong 1, unanswered 2", text(quiz.findViewById(R.id.resultText)));
        // The first row of content_quiz_attempts must carry this quiz id and user id, which shows
        // the answers reached the server.
        Map<String, Object> attempt = AppRun.server().data().table("content_quiz_attempts").get(0);
        assertEquals("701", attempt.get("quiz_id"));
        assertEquals("1", attempt.get("user_id"));
    }

    @Test
    public void quizRulesUnansweredSubmitAndTabQuiz() throws Exception {
        AppRun run = new AppRun();
        Activity topic = openTopic(run, "1", "101", "1", "11", "112");
        TabLayout tabs = topic.findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        run.waitFor(1500);
        RecyclerView list = topic.findViewById(R.id.contentList);
        // In the quiz tab a click on the row itself, not a button, opens the quiz.
        list.getChildAt(0).performClick();
        Activity quiz = run.waitFor(3000);
        assertTrue(quiz instanceof AttemptQuiz);
        assertEquals("Profit and Loss - Quiz (5 mins, 4 marks)", text(quiz.findViewById(R.id.quizName)));
        // nothing chosen: not sent
        run.click("submitButton");
        run.waitFor(500);
        assertTrue(AppRun.toasts().contains("Please answer at least one question"));
        assertTrue(AppRun.server().data().table("content_quiz_attempts").isEmpty());
    }

    // ---- helpers ----

    /** Saves the session as the login does and the batch as the batch list (AllBatchesAdapter) does. */
    private void session(String uid, String batch, String downloadable) {
        // Both rows are looked up in the server's users and batches tables, so the preferences
        // match what the server holds for that user and batch.
        Map<String, Object> u = AppRun.server().data().first("users", "id", uid);
        Map<String, Object> b = AppRun.server().data().first("batches", "batch_id", batch);
        // clear() drops any session from an earlier open in the same test, such as the second
        // batch in the notification test, before the new values are written.
        prefs().edit().clear().putString("uid", uid).putString("connection_key", Data.str(u.get("connection_key")))
                .putString("first_name", Data.str(u.get("name"))).putString("contact_no", Data.str(u.get("mobile")))
                .putString("batch_id", batch).putString("course_id", Data.str(b.get("course_id")))
                .putString("batch_name", Data.str(b.get("batch_name"))).putString("course_name", Data.str(b.get("course_name")))
                .putString("live", "0").putString("topic_mode", "1").putString("downloadable", downloadable)
                .putString("sub_batch_id", "0").putString("renew", "0").commit();
        // A separate "categry" file gets a subject id of "0" and position 0 as the start of the
        // subject selection.
        app.getSharedPreferences("categry", Context.MODE_PRIVATE).edit().putString("subjectid", "0")
                .putInt("positionsubject", 0).commit();
    }

    private Activity openBatch(AppRun run, String uid, String batch, String downloadable) throws Exception {
        // The session must be saved first, because the intent's course_id is read back from the
        // preferences it writes.
        session(uid, batch, downloadable);
        Intent intent = new Intent(app, BatchDetailsActivity.class);
        intent.putExtra("batch_id", batch);
        intent.putExtra("course_id", prefs().getString("course_id", null));
        intent.putExtra("downloadable", downloadable);
        intent.putExtra("topic_mode", "1");
        return run.start(intent);
    }

    /** Opens a topic's screen as SubjectsTopicActivity does. */
    static Activity openTopicScreen(AppRun run, Context app, String batch, String downloadable, String subject, String topic)
            throws Exception {
        // Static and without session(), so callers must already have saved a session; otherwise
        // course_id is null in the intent.
        SharedPreferences p = app.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        p.edit().putString("subjectid", subject).putString("topicid", topic).commit();
        // Downloadable "1" picks CourseDetailVideoDownload, anything else CourseDetail.
        Intent intent = new Intent(app, "1".equals(downloadable) ? CourseDetailVideoDownload.class : CourseDetail.class);
        intent.putExtra("batch_id", batch);
        intent.putExtra("topic_mode", "1");
        intent.putExtra("course_id", p.getString("course_id", null));
        intent.putExtra("subjectid", subject);
        intent.putExtra("calledFrom", "subjectgrid");
        intent.putExtra("topicid", topic);
        run.start(intent);
        // The return value of start is dropped; the activity returned after a 2.5-second wait is
        // the one the tests use, once its lists have had time to load.
        return run.waitFor(2500);
    }

    private Activity openTopic(AppRun run, String uid, String batch, String downloadable, String subject, String topic)
            throws Exception {
        session(uid, batch, downloadable);
        return openTopicScreen(run, app, batch, downloadable, subject, topic);
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
    }

    static ExoPlayer exoPlayer(Activity player) throws Exception {
        // Reads the private "player" field of ExoPlayerJWActivity; calling it again after a
        // quality change returns the replacement player.
        java.lang.reflect.Field f = ExoPlayerJWActivity.class.getDeclaredField("player");
        f.setAccessible(true);
        return (ExoPlayer) f.get(player);
    }

    private static List<String> names(String table, String field, String value, String name) {
        List<String> out = new ArrayList<>();
        // Collects one column from every row matching field equals value, in table order, with
        // each value passed through Data.str.
        for (Map<String, Object> r : AppRun.server().data().where(table, field, value)) {
            out.add(Data.str(r.get(name)));
        }
        return out;
    }

    static void scrollTo(RecyclerView list, int position) {
        // The width is exactly 1080, and the height can be up to 20000, so every row of the
        // adapter is laid out at once instead of only one screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** The texts of a view id in each row of the list (laid out in full). */
    static List<String> texts(RecyclerView list, int id) {
        // Needs an adapter; when fewer children exist than items, the list is laid out in full so
        // every row can be read, and an empty adapter gives an empty list.
        if (list.getChildCount() < list.getAdapter().getItemCount()) {
            scrollTo(list, 0);
        }
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i).findViewById(id)));
        }
        return out;
    }

    static View rowWithTitle(RecyclerView list, String title) {
        // Same full layout as in texts, so a row below the first screenful can still be matched by
        // its titleText.
        if (list.getChildCount() < list.getAdapter().getItemCount()) {
            scrollTo(list, 0);
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i).findViewById(R.id.titleText)))) {
                return list.getChildAt(i);
            }
        }
        // Fails the test with the missing title instead of returning null, so callers can click
        // the result straight away.
        throw new AssertionError("no row " + title);
    }

    static String text(View v) {
        // The view must be a TextView or subclass, such as a button label; anything else fails the
        // cast.
        return ((TextView) v).getText().toString();
    }

    /** The text of the last plain toast. */
    private static String latestToast() {
        // Only plain toasts are covered; AppRun.toasts() is checked beside it for messages shown
        // another way.
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }
}

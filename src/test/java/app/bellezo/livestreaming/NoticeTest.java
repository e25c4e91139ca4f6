/*
 * Checks the notifications screen and the notice board under Robolectric against the stub server.
 * atNotifications writes user 1's uid and connection key into "sq_user" and starts Notification,
 * and texts() forces a list to lay out so it can read one TextView from each attached row. One
 * test goes from notifications to the board and back, then reopens the board with a stale key; the
 * other clicks the first notification and checks the link it opens.
 */
package app.bellezo.livestreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.bellezo.livestreaming.home.HomeActivity;
import stub.Data;

/** Notifications and the notice board (screens that no menu of the live app opens). */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Saves user 1's session as the login does and starts the notifications screen. */
    private AppRun atNotifications() throws Exception {
        AppRun run = new AppRun();
        // The key is read from the stub's users row with id 1, so it matches what the server
        // expects.
        app.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit().putString("uid", "1")
                .putString("connection_key", Data.str(AppRun.server().data().first("users", "id", "1").get("connection_key")))
                .commit();
        run.start(new Intent(app, Notification.class));
        // Gives the list time to fill from the server before rows are read.
        run.waitFor(800);
        return run;
    }

    private static List<String> texts(Activity a, int list, int text) {
        RecyclerView rv = a.findViewById(list);
        // measure(0, 0) is unspecified in both directions, and the layout into a 1080x5000 box
        // attaches the rows; only attached rows are read.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(text)).getText().toString());
        }
        return out;
    }

    @Test
    public void notificationsThenTheUsersNoticeBoard() throws Exception {
        AppRun run = atNotifications();
        assertEquals(List.of("Exam calendar for 2027 is out", "New batch: Banking Foundation Live starts on Monday",
                "Flat 30% off on all test series this week"), texts(run.current(), R.id.notification_list, R.id.defaultrttv));

        // click returns the activity that the bottom-navigation item opened.
        Activity board = run.click("navigation_dashboard");
        run.waitFor(800);
        assertEquals(NoticeBoard.class, board.getClass());
        // only the notices of the user's batches (101 and 104), newest first
        assertEquals(List.of("Mock test on Sunday", "Class rescheduled", "Validity reminder"),
                texts(board, R.id.noticeboard, R.id.heading));
        // Back from the board lands on HomeActivity, not on the notifications screen.
        assertEquals(HomeActivity.class, run.back().getClass());

        // a stale session key: the board takes the "conn_error" reply without crashing
        app.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit().putString("connection_key", "stale").commit();
        assertEquals(NoticeBoard.class, run.start(new Intent(app, NoticeBoard.class)).getClass());
        run.waitFor(800);
        // This toast is how the board reports the conn_error reply.
        assertTrue(ShadowToast.showedToast("Poor internet connection"));
    }

    @Test
    public void aLinkNotificationOpensItsPage() throws Exception {
        AppRun run = atNotifications();
        RecyclerView rv = run.current().findViewById(R.id.notification_list);
        // Row 0 is the first notification listed, the one that carries a link.
        rv.getChildAt(0).performClick();
        Activity page = run.follow();
        assertEquals(NotificationImageWebview.class, page.getClass());
        assertEquals("https://web.portal.example/exam-calendar", page.getIntent().getStringExtra("link"));
    }
}

/*
 * Drives the skill screens of the app through Robolectric against a stub server. Each test first
 * writes user 1's session into the sq_user preferences, using values taken from the server's users
 * table, and then starts HomeActivity. The first test clicks through the bottom bar, lists,
 * dialogs and pages, and checks both what the screens show and what the server's data holds. The
 * second test calls the skill endpoints over HTTP with the user's connection key. The helpers find
 * the list in front, read row texts through RecyclerView view holders, and fetch pages as UTF-8
 * strings.
 */
package app.bellezo.livestreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.bellezo.livestreaming.home.HomeActivity;
import app.bellezo.livestreaming.home.HomeFragment;
import app.bellezo.livestreaming.skill.KDSkillDetailActivity;
import app.bellezo.livestreaming.skill.KDSkillFragment;
import stub.Data;

/** Skills (browse, buy, a purchased skill's subjects and topics), run against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SkillsTest {

    /**
     * The application context Robolectric gives the test; openHome writes the session into its
     * SharedPreferences, and the last check reads back a value the app stored there.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void browseBuyAndOpenAPurchasedSkill() throws Exception {
        AppRun run = new AppRun();
        Activity home = openHome(run);
        run.click("navigation_doubts");
        // Waits until wall_container holds a KDSkillFragment and its course list has rows, so the
        // names below are not read from an adapter that is still empty.
        run.await(() -> shown(home) instanceof KDSkillFragment && count(home, R.id.rvCourses) > 0);

        // live skills first, then the recorded ones
        assertEquals(List.of("Spoken English Live", "Interview Skills Live"), names(home, R.id.rvCourses, R.id.coursename));
        run.click("btnVod");
        // Waits for a recorded skill's name to appear, so the assertion does not read the live
        // rows still on screen.
        run.await(() -> names(home, R.id.rvCourses, R.id.coursename).contains("Typing Speed Booster"));
        assertEquals(List.of("MS Excel for Office Work", "Typing Speed Booster"), names(home, R.id.rvCourses, R.id.coursename));

        // buying opens the payment page for that skill, which leaves the order unpaid
        row(home, R.id.rvCourses, 0).findViewById(R.id.subscribe).performClick();
        Activity cart = run.follow();
        assertEquals(CartWebview.class, cart.getClass());
        // Robolectric's shadow records the URL the WebView was told to load, without rendering a
        // page; fetch then reads that same URL from the stub server to check its content.
        String page = Shadows.shadowOf((WebView) cart.findViewById(R.id.liveclass_webview)).getLastLoadedUrl();
        assertTrue(page, page.endsWith("/Online-Payment/AndroidCart/index/" + key() + "/1/4/202/0"));
        String shown = fetch(page);
        assertTrue(shown, shown.contains("MS Excel for Office Work") && shown.contains("Payment status: UNPAID"));
        // Reads the stub's purchase records directly rather than through the app.
        assertEquals(2, AppRun.server().data().where("skill_purchases", "user_id", "1").size());
        run.back();
        // the header's back button leaves the skill browser for the dashboard; the bottom bar opens it again
        run.click("btnBack");
        // String.valueOf puts the fragment's class into the failure message when the back button
        // lands somewhere else.
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof HomeFragment);
        run.click("navigation_doubts");
        run.await(() -> shown(home) instanceof KDSkillFragment);

        // my skills: the two bought, the newest first; the Excel one is active, the typing one expired
        run.click("tabMySkills");
        // My Skills has its own list, rvPurchasedSkills; list() looks for it inside any ViewPager
        // pages before searching the whole activity.
        run.await(() -> count(home, R.id.rvPurchasedSkills) == 2);
        assertEquals(List.of("Typing Speed Booster", "MS Excel for Office Work"),
                names(home, R.id.rvPurchasedSkills, R.id.skillName));
        assertEquals("Renew Batch", text(row(home, R.id.rvPurchasedSkills, 0).findViewById(R.id.subscribe)));
        assertEquals("View Classes", text(row(home, R.id.rvPurchasedSkills, 1).findViewById(R.id.subscribe)));

        // its details dialog, then its subjects and topics
        row(home, R.id.rvPurchasedSkills, 1).findViewById(R.id.subscribe).performClick();
        // Robolectric keeps the last dialog shown; this is the details dialog only if the View
        // Classes click shows it before this line runs.
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("MS Excel for Office Work", text(details.findViewById(R.id.skillName)));
        details.findViewById(R.id.continueButton).performClick();
        Activity detail = run.follow();
        assertEquals(KDSkillDetailActivity.class, detail.getClass());
        // Subjects arrive from the server after the activity starts, so the test waits for Charts
        // before it reads the list.
        run.await(() -> texts(detail.findViewById(R.id.rvSubjects)).contains("Charts"));
        List<String> shownTexts = texts(detail.findViewById(R.id.rvSubjects));
        // texts() collects every visible TextView under the list, headers included, so containsAll
        // is used rather than equality.
        assertTrue(shownTexts.toString(), shownTexts.containsAll(List.of("Formulas", "Pivot Tables", "Charts")));
        assertEquals("MS Excel for Office Work", text(detail.findViewById(R.id.tvCourseTitle)));

        // Formulas opens on its topics; a topic opens its videos in the content screen
        RecyclerView subjects = detail.findViewById(R.id.rvSubjects);
        // Position 0 is Formulas; clicking its header expands it, and the wait gives its topic
        // list time to fill before the row is read again.
        subjects.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutSubjectHeader).performClick();
        run.waitFor(300);
        // The view holder is looked up again after the click, so the texts come from the row as it
        // is now.
        View formulas = subjects.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(formulas).toString(), texts(formulas).containsAll(List.of("SUM and AVERAGE", "VLOOKUP")));
        RecyclerView topics = formulas.findViewById(R.id.rvTopics);
        topics.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layoutTopicHeader).performClick();
        // peekNextStartedActivity returns the started intent without consuming it, so the content
        // screen is checked without being opened.
        Intent opened = Shadows.shadowOf(detail).peekNextStartedActivity();
        assertEquals("app.bellezo.livestreaming.content.CourseDetailVideoDownload", opened.getComponent().getClassName());
        assertEquals("VLOOKUP", opened.getStringExtra("topicName"));
        // The topic click also saves the topic id in the same sq_user file; the test expects 402
        // for VLOOKUP.
        assertEquals("402", app.getSharedPreferences("sq_user", Context.MODE_PRIVATE).getString("topicid", null));
    }

    @Test
    public void skillListsFollowTheData() throws Exception {
        AppRun run = new AppRun();
        openHome(run);
        // recorded skills on sale, each with this user's purchase; the closed one is not on sale
        String recorded = get("Skill/get_kd_skill/" + key() + "/1/2/4/0/100");
        assertTrue(recorded, recorded.contains("\"batch_id\":\"202\"") && recorded.contains("\"batch_id\":\"203\""));
        assertTrue(recorded, !recorded.contains("Basic Computer Course"));
        // A user_subscribe_batch of 1 marks a row this user bought; one such row in the text is
        // enough to pass.
        assertTrue(recorded, recorded.contains("\"user_subscribe_batch\":1"));
        // the limit cuts the list
        assertEquals(1, count(get("Skill/get_kd_skill/" + key() + "/1/1/4/0/1"), "\"batch_id\""));
        // another user's purchases are not this user's; a stale key gets conn_error
        assertTrue(!get("Skill/get_purchased_skills/" + key() + "/1/4").contains("Spoken English Live"));
        // A key that matches no user makes the stub answer with the bare string conn_error, not
        // JSON.
        assertEquals("conn_error", get("Skill/get_purchased_skills/stale/1/4"));
    }

    /**
     * Counts non-overlapping occurrences of part. Split with limit -1 keeps trailing empty pieces,
     * so "a,b," split on "," gives 3 pieces and therefore 2 matches. Pattern.quote makes regex
     * characters such as quotes and dots literal.
     */
    private static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    // ---- helpers ----

    private static String key() {
        // User 1's connection key from the stub data, the same value openHome stores in
        // preferences; every path in these tests carries it.
        return Data.str(AppRun.server().data().first("users", "id", "1").get("connection_key"));
    }

    private static String get(String path) throws Exception {
        // Paths passed here start after the android/ prefix, for example
        // Skill/get_purchased_skills/<key>/1/4.
        return fetch(AppRun.server().address() + "/android/" + path);
    }

    private static String fetch(String address) throws Exception {
        java.net.URL url = new java.net.URL(address);
        // On an HTTP error status, openStream throws IOException, so a failing page fails the test
        // instead of returning a body.
        try (java.io.InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    private Activity openHome(AppRun run) throws Exception {
        Map<String, Object> u = AppRun.server().data().first("users", "id", "1");
        SharedPreferences prefs = app.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        // commit() writes synchronously, so HomeActivity, started next, reads the complete
        // session.
        prefs.edit().putString("uid", "1").putString("connection_key", Data.str(u.get("connection_key")))
                .putString("first_name", Data.str(u.get("name"))).putString("tag_ids", "0")
                .putString("first_time_tutorial", "Y").commit();
        run.start(new Intent(app, HomeActivity.class));
        // Returns what waitFor yields; callers treat it as the home activity.
        return run.waitFor(200);
    }

    private static Fragment shown(Activity home) {
        // wall_container is the slot the bottom bar swaps; the skill browser and the dashboard
        // fragment are both read from here.
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.wall_container);
    }

    /** The list with that id on the page in front (a ViewPager keeps its neighbour pages too). */
    private static RecyclerView list(Activity a, int id) {
        // When there is no pager, or no page holds the id, the lookup falls back to the whole
        // activity, which can return null. A match that is not a RecyclerView fails the cast.
        ViewPager pager = a.findViewById(R.id.viewPager);
        if (pager != null) {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View found = pager.getChildAt(i).findViewById(id);
                if (found != null) {
                    return (RecyclerView) found;
                }
            }
        }
        return a.findViewById(id);
    }

    private static int count(Activity a, int id) {
        RecyclerView v = list(a, id);
        // A missing list or an adapter not yet set counts as 0, so await conditions keep polling
        // instead of throwing.
        if (v == null || v.getAdapter() == null) {
            return 0;
        }
        return v.getAdapter().getItemCount();
    }

    private static View row(Activity a, int listId, int position) {
        // Only rows the RecyclerView has already laid out have a view holder; for any other
        // position this call fails with a NullPointerException.
        return list(a, listId).findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> names(Activity a, int listId, int nameId) {
        List<String> out = new ArrayList<>();
        // Rows without a view holder are skipped, so the result can be shorter than the adapter's
        // item count.
        for (int i = 0; i < count(a, listId); i++) {
            RecyclerView.ViewHolder h = list(a, listId).findViewHolderForAdapterPosition(i);
            if (h != null) {
                out.add(text(h.itemView.findViewById(nameId)));
            }
        }
        return out;
    }

    private static String text(View v) {
        // The cast means an id that points at a view other than a TextView fails with
        // ClassCastException.
        return String.valueOf(((TextView) v).getText());
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Depth-first walk. A TextView counts only if it is itself VISIBLE, but a hidden ViewGroup
        // is still entered, so visible children inside a gone group are collected. Buttons are
        // TextViews, so their labels count too.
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

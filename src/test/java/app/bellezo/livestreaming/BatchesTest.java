/*
 * Checks the batch screens end to end against the stub's data for user 1. Each test makes a new
 * AppRun, which resets the stub, and openHome then saves that user's session in prefs and opens
 * the home shell. Tests move through the app with AppRun's clicks and waits and then check two
 * things: the fragments and list rows on screen, and the stub's enrolments and cart_items tables.
 * Some tests call the stub's endpoints over HTTP with the saved connection key. row() forces a
 * layout so that a RecyclerView row exists to read, and inner() finds fragments nested in the home
 * shell.
 */
package app.bellezo.livestreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.bellezo.livestreaming.batches.CoursesBaseFragment;
import app.bellezo.livestreaming.batches.FreeBatchesFragment;
import app.bellezo.livestreaming.batches.allbatches.AllCourses;
import app.bellezo.livestreaming.batches.featured.WallFeaturedBatchesViewAll;
import app.bellezo.livestreaming.batches.mybatches.MyBatchesFragment;
import app.bellezo.livestreaming.batches.neetu.NituMamBachesFragment;
import app.bellezo.livestreaming.content.BatchDetailsActivity;
import app.bellezo.livestreaming.home.HomeActivity;
import app.bellezo.livestreaming.wall.activity.ExploreActivity;
import stub.Data;

/** Batches (browse, featured and mentor lists, a batch's actions, cart and buying, free batches, my batches), run against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class BatchesTest {

    /**
     * JUnit makes a new instance for each test, so this is the application of the running test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    // ---- browse all batches ----

    @Test
    public void batchesTabListsLiveThenRecordedBatchesFilteredByTag() throws Exception {
        // Made first: it resets the stub and drops messages left from the last test before the
        // screen opens.
        AppRun run = new AppRun();
        HomeActivity home = openHome(run);
        run.click("navigation_cart");
        run.waitFor(500);
        // user 1 owns batches, so the tab opens on My batches
        assertTrue(inner(home, R.id.all_course_container) instanceof MyBatchesFragment);
        run.click("allBatches");
        assertTrue(shown(home) instanceof CoursesBaseFragment);
        // The list fills from the network, so the test waits rather than reading it at once.
        run.await(() -> count(list(run)) > 0);
        assertTrue(inner(home, R.id.all_course_container) instanceof AllCourses);
        // The live batches, in the order the stub returns them.
        assertEquals(Arrays.asList("Banking Foundation Live", "Railway Group D Mentor Batch", "Free Current Affairs Weekly"),
                names(list(run)));

        run.click("vod");
        // Waits for a recorded name, so the live list still on screen is not read by mistake.
        run.await(() -> names(list(run)).contains("SSC CGL Complete Recorded"));
        assertEquals(Arrays.asList("SSC CGL Complete Recorded", "Railway NTPC Recorded Mentor", "Free English Grammar Recorded"),
                names(list(run)));
        // one fetch: no loading dialog is left over the list
        assertTrue(ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && d.findViewById(R.id.progress_text) != null));

        tag(run, "Railways").performClick();
        // Railways leaves a single recorded batch.
        run.await(() -> names(list(run)).size() == 1);
        assertEquals(Arrays.asList("Railway NTPC Recorded Mentor"), names(list(run)));
        tag(run, "Teaching").performClick();
        // A tag with no batches shows the empty view and hides the list.
        run.await(() -> run.view("norecodvisibility").getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(run).getVisibility());
    }

    // ---- featured and mentor ("Nitu") batches ----

    @Test
    public void featuredAndMentorViewAllListTheirBatches() throws Exception {
        AppRun run = new AppRun();
        HomeActivity home = openHome(run);
        run.click("featuredViewAll");
        run.waitFor(500);
        assertTrue(shown(home) instanceof WallFeaturedBatchesViewAll);
        run.await(() -> count(list(run)) > 0);
        // The featured list holds only two of the live batches.
        assertEquals(Arrays.asList("Banking Foundation Live", "Railway Group D Mentor Batch"), names(list(run)));
        run.click("vod");
        run.await(() -> names(list(run)).contains("SSC CGL Complete Recorded"));
        assertEquals(Arrays.asList("SSC CGL Complete Recorded"), names(list(run)));
        // a tag keeps the recorded batches
        tag(shown(home), "SSC").performClick();
        run.await(() -> !names(list(run)).isEmpty());
        assertEquals(Arrays.asList("SSC CGL Complete Recorded"), names(list(run)));

        // Back returns to the home screen, where the mentor "view all" link is found.
        run.back();
        run.click("nitum_viewall");
        run.waitFor(500);
        assertTrue(shown(home) instanceof NituMamBachesFragment);
        run.await(() -> count(list(run)) > 0);
        assertEquals(Arrays.asList("Railway Group D Mentor Batch"), names(list(run)));
        run.click("vod");
        run.await(() -> names(list(run)).contains("Railway NTPC Recorded Mentor"));
        assertEquals(Arrays.asList("Railway NTPC Recorded Mentor"), names(list(run)));
        tag(shown(home), "Railways").performClick();
        run.await(() -> !names(list(run)).isEmpty());
        assertEquals(Arrays.asList("Railway NTPC Recorded Mentor"), names(list(run)));
    }

    // ---- a batch's timetable, sub-batches and details ----

    @Test
    public void batchRowShowsTimetableSubBatchesAndDetails() throws Exception {
        AppRun run = new AppRun();
        HomeActivity home = openHome(run);
        run.click("navigation_cart");
        run.waitFor(500);
        run.click("allBatches");
        // Exactly the three live batches, as in the first test, so row positions are known.
        run.await(() -> count(list(run)) == 3);

        // no class of Free Current Affairs Weekly (107) is live now: its badge shows the timetable
        click(run, row(list(run), 2), R.id.GifImageView);
        run.await(() -> timetable() != null);
        // One line per class day: the day, then the class and its times.
        assertEquals(Arrays.asList("Sunday\nWeekly current affairs round-up, 8:00 AM to 8:45 AM"), timetableTexts());
        // Dismissed so that timetable() does not find this dialog again later.
        timetable().dismiss();

        // the demo videos of Banking Foundation Live (101) open in its row
        click(run, row(list(run), 0), R.id.demoVideos);
        // The demo list expands inside the row itself, with two videos.
        assertEquals(2, count(row(list(run), 0).findViewById(R.id.horizontal_video_list)));

        click(run, row(list(run), 0), R.id.subbatches);
        Activity sub = run.current();
        assertEquals(Sub_Batches.class, sub.getClass());
        // Sub-batches load from the network into the new screen's list.
        run.await(() -> count(run.view("wallFeaturedList")) == 2);
        RecyclerView subs = (RecyclerView) run.view("wallFeaturedList");
        assertTrue(text(row(subs, 0).findViewById(R.id.coursename)).startsWith("Banking Foundation Live - Evening"));
        assertTrue(text(row(subs, 1).findViewById(R.id.coursename)).startsWith("Banking Foundation Live - Weekend"));
        run.back();

        click(run, row(list(run), 1), R.id.explore);
        assertEquals(ExploreActivity.class, run.current().getClass());
        // The Explore screen shows the batch's description.
        assertEquals("Live mentorship batch for Railway Group D with weekly tests.", text(run.view("nrecorvisibilty")));
    }

    @Test
    public void timetableWithNoDaysSaysComingSoon() throws Exception {
        AppRun run = new AppRun();
        openHome(run);
        run.click("navigation_cart");
        run.waitFor(500);
        run.click("allBatches");
        run.click("vod");
        run.await(() -> names(list(run)).contains("SSC CGL Complete Recorded"));
        // Row 0 of the recorded list is SSC CGL Complete Recorded.
        click(run, row(list(run), 0), R.id.GifImageView);
        run.await(() -> timetable() != null);
        assertEquals(Arrays.asList("Timetable coming soon"), timetableTexts());
    }

    // ---- cart and buying ----

    @Test
    public void addToCartThenBuyOpensAnUnpaidPaymentPage() throws Exception {
        AppRun run = new AppRun();
        openHome(run);
        run.click("navigation_cart");
        run.waitFor(500);
        run.click("allBatches");
        run.await(() -> count(list(run)) == 3);

        click(run, row(list(run), 1), R.id.add_to_cart);
        // The first add raises the cart badge count saved in prefs and adds the batch to the
        // stub's cart.
        run.await(() -> prefs().getInt("notif_count", 0) == 1);
        assertTrue(inCart("1", "103"));
        // A second add of the same batch shows a dialog, and neither the badge nor the stub's cart
        // grows.
        click(run, row(list(run), 1), R.id.add_to_cart);
        run.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, prefs().getInt("notif_count", 0));
        assertEquals(1, cartCount("1", "103"));

        // The count before buying, compared after the payment page opens.
        int enrolments = AppRun.server().data().table("enrolments").size();
        click(run, row(list(run), 1), R.id.subscribe);
        Activity cart = run.current();
        assertEquals(CartWebview.class, cart.getClass());
        String page = Shadows.shadowOf((WebView) cart.findViewById(R.id.liveclass_webview)).getLastLoadedUrl();
        // The page URL is built from the stub's address, the saved connection key and the batch's
        // ids.
        assertEquals(AppRun.server().address() + "/Online-Payment/AndroidCart/index/" + prefs().getString("connection_key", "")
                + "/1/4/103/0", page);
        // The test fetches the page itself, because a Robolectric WebView only records the URL it
        // was asked to load.
        String html = get(page);
        assertTrue(html, html.contains("Railway Group D Mentor Batch") && html.contains("INR 1499"));
        assertTrue(html.contains("Payment status: UNPAID"));
        // nothing in the app or the stub treats the batch as bought
        assertEquals(enrolments, AppRun.server().data().table("enrolments").size());
        assertNull(enrolment("1", "103"));
        run.back();
        assertEquals("Buy Now", text(row(list(run), 1).findViewById(R.id.subscribe)));

        // only a test's own call records a purchase; the list then shows the batch as bought
        AppRun.server().data().table("enrolments").add(Data.record("user_id", "1", "batch_id", "103", "sub_batch_id", "0",
                "created_on", "2025-08-01", "end_date", "2030-07-31"));
        // Switching to recorded and back to live fetches the live list again, now with the new
        // enrolment.
        run.click("vod");
        run.await(() -> names(list(run)).contains("SSC CGL Complete Recorded"));
        run.click("live");
        run.await(() -> names(list(run)).contains("Railway Group D Mentor Batch"));
        assertEquals(View.GONE, row(list(run), 1).findViewById(R.id.add_to_cart).getVisibility());
        assertTrue(!"Buy Now".equals(text(row(list(run), 1).findViewById(R.id.subscribe))));
    }

    @Test
    public void staleSessionOnAddToCartLogsOut() throws Exception {
        AppRun run = new AppRun();
        openHome(run);
        run.click("navigation_cart");
        run.waitFor(500);
        run.click("allBatches");
        run.await(() -> count(list(run)) == 3);
        // The stub now holds another key for user 1, so the key saved in the app no longer
        // matches.
        AppRun.server().data().first("users", "id", "1").put("connection_key", "another-device");
        click(run, row(list(run), 1), R.id.add_to_cart);
        // The app reacts to the mismatch with its logged-in-elsewhere toast.
        run.await(() -> AppRun.toasts().contains(app.getString(R.string.logged_in)));
        assertEquals(0, prefs().getInt("notif_count", 0));
        assertEquals(0, cartCount("1", "103"));
    }

    // ---- free batches ----

    @Test
    public void freeBatchAccessEnrolsAndOpensTheBatch() throws Exception {
        AppRun run = new AppRun();
        HomeActivity home = openHome(run);
        run.click("pillFreeBatches");
        run.waitFor(500);
        assertTrue(shown(home) instanceof FreeBatchesFragment);
        RecyclerView free = (RecyclerView) run.view("rvFreeCourses");
        // Only the two free batches are listed.
        run.await(() -> count(free) == 2);
        assertTrue(text(row(free, 0).findViewById(R.id.coursename)).startsWith("Free Current Affairs Weekly"));
        assertTrue(text(row(free, 1).findViewById(R.id.coursename)).startsWith("Free English Grammar Recorded"));

        // Access now on Free English Grammar Recorded enrols user 1 in batch 109 and opens the
        // batch.
        click(run, row(free, 1), R.id.access_now);
        run.await(() -> run.current() instanceof BatchDetailsActivity);
        assertNotNull(enrolment("1", "109"));
        assertEquals("109", prefs().getString("batch_id", null));

        // the batch is now among my batches
        run.back();
        run.click("navigation_cart");
        run.waitFor(500);
        run.click("myBtaches");
        run.waitFor(500);
        // Two enrolments from before plus the new one.
        run.await(() -> count(run.view("wallMyList")) == 3);
        // The newest enrolment is listed first.
        assertTrue(text(row((RecyclerView) run.view("wallMyList"), 0).findViewById(R.id.coursename)).startsWith("Free English Grammar Recorded"));
    }

    @Test
    public void freeEnrolmentIsOnceAndOnlyForFreeBatches() throws Exception {
        AppRun run = new AppRun();
        openHome(run);
        String key = prefs().getString("connection_key", "");
        // Calls the free-enrolment endpoint directly, without going through a screen.
        String url = AppRun.server().address() + "/android/Checkout/purchase_free_batch/" + key + "/1";
        // The first enrolment in a free batch succeeds and a repeat answers false. A paid batch is
        // refused and nothing is enrolled. A wrong key gets conn_error.
        assertEquals("{\"batch_assign\":\"true\"}", post(url, "{\"batch_id\":\"107\"}"));
        assertEquals("{\"batch_assign\":\"false\"}", post(url, "{\"batch_id\":\"107\"}"));
        assertEquals("{\"message\":\"This batch is not free.\"}", post(url, "{\"batch_id\":\"103\"}"));
        assertNull(enrolment("1", "103"));
        assertEquals("conn_error", post(url.replace(key, "wrong"), "{\"batch_id\":\"109\"}"));
    }

    // ---- my batches and renewing ----

    @Test
    public void myBatchesListsEnrolmentsAndRenewingOpensThePackagesAndAnUnpaidPage() throws Exception {
        AppRun run = new AppRun();
        HomeActivity home = openHome(run);
        run.click("navigation_cart");
        run.waitFor(500);
        run.click("myBtaches");
        run.waitFor(500);
        assertTrue(inner(home, R.id.all_course_container) instanceof MyBatchesFragment);
        run.click("digital_books"); // nothing of its own to open here
        // User 1's two enrolments; the recorded one is up for renewal and the live one still opens
        // its classes.
        run.await(() -> count(run.view("wallMyList")) == 2);
        RecyclerView mine = (RecyclerView) run.view("wallMyList");
        assertTrue(text(row(mine, 0).findViewById(R.id.coursename)).startsWith("Railway NTPC Recorded Mentor"));
        assertEquals("Renew Batch", text(row(mine, 0).findViewById(R.id.subscribe)));
        assertTrue(text(row(mine, 1).findViewById(R.id.coursename)).startsWith("Banking Foundation Live"));
        assertEquals("View Classes", text(row(mine, 1).findViewById(R.id.subscribe)));

        click(run, row(mine, 0), R.id.subscribe);
        // The renew list sits in my_batch_container inside the batches fragment, not in the home
        // shell.
        Fragment renew = inner(inner(home, R.id.all_course_container), R.id.my_batch_container);
        assertTrue(renew instanceof RenewPackageList);
        // Three renewal packages replace the batch rows in the same list id.
        run.await(() -> count(run.view("wallMyList")) == 3);
        RecyclerView packages = (RecyclerView) run.view("wallMyList");
        assertEquals("Validity 30 Days", text(row(packages, 0).findViewById(R.id.validity)));
        assertEquals("Price INR : 699", text(row(packages, 1).findViewById(R.id.rs1)));

        // Picking the second package opens the renewal payment page.
        click(run, row(packages, 1), R.id.subscribe);
        Activity pay = run.current();
        assertEquals(CartWebviewRenew.class, pay.getClass());
        String page = Shadows.shadowOf((WebView) pay.findViewById(R.id.liveclass_webview)).getLastLoadedUrl();
        // Only the tail of the URL, which holds the ids of the renewal, is pinned.
        assertTrue(page, page.endsWith("/1/4/104/0/2"));
        String html = get(page);
        assertTrue(html, html.contains("Renewal for 90 days") && html.contains("INR 699") && html.contains("UNPAID"));
        // The unpaid page leaves the enrolment's end date as it was.
        assertEquals("2025-04-09", Data.str(enrolment("1", "104").get("end_date")));
    }

    @Test
    public void renewingStartedAsAScreenShowsThePackagesToo() throws Exception {
        AppRun run = new AppRun();
        openHome(run);
        // The batch that the renew screen reads from prefs.
        prefs().edit().putString("course_id", "4").putString("batch_id", "104").putString("sub_batch_id", "0").commit();
        Intent intent = new Intent(app, RenewPackageList.class);
        // RenewPackageList is declared as an alias whose targetActivity is the host class.
        // AppRun.start loads the class by name, so the test starts the target class.
        String target = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).targetActivity;
        assertEquals(RenewPackageListHost.class.getName(), target);
        run.start(intent.setClassName(app, target));
        run.await(() -> count(run.view("wallMyList")) == 3);
        assertEquals("Validity 180 Days", text(row((RecyclerView) run.view("wallMyList"), 2).findViewById(R.id.validity)));
    }

    @Test
    public void renewalPackagesOnlyForTheUsersOwnBatches() throws Exception {
        AppRun run = new AppRun();
        openHome(run);
        String key = prefs().getString("connection_key", "");
        String base = AppRun.server().address() + "/android/Dashboard/get_renew_package_list/" + key + "/1/4/";
        // Batch 103 is not user 1's, so the stub answers with an empty list; batch 101 is, so its
        // packages include a 180-day one.
        assertEquals("[]", get(base + "103/0"));
        assertTrue(get(base + "101/0").contains("\"no_of_days\":\"180\""));
    }

    // ---- helpers ----

    private SharedPreferences prefs() {
        return app.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
    }

    /** Saves the session as the login does and opens the home shell as the splash does, tutorial seen. */
    private HomeActivity openHome(AppRun run) throws Exception {
        Map<String, Object> u = AppRun.server().data().first("users", "id", "1");
        // Saves what the login saves for user 1, with the stub's key. first_time_tutorial "Y"
        // keeps the tutorial from opening.
        prefs().edit().putString("uid", "1").putString("connection_key", Data.str(u.get("connection_key")))
                .putString("first_name", Data.str(u.get("name"))).putString("contact_no", Data.str(u.get("mobile")))
                .putString("tag_ids", "0").putString("first_time_tutorial", "Y").commit();
        run.start(new Intent(app, HomeActivity.class));
        run.waitFor(500);
        // The cast fails if something other than the home shell ended up in front.
        return (HomeActivity) run.current();
    }

    private static Map<String, Object> enrolment(String uid, String batchId) {
        // The first enrolment of that user in that batch, or null if there is none.
        for (Map<String, Object> e : AppRun.server().data().where("enrolments", "user_id", uid)) {
            if (batchId.equals(Data.str(e.get("batch_id")))) {
                return e;
            }
        }
        return null;
    }

    private static boolean inCart(String uid, String batchId) {
        return cartCount(uid, batchId) > 0;
    }

    /**
     * Counts every row, so a duplicate add would show as 2.
     */
    private static int cartCount(String uid, String batchId) {
        int n = 0;
        for (Map<String, Object> c : AppRun.server().data().where("cart_items", "user_id", uid)) {
            if (batchId.equals(Data.str(c.get("batch_id")))) {
                n++;
            }
        }
        return n;
    }

    private static RecyclerView list(AppRun run) {
        // The batch lists on these screens share this id.
        return (RecyclerView) run.view("wallFeaturedList");
    }

    private static Fragment shown(Activity home) {
        FragmentActivity a = (FragmentActivity) home;
        // Runs pending transactions so that a fragment just committed is found.
        a.getSupportFragmentManager().executePendingTransactions();
        return a.getSupportFragmentManager().findFragmentById(R.id.wall_container);
    }

    private static Fragment inner(Activity home, int container) {
        return inner(shown(home), container);
    }

    /**
     * Looks in the child manager first, then in the manager that holds parent, for containers
     * placed beside it. Returns null when neither holds one.
     */
    private static Fragment inner(Fragment parent, int container) {
        parent.getChildFragmentManager().executePendingTransactions();
        Fragment f = parent.getChildFragmentManager().findFragmentById(container);
        if (f == null) {
            parent.getParentFragmentManager().executePendingTransactions();
            f = parent.getParentFragmentManager().findFragmentById(container);
        }
        return f;
    }

    /** The tag chip with that name. */
    private static View tag(AppRun run, String name) {
        // the batches screen's own chips (the dashboard has a tag row of the same id)
        return tag(inner(run.current(), R.id.all_course_container), name);
    }

    /** The tag chip with that name in the screen's own tag row. */
    private static View tag(Fragment screen, String name) {
        // Tag rows are matched by their exact subject name; the click target is the row's layout
        // view.
        RecyclerView tags = screen.requireView().findViewById(R.id.batchTag);
        for (int i = 0; i < count(tags); i++) {
            View item = row(tags, i);
            if (name.equals(text(item.findViewById(R.id.subject_name)))) {
                return item.findViewById(R.id.layout);
            }
        }
        throw new AssertionError("no tag " + name);
    }

    /**
     * Fails if the view has no click listener. follow() picks up screens it started, and the wait
     * lets the network answer.
     */
    private static void click(AppRun run, View item, int id) throws Exception {
        View v = item.findViewById(id);
        assertNotNull("no view in the row", v);
        assertTrue(v.performClick());
        run.follow();
        run.waitFor(300);
    }

    /** The item view at position, scrolled into place. */
    private static View row(RecyclerView list, int position) {
        // Idles first so pending adapter changes are applied; then scrolls the row to the top. The
        // list is given at least 360 by 2000 so the rows get laid out even if the list has no size
        // yet, and the holder exists.
        ShadowLooper.idleMainLooper();
        ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 360), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(list.getHeight(), 2000), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // An invisible list, such as one hidden behind the empty view, reads as having no names.
        if (list.getVisibility() != View.VISIBLE) {
            return out;
        }
        for (int i = 0; i < count(list); i++) {
            String name = text(row(list, i).findViewById(R.id.coursename));
            int suffix = name.indexOf(" : ");
            // "Banking Foundation Live : something" becomes "Banking Foundation Live".
            out.add(suffix < 0 ? name : name.substring(0, suffix));
        }
        return out;
    }

    private static Dialog timetable() {
        // The timetable is the showing dialog that holds R.id.rl.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.rl) != null) {
                return d;
            }
        }
        return null;
    }

    private static List<String> timetableTexts() {
        List<String> out = new ArrayList<>();
        ViewGroup rl = timetable().findViewById(R.id.rl);
        // Only the TextViews in rl, trimmed.
        for (int i = 0; i < rl.getChildCount(); i++) {
            if (rl.getChildAt(i) instanceof TextView) {
                out.add(text(rl.getChildAt(i)).trim());
            }
        }
        return out;
    }

    private static String get(String url) throws Exception {
        // HttpURLConnection throws an IOException from getInputStream on an error status, which
        // fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String post(String url, String json) throws Exception {
        // Sends the JSON body and returns the body of the answer as it stands.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static int count(View list) {
        // A list with no adapter yet counts as empty.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static String text(View v) {
        // String.valueOf turns a null text into "null" rather than throwing.
        return String.valueOf(((TextView) v).getText());
    }
}

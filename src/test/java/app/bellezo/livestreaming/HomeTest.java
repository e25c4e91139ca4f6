/*
 * Drives the home shell and its dashboard under Robolectric. Each test builds an AppRun and most
 * seed the "sq_user" preferences with user 1's session through openHome. A test then starts
 * HomeActivity, clicks and waits, and asserts on the fragment in wall_container, the dashboard
 * lists' adapters, the Room tag table and the shown dialogs. AppRun.server() exposes the records
 * the app's calls are answered from, so a test may edit them before reopening the home screen. The
 * helpers only read state, except drawer, which calls the activity's navigation handler and
 * flushes fragment transactions so the next assertion sees the new screen.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.bellezo.livestreaming.batches.CoursesBaseFragment;
import app.bellezo.livestreaming.bookmarks.BookmarkActivity;
import app.bellezo.livestreaming.doubts.DoubtsMainFragment;
import app.bellezo.livestreaming.download.MyDownloadsFragment;
import app.bellezo.livestreaming.fragments.KdPublicationsFragment;
import app.bellezo.livestreaming.freepdfs.FreeContentChatBoat;
import app.bellezo.livestreaming.home.HomeActivity;
import app.bellezo.livestreaming.home.HomeFragment;
import app.bellezo.livestreaming.roomdb.AppDatabase;
import app.bellezo.livestreaming.roomdb.Entity.TAGEntity;
import app.bellezo.livestreaming.skill.KDSkillFragment;
import app.bellezo.livestreaming.testseries.TestFragmentmain;
import app.bellezo.livestreaming.user.LoginActivity;
import app.bellezo.livestreaming.user.StudentProfile;
import app.bellezo.livestreaming.utils.SessionManager;
import stub.Data;

/** The home shell and the dashboard, run against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Robolectric's application context; the preferences, SessionManager and the Room database are
     * all reached through it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    // ---- the shell ----

    @Test
    public void loginOpensShellWhoseBottomNavSwitchesScreens() throws Exception {
        // This test goes through MainActivity's login form instead of openHome, so the session it
        // checks is the one the login itself saves.
        AppRun run = new AppRun();
        run.start(new Intent(app, MainActivity.class));
        run.waitFor(2000);
        // The steps are one string of semicolon-separated actions, each an action name, a colon
        // and a view id, with "=" before the text to type.
        run.steps("type:mobile=9876543210;type:password=secret123;click:sign_in_button", false);
        run.await(() -> run.current() instanceof HomeActivity);
        HomeActivity home = (HomeActivity) run.current();
        assertTrue(shown(home) instanceof HomeFragment);
        // The greeting is a fixed prefix joined to the first name that the login saved.
        assertEquals("Welcome, Asha", text(home.findViewById(R.id.tvName)));

        // Each row pairs a bottom-nav view id with the fragment class expected after clicking it;
        // the last row returns to the dashboard, so the loop ends where it began.
        Object[][] tabs = {{"navigation_cart", CoursesBaseFragment.class}, {"navigation_doubts", KDSkillFragment.class},
                {"navigation_test", TestFragmentmain.class}, {"profile", StudentProfile.class},
                {"dashboard", HomeFragment.class}};
        for (Object[] tab : tabs) {
            run.click((String) tab[0]);
            run.waitFor(300);
            assertEquals(tab[1], shown(home).getClass());
            // Only the tests tab is checked for arguments: it must be told it was opened from the
            // bottom bar.
            if (tab[1] == TestFragmentmain.class) {
                assertEquals("bottom", shown(home).getArguments().getString("from"));
            }
        }
        // each switch is kept on the back stack
        run.click("profile");
        run.waitFor(100);
        // One back from profile lands on the dashboard, which shows the profile switch was added
        // to the back stack.
        run.back();
        assertTrue(shown(home) instanceof HomeFragment);
        // the tests tab is one screen: one back leaves it
        run.click("navigation_test");
        run.waitFor(300);
        run.back();
        // The message argument prints the shown fragment, so a failure names the screen that was
        // left showing.
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof HomeFragment);
    }

    @Test
    public void drawerItemsOpenTheirScreensAndLogoutClearsTheSession() throws Exception {
        AppRun run = new AppRun();
        HomeActivity home = (HomeActivity) openHome(run, "0");
        NavigationView drawer = home.findViewById(R.id.nav_view);

        // This overload switches a fragment inside the same activity, so no started activity is
        // followed.
        drawer(home, drawer, R.id.changepwd);
        assertEquals(ChangePassword.class, shown(home).getClass());
        drawer(home, drawer, R.id.profile);
        assertEquals(StudentProfile.class, shown(home).getClass());

        // the header's label offers the app's sections; a card switches the screen once the drawer has closed
        run.click("tvApplbl");
        // The header label opens a dialog; the card is taken from the most recently shown one.
        ShadowDialog.getLatestDialog().findViewById(R.id.card_kd_publication).performClick();
        // The 500 ms wait covers the switch, which only happens after the drawer has closed.
        run.waitFor(500);
        assertEquals(KdPublicationsFragment.class, shown(home).getClass());

        // The four-argument overload returns the activity the item started, by way of run.follow.
        assertEquals(BookmarkActivity.class, drawer(run, home, drawer, R.id.reviews).getClass());
        run.back();
        assertEquals(FreeContentChatBoat.class, drawer(run, home, drawer, R.id.freepdfs).getClass());
        run.back();
        // After two backs the started screens are gone and the home activity is current again.
        assertEquals(home, run.current());

        // Logout must start the login screen, finish home and remove uid from the preferences.
        Activity after = drawer(run, home, drawer, R.id.logout);
        assertEquals(LoginActivity.class, after.getClass());
        assertTrue(home.isFinishing());
        assertNull(prefs().getString("uid", null));
    }

    @Test
    public void downloadExtraPicksTheFirstScreen() throws Exception {
        AppRun run = new AppRun();
        // Each row maps a "download" extra to the fragment expected first; both "1" and
        // "Downloads" open downloads, and null means no extra at all.
        Object[][] starts = {{"1", MyDownloadsFragment.class}, {"Downloads", MyDownloadsFragment.class},
                {"Doubts", DoubtsMainFragment.class}, {"changepass", ChangePassword.class},
                {"AllBatches", CoursesBaseFragment.class}, {null, HomeFragment.class}};
        for (Object[] start : starts) {
            // The same AppRun is reused; the back at the end of each pass finishes that home
            // before the next one opens.
            Activity home = openHome(run, (String) start[0]);
            // The extra is the failure message, so an assertion names the row that broke.
            assertEquals(String.valueOf(start[0]), start[1], shown(home).getClass());
            // back on the first screen leaves the app
            run.back();
            assertTrue(String.valueOf(start[0]), home.isFinishing());
        }
        // "AllBatches" opens the batches as a search, with no tag filter
        Activity home = openHome(run, "AllBatches");
        assertEquals("search", shown(home).getArguments().getString("fragmentName"));
        assertEquals("0", shown(home).getArguments().getString("tag_ids"));
    }

    @Test
    public void firstRunTutorialShowsFivePagesOnce() throws Exception {
        AppRun run = new AppRun();
        HomeActivity home = (HomeActivity) openHome(run, "0");
        ViewPager pager = home.findViewById(R.id.screen_viewpager);
        TextView next = home.findViewById(R.id.btnNext);
        assertEquals(View.VISIBLE, next.getVisibility());
        // Five pages sit at positions 0 to 4, so four Next clicks reach position 4, where the
        // button reads "Done".
        assertEquals(5, pager.getAdapter().getCount());
        for (int i = 1; i <= 4; i++) {
            run.click("btnNext");
            assertEquals(i, pager.getCurrentItem());
        }
        assertEquals("Done", text(next));
        // The click on "Done" ends the tutorial: it hides the button, drops the pager's adapter
        // and stores "Y".
        run.click("btnNext");
        assertEquals(View.GONE, next.getVisibility());
        assertNull(pager.getAdapter());
        assertEquals("Y", prefs().getString("first_time_tutorial", null));

        home.finish();
        // When the flag is already stored, a fresh home never sets the tutorial up.
        HomeActivity again = (HomeActivity) openHome(run, "0");
        assertEquals(View.GONE, again.findViewById(R.id.btnNext).getVisibility());
        assertNull(((ViewPager) again.findViewById(R.id.screen_viewpager)).getAdapter());
    }

    // ---- the dashboard ----

    @Test
    public void dashboardShowsTheStubsData() throws Exception {
        AppRun run = new AppRun();
        Activity home = openHome(run, "0");
        RecyclerView tags = home.findViewById(R.id.batchTag);
        // These seven lists are all filled from the server answers; the await below needs every
        // one non-empty.
        int[] lists = {R.id.featuredList, R.id.allBatchesList, R.id.nitum_recycler, R.id.liveClasses,
                R.id.kd_short_recycler, R.id.kd_publications, R.id.batchTag};
        // One await waits for all the asynchronous parts together: every list, the visible offer
        // section and the popup dialog.
        run.await(() -> {
            for (int id : lists) {
                if (count(home.findViewById(id)) == 0) {
                    return false;
                }
            }
            return home.findViewById(R.id.offerSection).getVisibility() == View.VISIBLE && popup() != null;
        });
        // the stub's live batches of course 4: featured 101 and 103; all top-level 101, 103 and 107;
        // the mentor batch 103; the classes live now of those batches (501, 502); the active shorts,
        // publications and tags
        assertEquals(2, count(home.findViewById(R.id.featuredList)));
        assertTrue(texts(home.findViewById(R.id.featuredList)).contains("Banking Foundation Live : Live Batch"));
        assertEquals(3, count(home.findViewById(R.id.allBatchesList)));
        assertEquals(1, count(home.findViewById(R.id.nitum_recycler)));
        assertEquals(2, count(home.findViewById(R.id.liveClasses)));
        assertEquals(List.of("3 Tricks for Faster Multiplication", "Important Dates of the Week", "Synonyms in 60 Seconds"),
                texts(home.findViewById(R.id.kd_short_recycler)));
        assertEquals(3, count(home.findViewById(R.id.kd_publications)));
        assertEquals(List.of("Banking", "SSC", "Railways", "Teaching"), texts(tags));
        // The offer text is the discount line, then a newline, then "Use Coupon Code: " and the
        // code.
        assertEquals("20% OFF TODAY\nUse Coupon Code: SAVE20", text(home.findViewById(R.id.contentText)));

        Dialog popup = popup();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        // Loading the user's batches leaves has_my_batches set to true.
        assertTrue(prefs().getBoolean("has_my_batches", false));

        // practice by category: the stub's categories less "Live Test" and id 123
        run.click("btnPurchaseTest");
        RecyclerView grid = home.findViewById(R.id.practiceTestgrid);
        run.await(() -> count(grid) > 0);
        assertEquals(List.of("Banking", "SSC", "Railways"), texts(grid));

        // at 15:00 (in a zone where it is 15:00 now) an offer from 11:00 today to 10:00 tomorrow runs
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        int utcHour = java.time.LocalTime.now(java.time.ZoneOffset.UTC).getHour();
        // The offset makes local time 15:00 now: (15 - utcHour + 36) % 24 - 12, always from -12 to
        // 11. For utcHour 9 it is 42 % 24 - 12 = 6, so UTC+6 and 15:00; for utcHour 20 it is 31 %
        // 24 - 12 = -5, so UTC-5 and 15:00.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(java.time.ZoneOffset.ofHours((15 - utcHour + 36) % 24 - 12)));
        // The finally restores the default zone, so later tests do not run in the shifted one.
        try {
            // Marking every existing coupon with status "0" leaves the added coupon as the only
            // one marked "1".
            AppRun.server().data().table("coupons").forEach(c -> c.put("status", "0"));
            // The date is read after the zone change, so "today" is the date in the shifted zone.
            java.time.LocalDate today = java.time.LocalDate.now();
            // The window crosses midnight, from 11:00 today to 10:00 tomorrow, so 15:00 lies
            // inside it only if both date and time are compared.
            AppRun.server().data().table("coupons").add(Data.record("coupon_code", "NOON15", "discount_value", "15",
                    "start", today + " 11:00:00", "end", today.plusDays(1) + " 10:00:00", "status", "1"));
            // The dashboard is reopened so that it fetches the changed coupon table.
            home.finish();
            Activity again = openHome(run, "0");
            run.await(() -> text(again.findViewById(R.id.contentText)).endsWith("NOON15"));
            assertEquals(View.VISIBLE, again.findViewById(R.id.offerSection).getVisibility());
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    // ---- rules these rest on ----

    @Test
    public void batchTagsAreKeptInRoomAndATapFiltersTheBatchLists() throws Exception {
        AppRun run = new AppRun();
        Activity home = openHome(run, "0");
        RecyclerView tags = home.findViewById(R.id.batchTag);
        // The await waits until all four tags are shown before Room is read, since the tag rows
        // are expected in the table by then.
        run.await(() -> count(tags) == 4);
        List<TAGEntity> rows = tagRows();
        assertEquals(4, rows.size());
        // The index in the displayed list is used as the index into the Room rows, so the
        // assertions also require both to be in the same order.
        int railways = texts(tags).indexOf("Railways");
        assertEquals("Railways", rows.get(railways).getTagName());
        assertEquals("3", rows.get(railways).getTagId());
        assertEquals(0, checkedTags().size());

        // tap "Railways" (tag 3): only featured live batches with that tag stay (103)
        tags.findViewHolderForAdapterPosition(railways).itemView.findViewById(R.id.studentCornerBg).performClick();
        ViewPager2 featured = home.findViewById(R.id.featuredList);
        run.await(() -> count(featured) == 1);
        assertTrue(texts(featured).toString(), texts(featured).contains("Railway Group D Mentor Batch : Live Batch"));
        // The checked flag in Room is awaited separately, since it may be written after the list
        // has changed.
        run.await(() -> checkedTags().size() == 1);
        assertEquals("Railways", checkedTags().get(0).getTagName());

        // clearing the filter unchecks every tag and loads the unfiltered lists again
        run.click("clearFilter");
        // The featured list returns to the two unfiltered batches once the filter is cleared.
        run.await(() -> count(featured) == 2);
        assertEquals(0, checkedTags().size());
    }

    @Test
    public void withoutAPushTokenNothingIsUploadedAndTheHomeStillLoads() throws Exception {
        // The push token is saved as "0" before the home screen opens.
        new SessionManager(app).saveToke("0");
        AppRun run = new AppRun();
        Activity home = openHome(run, "0");
        run.await(() -> count(home.findViewById(R.id.allBatchesList)) > 0);
        // Firebase has no project here, so getting the token fails and the upload never runs
        assertEquals("0", new SessionManager(app).getsaveToke());
        assertNull(user().get("firebase_token"));
    }

    @Test
    public void featuredCardsShowTheirSubBatches() throws Exception {
        AppRun run = new AppRun();
        Activity home = openHome(run, "0");
        ViewPager2 featured = home.findViewById(R.id.featuredList);
        // The card may not be bound yet, so the await needs both a laid-out card and a filled
        // sub-batch list.
        run.await(() -> {
            View card = card(featured, 0);
            return card != null && count(card.findViewById(R.id.horizontal_subbatch_list)) > 0;
        });
        RecyclerView subs = card(featured, 0).findViewById(R.id.horizontal_subbatch_list);
        assertEquals(List.of("Banking Foundation Live - Evening", "Banking Foundation Live - Weekend"), texts(subs));
    }

    @Test
    public void aStaleSessionKeyLeavesTheDashboardEmpty() throws Exception {
        AppRun run = new AppRun();
        // openHome keeps a key that is already saved, so this stale key survives it.
        prefs().edit().putString("connection_key", "stale").commit();
        Activity home = openHome(run, null);
        // every call answers conn_error: no lists, no popup, the user stays on the home screen
        run.waitFor(2500);
        assertEquals(home, run.current());
        for (int id : new int[]{R.id.featuredList, R.id.allBatchesList, R.id.nitum_recycler, R.id.liveClasses,
                R.id.kd_short_recycler, R.id.kd_publications, R.id.batchTag}) {
            assertEquals(0, count(home.findViewById(id)));
        }
        assertNull(popup());
    }

    // ---- helpers ----

    private SharedPreferences prefs() {
        // All session values live in the "sq_user" preferences file.
        return app.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
    }

    private static Map<String, Object> user() {
        return AppRun.server().data().first("users", "id", "1");
    }

    /** Saves the session as the login does (keeping a key already saved) and opens the home shell as the splash does. */
    private Activity openHome(AppRun run, String download) throws Exception {
        // The saved key wins over the record's key, and tag_ids "0" means no tag filter.
        Map<String, Object> u = user();
        prefs().edit().putString("uid", "1")
                .putString("connection_key", prefs().getString("connection_key", Data.str(u.get("connection_key"))))
                .putString("first_name", Data.str(u.get("name"))).putString("contact_no", Data.str(u.get("mobile")))
                .putString("tag_ids", "0").commit();
        Intent intent = new Intent(app, HomeActivity.class);
        // A null argument leaves the extra out entirely, which is distinct from passing "0".
        if (download != null) {
            intent.putExtra("download", download);
        }
        run.start(intent);
        // waitFor returns the activity that is current once the 200 ms have passed.
        return run.waitFor(200);
    }

    /** The Room tag table; Room refuses the main thread, so it is read on another. */
    private List<TAGEntity> tagRows() throws Exception {
        return offMain(() -> AppDatabase.getInstance(app).tagDao().loadAllTags());
    }

    private List<TAGEntity> checkedTags() throws Exception {
        // A tag counts as checked when its flag is "1".
        return offMain(() -> AppDatabase.getInstance(app).tagDao().loadTagsByChecked("1"));
    }

    /**
     * Each read gets its own single-thread executor; get blocks until the read ends and rethrows
     * its failure wrapped, and shutdown in the finally lets the thread end either way.
     */
    private static <T> T offMain(java.util.concurrent.Callable<T> read) throws Exception {
        java.util.concurrent.ExecutorService thread = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            return thread.submit(read).get();
        } finally {
            thread.shutdown();
        }
    }

    /** The dashboard's popup dialog (the one with popupImage), or null. */
    private static Dialog popup() {
        // Returns the first shown dialog whose layout holds popupImage, and null when none does.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.popupImage) != null) {
                return d;
            }
        }
        return null;
    }

    private static Fragment shown(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.wall_container);
    }

    private static void drawer(HomeActivity home, NavigationView drawer, int id) {
        // The handler is called directly instead of tapping the drawer, and the pending
        // transactions are run at once so the new fragment is in wall_container when this returns.
        home.onNavigationItemSelected(drawer.getMenu().findItem(id));
        ((FragmentActivity) home).getSupportFragmentManager().executePendingTransactions();
    }

    private static Activity drawer(AppRun run, HomeActivity home, NavigationView drawer, int id) throws Exception {
        drawer(home, drawer, id);
        return run.follow();
    }

    private static View card(ViewPager2 pager, int position) {
        // ViewPager2 keeps its pages in an internal RecyclerView at child 0; the holder is null
        // for a position that has not been laid out.
        RecyclerView inner = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder holder = inner.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static int count(View list) {
        // Accepts a ViewPager2 or a RecyclerView; any other view throws on the cast. A missing
        // adapter counts as 0, which the stale-session test relies on.
        RecyclerView.Adapter<?> adapter = list instanceof ViewPager2 ? ((ViewPager2) list).getAdapter()
                : ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static String text(View v) {
        // String.valueOf turns a null text into "null" instead of throwing.
        return String.valueOf(((TextView) v).getText());
    }

    /**
     * Collects texts depth-first in child order. Only a TextView's own visibility is checked, so a
     * visible TextView inside a gone parent is still collected.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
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

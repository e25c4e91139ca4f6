/*
 * Drives the live-class screens under Robolectric against a stub server whose address comes from
 * the bellezo.server system property. Each test builds an AppRun, seeds or logs in a user whose
 * uid and connection key come from the stub's users table, then moves through activities with
 * click, follow and back. It checks the URLs the WebViews were told to load and then fetches those
 * same URLs with HttpURLConnection to check the server's pages. Helpers force RecyclerView layout
 * so rows exist before they are clicked, and walk view trees to find a row by its text. The
 * players install a process-wide CookieHandler, so an @After hook clears it between tests.
 */
package app.bellezo.livestreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.bellezo.livestreaming.fragments.LiveClassesFragment;
import app.bellezo.livestreaming.home.HomeActivity;
import app.bellezo.livestreaming.model.LiveClassFreeModel;
import app.bellezo.livestreaming.player.FreeLiveClassPlayer;
import app.bellezo.livestreaming.player.LiveClassPlayer;
import app.bellezo.livestreaming.user.LoginActivity;
import app.bellezo.livestreaming.wall.adapter.LiveClassFreeAdapter;
import stub.Data;

/** Live classes (the list, joining one, its doubts chat), run against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassesTest {

    /**
     * Robolectric's application for the test; intents, preferences and resource strings all go
     * through it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The players set a process-wide cookie handler; later tests start without it. */
    @After
    public void dropCookieHandler() {
        // With no default handler, a test's HttpURLConnection calls carry no cookies until a
        // player installs the proxy again; the cookie test's first post depends on starting that
        // way.
        CookieHandler.setDefault(null);
    }

    @Test
    public void liveListOpensTheClassWithItsDoubtsChat() throws Exception {
        AppRun run = new AppRun();
        run.start(new Intent(app, MainActivity.class));
        run.waitFor(2000);
        // This test signs in through the real form rather than seeding preferences, so the session
        // comes from the server's login reply.
        run.steps("type:mobile=9876543210;type:password=secret123;click:sign_in_button", false);
        run.await(() -> run.current() instanceof HomeActivity);
        HomeActivity home = (HomeActivity) run.current();

        run.click("liveViewAll");
        // The list fills after a server reply, so the test polls until the fragment is in place
        // and its adapter has rows; reading the count right after the click could see zero.
        run.await(() -> shown(home) instanceof LiveClassesFragment && count(list(home)) > 0);
        // course 4's classes live now: 501 (no YouTube id) and 502
        assertEquals(2, count(list(home)));
        assertEquals(View.GONE, home.findViewById(R.id.nobatchfound).getVisibility());

        // a class without a YouTube id does not open
        item(run, list(home), 0).findViewById(R.id.batch_image).performClick();
        // Getting home back from follow shows that no player was launched for row 0.
        assertEquals(home, run.follow());

        item(run, list(home), 1).findViewById(R.id.batch_image).performClick();
        Activity player = run.follow();
        assertEquals(LiveClassPlayer.class, player.getClass());
        assertEquals("Human Body Systems | General Science", text(player.findViewById(R.id.lecture)));
        String doubts = url(player, R.id.webViewDoubts);
        // The doubts URL is built from the user's connection key, uid and class id:
        // key("1")/1/502.
        assertEquals(base() + "android/LiveClasses/show_only_doubts/" + key("1") + "/1/502", doubts);
        String page = get(doubts, null);
        // The absence of "digit-sum", which belongs to class 501's stored doubt, shows that doubts
        // of another class are not mixed into 502's page.
        assertTrue(page, page.contains("Human Body Systems") && page.contains("Sir, is the heart a muscle or an organ?")
                && page.contains("Please repeat the kidney part.") && !page.contains("digit-sum"));

        // raise hand: the chat floats over the video; back closes it, then leaves the player
        run.click("btnRaiseHand");
        assertEquals(View.VISIBLE, player.findViewById(R.id.doubtChatContainer).getVisibility());
        // The floating chat loads the same URL as the inline one.
        assertEquals(doubts, url(player, R.id.webViewDoubtsFloating));
        run.back();
        assertEquals(View.GONE, player.findViewById(R.id.doubtChatContainer).getVisibility());
        // The first back only hides the floating chat, and the player stays on top; the second
        // back leaves it.
        assertEquals(player, run.current());
        run.back();
        assertEquals(home, run.current());
    }

    @Test
    public void aSubscribedBatchLiveNowPlaysItsClassPageAndBackGoesHome() throws Exception {
        AppRun run = new AppRun();
        // No login here: openHome writes the session straight into preferences.
        HomeActivity home = openHome(run, "1");
        run.click("featuredViewAll");
        // user 1 holds batch 101, whose class 501 is live on Vimeo
        run.await(() -> batchRow(home, "Banking Foundation Live") != null);
        batchRow(home, "Banking Foundation Live").findViewById(R.id.GifImageView).performClick();
        Activity live = run.follow();
        assertEquals(PlayVideoLive.class, live.getClass());
        String url = url(live, R.id.liveclass_webview);
        // Class 501 on Vimeo gets the full video page, not the doubts-only page used for YouTube
        // classes.
        assertEquals(base() + "android/LiveClasses/play_video_live_new/" + key("1") + "/1/501", url);
        String page = get(url, null);
        assertTrue(page, page.contains("https://player.vimeo.com/video/884512307")
                && page.contains("Simplification Tricks") && page.contains("Can we use the digit-sum check here?"));

        // The menu item is handed straight to onOptionsItemSelected, so no options menu needs to
        // be inflated.
        live.onOptionsItemSelected(new RoboMenuItem(R.id.full_screenvideo));
        Activity full = run.follow();
        assertEquals(PlayVideoLiveFullScreen.class, full.getClass());
        // The windowed player finishes itself when it goes full screen, so the PlayVideoLive
        // reached by back below is not the original instance.
        assertTrue(live.isFinishing());
        assertEquals(base() + "android/LiveClasses/play_video_live_full_screen_new/" + key("1") + "/1/501",
                url(full, R.id.liveclass_webview));
        run.back();
        Activity again = run.current();
        assertEquals(PlayVideoLive.class, again.getClass());
        run.back();
        assertEquals(HomeActivity.class, run.current().getClass());
        // Back from the player reaches a HomeActivity whose intent carries the same download "0"
        // extra that openHome sets.
        assertEquals("0", run.current().getIntent().getStringExtra("download"));
    }

    @Test
    public void aYoutubeClassShowsItsDoubtsPageAndBackGoesHome() throws Exception {
        AppRun run = new AppRun();
        // user 2 holds batch 103, whose class 502 is live on YouTube
        HomeActivity home = openHome(run, "2");
        run.click("featuredViewAll");
        run.await(() -> batchRow(home, "Railway Group D Mentor Batch") != null);
        batchRow(home, "Railway Group D Mentor Batch").findViewById(R.id.GifImageView).performClick();
        Activity live = run.follow();
        assertEquals(PlayVideoLiveYoutube.class, live.getClass());
        String url = url(live, R.id.liveclass_webview);
        // For a YouTube class, the WebView in the player shows only the doubts page, not the
        // play_video_live page.
        assertEquals(base() + "android/LiveClasses/show_only_doubts/" + key("2") + "/2/502", url);
        String page = get(url, null);
        // the user's own doubt is marked sent, others received
        assertTrue(page, page.contains("<li class=\"sent\"><b>Rahul Singh</b> Sir, is the heart")
                && page.contains("<li class=\"received\"><b>Nitu Rawat</b>"));

        live.onOptionsItemSelected(new RoboMenuItem(R.id.full_screenvideo));
        Activity full = run.follow();
        assertEquals(PlayVideoLiveFullScreenYoutube.class, full.getClass());
        assertEquals(base() + "android/LiveClasses/show_only_doubts_fullscreen/" + key("2") + "/2/502",
                url(full, R.id.liveclass_webview));

        // A fresh PlayVideoLiveYoutube started with no extras still goes back to HomeActivity.
        run.start(new Intent(app, PlayVideoLiveYoutube.class));
        run.back();
        assertEquals(HomeActivity.class, run.current().getClass());
        assertEquals("0", run.current().getIntent().getStringExtra("download"));
    }

    @Test
    public void aFreeLiveClassPlaysItsVideoWithTheStoredClassDoubts() throws Exception {
        AppRun run = new AppRun();
        HomeActivity home = openHome(run, "1");
        // Gson builds a one-row list, and only id, title and youtubeLink are set.
        ArrayList<LiveClassFreeModel> rows = new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "[{\"id\":\"502\",\"title\":\"Human Body Systems\",\"youtubeLink\":\"https://youtu.be/Hs5Jk8Lq2Wd\"}]",
                LiveClassFreeModel[].class)));
        LiveClassFreeAdapter adapter = new LiveClassFreeAdapter(home, rows);
        // The adapter is created and bound by hand, with wall_container as parent and view type 0,
        // outside any RecyclerView.
        LiveClassFreeAdapter.CartHolder row = adapter.createViewHolder(home.findViewById(R.id.wall_container), 0);
        adapter.onBindViewHolder(row, 0);
        row.itemView.findViewById(R.id.batch_image).performClick();
        Activity player = run.follow();
        assertEquals(FreeLiveClassPlayer.class, player.getClass());
        // The videoId extra is the last path segment of the row's youtubeLink.
        assertEquals("Hs5Jk8Lq2Wd", player.getIntent().getStringExtra("videoId"));
        assertEquals("Human Body Systems", text(player.findViewById(R.id.lecture)));
        // The class id comes from the row (502), and the uid and key come from the stored session.
        assertEquals(base() + "android/LiveClasses/show_only_doubts/" + key("1") + "/1/502",
                url(player, R.id.webViewDoubts));
    }

    @Test
    public void listRulesStaleSessionAndNoClassLive() throws Exception {
        AppRun run = new AppRun();
        HomeActivity home = openHome(run, "1");
        // a course with no class live now shows the empty card
        app.getSharedPreferences("categry", 0).edit().putString("courseid", "6").commit();
        run.click("liveViewAll");
        run.await(() -> home.findViewById(R.id.nobatchfound) != null
                && home.findViewById(R.id.nobatchfound).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.no_live), text(home.findViewById(R.id.errormsg)));
        // No rows are bound when the empty card shows.
        assertEquals(0, count(list(home)));

        // another login renewed the key: the list (here from the drawer) logs out
        prefs().edit().putString("connection_key", "stale").commit();
        // Course 4 does have live classes, so the logout that follows is caused by the key alone
        // and not by an empty list.
        app.getSharedPreferences("categry", 0).edit().putString("courseid", "4").commit();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.liveClasses));
        // Runs the fragment swap now, so shown() sees LiveClassesFragment before the assertion.
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(home) instanceof LiveClassesFragment);
        run.await(() -> run.current() instanceof LoginActivity);
        // The logout clears the stored uid.
        assertNull(prefs().getString("uid", null));
    }

    @Test
    public void doubtsPagesShareTheSessionCookieWithTheAppsRequests() throws Exception {
        AppRun run = new AppRun();
        openHome(run, "1");
        // PlayVideoLive is started without extras, so it takes the class id from this preference.
        prefs().edit().putString("videoidlive", "501").commit();
        run.start(new Intent(app, PlayVideoLive.class));
        // the player installed the proxy: cookies of java.net requests go to the WebView store
        assertTrue(CookieHandler.getDefault() instanceof WebkitCookieManagerProxy);
        String page = base() + "android/LiveClasses/show_only_doubts/" + key("1") + "/1/501";
        String send = base() + "android/LiveClasses/send_doubt/501";
        // the chat's form names the user by the page's cookie alone: none yet
        assertEquals("conn_error", post(send, "message=Hello", null));
        get(page, null);
        // The GET went through the proxy, so the server's cookie was stored in the WebView
        // CookieManager, holding user 1's connection key.
        assertEquals("live_session=" + key("1"), android.webkit.CookieManager.getInstance().getCookie(page));

        // now java.net requests carry the cookie from the WebView store
        assertTrue(post(send, "message=", null).contains("Please type your doubt."));
        // The form body is URL-encoded: + is a space, %3D is "=" and %3F is "?", so the doubt sent
        // reads "Is 9 x 99 = 891?".
        String after = post(send, "message=Is+9+x+99+%3D+891%3F", null);
        // The reply lists the new doubt as sent by user 1.
        assertTrue(after, after.contains("<li class=\"sent\"><b>Asha Verma</b> Is 9 x 99 = 891?"));
        // A later GET of the doubts page shows that the doubt was stored.
        assertTrue(get(page, null).contains("Is 9 x 99 = 891?"));

        // a class that is not live, and a stale key
        assertTrue(get(base() + "android/LiveClasses/play_video_live_new/" + key("1") + "/1/504", null)
                .contains("This class is not live now."));
        // A key that matches no user gets the bare conn_error reply.
        assertEquals("conn_error", get(base() + "android/LiveClasses/play_video_live_new/stale/1/501", null));
    }

    // ---- helpers ----

    private SharedPreferences prefs() {
        // This preference file holds the session (uid and connection_key) that the app's requests
        // use.
        return app.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
    }

    private static String key(String uid) {
        // Scans the stub's users rows and compares ids as strings through Data.str; an unknown uid
        // throws AssertionError, so a bad fixture fails loudly.
        for (Map<String, Object> u : AppRun.server().data().table("users")) {
            if (uid.equals(Data.str(u.get("id")))) {
                return Data.str(u.get("connection_key"));
            }
        }
        throw new AssertionError("no user " + uid);
    }

    private HomeActivity openHome(AppRun run, String uid) throws Exception {
        // The uid and key must match a users row, or the server answers conn_error.
        prefs().edit().putString("uid", uid).putString("connection_key", key(uid))
                .putString("first_time_tutorial", "Y").putString("tag_ids", "0").commit();
        Intent intent = new Intent(app, HomeActivity.class);
        intent.putExtra("download", "0");
        run.start(intent);
        // waitFor returns the activity on top after waiting; the cast fails if anything other than
        // HomeActivity is showing.
        return (HomeActivity) run.waitFor(500);
    }

    private static String base() {
        // Every path above is appended to this base; if the property is unset, the base becomes
        // "null/".
        return System.getProperty("bellezo.server") + "/";
    }

    private static Fragment shown(Activity home) {
        // The cast assumes a FragmentActivity; the fragment shown is whichever one sits in
        // wall_container.
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.wall_container);
    }

    private static RecyclerView list(Activity home) {
        Fragment f = shown(home);
        // Returns null while no fragment or fragment view exists; count() treats null as zero, so
        // the await conditions keep polling.
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.wallFeaturedList);
    }

    private static View item(AppRun run, RecyclerView list, int position) throws Exception {
        // Robolectric lays nothing out by itself, and findViewHolderForAdapterPosition finds only
        // attached rows, so the list is measured and laid out in an exact 1080x6000 box first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The row of the featured list whose texts name the batch. */
    private static View batchRow(Activity home, String batch) {
        RecyclerView list = list(home);
        if (list == null || count(list) == 0) {
            return null;
        }
        // A 20000-high box attaches every featured row, so the scan below sees them all as
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String t : texts(list.getChildAt(i))) {
                // The batch name must be followed by " :", so a name that is only a prefix of
                // another row's text does not match.
                if (t.startsWith(batch + " :")) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    private static String url(Activity a, int webView) {
        // The shadow reports the last URL passed to a load call on the WebView.
        return Shadows.shadowOf((WebView) a.findViewById(webView)).getLastLoadedUrl();
    }

    private static String get(String url, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // With a null cookie no header is set by hand, but an installed default CookieHandler can
        // still add cookies; the cookie test relies on that.
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        return read(c);
    }

    private static String post(String url, String form, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        // The body must be written before read() opens the input stream, which sends the request.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        // getInputStream throws on an HTTP error status, so an error reply fails the test instead
        // of returning text.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    private static int count(RecyclerView list) {
        // A missing list or adapter counts as zero rows, so it can be used inside await
        // conditions.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String text(View v) {
        return String.valueOf(((TextView) v).getText());
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Only the visibility of TextViews is checked; a hidden ViewGroup's children are still
        // walked, and subclasses such as Button count as text.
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

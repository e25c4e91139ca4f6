/*
 * Drives the profile-side extras of the app end to end against the stub server: the wallet balance
 * and coupon redemption, scholar-code enrolment, the learn-and-earn reference code, the drawer's
 * contact, seat-booking and share entries, and teacher feedback and rating. Each test builds its
 * own AppRun, seeds a session for a stub user through openHome, and then clicks and types by view
 * id. Assertions read the screen through small helpers (text, count, names, shown) and read server
 * state through AppRun.server().data(). Conditions passed to run.await are written so that they
 * hold only once the awaited reply has changed the screen.
 */
package app.bellezo.livestreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.bellezo.livestreaming.home.FeedBackAcivity;
import app.bellezo.livestreaming.home.HomeActivity;
import app.bellezo.livestreaming.navigation.ContactUs;
import app.bellezo.livestreaming.rating.activity.KDLiveReviewActivity;
import app.bellezo.livestreaming.wall.activity.JobNotiWebView;
import app.bellezo.livestreaming.wall.activity.ReferenceCode;
import stub.Data;

/** Wallet and coupons; reference code, contact, seat booking, feedback, share, against the stub. */
@RunWith(RobolectricTestRunner.class)
public class ProfileExtrasTest {

    /**
     * Application context, used to build launch intents and to open the "sq_user" preferences that
     * hold the session.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    // ---- wallet and coupons ----

    @Test
    public void walletShowsBalanceAndStatementAndCreditsACoupon() throws Exception {
        AppRun run = new AppRun();
        HomeActivity home = openHome(run, "1");
        run.click("downloads");
        run.waitFor(300);
        // The "downloads" entry swaps the KDWallet fragment into wall_container, which shown()
        // reads back.
        assertTrue(shown(home) instanceof KDWallet);
        RecyclerView statement = home.findViewById(R.id.wallet_statement_recycler);
        // The balance is read only after the statement shows all four seeded rows.
        run.await(() -> count(statement) == 4);
        // credits 1000 + 250 less the done debit of 499; the failed debit counts for nothing
        assertEquals("₹751.00", text(run.view("balance")));

        // Typed in lower case while the stored row is "BOOK200", so the code is matched without
        // regard to case. The expected balance is 751 + 200 = 951.
        run.type("coupon_code", "book200");
        run.click("submit_redeem_coupon");
        run.await(() -> count(statement) == 5);
        assertEquals("Coupon redeemed Successfully", text(run.view("errormsg")));
        assertEquals("₹951.00", text(run.view("balance")));
        // The coupon row records the redeeming user's id in used_by.
        assertEquals("1", Data.str(coupon("wallet_coupons", "BOOK200").get("used_by")));
    }

    @Test
    public void walletRefusesUsedExpiredAndUnknownCoupons() throws Exception {
        AppRun run = new AppRun();
        HomeActivity home = openHome(run, "1");
        run.click("downloads");
        run.await(() -> text(run.view("balance")).equals("₹751.00"));
        // Each pair is a code and the message the screen must show for it. None of these codes may
        // change the balance.
        String[][] cases = {{"BOOK100", "Coupon code already used"}, {"OLDBOOK", "Coupon code expired"},
                {"VOIDBOOK", "Invalid coupon code"}, {"NOSUCH", "Invalid coupon code"}};
        for (String[] c : cases) {
            run.type("errormsg", "");   // two cases answer the same text: wait for this one's
            run.type("coupon_code", c[0]);
            run.click("submit_redeem_coupon");
            run.await(() -> text(run.view("errormsg")).equals(c[1]));
            assertEquals("₹751.00", text(run.view("balance")));
        }
        // a coupon credits once
        run.type("coupon_code", "BOOK500");
        run.click("submit_redeem_coupon");
        // 751 + 500 = 1251, shown with a grouping comma.
        run.await(() -> text(run.view("balance")).equals("₹1,251.00"));
        run.type("coupon_code", "BOOK500");
        run.click("submit_redeem_coupon");
        run.await(() -> text(run.view("errormsg")).equals("Coupon code already used"));
        assertEquals("₹1,251.00", text(run.view("balance")));
        // The four seeded rows plus the single BOOK500 credit make five. Refused codes and the
        // repeated BOOK500 add no transaction row.
        assertEquals(5, AppRun.server().data().where("wallet_transactions", "user_id", "1").size());
    }

    @Test
    public void redeemingAScholarCodeEnrolsInItsBatchOnce() throws Exception {
        AppRun run = new AppRun();
        HomeActivity home = openHome(run, "1");
        run.click("redeem_coupon");
        run.waitFor(300);
        run.click("kd_students");
        run.waitFor(300);
        assertTrue(shown(home) instanceof RedeemCoupon);

        // Whitespace-only input is refused with its message at once, so the assertion needs no
        // await.
        run.type("scholar_code", "  ");
        run.click("redeem_coupon");
        assertEquals("Please enter scholar code", text(run.view("error_msg")));

        // Codes are tried in this order, and the order matters: "scholar105" in lower case
        // redeems, then "SCHOLAR105" hits the already-redeemed branch for the same code.
        String[][] cases = {{"SCHOLAR102", "This Coupon code is already used"}, {"SCHOLAROLD", "Coupon Code expired"},
                {"NOSUCH", "Coupon Code not valid"}, {"SCHOLAR999", "Some thing wrong try again..!"},
                {"scholar105", "Coupon Code redeemed successfully"}, {"SCHOLAR105", "You have already redeemed this Coupon code"}};
        for (String[] c : cases) {
            run.type("scholar_code", c[0]);
            run.click("redeem_coupon");
            run.await(() -> text(run.view("error_msg")).equals(c[1]));
        }
        // Two attempts were made on the batch-105 code, yet exactly one enrolment row must exist
        // for it.
        long enrolled = AppRun.server().data().where("enrolments", "user_id", "1").stream()
                .filter(e -> "105".equals(Data.str(e.get("batch_id")))).count();
        assertEquals(1, enrolled);

        // the screen left before the reply comes: the reply finds no screen and is dropped
        run.type("scholar_code", "NOSUCH");
        // performClick is called on the view directly, and run.back follows at once, so the screen
        // closes while the request is still out.
        run.view("redeem_coupon").performClick();
        run.back();
        // Home being the current screen afterwards shows that the late reply opened nothing.
        assertEquals(home, run.waitFor(1000));
    }

    // ---- reference code, contact us, seat booking, feedback and review, share ----

    @Test
    public void learnAndEarnOpensTheReferenceCodeAndItsPurchases() throws Exception {
        AppRun run = new AppRun();
        HomeActivity home = openHome(run, "1");
        run.click("learnanderan");
        // learnanderan opens a dialog, and its generateReferenceCode button opens the
        // ReferenceCode fragment.
        ShadowDialog.getLatestDialog().findViewById(R.id.generateReferenceCode).performClick();
        run.waitFor(300);
        assertTrue(shown(home) instanceof ReferenceCode);
        run.click("generateReferenceCode");
        // Per the note further down, the code is made from the name and the id: "ASH" from Asha
        // and the id 1 padded to "0001".
        run.await(() -> text(run.view("generatedRefCode")).equals("ASH0001"));
        assertEquals(View.VISIBLE, run.view("share").getVisibility());
        run.click("btnCodeDetails");
        // names() collects every visible "name" text, so two entries mean both purchase rows have
        // been drawn.
        run.await(() -> names(home).size() == 2);
        assertEquals(List.of("Kiran Mehta", "Vikram Rao"), names(home));

        // a user without a code gets one made from the name and id, and sees the purchases made with it
        home.finish();
        HomeActivity other = openHome(run, "2");
        run.click("learnanderan");
        ShadowDialog.getLatestDialog().findViewById(R.id.generateReferenceCode).performClick();
        run.waitFor(300);
        run.click("generateReferenceCode");
        run.await(() -> text(run.view("generatedRefCode")).equals("RAH0002"));
        run.click("btnCodeDetails");
        run.await(() -> names(other).equals(List.of("Pooja Das")));
    }

    @Test
    public void drawerOpensContactUsSeatBookingAndShare() throws Exception {
        AppRun run = new AppRun();
        HomeActivity home = openHome(run, "1");
        NavigationView drawer = home.findViewById(R.id.nav_view);

        // The drawer helper selects the menu item and returns the activity that selection started.
        Activity contact = drawer(run, home, drawer, R.id.enquiry);
        assertEquals(ContactUs.class, contact.getClass());
        contact.findViewById(R.id.calln).performClick();
        Intent dial = Shadows.shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial number comes from the stub's contact data.
        assertEquals("tel:5550100004", dial.getDataString());
        run.back();

        Activity seats = drawer(run, home, drawer, R.id.schedule);
        assertEquals(SeatBooking.class, seats.getClass());
        String url = Shadows.shadowOf((WebView) seats.findViewById(R.id.liveclass_webview)).getLastLoadedUrl();
        // The WebView is not rendered in the test, so the page it was pointed at is fetched again
        // over HTTP and its HTML is checked.
        String page = fetch(url);
        assertTrue(page, page.contains("Seat booking for Asha Verma"));
        assertTrue(page.contains("<td>28</td><td>Booked</td>"));
        assertTrue(page.contains("<td>0</td><td>Full</td>"));
        assertFalse(page.contains("2024-01-12"));
        run.back();

        // Share starts a chooser, and the real ACTION_SEND intent travels inside it under
        // EXTRA_INTENT.
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.shareapp));
        Intent chooser = Shadows.shadowOf(home).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=app.bellezo.livestreaming"));
    }

    @Test
    public void feedbackRatesATeacherAndListsTheRatingBack() throws Exception {
        AppRun run = new AppRun();
        HomeActivity home = openHome(run, "1");
        RecyclerView corner = home.findViewById(R.id.studentsCorner);
        // The list is tapped only after all six student-corner items are bound, because tap needs
        // the row at position 1.
        run.await(() -> count(corner) == 6);
        tap(corner, 1, R.id.card);
        Activity feedback = run.follow();
        assertEquals(FeedBackAcivity.class, feedback.getClass());

        run.click("BelleZo");
        Activity form = run.current();
        assertEquals(JobNotiWebView.class, form.getClass());
        String page = fetch(Shadows.shadowOf((WebView) form.findViewById(R.id.liveclass_webview)).getLastLoadedUrl());
        assertTrue(page.contains("Give feedback for a teacher") && page.contains("Anil Sharma"));
        run.back();

        run.click("KDLive");
        Activity review = run.current();
        assertEquals(KDLiveReviewActivity.class, review.getClass());
        Spinner batches = review.findViewById(R.id.spn_batch);
        // Three entries for the user's two batches, so position 0 holds no batch.
        run.await(() -> batches.getAdapter() != null && batches.getAdapter().getCount() == 3);
        // the user's batches: 101 and 104
        assertEquals("Banking Foundation Live", batches.getAdapter().getItem(1));
        run.click("submit");
        // Submitting with nothing selected is refused by a toast, before any request is sent.
        assertTrue(AppRun.toasts().contains("Please select batch and teacher"));

        batches.setSelection(1);
        Spinner teachers = review.findViewById(R.id.spn_teacher);
        // Choosing a batch loads that batch's teachers into the second spinner.
        run.await(() -> teachers.getAdapter() != null && teachers.getAdapter().getCount() == 4);
        teachers.setSelection(2);
        run.waitFor(100);
        run.click("submit");
        assertTrue(AppRun.toasts().contains("Please give a rating"));
        ((RatingBar) review.findViewById(R.id.rating)).setRating(4.5f);
        run.click("submit");
        run.await(() -> AppRun.toasts().contains("Rating submitted successfully"));

        run.click("btn_view_ratings");
        run.await(() -> names(review).size() == 2);
        assertEquals(List.of("Neha Gupta", "Sunita Joshi"), names(review));
        // find returns the first ratingBar in the view tree, which is expected to carry the 4.5
        // just submitted.
        assertEquals(4.5f, ((RatingBar) find(review, R.id.ratingBar)).getRating(), 0.01);
    }

    // ---- helpers ----

    private android.content.SharedPreferences prefs() {
        // Preferences store the test seeds before launch and then inspects for session values.
        return app.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
    }

    private HomeActivity openHome(AppRun run, String uid) throws Exception {
        // The session values are copied from the stub's users row, so the connection key matches
        // what the server holds for that user.
        Map<String, Object> u = AppRun.server().data().first("users", "id", uid);
        // commit() writes synchronously, so the keys are in place before HomeActivity starts. The
        // tutorial flag and tag_ids are preset as well.
        prefs().edit().putString("uid", uid).putString("connection_key", Data.str(u.get("connection_key")))
                .putString("first_name", Data.str(u.get("name"))).putString("contact_no", Data.str(u.get("mobile")))
                .putString("tag_ids", "0").putString("first_time_tutorial", "Y").commit();
        run.start(new Intent(app, HomeActivity.class));
        return (HomeActivity) run.waitFor(300);
    }

    private static Map<String, Object> coupon(String table, String code) {
        return AppRun.server().data().first(table, "code", code);
    }

    private static Fragment shown(Activity home) {
        // The fragment currently held in wall_container, or null if that container is empty.
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.wall_container);
    }

    private static Activity drawer(AppRun run, HomeActivity home, NavigationView drawer, int id) throws Exception {
        home.onNavigationItemSelected(drawer.getMenu().findItem(id));
        return run.follow();
    }

    /**
     * Clicks a child view inside one row of a RecyclerView.
     */
    private static void tap(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        // Measure and layout are forced at a fixed size after scrolling, because
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.findViewById(id).performClick();
    }

    /** The texts of every view with id "name" on the screen, in order. */
    private static List<String> names(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Walks the tree depth-first, so the texts come out in layout order. Only TextViews that are
     * actually shown count.
     */
    private static void collect(View v, List<String> out) {
        if (v.getId() == R.id.name && v instanceof TextView && v.isShown()) {
            out.add(text(v));
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static View find(Activity a, int id) {
        return a.getWindow().getDecorView().findViewById(id);
    }

    /**
     * Reads the whole response body at the URL as UTF-8, closing the stream afterwards.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Returns 0 for a null view or a missing adapter, so await conditions can be checked before
     * the list is filled.
     */
    private static int count(View list) {
        RecyclerView.Adapter<?> adapter = list == null ? null : ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static String text(View v) {
        // String.valueOf turns the CharSequence into a String, and a null text becomes "null".
        // Views that are not TextViews throw ClassCastException.
        return String.valueOf(((TextView) v).getText());
    }
}

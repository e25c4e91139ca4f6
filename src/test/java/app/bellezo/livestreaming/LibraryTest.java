/*
 * Drives the library and free-content screens reached from the dashboard under Robolectric,
 * answered from the records behind AppRun.server(). openHome always overwrites the session with
 * user 1's key and stores the tutorial as done, so the dashboard is not covered by the tutorial.
 * Tests then click pills, rows or cards, use run.follow or run.current to get the next screen, and
 * assert on its lists. They also fetch the PDF or page URLs those screens receive to check the
 * content served. list, find, options and pick read the view tree; tap scrolls and lays out a list
 * before clicking, so the row it targets exists.
 */
package app.bellezo.livestreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.bellezo.livestreaming.bookmarks.BookmarkActivity;
import app.bellezo.livestreaming.download.PdfViewer;
import app.bellezo.livestreaming.examinfo.ExamInfoWebViewN;
import app.bellezo.livestreaming.freepdfs.FreeContentChatBoat;
import app.bellezo.livestreaming.freepdfs.MediaCenternew;
import app.bellezo.livestreaming.freepdfs.PDFListActivity;
import app.bellezo.livestreaming.fragments.KdPublicationsFragment;
import app.bellezo.livestreaming.home.HomeActivity;
import app.bellezo.livestreaming.library.SyllabusActivity;
import app.bellezo.livestreaming.library.pyq.PYPDeatilsActivity;
import app.bellezo.livestreaming.library.pyq.PYPPdfViewActivity;
import app.bellezo.livestreaming.library.pyq.PYQActivity;
import app.bellezo.livestreaming.library.strategy.StartegyActivity;
import app.bellezo.livestreaming.quotesandwords.activiy.QuotesActivity;
import app.bellezo.livestreaming.quotesandwords.activiy.WordsActivity;
import app.bellezo.livestreaming.shorts.YoutubeShortsActivity;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.wall.fragment.CurrentAffairActivity;
import app.bellezo.livestreaming.wall.fragment.JobNotifFragment;
import stub.Data;

/** Library and free content, run from the dashboard against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Robolectric's application context, through which the preferences and strings are read.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    // ---- the free PDF bank ----

    @Test
    public void freePdfBankWalksCategorySubjectTopicToThePdfs() throws Exception {
        AppRun run = new AppRun();
        openHome(run);
        run.click("pillPdfBanks");
        Activity chat = run.current();
        assertEquals(FreeContentChatBoat.class, chat.getClass());
        // categories with no subjects (Teaching) are left out
        run.await(() -> options(chat).size() > 0);
        // Teaching is shown on the dashboard's tags but is left out here because it has no
        // subjects.
        assertEquals(List.of("Banking", "SSC", "Railways"), options(chat));
        pick(run, chat, "Banking");
        run.await(() -> options(chat).contains("Reasoning"));
        // the pick is told once: its message, the reply and the subjects, each once
        assertEquals(5, ((RecyclerView) chat.findViewById(R.id.chatRecyclerView)).getAdapter().getItemCount());
        assertEquals(List.of("Quantitative Aptitude", "Reasoning"), options(chat));
        pick(run, chat, "Quantitative Aptitude");
        run.await(() -> options(chat).contains("Time and Work"));
        // The pick is made from the last options message, which lists Percentage once the
        // subjects' topics have arrived.
        pick(run, chat, "Percentage");
        run.await(() -> options(chat).contains("Successive Change"));
        pick(run, chat, "Basics");
        // The await needs both the PDF list screen to be current and its list to be filled.
        run.await(() -> run.current() instanceof PDFListActivity && count(list(run.current())) > 0);
        // the PDFs of the sub-topic: not its video, not the withdrawn sheet
        RecyclerView pdfs = list(run.current());
        // Only the two notes PDFs appear: the sub-topic's video and the withdrawn sheet are left
        // out.
        assertEquals(List.of("Percentage Basics - Notes", "Percentage Basics - 50 Questions"), texts(pdfs));
        tap(pdfs, 0, R.id.layout);
        Activity viewer = run.follow();
        assertEquals(PdfViewer.class, viewer.getClass());
        String pdf = viewer.getIntent().getStringExtra("pdf_name");
        assertTrue(pdf, pdf.endsWith("/uploaded/free_content/percentage_basics.pdf"));
        // The URL is fetched, and the reply must start with the PDF header, which checks that the
        // file is actually served.
        assertTrue(fetch(pdf).startsWith("%PDF"));

        // a download notification's screen hands the saved file to a PDF viewer
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/notes.pdf");
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), "%PDF".getBytes());
        // The screen is built directly with Robolectric, and setup runs it through create, start
        // and resume.
        Activity media = Robolectric.buildActivity(MediaCenternew.class,
                new Intent(app, MediaCenternew.class).putExtra("pdf_path", saved.getPath())).setup().get();
        Intent view = Shadows.shadowOf(media).getNextStartedActivity();
        // The file is handed on as a content URI under the app's provider authority, with external
        // storage mapped to the "external" root.
        assertEquals("content://app.bellezo.livestreaming.provider/external/Download/notes.pdf", String.valueOf(view.getData()));
        assertTrue(media.isFinishing());
    }

    // ---- previous-year papers and strategy ----

    @Test
    public void previousYearPapersOpenAPaper() throws Exception {
        AppRun run = new AppRun();
        openHome(run);
        run.click("pillPrevYears");
        Activity pyq = run.current();
        assertEquals(PYQActivity.class, pyq.getClass());
        // Three papers are expected; the second row visible is then clicked, which relies on the
        // rows being laid out in order.
        run.await(() -> count(list(pyq)) == 3);
        assertEquals(List.of("SBI PO Prelims", "SSC CGL Tier 1", "RRB NTPC CBT 1"), texts(list(pyq)));
        list(pyq).getChildAt(1).performClick();
        Activity details = run.follow();
        assertEquals(PYPDeatilsActivity.class, details.getClass());
        run.await(() -> count(list(details)) == 3);
        assertEquals("SSC CGL Tier 1 2023 (Shift 1)", texts(list(details)).get(0));
        // The paper opens from the row's download icon, not the row itself.
        list(details).getChildAt(0).findViewById(R.id.downloadimage).performClick();
        Activity paper = run.follow();
        assertEquals(PYPPdfViewActivity.class, paper.getClass());
        String pdf = paper.getIntent().getStringExtra("pdf_name");
        assertTrue(pdf, pdf.endsWith("/uploaded/previous_year_paper/ssc_cgl_2023_s1.pdf"));
        assertTrue(fetch(pdf).startsWith("%PDF"));
    }

    @Test
    public void strategyListsPdfsThenVideos() throws Exception {
        AppRun run = new AppRun();
        HomeActivity home = openHome(run);
        RecyclerView library = home.findViewById(R.id.libraryList);
        // The library list has four entries; position 3 opens the strategy screen and position 1
        // the syllabus.
        run.await(() -> count(library) == 4);
        tap(library, 3, R.id.layout);
        Activity strategy = run.follow();
        assertEquals(StartegyActivity.class, strategy.getClass());
        RecyclerView content = strategy.findViewById(R.id.content_list);
        run.await(() -> count(content) > 0);
        assertEquals(List.of("Bank PO Study Plan", "SSC CGL Strategy Sheet"), texts(content));
        // dailyBooster switches the same list from PDFs to videos.
        run.click("dailyBooster");
        run.await(() -> texts(content).contains("Reasoning: Where to Start"));
        assertEquals(List.of("How to Plan the Last 30 Days", "Reasoning: Where to Start"), texts(content));
        content.getChildAt(0).findViewById(R.id.layout).performClick();
        Activity video = run.follow();
        assertEquals(YoutubeVideoDemo.class, video.getClass());
        assertEquals("M7lc1UVf-VE", video.getIntent().getStringExtra("youtubevideoid"));
    }

    // ---- bookmarks ----

    @Test
    public void bookmarksListTheUsersCategoriesAndShowTheirQuestions() throws Exception {
        AppRun run = new AppRun();
        openHome(run);
        run.click("myQuestions");
        Activity bookmarks = run.current();
        assertEquals(BookmarkActivity.class, bookmarks.getClass());
        Spinner categories = bookmarks.findViewById(R.id.spn_batch);
        // The categories are shown with a leading space, which the expected values keep.
        run.await(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 2);
        assertEquals(" Quantitative Aptitude", categories.getAdapter().getItem(0));
        assertEquals(" Reasoning", categories.getAdapter().getItem(1));
        categories.setSelection(1);
        WebView page = bookmarks.findViewById(R.id.webView);
        // Selecting position 1 makes the WebView load a new URL; the test waits for the one ending
        // "/1/2" and fetches that same URL to read its HTML.
        run.await(() -> String.valueOf(Shadows.shadowOf(page).getLastLoadedUrl()).endsWith("/1/2"));
        String html = fetch(Shadows.shadowOf(page).getLastLoadedUrl());
        assertTrue(html, html.contains("All cats are dogs"));
        // Only the selected category's bookmarked question is on the page.
        assertTrue(!html.contains("price rises"));
    }

    // ---- quote and word of the day ----

    @Test
    public void quoteAndWordOfTheDayShowTheLatestFirst() throws Exception {
        AppRun run = new AppRun();
        HomeActivity home = openHome(run);
        RecyclerView corner = home.findViewById(R.id.studentsCorner);
        // Six corner entries are expected: position 5 opens the quotes activity and position 4 the
        // words fragment inside home.
        run.await(() -> count(corner) == 6);
        tap(corner, 5, R.id.card);
        Activity quotes = run.follow();
        assertEquals(QuotesActivity.class, quotes.getClass());
        run.await(() -> text(quotes.findViewById(R.id.quotes)).length() > 0);
        assertEquals("Success is the sum of small efforts, repeated day in and day out.", text(quotes.findViewById(R.id.quotes)));
        run.back();

        tap(corner, 4, R.id.card);
        run.waitFor(300);
        assertTrue(shown(home) instanceof WordsActivity);
        run.await(() -> text(home.findViewById(R.id.witer)).length() > 0);
        assertEquals("Ubiquitous", text(home.findViewById(R.id.witer)));
        assertTrue(text(home.findViewById(R.id.latestQuotes)).startsWith("Present everywhere."));

        // no word yet, and the person leaves the word screen before the answer comes: the answer
        // finds the screen gone (its context null) and only closes the dialog
        AppRun.server().data().table("words").clear();
        run.back();
        RecyclerView again = home.findViewById(R.id.studentsCorner);
        run.await(() -> count(again) == 6);
        tap(again, 4, R.id.card);
        // The back comes right after the tap, so the answer arrives after the word screen is gone.
        run.back();
        run.waitFor(1000);
        // Both conditions are checked in one assertion: the word screen is not shown and the
        // shared progress dialog is closed.
        assertTrue(!(shown(home) instanceof WordsActivity) && !MyProgressDialog.getInstance().isShowing());
    }

    // ---- short videos ----

    @Test
    public void shortsPageThroughTheStubsVideos() throws Exception {
        AppRun run = new AppRun();
        openHome(run);
        run.click("shortViewAll");
        Activity shorts = run.current();
        assertEquals(YoutubeShortsActivity.class, shorts.getClass());
        ViewPager2 pager = shorts.findViewById(R.id.videoViewPager);
        // Three videos are expected in the pager.
        run.await(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 3);
    }

    // ---- publications, current affairs, job notifications, exam info, syllabus ----

    @Test
    public void dashboardOpensPublicationsCurrentAffairsAndJobNotifications() throws Exception {
        AppRun run = new AppRun();
        HomeActivity home = openHome(run);
        // As in the home tests, the header label's dialog offers a publications card.
        run.click("tvApplbl");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.card_kd_publication).performClick();
        run.waitFor(500);
        assertTrue(shown(home) instanceof KdPublicationsFragment);
        run.await(() -> count(shown(home).getView().findViewById(R.id.kdPublicationList)) == 3);

        // The bottom nav returns to the dashboard so that its pills can be clicked.
        run.click("dashboard");
        run.waitFor(300);
        run.click("pillCurrentAffairs");
        Activity news = run.current();
        assertEquals(CurrentAffairActivity.class, news.getClass());
        run.await(() -> count(list(news)) == 3);
        // News rows keep their titles in title_card rather than the default title id.
        assertEquals("RBI keeps the repo rate unchanged", texts(list(news), R.id.title_card).get(0));
        run.back();

        run.click("pillLatestUpdates");
        run.waitFor(300);
        assertTrue(shown(home) instanceof JobNotifFragment);
        // The jobs are in a RecyclerView whose id is viewpager.
        RecyclerView jobs = home.findViewById(R.id.viewpager);
        run.await(() -> count(jobs) == 4);
        Spinner category = home.findViewById(R.id.spn_job_cat);
        // The spinner has four categories; choosing position 1 narrows the four jobs to two.
        assertEquals(4, category.getAdapter().getCount());
        category.setSelection(1);
        run.await(() -> count(jobs) == 2);
        assertTrue(texts(jobs, R.id.job_notif_title).contains("SBI PO 2025 notification out: 600 posts"));
    }

    @Test
    public void examInfoAndSyllabusOpenTheirPages() throws Exception {
        AppRun run = new AppRun();
        HomeActivity home = openHome(run);
        RecyclerView exams = home.findViewById(R.id.examinfoList);
        run.await(() -> count(exams) == 5);
        // Id 0 makes tap click the row itself.
        tap(exams, 2, 0);
        Activity page = run.follow();
        assertEquals(ExamInfoWebViewN.class, page.getClass());
        String url = Shadows.shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The exam page is the URL ending "/exam-pattern", and its fetched HTML must mention
        // negative marking.
        assertTrue(url, url.endsWith("/exam-pattern"));
        assertTrue(fetch(url).contains("Negative marking"));
        run.back();

        RecyclerView library = home.findViewById(R.id.libraryList);
        tap(library, 1, R.id.layout);
        Activity syllabus = run.follow();
        assertEquals(SyllabusActivity.class, syllabus.getClass());
        run.await(() -> count(list(syllabus)) == 3);
        list(syllabus).getChildAt(0).performClick();
        Activity pdf = run.follow();
        assertEquals(PdfViewer.class, pdf.getClass());
        assertTrue(fetch(pdf.getIntent().getStringExtra("pdf_name")).startsWith("%PDF"));
    }

    // ---- the rules these screens rest on ----

    @Test
    public void aStaleSessionLogsOutOfTheLibraryScreens() throws Exception {
        // Each screen gets a fresh AppRun and a stale key; the screen must leave and show the
        // logged_in string as a toast.
        Class<?>[] screens = {FreeContentChatBoat.class, CurrentAffairActivity.class};
        for (Class<?> screen : screens) {
            AppRun run = new AppRun();
            prefs().edit().putString("uid", "1").putString("connection_key", "stale").commit();
            run.start(new Intent(app, screen));
            run.await(() -> run.current().getClass() != screen);
            assertTrue(AppRun.toasts().contains(app.getString(R.string.logged_in)));
        }
    }

    // ---- helpers ----

    private android.content.SharedPreferences prefs() {
        // The same "sq_user" preferences file that the app's session uses.
        return app.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
    }

    private HomeActivity openHome(AppRun run) throws Exception {
        Map<String, Object> u = AppRun.server().data().first("users", "id", "1");
        // Unlike HomeTest's openHome, the key is always taken from the user record, and the
        // tutorial is stored as done.
        prefs().edit().putString("uid", "1").putString("connection_key", Data.str(u.get("connection_key")))
                .putString("first_name", Data.str(u.get("name"))).putString("contact_no", Data.str(u.get("mobile")))
                .putString("tag_ids", "0").putString("first_time_tutorial", "Y").commit();
        run.start(new Intent(app, HomeActivity.class));
        // The activity current after 300 ms is returned, cast to HomeActivity.
        return (HomeActivity) run.waitFor(300);
    }

    private static Fragment shown(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.wall_container);
    }

    /** The first RecyclerView of the screen. */
    private static RecyclerView list(Activity a) {
        // The first RecyclerView in a depth-first walk of the window, so a screen with several
        // lists yields the earliest in the tree.
        return find(a.getWindow().getDecorView(), RecyclerView.class);
    }

    /**
     * Pre-order search: the view itself first, then each child's subtree in order; null when
     * nothing matches.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The options of the chat's last message with options (chips or a spinner less its hint). */
    private static List<String> options(Activity chat) {
        // Rows are read from the last attached child backwards; the first row with a spinner that
        // has an adapter, or a chipGroup, gives the answer. Spinner index 0 is the hint and is
        // skipped, and an empty list means no row had options.
        RecyclerView messages = chat.findViewById(R.id.chatRecyclerView);
        for (int i = messages.getChildCount() - 1; i >= 0; i--) {
            View row = messages.getChildAt(i);
            List<String> out = new ArrayList<>();
            Spinner spinner = find(row, Spinner.class);
            if (spinner != null && spinner.getAdapter() != null) {
                for (int j = 1; j < spinner.getAdapter().getCount(); j++) {
                    out.add(String.valueOf(spinner.getAdapter().getItem(j)));
                }
                return out;
            }
            ViewGroup chips = row.findViewById(R.id.chipGroup);
            if (chips != null) {
                for (int j = 0; j < chips.getChildCount(); j++) {
                    out.add(text(chips.getChildAt(j)));
                }
                return out;
            }
        }
        return new ArrayList<>();
    }

    /** Picks an option of the chat's last options message as a person does. */
    private static void pick(AppRun run, Activity chat, String option) throws Exception {
        RecyclerView messages = chat.findViewById(R.id.chatRecyclerView);
        // Scans like options, but a row whose options lack the wanted one falls through to earlier
        // rows.
        for (int i = messages.getChildCount() - 1; i >= 0; i--) {
            View row = messages.getChildAt(i);
            Spinner spinner = find(row, Spinner.class);
            if (spinner != null && spinner.getAdapter() != null) {
                for (int j = 1; j < spinner.getAdapter().getCount(); j++) {
                    if (option.equals(spinner.getAdapter().getItem(j))) {
                        // The second argument asks for no animation; the 100 ms wait lets the chat
                        // react to the pick.
                        spinner.setSelection(j, false);
                        run.waitFor(100);
                        return;
                    }
                }
            }
            ViewGroup chips = row.findViewById(R.id.chipGroup);
            if (chips != null) {
                for (int j = 0; j < chips.getChildCount(); j++) {
                    if (option.equals(text(chips.getChildAt(j)))) {
                        chips.getChildAt(j).performClick();
                        run.waitFor(100);
                        return;
                    }
                }
            }
        }
        // Reached only when no attached row offers the option.
        throw new AssertionError("no option " + option);
    }

    /** Taps the view with that id (0: the row itself) of the list's row at position. */
    private static void tap(RecyclerView list, int position, int id) {
        // Scrolling and then measuring and laying out at a fixed 1080 by 2000 size makes the list
        // bind the row, so its holder can be found; an unbound row would give a null holder here.
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    private static String fetch(String url) throws Exception {
        // ISO-8859-1 maps each byte to one char, so binary PDF bytes survive and the "%PDF" prefix
        // can be checked.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    private static int count(View list) {
        // A null view or a missing adapter both count as 0; a view that is not a RecyclerView
        // throws on the cast.
        RecyclerView.Adapter<?> adapter = list == null ? null : ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static String text(View v) {
        return String.valueOf(((TextView) v).getText());
    }

    /** The texts of the list's rows' title views. */
    private static List<String> texts(View v) {
        // Rows keep their titles in the view with id tittle.
        return texts(v, R.id.tittle);
    }

    private static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        RecyclerView list = (RecyclerView) v;
        // Only attached rows are read, so rows scrolled out of view are not collected.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i).findViewById(id)));
        }
        return out;
    }
}

/*
 * Robolectric tests for saving a class video or a PDF note for offline use from a topic screen,
 * then finding and opening it later. The app keeps its downloads as JSON lists of DownloadsModel
 * in SessionManager: videos through getVideo and setVideo, notes through getCart. videos() and
 * notes() parse those lists so the tests can wait on a record appearing and on its progress
 * status. openTopic signs in user 1 on batch 101 through the "sq_user" preferences and hands over
 * to ContentTest.openTopicScreen. The My Downloads list is reached by starting HomeActivity with
 * the "download" extra "1".
 */
package app.bellezo.livestreaming;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import app.bellezo.livestreaming.download.DownloadsModel;
import app.bellezo.livestreaming.download.PdfViewer;
import app.bellezo.livestreaming.home.HomeActivity;
import app.bellezo.livestreaming.utils.DirectoryUtils;
import app.bellezo.livestreaming.utils.SessionManager;
import stub.Crypto;
import stub.Data;

/** A class or a note saved for offline use, opened later. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * The application context, used for intents, preferences and the app's directories.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Follows a video from download through encrypted storage, listing, playback from a decrypted
     * copy, and deletion.
     */
    @Test
    public void downloadedClassIsKeptEncryptedListedPlayedAndDeleted() throws Exception {
        AppRun run = new AppRun();
        Activity topic = openTopic(run, "11", "111");
        RecyclerView list = topic.findViewById(R.id.contentList);
        list.getChildAt(0).findViewById(R.id.downloadButton).performClick();
        // First the record appears. The wait on progress status "2" then marks the file as
        // complete, and "2" is also the status given to the preloaded records in the limit test.
        run.await(() -> !videos().isEmpty());
        assertEquals("a91f3c5001.mp4", videos().get(0).getFileName());
        File saved = new File(DirectoryUtils.getRootDirPath(app) + "/Videos/a91f3c5001.mp4");
        run.await(() -> "2".equals(videos().get(0).getProgressStatus()));

        // kept as the server sent it: AES of the class's file under the api key
        byte[] plain = Files.readAllBytes(AppRun.server().data().dir().resolve("files/videostorage/stream/percentages1.mp4"));
        byte[] kept = Files.readAllBytes(saved.toPath());
        // The inequality makes sure the saved file is not simply the plain file before it is
        // compared with the encrypted bytes.
        assertFalse(java.util.Arrays.equals(plain, kept));
        assertArrayEquals(new Crypto(AppRun.KEY).encryptBytes(plain), kept);

        // My Downloads lists it; opening it decrypts a playable copy and plays it
        Intent home = new Intent(app, HomeActivity.class).putExtra("download", "1");
        run.start(home);
        run.waitFor(500);
        RecyclerView downloads = run.current().findViewById(R.id.downloads);
        assertEquals("Percentages - Part 1", ContentTest.texts(downloads, R.id.tittle).get(0));
        downloads.getChildAt(0).findViewById(R.id.layout).performClick();
        // Tapping a saved video opens a dialog holding the player. The decrypted copy is written
        // to MyDirKD/play.mp4 in the app's private storage.
        run.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        File copy = new File(app.getDir("MyDirKD", Context.MODE_PRIVATE), "play.mp4");
        assertArrayEquals(plain, Files.readAllBytes(copy.toPath()));
        Dialog player = ShadowDialog.getLatestDialog();
        // The player is found by searching the dialog's view tree. Its current media item must be
        // the decrypted copy, not the encrypted file.
        ExoPlayer exo = (ExoPlayer) findPlayer(player.getWindow().getDecorView()).getPlayer();
        assertEquals(android.net.Uri.fromFile(copy), exo.getCurrentMediaItem().localConfiguration.uri);
        player.dismiss();
        run.waitFor(200);
        // Closing the dialog deletes the decrypted copy, so the plain bytes exist only while the
        // player is open.
        assertFalse(copy.exists());

        // deleting removes the file and the record
        downloads.getChildAt(0).findViewById(R.id.downloadimage).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Deletion waits for the positive button of a confirmation dialog. Confirming removes both
        // the file and the record from the saved list.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.waitFor(300);
        assertFalse(saved.exists());
        assertTrue(videos().isEmpty());
    }

    /**
     * Saves a PDF note and checks that a later visit to the topic opens the saved copy instead of
     * the server's.
     */
    @Test
    public void downloadedNoteOpensFromTheDevice() throws Exception {
        AppRun run = new AppRun();
        Activity topic = openTopic(run, "11", "111");
        ((TabLayout) topic.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 holds the notes, and the fixed wait lets its list load before the first row is
        // used.
        run.waitFor(1500);
        RecyclerView list = topic.findViewById(R.id.contentList);
        list.getChildAt(0).findViewById(R.id.downloadimage).performClick();
        run.await(() -> !notes().isEmpty());
        run.await(() -> "2".equals(notes().get(0).getProgressStatus()));
        File saved = new File(DirectoryUtils.getRootDirPath(app) + "/PDF/percentages_notes.pdf");
        // Unlike a video, the note is saved byte for byte as the stub serves it.
        assertArrayEquals(Files.readAllBytes(AppRun.server().data().dir().resolve("files/uploaded/content_data/percentages_notes.pdf")),
                Files.readAllBytes(saved.toPath()));

        // opened again later, the notes list opens the saved copy
        topic = openTopic(run, "11", "111");
        ((TabLayout) topic.findViewById(R.id.tabLayout)).getTabAt(1).select();
        run.waitFor(1500);
        list = topic.findViewById(R.id.contentList);
        // The row is scrolled into view first, because getChildAt only reaches rows that are laid
        // out.
        ContentTest.scrollTo(list, 0);
        assertEquals("Downloaded", ContentTest.text(list.getChildAt(0).findViewById(R.id.type)));
        // With the note saved, the row's button opens PdfViewer with "local" set to "yes" and the
        // saved file's name, instead of fetching it.
        list.getChildAt(0).findViewById(R.id.downloadimage).performClick();
        Activity viewer = run.waitFor(500);
        assertTrue(viewer instanceof PdfViewer);
        assertEquals("yes", viewer.getIntent().getStringExtra("local"));
        assertEquals("percentages_notes.pdf", viewer.getIntent().getStringExtra("pdf_name"));
    }

    /**
     * Checks the limit of five saved videos, and the message shown when a listed video's file is
     * missing.
     */
    @Test
    public void downloadRulesLimitAndMissingFile() throws Exception {
        AppRun run = new AppRun();
        // five saved classes: a sixth is refused
        List<DownloadsModel> five = new java.util.ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Each record gets status "2", like a finished download. None of their files exists on
            // disk.
            five.add(new DownloadsModel(0, false, "90" + i, "x" + i + ".mp4", "Old class " + i, "", "", "", "2", 100, ""));
        }
        session().edit().commit();
        // The list must be stored before the topic opens, so the download button sees five saved
        // videos.
        new SessionManager(app).setVideo(new Gson().toJson(five));
        Activity topic = openTopic(run, "11", "111");
        ((RecyclerView) topic.findViewById(R.id.contentList)).getChildAt(0).findViewById(R.id.downloadButton).performClick();
        run.waitFor(300);
        assertTrue(AppRun.toasts().contains("5 Videos Already downloaded. Please delete a few videos then try!"));
        // The refused download adds no sixth record.
        assertEquals(5, videos().size());

        // a listed class whose file is gone is not played
        run.start(new Intent(app, HomeActivity.class).putExtra("download", "1"));
        run.waitFor(500);
        RecyclerView downloads = run.current().findViewById(R.id.downloads);
        // The first listed record points at x0.mp4, which was never written, so tapping it gives
        // the not-found toast instead of the player.
        downloads.getChildAt(0).findViewById(R.id.layout).performClick();
        run.waitFor(300);
        assertTrue(AppRun.toasts().contains("Video file not found. Please download it again."));
    }

    // ---- helpers ----

    private SharedPreferences session() {
        return app.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
    }

    /**
     * Writes user 1's key and batch 101's course and names, taken from the stub, into the
     * preferences, then opens the given subject and topic of batch 101.
     */
    private Activity openTopic(AppRun run, String subject, String topic) throws Exception {
        Map<String, Object> u = AppRun.server().data().first("users", "id", "1");
        Map<String, Object> b = AppRun.server().data().first("batches", "batch_id", "101");
        session().edit().putString("uid", "1").putString("connection_key", Data.str(u.get("connection_key")))
                .putString("batch_id", "101").putString("course_id", Data.str(b.get("course_id")))
                .putString("batch_name", Data.str(b.get("batch_name"))).putString("course_name", Data.str(b.get("course_name")))
                .putString("downloadable", "1").putString("topic_mode", "1").putString("sub_batch_id", "0").commit();
        return ContentTest.openTopicScreen(run, app, "101", "1", subject, topic);
    }

    private List<DownloadsModel> videos() {
        String json = new SessionManager(app).getVideo();
        // A null from either step becomes an empty list, so callers can use isEmpty and size
        // directly.
        List<DownloadsModel> list = json == null ? null : new Gson().fromJson(json, new TypeToken<List<DownloadsModel>>() { }.getType());
        return list == null ? new java.util.ArrayList<>() : list;
    }

    private List<DownloadsModel> notes() {
        // Saved notes are kept under the cart entry of SessionManager, parsed the same way as
        // videos.
        String json = new SessionManager(app).getCart();
        List<DownloadsModel> list = json == null ? null : new Gson().fromJson(json, new TypeToken<List<DownloadsModel>>() { }.getType());
        return list == null ? new java.util.ArrayList<>() : list;
    }

    /**
     * Depth-first search for the first StyledPlayerView under v. It returns null when there is
     * none.
     */
    private static StyledPlayerView findPlayer(View v) {
        if (v instanceof StyledPlayerView) {
            return (StyledPlayerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                StyledPlayerView p = findPlayer(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}

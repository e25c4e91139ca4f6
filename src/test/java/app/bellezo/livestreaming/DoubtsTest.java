/*
 * Robolectric tests for the doubts section: asking a doubt, everyone's list, the user's own list
 * filtered by subject chips, replies, the voice-note player and file uploads. openHome starts the
 * home shell with the "download" extra "Doubts", and the fragment in contaner_fragment changes
 * when "notes" or "liveClass" is clicked. Lists are read from recyclerView (doubts) and
 * horizontal_recycler1 (subject chips) through count, row, chip and questions. Results are checked
 * against the stub's doubts and doubt_replies tables. The upload test calls FileUploader and
 * ReplyUploadFile directly and fetches the stored files back over HTTP.
 */
package app.bellezo.livestreaming;

import static org.junit.Assert.assertArrayEquals;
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.api.FileUploader;
import app.bellezo.livestreaming.api.ReplyUploadFile;
import app.bellezo.livestreaming.doubts.AllDoubtsFragment;
import app.bellezo.livestreaming.doubts.AskDoubtFragment;
import app.bellezo.livestreaming.doubts.DoubtsReplyActivity;
import app.bellezo.livestreaming.doubts.MyDoubtsFragment;
import app.bellezo.livestreaming.home.HomeActivity;
import stub.Data;

/** Doubts (ask, see all and mine, reply), run against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class DoubtsTest {

    /**
     * The Robolectric application, used for preferences and intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Walks the whole path from asking a doubt to replying to it, so the checks depend on the
     * order of steps.
     */
    @Test
    public void askedDoubtIsListedAndTakesAReply() throws Exception {
        // A fresh AppRun; its static server holds the tables checked below.
        AppRun run = new AppRun();
        Activity home = openHome(run);
        // the first tab: everyone's doubts, newest first
        run.await(() -> doubts(home) instanceof AllDoubtsFragment && count(home, R.id.recyclerView) == 6);
        // Four subject chips load next to the list; the later chip positions rely on this order.
        run.await(() -> count(home, R.id.horizontal_recycler1) == 4);

        // my doubts: the user's own in the first subject
        run.click("notes");
        // count returns 0 while the list is hidden, so this passes only once the user's own list
        // is shown and filled.
        run.await(() -> doubts(home) instanceof MyDoubtsFragment && count(home, R.id.recyclerView) == 1);
        assertEquals(List.of("How do I find the compound interest for half-yearly compounding?"), questions(home));
        // General Awareness, where the user has no doubts, empties the list
        chip(home, 3).performClick();
        // norecodvisibility is the empty-state view; while it is shown, the hidden list counts as
        // empty.
        run.await(() -> home.findViewById(R.id.norecodvisibility).getVisibility() == View.VISIBLE);
        assertEquals(0, count(home, R.id.recyclerView));

        // ask one in Reasoning
        run.click("liveClass");
        // Waits until the spinner holds the four subjects, or the selection below would have
        // nothing to pick.
        run.await(() -> doubts(home) instanceof AskDoubtFragment
                && ((Spinner) home.findViewById(R.id.subjet_spinner)).getCount() == 4);
        ((Spinner) home.findViewById(R.id.subjet_spinner)).setSelection(1);
        // The question text is typed into the field before save; an empty text is refused in
        // another test.
        run.type("question", "Which direction does the shadow point at sunrise?");
        run.click("save");
        run.await(() -> AppRun.toasts().contains("Doubt submitted successfully!"));
        // The six seeded doubts take ids 1 to 6, so the new one is 7.
        Map<String, Object> asked = AppRun.server().data().first("doubts", "id", "7");
        assertEquals("1", Data.str(asked.get("user_id")));
        // Spinner position 1 was chosen, and the stub stored subject 2 for it.
        assertEquals("2", Data.str(asked.get("subject_id")));
        assertEquals("Which direction does the shadow point at sunrise?", Data.str(asked.get("question")));

        // it heads my Reasoning doubts; its comments open the reply screen, where a reply is added
        run.click("notes");
        // the first subject's list loads first
        run.await(() -> doubts(home) instanceof MyDoubtsFragment && count(home, R.id.horizontal_recycler1) == 4
                && count(home, R.id.recyclerView) == 1);
        // Chip 1 is Reasoning; the list reloads for it.
        chip(home, 1).performClick();
        // Two Reasoning doubts now: the new one and the earlier one.
        run.await(() -> count(home, R.id.recyclerView) == 2);
        assertEquals(List.of("Which direction does the shadow point at sunrise?",
                "In a circular seating, who sits opposite the person facing the centre?"), questions(home));
        // The new doubt has no replies yet.
        assertEquals("0 Comments", text(row(home, 0).findViewById(R.id.evcomment)));
        row(home, 0).findViewById(R.id.evcomment).performClick();
        // follow returns the screen the comment tap started.
        Activity reply = run.follow();
        assertTrue(reply instanceof DoubtsReplyActivity);
        run.waitFor(1000);
        // With no replies, the reply screen shows its empty state.
        assertEquals(View.VISIBLE, reply.findViewById(R.id.norecodvisibility).getVisibility());
        run.type("inputDoubt", "The shadow points west.");
        run.click("save_btn");
        // The reply list shows one row once the stub has stored the reply and the screen reloads.
        run.await(() -> count(reply, R.id.chat_list) == 1);
        // The first reply row for doubt 7 holds the typed text.
        assertEquals("The shadow points west.",
                Data.str(AppRun.server().data().first("doubt_replies", "doubt_id", "7").get("reply")));
    }

    /**
     * Reads seeded data only; nothing is added.
     */
    @Test
    public void doubtRepliesAndSubjectFilter() throws Exception {
        AppRun run = new AppRun();
        Activity home = openHome(run);
        // Waits for both the full list and the chips, since the chip taps below need their
        // holders.
        run.await(() -> count(home, R.id.recyclerView) == 6 && count(home, R.id.horizontal_recycler1) == 4);
        // Quantitative Aptitude: doubt 2 (1 reply) and the evaluated doubt 1, whose evaluation
        // counts as a comment (2 replies + 1)
        chip(home, 0).performClick();
        // Quantitative Aptitude keeps two doubts.
        run.await(() -> count(home, R.id.recyclerView) == 2);
        assertEquals("1 Comments", text(row(home, 0).findViewById(R.id.evcomment)));
        assertEquals("3 Comments", text(row(home, 1).findViewById(R.id.evcomment)));

        // the English chip keeps that subject's two doubts
        chip(home, 2).performClick();
        // Waits for an English question to appear, which shows that the filter has replaced the
        // list.
        run.await(() -> questions(home).contains("When is 'whom' used instead of 'who'?"));
        assertEquals(List.of("Is 'each of the students have' correct?", "When is 'whom' used instead of 'who'?"),
                questions(home));

        // the replies of doubt 1, with the evaluation above them
        row(home, 0).findViewById(R.id.evcomment).performClick();
        // The reply screen for the first English doubt.
        Activity reply = run.follow();
        // That doubt has one reply row.
        run.await(() -> count(reply, R.id.chat_list) == 1);
        // Picks out the visible text starting "No:" among the reply screen's texts; orElse gives
        // "" if none is there, which fails the comparison.
        assertEquals("No: 'each' is singular, so 'each of the students has'.",
                texts(reply.findViewById(R.id.chat_list)).stream().filter(t -> t.startsWith("No:")).findFirst().orElse(""));
    }

    /**
     * Checks that the fragment's player field is cleared when the fragment is destroyed.
     */
    @Test
    public void aVoiceNotesPlayerIsReleasedWhenTheScreenGoes() throws Exception {
        AppRun run = new AppRun();
        // doubt 6, the newest, heads the list; its voice note opens in a dialog
        AppRun.server().data().first("doubts", "id", "6").put("voice_note", "note_6.aac");
        // The voice note is set on the stub's row before the home screen loads the list.
        Activity home = openHome(run);
        run.await(() -> doubts(home) instanceof AllDoubtsFragment && count(home, R.id.recyclerView) == 6);
        // The fragment instance is kept so its field can be read after it has been destroyed.
        Fragment all = doubts(home);
        // Tapping the play control on the top row creates the player.
        row(home, 0).findViewById(R.id.playAudio).performClick();
        // exoPlayer is private, so it is read through reflection.
        java.lang.reflect.Field player = AllDoubtsFragment.class.getDeclaredField("exoPlayer");
        player.setAccessible(true);
        assertNotNull(player.get(all));
        // a rotation with the dialog open destroys the fragment without dismissing the dialog
        home.recreate();
        // follow moves the run to the recreated home.
        run.follow();
        // The old fragment's field must now be null.
        assertNull(player.get(all));
    }

    /**
     * Both refusals are checked by row counts that stay the same.
     */
    @Test
    public void emptyDoubtOrReplyIsRefused() throws Exception {
        AppRun run = new AppRun();
        Activity home = openHome(run);
        run.click("liveClass");
        run.await(() -> doubts(home) instanceof AskDoubtFragment
                && ((Spinner) home.findViewById(R.id.subjet_spinner)).getCount() == 4);
        // Save with the question field left empty.
        run.click("save");
        run.waitFor(500);
        // The toast names the refusal.
        assertTrue(AppRun.toasts().contains("Please write your doubt"));
        // Still the six seeded doubts: nothing reached the stub.
        assertEquals(6, AppRun.server().data().table("doubts").size());

        // The reply screen opened directly for doubt 3.
        Intent intent = new Intent(app, DoubtsReplyActivity.class).putExtra("id", "3");
        Activity reply = run.start(intent);
        run.waitFor(500);
        // Save with the reply field empty.
        run.click("save_btn");
        run.waitFor(500);
        // Four reply rows, the same count as when the screen opened, so the empty reply was not
        // stored.
        assertEquals(4, AppRun.server().data().table("doubt_replies").size());
    }

    /**
     * Uploads through the app's own uploaders and reads the files back from the stub's address.
     */
    @Test
    public void attachedFilesAreKeptAndServed() throws Exception {
        AppRun run = new AppRun();
        openHome(run);
        // These bytes are only compared after upload and download, so only equality matters.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        // The user's valid key, passed to each upload.
        String key = Data.str(AppRun.server().data().first("users", "id", "1").get("connection_key"));
        // Filled by the callbacks; each await below waits for one more entry.
        List<String> results = new ArrayList<>();

        // a picture goes with the doubt (the ask screen's uploader), and the stub serves it back
        java.io.File img = java.io.File.createTempFile("graph", ".png");
        java.nio.file.Files.write(img.toPath(), picture);
        // The last argument is the subject id: "1" is accepted here, while "5" below is refused.
        new FileUploader(ApiUtils.getAPIService(), app).uploadFiles(img, null, "What does this graph show?", key, "1", "1",
                callback(results));
        // The upload finishes asynchronously; the callback adds one entry.
        run.await(() -> results.size() == 1);
        assertEquals("ok Doubt submitted successfully", results.get(0));
        // The new doubt is 7, after the six seeded ones.
        String image = Data.str(AppRun.server().data().first("doubts", "id", "7").get("image_name"));
        // The stored name is "doubt_7_" followed by the temp file's name.
        assertEquals("doubt_7_" + img.getName(), image);
        // The stub serves the picture back under uploaded/question with the same bytes.
        assertArrayEquals(picture, get("uploaded/question/" + image));
        // Cleared so that the next results start at index 0.
        results.clear();

        // a picture and a voice note together go in one request; a reply's picture is kept too
        java.io.File voice = java.io.File.createTempFile("voice", ".m4a");
        // Three distinct bytes, so the voice note can be told apart from the picture.
        java.nio.file.Files.write(voice.toPath(), new byte[]{9, 8, 7});
        new FileUploader(ApiUtils.getAPIService(), app)
                .uploadFiles(img, voice, "", key, "1", "4", callback(results));
        run.await(() -> results.size() == 1);
        // This upload made doubt 8.
        Map<String, Object> both = AppRun.server().data().first("doubts", "id", "8");
        assertEquals("ok Doubt submitted successfully", results.get(0));
        // The voice note is served from the voice_note folder under uploaded/question.
        assertArrayEquals(new byte[]{9, 8, 7}, get("uploaded/question/voice_note/" + Data.str(both.get("voice_note"))));
        // A reply with a picture, sent to doubt 8 through the reply uploader.
        new ReplyUploadFile(ApiUtils.getAPIService(), app)
                .uploadFilesReply(img, "See the marked line", key, "1", "8", new ReplyUploadFile.FileUploaderCallback() {
                    public void onError(String m) { results.add("error " + m); }
                    public void onFinish(String m) { results.add("ok " + m); }
                    public void onProgressUpdate(int c, int t) { }
                });
        // The reply's result is the second entry.
        run.await(() -> results.size() == 2);
        assertEquals("ok Comment added successfully", results.get(1));
        String replyImage = Data.str(AppRun.server().data().first("doubt_replies", "doubt_id", "8").get("reply_image"));
        // Reply pictures are served under uploaded/student with the original bytes.
        assertArrayEquals(picture, get("uploaded/student/" + replyImage));

        // a subject that is not offered is refused
        new FileUploader(ApiUtils.getAPIService(), app)
                .uploadFiles(null, null, "Anything?", key, "1", "5", callback(results));
        // The refused upload reports through onError.
        run.await(() -> results.size() == 3);
        assertEquals("error Please select a valid subject", results.get(2));
    }

    // ---- helpers ----

    private static FileUploader.FileUploaderCallback callback(List<String> results) {
        // Turns each callback into a string prefixed "ok " or "error " so the assertions can
        // compare results; progress updates are ignored.
        return new FileUploader.FileUploaderCallback() {
            public void onError(String m) { results.add("error " + m); }
            public void onFinish(String m) { results.add("ok " + m); }
            public void onProgressUpdate(int c, int t) { }
        };
    }

    private static byte[] get(String path) throws Exception {
        // The file's path is appended to the stub's base address.
        java.net.URL url = new java.net.URL(AppRun.server().address() + "/" + path);
        // try-with-resources closes the stream even if reading throws.
        try (java.io.InputStream in = url.openStream()) {
            return in.readAllBytes();
        }
    }

    private Activity openHome(AppRun run) throws Exception {
        // User 1's row supplies the session values.
        Map<String, Object> u = AppRun.server().data().first("users", "id", "1");
        SharedPreferences prefs = app.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        // Unlike the other test classes, this always writes the user's own key, so no bad key can
        // carry over.
        prefs.edit().putString("uid", "1").putString("connection_key", Data.str(u.get("connection_key")))
                .putString("first_name", Data.str(u.get("name"))).putString("tag_ids", "0")
                .putString("first_time_tutorial", "Y").commit();
        // The "download" extra with "Doubts" opens the home shell on the doubts section.
        run.start(new Intent(app, HomeActivity.class).putExtra("download", "Doubts"));
        return run.waitFor(200);
    }

    private static Fragment doubts(Activity home) {
        // The fragment now in contaner_fragment tells which doubts screen is shown.
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.contaner_fragment);
    }

    private static int count(Activity a, int id) {
        View v = a.findViewById(id);
        // A hidden or missing list counts as 0, so conditions such as == 6 hold only while the
        // list is visible.
        if (!(v instanceof RecyclerView) || v.getVisibility() != View.VISIBLE) {
            return 0;
        }
        RecyclerView.Adapter<?> adapter = ((RecyclerView) v).getAdapter();
        // 0 until the adapter is set.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static View row(Activity home, int position) {
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // The holder exists only for rows already laid out; otherwise this throws a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View chip(Activity home, int position) {
        RecyclerView chips = home.findViewById(R.id.horizontal_recycler1);
        // The chip's inner "layout" view takes the tap.
        return chips.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout);
    }

    private static List<String> questions(Activity home) {
        RecyclerView list = home.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        // Reads every adapter row, so all rows must be laid out; this holds for the short lists
        // used here.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(text(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.question)));
        }
        return out;
    }

    /**
     * Casts to TextView; any other view makes the cast throw.
     */
    private static String text(View v) {
        return String.valueOf(((TextView) v).getText());
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Only visible TextViews are kept; ViewGroups are walked whatever their own visibility.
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

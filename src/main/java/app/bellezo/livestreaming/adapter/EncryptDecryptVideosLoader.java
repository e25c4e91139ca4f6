/*
 * Decrypts a downloaded video on one background thread and then plays the plain copy in a
 * full-screen dialog. decryptVideo checks the encrypted file, shows status text and queues the
 * work; decryptFile empties the private folder and streams the ciphertext through the cipher that
 * cipher() builds; the result is posted back to the main thread, where play opens the dialog. The
 * plain copy has one fixed name, play.mp4. It is deleted when decryption fails, when the context
 * cannot host a dialog, and when the dialog is dismissed.
 */
package app.bellezo.livestreaming.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.bellezo.livestreaming.utils.AesEncryption;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.DirectoryUtils;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Plays a downloaded class video. The files under &lt;root&gt;/Videos/ are stored as the server
 * sends them, encrypted with AES/CBC/PKCS5Padding under the same key and IV as
 * utils.AesEncryption (SHA-256 of GetApi(): first 16 bytes key, last 16 bytes IV). The file is
 * decrypted into the app-private "MyDirKD" folder, played full screen, and the plain copy is
 * deleted when the player closes.
 */
public class EncryptDecryptVideosLoader {

    private static final String TAG = EncryptDecryptVideosLoader.class.getSimpleName();
    private static final String PLAIN_FILE_NAME = "play.mp4";
    /**
     * Queued jobs run one after another, in the order they were submitted, on one shared thread,
     * so two decryptions never write play.mp4 at the same time.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void decryptVideo(Context context, TextView textView, String fileName) {
        // Passes a null id, which only changes the log line.
        decryptVideo(context, textView, fileName, null);
    }

    /**
     * The status goes to textView while the file is decrypted ("Downloaded" again when done). id
     * only names the video in the log.
     */
    public static void decryptVideo(Context context, TextView textView, String fileName, String id) {
        // The ternary stops File from throwing on a null child name, so the log line still runs;
        // the check below then rejects the null name.
        File encrypted = new File(DirectoryUtils.getRootDirPath(context) + "/Videos/", fileName == null ? "" : fileName);
        CommonCode.showLog(TAG, "decryptVideo id=" + id + " file=" + encrypted.getAbsolutePath());
        // Rejects a null name, a path that is not a regular file (for example a folder) and a
        // zero-byte file, before any thread work starts.
        if (fileName == null || !encrypted.isFile() || encrypted.length() == 0) {
            setText(textView, "Video file not found. Please download it again.");
            CommonCode.show_toast_error(context, "Video file not found. Please download it again.");
            return;
        }
        setText(textView, "We are processing your video.\nThis may take a few minutes.");

        // getDir creates the folder if it is missing. It is resolved here on the calling thread,
        // before the lambda runs.
        File plainDir = context.getDir("MyDirKD", Context.MODE_PRIVATE);
        // The TextView and the dialog must be touched on the main thread, so the executor posts
        // its result through this handler.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            File plain = new File(plainDir, PLAIN_FILE_NAME);
            boolean ok = decryptFile(encrypted, plainDir, plain);
            // This runs even if the screen was closed while decrypting; play checks for that.
            mainHandler.post(() -> {
                if (ok) {
                    setText(textView, "Downloaded");
                    play(context, plain);
                } else {
                    setText(textView, "Unable to play this video");
                    CommonCode.show_toast_error(context, "Unable to play this video");
                }
            });
        });
    }

    /**
     * Earlier plain copies are removed first, so the folder never holds more than one.
     */
    private static boolean decryptFile(File encrypted, File plainDir, File plain) {
        // Every file in the folder is removed, not only play.mp4. listFiles returns null when the
        // folder cannot be read, so the loop is skipped in that case.
        File[] old = plainDir.listFiles();
        if (old != null) {
            for (File file : old) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
        // CipherInputStream decrypts while it is read, so the whole video is never held in memory.
        // Try-with-resources closes the output, then the input, both on success and on any
        // exception.
        try (InputStream in = new CipherInputStream(new BufferedInputStream(new FileInputStream(encrypted)), cipher());
             OutputStream out = new BufferedOutputStream(new FileOutputStream(plain))) {
            // A read may return fewer than 8192 bytes, so only count bytes are written each time.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // The length check below runs before the streams close, so buffered bytes must reach
            // the file first, or the size would be too small.
            out.flush();
            // A decryption that yields zero bytes counts as a failure.
            return plain.length() > 0;
        } catch (Exception e) {
            // Any failure from cipher(), from reading or from writing lands here. The partial
            // plain file is removed so no half-written copy is left.
            CommonCode.showLog(TAG, "decrypt failed: " + e.getMessage());
            //noinspection ResultOfMethodCallIgnored
            plain.delete();
            return false;
        }
    }

    private static Cipher cipher() throws Exception {
        String api = AesEncryption.GetApi();
        // SHA-256 always gives 32 bytes. A null value is hashed as empty text, so the digest never
        // throws on null.
        byte[] k = MessageDigest.getInstance("SHA-256").digest((api == null ? "" : api).getBytes(StandardCharsets.UTF_8));
        // With PKCS5Padding the ciphertext is a multiple of 16 bytes and the plaintext is 1 to 16
        // bytes shorter. For example, 1,048,592 bytes decrypt to between 1,048,576 and 1,048,591.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Bytes 0 to 15 become the 128-bit key and bytes 16 to 31 the IV. If GetApi's value
        // changes, both change, and files encrypted under the old value no longer decrypt.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(k, 0, 16), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(k, 16, 32)));
        return cipher;
    }

    /**
     * Full-screen player over the calling screen. The window is FLAG_SECURE, like the other video
     * screens, so the plain video cannot be captured.
     */
    private static void play(Context context, File plain) {
        // A dialog needs an Activity window. With an application context, or an activity that is
        // closing, nothing is shown and the plain copy is removed at once.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            //noinspection ResultOfMethodCallIgnored
            plain.delete();
            return;
        }
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Each call builds its own player. The dismiss listener below is the only place it is
        // released.
        ExoPlayer player = new ExoPlayer.Builder(context).build();
        StyledPlayerView playerView = new StyledPlayerView(context);
        playerView.setBackgroundColor(Color.BLACK);
        playerView.setPlayer(player);
        dialog.setContentView(playerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // getWindow can be null. The flags are set before show so the first frame already has
        // them.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Closing the dialog by back press or by dismiss both reach this listener, so the player
        // and the plain file do not outlive the dialog.
        dialog.setOnDismissListener(d -> {
            player.release();
            //noinspection ResultOfMethodCallIgnored
            plain.delete();
        });
        // The player reads straight from the private file, which must stay in place until the
        // dialog closes.
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(plain)));
        player.prepare();
        player.setPlayWhenReady(true);
        dialog.show();
    }

    /**
     * Callers may pass no TextView, so every status update tolerates null.
     */
    private static void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }
}

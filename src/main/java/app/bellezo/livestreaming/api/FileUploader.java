/*
 * Replaces a missing image or voice note with one shared empty File and then calls
 * FileUploaderSingleFile.uploadFiles, so the parent never receives null for either file.
 */
package app.bellezo.livestreaming.api;

import android.content.Context;

import java.io.File;

/**
 * Uploads a doubt (text, and an image and a voice note when present) for the answer review
 * screens. A null file means "not attached": it is sent as an empty one, which
 * FileUploaderSingleFile reads as absent when it picks the endpoint.
 */
public class FileUploader extends FileUploaderSingleFile {

    /**
     * A single instance, reused for every call and for both file slots.
     */
    private static final File NO_FILE = new File("");

    /**
     * Adds no methods; it narrows the callback type that this class's uploadFiles accepts.
     */
    public interface FileUploaderCallback extends FileUploaderSingleFile.FileUploaderCallback {
    }

    public FileUploader(APIService apiService, Context context) {
        super(apiService, context);
    }

    public void uploadFiles(File file, File audioFile, String msg, String connectionKey, String userId,
                            String subjectId, FileUploaderCallback callback) {
        // Each null is substituted on its own, so a call can pass the image alone, the voice note
        // alone, both or neither.
        super.uploadFiles(file != null ? file : NO_FILE, audioFile != null ? audioFile : NO_FILE,
                msg, connectionKey, userId, subjectId, callback);
    }
}

/*
 * Sends one doubt to the server in a single Retrofit call: the message text plus an optional image
 * and an optional voice note. The endpoint depends on which of the two files has a non-zero
 * length, and the outcome goes to a callback supplied by the caller. File bodies are streamed by
 * PRRequestBody in 2048-byte chunks. Before each chunk it posts a ProgressUpdater to the main
 * thread, which turns byte counts into percentages using the length fields captured when the
 * upload started. The callback and length fields are per-instance state, so a second upload
 * started on the same instance overwrites them.
 */
package app.bellezo.livestreaming.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.bellezo.livestreaming.model.doubt.AddDoubtsModel;
import app.bellezo.livestreaming.utils.CommonCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSink;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileUploaderSingleFile {
    private final APIService apiService;
    private final String auth_token = "145";

    /**
     * Results reach the caller here. onFinish gets the server's msg when its response field is
     * "1". onError gets the server msg, the HTTP status message, or the failure's message.
     * onProgressUpdate gets the current file's percent and the percent that ProgressUpdater
     * computes against the stored file length.
     */
    public interface FileUploaderCallback {
        void onError(String error_message);                       // if error

        void onFinish(String response);

        void onProgressUpdate(int currentpercent, int totalpercent);
    }

    /**
     * Byte lengths of the image and the voice note, read once at upload start. ProgressUpdater
     * divides by one of them, picking the image length only when the voice note is empty.
     */
    private long totalFileLength = 0;
    private long totalAFileLength = 0;
    /**
     * Reset to 1 at the start of every upload and added to the bytes sent when the overall percent
     * is computed.
     */
    private long totalFileUploaded = 1;
    public FileUploaderCallback fileUploaderCallback;
    Context context;
    private String responses;

    public FileUploaderSingleFile(APIService apiService, Context context) {
        this.apiService = apiService;
        this.context = context;
    }

    /**
     * Both File arguments must be non-null, because uploadSingleFile reads their lengths before
     * anything else. A path that does not exist has length 0, so it is treated like an absent
     * file.
     */
    public void uploadFiles(File files, File audiofile, String
            msg, String connection_key, String user_id, String
                                    subjectId, FileUploaderCallback fileCallback) {
        uploadSingleFile(files, audiofile , msg, connection_key, user_id, subjectId, fileCallback);
        return;
    }

    private void uploadSingleFile(final File files, final File audiofile, final String msg, final String connection_key, final String user_id, final String
            subjectId, final FileUploaderCallback fileUploaderCallback) {
        // Kept in a field so ProgressUpdater, which only gets byte counts, can reach the caller.
        this.fileUploaderCallback = fileUploaderCallback;

        totalFileUploaded = 1;
        totalFileLength = files.length();
        totalAFileLength = audiofile.length();
        CommonCode.showLog("totalFileLength",""+totalFileLength);
        CommonCode.showLog("totalAFileLength",""+totalAFileLength);


        // The message text becomes its own request body and travels alongside the file parts in
        // every branch below.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), msg);
        CommonCode.showLog("msgm",""+msg);
        CommonCode.showLog("userId",""+user_id);

        Call<AddDoubtsModel> fileCall = null;

        // The endpoint is chosen by file lengths. Both 0 sends text only. An image of 0 with a
        // 5000-byte voice note goes to upload_doubt_Audio under "voice_note". A voice note of 0
        // sends the image under "image". Both non-zero sends both parts in one request.
        if(totalAFileLength==0&&totalFileLength==0){
            fileCall = apiService.upload_doubt_question(requestFile,
                    connection_key, user_id, subjectId);

        } else if (totalFileLength==0) {

            PRRequestBody audiofileBody = new PRRequestBody(audiofile);
            final MultipartBody.Part filePartAudio = MultipartBody.Part.createFormData("voice_note", audiofile.getName(), audiofileBody);
            CommonCode.showLog("filePartAudio","img 0"+filePartAudio);
            fileCall = apiService.upload_doubt_Audio(filePartAudio, requestFile,
                    connection_key, user_id, subjectId);

        } else if (totalAFileLength == 0) {
            PRRequestBody fileBody = new PRRequestBody(files);
            final MultipartBody.Part filePart = MultipartBody.Part.createFormData("image", files.getName(), fileBody);
            CommonCode.showLog("filePart","adio 0"+filePart);
            fileCall = apiService.upload_doubt_image(filePart, requestFile,
                    connection_key, user_id, subjectId);
        }else{
            // These use the same part names, "image" and "voice_note", as the single-file
            // branches, so each file arrives under the same field whichever endpoint is used.
            List<MultipartBody.Part> parts = new ArrayList<>();

            if(files!=null){
                parts.add(prepareFilePart("image", files));
            }
            if(audiofile!=null){
                parts.add(prepareFilePart("voice_note", audiofile));

            }

            CommonCode.showLog("filePartAudio"," both not 0"+parts);
            //send request
            fileCall = apiService.upload_doubt_multiple_file_single_req(parts, requestFile, connection_key, user_id,subjectId);
        }

        // finally, execute the request
        fileCall.enqueue(new Callback<AddDoubtsModel>() {
            @Override
            public void onResponse(Call<AddDoubtsModel> call, Response<AddDoubtsModel> response) {
                CommonCode.showLog("onResponse", "----" + response);
                // A 2xx reply is only a success when the body's response field equals "1",
                // ignoring case. Otherwise the server's msg is passed to onError.
                if (response.isSuccessful()) {
                    AddDoubtsModel user = response.body();

                    String responses =user.getResponse();
                    String msg=user.getMsg();

                    if (responses.equalsIgnoreCase("1") ) {
                        fileUploaderCallback.onFinish(msg);
                        CommonCode.showLog("onFinish", "-" + msg);
                    }
                    else {
                        fileUploaderCallback.onError(msg);
                        CommonCode.showLog("onError", "-" + msg);
                    }
                } else {
                    fileUploaderCallback.onError(response.message());
                    CommonCode.showLog("response error", "-" + response.message());
                }
            }

            @Override
            public void onFailure(Call<AddDoubtsModel> call, Throwable t) {
                // Reached for network errors and for bodies Retrofit could not convert; the
                // throwable's message is forwarded.
                fileUploaderCallback.onError(t.getMessage());
                CommonCode.showLog("response error", "onFailure-" + t.getMessage());
            }
        });

    }

    /**
     * Creates a form part whose filename is the file's own name and whose body streams the file
     * with progress reporting.
     */
    private MultipartBody.Part prepareFilePart(String partName, File fileUri) {

        PRRequestBody fileBody = new PRRequestBody(fileUri);
        return MultipartBody.Part.createFormData(partName, fileUri.getName(), fileBody);
    }


    /**
     * Captures the bytes already sent for one file and that file's size, so the main thread can
     * report them after the fact.
     */
    private class ProgressUpdater implements Runnable {
        private final long mUploaded;
        private final long mTotal;

        public ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {

            // Example: mUploaded 4096 of mTotal 10240 gives onprocess 40. The multiply happens in
            // long before the int cast, so large files do not overflow. The overall figure divides
            // by the image length when there is no voice note, and by the voice note length
            // otherwise.
            if(totalAFileLength==0){
                int onprocess = (int) (100 * mUploaded / mTotal);
                int allprocess = (int) (100 * (totalFileUploaded + mUploaded) / totalFileLength);
                fileUploaderCallback.onProgressUpdate(onprocess, allprocess);

            }else{
                int onprocess = (int) (100 * mUploaded / mTotal);
                int allprocess = (int) (100 * (totalFileUploaded + mUploaded) / totalAFileLength);
                fileUploaderCallback.onProgressUpdate(onprocess, allprocess);
            }



        }
    }

    /**
     * Request body that copies a file straight into OkHttp's sink, reporting progress as it goes.
     */
    public class PRRequestBody extends RequestBody {

        private final File mFile;
        private static final int DEFAULT_BUFFER_SIZE = 2048;

        public PRRequestBody(final File file) {
            mFile = file;
        }

        @Override
        public okhttp3.MediaType contentType() {
            return okhttp3.MediaType.parse("/*");
        }

        @Override
        public long contentLength() throws IOException {
            // Reporting the real length lets OkHttp send a fixed Content-Length instead of a
            // chunked body.
            return mFile.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long fileLength = mFile.length();
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            FileInputStream in = new FileInputStream(mFile);
            long uploaded = 0;

            try {
                // writeTo runs on OkHttp's worker thread, so progress callbacks are posted to the
                // main looper, where they can touch UI.
                Handler handler = new Handler(Looper.getMainLooper());
                int read;
                while ((read = in.read(buffer)) != -1) {

                    // update progress on UI thread
                    handler.post(new ProgressUpdater(uploaded, fileLength));
                    // Progress is posted before the count grows, so each update reports the bytes
                    // sent before the current chunk. A 5000-byte file reads 2048, 2048 and 904
                    // bytes, and posts 0, 2048 and 4096, which gives 0%, 40% and 81%.
                    uploaded += read;
                    sink.write(buffer, 0, read);
                }
            } finally {
                // The file stream is closed even when writing to the sink throws.
                in.close();
            }
        }
    }


}

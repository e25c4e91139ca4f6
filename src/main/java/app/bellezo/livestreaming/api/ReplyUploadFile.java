/*
 * Sends a reply to a doubt (message, connection key, user id, subject id and an optional file)
 * through APIService and reports the result and upload progress to a FileUploaderCallback.
 * uploadFilesReply hands off to uploadSingleFile, which picks one of two upload_doubt_reply
 * overloads from the file length, enqueues the call and maps the server's response code to
 * onFinish or onError. When a file is attached, PRRequestBody streams it in 2048-byte chunks and
 * posts a ProgressUpdater to the main thread for each chunk. ProgressUpdater reads
 * fileUploaderCallback, totalFileUploaded and totalFileLength from the outer instance, so
 * uploadSingleFile sets all three before the call is enqueued.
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSink;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplyUploadFile {

    Context context;
    public FileUploaderCallback fileUploaderCallback;
    /**
     * Receives the outcome of one upload; onProgressUpdate gets the two percentages that
     * ProgressUpdater computes.
     */
    public interface FileUploaderCallback {
        void onError(String response_string);
        void onFinish(String response_string);
        void onProgressUpdate(int currentpercent, int totalpercent);
    }
    private final APIService apiService;
    private final String auth_token = "145";
    private String responses;
    /**
     * Length of the file being sent; ProgressUpdater divides by it to get the overall percentage.
     */
    private long totalFileLength = 0;
    private final long totalAFileLength = 0;
    /**
     * Offset added to the bytes sent when the overall percentage is computed; it is reset to 1 at
     * the start of each upload.
     */
    private long totalFileUploaded = 1;

    public ReplyUploadFile(APIService apiService, Context context) {
        this.apiService = apiService;
        this.context = context;

    }

    public void uploadFilesReply(File files, String msg, String connection_key,String user_id,String subjectId,final FileUploaderCallback fileUploaderCallback) {
        uploadSingleFile(files, msg,connection_key, user_id,subjectId,fileUploaderCallback);
    }



    // uploads a doubt reply, with the file attached only when it is not empty
    private void uploadSingleFile(final File files, String msg, String connection_key, String user_id,
                                 String subjectId, final FileUploaderCallback fileUploaderCallback) {
        // Kept on the instance as well as passed in, because ProgressUpdater calls the field, not
        // this parameter.
        this.fileUploaderCallback = fileUploaderCallback;
        totalFileUploaded = 1;

        // File.length gives 0 both for an empty file and for one that does not exist, and either
        // way the reply is sent with no attachment.
        totalFileLength = files.length();
        CommonCode.showLog("totalFileLength", ""+totalFileLength);

        RequestBody msgm = RequestBody.create(MediaType.parse("multipart/form-data"), msg);
        CommonCode.showLog("msgm", msg);
        CommonCode.showLog("connection_key", connection_key);
        CommonCode.showLog("userId", user_id);
        RequestBody subjId = RequestBody.create(MediaType.parse("multipart/form-data"), subjectId);
        CommonCode.showLog("subjId","subjectId"+subjectId);

        Call<AddDoubtsModel> call;
         // A zero length picks the overload without a file part, so only the text fields are
         // posted.
         if (totalFileLength == 0) {

             call =apiService.upload_doubt_reply(msgm,connection_key,user_id,subjId);
        }else {
              PRRequestBody fileBody = new PRRequestBody(files);
              // The file goes under the form field "image" with its own name, wrapped in
              // PRRequestBody so progress is reported while it is written.
              MultipartBody.Part filePart = MultipartBody.Part.createFormData("image", files.getName(),  fileBody);
              CommonCode.showLog("filePart","adio 0"+filePart);
              call = apiService.upload_doubt_reply(filePart,msgm,connection_key,user_id,subjId);
        }


        call.enqueue(new Callback<AddDoubtsModel>() {
            @Override
            public void onResponse(Call<AddDoubtsModel> call, Response<AddDoubtsModel> response) {
                CommonCode.showLog("onResponse","----"+response);
                // An HTTP success is not enough: the body's response field must equal "1" ignoring
                // case, so "1" leads to onFinish with the server message and, say, "0" leads to
                // onError with that message.
                if (response.isSuccessful()) {
                    AddDoubtsModel addDoubtsModel= response.body();
                    String code = addDoubtsModel.getResponse();
                    String MessageString = addDoubtsModel.getMsg();
                    if (code.equalsIgnoreCase("1")) {
                        fileUploaderCallback.onFinish(MessageString);
                        CommonCode.showLog("onFinish","-"+MessageString);
                    } else {
                        fileUploaderCallback.onError(MessageString);
                        CommonCode.showLog("onError","-"+MessageString);
                    }
                } else {
                    // For a non-2xx status the callback gets the HTTP reason phrase, not a body
                    // message.
                    fileUploaderCallback.onError(response.message());
                    CommonCode.showLog("response error","-"+response.message());
                }
            }
            @Override
            public void onFailure(Call<AddDoubtsModel> call, Throwable t) {
                // Reached on network errors or when the body cannot be converted.
                fileUploaderCallback.onError(t.getMessage());
                CommonCode.showLog("response error","onFailure-"+t.getMessage());
            }
        });
    }

    /**
     * Builds the same progress-reporting part as the inline code in uploadSingleFile, but under a
     * caller-chosen field name.
     */
    private MultipartBody.Part prepareFilePart(String partName, File fileUri) {

        PRRequestBody fileBody = new PRRequestBody(fileUri);
        return MultipartBody.Part.createFormData(partName, fileUri.getName(), fileBody);
    }

    public class PRRequestBody extends RequestBody {
        private static final int DEFAULT_BUFFER_SIZE = 2048;
        private final File mFile;

        public PRRequestBody(final File file) {
            mFile = file;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("/*");
        }

        @Override
        public long contentLength() throws IOException {
            // Giving the exact length lets OkHttp send a Content-Length header instead of chunked
            // encoding.
            return mFile.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long fileLength = mFile.length();
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            FileInputStream in = new FileInputStream(mFile);
            long uploaded = 0;

            try {
                int read;
                // writeTo runs on OkHttp's worker thread, so progress is handed to the main looper
                // before any callback runs.
                Handler handler = new Handler(Looper.getMainLooper());
                while ((read = in.read(buffer)) != -1) {
                    // Progress is posted before the count grows, so a 5000-byte file posts at 0,
                    // 2048 and 4096 bytes and never reports the final chunk.
                    handler.post(new ProgressUpdater(uploaded, fileLength));
                    uploaded += read;
                    sink.write(buffer, 0, read);
                }
            } finally {
                // The stream is closed even when writing to the sink throws.
                in.close();
            }
        }

    }

    private class ProgressUpdater implements Runnable {
        private final long mUploaded;
        private final long mTotal;

        public ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            // Worked example for 2048 of 5000 bytes: current is 204800 / 5000 = 40, and total is
            // 100 * (1 + 2048) / 5000 = 40 after truncation.
            int current_percent = (int) (100 * mUploaded / mTotal);
            int total_percent = (int) (100 * (totalFileUploaded + mUploaded) / totalFileLength);
            fileUploaderCallback.onProgressUpdate(current_percent, total_percent);
        }
    }

}

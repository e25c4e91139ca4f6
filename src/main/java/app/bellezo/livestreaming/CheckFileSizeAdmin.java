/*
 * Size check run before an admin video download. The constructor immediately starts an AsyncTask
 * that reads the server's Content-Length off the main thread. The result is converted to whole
 * megabytes on the UI thread and rejected above 500 MB or above the free external storage. Files
 * that pass are handed with all the stored views and identifiers to DownloadVideoAdmin.
 */
package app.bellezo.livestreaming;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class CheckFileSizeAdmin {
    private static final String TAG = "Download Task";
    private Context context;
    private TextView textView;
    private String downloadUrl;
    private Button buttonText;
    private String fileName,id;
    private TextView download;
    public CheckFileSizeAdmin(Context context, String id, TextView textView, Button buttonText,TextView download, String downloadUrl, String fileName) {
        this.id=id;
        this.context = context;
        this.buttonText=buttonText;
        this.downloadUrl=downloadUrl;
        this.fileName = fileName;
        this.textView=textView;
        this.download=download;
        // Creating the object starts the check; the constructor returns before any network work is
        // done.
        new CheckingSize().execute(downloadUrl,fileName);
    }

    public long getFreeSpaceAvailable() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Whole megabytes free: block size × available blocks, then floor division by 1048576.
        long bytesAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
        long megAvailable = bytesAvailable / (1024 * 1024);
        return megAvailable;
    }
    private class CheckingSize extends AsyncTask<String, Void, Integer> {
        File mydir = null, apkStorage = null, outputFile = null, outputFile1 = null;
        long total = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Integer totalSize) {
            super.onPostExecute(totalSize);
            // Floors bytes to MB, so 524,288,000 bytes is exactly 500 and passes; one more MB is
            // rejected. A length of -1 or 0 becomes 0 and always passes.
            int totalbytes = (int) (totalSize / (1024 * 1024));
            long free_space = getFreeSpaceAvailable();
            // Logs the computed megabyte figure on every check.
            Log.e("File Size = ", String.valueOf(totalbytes));
            if (totalbytes > 500) {
                CommonCode.show_toast_success(context,"File Size is greater than 500 MB. Sorry can't process the file.");
            } else if (totalbytes > free_space) {
                CommonCode.show_toast_success(context,"No Space Available. Please free some space then try!");
            } else {
                // The field must be qualified because the local variable being declared is also
                // named download and shadows it inside its own initializer.
                DownloadVideoAdmin download=new DownloadVideoAdmin(context,id,textView,buttonText,CheckFileSizeAdmin.this.download,downloadUrl,fileName);
            }
        }

        @Override
        protected Integer doInBackground(String... sUrl) {
            final String downloadUrl = sUrl[0];
            final String fileName = sUrl[1];
            try {
                URL url1 = new URL(downloadUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url1.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();
                // Returns -1 if the length is unknown; any exception below returns 0 instead.
                int totalSize = urlConnection.getContentLength();
                return totalSize;
            } catch (Exception e) {
                e.printStackTrace();
                outputFile = null;
                Log.e(TAG, "Download Error Exception " + e.getMessage());
                return 0;
            }
        }
    }

}

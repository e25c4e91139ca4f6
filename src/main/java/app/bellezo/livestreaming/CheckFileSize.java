/*
 * Checks a remote file's size before a download starts. The constructor launches an AsyncTask
 * whose background step reads the server's Content-Length. Its UI-thread step converts that to
 * whole megabytes and rejects files over 180 MB or larger than the free space on external storage.
 * Only when both checks pass does it hand the same arguments to DownloadTask.
 */
package app.bellezo.livestreaming;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class CheckFileSize {
    private static final String TAG = "Download Task";
    private Context context;
    private TextView textView;
    private String downloadUrl = "", downloadFileName = "";
    String fileName,title;
    ImageView imageView;

    public CheckFileSize(Context context, TextView textView, ImageView imageView, String downloadUrl, String fileName,String title) {
        this.title=title;
        this.context = context;
        this.textView = textView;
        this.imageView=imageView;
        this.fileName = fileName;
        this.downloadUrl = downloadUrl;
        // Replacing the entire URL string with fileName makes downloadFileName equal to fileName.
        downloadFileName = downloadUrl.replace(downloadUrl, fileName);
        Log.e(TAG, downloadFileName);
        // Starts the size check at once, so creating this object starts the whole
        // check-then-download flow.
        new CheckingSize().execute(downloadUrl, fileName);
    }

    public long getFreeSpaceAvailable() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Free bytes are block size times free blocks, floored to whole MB; for example, 4096 ×
        // 262144 blocks gives 1073741824 bytes, which is 1024 MB.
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
            // Integer division floors to whole MB: 200,000,000 bytes gives 190, which is rejected.
            // An unknown length (-1) or a failed request (0) gives 0, which passes both checks.
            int totalbytes = (int) (totalSize / (1024 * 1024));
            long free_space = getFreeSpaceAvailable();
            if (totalbytes > 180) {
                CommonCode.show_toast_success(context, "File Size is greater than 180 MB. Sorry can't process the file.");
            } else if (totalbytes > free_space) {
                CommonCode.show_toast_success(context, "No Space Available. Please delete few videos then try!");
            } else {
                // The DownloadTask receives this object's own fields and is not kept after
                // construction.
                DownloadTask download = new DownloadTask(context, textView, imageView,downloadUrl, fileName,title);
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
                // HttpURLConnection reports -1 when the server sends no usable length; the value
                // is an int, so it cannot exceed about 2 GB.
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

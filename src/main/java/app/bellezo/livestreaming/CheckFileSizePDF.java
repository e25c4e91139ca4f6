/*
 * Pre-download size check for PDF files. The constructor starts an AsyncTask that fetches only the
 * Content-Length in the background. It then compares the length in whole megabytes against a 180
 * MB cap and against the free external storage, showing a message on failure. When both checks
 * pass, it starts DownloadTaskPDF with the original view, URL and file name.
 */
package app.bellezo.livestreaming;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.widget.TextView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class CheckFileSizePDF {
    private static final String TAG = "Download Task";
    private Context context;
    private TextView textView;
    private String downloadUrl = "";
    String fileName;

    public CheckFileSizePDF(Context context, TextView textView, String downloadUrl, String fileName) {
        this.context = context;
        this.textView = textView;
        this.fileName = fileName;
        this.downloadUrl = downloadUrl;
        // Launches the check immediately; the result is handled later on the UI thread.
        new CheckingSize().execute(downloadUrl, fileName);
    }

    public long getFreeSpaceAvailable() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long bytesAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
        // Floor division: 1,572,864,000 free bytes gives 1500 MB.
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
            // Sub-megabyte remainders are dropped, so a 180.9 MB file reads as 180 and passes; -1
            // or 0 from an unknown length or failed request becomes 0 and also passes.
            int totalbytes = (int) (totalSize / (1024 * 1024));
            long free_space = getFreeSpaceAvailable();
            if (totalbytes > 180) {
                CommonCode.show_toast_success(context, "File Size is greater than 180 MB. Sorry can't process the file.");
            } else if (totalbytes > free_space) {
                CommonCode.show_toast_success(context, "No Space Available. Please delete few videos then try!");
            } else {
                // The downloader is created with this object's stored fields, not with the task's
                // parameters.
                DownloadTaskPDF download = new DownloadTaskPDF(context, textView, downloadUrl, fileName);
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
                // Reads the header only; the response body is never read here.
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

/*
 * Downloads a PDF over HTTP into a PDF folder under DirectoryUtils.getRootDirPath and then passes
 * it on for decryption. The constructor builds a horizontal progress dialog that cannot be
 * cancelled and immediately starts DownloadingTask, so creating the object is what starts the
 * download. The task disables the given TextView while it runs and streams the body to disk on a
 * background thread, publishing percent progress as it goes. It sets outputFile to null on
 * failure. onPostExecute reads that field to choose between handing the file to
 * EncryptDecryptPDF.decryptVideo and deleting the partial file.
 */
package app.bellezo.livestreaming;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.bellezo.livestreaming.utils.CheckForSDCard;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.DirectoryUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTaskPDF {
    private static final String TAG = "DownloadTaskPDF";
    private Context context;
    private String downloadUrl = "", downloadFileName = "";
    /**
     * Label owned by the caller. The task disables it during work and writes its status text into
     * it.
     */
    private TextView textView;

    /**
     * Reports 0 to 100 percent and is dismissed in onPostExecute whatever the outcome.
     */
    final ProgressDialog mProgressDialog;

    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE1 = 14;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 13;

    public DownloadTaskPDF(Context context, TextView textView, String downloadUrl, String downloadFileName) {
        this.context = context;
        this.textView = textView;
        this.downloadUrl = downloadUrl;

        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Downloading pdf, please wait....");
        mProgressDialog.setMax(100);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);

        // Replacing the whole URL with the name yields downloadFileName itself, so the stored name
        // is the caller's name and is not derived from the URL.
        this.downloadFileName = downloadUrl.replace(downloadUrl, downloadFileName);
        CommonCode.showLog(TAG, this.downloadFileName);
        // The task receives the URL and the name. doInBackground returns the name, which
        // onPostExecute gets as its result.
        new DownloadingTask().execute(downloadUrl, downloadFileName);
    }

    private class DownloadingTask extends AsyncTask<String, Integer, String> {
        File mydir = null;
        File apkStorage = null;
        /**
         * Points at the target file while downloading and is cleared to null on failure.
         * onPostExecute treats a non-null value as success.
         */
        File outputFile = null;
        File outputFile1 = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown only for an AppCompatActivity that is not finishing, and only if
            // it is not already visible.
            if (context instanceof AppCompatActivity)
                if (!((AppCompatActivity) context).isFinishing())
                    if (!mProgressDialog.isShowing())
                        mProgressDialog.show();

            textView.setEnabled(false);
            textView.setText("Working on pdf....");
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            try {
                if (outputFile != null) {
                    CommonCode.showLog("result = ", result);
                    CommonCode.showLog("outputFile = ", outputFile.getAbsolutePath());
                    // result is the bare file name, not a path. decryptVideo receives it together
                    // with the TextView.
                    EncryptDecryptPDF.decryptVideo(context, textView, result);
                    textView.setEnabled(true);
                    textView.setText("View PDF");
                } else {
                    CommonCode.show_toast_success(context, "Unable to process pdf due to poor internet speed.");
                    // Deletes any file in the PDF folder whose name equals result, so a partial
                    // download is not opened later. listFiles returns null when the folder is
                    // missing, hence the null check.
                    apkStorage = new File(DirectoryUtils.getRootDirPath(context) + "/", "PDF/");
                    File[] listFiles = apkStorage.listFiles();
                    if (listFiles != null) {
                        for (File file : listFiles) {
                            if (file.getName().equals(result)) {
                                file.delete();
                            }
                        }
                    }
                    textView.setText("Processing Failed");
                    // After 3000 ms the label returns to "View PDF" and is enabled again, so the
                    // user can retry.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            textView.setEnabled(true);
                            textView.setText("View PDF");
                        }
                    }, 3000);

                    CommonCode.showLog(TAG, "Processing Failed");
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonCode.showLog("Exception = ", e.getMessage());
                CommonCode.show_toast_success(context, "Error-2 Unable to download pdf due to poor internet speed.");
                apkStorage = new File(DirectoryUtils.getRootDirPath(context) + "/", "PDF/");
                // get the listFiles in the directory
                File[] listFiles = apkStorage.listFiles();
                if (listFiles != null) {
                    for (File file : listFiles) {
                        if (file.getName().equals(result)) {
                            file.delete();
                        }
                    }
                }
                textView.setText("Download Failed");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textView.setEnabled(true);
                        textView.setText("View PDF");
                    }
                }, 3000);

                CommonCode.showLog(TAG, "Download Failed with Exception - " + e.getLocalizedMessage());
            }

            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // values[0] is the percentage computed in doInBackground.
            mProgressDialog.setProgress(values[0]);
        }

        @Override
        protected String doInBackground(String... arg0) {

            String dUrl = arg0[0];
            String fName = arg0[1];
            int count;

            try {

                URL url = new URL(dUrl);
                HttpURLConnection conection = (HttpURLConnection) url.openConnection();
                conection.setRequestMethod("GET");
                conection.connect();

                // A non-200 status is only logged here. HttpURLConnection.getInputStream throws
                // for 4xx and 5xx statuses, and the catch below turns that into a failure.
                if (conection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    CommonCode.showLog(TAG, "Server returned HTTP " + conection.getResponseCode()
                            + " " + conection.getResponseMessage());
                }

                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int fileLength = conection.getContentLength();

                if (new CheckForSDCard().isSDCardPresent()) {
                    // CHECKS IF SD CARD IS PRESENT OR NOT
                    apkStorage = new File(DirectoryUtils.getRootDirPath(context) + "/", "PDF/");
                } else
                    Toast.makeText(context, "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();

                // Empties the app-private MyDirKDPDF directory before each download. getDir
                // creates the directory when it is absent.
                ContextWrapper cw = new ContextWrapper(context);
                File file = cw.getDir("MyDirKDPDF", Context.MODE_PRIVATE);
                for (File downloadfile : file.listFiles()) {
                    System.out.println("Myfilenameis >>>>>>>>>>>>>>>>>>>" + downloadfile.getAbsolutePath());
                    CommonCode.showLog("Myfilenameis >>>>>>", downloadfile.getAbsolutePath());
                    downloadfile.delete();
                }
                if (!apkStorage.exists()) {
                    apkStorage.mkdirs();
                    CommonCode.showLog(TAG, "Directory Created.");
                }

                // The file keeps the caller's name. If it already exists, the FileOutputStream
                // opened below truncates and overwrites it.
                outputFile = new File(apkStorage, downloadFileName);

                CommonCode.showLog("Myfilenameis >>>>>>", downloadFileName);

                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                    CommonCode.showLog(TAG, "File Created");
                }

                FileOutputStream fos = new FileOutputStream(outputFile);

                InputStream is = conection.getInputStream();

                byte[] buffer = new byte[1024];
                long total = 0;

                // The percentage uses long arithmetic, e.g. 524288 of 2097152 bytes gives 25. It is
                // published only when the length is known and positive.
                while ((count = is.read(buffer)) != -1) {
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0)
                        publishProgress((int) (total * 100 / fileLength));
                    // Writes only count bytes each time, because the last read may fill the
                    // 1024-byte buffer only partly.
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();
                // A size that differs from Content-Length counts as failed. An unknown length (-1)
                // is accepted as is.
                if (fileLength < 0 || outputFile.length() == fileLength) {
                } else {
                    outputFile = null;
                    CommonCode.show_toast_success(context, "Unable to download pdf due to poor internet speed.");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any URL or I/O failure, such as a malformed dUrl or a dropped connection, marks
                // the download failed in the same way.
                outputFile = null;
                CommonCode.showLog(TAG, "Download Error Exception " + e.getMessage());
            }
            // The name is returned even on failure. Success is signalled only through outputFile.
            return fName;
        }
    }
}

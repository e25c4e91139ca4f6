/*
 * Downloads a video over HTTP into a Videos folder under the app's root directory and records it
 * in the local database. Construction sets up a horizontal progress dialog and immediately starts
 * DownloadingTask. That task streams the response to a file on the worker thread and reports
 * percentage progress. Whether outputFile is still non-null when onPostExecute runs decides the
 * outcome. On success the video is added through SqlLiteDatabaseHandler and HomeActivity is
 * opened; on failure the partial file is deleted by name and the caller's TextView and ImageView
 * are reset after three seconds.
 */
package app.bellezo.livestreaming;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.bellezo.livestreaming.home.HomeActivity;
import app.bellezo.livestreaming.utils.CheckForSDCard;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.DirectoryUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask {

    private static final String TAG = "Download Task";
    private final Context context;
    private final ProgressDialog mProgressDialog;
    private String downloadUrl = "", downloadFileName = "";
    private final TextView textView;
    ImageView imageView;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 13;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE1 = 14;

    /**
     * Constructing the object is what starts the download; no reference to the task is kept.
     */
    public DownloadTask(Context context, TextView textView, ImageView imageview, String downloadUrl, String fileName, String title) {
        this.context = context;
        this.textView = textView;
        this.imageView = imageview;
        this.downloadUrl = downloadUrl;
        // The dialog is horizontal, runs from 0 to 100 and cannot be cancelled, so it stays up
        // until onPostExecute dismisses it.
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Downloading video, please wait....");
        mProgressDialog.setMax(100);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        // Replacing the whole of downloadUrl with fileName yields fileName, so the output file is
        // named after fileName rather than the URL; for example, a fileName of clip.mp4 gives
        // Videos/clip.mp4.
        this.downloadFileName = downloadUrl.replace(downloadUrl, fileName);
        CommonCode.showLog(TAG, "downloadFileName----" + downloadFileName);
        CommonCode.showLog(TAG, "fileName----" + fileName);
        CommonCode.showLog(TAG, "downloadUrl----" + downloadUrl);

        // The URL, file name and title are passed in that order and are read as args[0], args[1]
        // and args[2] in doInBackground.
        new DownloadingTask().execute(downloadUrl, fileName, title);
    }

    private class DownloadingTask extends AsyncTask<String, Integer, String> {

        /**
         * outputFile also serves as the success flag: doInBackground nulls it on any exception or
         * short file, and onPostExecute treats null as failure.
         */
        File apkStorage = null;
        File outputFile = null;
        SqlLiteDatabaseHandler db;
        String title;
        /**
         * Bytes received so far; it is a long, so total * 100 does not overflow for large files.
         */
        long total = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown only when the context is an AppCompatActivity that is not
            // finishing; any other context still runs the download, just without a dialog.
            if (context instanceof AppCompatActivity) {

                if (!((AppCompatActivity) context).isFinishing()) {
                    if (mProgressDialog != null) {
                        if (!mProgressDialog.isShowing()){
                            mProgressDialog.show();
                        }
                    }
                }
            }

            // textView stays disabled while the download runs; onPostExecute re-enables it, at
            // once on success or after the three-second delay on failure.
            textView.setEnabled(false);
            textView.setText("Working on video....");

        }

        @Override
        protected void onPostExecute(String result) {
            if (mProgressDialog != null) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
            try {
                if (outputFile != null) {
                    // result is the file name returned by doInBackground, and it is stored with
                    // title as the video's database entry.
                    db = new SqlLiteDatabaseHandler(context);
                    CommonCode.showLog("Insert: ", "Inserting ..");
                    db.addVideo(new SqlLiteDownloadVideos(title, result));
                    CommonCode.show_toast_success(context, "is successfully downloaded." + "  " + "This video is now listed in \"DOWNLOADS\" section");
                    Intent inte = new Intent(context, HomeActivity.class);
                    inte.putExtra("download", "1");
                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an
                    // Activity.
                    inte.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(inte);
                    textView.setEnabled(true);
                    textView.setText("Play Video Offline");
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.playlive));
                } else {
                    CommonCode.show_toast_success(context, "Unable to download video due to poor internet speed.");
                    // On failure, every file in the Videos folder whose name equals result is
                    // deleted, which removes a partial file left by a short or interrupted
                    // download.
                    apkStorage = new File(DirectoryUtils.getRootDirPath(context) + "/", "Videos/");
                    File[] files = apkStorage.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            if (file.getName().equals(result)) {
                                file.delete();
                            }
                        }
                    }
                    textView.setText("Download Failed....");
                    // After 3000 ms the view returns to its Download Video state with the download
                    // icon, so the user can try again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            textView.setEnabled(true);
                            textView.setText("Download Video");
                            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.download1));
                        }
                    }, 3 * 1000);
                    CommonCode.showLog(TAG, "Download Failed");

                }
            } catch (Exception e) {
                // Any exception while recording the success, or during the failure cleanup above,
                // ends here and repeats the same cleanup and delayed reset.
                e.printStackTrace();
                CommonCode.show_toast_success(context, "Unable to download video due to poor internet speed.");
                apkStorage = new File(DirectoryUtils.getRootDirPath(context) + "/", "Videos/");
                CommonCode.showLog(TAG,"apkStorage " + apkStorage);
                File[] files = apkStorage.listFiles();
                if (files != null) {
                    for (File file : files) {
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
                        textView.setText("Download Video");
                        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.download1));
                    }
                }, 3 * 1000);
                CommonCode.showLog(TAG, "Download Failed with Exception - " + e.getLocalizedMessage());
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // values[0] is a percentage from 0 to 100, matching the dialog's max.
            mProgressDialog.setProgress(values[0]);

        }

        @Override
        protected String doInBackground(String... args) {
            String durl = args[0];
            String fileName = args[1];
            // title is kept in the field so onPostExecute can store it with the video.
            title = args[2];
            try {
                URL url = new URL(durl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();
                // A non-200 response is only logged

                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    CommonCode.showLog(TAG, "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage());
                }
                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // Without an SD card, apkStorage stays null, so the exists check below throws and
                // the catch marks the download failed.
                if (new CheckForSDCard().isSDCardPresent()) {

                    apkStorage = new File(DirectoryUtils.getRootDirPath(context) + "/", "Videos/");

                    CommonCode.showLog(TAG,"apkStorage " + apkStorage);
                } else {
                    Toast.makeText(context, "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();
                }

                //If File is not present create directory

                if (!apkStorage.exists()) {
                    apkStorage.mkdirs();
                    CommonCode.showLog(TAG,"Directory Created.");
                }

                outputFile = new File(apkStorage, downloadFileName);//Create Output file in Main File

                //Create New File if not present
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                    CommonCode.showLog(TAG,"File Created");
                }

                // Opening a FileOutputStream truncates any earlier file of the same name, so a
                // retry starts again from zero bytes.
                FileOutputStream fos = new FileOutputStream(outputFile);
                InputStream is = connection.getInputStream();

                byte[] buffer = new byte[1024];
                int len1 = 0;

                while ((len1 = is.read(buffer)) != -1) {

                    total += len1;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    if (fileLength > 0) {
                        // For example, with fileLength 2,048,000 and total 512,000, (512,000 ×
                        // 100) / 2,048,000 gives 25; when the length is unknown, no progress is
                        // published and the bar stays at 0.
                        publishProgress((int) ((total * 100) / fileLength));
                    }
                    fos.write(buffer, 0, len1);
                }
                fos.close();
                is.close();
                // An incomplete file counts as a failed download
                if (fileLength > 0 && outputFile.length() != fileLength) {
                    // Nulling outputFile sends onPostExecute down the failure path, where the
                    // partial file is deleted because fileName is still returned.
                    outputFile = null;
                    CommonCode.show_toast_success(context, "Unable to download video due to poor internet speed.");
                }


            } catch (Exception e) {
                // Any failure, including a refused connection or a missing directory, leaves
                // outputFile null, so onPostExecute reports failure.
                outputFile = null;
                e.printStackTrace();
                CommonCode.showLog(TAG,"Download Error Exception " + e.getMessage());

            }
            // fileName is returned on success and failure alike, since onPostExecute uses it both
            // for the database entry and to find the file to delete.
            return fileName;
        }


    }
}

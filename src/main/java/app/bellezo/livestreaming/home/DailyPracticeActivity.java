package app.bellezo.livestreaming.home;

import app.bellezo.livestreaming.utils.ServerUrl;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import app.bellezo.livestreaming.HeaderMenu;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.databinding.CartwebviewActivityBinding;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows a web page in a WebView. Base64 PDF data URIs downloaded from the page are decoded into
 * Downloads, and the notification tap reopens this activity to open the file.
 */
public class DailyPracticeActivity extends HeaderMenu implements IConstants {

    String TAG = "DailyPracticeActivity";
    String connection_key;
    String suid;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    CartwebviewActivityBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CartwebviewActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        suid = prefs.getString("uid", null);
        connection_key = prefs.getString("connection_key", null);

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DailyPracticeActivity.this.onBackPressed();
                }
            });
        } else {
            // The layout must provide R.id.toolbar, otherwise startup fails here.
            throw new AssertionError();
        }

        // Hidden on the first onPageFinished, or in onDestroy.
        progress_data.showProgress(DailyPracticeActivity.this, getString(R.string.loading_cart), false);



        binding.liveclassWebview.loadUrl(ServerUrl.of("https://test.edu-portal.example/daily-dose"));
        binding.liveclassWebview.getSettings().setDomStorageEnabled(true);
        binding.liveclassWebview.getSettings().setJavaScriptEnabled(true);
        binding.liveclassWebview.getSettings().setSaveFormData(true);
        binding.liveclassWebview.getSettings().setAllowContentAccess(true);
        binding.liveclassWebview.getSettings().setAllowFileAccess(true);
        // Pages loaded from file URLs cannot read other files or reach other origins, while plain
        // file: and content: loads stay allowed.
        binding.liveclassWebview.getSettings().setAllowFileAccessFromFileURLs(false);
        binding.liveclassWebview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        binding.liveclassWebview.getSettings().setSupportZoom(true);
        binding.liveclassWebview.getSettings().setBuiltInZoomControls(true);
        binding.liveclassWebview.getSettings().setDisplayZoomControls(false);


        binding.liveclassWebview.isClickable();
        binding.liveclassWebview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                progress_data.hideProgress();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView wv, String url) {
                // These schemes are handed to an external app. startActivity throws
                // ActivityNotFoundException when no app handles the scheme.
                if (url.startsWith("tel:") || url.startsWith("whatsapp:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        CommonCode.showLog(TAG, "No app for " + url);
                    }
                    binding.liveclassWebview.goBack();
                    return true;
                }
                // Every other URL loads inside this WebView.
                return false;
            }
        });
        binding.liveclassWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // mimeType is ignored; only base64 PDF data URIs are handled.
                if (url != null && url.startsWith("data:application/pdf;base64,")) {
                    downloadPDF(url);
                }
            }
        });
        // Runs on every creation, but only acts when the intent carries extras, as the
        // notification's intent does.
        handleNotificationClick();
    }

    private void handleNotificationClick(){
        CommonCode.showLog(TAG, "pathUri "+ getIntent().getExtras());
        // Any extras lead into this branch. Without a "pdf_path" extra, path is null and new
        // File(null) throws NullPointerException.
        if (getIntent().getExtras() != null) {
            String path = getIntent().getStringExtra("pdf_path");
            CommonCode.showLog(TAG, "pdf_path " + path);

            // The authority must match a FileProvider declared as package name plus ".provider"
            // whose paths cover Downloads. Otherwise getUriForFile throws
            // IllegalArgumentException.
            Uri pathUri = FileProvider.getUriForFile(getBaseContext(), getPackageName() + ".provider",
                    new File(path));

            CommonCode.showLog(TAG, "pathUri "+pathUri.getPath());

            Intent pdfViewerIntent = new Intent(Intent.ACTION_VIEW);
            pdfViewerIntent.setDataAndType(pathUri, "application/pdf");
            pdfViewerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Gives the viewer temporary read access to the content URI.
            pdfViewerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(pdfViewerIntent);
            // This instance only hands the file to a viewer and then closes.
            finish();
        }
    }
    private void downloadPDF(String url) {
        // get base64 data after comma
        String nw = url.replace("data:application/pdf;base64,", "");
        // decode base64 string to binary data

        // Define PDF Path
        File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/pdf-" + System.currentTimeMillis() + ".pdf");

        CommonCode.showLog("TAG","path "+path);
        // Flag 0 equals Base64.DEFAULT. Malformed input throws IllegalArgumentException, which is
        // not caught here.
        byte[] pdfAsBytes = Base64.decode(nw, 0);

        FileOutputStream os;
        try {
            os = new FileOutputStream(path, false);
            os.write(pdfAsBytes);
            os.flush();
            os.close();
        } catch (FileNotFoundException e) {
            // I/O failures are rethrown as unchecked exceptions.
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Toast.makeText(this, "PDF downloaded successfully", Toast.LENGTH_SHORT).show();

        // Define Notification
        createNotification(path.getAbsolutePath());
    }

    private void createNotification(String path) {
        // Using the same truncated time as both notification id and request code gives each
        // download a separate notification and PendingIntent.
        int notificationId = (int) System.currentTimeMillis();
        // The tap opens this activity, whose handleNotificationClick opens the PDF.
        Intent intent = new Intent(getApplicationContext(), DailyPracticeActivity.class);

        intent.putExtra("pdf_path", path);
        String CHANNEL_ID = "PDF-DOWNLOAD";
        CharSequence name = "PDF";

        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.download1)
                        .setContentTitle("PDF downloaded successfully")
                        .setChannelId(CHANNEL_ID)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setContentText(path);
        mBuilder.setContentIntent(pendingIntent);
        Context context = getApplicationContext();

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        notificationManager.createNotificationChannel(notificationChannel);
        notificationManager.notify(notificationId, mBuilder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progress_data != null) {
            progress_data.hideProgress();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }


}

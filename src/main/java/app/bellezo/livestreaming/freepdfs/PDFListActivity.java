package app.bellezo.livestreaming.freepdfs;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.BaseActivity;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.MediaCenterListData;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Lists free PDF items for the subject, topic and subtopic chosen on earlier screens, which arrive
 * as intent extras. Each item downloads either as an inline base64 data URI or through
 * DownloadManager.
 */
public class PDFListActivity extends BaseActivity implements IConstants {

    private static final String TAG = "PDFListActivity";
    /**
     * Last path segment of the list request. This value selects PDF items from the shared
     * free-content endpoint.
     */
    private static final String CONTENT_TYPE = "2"; // PDF content type

    // Views
    private RecyclerView pdfRecyclerView;
    private View loadingView;
    private View emptyView;
    private TextView resultsCount;
    private TextView selectionSummary;

    // Data
    private String categoryId;
    private String categoryName;
    private String subjectId;
    private String subjectName;
    private String topicId;
    private String topicName;
    private String subTopicId;
    private String subTopicName;

    // User data
    private String userId;
    private String connectionKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_list_activity);

        // Order matters here. Preferences and intent extras must be loaded before initializeViews
        // builds the summary and before loadPDFData builds the request path.
        initializeToolbar();
        initializeSharedPreferences();
        getIntentData();
        initializeViews();
        loadPDFData();
    }

    private void initializeToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("Available PDFs");
            }
        }
    }

    private void initializeSharedPreferences() {
        SharedPreferences prefs = getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        // Either value is null when nothing is stored. String concatenation then writes the text
        // "null" into the request path.
        userId = prefs.getString("uid", null);
        connectionKey = prefs.getString("connection_key", null);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // A missing extra comes back as null and shows up as the word "null" in the summary.
        categoryId = intent.getStringExtra("category_id");
        categoryName = intent.getStringExtra("category_name");
        subjectId = intent.getStringExtra("subject_id");
        subjectName = intent.getStringExtra("subject_name");
        topicId = intent.getStringExtra("topic_id");
        topicName = intent.getStringExtra("topic_name");
        subTopicId = intent.getStringExtra("subtopic_id");
        subTopicName = intent.getStringExtra("subtopic_name");
    }

    private void initializeViews() {
        pdfRecyclerView = findViewById(R.id.pdfRecyclerView);
        loadingView = findViewById(R.id.loadingView);
        emptyView = findViewById(R.id.emptyView);
        resultsCount = findViewById(R.id.resultsCount);
        selectionSummary = findViewById(R.id.selectionSummary);

        pdfRecyclerView.setLayoutManager(new LinearLayoutManager(this)); // For vertical scrolling

        // Set selection summary
        String summary = "\ud83d\udcda " + categoryName + "\n" +
                "\ud83d\udcd6 " + subjectName + "\n" +
                "\ud83d\udcdd " + topicName + "\n" +
                "\ud83c\udfaf " + subTopicName;
        selectionSummary.setText(summary);

        showLoading();
    }

    private void loadPDFData() {
        if (!CommonCode.isConnected(this)) {
            showError(getString(R.string.connection_failed));
            showEmptyState();
            return;
        }

        // Path segments run in this order: key, user, subject, topic, subtopic, content type.
        // categoryId is not sent.
        String url = ServerUrl.of("https://web.edu-portal.example/android/MediaCenter/get_free_content_list/") + connectionKey +
                "/" + userId + "/" + subjectId + "/" + topicId + "/" + subTopicId + "/" + CONTENT_TYPE;

        Log.d(TAG, "PDF List URL: " + url);

        // Volley delivers both callbacks on the main thread, so they can touch views directly.
        StringRequest request = new StringRequest(url, response -> {
            hideLoading();
            Log.d(TAG, "PDF Response: " + response);
            handleResponse(response);
        }, error -> {
            hideLoading();
            Log.e(TAG, "PDF Error: " + error.getMessage());
            showError("Poor internet connection");
            showEmptyState();
        });

        // Each call creates a new request queue.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(request);
    }

    private void handleResponse(String response) {
        // The literal body "conn_error" marks an invalid session. The user goes to Logout and this
        // screen closes.
        if (response.trim().equals("conn_error")) {
            CommonCode.show_toast_error(this, getString(R.string.logged_in));
            startActivity(new Intent(this, Logout.class));
            finish();
        } else if (response.trim().length() != 2 && !response.trim().equals("[]")) {
            try {
                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();
                // Malformed JSON, or an object where an array is expected, throws here and falls
                // through to the empty state.
                MediaCenterListData[] data = gson.fromJson(response, MediaCenterListData[].class);

                // A body holding the JSON literal null parses to a null array.
                if (data == null || data.length == 0) {
                    showEmptyState();
                    return;
                }

                showResults(data);
            } catch (Exception e) {
                Log.e(TAG, "Error parsing PDF response: " + e.getMessage());
                showEmptyState();
            }
        } else {
            showEmptyState();
        }
    }

    private void showResults(MediaCenterListData[] data) {
        emptyView.setVisibility(View.GONE);
        pdfRecyclerView.setVisibility(View.VISIBLE);

        // For example, three items give "3 PDFs found".
        resultsCount.setText(data.length + " PDFs found");

        MediaCenterListAdapter adapter = new MediaCenterListAdapter(this, data);
        pdfRecyclerView.setAdapter(adapter);
    }

    private void showEmptyState() {
        pdfRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        resultsCount.setText("0 PDFs found");
    }

    /**
     * Payloads with the exact base64 PDF data-URI prefix are decoded locally. Every other string
     * goes to DownloadManager.
     */
    public void downloadPDF(String pdfUrl) {
        if (pdfUrl.startsWith("data:application/pdf;base64,")) {
            // Handle base64 PDF download
            handleBase64Download(pdfUrl);
        } else {
            // Handle regular URL download
            handleRegularDownload(pdfUrl);
        }
    }

    private void handleBase64Download(String pdfUrl) {
        // Clean the base64 string - remove any whitespace and invalid characters
        String nw = pdfUrl.replace("data:application/pdf;base64,", "").trim();

        // Remove any whitespace, newlines, or other characters that might interfere
        nw = nw.replaceAll("[^A-Za-z0-9+/=]", "");

        // Ensure proper padding
        while (nw.length() % 4 != 0) {
            nw += "=";
        }

        try {
            // Malformed input makes Base64.decode throw IllegalArgumentException, which the catch
            // below handles.
            byte[] pdfAsBytes = Base64.decode(nw, Base64.DEFAULT);
            // The millisecond timestamp in the name keeps successive downloads from overwriting
            // each other.
            File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "pdf-" + System.currentTimeMillis() + ".pdf");

            FileOutputStream os = new FileOutputStream(path);
            os.write(pdfAsBytes);
            os.flush();
            os.close();

            Toast.makeText(this, "PDF downloaded successfully!", Toast.LENGTH_SHORT).show();
            createNotification(path.getAbsolutePath());

        } catch (Exception e) {
            Log.e(TAG, "Download error: " + e.getMessage());
            Toast.makeText(this, "Error downloading PDF", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleRegularDownload(String pdfUrl) {
        // For any scheme other than http or https, the DownloadManager.Request constructor throws
        // IllegalArgumentException.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pdfUrl));
        request.setTitle("Downloading PDF");
        request.setDescription("Downloading file");

        String fileName = "file-" + System.currentTimeMillis() + ".pdf";
        File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);

        request.setDestinationUri(Uri.fromFile(path));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.allowScanningByMediaScanner();

        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
        // This is posted right after enqueueing. DownloadManager posts its own completion
        // notification separately.
        createNotification(path.getAbsolutePath());
        Toast.makeText(this, "PDF download started!", Toast.LENGTH_SHORT).show();
    }

    private void createNotification(String pdfPath) {
        // The time in milliseconds is truncated to int and used as both the notification id and
        // the PendingIntent request code. Each download therefore gets its own notification, and
        // FLAG_UPDATE_CURRENT cannot overwrite an earlier notification's pdf_path extra.
        int notificationId = (int) System.currentTimeMillis();
        Intent intent = new Intent(getApplicationContext(), MediaCenternew.class);
        intent.putExtra("pdf_path", pdfPath);

        String CHANNEL_ID = "PDF-DOWNLOAD";
        CharSequence name = "PDF Downloads";

        // This channel id is also registered by DailyPracticeActivity under a different name.
        // Re-creating a channel keeps its importance but takes the latest name.
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
        // Tapping opens MediaCenternew, whose handleNotificationClick opens the file at pdf_path.
        // FLAG_IMMUTABLE is mandatory for PendingIntents on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.download1)
                .setContentTitle("PDF downloaded successfully")
                .setChannelId(CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setContentText("Tap to open: " + new File(pdfPath).getName());

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(notificationId, mBuilder.build());
        }
    }

    /**
     * Hides both the list and the empty view, so only the loading indicator shows until a callback
     * runs.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        pdfRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    private void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Lets the user narrow free PDF content through four dependent dropdowns (category, subject,
 * topic, sub-topic), then list and download the matching files. Each selection sends a Volley GET
 * whose URL carries the stored connection key and user id. Its response handler fills parallel id
 * and name lists, attaches an adapter to the next dropdown and shows it, while
 * resetSubsequentFilters clears every deeper level. Picking a sub-topic reveals the fetch button,
 * whose request lists PDF-typed content and switches among the initial, empty and results panels.
 * A download either decodes an inline base64 data URL or hands a link to DownloadManager, and both
 * post a notification that relaunches this activity with the file path so handleNotificationClick
 * can open it in a PDF viewer.
 */
package app.bellezo.livestreaming.freepdfs;

import app.bellezo.livestreaming.utils.ServerUrl;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import app.bellezo.livestreaming.BaseActivity;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.databinding.MediacenterActivitynewBinding;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.MediaCenterListData;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the fetch button's click listener in setupListeners, so onClick only has to check
 * the view id.
 */
public class MediaCenternew extends BaseActivity implements IConstants, View.OnClickListener {
    private static final String TAG = "MediaCenternew";
    /**
     * Sent as the last path segment of the content-list URL; the same value is written as
     * contentTypeId in preferences.
     */
    private static final String CONTENT_TYPE = "2"; // PDF = 2

    /**
     * Both are read once from the "sq_user" preferences in onCreate and appended to every request
     * URL.
     */
    private String connectionKey;
    private String userId;
    private MyProgressDialog progressDialog;
    private MediacenterActivitynewBinding binding;
    private RequestQueue requestQueue;

    // Views
    private TextInputLayout categoryLayout, subjectLayout, topicLayout, subTopicLayout;
    private AutoCompleteTextView categorySpinner, subjectSpinner, topicSpinner, subTopicSpinner;
    private MaterialButton fetchDataButton;

    // Data Lists
    private ArrayList<String> categoryIds, categoryNames;
    /**
     * Each ids/names pair is parallel: the name at index i is shown at dropdown position i and its
     * id sits at index i, which the item click listeners rely on.
     */
    private ArrayList<String> subjectIds, subjectNames;
    private ArrayList<String> topicIds, topicNames;
    private ArrayList<String> subTopicIds, subTopicNames;

    // Selected IDs
    private String selectedCategoryId, selectedSubjectId, selectedTopicId, selectedSubTopicId;

    /**
     * The progress dialog instance is fetched at construction, before onCreate; loading is shown
     * through binding.loadingOverlay instead, and the dialog is only hidden in onDestroy.
     */
    public MediaCenternew() {
        super();
        this.progressDialog = MyProgressDialog.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initializeViews uses findViewById, which only finds views once setContentView has
        // installed the binding's root.
        binding = MediacenterActivitynewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Preferences must be read before loadInitialData, because getCategoryList builds its URL
        // from userId and connectionKey; views and listeners must exist before any response
        // handler touches them.
        initializeToolbar();
        initializeSharedPreferences();
        initializeViews();
        setupListeners();

        // Start loading categories
        loadInitialData();

        // Open a downloaded PDF if the activity was started from a notification
        handleNotificationClick();
    }

    private void initializeToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Guarded because the layout may not contain a toolbar view; when present, its navigation
        // icon acts as the back action.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    private void initializeSharedPreferences() {
        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        userId = prefs.getString("uid", null);
        connectionKey = prefs.getString("connection_key", null);

        // Store PDF as the current content type
        SharedPreferences.Editor editor = prefs.edit();
        // Records PDF as the current content type, matching CONTENT_TYPE; apply writes to storage
        // asynchronously.
        editor.putString("contentTypeId", "2");
        editor.putString("contentTypeName", "PDF");
        editor.apply();
    }

    private void initializeViews() {
        categoryLayout = findViewById(R.id.categoryLayout);
        subjectLayout = findViewById(R.id.subjectLayout);
        topicLayout = findViewById(R.id.topicLayout);
        subTopicLayout = findViewById(R.id.subTopicLayout);

        categorySpinner = findViewById(R.id.category);
        subjectSpinner = findViewById(R.id.subject);
        topicSpinner = findViewById(R.id.topic);
        subTopicSpinner = findViewById(R.id.subTopic);

        fetchDataButton = findViewById(R.id.fetch_data);

        // Initially show the initial state, hide everything else
        binding.initialState.setVisibility(View.VISIBLE);
        // Results, empty state and fetch button stay hidden until a sub-topic is chosen and
        // content is fetched.
        binding.resultsSection.setVisibility(View.GONE);
        binding.emptyState.setVisibility(View.GONE);
        fetchDataButton.setVisibility(View.GONE);
    }

    private void setupListeners() {
        fetchDataButton.setOnClickListener(this);

        // Category selection
        categorySpinner.setOnItemClickListener((parent, view, position, id) -> {
            // The bounds check guards against clicks on an adapter left over from an earlier list;
            // an entry whose id is "0" selects nothing and leaves deeper levels as they are.
            if (categoryIds != null && position < categoryIds.size()) {
                selectedCategoryId = categoryIds.get(position);
                if (!selectedCategoryId.equals("0")) {
                    showLoading();
                    getSubjectList(selectedCategoryId);
                    // Resetting after the request is queued still works: Volley delivers the
                    // response later on the main thread, so handleSubjectResponse shows
                    // subjectLayout again after this call hides it.
                    resetSubsequentFilters(1);
                }
            }
        });

        // Subject selection
        subjectSpinner.setOnItemClickListener((parent, view, position, id) -> {
            if (subjectIds != null && position < subjectIds.size()) {
                selectedSubjectId = subjectIds.get(position);
                if (!selectedSubjectId.equals("0")) {
                    showLoading();
                    getTopicList(selectedSubjectId);
                    resetSubsequentFilters(2);
                }
            }
        });

        // Topic selection
        topicSpinner.setOnItemClickListener((parent, view, position, id) -> {
            if (topicIds != null && position < topicIds.size()) {
                selectedTopicId = topicIds.get(position);
                if (!selectedTopicId.equals("0")) {
                    showLoading();
                    // Sub-topics are looked up by subject and topic together; the subject id was
                    // set when the subject was picked, before the topic dropdown could be shown.
                    getSubTopicList(selectedSubjectId, selectedTopicId);
                    resetSubsequentFilters(3);
                }
            }
        });

        // SubTopic selection
        subTopicSpinner.setOnItemClickListener((parent, view, position, id) -> {
            if (subTopicIds != null && position < subTopicIds.size()) {
                selectedSubTopicId = subTopicIds.get(position);
                // Only a sub-topic with a real id reveals the fetch button; an entry with id "0"
                // hides it and returns the panels to the initial prompt.
                if (!selectedSubTopicId.equals("0")) {
                    fetchDataButton.setVisibility(View.VISIBLE);
                } else {
                    fetchDataButton.setVisibility(View.GONE);
                    hideResults();
                }
            }
        });
    }

    /**
     * level is the depth that just changed. 1 clears subject, topic and sub-topic; 2 clears topic
     * and sub-topic; 3 clears only the sub-topic. For example, picking a topic passes 3, so the
     * chosen subject survives. setText with false skips dropdown filtering.
     */
    private void resetSubsequentFilters(int level) {
        if (level <= 1) {
            subjectLayout.setVisibility(View.GONE);
            subjectSpinner.setText("", false);
            selectedSubjectId = null;
        }
        if (level <= 2) {
            topicLayout.setVisibility(View.GONE);
            topicSpinner.setText("", false);
            selectedTopicId = null;
        }
        if (level <= 3) {
            subTopicLayout.setVisibility(View.GONE);
            subTopicSpinner.setText("", false);
            selectedSubTopicId = null;
            // The fetch button is hidden at every level, since any reset leaves no sub-topic
            // chosen.
            fetchDataButton.setVisibility(View.GONE);
        }
        hideResults();
    }

    /**
     * Returns the content area to the pre-fetch prompt; it is used whenever a filter change makes
     * the shown list stale.
     */
    private void hideResults() {
        binding.resultsSection.setVisibility(View.GONE);
        binding.emptyState.setVisibility(View.GONE);
        binding.initialState.setVisibility(View.VISIBLE);
    }

    private void loadInitialData() {
        // Connectivity is checked before server reachability, and the first request starts only
        // when both pass; otherwise a message is shown and no dropdown is filled.
        if (CommonCode.isConnected(this)) {
            if (CommonCode.isserverResponding()) {
                showLoading();
                getCategoryList();
            } else {
                ShowMessage(getString(R.string.server_failed));
            }
        } else {
            ShowMessage(getString(R.string.connection_failed));
        }
    }

    // API Call Methods
    private void getCategoryList() {
        // Only this first request checks the credentials. Every later request becomes reachable
        // only after a category list has loaded, and that load needs both values.
        if (userId == null || connectionKey == null) {
            showError("Missing required data. Please try again.");
            return;
        }

        // The URL takes the form base + key + "/" + uid, and the dropdowns below extend it with
        // their own ids.
        String url = ServerUrl.of("https://api.learning-portal.example/android/MediaCenter/get_category/") + connectionKey + "/" + userId;
        Log.d(TAG, "Category request sent");

        // This two-listener StringRequest constructor issues a GET; both callbacks hide the
        // overlay that the caller showed.
        StringRequest request = new StringRequest(url,
                response -> {
                    hideLoading();
                    Log.d(TAG, "Category Response: " + response);
                    handleCategoryResponse(response);
                },
                error -> {
                    hideLoading();
                    Log.e(TAG, "Category Error: " + error.getMessage());
                    showError("Poor internet connection");
                });

        getRequestQueue().add(request);
    }

    private void getSubjectList(String categoryId) {
        // The category id goes last, after key and user id.
        String url = ServerUrl.of("https://api.learning-portal.example/android/MediaCenter/get_subjects/") + connectionKey + "/" + userId + "/" + categoryId;
        Log.d(TAG, "Subject request sent");

        StringRequest request = new StringRequest(url,
                response -> {
                    hideLoading();
                    Log.d(TAG, "Subject Response: " + response);
                    handleSubjectResponse(response);
                },
                error -> {
                    hideLoading();
                    Log.e(TAG, "Subject Error: " + error.getMessage());
                    showError("Poor internet connection");
                });

        getRequestQueue().add(request);
    }

    private void getTopicList(String subjectId) {
        // Unlike the other endpoints, the subject id comes first here, ahead of key and user id.
        String url = ServerUrl.of("https://api.learning-portal.example/android/MediaCenter/get_topics/") + subjectId + "/" + connectionKey + "/" + userId;
        Log.d(TAG, "Topic request sent");

        StringRequest request = new StringRequest(url,
                response -> {
                    hideLoading();
                    Log.d(TAG, "Topic Response: " + response);
                    handleTopicResponse(response);
                },
                error -> {
                    hideLoading();
                    Log.e(TAG, "Topic Error: " + error.getMessage());
                    showError("Poor internet connection");
                });

        getRequestQueue().add(request);
    }

    private void handleTopicResponse(String response) {
        try {
            // The literal body "conn_error" means the session was rejected: a toast is shown and
            // Logout is started instead of parsing.
            if (response.trim().equals("conn_error")) {
                CommonCode.show_toast_error(this, getString(R.string.logged_in));
                startActivity(new Intent(this, Logout.class));
                return;
            }

            // Fresh lists replace the old ones, so dropdown positions always index the current
            // response.
            topicIds = new ArrayList<>();
            topicNames = new ArrayList<>();

            // Expects an object such as {"TopicNames":[{"id":"7","name":"Algebra"}]}; a missing
            // key or field throws JSONException, which is caught below.
            JSONArray jsonArray = new JSONObject(response).getJSONArray("TopicNames");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                topicIds.add(item.getString("id"));
                topicNames.add(item.getString("name"));
            }

            // With an empty array, topicLayout stays hidden from the earlier reset and only a
            // toast appears; an old adapter may stay attached, but the new empty topicIds makes
            // its clicks fail the bounds check.
            if (topicNames.isEmpty()) {
                showError("No topics available");
                return;
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_dropdown_item_1line, topicNames);
            topicSpinner.setAdapter(adapter);
            topicLayout.setVisibility(View.VISIBLE);

        } catch (JSONException e) {
            Log.e(TAG, "Error parsing topic response: " + e.getMessage());
            showError("Error loading topics");
        }
    }

    private void getSubTopicList(String subjectId, String topicId) {
        String url = ServerUrl.of("https://api.learning-portal.example/android/MediaCenter/get_sub_topics/") + connectionKey + "/" + userId + "/" + subjectId + "/" + topicId;
        Log.d(TAG, "Sub-Topic request sent");

        StringRequest request = new StringRequest(url,
                response -> {
                    hideLoading();
                    Log.d(TAG, "Sub-Topic Response: " + response);
                    handleSubTopicResponse(response);
                },
                error -> {
                    hideLoading();
                    Log.e(TAG, "Sub-Topic Error: " + error.getMessage());
                    showError("Poor internet connection");
                });

        getRequestQueue().add(request);
    }

    private void getFreeContentData() {
        // All three ids must be set; the category id is not part of this URL.
        if (selectedSubjectId == null || selectedTopicId == null || selectedSubTopicId == null) {
            showError("Please select all filters");
            return;
        }

        // For example, key K, user U, subject 12, topic 34 and sub-topic 56 give
        // .../K/U/12/34/56/2.
        String url = ServerUrl.of("https://api.learning-portal.example/android/MediaCenter/get_free_content_list/") + connectionKey + "/" + userId
                + "/" + selectedSubjectId + "/" + selectedTopicId + "/" + selectedSubTopicId + "/" + CONTENT_TYPE;

        Log.d(TAG, "Content request sent");

        StringRequest request = new StringRequest(url,
                response -> {
                    hideLoading();
                    Log.d(TAG, "Content Response: " + response);
                    handleContentResponse(response);
                },
                error -> {
                    hideLoading();
                    Log.e(TAG, "Content Error: " + error.getMessage());
                    // A failed fetch shows the empty-state panel as well as the toast, so stale
                    // results are not left visible.
                    binding.emptyState.setVisibility(View.VISIBLE);
                    binding.resultsSection.setVisibility(View.GONE);
                    binding.initialState.setVisibility(View.GONE);
                    showError("Poor internet connection");
                });

        getRequestQueue().add(request);
        // The overlay is shown after enqueueing; because the callback runs on the main thread
        // later, hideLoading still runs after this call.
        showLoading();
    }

    // Response Handlers
    private void handleCategoryResponse(String response) {
        try {
            if (response.trim().equals("conn_error")) {
                CommonCode.show_toast_error(this, getString(R.string.logged_in));
                startActivity(new Intent(this, Logout.class));
                return;
            }

            categoryIds = new ArrayList<>();
            categoryNames = new ArrayList<>();

            // Category entries carry their label under "tag_name", not "name".
            JSONArray jsonArray = new JSONObject(response).getJSONArray("CategoryNames");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                categoryIds.add(item.getString("id"));
                categoryNames.add(item.getString("tag_name"));
            }

            if (categoryNames.isEmpty()) {
                showError("No categories available");
                return;
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_dropdown_item_1line, categoryNames);
            // Unlike the deeper levels, the category layout's visibility is not changed here; it
            // keeps whatever the layout file gives it.
            categorySpinner.setAdapter(adapter);

        } catch (JSONException e) {
            Log.e(TAG, "Error parsing category response: " + e.getMessage());
            showError("Error loading categories");
        }
    }

    private void handleSubjectResponse(String response) {
        try {
            if (response.trim().equals("conn_error")) {
                CommonCode.show_toast_error(this, getString(R.string.logged_in));
                startActivity(new Intent(this, Logout.class));
                return;
            }

            subjectIds = new ArrayList<>();
            subjectNames = new ArrayList<>();

            JSONArray jsonArray = new JSONObject(response).getJSONArray("SubjectNames");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                subjectIds.add(item.getString("id"));
                // Subject entries carry their label under "subject_name".
                subjectNames.add(item.getString("subject_name"));
            }

            if (subjectNames.isEmpty()) {
                showError("No subjects available");
                return;
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_dropdown_item_1line, subjectNames);
            subjectSpinner.setAdapter(adapter);
            subjectLayout.setVisibility(View.VISIBLE);

        } catch (JSONException e) {
            Log.e(TAG, "Error parsing subject response: " + e.getMessage());
            showError("Error loading subjects");
        }
    }

    private void handleSubTopicResponse(String response) {
        try {
            if (response.trim().equals("conn_error")) {
                CommonCode.show_toast_error(this, getString(R.string.logged_in));
                startActivity(new Intent(this, Logout.class));
                return;
            }

            subTopicIds = new ArrayList<>();
            subTopicNames = new ArrayList<>();

            // Sub-topic entries use "id" and "name", like topics.
            JSONArray jsonArray = new JSONObject(response).getJSONArray("SubTopicNames");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                subTopicIds.add(item.getString("id"));
                subTopicNames.add(item.getString("name"));
            }

            if (subTopicNames.isEmpty()) {
                showError("No sub-topics available");
                return;
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_dropdown_item_1line, subTopicNames);
            subTopicSpinner.setAdapter(adapter);
            subTopicLayout.setVisibility(View.VISIBLE);

        } catch (JSONException e) {
            Log.e(TAG, "Error parsing sub-topic response: " + e.getMessage());
            showError("Error loading sub-topics");
        }
    }

    private void handleContentResponse(String response) {
        if (response.trim().equals("conn_error")) {
            CommonCode.show_toast_error(this, getString(R.string.logged_in));
            startActivity(new Intent(this, Logout.class));
            return;
        }

        // Any two-character body, such as "[]" or "{}", counts as no content and skips parsing;
        // the "[]" test is already covered by the length test.
        if (response.trim().length() == 2 || response.trim().equals("[]")) {
            binding.resultsSection.setVisibility(View.GONE);
            binding.emptyState.setVisibility(View.VISIBLE);
            binding.initialState.setVisibility(View.GONE);
            return;
        }

        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.create();
            // Gson expects a top-level JSON array; an object or malformed text throws, and an
            // empty body makes fromJson return null, which the next check handles.
            MediaCenterListData[] data = gson.fromJson(response, MediaCenterListData[].class);

            if (data == null || data.length == 0) {
                binding.resultsSection.setVisibility(View.GONE);
                binding.emptyState.setVisibility(View.VISIBLE);
                binding.initialState.setVisibility(View.GONE);
                return;
            }

            binding.emptyState.setVisibility(View.GONE);
            binding.initialState.setVisibility(View.GONE);
            binding.resultsSection.setVisibility(View.VISIBLE);
            // The count shown is the number of parsed items; the adapter receives this activity
            // along with the array.
            binding.contentList.setAdapter(new MediaCenterListAdapter(this, data));
            binding.resultsCount.setText(String.valueOf(data.length));

        } catch (Exception e) {
            Log.e(TAG, "Error parsing content response: " + e.getMessage());
            binding.emptyState.setVisibility(View.VISIBLE);
            binding.resultsSection.setVisibility(View.GONE);
            binding.initialState.setVisibility(View.GONE);
        }
    }
    private void handleNotificationClick() {
        // Runs on every launch; only an intent carrying a non-empty "pdf_path" for an existing
        // file is acted on, so a normal launch falls through.
        if (getIntent().getExtras() != null) {
            String path = getIntent().getStringExtra("pdf_path");
            if (path != null && !path.isEmpty()) {
                File file = new File(path);
                if (file.exists()) {
                    // The authority must match the FileProvider declared for the app;
                    // getUriForFile throws IllegalArgumentException for a file outside that
                    // provider's configured paths.
                    Uri pathUri = FileProvider.getUriForFile(this, "app.bellezo.livestreaming.provider", file);
                    if (pathUri != null) {
                        Intent pdfViewerIntent = new Intent(Intent.ACTION_VIEW);
                        pdfViewerIntent.setDataAndType(pathUri, "application/pdf");
                        pdfViewerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The read grant lets the external viewer open the content URI without any
                        // storage permission of its own.
                        pdfViewerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(pdfViewerIntent);
                        // finish removes this relaunched instance, so the viewer takes its place
                        // instead of sitting above a fresh filter screen whose category request is
                        // already under way.
                        finish();
                    }
                }
            }
        }
    }

    // PDF Download Methods
    public void downloadPDF(String url) {
        // A data URL carrying the PDF inline is decoded in memory; any other string is treated as
        // a link for DownloadManager.
        if (url.startsWith("data:application/pdf;base64,")) {
            handleBase64Download(url);
        } else {
            handleRegularDownload(url);
        }
    }

    private void handleBase64Download(String url) {
        // The prefix is removed, then every character outside the standard base64 alphabet, such
        // as spaces or line breaks, is dropped so decode sees only valid symbols.
        String base64Data = url.replace("data:application/pdf;base64,", "").trim();
        base64Data = base64Data.replaceAll("[^A-Za-z0-9+/=]", "");

        // Pads to a multiple of four: a 10-character payload gains "==" to reach 12, and a
        // 12-character payload is left alone.
        while (base64Data.length() % 4 != 0) {
            base64Data += "=";
        }

        try {
            byte[] pdfAsBytes = Base64.decode(base64Data, Base64.DEFAULT);
            // The millisecond timestamp gives each save its own name in the public Downloads
            // folder; any failure to open or write lands in the catch below.
            File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "pdf-" + System.currentTimeMillis() + ".pdf");

            FileOutputStream os = new FileOutputStream(path);
            os.write(pdfAsBytes);
            os.flush();
            os.close();

            Toast.makeText(this, "PDF downloaded successfully!", Toast.LENGTH_SHORT).show();
            // The notification is posted only after the bytes are written, so tapping it finds an
            // existing file.
            createNotification(path.getAbsolutePath());

        } catch (Exception e) {
            Log.e(TAG, "Download error: " + e.getMessage());
            Toast.makeText(this, "Error downloading PDF", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleRegularDownload(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle("Downloading PDF");
        request.setDescription("Downloading file");

        // The name is fixed here instead of being left to DownloadManager, so the same path can be
        // passed to the notification.
        String fileName = "file-" + System.currentTimeMillis() + ".pdf";
        File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);

        request.setDestinationUri(Uri.fromFile(path));
        // The system shows its own progress and completion notification as well as the one created
        // below.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.allowScanningByMediaScanner();

        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // enqueue returns at once; the transfer continues in the system download service even if
        // this activity is closed.
        downloadManager.enqueue(request);

        // This notification is posted right after enqueueing, before the bytes arrive; a tap that
        // comes too early finds no file, and handleNotificationClick then does nothing.
        createNotification(path.getAbsolutePath());
        Toast.makeText(this, "PDF download started!", Toast.LENGTH_SHORT).show();
    }

    private void createNotification(String path) {
        // The int cast truncates the milliseconds but still changes between calls. The value
        // serves as both notification id and PendingIntent request code, so each download keeps
        // its own notification and its own path extra.
        int notificationId = (int) System.currentTimeMillis();

        Intent intent = new Intent(getApplicationContext(), MediaCenternew.class);
        intent.putExtra("pdf_path", path);

        String channelId = "PDF-DOWNLOAD";
        // IMPORTANCE_LOW posts the notification without sound.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, "PDF Downloads", NotificationManager.IMPORTANCE_LOW);

        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later;
        // FLAG_UPDATE_CURRENT replaces the extras of a PendingIntent that reuses the same request
        // code.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.download1)
                .setContentTitle("PDF downloaded successfully")
                .setChannelId(channelId)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setContentText("Tap to open: " + new File(path).getName());

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Creating a channel whose id already exists does not duplicate it, so this can be
            // repeated for every download.
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(notificationId, mBuilder.build());
        }
    }

    // Utility Methods
    private void showLoading() {
        binding.loadingOverlay.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        binding.loadingOverlay.setVisibility(View.GONE);
    }

    /**
     * All user-facing errors in this screen go through this toast helper.
     */
    private void showError(String message) {
        CommonCode.show_toast_error(this, message);
    }

    @Override
    public void onClick(View v) {
        // Only the fetch button is registered with this listener, so other ids are ignored.
        if (v.getId() == R.id.fetch_data) {
            getFreeContentData();
        }
    }

    /**
     * Created on first use and created again if onDestroy has cleared it.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.hideProgress();
        }
        if (requestQueue != null) {
            // stop halts the queue's dispatchers so no further queued requests run once the
            // activity is gone; clearing the field makes getRequestQueue build a new queue if
            // asked.
            requestQueue.stop();
            requestQueue = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Only delegates; the toolbar navigation click also ends up here.
        super.onBackPressed();
    }
}

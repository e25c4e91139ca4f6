/*
 * Shows one batch topic's classes, notes and quizzes in three tabs that share a single
 * RecyclerView, with a live-class banner and an instructions popup. onCreate reads session and
 * selection ids from the sq_user preferences, builds the adapters and tabs, and then loads the
 * video list plus the notes and quiz counts. Notes and quiz content is fetched only when its tab
 * is first shown. The list, count and live-class requests share one tagged Volley queue that
 * onDestroy cancels, and their callbacks check isFinishing first; the instructions come through a
 * Retrofit service. Tapping a video requests a signed, encrypted stream reference, checks its hash
 * and opens the player, sending up to three requests with growing delays.
 */
package app.bellezo.livestreaming.content;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.BaseActivity;
import app.bellezo.livestreaming.PlayVideoLive;
import app.bellezo.livestreaming.PlayVideoLiveYoutube;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.adapter.CourseDetailQuizAdapter;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.batches.BackupVideoDAdapterNew;
import app.bellezo.livestreaming.exoplayer.ExoPlayerJWActivity;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.CartPackageData;
import app.bellezo.livestreaming.model.CourseDetailQuizData;
import app.bellezo.livestreaming.model.inst.InstructionData;
import app.bellezo.livestreaming.model.inst.InstructionModel;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.AesEncryption;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.LoadingDialog;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.SessionManager;
import app.bellezo.livestreaming.utils.ShaEncryption;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The list, flag and count fields are read and written from main-thread callbacks (Volley
 * delivery, the local broadcast receiver and handler posts), and no locking is used.
 */
public class CourseDetailVideoDownload extends BaseActivity implements IConstants {
    String TAG = CourseDetailVideoDownload.class.getSimpleName();
    /**
     * Session and selection ids read from the sq_user preferences in onCreate. They are joined as
     * path segments into the request URLs, and sub_batch_id defaults to "0" when absent.
     */
    String suid, connection_key, course_id, batch_id, sub_batch_id, subjectid, topicid;
    String batch_name;

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private TextView topicTitle, videoCount;
    private LinearLayout liveIndicatorHeader;
    private View liveDot;
    private AppCompatImageView searchIcon;

    /**
     * Full result lists from the last successful load of each tab. The three adapters are
     * constructed with these instances, and the loaders clear and refill them instead of assigning
     * new lists.
     */
    private List<CourseDetailQuizData> quizList;
    private List<CartPackageData> videoList;
    private List<CartPackageData> notesList;
    /**
     * Copies of the full lists, taken when a tab is shown or the search is cleared. They are not
     * handed to any adapter.
     */
    private List<CartPackageData> currentVideoList;
    private List<CartPackageData> currentNotesList;
    private List<CourseDetailQuizData> currentQuizList;

    private CourseDetailQuizAdapter mQuizAdapter;
    private BatchNotesAdapter mPdfAdapter;
    private BackupVideoDAdapterNew mVideoAdapter;

    /**
     * Flipped on each tap of the search icon by toggleSearch.
     */
    private boolean isSearchVisible = false;
    /**
     * Set only by showLiveClassBanner and cleared by hideLiveClassBanner. While it is false,
     * showLivePopup refuses to open the banner.
     */
    private boolean isLiveClassActive = false;
    /**
     * Each loading flag is set before its request is sent and cleared on every response and error
     * path. The flags block duplicate requests, and they keep the list rather than the empty-state
     * layout on screen while a load is pending.
     */
    private boolean isVideoLoading = false;
    private boolean isNotesLoading = false;
    private boolean isQuizLoading = false;

    private RequestQueue requestQueue;
    /**
     * Every Volley request in this class carries this tag, so onDestroy can cancel all of them
     * with one call.
     */
    private static final String REQUEST_TAG = "BatchDetails";

    /**
     * Counts requests, not retries. Attempts 0, 1 and 2 are sent, and a failure on attempt 2 ends
     * with an error toast.
     */
    private static final int MAX_RETRY_ATTEMPTS = 3;
    /**
     * Base retry delay, multiplied by the next attempt number: 2000 ms before the second request
     * and 4000 ms before the third.
     */
    private static final int RETRY_DELAY_MS = 2000;
    /**
     * Posts to the main looper so delayed retries run on the UI thread. It is cleared in onDestroy,
     * and in onPause when the screen is finishing.
     */
    private final Handler retryHandler = new Handler(Looper.getMainLooper());

    // Counts
    private int videoCountValue = 0;
    /**
     * Shown in the tab titles by updateCountsUI. The notes and quiz counts can come from the
     * count-only requests before their lists are loaded, so a count may be non-zero while its list
     * is still empty.
     */
    private int notesCountValue = 0;
    private int quizCountValue = 0;

    // Current state
    private String currentTab = "video";
    private String calledFrom;

    LoadingDialog loadingDialog;
    /**
     * progress_data1 is shown and hidden by the video list load. progress_data is used by the
     * notes, quiz and single-video loads.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    MyProgressDialog progress_data1 = MyProgressDialog.getInstance();
    SessionManager sessionManager;

    private EditText searchEditText;
    private CardView searchCard;
    private ImageView clearSearch;
    private AppCompatImageView infoIcon;
    private CardView comingUpCard;
    private TextView instructionText;
    private ImageView closeInfo;
    private CardView liveClassBanner;
    private TextView subjectNameText, teacherNameText, batchCourseText;
    private AppCompatButton joinLiveButton;

    /**
     * Created and registered in setupBroadcastReceiver, then unregistered and nulled in onDestroy.
     */
    private BroadcastReceiver progressReceiver;

    /**
     * Passed to getBackupVideos as the limit and offset by the startup load.
     */
    int start = 0, limit = 50;

    private boolean hasLoadedVideos = false;
    /**
     * Set once a notes or quiz load has finished, so showNotes and showQuizzes do not fetch again
     * while the flag stays set. A notes network error leaves hasLoadedNotes false, so reopening
     * the notes tab retries; a quiz error sets hasLoadedQuiz anyway.
     */
    private boolean hasLoadedNotes = false;
    private boolean hasLoadedQuiz = false;
    private LottieAnimationView liveAnimation;
    private LinearLayout noDataLayout;
    /**
     * Runs the info popup's automatic hide. It is created with the activity on the main thread, so
     * it posts there, and onDestroy clears it.
     */
    private Handler blinkHandler = new Handler();

    /**
     * Order matters here. Views must be found before the toolbar, header, search and popup
     * listeners are wired, and the lists must exist before setupRecyclerView hands them to the
     * adapters. Network loads start last, and only when CommonCode reports both a connection and a
     * responding server; otherwise a toast is shown and nothing is fetched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_detail);

        calledFrom = getIntent().getStringExtra("calledFrom");
        // Picks the starting tab: 0 means videos, 1 means notes, and any other value is treated as
        // quiz.
        int defaultTab = getIntent().getIntExtra("defaultTab", 0);
        getIntent().getStringExtra("topicName");

        // ✅ Initialize request queue ONCE
        requestQueue = Volley.newRequestQueue(this);
        CommonCode.showLog(TAG, "✓ RequestQueue created");

        loadingDialog = new LoadingDialog(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        calledFrom = getIntent().getStringExtra("calledFrom");
        sessionManager = new SessionManager(this);

        // All ids come from one private preferences file. Every value except sub_batch_id is null
        // when missing, and getBackupVideos closes the screen if a needed value is null.
        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        suid = prefs.getString("uid", null);
        connection_key = prefs.getString("connection_key", null);
        course_id = prefs.getString("course_id", null);
        batch_id = prefs.getString("batch_id", null);
        sub_batch_id = prefs.getString("sub_batch_id", "0");
        batch_name = prefs.getString("batch_name", null);
        topicid = prefs.getString("topicid", null);
        subjectid = prefs.getString("subjectid", null);

        initializeViews();
        setupToolbar();
        setupHeader();

        // ✅ Initialize once
        initializeData();
        setupRecyclerView();
        setupTabs();
        // Select tab
        currentTab = defaultTab == 0 ? "video" : defaultTab == 1 ? "notes" : "quiz";
        // If the requested tab is already selected, TabLayout reports a reselection, which the
        // listener ignores, so the video adapter set on the next line stays. For notes or quiz,
        // onTabSelected fades the list out and, 150 ms later, calls showNotes or showQuizzes; that
        // call replaces this adapter and starts the first load.
        tabLayout.getTabAt(defaultTab).select();

        recyclerView.setAdapter(mVideoAdapter);

        setupSearch();
        setupInfoPopup();
        setupBroadcastReceiver();

        // API calls
        if (CommonCode.isConnected(this)) {
            if (CommonCode.isserverResponding()) {
                // Starts the video list and the two count requests. The live-class and instruction
                // requests run independently of them.
                loadAllCountsAndInitialContent();
                getLiveClassDetail();
                callInstrctionApi();
            } else {
                CommonCode.showToast(this, getString(R.string.server_failed));
            }
        } else {
            CommonCode.showToast(this, getString(R.string.connection_failed));
        }
    }

    private void initializeViews() {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        recyclerView = findViewById(R.id.contentList);
        topicTitle = findViewById(R.id.topicnametext);
        videoCount = findViewById(R.id.allVideos);
        liveIndicatorHeader = findViewById(R.id.liveIndicator);
        liveDot = findViewById(R.id.liveDot);
        searchIcon = findViewById(R.id.searchIcon);
        infoIcon = findViewById(R.id.infoIcon);
        searchCard = findViewById(R.id.searchCard);
        searchEditText = findViewById(R.id.searchEditText);
        clearSearch = findViewById(R.id.clearSearch);
        liveClassBanner = findViewById(R.id.liveclassll);
        liveAnimation = findViewById(R.id.progressBar);

        subjectNameText = findViewById(R.id.subjectnametext);
        teacherNameText = findViewById(R.id.teachernametext);
        batchCourseText = findViewById(R.id.batchcource);
        joinLiveButton = findViewById(R.id.subscribe);
        comingUpCard = findViewById(R.id.comingUpCard);
        instructionText = findViewById(R.id.instruction);
        closeInfo = findViewById(R.id.closeInfo);
        noDataLayout = findViewById(R.id.noRecordfound);

        CommonCode.showLog(TAG, "✓ All views initialized");
    }

    /**
     * Wires the header icons. The info icon's listener set here is replaced once callInstrctionApi
     * receives a successful HTTP reply.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        searchIcon.setOnClickListener(v -> toggleSearch());
        infoIcon.setOnClickListener(v -> showInfoPopup());
        // The live indicator stays hidden until showLiveClassBanner makes it visible, so this tap
        // only reaches showLivePopup after a live class was found.
        liveIndicatorHeader.setOnClickListener(v -> showLivePopup());
    }

    /**
     * The title keeps its layout text when batch_name is missing or empty. The live indicator
     * starts hidden and is shown only by showLiveClassBanner.
     */
    private void setupHeader() {
        if (batch_name != null && !batch_name.isEmpty()) {
            topicTitle.setText(batch_name);
        }
        if (liveIndicatorHeader != null) {
            liveIndicatorHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before setupRecyclerView, because the adapters are built around these list
     * instances.
     */
    private void initializeData() {
        // ✅ Initialize all lists once at startup
        videoList = new ArrayList<>();
        notesList = new ArrayList<>();
        quizList = new ArrayList<>();
        currentVideoList = new ArrayList<>();
        currentNotesList = new ArrayList<>();
        currentQuizList = new ArrayList<>();
        CommonCode.showLog(TAG, "✓ Data lists initialized");
    }

    /**
     * Builds all three adapters up front; tab changes only swap which one the RecyclerView uses.
     * The video adapter gets a callback that routes a tapped item and its id into
     * callApiGetSingleVideo.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);

        mQuizAdapter = new CourseDetailQuizAdapter(this, quizList);
        mPdfAdapter = new BatchNotesAdapter(this, notesList);
        mVideoAdapter = new BackupVideoDAdapterNew(this, videoList,
                (cartPackageData, id) -> callApiGetSingleVideo(cartPackageData, id));

        CommonCode.showLog(TAG, "✓ RecyclerView configured");
    }

    /**
     * Clearing the search text first runs filterContent with an empty query while currentTab still
     * names the old tab, so the previous tab's filter is reset before the switch. The content swap
     * happens in the fade-out's end action, so currentTab changes 150 ms after the tap, and the
     * list then fades back in over 200 ms.
     */
    private void setupTabs() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (searchEditText != null) {
                    searchEditText.setText("");
                }

                recyclerView.animate()
                        .alpha(0f)
                        .setDuration(150)
                        .withEndAction(() -> {
                            // Positions 0, 1 and 2 follow the tab order whose titles
                            // updateCountsUI writes. Any other position leaves the content
                            // unchanged but still fades the list back in.
                            switch (tab.getPosition()) {
                                case 0:
                                    currentTab = "video";
                                    showVideos();
                                    break;
                                case 1:
                                    currentTab = "notes";
                                    showNotes();
                                    break;
                                case 2:
                                    currentTab = "quiz";
                                    showQuizzes();
                                    break;
                            }
                            recyclerView.animate().alpha(1f).setDuration(200).start();
                        })
                        .start();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    /**
     * Filtering runs on every keystroke from onTextChanged. The clear button is visible only while
     * the box holds text, and tapping it empties the box, which reruns the filter with an empty
     * query.
     */
    private void setupSearch() {
        if (searchEditText == null) return;

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterContent(s.toString());
                if (clearSearch != null) {
                    clearSearch.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        if (clearSearch != null) {
            clearSearch.setOnClickListener(v -> searchEditText.setText(""));
        }
    }

    private void setupInfoPopup() {
        if (closeInfo != null) {
            closeInfo.setOnClickListener(v -> hideInfoPopup());
        }
    }

    /**
     * Listens only for in-process broadcasts through LocalBroadcastManager. Intents with no
     * action, or with a null or empty product_id, are dropped. UPDATE_PROGRESS passes the progress
     * value for that id to the video adapter, using 0 when the extra is absent. DOWNLOAD_FAILED
     * passes the error text, or Download failed when none is given.
     */
    private void setupBroadcastReceiver() {
        progressReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null || intent.getAction() == null) {
                    return;
                }

                final String id = intent.getStringExtra("product_id");
                final String action = intent.getAction();

                if (id == null || id.isEmpty()) {
                    return;
                }

                if ("UPDATE_PROGRESS".equals(action)) {
                    int progress = intent.getIntExtra("progress", 0);
                    if (mVideoAdapter != null) {
                        mVideoAdapter.updateProgress(id, progress);
                    }
                } else if ("DOWNLOAD_FAILED".equals(action)) {
                    String errorMessage = intent.getStringExtra("error_message");
                    if (mVideoAdapter != null) {
                        mVideoAdapter.showError(id, errorMessage != null ? errorMessage : "Download failed");
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATE_PROGRESS");
        filter.addAction("DOWNLOAD_FAILED");
        LocalBroadcastManager.getInstance(this).registerReceiver(progressReceiver, filter);
        CommonCode.showLog(TAG, "✓ Broadcast receiver registered");
    }

    /**
     * Each tap flips the flag. Hiding fades the card out before marking it gone, and clearing the
     * text triggers the empty-query path of filterContent, so the list shows everything again.
     * With no search card, only the flag flips.
     */
    private void toggleSearch() {
        isSearchVisible = !isSearchVisible;

        if (searchCard != null) {
            if (isSearchVisible) {
                searchCard.setVisibility(View.VISIBLE);
                searchCard.setAlpha(0f);
                searchCard.animate().alpha(1f).setDuration(200).start();
                searchEditText.requestFocus();
            } else {
                searchCard.animate()
                        .alpha(0f)
                        .setDuration(200)
                        .withEndAction(() -> searchCard.setVisibility(View.GONE))
                        .start();
                searchEditText.setText("");
            }
        }
    }

    /**
     * Fades the card in and schedules an automatic hide 5000 ms later on blinkHandler; each tap
     * schedules its own hide.
     */
    private void showInfoPopup() {
        if (comingUpCard == null) return;
        comingUpCard.setVisibility(View.VISIBLE);
        comingUpCard.setAlpha(0f);
        comingUpCard.animate().alpha(1f).setDuration(200).start();
        blinkHandler.postDelayed(() -> hideInfoPopup(), 5000);
    }

    /**
     * The card stays laid out while it fades for 200 ms, and only the end action sets it to gone.
     */
    private void hideInfoPopup() {
        if (comingUpCard == null) return;
        comingUpCard.animate()
                .alpha(0f)
                .setDuration(200)
                .withEndAction(() -> comingUpCard.setVisibility(View.GONE))
                .start();
    }

    /**
     * Toggles the live banner. A visible banner is hidden; a hidden one opens only when
     * getLiveClassDetail found a live class, and otherwise an error toast explains why.
     */
    private void showLivePopup() {
        if (liveClassBanner == null) return;

        if (liveClassBanner.getVisibility() == View.VISIBLE) {
            liveClassBanner.setVisibility(View.GONE);
        } else {
            if (isLiveClassActive) {
                liveClassBanner.setVisibility(View.VISIBLE);
            } else {
                CommonCode.show_toast_error(this,"No live class is currently running");
            }
        }
    }

    /**
     * One fade from opaque to transparent takes 800 ms and REVERSE plays it back, so the dot
     * blinks once every 1600 ms and keeps repeating while the animation is attached.
     */
    private void startLiveBlinking() {
        if (liveDot == null) return;
        Animation blinkAnimation = new AlphaAnimation(1.0f, 0.0f);
        blinkAnimation.setDuration(800);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        liveDot.startAnimation(blinkAnimation);
    }

    /**
     * An empty query resets the active tab: it copies the full list into that tab's current list,
     * asks the adapter's filter for everything, then refreshes the adapter and the empty-state
     * layout. A non-empty query goes straight to the adapter's own filter for videos and notes. On
     * the quiz tab a typed query changes nothing on screen.
     */
    private void filterContent(String query) {
        if (query.isEmpty()) {
            switch (currentTab) {
                case "video":
                    currentVideoList = new ArrayList<>(videoList);
                    if (mVideoAdapter != null) mVideoAdapter.getFilter().filter("");
                    break;
                case "notes":
                    currentNotesList = new ArrayList<>(notesList);
                    if (mPdfAdapter != null) mPdfAdapter.getFilter().filter("");
                    break;
                case "quiz":
                    currentQuizList = new ArrayList<>(quizList);
                    break;
            }
            updateCurrentAdapter();
            return;
        }

        switch (currentTab) {
            case "video":
                if (mVideoAdapter != null) {
                    mVideoAdapter.getFilter().filter(query);
                }
                break;
            case "notes":
                if (mPdfAdapter != null) {
                    mPdfAdapter.getFilter().filter(query);
                }
                break;
            case "quiz":
                // Quizzes are not filtered
                break;
        }
    }

    /**
     * Rewrites all three tab titles and sets the header counter from the current tab. For example,
     * videoCountValue 12 gives Classes (12) and, on the video tab, 12 Videos. The loaders call it
     * after changing a count.
     */
    private void updateCountsUI() {
        if (tabLayout != null) {
            TabLayout.Tab videoTab = tabLayout.getTabAt(0);
            TabLayout.Tab notesTab = tabLayout.getTabAt(1);
            TabLayout.Tab quizTab = tabLayout.getTabAt(2);

            if (videoTab != null) videoTab.setText("Classes (" + videoCountValue + ")");
            if (notesTab != null) notesTab.setText("Notes (" + notesCountValue + ")");
            if (quizTab != null) quizTab.setText("Quiz (" + quizCountValue + ")");
        }

        if (videoCount != null) {
            switch (currentTab) {
                case "video":
                    videoCount.setText(videoCountValue + " Videos");
                    break;
                case "notes":
                    videoCount.setText(notesCountValue + " Notes");
                    break;
                case "quiz":
                    videoCount.setText(quizCountValue + " Quizzes");
                    break;
            }
        }

        CommonCode.showLog(TAG, String.format("📊 Counts: Videos=%d, Notes=%d, Quiz=%d",
                videoCountValue, notesCountValue, quizCountValue));
    }

    /**
     * Loading takes precedence over emptiness: while isVideoLoading is true the list stays visible
     * even when empty, so the empty-state layout does not appear during a load. This method starts
     * no request; in this class the video list is fetched from loadAllCountsAndInitialContent.
     */
    private void showVideos() {
        currentTab = "video";
        currentVideoList = new ArrayList<>(videoList);

        if (isVideoLoading) {
            recyclerView.setAdapter(mVideoAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            CommonCode.showLog(TAG, "🔵 Videos loading...");
        } else if (!videoList.isEmpty()) {
            recyclerView.setAdapter(mVideoAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            CommonCode.showLog(TAG, "✓ Showing videos: " + videoList.size());
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            CommonCode.showLog(TAG, "⚠ No videos available");
        }

        updateCountsUI();
    }

    /**
     * The first visit calls getCourseDetail, which sets isNotesLoading before returning. The
     * branch below therefore shows the notes adapter instead of the empty state. A missing subject
     * or topic id is sent as 0.
     */
    private void showNotes() {
        currentTab = "notes";

        // ✅ Load data in background if not loaded
        if (!hasLoadedNotes && !isNotesLoading) {
            String sId = (subjectid != null) ? subjectid : "0";
            String tId = (topicid != null) ? topicid : "0";
            CommonCode.showLog(TAG, "🔵 Loading notes content...");
            getCourseDetail(sId, tId);
        }

        currentNotesList = new ArrayList<>(notesList);

        if (isNotesLoading) {
            recyclerView.setAdapter(mPdfAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            CommonCode.showLog(TAG, "🔵 Notes loading...");
        } else if (!notesList.isEmpty()) {
            recyclerView.setAdapter(mPdfAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            CommonCode.showLog(TAG, "✓ Showing notes: " + notesList.size());
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            CommonCode.showLog(TAG, "⚠ No notes available");
        }

        updateCountsUI();
    }

    /**
     * Same flow as showNotes, for quizzes. The first visit calls getQuizApiCall, whose loading
     * flag keeps the list visible until the response calls back into this method with
     * hasLoadedQuiz set.
     */
    private void showQuizzes() {
        currentTab = "quiz";

        // ✅ Load data in background if not loaded
        if (!hasLoadedQuiz && !isQuizLoading) {
            String sId = (subjectid != null) ? subjectid : "0";
            String tId = (topicid != null) ? topicid : "0";
            CommonCode.showLog(TAG, "🔵 Loading quiz content...");
            getQuizApiCall(sId, tId);
        }

        currentQuizList = new ArrayList<>(quizList);

        if (isQuizLoading) {
            recyclerView.setAdapter(mQuizAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            CommonCode.showLog(TAG, "🔵 Quizzes loading...");
        } else if (!quizList.isEmpty()) {
            recyclerView.setAdapter(mQuizAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            CommonCode.showLog(TAG, "✓ Showing quizzes: " + quizList.size());
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            CommonCode.showLog(TAG, "⚠ No quizzes available");
        }

        updateCountsUI();
    }

    /**
     * Refreshes only the current tab's adapter, then recomputes list and empty-state visibility.
     */
    private void updateCurrentAdapter() {
        switch (currentTab) {
            case "video":
                mVideoAdapter.notifyDataSetChanged();
                break;
            case "notes":
                mPdfAdapter.notifyDataSetChanged();
                break;
            case "quiz":
                mQuizAdapter.notifyDataSetChanged();
                break;
        }
        updateNoDataVisibility();
    }

    /**
     * Emptiness is judged on the full list, not on a search result, so a search with no matches
     * still shows the list rather than the empty-state layout. Example: on the notes tab with
     * notesList empty and isNotesLoading true, the list is visible and the empty-state layout
     * hidden. When loading ends with no data, the two swap.
     */
    private void updateNoDataVisibility() {
        boolean isEmpty = false;
        boolean isLoading = false;

        switch (currentTab) {
            case "video":
                isEmpty = videoList.isEmpty();
                isLoading = isVideoLoading;
                break;
            case "notes":
                isEmpty = notesList.isEmpty();
                isLoading = isNotesLoading;
                break;
            case "quiz":
                isEmpty = quizList.isEmpty();
                isLoading = isQuizLoading;
                break;
        }

        // ✅ Show noData only when empty AND not loading
        if (noDataLayout != null) {
            noDataLayout.setVisibility(isEmpty && !isLoading ? View.VISIBLE : View.GONE);
        }

        // ✅ Always show recyclerView when loading OR has data
        recyclerView.setVisibility(isEmpty && !isLoading ? View.GONE : View.VISIBLE);

        CommonCode.showLog(TAG, String.format("📊 Tab=%s, empty=%b, loading=%b, noData=%s, recycler=%s",
                currentTab, isEmpty, isLoading,
                noDataLayout != null && noDataLayout.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE",
                recyclerView.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE"));
    }

    // Load all counts initially
    private void loadAllCountsAndInitialContent() {
        String sId = (subjectid != null) ? subjectid : "0";
        String tId = (topicid != null) ? topicid : "0";

        CommonCode.showLog(TAG, "🚀 Loading ALL counts and video content on startup");

        // ✅ Load videos and the counts for all tabs
        getBackupVideos(sId, tId, limit, start);
        getCourseDetailForCount(sId, tId);  // Only count version
        getQuizApiCallForCount(sId, tId);   // Only count version
    }

    // Load notes count only (without showing UI)
    private void getCourseDetailForCount(String subjectid, String topicId) {
        String url = ServerUrl.of("https://web.learnhub.example/android/") +
                "Dashboard/course_details_pdf" + "/" + connection_key + "/" + suid + "/"
                + course_id + "/" + batch_id + "/" + sub_batch_id + "/" + subjectid + "/" + topicId;

        StringRequest request = new StringRequest(
                Request.Method.GET,
                url,
                response -> {
                    // Results that arrive while the screen is finishing are dropped before any
                    // field or view is touched.
                    if (isFinishing()) return;
                    runOnUiThread(() -> {
                        if (response.trim().equals("conn_error") || response.trim().length() == 2) {
                            notesCountValue = 0;
                        } else {
                            try {
                                List<CartPackageData> tempList = new Gson().fromJson(response,
                                        new TypeToken<List<CartPackageData>>() {}.getType());
                                notesCountValue = tempList != null ? tempList.size() : 0;
                                CommonCode.showLog(TAG, "✓ Notes count loaded: " + notesCountValue);
                            } catch (Exception e) {
                                notesCountValue = 0;
                                CommonCode.showLog(TAG, "Error parsing notes count: " + e.getMessage());
                            }
                        }
                        updateCountsUI();
                    });
                },
                error -> {
                    if (isFinishing()) return;
                    runOnUiThread(() -> {
                        notesCountValue = 0;
                        updateCountsUI();
                        CommonCode.showLog(TAG, "Error loading notes count");
                    });
                }
        );

        request.setTag(REQUEST_TAG);
        requestQueue.add(request);
    }

    // Load quiz count only (without showing UI)
    private void getQuizApiCallForCount(String subjectid, String topicId) {
        String url = ServerUrl.of("https://web.learnhub.example/android/") +
                "LiveTest/course_details_quiz" + "/" + connection_key + "/" + suid + "/"
                + course_id + "/" + batch_id + "/" + sub_batch_id + "/" + subjectid + "/" + topicId;

        StringRequest request = new StringRequest(
                Request.Method.GET,
                url,
                response -> {
                    if (isFinishing()) return;
                    runOnUiThread(() -> {
                        if (response != null && response.trim().length() > 2) {
                            try {
                                List<CourseDetailQuizData> tempList = new Gson().fromJson(response,
                                        new TypeToken<List<CourseDetailQuizData>>() {}.getType());
                                quizCountValue = tempList != null ? tempList.size() : 0;
                                CommonCode.showLog(TAG, "✓ Quiz count loaded: " + quizCountValue);
                            } catch (Exception e) {
                                quizCountValue = 0;
                                CommonCode.showLog(TAG, "Error parsing quiz count: " + e.getMessage());
                            }
                        } else {
                            quizCountValue = 0;
                        }
                        updateCountsUI();
                    });
                },
                error -> {
                    if (isFinishing()) return;
                    runOnUiThread(() -> {
                        quizCountValue = 0;
                        updateCountsUI();
                        CommonCode.showLog(TAG, "Error loading quiz count");
                    });
                }
        );

        request.setTag(REQUEST_TAG);
        requestQueue.add(request);
    }

    /**
     * Fetches the whole video list for the selected subject and topic. The loading flag is set and
     * visibility recomputed before the ids are checked, so the list area shows a loading state at
     * once. Any null id clears the flag, shows an error and closes the screen. A conn_error body
     * sends the user to Logout, a two-character body empties the list, and a JSON array replaces
     * it; a network error keeps the old list and recounts it.
     */
    public void getBackupVideos(String subjectid, String topicId, int limit, int offset) {
        // A second call while one is in flight returns here without sending a request or showing
        // the progress dialog.
        if (isVideoLoading) {
            CommonCode.showLog(TAG, "⚠ Videos already loading, skipping");
            return;
        }

        isVideoLoading = true;

        // ✅ Update UI immediately
        updateNoDataVisibility();

        // Callers in this class pass 0 for a missing subject or topic id, so those two checks only
        // matter for callers of this public method elsewhere.
        if (connection_key == null || suid == null || course_id == null ||
                batch_id == null || sub_batch_id == null || subjectid == null || topicId == null) {
            CommonCode.show_toast_error(this, "Missing required data");
            isVideoLoading = false;
            finish();
            return;
        }

        String url = ServerUrl.of("https://web.learnhub.example/android/") + "Dashboard/course_details_video" + "/"
                + connection_key + "/" + suid + "/" + course_id + "/" + batch_id + "/"
                + sub_batch_id + "/" + subjectid + "/" + topicId;

        // The connection key is masked in the log
        CommonCode.showLog(TAG, "url--> " + url.replace(connection_key, "***"));
        CommonCode.showLog(TAG, "url--> subjectid" + subjectid);
        CommonCode.showLog(TAG, "url--> topicId" + topicId);
        // Shown before the request is queued. Every response and error path hides it, including
        // the early returns for a finishing screen.
        progress_data1.showProgress(this, getString(R.string.loading_data), false);
        StringRequest request = new StringRequest(
                Request.Method.GET,
                url,
                response -> {
                    if (isFinishing()) {
                        isVideoLoading = false;
                        progress_data1.hideProgress();
                        return;
                    }

                    runOnUiThread(() -> {
                        isVideoLoading = false;

                        // conn_error leaves the list and count as they were before handing off to
                        // Logout.
                        if (response.trim().equals("conn_error")) {
                            progress_data1.hideProgress();
                            CommonCode.show_toast_error(this, getString(R.string.logged_in));
                            startActivity(new Intent(this, Logout.class));
                        } else if (response.trim().length() == 2) {
                            videoList.clear();
                            videoCountValue = 0;
                            hasLoadedVideos = true;
                            if ("video".equals(currentTab)) showVideos();
                            progress_data1.hideProgress();
                        } else {
                            try {
                                List<CartPackageData> tempList = new Gson().fromJson(response,
                                        new TypeToken<List<CartPackageData>>() {}.getType());

                                videoList.clear();
                                if (tempList != null) videoList.addAll(tempList);
                                videoCountValue = videoList.size();
                                hasLoadedVideos = true;

                                CommonCode.showLog(TAG, "✓ Videos loaded: " + videoList.size());

                                // showVideos runs only when the video tab is current, so a late
                                // response does not swap the adapter on another tab; the count is
                                // still updated below.
                                if ("video".equals(currentTab)) showVideos();
                                // Hide progress after the adapter update has been posted
                                recyclerView.post(() -> {
                                    progress_data1.hideProgress();
                                });

                            } catch (Exception e) {
                                CommonCode.showLog(TAG, "Error parsing videos: " + e.getMessage());
                                videoList.clear();
                                videoCountValue = 0;
                                hasLoadedVideos = true;
                                if ("video".equals(currentTab)) showVideos();
                                progress_data1.hideProgress();
                            }
                        }
                        updateCountsUI();
                    });
                },
                error -> {
                    if (isFinishing()) {
                        isVideoLoading = false;
                        progress_data1.hideProgress();
                        return;
                    }

                    runOnUiThread(() -> {
                        progress_data1.hideProgress();
                        isVideoLoading = false;
                        // The previous list survives a network error, so the count is taken from
                        // what is still shown.
                        videoCountValue = videoList.size();
                        updateCountsUI();
                        updateNoDataVisibility();
                        CommonCode.show_toast_error(this, "Poor internet connection");
                    });
                }
        );

        request.setTag(REQUEST_TAG);
        requestQueue.add(request);
    }

    // ============= PDF API =============

    public void getCourseDetail(String subjectid, String topicId) {
        // Loads the full notes list for the notes tab; overlapping calls return here without a
        // request. A conn_error body goes to Logout. A two-character body or a parse failure
        // empties the list, and a JSON array replaces it; each of these outcomes ends in
        // showNotes, which does not refetch because hasLoadedNotes is now set. A network error
        // keeps the old list and recounts it.
        if (isNotesLoading) {
            CommonCode.showLog(TAG, "⚠ Notes already loading, skipping");
            return;
        }

        isNotesLoading = true;
        updateNoDataVisibility();

        String url = ServerUrl.of("https://web.learnhub.example/android/") + "Dashboard/course_details_pdf" + "/"
                + connection_key + "/" + suid + "/" + course_id + "/" + batch_id + "/"
                + sub_batch_id + "/" + subjectid + "/" + topicId;

        StringRequest request = new StringRequest(
                Request.Method.GET,
                url,
                response -> {
                    if (isFinishing()) {
                        isNotesLoading = false;
                        return;
                    }

                    runOnUiThread(() -> {
                        progress_data.hideProgress();
                        isNotesLoading = false;

                        if (response.trim().equals("conn_error")) {
                            CommonCode.show_toast_error(this, getString(R.string.logged_in));
                            startActivity(new Intent(this, Logout.class));
                        } else if (response.trim().length() == 2) {
                            notesList.clear();
                            notesCountValue = 0;
                            hasLoadedNotes = true;
                            showNotes();
                        } else {
                            try {
                                List<CartPackageData> tempList = new Gson().fromJson(response,
                                        new TypeToken<List<CartPackageData>>() {}.getType());
                                notesList.clear();
                                if (tempList != null) notesList.addAll(tempList);
                                notesCountValue = notesList.size();
                                hasLoadedNotes = true;
                                showNotes();

                                CommonCode.showLog(TAG, "✓ Notes loaded: " + notesList.size());
                            } catch (Exception e) {
                                CommonCode.showLog(TAG, "Error parsing notes: " + e.getMessage());
                                notesList.clear();
                                notesCountValue = 0;
                                hasLoadedNotes = true;
                                showNotes();
                            }
                        }
                        updateCountsUI();
                    });
                },
                error -> {
                    if (isFinishing()) {
                        isNotesLoading = false;
                        return;
                    }

                    runOnUiThread(() -> {
                        progress_data.hideProgress();
                        isNotesLoading = false;
                        notesCountValue = notesList.size();
                        updateCountsUI();
                        updateNoDataVisibility();
                        CommonCode.show_toast_error(this, "Poor internet connection");
                    });
                }
        );

        request.setTag(REQUEST_TAG);
        requestQueue.add(request);
        // Shown after queuing. Volley delivers results through the main thread's message queue, so
        // the hide in the callbacks cannot run before this show.
        progress_data.showProgress(this, getString(R.string.loading_data), false);
    }

    // ============= QUIZ API =============

    private void getQuizApiCall(String subjectid, String topicId) {
        // Loads quizzes for the quiz tab. Any body longer than two characters after trimming is
        // parsed, and a conn_error body is treated like any other unparseable body. Short bodies
        // and parse failures both leave an empty list with hasLoadedQuiz set. Unlike the notes
        // loader, a network error also sets that flag, so a later visit does not refetch.
        if (isQuizLoading) {
            CommonCode.showLog(TAG, "⚠ Quiz already loading, skipping");
            return;
        }

        isQuizLoading = true;
        updateNoDataVisibility();

        String url = ServerUrl.of("https://web.learnhub.example/android/") + "LiveTest/course_details_quiz" + "/"
                + connection_key + "/" + suid + "/" + course_id + "/" + batch_id + "/"
                + sub_batch_id + "/" + subjectid + "/" + topicId;

        StringRequest request = new StringRequest(
                Request.Method.GET,
                url,
                response -> {
                    if (isFinishing()) {
                        isQuizLoading = false;
                        return;
                    }

                    runOnUiThread(() -> {
                        progress_data.hideProgress();
                        isQuizLoading = false;

                        if (response != null && response.trim().length() > 2) {
                            try {
                                List<CourseDetailQuizData> tempList = new Gson().fromJson(response,
                                        new TypeToken<List<CourseDetailQuizData>>() {}.getType());
                                quizList.clear();
                                if (tempList != null) quizList.addAll(tempList);
                                quizCountValue = quizList.size();
                                hasLoadedQuiz = true;

                                CommonCode.showLog(TAG, "✓ Quizzes loaded: " + quizList.size());

                                showQuizzes();
                            } catch (Exception e) {
                                quizList.clear();
                                quizCountValue = 0;
                                hasLoadedQuiz = true;
                                CommonCode.showLog(TAG, "❌ Quiz parsing error: " + e.getMessage());
                                showQuizzes();
                            }
                            updateCountsUI();
                            updateNoDataVisibility();
                        } else {
                            quizList.clear();
                            quizCountValue = 0;
                            hasLoadedQuiz = true;
                            CommonCode.showLog(TAG, "⚠ Empty quiz response");
                            showQuizzes();
                            updateCountsUI();
                            updateNoDataVisibility();
                        }
                    });
                },
                error -> {
                    if (isFinishing()) {
                        isQuizLoading = false;
                        return;
                    }

                    runOnUiThread(() -> {
                        progress_data.hideProgress();
                        isQuizLoading = false;
                        quizCountValue = quizList.size();
                        hasLoadedQuiz = true;
                        updateCountsUI();
                        updateNoDataVisibility();
                        CommonCode.show_toast_error(this, "Failed to load quizzes");
                    });
                }
        );

        request.setTag(REQUEST_TAG);
        requestQueue.add(request);
        // Shown after queuing, for the same ordering reason as in getCourseDetail.
        progress_data.showProgress(this, getString(R.string.loading_data), false);
    }

    // ============= LIVE CLASS API =============

    public void getLiveClassDetail() {
        // Asks for the batch's current live class, using only the session, user, course and batch
        // ids. A network error, a short body, conn_error, an empty object or unparseable JSON
        // hides the banner; any non-empty object shows it.
        String URL = ServerUrl.of("https://web.learnhub.example/android/") + "Dashboard/live_class_details" + "/"
                + connection_key + "/" + suid + "/" + course_id + "/" + batch_id;

        StringRequest request = new StringRequest(
                Request.Method.GET,
                URL,
                response -> {
                    if (isFinishing()) {
                        return;
                    }

                    // A body shorter than two characters cannot hold an object, so the banner is
                    // hidden without parsing.
                    if (response == null || response.trim().length() < 2) {
                        hideLiveClassBanner();
                        return;
                    }

                    // Detect and handle JSON array response
                    String main_response = response.trim();

                    // Check if response is a JSON array
                    if (main_response.startsWith("[") && main_response.endsWith("]")) {
                        try {
                            // Remove the square brackets to make it a single JSON object
                            main_response = main_response.substring(1, main_response.length() - 1);
                        } catch (Exception e) {
                            hideLiveClassBanner();
                            return;
                        }
                    }

                    final String s1 = main_response;
                    runOnUiThread(() -> {
                        try {
                            if (s1.trim().equals("conn_error")) {
                                hideLiveClassBanner();
                            } else if (s1.trim().isEmpty() || s1.trim().equals("{}") || s1.trim().equals("[]")) {
                                hideLiveClassBanner();
                            } else {
                                JSONObject reader = new JSONObject(s1);

                                // An object with no keys means no live class. Any key at all is
                                // enough to show the banner, and showLiveClassBanner fills in
                                // defaults for missing fields.
                                if (reader.length() == 0) {
                                    hideLiveClassBanner();
                                } else {
                                    showLiveClassBanner(reader);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideLiveClassBanner();
                        }
                    });
                },
                error -> {
                    if (isFinishing()) {
                        return;
                    }

                    runOnUiThread(() -> {
                        hideLiveClassBanner();
                    });
                }
        );

        request.setTag(REQUEST_TAG);
        requestQueue.add(request);
    }

    /**
     * Shows the banner and the blinking header dot, then fills the texts, using Live Class in
     * Progress or N/A when a field is missing or empty. The join button reads youtube_id only to
     * pick the player. When it is set, the id field is stored as youtubevideoidlive and
     * PlayVideoLiveYoutube starts; otherwise a non-empty id is stored as videoidlive and
     * PlayVideoLive starts. Each value is written to sq_user with apply before the activity is
     * launched.
     */
    private void showLiveClassBanner(JSONObject data) {
        try {
            isLiveClassActive = true;
            liveClassBanner.setVisibility(View.VISIBLE);

            if (liveIndicatorHeader != null) {
                liveIndicatorHeader.setVisibility(View.VISIBLE);
                startLiveBlinking();
            }

            String batchNameLive = data.optString("batch_name", "");
            batchCourseText.setText(batchNameLive.isEmpty() ? "Live Class in Progress" : batchNameLive);

            String subjectNameLive = data.optString("subject_name", "");
            subjectNameText.setText(subjectNameLive.isEmpty() ? "N/A" : subjectNameLive);

            String teacherNameLive = data.optString("user_name", "");
            teacherNameText.setText(!teacherNameLive.isEmpty() ? teacherNameLive : "N/A");

            String youtube_video_id = data.optString("youtube_id", "").trim();
            String video_id = data.optString("id", "");

            joinLiveButton.setVisibility(View.VISIBLE);
            joinLiveButton.setText("Join Now");
            joinLiveButton.setOnClickListener(view -> {
                if (isFinishing()) return;

                SharedPreferences.Editor editor =
                        getSharedPreferences("sq_user", MODE_PRIVATE).edit();

                if (!youtube_video_id.isEmpty()) {
                    editor.putString("youtubevideoidlive", video_id);
                    editor.apply();
                    startActivity(new Intent(this, PlayVideoLiveYoutube.class));
                } else if (!video_id.isEmpty()) {
                    editor.putString("videoidlive", video_id);
                    editor.apply();
                    startActivity(new Intent(this, PlayVideoLive.class));
                } else {
                    CommonCode.show_toast_error(this, "Unable to join live class");
                }
            });


            CommonCode.showLog(TAG, "✓ Live class banner shown");

        } catch (Exception e) {
            e.printStackTrace();
            hideLiveClassBanner();
        }
    }

    /**
     * Posts to the UI thread itself, so it can be called from any callback without a separate
     * thread switch. Any failure while hiding is logged rather than thrown.
     */
    private void hideLiveClassBanner() {
        runOnUiThread(() -> {
            try {
                isLiveClassActive = false;
                liveClassBanner.setVisibility(View.GONE);

                if (liveIndicatorHeader != null) {
                    liveIndicatorHeader.setVisibility(View.GONE);
                }

                CommonCode.showLog(TAG, "✓ Live class banner hidden");
            } catch (Exception e) {
                CommonCode.showLog(TAG, "Error hiding banner: " + e.getMessage());
            }
        });
    }

    // ============= INSTRUCTION API =============

    private void callInstrctionApi() {
        // Fetches instructions through the Retrofit service, passing a full URL built from the
        // session ids and subjectid. A response value other than 1 hides the coming-up card and
        // points the info icon at the fixed backup dialog. A value of 1 with data shows Coming Up
        // with the first entry's subject name, and both the icon and the card then open a dialog
        // with that entry's details. A failed call, a bad HTTP reply or empty data only logs or
        // returns, leaving the icon's earlier listener in place.
        CommonCode.showLog("InstructionPopup", "Instruction API call started");

        final String TAG_INSTRUCTION = "InstructionPopup";
        String url =
                ServerUrl.of("https://web.learnhub.example/android/")
                        + "user/get_content_instructon_details/"
                        + connection_key + "/"
                        + suid + "/"
                        + course_id + "/"
                        + batch_id + "/"
                        + subjectid;

        APIService apiService = ApiUtils.getAPIService();
        Call<InstructionModel> call = apiService.getInstructions(url);

        call.enqueue(new Callback<InstructionModel>() {
            @Override
            public void onResponse(Call<InstructionModel> call, Response<InstructionModel> response) {
                if (isFinishing()) {
                    return;
                }

                if (!response.isSuccessful() || response.body() == null) {
                    CommonCode.showLog(TAG_INSTRUCTION, "Invalid response body");
                    return;
                }

                InstructionModel model = response.body();

                if (model.getResponse() != 1) {
                    runOnUiThread(() -> {
                        comingUpCard.setVisibility(View.GONE);
                        infoIcon.setOnClickListener(v -> showBackupInstructionDialog());
                    });
                    return;
                }

                List<InstructionData> list = model.getData();
                if (list == null || list.isEmpty()) {
                    return;
                }

                InstructionData data = list.get(0);

                runOnUiThread(() -> {
                    comingUpCard.setVisibility(View.VISIBLE);
                    instructionText.setText("Coming Up: " + data.getSubjectName());

                    // The icon delegates to the card's click listener set just below, so both open
                    // the same dialog.
                    infoIcon.setOnClickListener(v -> comingUpCard.performClick());

                    comingUpCard.setOnClickListener(v -> {
                        View dialogView = LayoutInflater
                                .from(CourseDetailVideoDownload.this)
                                .inflate(R.layout.dialog_video_instructions, null);

                        TextView title = dialogView.findViewById(R.id.title);
                        TextView content = dialogView.findViewById(R.id.instruction);
                        AppCompatButton close = dialogView.findViewById(R.id.btnStop);

                        title.setText(data.getBatchName() + " (" + data.getSubjectName() + ")");
                        // Html.fromHtml parses the description, and toString keeps only its plain
                        // text, dropping the formatting.
                        content.setText(Html.fromHtml(data.getDescription()).toString());

                        AlertDialog dialog = new AlertDialog.Builder(
                                CourseDetailVideoDownload.this,
                                R.style.TransparentAlertDialog
                        )
                                .setView(dialogView)
                                .create();

                        close.setOnClickListener(v1 -> dialog.dismiss());
                        dialog.show();
                    });
                });
            }

            @Override
            public void onFailure(Call<InstructionModel> call, Throwable t) {
                CommonCode.showLog(TAG_INSTRUCTION, "Instruction API FAILED: " + t.getMessage());
            }
        });
    }

    /**
     * Plain alert with fixed text and a single OK button. The info icon opens it when the
     * instruction response value is not 1.
     */
    private void showBackupInstructionDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setIcon(R.drawable.kd_livelogo_small);
        alertDialog.setMessage(
                "* Backup will be uploaded within 18–24 hours after finishing a live class.\n\n" +
                        "* Class conducted on Saturday will be uploaded by Monday 4 PM.\n\n" +
                        "* For any issues in uploaded classes please email online@learnhub.example"
        );
        alertDialog.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }

    // ============= VIDEO PLAYER METHODS =============

    public void callApiGetSingleVideo(CartPackageData courseVideosData, String video_id) {
        // Entry point for taps in the video adapter; every request chain starts at attempt 0.
        callApiGetSingleVideoWithRetry(courseVideosData, video_id, 0);
    }

    /**
     * Requests one video's stream reference. Each attempt draws a fresh five-digit value, encrypts
     * it with AesEncryption and appends it to the URL, so a retry sends a new code. A network
     * error or a failed check in handleVideoResponse schedules the next attempt on retryHandler,
     * after 2000 ms and then 4000 ms, for at most three requests.
     */
    private void callApiGetSingleVideoWithRetry(CartPackageData courseVideosData, String video_id, int attemptCount) {
        if (isFinishing()) return;

        // Stops any chain that reaches MAX_RETRY_ATTEMPTS, hiding the progress dialog and
        // reporting the failure.
        if (attemptCount >= MAX_RETRY_ATTEMPTS) {
            runOnUiThread(() -> {
                progress_data.hideProgress();
                CommonCode.show_toast_error(this, "Failed to load video after 3 attempts");
            });
            return;
        }

        // Only the first attempt shows the progress dialog. A retry after a network error finds it
        // still showing, while a retry after a bad reply runs with it already hidden.
        if (attemptCount == 0) {
            progress_data.showProgress(this, getString(R.string.loading_data), false);
        }

        Random r = new SecureRandom();
        DecimalFormat df = new DecimalFormat("00000");
        // nextInt(99999) yields 0 to 99998, and the pattern pads it to five digits, so 42 becomes
        // 00042.
        String s5 = df.format(r.nextInt(99999));

        String code = AesEncryption.encrypt(s5);
        // A code containing a plus sign is replaced by one new draw, and the second result is used
        // whatever it contains.
        if (code != null && code.contains("+")) {
            s5 = df.format(r.nextInt(99999));
            code = AesEncryption.encrypt(s5);
        }

        String url = ServerUrl.of("https://web.learnhub.example/android/") + "Dashboardnew/course_details_video_single" + "/"
                + connection_key + "/" + suid + "/"
                + courseVideosData.getCourseId() + "/"
                + courseVideosData.getBatchId() + "/"
                + video_id + "/" + code;

        // The connection key is masked in the log
        CommonCode.showLog(TAG, "course_details_video_single-->"
                + (connection_key != null ? url.replace(connection_key, "***") : url));

        StringRequest videoRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    if (isFinishing()) return;

                    runOnUiThread(() -> {
                        progress_data.hideProgress();
                        handleVideoResponse(response, courseVideosData, video_id, attemptCount);
                    });
                },
                error -> {
                    if (isFinishing()) return;

                    // With MAX_RETRY_ATTEMPTS at 3, attempts 0 and 1 retry after (attempt + 1) ×
                    // 2000 ms, that is 2000 ms and then 4000 ms. An error on attempt 2 hides the
                    // dialog and shows the failure toast.
                    if (attemptCount < MAX_RETRY_ATTEMPTS - 1) {
                        // Retry with a delay that grows with each attempt
                        retryHandler.postDelayed(() -> {
                            if (!isFinishing()) {
                                callApiGetSingleVideoWithRetry(courseVideosData, video_id, attemptCount + 1);
                            }
                        }, (attemptCount + 1) * RETRY_DELAY_MS);
                    } else {
                        runOnUiThread(() -> {
                            progress_data.hideProgress();
                            CommonCode.show_toast_error(this, "Failed to load video");
                        });
                    }
                }
        );

        // 15 s timeout with zero Volley retries, so each attempt is a single request and all
        // retrying is done by the delayed handler above.
        videoRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                0,
                1.0f
        ));

        videoRequest.setTag(REQUEST_TAG);
        requestQueue.add(videoRequest);
    }

    /**
     * Checks the reply before acting on it. The code, response and message fields are joined as
     * code||response||message||||| followed by AesEncryption.GetApi(), hashed with ShaEncryption
     * and compared with valid_id; for code ab, response 1 and message ok, the hashed text starts
     * ab||1||ok|||||. On a match, message conn_error logs out, while response 1 with a non-empty
     * video_id_360 decrypts both stream ids and starts ExoPlayerJWActivity. A mismatch or missing
     * field schedules the next attempt.
     */
    private void handleVideoResponse(String response, CartPackageData courseVideosData,
                                     String video_id, int attemptCount) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int res = jsonObject.getInt("response");
            String messageString = jsonObject.getString("message");
            String responseString = jsonObject.getString("code");

            String valid_id = responseString + "||" + res + "||" + messageString
                    + "|||||" + app.bellezo.livestreaming.utils.AesEncryption.GetApi();
            String valid_string_str = ShaEncryption.encryptThisString(valid_id);
            String valid = jsonObject.getString("valid_id");

            if (valid_string_str.equals(valid)) {
                if ("conn_error".equals(messageString)) {
                    CommonCode.show_toast_error(this, getString(R.string.logged_in));
                    startActivity(new Intent(this, Logout.class));
                } else if (res == 1) {
                    // Only the 360 value is checked for emptiness; the 720 value is decrypted and
                    // passed on as it is.
                    if (!jsonObject.getString("video_id_360").isEmpty()) {
                        String video_id_360 = AesEncryption.decrypt(jsonObject.getString("video_id_360"));
                        String video_id_720 = AesEncryption.decrypt(jsonObject.getString("video_id_720"));

                        Intent i = new Intent(this, ExoPlayerJWActivity.class);
                        i.putExtra("videoid", courseVideosData.getId());
                        i.putExtra("video_id_360", video_id_360);
                        i.putExtra("video_id_720", video_id_720);
                        i.putExtra("title", courseVideosData.getContentTitle());
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    } else {
                        CommonCode.show_toast_error(this, "No Video Found");
                    }
                }
            } else {
                if (attemptCount < MAX_RETRY_ATTEMPTS - 1) {
                    retryHandler.postDelayed(() -> {
                        if (!isFinishing()) {
                            callApiGetSingleVideoWithRetry(courseVideosData, video_id, attemptCount + 1);
                        }
                    }, (attemptCount + 1) * RETRY_DELAY_MS);
                } else {
                    CommonCode.show_toast_error(this, "Failed to verify video");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (attemptCount < MAX_RETRY_ATTEMPTS - 1) {
                retryHandler.postDelayed(() -> {
                    if (!isFinishing()) {
                        callApiGetSingleVideoWithRetry(courseVideosData, video_id, attemptCount + 1);
                    }
                }, (attemptCount + 1) * RETRY_DELAY_MS);
            } else {
                CommonCode.show_toast_error(this, "Failed to parse video data");
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Rebinds every video row each time the screen returns to the foreground; the notes and quiz
     * adapters are not refreshed here.
     */
    @Override
    protected void onResume(){
        super.onResume();
        if (mVideoAdapter != null) {
            mVideoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (retryHandler != null && isFinishing()) {
            // Pending video retries are dropped only when the screen is finishing; otherwise they
            // keep running while paused.
            retryHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Pending retries and the auto-hide are removed first so no delayed callback runs. Then the
     * tagged requests are cancelled and the queue stopped, the receiver is unregistered, and both
     * progress dialogs are hidden. Setting the receiver to null makes a repeated unregister skip.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonCode.cancelToast();
        if (retryHandler != null) {
            retryHandler.removeCallbacksAndMessages(null);
        }
        // Clean up handler callbacks
        if (blinkHandler != null) {
            blinkHandler.removeCallbacksAndMessages(null);
        }

        // ✅ Cancel all requests
        if (requestQueue != null) {
            // cancelAll matches REQUEST_TAG, which every Volley request in this class carries, and
            // stop then halts the queue this activity created.
            requestQueue.cancelAll(REQUEST_TAG);
            requestQueue.stop();
        }

        // Unregister broadcast receiver
        try {
            if (progressReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver);
                progressReceiver = null;
            }
        } catch (Exception e) {
            CommonCode.showLog(TAG, "Error unregistering receiver: " + e.getMessage());
        }

        // Hide progress dialogs
        if (progress_data != null) progress_data.hideProgress();
        if (progress_data1 != null) progress_data1.hideProgress();

        CommonCode.showLog(TAG, "✓ Activity destroyed successfully");
    }
}

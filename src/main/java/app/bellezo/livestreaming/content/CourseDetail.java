/*
 * Shows a batch's learning content in three tabs (videos, notes and quizzes) and a live-class
 * banner, all fetched over HTTP with Volley or Retrofit using identifiers read from the "sq_user"
 * shared preferences. onCreate reads those identifiers and wires the views. When the device is
 * connected and the server responds, it starts the video list, the notes and quiz counts, the
 * live-class lookup and the instruction lookup. Each tab has its own list, loading flag, loaded
 * flag and count, and the show methods use these to choose the adapter and the empty-state layout.
 * Notes and quizzes are fetched only the first time their tab is shown. A video chosen through the
 * video adapter's callback goes through a retried single-video request that checks a SHA hash of
 * the response before the player opens, and onDestroy cancels every tagged request and pending
 * handler callback.
 */
package app.bellezo.livestreaming.content;

import app.bellezo.livestreaming.utils.ServerUrl;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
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

import androidx.annotation.NonNull;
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
import app.bellezo.livestreaming.adapter.CourseDetailVideoAdapter;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The whole activity builds display strings by concatenation, such as tab labels like "Classes
 * (12)" and button text, so the lint warning about concatenated setText calls is suppressed once
 * at class level.
 */
@SuppressLint("SetTextI18n")
public class CourseDetail extends BaseActivity implements IConstants {

    /**
     * Set on every Volley request this class creates, so that onDestroy can cancel all of them
     * with a single cancelAll call.
     */
    private static final String REQUEST_TAG = "BatchDetails";
    private static final String TAG_INSTRUCTION = "InstructionPopup";
    /**
     * Total attempts for the single-video request, counting the first one. Attempts are numbered
     * 0, 1 and 2, and a retry is scheduled only while attemptCount is below 2.
     */
    private static final int MAX_RETRY_ATTEMPTS = 3;
    /**
     * Base delay that gets multiplied by attemptCount + 1: 2000 ms before attempt 1 and 4000 ms
     * before attempt 2.
     */
    private static final int RETRY_DELAY_MS = 2000;

    // UI Components
    private Toolbar toolbar;
    /**
     * topicTitle shows the batch name. videoCount is the header line that shows the count for the
     * current tab only.
     */
    private TextView topicTitle, videoCount;
    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private TextView subjectNameText, teacherNameText, batchCourseText, instructionText;
    private AppCompatImageView searchIcon, infoIcon;
    private ImageView clearSearch, closeInfo;
    /**
     * liveClassBanner holds the live-class details and the join button. comingUpCard is the
     * "Coming Up" instruction card that the info icon opens.
     */
    private CardView searchCard, liveClassBanner, comingUpCard;
    private EditText searchEditText;
    private LinearLayout liveIndicatorHeader, noDataLayout;
    private View liveDot;
    private AppCompatButton joinLiveButton;
    private LottieAnimationView liveAnimation;

    String TAG = CourseDetail.class.getSimpleName();
    /**
     * Used for the notes, quiz and single-video requests. progress_data1 is used only for the
     * video-list request, and each request hides the dialog it showed.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    MyProgressDialog progress_data1 = MyProgressDialog.getInstance();

    // Session Data
    String suid, connection_key, course_id, batch_id, batch_name, sub_batch_id, subjectid, topicid;
    private String calledFrom;

    // Data Lists - ✅ Separate list for each tab
    private List<CartPackageData> videoList;
    /**
     * Each main list is passed to its adapter once, in setupRecyclerView. Responses clear and
     * refill these lists in place, so the adapters keep seeing the same list objects.
     */
    private List<CartPackageData> notesList;
    private List<CourseDetailQuizData> quizList;
    /**
     * Copies of the main lists, taken when a tab is shown or a search is cleared. The adapters are
     * built on the main lists, not on these copies.
     */
    private List<CartPackageData> currentVideoList;
    private List<CartPackageData> currentNotesList;
    private List<CourseDetailQuizData> currentQuizList;

    // Adapters
    private BatchNotesAdapter mPdfAdapter;
    private CourseDetailVideoAdapter mVideoAdapter;
    private CourseDetailQuizAdapter mQuizAdapter;

    // State Variables
    private String selectedSubjectId = "0";
    private String selectedTopicId = "0";
    /**
     * Always one of "video", "notes" or "quiz". The switches in filterContent, updateCountsUI,
     * updateCurrentAdapter and updateNoDataVisibility match on exactly these strings.
     */
    private String currentTab = "video";
    private boolean isSearchVisible = false;
    private boolean isLiveClassActive = false;
    /**
     * While a flag is true, a second request for that tab is skipped and the no-data layout stays
     * hidden, so an empty list reads as "still loading" rather than "nothing found".
     */
    private boolean isVideoLoading = false;
    private boolean isNotesLoading = false;
    private boolean isQuizLoading = false;
    /**
     * These numbers feed the tab labels. The notes and quiz counts are first filled by the
     * count-only requests, before their full lists are ever fetched.
     */
    private int videoCountValue = 0;
    private int notesCountValue = 0;
    private int quizCountValue = 0;
    /**
     * Set after any answered request, including empty replies and parse failures, so showNotes and
     * showQuizzes do not fetch again. A failed notes request leaves hasLoadedNotes false, so the
     * notes are fetched again the next time that tab is shown.
     */
    private boolean hasLoadedVideos = false;
    private boolean hasLoadedNotes = false;
    private boolean hasLoadedQuiz = false;

    /**
     * Bound to the main looper, so scheduled retries of the single-video request run on the UI
     * thread. onDestroy removes its pending callbacks, and onPause does too when the activity is
     * finishing.
     */
    private final Handler retryHandler = new Handler(Looper.getMainLooper());
    /**
     * Passed to getBackupVideos as limit 50 and offset 0.
     */
    int start = 0;
    int limit = 50;
    /**
     * Carries the delayed auto-hide of the instruction card. onDestroy clears its callbacks so
     * that no hide runs after teardown.
     */
    private Handler blinkHandler = new Handler();
    // Network
    private RequestQueue requestQueue;
    SessionManager sessionManager;
    LoadingDialog loadingDialog;

    // Receivers
    private BroadcastReceiver progressReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before initializeViews looks up its views by id.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_batch_detail);

        calledFrom = getIntent().getStringExtra("calledFrom");
        // 0 selects videos and 1 selects notes; any other value is mapped to quiz on the
        // currentTab line below. getTabAt is called with this raw value, so it has to be a valid
        // tab index.
        int defaultTab = getIntent().getIntExtra("defaultTab", 0);
        String subjectName = getIntent().getStringExtra("topicName");

        // The queue has to exist before loadAllCountsAndInitialContent and the other loaders
        // enqueue anything. onDestroy stops it.
        requestQueue = Volley.newRequestQueue(this);
        CommonCode.showLog(TAG, "✓ RequestQueue created");
        loadingDialog = new LoadingDialog(CourseDetail.this);
        // A VmPolicy built from an empty builder enables no detections and replaces whatever VM
        // policy was set before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        calledFrom = getIntent().getStringExtra("calledFrom");

        sessionManager = new SessionManager(CourseDetail.this);
        // Load session data
        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        suid = prefs.getString("uid", null);
        connection_key = prefs.getString("connection_key", null);
        course_id = prefs.getString("course_id", null);
        batch_id = prefs.getString("batch_id", null);
        sub_batch_id = prefs.getString("sub_batch_id", "0");
        batch_name = prefs.getString("batch_name", null);
        topicid = prefs.getString("topicid", null);
        subjectid = prefs.getString("subjectid", null);

        // The order matters. Views are found before anything uses them, the lists exist before the
        // adapters are built on them, and the tab listener is attached before a tab is selected.
        initializeViews();
        setupToolbar();
        setupHeader();
        initializeData();
        setupRecyclerView();
        setupTabs();
        // Set before the select call so that currentTab already matches the requested tab when the
        // search and count code reads it.
        currentTab = defaultTab == 0 ? "video" : (defaultTab == 1 ? "notes" : "quiz");
        // onTabSelected runs its switch inside an animation end action, which fires after the
        // setAdapter call below. For notes or quiz, that later end action replaces the video
        // adapter set here.
        tabLayout.getTabAt(defaultTab).select();
        recyclerView.setAdapter(mVideoAdapter);
        setupSearch();
        setupInfoPopup();
        // Both the connectivity check and the server check must pass for any loading to start.
        // Otherwise only a toast is shown and every list stays empty.
        if (CommonCode.isConnected(this)) {
            if (CommonCode.isserverResponding()) {
                loadAllCountsAndInitialContent(); // Loads counts + video content
                getLiveClassDetail();
                callInstrctionApi();
            } else {
                CommonCode.showToast(this, getString(R.string.server_failed));
            }
        } else {
            CommonCode.showToast(this, getString(R.string.connection_failed));
        }


    }

    /**
     * Some views found here are null-checked later (searchEditText, clearSearch, comingUpCard,
     * noDataLayout in updateNoDataVisibility), while others, such as recyclerView and tabLayout,
     * are used without checks.
     */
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

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The action bar title is left empty because the batch name is shown in topicTitle by
            // setupHeader.
            getSupportActionBar().setTitle("");
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        searchIcon.setOnClickListener(v -> toggleSearch());
        // This listener is temporary. When the instruction response arrives, callInstrctionApi
        // replaces it with either the backup dialog or a click on the instruction card.
        infoIcon.setOnClickListener(v -> showInfoPopup());
        // Tapping the live indicator toggles the banner, which showLiveClassBanner first made
        // visible.
        liveIndicatorHeader.setOnClickListener(v -> showLivePopup());
    }

    private void setupHeader() {
        // When the batch name is null or empty, topicTitle keeps whatever text the layout gives
        // it.
        if (batch_name != null && !batch_name.isEmpty()) {
            topicTitle.setText(batch_name);
        }

        // Hide live indicator initially
        if (liveIndicatorHeader != null) liveIndicatorHeader.setVisibility(GONE);
    }

    private void initializeData() {
        // All six lists must be created before setupRecyclerView, because the adapters take the
        // main lists in their constructors.
        videoList = new ArrayList<>();
        notesList = new ArrayList<>();
        quizList = new ArrayList<>();
        currentVideoList = new ArrayList<>();
        currentNotesList = new ArrayList<>();
        currentQuizList = new ArrayList<>();
        CommonCode.showLog(TAG, "✓ Data lists initialized");
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size tells the RecyclerView that content changes do not change its own size, so it
        // can skip a full relayout when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);

        // ✅ Initialize all 3 adapters with their separate lists
        mQuizAdapter = new CourseDetailQuizAdapter(this, quizList);
        mPdfAdapter = new BatchNotesAdapter(this, notesList);
        // The video adapter reports the chosen item and its id through this callback, which starts
        // the retried single-video request.
        mVideoAdapter = new CourseDetailVideoAdapter(this, videoList, (cartPackageData, id) -> callApiGetSingleVideo(cartPackageData, id));

        CommonCode.showLog(TAG, "✓ RecyclerView configured");
    }

    private void setupTabs() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // ✅ Clear search when switching tabs
                if (searchEditText != null) {
                    // Clearing the text fires the TextWatcher while currentTab still names the old
                    // tab. filterContent("") then restores that tab's unfiltered list before the
                    // switch.
                    searchEditText.setText("");
                }

                // ✅ Fade animation for smooth transition
                recyclerView.animate().alpha(0f).setDuration(150).withEndAction(() -> {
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
                }).start();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    private void setupSearch() {
        // Without the search field, no watcher or clear button is wired, and search does nothing.
        if (searchEditText == null) return;

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every keystroke. The clear icon is shown only while the text
                // is non-empty.
                filterContent(s.toString());
                if (clearSearch != null) {
                    clearSearch.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        if (clearSearch != null) {
            // Setting empty text goes through the watcher above, so it both restores the list and
            // hides this icon.
            clearSearch.setOnClickListener(v -> searchEditText.setText(""));
        }
    }

    private void setupInfoPopup() {

        if (closeInfo != null) {
            // Both the close button and the 5-second timer in showInfoPopup end up here.
            closeInfo.setOnClickListener(v -> hideInfoPopup());
        }
    }

    // ================ UI INTERACTIONS ================

    private void toggleSearch() {
        // Showing the card fades it in from alpha 0 and focuses the field. Hiding fades it out
        // first and sets GONE only in the end action, so the fade can be seen. Clearing the text
        // restores the unfiltered list.
        isSearchVisible = !isSearchVisible;

        if (searchCard != null) {
            if (isSearchVisible) {
                searchCard.setVisibility(VISIBLE);
                searchCard.setAlpha(0f);
                searchCard.animate().alpha(1f).setDuration(200).start();
                searchEditText.requestFocus();
            } else {
                searchCard.animate().alpha(0f).setDuration(200).withEndAction(() -> searchCard.setVisibility(GONE)).start();
                searchEditText.setText("");
            }
        }
    }

    /**
     * The card is faded in over 200 ms, and a hide is posted on blinkHandler 5000 ms later. Every
     * call posts its own hide and none of them is cancelled here, so the oldest pending hide
     * closes the card even if it was reopened since.
     */
    private void showInfoPopup() {
        if (comingUpCard == null) return;

        comingUpCard.setVisibility(VISIBLE);
        comingUpCard.setAlpha(0f);
        comingUpCard.animate().alpha(1f).setDuration(200).start();

        // Auto-hide after 5 seconds
        blinkHandler.postDelayed(() -> hideInfoPopup(), 5000);
    }

    private void hideInfoPopup() {
        if (comingUpCard == null) return;
        comingUpCard.animate().alpha(0f).setDuration(200).withEndAction(() -> comingUpCard.setVisibility(GONE)).start();
    }

    private void showLivePopup() {
        if (liveClassBanner == null) return;

        // The header indicator works as a toggle. A visible banner is hidden, while a hidden
        // banner reappears only when showLiveClassBanner has marked a class as active.
        if (liveClassBanner.getVisibility() == VISIBLE) {
            liveClassBanner.setVisibility(GONE);
        } else if (isLiveClassActive) {
            liveClassBanner.setVisibility(VISIBLE);
        } else {
            CommonCode.show_toast_error(this, "No live class is currently running");
        }
    }

    private void startLiveBlinking() {
        if (liveDot == null) return;

        // Alpha goes from 1 to 0 over 800 ms, then reverses back, and repeats forever, so each
        // full blink takes 1600 ms. Starting it again replaces the animation already running on
        // the view.
        Animation blinkAnimation = new AlphaAnimation(1.0f, 0.0f);
        blinkAnimation.setDuration(800);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        liveDot.startAnimation(blinkAnimation);
    }

    private void filterContent(String query) {
        // On an empty query, the video and notes adapters get an empty filter string, which resets
        // their filtered view. The quiz tab has no filter, so only the copy and a data refresh
        // apply there.
        if (query.isEmpty()) {
            // ✅ Restore original lists when search is cleared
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
            // Refreshes the current tab's adapter and then resets the empty-state layout from the
            // main lists.
            updateCurrentAdapter();
            return;
        }

        // Filter only the current tab's list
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
        }
    }


    /**
     * For example, with counts 12, 3 and 0 the labels read "Classes (12)", "Notes (3)" and "Quiz
     * (0)". On the notes tab the header line reads "3 Notes".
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
        CommonCode.showLog(TAG, String.format("📊 Counts: Videos=%d, Notes=%d, Quiz=%d", videoCountValue, notesCountValue, quizCountValue));
    }

    // ================ CONTENT DISPLAY ================

    private void showVideos() {
        // Videos are never fetched here; they load once at startup. A pending request and a
        // non-empty list both show the list, and only an empty, finished list shows the no-data
        // layout.
        currentTab = "video";

        // ✅ Always use full list when switching tabs
        currentVideoList = new ArrayList<>(videoList);

        if (isVideoLoading) {
            recyclerView.setAdapter(mVideoAdapter);
            recyclerView.setVisibility(VISIBLE);
            noDataLayout.setVisibility(GONE);
            CommonCode.showLog(TAG, "🔵 Videos loading...");
        } else if (!videoList.isEmpty()) {
            recyclerView.setAdapter(mVideoAdapter);
            recyclerView.setVisibility(VISIBLE);
            noDataLayout.setVisibility(GONE);
            CommonCode.showLog(TAG, "✓ Showing videos: " + videoList.size());
        } else {
            recyclerView.setVisibility(GONE);
            noDataLayout.setVisibility(VISIBLE);
            CommonCode.showLog(TAG, "⚠ No videos available");
        }
        updateCountsUI();
    }

    private void showNotes() {
        currentTab = "notes";

        // This is the lazy load. getCourseDetail sets isNotesLoading before returning, so the
        // check below takes the loading branch. Its response calls showNotes again, and by then
        // hasLoadedNotes is true, so nothing is fetched twice.
        if (!hasLoadedNotes && !isNotesLoading) {
            // The session ids win. The "0" fallbacks apply only when the stored subjectid or
            // topicid is missing.
            String sId = (subjectid != null) ? subjectid : selectedSubjectId;
            String tId = (topicid != null) ? topicid : selectedTopicId;
            CommonCode.showLog(TAG, "🔵 Loading notes content...");
            getCourseDetail(sId, tId);
        }

        // ✅ Always copy ALL data from the main list
        currentNotesList = new ArrayList<>(notesList);

        if (isNotesLoading) {
            recyclerView.setAdapter(mPdfAdapter);
            recyclerView.setVisibility(VISIBLE);
            noDataLayout.setVisibility(GONE);
            CommonCode.showLog(TAG, "🔵 Notes loading...");
        } else if (!notesList.isEmpty()) {
            recyclerView.setAdapter(mPdfAdapter);
            recyclerView.setVisibility(VISIBLE);
            noDataLayout.setVisibility(GONE);
            CommonCode.showLog(TAG, "✓ Showing notes: " + notesList.size());
        } else {
            recyclerView.setVisibility(GONE);
            noDataLayout.setVisibility(VISIBLE);
            CommonCode.showLog(TAG, "⚠ No notes available");
        }
        updateCountsUI();
    }

    private void showQuizzes() {
        currentTab = "quiz";

        // Works the same way as the notes lazy load: getQuizApiCall raises isQuizLoading before
        // returning, and its response calls back into this method once hasLoadedQuiz is set.
        if (!hasLoadedQuiz && !isQuizLoading) {
            String sId = (subjectid != null) ? subjectid : selectedSubjectId;
            String tId = (topicid != null) ? topicid : selectedTopicId;
            CommonCode.showLog(TAG, "🔵 Loading quiz content...");
            getQuizApiCall(sId, tId);
        }

        // ✅ Always copy ALL data from the main list
        currentQuizList = new ArrayList<>(quizList);

        if (isQuizLoading) {
            recyclerView.setAdapter(mQuizAdapter);
            recyclerView.setVisibility(VISIBLE);
            noDataLayout.setVisibility(GONE);
            CommonCode.showLog(TAG, "🔵 Quizzes loading...");
        } else if (!quizList.isEmpty()) {
            recyclerView.setAdapter(mQuizAdapter);
            recyclerView.setVisibility(VISIBLE);
            noDataLayout.setVisibility(GONE);
            CommonCode.showLog(TAG, "✓ Showing quizzes: " + quizList.size());
        } else {
            recyclerView.setVisibility(GONE);
            noDataLayout.setVisibility(VISIBLE);
            CommonCode.showLog(TAG, "⚠ No quizzes available");
        }
        updateCountsUI();
    }

    private void updateCurrentAdapter() {
        switch (currentTab) {
            case "video":
                // notifyDataSetChanged redraws from whatever list the adapter currently holds. The
                // main lists are refilled in place, so no new list has to be passed in.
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

    // ✅ Update no data visibility based on current tab
    private void updateNoDataVisibility() {
        // The check is made against the main list, not the filtered view. A search that matches
        // nothing still counts as "not empty" and shows an empty RecyclerView instead of the
        // no-data layout.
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

        if (noDataLayout != null) {
            // ✅ Only show "No Data" if NOT loading
            noDataLayout.setVisibility((isEmpty && !isLoading) ? VISIBLE : GONE);
        }
        recyclerView.setVisibility((!isEmpty || isLoading) ? VISIBLE : GONE);

        CommonCode.showLog(TAG, String.format("📊 Tab=%s, empty=%b, loading=%b, noData=%s, recycler=%s", currentTab, isEmpty, isLoading, noDataLayout != null && noDataLayout.getVisibility() == VISIBLE ? "VISIBLE" : "GONE", recyclerView.getVisibility() == VISIBLE ? "VISIBLE" : "GONE"));
    }

    // ================ API CALLS ================

    private void loadAllCountsAndInitialContent() {
        // The same session-first fallback as the tab loaders, so the counts and the later full
        // loads ask for the same subject and topic.
        String sId = (subjectid != null) ? subjectid : selectedSubjectId;
        String tId = (topicid != null) ? topicid : selectedTopicId;

        CommonCode.showLog(TAG, "🚀 Loading ALL counts and video content on startup");

        // ✅ Load videos immediately
        getBackupVideos(sId, tId, limit, start);

        // Load counts in background
        getCourseDetailForCount(sId, tId);
        getQuizApiCallForCount(sId, tId);
    }

    private void getCourseDetailForCount(String subjectid, String topicId) {
        // The path segments, in order, are the connection key, user id, course, batch, sub-batch,
        // subject and topic. Any null value ends up in the path as the text "null".
        String url = ServerUrl.of("https://web.streamschool.example/android/") + "Dashboard/course_details_pdf" + "/" + connection_key + "/" + suid + "/" + course_id + "/" + batch_id + "/" + sub_batch_id + "/" + subjectid + "/" + topicId;

        StringRequest request = new StringRequest(url, response -> {
            // A response that arrives after finish() has started is dropped, so no view is touched
            // while the activity is closing.
            if (isFinishing()) return;

            runOnUiThread(() -> {
                // "conn_error", or any two-character body such as the empty JSON array "[]", is
                // counted as zero notes without parsing.
                if (response.trim().equals("conn_error") || response.trim().length() == 2) {
                    notesCountValue = 0;
                } else {
                    try {
                        // Gson parses the whole list just to count it. Any parse failure,
                        // including a non-array body, falls back to a count of 0.
                        List<CartPackageData> items = new Gson().fromJson(response, new TypeToken<List<CartPackageData>>() {
                        }.getType());
                        notesCountValue = items != null ? items.size() : 0;
                        CommonCode.showLog(TAG, "✓ Notes count loaded: " + notesCountValue);
                    } catch (Exception e) {
                        notesCountValue = 0;
                        CommonCode.showLog(TAG, "Error parsing notes count: " + e.getMessage());
                    }
                }
                updateCountsUI();
            });

        }, error -> {
            if (isFinishing()) return;
            runOnUiThread(() -> {
                notesCountValue = 0;
                updateCountsUI();
                CommonCode.showLog(TAG, "Error loading notes count");
            });
        });

        request.setTag(REQUEST_TAG);
        requestQueue.add(request);
    }

    private void getQuizApiCallForCount(String subjectid, String topicId) {
        String url = ServerUrl.of("https://web.streamschool.example/android/") + "LiveTest/course_details_quiz" + "/" + connection_key + "/" + suid + "/" + course_id + "/" + batch_id + "/" + sub_batch_id + "/" + subjectid + "/" + topicId;

        StringRequest request = new StringRequest(url, response -> {
            if (isFinishing()) return;

            runOnUiThread(() -> {
                // Unlike the notes count, there is no explicit "conn_error" check here. That body
                // is longer than 2 characters, fails the list parse, and ends as 0 through the
                // catch.
                if (response == null || response.trim().length() <= 2) {
                    quizCountValue = 0;
                } else {
                    try {
                        List<CourseDetailQuizData> items = new Gson().fromJson(response, new TypeToken<List<CourseDetailQuizData>>() {
                        }.getType());
                        quizCountValue = items != null ? items.size() : 0;
                        CommonCode.showLog(TAG, "✓ Quiz count loaded: " + quizCountValue);
                    } catch (Exception e) {
                        quizCountValue = 0;
                        CommonCode.showLog(TAG, "Error parsing quiz count: " + e.getMessage());
                    }
                }
                updateCountsUI();
            });

        }, error -> {
            if (isFinishing()) return;
            runOnUiThread(() -> {
                quizCountValue = 0;
                updateCountsUI();
                CommonCode.showLog(TAG, "Error loading quiz count");
            });
        });

        request.setTag(REQUEST_TAG);
        requestQueue.add(request);
    }

    public void getBackupVideos(String subjectid, String topicId, int limit, int offset) {
        // The guard stops a second video request while one is pending. The flag is reset in every
        // response and error branch, and in the missing-data exit below.
        if (isVideoLoading) {
            CommonCode.showLog(TAG, "⚠ Videos already loading, skipping");
            return;
        }

        isVideoLoading = true;
        // Raising the flag first keeps the no-data layout hidden while the request is pending.
        updateNoDataVisibility();

        // Any missing session value ends the screen. The flag is cleared first so that state stays
        // consistent even though the activity is finishing.
        if (connection_key == null || suid == null || course_id == null || batch_id == null || sub_batch_id == null || subjectid == null || topicId == null) {
            CommonCode.show_toast_error(this, "Missing required data");
            isVideoLoading = false;
            finish();
            return;
        }

        String url = ServerUrl.of("https://web.streamschool.example/android/") + "Dashboard/course_details_video" + "/" + connection_key + "/" + suid + "/" + course_id + "/" + batch_id + "/" + sub_batch_id + "/" + subjectid + "/" + topicId;
        // Keep the session key out of the log
        CommonCode.showLog(TAG, "url--> " + url.replace(connection_key, "***"));

        // The dialog is shown before the request is enqueued, and every branch of both listeners
        // hides it.
        progress_data1.showProgress(CourseDetail.this, getString(R.string.loading_data), false);

        StringRequest request = new StringRequest(url, response -> {
            if (isFinishing()) {
                isVideoLoading = false;
                progress_data1.hideProgress();
                return;
            }

            runOnUiThread(() -> {
                isVideoLoading = false;

                // "conn_error" sends the user to the Logout screen. The video list, its count and
                // hasLoadedVideos are left unchanged, and this activity is not finished here.
                if (response.trim().equals("conn_error")) {
                    progress_data1.hideProgress();
                    CommonCode.show_toast_error(CourseDetail.this, getString(R.string.logged_in));
                    Intent intent = new Intent(CourseDetail.this, Logout.class);
                    startActivity(intent);
                } else if (response.trim().length() == 2) {
                    // Empty response
                    videoList.clear();
                    videoCountValue = 0;
                    hasLoadedVideos = true;
                    // The video display is refreshed only while the video tab is current, so a
                    // user who has already moved to notes or quiz is not switched back.
                    if ("video".equals(currentTab)) showVideos();
                    progress_data1.hideProgress();
                } else {
                    try {
                        List<CartPackageData> items = new Gson().fromJson(response, new TypeToken<List<CartPackageData>>() {
                        }.getType());

                        videoList.clear();
                        if (items != null) {
                            videoList.addAll(items);
                        }
                        videoCountValue = videoList.size();
                        hasLoadedVideos = true;

                        CommonCode.showLog(TAG, "✓ Videos loaded: " + videoList.size());
                        if ("video".equals(currentTab)) showVideos();

                        // Posting to the RecyclerView hides the progress dialog only after the
                        // queued UI work from showVideos has run.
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

        }, error -> {
            if (isFinishing()) {
                isVideoLoading = false;
                progress_data1.hideProgress();
                return;
            }

            runOnUiThread(() -> {
                progress_data1.hideProgress();
                isVideoLoading = false;
                // On a network error the existing list is kept, and the count is set to its size
                // (0 on the first load). hasLoadedVideos stays as it was.
                videoCountValue = videoList.size();
                updateCountsUI();
                updateNoDataVisibility();
                CommonCode.show_toast_error(CourseDetail.this, "Poor internet connection");
            });
        });

        request.setTag(REQUEST_TAG);
        requestQueue.add(request);
    }

    public void getCourseDetail(String subjectid, String topicId) {
        // Follows the same pattern as getBackupVideos but uses progress_data. This dialog is shown
        // after the request is queued, and it is hidden first thing in both listeners.
        if (isNotesLoading) {
            CommonCode.showLog(TAG, "⚠ Notes already loading, skipping");
            return;
        }

        isNotesLoading = true;
        updateNoDataVisibility();

        String url = ServerUrl.of("https://web.streamschool.example/android/") + "Dashboard/course_details_pdf" + "/" + connection_key + "/" + suid + "/" + course_id + "/" + batch_id + "/" + sub_batch_id + "/" + subjectid + "/" + topicId;

        StringRequest request = new StringRequest(url, response -> {
            if (isFinishing()) {
                isNotesLoading = false;
                return;
            }

            runOnUiThread(() -> {
                progress_data.hideProgress();
                isNotesLoading = false;

                if (response.trim().equals("conn_error")) {
                    CommonCode.show_toast_error(CourseDetail.this, getString(R.string.logged_in));
                    Intent intent = new Intent(CourseDetail.this, Logout.class);
                    startActivity(intent);
                } else if (response.trim().length() == 2) {
                    notesList.clear();
                    notesCountValue = 0;
                    hasLoadedNotes = true;
                    // showNotes runs here regardless of the current tab; it sets currentTab to
                    // "notes" and sets the notes adapter.
                    showNotes();
                } else {
                    try {
                        List<CartPackageData> items = new Gson().fromJson(response, new TypeToken<List<CartPackageData>>() {
                        }.getType());

                        notesList.clear();
                        if (items != null) {
                            notesList.addAll(items);
                        }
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

        }, error -> {
            if (isFinishing()) {
                isNotesLoading = false;
                return;
            }

            runOnUiThread(() -> {
                progress_data.hideProgress();
                isNotesLoading = false;
                // A network error keeps the old list and leaves hasLoadedNotes unchanged, so the
                // next time the notes tab is shown a new request is made.
                notesCountValue = notesList.size();
                updateCountsUI();
                updateNoDataVisibility();
                CommonCode.show_toast_error(CourseDetail.this, "Poor internet connection");
            });
        });

        request.setTag(REQUEST_TAG);
        requestQueue.add(request);

        progress_data.showProgress(CourseDetail.this, getString(R.string.loading_data), false);
    }

    private void getQuizApiCall(String subjectid, String topicId) {
        if (isQuizLoading) {
            CommonCode.showLog(TAG, "⚠ Quiz already loading, skipping");
            return;
        }

        isQuizLoading = true;
        updateNoDataVisibility();

        String url = ServerUrl.of("https://web.streamschool.example/android/") + "LiveTest/course_details_quiz" + "/" + connection_key + "/" + suid + "/" + course_id + "/" + batch_id + "/" + sub_batch_id + "/" + subjectid + "/" + topicId;

        StringRequest request = new StringRequest(url, response -> {
            if (isFinishing()) {
                isQuizLoading = false;
                return;
            }

            runOnUiThread(() -> {
                progress_data.hideProgress();
                isQuizLoading = false;

                // Null, or a body of at most two characters, means no quizzes. This branch
                // refreshes the counts and visibility itself and returns, skipping the common tail
                // below.
                if (response == null || response.trim().length() <= 2) {
                    quizList.clear();
                    quizCountValue = 0;
                    hasLoadedQuiz = true;
                    CommonCode.showLog(TAG, "⚠ Empty quiz response");
                    showQuizzes();
                    updateCountsUI();
                    updateNoDataVisibility();
                    return;
                }

                try {
                    List<CourseDetailQuizData> items = new Gson().fromJson(response, new TypeToken<List<CourseDetailQuizData>>() {
                    }.getType());

                    quizList.clear();
                    if (items != null) {
                        quizList.addAll(items);
                    }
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
            });

        }, error -> {
            if (isFinishing()) {
                isQuizLoading = false;
                return;
            }

            runOnUiThread(() -> {
                progress_data.hideProgress();
                isQuizLoading = false;
                quizCountValue = quizList.size();
                // Unlike the notes error path, a quiz failure still marks the quizzes as loaded,
                // so switching back to the tab does not retry. Only a new activity fetches them
                // again.
                hasLoadedQuiz = true;
                updateCountsUI();
                updateNoDataVisibility();
                CommonCode.show_toast_error(CourseDetail.this, "Failed to load quizzes");
            });
        });

        request.setTag(REQUEST_TAG);
        requestQueue.add(request);

        progress_data.showProgress(CourseDetail.this, getString(R.string.loading_data), false);
    }

    public void getLiveClassDetail() {
        // This URL carries no sub-batch, subject or topic, so the live class is looked up per
        // course and batch only.
        String URL = ServerUrl.of("https://web.streamschool.example/android/") + "Dashboard/live_class_details" + "/" + connection_key + "/" + suid + "/" + course_id + "/" + batch_id;

        StringRequest request = new StringRequest(URL, response -> {
            if (isFinishing()) return;

            // A body shorter than two characters cannot hold a JSON object, so the banner is
            // hidden. hideLiveClassBanner posts its own work to the UI thread, so it can be called
            // here directly.
            if (response == null || response.trim().length() < 2) {
                hideLiveClassBanner();
                return;
            }

            String main_response;
            try {
                String trimmed = response.trim();
                // Strips one pair of outer brackets, so a one-element array "[{...}]" becomes
                // "{...}" and can be read as a JSONObject.
                if (trimmed.startsWith("[") && trimmed.endsWith("]")) {
                    main_response = trimmed.substring(1, trimmed.length() - 1);
                } else {
                    main_response = trimmed;
                }
            } catch (Exception e) {
                hideLiveClassBanner();
                return;
            }

            runOnUiThread(() -> {
                try {
                    // These sentinel bodies all mean there is no live class: a connection error,
                    // nothing left after stripping, an empty object, or an empty array left over
                    // from "[[]]".
                    if ("conn_error".equals(main_response.trim()) || main_response.trim().isEmpty() || "{}".equals(main_response.trim()) || "[]".equals(main_response.trim())) {
                        hideLiveClassBanner();
                        return;
                    }

                    JSONObject reader = new JSONObject(main_response);
                    // An object with no keys is treated like no live class, so the banner never
                    // shows with nothing but fallback texts.
                    if (reader.length() == 0) {
                        hideLiveClassBanner();
                        return;
                    }

                    showLiveClassBanner(reader);

                } catch (JSONException e) {
                    e.printStackTrace();
                    hideLiveClassBanner();
                }
            });

        }, error -> {
            if (isFinishing()) return;
            runOnUiThread(() -> hideLiveClassBanner());
        });

        request.setTag(REQUEST_TAG);
        requestQueue.add(request);
    }

    private void showLiveClassBanner(JSONObject data) {
        try {
            // Set first so that tapping the header can reopen the banner later, through
            // showLivePopup.
            isLiveClassActive = true;

            liveClassBanner.setVisibility(VISIBLE);
            if (liveIndicatorHeader != null) {
                liveIndicatorHeader.setVisibility(VISIBLE);
                startLiveBlinking();
            }

            String batchNameLive = data.optString("batch_name", "");
            // Missing or empty fields fall back to fixed placeholder texts, so the banner never
            // shows a blank label.
            batchCourseText.setText(batchNameLive.isEmpty() ? "Live Class in Progress" : batchNameLive);

            String subjectName = data.optString("subject_name", "");
            subjectNameText.setText(subjectName.isEmpty() ? "N/A" : subjectName);

            String teacherName = data.optString("user_name", "");
            teacherNameText.setText(teacherName.isEmpty() ? "N/A" : teacherName);

            final String youtube_video_id = data.optString("youtube_id", "").trim();
            final String video_id = data.optString("id", "");

            joinLiveButton.setVisibility(VISIBLE);
            joinLiveButton.setText("Join Now");
            // The listener is replaced each time the banner is shown, so it always uses the ids
            // from the latest response.
            joinLiveButton.setOnClickListener(view -> {
                if (isFinishing()) return;
                SharedPreferences.Editor editor = getSharedPreferences("sq_user", MODE_PRIVATE).edit();

                // A non-empty youtube_id picks the YouTube player, and a non-empty id picks the
                // regular live player. Either way it is the record's id that is saved to shared
                // preferences for the player to read; youtube_id itself is never stored. With both
                // empty, only a toast is shown.
                if (!youtube_video_id.isEmpty()) {
                    editor.putString("youtubevideoidlive", video_id);
                    editor.apply();
                    startActivity(new Intent(CourseDetail.this, PlayVideoLiveYoutube.class));
                } else if (!video_id.isEmpty()) {
                    editor.putString("videoidlive", video_id);
                    editor.apply();
                    startActivity(new Intent(CourseDetail.this, PlayVideoLive.class));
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

    private void hideLiveClassBanner() {
        // Wrapped in runOnUiThread because this is called from both listener bodies and the UI
        // callbacks. isLiveClassActive is reset so the header tap shows the error toast.
        runOnUiThread(() -> {
            try {
                isLiveClassActive = false;
                liveClassBanner.setVisibility(GONE);
                if (liveIndicatorHeader != null) {
                    liveIndicatorHeader.setVisibility(GONE);
                }
                CommonCode.showLog(TAG, "✓ Live class banner hidden");
            } catch (Exception e) {
                CommonCode.showLog(TAG, "Error hiding banner: " + e.getMessage());
            }
        });
    }

    private void callInstrctionApi() {
        CommonCode.showLog(TAG_INSTRUCTION, "Instruction API call started");

        // The URL ends with the subject id only; no topic is sent. The full URL is passed to the
        // Retrofit service instead of a relative path.
        String url = ServerUrl.of("https://web.streamschool.example/android/") + "user/get_content_instructon_details" + "/" + connection_key + "/" + suid + "/" + course_id + "/" + batch_id + "/" + subjectid;

        APIService apiService = ApiUtils.getAPIService();
        Call<InstructionModel> call = apiService.getInstructions(url);

        call.enqueue(new Callback<InstructionModel>() {
            @Override
            public void onResponse(@NonNull Call<InstructionModel> call, @NonNull Response<InstructionModel> response) {

                if (isFinishing()) return;

                if (response.isSuccessful() && response.body() != null) {
                    InstructionModel model = response.body();

                    // Any response code other than 1 hides the instruction card and points the
                    // info icon at the fixed backup-instructions dialog instead.
                    if (model.getResponse() != 1) {
                        runOnUiThread(() -> {
                            comingUpCard.setVisibility(View.GONE);
                            infoIcon.setOnClickListener(v -> showBackupInstructionDialog());
                        });
                        return;
                    }

                    List<InstructionData> list = model.getData();
                    // An empty data list returns without changing anything, so the info icon keeps
                    // the showInfoPopup listener from setupToolbar.
                    if (list == null || list.isEmpty()) return;

                    // Only the first instruction entry is used. Any others are ignored.
                    InstructionData data = list.get(0);

                    runOnUiThread(() -> {
                        comingUpCard.setVisibility(View.VISIBLE);
                        instructionText.setText("Coming Up: " + data.getSubjectName());
                        // The info icon now simulates a click on the card, so both routes open the
                        // same dialog.
                        infoIcon.setOnClickListener(v -> comingUpCard.performClick());

                        comingUpCard.setOnClickListener(v -> {
                            View dialogView = LayoutInflater.from(CourseDetail.this).inflate(R.layout.dialog_video_instructions, null);

                            TextView title = dialogView.findViewById(R.id.title);
                            TextView content = dialogView.findViewById(R.id.instruction);
                            AppCompatButton close = dialogView.findViewById(R.id.btnStop);

                            title.setText(data.getBatchName() + " (" + data.getSubjectName() + ")");
                            // Html.fromHtml followed by toString drops the markup and keeps only
                            // the plain text of the description.
                            content.setText(Html.fromHtml(data.getDescription()).toString());

                            AlertDialog dialog = new AlertDialog.Builder(CourseDetail.this, R.style.TransparentAlertDialog).setView(dialogView).create();

                            close.setOnClickListener(v1 -> dialog.dismiss());
                            dialog.show();
                        });
                    });
                } else {
                    CommonCode.showLog(TAG_INSTRUCTION, "Invalid response body");
                }
            }

            @Override
            public void onFailure(@NonNull Call<InstructionModel> call, @NonNull Throwable t) {
                // A failure is only logged, so the info icon keeps its showInfoPopup listener from
                // setupToolbar.
                CommonCode.showLog(TAG_INSTRUCTION, "Instruction API FAILED: " + t.getMessage());
            }
        });
    }

    /**
     * Shows a fixed, hard-coded message with an OK button that dismisses it. The info icon opens
     * it only after the instruction API answers with a code other than 1.
     */
    private void showBackupInstructionDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CourseDetail.this);
        alertDialog.setIcon(R.drawable.kd_livelogo_small);
        alertDialog.setMessage("* Backup will be uploaded within 18–24 hours after finishing a live class." + "\n\n* Class conducted on Saturday will be uploaded by Monday 4 PM." + "\n\n* For any issues in uploaded classes please email online@streamschool.example");

        alertDialog.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }

    public void callApiGetSingleVideo(CartPackageData courseVideosData, String video_id) {
        // Always starts at attempt 0, which is the only attempt that shows the progress dialog.
        callApiGetSingleVideoWithRetry(courseVideosData, video_id, 0);
    }

    private void callApiGetSingleVideoWithRetry(CartPackageData courseVideosData, String video_id, int attemptCount) {
        if (isFinishing()) return;

        // Retries are scheduled only while attemptCount is below 2, so this guard only stops calls
        // made with a count of 3 or more.
        if (attemptCount >= MAX_RETRY_ATTEMPTS) {
            runOnUiThread(() -> {
                progress_data.hideProgress();
                CommonCode.show_toast_error(CourseDetail.this, "Failed to load video after " + MAX_RETRY_ATTEMPTS + " attempts");
            });
            return;
        }

        // Only the first attempt shows the dialog, so retries do not stack dialogs. After a
        // network error it stays visible through the retries until a response or the final failure
        // hides it.
        if (attemptCount == 0) {
            progress_data.showProgress(CourseDetail.this, getString(R.string.loading_data), false);
        }

        // nextInt(99999) yields 0 to 99998, and the "00000" pattern pads it to five digits. For
        // example, 42 becomes "00042".
        DecimalFormat df = new DecimalFormat("00000");
        String otp = df.format(new SecureRandom().nextInt(99999));
        String otp_str = AesEncryption.encrypt(otp);

        // Encrypted code must not contain '+' inside the URL path, so try once more with a new value
        if (otp_str != null && otp_str.contains("+")) {
            otp = df.format(new SecureRandom().nextInt(99999));
            otp_str = AesEncryption.encrypt(otp);
        }

        // The course and batch ids come from the chosen video item, not from the session values
        // used by the list requests.
        String url = ServerUrl.of("https://web.streamschool.example/android/") + "Dashboardnew/course_details_video_single" + "/" + connection_key + "/" + suid + "/" + courseVideosData.getCourseId() + "/" + courseVideosData.getBatchId() + "/" + video_id + "/" + otp_str;

        // Keep the session key out of the log
        CommonCode.showLog(TAG, "course_details_video_single-->" + (connection_key != null ? url.replace(connection_key, "***") : url));

        StringRequest videoRequest = new StringRequest(Request.Method.GET, url, response -> {
            if (isFinishing()) return;

            runOnUiThread(() -> {
                progress_data.hideProgress();
                handleVideoResponse(response, courseVideosData, video_id, attemptCount);
            });
        }, error -> {
            if (isFinishing()) return;

            // Traced: attempt 0 fails and attempt 1 runs after 2000 ms, attempt 1 fails and
            // attempt 2 runs after 4000 ms, and attempt 2 fails straight to the toast.
            if (attemptCount < MAX_RETRY_ATTEMPTS - 1) {
                retryHandler.postDelayed(() -> {
                    if (!isFinishing()) {
                        callApiGetSingleVideoWithRetry(courseVideosData, video_id, attemptCount + 1);
                    }
                }, RETRY_DELAY_MS * (attemptCount + 1));
            } else {
                runOnUiThread(() -> {
                    progress_data.hideProgress();
                    CommonCode.show_toast_error(CourseDetail.this, "Failed to load video");
                });
            }
        });

        // A 15-second timeout with zero Volley retries, so the only retrying is this method's own
        // loop with its growing delays.
        videoRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        videoRequest.setTag(REQUEST_TAG);
        requestQueue.add(videoRequest);
    }

    /**
     * A JSON parse error or a missing key (getString throws) and a failed hash check both lead to
     * the same delayed retry as a network error. Because the progress dialog is hidden before this
     * runs, those retries happen without a dialog.
     */
    private void handleVideoResponse(String response, CartPackageData courseVideosData, String video_id, int attemptCount) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int responseCode = jsonObject.getInt("response");
            String messageString = jsonObject.getString("message");

            // The hash input is "code||response||message|||||" followed by the value returned from
            // GetApi. Its SHA hash has to equal the response's valid_id field, or the response is
            // rejected.
            String valid_id = jsonObject.getString("code") + "||" + responseCode + "||" + messageString + "|||||" + app.bellezo.livestreaming.utils.AesEncryption.GetApi();
            String valid_string_str = ShaEncryption.encryptThisString(valid_id);

            if (valid_string_str.equals(jsonObject.getString("valid_id"))) {
                if ("conn_error".equals(messageString)) {
                    CommonCode.show_toast_error(CourseDetail.this, getString(R.string.logged_in));
                    Intent intent = new Intent(CourseDetail.this, Logout.class);
                    startActivity(intent);
                } else if (responseCode == 1) {
                    // An empty 360 id means there is no playable video. Both ids are decrypted
                    // only when it is present.
                    if (!jsonObject.getString("video_id_360").isEmpty()) {
                        String video_id_360 = AesEncryption.decrypt(jsonObject.getString("video_id_360"));
                        String video_id_720 = AesEncryption.decrypt(jsonObject.getString("video_id_720"));

                        Intent i = new Intent(CourseDetail.this, ExoPlayerJWActivity.class);
                        i.putExtra("videoid", courseVideosData.getId());
                        i.putExtra("video_id_360", video_id_360);
                        i.putExtra("video_id_720", video_id_720);
                        i.putExtra("title", courseVideosData.getContentTitle());
                        // FLAG_ACTIVITY_NEW_TASK is set on the player intent even though it is
                        // started from an activity context.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    } else {
                        CommonCode.show_toast_error(CourseDetail.this, "No Video Found");
                    }
                }
            } else {
                if (attemptCount < MAX_RETRY_ATTEMPTS - 1) {
                    retryHandler.postDelayed(() -> {
                        if (!isFinishing()) {
                            callApiGetSingleVideoWithRetry(courseVideosData, video_id, attemptCount + 1);
                        }
                    }, RETRY_DELAY_MS * (attemptCount + 1));
                } else {
                    CommonCode.show_toast_error(CourseDetail.this, "Failed to verify video");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (attemptCount < MAX_RETRY_ATTEMPTS - 1) {
                retryHandler.postDelayed(() -> {
                    if (!isFinishing()) {
                        callApiGetSingleVideoWithRetry(courseVideosData, video_id, attemptCount + 1);
                    }
                }, RETRY_DELAY_MS * (attemptCount + 1));
            } else {
                CommonCode.show_toast_error(CourseDetail.this, "Failed to parse video data");
            }
        }
    }

    // ================ LIFECYCLE ================

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar's up action through the same back handling as the navigation icon.
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the video list when the user returns, for example from the player, without
        // fetching it again.
        if (mVideoAdapter != null) {
            mVideoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        // Pending video retries are dropped only when the screen is finishing; otherwise they
        // keep running while paused.
        super.onPause();
        if (retryHandler != null && isFinishing()) {
            retryHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cleanup order: toasts first, then both handlers so that no retry or auto-hide runs
        // afterwards, then the tagged requests and the queue, the receiver, and finally both
        // progress dialogs.
        CommonCode.cancelToast();

        if (retryHandler != null) {
            retryHandler.removeCallbacksAndMessages(null);
        }

        if (blinkHandler != null) {
            blinkHandler.removeCallbacksAndMessages(null);
        }

        if (requestQueue != null) {
            // cancelAll with the tag cancels the requests still queued. Stopping the queue ends
            // its dispatchers, so nothing new is processed.
            requestQueue.cancelAll(REQUEST_TAG);
            requestQueue.stop();
        }

        try {
            if (progressReceiver != null) {
                // Unregistering is wrapped so that a failure is only logged and cannot stop the
                // rest of the teardown.
                LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver);
                progressReceiver = null;
            }
        } catch (Exception e) {
            CommonCode.showLog(TAG, "Error unregistering receiver: " + e.getMessage());
        }

        // Both dialogs are hidden even if no request is pending, so neither stays shown over a
        // destroyed activity.
        if (progress_data != null) {
            progress_data.hideProgress();
        }
        if (progress_data1 != null) {
            progress_data1.hideProgress();
        }

        CommonCode.showLog(TAG, "✓ Activity destroyed successfully");
    }

}

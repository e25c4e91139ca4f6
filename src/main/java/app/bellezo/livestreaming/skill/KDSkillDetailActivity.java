/*
 * Shows one course's subjects and their topics, and loads each topic's videos, PDFs and quizzes
 * when asked. onCreate reads the user's IDs from preferences, fills the header from intent extras
 * and requests the subject list through Retrofit. Each subject whose topic count is not "0" then
 * gets its own parallel topic request, and a countdown in pendingTopicCalls calls
 * convertAndDisplaySubjects once every one has answered or failed. The adapter asks for a topic's
 * content through ContentLoader, which fires three Volley requests, joins their results with a
 * counter of three and caches them under "subjectId_topicId". Each network callback returns early
 * once isFinishing() is true, and onDestroy cancels the tracked Retrofit calls and the tagged
 * Volley requests.
 */
package app.bellezo.livestreaming.skill;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiLogger;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.CartPackageData;
import app.bellezo.livestreaming.model.CourseDetailQuizData;
import app.bellezo.livestreaming.model.CourseSubjectData;
import app.bellezo.livestreaming.model.CourseSubjectModel;
import app.bellezo.livestreaming.model.CourseTopicModel;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KDSkillDetailActivity extends AppCompatActivity implements IConstants {

    /**
     * Every Volley request built here carries this tag, so onDestroy can cancel all of them with
     * one cancelAll call.
     */
    private static final String REQUEST_TAG = "KDSkillDetail";
    private static final String TAG = KDSkillDetailActivity.class.getSimpleName();
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private RequestQueue requestQueue;
    private ImageButton btnBack, btnShare;
    private TextView tvToolbarTitle, tvCourseTitle, tvCourseSubtitle;
    private TextView tvPurchaseBadge, tvVideoCount, tvPdfCount, tvQuizCount, tvProgressPercent;
    private ProgressBar progressBar;
    private TabLayout tabLayout;
    private RecyclerView rvSubjects;
    /**
     * Holds subjectList by reference, so convertAndDisplaySubjects refreshes the list by clearing
     * and refilling that same instance rather than assigning a new one.
     */
    private SubjectAdapter subjectAdapter;
    private MyProgressDialog progress_data;
    /**
     * Final so that the adapter and this activity always share one list instance.
     */
    private final List<SubjectModel> subjectList = new ArrayList<>();

    /**
     * Read once from the "sq_user" preferences; the first four must all be non-null before the
     * subject request is sent, and they are reused as path segments or arguments in every later
     * request.
     */
    private String suid, connection_key, courseid, batchid, sub_batch_id, downloadable, topic_mode;
    String batch_name;
    /**
     * Replaced wholesale by the subject response; convertAndDisplaySubjects and updateCourseStats
     * both iterate it.
     */
    private List<CourseSubjectData> apiSubjectList = new ArrayList<>();

    private Map<String, List<CourseTopicModel>> topicMap = new HashMap<>();// Cache for topics: subjectId -> List<CourseTopicModel>
    private Map<String, List<CartPackageData>> videoContentMap = new HashMap<>();// Cache for video/pdf/quiz: subjectId_topicId -> content
    private Map<String, List<CartPackageData>> pdfContentMap = new HashMap<>();
    private Map<String, List<CourseDetailQuizData>> quizContentMap = new HashMap<>();
    /**
     * Retrofit calls still in flight; each is removed in its own callback, and whatever remains is
     * cancelled in onDestroy.
     */
    private List<Call<?>> activeCalls = new ArrayList<>();
    /**
     * Counts down from the number of topic requests; display happens when it reaches zero or
     * below.
     */
    private int pendingTopicCalls = 0;
    /**
     * The denominator shown in the "(n/total)" progress message.
     */
    private int totalSubjectsWithTopics = 0;
    /**
     * The numerator of that message, counted up once for each topic request that finishes.
     */
    private int completedTopicCalls = 0;

    // Activity state
    private boolean isDestroyed = false;

    /**
     * The order matters: views must be bound before the toolbar, app bar and list are set up, and
     * preferences must be read before loadCourseDataFromAPI checks the login values and starts the
     * first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kd_skill_detail);

        // Created before any content request, since loadVideosForTopic, loadPdfsForTopic and
        // loadQuizzesForTopic all add to this queue.
        requestQueue = Volley.newRequestQueue(this);

        initializeViews();
        initializeProgressDialog();
        initializeSharedPreferences();
        setupToolbar();
        setupAppBarScroll();
        setupRecyclerView();
        loadCourseDataFromAPI();

        // Runs after the subject request has already been enqueued; loadCourseDataFromAPI reads
        // this same extra on its own.
        batch_name = getIntent().getStringExtra("batch_name");
    }

    /**
     * Binds every view field; the later setup methods dereference these without null checks.
     */
    private void initializeViews() {
        toolbar = findViewById(R.id.toolbar);
        collapsingToolbar = findViewById(R.id.collapsingToolbar);
        appBarLayout = findViewById(R.id.appBarLayout);
        btnBack = findViewById(R.id.btnBack);
        btnShare = findViewById(R.id.btnShare);
        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        tvCourseTitle = findViewById(R.id.tvCourseTitle);
        tvCourseSubtitle = findViewById(R.id.tvCourseSubtitle);
        tvPurchaseBadge = findViewById(R.id.tvPurchaseBadge);
        tvVideoCount = findViewById(R.id.tvVideoCount);
        tvPdfCount = findViewById(R.id.tvPdfCount);
        tvQuizCount = findViewById(R.id.tvQuizCount);
        tvProgressPercent = findViewById(R.id.tvProgressPercent);
        progressBar = findViewById(R.id.progressBar);
        tabLayout = findViewById(R.id.tabLayout);
        rvSubjects = findViewById(R.id.rvSubjects);
    }

    /**
     * On failure the field stays null, and safeShowProgress and safeHideProgress then skip the
     * dialog instead of throwing.
     */
    private void initializeProgressDialog() {
        try {
            progress_data = MyProgressDialog.getInstance();
        } catch (Exception e) {
            Log.e(TAG, "Error initializing progress dialog: " + e.getMessage(), e);
        }
    }

    /**
     * Any key that is absent yields null, except sub_batch_id, which falls back to "0" and so
     * always yields a usable URL segment.
     */
    private void initializeSharedPreferences() {
        try {
            SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
            suid = prefs.getString("uid", null);
            connection_key = prefs.getString("connection_key", null);
            courseid = prefs.getString("course_id", null);
            batchid = prefs.getString("batch_id", null);
            sub_batch_id = prefs.getString("sub_batch_id", "0");
            downloadable = prefs.getString("downloadable", null);
            topic_mode = prefs.getString("topic_mode", null);

            Log.d(TAG, "SharedPreferences initialized");
        } catch (Exception e) {
            Log.e(TAG, "Error initializing SharedPreferences: " + e.getMessage(), e);
        }
    }

    /**
     * The platform title is hidden because tvToolbarTitle carries the title and fades in with the
     * app bar scroll.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        btnBack.setOnClickListener(v -> onBackPressed());
        btnShare.setOnClickListener(v -> shareCourse());
    }

    /**
     * Fades tvToolbarTitle in only when the app bar is fully collapsed, and out otherwise.
     */
    private void setupAppBarScroll() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Starts true, so the first callback with the bar not fully collapsed fades the title
            // out.
            boolean isShow = true;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is measured once, on the first offset callback, and then
                // reused.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 down to minus the range, so with a range of 300 an
                // offset of -300 gives 0 and means fully collapsed.
                if (scrollRange + verticalOffset == 0) {
                    tvToolbarTitle.animate().alpha(1).setDuration(200).start();
                    isShow = true;
                } else if (isShow) {
                    tvToolbarTitle.animate().alpha(0).setDuration(200).start();
                    isShow = false;
                }
            }
        });
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvSubjects.setLayoutManager(layoutManager);
        rvSubjects.setNestedScrollingEnabled(false);

        // The loader maps a null or empty topic ID to "0", so content for a subject without topics
        // is fetched and cached as, for example, "12_0".
        subjectAdapter = new SubjectAdapter(this, subjectList, new SubjectAdapter.ContentLoader() {
            @Override
            public void loadContent(String subjectId, String topicId, SubjectAdapter.ContentCallback callback) {
                // If there is no topic ID, use "0" as the topic ID
                String actualTopicId = (topicId != null && !topicId.isEmpty()) ? topicId : "0";
                loadTopicContent(subjectId, actualTopicId, callback);
            }
        });
        rvSubjects.setAdapter(subjectAdapter);
    }

    /**
     * Header values come from intent extras, and the purchase badge is hidden unless
     * "is_purchased" is true, which is also the default.
     */
    private void loadCourseDataFromAPI() {
        String courseTitle = getIntent().getStringExtra("batch_name");
        String courseSubtitle = getIntent().getStringExtra("course_subtitle");
        boolean isPurchased = getIntent().getBooleanExtra("is_purchased", false);

        if (courseTitle != null) {
            tvCourseTitle.setText(courseTitle);
            tvToolbarTitle.setText(courseTitle);
        }
        if (courseSubtitle != null) {
            tvCourseSubtitle.setText(courseSubtitle);
        }
        tvPurchaseBadge.setVisibility(isPurchased ? View.VISIBLE : View.GONE);

        setupTabs();

        // sub_batch_id is not checked here because its preference default is "0"; a missing login
        // value only shows a toast, and the list stays empty.
        if (connection_key != null && suid != null && courseid != null && batchid != null) {
            getSubjectApiCall(connection_key, suid, courseid, batchid);
        } else {
            safeShowToast("Missing login information. Please login again.");
        }
    }

    /**
     * Only one tab is added; because it is added before the listener is attached, its automatic
     * selection fires no onTabSelected.
     */
    private void setupTabs() {
        tabLayout.addTab(tabLayout.newTab().setText("All Subjects"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                filterSubjects(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    /**
     * Only shows a toast with the tab index; the list itself is not filtered.
     */
    private void filterSubjects(int position) {
        Toast.makeText(this, "Filter: " + position, Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads the subject list and chains into topic loading on success. On every failure branch it
     * hides the progress dialog, so the spinner never outlives the request.
     */
    private void getSubjectApiCall(String connectkey, String userId, String courseId, String batchId) {
        Log.d(TAG, "Starting getSubjectApiCall");

        try {
            if (isDestroyed || isFinishing()) {
                return;
            }

            safeShowProgress("Loading subjects...");

            APIService mInternalAPIService = ApiUtils.getAPIService();
            Call<CourseSubjectModel> call = mInternalAPIService.course_subject(connectkey, userId, courseId, batchId);
            // Tracked so that onDestroy can cancel the call if the activity goes away before it
            // answers.
            activeCalls.add(call);

            ApiLogger.logRequest("course_subject", TAG, call, null);

            call.enqueue(new Callback<CourseSubjectModel>() {
                @Override
                public void onResponse(Call<CourseSubjectModel> call, Response<CourseSubjectModel> response) {
                    // Removed first, on both paths, so the list only ever holds calls that are
                    // still in flight.
                    activeCalls.remove(call);

                    // Retrofit on Android delivers this callback on the main thread, which may be
                    // after the activity is gone; views are left untouched then.
                    if (isDestroyed || isFinishing()) {
                        return;
                    }

                    if (response.isSuccessful() && response.body() != null) {
                        CourseSubjectModel subjectModel = response.body();
                        if (subjectModel.getSubjects() != null) {
                            apiSubjectList = subjectModel.getSubjects();
                            Log.d(TAG, "Received " + apiSubjectList.size() + " subjects");

                            // On this path the progress dialog stays up, and it is hidden only
                            // after the topic phase finishes in checkIfAllTopicCallsDone or
                            // fetchAllTopicsForSubjects.
                            if (!apiSubjectList.isEmpty()) {
                                safeShowProgress("Loading topics...");
                                // The header counts use only the subject-level totals, so they
                                // appear before any topic data arrives.
                                updateCourseStats();
                                fetchAllTopicsForSubjects(apiSubjectList);
                            } else {
                                safeHideProgress();
                                safeShowToast("No subjects found");
                            }
                        } else {
                            safeHideProgress();
                            safeShowToast("No subjects found");
                        }
                    } else {
                        safeHideProgress();
                        safeShowToast("Failed to load subjects");
                    }
                }

                @Override
                public void onFailure(Call<CourseSubjectModel> call, Throwable t) {
                    activeCalls.remove(call);

                    if (isDestroyed || isFinishing()) {
                        return;
                    }

                    // Retrofit reports network trouble as an IOException; any other throwable is
                    // shown as a server error.
                    if (t instanceof IOException) {
                        safeShowToast("No internet connection");
                    } else {
                        safeShowToast("Server error");
                    }

                    safeHideProgress();
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "Error making subject API call: " + e.getMessage(), e);
            safeHideProgress();
        }
    }

    /**
     * Starts one topic request per subject that reports topics, and resets the shared counters
     * first so the countdown begins from the right number.
     */
    private void fetchAllTopicsForSubjects(List<CourseSubjectData> subjects) {
        try {
            List<CourseSubjectData> subjectsWithTopics = new ArrayList<>();
            for (CourseSubjectData subject : subjects) {
                // A subject is skipped if its ID or topic count is null, or if the count is
                // exactly "0"; a value such as "00" or " 0" still passes this string comparison.
                if (subject != null && subject.getId() != null &&
                        subject.getTotal_topics() != null &&
                        !subject.getTotal_topics().equalsIgnoreCase("0")) {
                    subjectsWithTopics.add(subject);
                }
            }

            // All three counters are reset before any request starts, because completions can
            // arrive as soon as the first call is enqueued.
            totalSubjectsWithTopics = subjectsWithTopics.size();
            pendingTopicCalls = totalSubjectsWithTopics;
            completedTopicCalls = 0;

            // With no subject to query, display happens at once, and every subject takes the
            // no-topics branch in convertAndDisplaySubjects.
            if (totalSubjectsWithTopics == 0) {
                safeHideProgress();
                convertAndDisplaySubjects();
                return;
            }

            safeShowProgress("Loading topics... (0/" + totalSubjectsWithTopics + ")");

            for (CourseSubjectData subject : subjectsWithTopics) {
                // The full subject list is passed along only so that the last completion can hand
                // it on; requests go out only for the filtered subjects.
                makeTopicApiCall(subject.getId(), subjects);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error in fetchAllTopicsForSubjects: " + e.getMessage(), e);
            safeHideProgress();
        }
    }

    /**
     * Every path except a late callback after destruction ends in handleTopicCallCompletion, so
     * the countdown still reaches zero when a request cannot be made or fails.
     */
    private void makeTopicApiCall(final String subjectId, final List<CourseSubjectData> subjects) {
        try {
            // Counted as an empty result rather than skipped, which keeps pendingTopicCalls
            // consistent with totalSubjectsWithTopics.
            if (isDestroyed || isFinishing()) {
                handleTopicCallCompletion(subjectId, subjects, new ArrayList<>());
                return;
            }

            APIService mInternalAPIService = ApiUtils.getAPIService();
            Call<ArrayList<CourseTopicModel>> call = mInternalAPIService.get_course_details_topics(
                    connection_key, suid, courseid, batchid, "0", subjectId);
            activeCalls.add(call);

            ApiLogger.logRequest("get_course_details_topics", TAG, call, subjectId);

            call.enqueue(new Callback<ArrayList<CourseTopicModel>>() {
                @Override
                public void onResponse(Call<ArrayList<CourseTopicModel>> call,
                                       Response<ArrayList<CourseTopicModel>> response) {
                    activeCalls.remove(call);

                    // A response after destruction returns without counting, which is harmless
                    // because nothing is displayed any more.
                    if (isDestroyed || isFinishing()) {
                        return;
                    }

                    List<CourseTopicModel> filteredTopics = processTopicsResponse(response, subjectId);
                    handleTopicCallCompletion(subjectId, subjects, filteredTopics);
                }

                @Override
                public void onFailure(Call<ArrayList<CourseTopicModel>> call, Throwable t) {
                    activeCalls.remove(call);

                    if (isDestroyed || isFinishing()) {
                        return;
                    }

                    // A failed request is stored as an empty topic list, so that subject is shown
                    // as having no topics and uses its own subject-level counts.
                    handleTopicCallCompletion(subjectId, subjects, new ArrayList<>());
                }
            });

        } catch (Exception e) {
            // Covers exceptions thrown while building or enqueuing the call, so one bad subject
            // cannot stall the countdown.
            handleTopicCallCompletion(subjectId, subjects, new ArrayList<>());
        }
    }

    /**
     * Returns only topics that have at least one video or PDF, and returns an empty list for an
     * unsuccessful or empty response.
     */
    private List<CourseTopicModel> processTopicsResponse(Response<ArrayList<CourseTopicModel>> response,
                                                         String subjectId) {
        List<CourseTopicModel> filteredTopics = new ArrayList<>();

        if (response != null && response.isSuccessful() && response.body() != null) {
            List<CourseTopicModel> rawTopics = response.body();
            for (CourseTopicModel topic : rawTopics) {
                if (topic == null) continue;
                int videoCount = safeParseInt(topic.getVideo_count(), 0);
                int pdfCount = safeParseInt(topic.getTotal_pdf(), 0);
                // For example, video_count "0" with total_pdf "3" is kept, but "" with null parses
                // to 0 and 0 and is dropped.
                if (videoCount > 0 || pdfCount > 0) {
                    filteredTopics.add(topic);
                }
            }
        }

        return filteredTopics;
    }

    /**
     * Stores one subject's result and advances both counters; it runs once per subject that was
     * queried.
     */
    private void handleTopicCallCompletion(String subjectId, List<CourseSubjectData> subjects,
                                           List<CourseTopicModel> filteredTopics) {
        // An empty list is stored as well, and convertAndDisplaySubjects treats empty and absent
        // in the same way.
        topicMap.put(subjectId, filteredTopics);
        completedTopicCalls++;

        if (totalSubjectsWithTopics > 0) {
            // For example, the second of five completions shows "Loading topics... (2/5)".
            safeShowProgress("Loading topics... (" + completedTopicCalls + "/" + totalSubjectsWithTopics + ")");
        }

        checkIfAllTopicCallsDone(subjects);
    }

    /**
     * With three requests, pendingTopicCalls goes 3, 2, 1, 0, and only the third completion hides
     * the dialog and builds the list.
     */
    private void checkIfAllTopicCallsDone(List<CourseSubjectData> subjects) {
        pendingTopicCalls--;

        if (pendingTopicCalls <= 0) {
            safeHideProgress();
            convertAndDisplaySubjects();
        }
    }

    /**
     * Fetches a topic's videos, PDFs and quizzes at the same time and calls back exactly once,
     * when all three have reported. A cache hit answers at once with the stored lists.
     */
    private void loadTopicContent(String subjectId, String topicId, SubjectAdapter.ContentCallback callback) {
        // The same key format is used in all three caches, and they are always filled together, so
        // checking all three keys is enough.
        String key = subjectId + "_" + topicId;

        // Check if content is already loaded
        if (videoContentMap.containsKey(key) && pdfContentMap.containsKey(key) && quizContentMap.containsKey(key)) {
            callback.onContentLoaded(
                    videoContentMap.get(key),
                    pdfContentMap.get(key),
                    quizContentMap.get(key)
            );
            return;
        }

        // Use arrays to hold state variables that need to be accessed in inner classes
        final int[] completedCalls = {0};
        // These are the very lists that get cached and passed to the callback, so later callers
        // receive the same instances.
        final List<CartPackageData> videos = new ArrayList<>();
        final List<CartPackageData> pdfs = new ArrayList<>();
        final List<CourseDetailQuizData> quizzes = new ArrayList<>();

        // Video API
        loadVideosForTopic(subjectId, topicId, new VideoCallback() {
            @Override
            public void onVideosLoaded(List<CartPackageData> loadedVideos) {
                // Each loader always reports, with an empty list on error or parse failure, so the
                // counter reaches 3 unless the activity is finishing, in which case the callback
                // never fires.
                videos.addAll(loadedVideos);
                completedCalls[0]++;
                // Whichever of the three responses arrives last fills the caches and notifies; the
                // other two only add their results and count.
                if (completedCalls[0] == 3) {
                    videoContentMap.put(key, videos);
                    pdfContentMap.put(key, pdfs);
                    quizContentMap.put(key, quizzes);
                    callback.onContentLoaded(videos, pdfs, quizzes);
                }
            }
        });

        // PDF API
        loadPdfsForTopic(subjectId, topicId, new PdfCallback() {
            @Override
            public void onPdfsLoaded(List<CartPackageData> loadedPdfs) {
                pdfs.addAll(loadedPdfs);
                completedCalls[0]++;
                if (completedCalls[0] == 3) {
                    videoContentMap.put(key, videos);
                    pdfContentMap.put(key, pdfs);
                    quizContentMap.put(key, quizzes);
                    callback.onContentLoaded(videos, pdfs, quizzes);
                }
            }
        });

        // Quiz API
        loadQuizzesForTopic(subjectId, topicId, new QuizCallback() {
            @Override
            public void onQuizzesLoaded(List<CourseDetailQuizData> loadedQuizzes) {
                quizzes.addAll(loadedQuizzes);
                completedCalls[0]++;
                if (completedCalls[0] == 3) {
                    videoContentMap.put(key, videos);
                    pdfContentMap.put(key, pdfs);
                    quizContentMap.put(key, quizzes);
                    callback.onContentLoaded(videos, pdfs, quizzes);
                }
            }
        });
    }

    /**
     * Builds the request as path segments in a fixed order: key, user, course, batch, sub-batch,
     * subject and topic. The values are joined as they are, without URL encoding.
     */
    private void loadVideosForTopic(String subjectId, String topicId, final VideoCallback callback) {
        String url = ServerUrl.of("https://web.campus.example/android/Dashboard/") + "course_details_video" + "/" + 
                     connection_key + "/" + suid + "/" + courseid + "/" + 
                     batchid + "/" + sub_batch_id + "/" + subjectId + "/" + topicId;
        
        StringRequest request = new StringRequest(url,
                response -> {
                    // Volley delivers responses on the main thread by default; once finishing,
                    // nothing is reported, so a pending loadTopicContent never completes.
                    if (isFinishing()) return;
                    runOnUiThread(() -> {
                        List<CartPackageData> videos = new ArrayList<>();

                        // A body of two characters or fewer, such as "[]", is not parsed and
                        // yields an empty list; so does the "conn_error" marker.
                        if (response != null && response.trim().length() > 2 &&
                                !response.trim().equals("conn_error")) {
                            try {
                                videos = new Gson().fromJson(response,
                                        new TypeToken<List<CartPackageData>>() {}.getType());
                                // Gson can return null for blank JSON, so the result is replaced
                                // to keep the callback's list non-null.
                                if (videos == null) videos = new ArrayList<>();
                            } catch (Exception e) {
                                Log.e(TAG, "Error parsing videos: " + e.getMessage());
                            }
                        }

                        // When parsing throws, the catch above leaves the initial empty list, so
                        // the callback always receives a list.
                        callback.onVideosLoaded(videos);
                    });
                },
                error -> {
                    // Errors are reported as an empty list so the three-way join in
                    // loadTopicContent still completes.
                    if (!isFinishing()) {
                        runOnUiThread(() -> callback.onVideosLoaded(new ArrayList<>()));
                    }
                }
        );
        // The tag lets onDestroy cancel this request together with the others.
        request.setTag(REQUEST_TAG);
        requestQueue.add(request);
    }

    /**
     * Same URL layout, parsing rules and empty-list fallbacks as loadVideosForTopic, but under a
     * different endpoint name.
     */
    private void loadPdfsForTopic(String subjectId, String topicId, final PdfCallback callback) {
        String url = ServerUrl.of("https://web.campus.example/android/Dashboard/") + "course_details_pdf" + "/" + 
                     connection_key + "/" + suid + "/" + courseid + "/" + 
                     batchid + "/" + sub_batch_id + "/" + subjectId + "/" + topicId;
        
        StringRequest request = new StringRequest(url,
                response -> {
                    if (isFinishing()) return;
                    runOnUiThread(() -> {
                        List<CartPackageData> pdfs = new ArrayList<>();

                        if (response != null && response.trim().length() > 2 &&
                                !response.trim().equals("conn_error")) {
                            try {
                                pdfs = new Gson().fromJson(response,
                                        new TypeToken<List<CartPackageData>>() {}.getType());
                                if (pdfs == null) pdfs = new ArrayList<>();
                            } catch (Exception e) {
                                Log.e(TAG, "Error parsing PDFs: " + e.getMessage());
                            }
                        }

                        callback.onPdfsLoaded(pdfs);
                    });
                },
                error -> {
                    if (!isFinishing()) {
                        runOnUiThread(() -> callback.onPdfsLoaded(new ArrayList<>()));
                    }
                }
        );
        request.setTag(REQUEST_TAG);
        requestQueue.add(request);
    }

    /**
     * Quizzes come from a different base path than videos and PDFs, with the same segment order
     * after the endpoint name.
     */
    private void loadQuizzesForTopic(String subjectId, String topicId, final QuizCallback callback) {
        String url = ServerUrl.of("https://web.campus.example/android/LiveTest/") + "course_details_quiz" + "/" + 
                     connection_key + "/" + suid + "/" + courseid + "/" + 
                     batchid + "/" + sub_batch_id + "/" + subjectId + "/" + topicId;
        
        StringRequest request = new StringRequest(url,
                response -> {
                    if (isFinishing()) return;
                    runOnUiThread(() -> {
                        List<CourseDetailQuizData> quizzes = new ArrayList<>();

                        // No "conn_error" check is made here; such a body fails to parse as a
                        // list, and the catch leaves the empty list.
                        if (response != null && response.trim().length() > 2) {
                            try {
                                quizzes = new Gson().fromJson(response,
                                        new TypeToken<List<CourseDetailQuizData>>() {}.getType());
                                if (quizzes == null) quizzes = new ArrayList<>();
                            } catch (Exception e) {
                                Log.e(TAG, "Error parsing quizzes: " + e.getMessage());
                            }
                        }

                        callback.onQuizzesLoaded(quizzes);
                    });
                },
                error -> {
                    if (!isFinishing()) {
                        runOnUiThread(() -> callback.onQuizzesLoaded(new ArrayList<>()));
                    }
                }
        );
        request.setTag(REQUEST_TAG);
        requestQueue.add(request);
    }

    /**
     * Rebuilds the adapter's models from apiSubjectList and topicMap. A subject counts as having
     * topics only if its stored topic list is non-empty, which covers failed and fully filtered
     * requests too.
     */
    private void convertAndDisplaySubjects() {
        Log.d(TAG, "Converting API data to UI models");

        try {
            // Clearing first stops a second run from duplicating the rows.
            subjectList.clear();

            for (CourseSubjectData apiSubject : apiSubjectList) {
                SubjectModel subject = new SubjectModel();
                subject.setName(apiSubject.getSubjectName());
                subject.setSubjectId(apiSubject.getId());
                subject.setIconRes(R.drawable.ic_physics_placeholder);

                // Get topics for this subject
                List<CourseTopicModel> apiTopics = topicMap.get(apiSubject.getId());

                // Subjects in this branch get their rows from the topic list, and their content
                // loads per topic later through the adapter's loader.
                if (apiTopics != null && !apiTopics.isEmpty()) {
                    // Subject has topics
                    subject.setHasTopics(true);
                    subject.setTopicCount(apiTopics.size());
                    subject.setCompletedCount(0);

                    // Convert topics
                    List<TopicModel> uiTopics = new ArrayList<>();
                    // Numbering is 1-based and follows the filtered order, so dropped topics leave
                    // no gaps, for example 1, 2, 3.
                    int topicNumber = 1;
                    for (CourseTopicModel apiTopic : apiTopics) {
                        TopicModel uiTopic = new TopicModel();
                        uiTopic.setName(apiTopic.getTopicName());
                        uiTopic.setTopicId(apiTopic.getTopicId());
                        uiTopic.setTopicNumber(topicNumber++);
                        uiTopic.setVideoCount(safeParseInt(apiTopic.getVideo_count(), 0));
                        uiTopic.setPdfCount(safeParseInt(apiTopic.getTotal_pdf(), 0));
                        // Quiz counts are not part of the topic response, so they start at 0 here.
                        uiTopic.setQuizCount(0);
                        uiTopic.setCompleted(false);
                        uiTopics.add(uiTopic);
                    }
                    subject.setTopics(uiTopics);
                } else {
                    // Subject has no topics
                    subject.setHasTopics(false);
                    subject.setTopicCount(0);
                    subject.setCompletedCount(0);

                    // Set counts from API
                    subject.setVideoCount(safeParseInt(apiSubject.getVideo_count(), 0));
                    subject.setPdfCount(safeParseInt(apiSubject.getTotal_pdf(), 0));
                    subject.setQuizCount(0);

                    // Mark that we need to load content
                    subject.setNeedsContentLoad(true);
                }

                // Every subject from the response is added, whether or not it has topics, so the
                // row count matches apiSubjectList.
                subjectList.add(subject);
            }

            // A full refresh is used because the whole list was replaced.
            if (subjectAdapter != null) {
                subjectAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            Log.e(TAG, "Error in convertAndDisplaySubjects: " + e.getMessage(), e);
        }
    }

    /**
     * Fills the header from subject-level counts only; the quiz total and the progress figure are
     * always 0 here.
     */
    private void updateCourseStats() {
        int totalVideos = 0;
        int totalPdfs = 0;
        int totalQuizzes = 0;

        try {
            for (CourseSubjectData subject : apiSubjectList) {
                // Unparsable counts add 0, so subjects with "4" and "x" give "4 Videos".
                totalVideos += safeParseInt(subject.getVideo_count(), 0);
                totalPdfs += safeParseInt(subject.getTotal_pdf(), 0);
            }

            tvVideoCount.setText(totalVideos + " Videos");
            tvPdfCount.setText(totalPdfs + " PDFs");
            tvQuizCount.setText(totalQuizzes + " Quizzes");

            int progress = 0;
            tvProgressPercent.setText(progress + "%");
            progressBar.setProgress(progress);

        } catch (Exception e) {
            Log.e(TAG, "Error updating course stats: " + e.getMessage(), e);
        }
    }

    /**
     * Trims the input before parsing; null, blank or non-numeric input and values beyond int range
     * all return defaultValue, while " 7 " returns 7.
     */
    private int safeParseInt(String value, int defaultValue) {
        try {
            if (value == null || value.trim().isEmpty()) return defaultValue;
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Skipped once the activity is destroyed or finishing, so no dialog is attached to a dead
     * window; it is called again with a new message to update the text.
     */
    private void safeShowProgress(String message) {
        try {
            if (!isDestroyed && !isFinishing() && progress_data != null) {
                progress_data.showProgress(this, message, false);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error showing progress: " + e.getMessage(), e);
        }
    }

    /**
     * Has no lifecycle check, so onDestroy can still dismiss a dialog that is showing.
     */
    private void safeHideProgress() {
        try {
            if (progress_data != null) {
                progress_data.hideProgress();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error hiding progress: " + e.getMessage(), e);
        }
    }

    /**
     * A toast is dropped silently when the activity is going away or the message is null.
     */
    private void safeShowToast(String message) {
        try {
            if (!isDestroyed && !isFinishing() && message != null) {
                CommonCode.showToast(KDSkillDetailActivity.this, message, Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error showing toast: " + e.getMessage(), e);
        }
    }

    /**
     * Only shows a placeholder toast.
     */
    private void shareCourse() {
        Toast.makeText(this, "Share course feature", Toast.LENGTH_SHORT).show();
    }

    /**
     * Cleanup runs in a set order: set the flag, cancel the network work, hide the dialog, then
     * empty the caches.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Set before any cancellation, so Retrofit callbacks that arrive late see it and return
        // without touching views or counters.
        isDestroyed = true;

        // Only calls not yet answered remain in this list, because each callback removes its own
        // call.
        if (!activeCalls.isEmpty()) {
            for (Call<?> call : activeCalls) {
                if (call != null) {
                    try {
                        if (!call.isCanceled()) {
                            call.cancel();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Error cancelling call: " + e.getMessage(), e);
                    }
                }
            }
            activeCalls.clear();
        }

        // Cancels every request tagged here and then stops the queue, so no further Volley
        // responses are delivered.
        if (requestQueue != null) {
            requestQueue.cancelAll(REQUEST_TAG);
            requestQueue.stop();
        }

        // A dialog left showing by an interrupted load is dismissed here.
        safeHideProgress();

        if (topicMap != null) {
            topicMap.clear();
        }

        if (videoContentMap != null) {
            videoContentMap.clear();
        }

        if (pdfContentMap != null) {
            pdfContentMap.clear();
        }

        if (quizContentMap != null) {
            quizContentMap.clear();
        }

        // Cancels a toast that may still be showing, so it does not outlast the screen.
        CommonCode.cancelToast();
    }

    /**
     * Adapter model for one subject row. Either topics is filled (hasTopics) or the subject-level
     * counts are used and needsContentLoad is set; content lists are set later by whoever loads
     * them.
     */
    public static class SubjectModel {
        private String name;
        private String subjectId;
        private int iconRes;
        private int topicCount;
        private int completedCount;
        private int videoCount;
        private int pdfCount;
        private int quizCount;
        private boolean hasTopics;
        private List<TopicModel> topics;
        private boolean expanded = false;
        private boolean needsContentLoad = false;
        private List<CartPackageData> videos;
        private List<CartPackageData> pdfs;
        private List<CourseDetailQuizData> quizzes;
        private boolean contentLoaded = false;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getSubjectId() { return subjectId; }
        public void setSubjectId(String subjectId) { this.subjectId = subjectId; }
        public int getIconRes() { return iconRes; }
        public void setIconRes(int iconRes) { this.iconRes = iconRes; }
        public int getTopicCount() { return topicCount; }
        public void setTopicCount(int topicCount) { this.topicCount = topicCount; }
        public int getCompletedCount() { return completedCount; }
        public void setCompletedCount(int completedCount) { this.completedCount = completedCount; }
        public boolean hasTopics() { return hasTopics; }
        public void setHasTopics(boolean hasTopics) { this.hasTopics = hasTopics; }
        public int getVideoCount() { return videoCount; }
        public void setVideoCount(int videoCount) { this.videoCount = videoCount; }
        public int getPdfCount() { return pdfCount; }
        public void setPdfCount(int pdfCount) { this.pdfCount = pdfCount; }
        public int getQuizCount() { return quizCount; }
        public void setQuizCount(int quizCount) { this.quizCount = quizCount; }
        public List<TopicModel> getTopics() { return topics; }
        public void setTopics(List<TopicModel> topics) { this.topics = topics; }
        public boolean isExpanded() { return expanded; }
        public void setExpanded(boolean expanded) { this.expanded = expanded; }
        public boolean needsContentLoad() { return needsContentLoad; }
        public void setNeedsContentLoad(boolean needsContentLoad) { this.needsContentLoad = needsContentLoad; }
        public List<CartPackageData> getVideos() { return videos; }
        /**
         * Setting videos also marks the content as loaded; the PDF and quiz setters do not change
         * that flag.
         */
        public void setVideos(List<CartPackageData> videos) { this.videos = videos; this.contentLoaded = true; }
        public List<CartPackageData> getPdfs() { return pdfs; }
        public void setPdfs(List<CartPackageData> pdfs) { this.pdfs = pdfs; }
        public List<CourseDetailQuizData> getQuizzes() { return quizzes; }
        public void setQuizzes(List<CourseDetailQuizData> quizzes) { this.quizzes = quizzes; }
        public boolean isContentLoaded() { return contentLoaded; }
        public void setContentLoaded(boolean contentLoaded) { this.contentLoaded = contentLoaded; }
        /**
         * Integer percent, truncated, so 3 completed of 8 gives 300 / 8 = 37; zero topics gives 0
         * instead of dividing by zero.
         */
        public int getProgress() {
            if (topicCount == 0) return 0;
            return (completedCount * 100) / topicCount;
        }
    }

    /**
     * Adapter model for one topic row, numbered from 1 within its subject; counts come from the
     * topic response, and content lists are filled once loaded.
     */
    public static class TopicModel {
        private String name;
        private String topicId;
        private int topicNumber;
        private int videoCount;
        private int pdfCount;
        private int quizCount;
        private boolean completed;
        private boolean expanded = false;
        private int selectedSection = 0;
        private List<CartPackageData> videos;
        private List<CartPackageData> pdfs;
        private List<CourseDetailQuizData> quizzes;
        private boolean contentLoaded = false;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getTopicId() { return topicId; }
        public void setTopicId(String topicId) { this.topicId = topicId; }
        public int getTopicNumber() { return topicNumber; }
        public void setTopicNumber(int topicNumber) { this.topicNumber = topicNumber; }
        public int getVideoCount() { return videoCount; }
        public void setVideoCount(int videoCount) { this.videoCount = videoCount; }
        public int getPdfCount() { return pdfCount; }
        public void setPdfCount(int pdfCount) { this.pdfCount = pdfCount; }
        public int getQuizCount() { return quizCount; }
        public void setQuizCount(int quizCount) { this.quizCount = quizCount; }
        public boolean isCompleted() { return completed; }
        public void setCompleted(boolean completed) { this.completed = completed; }
        public boolean isExpanded() { return expanded; }
        public void setExpanded(boolean expanded) { this.expanded = expanded; }
        public int getSelectedSection() { return selectedSection; }
        public void setSelectedSection(int selectedSection) { this.selectedSection = selectedSection; }
        public List<CartPackageData> getVideos() { return videos; }
        /**
         * As in SubjectModel, only setting videos flips contentLoaded.
         */
        public void setVideos(List<CartPackageData> videos) { this.videos = videos; this.contentLoaded = true; }
        public List<CartPackageData> getPdfs() { return pdfs; }
        public void setPdfs(List<CartPackageData> pdfs) { this.pdfs = pdfs; }
        public List<CourseDetailQuizData> getQuizzes() { return quizzes; }
        public void setQuizzes(List<CourseDetailQuizData> quizzes) { this.quizzes = quizzes; }
        public boolean isContentLoaded() { return contentLoaded; }
        public void setContentLoaded(boolean contentLoaded) { this.contentLoaded = contentLoaded; }
    }

    // Callback interfaces
    interface VideoCallback {
        /**
         * Receives a topic's videos; the loader above always passes a non-null list, and it is
         * empty on error or unparsable data.
         */
        void onVideosLoaded(List<CartPackageData> videos);
    }

    /**
     * Receives a topic's PDFs under the same rule: a non-null list, empty on any failure.
     */
    interface PdfCallback {
        void onPdfsLoaded(List<CartPackageData> pdfs);
    }

    /**
     * Receives a topic's quizzes under the same rule, and is used as the third leg of the join in
     * loadTopicContent.
     */
    interface QuizCallback {
        void onQuizzesLoaded(List<CourseDetailQuizData> quizzes);
    }
}

/*
 * Shows the quizzes of one test package and routes each tap to the right quiz screen. onCreate
 * reads the user id and connection key from the "sq_user" preferences, resets the "pause_api"
 * flag, sets up cookie handling for the WebView and the process, and turns on JavaScript for the
 * bound web view. It then requests the package's quizzes using the "id" intent extra. On a
 * non-empty reply it binds a TestSeriesDetailAdapter to the pdfs list, and each row's attempt
 * status decides whether a tap opens AttemptQuizActivity, ViewResultActivity or nothing. The
 * live-package, short-quiz and previous-paper loaders fill that same list, and onRestart recreates
 * the activity so the list is fetched again.
 */
package app.bellezo.livestreaming.navigation;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.WebkitCookieManagerProxy;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.databinding.ActivityOnlineTestActivityBinding;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.interfaces.TestSeriesAdapterClick;
import app.bellezo.livestreaming.model.LiveTestCatData;
import app.bellezo.livestreaming.model.LiveTestModel;
import app.bellezo.livestreaming.model.PreviousPapersModel;
import app.bellezo.livestreaming.model.PrevoiusPapersData;
import app.bellezo.livestreaming.model.TestPackageModel;
import app.bellezo.livestreaming.model.quizdata.AllTestData;
import app.bellezo.livestreaming.model.quizdata.AllTestModel;
import app.bellezo.livestreaming.testseries.livetests.LiveTestAdapter;
import app.bellezo.livestreaming.testseries.previouspapers.PreviousYearPaperAdapter;
import app.bellezo.livestreaming.testseries.quizes.AttemptQuizActivity;
import app.bellezo.livestreaming.testseries.quizes.ViewResultActivity;
import app.bellezo.livestreaming.testseries.quizes.adapter.TestSeriesDetailAdapter;
import app.bellezo.livestreaming.user.LoginActivity;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineTestActivity extends AppCompatActivity implements IConstants {

    /**
     * Data-binding handle for activity_online_test_activity. The code here uses its webView, for
     * settings only, and its pdfs list, which every loader fills by swapping its adapter.
     */
    ActivityOnlineTestActivityBinding binding;
    TextView _title;
    ArrayAdapter batchAdapter;
    private final ArrayList<String> baches = new ArrayList<>();
    private final List<LiveTestCatData> liveTestData = new ArrayList<>();
    String TAG = OnlineTestActivity.class.getSimpleName();
    /**
     * suid and connection_key come from the "sq_user" preferences in onCreate. They become path
     * segments in the built URLs and arguments to the other API calls, so every request depends on
     * them being read first.
     */
    String suid, batchid, link;
    String url;
    String connection_key;
    String subjectId;
    String courseid;
    String bachid;
    String topic_mode;
    /**
     * A single shared dialog from getInstance rather than one per activity. Each loader shows it
     * before its request and hides it in its callbacks, and onDestroy hides it as well.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    AppCompatSpinner spn_batch;
    String encodedHtml, downloadable;
    /**
     * The response callbacks declare local lists of a different type with this same name, so they
     * shadow this field rather than fill it.
     */
    List<TestPackageModel> datumList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonCode.showLog(TAG, "onCreate() called");

        // Inflates the layout, sets it as the content view and returns the generated binding in
        // one step, so binding is usable from here on.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_online_test_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            CommonCode.showLog(TAG, "Toolbar set successfully");
        } else {
            CommonCode.showLog(TAG, "Toolbar is null");
        }

        // Makes the toolbar's navigation icon behave like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonCode.showLog(TAG, "Back button clicked");
                onBackPressed();
            }
        });

        // The "sq_user" file holds the login session. If a key is missing, getString returns the
        // null default, and string concatenation then writes the text "null" into the request
        // paths below.
        SharedPreferences mSharedPreferences = getSharedPreferences("sq_user", MODE_PRIVATE);
        suid = mSharedPreferences.getString("uid", null);
        connection_key = mSharedPreferences.getString("connection_key", null);

        CommonCode.showLog(TAG, "User ID: " + suid);
        CommonCode.showLog(TAG, "Connection Key present: " + (connection_key != null));

        // Resets "pause_api" to "0" on every creation. commit writes to disk synchronously, so the
        // value is stored before the following steps run.
        SharedPreferences.Editor mEditor = getSharedPreferences("sq_user", MODE_PRIVATE).edit();
        mEditor.putString("pause_api", "0");
        mEditor.commit();
        CommonCode.showLog(TAG, "pause_api set to 0");

        // Starts the legacy cookie sync manager, which must be created with a context before
        // getInstance can be called on it.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieSyncManager.getInstance().startSync();
        CommonCode.showLog(TAG, "CookieSyncManager started");

        CookieSyncManager.createInstance(getApplicationContext());
        // Lets WebView code store cookies sent by the server, such as session cookies for pages it
        // loads.
        CookieManager.getInstance().setAcceptCookie(true);
        CommonCode.showLog(TAG, "CookieManager accepts cookies");

        // Replaces the process-wide default CookieHandler, not just one for this activity, with a
        // proxy using the ACCEPT_ALL policy, which accepts cookies from any host. Any HTTP code
        // that consults CookieHandler.getDefault goes through this object from now on.
        WebkitCookieManagerProxy coreCookieManager = new WebkitCookieManagerProxy(null, CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(coreCookieManager);
        CommonCode.showLog(TAG, "WebkitCookieManagerProxy set");

        // Builds the package URL as base, then connection key, then user id. With key "k1" and uid
        // "42", the tail is "k1/42". encodedHtml holds the same string and is logged.
        url = ServerUrl.of("https://testportal.example/ptspdesk/android/CartNew/get_packages/") + connection_key + "/" + suid;
        encodedHtml = url;

        CommonCode.showLog(TAG, "URL: " + encodedHtml);

        WebSettings webSettings = binding.webView.getSettings();
        // JavaScript is enabled on the bound web view before anything is loaded into it.
        webSettings.setJavaScriptEnabled(true);
        CommonCode.showLog(TAG, "JavaScript enabled for WebView");

        // Only load tests when a package id was passed in
        String package_id = getIntent().getStringExtra("id");
        CommonCode.showLog(TAG, "Package ID from intent: " + package_id);

        // A missing or empty "id" extra stops the flow after a toast. No request runs and the list
        // stays without an adapter.
        if (package_id != null && !package_id.isEmpty()) {
            getPackageTestDetails(package_id);
        } else {
            CommonCode.showLog(TAG, "Package ID is null or empty");
            myToast("Invalid package ID");
        }
    }

    /**
     * Get all tests for a specific package
     * TEST CASES:
     * Case 1: Valid package_id & Valid tests exist -> Load and display tests
     * Case 2: Valid package_id & No tests available -> Show "No Test Available" message
     * Case 3: Network error (IOException) -> Show internet connection error
     * Case 4: Response body null -> Show "No data received"
     * Case 5: Response unsuccessful (404/500) -> Show "Failed to load tests"
     * Case 6: Connection error response -> Redirect to login
     */
    private void getPackageTestDetails(String package_id) {
        // The request URL adds the package id after key and uid, so key "k1", uid "42" and package
        // "7" end in "k1/42/7". The whole string goes to get_all_quiz on the client returned by
        // getAPIService1.
        CommonCode.showLog(TAG, "getPackageTestDetails() called with package_id: " + package_id);

        String Url = ServerUrl.of("https://testportal.example/ptspdesk/android/QuizNew/get_all_quiz/") + connection_key + "/" + suid + "/" + package_id;
        CommonCode.showLog(TAG, "API URL: " + Url);

        // Each branch of both callbacks below hides this dialog, so no outcome leaves it on
        // screen.
        progress_data.showProgress(this, getString(R.string.loading_data), false);

        APIService mInternalAPIService = ApiUtils.getAPIService1();
        Call<AllTestModel> call = mInternalAPIService.get_all_quiz(Url);

        // enqueue runs the call in the background and delivers the callbacks later. By then the
        // activity may already have been recreated or destroyed.
        call.enqueue(new Callback<AllTestModel>() {
            @Override
            public void onResponse(Call<AllTestModel> call, Response<AllTestModel> response) {
                CommonCode.showLog(TAG, "get_all_quiz response code: " + response.code());
                CommonCode.showLog(TAG, "get_all_quiz response: " + response);

                // Any HTTP status outside the success range skips body handling and shows "Failed
                // to load tests". Later branches call hideProgress again, and a repeated hide is
                // harmless here.
                if (response.isSuccessful()) {
                    progress_data.hideProgress();
                    if (response.body() != null) {
                        AllTestModel userList = response.body();
                        List<AllTestData> datumList = userList.getData();
                        String message = userList.getMessage();

                        CommonCode.showLog(TAG, "Response message: " + message);
                        CommonCode.showLog(TAG, "Data list size: " + (datumList != null ? datumList.size() : "null"));

                        // The server's "conn_error" message is checked before the data list, so
                        // even a reply that carries items sends the user to LoginActivity. This
                        // activity is not finished, so back returns to it.
                        if (message.equalsIgnoreCase("conn_error")) {
                            CommonCode.showLog(TAG, "Connection error - redirecting to LoginActivity");
                            progress_data.hideProgress();
                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        } else if (datumList != null && datumList.size() >= 1) {
                            CommonCode.showLog(TAG, "Loading " + datumList.size() + " tests");
                            progress_data.hideProgress();
                            // The package id is passed along so the row click handlers can forward
                            // it to the quiz screens.
                            addPackageTestAdapter(datumList, package_id);
                        } else {
                            CommonCode.showLog(TAG, "No test data available");
                            progress_data.hideProgress();
                            myToast("No Test Available");
                        }

                    } else {
                        CommonCode.showLog(TAG, "Response body is null");
                        progress_data.hideProgress();
                        myToast("No data received");
                    }
                } else {
                    CommonCode.showLog(TAG, "Response unsuccessful: " + response.code());
                    progress_data.hideProgress();
                    myToast("Failed to load tests");
                }
            }

            @Override
            public void onFailure(Call<AllTestModel> call, Throwable t) {
                CommonCode.showLog(TAG, "get_all_quiz onFailure: " + t.getMessage());
                progress_data.hideProgress();

                // Retrofit reports transport problems such as no connection or a timeout as
                // IOException. Any other Throwable gets the generic "No Test Available" toast
                // instead.
                if (t instanceof IOException) {
                    CommonCode.showLog(TAG, "Network error: " + t.getMessage());
                    /**
                     * TEST CASE: Network failure
                     * EXPECTED: Show "Internet connection error :( Please retry"
                     */
                    myToast("Internet connection error :( Please retry");
                } else {
                    CommonCode.showLog(TAG, "Unknown error: " + t.getMessage());
                    myToast("No Test Available");
                }
            }
        });
    }

    /**
     * Add test adapter to display tests
     * TEST CASES:
     * Case 1: User clicks on completed test (attempt = "0") -> Open ViewResultActivity
     * Case 2: User clicks on new test (attempt = "1") -> Open AttemptQuizActivity
     * Case 3: User clicks on resume test (attempt = "2") -> Open AttemptQuizActivity with saved time
     * Case 4: User clicks on status 3 test (attempt = "3") -> No action
     * Case 5: User clicks on any other status -> Open ViewResultActivity
     */
    private void addPackageTestAdapter(List<AllTestData> datumList, String package_id) {
        CommonCode.showLog(TAG, "addPackageTestAdapter() called with " + datumList.size() + " items");

        // The adapter gets the list and a click callback. Each tap calls OnClickStart with that
        // row's AllTestData, and the branches below pick the screen from its attempt string.
        TestSeriesDetailAdapter testSeriesAdapter = new TestSeriesDetailAdapter(OnlineTestActivity.this, datumList, new TestSeriesAdapterClick() {
            @Override
            public void OnClickStart(AllTestData testSeriesData) {
                String quiz_id = testSeriesData.getId();
                String testSeries = testSeriesData.getAttempt();
                // String.valueOf turns the remaining time into text for the extras, so a value of
                // 900 is sent as "900".
                String time = String.valueOf(testSeriesData.getRemaining_time_user());

                CommonCode.showLog(TAG, "Test clicked - Quiz ID: " + quiz_id);
                CommonCode.showLog(TAG, "Attempt status: " + testSeries);
                CommonCode.showLog(TAG, "Remaining time: " + time);

                // Status is compared as a string. "0", and any value not matched by the later
                // branches, opens the results screen. "1" and "2" open the attempt screen, and "3"
                // does nothing.
                if (testSeries.equalsIgnoreCase("0")) {
                    CommonCode.showLog(TAG, "Opening ViewResultActivity - Test completed");
                    Intent i = new Intent(getApplicationContext(), ViewResultActivity.class);
                    i.putExtra("package_id", package_id);
                    i.putExtra("quiz_id", quiz_id);
                    // On the results path, attempt_id carries the status string itself. On the
                    // attempt paths it carries the quiz id, the same value as quiz_id.
                    i.putExtra("attempt_id", testSeries);
                    startActivity(i);
                } else if (testSeries.equalsIgnoreCase("1")) {
                    CommonCode.showLog(TAG, "Opening AttemptQuizActivity - New attempt");
                    Intent i = new Intent(getApplicationContext(), AttemptQuizActivity.class);
                    i.putExtra("package_id", package_id);
                    i.putExtra("quiz_id", quiz_id);
                    i.putExtra("time", time);
                    i.putExtra("attempt_id", testSeriesData.getId());
                    startActivity(i);
                } else if (testSeries.equalsIgnoreCase("2")) {
                    CommonCode.showLog(TAG, "Opening AttemptQuizActivity - Resume test");
                    SharedPreferences.Editor mEditor = getSharedPreferences("sq_user", MODE_PRIVATE).edit();
                    mEditor.putString("time", String.valueOf(testSeriesData.getRemaining_time_user()));
                    mEditor.commit();
                    CommonCode.showLog(TAG, "Saved remaining time to preferences: " + time);
                    Intent i = new Intent(getApplicationContext(), AttemptQuizActivity.class);
                    i.putExtra("package_id", package_id);
                    i.putExtra("quiz_id", quiz_id);
                    i.putExtra("time", time);
                    i.putExtra("attempt_id", testSeriesData.getId());
                    startActivity(i);
                } else if (testSeries.equalsIgnoreCase("3")) {
                    CommonCode.showLog(TAG, "Test status 3 - No action defined");
                    // No action defined
                } else {
                    CommonCode.showLog(TAG, "Opening ViewResultActivity - Default case");
                    Intent i = new Intent(getApplicationContext(), ViewResultActivity.class);
                    i.putExtra("package_id", package_id);
                    i.putExtra("quiz_id", quiz_id);
                    i.putExtra("attempt_id", testSeries);
                    startActivity(i);
                }
            }
        });
        // Setting the adapter replaces whatever the list showed before, such as another loader's
        // adapter.
        binding.pdfs.setAdapter(testSeriesAdapter);
        CommonCode.showLog(TAG, "Adapter set successfully");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        CommonCode.showLog(TAG, "onRestart() called - recreating activity");
        // recreate destroys and rebuilds the activity, so onCreate runs again and refetches the
        // package list. Attempt states changed in the launched screen then show up. onDestroy runs
        // first and hides the shared dialog.
        recreate();
    }

    /**
     * Get live quiz packages
     * TEST CASES:
     * Case 1: Live tests available -> Display live test adapter
     * Case 2: Response body null -> Show error message
     */
    private void getLiveQuiz() {
        // Loads live test packages into the same list. The progress dialog is shown before the
        // request.
        CommonCode.showLog(TAG, "getLiveQuiz() called");
        progress_data.showProgress(this, getString(R.string.loading_data), false);

        // This loader uses getAPIService, while the others use getAPIService1. The key and user id
        // are passed as call arguments rather than built into a URL.
        APIService mInternalAPIService = ApiUtils.getAPIService();

        Call<ArrayList<LiveTestModel>> call = mInternalAPIService.get_live_packages(connection_key, suid);
        CommonCode.showLog(TAG, "get_live_packages API Request: " + call.request());

        call.enqueue(new Callback<ArrayList<LiveTestModel>>() {
            @Override
            public void onResponse(Call<ArrayList<LiveTestModel>> call, Response<ArrayList<LiveTestModel>> response) {
                CommonCode.showLog(TAG, "get_live_packages response code: " + response.code());

                if (response.isSuccessful()) {
                    // A successful reply with a null body shows "error". Only the non-null branch
                    // and the failure paths call hideProgress.
                    if (response.body() != null) {
                        progress_data.hideProgress();
                        ArrayList<LiveTestModel> liveTestModels = response.body();

                        CommonCode.showLog(TAG, "Live tests received: " + liveTestModels.size());

                        // LiveTestAdapter gets no click callback from this class, so any row
                        // behaviour lives in that adapter.
                        LiveTestAdapter testSeriesAdapter = new LiveTestAdapter(OnlineTestActivity.this, liveTestModels);
                        binding.pdfs.setAdapter(testSeriesAdapter);
                        CommonCode.showLog(TAG, "Live test adapter set");
                    } else {
                        CommonCode.showLog(TAG, "Response body is null");
                        myToast("error");
                    }
                } else {
                    CommonCode.showLog(TAG, "Response unsuccessful: " + response.code());
                    progress_data.hideProgress();
                    myToast("Invalid Api Url Or Internal Server Error");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<LiveTestModel>> call, Throwable t) {
                CommonCode.showLog(TAG, "get_live_packages onFailure: " + t.getMessage());
                progress_data.hideProgress();
                if (t instanceof IOException) {
                    CommonCode.showLog(TAG, "Network error: " + t.getMessage());
                    /**
                     * TEST CASE: Network failure
                     * EXPECTED: Show "Internet connection error :( Please retry"
                     */
                    myToast("Internet connection error :( Please retry");
                } else {
                    // Only IOException produces a toast. Other failures are logged and the list
                    // keeps its previous content.
                    CommonCode.showLog(TAG, "Unknown error: " + t.getMessage());
                }
            }
        });
    }

    /**
     * Get all short quizzes
     * TEST CASES:
     * Case 1: Short quizzes available -> Display adapter
     * Case 2: No short quiz data -> Show "No data found"
     * Case 3: User clicks on quiz with status 0 -> Open ViewResultActivity
     * Case 4: User clicks on quiz with status 1 -> Open AttemptQuizActivity
     * Case 5: User clicks on quiz with status 2 -> Open AttemptQuizActivity with saved time
     * Case 6: User clicks on quiz with status 3 -> No action
     */
    private void getAllShortQuiz() {
        // Clears the list's adapter first so old rows disappear while the request runs. This
        // loader never shows the progress dialog.
        CommonCode.showLog(TAG, "getAllShortQuiz() called");

        binding.pdfs.setAdapter(null);
        APIService mInternalAPIService = ApiUtils.getAPIService1();

        // Short quizzes come from get_all_short_quiz on the getAPIService1 client, with key and
        // user id as arguments.
        Call<AllTestModel> call = mInternalAPIService.get_all_short_quiz(connection_key, suid);
        CommonCode.showLog(TAG, "get_all_short_quiz API Request: " + call.request());

        call.enqueue(new Callback<AllTestModel>() {
            @Override
            public void onResponse(Call<AllTestModel> call, Response<AllTestModel> response) {
                CommonCode.showLog(TAG, "get_all_short_quiz response code: " + response.code());

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        AllTestModel myDoubtsModel = response.body();
                        List<AllTestData> datumList = myDoubtsModel.getData();

                        CommonCode.showLog(TAG, "Short quiz data size: " + (datumList != null ? datumList.size() : "null"));

                        if (datumList != null && datumList.size() >= 1) {
                            CommonCode.showLog(TAG, "Loading " + datumList.size() + " short quizzes");
                            TestSeriesDetailAdapter testSeriesAdapter = new TestSeriesDetailAdapter(OnlineTestActivity.this, datumList, new TestSeriesAdapterClick() {
                                @Override
                                public void OnClickStart(AllTestData testSeriesData) {
                                    String quiz_id = testSeriesData.getId();
                                    String testSeries = testSeriesData.getAttempt();
                                    // Short quizzes are not tied to the intent's package, so each
                                    // row's getCatId is sent as package_id instead.
                                    String package_id = testSeriesData.getCatId();
                                    String time = String.valueOf(testSeriesData.getRemaining_time_user());

                                    CommonCode.showLog(TAG, "Short quiz clicked - Quiz ID: " + quiz_id);
                                    CommonCode.showLog(TAG, "Package ID: " + package_id);
                                    CommonCode.showLog(TAG, "Attempt status: " + testSeries);
                                    CommonCode.showLog(TAG, "Time: " + time);

                                    // Same status routing as addPackageTestAdapter: "0" and
                                    // unmatched values open results, "1" and "2" open the attempt
                                    // screen, and "3" does nothing.
                                    if (testSeries.equalsIgnoreCase("0")) {
                                        CommonCode.showLog(TAG, "Opening ViewResultActivity");
                                        Intent i = new Intent(getApplicationContext(), ViewResultActivity.class);
                                        i.putExtra("package_id", package_id);
                                        i.putExtra("quiz_id", quiz_id);
                                        i.putExtra("attempt_id", testSeries);
                                        startActivity(i);
                                    } else if (testSeries.equalsIgnoreCase("1")) {
                                        CommonCode.showLog(TAG, "Opening AttemptQuizActivity - New attempt");
                                        SharedPreferences.Editor mEditor = getSharedPreferences("sq_user", MODE_PRIVATE).edit();
                                        mEditor.putString("time", String.valueOf(testSeriesData.getRemaining_time_user()));
                                        mEditor.commit();
                                        Intent i = new Intent(getApplicationContext(), AttemptQuizActivity.class);
                                        i.putExtra("package_id", package_id);
                                        i.putExtra("quiz_id", quiz_id);
                                        i.putExtra("time", String.valueOf(testSeriesData.getRemaining_time_user()));
                                        i.putExtra("attempt_id", testSeriesData.getId());
                                        startActivity(i);
                                    } else if (testSeries.equalsIgnoreCase("2")) {
                                        CommonCode.showLog(TAG, "Opening AttemptQuizActivity - Resume");
                                        SharedPreferences.Editor mEditor = getSharedPreferences("sq_user", MODE_PRIVATE).edit();
                                        mEditor.putString("time", String.valueOf(testSeriesData.getRemaining_time_user()));
                                        mEditor.commit();
                                        Intent i = new Intent(getApplicationContext(), AttemptQuizActivity.class);
                                        i.putExtra("package_id", package_id);
                                        i.putExtra("quiz_id", quiz_id);
                                        i.putExtra("attempt_id", testSeriesData.getId());
                                        i.putExtra("time", String.valueOf(testSeriesData.getRemaining_time_user()));
                                        startActivity(i);
                                    } else if (testSeries.equalsIgnoreCase("3")) {
                                        CommonCode.showLog(TAG, "Test status 3 - No action");
                                    } else {
                                        CommonCode.showLog(TAG, "Opening ViewResultActivity - Default");
                                        Intent i = new Intent(getApplicationContext(), ViewResultActivity.class);
                                        i.putExtra("package_id", package_id);
                                        i.putExtra("quiz_id", quiz_id);
                                        i.putExtra("attempt_id", testSeries);
                                        startActivity(i);
                                    }
                                }
                            });
                            binding.pdfs.setAdapter(testSeriesAdapter);
                            CommonCode.showLog(TAG, "Short quiz adapter set");
                        } else {
                            CommonCode.showLog(TAG, "No short quiz data found");
                            // A reply whose list is null or has no items leaves the list cleared
                            // by the earlier setAdapter(null) and only shows "No data found".
                            if (datumList != null) datumList.clear();
                            myToast("No data found");
                        }
                    } else {
                        CommonCode.showLog(TAG, "Response body is null");
                        myToast("error");
                    }
                } else {
                    CommonCode.showLog(TAG, "Response unsuccessful: " + response.code());
                    // A non-success HTTP status gets a server-error toast. No dialog was shown, so
                    // there is nothing to hide.
                    myToast("Invalid Api Url Or Internal Server Error");
                }
            }

            @Override
            public void onFailure(Call<AllTestModel> call, Throwable t) {
                CommonCode.showLog(TAG, "get_all_short_quiz onFailure: " + t.getMessage());
                // Network failures show the retry toast. Other errors are only logged, leaving the
                // list empty.
                if (t instanceof IOException) {
                    CommonCode.showLog(TAG, "Network error: " + t.getMessage());
                    /**
                     * TEST CASE: Network failure
                     * EXPECTED: Show "Internet connection error :( Please retry"
                     */
                    myToast("Internet connection error :( Please retry");
                } else {
                    CommonCode.showLog(TAG, "Unknown error: " + t.getMessage());
                }
            }
        });
    }

    /**
     * Get previous year papers
     * TEST CASES:
     * Case 1: Papers available -> Display adapter
     * Case 2: No papers data -> Show "No data found"
     * Case 3: Response body null -> Show error message
     */
    private void getPreviousYerPapers() {
        // Loads previous-year papers into the same list, showing the progress dialog while the
        // request runs.
        CommonCode.showLog(TAG, "getPreviousYerPapers() called");
        progress_data.showProgress(this, getString(R.string.loading_data), false);

        APIService mInternalAPIService = ApiUtils.getAPIService1();

        // Uses get_previous_year_papers on the getAPIService1 client, with key and user id as
        // arguments.
        Call<PreviousPapersModel> call = mInternalAPIService.get_previous_year_papers(connection_key, suid);
        CommonCode.showLog(TAG, "get_previous_year_papers API Request: " + call.request());

        call.enqueue(new Callback<PreviousPapersModel>() {
            @Override
            public void onResponse(Call<PreviousPapersModel> call, Response<PreviousPapersModel> response) {
                CommonCode.showLog(TAG, "get_previous_year_papers response code: " + response.code());

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        PreviousPapersModel myDoubtsModel = response.body();
                        List<PrevoiusPapersData> subjectData = myDoubtsModel.getData();

                        CommonCode.showLog(TAG, "Previous papers data size: " + (subjectData != null ? subjectData.size() : "null"));

                        // The adapter is attached before the dialog is hidden. A null or empty
                        // list gets "No data found" instead.
                        if (subjectData != null && subjectData.size() >= 1) {
                            CommonCode.showLog(TAG, "Loading " + subjectData.size() + " previous papers");
                            addPapersAdapter(subjectData);
                            progress_data.hideProgress();
                        } else {
                            CommonCode.showLog(TAG, "No previous papers found");
                            if (subjectData != null) subjectData.clear();
                            myToast("No data found");
                            progress_data.hideProgress();
                        }
                    } else {
                        // A successful reply with a null body shows "error" without calling
                        // hideProgress.
                        CommonCode.showLog(TAG, "Response body is null");
                        myToast("error");
                    }
                } else {
                    // A non-success HTTP status hides the dialog and shows the server-error toast.
                    CommonCode.showLog(TAG, "Response unsuccessful: " + response.code());
                    progress_data.hideProgress();
                    myToast("Invalid Api Url Or Internal Server Error");
                }
            }

            @Override
            public void onFailure(Call<PreviousPapersModel> call, Throwable t) {
                CommonCode.showLog(TAG, "get_previous_year_papers onFailure: " + t.getMessage());
                // The dialog is hidden before the error type is checked, so it goes away for any
                // failure. Only IOException gets a toast.
                progress_data.hideProgress();
                if (t instanceof IOException) {
                    CommonCode.showLog(TAG, "Network error: " + t.getMessage());
                    /**
                     * TEST CASE: Network failure
                     * EXPECTED: Show "Internet connection error :( Please retry"
                     */
                    myToast("Internet connection error :( Please retry");
                } else {
                    CommonCode.showLog(TAG, "Unknown error: " + t.getMessage());
                }
            }
        });
    }

    /**
     * Add previous papers adapter
     */
    private void addPapersAdapter(List<PrevoiusPapersData> subjectData) {
        // Binds the paper list to pdfs through PreviousYearPaperAdapter.
        CommonCode.showLog(TAG, "addPapersAdapter() called with " + subjectData.size() + " items");
        PreviousYearPaperAdapter subjectAdapter = new PreviousYearPaperAdapter(OnlineTestActivity.this, subjectData);
        // DefaultItemAnimator animates row inserts, removals and changes. invalidate asks the list
        // view to redraw.
        binding.pdfs.setItemAnimator(new DefaultItemAnimator());
        binding.pdfs.invalidate();
        subjectAdapter.notifyDataSetChanged();
        // Attaching the adapter makes the list show its rows, replacing the previous adapter.
        binding.pdfs.setAdapter(subjectAdapter);
        CommonCode.showLog(TAG, "Previous papers adapter set successfully");
    }

    /**
     * CookieManager.flush writes cookies held in memory to persistent storage, so they survive a
     * process restart.
     */
    private void flushCookies() {
        CommonCode.showLog(TAG, "flushCookies() called");
        CookieManager.getInstance().flush();
        CommonCode.showLog(TAG, "Cookies flushed");
    }

    /**
     * Uses the application context, which is not tied to this activity's window, so callbacks can
     * still toast after the activity is gone. Each message is also logged.
     */
    public void myToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        CommonCode.showLog(TAG, "Toast: " + msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonCode.showLog(TAG, "onDestroy() called");
        if (progress_data != null) {
            progress_data.hideProgress();
            CommonCode.showLog(TAG, "Progress dialog hidden");
        }
    }
}

/*
 * Builds a test-series screen: the uid and connection key stored in the "sq_user" preferences
 * drive every request, a row of categories sits in the category list, and the pdfs list below
 * shows whatever the chosen category loads. On view creation it starts two Retrofit calls at once:
 * free quizzes fill pdfs and the categories fill the category list. Tapping a category swaps pdfs
 * for one of several lists, or for id "3" hides pdfs and loads a packages page in the WebView.
 * Every quiz list shares one rule that maps a quiz's attempt status to the result screen or the
 * attempt screen. All requests share one progress-dialog instance, and each callback hides it when
 * it finishes.
 */
package app.bellezo.livestreaming.testseries;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.WebkitCookieManagerProxy;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.databinding.ActivityWebViewBinding;
import app.bellezo.livestreaming.interfaces.CatClickInterface;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.interfaces.TestPakageClick;
import app.bellezo.livestreaming.interfaces.TestSeriesAdapterClick;
import app.bellezo.livestreaming.model.LiveTestCatData;
import app.bellezo.livestreaming.model.PreviousPapersModel;
import app.bellezo.livestreaming.model.PrevoiusPapersData;
import app.bellezo.livestreaming.model.TestCatModel;
import app.bellezo.livestreaming.model.TestCategoryData;
import app.bellezo.livestreaming.model.quizdata.AllTestData;
import app.bellezo.livestreaming.model.quizdata.AllTestModel;
import app.bellezo.livestreaming.model.quizdata.AllTestPackageData;
import app.bellezo.livestreaming.model.quizdata.AllTestPackageModel;
import app.bellezo.livestreaming.testseries.livetests.LiveTestAdapter;
import app.bellezo.livestreaming.testseries.previouspapers.PreviousYearPaperAdapter;
import app.bellezo.livestreaming.testseries.quizes.AttemptQuizActivity;
import app.bellezo.livestreaming.testseries.quizes.ViewResultActivity;
import app.bellezo.livestreaming.testseries.quizes.adapter.TestSeriesAdapter;
import app.bellezo.livestreaming.testseries.quizes.adapter.TestSeriesDetailAdapter;
import app.bellezo.livestreaming.user.LoginActivity;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment whose view is the web-view layout binding, with pdfs and category as RecyclerViews and
 * webView for the packages page.
 */
public class OnlineTestFragment  extends Fragment implements IConstants {

    /**
     * Neither field is assigned anywhere in this class, so link is logged as "null" in
     * onCreateView.
     */
    String title, link;
    ActivityWebViewBinding binding;
    /**
     * Rows parsed from the live-test response; getLiveQuiz appends to it, so the category "2"
     * click clears it first, and the list otherwise grows with each tap.
     */
    private final List<LiveTestCatData> liveTestData = new ArrayList<>();
    /**
     * Read once in onCreateView and passed to every request; a missing preference leaves the value
     * null.
     */
    String suid, connection_key;
    /**
     * url and encodedHtml hold the same string; encodedHtml is what the category "3" click loads.
     */
    String encodedHtml, url;
    /**
     * One shared dialog, so a hide from any callback closes a dialog that another request may have
     * opened.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = ActivityWebViewBinding.inflate(getLayoutInflater(), container, false);

        // Mode 0 is Context.MODE_PRIVATE; the same preference file must hold the uid and
        // connection_key written elsewhere.
        SharedPreferences pref = getActivity().getSharedPreferences("sq_user", 0);

        suid = pref.getString("uid", null);

        connection_key = pref.getString("connection_key", null);

        // Must run after the binding is inflated, since getFreeQuiz touches binding.pdfs at once;
        // both requests then run concurrently and finish in any order.
        getFreeQuiz(connection_key, suid);
        testCategoriesApiCall(connection_key, suid);

        // Starts cookie syncing and turns on cookie acceptance for WebViews so the packages page
        // can keep its session cookies.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().startSync();
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager1 = CookieManager.getInstance();
        cookieManager1.setAcceptCookie(true);

        // Installs a process-wide java.net default cookie handler with the ACCEPT_ALL policy, so
        // it affects every HttpURLConnection-based request in the app, not only this screen.
        CookieHandler.setDefault(new WebkitCookieManagerProxy(null, CookiePolicy.ACCEPT_ALL));

        // The key and uid are appended as path segments; if either preference is absent the
        // segment becomes the text "null". The category "3" click reads it later, but by then this
        // line has run, because that click needs the category adapter, which is set only in a
        // callback that runs after this method returns.
        url = "https://exam-portal.example/ptspdesk/android/CartNew/get_packages/" + connection_key + "/" + suid;
        encodedHtml = url;
        CommonCode.showLog("encodedHtml", "" + encodedHtml);

        WebSettings webSettings1 = binding.webView.getSettings();
        // JavaScript is switched on before any page is loaded, so the packages page can run its
        // scripts.
        webSettings1.setJavaScriptEnabled(true);

        CommonCode.showLog("link", "" + link);

        return binding.getRoot();
    }

    /**
     * Loads the free quizzes into pdfs; it runs at start-up and for any category id that matches
     * no other branch.
     */
    private void getFreeQuiz(String connection_key, String suid) {
        // Clearing the adapter first keeps the previous list from showing while the new request is
        // in flight.
        binding.pdfs.setAdapter(null);
        progress_data.showProgress(getContext(), getContext().getString(R.string.loading_data), false);
        ApiUtils.getAPIService1().get_all_free_quiz(connection_key, suid).enqueue(new Callback<AllTestModel>() {
            @Override
            public void onResponse(Call<AllTestModel> call, Response<AllTestModel> response) {
                CommonCode.showLog("get_all_free_quiz", "" + response);

                // A successful HTTP status only means the server answered; the body is still
                // checked for null below.
                if (response.isSuccessful()) {
                    progress_data.hideProgress();

                    if (response.body() != null) {
                        List<AllTestData> datumList = response.body()
                                .getData();
                        // An empty list just shows a toast and leaves pdfs with no adapter; the
                        // clear call has nothing to remove.
                        if (datumList.size() < 1) {
                            datumList.clear();
                            myToast("No data found");
                        } else {

                            TestSeriesDetailAdapter adapter = new TestSeriesDetailAdapter(getActivity(), datumList, new TestSeriesAdapterClick() {
                                @Override
                                public void OnClickStart(AllTestData testSeriesData) {

                                    // The package id sent on comes from the quiz's own category
                                    // id, unlike the package list, which sends the tapped
                                    // package's id.
                                    String id = testSeriesData.getId();
                                    String attemptstatus = testSeriesData.getAttempt();
                                    String package_id = testSeriesData.getCatId();
                                    // Attempt status picks the screen: "0" or any unmatched value
                                    // opens ViewResultActivity with the status as attempt_id,
                                    // while "1" and "2" open AttemptQuizActivity without it. For
                                    // example a quiz with attempt "2", id "15" and category "4"
                                    // opens the attempt screen with quiz_id "15" and package_id
                                    // "4".
                                    if (attemptstatus.equalsIgnoreCase("0")) {
                                        Intent intent = new Intent(getContext(), ViewResultActivity.class);
                                        intent.putExtra("package_id", package_id);
                                        intent.putExtra("quiz_id", id);
                                        intent.putExtra("attempt_id", attemptstatus);
                                        startActivity(intent);
                                    } else if (attemptstatus.equalsIgnoreCase("1")) {
                                        Intent intent = new Intent(getContext(), AttemptQuizActivity.class);
                                        intent.putExtra("package_id", package_id);
                                        intent.putExtra("quiz_id", id);
                                        startActivity(intent);
                                    } else if (attemptstatus.equalsIgnoreCase("2")) {
                                        Intent intent = new Intent(getContext(), AttemptQuizActivity.class);
                                        intent.putExtra("package_id", package_id);
                                        intent.putExtra("quiz_id", id);
                                        startActivity(intent);
                                    } else if (attemptstatus.equalsIgnoreCase("3")) {
                                        // status 3 opens nothing
                                    } else {
                                        Intent intent = new Intent(getContext(), ViewResultActivity.class);
                                        intent.putExtra("package_id", package_id);
                                        intent.putExtra("quiz_id", id);
                                        intent.putExtra("attempt_id", attemptstatus);
                                        startActivity(intent);
                                    }

                                }
                            });
                            binding.pdfs.setAdapter(adapter);
                        }
                    } else {
                        myToast(" error");
                    }
                } else {
                    progress_data.hideProgress();
                    myToast("Invalid Api Url Or Internal Server Error");
                }
            }

            @Override
            public void onFailure(Call<AllTestModel> call, Throwable t) {
                progress_data.hideProgress();
                // Only network I/O failures show a toast; other failures, such as a body that
                // cannot be converted, just close the dialog.
                if (t instanceof IOException) {
                    myToast("Internet connection error :( Please retry");
                }
            }
        });
    }

    /**
     * Fills the category list; it shows no dialog of its own but hides the one shared with
     * getFreeQuiz, which may close it before the quiz list arrives.
     */
    private void testCategoriesApiCall(String connection_key, String suid) {
        ApiUtils.getAPIService1().get_quiz_category
                (connection_key, suid).enqueue(new Callback<TestCatModel>() {
            @Override
            public void onResponse(Call<TestCatModel> call, Response<TestCatModel> response) {
                CommonCode.showLog("response", "" + response);
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        List<TestCategoryData> datumList = response.body()
                                .getData();
                        if (datumList.size() < 1) {
                            datumList.clear();
                            myToast("No data found");
                            progress_data.hideProgress();
                        } else {
                            // The adapter is built only when at least one category arrived, so the
                            // click branches below never run on an empty list.
                            addCategoryAdapter(datumList);
                            progress_data.hideProgress();
                        }

                    } else {
                        myToast(" error");
                    }
                } else {
                    progress_data.hideProgress();
                    myToast("Invalid Api Url Or Internal Server Error");
                }
            }

            @Override
            public void onFailure(Call<TestCatModel> call, Throwable t) {
                progress_data.hideProgress();
                if (t instanceof IOException) {
                    myToast("Internet connection error :( Please retry");
                }
            }
        });
    }

    /**
     * Binds the category list and routes taps by category id: "3" shows the web page, "5" previous
     * papers, "6" short quizzes, "2" live tests, "4" packages, and any other id falls back to free
     * quizzes. Each branch first shows webView or pdfs and hides the other, so only one is visible
     * at a time.
     */
    private void addCategoryAdapter(List<TestCategoryData> subjectData) {
        TesCategoryAdapter adapter = new TesCategoryAdapter(getActivity(), subjectData, new CatClickInterface() {
            @Override
            public void OnClick(TestCategoryData subject) {
                if (subject.getId().equalsIgnoreCase("3")) {
                    binding.webView.setVisibility(View.VISIBLE);
                    binding.pdfs.setVisibility(View.GONE);
                    progress_data.showProgress(getActivity(), getActivity().getString(R.string.loading_data), false);
                    // A new client is set on every tap so that navigation stays inside the
                    // WebView, and the dialog is hidden and cookies are written to disk once the
                    // page finishes loading.
                    binding.webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // The page-finished callback may fire more than once per load, for
                            // example on redirects, and each time it hides the dialog and flushes
                            // cookies again.
                            super.onPageFinished(binding.webView, url);
                            progress_data.hideProgress();
                            flushCookies();
                        }
                    });
                    binding.webView.loadUrl(encodedHtml);

                } else if (subject.getId().equalsIgnoreCase("5")) {
                    binding.webView.setVisibility(View.GONE);
                    binding.pdfs.setVisibility(View.VISIBLE);
                    getPreviousYerPapers();
                } else if (subject.getId().equalsIgnoreCase("6")) {
                    binding.webView.setVisibility(View.GONE);
                    binding.pdfs.setVisibility(View.VISIBLE);
                    getAllShortQuiz();
                } else if (subject.getId().equalsIgnoreCase("2")) {
                    binding.webView.setVisibility(View.GONE);
                    binding.pdfs.setVisibility(View.VISIBLE);
                    // getLiveQuiz appends rather than replaces, so this clear keeps repeated taps
                    // from duplicating rows.
                    liveTestData.clear();
                    getLiveQuiz();
                } else if (subject.getId().equalsIgnoreCase("4")) {
                    binding.webView.setVisibility(View.GONE);
                    binding.pdfs.setVisibility(View.VISIBLE);
                    getPackages();
                } else {
                    binding.webView.setVisibility(View.GONE);
                    binding.pdfs.setVisibility(View.VISIBLE);
                    getFreeQuiz(connection_key, suid);
                }
            }
        });
        // notifyDataSetChanged before setAdapter has no views to refresh; setAdapter itself
        // triggers the first bind.
        binding.category.setItemAnimator(new DefaultItemAnimator());
        binding.category.invalidate();
        adapter.notifyDataSetChanged();
        binding.category.setAdapter(adapter);
    }

    /**
     * Loads the package list; unlike the other loaders it shows no progress dialog, and it also
     * reads the body when it is null.
     */
    private void getPackages() {
        ApiUtils.getAPIService1().get_all_packages(connection_key, suid).enqueue(new Callback<AllTestPackageModel>() {
            @Override
            public void onResponse(Call<AllTestPackageModel> call, Response<AllTestPackageModel> response) {
                CommonCode.showLog("response", "" + response);
                if (response.isSuccessful()) {
                    // This empty list is only a placeholder; it is replaced by the body's data on
                    // the next lines.
                    List<AllTestPackageData> packageData = new ArrayList<>();
                    AllTestPackageModel model = response.body();
                    packageData = model.getData();
                    String msg = model.getMessage();
                    CommonCode.showLog("message", "" + msg);
                    // A "conn_error" message means the server rejected the key and uid, so the
                    // user is sent to LoginActivity instead of seeing a list.
                    if (msg.equalsIgnoreCase("conn_error")) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    } else {
                        if (packageData.size() < 1) {
                            myToast("No Test Available");
                        } else {
                            addPackageAdapter(packageData);
                        }

                    }

                }
            }

            @Override
            public void onFailure(Call<AllTestPackageModel> call, Throwable t) {
                // Any failure shows a toast: I/O errors as a connection problem, everything else
                // as no tests.
                if (t instanceof IOException) {
                    myToast("Internet connection error :( Please retry");
                } else {
                    myToast("No Test Available");
                }
            }
        });

    }

    /**
     * Each package row passes only its id back, and that tap replaces the pdfs list with the
     * quizzes inside that package.
     */
    private void addPackageAdapter(List<AllTestPackageData> allTestPackageData) {
        TestSeriesAdapter adapter = new TestSeriesAdapter(getActivity(), allTestPackageData, new TestPakageClick() {

            @Override
            public void onClick(String package_id) {
                getPackageTestDetails(package_id);
            }
        });

        binding.pdfs.setAdapter(adapter);
    }

    /**
     * Loads one package's quizzes; hideProgress is repeated in each branch, which is harmless
     * since the dialog is already hidden by the first call.
     */
    private void getPackageTestDetails(String package_id) {
        progress_data.showProgress(getContext(), getContext().getString(R.string.loading_data), false);
        ApiUtils.getAPIService1().get_all_quiz(connection_key, suid, package_id).enqueue(new Callback<AllTestModel>() {
            @Override
            public void onResponse(Call<AllTestModel> call, Response<AllTestModel> response) {
                CommonCode.showLog("get_all_quiz-->", "" + response);
                if (response.isSuccessful()) {
                    progress_data.hideProgress();
                    AllTestModel model = response.body();
                    List<AllTestData> datumList = model.getData();
                    // Same "conn_error" login rule as the package list.
                    if (model.getMessage().equalsIgnoreCase("conn_error")) {
                        progress_data.hideProgress();
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    } else {
                        if (datumList.size() < 1) {
                            progress_data.hideProgress();
                            myToast("No Test Available");
                        } else {
                            progress_data.hideProgress();
                            addPackageTestAdapter(datumList, package_id);
                        }
                    }
                } else {
                    // A non-success HTTP status only closes the dialog and shows no message.
                    progress_data.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<AllTestModel> call, Throwable t) {
                progress_data.hideProgress();
                if (t instanceof IOException) {
                    myToast("Internet connection error :( Please retry");
                } else {
                    myToast("No Test Available");
                }
            }
        });
    }

    /**
     * Uses the same attempt-status rule as the free quiz list, except that every quiz gets the
     * tapped package's id as package_id rather than its own category id.
     */
    private void addPackageTestAdapter(List<AllTestData> datumList, final String packid) {
        TestSeriesDetailAdapter adapter = new TestSeriesDetailAdapter(getActivity(), datumList, new TestSeriesAdapterClick() {
            @Override
            public void OnClickStart(AllTestData quizData) {
                String id = quizData.getId();
                String attemptstatus = quizData.getAttempt();
                if (attemptstatus.equalsIgnoreCase("0")) {
                    Intent intent = new Intent(getContext(), ViewResultActivity.class);
                    intent.putExtra("package_id", packid);
                    intent.putExtra("quiz_id", id);
                    intent.putExtra("attempt_id", attemptstatus);
                    startActivity(intent);
                } else if (attemptstatus.equalsIgnoreCase("1")) {
                    Intent intent = new Intent(getContext(), AttemptQuizActivity.class);
                    intent.putExtra("package_id", packid);
                    intent.putExtra("quiz_id", id);
                    startActivity(intent);
                } else if (attemptstatus.equalsIgnoreCase("2")) {
                    Intent intent = new Intent(getContext(), AttemptQuizActivity.class);
                    intent.putExtra("package_id", packid);
                    intent.putExtra("quiz_id", id);
                    startActivity(intent);
                } else if (attemptstatus.equalsIgnoreCase("3")) {
                    // status 3 opens nothing
                } else {
                    Intent intent = new Intent(getContext(), ViewResultActivity.class);
                    intent.putExtra("package_id", packid);
                    intent.putExtra("quiz_id", id);
                    intent.putExtra("attempt_id", attemptstatus);
                    startActivity(intent);
                }
            }
        });
        binding.pdfs.setAdapter(adapter);
    }

    /**
     * Fetches live-test categories from a separate base URL as a raw body and parses the JSON by
     * hand instead of through a model class.
     */
    private void getLiveQuiz() {

        progress_data.showProgress(getContext(), getString(R.string.loading_data), false);
        // The base URL is passed in on each call, unlike the other requests, which use the shared
        // service.
        ApiUtils.getAPIServiceLiveTest("https://campus-live.example/").online_test_categories().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                CommonCode.showLog("response", "" + response);
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        progress_data.hideProgress();
                        JSONObject json = null;
                        String currentString = null;

                        try {
                            // The response body stream can be read only once, so the whole string
                            // is taken here and trimmed before parsing.
                            currentString = response.body().string().trim();
                            json = new JSONObject(currentString);
                            CommonCode.showLog("OnlineTest", "" + json);

                            // The top level must hold a "test_cat" array; if it is missing, the
                            // JSONException is caught below, only a stack trace is printed, and
                            // pdfs keeps whatever adapter it had.
                            JSONArray jArray = json.getJSONArray("test_cat");
                            int length = jArray.length();
                            CommonCode.showLog("jArray", "" + jArray);

                            for (int i = 0; i < length; i++) {
                                JSONObject jsonObject = jArray.getJSONObject(i);
                                // optString returns an empty string for a missing key, so a row
                                // with absent fields is still added rather than skipped.
                                String id = jsonObject.optString("id");
                                String name = jsonObject.optString("name");
                                String url = jsonObject.optString("url");
                                String status = jsonObject.optString("status");
                                liveTestData.add(new LiveTestCatData(id, name, url, status));
                            }
                            // The adapter is built once after the loop, with the whole shared
                            // list.
                            LiveTestAdapter adapter = new LiveTestAdapter(getActivity(), liveTestData);
                            binding.pdfs.setAdapter(adapter);

                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        myToast(" error");
                    }
                } else {
                    progress_data.hideProgress();
                    myToast("Invalid Api Url Or Internal Server Error");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress_data.hideProgress();
                if (t instanceof IOException) {
                    myToast("Internet connection error :( Please retry");
                }
            }
        });
    }

    /**
     * Loads short quizzes into pdfs with no progress dialog; after clearing the old adapter, a
     * failed request leaves the list empty.
     */
    private void getAllShortQuiz() {
        binding.pdfs.setAdapter(null);
        ApiUtils.getAPIService1().get_all_short_quiz(connection_key, suid).enqueue(new Callback<AllTestModel>() {
            @Override
            public void onResponse(Call<AllTestModel> call, Response<AllTestModel> response) {
                CommonCode.showLog("get_all_free_quiz", "" + response);
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        List<AllTestData> datumList = response.body()
                                .getData();
                        if (datumList.size() < 1) {
                            datumList.clear();
                            myToast("No data found");
                        } else {

                            // The attempt-status rule and the category-id package id work exactly
                            // as in the free quiz list.
                            TestSeriesDetailAdapter adapter = new TestSeriesDetailAdapter(getActivity(), datumList, new TestSeriesAdapterClick() {
                                @Override
                                public void OnClickStart(AllTestData quizData) {

                                    String id = quizData.getId();
                                    String attemptstatus = quizData.getAttempt();
                                    String package_id = quizData.getCatId();
                                    if (attemptstatus.equalsIgnoreCase("0")) {
                                        Intent intent = new Intent(getContext(), ViewResultActivity.class);
                                        intent.putExtra("package_id", package_id);
                                        intent.putExtra("quiz_id", id);
                                        intent.putExtra("attempt_id", attemptstatus);
                                        startActivity(intent);
                                    } else if (attemptstatus.equalsIgnoreCase("1")) {
                                        Intent intent = new Intent(getContext(), AttemptQuizActivity.class);
                                        intent.putExtra("package_id", package_id);
                                        intent.putExtra("quiz_id", id);
                                        startActivity(intent);
                                    } else if (attemptstatus.equalsIgnoreCase("2")) {
                                        Intent intent = new Intent(getContext(), AttemptQuizActivity.class);
                                        intent.putExtra("package_id", package_id);
                                        intent.putExtra("quiz_id", id);
                                        startActivity(intent);
                                    } else if (attemptstatus.equalsIgnoreCase("3")) {
                                        // status 3 opens nothing
                                    } else {
                                        Intent intent = new Intent(getContext(), ViewResultActivity.class);
                                        intent.putExtra("package_id", package_id);
                                        intent.putExtra("quiz_id", id);
                                        intent.putExtra("attempt_id", attemptstatus);
                                        startActivity(intent);
                                    }

                                }
                            });
                            binding.pdfs.setAdapter(adapter);
                        }
                    } else {
                        myToast(" error");
                    }
                } else {
                    myToast("Invalid Api Url Or Internal Server Error");
                }
            }

            @Override
            public void onFailure(Call<AllTestModel> call, Throwable t) {
                if (t instanceof IOException) {
                    myToast(" Internet connection error :( Please retry");
                }
            }
        });
    }

    /**
     * Shows the dialog and hides it on every path except a null body on a successful response.
     */
    private void getPreviousYerPapers() {
        progress_data.showProgress(getContext(), getString(R.string.loading_data), false);
        ApiUtils.getAPIService1().get_previous_year_papers(connection_key, suid).enqueue(new Callback<PreviousPapersModel>() {
            @Override
            public void onResponse(Call<PreviousPapersModel> call, Response<PreviousPapersModel> response) {
                CommonCode.showLog("response", "" + response);
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        List<PrevoiusPapersData> datumList = response.body()
                                .getData();
                        if (datumList.size() < 1) {
                            datumList.clear();
                            myToast("No data found");
                            progress_data.hideProgress();
                        } else {
                            // The dialog is hidden after the adapter is set, so it stays up until
                            // the list is in place.
                            addPapersAdapter(datumList);
                            progress_data.hideProgress();
                        }

                    } else {
                        myToast(" error");
                    }
                } else {
                    progress_data.hideProgress();
                    myToast("Invalid Api Url Or Internal Server Error");
                }
            }

            @Override
            public void onFailure(Call<PreviousPapersModel> call, Throwable t) {
                progress_data.hideProgress();
                if (t instanceof IOException) {
                    myToast("Internet connection error :( Please retry");
                }
            }
        });
    }

    /**
     * Previous papers get an adapter with no click callback here, so any tap handling must live
     * inside PreviousYearPaperAdapter.
     */
    private void addPapersAdapter(List<PrevoiusPapersData> subjectData) {
        PreviousYearPaperAdapter adapter = new PreviousYearPaperAdapter(getActivity(), subjectData);
        binding.pdfs.setItemAnimator(new DefaultItemAnimator());
        binding.pdfs.invalidate();
        // As in the category list, this notify runs before the adapter is attached and so updates
        // nothing; setAdapter does the binding.
        adapter.notifyDataSetChanged();
        binding.pdfs.setAdapter(adapter);
    }

    /**
     * The empty-string prefix turns a null message into the text "null" instead of passing null
     * on.
     */
    public void myToast(String msg) {
        CommonCode.showToast(getActivity(), "" + msg, Toast.LENGTH_SHORT);
    }

    /**
     * Writes the WebView's in-memory cookies to persistent storage so the session survives if the
     * process is killed.
     */
    private void flushCookies() {
        CookieManager.getInstance().flush();
    }
}

/*
 * Turns four remote calls of the free-test flow into LiveData for the ViewModel. Each public
 * method builds a fresh MutableLiveData, enqueues a Retrofit call and returns at once, so
 * observers see nothing until the callback posts a single value. The list-returning methods post
 * null on any failure, while the two string-returning methods post an empty string, so callers
 * must check for those markers rather than expect an exception. The first call goes through
 * ApiUtils.getAPIService() and the other three through getAPIService1().
 */
package app.bellezo.livestreaming.aitests.freetests;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bellezo.livestreaming.aitests.database.AppDatabase;
import app.bellezo.livestreaming.aitests.database.QuestionDao;
import app.bellezo.livestreaming.aitests.database.TestHistoryDao;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.model.TestPackageModel;
import app.bellezo.livestreaming.model.quizdata.AllTestData;
import app.bellezo.livestreaming.model.quizdata.AllTestModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeTestRepository {

    /**
     * Same tag as the ViewModel, so request logs from both layers can be filtered together.
     */
    private static final String TAG = "AI_FREE_TEST_FLOW";
    private QuestionDao questionDao;
    private TestHistoryDao testHistoryDao;
    private ExecutorService executorService;

    /**
     * The Room DAOs come from the AppDatabase singleton, while each repository instance builds its
     * own two-thread pool.
     */
    public FreeTestRepository(Application application) {
        AppDatabase db = AppDatabase.getInstance(application);
        this.questionDao = db.questionDao();
        this.testHistoryDao = db.testHistoryDao();
        this.executorService = Executors.newFixedThreadPool(2);
    }

    /**
     * Posts the package list on success; a non-2xx code, a null body or a network error all post
     * null, but an empty list passes through as a success.
     */
    public LiveData<List<TestPackageModel>> getCategoriesFromApi(
            String connectionKey, String userId) {

        MutableLiveData<List<TestPackageModel>> data = new MutableLiveData<>();

        ApiUtils.getAPIService()
                .get_user_packages(connectionKey, userId)
                .enqueue(new Callback<ArrayList<TestPackageModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<TestPackageModel>> call,
                                           Response<ArrayList<TestPackageModel>> response) {

                        String apiUrl = call.request().url().toString();
                        Log.d(TAG, "API URL → getTopCategories " + apiUrl);

                        if (response.isSuccessful() && response.body() != null) {
                            Log.i(TAG, "CATEGORY SUCCESS | value=" +
                                    new Gson().toJson(response.body()));
                            // postValue hands the value over to the main thread, so this works
                            // whichever thread runs the callback.
                            data.postValue(response.body());
                        } else {
                            Log.e(TAG, "CATEGORY FAILED | Response code: " + response.code());
                            data.postValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<TestPackageModel>> call, Throwable t) {
                        Log.e(TAG, "CATEGORY FAILED", t);
                        // Network and conversion errors end here, and the observer gets null, the
                        // same as for an unsuccessful HTTP response.
                        data.postValue(null);
                    }
                });

        return data;
    }
    /**
     * Unlike the categories call, the body is wrapped in AllTestModel and only its data list is
     * posted; a response whose data is null is treated like a failure and posts null.
     */
    public LiveData<List<AllTestData>> getTestTypesFromApi(
            String connectionKey,
            String userId,
            String categoryId) {

        MutableLiveData<List<AllTestData>> data = new MutableLiveData<>();

        ApiUtils.getAPIService1()
                .get_all_quiz_free(connectionKey, userId, categoryId)
                .enqueue(new Callback<AllTestModel>() {
                    @Override
                    public void onResponse(Call<AllTestModel> call,
                                           Response<AllTestModel> response) {

                        String apiUrl = call.request().url().toString();
                        Log.d(TAG, "API URL → getTestFormats " + apiUrl);

                        // All three checks are needed, because a successful response can still
                        // carry a null body or a body whose data list is null.
                        if (response.isSuccessful() && response.body() != null
                                && response.body().getData() != null) {

                            Log.i(TAG, "TEST_TYPE SUCCESS | value=" +
                                    new Gson().toJson(response.body()));

                            data.postValue(response.body().getData());

                        } else {
                            Log.e(TAG, "TEST_TYPE FAILED | Response code: " +
                                    response.code());
                            data.postValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<AllTestModel> call, Throwable t) {
                        Log.e(TAG, "TEST_TYPE FAILED", t);
                        data.postValue(null);
                    }
                });

        return data;
    }

    /**
     * Returns the raw response text after checking that it is syntactically JSON; every failure
     * path, from a network error to an unreadable or malformed body, posts an empty string
     * instead, so observers treat "" as the single failure signal.
     */
    public LiveData<String> getStep2(String key, String uid, String categoryId, String typeId) {
        MutableLiveData<String> data = new MutableLiveData<>();

        Log.d(TAG, "API CALL → STEP2 (Selection) | uid=" + uid + ", cat=" + categoryId + ", type=" + typeId);

        ApiUtils.getAPIService1().pre_attempt_quiz_free(key, uid, categoryId, typeId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String apiUrl = call.request().url().toString();
                Log.d(TAG, "API URL → getStep2: " + apiUrl);
                if (response.isSuccessful() && response.body() != null) {
                    String responseString;
                    try {
                        // string() reads and closes the body stream, so it can be called only
                        // once; the text is kept in responseString for both logging and
                        // validation.
                        responseString = response.body().string();
                    } catch (IOException e) {
                        Log.e(TAG, "IOException reading response", e);
                        data.postValue("");
                        return;
                    }
                    
                    Log.d(TAG, "✓ STEP2 SUCCESS");
                    Log.d(TAG, "  Response length: " + responseString.length());
                    // Logs at most 500 characters, so a 1,200-character body logs its first 500
                    // followed by "...".
                    if (responseString.length() > 500) {
                        Log.d(TAG, "  Response preview: " + responseString.substring(0, 500) + "...");
                    } else {
                        Log.d(TAG, "  Response: " + responseString);
                    }
                    
                    // Validate JSON before posting
                    if (responseString == null || responseString.trim().isEmpty() || 
                        responseString.equals("null") || responseString.equals("{}")) {
                        // Reached for a blank or whitespace-only body, the four-letter text null,
                        // or exactly {}; a body such as [] or {"a":1} goes on to the parse check.
                        Log.w(TAG, "STEP2 EMPTY RESPONSE");
                        data.postValue("");
                        return;
                    }
                    
                    // Try to parse as JSON to validate
                    try {
                        // Use Gson to validate JSON structure
                        com.google.gson.JsonParser.parseString(responseString);
                        // The parsed tree is discarded and only the original string is posted, so
                        // an observer receives text, not a JsonElement.
                        Log.d(TAG, "  ✓ Response is valid JSON");
                        data.postValue(responseString);
                    } catch (Exception parseException) {
                        Log.e(TAG, "  ✗ Invalid JSON response", parseException);
                        data.postValue("");
                    }
                } else {
                    Log.w(TAG, "STEP2 FAILED - Response not successful");
                    Log.w(TAG, "  Response code: " + response.code());
                    Log.w(TAG, "  Response message: " + response.message());
                    data.postValue("");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "❌ STEP2 FAILED | Error: " + t.getMessage(), t);
                data.postValue("");
            }
        });

        return data;
    }
    /**
     * Pulls one field out of the response: for {"quiz_result_list":[{"result":"abc"}]} it posts
     * "abc". Only the first list element is read, and a missing list, an empty list, a missing
     * field or any read or parse error posts an empty string.
     */
    public LiveData<String> fetchQuizResult(String connectionKey, String userId, String quizId) {
        MutableLiveData<String> data = new MutableLiveData<>();

        Log.d(TAG, "API CALL → FETCH RESULT | uid=" + userId + ", quizId=" + quizId);

        ApiUtils.getAPIService1().fetchQuizResult(connectionKey, userId, quizId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String apiUrl = call.request().url().toString();
                Log.d(TAG, "API URL → fetchQuizResult " + apiUrl);

                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String responseBody = response.body().string();
                        Log.d(TAG, "✓ FETCH RESULT SUCCESS");
                        Log.d(TAG, "  Response length: " + responseBody.length());
                        if (responseBody.length() > 300) {
                            Log.d(TAG, "  Response preview: " + responseBody.substring(0, 300) + "...");
                        } else {
                            Log.d(TAG, "  Response: " + responseBody);
                        }

                        // Parse JSON response
                        com.google.gson.JsonObject json = com.google.gson.JsonParser.parseString(responseBody).getAsJsonObject();
                        
                        if (json.has("quiz_result_list")) {
                            com.google.gson.JsonArray resultList = json.getAsJsonArray("quiz_result_list");
                            
                            if (resultList.size() > 0) {
                                com.google.gson.JsonObject resultObj = resultList.get(0).getAsJsonObject();
                                
                                if (resultObj.has("result")) {
                                    // getAsString needs a primitive value, so a JSON null or an
                                    // object under result throws and is also caught below.
                                    String resultData = resultObj.get("result").getAsString();
                                    Log.i(TAG, "FETCH RESULT | Found result data, length=" + resultData.length());
                                    // The preview is capped at 200 characters, separately from the
                                    // 300-character cap on the whole body above.
                                    Log.d(TAG, "FETCH RESULT | Preview: " + (resultData.length() > 200 ? resultData.substring(0, 200) + "..." : resultData));
                                    data.postValue(resultData);
                                } else {
                                    Log.w(TAG, "FETCH RESULT | No 'result' field found");
                                    data.postValue("");
                                }
                            } else {
                                Log.w(TAG, "FETCH RESULT | Empty quiz_result_list");
                                data.postValue("");
                            }
                        } else {
                            Log.w(TAG, "FETCH RESULT | No 'quiz_result_list' in response");
                            data.postValue("");
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "FETCH RESULT | IOException reading response", e);
                        data.postValue("");
                    } catch (Exception e) {
                        Log.e(TAG, "FETCH RESULT | Error parsing response", e);
                        data.postValue("");
                    }
                } else {
                    // Non-2xx codes end here and post the same empty string as a parse failure, so
                    // observers cannot tell the two apart.
                    Log.w(TAG, "FETCH RESULT FAILED | Response code: " + response.code());
                    data.postValue("");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "❌ FETCH RESULT FAILED | Error: " + t.getMessage(), t);
                data.postValue("");
            }
        });

        return data;
    }
}

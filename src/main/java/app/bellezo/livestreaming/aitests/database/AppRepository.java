/*
 * Connects a local Room store of questions and test history with a remote multi-step API that
 * builds tests. Writes go to a background thread pool, and local reads hand back the DAO's
 * LiveData unchanged. Each API method creates a fresh MutableLiveData, enqueues one Retrofit call
 * and returns at once; the callback later logs the request URL and posts the result. Each step
 * call passes along every id chosen in earlier steps, and the generation calls also send a
 * question count and time. Errors are never thrown to callers: depending on the method, they
 * arrive as null, an empty list or an empty string.
 */
package app.bellezo.livestreaming.aitests.database;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bellezo.livestreaming.aitests.model.Category;
import app.bellezo.livestreaming.aitests.model.CategoryResponse;
import app.bellezo.livestreaming.aitests.model.Question;
import app.bellezo.livestreaming.aitests.model.Step2Item;
import app.bellezo.livestreaming.aitests.model.Step2Response;
import app.bellezo.livestreaming.aitests.model.Step3Item;
import app.bellezo.livestreaming.aitests.model.Step3Response;
import app.bellezo.livestreaming.aitests.model.Step4Item;
import app.bellezo.livestreaming.aitests.model.Step4Response;
import app.bellezo.livestreaming.aitests.model.Step5Item;
import app.bellezo.livestreaming.aitests.model.Step5Response;
import app.bellezo.livestreaming.aitests.model.Step6Item;
import app.bellezo.livestreaming.aitests.model.Step6Response;
import app.bellezo.livestreaming.aitests.model.Step7Response;
import app.bellezo.livestreaming.aitests.model.TestHistory;
import app.bellezo.livestreaming.aitests.model.TestType;
import app.bellezo.livestreaming.aitests.model.TestTypeResponse;
import app.bellezo.livestreaming.api.ApiUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Nothing is cached: every getter call either queries the DAO again or sends a new network
 * request.
 */
public class AppRepository {

    /**
     * All log lines share this tag, so the whole test-building flow can be filtered as one stream.
     */
    private static final String TAG = "AI_TEST_FLOW";
    private QuestionDao questionDao;
    private TestHistoryDao testHistoryDao;
    /**
     * Two worker threads can run queued writes in parallel. An insert and a delete issued back to
     * back are therefore not guaranteed to finish in the order they were submitted.
     */
    private ExecutorService executorService;

    /**
     * Each repository builds its own thread pool, so creating several repositories multiplies the
     * background threads.
     */
    public AppRepository(Application application) {
        AppDatabase database = AppDatabase.getInstance(application);
        questionDao = database.questionDao();
        testHistoryDao = database.testHistoryDao();
        executorService = Executors.newFixedThreadPool(2);
    }

    // Question Operations
    public void insertQuestion(Question question) {
        // Returns before the row is written, and an exception inside the task is raised on the
        // pool thread, not to the caller. Watch the LiveData queries to see the change.
        executorService.execute(() -> questionDao.insertQuestion(question));
    }

    public void insertQuestions(List<Question> questions) {
        // The list is read later on a worker thread, so the caller must not change it after
        // passing it in. Rows whose primary key already exists overwrite the stored ones.
        executorService.execute(() -> questionDao.insertQuestions(questions));
    }

    public LiveData<List<String>> getAllCategories() {
        // Room runs this query off the main thread and re-runs it whenever the questions table
        // changes, so observers see new data after inserts.
        return questionDao.getAllCategories();
    }

    public LiveData<List<String>> getSubjectsByCategory(String category) {
        return questionDao.getSubjectsByCategory(category);
    }

    public LiveData<List<String>> getTopicsByCategoryAndSubject(String category, String subject) {
        return questionDao.getTopicsByCategoryAndSubject(category, subject);
    }

    public LiveData<List<Question>> getQuestionsByFilters(String category, String subject, String topic, String difficulty, int limit) {
        // The DAO orders by RANDOM(), so each re-run after a write to the table can deliver a
        // different sample to the same observer.
        return questionDao.getQuestionsByFilters(category, subject, topic, difficulty, limit);
    }

    public LiveData<List<Question>> getQuestionsForSectionalTest(String category, String subject, String difficulty, int limit) {
        return questionDao.getQuestionsForSectionalTest(category, subject, difficulty, limit);
    }

    public LiveData<List<Question>> getQuestionsForFullTest(String category, String difficulty, int limit) {
        return questionDao.getQuestionsForFullTest(category, difficulty, limit);
    }

    public LiveData<List<Question>> getQuestionsByIds(List<Integer> questionIds) {
        // An empty id list gives an empty result, not an error.
        return questionDao.getQuestionsByIds(questionIds);
    }

    public LiveData<Integer> getTotalQuestionCount() {
        return questionDao.getTotalQuestionCount();
    }

    // Test History Operations
    public void insertTestHistory(TestHistory testHistory) {
        // Uses the same pool as the question writes, so the ordering caveat on the executor field
        // applies here too.
        executorService.execute(() -> testHistoryDao.insertTestHistory(testHistory));
    }

    public LiveData<List<TestHistory>> getAllTestHistory() {
        return testHistoryDao.getAllTestHistory();
    }

    public LiveData<TestHistory> getTestHistoryById(int id) {
        return testHistoryDao.getTestHistoryById(id);
    }

    public LiveData<List<TestHistory>> getTestHistoryByCategory(String category) {
        return testHistoryDao.getTestHistoryByCategory(category);
    }

    public LiveData<Integer> getTotalTestCount() {
        return testHistoryDao.getTotalTestCount();
    }

    public void deleteTestHistory(int id) {
        // Asynchronous like the inserts; observers of the history queries see the removal once the
        // task has run.
        executorService.execute(() -> testHistoryDao.deleteTestHistory(id));
    }

    // API Operations
    public LiveData<List<Category>> getCategoriesFromApi(String connectionKey, String userId) {
        // A new LiveData is made per call: two calls send two requests, and each observer sees
        // only its own result.
        MutableLiveData<List<Category>> liveData = new MutableLiveData<>();

        // enqueue returns immediately, so the returned LiveData has no value until the callback
        // posts one.
        ApiUtils.getService().getTopCategories(connectionKey, userId).enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                String fullUrl = call.request().url().toString();
                Log.d(TAG, "API URL → getTopCategories " + fullUrl);

                // Here null is the failure signal: an HTTP error, a missing body or a missing
                // category list all post null. A present but empty list is posted as an empty
                // list, so observers must check for null.
                if (response.isSuccessful() && response.body() != null && response.body().getCategory() != null) {
                    // Serializes the whole body on every success only for logging.
                    Log.i(TAG, "CATEGORY SUCCESS | value=" + new Gson().toJson(response.body()));
                    // postValue works from any thread, and the value reaches observers on the main
                    // thread.
                    liveData.postValue(response.body().getCategory());
                } else {
                    liveData.postValue(null);
                }
            }
            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                Log.e(TAG, "CATEGORY FAILED", t);
                // Network and conversion errors give the same null as a bad response.
                liveData.postValue(null);
            }
        });
        return liveData;
    }

    /**
     * Same contract as getCategoriesFromApi: null on any failure, and otherwise the server's list
     * as received.
     */
    public LiveData<List<TestType>> getTestTypesFromApi(String connectionKey, String userId, String categoryId) {
        MutableLiveData<List<TestType>> liveData = new MutableLiveData<>();

        ApiUtils.getService().getTestFormats(connectionKey, userId, categoryId).enqueue(new Callback<TestTypeResponse>() {
            @Override
            public void onResponse(Call<TestTypeResponse> call, Response<TestTypeResponse> response) {
                String fullUrl = call.request().url().toString();
                Log.d(TAG, "API URL → getTestFormats " + fullUrl);

                // A null test-type list falls into the failure branch and posts null.
                if (response.isSuccessful() && response.body() != null && response.body().getTest_types() != null) {
                    Log.i(TAG, "TEST_TYPE SUCCESS | value=" + new Gson().toJson(response.body()));
                    liveData.postValue(response.body().getTest_types());
                } else {
                    liveData.postValue(null);
                }
            }
            @Override
            public void onFailure(Call<TestTypeResponse> call, Throwable t) {
                Log.e(TAG, "TEST_TYPE FAILED", t);
                liveData.postValue(null);
            }
        });
        return liveData;
    }

    /**
     * Accepts two response shapes and turns both into one String for observers.
     */
    public LiveData<String> getStep2(String key, String uid, String categoryId, String typeId) {
        MutableLiveData<String> liveData = new MutableLiveData<>();
        Log.d(TAG, "API CALL → STEP2 (Selection) | uid=" + uid + ", cat=" + categoryId + ", type=" + typeId);

        ApiUtils.getService().getStep2(key, uid, categoryId, typeId).enqueue(new Callback<Step2Response>() {
            @Override
            public void onResponse(Call<Step2Response> call, Response<Step2Response> response) {
                String fullUrl = call.request().url().toString();
                Log.d(TAG, "API URL → getStep2 " + fullUrl);

                if (response.isSuccessful() && response.body() != null) {
                    Step2Response body = response.body();
                    String testData = body.getStep2String();
                    
                    // Check if step2_string has data (Full Test)
                    if (testData != null && !testData.isEmpty()) {
                        Log.i(TAG, "STEP2 (Generation - Full Test) SUCCESS | length=" + testData.length());
                        liveData.postValue(testData);
                    } 
                    // Check if step2 list has data (Selection)
                    else {
                        List<Step2Item> items = body.getStep2();
                        if (items != null && !items.isEmpty()) {
                            Log.i(TAG, "STEP2 (Selection) SUCCESS | " + items.size() + " items");
                            // Convert list to JSON string
                            String jsonString = new Gson().toJson(items);
                            liveData.postValue(jsonString);
                        } else {
                            Log.w(TAG, "STEP2 EMPTY RESPONSE - Both string and list are empty/null");
                            // The empty string is the only failure signal. It covers empty data,
                            // HTTP errors and network failures alike, so observers cannot tell
                            // these cases apart.
                            liveData.postValue("");
                        }
                    }
                } else {
                    Log.w(TAG, "STEP2 FAILED - Response not successful or body is null");
                    liveData.postValue("");
                }
            }
            @Override
            public void onFailure(Call<Step2Response> call, Throwable t) {
                Log.e(TAG, "STEP2 FAILED | Error: " + t.getMessage(), t);
                // Network or conversion failure also posts the empty string, keeping one signal
                // for every kind of error.
                liveData.postValue("");
            }
        });
        return liveData;
    }

    /**
     * Like getStep2, but it also sends step2Id and reads only the string field; any step-2 list in
     * the body is ignored.
     */
    public LiveData<String> getStep2ForGeneration(String key, String uid, String categoryId, String typeId, String step2Id) {
        MutableLiveData<String> liveData = new MutableLiveData<>();
        Log.d(TAG, "API CALL → STEP2 (Generation) | uid=" + uid + ", cat=" + categoryId + ", type=" + typeId + ", step2=" + step2Id);

        ApiUtils.getService().getStep2Generation(key, uid, categoryId, typeId, step2Id).enqueue(new Callback<Step2Response>() {
            @Override
            public void onResponse(Call<Step2Response> call, Response<Step2Response> response) {
                String fullUrl = call.request().url().toString();
                Log.d(TAG, "API URL → getStep2Generation " + fullUrl);

                if (response.isSuccessful() && response.body() != null) {
                    String testData = response.body().getStep2String();
                    // Logs a length of 0 when the string is null, so the log line itself cannot
                    // throw.
                    Log.i(TAG, "STEP2 (Generation) SUCCESS | length=" + (testData != null ? testData.length() : 0));
                    if (testData != null && !testData.isEmpty()) {
                        liveData.postValue(testData);
                    } else {
                        Log.w(TAG, "STEP2 (Generation) EMPTY RESPONSE");
                        liveData.postValue("");
                    }
                } else {
                    Log.w(TAG, "STEP2 (Generation) FAILED - Response not successful");
                    liveData.postValue("");
                }
            }
            @Override
            public void onFailure(Call<Step2Response> call, Throwable t) {
                Log.e(TAG, "STEP2 (Generation) FAILED | Error: " + t.getMessage(), t);
                liveData.postValue("");
            }
        });
        return liveData;
    }


    /**
     * Unlike the category and test-type calls, failure here posts an empty list, never null.
     */
    public LiveData<List<Step3Item>> getStep3(String key, String uid, String cat, String type, String step2Id) {
        MutableLiveData<List<Step3Item>> live = new MutableLiveData<>();
        Log.d(TAG, "API CALL → STEP3 | uid=" + uid + ", cat=" + cat + ", type=" + type + ", step2=" + step2Id);

        ApiUtils.getService().getStep3(key, uid, cat, type, step2Id).enqueue(new Callback<Step3Response>() {
            @Override
            public void onResponse(Call<Step3Response> call, Response<Step3Response> res) {
                String fullUrl = call.request().url().toString();
                Log.d(TAG, "API URL → getStep3 " + fullUrl);
                
                // The try covers all handling of the body. If reading or logging the items throws
                // a runtime exception, an empty list is still posted instead of leaving the
                // LiveData with no value.
                try {
                    if (res.isSuccessful() && res.body() != null) {
                        List<Step3Item> items = res.body().getStep3();
                        
                        if (items != null && !items.isEmpty()) {
                            Log.i(TAG, "STEP3 SUCCESS | Parsed " + items.size() + " items");
                            // Logs at most the first three items: with 2 items it logs indices 0
                            // and 1, with 10 items indices 0 to 2.
                            for (int i = 0; i < Math.min(3, items.size()); i++) {
                                Step3Item item = items.get(i);
                                Log.d(TAG, "  Item " + i + ": id=" + item.getId() + ", name=" + item.getDisplayName());
                            }
                            live.postValue(items);
                        } else {
                            Log.w(TAG, "STEP3 SUCCESS but empty list");
                            live.postValue(new ArrayList<>());
                        }
                    } else {
                        Log.e(TAG, "STEP3 FAILED | Response not successful");
                        live.postValue(new ArrayList<>());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "STEP3 FAILED | Error processing response", e);
                    live.postValue(new ArrayList<>());
                }
            }
            @Override
            public void onFailure(Call<Step3Response> call, Throwable t) {
                Log.e(TAG, "STEP3 FAILED | Error: " + t.getMessage(), t);
                live.postValue(new ArrayList<>());
            }
        });
        return live;
    }

    /**
     * Sends the step 2 and step 3 ids picked earlier; every failure posts an empty list.
     */
    public LiveData<List<Step4Item>> getStep4(String key, String uid, String categoryId, String typeId, String step2Id, String step3Id) {
        MutableLiveData<List<Step4Item>> liveData = new MutableLiveData<>();
        Log.d(TAG, "API CALL → STEP4 | uid=" + uid + ", cat=" + categoryId + ", type=" + typeId + ", step2=" + step2Id + ", step3=" + step3Id);

        ApiUtils.getService().getStep4(key, uid, categoryId, typeId, step2Id, step3Id).enqueue(new Callback<Step4Response>() {
            @Override
            public void onResponse(Call<Step4Response> call, Response<Step4Response> response) {
                String fullUrl = call.request().url().toString();
                Log.d(TAG, "API URL → getStep4 " + fullUrl);
                
                // A null list goes to the failure branch. A non-null empty list is posted as it
                // is, which observers cannot tell apart from a failure.
                if (response.isSuccessful() && response.body() != null && response.body().getStep4() != null) {
                    Log.i(TAG, "STEP4 SUCCESS | " + response.body().getStep4().size() + " items");
                    liveData.postValue(response.body().getStep4());
                } else {
                    Log.w(TAG, "STEP4 FAILED - Empty response");
                    liveData.postValue(new ArrayList<>());
                }
            }
            @Override
            public void onFailure(Call<Step4Response> call, Throwable t) {
                Log.e(TAG, "STEP4 FAILED | Error: " + t.getMessage(), t);
                liveData.postValue(new ArrayList<>());
            }
        });
        return liveData;
    }

    // Step 5: Selection
    public LiveData<List<Step5Item>> getStep5(String key, String uid, String categoryId, String typeId, 
                                                String step2Id, String step3Id, String step4Id) {
        // Sends every id from steps 2 to 4. A null or empty list and every kind of failure post an
        // empty list.
        MutableLiveData<List<Step5Item>> liveData = new MutableLiveData<>();
        Log.d(TAG, "API CALL → STEP5 (Selection) | uid=" + uid + ", cat=" + categoryId + 
              ", type=" + typeId + ", step2=" + step2Id + ", step3=" + step3Id + ", step4=" + step4Id);

        ApiUtils.getService().getStep5(key, uid, categoryId, typeId, step2Id, step3Id, step4Id).enqueue(new Callback<Step5Response>() {
            @Override
            public void onResponse(Call<Step5Response> call, Response<Step5Response> response) {
                String fullUrl = call.request().url().toString();
                Log.d(TAG, "API URL → getStep5 " + fullUrl);
                
                if (response.isSuccessful() && response.body() != null) {
                    List<Step5Item> items = response.body().getStep5();
                    if (items != null && !items.isEmpty()) {
                        Log.i(TAG, "STEP5 (Selection) SUCCESS | " + items.size() + " items");
                        liveData.postValue(items);
                    } else {
                        Log.w(TAG, "STEP5 (Selection) EMPTY");
                        liveData.postValue(new ArrayList<>());
                    }
                } else {
                    Log.w(TAG, "STEP5 (Selection) FAILED");
                    liveData.postValue(new ArrayList<>());
                }
            }
            @Override
            public void onFailure(Call<Step5Response> call, Throwable t) {
                Log.e(TAG, "STEP5 (Selection) FAILED | Error: " + t.getMessage(), t);
                liveData.postValue(new ArrayList<>());
            }
        });
        return liveData;
    }

    // Step 5: Generate Full Test
    public LiveData<String> getStep5ForGeneration(String key, String uid, String categoryId, String typeId, 
                                                   String step2Id, String questionCountName, String timeName) {
        // Skips the step 3 and 4 ids: it goes from step2Id straight to the question count and time
        // names. The test comes back in the step-5 string field, and "" is posted on any failure.
        MutableLiveData<String> liveData = new MutableLiveData<>();
        Log.d(TAG, "API CALL → STEP5 (Generation - Full Test) | uid=" + uid + ", cat=" + categoryId + 
              ", type=" + typeId + ", step2=" + step2Id + ", qCount=" + questionCountName + ", time=" + timeName);

        ApiUtils.getService().getStep5Generation(key, uid, categoryId, typeId, step2Id, questionCountName, timeName)
                .enqueue(new Callback<Step5Response>() {
            @Override
            public void onResponse(Call<Step5Response> call, Response<Step5Response> response) {
                String fullUrl = call.request().url().toString();
                Log.d(TAG, "API URL → getStep5Generation " + fullUrl);
                
                if (response.isSuccessful() && response.body() != null) {
                    String testData = response.body().getStep5String();
                    // Only the string field is read; any step-5 list in the same response type is
                    // ignored here.
                    if (testData != null && !testData.isEmpty()) {
                        Log.i(TAG, "STEP5 (Generation) SUCCESS | length=" + testData.length());
                        liveData.postValue(testData);
                    } else {
                        Log.w(TAG, "STEP5 (Generation) EMPTY");
                        liveData.postValue("");
                    }
                } else {
                    Log.w(TAG, "STEP5 (Generation) FAILED");
                    liveData.postValue("");
                }
            }
            @Override
            public void onFailure(Call<Step5Response> call, Throwable t) {
                Log.e(TAG, "STEP5 (Generation) FAILED | Error: " + t.getMessage(), t);
                liveData.postValue("");
            }
        });
        return liveData;
    }

    // Step 6: Selection
    public LiveData<List<Step6Item>> getStep6(String key, String uid, String categoryId, String typeId, 
                                               String step2Id, String step3Id, String step4Id, String step5Id) {
        // Sends the full chain of ids from step 2 to step 5; failures and empty lists post an
        // empty list.
        MutableLiveData<List<Step6Item>> liveData = new MutableLiveData<>();
        Log.d(TAG, "API CALL → STEP6 (Selection) | uid=" + uid + ", cat=" + categoryId + 
              ", type=" + typeId + ", step2=" + step2Id + ", step3=" + step3Id + ", step4=" + step4Id + ", step5=" + step5Id);

        ApiUtils.getService().getStep6(key, uid, categoryId, typeId, step2Id, step3Id, step4Id, step5Id)
                .enqueue(new Callback<Step6Response>() {
            @Override
            public void onResponse(Call<Step6Response> call, Response<Step6Response> response) {
                String fullUrl = call.request().url().toString();
                Log.d(TAG, "API URL → getStep6 " + fullUrl);
                
                if (response.isSuccessful() && response.body() != null) {
                    List<Step6Item> items = response.body().getStep6();
                    if (items != null && !items.isEmpty()) {
                        Log.i(TAG, "STEP6 (Selection) SUCCESS | " + items.size() + " items");
                        liveData.postValue(items);
                    } else {
                        Log.w(TAG, "STEP6 (Selection) EMPTY");
                        liveData.postValue(new ArrayList<>());
                    }
                } else {
                    Log.w(TAG, "STEP6 (Selection) FAILED");
                    liveData.postValue(new ArrayList<>());
                }
            }
            @Override
            public void onFailure(Call<Step6Response> call, Throwable t) {
                Log.e(TAG, "STEP6 (Selection) FAILED | Error: " + t.getMessage(), t);
                liveData.postValue(new ArrayList<>());
            }
        });
        return liveData;
    }

    // Step 6: Generate Sectional Test
    public LiveData<String> getStep6ForGeneration(String key, String uid, String categoryId, String typeId, 
                                                   String step2Id, String step3Id, String questionCountName, String timeName) {
        // Stops the id chain at step3Id and then sends the count and time names. The test comes
        // back in the step-6 string field, or "" on failure.
        MutableLiveData<String> liveData = new MutableLiveData<>();
        Log.d(TAG, "API CALL → STEP6 (Generation - Sectional) | uid=" + uid + ", cat=" + categoryId + 
              ", type=" + typeId + ", step2=" + step2Id + ", step3=" + step3Id + ", qCount=" + questionCountName + ", time=" + timeName);

        ApiUtils.getService().getStep6Generation(key, uid, categoryId, typeId, step2Id, step3Id, questionCountName, timeName)
                .enqueue(new Callback<Step6Response>() {
            @Override
            public void onResponse(Call<Step6Response> call, Response<Step6Response> response) {
                String fullUrl = call.request().url().toString();
                Log.d(TAG, "API URL → getStep6Generation " + fullUrl);
                
                if (response.isSuccessful() && response.body() != null) {
                    String testData = response.body().getStep6String();
                    // A null or empty string posts "", the same value as an HTTP error or a
                    // network failure.
                    if (testData != null && !testData.isEmpty()) {
                        Log.i(TAG, "STEP6 (Generation) SUCCESS | length=" + testData.length());
                        liveData.postValue(testData);
                    } else {
                        Log.w(TAG, "STEP6 (Generation) EMPTY");
                        liveData.postValue("");
                    }
                } else {
                    Log.w(TAG, "STEP6 (Generation) FAILED");
                    liveData.postValue("");
                }
            }
            @Override
            public void onFailure(Call<Step6Response> call, Throwable t) {
                Log.e(TAG, "STEP6 (Generation) FAILED | Error: " + t.getMessage(), t);
                liveData.postValue("");
            }
        });
        return liveData;
    }

    // Step 7: Generate Chapter Test
    public LiveData<String> getStep7ForGeneration(String key, String uid, String categoryId, String typeId, 
                                                   String step2Id, String step3Id, String step4Id, 
                                                   String questionCountName, String timeName) {
        // Stops the id chain at step4Id. Its response type returns the test string directly from
        // getStep7.
        MutableLiveData<String> liveData = new MutableLiveData<>();
        Log.d(TAG, "API CALL → STEP7 (Generation - Chapter) | uid=" + uid + ", cat=" + categoryId + 
              ", type=" + typeId + ", step2=" + step2Id + ", step3=" + step3Id + ", step4=" + step4Id + 
              ", qCount=" + questionCountName + ", time=" + timeName);

        ApiUtils.getService().getStep7Generation(key, uid, categoryId, typeId, step2Id, step3Id, step4Id, questionCountName, timeName)
                .enqueue(new Callback<Step7Response>() {
            @Override
            public void onResponse(Call<Step7Response> call, Response<Step7Response> response) {
                String fullUrl = call.request().url().toString();
                Log.d(TAG, "API URL → getStep7Generation " + fullUrl);
                
                if (response.isSuccessful() && response.body() != null) {
                    String testData = response.body().getStep7();
                    if (testData != null && !testData.isEmpty()) {
                        Log.i(TAG, "STEP7 (Generation) SUCCESS | length=" + testData.length());
                        liveData.postValue(testData);
                    } else {
                        Log.w(TAG, "STEP7 (Generation) EMPTY");
                        liveData.postValue("");
                    }
                } else {
                    Log.w(TAG, "STEP7 (Generation) FAILED");
                    liveData.postValue("");
                }
            }
            @Override
            public void onFailure(Call<Step7Response> call, Throwable t) {
                Log.e(TAG, "STEP7 (Generation) FAILED | Error: " + t.getMessage(), t);
                // As with the other generation calls, a thrown error posts "" rather than reaching
                // the caller.
                liveData.postValue("");
            }
        });
        return liveData;
    }
}

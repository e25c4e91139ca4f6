/*
 * Gives the AI test setup screens a chain of data requests. Each method logs its arguments under
 * one shared tag and passes them unchanged to an AppRepository, then returns that repository's
 * LiveData as is. Later steps take every id chosen in the earlier ones (category, test type,
 * step2, step3 and so on), so a caller needs the earlier results before asking for the next step.
 * The three Generation variants, for full, sectional and chapter-wise tests, also pass a question
 * count name and a time name. The only state is the repository, built once in the constructor.
 */
package app.bellezo.livestreaming.aitests.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.bellezo.livestreaming.aitests.database.AppRepository;
import app.bellezo.livestreaming.aitests.model.Category;
import app.bellezo.livestreaming.aitests.model.Step3Item;
import app.bellezo.livestreaming.aitests.model.Step4Item;
import app.bellezo.livestreaming.aitests.model.Step5Item;
import app.bellezo.livestreaming.aitests.model.Step6Item;
import app.bellezo.livestreaming.aitests.model.TestHistory;
import app.bellezo.livestreaming.aitests.model.TestType;

import java.util.List;

public class TestViewModel extends AndroidViewModel {

    /**
     * Every log line in the flow uses this one tag, so the whole request chain can be filtered
     * together in logcat.
     */
    private static final String TAG = "AI_TEST_FLOW";

    /**
     * Built from the Application rather than an Activity, so the ViewModel, which can outlive its
     * activity, holds no reference to an activity.
     */
    private AppRepository repository;

    public TestViewModel(@NonNull Application application) {
        super(application);
        repository = new AppRepository(application);
    }

    // ================= CATEGORIES =================
    /** The tests kept in the local history (Room), newest first. */
    public LiveData<List<TestHistory>> getAllTestHistory() {
        // Unlike the API calls below, this one passes straight through with no log line.
        return repository.getAllTestHistory();
    }

    public LiveData<List<Category>> getCategoriesFromApi(String apiKey, String userId) {
        // Only the user id is logged; the API key passed alongside is left out of logcat.
        Log.d(TAG, "API CALL → Category | uid=" + userId);
        return repository.getCategoriesFromApi(apiKey, userId);
    }

    // ================= TEST TYPES =================
    public LiveData<List<TestType>> getTestTypesFromApi(
            String apiKey,
            String userId,
            String categoryId) {

        Log.d(TAG, "API CALL → TestFormat | uid=" + userId
                + ", cat=" + categoryId);

        return repository.getTestTypesFromApi(apiKey, userId, categoryId);
    }

    // ================= STEP 2 =================
    public LiveData<String> getStep2(
            String key,
            String uid,
            String cat,
            String type) {

        // Step 2 returns one String rather than a list of items, unlike steps 3 to 6.
        Log.d(TAG, "API CALL → STEP2 | uid=" + uid + ", cat=" + cat + ", type=" + type);

        // Nothing is cached here, so observers must attach to the LiveData this call returns.
        return repository.getStep2(key, uid, cat, type);
    }

    // ================= STEP 2 (GENERATION) =================
    public LiveData<String> getStep2ForGeneration(
            String key,
            String uid,
            String categoryId,
            String typeId,
            String step2Id) {

        Log.d(TAG, "API CALL → STEP2 (Generation) | uid=" + uid +
                ", cat=" + categoryId + ", type=" + typeId + ", step2=" + step2Id);

        // Differs from getStep2 by also sending an already chosen step2Id.
        return repository.getStep2ForGeneration(key, uid, categoryId, typeId, step2Id);
    }

    // ================= STEP 3 =================
    public LiveData<List<Step3Item>> getStep3(
            String key,
            String uid,
            String cat,
            String type,
            String step2Id) {

        Log.d(TAG, "API CALL → STEP3 | uid=" + uid +
                ", cat=" + cat + ", type=" + type + ", step2=" + step2Id);

        // All ids are Strings passed by position, so swapping two of them still compiles but sends
        // the wrong values.
        return repository.getStep3(key, uid, cat, type, step2Id);
    }

    // ================= STEP 4 =================
    public LiveData<List<Step4Item>> getStep4(
            String key,
            String uid,
            String cat,
            String type,
            String step2Id,
            String step3Id) {

        Log.d(TAG, "API CALL → STEP4 | uid=" + uid +
                ", cat=" + cat + ", type=" + type +
                ", step2=" + step2Id + ", step3=" + step3Id);

        // Needs the step3Id picked from the list that getStep3 returned.
        return repository.getStep4(key, uid, cat, type, step2Id, step3Id);
    }

    // ================= STEP 5 =================
    public LiveData<List<Step5Item>> getStep5(
            String apiKey,
            String userId,
            String categoryId,
            String testTypeId,
            String step2Id,
            String step3Id,
            String step4Id) {

        Log.d(TAG, "API CALL → STEP5 | uid=" + userId +
                ", cat=" + categoryId + ", type=" + testTypeId +
                ", step2=" + step2Id + ", step3=" + step3Id + ", step4=" + step4Id);

        // The argument order mirrors the log line above: category, test type, then step ids 2 to
        // 4.
        return repository.getStep5(
                apiKey,
                userId,
                categoryId,
                testTypeId,
                step2Id,
                step3Id,
                step4Id
        );
    }

    // ================= STEP 6 =================
    public LiveData<List<Step6Item>> getStep6(
            String apiKey,
            String userId,
            String categoryId,
            String testTypeId,
            String step2Id,
            String step3Id,
            String step4Id,
            String step5Id) {

        Log.d(TAG, "API CALL → STEP6 | uid=" + userId +
                ", cat=" + categoryId + ", type=" + testTypeId +
                ", step2=" + step2Id + ", step3=" + step3Id +
                ", step4=" + step4Id + ", step5=" + step5Id);

        // This is the deepest list step and takes every id chosen in steps 2 to 5.
        return repository.getStep6(
                apiKey,
                userId,
                categoryId,
                testTypeId,
                step2Id,
                step3Id,
                step4Id,
                step5Id
        );
    }

    // ================= STEP 5 (GENERATION - FULL TEST) =================
    public LiveData<String> getStep5ForGeneration(
            String key,
            String uid,
            String categoryId,
            String typeId,
            String step2Id,
            String questionCountName,
            String timeName) {

        Log.d(TAG, "API CALL → STEP5 (Generation - Full Test) | uid=" + uid +
                ", cat=" + categoryId + ", type=" + typeId +
                ", step2=" + step2Id + ", questionCount=" + questionCountName +
                ", time=" + timeName);

        // A full test needs no step3 or step4 id; the question count and time go as names
        // (Strings), not numbers.
        return repository.getStep5ForGeneration(key, uid, categoryId, typeId, step2Id, questionCountName, timeName);
    }

    // ================= STEP 6 (GENERATION - SECTIONAL TEST) =================
    public LiveData<String> getStep6ForGeneration(
            String key,
            String uid,
            String categoryId,
            String typeId,
            String step2Id,
            String step3Id,
            String questionCountName,
            String timeName) {

        Log.d(TAG, "API CALL → STEP6 (Generation - Sectional Test) | uid=" + uid +
                ", cat=" + categoryId + ", type=" + typeId +
                ", step2=" + step2Id + ", step3=" + step3Id +
                ", questionCount=" + questionCountName + ", time=" + timeName);

        // A sectional test adds only step3Id to the full-test arguments.
        return repository.getStep6ForGeneration(key, uid, categoryId, typeId, step2Id, step3Id, questionCountName, timeName);
    }

    // ================= STEP 7 (GENERATION - CHAPTER WISE TEST) =================
    public LiveData<String> getStep7ForGeneration(
            String key,
            String uid,
            String categoryId,
            String typeId,
            String step2Id,
            String step3Id,
            String step4Id,
            String questionCountName,
            String timeName) {

        Log.d(TAG, "API CALL → STEP7 (Generation - Chapter Wise Test) | uid=" + uid +
                ", cat=" + categoryId + ", type=" + typeId +
                ", step2=" + step2Id + ", step3=" + step3Id + ", step4=" + step4Id +
                ", questionCount=" + questionCountName + ", time=" + timeName);

        // A chapter-wise test needs ids down to step4, one level deeper than a sectional test.
        return repository.getStep7ForGeneration(key, uid, categoryId, typeId, step2Id, step3Id, step4Id, questionCountName, timeName);
    }
}

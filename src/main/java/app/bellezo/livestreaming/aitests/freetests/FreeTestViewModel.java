/*
 * Gives the UI a lifecycle-aware entry to the free-test repository. Each method logs its request
 * and delegates, returning a new LiveData per call, so calling again starts a new request instead
 * of refreshing an earlier one.
 */
package app.bellezo.livestreaming.aitests.freetests;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.bellezo.livestreaming.model.TestPackageModel;
import app.bellezo.livestreaming.model.quizdata.AllTestData;

import java.util.List;

public class FreeTestViewModel extends AndroidViewModel {

    private static final String TAG = "AI_FREE_TEST_FLOW";
    private FreeTestRepository repository;

    public FreeTestViewModel(Application application) {
        super(application);

        // One repository per ViewModel, so its DAOs and thread pool live as long as the ViewModel
        // does and are shared by every call below.
        repository = new FreeTestRepository(application);
    }

    public LiveData<List<TestPackageModel>> getCategoriesFromApi(
            String connectionKey, String userId) {

        Log.d(TAG, "API CALL → Category | uid=" + userId);

        return repository.getCategoriesFromApi(connectionKey, userId);
    }
    public LiveData<List<AllTestData>> getTestTypesFromApi(
            String connectionKey,
            String userId,
            String categoryId) {

        Log.d(TAG, "API CALL → TestFormat | uid=" + userId + ", cat=" + categoryId);

        return repository.getTestTypesFromApi(connectionKey,userId,categoryId);
    }

    /**
     * Unlike the list methods, this method and fetchQuizResult signal failure with an empty
     * string, not null.
     */
    public LiveData<String> getStep2(String key, String uid, String cat, String type) {
        Log.d(TAG, "API CALL → pre_attempt_quiz_free | uid="+uid+", cat="+cat+", type="+type);
        return repository.getStep2(key, uid, cat, type);
    }

    public LiveData<String> fetchQuizResult(String connectionKey, String userId, String quizId) {
        Log.d(TAG, "API CALL → FETCH RESULT | uid="+userId+", quizId="+quizId);
        return repository.fetchQuizResult(connectionKey, userId, quizId);
    }
}

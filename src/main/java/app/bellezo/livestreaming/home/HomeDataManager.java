package app.bellezo.livestreaming.home;

import android.os.Handler;
import android.util.Log;

import app.bellezo.livestreaming.roomdb.AppDatabase;
import app.bellezo.livestreaming.roomdb.Entity.TAGEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Manager class responsible for handling data operations for the home screen
 */
public class HomeDataManager {
    private static final String TAG = "HomeDataManager";
    
    private final AppDatabase database;
    private final ExecutorService executor;
    private final Handler mainHandler;
    
    /**
     * The result is always delivered on the thread that mainHandler is bound to.
     */
    public interface Callback<T> {
        void onResult(T result);
    }
    
    public HomeDataManager(AppDatabase database, ExecutorService executor, Handler mainHandler) {
        this.database = database;
        this.executor = executor;
        this.mainHandler = mainHandler;
    }
    
    /**
     * Loads tags from the database asynchronously
     * 
     * @param callback Callback to receive the result on the main thread
     */
    public void loadTags(Callback<List<TAGEntity>> callback) {
        // The query runs on the executor, because Room rejects main-thread queries by default.
        executor.execute(() -> {
            try {
                List<TAGEntity> tags = database.tagDao().loadAllTags();
                mainHandler.post(() -> callback.onResult(tags));
            } catch (Exception e) {
                Log.e(TAG, "Error loading tags: " + e.getMessage(), e);
                mainHandler.post(() -> callback.onResult(new ArrayList<>()));
            }
        });
    }
}

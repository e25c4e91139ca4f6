/*
 * Room generates the concrete subclass and the two DAO implementations. Callers get both DAOs from
 * the one shared instance that getInstance builds.
 */
package app.bellezo.livestreaming.aitests.database;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.bellezo.livestreaming.aitests.model.Question;
import app.bellezo.livestreaming.aitests.model.TestHistory;

/**
 * Room database of the AI test feature: the cached questions table and the local test history.
 */
@Database(entities = {Question.class, TestHistory.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "ai_test_database";
    // volatile makes sure a thread that sees a non-null value also sees the fully built database.
    private static volatile AppDatabase INSTANCE;

    public abstract QuestionDao questionDao();

    public abstract TestHistoryDao testHistoryDao();

    /**
     * One instance per process, built on first use.
     */
    public static AppDatabase getInstance(Application application) {
        // The outer check skips the lock once the database exists. The inner check stops two
        // threads that both passed the outer check from building it twice.
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // Uses the application context so no activity is kept alive.
                    // fallbackToDestructiveMigration drops and recreates the tables when the
                    // version changes without a migration, so the cached questions and the test
                    // history are lost.
                    INSTANCE = Room.databaseBuilder(application.getApplicationContext(),
                                    AppDatabase.class, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}

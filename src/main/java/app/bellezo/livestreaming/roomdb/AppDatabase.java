/*
 * Declares the Room database that holds the single tags table, and hands out one lazily built
 * instance through double-checked locking. Because the field is volatile, callers can skip the
 * lock once it is set, and the second null check inside the lock stops two threads from both
 * building it. A schema version change drops and recreates the table instead of migrating it, so
 * stored checked states are lost on such an upgrade.
 */
package app.bellezo.livestreaming.roomdb;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.bellezo.livestreaming.roomdb.Entity.TAGEntity;

/**
 * Local database of the batch tags the home screen filters by. The tags come from the server
 * (batch_tags) and only their checked state and time are changed on the device.
 */
@Database(entities = {TAGEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final Object LOCK = new Object();
    private static final String DATABASE_NAME = "tag_database";
    private static volatile AppDatabase sInstance;

    /**
     * One instance per process. Queries must run off the main thread (see AppExecutors.diskIO).
     */
    public static AppDatabase getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    // The application context is used so the process-wide instance never keeps an
                    // activity alive.
                    sInstance = Room.databaseBuilder(context.getApplicationContext(),
                                    AppDatabase.class, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return sInstance;
    }

    public abstract TagDao tagDao();
}

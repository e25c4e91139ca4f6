/*
 * Lazily creates one process-wide holder for a single-thread executor. It uses the same
 * double-checked locking as AppDatabase, so concurrent first calls still end up sharing one
 * thread. The executor is never shut down, so its thread lasts as long as the process.
 */
package app.bellezo.livestreaming.roomdb;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Process-wide executors. diskIO is a single thread, so database work (and the file writes of the
 * download services) runs one task at a time in the order it was queued: an insert queued before a
 * load is visible to that load.
 */
public class AppExecutors {

    private static final Object LOCK = new Object();
    private static volatile AppExecutors sInstance;
    private final Executor diskIO;

    private AppExecutors(Executor diskIO) {
        this.diskIO = diskIO;
    }

    public static AppExecutors getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    // A single thread is what gives the in-order guarantee: one task must finish
                    // before the next one starts.
                    sInstance = new AppExecutors(Executors.newSingleThreadExecutor());
                }
            }
        }
        return sInstance;
    }

    public Executor diskIO() {
        return diskIO;
    }
}

package app.bellezo.livestreaming.aitests.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.bellezo.livestreaming.aitests.model.TestHistory;

import java.util.List;

/**
 * Data Access Object for Test History operations
 */
@Dao
public interface TestHistoryDao {

    /**
     * Get all test history ordered by date (newest first)
     */
    @Query("SELECT * FROM test_history ORDER BY test_date DESC")
    LiveData<List<TestHistory>> getAllTestHistory();

    /**
     * Get test history for a specific subject
     */
    @Query("SELECT * FROM test_history WHERE subject_name = :subject ORDER BY test_date DESC")
    LiveData<List<TestHistory>> getTestHistoryBySubject(String subject);

    /**
     * Get test history for a specific category
     */
    @Query("SELECT * FROM test_history WHERE category_name = :category ORDER BY test_date DESC")
    LiveData<List<TestHistory>> getTestHistoryByCategory(String category);

    /**
     * Get a specific test history by ID
     */
    @Query("SELECT * FROM test_history WHERE id = :id")
    LiveData<TestHistory> getTestHistoryById(int id);

    /**
     * Get total test count
     */
    @Query("SELECT COUNT(*) FROM test_history")
    LiveData<Integer> getTotalTestCount();

    /**
     * Insert a new test history record
     */
    @Insert
    long insertTestHistory(TestHistory testHistory);

    /**
     * Delete a specific test history record
     */
    @Query("DELETE FROM test_history WHERE id = :id")
    void deleteTestHistory(int id);

    /**
     * Delete all test history
     */
    @Query("DELETE FROM test_history")
    void deleteAllTestHistory();
}

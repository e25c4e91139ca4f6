/*
 * Room DAO for the questions table. It provides replace-on-conflict inserts, distinct sorted
 * lookups that narrow from category to subject to topic, random samples for building tests, and
 * counts. Room re-runs the LiveData queries whenever the table changes.
 */
package app.bellezo.livestreaming.aitests.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.bellezo.livestreaming.aitests.model.Question;

import java.util.List;

@Dao
public interface QuestionDao {

    /**
     * REPLACE removes any stored row with the same primary key and inserts the new one, so
     * re-importing a question updates it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertQuestion(Question question);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertQuestions(List<Question> questions);

    /**
     * Nulls are filtered out, so the lists never contain a null entry.
     */
    @Query("SELECT DISTINCT category FROM questions WHERE category IS NOT NULL ORDER BY category")
    LiveData<List<String>> getAllCategories();

    @Query("SELECT DISTINCT subject FROM questions WHERE category = :category AND subject IS NOT NULL ORDER BY subject")
    LiveData<List<String>> getSubjectsByCategory(String category);

    @Query("SELECT DISTINCT topic FROM questions WHERE category = :category AND subject = :subject AND topic IS NOT NULL ORDER BY topic")
    LiveData<List<String>> getTopicsByCategoryAndSubject(String category, String subject);

    /**
     * Comparing a column with a null argument never matches in SQL, so a null filter returns
     * nothing. In SQLite a negative limit removes the cap.
     */
    @Query("SELECT * FROM questions WHERE category = :category AND subject = :subject AND topic = :topic AND difficulty = :difficulty ORDER BY RANDOM() LIMIT :limit")
    LiveData<List<Question>> getQuestionsByFilters(String category, String subject, String topic, String difficulty, int limit);

    @Query("SELECT * FROM questions WHERE category = :category AND subject = :subject AND difficulty = :difficulty ORDER BY RANDOM() LIMIT :limit")
    LiveData<List<Question>> getQuestionsForSectionalTest(String category, String subject, String difficulty, int limit);

    @Query("SELECT * FROM questions WHERE category = :category AND difficulty = :difficulty ORDER BY RANDOM() LIMIT :limit")
    LiveData<List<Question>> getQuestionsForFullTest(String category, String difficulty, int limit);

    /**
     * Room expands the list into one placeholder per id. Unknown ids are simply left out, and the
     * rows do not follow the order of the list.
     */
    @Query("SELECT * FROM questions WHERE id IN (:questionIds)")
    LiveData<List<Question>> getQuestionsByIds(List<Integer> questionIds);

    @Query("DELETE FROM questions")
    void deleteAllQuestions();

    @Query("SELECT COUNT(*) FROM questions")
    LiveData<Integer> getTotalQuestionCount();

    /**
     * Runs synchronously. Room rejects it on the main thread unless main-thread queries are
     * allowed, so call it from a background thread.
     */
    @Query("SELECT COUNT(*) FROM questions")
    int getQuestionCountDirect();
}

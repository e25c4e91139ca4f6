/*
 * Room entity that stores the summary of one finished AI test: what was tested, the score, the
 * counts of correct, wrong and unanswered questions, and when it ended. Room maps each private
 * field to a column through its getter and setter pair. A field without ColumnInfo keeps its Java
 * name as the column name.
 */
package app.bellezo.livestreaming.aitests.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One finished AI test in the local "test_history" table. The column names test_date,
 * subject_name and category_name are the ones TestHistoryDao queries. score is a percentage and
 * testDate is epoch milliseconds.
 */
@Entity(tableName = "test_history")
public class TestHistory {

    /**
     * If the id is 0 on insert, SQLite assigns the next row id; a non-zero id is inserted as
     * given.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "test_type")
    private String testType;
    /**
     * The Java name and the column name differ: SQL must say category_name while Java code calls
     * getCategory. The same holds for subject and topic.
     */
    @ColumnInfo(name = "category_name")
    private String category;
    @ColumnInfo(name = "subject_name")
    private String subject;
    @ColumnInfo(name = "topic_name")
    private String topic;
    /**
     * No ColumnInfo, so the column is named score and holds a floating-point value; for example, 7
     * correct out of 10 stored as a percentage is 70.0.
     */
    private double score;
    @ColumnInfo(name = "correct_answers")
    private int correctAnswers;
    @ColumnInfo(name = "wrong_answers")
    private int wrongAnswers;
    /**
     * Column named unanswered. Together with the correct and wrong answers it should add up to the
     * question count.
     */
    private int unanswered;
    /**
     * A date filter or sort in SQL compares these longs, so day bounds must be given in
     * milliseconds as well.
     */
    @ColumnInfo(name = "test_date")
    private long testDate;

    /**
     * Room reads rows back through the setters, so every column has one.
     */
    public int getId() { return id; }
    /**
     * Room uses this setter to fill in the stored id when rows are read back.
     */
    public void setId(int id) { this.id = id; }

    public String getTestType() { return testType; }
    public void setTestType(String testType) { this.testType = testType; }

    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }

    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }

    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; }

    public double getScore() { return score; }
    public void setScore(double score) { this.score = score; }

    public int getCorrectAnswers() { return correctAnswers; }
    public void setCorrectAnswers(int correctAnswers) { this.correctAnswers = correctAnswers; }

    public int getWrongAnswers() { return wrongAnswers; }
    public void setWrongAnswers(int wrongAnswers) { this.wrongAnswers = wrongAnswers; }

    public int getUnanswered() { return unanswered; }
    public void setUnanswered(int unanswered) { this.unanswered = unanswered; }

    public long getTestDate() { return testDate; }
    public void setTestDate(long testDate) { this.testDate = testDate; }
}

/*
 * Room entity for one cached question. Room reads and writes each column through the getter and
 * setter pairs, so each field needs both.
 */
package app.bellezo.livestreaming.aitests.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One stored question in the local "questions" table. Only the columns QuestionDao filters on are
 * kept: the server's question id and the category, subject, topic and difficulty it is drawn by.
 * Inserts use REPLACE, so the same id overwrites the stored row.
 */
@Entity(tableName = "questions")
public class Question {

    @PrimaryKey
    private int id;
    private String category;
    private String subject;
    private String topic;
    /**
     * Stored as text; QuizDao-style filters compare it exactly, so spelling and case must match
     * the stored value.
     */
    private String difficulty;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }

    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }

    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; }

    public String getDifficulty() { return difficulty; }
    public void setDifficulty(String difficulty) { this.difficulty = difficulty; }
}

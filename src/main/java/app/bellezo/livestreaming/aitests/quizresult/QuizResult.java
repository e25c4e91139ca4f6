/*
 * Gson model of one entry of quiz_result_list; every field keeps the server's text and nothing is
 * parsed here. Every field carries @Expose, so all of them are read whether or not Gson is limited
 * to exposed fields.
 */
package app.bellezo.livestreaming.aitests.quizresult;

import com.google.gson.annotations.Expose;

/**
 * One attempted quiz of getQuizResults. Numbers arrive as strings and are parsed by the list
 * screen; quizDetails is itself a JSON string of the answered questions.
 */
public class QuizResult {

    @Expose
    private String id;
    @Expose
    private String name;
    @Expose
    private String noOfQuestion;
    @Expose
    private String time;
    /**
     * No SerializedName, so the JSON key must be exactly time_spend.
     */
    @Expose
    private String time_spend;
    @Expose
    private String marks;
    /**
     * Handed out unparsed; whoever shows the answers must decode this JSON text.
     */
    @Expose
    private String quizDetails;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNoOfQuestion() {
        return noOfQuestion;
    }

    public String getTime() {
        return time;
    }

    public String getTime_spend() {
        return time_spend;
    }

    public String getMarks() {
        return marks;
    }

    public String getQuizDetails() {
        return quizDetails;
    }

}

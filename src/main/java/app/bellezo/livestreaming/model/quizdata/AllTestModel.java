/*
 * Holds the status text and the quiz list of one call. Since message may be null, compare it as
 * "conn_error".equals(message) rather than the other way round.
 */
package app.bellezo.livestreaming.model.quizdata;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Gson wrapper of a get_all_quiz response. message is "conn_error" when the session is no longer
 * valid; data is null when the key is missing.
 */
public class AllTestModel {

    @Expose
    private String message;
    @Expose
    private List<AllTestData> data;

    public String getMessage() {
        return message;
    }

    public List<AllTestData> getData() {
        return data;
    }

}

/*
 * Carries one quiz from the list response to the test screens: Gson fills the fields by key, and
 * the getters return them unchanged. Everything except remaining_time_user stays text, so the
 * caller must parse durations, marks and counts. An absent key leaves a null.
 */
package app.bellezo.livestreaming.model.quizdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One quiz of a get_all_quiz list. attempt is the server's attempt flag, which the test screens
 * compare with "0" to sort quizzes into their tabs. time is the duration in minutes and
 * remaining_time_user the seconds the user has left. The published and stop date-times are the raw
 * server strings the live-test screens parse.
 */
public class AllTestData {

    @Expose
    private String id;
    @SerializedName("cat_id")
    @Expose
    private String catId;
    @Expose
    private String name;
    @Expose
    private String description;
    /**
     * time is minutes as text, while remaining_time_user is seconds as a number: a time of 30
     * minutes corresponds to 1800 seconds.
     */
    @Expose
    private String time;
    @Expose
    private String type;
    @Expose
    private String attempt;
    @Expose
    private String upid;
    /**
     * markes and noOfQuestion bind to keys spelled exactly like the fields.
     */
    @Expose
    private String markes;
    @Expose
    private String noOfQuestion;
    @Expose
    private String packagename;
    @Expose
    private String publishedDateTime;
    @Expose
    private String stopDateTime;
    /**
     * Because this is a primitive int, a missing remaining_time_user reads as 0 rather than null,
     * so a caller cannot tell an absent value from no time left.
     */
    @Expose
    private int remaining_time_user;

    public String getId() {
        return id;
    }

    public String getCatId() {
        return catId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getAttempt() {
        return attempt;
    }

    public String getUpid() {
        return upid;
    }

    public String getMarkes() {
        return markes;
    }

    public String getNoOfQuestion() {
        return noOfQuestion;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getPublishedDateTime() {
        return publishedDateTime;
    }

    public String getStopDateTime() {
        return stopDateTime;
    }

    public int getRemaining_time_user() {
        return remaining_time_user;
    }

}

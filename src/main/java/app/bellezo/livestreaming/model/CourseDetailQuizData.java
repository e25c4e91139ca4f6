/*
 * Read-only Gson holder; no field has a SerializedName, so each maps by its Java name, and
 * renaming a field stops that key from being read.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;

/**
 * One entry of the course_details_quiz array. The topic screens count and hold these entries;
 * CourseDetailQuizAdapter shows name, question count, marks and time (minutes), and stores id as
 * the quiz to attempt. All values stay the server's strings.
 */
public class CourseDetailQuizData {

    @Expose
    private String id;
    @Expose
    private String name;
    @Expose
    private String noOfQuestion;
    @Expose
    private String marks;
    /**
     * Minutes as text, for example "30"; nothing here converts it to a number.
     */
    @Expose
    private String time;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNoOfQuestion() {
        return noOfQuestion;
    }

    public String getMarks() {
        return marks;
    }

    public String getTime() {
        return time;
    }

}

/*
 * Read-only Gson holder; only subject_name uses SerializedName, and the other fields match their
 * JSON keys by field name.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One subject of the "subjects" array. The counts arrive as strings; total_topics "0" means the
 * subject has no topic list to fetch.
 */
public class CourseSubjectData {

    @Expose
    private String id;
    @SerializedName("subject_name")
    @Expose
    private String subjectName;
    @Expose
    private String total_pdf;
    /**
     * Compared as text; a missing key gives null rather than "0", so null is not the same as zero
     * here.
     */
    @Expose
    private String total_topics;
    @Expose
    private String video_count;

    public String getId() {
        return id;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTotal_pdf() {
        return total_pdf;
    }

    public String getTotal_topics() {
        return total_topics;
    }

    public String getVideo_count() {
        return video_count;
    }

}

/*
 * Read-only Gson holder; topic_id and topic_name are renamed, and the counts map by field name.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One topic of a subject. The counts arrive as strings; callers parse them and treat "0" as
 * empty.
 */
public class CourseTopicModel {

    @SerializedName("topic_id")
    @Expose
    private String topicId;
    @SerializedName("topic_name")
    @Expose
    private String topicName;
    /**
     * Parsing is left to callers, so null or non-numeric text reaches them unchanged; for example,
     * "12" must be parsed before it is compared with 0.
     */
    @Expose
    private String total_pdf;
    @Expose
    private String video_count;

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTotal_pdf() {
        return total_pdf;
    }

    public String getVideo_count() {
        return video_count;
    }

}

/*
 * Gson model for one notice. Its fields are filled by reflection from the JSON keys named in the
 * SerializedName annotations, and description maps from the key of the same name. With getters
 * only, an instance cannot be changed after parsing. The date format is not checked; createdOn
 * keeps the raw string.
 */
package app.bellezo.livestreaming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notice of Dashboard/notice_board: its title and text (HTML), the course and batch it was
 * posted to, and its date (yyyy-MM-dd).
 */
public class NoticeBoardData {

    @SerializedName("notice_title")
    @Expose
    private String noticeTitle;
    @Expose
    private String description;
    @SerializedName("course_name")
    @Expose
    private String courseName;
    @SerializedName("batch_name")
    @Expose
    private String batchName;
    @SerializedName("created_on")
    @Expose
    private String createdOn;

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getCreatedOn() {
        return createdOn;
    }
}

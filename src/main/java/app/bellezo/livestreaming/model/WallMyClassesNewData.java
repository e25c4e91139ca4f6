/*
 * Carries one subscribed batch from the response to the my-batches adapter without change: Gson
 * binds each field to its key, and each getter returns the value as read. Apart from
 * user_subscribe_batch, every value is text, so the caller must compare or parse counts, dates and
 * flags. An absent key leaves its field null, so a caller that parses without a null check fails
 * on it.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One subscribed batch of the "my batches" list. days_remaining is a string here ("0" when
 * expired); user_subscribe_batch is a number and is null when missing. startTime and endTime are
 * "hh:mm:ss AM" strings that the adapter cuts by position, so they are kept exactly as sent.
 */
public class WallMyClassesNewData {

    @SerializedName("batch_id")
    @Expose
    private String batchId;
    @SerializedName("sub_batch_id")
    @Expose
    private String subBatchId;
    @SerializedName("course_id")
    @Expose
    private String courseId;
    @SerializedName("course_name")
    @Expose
    private String courseName;
    @SerializedName("batch_name")
    @Expose
    private String batchName;
    /**
     * batchEndDate and createdOn stay raw date text, and no format is enforced here, so a caller
     * that parses them depends on what the server sends.
     */
    @SerializedName("batch_end_date")
    @Expose
    private String batchEndDate;
    @SerializedName("batch_list_type")
    @Expose
    private String batchListType;
    @SerializedName("created_on")
    @Expose
    private String createdOn;
    /**
     * days_remaining is read as a string, so a caller must parse it before comparing it with a
     * number; a missing key gives null, not "0".
     */
    @Expose
    private String days_remaining;
    @SerializedName("download_video")
    @Expose
    private String downloadVideo;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @Expose
    private String live;
    @SerializedName("live_id")
    @Expose
    private String liveId;
    @SerializedName("youtube_id")
    @Expose
    private String youtubeId;
    @SerializedName("banner_image_name")
    @Expose
    private String bannerImageName;
    @Expose
    private String topic_mode;
    @Expose
    private String batch_video_counter;
    @Expose
    private Integer user_subscribe_batch;

    public String getBatchId() {
        return batchId;
    }

    public String getSubBatchId() {
        return subBatchId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getBatchEndDate() {
        return batchEndDate;
    }

    public String getBatchListType() {
        return batchListType;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getDays_remaining() {
        return days_remaining;
    }

    public String getDownloadVideo() {
        return downloadVideo;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLive() {
        return live;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public String getBannerImageName() {
        return bannerImageName;
    }

    public String getTopic_mode() {
        return topic_mode;
    }

    public String getBatch_video_counter() {
        return batch_video_counter;
    }

    public Integer getUser_subscribe_batch() {
        return user_subscribe_batch;
    }

}

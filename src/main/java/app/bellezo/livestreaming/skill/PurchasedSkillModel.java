/*
 * Holds one JSON record as Gson decodes it, with one getter and one setter per field and no other
 * logic. Each field's @SerializedName gives the exact snake_case key Gson reads and writes.
 * Renaming a Java field is harmless, but changing an annotation value breaks the mapping. @Expose
 * only matters when the Gson instance is built with excludeFieldsWithoutExposeAnnotation. Every
 * field carries it, so all fields are included either way. A key missing from the JSON leaves its
 * field null.
 */
package app.bellezo.livestreaming.skill;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchasedSkillModel {

    /**
     * Identifiers such as this one are kept as Strings, so compare them with equals, not ==, and
     * expect null when the key is absent.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("course_id")
    @Expose
    private String courseId;
    @SerializedName("batch_id")
    @Expose
    private String batchId;
    @SerializedName("sub_batch_id")
    @Expose
    private String subBatchId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("wallet_id")
    @Expose
    private String walletId;
    /**
     * Stored as raw text with no format checks; any value the server sends is accepted.
     */
    @SerializedName("trans_no")
    @Expose
    private String transNo;
    @SerializedName("renew_batch_id")
    @Expose
    private String renewBatchId;
    @SerializedName("student_code")
    @Expose
    private String studentCode;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("manager_id")
    @Expose
    private String managerId;
    /**
     * Kept as the raw string from the JSON; nothing here parses it, so any date handling belongs
     * to the caller.
     */
    @SerializedName("created_on")
    @Expose
    private String createdOn;
    @SerializedName("course_name")
    @Expose
    private String courseName;
    @SerializedName("download_video")
    @Expose
    private String downloadVideo;
    /**
     * Raw text like the other date and time fields; callers must parse it themselves and handle
     * null or an unexpected format.
     */
    @SerializedName("batch_start_date")
    @Expose
    private String batchStartDate;
    @SerializedName("live_youtube_id")
    @Expose
    private String liveYoutubeId;
    @SerializedName("live_id")
    @Expose
    private String liveId;
    @SerializedName("live")
    @Expose
    private String live;
    @SerializedName("batch_validity")
    @Expose
    private String batchValidity;
    /**
     * Declared as a String even though the key reads like a count, so numeric use needs
     * Integer.parseInt, which throws NumberFormatException on non-numeric or empty text.
     */
    @SerializedName("batch_video_counter")
    @Expose
    private String batchVideoCounter;
    /**
     * One of three boxed Integer fields. Gson leaves it null when the key is missing or JSON null,
     * and fails to parse the record if the value is not a number.
     */
    @SerializedName("user_subscribe_batch")
    @Expose
    private Integer userSubscribeBatch;
    @SerializedName("subscribe_batch_id")
    @Expose
    private String subscribeBatchId;
    @SerializedName("banner_image_name")
    @Expose
    private String bannerImageName;
    @SerializedName("topic_mode")
    @Expose
    private String topicMode;
    /**
     * Boxed Integer, so it is null, not 0, when the key is absent.
     */
    @SerializedName("days_remaining")
    @Expose
    private Integer daysRemaining;
    /**
     * The key string must match the JSON exactly as spelled, or Gson silently leaves this field
     * null.
     */
    @SerializedName("total_remaing_day")
    @Expose
    private Integer totalRemaingDay;
    /**
     * Raw time text; the getters and setters never validate it against end_time.
     */
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @SerializedName("batch_end_date")
    @Expose
    private String batchEndDate;
    @SerializedName("batch_name")
    @Expose
    private String batchName;
    @SerializedName("batch_list_type")
    @Expose
    private String batchListType;
    @SerializedName("batch_nature")
    @Expose
    private String batchNature;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getSubBatchId() {
        return subBatchId;
    }

    public void setSubBatchId(String subBatchId) {
        this.subBatchId = subBatchId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public String getRenewBatchId() {
        return renewBatchId;
    }

    public void setRenewBatchId(String renewBatchId) {
        this.renewBatchId = renewBatchId;
    }

    public String getStudentCode() {
        return studentCode;
    }

    public void setStudentCode(String studentCode) {
        this.studentCode = studentCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getDownloadVideo() {
        return downloadVideo;
    }

    public void setDownloadVideo(String downloadVideo) {
        this.downloadVideo = downloadVideo;
    }

    public String getBatchStartDate() {
        return batchStartDate;
    }

    public void setBatchStartDate(String batchStartDate) {
        this.batchStartDate = batchStartDate;
    }

    public String getLiveYoutubeId() {
        return liveYoutubeId;
    }

    public void setLiveYoutubeId(String liveYoutubeId) {
        this.liveYoutubeId = liveYoutubeId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getBatchValidity() {
        return batchValidity;
    }

    public void setBatchValidity(String batchValidity) {
        this.batchValidity = batchValidity;
    }

    public String getBatchVideoCounter() {
        return batchVideoCounter;
    }

    public void setBatchVideoCounter(String batchVideoCounter) {
        this.batchVideoCounter = batchVideoCounter;
    }

    /**
     * Returns the boxed value as is; unboxing it into an int throws NullPointerException when the
     * field is null.
     */
    public Integer getUserSubscribeBatch() {
        return userSubscribeBatch;
    }

    public void setUserSubscribeBatch(Integer userSubscribeBatch) {
        this.userSubscribeBatch = userSubscribeBatch;
    }

    public String getSubscribeBatchId() {
        return subscribeBatchId;
    }

    public void setSubscribeBatchId(String subscribeBatchId) {
        this.subscribeBatchId = subscribeBatchId;
    }

    public String getBannerImageName() {
        return bannerImageName;
    }

    public void setBannerImageName(String bannerImageName) {
        this.bannerImageName = bannerImageName;
    }

    public String getTopicMode() {
        return topicMode;
    }

    public void setTopicMode(String topicMode) {
        this.topicMode = topicMode;
    }

    /**
     * Can return null; check before arithmetic, because auto-unboxing null throws
     * NullPointerException.
     */
    public Integer getDaysRemaining() {
        return daysRemaining;
    }

    /**
     * Setters store the value without validation, so negative or null values are kept as given and
     * written back out by Gson.
     */
    public void setDaysRemaining(Integer daysRemaining) {
        this.daysRemaining = daysRemaining;
    }

    /**
     * Same null rule as getDaysRemaining; nothing here ties this value to days_remaining.
     */
    public Integer getTotalRemaingDay() {
        return totalRemaingDay;
    }

    public void setTotalRemaingDay(Integer totalRemaingDay) {
        this.totalRemaingDay = totalRemaingDay;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBatchEndDate() {
        return batchEndDate;
    }

    public void setBatchEndDate(String batchEndDate) {
        this.batchEndDate = batchEndDate;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public String getBatchListType() {
        return batchListType;
    }

    public void setBatchListType(String batchListType) {
        this.batchListType = batchListType;
    }

    public String getBatchNature() {
        return batchNature;
    }

    /**
     * Like every setter here, this only assigns the field; a later Gson serialization writes the
     * new value under the batch_nature key.
     */
    public void setBatchNature(String batchNature) {
        this.batchNature = batchNature;
    }
}

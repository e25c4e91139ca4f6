/*
 * Carries the fields of one batch entry as Gson binds them from the JSON keys given in
 * @SerializedName. Each field is exposed through a getter and a setter that do no validation.
 * Every value, from ids and fees to dates, times and the many status flags, is held as a String
 * exactly as received. Nothing here parses, compares or defaults these values, so a key absent
 * from the payload yields null, and any arithmetic or date logic belongs to the caller.
 */
package app.bellezo.livestreaming.model.ratingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields are mutable and independent: setting one never updates another, so related pairs such as
 * fee and discounted fee can disagree.
 */
public class BatchListModel {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Related records are referenced by id string only; the class holds no referenced objects for
     * courseId, subjectId or testPackageId.
     */
    @SerializedName("course_id")
    @Expose
    private String courseId;
    @SerializedName("batch_name")
    @Expose
    private String batchName;
    @SerializedName("subject_id")
    @Expose
    private String subjectId;
    @SerializedName("test_package_id")
    @Expose
    private String testPackageId;
    /**
     * Start and end times here, and the batch start and end dates below, are separate string
     * pairs. No check ensures that a start comes before its end, so callers must parse both values
     * before comparing.
     */
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    /**
     * The fee is stored as text. Converting it for arithmetic must handle null and non-numeric
     * values, since this class does no parsing.
     */
    @SerializedName("batch_fee")
    @Expose
    private String batchFee;
    @SerializedName("batch_start_date")
    @Expose
    private String batchStartDate;
    @SerializedName("batch_end_date")
    @Expose
    private String batchEndDate;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("batch_type")
    @Expose
    private String batchType;
    @SerializedName("coaching_type")
    @Expose
    private String coachingType;
    @SerializedName("batch_tag_id")
    @Expose
    private String batchTagId;
    @SerializedName("batch_duration")
    @Expose
    private String batchDuration;
    /**
     * Stored independently of batchFee, so whether a discount applies is decided by the caller
     * after parsing both values.
     */
    @SerializedName("discount_batch_fee")
    @Expose
    private String discountBatchFee;
    @SerializedName("download_video")
    @Expose
    private String downloadVideo;
    /**
     * This field and the later status-like ones (hide, attendance, featured, publish, active) are
     * all strings. Their allowed values are not constrained here, so tests on them are string
     * comparisons.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("hide_status")
    @Expose
    private String hideStatus;
    @SerializedName("attendance_status")
    @Expose
    private String attendanceStatus;
    @SerializedName("featured_batch")
    @Expose
    private String featuredBatch;
    /**
     * Holds whatever image string the payload sends; this class does not build a full address from
     * it.
     */
    @SerializedName("android_image")
    @Expose
    private String androidImage;
    @SerializedName("publish_book_image")
    @Expose
    private String publishBookImage;
    @SerializedName("publish_book_status")
    @Expose
    private String publishBookStatus;
    @SerializedName("active_status")
    @Expose
    private String activeStatus;
    /**
     * List type and list mode are separate strings with no enum behind them, so unexpected values
     * pass through unchanged.
     */
    @SerializedName("batch_list_type")
    @Expose
    private String batchListType;
    @SerializedName("batch_list_mode")
    @Expose
    private String batchListMode;
    @SerializedName("manager_id")
    @Expose
    private String managerId;
    /**
     * Creation date text, unparsed; its format is whatever the payload uses.
     */
    @SerializedName("created_date")
    @Expose
    private String createdDate;

    /**
     * Every getter returns the stored reference as is, null included, and none applies a default.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters assign without validation, so a caller can store any string, including null or an
     * empty value.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getTestPackageId() {
        return testPackageId;
    }

    public void setTestPackageId(String testPackageId) {
        this.testPackageId = testPackageId;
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

    /**
     * Returns the fee text unparsed, so callers doing sums must convert it first.
     */
    public String getBatchFee() {
        return batchFee;
    }

    public void setBatchFee(String batchFee) {
        this.batchFee = batchFee;
    }

    public String getBatchStartDate() {
        return batchStartDate;
    }

    public void setBatchStartDate(String batchStartDate) {
        this.batchStartDate = batchStartDate;
    }

    public String getBatchEndDate() {
        return batchEndDate;
    }

    public void setBatchEndDate(String batchEndDate) {
        this.batchEndDate = batchEndDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBatchType() {
        return batchType;
    }

    public void setBatchType(String batchType) {
        this.batchType = batchType;
    }

    public String getCoachingType() {
        return coachingType;
    }

    public void setCoachingType(String coachingType) {
        this.coachingType = coachingType;
    }

    public String getBatchTagId() {
        return batchTagId;
    }

    public void setBatchTagId(String batchTagId) {
        this.batchTagId = batchTagId;
    }

    public String getBatchDuration() {
        return batchDuration;
    }

    public void setBatchDuration(String batchDuration) {
        this.batchDuration = batchDuration;
    }

    /**
     * Returned independently of getBatchFee; no relationship between the two values is enforced.
     */
    public String getDiscountBatchFee() {
        return discountBatchFee;
    }

    public void setDiscountBatchFee(String discountBatchFee) {
        this.discountBatchFee = discountBatchFee;
    }

    public String getDownloadVideo() {
        return downloadVideo;
    }

    public void setDownloadVideo(String downloadVideo) {
        this.downloadVideo = downloadVideo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHideStatus() {
        return hideStatus;
    }

    public void setHideStatus(String hideStatus) {
        this.hideStatus = hideStatus;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    public void setAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    public String getFeaturedBatch() {
        return featuredBatch;
    }

    public void setFeaturedBatch(String featuredBatch) {
        this.featuredBatch = featuredBatch;
    }

    public String getAndroidImage() {
        return androidImage;
    }

    public void setAndroidImage(String androidImage) {
        this.androidImage = androidImage;
    }

    public String getPublishBookImage() {
        return publishBookImage;
    }

    public void setPublishBookImage(String publishBookImage) {
        this.publishBookImage = publishBookImage;
    }

    public String getPublishBookStatus() {
        return publishBookStatus;
    }

    public void setPublishBookStatus(String publishBookStatus) {
        this.publishBookStatus = publishBookStatus;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getBatchListType() {
        return batchListType;
    }

    public void setBatchListType(String batchListType) {
        this.batchListType = batchListType;
    }

    public String getBatchListMode() {
        return batchListMode;
    }

    public void setBatchListMode(String batchListMode) {
        this.batchListMode = batchListMode;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}

/*
 * Carries one batch record deserialized by Gson, with every @SerializedName key landing unchanged
 * in a String field. Ids, fees, dates, flags and counters therefore all arrive as text. Most of
 * the class is pass-through getters and setters, and only two methods compute anything.
 * getDiscountPercentage works from batchFee and discountBatchFee, and getFormattedDuration reads
 * batchDuration as a whole number of days. Both parse when called rather than during
 * deserialization, so Gson accepts a non-numeric value as text and it only becomes a fallback of 0
 * or "N/A" when the method runs. Neither method caches or writes a field, so a change made through
 * a setter shows up in the next result.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KdSkillData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("course_id")
    @Expose
    private String courseId;
    @SerializedName("batch_id")
    @Expose
    private String batchId;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Kept as text; nothing in this class counts it down or compares it with the start and end
     * dates.
     */
    @SerializedName("days_remaining")
    @Expose
    private String daysRemaining;
    @SerializedName("batch_name")
    @Expose
    private String batchName;
    @SerializedName("subject_id")
    @Expose
    private String subjectId;
    @SerializedName("test_package_id")
    @Expose
    private String testPackageId;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @SerializedName("manager_id")
    @Expose
    private String managerId;
    @SerializedName("video_youtube_id")
    @Expose
    private String videoYoutubeId;
    /**
     * getDiscountPercentage treats this as the full price, so it must parse as a decimal above
     * zero or the percentage comes out as 0.
     */
    @SerializedName("batch_fee")
    @Expose
    private String batchFee;
    /**
     * getDiscountPercentage compares this against batchFee. A value above batchFee gives a
     * negative percentage, because the result is not clamped.
     */
    @SerializedName("discount_batch_fee")
    @Expose
    private String discountBatchFee;
    @SerializedName("batch_start_date")
    @Expose
    private String batchStartDate;
    @SerializedName("batch_end_date")
    @Expose
    private String batchEndDate;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("active_status")
    @Expose
    private String activeStatus;
    @SerializedName("topic_mode")
    @Expose
    private String topicMode;
    @SerializedName("batch_list_mode")
    @Expose
    private String batchListMode;
    @SerializedName("batch_list_type")
    @Expose
    private String batchListType;
    /**
     * This is the "kdskill" key inside a single record, distinct from the "kd_skill" list key that
     * KDSkillModel reads.
     */
    @SerializedName("kdskill")
    @Expose
    private String kdskill;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("publish_book_image")
    @Expose
    private String publishBookImage;
    @SerializedName("publish_book_status")
    @Expose
    private String publishBookStatus;
    @SerializedName("batch_type")
    @Expose
    private String batchType;
    @SerializedName("coaching_type")
    @Expose
    private String coachingType;
    @SerializedName("batch_tag_id")
    @Expose
    private String batchTagId;
    /**
     * getFormattedDuration reads this as an integer day count. A decimal, or a value with a unit
     * suffix such as "90 days", makes that method return "N/A".
     */
    @SerializedName("batch_duration")
    @Expose
    private String batchDuration;
    @SerializedName("download_video")
    @Expose
    private String downloadVideo;
    @SerializedName("explore")
    @Expose
    private String explore;
    @SerializedName("hide_status")
    @Expose
    private String hideStatus;
    @SerializedName("video_counter")
    @Expose
    private String videoCounter;
    @SerializedName("featured_batch")
    @Expose
    private String featuredBatch;
    /**
     * The Java name differs from the JSON key "mentor_batch". Gson matches by the annotation, so
     * the field can be renamed, but the key string must stay as written for the value to be
     * filled.
     */
    @SerializedName("mentor_batch")
    @Expose
    private String neetuBatch;
    @SerializedName("google_product_id")
    @Expose
    private String googleProductId;
    @SerializedName("google_product_status")
    @Expose
    private String googleProductStatus;
    @SerializedName("android_image")
    @Expose
    private String androidImage;
    @SerializedName("attendance_status")
    @Expose
    private String attendanceStatus;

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

    public String getDaysRemaining() {
        return daysRemaining;
    }

    public void setDaysRemaining(String daysRemaining) {
        this.daysRemaining = daysRemaining;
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

    public String getVideoYoutubeId() {
        return videoYoutubeId;
    }

    public void setVideoYoutubeId(String videoYoutubeId) {
        this.videoYoutubeId = videoYoutubeId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExplore() {
        return explore;
    }

    public void setExplore(String explore) {
        this.explore = explore;
    }

    public String getHideStatus() {
        return hideStatus;
    }

    public void setHideStatus(String hideStatus) {
        this.hideStatus = hideStatus;
    }

    public String getVideoCounter() {
        return videoCounter;
    }

    public void setVideoCounter(String videoCounter) {
        this.videoCounter = videoCounter;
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

    public String getNeetuBatch() {
        return neetuBatch;
    }

    public void setNeetuBatch(String neetuBatch) {
        this.neetuBatch = neetuBatch;
    }

    public String getGoogleProductId() {
        return googleProductId;
    }

    public void setGoogleProductId(String googleProductId) {
        this.googleProductId = googleProductId;
    }

    public String getGoogleProductStatus() {
        return googleProductStatus;
    }

    public void setGoogleProductStatus(String googleProductStatus) {
        this.googleProductStatus = googleProductStatus;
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

    public String getTopicMode() {
        return topicMode;
    }

    public void setTopicMode(String topicMode) {
        this.topicMode = topicMode;
    }

    public String getKdskill() {
        return kdskill;
    }

    public void setKdskill(String kdskill) {
        this.kdskill = kdskill;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    // Returns discount percentage as integer
    public int getDiscountPercentage() {
        // The null and empty checks come first because Double.parseDouble throws
        // NullPointerException on null, which the NumberFormatException handler below would not
        // catch. Empty strings would reach that handler, but this check answers them without
        // logging.
        try {
            if (batchFee == null || batchFee.isEmpty() || discountBatchFee == null || discountBatchFee.isEmpty()) {
                return 0;
            }
            
            // Double.parseDouble ignores leading and trailing whitespace, so " 1000 " parses. Text
            // such as "1,000" throws and ends in the catch block.
            double originalPrice = Double.parseDouble(batchFee);
            double discountPrice = Double.parseDouble(discountBatchFee);
            
            // A zero or negative original fee would divide by zero or give a meaningless ratio
            // below, so such records report no discount.
            if (originalPrice <= 0) return 0;
            
            // This is the share of the original fee saved. For example, batchFee "1000" with
            // discountBatchFee "750" gives (1000 - 750) / 1000 * 100 = 25.0, while "1000" against
            // "1200" gives -20.0.
            double discount = ((originalPrice - discountPrice) / originalPrice) * 100;
            // The cast truncates toward zero instead of rounding. For example, "999" against "666"
            // gives 33.33 and returns 33, and a saving of 0.9 percent returns 0.
            return (int) discount;
        } catch (NumberFormatException e) {
            // A non-numeric fee is logged to standard error and reported as no discount, so
            // callers cannot tell a bad value from a real zero.
            e.printStackTrace();
            return 0;
        }
    }
    
    // Returns formatted duration (e.g., "3 Months", "1 Year")
    public String getFormattedDuration() {
        // Integer.parseInt does not trim or accept decimals, so " 90" or "90.0" throws and the
        // method returns "N/A".
        try {
            // Null and empty both count as no duration and return "N/A" without logging a stack
            // trace.
            if (batchDuration == null || batchDuration.isEmpty()) {
                return "N/A";
            }
            
            int days = Integer.parseInt(batchDuration);
            // The checks run from the largest unit down and the first match wins. They use fixed
            // 365-day years, 30-day months and 7-day weeks, and each drops the remainder.
            if (days >= 365) {
                // For example, 730 gives "2 Years" and 400 gives "1 Year", while 364 is not a year
                // and falls through to months.
                int years = days / 365;
                return years + (years == 1 ? " Year" : " Years");
            } else if (days >= 30) {
                // For example, 364 / 30 = 12 gives "12 Months" and 45 gives "1 Month", so a count
                // just under a year still shows twelve months.
                int months = days / 30;
                return months + (months == 1 ? " Month" : " Months");
            } else if (days >= 7) {
                // For example, 29 / 7 = 4 gives "4 Weeks" and 7 gives "1 Week".
                int weeks = days / 7;
                return weeks + (weeks == 1 ? " Week" : " Weeks");
            } else {
                // Counts below 7 are shown as they are, with the singular only for exactly 1. So 0
                // gives "0 Days" and -3 gives "-3 Days".
                return days + (days == 1 ? " Day" : " Days");
            }
        } catch (NumberFormatException e) {
            // The stack trace goes to standard error, and the caller sees the same "N/A" as for a
            // missing value.
            e.printStackTrace();
            return "N/A";
        }
    }

}

/*
 * Read-only Gson holder of one batch with its prices, schedule, promo videos and subscription
 * state. Most keys are snake_case, mapped by SerializedName. explore, live, description,
 * videoTitle, couponAmount, cariculam, topic_mode and batch_validity match by field name. The two
 * Integer fields are boxed so a missing key stays null, and unboxing either one without a null
 * check throws NullPointerException.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One batch of the mentor ("nitu") batch list. Flags and prices are strings. user_subscribe_batch
 * and subBatches are numbers and are null when missing. videoYoutubeId and videoTitle hold
 * comma-separated lists.
 */
public class NituMVideoModel {

    @SerializedName("batch_id")
    @Expose
    private String batchId;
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
     * Kept exactly as sent; nothing here enforces a date format.
     */
    @SerializedName("batch_start_date")
    @Expose
    private String batchStartDate;
    @SerializedName("batch_end_date")
    @Expose
    private String batchEndDate;
    /**
     * Fees are text, so comparing them needs parsing; as strings, "99" sorts after "500".
     */
    @SerializedName("batch_fee")
    @Expose
    private String batchFee;
    @SerializedName("discount_batch_fee")
    @Expose
    private String discountBatchFee;
    @SerializedName("batch_type")
    @Expose
    private String batchType;
    @Expose
    private String description;
    /**
     * A flag kept as a string, so it is compared with equals, not as a boolean.
     */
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
    private String explore;
    /**
     * live and liveId are both strings; nothing here ties one to the other.
     */
    @Expose
    private String live;
    @SerializedName("live_id")
    @Expose
    private String liveId;
    /**
     * Splitting on commas gives the separate ids; for example, "a,b" yields two.
     */
    @SerializedName("video_youtube_id")
    @Expose
    private String videoYoutubeId;
    /**
     * Split the same way as videoYoutubeId; the two lists are separate strings, and nothing here
     * checks that their lengths match.
     */
    @Expose
    private String videoTitle;
    @SerializedName("banner_image_name")
    @Expose
    private String bannerImageName;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    /**
     * couponAmount stays text, like the fees.
     */
    @Expose
    private String couponAmount;
    @Expose
    private String cariculam;
    @SerializedName("subscribe_batch_id")
    @Expose
    private String subscribeBatchId;
    @Expose
    private String topic_mode;
    @Expose
    private String batch_validity;
    /**
     * A boxed Integer, so a missing key is null, which is different from 0.
     */
    @Expose
    private Integer user_subscribe_batch;
    /**
     * null when the key is absent, so check it before a test such as greater than 0.
     */
    @Expose
    private Integer subBatches;

    public String getBatchId() {
        return batchId;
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

    public String getBatchStartDate() {
        return batchStartDate;
    }

    public String getBatchEndDate() {
        return batchEndDate;
    }

    public String getBatchFee() {
        return batchFee;
    }

    public String getDiscountBatchFee() {
        return discountBatchFee;
    }

    public String getBatchType() {
        return batchType;
    }

    public String getDescription() {
        return description;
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

    public String getExplore() {
        return explore;
    }

    public String getLive() {
        return live;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getVideoYoutubeId() {
        return videoYoutubeId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getBannerImageName() {
        return bannerImageName;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCariculam() {
        return cariculam;
    }

    public String getSubscribeBatchId() {
        return subscribeBatchId;
    }

    public String getTopic_mode() {
        return topic_mode;
    }

    public String getBatch_validity() {
        return batch_validity;
    }

    public Integer getUser_subscribe_batch() {
        return user_subscribe_batch;
    }

    public Integer getSubBatches() {
        return subBatches;
    }

}

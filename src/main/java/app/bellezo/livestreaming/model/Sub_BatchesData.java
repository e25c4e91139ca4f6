/*
 * Carries one sub batch from the server to the adapters without change: Gson fills the annotated
 * fields by their JSON keys, and the getters only return them, with no parsing or defaults. Every
 * value except user_subscribe_batch stays a string, so fees, dates and flags must be parsed or
 * compared as text by the caller. An absent key leaves its field null.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sub batch of get_sub_batch_data, read by Gson as an array element; the keys are those of
 * the other batch lists (WallFeaturedData). batchType "1" marks a live batch and live "1" a batch
 * with live classes. Dates are yyyy-MM-dd. The adapters trim couponCode and bannerImageName, so
 * the server sends "" rather than leaving them out. user_subscribe_batch is a number, 0 when the
 * batch is not bought; the adapters unbox it, so the key must be present.
 */
public class Sub_BatchesData {

    /**
     * Both identifiers are strings, so a caller compares them with equals and not with ==.
     */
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
    @SerializedName("batch_start_date")
    @Expose
    private String batchStartDate;
    @SerializedName("batch_end_date")
    @Expose
    private String batchEndDate;
    /**
     * Fee and discounted fee are decimal text, and nothing here relates the two, so a caller that
     * computes a saving must parse both.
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
    /**
     * Start and end times are kept as the server's text; no format is enforced here.
     */
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @Expose
    private String live;
    @SerializedName("banner_image_name")
    @Expose
    private String bannerImageName;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    @Expose
    private String couponAmount;
    @Expose
    private String batch_validity;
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

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLive() {
        return live;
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

    public String getBatch_validity() {
        return batch_validity;
    }

    public Integer getUser_subscribe_batch() {
        return user_subscribe_batch;
    }

}

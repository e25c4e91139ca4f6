/*
 * Holds one renewal option that Gson reads from JSON. Each @SerializedName key, such as
 * "no_of_days" or "batch_fee", maps onto a private field, and the class has only plain getters and
 * setters. Every value, including the day count, fee and creation time, stays the String that was
 * received. Callers must parse numbers or dates themselves and expect null for any key the payload
 * omits.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BatchRenewModel {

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
    @SerializedName("batch_type")
    @Expose
    private String batchType;
    /**
     * The day count arrives as text, and nothing here checks that it is numeric or positive.
     */
    @SerializedName("no_of_days")
    @Expose
    private String noOfDays;
    /**
     * The fee is kept exactly as sent, so parsing and formatting it as money are left to the
     * caller.
     */
    @SerializedName("batch_fee")
    @Expose
    private String batchFee;
    /**
     * The creation time is raw text and is never parsed here, so its format is whatever the
     * payload uses.
     */
    @SerializedName("created_on")
    @Expose
    private String createdOn;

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

    public String getBatchType() {
        return batchType;
    }

    public void setBatchType(String batchType) {
        this.batchType = batchType;
    }

    public String getNoOfDays() {
        return noOfDays;
    }

    public void setNoOfDays(String noOfDays) {
        this.noOfDays = noOfDays;
    }

    public String getBatchFee() {
        return batchFee;
    }

    public void setBatchFee(String batchFee) {
        this.batchFee = batchFee;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }
}

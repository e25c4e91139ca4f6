/*
 * Read-only holder of one renewal offer, linking a course, batch and sub-batch with its price and
 * length. Most keys are snake_case mapped by SerializedName; only id matches by field name.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One renewal package of get_renew_package_list, read by Gson as an array element. id is the
 * renewal package's own id; noOfDays is the validity in days. All values stay the server's
 * strings.
 */
public class RenewPackageListData {

    /**
     * Not the batch id: id names the renewal package, while batchId names the batch it renews, so
     * mixing them up sends the wrong id.
     */
    @Expose
    private String id;
    @SerializedName("course_id")
    @Expose
    private String courseId;
    @SerializedName("course_name")
    @Expose
    private String courseName;
    @SerializedName("batch_id")
    @Expose
    private String batchId;
    @SerializedName("batch_name")
    @Expose
    private String batchName;
    @SerializedName("sub_batch_id")
    @Expose
    private String subBatchId;
    /**
     * Days as text, for example "30", which must be parsed before it is added to a date.
     */
    @SerializedName("no_of_days")
    @Expose
    private String noOfDays;
    /**
     * The fee stays text; it needs parsing before any arithmetic.
     */
    @SerializedName("batch_fee")
    @Expose
    private String batchFee;

    public String getId() {
        return id;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getSubBatchId() {
        return subBatchId;
    }

    public String getNoOfDays() {
        return noOfDays;
    }

    public String getBatchFee() {
        return batchFee;
    }

}

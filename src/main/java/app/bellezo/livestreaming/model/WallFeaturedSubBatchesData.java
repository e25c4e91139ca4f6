/*
 * Holds three identifying strings of a sub-batch as Gson reads them from batch_id, course_id and
 * batch_name; the getters return them unchanged, or null when a key is absent.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sub-batch (schedule entry) of a batch.
 */
public class WallFeaturedSubBatchesData {

    @SerializedName("batch_id")
    @Expose
    private String batchId;
    @SerializedName("course_id")
    @Expose
    private String courseId;
    @SerializedName("batch_name")
    @Expose
    private String batchName;

    public String getBatchId() {
        return batchId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getBatchName() {
        return batchName;
    }

}

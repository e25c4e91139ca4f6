/*
 * Read-only Gson holder of one statement line; every field is a string, including amount and both
 * codes. Classifying a line takes two steps: check transType first, and read status only when
 * transType is not "1". A line with transType "1" is a credit whatever its status holds, while any
 * other line with status "2" is in process.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One wallet statement line. transType "1" is a credit; for other lines status "1" is a debit,
 * "2" in process and anything else failed. amount is a decimal string.
 */
public class KDWalletStatementData {

    @SerializedName("trans_no")
    @Expose
    private String transNo;
    @Expose
    private String transType;
    /**
     * Decimal text such as "99.50", so totals need parsing first.
     */
    @Expose
    private String amount;
    @Expose
    private String status;
    @SerializedName("course_name")
    @Expose
    private String courseName;
    @SerializedName("batch_name")
    @Expose
    private String batchName;
    @Expose
    private String subbatchName;
    @SerializedName("created_on")
    @Expose
    private String createdOn;

    public String getTransNo() {
        return transNo;
    }

    public String getTransType() {
        return transType;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getSubbatchName() {
        return subbatchName;
    }

    public String getCreatedOn() {
        return createdOn;
    }

}

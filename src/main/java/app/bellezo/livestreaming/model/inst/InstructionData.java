/*
 * Holds one instruction's batch, subject and HTML text as read: batchName and subjectName come
 * from snake_case keys, and description from its own name.
 */
package app.bellezo.livestreaming.model.inst;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One "coming up" instruction. description is HTML.
 */
public class InstructionData {

    @SerializedName("batch_name")
    @Expose
    private String batchName;
    @SerializedName("subject_name")
    @Expose
    private String subjectName;
    @Expose
    private String description;

    public String getBatchName() {
        return batchName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getDescription() {
        return description;
    }

}

/*
 * Holds a subject's id and display name as unchanged strings: subjectName reads the key
 * subject_name, and id reads its own name.
 */
package app.bellezo.livestreaming.model.doubt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One subject chip of the doubt screens. id is passed back as the subject filter of the doubt
 * lists.
 */
public class SubjectData {

    @Expose
    private String id;
    @SerializedName("subject_name")
    @Expose
    private String subjectName;

    public String getId() {
        return id;
    }

    public String getSubjectName() {
        return subjectName;
    }

}

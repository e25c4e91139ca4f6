/*
 * Wraps the "subjects" JSON array as a list of CourseSubjectData; the getter returns null when the
 * payload lacks that key.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseSubjectModel {

    @SerializedName("subjects")
    @Expose
    private List<CourseSubjectData> subjects;

    public List<CourseSubjectData> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<CourseSubjectData> subjects) {
        this.subjects = subjects;
    }

}

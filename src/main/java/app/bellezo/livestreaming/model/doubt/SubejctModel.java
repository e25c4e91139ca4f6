/*
 * Holds the subject list that Gson reads from the response, and getData returns that list
 * unchanged.
 */
package app.bellezo.livestreaming.model.doubt;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Gson wrapper of a subject_list_free response. data is null when the key is missing.
 */
public class SubejctModel {

    @Expose
    private List<SubjectData> data;

    public List<SubjectData> getData() {
        return data;
    }

}

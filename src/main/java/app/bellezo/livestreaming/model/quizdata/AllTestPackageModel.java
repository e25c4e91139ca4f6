/*
 * Holds the status text and the package list of one call as Gson reads them; both getters return
 * the values unchanged, or null when a key is absent.
 */
package app.bellezo.livestreaming.model.quizdata;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Gson wrapper of a get_all_packages response. message is "conn_error" when the session is no
 * longer valid; data is null when the key is missing.
 */
public class AllTestPackageModel {

    @Expose
    private String message;
    @Expose
    private List<AllTestPackageData> data;

    public String getMessage() {
        return message;
    }

    public List<AllTestPackageData> getData() {
        return data;
    }

}

/*
 * Wraps the single doubt in a list; an empty list or null data leaves callers with no first entry
 * to read.
 */
package app.bellezo.livestreaming.model.doubt;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Gson wrapper of a single_doubt_user response. Callers read only the first entry; data is null
 * when the key is missing.
 */
public class SingleDoubtsModel {

    @Expose
    private List<SingleDoubtData> data;

    public List<SingleDoubtData> getData() {
        return data;
    }

}

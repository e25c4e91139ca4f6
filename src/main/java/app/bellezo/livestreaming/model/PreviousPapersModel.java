/*
 * Only data is mapped, so Gson skips other top-level keys; the getter returns the list itself, so
 * a caller's edits change this object.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Gson wrapper of get_previous_year_papers; data is null when the key is missing.
 */
public class PreviousPapersModel {

    @Expose
    private List<PrevoiusPapersData> data;

    public List<PrevoiusPapersData> getData() {
        return data;
    }

}

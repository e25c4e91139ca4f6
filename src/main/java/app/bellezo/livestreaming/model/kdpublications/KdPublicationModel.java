/*
 * Holds the publication entries that Gson reads and hands the same list to every caller of
 * getData.
 */
package app.bellezo.livestreaming.model.kdpublications;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Gson wrapper of get_kd_publication; data is null when the key is missing.
 */
public class KdPublicationModel {

    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

}

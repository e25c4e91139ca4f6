/*
 * Only the data key is mapped, so Gson skips any other top-level keys in the reply; getData
 * returns the list itself.
 */
package app.bellezo.livestreaming.library.pyq;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * Gson wrapper of get_previous_year_paper_2; data is null when the key is missing.
 */
public class PYPDetailModel {

    @Expose
    private ArrayList<PYPDetailData> data;

    public ArrayList<PYPDetailData> getData() {
        return data;
    }

}

/*
 * Only data is mapped; Gson ignores the reply's other keys, and the list is returned without
 * copying.
 */
package app.bellezo.livestreaming.library.pyq;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * Gson wrapper of get_previous_year_paper; data is null when the key is missing.
 */
public class PYQModel {

    @Expose
    private ArrayList<PYQData> data;

    public ArrayList<PYQData> getData() {
        return data;
    }

}

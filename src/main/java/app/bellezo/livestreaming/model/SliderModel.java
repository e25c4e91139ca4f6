/*
 * Holds the slider list that Gson reads from the response, and getData hands that same list back
 * unchanged.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Gson wrapper of a get_banner_images response: the home slider entries. data is null when the
 * key is missing.
 */
public class SliderModel {

    @Expose
    private List<SliderData> data;

    public List<SliderData> getData() {
        return data;
    }

}

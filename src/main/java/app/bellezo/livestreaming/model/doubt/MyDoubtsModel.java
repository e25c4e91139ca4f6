/*
 * One wrapper serves both doubt list calls, so the entries look the same whichever list was
 * requested.
 */
package app.bellezo.livestreaming.model.doubt;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Gson wrapper of a doubt_list_all or doubt_list_user response. data is null when the key is
 * missing.
 */
public class MyDoubtsModel {

    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

}

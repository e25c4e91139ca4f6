/*
 * Holds one word entry's title, text and date exactly as the server sends them.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One word of the day. description may hold HTML; createdDate is yyyy-MM-dd.
 */
public class WordsModel {

    /**
     * tittle binds to the JSON key spelled tittle, so renaming the field would stop Gson from
     * reading it.
     */
    @Expose
    private String tittle;
    @Expose
    private String description;
    @SerializedName("created_date")
    @Expose
    private String createdDate;

    public String getTittle() {
        return tittle;
    }

    public String getDescription() {
        return description;
    }

    public String getCreatedDate() {
        return createdDate;
    }

}

/*
 * Holds one tag as Gson reads it, and the four getters return the raw strings for copying into the
 * local table.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One batch tag of batch_tags. It is copied into a TAGEntity row of the local tag table.
 */
public class TagsFilterData {

    @Expose
    private String id;
    @SerializedName("tag_name")
    @Expose
    private String tagName;
    @Expose
    private String status;
    @Expose
    private String tag_image;

    public String getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }

    public String getStatus() {
        return status;
    }

    public String getTag_image() {
        return tag_image;
    }

}

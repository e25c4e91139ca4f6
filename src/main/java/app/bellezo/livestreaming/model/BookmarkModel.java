/*
 * Wraps the "category" JSON array as a list of BookmarkData; the getter returns null when that key
 * is absent or null.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookmarkModel {

    @SerializedName("category")
    @Expose
    private List<BookmarkData> category = null;

    public List<BookmarkData> getCategory() {
        return category;
    }

    public void setCategory(List<BookmarkData> category) {
        this.category = category;
    }

}

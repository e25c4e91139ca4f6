/*
 * Read-only Gson holder; id identifies the category and name is its label, both kept as the
 * server's strings.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;

/**
 * One bookmark category of the "category" array.
 */
public class BookmarkData {

    @Expose
    private String id;
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}

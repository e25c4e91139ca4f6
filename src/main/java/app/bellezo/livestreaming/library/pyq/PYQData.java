/*
 * Read-only Gson holder of one group; title is what is shown, and id is what selects that group's
 * papers.
 */
package app.bellezo.livestreaming.library.pyq;

import com.google.gson.annotations.Expose;

/**
 * One previous-year-paper group; id is passed on as "pypid".
 */
public class PYQData {

    @Expose
    private String id;
    @Expose
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

}

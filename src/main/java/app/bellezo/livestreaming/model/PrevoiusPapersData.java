/*
 * Read-only Gson holder of one paper; title labels it, and url must be prefixed with the paper
 * folder to form a fetchable address.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;

/**
 * One previous-year paper of a test package. url is the file name under
 * uploaded/previous_year_paper/.
 */
public class PrevoiusPapersData {

    @Expose
    private String title;
    @Expose
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

}

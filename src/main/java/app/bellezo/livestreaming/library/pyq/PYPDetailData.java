/*
 * Read-only Gson holder of one paper; title labels the row, and url has to be joined to the paper
 * folder before it can be used.
 */
package app.bellezo.livestreaming.library.pyq;

import com.google.gson.annotations.Expose;

/**
 * One paper of a group. url is the file name under uploaded/previous_year_paper/.
 */
public class PYPDetailData {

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

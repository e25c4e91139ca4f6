/*
 * Read-only Gson holder; type is compared as text, and url is a bare file name that still needs
 * the free-content folder in front of it.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;

/**
 * One free-content file. type "1" shows the video icon and "2" the PDF icon; url is the file name
 * under uploaded/free_content/.
 */
public class MediaCenterListData {

    @Expose
    private String title;
    @Expose
    private String type;
    @Expose
    private String url;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

}

/*
 * Holds the two strings of a publication entry unchanged; they bind to keys named exactly image
 * and link.
 */
package app.bellezo.livestreaming.model.kdpublications;

import com.google.gson.annotations.Expose;

/**
 * One publication entry of get_kd_publication: the cover image address and the link a tap
 * opens.
 */
public class Datum {

    @Expose
    private String image;
    @Expose
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

}

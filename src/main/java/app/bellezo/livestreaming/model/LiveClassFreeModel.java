/*
 * Read-only Gson holder; fields map by their Java names, and youtubeLink is the full link, so the
 * video id has to be extracted before playing.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;

/**
 * One short video of the free shorts list. youtubeLink is the full YouTube link the shorts screen
 * takes the video id from.
 */
public class LiveClassFreeModel {

    @Expose
    private String id;
    @Expose
    private String title;
    @Expose
    private String youtubeLink;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

}

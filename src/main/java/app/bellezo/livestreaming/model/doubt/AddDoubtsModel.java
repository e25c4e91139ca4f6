/*
 * Holds the two strings of an upload reply; callers compare response as text, so "1" must be
 * matched with equals and not as a number.
 */
package app.bellezo.livestreaming.model.doubt;

import com.google.gson.annotations.Expose;

/**
 * Reply of the doubt and doubt-reply uploads. response is "1" when the server accepted the upload;
 * msg is the server's text, shown to the user either way.
 */
public class AddDoubtsModel {

    @Expose
    private String response;
    @Expose
    private String msg;

    public String getResponse() {
        return response;
    }

    public String getMsg() {
        return msg;
    }

}

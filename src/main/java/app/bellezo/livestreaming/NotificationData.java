/*
 * Gson model for one notification, read-only through its getters. link is declared as Object, so
 * Gson stores whatever JSON value arrives there: a string, a number or a nested map. Callers must
 * check its type before using it. type and activity stay raw strings.
 */
package app.bellezo.livestreaming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification of User/get_all_notifications. type "1" names an activity of this package to
 * open, "2" a link for the web view, "4" an image with its link.
 */
public class NotificationData {

    @Expose
    private String text;
    @Expose
    private String image;
    @Expose
    private Object link;
    @Expose
    private String type;
    @Expose
    private String activity;
    @SerializedName("created_date")
    @Expose
    private String createdDate;

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public Object getLink() {
        return link;
    }

    public String getType() {
        return type;
    }

    public String getActivity() {
        return activity;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}

/*
 * Holds one reply as Gson reads it, and the getters return each string unchanged.
 */
package app.bellezo.livestreaming.model.doubt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One reply in a doubt's thread. reply may hold HTML. replyImage is the file name under the
 * student uploads folder, or "" when the reply has no image. createdOn is "date time", split on
 * the space by the reply list.
 */
public class ReplyData {

    @Expose
    private String id;
    @Expose
    private String reply;
    /**
     * replyImage and studentName bind to keys spelled exactly like the fields, unlike createdOn,
     * which reads created_on.
     */
    @Expose
    private String replyImage;
    @Expose
    private String studentName;
    @SerializedName("created_on")
    @Expose
    private String createdOn;

    public String getId() {
        return id;
    }

    public String getReply() {
        return reply;
    }

    public String getReplyImage() {
        return replyImage;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getCreatedOn() {
        return createdOn;
    }

}

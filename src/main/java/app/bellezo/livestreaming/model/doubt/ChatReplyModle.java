/*
 * Holds the status text and the reply list of one get_reply call as Gson reads them; both are null
 * when their keys are absent.
 */
package app.bellezo.livestreaming.model.doubt;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Gson wrapper of a get_reply response: the replies of one doubt. message is "conn_error" when
 * the session is no longer valid; data is null when the key is missing.
 */
public class ChatReplyModle {

    @Expose
    private String message;
    @Expose
    private List<ReplyData> data;

    public String getMessage() {
        return message;
    }

    public List<ReplyData> getData() {
        return data;
    }

}

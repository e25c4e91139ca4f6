/*
 * Holds one chat message as Gson reads it; the getters return the raw strings, so createdTime
 * keeps the server's text format.
 */
package app.bellezo.livestreaming.model.chatmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One message of a live class's doubts chat. voice_note is empty for a text message, else the
 * name of the recorded note.
 */
public class ChatData {

    @SerializedName("sender_id")
    @Expose
    private String senderId;
    @SerializedName("sender_name")
    @Expose
    private String senderName;
    @Expose
    private String message;
    /**
     * voice_note binds under its own name. A caller tells text from voice by checking it for
     * empty, and a missing key gives null rather than empty.
     */
    @Expose
    private String voice_note;
    @SerializedName("created_time")
    @Expose
    private String createdTime;

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getMessage() {
        return message;
    }

    public String getVoice_note() {
        return voice_note;
    }

    public String getCreatedTime() {
        return createdTime;
    }
}

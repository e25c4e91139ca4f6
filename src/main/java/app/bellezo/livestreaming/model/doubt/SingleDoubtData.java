/*
 * Describes one record that Gson builds from the JSON keys named in @SerializedName, exposed only
 * through plain getters and setters. The keys match those of Datum, except that no reply count is
 * carried. All values, ids and timestamp included, stay Strings exactly as received; nothing is
 * parsed, trimmed or checked. Any key absent from the payload leaves its field null.
 */
package app.bellezo.livestreaming.model.doubt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson and callers use the implicit no-argument one and fill in the
 * fields afterwards.
 */
public class SingleDoubtData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("subject_id")
    @Expose
    private String subjectId;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("image_name")
    @Expose
    private String imageName;
    @SerializedName("voice_note")
    @Expose
    private String voiceNote;
    /**
     * Kept as text rather than a boolean, so any truth test is a string comparison made by the
     * caller, which must also allow for null.
     */
    @SerializedName("evaluated")
    @Expose
    private String evaluated;
    @SerializedName("eval_image")
    @Expose
    private String evalImage;
    @SerializedName("eval_comment")
    @Expose
    private String evalComment;
    @SerializedName("comment_status")
    @Expose
    private String commentStatus;
    /**
     * Raw timestamp text with no format assumed here, so sorting or display code must parse it
     * itself.
     */
    @SerializedName("created_on")
    @Expose
    private String createdOn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getVoiceNote() {
        return voiceNote;
    }

    public void setVoiceNote(String voiceNote) {
        this.voiceNote = voiceNote;
    }

    public String getEvaluated() {
        return evaluated;
    }

    public void setEvaluated(String evaluated) {
        this.evaluated = evaluated;
    }

    public String getEvalImage() {
        return evalImage;
    }

    public void setEvalImage(String evalImage) {
        this.evalImage = evalImage;
    }

    public String getEvalComment() {
        return evalComment;
    }

    public void setEvalComment(String evalComment) {
        this.evalComment = evalComment;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }
}

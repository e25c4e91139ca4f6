/*
 * Holds one record of a JSON payload that Gson binds field by field through the @SerializedName
 * keys; getters and setters are its only behaviour. Every field is a String, including the ids,
 * the evaluated flag, the timestamp and the reply count. Nothing is parsed, defaulted or checked
 * here, so callers convert values and handle null themselves. It carries the same keys as
 * SingleDoubtData plus no_of_reply.
 */
package app.bellezo.livestreaming.model.doubt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields are mutable and there is no constructor logic, so a key missing from the JSON leaves its
 * field null.
 */
public class Datum {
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
     * Kept as text rather than a boolean, so a caller tests it by string comparison and must allow
     * for null.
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
    @SerializedName("created_on")
    @Expose
    private String createdOn;
    /**
     * This is the only key beyond those in SingleDoubtData. The count arrives as text, so a caller
     * that needs a number must parse it and handle null or non-numeric input.
     */
    @SerializedName("no_of_reply")
    @Expose
    private String no_of_reply;

    /**
     * Keeps the snake_case member name, unlike the camelCase accessors below. This is harmless
     * because Gson binds by the serialized key on the field, not by accessor names.
     */
    public String getNo_of_reply() {
        return no_of_reply;
    }

    public void setNo_of_reply(String no_of_reply) {
        this.no_of_reply = no_of_reply;
    }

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

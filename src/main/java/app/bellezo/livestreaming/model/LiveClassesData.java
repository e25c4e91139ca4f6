/*
 * Read-only Gson holder of one live class. Most keys are renamed from snake_case with
 * SerializedName, while id, topic and vimeoId match by field name.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One live class. A non-blank youtubeId plays on YouTube, otherwise vimeoId is used.
 */
public class LiveClassesData {

    @Expose
    private String id;
    @SerializedName("batch_name")
    @Expose
    private String batchName;
    @SerializedName("subject_name")
    @Expose
    private String subjectName;
    @Expose
    private String topic;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("created_on")
    @Expose
    private String createdOn;
    @SerializedName("banner_image_name")
    @Expose
    private String bannerImageName;
    /**
     * Checked first; blank covers null, empty and whitespace-only, so " " falls through to
     * vimeoId.
     */
    @SerializedName("youtube_id")
    @Expose
    private String youtubeId;
    /**
     * Used only when youtubeId is blank, so it may be absent whenever a YouTube id is present.
     */
    @Expose
    private String vimeoId;

    public String getId() {
        return id;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTopic() {
        return topic;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getBannerImageName() {
        return bannerImageName;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public String getVimeoId() {
        return vimeoId;
    }

}

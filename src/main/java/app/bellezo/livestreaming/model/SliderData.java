/*
 * Maps one slider entry from JSON through Gson. It pairs an image (image_name, image_url) and a
 * batch_text value with a set of link values: link_type, android_activity_id, app_activity_name,
 * course_id, batch_id, sub_batch_id and explore. All eleven values stay Strings exactly as
 * received. The class only stores them and never decides which link values apply, and any key the
 * payload omits is left null.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SliderData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("image_name")
    @Expose
    private String imageName;
    /**
     * Kept as text with no check here. Which of the link fields below matter for a given entry is
     * decided by whoever reads this object.
     */
    @SerializedName("link_type")
    @Expose
    private String linkType;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * android_activity_id and app_activity_name are separate keys with separate fields, so setting
     * one does not fill the other.
     */
    @SerializedName("android_activity_id")
    @Expose
    private String androidActivityId;
    @SerializedName("batch_id")
    @Expose
    private String batchId;
    @SerializedName("explore")
    @Expose
    private String explore;
    @SerializedName("app_activity_name")
    @Expose
    private String appActivityName;
    @SerializedName("course_id")
    @Expose
    private String courseId;
    @SerializedName("sub_batch_id")
    @Expose
    private String subBatchId;
    @SerializedName("batch_text")
    @Expose
    private String batchText;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAndroidActivityId() {
        return androidActivityId;
    }

    public void setAndroidActivityId(String androidActivityId) {
        this.androidActivityId = androidActivityId;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getExplore() {
        return explore;
    }

    public void setExplore(String explore) {
        this.explore = explore;
    }

    public String getAppActivityName() {
        return appActivityName;
    }

    public void setAppActivityName(String appActivityName) {
        this.appActivityName = appActivityName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getSubBatchId() {
        return subBatchId;
    }

    public void setSubBatchId(String subBatchId) {
        this.subBatchId = subBatchId;
    }

    /**
     * Written on one line unlike the other accessors, but it behaves the same way: a plain read of
     * the field, which is null when the key was absent.
     */
    public String getBatchText() { return batchText; }

    public void setBatchText(String batchText) { this.batchText = batchText; }

}

/*
 * Gson-filled holder of one content entry that the download screens also change. All server fields
 * are read-only strings. Only downloadProgress and errorMsg have setters, so a row's progress and
 * failure text can be updated in place and the row rebound.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One class, note or quiz entry of a topic's content list. downloadProgress and errorMsg are not
 * server data: the download screens set them while a file is being fetched.
 */
public class CartPackageData {

    @Expose
    private String id;
    @Expose
    private String videoId;
    @SerializedName("batch_id")
    @Expose
    private String batchId;
    @SerializedName("batch_name")
    @Expose
    private String batchName;
    @SerializedName("course_id")
    @Expose
    private String courseId;
    @SerializedName("course_name")
    @Expose
    private String courseName;
    @SerializedName("subject_name")
    @Expose
    private String subjectName;
    @Expose
    private String contentTitle;
    @Expose
    private String contentType;
    @SerializedName("created_on")
    @Expose
    private String createdOn;
    @Expose
    private String fileName;
    @Expose
    private String fileNameEnc;
    /**
     * pdf1 and pdf2 each pair with a display-name field, pdf1Name and pdf2Name.
     */
    @Expose
    private String pdf1;
    @Expose
    private String pdf1Name;
    @Expose
    private String pdf2;
    @Expose
    private String pdf2Name;
    /**
     * The field name is the JSON key itself, since there is no SerializedName.
     */
    @Expose
    private String quiz_id;
    /**
     * An int, so it is 0 both before a download starts and when the reply omits the key; 0 cannot
     * tell those two cases apart.
     */
    @Expose
    private int downloadProgress;
    /**
     * null means no error has been recorded yet.
     */
    @Expose
    private String errorMsg;

    public String getId() {
        return id;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileNameEnc() {
        return fileNameEnc;
    }

    public String getPdf1() {
        return pdf1;
    }

    public String getPdf1Name() {
        return pdf1Name;
    }

    public String getPdf2() {
        return pdf2;
    }

    public String getPdf2Name() {
        return pdf2Name;
    }

    public String getQuiz_id() {
        return quiz_id;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    /**
     * No range check; any int is stored as given.
     */
    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Accepts null, which clears an earlier message.
     */
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

}

/*
 * Plain data entry for a saved download list: the single constructor sets every field, and
 * afterwards only the three status fields (progressStatus, downloadProgress, errorMsg) can change,
 * through their setters, while the identity fields stay fixed.
 */
package app.bellezo.livestreaming.download;

/**
 * One entry of a download list that the app keeps as JSON in the session (SessionManager's cart
 * for PDFs, its video list for videos). Gson writes and reads it with the field names as keys.
 * progressStatus is "0" queued, "1" started or interrupted, "2" complete, "3" cancelled;
 * downloadProgress is a percentage and errorMsg the last failure text ("" when none).
 */
public class DownloadsModel {

    /**
     * Every caller passes 0 and false here; nothing reads them back.
     */
    private int quantity;
    private boolean selected;
    private String id;
    /**
     * Read directly by the PDF list, so it is not private.
     */
    public String fileName;
    private String name;
    private String subject;
    private String batch;
    private String course;
    /**
     * A String code, so checks must compare text such as "2" with equals, not numbers.
     */
    private String progressStatus;
    private int downloadProgress;
    private String errorMsg;

    /**
     * Eight of the eleven parameters are Strings in a row, so swapping two of them (say name and
     * fileName) still compiles; the argument order must follow this list exactly.
     */
    public DownloadsModel(int quantity, boolean selected, String id, String fileName, String name,
                          String subject, String batch, String course, String progressStatus,
                          int downloadProgress, String errorMsg) {
        this.quantity = quantity;
        this.selected = selected;
        this.id = id;
        this.fileName = fileName;
        this.name = name;
        this.subject = subject;
        this.batch = batch;
        this.course = course;
        this.progressStatus = progressStatus;
        this.downloadProgress = downloadProgress;
        this.errorMsg = errorMsg;
    }

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getName() {
        return name;
    }

    public String getSubject() {
        return subject;
    }

    public String getBatch() {
        return batch;
    }

    public String getCourse() {
        return course;
    }

    public String getProgressStatus() {
        return progressStatus;
    }

    /**
     * Accepts any text; nothing here limits it to the four known codes.
     */
    public void setProgressStatus(String progressStatus) {
        this.progressStatus = progressStatus;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    /**
     * Stored as given, with no clamping to the 0 to 100 range.
     */
    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

}

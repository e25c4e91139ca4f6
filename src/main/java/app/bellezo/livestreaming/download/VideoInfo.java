/*
 * Mutable bean built with the default constructor and filled through setters; until then the
 * strings are null and completed is false.
 */
package app.bellezo.livestreaming.download;

/**
 * One queued download of a download service. The services fill it from a stored DownloadsModel and
 * find it again by fileName; completed is set once the file has been written.
 */
public class VideoInfo {

    private String id;
    private String name;
    private String fileName;
    /**
     * Only the setter changes it; nothing here checks that the file is actually on disk.
     */
    private boolean completed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

}

/*
 * Read-only Gson holder of one syllabus entry. SyllabusActivity branches on type and builds the
 * open target from fileName, so type must stay a string compared with equals.
 */
package app.bellezo.livestreaming.library;

import com.google.gson.annotations.Expose;

/**
 * One syllabus entry, PDF or video. type "2" is a video whose fileName is the YouTube id;
 * otherwise fileName is the PDF under uploaded/syllabus/.
 */
public class SyllabusData {

    @Expose
    private String title;
    @Expose
    private String type;
    @Expose
    private String fileName;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getFileName() {
        return fileName;
    }

}

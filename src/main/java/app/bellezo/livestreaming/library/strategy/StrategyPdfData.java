/*
 * Read-only Gson holder with the same shape as a syllabus entry. type is a string, so comparisons
 * use equals with "1" or "2", and what fileName means depends on type.
 */
package app.bellezo.livestreaming.library.strategy;

import com.google.gson.annotations.Expose;

/**
 * One strategy entry, PDF or video. type "1" is a PDF whose fileName lies under
 * uploaded/strategy_pdf/; type "2" is a video whose fileName is the YouTube id.
 */
public class StrategyPdfData {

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

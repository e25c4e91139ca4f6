/*
 * Immutable value for one content row: every field is set once in the constructor, and only title,
 * detail and the unlocked flag can be read back, which is what ContentAdapter shows.
 */
package app.bellezo.livestreaming.newui;

/**
 * One row of BatchDetailActivity's lists: a class video, a PDF note or a quiz, with its length,
 * size or question count, its address, and whether it is open to the student.
 */
public class ContentItem {

    private final String title;
    private final String detail;
    private final String type;
    private final String url;
    /**
     * When false, ContentAdapter appends the locked suffix to detail.
     */
    private final boolean unlocked;

    public ContentItem(String title, String detail, String type, String url, boolean unlocked) {
        this.title = title;
        this.detail = detail;
        this.type = type;
        this.url = url;
        this.unlocked = unlocked;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public boolean isUnlocked() {
        return unlocked;
    }
}

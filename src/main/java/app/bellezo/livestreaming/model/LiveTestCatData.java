/*
 * Immutable value built by hand rather than by Gson; all four fields are final and set only in the
 * constructor.
 */
package app.bellezo.livestreaming.model;

/**
 * One live-test category row, built from the id, name, url and status keys of a category list.
 */
public class LiveTestCatData {

    private final String id;
    private final String name;
    private final String url;
    private final String status;

    /**
     * Arguments are stored as given; nothing here rejects null.
     */
    public LiveTestCatData(String id, String name, String url, String status) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.status = status;
    }

}

/*
 * One choice with an id and a display name; either stays null when its key is absent.
 */
package app.bellezo.livestreaming.aitests.model;

/**
 * Gson fills id and name directly from keys of the same name.
 */
public class Step6Item {
    private String id;
    private String name;

    public String getId() { return id; }
    public String getName() { return name; }
}

/*
 * Holds an item with an id, a cat_id and a display name, where name is used and topic_name is the
 * fallback when name is null.
 */
package app.bellezo.livestreaming.aitests.model;

public class Step3Item {
    private String id;
    private String cat_id;
    private String name;
    private String topic_name;
    
    public String getId() { return id; }
    public String getCat_id() { return cat_id; }
    public String getDisplayName() { return name != null ? name : topic_name; }
}

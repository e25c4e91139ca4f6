/*
 * Holds a category's id, name and icon, read by Gson under those same key names; a caller builds
 * the image address from icon.
 */
package app.bellezo.livestreaming.model.alltestmodel;

import com.google.gson.annotations.Expose;

/**
 * One practice category. icon is the image file name under uploaded/tag_image/.
 */
public class TestCategory {

    @Expose
    private String id;
    @Expose
    private String name;
    @Expose
    private String icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

}

/*
 * Read-only Gson holder; id identifies the package and name labels it, both kept as strings.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;

/**
 * One live-test package of get_live_packages.
 */
public class LiveTestModel {

    @Expose
    private String id;
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}

/*
 * Holds one package exactly as Gson reads it, and the getters return the fields unchanged. Every
 * routing and pricing decision is left to the adapter and click handlers that read them.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One test package from get_user_packages. A description of "Free Test" marks a free package,
 * testbookPkgId "0" sends a tap to TestPackageClick.OnClick (any other value to OnClickWeb), and
 * live containing "1" marks a live-test package. All values stay as the server's strings.
 */
public class TestPackageModel {

    @Expose
    private String id;
    @Expose
    private String name;
    @Expose
    private String description;
    /**
     * price is kept as text, so a caller must parse it before doing any arithmetic.
     */
    @Expose
    private String price;
    @Expose
    private String live;
    /**
     * testbookPkgId is compared as a string, so the routing test must use equals against "0" and
     * not a numeric check.
     */
    @SerializedName("testbook_pkg_id")
    @Expose
    private String testbookPkgId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getLive() {
        return live;
    }

    public String getTestbookPkgId() {
        return testbookPkgId;
    }

}

/*
 * Holds four values set by the constructor and changeable through setters; nothing is parsed or
 * checked.
 */
package app.bellezo.livestreaming.model;

public class StudentsCorner {

    String id;
    String name;
    String url;
    /**
     * imGE is the only int field; the other three are Strings.
     */
    int imGE;

    /**
     * The three String arguments come first, so swapping id, name and url still compiles; call
     * sites must keep this order.
     */
    public StudentsCorner(String id, String name, String url, int imGE) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.imGE = imGE;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getImGE() {
        return imGE;
    }

    public void setImGE(int imGE) {
        this.imGE = imGE;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Holds the "step7" string from JSON, null when absent.
 */
package app.bellezo.livestreaming.aitests.model;

public class Step7Response {
    private String step7;
    
    public String getStep7() { return step7; }
}

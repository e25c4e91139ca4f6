/*
 * Wraps the "step4" list from JSON; getStep4 returns null when it is absent.
 */
package app.bellezo.livestreaming.aitests.model;

import java.util.List;

public class Step4Response {
    private List<Step4Item> step4;
    
    public List<Step4Item> getStep4() { return step4; }
}

/*
 * Carries the value Gson reads from the JSON key "step2" as a single String, which stays null when
 * that key is missing from the response.
 */
package app.bellezo.livestreaming.aitests.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapper for direct Step 2 generation endpoint
 */
public class Step2GenerationResponse {
    @SerializedName("step2")
    private String step2String;
    
    public String getStep2String() {
        return step2String;
    }
    
    public void setStep2String(String step2String) {
        this.step2String = step2String;
    }
}

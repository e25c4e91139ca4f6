/*
 * Keeps the raw "step5" element and reads it on demand. getStep5 parses an array into Step5Item
 * objects with a shared Gson instance, doing so again on each call. getStep5String returns a
 * primitive's text, so the number 5 gives "5". Each returns null when the element is missing or is
 * in the other form.
 */
package app.bellezo.livestreaming.aitests.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class Step5Response {
    
    private static final Gson gson = new Gson();
    
    @SerializedName("step5")
    private JsonElement step5Raw;
    
    public List<Step5Item> getStep5() {
        if (step5Raw != null && step5Raw.isJsonArray()) {
            Type listType = new TypeToken<List<Step5Item>>(){}.getType();
            return gson.fromJson(step5Raw, listType);
        }
        return null;
    }
    
    public String getStep5String() {
        if (step5Raw != null && step5Raw.isJsonPrimitive()) {
            return step5Raw.getAsString();
        }
        return null;
    }
}

package app.bellezo.livestreaming.aitests.model;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Step3Response {
    /**
     * Tolerates a string or another shape in place of the array. A missing key leaves step3 null,
     * which the getter covers.
     */
    @JsonAdapter(Step3Deserializer.class)
    private List<Step3Item> step3;
    
    public List<Step3Item> getStep3() { 
        // Never returns null. A fresh empty list stands in when step3 is missing.
        return step3 != null ? step3 : new ArrayList<>(); 
    }
    
    /**
     * Deserializer for Step 3
     * Handles both array and string (error) responses
     */
    public static class Step3Deserializer implements JsonDeserializer<List<Step3Item>> {
        @Override
        public List<Step3Item> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // If it's an array, deserialize normally
            if (json.isJsonArray()) {
                Type listType = new TypeToken<List<Step3Item>>(){}.getType();
                // This branch has no try/catch, so a malformed element propagates the parse error
                // to the caller.
                return context.deserialize(json, listType);
            }
            
            // If it's a string (error message), log and return empty list
            if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
                String errorMessage = json.getAsString();
                Log.e("AI_TEST_FLOW", "STEP3 API returned string instead of array: " + errorMessage);
                // The string is taken as an error message. Callers see only an empty list and must
                // check the log for the reason.
                return new ArrayList<>();
            }
            
            // For any other type, log and return empty list
            Log.e("AI_TEST_FLOW", "STEP3 API returned unexpected format: " + json.toString());
            return new ArrayList<>();
        }
    }
}

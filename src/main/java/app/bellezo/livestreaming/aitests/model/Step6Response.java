/*
 * Models a response whose "step6" value may arrive as a JSON array or as a JSON string.
 * Step6Deserializer wraps whatever Gson finds in a Step6Data that holds one of the two forms.
 * getStep6 and getStep6String each return their own form, or an empty list or "" with a logged
 * warning when the stored form differs. Objects, other primitives and arrays that fail to parse
 * all collapse to an empty list.
 */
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

/**
 * Handles Step 6 response that can be EITHER:
 * - JSON Array format
 * - String format
 */
public class Step6Response {
    private static final String TAG = "AI_TEST_FLOW";
    
    /**
     * The adapter replaces Gson's default handling for this field; if the key is missing the field
     * remains null, which both getters treat as "not this form".
     */
    @JsonAdapter(Step6Deserializer.class)
    private Step6Data step6;
    
    /**
     * Get step6 as list - only works if data is in list format
     */
    public List<Step6Item> getStep6() {
        // The stored list itself is handed out, so any caller that modifies it alters this
        // response's data.
        if (step6 != null && step6.isList()) {
            return step6.getList();
        }
        // A string payload or a missing key lands here, and a fresh empty list is returned on
        // every such call.
        Log.w(TAG, "getStep6() called but step6 is not a list");
        return new ArrayList<>();
    }
    
    /**
     * Get step6 as string - only works if data is in string format
     */
    public String getStep6String() {
        if (step6 != null && step6.isString()) {
            return step6.getString();
        }
        // An array payload also returns "" here, so callers must choose the getter that matches
        // the form that was received.
        Log.w(TAG, "getStep6String() called but step6 is not a string");
        return "";
    }
    
    /**
     * Internal container for step6 data
     */
    public static class Step6Data {
        /**
         * Only one field is set by whichever constructor runs, which keeps isList and isString
         * mutually exclusive; a null argument would leave neither true.
         */
        private List<Step6Item> list;
        private String string;
        
        public Step6Data(List<Step6Item> list) {
            this.list = list;
        }
        
        public Step6Data(String string) {
            this.string = string;
        }
        
        public boolean isList() {
            return list != null;
        }
        
        public boolean isString() {
            return string != null;
        }
        
        public List<Step6Item> getList() {
            return list != null ? list : new ArrayList<>();
        }
        
        public String getString() {
            return string != null ? string : "";
        }
    }
    
    /**
     * Custom deserializer for step6 field
     */
    public static class Step6Deserializer implements JsonDeserializer<Step6Data> {
        /**
         * The same tag as the outer class, so step6 deserializer messages appear alongside the
         * getter warnings.
         */
        private static final String TAG = "AI_TEST_FLOW";
        
        @Override
        public Step6Data deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // If it's an array, deserialize as List<Step6Item>
            if (json.isJsonArray()) {
                try {
                    // The TypeToken captures List<Step6Item> with its element type, so the context
                    // builds Step6Item objects for each element.
                    Type listType = new TypeToken<List<Step6Item>>(){}.getType();
                    List<Step6Item> list = context.deserialize(json, listType);
                    Log.d(TAG, "Step6 deserialized as LIST with " + (list != null ? list.size() : 0) + " items");
                    // Guards against a null from the context, so an array input always produces a
                    // list-form Step6Data.
                    return new Step6Data(list != null ? list : new ArrayList<>());
                } catch (Exception e) {
                    // An array whose elements cannot be mapped is swallowed here and reported as
                    // empty, instead of failing the whole response.
                    Log.e(TAG, "Error deserializing Step6 array", e);
                    return new Step6Data(new ArrayList<>());
                }
            }
            
            // If it's a string, return as string data
            if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
                String str = json.getAsString();
                // Long strings are cut to 100 characters plus "..." in the log only; for example a
                // 300-character value logs its first 100, while the stored string stays complete.
                Log.d(TAG, "Step6 deserialized as STRING: " + (str.length() > 100 ? str.substring(0, 100) + "..." : str));
                return new Step6Data(str);
            }
            
            // For JSON objects, log error and return empty list
            if (json.isJsonObject()) {
                // An object is logged in full and stored as an empty list, so getStep6String
                // yields "" for it.
                Log.e(TAG, "Step6 received JSON object (unexpected): " + json.toString());
                return new Step6Data(new ArrayList<>());
            }
            
            // Numbers, booleans and other elements also become an empty list.
            Log.e(TAG, "Step6 received unexpected format: " + json.toString());
            return new Step6Data(new ArrayList<>());
        }
    }
}

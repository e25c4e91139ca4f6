/*
 * Assembles the JSON request bodies for the login, password-reset, OTP and push-token calls. Each
 * method builds a new Gson JsonObject from its string arguments and returns it. The class has no
 * fields, so calls share no state and can come in any order. Keys go in the order they are added,
 * which fixes the field order of the serialized body.
 */
package app.bellezo.livestreaming.api;

import com.google.gson.JsonObject;

/**
 * Builds the JSON bodies of the account calls of APIService. The values are put in as the caller
 * has prepared them (hashed or encrypted where the validation scheme asks for it).
 */
public class RawJson {

    /** Body of login_user: password is the SHA-256 of the typed password, otp the AES code. */
    public JsonObject loginJason(String mobile, String password, String otp, String validId) {
        // Gson's addProperty stores a null value as JSON null rather than leaving the key out, so
        // the key is always present.
        JsonObject json = new JsonObject();
        json.addProperty("mobile", mobile);
        json.addProperty("password", password);
        json.addProperty("otp", otp);
        // The keys are snake_case ("valid_id") even though the parameters are camelCase.
        json.addProperty("valid_id", validId);
        return json;
    }

    /** Body of forgotPassword (send an OTP to the number). */
    public JsonObject forgotPass(String mobile, String code, String validId) {
        JsonObject json = new JsonObject();
        json.addProperty("mobile", mobile);
        json.addProperty("code", code);
        json.addProperty("valid_id", validId);
        return json;
    }

    /** Body of check_otp: otp is AES("code_mobile_AES(otp)"). */
    public JsonObject verifyOtp(String otp, String mobile, String validId, String code) {
        // The parameter order here (otp, mobile, validId, code) differs from forgotPass and
        // setPasswordJson, and all arguments are Strings. A swapped argument still compiles and
        // only shows up as a wrong field.
        JsonObject json = new JsonObject();
        json.addProperty("otp", otp);
        json.addProperty("mobile", mobile);
        json.addProperty("valid_id", validId);
        json.addProperty("code", code);
        return json;
    }

    /** Body of set_password: password and otp are AES-encrypted. */
    public JsonObject setPasswordJson(String mobile, String password, String validId, String code, String otp) {
        // The key order follows the parameter order: mobile, password, valid_id, code, otp.
        JsonObject json = new JsonObject();
        json.addProperty("mobile", mobile);
        json.addProperty("password", password);
        json.addProperty("valid_id", validId);
        json.addProperty("code", code);
        json.addProperty("otp", otp);
        return json;
    }

    /** Body of FirebaseNotification: the device's push token and whose it is. */
    public JsonObject firebaseToken(String token, String mobile, String userId, String name) {
        // The key is user_id, not valid_id as in the other bodies.
        JsonObject json = new JsonObject();
        json.addProperty("token", token);
        json.addProperty("mobile", mobile);
        json.addProperty("user_id", userId);
        json.addProperty("name", name);
        return json;
    }
}

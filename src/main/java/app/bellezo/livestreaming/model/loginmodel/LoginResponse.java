/*
 * Holds the login reply and, nested inside it, the user record; Gson fills both levels, and the
 * getters return the fields unchanged. No field carries @Expose, so the fields bind under their
 * Java names or under the given @SerializedName. A Gson instance built to skip fields without
 * @Expose would leave them all null.
 */
package app.bellezo.livestreaming.model.loginmodel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of login_user. validId is SHA(code||response||message|||||key) of the validation scheme;
 * response "1" means the login was accepted and data holds the user.
 */
public class LoginResponse {

    private String code;

    private String response;

    private String message;

    @SerializedName("valid_id")
    private String validId;

    /**
     * data is null when its key is absent, so callers read it only after checking response.
     */
    private Data data;

    public String getCode() {
        return code;
    }

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public String getValidId() {
        return validId;
    }

    public Data getData() {
        return data;
    }

    /** The logged-in user as the session stores it. */
    public static class Data {

        private String email;

        private String id;

        private String password;

        private String city;

        private String name;

        private String mobile;

        /**
         * connectionKey reads connection_key; every other Data field binds under its own name.
         */
        @SerializedName("connection_key")
        private String connectionKey;

        private String profile;

        public String getEmail() {
            return email;
        }

        public String getId() {
            return id;
        }

        public String getPassword() {
            return password;
        }

        public String getCity() {
            return city;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getConnectionKey() {
            return connectionKey;
        }

        public String getProfile() {
            return profile;
        }
    }
}

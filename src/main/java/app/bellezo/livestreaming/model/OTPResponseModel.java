/*
 * Two read-only strings. response must be decrypted before its "1_" prefix can be checked, while
 * message is read as it is.
 */
package app.bellezo.livestreaming.model;

/**
 * Reply of check_otp. response is AES text; decrypted it reads "1_..." when the OTP was right.
 */
public class OTPResponseModel {

    private String response;

    private String message;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Part of the stub server that stands in for the app's server (see StubServer). Account calls
 * of the "User" controller: login, registration with OTP, forgotten password in three steps,
 * password change, profile update and the push token. Users live in users.json with the
 * SHA-256 of their password; the session key (connection_key) is renewed at each login.
 */
package stub;

import java.util.Map;

final class AccountApi {

    private static final String A = "android/";

    private AccountApi() {
    }

    static void register(Router r, Data d, Crypto c) {
        r.post(A + "User/login_user", q -> login(q, d, c));
        r.post(A + "User/register_user", q -> registerUser(q, d));
        r.post(A + "User/check_otp", q -> q.json().containsKey("valid_id") ? checkOtpReset(q, d, c) : checkOtp(q, d));
        r.post(A + "User/forget_password", q -> forgotPassword(q, d, c));
        r.post(A + "User/set_password", q -> setPassword(q, d, c));
        r.post(A + "User/update_password/{K}", q -> updatePassword(q, d));
        r.post(A + "User/update_registration/{K}/{U}/{contact}", q -> updateRegistration(q, d));
        r.post(A + "User/FirebaseNotification", q -> firebaseToken(q, d));
    }

    /** Body {mobile, password (SHA), otp, valid_id}. */
    private static Reply login(Request q, Data d, Crypto c) {
        String mobile = q.field("mobile");
        String password = q.field("password");
        String otp = q.field("otp");
        String code = otp;
        if (!c.validId(mobile, password, otp).equals(q.field("valid_id"))) {
            return Reply.json(validated(c, code, "0", "Invalid request. Please try again.", null));
        }
        Map<String, Object> user = d.first("users", "mobile", mobile);
        if (user == null) {
            return Reply.json(validated(c, code, "0", "This mobile number is not registered.", null));
        }
        if (!"1".equals(Data.str(user.get("status")))) {
            return Reply.json(validated(c, code, "0", "Your account is not verified yet. Please verify the OTP.", null));
        }
        if (!Data.str(user.get("password")).equalsIgnoreCase(password)) {
            return Reply.json(validated(c, code, "0", "Invalid mobile number or password.", null));
        }
        user.put("connection_key", Crypto.newKey());
        Map<String, Object> data = Data.record(
                "email", Data.str(user.get("email")),
                "id", Data.str(user.get("id")),
                "password", Data.str(user.get("password")),
                "city", Data.str(user.get("city")),
                "name", Data.str(user.get("name")),
                "mobile", Data.str(user.get("mobile")),
                "connection_key", Data.str(user.get("connection_key")),
                "profile", Data.str(user.get("profile")));
        return Reply.json(validated(c, code, "1", "Login successful", data));
    }

    private static Map<String, Object> validated(Crypto c, String code, String response, String message,
                                                 Map<String, Object> data) {
        Map<String, Object> reply = Data.record(
                "code", code,
                "response", response,
                "message", message,
                "valid_id", c.validId(code, response, message));
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    /** Body {fullname, emailid, city, mobilenumber, password}; answers "1" or a message. */
    private static Reply registerUser(Request q, Data d) {
        String name = q.field("fullname").trim();
        String email = q.field("emailid").trim();
        String city = q.field("city").trim();
        String mobile = q.field("mobilenumber").trim();
        String password = q.field("password");
        if (name.isEmpty() || email.isEmpty() || city.isEmpty() || mobile.isEmpty() || password.isEmpty()) {
            return Reply.text("Please fill in all the fields.");
        }
        if (!mobile.matches("[6-9][0-9]{9}")) {
            return Reply.text("Please enter a valid 10 digit mobile number.");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.text("Please enter a valid email id.");
        }
        if (password.length() < 6) {
            return Reply.text("Password should be at least 6 characters.");
        }
        Map<String, Object> existing = d.first("users", "mobile", mobile);
        if (existing != null && "1".equals(Data.str(existing.get("status")))) {
            return Reply.text("This mobile number is already registered.");
        }
        for (Map<String, Object> other : d.table("users")) {
            if (other != existing && "1".equals(Data.str(other.get("status")))
                    && Data.str(other.get("email")).equalsIgnoreCase(email)) {
                return Reply.text("This email id is already registered.");
            }
        }
        Map<String, Object> user = existing;
        if (user == null) {
            user = Data.record("id", d.nextId("users", "id"));
            d.table("users").add(user);
        }
        user.put("name", name);
        user.put("email", email);
        user.put("city", city);
        user.put("mobile", mobile);
        user.put("password", Crypto.sha(password));
        user.put("connection_key", "");
        user.put("profile", "");
        user.put("status", "0");
        d.issueOtp(mobile, "registration");
        return Reply.text("1");
    }

    /** Body {otp, mobilenumber} (registration screen); answers "1" when the OTP is right. */
    private static Reply checkOtp(Request q, Data d) {
        String mobile = q.field("mobilenumber").trim();
        Data.Otp otp = d.otp(mobile);
        if (otp == null || !otp.code.equals(q.field("otp").trim())) {
            return Reply.text("0");
        }
        Map<String, Object> user = d.first("users", "mobile", mobile);
        if ("registration".equals(otp.purpose)) {
            if (user != null) {
                user.put("status", "1");
            }
            d.clearOtp(mobile);
        } else {
            otp.verified = true;
        }
        return Reply.text("1");
    }

    /** Body {mobile, code, valid_id}: sends an OTP for a password reset. */
    private static Reply forgotPassword(Request q, Data d, Crypto c) {
        String mobile = q.field("mobile");
        String code = q.field("code");
        if (!c.validId(mobile, code).equals(q.field("valid_id"))) {
            return Reply.json(validatedInt(c, code, 0, "Invalid request. Please try again."));
        }
        Map<String, Object> user = d.first("users", "mobile", mobile);
        if (user == null || !"1".equals(Data.str(user.get("status")))) {
            return Reply.json(validatedInt(c, code, 0, "This mobile number is not registered."));
        }
        d.issueOtp(mobile, "reset");
        return Reply.json(validatedInt(c, code, 1, "OTP sent to your registered mobile number."));
    }

    /**
     * Body {otp: AES("code_mobile_AES(otp)"), mobile, valid_id, code}. The answer's response is
     * AES("1_mobile") when the OTP is right, else AES("0_mobile").
     */
    private static Reply checkOtpReset(Request q, Data d, Crypto c) {
        String mobile = q.field("mobile");
        String code = q.field("code");
        String otpField = q.field("otp");
        if (!c.validId(code, mobile, otpField).equals(q.field("valid_id"))) {
            return Reply.json(Data.record("response", c.encrypt("0_" + mobile), "message", "Invalid request."));
        }
        String inner = c.decrypt(otpField);
        String[] parts = inner == null ? new String[0] : inner.split("_");
        String entered = parts.length == 3 && parts[0].equals(code) && parts[1].equals(mobile) ? c.decrypt(parts[2]) : null;
        Data.Otp otp = d.otp(mobile);
        if (entered == null || otp == null || !otp.code.equals(entered)) {
            return Reply.json(Data.record("response", c.encrypt("0_" + mobile), "message", "Invalid OTP."));
        }
        otp.verified = true;
        return Reply.json(Data.record("response", c.encrypt("1_" + mobile), "message", "OTP verified."));
    }

    /** Body {mobile, password: AES, valid_id, code, otp: AES}: sets the new password. */
    private static Reply setPassword(Request q, Data d, Crypto c) {
        String mobile = q.field("mobile");
        String password = q.field("password");
        String code = q.field("code");
        String otpField = q.field("otp");
        if (!c.validId(mobile, code, otpField, password).equals(q.field("valid_id"))) {
            return Reply.json(validatedInt(c, code, 0, "Invalid request. Please try again."));
        }
        Data.Otp otp = d.otp(mobile);
        String entered = c.decrypt(otpField);
        if (otp == null || !otp.verified || !otp.code.equals(entered)) {
            return Reply.json(validatedInt(c, code, 0, "Please verify the OTP first."));
        }
        String plain = c.decrypt(password);
        if (plain == null || plain.length() < 6) {
            return Reply.json(validatedInt(c, code, 0, "Password must be at least 6 characters long."));
        }
        Map<String, Object> user = d.first("users", "mobile", mobile);
        if (user == null) {
            return Reply.json(validatedInt(c, code, 0, "This mobile number is not registered."));
        }
        user.put("password", Crypto.sha(plain));
        user.put("connection_key", "");
        d.clearOtp(mobile);
        return Reply.json(validatedInt(c, code, 1, "Password changed successfully."));
    }

    private static Map<String, Object> validatedInt(Crypto c, String code, int response, String message) {
        return Data.record(
                "code", code,
                "response", (long) response,
                "message", message,
                "valid_id", c.validId(code, String.valueOf(response), message));
    }

    /** Body {currentpwd, changepwd, confirmpwd, contact_no, uid}; answers "Password updated." or why not. */
    private static Reply updatePassword(Request q, Data d) {
        Map<String, Object> user = q.user();
        String uid = q.field("uid");
        if (!uid.isEmpty() && !uid.equals(Data.str(user.get("id")))) {
            return Reply.connError();
        }
        String current = q.field("currentpwd");
        String next = q.field("changepwd");
        if (current.isEmpty() || next.isEmpty()) {
            return Reply.text("Please fill in all the fields.");
        }
        if (!Crypto.sha(current).equalsIgnoreCase(Data.str(user.get("password")))) {
            return Reply.text("Current password is incorrect.");
        }
        if (next.length() < 6) {
            return Reply.text("New password should be at least 6 characters.");
        }
        if (!next.equals(q.field("confirmpwd"))) {
            return Reply.text("New password and confirm password do not match.");
        }
        user.put("password", Crypto.sha(next));
        return Reply.text("Password updated.");
    }

    /** Body {fullname, emailid, city, uid, contact_no, profile}; answers the stored user as "userdata". */
    private static Reply updateRegistration(Request q, Data d) {
        Map<String, Object> user = q.user();
        if (!q.param("contact").equals(Data.str(user.get("mobile")))) {
            return Reply.json(Data.record("response", "0", "message", "The mobile number does not match this account."));
        }
        String name = q.field("fullname").trim();
        String email = q.field("emailid").trim();
        String city = q.field("city").trim();
        String mobile = q.field("contact_no").trim();
        if (name.isEmpty() || email.isEmpty() || city.isEmpty() || mobile.isEmpty()) {
            return Reply.json(Data.record("response", "0", "message", "Please fill in all the fields."));
        }
        if (!mobile.matches("[6-9][0-9]{9}")) {
            return Reply.json(Data.record("response", "0", "message", "Please enter a valid 10 digit mobile number."));
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.json(Data.record("response", "0", "message", "Please enter a valid email id."));
        }
        Map<String, Object> other = d.first("users", "mobile", mobile);
        if (other != null && other != user) {
            return Reply.json(Data.record("response", "0", "message", "This mobile number is already registered."));
        }
        user.put("name", name);
        user.put("email", email);
        user.put("city", city);
        user.put("mobile", mobile);
        if (q.json().containsKey("profile")) {
            user.put("profile", q.field("profile"));
        }
        return Reply.json(Data.record(
                "response", "1",
                "message", "Profile updated.",
                "userdata", Data.record(
                        "id", Data.str(user.get("id")),
                        "name", Data.str(user.get("name")),
                        "email", Data.str(user.get("email")),
                        "city", Data.str(user.get("city")),
                        "mobile", Data.str(user.get("mobile")),
                        "profile", Data.str(user.get("profile")))));
    }

    /** Body {token, mobile, user_id, name}: keeps the user's push token. */
    private static Reply firebaseToken(Request q, Data d) {
        Map<String, Object> user = d.first("users", "id", q.field("user_id"));
        if (user == null || !Data.str(user.get("mobile")).equals(q.field("mobile"))) {
            return Reply.json(Data.record("response", 0L, "message", "Unknown user."));
        }
        if (q.field("token").isEmpty()) {
            return Reply.json(Data.record("response", 0L, "message", "The token is empty."));
        }
        user.put("firebase_token", q.field("token"));
        return Reply.json(Data.record("response", 1L, "message", "Notification token saved."));
    }
}

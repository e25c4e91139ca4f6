/*
 * Robolectric tests that drive the login, registration, password-reset and logout screens through
 * AppRun. AppRun starts an activity, types into and clicks views addressed by name, and waits for
 * whichever screen comes next. The stub server holds the accounts and issues the one-time codes.
 * The tests check the screens reached and the sq_user preferences the app writes. Each test starts
 * again from the login screen, and where it needs a code it reads the latest one the stub issued
 * for that number.
 */
package app.bellezo.livestreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bellezo.livestreaming.home.HomeActivity;
import app.bellezo.livestreaming.user.ForgotPasswordActivity;
import app.bellezo.livestreaming.user.LoginActivity;
import app.bellezo.livestreaming.user.OTPView;
import app.bellezo.livestreaming.user.RegisterActivity;

/** Log in, register, reset the password and log out, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The Robolectric application context. Preferences read through it are the same store the app
     * writes.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private AppRun atLogin() throws Exception {
        AppRun run = new AppRun();
        run.start(new Intent(app, LoginActivity.class));
        return run;
    }

    private Activity logIn(AppRun run, String mobile, String password) throws Exception {
        run.type("mobile", mobile);
        run.type("password", password);
        run.click("sign_in_button");
        // Each attempt waits 1.5 seconds for the reply and returns the activity then in front.
        // That activity stays LoginActivity when the login is refused or a field check fails.
        return run.waitFor(1500);
    }

    private SharedPreferences user() {
        // The sq_user file is where the app keeps the session: uid, first name and connection key.
        return app.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
    }

    @Test
    public void logInSavesTheSessionAndOpensHome() throws Exception {
        AppRun run = atLogin();
        Activity home = logIn(run, "9876543210", "secret123");
        assertEquals(HomeActivity.class, home.getClass());
        // The login opens home with download set to 0 in its intent.
        assertEquals("0", home.getIntent().getStringExtra("download"));
        assertEquals("1", user().getString("uid", null));
        assertEquals("Asha Verma", user().getString("first_name", null));
        // The stored key must equal the one the stub holds for this account, which shows that it
        // came from the server's reply.
        assertEquals(AppRun.server().data().first("users", "mobile", "9876543210").get("connection_key"), user().getString("connection_key", null));
    }

    @Test
    public void logInChecksTheFieldsAndShowsTheServersRefusal() throws Exception {
        AppRun run = atLogin();
        TextView mobile = (TextView) run.view("mobile");
        TextView password = (TextView) run.view("password");
        // The field checks run in order: an empty number, then a number the app rejects as
        // invalid, then a password shorter than 6 characters. Each one sets an error on its own
        // field.
        logIn(run, "", "secret123");
        assertEquals("Please enter your mobile number", String.valueOf(mobile.getError()));
        logIn(run, "5876543210", "secret123");
        assertEquals("Please enter a valid mobile number", String.valueOf(mobile.getError()));
        logIn(run, "9876543210", "12345");
        assertEquals("Password should be at least 6 characters", String.valueOf(password.getError()));
        // These two attempts pass the field checks, and the stub refuses them. The screen stays on
        // login and shows the server's message in errormsg.
        assertEquals(LoginActivity.class, logIn(run, "9876543210", "wrongpass").getClass());
        assertEquals("Invalid mobile number or password.", ((TextView) run.view("errormsg")).getText().toString());
        logIn(run, "9000000001", "secret123");
        assertEquals("This mobile number is not registered.", ((TextView) run.view("errormsg")).getText().toString());
        // No refused attempt may leave a session behind.
        assertNull(user().getString("uid", null));
    }

    @Test
    public void registerVerifyTheOtpThenLogIn() throws Exception {
        AppRun run = atLogin();
        assertEquals(RegisterActivity.class, run.click("register").getClass());
        run.type("fullname", "Kiran Das");
        run.type("emailid", "kiran.das@example.com");
        run.type("city", "Pune");
        run.type("mobilenumber", "9811122233");
        run.type("password", "kiran123");
        run.type("confirmpassword", "kiran124");
        run.click("btnSendSMS");
        // A mismatched confirmation is reported by toast, and the form is corrected and sent again
        // below.
        assertTrue(AppRun.toasts().contains("Password Mismatch!"));
        run.type("confirmpassword", "kiran123");
        run.click("btnSendSMS");
        assertEquals(OTPView.class, run.waitFor(1500).getClass());
        // The stub's last code for this number is typed, so the test does not depend on any fixed
        // OTP.
        run.type("otp_view", AppRun.server().lastOtp("9811122233"));
        run.click("sendOTP");
        assertEquals(LoginActivity.class, run.waitFor(1500).getClass());
        assertTrue(AppRun.toasts().contains("Account activated"));
        // The activated account then logs in with the password chosen at registration.
        assertEquals(HomeActivity.class, logIn(run, "9811122233", "kiran123").getClass());
    }

    @Test
    public void forgottenPasswordIsResetByOtpInThreeSteps() throws Exception {
        AppRun run = atLogin();
        assertEquals(ForgotPasswordActivity.class, run.click("forgot").getClass());
        run.type("mobile", "9123456780");
        run.click("sendOtpBtn");
        run.waitFor(1500);
        String otp = AppRun.server().lastOtp("9123456780");
        // The reset screen has five single-digit boxes, otp1 to otp5, and each gets one character.
        // This expects a code of at least five digits.
        for (int i = 0; i < 5; i++) {
            run.type("otp" + (i + 1), otp.substring(i, i + 1));
        }
        run.click("verifyOtpBtn");
        run.waitFor(1500);
        assertTrue(AppRun.toasts().contains("OTP verified successfully"));
        run.type("password", "newpass99");
        run.type("confirmPassword", "newpass98");
        run.click("resetPasswordBtn");
        // A mismatch is reported by toast before any reset happens.
        assertTrue(AppRun.toasts().contains("Passwords do not match"));
        run.type("confirmPassword", "newpass99");
        run.click("resetPasswordBtn");
        run.waitFor(1500);
        assertTrue(AppRun.toasts().contains("Password reset successful!"));
        assertEquals(LoginActivity.class, run.click("goToLoginBtn").getClass());
        // After the reset the old password must fail and stay on login, and the new one must open
        // home.
        assertEquals(LoginActivity.class, logIn(run, "9123456780", "pass1234").getClass());
        assertEquals(HomeActivity.class, logIn(run, "9123456780", "newpass99").getClass());
    }

    @Test
    public void wrongOtpIsRefused() throws Exception {
        AppRun run = atLogin();
        run.click("forgot");
        run.type("mobile", "9876543210");
        run.click("sendOtpBtn");
        run.waitFor(1500);
        String otp = AppRun.server().lastOtp("9876543210");
        // The wrong code differs from the real one in its first digit, so it can never match by
        // chance.
        String wrong = otp.startsWith("1") ? "22222" : "11111";
        for (int i = 0; i < 5; i++) {
            run.type("otp" + (i + 1), wrong.substring(i, i + 1));
        }
        run.click("verifyOtpBtn");
        run.waitFor(1500);
        assertTrue(AppRun.toasts().contains("Invalid OTP. Please try again."));
    }

    @Test
    public void drawersLogOutClearsTheSessionAndOpensLogin() throws Exception {
        AppRun run = atLogin();
        assertEquals(HomeActivity.class, logIn(run, "9876543210", "secret123").getClass());
        AppRun.server().awaitQuiet(300);   // the dashboard has loaded before the person opens the drawer
        run.waitFor(300);
        // A course choice is written to the categry preferences so the test can see logout clear
        // that file as well.
        app.getSharedPreferences("categry", Context.MODE_PRIVATE).edit().putString("courseid", "4").commit();
        assertEquals(LoginActivity.class, run.menu("logout").getClass());
        // Logout must empty both files entirely, not just remove the session keys.
        assertTrue(user().getAll().isEmpty());
        assertTrue(app.getSharedPreferences("categry", Context.MODE_PRIVATE).getAll().isEmpty());
    }
}

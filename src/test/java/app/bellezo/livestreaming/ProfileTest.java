/*
 * Tests the profile drawer flows against the stub server: editing the profile, changing the
 * password, and the change-password form with an expired session. loggedInHome logs in through the
 * real login screen with the stub user's mobile and password, and openProfile opens StudentProfile
 * in wall_container through the drawer menu. Results are checked in both the "sq_user" preferences
 * and the stub's users table.
 */
package app.bellezo.livestreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.bellezo.livestreaming.home.HomeActivity;
import app.bellezo.livestreaming.user.LoginActivity;
import app.bellezo.livestreaming.user.StudentProfile;

/** Edit the profile and change the password, from the home screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private AppRun loggedInHome() throws Exception {
        AppRun run = new AppRun();
        run.start(new Intent(app, LoginActivity.class));
        run.type("mobile", "9876543210");
        run.type("password", "secret123");
        run.click("sign_in_button");
        // Login must land on HomeActivity within the wait, or the test fails here.
        assertEquals(HomeActivity.class, run.waitFor(1500).getClass());
        return run;
    }

    private SharedPreferences user() {
        return app.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
    }

    private static void openProfile(AppRun run) throws Exception {
        ((NavigationView) run.view("nav_view")).getMenu().performIdentifierAction(R.id.profile, 0);
        run.waitFor(500);
        assertTrue(((HomeActivity) run.current()).getSupportFragmentManager()
                .findFragmentById(R.id.wall_container) instanceof StudentProfile);
    }

    @Test
    public void editProfileUpdatesTheServerAndTheSession() throws Exception {
        AppRun run = loggedInHome();
        openProfile(run);
        run.click("btnEditProfile");
        run.type("dialog_fullname", "Asha Verma Rao");
        run.type("dialog_city", "Ajmer");
        run.click("dialog_update_btn");
        run.waitFor(1500);
        // The edit is written back into the session preferences as well as sent to the server.
        assertEquals("Asha Verma Rao", user().getString("first_name", null));
        assertEquals("Ajmer", user().getString("city", null));
        Map<String, Object> stored = AppRun.server().data().first("users", "mobile", "9876543210");
        assertEquals("Asha Verma Rao", stored.get("name"));
        assertEquals("Ajmer", stored.get("city"));
    }

    @Test
    public void changePasswordThenLogInAgain() throws Exception {
        AppRun run = loggedInHome();
        openProfile(run);
        run.click("btnChangePassword");
        run.type("dialog_current_pwd", "secret123");
        run.type("dialog_new_pwd", "secret456");
        run.type("dialog_confirm_pwd", "secret456");
        run.click("dialog_change_pwd_btn");
        run.waitFor(1500);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the success dialog leads to the login screen, where only the new password is
        // then used.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity login = run.waitFor(500);
        assertEquals(LoginActivity.class, login.getClass());
        run.type("mobile", "9876543210");
        run.type("password", "secret456");
        run.click("sign_in_button");
        assertEquals(HomeActivity.class, run.waitFor(1500).getClass());
    }

    @Test
    public void changePasswordScreenLogsOutAnExpiredSession() throws Exception {
        AppRun run = loggedInHome();
        // The stored key no longer matches the server's, so the next authenticated request is
        // refused.
        user().edit().putString("connection_key", "expired").commit();
        // the screen left while the request is out: its reply finds no screen and is dropped
        ((NavigationView) run.view("nav_view")).getMenu().performIdentifierAction(R.id.changepwd, 0);
        run.waitFor(300);
        run.view("updatebtn").performClick();
        // Waits for the stub server to finish answering before leaving the screen.
        AppRun.server().awaitQuiet(300);
        run.back();
        assertEquals(HomeActivity.class, run.waitFor(500).getClass());
        // The "download" extra set to "changepass" makes HomeActivity open the change-password
        // form directly.
        run.start(new Intent(app, HomeActivity.class).putExtra("download", "changepass"));
        run.type("currentpwd", "secret123");
        run.type("changepwd", "secret789");
        run.type("confirmpwd", "secret789");
        run.click("updatebtn");
        assertEquals(LoginActivity.class, run.waitFor(1500).getClass());
        // On the refused request, the app logs out by clearing every session key.
        assertTrue(user().getAll().isEmpty());
    }
}

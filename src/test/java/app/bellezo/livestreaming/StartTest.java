/*
 * Starts the app from MainActivity, as the launcher would, and checks where it leads. With no
 * session it reaches LoginActivity, with a saved uid it reaches HomeActivity, and with an
 * actionURL extra it opens an external chooser.
 */
package app.bellezo.livestreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.bellezo.livestreaming.home.HomeActivity;
import app.bellezo.livestreaming.user.LoginActivity;

/** The start, from the launcher activity as the manifest declares it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherGoesThroughSplashToLogin() throws Exception {
        AppRun run = new AppRun();
        run.start(new Intent(app, MainActivity.class));
        // The splash holds for a while, so up to 2000 ms is allowed before login must be in front
        // with its fields visible.
        Activity login = run.waitFor(2000);
        assertEquals(LoginActivity.class, login.getClass());
        for (String id : new String[]{"mobile", "password", "sign_in_button", "forgot", "register"}) {
            assertEquals(id, View.VISIBLE, run.view(id).getVisibility());
        }
    }

    @Test
    public void savedSessionOpensHome() throws Exception {
        // A saved uid alone is enough for the start to skip login, and home is opened with
        // download set to 0.
        app.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit().putString("uid", "1").commit();
        AppRun run = new AppRun();
        run.start(new Intent(app, MainActivity.class));
        run.waitFor(2000);
        assertEquals(HomeActivity.class, run.current().getClass());
        assertEquals("0", run.current().getIntent().getStringExtra("download"));
    }

    @Test
    public void actionUrlOpensChooserInstead() throws Exception {
        Intent intent = new Intent(app, MainActivity.class).putExtra("actionURL", "https://example.org/offer");
        // The activity is built directly with Robolectric so the started intent can be read from
        // its shadow; MainActivity wraps the URL in an ACTION_VIEW inside a chooser and finishes
        // itself.
        Activity main = org.robolectric.Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/offer", view.getDataString());
        assertTrue(main.isFinishing());
    }
}

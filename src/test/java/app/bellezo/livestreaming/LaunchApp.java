/*
 * Starts the app's launcher activity under Robolectric with native graphics, plays the step script
 * from the steps system property while printing progress, and saves a screenshot when one is asked
 * for.
 */
package app.bellezo.livestreaming;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * "Starts the program" under Robolectric against the stub server; not a test of its own (its
 * name does not match surefire's *Test pattern). Run it as the README says:
 *   mvn -B test -Dtest=LaunchApp -Dsteps="wait;type:mobile=9876543210;..." -Dscreenshot=target/screen.png
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        AppRun run = new AppRun();
        // Turns on AppRun's verbose flag, which the tests leave unset.
        run.verbose = true;
        System.out.println("stub server: " + System.getProperty("bellezo.server"));
        Application app = RuntimeEnvironment.getApplication();
        // The launcher activity is looked up through the package manager by its MAIN and LAUNCHER
        // filter instead of being named.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // The first match is used; with no match get(0) throws and the run stops.
        String name = found.get(0).activityInfo.name;
        System.out.println("launcher activity: " + name);
        run.start(main.setClassName(app, name));
        // A 2000 ms wait always runs first; with no steps property only that wait runs.
        run.steps("wait:2000;" + System.getProperty("steps", ""), true);
        String shot = System.getProperty("screenshot");
        // A missing or empty screenshot property skips the capture.
        if (shot != null && !shot.isEmpty()) {
            run.screenshot(shot);
        }
    }
}

package app.bellezo.livestreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.solvirel.android.activity.HrankerMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 27: the test engine of com.solvirel.android, run against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class TestEngineTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private Intent engine(String packageId, String userId) {
        AppRun.server();
        String server = System.getProperty("bellezo.server");
        return new Intent(app, HrankerMainActivity.class).putExtra("package_id", packageId)
                .putExtra("user_id", userId).putExtra("user_name", "Asha").putExtra("base_url", server);
    }

    @Test
    public void explore() throws Exception {
        AppRun run = new AppRun();
        run.verbose = true;
        run.start(engine("tb-1001", "1"));
        run.waitFor(3000);
        run.steps(System.getProperty("xsteps", "click:btStartNow;wait"), true);
    }
}

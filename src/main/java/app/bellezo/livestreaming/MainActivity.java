/*
 * Routing-only entry activity. When launched with an "actionURL" extra it opens that URL through a
 * "Browse with" chooser of viewing apps; otherwise it starts SplashActivity. Either way it
 * finishes itself, so it does not stay on the back stack.
 */
package app.bellezo.livestreaming;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.bellezo.livestreaming.user.SplashActivity;
import app.bellezo.livestreaming.utils.CommonCode;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonCode.showLog("cronberry", "intent");
        CommonCode.showLog("cronberry", "intent.extras.dfasd");
        // getExtras returns null when the launching intent has no extras, so that is checked
        // before containsKey.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("actionURL")) {
            String url = getIntent().getExtras().getString("actionURL");
            CommonCode.showLog("cronberry", "intent.extras.toString()");
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)), "Browse with"));
            finish();
        } else {
            openSecondActivity();
        }
    }

    private void openSecondActivity() {
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }
}

package app.bellezo.livestreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.bellezo.livestreaming.content.BatchDetailsActivity;
import stub.Data;

/** Jobs 15 to 18 and 20: a batch's content, run against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void explore() throws Exception {
        AppRun run = new AppRun();
        Activity a = openBatch(run, "1", "101", "4", "1");
        run.waitFor(3000);
        RecyclerView list = a.findViewById(R.id.kdPublicationList);
        list.getChildAt(0).findViewById(R.id.layoutClick).performClick();
        run.follow();
        run.steps("wait:3000", true);
        RecyclerView topics = firstList(run.current().getWindow().getDecorView());
        topics.getChildAt(0).performClick();
        clickFirstClickable(topics.getChildAt(0));
        run.follow();
        run.steps("wait:3000", true);
    }

    static RecyclerView firstList(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getChildCount() > 0) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstList(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    static boolean clickFirstClickable(View v) {
        if (v.hasOnClickListeners()) {
            System.out.println("clicking " + v);
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickFirstClickable(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Saves the session as the login does, then opens the batch as the batch list (AllBatchesAdapter) does. */
    private Activity openBatch(AppRun run, String uid, String batch, String course, String downloadable) throws Exception {
        Map<String, Object> u = AppRun.server().data().first("users", "id", uid);
        Map<String, Object> b = AppRun.server().data().first("batches", "batch_id", batch);
        prefs().edit().clear().putString("uid", uid).putString("connection_key", Data.str(u.get("connection_key")))
                .putString("first_name", Data.str(u.get("name"))).putString("contact_no", Data.str(u.get("mobile")))
                .putString("batch_id", batch).putString("course_id", course)
                .putString("batch_name", Data.str(b.get("batch_name"))).putString("course_name", Data.str(b.get("course_name")))
                .putString("live", "0").putString("topic_mode", "1").putString("downloadable", downloadable)
                .putString("sub_batch_id", "0").putString("renew", "0").commit();
        app.getSharedPreferences("categry", Context.MODE_PRIVATE).edit().putString("subjectid", "0")
                .putInt("positionsubject", 0).commit();
        Intent intent = new Intent(app, BatchDetailsActivity.class);
        intent.putExtra("batch_id", batch);
        intent.putExtra("course_id", course);
        intent.putExtra("downloadable", downloadable);
        intent.putExtra("topic_mode", "1");
        return run.start(intent);
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
    }
}

/*
 * Hosts a batch screen with three tab buttons above one fragment container and swaps the fragment
 * as tabs are tapped. onCreate reads the user's login values and batch name from the "sq_user"
 * preferences and the course, batch and subject ids from the launching Intent, then shows
 * CourseSubjectFragment by default. onClick restyles the three tabs so the chosen one is dark, and
 * either reloads the subject list or shows NotificationFragment. The shared progress dialog and
 * toast are cleared in onDestroy.
 */
package app.bellezo.livestreaming.content;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.databinding.ActivityCourseSubjectBinding;
import app.bellezo.livestreaming.model.CourseSubjectData;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import java.util.List;
import java.util.Objects;

public class BatchDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    String TAG = BatchDetailsActivity.class.getSimpleName();

    ActivityCourseSubjectBinding binding;
    List<CourseSubjectData> datumList;
    /**
     * Shared MyProgressDialog from getInstance, kept so onDestroy can hide any progress still
     * showing when the screen closes.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    String suid, connection_key, courseid, batchid, batch_name;
    MediaRecorder recorder;
    String subjectId;

    String downloadable, topic_mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and sets it as the content view, so the binding fields
        // (tabs, title) exist before any listener is attached below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_course_subject);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The title is hidden because the batch name is drawn in binding.title instead.
            Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.onlineTests.setOnClickListener(this);
        binding.digitalBooks.setOnClickListener(this);
        binding.onlineClasses.setOnClickListener(this);
        // Mode 0 is MODE_PRIVATE; each getString returns null when the key was never stored, so
        // suid, connection_key and batch_name may be null here.
        SharedPreferences sp = getSharedPreferences("sq_user", 0);
        suid = sp.getString("uid", null);
        connection_key = sp.getString("connection_key", null);
        // Intent extras come back as null when the caller did not put them.
        courseid = getIntent().getStringExtra("course_id");
        batchid = getIntent().getStringExtra("batch_id");
        downloadable = getIntent().getStringExtra("downloadable");
        topic_mode = getIntent().getStringExtra("topic_mode");
        subjectId = getIntent().getStringExtra("subjectid");
        batch_name = sp.getString("batch_name", null);
        binding.title.setText(batch_name);

        Log.d("BatchDetailsActivity", "downloadable-->"+downloadable);
        // Without this first transaction the container stays empty until a tab is tapped.
        replaceFragment(new CourseSubjectFragment());
    }

    public void myToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Only the digital books tab takes this branch; any other registered view, including the
        // online classes tab, falls to the else branch and opens notifications.
        if (v.getId() == R.id.digital_books){
            binding.onlineClasses.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonbg));
            binding.digitalBooks.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonbgdark));
            binding.onlineTests.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonbg));
            binding.onlineClasses.setTextColor(getResources().getColor(R.color.color_light));
            binding.digitalBooks.setTextColor(getResources().getColor(R.color.colorPrimary));
            binding.onlineTests.setTextColor(getResources().getColor(R.color.color_light));
            replaceFragment(new CourseSubjectFragment());
            // Stores "1" under get_my_books in the same "sq_user" preferences; apply writes in the
            // background, so a reader in the new fragment may run before the disk write but sees
            // the in-memory value.
            SharedPreferences.Editor editor = getSharedPreferences("sq_user", 0).edit();
            editor.putString("get_my_books", "1");
            editor.apply();
        }else {
            binding.onlineClasses.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonbg));
            binding.digitalBooks.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonbg));
            binding.onlineTests.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonbgdark));
            binding.onlineClasses.setTextColor(getResources().getColor(R.color.color_light));
            binding.digitalBooks.setTextColor(getResources().getColor(R.color.color_light));
            binding.onlineTests.setTextColor(getResources().getColor(R.color.colorPrimary));
            replaceFragment(new NotificationFragment());
        }
    }

    /**
     * Swaps whatever is in batch_detail_container for the given fragment; commit is asynchronous,
     * so the new fragment is attached on a later main-thread pass, not before this method returns.
     */
    private void replaceFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.batch_detail_container, fragment)
                    .commit();
        }
    }


    /**
     * Hides the shared progress dialog and cancels the pending toast so neither outlives the
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        progress_data.hideProgress();
        CommonCode.cancelToast();
    }
}

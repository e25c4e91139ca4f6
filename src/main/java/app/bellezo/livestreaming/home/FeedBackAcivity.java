package app.bellezo.livestreaming.home;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.databinding.ActivityFeedbackBinding;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.library.SyllabusData;
import app.bellezo.livestreaming.rating.activity.KDLiveReviewActivity;
import app.bellezo.livestreaming.utils.LoadingDialog;
import app.bellezo.livestreaming.wall.activity.JobNotiWebView;

import java.util.ArrayList;

/**
 * Feedback menu with two entries. One opens the review screen, and the other opens a web feedback
 * form in JobNotiWebView.
 */
public class FeedBackAcivity extends AppCompatActivity implements IConstants {
    String TAG = FeedBackAcivity.class.getSimpleName();
    ActivityFeedbackBinding binding;
    String connection_key;
    String suid;
    ArrayList<SyllabusData> datumList;
    String subjectId;
    String bachid;
    LoadingDialog loadingDialog;
    String courseid;
    String downloadable;
    String topic_mode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        loadingDialog = new LoadingDialog(FeedBackAcivity.this);


        getSharedPreferences("sq_user", MODE_PRIVATE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // The layout must contain R.id.toolbar, because the toolbar is used here outside the null
        // check above.
        toolbar.setTitle("Feedback ");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });


        binding.KDLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), KDLiveReviewActivity.class);
                // The review screen is started with FLAG_ACTIVITY_NEW_TASK and no extras.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

       binding.BelleZo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), JobNotiWebView.class);
                // The form address and title are passed as the "source_link" and "title" extras.
                intent.putExtra("source_link",ServerUrl.of("https://www.edu-portal-org.example/give-feedback-for-teacher"));
                intent.putExtra("title","Feedback");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

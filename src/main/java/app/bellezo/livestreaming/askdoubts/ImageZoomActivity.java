/*
 * Shows one doubt image in a pinch-zoom view, picking the server folder from the "reply" intent
 * extra and loading the image with Glide, which shows a placeholder while loading and an error
 * drawable on failure. The user id and connection key from the "sq_user" preferences and the doubt
 * id from the intent feed callApiSingleDetails. That method fetches the doubt record and can
 * replace the shown image with the record's evaluation image. The toolbar's navigation icon closes
 * the screen.
 */
package app.bellezo.livestreaming.askdoubts;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.model.doubt.SingleDoubtData;
import app.bellezo.livestreaming.model.doubt.SingleDoubtsModel;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import com.bumptech.glide.Glide;
import com.jsibbold.zoomage.ZoomageView;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageZoomActivity extends AppCompatActivity {

    ZoomageView demoView;
    /**
     * suid and connection_key come from preferences and may be null when nothing was stored; id
     * and image come from the launching intent.
     */
    String suid, connection_key, id, image;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    String callFrom;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom);

        demoView = findViewById(R.id.demoView);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        }
        // The navigation icon behaves like the system back button, so it finishes this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });



        // This is the same "sq_user" preference file that MyDoubtsFragment reads, so both screens
        // send the same credentials.
        SharedPreferences prefs_user = getSharedPreferences("sq_user", MODE_PRIVATE);
        suid = prefs_user.getString("uid", null);
        connection_key = prefs_user.getString("connection_key", null);
        id = getIntent().getStringExtra("id");
        image = getIntent().getStringExtra("image");
        callFrom = getIntent().getStringExtra("reply");
        // The extra's text decides the folder: "reply" in any letter case loads from the student
        // upload folder, and anything else loads from the question folder. MyDoubtsFragment passes
        // "doubts", so images opened from the doubt list take the else branch.
        if (callFrom.equalsIgnoreCase("reply")) {
            String url = "https://web.learning-portal.example/uploaded/student/"+image;
            CommonCode.showLog("question", url+"");

            //Loading the image into the zoom view
            Glide.with(getApplicationContext())
                    .load(url)
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.error_patch_holder)
                    .into(demoView);

        }else {
            String url = "https://web.learning-portal.example/uploaded/question/" + image;
            CommonCode.showLog("TAG", "evaluation lonk----" + url);

            //Loading the image into the zoom view
            Glide.with(getApplicationContext())
                    .load(url)
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.error_patch_holder)
                    .into(demoView);
        }
        CommonCode.showLog("id", id+"");


    }

    /**
     * Shows a non-cancelable progress dialog and requests the doubt with this id. The progress
     * dialog is hidden on every path, success or failure. A non-success response or a null body
     * shows an "error" toast. A successful response with at least one record reloads demoView from
     * the first record.
     */
    private void callApiSingleDetails(String id) {
        progress_data.showProgress(ImageZoomActivity.this, getString(R.string.loading_data), false);
        Call<SingleDoubtsModel> call = ApiUtils.getAPIService().single_doubt_user(connection_key, suid, id);
        call.enqueue(new Callback<SingleDoubtsModel>() {
            @Override
            public void onResponse(Call<SingleDoubtsModel> call, Response<SingleDoubtsModel> response) {
                CommonCode.showLog("response", response + "");
                if (response.isSuccessful()) {
                    progress_data.hideProgress();
                    if (response.body() != null) {
                        SingleDoubtsModel singleDoubtsModel = response.body();
                        List<SingleDoubtData> singleDoubtData = singleDoubtsModel.getData();
                        // With an empty record list nothing is loaded, and whatever image is
                        // already in the zoom view stays.
                        if (singleDoubtData.size() < 1) {
                            singleDoubtData.clear();

                        } else {
                            String url;
                            // Only the first record is consulted. For example, an eval image of ""
                            // reloads question/<image>, while "e1.jpg" loads evaluation/e1.jpg in
                            // place of the question image.
                            if (singleDoubtData.get(0).getEvalImage().equalsIgnoreCase("")) {
                                url = "https://web.learning-portal.example/uploaded/question/" + image;
                                CommonCode.showLog("question", url+"");

                                //Loading the question image
                                Glide.with(getApplicationContext())
                                        .load(url)
                                        .placeholder(R.drawable.image_patchholder)
                                        .error(R.drawable.error_patch_holder)
                                        .into(demoView);

                            } else {
                                url = "https://learning-portal.example/uploaded/question/evaluation/" + singleDoubtData.get(0).getEvalImage();
                                CommonCode.showLog("TAG", "evaluation lonk----" + url);

                                //Loading the evaluation image
                                Glide.with(getApplicationContext())
                                        .load(url)
                                        .placeholder(R.drawable.image_patchholder)
                                        .error(R.drawable.error_patch_holder)
                                        .into(demoView);
                            }
                        }


                    } else {
                        Toast.makeText(ImageZoomActivity.this, "error", Toast.LENGTH_SHORT).show();
                        progress_data.hideProgress();
                    }
                } else {
                    Toast.makeText(ImageZoomActivity.this, "error", Toast.LENGTH_SHORT).show();
                    progress_data.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<SingleDoubtsModel> call, Throwable t) {
                progress_data.hideProgress();

                // Only network I/O failures produce a toast; any other failure just hides the
                // progress dialog.
                if (t instanceof IOException) {
                    Toast.makeText(getApplicationContext(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

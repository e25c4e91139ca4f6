/*
 * Shows one image in a pinch-zoomable view. onCreate reads the user id and connection key from the
 * "sq_user" preferences and reads the "id", "image" and "reply" extras from the intent. The
 * "reply" extra decides where the image comes from: a student-upload base URL, the extra used
 * unchanged, or a question-upload base URL. callApiSingleDetails fetches one doubt with those
 * stored credentials and swaps in the evaluation image when the server returns one. It also drives
 * the shared progress dialog, which it shows before the request and hides on every outcome.
 */
package app.bellezo.livestreaming.doubts;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.APIService;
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

    /**
     * suid and connection_key come from preferences and stay null when the keys are absent; id_2
     * is the doubt id from the intent. All three are the arguments to the single-doubt request.
     */
    String suid, connection_key, id_2;
    ZoomageView demoView;
    /**
     * One shared dialog instance, so showProgress and hideProgress act on the same dialog no
     * matter which callback runs.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    String image, callFrom;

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
        // The toolbar's navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Private preferences file holding the logged-in user's id and the key that authenticates
        // API calls.
        final SharedPreferences myPrefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        suid = myPrefs.getString("uid", null);
        connection_key = myPrefs.getString("connection_key", null);
        id_2 = getIntent().getStringExtra("id");
        image = getIntent().getStringExtra("image");
        callFrom = getIntent().getStringExtra("reply");
        // "reply" means the image name belongs to a student reply, so it is appended to the
        // student-upload base. For example, "a.jpg" becomes that base followed by "a.jpg".
        if (callFrom.equalsIgnoreCase("reply")) {
            String baseUrl = ServerUrl.of("https://web.learnhub.example/uploaded/student/");
            String base_image = baseUrl + image;
            CommonCode.showLog("question", "" + base_image);
            Glide.with(getApplicationContext())
                    .load(base_image)
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.error_patch_holder)
                    .into(demoView);
        } else if (callFrom.equalsIgnoreCase("pushNotif")) {
            // Push notifications carry a full image URL
            Glide.with(getApplicationContext())
                    .load(image)
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.error_patch_holder)
                    .into(demoView);
        } else {
            // Any other caller value, including one not listed here, treats the image name as a
            // question upload.
            String baseUrl = ServerUrl.of("https://web.learnhub.example/uploaded/question/");
            String base_image = baseUrl + image;

            CommonCode.showLog("TAG", "evaluation lonk----" + base_image);
            Glide.with(getApplicationContext())
                    .load(base_image)
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.error_patch_holder)
                    .into(demoView);
        }
        CommonCode.showLog("id", id_2 + "");
    }

    /**
     * Blocks the screen with a non-cancelable progress dialog, then asks the server for one doubt.
     * The image stays as onCreate loaded it unless the response holds at least one item.
     */
    private void callApiSingleDetails(String id_2) {
        progress_data.showProgress(this, getString(R.string.loading_data), false);

        APIService mInternalAPIService = null;
        mInternalAPIService = ApiUtils.getAPIService();
        Call<SingleDoubtsModel> call = mInternalAPIService.single_doubt_user(connection_key, suid, id_2);
        call.enqueue(new Callback<SingleDoubtsModel>() {
            @Override
            public void onResponse(Call<SingleDoubtsModel> call, retrofit2.Response<SingleDoubtsModel> response) {
                CommonCode.showLog("response", response + "");
                // The dialog is hidden in every branch below: on success, on an empty body, on an
                // HTTP error and on a network failure.
                if (response.isSuccessful()) {
                    progress_data.hideProgress();
                    if (response.body() != null) {
                        SingleDoubtsModel myDoubtsModel = response.body();
                        List<SingleDoubtData> data = myDoubtsModel.getData();
                        // An empty data list changes nothing on screen, so the image chosen in
                        // onCreate remains.
                        if (data.size() < 1) {
                            data.clear();
                        } else {
                            // Only the first item is used. An empty evaluation image reloads the
                            // question image from the "image" extra. Otherwise the evaluation file
                            // name from the server is appended to the evaluation base URL.
                            if (data.get(0).getEvalImage().equalsIgnoreCase("")) {
                                String baseUrl = ServerUrl.of("https://web.learnhub.example/uploaded/question/");
                                String base_image = baseUrl + image;
                                CommonCode.showLog("question", "" + base_image);
                                Glide.with(getApplicationContext())
                                        .load(base_image)
                                        .placeholder(R.drawable.image_patchholder)
                                        .error(R.drawable.error_patch_holder)
                                        .into(demoView);
                            } else {

                                String baseUrl = ServerUrl.of("https://learnhub.example/uploaded/question/evaluation/");
                                String base_image = baseUrl + data.get(0).getEvalImage();
                                CommonCode.showLog("TAG", "evaluation lonk----" + base_image);
                                Glide.with(getApplicationContext())
                                        .load(base_image)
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
                // Only I/O failures such as no connectivity produce a toast; any other throwable
                // just dismisses the dialog.
                if (t instanceof IOException) {
                    Toast.makeText(getApplicationContext(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT).show();

                }
            }
        });

    }
}

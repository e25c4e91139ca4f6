/*
 * Screen that lists test packages for the signed-in user and opens HrankerMainActivity for the one
 * tapped. onCreate sets up back navigation on the toolbar, reads uid, connection_key and
 * first_name from the "sq_user" preferences, then requests packages using the first two. A
 * successful non-null response is kept in datumList and shown as a vertical list through
 * HrankerTestAdapter. Its click callback passes the package id, user id, name and a base URL as
 * intent extras. The progress dialog opens before the request and closes on success, error and
 * failure alike.
 */
package app.bellezo.livestreaming.navigation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.databinding.ActivityHrankerActivityBinding;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.interfaces.TestPackageClick;
import app.bellezo.livestreaming.model.TestPackageModel;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.ServerUrl;

import com.solvirel.android.activity.HrankerMainActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HrankerTestPackages extends AppCompatActivity implements IConstants {
    String TAG = "HrankerTestPackages";
    String suid;
    String connection_key;
    String first_name;
    ActivityHrankerActivityBinding binding;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    List<TestPackageModel> datumList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil sets the layout and returns the binding that later gives access to
        // packageList.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hranker_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // The toolbar's navigation icon acts like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Missing keys give null, which is sent to the API as is.
        SharedPreferences sharedPreferences = getSharedPreferences("sq_user", MODE_PRIVATE);
        suid = sharedPreferences.getString("uid", null);
        connection_key = sharedPreferences.getString("connection_key", null);
        first_name = sharedPreferences.getString("first_name", null);

        callHrankerPackagesApiCall(connection_key, suid);
    }

    private void callHrankerPackagesApiCall(String connection_key, String suid) {
        // The dialog opens before the request is queued, so each callback path below has to close
        // it.
        progress_data.showProgress(this, getString(R.string.loading_data), false);
        ApiUtils.getAPIService().get_hranker_packages(connection_key, suid).enqueue(new Callback<ArrayList<TestPackageModel>>() {
            @Override
            public void onResponse(Call<ArrayList<TestPackageModel>> call, Response<ArrayList<TestPackageModel>> response) {
                CommonCode.showLog("get_hranker_packages", "" + response);
                // On success the dialog closes first; a null body then leaves the list without an
                // adapter.
                if (response.isSuccessful()) {
                    progress_data.hideProgress();
                    if (response.body() != null) {
                        // Kept in a field and passed to the adapter by reference.
                        datumList = response.body();
                        TestPackageClick adapterClick = new TestPackageClick() {
                            public void OnClick(TestPackageModel courseDataPdf) {
                                Log.d(TAG, "testbook_pkg_id " + courseDataPdf.getTestbookPkgId());
                                Intent i = new Intent(HrankerTestPackages.this, HrankerMainActivity.class);
                                // The package id comes from the tapped model, and the user id and
                                // name come from the values read in onCreate.
                                i.putExtra("package_id", courseDataPdf.getTestbookPkgId());
                                i.putExtra("user_id", suid);
                                i.putExtra("user_name", first_name);
                                // The regex "/+$" removes any run of trailing slashes, so a base
                                // ending in "//" loses both.
                                i.putExtra("base_url", ServerUrl.of("https://test.learning.example").replaceAll("/+$", ""));
                                i.putExtra("user_profile", "");
                                // Starts the next screen with FLAG_ACTIVITY_NEW_TASK set.
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            }

                            @Override
                            public void OnClickWeb(TestPackageModel courseDataPdf) {

                            }
                        };
                        HrankerTestAdapter adapter = new HrankerTestAdapter(HrankerTestPackages.this, datumList, adapterClick);
                        // The vertical layout manager and the new adapter are set each time a
                        // non-null response arrives.
                        binding.packageList.setLayoutManager(new LinearLayoutManager(HrankerTestPackages.this, LinearLayoutManager.VERTICAL, false));
                        binding.packageList.setAdapter(adapter);
                    }
                } else {
                    // A non-2xx response only closes the dialog, with no message to the user.
                    progress_data.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<TestPackageModel>> call, Throwable t) {
                // Network or parsing failures also only close the dialog, and nothing is shown.
                progress_data.hideProgress();
            }
        });
    }
}

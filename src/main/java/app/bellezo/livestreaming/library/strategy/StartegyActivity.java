/*
 * Lists strategy material under two tabs, a PDF bank and daily boosters, fetched from two separate
 * endpoints. onCreate reads the user id and connection key, loads the PDF list at once, and wires
 * both tab buttons. Each button restyles both buttons and then reloads through its own request.
 * Both requests handle the reply the same way: they replace jobNotifModels, switch between
 * contentList and the noRecordfound view, and install a new StrategyAdapter. Each request shows
 * and hides its own MyProgressDialog field.
 */
package app.bellezo.livestreaming.library.strategy;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.databinding.ActivityStrategyBinding;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.LoadingDialog;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StartegyActivity extends AppCompatActivity implements IConstants {

    String TAG = StartegyActivity.class.getSimpleName();

    ActivityStrategyBinding binding;
    String suid;
    String connection_key;
    LoadingDialog loadingDialog;
    /**
     * Starts empty and is replaced wholesale by each non-null response body, never appended to.
     */
    ArrayList<StrategyPdfData> jobNotifModels = new ArrayList<>();
    /**
     * progress_data covers the PDF request and progress_data1 the video request.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    MyProgressDialog progress_data1 = MyProgressDialog.getInstance();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_strategy);
        loadingDialog = new LoadingDialog(this);
        // The same preference file that PYQActivity reads and StrategyAdapter writes.
        SharedPreferences mPrefs =
                getSharedPreferences("sq_user", MODE_PRIVATE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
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
        toolbar.setTitle("Strategy");


        // Missing values come back as null and are sent as they are.
        suid = mPrefs.getString("uid", null);
        connection_key = mPrefs.getString("connection_key", null);


        // Loads the PDF bank first, before either tab has been tapped.
        callApiStrategyPdf();


        // The selected tab gets the dark background with primary text, and the other gets the
        // light style. Each tap fetches the list again, with no caching.
        binding.pdfBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.dailyBooster.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonbg));
                binding.pdfBank.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonbgdark));
                binding.pdfBank.setTextColor(getResources().getColor(R.color.colorPrimary));
                binding.dailyBooster.setTextColor(getResources().getColor(R.color.color_light));
                callApiStrategyPdf();
            }
        });

        // Mirrors the PDF tab: this button takes the selected style, and the list is refetched
        // from the video endpoint.
        binding.dailyBooster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.dailyBooster.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.buttonbgdark));
                binding.pdfBank.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.buttonbg));
                binding.pdfBank.setTextColor(getResources().getColor(R.color.color_light));
                binding.dailyBooster.setTextColor(getResources().getColor(R.color.colorPrimary));
                callApiVideoPdf();
            }
        });


    }

    /**
     * Loads the daily-booster list from get_strategy_video. StrategyAdapter decides per row, from
     * its type code, whether a row is a video or a PDF.
     */
    private void callApiVideoPdf() {

        progress_data1.showProgress(this, getString(R.string.loading_data), false);

        APIService mInternalAPIService = ApiUtils.getAPIService();
        Call<ArrayList<StrategyPdfData>> call = mInternalAPIService.get_strategy_video(connection_key, suid);
        call.enqueue(new Callback<ArrayList<StrategyPdfData>>() {
            @Override
            public void onResponse(Call<ArrayList<StrategyPdfData>> call, Response<ArrayList<StrategyPdfData>> response) {
                CommonCode.showLog("response", "" + response);
                // The progress indicator is hidden first in each response branch, so it never
                // stays up after a reply.
                if (response.isSuccessful()) {
                    progress_data1.hideProgress();
                    // A null body is shown the same way as an empty list: the list is hidden and
                    // the no-record view is shown.
                    if (response.body() != null) {
                        jobNotifModels = response.body();

                        if (jobNotifModels.isEmpty()) {
                            jobNotifModels.clear();
                            binding.noRecordfound.setVisibility(View.VISIBLE);
                            binding.contentList.setVisibility(View.GONE);
                        } else {
                            binding.contentList.setVisibility(View.VISIBLE);
                            binding.noRecordfound.setVisibility(View.GONE);

                            // A new adapter replaces the one left by the other tab, so only the
                            // latest list is shown.
                            StrategyAdapter liveClassFreeAdapter = new StrategyAdapter(StartegyActivity.this, jobNotifModels);
                            binding.contentList.setAdapter(liveClassFreeAdapter);

                        }
                    } else {
                        binding.contentList.setVisibility(View.GONE);
                        binding.noRecordfound.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-2xx status shows the empty state with no message.
                    progress_data1.hideProgress();
                    binding.contentList.setVisibility(View.GONE);
                    binding.noRecordfound.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<ArrayList<StrategyPdfData>> call, Throwable t) {
                // Only network errors (IOException) get a toast; any other failure just shows the
                // empty state.
                binding.contentList.setVisibility(View.GONE);
                binding.noRecordfound.setVisibility(View.VISIBLE);
                progress_data1.hideProgress();

                if (t instanceof IOException) {
                    CommonCode.showToast(StartegyActivity.this, "Internet connection error :( Please retry", Toast.LENGTH_SHORT);

                }
            }
        });

    }

    /**
     * Loads the PDF bank from get_strategy_pdf and handles the reply exactly like callApiVideoPdf.
     */
    private void callApiStrategyPdf() {

        progress_data.showProgress(this, getString(R.string.loading_data), false);
        APIService mInternalAPIService = ApiUtils.getAPIService();
        Call<ArrayList<StrategyPdfData>> call = mInternalAPIService.get_strategy_pdf(connection_key, suid);
        call.enqueue(new Callback<ArrayList<StrategyPdfData>>() {
            @Override
            public void onResponse(Call<ArrayList<StrategyPdfData>> call, Response<ArrayList<StrategyPdfData>> response) {
                CommonCode.showLog("response", "" + response);
                if (response.isSuccessful()) {
                    progress_data.hideProgress();
                    // A null body leaves jobNotifModels holding the previous list, but only the
                    // no-record view is shown.
                    if (response.body() != null) {
                        jobNotifModels = response.body();

                        if (jobNotifModels.isEmpty()) {
                            jobNotifModels.clear();
                            binding.noRecordfound.setVisibility(View.VISIBLE);
                            binding.contentList.setVisibility(View.GONE);
                        } else {
                            binding.contentList.setVisibility(View.VISIBLE);
                            binding.noRecordfound.setVisibility(View.GONE);

                            StrategyAdapter liveClassFreeAdapter = new StrategyAdapter(StartegyActivity.this, jobNotifModels);
                            binding.contentList.setAdapter(liveClassFreeAdapter);

                        }
                    } else {
                        binding.contentList.setVisibility(View.GONE);
                        binding.noRecordfound.setVisibility(View.VISIBLE);
                    }
                } else {
                    progress_data.hideProgress();
                    binding.contentList.setVisibility(View.GONE);
                    binding.noRecordfound.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<ArrayList<StrategyPdfData>> call, Throwable t) {
                binding.contentList.setVisibility(View.GONE);
                binding.noRecordfound.setVisibility(View.VISIBLE);
                progress_data.hideProgress();

                if (t instanceof IOException) {
                    CommonCode.showToast(StartegyActivity.this, "Internet connection error :( Please retry", Toast.LENGTH_SHORT);

                }
            }
        });

    }

    private void dialogShow() {
        loadingDialog.show();
    }

    /**
     * The null check allows calls before loadingDialog is assigned.
     */
    private void dialogHide() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }


    /**
     * Cancels loadingDialog when the screen is destroyed; the two progress dialogs are not touched
     * here.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        dialogHide();
    }
}

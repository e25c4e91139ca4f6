/*
 * Shows a quote of the day. On creation it reads the stored user id and connection key and
 * requests the quote list through the API service. When the answer arrives, the first quote fills
 * the header views and the rest go to a QuotesAdapter on the list view. A shared progress dialog
 * opens before the request and is closed on each branch of the response and failure callbacks.
 * Empty, bodiless or non-2xx answers only produce a toast.
 */
package app.bellezo.livestreaming.quotesandwords.activiy;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.bellezo.livestreaming.ConnectivityReceiver;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.databinding.ActivityQuotesBinding;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.QuotesModel;
import app.bellezo.livestreaming.quotesandwords.adapter.QuotesAdapter;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.DateTimeConversion;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuotesActivity extends AppCompatActivity implements IConstants, View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {

    ActivityQuotesBinding binding;
    QuotesAdapter quotesAdapter;
    /**
     * Taken from MyProgressDialog.getInstance(). getQuotes opens it and every callback branch
     * hides it, so any new branch must also call hideProgress.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    /**
     * Replaced by the response body when it arrives; after its first entry is removed, this same
     * list object is what the adapter displays.
     */
    ArrayList<QuotesModel> quotes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQuotesBinding.inflate(getLayoutInflater());

        // The window layout is configured before setContentView attaches the bound views.
        setupEdgeToEdgeDisplay();
        setContentView(binding.getRoot());
        setupToolbar();

        // Both reads return null when the key was never stored, and the values are passed to the
        // request unchanged.
        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        String suid = prefs.getString("uid", null);
        String connection_key = prefs.getString("connection_key", null);
        getQuotes(connection_key, suid);
    }

    private void setupToolbar() {
        // The toolbar field can be null when the inflated layout lacks that view; then no action
        // bar is set and no up button is wired.
        if (binding.toolbar != null) {
            setSupportActionBar(binding.toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            // The up arrow behaves like the system back action.
            binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    private void setupEdgeToEdgeDisplay() {
        // API 30 and above use WindowCompat to lay content out behind the system bars; older
        // versions get this from FLAG_LAYOUT_NO_LIMITS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        } else {
            getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            );
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
    }

    private void getQuotes(String connection_key, String suid) {
        progress_data.showProgress(this, getString(R.string.loading_data), false);
        APIService mInternalAPIService = ApiUtils.getAPIService();
        // Retrofit runs the call off the main thread and on Android delivers onResponse or
        // onFailure on the main thread, so the callbacks below can set views directly.
        Call<ArrayList<QuotesModel>> call = mInternalAPIService.get_quote_of_the_day(connection_key, suid);
        call.enqueue(new Callback<ArrayList<QuotesModel>>() {
            @Override
            public void onResponse(Call<ArrayList<QuotesModel>> call, Response<ArrayList<QuotesModel>> response) {
                CommonCode.showLog("response", "" + response);
                // isSuccessful is true only for HTTP 2xx codes; any other code falls to the server
                // error toast.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        quotes = response.body();
                        // An empty array is reported as no data, and the header and list keep
                        // their inflated state.
                        if (quotes.size() < 1) {
                            quotes.clear();
                            myToast("No data found");
                            progress_data.hideProgress();
                        } else {
                            // After tags and entities are stripped, every run of whitespace
                            // becomes one space, so text that comes out of stripping as "Keep\n
                            // going " is shown as "Keep going".
                            binding.quotes.setText(htmlToStringFilter(quotes.get(0).getDescription()).replaceAll("\\s+", " ").trim());
                            binding.date.setText(new DateTimeConversion().DateFormateyyyyMMddToddMMMyyyy(quotes.get(0).getCreatedDate()));
                            binding.title.setText("~ " + quotes.get(0).getTittle());
                            CommonCode.showLog("json", "" + new Gson().toJson(quotes));

                            // The first quote is shown in the header, the rest go to the list
                            quotes.remove(0);
                            // With five quotes returned, one fills the header and the adapter gets
                            // the remaining four; with only one, the list gets an empty list.
                            addAdapter(quotes);
                            progress_data.hideProgress();
                        }
                    } else {
                        progress_data.hideProgress();
                        myToast(" error");
                    }
                } else {
                    progress_data.hideProgress();
                    myToast("Invalid Api Url Or Internal Server Error");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<QuotesModel>> call, Throwable t) {
                progress_data.hideProgress();
                // Only I/O errors such as a dropped connection show a toast; any other throwable
                // just closes the dialog.
                if (t instanceof IOException) {
                    CommonCode.showToast(getApplicationContext(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private void addAdapter(ArrayList<QuotesModel> quotes) {
        // A new adapter is built on each call and replaces whatever the list view held before.
        quotesAdapter = new QuotesAdapter(getApplicationContext(), quotes);
        binding.viewpager.setItemAnimator(new DefaultItemAnimator());
        binding.viewpager.invalidate();
        binding.viewpager.setAdapter(quotesAdapter);
    }

    public void myToast(String msg) {
        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Strips tags and decodes entities, so "a &amp; b" becomes "a & b".
     */
    public String htmlToStringFilter(String textToFilter) {
        return Html.fromHtml(textToFilter).toString();
    }

}

/*
 * Shows a word of the day inside a fragment. When its view is created, it reads the user id and
 * connection key from the same preferences file as the quotes screen and requests the word list.
 * On success, the first word fills the header views and the rest go to a WordsAdapter. The flow
 * mirrors the quotes screen, with an isAdded check before views are touched and no whitespace
 * collapsing on the header text. The shared progress dialog opens before the request and is closed
 * in each callback branch.
 */
package app.bellezo.livestreaming.quotesandwords.activiy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.bellezo.livestreaming.ConnectivityReceiver;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.databinding.ActivityWordsBinding;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.WordsModel;
import app.bellezo.livestreaming.quotesandwords.adapter.WordsAdapter;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.DateTimeConversion;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This is a Fragment, not an activity: an activity hosts it, and its view comes from onCreateView.
 */
public class WordsActivity extends Fragment implements IConstants, View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {


    ActivityWordsBinding binding;
    WordsAdapter quotesAdapter;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    /**
     * Replaced by the response body; after its first entry is removed, the same list backs the
     * adapter.
     */
    ArrayList<WordsModel> wordsModelArrayList = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching, because the fragment framework
        // attaches the returned root view itself.
        binding = ActivityWordsBinding.inflate(getLayoutInflater(), container, false);

        // getActivity is non-null here because onCreateView runs only while the fragment is
        // attached; missing keys yield null and are sent unchanged.
        SharedPreferences prefs = getActivity().getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        String suid = prefs.getString("uid", null);
        String connection_key = prefs.getString("connection_key", null);
        // The request starts before the view is returned, but its callbacks arrive later on the
        // main thread, after binding is already set.
        getWords(connection_key, suid);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }

    private void getWords(String connection_key, String suid) {
        // The dialog uses the fragment's context, which is available while the view is being
        // created.
        progress_data.showProgress(getContext(), getContext().getString(R.string.loading_data), false);
        APIService mInternalAPIService = ApiUtils.getAPIService();
        Call<ArrayList<WordsModel>> call = mInternalAPIService.get_word_of_the_day(connection_key, suid);
        call.enqueue(new Callback<ArrayList<WordsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<WordsModel>> call, Response<ArrayList<WordsModel>> response) {
                CommonCode.showLog("response", "" + response);
                // A fragment left before the answer has no context and no view to fill
                if (!isAdded()) { progress_data.hideProgress(); return; }
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        wordsModelArrayList = response.body();
                        // An empty array shows a toast and leaves the header and list as inflated.
                        if (wordsModelArrayList.size() < 1) {
                            wordsModelArrayList.clear();
                            myToast("No data found");
                            progress_data.hideProgress();
                        } else {
                            // Unlike the quotes header, whitespace left after the HTML stripping
                            // is kept here as returned.
                            binding.latestQuotes.setText(htmlToStringFilter(wordsModelArrayList.get(0).getDescription()));
                            binding.date.setText(new DateTimeConversion().DateFormateyyyyMMddToddMMMyyyy(wordsModelArrayList.get(0).getCreatedDate()));
                            binding.witer.setText(wordsModelArrayList.get(0).getTittle());
                            CommonCode.showLog("json", "" + new Gson().toJson(wordsModelArrayList));

                            // The first word is shown in the header, the rest go to the list
                            wordsModelArrayList.remove(0);
                            // Three words returned give one header entry and a two-row list.
                            addAdapter(wordsModelArrayList);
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
            public void onFailure(Call<ArrayList<WordsModel>> call, Throwable t) {
                progress_data.hideProgress();
                // Only I/O failures show a toast, using the host activity as context; other errors
                // just close the dialog.
                if (t instanceof IOException) {
                    CommonCode.showToast(getActivity(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private void addAdapter(ArrayList<WordsModel> words) {
        // Each call builds a fresh adapter and replaces any previous one.
        quotesAdapter = new WordsAdapter(getContext(), words);
        binding.viewpager.setItemAnimator(new DefaultItemAnimator());
        binding.viewpager.invalidate();
        binding.viewpager.setAdapter(quotesAdapter);
    }

    public void myToast(String msg) {
        Toast.makeText(getContext(), "" + msg, Toast.LENGTH_SHORT).show();
    }

    public String htmlToStringFilter(String textToFilter) {
        // Tags are removed and entities decoded, so "<b>Hi</b> &amp; bye" yields "Hi & bye".
        return Html.fromHtml(textToFilter).toString();
    }
}

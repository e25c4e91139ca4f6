/*
 * Shows the user's live test packages in a vertical list, reusing a publications layout with its
 * title hidden. Each time the view is created, it reads the user id and connection key from the
 * sq_user preferences, shows a progress dialog and fires an asynchronous Retrofit request. The
 * callback closes the dialog and then either binds a LiveTestAdapter to the returned list or
 * reports the failure by toast. onDestroy also closes the dialog in case the request is still
 * pending.
 */
package app.bellezo.livestreaming.navigation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.databinding.ActivityKdPublicationsBinding;
import app.bellezo.livestreaming.model.LiveTestCatData;
import app.bellezo.livestreaming.model.LiveTestModel;
import app.bellezo.livestreaming.model.TestPackageModel;
import app.bellezo.livestreaming.testseries.livetests.LiveTestAdapter;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveTestFragment extends Fragment {

    private final List<LiveTestCatData> liveTestData = new ArrayList<>();
    String TAG = TestPackageFragment.class.getSimpleName();
    String url;
    String link;
    String encodedHtml;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    String suid;
    String connection_key;
    ActivityKdPublicationsBinding binding;
    List<TestPackageModel> datumList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityKdPublicationsBinding.inflate(getLayoutInflater(), container, false);
        // A missing key yields null, which is passed to the request unchanged; no login check is
        // made here.
        final SharedPreferences prefs = getActivity().getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        suid = prefs.getString("uid", null);
        connection_key = prefs.getString("connection_key", null);
        binding.title.setVisibility(View.GONE);
        // Runs on every view creation, so returning to the fragment repeats the request and
        // rebuilds the adapter.
        getLiveTests(connection_key, suid);
        return binding.getRoot();
    }

    private void getLiveTests(String connection_key, String userId) {
        // getString needs the fragment to be attached. The dialog stays up until one of the
        // callback branches hides it.
        progress_data.showProgress(getContext(), getString(R.string.loading_data), false);
        APIService mInternalAPIService = ApiUtils.getAPIService();
        Call<ArrayList<LiveTestModel>> call = mInternalAPIService.get_live_packages(connection_key, userId);
        CommonCode.showLog("response", "get_live_packages " + call.request());
        call.enqueue(new Callback<ArrayList<LiveTestModel>>() {
            @Override
            public void onResponse(Call<ArrayList<LiveTestModel>> call, Response<ArrayList<LiveTestModel>> response) {
                CommonCode.showLog("response", "" + response);
                // There are three outcomes. A success with a body binds the list, while a success
                // with a null body and any non-2xx status each hide the dialog and show a toast.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        progress_data.hideProgress();
                        ArrayList<LiveTestModel> liveTestModels = response.body();
                        // A new adapter and layout manager are created for each response rather
                        // than updating an existing list.
                        LiveTestAdapter testSeriesAdapter = new LiveTestAdapter(getActivity(), liveTestModels);
                        binding.kdPublicationList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        binding.kdPublicationList.setAdapter(testSeriesAdapter);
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
            public void onFailure(Call<ArrayList<LiveTestModel>> call, Throwable t) {
                progress_data.hideProgress();
                // Only IOException failures are reported, and only while an activity is attached;
                // any other throwable just closes the dialog silently.
                if (t instanceof IOException && getActivity() != null) {
                    CommonCode.showToast(getActivity(), "Internet connection error :( Please retry", 0);
                }

            }
        });
    }

    /**
     * Returns silently when the fragment has no context, so a callback arriving after detach does
     * not try to show a toast.
     */
    public void myToast(String msg) {
        if (getContext() == null) return;
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers the case where the fragment is destroyed before the callback has hidden the
        // dialog.
        if (progress_data != null) progress_data.hideProgress();
    }
}

/*
 * Lists the packages the user holds and routes a tap to one of two screens. When the view is
 * created, it reads the user id and connection key from the sq_user preferences, shows a progress
 * dialog and enqueues a Retrofit request. A successful response with a body is stored and handed
 * to a TestPackageAdapter, whose callback starts either OnlineTestActivity or TestPackageWevView.
 * The dialog is closed in the callback and again in onDestroy.
 */
package app.bellezo.livestreaming.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.databinding.ActivityKdPublicationsBinding;
import app.bellezo.livestreaming.interfaces.TestPackageClick;
import app.bellezo.livestreaming.model.TestPackageModel;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TestPackageFragment extends Fragment {


    String TAG = TestPackageFragment.class.getSimpleName();
    String url;
    String link;
    String encodedHtml;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    String suid;
    String connection_key;
    List<TestPackageModel> datumList;
    ActivityKdPublicationsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityKdPublicationsBinding.inflate(getLayoutInflater(), container, false);
        // Preference values default to null and are sent as they are; nothing here checks that a
        // user is signed in.
        final SharedPreferences prefs = getActivity().getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        suid = prefs.getString("uid", null);
        connection_key = prefs.getString("connection_key", null);
        binding.title.setVisibility(View.GONE);
        // Runs on each view creation, so the list is fetched again whenever the fragment's view is
        // rebuilt.
        getTestPackageApiCall(connection_key, suid);
        return binding.getRoot();
    }

    private void getTestPackageApiCall(String connection_key, String userId) {
        // requireContext throws IllegalStateException if the fragment is detached, so this must
        // run while it is attached, as it does when called from onCreateView.
        progress_data.showProgress(requireContext(), requireContext().getString(R.string.loading_data), false);
        APIService mInternalAPIService = ApiUtils.getAPIService();
        Call<ArrayList<TestPackageModel>> call = mInternalAPIService.get_user_packages(connection_key, userId);
        call.enqueue(new Callback<ArrayList<TestPackageModel>>() {
            @Override
            public void onResponse(Call<ArrayList<TestPackageModel>> call, Response<ArrayList<TestPackageModel>> response) {
                CommonCode.showLog("get_user_packages", "" + response);
                // The dialog is closed on any HTTP response, before the status and the body are
                // checked. An error status or a null body therefore leaves the list unchanged with
                // no message.
                progress_data.hideProgress();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The response list is kept in the field, so the adapter and the fragment
                        // share the same list.
                        datumList = response.body();
                        TestPackageAdapter topicAdapter = new TestPackageAdapter(getActivity(), datumList, new TestPackageClick() {
                            @Override
                            public void OnClick(TestPackageModel courseDataPdf) {
                                CommonCode.showLog("get_user_packages", "OnClick " + courseDataPdf.getTestbookPkgId());
                                Intent i = new Intent(requireContext(), OnlineTestActivity.class);
                                i.putExtra("test_package_id", courseDataPdf.getTestbookPkgId());
                                i.putExtra("id", courseDataPdf.getId());
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            }

                            @Override
                            public void OnClickWeb(TestPackageModel courseDataPdf) {
                                CommonCode.showLog("get_user_packages", "OnClickWeb " + courseDataPdf.getTestbookPkgId());
                                Intent i = new Intent(requireContext(), TestPackageWevView.class);
                                i.putExtra("test_package_id", courseDataPdf.getTestbookPkgId());
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            }
                        });
                        // A fresh layout manager and adapter replace any previous ones on each
                        // successful response.
                        binding.kdPublicationList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        binding.kdPublicationList.setAdapter(topicAdapter);
                    }

                }

            }

            @Override
            public void onFailure(Call<ArrayList<TestPackageModel>> call, Throwable t) {
                // A failure of any kind only closes the dialog, and no message is shown, so the
                // list stays as it was.
                progress_data.hideProgress();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog if the fragment is destroyed before the callback runs.
        if (progress_data != null) progress_data.hideProgress();
    }
}

/*
 * Fragment showing a two-column grid of publications: onCreateView hides the parts of the shared
 * layout this screen doesn't use, reads the stored key and user id, and starts one Retrofit call;
 * its callback fills the grid with KdPublicationAdapter or shows the no-record view, and
 * onDestroyView clears the binding that the callback checks.
 */
package app.bellezo.livestreaming.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.adapter.KdPublicationAdapter;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.databinding.ActivityKdPublicationsBinding;
import app.bellezo.livestreaming.model.kdpublications.Datum;
import app.bellezo.livestreaming.model.kdpublications.KdPublicationModel;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * KD Publication section (drawer header card): every publication cover, from the same call as the
 * home screen's publications strip.
 */
public class KdPublicationsFragment extends Fragment {

    ActivityKdPublicationsBinding binding;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityKdPublicationsBinding.inflate(inflater, container, false);
        // The no-record view hidden here comes back only when the result turns out empty.
        binding.spinnervisibility.setVisibility(View.GONE);
        binding.viewAllClick.setVisibility(View.GONE);
        binding.nrecorvisibilty.setVisibility(View.GONE);
        binding.tittle.setText("KD Publication");
        binding.kdPublicationList.setLayoutManager(new GridLayoutManager(getContext(), 2));

        SharedPreferences prefs = requireContext().getSharedPreferences("sq_user", 0);
        getPublications(prefs.getString("connection_key", null), prefs.getString("uid", null));
        return binding.getRoot();
    }

    private void getPublications(String connection_key, String suid) {
        progress_data.showProgress(getContext(), getString(R.string.loading_data), false);
        ApiUtils.getAPIService().get_kd_publication(connection_key, suid).enqueue(new Callback<KdPublicationModel>() {
            @Override
            public void onResponse(@NonNull Call<KdPublicationModel> call, @NonNull Response<KdPublicationModel> response) {
                // Hidden before the state check so the dialog closes even when the view is already
                // gone.
                progress_data.hideProgress();
                // The reply can arrive after the user left; binding is null from onDestroyView on,
                // so touching views then would throw.
                if (!isAdded() || binding == null) return;
                // An HTTP error, a missing body or a null data list all end up as null here and
                // show the no-record view, with no error toast.
                List<Datum> data = response.isSuccessful() && response.body() != null ? response.body().getData() : null;
                if (data == null || data.isEmpty()) {
                    binding.nrecorvisibilty.setVisibility(View.VISIBLE);
                } else {
                    binding.kdPublicationList.setAdapter(new KdPublicationAdapter(getContext(), data));
                }
            }

            @Override
            public void onFailure(@NonNull Call<KdPublicationModel> call, @NonNull Throwable t) {
                progress_data.hideProgress();
                if (!isAdded()) return;
                // Retrofit reports network failures as IOException; any other Throwable, such as a
                // body that fails to parse, gets the server message.
                if (t instanceof IOException) {
                    CommonCode.show_toast_error(getContext(), "Internet connection error :( Please retry");
                } else {
                    CommonCode.show_toast_error(getContext(), "Internal Server error");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}

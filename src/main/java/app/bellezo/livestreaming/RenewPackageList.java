/*
 * Fetches the renewal packages for the batch stored in preferences and lists them. onCreateView
 * sets up the online-classes layout, hiding its no-batch and buy-now views, and calls
 * getRenewPackages only when connected. That method builds the request address from the stored
 * session and batch values. Its callback then logs the user out, shows the empty message or parses
 * the JSON array into a RenewPackageListAdapter. onDestroyView clears the binding, so the callback
 * checks for that before it touches any view.
 */
package app.bellezo.livestreaming;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.bellezo.livestreaming.adapter.RenewPackageListAdapter;
import app.bellezo.livestreaming.databinding.FragmentOnlineClassesBinding;
import app.bellezo.livestreaming.model.RenewPackageListData;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.ServerUrl;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

/**
 * Renewal packages (validity and fee) for the batch the user just tapped. The callers store that
 * batch in "sq_user" (course_id, batch_id, sub_batch_id) before swapping this fragment in; a
 * subscribe tap in RenewPackageListAdapter then opens the renewal payment page.
 */
public class RenewPackageList extends Fragment {

    FragmentOnlineClassesBinding binding;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOnlineClassesBinding.inflate(inflater, container, false);
        binding.wallMyList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.nobatchfound.setVisibility(View.GONE);
        binding.buynow.setVisibility(View.GONE);

        // Offline, no request is made and the list stays empty; nothing retries when the
        // connection returns.
        if (CommonCode.isConnected(requireContext())) {
            getRenewPackages();
        } else {
            CommonCode.show_toast_error(getContext(), getString(R.string.connection_failed));
        }
        return binding.getRoot();
    }

    private void getRenewPackages() {
        SharedPreferences prefs = requireContext().getSharedPreferences("sq_user", 0);
        String suid = prefs.getString("uid", null);
        String connection_key = prefs.getString("connection_key", null);
        // The same defaults as CartWebview, so this list and the renewal payment page address the
        // same batch when none was stored.
        String course_id = prefs.getString("course_id", "4");
        String batch_id = prefs.getString("batch_id", "0");
        String sub_batch_id = prefs.getString("sub_batch_id", "0");

        String url = ServerUrl.of("https://web.streamhub.example/android/Dashboard/get_renew_package_list/" + connection_key + "/" + suid
                + "/" + course_id + "/" + batch_id + "/" + sub_batch_id);

        StringRequest request = new StringRequest(url, response -> {
            progress_data.hideProgress();
            // The dialog is hidden first. A reply that arrives after the view is gone is then
            // dropped, so it never touches a null binding.
            if (!isAdded() || binding == null) return;
            if (response.trim().equals("conn_error")) {
                CommonCode.show_toast_error(getContext(), getString(R.string.logged_in));
                startActivity(new Intent(getContext(), Logout.class));
            } else if (response.trim().length() == 2) {
                binding.errormsg.setVisibility(View.VISIBLE);
                binding.errormsg.setText(getString(R.string.no_batch_renew));
            } else {
                // Each array element becomes one row, and a new adapter replaces any earlier one.
                RenewPackageListData[] data = new Gson().fromJson(response, RenewPackageListData[].class);
                binding.errormsg.setVisibility(View.GONE);
                binding.wallMyList.setAdapter(new RenewPackageListAdapter(getContext(), data));
            }
        }, error -> {
            progress_data.hideProgress();
            // The toast is skipped once the fragment is detached, because getContext would then
            // give no screen to show it on.
            if (isAdded()) CommonCode.show_toast_error(getContext(), "Poor internet connection");
        });
        // A new Volley queue is made on each call. The dialog is shown after the request is
        // queued, but the response is delivered later on the main thread, so the dialog is always
        // up before the callback hides it.
        Volley.newRequestQueue(requireContext()).add(request);
        progress_data.showProgress(getContext(), getString(R.string.loading_data), false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so that the fragment does not hold its view hierarchy while on the back stack;
        // the request callbacks check for this null.
        binding = null;
    }
}

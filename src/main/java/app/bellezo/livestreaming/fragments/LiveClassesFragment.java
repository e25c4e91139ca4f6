/*
 * Fragment that fetches the live class list once per view with Volley: it reads the user key and
 * id, picks the course (and batch) by the hosting activity, and turns the plain-text reply into
 * one of three outcomes: logout, an empty-state card, or LiveClassesAdapterNew rows. Without a
 * connection it only shows a toast and makes no request.
 */
package app.bellezo.livestreaming.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.bellezo.livestreaming.LiveClassesAdapterNew;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.content.BatchDetailsActivity;
import app.bellezo.livestreaming.databinding.FragmentLiveClassBinding;
import app.bellezo.livestreaming.home.HomeActivity;
import app.bellezo.livestreaming.model.LiveClassesData;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.ServerUrl;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

/**
 * Full list of classes that are live now, with the same banner rows as the home section
 * (LiveClassesAdapterNew, a tap opens the live player). From the home screen and the drawer it
 * lists the live classes of the selected course ("categry".courseid). Inside a batch
 * (BatchDetailsActivity, via CourseSubjectFragment) it lists that batch's classes, the batch
 * being the one stored in "sq_user".
 */
public class LiveClassesFragment extends Fragment {

    private static final String TAG = "LiveClassesFragment";
    FragmentLiveClassBinding binding;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLiveClassBinding.inflate(inflater, container, false);
        binding.wallFeaturedList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.nobatchfound.setVisibility(View.GONE);

        // With nothing live, the card offers the batch list instead.
        binding.buynow.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            intent.putExtra("download", "AllBatches");
            // NEW_TASK with CLEAR_TASK discards the current activity stack, so HomeActivity starts
            // fresh and Back cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });

        // Offline, the list and the empty card both stay hidden, and this view makes no later
        // attempt.
        if (CommonCode.isConnected(requireContext())) {
            getLiveClasses();
        } else {
            CommonCode.show_toast_error(getContext(), getString(R.string.connection_failed));
        }
        return binding.getRoot();
    }

    private void getLiveClasses() {
        SharedPreferences prefs = requireContext().getSharedPreferences("sq_user", 0);
        String suid = prefs.getString("uid", null);
        String connection_key = prefs.getString("connection_key", null);
        String url = ServerUrl.of("https://web.streamhub.example/android/Dashboard/live_class_details/") + connection_key + "/" + suid + "/";
        // Inside a batch the path ends in course_id/batch_id from "sq_user" (defaults "4" and
        // "0"), e.g. key/uid/4/0; elsewhere it ends in the selected course id from "categry",
        // default "4", e.g. key/uid/4.
        if (getActivity() instanceof BatchDetailsActivity) {
            url = url + prefs.getString("course_id", "4") + "/" + prefs.getString("batch_id", "0");
        } else {
            url = url + requireContext().getSharedPreferences("categry", 0).getString("courseid", "4");
        }

        StringRequest request = new StringRequest(ServerUrl.of(url), response -> {
            progress_data.hideProgress();
            if (!isAdded() || binding == null) return;
            // The exact reply "conn_error" (after trimming) is handled as a session problem: the
            // user sees the logged_in message and is sent to Logout.
            if (response.trim().equals("conn_error")) {
                CommonCode.show_toast_error(getContext(), getString(R.string.logged_in));
                startActivity(new Intent(getContext(), Logout.class));
            } else if (response.trim().length() <= 2) {
                binding.errormsg.setText(getString(R.string.no_live));
                binding.nobatchfound.setVisibility(View.VISIBLE);
            } else {
                // Anything longer must be a JSON array of LiveClassesData objects for Gson to
                // parse.
                LiveClassesData[] data = new Gson().fromJson(response, LiveClassesData[].class);
                binding.nobatchfound.setVisibility(View.GONE);
                binding.wallFeaturedList.setAdapter(new LiveClassesAdapterNew(getActivity(), data));
            }
        }, error -> {
            progress_data.hideProgress();
            CommonCode.showLog(TAG, "live_class_details " + error);
            if (isAdded()) CommonCode.show_toast_error(getContext(), "Poor internet connection");
        });
        Volley.newRequestQueue(requireContext()).add(request);
        // Shown after the request is queued, yet still before any reply, because Volley delivers
        // results on the main thread, which is busy running this method.
        progress_data.showProgress(getContext(), getString(R.string.loading_data), false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}

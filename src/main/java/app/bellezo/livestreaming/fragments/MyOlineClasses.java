/*
 * Shows the user's batches for the course id stored in preferences and lets each batch open a
 * renewal popup or another screen. onCreateView reads the user id, connection key and optional
 * called argument, then loads the batches with a Volley request whose reply fills the list, shows
 * the no-batch views or starts Logout. Item clicks return through BatchClickInterface: one opens a
 * dialog that loads renewal options with Retrofit, one swaps in RenewPackageList, one starts an
 * activity chosen by called. The dialog keeps its list and empty-message views in fields that the
 * Retrofit callback later fills.
 */
package app.bellezo.livestreaming.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.RenewPackageList;
import app.bellezo.livestreaming.adapter.WallMyClassesNewAdapter;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.content.BatchDetailsActivity;
import app.bellezo.livestreaming.content.CourseSubjectActivity;
import app.bellezo.livestreaming.databinding.FragmentOnlineClassesBinding;
import app.bellezo.livestreaming.interfaces.BatchClickInterface;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.BatchRenewModel;
import app.bellezo.livestreaming.model.WallMyClassesNewData;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.wall.adapter.BatchRenewPopUpAdpter;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

public class MyOlineClasses extends Fragment implements IConstants {

    public int check = 0;
    FragmentOnlineClassesBinding binding;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    String suid;
    StringRequest request = null;
    String connection_key;
    /**
     * Value of the called argument; null when the fragment has no arguments or no such key, in
     * which case a downloadable-batch click does nothing.
     */
    String call;
    /**
     * This and noRecord are set by openBachRenewPopUp from the dialog's views and written by
     * callApiBachRenew's callback; each new popup replaces both.
     */
    RecyclerView recyclerView;
    TextView noRecord;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOnlineClassesBinding.inflate(getLayoutInflater(), container, false);

        SharedPreferences prefs = requireActivity().getSharedPreferences("sq_user", 0);

        suid = prefs.getString("uid", null);
        connection_key = prefs.getString("connection_key", null);

        if (getArguments() != null) {
            call = getArguments().getString("called");
        }
        CommonCode.showLog("MyOlineClasses", "called " + call);
        if (CommonCode.isConnected(requireContext())) {
            if (CommonCode.isserverResponding()){
                getWallMyCourseData();
            } else {
                ShowMessage(getString(R.string.server_failed));
            }
        } else {
            ShowMessage(getString(R.string.connection_failed));
        }
        return binding.getRoot();
    }

    public void getWallMyCourseData() {

        // The course id comes from the categry preferences, falls back to 4 when none is stored
        // and forms the last segment of the URL.
        String course_id = requireActivity().getSharedPreferences("categry", 0).getString("courseid", "4");
        // String.concat throws NullPointerException if connection_key or suid is null, so both
        // must be stored in sq_user before this runs.
        String url = "https://web.learning.example/android/"
                .concat("Dashboard/get_mycourse_data_renew/")
                .concat(connection_key)
                .concat("/")
                .concat(suid)
                .concat("/")
                .concat(course_id);

        CommonCode.showLog("URL = ", url);
        request = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progress_data.hideProgress();

                        System.out.println("Cart Package responce ====" + response);
                        System.out.println("Cart Package responce length====" + response.trim().length());
                        // A trimmed reply of conn_error shows the logged_in message and starts
                        // Logout without changing the list.
                        if (response.trim().equals("conn_error")) {
                            CommonCode.show_toast_error(MyOlineClasses.this.getContext(), MyOlineClasses.this.getContext().getString(R.string.logged_in));
                            Intent i = new Intent(MyOlineClasses.this.getContext(), Logout.class);
                            startActivity(i);
                        }
                       else if (response.trim().length() == 4) {
                            binding.errormsg.setVisibility(View.VISIBLE);
                            binding.errormsg.setText(getString(R.string.no_batch));
                            binding.nobatchfound.setVisibility(View.VISIBLE);
                        }
                        else {

                            binding.nobatchfound.setVisibility(View.GONE);
                            binding.errormsg.setVisibility(View.GONE);

                            CommonCode.showLog("CODE", response);
                            Gson gson = new GsonBuilder().create();

                            // Any other reply must be a JSON array of WallMyClassesNewData; Gson
                            // throws if it is not.
                            WallMyClassesNewData[] data = gson.fromJson(response, WallMyClassesNewData[].class);

                            // The anonymous BatchClickInterface holds this fragment, so clicks
                            // reported by the adapter run these methods against its current
                            // fields.
                            binding.wallMyList.setAdapter(new WallMyClassesNewAdapter(MyOlineClasses.this.getContext(), data, new BatchClickInterface() {
                                @Override
                                public void onClick(WallMyClassesNewData cart_packageData) {
                                    openBachRenewPopUp(cart_packageData);
                                }

                                @Override
                                public void renewList() {
                                    replaceFragment(new RenewPackageList());
                                }

                                @Override
                                public void onClickBatchDownlodable(WallMyClassesNewData cart_packageData) {
                                    // With call null nothing happens; a value equal to Base
                                    // ignoring case opens BatchDetailsActivity, and any other
                                    // value opens CourseSubjectActivity. For example, called =
                                    // base opens BatchDetailsActivity.
                                    if (call != null) {
                                        if (call.equalsIgnoreCase("Base")) {
                                            Intent intent = new Intent(MyOlineClasses.this.getContext(), BatchDetailsActivity.class);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(MyOlineClasses.this.getContext(), CourseSubjectActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }));
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        progress_data.hideProgress();

                        // requireActivity needs the fragment attached; cancelling the request in
                        // onDestroyView keeps this callback from running after the view is gone.
                        CommonCode.show_toast_error(requireActivity(), "Poor internet connection");

                    }
                });
        // A new queue is built from the activity on every call. The dialog is shown after add, and
        // because Volley delivers on the main thread no callback can hide it before it appears.
        RequestQueue queue = Volley.newRequestQueue(requireActivity());
        queue.add(request);
        progress_data.showProgress(getContext(), getContext().getString(R.string.loading_data), false);
    }

    /**
     * Replaces whatever is in my_batch_container with newFragment in the fragment manager this
     * fragment belongs to; commit schedules the change rather than applying it at once. Returns
     * false, changing nothing, only for a null fragment.
     */
    private boolean replaceFragment(final Fragment newFragment) {
        if (newFragment != null) {
            FragmentTransaction mFragmentTransaction = getFragmentManager().beginTransaction();
            mFragmentTransaction.replace(R.id.my_batch_container, newFragment).commit();
            return true;
        }
        return false;

    }

    /**
     * Builds a full-width, content-high, centred dialog with a transparent background and no
     * title, then loads the batch's renewal options into it.
     */
    private void openBachRenewPopUp(WallMyClassesNewData wallMyClassesNewData) {
        final Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not cancelable, so back and outside touches do not close it; only the cancel view does.
        dialog.setCancelable(false);
        lp.gravity = Gravity.CENTER;
        dialog.setContentView(R.layout.z_pop_up_bach_renew_fee);
        dialog.show();
        dialog.getWindow().setAttributes(lp);

        LinearLayout cancel = dialog.findViewById(R.id.cancel);
        TextView title = dialog.findViewById(R.id.title);
        // Both fields must be set before callApiBachRenew runs, since its callback writes to them.
        noRecord = dialog.findViewById(R.id.norecord);
        recyclerView = dialog.findViewById(R.id.recyclerView);

        title.setText(wallMyClassesNewData.getBatchName());
        callApiBachRenew(wallMyClassesNewData.getBatchId());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    private void callApiBachRenew(String batchId) {
        // This local call shadows the field that holds the called argument; here it is the
        // Retrofit request for the batch's renewal list, sent with the connection key and user id.
        Call<ArrayList<BatchRenewModel>> call=ApiUtils.getAPIService().get_free_content_list_wall(connection_key,suid,batchId);

        // enqueue runs the request off the main thread, and on Android Retrofit delivers
        // onResponse or onFailure on the main thread, so the views can be changed directly.
        call.enqueue(new Callback<ArrayList<BatchRenewModel>>() {
            @Override
            public void onResponse(Call<ArrayList<BatchRenewModel>> call, retrofit2.Response<ArrayList<BatchRenewModel>> response) {
                CommonCode.showLog("response", "" + response);
                // noRecord is shown for an unsuccessful status, a null body, an empty list or a
                // failed call; only a non-empty list hides it and fills recyclerView.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ArrayList<BatchRenewModel> slideList = response.body();
                        if (slideList.size() < 1) {
                            slideList.clear();
                            noRecord.setVisibility(View.VISIBLE);
                        } else {
                            noRecord.setVisibility(View.GONE);
                            BatchRenewPopUpAdpter myDashboardAdpter = new BatchRenewPopUpAdpter(getContext(), slideList);

                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.invalidate();
                            recyclerView.setAdapter(myDashboardAdpter);
                        }
                    } else {
                        noRecord.setVisibility(View.VISIBLE);
                    }
                } else {
                    noRecord.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<ArrayList<BatchRenewModel>> call, Throwable t) {
                noRecord.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows msg as an error toast through CommonCode.
     */
    public void ShowMessage(String msg) {
        CommonCode.show_toast_error(getContext(), msg);
    }

    /**
     * The pending request is cancelled with the view, so that its reply reaches neither a destroyed
     * view nor a detached fragment; onCreateView asks again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the progress dialog in case onDestroyView cancelled a request before its callback
        // could hide it.
        if (progress_data != null) {
            progress_data.hideProgress();
        }
    }
}

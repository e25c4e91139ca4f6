/*
 * Fragment that fetches the signed-in user's publication list from the server and shows it through
 * a PublicationAdapter. The request is sent only when the device has a connection and CommonCode
 * reports that the server is responding; otherwise an error toast is shown. The reply is handled
 * in three ways: "conn_error" sends the user to Logout, a two-character body shows the no-result
 * text, and any other body is parsed by Gson into a PublicationData array. The singleton progress
 * dialog is shown once the request is queued and hidden in both the success and error listeners.
 */
package app.bellezo.livestreaming;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.bellezo.livestreaming.adapter.PublicationAdapter;
import app.bellezo.livestreaming.databinding.PublicationListActivityBinding;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.PublicationData;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

public class PublicationList extends Fragment implements IConstants, View.OnClickListener {
    PublicationListActivityBinding binding;
    StringRequest request = null;
    /**
     * Static, so every PublicationList instance shares one queue. It is built from the application
     * context, so it holds no reference to a particular activity.
     */
    private static RequestQueue queue;

    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = PublicationListActivityBinding.inflate(getLayoutInflater(), container, false);
        // These resets go to the "categry" preferences, not "sq_user".
        SharedPreferences.Editor editor3 = getActivity().getSharedPreferences("categry", 0).edit();
        editor3.putString("scroll_to_batch", "0");
        editor3.putInt("positionsubject", 0);
        editor3.commit();
        // Checks run in order: no connection shows connection_failed, a connection with the server
        // not responding shows server_failed, and the fetch runs only when both checks pass.
        if (CommonCode.isConnected(getContext())) {
            if (CommonCode.isserverResponding()) {
                getPublicationListData();
            } else {
                ShowMessage(getString(R.string.server_failed));
            }
        } else {
            ShowMessage(getString(R.string.connection_failed));
        }
        return binding.getRoot();
    }

    public void ShowMessage(String msg) {
        CommonCode.show_toast_error(getContext(), msg);
    }

    public void getPublicationListData() {
        SharedPreferences prefs = getActivity().getSharedPreferences("sq_user", 0);
        String suid = prefs.getString("uid", null);
        String connection_key = prefs.getString("connection_key", null);
        getActivity().getSharedPreferences("categry", 0).getString("courseid", "4");
        // URL is base plus Dashboard/get_publication_data/ plus key, "/" and uid. A null key or
        // uid makes concat throw NullPointerException.
        String url = "https://web.learning.example/android/".concat("Dashboard/get_publication_data/").concat(connection_key).concat("/").concat(suid);
        System.out.println("URL = " + url);
        request = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        progress_data.hideProgress();
                        // The dialog is hidden before this check, so it is never left showing when
                        // the fragment has been detached before the reply arrived.
                        if (getContext() == null) {
                            return;
                        }
                        System.out.println("Cart Package responce ====" + response);
                        if (response.trim().equals("conn_error")) {
                            CommonCode.show_toast_error(getContext(), getContext().getString(R.string.logged_in));
                            Intent intent = new Intent(getContext(), Logout.class);
                            startActivity(intent);
                        } else if (response.trim().length() == 2) {
                            binding.errormsg.setText(getContext().getString(R.string.no_result));
                        } else {
                            CommonCode.showLog("CODE", response);
                            GsonBuilder gsonbuilder = new GsonBuilder();
                            Gson gson = gsonbuilder.create();
                            CommonCode.showLog("response ", response + "");
                            // Any other body must be a JSON array of PublicationData. A non-JSON
                            // body is reported as a server failure.
                            PublicationData[] featuredData;
                            try {
                                // JsonSyntaxException is a subclass of JsonParseException, so
                                // malformed bodies are caught here.
                                featuredData = gson.fromJson(response, PublicationData[].class);
                            } catch (JsonParseException e) {
                                ShowMessage(getString(R.string.server_failed));
                                return;
                            }
                            binding.publicationList.setAdapter(new PublicationAdapter(getContext(), featuredData));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress_data.hideProgress();
                CommonCode.show_toast_error(getContext(), "Poor internet connection");
            }

        });

        // One RequestQueue, bound to the application context, is shared by every call.
        if (queue == null) {
            queue = Volley.newRequestQueue(getContext().getApplicationContext());
        }

        queue.add(request);
        // The dialog is shown after the request is queued. Volley posts its callbacks to the main
        // thread, which is busy running this method, so hideProgress cannot run before this show.
        progress_data.showProgress(getContext(), getContext().getString(R.string.loading_data), false);

    }

    @Override
    public void onClick(View view) {
    }
}

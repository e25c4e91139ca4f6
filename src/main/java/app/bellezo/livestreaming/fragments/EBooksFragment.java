/*
 * Shows a list of e-books fetched over HTTP with Volley, with two tab views that switch between
 * all e-books and the user's own. onCreateView reads the user id and connection key from the
 * sq_user preferences, listens for clicks on both tabs and loads the full list. onClick recolours
 * the tabs and reloads the chosen list. Both fetch methods share the request field, the lazily
 * built queue and the progress dialog, which is shown after a request is queued and hidden in
 * either callback. A conn_error reply starts Logout, a two-character reply counts as empty, and
 * any other reply is parsed as a JSON array.
 */
package app.bellezo.livestreaming.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.adapter.WallEBooksAdapter;
import app.bellezo.livestreaming.databinding.EbooksActivityBinding;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.WallEBooksData;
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

public class EBooksFragment extends Fragment implements IConstants, View.OnClickListener {
    /**
     * Request code sent with the permission request in showDialog; the result comes back with this
     * code to the activity's permission callback, because the request is made on the activity.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 13;
    public int check = 0;
    EbooksActivityBinding binding;
    String connection_key;
    /**
     * Obtained from MyProgressDialog.getInstance; shown when a request is queued and hidden by
     * whichever callback of that request runs.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    String suid;
    /**
     * Holds the most recent request from either fetch method; each call overwrites it.
     */
    StringRequest request = null;
    /**
     * Built on first use from the application context and reused by both fetch methods; onDestroy
     * stops it and sets it back to null, so a later fetch builds a new one.
     */
    private RequestQueue queue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EbooksActivityBinding.inflate(getLayoutInflater(), container, false);

        // Resets scroll_to_batch and positionsubject in the categry preferences each time the view
        // is created; commit writes synchronously, so the values are stored before any request
        // starts.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("categry", 0).edit();
        editor.putString("scroll_to_batch", "0");
        editor.putInt("positionsubject", 0);
        editor.commit();


        // Either value is null when not stored; getEBooksData joins them with +, so a missing
        // value appears as the text null in its URL.
        SharedPreferences prefs = getActivity().getSharedPreferences("sq_user", 0);
        suid = prefs.getString("uid", null);
        connection_key = prefs.getString("connection_key", null);

        binding.myBooks.setOnClickListener(this);
        binding.allBooks.setOnClickListener(this);

        // The list is loaded only when the device reports a connection and the server check
        // passes; otherwise a toast names the failed check and the view is returned with no list.
        if (CommonCode.isConnected(requireContext())) {
            if (CommonCode.isserverResponding()) {
                getEBooksData();
            }
            else {
                ShowMessage(getString(R.string.server_failed));
            }
        }
        else {
            ShowMessage(getString(R.string.connection_failed));
        }
        return binding.getRoot();
    }


    public void getEBooksData() {

        // Clears the previous list first, so old entries are not shown while loading or after an
        // error.
        binding.wallMyList.setAdapter(null);

        String url = "https://web.learning.example/android/" + "Dashboard/get_ebooks_data/" + connection_key + "/" + suid;
        // the connection key is a session credential and stays out of the log
        System.out.println("URL = " + url.replace("/" + connection_key + "/", "/***/"));
        request = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Hidden before anything else, including the early return below, so no
                        // reply leaves the dialog on screen.
                        progress_data.hideProgress();

                        System.out.println("Cart Package responce ====" + response);

                        // The fragment may have been detached while the request was in flight;
                        // without a context the toasts, intent and adapter below cannot be built.
                        if (getContext() == null) {
                            return;
                        }

                        // A trimmed reply of conn_error shows the logged_in message and starts
                        // Logout instead of showing any list.
                        if (response.trim().equals("conn_error")) {

                            CommonCode.show_toast_error(EBooksFragment.this.getContext(), EBooksFragment.this.getContext().getString(R.string.logged_in));
                            Intent i = new Intent(EBooksFragment.this.getContext(), Logout.class);
                            startActivity(i);

                        }
                      else   if (response.trim().length()==2) {
                            binding.errormsg.setVisibility(View.VISIBLE);

                            CommonCode.show_toast_error(EBooksFragment.this.getContext(), EBooksFragment.this.getContext().getString(R.string.no_batch));
                            binding.errormsg.setText(EBooksFragment.this.getContext().getString(R.string.no_batch));
                            binding.wallMyList.setVisibility(View.INVISIBLE);
                        }
                        else {
                            binding.errormsg.setVisibility(View.GONE);
                            binding.wallMyList.setVisibility(View.VISIBLE);

                            CommonCode.showLog("CODE", response);
                            Gson gson = new GsonBuilder().create();
                            // Gson maps the JSON array onto WallEBooksData objects; a reply that
                            // is not a JSON array makes fromJson throw here.
                            WallEBooksData data[] = gson.fromJson(response, WallEBooksData[].class);

                            binding.wallMyList.setAdapter(new WallEBooksAdapter(EBooksFragment.this.getContext(), data));
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The message view is made visible without new text, so it shows whatever
                        // text it last held.
                        binding.errormsg.setVisibility(View.VISIBLE);

                        progress_data.hideProgress();

                        CommonCode.show_toast_error(EBooksFragment.this.getContext(), "Poor internet connection");
                    }
                });
        if (queue == null) {
            queue = Volley.newRequestQueue(requireContext().getApplicationContext());
        }
        queue.add(request);
        // Shown after queue.add; Volley delivers replies on the main thread, so neither callback
        // can hide the dialog before this line has run.
        progress_data.showProgress(getContext(), getContext().getString(R.string.loading_data), false);
    }


    /**
     * Same request and response handling as getEBooksData for the user's own e-books. Unlike it,
     * this only sets the visibility of errormsg and the list when books are returned.
     */
    public void getMyEBooksData() {
        binding.wallMyList.setAdapter(null);

        // String.concat throws NullPointerException if connection_key or suid is null, so unlike
        // the + form in getEBooksData both stored values must exist here.
        String url = "https://web.learning.example/android/"
                .concat("Dashboard/get_my_ebooks_data/")
                .concat(connection_key)
                .concat("/")
                .concat(suid);
        // the connection key is a session credential and stays out of the log
        System.out.println("URL = " + url.replace("/" + connection_key + "/", "/***/"));
        request = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progress_data.hideProgress();

                        System.out.println("Cart Package responce ====" + response);

                        if (getContext() == null) {
                            return;
                        }

                        if (response.trim().equals("conn_error")) {

                            CommonCode.show_toast_error(EBooksFragment.this.getContext(), EBooksFragment.this.getContext().getString(R.string.logged_in));
                            Intent i = new Intent(EBooksFragment.this.getContext(), Logout.class);

                            startActivity(i);

                        } else if (response.trim().length() == 2) {
                            binding.errormsg.setText(EBooksFragment.this.getContext().getString(R.string.no_batch));
                        } else {
                            binding.errormsg.setVisibility(View.GONE);
                            binding.wallMyList.setVisibility(View.VISIBLE);
                            CommonCode.showLog("CODE", response);
                            Gson gson = new GsonBuilder().create();
                            WallEBooksData data[] = gson.fromJson(response, WallEBooksData[].class);

                            binding.wallMyList.setAdapter(new WallEBooksAdapter(EBooksFragment.this.getContext(), data));

                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        progress_data.hideProgress();

                        // hide the progressDialog

                        CommonCode.show_toast_error(EBooksFragment.this.getContext(), "Poor internet connection");

                    }
                });
        if (queue == null) {
            queue = Volley.newRequestQueue(requireContext().getApplicationContext());
        }
        queue.add(request);
        progress_data.showProgress(getContext(), getContext().getString(R.string.loading_data), false);
    }

    @Override
    public void onClick(View view) {

        // Only allBooks and myBooks have this listener, so any other id means myBooks. The chosen
        // tab gets colorPrimaryDark and the other gets gray before its list is reloaded.
        if (view.getId() == R.id.allBooks) {
            binding.allBooks.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            binding.myBooks.setTextColor(getResources().getColor(R.color.gray));

            if (CommonCode.isConnected(requireContext())) {
                if (CommonCode.isserverResponding()) {
                    getEBooksData();
                } else {
                    ShowMessage(getString(R.string.server_failed));
                }
            } else {
                ShowMessage(getString(R.string.connection_failed));
            }
        } else {
            binding.allBooks.setTextColor(getResources().getColor(R.color.gray));
            binding.myBooks.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

            if (CommonCode.isConnected(requireContext())) {
                if (CommonCode.isserverResponding()) {
                    getMyEBooksData();
                }
            } else {
                ShowMessage(getString(R.string.connection_failed));
            }
        }
    }

    /**
     * Explains why a permission is needed and requests it when the positive button is pressed;
     * context must be an Activity, since it is cast for requestPermissions.
     */
    public void showDialog(final String msg, final Context context, final String permission) {
        android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(context);
        // Back or an outside touch closes the dialog without requesting anything.
        alertBuilder.setCancelable(true);
        alertBuilder.setTitle("Permission necessary");
        alertBuilder.setMessage(msg + " permission is necessary");
        alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ActivityCompat.requestPermissions(((Activity) context), new String[]{permission}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            }
        });
        android.app.AlertDialog alert = alertBuilder.create();
        alert.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (queue != null) {
            queue.stop();
            queue = null;
        }
    }

    /**
     * Shows msg as an error toast through CommonCode, using the fragment's current context.
     */
    public void ShowMessage(String msg) {
        CommonCode.show_toast_error(getContext(), msg);
    }
}

/*
 * A fragment screen that lets a signed-in user change their password. Tapping the update button
 * checks the network first and then whether the server responds, and only then runs an AsyncTask.
 * That task posts the three password fields, plus the uid and contact number saved in sq_user, to
 * an endpoint built from the saved connection key. The raw reply goes into the shared result
 * field: the background step writes it, and the UI-thread completion step reads it to choose one
 * outcome. The outcomes are opening Logout, clearing the form and saving the new password, or
 * showing the reply as an error.
 */
package app.bellezo.livestreaming;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.bellezo.livestreaming.databinding.ChangepasswordActivityBinding;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassword extends Fragment implements IConstants, View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {
    ChangepasswordActivityBinding binding;
    /**
     * Holds the raw server reply; doInBackground sets it and onPostExecute reads it afterwards, so
     * it only has meaning between those two steps of a task.
     */
    String result;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChangepasswordActivityBinding.inflate(getLayoutInflater(), container, false);
        // Each time the view is created, resets the scroll and subject position kept in the
        // categry preferences; commit writes them synchronously.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("categry", 0).edit();
        editor.putString("scroll_to_batch", "0");
        editor.putInt("positionsubject", 0);
        editor.commit();
        binding.updatebtn.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.updatebtn) {
            {
                // The network is checked before server reachability, so an offline device gets the
                // connection message rather than the server one.
                if (CommonCode.isConnected(getContext())) {
                    if (CommonCode.isserverResponding()) {
                        new UpdatePassword().execute();
                    } else {
                        ShowMessage(getString(R.string.server_failed));
                    }
                } else {
                    ShowMessage(getString(R.string.connection_failed));

                }
            }
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }

    class UpdatePassword extends AsyncTask<String, Void, Bundle> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the request starts and hidden again at the end of onPostExecute.
            progress_data.showProgress(getContext(), getContext().getString(R.string.changing_pwd), false);
        }

        @Override
        protected void onPostExecute(Bundle bundle) {
            super.onPostExecute(bundle);
            if (getContext() == null) return; // the screen was left before the reply came
            if (result == null) result = "No response from server"; // the request failed: WebUtils answers null
            // The untrimmed reply is kept so the error toast shows it as received; only the
            // comparisons below use the trimmed copy.
            String res = result;
            result = result.trim();
            // A reply of conn_error is treated as a session problem, and the user is sent to the
            // Logout activity.
            if (result.equals("conn_error")) {
                ShowMessage(getContext().getString(R.string.logged_in));
                Intent intent = new Intent(getContext(), Logout.class);
                startActivity(intent);
            } else if (result.equals("Password updated.")) {
                // Read the new password before the fields are cleared
                String newPassword = binding.changepwd.getText().toString();
                binding.currentpwd.setText("");
                binding.changepwd.setText("");
                binding.confirmpwd.setText("");
                CommonCode.show_toast_success(getContext(), "Password Updated");
                // Stores the new password under userpassword in sq_user, so the locally saved copy
                // reflects the change.
                SharedPreferences.Editor edit = getActivity().getSharedPreferences("sq_user", 0).edit();
                edit.putString("userpassword", newPassword);
                edit.commit();
            } else {
                ShowMessage(res);
            }

            progress_data.hideProgress();
        }

        @Override
        protected Bundle doInBackground(String... params) {
            // The connection key becomes the last path segment of the endpoint; for example, key
            // abc gives User/update_password/abc.
            String connection_key = getActivity().getSharedPreferences("sq_user", 0).getString("connection_key", null);

            String method = "User/update_password/".concat(connection_key);

            result = WebUtils.getPostResponce(getContext(), CreateJspn(), ServerUrl.of("https://web.learning.example/android/") + method);
            System.out.println("result-" + result);

            // The returned Bundle is not used; the reply reaches onPostExecute through the result
            // field instead.
            return null;
        }
    }

    /**
     * Builds the request body from the current text of the three fields, read when the background
     * task calls this, plus uid and contact_no from sq_user. A value that was never saved is left
     * out of the body, because JSONObject.put with null removes the key.
     */
    public JSONObject CreateJspn() {

        SharedPreferences sp_user = getActivity().getSharedPreferences("sq_user", 0);
        String uid = sp_user.getString("uid", null);
        String contact_no = sp_user.getString("contact_no", null);
        JSONObject obj = new JSONObject();
        try {
            obj.put("currentpwd", binding.currentpwd.getText().toString());
            obj.put("changepwd", binding.changepwd.getText().toString());
            obj.put("confirmpwd", binding.confirmpwd.getText().toString());
            obj.put("contact_no", contact_no);
            obj.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * Every error message on this screen, including the server's own reply text, goes through this
     * error toast.
     */
    public void ShowMessage(String msg) {
        CommonCode.show_toast_error(getContext(), msg);
    }

}

/*
 * Sends the signed-in user's checkout details to the payment server's set_transaction endpoint as
 * soon as the activity is created. onCreate checks connectivity and then server reachability, and
 * only then starts SendDetails. SendDetails builds its request body on a worker thread by calling
 * CreateJspn, which reads everything from the "sq_user" preferences. Back on the UI thread, a
 * trimmed "conn_err" reply sends the user to Logout; any other reply is parsed as JSON. No layout
 * is set, so the screen stays blank.
 */
package app.bellezo.livestreaming;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;

import org.json.JSONException;
import org.json.JSONObject;

public class Final_Checkout extends AppCompatActivity implements IConstants {
    /**
     * Written by doInBackground on the worker thread; onPostExecute gets the same string through
     * its parameter, which shadows this field.
     */
    String result = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If either check fails, only an error toast is shown and no request is sent.
        if(CommonCode.isConnected(Final_Checkout.this)){
            if (CommonCode.isserverResponding()) {
                new SendDetails().execute();
            } else {
                CommonCode.show_toast_error(Final_Checkout.this, getString(R.string.server_failed));
            }
        } else {
            CommonCode.show_toast_error(Final_Checkout.this, getString(R.string.connection_failed));
        }
    }

    /**
     * Maps stored preference values onto the keys the endpoint expects. A missing preference comes
     * back as null, and org.json's put with a null value removes the key, so if "ip" was never
     * saved the body has no "ip_add" entry at all.
     */
    public JSONObject CreateJspn(){
        JSONObject obj = new JSONObject();
        String fid=null;
        String suid=null;
        String first_name=null;
        String email=null;
        String contact_no=null;
        String batch_name=null;
        String mode=null;
        String aggr=null;
        String order_id=null;
        String ip=null;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences pref = getSharedPreferences("sq_user", 0);
        fid=pref.getString("FPKD1127", null);
        suid=pref.getString("uid", null);
        first_name=pref.getString("first_name", null);
        email=pref.getString("uemail", null);
        contact_no=pref.getString("contact_no", null);
        batch_name=pref.getString("batch_name", null);
        mode=pref.getString("mode", null);
        aggr=pref.getString("aggr", null);
        order_id=pref.getString("order_id", null);
        ip=pref.getString("ip",null);
        // If a put throws, the object filled so far is still returned and sent.
        try {
            obj.put("user_id",suid);
            obj.put("name",first_name);
            obj.put("email",email);
            obj.put("phone",contact_no);
            obj.put("fid",fid);
            obj.put("institute_id","214");
            obj.put("package",batch_name);
            obj.put("mode",mode);
            obj.put("amount_aggr",aggr);
            obj.put("order",order_id);
            obj.put("ip_add",ip);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public class SendDetails extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println(result);
            String res;
            // Trimming lets a reply with trailing whitespace or a newline still match "conn_err".
            res=result.trim();
            if (res.equals("conn_err")) {
                // The error toast uses the logged_in string resource, then Logout is started on
                // top of this activity.
                CommonCode.show_toast_error(Final_Checkout.this, String.valueOf(getString(R.string.logged_in)));
                Intent intent = new Intent(Final_Checkout.this, Logout.class);
                startActivity(intent);
            }else {
                try {
                    // A reply that is not valid JSON only prints a stack trace.
                    JSONObject jsonObjectt = new JSONObject(result);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // The body is built here, on the background thread, so the preference reads happen off
            // the UI thread; the reply is stored in the field and also returned to onPostExecute.
            result=WebUtils.getPostResponce(Final_Checkout.this,CreateJspn(),"https://payments.example/Online-Payment/AndroidCart/".concat("set_transaction"));
            System.out.println("result-"+result);
            System.out.println("resultLength-"+result.length());
            return result;
        }
    }
    public void ShowMessage(String message) {
        CommonCode.show_toast_error(this, message);
    }


    public void onNetworkConnectionChanged(boolean isConnected) {

    }
}

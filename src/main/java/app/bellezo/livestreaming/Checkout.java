/*
 * Shows the price summary for the course and batch chosen earlier and lets an eligible student
 * apply a coupon before moving on to payment. onCreate resets two scroll values, binds the views
 * and, when the device is online and the server answers, starts GetCheckout. GetCheckout reads the
 * user and selection ids from the "sq_user" preferences, fetches the package details, fills the
 * summary and uses the stored kd_student value to decide whether the coupon field and button are
 * active. GetCoupon posts the body built by CreateJspn and writes the discount figures back to
 * "sq_user", where the next screen reads final_amount.
 */
package app.bellezo.livestreaming;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Checkout extends AppCompatActivity implements IConstants {

    Button proceed,couponbtn;
    TextView coursenametext, batchnametext, description, price, discount, subtotal, total;
    EditText couponcode;
    LinearLayout couponlayout;
    /**
     * A single shared progress dialog from MyProgressDialog.getInstance(); GetCheckout shows it
     * before its request and hides it as soon as the response arrives, whether or not the body is
     * usable.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    /**
     * Holds the last coupon response; GetCoupon.doInBackground assigns it on the worker thread and
     * also returns it, so onPostExecute receives the same value.
     */
    String result="";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chechout_activity);
        // Resets scroll_to_batch and positionsubject in the "categry" preferences to zero on every
        // visit; commit writes them synchronously before the screen is built.
        SharedPreferences.Editor editor = getSharedPreferences("categry",MODE_PRIVATE).edit();
        editor.putString("scroll_to_batch","0");
        editor.putInt("positionsubject", 0);
        editor.commit();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (toolbar != null)
        {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        proceed = (Button) this.findViewById(R.id.proceed);
        couponbtn = (Button) this.findViewById(R.id.couponbtn);
        coursenametext = (TextView) findViewById(R.id.coursename);
        batchnametext = (TextView) findViewById(R.id.batchname);
        description = (TextView) findViewById(R.id.description);
        price = (TextView) findViewById(R.id.price);
        couponcode = (EditText) findViewById(R.id.coupon);
        subtotal = (TextView) findViewById(R.id.subtotal);
        total = (TextView) findViewById(R.id.total);
        discount = (TextView) findViewById(R.id.discount);
        couponlayout = findViewById(R.id.couponlayout);
        // The package request starts only when both checks pass; otherwise a toast names the
        // failed check and the summary fields keep whatever the layout sets.
        if (CommonCode.isConnected(Checkout.this))
        {
            if (CommonCode.isserverResponding())
            {
                new Checkout.GetCheckout().execute();
            }
            else
            {
                ShowMessage(getString(R.string.server_failed));
            }
        }
        else
        {
            ShowMessage(getString(R.string.connection_failed));
        }
        // Proceed needs no loaded data: it opens Checkout_InProcess and finishes this screen, so
        // Back does not return here. The next screen sends the final_amount stored in "sq_user",
        // which GetCheckout or a successful GetCoupon will have written if they completed.
        proceed.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Checkout.this, Checkout_InProcess.class);
                startActivity(intent);
                finish();
            }
        });

    }

//Loads the package details for the selected course and batch
    class GetCheckout extends AsyncTask<Void, String, String>
    {
        private static final String TAG = "";

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progress_data.showProgress(Checkout.this, getString(R.string.loading_data), false);
        }
        @Override
        protected String doInBackground(Void... arg0)
        {
            HttpHandler sh = new HttpHandler();
            String endpoint = "https://web.learning-portal.example/android/";
            // A missing uid, connection_key or sub_batch_id is concatenated as the text "null" in
            // the path, while course_id and batch_id fall back to "0".
            SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
            String uid = prefs.getString("uid", null);
            String token = prefs.getString("connection_key", null);
            String id = prefs.getString("course_id", "0");
            String batch = prefs.getString("batch_id", "0");
            String subbatch = prefs.getString("sub_batch_id", null);
            // For example token "abc", uid "7", course "3", batch "5" and sub batch "2" give a
            // path ending in get_package_details//abc/7/3/5/2.
            endpoint = endpoint+"Cart/get_package_details/"+ "/"+token+"/"+uid+"/"+id+"/"+batch+"/"+subbatch;
            System.out.print("First---"+endpoint);
            String jsonStr = sh.makeServiceCall(endpoint);
            // The raw response is cached under jsonStr in "sq_user" before being handed to
            // onPostExecute.
            SharedPreferences.Editor editor = getSharedPreferences("sq_user", MODE_PRIVATE).edit();
            editor.putString("jsonStr", jsonStr);
            editor.commit();
            return jsonStr;
        }

        @Override
        protected void onPostExecute(String jsonStr)
        {
            super.onPostExecute(jsonStr);
            progress_data.hideProgress();

            System.out.println("Json-----"+jsonStr);
            if (jsonStr != null)
            {
                try
                {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    System.out.println("Json-----"+jsonStr);
                    // Every entry of packages writes to the same views and preference keys, so
                    // with several entries only the last one stays on screen and in storage; an
                    // empty array changes nothing.
                    JSONArray jsonArray = jsonObj.getJSONArray("packages");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject c = jsonArray.getJSONObject(i);
                        System.out.println("Length----"+jsonArray.length());
                        String coursename = c.getString("course_name");
                        String batchName = c.getString("batch_name");
                        String desctext = c.getString("description");
                        // batch_fee fills price, subtotal and total and is stored as final_amount,
                        // the amount sent for payment; a successful coupon later replaces
                        // final_amount and the total view.
                        String strprice = c.getString("batch_fee");
                        String strdiscount = c.getString("discount_amount");
                        // kd_student is stored here and read back from storage after the try block
                        // to decide whether coupons are allowed.
                        String student = c.getString("kd_student");

                        SharedPreferences.Editor editor = getSharedPreferences("sq_user", MODE_PRIVATE).edit();
                        editor.putString("kd_student", student);
                        editor.putString("final_amount", strprice);
                        editor.commit();
                        coursenametext.setText(coursename);
                        batchnametext.setText(batchName);
                        description.setText(Html.fromHtml(desctext));
                        price.setText(strprice);
                        subtotal.setText(strprice);
                        total.setText(strprice);
                    }
                }
                catch (JSONException e)
                {
                    CommonCode.showLog(TAG, "Json parsing error: " + e.getMessage());
                }
            }
            else
                {
                CommonCode.showLog(TAG, "Couldn't get json from server.");
                // A null body means no response was obtained; this toast is the only feedback, and
                // the coupon check below still runs.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                    }
                });
            }

            // This runs after every branch and reads kd_student from storage, so a value saved by
            // an earlier visit still decides when parsing failed. A missing or "0" value disables
            // the coupon field and never gives couponbtn a listener, so tapping it does nothing;
            // any other value enables the field and wires couponbtn to GetCoupon.
            if (getSharedPreferences("sq_user", MODE_PRIVATE).getString("kd_student", "0").equals("0"))
            {
                couponcode.setEnabled(false);
                couponcode.setClickable(false);
                CommonCode.show_toast_error(Checkout.this, "False");
            }
            else
            {
                couponcode.setEnabled(true);
                couponcode.setClickable(true);
                couponbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap repeats the connectivity and server checks before a new
                        // GetCoupon is started, so repeated taps send repeated requests.
                        if (CommonCode.isConnected(Checkout.this)) {
                            if (CommonCode.isserverResponding()) {
                                new Checkout.GetCoupon().execute();
                            }
                            else
                            {
                                CommonCode.show_toast_error(Checkout.this,getString(R.string.server_failed));
                            }
                        }
                        else
                        {
                            CommonCode.show_toast_error(Checkout.this,getString(R.string.connection_failed));
                        }
                    }
                });
            }

        }
    }

    /**
     * Builds the coupon request body from the stored course, batch and sub-batch ids and the text
     * typed in the coupon field. A missing course or batch id leaves that key out, since put with
     * null removes the mapping, while a missing sub-batch id is sent as "0". Only
     * GetCoupon.doInBackground calls it.
     */
    public JSONObject CreateJspn() {

        JSONObject obj = new JSONObject();

        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        String id = prefs.getString("course_id", null);
        String batch = prefs.getString("batch_id", null);
        String subbatch = prefs.getString("sub_batch_id", "0");
        String coupon = couponcode.getText().toString();
        try {
            obj.put("course_id", id);
            obj.put("batch_id", batch);
            obj.put("sub_batch_id", subbatch);
            obj.put("coupon_code", coupon);

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return obj;
    }

//Applies the entered coupon code and shows the discounted total
    public class GetCoupon extends AsyncTask<String, Void, String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println(result);
            // The server answers with plain text for errors and JSON on success, so the trimmed
            // response is compared with known messages before any parse is tried. conn_err is
            // treated as an ended login: a toast is shown and Logout is started, while this screen
            // stays open.
            if (result.trim().equals("conn_err"))
            {
                CommonCode.show_toast_error(Checkout.this,getString(R.string.logged_in));
                Intent intent = new Intent(Checkout.this, Logout.class);
                startActivity(intent);
            }
            else if (result.trim().equals("Coupon code expired..!")) {
                ShowMessage(result);
            }
            else if (result.trim().equals("Coupon code not valid for this course")) {
                ShowMessage(result);
            }
            else if (result.trim().equals("Coupon code not valid for this batch")) {
                ShowMessage(result);
            }
            else if (result.trim().equals("Coupon code not valid for this Sub batch")) {
                ShowMessage(result);
            }
            else if (result.trim().equals("You have already used this coupon code")) {
                ShowMessage(result);
            }
            else if (result.trim().equals("This coupon code already used")) {
                ShowMessage(result);
            }
            else if (result.trim().equals("Coupon code not valid")) {
                ShowMessage(result);
            }
            else {
                try {
                    // On success the four discount fields are stored; a JSONException is only
                    // printed and leaves the earlier stored values untouched.
                    JSONObject jsonObj = new JSONObject(result);
                    String discount_type = jsonObj.getString("discount_type");
                    String discount_value = jsonObj.getString("discount_value");
                    String discount_amount = jsonObj.getString("discount_amount");
                    String final_amount = jsonObj.getString("final_amount");
                    SharedPreferences.Editor editor = getSharedPreferences("sq_user", MODE_PRIVATE).edit();
                    editor.putString("discount_type", discount_type);
                    editor.putString("discount_value", discount_value);
                    editor.putString("discount_amount", discount_amount);
                    editor.putString("final_amount", final_amount);
                    editor.commit();
                    System.out.print("Amount---" + jsonObj.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // The views are refreshed from storage, not from the parsed object, so after an error
            // message they show the discount and total from the last successful coupon, or the
            // GetCheckout fee as total and an empty discount if none was stored. For a success
            // with discount_amount "100" and final_amount "900", the discount view shows 100, the
            // total shows 900 and 900 becomes the amount for payment.
            SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
            String discountAmount = prefs.getString("discount_amount", null);
            String discountValue = prefs.getString("discount_value",null);
            String discountType = prefs.getString("discount_type", null);
            String final_amount = prefs.getString("final_amount", null);

            discount.setText(discountAmount);
            total.setText(final_amount);
        }

        @Override
        protected String doInBackground(String... params) {

            SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
            String uid = prefs.getString("uid", null);
            String token = prefs.getString("connection_key", null);
            String endpoint="https://web.learning-portal.example/android/";
            // Only token and uid go in the path; the coupon and ids travel in the POST body from
            // CreateJspn.
            endpoint = endpoint + "cart/apply_coupon_code_android"+"/"+token+"/"+uid;

            // WebUtils.getPostResponce posts the JSON to the endpoint; the response is kept in the
            // result field and returned for onPostExecute.
            result = WebUtils.getPostResponce(Checkout.this,CreateJspn(),endpoint);
            System.out.println("result-"+result);
            System.out.println("resultLength-"+result.length());

            return result;
        }
    }
    /**
     * All messages on this screen go through CommonCode.show_toast_error.
     */
    public void ShowMessage(String message)
    {
        CommonCode.show_toast_error(Checkout.this, message);
    }

    public void onNetworkConnectionChanged(boolean isConnected) {

    }

}

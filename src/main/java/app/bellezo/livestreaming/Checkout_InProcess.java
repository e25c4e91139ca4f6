/*
 * Offers three payment modes, each with its own payable total, and passes the chosen mode's
 * details on to Final_Checkout. onCreate starts GetViewDetails when online, stores the Wi-Fi IP
 * address and scroll resets in "sq_user", binds the views and makes this activity the
 * checked-change listener of the three radio buttons. GetViewDetails posts the buyer and amount
 * data from CreateJspn, then walks amount_details: entry 0 fills the debit card row, entry 1 the
 * credit card row and every later entry the net banking row. Each row's details link and pay
 * button copy that entry's values into "sq_user" through saveDetails, where openDialog and the
 * next screen read them.
 */
package app.bellezo.livestreaming;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.utils.CommonCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Checkout_InProcess extends AppCompatActivity implements IConstants, CompoundButton.OnCheckedChangeListener
{

    RadioButton netbanking,debitcard,creditcard;
    /**
     * Per-entry lists filled in response order by GetViewDetails; they are recreated on each
     * successful parse and read nowhere else in this class.
     */
    private List<String> total_amount,amount,cf,st;
    TextView amount_net,totalamt_net,view_details_net,totalamt_debit,view_details_debit,totalamt_credit,view_details_credit;
    /**
     * Holds the last rates response; GetViewDetails.doInBackground assigns it on the worker thread
     * and returns it to onPostExecute.
     */
    String result = "";
    Button netpay,debitpay,creditpay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_inprocess);

        // The rates request is started before the toolbar and views are bound; its callbacks still
        // find those views set, because onPostExecute runs on the main thread and cannot start
        // until onCreate has returned.
        if (CommonCode.isConnected(Checkout_InProcess.this))
        {
            if (CommonCode.isserverResponding())
            {
                new Checkout_InProcess.GetViewDetails().execute();
            }
            else
            {
                CommonCode.show_toast_error(Checkout_InProcess.this,getString(R.string.server_failed));
            }
        }
        else
        {
            CommonCode.show_toast_error(Checkout_InProcess.this,getString(R.string.connection_failed));
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Formatter.formatIpAddress turns the int from WifiInfo into dotted form; without a Wi-Fi
        // connection getIpAddress gives 0, stored as 0.0.0.0.
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        String ipaddress = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        System.out.print("IP====="+ipaddress);
        // ip is saved together with the same scroll resets Checkout writes, but here they go to
        // "sq_user" rather than "categry".
        SharedPreferences.Editor editor = getSharedPreferences("sq_user",MODE_PRIVATE).edit();
        editor.putString("ip", ipaddress);
        editor.putString("scroll_to_batch","0");
        editor.putInt("positionsubject", 0);
        editor.commit();
        if (toolbar != null)
        {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        view_details_net = (TextView) this.findViewById(R.id.view_details_net);
        view_details_debit = (TextView) this.findViewById(R.id.view_details_debit);
        view_details_credit = (TextView) this.findViewById(R.id.view_details_credit);
        totalamt_net = (TextView) this.findViewById(R.id.total_amt_net);
        amount_net = (TextView) this.findViewById(R.id.amount_net);
        totalamt_debit = (TextView) this.findViewById(R.id.total_amt_debit);
        totalamt_credit = (TextView) this.findViewById(R.id.total_amt_credit);
        netpay = (Button) this.findViewById(R.id.netpay);
        debitpay = (Button) this.findViewById(R.id.debitpay);
        creditpay = (Button) this.findViewById(R.id.creditpay);
        netbanking = (RadioButton) findViewById(R.id.netbanking_btn);
        debitcard = (RadioButton) findViewById(R.id.debit_btn);
        creditcard = (RadioButton) findViewById(R.id.creditbanking_btn);

        netbanking.setOnCheckedChangeListener(this);
        debitcard.setOnCheckedChangeListener(this);
        creditcard.setOnCheckedChangeListener(this);
    }

//Keeps only one payment mode selected at a time
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only a check event acts: unchecking the other two buttons calls this method again with
        // isChecked false, which is ignored, so there is no loop. The selection does not decide
        // which pay button works; each pay button is wired separately by GetViewDetails.
        if (isChecked)
        {
            if(buttonView.getId() ==  R.id.netbanking_btn )
            {
                debitcard.setChecked(false);
                creditcard.setChecked(false);
            }

            if(buttonView.getId() ==  R.id.debit_btn)
            {
                netbanking.setChecked(false);
                creditcard.setChecked(false);
            }

            if(buttonView.getId() == R.id.creditbanking_btn)
            {
                debitcard.setChecked(false);
                netbanking.setChecked(false);

            }


        }
    }
//post method store Json
    public JSONObject CreateJspn() {

        // Builds the rates request body from stored profile values and the final_amount left by
        // Checkout or its coupon step. A key whose stored value is missing is left out, since put
        // with null removes the mapping, while institute_id is always the same literal. package
        // carries the stored batch_name, and fid the value stored under its own key.
        JSONObject obj = new JSONObject();

        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        String firstname = prefs.getString("first_name", null);
        String email = prefs.getString("uemail", null);
        String contact = prefs.getString("contact_no", null);
        String amount = prefs.getString("final_amount", null);
        String id = prefs.getString("FPKD1127", null);
        prefs.getString("214", null);
        String batch_id = prefs.getString("batch_name", null);

        try
        {
            obj.put("institute_id", "214");
            obj.put("user_id", uid);
            obj.put("name", firstname);
            obj.put("email", email);
            obj.put("phone", contact);
            obj.put("fid", id);
            obj.put("amount", amount);
            obj.put("package", batch_id);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return obj;
    }
    public void ShowMessage(String message)
    {
        CommonCode.show_toast_error(Checkout_InProcess.this, message);
    }
//Stores the details of the chosen payment mode
    private void saveDetails(HashMap<String, String> details)
    {
        // Copies every key of the map into "sq_user" with a single commit. The maps built in
        // GetViewDetails hold tot, amt, cf, st, mode, aggr and order_id, so a tap overwrites
        // whatever the parse loop last stored under those keys.
        SharedPreferences.Editor editor = getSharedPreferences("sq_user", MODE_PRIVATE).edit();
        for (String key : details.keySet())
        {
            editor.putString(key, details.get(key));
        }
        editor.commit();
    }
//openDialog
    public void openDialog()
    {
        // Reads amt, cf, st and tot back from "sq_user", so it must follow saveDetails to show the
        // tapped row; called alone it shows the last entry stored by the parse loop, or "null"
        // text if nothing was stored.
        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        String amount = prefs.getString("amt", null);
        String cf = prefs.getString("cf",null);
        String st = prefs.getString("st", null);
        String total = prefs.getString("tot",null);


        View view = getLayoutInflater().inflate(R.layout.dialog,null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        TextView money = (TextView) view.findViewById(R.id.amt);
        TextView cf1 = (TextView) view.findViewById(R.id.cf);
        TextView st1 = (TextView) view.findViewById(R.id.st);
        TextView total1 = (TextView) view.findViewById(R.id.total);

        money.setText("Amount:- "+amount);
        cf1.setText("Conveience Fee:- "+cf);
        st1.setText("GST:- "+st);
        total1.setText("Total:- "+total);

        // builder.show() creates and displays the dialog; no buttons are set, so it closes only by
        // Back or a touch outside.
        builder.show();

    }
    public void onNetworkConnectionChanged(boolean isConnected) {

    }
//Fetches the payable amounts for each payment mode
    public class GetViewDetails extends AsyncTask<String, Void, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            System.out.println("Main-----"+result);
            // A null result shows the connection toast. A JSONException is caught without any
            // message, so rows wired before the failing entry stay active and the remaining rows
            // stay blank.
            if (result != null)
            {
                try
                {
                    JSONObject jsonObj = new JSONObject(result);
                    System.out.println("Main Json-----"+result);
                    // The number of entries decides which rows work: one entry wires only the
                    // debit row, two add the credit row, and the net banking row needs a third;
                    // with an empty array no pay button gets a listener.
                    JSONArray jsonArray = jsonObj.getJSONArray("amount_details");
                    total_amount = new ArrayList<>();
                    amount = new ArrayList<>();
                    cf = new ArrayList<>();
                    st = new ArrayList<>();


                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject c = jsonArray.getJSONObject(i);
                        System.out.println("Conttacts Length-----"+jsonArray.length());
                        String tot_amt = c.getString("tot");
                        String amt = c.getString("amt");
                        String checkout_cf = c.getString("cf");
                        String checkout_st = c.getString("st");
                        String checkout_mode = c.getString("mode");
                        String checkout_aggr = c.getString("aggr");
                        String checkout_orderid = c.getString("order_id");


                       // contact is final because the listeners below capture it; each listener
                       // keeps its own entry's map, so a tap stores that row's values even though
                       // the loop has already written later entries.
                       final HashMap<String,String> contact = new HashMap<>();
                                contact.put("tot",tot_amt);
                                contact.put("amt",amt);
                                contact.put("cf",checkout_cf);
                                contact.put("st",checkout_st);
                                contact.put("mode",checkout_mode);
                                contact.put("aggr",checkout_aggr);
                                contact.put("order_id",checkout_orderid);

                        // These per-entry writes leave the last entry's values in storage once the
                        // loop ends, until a tap replaces them through saveDetails.
                        SharedPreferences.Editor editor = getSharedPreferences("sq_user", MODE_PRIVATE).edit();
                        editor.putString("tot", tot_amt);
                        editor.putString("amt", amt);
                        editor.putString("cf", checkout_cf);
                        editor.putString("st", checkout_st);
                        editor.putString("mode", checkout_mode);
                        editor.putString("aggr", checkout_aggr);
                        editor.putString("order_id", checkout_orderid);
                        editor.commit();

                        total_amount.add(tot_amt);
                        amount.add(amt);
                        cf.add(checkout_cf);
                        st.add(checkout_st);

                        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
                        String total_amt = prefs.getString("tot", null);

                        // The row is chosen only by position: index 0 is debit, 1 is credit and
                        // any other index the net banking row, so a fourth entry overwrites the
                        // third's text and listeners; the mode field is stored but not consulted
                        // here.
                        if (i == 0)
                        {
                            totalamt_debit.setText(tot_amt);
                            view_details_debit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    saveDetails(contact);
                                    openDialog();
                                }
                            });

                            // A pay button has no listener until its entry arrives, so tapping it
                            // before the response, or on a row with no entry, does nothing.
                            debitpay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    saveDetails(contact);
                                    // Final_Checkout is started without finishing this screen, so
                                    // Back returns here to pick another mode.
                                    Intent intent = new Intent(Checkout_InProcess.this, Final_Checkout.class);
                                    startActivity(intent);
                                }
                            });
                        }

                        else if (i == 1)
                        {
                            totalamt_credit.setText(tot_amt);
                            view_details_credit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    saveDetails(contact);
                                    openDialog();
                                }
                            });
                            creditpay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    saveDetails(contact);
                                    Intent intent = new Intent(Checkout_InProcess.this, Final_Checkout.class);
                                    startActivity(intent);
                                }
                            });
                        }
                        else
                            {
                            totalamt_net.setText(tot_amt);
                            view_details_net.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    saveDetails(contact);
                                    openDialog();
                                }
                            });
                            netpay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    saveDetails(contact);
                                    Intent intent = new Intent(Checkout_InProcess.this, Final_Checkout.class);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                }
                catch (JSONException e)
                {
                }
            }
            else
                {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
        @Override
        protected String doInBackground(String... params) {

            // Unlike Checkout's requests, no token or uid is in this path; the user is identified
            // only by the JSON body from CreateJspn.
            String endpoint = "https://feepal.org/Online-Payment/AndroidCart/";
            endpoint = endpoint + "get_rates";

            // The posted body is built when the task runs, so it uses whatever final_amount is
            // stored at that moment.
            result = WebUtils.getPostResponce(Checkout_InProcess.this,CreateJspn(),endpoint);
            System.out.println("result-"+result);
            System.out.println("resultLength-"+result.length());

            return result;
        }
    }
}

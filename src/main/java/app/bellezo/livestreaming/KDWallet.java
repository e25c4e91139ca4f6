/*
 * Shows the user's wallet balance and transaction statement, and lets the user redeem a coupon
 * that credits the wallet. onCreateView sets up the binding and a Volley queue, resets two
 * "categry" preferences and wires three buttons, then loads the balance and the statement. Every
 * get_ method reads "uid" and "connection_key" from "sq_user", builds a path-style GET URL and
 * queues a StringRequest tagged with REQUEST_TAG. Each callback first checks that the fragment is
 * still attached, and a "conn_error" reply always leads to Logout. A successful redemption reloads
 * the statement. onDestroyView cancels everything with the tag, hides both dialogs and clears the
 * binding, which is why callbacks test binding for null.
 */
package app.bellezo.livestreaming;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.bellezo.livestreaming.adapter.KDWalletStatementAdapter;
import app.bellezo.livestreaming.databinding.KdwalletActivityBinding;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.KDWalletStatementData;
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

import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class KDWallet extends Fragment implements IConstants, View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Every request carries this tag so onDestroyView can cancel them all with one cancelAll call;
     * it also serves as the log tag.
     */
    private static final String REQUEST_TAG = "KDWallet";

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    KdwalletActivityBinding binding;
    /**
     * url is overwritten by each get_ method with the last URL it built.
     */
    String balc, balance, url;

    /**
     * Both come from MyProgressDialog.getInstance(); the balance load uses the first and coupon
     * redemption the second.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    MyProgressDialog progress_data1 = MyProgressDialog.getInstance();
    /**
     * Each holds the most recent request of its kind; cancellation goes through REQUEST_TAG, not
     * these fields.
     */
    StringRequest request = null;
    StringRequest requestCoupon = null;
    StringRequest requestStatement = null;
    private KDWalletStatementAdapter statementAdapter;
    private LinearLayoutManager statementLayoutManager;
    /**
     * Created in onCreateView only after the context check passes.
     */
    private RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root.
        binding = KdwalletActivityBinding.inflate(inflater, container, false);

        // Ensure context is available
        if (getContext() == null) {
            // Without a context nothing else is set up, so the returned view has no listeners and
            // loads no data.
            return binding.getRoot();
        }

        // Initialize Volley queue
        requestQueue = Volley.newRequestQueue(requireContext());

        // Reset batch selection
        SharedPreferences.Editor editor = getContext().getSharedPreferences("categry", 0).edit();
        // Every time the view is created, "scroll_to_batch" is reset to "0" and "positionsubject"
        // to 0; apply writes them asynchronously.
        editor.putString("scroll_to_batch", "0");
        editor.putInt("positionsubject", 0);
        editor.apply();

        // Setup RecyclerView for statement
        statementLayoutManager = new LinearLayoutManager(getContext());
        // Only the layout manager is set now; the adapter is attached when the statement arrives.
        binding.walletStatementRecycler.setLayoutManager(statementLayoutManager);

        // Set click listeners
        binding.requestStmt.setOnClickListener(this);
        binding.submitRedeemCoupon.setOnClickListener(this);
        binding.refreshBalance.setOnClickListener(this);

        if (CommonCode.isConnected(getContext())) {
            if (CommonCode.isserverResponding()) {
                // The balance and statement requests are queued together and may complete in
                // either order.
                get_balance();
                get_wallet_statement();
            } else {
                ShowMessage(getContext().getString(R.string.server_failed));
            }
        } else {
            ShowMessage(getContext().getString(R.string.connection_failed));
        }

        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Null and lifecycle check
        if (!isAdded() || getContext() == null) return;

        int viewId = v.getId();

        // Dispatches on the clicked view's id; clicks from other views are ignored.
        if (viewId == R.id.submit_redeem_coupon) {
            handleCouponSubmit();
        } else if (viewId == R.id.requestStmt) {
            handleStatementRequest();
        } else if (viewId == R.id.refreshBalance) {
            refreshWalletData();
        }
    }

    private void handleCouponSubmit() {
        // Whitespace-only text passes this test, but get_coupon_code trims the code and rejects it
        // again.
        if (binding.couponCode.getText().length() == 0) {
            binding.errormsg.setVisibility(View.VISIBLE);
            binding.errormsg.setText("Please Enter Coupon Code");
        } else {
            if (CommonCode.isConnected(getContext())) {
                if (CommonCode.isserverResponding()) {
                    get_coupon_code();
                } else {
                    ShowMessage(getContext().getString(R.string.server_failed));
                }
            } else {
                ShowMessage(getContext().getString(R.string.connection_failed));
            }
        }
    }

    private void handleStatementRequest() {
        CommonCode.show_toast_success(getContext(), "Statement request submitted");
    }

    /**
     * The toast appears as soon as both requests are queued, before either has answered.
     */
    private void refreshWalletData() {
        if (CommonCode.isConnected(getContext())) {
            if (CommonCode.isserverResponding()) {
                get_balance();
                get_wallet_statement();
                CommonCode.show_toast_success(getContext(), "Refreshing wallet data");
            } else {
                ShowMessage(getContext().getString(R.string.server_failed));
            }
        } else {
            ShowMessage(getContext().getString(R.string.connection_failed));
        }
    }

    private void scrollToTransactionHistory() {
        if (binding != null && binding.walletStatementRecycler != null) {
            // post defers the scroll until after the pending layout pass, so getTop() returns the
            // section's laid-out position.
            binding.scrollView.post(() -> {
                binding.scrollView.smoothScrollTo(0, binding.transactionHistorySection.getTop());
            });
        }
    }

    public void get_balance() {
        // Null and lifecycle check
        if (!isAdded() || getContext() == null) return;

        balc = "0";
        SharedPreferences pref = getContext().getSharedPreferences("sq_user", 0);
        String suid = pref.getString("uid", null);

        // Get connection key from login session data
        String connection_key = pref.getString("connection_key", null);

        // Both values become URL path segments; if either is missing, a toast is shown and no
        // request or spinner starts.
        if (connection_key == null || suid == null) {
            CommonCode.show_toast_error(getContext(), "Session data missing");
            return;
        }

        // Construct URL: base URL + "KDWallet/get_balance/" + connection_key + "/" + user_id
        url = ServerUrl.of("https://api.lessons.example/android/").concat("KDWallet/get_balance/").concat(connection_key).concat("/").concat(suid);
        System.out.println("URL = " + url);

        // This StringRequest constructor issues a GET.
        request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Lifecycle check
                if (!isAdded() || getContext() == null) return;

                System.out.println("response ====" + response);
                // The spinner is hidden before any branch, so it closes on every reply, including
                // an empty one.
                progress_data.hideProgress();

                // An empty reply leaves the previously displayed balance unchanged.
                if (response == null || response.trim().isEmpty()) {
                    return;
                }

                // The server signals an invalid session with this literal; the logged_in message
                // is shown and Logout is started.
                if (response.trim().equals("conn_error")) {
                    CommonCode.show_toast_error(getContext(), getContext().getString(R.string.logged_in));
                    Intent intent = new Intent(getContext(), Logout.class);
                    startActivity(intent);
                } else {
                    // Response is directly the balance as a string (not JSON)
                    try {
                        // Parse the balance string to double
                        double rupe = Double.parseDouble(response.trim());
                        // Format as Indian currency
                        String formattedBalance = NumberFormat.getCurrencyInstance(new Locale("en", "in")).format(rupe);
                        // Set the balance text
                        if (binding != null) {
                            binding.balance.setText(formattedBalance);
                        }
                    } catch (NumberFormatException e) {
                        CommonCode.showLog(REQUEST_TAG, "Error parsing balance: " + e.getMessage());
                        // Fallback to default zero balance
                        if (binding != null) {
                            binding.balance.setText("₹0.00");
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Lifecycle check
                if (!isAdded() || getContext() == null) return;

                progress_data.hideProgress();
                CommonCode.show_toast_error(getContext(), "Poor internet connection");
            }
        });
        request.setTag(REQUEST_TAG);
        requestQueue.add(request);
        // The spinner is shown after the request is queued. Volley delivers responses on the main
        // thread, so the callback that hides it cannot run before this line.
        progress_data.showProgress(getContext(), "Loading Balance", false);
    }

    public void get_coupon_code() {
        // Null and lifecycle check
        if (!isAdded() || getContext() == null) return;

        balc = "0";
        SharedPreferences pref = getContext().getSharedPreferences("sq_user", 0);
        String suid = pref.getString("uid", null);

        // Get connection key from login session data
        String connection_key = pref.getString("connection_key", null);

        if (connection_key == null || suid == null) {
            CommonCode.show_toast_error(getContext(), "Session data missing");
            return;
        }

        // Get coupon code from EditText
        String couponCode = binding.couponCode.getText().toString().trim();

        if (couponCode.isEmpty()) {
            binding.errormsg.setVisibility(View.VISIBLE);
            binding.errormsg.setText("Please Enter Coupon Code");
            return;
        }

        // Construct URL: base URL + "KDWallet/apply_coupon_credit/" + connection_key + "/" + user_id + "/" + coupon_code
        url = ServerUrl.of("https://api.lessons.example/android/").concat("KDWallet/apply_coupon_credit/").concat(connection_key).concat("/").concat(suid).concat("/").concat(Uri.encode(couponCode));
        System.out.println("URL = " + url);

        requestCoupon = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Lifecycle check
                if (!isAdded() || getContext() == null) return;

                System.out.println("response ====" + response);
                progress_data1.hideProgress();

                if (response == null || response.trim().isEmpty()) {
                    return;
                }

                if (response.trim().equals("conn_error")) {
                    CommonCode.show_toast_error(getContext(), getContext().getString(R.string.logged_in));
                    Intent intent = new Intent(getContext(), Logout.class);
                    startActivity(intent);
                } else {
                    try {
                        // The reply must be a JSON object. A missing "wallet_balance" defaults to
                        // "0" and shows as "₹0.00"; a missing "message" shows empty text.
                        JSONObject reader = new JSONObject(response);
                        String balance = reader.optString("wallet_balance", "0");
                        String message = reader.optString("message", "");

                        if (binding != null) {
                            binding.errormsg.setVisibility(View.VISIBLE);
                            // The server's message is shown whatever the outcome; only its colour
                            // depends on the result below.
                            binding.errormsg.setText(message);

                            // Update wallet balance display directly
                            try {
                                double rupe = Double.parseDouble(balance);
                                String formattedBalance = NumberFormat.getCurrencyInstance(new Locale("en", "in")).format(rupe);
                                binding.balance.setText(formattedBalance);
                            } catch (NumberFormatException e) {
                                CommonCode.showLog(REQUEST_TAG, "Error parsing balance: " + e.getMessage());
                                binding.balance.setText("₹0.00");
                            }

                            Context context = getContext();
                            if (context != null) {
                                // Success is detected only by an exact, case-sensitive match of
                                // this text. On success the statement is reloaded and the field is
                                // cleared; on any other message the field keeps the code the user
                                // typed.
                                if (message.equals("Coupon redeemed Successfully")) {
                                    binding.errormsg.setTextColor(context.getResources().getColor(R.color.success));
                                    // Refresh statement after successful coupon redeem
                                    get_wallet_statement();
                                    // Clear coupon field
                                    binding.couponCode.setText("");
                                } else {
                                    binding.errormsg.setTextColor(context.getResources().getColor(R.color.error));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        CommonCode.showLog(REQUEST_TAG, "JSON parsing error: " + e.getMessage());
                        if (binding != null) {
                            binding.errormsg.setVisibility(View.VISIBLE);
                            binding.errormsg.setText("Error processing coupon");
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Lifecycle check
                if (!isAdded() || getContext() == null) return;

                progress_data1.hideProgress();
                CommonCode.show_toast_error(getContext(), "Poor internet connection");
            }
        });
        requestCoupon.setTag(REQUEST_TAG);
        requestQueue.add(requestCoupon);
        progress_data1.showProgress(getContext(), "Applying Coupon", false);
    }

    /**
     * Unlike the balance and coupon loads, this load shows no spinner, and missing session data
     * returns silently without a toast.
     */
    public void get_wallet_statement() {
        // Null and lifecycle check
        if (!isAdded() || getContext() == null) return;

        SharedPreferences pref = getContext().getSharedPreferences("sq_user", 0);
        String suid = pref.getString("uid", null);

        // Get connection key from login session data
        String connection_key = pref.getString("connection_key", null);

        if (connection_key == null || suid == null) {
            return;
        }

        // Construct URL: base URL + "KDWallet/get_user_wallet_statement/" + connection_key + "/" + user_id
        url = ServerUrl.of("https://api.lessons.example/android/").concat("KDWallet/get_user_wallet_statement/").concat(connection_key).concat("/").concat(suid);
        System.out.println("Statement URL = " + url);

        requestStatement = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Lifecycle check
                if (!isAdded() || getContext() == null) return;

                System.out.println("Statement response = " + response);

                // An empty reply shows the empty state.
                if (response == null || response.trim().isEmpty()) {
                    showEmptyState();
                    return;
                }

                if (response.trim().equals("conn_error")) {
                    CommonCode.show_toast_error(getContext(), getContext().getString(R.string.logged_in));
                    Intent intent = new Intent(getContext(), Logout.class);
                    startActivity(intent);
                } else {
                    try {
                        // Parse JSON array of statement entries
                        GsonBuilder gsonbuilder = new GsonBuilder();
                        Gson gson = gsonbuilder.create();

                        // Gson expects a top-level JSON array. "[]" yields length 0 and the
                        // literal "null" yields null, and both lead to the empty state; an object
                        // or plain text throws and is caught below.
                        KDWalletStatementData[] statements = gson.fromJson(response, KDWalletStatementData[].class);

                        if (statements != null && statements.length > 0) {
                            // Create adapter and set it to RecyclerView
                            statementAdapter = new KDWalletStatementAdapter(getContext(), statements);
                            binding.walletStatementRecycler.setAdapter(statementAdapter);

                            // Hide empty state, show list
                            binding.emptyStateLayout.setVisibility(View.GONE);
                            binding.walletStatementRecycler.setVisibility(View.VISIBLE);
                        } else {
                            showEmptyState();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonCode.showLog(REQUEST_TAG, "Error parsing statement: " + e.getMessage());
                        showEmptyState();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Lifecycle check
                if (!isAdded() || getContext() == null) return;
                // On a network error the earlier list is hidden as well, because showEmptyState
                // hides the recycler.
                CommonCode.show_toast_error(getContext(), "Error loading transaction history");
                showEmptyState();
            }
        });
        requestStatement.setTag(REQUEST_TAG);
        requestQueue.add(requestStatement);
    }

    /**
     * Keeps the empty-state layout and the list mutually exclusive: exactly one of them is
     * visible.
     */
    private void showEmptyState() {
        if (binding != null) {
            binding.emptyStateLayout.setVisibility(View.VISIBLE);
            binding.walletStatementRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Null and lifecycle check
        if (!isAdded() || getContext() == null) return;
    }

    public void ShowMessage(String message) {
        // Lifecycle check
        if (!isAdded() || getContext() == null) return;
        CommonCode.show_toast_error(getContext(), message);
    }

    @Override
    public void onDestroyView() {
        // Volley does not deliver responses for requests cancelled here, so pending callbacks stop
        // before the binding is cleared.
        super.onDestroyView();
        // Cancel Volley requests
        if (requestQueue != null) {
            requestQueue.cancelAll(REQUEST_TAG);
        }

        // Cancel Toasts
        CommonCode.cancelToast();

        // Dismiss ProgressDialog
        if (progress_data != null) {
            progress_data.hideProgress();
        }
        if (progress_data1 != null) {
            progress_data1.hideProgress();
        }

        // Nullify binding references to prevent memory leaks
        binding = null;
    }

    @Override
    public void onDestroy() {
        // Repeats the dialog hiding done in onDestroyView for both instances.
        super.onDestroy();
        // Double-check ProgressDialogs
        if (progress_data != null) {
            progress_data.hideProgress();
        }
        if (progress_data1 != null) {
            progress_data1.hideProgress();
        }
    }
}

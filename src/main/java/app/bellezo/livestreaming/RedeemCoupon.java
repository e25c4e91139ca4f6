/*
 * Fragment where the user redeems a coupon, called a scholar code in the UI, and reads two
 * instruction texts with tappable links. A tap on the redeem button first rejects blank input. It
 * then sends a GET with the stored key, uid and URL-encoded code, and maps the trimmed plain-text
 * reply onto the status text in the error or success colour. Each request builds its own Volley
 * queue and shows the singleton progress dialog, which both listeners hide.
 */
package app.bellezo.livestreaming;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.bellezo.livestreaming.databinding.RedeemcouponActivityBinding;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class RedeemCoupon extends Fragment implements IConstants, View.OnClickListener {

    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    StringRequest request;
    RedeemcouponActivityBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = RedeemcouponActivityBinding.inflate(getLayoutInflater(), container, false);


        SharedPreferences.Editor editor3 = getContext().getSharedPreferences("sq_user", 0).edit();
        editor3.putString("scroll_to_batch", "0");
        editor3.putInt("positionsubject", 0);
        editor3.commit();

        binding.redeemCoupon.setOnClickListener(this);
        // Html.fromHtml turns the anchor into a link span, and LinkMovementMethod is what makes
        // taps on it open the link. Without it the text shows but does not respond to taps.
        binding.text.setText(Html.fromHtml("2. Online Test can be taken from <a href='https://www.onlinetest.example'>www.onlinetest.example</a>, using same user id and password."));
        binding.text.setMovementMethod(LinkMovementMethod.getInstance());

        binding.text3.setText(Html.fromHtml("1. Live Classes / VOD can be found under My Batches in Acme LIVE APP or under Dashboard in <a href='http://learning.example'>www.learning.example</a> after logging in."));
        binding.text3.setMovementMethod(LinkMovementMethod.getInstance());


        return binding.getRoot();

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.redeem_coupon) {
            // Clears the previous result so a stale message never sits beside a new attempt.
            binding.errorMsg.setText("");

            // The check trims, so input of only spaces is rejected. The value sent at the next
            // step is not trimmed, so " AB12 " is sent as %20AB12%20.
            if (binding.scholarCode.getText().toString().trim().length() == 0) {
                binding.errorMsg.setText("Please enter scholar code");
                binding.errorMsg.setTextColor(getContext().getResources().getColor(R.color.error));
            } else {
                SharedPreferences prefs = getContext().getSharedPreferences("sq_user", 0);
                String suid = prefs.getString("uid", null);
                String connection_key = prefs.getString("connection_key", null);
                String coupon_code = binding.scholarCode.getText().toString();
                // Uri.encode escapes reserved characters, so a code such as "A/B" becomes A%2FB
                // and stays one path segment. The address ends in
                // apply_coupon_credit/key/uid/code/ with a trailing slash.
                String url = ServerUrl.of("https://web.learning.example/android/").concat("BatchRedeem/apply_coupon_credit").concat("/").concat(connection_key).concat("/").concat(suid).concat("/").concat(Uri.encode(coupon_code)).concat("/");
                System.out.println("URL = " + url);
                request = new StringRequest(url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                System.out.println("Cart Package responce ====" + response);
                                System.out.println("Message ====" + response.trim());
                                progress_data.hideProgress();
                                if (getContext() == null) return; // the screen was left before the reply came
                                if (response.trim().equals("conn_error")) {
                                    CommonCode.show_toast_error(getContext(), getContext().getString(R.string.logged_in));
                                    Intent intent = new Intent(getContext(), Logout.class);
                                    startActivity(intent);
                                } else if (response.trim().equals("Coupon Code not valid")) {
                                    binding.errorMsg.setText("Coupon Code not valid");
                                    binding.errorMsg.setTextColor(getContext().getResources().getColor(R.color.error));
                                } else if (response.trim().equals("Coupon Code expired")) {
                                    binding.errorMsg.setText("Coupon Code expired");
                                    binding.errorMsg.setTextColor(getContext().getResources().getColor(R.color.error));
                                } else if (response.trim().equals("You have already redeemed this Coupon code")) {
                                    binding.errorMsg.setText("You have already redeemed this Coupon code");
                                    binding.errorMsg.setTextColor(getContext().getResources().getColor(R.color.error));
                                } else if (response.trim().equals("This Coupon code is already used")) {
                                    binding.errorMsg.setText("This Coupon code is already used");
                                    binding.errorMsg.setTextColor(getContext().getResources().getColor(R.color.error));
                                } else if (response.trim().equals("Some thing wrong try again..!")) {
                                    binding.errorMsg.setText("Some thing wrong try again..!");
                                    binding.errorMsg.setTextColor(getContext().getResources().getColor(R.color.error));
                                } else if (response.trim().equals("Coupon Code redeemed successfully")) {
                                    // Only a successful redemption clears the input field.
                                    binding.scholarCode.setText("");
                                    binding.errorMsg.setText("Coupon Code redeemed successfully");
                                    binding.errorMsg.setTextColor(getContext().getResources().getColor(R.color.success));

                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progress_data.hideProgress();
                        // The toast appends the VolleyError's toString text to the message.
                        CommonCode.show_toast_error(getContext(), "Poor internet connection" + error);
                    }

                });

                // Unlike PublicationList's static queue, each tap creates a new queue from the
                // fragment's context.
                RequestQueue queue = Volley.newRequestQueue(getContext());

                queue.add(request);
                // Shown after queuing. Volley delivers its callbacks on the main thread, which is
                // busy running this method, so the hide always follows this show.
                progress_data.showProgress(getContext(), getContext().getString(R.string.loading_cart), false);
            }


        }
    }

    /**
     * Shows the message as an error toast through CommonCode using the fragment's current context.
     */
    public void ShowMessage(String msg) {
        CommonCode.show_toast_error(getContext(), msg);
    }
}

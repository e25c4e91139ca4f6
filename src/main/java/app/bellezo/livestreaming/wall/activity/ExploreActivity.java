/*
 * Reads the batch description stored in "sq_user" and renders it as HTML in nrecorvisibilty. It
 * starts CartWebview when Buy Now is pressed. No extras go to CartWebview, so the payment page
 * relies on the values the batch rows already saved.
 */
package app.bellezo.livestreaming.wall.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.bellezo.livestreaming.CartWebview;
import app.bellezo.livestreaming.databinding.ActivityExploreBinding;

/**
 * Shows the description of one batch with a Buy Now button. The batch rows hand the description
 * over as "batch_text" in "sq_user" (not as an extra), together with batch_id, course_id,
 * sub_batch_id "0" and renew "0", which is all the payment page needs.
 */
public class ExploreActivity extends AppCompatActivity {

    ActivityExploreBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExploreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // The toolbar's back arrow behaves like the system Back button.
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        String batch_text = prefs.getString("batch_text", "");
        // The description is HTML written by the batch editors; links in it stay clickable.
        if (batch_text == null || batch_text.trim().isEmpty()) {
            binding.nrecorvisibilty.setText("No details available");
        } else {
            binding.nrecorvisibilty.setText(Html.fromHtml(batch_text));
            // Without a movement method the link spans would render but would not respond to taps.
            binding.nrecorvisibilty.setMovementMethod(LinkMovementMethod.getInstance());
        }
        binding.nrecorvisibilty.setVisibility(View.VISIBLE);

        binding.BuyNow.setOnClickListener(v -> startActivity(new Intent(this, CartWebview.class)));
    }
}

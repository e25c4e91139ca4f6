/*
 * Wires each contact button to an Intent and hands it to Android to resolve. Dial and view Intents
 * go through open, and mail goes through a chooser. open is the single launch point: it catches
 * ActivityNotFoundException, so a device without a matching app shows an error toast instead of
 * crashing.
 */
package app.bellezo.livestreaming.navigation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.bellezo.livestreaming.databinding.ActivityContactusBinding;
import app.bellezo.livestreaming.utils.CommonCode;

/**
 * Enquiry screen (drawer "enquiry"): call, mail, WhatsApp and the social pages, each handed to
 * the app that handles it. The numbers and pages are the ones the home screen's contact row uses.
 */
public class ContactUs extends AppCompatActivity {

    ActivityContactusBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view binding must be inflated and set as the content view before the toolbar and
        // buttons are read from it.
        binding = ActivityContactusBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // ACTION_DIAL only fills in the dialer, so no call permission is needed and the user still
        // places the call.
        binding.calln.setOnClickListener(v -> open(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100004"))));
        binding.gmailc.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"online@academy.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Enquiry");
            // ACTION_SEND needs the MIME type to find mail apps, and the chooser lets the user
            // pick one each time.
            intent.setType("text/html");
            open(Intent.createChooser(intent, "Send mail"));
        });
        binding.whtasapp.setOnClickListener(v -> browse("https://api.whatsapp.com/send?phone=+91 5550100001"));
        binding.telegram.setOnClickListener(v -> browse("https://t.me/sampleacademylive"));
        binding.instagram.setOnClickListener(v -> browse("https://instagram.com/sampleacademylive"));
        binding.fb.setOnClickListener(v -> browse("https://www.facebook.com/sample.academy"));
        binding.yputube.setOnClickListener(v -> browse("https://youtube.com/@SampleAcademyLive"));
    }

    private void browse(String url) {
        open(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CommonCode.show_toast_error(this, "No app found to open this");
        }
    }
}

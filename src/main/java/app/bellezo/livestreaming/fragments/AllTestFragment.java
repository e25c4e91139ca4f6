/*
 * Fragment wrapping a WebView: onCreateView reads uid and connection_key from the "sq_user"
 * preferences, builds the package page address from them, shows the progress dialog until a page
 * finishes and lets Back walk the page history; onDestroyView hides the dialog and drops the
 * binding.
 */
package app.bellezo.livestreaming.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.databinding.FragmentAllTestBinding;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.ServerUrl;

/**
 * "All Tests" tab of the test series: the test desk's package store page for the stored user.
 */
public class AllTestFragment extends Fragment {

    FragmentAllTestBinding binding;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAllTestBinding.inflate(inflater, container, false);
        SharedPreferences prefs = requireContext().getSharedPreferences("sq_user", 0);
        // Missing values stay null, and string concatenation then puts the text "null" into the
        // address.
        String suid = prefs.getString("uid", null);
        String connection_key = prefs.getString("connection_key", null);

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progress_data.hideProgress();
            }
        });
        // Back goes through the store pages before leaving the tab.
        binding.webView.setOnKeyListener((v, keyCode, event) -> {
            // Acting only on ACTION_UP handles each press once; returning false when there is no
            // history lets the host handle Back as usual.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && binding.webView.canGoBack()) {
                binding.webView.goBack();
                return true;
            }
            return false;
        });
        progress_data.showProgress(getContext(), getString(R.string.loading_data), false);
        binding.webView.loadUrl(ServerUrl.of("https://testportal.example/ptspdesk/android/CartNew/get_packages/" + connection_key + "/" + suid));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Hidden here as well, since the view can be destroyed before onPageFinished ever fires.
        progress_data.hideProgress();
        super.onDestroyView();
        // Released so the fragment does not keep the destroyed view alive.
        binding = null;
    }
}

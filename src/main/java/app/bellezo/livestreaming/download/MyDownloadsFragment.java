/*
 * Shows the user's downloaded videos or PDFs in one list, with two buttons that switch between
 * them, and rebuilds the list each time from JSON held in SessionManager. onCreateView wires the
 * buttons, builds and registers one local broadcast receiver, then loads videos; onResume
 * registers again if needed and reloads whichever mode is active. The receiver sends
 * UPDATE_PROGRESS and DOWNLOAD_FAILED broadcasts to the video or the PDF adapter according to
 * isVideoMode, and each handler checks the mode again before touching an adapter. The receiver is
 * unregistered when the view or the fragment is destroyed, and isReceiverRegistered keeps those
 * calls and registration from clashing.
 */
package app.bellezo.livestreaming.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.databinding.FragmentMyDownloadsBinding;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.SessionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyDownloadsFragment extends Fragment {

    private static final String TAG = "MyDownloadsFragment";

    /**
     * Set in onCreateView and nulled in onDestroyView; the loaders and updateButtonAppearance
     * assume it is non-null.
     */
    FragmentMyDownloadsBinding binding;
    SessionManager localStorage;

    Gson gson;
    /**
     * These list objects are reused: each load clears and refills them and hands the same object
     * to a new adapter, so rows the PDF adapter deletes are removed from pdfList as well.
     */
    List<DownloadsModel> pdfList = new ArrayList<>();
    List<DownloadsModel> videoList = new ArrayList<>();
    /**
     * Replaced on every load, and the broadcast handlers read these fields, so updates always go
     * to the adapter built most recently.
     */
    MyDownloadsVideoAdapter adapter;
    MyDownloadsPdfAdapter myDownloadsPdfAdapter;

    // Video download related
    private List<VideoInfo> downloadTasks;
    private BroadcastReceiver progressReceiver;
    /**
     * Guards both register and unregister, so onResume, onDestroyView and onDestroy can each call
     * them without registering twice or unregistering an absent receiver.
     */
    private boolean isReceiverRegistered = false;

    // Data source flag
    private boolean isVideoMode = true; // true for videos, false for PDFs

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyDownloadsBinding.inflate(getLayoutInflater(), container, false);

        // Order matters: localStorage and gson must exist before the first load, and the receiver
        // is registered before videos are shown so early progress broadcasts reach the new
        // adapter.
        initializeComponents();
        setupClickListeners();
        setupBroadcastReceiver();

        // Initially show videos
        switchToVideoMode();

        return binding.getRoot();
    }

    private void initializeComponents() {
        localStorage = new SessionManager(getActivity());
        gson = new Gson();

        // Initialize download tasks list
        downloadTasks = new ArrayList<>();
        CommonCode.showLog(TAG, "Fragment initialized with downloadTasks: " + gson.toJson(downloadTasks));
    }

    private void setupClickListeners() {
        binding.backupvideos.setOnClickListener(view -> switchToVideoMode());
        binding.material.setOnClickListener(view -> switchToPdfMode());
    }

    private void setupBroadcastReceiver() {
        progressReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    String id = intent.getStringExtra("product_id");
                    String action = intent.getAction();
                    CommonCode.showLog(TAG, "Broadcast received - Action: " + action + ", ID: " + id);

                    // The mode is tested before the action, so in video mode both actions go to
                    // the video handlers, and in PDF mode they fall through to the PDF branches;
                    // for example isVideoMode false with UPDATE_PROGRESS skips the first two tests
                    // and reaches handlePdfProgressUpdate. Any other action is ignored.
                    if (isVideoMode && "UPDATE_PROGRESS".equals(action)) {
                        handleProgressUpdate(intent, id);
                    } else if (isVideoMode && "DOWNLOAD_FAILED".equals(action)) {
                        handleDownloadError(intent, id);
                    }else if ("UPDATE_PROGRESS".equals(action)) {
                        handlePdfProgressUpdate(intent, id);
                    } else if ("DOWNLOAD_FAILED".equals(action)) {
                        handlePdfDownloadError(intent, id);
                    }
                } catch (Exception e) {
                    // Any exception thrown by a handler or an adapter is logged and dropped here,
                    // so one bad broadcast does not stop later ones.
                    CommonCode.showLog(TAG, "Error handling broadcast: " + e.getMessage());
                }
            }
        };

        registerBroadcastReceiver();
    }

    private void handleProgressUpdate(Intent intent, String id) {
        // A broadcast without a progress extra counts as 0 percent.
        int progress = intent.getIntExtra("progress", 0);
        CommonCode.showLog(TAG, "Video progress update - ID: " + id + ", Progress: " + progress + "%");

        // Checked again because the mode can change between routing and the call; progress for a
        // hidden list is dropped.
        if (isVideoMode && adapter != null) {
            adapter.updateProgress(id, progress);
        }
    }

    private void handleDownloadError(Intent intent, String id) {
        String errorMessage = intent.getStringExtra("error_message");
        CommonCode.showLog(TAG, "Video download error - ID: " + id + ", Error: " + errorMessage);

        if (isVideoMode && adapter != null) {
            adapter.showError(id, errorMessage);
        }

        // The toast appears whatever the current mode, but only when the broadcast carried an
        // error_message.
        if (getActivity() != null && errorMessage != null) {
            getActivity().runOnUiThread(() ->
                    CommonCode.showToast(getActivity(), "Download failed: " + errorMessage)
            );
        }
    }

    private void handlePdfProgressUpdate(Intent intent, String id) {
        int progress = intent.getIntExtra("progress", 0);
        CommonCode.showLog(TAG, "PDF progress update - ID: " + id + ", Progress: " + progress + "%");

        // Only the visible PDF list is updated; while in video mode this progress is lost and
        // shows only after the next reload.
        if (!isVideoMode && myDownloadsPdfAdapter != null) {
            myDownloadsPdfAdapter.updateProgress(id, progress);
        }
    }

    private void handlePdfDownloadError(Intent intent, String id) {
        String errorMessage = intent.getStringExtra("error_message");
        CommonCode.showLog(TAG, "PDF download error - ID: " + id + ", Error: " + errorMessage);

        if (!isVideoMode && myDownloadsPdfAdapter != null) {
            myDownloadsPdfAdapter.showError(id, errorMessage);
        }

        // Same toast rule as for videos: shown only when an error message is present.
        if (getActivity() != null && errorMessage != null) {
            getActivity().runOnUiThread(() ->
                    CommonCode.showToast(getActivity(), "Download failed: " + errorMessage)
            );
        }
    }

    private void registerBroadcastReceiver() {
        // With no context (not attached yet, or detached), nothing is registered and the flag
        // stays false, so the next onResume tries again.
        if (!isReceiverRegistered && getContext() != null) {
            try {
                LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getContext());
                lbm.registerReceiver(progressReceiver, new IntentFilter("UPDATE_PROGRESS"));
                lbm.registerReceiver(progressReceiver, new IntentFilter("DOWNLOAD_FAILED"));
                lbm.registerReceiver(progressReceiver, new IntentFilter("UPDATE_PROGRESS"));
                lbm.registerReceiver(progressReceiver, new IntentFilter("DOWNLOAD_FAILED"));
                // Set only after the registration calls return; an exception leaves it false.
                isReceiverRegistered = true;
                CommonCode.showLog(TAG, "BroadcastReceiver registered successfully");
            } catch (Exception e) {
                CommonCode.showLog(TAG, "Error registering BroadcastReceiver: " + e.getMessage());
            }
        }
    }

    private void unregisterBroadcastReceiver() {
        if (isReceiverRegistered && getContext() != null && progressReceiver != null) {
            try {
                // A single unregisterReceiver call removes the receiver from every filter it was
                // registered with.
                LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(progressReceiver);
                isReceiverRegistered = false;
                CommonCode.showLog(TAG, "BroadcastReceiver unregistered successfully");
            } catch (Exception e) {
                CommonCode.showLog(TAG, "Error unregistering BroadcastReceiver: " + e.getMessage());
            }
        }
    }

    private void switchToVideoMode() {
        CommonCode.showLog(TAG, "Switching to video mode");
        // The flag is set before loading, so broadcasts that arrive during or after the switch go
        // to the new list.
        isVideoMode = true;
        updateButtonAppearance(true);
        getVideosPdfs();
    }

    private void switchToPdfMode() {
        CommonCode.showLog(TAG, "Switching to PDF mode");
        isVideoMode = false;
        updateButtonAppearance(false);
        getDownloadedPdfs();
    }

    private void updateButtonAppearance(boolean videoMode) {
        // When detached, returns early and leaves both button styles as they were.
        if (getActivity() == null) return;

        if (videoMode) {
            // Video button active
            binding.material.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.buttonbg));
            binding.backupvideos.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.buttonbgdark));
            binding.backupvideos.setTextColor(getResources().getColor(R.color.colorPrimary));
            binding.material.setTextColor(getResources().getColor(R.color.color_light));
        } else {
            // PDF button active
            binding.material.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.buttonbgdark));
            binding.backupvideos.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.buttonbg));
            binding.backupvideos.setTextColor(getResources().getColor(R.color.color_light));
            binding.material.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    private void getVideosPdfs() {
        CommonCode.showLog(TAG, "Loading videos");
        // The old adapter is detached first, so if loading throws, the list is left with no
        // adapter rather than showing stale rows.
        binding.downloads.setAdapter(null);

        videoList.clear();
        try {
            // With no saved video JSON the list stays empty, but an adapter is still attached, so
            // an empty list is shown.
            if (localStorage.getVideo() != null) {
                String jsonCart = localStorage.getVideo();
                CommonCode.showLog(TAG, "Video data: " + jsonCart);
                Type type = new TypeToken<List<DownloadsModel>>() {}.getType();
                // Gson returns null for empty input, and that case leaves videoList empty instead
                // of throwing.
                List<DownloadsModel> loadedVideos = gson.fromJson(jsonCart, type);
                if (loadedVideos != null) {
                    videoList.addAll(loadedVideos);
                }
            }

            adapter = new MyDownloadsVideoAdapter(videoList, getActivity());
            binding.downloads.setAdapter(adapter);
            CommonCode.showLog(TAG, "Video adapter set with " + videoList.size() + " items");

        } catch (Exception e) {
            // Malformed JSON lands here: the recycler keeps no adapter, and the adapter field
            // keeps its previous value.
            CommonCode.showLog(TAG, "Error loading videos: " + e.getMessage());
        }
    }

    private void getDownloadedPdfs() {
        CommonCode.showLog(TAG, "Loading PDFs");
        binding.downloads.setAdapter(null);
        setUpCartRecyclerview();
    }

    private void setUpCartRecyclerview() {
        pdfList.clear();
        try {
            // Same flow as the video loader, but it reads the cart entry, which is the same key
            // the PDF adapter rewrites after a delete.
            if (localStorage.getCart() != null) {
                String jsonCart = localStorage.getCart();
                CommonCode.showLog(TAG, "PDF data: " + jsonCart);
                Type type = new TypeToken<List<DownloadsModel>>() {}.getType();
                List<DownloadsModel> loadedPdfs = gson.fromJson(jsonCart, type);
                if (loadedPdfs != null) {
                    pdfList.addAll(loadedPdfs);
                }
            }

            myDownloadsPdfAdapter = new MyDownloadsPdfAdapter(pdfList, getActivity());
            binding.downloads.setAdapter(myDownloadsPdfAdapter);
            CommonCode.showLog(TAG, "PDF adapter set with " + pdfList.size() + " items");

        } catch (Exception e) {
            CommonCode.showLog(TAG, "Error loading PDFs: " + e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonCode.showLog(TAG, "Fragment resumed");

        // This catches a registration that was skipped for lack of a context, and also
        // re-registers after onDestroyView unregistered the receiver.
        if (!isReceiverRegistered) {
            registerBroadcastReceiver();
        }

        // Refresh current view
        if (isVideoMode) {
            // Reloading on every resume picks up downloads that were saved to SessionManager while
            // the fragment was in the background.
            getVideosPdfs();
        } else {
            getDownloadedPdfs();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonCode.showLog(TAG, "Fragment paused");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView has usually unregistered the receiver already, so the flag makes this
        // second call do nothing.
        CommonCode.showLog(TAG, "Fragment destroyed");

        // Clean up resources
        unregisterBroadcastReceiver();

        // Clear adapters
        adapter = null;
        myDownloadsPdfAdapter = null;

        // Clear lists
        if (videoList != null) {
            // The lists are field initialisers and never reassigned, so the null checks always
            // pass; clearing them also empties whatever adapter still holds them.
            videoList.clear();
        }
        if (pdfList != null) {
            pdfList.clear();
        }
        if (downloadTasks != null) {
            downloadTasks.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CommonCode.showLog(TAG, "Fragment view destroyed");
        // The receiver is unregistered before binding is dropped, so a late broadcast cannot reach
        // handlers for a view that no longer exists.
        unregisterBroadcastReceiver();
        binding = null;
    }
}

/*
 * Binds a list of course content rows to a RecyclerView and merges into each row the download
 * state held in a separate list of DownloadsModel entries, matched by id. Each bind fetches that
 * list again from the hosting BaseActivity, sets the row's download label and button actions from
 * the entry's progress status, and picks which action buttons appear from whether the row has PDFs
 * or a quiz. Clicks decrypt a local file, start a download, open a player, PDF viewer or quiz
 * screen, or cancel a download. updateProgress, showError, initiateDownload and cancelDownload
 * change the shared download list, and all but showError can write it back to the session as JSON.
 * A Filter narrows the shown rows by title.
 */
package app.bellezo.livestreaming.batches;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.AttemptQuiz;
import app.bellezo.livestreaming.BaseActivity;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.adapter.EncryptDecryptVideosLoader;
import app.bellezo.livestreaming.content.BackupVideoClickInterface;
import app.bellezo.livestreaming.content.CourseDetailVideoDownload;
import app.bellezo.livestreaming.download.DownloadServiceVideosNEW;
import app.bellezo.livestreaming.download.DownloadsModel;
import app.bellezo.livestreaming.download.PdfViewer;
import app.bellezo.livestreaming.download.VideoFileUtils;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.CartPackageData;
import app.bellezo.livestreaming.player.PlayVideoLiveFullScreen;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.DirectoryUtils;
import app.bellezo.livestreaming.utils.SessionManager;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds two views of the rows: the full list and the filtered list that positions and item counts
 * refer to. Before filtering, both fields point at the same list.
 */
public class BackupVideoDAdapterNew extends RecyclerView.Adapter<BackupVideoDAdapterNew.ViewHolder> implements IConstants, Filterable {
    String TAG = BackupVideoDAdapterNew.class.getSimpleName();
    /**
     * Replaced on every bind with whatever the host activity returns, so later changes from
     * updateProgress, showError, initiateDownload and cancelDownload act on the list from the most
     * recent bind.
     */
    List<DownloadsModel> downloadsModelList = new ArrayList<>();
    Gson gson;
    private final Context context;
    private final List<CartPackageData> contactList;
    /**
     * getItemCount and onBindViewHolder read this field, and publishResults swaps it, so adapter
     * positions always index into it rather than into contactList.
     */
    private List<CartPackageData> contactListFiltered;
    BackupVideoClickInterface backupVideoClickInterface;
    /**
     * sessionManager and gson are created lazily in onBindViewHolder, initiateDownload and
     * cancelDownload, so they stay null until one of those runs.
     */
    SessionManager sessionManager;

    /**
     * The filtered list starts as the same object as the full list, so an unfiltered adapter shows
     * every row in its given order.
     */
    public BackupVideoDAdapterNew(Context context, List<CartPackageData> contactList, BackupVideoClickInterface backupVideoClickInterface) {
        this.context = context;
        this.contactList = contactList;
        this.contactListFiltered = contactList;
        this.backupVideoClickInterface = backupVideoClickInterface;
    }

    @NonNull
    @Override
    public BackupVideoDAdapterNew.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View view = inflate.inflate(R.layout.z_video_list_enhanced, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BackupVideoDAdapterNew.ViewHolder holder, int position) {
        // The row comes from the filtered list, so a position is only valid against the current
        // filter result.
        final CartPackageData cartPackageData = contactListFiltered.get(position);
        if (sessionManager == null) {
            sessionManager = new SessionManager(context);

        }
        if (gson == null) {
            gson = new Gson();

        }
        // This cast requires the adapter's context to be a BaseActivity. The list is read again on
        // every bind so status changes saved elsewhere show up when a row is redrawn.
        downloadsModelList = ((BaseActivity) context).getDownloadedVides();

        if (downloadsModelList == null) {
            downloadsModelList = new ArrayList<>();
        }

        // Set default values
        holder.downloadText.setText("Download");
        holder.downloadTextFirst.setText("Download");
        // Recycled holders may still show text, colours or a cancel button from another row, so
        // defaults are restored before the status is applied.
        holder.cancelDownload.setVisibility(View.GONE);

        // Set dynamic data
        holder.subjectBadge.setText(cartPackageData.getSubjectName());
        holder.tittle.setText(cartPackageData.getContentTitle());
        holder.createdDate.setText("Added on " + CommonCode.getFriendlyDate(cartPackageData.getCreatedOn()));

        // Handle layout click
        holder.layoutClick.setOnClickListener(view -> {
            // Single video on click
            backupVideoClickInterface.onClickSingleVideo(cartPackageData, String.valueOf(cartPackageData.getId()));
        });

        // Match against existing downloads
        boolean matched = false;
        // Only the first entry whose id matches, ignoring case, is used. Rows with no entry fall
        // through to the "not downloaded" setup below.
        if (!downloadsModelList.isEmpty()) {
            for (DownloadsModel downloadsModel : downloadsModelList) {
                // Calls getId on each entry, so every entry in the list needs a non-null id here.
                if (downloadsModel.getId().equalsIgnoreCase(cartPackageData.getId())) {
                    matched = true;
                    String progressStatus = downloadsModel.getProgressStatus();
                    Log.d("VideoDownloadService", "progressStatus-->" + progressStatus);

                    handleDownloadStatus(holder, cartPackageData, downloadsModel, progressStatus, position);
                    break;
                }
            }
        }

        // If no match found, set to not downloaded
        if (!matched) {
            // Also covers an empty download list, where every row is shown as downloadable.
            setupDownloadButton(holder, cartPackageData, position, false);
        }

        // Update action buttons (Watch Video, PDFs, Quiz, Download) based on content availability
        setupActionButtons(holder, cartPackageData, position);
    }

    // Show the download state of an item that is in the downloads list
    private void handleDownloadStatus(ViewHolder holder, CartPackageData cartPackageData,
                                      DownloadsModel downloadsModel, String progressStatus, int position) {

        // Status codes used throughout: "0" queued, "1" in progress or failed, "2" completed. Any
        // other value leaves the defaults set in onBindViewHolder, and the download button keeps
        // whatever listener the recycled holder had.
        if ("0".equals(progressStatus)) {
            // Queued
            holder.downloadText.setText("Queued for download...");
            holder.downloadText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.downloadTextFirst.setText("Queued for download...");
            holder.downloadTextFirst.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.cancelDownload.setVisibility(View.VISIBLE);

            // Download button opens the video through decryption
            setupDownloadButton(holder, cartPackageData, position, true);

            // The listener captures this entry's file name, name and id. The holder's current
            // adapter position is read at click time, so the refresh still targets the right row
            // after the list has shifted.
            holder.cancelDownload.setOnClickListener(v -> {
                cancelDownload(downloadsModel.getFileName(), downloadsModel.getName(), downloadsModel.getId());
                notifyItemChanged(holder.getAdapterPosition());
            });

        } else if ("1".equals(progressStatus)) {
            // In Progress
            int progress = cartPackageData.getDownloadProgress();

            // Progress is read from the row, not from the entry. For example, progress 45 shows
            // "Downloading... 45%", while 0 or 100 falls into the failed branch even though the
            // status is "1".
            if (progress > 0 && progress < 100) {
                // Actively downloading
                holder.downloadText.setText("Downloading... " + progress + "%");
                holder.downloadText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.downloadTextFirst.setText("Downloading... " + progress + "%");
                holder.downloadTextFirst.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.cancelDownload.setVisibility(View.VISIBLE);
                setupDownloadButton(holder, cartPackageData, position, true);

                holder.cancelDownload.setOnClickListener(v -> {
                    cancelDownload(downloadsModel.getFileName(), downloadsModel.getName(), downloadsModel.getId());
                    notifyItemChanged(holder.getAdapterPosition());
                });

            } else {
                // Failed
                String errorMsg = cartPackageData.getErrorMsg();
                // The row's own error message is shown when it is not empty, so the message set by
                // showError appears here; otherwise the retry text is shown.
                holder.downloadText.setText(!errorMsg.isEmpty() ? errorMsg : "Download failed - Tap to retry");
                holder.downloadText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                holder.downloadTextFirst.setText(!errorMsg.isEmpty() ? errorMsg : "Download failed - Tap to retry");
                holder.downloadTextFirst.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                setupDownloadButton(holder, cartPackageData, position, false);
            }

        } else if ("2".equals(progressStatus)) {
            // Completed - no cancel button
            holder.downloadText.setText("Downloaded");
            // Only the text changes here, so the text colour is whatever the holder last had.
            holder.downloadTextFirst.setText("Downloaded");
            // Download button - keep existing text, just make it clickable for decryption
            setupDownloadButton(holder, cartPackageData, position, true);
        }
    }

    /**
     * Both download buttons get the same behaviour. Only one of them is visible at a time, as
     * decided in setupActionButtons. With isDownloaded true, a click goes straight to decryption
     * and the label is left as set by the caller.
     */
    private void setupDownloadButton(ViewHolder holder, CartPackageData cartPackageData, int position, boolean isDownloaded) {
        if (isDownloaded) {
            // Onclick starts decryption
            holder.downloadButton.setOnClickListener(view -> {
                decryptVideo(holder, cartPackageData);
            });
            holder.downloadButtonFirstRow.setOnClickListener(view -> {
                decryptVideo(holder, cartPackageData);
            });
        } else {
            holder.downloadText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.downloadTextFirst.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.downloadText.setText("Download");
            holder.downloadTextFirst.setText("Download");

            View.OnClickListener downloadClickListener = view -> {
                // The encrypted file name is looked up among the mp4 files in the Videos folder
                // under the app's root directory.
                String directoryPath = DirectoryUtils.getRootDirPath(context)
                        + "/Videos/";
                String fileNameToCheck = cartPackageData.getFileNameEnc();

                // Use utility methods
                List<File> mp4Files = VideoFileUtils.listMp4Files(directoryPath);
                boolean fileExists = VideoFileUtils.doesFileExist(mp4Files, fileNameToCheck);

                // The local file check comes first, so a file already on disk opens even when the
                // limit below has been reached. The limit counts entries in the download list in
                // any status: with 5 entries, queued or failed ones included, a new download is
                // refused.
                if (fileExists) {
                    decryptVideo(holder, cartPackageData);
                } else if (downloadsModelList.size() >= 5) {
                    CommonCode.show_toast_error(context,"5 Videos Already downloaded. Please delete a few videos then try!");
                } else {
                    // The position captured at bind time is passed along and used later to refresh
                    // the row once the download is queued.
                    initiateDownload(holder, cartPackageData, position);
                }
            };

            holder.downloadButton.setOnClickListener(downloadClickListener);
            holder.downloadButtonFirstRow.setOnClickListener(downloadClickListener);
        }
    }

    // Set up Watch Video, PDFs, Quiz and Download buttons
    private void setupActionButtons(ViewHolder holder, CartPackageData cartPackageData, int position) {
        // One editor on the "sq_user" preferences is created per bind and captured by the Watch
        // Video and Take Quiz listeners below.
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "sq_user",
                Context.MODE_PRIVATE).edit();

        boolean hasPdf;
        String pdf1 = cartPackageData.getPdf1();
        String pdf2 = cartPackageData.getPdf2();

        // A value made only of whitespace counts as no PDF. For example, pdf1 = "  " and pdf2 =
        // "notes.pdf" gives hasPdf true.
        boolean hasPdf1 = pdf1 != null && !pdf1.trim().isEmpty();
        boolean hasPdf2 = pdf2 != null && !pdf2.trim().isEmpty();

        // If either pdf1 or pdf2 is available
        hasPdf = hasPdf1 || hasPdf2;
        CommonCode.showLog(TAG,"hasPdf-->"+hasPdf);
        // Quiz exists unless quiz_id is null, empty or "0"
        String quizId = cartPackageData.getQuiz_id();
        // For example, quiz_id "0", "" or null means no quiz, and "17" means a quiz exists.
        boolean hasQuiz = quizId != null && !quizId.trim().isEmpty() && !quizId.equals("0");
        CommonCode.showLog(TAG,"hasQuiz-->"+hasQuiz);
        // Determine layout based on PDF and quiz availability
        if (!hasPdf && !hasQuiz) {
            // No PDFs and no quiz - Show download button as first row button
            holder.viewPdfsButton.setVisibility(View.GONE);
            // Hiding the second row also hides the quiz and second download buttons inside it, so
            // their own visibility is not set in this case.
            holder.downloadButtonFirstRow.setVisibility(View.VISIBLE);
            holder.secondRowButtons.setVisibility(View.GONE);
        } else if (hasPdf && !hasQuiz) {
            // Has PDFs but no quiz - Show PDFs and Download buttons
            holder.viewPdfsButton.setVisibility(View.VISIBLE);
            holder.downloadButtonFirstRow.setVisibility(View.GONE);
            holder.secondRowButtons.setVisibility(View.VISIBLE);
            holder.takeQuizButton.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.VISIBLE);
        } else if (!hasPdf && hasQuiz) {
            // Has quiz but no PDFs - Show Take Quiz and Download buttons
            holder.viewPdfsButton.setVisibility(View.GONE);
            holder.downloadButtonFirstRow.setVisibility(View.GONE);
            holder.secondRowButtons.setVisibility(View.VISIBLE);
            holder.takeQuizButton.setVisibility(View.VISIBLE);
            holder.downloadButton.setVisibility(View.VISIBLE);
        } else {
            // Has both PDFs and quiz - Show all buttons
            holder.viewPdfsButton.setVisibility(View.VISIBLE);
            holder.downloadButtonFirstRow.setVisibility(View.GONE);
            holder.secondRowButtons.setVisibility(View.VISIBLE);
            holder.takeQuizButton.setVisibility(View.VISIBLE);
            holder.downloadButton.setVisibility(View.VISIBLE);
        }

        // Watch Video Button Click
        holder.watchVideoButton.setOnClickListener(v -> {
            // Check if video file exists in Videos folder (for MP4)
            String directoryPath = DirectoryUtils.getRootDirPath(context) + "/Videos/";
            // A file already in the Videos folder is decrypted and played, whatever kind the video
            // id is.
            String fileNameToCheck = cartPackageData.getFileNameEnc();

            // Use utility methods to check if video already exists
            List<File> mp4Files = VideoFileUtils.listMp4Files(directoryPath);
            boolean fileExists = VideoFileUtils.doesFileExist(mp4Files, fileNameToCheck);

            if (fileExists) {
                // If file already exists in Videos folder, decrypt and play immediately
                decryptVideo(holder, cartPackageData);
            } else {
                // Check video_id to determine play mode
                VideoIdValidator.VideoType videoType = VideoIdValidator.getVideoType(
                        cartPackageData.getVideoId()
                );

                // VideoIdValidator decides the kind from the video id alone. Only YOUTUBE plays in
                // the in-app player; MP4 and any other kind go to the click interface, as a tap on
                // the row itself does.
                switch (videoType) {
                    case YOUTUBE:
                        // YouTube video - Direct play without decryption
                        playYouTubeVideo(
                                editor,
                                cartPackageData.getVideoId(),
                                cartPackageData.getContentTitle()
                        );
                        break;

                    case MP4:
                    default:
                        // MP4 or unknown - hand over to the click interface
                        backupVideoClickInterface.onClickSingleVideo(
                                cartPackageData,
                                String.valueOf(cartPackageData.getId())
                        );
                        break;
                }
            }
        });

        // Set click listener on the viewPdfsButton
        if (hasPdf) {
            // Listeners for PDFs and quiz are attached only when the matching content exists. In
            // the other cases those buttons are hidden by the visibility rules above.
            holder.viewPdfsButton.setOnClickListener(v -> {
                if (backupVideoClickInterface != null) {
                    // Pass the view and the cartPackageData to show popup menu
                    showPdfPopupMenu(v, cartPackageData);
                }
            });
        }

        // Take Quiz Button Click - Navigate to quiz activity
        if (hasQuiz) {
            holder.takeQuizButton.setOnClickListener(v -> {
                // The quiz id is passed through shared preferences under "quid", not as an intent
                // extra. apply writes it asynchronously while the in-memory value is already
                // updated.
                editor.putString("quid", cartPackageData.getQuiz_id());
                editor.apply();
                Intent intent = new Intent(context, AttemptQuiz.class);
                context.startActivity(intent);
            });
        }
    }

    /**
     * Play YouTube video in app
     */
    private void playYouTubeVideo(SharedPreferences.Editor editor, String videoId, String title) {
        // commit writes synchronously, so the stored "video_id" is on disk before the player
        // starts. The id and title are also sent as extras.
        editor.putString("video_id", videoId);
        editor.commit();
        Intent intent = new Intent(context, PlayVideoLiveFullScreen.class);
        intent.putExtra("title", title);
        intent.putExtra("video_id", videoId);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        CommonCode.showLog("VideoCheck", "▶️ Playing YouTube: " + videoId);
    }

    private void openPdfUrl(String url) {
        String pdfName = url;
        // The stored PDF value is appended to a fixed server path. For example, "notes.pdf"
        // becomes that base path followed by "notes.pdf".
        String pdfUrl = ServerUrl.of("https://content.example/uploaded/content_data/") + pdfName;

        // Log for debugging
        CommonCode.showLog("layoutClick : Filename==>", pdfName);
        CommonCode.showLog("layoutClick : pdf_url==>", pdfUrl);

        // Create intent to open PDF viewer
        Intent i = new Intent(context, PdfViewer.class);
        i.putExtra("pdf_name", pdfUrl);
        // "local" set to "no" tells the viewer that "pdf_name" holds a remote URL rather than a
        // file path.
        i.putExtra("local", "no");
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
    /**
     * Shows a dialog with one card for each PDF that is present. Tapping a card opens that PDF and
     * closes the dialog. The emptiness checks repeat those in setupActionButtons, so the method
     * also works when called on its own.
     */
    private void showPdfPopupMenu(View anchorView, CartPackageData cartPackageData) {
        String pdf1 = cartPackageData.getPdf1();
        String pdf2 = cartPackageData.getPdf2();

        boolean hasPdf1 = pdf1 != null && !pdf1.trim().isEmpty();
        boolean hasPdf2 = pdf2 != null && !pdf2.trim().isEmpty();

        if (!hasPdf1 && !hasPdf2) {
            Toast.makeText(context, "No PDF available", Toast.LENGTH_SHORT).show();
            return;
        }

        // Initialize Dialog
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pdf_selection);
        // The transparent window background lets the layout's own card shapes show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Find Views
        CardView pdfOption1 = dialog.findViewById(R.id.pdfOption1);
        CardView pdfOption2 = dialog.findViewById(R.id.pdfOption2);
        TextView pdfName1   = dialog.findViewById(R.id.pdfName1);
        TextView pdfName2   = dialog.findViewById(R.id.pdfName2);
        TextView title      = dialog.findViewById(R.id.title);
        AppCompatButton cancelButton = dialog.findViewById(R.id.cancelButton);

        // Set title
        title.setText(cartPackageData.getContentTitle());

        // Setup PDF Option 1
        if (hasPdf1) {
            // The same trim rule as in setupActionButtons decides each option, so a card is shown
            // exactly when its PDF counts as present there.
            pdfOption1.setVisibility(View.VISIBLE);
            pdfName1.setText(cartPackageData.getPdf1Name());
            pdfOption1.setOnClickListener(v -> {
                openPdfUrl(pdf1);
                dialog.dismiss();
            });
        } else {
            pdfOption1.setVisibility(View.GONE);
        }

        // Setup PDF Option 2
        if (hasPdf2) {
            pdfOption2.setVisibility(View.VISIBLE);
            pdfName2.setText(cartPackageData.getPdf2Name());
            pdfOption2.setOnClickListener(v -> {
                openPdfUrl(pdf2);
                dialog.dismiss();
            });
        } else {
            pdfOption2.setVisibility(View.GONE);
        }

        // Setup Cancel button
        cancelButton.setOnClickListener(v -> dialog.dismiss());

        // Show Dialog
        dialog.show();
    }
    /**
     * Called with a row id and a percentage. It updates the row first, so the rebind reads the new
     * value through handleDownloadStatus, and then updates the matching download entry's status.
     * Only the first match in each list is changed; an unknown id changes nothing.
     */
    public void updateProgress(String id, int progress) {
        CommonCode.showLog(TAG, "updateProgress: ID=" + id + ", Progress=" + progress + "%");

        // 🔹 Step 1: Update in-memory CartPackageData
        for (int i = 0; i < contactListFiltered.size(); i++) {
            CartPackageData item = contactListFiltered.get(i);
            // Exact, case-sensitive id match, unlike the case-insensitive match used when binding.
            if (item.getId().equals(id)) {
                item.setDownloadProgress(progress);
                notifyItemChanged(i);
                break;
            }
        }

        // 🔹 Step 2: Update DownloadsModel and persist
        for (DownloadsModel model : downloadsModelList) {
            if (model.getId().equals(id)) {
                // Update the progress
                model.setDownloadProgress(progress);

                // Update progressStatus when download completes (progress = 100)
                if (progress >= 100) {
                    // For example, progress 100 sets status "2" and the row shows "Downloaded",
                    // while 45 sets "1". Progress 0 or below leaves the status unchanged.
                    model.setProgressStatus("2"); // STATUS_COMPLETED
                    CommonCode.showLog(TAG, "Status updated to COMPLETED for ID: " + id);
                } else if (progress > 0) {
                    model.setProgressStatus("1"); // STATUS_IN_PROGRESS
                }

                // 🔹 Step 3: Update SessionManager with the complete updated list
                if (sessionManager != null && gson != null) {
                    // Both objects are created lazily, so before the first bind the change stays
                    // in memory and is not saved. The whole list is written, not just this entry.
                    try {
                        String updatedJson = gson.toJson(downloadsModelList);
                        sessionManager.setVideo(updatedJson);
                        CommonCode.showLog(TAG, "Session updated - Status: " + model.getProgressStatus() + ", Progress: " + progress);
                    } catch (Exception e) {
                        CommonCode.showLog(TAG, "Error updating session: " + e.getMessage());
                    }
                }
                break;
            }
        }
    }

    /**
     * Marks the row with an error and sets its download entry to status "1". Because the row reads
     * progress from CartPackageData, that progress is reset to 0 so the row shows as failed.
     * Nothing is written to the session here.
     */
    public void showError(String id, String errorMessage) {
        CommonCode.showLog(TAG, "showError: ID=" + id + ", Error=" + errorMessage);

        // Step 1: Update the item in contactListFiltered
        for (int i = 0; i < contactListFiltered.size(); i++) {
            CartPackageData item = contactListFiltered.get(i);
            if (item.getId().equals(id)) {
                // Update the item in contactListFiltered
                item.setErrorMsg(errorMessage);
                item.setDownloadProgress(0);

                // Step 2: Also update the corresponding DownloadsModel in downloadsModelList
                for (DownloadsModel model : downloadsModelList) {
                    // Only the entry's status and error are changed; its stored progress is left
                    // as it was, since the row's progress decides the failed display.
                    if (model.getId().equals(id)) {
                        model.setProgressStatus("1"); // In progress status; shown as failed when progress is 0
                        model.setErrorMsg(errorMessage);
                        break;
                    }
                }

                // Step 3: Refresh the RecyclerView item
                notifyItemChanged(i);
                break;
            }
        }
    }


    /**
     * Checks that the server has the encrypted file before anything is queued. The network check
     * runs on a background thread, and the result is handled on the main thread because it touches
     * views, toasts and the adapter.
     */
    private void initiateDownload(ViewHolder holder, CartPackageData cartPackageData, int position) {
        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(() -> {
            String url = ServerUrl.of("https://storage.example/videostorage/kd_file_upd/") + cartPackageData.getFileNameEnc();
            // Off the main thread because the call reaches the network.
            int statusCode = CommonCode.getStatusCode(url);

            // Toasts, session writes, adapter notifications and the service start all happen in
            // this posted block on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                // Only a 404 stops the download. Any other code, for example 200 or 500, counts as
                // available.
                if (statusCode != 404) {
                    CommonCode.showToastDownload(context, "Download initiated. Check notifications for progress.");

                    // The download entry is recorded and saved only when the context is a
                    // CourseDetailVideoDownload. The service start further down runs for any
                    // context once the check passes.
                    if (context instanceof CourseDetailVideoDownload) {
                        if (sessionManager == null) {
                            sessionManager = new SessionManager(context);
                        }
                        if (gson == null) {
                            gson = new Gson();
                        }

                        // Create new download entry
                        DownloadsModel newDownload = new DownloadsModel(
                                0,
                                false,
                                cartPackageData.getId(),
                                cartPackageData.getFileNameEnc(),
                                cartPackageData.getContentTitle(),
                                cartPackageData.getSubjectName(),
                                cartPackageData.getBatchName(),
                                cartPackageData.getCourseName(),
                                "0",  // Initial status: Queued
                                0,    // Initial progress
                                ""    // No error message
                        );

                        // Check if download already exists in list
                        boolean alreadyExists = false;
                        // A retry reuses the existing entry and resets it to queued with no error
                        // and progress 0, so the list never gets a second entry with the same id
                        // from here.
                        for (DownloadsModel download : downloadsModelList) {
                            if (download.getId().equals(cartPackageData.getId())) {
                                // Update existing download status to queued
                                download.setProgressStatus("0");
                                download.setErrorMsg("");
                                download.setDownloadProgress(0);
                                alreadyExists = true;
                                break;
                            }
                        }

                        // Add new download if it doesn't exist
                        if (!alreadyExists) {
                            downloadsModelList.add(newDownload);
                        }

                        // Save updated download list to session
                        String updatedJson = gson.toJson(downloadsModelList);
                        // The whole list is saved as JSON to the session, replacing what was
                        // stored before.
                        sessionManager.setVideo(updatedJson);

                        CommonCode.showLog(TAG, "Download added to session: " + cartPackageData.getFileNameEnc());

                        // Refresh UI
                        notifyItemChanged(position);
                    }

                    // Start download service if not already running
                    if (!isServiceRunning(context, DownloadServiceVideosNEW.class)) {
                        // isServiceRunning matches by class name, so a second start is skipped
                        // when the service is already listed as running.
                        CommonCode.showLog(TAG, "Starting download service");
                        Intent intent = new Intent(context, DownloadServiceVideosNEW.class);
                        context.startService(intent);
                    } else {
                        CommonCode.showLog(TAG, "Download service already running");
                    }
                } else {
                    CommonCode.show_toast_error(context, "Video is not available for download");
                }
            });
        });
        // shutdown lets the one submitted task finish and then ends the executor's thread. No
        // further tasks are accepted.
        executor.shutdown();
    }

    /**
     * Tells the running download to stop, removes its files and its list entry, saves the list and
     * redraws every row. It works the same whether the entry was queued or in progress.
     */
    private void cancelDownload(String fileName, String title, String id) {
        if (sessionManager == null) {
            sessionManager = new SessionManager(context);
        }
        if (gson == null) {
            gson = new Gson();
        }

        // Step 1: Broadcast cancel event to currently running download
        Intent intent = new Intent("CANCEL_DOWNLOAD");
        // The receiver gets the file name, the entry's name and its id. The intent is sent through
        // LocalBroadcastManager, so it stays inside this app's process.
        intent.putExtra("file_name", fileName);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        CommonCode.showLog(TAG, "cancelDownload: Broadcast sent for " + fileName);

        // Step 2: Delete any partial files
        try {
            String videosDirPath = DirectoryUtils.getRootDirPath(context) + "/Videos/";
            // A failure while deleting is logged and does not stop the list update and session
            // save below.
            deletePartialFiles(videosDirPath, fileName);
        } catch (Exception e) {
            CommonCode.showLog(TAG, "cancelDownload: Exception deleting file(s): " + e.getMessage());
        }

        // Step 3: Remove from downloadsModelList
        Iterator<DownloadsModel> it = downloadsModelList.iterator();
        while (it.hasNext()) {
            DownloadsModel m = it.next();
            // For example, a stored file name "abc.mp4" matches fileName "abc", and an id "A1"
            // matches "a1". Only the first matching entry is removed.
            boolean matchByFile = m.getFileName() != null && m.getFileName().contains(fileName);
            boolean matchById = m.getId() != null && m.getId().equalsIgnoreCase(id);
            if (matchByFile || matchById) {
                it.remove();
                CommonCode.showLog(TAG, "Removed DownloadsModel entry for " + fileName);
                break;
            }
        }

        // Step 4: Update session
        try {
            String updatedJson = gson.toJson(downloadsModelList);
            // The saved list no longer has the entry, so the next bind shows the row as not
            // downloaded.
            sessionManager.setVideo(updatedJson);
        } catch (Exception e) {
            CommonCode.showLog(TAG, "Exception updating session: " + e.getMessage());
        }

        // Step 5: Refresh UI
        notifyDataSetChanged();
    }

    /**
     * Deletes files in the directory whose name contains the given file name.
     */
    private boolean deletePartialFiles(String dirPath, String fileName) {
        // Returns true if at least one file was deleted, and false when the folder is missing or
        // empty or nothing matched.
        boolean deletedAny = false;
        File dir = new File(dirPath);

        if (!dir.exists() || !dir.isDirectory()) {
            return false;
        }

        // Files with these suffixes are removed only if their name also contains fileName. Other
        // files are removed only on an exact name match.
        String[] safeSuffixes = new String[]{".part", ".tmp", ".download", ".partial", ".temp"};

        // Only files in the root Videos directory are checked
        File[] files = dir.listFiles();
        // listFiles returns null when the folder cannot be read, which is treated the same as an
        // empty folder.
        if (files == null || files.length == 0) return false;

        for (File file : files) {
            try {
                String name = file.getName();

                // A file directly inside the Videos folder named exactly fileName is deleted, as
                // are temp files with a known suffix whose name contains it. Subfolders are not
                // searched. For example, "abc.mp4" matches both "abc.mp4" and "abc.mp4.part".
                boolean shouldDelete = name.equals(fileName);

                // Check if it's one of our temp file suffixes
                if (!shouldDelete) {
                    for (String suffix : safeSuffixes) {
                        if (name.endsWith(suffix) && name.contains(fileName)) {
                            shouldDelete = true;
                            break;
                        }
                    }
                }

                if (shouldDelete) {
                    boolean ok = file.delete();
                    CommonCode.showLog(TAG, "Deleting " + file.getAbsolutePath() + " -> " + ok);
                    // A failed delete leaves the result unchanged, so one success among several
                    // attempts still returns true.
                    deletedAny = deletedAny || ok;
                }
            } catch (Exception e) {
                CommonCode.showLog(TAG, "Error on file " + file.getAbsolutePath() + ": " + e.getMessage());
            }
        }
        return deletedAny;
    }

    private void decryptVideo(ViewHolder holder, CartPackageData cartPackageData) {
        // The full URL is only logged. The loader gets the encrypted file name, the row id and the
        // row's download label.
        String url = ServerUrl.of("https://content.example/uploaded/content_data/") + cartPackageData.getFileNameEnc();
        CommonCode.showLog("URL = ", url);

        EncryptDecryptVideosLoader.decryptVideo(context, holder.downloadText,
                cartPackageData.getFileNameEnc(), cartPackageData.getId());
    }

    /**
     * Compares fully qualified class names with the services ActivityManager reports as running.
     * Integer.MAX_VALUE asks for every running service it will return.
     */
    public boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true; // Service is running
            }
        }
        return false; // Service is not running
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the item count drops while a query is active.
        return contactListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Filter runs performFiltering on a worker thread and publishResults on the main
                // thread. Only the main-thread step replaces the shown list.
                String charString = charSequence.toString();
                List<CartPackageData> result;
                // An empty query returns the full list object itself, so the shown list and the
                // full list become the same object again.
                if (charString.isEmpty()) {
                    result = contactList;
                } else {
                    List<CartPackageData> filteredList = new ArrayList<>();
                    for (CartPackageData row : contactList) {
                        // Case-insensitive substring match on the title. For example, "alg"
                        // matches "Linear Algebra". Rows keep their original order.
                        if (row.getContentTitle().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The shown list is swapped in one step and every row is redrawn, since positions
                // can change completely.
                contactListFiltered = (ArrayList<CartPackageData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches the views of one inflated row so binding does not look them up again on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView subject, tittle, createdDate, downloaded, downloadText, downloadTextFirst;
        LinearLayout layoutClick;
        ImageView contentIcon;
        CardView cancelDownload;

        TextView subjectBadge;
        LinearLayout firstRowButtons, secondRowButtons;
        CardView watchVideoButton, viewPdfsButton, takeQuizButton, downloadButton, downloadButtonFirstRow;
        ImageView downloadImage;
        TextView coursename,batchname,type,description,noOfViews;
        /**
         * Every view is looked up once when the row is inflated. An id missing from the layout
         * leaves its field null.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            subject = itemView.findViewById(R.id.subject);
            tittle = itemView.findViewById(R.id.titleText);
            createdDate = itemView.findViewById(R.id.createdDate);
            layoutClick = itemView.findViewById(R.id.layoutClick);
            downloadText = itemView.findViewById(R.id.downloadText);
            downloadTextFirst = itemView.findViewById(R.id.downloadTextFirst);
            cancelDownload = itemView.findViewById(R.id.cancelDownloadButton);

            subjectBadge = itemView.findViewById(R.id.subjectBadge);
            firstRowButtons = itemView.findViewById(R.id.firstRowButtons);
            secondRowButtons = itemView.findViewById(R.id.secondRowButtons);
            watchVideoButton = itemView.findViewById(R.id.watchVideoButton);
            viewPdfsButton = itemView.findViewById(R.id.viewPdfsButton);
            takeQuizButton = itemView.findViewById(R.id.takeQuizButton);
            downloadButton = itemView.findViewById(R.id.downloadButton);
            downloadButtonFirstRow = itemView.findViewById(R.id.downloadButtonFirstRow);
            downloadImage = itemView.findViewById(R.id.downloadimage);

            coursename = itemView.findViewById(R.id.coursename);
            batchname = itemView.findViewById(R.id.batchname);
            type = itemView.findViewById(R.id.type);
            description = itemView.findViewById(R.id.description);
            noOfViews = itemView.findViewById(R.id.noOfViews);
        }
    }
}

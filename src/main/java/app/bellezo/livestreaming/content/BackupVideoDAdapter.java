/*
 * Lists downloadable videos in a RecyclerView and drives each row's download, cancel and decrypt
 * controls. Each bind reloads the saved downloads list from the hosting BaseActivity, then matches
 * the row's id against it to pick a progress state; rows with no entry get the plain download
 * action. Progress and errors come in from outside through updateProgress and showError. These
 * change both the row data and that shared downloads list, then redraw the row. Starting or
 * cancelling a download edits the same list, writes it back as JSON through SessionManager, and
 * starts DownloadServiceVideosNEW when it is not already listed as running. A title filter swaps
 * the displayed list and leaves the full one as it is.
 */
package app.bellezo.livestreaming.content;

import app.bellezo.livestreaming.utils.ServerUrl;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.BaseActivity;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.adapter.EncryptDecryptVideosLoader;
import app.bellezo.livestreaming.download.DownloadServiceVideosNEW;
import app.bellezo.livestreaming.download.DownloadsModel;
import app.bellezo.livestreaming.download.VideoFileUtils;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.CartPackageData;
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

public class BackupVideoDAdapter extends RecyclerView.Adapter<BackupVideoDAdapter.ViewHolder> implements IConstants, Filterable {
    int mToastDuration = 10000;
    String TAG = BackupVideoDAdapter.class.getSimpleName();
    /**
     * Replaced on every bind by the activity's list. updateProgress, showError, initiateDownload
     * and cancelDownload all edit whichever list the latest bind loaded, and its size is what caps
     * new downloads at five.
     */
    List<DownloadsModel> downloadsModelList = new ArrayList<>();
    public List<String> id_2;
    /**
     * Full unfiltered rows; the filter always searches this list.
     */
    private final List<CartPackageData> contactList;
    /**
     * Rows currently shown. Positions, getItemCount and the id lookups in updateProgress and
     * showError all use this list, which starts out as the same object as contactList.
     */
    private List<CartPackageData> contactListFiltered;
    private final Context context;
    /**
     * Created lazily on the first bind, download or cancel. updateProgress skips saving until one
     * of those has run.
     */
    SessionManager sessionManager;
    Gson gson;
    BackupVideoClickInterface backupVideoClickInterface;

    /**
     * The shown list starts as the caller's list object itself, so it stays in step with that list
     * until a filter result replaces contactListFiltered.
     */
    public BackupVideoDAdapter(Context context, List<CartPackageData> contactList, BackupVideoClickInterface backupVideoClickInterface) {
        this.context = context;
        this.contactList = contactList;
        this.contactListFiltered = contactList;
        this.backupVideoClickInterface = backupVideoClickInterface;
    }

    /**
     * Holds the row views, looked up once when the item layout is inflated and reused each time
     * the holder is rebound.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView description, createdDate, coursename, type, subject, noOfViews, tittle, downloadText,batchname,playvideo;
        CardView cancelDownload;
        ImageView downloadImage, selectionimage;
        LinearLayout layoutClick;

        public ViewHolder(View itemView) {
            super(itemView);
            createdDate = itemView.findViewById(R.id.createdDate);
            coursename = itemView.findViewById(R.id.coursename);
            batchname = itemView.findViewById(R.id.batchname);
            type = itemView.findViewById(R.id.type);
            subject = itemView.findViewById(R.id.subject);
            tittle = itemView.findViewById(R.id.tittle);
            downloadText = itemView.findViewById(R.id.downloadtext);
            downloadImage = itemView.findViewById(R.id.downloadimage);
            selectionimage = itemView.findViewById(R.id.selectionimage);
            layoutClick = itemView.findViewById(R.id.layoutClick);
            description = itemView.findViewById(R.id.description);
            cancelDownload = itemView.findViewById(R.id.cancel_icon);
            createdDate = itemView.findViewById(R.id.createdDate);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches the view itself.
        View view = inflate.inflate(R.layout.z_video_list_downloadable, parent, false);
        return new ViewHolder(view);
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads from the filtered list, so position is an index into what is currently displayed,
        // not into contactList.
        final CartPackageData cartPackageData = contactListFiltered.get(position);

        // Initialize session and gson
        if (sessionManager == null) {
            sessionManager = new SessionManager(context);
        }
        if (gson == null) {
            gson = new Gson();
        }

        // Get latest downloads
        downloadsModelList = ((BaseActivity) context).getDownloadedVides();
        if (downloadsModelList == null) {
            downloadsModelList = new ArrayList<>();
        }

        // Set initial state
        holder.downloadText.setText("");
        holder.downloadImage.setOnClickListener(null);
        holder.downloadImage.setImageResource(R.drawable.baseline_arrow_circle_down_24);
        holder.cancelDownload.setVisibility(View.GONE);

        // Basic UI setup
        holder.subject.setText(cartPackageData.getSubjectName());
        holder.tittle.setText(cartPackageData.getContentTitle());
        holder.createdDate.setText("Added on " + CommonCode.getFriendlyDate(cartPackageData.getCreatedOn()));

        // Cart Item Click Listener
        holder.layoutClick.setOnClickListener(view ->
                backupVideoClickInterface.onClickSingleVideo(cartPackageData, String.valueOf(cartPackageData.getId())));

        // Check for existing download
        boolean isDownloadInList = false;

        // Matches the row id case-insensitively against saved downloads. The first match decides
        // the state and the loop breaks, so later entries with the same id are ignored.
        if (!downloadsModelList.isEmpty()) {
            for (DownloadsModel downloadedModel : downloadsModelList) {
                if (downloadedModel.getId().equalsIgnoreCase(cartPackageData.getId())) {
                    isDownloadInList = true;
                    String progressStatus = downloadedModel.getProgressStatus();

                    Log.d("VideoDownloadService", "progressStatus-->" + progressStatus);

                    // Status "0" shows the queued state with a cancel button. Cancelling removes
                    // the saved entry, persists the list and redraws.
                    if ("0".equals(progressStatus)) {
                        // Queued
                        holder.downloadText.setText("Queued for download...");
                        holder.downloadText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        holder.cancelDownload.setVisibility(View.VISIBLE);
                        holder.downloadImage.setImageResource(R.drawable.ic_baseline_downloading_24);

                        holder.cancelDownload.setOnClickListener(v -> {
                            cancelDownload(downloadedModel.getFileName(), downloadedModel.getName(), downloadedModel.getId());
                            // getAdapterPosition gives the row's index at tap time rather than the
                            // position captured at bind, which may have shifted since.
                            notifyItemChanged(holder.getAdapterPosition());
                        });

                    } else if ("1".equals(progressStatus)) {
                        // In progress
                        int progress = cartPackageData.getDownloadProgress();
                        // Progress comes from the row data, which updateProgress sets. Status "1"
                        // with progress 0, or 100 and above, falls to the failed branch. For
                        // example, after showError the progress is reset to 0 and the status is
                        // "1", so the row shows the error and offers a retry.
                        if (progress > 0 && progress < 100) {
                            holder.downloadText.setText("Downloading... " + progress + "%");
                            holder.downloadText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                            holder.downloadImage.setImageResource(R.drawable.ic_baseline_downloading_24);
                            holder.cancelDownload.setVisibility(View.VISIBLE);


                            holder.cancelDownload.setOnClickListener(v -> {
                                cancelDownload(downloadedModel.getFileName(), downloadedModel.getName(), downloadedModel.getId());
                                notifyItemChanged(holder.getAdapterPosition());
                            });

                        } else {
                            // Error state or download failed
                            String errorMsg = cartPackageData.getErrorMsg();
                            holder.downloadText.setText(!errorMsg.isEmpty() ? errorMsg : "Download failed - Tap to retry");
                            holder.downloadText.setTextColor(context.getResources().getColor(R.color.redribben));
                            holder.downloadImage.setImageResource(R.drawable.baseline_arrow_circle_down_24);

                            // Allow retry
                            setDownloadClickListener(holder, cartPackageData, position);
                            // Only the retry action stays available for a failed row; there is no
                            // running download to cancel.
                            holder.cancelDownload.setVisibility(View.GONE);
                        }

                    } else if ("2".equals(progressStatus)) {
                        // Completed - Show Decrypt option
                        holder.downloadText.setText("Downloaded");
                        // Status "2" is set by updateProgress at 100 percent. It switches the
                        // icon's tap from downloading to decrypting the downloaded file.
                        holder.downloadText.setTextColor(context.getResources().getColor(R.color.green));
                        holder.downloadImage.setImageResource(R.drawable.baseline_check_circle_outline_24);

                        // Set decrypt click listener
                        setDecryptClickListener(holder, cartPackageData);
                        holder.cancelDownload.setVisibility(View.GONE);

                    } else if ("3".equals(progressStatus)) {
                        // Show download option again
                        holder.downloadText.setText("");
                        // Status "3" puts the row back to its download action, the same as a row
                        // with no saved entry.
                        holder.downloadImage.setImageResource(R.drawable.baseline_arrow_circle_down_24);
                        setDownloadClickListener(holder, cartPackageData, position);
                        holder.cancelDownload.setVisibility(View.GONE);
                    }
                    // Once an id matches, isDownloadInList stays true, so any status string not
                    // handled above keeps the reset defaults and leaves the icon with no listener.
                    break;
                }
            }
        } else {
            Log.d("VideoDownloadService", "downloadsModelList is --> empty");
        }

        // Set default download click listener if not in download list
        if (!isDownloadInList) {
            setDownloadClickListener(holder, cartPackageData, position);
        }
    }
    /**
     * Called with a download's id and percent. It stores the percent on the matching shown row and
     * redraws it, then mirrors it into the matching saved download and persists the whole list.
     * Ids are compared exactly here, unlike the case-insensitive match used while binding.
     */
    public void updateProgress(String id, int progress) {
        CommonCode.showLog(TAG, "updateProgress: ID=" + id + ", Progress=" + progress + "%");

        // Update CartPackageData (for UI)
        for (int i = 0; i < contactListFiltered.size(); i++) {
            CartPackageData item = contactListFiltered.get(i);
            if (item.getId().equals(id)) {
                item.setDownloadProgress(progress);
                notifyItemChanged(i);
                break;
            }
        }

        // Update DownloadsModel (for persistence)
        for (DownloadsModel model : downloadsModelList) {
            if (model.getId().equals(id)) {
                model.setDownloadProgress(progress);

                // Example: progress 42 sets status "1", and 100 sets "2", which makes the next
                // bind show the decrypt action. A value of 0 or below leaves the status unchanged.
                if (progress >= 100) {
                    model.setProgressStatus("2"); // Completed
                    CommonCode.showLog(TAG, "Status updated to COMPLETED for ID: " + id);
                } else if (progress > 0) {
                    // Progress in range 1-99
                    model.setProgressStatus("1");
                }

                // Save to session
                if (sessionManager != null && gson != null) {
                    // Serializes the whole list as JSON. Any exception is logged rather than
                    // passed to the caller, so a save failure does not stop progress reporting.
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
     * Marks the matching shown row as failed: it stores the message, resets progress to 0, and
     * sets the saved download to status "1" with the same message. The next bind then takes the
     * failed branch and offers a retry. Nothing is written to the session here, and the saved
     * entry changes only if the row is currently shown.
     */
    public void showError(String id, String errorMessage) {
        CommonCode.showLog(TAG, "showError: ID=" + id + ", Error=" + errorMessage);

        for (int i = 0; i < contactListFiltered.size(); i++) {
            CartPackageData item = contactListFiltered.get(i);
            if (item.getId().equals(id)) {
                item.setErrorMsg(errorMessage);
                item.setDownloadProgress(0);

                // Update DataModel also
                for (DownloadsModel model : downloadsModelList){
                    // Compared exactly, so a saved entry whose id differs from the row id only in
                    // letter case is not marked.
                    if(model.getId().equals(id)){
                        model.setProgressStatus("1");
                        model.setErrorMsg(errorMessage);
                        break;
                    }
                }
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Checks on a background thread that the file exists on the storage server, then continues on
     * the main thread. A 404 marks the row unavailable; any other code queues the download and
     * starts the service if needed. A new single-thread executor is made per tap, and shutdown
     * lets the already submitted task finish.
     */
    private void initiateDownload(ViewHolder holder, CartPackageData cartPackageData, int position) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            // The address is the ServerUrl base plus the encrypted file name. Only 404 counts as
            // missing, so any other returned code takes the download path.
            int downloadStatusCode = CommonCode.getStatusCode(ServerUrl.of("https://storage.example/videostorage/kd_file_upd/") + cartPackageData.getFileNameEnc());

            // Adapter and view changes must run on the main looper, so the result is posted back
            // there.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                if (downloadStatusCode != 404) {
                    CommonCode.showToastDownload(context, "Download initiated. Check notifications for progress.");

                    // Only a CourseDetailVideoDownload host records the queued entry here; other
                    // hosts still get the toast and the service start below.
                    if (context instanceof CourseDetailVideoDownload) {

                        // Initialize SessionManager if null
                        if (sessionManager == null) {
                            sessionManager = new SessionManager(context);
                        }
                        if (gson == null) {
                            gson = new Gson();
                        }

                        // Create DownloadsModel
                        DownloadsModel newDownload = new DownloadsModel(
                                0,
                                false,
                                cartPackageData.getId(),
                                cartPackageData.getFileNameEnc(),
                                cartPackageData.getContentTitle(),
                                cartPackageData.getSubjectName(),
                                cartPackageData.getBatchName(),
                                cartPackageData.getCourseName(),
                                "0",
                                0,
                                ""
                        );

                        // Check if already exists in list
                        boolean alreadyExists = false;
                        // An existing entry with the same id is reset to status "0", progress 0
                        // and no error rather than added twice; otherwise the entry built above is
                        // appended.
                        for (DownloadsModel existing : downloadsModelList) {
                            if (existing.getId().equals(cartPackageData.getId())) {
                                alreadyExists = true;
                                // Update existing
                                existing.setProgressStatus("0");
                                existing.setErrorMsg("");
                                existing.setDownloadProgress(0);
                                break;
                            }
                        }

                        // If doesn't exist, add new
                        if (!alreadyExists) {
                            downloadsModelList.add(newDownload);
                        }

                        // Save to session
                        String updatedJson = gson.toJson(downloadsModelList);
                        sessionManager.setVideo(updatedJson);

                        CommonCode.showLog(TAG, "Download added to session: " + cartPackageData.getFileNameEnc());

                        // Update UI immediately
                        notifyItemChanged(position);
                    }


                    // Matches by class name among running services; startService is called only
                    // when the service is not listed.
                    boolean isServiceRunning = isServiceRunning(context, DownloadServiceVideosNEW.class);
                    if (!isServiceRunning) {
                        CommonCode.showLog(TAG, "Starting download service");

                        Intent intent = new Intent(context, DownloadServiceVideosNEW.class);
                        context.startService(intent);
                    } else {
                        CommonCode.showLog(TAG, "Download service already running");
                    }


                } else {
                    // The unavailable state lives only in these views, not in the row data or the
                    // saved list, so the next bind of this row resets it.
                    holder.downloadText.setText("Video unavailable for download");
                    holder.downloadImage.setImageResource(R.drawable.baseline_error_outline_24);


                    CommonCode.show_toast_error(context, "Video is not available for download");
                }
            });
        });
        executor.shutdown();
    }

    /**
     * Logs one id's shown-row state, saved-download state and session length for tracing, and
     * changes nothing.
     */
    public void debugProgressFlow(String id) {
        CommonCode.showLog(TAG, "=== PROGRESS DEBUG FOR ID: " + id + " ===");

        // Check CartPackageData
        for (int i = 0; i < contactListFiltered.size(); i++) {
            CartPackageData item = contactListFiltered.get(i);
            if (item.getId().equals(id)) {
                CommonCode.showLog(TAG, "CartPackageData[" + i + "]: Progress=" +
                        item.getDownloadProgress() + ", Error='" + item.getErrorMsg() + "'");
                break;
            }
        }

        // Check DownloadsModel
        for (int i = 0; i < downloadsModelList.size(); i++) {
            DownloadsModel model = downloadsModelList.get(i);
            if (model.getId().equals(id)) {
                CommonCode.showLog(TAG, "DownloadsModel[" + i + "]: Status='" +
                        model.getProgressStatus() + "', Progress=" +
                        model.getDownloadProgress() + ", Error='" + model.getErrorMsg() + "'");
                break;
            }
        }

        // Check Session data
        if (sessionManager != null) {
            String sessionData = sessionManager.getVideo();
            CommonCode.showLog(TAG, "Session data length: " + (sessionData != null ? sessionData.length() : "null"));
            // A plain substring test on the stored JSON, so it can also match an id that only
            // contains this one.
            if (sessionData != null && sessionData.contains(id)) {
                CommonCode.showLog(TAG, "ID found in session data");
            }
        }

        CommonCode.showLog(TAG, "==========================================");
    }
    /**
     * Cancels one download in three steps. It broadcasts a local CANCEL_DOWNLOAD intent with the
     * file name, title and id, deletes matching files in the Videos folder, then removes the saved
     * entry and persists the list. Each step runs even if the one before found nothing, and a file
     * error is logged without stopping the removal.
     */
    private void cancelDownload(String fileName, String title, String id) {
        // Ensure session objects
        if (sessionManager == null) {
            sessionManager = new SessionManager(context);
        }
        if (gson == null) {
            gson = new Gson();
        }

        // Sent through LocalBroadcastManager, so only receivers registered there for this action
        // in this process get it.
        Intent intent = new Intent("CANCEL_DOWNLOAD");
        intent.putExtra("file_name", fileName);
        intent.putExtra("title", title);
        intent.putExtra("id", id);

        // Send broadcast to service / other listeners
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        CommonCode.showLog(TAG, "cancelDownload: Broadcast sent for " + fileName + " / id: " + id);

        // Try to delete local partial / complete files
        try {
            // Same folder that setDownloadClickListener searches for an existing file.
            String videosDirPath = DirectoryUtils.getRootDirPath(context) + "/Videos/";
            boolean anyDeleted = deletePartialFiles(videosDirPath, fileName);
            CommonCode.showLog(TAG, "cancelDownload: anyDeleted=" + anyDeleted + " for token: " + fileName);
        } catch (Exception e) {
            CommonCode.showLog(TAG, "cancelDownload: Exception deleting file(s): " + e.getMessage());
        }

        // Remove corresponding DownloadsModel entry (so session & UI update)
        boolean removed = false;
        // Removes only the first entry whose file name equals or contains fileName, or whose id
        // matches ignoring case. The iterator allows removal during the loop without a
        // ConcurrentModificationException.
        Iterator<DownloadsModel> iterator = downloadsModelList.iterator();
        while (iterator.hasNext()) {
            DownloadsModel m = iterator.next();
            // match by token or id (be tolerant)
            if ((m.getFileName() != null && (m.getFileName().equalsIgnoreCase(fileName) || m.getFileName().contains(fileName))) ||
                    (m.getId() != null && m.getId().equalsIgnoreCase(id))) {
                iterator.remove();
                removed = true;
                CommonCode.showLog(TAG, "cancelDownload: Removed DownloadsModel entry for " + fileName + " / id: " + id);
                break;
            }
        }

        if (removed) {
            // Persist change to session
            try {
                String updatedJson = gson.toJson(downloadsModelList);
                sessionManager.setVideo(updatedJson);
                CommonCode.showLog(TAG, "cancelDownload: Session updated after removal");
            } catch (Exception e) {
                CommonCode.showLog(TAG, "cancelDownload: Exception updating session: " + e.getMessage());
            }
        } else {
            CommonCode.showLog(TAG, "cancelDownload: No DownloadsModel entry found to remove for " + fileName);
        }

        // Update UI
        notifyDataSetChanged();
    }

    /**
     * Deletes files in dirPath whose name equals or contains fileToken, and returns true if at
     * least one delete succeeded. Example: for token abc, the files abc, abc.part and xabc.tmp are
     * deleted and def.part is kept. A missing folder or an empty listing returns false, and a
     * failure on one file is logged before the loop moves on.
     */
    private boolean deletePartialFiles(String dirPath, String fileToken) {
        boolean deletedAny = false;
        File dir = new File(dirPath);
        if (!dir.exists() || !dir.isDirectory()) {
            CommonCode.showLog(TAG, "deletePartialFiles: Directory not found: " + dirPath);
            return false;
        }

        // Common temp extensions to check
        String[] tempExts = new String[]{".part", ".tmp", ".download", ".partial", ".temp", ".crdownload", ".pending"};

        // listFiles returns null on an I/O error, which is handled here the same as an empty
        // folder.
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            CommonCode.showLog(TAG, "deletePartialFiles: No files in dir: " + dirPath);
            return false;
        }

        for (File f : files) {
            try {
                String name = f.getName();
                boolean shouldDelete = false;

                // match of token
                if (name.equalsIgnoreCase(fileToken) || name.contains(fileToken)) {
                    shouldDelete = true;
                } else {
                    // check any temp extension appended
                    for (String ext : tempExts) {
                        // Reached only when the name does not contain the token, so this adds just
                        // names equal to token plus extension ignoring case, e.g. ABC.part for
                        // token abc.
                        if (name.equalsIgnoreCase(fileToken + ext) || name.endsWith(ext) && name.contains(fileToken)) {
                            shouldDelete = true;
                            break;
                        }
                    }
                }

                if (shouldDelete) {
                    boolean ok = f.delete();
                    CommonCode.showLog(TAG, "deletePartialFiles: deleting " + f.getAbsolutePath() + " -> " + ok);
                    deletedAny = deletedAny || ok;
                }
            } catch (Exception ex) {
                CommonCode.showLog(TAG, "deletePartialFiles: error on file " + f.getAbsolutePath() + " -> " + ex.getMessage());
            }
        }

        return deletedAny;
    }
    /**
     * On tap, a file already in the Videos folder is decrypted instead of downloaded. Otherwise a
     * new download is refused once five entries are saved, and that count includes queued, failed
     * and finished entries alike.
     */
    private void setDownloadClickListener(ViewHolder holder, CartPackageData cartPackageData, int position) {
        holder.downloadImage.setOnClickListener(view -> {
            String directoryPath = DirectoryUtils.getRootDirPath(context) + "/Videos/";
            String fileNameToCheck = cartPackageData.getFileNameEnc();

            List<File> mp4Files = VideoFileUtils.listMp4Files(directoryPath);
            // Looks the encrypted file name up among the folder's mp4 files.
            boolean fileExists = VideoFileUtils.doesFileExist(mp4Files, fileNameToCheck);
            Log.d("TAG", "fileExists-->" + fileExists);

            if (fileExists) {
                decryptVideo(holder, cartPackageData);
            } else if (downloadsModelList.size() >= 5) {
                CommonCode.show_toast_error(context, "5 Videos Already downloaded. Please delete a few videos then try!");
            } else {
                initiateDownload(holder, cartPackageData, position);
            }
        });
    }

    private void setDecryptClickListener(ViewHolder holder, CartPackageData cartPackageData) {
        holder.downloadImage.setOnClickListener(view -> decryptVideo(holder, cartPackageData));
    }

    /**
     * Shows a processing message, then passes this row's text view, the encrypted file name and
     * the id to EncryptDecryptVideosLoader, which can then update that view.
     */
    private void decryptVideo(ViewHolder holder, CartPackageData cartPackageData) {
        String url = ServerUrl.of("https://content.example/uploaded/content_data/") + cartPackageData.getFileNameEnc();
        CommonCode.showLog("URL = ", url);

        holder.downloadText.setText("We are processing your video.\nThis may take a few minutes.");

        EncryptDecryptVideosLoader.decryptVideo(
                context,
                holder.downloadText,
                cartPackageData.getFileNameEnc(),
                cartPackageData.getId()
        );
    }


    /**
     * Scans running services for a class name match. On newer Android versions getRunningServices
     * reports only the caller's own services, which covers a service started from this app.
     */
    public boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }



    @Override
    public int getItemCount() {
        // Counts the filtered list, so the count agrees with the positions onBindViewHolder
        // indexes.
        return contactListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        // Returns a new Filter on each call. performFiltering runs on a worker thread and
        // publishResults on the main thread, where the shown list is swapped and every row
        // redrawn.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<CartPackageData> resultList;
                // An empty query restores the full list object itself. Otherwise titles are
                // matched as lowercase substrings: the query "Alg" keeps a title such as "Linear
                // algebra".
                if (charString.isEmpty()) {
                    resultList = contactList;
                } else {
                    List<CartPackageData> filteredList = new ArrayList<>();
                    for (CartPackageData row : contactList) {
                        if (row.getContentTitle().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                contactListFiltered = (ArrayList<CartPackageData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}

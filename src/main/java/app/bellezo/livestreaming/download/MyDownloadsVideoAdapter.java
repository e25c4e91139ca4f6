/*
 * Shows a list of saved videos in a RecyclerView, where each row's look depends on the model's
 * progress status string: "0" is downloading, "1" is failed, and any other value counts as
 * downloaded. Tapping a row either shows a toast or hands the file to
 * EncryptDecryptVideosLoader.decryptVideo. The delete icon opens a confirmation dialog; on
 * confirm, the row is removed and the remaining list is saved as JSON through SessionManager. An
 * in-progress download also gets a cancel broadcast, and the file is deleted from the Videos
 * folder. The public update methods post their work to the main looper, so they can be called from
 * background download threads, while the list itself is shared with the caller.
 */
package app.bellezo.livestreaming.download;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.adapter.EncryptDecryptVideosLoader;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.DirectoryUtils;
import app.bellezo.livestreaming.utils.SessionManager;

import com.google.gson.Gson;

import java.io.File;
import java.util.List;

public class MyDownloadsVideoAdapter extends RecyclerView.Adapter<MyDownloadsVideoAdapter.MyViewHolder> {

    private static final String TAG = "MyDownloadsVideoAdapter";
    /**
     * This holds the caller's list by reference, and updateData clears and refills this same
     * object, so the caller's list changes along with the adapter's.
     */
    List<DownloadsModel> cartList;
    Gson gson;
    Context context;
    SessionManager localStorage;
    /**
     * This is reassigned on every bind to the root Videos folder and is read by checkFileExists.
     */
    File apkStorage = null;
    /**
     * Work posted here runs on the UI thread, where RecyclerView notify calls and list changes
     * seen by the layout must happen.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MyDownloadsVideoAdapter(List<DownloadsModel> cartList, Context context) {
        this.cartList = cartList;
        this.context = context;
        gson = new Gson();
        localStorage = new SessionManager(context);
    }

    @NonNull
    @Override
    public MyDownloadsVideoAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.z_dounloaded_video_list, parent, false);
        return new MyDownloadsVideoAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Check for valid position
        int adapterPosition = holder.getAdapterPosition();
        // The holder's current position is used, not the bound parameter, so an index that
        // removals have made stale returns early instead of throwing on cartList.get.
        if (adapterPosition == RecyclerView.NO_POSITION || adapterPosition >= cartList.size()) {
            Log.w(TAG, "Invalid adapter position: " + adapterPosition);
            return;
        }

        DownloadsModel cart = cartList.get(adapterPosition);

        // For example, batch "B1" and course "Maths" give "B1 | Maths".
        holder.batchname.setText(cart.getBatch() + " | " + cart.getCourse());
        holder.title.setText(cart.getName());

        // Initialize file storage
        apkStorage = new File(DirectoryUtils.getRootDirPath(context) + "/", "Videos/");

        CommonCode.showLog("CARTNEW ADP", "progress status " + cart.getProgressStatus());

        // Handle download status display
        setupDownloadStatus(holder, cart, adapterPosition);

        // Check if file exists
        checkFileExists(cart.getFileName());

        // Set click listener for item
        holder.layout.setOnClickListener(v -> {
            // The position is read again at tap time because deletions may have shifted this
            // holder since it was bound.
            int currentPosition = holder.getAdapterPosition();
            if (currentPosition != RecyclerView.NO_POSITION && currentPosition < cartList.size()) {
                DownloadsModel currentCart = cartList.get(currentPosition);

                // Only "0" blocks playback; a failed item with status "1" also goes on to
                // decryption.
                if (currentCart.getProgressStatus().equalsIgnoreCase("0")) {
                    CommonCode.show_toast_error(context, "Video is not downloaded. Please wait for it to download before playing.");
                } else {
                    // The same TextView is passed to decryptVideo, so the processing message is
                    // shown in the row's status text.
                    holder.downloadText.setVisibility(View.VISIBLE);
                    holder.downloadText.setText("We are processing your video.\nThis may take a few minutes.");
                    EncryptDecryptVideosLoader.decryptVideo(context, holder.downloadText,
                            currentCart.getFileName(), currentCart.getId());
                }
            }
        });
    }

    /**
     * The three branches set visibility on both downloadText and subject each time, so a recycled
     * holder never keeps the other state's layout. For example, status "0" with progress 45 shows
     * "Downloading..45%" and hides the subject. Every branch attaches the same delete listener.
     */
    private void setupDownloadStatus(MyViewHolder holder, DownloadsModel cart, int position) {
        if (cart.getProgressStatus().equalsIgnoreCase("0")) {
            holder.downloadText.setText("Downloading.." + cart.getDownloadProgress() + "%");
            holder.downloadText.setTextColor(context.getResources().getColor(R.color.redribben));
            holder.downloadText.setVisibility(View.VISIBLE);
            holder.subject.setVisibility(View.GONE);
            setupDeleteListener(holder, cart, position);
        } else if (cart.getProgressStatus().equalsIgnoreCase("1")) {
            holder.downloadText.setText("Download Failed " + cart.getErrorMsg());
            holder.downloadText.setVisibility(View.VISIBLE);
            holder.subject.setVisibility(View.GONE);
            setupDeleteListener(holder, cart, position);
        } else {
            holder.downloadText.setText("Downloaded");
            holder.downloadText.setVisibility(View.GONE);
            holder.subject.setVisibility(View.VISIBLE);
            holder.subject.setText(cart.getSubject());
            setupDeleteListener(holder, cart, position);
        }
    }

    private void setupDeleteListener(MyViewHolder holder, DownloadsModel cart, int position) {
        // Set delete click listener with safe position checking
        holder.delete.setOnClickListener(v -> {
            int currentPosition = holder.getAdapterPosition();
            if (currentPosition != RecyclerView.NO_POSITION && currentPosition < cartList.size()) {
                showDeleteDialog(currentPosition);
            } else {
                Log.w(TAG, "Invalid position on delete click: " + currentPosition);
            }
        });
    }

    private void showDeleteDialog(int position) {
        // Double-check position validity before showing dialog
        if (position < 0 || position >= cartList.size()) {
            Log.e(TAG, "Invalid position for delete dialog: " + position);
            return;
        }

        // The model is captured now, so deleteItem receives both the index and the object, and it
        // uses the object's status and file name even after removal.
        DownloadsModel cart = cartList.get(position);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage("Are you sure you want to delete this file?");
        alertDialog.setCancelable(true);
        alertDialog.setIcon(R.drawable.kd_livelogo_small);

        alertDialog.setPositiveButton("Delete", (dialog, id) -> {
            dialog.dismiss();
            deleteItem(position, cart);
        });

        alertDialog.setNegativeButton("Cancel", (dialog, id) -> dialog.cancel());

        // show() can throw when the context cannot host a window; the error is logged and no
        // dialog appears.
        try {
            alertDialog.show();
        } catch (Exception e) {
            Log.e(TAG, "Error showing delete dialog: " + e.getMessage());
        }
    }

    /**
     * The steps run in this order: remove, notify, persist, cancel, delete file. Saving after
     * removal keeps the deleted item out of the stored JSON. The whole step is posted, so it runs
     * after any updates already queued on the main thread.
     */
    private void deleteItem(int position, DownloadsModel cart) {
        // Ensure UI updates happen on main thread
        mainHandler.post(() -> {
            try {
                // Validate position before removal
                if (position >= 0 && position < cartList.size()) {
                    // Remove from list
                    cartList.remove(position);

                    // Safe notification - check if position is still valid
                    if (position < cartList.size()) {
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, cartList.size() - position);
                    } else {
                        // Just notify removal without range change
                        notifyItemRemoved(position);
                    }

                    // Update local storage
                    String cartStr = gson.toJson(cartList);
                    Log.d(TAG, "Updated cart: " + cartStr);
                    localStorage.setVideo(cartStr);

                    // Cancel download if in progress
                    if (cart.getProgressStatus().equalsIgnoreCase("0")) {
                        cancelDownload(cart.getFileName(), cart.getName(), cart.getId());
                    }

                    // Delete file
                    deleteVideoFile(cart.getFileName());
                } else {
                    Log.e(TAG, "Cannot delete - invalid position: " + position);
                }
            } catch (Exception e) {
                Log.e(TAG, "Error deleting item: " + e.getMessage(), e);
            }
        });
    }

    private void deleteVideoFile(String fileName) {
        try {
            // This builds the same root/Videos location that onBindViewHolder assigns to
            // apkStorage.
            File file = new File(DirectoryUtils.getRootDirPath(context) + "/Videos/" + fileName);
            Log.d(TAG, "Attempting to delete: " + file.getAbsolutePath());

            if (file.exists()) {
                boolean deleted = file.delete();
                // File.delete reports failure by returning false rather than throwing, so a failed
                // deletion is only logged.
                Log.d(TAG, "File deletion " + (deleted ? "successful" : "failed"));
            } else {
                Log.d(TAG, "File does not exist: " + fileName);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error deleting video file: " + e.getMessage(), e);
        }
    }

    /**
     * Returns true only when the folder exists, can be listed, and holds an entry whose name
     * exactly equals fileName. A null fileName throws inside the try and ends as false.
     */
    private boolean checkFileExists(String fileName) {
        try {
            if (apkStorage != null && apkStorage.exists() && apkStorage.listFiles() != null) {
                File[] files = apkStorage.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        if (fileName.equals(file.getName())) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error checking file existence: " + e.getMessage());
        }
        return false;
    }

    private void cancelDownload(String fileName, String title, String id) {
        try {
            // Emit cancel download event
            Intent intent = new Intent("CANCEL_DOWNLOAD");
            intent.putExtra("file_name", fileName);
            intent.putExtra("title", title);
            intent.putExtra("id", id);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            Log.d(TAG, "Cancel download broadcast sent for: " + id);
        } catch (Exception e) {
            Log.e(TAG, "Error sending cancel broadcast: " + e.getMessage());
        }
    }

    /**
     * Updates the first row whose id matches, then stops. If no id matches, nothing changes. Only
     * an exact value of 100 flips the status to "2", so the next bind shows the row as downloaded.
     * For example, 99 keeps "Downloading..99%", while 100 hides the text and shows the subject.
     */
    public void updateProgress(String id, int progress) {
        // Process on main thread
        mainHandler.post(() -> {
            try {
                for (int i = 0; i < cartList.size(); i++) {
                    if (cartList.get(i).getId().equals(id)) {
                        cartList.get(i).setDownloadProgress(progress);

                        if (progress == 100) {
                            cartList.get(i).setProgressStatus("2");
                        }

                        notifyItemChanged(i);
                        Log.d(TAG, "Progress updated for " + id + ": " + progress + "%");
                        break;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Error updating progress: " + e.getMessage(), e);
            }
        });
    }

    public void showError(String id, String errorMessage) {
        // Process on main thread
        mainHandler.post(() -> {
            try {
                for (int i = 0; i < cartList.size(); i++) {
                    if (cartList.get(i).getId().equals(id)) {
                        // A row already complete keeps status "2", so a late error report cannot
                        // turn a finished download into a failure. Any other row becomes "1", and
                        // its bind shows "Download Failed " followed by the message.
                        if (cartList.get(i).getProgressStatus().equalsIgnoreCase("2")) {
                            cartList.get(i).setErrorMsg("Downloaded");
                        } else {
                            cartList.get(i).setProgressStatus("1");
                            cartList.get(i).setErrorMsg(errorMessage);
                        }

                        notifyItemChanged(i);
                        Log.d(TAG, "Error shown for " + id + ": " + errorMessage);
                        break;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Error showing error message: " + e.getMessage(), e);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Only this method guards against a null list; the others would throw inside their try
        // blocks.
        return cartList != null ? cartList.size() : 0;
    }

    // Replaces the list contents on the main thread
    public void updateData(List<DownloadsModel> newCartList) {
        // newCartList is read when the posted block runs, so changes the caller makes to it before
        // then are included.
        mainHandler.post(() -> {
            try {
                cartList.clear();
                cartList.addAll(newCartList);
                notifyDataSetChanged();
                Log.d(TAG, "Data updated. New size: " + cartList.size());
            } catch (Exception e) {
                Log.e(TAG, "Error updating data: " + e.getMessage(), e);
            }
        });
    }

    // Clears the list on the main thread
    public void clearData() {
        mainHandler.post(() -> {
            try {
                // The size is taken before clearing so the removed range covers every row that was
                // shown.
                int size = cartList.size();
                cartList.clear();
                notifyItemRangeRemoved(0, size);
                Log.d(TAG, "Data cleared");
            } catch (Exception e) {
                Log.e(TAG, "Error clearing data: " + e.getMessage(), e);
            }
        });
    }

    /**
     * Finds each row view once per inflated layout, so binding does not search the view tree
     * again. The delete icon is the view with id downloadimage.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView downloadText;
        ImageView imageView;
        TextView title;
        LinearLayout layout;
        TextView batchname;
        TextView subject;
        ImageView delete;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            downloadText = itemView.findViewById(R.id.downloadText);
            imageView = itemView.findViewById(R.id.selectionimage);
            title = itemView.findViewById(R.id.tittle);
            layout = itemView.findViewById(R.id.layout);
            batchname = itemView.findViewById(R.id.batchname);
            subject = itemView.findViewById(R.id.subject);
            delete = itemView.findViewById(R.id.downloadimage);
        }
    }

}

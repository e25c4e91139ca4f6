/*
 * Downloads video files one at a time through Retrofit and writes each one to a Videos folder
 * under the app's root directory. The work list is a JSON list of DownloadsModel kept by
 * SessionManager: loadDownloadTasksFromSession turns entries with status "0" or "1" into VideoInfo
 * queue items, and every status change is written back to that stored list. startNextDownload
 * takes the head of the queue and initRetrofit enqueues its call; the callback streams the body on
 * the disk IO executor, and processNextInQueue then removes the item, records status "2", "1" or
 * "3" and schedules the next start or a stop. A main-thread Handler runs a 3-second check that
 * reloads storage and restarts a stalled queue, and a local "CANCEL_DOWNLOAD" broadcast marks a
 * name as cancelled, cancels its call and drops the name from storage and the queue. The
 * currentDownloads and pendingRetries counters and the ongoingDownloads map decide when a new
 * start or a stop is allowed.
 */
package app.bellezo.livestreaming.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.roomdb.AppExecutors;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.DirectoryUtils;
import app.bellezo.livestreaming.utils.SessionManager;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadServiceVideosNEW extends Service {
    private static final String TAG = "VideoDownloadService";
    private static final int NOTIFICATION_ID = 101;
    /**
     * retryCount starts at 0 and a retry is scheduled only while it is below this value, so a file
     * gets at most four attempts: the first one plus three retries, each posted 2 seconds after
     * the failure.
     */
    private static final int MAX_RETRIES = 3;
    /**
     * FIFO of files still to download. The head is the file being downloaded, because
     * startNextDownload only peeks it; it leaves the queue only in processNextInQueue, in
     * cancelDownload or when it is found already cancelled at start.
     */
    private final Queue<VideoInfo> downloadQueue = new LinkedList<>();
    /**
     * Keyed by file name. An entry lives from enqueue until onFailure, an error response or the
     * end of the file write, and cancelDownload uses it to reach the live call.
     */
    private final Map<String, Call<ResponseBody>> ongoingDownloads = new HashMap<>();

    /**
     * Local broadcast actions for listeners in the same process. Progress broadcasts carry an int
     * from 0 to 100, and both kinds carry the item's id under EXTRA_POSITION.
     */
    public static final String ACTION_UPDATE_PROGRESS = "UPDATE_PROGRESS";
    public static final String ACTION_DOWNLOAD_FAILED = "DOWNLOAD_FAILED";
    public static final String EXTRA_PROGRESS = "progress";
    public static final String EXTRA_ERROR_MESSAGE = "error_message";
    public static final String EXTRA_POSITION = "product_id";
    /**
     * Created with no Looper argument during service construction, so it is bound to the main
     * thread and every posted runnable (the periodic check, retries and delayed starts) runs
     * there, even when posted from the disk IO thread.
     */
    private final Handler handler = new Handler();
    /**
     * One builder is shared by all files and replaced at each start; downloadVideo and
     * updateNotification reuse it together with notificationId, so progress always goes to the
     * most recently started file's notification.
     */
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private SessionManager sessionManager;
    /**
     * In-memory copy of the stored list. It is replaced by loadDownloadTasksFromSession and by
     * updateDownloadStatusPersistently, and it is used by findVideoInfoByFileName as a fallback.
     */
    private List<DownloadsModel> downloadsModels = new ArrayList<>();
    /**
     * Synchronized because it is read from the disk IO thread as well as the main thread. A name
     * is removed after a successful download or when storage lists it as pending again, so a
     * cancelled file is queued again only when it is requested again.
     */
    private final Set<String> cancelledFiles = Collections.synchronizedSet(new HashSet<>());
    /**
     * Reschedules itself every 3000 ms until onDestroy removes it. A forced start also requires no
     * pending retry, so a retry that is waiting out its 2-second delay does not get a second,
     * parallel start.
     */
    private final Runnable checkQueueRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (DownloadServiceVideosNEW.this) {
                CommonCode.showLog(TAG, "Periodic check - Queue: " + downloadQueue.size() +
                        ", Current: " + currentDownloads + ", Ongoing: " + ongoingDownloads.size());
                // Reloading here also picks up entries that other code added to storage while the
                // service was running.
                loadDownloadTasksFromSession();
                if (!downloadQueue.isEmpty() && currentDownloads == 0 && ongoingDownloads.isEmpty()
                        && pendingRetries == 0) {
                    CommonCode.showLog(TAG, "FORCING stalled download to start");
                    startNextDownload();
                }
            }
            // Posted outside the synchronized block, so the lock is not held while the next run is
            // scheduled.
            handler.postDelayed(this, 3000);
        }
    };
    /**
     * Hash of the file name that was started last; onDestroy cancels only this notification.
     */
    int notificationId;
    /**
     * Expects the extras "file_name", "title" and "id"; an intent without "file_name" is ignored.
     * The receiver runs on the main thread.
     */
    private final BroadcastReceiver cancelDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String fileName = intent.getStringExtra("file_name");
            String title = intent.getStringExtra("title");
            String id = intent.getStringExtra("id");
            if (fileName != null) {
                cancelDownload(fileName, title, id);
                CommonCode.showLog(TAG, "cancelDownloadReceiver: Request for cancelDownload of " + fileName + " => " + title);
            }
        }
    };

    /**
     * Incremented just before a call is enqueued and decremented once on each callback path, so
     * zero means no call is between enqueue and the end of its file write.
     */
    private int currentDownloads = 0;
    /** Retries posted by retryDownload that have not started yet. */
    private int pendingRetries = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        CommonCode.showLog(TAG, "onCreate: Service created");
        sessionManager = new SessionManager(this);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        LocalBroadcastManager.getInstance(this).registerReceiver(cancelDownloadReceiver,
                new IntentFilter("CANCEL_DOWNLOAD"));
        handler.post(checkQueueRunnable);
        createNotificationChannel();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CommonCode.showLog(TAG, "onStartCommand: Service started");
        loadDownloadTasksFromSession();
        boolean shouldStart = !downloadQueue.isEmpty() && currentDownloads == 0 && ongoingDownloads.isEmpty();
        CommonCode.showLog(TAG, "Should start download: " + shouldStart);
        if (shouldStart) {
            startNextDownload();
        }
        return START_STICKY;
    }

    /**
     * Example: stored [a:"0", b:"1", c:"3", d:"2"] with nothing ongoing. c is dropped and added to
     * cancelledFiles, a is queued, b is reset to "0" and queued, and d is kept but not queued. The
     * queue becomes [a, b] and storage is rewritten as [a:"0", b:"0", d:"2"].
     */
    private synchronized void loadDownloadTasksFromSession() {
        CommonCode.showLog(TAG, "loadDownloadTasksFromSession: Loading tasks from session");

        // The result can be null when the stored JSON parses to null; in that case the previous
        // in-memory list is kept.
        List<DownloadsModel> freshModels = getDownloadsModels();

        if (freshModels != null) {
            downloadsModels = freshModels;
        }

        // Remove cancelled models from our local models list and record them
        removeCancelledDownloads();

        if (downloadsModels != null) {
            List<VideoInfo> newTasks = new ArrayList<>();

            for (DownloadsModel model : downloadsModels) {
                CommonCode.showLog(TAG, "Model: " + model.getFileName() + " - Status: '" + model.getProgressStatus() + "'");

                // A pending entry for a cancelled name was stored again after the cancel, so it is
                // queued again.
                if ("0".equals(model.getProgressStatus()) || "1".equals(model.getProgressStatus())) {
                    cancelledFiles.remove(model.getFileName());
                }

                // Skip adding files that were cancelled
                if (cancelledFiles.contains(model.getFileName())) {
                    CommonCode.showLog(TAG, "loadDownloadTasksFromSession: Ignoring cancelled file: " + model.getFileName());
                    continue;
                }

                if ("0".equals(model.getProgressStatus())) {
                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.setFileName(model.getFileName());
                    videoInfo.setId(model.getId());
                    videoInfo.setName(model.getName());
                    videoInfo.setCompleted(false);
                    newTasks.add(videoInfo);
                    CommonCode.showLog(TAG, "Added to queue: " + model.getFileName());
                } else if ("1".equals(model.getProgressStatus())) {
                    // Status 1: interrupted download - reset to 0 and add to queue
                    model.setProgressStatus("0");

                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.setFileName(model.getFileName());
                    videoInfo.setId(model.getId());
                    videoInfo.setName(model.getName());
                    videoInfo.setCompleted(false);
                    newTasks.add(videoInfo);
                    CommonCode.showLog(TAG, "Reset and added to queue: " + model.getFileName());
                }
            }

            // With nothing in flight, the queue is rebuilt from storage, which also drops items
            // that are no longer pending. While a call is active the queue is only appended to, so
            // its head stays the file being downloaded and processNextInQueue can still find and
            // remove it.
            if (ongoingDownloads.isEmpty()) {
                downloadQueue.clear();
                downloadQueue.addAll(newTasks);
            } else {
                // De-duplication is by file name, with a linear scan of the queue for each new
                // task.
                for (VideoInfo newTask : newTasks) {
                    boolean alreadyExists = false;
                    for (VideoInfo existingTask : downloadQueue) {
                        if (existingTask.getFileName().equals(newTask.getFileName())) {
                            alreadyExists = true;
                            break;
                        }
                    }

                    if (!alreadyExists && !ongoingDownloads.containsKey(newTask.getFileName())
                            && !cancelledFiles.contains(newTask.getFileName())) {
                        downloadQueue.add(newTask);
                        CommonCode.showLog(TAG, "Added new task to existing queue: " + newTask.getFileName());
                    } else if (cancelledFiles.contains(newTask.getFileName())) {
                        CommonCode.showLog(TAG, "Skipping adding cancelled file to queue: " + newTask.getFileName());
                    }
                }
            }

            // Save back any reset statuses (e.g. 1 -> 0). This will also remove cancelled models from storage.
            String updatedJson = new Gson().toJson(downloadsModels);
            // This write stores the "1" to "0" resets and the removal of status "3" entries done
            // in memory above.
            sessionManager.setVideo(updatedJson);
        }

        CommonCode.showLog(TAG, "loadDownloadTasksFromSession: Final queue size " + downloadQueue.size());
        debugDownloadState();
    }

    /**
     * Entries with status "3" are dropped and their names added to cancelledFiles. The list is
     * changed in place with clear and addAll, so the list object that downloadsModels refers to
     * stays the same.
     */
    private void removeCancelledDownloads() {
        if (downloadsModels == null) return;

        CommonCode.showLog(TAG, "removeCancelledDownloads: Before size: " + downloadsModels.size());
        List<DownloadsModel> updatedList = new ArrayList<>();
        for (DownloadsModel model : downloadsModels) {
            if (!"3".equals(model.getProgressStatus())) {
                updatedList.add(model);
            } else {
                CommonCode.showLog(TAG, "Removing cancelled: " + model.getFileName());
                // Record cancelled files so other code will ignore them
                cancelledFiles.add(model.getFileName());
            }
        }
        downloadsModels.clear();
        downloadsModels.addAll(updatedList);
        // We do NOT persist here to avoid accidental storage updates inside loop;
        // caller (loadDownloadTasksFromSession) will persist later after processing.
        CommonCode.showLog(TAG, "removeCancelledDownloads: After size: " + downloadsModels.size());
    }

    /**
     * Only logs counts, stored statuses, queue items and ongoing keys; it changes no state.
     */
    private void debugDownloadState() {
        CommonCode.showLog(TAG, "=== DOWNLOAD STATE DEBUG ===");
        CommonCode.showLog(TAG, "Queue size: " + downloadQueue.size());
        CommonCode.showLog(TAG, "Current downloads: " + currentDownloads);
        CommonCode.showLog(TAG, "Ongoing downloads: " + ongoingDownloads.size());
        CommonCode.showLog(TAG, "Models count: " + (downloadsModels != null ? downloadsModels.size() : 0));
        CommonCode.showLog(TAG, "Cancelled count: " + cancelledFiles.size());

        if (downloadsModels != null) {
            for (int i = 0; i < downloadsModels.size(); i++) {
                DownloadsModel model = downloadsModels.get(i);
                CommonCode.showLog(TAG, "Model[" + i + "]: " + model.getFileName() + " - Status: '" + model.getProgressStatus() + "'");
            }
        }

        int i = 0;
        for (VideoInfo video : downloadQueue) {
            CommonCode.showLog(TAG, "Queue[" + i + "]: " + video.getFileName() + " - Completed: " + video.isCompleted());
            i++;
        }

        for (String key : ongoingDownloads.keySet()) {
            CommonCode.showLog(TAG, "Ongoing: " + key);
        }
        CommonCode.showLog(TAG, "========================");
    }

    /**
     * The head is peeked, not removed. A head that is already cancelled is polled, and the method
     * posts itself again after 100 ms to try the next item.
     */
    private void startNextDownload() {
        CommonCode.showLog(TAG, "startNextDownload: Starting next download");

        VideoInfo videoInfo = downloadQueue.peek();
        if (videoInfo != null) {
            String fileName = videoInfo.getFileName();
            String fileId = videoInfo.getId();
            String Title = videoInfo.getName();

            // Double-check if this file was cancelled after peek but before start
            if (cancelledFiles.contains(fileName)) {
                CommonCode.showLog(TAG, "startNextDownload: Skipping start because file is cancelled: " + fileName);
                downloadQueue.poll();
                handler.postDelayed(this::startNextDownload, 100);
                return;
            }

            // The same name always gives the same id, so this start and a later cancelDownload
            // address the same notification.
            notificationId = getNotificationIdForFileName(fileName);

            // The channel id "id" matches the channel created in createNotificationChannel.
            notificationBuilder = new NotificationCompat.Builder(this, "id")
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle(Title)
                    .setContentText("Starting download...")
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setAutoCancel(true);

            notificationManager.notify(notificationId, notificationBuilder.build());
            // Status "1" is stored before the request, so if the process dies mid-download the
            // next load treats the file as interrupted and queues it again.
            updateDownloadStatusPersistently(fileName, "1");
            initRetrofit(fileName, 0, fileId);
        } else {
            CommonCode.showLog(TAG, "startNextDownload: No items in queue");
        }
    }

    private int getNotificationIdForFileName(String fileName) {
        return fileName.hashCode();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Notification channels exist only from API 26; on older versions the builder's channel id has
     * no effect.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("id", "Download Service Channel", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Channel for download service notifications");
            channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null);
            channel.enableLights(false);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * retryCount is the number of attempts made so far. product_id is only passed on to the
     * progress and failure broadcasts.
     */
    private void initRetrofit(String fileName, int retryCount, String product_id) {
        CommonCode.showLog(TAG, "initRetrofit: Starting download for " + fileName + " (retry: " + retryCount + ")");

        // If the file was cancelled between scheduling and execution, abort early.
        if (cancelledFiles.contains(fileName)) {
            CommonCode.showLog(TAG, "initRetrofit: Aborting start because file is cancelled: " + fileName);
            processNextInQueue(fileName, product_id);
            return;
        }

        // Counted before enqueue; every branch of the callback below decrements it exactly once.
        currentDownloads++;

        APIService mInternalAPIService = ApiUtils.getAPIServiceDownload();
        Call<ResponseBody> call = mInternalAPIService.downloadVideo(fileName);

        // request() builds the request without executing it, so the URL can be logged before
        // enqueue.
        CommonCode.showLog(TAG, "initRetrofit: URL: " + call.request().url());
        // Registered before enqueue, so a cancel broadcast that arrives while the request is in
        // flight can reach this call.
        ongoingDownloads.put(fileName, call);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && response.body() != null) {
                    CommonCode.showLog(TAG, "onResponse: Success for " + fileName);

                    AppExecutors.getInstance().diskIO().execute(() -> {
                        try {
                            downloadVideo(response.body(), fileName, product_id);
                            // Locked because this runs on the disk IO thread while the main thread
                            // reads and changes the same counter and queue.
                            synchronized (DownloadServiceVideosNEW.this) {
                                currentDownloads--;
                                processNextInQueue(fileName, product_id);
                            }
                        } catch (IOException e) {
                            CommonCode.showLog(TAG, "onResponse IOException: " + e.getMessage());
                            synchronized (DownloadServiceVideosNEW.this) {
                                currentDownloads--;
                            }
                            // If cancelled, do not retry
                            if (cancelledFiles.contains(fileName)) {
                                CommonCode.showLog(TAG, "onResponse IOException: file cancelled during write: " + fileName);
                                processNextInQueue(fileName, product_id);
                                return;
                            }
                            // With retryCount 0 a failure schedules attempt 1; with retryCount 3
                            // it broadcasts the failure and moves on.
                            if (retryCount < MAX_RETRIES) {
                                retryDownload(fileName, retryCount, product_id);
                            } else {
                                notifyDownloadFailed("Download failed after retries", fileName, product_id);
                                processNextInQueue(fileName, product_id);
                            }
                        }
                    });
                } else {
                    CommonCode.showLog(TAG, "onResponse: Failed response for " + fileName);
                    // On an error response downloadVideo never runs, so the map entry is removed
                    // here instead of in its finally block.
                    ongoingDownloads.remove(fileName);
                    currentDownloads--;
                    if (cancelledFiles.contains(fileName)) {
                        CommonCode.showLog(TAG, "onResponse: response failed but file is cancelled: " + fileName);
                        processNextInQueue(fileName, product_id);
                        return;
                    }
                    if (retryCount < MAX_RETRIES) {
                        retryDownload(fileName, retryCount, product_id);
                    } else {
                        notifyDownloadFailed("Server error", fileName, product_id);
                        processNextInQueue(fileName, product_id);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The map entry and counter are released before choosing between retry, skip and
                // failure.
                ongoingDownloads.remove(fileName);
                currentDownloads--;
                CommonCode.showLog(TAG, "onFailure: " + t.getMessage() + " for " + fileName);

                // A failure whose message is "Socket closed" is treated like a cancel: no retry
                // and no failure broadcast.
                if (t.getMessage() != null && t.getMessage().equalsIgnoreCase("Socket closed")) {
                    CommonCode.showLog(TAG, "onFailure: Download cancelled for " + fileName);
                    processNextInQueue(fileName, product_id);
                } else if (cancelledFiles.contains(fileName)) {
                    CommonCode.showLog(TAG, "onFailure: Not retrying because file cancelled: " + fileName);
                    processNextInQueue(fileName, product_id);
                } else if (retryCount < MAX_RETRIES) {
                    retryDownload(fileName, retryCount, product_id);
                } else {
                    notifyDownloadFailed("Network error", fileName, product_id);
                    processNextInQueue(fileName, product_id);
                }
            }
        });
    }

    /**
     * Example: a first attempt (retryCount 0) fails and initRetrofit runs again 2 s later with
     * retryCount 1. pendingRetries stays raised during the delay so the periodic check does not
     * force a start. For a cancelled name the entry is removed from storage through status "3".
     */
    private synchronized void retryDownload(String fileName, int retryCount, String product_id) {
        CommonCode.showLog(TAG, "retryDownload: Retry " + (retryCount + 1) + " for " + fileName);
        if (cancelledFiles.contains(fileName)) {
            CommonCode.showLog(TAG, "retryDownload: Not retrying because cancelled: " + fileName);
            updateDownloadStatusPersistently(fileName, "3");
            processNextInQueue(fileName, product_id);
            return;
        }
        pendingRetries++;
        // Runs on the main thread; the counter is lowered before initRetrofit raises
        // currentDownloads again.
        handler.postDelayed(() -> {
            pendingRetries--;
            initRetrofit(fileName, retryCount + 1, product_id);
        }, 2000);
    }

    /**
     * The first queue item with this name is removed and its status stored. A name that is no
     * longer queued, for example one already removed by cancelDownload, changes no stored status.
     * The next start is delayed 500 ms and happens only when no call is counted as active.
     */
    private synchronized void processNextInQueue(String fileName, String product_id) {
        CommonCode.showLog(TAG, "processNextInQueue: Processing " + fileName);

        VideoInfo completedVideo = null;
        Iterator<VideoInfo> iterator = downloadQueue.iterator();
        while (iterator.hasNext()) {
            VideoInfo videoInfo = iterator.next();
            if (videoInfo.getFileName().equals(fileName)) {
                completedVideo = videoInfo;
                iterator.remove();
                break;
            }
        }

        // If it was completed -> "2", if still failed/interrupted -> "1", if cancelled -> "3"
        if (completedVideo != null) {
            // isCompleted is set by downloadVideo or notifyDownloadFailed, so a file that ended
            // short gets "1" and stays pending in storage.
            String status = completedVideo.isCompleted() ? "2" : "1";
            if (cancelledFiles.contains(fileName)) status = "3";
            updateDownloadStatusPersistently(fileName, status);
            CommonCode.showLog(TAG, "Removed from queue: " + fileName + " with status: " + status);

            // If completed, clear cancelled marker (file done)
            if ("2".equals(status)) {
                cancelledFiles.remove(fileName);
            }
        }

        CommonCode.showLog(TAG, "Remaining queue size: " + downloadQueue.size());
        CommonCode.showLog(TAG, "Current downloads: " + currentDownloads);

        if (!downloadQueue.isEmpty() && currentDownloads == 0) {
            CommonCode.showLog(TAG, "Starting next download from processNext");
            handler.postDelayed(this::startNextDownload, 500);
        } else if (downloadQueue.isEmpty() && currentDownloads == 0) {
            CommonCode.showLog(TAG, "All downloads completed");
            checkAndStopService();
        } else {
            CommonCode.showLog(TAG, "Waiting - Queue: " + downloadQueue.size() + ", Active: " + currentDownloads);
        }
    }

    /**
     * Storage is reread instead of the in-memory list, so pending entries stored by other code
     * since the last load also keep the service alive. With pending work, a reload 1 s later
     * refills the queue and the periodic check starts it.
     */
    private void checkAndStopService() {
        CommonCode.showLog(TAG, "checkAndStopService: Checking conditions");
        List<DownloadsModel> freshModels = getDownloadsModels();
        boolean hasPending = false;

        if (freshModels != null) {
            for (DownloadsModel model : freshModels) {
                if ("0".equals(model.getProgressStatus()) || "1".equals(model.getProgressStatus())) {
                    hasPending = true;
                    CommonCode.showLog(TAG, "Found pending: " + model.getFileName() + " - " + model.getProgressStatus());
                    break;
                }
            }
        }

        if (!hasPending && downloadQueue.isEmpty() && currentDownloads == 0 && ongoingDownloads.isEmpty()) {
            CommonCode.showLog(TAG, "Service stopping - all work complete");
            stopSelf();
        } else {
            CommonCode.showLog(TAG, "Service continuing - work remaining");
            if (hasPending) {
                handler.postDelayed(() -> loadDownloadTasksFromSession(), 1000);
            }
        }
    }

    /**
     * The name is added to cancelledFiles first, so every later path (callback, retry,
     * startNextDownload and the write loop) sees it as cancelled. The call, notification and
     * partial file are handled only when a call is in the map; status "3" removes the entry from
     * storage in every case.
     */
    private synchronized void cancelDownload(String fileName, String title, String id) {
        CommonCode.showLog(TAG, "cancelDownload: Cancelling " + fileName);
        cancelledFiles.add(fileName);

        Call<ResponseBody> call = ongoingDownloads.get(fileName);

        if (call != null) {
            // A running write loop sees isCanceled on its next chunk and stops; an in-flight
            // request ends in onFailure or with an IOException in the write task.
            call.cancel();  // Cancel OkHttp/Retrofit call immediately
            ongoingDownloads.remove(fileName);

            notificationManager.cancel(getNotificationIdForFileName(fileName));

            // Delete partial file immediately
            File file = new File(DirectoryUtils.getRootDirPath(getApplicationContext()) + "/Videos/" + fileName);
            if (file.exists()) {
                boolean deleted = file.delete();
                CommonCode.showLog(TAG, "Partial file deleted: " + deleted);
            }
        }

        updateDownloadStatusPersistently(fileName, "3");

        // Remove from queue
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            downloadQueue.removeIf(videoInfo -> videoInfo.getFileName().equals(fileName));
        } else {
            Iterator<VideoInfo> iterator = downloadQueue.iterator();
            while (iterator.hasNext()) {
                VideoInfo videoInfo = iterator.next();
                if (videoInfo.getFileName().equals(fileName)) {
                    iterator.remove();
                }
            }
        }

        CommonCode.showLog(TAG, "cancelDownload: Cancelled set contains " + cancelledFiles.contains(fileName));

        // Stops as soon as nothing is queued or in flight, without checking storage for pending
        // entries.
        if (downloadQueue.isEmpty() && ongoingDownloads.isEmpty()) {
            stopSelf();
        }
    }

    /**
     * Runs on the disk IO thread. It copies the body in 8 KB chunks, marks the queue item complete
     * or not, and stores the resulting status; an IOException from reading or writing goes to the
     * caller's catch block.
     */
    private void downloadVideo(ResponseBody body, String fileName, String product_id) throws IOException {
        CommonCode.showLog(TAG, "downloadVideo: Starting for " + fileName);

        File outputDir = new File(DirectoryUtils.getRootDirPath(this) + "/Videos/");
        if (!outputDir.exists()) {
            boolean created = outputDir.mkdirs();
            CommonCode.showLog(TAG, "Output dir created: " + created);
        }

        File outputFile = new File(outputDir, fileName);
        // Taken once at the start; cancelDownload removes the map entry, but this local reference
        // still reports isCanceled.
        Call<ResponseBody> call = ongoingDownloads.get(fileName);

        try (InputStream inputStream = body.byteStream();
             BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
             OutputStream outputStream = new FileOutputStream(outputFile)) {

            byte[] data = new byte[8192];
            long currentBytes = 0;
            long totalBytes = body.contentLength();

            CommonCode.showLog(TAG, "downloadVideo: Content-Length = " + totalBytes + " for " + fileName);

            // OkHttp reports -1 when the length is unknown, which switches to an indeterminate
            // progress bar.
            boolean isUnknownSize = (totalBytes <= 0);

            if (isUnknownSize) {
                CommonCode.showLog(TAG, "downloadVideo: Unknown file size - using indeterminate progress");
                notificationBuilder.setProgress(0, 0, true);
                notificationBuilder.setContentText("Downloading...");
                notificationManager.notify(notificationId, notificationBuilder.build());
            }

            int count;
            long lastUpdateBytes = 0;
            // Example: a 10 MB file with a known length updates the notification about every 100
            // KB, roughly 100 times; an unknown size only logs once per MB.
            long updateThreshold = isUnknownSize ? 1024 * 1024 : 100 * 1024;

            while ((count = bufferedInputStream.read(data)) != -1) {
                if (call != null && call.isCanceled()) {
                    CommonCode.showLog(TAG, "downloadVideo: Download cancelled for " + fileName);
                    break;
                }

                currentBytes += count;
                outputStream.write(data, 0, count);

                // lastUpdateBytes marks the last reported position, so the next update comes one
                // threshold later.
                if (currentBytes - lastUpdateBytes >= updateThreshold) {
                    if (!isUnknownSize) {
                        updateNotification(fileName, currentBytes, totalBytes, product_id);
                    } else {
                        CommonCode.showLog(TAG, "Downloaded " + (currentBytes / 1048576) + " MB for " + fileName);
                    }
                    lastUpdateBytes = currentBytes;
                }
            }

            VideoInfo videoInfo = findVideoInfoByFileName(fileName);
            // Example: Content-Length 5,000,000 with the loop stopped at 3,000,000 bytes gives
            // incomplete, and status "1" is stored, or "3" if the file was cancelled. With an
            // unknown size, any non-zero byte count counts as complete.
            boolean isComplete = (currentBytes > 0) && (isUnknownSize || (currentBytes == totalBytes));

            if (videoInfo != null) {
                // Only a queue item is the same object that processNextInQueue reads; a VideoInfo
                // rebuilt from storage is a new object, so setting it has no effect on the queue.
                videoInfo.setCompleted(isComplete);
            }

            if (isComplete) {
                CommonCode.showLog(TAG, "downloadVideo: Completed " + fileName + " (" + currentBytes + " bytes)");

                if (isUnknownSize) {
                    notificationBuilder.setProgress(0, 0, false);
                    notificationBuilder.setContentText("Download Complete");
                    notificationManager.notify(notificationId, notificationBuilder.build());

                    Intent updateIntent = new Intent(ACTION_UPDATE_PROGRESS);
                    updateIntent.putExtra(EXTRA_POSITION, product_id);
                    updateIntent.putExtra(EXTRA_PROGRESS, 100);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(updateIntent);
                } else {
                    updateNotification(fileName, currentBytes, totalBytes, product_id);
                }

                // Storing "2" here keeps the file from being queued again; processNextInQueue
                // later stores the same value from the completed flag.
                updateDownloadStatusPersistently(fileName, "2"); // success
                // remove from cancelled set (it's completed)
                cancelledFiles.remove(fileName);
            } else {
                // If cancelled by user, do not set status 1 (leave 3)
                if (!cancelledFiles.contains(fileName)) {
                    CommonCode.showLog(TAG, "downloadVideo: Incomplete for " + fileName + " bytes=" + currentBytes);
                    updateDownloadStatusPersistently(fileName, "1"); // failed/interrupted, will retry later
                } else {
                    CommonCode.showLog(TAG, "downloadVideo: Incomplete but cancelled for " + fileName);
                    updateDownloadStatusPersistently(fileName, "3");
                }
            }

        } finally {
            // Inside this method "this" is the service, so this block uses the same lock as the
            // synchronized methods.
            synchronized (this) {
                ongoingDownloads.remove(fileName);
            }
        }
    }

    /**
     * Example: 2,500,000 of 10,000,000 bytes gives 25. The product is computed as a long, and the
     * clamp keeps the value within 0..100 when more bytes arrive than the declared total. A
     * broadcast is sent only when product_id is non-empty.
     */
    private void updateNotification(String fileName, long currentBytes, long totalBytes, String product_id) {
        if (totalBytes <= 0) {
            CommonCode.showLog(TAG, "updateNotification: Invalid total for " + fileName);
            return;
        }

        int progress = (int) ((currentBytes * 100) / totalBytes);
        progress = Math.max(0, Math.min(100, progress));
        CommonCode.showLog(TAG, "updateNotification: " + fileName + " - " + progress + "%");

        notificationBuilder.setProgress(100, progress, false);
        notificationBuilder.setContentText(progress + "%");
        notificationManager.notify(notificationId, notificationBuilder.build());

        if (product_id != null && !product_id.isEmpty()) {
            Intent updateIntent = new Intent(ACTION_UPDATE_PROGRESS);
            updateIntent.putExtra(EXTRA_POSITION, product_id);
            updateIntent.putExtra(EXTRA_PROGRESS, progress);
            LocalBroadcastManager.getInstance(this).sendBroadcast(updateIntent);
        }
    }

    /**
     * Status "1" keeps the entry pending in storage, so the next reload queues it again and its
     * next start begins with retryCount 0.
     */
    private void notifyDownloadFailed(String message, String fileName, String product_id) {
        CommonCode.showLog(TAG, "notifyDownloadFailed: " + message + " for " + fileName);

        Intent intent = new Intent(ACTION_DOWNLOAD_FAILED);
        intent.putExtra(EXTRA_ERROR_MESSAGE, message);
        intent.putExtra(EXTRA_POSITION, product_id);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        updateDownloadStatusPersistently(fileName, "1"); // mark as interrupted for retry

        VideoInfo videoInfo = findVideoInfoByFileName(fileName);
        if (videoInfo != null) {
            videoInfo.setCompleted(false);
        }
    }

    /**
     * Returns an empty list when nothing is stored. The type token carries the List element type
     * for Gson. Each call parses new objects, so changing them does not affect downloadsModels
     * until they are assigned to it.
     */
    private List<DownloadsModel> getDownloadsModels() {
        if (sessionManager.getVideo() != null) {
            String jsonCart = sessionManager.getVideo();
            Type type = new TypeToken<List<DownloadsModel>>() {}.getType();
            return new Gson().fromJson(jsonCart, type);
        }
        return new ArrayList<>();
    }

    /**
     * Only the first entry with this name is changed; status "3" removes it instead. When no entry
     * matches, the list is saved back unchanged. Either way downloadsModels is replaced with the
     * list that was just read.
     */
    private synchronized void updateDownloadStatusPersistently(String fileName, String status) {
        CommonCode.showLog(TAG, "updateDownloadStatusPersistently: " + fileName + " => " + status);
        List<DownloadsModel> freshModels = getDownloadsModels();

        List<DownloadsModel> toRemove = new ArrayList<>();

        for (DownloadsModel model : freshModels) {
            if (model.getFileName().equals(fileName)) {
                if ("3".equals(status)) {
                    // Remove from stored list
                    toRemove.add(model);
                } else {
                    model.setProgressStatus(status);
                }
                break;
            }
        }

        for (DownloadsModel rem : toRemove) {
            freshModels.remove(rem);
        }

        String updatedJson = new Gson().toJson(freshModels);
        sessionManager.setVideo(updatedJson);
        downloadsModels = freshModels;
    }

    private void updateDownloadStatus(String fileName, String status) {
        updateDownloadStatusPersistently(fileName, status);
    }

    /**
     * Prefers the live queue object. The fallback is a new VideoInfo built from the stored entry,
     * complete only when its status is "2".
     */
    private synchronized VideoInfo findVideoInfoByFileName(String fileName) {
        for (VideoInfo videoInfo : downloadQueue) {
            if (videoInfo.getFileName().equals(fileName)) {
                return videoInfo;
            }
        }

        if (downloadsModels != null) {
            for (DownloadsModel model : downloadsModels) {
                if (model.getFileName().equals(fileName)) {
                    VideoInfo info = new VideoInfo();
                    info.setFileName(model.getFileName());
                    info.setId(model.getId());
                    info.setName(model.getName());
                    info.setCompleted("2".equals(model.getProgressStatus()));
                    return info;
                }
            }
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the periodic check; runnables posted earlier for retries or delayed starts are not
        // removed here.
        handler.removeCallbacks(checkQueueRunnable);
        try {
            // Unregistering is wrapped in a try, so any exception it throws is logged and teardown
            // continues.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelDownloadReceiver);
        } catch (Exception e) {
            CommonCode.showLog(TAG, "Error unregistering receiver: " + e.getMessage());
        }

        notificationManager.cancel(notificationId);
        CommonCode.showLog(TAG, "onDestroy: Service destroyed");
    }
}

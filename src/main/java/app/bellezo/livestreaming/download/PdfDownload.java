/*
 * Runs a background Android service that downloads PDF files one at a time into a PDF folder under
 * the app's root directory. The work comes from a download list stored as JSON in the session. A
 * one-second poll and each start command reload that list, queue the entries whose status is "0"
 * or "1", and start the queue head through Retrofit. The body is written on a disk executor, while
 * progress goes to one notification and to local broadcasts keyed by item id. Outcomes come back
 * to the main-thread handler, which updates currentDownloads, the queue and the map of calls,
 * retries failed attempts, writes status "2", stops the service once nothing is queued or running,
 * and cancels and drops a file named by a local "CANCEL_DOWNLOAD" broadcast.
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
import android.widget.Toast;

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
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PdfDownload extends Service {
    /**
     * Action and extra keys of the local broadcasts this service sends; EXTRA_POSITION carries the
     * item id given to each download, not a list position.
     */
    public static final String ACTION_UPDATE_PROGRESS = "UPDATE_PROGRESS";
    public static final String ACTION_DOWNLOAD_FAILED = "DOWNLOAD_FAILED";
    public static final String EXTRA_PROGRESS = "progress";
    public static final String EXTRA_POSITION = "product_id";
    public static final String EXTRA_ERROR_MESSAGE = "error_message";

    private static final String TAG = "PdfDownload";
    /**
     * Counts retries after the first attempt: retryCount starts at 0 and a retry happens only
     * while it is below 3, so a file gets at most four attempts, each retry 2000 ms after the
     * failure.
     */
    private static final int MAX_RETRIES = 3;
    /**
     * One notification id is reused, so each new download replaces the previous download's
     * notification.
     */
    private static final int NOTIFICATION_ID = 100;

    /**
     * The head is the file being downloaded; it leaves the queue only through processNextInQueue
     * or cancelDownload, and retries check it before restarting.
     */
    private final Queue<VideoInfo> downloadQueue = new LinkedList<>();
    /**
     * In-flight Retrofit calls keyed by file name, so cancelDownload can cancel the matching call.
     */
    private final Map<String, Call<ResponseBody>> ongoingDownloads = new HashMap<>();
    /**
     * Bound to the thread that constructs the service, the main thread, and used to move queue and
     * counter changes from the disk executor back onto that thread.
     */
    private final Handler handler = new Handler();
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    private SessionManager sessionManager;

    /**
     * Last copy of the session list; updateDownloadStatus edits this copy and writes it back
     * whole, so it has to be loaded before any status update.
     */
    private List<DownloadsModel> cartList = new ArrayList<>();

    /**
     * Reschedules itself every 1000 ms; loadDownloadTasksFromSession returns early while a
     * download runs, so most ticks only log.
     */
    private final Runnable checkQueueRunnable = new Runnable() {
        @Override
        public void run() {
            loadDownloadTasksFromSession();
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Reads the extras file_name, title and id; nothing happens without file_name, and
     * cancelDownload is only called on API 24 and later, where the removeIf it uses exists.
     */
    private final BroadcastReceiver cancelDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String fileName = intent.getStringExtra("file_name");
            String title = intent.getStringExtra("title");
            String id = intent.getStringExtra("id");
            if (fileName != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    cancelDownload(fileName, title, id);
                }
                CommonCode.showLog(TAG, "cancelDownloadReceiver: Request for cancelDownload of " + fileName + " => " + title);
            }
        }
    };

    /**
     * Number of started Retrofit attempts not yet settled: each initRetrofit adds one, and each
     * outcome path or cancelDownload subtracts one. New work starts only when it is 0.
     */
    private int currentDownloads = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        CommonCode.showLog(TAG, "onCreate: Service created");
        sessionManager = new SessionManager(this);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        LocalBroadcastManager.getInstance(this).registerReceiver(cancelDownloadReceiver, new IntentFilter("CANCEL_DOWNLOAD"));
        // Posting defers the first poll until onCreate returns, so the channel created on the next
        // line exists before startNextDownload posts a notification.
        handler.post(checkQueueRunnable);
        createNotificationChannel();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CommonCode.showLog(TAG, "onStartCommand: Service started");
        loadDownloadTasksFromSession();
        // The reload above may already have started the head and raised currentDownloads to 1;
        // this check keeps it from starting twice.
        if (currentDownloads == 0 && !downloadQueue.isEmpty()) {
            startNextDownload();
        }
        // START_STICKY asks the system to recreate the service after it is killed, and the list
        // kept in the session lets it rebuild the queue.
        return START_STICKY;
    }

    private void loadDownloadTasksFromSession() {
        CommonCode.showLog(TAG, "loadDownloadTasksFromSession: Loading tasks from session");
        // Skipping while a download runs means the queue is never rebuilt under an active attempt.
        if (currentDownloads > 0) {
            CommonCode.showLog(TAG, "loadDownloadTasksFromSession: Skipping reload - downloads in progress");
            return;
        }
        cartList = getCartList();
        removeCancelledDownloads();
        if (cartList != null) {
            List<VideoInfo> filteredTasks = new ArrayList<>();
            for (DownloadsModel model : cartList) {
                // Only entries with status "0" or "1" are queued, in list order; for statuses 0,
                // 2, 1 the first and third entries are queued.
                if (model.getProgressStatus().equals("0") || model.getProgressStatus().equals("1")) {
                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.setFileName(model.getFileName());
                    videoInfo.setId(model.getId());
                    videoInfo.setName(model.getName());
                    videoInfo.setCompleted(false);
                    filteredTasks.add(videoInfo);
                }
            }
            // Tasks are added only to an empty queue, so entries added to the session while files
            // are queued wait until the queue drains and a later poll reloads.
            if (downloadQueue.isEmpty() && !filteredTasks.isEmpty()) {
                downloadQueue.addAll(filteredTasks);
                if (currentDownloads == 0) {
                    startNextDownload();
                }
            }
        }
        CommonCode.showLog(TAG, "loadDownloadTasksFromSession: Queue size " + downloadQueue.size());
    }

    private void removeCancelledDownloads() {
        CommonCode.showLog(TAG, "removeCancelledDownloads: Removing cancelled downloads from cart list");
        List<DownloadsModel> updatedCartList = new ArrayList<>();
        for (DownloadsModel model : cartList) {
            // Drops every entry with status "3" and saves the shortened list to the session before
            // the queue is built from it.
            if (!"3".equals(model.getProgressStatus())) {
                updatedCartList.add(model);
            }
        }
        cartList = updatedCartList;
        String updatedCartListJson = new Gson().toJson(cartList);
        CommonCode.showLog(TAG, "removeCancelledDownloads: updatedCartListJson " + updatedCartListJson);
        sessionManager.setCart(updatedCartListJson);
    }

    private void startNextDownload() {
        CommonCode.showLog(TAG, "startNextDownload: Starting next download");
        // Uses peek rather than poll: the head stays queued until its download settles, which
        // retryDownload and processNextInQueue depend on.
        VideoInfo videoInfo = downloadQueue.peek();
        if (videoInfo != null) {
            String fileName = videoInfo.getFileName();
            String id = videoInfo.getId();
            String title = videoInfo.getName();
            // Channel id "id" matches the channel created in createNotificationChannel; the
            // builder is kept in a field because updateNotification reuses it for progress.
            notificationBuilder = new NotificationCompat.Builder(this, "id")
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle(title)
                    .setContentText("Downloading...")
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setAutoCancel(true);
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
            initRetrofit(fileName, 0, id);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        CommonCode.showLog(TAG, "onBind: Binding service");
        return null;
    }

    private void createNotificationChannel() {
        CommonCode.showLog(TAG, "createNotificationChannel: Creating notification channel");
        // Channels exist only from API 26; below that the sound and defaults set on the builder
        // apply instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "id",
                    "Download Service Channel",
                    NotificationManager.IMPORTANCE_LOW
            );
            channel.setDescription("Channel for download service notifications");
            channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null);
            channel.enableLights(false);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void initRetrofit(String fileName, int retryCount, String id) {
        CommonCode.showLog(TAG, "initRetrofit: Initializing retrofit for " + fileName + " (retryCount: " + retryCount + ")");
        // Counted before enqueue, so a poll that runs before the callback already sees a download
        // in progress.
        currentDownloads++;
        CommonCode.showLog(TAG, "initRetrofit: Current downloads: " + currentDownloads);
        APIService apiService = ApiUtils.getAPIServiceDownloadPDF();
        Call<ResponseBody> call = apiService.downloadVideo(fileName);
        CommonCode.showLog(TAG, "initRetrofit: pdf downloads url: " + call.request());
        // Keyed by file name so a cancel can find it; a later call for the same name replaces the
        // entry.
        ongoingDownloads.put(fileName, call);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit delivers these callbacks on the main thread on Android, so the counter
                // is changed directly here, but only through handler posts from the disk executor
                // below.
                if (response.isSuccessful()) {
                    CommonCode.showLog(TAG, "onResponse: Download response successful for " + fileName);
                    // Streams the body on the disk executor to keep file writing off the main
                    // thread.
                    AppExecutors.getInstance().diskIO().execute(() -> {
                        try {
                            downloadVideo(response.body(), fileName, id);
                            handler.post(() -> {
                                currentDownloads--;
                                processNextInQueue(fileName, id);
                            });
                        } catch (IOException e) {
                            CommonCode.showLog(TAG, "onResponse IOException: Error while downloading " + e.getMessage() + " For File-name => " + fileName);
                            // A "Socket closed" message is treated as a cancelled transfer: it is
                            // reported as failed and never retried.
                            if (e.getMessage() != null && e.getMessage().equalsIgnoreCase("Socket closed")) {
                                notifyDownloadFailed("File Download Failed", fileName, id);
                                handler.post(() -> {
                                    // A cancelled call was already counted down and dequeued by
                                    // cancelDownload.
                                    if (!call.isCanceled()) {
                                        currentDownloads--;
                                        processNextInQueue(fileName, id);
                                    }
                                });
                            } else if (retryCount < MAX_RETRIES) {
                                handler.post(() -> {
                                    currentDownloads--;
                                    retryDownload(fileName, retryCount, id);
                                });
                            } else {
                                notifyDownloadFailed("File Download Failed", fileName, id);
                                handler.post(() -> {
                                    currentDownloads--;
                                    processNextInQueue(fileName, id);
                                });
                            }
                        }
                    });
                } else {
                    CommonCode.showLog(TAG, "onResponse: Download response failed with code " + response.code() + " for " + fileName);
                    // A non-2xx response never reaches downloadVideo, so its call is removed from
                    // the map here instead.
                    ongoingDownloads.remove(fileName);
                    if (retryCount < MAX_RETRIES) {
                        // Counted down before the retry because the next initRetrofit counts up
                        // again.
                        currentDownloads--;
                        retryDownload(fileName, retryCount, id);
                    } else {
                        notifyDownloadFailed("File Download Failed", fileName, id);
                        currentDownloads--;
                        processNextInQueue(fileName, id);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Removed first, so a later cancel for this file finds no call to cancel.
                ongoingDownloads.remove(fileName);
                CommonCode.showLog(TAG, "onFailure: Download failed for " + fileName + " Reason " + t.getMessage());
                if (t.getMessage() != null) {
                    // The code treats "Socket closed" as cancellation. cancelDownload already
                    // counted a cancelled call down and dequeued it, so only an uncancelled call
                    // is counted down here, and the queue does not advance in this branch.
                    if (t.getMessage().equalsIgnoreCase("Socket closed")) {
                        CommonCode.showLog(TAG, "onFailure: Download canceled for " + fileName);
                        Toast.makeText(getApplicationContext(), "Download cancelled: " + fileName, Toast.LENGTH_SHORT).show();
                        if (!call.isCanceled()) {
                            currentDownloads--;
                        }
                    } else if (retryCount < MAX_RETRIES) {
                        currentDownloads--;
                        retryDownload(fileName, retryCount, id);
                    } else {
                        notifyDownloadFailed("File Download Failed", fileName, id);
                        currentDownloads--;
                        processNextInQueue(fileName, id);
                    }
                } else {
                    // A failure without a message follows the same retry limit as one with a
                    // message.
                    if (retryCount < MAX_RETRIES) {
                        currentDownloads--;
                        retryDownload(fileName, retryCount, id);
                    } else {
                        notifyDownloadFailed("File Download Failed", fileName, id);
                        currentDownloads--;
                        processNextInQueue(fileName, id);
                    }
                }
            }
        });
    }

    private void retryDownload(String fileName, int retryCount, String id) {
        CommonCode.showLog(TAG, "retryDownload: Retrying download for " + fileName + " (retryCount: " + retryCount + ")");
        // Restarts after 2000 ms only if the file is still the queue head; a file cancelled in the
        // meantime has left the queue and is not restarted.
        handler.postDelayed(() -> {
            VideoInfo head = downloadQueue.peek();
            if (head != null && head.getFileName().equals(fileName)) {
                initRetrofit(fileName, retryCount + 1, id);
            }
        }, 2000);
    }

    private void processNextInQueue(String fileName, String id) {
        CommonCode.showLog(TAG, "processNextInQueue: Processing next in queue for " + fileName);
        // Polls the head, which is the file just finished or abandoned, and writes status "2" for
        // it; a file that used up its retries gets "2" just as a completed one does.
        downloadQueue.poll();
        ongoingDownloads.remove(fileName);
        updateDownloadStatus(fileName, "2");
        if (!downloadQueue.isEmpty()) {
            startNextDownload();
        } else {
            checkAndStopService();
        }
    }

    private void checkAndStopService() {
        // Both checks are needed: a queue emptied by a cancel can still have a call whose callback
        // has not settled.
        if (downloadQueue.isEmpty() && currentDownloads == 0) {
            stopSelf();
            CommonCode.showLog(TAG, "Service stopped as all downloads are completed.");
        }
    }

    private void cancelDownload(String fileName, String title, String id) {
        CommonCode.showLog(TAG, "cancelDownload: Cancelling download for " + fileName + " => " + title);
        // A file that is only queued, or waiting between retries, has no call in the map, so only
        // the queue and the list change for it.
        Call<ResponseBody> call = ongoingDownloads.get(fileName);
        if (call != null) {
            call.cancel();
            ongoingDownloads.remove(fileName);
            currentDownloads--;
            CommonCode.showLog(TAG, "cancelDownload: Download cancelled for " + fileName + " => " + title);
        }
        // Removes every queued entry with this name, including the head if it is the active file.
        downloadQueue.removeIf(video -> video.getFileName().equals(fileName));
        // Status "3" makes updateDownloadStatus remove the entry from the list instead of marking
        // it.
        updateDownloadStatus(fileName, "3");

        // Starts the next file only when nothing else runs, because a cancelled attempt has
        // already been counted down above.
        if (!downloadQueue.isEmpty() && currentDownloads == 0) {
            startNextDownload();
        } else {
            checkAndStopService();
        }
    }

    private void downloadVideo(ResponseBody body, String fileName, String id) throws IOException {
        CommonCode.showLog(TAG, "downloadVideo: Downloading pdf for " + fileName);
        File outputDir = new File(DirectoryUtils.getRootDirPath(this) + "/PDF/");
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        // The list's file name is used as is under the PDF folder, and FileOutputStream overwrites
        // any existing file with that name.
        File outputFile = new File(outputDir, fileName);

        try (InputStream inputStream = body.byteStream();
             BufferedInputStream bis = new BufferedInputStream(inputStream);
             OutputStream outputStream = new FileOutputStream(outputFile)) {

            byte[] buffer = new byte[4096];
            int count;
            long total = 0;
            // OkHttp reports -1 here when the response gives no length.
            long fileSize = body.contentLength();

            if (fileSize <= 0) {
                CommonCode.showLog(TAG, "downloadVideo: File size unknown for " + fileName);
            }

            int lastProgress = -1;

            while ((count = bis.read(buffer)) != -1) {
                total += count;
                outputStream.write(buffer, 0, count);

                // Whole percent: 51200 of 102400 bytes gives 50, and a notification goes out only
                // when the value changes. With an unknown size the value stays -1, equal to the
                // start value, so the loop sends no update.
                int progress = (fileSize > 0) ? (int) ((total * 100) / fileSize) : -1;
                if (progress != lastProgress) {
                    updateNotification(fileName, total, fileSize, id);
                    lastProgress = progress;
                }
            }

            // Passing total as both values reports 100% at the end, or the indeterminate state
            // when nothing was read.
            updateNotification(fileName, total, total, id);
            // The map is changed only on the handler thread, so the removal is posted from the
            // disk executor.
            handler.post(() -> ongoingDownloads.remove(fileName));
        } catch (IOException e) {
            handler.post(() -> ongoingDownloads.remove(fileName));
            // Rethrown so onResponse can choose between a retry and giving up.
            throw e;
        }
    }

    private void updateNotification(String fileName, long downloaded, long total, String id) {
        // Runs on the disk executor and relies on the notificationBuilder set by
        // startNextDownload; a total of zero or less means the size is unknown, so the bar is
        // indeterminate and the broadcast progress is -1.
        if (total <= 0) {
            notificationBuilder.setProgress(100, 0, true); // Indeterminate progress
            notificationBuilder.setContentText("Downloading...");
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

            Intent intent = new Intent(ACTION_UPDATE_PROGRESS);
            intent.putExtra(EXTRA_POSITION, id);
            intent.putExtra(EXTRA_PROGRESS, -1); // Indicate indeterminate status
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            return;
        }

        // A body longer than its declared size can exceed 100, for example 110 of 100 bytes gives
        // 110, which the clamp shows as 100.
        int progress = (int) ((downloaded * 100) / total);
        progress = Math.min(100, Math.max(0, progress)); // Ensure progress is between 0-100
        notificationBuilder.setProgress(100, progress, false);
        notificationBuilder.setContentText("Downloaded " + progress + "%");
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

        Intent intent = new Intent(ACTION_UPDATE_PROGRESS);
        intent.putExtra(EXTRA_POSITION, id);
        intent.putExtra(EXTRA_PROGRESS, progress);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The failure broadcast carries only the message and the item id; the notification is left as
     * it was.
     */
    private void notifyDownloadFailed(String errorMessage, String fileName, String id) {
        CommonCode.showLog(TAG, "notifyDownloadFailed: Notifying download failed for " + fileName);
        Intent intent = new Intent(ACTION_DOWNLOAD_FAILED);
        intent.putExtra(EXTRA_ERROR_MESSAGE, errorMessage);
        intent.putExtra(EXTRA_POSITION, id);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Also stores the parsed list in cartList; with no saved cart it returns a new empty list and
     * leaves the field as it was.
     */
    private List<DownloadsModel> getCartList() {
        CommonCode.showLog(TAG, "getCartList: Retrieving cart list from session");
        if (sessionManager.getCart() != null) {
            String jsonCart = sessionManager.getCart();
            Type type = new TypeToken<List<DownloadsModel>>() {}.getType();
            cartList = new Gson().fromJson(jsonCart, type);
            return cartList;
        }
        return new ArrayList<>();
    }

    private void updateDownloadStatus(String fileName, String progressStatus) {
        CommonCode.showLog(TAG, "updateDownloadStatus: Updating download status for " + fileName + " to " + progressStatus);
        // Matches the first entry with this file name; the break right after remove stops the
        // for-each from going on over a changed list.
        for (DownloadsModel model : cartList) {
            if (model.getFileName().equals(fileName)) {
                if ("3".equals(progressStatus)) {
                    cartList.remove(model);
                } else {
                    model.setProgressStatus(progressStatus);
                }
                break;
            }
        }
        // The whole list is written back even when no entry matched.
        String updatedCartListJson = new Gson().toJson(cartList);
        CommonCode.showLog(TAG, "updateDownloadStatus: updatedCartListJson " + updatedCartListJson);
        sessionManager.setCart(updatedCartListJson);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the poll runnable would keep rescheduling itself every second after the
        // service is gone.
        handler.removeCallbacks(checkQueueRunnable);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelDownloadReceiver);
        notificationManager.cancel(NOTIFICATION_ID);
        CommonCode.showLog(TAG, "onDestroy: Service stopped");
    }
}

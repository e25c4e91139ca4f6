/*
 * Lists study-material PDFs in a RecyclerView, lets the user open each online or download it, and
 * shows a per-row download state. For each bound row, onBindViewHolder fetches the downloaded list
 * from the hosting BaseActivity and matches by id to choose the "Downloading", error, "Canceled"
 * or "Downloaded" look and the matching click action. A download click opens an existing local
 * file, refuses when five PDFs are already listed, or else checks the remote URL on a background
 * thread and, back on the main thread, records a new entry and starts the PdfDownload service if
 * it is not running. updateProgress and showError let outside code push progress and messages into
 * the rows, and getFilter narrows rows by content title.
 */
package app.bellezo.livestreaming.content;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.BaseActivity;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.download.DownloadsModel;
import app.bellezo.livestreaming.download.PdfDownload;
import app.bellezo.livestreaming.download.PdfViewer;
import app.bellezo.livestreaming.download.VideoFileUtils;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.CartPackageData;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.DirectoryUtils;
import app.bellezo.livestreaming.utils.SessionManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Context must be a BaseActivity for binding to work, since each bind casts it to read the
 * downloaded PDF list.
 */
public class BatchNotesAdapter extends RecyclerView.Adapter<BatchNotesAdapter.CartHolder> implements IConstants, Filterable {

    Gson gson;
    SessionManager sessionManager;
    String TAG = BatchNotesAdapter.class.getSimpleName();
    /**
     * Replaced from the activity on every bind and appended to when a download starts; its size
     * drives the five-file limit.
     */
    List<DownloadsModel> pdfDownloadLists = new ArrayList<>();
    Boolean file_dwn = false;
    private final Context context;
    private final List<CartPackageData> contactList;
    /**
     * Starts as the same list object as contactList; the filter points it at a subset, and all
     * positions, counts and updates use it.
     */
    private List<CartPackageData> contactListFiltered;
    public BatchNotesAdapter(Context context, List<CartPackageData> contactList) {
        this.context = context;
        this.contactList = contactList;
        this.contactListFiltered = contactList;
    }


    @Override
    public CartHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View view = inflate.inflate(R.layout.z_study_material_list_items, parent, false);
        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder( final CartHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Positions index the filtered list, not the full one, so they stay in step with
        // getItemCount.
        final CartPackageData studyMaterialData = contactListFiltered.get(position);


        if (studyMaterialData == null)
            return;

        // Cleared first because a recycled holder may still carry the text of an earlier row.
        holder.downloadtext.setText("");
        sessionManager= new SessionManager(context);
        gson = new Gson();
        // Fetched each bind so rows reflect downloads recorded since the last bind.
        pdfDownloadLists = ((BaseActivity)context).getDownloadedPdfList();
        String subjectName = studyMaterialData.getSubjectName();
        holder.subject.setText(subjectName != null ? Html.fromHtml(subjectName) : "");

        String contentTitle = studyMaterialData.getContentTitle();
        if (contentTitle != null) {
            holder.tittle.setText(Html.fromHtml(contentTitle.replace("_"," ")));
        } else {
            holder.tittle.setText("");
        }

        CommonCode.showLog(TAG, "getContentType--"+studyMaterialData.getContentType());

        // Missing "downloadable" defaults to "0", which shows only a plain arrow and sets no
        // download listener.
        SharedPreferences sp_user = context.getSharedPreferences("sq_user", 0);
        String downloadable = sp_user.getString("downloadable", "0");
        CommonCode.showLog("downloadable",downloadable);

        holder.layoutClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the row body always opens the remote file in PdfViewer with local "no",
                // whatever the download state; NEW_TASK is set because the context may not be an
                // activity.
                String pdf_url = ServerUrl.of("https://media.example/uploaded/content_data/")+studyMaterialData.getFileName();

                CommonCode.showLog("layoutClick : Filename==>",studyMaterialData.getFileName());
                CommonCode.showLog("layoutClick : pdf_url==>",pdf_url);

                Intent i = new Intent(context, PdfViewer.class);
                i.putExtra("pdf_name", pdf_url);
                i.putExtra("local", "no");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

            }
        });


        // Glide loads a drawable resource here, so the placeholder and error images only show
        // while it is decoded or if that fails.
        if (downloadable.equalsIgnoreCase("0")) {
            Glide.with(context)
                    .load(R.drawable.ic_baseline_navigate_next_24)
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.error_patch_holder)
                    .into(holder.downloadimage);
        } else {

            String s = ServerUrl.of("https://media.example/uploaded/content_data/")+studyMaterialData.getFileName();
            if (!pdfDownloadLists.isEmpty()) {
                // Each entry whose id does not match re-attaches the download listener; on the
                // first match the state is drawn and the method returns, ending the loop. For
                // example, ids [a, b] binding row b: a sets the download listener, then b draws
                // its state and returns.
                for (DownloadsModel downloadedModel : pdfDownloadLists) {

                    if (downloadedModel.getId().equalsIgnoreCase(studyMaterialData.getId())) {
                        String progressStatus = downloadedModel.getProgressStatus();
                        // Status "0" means a download is running; the percentage comes from the
                        // row's data, set by updateProgress, and the icon click is removed so a
                        // second download cannot start.
                        if (progressStatus.equals("0")) {
                            holder.downloadtext.setText("Downloading..." + studyMaterialData.getDownloadProgress() + "%");
                            holder.downloadtext.setTextColor(context.getResources().getColor(R.color.redribben));
                            holder.downloadimage.setImageResource(R.drawable.ic_baseline_downloading_24);
                            holder.downloadimage.setOnClickListener(null);
                        } else if (progressStatus.equals("1")) {
                            holder.downloadtext.setText(studyMaterialData.getErrorMsg() + "-" + studyMaterialData.getDownloadProgress());
                            holder.downloadimage.setImageResource(R.drawable.baseline_arrow_circle_down_24);
                            setDownloadClickListener(holder, studyMaterialData, position);
                        } else if (progressStatus.equals("3")) {
                            holder.downloadtext.setText("Canceled");
                            holder.downloadimage.setImageResource(R.drawable.baseline_arrow_circle_down_24);
                            holder.downloadimage.setOnClickListener(null);
                        } else {
                            holder.downloadtext.setText("Downloaded");
                            holder.downloadtext.setTextColor(context.getResources().getColor(R.color.green));
                            holder.downloadimage.setImageResource(R.drawable.baseline_check_circle_outline_24);
                            setDecryptClickListener(holder, studyMaterialData);
                        }
                        return;
                    }
                    // Only reached when this entry's id differs from the row's; a row with no
                    // match in the list ends with the download listener set.
                    setDownloadClickListener(holder, studyMaterialData, position);
                }
            } else {
                setDownloadClickListener(holder, studyMaterialData, position);
            }

        }


    }

    /**
     * Sends a local "CANCEL_DOWNLOAD" broadcast carrying file name, title and id; only receivers
     * registered with LocalBroadcastManager in this process receive it.
     */
    private void cancelDownload(String fileName,String title, String id) {
        Intent intent = new Intent("CANCEL_DOWNLOAD");
        intent.putExtra("file_name", fileName);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * On tap, a file with the row's name already among the files listed by
     * VideoFileUtils.listMp4Files in the PDF folder is opened straight away instead of downloaded
     * again.
     */
    private void setDownloadClickListener(CartHolder holder,CartPackageData cartPackageData, int position) {
        holder.downloadimage.setOnClickListener(view -> {
            String directoryPath = DirectoryUtils.getRootDirPath(context) + "/PDF/";
            String fileNameToCheck = cartPackageData.getFileName();
            List<File> mp4Files = VideoFileUtils.listMp4Files(directoryPath);
            boolean fileExists = VideoFileUtils.doesFileExist(mp4Files, fileNameToCheck);

            if (fileExists){
                decryptVideo(holder, cartPackageData);
            }else {
                // Caps the downloaded list at five entries; a sixth tap shows an error toast and
                // starts nothing.
                if (pdfDownloadLists.size()>=5){
                    CommonCode.show_toast_error(context, "5 Pdfs Already downloaded. Please delete a few Pdf then try!");
                }else {
                    CommonCode.showLog(TAG, "initiateDownload url-->"+ServerUrl.of("http://files.example/file_upd/")+cartPackageData.getFileNameEnc());
                    initiateDownload(holder, cartPackageData, position);
                }
            }


        });
    }

    private void setDecryptClickListener(CartHolder holder,CartPackageData cartPackageData) {
        holder.downloadimage.setOnClickListener(view -> {
            decryptVideo(holder, cartPackageData);
        });
    }

    /**
     * Opens the stored file by its bare file name with local "yes", so PdfViewer is left to find
     * it on the device.
     */
    private void decryptVideo(CartHolder holder, CartPackageData cartPackageData) {
        CommonCode.showLog("file",cartPackageData.getFileName());
        Intent intent = new Intent(context, PdfViewer.class);
        intent.putExtra("pdf_name",cartPackageData.getFileName());
        intent.putExtra("content_name",cartPackageData.getContentTitle());
        intent.putExtra("content_name",cartPackageData.getContentTitle());
        intent.putExtra("local","yes");
        context.startActivity(intent);
    }

    /**
     * Each call makes its own single-thread executor, so the status request runs off the main
     * thread where network calls are not allowed.
     */
    private void initiateDownload(CartHolder holder, CartPackageData cartPackageData, int position) {

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            int downloadStatusCode = CommonCode.getStatusCode(ServerUrl.of("http://files.example/file_upd/") + cartPackageData.getFileNameEnc());
            // Results are posted to the main looper because the toast, the list and the holder's
            // views must be touched on the UI thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                CommonCode.showLog(TAG, "DownloadStatus-->"+downloadStatusCode);
                // Any status other than 404 is taken as available, including other error codes
                // returned by CommonCode.getStatusCode.
                if (downloadStatusCode != 404) {
                    // File is available: start the download
                    CommonCode.showToastDownload(context, "Download initiated. Please check notifications to track the download status. This video will be listed in \"MY DOWNLOAD\" section once it is downloaded successfully.");
                    // A new entry with progress status "0" is saved only when the host is
                    // CourseDetailVideoDownload; it is stored as JSON through
                    // SessionManager.setCart, and notifyItemChanged rebinds the row so it shows
                    // "Downloading...".
                    if (context instanceof CourseDetailVideoDownload) {
                        DownloadsModel newCart = new DownloadsModel(0, false, cartPackageData.getId(), cartPackageData.getFileName(), cartPackageData.getContentTitle(), cartPackageData.getSubjectName(), cartPackageData.getBatchName(), cartPackageData.getCourseName(), "0", 0,"");
                        pdfDownloadLists.add(newCart);
                        sessionManager.setCart(gson.toJson(pdfDownloadLists));
                        notifyItemChanged(position);
                    }
                    // Start the download service unless it is already running

                    if (!isServiceRunning(context,PdfDownload.class)) {
                        CommonCode.showLog("Service1", "Starting DownloadService pdf with downloadTasks size: " + contactList.size());
                        Intent intent = new Intent(context, PdfDownload.class);
                        intent.putExtra("bachId","pdf");
                        context.startService(intent);
                    } else {
                        CommonCode.showLog("Service1", "Service is already running or no tasks in downloadTasks, service not started.");
                    }
                } else {
                    // A 404 marks only this holder with an error icon and text; nothing is added
                    // to the download list.
                    holder.downloadtext.setText("Pdf Can't be Downloaded");
                    holder.downloadimage.setImageResource(R.drawable.baseline_error_outline_24);
                    CommonCode.show_toast_error(context, "Pdf is not available");
                }
            });
        });
    }
    /**
     * Compares class names against ActivityManager.getRunningServices; on recent Android that call
     * lists only this app's own services, which still covers PdfDownload.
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
    /**
     * Updates the first row in the filtered list with this id and rebinds it; ids hidden by the
     * current filter are ignored.
     */
    public void updateProgress(String id, int progress) {
        for (int i = 0; i < contactListFiltered.size(); i++) {
            if (contactListFiltered.get(i).getId().equals(id)) {
                contactListFiltered.get(i).setDownloadProgress(progress);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void showError(String id, String errorMessage) {
        for (int i = 0; i < contactListFiltered.size(); i++) {
            if (contactListFiltered.get(i).getId().equals(id)) {
                // A row already at 100% shows "Downloaded" instead of the given message, so a late
                // error does not hide a finished download.
                if (contactListFiltered.get(i).getDownloadProgress()==100){
                    contactListFiltered.get(i).setErrorMsg("Downloaded");
                }else {
                    contactListFiltered.get(i).setErrorMsg(errorMessage);
                }

                notifyItemChanged(i);
                break;
            }
        }
    }

    public class CartHolder extends RecyclerView.ViewHolder {

        TextView  downloadtext;
        ImageView selectionimage,downloadimage;
        LinearLayout layoutClick, linearLayout;

        TextView coursename,batchname,subject,tittle;

        public CartHolder( View itemView) {
            super(itemView);

            downloadtext = itemView.findViewById(R.id.type);
            layoutClick = itemView.findViewById(R.id.layoutClick);
            linearLayout = itemView.findViewById(R.id.downloadLayoutVisibility);

            coursename = itemView.findViewById(R.id.coursename);
            batchname = itemView.findViewById(R.id.batchname);
            subject = itemView.findViewById(R.id.subject);
            tittle = itemView.findViewById(R.id.tittle);

            selectionimage = itemView.findViewById(R.id.selectionimage);
            downloadimage = itemView.findViewById(R.id.downloadimage);
        }
    }

    @Override
    public int getItemCount() {
        return contactListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering( CharSequence charSequence) {
                String charString = charSequence.toString();
                List<CartPackageData> resultList;
                // An empty query brings back the full list object unchanged.
                if (charString.isEmpty()) {
                    resultList = contactList;
                } else {
                    List<CartPackageData> filteredList = new ArrayList<>();
                    for (CartPackageData row : contactList) {


                        // Case-insensitive substring match on the content title; rows with a null
                        // title never match. For example, query "alg" keeps "Linear Algebra".
                        if (row.getContentTitle() != null && row.getContentTitle().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults( CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the results list and redraws everything, since rows may have been added
                // or removed at any position.
                contactListFiltered = (ArrayList<CartPackageData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}

/*
 * Binds a list of course videos into rows that show subject, title and description, mark whether
 * the video's encrypted file is already stored on the device, and react to two taps. Tapping the
 * row either opens a document URL in another app or asks the server for stream identifiers, checks
 * the reply against a SHA hash built with a value from native code, and starts the player. Tapping
 * the download icon either starts a size-checked download, capped at five stored files, or hands a
 * stored file to the decrypt loader. A title filter swaps the list the adapter reads from, and all
 * requests share one static Volley queue.
 */
package app.bellezo.livestreaming.content;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.adapter.EncryptDecryptVideosLoader;
import app.bellezo.livestreaming.exoplayer.ExoPlayerJWActivity;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.CourseDetailData;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.AesEncryption;
import app.bellezo.livestreaming.utils.CheckFileSize;
import app.bellezo.livestreaming.utils.CheckForSDCard;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.DirectoryUtils;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.ShaEncryption;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadableVideoContentAdapter extends RecyclerView.Adapter<DownloadableVideoContentAdapter.CartHolder>
        implements IConstants, Filterable {
    /**
     * Singleton progress dialog; the video request hides it as soon as any reply arrives.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    private final Context context;
    /**
     * Full list passed in by the caller; the filter always searches this one, never the filtered
     * list.
     */
    private final List<CourseDetailData> contactList;
    /**
     * List the adapter actually displays and indexes; it starts as the same reference as
     * contactList and is replaced by each filter result.
     */
    private List<CourseDetailData> contactListFiltered;
    private CourseDetailData[] data;
    SharedPreferences prefs;
    StringRequest request;
    String TAG = "DownloadableVideoContentAdapter";
    public List<String> id_2;
    private final String id_item = null;
    private Date newDate1;
    /**
     * One queue for every adapter instance, created lazily on the first video request and kept for
     * the life of the process.
     */
    private static RequestQueue requestQueue;

    static {
        // Runs when the class is first initialised and backs the native GetApi; if the library
        // cannot be loaded, initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("keys");  // "keys" is the name of .so file
    }
    /**
     * Keeps the caller's list by reference without copying, so later changes to it show up after
     * the caller notifies the adapter.
     */
    public DownloadableVideoContentAdapter(Context context, List<CourseDetailData> contactList) {
        this.context = context;
        this.contactList = contactList;
        this.contactListFiltered = contactList;
    }
    /**
     * Inflates one row from z_video_list_downloadable without attaching it, since RecyclerView
     * attaches rows itself.
     */
    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View mainGroup = mInflater.inflate(R.layout.z_video_list_downloadable, parent, false);
        return new CartHolder(mainGroup);
    }

    /**
     * Reads from contactListFiltered, so positions refer to the filtered list. Every bind also
     * lists the download folder on disk and writes to the downloadVideos preferences, so this work
     * repeats each time a row scrolls into view.
     */
    @Override
    public void onBindViewHolder(final CartHolder holder, final int position) {
        final CourseDetailData cart_packageData = contactListFiltered.get(position);
        CommonCode.showLog(TAG,"getContentType--"+cart_packageData.getContentType());

            // Subject and title may hold HTML markup, which is rendered rather than shown as tags;
            // the description is flattened to plain text and trimmed.
            holder.subject.setText(Html.fromHtml(cart_packageData.getSubjectName()));
            holder.tittle.setText(Html.fromHtml(cart_packageData.getContentTitle()));
        String description = Html.fromHtml(cart_packageData.getDescription()).toString().trim();
           holder.description.setText(description);

        // Status "0" and "1" both get the videocam icon; status is checked again on row tap to
        // decide whether to fetch a stream.
        if (cart_packageData.getStatus().equals("0"))
        {
            holder.selectionimage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_videocam_24));
        }
        else if (cart_packageData.getStatus().equals("1"))
        {
            holder.selectionimage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_videocam_24));

        }
        // Stays null when no card is present, which skips the whole download-state section below
        // and leaves the row's download text and icon as they were.
        File sdCardFile=null;
        if (new CheckForSDCard().isSDCardPresent())
        {
            CommonCode.showLog("SD Card Info", "SD Card Present.");

            // Folder checked for an existing copy of this row's file when the row is bound.
            sdCardFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "KDLive/Videos/");
        }
        else
            CommonCode.showLog("SD Card Info", "Oops!! There is no SD Card.");

        // mkdir creates only the last folder level and its result is not checked; if it fails,
        // listFiles below returns null and the row shows the download arrow.
        if (sdCardFile != null && !sdCardFile.exists()) {

            sdCardFile.mkdir();
            CommonCode.showLog("Directory Info", "Directory Created.");
            CommonCode.showLog("Path", sdCardFile.getAbsolutePath());
        }

        // A blank encrypted file name means the item has nothing to download, so the row gets the
        // error icon and message instead of a download state.
        if(cart_packageData.getFileNameEnc().trim().length()==0)
        {
            holder.downloadText.setText("Video Can't be Downloaded");

            holder.downloadImage.setImageDrawable(context.getResources().getDrawable(R.drawable.baseline_error_outline_24));
        }
        else if(cart_packageData.getFileNameEnc().trim().length()>0 && sdCardFile != null) {

            // The folder is listed once here; the null and length checks below list it again, but
            // the loops walk this first array.
            File localFlashDownloader[] = sdCardFile.listFiles();

            // Ends true only when a folder entry's name equals the encrypted file name exactly,
            // because the loop resets it each pass and breaks on the match.
            Boolean success_videos = false;
            if (sdCardFile.listFiles() != null && sdCardFile.listFiles().length > 0)
            {

                for (File downloadableVideo : localFlashDownloader) {
                    success_videos = false;
                    if (cart_packageData.getFileNameEnc().equals(downloadableVideo.getName()))
                    {
                        // Remember the title of the downloaded video, keyed by its file name without extension
                        String vidNam=cart_packageData.getFileNameEnc().substring(0,cart_packageData.getFileNameEnc().length()-4);
                        // The last four characters are cut off as an extension, so a file named
                        // lesson1.mp4 is stored under the key lesson1 with the content title as
                        // its value; commit writes synchronously on the UI thread.
                        SharedPreferences.Editor sharedPreferences = context.getSharedPreferences("downloadVideos", Context.MODE_PRIVATE).edit();
                        sharedPreferences.putString(vidNam, cart_packageData.getContentTitle());
                        CommonCode.showLog(vidNam,vidNam+"----"+cart_packageData.getContentTitle());

                        sharedPreferences.commit();
                        success_videos=true;
                        break;
                    }
                }
            }


            // Writes the same key and title again through a new editor; commit runs even when
            // nothing was put, which then leaves the preferences unchanged.
            SharedPreferences.Editor sharedPreferences2 = context.getSharedPreferences("downloadVideos", Context.MODE_PRIVATE).edit();
            if (sdCardFile.listFiles() != null && sdCardFile.listFiles().length > 0)
            {
                for (File filee : localFlashDownloader)
                {

                    if (cart_packageData.getFileNameEnc().equals(filee.getName()))
                    {
                        sharedPreferences2.putString(filee.getName().substring(0,filee.getName().length()-4), cart_packageData.getContentTitle());
                        break;
                    }
                }
            }
            sharedPreferences2.commit();

            // A stored copy turns the row into an offline-play entry; otherwise the text is
            // cleared and the download arrow is shown.
            if (success_videos) {
                holder.downloadText.setText("Play Video Offline");
                holder.downloadImage.setImageDrawable(context.getResources().getDrawable(R.drawable.baseline_videocam_24));
            } else {
                holder.downloadText.setText("");
                holder.downloadImage.setImageDrawable(context.getResources().getDrawable(R.drawable.baseline_arrow_circle_down_24));
            }
        }


        // Content type "1" opens the file's http URL in whatever app handles it; otherwise status
        // "1" fetches stream identifiers for this item's id. Any other combination does nothing on
        // tap.
        holder.layoutClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cart_packageData.getContentType().equals("1"))
                {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://content-host.example/uploaded/content_data/"+cart_packageData.getFileName()));
                    context.startActivity(browserIntent);
                }
                else if (cart_packageData.getStatus().equals("1"))
                {

                    getBackupSingleVideos(context, cart_packageData, String.valueOf(cart_packageData.getId()));
                }
            }
        });
        // Shows a working message at once, then either starts a new download or decrypts the
        // stored copy; the branches that do neither clear the text.
        holder.downloadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CommonCode.showLog("Clicked","Clicked123");
                holder.downloadText.setText("Working on video please wait....");


                if(cart_packageData.getFileNameEnc().trim().length()>0)
                {
                    Boolean checkAlreadyDownloadedOrNot=false;
                    File sdCardFile=null;
                    if (new CheckForSDCard().isSDCardPresent())
                    {
                        CommonCode.showLog("SD Card Info", "SD Card Present.");

                        // On this path the folder is Videos under DirectoryUtils.getRootDirPath,
                        // which is where the count and the existence check below look.
                        sdCardFile = new File(DirectoryUtils.getRootDirPath(context) + "/", "Videos/");
                    }
                    else
                        CommonCode.showLog("SD Card Info", "Oops!! There is no SD Card.");

                    // Without a card there is nowhere to store the file, so the message is cleared
                    // and the tap ends.
                    if (sdCardFile == null) {
                        holder.downloadText.setText("");
                        return;
                    }
                    if (!sdCardFile.exists()) {

                        sdCardFile.mkdir();
                        CommonCode.showLog("Directory Info", "Directory Created.");
                        CommonCode.showLog("Path", sdCardFile.getAbsolutePath());
                    }
                    // Counts every entry in the folder, not only this app's videos, so any file
                    // placed there takes one of the five slots.
                    int videocounting=0;
                    File localFlashDownloader[] = sdCardFile.listFiles();

                    if (sdCardFile.listFiles() != null && sdCardFile.listFiles().length > 0)
                    {

                        // Count the stored videos and check whether this one is among them
                        for (File downloadableVideo : localFlashDownloader) {

                            ++videocounting;
                            if (cart_packageData.getFileNameEnc().equals(downloadableVideo.getName()))
                            {
                                checkAlreadyDownloadedOrNot=true;
                            }
                        }
                    }
                    if(!checkAlreadyDownloadedOrNot) {

                        // The limit compares the entry count with exactly 5. Example: four stored
                        // videos give a count of 4, so the download goes ahead; with five stored,
                        // the toast shows and the text is cleared.
                        if(videocounting==5)
                        {
                            CommonCode.show_toast_success(context, "5 Videos Already downloaded. Plese delete few videos then try!");

                            holder.downloadText.setText("");
                        }
                        else
                        {
                            CommonCode.showLog("enter","1");
                            String  fileURL="http://media-host.example/file_upd/"+cart_packageData.getFileNameEnc();

                            // Built with the download URL, the name the file will be stored under,
                            // the title and this row's text and icon views; nothing here uses the
                            // reference afterwards.
                            CheckFileSize checkFileSize=new CheckFileSize(context,holder.downloadText,holder.downloadImage,fileURL,cart_packageData.getFileNameEnc(),cart_packageData.getContentTitle());
                        }

                    }
                    else
                    {
                        // The file is already in the folder, so no download starts; this URL is
                        // only logged, and the stored file name goes to the loader for decryption
                        // together with the row's text view.
                        String  fileURL="http://content-host.example/uploaded/content_data/"+cart_packageData.getFileNameEnc();

                        CommonCode.showLog("URL = ",fileURL);
                        holder.downloadText.setText("We are processing your video.\nThis may take a few minutes.");

                        EncryptDecryptVideosLoader.decryptVideo(context,holder.downloadText,cart_packageData.getFileNameEnc());



                    }
                }
            }
        });

    }


    /**
     * Requests stream identifiers for one video and opens the player when the reply is valid. The
     * URL path carries session values from sq_user, the item's course and batch ids, the video id
     * and an encrypted random code; the reply is accepted only if a SHA hash of its fields plus
     * GetApi() equals valid_id. Work happens through the shared queue, so the method returns
     * before any result.
     */
    public void  getBackupSingleVideos(final Context activity, final CourseDetailData courseVideosData,final String video_id)
    {
        SharedPreferences prefs = activity.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        // suid and connection_key have no default; if either key is missing the value is null and
        // the concat below throws NullPointerException before any request is queued.
        final String suid = prefs.getString("uid", null);
        final String connection_key = prefs.getString("connection_key", null);
        final String course_id=prefs.getString("course_id", null);
        final String batch_id = prefs.getString("batch_id", null);
        final String sub_batch_id = prefs.getString("sub_batch_id", "0");

        SecureRandom secureRandom = new SecureRandom();
        // nextInt(99999) yields 0 to 99998, and the 00000 pattern pads it to five digits, so 42
        // becomes 00042.
        int num = secureRandom.nextInt(99999);
        DecimalFormat df = new DecimalFormat("00000");
        String code = String.valueOf(df.format(num));
        String code1 = AesEncryption.encrypt(code);

        CommonCode.showLog("code1----", "" + code1.toString());
        String code2;

        // A code containing '+' is replaced by a freshly generated one
        if (code1.contains("+")) {
            // The replacement is drawn and padded the same way, and its ciphertext becomes code2.
            int n = secureRandom.nextInt(99999);
            DecimalFormat df1 = new DecimalFormat("00000");
            code = String.valueOf(df1.format(n));
            code2 = AesEncryption.encrypt(code);
            CommonCode.showLog("code2-----", "" + code2.toString());
        } else {
            // Otherwise the same code is encrypted again and that result, not code1, is what goes
            // into the URL.
            code2 = AesEncryption.encrypt(code);
            CommonCode.showLog("code3-----", "" + code2.toString());
        }
        CommonCode.showLog("suid", "" + suid);
        CommonCode.showLog("course_id", "" + course_id);
        CommonCode.showLog("batch_id", "" + batch_id);
        // Path segments in order: connection key, user id, item course id, item batch id, video
        // id, encrypted code, giving
        // .../course_details_video_single/KEY/UID/COURSE/BATCH/VIDEO/CODE.
        String url = "https://api-host.example/android/"
                .concat("Dashboardnew/course_details_video_single")
                .concat("/").concat(connection_key).concat("/")
                .concat(suid)
                .concat("/").concat(courseVideosData.getCourseId()).concat("/")
                .concat(courseVideosData.getBatchId()).concat("/")
                .concat(video_id)
                .concat("/").concat(code2);

        // A GET StringRequest; Volley delivers both listeners on the main thread, so toasts and
        // startActivity are called directly.
        request = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progress_data.hideProgress();
                        try {
                            JSONObject obj = new JSONObject(response);
                            final int responses = obj.getInt("response");
                            final String msg = obj.getString("message");
                            // Decrypted here only to print it. A missing key here or in any
                            // getString below throws JSONException, which is just printed, so the
                            // user sees no message.
                            final String four_eighty = AesEncryption.decrypt(obj.getString("video_id_360"));
                            System.out.println(four_eighty);
                            // The code echoed back in the reply; this local shadows the outer
                            // code2 that was sent.
                            final String code2 = obj.getString("code");
                            final String valid_id = obj.getString("valid_id");

                            // Example: code 00042, response 1 and message ok give
                            // 00042||1||ok||||| followed by the native value, and the SHA hash of
                            // that string must equal valid_id.
                            String validate = code2 + "||" + responses + "||" + msg + "|||||" + GetApi();

                            String checkValidData = ShaEncryption.encryptThisString(validate);

                            // Only trust the response when its signature matches
                            if (checkValidData.equals(valid_id)) {
                                // conn_error is checked before the response code and sends the
                                // user to the Logout screen with a toast.
                                if (msg.equals("conn_error")) {
                                    CommonCode.show_toast_error(activity, activity.getString(R.string.logged_in));
                                    Intent logoutIntent = new Intent(activity, Logout.class);
                                    activity.startActivity(logoutIntent);
                                }
                                else if (responses == 1)
                                {
                                    // An empty video_id_360 means no stream; otherwise the 360 and
                                    // 720 ids are both decrypted and passed to the player with the
                                    // video id. A valid reply with any other response and message
                                    // shows nothing.
                                    if (obj.getString("video_id_360").length() > 0) {
                                        String four_eighty_360 = AesEncryption.decrypt(obj.getString("video_id_360"));

                                        String four_eighty_720 = AesEncryption.decrypt(obj.getString("video_id_720"));

                                        Intent intent = new Intent(context, ExoPlayerJWActivity.class);
                                        intent.putExtra("videoid",courseVideosData.getId());
                                        intent.putExtra("video_id_360",four_eighty_360);
                                        intent.putExtra("video_id_720",four_eighty_720);

                                        // NEW_TASK is set because the adapter's own context, which
                                        // need not be an activity, starts the player.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    } else {
                                        CommonCode.show_toast_error(activity, "No Video Found");
                                    }
                                }
                            } else {
                                CommonCode.show_toast_error(activity, "Unable to load video. Please try again.");
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors show the same message as a failed hash check.
                CommonCode.show_toast_error(activity, "Unable to load video. Please try again.");
            }
        });

        // Uses the application context so the static queue does not hold on to the calling
        // activity.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
        }
        requestQueue.add(request);


    }

    /**
     * Implemented in the keys library loaded above; its value forms the tail of the string hashed
     * to check replies.
     */
    public native String GetApi();

    /**
     * Sizes the filtered list, matching what onBindViewHolder indexes.
     */
    @Override
    public int getItemCount() {
        return contactListFiltered.size();
    }


    /**
     * A new Filter is made on each call; performFiltering runs on the Filter's worker thread and
     * publishResults on the main thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<CourseDetailData> resultList;
                // An empty query restores the original list object itself, not a copy.
                if (charString.isEmpty()) {
                    resultList = contactList;
                } else {
                    List<CourseDetailData> filteredList = new ArrayList<>();
                    for (CourseDetailData row : contactList) {

                        // case-insensitive match on the content title
                        if (row.getContentTitle().toLowerCase().contains(charString.toLowerCase()) ) {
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
                // The cast needs an ArrayList: a filtered result always is one, and an empty query
                // returns the caller's list, which then must be one too. The whole list is redrawn
                // since no diff is computed.
                contactListFiltered = (ArrayList<CourseDetailData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches the row's views by id once per inflated row, so binding does not search the layout
     * again.
     */
    public static class CartHolder extends RecyclerView.ViewHolder
    {
        TextView coursename,batchname,type,selection,subject,tittle,downloadText,playvideo,description;
        ImageView downloadImage,selectionimage;

        LinearLayout layoutClick;
        public CartHolder(View itemView)
        {
            super(itemView);

            coursename=(TextView)itemView.findViewById(R.id.coursename);
            batchname=(TextView)itemView.findViewById(R.id.batchname);
            type=(TextView)itemView.findViewById(R.id.type);
            selection=(TextView)itemView.findViewById(R.id.selection);
            subject=(TextView)itemView.findViewById(R.id.subject);
            tittle=(TextView)itemView.findViewById(R.id.tittle);
            downloadText = (TextView) itemView.findViewById(R.id.downloadtext);
            downloadImage = (ImageView) itemView.findViewById(R.id.downloadimage);
            selectionimage = (ImageView) itemView.findViewById(R.id.selectionimage);
            layoutClick = (LinearLayout) itemView.findViewById(R.id.layoutClick);
            description = (TextView) itemView.findViewById(R.id.description);

        }
    }
}

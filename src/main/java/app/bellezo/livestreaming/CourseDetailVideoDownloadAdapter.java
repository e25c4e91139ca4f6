/*
 * Binds a list of course content items to rows showing course, batch, subject, title and
 * description, and tells for each item whether the file named by getFileNameEnc is already in a
 * folder on external storage. Binding scans that folder, records any match in the "downloadVideos"
 * preferences and picks the offline-play or download label. A row click either opens a remote
 * address in another app for content type "1" or, for status "1", puts the ids in the "sq_user"
 * preferences and starts ExoplayerCustom. The download icon either starts a fetch through
 * CheckFileSize, limited by a count of files in the folder, or hands an existing file to
 * EncryptDecryptVideosLoader.decryptVideo. Filtering by title replaces the list that is displayed
 * and counted.
 */
package app.bellezo.livestreaming;

import app.bellezo.livestreaming.adapter.EncryptDecryptVideosLoader;
import app.bellezo.livestreaming.interfaces.IConstants;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourseDetailVideoDownloadAdapter extends RecyclerView.Adapter<CourseDetailVideoDownloadAdapter.CartHolder> implements IConstants,Filterable {

    /**
     * Full list searched by the filter; contactListFiltered is the one the adapter displays,
     * counts and binds by position.
     */
    private List<CourseDetailData> contactList;
    private List<CourseDetailData> contactListFiltered;
    private Context context;
    private String id_item = null;
    private Date newDate;
    private CourseDetailData[] data;
    public List<String> id;
    SharedPreferences prefs;



    public CourseDetailVideoDownloadAdapter(Context context, CourseDetailData[] data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Both list fields start as the same object, so until a filter publishes results the adapter
     * shows contactList exactly as given.
     */
    public CourseDetailVideoDownloadAdapter(Context context, List<CourseDetailData> contactList) {
        this.context = context;
        this.contactList = contactList;
        this.contactListFiltered = contactList;
    }

    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_course_detail_video_download_adapter, parent, false);

        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder(final CartHolder holder, int position) {


        // Positions index the filtered list, matching getItemCount.
        final CourseDetailData cart_packageData = contactListFiltered.get(position);
        // Ends true only if the folder scan below finds a file whose name equals getFileNameEnc
        // exactly, and so chooses between the offline-play and download labels.
        Boolean isAllFieldsChecked = false;

        holder.coursename.setText(cart_packageData.getCourseName());
        holder.batchname.setText(Html.fromHtml("||" + cart_packageData.getBatchName()));
        holder.subject.setText(Html.fromHtml(cart_packageData.getSubjectName()));
        holder.tittle.setText(Html.fromHtml(cart_packageData.getContentTitle()));
        holder.type.setText(Html.fromHtml(cart_packageData.getDescription()));



        // A status other than "0" or "1" leaves the label and icon as the recycled view last had
        // them.
        if (cart_packageData.getStatus().equals("0")) {

            holder.selection.setText("Watch Time Finish");
            holder.selectionimage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.videoicon));

        }else if (cart_packageData.getStatus().equals("1")){

            holder.selection.setText("Play Video");
            holder.selectionimage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.videoicon));

        }


        // Stays null when no card is reported; the scan below then finds no files and a row with a
        // file name shows the download label.
        File myNewFolder = null;

        CheckForSDCard isSDPresent = new CheckForSDCard();
        if (isSDPresent.isSDCardPresent()) {

            Log.e("SD Card Info", "SD Card Present.");
            myNewFolder = new File(Environment.getExternalStorageDirectory(), "KDLive");

        } else {
            Log.e("SD Card Info", "Oops!! There is no SD Card.");
        }

        // The mkdir result is ignored; if the folder still does not exist, listFiles below returns
        // null and the row is treated as not downloaded.
        if (myNewFolder != null && !myNewFolder.exists()) {
            myNewFolder.mkdir();
            Log.e("Directory Info", "Directory Created.");
            Log.e("Path", myNewFolder.getAbsolutePath());
        }


        // A blank name means nothing can be fetched; the row says so, and the download click later
        // only changes its label.
        if (cart_packageData.getFileNameEnc().trim().length() == 0) {

            holder.downloadText.setText("Video Can't be\nDownloaded");
            holder.downloadImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_error));

        } else {
            if (cart_packageData.getFileNameEnc().trim().length() > 0) {

                // The folder is listed once here and the same array serves both loops below.
                File f[] = myNewFolder != null ? myNewFolder.listFiles() : null;

                if (f != null && f.length > 0)
                {

                    for (File inFile : f)
                    {
                        isAllFieldsChecked = false;

                        if (cart_packageData.getFileNameEnc().equals(inFile.getName()))
                        {
                            String key = "video_" + 0;
                            // the stored file name without its four-character extension
                            String sp_key = cart_packageData.getFileNameEnc().substring(0,cart_packageData.getFileNameEnc().length()-4);

                            // Maps the stored name minus its extension to the content title, for
                            // example "abc.mp4" becomes key "abc"; the substring needs a name of
                            // at least four characters.
                            SharedPreferences.Editor edt = context.getSharedPreferences("downloadVideos", Context.MODE_PRIVATE).edit();
                            edt.putString(sp_key, cart_packageData.getContentTitle());

                            Log.e(sp_key,sp_key + "----" +cart_packageData.getContentTitle());

                            // commit writes synchronously on the UI thread while the row is bound.
                            edt.commit();
                            // break stops at the first match so the flag stays true; each miss
                            // before it had reset the flag to false.
                            isAllFieldsChecked = true;
                            break;
                        } else {
                            isAllFieldsChecked = false;
                        }
                    }
                }


                // A second pass puts the same key and title again through a fresh editor; commit
                // runs even when nothing was put.
                SharedPreferences.Editor edt = context.getSharedPreferences("downloadVideos", Context.MODE_PRIVATE).edit();

                if (f != null && f.length > 0) {
                    for (File inFile : f) {

                        if (cart_packageData.getFileNameEnc().equals(inFile.getName())) {

                            edt.putString(inFile.getName().substring(0, inFile.getName().length() - 4), cart_packageData.getContentTitle());
                            break;
                        }

                    }
                }

                edt.commit();



                if (isAllFieldsChecked) {
                    holder.downloadText.setText("Play Video Offline");
                    holder.downloadImage.setImageDrawable(context.getResources().getDrawable(R.drawable.videoicon));

                } else {
                    holder.downloadText.setText("Download Video");
                    holder.downloadImage.setImageDrawable(context.getResources().getDrawable(R.drawable.download_icon));

                }

            }
        }



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Content type "1" goes to whatever app handles the remote address built from
                // getFileName, not from getFileNameEnc.
                if (cart_packageData.getContentType().equals("1")){

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://videos.example/uploaded/content_data/" + cart_packageData.getFileName()));
                    context.startActivity(intent);

                }else {

                    // Other content plays only with status "1"; status "0", shown as watch time
                    // finished, does nothing on click.
                    if (cart_packageData.getStatus().equals("1")){

                        // The player is started with no extras; the video id and player id reach
                        // it only through the "sq_user" preferences, committed before the activity
                        // starts.
                        SharedPreferences.Editor edt = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                        edt.putString("videoid", cart_packageData.getId());
                        edt.putString("jwplayer_video_id", cart_packageData.getJwplayerId());
                        edt.commit();



                        Intent intent = new Intent(context, ExoplayerCustom.class);
                        context.startActivity(intent);


                    }



                }




            }
        });





        holder.downloadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("Clicked", "Clicked123");

                // Set before any check, so for a blank file name this text is all the click
                // changes.
                holder.downloadText.setText("Working on video please wait....");
                if (cart_packageData.getFileNameEnc().trim().length() == 0) {



                } else {
                    if (cart_packageData.getFileNameEnc().trim().length() > 0) {

                        File myNewFolder = null;
                        int j = 0;
                        Boolean isAllFieldsChecked = false;

                        CheckForSDCard isSDPresent = new CheckForSDCard();

                        // Unlike binding, a missing card ends the click here and restores the
                        // download label.
                        if (isSDPresent.isSDCardPresent()) {

                            Log.e("SD Card Info", "SD Card Present.");
                            myNewFolder = new File(Environment.getExternalStorageDirectory(), "KDLive");

                        } else {
                            Log.e("SD Card Info", "Oops!! There is no SD Card.");
                            holder.downloadText.setText("Download Video");
                            return;
                        }

                        if (!myNewFolder.exists()) {

                            myNewFolder.mkdir();
                            Log.e("Directory Info", "Directory Created.");
                            Log.e("Path", myNewFolder.getAbsolutePath());


                        }


                        File f[] = myNewFolder.listFiles();

                        // count the files in the folder and look for this video among them
                        if (myNewFolder.listFiles() != null && myNewFolder.listFiles().length > 0) {

                            for (File inFile : f) {
                                // j ends as the count of every entry in the folder, not only
                                // matches.
                                j = j + 1;
                                if (cart_packageData.getFileNameEnc().equals(inFile.getName())) {
                                    // No break, so the loop always runs to the end and j is the
                                    // full count.
                                    isAllFieldsChecked = true;
                                }
                            }
                        }


                        if (!isAllFieldsChecked) {

                             // Example: four files and this one absent gives j = 4 and the fetch
                             // starts; exactly five files shows the toast and resets the label.
                             if (j == 5) {


                                CommonCode.show_toast_success(context, "5 Videos Already downloaded. Plese delete few videos then try!");
                                 holder.downloadText.setText("Download Video");


                            } else {

                                Log.e("enter", "1");
                                String url="http://files.example/file_upd/"+cart_packageData.getFileNameEnc();


                                // Passes the built address, file name, title and the row's label
                                // and icon views to CheckFileSize; the new object is not kept.
                                new CheckFileSize(context, holder.downloadText, holder.downloadImage, url, cart_packageData.getFileNameEnc(), cart_packageData.getContentTitle());

                            }
                        } else {

                         Log.e("URL = ", "http://videos.example/uploaded/content_data/"+cart_packageData.getFileNameEnc());
                         // The file is already in the folder, so instead of fetching, the label is
                         // updated and the name is handed with the label view to decryptVideo.
                         holder.downloadText.setText("We are processing your video.\nThis may take a few minutes.");
                         EncryptDecryptVideosLoader.decryptVideo(context, holder.downloadText,cart_packageData.getFileNameEnc());

                        }
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so a filter changes both the count and which item each
        // position binds.
        return contactListFiltered.size();
    }

    //========================================CustomFilter=========================================================================================
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on the Filter worker thread; an empty query returns the full list object
                // itself rather than a copy.
                String charString = charSequence.toString();
                List<CourseDetailData> resultList;
                if (charString.isEmpty()) {
                    resultList = contactList;
                } else {
                    List<CourseDetailData> filteredList = new ArrayList<>();
                    for (CourseDetailData row : contactList) {

                        // match on the content title, ignoring case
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
                // Applied on the main thread, then every row is redrawn.
                contactListFiltered = (ArrayList<CourseDetailData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the row's views once per holder so binding only sets their contents.
     */
    public class CartHolder extends RecyclerView.ViewHolder {

        TextView coursename, batchname, type, selection, subject, tittle, downloadText, playvideo;
        ImageView downloadImage, selectionimage;

        public CartHolder(View v) {
            super(v);

            coursename = (TextView) v.findViewById(R.id.coursename);
            batchname = (TextView) v.findViewById(R.id.batchname);
            type = (TextView) v.findViewById(R.id.type);
            selection = (TextView) v.findViewById(R.id.selection);
            subject = (TextView) v.findViewById(R.id.subject);
            tittle = (TextView) v.findViewById(R.id.tittle);
            downloadText = (TextView) v.findViewById(R.id.downloadtext);
            downloadImage = (ImageView) v.findViewById(R.id.downloadimage);
            selectionimage = (ImageView) v.findViewById(R.id.selectionimage);
        }
    }

}

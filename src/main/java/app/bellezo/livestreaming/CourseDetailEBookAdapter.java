/*
 * Shows course content rows (course, batch, subject, title, description) in a RecyclerView and
 * opens a row's PDF when the row is tapped. Binding picks the action label and icon from the
 * content type and status. A tap looks for the file in a folder on external storage. If the file
 * is found there, its encrypted-name variant goes to EncryptDecryptPDF. Otherwise every file in
 * that folder is deleted and CheckFileSizePDF is started with the remote URL. The row's selection
 * TextView is passed along so those helpers can update the same label.
 */
package app.bellezo.livestreaming;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.interfaces.IConstants;

import java.io.File;
import java.util.Date;
import java.util.List;

public class CourseDetailEBookAdapter extends RecyclerView.Adapter<CourseDetailEBookAdapter.CartHolder> implements IConstants {
    SharedPreferences prefs;
    private Context context;
    /**
     * Backing rows, indexed directly by adapter position; its length is the item count.
     */
    private CourseDetailData[] data;
    public List<String> id;
    private String id_item = null;
    private Date newDate1;

    public CourseDetailEBookAdapter(Context mContext, CourseDetailData[] data) {
        this.context = mContext;
        this.data = data;

    }

    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_course_detail_adapter, parent, false);
        return new CartHolder(v);
    }

    @Override
    public void onBindViewHolder(final CartHolder holder, final int position) {
        final CourseDetailData cart_packageData = data[position];
        holder.coursename.setText(cart_packageData.getCourseName());
        // The batch name is prefixed with a separator and parsed as HTML, as are subject, title
        // and description below.
        holder.batchname.setText(Html.fromHtml("||" + cart_packageData.getBatchName()));
        holder.subject.setText(Html.fromHtml(cart_packageData.getSubjectName()));
        holder.tittle.setText(Html.fromHtml(cart_packageData.getContentTitle()));
        holder.type.setText(Html.fromHtml(cart_packageData.getDescription()));
        // Content type "1" means a PDF row. Any other type uses the status, where "0" and "1" get
        // video labels. Any other status leaves the label and icon as they were.
        if (cart_packageData.getContentType().equals("1")) {
            holder.selection.setText("View PDF");
            holder.selectionimage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.showpdf));
        } else {
            if (cart_packageData.getStatus().equals("0")) {
                holder.selection.setText("Watch Time Finish");
                holder.selectionimage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.videoicon));
            } else if (cart_packageData.getStatus().equals("1")) {
                holder.selection.setText("Play Video");
                holder.selectionimage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.videoicon));

            }
        }
        // The listener captures this row's data and holder, so a tap always acts on the row bound
        // here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("Clicked", "Clicked123");

                // This label is set before any check, so it stays shown when the file name is
                // blank or no storage is present.
                holder.selection.setText("Working on pdf  please wait....");

                // A file name that is blank after trimming makes the tap do nothing beyond the
                // label change.
                if (cart_packageData.getFileName().trim().length() != 0) {
                    if (cart_packageData.getFileName().trim().length() > 0) {
                        String filename = cart_packageData.getFileName();
                        File f1 = null;
                        File[] files = null;

                        Boolean downloadfile = false;

                        // The cache folder sits under the external storage root. Without storage,
                        // f1 stays null and the click returns early.
                        if (new CheckForSDCard().isSDCardPresent()) {
                            Log.e("SD Card Info", "SD Card Present.");
                            String strDirectoryName = "KDLivePDF";
                            f1 = new File(Environment.getExternalStorageDirectory(), strDirectoryName);
                        } else {
                            Log.e("SD Card Info", "Oops!! There is no SD Card.");
                        }

                        if (f1 == null) {
                            return;
                        }

                        // The folder is created only when it is missing; an existing folder keeps
                        // its files for the lookup below.
                        if (!f1.exists()) {
                            f1.mkdir();
                            Log.e("Directory Info", "Directory Created.");
                            Log.e("Path", f1.getAbsolutePath());
                        }


                        // downloadfile is true when the PDF is already cached locally
                        files = f1.listFiles();
                        // The match is on exact file name. For example, tapping "a.pdf" with a
                        // folder holding only "a.pdf" sets downloadfile to true.
                        if (f1.listFiles() != null) {
                            if (f1.listFiles().length > 0)
                                for (File file : files) {
                                    if (filename.equals(file.getName())) {

                                        downloadfile = true;
                                    }
                                }
                        }

                        // clear stale cached files before downloading a new one
                        if (!downloadfile && files != null) {
                            // On a miss, every listed file is removed. For example, tapping
                            // "a.pdf" with "b.pdf" cached deletes "b.pdf" before the download
                            // starts.
                            for (File file : files) {
                                file.delete();
                            }
                        }

                        if (!downloadfile) {
                            Log.e("enter", "1");
                            String remoteurl = "https://pdf.example/kd_pdf_file_upd/" + cart_packageData.getFileName();
                            // Constructing CheckFileSizePDF is the only step on this path. It gets
                            // the context, the label to update, the remote URL and the plain file
                            // name.
                            new CheckFileSizePDF(context, holder.selection, remoteurl, cart_packageData.getFileName());
                        } else {
                            Log.e("URL = ", "http://content.example/uploaded/content_data/" + cart_packageData.getFileName());
                            holder.selection.setText("We are processing your pdf.\nThis may take a few minutes.");
                            // Decryption receives getFileNameEnc(), not the name that was matched
                            // in the folder.
                            EncryptDecryptPDF.decryptVideo(context, holder.selection, cart_packageData.getFileNameEnc());
                        }

                    }
                }


            }
        });
    }


    @Override
    public int getItemCount() {
        return data.length;
    }


    /**
     * Looks up the row's views once, when the holder is created, so binding only sets their
     * contents.
     */
    public class CartHolder extends RecyclerView.ViewHolder {
        TextView coursename, batchname, subject, tittle, type, selection, playvideo;
        ImageView selectionimage;

        public CartHolder(View view) {
            super(view);
            coursename = (TextView) view.findViewById(R.id.coursename);
            batchname = (TextView) view.findViewById(R.id.batchname);
            type = (TextView) view.findViewById(R.id.type);
            selection = (TextView) view.findViewById(R.id.selection);
            subject = (TextView) view.findViewById(R.id.subject);
            tittle = (TextView) view.findViewById(R.id.tittle);
            selectionimage = (ImageView) view.findViewById(R.id.selectionimage);

        }
    }


}

/*
 * Binds an array of course content records to list rows showing course, batch, subject, title and
 * description, with a label and icon chosen by content type and status. Tapping a row looks for
 * the record's file name in a PDF folder under the app's root directory. If there is no match, a
 * remote URL is handed to CheckFileSizePDF; otherwise the file name goes to
 * EncryptDecryptPDF.decryptVideo. Both helpers get the row's selection TextView so they can report
 * progress in it.
 */
package app.bellezo.livestreaming.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.EncryptDecryptPDF;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.CourseDetailData;
import app.bellezo.livestreaming.utils.CheckFileSizePDF;
import app.bellezo.livestreaming.utils.CheckForSDCard;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.DirectoryUtils;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class CourseDetailEBookAdapter extends RecyclerView.Adapter<CourseDetailEBookAdapter.CartHolder>
        implements IConstants {

    SharedPreferences prefs;

    private final Context context;
    /**
     * Indexed directly by adapter position and sized by getItemCount, so it must not be null; the
     * array is kept by reference, not copied.
     */
    private final CourseDetailData data[];
    private final String id_item = null;
    public List<String> id_2;
    private Date newDate1;


    public CourseDetailEBookAdapter(Context context, CourseDetailData data[]) {
        this.context = context;
        this.data = data;
    }

    /**
     * Looks up the row's views once per inflated layout, so each bind only sets text and images on
     * cached references.
     */
    public class CartHolder extends RecyclerView.ViewHolder {
        TextView coursename;
        TextView batchname;
        TextView type;
        TextView selection;
        TextView subject;
        TextView tittle, playvideo;

        ImageView selectionimage;


        public CartHolder(View view) {
            super(view);

            coursename = view.findViewById(R.id.coursename);
            batchname = view.findViewById(R.id.batchname);
            type = view.findViewById(R.id.type);
            selection = view.findViewById(R.id.selection);
            subject = view.findViewById(R.id.subject);
            tittle = view.findViewById(R.id.tittle);
            selectionimage = view.findViewById(R.id.selectionimage);

        }
    }

    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CartHolder viewHolder = null;

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v_main = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_course_detail_adapter, parent, false);
        viewHolder = new CartHolder(v_main);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CartHolder holder, final int position) {

        final CourseDetailData cart_packageData = data[position];

        holder.coursename.setText(cart_packageData.getCourseName());
        // Shows the batch name after a "||" separator, parsed as HTML like the fields below.
        holder.batchname.setText(Html.fromHtml("||" + cart_packageData.getBatchName()));
        holder.subject.setText(Html.fromHtml(cart_packageData.getSubjectName()));
        holder.tittle.setText(Html.fromHtml(cart_packageData.getContentTitle()));
        holder.type.setText(Html.fromHtml(cart_packageData.getDescription()));


        // Type "1" is the PDF case; any other type uses status, where "0" and "1" both show the
        // video icon with different labels. Any other status sets neither, so a recycled holder
        // keeps its last label and icon.
        if (cart_packageData.getContentType().equals("1")) {
            holder.selection.setText("View PDF");
            holder.selectionimage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.showpdf));
        } else {
            if (cart_packageData.getStatus().equals("0")) {
                holder.selection.setText("Watch Time Finish");
                holder.selectionimage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_videocam_24));

            } else if (cart_packageData.getStatus().equals("1")) {
                holder.selection.setText("Play Video");
                holder.selectionimage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_videocam_24));

            }

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonCode.showLog("Clicked", "Clicked123");
                // Gives feedback at once; the helpers called below later change the same label.
                holder.selection.setText("Working on pdf please wait....");

                CommonCode.showLog("getFileName", "" + cart_packageData.getFileName());
                // Both checks pass only for a non-blank trimmed name; a blank name stops here and
                // leaves the waiting text showing.
                if(cart_packageData.getFileName().trim().length() != 0 && cart_packageData.getFileName().trim().length() > 0) {
                    Boolean fileExist = false;
                    File filedir = null;
                    // With no SD card the click returns before any file work, and the label keeps
                    // the waiting text.
                    if (new CheckForSDCard().isSDCardPresent()) {
                        CommonCode.showLog("SD Card Info", "SD Card Present.");
                        filedir = new File(DirectoryUtils.getRootDirPath(context) + "/", "PDF/");
                    } else {
                        CommonCode.showLog("SD Card Info", "Oops!! There is no SD Card.");
                        return;
                    }
                    // Only the parent (the root directory) is created; the PDF folder itself may
                    // still be missing, in which case listing it gives null.
                    if (!filedir.getParentFile().exists()) {
                        filedir.getParentFile().mkdirs();
                    }
                    CommonCode.showLog("Directory Info", "Directory Created.");
                    CommonCode.showLog("Path", filedir.getAbsolutePath());
                    // Check whether the PDF has already been downloaded
                    File[] files = filedir.listFiles();
                    // A null listing (missing or unreadable folder) or an empty one skips the
                    // search, so fileExist stays false and the download path runs.
                    if (filedir.listFiles() != null && Objects.requireNonNull(filedir.listFiles()).length > 0) {
                        for (File file : files) {
                            // Exact, case-sensitive name match; the loop keeps going after a hit,
                            // but extra hits change nothing.
                            if (cart_packageData.getFileName().equals(file.getName())) {
                                fileExist = true;
                            }

                        }
                    }
                    if (!fileExist) {
                        CommonCode.showLog("enter", "1");
                        // The remote location is the upload folder path with the file name
                        // appended.
                        String URL = "https://upload-host.example/kd_pdf_file_upd/" + cart_packageData.getFileName();

                        new CheckFileSizePDF(context, holder.selection, URL, cart_packageData.getFileName());

                    } else {
                        // This URL is only logged; decryption works from the local file name.
                        String pdf = "https://content-host.example/uploaded/content_data/" + cart_packageData.getFileName();
                        CommonCode.showLog("URL = ", pdf);
                        holder.selection.setText("We are processing your pdf.\nThis may take a few minutes.");

                        EncryptDecryptPDF.decryptVideo(context, holder.selection, cart_packageData.getFileName());
                    }
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        // Row count is the array length, so the adapter shows one row per record.
        return data.length;
    }

}

/*
 * Lists course content records as rows with a title and controls that depend on whether each
 * record is marked encrypted. Rows not yet encrypted show an encrypt button, which passes the
 * record id, three row views and a URL built from the download video id to CheckFileSizeAdmin.
 * Encrypted rows show a download control, which passes a URL built from the encrypted file name,
 * plus the title and the row's views, to DownloadTask.
 */
package app.bellezo.livestreaming.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.DownloadTask;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.CourseDetailData;
import app.bellezo.livestreaming.utils.CheckFileSizeAdmin;
import app.bellezo.livestreaming.utils.CommonCode;

import java.util.List;

public class EncryptVideosAdapter extends RecyclerView.Adapter<EncryptVideosAdapter.CartHolder> implements IConstants {

    private Context context;
    private CourseDetailData data[];
    List videos_id;
    List videos_title;
    List videos_youtube_id;

    public EncryptVideosAdapter(Context context, CourseDetailData[] data) {
        this.context = context;
        this.data = data;
    }

    public class CartHolder extends RecyclerView.ViewHolder {
        ImageView playNow;
        TextView download;
        TextView book_name;
        TextView encryptPDFText;
        Button encryptPDF;

        public CartHolder(View view) {
            super(view);
            playNow = view.findViewById(R.id.playNow);
            download = view.findViewById(R.id.download);
            encryptPDF = view.findViewById(R.id.encryptPDF);
            book_name = view.findViewById(R.id.book_name);
            encryptPDFText = view.findViewById(R.id.encryptPDFText);
        }
    }


    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CartHolder viewHolder = null;

        // create a new view
        View v_main = LayoutInflater.from(parent.getContext()).inflate(R.layout.encrypt_videos_adapter_layout, parent, false);
        viewHolder = new CartHolder(v_main);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final CartHolder holder, int position) {

        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final CourseDetailData cart_packageData = data[position];
        // Title is set as plain text, unlike the HTML parsing in the e-book adapter.
        holder.book_name.setText(cart_packageData.getContentTitle());

        // "0" means not encrypted; every other value is treated as encrypted. Each branch sets all
        // three views' visibility, so a recycled holder never keeps the previous row's state, and
        // INVISIBLE keeps the layout space reserved.
        if (cart_packageData.getEncrypted().equals("0")) {
            holder.download.setVisibility(View.INVISIBLE);
            holder.encryptPDF.setVisibility(View.VISIBLE);
            holder.encryptPDFText.setVisibility(View.INVISIBLE);
        } else {
            holder.download.setVisibility(View.VISIBLE);
            holder.encryptPDFText.setText("Video Encrypted");
            holder.encryptPDFText.setVisibility(View.VISIBLE);
            holder.encryptPDF.setVisibility(View.INVISIBLE);
        }
        // Listeners are set again on every bind so that each one captures this position's record,
        // not one from a recycled row.
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonCode.showLog("Clicked = ", "EncryptedVideosadapter");
                String url = "https://content-host.example/uploaded/content_data/" + cart_packageData.getFileNameEnc();
                CommonCode.showLog("URL = ", url);
                // Switches the row icon before the download task is created.
                holder.playNow.setImageDrawable(context.getResources().getDrawable(R.drawable.baseline_videocam_24));
                // The download view and icon are passed along so DownloadTask can update this row.
                new DownloadTask(context, holder.download, holder.playNow, url, cart_packageData.getFileNameEnc(), cart_packageData.getContentTitle());
            }
        });
        holder.encryptPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The upload URL is keyed by the download video id rather than the file name used
                // for downloads.
                String URL = "https://upload-host.example/kd_file_upd_videos/" + cart_packageData.getDownloadVideoId();

                CommonCode.showLog("URL = ", URL);

                // Receives the same three views this bind toggles, together with the record id and
                // the video id.
                new CheckFileSizeAdmin(context, cart_packageData.getId(), holder.download, holder.encryptPDF, holder.encryptPDFText, URL, cart_packageData.getDownloadVideoId());
            }
        });

    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // One row per array element; a null array would fail here.
        return data.length;
    }
}

/*
 * Shows each MediaCenterListData entry as a tappable row whose icon depends on the entry's type
 * and whose label is its title. Each entry's relative url is joined onto the free-content server
 * base. Tapping a row checks that joined link with URLUtil and, if valid, opens PdfViewer on it.
 * Rows are bound in onBindViewHolder from the array given to the constructor, and getItemCount
 * sizes the list from that same array.
 */
package app.bellezo.livestreaming.freepdfs;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.download.PdfViewer;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.MediaCenterListData;
import app.bellezo.livestreaming.utils.CommonCode;

import java.util.List;

public class MediaCenterListAdapter extends RecyclerView.Adapter<MediaCenterListAdapter.CartHolder> implements IConstants {
    public List<String> id_2;
    private final Context context;
    /**
     * Entries shown in order; may be null, in which case the list shows no rows.
     */
    private final MediaCenterListData[] data;

     /**
      * Looks up the row's child views once per inflated row so rebinding doesn't repeat
      * findViewById.
      */
     public class CartHolder extends RecyclerView.ViewHolder {
         TextView title;
         ImageView icon;
        LinearLayout layout;
        ImageView downloadimage;


        public CartHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.tittle);
            icon = (ImageView) itemView.findViewById(R.id.selectionimage);
            downloadimage = (ImageView) itemView.findViewById(R.id.downloadimage);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);

        }
    }

     public MediaCenterListAdapter(Context context, MediaCenterListData[] data) {
         this.context = context;
         this.data = data;

    }

    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
        View view = inflate.inflate(R.layout.z_study_material_list_items, parent, false);
        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder(final CartHolder holder, final int position) {

         // position is always below getItemCount(), so the index stays inside the array.
         MediaCenterListData cart_packageData = data[position];




         // A type other than "1" or "2" leaves the icon untouched, so a recycled row keeps the
         // previous entry's icon; a null type throws NullPointerException here.
         if(cart_packageData.getType().equals("1"))
         {
             holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.baseline_videocam_24));
         }
         else if(cart_packageData.getType().equals("2"))
         {
             holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baseline_picture_as_pdf_24));
         }




        holder.title.setText(cart_packageData.getTitle());
         CommonCode.showLog("TAG", ServerUrl.of("https://app-server.example/uploaded/free_content/")+cart_packageData.getUrl());

         holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                 CommonCode.showLog("TAG", ServerUrl.of("https://app-server.example/uploaded/free_content/")+cart_packageData.getUrl());

                try {
                    // The base and the entry url are joined by plain concatenation, so the url
                    // must not start with a slash; e.g. base plus "notes.pdf" gives the base path
                    // ending in "notes.pdf".
                    if (!URLUtil.isValidUrl(ServerUrl.of("https://app-server.example/uploaded/free_content/") + cart_packageData.getUrl())) {
                        Toast.makeText(context, " This is not a valid link", Toast.LENGTH_LONG).show();
                    } else {

                        String pdf_url = ServerUrl.of("https://app-server.example/uploaded/free_content/") + cart_packageData.getUrl();
                        CommonCode.showLog("layoutClick : Filename==>", cart_packageData.getUrl());
                        CommonCode.showLog("layoutClick : pdf_url==>", pdf_url);
                        // The full link goes to PdfViewer under "pdf_name", with "local" set to
                        // "no".
                        Intent i = new Intent(context, PdfViewer.class);
                        i.putExtra("pdf_name", pdf_url);
                        i.putExtra("local", "no");
                        // Needed because the context may not be an Activity, and starting an
                        // activity from a non-Activity context requires a new task.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "Invalid File path", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
         // A null array gives an empty list rather than a NullPointerException.
         if(data==null){
             return 0;
         }
        return data.length;
    }
}

/*
 * Binds saved PDF entries to list rows that show subject, batch and course, a title and a download
 * status; tapping a row opens it in PdfViewer, and the delete icon removes it after confirmation.
 * The list is the caller's own object, not a copy, so removals and progress changes made here are
 * seen by its owner. updateProgress and showError find an entry by id and redraw only that row.
 * Delete writes the whole remaining list as JSON back to SessionManager's cart and removes the
 * file from the PDF folder.
 */
package app.bellezo.livestreaming.download;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.DirectoryUtils;
import app.bellezo.livestreaming.utils.SessionManager;

import com.google.gson.Gson;

import java.io.File;
import java.util.List;

public class MyDownloadsPdfAdapter extends RecyclerView.Adapter<MyDownloadsPdfAdapter.MyViewHolder> {

    List<DownloadsModel> cartList;
    int pQuantity = 1;
    String _quantity, _price;
    String _subtotal;
    Context context;
    SessionManager localStorage;
    Gson gson;


    /**
     * localStorage and gson are not set here; onBindViewHolder creates them, so they exist only
     * after the first row is bound.
     */
    public MyDownloadsPdfAdapter(List<DownloadsModel> cartList, Context context) {
        this.cartList = cartList;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView,delete;
        public TextView title,batchname,downloadtext;
        public LinearLayout layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            downloadtext = itemView.findViewById(R.id.downloadtext);
            imageView = (ImageView) itemView.findViewById(R.id.selectionimage);
            title = (TextView) itemView.findViewById(R.id.tittle);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            batchname = (TextView) itemView.findViewById(R.id.batchname);
            delete = (ImageView) itemView.findViewById(R.id.downloadimage);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_downloaded_pdfs_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final DownloadsModel cart = cartList.get(position);

        localStorage = new SessionManager(context);
        gson = new Gson();

        holder.batchname.setText(cart.getSubject() + " | " + cart.getBatch() + " | " + cart.getCourse());

        holder.title.setText(cart.getName());

        CommonCode.showLog("CARTNEW ADP","progress status "+cart.getProgressStatus());

        // Status codes: "0" shows Downloading, "1" shows Download Failed, and any other value,
        // including the "2" that updateProgress sets, shows Downloaded.
        if(cart.getProgressStatus().equalsIgnoreCase("0")){
            holder.downloadtext.setText("Downloading..");
        }else if(cart.getProgressStatus().equalsIgnoreCase("1")){
            holder.downloadtext.setText("Download Failed");
        }else
        {
            holder.downloadtext.setText("Downloaded");
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonCode.showLog("file",cart.fileName);

                Intent i = new Intent(context, PdfViewer.class);
                // Passes the stored file name and the flag local set to yes, so the viewer is
                // pointed at the saved file rather than a remote one.
                i.putExtra("pdf_name", cart.fileName);
                i.putExtra("local","yes");
                i.putExtra("content_name",cart.getName());
                context.startActivity(i);
            }
        });


        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                        context);
                // Setting Dialog Message
                alertDialog.setMessage("Are you sure you want to delete this file?");
                alertDialog.setCancelable(true);
                alertDialog.setPositiveButton("Delete", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();

                                cartList.remove(position);
                                notifyItemRemoved(position);
                                // Rebinding every row after the removed one refreshes their click
                                // listeners, which captured their own position at bind time.
                                notifyItemRangeChanged(position, cartList.size());

                                Gson gson = new Gson();
                                // The whole remaining list replaces the stored cart JSON, so the
                                // fragment's next reload no longer includes the deleted entry.
                                String CART = gson.toJson(cartList);
                                Log.e("CART", CART);
                                localStorage.setCart(CART);

                                // The path is the app root directory plus /PDF/ plus the entry's
                                // file name; if no file is there, only the list entry is removed.
                                File actualFile = new File(DirectoryUtils.getRootDirPath(context) + "/PDF/" + cart.fileName);

                                Log.e("CART", actualFile.getAbsolutePath());

                                if (actualFile.exists()) {
                                    actualFile.delete();
                                }
                            }
                        });
                alertDialog.setNegativeButton("Cancel", new
                        DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                alertDialog.setIcon(R.drawable.kd_livelogo_small);
                alertDialog.show();
            }
        });

    }


    public void updateProgress(String id,int downloadprogress) {
        // Linear search by id that stops at the first match; an unknown id changes nothing.
        for(int i =0;i<cartList.size();i++) {
            if (cartList.get(i).getId().equals(id)) {
                cartList.get(i).setDownloadProgress(downloadprogress);
                // Reaching 100 also sets the status to "2". For example, updateProgress("7", 100)
                // marks entry 7 as "2", and its rebound row then shows Downloaded.
                if(downloadprogress==100){
                    cartList.get(i).setProgressStatus("2");
                }
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void showError(String id,String error) {

        for(int i =0;i<cartList.size();i++) {
            if (cartList.get(i).getId().equals(id)) {
                // An entry already marked "2" keeps Downloaded as its message, so a failure
                // reported after completion does not replace it.
                if(cartList.get(i).getProgressStatus().equalsIgnoreCase("2"))
                cartList.get(i).setErrorMsg("Downloaded");
                else
                    cartList.get(i).setErrorMsg(error);
                notifyItemChanged(i);
                break;
            }
        }
    }



    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so removals made in the delete dialog
        // change it at once.
        return cartList.size();
    }
}

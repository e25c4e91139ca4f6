/*
 * Lists packages available for renewal. Each row shows the batch name with a colored " : VOD"
 * suffix, the validity in days, the price and a subscribe button. After passing the connectivity
 * and server checks, the button writes the package, batch, course and sub-batch ids and names plus
 * renew "1" to the "sq_user" preferences, then opens CartWebviewRenew. getItemCount treats a null
 * array as empty, so the adapter built by the one-argument constructor shows no rows.
 */
package app.bellezo.livestreaming.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.CartWebviewRenew;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.RenewPackageListData;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import com.android.volley.toolbox.StringRequest;

import java.util.Date;
import java.util.List;

public class RenewPackageListAdapter extends RecyclerView.Adapter<RenewPackageListAdapter.CartHolder> implements IConstants {

    private Context context;
    private RenewPackageListData[] data;
    private Date newDate1;
    SharedPreferences prefs;
    public List<String> id_2 = null;
    StringRequest request;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    public RenewPackageListAdapter(Context context, RenewPackageListData[] data) {
        this.context = context;
        this.data = data;
    }
    List videos_id,videos_title,videos_youtube_id;

    /**
     * Leaves data null. getItemCount then returns 0, so onBindViewHolder is not called and
     * data[position] is never read.
     */
    public RenewPackageListAdapter(Context context) {
        this.context = context;

    }

    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View view = inflate.inflate(R.layout.layout_renew_package_list_adapter, parent, false);
        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder(final CartHolder holder, final int position) {
        final RenewPackageListData cart_packageData = data[position];
        // The whole string goes through Html.fromHtml, so the font tag colors only the suffix. For
        // batch "Basics" the row shows "Basics : VOD" with " : VOD" in that color.
        holder.coursename.setText(Html.fromHtml(cart_packageData.getBatchName()+"<font color='#8D021f'>"+" : VOD"+"</font>"));
        // Html.fromHtml gives a Spanned, and string concatenation keeps only its text. A noOfDays
        // of "30" shows as "Validity 30 Days", and a fee of "499" shows as "Price INR : 499".
        holder.validity.setText("Validity "+Html.fromHtml(cart_packageData.getNoOfDays())+" Days");
        holder.rs1.setText("Price INR : "+Html.fromHtml(cart_packageData.getBatchFee()));
        CommonCode.showLog("Batch ID = ", cart_packageData.getBatchId());

        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked first and server response second. Only when both pass
                // are preferences written and the renew screen opened; otherwise an error toast is
                // shown.
                if (CommonCode.isConnected(context)) {
                    if (CommonCode.isserverResponding()) {
                        SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                        // "id" stores the package entry's own id, separate from batch_id, and
                        // renew "1" is written with it. Unlike PublicationAdapter, sub_batch_id
                        // comes from the data. commit() finishes the write before startActivity.
                        editor.putString("id", cart_packageData.getId());
                        editor.putString("batch_id", cart_packageData.getBatchId());
                        editor.putString("course_id", cart_packageData.getCourseId());
                        editor.putString("batch_name", cart_packageData.getBatchName());
                        editor.putString("course_name", cart_packageData.getCourseName());
                        editor.putString("sub_batch_id", cart_packageData.getSubBatchId());
                        editor.putString("renew", "1");
                        editor.commit();
                        Intent intent = new Intent(context, CartWebviewRenew.class);
                        context.startActivity(intent);
                    } else {
                        CommonCode.show_toast_error(context, context.getString(R.string.server_failed));
                    }
                } else {
                    CommonCode.show_toast_error(context, context.getString(R.string.connection_failed));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Covers the one-argument constructor, which never sets data.
        if(data==null){
          return 0;
        }
        return data.length;
    }


    /**
     * Looks up seven views once per inflated row. onBindViewHolder sets only coursename, validity,
     * rs1 and the subscribe listener.
     */
    public class CartHolder extends RecyclerView.ViewHolder {

        TextView rs1, coursename,validity,batchname;
        Button subscribe;
        ImageView selectionimage;
        LinearLayout subbatchesll;
        public CartHolder(View itemView) {
            super(itemView);
            coursename = (TextView)itemView.findViewById(R.id.coursename);
            batchname = (TextView)itemView.findViewById(R.id.batchname);
            rs1 = (TextView)itemView.findViewById(R.id.rs1);
            validity = (TextView)itemView.findViewById(R.id.validity);
            subscribe = (Button) itemView.findViewById(R.id.subscribe);
            selectionimage = itemView.findViewById(R.id.selectionimage);
            subbatchesll = itemView.findViewById(R.id.subbatchesll);

        }
    }
}

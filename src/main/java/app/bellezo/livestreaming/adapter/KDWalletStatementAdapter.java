/*
 * Shows wallet statement entries from an array as RecyclerView rows. onCreateViewHolder inflates a
 * row, CartHolder looks up its six text views, and onBindViewHolder fills them from the entry at
 * the given position. Each row gets a title built from the course, batch and sub-batch names, a
 * reformatted date, an amount in Indian-locale currency, and type and status labels picked from
 * string codes. The array is kept as given and getItemCount reads its length, so a null array
 * throws there.
 */
package app.bellezo.livestreaming.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.KDWalletStatementData;
import app.bellezo.livestreaming.utils.CommonCode;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class KDWalletStatementAdapter extends RecyclerView.Adapter<KDWalletStatementAdapter.CartHolder> implements IConstants {

    private final Context context;
    private final KDWalletStatementData[] data;

    public KDWalletStatementAdapter(Context context, KDWalletStatementData[] data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View view = inflate.inflate(R.layout.layout_kdwalletstatementadapter, parent, false);
        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder(CartHolder holder, final int position) {
        final KDWalletStatementData cart_packageData = data[position];
        // Each non-null name is appended, with a "|" after the course and batch names. For course
        // "A", batch "B" and sub-batch "C" the title is "A|B|C". For course "A" alone it is "A|".
        String title ="";
        if (cart_packageData.getCourseName()!=null){
            title = title+ cart_packageData.getCourseName()+"|";
        }
        if (cart_packageData.getBatchName()!=null){
            title = title + cart_packageData.getBatchName()+"|";
        }
        if (cart_packageData.getSubbatchName()!=null){
            title = title + cart_packageData.getSubbatchName();
        }


        // The title is "||" only when the course and batch names are non-null but empty and the
        // sub-batch name is null or empty. getTransType() is called only in that case, but it is
        // called unconditionally further down.
        if (title.equals("||") && cart_packageData.getTransType().equals("1")) {
            title = "Add Money To KD Wallet";
        }

        CommonCode.showLog("WalletAdapter", title);
        String txn_id = "Wallet Txn ID: "+cart_packageData.getTransNo();
        // parse(String) reads from the start of the text, so a value that begins with yyyy-MM-dd
        // and then has a time still parses. A value that does not parse leaves newDate null, and
        // the raw string is shown after "Date: ".
        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
        Date newDate=null;
        try {
            newDate = spf.parse(cart_packageData.getCreatedOn());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        spf= new SimpleDateFormat("dd MMM yyyy");
        String date = "Date: "+(newDate != null ? spf.format(newDate) : cart_packageData.getCreatedOn());

        holder.title.setText(title);
        holder.txn_id.setText(txn_id);
        holder.date.setText(date);
        // getAmount() must parse as a double, or a NumberFormatException stops the bind. The en-IN
        // currency instance adds the rupee sign and Indian digit grouping.
        double rupe = Double.parseDouble(cart_packageData.getAmount());
        String formattedAmount = java.text.NumberFormat.getCurrencyInstance(new Locale("en", "in")).format(rupe);
        holder.txn_amount.setText(formattedAmount);

        // Trans type "1" is labelled CREDIT whatever the status. For other types, status "1" gives
        // DEBIT, "2" gives PROCESS, and any other value gives FAILED. getTransType() and
        // getStatus() must be non-null.
        if (cart_packageData.getTransType().equals("1")) {
            holder.txn_type.setText("Txn Type: CREDIT");
        } else if (cart_packageData.getStatus().equals("1")) {
            holder.txn_type.setText("Txn Type: DEBIT");
        } else if (cart_packageData.getStatus().equals("2")) {
            holder.txn_type.setText("Txn Type: PROCESS");
        }else{
            holder.txn_type.setText("Txn Type: FAILED");
        }

        // Only the SUCCESS and FAILED branches set a text color. The PROCESS branch leaves the
        // color the recycled view had from its last bind.
        if (cart_packageData.getStatus().equals("1")) {
            holder.txn_status.setText("SUCCESS");
            holder.txn_status.setTextColor(context.getColor(R.color.green));
        } else if (cart_packageData.getStatus().equals("2")) {
            holder.txn_status.setText("PROCESS");
        }else{
            holder.txn_status.setText("FAILED");
            holder.txn_status.setTextColor(context.getColor(R.color.red));
        }

    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    /**
     * Runs once per inflated row, so later binds reuse the looked-up TextViews instead of
     * searching the view tree again.
     */
    public class CartHolder extends RecyclerView.ViewHolder {
        TextView title,date,txn_id,txn_type,txn_amount,txn_status;
        public CartHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            txn_id = itemView.findViewById(R.id.txn_id);
            txn_type = itemView.findViewById(R.id.txn_type);
            txn_amount = itemView.findViewById(R.id.txn_amount);
            txn_status = itemView.findViewById(R.id.txn_status);

        }
    }
}

/*
 * Shows a wallet statement as a list, one row per element of a fixed array. Each row gets a title
 * built from course, batch and subbatch names. It also shows the transaction number, a reformatted
 * date, the amount, and text looked up from the type and status codes. The array is supplied once
 * through the constructor and is never changed by the adapter.
 */
package app.bellezo.livestreaming;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.interfaces.IConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class KDWalletStatementAdapter extends RecyclerView.Adapter<KDWalletStatementAdapter.CartHolder>  implements IConstants
{

    private Context context;
    private KDWalletStatementData[] data;



    public KDWalletStatementAdapter(Context context, KDWalletStatementData[] serverResponce)
    {
        this.context=context;
        this.data=serverResponce;

    }

    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_kdwalletstatementadapter, parent, false);

        return new CartHolder(convertView);
    }


    @Override
    public void onBindViewHolder(@NonNull CartHolder holder, int position)
    {
        // The local String named data below hides this field inside the method.
        final KDWalletStatementData mydata = data[position];

        // Built before the null check, so a null course name gives "null|", and that text is then
        // dropped.
        String faculityname = mydata.getCourseName() + "|";

        String data = "";
        // The title joins the non-null names with "|" after course and batch. For example, course
        // "Math", batch null and subbatch "A" gives "Math|A".
        if (mydata.getCourseName() == null) {
            data = data + "" + "";
        } else {
            data = data + faculityname;
        }

        String batchname = mydata.getBatchName() + "|";
        if (mydata.getBatchName() == null) {
            data = data + "";
        } else
            data = data + batchname;
        if (mydata.getSubbatchName() == null) {
            data = data;
        } else {
            String subbatchname = mydata.getSubbatchName();
            data = data + subbatchname;
        }

        // "||" only arises when both course and batch names are empty strings and the subbatch is
        // null or empty. A credit row, type "1", with that result is relabelled as a wallet
        // top-up.
        if(data.equals("||")){
            if (mydata.getTransType().equals("1")) {
                data = "Add Money To KD Wallet";
            }
        }
        String wallet_tx_id =  "Wallet Txn ID: "+ mydata.getTransNo();
        Date newDate = null;

        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // parse reads only the leading yyyy-MM-dd part, so a value followed by a time still
            // parses. Text that fails to parse leaves newDate null.
            newDate = spf.parse(mydata.getCreatedOn());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // On a parse failure the raw created-on text is shown, so the row still has a date.
        String dates = newDate == null ? "Date: " + mydata.getCreatedOn()
                : "Date: "+ new SimpleDateFormat("dd MMM yyyy").format(newDate);

        holder.title.setText(data);
        holder.txn_id.setText(wallet_tx_id);
        holder.date.setText(dates);
        holder.txn_amount.setText(mydata.getAmount());
        // Type "1" is always shown as CREDIT whatever its status. Any other type takes its label
        // from the status code.
        if (mydata.getTransType().equals("1")) {
            holder.txn_type.setText("Txn Type: CREDIT");
        }else{

            if (mydata.getStatus().equals("1")) {

                holder.txn_type.setText("Txn Type: DEBIT");
            }else if(mydata.getStatus().equals("2")){

                holder.txn_type.setText("Txn Type: PROCESS");
            }else{
                holder.txn_type.setText("Txn Type: FAILED");
            }
        }
        // Status is read separately from type: "1" is SUCCESS, "2" is PROCESS, and every other
        // value, including unknown codes, is FAILED.
        if (mydata.getStatus().equals("1")) {
            holder.txn_status.setText("SUCCESS");

        }else if(mydata.getStatus().equals("2")){
            holder.txn_status.setText("PROCESS");

        }else{
            holder.txn_status.setText("FAILED");

        }

    }

    @Override
    public int getItemCount()
    {
        return data.length;
    }


    /**
     * Looks up the six row views once when the row is created, so binding only sets their text.
     */
    public class CartHolder extends RecyclerView.ViewHolder
    {
        TextView title,date,txn_id,txn_type,txn_amount,txn_status;

        public CartHolder(View itemView)
        {
            super(itemView);
            title=(TextView) itemView.findViewById(R.id.title);
            date=(TextView) itemView.findViewById(R.id.date);
            txn_id=(TextView) itemView.findViewById(R.id.txn_id);
            txn_type=(TextView) itemView.findViewById(R.id.txn_type);
            txn_amount=(TextView) itemView.findViewById(R.id.txn_amount);
            txn_status=(TextView) itemView.findViewById(R.id.txn_status);
        }
    }
}

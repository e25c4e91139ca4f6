/*
 * Lists sub-batch names as tappable text rows. A tap runs two checks through CommonCode: whether a
 * network connection exists, and then whether the server responds. Only when both pass does it
 * commit the batch fields to the "sq_user" preferences and open Sub_Batches with the batch and
 * course ids as extras. A failed check shows an error toast naming which of the two failed, and
 * nothing is saved.
 */
package app.bellezo.livestreaming;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.interfaces.IConstants;

public class WallFeaturedSubBatchesAdapter extends RecyclerView.Adapter<WallFeaturedSubBatchesAdapter.CartHolder> implements IConstants {

    private Context context;
    /**
     * Taken from the constructor without a null check; getItemCount reads its length directly.
     */
    private WallFeaturedSubBatchesData[] data;

    public WallFeaturedSubBatchesAdapter(Context context, WallFeaturedSubBatchesData[] data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public CartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_wall_fetured_subbatches_adapter, parent, false);


        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CartHolder holder, int pos) {

        // Final so the click listener below can capture this entry; the listener also captures pos
        // as it was at bind time.
        final WallFeaturedSubBatchesData cart_packageData = data[pos];

        holder.subbatchname.setText(cart_packageData.getBatchName());

        holder.subbatchname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //check if internet connection available
                boolean is_connected = CommonCode.isConnected(context);
                if (is_connected) {

                    //check if server responding
                    boolean is_server = CommonCode.isserverResponding();
                    if (is_server) {
                        SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                        editor.putString("batch_id", cart_packageData.getBatchId());
                        editor.putString("course_id", cart_packageData.getCourseId());
                        editor.putString("batch_name", cart_packageData.getBatchName());
                        // Stores the tapped row index as text, so row 2 stores "2". sub_batch_id
                        // is reset to "0" on every tap, and commit() finishes before the activity
                        // starts.
                        editor.putString("scroll_to_pos", String.valueOf(pos));
                        editor.putString("sub_batch_id", "0");
                        editor.commit();
                        Intent next = new Intent(context, Sub_Batches.class);
                        next.putExtra("batch_id", cart_packageData.getBatchId());
                        next.putExtra("course_id", cart_packageData.getCourseId());
                        context.startActivity(next);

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
        // Row count equals the array length; the array must be non-null here.
        return data.length;
    }

    public class CartHolder extends RecyclerView.ViewHolder {

        TextView subbatchname;
        /**
         * Each row holds just the one text view that carries both the name and the click handler.
         */
        public CartHolder(View view) {
            super(view);
                subbatchname = (TextView) view.findViewById(R.id.subbatchname);
        }
    }
}

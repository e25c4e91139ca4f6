/*
 * Lists featured batches by name in a RecyclerView, with one text view per record. Tapping a name
 * checks connectivity and server reachability. It then writes the batch and course ids, the batch
 * name, the tapped position as "scroll_to_pos" and a sub-batch id of "0" into the "sq_user"
 * preferences, and opens Sub_Batches with the same two ids as intent extras.
 */
package app.bellezo.livestreaming.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.Sub_Batches;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.WallFeaturedSubBatchesData;
import app.bellezo.livestreaming.utils.CommonCode;

public class WallFeaturedSubBatchesAdapter extends RecyclerView.Adapter<WallFeaturedSubBatchesAdapter.CartHolder> implements IConstants
{
    private final Context context;
    /**
     * Indexed directly by adapter position; its length is the item count.
     */
    private final WallFeaturedSubBatchesData[] data;

    public WallFeaturedSubBatchesAdapter(Context context, WallFeaturedSubBatchesData[] data)
    {
        this.context=context;
        this.data=data;
    }
    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflate=LayoutInflater.from(parent.getContext());
       View view=inflate.inflate(R.layout.layout_wall_fetured_subbatches_adapter,parent,false);
        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder(final CartHolder holder, final int position)
    {
        // The record and position are captured as final so the listener uses the values from this
        // bind.
        final WallFeaturedSubBatchesData batchData=data[position];
        holder.subbatchname.setText(batchData.getBatchName());


        holder.subbatchname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (CommonCode.isConnected(context)) {

                    if (CommonCode.isserverResponding()) {

                        SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                        editor.putString("batch_id", batchData.getBatchId());
                        editor.putString("course_id", batchData.getCourseId());
                        editor.putString("batch_name", batchData.getBatchName());
                        // The adapter position is stored as a string for the next screen to read
                        // back.
                        editor.putString("scroll_to_pos", String.valueOf(position));
                        // Writing "0" overwrites any sub-batch id left by an earlier selection, so
                        // no specific sub-batch is preselected.
                        editor.putString("sub_batch_id", "0");
                        // commit() finishes the write before the activity starts, so Sub_Batches
                        // can read these values at once.
                        editor.commit();

                        Intent intent = new Intent(context, Sub_Batches.class);
                        intent.putExtra("batch_id",batchData.getBatchId());
                        intent.putExtra("course_id",batchData.getCourseId());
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
    public int getItemCount()
    {
        return data.length;
    }
    /**
     * Holds only the name view, looked up once per inflated row.
     */
    public class CartHolder extends RecyclerView.ViewHolder
    {
        TextView subbatchname;

        public CartHolder(View itemView)
        {
            super(itemView);
            subbatchname = (TextView) itemView.findViewById(R.id.subbatchname);
        }
    }
}

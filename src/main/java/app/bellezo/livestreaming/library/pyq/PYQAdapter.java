/*
 * Shows one row per PYQData with its title, using the RowPypListItemsBinding layout. Tapping a row
 * opens PYPDeatilsActivity and passes the paper's id in the "pypid" extra.
 */
package app.bellezo.livestreaming.library.pyq;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.databinding.RowPypListItemsBinding;

import java.util.ArrayList;

public class PYQAdapter extends RecyclerView.Adapter<PYQAdapter.MyViewHolder> {
    /**
     * Kept as passed in, not copied; getItemCount needs it to be non-null.
     */
    private final ArrayList<PYQData> mPapers;
    private final Context mContext;


    public PYQAdapter(Context context, ArrayList<PYQData> papers) {
        mContext = context;
        mPapers = papers;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final RowPypListItemsBinding binding;

        public MyViewHolder(RowPypListItemsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row view itself.
        RowPypListItemsBinding binding =
                RowPypListItemsBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);

        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final PYQData paper = mPapers.get(position);
        holder.binding.tittle.setText(paper.getTitle());
        // The listener is set again on each bind, so a recycled row opens the paper it currently
        // shows.
        holder.binding.layout_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // mContext must be able to start activities; PYQActivity passes itself.
                mContext.startActivity(new Intent(mContext, PYPDeatilsActivity.class).putExtra("pypid", paper.getId()));

            }
        });
    }

    @Override
    public int getItemCount() {
        return mPapers.size();
    }
}

/*
 * Lists paper entries in a RecyclerView, one row per PYPDetailData item. Each row shows the item's
 * title, and a tap on its download image opens PYPPdfViewActivity with the paper's full address.
 */
package app.bellezo.livestreaming.library.pyq;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.databinding.RowPypDetailsItemsBinding;

import java.util.ArrayList;

public class PYPDEtailsAdapter extends RecyclerView.Adapter<PYPDEtailsAdapter.MyViewHolder> {
    /**
     * Positions and the item count are read straight from this list, so it must not change between
     * a bind and the next refresh.
     */
    private final ArrayList<PYPDetailData> mPapers;
    private final Context mContext;
    public PYPDEtailsAdapter(Context mContext, ArrayList<PYPDetailData> mItems) {
        this.mContext = mContext;
        this.mPapers = mItems;
    }

    @Override
    public PYPDEtailsAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToParent false, because RecyclerView adds the row view to itself.
        RowPypDetailsItemsBinding binding = RowPypDetailsItemsBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new PYPDEtailsAdapter.MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final PYPDEtailsAdapter.MyViewHolder holder, int pos) {
        PYPDetailData paper = mPapers.get(pos);

        holder.binding.tittle.setText(paper.getTitle());
        // The address is built at bind time from the ServerUrl.of result followed by the item's
        // relative url. The click listener captures that exact string.
        String url = ServerUrl.of("https://edu.example/uploaded/previous_year_paper/") + paper.getUrl();
        holder.binding.downloadimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PYPPdfViewActivity reads the "pdf_name" extra as the full address to download
                // from.
                mContext.startActivity(new Intent(mContext, PYPPdfViewActivity.class)
                        .putExtra("pdf_name", url));

            }
        });
    }

    @Override
    public int getItemCount() {
        return mPapers.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final RowPypDetailsItemsBinding binding;

        public MyViewHolder(RowPypDetailsItemsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}

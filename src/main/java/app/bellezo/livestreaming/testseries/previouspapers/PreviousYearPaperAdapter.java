/*
 * Binds previous-year papers to rows that show each paper's title and open its PDF. The file
 * address is built when a row is bound and captured by that row's button listener. The listener
 * starts PYPPdfViewActivity with the full address in the "pdf_name" extra.
 */
package app.bellezo.livestreaming.testseries.previouspapers;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.databinding.RowPypDetailsItemsBinding;
import app.bellezo.livestreaming.library.pyq.PYPPdfViewActivity;
import app.bellezo.livestreaming.model.PrevoiusPapersData;

import java.util.List;

/**
 * The previous-year papers tab of a test package: one row per paper. The download button opens
 * the paper's PDF in PYPPdfViewActivity.
 */
public class PreviousYearPaperAdapter extends RecyclerView.Adapter<PreviousYearPaperAdapter.MyViewHolder> {

    private final Activity activity;
    private final List<PrevoiusPapersData> papers;

    public PreviousYearPaperAdapter(Activity activity, List<PrevoiusPapersData> papers) {
        this.activity = activity;
        this.papers = papers;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RowPypDetailsItemsBinding binding = RowPypDetailsItemsBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int pos) {
        // Rows are recycled, so the title and the listener are replaced on every bind, and a
        // reused row's button always opens the paper now in it.
        PrevoiusPapersData paper = papers.get(pos);

        holder.binding.tittle.setText(paper.getTitle());
        // getUrl() is the paper's file name in the upload folder: "a.pdf" becomes
        // ".../previous_year_paper/a.pdf".
        String url = ServerUrl.of("https://edu.example/uploaded/previous_year_paper/") + paper.getUrl();
        // Only the download image reacts to taps; tapping the rest of the row does nothing.
        holder.binding.downloadimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, PYPPdfViewActivity.class)
                        .putExtra("pdf_name", url));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks onBindViewHolder for a row of
        // it.
        return papers == null ? 0 : papers.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final RowPypDetailsItemsBinding binding;

        public MyViewHolder(RowPypDetailsItemsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

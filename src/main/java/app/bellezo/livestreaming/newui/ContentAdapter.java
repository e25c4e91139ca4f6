/*
 * Binds a list of ContentItem rows into item_batch_content views, with one title line and one
 * detail line per row. The list is held by reference and is never copied, so a change the caller
 * makes to it shows only after the adapter is notified. Each row is inflated once in
 * onCreateViewHolder and then rebound as it scrolls.
 */
package app.bellezo.livestreaming.newui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.bellezo.livestreaming.R;

/**
 * The rows of BatchDetailActivity's current tab (tab is "video", "pdf" or "quiz"): each item's
 * title and its length, size or question count; a locked item reads "Locked".
 */
public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.Holder> {

    private final Context context;
    private final List<ContentItem> items;

    public ContentAdapter(Context context, List<ContentItem> items, String tab) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_batch_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ContentItem item = items.get(position);
        holder.title.setText(item.getTitle());
        // A locked row keeps its detail and gets a suffix: "12 min" becomes "12 min · Locked". An
        // unlocked row shows the detail as it is.
        holder.detail.setText(item.isUnlocked() ? item.getDetail() : item.getDetail() + " · Locked");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up both text views once per inflated row, so rebinding while scrolling does no further
     * view lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView detail;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.contentTitle);
            detail = itemView.findViewById(R.id.contentDetail);
        }
    }
}

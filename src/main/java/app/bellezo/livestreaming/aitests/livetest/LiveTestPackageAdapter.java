/*
 * Lists packages as selectable cards in a RecyclerView and reports taps to a listener. A single
 * selected index, with -1 for none, decides each card's colours, stroke and icon at bind time, and
 * changing it rebinds only the old and new rows. A tap moves the highlight before the listener is
 * called.
 */
package app.bellezo.livestreaming.aitests.livetest;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.model.TestPackageModel;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class LiveTestPackageAdapter extends RecyclerView.Adapter<LiveTestPackageAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; a caller that changes this list must notify the adapter
     * itself.
     */
    private List<TestPackageModel> packagesList;
    private OnPackageClickListener listener;
    /**
     * -1 means no card is highlighted, which holds until setSelectedPosition is called or a card
     * is tapped.
     */
    private int selectedPosition = -1;

    public interface OnPackageClickListener {
        void onPackageClick(TestPackageModel packageModel, int position);
    }

    public LiveTestPackageAdapter(List<TestPackageModel> packagesList, OnPackageClickListener listener) {
        this.packagesList = packagesList;
        this.listener = listener;
    }

    // Programmatically set selection
    public void setSelectedPosition(int position) {
        // Example: moving from 2 to 5 rebinds rows 2 and 5 only; passing -1 clears the highlight
        // and rebinds just the old row. The position is not range-checked.
        int previousPosition = selectedPosition;
        selectedPosition = position;

        // Notify both previous and new positions for visual update
        if (previousPosition != -1) {
            notifyItemChanged(previousPosition);
        }
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_test_package, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TestPackageModel packageModel = packagesList.get(position);
        boolean isSelected = position == selectedPosition;

        // Set package name
        holder.tvPackageName.setText(packageModel.getName());

        // Set card appearance based on selection
        if (isSelected) {
            // Every branch sets fill, stroke colour, stroke width, text colour and icon, so a
            // recycled view never keeps another row's look.
            holder.packageCard.setCardBackgroundColor(holder.itemView.getContext()
                    .getColor(R.color.colorPrimary));
            holder.packageCard.setStrokeColor(holder.itemView.getContext()
                    .getColor(R.color.colorPrimary));
            holder.packageCard.setStrokeWidth(2);

            // Change text color for better contrast
            holder.tvPackageName.setTextColor(Color.WHITE);
            holder.tvPackageIcon.setText("✓"); // Selected package icon

        } else {
            holder.packageCard.setCardBackgroundColor(Color.WHITE);
            holder.packageCard.setStrokeColor(holder.itemView.getContext()
                    .getColor(android.R.color.darker_gray));
            holder.packageCard.setStrokeWidth(1);

            // Reset text color
            holder.tvPackageName.setTextColor(holder.itemView.getContext()
                    .getColor(R.color.colorPrimaryDark));
            holder.tvPackageIcon.setText("📦"); // Default package icon
        }

        // Set click listener
        holder.itemView.setOnClickListener(v -> {
            // With no listener, a tap does nothing, not even the highlight change.
            if (listener != null) {
                setSelectedPosition(position); // This will update the UI immediately
                listener.onPackageClick(packageModel, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return packagesList.size();
    }

    /**
     * Holds the card and text views found once per inflated row, so binding does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView packageCard;
        TextView tvPackageName, tvPackageIcon, tvTestCount;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            packageCard = itemView.findViewById(R.id.packageCard);
            tvPackageName = itemView.findViewById(R.id.tvPackageName);
            tvPackageIcon = itemView.findViewById(R.id.tvPackageIcon);
        }
    }
}

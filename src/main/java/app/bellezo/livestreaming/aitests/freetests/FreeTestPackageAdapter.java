/*
 * Shows free-test packages as cards with at most one selected: selectedPosition marks the chosen
 * row, binding colours that card and shows a check mark, and a tap moves the selection before
 * reporting the package to the listener. Changing the selection rebinds only the old and the new
 * row.
 */
package app.bellezo.livestreaming.aitests.freetests;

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

public class FreeTestPackageAdapter extends RecyclerView.Adapter<FreeTestPackageAdapter.ViewHolder> {

    private List<TestPackageModel> packagesList;
    private OnPackageClickListener listener;
    /**
     * -1 means no row is selected; any other value is an index into packagesList.
     */
    private int selectedPosition = -1; // No selection initially

    public interface OnPackageClickListener {
        void onPackageClick(TestPackageModel packageModel, int position);
    }

    /**
     * The list is kept as passed, not copied, so the caller's later changes to it show on the next
     * rebind.
     */
    public FreeTestPackageAdapter(List<TestPackageModel> packagesList, OnPackageClickListener listener) {
        this.packagesList = packagesList;
        this.listener = listener;
    }

    // Method to set selection programmatically
    public void setSelectedPosition(int position) {
        // For example, moving from 2 to 5 rebinds rows 2 and 5 only; passing -1 clears the
        // selection and rebinds just the old row.
        int previousPosition = selectedPosition;
        selectedPosition = position;

        // Update previous and current items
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
                .inflate(R.layout.item_free_test_package, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TestPackageModel packageModel = packagesList.get(position);
        boolean isSelected = (position == selectedPosition);

        holder.tvPackageName.setText(packageModel.getName());

        // Update UI based on selection state
        if (isSelected) {
            // Selected cards get a colorPrimary fill and stroke of width 2, white text and a check
            // mark; the branch below restores a white fill, a gray stroke of width 1 and the
            // package icon.
            holder.packageCard.setCardBackgroundColor(holder.itemView.getContext().getColor(R.color.colorPrimary));
            holder.packageCard.setStrokeColor(holder.itemView.getContext().getColor(R.color.colorPrimary));
            holder.packageCard.setStrokeWidth(2);
            holder.tvPackageName.setTextColor(Color.WHITE);
            holder.tvPackageIcon.setText("✓");
        } else {
            holder.packageCard.setCardBackgroundColor(Color.WHITE);
            holder.packageCard.setStrokeColor(holder.itemView.getContext().getColor(android.R.color.darker_gray));
            holder.packageCard.setStrokeWidth(1);
            holder.tvPackageName.setTextColor(holder.itemView.getContext().getColor(R.color.colorPrimaryDark));
            holder.tvPackageIcon.setText("📦");
        }

        // With no listener a tap neither changes the selection nor reports anything.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                setSelectedPosition(position);
                listener.onPackageClick(packageModel, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return packagesList.size();
    }

    /**
     * Caches the card and the name and icon views so each bind avoids repeated lookups.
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

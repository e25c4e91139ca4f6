package app.bellezo.livestreaming.home;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.interfaces.TestPackageClick;
import app.bellezo.livestreaming.model.TestPackageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows only tests whose description equals "Free Test", ignoring case. Filtering runs in the
 * constructor and in updateData, so callers can pass the full list.
 */
public class FreeTestAdapter extends RecyclerView.Adapter<FreeTestAdapter.ViewHolder> {

    private List<TestPackageModel> testList;
    private final TestPackageClick adapterClick;
    private final Context context;

    public FreeTestAdapter(Context context, List<TestPackageModel> testList, TestPackageClick adapterClick) {
        this.context = context;
        // Filter only free tests from the provided list
        this.testList = filterFreeTests(testList);
        this.adapterClick = adapterClick;
    }

    /**
     * A null list gives an empty result. A fresh list is always returned, so the caller's list is
     * never modified.
     */
    private List<TestPackageModel> filterFreeTests(List<TestPackageModel> allTests) {
        List<TestPackageModel> freeTests = new ArrayList<>();

        if (allTests != null) {
            for (TestPackageModel test : allTests) {
                // Filter based on description field (only "Free Test" entries)
                if (test.getDescription() != null && test.getDescription().equalsIgnoreCase("Free Test")) {
                    freeTests.add(test);
                }
            }
        }

        return freeTests;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Use horizontal layout for free tests
        int layoutId = R.layout.item_free_test_horizontal;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TestPackageModel test = testList.get(position);

        // Test name - Decode HTML entities
        holder.testName.setText(Html.fromHtml(test.getName()));

        // Test description - Remove HTML tags and decode HTML entities
        String description = test.getDescription() != null ?
                Html.fromHtml(test.getDescription()).toString() : "";
        holder.testDescription.setText(description);

        // Show free tag for all tests in this adapter
        holder.freeTag.setVisibility(View.VISIBLE);
        holder.attemptsLayout.setVisibility(View.VISIBLE);

        // Click listener
        holder.itemLayout.setOnClickListener(v -> {
            // A package id of "0" goes to OnClick. Any other value, including null, goes to
            // OnClickWeb.
            if (test.getTestbookPkgId() != null && test.getTestbookPkgId().equalsIgnoreCase("0")) {
                adapterClick.OnClick(test);
            } else {
                adapterClick.OnClickWeb(test);
            }
        });
    }

    @Override
    public int getItemCount() {
        // testList is never null, because filterFreeTests always returns a list.
        return testList != null ? testList.size() : 0;
    }

    // Method to update data
    public void updateData(List<TestPackageModel> newList) {
        this.testList = filterFreeTests(newList);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout premiumTag;
        LinearLayout priceLayout;
        TextView testPrice;
        LinearLayout itemLayout;
        TextView testName;
        TextView testDescription;
        LinearLayout freeTag;
        LinearLayout attemptsLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.layoutClick);

            testName = itemView.findViewById(R.id.testName);
            testDescription = itemView.findViewById(R.id.testDescription);
            freeTag = itemView.findViewById(R.id.freeTag);
            attemptsLayout = itemView.findViewById(R.id.attemptsLayout);
        }
    }
}

/*
 * RecyclerView adapter for a list of test packages that shows each one's name, description and
 * price and hands a tapped package to the TestPackageClick callback. It keeps the caller's list by
 * reference, so getItemCount reports that list's current size.
 */
package app.bellezo.livestreaming.navigation;

import android.content.Context;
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

import java.util.List;

public class HrankerTestAdapter extends RecyclerView.Adapter<HrankerTestAdapter.ViewHolder> {
    int row_index = -1;
    private final Context activity;
    List<TestPackageModel> myList;
    TestPackageClick adapterClick;


    public HrankerTestAdapter(Context activity, List<TestPackageModel> datumList, TestPackageClick adapterClick) {

        this.activity = activity;
        this.myList = datumList;
        this.adapterClick = adapterClick;
    }

    @NonNull
    @Override
    public HrankerTestAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.z_test_packages_items, parent, false);
        return new HrankerTestAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final HrankerTestAdapter.ViewHolder holder, final int position) {
        // The model is captured per bind, so the click reports the package this row shows at bind
        // time.
        final TestPackageModel courseDataPdf = myList.get(position);
        holder.subject_name.setText(courseDataPdf.getName());
        holder.description.setText(courseDataPdf.getDescription());
        // The price gets a "Price " prefix; a price of 499 shows as "Price 499".
        holder.price.setText("Price " + courseDataPdf.getPrice());

        // The whole layoutClick row is the touch target, not just the text.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterClick.OnClick(courseDataPdf);
            }
        });
    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    /**
     * Looks up the row's views once per holder; the name goes into the view with id tittle.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        TextView subject_name, description, sort, price;
        private final LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.linearLayout = itemView.findViewById(R.id.layoutClick);
            this.description = (TextView) itemView.findViewById(R.id.description);
            this.subject_name = (TextView) itemView.findViewById(R.id.tittle);
            this.price = (TextView) itemView.findViewById(R.id.price);
            this.sort = (TextView) itemView.findViewById(R.id.sort);

        }
    }

}

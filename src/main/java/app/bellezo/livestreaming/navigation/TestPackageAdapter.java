/*
 * Binds a list of test packages to rows showing name, description and price, and passes a row tap
 * to a TestPackageClick callback. The package's testbook id decides which callback method fires:
 * "0" selects OnClick, and anything else selects OnClickWeb.
 */
package app.bellezo.livestreaming.navigation;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.interfaces.TestPackageClick;
import app.bellezo.livestreaming.model.TestPackageModel;

import java.util.List;

public class TestPackageAdapter extends RecyclerView.Adapter<TestPackageAdapter.ViewHolder> {

    private final Context activity;
    List<TestPackageModel> myList;
    int row_index = -1;
    TestPackageClick adapterClick;

    /**
     * Keeps the caller's list reference, so later changes to that list show up only after the
     * adapter is notified.
     */
    public TestPackageAdapter(Context activity, List<TestPackageModel> datumList, TestPackageClick adapterClick) {
        this.activity = activity;
        this.myList = datumList;
        this.adapterClick = adapterClick;
    }

    @Override
    public TestPackageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View view = inflate.inflate(R.layout.z_test_packages_items, parent, false);
        return new TestPackageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final TestPackageModel courseDataPdf = myList.get(position);
        // Name and description are parsed as HTML, so markup in the data renders as styled text
        // instead of raw tags.
        viewHolder.subject_name.setText(Html.fromHtml(courseDataPdf.getName()));
        viewHolder.description.setText(Html.fromHtml(courseDataPdf.getDescription()));
        // The price is shown as received after a fixed prefix; for a price of 499 the row reads
        // "Price 499".
        viewHolder.price.setText("Price " + courseDataPdf.getPrice());
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, an id of "0" calls OnClick, while "12" calls OnClickWeb. The
                // listener is set again on each bind, so a recycled row always reports its current
                // item.
                if (courseDataPdf.getTestbookPkgId().equalsIgnoreCase("0")) {
                    adapterClick.OnClick(courseDataPdf);
                } else {
                    adapterClick.OnClickWeb(courseDataPdf);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return myList.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        TextView description, subject_name, sort, price;
        private final LinearLayout linearLayout;

        public ViewHolder(View view) {
            super(view);
            linearLayout = view.findViewById(R.id.layoutClick);
            description = view.findViewById(R.id.description);
            subject_name = view.findViewById(R.id.tittle);
            price = view.findViewById(R.id.price);
            sort = view.findViewById(R.id.sort);
        }
    }
}

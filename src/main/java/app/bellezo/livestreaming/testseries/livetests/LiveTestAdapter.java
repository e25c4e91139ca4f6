/*
 * Shows live tests as rows inflated from row_test_series_items, with each test's name in plain
 * text and the date view hidden. Tapping a row opens LiveTestDetailsActivity with a web base URL
 * and the test's id. Row views are looked up once per row in UserViewHolder and reused on each
 * bind.
 */
package app.bellezo.livestreaming.testseries.livetests;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.model.LiveTestModel;
import app.bellezo.livestreaming.utils.DateTimeConversion;

import java.util.List;

public class LiveTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final FragmentActivity activity;
    List<LiveTestModel> myList;

    /**
     * The caller's list is kept by reference, so each bind reads whatever that list holds at that
     * moment.
     */
    public LiveTestAdapter(FragmentActivity activity, List<LiveTestModel> datumList) {
        this.activity = activity;
        this.myList = datumList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_test_series_items, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LiveTestModel testSeriesData = myList.get(position);
        // The cast holds because onCreateViewHolder only ever creates UserViewHolder, whatever the
        // view type.
        final UserViewHolder userViewHolder = (UserViewHolder)holder;
        // Html.fromHtml parses the name as HTML and toString drops the markup, so "<b>Mock 1</b>"
        // shows as "Mock 1".
        userViewHolder.batch_name.setText(Html.fromHtml(testSeriesData.getName()).toString());
        DateTimeConversion dateTimeConversion = new DateTimeConversion();
        userViewHolder.date.setVisibility(View.GONE);

        userViewHolder.view_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen receives only the extras "url" and "id".
                Intent i = new Intent(activity, LiveTestDetailsActivity.class);
                i.putExtra("url",ServerUrl.of("https://web.learnhub-live.example/"));
                i.putExtra("id",testSeriesData.getId());
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return myList == null ? 0 : myList.size();
    }

    private class UserViewHolder extends RecyclerView.ViewHolder {

        TextView timing,date;
        TextView category_name;
        LinearLayout view_more;
        LinearLayout layout;
        TextView batch_name;
        TextView not;
        TextView buttontext;

        public UserViewHolder(View view) {
            super(view);
            // view_more and layout are the same R.id.layout view, so the click listener covers the
            // whole row container.
            view_more = (LinearLayout) view.findViewById(R.id.layout);
            this.batch_name = (TextView) view.findViewById(R.id.batch_name);
            this.layout = (LinearLayout) view.findViewById(R.id.layout);
            this.date = (TextView) view.findViewById(R.id.date);
        }

    }
}

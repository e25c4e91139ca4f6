/*
 * Binds a list of quotes to rows inflated from row_qoutes_of_day, one row per entry. Each row
 * shows the quote's converted date, its title and its HTML-stripped, whitespace-collapsed
 * description. The caller's list is kept by reference, so the adapter reads its size and entries
 * at each bind.
 */
package app.bellezo.livestreaming.quotesandwords.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.model.QuotesModel;
import app.bellezo.livestreaming.utils.DateTimeConversion;

import java.util.List;

public class QuotesAdapter extends RecyclerView.Adapter<QuotesAdapter.MyViewHolder> {

    private List<QuotesModel> quoteList;
    private Context context;

    /**
     * Looks up the three text views once per inflated row, so binding does not search the view
     * tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView date,title,quotes;
        public LinearLayout linearLayout;
        RadioButton id_2;
        RatingBar ratingBar;

        public MyViewHolder(View view) {
            super(view);
            date = (TextView) view.findViewById(R.id.date);
            quotes = (TextView) view.findViewById(R.id.quotes);
            title = (TextView) view.findViewById(R.id.title);
        }
    }


    public QuotesAdapter(Context context, List<QuotesModel> quotes) {
        this.context = context;
        this.quoteList = quotes;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout parameters, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_qoutes_of_day, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // RecyclerView only binds positions from 0 to getItemCount() - 1, so this lookup stays in
        // range while the list is unchanged.
        QuotesModel quote= quoteList.get(position);


        holder.date.setText(new DateTimeConversion().DateFormateyyyyMMddToddMMMyyyy(quote.getCreatedDate()));
        holder.title.setText(quote.getTittle());
        // Same cleanup as the quotes header: stripped text like "Keep\n  going" shows as "Keep
        // going".
        holder.quotes.setText(htmlToStringFilter(quote.getDescription()).replaceAll("\\s+", " ").trim());

    }

    @Override
    public int getItemCount() {
        return quoteList.size();
    }

    public String htmlToStringFilter(String textToFilter) {
        return Html.fromHtml(textToFilter).toString();
    }
}

/*
 * Binds a list of words to rows inflated from row_words_of_day, one row per entry. Each row shows
 * the word's converted date, its title and its HTML-stripped description, keeping any whitespace
 * that remains after stripping. The caller's list is held by reference, so its size and entries
 * are read at each bind.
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
import app.bellezo.livestreaming.model.WordsModel;
import app.bellezo.livestreaming.utils.DateTimeConversion;

import java.util.List;

public class WordsAdapter extends RecyclerView.Adapter<WordsAdapter.MyViewHolder> {

    private List<WordsModel> wordList;
    private Context context;

    /**
     * Caches the date, title and text views of one inflated row.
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


    public WordsAdapter(Context context, List<WordsModel> words) {
        this.context = context;
        this.wordList = words;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout parameters, and attachToRoot is false because RecyclerView
        // adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_words_of_day, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // RecyclerView passes only positions below getItemCount(), which is the current list size.
        WordsModel word= wordList.get(position);


        holder.date.setText(new DateTimeConversion().DateFormateyyyyMMddToddMMMyyyy(word.getCreatedDate()));
        holder.title.setText(word.getTittle());
        // Unlike QuotesAdapter, whitespace is not collapsed, so breaks produced by the HTML
        // stripping stay visible in the row.
        holder.quotes.setText(htmlToStringFilter(word.getDescription()));

    }

    @Override
    public int getItemCount() {
        // Reads the shared list each time, so a change the caller makes to the list is counted on
        // the next layout.
        return wordList.size();
    }

    public String htmlToStringFilter(String textToFilter) {
        return Html.fromHtml(textToFilter).toString();
    }
}

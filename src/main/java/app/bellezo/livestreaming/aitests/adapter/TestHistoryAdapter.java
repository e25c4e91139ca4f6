/*
 * Shows a scrolling list of past test attempts, one card per TestHistory item. The owner supplies
 * a click callback at construction and replaces the whole list through setHistoryList. Each bound
 * row shows the test type, a category line, a colour-coded score, the date and the answer counts.
 * A tap plays a short press animation and then hands the tapped item to the callback.
 */
package app.bellezo.livestreaming.aitests.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.aitests.model.TestHistory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TestHistoryAdapter extends RecyclerView.Adapter<TestHistoryAdapter.TestHistoryViewHolder> {

    /**
     * The list starts empty, so getItemCount returns 0 before any data arrives. setHistoryList
     * stores the caller's list reference rather than a copy.
     */
    private List<TestHistory> historyList = new ArrayList<>();
    /**
     * This may be null, in which case bind makes taps do nothing, with no animation either.
     */
    private OnHistoryClickListener listener;

    public interface OnHistoryClickListener {
        void onHistoryClick(TestHistory history);
    }

    public TestHistoryAdapter(OnHistoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public TestHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_test_history, parent, false);
        return new TestHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TestHistoryViewHolder holder, int position) {
        TestHistory history = historyList.get(position);
        holder.bind(history, listener);

        // Add subtle animation
        holder.itemView.setAlpha(0f);
        holder.itemView.setTranslationY(50f);
        // The animation starts at once, whatever the row's position.
        holder.itemView.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(300)
                .setStartDelay(0)
                .start();
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    public void setHistoryList(List<TestHistory> historyList) {
        this.historyList = historyList;
        // This rebinds every visible row, which also replays the entry animation on all of them.
        notifyDataSetChanged();
    }

    static class TestHistoryViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        TextView historyTitle, categoryText, scoreText, dateText;
        TextView correctCount, wrongCount, unansweredCount;

        TestHistoryViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.historyCard);
            historyTitle = itemView.findViewById(R.id.historyTitle);
            categoryText = itemView.findViewById(R.id.historyCategory);
            scoreText = itemView.findViewById(R.id.historyScore);
            dateText = itemView.findViewById(R.id.historyDate);
            correctCount = itemView.findViewById(R.id.correctCount);
            wrongCount = itemView.findViewById(R.id.wrongCount);
            unansweredCount = itemView.findViewById(R.id.unansweredCount);
        }

        /**
         * Fills one card from a TestHistory. It runs on every bind, so it also replaces the click
         * listener left by the row's previous item.
         */
        void bind(TestHistory history, OnHistoryClickListener listener) {
            // Title
            historyTitle.setText(history.getTestType());

            // Category
            String category = history.getCategory() + " • " + history.getSubject();
            // The topic is appended only when it is non-null and non-empty. For example, "Math •
            // Algebra" becomes "Math • Algebra • Fractions".
            if (history.getTopic() != null && !history.getTopic().isEmpty()) {
                category += " • " + history.getTopic();
            }
            categoryText.setText(category);

            // Score with color coding
            double score = history.getScore();
            // The score is rounded to a whole percent. The colour cut-offs of 80, 60 and 40 are
            // checked from the top, so exactly 80 is green and anything under 40 is red.
            scoreText.setText(String.format(Locale.getDefault(), "%.0f%%", score));

            if (score >= 80) {
                scoreText.setTextColor(0xFF10B981); // Green
            } else if (score >= 60) {
                scoreText.setTextColor(0xFFF59E0B); // Orange
            } else if (score >= 40) {
                scoreText.setTextColor(0xFFFBBF24); // Yellow
            } else {
                scoreText.setTextColor(0xFFEF4444); // Red
            }

            // Date
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy • hh:mm a", Locale.getDefault());
            dateText.setText(sdf.format(history.getTestDate()));

            // Statistics
            correctCount.setText(String.valueOf(history.getCorrectAnswers()));
            wrongCount.setText(String.valueOf(history.getWrongAnswers()));
            unansweredCount.setText(String.valueOf(history.getUnanswered()));

            // Click listener with animation
            cardView.setOnClickListener(v -> {
                // The callback fires from the end action of the shrink, about 100 ms after the
                // tap, while the card is scaling back up.
                if (listener != null) {
                    // Button press animation
                    v.animate()
                            .scaleX(0.95f)
                            .scaleY(0.95f)
                            .setDuration(100)
                            .withEndAction(() -> {
                                v.animate()
                                        .scaleX(1f)
                                        .scaleY(1f)
                                        .setDuration(100)
                                        .start();
                                listener.onHistoryClick(history);
                            })
                            .start();
                }
            });
        }
    }
}

/*
 * Shows AI-test results as cards in a RecyclerView. Each bind writes the result's name, marks,
 * question count and time, with a dash for blank values, and sends taps to the listener given at
 * construction.
 */
package app.bellezo.livestreaming.aitests.quizresult;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;

import java.util.List;

/**
 * One card per AI-test result: name, marks, question count and duration. A tap on the card goes
 * to the OnQuizClickListener. The list passed in is kept as is, so the activity refills it and
 * notifies the adapter.
 */
public class QuizResultListAdapter extends RecyclerView.Adapter<QuizResultListAdapter.ViewHolder> {

    private final Context context;
    private final List<QuizResult> quizResults;
    /**
     * May be null; taps are then ignored.
     */
    private final OnQuizClickListener listener;

    public interface OnQuizClickListener {
        void onQuizClick(QuizResult quizResult);
    }

    public QuizResultListAdapter(Context context, List<QuizResult> quizResults, OnQuizClickListener listener) {
        this.context = context;
        this.quizResults = quizResults;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context, not the parent's. attachToRoot is false
        // because RecyclerView attaches the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_quiz_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuizResult quizResult = quizResults.get(position);

        holder.txtQuizName.setText(quizResult.getName());
        // For example, null or "  " shows "Marks: -", and " 12 " shows "Marks: 12".
        holder.txtMarks.setText("Marks: " + valueOrDash(quizResult.getMarks()));
        holder.txtQuestions.setText("Questions: " + valueOrDash(quizResult.getNoOfQuestion()));
        // The unit is added even to a dash, giving "Time: - min".
        holder.txtTime.setText("Time: " + valueOrDash(quizResult.getTime()) + " min");

        // The lambda captures the result bound at this position. Rebinding replaces it, so a
        // recycled card reports its current item.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onQuizClick(quizResult);
            }
        });
    }

    /**
     * Accepts any object and works on its String.valueOf text, so a blank or whitespace-only value
     * and null all become "-".
     */
    private String valueOrDash(Object value) {
        if (value == null || String.valueOf(value).trim().isEmpty()) {
            return "-";
        }
        return String.valueOf(value).trim();
    }

    @Override
    public int getItemCount() {
        // A null list shows no cards.
        return quizResults == null ? 0 : quizResults.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter; the four views are looked up once.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtQuizName, txtMarks, txtQuestions, txtTime;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtQuizName = itemView.findViewById(R.id.txtQuizName);
            txtMarks = itemView.findViewById(R.id.txtMarks);
            txtQuestions = itemView.findViewById(R.id.txtQuestions);
            txtTime = itemView.findViewById(R.id.txtTime);
        }
    }
}

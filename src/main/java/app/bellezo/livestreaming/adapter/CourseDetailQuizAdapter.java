/*
 * Shows a caller-owned list of CourseDetailQuizData as quiz rows, with labels formatted from the
 * count, marks and time. A tap passes the quiz to AttemptQuiz only through the quid key in
 * sq_user, never as an Intent extra.
 */
package app.bellezo.livestreaming.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.AttemptQuiz;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.model.CourseDetailQuizData;

import java.util.List;

/**
 * The Quiz tab of a topic: one row per quiz with its name, question count, marks and duration.
 * Tapping a row stores the quiz id as "quid" in "sq_user" and opens AttemptQuiz, the same way the
 * video rows open their attached quiz.
 */
public class CourseDetailQuizAdapter extends RecyclerView.Adapter<CourseDetailQuizAdapter.CartHolder> {

    private final Context context;
    private final List<CourseDetailQuizData> data;

    /**
     * The list is kept as passed; the screen refills it and notifies the adapter.
     */
    public CourseDetailQuizAdapter(Context context, List<CourseDetailQuizData> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public CartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_course_detail_quiz_adapter, parent, false);
        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CartHolder holder, int position) {
        final CourseDetailQuizData quizData = data.get(position);

        holder.tittle.setText(quizData.getName());
        // Values are joined as they are: for example, 25 questions, 50 marks and 30 minutes show
        // as "25 Questions", "50 Marks" and "30 mins".
        holder.questionCount.setText(quizData.getNoOfQuestion() + " Questions");
        holder.marksText.setText(quizData.getMarks() + " Marks");
        holder.timeText.setText(quizData.getTime() + " mins");

        // Set on the whole row and replaced on each bind, so a recycled row always opens the quiz
        // it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit() so the quiz id is stored before the attempt page reads it.
                SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                editor.putString("quid", quizData.getId());
                editor.commit();
                // No NEW_TASK flag is added, so this start relies on context being an Activity.
                Intent intent = new Intent(context, AttemptQuiz.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public class CartHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row, so each bind only sets their text.
         */
        TextView tittle, questionCount, marksText, timeText;

        public CartHolder(View itemView) {
            super(itemView);
            tittle = itemView.findViewById(R.id.tittle);
            questionCount = itemView.findViewById(R.id.questionCount);
            marksText = itemView.findViewById(R.id.marksText);
            timeText = itemView.findViewById(R.id.timeText);
        }
    }
}

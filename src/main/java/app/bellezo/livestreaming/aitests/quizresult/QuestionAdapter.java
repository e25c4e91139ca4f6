/*
 * Binds quiz result questions into review cards. Each card shows the question number and HTML
 * text, a border and icon for the student's correctness, one row per option, an optional
 * explanation and the marking scheme. The student's answer is found by scanning the options for a
 * "true" checked flag. The value -1 stands for unanswered and switches the card to neutral styling
 * with no icon. Option rows are inflated fresh on every bind into a LinearLayout that is cleared
 * first, because recycled holders keep their old rows.
 */
package app.bellezo.livestreaming.aitests.quizresult;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;

import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> {

    private Context context;
    private List<Question> questions;

    public QuestionAdapter(Context context, List<Question> questions) {
        this.context = context;
        this.questions = questions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_question, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Question question = questions.get(position);

        // Set question number
        holder.txtQuestionNumber.setText(String.valueOf(position + 1));

        // Set question text
        if (question.getQuestion() != null && !question.getQuestion().isEmpty()) {
            // Only the first entry of the question's text list is shown.
            String questionText = cleanHtml(question.getQuestion().get(0).getQue());
            holder.txtQuestion.setText(Html.fromHtml(questionText, Html.FROM_HTML_MODE_LEGACY));
        }

        // Determine student answer and correctness
        int studentAnswer = getStudentAnswer(question);
        boolean isStudentCorrect = isCorrect(question, studentAnswer);

        // Set card background based on correctness
        int color;
        if (studentAnswer == -1) {
            color = ContextCompat.getColor(context, R.color.gray_border);
        } else if (isStudentCorrect) {
            color = ContextCompat.getColor(context, R.color.green_border);
        } else {
            color = ContextCompat.getColor(context, R.color.red_border);
        }

        // Picks the neutral, correct or incorrect card background from the answer state.
        holder.cardView.setBackgroundResource(getBorderDrawable(studentAnswer, isStudentCorrect));

        // Set result icon
        if (studentAnswer != -1) {
            holder.imgResult.setVisibility(View.VISIBLE);
            if (isStudentCorrect) {
                holder.imgResult.setImageResource(R.drawable.ic_check_circle);
                holder.imgResult.setColorFilter(ContextCompat.getColor(context, R.color.green_500));
            } else {
                holder.imgResult.setImageResource(R.drawable.ic_cancel);
                holder.imgResult.setColorFilter(ContextCompat.getColor(context, R.color.red_500));
            }
        } else {
            holder.imgResult.setVisibility(View.GONE);
        }

        // Create options
        holder.optionsLayout.removeAllViews();
        if (question.getOptions() != null) {
            for (int i = 0; i < question.getOptions().size(); i++) {
                addOptionView(holder.optionsLayout, question, i, studentAnswer);
            }
        }

        // Set explanation if available
        boolean hasExplanation = question.getExplanation() != null &&
                !question.getExplanation().isEmpty() &&
                !"noexp".equals(question.getExplanation().get(0).getQue());

        if (hasExplanation) {
            holder.explanationLayout.setVisibility(View.VISIBLE);
            String explanationText = cleanHtml(question.getExplanation().get(0).getQue());
            holder.txtExplanation.setText(Html.fromHtml(explanationText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.explanationLayout.setVisibility(View.GONE);
        }

        // Set marking scheme
        holder.txtMarking.setText("✓ +" + question.getPositiveMarking() + " marks    ✗ -" +
                question.getNegativeMarking() + " marks");
    }

    private void addOptionView(LinearLayout layout, Question question, int optionIndex, int studentAnswer) {
        // Inflating with the parent but without attaching it applies the parent's layout params;
        // the row is attached at the end with addView.
        View optionView = LayoutInflater.from(context).inflate(R.layout.item_option, layout, false);

        TextView txtOption = optionView.findViewById(R.id.txtOption);
        TextView txtYourAnswer = optionView.findViewById(R.id.txtYourAnswer);
        TextView txtCorrectAnswer = optionView.findViewById(R.id.txtCorrectAnswer);

        Question.OptionWrapper optionWrapper = question.getOptions().get(optionIndex);

        // Set option text
        if (optionWrapper.getOption() != null && !optionWrapper.getOption().isEmpty()) {
            String optionText = cleanHtml(optionWrapper.getOption().get(0).getVal());
            txtOption.setText(Html.fromHtml(optionText, Html.FROM_HTML_MODE_LEGACY));
        }

        // Both comparisons use zero-based option indices. Example: student picked 2 and the
        // correct option is 0. Option 0 gets the correct background and badge, option 2 gets the
        // incorrect background and "your answer" badge, and the rest stay default.
        boolean isStudentAnswer = optionIndex == studentAnswer;
        boolean isCorrectAnswer = optionIndex == question.getCorrectOption();

        // Set visibility and background based on state
        if (isStudentAnswer && isCorrectAnswer) {
            optionView.setBackgroundResource(R.drawable.bg_option_correct_selected);
            txtYourAnswer.setVisibility(View.VISIBLE);
            txtCorrectAnswer.setVisibility(View.VISIBLE);
        } else if (isStudentAnswer && !isCorrectAnswer) {
            optionView.setBackgroundResource(R.drawable.bg_option_incorrect);
            txtYourAnswer.setVisibility(View.VISIBLE);
            txtCorrectAnswer.setVisibility(View.GONE);
        } else if (isCorrectAnswer) {
            optionView.setBackgroundResource(R.drawable.bg_option_correct);
            txtYourAnswer.setVisibility(View.GONE);
            txtCorrectAnswer.setVisibility(View.VISIBLE);
        } else {
            optionView.setBackgroundResource(R.drawable.bg_option_default);
            txtYourAnswer.setVisibility(View.GONE);
            txtCorrectAnswer.setVisibility(View.GONE);
        }

        layout.addView(optionView);
    }

    /**
     * Returns the first option index whose wrapper has at least two entries and whose second
     * entry's checked value is exactly "true". The comparison is case-sensitive, and later checked
     * options are ignored.
     */
    private int getStudentAnswer(Question question) {
        if (question.getOptions() == null) return -1;

        for (int i = 0; i < question.getOptions().size(); i++) {
            Question.OptionWrapper optionWrapper = question.getOptions().get(i);
            if (optionWrapper.getOption() != null && optionWrapper.getOption().size() > 1) {
                if ("true".equals(optionWrapper.getOption().get(1).getChecked())) {
                    return i;
                }
            }
        }
        return -1;
    }

    private boolean isCorrect(Question question, int studentAnswer) {
        // The -1 test keeps an unanswered question from matching a correct option that is also -1.
        return studentAnswer != -1 && studentAnswer == question.getCorrectOption();
    }

    private String cleanHtml(String html) {
        if (html == null) return "";
        // Removes literal backslash-r-backslash-n character sequences, not real line breaks, and
        // turns backslash-quote into a plain quote. Null becomes an empty string, so Html.fromHtml
        // always gets a string.
        return html.replace("\\r\\n", "").replace("\\\"", "\"");
    }

    private int getBorderDrawable(int studentAnswer, boolean isCorrect) {
        // Unanswered questions get the neutral card regardless of the isCorrect flag.
        if (studentAnswer == -1) {
            return R.drawable.bg_question_card_default;
        }
        return isCorrect ? R.drawable.bg_question_card_correct : R.drawable.bg_question_card_incorrect;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Looks up each child view once per inflated item so binds reuse the references.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View cardView;
        TextView txtQuestionNumber, txtQuestion, txtExplanation, txtMarking;
        ImageView imgResult;
        LinearLayout optionsLayout, explanationLayout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            txtQuestionNumber = itemView.findViewById(R.id.txtQuestionNumber);
            txtQuestion = itemView.findViewById(R.id.txtQuestion);
            imgResult = itemView.findViewById(R.id.imgResult);
            optionsLayout = itemView.findViewById(R.id.optionsLayout);
            explanationLayout = itemView.findViewById(R.id.explanationLayout);
            txtExplanation = itemView.findViewById(R.id.txtExplanation);
            txtMarking = itemView.findViewById(R.id.txtMarking);
        }
    }
}

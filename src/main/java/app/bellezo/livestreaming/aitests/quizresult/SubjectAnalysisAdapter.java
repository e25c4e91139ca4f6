/*
 * Turns a list of per-subject quiz statistics into cards in a RecyclerView, one inflated item per
 * SubjectStats. ViewHolder.bind works out the score, accuracy and attempted figures for each card,
 * writes their texts and bars, and tints each bar. The adapter stores the caller's list reference
 * rather than a copy, so edits to that list show only after a notify call. updateData swaps the
 * reference and redraws every row.
 */
package app.bellezo.livestreaming.aitests.quizresult;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;

import java.util.List;
import java.util.Locale;

public class SubjectAnalysisAdapter extends RecyclerView.Adapter<SubjectAnalysisAdapter.ViewHolder> {

    /**
     * Read on every bind and count call, so it must not be null: getItemCount calls size() on it
     * directly.
     */
    private List<SubjectStats> subjectStatsList;

    public SubjectAnalysisAdapter(List<SubjectStats> subjectStatsList) {
        this.subjectStatsList = subjectStatsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets RecyclerView attach the view itself while the inflater
        // still applies the parent's layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subject_analysis, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // RecyclerView supplies a position in 0..size-1, which holds only while the list is not
        // changed without a matching notify call.
        SubjectStats stats = subjectStatsList.get(position);
        holder.bind(stats);
    }

    @Override
    public int getItemCount() {
        return subjectStatsList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView txtSubjectName;
        TextView txtScore, txtScoreValue;
        TextView txtAccuracy, txtAccuracyValue;
        TextView txtAttempted, txtAttemptedValue;
        TextView txtPerformanceFeedback;
        ProgressBar progressScore, progressAccuracy, progressAttempted;

        /**
         * All child views are looked up once per holder, so recycled holders reuse them on each
         * bind without searching again.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardSubject);
            txtSubjectName = itemView.findViewById(R.id.txtSubjectName);
            txtScore = itemView.findViewById(R.id.txtScore);
            txtScoreValue = itemView.findViewById(R.id.txtScoreValue);
            txtAccuracy = itemView.findViewById(R.id.txtAccuracy);
            txtAccuracyValue = itemView.findViewById(R.id.txtAccuracyValue);
            txtAttempted = itemView.findViewById(R.id.txtAttempted);
            txtAttemptedValue = itemView.findViewById(R.id.txtAttemptedValue);
            txtPerformanceFeedback = itemView.findViewById(R.id.txtPerformanceFeedback);
            progressScore = itemView.findViewById(R.id.progressScore);
            progressAccuracy = itemView.findViewById(R.id.progressAccuracy);
            progressAttempted = itemView.findViewById(R.id.progressAttempted);
        }

        /**
         * Each visibility, text and colour is set on every call because a recycled holder still
         * carries whatever the previous row left on it.
         */
        void bind(SubjectStats stats) {
            // Subject name
            txtSubjectName.setText(stats.subjectName);

            // Score out of one mark per question
            double totalMarks = stats.totalQuestions * 1.0;
            // Each question counts as one mark, so a score of 7.5 over 10 questions reads
            // "7.5/10.0"; the default locale picks the decimal separator, so some locales show
            // commas.
            txtScoreValue.setText(String.format(Locale.getDefault(), "%.1f/%.1f",
                    stats.score, totalMarks));

            // Score progress bar
            int scorePercent = 0;
            if (totalMarks > 0) {
                // The cast truncates, so 2 marks over 3 questions gives 66, not 67; the guard
                // leaves 0 when a subject has no questions and so avoids dividing by zero.
                scorePercent = (int) ((stats.score / totalMarks) * 100);
            }
            // Ensure progress is between 0-100
            scorePercent = Math.max(0, Math.min(100, scorePercent));
            // Because of the clamp above, a negative score shows as 0 and a score above totalMarks
            // as 100.
            progressScore.setProgress(scorePercent);

            // Set score progress bar color to blue
            setProgressBarColor(progressScore, 0xFF3B82F6);

            // Accuracy as percentage of attempted questions
            double accuracy = 0.0;
            if (stats.attempted > 0) {
                // The divisor is attempted, not totalQuestions: 6 correct of 8 attempted gives
                // 75.0 even when the subject had 20 questions.
                accuracy = (stats.correct * 100.0) / stats.attempted;
            }
            // %.0f rounds half up while the bar below truncates, so 2 correct of 3 reads "67%"
            // with the bar at 66.
            txtAccuracyValue.setText(String.format(Locale.getDefault(), "%.0f%%", accuracy));
            progressAccuracy.setProgress((int) accuracy);

            // Set accuracy progress bar color based on performance
            setProgressBarColor(progressAccuracy, getAccuracyColor(accuracy));

            // Attempted questions
            txtAttemptedValue.setText(String.format(Locale.getDefault(), "%d/%d",
                    stats.attempted, stats.totalQuestions));

            // Attempted progress bar
            int attemptedPercent = 0;
            if (stats.totalQuestions > 0) {
                // For example, 8 attempted of 20 gives 40; unlike the score bar, this value is not
                // clamped.
                attemptedPercent = (int) ((stats.attempted * 100.0) / stats.totalQuestions);
            }
            progressAttempted.setProgress(attemptedPercent);

            // Set attempted progress bar color to purple
            setProgressBarColor(progressAttempted, 0xFF8B5CF6);

            // Performance feedback
            if (stats.performanceFeedback != null && !stats.performanceFeedback.isEmpty()) {
                // Null or empty feedback hides the view with GONE, so it takes no space in the
                // card.
                txtPerformanceFeedback.setVisibility(View.VISIBLE);
                txtPerformanceFeedback.setText(stats.performanceFeedback);
            } else {
                txtPerformanceFeedback.setVisibility(View.GONE);
            }
        }

        /**
         * Only the android.R.id.progress layer of a LayerDrawable is tinted, so the track behind
         * it keeps its own colour; SRC_IN keeps the layer's shape and alpha and swaps in the given
         * colour. Any exception is caught and ignored, which leaves the bar as it was.
         */
        private void setProgressBarColor(ProgressBar progressBar, int color) {
            try {
                // Get the progress drawable
                Drawable drawable = progressBar.getProgressDrawable();

                // If it's a LayerDrawable (most common case for ProgressBar)
                if (drawable instanceof android.graphics.drawable.LayerDrawable) {
                    android.graphics.drawable.LayerDrawable layerDrawable =
                            (android.graphics.drawable.LayerDrawable) drawable;

                    // Set color for the progress layer
                    Drawable progressDrawable = layerDrawable.findDrawableByLayerId(android.R.id.progress);
                    if (progressDrawable != null) {
                        progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    }
                } else if (drawable != null) {
                    // Fallback: apply color filter to the entire drawable
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            } catch (Exception e) {
                // If anything fails, just use the default color
            }
        }

        /**
         * The bands are tested from the top: 80 and above, 60 up to 80, 40 up to 60, and below 40.
         * For example, 75 returns the second value, and 0 (no attempts) falls into the last band.
         */
        private int getAccuracyColor(double accuracy) {
            if (accuracy >= 80) {
                return 0xFF10B981; // Green
            } else if (accuracy >= 60) {
                return 0xFFF59E0B; // Amber
            } else if (accuracy >= 40) {
                return 0xFFEF4444; // Light red
            } else {
                return 0xFFDC2626; // Red
            }
        }
    }

    // Data class for subject statistics
    public static class SubjectStats {
        public String subjectName;
        public int totalQuestions = 0;
        public int attempted = 0;
        public int correct = 0;
        public int incorrect = 0;
        /**
         * A double, so fractional marks can be shown with one decimal place.
         */
        public double score = 0.0;
        /**
         * Null or empty hides the feedback line on the card.
         */
        public String performanceFeedback;

        public SubjectStats(String subjectName) {
            this.subjectName = subjectName;
        }
    }

    // Method to update data
    public void updateData(List<SubjectStats> newStats) {
        // The new list is held by reference like the first one; notifyDataSetChanged rebinds every
        // visible row with no per-item animation.
        this.subjectStatsList = newStats;
        notifyDataSetChanged();
    }
}

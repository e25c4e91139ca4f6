/*
 * Shows the outcome of a finished test from values carried in the launching intent. onCreate runs
 * a fixed sequence: read the extras, derive marks when none were passed, bind views, fill them in,
 * attach button handlers and start the entrance animations. The score extra is shown as a
 * percentage and picks one of five message, icon and colour tiers. Two buttons leave the screen:
 * one returns to the home screen and clears the activities above it, and the other opens the list
 * of quiz results while keeping this screen on the back stack.
 */
package app.bellezo.livestreaming.aitests.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.aitests.quizresult.QuizResultListActivity;
import app.bellezo.livestreaming.home.HomeActivity;

import java.util.Locale;

public class TestResultActivity extends AppCompatActivity {

    /**
     * These are bound once in initViews. Only marksText and totalMarksText are null-checked before
     * use, so the layout may leave out those two but not the others.
     */
    private TextView scoreText, percentageText, correctText, wrongText, unansweredText, messageText, celebrationIcon;
    private TextView performanceMessage, marksText, totalMarksText;
    private CardView homeButton, reviewButton, resultCard;

    /**
     * getResults reads these from the intent, and calculateActualMarks may replace totalMarks and
     * maxMarks before anything is displayed.
     */
    private int correct, wrong, unanswered, total;
    private double score, totalMarks, maxMarks, positiveMarking, negativeMarking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);

        // Default values
        positiveMarking = 1.0;
        // getResults reads both rates again from the intent with these same fallbacks, so these
        // values last only until that call.
        negativeMarking = 0.25;

        // The order matters: marks are derived only after the extras are read, and views must be
        // bound before displayResults, setupListeners and animateEntrance touch them.
        getResults();
        calculateActualMarks();
        initViews();
        displayResults();
        setupListeners();
        animateEntrance();
    }

    private void getResults() {
        // Any missing extra falls back to zero, so a launch with no extras shows 0/0 and lands in
        // the lowest tier.
        correct = getIntent().getIntExtra("correct", 0);
        wrong = getIntent().getIntExtra("wrong", 0);
        unanswered = getIntent().getIntExtra("unanswered", 0);
        score = getIntent().getDoubleExtra("score", 0.0);
        total = getIntent().getIntExtra("total", 0);

        // Get marking scheme
        totalMarks = getIntent().getDoubleExtra("totalMarks", 0.0);
        // If totalMarks and maxMarks both stay at 0.0, calculateActualMarks computes them itself.
        maxMarks = getIntent().getDoubleExtra("maxMarks", 0.0);
        positiveMarking = getIntent().getDoubleExtra("positiveMarking", 1.0);
        negativeMarking = getIntent().getDoubleExtra("negativeMarking", 0.25);
    }

    /**
     * It computes only when both mark values are zero, taking that to mean they were not passed.
     * Example: total 20, correct 12 and wrong 6 with rates 1.0 and 0.25 give maxMarks 20 and
     * totalMarks 12 − 1.5 = 10.5.
     */
    private void calculateActualMarks() {
        // If marks weren't passed, calculate them
        if (totalMarks == 0.0 && maxMarks == 0.0) {
            maxMarks = total * positiveMarking;
            totalMarks = (correct * positiveMarking) - (wrong * negativeMarking);
            // Negative results are clamped. Correct 1 and wrong 8 give 1 − 2 = −1, which is shown
            // as 0. Unanswered questions never change the marks.
            if (totalMarks < 0) totalMarks = 0;
        }
    }

    private void initViews() {
        scoreText = findViewById(R.id.scoreText);
        percentageText = findViewById(R.id.percentageText);
        correctText = findViewById(R.id.correctText);
        wrongText = findViewById(R.id.wrongText);
        unansweredText = findViewById(R.id.unansweredText);
        messageText = findViewById(R.id.messageText);
        celebrationIcon = findViewById(R.id.celebrationIcon);
        performanceMessage = findViewById(R.id.performanceMessage);
        homeButton = findViewById(R.id.homeButton);
        reviewButton = findViewById(R.id.reviewButton);
        resultCard = findViewById(R.id.resultCard);
        marksText = findViewById(R.id.marksText);
        totalMarksText = findViewById(R.id.totalMarksText);
    }

    /**
     * Final values are written at once. animatePercentage later overwrites the percentage text
     * with its count-up, which ends on the same value.
     */
    private void displayResults() {
        scoreText.setText(String.format(Locale.getDefault(), "%d/%d", correct, total));
        percentageText.setText(String.format(Locale.getDefault(), "%.1f%%", score));
        correctText.setText(String.valueOf(correct));
        wrongText.setText(String.valueOf(wrong));
        unansweredText.setText(String.valueOf(unanswered));

        // Display marks if views exist
        if (marksText != null) {
            // Two decimals are used because negative marking yields fractions such as 10.75, while
            // the maximum is shown as a whole number.
            marksText.setText(String.format(Locale.getDefault(), "%.2f", totalMarks));
        }
        if (totalMarksText != null) {
            totalMarksText.setText(String.format(Locale.getDefault(), "/ %.0f", maxMarks));
        }

        String message;
        String perfMessage;
        String icon;
        int cardColor;

        // Tiers are checked from the highest down, so each boundary belongs to the higher tier.
        // Exactly 75 gets the second tier and 74.9 the third, and any score below 40 falls to the
        // last branch.
        if (score >= 90) {
            message = "🎉 Outstanding Performance!";
            icon = "🏆";
            // Colours are opaque ARGB ints, and the top two tiers share the same green.
            cardColor = 0xFF10B981;
            perfMessage = "Excellent! You've mastered this topic. You're in the top tier! Keep up the amazing work!";
        } else if (score >= 75) {
            message = "⭐ Excellent Work!";
            icon = "🌟";
            cardColor = 0xFF10B981;
            perfMessage = "Great job! You have a strong understanding of the subject. Just a bit more practice and you'll be at the top!";
        } else if (score >= 60) {
            message = "👍 Good Job!";
            icon = "✨";
            cardColor = 0xFF3B82F6;
            perfMessage = "Good effort! You're on the right track. Review the questions you missed to improve further.";
        } else if (score >= 40) {
            message = "📚 Keep Practicing!";
            icon = "💪";
            cardColor = 0xFFF59E0B;
            perfMessage = "You're making progress! Focus on areas where you struggled. With more practice, you'll see improvement.";
        } else {
            message = "💪 Don't Give Up!";
            icon = "🎯";
            cardColor = 0xFFEF4444;
            perfMessage = "Keep working hard! Review the concepts thoroughly and try again. Every attempt makes you stronger!";
        }

        celebrationIcon.setText(icon);
        messageText.setText(message);
        performanceMessage.setText(perfMessage);

        // Apply color to card background
        resultCard.setCardBackgroundColor(cardColor);

        // Also update percentage text color to match
        percentageText.setTextColor(cardColor);
    }

    /**
     * Each view gets its starting alpha and scale before animate() runs, so it visibly grows in.
     * The delays stagger the icon at 100 ms, the card at 300 ms, the stat cards at 500 ms and the
     * percentage count-up at 600 ms.
     */
    private void animateEntrance() {
        // Fade in and scale celebration icon
        celebrationIcon.setAlpha(0f);
        celebrationIcon.setScaleX(0.3f);
        celebrationIcon.setScaleY(0.3f);
        celebrationIcon.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(500)
                .setStartDelay(100)
                .start();

        // Fade in result card
        resultCard.setAlpha(0f);
        resultCard.setScaleY(0.9f);
        resultCard.animate()
                .alpha(1f)
                .scaleY(1f)
                .setDuration(400)
                .setStartDelay(300)
                .start();

        // Animate percentage counting up
        animatePercentage();

        // Animate stat cards
        new Handler().postDelayed(this::animateStatsCards, 500);
    }

    /**
     * After 600 ms this counts the percentage up from zero in 50 steps of 20 ms, about one second
     * in all. Example: a score of 73 gives an increment of 1.46 per step. The anonymous runnable
     * keeps its own step and value and re-posts itself until the step count is reached.
     */
    private void animatePercentage() {
        new Handler().postDelayed(() -> {
            int steps = 50; // Number of animation steps
            int delay = 20; // Milliseconds between each step
            double increment = score / steps;

            new Handler().post(new Runnable() {
                int currentStep = 0;
                double currentValue = 0;

                @Override
                public void run() {
                    // After the 50th step, one more run writes the exact score, which hides any
                    // rounding drift from adding the increment 50 times.
                    if (currentStep < steps) {
                        currentValue += increment;
                        percentageText.setText(String.format(Locale.getDefault(), "%.1f%%", currentValue));
                        currentStep++;
                        new Handler().postDelayed(this, delay);
                    } else {
                        // Ensure we end at the exact score
                        percentageText.setText(String.format(Locale.getDefault(), "%.1f%%", score));
                    }
                }
            });
        }, 600);
    }

    /**
     * Each card is looked up by id and skipped if the layout lacks it. The fades start 0, 100 and
     * 200 ms apart.
     */
    private void animateStatsCards() {
        // Animate correct card
        if (findViewById(R.id.correctCard) != null) {
            findViewById(R.id.correctCard).setAlpha(0f);
            findViewById(R.id.correctCard).animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setStartDelay(0)
                    .start();
        }

        // Animate wrong card
        if (findViewById(R.id.wrongCard) != null) {
            findViewById(R.id.wrongCard).setAlpha(0f);
            findViewById(R.id.wrongCard).animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setStartDelay(100)
                    .start();
        }

        // Animate unanswered card
        if (findViewById(R.id.unansweredCard) != null) {
            findViewById(R.id.unansweredCard).setAlpha(0f);
            findViewById(R.id.unansweredCard).animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setStartDelay(200)
                    .start();
        }
    }

    /**
     * Both actions wait 200 ms so the 100 ms shrink and the 100 ms restore in animateButtonPress
     * can play first.
     */
    private void setupListeners() {
        homeButton.setOnClickListener(v -> {
            animateButtonPress(homeButton);
            new Handler().postDelayed(() -> {
                Intent intent = new Intent(this, HomeActivity.class);
                // CLEAR_TOP removes the activities above an existing home instance, and finish()
                // drops this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }, 200);
        });

        reviewButton.setOnClickListener(v -> {
            animateButtonPress(reviewButton);
            new Handler().postDelayed(() -> {
                // This screen is not finished, so pressing back from the list returns here.
                Intent intent = new Intent(this, QuizResultListActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }, 200);
        });
    }

    /**
     * The button shrinks to 95%, and the end action scales it back to full size.
     */
    private void animateButtonPress(CardView button) {
        button.animate()
                .scaleX(0.95f)
                .scaleY(0.95f)
                .setDuration(100)
                .withEndAction(() -> button.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(100)
                        .start())
                .start();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, home is still launched with CLEAR_TOP and this screen
        // finished, just as the home button does without its delay.
        super.onBackPressed();
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}

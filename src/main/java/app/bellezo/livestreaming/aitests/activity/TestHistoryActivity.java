/*
 * Shows the user's saved test history as a list with summary statistics, or an empty placeholder
 * when there is none. onCreate sets up the toolbar, gets the view model, then looks up views,
 * attaches the adapter and wires the button before it starts observing history. That order matters
 * because the observer touches the adapter and views, and it can fire as soon as observation
 * starts. Each emitted list either fills the adapter, shows the list and stats card and recomputes
 * the totals, or hides both and shows the empty view.
 */
package app.bellezo.livestreaming.aitests.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.aitests.adapter.TestHistoryAdapter;
import app.bellezo.livestreaming.aitests.model.TestHistory;
import app.bellezo.livestreaming.aitests.viewmodel.TestViewModel;

import java.util.List;
import java.util.Locale;

public class TestHistoryActivity extends AppCompatActivity
        implements TestHistoryAdapter.OnHistoryClickListener {

    private RecyclerView historyRecyclerView;
    private LinearLayout emptyView;
    private CardView statsCard;
    private CardView startTestButton;

    private TextView totalTestsCount, avgScoreText, bestScoreText;

    private TestHistoryAdapter adapter;
    private TestViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_history);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Test History");
        }

        // Scoped to this activity, so the same view model instance survives configuration changes
        // such as rotation.
        viewModel = new ViewModelProvider(this).get(TestViewModel.class);
        initViews();
        setupRecyclerView();
        setupListeners();
        loadHistory();
    }

    private void initViews() {
        historyRecyclerView = findViewById(R.id.historyRecyclerView);
        emptyView = findViewById(R.id.emptyView);
        statsCard = findViewById(R.id.statsCard);
        startTestButton = findViewById(R.id.startTestButton);

        totalTestsCount = findViewById(R.id.totalTestsCount);
        avgScoreText = findViewById(R.id.avgScoreText);
        bestScoreText = findViewById(R.id.bestScoreText);
    }

    private void setupRecyclerView() {
        adapter = new TestHistoryAdapter(this);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyRecyclerView.setAdapter(adapter);
    }

    private void setupListeners() {
        // The start button only closes this screen and returns to the previous one; it does not
        // open a test itself.
        startTestButton.setOnClickListener(v -> finish());
    }

    private void loadHistory() {
        // The activity is the lifecycle owner, so the callback runs on every history change while
        // the activity is active. A null list is treated the same as an empty one.
        viewModel.getAllTestHistory().observe(this, historyList -> {
            if (historyList != null && !historyList.isEmpty()) {
                adapter.setHistoryList(historyList);
                historyRecyclerView.setVisibility(View.VISIBLE);
                statsCard.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                calculateStats(historyList);
            } else {
                historyRecyclerView.setVisibility(View.GONE);
                statsCard.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void calculateStats(List<TestHistory> historyList) {
        int totalTests = historyList.size();
        double totalScore = 0;
        // Best score starts at 0, so a list whose scores are all below zero reports 0.0% as best.
        // Example: scores 80, 65.5 and 90 give total 235.5, average 78.5 and best 90.
        double bestScore = 0;

        for (TestHistory history : historyList) {
            double score = history.getScore();
            totalScore += score;
            if (score > bestScore) {
                bestScore = score;
            }
        }

        // The guard returns 0 rather than dividing by zero; with the 235.5 total over 3 tests this
        // gives 78.5.
        double avgScore = totalTests > 0 ? totalScore / totalTests : 0;

        totalTestsCount.setText(String.valueOf(totalTests));
        // Formats to one decimal with a literal percent sign, so 78.5 becomes "78.5%" or "78,5%"
        // depending on the device locale's decimal separator.
        avgScoreText.setText(String.format(Locale.getDefault(), "%.1f%%", avgScore));
        bestScoreText.setText(String.format(Locale.getDefault(), "%.1f%%", bestScore));

        animateStatsCard();
    }

    private void animateStatsCard() {
        // Resetting alpha and scale first makes the fade and grow replay on every history update,
        // not just the first.
        statsCard.setAlpha(0f);
        statsCard.setScaleY(0.95f);
        statsCard.animate()
                .alpha(1f)
                .scaleY(1f)
                .setDuration(300)
                .start();
    }

    @Override
    public void onHistoryClick(TestHistory history) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled like the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

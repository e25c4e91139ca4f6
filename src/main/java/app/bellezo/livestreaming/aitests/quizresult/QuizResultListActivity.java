/*
 * Shows the signed-in user's quiz results in a list and opens a detail screen for the tapped
 * result. onCreate looks up views, sets up the toolbar, reads the session, creates the adapter and
 * starts the fetch, in that order, because the fetch needs the user id and connection key and
 * fills the list that the adapter already holds. The Retrofit callback replaces the progress bar
 * with either the list or the empty view. On a tap, quiz_details is stored in the quiz_result_data
 * preferences under a random key, and only that key and small values are put in the Intent.
 */
package app.bellezo.livestreaming.aitests.quizresult;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity for displaying list of quiz results with toolbar
 */
public class QuizResultListActivity extends AppCompatActivity implements QuizResultListAdapter.OnQuizClickListener {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private LinearLayout emptyView;
    private QuizResultListAdapter adapter;
    /**
     * The same list instance is given to the adapter, so the callback changes it in place and
     * notifies the adapter instead of replacing it.
     */
    private List<QuizResult> quizResults;
    
    private String userId;
    private String connectionKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);
        
        initViews();
        setupToolbar();
        getUserInfo();
        setupRecyclerView();
        fetchQuizResults();
    }
    
    private void initViews() {
        recyclerView = findViewById(R.id.recyclerViewQuizResults);
        progressBar = findViewById(R.id.progressBar);
        emptyView = findViewById(R.id.emptyView);
    }
    
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("AI Results");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }
    
    private void getUserInfo() {
        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        // Missing keys default to "", so the isEmpty check below handles both an absent value and
        // a blank one.
        userId = prefs.getString("uid", "");
        connectionKey = prefs.getString("connection_key", "");
        
        if (userId.isEmpty() || connectionKey.isEmpty()) {
            Toast.makeText(this, "User session expired. Please login again.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
    
    private void setupRecyclerView() {
        quizResults = new ArrayList<>();
        adapter = new QuizResultListAdapter(this, quizResults, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
    
    private void fetchQuizResults() {
        // The list and the empty view are both hidden while the request runs, leaving only the
        // spinner visible.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        
        APIService apiService = ApiUtils.getService();
        // The connection key goes first and the user id second.
        Call<QuizResultResponse> call = apiService.getQuizResults(connectionKey, userId);
        
        // enqueue runs the request in the background, and Retrofit on Android delivers the
        // callbacks on the main thread, so views are updated directly here.
        call.enqueue(new Callback<QuizResultResponse>() {
            @Override
            public void onResponse(Call<QuizResultResponse> call, Response<QuizResultResponse> response) {
                progressBar.setVisibility(View.GONE);
                
                if (response.isSuccessful() && response.body() != null) {
                    QuizResultResponse resultResponse = response.body();
                    
                    // A null or empty result list shows the empty view without a toast, unlike an
                    // HTTP error.
                    if (resultResponse.getQuizResultList() != null && !resultResponse.getQuizResultList().isEmpty()) {
                        // Earlier entries are cleared first so that running the fetch again does
                        // not add duplicates.
                        quizResults.clear();
                        quizResults.addAll(resultResponse.getQuizResultList());
                        adapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        showEmptyView();
                    }
                } else {
                    // A non-2xx status or a missing body shows the empty view and a failure toast.
                    showEmptyView();
                    Toast.makeText(QuizResultListActivity.this, "Failed to fetch results", Toast.LENGTH_SHORT).show();
                }
            }
            
            @Override
            public void onFailure(Call<QuizResultResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                showEmptyView();
                // Covers transport failures such as having no connection; a null message is shown
                // as "Network error: null".
                Toast.makeText(QuizResultListActivity.this, "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    /**
     * Does not touch the progress bar, so every caller hides the bar itself first.
     */
    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
    
    @Override
    public void onQuizClick(QuizResult quizResult) {
        // Generate unique key for quiz_details storage
        String quizDetailsKey = "quiz_details_" + UUID.randomUUID().toString();
        
        // Save quiz_details separately to SharedPreferences
        SharedPreferences prefs = getSharedPreferences("quiz_result_data", MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk later, so the detail
        // screen can read the key as soon as it starts.
        prefs.edit().putString(quizDetailsKey, quizResult.getQuizDetails()).apply();
        
        // Launch QuizResultDetailActivity with essential data only
        Intent intent = new Intent(this, QuizResultDetailActivity.class);
        intent.putExtra("quiz_details_key", quizDetailsKey);
        intent.putExtra("quiz_id", quizResult.getId());
        intent.putExtra("quiz_name", quizResult.getName());
        // A blank or unparsable question count becomes 50: "20" gives 20, "twenty" gives 50.
        intent.putExtra("total_questions", parseIntSafely(quizResult.getNoOfQuestion(), 50));
        
        // Safely convert time from string to double
        double timeSpent = parseDoubleSafely(quizResult.getTime_spend(), 0.0);
        // Duration falls back to 30.0, while time spent and marks fall back to 0.0; " 12.5 " is
        // trimmed and parses to 12.5.
        double quizDuration = parseDoubleSafely(quizResult.getTime(), 30.0);
        double marks = parseDoubleSafely(quizResult.getMarks(), 0.0);
        
        intent.putExtra("time_spent", timeSpent);
        intent.putExtra("quiz_duration", quizDuration);
        // The quiz's marks value is sent under the extra name cutoff_marks.
        intent.putExtra("cutoff_marks", marks);
        
        startActivity(intent);
    }
    
    /**
     * Safely parse int from String
     */
    private int parseIntSafely(String value, int defaultValue) {
        // Null and whitespace-only input return the default before any parsing; trimming lets " 7
        // " parse as 7, while "7.5" fails Integer.parseInt and returns the default.
        if (value == null || value.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
    
    /**
     * Safely parse double from String
     */
    private double parseDoubleSafely(String value, double defaultValue) {
        // Applies the same rules as parseIntSafely; Double.parseDouble also accepts forms such as
        // "1e2", which gives 100.0.
        if (value == null || value.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled the same way as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

/*
 * Shows one topic's content from in-memory lists in three tabs (videos, notes, quizzes), with
 * title search, a live-class banner and a timed info card. onCreate reads intent extras, binds
 * views, builds the lists and wires listeners, then shows videos first. Each tab change or search
 * edit rebuilds the adapter through updateAdapter, which also swaps between the list and the
 * no-data layout. currentTab must be set before a list is shown, because each new adapter receives
 * it. The handler field posts the info card's auto-hide and is cleared in onDestroy.
 */
package app.bellezo.livestreaming.newui;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BatchDetailActivity extends AppCompatActivity {
    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private ContentAdapter contentAdapter;
    private TextView courseName, topicTitle, videoCount;
    private View liveDot;
    private AppCompatImageView searchIcon, infoIcon,liveIcon;
    private LinearLayout liveIndicatorHeader;
    private CardView searchCard, liveClassBanner, comingUpCard;
    private EditText searchEditText;
    private ImageView clearSearch, closeInfo;
    private LottieAnimationView  liveAnimation;
    private TextView subjectNameText, teacherNameText, instructionText;
    private Button joinLiveButton;

    /**
     * Full item lists for each tab, built once in initializeData and not changed afterwards, so
     * the counts written into the tabs stay valid.
     */
    private List<ContentItem> videoList, notesList, quizList;
    /**
     * currentList points at the active tab's full list, not a copy, and every search starts from
     * it; filteredList is a fresh list of what is displayed, rebuilt on each tab change or
     * non-empty query.
     */
    private List<ContentItem> currentList, filteredList;
    /**
     * currentTab holds "video", "pdf" or "quiz" and is handed to each new adapter; it starts as
     * "video" to match the default showVideos call.
     */
    private String currentTab = "video", batchName, subjectName, topicName;
    /**
     * isSearchVisible is flipped by toggleSearch; isLiveClassActive comes only from the intent and
     * decides both the header indicator and whether the banner can open.
     */
    private boolean isSearchVisible = false, isLiveClassActive = false;
    private View noDataLayout;
    /**
     * Carries the info card's 5-second auto-hide; onDestroy removes anything still pending.
     */
    private Handler blinkHandler = new Handler();
    private Runnable blinkRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_detail);

        // Get intent data
        batchName = getIntent().getStringExtra("BATCH_NAME");
        subjectName = getIntent().getStringExtra("SUBJECT_NAME");
        topicName = getIntent().getStringExtra("TOPIC_NAME");
        // IS_LIVE falls back to false when absent, so the live header and banner stay off unless
        // the caller sets it.
        isLiveClassActive = getIntent().getBooleanExtra("IS_LIVE", false);

        // Set default values if null
        if (batchName == null) batchName = "Computer Science";
        if (subjectName == null) subjectName = "Programming";
        if (topicName == null) topicName = "Object Oriented Programming";

        // Order matters: views must be bound before any setup touches them, the lists must exist
        // before counts and tabs use them, and showVideos runs last so currentList is set before
        // search or the info icon can read it.
        initializeViews();
        setupToolbar();
        setupHeader();
        initializeData();
        setupRecyclerView();
        setupTabs();
        setupSearch();
        setupInfoPopup();
        showVideos(); // Show videos by default
    }

    private void initializeViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        recyclerView = findViewById(R.id.contentList);
        courseName = findViewById(R.id.courseName);
        topicTitle = findViewById(R.id.topicnametext);
        videoCount = findViewById(R.id.allVideos);
        liveIndicatorHeader = findViewById(R.id.liveIndicator);
        liveDot = findViewById(R.id.liveDot);
        searchIcon = findViewById(R.id.searchIcon);
        infoIcon = findViewById(R.id.infoIcon);
        searchCard = findViewById(R.id.searchCard);
        searchEditText = findViewById(R.id.searchEditText);
        clearSearch = findViewById(R.id.clearSearch);
        liveClassBanner = findViewById(R.id.liveclassll);
        liveAnimation = findViewById(R.id.progressBar);
        subjectNameText = findViewById(R.id.subjectnametext);
        teacherNameText = findViewById(R.id.teachernametext);
        joinLiveButton = findViewById(R.id.subscribe);
        comingUpCard = findViewById(R.id.comingUpCard);
        instructionText = findViewById(R.id.instruction);
        closeInfo = findViewById(R.id.closeInfo);
        noDataLayout = findViewById(R.id.noRecordfound);

    }

    /**
     * Writes list sizes into the header and the first three tabs; the null checks let it run when
     * a tab or list is absent, and that label then keeps its layout text. Example: five videos
     * give "5 Videos" in the header and "Videos (5)" on tab 0.
     */
    private void updateCountsUI() {
        // Update header video count
        if (videoCount != null && videoList != null) {
            videoCount.setText(videoList.size() + " Videos");
        }

        // Update Tabs with counts
        if (tabLayout != null) {
            // Positions 0, 1 and 2 are read as Videos, Notes and Quiz, the same mapping the tab
            // listener uses.
            TabLayout.Tab videoTab = tabLayout.getTabAt(0);
            TabLayout.Tab notesTab = tabLayout.getTabAt(1);
            TabLayout.Tab quizTab = tabLayout.getTabAt(2);

            if (videoTab != null && videoList != null) videoTab.setText("Videos (" + videoList.size() + ")");
            if (notesTab != null && notesList != null) notesTab.setText("Notes (" + notesList.size() + ")");
            if (quizTab != null && quizList != null) quizTab.setText("Quiz (" + quizList.size() + ")");
        }
    }


    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Installing the toolbar as the action bar is what routes its up arrow to
        // onSupportNavigateUp.
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(""); // Remove default title
        }

        // Search icon click listener
       searchIcon.setOnClickListener(
               v->toggleSearch()
       );

        // Info icon click listener
        infoIcon.setOnClickListener(
                v->showInfoPopup()
        );

        // Live icon click listener
        if (liveIcon != null) {
            liveIcon.setOnClickListener(
                    v->showLivePopup()
            );
        }
    }

    /**
     * Toggles the banner rather than only opening it; see setupLiveClass.
     */
    private void showLivePopup() {
        setupLiveClass();
    }

    private void setupHeader() {
        // Set course details in header
        courseName.setText(batchName + " • Batch 2024");
        topicTitle.setText(topicName);
        // Show LIVE indicator header if live
        if (isLiveClassActive) {
            liveIndicatorHeader.setVisibility(View.VISIBLE);
            startLiveBlinking();
        }
    }

    private void startLiveBlinking() {
        // Blinking animation for LIVE indicator in header
        Animation blinkAnimation = new AlphaAnimation(1.0f, 0.0f);
        // Fades the dot from opaque to clear over 800 ms, then reverses, so one full blink takes
        // 1600 ms and repeats indefinitely.
        blinkAnimation.setDuration(800);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);

        if (liveDot != null) {
            liveDot.startAnimation(blinkAnimation);
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Set recycler view optimization
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen rows ready; the largest list here has five items, so every row
        // stays cached.
        recyclerView.setItemViewCacheSize(20);
    }

    /**
     * Each ContentItem gets a title, a detail string (duration, file size or question count), the
     * type matching currentTab, a URL that is empty for quizzes, and a boolean. The header first
     * gets the bare video count, which updateCountsUI then replaces with the "N Videos" form.
     */
    private void initializeData() {
        // Initialize with sample data
        videoList = new ArrayList<>();
        videoList.add(new ContentItem("Introduction to OOP Concepts", "12:45", "video", "https://example.com/video1.mp4", true));
        videoList.add(new ContentItem("Classes and Objects in Java", "18:30", "video", "https://example.com/video2.mp4", true));
        videoList.add(new ContentItem("Inheritance and Polymorphism", "22:15", "video", "https://example.com/video3.mp4", false));
        videoList.add(new ContentItem("Encapsulation & Data Hiding", "15:40", "video", "https://example.com/video4.mp4", false));
        videoList.add(new ContentItem("Abstract Classes vs Interfaces", "20:25", "video", "https://example.com/video5.mp4", false));

        notesList = new ArrayList<>();
        notesList.add(new ContentItem("OOP Fundamentals - Chapter 1", "2.8 MB", "pdf", "https://example.com/notes1.pdf", true));
        notesList.add(new ContentItem("Classes & Objects Study Guide", "3.2 MB", "pdf", "https://example.com/notes2.pdf", true));
        notesList.add(new ContentItem("Inheritance Complete Notes", "4.1 MB", "pdf", "https://example.com/notes3.pdf", false));

        quizList = new ArrayList<>();
        quizList.add(new ContentItem("OOP Basics Assessment", "10 Questions", "quiz", "", false));
        quizList.add(new ContentItem("Classes & Objects Test", "15 Questions", "quiz", "", false));
        quizList.add(new ContentItem("Inheritance Quiz", "12 Questions", "quiz", "", false));

        // Update video count in header
        if (videoCount != null) videoCount.setText(String.valueOf(videoList.size()));

        // Update header and tabs with counts
        updateCountsUI();
    }

    private void setupTabs() {
        // Only a change of selection swaps the list; tapping the current tab again does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clear search when switching tabs
                if (searchEditText != null)
                    searchEditText.setText("");

                // Smooth transition animation
                recyclerView.animate().alpha(0f).setDuration(150).withEndAction(() -> {
                    // The swap runs in the 150 ms fade-out's end action, so the old list
                    // disappears before the new one is bound; clearing the search text just before
                    // also fires filterContent once on the old list.
                    switch (tab.getPosition()) {
                        case 0:
                            currentTab = "video";
                            showVideos();
                            break;
                        case 1:
                            currentTab = "pdf";
                            showNotes();
                            break;
                        case 2:
                            currentTab = "quiz";
                            showQuizzes();
                            break;
                    }
                    // Fades back in over 200 ms once the new adapter is set.
                    recyclerView.animate().alpha(1f).setDuration(200).start();
                }).start();
            }
            @Override public void onTabUnselected(TabLayout.Tab tab) {}
            @Override public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    private void setupSearch() {
        // Without the field, neither the text watcher nor the clear button is wired.
        if (searchEditText == null) return;

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change refilters from the full currentList, not the previous result, so
                // deleting characters widens the matches again.
                filterContent(s.toString());
                if (clearSearch != null) clearSearch.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        if (clearSearch != null) {
            // Clearing the text fires onTextChanged with empty input, which restores the full list
            // and hides this button.
            clearSearch.setOnClickListener(v -> searchEditText.setText(""));
        }
    }

    /**
     * Showing makes the card visible at alpha 0, fades it in and focuses the field; hiding fades
     * it out, sets GONE at the end, and clears the text so the full list comes back.
     */
    private void toggleSearch() {
        isSearchVisible = !isSearchVisible;
        if (searchCard != null) {
            if (isSearchVisible) {
                searchCard.setVisibility(View.VISIBLE);
                searchCard.setAlpha(0f);
                searchCard.animate().alpha(1f).setDuration(200).start();
                searchEditText.requestFocus();
            } else {
                searchCard.animate().alpha(0f).setDuration(200)
                        .withEndAction(() -> searchCard.setVisibility(View.GONE))
                        .start();
                searchEditText.setText("");
            }
        }
    }
    /**
     * A visible banner is hidden; otherwise it opens only when the intent marked the class live,
     * and a toast says nothing is running in every other case.
     */
    private void setupLiveClass() {
        if (liveClassBanner == null) return;

        if (liveClassBanner.getVisibility() == View.VISIBLE) {
            liveClassBanner.setVisibility(View.GONE);
            return;
        }

        if (isLiveClassActive) {
            liveClassBanner.setVisibility(View.VISIBLE);

            if (subjectNameText != null)
                subjectNameText.setText(subjectName);

            if (teacherNameText != null)
                teacherNameText.setText("Dr. Alex Morgan");

            // The check means the click handler is attached on the first showing only, not again
            // on later toggles.
            if (joinLiveButton != null && !joinLiveButton.hasOnClickListeners()) {
                joinLiveButton.setOnClickListener(v ->
                        Toast.makeText(this, "Joining live class...", Toast.LENGTH_SHORT).show());
            }
        } else {
            Toast.makeText(this, "No live class is currently running.", Toast.LENGTH_SHORT).show();
        }
    }



    private void setupInfoPopup() {
        if (closeInfo != null)
            closeInfo.setOnClickListener(v -> hideInfoPopup());
    }

    /**
     * Previews the first item of the active tab's full list, not the filtered one, when it has
     * any; showVideos in onCreate sets currentList before the icon can be tapped.
     */
    private void showInfoPopup() {
        if (comingUpCard == null) return;

        if (!currentList.isEmpty() && instructionText != null)
            instructionText.setText("Coming Up Next: " + currentList.get(0).getTitle());

        comingUpCard.setVisibility(View.VISIBLE);
        comingUpCard.setAlpha(0f);
        comingUpCard.animate().alpha(1f).setDuration(200).start();

        // Auto-hides after 5000 ms; each tap queues its own hide on the shared handler.
        blinkHandler.postDelayed(() -> hideInfoPopup(), 5000);
    }

    /**
     * Fades to transparent over 200 ms, then sets GONE so the card stops taking space and
     * receiving touches.
     */
    private void hideInfoPopup() {
        if (comingUpCard == null) return;

        comingUpCard.animate().alpha(0f).setDuration(200)
                .withEndAction(() -> comingUpCard.setVisibility(View.GONE))
                .start();
    }

    /**
     * Case-insensitive substring match on titles. Example on the videos tab: "CLASS" becomes
     * "class" and keeps "Classes and Objects in Java" and "Abstract Classes vs Interfaces". An
     * empty query shows currentList itself.
     */
    private void filterContent(String query) {
        if (query.isEmpty()) {
            updateAdapter(currentList);
            return;
        }

        filteredList = new ArrayList<>();
        for (ContentItem item : currentList) {
            if (item.getTitle().toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(item);
            }
        }
        updateAdapter(filteredList);
        if (noDataLayout != null)noDataLayout.setVisibility(filteredList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Copying into filteredList means later filtering never alters the tab's own list.
     */
    private void showVideos() {
        currentList = videoList;
        filteredList = new ArrayList<>(videoList);
        updateAdapter(filteredList);
    }

    private void showNotes() {
        currentList = notesList;
        filteredList = new ArrayList<>(notesList);
        updateAdapter(filteredList);
    }

    private void showQuizzes() {
        currentList = quizList;
        filteredList = new ArrayList<>(quizList);
        updateAdapter(filteredList);
    }

    /**
     * A new adapter is built on every call instead of updating the old one, so currentTab must
     * already hold the matching type. An empty list hides the RecyclerView and shows the no-data
     * layout in its place.
     */
    private void updateAdapter(List<ContentItem> list) {
        contentAdapter = new ContentAdapter(this, list, currentTab);
        recyclerView.setAdapter(contentAdapter);
        if (noDataLayout != null)
            noDataLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave the same as the back button.
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row of the current adapter each time the activity comes back to the
        // foreground.
        if (contentAdapter != null) {
            contentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending auto-hide so it cannot run after the activity is destroyed.
        blinkHandler.removeCallbacksAndMessages(null);
    }
}

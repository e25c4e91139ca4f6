/*
 * Runs a guided chat that leads the user through four nested choices (category, subject, topic,
 * sub-topic) and then opens PDFListActivity with the chosen ids and names. Each choice arrives
 * through the adapter callback into handleUserSelection, which routes it to a level handler. That
 * handler records the pick, posts chat messages and fetches the next level with Volley. The next
 * level is then shown as a spinner or chip message. Categories are first checked in the
 * background: one subject request per category, and only those with subjects are offered. The chat
 * list, the selected ids and names, currentStep and the validation counters are shared state that
 * these callbacks mutate on the main thread.
 */
package app.bellezo.livestreaming.freepdfs;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.BaseActivity;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns every request and all selection state. The adapter is given handleUserSelection as its
 * callback, so picks made inside spinner or chip messages come back here.
 */
public class FreeContentChatBoat extends BaseActivity implements IConstants {

    private RecyclerView chatRecyclerView;
    private EditText messageInput;
    private ImageButton sendButton;
    /**
     * Made visible before each request and hidden in the response or error paths that end that
     * request.
     */
    private View loadingIndicator;
    private Button resetButton;

    private ChatAdapterFreePdfs chatAdapter;
    /**
     * The same list instance is handed to the adapter, so every add or remove here is followed by
     * a notify call to keep the RecyclerView in step.
     */
    private List<ChatMessageFreepdfs> chatMessages;

    /**
     * Read once from preferences. Both become path segments of every request URL, in an order that
     * differs per endpoint.
     */
    private String userId, connectionKey;
    private static final String CONTENT_TYPE = "2";  // Always PDF
    private static final String TAG = "ChatBotActivity";

    // Selection tracking
    private String selectedCategoryId, selectedCategoryName;
    /**
     * Each level keeps an id and a display name. Ids feed the next request URL; names feed the
     * chat text, the final summary and the intent extras.
     */
    private String selectedSubjectId, selectedSubjectName;
    private String selectedTopicId, selectedTopicName;
    private String selectedSubTopicId, selectedSubTopicName;

    // Conversation state
    private ConversationStep currentStep = ConversationStep.INITIAL;
    /**
     * currentStep advances as picks are made and steps back one level when a fetch returns an
     * empty list. Only onBackPressed reads it; handleUserSelection ignores it.
     */
    private enum ConversationStep {
        INITIAL,
        CATEGORY_SELECT,
        SUBJECT_SELECT,
        TOPIC_SELECT,
        SUBTOPIC_SELECT,
        COMPLETE
    }

    // Data lists; the filtered category lists only include categories with content
    private ArrayList<String> allCategoryIds, allCategoryNames;
    /**
     * Parallel lists: index i of an id list matches index i of the name list with the same prefix.
     * The id/name lists are rebuilt as new instances on each response.
     */
    private ArrayList<String> filteredCategoryIds, filteredCategoryNames;
    private ArrayList<String> subjectIds, subjectNames;
    private ArrayList<String> topicIds, topicNames;
    private ArrayList<String> subTopicIds, subTopicNames;

    // Track which categories have content (SILENT VALIDATION)
    private Map<String, Boolean> categoryHasContent = new HashMap<>();
    /**
     * categoriesToValidate is set to the category count before the checks start.
     * categoriesValidated grows by one per check response, success or error, and the filtered
     * display runs once the two meet. With 3 categories, the third callback to arrive triggers it,
     * whatever the order.
     */
    private int categoriesToValidate = 0;
    private int categoriesValidated = 0;

    // Track the position of the category spinner for clearing on change
    private int categorySpinnerPosition = -1;

    /**
     * Created lazily by getRequestQueue and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);

        initializeToolbar();
        initializeSharedPreferences();
        initializeViews();
        setupListeners();
        startConversation();
    }

    /**
     * Back navigation on the toolbar goes through onBackPressed, so it gets the same reset hint as
     * the system back key.
     */
    private void initializeToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("PDF Finder");
            }
        }
    }

    /**
     * Missing keys yield null, which getCategoryList reports as an error instead of sending a
     * request. The PDF content type is also stored in the same "sq_user" file; apply writes it
     * asynchronously.
     */
    private void initializeSharedPreferences() {
        SharedPreferences prefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        userId = prefs.getString("uid", null);
        connectionKey = prefs.getString("connection_key", null);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("contentTypeId", "2");
        editor.putString("contentTypeName", "PDF");
        editor.apply();
    }

    /**
     * The adapter receives a method reference to handleUserSelection as its selection callback.
     */
    private void initializeViews() {
        chatRecyclerView = findViewById(R.id.chatRecyclerView);
        messageInput = findViewById(R.id.messageInput);
        sendButton = findViewById(R.id.sendButton);
        loadingIndicator = findViewById(R.id.loadingIndicator);
        resetButton = findViewById(R.id.resetButton);

        chatMessages = new ArrayList<>();
        chatAdapter = new ChatAdapterFreePdfs(this, chatMessages, this::handleUserSelection);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(false);
        layoutManager.setReverseLayout(false);
        chatRecyclerView.setLayoutManager(layoutManager);
        chatRecyclerView.setAdapter(chatAdapter);

        // All three controls start hidden. Within this class only the reset button is made visible
        // again, in showResetButton once categories are displayed.
        messageInput.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);
        resetButton.setVisibility(View.GONE);
    }

    private void setupListeners() {
        // Input is trimmed, so a blank or whitespace-only message is ignored and the field is not
        // cleared.
        sendButton.setOnClickListener(v -> {
            String message = messageInput.getText().toString().trim();
            if (!message.isEmpty()) {
                handleTextInput(message);
                messageInput.setText("");
            }
        });

        resetButton.setOnClickListener(v -> {
            resetConversation();
        });
    }

    /**
     * Both checks run before anything is added to the chat. On failure the user only sees a toast
     * and the chat stays empty until reset.
     */
    private void startConversation() {
        if (!CommonCode.isConnected(this)) {
            showError(getString(R.string.connection_failed));
            return;
        }
        if(!CommonCode.isserverResponding()){
            showError(getString(R.string.server_failed));
            return;
        }
        String welcomeMsg = "👋 Hello! I'm here to help you find PDFs.\n\nLet me fetch the available categories for you...";
        addBotMessage(welcomeMsg);

        // The loader stays visible across the category request and every validation request. It is
        // hidden in handleCategoryResponse on its early exits or in filterAndDisplayCategories.
        showLoading();
        getCategoryList();
    }

    /**
     * Clears all selections and the chat, returns to INITIAL and restarts the full fetch,
     * including a fresh round of category validation.
     */
    private void resetConversation() {
        selectedCategoryId = null;
        selectedCategoryName = null;
        selectedSubjectId = null;
        selectedSubjectName = null;
        selectedTopicId = null;
        selectedTopicName = null;
        selectedSubTopicId = null;
        selectedSubTopicName = null;

        chatMessages.clear();
        chatAdapter.notifyDataSetChanged();

        currentStep = ConversationStep.INITIAL;
        categorySpinnerPosition = -1;
        resetButton.setVisibility(View.GONE);

        startConversation();
    }

    private void showResetButton() {
        if (resetButton != null) {
            resetButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The success callback does not hide the loader, because the validation requests that follow
     * still need to run.
     */
    private void getCategoryList() {
        if (userId == null || connectionKey == null) {
            showError("Missing required data. Please try again.");
            return;
        }

        // URL layout: base, then connection key, then user id.
        String url = ServerUrl.of("https://media.example/android/MediaCenter/get_category/") + connectionKey + "/" + userId;

        Log.d(TAG, "Requesting category list");

        StringRequest request = new StringRequest(url, response -> {
            Log.d(TAG, "Category Response: " + response);
            handleCategoryResponse(response);
        }, error -> {
            hideLoading();
            Log.e(TAG, "Category Error: " + error.getMessage());
            showError("Poor internet connection");
            addBotMessage("❌ Sorry, I couldn't fetch the categories. Please check your connection and try again.");
        });

        getRequestQueue().add(request);
    }

    private void getSubjectList(String categoryId) {
        // Same endpoint and segment order as the validation request: key, user, category.
        String url = ServerUrl.of("https://media.example/android/MediaCenter/get_subjects/") + connectionKey + "/" + userId + "/" + categoryId;

        Log.d(TAG, "Requesting subject list for category: " + categoryId);

        showLoading();
        StringRequest request = new StringRequest(url, response -> {
            hideLoading();
            Log.d(TAG, "Subject Response: " + response);
            handleSubjectResponse(response);
        }, error -> {
            hideLoading();
            Log.e(TAG, "Subject Error: " + error.getMessage());
            showError("Poor internet connection");
            addBotMessage("❌ Sorry, I couldn't fetch the subjects. Please try again.");
        });

        getRequestQueue().add(request);
    }

    private void getTopicList(String subjectId) {
        // Unlike the other endpoints, the subject id comes first here, before the key and user.
        String url = ServerUrl.of("https://media.example/android/MediaCenter/get_topics/") + subjectId + "/" + connectionKey + "/" + userId;

        Log.d(TAG, "Requesting topic list for subject: " + subjectId);

        showLoading();
        StringRequest request = new StringRequest(url, response -> {
            hideLoading();
            Log.d(TAG, "Topic Response: " + response);
            handleTopicResponse(response);
        }, error -> {
            hideLoading();
            Log.e(TAG, "Topic Error: " + error.getMessage());
            showError("Poor internet connection");
            addBotMessage("❌ Sorry, I couldn't fetch the topics. Please try again.");
        });

        getRequestQueue().add(request);
    }

    private void getSubTopicList(String subjectId, String topicId) {
        // Needs both the stored subject id and the chosen topic id; segment order is key, user,
        // subject, topic.
        String url = ServerUrl.of("https://media.example/android/MediaCenter/get_sub_topics/") + connectionKey + "/" + userId + "/" + subjectId + "/" + topicId;

        Log.d(TAG, "Requesting sub-topic list for subject: " + subjectId + ", topic: " + topicId);

        showLoading();
        StringRequest request = new StringRequest(url, response -> {
            hideLoading();
            Log.d(TAG, "Sub-Topic Response: " + response);
            handleSubTopicResponse(response);
        }, error -> {
            hideLoading();
            Log.e(TAG, "Sub-Topic Error: " + error.getMessage());
            showError("Poor internet connection");
            addBotMessage("❌ Sorry, I couldn't fetch the sub-topics. Please try again.");
        });

        getRequestQueue().add(request);
    }

    /**
     * SILENT VALIDATION: Check if category has content
     */
    private void validateCategoryHasContent(String categoryId, int index) {
        String url = ServerUrl.of("https://media.example/android/MediaCenter/get_subjects/") + connectionKey + "/" + userId + "/" + categoryId;

        StringRequest request = new StringRequest(url, response -> {
            categoriesValidated++;

            try {
                // The length test treats two-character bodies such as "{}" or "[]" as empty
                // without parsing them.
                if (!response.trim().equals("conn_error") && response.trim().length() > 2) {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("SubjectNames"); // Use same key as subject list

                    if (jsonArray.length() > 0) {
                        categoryHasContent.put(categoryId, true);
                        Log.d(TAG, "Category " + categoryId + " has content");
                    } else {
                        categoryHasContent.put(categoryId, false);
                        Log.d(TAG, "Category " + categoryId + " has no content");
                    }
                } else {
                    categoryHasContent.put(categoryId, false);
                }
            } catch (Exception e) {
                categoryHasContent.put(categoryId, false);
                Log.e(TAG, "Error validating category: " + e.getMessage());
            }

            // When all validations done, filter and display
            if (categoriesValidated >= categoriesToValidate) {
                filterAndDisplayCategories();
            }

        }, error -> {
            categoriesValidated++;
            categoryHasContent.put(categoryId, false);
            Log.e(TAG, "Validation error for category " + categoryId);

            // When all validations done, filter and display
            if (categoriesValidated >= categoriesToValidate) {
                filterAndDisplayCategories();
            }
        });

        getRequestQueue().add(request);
    }

    /**
     * "conn_error" hides the loader, shows an error toast and starts the Logout activity.
     * Otherwise the categories are parsed and one validation request is fired per category, and
     * display is deferred until all of them report back. A JSONException hides the loader and
     * posts an error message.
     */
    private void handleCategoryResponse(String response) {
        try {
            if (response.trim().equals("conn_error")) {
                hideLoading();
                CommonCode.show_toast_error(this, getString(R.string.logged_in));
                startActivity(new Intent(this, Logout.class));
                return;
            }

            // Parse all categories first
            allCategoryIds = new ArrayList<>();
            allCategoryNames = new ArrayList<>();

            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("CategoryNames");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                allCategoryIds.add(item.getString("id"));
                allCategoryNames.add(item.getString("tag_name"));
            }

            if (allCategoryNames.isEmpty()) {
                hideLoading();
                addBotMessage("❌ No categories available at the moment.");
                return;
            }

            // Set before validation starts, so back presses during the checks produce no reset
            // hint.
            currentStep = ConversationStep.CATEGORY_SELECT;

            // SILENTLY validate which categories have content
            categoriesToValidate = allCategoryIds.size();
            categoriesValidated = 0;
            // Cleared so results from an earlier round cannot mark a category as having content.
            categoryHasContent.clear();

            Log.d(TAG, "Silently validating " + categoriesToValidate + " categories...");

            for (int i = 0; i < allCategoryIds.size(); i++) {
                validateCategoryHasContent(allCategoryIds.get(i), i);
            }

        } catch (JSONException e) {
            hideLoading();
            Log.e(TAG, "Error parsing category response: " + e.getMessage());
            addBotMessage("❌ Error loading categories. Please try again.");
        }
    }

    /**
     * Filter and display only categories with content
     */
    private void filterAndDisplayCategories() {
        // Keeps the server order of allCategoryIds. The containsKey check comes before get, so a
        // missing entry never unboxes null. Example: ids [5,7,9] with results
        // {5:true,7:false,9:true} give filtered ids [5,9] and their matching names.
        hideLoading();

        // Build filtered lists
        filteredCategoryIds = new ArrayList<>();
        filteredCategoryNames = new ArrayList<>();

        for (int i = 0; i < allCategoryIds.size(); i++) {
            String categoryId = allCategoryIds.get(i);
            if (categoryHasContent.containsKey(categoryId) && categoryHasContent.get(categoryId)) {
                filteredCategoryIds.add(categoryId);
                filteredCategoryNames.add(allCategoryNames.get(i));
            }
        }

        Log.d(TAG, "Filtered " + filteredCategoryNames.size() + " categories with content out of " + allCategoryIds.size());

        // When nothing has content, the reset button is not shown.
        if (filteredCategoryNames.isEmpty()) {
            addBotMessage("❌ No categories with content available at the moment.");
            return;
        }

        showResetButton();

        // Track position where category spinner will appear
        categorySpinnerPosition = chatMessages.size();

        // Display filtered categories
        addBotMessageWithSpinner("📚 Please select a category:", filteredCategoryNames, filteredCategoryIds, "category");
    }

    /**
     * A "conn_error" body leads to logout. An empty list posts a hint and steps back to
     * CATEGORY_SELECT so another category can be picked from the spinner above. Otherwise subjects
     * are shown as chips.
     */
    private void handleSubjectResponse(String response) {
        try {
            if (response.trim().equals("conn_error")) {
                CommonCode.show_toast_error(this, getString(R.string.logged_in));
                startActivity(new Intent(this, Logout.class));
                return;
            }

            subjectIds = new ArrayList<>();
            subjectNames = new ArrayList<>();

            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("SubjectNames");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                subjectIds.add(item.getString("id"));
                subjectNames.add(item.getString("subject_name"));
            }

            if (subjectNames.isEmpty()) {
                addBotMessage("❌ No subjects available for this category.\n\n⬆️ Please select a different category from above.");
                currentStep = ConversationStep.CATEGORY_SELECT;
                return;
            }

            String message = "📖 Now, please select a subject:";
            addBotMessageWithChips(message, subjectNames, subjectIds, "subject");

        } catch (JSONException e) {
            Log.e(TAG, "Error parsing subject response: " + e.getMessage());
            addBotMessage("❌ Error loading subjects. Please try again.");
        }
    }

    /**
     * Topics are read from "TopicNames" using the "name" key and shown as a spinner. An empty list
     * steps back to SUBJECT_SELECT.
     */
    private void handleTopicResponse(String response) {
        try {
            if (response.trim().equals("conn_error")) {
                CommonCode.show_toast_error(this, getString(R.string.logged_in));
                startActivity(new Intent(this, Logout.class));
                return;
            }

            topicIds = new ArrayList<>();
            topicNames = new ArrayList<>();

            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("TopicNames");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                topicIds.add(item.getString("id"));
                topicNames.add(item.getString("name"));
            }

            if (topicNames.isEmpty()) {
                addBotMessage("❌ No topics available for this subject.\n\n⬆️ Please select a different subject from above.");
                currentStep = ConversationStep.SUBJECT_SELECT;
                return;
            }

            String message = "📝 Great! Now select a topic:";
            addBotMessageWithSpinner(message, topicNames, topicIds, "topic");

        } catch (JSONException e) {
            Log.e(TAG, "Error parsing topic response: " + e.getMessage());
            addBotMessage("❌ Error loading topics. Please try again.");
        }
    }

    /**
     * Sub-topics are shown as chips. An empty list steps back to TOPIC_SELECT so another topic can
     * be picked above.
     */
    private void handleSubTopicResponse(String response) {
        try {
            if (response.trim().equals("conn_error")) {
                CommonCode.show_toast_error(this, getString(R.string.logged_in));
                startActivity(new Intent(this, Logout.class));
                return;
            }

            subTopicIds = new ArrayList<>();
            subTopicNames = new ArrayList<>();

            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("SubTopicNames");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                subTopicIds.add(item.getString("id"));
                subTopicNames.add(item.getString("name"));
            }

            if (subTopicNames.isEmpty()) {
                addBotMessage("❌ No sub-topics available for this topic.\n\n⬆️ Please select a different topic from above.");
                currentStep = ConversationStep.TOPIC_SELECT;
                return;
            }

            String message = "🎯 Almost there! Please select a sub-topic:";
            addBotMessageWithChips(message, subTopicNames, subTopicIds, "subtopic");

        } catch (JSONException e) {
            Log.e(TAG, "Error parsing sub-topic response: " + e.getMessage());
            addBotMessage("❌ Error loading sub-topics. Please try again.");
        }
    }

    /**
     * Routes on the type string stored in the message that offered the options, compared
     * case-insensitively. Unknown types are ignored, and currentStep plays no part in the routing.
     */
    private void handleUserSelection(String selectedId, String selectedName, String spinnerType) {
        Log.d(TAG, "handleUserSelection - spinnerType: " + spinnerType +
                ", currentStep: " + currentStep +
                ", selectedId: " + selectedId +
                ", selectedName: " + selectedName);

        if ("category".equalsIgnoreCase(spinnerType)) {
            // Category selection - ALWAYS process (allow re-selection)
            handleCategorySelection(selectedId, selectedName);

        } else if ("subject".equalsIgnoreCase(spinnerType)) {
            // Subject selection - ALWAYS process
            handleSubjectSelection(selectedId, selectedName);

        } else if ("topic".equalsIgnoreCase(spinnerType)) {
            // Topic selection - ALWAYS process
            handleTopicSelection(selectedId, selectedName);

        } else if ("subtopic".equalsIgnoreCase(spinnerType)) {
            // Subtopic selection - ALWAYS process
            handleSubtopicSelection(selectedId, selectedName);
        }
    }

    /**
     * Trimming happens only when an earlier category exists and differs from the new one. A first
     * pick or re-picking the same category keeps the history and appends. Example: spinner at
     * index 2 and 8 messages, a change removes indices 3 to 7 and leaves 3 before the new messages
     * are added.
     */
    private void handleCategorySelection(String selectedId, String selectedName) {
        Log.d(TAG, "handleCategorySelection - selectedId: " + selectedId);

        // ALWAYS allow category selection, even if it's the same as current
        boolean isCategoryChange = false;

        // Check if this is a CHANGE (not duplicate submission of same selection)
        if (selectedCategoryId != null && !selectedCategoryId.equals(selectedId)) {
            isCategoryChange = true;
        }

        Log.d(TAG, "Category selection - isCategoryChange: " + isCategoryChange);

        if (isCategoryChange) {
            // User is CHANGING category - clear everything after category spinner
            Log.d(TAG, "Clearing chat from position: " + (categorySpinnerPosition + 1));
            // The spinner message itself stays, so the user can change category again from it.
            clearChatFromPosition(categorySpinnerPosition + 1);
            clearSubsequentSelections();
        }

        // Set new category
        selectedCategoryId = selectedId;
        selectedCategoryName = selectedName;

        // Show user's selection
        addUserMessage(selectedName);

        // Proceed with subject selection
        String confirmMsg = "✅ Category: " + selectedName + " selected!\n\nFetching subjects...";
        addBotMessage(confirmMsg);

        currentStep = ConversationStep.SUBJECT_SELECT;
        Log.d(TAG, "Calling getSubjectList with categoryId: " + selectedId);
        getSubjectList(selectedId);
    }

    /**
     * Clears topic and sub-topic choices but leaves earlier chat messages in place; the new
     * exchange is appended.
     */
    private void handleSubjectSelection(String selectedId, String selectedName) {
        Log.d(TAG, "handleSubjectSelection - selectedId: " + selectedId);

        // Clear topic/subtopic selections when subject changes
        selectedTopicId = null;
        selectedTopicName = null;
        selectedSubTopicId = null;
        selectedSubTopicName = null;

        // Set new subject
        selectedSubjectId = selectedId;
        selectedSubjectName = selectedName;

        addUserMessage(selectedName);

        String confirmMsg = "✅ Subject: " + selectedName + " selected!\n\nFetching topics...";
        addBotMessage(confirmMsg);

        currentStep = ConversationStep.TOPIC_SELECT;
        getTopicList(selectedId);
    }

    /**
     * The sub-topic request uses the subject id stored by handleSubjectSelection together with
     * this topic id.
     */
    private void handleTopicSelection(String selectedId, String selectedName) {
        Log.d(TAG, "handleTopicSelection - selectedId: " + selectedId);

        // Clear subtopic when topic changes
        selectedSubTopicId = null;
        selectedSubTopicName = null;

        // Set new topic
        selectedTopicId = selectedId;
        selectedTopicName = selectedName;

        addUserMessage(selectedName);

        String confirmMsg = "✅ Topic: " + selectedName + " selected!\n\nFetching sub-topics...";
        addBotMessage(confirmMsg);

        currentStep = ConversationStep.SUBTOPIC_SELECT;
        getSubTopicList(selectedSubjectId, selectedId);
    }

    /**
     * Final level. It builds the summary from all four stored names and opens the list activity;
     * the chat stays in place behind it.
     */
    private void handleSubtopicSelection(String selectedId, String selectedName) {
        Log.d(TAG, "handleSubtopicSelection - selectedId: " + selectedId);

        // Set new subtopic
        selectedSubTopicId = selectedId;
        selectedSubTopicName = selectedName;

        addUserMessage(selectedName);

        currentStep = ConversationStep.COMPLETE;

        String summaryMsg = "✅ Perfect! Here's your selection:\n\n" +
                "📚 Category: " + selectedCategoryName + "\n" +
                "📖 Subject: " + selectedSubjectName + "\n" +
                "📝 Topic: " + selectedTopicName + "\n" +
                "🎯 Sub-topic: " + selectedSubTopicName + "\n\n" +
                "🔍 Searching for PDFs...";

        addBotMessage(summaryMsg);
        openPDFListActivity();
    }

    /**
     * Clear all chat messages from a specific position to the end
     */
    private void clearChatFromPosition(int fromPosition) {
        if (fromPosition >= 0 && fromPosition < chatMessages.size()) {
            int itemsToRemove = chatMessages.size() - fromPosition;
            for (int i = 0; i < itemsToRemove; i++) {
                chatMessages.remove(fromPosition);
            }
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clear subsequent selections and data lists
     */
    private void clearSubsequentSelections() {
        // Clear selections
        selectedSubjectId = null;
        selectedSubjectName = null;
        selectedTopicId = null;
        selectedTopicName = null;
        selectedSubTopicId = null;
        selectedSubTopicName = null;

        // Clear data lists
        if (subjectNames != null) subjectNames.clear();
        if (subjectIds != null) subjectIds.clear();
        if (topicNames != null) topicNames.clear();
        if (topicIds != null) topicIds.clear();
        if (subTopicNames != null) subTopicNames.clear();
        if (subTopicIds != null) subTopicIds.clear();
    }

    /**
     * Free text is echoed and answered with a fixed prompt; it never changes the selection state.
     */
    private void handleTextInput(String message) {
        addUserMessage(message);
        String response = "I'm here to help you select from the available options above! 😊";
        addBotMessage(response);
    }

    /**
     * Passes all eight selected ids and names as string extras.
     */
    private void openPDFListActivity() {
        Intent intent = new Intent(this, PDFListActivity.class);
        intent.putExtra("category_id", selectedCategoryId);
        intent.putExtra("category_name", selectedCategoryName);
        intent.putExtra("subject_id", selectedSubjectId);
        intent.putExtra("subject_name", selectedSubjectName);
        intent.putExtra("topic_id", selectedTopicId);
        intent.putExtra("topic_name", selectedTopicName);
        intent.putExtra("subtopic_id", selectedSubTopicId);
        intent.putExtra("subtopic_name", selectedSubTopicName);
        startActivity(intent);
    }

    // Message view types: 0 = user, 1 = bot, 3 = bot with spinner, 4 = bot with chips
    private void addBotMessage(String message) {
        // Each add inserts at the end, notifies just that position and then scrolls to it.
        chatMessages.add(new ChatMessageFreepdfs(message, 1, null, null, null));
        chatAdapter.notifyItemInserted(chatMessages.size() - 1);
        scrollToBottom();
    }

    private void addBotMessageWithSpinner(String message, ArrayList<String> options, ArrayList<String> optionIds, String spinnerType) {
        chatMessages.add(new ChatMessageFreepdfs(message, 3, options, optionIds, spinnerType));
        chatAdapter.notifyItemInserted(chatMessages.size() - 1);
        scrollToBottom();
    }

    private void addBotMessageWithChips(String message, ArrayList<String> options, ArrayList<String> optionIds, String chipType) {
        chatMessages.add(new ChatMessageFreepdfs(message, 4, options, optionIds, chipType));
        chatAdapter.notifyItemInserted(chatMessages.size() - 1);
        scrollToBottom();
    }

    private void addUserMessage(String message) {
        chatMessages.add(new ChatMessageFreepdfs(message, 0, null, null, null));
        chatAdapter.notifyItemInserted(chatMessages.size() - 1);
        scrollToBottom();
    }

    private void scrollToBottom() {
        if (chatMessages.size() > 0) {
            // Posting defers the scroll until the RecyclerView has processed the insertion. The
            // size is read again when the runnable runs.
            chatRecyclerView.post(() ->
                    chatRecyclerView.smoothScrollToPosition(chatMessages.size() - 1)
            );
        }
    }

    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
    }

    private void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private RequestQueue getRequestQueue() {
        // Lazily creates a single queue that all requests in this activity share.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers so queued requests are not processed after the
        // activity is destroyed. Nulling it means a later getRequestQueue call would build a new
        // one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Past category selection, a hint pointing to the Reset button is added to the chat, but
        // the superclass back handling still runs in every case.
        if (currentStep != ConversationStep.INITIAL && currentStep != ConversationStep.CATEGORY_SELECT) {
            String confirmMsg = "Would you like to start over? Just tap the Reset button.";
            addBotMessage(confirmMsg);
        }
        super.onBackPressed();
    }
}

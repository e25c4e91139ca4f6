/*
 * Shows a course's subjects as a three-column grid. It loads the subject list first, then each
 * subject's topics, and builds the adapter only after that. onCreateView reads the user, course
 * and batch keys from the sq_user preferences, and doing so starts the subject request. On
 * success, one topic request is fired per subject whose total_topics is not "0", and
 * pendingTopicCalls counts them down; when it reaches zero, the grid is built with topicMap. Each
 * request is tracked in activeCalls so onDestroy can cancel it, while isFragmentDestroyed and
 * safeFragmentCheck keep late callbacks away from the view. Grid taps, the live-classes row and
 * the view switch open detail screens or swap in another fragment, passing course, batch and
 * subject ids as extras.
 */
package app.bellezo.livestreaming.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiLogger;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.databinding.FragmentSubjectListBinding;
import app.bellezo.livestreaming.fragments.LiveClassesFragment;
import app.bellezo.livestreaming.interfaces.CourseSubjectListener;
import app.bellezo.livestreaming.model.CourseSubjectData;
import app.bellezo.livestreaming.model.CourseSubjectModel;
import app.bellezo.livestreaming.model.CourseTopicModel;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.GridSpacingItemDecoration;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseSubjectFragment extends Fragment {
    private static final String TAG = CourseSubjectFragment.class.getSimpleName();
    /**
     * Session and course values read from the sq_user preferences in initializeSharedPreferences.
     * All of them except live stay null when their key is missing. live defaults to an empty
     * string, so the "1" comparison in setupLiveClassesVisibility simply hides the row.
     */
    private String suid, connection_key, courseid, batchid, subjectId, downloadable, live, topic_mode;
    /**
     * View binding assigned in onCreateView; the response handlers reach nrecorvisibilty and
     * kdPublicationList through it.
     */
    private FragmentSubjectListBinding binding;
    /**
     * Shared progress dialog instance. It must be set before initializeSharedPreferences starts
     * the subject request, because every show and hide helper does nothing while this is null.
     */
    private MyProgressDialog progress_data;
    /**
     * Subject list from the latest successful subject response; filterDataList reads it.
     */
    private List<CourseSubjectData> datumList;
    /**
     * Filtered topics per subject id, written by handleTopicCallCompletion and given to the
     * adapter once every topic call has reported. A repeated id overwrites the earlier entry, so
     * the map keeps the last response for that id.
     */
    private Map<String, List<CourseTopicModel>> topicMap = new HashMap<>();
    /**
     * Counts down from the number of topic requests fired; checkIfAllTopicCallsDone builds the
     * grid when it reaches zero.
     */
    private int pendingTopicCalls = 0;
    /**
     * Number of topic requests in the current batch, used as the denominator of progress text such
     * as (2/5).
     */
    private int totalSubjectsWithTopics = 0;

    /**
     * Threshold in milliseconds for checkTopicLoadingTimeout. 10000 ms is compared with the time
     * elapsed since startTopicLoadingTimer.
     */
    private static final long TOPIC_CALL_TIMEOUT = 10000; // 10 seconds max

    /**
     * Counts up as topic requests finish, whether they returned topics, failed or were never sent.
     * It only feeds the progress text and the logs; pendingTopicCalls decides completion.
     */
    private int completedTopicCalls = 0;

    /**
     * Every enqueued request is added before enqueue and removed in its own callback, so onDestroy
     * cancels only the requests still outstanding.
     */
    private List<retrofit2.Call<?>> activeCalls = new ArrayList<>();
    /**
     * Set once in onDestroy and never cleared. Callbacks and request starters check it first, so
     * nothing touches the view or starts a request after destruction.
     */
    private boolean isFragmentDestroyed = false;

    /**
     * Returns true only for a non-null activity that is not finishing. Any exception from the
     * check is logged and reported as false instead of being thrown.
     */
    public static boolean isContextValid(Activity context) {
        if (context == null) {
            return false;
        }
        try {
            return !context.isFinishing();
        } catch (Exception e) {
            Log.e(TAG, "Error checking context validity: " + e.getMessage(), e);
            return false;
        }
    }


    /**
     * Inflates the binding and runs setup in a fixed order. The progress dialog comes before the
     * preferences step, because loading preferences immediately starts the subject request, which
     * shows progress. The preferences step comes before the live-classes row, which reads live.
     * Any exception returns null, leaving the fragment without a view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "\ud83d\ude80 onCreateView started");

        try {
            // Inflated without attaching to the container; the fragment manager attaches the
            // returned root itself.
            binding = FragmentSubjectListBinding.inflate(inflater, container, false);
            if (binding == null) {
                Log.e(TAG, "\u274c FragmentSubjectListBinding is null after inflation");
                return null;
            }

            initializeProgressDialog();
            // Also starts the subject request when the required keys exist, so binding must
            // already be assigned by this point.
            initializeSharedPreferences();
            setupLiveClassesVisibility();
            setupClickListeners();
            setupRecyclerView();

            Log.d(TAG, "\u2705 onCreateView completed successfully");
            return binding.getRoot();

        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Critical error in onCreateView: " + e.getMessage(), e);
            safeShowToast("Error loading screen. Please try again.");
            return null;
        }
    }

    /**
     * Fetches the shared dialog instance. A null result is only logged, after which the show and
     * hide helpers quietly do nothing.
     */
    private void initializeProgressDialog() {
        try {
            progress_data = MyProgressDialog.getInstance();
            if (progress_data == null) {
                Log.w(TAG, "\u26a0\ufe0f MyProgressDialog.getInstance() returned null");
            } else {
                Log.d(TAG, "\u2705 Progress dialog initialized");
            }
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error initializing progress dialog: " + e.getMessage(), e);
        }
    }

    /**
     * Loads the session values and starts the subject request only when uid, connection_key,
     * course_id and batch_id are all present. If any of them is missing, a login toast is shown
     * and no request is made, leaving the grid empty.
     */
    private void initializeSharedPreferences() {
        try {
            Log.d(TAG, "\ud83d\udccb Initializing SharedPreferences - isContextValid: " + isContextValid(getActivity()));

            // Checked first because getSharedPreferences needs a live context. On failure every
            // field stays null, live included, so setupLiveClassesVisibility then hides the row.
            if (!isContextValid(getActivity()) || getContext() == null) {
                Log.e(TAG, "\u274c Invalid context, cannot initialize SharedPreferences");
                return;
            }

            // Mode 0 is Context.MODE_PRIVATE, the same file and mode that
            // saveNavigationDataToPreferences later writes to.
            SharedPreferences prefs = getContext().getSharedPreferences("sq_user", 0);
            if (prefs == null) {
                Log.e(TAG, "\u274c SharedPreferences is null");
                return;
            }

            suid = prefs.getString("uid", null);
            connection_key = prefs.getString("connection_key", null);
            courseid = prefs.getString("course_id", null);
            batchid = prefs.getString("batch_id", null);
            downloadable = prefs.getString("downloadable", null);
            topic_mode = prefs.getString("topic_mode", null);
            subjectId = prefs.getString("subjectid", null);
            live = prefs.getString("live", "");

            Log.d(TAG, "\ud83d\udcca SharedPreferences initialized - downloadable: " + downloadable + ", live: " + live);

            // downloadable, topic_mode, subjectid and live are optional; only these four values
            // are needed to build the subject request.
            if (connection_key == null || suid == null || courseid == null || batchid == null) {
                Log.w(TAG, "\u26a0\ufe0f Missing required parameters for API call - connection_key: " + (connection_key != null) +
                        ", suid: " + (suid != null) + ", courseid: " + (courseid != null) + ", batchid: " + (batchid != null));
                safeShowToast("Missing login information. Please login again.");
                return;
            }

            Log.d(TAG, "\ud83c\udf10 Starting API call with valid parameters");
            getSubjectApiCall(connection_key, suid, courseid, batchid);

        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error initializing SharedPreferences: " + e.getMessage(), e);
            safeShowToast("Error loading user data");
        }
    }

    private void setupLiveClassesVisibility() {
        try {
            if (binding == null) {
                Log.e(TAG, "\u274c Binding is null in setupLiveClassesVisibility");
                return;
            }

            // The row is shown only when live equals "1", ignoring case. A missing key leaves live
            // empty, which hides it.
            if ("1".equalsIgnoreCase(live)) {
                binding.liveclassll.setVisibility(View.VISIBLE);
                Log.d(TAG, "\ud83d\udc40 Live classes visible");
            } else {
                binding.liveclassll.setVisibility(View.GONE);
                Log.d(TAG, "\ud83d\ude48 Live classes hidden");
            }
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error setting up live classes visibility: " + e.getMessage(), e);
        }
    }


    /**
     * Wires the live-classes row and the view switch. Each handler catches its own exceptions, so
     * a failed navigation ends in a toast instead of a crash.
     */
    private void setupClickListeners() {
        try {
            if (binding == null) {
                Log.e(TAG, "\u274c Binding is null in setupClickListeners");
                return;
            }

            // Live classes click listener
            binding.liveclassll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Log.d(TAG, "\ud83c\udfa5 Live classes clicked");
                        // Swaps this fragment out of batch_detail_container for the live classes
                        // list.
                        replaceFragment(new LiveClassesFragment());
                    } catch (Exception e) {
                        Log.e(TAG, "\ud83d\udca5 Error handling live classes click: " + e.getMessage(), e);
                        safeShowToast("Error opening live classes");
                    }
                }
            });

            // Switch view toggle listener
            binding.switchViewToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                try {
                    Log.d(TAG, "\ud83d\udd04 Switch view toggle changed - isChecked: " + isChecked);

                    // Only the checked transition navigates. The reset below sets the switch back
                    // to false, which calls this listener again with isChecked false; that call
                    // does nothing, so one tap opens one screen.
                    if (isChecked) {
                        navigateToDetailActivity("switchtoggle");

                        // Reset the switch after a short delay
                        binding.switchViewToggle.postDelayed(() -> {
                            if (binding != null && binding.switchViewToggle != null) {
                                binding.switchViewToggle.setChecked(false);
                            }
                        }, 300);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "\ud83d\udca5 Error handling switch toggle: " + e.getMessage(), e);
                    safeShowToast("Error switching view");

                    // Reset the toggle to prevent stuck state
                    try {
                        if (binding != null && binding.switchViewToggle != null) {
                            binding.switchViewToggle.setChecked(false);
                        }
                    } catch (Exception resetError) {
                        Log.e(TAG, "\ud83d\udca5 Error resetting toggle: " + resetError.getMessage(), resetError);
                    }
                }
            });

            Log.d(TAG, "\u2705 Click listeners setup completed");
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error setting up click listeners: " + e.getMessage(), e);
        }
    }

    /**
     * setHasFixedSize(true) tells RecyclerView that changes to adapter content do not change the
     * list's own size, so item updates need no full relayout. The layout manager and adapter are
     * attached later, once data arrives.
     */
    private void setupRecyclerView() {
        try {
            if (binding == null || binding.kdPublicationList == null) {
                Log.e(TAG, "\u274c Binding or RecyclerView is null in setupRecyclerView");
                return;
            }

            binding.kdPublicationList.setHasFixedSize(true);
            Log.d(TAG, "\u2705 RecyclerView setup completed");
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error setting up RecyclerView: " + e.getMessage(), e);
        }
    }

    /**
     * Centralized method for navigating to detail activities
     */
    private void navigateToDetailActivity(String calledFrom) {
        // Used by the view switch. With calledFrom "switchtoggle" the subject id becomes "0";
        // otherwise the subjectid read from preferences is used. Unlike the two-argument overload,
        // this one writes the chosen ids back to sq_user before starting the activity, so the
        // stored subjectid matches the extra.
        try {
            if (!safeFragmentCheck()) {
                Log.w(TAG, "\u26a0\ufe0f Fragment check failed, cannot navigate");
                return;
            }

            String effectiveSubjectId;

            // If from switch toggle, set subjectId to 0
            if ("switchtoggle".equals(calledFrom)) {
                effectiveSubjectId = "0";
            } else {
                effectiveSubjectId = subjectId; // Use existing logic for other cases
            }

            // Save navigation data to SharedPreferences
            saveNavigationDataToPreferences(effectiveSubjectId);

            // Determine which activity to launch
            Intent intent;
            // downloadable "1" opens CourseDetailVideoDownload. Any other value, null included,
            // opens CourseDetail.
            if ("1".equals(downloadable)) {
                Log.e(TAG, "\ud83d\udca5 CourseDetailVideoDownload opens");
                intent = new Intent(getContext(), CourseDetailVideoDownload.class);
            } else {
                Log.e(TAG, "\ud83d\udca5 CourseDetail opens");
                intent = new Intent(getContext(), CourseDetail.class);
            }

            // Add all necessary extras
            intent.putExtra("batch_id", batchid);
            intent.putExtra("topic_mode", topic_mode);
            intent.putExtra("course_id", courseid);
            intent.putExtra("subjectid", effectiveSubjectId);
            intent.putExtra("topicid", "0"); // Always 0 for navigation
            intent.putExtra("calledFrom", calledFrom); // Pass the calledFrom value
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // requireActivity throws if the fragment was detached in the meantime; the surrounding
            // catch turns that into the navigation toast.
            requireActivity().startActivity(intent);
            Log.d(TAG, "\ud83d\ude80 Navigation successful - calledFrom: " + calledFrom + ", subjectid: " + effectiveSubjectId);

        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error navigating to detail activity: " + e.getMessage(), e);
            safeShowToast("Navigation failed. Please try again.");
        }
    }

    /**
     * Saves navigation data to SharedPreferences
     */
    private void saveNavigationDataToPreferences(String effectiveSubjectId) {
        // Writes course, batch, subject and a topic id of "0" to sq_user. A failure is only
        // logged, and the caller still starts the activity.
        try {
            SharedPreferences prefs = requireContext().getSharedPreferences("sq_user", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            editor.putString("course_id", courseid);
            editor.putString("batch_id", batchid);
            editor.putString("subjectid", effectiveSubjectId);
            editor.putString("topicid", "0");

            // Written only when known, because putString with null removes the key and would erase
            // a topic_mode stored earlier.
            if (topic_mode != null) {
                editor.putString("topic_mode", topic_mode);
            }

            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the activity started next reads the new values.
            editor.apply();

            Log.d(TAG, "\u2705 Saved to SharedPreferences - course_id: " + courseid +
                    ", batch_id: " + batchid + ", subjectid: " + effectiveSubjectId + ", topicid: 0");

        } catch (Exception e) {
            Log.e(TAG, "\u274c Error saving to SharedPreferences: " + e.getMessage(), e);
        }
    }


    /**
     * Requests the subject list. Every early exit either skips progress or hides it again, and
     * explains itself by toast. The parameters are checked again here even though the caller
     * already did, so any caller gets the same session check.
     */
    private void getSubjectApiCall(String connectkey, String userId, String courseId, String batchId) {
        Log.d(TAG, "\ud83c\udf10 Starting getSubjectApiCall");

        try {
            // Check fragment validity first
            if (isFragmentDestroyed) {
                Log.w(TAG, "\u26a0\ufe0f Fragment is destroyed, skipping API call");
                return;
            }

            if (!safeFragmentCheck()) {
                Log.w(TAG, "\u26a0\ufe0f Fragment check failed, skipping API call");
                return;
            }

            // Validate parameters
            if (connectkey == null || userId == null || courseId == null || batchId == null) {
                Log.e(TAG, "\u274c Invalid parameters for API call - connectkey: " + (connectkey != null) +
                        ", userId: " + (userId != null) + ", courseId: " + (courseId != null) +
                        ", batchId: " + (batchId != null));
                safeShowToast("Invalid session. Please login again.");
                return;
            }

            // Show progress safely
            safeShowProgress("Loading subjects...");

            // From here on progress is already showing, so each exit path below hides it before
            // returning.
            APIService mInternalAPIService = ApiUtils.getAPIService();
            if (mInternalAPIService == null) {
                Log.e(TAG, "\u274c APIService is null");
                safeHideProgress();
                safeShowToast("Service unavailable. Please try again.");
                return;
            }

            // The request carries only the four session values; subjectId is passed to the logger
            // alone.
            Call<CourseSubjectModel> call = mInternalAPIService.course_subject(connectkey, userId, courseId, batchId);

            if (call == null) {
                Log.e(TAG, "\u274c API call is null");
                safeHideProgress();
                safeShowToast("Unable to create request. Please try again.");
                return;
            }

            // Add call to active calls list
            activeCalls.add(call);
            Log.d(TAG, "\ud83d\udcdd Added API call to active calls. Total active: " + activeCalls.size());

            ApiLogger.logRequest("course_subject", TAG, call, subjectId);

            // Both callbacks remove the call from activeCalls before anything else, so the list
            // holds only outstanding requests even when the fragment is already gone.
            call.enqueue(new Callback<CourseSubjectModel>() {
                @Override
                public void onResponse(Call<CourseSubjectModel> call, Response<CourseSubjectModel> response) {
                    Log.d(TAG, "\ud83d\udce1 Subject API response received - Code: " + response.code());

                    try {
                        // Remove from active calls
                        activeCalls.remove(call);
                        Log.d(TAG, "\ud83d\udcdd Removed API call from active calls. Remaining: " + activeCalls.size());

                        // Check if fragment is still valid
                        if (isFragmentDestroyed || !isAdded() || getContext() == null) {
                            Log.w(TAG, "\u26a0\ufe0f Fragment invalid in API response, skipping");
                            return;
                        }

                        // A successful code with a null body takes the error branch: a toast with
                        // the response message, progress hidden, empty view shown.
                        if (response.isSuccessful() && response.body() != null) {
                            Log.d(TAG, "\u2705 Subject API response successful");
                            CourseSubjectModel userList = response.body();

                            // A null subjects field shows the empty view. An empty list shows it
                            // too, plus a "No subjects found" toast.
                            if (userList.getSubjects() != null) {
                                datumList = userList.getSubjects();
                                Log.d(TAG, "\ud83d\udcca Received " + datumList.size() + " subjects");

                                if (datumList.isEmpty()) {
                                    Log.d(TAG, "\ud83d\udced No subjects received from API");
                                    safeHideProgress();
                                    safeSetVisibility(binding.nrecorvisibilty, View.VISIBLE);
                                    safeShowToast("No subjects found");
                                } else {
                                    Log.d(TAG, "\ud83d\udcda Processing " + datumList.size() + " subjects");
                                    // Show topic loading progress instead of generic progress
                                    safeShowProgress("Loading topics...");
                                    // Returns after firing the topic requests. The grid is built
                                    // later in checkIfAllTopicCallsDone, or at once inside this
                                    // call when no subject has topics.
                                    fetchAllTopicsThenSetupAdapter(datumList);
                                    // Hidden as soon as the requests are fired. It stays hidden
                                    // even if every topic call fails, because the grid is still
                                    // built from the subjects.
                                    safeSetVisibility(binding.nrecorvisibilty, View.GONE);
                                    filterDataList();
                                }
                            } else {
                                Log.w(TAG, "\u26a0\ufe0f Subjects list is null in response");
                                safeSetVisibility(binding.nrecorvisibilty, View.VISIBLE);
                                safeHideProgress();
                                safeShowToast("No subjects available");
                            }
                        } else {
                            Log.e(TAG, "\u274c Subject API response not successful: " + response.code() + ", " + response.message());
                            // Generic text is used only when message() is null.
                            safeShowToast(response.message() != null ? response.message() : "Failed to load subjects");
                            safeHideProgress();
                            safeSetVisibility(binding.nrecorvisibilty, View.VISIBLE);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "\ud83d\udca5 Error processing subject API response: " + e.getMessage(), e);
                        safeHideProgress();
                        safeShowToast("Error processing subjects data");
                        safeSetVisibility(binding.nrecorvisibilty, View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<CourseSubjectModel> call, Throwable t) {
                    Log.e(TAG, "\ud83d\udca5 Subject API call failed: " + t.getMessage(), t);

                    try {
                        // Remove from active calls
                        activeCalls.remove(call);
                        Log.d(TAG, "\ud83d\udcdd Removed failed API call from active calls. Remaining: " + activeCalls.size());

                        // Check if fragment is still valid
                        if (isFragmentDestroyed || !isAdded()) {
                            Log.w(TAG, "\u26a0\ufe0f Fragment invalid in API failure, skipping");
                            return;
                        }

                        // IOException covers network errors and, in Retrofit, cancellation. A call
                        // cancelled in onDestroy never reaches this branch, because the destroyed
                        // check above returns first.
                        if (t instanceof IOException) {
                            safeShowToast("No internet connection. Please check your network and retry");
                        } else {
                            safeShowToast("Server error. Please try again later");
                        }

                        safeHideProgress();
                        safeSetVisibility(binding.nrecorvisibilty, View.VISIBLE);
                    } catch (Exception e) {
                        Log.e(TAG, "\ud83d\udca5 Error handling subject API failure: " + e.getMessage(), e);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error making subject API call: " + e.getMessage(), e);
            safeHideProgress();
            safeShowToast("Error making request. Please try again.");
            safeSetVisibility(binding.nrecorvisibilty, View.VISIBLE);
        }
    }

    /**
     * Builds the subset of datumList whose video_count is neither null nor "0" and logs its size
     * against the whole list. For counts "0", "4" and null it keeps 1 of 3. An item that throws is
     * logged and skipped.
     */
    private void filterDataList() {
        try {
            if (datumList == null) {
                Log.w(TAG, "\u26a0\ufe0f Data list is null, cannot filter");
                return;
            }

            List<CourseSubjectData> filteredList = new ArrayList<>();

            for (CourseSubjectData charityData : datumList) {
                if (charityData != null) {
                    try {
                        if (charityData.getVideo_count() != null && !charityData.getVideo_count().equalsIgnoreCase("0")) {
                            filteredList.add(charityData);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "\ud83d\udca5 Error filtering individual item: " + e.getMessage(), e);
                    }
                }
            }

            Log.d(TAG, "\ud83d\udd0d Filtered list size: " + filteredList.size() + " from original: " + datumList.size());

        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error filtering data list: " + e.getMessage(), e);
        }
    }


    private void fetchAllTopicsThenSetupAdapter(List<CourseSubjectData> subjects) {
        // Fires one topic request per subject that has topics and sets the counters so the last
        // completion builds the grid. Subjects with a null id, or with total_topics null or "0",
        // get no request and no topicMap entry. Example: five subjects with total_topics 3, 0,
        // null, 2 and 1 give three requests, pendingTopicCalls 3 and progress text (0/3).
        Log.d(TAG, "\ud83d\ude80 fetchAllTopicsThenSetupAdapter started - OPTIMIZED FOR SPEED");

        try {
            // The caller handles an empty subject list itself, so this mainly guards other
            // callers.
            if (subjects == null || subjects.isEmpty()) {
                Log.w(TAG, "\u26a0\ufe0f Subjects list is null or empty");
                safeHideProgress();
                return;
            }

            if (!safeFragmentCheck()) {
                Log.w(TAG, "\u26a0\ufe0f Fragment check failed in fetchAllTopics");
                safeHideProgress();
                return;
            }

            // Pre-filter subjects to only those with topics
            List<CourseSubjectData> subjectsWithTopics = new ArrayList<>();
            // Comparing against "0" means a value such as "00" or "abc" still counts as having
            // topics and gets a request.
            for (CourseSubjectData subject : subjects) {
                if (subject != null && subject.getId() != null &&
                        subject.getTotal_topics() != null &&
                        !subject.getTotal_topics().equalsIgnoreCase("0")) {
                    subjectsWithTopics.add(subject);
                }
            }

            // Initialize tracking variables
            totalSubjectsWithTopics = subjectsWithTopics.size();
            // Reset before any request is fired, because a request that cannot be sent reports
            // completion synchronously and must find the counters already set.
            pendingTopicCalls = totalSubjectsWithTopics;
            completedTopicCalls = 0;

            Log.d(TAG, "\u26a1 SPEED OPTIMIZED - Total subjects: " + subjects.size() +
                    ", Subjects with topics: " + totalSubjectsWithTopics);

            // With no topic requests to wait for, the grid is built directly from the whole list,
            // using whatever topicMap already holds.
            if (totalSubjectsWithTopics == 0) {
                Log.d(TAG, "\ud83d\udced No subjects have topics, setting up adapter directly");
                safeHideProgress();
                setupAdapterOptimized(subjects);
                return;
            }

            safeShowProgress("Loading topics... (0/" + totalSubjectsWithTopics + ")");

            // Start timeout timer
            startTopicLoadingTimer();

            // Fire all topic calls at once
            long startTime = System.currentTimeMillis();

            // Requests are enqueued back to back without waiting. Responses can arrive in any
            // order, so results are keyed by subject id rather than by position.
            for (CourseSubjectData subject : subjectsWithTopics) {
                try {
                    // This local subjectId is the subject's own id; it shadows the field of the
                    // same name read from preferences.
                    String subjectId = subject.getId();
                    Log.d(TAG, "\ud83c\udf10\u26a1 RAPID fire topic call for: " + subjectId + " (Topics: " + subject.getTotal_topics() + ")");

                    makeTopicApiCallOptimized(subjectId, subjects);

                } catch (Exception e) {
                    Log.e(TAG, "\ud83d\udca5 Error firing rapid API call: " + e.getMessage(), e);
                    // An exception while firing still records an empty topic list, so the
                    // countdown can reach zero.
                    handleTopicCallCompletion(subject.getId(), subjects, new ArrayList<>());
                }
            }

            long endTime = System.currentTimeMillis();
            Log.d(TAG, "\u26a1 All " + totalSubjectsWithTopics + " topic API calls fired in " + (endTime - startTime) + "ms");

        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error in fetchAllTopicsThenSetupAdapter: " + e.getMessage(), e);
            safeHideProgress();
            safeShowToast("Error loading topics");
        }
    }

    /**
     * Topic API call for a single subject
     */
    private void makeTopicApiCallOptimized(String subjectId, List<CourseSubjectData> subjects) {
        // Sends the topic request for one subject, using the session fields from preferences. Any
        // path that cannot send, and any error response, reports completion with an empty list, so
        // the subject still appears with no topics and the countdown moves on. A callback that
        // arrives after the fragment is gone reports nothing.
        try {
            // Quick fragment validity check
            if (isFragmentDestroyed) {
                handleTopicCallCompletion(subjectId, subjects, new ArrayList<>());
                return;
            }

            APIService mInternalAPIService = ApiUtils.getAPIService();
            if (mInternalAPIService == null) {
                Log.e(TAG, "\u274c APIService null for " + subjectId);
                handleTopicCallCompletion(subjectId, subjects, new ArrayList<>());
                return;
            }

            Call<ArrayList<CourseTopicModel>> call = mInternalAPIService.get_course_details_topics(
                    connection_key, suid, courseid, batchid, "0", subjectId);

            if (call == null) {
                Log.e(TAG, "\u274c Call null for " + subjectId);
                handleTopicCallCompletion(subjectId, subjects, new ArrayList<>());
                return;
            }

            // Add to tracking
            activeCalls.add(call);
            ApiLogger.logRequest("get_course_details_topics", TAG, call, subjectId);

            call.enqueue(new Callback<ArrayList<CourseTopicModel>>() {
                @Override
                public void onResponse(Call<ArrayList<CourseTopicModel>> call, Response<ArrayList<CourseTopicModel>> response) {
                    try {
                        // Removed first so onDestroy never tries to cancel a call that already
                        // finished.
                        activeCalls.remove(call);

                        // Quick validity checks
                        if (isFragmentDestroyed || !isAdded()) {
                            return;
                        }

                        // Error codes and null bodies come back as an empty list, so they count as
                        // a finished subject with no topics.
                        List<CourseTopicModel> filteredTopics = processTopicsResponseOptimized(response, subjectId);

                        // Store results and proceed
                        handleTopicCallCompletion(subjectId, subjects, filteredTopics);

                    } catch (Exception e) {
                        Log.e(TAG, "\ud83d\udca5 Error in optimized topic response for " + subjectId + ": " + e.getMessage());
                        handleTopicCallCompletion(subjectId, subjects, new ArrayList<>());
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<CourseTopicModel>> call, Throwable t) {
                    try {
                        activeCalls.remove(call);

                        // Reports only while still attached. After onDestroy the cancelled call
                        // lands here and is dropped without touching the counters.
                        if (!isFragmentDestroyed && isAdded()) {
                            Log.w(TAG, "\u26a0\ufe0f Fast fail for " + subjectId + ": " + t.getMessage());
                            handleTopicCallCompletion(subjectId, subjects, new ArrayList<>());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "\ud83d\udca5 Error in failure handling for " + subjectId);
                    }
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error in optimized topic call for " + subjectId + ": " + e.getMessage());
            handleTopicCallCompletion(subjectId, subjects, new ArrayList<>());
        }
    }

    /**
     * Keeps only topics that have videos or PDFs
     */
    private List<CourseTopicModel> processTopicsResponseOptimized(Response<ArrayList<CourseTopicModel>> response, String subjectId) {
        // Returns an empty list for a null, unsuccessful or bodiless response. Otherwise it keeps
        // the topics whose parsed video_count or total_pdf is above zero: counts "0" and "2" keep
        // a topic, "0" and "" drop it, and text that does not parse counts as 0.
        if (response == null || !response.isSuccessful() || response.body() == null) {
            return new ArrayList<>();
        }

        List<CourseTopicModel> rawTopics = response.body();

        // Sized to the raw list because at most that many topics are kept.
        List<CourseTopicModel> filteredTopics = new ArrayList<>(rawTopics.size());

        // If an exception occurs partway through, the topics kept so far are returned.
        try {
            for (CourseTopicModel topic : rawTopics) {
                if (topic == null) continue;

                int videoCount = fastParseInt(topic.getVideo_count());
                int pdfCount = fastParseInt(topic.getTotal_pdf());

                if (videoCount > 0 || pdfCount > 0) {
                    filteredTopics.add(topic);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Fast processing error for " + subjectId);
        }

        return filteredTopics;
    }

    /**
     * Parses an integer, returning 0 for null, empty or invalid input
     */
    private int fastParseInt(String value) {
        // Does not trim: " 3" throws NumberFormatException and yields 0, while safeParseInt trims
        // it to 3. An overflowing value such as "99999999999" also yields 0.
        if (value == null || value.isEmpty()) return 0;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Topic loading timeout management
     */
    private long topicLoadStartTime = 0;

    /**
     * Records when the current topic batch started; checkTopicLoadingTimeout measures from this
     * moment.
     */
    private void startTopicLoadingTimer() {
        topicLoadStartTime = System.currentTimeMillis();
        Log.d(TAG, "\u23f1\ufe0f Started topic loading timer");
    }

    /**
     * Acts only once a batch has started, since 0 means no start time. After more than
     * TOPIC_CALL_TIMEOUT, for example at 10001 ms, it swaps the progress text for a wait message;
     * it stops no request.
     */
    private void checkTopicLoadingTimeout() {
        if (topicLoadStartTime > 0 && (System.currentTimeMillis() - topicLoadStartTime) > TOPIC_CALL_TIMEOUT) {
            Log.w(TAG, "\u26a0\ufe0f\u23f1\ufe0f Topic loading taking longer than expected");
            if (safeFragmentCheck()) {
                safeShowProgress("Still loading topics... Please wait");
            }
        }
    }

    /**
     * Adapter setup used when no subject has topics
     */
    private void setupAdapterOptimized(List<CourseSubjectData> subjects) {
        // Builds the grid when no subject needed a topic request. Null subjects and subjects with
        // a null id are dropped first. If none remain, or the fragment or the list is unusable,
        // the empty view is shown instead.
        Log.d(TAG, "\ud83c\udfa8\u26a1 Setting up OPTIMIZED adapter");

        try {
            if (!safeFragmentCheck() || subjects == null || subjects.isEmpty()) {
                Log.w(TAG, "\u26a0\ufe0f Cannot setup adapter - invalid state");
                safeSetVisibility(binding.nrecorvisibilty, View.VISIBLE);
                return;
            }

            // Pre-validate subjects
            List<CourseSubjectData> validSubjects = new ArrayList<>();
            for (CourseSubjectData subject : subjects) {
                if (subject != null && subject.getId() != null) {
                    validSubjects.add(subject);
                }
            }

            if (validSubjects.isEmpty()) {
                Log.w(TAG, "\u26a0\ufe0f No valid subjects after filtering");
                safeSetVisibility(binding.nrecorvisibilty, View.VISIBLE);
                return;
            }

            Log.d(TAG, "\ud83d\udcca\u26a1 FAST adapter setup with " + validSubjects.size() + " subjects and " + topicMap.size() + " topic groups");

            // Click handling comes from createOptimizedListener. topicMap is passed as it stands,
            // which is empty unless an earlier load filled it.
            CourseSubjectAdapter adapter = new CourseSubjectAdapter(getActivity(), validSubjects, topicMap,
                    createOptimizedListener());

            // Three columns; GridSpacingItemDecoration gets the same count so its spacing lines up
            // with the columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            binding.kdPublicationList.setLayoutManager(gridLayoutManager);

            // A failure here is only logged, and the grid is still shown, just without spacing.
            try {
                int spacing = getResources().getDimensionPixelSize(R.dimen.grid_spacing_small);
                binding.kdPublicationList.addItemDecoration(new GridSpacingItemDecoration(3, spacing, true));
            } catch (Exception e) {
                Log.e(TAG, "\ud83d\udca5 Error adding item decoration: " + e.getMessage());
            }

            // Set adapter last
            binding.kdPublicationList.setAdapter(adapter);

            Log.d(TAG, "\u2705\u26a1 OPTIMIZED adapter setup completed successfully");

        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error in optimized adapter setup: " + e.getMessage(), e);
            safeShowToast("Error displaying subjects");
            safeSetVisibility(binding.nrecorvisibilty, View.VISIBLE);
        }
    }

    /**
     * Listener for the subject grid without click logging
     */
    private CourseSubjectListener createOptimizedListener() {
        // A subject tap opens the detail screen for that subject's id. A topic tap opens
        // SubjectsTopicActivity with the subject name as title. The CourseTopicModel overload does
        // nothing in this listener.
        return new CourseSubjectListener() {
            @Override
            public void OnClick(CourseSubjectData cart_packageData) {
                try {
                    if (cart_packageData != null && safeFragmentCheck()) {
                        navigateToDetailActivity("subjectgrid", cart_packageData.getId());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "\ud83d\udca5 Fast click error: " + e.getMessage());
                    safeShowToast("Error opening subject");
                }
            }

            @Override
            public void OnClickTopic(CourseSubjectData cart_packageData) {
                try {
                    if (cart_packageData != null && safeFragmentCheck()) {
                        // Only the title and calledFrom go with this intent; no subject id is
                        // passed.
                        Intent intent = new Intent(getContext(), SubjectsTopicActivity.class);
                        intent.putExtra("title", cart_packageData.getSubjectName());
                        intent.putExtra("calledFrom", "subjectgrid");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "\ud83d\udca5 Fast topic click error: " + e.getMessage());
                    safeShowToast("Error opening topics");
                }
            }

            @Override
            public void OnClickTopic(CourseTopicModel topicModel) {
            }
        };
    }

    /**
     * Handle completion of individual topic calls
     */
    private void handleTopicCallCompletion(String subjectId, List<CourseSubjectData> subjects, List<CourseTopicModel> filteredTopics) {
        // Stores the topics before counting, so when this is the last request, the grid built in
        // checkIfAllTopicCallsDone already sees them. Example with three requests: completions
        // move the text through (1/3) and (2/3) to (3/3), and the third completion builds the
        // grid.
        try {
            // Store results immediately
            topicMap.put(subjectId, filteredTopics);

            // Increment completed count
            completedTopicCalls++;
            Log.d(TAG, "\u2705 Topic call completed for " + subjectId +
                    " - Progress: " + completedTopicCalls + "/" + totalSubjectsWithTopics);

            // The progress text is refreshed only while attached, but the count still advances
            // when detached.
            if (safeFragmentCheck() && totalSubjectsWithTopics > 0) {
                safeShowProgress("Loading topics... (" + completedTopicCalls + "/" + totalSubjectsWithTopics + ")");
            }

            // Check if all calls are done
            checkIfAllTopicCallsDone(subjects);

        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error handling topic call completion: " + e.getMessage(), e);
        }
    }

    /**
     * Process topics response with null safety and filtering
     */
    private List<CourseTopicModel> processTopicsResponse(Response<ArrayList<CourseTopicModel>> response, String subjectId) {
        // Applies the same filter as processTopicsResponseOptimized, with logging and
        // whitespace-tolerant parsing. A null body becomes an empty list, and a topic that throws
        // is skipped without losing the rest. Example: video " 2 " with pdf null keeps the topic
        // here, while the optimized version parses " 2 " as 0 and drops it.
        List<CourseTopicModel> filteredTopics = new ArrayList<>();

        try {
            if (response == null) {
                Log.w(TAG, "\u26a0\ufe0f Response is null for subject " + subjectId);
                return filteredTopics;
            }

            if (!response.isSuccessful()) {
                Log.w(TAG, "\u26a0\ufe0f Topic response not successful for " + subjectId + ": " + response.code());
                return filteredTopics;
            }

            List<CourseTopicModel> rawTopics = response.body() != null ? response.body() : new ArrayList<>();
            Log.d(TAG, "\ud83d\udcca Processing " + rawTopics.size() + " raw topics for subject " + subjectId);

            for (CourseTopicModel topic : rawTopics) {
                try {
                    if (topic == null) {
                        Log.w(TAG, "\u26a0\ufe0f Topic is null, skipping");
                        continue;
                    }

                    String videoCountStr = topic.getVideo_count();
                    String pdfCountStr = topic.getTotal_pdf();

                    int videoCount = safeParseInt(videoCountStr, 0);
                    int pdfCount = safeParseInt(pdfCountStr, 0);

                    // Include topic if it has videos OR PDFs
                    if (videoCount > 0 || pdfCount > 0) {
                        filteredTopics.add(topic);
                    }

                } catch (Exception e) {
                    Log.e(TAG, "\ud83d\udca5 Error processing individual topic: " + e.getMessage(), e);
                }
            }

            Log.d(TAG, "\ud83d\udd0d Filtered " + filteredTopics.size() + " topics from " +
                    rawTopics.size() + " for subject " + subjectId);
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error processing topics response: " + e.getMessage(), e);
        }

        return filteredTopics;
    }

    /**
     * Safe integer parsing with fallback
     */
    private int safeParseInt(String value, int defaultValue) {
        // Trims before parsing, so " 7 " gives 7. Null, blank, "x" or a string past the int range
        // give defaultValue.
        try {
            if (value == null || value.trim().isEmpty()) {
                return defaultValue;
            }
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            Log.w(TAG, "\u26a0\ufe0f Invalid number format: '" + value + "', using default: " + defaultValue);
            return defaultValue;
        }
    }

    /**
     * Check if all topic calls are completed and proceed with adapter setup
     */
    private void checkIfAllTopicCallsDone(List<CourseSubjectData> subjects) {
        // Decrements before testing, so each report counts once. The test is <= 0, so a report
        // arriving after zero builds the grid again. Progress is hidden before setup, and only an
        // attached fragment builds the grid.
        try {
            pendingTopicCalls--;
            Log.d(TAG, "\u23f3 Checking topic calls completion - Pending: " + pendingTopicCalls +
                    ", Completed: " + completedTopicCalls + "/" + totalSubjectsWithTopics);

            if (pendingTopicCalls <= 0) {
                Log.d(TAG, "\ud83c\udf89 All topic calls completed! Setting up adapter...");
                safeHideProgress();

                // Final check before adapter setup
                if (safeFragmentCheck()) {
                    setupAdapterWithTopics(subjects);
                } else {
                    Log.w(TAG, "\u26a0\ufe0f Fragment not attached, skipping adapter setup");
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error in checkIfAllTopicCallsDone: " + e.getMessage(), e);
            safeHideProgress();
            safeShowToast("Error completing topic loading");
        }
    }


    private void setupAdapterWithTopics(List<CourseSubjectData> subjects) {
        // Builds the three-column grid from the full subject list, subjects without topics
        // included; topicMap holds the filtered topics of those that had requests. Unlike
        // setupAdapterOptimized, it keeps null entries and null ids. A failure in the spacing step
        // here sends the whole setup into the empty view.
        Log.d(TAG, "\ud83c\udfa8 Setting up adapter with topics");

        try {
            if (!safeFragmentCheck()) {
                Log.w(TAG, "\u26a0\ufe0f Fragment not attached, skipping adapter setup");
                return;
            }

            if (subjects == null || subjects.isEmpty()) {
                Log.w(TAG, "\u26a0\ufe0f Subjects list is null or empty in adapter setup");
                safeSetVisibility(binding.nrecorvisibilty, View.VISIBLE);
                return;
            }

            Log.d(TAG, "\ud83d\udcca Setting up adapter with " + subjects.size() + " subjects and " + topicMap.size() + " topic groups");

            CourseSubjectAdapter adapter;
            adapter = new CourseSubjectAdapter(getActivity(), subjects, topicMap, new CourseSubjectListener() {
                @Override
                public void OnClick(CourseSubjectData cart_packageData) {
                    try {
                        Log.d(TAG, "\ud83d\uddb1\ufe0f Subject clicked: " + (cart_packageData != null ? cart_packageData.getId() : "null"));

                        if (cart_packageData != null && safeFragmentCheck()) {
                            // Passes the tapped subject's id; the two-argument overload falls back
                            // to the subjectid from preferences if that id is null.
                            navigateToDetailActivity("subjectgrid", cart_packageData.getId());
                        } else {
                            Log.w(TAG, "\u26a0\ufe0f Cannot handle subject click - data or fragment invalid");
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "\ud83d\udca5 Error handling subject click: " + e.getMessage(), e);
                        safeShowToast("Error opening subject");
                    }
                }

                @Override
                public void OnClickTopic(CourseSubjectData cart_packageData) {
                    try {
                        Log.d(TAG, "\ud83d\uddb1\ufe0f Subject topic clicked: " + (cart_packageData != null ? cart_packageData.getSubjectName() : "null"));

                        if (cart_packageData != null && safeFragmentCheck()) {
                            Intent intent = new Intent(getContext(), SubjectsTopicActivity.class);
                            intent.putExtra("title", cart_packageData.getSubjectName());
                            intent.putExtra("calledFrom", "subjectgrid");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                            Log.d(TAG, "\ud83d\ude80 Navigated to topics for: " + cart_packageData.getSubjectName());
                        } else {
                            Log.w(TAG, "\u26a0\ufe0f Cannot handle topic click - data or fragment invalid");
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "\ud83d\udca5 Error handling topic click: " + e.getMessage(), e);
                        safeShowToast("Error opening topics");
                    }
                }

                @Override
                public void OnClickTopic(CourseTopicModel topicModel) {
                    // Taps on an individual topic are only logged here.
                    try {
                        Log.d(TAG, "\ud83d\uddb1\ufe0f Individual topic clicked: " + (topicModel != null ? topicModel.toString() : "null"));
                    } catch (Exception e) {
                        Log.e(TAG, "\ud83d\udca5 Error handling individual topic click: " + e.getMessage(), e);
                    }
                }
            });

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            binding.kdPublicationList.setLayoutManager(gridLayoutManager);
            int spacing = getResources().getDimensionPixelSize(R.dimen.grid_spacing_small);
            binding.kdPublicationList.addItemDecoration(new GridSpacingItemDecoration(3, spacing, true));
            binding.kdPublicationList.setAdapter(adapter);

            Log.d(TAG, "\u2705 Adapter setup completed successfully");
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error setting up adapter: " + e.getMessage(), e);
            safeShowToast("Error displaying subjects");
            safeSetVisibility(binding.nrecorvisibilty, View.VISIBLE);
        }
    }



    /**
     * Centralized method for navigating to detail activities
     */
    private void navigateToDetailActivity(String calledFrom, String selectedSubjectId) {
        // Grid navigation. It picks the activity by downloadable, like the one-argument version,
        // but writes nothing to preferences, so sq_user keeps its previous subjectid while the
        // extra carries the tapped one.
        Log.w(TAG, "downloadable csf-->" + downloadable);
        try {
            if (!safeFragmentCheck()) {
                Log.w(TAG, "\u26a0\ufe0f Fragment check failed, cannot navigate");
                return;
            }

            // Determine which activity to launch
            Intent intent;
            if ("1".equals(downloadable)) {
                Log.w(TAG, "downloadable csf 1-->" + downloadable);
                intent = new Intent(getContext(), CourseDetailVideoDownload.class);
            } else {
                Log.w(TAG, "downloadable csf 0-->" + downloadable);
                intent = new Intent(getContext(), CourseDetail.class);
            }

            // Add necessary extras
            intent.putExtra("batch_id", batchid);
            intent.putExtra("topic_mode", topic_mode);
            intent.putExtra("course_id", courseid);
            // A null selection falls back to the subjectid read at startup.
            intent.putExtra("subjectid", selectedSubjectId != null ? selectedSubjectId : subjectId);
            intent.putExtra("topicid", "0");
            intent.putExtra("calledFrom", calledFrom); // Pass the calledFrom value
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            requireActivity().startActivity(intent);
            Log.d(TAG, "\ud83d\ude80 Navigation successful - calledFrom: " + calledFrom + ", subjectId: " + selectedSubjectId);

        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error navigating to detail activity: " + e.getMessage(), e);
            safeShowToast("Navigation failed. Please try again.");
        }
    }

    /**
     * Safely check if fragment is in valid state
     */
    private boolean safeFragmentCheck() {
        // True only while not destroyed, attached, with both context and activity present and the
        // activity not finishing; any exception reads as false. Every UI helper except
        // safeHideProgress depends on this check.
        try {
            return !isFragmentDestroyed &&
                    isAdded() &&
                    getContext() != null &&
                    getActivity() != null &&
                    !getActivity().isFinishing();
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error in fragment check: " + e.getMessage(), e);
            return false;
        }
    }

    /**
     * Safely show progress dialog
     */
    private void safeShowProgress(String message) {
        // Skipped when the fragment check fails or no dialog instance was obtained, so a late
        // callback never shows a dialog over a finished screen.
        try {
            if (safeFragmentCheck() && progress_data != null) {
                progress_data.showProgress(getContext(), message, false);
                Log.d(TAG, "\ud83d\udcf6 Progress shown: " + message);
            }
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error showing progress: " + e.getMessage(), e);
        }
    }

    /**
     * Safely hide progress dialog
     */
    private void safeHideProgress() {
        // Does not consult safeFragmentCheck, so onDestroy can still dismiss the dialog after
        // isFragmentDestroyed is set.
        try {
            if (progress_data != null) {
                progress_data.hideProgress();
                Log.d(TAG, "\ud83d\udcf6 Progress hidden");
            }
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error hiding progress: " + e.getMessage(), e);
        }
    }

    /**
     * Safely show toast message
     */
    private void safeShowToast(String message) {
        // The toast is dropped when the fragment is detached or the message is null. It goes
        // through CommonCode, whose cancelToast onDestroy calls.
        try {
            if (safeFragmentCheck() && message != null) {
                CommonCode.showToast(getActivity(), message, Toast.LENGTH_SHORT);
                Log.d(TAG, "\ud83c\udf5e Toast shown: " + message);
            }
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error showing toast: " + e.getMessage(), e);
        }
    }

    /**
     * Safely set view visibility
     */
    private void safeSetVisibility(View view, int visibility) {
        // Needs the fragment check plus a non-null view and binding. The log maps any value other
        // than VISIBLE and GONE to INVISIBLE.
        try {
            if (safeFragmentCheck() && view != null && binding != null) {
                view.setVisibility(visibility);
                Log.d(TAG, "\ud83d\udc41\ufe0f View visibility set to: " + (visibility == View.VISIBLE ? "VISIBLE" :
                        visibility == View.GONE ? "GONE" : "INVISIBLE"));
            }
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error setting view visibility: " + e.getMessage(), e);
        }
    }


    /**
     * Marks the fragment destroyed right after super, then cancels the outstanding requests.
     * Retrofit reports a cancelled call through onFailure, and those handlers see the flag and
     * return, so no toast or grid work follows.
     */
    @Override
    public void onDestroy() {
        Log.d(TAG, "\ud83d\udc80 onDestroy called");

        try {
            super.onDestroy();

            // Mark fragment as destroyed
            isFragmentDestroyed = true;
            Log.d(TAG, "\ud83d\udea9 Fragment marked as destroyed");

            // Cancel all active network calls
            if (!activeCalls.isEmpty()) {
                Log.d(TAG, "\ud83d\udeab Cancelling " + activeCalls.size() + " active network calls");

                // Calls already cancelled are skipped. Each cancel is caught on its own, so one
                // failure does not leave the rest running.
                for (retrofit2.Call<?> call : activeCalls) {
                    if (call != null) {
                        try {
                            if (!call.isCanceled()) {
                                call.cancel();
                                Log.d(TAG, "\ud83d\udeab Cancelled network call");
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "\ud83d\udca5 Error cancelling call: " + e.getMessage(), e);
                        }
                    }
                }

                // Cleared after cancelling so nothing keeps references to the dead requests.
                activeCalls.clear();
                Log.d(TAG, "\u2705 All network calls cancelled and cleared");
            }

            // Clean up resources
            safeHideProgress();

            // Clear topic map
            if (topicMap != null) {
                topicMap.clear();
            }

            Log.d(TAG, "\u2705 onDestroy completed successfully");
            // Dismisses the current CommonCode toast so it does not stay on screen after this
            // fragment is gone.
            CommonCode.cancelToast();
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error in onDestroy: " + e.getMessage(), e);
        }
    }


    /**
     * Replaces the content of batch_detail_container through getFragmentManager(). A null fragment
     * or a failing fragment check only logs. commit() schedules the swap rather than running it
     * immediately.
     */
    private void replaceFragment(Fragment fragment) {
        try {
            Log.d(TAG, "\ud83d\udd04 Replacing fragment: " + (fragment != null ? fragment.getClass().getSimpleName() : "null"));

            if (fragment != null && safeFragmentCheck() && getFragmentManager() != null) {
                getFragmentManager().beginTransaction()
                        .replace(R.id.batch_detail_container, fragment)
                        .commit();
                Log.d(TAG, "\u2705 Fragment replaced successfully");
            } else {
                Log.w(TAG, "\u26a0\ufe0f Cannot replace fragment - fragment: " + (fragment != null) +
                        ", safeCheck: " + safeFragmentCheck() +
                        ", fragmentManager: " + (getFragmentManager() != null));
            }
        } catch (Exception e) {
            Log.e(TAG, "\ud83d\udca5 Error replacing fragment: " + e.getMessage(), e);
        }
    }

}

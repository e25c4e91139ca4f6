/*
 * Binds each test entry of a list into one RecyclerView row showing its name, date range,
 * duration, question count, marks, remaining time and an action button. For every row,
 * onBindViewHolder first classifies the entry against the device clock with getTestStatus. That
 * status then decides whether the badge shows, which label and background updateButtonState gives
 * the button, and whether a tap on the row reaches the click callback. Published and stop times
 * are read with the pattern yyyy-MM-dd HH:mm:ss. If parsing fails, the date text falls back to the
 * raw strings and the status falls back to EXPIRED.
 */
package app.bellezo.livestreaming.aitests.livetest;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.interfaces.TestSeriesAdapterClick;
import app.bellezo.livestreaming.model.quizdata.AllTestData;
import app.bellezo.livestreaming.utils.DateTimeConversion;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LiveTestSeriesDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held exactly as passed in; getItemCount treats null as empty, but
     * onBindViewHolder indexes it directly.
     */
    List<AllTestData> myList;
    private final FragmentActivity activity;
    /**
     * Receives OnClickStart with the bound entry, but only when that row's status is LIVE or
     * EXPIRED.
     */
    TestSeriesAdapterClick adapterClick;

    public LiveTestSeriesDetailAdapter(FragmentActivity activity, List<AllTestData> datumList,
                                       TestSeriesAdapterClick adapterClick) {
        this.activity = activity;
        this.myList = datumList;
        this.adapterClick = adapterClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout whatever the viewType, so the UserViewHolder cast in
        // onBindViewHolder holds for holders made here.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_live_test_details_items, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AllTestData testSeriesData = myList.get(position);
        UserViewHolder userViewHolder = (UserViewHolder) holder;

        userViewHolder.batch_name.setText(testSeriesData.getName());

        String testSeries = testSeriesData.getAttempt();
        String publishedDateTime = testSeriesData.getPublishedDateTime();
        String stopDateTime = testSeriesData.getStopDateTime();

        // Status is computed once per bind from the current time, so a row moves from Coming Soon
        // to Live only when it is bound again.
        TestStatus status = getTestStatus(publishedDateTime, stopDateTime);

        // Update live indicator visibility
        if (status == TestStatus.LIVE) {
            userViewHolder.liveIndicator.setVisibility(View.VISIBLE);
            userViewHolder.liveText.setText("\ud83d\udd34 LIVE NOW");
            userViewHolder.liveText.setTextColor(
                    ContextCompat.getColor(activity, android.R.color.holo_red_dark));
        } else if (status == TestStatus.COMING_SOON) {
            userViewHolder.liveIndicator.setVisibility(View.VISIBLE);
            userViewHolder.liveText.setText("\u23f0 Coming Soon");
            userViewHolder.liveText.setTextColor(
                    ContextCompat.getColor(activity, android.R.color.holo_orange_dark));
        } else {
            // GONE collapses the badge's space, and this branch also hides a badge left visible on
            // a recycled holder.
            userViewHolder.liveIndicator.setVisibility(View.GONE);
        }

        DateTimeConversion convertlocal = new DateTimeConversion();

        // Format the start and end times for display
        try {
            // Uses the same input pattern as getTestStatus, so a string that fails here also made
            // the status fall back to EXPIRED.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            SimpleDateFormat outputTimeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());

            Date startDate = inputFormat.parse(publishedDateTime);
            Date endDate = inputFormat.parse(stopDateTime);

            String startDateStr = outputDateFormat.format(startDate);
            String startTimeStr = outputTimeFormat.format(startDate);
            String endDateStr = outputDateFormat.format(endDate);
            String endTimeStr = outputTimeFormat.format(endDate);

            userViewHolder.date.setText(startDateStr + " " + startTimeStr + " - " + endDateStr + " " + endTimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
            // Fallback to original string if parsing fails
            userViewHolder.date.setText(publishedDateTime + " - " + stopDateTime);
        }

        userViewHolder.timing.setText(testSeriesData.getTime() + " mins");
        userViewHolder.not.setText("(" + testSeriesData.getNoOfQuestion() + " Questions)");
        userViewHolder.marks.setText(testSeriesData.getMarkes());

        // The duration is in minutes and the user's remaining time is in seconds, so minutes are
        // scaled by 60 before comparing. For example, a time of 30 gives 1800, and a remaining
        // time of 1800 means none has been used, so the remaining-time row is hidden. A
        // non-numeric time makes Integer.valueOf throw NumberFormatException, which is not caught
        // in this method.
        int timematch = Integer.valueOf(testSeriesData.getTime()) * 60;
        if (timematch == testSeriesData.getRemaining_time_user()) {
            userViewHolder.remaingTimeLay.setVisibility(View.GONE);
        } else {
            userViewHolder.remaingTimeLay.setVisibility(View.VISIBLE);
            userViewHolder.remainTime.setText(String.valueOf(testSeriesData.getRemaining_time_user() + " sec"));
        }

        // Update button state based on status
        updateButtonState(userViewHolder, testSeries, status);

        // Handle click
        userViewHolder.StartTest.setOnClickListener(v -> {
            // The listener captures this bind's status, so taps on a COMING_SOON row do nothing,
            // whatever the button shows.
            if (status == TestStatus.LIVE || status == TestStatus.EXPIRED) {
                adapterClick.OnClickStart(testSeriesData);
            }
        });
    }

    /**
     * Sets the label, background and enabled flag from the status and the attempt code, which is
     * compared against "0", "1" and "2"; any other code is shown as View Result. An EXPIRED entry
     * with attempt "0" skips the second branch and stays enabled as View Result. Attempt must be
     * non-null, since equals is called on it.
     */
    private void updateButtonState(UserViewHolder holder, String attempt, TestStatus status) {
        // If coming soon, or expired without a result to view, disable the button
        if (status == TestStatus.COMING_SOON) {
            holder.buttontext.setText("Coming Soon");
            holder.buttontext.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_bg_upcoming));
            holder.buttontext.setEnabled(false);
        } else if (status == TestStatus.EXPIRED && !attempt.equals("0")) {
            holder.buttontext.setText("Test Expired");
            holder.buttontext.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_bg_upcoming));
            holder.buttontext.setEnabled(false);
        } else {
            holder.buttontext.setEnabled(true);
            // Normal attempt logic
            if (attempt.equalsIgnoreCase("0")) {
                holder.buttontext.setText("View Result");
                holder.buttontext.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_bg_result));
            } else if (attempt.equalsIgnoreCase("1")) {
                holder.buttontext.setText("Restart Quiz");
                holder.buttontext.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_bg_restart));
            } else if (attempt.equalsIgnoreCase("2")) {
                holder.buttontext.setText(status == TestStatus.LIVE ? "Start Live Test" : "Start Quiz");
                holder.buttontext.setBackground(ContextCompat.getDrawable(activity,
                        status == TestStatus.LIVE ? R.drawable.button_bg_live : R.drawable.button_bg_start));
            } else {
                holder.buttontext.setText("View Result");
                holder.buttontext.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_bg_result));
            }
        }
        // Runs after every branch, so recycled holders always end up with white text.
        holder.buttontext.setTextColor(ContextCompat.getColor(activity, R.color.white));
    }

    /**
     * Returns COMING_SOON when now is before the publish time, EXPIRED when now is after the stop
     * time, and LIVE otherwise, so both boundary instants count as LIVE. Both strings are parsed
     * in the device's default time zone before being compared as instants.
     */
    private TestStatus getTestStatus(String publishedDateTime, String stopDateTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat readableFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault());

            Date currentDate = Calendar.getInstance().getTime();
            Date publishDate = sdf.parse(publishedDateTime);
            Date stopDate = sdf.parse(stopDateTime);

            // Show comprehensive info for debugging
            Log.d("TestStatus", "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
            Log.d("TestStatus", "\u23f0 Current Time: " + readableFormat.format(currentDate));
            Log.d("TestStatus", "\ud83d\udcc5 Publish Time: " + readableFormat.format(publishDate));
            Log.d("TestStatus", "\ud83d\uded1 Stop Time: " + readableFormat.format(stopDate));
            Log.d("TestStatus", "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");

            TestStatus status;

            if (currentDate.before(publishDate)) {
                status = TestStatus.COMING_SOON;

                // Calculate time until start
                long timeUntilStart = publishDate.getTime() - currentDate.getTime();
                Log.d("TestStatus", "\u2705 Status: COMING_SOON");
                Log.d("TestStatus", "\u23f3 Starts in: " + formatDuration(timeUntilStart));

            } else if (currentDate.after(stopDate)) {
                status = TestStatus.EXPIRED;

                // Calculate time since expiry
                long timeSinceEnd = currentDate.getTime() - stopDate.getTime();
                Log.d("TestStatus", "\u274c Status: EXPIRED");
                Log.d("TestStatus", "\u23f1\ufe0f Ended: " + formatDuration(timeSinceEnd) + " ago");

            } else {
                status = TestStatus.LIVE;

                // Calculate time remaining
                long timeRemaining = stopDate.getTime() - currentDate.getTime();
                Log.d("TestStatus", "\ud83d\udfe2 Status: LIVE");
                Log.d("TestStatus", "\u23f0 Time Remaining: " + formatDuration(timeRemaining));
            }

            Log.d("TestStatus", "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");

            return status;

        } catch (ParseException e) {
            Log.e("TestStatus", "\u274c Error parsing dates: " + e.getMessage());
            e.printStackTrace();
            // Unparseable dates are treated as ended, so such a row shows no badge and still
            // passes taps to the callback.
            return TestStatus.EXPIRED;
        }
    }

    // Helper method to format duration in a readable way
    private String formatDuration(long millis) {
        // Each unit is truncated by integer division, and only the largest nonzero unit plus the
        // next smaller one are shown. For example, 90061000 ms gives 90061 s, 1501 min, 25 h and 1
        // day, which prints as 1 day(s), 1 hour(s). Anything under one second prints 0 second(s).
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long days = hours / 24;

        if (days > 0) {
            return days + " day(s), " + (hours % 24) + " hour(s)";
        } else if (hours > 0) {
            return hours + " hour(s), " + (minutes % 60) + " minute(s)";
        } else if (minutes > 0) {
            return minutes + " minute(s), " + (seconds % 60) + " second(s)";
        } else {
            return seconds + " second(s)";
        }
    }

    @Override
    public int getItemCount() {
        return myList == null ? 0 : myList.size();
    }

    /**
     * Looks up the row's child views once per inflated row. StartTest is the clickable container,
     * while buttontext is the label that updateButtonState styles.
     */
    private class UserViewHolder extends RecyclerView.ViewHolder {
        LinearLayout StartTest, remaingTimeLay, liveIndicator;
        TextView batch_name, date, marks, timing, buttontext, not, remainTime, liveText;

        public UserViewHolder(View view) {
            super(view);
            StartTest = view.findViewById(R.id.layout);
            batch_name = view.findViewById(R.id.batch_name);
            marks = view.findViewById(R.id.marks);
            buttontext = view.findViewById(R.id.startTestTv);
            date = view.findViewById(R.id.date);
            timing = view.findViewById(R.id.timing);
            not = view.findViewById(R.id.not);
            remaingTimeLay = view.findViewById(R.id.remaingTimeLay);
            remainTime = view.findViewById(R.id.remainTime);
            liveIndicator = view.findViewById(R.id.liveIndicator);
            liveText = view.findViewById(R.id.liveText);
        }
    }

    /**
     * The three-way result of getTestStatus, used only inside this adapter.
     */
    private enum TestStatus {
        COMING_SOON, LIVE, EXPIRED
    }
}

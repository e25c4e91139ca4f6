/*
 * Binds a list of AllTestData to rows of row_test_details_items. onCreateViewHolder inflates a row
 * and caches its views in UserViewHolder. onBindViewHolder fills those views from the item at the
 * position and sends every button tap to the shared TestSeriesAdapterClick. The adapter keeps the
 * caller's list by reference, so it shows whatever the caller last put there once
 * notifyDataSetChanged runs. updateButtonState picks the button label and background from the
 * attempt code, and the remaining-time row appears only for an attempt that has been partly used.
 */
package app.bellezo.livestreaming.testseries.quizes.adapter;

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

import java.util.List;

/**
 * One row per test of a package: name, date, duration, question count, marks, the time left of an
 * unfinished attempt, and a button whose text follows the attempt code. Every tap on the button
 * goes to TestSeriesAdapterClick, which decides what the code means.
 */
public class TestSeriesDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller and never copied. Only getItemCount tolerates null, so binding
     * assumes the list is non-null once rows exist.
     */
    List<AllTestData> myList;
    private final FragmentActivity activity;
    TestSeriesAdapterClick adapterClick;

    /**
     * The list is kept as passed; callers refill it and call notifyDataSetChanged.
     */
    public TestSeriesDetailAdapter(FragmentActivity activity, List<AllTestData> datumList,
                                   TestSeriesAdapterClick adapterClick) {
        this.activity = activity;
        this.myList = datumList;
        this.adapterClick = adapterClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_test_details_items, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so that the click lambda below captures this row's item. The listener is set again
        // on every bind, so a recycled row always reports the item it currently shows.
        final AllTestData testSeriesData = myList.get(position);
        UserViewHolder userViewHolder = (UserViewHolder) holder;

        userViewHolder.batch_name.setText(testSeriesData.getName());

        // Only the date part of the publish time is shown, e.g. "05 Mar 2024".
        String published = testSeriesData.getPublishedDateTime();
        if (published != null && !published.trim().isEmpty()) {
            userViewHolder.date.setVisibility(View.VISIBLE);
            // Trimming before the split matters because a leading blank would make the first part
            // empty. For "2024-03-05 10:20:00" the split keeps "2024-03-05", and an unparseable
            // part comes back from DateTimeConversion unchanged.
            userViewHolder.date.setText(new DateTimeConversion().DateFormateyyyyMMddToddMMMyyyy(published.trim().split(" ")[0]));
        } else {
            userViewHolder.date.setVisibility(View.GONE);
        }

        userViewHolder.timing.setText(testSeriesData.getTime() + " mins");
        userViewHolder.not.setText("(" + testSeriesData.getNoOfQuestion() + " Questions)");
        userViewHolder.marks.setText(String.valueOf(testSeriesData.getMarkes()));

        // getTime is in minutes and the remaining time in seconds: a remaining time equal to the
        // full duration means the test was never started, and the row hides it.
        int fullTime;
        try {
            // String.valueOf and trim accept any getTime value whose text is a number. For
            // example, 30 minutes gives 1800 seconds. A non-numeric time gives -1, which no
            // positive remaining time can equal, so only the <= 0 test can hide the row then.
            fullTime = Integer.parseInt(String.valueOf(testSeriesData.getTime()).trim()) * 60;
        } catch (NumberFormatException e) {
            fullTime = -1;
        }
        // With time 30 and a remaining time of 1800, the row is hidden. With a remaining time of
        // 600, it shows "600 sec". Zero or negative values hide it too.
        if (fullTime == testSeriesData.getRemaining_time_user() || testSeriesData.getRemaining_time_user() <= 0) {
            userViewHolder.remaingTimeLay.setVisibility(View.GONE);
        } else {
            userViewHolder.remaingTimeLay.setVisibility(View.VISIBLE);
            userViewHolder.remainTime.setText(testSeriesData.getRemaining_time_user() + " sec");
        }

        // Run on every bind so a recycled row never keeps the label or background of an earlier
        // item.
        updateButtonState(userViewHolder, testSeriesData.getAttempt());

        userViewHolder.StartTest.setOnClickListener(v -> adapterClick.OnClickStart(testSeriesData));
    }

    /**
     * Attempt codes, as OnlineTestActivity dispatches them: "0" attempted (view result), "1" not
     * attempted yet, "2" started and left unfinished (resume); any other code shows the result button.
     */
    private void updateButtonState(UserViewHolder holder, String attempt) {
        // equalsIgnoreCase is called on the constant, so a null attempt is safe to compare and
        // falls through to the View Result branch.
        if ("1".equalsIgnoreCase(attempt)) {
            holder.buttontext.setText("Start Quiz");
            holder.buttontext.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_bg_start));
        } else if ("2".equalsIgnoreCase(attempt)) {
            holder.buttontext.setText("Resume Quiz");
            holder.buttontext.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_bg_restart));
        } else {
            holder.buttontext.setText("View Result");
            holder.buttontext.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_bg_result));
        }
        // Applied after whichever branch ran, so every state gets white text.
        holder.buttontext.setTextColor(ContextCompat.getColor(activity, R.color.white));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return myList == null ? 0 : myList.size();
    }

    /**
     * StartTest is the clickable container (id layout) around the button text.
     */
    private static class UserViewHolder extends RecyclerView.ViewHolder {
        LinearLayout StartTest, remaingTimeLay;
        TextView batch_name, date, marks, timing, buttontext, not, remainTime;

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
        }
    }
}

/*
 * Shows a list of TestCategory items as cards, each with a name, an icon and a background colour
 * that cycles through a fixed palette by position. The item with id "123" gets a bundled drawable
 * as its icon, and its click goes to the PracticeForYouClick callback with that id. Every other
 * item loads its icon from a server folder and opens ExamInfoWebView on a packages URL. That URL
 * is built from the connection key and uid stored in "sq_user", plus the category id.
 */
package app.bellezo.livestreaming.practiceforyou;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.examinfo.ExamInfoWebView;
import app.bellezo.livestreaming.interfaces.PracticeForYouClick;
import app.bellezo.livestreaming.model.alltestmodel.TestCategory;
import app.bellezo.livestreaming.utils.CommonCode;

import com.bumptech.glide.Glide;

import java.util.List;

public class PracticeForYouAdapter extends RecyclerView.Adapter<PracticeForYouAdapter.ViewHolder> {

   /**
    * Color.parseColor reads eight-digit entries as #AARRGGBB and six-digit entries as opaque
    * #RRGGBB.
    */
   public String[] mColors = {
            "#B292E1EC",
            "#B3FFD6A5",
            "#FDFFB6",
            "#E4F1EE",
            "#D6EDF8",
            "#DEDAF4"
    };
    String TAG = PracticeForYouAdapter.class.getSimpleName();
    private final Activity activity;
    /**
     * The list is kept by reference and getItemCount reads its current size, so the caller must
     * notify the adapter after changing it.
     */
    List<TestCategory> myList;
    PracticeForYouClick practiceForYouClick;


    public PracticeForYouAdapter(Activity activity, List<TestCategory> list, PracticeForYouClick practiceForYouClick) {
        this.activity = activity;
        this.myList = list;
        this.practiceForYouClick = practiceForYouClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.row_practice_for_you, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // getId() is compared with equalsIgnoreCase here and again in the click handler, so a null
        // id throws.
        final TestCategory testCategory = myList.get(position);
        holder.textView.setText(testCategory.getName());

        String url = ServerUrl.of("https://campus-app.example/uploaded/tag_image/") + testCategory.getIcon();
        CommonCode.showLog(TAG, "url " + url);


        if (testCategory.getId().equalsIgnoreCase("123")) {

            Glide.with(activity)
                    .load(R.drawable.exam_dates)
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.image_patchholder)
                    .into(holder.imageView);

        } else {
            Glide.with(activity)
                    .load(url)
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.image_patchholder)
                    .into(holder.imageView);
        }

        // The colour is set again on every bind, so a recycled card never keeps another position's
        // colour. For example, position 7 gives 7 % 6 = 1, the second entry.
        holder.studentCornerBg.setBackgroundColor(Color.parseColor(mColors[position % mColors.length]));

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preferences are read at click time, so the current values are used. A
                // missing key becomes the text "null" in the URL.
                SharedPreferences prefs = activity.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                String suid = prefs.getString("uid", null);
                String connection_key = prefs.getString("connection_key", null);
                if (testCategory.getId().equalsIgnoreCase("123")) {
                    practiceForYouClick.OnClick(testCategory.getId());
                } else {
                    // For key "k", uid "42" and category "9", the URL is the result of
                    // ServerUrl.of for the base followed by "k/42/?category=9".
                    String url = ServerUrl.of("https://test.campus-app.example/ptspdesk/android/CartNew/get_packages/") + connection_key + "/" + suid + "/?category=" + testCategory.getId();
                    Intent intent = new Intent(activity, ExamInfoWebView.class);
                    intent.putExtra("url", url);
                    activity.startActivity(intent);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return myList.size();
    }


    /**
     * Html.fromHtml parses the markup and toString() returns the plain text without tags.
     */
    public String htmlToStringFilter(String textToFilter) {
        return Html.fromHtml(textToFilter).toString();
    }

    /**
     * Looks up the card's views once so that binding does not repeat findViewById.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        LinearLayout linearLayout, studentCornerBg;
        ImageView imageView;

        public ViewHolder(View v) {
            super(v);
            linearLayout = v.findViewById(R.id.layout);
            studentCornerBg = v.findViewById(R.id.bgColor);
            textView = v.findViewById(R.id.tittle);
            imageView = v.findViewById(R.id.icon);

        }
    }
}

/*
 * Lists replies to a doubt. Each row shows a coloured initial badge, the student's name, the reply
 * text, a formatted timestamp and an optional attached image. Every row uses one layout, and the
 * badge colour cycles through four drawables by position. Tapping an image opens ImageZoomActivity
 * with the reply's id, its image name and a "reply" marker extra. Rows are bound from the list
 * passed in at construction, which the caller keeps.
 */
package app.bellezo.livestreaming.askdoubts.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.askdoubts.ImageZoomActivity;
import app.bellezo.livestreaming.model.doubt.ReplyData;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.DateTimeConversion;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class DoubtReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<ReplyData> myList;
    private final Context activity;
    public String[] mColors = {"#3F51B5", "#FF9800", "#009688", "#673AB7"};
    String encoded;
    /**
     * Badge backgrounds are chosen by position modulo the array length, e.g. position 5 gives
     * index 1, the second drawable.
     */
    private static final int[] BG_IMAGE = {R.drawable.circle_shape1, R.drawable.circle_shapeee2, R.drawable.circle_shape3, R.drawable.circle_shape4};
    /**
     * Holds whichever holder was bound last; it is overwritten on every bind.
     */
    private UserViewHolder userViewHolder;

    public DoubtReplyAdapter(Context activity, List<ReplyData> serviceCategories) {
        this.myList = serviceCategories;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_message_send, parent, false);
        return new UserViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ReplyData replyData = myList.get(position);

        userViewHolder = (UserViewHolder) holder;
        CommonCode.showLog("messg", "" + Html.fromHtml(replyData.getReply()).toString().trim());
        String text = replyData.getStudentName();
        // Keeps only the first character of the student's name for the badge, so the name must be
        // non-empty.
        text = text.substring(0, 1);
        userViewHolder.course_name.setBackground(this.activity.getDrawable(BG_IMAGE[position % BG_IMAGE.length]));
        userViewHolder.course_name.setText(text);
        userViewHolder.sender_text_view.setText(replyData.getStudentName());
        userViewHolder.question.setText(replyData.getReply());
        DateTimeConversion dateTimeConversion = new DateTimeConversion();

        // createdOn holds "date time"; split it into the date part and the time part
        StringTokenizer tokenizer = new StringTokenizer(replyData.getCreatedOn(), " ");
        String createdDate = tokenizer.nextToken();
        // Both tokens must be present: tokenizing runs outside the try, so a createdOn without a
        // space-separated time part throws out of the bind.
        String createdTime = tokenizer.nextToken();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat outputFmt = new SimpleDateFormat("hh:mm a");
            Date date = null;
            // The time is parsed as 24-hour and reformatted to 12-hour with a marker, e.g.
            // "14:05:00" becomes "02:05 PM" in an English locale; the date part goes through
            // DateTimeConversion.
            date = sdf.parse(createdTime);
            CommonCode.showLog("TAG", "" + dateTimeConversion.DateFormateyyyyMMddToddMMMyyyy(createdDate));
            userViewHolder.created_time.setText(dateTimeConversion.DateFormateyyyyMMddToddMMMyyyy(createdDate) + " " + outputFmt.format(date));
        } catch (Exception e) {
            // On any parse or format failure the timestamp view is left as it was before this
            // bind.
            e.printStackTrace();
        }
        CommonCode.showLog("TAG", "createdDate " + createdDate);
        CommonCode.showLog("TAG", "createdTime " + createdTime);
        // An empty image name hides the image view; visibility is set in both branches because
        // rows are recycled.
        if (replyData.getReplyImage().equalsIgnoreCase("")) {
            userViewHolder.imageView.setVisibility(View.GONE);
        } else {
            userViewHolder.imageView.setVisibility(View.VISIBLE);
            // The image URL is a fixed upload path plus the stored image name; Glide shows a
            // placeholder while loading and an error drawable if loading fails.
            String link = "https://web.learning.example/uploaded/student/" + replyData.getReplyImage();
            CommonCode.showLog("question", "" + link);
            Glide.with(this.activity)
                    .load(link)
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.error_patch_holder)
                    .into(userViewHolder.imageView);

            userViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ImageZoomActivity.class);
                    intent.putExtra("id", replyData.getId());
                    intent.putExtra("image", replyData.getReplyImage());
                    intent.putExtra("reply", "reply");
                    // NEW_TASK is set because the adapter holds a Context, not necessarily an
                    // Activity, and starting an activity from a non-activity context requires it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    private class UserViewHolder extends RecyclerView.ViewHolder {
        TextView sender_text_view;
        TextView question;
        TextView created_time;
        ImageView imageView;
        TextView course_name;

        public UserViewHolder(View itemView) {
            super(itemView);
            created_time = itemView.findViewById(R.id.created_time);
            question = itemView.findViewById(R.id.msg);
            sender_text_view = itemView.findViewById(R.id.sender_text_view);
            imageView = itemView.findViewById(R.id.imageView);
            course_name = itemView.findViewById(R.id.course_name);
        }
    }

}

/*
 * Shows the replies to a doubt as chat rows. Each row gets a letter avatar on a rotating coloured
 * circle, the sender name, the reply text, a reformatted timestamp and an optional image. Tapping
 * the image opens ImageZoomActivity with "reply" as the caller, so that screen builds the
 * student-upload URL from the image name passed along.
 */
package app.bellezo.livestreaming.doubts.adapters;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.doubts.ImageZoomActivity;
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
    String encoded;
    /**
     * Holds whichever holder was bound most recently; every bind overwrites it.
     */
    private UserViewHolder userViewHolder;

    public String[] mColors = {"#3F51B5", "#FF9800", "#009688", "#673AB7"};
    /**
     * Avatar backgrounds are cycled by position modulo 4. For example, position 5 gives 5 % 4 = 1,
     * the second drawable.
     */
    private static final int[] BG_IMAGE = new int[]{
            R.drawable.circle_shape1,
            R.drawable.circle_shapeee2,
            R.drawable.circle_shape3,
            R.drawable.circle_shape4,
    };

    public DoubtReplyAdapter(Context activity, List<ReplyData> datumList) {
        this.myList = datumList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(activity).inflate(R.layout.item_message_send, parent, false);
        return new UserViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ReplyData replyData = myList.get(position);
        userViewHolder = (UserViewHolder) holder;
        // The HTML-stripped text is only logged; the view below receives the raw reply string.
        String messg = Html.fromHtml(replyData.getReply()).toString().trim();
        CommonCode.showLog("messg", "" + messg);
        // The avatar letter is the first character of the student's name.
        String description = replyData.getStudentName().substring(0, 1);
        userViewHolder.course_name.setBackground(activity.getDrawable(BG_IMAGE[position % BG_IMAGE.length]));
        userViewHolder.course_name.setText(description);
        userViewHolder.sender_text_view.setText(replyData.getStudentName());
        userViewHolder.question.setText(replyData.getReply());
        DateTimeConversion dateTimeConversion = new DateTimeConversion();
        // Created-on is "date time"
        StringTokenizer tokens = new StringTokenizer(replyData.getCreatedOn(), " ");
        String createdDate = tokens.nextToken();
        String createdTime = tokens.nextToken();
        // The time is parsed as 24-hour and shown as 12-hour. For example, "14:05:00" becomes
        // "02:05 PM" in an English locale. A parse error is only printed, and the recycled view
        // keeps its old text.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a");
            Date dt = sdf.parse(createdTime);
            CommonCode.showLog("TAG", "" + dateTimeConversion.DateFormateyyyyMMddToddMMMyyyy(createdDate));
            String time = sdfs.format(dt);
            userViewHolder.created_time.setText(dateTimeConversion.DateFormateyyyyMMddToddMMMyyyy(createdDate) + " " + time);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        CommonCode.showLog("TAG", "createdDate " + createdDate);
        CommonCode.showLog("TAG", "createdTime " + createdTime);

        // With no reply image the view is hidden, so a click listener left over from a recycled
        // row cannot be reached.
        if (replyData.getReplyImage().equalsIgnoreCase("")) {
            userViewHolder.imageView.setVisibility(View.GONE);
        } else {
            userViewHolder.imageView.setVisibility(View.VISIBLE);
            String baseUrl = ServerUrl.of("https://web.learnhub.example/uploaded/student/");
            String base_image = baseUrl + replyData.getReplyImage();
            CommonCode.showLog("question", "" + base_image);
            Glide.with(activity)
                    .load(base_image)
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.error_patch_holder)
                    .into(userViewHolder.imageView);
            userViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ImageZoomActivity.class);
                    intent.putExtra("id", replyData.getId());
                    intent.putExtra("image", replyData.getReplyImage());
                    intent.putExtra("reply", "reply");
                    // The adapter holds a plain Context, and starting an activity from a context
                    // that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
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

    /**
     * The field initializers run after super(itemView) has set itemView, so each lookup finds its
     * view in the inflated row.
     */
    private class UserViewHolder extends RecyclerView.ViewHolder {

        TextView created_time = itemView.findViewById(R.id.created_time);
        TextView question = itemView.findViewById(R.id.msg);
        TextView sender_text_view = itemView.findViewById(R.id.sender_text_view);
        ImageView imageView = itemView.findViewById(R.id.imageView);
        TextView course_name = itemView.findViewById(R.id.course_name);


        public UserViewHolder(View itemView) {
            super(itemView);

        }
    }
}

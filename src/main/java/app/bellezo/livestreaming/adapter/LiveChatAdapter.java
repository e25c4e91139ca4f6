/*
 * Shows chat messages from a list, one list_message row each. On each bind it reads the current
 * user id from the "sq_user" preferences and compares it with the sender id to style the row as
 * sent or received. Sent rows show the sender name with HTML stripped, and received rows show the
 * app name. Every row shows the message text and time, plus a mic icon when the voice-note field
 * is non-empty.
 */
package app.bellezo.livestreaming.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.model.chatmodel.ChatData;

import java.util.HashMap;
import java.util.List;

public class LiveChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference rather than copied, and getItemCount reads its current size.
     */
    List<ChatData> myList ;
    private final Context activity;
    String userId;

    HashMap<String,String> user ;

    public LiveChatAdapter(Context context, List<ChatData> datumList) {
        this.myList = datumList;
        this.activity = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.list_message, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ChatData message = myList.get(position);
        UserViewHolder userViewHolder = (UserViewHolder) holder;
        SharedPreferences shpf = activity.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        // userId is read again from preferences on every bind. If "uid" is absent it is null,
        // equalsIgnoreCase(null) returns false, and every row is styled as received. getSenderId()
        // must be non-null.
        userId = shpf.getString("uid", null);

        if(message.getSenderId().equalsIgnoreCase(userId)) {
            userViewHolder.title.setText(Html.fromHtml(message.getSenderName()).toString().trim());
            userViewHolder.cardbg.setBackgroundResource(R.drawable.send_bg);
        }else {
            userViewHolder.title.setText(R.string.app_name);
            userViewHolder.cardbg.setBackgroundResource(R.drawable.receiver_msg);
          }

        // getVoice_note() must be non-null. An empty string means a text-only message, which
        // clears any compound drawables and hides the mic. Both branches set the same text and
        // time, and they differ only in mic visibility.
        if (message.getVoice_note().equalsIgnoreCase("")) {

            userViewHolder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            userViewHolder.text.setText(Html.fromHtml(message.getMessage()).toString().trim());
            userViewHolder.created_time.setText(message.getCreatedTime());
            userViewHolder.micVisivilty.setVisibility(View.GONE);
        } else {
            userViewHolder.text.setText(Html.fromHtml(message.getMessage()).toString().trim());
            userViewHolder.created_time.setText(message.getCreatedTime());
            userViewHolder.micVisivilty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    /**
     * Gives the same HTML-to-text conversion as the binding code, but without the trim().
     */
    public String htmlToStringFilter(String textToFilter) {
        return Html.fromHtml(textToFilter).toString();
    }

    /**
     * The field initializers run after super(view) has set itemView, so each lookup finds its view
     * inside the row that was passed in.
     */
    private class UserViewHolder extends RecyclerView.ViewHolder {
        TextView title = itemView.findViewById(R.id.title);
        TextView created_time = itemView.findViewById(R.id.created_time);
        TextView text = itemView.findViewById(R.id.msg);
        ImageView micVisivilty = itemView.findViewById(R.id.micVisivilty);
        CardView cardbg = itemView.findViewById(R.id.cardbg);

        public UserViewHolder(View view) {
            super(view);


        }


    }
}

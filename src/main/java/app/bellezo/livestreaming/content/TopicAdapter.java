/*
 * Shows course topics as a list of names, colours the row whose position equals row_index and
 * reports each tap to the ToipcClickInterface given to the constructor. Every bind also reloads
 * session values from the sq_user preferences into the adapter's fields.
 */
package app.bellezo.livestreaming.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.model.CourseTopicModel;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.ViewHolder>{

    private final Context activity;
    List<CourseTopicModel> myList;
    String suid, connection_key, course_id, batch_id,downloadable,package_selected,sub_batch_id,topicMode,batch_name;
    ToipcClickInterface adapterClick;
    /**
     * Position of the highlighted row; -1 matches no position, so no row is highlighted until
     * another value is set.
     */
    int row_index = -1;
    String subjectid="0";
    /**
     * Keeps the caller's list by reference, so changes to it appear once the caller notifies the
     * adapter.
     */
    public TopicAdapter(Context activity, List<CourseTopicModel> myList,String subJectID, ToipcClickInterface adapterClick) {
        this.activity = activity;
        this.myList = myList;
        this.adapterClick = adapterClick;

    }

    @Override
    public TopicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View myView = inflater.inflate(R.layout.z_topic_list_items, parent, false);

        return new TopicAdapter.ViewHolder(myView);
    }

    @Override
    public void onBindViewHolder(final TopicAdapter.ViewHolder holder, final int position) {

        final CourseTopicModel courseDataPdf = myList.get(position);
        holder.subject_name.setText(courseDataPdf.getTopicName());

        // Preferences are read on every bind, overwriting the fields each time; missing keys leave
        // them null, except sub_batch_id, which falls back to "0".
        SharedPreferences prefs = activity.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        suid = prefs.getString("uid", null);
        connection_key = prefs.getString("connection_key", null);
        course_id=prefs.getString("course_id", null);
        batch_id = prefs.getString("batch_id", null);
        topicMode=prefs.getString("topic_mode", null);
        downloadable=prefs.getString("downloadable", null);
        sub_batch_id = prefs.getString("sub_batch_id", "0");
        subjectid=prefs.getString("subjectid", null);

        // The listener captures the model bound here, so a tap reports this topic; rebinding the
        // row replaces the listener.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClick.OnClick(courseDataPdf);
            }
        });

        // Both branches set a colour because rows are recycled; without the else, a reused view
        // would keep the highlight.
        if(row_index==position){
            holder.subject_name.setTextColor(Color.parseColor("#5a4bda"));
        }
        else
        {
            holder.subject_name.setTextColor(Color.parseColor("#000000"));
        }


    }

    @Override
    public int getItemCount() {
        return myList.size();

    }
    /**
     * Holds the clickable layout and the topic name view, looked up once when the row is inflated.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView  subject_name;
        private final LinearLayout linearLayout;
        public ViewHolder(View itemView) {
            super(itemView);

            linearLayout=(LinearLayout)itemView.findViewById(R.id.layoutClick);

            subject_name = (TextView) itemView.findViewById(R.id.tittle);
        }
    }


}

/*
 * Binds each topic to a row showing its name, video count and PDF count, and passes taps on the
 * row's clickable layout to the callback given at construction. The adapter keeps the caller's
 * list instance rather than copying it, so the activity's filtering and drag moves change what it
 * displays; getTopicList returns that shared instance while getUpdatedList returns a copy. Each
 * bind rereads session values from the "sq_user" preferences, and a row whose position equals
 * row_index is tinted.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.model.CourseTopicModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubjectsTopicAdapter extends RecyclerView.Adapter<SubjectsTopicAdapter.ViewHolder> {

    /**
     * Shared with the caller; changes made by the caller must be followed by a notify call.
     */
    List<CourseTopicModel> myList;
    ToipcClickInterface adapterClick;
    String suid, connection_key, course_id, batch_id,batch_name,sub_batch_id, package_selected,topicMode,downloadable;
    private final Context activity;
    /**
     * The initial value -1 matches no adapter position, so every row starts black.
     */
    int row_index=-1;
    String subjectid="0";
    /**
     * Stores the given list by reference, without copying it.
     */
    public SubjectsTopicAdapter(Context c, List<CourseTopicModel> pdfdata, String sub_id, ToipcClickInterface toipcClickInterface) {
        this.activity = c;
        this.myList = pdfdata;
        this.adapterClick = toipcClickInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View view = inflate.inflate(R.layout.z_course_subject, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Position is the index into myList at bind time; later moves rely on notifyItemMoved to
        // keep holders in step.
        final CourseTopicModel courseDataPdf = myList.get(position);
        holder.subject_name.setText(courseDataPdf.getTopicName());

        holder.counts.setText(courseDataPdf.getVideo_count());
        holder.pdfCount.setText(courseDataPdf.getTotal_pdf());
        // Preference values are reread on every bind and overwrite the fields, so they reflect
        // whatever the last bind saw.
        SharedPreferences preferences = activity.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        suid = preferences.getString("uid", null);
        connection_key = preferences.getString("connection_key", null);
        course_id = preferences.getString("course_id", null);
        batch_id = preferences.getString("batch_id", null);
        topicMode = preferences.getString("topic_mode", null);
        downloadable = preferences.getString("downloadable", null);
        sub_batch_id = preferences.getString("sub_batch_id", "0");
        subjectid = preferences.getString("subjectid", null);

        // The listener is replaced on each bind, so a recycled holder always reports the item it
        // currently shows.
        holder.linearLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                adapterClick.OnClick(courseDataPdf);
            }
        });


        // Binding resets the colour in both branches, so recycled rows don't keep an old tint.
        if (row_index == position) {
            holder.subject_name.setTextColor(Color.parseColor("#5a4bda"));


        } else {
            holder.subject_name.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * Swaps rather than shifts: for [A, B, C], moveItem(0, 2) gives [C, B, A].
     */
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition < myList.size() && toPosition < myList.size()) {
            Collections.swap(myList, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    // List currently backing the adapter
    public List<CourseTopicModel> getTopicList() {
        return myList;
    }

    /**
     * Modifying the copy does not affect the adapter.
     */
    public List<CourseTopicModel> getUpdatedList() {
        return new ArrayList<>(myList);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list directly, so the count follows the caller's in-place edits.
        return myList.size();
    }



    /**
     * Looks up the row's views once per holder so binds only set values.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder  {
        TextView counts,pdfCount;
        private final LinearLayout linearLayout;
        TextView subject_name;


        public ViewHolder(View view) {
            super(view);

            linearLayout = view.findViewById(R.id.layoutClick);
            // itemView is the view passed to super, so both lookups search the same row.
            counts = (TextView) itemView.findViewById(R.id.videoCount);
            pdfCount = (TextView) itemView.findViewById(R.id.pdfCount);
            subject_name = (TextView) view.findViewById(R.id.tittle);

        }


    }

}

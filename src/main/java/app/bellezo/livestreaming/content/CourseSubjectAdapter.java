/*
 * Shows one row per course subject with its video and PDF counts and hands taps to a
 * CourseSubjectListener. When a topic map keyed by subject id is given, a subject with at least
 * one topic whose video count is not "0" shows a topic label and sends both taps to OnClickTopic;
 * otherwise the label is hidden and the row tap goes to OnClick. Before either callback, the
 * subject id and topic "0" are written to the "sq_user" preferences for the next screen to read.
 * Each bind also reloads user and batch values from the same preferences into fields.
 */
package app.bellezo.livestreaming.content;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.interfaces.CourseSubjectListener;
import app.bellezo.livestreaming.model.CourseSubjectData;
import app.bellezo.livestreaming.model.CourseTopicModel;
import app.bellezo.livestreaming.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseSubjectAdapter extends RecyclerView.Adapter<CourseSubjectAdapter.CartHolder>{

    private final Activity context;
    private final List<CourseSubjectData> contactList;
    CourseSubjectListener courseSubjectListener;
    String suid, connection_key, course_id, batch_id, batch_name, sub_batch_id, topicMode, downloadable, package_selected;
    private final String id_item = null;
    String TAG = CourseSubjectAdapter.class.getSimpleName();

    LoadingDialog loadingDialog;
    static {
        System.loadLibrary("keys");
    }

    /**
     * Leaves topics null, so every row takes the no-topic path and tapping it calls OnClick.
     */
    public CourseSubjectAdapter(Activity context, List<CourseSubjectData> contactList, CourseSubjectListener courseSubjectListener) {
        this.context = context;
        this.contactList = contactList;
        this.courseSubjectListener = courseSubjectListener;
    }
    /**
     * The map is keyed by subject id, matching packageData.getId() in onBindViewHolder.
     */
    public CourseSubjectAdapter(Activity context, List<CourseSubjectData> contactList, Map<String, List<CourseTopicModel>> topics, CourseSubjectListener courseSubjectListener) {
        this.context = context;
        this.contactList = contactList;
        this.topics = topics;
        this.courseSubjectListener = courseSubjectListener;
    }


    @NonNull
    @Override
    public CartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View view = inflate.inflate(R.layout.z_course_subject, parent, false);
        return new CartHolder(view);
    }

    public List<String> id_2;
    private Map<String, List<CourseTopicModel>> topics;


    String topicId = "0";

    ArrayList<CourseTopicModel> batchListModels;
    List<CourseTopicModel> datumList;

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull final CartHolder holder, @SuppressLint("RecyclerView") final int position) {

        final CourseSubjectData packageData = contactList.get(position);

        // A new LoadingDialog is made on every bind, replacing the previous one in the field.
        loadingDialog = new LoadingDialog(context);
        holder.tittle.setText(packageData.getSubjectName());
        holder.counts.setText(packageData.getVideo_count());
        holder.pdfCount.setText(packageData.getTotal_pdf());

        // Values are re-read from preferences on each bind, so edits made elsewhere show up on the
        // next scroll or refresh.
        SharedPreferences sp = context.getSharedPreferences("sq_user", 0);
        suid = sp.getString("uid", null);
        connection_key = sp.getString("connection_key", null);
        course_id = sp.getString("course_id", null);
        batch_id = sp.getString("batch_id", null);
        topicMode = sp.getString("topic_mode", null);
        downloadable = sp.getString("downloadable", null);
        sub_batch_id = sp.getString("sub_batch_id", "0");

        // The adapter may be built without a topic map
        List<CourseTopicModel> datumList = topics != null ? topics.get(packageData.getId()) : null;

        // A missing key or an empty topic list both fall to the no-topic branch.
        if (datumList != null && !datumList.isEmpty()){
            List<CourseTopicModel> nonZeroVideoCountList = new ArrayList<>();

            // Keeps topics whose video count is not "0"; each topic must have a non-null count or
            // this call throws. For example, counts "0" and "3" leave one topic, so the label is
            // shown.
            for (CourseTopicModel model : datumList) {
                if (!model.getVideo_count().equalsIgnoreCase("0")) {
                    nonZeroVideoCountList.add(model);
                }
            }

            // Every topic has zero videos, so the topic view is hidden and the row behaves as a
            // subject with no topics.
            if (nonZeroVideoCountList.isEmpty()) {
                holder.topic.setVisibility(View.GONE);
                holder.layoutClick.setOnClickListener(v -> {
                    saveSubjectAndTopic(packageData.getId(), "0");
                    courseSubjectListener.OnClick(packageData);
                });
            } else {
                // Both the topic label and the whole row open topics, so either tap gives the same
                // result.
                holder.topic.setVisibility(View.VISIBLE);
                holder.topic.setOnClickListener(v -> {
                    saveSubjectAndTopic(packageData.getId(), "0");
                    courseSubjectListener.OnClickTopic(packageData);
                });
                holder.layoutClick.setOnClickListener(v -> {
                    saveSubjectAndTopic(packageData.getId(), "0");
                    courseSubjectListener.OnClickTopic(packageData);
                });
            }
        }else {
            // The row click is re-set in every branch so a recycled holder never keeps the
            // previous subject's action.
            holder.topic.setVisibility(View.GONE);
            holder.layoutClick.setOnClickListener(v -> {
                saveSubjectAndTopic(packageData.getId(), "0");
                courseSubjectListener.OnClick(packageData);
            });
        }



    }
    /**
     * Topic id is always stored as "0" in the shown calls; apply writes asynchronously but later
     * reads in this process already see the new values.
     */
    private void saveSubjectAndTopic(String subjectId, String topicId) {
        SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", 0).edit();
        editor.putString("subjectid", subjectId);
        editor.putString("topicid", topicId);
        editor.apply();
    }



    @Override
    public int getItemCount() {
        return contactList.size();
    }


    /**
     * The topiclist field is never looked up here, so it stays null.
     */
    public  static class CartHolder extends RecyclerView.ViewHolder {

        TextView counts,tittle,pdfCount,topic;
        RecyclerView topiclist;
        LinearLayout layoutClick;

        public CartHolder( View itemView) {
            super(itemView);

            counts = itemView.findViewById(R.id.videoCount);
            pdfCount = itemView.findViewById(R.id.pdfCount);
            tittle = itemView.findViewById(R.id.tittle);
            topic = itemView.findViewById(R.id.topic);
            layoutClick = itemView.findViewById(R.id.layoutClick);

        }
    }


}

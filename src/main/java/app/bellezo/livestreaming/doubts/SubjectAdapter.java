/*
 * Lists subjects with single selection. row_index records the tapped position. A click rebinds
 * every row so that only that row shows the highlighted style, then passes the tapped SubjectData
 * to the SubjectListClick callback supplied by the caller.
 */
package app.bellezo.livestreaming.doubts;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.model.doubt.SubjectData;

import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.ViewHolder> {
    SubjectListClick adapterClick;
    List<SubjectData> myList;
    private final Activity activity;
    /**
     * -1 means no row is selected yet, so every row starts unhighlighted.
     */
    int row_index = -1;

    public SubjectAdapter(Activity activity, List<SubjectData> datumList, SubjectListClick adapterClick) {
        this.activity = activity;
        this.myList = datumList;
        this.adapterClick = adapterClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.row_subject_list_items, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {

        SubjectData courseDataPdf = myList.get(i);
        viewHolder.subject_name.setText(courseDataPdf.getSubjectName());

        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the position captured at bind time. notifyDataSetChanged then redraws all
                // rows so the previously selected row loses its highlight.
                row_index = i;
                notifyDataSetChanged();
                adapterClick.OnClick(courseDataPdf);
            }
        });
        // Both branches set the background and the text colour because a recycled view would
        // otherwise keep the selected style from an earlier row.
        if (row_index == i) {
            viewHolder.linearLayout.setBackgroundResource(R.drawable.selected);
            viewHolder.subject_name.setTextColor(Color.parseColor("#ffffff"));
        } else {
            viewHolder.linearLayout.setBackgroundResource(R.drawable.button_bg_blank);
            viewHolder.subject_name.setTextColor(Color.parseColor("#000000"));
        }
    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout linearLayout;
        TextView subject_name;

        public ViewHolder(View view) {
            super(view);
            linearLayout = view.findViewById(R.id.layout);
            subject_name = view.findViewById(R.id.subject_name);
        }
    }
}

/*
 * Shows a list of subjects as tappable rows and highlights at most one selected row. A tap stores
 * that row's position in row_index and rebinds every row, so the old highlight is cleared and the
 * new one drawn. It then passes the tapped SubjectData to the SubjectListClick given at
 * construction. The list is kept by reference, so the caller owns it and must notify the adapter
 * after changing it.
 */
package app.bellezo.livestreaming.askdoubts;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.model.doubt.SubjectData;

import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.ViewHolder> {
    List<SubjectData> myList;
    SubjectListClick adapterClick;
    /**
     * Position of the highlighted row; -1 matches no position, so nothing is highlighted until the
     * first tap.
     */
    int row_index = -1;
    private final Activity activity;

    public SubjectAdapter(Activity activity, List<SubjectData> serviceCategories, SubjectListClick subjectListClick) {
        this.activity = activity;
        this.myList = serviceCategories;
        this.adapterClick = subjectListClick;
    }

    @NonNull
    @Override
    public SubjectAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved against it.
        View view = inflater.inflate(R.layout.row_subject_list_items, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final SubjectAdapter.ViewHolder viewHolder, final int position) {
        final SubjectData courseDataPdf = myList.get(position);

        viewHolder.subject_name.setText(courseDataPdf.getSubjectName());
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                row_index = position;
                // Rebinding the whole list is what removes the highlight from the previously
                // selected row, since only onBindViewHolder sets the colours.
                notifyDataSetChanged();
                adapterClick.OnClick(courseDataPdf);
            }
        });
        // Highlight the selected subject row
        if (row_index == position) {
            // Both branches set background and text colour because row views are recycled and
            // would otherwise keep the last bound row's styling.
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
        TextView subject_name;
        private final LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.layout);
            subject_name = itemView.findViewById(R.id.subject_name);
        }
    }
}

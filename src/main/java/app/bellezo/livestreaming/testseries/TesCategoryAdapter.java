/*
 * Lists test categories as rows and keeps one highlighted as the current choice. row_index holds
 * the selected position across binds. A tap records the row, rebinds the whole list so the old and
 * new selection repaint, and passes the tapped category to the click callback.
 */
package app.bellezo.livestreaming.testseries;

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
import app.bellezo.livestreaming.interfaces.CatClickInterface;
import app.bellezo.livestreaming.model.TestCategoryData;

import java.util.List;

public class TesCategoryAdapter extends RecyclerView.Adapter<TesCategoryAdapter.ViewHolder> {
    List<TestCategoryData> myList;
    CatClickInterface adapterClick;
    private final Activity activity;
    /**
     * Defaults to 0, so the first category appears selected on first display even though the
     * callback has not fired. An empty list highlights nothing.
     */
    int row_index=0;
    public TesCategoryAdapter(Activity activity, List<TestCategoryData> datumList, CatClickInterface adapterClick) {
        this. activity = activity;
        this. myList = datumList;
        this. adapterClick = adapterClick;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater =  activity.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.row_subject_list_items, viewGroup, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        final TestCategoryData courseDataPdf = myList.get(position);
        viewHolder.subject_name.setText(courseDataPdf.getCategoryName());
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                row_index=position;
                // Rebinding everything is what clears the old highlight. Changing row_index alone
                // would leave the previous row styled as selected until it scrolled off screen.
                notifyDataSetChanged();
                adapterClick.OnClick(courseDataPdf);
            }
        });
        // Both branches always restyle, because a recycled holder would otherwise carry the
        // selected background into an unselected row. Text is white on the selected row and black
        // on the others.
        if(row_index==position){
            viewHolder.linearLayout.setBackgroundResource(R.drawable.selected);
            viewHolder.subject_name.setTextColor(Color.parseColor("#ffffff"));
        }
        else
        {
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
        public ViewHolder(@NonNull View view) {
            super(view);
            linearLayout = view.findViewById(R.id.layout);
            subject_name = view.findViewById(R.id.subject_name);
        }
    }
}

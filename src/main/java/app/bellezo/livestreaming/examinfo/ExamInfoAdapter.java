/*
 * Binds a list of StudentsCorner items to rows of row_exam_info: each bind sets the name, loads
 * the icon with Glide, tints the card by row position and installs a click listener that passes
 * the bound item to the caller's interface. The list is held by reference, so changes to it show
 * only after the caller notifies the adapter.
 */
package app.bellezo.livestreaming.examinfo;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.interfaces.StudentCornerInterface;
import app.bellezo.livestreaming.model.StudentsCorner;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The "Exam info" cards of the home screen (eligibility, syllabus, pattern, dates, papers): icon
 * and name on a tinted card. Taps go to the StudentCornerInterface given at construction.
 */
public class ExamInfoAdapter extends RecyclerView.Adapter<ExamInfoAdapter.ViewHolder> {

    /**
     * Each string is #AARRGGBB; the tints repeat every four rows.
     */
    public String[] mColors = {"#42673AB7", "#433F51B5", "#43FF9800", "#42009688"};

    /**
     * The same list object the caller passed in; it is not copied.
     */
    List<StudentsCorner> myList;
    private final FragmentActivity activity;
    StudentCornerInterface studentCornerInterface;

    public ExamInfoAdapter(FragmentActivity activity, List<StudentsCorner> datumList, StudentCornerInterface studentCornerInterface) {
        this.activity = activity;
        myList = datumList;
        this.studentCornerInterface = studentCornerInterface;
    }

    @Override
    public ExamInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity's inflater and the parent for layout params, without
        // attaching, since RecyclerView attaches the row itself.
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.row_exam_info, parent, false);
        return new ExamInfoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ExamInfoAdapter.ViewHolder viewHolder, final int position) {
        // Final so the click listener below can capture the item bound at this moment.
        final StudentsCorner studentsCorner = myList.get(position);

        viewHolder.textView.setText(studentsCorner.getName());
        // The icon is a drawable resource id.
        Glide.with(activity)
                .load(studentsCorner.getImGE())
                .placeholder(R.drawable.image_patchholder)
                .error(R.drawable.image_patchholder)
                .into(viewHolder.imageView);
        // Position modulo 4 picks the tint, e.g. row 5 takes mColors[1] and row 8 takes
        // mColors[0]; the array must keep at least four entries or this index fails.
        viewHolder.studentCornerBg.setBackgroundColor(Color.parseColor(mColors[position % 4]));
        // The listener is set on every bind, so a recycled card reports the item it shows now.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studentCornerInterface.OnClick(studentsCorner);
            }
        });
    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    /**
     * Looks up the three views once per row, so each bind only sets values.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imageView;
        LinearLayout studentCornerBg;
        TextView textView;

        public ViewHolder(View view) {
            super(view);
            studentCornerBg = view.findViewById(R.id.studentCornerBg);
            textView = view.findViewById(R.id.textView);
            imageView = view.findViewById(R.id.imageView);
        }
    }
}

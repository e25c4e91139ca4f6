/*
 * Binds a list of StudentsCorner items into RecyclerView rows, each showing a name, a circular
 * image loaded through Glide and a tinted background. The activity supplies the layout inflater
 * and serves as Glide's lifecycle owner. A tap on a row's card hands that row's item to the
 * StudentCornerInterface callback. Rows read straight from the list given to the constructor, so
 * the caller and this adapter share one backing list.
 */
package app.bellezo.livestreaming.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.interfaces.StudentCornerInterface;
import app.bellezo.livestreaming.model.StudentsCorner;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class StudentsCornerAdapter extends RecyclerView.Adapter<StudentsCornerAdapter.ViewHolder> {
    List<StudentsCorner> myList;
    StudentCornerInterface studentCornerInterface;
    private final Activity activity;
    /**
     * Background tints parsed by Color.parseColor; binding picks an entry by position modulo 4, so
     * only the first four entries are ever reached.
     */
    public String[] mColors = {
            "#433F51B5",
            "#43FF9800",
            "#42009688",
            "#42673AB7",
            "#C8F6CB"
    };
    String TAG = StudentsCornerAdapter.class.getSimpleName();

    List<StudentsCorner> mFilteredList;

    /**
     * Keeps a reference to datumList rather than a copy, so item count and binding follow whatever
     * that list holds at the time RecyclerView asks.
     */
    public StudentsCornerAdapter(Activity activity, List<StudentsCorner> datumList ,  StudentCornerInterface studentCornerInterface) {
        this.activity = activity;
        myList = datumList;
        this.studentCornerInterface = studentCornerInterface;
        this.mFilteredList = new ArrayList<>();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.row_students_corner, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The item is captured as final so the click listener reports the item bound to this
        // holder at this moment.
        final StudentsCorner studentsCorner       = myList.get(position);
        viewHolder.textView.setText(studentsCorner.getName());
        // The same placeholder drawable shows while the image loads and again if loading fails.
        Glide.with(activity).load(studentsCorner.getImGE()).placeholder(R.drawable.image_patchholder).error(R.drawable.image_patchholder).into(viewHolder.imageView);
        // Colours cycle every four rows: position 6 gives 6 % 4 = 2, the third tint, and position
        // 4 wraps back to the first.
        viewHolder.studentCornerBg.setBackgroundColor(Color.parseColor(mColors[position % 4]));
        viewHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the whole StudentsCorner object, not the position, so it
                // stays correct even if rows move later.
                studentCornerInterface.OnClick(studentsCorner);
            }
        });
    }


    @Override
    public int getItemCount() {
        return myList.size();
    }


    /**
     * Html.fromHtml parses the markup and toString drops the styling spans, so "<b>Hi</b>" comes
     * back as "Hi".
     */
    public String htmlToStringFilter(String textToFilter) {
        return Html.fromHtml(textToFilter).toString();
    }

    /**
     * Looks up each row's child views once per inflated row so rebinding a recycled row does no
     * further findViewById calls.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        CircleImageView imageView;
        LinearLayout linearLayout;
         MaterialCardView card;
         LinearLayout studentCornerBg;
        public ViewHolder(View view) {
            super(view);
            linearLayout = (LinearLayout) view.findViewById(R.id.layout);
            studentCornerBg = (LinearLayout) view.findViewById(R.id.studentCornerBg);
            textView = (TextView) view.findViewById(R.id.textView);
            imageView = (CircleImageView) view.findViewById(R.id.imageView);
            card = view.findViewById(R.id.card);
        }
    }
}

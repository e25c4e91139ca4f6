/*
 * Binds a list of StudentsCorner items into row_library_items rows. Each row shows the item's
 * name, a circular image loaded with Glide, and a background colour chosen by position, and it
 * forwards taps to the supplied StudentCornerInterface. The list is held by reference, so the item
 * count follows whatever the caller puts in it.
 */
package app.bellezo.livestreaming.home;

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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LibraryAdapter extends RecyclerView.Adapter<LibraryAdapter.ViewHolder> {

    /**
     * Rows cycle through these by position % 4; for example, position 6 uses index 2 and position
     * 4 starts again at index 0.
     */
    public String[] mColors = {"#42009688", "#42673AB7", "#C8F6CB", "#B3F6E09C"};

    List<StudentsCorner> myList;
    private final Activity activity;
    List<StudentsCorner> mFilteredList;
    StudentCornerInterface  studentCornerInterface;
    public LibraryAdapter(Activity activity, List<StudentsCorner> datumList,StudentCornerInterface studentCornerInterface) {
        this.activity = activity;
        // Kept by reference without copying; changes to it need the usual notify calls before rows
        // update.
        myList = datumList;
        this.studentCornerInterface=studentCornerInterface;
        mFilteredList = new ArrayList<>();
    }

    @Override
    public LibraryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the activity's inflater and attached to the parent by
        // RecyclerView itself.
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.row_library_items, parent, false);

        return new LibraryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LibraryAdapter.ViewHolder viewHolder, final int position) {
        final StudentsCorner studentsCorner = myList.get(position);

        viewHolder.textView.setText(studentsCorner.getName());

        // The Integer.valueOf result is given to Glide, which loads an Integer as a drawable
        // resource id; the placeholder is shown while loading and when loading fails.
        Glide.with(activity)
                .load(Integer.valueOf(studentsCorner.getImGE()))
                .placeholder(R.drawable.image_patchholder)
                .error(R.drawable.image_patchholder)
                .into(viewHolder.imageView);
        viewHolder.studentCornerBg.setBackgroundColor(Color.parseColor(mColors[(position % 4)]));
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item captured when this row was bound.
                studentCornerInterface.OnClick(studentsCorner);

            }
        });
    }


    @Override
    public int getItemCount() {
            return myList.size();
    }

    @SuppressWarnings("deprecation")
    public String htmlToStringFilter(final String textToFilter) {
        // Html.fromHtml turns markup into styled text and toString drops the styling; the
        // single-argument form is deprecated, hence the suppression.
        return Html.fromHtml(textToFilter).toString();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView imageView;
        LinearLayout linearLayout;
        LinearLayout studentCornerBg;
        TextView textView;

        public ViewHolder(View view) {
            super(view);
            // The views are looked up once per holder; a view of a different type under one of
            // these ids would throw ClassCastException here.
            linearLayout = (LinearLayout) view.findViewById(R.id.layout);
            studentCornerBg = (LinearLayout) view.findViewById(R.id.studentCornerBg);
            textView = (TextView) view.findViewById(R.id.textView);
            imageView = (CircleImageView) view.findViewById(R.id.imageView);

        }
    }

}

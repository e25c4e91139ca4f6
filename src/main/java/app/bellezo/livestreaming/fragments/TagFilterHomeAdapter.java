/*
 * Adapter over a list of TAGEntity rows with single selection: the constructor starts with the
 * first tag whose checked value is "1", each bind draws that row in the accent style and the rest
 * in repeating tints, and a tap moves the selection, redraws every row and passes the tag to
 * TagClickInterfaceHome. The selection lives only in row_index; the entities' checked values are
 * never changed here.
 */
package app.bellezo.livestreaming.fragments;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.interfaces.TagClickInterfaceHome;
import app.bellezo.livestreaming.roomdb.Entity.TAGEntity;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The tag chips of the home screen: the tag's image and name on a tinted card. A tap marks that
 * tag as the selected one and reports it with checked state "1".
 */
public class TagFilterHomeAdapter extends RecyclerView.Adapter<TagFilterHomeAdapter.ViewHolder> {

    /**
     * #AARRGGBB tints, one per row, repeating every four rows.
     */
    public String[] mColors = {"#433F51B5", "#43FF9800", "#42009688", "#42673AB7"};

    List<TAGEntity> myList;
    TagClickInterfaceHome adapterClick;
    private final FragmentActivity activity;
    /**
     * The tapped row; -1 until a tag is tapped, or the row of the tag stored as checked.
     */
    int row_index = -1;

    public TagFilterHomeAdapter(FragmentActivity activity, List<TAGEntity> datumList, TagClickInterfaceHome adapterClick) {
        this.activity = activity;
        this.myList = datumList;
        this.adapterClick = adapterClick;
        // If several tags are checked the first wins; an empty list or no checked tag leaves
        // nothing selected. The list must not be null here, even though getItemCount allows it.
        for (int i = 0; i < datumList.size(); i++) {
            if ("1".equalsIgnoreCase(datumList.get(i).getChecked())) {
                row_index = i;
                break;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.z_tag_list_items, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        final TAGEntity tagData = myList.get(position);
        viewHolder.textView.setText(tagData.getTagName());

        Glide.with(activity)
                .load(ServerUrl.of("https://campus-app.example/uploaded/tag_image/") + tagData.getImg())
                .placeholder(R.drawable.image_patchholder)
                .error(R.drawable.image_patchholder)
                .into(viewHolder.imageView);

        // The selected tag is shown in the accent colour; the others keep their row tint.
        if (row_index == position) {
            // Both branches set background and text colour, so a recycled row never keeps the
            // other style.
            viewHolder.studentCornerBg.setBackgroundResource(R.drawable.button_orange);
            viewHolder.textView.setTextColor(Color.parseColor("#ffffff"));
        } else {
            viewHolder.studentCornerBg.setBackgroundColor(Color.parseColor(mColors[position % 4]));
            viewHolder.textView.setTextColor(Color.parseColor("#000000"));
        }

        viewHolder.studentCornerBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the holder at tap time rather than the bound position, which can be
                // out of date after the list changes; while the row is being removed it is -1 and
                // no tag stays highlighted.
                row_index = viewHolder.getAdapterPosition();
                // A full refresh is needed because the previously selected row, wherever it is,
                // must lose its accent.
                notifyDataSetChanged();
                // The reported tag is the one captured at bind time; "1" is passed on every tap,
                // also when the tag was already selected.
                adapterClick.OnClick(tagData, "1");
            }
        });
    }

    @Override
    public int getItemCount() {
        return myList == null ? 0 : myList.size();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout studentCornerBg;
        TextView textView;

        public ViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            studentCornerBg = view.findViewById(R.id.studentCornerBg);
            textView = view.findViewById(R.id.textView);
        }
    }
}

/*
 * Lists TAGEntity tags as checkbox rows for a tag filter. Each checkbox starts from the entity's
 * checked flag, where "1" (compared ignoring case) means checked. A tap reports the entity
 * together with "1" or "0" to the TagClickInterface. The shown code never changes the entity
 * itself, so the callback's owner must store the new state for a rebind to keep it.
 */
package app.bellezo.livestreaming.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.interfaces.TagClickInterface;
import app.bellezo.livestreaming.roomdb.AppDatabase;
import app.bellezo.livestreaming.roomdb.Entity.TAGEntity;

import java.util.ArrayList;
import java.util.List;

public class TagsFilterAdapter extends RecyclerView.Adapter<TagsFilterAdapter.CartHolder> implements IConstants {

    private Context context;
    private List<TAGEntity> data;
    public List<String> id_2;
    /**
     * Starts at -1, meaning no row selected.
     */
    private int selectedPosition = -1;
    SharedPreferences prefs;
    public ArrayList checked_ids;
    private AppDatabase mDb;
    public List<String> tag_ids_list;
    public String tag="0";
    TagClickInterface tagClickInterface;

    /**
     * Keeps a reference to the caller's list rather than a copy, so count and binding follow that
     * list.
     */
    public TagsFilterAdapter(Context context, List<TAGEntity> data , TagClickInterface tagClickInterface) {
        this.context = context;
        this.data = data;
        this.tagClickInterface =tagClickInterface;
    }


    @NonNull
    @Override
    public CartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View view = inflate.inflate(R.layout.layout_tagsfilter_adapter, parent, false);
        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CartHolder holder, final int position) {
        final TAGEntity cart_packageData = data.get(position);
        holder.tags_text.setText(cart_packageData.getTagName());
        // Both branches are needed because a recycled row keeps the previous tag's checkbox state;
        // any flag other than "1" unchecks it.
        if (cart_packageData.getChecked().equalsIgnoreCase("1")) {
            holder.tag_check.setChecked(true);
        } else {
            holder.tag_check.setChecked(false);
        }

        mDb = AppDatabase.getInstance(context);

        // A click listener, unlike a change listener, fires only on user taps, so setChecked
        // during binding reports nothing. isChecked is read after the toggle, so it gives the new
        // state: ticking sends "1".
        holder.tag_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.tag_check.isChecked()){
                    tagClickInterface.onClick(cart_packageData,"1");
                }else{
                    tagClickInterface.onClick(cart_packageData,"0");
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class CartHolder extends RecyclerView.ViewHolder {
        TextView tags_text;
        CheckBox tag_check;

        public CartHolder(View itemView) {
            super(itemView);
            tags_text = (TextView) itemView.findViewById(R.id.tags_text);
            tag_check=(CheckBox) itemView.findViewById(R.id.tag_check);
        }
    }
}

/*
 * Binds a caller-owned list of WallFeaturedData to banner cards. Each bind loads the banner with
 * Glide and forwards a banner tap to the screen's AllBachHomeClick. For batches whose explore flag
 * is set, it also wires a button that writes the batch into sq_user before opening
 * ExploreActivity. The list is not copied, so counts and positions follow whatever the caller
 * keeps in it.
 */
package app.bellezo.livestreaming.adapter;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.interfaces.AllBachHomeClick;
import app.bellezo.livestreaming.model.WallFeaturedData;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.wall.activity.ExploreActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;

/**
 * The "All batches" strip of the home screen: one banner card per batch. Tapping the banner goes
 * to AllBachHomeClick; batches marked explore "1" also get an Explore button.
 */
public class AllBatchesHomeAdapter extends RecyclerView.Adapter<AllBatchesHomeAdapter.CartHolder> {

    private final Context context;
    private final ArrayList<WallFeaturedData> data;
    /**
     * Supplied by the host screen; the adapter only forwards the tapped batch to it and does
     * nothing else on a banner tap.
     */
    AllBachHomeClick allBachHomeClick;

    /**
     * The list is kept as passed, not copied.
     */
    public AllBatchesHomeAdapter(Context context, ArrayList<WallFeaturedData> data, AllBachHomeClick allBachHomeClick) {
        this.context = context;
        this.data = data;
        this.allBachHomeClick = allBachHomeClick;
    }

    @NonNull
    @Override
    public CartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View view = inflate.inflate(R.layout.z_home_all_batches_list, parent, false);
        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CartHolder holder, int position) {
        // Final, so the click listeners below capture this row's batch and not whatever the
        // recycled holder shows later.
        final WallFeaturedData batchData = data.get(position);

        // Banner URL is the landing_images folder plus the banner file name. The batch id is part
        // of the cache key, so two batches with the same file name are cached separately.
        String bannerName = batchData.getBannerImageName() == null ? "" : batchData.getBannerImageName().trim();
        Glide.with(context)
                .load(ServerUrl.of("https://learning.example/").concat("uploaded/landing_images/").concat(bannerName))
                .placeholder(R.drawable.image_patchholder)
                .error(R.drawable.image_patchholder)
                .signature(new ObjectKey(String.valueOf(batchData.getBatchId())))
                .into(holder.batch_image);

        // Set on every bind, replacing the listener left by the row this holder showed before.
        holder.batch_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allBachHomeClick.onClick(batchData);
            }
        });

        // Logs the raw explore value of every bound row.
        CommonCode.showLog("AllBatchesHome", "explore--" + batchData.getExplore());
        // Only "1", in any letter case, shows the explore button. Both branches set the
        // visibility, because rows are recycled.
        if (batchData.getExplore() != null && batchData.getExplore().equalsIgnoreCase("1")) {
            holder.exploreVisibilty.setVisibility(View.VISIBLE);
            holder.explore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes the batch context that ExploreActivity reads from sq_user. Setting
                    // sub_batch_id and renew to "0" overwrites whatever an earlier batch choice
                    // left there.
                    SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                    editor.putString("batch_id", batchData.getBatchId());
                    editor.putString("course_id", batchData.getCourseId());
                    editor.putString("sub_batch_id", "0");
                    editor.putString("batch_text", batchData.getDescription());
                    editor.putString("renew", "0");
                    // commit() blocks until the values are written, which happens before
                    // ExploreActivity is started.
                    editor.commit();
                    Intent i = new Intent(context, ExploreActivity.class);
                    // The adapter's context need not be an Activity, and starting an activity from
                    // a non-Activity context requires this flag.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            });
        } else {
            // Only the visibility is reset here; the old click listener stays on the hidden
            // button, which cannot be tapped while gone.
            holder.exploreVisibilty.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    /**
     * Finds the three views once per inflated card, so each bind only sets them.
     */
    public class CartHolder extends RecyclerView.ViewHolder {
        ImageView batch_image;
        TextView explore;
        LinearLayout exploreVisibilty;

        public CartHolder(View itemView) {
            super(itemView);
            batch_image = itemView.findViewById(R.id.batch_image);
            explore = itemView.findViewById(R.id.explore);
            exploreVisibilty = itemView.findViewById(R.id.exploreVisibilty);
        }
    }
}

/*
 * A RecyclerView adapter that binds each batch model to a card with a banner image and an optional
 * Explore button. The banner address is built from a fixed base, the landing-images folder and the
 * trimmed banner file name, and taps on it are handed to the NituBatchClick supplied by the
 * caller. The Explore button writes the batch's ids and description into the sq_user preferences
 * and then starts ExploreActivity, so those keys are in place before that screen opens.
 */
package app.bellezo.livestreaming.wall.adapter;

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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.model.NituMVideoModel;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.wall.activity.ExploreActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;

/**
 * The teacher ("Nitu") batch strip of the home screen: one banner card per batch. Tapping the
 * banner goes to the click listener; batches marked explore "1" also get an Explore button.
 */
public class NituMamBachAdapter extends RecyclerView.Adapter<NituMamBachAdapter.CartHolder> {

    private final FragmentActivity context;
    private final ArrayList<NituMVideoModel> data;
    /**
     * Names the list the adapter was built for ("nitu" on the home screen); only logged.
     */
    private final String from;
    /**
     * Receives the row's model on every banner tap; the adapter itself does nothing else with the
     * tap.
     */
    NituBatchClick nituBatchClick;

    public NituMamBachAdapter(FragmentActivity context, ArrayList<NituMVideoModel> data, String from, NituBatchClick nituBatchClick) {
        this.context = context;
        this.data = data;
        this.from = from;
        this.nituBatchClick = nituBatchClick;
    }

    @NonNull
    @Override
    public CartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View view = inflate.inflate(R.layout.z_neetum_home_list_items, parent, false);
        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CartHolder holder, int position) {
        final NituMVideoModel cart_packageData = data.get(position);
        // from is only used here, to tag the log line with the list name.
        CommonCode.showLog("NituMamBachAdapter", from + " batch--" + cart_packageData.getBatchName());

        // Trimmed so stray spaces around the file name don't end up in the address; a null name
        // becomes "".
        String bannerName = cart_packageData.getBannerImageName() == null ? "" : cart_packageData.getBannerImageName().trim();
        Glide.with(context)
                .load(ServerUrl.of("https://portal.example/").concat("uploaded/landing_images/").concat(bannerName))
                .placeholder(R.drawable.image_patchholder)
                .error(R.drawable.image_patchholder)
                .signature(new ObjectKey(String.valueOf(cart_packageData.getBatchId())))
                .into(holder.batch_image);

        // Set on every bind because holders are recycled; the listener captures this row's model.
        holder.batch_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nituBatchClick.onClick(cart_packageData);
            }
        });

        // Only "1", in any letter case, shows the explore button.
        if (cart_packageData.getExplore() != null && cart_packageData.getExplore().equalsIgnoreCase("1")) {
            holder.exploreVisibilty.setVisibility(View.VISIBLE);
            // The listener is replaced on each bind that shows the button, so a recycled holder
            // always opens the batch now bound to it.
            holder.explore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                    editor.putString("batch_id", cart_packageData.getBatchId());
                    editor.putString("course_id", cart_packageData.getCourseId());
                    // Sub-batch and renew are written as "0" for an explore visit, overwriting
                    // whatever an earlier screen stored under those keys.
                    editor.putString("sub_batch_id", "0");
                    editor.putString("batch_text", cart_packageData.getDescription());
                    editor.putString("renew", "0");
                    // commit writes synchronously, so the values are stored before ExploreActivity
                    // is started on the next lines.
                    editor.commit();
                    Intent i = new Intent(context, ExploreActivity.class);
                    context.startActivity(i);
                }
            });
        } else {
            holder.exploreVisibilty.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing instead of failing.
        return data == null ? 0 : data.size();
    }

    /**
     * Tap on a batch banner.
     */
    public interface NituBatchClick {
        void onClick(NituMVideoModel cart_packageData);
    }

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

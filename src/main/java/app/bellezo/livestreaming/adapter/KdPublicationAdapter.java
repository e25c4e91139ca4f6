/*
 * Binds a list of publication records to cover cards in a RecyclerView. Each card loads its image
 * through Glide and, when tapped, hands the record's link to whatever app handles ACTION_VIEW. The
 * list is held by reference, so changes to it appear only after the owner notifies the adapter.
 */
package app.bellezo.livestreaming.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.model.kdpublications.Datum;
import app.bellezo.livestreaming.utils.CommonCode;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The publications strip of the home screen: one cover image per publication. Tapping a cover
 * opens the publication's page in the browser.
 */
public class KdPublicationAdapter extends RecyclerView.Adapter<KdPublicationAdapter.CartHolder> {

    private final Context context;
    /**
     * Held as given and may be null; getItemCount then reports no rows.
     */
    private final List<Datum> data;

    public KdPublicationAdapter(Context context, List<Datum> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public CartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params resolve.
        View view = inflate.inflate(R.layout.row_kd_publications_items, parent, false);
        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CartHolder holder, int position) {
        final Datum publication = data.get(position);

        // The server sends the cover as a full image address.
        Glide.with(context)
                .load(publication.getImage())
                .placeholder(R.drawable.image_patchholder)
                .error(R.drawable.image_patchholder)
                .into(holder.video_thumbnail_image_view);

        // The listener is replaced on every bind, so a recycled card opens the link of the record
        // it currently shows, not the one it was created for.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = publication.getLink();
                // A publication without a link is shown but does nothing when tapped.
                if (TextUtils.isEmpty(link)) {
                    return;
                }
                try {
                    // Uri.parse does not validate. A link with no handling app throws
                    // ActivityNotFoundException, which is caught below.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    // The stored context may not be an Activity; starting an activity from any
                    // other context without this flag throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    CommonCode.show_toast_error(context, "No app found to open this link");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Non-static inner class. Each holder looks up its two views once, when it is created, and
     * reuses them on every bind.
     */
    public class CartHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView video_thumbnail_image_view;

        public CartHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            video_thumbnail_image_view = itemView.findViewById(R.id.video_thumbnail_image_view);
        }
    }
}

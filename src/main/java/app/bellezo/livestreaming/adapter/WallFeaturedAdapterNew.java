/*
 * Shows featured banner records as RecyclerView cards, each with a banner image and an optional
 * explore row. Binding loads the banner with Glide, or a default drawable when the image name is
 * blank. Tapping the banner stores the selected batch, its list position and its mode flags in the
 * "sq_user" preferences, then opens the cart web view or BatchDetailsActivity. The explore row is
 * shown and wired only when the record's explore flag is "1"; tapping it stores batch details and
 * opens ExploreActivity.
 */
package app.bellezo.livestreaming.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.CartWebview;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.content.BatchDetailsActivity;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.interfaces.WallAllcourseClickInterface;
import app.bellezo.livestreaming.model.WallFeaturedData;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.wall.activity.ExploreActivity;

import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;

import java.util.Date;
import java.util.List;

public class WallFeaturedAdapterNew extends RecyclerView.Adapter<WallFeaturedAdapterNew.CartHolder> implements
        IConstants {


    List videos_id, videos_title, videos_youtube_id;
    public List<String> id_2;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    SharedPreferences prefs;
    StringRequest request;
    /**
     * Indexed directly by adapter position; when it is null the list reports zero items.
     */
    private WallFeaturedData data[];
    private Context context;
    private String urlHint;
    WallAllcourseClickInterface wallAllcourseClickInterface;
    private Date newDate1;

    /**
     * The context is used for Glide loads, preference access and starting activities, so it must
     * stay valid as long as the adapter is bound.
     */
    public WallFeaturedAdapterNew(Context context, WallFeaturedData[] data) {
        this.context = context;
        this.data = data;
        this.urlHint = urlHint;
        this.wallAllcourseClickInterface = wallAllcourseClickInterface;
    }


    @Override
    public WallFeaturedAdapterNew.CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_wall_featured_adapter_new, parent, false);
        CartHolder mh = new CartHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(final CartHolder holder, final int position) {
        final WallFeaturedData cart_packageData = data[position];

        // A blank banner name shows the default drawable and switches the holder's own layout
        // params object to wrap-content in place.
        if (cart_packageData.getBannerImageName().trim().length() == 0) {
            holder.batch_image.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class));
            ViewGroup.LayoutParams marginLayoutParams = holder.batch_image.getLayoutParams();
            marginLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            marginLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.batch_image.setLayoutParams(marginLayoutParams);
        } else {
            // The banner name is appended to a fixed upload path. The placeholder is shown while
            // loading and also if the load fails.
            String url = "http://coaching.example/".concat("uploaded/landing_images/").concat(cart_packageData.getBannerImageName());
            System.out.println("URL = " + url);
            Glide.with(context)
                    .load("http://coaching.example/".concat("uploaded/landing_images/").concat(cart_packageData.getBannerImageName()))
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.image_patchholder)
                    .into(holder.batch_image);


        }

        holder.batch_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Besides the batch and course fields, the listener stores the adapter position as
                // a string (the third card stores "2") under scroll_to_batch, plus the live,
                // topic_mode and downloadable values. commit() makes them readable as soon as the
                // next screen starts.
                SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                editor.putString("batch_id", cart_packageData.getBatchId());
                editor.putString("course_id", cart_packageData.getCourseId());
                editor.putString("batch_name", cart_packageData.getBatchName());
                editor.putString("course_name", cart_packageData.getCourseName());
                editor.putString("sub_batch_id", "0");
                editor.putString("scroll_to_batch", String.valueOf(position));
                editor.putString("live", cart_packageData.getLive());
                editor.putString("topic_mode", cart_packageData.getTopic_mode());
                editor.putString("downloadable", cart_packageData.getDownloadVideo());
                editor.commit();

                // An empty subscribe id opens the cart web view. Otherwise both download branches
                // reset the "categry" subject to "0" at position 0 and open BatchDetailsActivity
                // with the same four extras: batch id, course id, downloadable and topic_mode.
                if (cart_packageData.getSubscribeBatchId().equals("")) {
                    Intent intent1 = new Intent(context, CartWebview.class);
                    context.startActivity(intent1);
                } else {

                    if (cart_packageData.getDownloadVideo().equals("1")) {

                        SharedPreferences.Editor categryEditor = context.getSharedPreferences("categry", Context.MODE_PRIVATE).edit();
                        categryEditor.putString("subjectid", "0");
                        categryEditor.putInt("positionsubject", 0);
                        categryEditor.commit();

                        Intent intent1 = new Intent(context, BatchDetailsActivity.class);
                        intent1.putExtra("batch_id", cart_packageData.getBatchId());
                        intent1.putExtra("course_id", cart_packageData.getCourseId());
                        intent1.putExtra("downloadable", cart_packageData.getDownloadVideo());
                        intent1.putExtra("topic_mode", cart_packageData.getTopic_mode());
                        context.startActivity(intent1);
                    } else {
                        SharedPreferences.Editor categryEditor = context.getSharedPreferences("categry", Context.MODE_PRIVATE).edit();
                        categryEditor.putString("subjectid", "0");
                        categryEditor.putInt("positionsubject", 0);
                        categryEditor.commit();

                        Intent intent1 = new Intent(context, BatchDetailsActivity.class);
                        intent1.putExtra("batch_id", cart_packageData.getBatchId());
                        intent1.putExtra("course_id", cart_packageData.getCourseId());
                        intent1.putExtra("topic_mode",cart_packageData.getTopic_mode());
                        intent1.putExtra("downloadable", cart_packageData.getDownloadVideo());
                        context.startActivity(intent1);
                    }
                }
            }
        });

        // getExplore must not return null, because equalsIgnoreCase is called on the result.
        String explore = cart_packageData.getExplore();
        // The row is first made visible, then the branch below sets its final state for this
        // record, so a recycled holder never keeps the previous row's visibility.
        holder.exploreVisibilty.setVisibility(View.VISIBLE);


        // The comparison ignores case; only a flag equal to "1" shows the row and attaches the
        // listener. A GONE row receives no clicks, so it does not matter if a listener from an
        // earlier bind is still attached.
        if (explore.equalsIgnoreCase("1")) {
            CommonCode.showLog("WallFeatured", "explore--" + explore);
            holder.exploreVisibilty.setVisibility(View.VISIBLE);
            holder.exploreVisibilty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the description as batch_text and sets renew to "0" before
                    // ExploreActivity starts.
                    SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                    editor.putString("batch_id", cart_packageData.getBatchId());
                    editor.putString("course_id", cart_packageData.getCourseId());
                    editor.putString("sub_batch_id", "0");
                    editor.putString("batch_text", cart_packageData.getDescription());
                    editor.putString("renew", "0");
                    editor.commit();
                    Intent intent = new Intent(context, ExploreActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets the activity start even when the adapter's
                    // context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });


        } else {
            CommonCode.showLog("WallFeatured", "explore else--" + explore);
            holder.exploreVisibilty.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        // A null array gives zero items instead of throwing.
        return (data == null) ? 0 : data.length;
    }
    /**
     * Static, so a holder keeps no reference to its adapter. It looks up the card's views once for
     * each inflated layout.
     */
    public static class CartHolder extends RecyclerView.ViewHolder {

        TextView date;
        TextView coursename, batchname, downloadopt;
        TextView discount, explore;
        ImageView batch_image, download_icon;
        ImageView gifImageView;
        LinearLayout exploreVisibilty;


        public CartHolder(View view) {
            super(view);
            this.date = (TextView) view.findViewById(R.id.date);
            this.gifImageView = (ImageView)view.findViewById(R.id.GifImageView);

            this.coursename = (TextView) view.findViewById(R.id.coursename);
            this.batchname = (TextView) view.findViewById(R.id.batchname);
            this.downloadopt = (TextView) view.findViewById(R.id.downloadopt);
            this.discount = (TextView) view.findViewById(R.id.discount);
            this.batch_image = (ImageView) view.findViewById(R.id.batch_image);
            this.download_icon = (ImageView) view.findViewById(R.id.download_icon);
            this.explore = (TextView) view.findViewById(R.id.explore);
            this.exploreVisibilty = (LinearLayout) view.findViewById(R.id.exploreVisibilty);
        }
    }
}

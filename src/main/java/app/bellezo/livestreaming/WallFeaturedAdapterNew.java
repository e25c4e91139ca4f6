/*
 * Binds an array of featured wall entries to image tiles in a RecyclerView and decides where a tap
 * on a tile leads. Each tile shows a banner loaded with Picasso. When the banner name is blank, it
 * shows a local drawable at its natural size instead. A tap first commits the entry's batch and
 * course fields to the "sq_user" preferences and then picks a destination. Entries with an empty
 * subscribed batch id go to a listing screen chosen by urlHint. Other entries go to one of two
 * course detail screens, chosen by the download flag.
 */
package app.bellezo.livestreaming;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.interfaces.IConstants;

import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

public class WallFeaturedAdapterNew extends RecyclerView.Adapter<WallFeaturedAdapterNew.CartHolder> implements IConstants {

	private Context context;
	private WallFeaturedData[] data;
    private String urlHint;
	MyProgressDialog progress_data = MyProgressDialog.getInstance();
	StringRequest request;
	public List<String> id;

	SharedPreferences prefs;

	List videos_id;
	List videos_title;
	List videos_youtube_id;
    private Date newDate1;
	/**
	 * Leaves data null, so getItemCount reports 0 rows until the three-argument constructor is
	 * used instead.
	 */
	public WallFeaturedAdapterNew(Context context) {
		this.context = context;
	}

	/**
	 * urlHint only matters for unsubscribed taps, and just "feat", "vod" and "live" start a
	 * screen. With any other value such a tap still saves the preferences but opens nothing.
	 */
	public WallFeaturedAdapterNew(Context context, WallFeaturedData[] data, String urlHint) {
		this.context = context;
		this.data = data;
        this.urlHint = urlHint;
	}

	@Override
	public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.
				from(parent.getContext()).
				inflate(R.layout.layout_wall_featured_adapter_new,
						parent,
						false);

		return new CartHolder(view);
	}

	@Override
	public void onBindViewHolder(CartHolder holder, int position) {

		WallFeaturedData cart_packageData = data[position];

            // Trimming makes a name of only spaces count as blank. The size is reset to
            // WRAP_CONTENT so the placeholder drawable keeps its own dimensions rather than the
            // tile's layout size.
            if(cart_packageData.getBannerImageName().trim().length() == 0){
            holder.batch_image.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class));
            ViewGroup.LayoutParams marginParams = holder.batch_image.getLayoutParams();
            marginParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            marginParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.batch_image.setLayoutParams(marginParams);
            }else{
                 System.out.println("URL = "+"http://campus-app.example/".concat("uploaded/landing_images/").concat(cart_packageData.getBannerImageName()));
                // The address is the fixed host, then the landing image folder, then the banner
                // name appended as is with no encoding. For a name "a.jpg", the path ends in
                // uploaded/landing_images/a.jpg.
                Picasso.with(context).load("http://campus-app.example/".concat("uploaded/landing_images/").concat(cart_packageData.getBannerImageName())).into(holder.batch_image);
            }

		holder.batch_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// commit() writes synchronously, so these values are stored before any activity is
				// started below. sub_batch_id is always reset to "0". scroll_to_batch holds the
				// bound position as text, so the tile at position 3 stores "3".
				SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
				editor.putString("batch_id", cart_packageData.getBatchId());
				editor.putString("course_id", cart_packageData.getCourseId());
				editor.putString("batch_name", cart_packageData.getBatchName());
				editor.putString("course_name", cart_packageData.getCourseName());
				editor.putString("sub_batch_id", "0");
				editor.putString("scroll_to_batch", String.valueOf(position));
				editor.commit();

                // not subscribed: open the listing screen matching this wall section
                if (cart_packageData.getSubscribeBatchId().equals("")){

                    if (urlHint.equals("feat")){
                        Intent next = new Intent(context, WallFeatured.class);
                        context.startActivity(next);
                    }else if (urlHint.equals("vod")){
                        Intent next = new Intent(context, VodClasses.class);
                        context.startActivity(next);
                    }else if (urlHint.equals("live")){
                        Intent next = new Intent(context, WallAllCourses.class);
                        context.startActivity(next);
                    }

                }else {

                    // Only the exact string "1" selects the download screen; any other value,
                    // including an empty one, opens the plain detail screen. Both branches first
                    // reset the "categry" subject selection to "0" and index 0.
                    if (cart_packageData.getDownloadVideo().equals("1")) {

                        SharedPreferences.Editor editor7 = context.getSharedPreferences("categry", Context.MODE_PRIVATE).edit();
                        editor7.putString("subjectid", "0");
                        editor7.putInt("positionsubject", 0);
                        editor7.commit();

                        Intent next = new Intent(context, CourseDetailVideoDownload.class);
                        // The batch id travels both as an extra and in the preferences written
                        // above.
                        next.putExtra("batch_id", cart_packageData.getBatchId());
                        context.startActivity(next);
                    } else {

                        SharedPreferences.Editor editor7 = context.getSharedPreferences("categry", Context.MODE_PRIVATE).edit();
                        editor7.putString("subjectid", "0");
                        editor7.putInt("positionsubject", 0);
                        editor7.commit();

                        Intent next = new Intent(context, CourseDetail.class);
                        next.putExtra("batch_id", cart_packageData.getBatchId());
                        context.startActivity(next);
                    }

                }
			}
		});

	}

	@Override
	public int getItemCount() {
		// Guards the single-argument constructor, where data was never set.
		return (data == null) ? 0 : data.length;
	}

	/**
	 * Looks up the row's views once per inflated row, so rebinding a recycled row avoids repeated
	 * findViewById calls.
	 */
	public class CartHolder extends RecyclerView.ViewHolder {

		TextView coursename, batchname,downloadopt,discount;
        ImageView gifImageView, batch_image, download_icon;

		public CartHolder(View view) {
			super(view);

			gifImageView = (ImageView) view.findViewById(R.id.GifImageView);
			coursename = (TextView) view.findViewById(R.id.coursename);
			batchname = (TextView) view.findViewById(R.id.batchname);
			downloadopt = (TextView) view.findViewById(R.id.downloadopt);
			discount = (TextView) view.findViewById(R.id.discount);
            batch_image = (ImageView) view.findViewById(R.id.batch_image);
            download_icon = (ImageView) view.findViewById(R.id.download_icon);
		}
	}

}

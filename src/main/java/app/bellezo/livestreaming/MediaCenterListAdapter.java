/*
 * Adapts an array of MediaCenterListData to rows that each show a title and an icon chosen by the
 * item type. Tapping either the title or the icon opens the item. Type "1" stores the item url
 * under "youtubevideoid" and starts YoutubeVideoDemo, and type "2" opens the url in whatever app
 * handles ACTION_VIEW. The array comes from the constructor and is read by position in
 * onBindViewHolder.
 */
package app.bellezo.livestreaming;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.interfaces.IConstants;

import com.android.volley.toolbox.StringRequest;

import java.util.Date;
import java.util.List;

public class MediaCenterListAdapter extends RecyclerView.Adapter<MediaCenterListAdapter.CartHolder> implements IConstants{
	private Context context;
	StringRequest request;
	private Date newDate1;
	SharedPreferences prefs;
	List videos_id;
	List videos_title;
	List videos_youtube_id;
	public List<String> id;
	private MediaCenterListData[] data;

	/**
	 * This constructor leaves data null, which getItemCount reports as zero rows.
	 */
	public MediaCenterListAdapter(Context context){
		this.context = context;
	}

	public MediaCenterListAdapter(Context context, MediaCenterListData[] data) {
		this.context = context;
		this.data = data;
	}

	public class CartHolder extends RecyclerView.ViewHolder{
		TextView title;
		ImageView icon;

		public CartHolder(View itemView) {
			super(itemView);
			title = itemView.findViewById(R.id.title);
			icon = itemView.findViewById(R.id.icon);
		}
	}

	@Override
	public CartHolder onCreateViewHolder( ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.layout_media_center_list_adapter, parent, false);
		return new CartHolder(itemView);
	}

	@Override
	public void onBindViewHolder( CartHolder holder, int position) {
		final MediaCenterListData cart_packageData = data[position];
		// Only types "1" and "2" set a drawable; for any other type nothing is set, so a recycled
		// holder keeps the icon it showed before.
		if (cart_packageData.getType().equals("1")){
			holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_icon));
		}
		else if (cart_packageData.getType().equals("2")){
			holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.pdf_icon));
		}
		holder.title.setText(cart_packageData.getTitle());
		// Listeners are replaced on every bind and capture the final item of this position, so a
		// recycled row always opens its current item.
		holder.title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cart_packageData.getType().equals("1")){
					SharedPreferences prefs = context.getSharedPreferences("sq_user", 0);
					SharedPreferences.Editor prefs_editor = prefs.edit();
					prefs_editor.putString("youtubevideoid", cart_packageData.getUrl());
					// commit is synchronous, so the id is stored before YoutubeVideoDemo is
					// started.
					prefs_editor.commit();
					Intent intent = new Intent(context, YoutubeVideoDemo.class);
					context.startActivity(intent);
				}
				if (cart_packageData.getType().equals("2")){
					// The url is handed to the system as-is; if no installed app handles it,
					// startActivity throws ActivityNotFoundException.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(cart_packageData.getUrl()));
					context.startActivity(intent);
				}
			}
		});
		// The icon repeats the title's click behaviour, so both views in the row open the same
		// item.
		holder.icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cart_packageData.getType().equals("1")){
					SharedPreferences prefs = context.getSharedPreferences("sq_user", 0);
					SharedPreferences.Editor prefs_editor = prefs.edit();
					prefs_editor.putString("youtubevideoid", cart_packageData.getUrl());
					prefs_editor.commit();
					Intent intent = new Intent(context, YoutubeVideoDemo.class);
					context.startActivity(intent);
				}
				if (cart_packageData.getType().equals("2")){
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(cart_packageData.getUrl()));
					context.startActivity(intent);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null array, from the one-argument constructor, yields an empty list instead of a
		// NullPointerException.
		if (data == null) {
			return 0;
		}
		return data.length;
	}
}

package app.bellezo.livestreaming;

import app.bellezo.livestreaming.interfaces.IConstants;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Binds each NoticeBoardData to a row with title, course, batch, description and date.
 */
public class NoticeBoardAdapter extends RecyclerView.Adapter<NoticeBoardAdapter.CartHolder> implements IConstants {
	private Context context;
	private NoticeBoardData[] data;
	SharedPreferences prefs;
	public List<String> id;

	Typeface face;
	private Date newDate1;
	private String id_item = null;

	public NoticeBoardAdapter(Context context, NoticeBoardData[] data) {
		this.context = context;
		this.data = data;
	}

	public class CartHolder extends RecyclerView.ViewHolder {
		TextView heading;
		TextView coursename;
		TextView batchname;
		TextView description, date;

		public CartHolder(View itemView) {
			super(itemView);
			coursename = (TextView) itemView.findViewById(R.id.coursename);
			batchname = (TextView) itemView.findViewById(R.id.batchname);
			description = (TextView) itemView.findViewById(R.id.description);
			heading = (TextView) itemView.findViewById(R.id.heading);
			date = itemView.findViewById(R.id.date);
		}

	}


	@Override
	public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.layout_noticeboard_adapter, parent, false);
		return new CartHolder(itemView);
	}

	@Override
	public void onBindViewHolder(NoticeBoardAdapter.CartHolder holder, int position) {
		NoticeBoardData obj = data[position];
		holder.heading.setText(Html.fromHtml(obj.getNoticeTitle()));
		// Course and batch read together as "(course||batch)" across two views.
		holder.coursename.setText("(" + obj.getCourseName() + "||");
		// Adding ")" turns the Spanned result into a plain String, so the batch name loses its
		// HTML styling.
		holder.batchname.setText(Html.fromHtml(obj.getBatchName()) + ")");
		holder.description.setText(Html.fromHtml(obj.getDescription()));
		// Makes links in the description tappable.
		holder.description.setMovementMethod(LinkMovementMethod.getInstance());
		System.out.print("Batchname===" + obj.getBatchName());
		Date newDate = null;
		// createdOn is parsed as yyyy-MM-dd and shown as dd MMM yyyy. The month abbreviation
		// follows the device's default locale.
		SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			newDate = spf.parse(obj.getCreatedOn());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		spf = new SimpleDateFormat("dd MMM yyyy");
		String dateoreder = newDate != null ? spf.format(newDate) : obj.getCreatedOn();
		holder.date.setText(dateoreder);

	}

	/**
	 * The row count is the array length; the constructor's array is required.
	 */
	@Override
	public int getItemCount() {
		return data.length;
	}


}

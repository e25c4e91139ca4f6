/*
 * Supplies subject rows to a list-style view from two parallel lists, ids and names. The row count
 * comes from the id list and the label from the name list at the same index. getView inflates a
 * new row on each call and ignores the view passed in for reuse, while getItem returns null and
 * getItemId returns 0 for every position.
 */
package app.bellezo.livestreaming;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class MediaCenterSubjectAdapter extends BaseAdapter {
	Context context;
	ArrayList<String> subjectName, subjectId;
	LayoutInflater inflter;

	public MediaCenterSubjectAdapter(Context applicationContext, ArrayList<String> subjectId, ArrayList<String> subjectName) {
		this.context = applicationContext;
		this.subjectId = subjectId;
		this.subjectName = subjectName;
		inflter = (LayoutInflater.from(applicationContext));
	}

	@Override
	public int getCount() {
		// Count follows subjectId, so subjectName must be at least as long or getView throws
		// IndexOutOfBoundsException.
		return subjectId.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		view = inflter.inflate(R.layout.layout_subject_mediacenter, null);
		TextView subName = (TextView) view.findViewById(R.id.subName);
		subName.setText(subjectName.get(i));
		return view;
	}
}

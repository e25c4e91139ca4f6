/*
 * Supplies subject names to an AdapterView. The row count comes from subjectId, while each row's
 * text comes from subjectName at the same index. Both lists must therefore be parallel, and
 * subjectName must be at least as long.
 */
package app.bellezo.livestreaming.freepdfs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.bellezo.livestreaming.R;

import java.util.ArrayList;

public class MediaCenterSubjectAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> subjectId;
    ArrayList<String> subjectName;

    LayoutInflater inflter;

    public MediaCenterSubjectAdapter(Context applicationContext,  ArrayList<String> subjectId,ArrayList<String> subjectName) {
        this.context = applicationContext;
        this.subjectId=subjectId;
        this.subjectName=subjectName;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return subjectId.size();
    }

    /**
     * Returns null for every position, so callers cannot read a selected item back through this
     * adapter.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so positions must be mapped to subjectId by index instead.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call rather than reusing the passed-in view.
        view = inflter.inflate(R.layout.layout_subject_mediacenter, null);
        TextView names = (TextView) view.findViewById(R.id.subName);
        names.setText(subjectName.get(i));
        return view;
    }
}

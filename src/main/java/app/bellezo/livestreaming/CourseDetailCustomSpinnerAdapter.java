/*
 * Supplies the rows of a course-detail spinner from a list of strings and styles each row by its
 * position. getView, for the closed spinner, and getDropDownView, for the open list, both call
 * getCustomView. The only difference is that the arrow image shows in the closed view and is
 * hidden in the dropdown. The position passed to the constructor is kept in pos1 and marked with
 * the pressed colour.
 */
package app.bellezo.livestreaming;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CourseDetailCustomSpinnerAdapter extends ArrayAdapter<String> {
    public Resources res;

    public int pos1;
    LayoutInflater inflater;
    private Context context1;
    private List<String> data;

    public CourseDetailCustomSpinnerAdapter(Context ctx, List<String> objects, int position) {
        super(ctx, R.layout.layout_custom_spinner_adapter, objects);
        this.pos1 = position;
        this.context1 = ctx;

        this.data = objects;

        inflater = (LayoutInflater) context1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }



    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent, false);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent, true);
    }

    /**
     * Inflates a new row on every call, so the caps and colours set for one position never carry
     * over to another. Row 0 is upper-cased, and row 1 is upper-cased and accent-coloured. The
     * pos1 row gets the pressed colour unless pos1 is 0, and that colour wins over the accent when
     * pos1 is 1. For example, pos1 = 3 colours only the fourth row.
     */
    @SuppressLint("WrongConstant")
    public View getCustomView(int pos, View convertView, ViewGroup parent, boolean value) {

        View row = inflater.inflate(R.layout.layout_custom_spinner_adapter, parent, false);
        TextView spinnertext = (TextView) row.findViewById(R.id.cart_category);
        ImageView spinerimage = (ImageView) row.findViewById(R.id.drop_arroaw);
        spinerimage.setVisibility(View.VISIBLE);
        if (pos == 0) {
            spinnertext.setAllCaps(true);
        }


        if (pos == 1) {
            spinnertext.setTextColor(context1.getResources().getColor(R.color.colorAccent));
            spinnertext.setAllCaps(true);
        }
        if (pos == pos1) {
            if (pos1 != 0) {
                spinnertext.setTextColor(context1.getResources().getColor(R.color.button_pressed));
            }

        }

        // pos must be a valid index into the list given to the constructor, because the text is
        // read straight from it.
        spinnertext.setText(data.get(pos).toString());
        if (value) {

            spinerimage.setVisibility(View.VISIBLE);
        } else {
            spinerimage.setVisibility(View.INVISIBLE);

        }


        return row;
    }

}

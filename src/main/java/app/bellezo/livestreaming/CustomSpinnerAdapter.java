/*
 * Supplies spinner rows from a list of strings, inflating one layout for both the closed spinner
 * and its drop-down list. getView and getDropDownView both route to getCustomView and differ only
 * in the flag that sets the arrow's final visibility.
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

public class CustomSpinnerAdapter extends ArrayAdapter<String> {
    /**
     * Taken from the context's system service in the constructor and used for every row.
     */
    LayoutInflater inflater;
    public Resources res;

    // Your custom values for the spinner (Category)
    private List<String> data;
    private Context context;

    public CustomSpinnerAdapter(Context context,
                           List<String> data) {
        super(context, R.layout.layout_custom_spinner_adapter, data);

        this.context = context;
        this.data = data;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent,false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent,true);
    }

    // the arrow is shown on the closed spinner and hidden in the drop-down list
    @SuppressLint("WrongConstant")
    public View getCustomView(int position, View convertView, ViewGroup parent,boolean flag) {
        // A new row is inflated on every call and convertView is ignored, so no row is reused.
        View row = inflater.inflate(R.layout.layout_custom_spinner_adapter,
                parent, false);
        TextView cat_spin = (TextView) row.findViewById(R.id.cart_category);
        ImageView arrow = (ImageView) row.findViewById(R.id.drop_arroaw);
        // Made visible first; the flag below then decides its final state.
        arrow.setVisibility(View.VISIBLE);


        // position must be within data, the same list passed to the ArrayAdapter superclass.
        cat_spin.setText(data.get(position).toString());
        if(flag)
        {
            arrow.setVisibility(View.VISIBLE);
        }
        else
        {
            arrow.setVisibility(View.INVISIBLE);
        }
        return row;
    }
}

/*
 * Supplies spinner rows from a list of strings. The closed view and the dropdown entries both go
 * through getCustomView, which inflates a new row each time and sets its text from the list. The
 * arrow is shown only on the closed view.
 */
package app.bellezo.livestreaming.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.bellezo.livestreaming.R;

import java.util.List;

//Here Declare ArrayAdapter to be string type.
public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    //We Declare Context
    private Context spinnerContext;
    LayoutInflater inflater;
    public Resources res;
    //We declared a List Of String To Hold The Items.
    private List<String> data;

    //Then create a Constructor and it's super
    public CustomSpinnerAdapter(Context context, List<String> data){
        super(context, R.layout.layout_custom_spinner_adapter,data);

        //and initializing the Context
        this.spinnerContext = context;
        this.data=data;
        inflater = ( LayoutInflater )context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //Now we're going to Override Dropdown view
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent,false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent,true);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent ,boolean flag) {

        // convertView is ignored, so each call inflates a new row.
        View row = inflater.inflate(R.layout.layout_custom_spinner_adapter, parent, false);
        TextView categoryText = (TextView) row.findViewById(R.id.cart_category);
        ImageView catedrop = (ImageView) row.findViewById(R.id.drop_arroaw);

        catedrop.setVisibility(View.VISIBLE);

        // position must be a valid index into data; the spinner asks only for positions below the
        // count ArrayAdapter reports for this list.
        categoryText.setText(data.get(position).toString());

        // flag is true only from getView; INVISIBLE hides the arrow in dropdown rows but keeps its
        // width, so the text lines up.
        if(flag==true) {
            catedrop.setVisibility(View.VISIBLE);
        }
        else {
            catedrop.setVisibility(View.INVISIBLE);
        }


        return row;
    }
}

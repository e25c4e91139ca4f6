/*
 * Binds an array of NotificationData into a RecyclerView list, one row per element, showing the
 * notification text and a reformatted creation date. Each row gets a click handler that branches
 * on the notification's type string. Type 1 opens an activity in this package, named by the
 * notification. Type 2 stores the link in the sq_user preferences and starts
 * NotificationImageWebview. Type 4 stores the image and link there and starts NotificationImage.
 * Those two screens read the values back from the same preferences, so the writes are committed
 * before the activity starts.
 */
package app.bellezo.livestreaming;

import app.bellezo.livestreaming.interfaces.IConstants;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.WordofthedayHolder> implements IConstants {
    private Context context;
    /**
     * Backing array held by reference from the constructor; its length is the item count and
     * positions index it directly, so it must be non-null.
     */
    private NotificationData[] data;

    public List<String> id;
    private String id_item = null;

    SharedPreferences prefs;
    Typeface face;

    /**
     * Overwritten on every bind; it only carries the parsed date to the weekday format within that
     * same bind call.
     */
    private Date newDate1;




    public NotificationAdapter(Context context, NotificationData[] data ) {
        this.context = context;
        this.data = data;
    }

    @Override
    public WordofthedayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_notification_data, parent, false);
        return new WordofthedayHolder(view);
    }

    @Override
    public void onBindViewHolder(WordofthedayHolder holder, int position) {
        final NotificationData notification = data[position];
        holder.heading.setText(notification.getText());

        // Only the leading yyyy-MM-dd part is read, because SimpleDateFormat.parse stops after the
        // pattern, so any time text after the date is ignored.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try
        {
            date = inputFormat.parse(notification.getCreatedDate());
            newDate1 = inputFormat.parse(notification.getCreatedDate());

        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        SimpleDateFormat outputFormat1 = new SimpleDateFormat("dd MMM yyyy");
        SimpleDateFormat dayFormate = new SimpleDateFormat("EEEE");
        // After a successful parse the row reads as weekday, comma, then dd MMM yyyy. On a
        // ParseException date stays null, the weekday is left out and the raw created-date string
        // is shown unchanged.
        String thisDay = date != null ? dayFormate.format(newDate1) + ", " : "";
        String thisDate = date != null ? outputFormat1.format(date) : notification.getCreatedDate();
        holder.date.setText(thisDay + thisDate);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Types other than 1, 2 and 4 match no branch, so clicking such a row does
                // nothing.
                if(notification.getType().equals("1")){

                    // The value is a simple class name resolved inside this package by reflection.
                    // If no such class exists, the ClassNotFoundException is caught and a toast
                    // shows the name that failed.
                    String activityName = "app.bellezo.livestreaming."+notification.getActivity();
                    // Start the activity named by the notification
                    try {
                        Class activityClass = Class.forName(activityName);

                        Intent intent = new Intent(context, activityClass);
                        context.startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "exception"+notification.getActivity(), Toast.LENGTH_LONG).show();
                    }


                } else if(notification.getType().equals("2")){
                    // set the link in preference file
                    SharedPreferences.Editor editor= context.getSharedPreferences("sq_user", 0).edit();
                    // The link goes into both the preferences and the intent extra;
                    // NotificationImageWebview loads its URL from the preferences.
                    editor.putString("link", (String) notification.getLink());
                    // commit() writes synchronously, so the value is stored before the next
                    // activity's onCreate reads it.
                    editor.commit();

                    Intent intent = new Intent(context, NotificationImageWebview.class);
                    intent.putExtra("link", (String) notification.getLink());
                    context.startActivity(intent);

                }  else if(notification.getType().equals("4")){

                    // set the link in preference file
                    SharedPreferences.Editor editor= context.getSharedPreferences("sq_user", 0).edit();
                    // NotificationImage reads both image and link from sq_user when it builds its
                    // dialog.
                    editor.putString("image", notification.getImage());
                    editor.putString("link", (String) notification.getLink());
                    editor.commit();


                    Intent intent = new Intent(context, NotificationImage.class);
                    intent.putExtra(notification.getImage(),"image");
                    intent.putExtra("link", (String) notification.getLink());
                    context.startActivity(intent);




                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    /**
     * Caches the row's TextViews; only heading and date are filled by onBindViewHolder.
     */
    public class WordofthedayHolder extends RecyclerView.ViewHolder {
        TextView heading,description,date, heading1;

        public WordofthedayHolder(View itemView) {
            super(itemView);
            heading=(TextView) itemView.findViewById(R.id.defaultrttv);
            description =(TextView) itemView.findViewById(R.id.prefixrttv);
            heading1= (TextView) itemView.findViewById(R.id.message);
            date=(TextView) itemView.findViewById(R.id.customrttv);
        }
    }
}

/*
 * Lists live classes. Each row shows the batch, subject, topic and teacher text plus a start time
 * taken from the created-on value. Each row also wires two controls that both open PlayVideoLive.
 * A click writes the class id into the "sq_user" preferences under "live_class_id" before starting
 * the activity; a Play click with a YouTube id also writes it under "youtubevideoidlive". The next
 * screen gets this data only through those preferences, because the Intent carries no extras. The
 * live-class image drawable is chosen from the OS release string.
 */
package app.bellezo.livestreaming.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.PlayVideoLive;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.LiveClassesData;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.DateTimeConversion;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class LiveClassesAdapter extends RecyclerView.Adapter<LiveClassesAdapter.CartHolder> implements IConstants {

    private Context context;
    private LiveClassesData[] data;
    Typeface face;
    private Date newDate1;
    SharedPreferences prefs;
    public List<String> id_2 = null;
    private String id_item = null;

    public LiveClassesAdapter(Context context, LiveClassesData[] data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View view = inflate.inflate(R.layout.layout_liveclassesadapter, parent, false);
        return new CartHolder(view);
    }
    @Override
    public void onBindViewHolder(final CartHolder holder, final int position) {
        final LiveClassesData cart_packageData = data[position];

        // DateTimeConversion is used here only to build the log line inside the try.
        DateTimeConversion dateTimeConversion = new DateTimeConversion();
        // createdOn must be a date and a time separated by a space. With fewer than two tokens,
        // nextToken() throws NoSuchElementException, which the try below does not catch.
        StringTokenizer tokens = new StringTokenizer(cart_packageData.getCreatedOn(), " ");
        String alarm_hrv = tokens.nextToken();// date part
        String alarm_hrv2 = tokens.nextToken();// time part


        // A time part such as "14:05:00" parses as 24-hour time and is shown as "Started 02:05
        // PM", with the AM/PM text taken from the default locale. If parsing fails, only the stack
        // trace is printed and the date view keeps its earlier text.
        try {
            SimpleDateFormat formatter24 = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");

            Date date = formatter24.parse(alarm_hrv2);
            CommonCode.showLog("TAG", "Date " + dateTimeConversion.DateFormateyyyyMMddToddMMMyyyy(alarm_hrv));
            holder.date.setText("Started " + formatter.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }

        CommonCode.showLog("TAG", "alarm_hrv " + alarm_hrv);
        CommonCode.showLog("TAG", "alarm_hrm " + alarm_hrv2);

        // The labels are prefixed before Html.fromHtml runs, so any markup in the names is
        // rendered rather than shown as tags.
        holder.batchname.setText(Html.fromHtml(cart_packageData.getBatchName()));
        holder.subjectnametext.setText(Html.fromHtml("Subject :"+cart_packageData.getSubjectName()));
        holder.topicnametext.setText(Html.fromHtml("Topic : "+cart_packageData.getTopic()));

        // Releases whose version string starts with "5.1" get live_class_new_1, and all others get
        // live_class.
        if ((Build.VERSION.RELEASE).startsWith("5.1")) {
            holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class_new_1));
        } else {
            holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class));
        }
        holder.subscribe.setText("Play");
        System.out.print("Batchname==="+cart_packageData.getBatchName());
        holder.teachernametext.setText("Teacher :"+cart_packageData.getUserName());
        // getYoutubeId() must be non-null. With a non-blank id, both keys are set to getId().
        // Otherwise only live_class_id is written, and any earlier youtubevideoidlive value stays.
        // commit() writes synchronously, so the values are stored before startActivity.
        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonCode.showLog("PlayVideoLive", "getYoutubeId-->"+cart_packageData.getYoutubeId().trim().length());
                if(cart_packageData.getYoutubeId().trim().length()>0) {
                    SharedPreferences.Editor editor123 = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                    editor123.putString("youtubevideoidlive", cart_packageData.getId());
                    editor123.putString("live_class_id", cart_packageData.getId());
                    editor123.commit();

                    Intent intent = new Intent(context, PlayVideoLive.class);
                    context.startActivity(intent);
                }else{
                    SharedPreferences.Editor editor123 = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                    editor123.putString("live_class_id", cart_packageData.getId());
                    editor123.commit();
                    Intent intent = new Intent(context, PlayVideoLive.class);
                    context.startActivity(intent);
                }
            }
        });
        // getVimeoId() must be non-null. Both branches write only live_class_id and start the same
        // activity; they differ only in the text printed to standard output.
        holder.vimeo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cart_packageData.getVimeoId().trim().length()>0) {
                    System.out.print("getVimeoId==="+cart_packageData.getVimeoId().trim().length());
                    SharedPreferences.Editor editor123 = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();

                    editor123.putString("live_class_id", cart_packageData.getId());

                    editor123.commit();

                    Intent intent = new Intent(context, PlayVideoLive.class);
                    context.startActivity(intent);
                }else {
                    System.out.print("getVimeoId1==="+cart_packageData.getVimeoId().trim().length());
                    SharedPreferences.Editor editor123 = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();

                    editor123.putString("live_class_id", cart_packageData.getId());
                    editor123.commit();
                    Intent intent = new Intent(context, PlayVideoLive.class);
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
     * vimeo is the TextView with id clickHereText, and it serves as the second clickable control
     * next to the subscribe button.
     */
    public class CartHolder extends RecyclerView.ViewHolder {
        TextView batchname,subjectnametext,topicnametext,teachernametext,date ;
        ImageView gifImageView;
        AppCompatButton subscribe ;
        TextView vimeo;
        public CartHolder(View itemView) {
            super(itemView);
            batchname = itemView.findViewById(R.id.batchName);
            subjectnametext = itemView.findViewById(R.id.subjectnametext);
            topicnametext = itemView.findViewById(R.id.topicnametext);
            teachernametext = itemView.findViewById(R.id.teachernametext);
            gifImageView = itemView.findViewById(R.id.GifImageView);
            subscribe = itemView.findViewById(R.id.subscribe);
            vimeo = itemView.findViewById(R.id.clickHereText);
            date = itemView.findViewById((R.id.date));

        }
    }
}

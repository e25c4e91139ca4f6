/*
 * Shows one row per live class from a fixed array. Batch, subject and topic are rendered as HTML,
 * and the teacher's name is plain text. The row's Play button stores the class id in the "sq_user"
 * preferences. It opens PlayVideoLiveYoutube when the class has a YouTube id, and PlayVideoLive
 * otherwise. Each path uses its own preference key. The context passed in is used to start
 * activities, and LiveClasses passes itself.
 */
package app.bellezo.livestreaming;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.LiveClassesData;

import java.util.Date;
import java.util.List;

public class LiveClassesAdapter extends RecyclerView.Adapter<LiveClassesAdapter.CartHolder> implements IConstants {
    private Context context;
    private LiveClassesData[] data;
    SharedPreferences prefs;

    public List<String> id;
    private String  id_item= null;
    private Date newDate1;
    Typeface face;

    public LiveClassesAdapter(Context context, LiveClassesData[] serverResponce) {
        this.context = context;
        this.data = serverResponce;

    }

    @Override

    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_liveclassesadapter, parent, false);

        return new CartHolder(convertView);
    }

    @Override
    public void onBindViewHolder(CartHolder holder, int position){
        final LiveClassesData cart_packageData = data[position];
        // Html.fromHtml renders tags and entities in the server text instead of showing them
        // literally.
        holder.batchname.setText(Html.fromHtml(cart_packageData.getBatchName()));
        holder.subjectnametext.setText(Html.fromHtml("Subject :"+cart_packageData.getSubjectName()));
        holder.topicnametext.setText(Html.fromHtml("Topic :"+cart_packageData.getTopic()));
        // Devices whose release string starts with "5.1" get the live_class_new_1 drawable, and
        // every other device gets live_class.
        if(Build.VERSION.RELEASE.startsWith("5.1")) {
            holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class_new_1));
        }
        else{
            holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class));
        }
        holder.subscribe.setText("Play");
        System.out.print("Batchname==="+cart_packageData.getBatchName());
        holder.teachernametext.setText("Teacher :" +cart_packageData.getUserName());
        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The YouTube id is trimmed first, so an id of only spaces, such as " ", counts as
                // empty and opens PlayVideoLive.
                if(cart_packageData.getYoutubeId().trim().length()>0) {
                    SharedPreferences cartrefrences = context.getSharedPreferences("sq_user", 0);
                    SharedPreferences.Editor editor = cartrefrences.edit();
                    editor.putString("youtubevideoidlive", cart_packageData.getId());
                    // commit writes synchronously, so the id is saved before the next screen
                    // starts.
                    editor.commit();

                    Intent live = new Intent(context, PlayVideoLiveYoutube.class);
                    context.startActivity(live);

                }else{
                    SharedPreferences cartrefrences = context.getSharedPreferences("sq_user", 0);
                    SharedPreferences.Editor editor = cartrefrences.edit();
                    editor.putString("videoidlive", cart_packageData.getId());
                    editor.commit();
                    Intent live = new Intent(context, PlayVideoLive.class);
                    context.startActivity(live);
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    /**
     * Looks up the row views once per row. playlivevideo is found but never set during binding.
     */
    public class CartHolder extends RecyclerView.ViewHolder {
        TextView batchname, subjectnametext, topicnametext, teachernametext;
        Button subscribe;
        ImageView gifImageView;ImageView playlivevideo;
        public CartHolder(View itemView) {

            super(itemView);
            playlivevideo=itemView.findViewById(R.id.playlivevideo);
            batchname = (TextView) itemView.findViewById(R.id.batchName);
            subjectnametext = (TextView) itemView.findViewById(R.id.subjectnametext);
            topicnametext = (TextView) itemView.findViewById(R.id.topicnametext);
            teachernametext = (TextView) itemView.findViewById(R.id.teachernametext);
            gifImageView = (ImageView) itemView.findViewById(R.id.GifImageView);
            subscribe = (Button) itemView.findViewById(R.id.subscribe);
        }
    }
}

/*
 * Lists a user's doubts. Each row shows the question rendered from HTML, a comment count, a
 * formatted creation timestamp, and an attached image, a voice note, or both. Taps are not handled
 * here but forwarded to a MyDobtClickInterface with the row's Datum: the comment count calls
 * onCLickToComments, the image calls onClickEvaluted and the audio control calls playAudio. Which
 * media views appear depends on which of the image name and voice note name are empty, giving four
 * cases.
 */
package app.bellezo.livestreaming.askdoubts.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.interfaces.MyDobtClickInterface;
import app.bellezo.livestreaming.model.doubt.Datum;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.DateTimeConversion;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class DoubtsAdapter extends RecyclerView.Adapter<DoubtsAdapter.MyViewHolder> {

    private Context context;
    private List<Datum> datumList;
    MyDobtClickInterface myDobtClickInterface;

    /**
     * Only the views searched for in the constructor are bound; id_2, ratingBar and linearLayout
     * are never looked up here, so they stay null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, evcomment, Voicename;
        public ImageView image;
        public TextView date;
        public TextView evaluted;
        public LinearLayout playAudio;
        public LinearLayout linearLayout;
        public LinearLayout Viewevaluted;
        RadioButton id_2;
        RatingBar ratingBar;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.question);
            image = view.findViewById(R.id.imageView);
            evaluted = view.findViewById(R.id.evaluted);
            date = view.findViewById(R.id.date);
            evcomment = view.findViewById(R.id.evcomment);
            playAudio = view.findViewById(R.id.playAudio);
            Voicename = view.findViewById(R.id.Voicename);
            Viewevaluted = view.findViewById(R.id.Viewevaluted);
        }
    }

    public DoubtsAdapter(Context context, List<Datum> serviceCategories, MyDobtClickInterface myDobtClickInterface) {
        this.context = context;
        this.datumList = serviceCategories;
        this.myDobtClickInterface = myDobtClickInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, leaving attachment to
        // RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_my_doubts_list_items, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Datum datum = datumList.get(position);
        holder.name.setText(Html.fromHtml(datum.getQuestion()));
        // An evaluator comment counts as one extra comment
        if (datum.getEvalComment().equalsIgnoreCase("")) {
            holder.evcomment.setText(datum.getNo_of_reply() + " Comments");
        } else {
            // Adds one for the evaluator comment, so a reply count of 3 is shown as "4 Comments".
            int NO_of_rply = Integer.valueOf(datum.getNo_of_reply()) + 1;
            holder.evcomment.setText(NO_of_rply + " Comments");
        }
        holder.evcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDobtClickInterface.onCLickToComments(datum);

            }
        });
        // This listener is attached on every bind, before the media branches decide whether the
        // image is visible.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDobtClickInterface.onClickEvaluted(datum);

            }
        });

        DateTimeConversion dateTimeConversion = new DateTimeConversion();

        // createdOn holds "date time"; split it into the date part and the time part
        StringTokenizer tokenizer = new StringTokenizer(datum.getCreatedOn(), " ");
        String createdDate = tokenizer.nextToken();
        // As with replies, createdOn needs a space-separated time token; the tokenizing sits
        // outside the try, so a missing one throws out of onBindViewHolder.
        String createdTime = tokenizer.nextToken();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat outputFmt = new SimpleDateFormat("hh:mm a");
            Date date = null;
            // Parses 24-hour "HH:mm:ss" and shows "hh:mm a", e.g. "09:30:00" becomes "09:30 AM"; a
            // failure is caught and leaves the date view as it was.
            date = sdf.parse(createdTime);
            CommonCode.showLog("TAG", "" + dateTimeConversion.DateFormateyyyyMMddToddMMMyyyy(createdDate));
            holder.date.setText(dateTimeConversion.DateFormateyyyyMMddToddMMMyyyy(createdDate) + " " + outputFmt.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String imageName = datum.getImageName();
        String voice_note = datum.getVoiceNote();

        // Every branch sets both playAudio and image visibility, because recycled rows would
        // otherwise keep the previous doubt's media views.
        if (voice_note.equalsIgnoreCase("") && imageName.equalsIgnoreCase("")) {
            CommonCode.showLog("voice_note", "both blank");
            holder.playAudio.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
        } else if (imageName.equalsIgnoreCase("")) {
            // Voice note only: the audio control shows and forwards the tap to playAudio; the link
            // built here is only logged, and the callback receives the Datum.
            final String link = "https://web.learning.example/uploaded/question/voice_note/" + datum.getVoiceNote();
            holder.playAudio.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
            CommonCode.showLog("voice_note", "image blank" + link);

            holder.playAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonCode.showLog("voice_note", "" + link);
                    myDobtClickInterface.playAudio(datum);
                }
            });
        } else if (voice_note.equalsIgnoreCase("")) {
            // Image only: a playAudio listener from an earlier bind may remain, but the control is
            // GONE, so it receives no taps.
            holder.playAudio.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            // Glide loads from the question upload path plus the image name, with a placeholder
            // while loading and an error drawable on failure.
            String link = "https://web.learning.example/uploaded/question/" + datum.getImageName();

            CommonCode.showLog("voice_note", "audio blank" + link);
            Glide.with(context)
                    .load(link)
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.error_patch_holder)
                    .into(holder.image);
        } else {
            // Both present: the audio control and image are shown together; the voice link is only
            // logged, while the image link is loaded.
            CommonCode.showLog("voice_note", "both present");
            holder.playAudio.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.VISIBLE);

            String link = "https://web.learning.example/uploaded/question/voice_note/" + datum.getVoiceNote();
            CommonCode.showLog("voice_note", "" + link);
            holder.playAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDobtClickInterface.playAudio(datum);
                }
            });
            String imageLink = "https://web.learning.example/uploaded/question/" + datum.getImageName();

            CommonCode.showLog("question", "" + link);
            Glide.with(context)
                    .load(imageLink)
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.error_patch_holder)
                    .into(holder.image);
        }

    }

    @Override
    public int getItemCount() {
        return datumList.size();
    }
}

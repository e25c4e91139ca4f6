/*
 * Binds the user's doubts into rows built with view binding. Each row shows the question rendered
 * from HTML, a comment count, a reformatted timestamp and, when present, a question image and a
 * play-audio button. Taps on the comment count, the image and the audio button pass the row's
 * Datum to MyDobtClickInterface, which decides what happens next.
 */
package app.bellezo.livestreaming.doubts.adapters;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.databinding.RowMyDoubtsListItemsBinding;
import app.bellezo.livestreaming.interfaces.MyDobtClickInterface;
import app.bellezo.livestreaming.model.doubt.Datum;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.DateTimeConversion;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class DoubtsAdapter extends RecyclerView.Adapter<DoubtsAdapter.MyViewHolder> {

    private Context context;
    private List<Datum> datumList;
    private MyDobtClickInterface myDobtClickInterface;


    public DoubtsAdapter(Context context, List<Datum> datumList, MyDobtClickInterface myDobtClickInterface) {
        this.context = context;
        this.datumList = datumList;
        this.myDobtClickInterface = myDobtClickInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowMyDoubtsListItemsBinding rowMyDoubtsListItemsBinding = RowMyDoubtsListItemsBinding.inflate(LayoutInflater.from(context), parent, false);
        return new MyViewHolder(rowMyDoubtsListItemsBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final Datum datum = datumList.get(position);
        RowMyDoubtsListItemsBinding binding = holder.getBinding();

        binding.question.setText(Html.fromHtml(datum.getQuestion()));

        // An evaluation comment counts as one more comment
        int totalComments = datum.getEvalComment().isEmpty()
                ? Integer.parseInt(datum.getNo_of_reply())
                : Integer.parseInt(datum.getNo_of_reply()) + 1;
        // With no_of_reply "3" and a non-empty evaluation comment, the label reads "4 Comments". A
        // reply count that is not numeric makes parseInt throw.
        holder.binding.evcomment.setText(totalComments + " Comments");

        // The comments label and the image pass the whole Datum, not a URL, to the click
        // interface.
        binding.evcomment.setOnClickListener(view -> myDobtClickInterface.onCLickToComments(datum));
        binding.imageView.setOnClickListener(view -> myDobtClickInterface.onClickEvaluted(datum));
        DateTimeConversion dateTimeConversion = new DateTimeConversion();
        // Created-on is "date time"
        StringTokenizer tokens = new StringTokenizer(datum.getCreatedOn(), " ");
        // Same split as the reply list: the date is the first token and the time the second.
        String createdDate = tokens.nextToken();
        String createdTime = tokens.nextToken();
        // "HH:mm:ss" input is shown as "hh:mm a", so "09:30:00" becomes "09:30 AM". A parse
        // failure leaves the date view with the text it had before.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a");
            Date dt = sdf.parse(createdTime);
            String time = sdfs.format(dt);
            binding.date.setText(dateTimeConversion.DateFormateyyyyMMddToddMMMyyyy(createdDate) + " " + time);
        } catch (final Exception e) {
            e.printStackTrace();
        }


        String img =datum.getImageName();
        String voiceNote=datum.getVoiceNote();
        // With both attachments, both views are shown, the audio click is wired and the image is
        // loaded. The audio URL is built only for logging, and playback receives the Datum.
        if (!img.isEmpty() && !voiceNote.isEmpty()) {
            // Both image and audio are present
            CommonCode.showLog("voice_note", "Both image and audio are present");
            binding.playAudio.setVisibility(View.VISIBLE);
            binding.imageView.setVisibility(View.VISIBLE);

            String audioLink = ServerUrl.of("https://web.learnhub.example/uploaded/question/voice_note/") + datum.getVoiceNote();
            String imageLink = ServerUrl.of("https://web.learnhub.example/uploaded/question/") + datum.getImageName();

            binding.playAudio.setOnClickListener(view -> myDobtClickInterface.playAudio(datum));
            Glide.with(context).load(imageLink)
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.error_patch_holder)
                    .apply(new RequestOptions().centerCrop())
                    .into(binding.imageView);

            CommonCode.showLog("voice_note", "Audio link: " + audioLink);
            CommonCode.showLog("question", "Image link: " + imageLink);

        } else {
            // UI visibility logic
            binding.playAudio.setVisibility(voiceNote.isEmpty() ? View.GONE : View.VISIBLE);
            // Each view is shown only when its own field is non-empty, so a row with neither
            // attachment hides both.
            binding.imageView.setVisibility(img.isEmpty() ? View.GONE : View.VISIBLE);

            // The audio listener is set only when a voice note exists. On a row without one, the
            // button is GONE, so any listener left from a recycled row cannot be tapped.
            if (!voiceNote.isEmpty()) {
                String audioLink = ServerUrl.of("https://web.learnhub.example/uploaded/question/voice_note/") + datum.getVoiceNote();
                binding.playAudio.setOnClickListener(view -> myDobtClickInterface.playAudio(datum));
                CommonCode.showLog("voice_note", "AudioOnly: " + audioLink);
            }

            // The image is center-cropped into the view, shows a placeholder while loading and
            // shows the error drawable if the load fails.
            if (!img.isEmpty()) {
                String imageLink = ServerUrl.of("https://web.learnhub.example/uploaded/question/") + datum.getImageName();
                Glide.with(context).load(imageLink)
                        .placeholder(R.drawable.image_patchholder)
                        .error(R.drawable.error_patch_holder)
                        .apply(new RequestOptions().centerCrop())
                        .into(binding.imageView);
                CommonCode.showLog("question", "ImageOnly: " + imageLink);
            }
        }

    }

    @Override
    public int getItemCount() {
        return datumList.size();
    }

    /**
     * The holder keeps the row's binding so onBindViewHolder can reach every view without
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RowMyDoubtsListItemsBinding binding;

        public MyViewHolder(RowMyDoubtsListItemsBinding rowMyDoubtsListItemsBinding) {
            super(rowMyDoubtsListItemsBinding.getRoot());
            binding = rowMyDoubtsListItemsBinding;
        }

        public RowMyDoubtsListItemsBinding getBinding() {
            return binding;
        }
    }
}

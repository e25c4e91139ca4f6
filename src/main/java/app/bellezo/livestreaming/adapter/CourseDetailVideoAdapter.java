/*
 * Binds CartPackageData rows to class cards and keeps two lists: contactList, the caller's full
 * list, and contactListFiltered, the list the RecyclerView shows. Each bind decides from the row's
 * PDF names and quiz id which buttons appear, then wires them to playVideo, showPdfDialog or
 * AttemptQuiz. The quiz hands over its id through the quid key in sq_user, while videos and PDFs
 * travel as Intent extras or through the host interface. getFilter rebuilds contactListFiltered
 * from contactList and notifies the adapter, so every position refers to the filtered list.
 */
package app.bellezo.livestreaming.adapter;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.AttemptQuiz;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.batches.VideoIdValidator;
import app.bellezo.livestreaming.content.BackupVideoClickInterface;
import app.bellezo.livestreaming.download.PdfViewer;
import app.bellezo.livestreaming.model.CartPackageData;
import app.bellezo.livestreaming.player.PlayVideoLiveFullScreen;
import app.bellezo.livestreaming.utils.CommonCode;

import java.util.ArrayList;
import java.util.List;

/**
 * The Classes tab of a topic whose batch is not downloadable: one row per class video with its
 * subject, title and date, and buttons for the video, its PDFs and its quiz. Playing a server
 * video goes through BackupVideoClickInterface, which fetches the playback address first; a
 * YouTube id plays directly. The search box filters the rows by title.
 */
public class CourseDetailVideoAdapter extends RecyclerView.Adapter<CourseDetailVideoAdapter.ViewHolder> implements Filterable {

    /**
     * Used only to label the PDF URL log in openPdf.
     */
    String TAG = CourseDetailVideoAdapter.class.getSimpleName();
    private final Context context;
    private final List<CartPackageData> contactList;
    /**
     * Either the same list object as contactList, when no query is active, or a new list of
     * matching rows; this class never edits it in place.
     */
    private List<CartPackageData> contactListFiltered;
    /**
     * Implemented by the host screen; it receives every non-YouTube play request.
     */
    BackupVideoClickInterface backupVideoClickInterface;

    /**
     * The filtered list starts as the same list object as the full one, so the screen can refill
     * the list it passed and notify the adapter.
     */
    public CourseDetailVideoAdapter(Context context, List<CartPackageData> contactList, BackupVideoClickInterface backupVideoClickInterface) {
        this.context = context;
        this.contactList = contactList;
        this.contactListFiltered = contactList;
        this.backupVideoClickInterface = backupVideoClickInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View view = inflate.inflate(R.layout.z_video_list_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes the filtered list, which is also what getItemCount reports.
        final CartPackageData cartPackageData = contactListFiltered.get(position);

        holder.subjectBadge.setText(cartPackageData.getSubjectName());
        holder.tittle.setText(cartPackageData.getContentTitle());
        holder.createdDate.setText("Added on " + CommonCode.getFriendlyDate(cartPackageData.getCreatedOn()));

        // The row body and the watch button both play the same video.
        holder.layoutClick.setOnClickListener(view -> playVideo(cartPackageData));
        holder.watchVideoButton.setOnClickListener(view -> playVideo(cartPackageData));

        String pdf1 = cartPackageData.getPdf1();
        String pdf2 = cartPackageData.getPdf2();
        // A PDF counts only when its name is non-blank after trimming. For example, pdf1 "  " with
        // pdf2 "notes.pdf" gives true, and the dialog later offers only the second option.
        boolean hasPdf = (pdf1 != null && !pdf1.trim().isEmpty()) || (pdf2 != null && !pdf2.trim().isEmpty());
        // A quiz id of "0" counts as no quiz, the same as null or blank.
        String quizId = cartPackageData.getQuiz_id();
        // For example, "12" shows the quiz button, while "0", "", "  " or null hide it.
        boolean hasQuiz = quizId != null && !quizId.trim().isEmpty() && !quizId.equals("0");

        // The PDF button sits next to the video button; the second row holds only the quiz
        // button, so it is hidden for a row without a quiz.
        holder.viewPdfsButton.setVisibility(hasPdf ? View.VISIBLE : View.GONE);
        holder.takeQuizButton.setVisibility(hasQuiz ? View.VISIBLE : View.GONE);
        holder.secondRowButtons.setVisibility(hasQuiz ? View.VISIBLE : View.GONE);

        // Listeners are set only when the button is visible; a gone button cannot be tapped.
        if (hasPdf) {
            holder.viewPdfsButton.setOnClickListener(v -> showPdfDialog(cartPackageData));
        }
        if (hasQuiz) {
            holder.takeQuizButton.setOnClickListener(v -> {
                // The same hand-off as the quiz tab: the id goes into quid with commit() before
                // AttemptQuiz starts.
                SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                editor.putString("quid", cartPackageData.getQuiz_id());
                editor.commit();
                Intent intent = new Intent(context, AttemptQuiz.class);
                context.startActivity(intent);
            });
        }
    }

    /**
     * A YouTube id plays in the full-screen web player; anything else is a server video and goes
     * to the click interface with the row id.
     */
    private void playVideo(CartPackageData cartPackageData) {
        // The type of the video id chooses the route; only the YOUTUBE type is played by this
        // adapter itself.
        VideoIdValidator.VideoType videoType = VideoIdValidator.getVideoType(cartPackageData.getVideoId());
        if (videoType == VideoIdValidator.VideoType.YOUTUBE) {
            // The id is written to video_id in sq_user and also sent as the video_id extra, along
            // with the title.
            SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
            editor.putString("video_id", cartPackageData.getVideoId());
            editor.commit();
            Intent intent = new Intent(context, PlayVideoLiveFullScreen.class);
            intent.putExtra("title", cartPackageData.getContentTitle());
            intent.putExtra("video_id", cartPackageData.getVideoId());
            context.startActivity(intent);
        } else {
            // The row id goes out as text; for example, an id of 57 is sent as "57".
            backupVideoClickInterface.onClickSingleVideo(cartPackageData, String.valueOf(cartPackageData.getId()));
        }
    }

    /**
     * Lets the user pick one of the row's PDFs. Each option is shown only for a PDF that exists.
     */
    private void showPdfDialog(CartPackageData cartPackageData) {
        // Checks both names again on its own, so it never opens an empty dialog; with neither name
        // present it shows only a toast.
        String pdf1 = cartPackageData.getPdf1();
        String pdf2 = cartPackageData.getPdf2();
        boolean hasPdf1 = pdf1 != null && !pdf1.trim().isEmpty();
        boolean hasPdf2 = pdf2 != null && !pdf2.trim().isEmpty();
        if (!hasPdf1 && !hasPdf2) {
            Toast.makeText(context, "No PDF available", Toast.LENGTH_SHORT).show();
            return;
        }

        // A new dialog is inflated on each call, so both options start from the layout's defaults
        // every time.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pdf_selection);
        // The transparent window background replaces the default dialog frame, so only the
        // layout's own cards show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        CardView pdfOption1 = dialog.findViewById(R.id.pdfOption1);
        CardView pdfOption2 = dialog.findViewById(R.id.pdfOption2);
        TextView pdfName1 = dialog.findViewById(R.id.pdfName1);
        TextView pdfName2 = dialog.findViewById(R.id.pdfName2);
        TextView title = dialog.findViewById(R.id.title);
        AppCompatButton cancelButton = dialog.findViewById(R.id.cancelButton);

        title.setText(cartPackageData.getContentTitle());
        if (hasPdf1) {
            pdfOption1.setVisibility(View.VISIBLE);
            // The option shows its display name from getPdf1Name, but opening uses the file name
            // held in pdf1.
            pdfName1.setText(cartPackageData.getPdf1Name());
            pdfOption1.setOnClickListener(v -> {
                openPdf(pdf1);
                // The viewer is started first, and the dialog is dismissed right after the tap.
                dialog.dismiss();
            });
        } else {
            pdfOption1.setVisibility(View.GONE);
        }
        if (hasPdf2) {
            pdfOption2.setVisibility(View.VISIBLE);
            pdfName2.setText(cartPackageData.getPdf2Name());
            pdfOption2.setOnClickListener(v -> {
                openPdf(pdf2);
                dialog.dismiss();
            });
        } else {
            pdfOption2.setVisibility(View.GONE);
        }
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * The argument is a file name in the content upload folder; the viewer downloads it.
     */
    private void openPdf(String pdfName) {
        // Only the folder URL goes through ServerUrl.of; the file name is appended afterwards
        // exactly as stored.
        String pdfUrl = ServerUrl.of("https://content.example/uploaded/content_data/") + pdfName;
        CommonCode.showLog(TAG, "pdf_url==>" + pdfUrl);
        Intent i = new Intent(context, PdfViewer.class);
        // The extra called pdf_name carries the whole URL, not just the name, and local is always
        // set to "no" here.
        i.putExtra("pdf_name", pdfUrl);
        i.putExtra("local", "no");
        context.startActivity(i);
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, matching what onBindViewHolder indexes.
        return contactListFiltered == null ? 0 : contactListFiltered.size();
    }

    /**
     * Case-insensitive match on the content title; an empty query restores the full list.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Filter calls this on a worker thread; the method only reads contactList and
                // builds a result, without touching the adapter's lists.
                String charString = charSequence.toString();
                List<CartPackageData> result;
                if (charString.isEmpty()) {
                    // An empty query returns the caller's list object itself, so rows the screen
                    // later adds to that list show up without filtering.
                    result = contactList;
                } else {
                    List<CartPackageData> filteredList = new ArrayList<>();
                    for (CartPackageData row : contactList) {
                        if (row.getContentTitle() != null
                                && row.getContentTitle().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // publishResults runs on the main thread, so swapping the list and notifying here
                // keeps the RecyclerView consistent with getItemCount.
                contactListFiltered = (List<CartPackageData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Static holder that keeps only view references, found once per inflated card.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tittle, createdDate, subjectBadge;
        /**
         * secondRowButtons wraps the quiz button; layoutClick is the tappable body of the row.
         */
        LinearLayout layoutClick, secondRowButtons;
        CardView watchVideoButton, viewPdfsButton, takeQuizButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tittle = itemView.findViewById(R.id.titleText);
            createdDate = itemView.findViewById(R.id.createdDate);
            subjectBadge = itemView.findViewById(R.id.subjectBadge);
            layoutClick = itemView.findViewById(R.id.layoutClick);
            secondRowButtons = itemView.findViewById(R.id.secondRowButtons);
            watchVideoButton = itemView.findViewById(R.id.watchVideoButton);
            viewPdfsButton = itemView.findViewById(R.id.viewPdfsButton);
            takeQuizButton = itemView.findViewById(R.id.takeQuizButton);
        }
    }
}

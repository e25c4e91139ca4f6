/*
 * Binds a list of course content items to RecyclerView rows and sends taps to a PDF viewer or a
 * video player, depending on each item's content type. The constructor keeps the full list and
 * points the displayed list at the same object. The Filter from getFilter builds a narrowed list
 * from the full one and swaps it in. After that, onBindViewHolder and getItemCount read only the
 * displayed list. A row with content type "1" gets a download button that opens the file's address
 * in an external viewer, and a tap on the row opens PdfViewWebView. Other rows are treated as
 * video and open PlayVideoOld only when their status is "1".
 */
package app.bellezo.livestreaming.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.PlayVideoOld;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.CourseDetailData;
import app.bellezo.livestreaming.testseries.previouspapers.PdfViewWebView;
import app.bellezo.livestreaming.utils.CommonCode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourseDetailAdapter extends RecyclerView.Adapter<CourseDetailAdapter.CartHolder>
        implements IConstants, Filterable {


    SharedPreferences prefs;

    String TAG = "CourseDetailAdapter";
    private final Context context;
    private CourseDetailData data[];
    private final String id_item = null;
    public List<String> id_2;
    private Date newDate1;
    Boolean file_exist = false;
    /**
     * Unfiltered source list; filtering always reads from it, so an emptied query can bring back
     * every row.
     */
    private final List<CourseDetailData> contactList;
    /**
     * List currently on screen; it starts as the same object as contactList and is replaced as a
     * whole by publishResults, never edited in place.
     */
    private List<CourseDetailData> contactListFiltered;

    public CourseDetailAdapter(Context context, List<CourseDetailData> contactList) {
        this.context = context;
        this.contactList = contactList;
        this.contactListFiltered = contactList;
    }

    public class CartHolder extends RecyclerView.ViewHolder {
        TextView coursename;
        TextView batchname;
        TextView type;
        TextView selection;
        TextView subject;
        TextView tittle;
        ImageView selectionimage, downloadimage;
        TextView downloadtext;
        LinearLayout linearLayout;

        public CartHolder(View view) {
            super(view);
            downloadtext = view.findViewById(R.id.downloadtext);
            linearLayout = view.findViewById(R.id.downloadLayoutVisibility);
            coursename = view.findViewById(R.id.coursename);
            batchname = view.findViewById(R.id.batchname);
            type = view.findViewById(R.id.type);
            selection = view.findViewById(R.id.selection);
            subject = view.findViewById(R.id.subject);
            tittle = view.findViewById(R.id.tittle);
            selectionimage = view.findViewById(R.id.selectionimage);
            downloadimage = view.findViewById(R.id.downloadimage);
        }
    }


    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CartHolder viewHolder = null;

        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        View v_main = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_study_material_list_items, parent, false);
        viewHolder = new CartHolder(v_main);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CartHolder holder, final int position) {

        // Position indexes the filtered list, so it counts only the rows the user currently sees,
        // not contactList.
        final CourseDetailData cart_packageData = contactListFiltered.get(position);
        String value = cart_packageData.getContentTitle().replace("_", " ");
        holder.subject.setText(Html.fromHtml(cart_packageData.getSubjectName()));
        // Underscores become spaces before the text is parsed as HTML, e.g. "Unit_1_Notes" is
        // shown as "Unit 1 Notes".
        holder.tittle.setText(Html.fromHtml(cart_packageData.getContentTitle().replace("_", " ")));
        holder.type.setText(Html.fromHtml(cart_packageData.getDescription().replace("_", " ")));
        CommonCode.showLog(TAG, "getContentType--" + cart_packageData.getContentType());
        // Rows are recycled, so the download area is hidden first and shown again only in the PDF
        // branch; otherwise a reused PDF row would keep its button on a video item.
        holder.linearLayout.setVisibility(View.GONE);

        // Content type "1" is a PDF, anything else is a video
        if (cart_packageData.getContentType().equals("1")) {
            holder.selectionimage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_picture_as_pdf_24));
            holder.linearLayout.setVisibility(View.VISIBLE);
            holder.downloadimage.setVisibility(View.VISIBLE);
            // The listener is set again on every bind so a click acts on the item bound last, not
            // on an item from an earlier use of this row.
            holder.downloadimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonCode.showLog("TAG", "" + cart_packageData.getFileName());
                    // The address is the fixed content path plus the file name, e.g. "notes.pdf"
                    // gives ".../content_data/notes.pdf".
                    String url = "https://content-host.example/uploaded/content_data/" + cart_packageData.getFileName();

                    try {
                        if (URLUtil.isValidUrl(url)) {
                            // ACTION_VIEW with a web Uri lets the system choose an app; if none
                            // can handle it, startActivity throws ActivityNotFoundException, which
                            // the catch below reports with a toast.
                            Intent myIntent = new Intent(Intent.ACTION_VIEW);
                            myIntent.setData(Uri.parse(url));
                            context.startActivity(myIntent);
                        } else {
                            Toast.makeText(context, " This is not a valid link", Toast.LENGTH_LONG).show();
                        }
                    } catch (ActivityNotFoundException anfe) {

                        Toast.makeText(context, " You don't have any browser to open web page", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            holder.linearLayout.setVisibility(View.GONE);
            // Statuses "0" and "1" both get the video icon; any other status sets no icon here, so
            // the recycled view keeps its earlier drawable.
            if (cart_packageData.getStatus().equals("0")) {
                holder.selectionimage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_videocam_24));

            } else if (cart_packageData.getStatus().equals("1")) {
                holder.selectionimage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_videocam_24));

            }

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the same address as the download button; for PDFs it reaches
                // PdfViewWebView as the "pdf_name" extra.
                String url = "https://content-host.example/uploaded/content_data/" + cart_packageData.getFileName();
                if (cart_packageData.getContentType().equals("1")) {
                    CommonCode.showLog("pdf_url", "http://content-host.example/uploaded/content_data/");
                    Intent intent = new Intent(context, PdfViewWebView.class);
                    intent.putExtra("pdf_name", url);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when context is not
                    // an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {

                    // Only status "1" videos open; tapping a video row with any other status does
                    // nothing.
                    if (cart_packageData.getStatus().equals("1")) {
                        // The video id reaches the player through the "sq_user" preferences under
                        // "videoid", not as an extra; commit writes synchronously, so the value is
                        // stored before PlayVideoOld starts.
                        SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                        //insert data
                        editor.putString("videoid", cart_packageData.getId());
                        editor.commit();
                        //intent
                        Intent intent = new Intent(context, PlayVideoOld.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list so the count matches the indexes onBindViewHolder uses.
        return contactListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        // android.widget.Filter runs performFiltering on a worker thread and publishResults on the
        // main thread, so the list swap and the redraw happen together on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<CourseDetailData> resultList;
                // An empty query returns the original list object itself, so the display goes back
                // to sharing contactList.
                if (charString.isEmpty()) {
                    resultList = contactList;
                } else {
                    List<CourseDetailData> filteredList = new ArrayList<>();
                    for (CourseDetailData row : contactList) {
                        // Case-insensitive substring match on the raw title, where underscores are
                        // still present: "unit" matches "Unit_1_Notes", but "unit 1" does not.
                        if (row.getContentTitle().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the result and redraws every row; positions from before the filter no
                // longer point to the same items.
                contactListFiltered = (ArrayList<CourseDetailData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}

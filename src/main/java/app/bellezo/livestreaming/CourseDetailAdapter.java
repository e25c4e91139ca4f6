/*
 * Binds course content rows (PDFs and videos) to a RecyclerView and lets the list be narrowed by
 * title. Both constructors fill contactList, which is the full set, and contactListFiltered, which
 * is the set on screen. getItemCount and onBindViewHolder read only the filtered list, and the
 * Filter from getFilter replaces that list and redraws. A click opens a PDF row in a browser by
 * its file name. A video row with status "1" instead stores its id in the "sq_user" preferences
 * and starts PlayVideoOld.
 */
package app.bellezo.livestreaming;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.interfaces.IConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class CourseDetailAdapter extends RecyclerView.Adapter<CourseDetailAdapter.CartHolder> implements IConstants, Filterable {
    SharedPreferences prefs;
    private Context context;
    private CourseDetailData[] data;
    private List<CourseDetailData> contactList;
    private List<CourseDetailData> contactListFiltered;
    public List<String> id;
    private String id_item = null;
    private Date newDate1;

    /**
     * Uses the caller's list itself as both the full and the filtered list, so no copy is made.
     */
    public CourseDetailAdapter(Context mContext, List<CourseDetailData> contactList) {
        this.context = mContext;
        this.contactList = contactList;
        this.contactListFiltered = contactList;

    }

    /**
     * Copies the array into a new ArrayList, so the filter works on a resizable list that is
     * separate from the array.
     */
    public CourseDetailAdapter(Context mContext, CourseDetailData[] data) {
        this.context = mContext;
        this.data = data;
        this.contactList = new ArrayList<>(Arrays.asList(data));
        this.contactListFiltered = this.contactList;

    }

    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_course_detail_adapter, parent, false);
        return new CartHolder(v);
    }

    @Override
    public void onBindViewHolder(final CartHolder holder, final int position) {
        // The position indexes the filtered list, the same list getItemCount measures, so it stays
        // in range after a filter shrinks the rows.
        final CourseDetailData cart_packageData = contactListFiltered.get(position);
        holder.coursename.setText(cart_packageData.getCourseName());
         // Html.fromHtml renders any markup in the server strings, and the batch name is shown
         // after a "||" separator.
         holder.batchname.setText(Html.fromHtml("||"+cart_packageData.getBatchName()));
        holder.subject.setText(Html.fromHtml(cart_packageData.getSubjectName()));
        holder.tittle.setText(Html.fromHtml(cart_packageData.getContentTitle()));
        holder.type.setText(Html.fromHtml(cart_packageData.getDescription()));
        // Content type "1" marks a PDF row. Any other type is labelled by its status: "0" gets the
        // finished-watch label and "1" the play label.
        if (cart_packageData.getContentType().equals("1")){
            holder.selection.setText("View PDF");
            holder.selectionimage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.showpdf));
        }
        else {
            if (cart_packageData.getStatus().equals("0")){
             holder.selection.setText("Watch Time Finish");
              holder.selectionimage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.videoicon));
         }

          else if (cart_packageData.getStatus().equals("1")){
             holder.selection.setText("Play Video");
             holder.selectionimage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.videoicon));

            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type and status checks run again at click time on the same captured row, so
                // tapping a status "0" video does nothing.
                if (cart_packageData.getContentType().equals("1")){
                    // The file name is appended to a fixed base URL and handed to whatever app
                    // handles ACTION_VIEW for it.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://content.example/uploaded/content_data/"+cart_packageData.getFileName()));
                    context.startActivity(browserIntent);
                }
                else{

                    if (cart_packageData.getStatus().equals("1")){
                        SharedPreferences preferencesuser;
                        SharedPreferences.Editor editoruser;
                        // Mode 0 is Context.MODE_PRIVATE. commit() writes synchronously, so the id
                        // is stored before the activity starts, and the intent itself carries no
                        // extras.
                        preferencesuser = context.getSharedPreferences("sq_user",0);
                        editoruser = preferencesuser.edit();
                        editoruser.putString("videoid", cart_packageData.getId());
                        editoruser.commit();

                        Intent intent = new Intent(context, PlayVideoOld.class);
                        context.startActivity(intent);
                    }
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return contactListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on the Filter's worker thread and only reads contactList, so the displayed
                // list is untouched until publishResults. An empty query restores the full list;
                // otherwise a new list of matches is built, for example the query "Bio" keeps a
                // row titled "Cell biology".
                String charString = charSequence.toString();
                List<CourseDetailData> resultList;
                if (charString.isEmpty()) {
                    resultList = contactList;
                } else {
                    List<CourseDetailData> filteredList = new ArrayList<>();
                    for (CourseDetailData row : contactList) {

                        // case-insensitive match on the content title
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
                // publishResults runs on the main thread, so replacing the filtered list here and
                // calling notifyDataSetChanged keeps the rows and getItemCount in step.
                contactListFiltered = (ArrayList<CourseDetailData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Looks up the row views once per inflated layout, so binding does not repeat findViewById.
     */
    public class CartHolder extends RecyclerView.ViewHolder {
        TextView coursename, batchname,subject,tittle, type, selection,playvideo;
        ImageView selectionimage;
        public CartHolder(View view) {
            super(view);
            coursename = (TextView) view.findViewById(R.id.coursename);
            batchname = (TextView) view.findViewById(R.id.batchname);
            type = (TextView) view.findViewById(R.id.type);
            selection = (TextView) view.findViewById(R.id.selection);
            subject = (TextView) view.findViewById(R.id.subject);
            tittle = (TextView) view.findViewById(R.id.tittle);
            selectionimage =(ImageView)view.findViewById(R.id.selectionimage);

        }
    }



}

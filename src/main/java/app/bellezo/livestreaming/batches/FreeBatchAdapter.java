/*
 * Binds a list of free batch records into RecyclerView cards and wires each card's buttons to
 * screens and network calls. onBindViewHolder fills the text and image fields and shows a random
 * "watching" count whose range depends on how many days have passed since the batch start date. It
 * also sets up the buttons: the demo button toggles a horizontal video list, the curriculum button
 * opens a PDF viewer, the access button runs purchaseFreePackage, and the image runs
 * fetchTimetableData. Both network paths read uid and connection_key from the "sq_user"
 * preferences, and a handled purchase response writes batch details back there in
 * openBatchActivity before the batch screen starts.
 */
package app.bellezo.livestreaming.batches;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.PlayVideoLive;
import app.bellezo.livestreaming.PlayVideoLiveYoutube;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.adapter.VideoAdapter;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.content.BatchDetailsActivity;
import app.bellezo.livestreaming.download.PdfViewer;
import app.bellezo.livestreaming.model.WallFeaturedData;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.DateTimeConversion;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class FreeBatchAdapter extends RecyclerView.Adapter<FreeBatchAdapter.FreeBatchViewHolder> {

    private static final String TAG = "FreeBatchAdapter";
    /**
     * Base for card images; the image file name from the record is appended directly, so the
     * stored name must not begin with a slash.
     */
    private static final String IMAGE_BASE_URL = ServerUrl.of("https://learnstream.example/uploaded/batch_images/");

    private final Context context;
    private final List<WallFeaturedData> freeBatchList;

    /**
     * Shared progress dialog: fetchTimetableData shows it after queueing the request, and either
     * Volley callback hides it.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    /**
     * Holds only the most recent timetable request; each tap replaces it.
     */
    StringRequest request;
    /**
     * Set to the tapped row position on every dropdown toggle, whether the list is opening or
     * closing.
     */
    int row_index=-1;
    /**
     * These three lists belong to the adapter, not to a row, so opening any row's dropdown
     * overwrites them; each VideoAdapter is built from the values current when its row opened.
     */
    List videos_youtube_id;
    List videos_id;
    List videos_title;

    public FreeBatchAdapter(Context context, List<WallFeaturedData> freeBatchList) {
        this.context = context;
        this.freeBatchList = freeBatchList;
    }

    @NonNull
    @Override
    public FreeBatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_free_batch_course, parent, false);
        return new FreeBatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FreeBatchViewHolder holder, int position) {
        // Position indexes the list directly, so the list must only change together with an
        // adapter notification.
        WallFeaturedData batch = freeBatchList.get(position);

        holder.courseName.setText(batch.getBatchName() != null ? batch.getBatchName() : "Free Course");

        // A null or empty image name skips Glide and sets the placeholder directly, which also
        // clears any image a recycled holder showed for an earlier row.
        if (batch.getAndroidImage() != null && !batch.getAndroidImage().isEmpty()) {
            Glide.with(context)
                    .load(IMAGE_BASE_URL + batch.getAndroidImage())
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.image_patchholder)
                    .into(holder.batchImage);
        } else {
            holder.batchImage.setImageResource(R.drawable.image_patchholder);
        }


        DateTimeConversion dt = new DateTimeConversion();
        // The day count picks one of five ranges below; the count is drawn again on every bind, so
        // it changes when a row scrolls back into view.
        int days = dt.daysbetweenTwoDates(batch.getBatchStartDate());
        CommonCode.showLog(TAG,"days between batch start date and current date-->"+days);

        // Only the value "1", in any case, takes the larger, doubled ranges; null or any other
        // value takes the else branch.
        if(batch.getNeetu_batch()!= null && batch.getNeetu_batch().equalsIgnoreCase("1")){
            if(days>=365){
                // Math.random() * 93 truncates to 0..92, plus 1 gives 1..93, and doubling gives an
                // even count from 2 to 186.
                int no = (int)(Math.random() * (93)) + 1;
                no = no * 2;
                setWatchingText(holder, no);

            } else if(days>=180 && days<365){
                // 0..191 plus 95 gives 95..286, doubled to 190..572.
                int no = (int)(Math.random() * (287-95)) + 95;
                no = no * 2;
                setWatchingText(holder, no);

            }else if(days>=90 && days<=179){
                // 288..487 before doubling, so 576..974 shown.
                int no = (int)(Math.random() * (488-288)) + 288;
                no = no * 2;
                setWatchingText(holder, no);

            }else if(days>=32 && days<=89){
                int no = (int)(Math.random() * (642-489)) + 489;
                no = no * 2;
                setWatchingText(holder, no);

            }else if(days<=31){
                // Also catches a negative day count, such as a start date still in the future;
                // 643..1049 doubled gives 1286..2098.
                int no = (int)(Math.random() * (1050-643)) + 643;
                no = no * 2;
                setWatchingText(holder, no);
            }

        }else{
            // Undoubled branch: 1..29 for batches a year old or more.
            if(days>=365){
                int no = (int)(Math.random() * (29)) + 1;
                setWatchingText(holder, no);

            } else if(days>=180 && days<365){
                // The five conditions cover every integer without gaps, so exactly one range
                // applies; here 31..91.
                int no = (int)(Math.random() * (92-31)) + 31;
                setWatchingText(holder, no);

            }else if(days>=90 && days<=179){
                int no = (int)(Math.random() * (242-93)) + 93;
                setWatchingText(holder, no);

            }else if(days>=32 && days<=89){
                int no = (int)(Math.random() * (483-243)) + 243;
                setWatchingText(holder, no);

            }else if(days<=31){
                // Newest batches get the highest range, 484..686.
                int no = (int)(Math.random() * (687-484)) + 484;
                setWatchingText(holder, no);
            }
        }

        holder.batch_duration.setText(batch.getFormattedDuration());
        // Date
        if (batch.getBatchStartDate() != null && !batch.getBatchStartDate().isEmpty()) {
            // formatDate returns the raw string when it cannot parse it, so an unexpected format
            // is shown unchanged rather than failing.
            holder.startDate.setText(formatDate(batch.getBatchStartDate()));
        } else {
            holder.startDate.setText("N/A");
        }



        // Days Remaining
        if(batch.getDays_remaining() != null) {

            // A null value means no limit and shows "Unlimited"; any other value, even "0", is
            // shown with " Days Left".
            holder.daysRemaining.setText(batch.getDays_remaining() + " Days Left");
        } else {
            holder.daysRemaining.setText("Unlimited");
        }

        // The listener captures this bind's position and batch, and it chooses open or close from
        // the list's current visibility rather than from any stored flag.
        holder.demoVideos.setOnClickListener(v -> {
            if (holder.videoList.getVisibility() == View.VISIBLE) {
                // Dropdown is currently open, so close it
                row_index = position;
                holder.videoList.setVisibility(View.GONE);

                Drawable myDrawable = context.getResources().getDrawable(R.drawable.baseline_arrow_drop_down_24);
                if (myDrawable != null) {
                    // setCompoundDrawables draws a drawable using its own bounds, so the bounds
                    // are set to the intrinsic size first; otherwise the arrow would not appear.
                    myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
                    holder.demoVideos.setCompoundDrawables(null, null, myDrawable, null);
                }
            } else {
                // Dropdown is currently closed, so open it
                row_index = position;
                holder.videoList.setVisibility(View.VISIBLE);

                // The up arrow marks the open state; closing restores the down arrow.
                Drawable myDrawable = context.getResources().getDrawable(R.drawable.ic_baseline_arrow_drop_up_24);
                if (myDrawable != null) {
                    myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
                    holder.demoVideos.setCompoundDrawables(null, null, myDrawable, null);
                }

                // Set up the layout manager and adapter only when making it visible
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.videoList.setLayoutManager(manager);

                // With no id string the list is still made visible but gets no adapter, so it
                // shows nothing.
                if (batch.getVideoYoutubeId() != null && !batch.getVideoYoutubeId().isEmpty()) {
                    // Splitting "a,b,c" gives three entries; spaces around commas are kept inside
                    // the entries.
                    String[] videoyoutubeid = batch.getVideoYoutubeId().split(",");
                    videos_youtube_id = Arrays.asList(videoyoutubeid);

                    String[] videoid = batch.getVideoYoutubeId().split(",");
                    videos_id = Arrays.asList(videoid);

                    // Titles are split on their own, and a null title string gives an empty list,
                    // so the number of titles can differ from the number of ids.
                    String videoTitle[] = (batch.getVideoTitle() != null) ? batch.getVideoTitle().split(",") : new String[0];
                    videos_title = Arrays.asList(videoTitle);

                    VideoAdapter adapter2 = new VideoAdapter(context, videos_youtube_id, videos_id, videos_title);
                    holder.videoList.setAdapter(adapter2);
                }
            }
        });




        String pdf_url = (batch != null) ? batch.getCariculam() : null;
        CommonCode.showLog(TAG, "curriculum: pdf_url==> " + pdf_url);

        // TextUtils.isEmpty treats null and "" alike; hiding the button explicitly matters because
        // a recycled holder may have shown it for an earlier row.
        if (!TextUtils.isEmpty(pdf_url)) {
            holder.curriculum.setVisibility(View.VISIBLE);
            holder.curriculum.setOnClickListener(view -> {
                CommonCode.showLog(TAG, "Opening curriculum PDF: https://learnstream.example/uploaded/landing_images/" + batch.getCariculam());
                try {

                    String pdfFullUrl = ServerUrl.of("https://learnstream.example/uploaded/landing_images/") + batch.getCariculam();

                    // URLUtil.isValidUrl checks only that the string begins with a recognised
                    // scheme, not that the file exists.
                    if (!URLUtil.isValidUrl(pdfFullUrl)) {
                        Toast.makeText(context, "This is not a valid link", Toast.LENGTH_LONG).show();
                    } else {

                        // The viewer gets the full URL under "pdf_name" and "no" under "local".
                        Intent i = new Intent(context, PdfViewer.class);
                        i.putExtra("pdf_name", pdfFullUrl);
                        i.putExtra("local", "no");
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                } catch (ActivityNotFoundException e) {
                    // Raised by startActivity when PdfViewer cannot be resolved.
                    Toast.makeText(context, "Invalid File path", Toast.LENGTH_LONG).show();
                }


            });
        } else {
            holder.curriculum.setVisibility(View.GONE);
        }


        // Each tap sends a new purchase request; repeated taps send repeated requests.
        holder.accessNow.setOnClickListener(v -> purchaseFreePackage(batch));

        holder.gifImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fetchTimetableData(batch);
            }
        });

    }


    /**
     * Chooses the player by whether the record's YouTube id has any non-blank text, and stores the
     * live id under the key that player reads. commit writes synchronously so the value is saved
     * before the activity starts; getYoutubeId must not return null because trim is called on it.
     */
    private void handleLiveVideo(WallFeaturedData batchData) {
        SharedPreferences sp = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();

        if (batchData.getYoutubeId().trim().length() > 0) {
            e.putString("youtubevideoidlive", batchData.getLiveId());
            e.commit();
            Intent i = new Intent(context, PlayVideoLiveYoutube.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else {
            e.putString("videoidlive", batchData.getLiveId());
            e.commit();
            Intent i = new Intent(context, PlayVideoLive.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }



    /**
     * Builds a GET path of connection key, uid, batch id and a trailing "0", so a key K, uid U and
     * batch 7 give "Dashboard/get_timetable_data/K/U/7/0" after the base. uid and connection_key
     * must already be stored, because String.concat needs non-null arguments.
     */
    private void fetchTimetableData(WallFeaturedData batchData) {
        SharedPreferences s = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        String suid = s.getString("uid", null);
        String connection_key = s.getString("connection_key", null);
        String URLs = ServerUrl.of("https://web.learnstream.example/android/").concat("Dashboard/get_timetable_data/")
                .concat(connection_key).concat("/").concat(suid)
                .concat("/").concat(batchData.getId()).concat("/").concat("0");

        request = new StringRequest(URLs, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Volley delivers both callbacks on the main thread, so hiding the dialog and
                // showing toasts or dialogs here is allowed.
                progress_data.hideProgress();
                // "conn_error" makes the app show the logged_in message and start the Logout
                // screen instead of a timetable.
                if (response.trim().equals("conn_error")) {
                    CommonCode.show_toast_error(context, context.getString(R.string.logged_in));
                    context.startActivity(new Intent(context, Logout.class));
                } else if (response.trim().length() == 16) {
                    showTimetableDialog("Timetable coming soon");
                } else {
                    showTimetableDialogWithData(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress_data.hideProgress();
                // Any Volley failure, including timeouts and HTTP errors, shows the same
                // connection message.
                CommonCode.show_toast_error(context, "Poor internet connection");

            }
        });

        // A new request queue is created for each tap.
        RequestQueue rQueue = Volley.newRequestQueue(context);
        rQueue.add(request);
        // The dialog is shown after the request is added; Volley responds asynchronously, so the
        // hide in a callback still runs after this show.
        progress_data.showProgress(context, context.getString(R.string.loading_data),false);
    }

    /**
     * Shows one bold line in the shared timetable layout; this dialog attaches no close handler,
     * so it is dismissed by the usual back or outside touch.
     */
    private void showTimetableDialog(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View customLayout = inflater.inflate(R.layout.layout_timetable_dialog, null);
        alertDialog.setView(customLayout);

        LinearLayout rl = (LinearLayout) customLayout.findViewById(R.id.rl);
        TextView[] tv = new TextView[1];
        tv[0] = new TextView(context);
        tv[0].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        String text = "<strong>" + message + "</strong>";
        tv[0].setText(Html.fromHtml(text));
        tv[0].setTextSize(10);
        tv[0].setPadding(20, 50, 20, 50);
        rl.addView(tv[0]);
        alertDialog.show();
    }

    /**
     * Expects an object whose "TimeTable" array holds objects with "day" and "description", one
     * TextView per entry. If parsing fails partway, the rows added so far stay and the dialog
     * still opens.
     */
    private void showTimetableDialogWithData(String response) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View customLayout = inflater.inflate(R.layout.layout_timetable_dialog, null);
        alertDialog.setView(customLayout);

        LinearLayout rl = (LinearLayout) customLayout.findViewById(R.id.rl);
        TextView closeText = (TextView) customLayout.findViewById(R.id.close_text);

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray timetable = jsonObject.getJSONArray("TimeTable");
            TextView[] tv = new TextView[timetable.length()];

            for (int i = 0; i < timetable.length(); i++) {
                JSONObject entry = timetable.getJSONObject(i);
                tv[i] = new TextView(context);
                tv[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                tv[i].setTextColor(context.getColor(R.color.colorPrimary));

                if (i % 2 == 0) {
                    tv[i].setBackgroundColor(context.getResources().getColor(R.color.black));
                } else {
                    tv[i].setBackgroundColor(context.getResources().getColor(R.color.black));
                }

                // The day and description are joined with a line break and bolded through HTML, so
                // markup inside either field is interpreted as well.
                String text = "<strong>" + entry.getString("day") + "<br>" + entry.getString("description") + "</strong>";
                tv[i].setText(Html.fromHtml(text));
                tv[i].setTextSize(10);
                tv[i].setPadding(20, 50, 20, 50);
                rl.addView(tv[i]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // create() is used instead of the builder's show() so the dialog instance is kept for the
        // close handler.
        final AlertDialog dialog = alertDialog.create();
        dialog.show();

        closeText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the batch id as a JSON body to the free-purchase endpoint with the stored key and uid,
     * then opens the batch screen when the reply carries "batch_assign". A JSONException while
     * building the body is reported before any request is sent.
     */
    private void purchaseFreePackage(WallFeaturedData batch) {
        SharedPreferences sp = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        String userId = sp.getString("uid", null);
        String connectionKey = sp.getString("connection_key", null);

        try {
            // Create request body with batch_id
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("batch_id", batch.getId());

            CommonCode.showLog(TAG, "=== Purchase Free Package ===");
            CommonCode.showLog(TAG, "User ID: " + userId);
            CommonCode.showLog(TAG, "Batch ID: " + batch.getId());

            // Uses OkHttp's RequestBody.create(MediaType, String) form, so the content type is
            // application/json.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

            APIService apiService = ApiUtils.getAPIService();
            Call<ResponseBody> call = apiService.purchase_free_batch(connectionKey, userId, body);

            // Log the complete API URL
            CommonCode.showLog(TAG, "API URL: " + call.request().url().toString());

            // Retrofit on Android runs these callbacks on the main thread, which the toasts and
            // startActivity calls here require.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    CommonCode.showLog(TAG, "Response Code: " + response.code());

                    // Non-2xx codes and empty bodies take the same failure toast; error bodies are
                    // not read.
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            // A ResponseBody can be read only once, and reading it may throw
                            // IOException, which the catch below handles.
                            String responseString = response.body().string();
                            CommonCode.showLog(TAG, "Response: " + responseString);

                            JSONObject jsonResponse = new JSONObject(responseString);

                            if (jsonResponse.has("batch_assign")) {
                                String pkgAssign = jsonResponse.getString("batch_assign");

                                // Only the exact string "true" shows the activation toast; any
                                // other value still opens the batch.
                                if ("true".equals(pkgAssign)) {
                                    Toast.makeText(context, "✓ Free batch activated!", Toast.LENGTH_SHORT).show();
                                }
                                // Open batch regardless of true/false
                                openBatchActivity(batch);

                            } else {
                                // A reply without "batch_assign" does not open the batch.
                                Toast.makeText(context, "Invalid response", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            CommonCode.showLog(TAG, "Parse error: " + e.getMessage());
                            Toast.makeText(context, "Error processing response", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Failed to activate batch", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    CommonCode.showLog(TAG, "Error: " + t.getMessage());
                    t.printStackTrace();
                    Toast.makeText(context, "Network error", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            CommonCode.showLog(TAG, "JSON error: " + e.getMessage());
            Toast.makeText(context, "Error creating request", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the batch's ids, names and flags in "sq_user" with renew set to "1", then starts
     * BatchDetailsActivity with the id and name as extras. apply updates the in-memory preferences
     * at once and writes to disk in the background, so the new screen can read the values.
     */
    private void openBatchActivity(WallFeaturedData batch) {
        CommonCode.showLog(TAG, "Opening: " + batch.getBatchName());

        SharedPreferences sp = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("batch_id", batch.getId());
        ed.putString("course_id", batch.getCourseId());
        ed.putString("batch_name", batch.getBatchName());
        ed.putString("course_name", batch.getCourseName());
        ed.putString("renew", "1");
        ed.putString("topic_mode", batch.getTopic_mode());
        ed.putString("downloadable", batch.getDownloadVideo());
        ed.putString("live", batch.getLive());
        ed.apply();

        Intent intent = new Intent(context, BatchDetailsActivity.class);
        intent.putExtra("batch_id", batch.getId());
        intent.putExtra("batch_name", batch.getBatchName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }




    /**
     * Loads the bold font on each call; a null font leaves the current typeface in place. The text
     * is plain, so Html.fromHtml only passes it through.
     */
    private void setWatchingText(FreeBatchViewHolder holder, int no) {
        Typeface typeface = ResourcesCompat.getFont(context, R.font.robotobold);
        holder.watching.setText(Html.fromHtml(no + " watching"));
        if (typeface != null) {
            holder.watching.setTypeface(typeface);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return freeBatchList != null ? freeBatchList.size() : 0;
    }

    /**
     * Converts yyyy-MM-dd to dd MMM yyyy with US month names, so month 03 and day 05 print as "05
     * Mar" and the year. A ParseException or a null parse result returns the input unchanged.
     */
    private String formatDate(String dateString) {
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            Date date = inputFormat.parse(dateString);
            return date != null ? outputFormat.format(date) : dateString;
        } catch (ParseException e) {
            e.printStackTrace();
            return dateString;
        }
    }

    /**
     * Looks up every view once per inflated card so onBindViewHolder can reuse them without
     * repeated findViewById calls.
     */
    static class FreeBatchViewHolder extends RecyclerView.ViewHolder {
        TextView courseName, watching, daysRemaining, batch_duration, startDate;
        ShapeableImageView batchImage;
        AppCompatButton demoVideos, curriculum, accessNow;
        ImageView gifImageView;
        RecyclerView videoList;

        public FreeBatchViewHolder(@NonNull View itemView) {
            super(itemView);
            courseName = itemView.findViewById(R.id.coursename);
            watching = itemView.findViewById(R.id.waching);
            daysRemaining = itemView.findViewById(R.id.days_remaining);
            batchImage = itemView.findViewById(R.id.batch_image);
            batch_duration = itemView.findViewById(R.id.batch_duration);
            startDate = itemView.findViewById(R.id.batch_start_date);
            demoVideos = itemView.findViewById(R.id.demoVideos);
            curriculum = itemView.findViewById(R.id.curriculum);
            accessNow = itemView.findViewById(R.id.access_now);
            videoList = itemView.findViewById(R.id.horizontal_video_list);
            gifImageView = itemView.findViewById(R.id.GifImageView);
        }
    }
}

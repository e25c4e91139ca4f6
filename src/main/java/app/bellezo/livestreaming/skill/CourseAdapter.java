/*
 * Binds a list of WallFeaturedData batches to course cards in a RecyclerView, showing name, image,
 * dates, prices, a randomly generated "Watching" count and a row of action buttons. Taps take
 * separate paths: demo videos expand an inner horizontal list built from comma-separated fields,
 * add-to-cart and timetable calls go through one lazily built static Volley queue, and subscribe
 * and live-class taps write keys into the "sq_user" preferences before starting another activity.
 * Both server calls read "uid" and "connection_key" from those preferences, and both send the user
 * to Logout when the reply is "conn_error".
 */
package app.bellezo.livestreaming.skill;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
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

import app.bellezo.livestreaming.CartWebview;
import app.bellezo.livestreaming.HeaderMenu;
import app.bellezo.livestreaming.PlayVideoLive;
import app.bellezo.livestreaming.PlayVideoLiveYoutube;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.adapter.VideoAdapter;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {

    /**
     * Prefix joined directly to the batch's Android image file name, so the stored name must be a
     * bare file name with no leading slash.
     */
    private static final String IMAGE_BASE_URL = ServerUrl.of("https://coaching.example/uploaded/batch_images/");
    private final Context context;
    private final List<WallFeaturedData> skillList;
    int row_index = -1;
    /**
     * Static, so one queue is shared by every instance of this adapter; it stays null until
     * getRequestQueue first builds it.
     */
    private static RequestQueue requestQueue;
    /**
     * Singleton progress dialog, shown while a timetable request is in flight and hidden by either
     * of that request's callbacks.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    public CourseAdapter(Context context, List<WallFeaturedData> skillList) {
        this.context = context;
        this.skillList = skillList;
    }

    /**
     * Adapter-wide lists for the video row most recently expanded; each expand overwrites them.
     */
    List videos_id,videos_title,videos_youtube_id;
    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_kd_skill_course, parent, false);
        return new CourseViewHolder(view);
    }

    /**
     * Holds the most recently built request; each cart or timetable tap replaces it before
     * queuing.
     */
    StringRequest request;
    @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Every branch below sets its view explicitly, visible and gone alike, because a recycled
        // holder still carries the previous row's state.
        WallFeaturedData skill = skillList.get(position);

        // Set Batch Name
        holder.courseName.setText(skill.getBatchName() != null ? skill.getBatchName() : "Course Name");

        // Set Image
        if (skill.getAndroidImage() != null && !skill.getAndroidImage().isEmpty()) {
            // Glide falls back to the placeholder both while loading and on a failed load, so a
            // bad file name still shows an image.
            Glide.with(context)
                    .load(IMAGE_BASE_URL + skill.getAndroidImage())
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.image_patchholder)
                    .into(holder.batchImage);
        } else {
            holder.batchImage.setImageResource(R.drawable.image_patchholder);
        }

        // The day count drives which random range the "Watching" number is drawn from; a negative
        // count falls into the last, up-to-31-days branch.
        int days = new DateTimeConversion().daysbetweenTwoDates(skill.getBatchStartDate());

        CommonCode.showLog("BatchAdapter 1", "days between batch start date  and current date-->" + days);
        CommonCode.showLog("BatchAdapter 1 ", skill.getNeetu_batch()+" days between batch start date  and current date-->" + days);

        // Batches flagged "1" draw a base from a higher range and multiply by 3, while all other
        // batches use smaller ranges multiplied by 1.5 and truncated. A new number is drawn on
        // every bind, so scrolling a card back into view changes it.
        if (skill.getNeetu_batch().equalsIgnoreCase("1")){
            if (days >= 365) {
                // Math.random()*93 truncates to 0..92, so r is 1..93 and the shown value is
                // 3..279.
                int r = (int) (Math.random() * 93) + 1;
                r = r * 3;
                setWatchingText(holder, r);
            } else if (days >= 180 && days < 365) {
                int r = (int) (Math.random() * 192) + 95;
                r = r * 3;
                setWatchingText(holder, r);
            } else if (days >= 90 && days <= 179) {
                int r = (int) (Math.random() * 200) + 288;
                r = r * 3;
                setWatchingText(holder, r);
            } else if (days >= 32 && days <= 89) {
                int r = (int) (Math.random() * 153) + 489;
                r = r * 3;
                setWatchingText(holder, r);
            } else if (days <= 31) {
                int r = (int) (Math.random() * 407) + 643;
                r = r * 3;
                setWatchingText(holder, r);
            }
        }else {
            if (days >= 365){
                // For a non-flagged batch at 365+ days, r is 1..29, and after multiplying by 1.5
                // and truncating the text shows 1..43.
                int r = (int) (Math.random() * 29) + 1;
                r = (int) (r * 1.5);
                setWatchingText(holder,r);
            }else if (days >= 180 && days < 365){
                // Example: at 200 days r is 31..91; 31*1.5=46.5 gives 46 and 91*1.5=136.5 gives
                // 136, so the text shows 46..136.
                int r = (int) (Math.random() * 61) + 31;
                r = (int) (r * 1.5);
                setWatchingText(holder,r);
            }else if (days >= 90 && days <= 179){
                int r = (int) (Math.random() * 149) + 93;
                r = (int) (r * 1.5);
                setWatchingText(holder,r);
            }else if (days >= 32 && days <= 89){
                int r = (int) (Math.random() * 240)+ 243;
                r = (int) (r * 1.5);
                setWatchingText(holder,r);
            }else if (days <= 31){
                int r = (int) (Math.random() * 203) + 484;
                r = (int) (r * 1.5);
                setWatchingText(holder,r);
            }
        }

        // Set Duration
        holder.batch_duration.setText(skill.getCourse_duration());



        // formatDate handles the non-empty case and still returns the raw string if parsing fails,
        // so only a missing date shows "N/A".
        if (skill.getBatchStartDate() != null && !skill.getBatchStartDate().isEmpty()) {
            holder.startDate.setText(formatDate(skill.getBatchStartDate()));
        } else {
            holder.startDate.setText("N/A");
        }

        holder.batch_validity.setText(skill.getBatch_validity());
        // The discounted fee is shown without the rupee sign that the original price gets below.
        if (skill.getDiscountBatchFee() != null && !skill.getDiscountBatchFee().isEmpty()) {
            holder.discountPrice.setText(skill.getDiscountBatchFee());
        } else {
            holder.discountPrice.setText("0");
        }

        if (skill.getBatchFee() != null && !skill.getBatchFee().isEmpty()) {
             holder.originalPrice.setText("₹" + skill.getBatchFee());
        } else {
            holder.originalPrice.setText("₹0");
        }

        int discountPercent = skill.getDiscountPercentage();
        // A zero or negative percentage hides the badge entirely rather than showing "0% Off".
        if (discountPercent > 0) {
            holder.discount.setText(discountPercent + "% Off");
            holder.discount.setVisibility(View.VISIBLE);
        } else {
            holder.discount.setVisibility(View.GONE);

        }


        holder.demoVideos.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The expanded state lives only in the inner list's visibility; the arrow icon is
                // swapped to match on each toggle.
                if (holder.videoList.getVisibility() == View.VISIBLE) {
                    row_index=position;
                    holder.videoList.setVisibility(View.GONE);
                    Drawable myDrawable = context.getResources().getDrawable(R.drawable.baseline_arrow_drop_down_24);
                    // setCompoundDrawables needs bounds on the drawable, otherwise the arrow draws
                    // with zero size.
                    myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
                    holder.demoVideos.setCompoundDrawables(null, null, myDrawable, null);
                } else {
                    row_index=position;
                    holder.videoList.setVisibility(View.VISIBLE);
                    Drawable myDrawable = context.getResources().getDrawable(R.drawable.ic_baseline_arrow_drop_up_24);
                    myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());

                    holder.demoVideos.setCompoundDrawables(null, null, myDrawable, null);
                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.videoList.setLayoutManager(manager);
                    holder.videoList.setAdapter(new VideoAdapter(context));
                    // Both the YouTube id list and the id list come from splitting the same
                    // YouTube id field on commas; titles are split the same way and line up with
                    // the ids only by position, so both strings need the same number of entries.
                    String[] s = skill.getVideoYoutubeId().split(",");

                    videos_youtube_id = Arrays.asList(s);
                    String[] s2 = skill.getVideoYoutubeId().split(",");
                    videos_id = Arrays.asList(s2);
                    String[] s3 = skill.getVideoTitle().split(",");
                    videos_title = Arrays.asList(s3);
                    VideoAdapter adapter = new VideoAdapter(context, videos_youtube_id,videos_id, videos_title);
                    holder.videoList.setAdapter(adapter);

                }
            }
        });

        holder.addToCart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The cart URL is built with String.concat, which throws on null, so "uid" and
                // "connection_key" must already be stored.
                SharedPreferences prefs = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);

                String suid = prefs.getString("uid", null);
                int notif_count = prefs.getInt("notif_count", 0);
                String connection_key = prefs.getString("connection_key", null);
                // Path segments are the connection key, user id, batch id and a trailing "0".
                String URL = ServerUrl.of("https://web.coaching.example/android/").concat("Checkout/set_cart_item/").concat( connection_key).concat("/").concat(suid).concat("/").concat(skill.getBatchId()).concat("/").concat("0");

                request = new StringRequest(URL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println("Cart Package responce ====" + response);

                        // The reply is matched as trimmed plain text: "conn_error" forces a logout
                        // and "already_added" opens a dialog. Any other text counts as success.
                        if (response.trim().equals("conn_error")) {
                            CommonCode.show_toast_error(context, context.getString(R.string.logged_in));

                            Intent intent = new Intent(context, Logout.class);
                            context.startActivity(intent);
                        } else if (response.trim().equals("already_added")) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(context);
                            alert.setTitle("Already Added");
                            alert.setMessage("This batch is already added in your cart.");
                            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });

                            alert.show();
                        } else {
                            CommonCode.showLog("CODE",response);
                            // The badge count written here is the value read when the button was
                            // tapped plus one, not a value read fresh when the reply arrives.
                            SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                            editor.putInt("notif_count",(notif_count+1));
                            editor.commit();
                            ((HeaderMenu)context).redrawMenu((notif_count+1));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

                // One request queue is shared by all taps.
                RequestQueue requestQueue = getRequestQueue();

                requestQueue.add(request);
            }
        });

        // Stores the chosen batch, its course, its name and a sub-batch of "0" in "sq_user", then
        // opens CartWebview with no intent extras.
        holder.subscribe.setOnClickListener(v -> {
            SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
            editor.putString("batch_id", skill.getBatchId());
            editor.putString("course_id", skill.getCourseId());
            editor.putString("batch_name", skill.getBatchName());
            editor.putString("sub_batch_id", "0");
            editor.commit();

            Intent intent = new Intent(context, CartWebview.class);
            context.startActivity(intent);
        });



        // The null check on skill happens after skill has already been dereferenced above, so it
        // never changes the result here.
        String curriculumUrl = null;
        if (skill!=null){
            curriculumUrl=skill.getCariculam();
        }
        CommonCode.showLog("currulm : pdf_url==>", curriculumUrl);
        // TextUtils.isEmpty treats null and "" alike, so the curriculum button is hidden for both.
        if (!TextUtils.isEmpty(curriculumUrl)) {
            holder.curriculum.setVisibility(View.VISIBLE);
            holder.curriculum.setOnClickListener(view -> {
                String pdfUrl = "";
                CommonCode.showLog("TAG", ServerUrl.of("https://coaching.example/uploaded/landing_images/") + skill.getCariculam());
                try {
                    // The file name is appended to the landing-images prefix and checked with
                    // URLUtil.isValidUrl before the viewer is started.
                    if (!URLUtil.isValidUrl(ServerUrl.of("https://coaching.example/uploaded/landing_images/") + skill.getCariculam())) {
                        Toast.makeText(context, " This is not a valid link", Toast.LENGTH_LONG).show();
                    } else {
                        pdfUrl = ServerUrl.of("https://coaching.example/uploaded/landing_images/") + skill.getCariculam();
                        CommonCode.showLog("layoutClick : Filename==>", skill.getCariculam());
                        CommonCode.showLog("layoutClick : pdf_url==>", pdfUrl);
                        Intent i = new Intent(context, PdfViewer.class);
                        i.putExtra("pdf_name", pdfUrl);
                        i.putExtra("local", "no");
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is
                        // not an Activity.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "Invalid File path", Toast.LENGTH_LONG).show();
                }
            });
        }else {
            holder.curriculum.setVisibility(View.GONE);
        }


        // Uses equals("1") with no null check, so getLive must not return null; "1" shows the live
        // icon and anything else shows the timetable icon.
        if (skill.getLive().equals("1")) {
            holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class_new_1));
        } else {
            holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.timetable_icon));
        }

        holder.gifImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The live player opens only when the user is subscribed and the class is live.
                // Every other combination, including a subscribed user with no live class, fetches
                // the timetable instead.
                if (skill.getUser_subscribe_batch() != 0 && skill.getLive().equals("1")) {
                    handleLiveVideo(skill);
                }
                else {
                    fetchTimetableData(skill);
                }
            }
        });

    }
    /**
     * Chooses the player by whether the YouTube id is blank after trimming. In both cases it
     * stores the batch's live id, under a different preference key, before starting the player.
     */
    private void handleLiveVideo( WallFeaturedData batchData) {
        SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
        // trim() is called without a null check, so getYoutubeId must not return null.
        if (batchData.getYoutubeId().trim().length() > 0) {
            editor.putString("youtubevideoidlive", batchData.getLiveId());
            editor.commit();

            Intent intent_payment = new Intent(context, PlayVideoLiveYoutube.class);
            intent_payment.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent_payment);
        } else {
            editor.putString("videoidlive", batchData.getLiveId());
            editor.commit();

            Intent intent_payment = new Intent(context, PlayVideoLive.class);
            intent_payment.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent_payment);
        }
    }
    /**
     * Queues a GET for the batch timetable and shows the progress dialog; the dialog is hidden by
     * whichever callback runs.
     */
    private void fetchTimetableData(WallFeaturedData batchData) {
        String URL;
        SharedPreferences prefs = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        String suid = prefs.getString("uid", null);
        String connection_key = prefs.getString("connection_key", null);

        // Uses the same segment order as the cart URL: connection key, user id, batch id, then
        // "0".
        URL = ServerUrl.of("https://web.coaching.example/android/").concat("Dashboard/get_timetable_data/").concat(connection_key).concat("/").concat(suid).concat("/").concat(batchData.getBatchId()).concat("/").concat("0");

        request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progress_data.hideProgress();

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
                CommonCode.show_toast_error(context, "Poor internet connection");
            }
        });

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(request);

        // The progress dialog is shown after queuing; Volley delivers callbacks on the main thread
        // later, so hideProgress cannot run before this line.
        progress_data.showProgress(context, context.getString(R.string.loading_data), false);
    }

    /**
     * Puts a single bold message into the shared timetable layout and wires its close text to
     * dismiss the dialog.
     */
    private void showTimetableDialog(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        View customLayout = LayoutInflater.from(context).inflate(R.layout.layout_timetable_dialog, null);
        alertDialog.setView(customLayout);

        LinearLayout rl = customLayout.findViewById(R.id.rl);
        TextView close_text = customLayout.findViewById(R.id.close_text);

        // A one-element array holds the TextView; it is only used locally, so a plain local
        // variable would behave the same.
        final TextView[] tv = {new TextView(context)};
        tv[0].setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The message is wrapped in <strong> and passed through Html.fromHtml, so any HTML in the
        // message is rendered rather than shown as text.
        tv[0].setText(Html.fromHtml("<strong>" + message + "</strong>"));
        tv[0].setTextSize(10);
        tv[0].setPadding(20, 50, 20, 50);
        rl.addView(tv[0]);

        AlertDialog dialog = alertDialog.create();

        close_text.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Expects a JSON object whose "TimeTable" array holds objects with "day" and "description"
     * strings, and renders one bold row per entry.
     */
    private void showTimetableDialogWithData(String response) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        View customLayout = LayoutInflater.from(context).inflate(R.layout.layout_timetable_dialog, null);
        alertDialog.setView(customLayout);

        LinearLayout rl = customLayout.findViewById(R.id.rl);
        TextView closeText = customLayout.findViewById(R.id.close_text);

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray timetable = jsonObject.getJSONArray("TimeTable");

            // An empty array produces a dialog with only the close text.
            for (int i = 0; i < timetable.length(); i++) {
                JSONObject entry = timetable.getJSONObject(i);

                TextView tv = new TextView(context);
                tv.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                tv.setTextColor(context .getColor(R.color.colorPrimary));

                // Both branches set the same white background, so alternating rows look identical.
                if (i % 2 == 0) {
                    tv.setBackgroundColor(context.getResources().getColor(R.color.white));
                } else {
                    tv.setBackgroundColor(context.getResources().getColor(R.color.white));
                }

                tv.setText(Html.fromHtml("<strong>" + entry.getString("day") + "<br>" +
                        entry.getString("description") + "</strong>"));
                tv.setTextSize(10);
                tv.setPadding(20, 50, 20, 50);

                rl.addView(tv);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AlertDialog dialog = alertDialog.create();
        dialog.show();

        // The listener is attached after show(); this is fine because a click can only be handled
        // once control returns to the main looper.
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * ViewHolder class to bind the views
     */
    static class CourseViewHolder extends RecyclerView.ViewHolder {
        /**
         * The duration and daysRemaining fields are never looked up in the constructor and stay
         * null.
         */
        TextView duration;
        TextView courseName;
        ShapeableImageView batchImage;
        TextView watching;
        TextView daysRemaining;
        TextView discountPrice;
        TextView originalPrice;
        TextView discount;
        AppCompatButton demoVideos,addToCart,subscribe;
        TextView batch_duration;
        TextView startDate,batch_validity;
        AppCompatButton curriculum;
        RecyclerView videoList;
        ImageView gifImageView;

        /**
         * Each view is looked up once per inflated row, so onBindViewHolder only sets values and
         * listeners.
         */
        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);
            courseName = itemView.findViewById(R.id.coursename);
            batchImage = itemView.findViewById(R.id.batch_image);
            watching = itemView.findViewById(R.id.waching);
            daysRemaining = itemView.findViewById(R.id.days_remaining);
            discountPrice = itemView.findViewById(R.id.discount_price);
            originalPrice = itemView.findViewById(R.id.original_price);
            discount = itemView.findViewById(R.id.discount);
            demoVideos = itemView.findViewById(R.id.demoVideos);
            addToCart = itemView.findViewById(R.id.add_to_cart);
            subscribe = itemView.findViewById(R.id.subscribe);
            batch_duration = itemView.findViewById(R.id.batch_duration);
            startDate = itemView.findViewById(R.id.batch_start_date);
            curriculum = itemView.findViewById(R.id.curriculum);
            videoList = itemView.findViewById(R.id.horizontal_video_list);
            batch_validity = itemView.findViewById(R.id.batch_validity);
            gifImageView = itemView.findViewById(R.id.GifImageView);


        }
    }

    /**
     * Rebuilds the text as "Watching N" and sets the bold font on every bind.
     */
    @SuppressLint("SetTextI18n")
    private void setWatchingText(CourseViewHolder holder, int watchingCount) {
        // ResourcesCompat.getFont loads the font resource synchronously on each call.
        Typeface typeface = ResourcesCompat.getFont(context, R.font.robotobold);
        holder.watching.setText(Html.fromHtml("Watching " + watchingCount));
        holder.watching.setTypeface(typeface);
    }

    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor directly, so changes to that list show up after
        // a notify call.
        return skillList.size();
    }

    /**
     * The application context keeps the static queue from holding a reference to an Activity that
     * may be destroyed.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Converts "yyyy-MM-dd" input to "dd MMM yyyy" with US month abbreviations. Fresh formatters
     * are made per call, so no SimpleDateFormat is shared.
     */
    private String formatDate(String dateString) {
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            Date date = inputFormat.parse(dateString);
            // A parse that returns null, or that throws, hands back the input string unchanged
            // rather than failing the bind.
            return date != null ? outputFormat.format(date) : dateString;
        } catch (ParseException e) {
            e.printStackTrace();
            return dateString;
        }
    }
}

/*
 * Binds a list of batch records to cards in a RecyclerView, showing each batch's type label,
 * offline-download row, banner image, timing, purchase date, status icon and action button. Clicks
 * route in two ways: the status icon either opens a live player or fetches a timetable over Volley
 * and hands the raw response to the BatchClickInterface. The action button writes the batch's
 * fields into the "sq_user" SharedPreferences, then either starts RenewPackageList or calls back
 * into the interface. The shared progress dialog singleton is shown while a timetable request is
 * in flight and hidden by both of its listeners.
 */
package app.bellezo.livestreaming.adapter;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.PlayVideoLive;
import app.bellezo.livestreaming.PlayVideoLiveYoutube;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.RenewPackageList;
import app.bellezo.livestreaming.interfaces.BatchClickInterface;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.model.WallMyClassesNewData;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WallMyClassesNewAdapter extends RecyclerView.Adapter<WallMyClassesNewAdapter.CartHolder> implements IConstants {
    /**
     * Held by reference, so a position passed to onBindViewHolder indexes straight into the
     * caller's list.
     */
    List<WallMyClassesNewData> data;
    /**
     * Receives the info tap, renew requests, open-batch taps and raw timetable responses; the
     * adapter does no navigation for those cases itself.
     */
    BatchClickInterface batchClickInterface;
    private final Context context;
    /**
     * Overwritten on every timetable tap, so it only ever refers to the most recently built
     * request.
     */
    StringRequest request;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    public List<String> id_2;
    /**
     * A field rather than a local, so when a row's end date fails to parse it still holds the
     * value parsed for an earlier row.
     */
    private Date newDate1;

    public WallMyClassesNewAdapter(Context context, List<WallMyClassesNewData> data, BatchClickInterface batchClickInterface) {
        this.context = context;
        this.data = data;
        this.batchClickInterface = batchClickInterface;
    }

    @NonNull
    @Override
    public CartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the returned view itself.
        View view = inflate.inflate(R.layout.z_my_online_batches, parent, false);
        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder(final CartHolder holder, final int position) {

        final WallMyClassesNewData cart_packageData = data.get(position);


        // Only "1" counts as a live batch, and every other value is labelled VOD; a null type
        // would throw on equals.
        if (cart_packageData.getBatchListType().equals("1")) {
            holder.coursename.setText(Html.fromHtml(cart_packageData.getBatchName() + "<font color='#ff8a00'> : Live Batch</font>"));
        } else {
            holder.coursename.setText(Html.fromHtml(cart_packageData.getBatchName() + "<font color='#8D021f'> : VOD</font>"));
        }


        // Both branches set the height explicitly because rows are recycled: 100 px shows the
        // offline row and icon, 0 collapses them, and skipping either branch would leave the
        // previous row's height.
        if (cart_packageData.getDownloadVideo().equals("1")) {

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.downloadopt.getLayoutParams();
            params.height = 100;// Your new height in pixels
            holder.downloadopt.setLayoutParams(params);


            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.download_icon.getLayoutParams();
            params1.height = 100;// Your new height in pixels
            holder.download_icon.setLayoutParams(params1);
            holder.downloadopt.setText("Classes can be watched offline");
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.downloadopt.getLayoutParams();
            params.height = 0;// Your new height in pixels
            holder.downloadopt.setLayoutParams(params);

            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.download_icon.getLayoutParams();
            params1.height = 0;// Your new height in pixels
            holder.download_icon.setLayoutParams(params1);
            holder.downloadopt.setText("");
        }
        // The concatenation turns the Spanned result into a plain string, so any markup in the
        // value is stripped rather than styled.
        holder.days_remaining.setText("Days Remaining: " + Html.fromHtml(cart_packageData.getDays_remaining()));

        // A blank or whitespace-only banner name falls back to a local drawable at wrap_content
        // size; otherwise Glide loads the banner from the landing-images folder, showing the
        // placeholder while loading and again if the load fails.
        if (cart_packageData.getBannerImageName().trim().length() == 0) {
            holder.batch_image.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class));
            ViewGroup.LayoutParams imageViewParams = holder.batch_image.getLayoutParams();
            imageViewParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.batch_image.setLayoutParams(imageViewParams);

        } else {

            System.out.println("URL = "+ServerUrl.of("https://learning.example/").concat("uploaded/landing_images/").concat(cart_packageData.getBannerImageName()));
            Glide.with(context)
                    .load(ServerUrl.of("https://learning.example/").concat("uploaded/landing_images/").concat(cart_packageData.getBannerImageName()))
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.image_patchholder)
                    .into(holder.batch_image);
        }

        // For a start time like "10:30:00 AM" (length 11), substring(0, 5) gives "10:30" and the
        // last two characters give "AM", yielding "10:30 AM". A value shorter than six characters
        // would throw StringIndexOutOfBoundsException.
        if (cart_packageData.getBatchListType().equals("1")) {
            // Drops the seconds part of the time and keeps the trailing AM/PM marker
            holder.time.setText("Timing: " + cart_packageData.getStartTime().substring(0, cart_packageData.getStartTime().length() - 6) + " " + cart_packageData.getStartTime().substring(cart_packageData.getStartTime().length() - 2)
                    + " To " + cart_packageData.getEndTime().substring(0, cart_packageData.getEndTime().length() - 6) + " " + cart_packageData.getEndTime().substring(cart_packageData.getEndTime().length() - 2));
        } else {
            holder.time.setText("VOD Batch");
        }



        @SuppressLint("SimpleDateFormat") SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");

        @SuppressLint("SimpleDateFormat") SimpleDateFormat spf1 = new SimpleDateFormat("yyyy-MM-dd");


        Date newDate = null;

        Date endDate = null;
        try {

            // newDate and endDate are parsed from the same created-on value. If parsing throws,
            // the dates not yet assigned stay null (newDate1 keeps its old value) and the purchase
            // date shows as empty.
            newDate = spf.parse(cart_packageData.getCreatedOn());

            endDate = spf.parse(cart_packageData.getCreatedOn());


            newDate1 = spf1.parse(cart_packageData.getBatchEndDate());

        } catch (ParseException e) {
            e.printStackTrace();
        }
        CommonCode.showLog("Batch ID = ", cart_packageData.getBatchId());

        // Re-formats the parsed date as a two-digit day, an abbreviated month name and a
        // four-digit year.
        SimpleDateFormat spf2 = new SimpleDateFormat("dd MMM yyyy");
        SimpleDateFormat spf11 = new SimpleDateFormat("EEEE");
        String date = newDate != null ? spf2.format(newDate) : "";
        String end_date = endDate != null ? spf2.format(endDate) : "";


        if (newDate1 != null) {
            spf11.format(newDate1);
        }

        holder.startdate.setText("Purchase Date: " + date);
        // Type "2" swaps in end_date, but since both dates come from getCreatedOn the text shown
        // is the same.
        if (cart_packageData.getBatchListType().equals("2")){
            holder.startdate.setText("Purchase Date: " + end_date);
        }

        // "1" shows the live icon, with a separate drawable on releases whose version string
        // starts with "5.1"; every other value shows the timetable icon on all releases.
        if (cart_packageData.getLive().equals("1")) {
            if (Build.VERSION.RELEASE.startsWith("5.1")) {
                holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class_new_1));

            } else {
                holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class));
            }
        } else {

                if (Build.VERSION.RELEASE.startsWith("5.1")) {
                    holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.timetable_icon));
                } else {
                    holder.gifImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.timetable_icon));
                }

        }

        // The button is always visible; a remaining-days value of exactly "0" only changes its
        // label to the renew text.
        if (cart_packageData.getDays_remaining().equals("0")) {
            holder.subscribe.setVisibility(View.VISIBLE);
            holder.subscribe.setText("Renew Batch");
        } else {
            holder.subscribe.setVisibility(View.VISIBLE);
            holder.subscribe.setText("View Classes");
        }


        holder.gifImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the player only when the user is subscribed (non-zero) and the batch is
                // live; every other combination fetches the timetable instead.
                if (cart_packageData.getUser_subscribe_batch() != 0 && "1".equals(cart_packageData.getLive())) {
                    handleLiveClassClick(cart_packageData);
                } else {
                    fetchTimetableData(cart_packageData, holder);
                }
            }
        });




        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("WallMyClassesNewAdapter", "downloadable-->" + cart_packageData.getDownloadVideo());
                // Connectivity and server checks run first, so nothing is written to preferences
                // when either fails.
                if (CommonCode.isConnected(context)) {
                    if (CommonCode.isserverResponding()) {
                        // commit() writes synchronously, so these batch fields are stored before
                        // any of the screens or callbacks below run.
                        final android.content.SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", context.MODE_PRIVATE).edit();

                        editor.putString("batch_id", cart_packageData.getBatchId());
                        editor.putString("course_id", cart_packageData.getCourseId());
                        editor.putString("batch_name", cart_packageData.getBatchName());
                        editor.putString("course_name", cart_packageData.getCourseName());
                        editor.putString("sub_batch_id", cart_packageData.getSubBatchId());

                        // "renew" is set to "1" on every tap, whichever branch follows.
                        editor.putString("renew", "1");
                        editor.putString("topic_mode", cart_packageData.getTopic_mode());
                        editor.putString("downloadable", cart_packageData.getDownloadVideo());
                        editor.putString("live", cart_packageData.getLive());
                        editor.commit();
                        Log.d("TAGZZ","getDays_remaining "+cart_packageData.getDays_remaining());
                        Log.d("TAGZZ","getUser_subscribe_batch "+cart_packageData.getUser_subscribe_batch());
                        // Unsubscribed (0) goes to the package list; a subscribed batch with "0"
                        // days remaining asks the interface for renewal; anything else opens the
                        // batch through the interface.
                        if (cart_packageData.getUser_subscribe_batch()==0){
                            Intent intent = new Intent(context, RenewPackageList.class);
                            context.startActivity(intent);
                        }else {
                            if (cart_packageData.getDays_remaining().equals("0")){
                                Log.d("TAGZZ","getDays_remaining1 "+cart_packageData.getDays_remaining());
                                batchClickInterface.renewList();
                            }else {
                                batchClickInterface.onClickBatchDownlodable(cart_packageData);
                            }
                        }
                    } else {
                        CommonCode.show_toast_error(context, context.getString(R.string.server_failed));
                    }
                } else {
                    CommonCode.show_toast_error(context, context.getString(R.string.connection_failed));
                }
            }
        });

        holder.info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                batchClickInterface.onClick(cart_packageData);
            }
        });

    }

    /**
     * A non-blank YouTube id picks the YouTube player, but both branches store getLiveId(), only
     * under different keys. apply() updates the in-memory preferences at once, so the activity
     * started right after can read the value.
     */
    private void handleLiveClassClick(WallMyClassesNewData cart_packageData) {
        final SharedPreferences.Editor editor = context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();

        if (cart_packageData.getYoutubeId().trim().length() > 0) {
            editor.putString("youtubevideoidlive", cart_packageData.getLiveId());
            editor.apply();
            startVideoActivity(PlayVideoLiveYoutube.class);
        } else {
            editor.putString("videoidlive", cart_packageData.getLiveId());
            editor.apply();
            startVideoActivity(PlayVideoLive.class);
        }
    }

    /**
     * The intent carries no extras; the player screens get their data only through what was stored
     * in preferences beforehand.
     */
    private void startVideoActivity(Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        context.startActivity(intent);
    }



    /**
     * The URL path is connection key, user id and batch id, then a fixed "/0", with the first two
     * read from the same "sq_user" preferences the click handlers write to.
     */
    private void fetchTimetableData(WallMyClassesNewData cart_packageData, CartHolder holder) {
        final SharedPreferences sp = context.getSharedPreferences("sq_user", context.MODE_PRIVATE);
        String suid = sp.getString("uid", null);
        String connection_key = sp.getString("connection_key", null);

        String fetchtiming_url = ServerUrl.of("https://web.learning.example/android/")
                .concat("Dashboard/get_timetable_data/")
                .concat(connection_key)
                .concat("/")
                .concat(suid)
                .concat("/")
                .concat(cart_packageData.getBatchId())
                .concat("/0");
        CommonCode.showLog("TAG", "fetchTimetableData-->" + fetchtiming_url);

        // Built with only a URL, so Volley sends a GET; both listeners hide the progress dialog
        // before doing anything else.
        request = new StringRequest(fetchtiming_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progress_data.hideProgress();
                handleTimetableResponse(response, holder);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress_data.hideProgress();
                CommonCode.show_toast_error(context, "Poor internet connection");
            }
        });

        // A new RequestQueue is created on every tap rather than reusing one.
        RequestQueue rQueue = Volley.newRequestQueue(context);
        rQueue.add(request);
        // Shown after the request is queued, so the dialog stays up until one of the listeners
        // above hides it.
        progress_data.showProgress(context, context.getString(R.string.loading_data), false);
    }

    private void handleTimetableResponse(String response, CartHolder holder) {
        // A trimmed body of exactly "conn_error" means the session is rejected: show a toast and
        // start Logout. Any other body is passed on without parsing.
        if ("conn_error".equals(response.trim())) {
            CommonCode.show_toast_error(context, context.getString(R.string.logged_in));
            final Intent intent = new Intent(context, Logout.class);
            context.startActivity(intent);
        }else {
            showTimetableDialog(response, holder);
        }
    }

    private void showTimetableDialog(String response, CartHolder holder) {
        // Displaying the timetable is left entirely to the interface implementer, which receives
        // the raw response string.
        batchClickInterface.OnClickTimeTable(response);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder is never asked to index into it.
        if (data == null)
            return 0;
        return data.size();
    }

    /**
     * Caches the card's views once per inflated layout so that binding does not repeat
     * findViewById lookups.
     */
    public static class CartHolder extends RecyclerView.ViewHolder {
        ImageView info;
        TextView batchname, downloadopt, time, startdate, days_remaining, coursename;
        ImageView selectionimage;
        ImageView gifImageView;
        AppCompatButton subscribe;
        LinearLayout subbatchesll;
        ImageView batch_image;
        ImageView download_icon;

        public CartHolder(View view) {
            super(view);
            info = view.findViewById(R.id.info);
            coursename = view.findViewById(R.id.coursename);
            batchname = view.findViewById(R.id.batchname);
            downloadopt = view.findViewById(R.id.downloadopt);
            time = view.findViewById(R.id.time);
            days_remaining = view.findViewById(R.id.days_remaining);
            subscribe = view.findViewById(R.id.subscribe);
            startdate = view.findViewById(R.id.startdate);
            selectionimage = view.findViewById(R.id.selectionimage);
            gifImageView = view.findViewById(R.id.GifImageView);
            batch_image = view.findViewById(R.id.batch_image);
            subbatchesll = view.findViewById(R.id.subbatchesll);
            download_icon = view.findViewById(R.id.download_icon);
        }
    }

}

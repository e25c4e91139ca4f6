/*
 * Loads the announcement list with a single Volley GET when the view is created and shows it in a
 * RecyclerView. The progress dialog opens after the request is queued and closes in both the
 * success and the error callback. The response body is parsed as a JSON array. A literal "null",
 * an empty array or an unparsable body shows the no-notification message instead of a list.
 * onDestroyView clears the binding, so the callbacks check isAdded and binding before touching
 * views.
 */
package app.bellezo.livestreaming.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.databinding.NotificationActivityBinding;
import app.bellezo.livestreaming.databinding.RowPushNotificationsBinding;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.ServerUrl;
import app.bellezo.livestreaming.wall.activity.JobNotiWebView;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notifications tab of a batch (BatchDetailsActivity's tabs other than the books one): the
 * announcements list, newest first as the server sends it. An entry with a link opens it in
 * JobNotiWebView. The server answers "null" when there is nothing to show.
 */
public class NotificationFragment extends Fragment {

    private static final String TAG = "NotificationFragment";
    NotificationActivityBinding binding;
    /**
     * A shared instance from getInstance; each request shows it once and hides it once in
     * whichever callback runs.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NotificationActivityBinding.inflate(inflater, container, false);
        // The activity around this tab already has its own toolbar.
        binding.toolbar.setVisibility(View.GONE);
        binding.notificationList.setLayoutManager(new LinearLayoutManager(getContext()));
        // This runs on every onCreateView, so returning to the tab after its view was destroyed
        // sends a new request.
        getNotifications();
        return binding.getRoot();
    }

    private void getNotifications() {
        String url = ServerUrl.of("https://web.streamhub.example/android/User/get_all_notifications");
        // The two-listener StringRequest constructor issues a GET, and Volley delivers both
        // listeners on the main thread.
        StringRequest request = new StringRequest(url, response -> {
            // The dialog is hidden before the attachment check, so it closes even when the
            // fragment has already left.
            progress_data.hideProgress();
            // The binding is null after onDestroyView, and getString would throw once the fragment
            // is detached.
            if (!isAdded() || binding == null) return;
            try {
                // Trimming lets a body such as " null\n" count as empty. Any other text that is
                // not an array, such as "{}", throws JSONException and ends in the catch below.
                JSONArray rows = response.trim().equals("null") ? new JSONArray() : new JSONArray(response);
                if (rows.length() == 0) {
                    binding.errormsg.setText(getString(R.string.no_notification));
                } else {
                    binding.notificationList.setAdapter(new NotificationsAdapter(getContext(), rows));
                }
            } catch (JSONException e) {
                CommonCode.showLog(TAG, "get_all_notifications " + e.getMessage());
                // A parse failure shows the same message as an empty list, so the user sees no
                // difference.
                binding.errormsg.setText(getString(R.string.no_notification));
            }
        }, error -> {
            progress_data.hideProgress();
            // Only a toast is shown; errormsg is left unset and the list stays empty.
            if (isAdded()) CommonCode.show_toast_error(getContext(), "Poor internet connection");
        });
        // A new RequestQueue is created for each call rather than shared.
        Volley.newRequestQueue(requireContext()).add(request);
        // This runs on the main thread before any delivery can be posted there, so hideProgress
        // always comes after showProgress.
        progress_data.showProgress(getContext(), getString(R.string.loading_data), false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references; a response that arrives later sees null and returns early.
        binding = null;
    }

    /**
     * Rows of {text, image, link, created_date}; image is a full address.
     */
    static class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.Holder> {
        private final Context context;
        private final JSONArray rows;

        NotificationsAdapter(Context context, JSONArray rows) {
            this.context = context;
            this.rows = rows;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(RowPushNotificationsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // optJSONObject returns null for an entry that is not an object, and that holder is
            // then left as it was.
            JSONObject row = rows.optJSONObject(position);
            if (row == null) return;
            // optString gives "" for a missing key, and the isEmpty checks below treat that as no
            // image or no link.
            final String text = row.optString("text");
            final String link = row.optString("link");
            String image = row.optString("image");
            holder.row.heading.setText(Html.fromHtml(text));
            holder.row.description.setVisibility(View.GONE);
            holder.row.date.setText(row.optString("created_date"));
            // Both branches set visibility explicitly because holders are recycled; a view hidden
            // for one row would otherwise stay hidden for the next.
            if (image.isEmpty()) {
                holder.row.imageView.setVisibility(View.GONE);
            } else {
                holder.row.imageView.setVisibility(View.VISIBLE);
                Glide.with(context).load(image).placeholder(R.drawable.image_patchholder).into(holder.row.imageView);
            }
            if (link.isEmpty()) {
                holder.row.btnOpenLink.setVisibility(View.GONE);
            } else {
                holder.row.btnOpenLink.setVisibility(View.VISIBLE);
                // The lambda captures this row's final link and text. The title passed on is the
                // HTML text stripped to plain text.
                holder.row.btnOpenLink.setOnClickListener(v -> context.startActivity(new Intent(context, JobNotiWebView.class)
                        .putExtra("source_link", link).putExtra("title", Html.fromHtml(text).toString())));
            }
        }

        @Override
        public int getItemCount() {
            // The row count is fixed by the array given at construction; a new fetch replaces the
            // whole adapter.
            return rows.length();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final RowPushNotificationsBinding row;

            Holder(RowPushNotificationsBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }
}

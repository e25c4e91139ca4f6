/*
 * Fetches the user's ratings once per created view and shows them in a RecyclerView. The norecord
 * text takes the list's place when the reply is empty or cannot be read. The request runs on a
 * lazily created Volley queue that is stopped in onDestroy. The progress dialog is shown while the
 * request runs, a "conn_error" reply logs the user out, and a network error shows a toast.
 * ReviewAdapter reads fields straight from the JSON array, so no model class sits between the
 * reply and the views.
 */
package app.bellezo.livestreaming.rating.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.databinding.ReviewsListItemsBinding;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ratings pane of ReviewActivity: the teachers of the user's batches with their rating, qualities
 * and comments.
 */
public class ViewReviewsFragment extends Fragment implements IConstants {

    private static final String TAG = "ViewReviewsFragment";
    /**
     * Kept in fields so the reply callback, which runs later, can fill them; each onCreateView
     * replaces them.
     */
    RecyclerView recyclerView;
    TextView norecord;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    private RequestQueue requestQueue;

    public ViewReviewsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        norecord = view.findViewById(R.id.norecord);
        // Hidden until a reply arrives, so the empty-list text does not flash during loading.
        norecord.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getReviews();
        return view;
    }

    @Override
    public void onDestroy() {
        // Stopped before super.onDestroy, so no dispatcher thread outlives the fragment.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    private void getReviews() {
        SharedPreferences prefs = requireContext().getSharedPreferences("sq_user", 0);
        String suid = prefs.getString("uid", null);
        String connection_key = prefs.getString("connection_key", null);
        // A missing uid or connection_key is joined into the path as the text "null".
        StringRequest request = new StringRequest(app_url + "Rating/get_ratings/" + connection_key + "/" + suid, response -> {
            progress_data.hideProgress();
            // Drops replies once the fragment is detached, since getString and startActivity need
            // a host.
            if (!isAdded()) return;
            if (response.trim().equals("conn_error")) {
                CommonCode.show_toast_error(getContext(), getString(R.string.logged_in));
                // Returns after starting Logout, so the error text is never parsed as JSON.
                startActivity(new Intent(getContext(), Logout.class));
                return;
            }
            try {
                // An empty body is read as "[]". A whitespace-only reply therefore gives an empty
                // list with the norecord text shown.
                JSONArray rows = new JSONArray(response.trim().isEmpty() ? "[]" : response);
                norecord.setVisibility(rows.length() == 0 ? View.VISIBLE : View.GONE);
                recyclerView.setAdapter(new ReviewAdapter(getContext(), rows));
            } catch (JSONException e) {
                // A body that is not an array, such as an object or plain text, lands here. No new
                // adapter is set, and norecord is shown.
                CommonCode.showLog(TAG, "get_ratings " + e.getMessage());
                norecord.setVisibility(View.VISIBLE);
            }
        }, error -> {
            progress_data.hideProgress();
            if (isAdded()) CommonCode.show_toast_error(getContext(), "Poor internet connection");
        });
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(requireContext().getApplicationContext());
        }
        requestQueue.add(request);
        progress_data.showProgress(getContext(), getString(R.string.loading_data), false);
    }

    /**
     * Rows of {name, image, qualities, rating, comments}; image is a full address, rating a number
     * of stars as text.
     */
    static class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.Holder> {
        /**
         * Kept for Glide, which loads each row's image against this context.
         */
        private final Context context;
        private final JSONArray rows;

        ReviewAdapter(Context context, JSONArray rows) {
            this.context = context;
            this.rows = rows;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ReviewsListItemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // optJSONObject returns null for an entry that is not an object, and such an entry is
            // skipped.
            JSONObject row = rows.optJSONObject(position);
            if (row == null) return;
            holder.row.name.setText(row.optString("name"));
            holder.row.qualities.setText(row.optString("qualities"));
            holder.row.comments.setText(row.optString("comments"));
            // optDouble also parses numeric text: "4.5" gives 4.5 stars. A missing or non-numeric
            // value gives 0.
            holder.row.ratingBar.setRating((float) row.optDouble("rating", 0));
            String image = row.optString("image");
            // optString gives "" when image is missing, and then no load is started.
            if (!image.isEmpty()) {
                // The placeholder drawable shows until the address finishes loading.
                Glide.with(context).load(image).placeholder(R.drawable.image_patchholder).into(holder.row.image);
            }
        }

        @Override
        public int getItemCount() {
            return rows.length();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final ReviewsListItemsBinding row;

            Holder(ReviewsListItemsBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }
}

/*
 * Shows current-affairs news as full-size pages of a ViewPager2. onCreateView inflates the pager
 * and calls getNews, which reads the session saved in the sq_user preferences and requests the
 * rows with Volley. On success the JSON array is wrapped in a PageAdapter and the pager jumps to
 * the page named by the position argument. A conn_error reply sends the user to Logout instead.
 * Each page binds one JSON row, and its share button goes through the static share method.
 */
package app.bellezo.livestreaming.wall.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.databinding.RowNewPagerItemsBinding;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Current affairs one news a page, opened at the "position" argument (a number as text; missing or
 * out of range opens the first page).
 */
public class NewsViewPagerFragment extends Fragment implements IConstants {

    private static final String TAG = "NewsViewPagerFragment";
    ViewPager2 viewPager;
    /**
     * Both the success and the error callback hide this first, so it is dismissed even when the
     * fragment has since been detached.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    public NewsViewPagerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_pager, container, false);
        viewPager = view.findViewById(R.id.viewPager);
        // The request is made on every view creation, so coming back to this fragment from the
        // back stack fetches the news again.
        getNews();
        return view;
    }

    private void getNews() {
        SharedPreferences prefs = requireContext().getSharedPreferences("sq_user", 0);
        String suid = prefs.getString("uid", null);
        // The uid and the connection key become the last two path segments of the request URL, key
        // first.
        String connection_key = prefs.getString("connection_key", null);
        StringRequest request = new StringRequest(app_url + "CurrentAffair/get_current_affairs/" + connection_key + "/" + suid, response -> {
            progress_data.hideProgress();
            // Volley delivers the reply on the main thread even after the user has left. isAdded
            // guards getString, startActivity and the pager, which need an attached fragment.
            if (!isAdded()) return;
            // The server marks an invalid session with the bare text conn_error, surrounding
            // whitespace ignored. The user is told, sent to Logout, and no pages are built.
            if (response.trim().equals("conn_error")) {
                CommonCode.show_toast_error(getContext(), getString(R.string.logged_in));
                startActivity(new Intent(getContext(), Logout.class));
                return;
            }
            try {
                // A blank body is read as an empty array, which gives a pager with no pages. Any
                // other body that is not a JSON array is caught below, logged, and leaves the
                // pager without an adapter.
                JSONArray rows = new JSONArray(response.trim().isEmpty() ? "[]" : response);
                viewPager.setAdapter(new PageAdapter(getContext(), rows));
                int position = 0;
                try {
                    // The argument is text. With no arguments or no position key it is 0, and a
                    // non-numeric value is caught and also leaves 0.
                    position = Integer.parseInt(getArguments() == null ? "0" : getArguments().getString("position", "0"));
                } catch (NumberFormatException ignored) {
                }
                // Page 0 is already current, so only a position from 1 to rows.length() - 1 moves
                // the pager. For example, position 3 with 5 rows opens the fourth page, while 5 or
                // -1 stay on the first. Passing false jumps straight there without scrolling
                // through the pages in between.
                if (position > 0 && position < rows.length()) viewPager.setCurrentItem(position, false);
            } catch (JSONException e) {
                CommonCode.showLog(TAG, "get_current_affairs " + e.getMessage());
            }
        }, error -> {
            progress_data.hideProgress();
            // Any network or server error only shows a toast, and the pager keeps the adapter it
            // had, which on a first load is none.
            if (isAdded()) CommonCode.show_toast_error(getContext(), "Poor internet connection");
        });
        Volley.newRequestQueue(requireContext()).add(request);
        // The progress is shown after queueing, but the callbacks are posted to the main thread
        // and so always run after this call has returned.
        progress_data.showProgress(getContext(), getString(R.string.loading_data), false);
    }

    /**
     * Shares title, trail text and link of one news row as plain text.
     */
    static void share(Context context, JSONObject row) {
        // Title and trail text are always included, as empty text when they are missing, because
        // optString returns an empty string. The link paragraph is added only when the link is
        // non-empty.
        String text = row.optString("title") + "\n\n" + row.optString("trail_text");
        if (!row.optString("link").isEmpty()) text += "\n\n" + row.optString("link");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser makes the system show its picker every time instead of going to a default
        // share app.
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Rows as in NewsListFragment.NewsAdapter; each page fills the pager.
     */
    static class PageAdapter extends RecyclerView.Adapter<PageAdapter.Holder> {
        private final Context context;
        /**
         * Held by reference. getItemCount and onBindViewHolder read the array passed in, not a
         * copy.
         */
        private final JSONArray rows;

        PageAdapter(Context context, JSONArray rows) {
            this.context = context;
            this.rows = rows;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RowNewPagerItemsBinding row = RowNewPagerItemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // ViewPager2 requires pages that match its size.
            row.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new Holder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // optJSONObject yields null when the entry is not a JSON object, and binding stops
            // there.
            JSONObject row = rows.optJSONObject(position);
            if (row == null) return;
            holder.row.titleCard.setText(row.optString("title"));
            holder.row.trailTextCard.setText(row.optString("trail_text"));
            holder.row.sectionCard.setText(row.optString("section"));
            holder.row.dateCard.setText(row.optString("date"));
            String image = row.optString("image");
            // Glide is called only for a non-empty image URL. With none, the thumbnail view is not
            // touched by this bind.
            if (!image.isEmpty()) {
                Glide.with(context).load(image).placeholder(R.drawable.image_patchholder).into(holder.row.thumbnailImageCard);
            }
            // The lambda captures this row, and every bind sets a fresh listener, so a recycled
            // page shares the row it currently shows.
            holder.row.shareImageCard.setOnClickListener(v -> share(context, row));
        }

        @Override
        public int getItemCount() {
            return rows.length();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final RowNewPagerItemsBinding row;

            Holder(RowNewPagerItemsBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }
}

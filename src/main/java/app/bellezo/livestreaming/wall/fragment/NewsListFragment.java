/*
 * A fragment that reuses the current-affairs layout, hides its spinner, job category view and web
 * view, and fills the RecyclerView with the current-affairs array fetched each time its view is
 * created. Rows bind straight from the JSON. A card tap reports the holder's position through
 * OnNewsClick to openPager, which swaps in NewsViewPagerFragment, and the share icon hands the
 * row's JSON to NewsViewPagerFragment.share.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.databinding.ActivityCurrentAffairBinding;
import app.bellezo.livestreaming.databinding.RowCurrentAffairListBinding;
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
 * Current affairs as a list. A tap opens NewsViewPagerFragment at that news in the same container;
 * the share icon shares the news as text.
 */
public class NewsListFragment extends Fragment implements IConstants {

    private static final String TAG = "NewsListFragment";
    ActivityCurrentAffairBinding binding;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    public NewsListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityCurrentAffairBinding.inflate(inflater, container, false);
        binding.spinnervisibility.setVisibility(View.GONE);
        binding.spnJobCat.setVisibility(View.GONE);
        binding.webView.setVisibility(View.GONE);
        binding.nrecorvisibilty.setVisibility(View.GONE);
        binding.viewpager.setLayoutManager(new LinearLayoutManager(getContext()));
        // Runs on every view creation, so returning here from the pager through back fetches the
        // list again.
        getNews();
        return binding.getRoot();
    }

    private void getNews() {
        SharedPreferences prefs = requireContext().getSharedPreferences("sq_user", 0);
        String suid = prefs.getString("uid", null);
        String connection_key = prefs.getString("connection_key", null);
        // The base here is app_url from IConstants, followed by connection key and user id, in the
        // same order as the other requests.
        StringRequest request = new StringRequest(app_url + "CurrentAffair/get_current_affairs/" + connection_key + "/" + suid, response -> {
            progress_data.hideProgress();
            // The view may be gone by the time the reply comes; onDestroyView nulls binding, and
            // this check drops the reply.
            if (!isAdded() || binding == null) return;
            if (response.trim().equals("conn_error")) {
                CommonCode.show_toast_error(getContext(), getString(R.string.logged_in));
                startActivity(new Intent(getContext(), Logout.class));
                return;
            }
            try {
                // A blank body is read as "[]" and shows the empty-state view. A body that is not
                // an array reaches the catch, which shows it too.
                JSONArray rows = new JSONArray(response.trim().isEmpty() ? "[]" : response);
                binding.nrecorvisibilty.setVisibility(rows.length() == 0 ? View.VISIBLE : View.GONE);
                // this::openPager fulfils OnNewsClick, so the adapter reports positions but never
                // performs fragment transactions itself.
                binding.viewpager.setAdapter(new NewsAdapter(getContext(), rows, this::openPager));
            } catch (JSONException e) {
                CommonCode.showLog(TAG, "get_current_affairs " + e.getMessage());
                binding.nrecorvisibilty.setVisibility(View.VISIBLE);
            }
        }, error -> {
            progress_data.hideProgress();
            if (isAdded()) CommonCode.show_toast_error(getContext(), "Poor internet connection");
        });
        // Each load builds a new request queue for this one request.
        Volley.newRequestQueue(requireContext()).add(request);
        progress_data.showProgress(getContext(), getString(R.string.loading_data), false);
    }

    /**
     * Same container and tag CurrentAffairViewPagerFrag uses for the pager; back returns to the list.
     */
    private void openPager(int position) {
        Bundle bundle = new Bundle();
        // The position is passed as text, so tapping the fourth row sends "3".
        bundle.putString("position", String.valueOf(position));
        Fragment fragment = new NewsViewPagerFragment();
        fragment.setArguments(bundle);
        // The parent manager owns contaner_fragment, so the pager replaces this list in the host's
        // container. addToBackStack keeps the list's transaction so that back recreates it.
        getParentFragmentManager().beginTransaction()
                .replace(R.id.contaner_fragment, fragment, "NewFragmentTag")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Position callback from the adapter to the fragment that owns it.
     */
    interface OnNewsClick {
        void onClick(int position);
    }

    /**
     * Rows of {id, title, trail_text, section, date, image, link}; image and link are full addresses.
     */
    static class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.Holder> {
        private final Context context;
        private final JSONArray rows;
        /**
         * Called with the tapped holder's position; it is the fragment's openPager in practice.
         */
        private final OnNewsClick onClick;

        NewsAdapter(Context context, JSONArray rows, OnNewsClick onClick) {
            this.context = context;
            this.rows = rows;
            this.onClick = onClick;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(RowCurrentAffairListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            JSONObject row = rows.optJSONObject(position);
            if (row == null) return;
            holder.row.titleCard.setText(row.optString("title"));
            holder.row.trailTextCard.setText(row.optString("trail_text"));
            holder.row.dateCard.setText(row.optString("date"));
            String image = row.optString("image");
            if (!image.isEmpty()) {
                Glide.with(context).load(image).placeholder(R.drawable.image_patchholder).into(holder.row.thumbnailImageCard);
            }
            // The row object captured here is the one bound to this holder at bind time, and it is
            // what gets shared.
            holder.row.shareImageCard.setOnClickListener(v -> NewsViewPagerFragment.share(context, row));
            // The position is read at tap time rather than captured at bind time, so a moved or
            // recycled holder reports its current row. It can be RecyclerView.NO_POSITION, -1,
            // while the adapter is updating.
            holder.row.cardView.setOnClickListener(v -> onClick.onClick(holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return rows.length();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final RowCurrentAffairListBinding row;

            Holder(RowCurrentAffairListBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }
}

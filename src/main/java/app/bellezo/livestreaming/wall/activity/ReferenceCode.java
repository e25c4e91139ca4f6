/*
 * A fragment that reads the user id and connection key from the sq_user preferences and then, on
 * button taps, fetches the user's reference code or its purchase details from the server, or shows
 * the wallet, with results placed in refernceContainer. Both network calls follow one pattern. The
 * request is queued and the progress dialog shown, either callback hides the dialog, a reply is
 * ignored once the view is gone, and a body of "conn_error" is treated as a lost session that goes
 * through loggedOut. The fetched code is kept in a field, so the share button, revealed only after
 * a non-empty code arrives, can build its message from it.
 */
package app.bellezo.livestreaming.wall.activity;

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

import app.bellezo.livestreaming.KDWallet;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.databinding.ActivityReferenceCodeBinding;
import app.bellezo.livestreaming.databinding.RowRefDeatilsBinding;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.ServerUrl;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Learn and earn": the user's reference code, to share with friends, and what it has earned.
 * Generate asks the server for the code (the server returns the existing one when there is one).
 * Balance shows the wallet and Code details the purchases made with the code, both inside
 * refernceContainer.
 */
public class ReferenceCode extends Fragment {

    private static final String TAG = "ReferenceCode";
    ActivityReferenceCodeBinding binding;
    /**
     * One shared dialog instance is used for every request. Volley delivers callbacks on the main
     * thread, so showing it right after add still happens before either callback can hide it.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    /**
     * code starts as "" and holds the last code read from the server. shareCode puts it in the
     * message, and the share button is only made visible once it is non-empty.
     */
    String suid, connection_key, code = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityReferenceCodeBinding.inflate(inflater, container, false);
        // Read once per view creation and spliced into every request path as connection key, then
        // user id.
        SharedPreferences prefs = requireContext().getSharedPreferences("sq_user", 0);
        suid = prefs.getString("uid", null);
        connection_key = prefs.getString("connection_key", null);

        // Share stays hidden until generateCode has shown a non-empty code, so the share message
        // is not sent without a code.
        binding.spnBatch.setVisibility(View.GONE);
        binding.share.setVisibility(View.GONE);
        binding.generateReferenceCode.setOnClickListener(v -> generateCode());
        binding.share.setOnClickListener(v -> shareCode());
        binding.btnBalance.setOnClickListener(v -> {
            // Drops a details list shown before; the wallet fragment then fills the container.
            binding.refernceContainer.removeAllViews();
            getChildFragmentManager().beginTransaction().replace(R.id.refernce_container, new KDWallet()).commit();
        });
        binding.btnCodeDetails.setOnClickListener(v -> getCodeDetails());
        return binding.getRoot();
    }

    private void generateCode() {
        // The path order, connection key then user id, is the same one getCodeDetails uses.
        String url = ServerUrl.of("https://web.streamhub.example/android/Reference/generate_reference_code/" + connection_key + "/" + suid);
        StringRequest request = new StringRequest(url, response -> {
            progress_data.hideProgress();
            // The fragment may have been detached, or its view destroyed, while the request was in
            // flight. onDestroyView nulls binding, so this guard keeps a late answer from touching
            // a dead view.
            if (!isAdded() || binding == null) return;
            if (response.trim().equals("conn_error")) {
                loggedOut();
                return;
            }
            try {
                // optString gives "" when the key is missing, so an object without reference_code
                // lands in the no-result branch. A body that is not JSON is only logged, and code
                // keeps the value it had before.
                code = new JSONObject(response).optString("reference_code");
            } catch (JSONException e) {
                CommonCode.showLog(TAG, "generate_reference_code " + e.getMessage());
            }
            // Example: a body of {"reference_code":"AB12"} puts AB12 on screen and reveals share,
            // while {} shows the no-result toast.
            if (code.isEmpty()) {
                CommonCode.show_toast_error(getContext(), getString(R.string.no_result));
            } else {
                binding.generatedRefCode.setText(code);
                binding.share.setVisibility(View.VISIBLE);
            }
        }, error -> {
            progress_data.hideProgress();
            // The dialog is hidden even when detached; only the toast needs an attached context.
            if (isAdded()) CommonCode.show_toast_error(getContext(), "Poor internet connection");
        });
        // Each tap builds a new request queue for this one request.
        Volley.newRequestQueue(requireContext()).add(request);
        progress_data.showProgress(getContext(), getString(R.string.loading_data), false);
    }

    private void shareCode() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The message carries whatever code holds at the moment of the tap, followed by the store
        // link.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "\nJoin me on the KD Live Application and use my reference code " + code
                + " when you buy a batch.\n\nhttps://play.google.com/store/apps/details?id=app.bellezo.livestreaming\n\n");
        // The chooser makes the user pick the target app on every share instead of using a saved
        // default.
        startActivity(Intent.createChooser(shareIntent, "choose one"));
    }

    private void getCodeDetails() {
        String url = ServerUrl.of("https://web.streamhub.example/android/Reference/get_reference_details/" + connection_key + "/" + suid);
        StringRequest request = new StringRequest(url, response -> {
            progress_data.hideProgress();
            if (!isAdded() || binding == null) return;
            if (response.trim().equals("conn_error")) {
                loggedOut();
            } else if (response.trim().length() <= 2) {
                CommonCode.show_toast_error(getContext(), getString(R.string.no_result));
            } else {
                try {
                    // The list replaces whatever the container showed before (e.g. the wallet).
                    Fragment shown = getChildFragmentManager().findFragmentById(R.id.refernce_container);
                    // commitNow removes the shown fragment, typically the wallet, synchronously,
                    // so its removal is finished before the list is put into the same container.
                    if (shown != null) getChildFragmentManager().beginTransaction().remove(shown).commitNow();
                    RecyclerView list = new RecyclerView(requireContext());
                    list.setLayoutManager(new LinearLayoutManager(getContext()));
                    // The array is parsed before removeAllViews. A body that is not a JSON array
                    // therefore throws into the catch and leaves any earlier list rows in place.
                    list.setAdapter(new DetailsAdapter(new JSONArray(response)));
                    binding.refernceContainer.removeAllViews();
                    binding.refernceContainer.addView(list);
                } catch (JSONException e) {
                    CommonCode.showLog(TAG, "get_reference_details " + e.getMessage());
                }
            }
        }, error -> {
            progress_data.hideProgress();
            if (isAdded()) CommonCode.show_toast_error(getContext(), "Poor internet connection");
        });
        Volley.newRequestQueue(requireContext()).add(request);
        progress_data.showProgress(getContext(), getString(R.string.loading_data), false);
    }

    /**
     * Shared by both requests for the "conn_error" reply. It shows the logged-in message, then
     * starts Logout.
     */
    private void loggedOut() {
        CommonCode.show_toast_error(getContext(), getString(R.string.logged_in));
        startActivity(new Intent(getContext(), Logout.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the binding is what the response callbacks test to drop answers that arrive
        // after the view is gone.
        binding = null;
    }

    /**
     * One row per purchase made with the code: buyer, batch, amount paid, points earned and date.
     */
    static class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.Holder> {
        /**
         * The parsed server array, indexed directly by adapter position. It is never changed after
         * construction, so showing new data means building a new adapter.
         */
        private final JSONArray rows;

        DetailsAdapter(JSONArray rows) {
            this.rows = rows;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(RowRefDeatilsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // optJSONObject yields null for an entry that is not an object, and that row is then
            // left unbound.
            JSONObject row = rows.optJSONObject(position);
            if (row == null) return;
            holder.row.name.setText(row.optString("name"));
            holder.row.batchName.setText(row.optString("batch_name"));
            // Amount and points are shown as the server's text after a label. A missing key leaves
            // only the label.
            holder.row.ammount.setText("Amount: " + row.optString("amount"));
            holder.row.pointsEarned.setText("Points: " + row.optString("points_earned"));
            holder.row.dateCard.setText(row.optString("created_on"));
        }

        @Override
        public int getItemCount() {
            return rows.length();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final RowRefDeatilsBinding row;

            Holder(RowRefDeatilsBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }
}

/*
 * Loads the signed-in user's syllabus entries once, in onCreate, and lists them; each row opens
 * its PDF or video. onCreate reads connection_key and uid from the sq_user preferences and passes
 * them to getSyllabus. getSyllabus shows the loading dialog, enqueues the request and, on a
 * non-empty reply, installs a SyllabusAdapter on liveTests. The adapter only binds rows and builds
 * the launch Intent on tap, using the Context it was given. The dialog is cancelled on every
 * callback path and again in onDestroy.
 */
package app.bellezo.livestreaming.library;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.YoutubeVideoDemo;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.databinding.ActivityLibararyBinding;
import app.bellezo.livestreaming.databinding.RowSyllabusListBinding;
import app.bellezo.livestreaming.download.PdfViewer;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.LoadingDialog;
import app.bellezo.livestreaming.utils.ServerUrl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Library "Syllabus": the exam syllabi. Type "1" entries are PDFs (uploaded/syllabus/<fileName>,
 * opened in PdfViewer), type "2" entries are videos (fileName is the YouTube id).
 */
public class SyllabusActivity extends AppCompatActivity {

    String TAG = SyllabusActivity.class.getSimpleName();
    ActivityLibararyBinding mBinding;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates activity_libarary through data binding; the binding is how liveTests is reached
        // below.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_libarary);
        loadingDialog = new LoadingDialog(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The null check lets the layout leave out a toolbar; in that case no title and no back
        // navigation are set.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setTitle("Syllabus ");
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
        // A layout manager must be set before the adapter arrives, because a RecyclerView without
        // one lays out no rows.
        mBinding.liveTests.setLayoutManager(new LinearLayoutManager(this));

        // Either value is null when the key was never stored, and both are passed to the request
        // unchecked.
        SharedPreferences mPrefs = getSharedPreferences("sq_user", MODE_PRIVATE);
        getSyllabus(mPrefs.getString("connection_key", null), mPrefs.getString("uid", null));
    }

    /**
     * With Retrofit's default Android setup, both callbacks run on the main thread, so they may
     * touch views and dialogs directly.
     */
    private void getSyllabus(String connection_key, String suid) {
        loadingDialog.show();
        ApiUtils.getAPIService().get_syllabus(connection_key, suid).enqueue(new Callback<ArrayList<SyllabusData>>() {
            @Override
            public void onResponse(Call<ArrayList<SyllabusData>> call, Response<ArrayList<SyllabusData>> response) {
                // The dialog is cancelled before anything else, so it is closed even when the
                // activity is finishing and the method returns early.
                loadingDialog.cancel();
                // Stops a late reply from setting an adapter or showing a toast on an activity
                // that is closing.
                if (isFinishing()) return;
                // An error status, a null body and an empty array all reach the same toast; for
                // example, a 200 reply with [] shows the no-data message.
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    // Each reply gets a new adapter, which keeps the body's list itself; the list
                    // is not copied.
                    mBinding.liveTests.setAdapter(new SyllabusAdapter(SyllabusActivity.this, response.body()));
                } else {
                    CommonCode.show_toast_error(SyllabusActivity.this, getString(R.string.no_pdf_data));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SyllabusData>> call, Throwable t) {
                loadingDialog.cancel();
                // Retrofit reports transport problems such as a lost connection as IOException;
                // every other throwable gets the generic server message.
                if (t instanceof IOException) {
                    CommonCode.show_toast_error(SyllabusActivity.this, "Internet connection error :( Please retry");
                } else {
                    CommonCode.show_toast_error(SyllabusActivity.this, "Internal Server error");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A request can still be pending when the activity is destroyed, so the dialog is
        // cancelled here as well as in the callbacks.
        if (loadingDialog != null) loadingDialog.cancel();
    }

    /**
     * Static nested class, so it holds no hidden reference to the activity; the Context passed in
     * is the activity itself.
     */
    static class SyllabusAdapter extends RecyclerView.Adapter<SyllabusAdapter.Holder> {
        private final Context context;
        private final List<SyllabusData> list;

        SyllabusAdapter(Context context, List<SyllabusData> list) {
            this.context = context;
            this.list = list;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToParent is false because RecyclerView adds the row itself; passing parent
            // still lets the row's layout params be resolved.
            return new Holder(RowSyllabusListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final SyllabusData item = list.get(position);
            // Only "2" counts as video; "1", null or any other value takes the PDF branch, so a
            // null type is labelled "PDF".
            boolean video = "2".equals(item.getType());
            holder.row.tittle.setText(item.getTitle());
            holder.row.type.setText(video ? "Video" : "PDF");
            // One listener serves both the download icon and the whole row, so both taps open the
            // same thing. It captures item and video for this bind only, and rebinding a recycled
            // holder replaces it.
            View.OnClickListener open = v -> {
                if (video) {
                    // fileName is passed on unchanged as the video id.
                    context.startActivity(new Intent(context, YoutubeVideoDemo.class).putExtra("youtubevideoid", item.getFileName()));
                } else {
                    Intent i = new Intent(context, PdfViewer.class);
                    // The path is joined without any encoding; PdfViewer receives whatever
                    // ServerUrl.of returns for it.
                    i.putExtra("pdf_name", ServerUrl.of("https://web.streamhub.example/uploaded/syllabus/" + item.getFileName()));
                    // local is always "no" on this path, and content_name carries the title for
                    // the viewer.
                    i.putExtra("local", "no");
                    i.putExtra("content_name", item.getTitle());
                    context.startActivity(i);
                }
            };
            holder.row.downloadimage.setOnClickListener(open);
            holder.itemView.setOnClickListener(open);
        }

        @Override
        public int getItemCount() {
            // The size of the list handed in; nothing adds or removes items afterwards, so no
            // change notifications are sent.
            return list.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            /**
             * Keeps the row binding so onBindViewHolder reaches tittle, type and downloadimage
             * without findViewById.
             */
            final RowSyllabusListBinding row;

            Holder(RowSyllabusListBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }
}

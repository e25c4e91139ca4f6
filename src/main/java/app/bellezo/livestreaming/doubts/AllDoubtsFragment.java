/*
 * Screen that lists the user's doubts, filters them with a horizontal subject list, and plays a
 * doubt's voice note in a dialog. On creation it reads the user id and connection key from the
 * "sq_user" preferences. It then starts two independent requests: one for subjects, and one for
 * doubts with subject id "0". Tapping a subject repeats the doubt request for that subject. Each
 * row can open an image viewer, a reply screen, or the audio dialog. For audio, openPlayAudio
 * stores the dialog's views in fields, prepareExoPlayerFromURL builds the player, and
 * initMediaControls wires the button and seek bar, all in that order because each step reads what
 * the previous one set. A main-thread Handler loop then refreshes the seek bar once a second while
 * isPlaying is true.
 */
package app.bellezo.livestreaming.doubts;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.doubts.adapters.DoubtsAdapter;
import app.bellezo.livestreaming.interfaces.MyDobtClickInterface;
import app.bellezo.livestreaming.model.doubt.Datum;
import app.bellezo.livestreaming.model.doubt.MyDoubtsModel;
import app.bellezo.livestreaming.model.doubt.SubejctModel;
import app.bellezo.livestreaming.model.doubt.SubjectData;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.jsibbold.zoomage.ZoomageView;

import java.io.IOException;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllDoubtsFragment extends Fragment {
    private static final String TAG ="AllDoubtsFragment" ;
    private RecyclerView recyclerView;
    private DoubtsAdapter mAdapter;
    /**
     * Loading indicator for the doubt list. Every response and failure path of callDoubtListApi
     * hides it again, and onDestroy hides it as well.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    String connection_key;
    /**
     * Holds the latest doubt list from the server; each response replaces it.
     */
    List<Datum> doubts;
    LinearLayout norecodvisibility;
    String suid;
    private RecyclerView subject_list;
    String selectedSubj;
    private Animation animJump;
    private Animation animJumpFast;
    private Animation animBlink;
    private SimpleExoPlayer exoPlayer;
    /**
     * Whether playback was requested. setPlayPause sets it, dismissing the dialog clears it, and
     * the progress loop stops once it is false.
     */
    private boolean isPlaying = false;
    /**
     * Created on the first setProgress call and reused for every later dialog.
     */
    private Handler handler;
    ZoomageView demoView;
    TextView question;
    MediaPlayer mediaPlayer;
    ImageButton btnPlay;
    SeekBar seekPlayerProgress;
    TextView txtCurrentTime;
    TextView txtEndTime;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_my_doubts, container, false);
        recyclerView = root.findViewById(R.id.recyclerView);
        norecodvisibility = root.findViewById(R.id.norecodvisibility);
        subject_list = root.findViewById(R.id.horizontal_recycler1);
        subject_list.setHasFixedSize(true);
        subject_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Missing keys give null, which is passed unchanged into both requests below.
        SharedPreferences loginPreferences = getActivity().getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        suid = loginPreferences.getString("uid",null);
        connection_key = loginPreferences.getString("connection_key",null);
        // The two requests run concurrently and can finish in either order. Their UI updates touch
        // separate views.
        callSubject(connection_key, suid );

        // The first doubt list is requested with subject id "0", before any subject has been
        // tapped.
        callDoubtListApi(connection_key, suid ,"0");
        return root;
    }
    private void callSubject(String connection_key, String suid) {
        APIService api = ApiUtils.getAPIService();
        Call<SubejctModel> call = api.subject_list_free(connection_key, suid);
        call.enqueue(new Callback<SubejctModel>() {
            @Override
            public void onResponse(Call<SubejctModel> call, Response<SubejctModel> response) {
                CommonCode.showLog("response",""+response);

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        SubejctModel subjectModel = response.body();
                        List<SubjectData> course2Data = subjectModel.getData();
                        // An empty subject list only shows a toast, so no adapter is set and the
                        // subject bar stays empty.
                        int SIZE = course2Data.size();
                        if (SIZE < 1) {
                            course2Data.clear();
                            myToast("No data found");
                        } else {
                            addSubjectAdapter(course2Data);
                        }
                    } else {
                        myToast(" error");
                    }


                } else {
                    myToast("Invalid Api Url Or Internal Server Error");
                }
            }


            @Override
            public void onFailure(Call<SubejctModel> call, Throwable t) {
                // Only I/O failures show a message. Any other throwable, such as a conversion
                // error, is ignored silently.
                if (t instanceof IOException) {
                    myToast("Internet connection error :( Please retry");
                }
            }
        });
    }
    private void addSubjectAdapter(List<SubjectData> subjectData) {
        // Each tap requests the doubt list again with the tapped subject's id. The subject adapter
        // itself is left in place.
        SubjectAdapter adapter1 = new SubjectAdapter(getActivity(), subjectData, new SubjectListClick() {

            @Override
            public void OnClick(SubjectData courseDataPdf) {


                callDoubtListApi(connection_key, suid ,courseDataPdf.getId());

            }
        });

        subject_list.setItemAnimator(new DefaultItemAnimator());
        subject_list.invalidate();
        adapter1.notifyDataSetChanged();
        subject_list.setAdapter(adapter1);
    }

    private void callDoubtListApi(String connection_key, String suid, String selectedSubj) {
        // Must run while the fragment is attached, because requireContext throws otherwise. This
        // applies to subject taps as well as the first call.
        progress_data.showProgress(requireContext(), requireContext().getString(R.string.loading_data), false);
        APIService api = ApiUtils.getAPIService();
        Call<MyDoubtsModel> call = api.doubt_list_all(connection_key, suid, selectedSubj);
        call.enqueue(new Callback<MyDoubtsModel>() {
            @Override
            public void onResponse(Call<MyDoubtsModel> call, Response<MyDoubtsModel> response) {
                CommonCode.showLog("response",""+response);

                if (response.isSuccessful()) {
                    // The indicator is hidden before the body check, so the null-body branch also
                    // closes it.
                    progress_data.hideProgress();

                    if (response.body() != null) {
                        MyDoubtsModel doubtsModel = response.body();
                        doubts = doubtsModel.getData();

                        // A size of 0 still builds an adapter, which clears rows left from an
                        // earlier subject.
                        int SIZE = doubts.size();
                        // An empty list shows the no-record view and gives the list an empty
                        // adapter.
                        if (SIZE < 1) {
                            doubts.clear();
                            norecodvisibility.setVisibility(View.VISIBLE);
                            addAdapter(doubts);
                        } else {
                            norecodvisibility.setVisibility(View.GONE);
                            addAdapter(doubts);
                        }
                    } else {
                        // With a null body the previous adapter and rows stay as they were; only
                        // the empty-state view is hidden.
                        norecodvisibility.setVisibility(View.GONE);
                        myToast(" error");
                    }
                } else {
                    progress_data.hideProgress();
                    norecodvisibility.setVisibility(View.GONE);
                    myToast("Invalid Api Url Or Internal Server Error");
                }
            }

            @Override
            public void onFailure(Call<MyDoubtsModel> call, Throwable t) {
                // Hides the empty-state view and the loader on any failure. Only I/O errors also
                // produce a toast.
                norecodvisibility.setVisibility(View.GONE);
                progress_data.hideProgress();
                if (t instanceof IOException) {
                    myToast("Internet connection error :( Please retry");
                }
            }
        });
    }

    /**
     * Builds a new adapter for every response and swaps it in, so row click handlers always see
     * the current list.
     */
    private void addAdapter(List<Datum> doubts) {
        mAdapter = new DoubtsAdapter(getContext(), doubts, new MyDobtClickInterface() {

            @Override
            public void onClickEvaluted(Datum datum) {
                // An evaluated-doubt tap opens ImageZoomActivity with the doubt id, its image
                // name, and "doubts" under the "reply" key.
                Intent intent = new Intent(getContext(), ImageZoomActivity.class);
                intent.putExtra("id",datum.getId());
                intent.putExtra("image",datum.getImageName());
                intent.putExtra("reply","doubts");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void playAudio(Datum datum) {

                // Voice note taps open the player dialog for that row's file.
                openPlayAudio(datum);
            }

            @Override
            public void onCLickToComments(Datum datum) {
                // A comments tap opens DoubtsReplyActivity with the id, the evaluation image and
                // comment, and the question text.
                Intent intent = new Intent(getContext(), DoubtsReplyActivity.class);
                intent.putExtra("id",datum.getId());
                intent.putExtra("eval_img",datum.getEvalImage());
                intent.putExtra("eval_comment",datum.getEvalComment());
                intent.putExtra("question",datum.getQuestion());
                startActivity(intent);
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.invalidate();
        mAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * The view fields assigned below are read by initPlayButton, initSeekBar and setProgress. They
     * must therefore be set before prepareExoPlayerFromURL, which calls initMediaControls at its
     * end.
     */
    private void openPlayAudio(Datum datum) {

        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The dialog is cancelable, so back or an outside tap dismisses it and reaches the dismiss
        // listener below, just as the close button does.
        dialog.setCancelable(true);
        lp.gravity = Gravity.CENTER;
        dialog.setContentView(R.layout.dialog_play_audio);
        dialog.show();
        dialog.getWindow().setAttributes(lp);
        TextView title = dialog.findViewById(R.id.title);
        title.setText(datum.getVoiceNote());
        LinearLayout closeDialog = dialog.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses and rewinds before dismissing; the dismiss listener then releases the
                // player.
                setPlayPause(false);
                exoPlayer.seekTo(0);
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Clearing isPlaying and nulling exoPlayer makes the seek bar loop stop at its
                // next tick, since it checks both before doing anything.
                isPlaying = false;
                if (exoPlayer != null) {
                    exoPlayer.release();
                    exoPlayer = null;
                }
            }
        });
        // The stream URL is the server's voice-note base plus the file name, which is also shown
        // as the dialog title.
        String url = ServerUrl.of("https://media.example/uploaded/question/voice_note/") + datum.getVoiceNote();
        btnPlay = dialog.findViewById(R.id.btnPlay);
        txtCurrentTime = dialog.findViewById(R.id.time_current);
        txtEndTime = dialog.findViewById(R.id.player_end_time);
        seekPlayerProgress = dialog.findViewById(R.id.mediacontroller_progress);

        prepareExoPlayerFromURL(Uri.parse(url));
    }

    /**
     * Each call builds a fresh player for the given URI, attaches the state listener and starts
     * loading. Playback waits until the user presses play.
     */
    private void prepareExoPlayerFromURL(Uri uri) {

        @SuppressWarnings("deprecation")
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext());

        //Create a default LoadControl
        DefaultLoadControl loadControl = new DefaultLoadControl();
        // A new player is built each time a voice note is opened, releasing and replacing the one in
        // the exoPlayer field.
        if (exoPlayer != null) exoPlayer.release();
        exoPlayer =
                new SimpleExoPlayer.Builder(getContext())
                        .setTrackSelector(trackSelector)
                        .setLoadControl(loadControl)
                        .build();

        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(
                        getContext(),
                        Util.getUserAgent(getContext(), "exoplayer2example"),
                        null);

        // A progressive source fits a single audio file fetched over HTTP.
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri));

        exoPlayer.addListener(new PlayerEventListener());
        // prepare only loads. Sound starts when setPlayPause(true) sets playWhenReady.
        exoPlayer.prepare(mediaSource); //load media
        // The duration may still be unknown here. setProgress sets the seek bar maximum again once
        // the player reaches STATE_READY.
        initMediaControls();
    }

    private void initMediaControls() {
        initPlayButton();
        initSeekBar();
    }

    private void initPlayButton() {
        //Play button in the dialog.
        btnPlay.requestFocus();
        btnPlay.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each press flips between playing and paused, based on the isPlaying flag
                        // rather than on the player's own state.
                        setPlayPause(!isPlaying);
                    }
                });
    }

    /**
     * Pausing only swaps the icon, and the progress loop ends at its next tick because isPlaying
     * is false. Playing refreshes the seek bar first and then restarts its loop.
     */
    private void setPlayPause(boolean play) {
        isPlaying = play;
        exoPlayer.setPlayWhenReady(play);
        if (!isPlaying) {
            btnPlay.setImageResource(android.R.drawable.ic_media_play);
        } else {
            setProgress();
            btnPlay.setImageResource(android.R.drawable.ic_media_pause);
        }
    }

    /**
     * Example: 3725000 ms is 3725 s, which splits into 1 h, 2 min and 5 s and prints as "1:02:05".
     * 65000 ms has no hours and prints as "01:05".
     */
    private String stringForTime(int timeMs) {
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        final int totalSeconds = timeMs / 1000;
        final int seconds = totalSeconds % 60;
        final int minutes = (totalSeconds / 60) % 60;
        final int hours = totalSeconds / 3600;
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * The seek bar counts whole seconds. For example, a position of 65400 ms sets progress 65 and
     * text "01:05". The posted runnable redraws and reschedules itself every 1000 ms while a
     * player exists and isPlaying is true; otherwise it simply stops.
     */
    private void setProgress() {
        seekPlayerProgress.setProgress(0);
        // The cast binds before the division, so the millisecond duration becomes an int first and
        // is then divided by 1000.
        seekPlayerProgress.setMax((int) exoPlayer.getDuration() / 1000);
        txtCurrentTime.setText(stringForTime((int) exoPlayer.getCurrentPosition()));
        txtEndTime.setText(stringForTime((int) exoPlayer.getDuration()));

        // new Handler() binds to the calling thread's looper. Callers here are a click listener
        // and a player callback, so that is the main thread.
        if (handler == null) handler = new Handler();
        //Make sure you update Seekbar on UI thread
        handler.post(
                new Runnable() {
                    @Override
                    public void run() {

                        if (exoPlayer != null && isPlaying) {
                            seekPlayerProgress.setMax((int) exoPlayer.getDuration() / 1000);
                            int mCurrentPosition = (int) exoPlayer.getCurrentPosition() / 1000;
                            seekPlayerProgress.setProgress(mCurrentPosition);
                            txtCurrentTime.setText(stringForTime((int) exoPlayer.getCurrentPosition()));
                            txtEndTime.setText(stringForTime((int) exoPlayer.getDuration()));
                            handler.postDelayed(this, 1000);
                        }
                    }
                });
    }

    /**
     * Wires user drags on the seek bar to player seeks.
     */
    private void initSeekBar() {
        seekPlayerProgress.requestFocus();

        seekPlayerProgress.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        if (!fromUser) {
                            // We're not interested in programmatically generated changes to
                            // the progress bar's position.
                            return;
                        }

                        // Progress is in seconds, so dragging to 30 seeks to 30000 ms.
                        exoPlayer.seekTo(progress * 1000);
                    }
                });
        seekPlayerProgress.setMax(0);
        // Sets the maximum from the player's current duration, in seconds. The value is refreshed
        // once the player is ready.
        seekPlayerProgress.setMax((int) exoPlayer.getDuration() / 1000);
    }

    /**
     * Network callbacks can arrive after the fragment detaches; with no context the message is
     * dropped instead of shown.
     */
    public void myToast(String msg) {
        if (getContext() == null) return;
        Toast.makeText(getContext(), "" + msg, Toast.LENGTH_SHORT).show();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the loading dialog so it does not outlive the fragment when a request is still
        // pending, and releases a voice note's player whose dialog was not dismissed.
        if (progress_data != null) {
            progress_data.hideProgress();
        }
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * Reacts to player state: readiness refreshes the progress display, and the end of playback
     * resets the controls.
     */
    private class PlayerEventListener implements Player.Listener {
        @Override
        public void onPositionDiscontinuity(int reason) {
            exoPlayer.getPlayerError();
        }

        /**
         * States:
         * Player.STATE_IDLE = 1;
         * Player.STATE_BUFFERING = 2;
         * Player.STATE_READY = 3;
         * Player.STATE_ENDED = 4;
         **/
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            CommonCode.showLog(TAG,"onPlayerStateChanged: playWhenReady = " + playWhenReady + " playbackState = " + playbackState);
            switch (playbackState) {
                case Player.STATE_IDLE:
                    CommonCode.showLog(TAG, "ExoPlayer idle!");
                    break;
                case Player.STATE_BUFFERING:
                    CommonCode.showLog(TAG, "Playback buffering!");
                    break;
                case Player.STATE_READY:
                    CommonCode.showLog(TAG, "ExoPlayer ready! pos: " + exoPlayer.getCurrentPosition()
                            + " max: " + stringForTime((int) exoPlayer.getDuration()));
                    // The duration becomes known at STATE_READY, so the seek bar's maximum and the
                    // end time are filled in here.
                    setProgress();

                    break;
                case Player.STATE_ENDED:
                    CommonCode.showLog(TAG, "Playback ended!");
                    //Stop playback and return to start position
                    setPlayPause(false);
                    exoPlayer.seekTo(0);
                    break;
                default:
                    break;
            }
        }
    }




}

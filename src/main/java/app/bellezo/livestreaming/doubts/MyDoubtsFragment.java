/*
 * Lists the signed-in user's doubts one subject at a time and lets each doubt be zoomed, answered
 * or listened to. On view creation it reads the user id and connection key and fetches the subject
 * list. The first subject's doubts are then loaded, and tapping a subject reloads the list for
 * that subject. A doubt row can open its image in ImageZoomActivity, open DoubtsReplyActivity with
 * the doubt's details, or play its voice note in a dialog. That dialog is backed by an ExoPlayer
 * held in fields together with isPlaying, a Handler and the dialog's views, and these fields are
 * shared by the media-control methods. Dismissing the dialog or destroying the fragment releases
 * the player.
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
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.doubts.adapters.DoubtsAdapter;
import app.bellezo.livestreaming.interfaces.MyDobtClickInterface;
import app.bellezo.livestreaming.model.doubt.Datum;
import app.bellezo.livestreaming.model.doubt.MyDoubtsModel;
import app.bellezo.livestreaming.model.doubt.ReplyData;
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

public class MyDoubtsFragment extends Fragment {

    private RecyclerView recyclerView, subject_list;
    LinearLayout norecodvisibility;

    /**
     * The list from the most recent doubt_list_user response; it is replaced on each load and
     * handed to a new adapter.
     */
    List<Datum> doubts;
    private DoubtsAdapter mAdapter;
    /**
     * selectedSubj is set only to the first subject's id after subjects load; subject taps pass
     * their id straight to the request and do not update it.
     */
    String suid, connection_key, selectedSubj;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();

    ImageButton btnPlay;
    private SimpleExoPlayer exoPlayer;
    boolean wasPlaying = false;
    /**
     * Mirrors whether playback was requested. The play button toggles it, and end of playback, the
     * close button and dismissal clear it. The progress loop in setProgress stops reposting once
     * it is false.
     */
    private boolean isPlaying = false;
    TextView txtCurrentTime, txtEndTime;
    SeekBar seekPlayerProgress;
    /**
     * Created lazily by the first setProgress call and reused for every later progress loop.
     */
    private Handler handler;

    private Animation animJump, animJumpFast, animBlink;


    private static final String TAG = "MyDoubtsFragment";
    ZoomageView demoView;

    MediaPlayer mediaPlayer;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_doubts, container, false);

        recyclerView = root.findViewById(R.id.recyclerView);
        norecodvisibility = root.findViewById(R.id.norecodvisibility);
        subject_list = root.findViewById(R.id.horizontal_recycler1);
        subject_list.setHasFixedSize(true);
        subject_list.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        SharedPreferences prefs_user = getActivity().getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        suid = prefs_user.getString("uid", null);
        connection_key = prefs_user.getString("connection_key", null);

        // Doubts are not requested here; their request is chained from the subject response so
        // that a subject id is known first.
        callSubject(connection_key, suid);

        return root;
    }


    /**
     * Requests the free subject list with no progress dialog. Errors surface as toasts, and
     * success builds the subject strip and loads the first subject's doubts.
     */
    private void callSubject(String connection_key, String suid) {
        Call<SubejctModel> call = ApiUtils.getAPIService().subject_list_free(connection_key, suid);
        call.enqueue(new Callback<SubejctModel>() {
            @Override
            public void onResponse(Call<SubejctModel> call, Response<SubejctModel> response) {
                CommonCode.showLog("response", response + "");
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        SubejctModel subejctModel = response.body();
                        List<SubjectData> subjectData = subejctModel.getData();
                        // With no subjects the user sees "No data found", and no doubt list
                        // request is made.
                        if (subjectData.size() < 1) {
                            subjectData.clear();
                            myToast("No data found");
                        } else {
                            addSubjectAdapter(subjectData);
                            // The first subject is auto-selected. For example, subjects with ids 5
                            // and 9 load the doubts of subject 5.
                            selectedSubj = subjectData.get(0).getId();
                            userDoubtListApiCall(connection_key, suid, selectedSubj);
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
                // Only I/O failures are reported; other failures leave the screen silent.
                if (t instanceof IOException) {
                    CommonCode.showToast(getActivity(), "Internet connection error :( Please retry", 0);
                }
            }
        });
    }

    /**
     * Builds a new horizontal subject adapter; each tap fires a fresh doubt request for the tapped
     * subject's id.
     */
    private void addSubjectAdapter(List<SubjectData> subjectData) {
        SubjectAdapter timelineAdapter = new SubjectAdapter(getActivity(), subjectData, new SubjectListClick() {
            @Override
            public void OnClick(SubjectData courseDataPdf) {
                userDoubtListApiCall(connection_key, suid, courseDataPdf.getId());
            }
        });
        subject_list.setItemAnimator(new DefaultItemAnimator());
        subject_list.invalidate();
        timelineAdapter.notifyDataSetChanged();
        subject_list.setAdapter(timelineAdapter);
    }


    /**
     * Shows a non-cancelable progress dialog and fetches the doubts of one subject. The dialog is
     * hidden on every outcome. A successful body replaces the doubts field and rebuilds the list.
     */
    private void userDoubtListApiCall
            (String connection_key, String suid, String
                    doubts_topics_selected) {

        progress_data.showProgress(getContext(), requireContext().getString(R.string.loading_data), false);

        Call<MyDoubtsModel> call = ApiUtils.getAPIService().doubt_list_user(connection_key, suid, doubts_topics_selected);
        call.enqueue(new Callback<MyDoubtsModel>() {
            @Override
            public void onResponse(Call<MyDoubtsModel> call, Response<MyDoubtsModel> response) {
                CommonCode.showLog("response", response + "");
                if (response.isSuccessful()) {
                    progress_data.hideProgress();
                    if (response.body() != null) {
                        MyDoubtsModel myDoubtsModel = response.body();
                        doubts = myDoubtsModel.getData();
                        // For an empty result the no-record layout is shown and the list is
                        // given an empty adapter.
                        if (doubts.size() < 1) {
                            doubts.clear();
                            norecodvisibility.setVisibility(View.VISIBLE);
                            addAdapter(doubts);
                        } else {
                            norecodvisibility.setVisibility(View.GONE);
                            addAdapter(doubts);
                        }
                    } else {
                        // With a null body the no-record layout is hidden and the old list stays
                        // on screen.
                        norecodvisibility.setVisibility(View.GONE);
                        myToast(" error");
                    }
                } else {
                    // A non-success response hides the progress dialog and the no-record layout
                    // and shows a server-error toast; the old list stays on screen.
                    progress_data.hideProgress();
                    norecodvisibility.setVisibility(View.GONE);
                    myToast("Invalid Api Url Or Internal Server Error");
                }
            }

            @Override
            public void onFailure(Call<MyDoubtsModel> call, Throwable t) {
                progress_data.hideProgress();
                // On failure the no-record layout is hidden and any previous list stays; only I/O
                // errors show a toast.
                norecodvisibility.setVisibility(View.GONE);
                if (t instanceof IOException) {
                    CommonCode.showToast(getActivity(), "Internet connection error :( Please retry", 0);
                }
            }
        });


    }

    /**
     * Replaces the adapter and layout manager on every load. The adapter's three callbacks route a
     * row to the zoom screen, the voice-note dialog or the reply screen.
     */
    private void addAdapter
            (List<Datum> doubts) {
        mAdapter = new DoubtsAdapter(getContext(), doubts, new MyDobtClickInterface() {
            @Override
            public void onClickEvaluted(Datum evaluatedDetails) {
                Intent in = new Intent(getContext(), ImageZoomActivity.class);
                in.putExtra("id", evaluatedDetails.getId());
                in.putExtra("image", evaluatedDetails.getImageName());
                // Passing "doubts" rather than "reply" makes ImageZoomActivity load the image from
                // the question folder.
                in.putExtra("reply", "doubts");
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);
            }

            @Override
            public void playAudio(Datum evaluatedDetails) {
                openPlayAudio(evaluatedDetails);
            }

            @Override
            public void onCLickToComments(Datum evaluatedDetails) {
                // The reply screen receives the evaluation image, evaluation comment and question
                // text directly, alongside the doubt id.
                Intent in = new Intent(getContext(), DoubtsReplyActivity.class);
                in.putExtra("id", evaluatedDetails.getId());
                in.putExtra("eval_img", evaluatedDetails.getEvalImage());
                in.putExtra("eval_comment", evaluatedDetails.getEvalComment());
                in.putExtra("question", evaluatedDetails.getQuestion());
                startActivity(in);
            }


        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.invalidate();
        mAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds a full-screen, title-less dialog with a transparent background for one voice note.
     * The layout params are copied from the window and set after show(), giving full width,
     * wrapped height and centred placement. The dialog stays cancelable, so back or an outside
     * touch also dismisses it.
     */
    private void openPlayAudio(Datum evaluatedDetails) {
        final Dialog dialog = new Dialog(requireContext());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags
                (WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCancelable(true);
        lp.gravity = Gravity.CENTER;
        dialog.setContentView(R.layout.dialog_play_audio);
        dialog.show();
        dialog.getWindow().setAttributes(lp);

        LinearLayout closeDialog = dialog.findViewById(R.id.closeDialog);
        TextView title = dialog.findViewById(R.id.title);
        // The title shows the voice note's file name as stored on the doubt.
        title.setText(evaluatedDetails.getVoiceNote());
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses and rewinds before dismissing; the dismiss listener below then releases
                // the player.
                setPlayPause(false);
                exoPlayer.seekTo(0);
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Every dismissal route ends here. Clearing isPlaying stops the progress loop at
                // its next tick, and the player is released and nulled so a new dialog starts from
                // a fresh one.
                isPlaying = false;
                if (exoPlayer != null) {
                    exoPlayer.release();
                    exoPlayer = null;
                }
            }
        });

        // The voice note name is appended to the result of ServerUrl.of for the voice_note folder.
        // For example, "a.mp3" is appended after the folder path.
        String fullPath = ServerUrl.of("https://web.learning-portal.example/uploaded/question/voice_note/") + evaluatedDetails.getVoiceNote();
        // These views are stored in fields before the player is prepared because initMediaControls
        // and setProgress read them.
        btnPlay = dialog.findViewById(R.id.btnPlay);
        txtCurrentTime = dialog.findViewById(R.id.time_current);
        txtEndTime = dialog.findViewById(R.id.player_end_time);
        seekPlayerProgress = dialog.findViewById(R.id.mediacontroller_progress);
        prepareExoPlayerFromURL(Uri.parse(fullPath));
    }

    /**
     * Releases any earlier player, builds a new one and prepares it with a progressive source for
     * the URL. Playback does not begin until the play button sets playWhenReady. Controls are
     * wired right after prepare, while the duration may still be unknown; the READY state later
     * corrects the seek bar's maximum through setProgress.
     */
    private void prepareExoPlayerFromURL(Uri fullPath) {

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext());

        DefaultLoadControl loadControl = new DefaultLoadControl();

        if (exoPlayer != null) exoPlayer.release();
        exoPlayer =
                new SimpleExoPlayer.Builder(getContext())
                        .setTrackSelector(trackSelector)
                        .setLoadControl(loadControl)
                        .build();

        // The data source identifies itself with a user agent built from "exoplayer2example"; no
        // transfer listener is attached.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "exoplayer2example"), null);
        ProgressiveMediaSource.Factory mediaSourceFactory =
                new ProgressiveMediaSource.Factory(dataSourceFactory);

        ProgressiveMediaSource mediaSource = mediaSourceFactory.createMediaSource
                (MediaItem.fromUri(fullPath));

        exoPlayer.addListener(new PlayerEventListener());
        exoPlayer.prepare(mediaSource);

        initMediaControls();
    }

    /**
     * Reacts to playback state changes. READY refreshes the seek bar's maximum and both time
     * labels, and ENDED returns the player to a paused state at the start.
     */
    private class PlayerEventListener implements Player.Listener {
        @Override
        public void onPlayerStateChanged
                (boolean playWhenReady, int playbackState) {
            CommonCode.showLog(TAG, "onPlayerStateChanged: playWhenReady = " + playWhenReady
                    + " playbackState = " + playbackState);
            switch (playbackState) {
                case Player.STATE_IDLE:
                    CommonCode.showLog(TAG, "ExoPlayer idle!");
                    break;
                case Player.STATE_BUFFERING:
                    CommonCode.showLog(TAG, "Playback buffering!");
                    break;
                case Player.STATE_READY:
                    // Despite its name, this value holds the current position; the log line prints
                    // it next to the formatted duration.
                    final long duration = exoPlayer.getCurrentPosition();
                    CommonCode.showLog(TAG, "ExoPlayer ready! pos: " + duration
                            + " max: " + stringForTime((int) exoPlayer.getDuration()));
                    setProgress();
                    break;
                case Player.STATE_ENDED:
                    CommonCode.showLog(TAG, "Playback ended!");
                    // Showing the play icon and seeking to 0 means the next press replays the note
                    // from the beginning.
                    setPlayPause(false);
                    exoPlayer.seekTo(0);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            exoPlayer.getPlayerError();
        }


    }

    private void initMediaControls() {
        initPlayButton();
        initSeekBar();
    }

    /**
     * The seek bar works in whole seconds. A user drag to 42 seeks to 42 * 1000 = 42000 ms, while
     * programmatic updates are ignored so the progress loop does not seek.
     */
    private void initSeekBar() {
        seekPlayerProgress.requestFocus();

        seekPlayerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar bar) {
            }

            public void onStopTrackingTouch(SeekBar bar) {
            }

            public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
                if (!fromuser) {
                    // We're not interested in programmatically generated changes to
                    // the progress bar's position.
                    return;
                }

                exoPlayer.seekTo(progress * 1000L);
            }
        });

        seekPlayerProgress.setMax(0);
        // The maximum is the duration in seconds. The int cast applies to getDuration() before the
        // division, so 125000 ms gives a maximum of 125.
        seekPlayerProgress.setMax((int) exoPlayer.getDuration() / 1000);
    }

    private void initPlayButton() {
        btnPlay.requestFocus();
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press flips between play and pause based on the current isPlaying flag.
                setPlayPause(!isPlaying);
            }
        });


    }

    /**
     * Stores the flag and passes it to the player as playWhenReady. Pausing switches the icon to
     * play. Playing calls setProgress, which restarts the once-per-second refresh that had stopped
     * when isPlaying went false.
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
     * Formats milliseconds as h:mm:ss when there is at least one hour, otherwise as mm:ss. For
     * example, 3725000 ms is 3725 s, giving hours 1, minutes 2, seconds 5 and "1:02:05"; 65000 ms
     * gives "01:05". The Formatter writes into the builder, and toString returns the builder's
     * text.
     */
    private String stringForTime(int timeMs) {
        StringBuilder mFormatBuilder;
        Formatter mFormatter;
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Resets the bar, sets its maximum and both labels at once, then posts a runnable. That
     * runnable repeats the update every 1000 ms while a player exists and isPlaying is true. Once
     * either condition fails the runnable does not repost, which ends the loop.
     */
    private void setProgress() {
        seekPlayerProgress.setProgress(0);
        seekPlayerProgress.setMax((int) exoPlayer.getDuration() / 1000);
        txtCurrentTime.setText(stringForTime((int) exoPlayer.getCurrentPosition()));
        txtEndTime.setText(stringForTime((int) exoPlayer.getDuration()));

        // A Handler built with no Looper argument binds to the calling thread's looper; the
        // callers here are UI callbacks, so it runs on the main thread.
        if (handler == null) handler = new Handler();
        //Make sure you update Seekbar on UI thread
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (exoPlayer != null && isPlaying) {
                    seekPlayerProgress.setMax((int) exoPlayer.getDuration() / 1000);
                    // The position is converted to seconds to match the bar's units; for example,
                    // 42500 ms becomes 42.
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
     * Only shows the message as a toast; the reply argument is not read.
     */
    private void openDialog(ReplyData reply, String message) {
        myToast(message);
    }


    /**
     * Returns without a toast when the fragment is detached, so responses that arrive late do not
     * need a context. The "" + s concatenation turns a null message into the text "null".
     */
    public void myToast(String s) {
        if (getContext() == null) return;
        Toast.makeText(getContext(), "" + s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides a progress dialog still showing if the fragment is destroyed while a request is in
        // flight, and releases a voice note's player whose dialog was not dismissed.
        if (progress_data != null) progress_data.hideProgress();
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }
}

/*
 * Lets a user ask a doubt. onCreateView reads the stored uid and connection_key, wires the buttons
 * and loads the subject list into the spinner. submit checks the form and uploads the subject, the
 * text and the optional files through FileUploader. A picked image is copied into imageFile in the
 * cache, and a voice note is recorded by MediaRecorder into audioFile; a non-null recorder marks a
 * recording in progress and drives the record button's toggle. The recorder, the player and the
 * binding are released in onDestroyView, and network callbacks check isAdded and binding before
 * touching the view.
 */
package app.bellezo.livestreaming.doubts;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.api.FileUploader;
import app.bellezo.livestreaming.databinding.AskDoubtBinding;
import app.bellezo.livestreaming.model.doubt.SubejctModel;
import app.bellezo.livestreaming.model.doubt.SubjectData;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks a new doubt: a subject, the question text, and optionally a picture (tap the image) and a
 * voice note (record, then play or remove it). Save uploads them in one request.
 */
public class AskDoubtFragment extends Fragment {

    private static final String TAG = "AskDoubtFragment";
    AskDoubtBinding binding;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    String suid, connection_key;
    /**
     * Filled from the subject response in the same order as the spinner's names, so a spinner
     * position indexes this list directly.
     */
    final List<SubjectData> subjects = new ArrayList<>();
    /**
     * Null when nothing is attached; submit passes them to the upload as they are.
     */
    File imageFile, audioFile;
    /**
     * Non-null only between a successful start and stopRecording; the record button uses this to
     * choose between stop and start.
     */
    MediaRecorder recorder;
    MediaPlayer player;

    /**
     * Registered as field initializers so both launchers exist before the fragment is created, as
     * registerForActivityResult requires. A cancelled pick delivers a null Uri.
     */
    private final ActivityResultLauncher<String> pickImage =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::onImagePicked);
    private final ActivityResultLauncher<String> askMic =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                // A denied permission does nothing; the next tap asks again.
                if (granted) startRecording();
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AskDoubtBinding.inflate(inflater, container, false);
        // Mode 0 is private mode. Either value is null when it was never stored, and the null goes
        // to the API calls unchanged.
        SharedPreferences prefs = requireContext().getSharedPreferences("sq_user", 0);
        suid = prefs.getString("uid", null);
        connection_key = prefs.getString("connection_key", null);

        binding.playRemoveVisibility.setVisibility(View.GONE);
        binding.scholarImg.setOnClickListener(v -> pickImage.launch("image/*"));
        binding.recordAudio.setOnClickListener(v -> {
            if (recorder != null) {
                stopRecording();
            } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED) {
                startRecording();
            } else {
                askMic.launch(Manifest.permission.RECORD_AUDIO);
            }
        });
        binding.play.setOnClickListener(v -> playRecording());
        binding.remove.setOnClickListener(v -> removeRecording());
        binding.save.setOnClickListener(v -> submit());
        binding.saveBtn.setOnClickListener(v -> submit());

        getSubjects();
        return binding.getRoot();
    }

    private void getSubjects() {
        progress_data.showProgress(getContext(), getString(R.string.loading_data), false);
        ApiUtils.getAPIService().subject_list_free(connection_key, suid).enqueue(new Callback<SubejctModel>() {
            @Override
            public void onResponse(Call<SubejctModel> call, Response<SubejctModel> response) {
                progress_data.hideProgress();
                // The progress dialog is hidden first so that it does not stay up when the view is
                // already gone.
                if (!isAdded() || binding == null) return;
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    subjects.clear();
                    subjects.addAll(response.body().getData());
                    List<String> names = new ArrayList<>();
                    for (SubjectData s : subjects) names.add(s.getSubjectName());
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, names);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    binding.subjetSpinner.setAdapter(adapter);
                } else {
                    CommonCode.show_toast_error(getContext(), "No subject found");
                }
            }

            @Override
            public void onFailure(Call<SubejctModel> call, Throwable t) {
                progress_data.hideProgress();
                if (isAdded()) CommonCode.show_toast_error(getContext(), "Internet connection error :( Please retry");
            }
        });
    }

    /**
     * The picked picture is copied into the cache, since the upload needs a file.
     */
    private void onImagePicked(Uri uri) {
        if (uri == null || binding == null) return;
        // A fixed name, so each pick overwrites the previous copy rather than adding files.
        File out = new File(requireContext().getCacheDir(), "doubt_image.jpg");
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int read;
            while (in != null && (read = in.read(buffer)) != -1) os.write(buffer, 0, read);
            // imageFile is only replaced after the whole copy succeeds; on an IOException the
            // previous value stays.
            imageFile = out;
            binding.scholarImg.setImageURI(Uri.fromFile(out));
        } catch (IOException e) {
            CommonCode.showLog(TAG, "image copy " + e.getMessage());
            CommonCode.show_toast_error(getContext(), "Could not read the image");
        }
    }

    private void startRecording() {
        // Releases any player and deletes the earlier note first, so at most one voice note
        // exists.
        removeRecording();
        audioFile = new File(requireContext().getCacheDir(), "doubt_voice_note.m4a");
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, format, encoder, output, prepare, then
            // start. Calls out of order throw IllegalStateException, which the RuntimeException
            // catch handles.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            binding.recordAudio.setText(getString(R.string.stop_recording));
            binding.statusTV.setText("Recording...");
        } catch (IOException | RuntimeException e) {
            CommonCode.showLog(TAG, "record " + e.getMessage());
            // Released and nulled so that the next tap takes the start path again.
            recorder.release();
            recorder = null;
            audioFile = null;
            CommonCode.show_toast_error(getContext(), "Recording failed");
        }
    }

    /**
     * Requires recorder to be non-null; both callers check it first.
     */
    private void stopRecording() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after starting leaves no usable file.
            audioFile = null;
        }
        recorder.release();
        recorder = null;
        binding.recordAudio.setText(getString(R.string.start_recording));
        binding.statusTV.setText(audioFile != null ? "Voice note recorded" : "");
        // For example, a stop that threw leaves audioFile null, so the status is blank and play
        // and remove stay hidden.
        binding.playRemoveVisibility.setVisibility(audioFile != null ? View.VISIBLE : View.GONE);
    }

    private void playRecording() {
        if (audioFile == null) return;
        // Only one player exists at a time; a second tap restarts playback from the beginning.
        releasePlayer();
        player = new MediaPlayer();
        try {
            player.setDataSource(audioFile.getAbsolutePath());
            player.prepare();
            player.start();
        } catch (IOException e) {
            CommonCode.showLog(TAG, "play " + e.getMessage());
        }
    }

    private void removeRecording() {
        releasePlayer();
        if (audioFile != null) audioFile.delete();
        audioFile = null;
        // The check lets this run when the view is already destroyed.
        if (binding != null) {
            binding.playRemoveVisibility.setVisibility(View.GONE);
            binding.statusTV.setText("");
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void submit() {
        String question = binding.question.getText().toString().trim();
        // Requires the subjects to have loaded. getSelectedItemPosition is -1, INVALID_POSITION,
        // when nothing is selected.
        if (subjects.isEmpty() || binding.subjetSpinner.getSelectedItemPosition() < 0) {
            CommonCode.show_toast_error(getContext(), getString(R.string.select_subject));
            return;
        }
        // At least one of text, image or voice note is needed; for example, an empty question with
        // only a recorded note passes. audioFile is set when recording starts, so a recording
        // still running also counts.
        if (question.isEmpty() && imageFile == null && audioFile == null) {
            CommonCode.show_toast_error(getContext(), "Please write your doubt");
            return;
        }
        // A running recording is stopped first so that its file is complete before upload. If the
        // stop fails, audioFile becomes null and the note is left out.
        if (recorder != null) stopRecording();
        String subjectId = subjects.get(binding.subjetSpinner.getSelectedItemPosition()).getId();
        progress_data.showProgress(getContext(), "Uploading doubt", false);
        new FileUploader(ApiUtils.getAPIService(), requireContext()).uploadFiles(imageFile, audioFile, question,
                connection_key, suid, subjectId, new FileUploader.FileUploaderCallback() {
                    @Override
                    public void onError(String error_message) {
                        progress_data.hideProgress();
                        if (isAdded()) CommonCode.show_toast_error(getContext(), error_message);
                    }

                    @Override
                    public void onFinish(String response) {
                        progress_data.hideProgress();
                        if (!isAdded() || binding == null) return;
                        CommonCode.show_toast_success(getContext(), "Doubt submitted successfully!");
                        // On success the form is reset: the text, the picture placeholder,
                        // imageFile, and the voice note, which removeRecording also deletes.
                        binding.question.setText("");
                        binding.scholarImg.setImageResource(R.drawable.image_patchholder);
                        imageFile = null;
                        removeRecording();
                    }

                    @Override
                    public void onProgressUpdate(int currentpercent, int totalpercent) {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Released without stop, so a recording still running is discarded rather than saved.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        releasePlayer();
        super.onDestroyView();
        // Nulled after super so that pending callbacks see binding == null and skip view updates.
        binding = null;
    }
}

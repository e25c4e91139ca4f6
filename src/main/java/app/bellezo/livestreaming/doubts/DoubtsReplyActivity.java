/*
 * Shows the reply thread for one doubt, named by the "id" intent extra, and lets the user post a
 * text comment with an optional photo. An evaluation note and image passed in the intent are shown
 * above the list when present. The first load of replies arrives through DoubtsReplyViewModel's
 * LiveData. Refreshes after a successful upload call the reply API directly in
 * getReplyDataApiCall, because the ViewModel's init does nothing on later calls. A photo picked
 * from the gallery or taken with the camera ends up as a file path in image1, which uploadFiles
 * hands to ReplyUploadFile together with the comment and the stored user credentials.
 */
package app.bellezo.livestreaming.doubts;

import app.bellezo.livestreaming.utils.ServerUrl;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.api.ReplyUploadFile;
import app.bellezo.livestreaming.databinding.FragmentDoubtChatBinding;
import app.bellezo.livestreaming.doubts.adapters.DoubtReplyAdapter;
import app.bellezo.livestreaming.model.doubt.ChatReplyModle;
import app.bellezo.livestreaming.model.doubt.ReplyData;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.DirectoryUtils;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoubtsReplyActivity extends AppCompatActivity {
    /**
     * suid and connection_key are read from the sq_user preferences and id_2 from the intent; all
     * three go with every reply fetch and every upload.
     */
    String TAG = DoubtsReplyActivity.class.getSimpleName(), suid,
            connection_key, id_2;
    /**
     * Uri of the gallery pick, used only to show the preview.
     */
    Uri image1uri;
    LinearLayoutManager horizontalManager;
    List<ReplyData> datumList;
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    FragmentDoubtChatBinding binding;
    /**
     * fileUri and mediaFile are set by getOutputMediaFile before the camera starts and read back
     * in onActivityResult. The camera writes to that file rather than returning image data, so the
     * path must outlive the intent.
     */
    private Uri fileUri;
    File mediaFile;
    /**
     * image1 holds the absolute path of the attachment to upload and stays empty until a photo is
     * picked or captured. imageName is set by getOutputMediaFile.
     */
    String image1 = "", mFileName = "", imageName = "";
    //record section
    MediaRecorder recorder;
    /**
     * Horizontal upload dialog driven by showProgress, updateProgress and hideProgress. It is
     * separate from the shared progress_data loader used while fetching replies.
     */
    private ProgressDialog pDialog;
    DoubtsReplyViewModel doubtsReplyViewModel;
    String eval_comment, eval_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_doubt_chat);
        pDialog = new ProgressDialog(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setTitle("Comments");
        binding.scholarImg.setVisibility(View.GONE);

        // Mode 0 is Context.MODE_PRIVATE; either value may be null if the user data was never
        // stored.
        SharedPreferences prefs = getSharedPreferences("sq_user", 0);
        suid = prefs.getString("uid", null);
        connection_key = prefs.getString("connection_key", null);
        id_2 = getIntent().getStringExtra("id");

        eval_comment = getIntent().getStringExtra("eval_comment");
        eval_img = getIntent().getStringExtra("eval_img");

        CommonCode.showLog(TAG, "id: " + (id_2 != null ? id_2 : "null"));
        CommonCode.showLog(TAG, "eval_comment: " + (eval_comment != null ? eval_comment : "null"));
        CommonCode.showLog(TAG, "eval_img: " + (eval_img != null ? eval_img : "null"));


        //Set Evaluated msg and image
        if (eval_comment != null && !eval_comment.trim().isEmpty()) {
            binding.evalComment.setVisibility(View.VISIBLE);
            // fromHtml turns the HTML note into plain text with the tags dropped, and trim removes
            // surrounding blank lines.
            binding.msg.setText(Html.fromHtml(eval_comment).toString().trim());
            binding.senderTextView.setText("Support Team");

            // image
            if (eval_img != null && !eval_img.trim().isEmpty()) {
                // The image file name from the intent is appended to the evaluation-image base
                // address. Glide then shows the placeholder while loading and the error drawable
                // if the load fails.
                String link = ServerUrl.of("https://media-host.example/uploaded/question/evaluation/") + eval_img;
                CommonCode.showLog(TAG, "Image link: " + link);

                // Glide me load karo
                Glide.with(this)
                        .load(link)
                        .placeholder(R.drawable.image_patchholder)
                        .error(R.drawable.error_patch_holder)
                        .into(binding.imageView);

                binding.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }

        } else {
            // Without a non-blank comment the whole evaluation block stays hidden, even if an
            // image name was passed.
            binding.evalComment.setVisibility(View.GONE);
        }

        //For ViewModel
        doubtsReplyViewModel = ViewModelProviders.of(this).get(DoubtsReplyViewModel.class);
        // init fetches only on its first call for this ViewModel instance. A recreated activity
        // therefore reuses the earlier LiveData without a new request.
        doubtsReplyViewModel.init(connection_key, suid, id_2);
        // Fires once the repository sets a response body. It fires again for the existing value
        // when the activity is recreated and observes again.
        doubtsReplyViewModel.getReplies().observe(this, new Observer<ChatReplyModle>() {
            @Override
            public void onChanged(ChatReplyModle chatReplyModle) {
                // update UI
                if (chatReplyModle == null) {
                    CommonCode.showLog("Chatresponse-->", "chatReplyModle is null");
                    progress_data.hideProgress();
                    return;
                }
                datumList = chatReplyModle.getData();
                String msg = chatReplyModle.getMessage();
                // A conn_error message leaves the list and its visibility as they were.
                if (msg != null && msg.equalsIgnoreCase("conn_error")) {
                    CommonCode.showLog("Chatresponse-->", "connection error");
                } else {
                    // Each emission builds a new adapter and a new vertical layout manager over
                    // the received list.
                    if (datumList != null && datumList.size() >= 1) {
                        binding.norecodvisibility.setVisibility(View.GONE);
                        binding.chatList.setVisibility(View.VISIBLE);
                        DoubtReplyAdapter notesAdapter = new DoubtReplyAdapter(getApplicationContext(), datumList);
                        binding.chatList.setAdapter(notesAdapter);
                        horizontalManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                        binding.chatList.setLayoutManager(horizontalManager);
                        progress_data.hideProgress();
                    }else {
                        CommonCode.showLog("Chatresponse-->", "no data");
                        // On an empty or null list only the "no record" view is shown; chatList
                        // keeps its current visibility.
                        binding.norecodvisibility.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Storage and audio permissions are both required; if either is missing, both are
        // requested in one prompt.
        if (!CheckPermissions()) {
            RequestPermissions();
        }

        binding.addPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDilog();
            }
        });

        binding.saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String question = binding.inputDoubt.getText().toString().trim();
                // A blank comment blocks sending even when a photo is attached, so an image alone
                // is never uploaded.
                if (question.length() < 1) {
                    CommonCode.showToast(getApplicationContext(), "Please enter comment", Toast.LENGTH_SHORT);
                    CommonCode.showLog(TAG, "imagePath----" + image1);
                    CommonCode.showLog(TAG, "question----" + question);
                } else {
                    CommonCode.showLog(TAG, "imagePath----" + image1);
                    CommonCode.showLog(TAG, "mFileName----" + mFileName);
                    CommonCode.showLog(TAG, "question----" + question);
                    // image1 is passed as is, so a comment without a photo sends an empty path.
                    uploadFiles(image1, question, connection_key, suid, id_2);
                }
            }
        });
    }

    /**
     * Sends msg with the file at mFileName for the doubt subjectId. The parameter hides the field
     * of the same name, and callers pass image1. Success or error is reported through the
     * callback, which also drives the dialog.
     */
    public void uploadFiles(String mFileName, String msg, String connection_key, String user_id, String subjectId) {
        File file = new File(mFileName);
        CommonCode.showLog("file", "" + file);
        // Opens the dialog with a 0 to 100 bar before the request starts, so the progress
        // callbacks have something to update.
        showProgress("Uploading media ...");
        APIService getResponse = ApiUtils.getAPIService();
        ReplyUploadFile multipleImageFileUploader = new ReplyUploadFile(getResponse, getApplicationContext());
        multipleImageFileUploader.uploadFilesReply(file, msg, connection_key, user_id, subjectId,
                new ReplyUploadFile.FileUploaderCallback() {
                    @Override
                    public void onError(String messageString) {
                        hideProgress();
                        CommonCode.showLog(TAG, "onError " + messageString);
                        myToast("" + messageString);
                    }

                    @Override
                    public void onFinish(String responses) {
                        hideProgress();
                        CommonCode.showLog(TAG, "onFinish" + responses);
                        myToast("" + responses);

                        try {
                            // Removes the local copy after upload. For a gallery pick this is the
                            // PHOTO copy from saveImage, and for a capture it is the camera file
                            // in Downloads/AppMedia.
                            new File(file.getPath()).delete();
                        } catch (Exception e) {
                            CommonCode.showLog(TAG, "Error deleting file: " + e.getMessage());
                        }

                        // Reloads replies directly, because calling init on the ViewModel again
                        // would return without fetching.
                        getReplyDataApiCall(connection_key, suid, id_2);
                        binding.inputDoubt.setText("");
                        // Clears the preview image and hides it, ready for the next comment.
                        binding.scholarImg.setImageResource(0);
                        binding.scholarImg.setVisibility(View.GONE);

                    }

                    @Override
                    public void onProgressUpdate(int currentpercent, int totalpercent) {
                        // Only totalpercent moves the bar, read against the maximum of 100 set in
                        // showProgress. currentpercent is only logged. The message is reset to
                        // empty, replacing "Uploading media ...".
                        updateProgress(totalpercent, "Uploading file ", "");
                        CommonCode.showLog("Progress Status", currentpercent + " " + totalpercent);
                    }
                });
    }


    /**
     * Changes only title, message and value. The dialog must already be shown by showProgress to
     * be visible.
     */
    public void updateProgress(int val, String title, String msg) {
        pDialog.setTitle(title);
        pDialog.setMessage(msg);
        pDialog.setProgress(val);
    }

    /**
     * A dialog already showing is dismissed and shown again, so a second call restarts it with the
     * new text. Failures only produce a log entry.
     */
    public void showProgress(String str) {
        try {
            pDialog.setCancelable(false);
            pDialog.setTitle("Please wait");
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setMax(100);
            pDialog.setMessage(str);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            pDialog.show();
        } catch (Exception e) {
            CommonCode.showLog(TAG, "Error showing progress: " + e.getMessage());
        }
    }

    /**
     * Safe to call when nothing is showing; onDestroy relies on this.
     */
    public void hideProgress() {
        try {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        } catch (Exception e) {
            CommonCode.showLog(TAG, "Error hiding progress: " + e.getMessage());
        }
    }

    /**
     * Shows a full-width, centred, cancelable chooser with three actions. Camera results return
     * with request code 2 and gallery results with request code 1, matching the cases in
     * onActivityResult.
     */
    private void openDilog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCancelable(true);
        lp.gravity = Gravity.CENTER;
        dialog.setContentView(R.layout.dialog_pic_selector);
        dialog.show();
        // The widened, centred layout params are written back after show().
        dialog.getWindow().setAttributes(lp);
        LinearLayout cancel = (LinearLayout) dialog.findViewById(R.id.cancel);
        TextView take_photo = (TextView) dialog.findViewById(R.id.take_photo);
        TextView gallery = (TextView) dialog.findViewById(R.id.gallery);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(android.provider.MediaStore.EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                intent.putExtra("android.intent.extras.CAMERA_FACING", android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK);
                // Creates the target file name before launching. If the directory cannot be
                // created, getOutputMediaFile has already shown a toast and the camera is not
                // started.
                fileUri = getOutputMediaFileUri();
                if (fileUri == null) {
                    return;
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // The camera saves to fileUri, so case 2 reads the result from mediaFile rather
                // than from the returned intent.
                startActivityForResult(intent, 2);
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Any image type is accepted; case 1 turns the pick into a JPEG copy through
                // saveImage.
                startActivityForResult(intent, 1);
            }
        });
    }

    public Uri getOutputMediaFileUri() {
        File outputFile = getOutputMediaFile();
        return outputFile != null ? Uri.fromFile(outputFile) : null;
    }

    /**
     * Builds a new file in Downloads/AppMedia and records it in mediaFile and imageName. The file
     * itself is left for the camera to create.
     */
    private File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AppMedia");
        CommonCode.showLog("mediaStorageDir", "" + mediaStorageDir);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                myToast("Oops! Failed create android File Store directory");
                return null;
            }
        }
        // The yyyyMMddHHmmss pattern gives a 14-digit stamp, so names look like QS_IMG_ followed
        // by 14 digits and .JPG, and they change once per second.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        imageName = "QS_IMG_" + timeStamp + ".JPG";
        mediaFile = new File(mediaStorageDir.getPath() + File.separator + imageName);
        CommonCode.showLog("mediaFile", "" + mediaFile);
        return mediaFile;
    }

    public void myToast(String msg) {
        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and image1 keeps any earlier attachment.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        // for single image
                        if (data.getData() != null) {
                            // Without a content Uri in the result, nothing changes.
                            image1uri = data.getData();
                            try {
                                // Decodes the whole picked image into memory so it can be written
                                // out again as a JPEG file that the upload can read by path.
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), image1uri);
                                String imagename = "QS_IMG_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
                                // No extension is added here; saveImage appends .jpg. An empty
                                // string comes back if writing fails.
                                image1 = saveImage(bitmap, imagename, "/");
                                CommonCode.showLog("image1", "" + image1);
                                binding.scholarImg.setVisibility(View.VISIBLE);
                                binding.scholarImg.setImageURI(image1uri);
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Failed to load image!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                case 2:
                    // The camera reports success through the result code only, so the file must
                    // also exist before it is used.
                    if (mediaFile != null && mediaFile.exists()) {
                        image1 = mediaFile.getAbsolutePath();
                        CommonCode.showLog("captured image ", " " + image1);
                        binding.scholarImg.setVisibility(View.VISIBLE);
                        binding.scholarImg.setImageURI(fileUri);
                    } else {
                        myToast("Failed to capture image");
                    }
                    break;
                default:
                    // Reached only for request codes other than 1 and 2.
                    myToast("No request assigned for this event");
            }
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 90 in memory. The bytes go to imagename.jpg under
     * the app root's PHOTO folder, and the absolute path is returned, or an empty string on
     * IOException.
     */
    public String saveImage(Bitmap myBitmap, String imagename, String location) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File photoDirectory = new File(DirectoryUtils.getRootDirPath(getApplicationContext()) + "/PHOTO/");
        if (!photoDirectory.exists()) {
            photoDirectory.mkdirs();
        }
        try {
            // createNewFile returns false when the file already exists, and the stream then
            // overwrites it.
            File f = new File(photoDirectory, imagename + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            // Tells the media scanner about the new file so gallery apps can list it.
            MediaScannerConnection.scanFile(
                    getApplicationContext(), new String[]{f.getPath()}, new String[]{"image/jpeg"}, null);
            fo.close();
            CommonCode.showLog("TAG", "File Saved::--->" + f.getAbsolutePath());
            return f.getAbsolutePath();

        } catch (IOException e1) {
            e1.printStackTrace();
            CommonCode.showLog(TAG, "Error saving image: " + e1.getMessage());
        }
        return "";
    }

    /**
     * Returns true only when both write-storage and record-audio are granted.
     */
    public boolean CheckPermissions() {
        int result = ContextCompat.checkSelfPermission(DoubtsReplyActivity.this, WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(DoubtsReplyActivity.this, RECORD_AUDIO);
        return result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED;
    }

    private void RequestPermissions() {
        // Request code 1 asks for both permissions together.
        ActivityCompat.requestPermissions(DoubtsReplyActivity.this, new String[]{RECORD_AUDIO, WRITE_EXTERNAL_STORAGE}, 1);
    }

    /**
     * Fetches replies for the given ids and rebinds the list. The shared progress_data loader
     * stays on screen until a response or failure arrives.
     */
    private void getReplyDataApiCall(String connectkey, String userId, String id) {
        progress_data.showProgress(DoubtsReplyActivity.this, getString(R.string.loading_data), false);
        APIService mInternalAPIService = ApiUtils.getAPIService();
        Call<ChatReplyModle> call = mInternalAPIService.get_reply(connectkey, userId, id);
        call.enqueue(new Callback<ChatReplyModle>() {
            @Override
            public void onResponse(Call<ChatReplyModle> call, Response<ChatReplyModle> response) {
                CommonCode.showLog("Chatresponse-->", "" + response);
                // The loader is hidden once a body arrives, before the message or data is checked.
                if (response.isSuccessful() && response.body() != null) {
                    progress_data.hideProgress();
                    ChatReplyModle userList = response.body();
                    datumList = userList.getData();
                    String msg = userList.getMessage();
                    if (msg != null && msg.equalsIgnoreCase("conn_error")) {
                        CommonCode.showLog("Chatresponse-->", "connection error");
                    } else {
                        if (datumList != null && datumList.size() >= 1) {
                            binding.norecodvisibility.setVisibility(View.GONE);
                            binding.chatList.setVisibility(View.VISIBLE);
                            DoubtReplyAdapter notesAdapter = new DoubtReplyAdapter(getApplicationContext(), datumList);
                            binding.chatList.setAdapter(notesAdapter);
                            horizontalManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                            binding.chatList.setLayoutManager(horizontalManager);
                        }else {
                            CommonCode.showLog("Chatresponse-->", "no data");
                            binding.norecodvisibility.setVisibility(View.VISIBLE);
                            // An empty result here also hides chatList, so a stale list is not
                            // left visible.
                            binding.chatList.setVisibility(View.GONE);
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Error: " + response.message(), Toast.LENGTH_SHORT).show();
                    progress_data.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<ChatReplyModle> call, Throwable t) {
                // IOException means the network call itself failed; any other throwable is
                // reported as a server error.
                if (t instanceof IOException) {
                    Toast.makeText(getApplicationContext(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Internal Server error", Toast.LENGTH_SHORT).show();
                }
                progress_data.hideProgress();
            }
        });
    }

    /**
     * Dismisses both dialogs so neither stays attached to the destroyed window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        progress_data.hideProgress();
        hideProgress();
    }


}

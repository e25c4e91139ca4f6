/*
 * Shows the reply thread for one doubt, lets the user attach a photo and post a text reply, then
 * reloads the thread. The user's uid and connection_key come from the sq_user preferences, and the
 * doubt id and evaluation data come from intent extras. The first load arrives through
 * DoubtsReplyViewModel's LiveData; after a successful upload, getReplyDataApiCall fetches directly
 * and rebuilds the list with the same branching. A photo comes from the gallery (request 1,
 * re-encoded by saveImage) or the camera (request 2, written to the file from getOutputMediaFile),
 * and its path waits in image1 until uploadFiles sends it with the text.
 */
package app.bellezo.livestreaming.askdoubts;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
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
import app.bellezo.livestreaming.askdoubts.adapters.DoubtReplyAdapter;
import app.bellezo.livestreaming.databinding.FragmentDoubtChatBinding;
import app.bellezo.livestreaming.model.doubt.ChatReplyModle;
import app.bellezo.livestreaming.model.doubt.ReplyData;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.LoggerData;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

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
    String TAG = "DoubtsReplyActivity";
    FragmentDoubtChatBinding binding;
    List<ReplyData> datumList;
    DoubtsReplyViewModel doubtsReplyViewModel;
    /**
     * Set in onCreate. id_2 is the thread id passed to every fetch and upload.
     */
    String suid, connection_key, id_2, eval_comment, eval_img;
    /**
     * The shared progress instance covers list loading, while pDialog is separate and shows upload
     * progress.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    LinearLayoutManager horizontalManager;
    /**
     * image1 holds the absolute path of the attached image, or "" when none has been attached;
     * uploadFiles receives it either way. mFileName is only logged.
     */
    String image1 = "", mFileName = "", imageName = "";
    private ProgressDialog pDialog;
    MediaRecorder recorder;
    /**
     * This is the camera's output file, set by getOutputMediaFile and read when the camera result
     * returns.
     */
    File mediaFile;

    Uri image1uri;
    private Uri fileUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The activity can be recreated while the camera app is in front; restoring mediaFile here
        // keeps the camera branch of onActivityResult from reading a null field.
        if (savedInstanceState != null && savedInstanceState.getString("mediaFile") != null) {
            mediaFile = new File(savedInstanceState.getString("mediaFile"));
            fileUri = Uri.fromFile(mediaFile);
        }
        binding = (FragmentDoubtChatBinding) DataBindingUtil.setContentView(this, R.layout.fragment_doubt_chat);
        pDialog = new ProgressDialog(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Toolbar toolbar;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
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

        SharedPreferences sharedPreferences = getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        suid = sharedPreferences.getString("uid", null);
        connection_key = sharedPreferences.getString("connection_key", null);
        id_2 = getIntent().getStringExtra("id");
        eval_comment = getIntent().getStringExtra("eval_comment");
        eval_img = getIntent().getStringExtra("eval_img");

        LoggerData.showLog(TAG, id_2);
        LoggerData.showLog(TAG, eval_comment);
        // An empty evaluation comment hides the whole evaluation block. Otherwise the HTML is
        // flattened to trimmed plain text, and the image is loaded only when eval_img is
        // non-empty, with its file name appended to a fixed URL.
        if (eval_comment.equalsIgnoreCase("")) {
            binding.evalComment.setVisibility(View.GONE);
        } else {
            binding.evalComment.setVisibility(View.VISIBLE);
            binding.msg.setText(Html.fromHtml(eval_comment).toString().trim());
            binding.senderTextView.setText("Team Example");
            String imageUrl = "https://media.example/uploaded/question/evaluation/" + eval_img;
            if (!eval_img.equalsIgnoreCase("")) {
                LoggerData.showLog(TAG, imageUrl);
                ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(imageUrl).placeholder(R.drawable.image_patchholder)).error(R.drawable.error_patch_holder)).into(binding.imageView);
                binding.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        }

        // ViewModelProviders.of(this) returns the same ViewModel after a configuration change, and
        // init fetches only once, so a rotation re-observes the existing data instead of
        // refetching.
        doubtsReplyViewModel = ViewModelProviders.of(this).get(DoubtsReplyViewModel.class);
        doubtsReplyViewModel.init(connection_key, suid, id_2);
        // A "conn_error" message only logs, and an empty list shows the no-record view. Otherwise
        // a new adapter and vertical layout manager are built, and only that branch hides
        // progress_data.
        doubtsReplyViewModel.getReplies().observe(this, new Observer<ChatReplyModle>() {
            @Override
            public void onChanged(ChatReplyModle chatReplyModle) {
                datumList = chatReplyModle.getData();
                if (chatReplyModle.getMessage().equalsIgnoreCase("conn_error")) {
                    CommonCode.showLog("Chatresponse-->", "connection error");
                } else if (datumList.size() < 1) {
                    CommonCode.showLog("Chatresponse-->", "no dara ");
                    binding.norecodvisibility.setVisibility(View.VISIBLE);
                } else {
                    binding.norecodvisibility.setVisibility(View.GONE);
                    binding.chatList.setVisibility(View.VISIBLE);
                    DoubtReplyAdapter adapter = new DoubtReplyAdapter(getApplicationContext(), datumList);
                    binding.chatList.setAdapter(adapter);
                    horizontalManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                    binding.chatList.setLayoutManager(horizontalManager);
                    progress_data.hideProgress();
                }
            }
        });

        // Both permissions are requested together, with request code 1, if either one is not
        // granted.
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
            public void onClick(View view) {
                // A comment that is blank after trimming is refused with a toast; otherwise the
                // trimmed text is uploaded along with image1, which is "" when no photo was
                // attached.
                if (binding.inputDoubt.getText().toString().trim().length() < 1) {
                    CommonCode.showToast(getApplicationContext(), "Please enter comment", 0);
                    CommonCode.showLog(TAG, "imagePath----" + image1);
                    CommonCode.showLog(TAG, "question----" + binding.inputDoubt.getText().toString().trim());
                } else {
                    CommonCode.showLog(TAG, "imagePath----" + image1);
                    CommonCode.showLog(TAG, "mFileName----" + mFileName);
                    CommonCode.showLog(TAG, "question----" + binding.inputDoubt.getText().toString().trim());

                    uploadFiles(image1, binding.inputDoubt.getText().toString().trim(), connection_key, suid, id_2);
                }
            }
        });
    }

    // Upload all Files to server
    public void uploadFiles(String fileNeedToUpload, String question, String connection_key, String uid, String upload_id) {
        // The file and text go in a single ReplyUploadFile request, whose three callbacks drive
        // pDialog: onProgressUpdate moves the bar, and onError and onFinish close it.
        File file = new File(fileNeedToUpload);
        CommonCode.showLog("file", "" + file);
        showProgress("Uploading media ...");
        APIService mAPIService = ApiUtils.getAPIService();
        new ReplyUploadFile(mAPIService, getApplicationContext()).uploadFilesReply(file, question, connection_key, uid, upload_id, new ReplyUploadFile.FileUploaderCallback() {
            @Override
            public void onError(String errormsg) {
                hideProgress();
                CommonCode.showLog(TAG, "onError " + errormsg);
                myToast("" + errormsg);
            }

            @Override
            public void onFinish(String response) {
                hideProgress();
                CommonCode.showLog(TAG, "onFinish" + response);
                myToast("" + response);
                // After success the uploaded file is deleted from disk, whether it was a gallery
                // copy made by saveImage or the camera capture. The thread is then refetched and
                // the text box and preview are cleared.
                new File(file.getPath()).delete();
                getReplyDataApiCall(connection_key, suid, id_2);
                binding.inputDoubt.setText("");
                binding.scholarImg.setImageResource(0);
                binding.scholarImg.setVisibility(View.GONE);
            }

            @Override
            public void onProgressUpdate(int currentpercent, int totalpercent) {
                // The bar's max is 100 (set in showProgress), so totalpercent is drawn as a share
                // of 100; for example, 40 fills 40% of the bar. currentpercent is only logged.
                updateProgress(totalpercent, "Uploading file ", "");
                CommonCode.showLog("Progress Status", currentpercent + " " + totalpercent);
            }
        });
    }

    public void updateProgress(int mProgressStatus, String msg, String progress) {
        pDialog.setTitle(msg);
        pDialog.setMessage(progress);
        pDialog.setProgress(mProgressStatus);
    }


    /**
     * Dismissing a dialog that is already showing before show() restarts it with the new settings.
     * Exceptions are swallowed, so a call after the activity's window is gone does not crash.
     */
    public void showProgress(String message) {
        try {
            pDialog.setCancelable(false);
            pDialog.setTitle("Please wait");
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setMax(100);
            pDialog.setMessage(message);
            if (pDialog.isShowing())
                pDialog.dismiss();
            pDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * This swallows exceptions just as showProgress does, so upload callbacks that arrive late can
     * call it safely.
     */
    public void hideProgress() {
        try {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a full-width, centered dialog with a transparent background and cancel, camera and
     * gallery choices. The width and gravity in lp are applied after show().
     */
    private void openDilog() {
        final Dialog dialog;
        WindowManager.LayoutParams lp;
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCancelable(true);
        lp.gravity = Gravity.CENTER;
        dialog.setContentView(R.layout.dialog_pic_selector);
        dialog.show();
        dialog.getWindow().setAttributes(lp);
        LinearLayout cancel = (LinearLayout) dialog.findViewById(R.id.cancel);
        TextView take_photo = (TextView) dialog.findViewById(R.id.take_photo);
        TextView gallery = (TextView) dialog.findViewById(R.id.gallery);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                // These extras are not part of the ACTION_IMAGE_CAPTURE contract, so a camera app
                // may ignore them.
                intent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_BACK);
                // This is null when the storage directory could not be created; getOutputMediaFile
                // has already shown a toast, so the tap simply ends.
                fileUri = getOutputMediaFileUri();
                if (fileUri == null) {
                    return;
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // Request code 2 must match the camera branch of onActivityResult, and code 1
                // below must match the gallery branch.
                startActivityForResult(intent, 2);
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Create a file Uri for saving an image
     */
    public Uri getOutputMediaFileUri() {
        File outputFile = getOutputMediaFile();
        return outputFile != null ? Uri.fromFile(outputFile) : null;
    }

    /**
     * Create a File for saving an image
     */
    private File getOutputMediaFile() {
        // As side effects this sets the imageName and mediaFile fields, which onActivityResult and
        // onSaveInstanceState later read. The directory is EXAMPLEAPP under the public Downloads
        // folder.
        File mediaStorageDir = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "EXAMPLEAPP");

        CommonCode.showLog("mediaStorageDir", "" + mediaStorageDir);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                myToast("Oops! Failed create android File Store directory");
                return null;
            }
        }

        // Create a media file name
        imageName = "QS_IMG_" + (new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date())) + ".JPG";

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
        // For the gallery, the picked image is decoded to a bitmap and re-encoded into app
        // storage, so the upload has a real file path. The preview still shows the original
        // content Uri.
        switch (requestCode) {
            case 1:
                // Picker was cancelled or returned nothing
                if (resultCode != RESULT_OK || data == null) {
                    break;
                }
                image1uri = data.getData();
                try {
                    String s = "QS_IMG_" + (new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()));
                    image1 = saveImage(MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), image1uri), s, "/");
                    CommonCode.showLog("image1", "" + image1);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
                binding.scholarImg.setVisibility(View.VISIBLE);
                binding.scholarImg.setImageURI(image1uri);
                break;

            case 2:
                // Camera was cancelled, no photo was written
                if (resultCode != RESULT_OK) {
                    break;
                }
                // The path comes from mediaFile, because with EXTRA_OUTPUT the camera writes to
                // that file and returns no data.
                image1 = mediaFile.getAbsolutePath();
                CommonCode.showLog("captured image ", " " + image1);
                binding.scholarImg.setVisibility(View.VISIBLE);
                binding.scholarImg.setImageURI(fileUri);
                break;

            default:
                // Any other request code only shows a toast.
                myToast("No request assign for this event");
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 90 in memory and writes it to
     * <root>/PHOTO/<imageName>.jpg. The file is scanned so media apps list it, and the method
     * returns its absolute path, or "" on an IOException.
     */
    public String saveImage(Bitmap myBitmap, String imageName, String location) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

        File photoDirectory = new File(Utils.getRootDirPath(getApplicationContext()) + "/PHOTO/");
        if (!photoDirectory.exists()) {
            photoDirectory.mkdirs();
        }

        try {
            File f = new File(photoDirectory, imageName + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{f.getPath()}, new String[]{"image/jpeg"}, null);
            fo.close();
            CommonCode.showLog("TAG", "File Saved::--->" + f.getAbsolutePath());

            return f.getAbsolutePath();

        } catch (IOException e1) {
            e1.printStackTrace();
            return "";
        }
    }


    /**
     * This returns true only when both write-storage and record-audio are granted.
     */
    public boolean CheckPermissions() {
        int storage_result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int audio_result = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        return storage_result == PackageManager.PERMISSION_GRANTED &&
                audio_result == PackageManager.PERMISSION_GRANTED;        // Getting permission status
    }

    private void RequestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }


    /**
     * Shows the shared progress, fetches the replies again, and applies the same three-way
     * branching as the LiveData observer. Each call builds a new adapter instead of updating the
     * old one.
     */
    private void getReplyDataApiCall(String connectkey, String userId, String id) {
        progress_data.showProgress(this, getString(R.string.loading_data), false);
        APIService apiService = ApiUtils.getAPIService();
        apiService.get_reply(connectkey, userId, id).enqueue(new Callback<ChatReplyModle>() {
            @Override
            public void onResponse(Call<ChatReplyModle> call, Response<ChatReplyModle> response) {
                CommonCode.showLog("Chatresponse-->", "" + response);
                if (response.isSuccessful()) {
                    progress_data.hideProgress();
                    ChatReplyModle chatReplyModle = response.body();
                    datumList = chatReplyModle.getData();
                    if (chatReplyModle.getMessage().equalsIgnoreCase("conn_error")) {
                        CommonCode.showLog("Chatresponse-->", "connection error");
                    } else if (datumList.size() < 1) {
                        CommonCode.showLog("Chatresponse-->", "no dara ");
                        binding.norecodvisibility.setVisibility(View.VISIBLE);
                    } else {
                        binding.norecodvisibility.setVisibility(View.GONE);
                        binding.chatList.setVisibility(View.VISIBLE);
                        DoubtReplyAdapter adapter = new DoubtReplyAdapter(getApplicationContext(), datumList);
                        binding.chatList.setAdapter(adapter);
                        horizontalManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                        binding.chatList.setLayoutManager(horizontalManager);
                        progress_data.hideProgress();
                    }


                } else {
                    Toast.makeText(getApplicationContext(), "" + response.message(), Toast.LENGTH_SHORT).show();
                    progress_data.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<ChatReplyModle> call, Throwable t) {
                // Retrofit reports network and I/O failures as IOException; other throwables, such
                // as a response that cannot be converted, get the server-error toast.
                if (t instanceof IOException) {
                    Toast.makeText(getApplicationContext(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Internal Server error", Toast.LENGTH_SHORT).show();
                }
                progress_data.hideProgress();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This pairs with the restore at the top of onCreate, so the camera file path survives the
        // activity being recreated.
        super.onSaveInstanceState(outState);
        if (mediaFile != null) {
            outState.putString("mediaFile", mediaFile.getAbsolutePath());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // progress_data is a shared instance, so it is hidden here to keep its dialog from
        // outliving this activity.
        progress_data.hideProgress();
    }
}

/*
 * Shows up to five files from a "KDLive" folder on external storage on five fixed rows, each with
 * a title, a selection icon and a delete icon. onCreate lists the folder, titles one row per entry
 * and collapses the rows that have no entry. Each later click lists the folder again and acts on
 * the entry whose index matches the row, so row n always means the n-th entry of whatever listing
 * is current at that moment. A selection icon passes that file's name and the row's text view to
 * EncryptDecryptVideosLoader.decryptVideo. A delete icon opens a confirmation dialog that removes
 * the file and restarts the screen so the rows are rebuilt.
 */
package app.bellezo.livestreaming;

import app.bellezo.livestreaming.adapter.EncryptDecryptVideosLoader;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;

/**
 * Registers itself as the click listener for all ten row icons, so a single onClick dispatches
 * every tap by view id.
 */
public class DownloadedVideos extends HeaderMenu implements IConstants, View.OnClickListener {


    /**
     * videoList holds all the rows, and videoList1 to videoList5 are the rows for entries 1 to 5.
     * A row is collapsed by setting it INVISIBLE and giving it height 0, since INVISIBLE alone
     * would still take up space.
     */
    LinearLayout videoList, videoList1, videoList2, videoList3, videoList4, videoList5;
    /**
     * Request code sent with the WRITE_EXTERNAL_STORAGE request, both from the direct request path
     * and from the rationale dialog's button.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 13;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE1 = 14;
    /**
     * deleteImageN opens the delete confirmation for listing index N-1, and selectionImageN starts
     * decryption of the entry at index N-1.
     */
    ImageView deleteImage1, selectionImage1, deleteImage2, selectionImage2, deleteImage3, selectionImage3, deleteImage4, selectionImage4,
            deleteImage5, selectionImage5;
    /**
     * titleN shows the display name of entry N, and textN gets the processing message and is
     * handed to decryptVideo. errormsg shows the empty-folder message.
     */
    TextView title1, text1, title2, text2, title3, text3, title4, text4, title5, text5, errormsg;

    MyProgressDialog progress_data = MyProgressDialog.getInstance();


    /**
     * Builds the screen in one pass: it resets two preferences, sets up the toolbar and bottom
     * navigation, starts the permission check, binds views and listeners, then fills and collapses
     * the rows from the folder listing. The permission answer is not awaited, so on a first run
     * the folder can be listed before the user has responded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloadvideo_activity);

        // Sets "scroll_to_batch" and "positionsubject" in the "categry" preferences to 0 each time
        // this screen is created. commit writes them synchronously before the method goes on.
        SharedPreferences sharedPref1 = getSharedPreferences("categry", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed1 = sharedPref1.edit();
        ed1.putInt("scroll_to_batch", 0);
        ed1.putInt("positionsubject", 0);
        ed1.commit();


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CommonCode.set_bottom_navigation(getResources(), DownloadedVideos.this, this);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        }

        // The boolean result is ignored. When the grant is missing on API 23 or later, a prompt is
        // started and the rest of onCreate runs straight on.
        checkPermissionWRITE_EXTERNAL_STORAGE(this);

        videoList = (LinearLayout) findViewById(R.id.video_list);
        videoList1 = (LinearLayout) findViewById(R.id.video_list1);
        videoList2 = (LinearLayout) findViewById(R.id.video_list2);
        videoList3 = (LinearLayout) findViewById(R.id.video_list3);
        videoList4 = (LinearLayout) findViewById(R.id.video_list4);
        videoList5 = (LinearLayout) findViewById(R.id.video_list5);

        deleteImage1 = (ImageView) findViewById(R.id.deleteimage1);
        deleteImage2 = (ImageView) findViewById(R.id.deleteimage2);
        deleteImage3 = (ImageView) findViewById(R.id.deleteimage3);
        deleteImage4 = (ImageView) findViewById(R.id.deleteimage4);
        deleteImage5 = (ImageView) findViewById(R.id.deleteimage5);

        selectionImage1 = (ImageView) findViewById(R.id.selectionimage1);
        selectionImage2 = (ImageView) findViewById(R.id.selectionimage2);
        selectionImage3 = (ImageView) findViewById(R.id.selectionimage3);
        selectionImage4 = (ImageView) findViewById(R.id.selectionimage4);
        selectionImage5 = (ImageView) findViewById(R.id.selectionimage5);

        title1 = (TextView) findViewById(R.id.title1);
        title2 = (TextView) findViewById(R.id.title2);
        title3 = (TextView) findViewById(R.id.title3);
        title4 = (TextView) findViewById(R.id.title4);
        title5 = (TextView) findViewById(R.id.title5);

        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        text4 = (TextView) findViewById(R.id.text4);
        text5 = (TextView) findViewById(R.id.text5);
        errormsg = (TextView) findViewById(R.id.errormsg);


        deleteImage1.setOnClickListener(this);
        deleteImage2.setOnClickListener(this);
        deleteImage3.setOnClickListener(this);
        deleteImage4.setOnClickListener(this);
        deleteImage5.setOnClickListener(this);

        selectionImage1.setOnClickListener(this);
        selectionImage2.setOnClickListener(this);
        selectionImage3.setOnClickListener(this);
        selectionImage4.setOnClickListener(this);
        selectionImage5.setOnClickListener(this);



        // All five rows start visible, at full width and content height. The rows beyond the
        // number of folder entries are collapsed further down, once the folder has been counted.
        videoList1.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        videoList1.setLayoutParams(params1);

        videoList2.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        videoList2.setLayoutParams(params2);

        videoList3.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        videoList3.setLayoutParams(params3);

        videoList4.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        videoList4.setLayoutParams(params4);

        videoList5.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        videoList5.setLayoutParams(params5);


        // sdDir stays null when no SD card is reported. The null checks below then leave files
        // null and i at 0, which leads to the empty-folder message.
        File sdDir = null;
        if (new CheckForSDCard().isSDCardPresent())/// this is a function to test SD card available
        {
            Log.e("SD Card Info", "SD Card Present.");
            sdDir = new File(Environment.getExternalStorageDirectory(), "KDLive");
        } else {
            Log.e("SD Card Info", "Oops!! There is no SD Card.");
        }

        // mkdir creates only the last path component, and its result is not checked, so the log
        // lines print whether or not it succeeded.
        if (sdDir != null && !sdDir.exists()) {

            sdDir.mkdir();
            Log.e("Directory Info", "Directory Created.");
            Log.e("Path", sdDir.getAbsolutePath());
        }


        //   Get list of files present in the folder
        File[] files = sdDir != null ? sdDir.listFiles() : null;
        int i = 0;

        // i ends up as the number of entries in the folder, files and subfolders alike. It is
        // counted only when the folder could be listed.
        if (files != null) {
            for (File f : files) {
                i++;
            }
        }

        if (i == 0) {
            errormsg.setText("No File Downloaded.");
            videoList.setVisibility(View.INVISIBLE);
            // With no entries, the whole list container is hidden and the height of the params
            // object it already holds is set to 0.
            LinearLayout.LayoutParams params_finish = (LinearLayout.LayoutParams) videoList.getLayoutParams();
            params_finish.height = 0;
        } else {
            // j numbers entries from 1. Entries past the fifth still advance j but set no title,
            // so only the first five entries, in listing order, get a row.
            int j = 1;
            for (File file : files) {

                String vid_name = "video_" + j;
                // The display name drops the first four and last four characters, then turns
                // underscores into spaces and upper-cases it. For example, "vid_maths_lecture.enc"
                // (21 chars) keeps indices 4 to 16, giving "MATHS LECTURE". A name shorter than
                // eight characters is used whole.
                String fileName = file.getName();
                String folder_name = (fileName.length() >= 8 ? fileName.substring(4, fileName.length() - 4) : fileName).replaceAll("_", " ").toUpperCase();
                // Looks up the display name in the "downloadVideos" preferences, falling back to
                // "Subject", and logs the pair.
                SharedPreferences sharedPreferences3 = getSharedPreferences("downloadVideos", MODE_PRIVATE);

                String video_name = folder_name;
                String match_id = sharedPreferences3.getString(video_name, "Subject");
                Log.e(video_name, match_id);
                // Entry j goes to titlej. This matches the zero-based index j-1 that onClick and
                // AskOption later use for the same row.
                if (j == 1)
                    title1.setText(video_name);
                if (j == 2)
                    title2.setText(video_name);
                if (j == 3)
                    title3.setText(video_name);
                if (j == 4)
                    title4.setText(video_name);
                if (j == 5)
                    title5.setText(video_name);

                j++;
            }
            Log.e("j = ", String.valueOf(j));
            Log.e("i = ", String.valueOf(i));
            // Rows past the entry count are collapsed. For example, with i == 2, rows 3, 4 and 5
            // get height 0 and rows 1 and 2 stay. With five or more entries none of these branches
            // runs, and all five rows stay.
            if (i == 4) {
                videoList5.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) videoList5.getLayoutParams();
                params6.height = 0;
                videoList5.setLayoutParams(params6);
            }

            if (i == 3) {
                videoList4.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams params5_ = (LinearLayout.LayoutParams) videoList4.getLayoutParams();
                params5_.height = 0;
                videoList5.setLayoutParams(params5_);

                videoList5.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) videoList5.getLayoutParams();
                params6.height = 0;
                videoList5.setLayoutParams(params6);
            }

            if (i == 2) {
                videoList3.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams params4_ = (LinearLayout.LayoutParams) videoList3.getLayoutParams();
                params4_.height = 0;
                videoList3.setLayoutParams(params4_);

                videoList4.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams params5_ = (LinearLayout.LayoutParams) videoList4.getLayoutParams();
                params5_.height = 0;
                videoList4.setLayoutParams(params5_);

                videoList5.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) videoList5.getLayoutParams();
                params6.height = 0;
                videoList5.setLayoutParams(params6);
            }

            // Rows 2 and 3 get new MATCH_PARENT params whose height is then set to 0, while rows 4
            // and 5 reuse their existing params. All four end with height 0.
            if (i == 1) {
                videoList2.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams params2_ = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        5);
                params2_.height = 0;
                videoList2.setLayoutParams(params2_);

                videoList3.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams params3_ = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        5);
                params3_.height = 0;
                videoList3.setLayoutParams(params3_);

                videoList4.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams params5_ = (LinearLayout.LayoutParams) videoList4.getLayoutParams();
                params5_.height = 0;
                videoList4.setLayoutParams(params5_);

                videoList5.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) videoList5.getLayoutParams();
                params6.height = 0;
                videoList5.setLayoutParams(params6);
            }
        }

    }

    /**
     * Delete icons map to indexes 0 to 4 and show the confirmation dialog. Selection icons list
     * the folder again and act on the entry at the same index. Any other id falls to the default
     * branch and does nothing.
     */
    @Override
    public void onClick(View v) {
        int view_id = v.getId();

        if (view_id == R.id.deleteimage1) {
            AskOption(0).show();
        } else if (view_id == R.id.deleteimage2) {
            AskOption(1).show();

        } else if (view_id == R.id.deleteimage3) {
            AskOption(2).show();

        } else if (view_id == R.id.deleteimage4) {
            AskOption(3).show();

        } else if (view_id == R.id.deleteimage5) {
            AskOption(4).show();

        } else
            switch (view_id) {
                case R.id.selectionimage1:

                    // Here the folder path is built directly from external storage, without the SD
                    // card check that onCreate uses, and the folder is created if it is missing.
                    File dir = new File(Environment.getExternalStorageDirectory(), "KDLive");
                    if (!dir.exists()) {
                        dir.mkdir();
                        Log.e("Directory Info", "Directory Created.");
                        Log.e("Path", dir.getAbsolutePath());
                    }

                    //  Get list of files present in the folder
                    File[] files = dir.listFiles();
                    // listFiles returns null when the path is not a readable directory, and this
                    // case then does nothing.
                    if (files == null) break;


                    // The loop walks the whole listing but acts only at index 0, so with an empty
                    // listing nothing is started. The cases below repeat this pattern for indexes
                    // 1 to 4.
                    int i = 0;
                    for (File file1 : files) {
                        if (i == 0) {

                            text1.setText("We are processing your video." + "\n" + "This may take a few minutes.");

                            // decryptVideo receives this activity, the row's text view and the
                            // bare file name, not the full path. The processing message set just
                            // above stays in the row until something replaces it.
                            EncryptDecryptVideosLoader.decryptVideo(DownloadedVideos.this, text1, file1.getName());


                        }
                        i++;

                    }

                    break;

                case R.id.selectionimage2:

                    File dir2 = new File(Environment.getExternalStorageDirectory(), "KDLive");
                    if (!dir2.exists()) {
                        dir2.mkdir();
                        Log.e("Directory Info", "Directory Created.");
                        Log.e("Path", dir2.getAbsolutePath());
                    }

                    //  Get list of files present in the folder
                    File[] files2 = dir2.listFiles();
                    if (files2 == null) break;


                    int j = 0;
                    for (File file1 : files2) {
                        // Index 1 is the second entry of the listing, which onCreate titled on row
                        // 2.
                        if (j == 1) {

                            text2.setText("We are processing your video." + "\n" + "This may take a few minutes.");

                            EncryptDecryptVideosLoader.decryptVideo(DownloadedVideos.this, text2, file1.getName());


                        }
                        j++;

                    }


                    break;

                case R.id.selectionimage3:


                    File dir3 = new File(Environment.getExternalStorageDirectory(), "KDLive");
                    if (!dir3.exists()) {
                        dir3.mkdir();
                        Log.e("Directory Info", "Directory Created.");
                        Log.e("Path", dir3.getAbsolutePath());
                    }

                    //  Get list of files present in the folder
                    File[] files3 = dir3.listFiles();
                    if (files3 == null) break;


                    int k = 0;
                    for (File file1 : files3) {
                        if (k == 2) {

                            text3.setText("We are processing your video." + "\n" + "This may take a few minutes.");

                            EncryptDecryptVideosLoader.decryptVideo(DownloadedVideos.this, text3, file1.getName());


                        }
                        k++;

                    }

                    break;

                case R.id.selectionimage4:


                    File dir4 = new File(Environment.getExternalStorageDirectory(), "KDLive");
                    if (!dir4.exists()) {
                        dir4.mkdir();
                        Log.e("Directory Info", "Directory Created.");
                        Log.e("Path", dir4.getAbsolutePath());
                    }

                    //  Get list of files present in the folder
                    File[] files4 = dir4.listFiles();
                    if (files4 == null) break;


                    int l = 0;
                    for (File file1 : files4) {
                        if (l == 3) {

                            text4.setText("We are processing your video." + "\n" + "This may take a few minutes.");

                            EncryptDecryptVideosLoader.decryptVideo(DownloadedVideos.this, text4, file1.getName());


                        }
                        l++;

                    }


                    break;

                // Last row: it acts on index 4 and does nothing when the folder holds four or
                // fewer entries.
                case R.id.selectionimage5:

                    File dir5 = new File(Environment.getExternalStorageDirectory(), "KDLive");
                    if (!dir5.exists()) {
                        dir5.mkdir();
                        Log.e("Directory Info", "Directory Created.");
                        Log.e("Path", dir5.getAbsolutePath());
                    }

                    //  Get list of files present in the folder
                    File[] files5 = dir5.listFiles();
                    if (files5 == null) break;


                    int m = 0;
                    for (File file1 : files5) {
                        if (m == 4) {

                            text5.setText("We are processing your video." + "\n" + "This may take a few minutes.");
                            EncryptDecryptVideosLoader.decryptVideo(DownloadedVideos.this, text5, file1.getName());
                        }
                        m++;

                    }


                    break;

                default:
                    break;
            }

    }

    /**
     * Returns true when no runtime grant is needed, that is below API 23 (M), or when the
     * permission is already granted. Otherwise it starts a prompt and returns false before the
     * user answers. context must be an Activity, because it is cast to one.
     */
    public boolean checkPermissionWRITE_EXTERNAL_STORAGE(
            final Context context) {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                Activity act = ((Activity) context);
                // When the system reports that a rationale should be shown, the explanation dialog
                // comes first and its button makes the request. Otherwise the request goes
                // straight to the system.
                if (ActivityCompat.shouldShowRequestPermissionRationale(act,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showDialog("External storage", context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);

                } else {
                    ActivityCompat
                            .requestPermissions(
                                    act,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                // false only means a prompt was started. A grant, if the user gives one, arrives
                // later with request code 13.
                return false;
            } else {
                return true;
            }

        } else {
            return true;
        }
    }


    /**
     * Shows a cancelable dialog titled "Permission necessary" whose message is built from msg, for
     * example "External storage permission is necessary". Only the positive button requests
     * permission, so closing the dialog in any other way requests nothing.
     */
    public void showDialog(final String msg, final Context context,
                           final String permission) {

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setCancelable(true);
        alertBuilder.setTitle("Permission necessary");
        alertBuilder.setMessage(msg + " permission is necessary");
        alertBuilder.setPositiveButton(android.R.string.yes,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat
                                .requestPermissions(
                                        ((Activity) context),
                                        new String[]{permission},
                                        MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                    }
                });

        AlertDialog alert = alertBuilder.create();
        alert.show();
    }


    /**
     * Opens a fresh instance of this screen and finishes the current one. This is the same restart
     * that AskOption performs after a deletion.
     */
    public void getCourseDetail() {
        Intent redirect = new Intent(DownloadedVideos.this, DownloadedVideos.class);
        startActivity(redirect);
        finish();
    }


    /**
     * Builds, without showing it, a non-cancelable dialog for deleting the entry at index value,
     * from 0 to 4. Delete lists the folder again at the moment of the tap, so the index is matched
     * against the current listing, not the one shown at creation.
     */
    private AlertDialog AskOption(final int value) {

        AlertDialog myQuittingDialogBox =
                new AlertDialog.Builder(DownloadedVideos.this)
                        //set message
                        .setMessage("Are you sure you want to delete this file?")

                        .setCancelable(false)
                        //setPositive button
                        .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                File dir = new File(Environment.getExternalStorageDirectory(), "KDLive");
                                if (!dir.exists()) {
                                    dir.mkdir();
                                    Log.e("Directory Info", "Directory Created.");
                                    Log.e("Path", dir.getAbsolutePath());
                                }

                                File[] files = dir.listFiles();
                                // A null listing becomes an empty array, so the loop is skipped
                                // and the dialog is simply dismissed.
                                if (files == null) files = new File[0];

                                // Only the entry whose index equals value is deleted. For value 2
                                // that is the third entry. When the listing has fewer than value+1
                                // entries, nothing is deleted and no restart happens.
                                int i = 0;
                                for (File file1 : files) {

                                    if (value == 0) {
                                        if (i == 0) {
                                            // After deleting, a new instance of this screen is
                                            // started so its rows reflect the shorter listing.
                                            // This instance is then finished.
                                            file1.delete();
                                            Intent intent = new Intent(DownloadedVideos.this, DownloadedVideos.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }

                                    if (value == 1) {
                                        if (i == 1) {
                                            // The boolean returned by delete is not checked, so
                                            // the screen restarts whether or not the file was
                                            // removed. File.delete also cannot remove a folder
                                            // that still has contents.
                                            file1.delete();
                                            Intent intent = new Intent(DownloadedVideos.this, DownloadedVideos.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                    if (value == 2) {
                                        if (i == 2) {
                                            file1.delete();
                                            Intent intent = new Intent(DownloadedVideos.this, DownloadedVideos.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                    if (value == 3) {
                                        if (i == 3) {
                                            file1.delete();
                                            Intent intent = new Intent(DownloadedVideos.this, DownloadedVideos.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                    if (value == 4) {
                                        if (i == 4) {
                                            file1.delete();
                                            Intent intent = new Intent(DownloadedVideos.this, DownloadedVideos.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                    // The loop continues after a deletion, but value matches only
                                    // one index, so at most one file is deleted per confirmation.
                                    i++;

                                }


                                // This also runs when nothing matched, closing the dialog and
                                // leaving the current screen as it is.
                                dialog.dismiss();
                            }

                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
        // Returned without being shown; onClick calls show() on it straight away.
        return myQuittingDialogBox;

    }


}

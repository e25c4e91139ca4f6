/*
 * Shows up to five downloaded videos from the app's Videos folder as fixed rows, each with a
 * title, a selection button, a delete button and a status text. onCreateView counts the folder's
 * entries, fills the titles in listing order and collapses the unused rows. onClick maps each
 * row's buttons back to an entry by its position in a fresh listing, then either starts decryption
 * or asks to delete. A confirmed delete removes that entry and replaces this fragment with a new
 * instance, so the rows are rebuilt, and row and file stay tied only by index.
 */
package app.bellezo.livestreaming.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.adapter.EncryptDecryptVideosLoader;
import app.bellezo.livestreaming.databinding.DownloadvideoActivityBinding;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.utils.CheckForSDCard;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.DirectoryUtils;

import java.io.File;

/**
 * Registers itself as the click listener for all ten row buttons and tells them apart by view id
 * in onClick.
 */
public class DownloadedVideosFragment extends Fragment implements IConstants, View.OnClickListener {
    /**
     * Set in onCreateView and read by onClick, so clicks rely on the view having been created
     * first.
     */
    DownloadvideoActivityBinding binding;
    String root;
    /**
     * Request code handed to requestPermissions in showDialog; the permission result comes back
     * tagged with 13.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 13;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container without attaching, because the fragment manager adds the
        // returned view to the container itself.
        binding = DownloadvideoActivityBinding.inflate(getLayoutInflater(), container, false);
        root = Environment.getExternalStorageDirectory() + "/KDLive";
        binding.deleteimage1.setOnClickListener(this);
        binding.deleteimage2.setOnClickListener(this);
        binding.deleteimage3.setOnClickListener(this);
        binding.deleteimage4.setOnClickListener(this);
        binding.deleteimage5.setOnClickListener(this);
        binding.selectionimage1.setOnClickListener(this);
        binding.selectionimage2.setOnClickListener(this);
        binding.selectionimage3.setOnClickListener(this);
        binding.selectionimage4.setOnClickListener(this);
        binding.selectionimage5.setOnClickListener(this);

        // Every row is first made visible at full width and natural height; the count-based code
        // further down then collapses the rows that have no file.
        binding.videoList1.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.videoList1.setLayoutParams(param);

        binding.videoList2.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.videoList2.setLayoutParams(param1);

        binding.videoList3.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.videoList3.setLayoutParams(param2);

        binding.videoList4.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.videoList4.setLayoutParams(param3);

        binding.videoList5.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.videoList5.setLayoutParams(param4);

        File dir = new File(DirectoryUtils.getRootDirPath(getContext()) + "/", "Videos/");
        // dir points at the Videos folder whether or not an SD card is reported present.
        boolean isSDCardPresent = new CheckForSDCard().isSDCardPresent();
        if (isSDCardPresent) {
            CommonCode.showLog("SD Card Info", "SD Card Present.");
            dir = new File(DirectoryUtils.getRootDirPath(getContext()) + "/", "Videos/");
        } else
            CommonCode.showLog("SD Card Info", "Oops!! There is no SD Card.");

        // mkdir creates only the last folder and fails if the parent path is absent. In that case
        // isDirectory below is false, i stays 0 and the empty message is shown.
        if (!dir.exists()) {
            dir.mkdir();
            CommonCode.showLog("Directory Info", "Directory Created.");
            CommonCode.showLog("Path", dir.getAbsolutePath());
        }
        // listFiles returns null when dir is not a directory, so the count loop is guarded by
        // isDirectory. The later loop over lsit runs only when the count is above zero.
        File[] lsit = dir.listFiles();
        int i = 0;
        if (dir.isDirectory()) {
            // i ends up equal to the number of entries, counting files and subfolders alike.
            for (File video : lsit) {
                i++;
            }
        }
        // With nothing in the folder, the whole list container is hidden and the message is shown
        // in its place; no row titles are set.
        if (i == 0) {
            binding.errormsg.setText("No File Downloaded.");
            binding.videoList.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.videoList.getLayoutParams();
            params.height = 0;
        } else {
            // j is the one-based row slot. Entries past the fifth are only logged and get no row,
            // since only slots 1 to 5 have titles.
            int j = 1;
            for (File video : lsit) {
                // Drops the first four and last four characters, turns underscores into spaces and
                // upper-cases the rest. For example, "0001_intro_part.mp4" becomes "_intro_part"
                // and then " INTRO PART". Names shorter than 8 characters are used whole.
                String fileName = video.getName();
                String videoName = (fileName.length() >= 8 ? fileName.substring(4, fileName.length() - 4) : fileName).replaceAll("_", " ").toUpperCase();
                // Mode 0 is private mode. The stored value is looked up under the display name,
                // falling back to "Subject" when absent, and is only logged.
                SharedPreferences file = getActivity().getSharedPreferences("downloadVideos", 0);
                CommonCode.showLog(videoName, file.getString(videoName, "Subject"));
                // Entries land in rows in listing order: the first file listed goes to title1, the
                // second to title2, and so on.
                if (j == 1) {
                    binding.title1.setText(videoName);
                }
                if (j == 2) {
                    binding.title2.setText(videoName);
                }
                if (j == 3) {
                    binding.title3.setText(videoName);
                }
                if (j == 4) {
                    binding.title4.setText(videoName);
                }
                if (j == 5) {
                    binding.title5.setText(videoName);
                }
                j++;
            }
            CommonCode.showLog("j = ", String.valueOf(j));
            CommonCode.showLog("i = ", String.valueOf(i));

            // Rows beyond the count are hidden and given zero height so they take no space. With i
            // = 3, rows 4 and 5 are collapsed and rows 1 to 3 stay as set above; with five or more
            // entries no row is collapsed.
            if (i == 4) {
                binding.videoList5.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.videoList5.getLayoutParams();
                params.height = 0;
                binding.videoList5.setLayoutParams(params);
            }
            if (i == 3) {
                binding.videoList4.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.videoList4.getLayoutParams();
                params.height = 0;
                binding.videoList4.setLayoutParams(params);

                binding.videoList5.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) binding.videoList5.getLayoutParams();
                params1.height = 0;
                binding.videoList5.setLayoutParams(params1);
            }
            if (i == 2) {
                binding.videoList3.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.videoList3.getLayoutParams();
                params.height = 0;
                binding.videoList3.setLayoutParams(params);

                binding.videoList4.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) binding.videoList4.getLayoutParams();
                params1.height = 0;
                binding.videoList4.setLayoutParams(params1);

                binding.videoList5.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) binding.videoList5.getLayoutParams();
                params2.height = 0;
                binding.videoList5.setLayoutParams(params2);
            }
            // With a single file, all four lower rows are collapsed; rows 2 and 3 get new params
            // whose height is set to zero before they are applied.
            if (i == 1) {
                binding.videoList2.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        5);
                params.height = 0;
                binding.videoList2.setLayoutParams(params);

                binding.videoList3.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        5);
                params1.height = 0;
                binding.videoList3.setLayoutParams(params1);

                binding.videoList4.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) binding.videoList4.getLayoutParams();
                params2.height = 0;
                binding.videoList4.setLayoutParams(params2);

                binding.videoList5.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) binding.videoList5.getLayoutParams();
                params3.height = 0;
                binding.videoList5.setLayoutParams(params3);
            }
        }
        return binding.getRoot();
    }

    /**
     * Dispatches on the clicked view's id. Selection buttons 1 to 5 re-list the folder and act on
     * the entry at index 0 to 4; delete buttons 1 to 4 open the confirm dialog for index 0 to 3.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.selectionimage1) {
            // The folder is rebuilt and created here rather than reused from onCreateView, so a
            // click reads the folder as it is at that moment.
            File dir = new File(DirectoryUtils.getRootDirPath(getContext()) + "/", "Videos/");

            if (!dir.exists()) {
                dir.mkdir();
                CommonCode.showLog("Directory Info", "Directory Created.");
                CommonCode.showLog("Path", dir.getAbsolutePath());
            }
            File[] lsit = dir.listFiles();
            int j = 0;
            // Only the entry whose position matches this row is acted on, though the loop still
            // walks the whole listing. If the folder holds fewer entries than the row number,
            // nothing happens.
            for (File video : lsit) {
                if (j == 0) {
                    binding.text1.setText("We are processing your video.\nThis may take a few minutes.");
                    // The row's status text is set to the processing message first, then handed to
                    // decryptVideo together with the file's name only, not its path.
                    EncryptDecryptVideosLoader.decryptVideo(getContext(), binding.text1, video.getName());
                }
                j++;
            }
        } else if (v.getId() == R.id.selectionimage2) {

            File dir = new File(DirectoryUtils.getRootDirPath(getContext()) + "/", "Videos/");

            if (!dir.exists()) {
                dir.mkdir();
                CommonCode.showLog("Directory Info", "Directory Created.");
                CommonCode.showLog("Path", dir.getAbsolutePath());
            }
            File[] lsit = dir.listFiles();
            int j = 0;
            for (File video : lsit) {
                if (j == 1) {
                    binding.text2.setText("We are processing your video.\nThis may take a few minutes.");
                    EncryptDecryptVideosLoader.decryptVideo(getContext(), binding.text2, video.getName());
                }
                j++;
            }

        } else if (v.getId() == R.id.selectionimage3) {

            File dir = new File(DirectoryUtils.getRootDirPath(getContext()) + "/", "Videos/");

            if (!dir.exists()) {
                dir.mkdir();
                CommonCode.showLog("Directory Info", "Directory Created.");
                CommonCode.showLog("Path", dir.getAbsolutePath());
            }
            File[] lsit = dir.listFiles();
            int j = 0;
            for (File video : lsit) {
                // Third row, so the entry at index 2 of the fresh listing.
                if (j == 2) {
                    binding.text3.setText("We are processing your video.\nThis may take a few minutes.");
                    EncryptDecryptVideosLoader.decryptVideo(getContext(), binding.text3, video.getName());
                }
                j++;
            }

        } else if (v.getId() == R.id.selectionimage4) {

            File dir = new File(DirectoryUtils.getRootDirPath(getContext()) + "/", "Videos/");

            if (!dir.exists()) {
                dir.mkdir();
                CommonCode.showLog("Directory Info", "Directory Created.");
                CommonCode.showLog("Path", dir.getAbsolutePath());
            }
            File[] lsit = dir.listFiles();
            int j = 0;
            for (File video : lsit) {
                if (j == 3) {
                    binding.text4.setText("We are processing your video.\nThis may take a few minutes.");
                    EncryptDecryptVideosLoader.decryptVideo(getContext(), binding.text4, video.getName());
                }
                j++;
            }
        } else if (v.getId() == R.id.selectionimage5) {

            File dir = new File(DirectoryUtils.getRootDirPath(getContext()) + "/", "Videos/");

            if (!dir.exists()) {
                dir.mkdir();
                CommonCode.showLog("Directory Info", "Directory Created.");
                CommonCode.showLog("Path", dir.getAbsolutePath());
            }
            File[] lsit = dir.listFiles();
            int j = 0;
            for (File video : lsit) {
                if (j == 4) {
                    binding.text5.setText("We are processing your video.\nThis may take a few minutes.");
                    EncryptDecryptVideosLoader.decryptVideo(getContext(), binding.text5, video.getName());
                }
                j++;
            }
        } else if (v.getId() == R.id.deleteimage1) {

            // AskOption takes the zero-based index, so the first delete button targets listing
            // entry 0.
            AlertDialog AskForDeleteStatus = AskOption(0);
            AskForDeleteStatus.show();
        } else if (v.getId() == R.id.deleteimage2) {

            AlertDialog AskForDeleteStatus = AskOption(1);
            AskForDeleteStatus.show();
        } else if (v.getId() == R.id.deleteimage3) {

            AlertDialog AskForDeleteStatus = AskOption(2);
            AskForDeleteStatus.show();
        } else if (v.getId() == R.id.deleteimage4) {

            AlertDialog AskForDeleteStatus = AskOption(3);
            AskForDeleteStatus.show();
        } else {
            // Reached by deleteimage5, the only registered button not matched above, and handled
            // as index 4.
            AlertDialog AskForDeleteStatus = AskOption(4);
            AskForDeleteStatus.show();
        }

    }

    /**
     * Shows a cancelable dialog titled "Permission necessary". Tapping yes requests the given
     * permission with request code 13; cancelling dismisses it without a request. context must be
     * an Activity, because it is cast for requestPermissions.
     */
    public void showDialog(final String msg, final Context context,
                           final String permission) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setCancelable(true);
        alertBuilder.setTitle("Permission necessary");
        alertBuilder.setMessage(msg + " permission is necessary");
        alertBuilder.setPositiveButton(android.R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions((Activity) context,
                                new String[]{permission},
                                MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                    }
                });
        AlertDialog alert = alertBuilder.create();
        alert.show();
    }

    /**
     * Builds, but does not show, a confirm dialog that deletes the listing entry at index value, 0
     * to 4. It is not cancelable, so back or outside taps do not close it and the user must choose
     * Delete or cancel.
     */
    private AlertDialog AskOption(int value) {
        AlertDialog myQuittingDialogBox =new AlertDialog.Builder(requireContext())
                .setMessage("Are you sure you want to delete this file?")
                .setCancelable(false)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The folder is re-listed when Delete is pressed, so the entry removed is
                        // the one at this index at confirm time, not when the dialog opened.
                        File dir = new File(DirectoryUtils.getRootDirPath(getActivity())+"/", "Videos/");

                        if (!dir.exists())
                        {
                            dir.mkdir();
                            CommonCode.showLog("Directory Info", "Directory Created.");
                            CommonCode.showLog("Path",dir.getAbsolutePath());
                        }

                        File[] lsit = dir.listFiles();
                        int j = 0;
                        // At most one of the five checks can match, because value and j are
                        // compared pair by pair; for value = 2, only the third entry is deleted.
                        for (File video:lsit)
                        {
                            if (value == 0 && j == 0)
                            {
                                video.delete();
                                // A fresh fragment replaces this one, so onCreateView runs again
                                // and recounts the folder after the deletion.
                                replaceFragment(new DownloadedVideosFragment());
                            }
                            if (value == 1 && j == 1)
                            {
                                video.delete();
                                replaceFragment(new DownloadedVideosFragment());
                            }
                            if (value == 2 && j == 2)
                            {
                                video.delete();
                                replaceFragment(new DownloadedVideosFragment());
                            }
                            if (value == 3 && j == 3)
                            {
                                video.delete();
                                replaceFragment(new DownloadedVideosFragment());
                            }
                            if (value == 4 && j == 4)
                            {
                                video.delete();
                                replaceFragment(new DownloadedVideosFragment());
                            }
                            j++;
                        }

                        // If no entry sat at that index, nothing was deleted and the screen is not
                        // rebuilt; the dialog is dismissed either way.
                        dialog.dismiss();

                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        return myQuittingDialogBox;

    }

    /**
     * Swaps the given fragment into the wall_container view and returns true, or returns false for
     * null. The host's layout must contain that container.
     */
    private boolean replaceFragment(androidx.fragment.app.Fragment fragment) {
        if (fragment != null) {
            // commit schedules the transaction rather than running it at once, so the old view
            // stays until the manager executes it.
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.wall_container, fragment)
                    .commit();
            return true;
        } else
            return false;
    }
}

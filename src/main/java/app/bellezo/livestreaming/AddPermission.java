/*
 * Gates app start-up in two steps: an emulator check that can end the process, then a
 * storage-permission check that opens MainActivity once both storage permissions are granted.
 * onCreate runs both checks. If a permission is missing, checkAndRequestPermissions asks the
 * system and returns false, and the answer arrives in onRequestPermissionsResult. When every
 * permission is granted there, this activity is relaunched so that onCreate runs its check again
 * and now succeeds. When any permission is denied, showDialog offers either another request or the
 * app's settings screen.
 */
package app.bellezo.livestreaming;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.framgia.android.emulator.EmulatorDetector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddPermission extends AppCompatActivity {
    /**
     * Request code sent with the permission request; onRequestPermissionsResult handles a result
     * only when its code matches this one.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1240;
    /**
     * Permissions checked and requested as one group; both are needed before MainActivity opens.
     */
    String[] appPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the permission check; if the detector reports an emulator, its callback ends
        // the process.
        isEmulator();
        // False means a system permission dialog is now showing, so nothing opens here and this
        // activity stays on screen waiting for the result.
        if (checkAndRequestPermissions()) {
            Intent Startintent = new Intent(AddPermission.this, MainActivity.class);
            startActivity(Startintent);
        }
    }

    public void isEmulator() {
        EmulatorDetector.with(this)
                .setCheckTelephony(true)
                .addPackageName("com.bluestacks")
                .addPackageName("com.gnymotion")
                .addPackageName("com.bignox")
                .addPackageName("com.qemu")
                .addPackageName("com.epsxe")
                .addPackageName("com.dolphin-emu")
                .addPackageName("com.dosbox")
                .addPackageName("com.styletap")
                .addPackageName("com.koplayer")
                .addPackageName("com.memuplay")
                .addPackageName("com.terdina")
                .setDebug(true)
                .detect(new EmulatorDetector.OnEmulatorDetectorListener() {
                    @Override
                    public void onResult(boolean isEmulator) {
                        // Logged at error level whether or not an emulator was found.
                        Log.e("EMULATOR", "this device is emulator" + isEmulator);
                        if (isEmulator) {
                            // Terminates the whole process rather than only closing this activity.
                            System.exit(0);
                            finishAffinity();
                        }
                    }
                });
    }

    /**
     * Collects every permission in appPermissions that is not yet granted. If none remain it
     * returns true and requests nothing. Otherwise it requests only the missing ones and returns
     * false, for example just WRITE_EXTERNAL_STORAGE when READ is already granted.
     */
    public boolean checkAndRequestPermissions() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String perm : appPermissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(perm);
            }
        }
        //Ask for non-granted permissions
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSIONS_REQUEST_CODE);
            return false;
        }
        //App has all accepted all permissions
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results carrying any other request code fall through and are ignored.
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE:
                HashMap<String, Integer> permissionResults = new HashMap<>();
                int deniedCount = 0;
                //gather permissions grant results
                for (int i = 0; i < grantResults.length; i++) {
                    //add only permissions which are denied
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // Only denied entries are stored, keyed by permission name, so the map
                        // drives the dialogs below.
                        permissionResults.put(permissions[i], grantResults[i]);
                        deniedCount++;
                    }
                }
                //Check if all permissions are granted
                if (deniedCount == 0) {
                    // Relaunching this activity repeats onCreate, whose check now returns true and
                    // opens MainActivity.
                    Intent restart = new Intent(AddPermission.this, AddPermission.class);
                    startActivity(restart);
                } else {//At least one or all are denied
                    for (Map.Entry<String, Integer> entry : permissionResults.entrySet()) {
                        String permName = entry.getKey();
                        int permResult = entry.getValue();
                        //permission is denied (this is the first time, when "never ask again" is not checked)
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permName)) {
                            showDialog("Permission Denied", "This app requires Storage and Location Permissions to work properly", "Yes. Grant Permission", (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                                // Asks again; the answer comes back through this same method.
                                checkAndRequestPermissions();
                            }, "No, Exit App", (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                                finish();
                            }, false);
                        }
                        // permission is denied (and never ask again is checked)//shouldShowRequestPermissionRationale will return false
                        else {
                            //Ask user to go to settings and manually allow permissions
                            showDialog("Permission Denied", "You have denied some permissions. Allow all permissions at [Settings] > [Permissions]", "Go to Settings", (dialog, which) -> {
                                dialog.dismiss();
                                //go to app settings
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                // Needed so the settings screen opens in its own task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }, "No, Exit App", (dialog, which) -> {
                                dialog.dismiss();
                                finish();
                            }, false);
                            // Stops the loop once the settings dialog is shown, so at most one
                            // such dialog appears; a rationale dialog is shown for each denied
                            // entry visited before it, in HashMap order.
                            break;
                        }
                    }
                }
                break;
        }
    }

    //alert dialog for dialogForNeverAskAgain and dialogForDeniedPermission
    public AlertDialog showDialog(String TitletLable, String msg, String positiveLable, DialogInterface.OnClickListener positiveOnClickListener, String negativeLable, DialogInterface.OnClickListener negativeOnClickListener, boolean isCancelAble) {
        // Builds the dialog with the given title, message and two buttons, shows it at once and
        // returns it; passing false keeps back presses and outside taps from dismissing it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(TitletLable);
        builder.setCancelable(isCancelAble);
        builder.setMessage(msg);
        builder.setPositiveButton(positiveLable, positiveOnClickListener);
        builder.setNegativeButton(negativeLable, negativeOnClickListener);
        AlertDialog alert = builder.create();
        alert.show();
        return alert;
    }
}

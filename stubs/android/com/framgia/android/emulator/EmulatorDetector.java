/*
 * Stand-in for com.framgia's EmulatorDetector (not served by any registry here), with the members
 * AddPermission calls. A device check is not rebuilt: this one reports an emulator only when one
 * of the packages named with addPackageName is installed; telephony and debug settings are kept
 * and not used.
 */
package com.framgia.android.emulator;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class EmulatorDetector {

    public interface OnEmulatorDetectorListener {
        void onResult(boolean isEmulator);
    }

    private final Context context;
    private final List<String> packages = new ArrayList<>();
    private boolean checkTelephony;
    private boolean debug;

    private EmulatorDetector(Context context) {
        this.context = context;
    }

    public static EmulatorDetector with(Context context) {
        return new EmulatorDetector(context);
    }

    public EmulatorDetector setCheckTelephony(boolean checkTelephony) {
        this.checkTelephony = checkTelephony;
        return this;
    }

    public EmulatorDetector addPackageName(String packageName) {
        packages.add(packageName);
        return this;
    }

    public EmulatorDetector setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /**
     * Answers on the calling thread before it returns. The framgia detector runs its checks on a
     * new thread and calls onResult from there.
     */
    public void detect(OnEmulatorDetectorListener listener) {
        boolean found = false;
        for (String name : packages) {
            try {
                context.getPackageManager().getPackageInfo(name, 0);
                found = true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        listener.onResult(found);
    }
}

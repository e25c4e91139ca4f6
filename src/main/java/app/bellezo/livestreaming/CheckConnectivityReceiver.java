/*
 * Application subclass that keeps a static reference to itself and installs the listener
 * ConnectivityReceiver notifies.
 */
package app.bellezo.livestreaming;

import android.app.Application;

public class CheckConnectivityReceiver extends Application {

    private static CheckConnectivityReceiver mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set when the process starts, so getInstance returns null only if it is called before
        // this runs.
        mInstance = this;
    }

    public static synchronized CheckConnectivityReceiver getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        // Stored in a static field, so only one listener is active; a later call replaces the
        // earlier one.
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }
}

/*
 * Turns each connectivity broadcast into a single boolean and passes it to whatever listener the
 * static field holds at that moment. With no listener set, the broadcast is dropped.
 */
package app.bellezo.livestreaming;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receives the connectivity change broadcast and tells the one registered listener whether a
 * network is now connected. The listener is a static field, so the last one set (see
 * CheckConnectivityReceiver.setConnectivityListener and HeaderMenu.onResume) replaces any earlier
 * one.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public static ConnectivityReceiverListener connectivityReceiverListener;

    public ConnectivityReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent arg1) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no network at all, which is reported as not connected.
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected, so it is reported as available
        // before it is fully up.
        boolean isConnected = activeNetwork != null
                && activeNetwork.isConnectedOrConnecting();

        // Other screens may set or clear the static field between broadcasts; when it is null,
        // nothing is reported.
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected);
        }
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}

/*
 * Signs the user out as soon as it is created, and never shows a layout of its own. It clears
 * every key in the "sq_user" and "categry" preference files with synchronous commits, then opens
 * LoginActivity. That screen finds uid back at its "0" default and so stays on the login form
 * instead of opening Wall.
 */
package app.bellezo.livestreaming.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.bellezo.livestreaming.ConnectivityReceiver;
import app.bellezo.livestreaming.interfaces.IConstants;

public class Logout extends AppCompatActivity implements IConstants, View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences.Editor editor = getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
        finish();

        SharedPreferences.Editor editor1 = getSharedPreferences("categry", Context.MODE_PRIVATE).edit();
        editor1.clear();
        editor1.commit();
        finish();
        // The stores are already empty at this point because commit() is synchronous, so
        // LoginActivity cannot read the old session.
        startActivity(new Intent(Logout.this, LoginActivity.class));
        finish();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}

/*
 * Shows every notification returned by the server's get_all_notifications endpoint. onCreate
 * builds one Volley request, queues it and shows the shared progress dialog. The listener hides
 * the dialog and then shows a no-notification message or binds the parsed NotificationData array
 * through NotificationAdapter. Unlike the other list screens, the URL carries no connection key or
 * uid, and an empty result is marked by the literal body "null". Back returns to HomeActivity in a
 * cleared task.
 */
package app.bellezo.livestreaming;

import app.bellezo.livestreaming.utils.ServerUrl;
import app.bellezo.livestreaming.home.HomeActivity;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.interfaces.IConstants;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class Notification extends HeaderMenu implements IConstants {

	MyProgressDialog progress_data = MyProgressDialog.getInstance();
	LinearLayoutManager manager;
	TextView errormsg;
	StringRequest request;
	boolean doubleBackToExitPressedOnce = false;
	String URL = "";
	int offset = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_activity);

		// Resets the batch scroll and subject positions in "sq_user" on every create, committed
		// synchronously.
		SharedPreferences prefs = getSharedPreferences("sq_user", 0);
		SharedPreferences.Editor prefs_editor = prefs.edit();
		prefs_editor.putString("scroll_to_batch", "0");
		prefs_editor.putInt("positionsubject", 0);
		prefs_editor.commit();
		Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(myToolbar);
		CommonCode.set_bottom_navigation(getResources(), this, this);
		// Declared final so the anonymous response listener below can set its adapter.
		final RecyclerView notification_list = (RecyclerView) findViewById(R.id.notification_list);
		errormsg = (TextView) findViewById(R.id.errormsg);

		manager = new LinearLayoutManager(this);
		notification_list.setLayoutManager(manager);

		// The request is the same for every user, since nothing from the stored preferences is
		// added to the path.
		URL = ServerUrl.of("https://web.portal.example/android/").concat("User/get_all_notifications");
		System.out.println("URL = " + URL);
		request = new StringRequest(URL, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				progress_data.hideProgress();
				// Only a trimmed body equal to "null" shows the message; a body of "[]" parses to
				// a zero-length array and shows an empty list with no message.
				if (response.trim().equals("null")) {
					errormsg.setText(getString(R.string.no_notification));
				} else {
					Log.d("CODE", response);
					Gson gson = new GsonBuilder().create();
					// Each element of the JSON array becomes one NotificationData, and the adapter
					// receives the whole array.
					NotificationData obj[] = gson.fromJson(response, NotificationData[].class);
					NotificationAdapter notificationAdapter = new NotificationAdapter(Notification.this, obj);
					notification_list.setAdapter(notificationAdapter);
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				progress_data.hideProgress();
				// Any Volley error shows this toast and leaves the list without an adapter.
				CommonCode.show_toast_error(Notification.this, "Poor internet connection");
			}
		});

		// add it to the RequestQueue
		if (offset == 0) {
			RequestQueue queue = Volley.newRequestQueue(Notification.this);
			queue.add(request);
			progress_data.showProgress(Notification.this, getString(R.string.loading_data), false);
		}


	}

	@Override
	public void onBackPressed() {
		// First press opens HomeActivity with NEW_TASK|CLEAR_TASK and finishes this screen; a
		// second press within 2000 ms, before the flag resets, falls through to the default back
		// behaviour.
		if (doubleBackToExitPressedOnce) {
			super.onBackPressed();
			return;
		}
		this.doubleBackToExitPressedOnce = true;
		Intent i = new Intent(Notification.this, HomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		finish();

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				doubleBackToExitPressedOnce = false;
			}
		}, 2000);
	}
}

/*
 * Lists the free content for the subject, topic and content type the user picked, reading their
 * ids and names from the "sq_user" preferences. onCreate shows the three names, then calls
 * getFreeContentData only when the device is connected and the server responds; otherwise it shows
 * a toast. getFreeContentData builds the request URL from the stored key, user and selection ids,
 * queues it and shows the shared progress dialog. The response callback hides that dialog and then
 * sends the user to Logout, shows a no-result message, or fills the list through
 * MediaCenterListAdapter. Pressing back returns to MediaCenter in a fresh task.
 */
package app.bellezo.livestreaming;

import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.user.Logout;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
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

public class MediaCenterList extends HeaderMenu implements IConstants, View.OnClickListener {
	TextView errormsg, contentType, subject, topic;
	RecyclerView contentList;
	LinearLayoutManager contentListManager;
	boolean doubleBackToExitPressedOnce = false;
	MyProgressDialog progress_data = MyProgressDialog.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mediacenterlist_activity);
		// Every time the screen is created, the stored batch scroll position and subject position
		// are reset to zero; commit writes them synchronously before the views are set up.
		SharedPreferences prefs = getSharedPreferences("sq_user", 0);
		SharedPreferences.Editor prefs_editor = prefs.edit();
		prefs_editor.putString("scroll_to_batch", "0");
		prefs_editor.putInt("positionsubject", 0);
		prefs_editor.commit();
		Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(myToolbar);
		CommonCode.set_bottom_navigation(getResources(), this, this);
		topic = findViewById(R.id.topic);
		subject = findViewById(R.id.subject);
		errormsg = findViewById(R.id.errormsg);
		contentType = findViewById(R.id.contentType);
		contentList = findViewById(R.id.content_list);
		contentListManager = new LinearLayoutManager(this);
		contentListManager.setOrientation(LinearLayoutManager.VERTICAL);
		contentList.setLayoutManager(contentListManager);
		SharedPreferences sharedPreferences = getSharedPreferences("sq_user", 0);
		String topicname = sharedPreferences.getString("topicName", null);
		String subname = sharedPreferences.getString("subjName", null);
		String catname = sharedPreferences.getString("contentTypeName", null);
		// A missing preference gives null, and string concatenation then shows the word "null"
		// after the bold label.
		topic.setText(Html.fromHtml("<strong>Topic</strong> " + topicname));
		subject.setText(Html.fromHtml("<strong>Subject</strong> " + subname));
		contentType.setText(Html.fromHtml("<strong>Content Type</strong> " + catname));
		// Both checks must pass before the network call is made; each failure path shows its own
		// string resource instead.
		if (CommonCode.isConnected(MediaCenterList.this)) {
			if (CommonCode.isserverResponding()) {
				getFreeContentData();
			} else {
				ShowMessage(getString(R.string.server_failed));
			}
		} else {
			ShowMessage(getString(R.string.connection_failed));
		}
	}

	public void getFreeContentData() {
		SharedPreferences sharedPreferences = getSharedPreferences("sq_user", 0);
		String uid = sharedPreferences.getString("uid", null);
		String connection_key = sharedPreferences.getString("connection_key", null);
		String topicId = sharedPreferences.getString("topicId", null);
		String subId = sharedPreferences.getString("subjId", null);
		String catId = sharedPreferences.getString("contentTypeId", null);
		// Path segments go in the order key, uid, subject, topic, content type, which differs from
		// the order the values are read above; String.concat throws NullPointerException if any of
		// these preferences is missing.
		String URL = "https://web.portal.example/android/".concat("MediaCenter/get_free_content_list/").concat(connection_key).concat("/").concat(uid).concat("/")
				.concat(subId).concat("/").concat(topicId).concat("/").concat(catId);
		Log.e("URL = ", URL);
		request = new StringRequest(URL, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// Hiding the dialog first means every response branch, including the logout
				// redirect, leaves no spinner behind.
				progress_data.hideProgress();
				// The literal body "conn_error" means the stored connection key was refused, so
				// the user is told and Logout is started.
				if (response.trim().equals("conn_error")) {
					CommonCode.show_toast_error(MediaCenterList.this, getString(R.string.logged_in));
					Intent i = new Intent(MediaCenterList.this, Logout.class);
					startActivity(i);
				} else if (response.trim().length() == 2) {
					errormsg.setText(getString(R.string.no_result));
				} else {
					Log.d("CODE", response);
					Gson gson = new GsonBuilder().create();
					// Gson maps the body, a JSON array, onto one MediaCenterListData per element,
					// and the adapter keeps this array as its backing data.
					MediaCenterListData obj[] = gson.fromJson(response, MediaCenterListData[].class);
					System.out.println("FEATURED DATA = "+obj.toString());
					MediaCenterListAdapter mediaCenterListAdapter = new MediaCenterListAdapter(MediaCenterList.this,obj);
					contentList.setAdapter(mediaCenterListAdapter);
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				progress_data.hideProgress();
				// Any Volley failure (timeout, no connection, error status) ends here with the
				// same toast, and the list stays unset.
				CommonCode.show_toast_error(MediaCenterList.this, "Poor internet connection");
			}
		});

		// add it to the RequestQueue
		RequestQueue queue = Volley.newRequestQueue(MediaCenterList.this);
		// Volley runs the request off the main thread and delivers the listeners on the main
		// thread, so the dialog shown on the next line is already up when onResponse hides it.
		queue.add(request);
		// The dialog is not cancelable, so it stays until one of the two listeners calls
		// hideProgress.
		progress_data.showProgress(MediaCenterList.this, getString(R.string.loading_data), false);
	}

	@Override
	public void onClick(View v) {

	}


	public void ShowMessage(String message) {
		CommonCode.show_toast_error(this, message);
	}

	/**
	 * The first press starts MediaCenter with NEW_TASK|CLEAR_TASK, which clears the back stack,
	 * then finishes this screen; the flag lets a second press within 2000 ms fall through to the
	 * default back handling.
	 */
	@Override
	public void onBackPressed() {
		if (doubleBackToExitPressedOnce) {
			super.onBackPressed();
			return;
		}
		this.doubleBackToExitPressedOnce = true;
		Intent i = new Intent(MediaCenterList.this, MediaCenter.class);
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

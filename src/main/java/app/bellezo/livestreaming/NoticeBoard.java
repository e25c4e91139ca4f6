/*
 * Lists the notices for the logged-in user. onCreate builds the notice-board URL from the stored
 * connection key and uid, queues one Volley request and shows the shared progress dialog. The
 * response listener hides the dialog and then shows a no-notice message for an empty body, or
 * parses a JSON array of NoticeBoardData and hands it to NoticeBoardAdapter. A body that is not
 * valid JSON, or a network error, ends in the same "Poor internet connection" toast. Back returns
 * to HomeActivity in a cleared task.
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
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.gson.JsonSyntaxException;

public class NoticeBoard extends HeaderMenu implements IConstants, View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {
	LinearLayoutManager manager;
	TextView mTextView;
	StringRequest request;
	RecyclerView noticeBoard;
	MyProgressDialog progress_data = MyProgressDialog.getInstance();
	boolean doubleBackToExitPressedOnce = false;
	String url = "";
	int offset = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noticeboard_activity);
		// Clears the stored batch scroll position and subject position on each create, the same
		// reset the other menu screens perform.
		SharedPreferences prefs = getSharedPreferences("sq_user", 0);
		SharedPreferences.Editor prefs_editor = prefs.edit();
		prefs_editor.putString("scroll_to_batch", "0");
		prefs_editor.putInt("positionsubject", 0);
		prefs_editor.commit();
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		CommonCode.set_bottom_navigation(getResources(), this, this);
		// The null check keeps getSupportActionBar from being dereferenced when the layout has no
		// toolbar; with one present, the title text is hidden.
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
		mTextView = (TextView) findViewById(R.id.errormsg);
		noticeBoard = findViewById(R.id.noticeboard);
		manager = new LinearLayoutManager(this);
		noticeBoard.setLayoutManager(manager);
		SharedPreferences sharedPreferences = getSharedPreferences("sq_user", 0);
		String uid = sharedPreferences.getString("uid", null);
		String connection_key = sharedPreferences.getString("connection_key", null);
		// The base string goes through ServerUrl.of before the path, key and uid are appended;
		// concat throws NullPointerException when the key or uid preference is absent.
		url = ServerUrl.of("https://web.portal.example/android/").concat("Dashboard/notice_board").concat("/").concat(connection_key).concat("/").concat(uid);
		Log.e("Featured Data ====", url);
		// Request a string response from the provided URL.
		request = new StringRequest(url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// Runs first so the dialog closes on the empty, parsed and malformed branches
				// alike.
				progress_data.hideProgress();
				System.out.println("Cart Package responce ====" + response);
				// Two characters after trimming, e.g. "[]", counts as an empty list and only sets
				// the message text.
				if (response.trim().length() == 2) {
					mTextView.setText(getString(R.string.no_notice));
				} else {
					Log.d("CODE", response);
					Gson gson = new GsonBuilder().create();
					// Any other body is expected to be a JSON array of NoticeBoardData.
					NoticeBoardData obj[];
					try {
						obj = gson.fromJson(response, NoticeBoardData[].class);
					} catch (JsonSyntaxException e) {
						Toast.makeText(NoticeBoard.this, "Poor internet connection", Toast.LENGTH_LONG).show();
						return;
					}
					NoticeBoardAdapter noticeBoardAdapter = new NoticeBoardAdapter(NoticeBoard.this, obj);
					noticeBoard.setAdapter(noticeBoardAdapter);
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				progress_data.hideProgress();
				// The error toast uses the same text as the parse failure, so the user cannot tell
				// the two apart.
				Toast.makeText(NoticeBoard.this, "Poor internet connection", Toast.LENGTH_LONG).show();
			}
		});

		// add it to the RequestQueue
		if (offset == 0) {
			RequestQueue queue = Volley.newRequestQueue(this);
			queue.add(request);
			// Not cancelable; only the listeners above close it.
			progress_data.showProgress(NoticeBoard.this, getString(R.string.loading_data), false);
		}

	}

	@Override
	public void onBackPressed() {
		// First press opens HomeActivity with the back stack cleared and finishes this screen; the
		// flag resets after 2000 ms so a later press again takes this path.
		if (doubleBackToExitPressedOnce) {
			super.onBackPressed();
			return;
		}
		this.doubleBackToExitPressedOnce = true;
		Intent i = new Intent(NoticeBoard.this, HomeActivity.class);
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

	@Override
	public void onNetworkConnectionChanged(boolean isConnected) {

	}


	@Override
	public void onClick(View v) {

	}
}

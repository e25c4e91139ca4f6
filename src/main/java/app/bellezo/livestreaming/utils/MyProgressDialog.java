/*
 * Holds one shared progress dialog for the whole process. getInstance creates the object on first
 * use, and every screen then works on the same mDialog reference. showProgress always builds and
 * shows a new indeterminate dialog, replacing that reference, and hideProgress dismisses whichever
 * dialog it currently points to and clears it. A second show without a hide in between therefore
 * leaves the earlier dialog out of hideProgress's reach.
 */
package app.bellezo.livestreaming.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.bellezo.livestreaming.R;

public class MyProgressDialog {
	public static MyProgressDialog customProgress = null;
	private Dialog mDialog;
	ProgressBar mProgressBar;

	/**
	 * Lazily created on the first call; every later call returns the same instance.
	 */
	public static MyProgressDialog getInstance() {
		if (customProgress == null) {
			customProgress = new MyProgressDialog();

		}
		return customProgress;
	}

	public void showProgress(Context context, String message, boolean cancelable) {
		mDialog = new Dialog(context);
		// no title for the dialog
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.layout_myprograssdialog);
		mProgressBar = (ProgressBar) mDialog.findViewById(R.id.progress_bar);
		TextView progress_text=(TextView) mDialog.findViewById(R.id.progress_text);
		// Prefixing with "" turns a null message into the text "null" instead of throwing.
		progress_text.setText(""+message);
		progress_text.setVisibility(View.VISIBLE);

		mProgressBar.setVisibility(View.VISIBLE);
		mProgressBar.setIndeterminate(true);
		mDialog.setCancelable(cancelable);
		mDialog.setCanceledOnTouchOutside(cancelable);

		 mDialog.show();

	}

	public boolean isShowing() {
		return mDialog != null && mDialog.isShowing();
	}

	public void hideProgress() {
		if (mDialog != null) {
			mDialog.dismiss();
			// Clearing the reference makes a repeated hideProgress a no-op and makes isShowing
			// return false.
			mDialog = null;
		}
	}

}

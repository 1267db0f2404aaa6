package com.callalor.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * Base of the app's action-bar screens. onCreate builds the screen through initView and then
 * initData; subclasses that need their views there set the content view before calling super.
 * Holds one progress dialog at a time, which showDialogs and closeDialog drive from any thread.
 */
public abstract class BaseActionBarActivity extends SherlockActivity implements
		View.OnClickListener {
	protected Context context;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		initView();
		initData();
	}

	protected abstract void initView();

	protected abstract void initData();

	public void setTitles(int resId) {
		setTitle(resId);
	}

	public void setTitles(String title) {
		setTitle(title);
	}

	public void showDialogs(int msgId) {
		showDialogs(getString(msgId), null);
	}

	public void showDialogs(String msg) {
		showDialogs(msg, null);
	}

	public void showDialogs(int msgId, DialogInterface.OnCancelListener listener) {
		showDialogs(getString(msgId), listener);
	}

	/**
	 * Shows msg in the progress dialog, or updates the message of the one already showing.
	 * listener, when not null, is told when the user cancels it.
	 */
	public void showDialogs(final String msg, final DialogInterface.OnCancelListener listener) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isFinishing()) {
					return;
				}
				if (dialog == null) {
					dialog = new ProgressDialog(BaseActionBarActivity.this);
				}
				dialog.setMessage(msg);
				dialog.setOnCancelListener(listener);
				if (!dialog.isShowing()) {
					dialog.show();
				}
			}
		});
	}

	public void closeDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
}

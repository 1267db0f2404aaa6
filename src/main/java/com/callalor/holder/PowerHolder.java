/*
 * Caches the date and power TextViews of one row for PowerAdapter.
 */
package com.callalor.holder;

import android.widget.TextView;

public class PowerHolder {

	public TextView dateview;
	public TextView powerview;

}

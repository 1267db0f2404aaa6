/*
 * Base for view holders: keeps a Context and attaches one click listener to several child views
 * found by id, skipping a null view.
 */
package com.callalor.holder;

import android.content.Context;
import android.view.View;

public abstract class BaseHolder {
	protected Context context;

	public BaseHolder(final Context context) {
		this.context = context;
	}

	public void setOnClick(View view, final View.OnClickListener onClickListener, final int... ids) {
		if (view != null) {
			for (int id : ids) {
				view.findViewById(id).setOnClickListener(onClickListener);
			}
		}
	}
}

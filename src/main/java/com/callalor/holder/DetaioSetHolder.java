package com.callalor.holder;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import com.callalor.poland.R;

/**
 * Binds the device settings view: the mode radio group, the power toggle and six clickable
 * entries.
 */
public class DetaioSetHolder extends BaseHolder {
	public RadioGroup group;
	public ToggleButton tg_isOpen;

	public DetaioSetHolder(final Context context, final View view, final View.OnClickListener onClicks) {
		super(context);
		group = (RadioGroup) view.findViewById(R.id.rg_set);
		tg_isOpen = (ToggleButton) view.findViewById(R.id.tb_device);
		// All six entries share one listener, which has to tell them apart by view id.
		setOnClick(view, onClicks,
				R.id.tv_custom, R.id.tv_fast, R.id.tv_power, R.id.tv_modify, R.id.tv_del, R.id.tv_about);

	}

	public void setRgListener(final RadioGroup.OnCheckedChangeListener listener) {
		group.setOnCheckedChangeListener(listener);
	}

	public void setOpen(final boolean isChecked) {
		tg_isOpen.setChecked(isChecked);
	}

	public void setToggleListner(final CompoundButton.OnCheckedChangeListener listener) {
		tg_isOpen.setOnCheckedChangeListener(listener);
	}
}

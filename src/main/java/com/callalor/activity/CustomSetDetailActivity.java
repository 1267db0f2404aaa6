/*
 * Lets the user edit one slot of a temperature controller's schedule: a target temperature set by
 * turning a dial and a start time set with a seek bar. initData unpacks the schedule byte array
 * from the intent into temperatures and minute-of-day times, and setSection picks the slot named
 * by the section and position extras and derives the time range the seek bar may cover. Releasing
 * the dial or the seek bar writes the new value into the array and sends the whole array with
 * customCmd, and onSuccess replaces the array with the one the device returns. Leaving through the
 * home button or any key hands the current array back to the caller as the RESULTBYTE extra.
 */
package com.callalor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.actionbarsherlock.view.MenuItem;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.result.CustomCmdResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.TemperatureController;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.callalor.interfaces.CommValue;
import com.callalor.model.Section;
import com.callalor.poland.R;
import com.callalor.util.DateUtil;
import com.callalor.util.TempUtil;
import com.callalor.util.ToastUtil;
import com.callalor.widget.RotatView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class CustomSetDetailActivity extends BaseActionBarActivity implements
		RotatView.DegreeListener, SeekBar.OnSeekBarChangeListener,
		View.OnTouchListener, CommValue, PlatformResultHandler {

	private RotatView iv_handler;
	private TextView tv_temp, tv_start, tv_end;
	private SeekBar sb_time;

	/**
	 * up_temp is the temperature from the latest dial callback and is the value that ACTION_UP
	 * sends.
	 */
	private float down_temp, up_temp;

	/**
	 * Holds the schedule array for each send; it is cleared before the array is added, so
	 * customCmd gets exactly one element.
	 */
	ArrayList<byte[]> pushList = new ArrayList<byte[]>();

	// 从外部拿到的
	private TemperatureController device;
	/**
	 * Slot index within a section, 0 to 5; together with section it selects entry section * 6 +
	 * position of the temperature and time lists.
	 */
	private int position;
	/**
	 * Block of six slots, 0 to 2; any other value leaves setSection's switch without picking a
	 * slot.
	 */
	private int section;
	private int starthour, startminute, endhour, endminute;
	/**
	 * Also rewritten by getTime on every seek bar move, so onStopTrackingTouch sends the time last
	 * shown rather than the slot's original time.
	 */
	private int hour, minute; // 当前时段小时和分钟
	private int sethour, setminute;
	/**
	 * Slot temperature decoded as raw byte / 2 - 20, so raw 85 gives 22.5.
	 */
	private float cuttemp;
	/**
	 * Working copy of the schedule: byte 0 is set to 1, the dial and seek bar handlers edit it in
	 * place, and the device's reply replaces it on success.
	 */
	private byte[] resultbytes;
	/**
	 * Minutes since midnight of the slot's earliest allowed time; seek bar progress is an offset
	 * from this value.
	 */
	private int startValue = 0;
	private int endValue = 0;
	private TextSwitcher tv_set_temp;
	/**
	 * Step in minutes that the seek bar snaps to, refreshed from a new Section on every progress
	 * change.
	 */
	private int addValue = 1;
	private Section sect;
	private int lastProgress;
	private int pushminute;

	private int pushhigh, pushlow;
	private int pushtime;
	private int pushtemp;
	private int pushtempindex, pushtimehighindex, pushtimelowindex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so that the views exist if the base class runs
		// initView from its onCreate.
		setContentView(R.layout.activity_custom_detail);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		// init view
		tv_start = (TextView) findViewById(R.id.tv_start_time);
		tv_end = (TextView) findViewById(R.id.tv_end_time);
		sb_time = (SeekBar) findViewById(R.id.sb_time);
		sb_time.setOnSeekBarChangeListener(this);
		iv_handler = (RotatView) findViewById(R.id.rv_handle);

		iv_handler.setOnDegreeChange(this);
		iv_handler.setOnTouchListener(this);
		initText();
		iv_handler.setRotatDrawableResource(R.drawable.img_temp_handle);
		tv_temp = (TextView) findViewById(R.id.tv_temp);

		setTitles(R.string.back);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.bg_title));
	}

	/**
	 * 初始化textswitch的设置
	 */
	private void initText() {
		tv_set_temp = (TextSwitcher) findViewById(R.id.tv_set_temp);
		// The switcher needs a factory before setText is used; it calls makeView for each child it
		// animates between.
		tv_set_temp.setFactory(new ViewSwitcher.ViewFactory() {

			@Override
			public View makeView() {
				TextView text = new TextView(context);
				text.setTextSize(18f);
				text.setSingleLine(true);
				text.setGravity(Gravity.CENTER);
				text.setPadding(10, 10, 10, 10);
				text.setTextColor(Color.GRAY);
				return text;
			}
		});
		Animation out = AnimationUtils.loadAnimation(this, R.anim.out_to_up);
		Animation in = AnimationUtils.loadAnimation(this, R.anim.in_from_down);
		tv_set_temp.setInAnimation(out);
		tv_set_temp.setOutAnimation(in);

	}

	@Override
	protected void initData() {
		ArrayList<Integer> templist = new ArrayList<Integer>();
		ArrayList<Integer> hourlist = new ArrayList<Integer>();
		ArrayList<Integer> minutelist = new ArrayList<Integer>();
		ArrayList<String> timeslist;
		ArrayList<Integer> oddlist = new ArrayList<Integer>();
		ArrayList<Integer> evenlist = new ArrayList<Integer>();
		timeslist = getIntent().getStringArrayListExtra("TIMESLIST");
		device = (TemperatureController) getIntent().getSerializableExtra(
				"device");
		position = getIntent().getIntExtra("intent_pos", 0);
		section = getIntent().getIntExtra("intent_section", 0);
		resultbytes = getIntent().getByteArrayExtra("PUSHBYTE");
		resultbytes[0] = (byte) 1;
		// bytes 1..18 hold temperatures, from byte 19 on times follow as
		// (low byte, high byte) pairs
		for (int j = 0; j < resultbytes.length; j++) {
			if (j > 0 && j < 19) {
				templist.add(((int) resultbytes[j]));
			} else if (19 <= j && j != 0) {
				if (j % 2 == 0) {
					evenlist.add((int) resultbytes[j]);
					Log.e("evenlis:", evenlist.size() + "");
				} else {
					oddlist.add((int) resultbytes[j]);
					Log.e("oddlist:", oddlist.size() + "");
				}
			}
		}
		for (int i = 0; i < oddlist.size(); i++) {
			int evenbyte = evenlist.get(i);
			int oddbyte = oddlist.get(i);
			// toBinaryString of a negative byte yields 32 bits, so only the last 8 are kept; -97
			// becomes 10011111.
			String evenStr = Integer.toBinaryString(evenbyte);
			if (evenStr.length() > 8) {
				evenStr = evenStr.substring(evenStr.length() - 8,
						evenStr.length());
			}
			String oddStr = Integer.toBinaryString(oddbyte);
			if (oddStr.length() > 8) {
				oddStr = oddStr
						.substring(oddStr.length() - 8, oddStr.length());
			}
			// Only the low part is padded to 8 bits; the high part leads, so its missing leading
			// zeros do not change the value.
			while (oddStr.length() < 8) {
				oddStr = "0" + oddStr;
			}

			// The concatenation gives high * 256 + low minutes since midnight, so high 5 and low
			// 159 give 1439, which is 23:59.
			String timetotal = evenStr + oddStr;
			BigInteger bigInteger = new BigInteger(timetotal, 2);
			int hour = bigInteger.intValue() / 60;
			int minute = bigInteger.intValue() % 60;
			String hours = hour < 10 ? "0" + hour : hour + "";
			String minutes = minute < 10 ? "0" + minute : minute + "";
			String time = hours + ":" + minutes;
			hourlist.add(hour);
			minutelist.add(minute);
			timeslist.add(time);

			Log.e("timetotal", "evenbyte:" + evenbyte + "oddbyte:" + oddbyte
					+ "evenStr:" + evenStr + "oddStr:" + oddStr + "timetotal:"
					+ timetotal + "totalminue:" + bigInteger.toString()
					+ "hour:" + hour + "minute:" + minute);
		}

		// templist is empty only when the array has at most one byte.
		if (templist.size() == 0) {
			showDialogs(getString(R.string.request_failed));
		} else if (templist.size() != 0) {
			setSection(templist, hourlist, minutelist);
		}
	}

	private void setSection(ArrayList<Integer> templist,
			ArrayList<Integer> hourlist, ArrayList<Integer> minutelist) {
		// Each case reads entry section * 6 + position, and the three cases differ only in that
		// offset of 0, 6 or 12.
		switch (section) {
		case 0:
			sethour = hourlist.get(position);
			setminute = minutelist.get(position);
			hour = sethour;
			minute = setminute;
			Log.e("hour", ":" + hour + "minute:" + minute);
			Log.e("section0", "position" + position + "sethour" + sethour
					+ "setminute" + setminute);
			// The last slot of a section may run to 23:59; otherwise the range ends one minute
			// before the next slot, so a next slot at 08:00 gives 07:59 and one at 08:30 gives
			// 08:29.
			if (position == 5 || position % 6 == 5) {
				endhour = 23;
				endminute = 59;
			} else {
				endhour = hourlist.get(position + 1);
				endminute = minutelist.get(position + 1);
				if (endminute == 0) {
					endminute = 59;
					endhour -= 1;
				} else {
					endminute -= 1;
				}
			}

			// The first slot may start from 00:00; otherwise the range begins at the previous
			// slot's own time, which onProgressChanged then steps past by one minute.
			if (position == 0 || position % 6 == 0) {
				starthour = 0;
				startminute = 0;
			} else {
				starthour = hourlist.get(position - 1);
				startminute = minutelist.get(position - 1);
			}
			// Inverse of the encoding in onTouch: raw 80 gives 20.0.
			cuttemp = templist.get(position) / 2f - 20;
			Log.e("possion1", "endhour" + endhour + "endminute" + endminute
					+ "hour" + sethour + "minute" + setminute + "section"
					+ section + "position" + position);
			break;

		case 1:
			sethour = hourlist.get(position + 6);
			setminute = minutelist.get(position + 6);
			hour = sethour;
			minute = setminute;
			Log.e("hour", ":" + hour + "minute:" + minute);
			Log.e("", "position" + position + "sethour" + sethour
					+ "setminute" + setminute);
			if (position == 5 || position % 6 == 5) {
				endhour = 23;
				endminute = 59;
			} else {
				endhour = hourlist.get(position + 7);
				endminute = minutelist.get(position + 7);
				if (endminute == 0) {
					endminute = 59;
					endhour -= 1;
				} else {
					endminute -= 1;
				}
			}

			if (position == 0 || position % 6 == 0) {
				starthour = 0;
				startminute = 0;
			} else {
				starthour = hourlist.get(position + 5);
				startminute = minutelist.get(position + 5);
			}
			cuttemp = templist.get(position + 6) / 2f - 20;
			Log.e("possion1", "endhour" + endhour + "endminute" + endminute
					+ "hour" + sethour + "minute" + setminute + "section"
					+ section + "position" + position + "6");
			break;

		case 2:
			sethour = hourlist.get(position + 12);
			setminute = minutelist.get(position + 12);
			hour = sethour;
			minute = setminute;
			Log.e("hour", ":" + hour + "minute:" + minute);
			Log.e("", "position" + position + "sethour" + sethour
					+ "setminute" + setminute);
			if (position == 5 || position % 6 == 5) {
				endhour = 23;
				endminute = 59;
			} else {
				endhour = hourlist.get(position + 13);
				endminute = minutelist.get(position + 13);
				if (endminute == 0) {
					endminute = 59;
					endhour -= 1;
				} else {
					endminute -= 1;
				}
			}

			if (position == 0 || position % 6 == 0) {
				starthour = 0;
				startminute = 0;
			} else {
				starthour = hourlist.get(position + 11);
				startminute = minutelist.get(position + 11);
			}
			cuttemp = templist.get(position + 12) / 2f - 20;
			Log.e("possion3", "endhour" + endhour + "endminute" + endminute
					+ "hour" + sethour + "minute" + setminute + "section"
					+ section + "position" + position + "12");
			break;
		}

		iv_handler.setDegree(TempUtil.getInstance().getDegreee(cuttemp));
		tv_temp.setText(cuttemp + getString(R.string.temp));
		tv_start.setText(DateUtil.getTime(starthour, startminute));
		tv_end.setText(DateUtil.getTime(endhour, endminute));
		startValue = getValue(starthour, startminute);
		endValue = getValue(endhour, endminute);
		// Example: a start of 06:00 (360) and an end of 07:59 (479) give a max of 119, and a slot
		// at 06:30 sits at progress 30.
		sb_time.setMax(endValue - startValue);
		sb_time.setProgress(getValue(sethour, setminute) - startValue);
		Log.e("max", ":" + (endValue - startValue));
		Log.e("Progress", ":" + "hour" + sethour + "minute" + setminute
				+ "startValue" + startValue
				+ (getValue(sethour, setminute) - startValue));
	}

	private int getValue(int hour, int minute) {
		return hour * 60 + minute;
	}

	/**
	 * Splits minutes since midnight into the hour and minute fields as a side effect, which
	 * onProgressChanged and onStopTrackingTouch read afterwards; 485 sets hour 8 and minute 5.
	 */
	public String getTime(int time) {

		hour = time / 60;
		minute = time % 60;

		Log.e("hour", ":" + hour + "minute:" + minute);
		return DateUtil.getTime(hour, minute);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onDegree(float degree) {
		up_temp = TempUtil.getInstance().getTemp(degree);
		tv_temp.setText(up_temp + getString(R.string.temp));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (iv_handler != null) {
			iv_handler = null;
		}

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// addValue comes from a new Section on each call, so whatever that fresh object reports
		// sets the step.
		sect = new Section();
		addValue = sect.getTypeValue();
		String timetext = getTime(startValue + progress);
		int currentvalue = getValue(hour, minute);
		// When the thumb sits on the previous slot's time, the shown time moves one minute later
		// so that two slots do not share a start; getTime runs again, so hour and minute hold the
		// moved value.
		if (currentvalue == startValue && position != 0) {
			timetext = getTime(startValue + ++progress);
		}

		// Likewise, at the end bound the time moves one minute earlier, except for the last slot
		// and when endValue is 0.
		if (currentvalue == endValue && position != 5 && endValue != 0) {
			timetext = getTime(startValue + --progress);
		}
		Log.e("onProgressChanged", "currentvalue:" + currentvalue + "--"
				+ "startValue:" + startValue);
		// Only step-aligned positions update the label, and setProgress then snaps the thumb down
		// to the step, so with a step of 15, progress 37 becomes 30.
		if (progress % addValue == 0) {
			tv_set_temp.setText(timetext);
			Log.e("progress0", ":" + progress + "startValue:" + startValue);
		}
		lastProgress = progress;
		seekBar.setProgress(progress - progress % addValue);
		Log.e("progress!0", ":" + progress + "addValue:" + addValue);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// hour and minute are whatever getTime last set while the thumb was dragged.
		pushminute = hour * 60 + minute;

		String binaryString = Integer.toBinaryString(pushminute);
		// The high byte keeps 3 bits, which is enough since 1439 >> 8 is 5; 23:59 splits into high
		// 5 and low 159.
		pushhigh = (byte) ((pushminute >> 8) & 0x7);
		pushlow = (byte) (pushminute & 0x00FF);
		String lowstr = "";
		int parseInt = 0;
		// The byte cast above stores a low part of 159 as -97, and for values above 255 it is
		// restored to 159 here; the (byte) cast on write yields -97 again in both cases.
		if (binaryString.length() - 8 > 0) {
			lowstr = binaryString.substring(binaryString.length() - 8,
					binaryString.length());
			pushlow = Integer.parseInt(lowstr, 2);
		}
		Log.e("binaryString:", binaryString + "pushminute:" + pushminute
				+ "parseInt:" + parseInt + "lowstr:" + lowstr);
		switch (section) {

		case 0:
			// Slot n of the whole schedule keeps its time at 19 + 2n (low) and 20 + 2n (high); the
			// bases 31 and 43 in the other cases are that formula with n offset by 6 and 12.
			pushtimelowindex = (position + 0) * 2 + 19;
			pushtimehighindex = (position + 0) * 2 + 19 + 1;
			resultbytes[pushtimehighindex] = (byte) pushhigh;
			resultbytes[pushtimelowindex] = (byte) pushlow;
			Log.e("position:" + position, "pushtime:" + pushtime + "pushhigh:"
					+ pushhigh + "pushlow:" + pushlow);
			break;
		case 1:
			pushtimelowindex = (position + 0) * 2 + 31;
			pushtimehighindex = (position + 0) * 2 + 31 + 1;
			resultbytes[pushtimehighindex] = (byte) pushhigh;
			resultbytes[pushtimelowindex] = (byte) pushlow;
			Log.e("position:" + position, "pushtime:" + pushtime + "pushhigh:"
					+ pushhigh + "pushlow:" + pushlow);
			break;
		case 2:
			pushtimelowindex = (position + 0) * 2 + 43;
			pushtimehighindex = (position + 0) * 2 + 43 + 1;
			resultbytes[pushtimehighindex] = (byte) pushhigh;
			resultbytes[pushtimelowindex] = (byte) pushlow;
			Log.e("position:" + position, "pushtime:" + pushtime + "pushhigh:"
					+ pushhigh + "pushlow:" + pushlow);
			break;

		default:
			break;
		}

		for (int i = 0; i < resultbytes.length; i++) {
			Log.e("pushbytes", i + ":" + resultbytes[i]);

		}
		pushList.clear();
		pushList.add(resultbytes);
		// The full array is sent, not just the changed bytes, and the dialog stays open until
		// onSuccess or a failure callback closes it.
		device.customCmd(1, "903951", pushList, this);
		showDialogs(R.string.sync_data);
	}

	@Override
	public boolean onTouch(View v, MotionEvent motion) {
		switch (motion.getAction()) {
		case MotionEvent.ACTION_DOWN:
			down_temp = up_temp;

			break;
		case MotionEvent.ACTION_UP:
			// Encodes the dial temperature as (t + 20) * 2 truncated, so 22.5 becomes 85, and
			// stores it at byte 1 + section * 6 + position.
			pushtemp = (int) (((up_temp + 20) * 2));

			switch (section) {

			case 0:
				pushtempindex = (position + 1);
				resultbytes[pushtempindex] = (byte) pushtemp;
				Log.e("position:" + position, "pushtemp:" + pushtemp);
				break;
			case 1:
				pushtempindex = (position + 6 + 1);
				resultbytes[pushtempindex] = (byte) pushtemp;
				Log.e("position:" + position, "pushtemp:" + pushtemp);
				break;
			case 2:
				pushtempindex = (position + 12 + 1);
				resultbytes[pushtempindex] = (byte) pushtemp;
				Log.e("position:" + position, "pushtemp:" + pushtemp);
				break;

			default:
				break;
			}
			for (int i = 0; i < resultbytes.length; i++) {
				Log.e("pushbytes", ":" + resultbytes[i]);
			}
			pushList.clear();
			pushList.add(resultbytes);
			device.customCmd(1, "903951", pushList, this);
			showDialogs(R.string.sync_data);
			break;

		default:
			break;
		}

		// Returning false lets the event continue to the RotatView's own touch handling.
		return false;
	}

	@Override
	public void onCommandExecFailure(PlatformResult result, int errorCode) {
		// Both failure paths only close the dialog and show a toast; resultbytes keeps the local
		// edit that the device did not confirm.
		closeDialog();
		ToastUtil.showToast(this, R.string.request_failed);
	}

	@Override
	public void onOtherFailure(PlatformResult result, HttpException exception) {
		closeDialog();
		ToastUtil.showToast(this, R.string.request_failed);
	}

	@Override
	public void onSuccess(PlatformResult result) {
		PlatformCmd requestCommand = result.getRequestCommand();
		switch (requestCommand) {

		case customCmd:
			// The reply's first array becomes the working copy, so the array handed back on exit
			// reflects the device's state after the last successful send.
			currentByteList = ((CustomCmdResult) result).getCurrentByteList();
			resultbytes = currentByteList.get(0);
			for (int i = 0; i < resultbytes.length; i++) {
				Log.e("onSuccess", i + ":" + resultbytes[i]);

			}
			closeDialog();
			break;
		default:
			break;
		}

	}

	private List<byte[]> currentByteList;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:

			Intent intent = new Intent();
			// Hands back the current array so that the caller can refresh its schedule.
			intent.putExtra("RESULTBYTE", resultbytes);
			setResult(RESULT_OK, intent);
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Runs for every key code, not only back, and returns the array and finishes before the
		// default handling.
		Intent intent = new Intent();
		intent.putExtra("RESULTBYTE", resultbytes);
		setResult(RESULT_OK, intent);
		finish();
		return super.onKeyDown(keyCode, event);
	}

}

/*
 * Shows a seven-day power list for a temperature controller passed in the launching intent.
 * initData sends one custom command to the device, builds date labels for today and the six days
 * before it, and binds both lists to a PowerAdapter with blank power cells. onSuccess later fills
 * those cells from the device reply and refreshes the list. Failure callbacks do nothing, so the
 * cells stay blank.
 */
package com.callalor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.result.CustomCmdResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.TemperatureController;
import com.velravik.video.sdk.platform.entity.v4.Device;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.callalor.adapter.PowerAdapter;
import com.callalor.poland.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DevicePowerActivity  extends BaseActionBarActivity implements PlatformResultHandler {
	private HashMap<String, ArrayList<String>> hashmap = new HashMap<String, ArrayList<String>>();
	private ListView mListView;
	private ArrayList<String> datalist;
	private ArrayList<String> powerlist;
	private Time time;

	/**
	 * The controller travels as a serializable extra under "device", which initData reads back.
	 */
	public static void startActivity(Context context, TemperatureController device) {
		Intent intent = new Intent();
		intent.setClass(context, DevicePowerActivity.class);
		intent.putExtra("device", device);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_power);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void initView() {
		setTitles(R.string.back);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_title));
	}

	@Override
	protected void initData() {
		datalist = new ArrayList<String>();
		powerlist = new ArrayList<String>();
		Device device = (Device) getIntent().getSerializableExtra("device");
		// This is the same extra as device, cast to TemperatureController so that customCmd can be
		// called on it.
		final TemperatureController m_Device = (TemperatureController) getIntent().getSerializableExtra("device");//获得之前的设备
		List<byte[]> customDataList = new ArrayList<byte[]>();
		byte[] customDate = {0};
		customDataList.add(customDate);
		// This sends one payload of a single zero byte; this activity receives the answer in
		// onSuccess.
		m_Device.customCmd(1, "903952", customDataList, this);
		time = new Time();
		time.setToNow();
		int month = time.month + 1;
		int day = time.monthDay;
		// Index 0 of each list is the header row, so the days occupy indexes 1 to 7.
		datalist.add(getString(R.string.date));
		powerlist.add(getString(R.string.power));
		for (int i = 0; i < 7; i++) {
			String powerdate = getdate(i, month, day);
			datalist.add(powerdate);
			// The power cells start empty and are overwritten by index in onSuccess.
			powerlist.add("");
		}
		hashmap.put("date", datalist);
		hashmap.put("power", powerlist);
		mListView = (ListView) findViewById(R.id.listview); 	// 获取ListView
		PowerAdapter adapter = new PowerAdapter(this, hashmap);
		mListView.setBackgroundColor(Color.TRANSPARENT);
		mListView.setAdapter(adapter);

	}

	/**
	 * Builds an "MM.dd" label for i days before the given date, rolling back at most one month.
	 * For example, day 3, month 5 and i 5 give powerday -2, which becomes 30 - 2 = 28 in April, so
	 * the label is "04.28".
	 */
	private String getdate(int i, int month, int day) {
		int powerday = day - i;
		String date_day, date_month;
		if (powerday <= 0) {
			int thismonth = month - 1;
			// January steps back to December.
			if (thismonth == 0) {
				thismonth = 12;
			}
			powerday = getdayofmonth(thismonth, powerday);
			month = thismonth;
		}
		if (powerday < 10) {
			date_day = ".0" + powerday;
		} else {
			date_day = "." + powerday;
		}
		if (month < 10) {
			date_month = "0" + month;
		} else {
			date_month = "" + month;
		}
		String powerdate = date_month + date_day;
		Log.e("date", powerdate);
		return powerdate;
	}

	/**
	 * Adds a zero or negative offset to the month's length. February is always 28, and any month
	 * outside 1 to 12 counts as 30.
	 */
	private int getdayofmonth(int month, int powerday) {
		int maxday = 30;
		switch (month) {
			case 1:maxday = 31;
			break;
			case 2:maxday = 28;
			break;
			case 3:maxday = 31;
			break;
			case 4:maxday = 30;
			break;
			case 5:maxday = 31;
			break;
			case 6:maxday = 30;
			break;
			case 7:maxday = 31;
			break;
			case 8:maxday = 31;
			break;
			case 9:maxday = 30;
			break;
			case 10:maxday = 31;
			break;
			case 11:maxday = 30;
			break;
			case 12:maxday = 31;
			break;
		}
		return maxday + powerday;
	}

	/**
	 * Failures are ignored, so the power column keeps its blank cells.
	 */
	@Override
	public void onCommandExecFailure(PlatformResult result, int errorCode) {

	}

	@Override
	public void onOtherFailure(PlatformResult result, HttpException e) {

	}

	@Override
	public void onSuccess(PlatformResult result) {
		PlatformCmd cmd = result.getRequestCommand();
		switch (cmd) {
			// Only the custom command's reply is handled; any other command is ignored.
			case customCmd:
				//自定义命令
				CustomCmdResult customResult = (CustomCmdResult) result;
				List<byte[]> mBytes = customResult.getCurrentByteList();
				for (int i = 0; i < mBytes.size(); i++) {
					byte[] buf = mBytes.get(i);
					for (int a = 0; a < buf.length; a++) {
						Log.e("onSuccess", "" + (int) buf[a]);
					}
				}
				// Bytes 1 to 7 of the frame fill rows 1 to 7, today first.
				for (int i = 1; i <= 7; i++) {
					// The first buffer needs at least eight bytes. The mask reads each byte as
					// unsigned, so -56 becomes 200.
					powerlist.set(i, "功率" + (mBytes.get(0)[i] & 0xff));
				}
				((PowerAdapter) mListView.getAdapter()).notifyDataSetChanged();
				break;
		}
	}
}

/*
 * Shows a temperature controller's custom schedule as a sectioned list of temperatures and start
 * times, built from one raw byte array. initData first draws any copy cached in shared preferences
 * under the device id plus "cus", then sends a custom command whose reply arrives in onSuccess.
 * onSuccess keeps the reply in currentByteList, unlocks item clicks through requestOk, redraws the
 * list and refreshes the cache. Clicking an item opens the detail screen, and a byte array it
 * returns replaces currentByteList and is drawn again.
 */
package com.callalor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.result.CustomCmdResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.TemperatureController;
import com.velravik.video.sdk.platform.entity.v4.Device;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.callalor.adapter.SectionedAdapter;
import com.callalor.poland.R;
import com.callalor.util.SharedPreUtil;
import com.callalor.util.ToastUtil;
import com.callalor.widget.PinnedHeaderListView;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义设置界面
 */
public class CustomSetListActivity extends BaseActionBarActivity implements
		PlatformResultHandler {

	private PinnedHeaderListView headerListView;

	private SectionedAdapter adapter;

	/**
	 * Command target; the same intent extra is also read as a Device in initData to get its id.
	 */
	private TemperatureController devicetemp;
	/**
	 * Latest full reply from the device; element 0 is the array sent to the detail screen.
	 */
	private List<byte[]> currentByteList;
	private byte[] listbyte;
	/**
	 * Stays false until a reply arrives, so clicks before then only show a loading toast.
	 */
	private boolean requestOk = false;
	private String deviceId;
	
	public static void startActivity(Context context,
			TemperatureController device) {
		Intent intent = new Intent();
		intent.setClass(context, CustomSetListActivity.class);
		intent.putExtra("device", device);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_custom_set);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		headerListView = (PinnedHeaderListView) findViewById(R.id.pinnedListView);
		headerListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		setTitles(R.string.back);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.bg_title));

	}

	@Override
	protected void initData() {
		devicetemp = (TemperatureController) getIntent().getSerializableExtra(
				"device");
		Device device = (Device) getIntent().getSerializableExtra(
				"device");
		deviceId = device.getDeviceId();
		
		// The bytes are stored as an ISO-8859-1 string, which maps each byte value 0–255 to one
		// character, so getBytes below restores the same bytes.
		String cuscache = SharedPreUtil.getStringValue(context, deviceId+"cus", "nofound");
		if (!cuscache.equals("nofound")) {
			try {
				listbyte = cuscache.getBytes("ISO-8859-1");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			for(int  i = 0 ; i < listbyte.length;i++){
				Log.e("cuscache", listbyte.length+"."+i+"."+listbyte[i]);
			}
			Log.e("wasfound", listbyte.length+"");
			setAdapter(listbyte);
		}else{
			Log.e("nofound", cuscache);
		}
		
		// The request payload is one array holding a single zero byte, sent whether or not a
		// cached copy was shown.
		ArrayList<byte[]> byteList = new ArrayList<byte[]>();
		byte e[] = { 0 };
		byteList.add(e);
		devicetemp.customCmd(1, "903951", byteList, this);
	}

	/**
	 * Byte 0 is skipped, bytes 1–18 are read as 18 signed temperatures, and from byte 19 on each
	 * odd index goes to oddlist and each even index to evenlist. Each pair is rebuilt as minutes
	 * since midnight, with the even byte as the high part, and formatted as "HH:MM".
	 */
	public void setAdapter(byte[] listbyte  ) {
		ArrayList<Integer> templist = new ArrayList<Integer>();
		ArrayList<Integer> hourlist = new ArrayList<Integer>();
		ArrayList<Integer> minutelist = new ArrayList<Integer>();
		ArrayList<String> timeslist = new ArrayList<String>();
		ArrayList<Integer> oddlist = new ArrayList<Integer>();
		ArrayList<Integer> evenlist = new ArrayList<Integer>();
		int temp = 0;
		int minute = 0;
		int hour = 0;
		String time = null;
		for (int j = 0; j < listbyte.length; j++) {
			if (j > 0 && j < 19) {
				temp = listbyte[j];// 时间段的温度
				templist.add(temp);
			} else if (19 <= j) {
				if (j != 0 && j % 2 == 0) {
					evenlist.add((int) listbyte[j]);// 时间段的时间
					Log.e("evenlis:",evenlist.size()+"");
				} else {
					oddlist.add((int) listbyte[j]);
					Log.e("oddlist:", oddlist.size()+"");
				}
			} /* 获取到温度开始设置时间 */
			Log.e("currentByteList", ","+temp+","+hour+","+minute+","+time);
		}
		for(int p = 0;p < oddlist.size();p++){
			// 分钟数的高8位
			int evenbyte = evenlist.get(p);
			// 分钟数的低8位
			int oddbyte = oddlist.get(p);
			
			// toBinaryString of a negative byte gives 32 bits, so only the last 8 are kept; for
			// example -1 becomes 11111111, which is 255.
			String evenStr = Integer.toBinaryString(evenbyte);
			if (evenStr.length() > 8) {
				evenStr = evenStr.substring(
						evenStr.length() - 8,
						evenStr.length());
			}
	
			String oddStr = Integer.toBinaryString(oddbyte);
			if (oddStr.length() > 8) {
				oddStr = oddStr.substring(oddStr.length() - 8,
						oddStr.length());
			}
	
			// Only the low part is padded to 8 digits; leading zeros on the high part don't change
			// the value.
			while (oddStr.length() < 8) {
				oddStr = "0" + oddStr;
			}
			String timetotal = evenStr + oddStr;// 两个8拼起来的字符串

			// Example: even byte 2 and odd byte 88 give "10" + "01011000" = 600 minutes, so hour
			// 10, minute 0, shown as "10:00".
			BigInteger bigInteger = new BigInteger(
					timetotal,
					2);
			hour = bigInteger.intValue() / 60;
			minute = bigInteger.intValue()
					% 60;
			
			String hours;
			if (hour < 10) {
				hours = 0 + "" + hour;
			} else {
				hours = hour + "";
			}
			String minutes;
			if (minute < 10) {
				minutes = 0 + "" + minute;
			} else {
				minutes = minute + "";
			}
			
	   	   	time = hours + ":" + minutes;
	   		timeslist.add(time);
			Log.e("timetotal", "evenbyte:"+evenbyte+"oddbyte:"+ oddbyte+"evenStr:"+ evenStr+"oddStr:"+  oddStr+
					"timetotal:"+ timetotal+"totalminue:"+ bigInteger.toString()+"hour:"+ hour+"minute:"+  minute);

		}

	// The adapter and click listener are created once; later calls only swap in the new lists. The
	// listener reads fields when it is clicked, so it sees the latest reply.
	if (adapter == null) {
		Log.e("adapter", "setadapter");
		adapter = new SectionedAdapter(context, templist, timeslist);
			headerListView.setAdapter(adapter);
			headerListView
					.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
						@Override
						public void onSectionClick(AdapterView<?> adapterView,
								View view, int section, long id) {
						}

						@Override
						public void onItemClick(AdapterView<?> adapterView,
								View view, int section, int position, long id) {
							if (requestOk) {

								Intent intent = new Intent(context,
										CustomSetDetailActivity.class);
								intent.putExtra("intent_section",
										section);
								intent.putExtra("intent_pos",
										position);
								Bundle bundle = new Bundle();
								bundle.putSerializable("DEVICE",
										devicetemp);
								intent.putExtra("INTENT", bundle);
								intent.putStringArrayListExtra(
										"TIMESLIST", adapter.timesList);
								intent.putIntegerArrayListExtra(
										"TEMPLIST", adapter.templist);
								intent.putExtra("device", devicetemp);
								// currentByteList is set only by onSuccess, which also sets
								// requestOk, so it holds a reply here.
								byte[] pushbyte = currentByteList.get(0);
								intent.putExtra("PUSHBYTE", pushbyte);
								for (int i = 0; i < hourlist.size(); i++) {
									Log.e("hourlistsize:",":"+ hourlist.size()
											+ "hourlist:"
											+ hourlist.get(i));
								}
								intent.putIntegerArrayListExtra(
										"HOURLIST", hourlist);
								intent.putIntegerArrayListExtra(
										"MINUTELIST", minutelist);
								startActivityForResult(intent, 0);

							} else {
								ToastUtil.showToast(context, R.string.loading);
							}
						}
					});
			}else{
				adapter.setList(templist, timeslist);
				adapter.notifyDataSetChanged();
			}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case RESULT_OK:
			// Only RESULT_OK is handled. The returned array becomes the sole element of
			// currentByteList, so the next detail screen gets the edited bytes.
			listbyte = data.getByteArrayExtra("RESULTBYTE");
			if (listbyte != null) {
				currentByteList.clear();
				currentByteList.add(listbyte);
			} 
			setAdapter(listbyte);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onCommandExecFailure(PlatformResult result, int errorCode) {

	}

	@Override
	public void onOtherFailure(PlatformResult result, HttpException exception) {

	}

	@Override
	public void onSuccess(PlatformResult result) {
		PlatformCmd requestCommand = result.getRequestCommand();
		switch (requestCommand) {

		// A null byte list is treated as a network problem and leaves requestOk unchanged.
		case customCmd:
			 currentByteList = ((CustomCmdResult) result)
			 .getCurrentByteList();
			if (currentByteList != null) {
				requestOk = true;
				listbyte = currentByteList.get(0);
				for(int i = 0;i<listbyte.length;i++){
					Log.e("listbyte", "i:"+i+listbyte[i]+"");
				}
				setAdapter(listbyte);
			}else{
				Toast.makeText(this, getString(R.string.check_network),
						Toast.LENGTH_SHORT).show();
			}
			// Runs whenever listbyte is non-null, so after a null reply it rewrites whatever
			// listbyte already held, such as the cached bytes.
			if (listbyte != null) {
				try {
					SharedPreUtil.putStringValue(context, deviceId+"cus", new String(listbyte,"ISO-8859-1"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;

		}
	}

}

/*
 * Shows one seek bar per mode temperature of a temperature controller and writes changes back to
 * the device. initData sends a custom command with payload {0}, and the activity's onSuccess takes
 * the first reply array, caches it as a string per device id, and rebuilds the rows through
 * setSeekBar and addView. Each row's OnSeekListener, on release, builds a five-byte command from
 * the last reply held in mresultby, replaces its own mode's byte, and sends it. Replies to that
 * command update mresultby and the cache but do not redraw the rows.
 */
package com.callalor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.result.CustomCmdResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.TemperatureController;
import com.velravik.video.sdk.platform.entity.v4.Device;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.callalor.interfaces.CommValue;
import com.callalor.poland.R;
import com.callalor.util.SharedPreUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class FastSetActivity extends BaseActionBarActivity implements PlatformResultHandler, CommValue {
	
	public SeekBar seekbar;
	public TextView tv_temp, tv_type;
	public ImageView iv_icon;
	private LinearLayout layout;
	private TemperatureController device_temp;
	private String deviceid;
	private float mmaxtemp;
	private byte[] mresultby;
	

	/**
	 * The device goes in as the "device" extra, which initData reads back with
	 * getSerializableExtra.
	 */
	public static void startActivity(Context context, TemperatureController device) {
		Intent intent = new Intent();
		intent.setClass(context, FastSetActivity.class);
		intent.putExtra("device", device);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_fast);
		super.onCreate(savedInstanceState);
		// Reads the string saved by an earlier onSuccess for this device id and turns it back into
		// bytes, so rows can show before the device answers.
		byte[] spby = SharedPreUtil.getStringValue(context, deviceid, "nofound").getBytes();
		if(!spby.equals("nofound") && spby.length <=5){
			// The cached values stand for the other modes until the device replies.
			mresultby = spby;
			setSeekBar(spby);
		}
	}
	@Override
	protected void initData() {
		// The same extra is read twice: as Device for its id, and as TemperatureController to send
		// commands.
		Device device = (Device) getIntent().getSerializableExtra("device");
		deviceid = device.getDeviceId();
		device_temp = (TemperatureController) getIntent().getSerializableExtra("device");
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		byte[] by = {0};
		cmds.add(by);
		// Payload byte 0 is 0 here, while onStopTrackingTouch sends 1. The reply arrives in this
		// activity's onSuccess, which redraws the rows.
		device_temp.customCmd(1, "903950", cmds, this);
		Log.e("FastSetActivity", "initData");
	}

	@Override
	protected void initView() {
		layout = (LinearLayout) findViewById(R.id.layout_mode);
		
		setTitles(R.string.back);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_title));
		Log.e("FastSetActivity", "initView");
	}


	// Byte 0 is a flag; each following byte is a mode temperature stored as (temp + 20) * 2.
	private void setSeekBar(byte[] spby) {
		for(int i = 0 ; i<spby.length;i++){
			Log.e("setSeekBar",""+i+spby[i]);
			if(i!=0){
				View view = getLayoutInflater().inflate(R.layout.item_mode_gener, null);
				// For example, a stored byte of 80 gives 80 / 2.0 - 20.0 = 20.0 degrees.
				mmaxtemp=(float) (spby[i]/2.0-20.0);
				addView(view,i, mmaxtemp);
			}
		}
	}
	

	private void addView(View view, int modeid, float maxtemp) {
		iv_icon = (ImageView) view.findViewById(R.id.iv_type);
		tv_type = (TextView) view.findViewById(R.id.tv_type);
		tv_temp = (TextView) view.findViewById(R.id.tv_temp);
		seekbar = (SeekBar) view.findViewById(R.id.seekbar);
		int max = 60;
		// The bar runs from 0 to 60 and stands for 5 to 35 degrees in half-degree steps. A
		// temperature of 20.0 gives 2 * 20 - 10 = 30.
		int setprogress=(int)(2*maxtemp-10);
		Log.e("addView","max:"+max+"maxtemp:"+maxtemp+"setprogress:"+setprogress);
		seekbar.setMax(max);
		tv_type.setText(getmodetext(modeid));
		seekbar.setProgress(setprogress);
		tv_temp.setText(maxtemp + getString(R.string.temp));
		iv_icon.setImageResource(getimage(modeid));
		// The shared fields are overwritten for every row, so each listener keeps its own text
		// view and mode index.
		seekbar.setOnSeekBarChangeListener(new OnSeekListener(tv_temp, modeid));
		layout.addView(view);
	}
	

	/**
	 * The mode index is the byte position from setSeekBar. An index that matches no case gives an
	 * empty string.
	 */
	public String getmodetext(int modeid) {
		String modetext = "";
		switch (modeid) {
		case COMFORTABLE:
			modetext = getString(R.string.confirt);
			break;
		case ENERGY_SAVING:
			modetext = getString(R.string.green);
			break;
		case MODE_PLAY:
			modetext = getString(R.string.play);
			break;
		case MODE_OUT:
			modetext = getString(R.string.out);
			break;

		}
		return modetext;
	}
	
	/**
	 * An index that matches no case gives 0.
	 */
	public int getimage(int modeid){
		int imageid = 0;
		switch (modeid) {
		case COMFORTABLE:
			imageid = R.drawable.icon_confirt;
			break;
		case ENERGY_SAVING:
			imageid = R.drawable.icon_green;
			break;
		case MODE_PLAY:
			imageid = R.drawable.icon_party;
			break;
		case MODE_OUT:
			imageid = R.drawable.icon_out;
			break;
		}
		return imageid;
	}

	@Override
	public void onClick(View v) {
	}
	
	/**
	 * Handles one row. Its mode is also the byte position it overwrites in the outgoing command.
	 */
	public class OnSeekListener implements SeekBar.OnSeekBarChangeListener, PlatformResultHandler {
		// Twice the selected temperature (seek bar value + 10).
		private int progress;
		private TextView tv;
		private int mode;
		
		public OnSeekListener(TextView tv,int mode) {
		    this.tv = tv;
		    this.mode = mode;
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			 // A bar value of 30 gives 40, shown as 20.0 degrees.
			 this.progress = progress + 10;
			 tv.setText((this.progress / 2.0) + getString(R.string.temp));
			 
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			progress = seekBar.getProgress() + 10;
			ArrayList<byte[]> changemodetemplist = new ArrayList<byte[]>();
				// Always five bytes long. Byte 0 is set to 1, and bytes 1 to 4 come from the last
				// reply or cache when one is held; otherwise they stay 0.
				byte[] msetby = new byte[5];
				msetby[0] = 1;
				if(mresultby!=null){
					for(int i = 0;i<mresultby.length-1;i++){
						msetby[i+1] = mresultby[i+1];		
						Log.e("msetby:"+msetby.length, "mresultby:"+mresultby.length);
					}
				}
				// Encodes as (temperature + 20) * 2. A bar value of 30 gives progress 40, so (20.0
				// + 20.0) * 2 = 80, which setSeekBar decodes back to 20.0.
				msetby[mode] = (byte) ((progress/2.0+20.0)*2);
				changemodetemplist.add(msetby);
				// The reply goes to this listener's onSuccess, not the activity's, so the rows are
				// not rebuilt.
				device_temp.customCmd(1, "903950", changemodetemplist, this);
				for(int i = 0;i<msetby.length;i++){
					Log.e("ENERGY_SAVING",(int)msetby[i]+"(progress/2.0+20.0)"+(progress/2.0+20.0));
				}


		}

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
			case customCmd:
				List<byte[]> byteList = ((CustomCmdResult) result).getCurrentByteList();
				for (int i = 0; i < byteList.size(); i++) {
					// When the reply holds more than one array, the last one is kept and cached.
					mresultby = byteList.get(i);
					SharedPreUtil.putStringValue(context, deviceid, new String(mresultby));
					for (int j = 0; j < mresultby.length; j++) {
						Log.e("onSuccess", "" + (int) mresultby[j]);
					}
				}
				break;
			}
		}

	}
	
	@Override
	public void onSuccess(PlatformResult result) {
		PlatformCmd cmd = result.getRequestCommand(); 
		result.getRequestId();
		switch (cmd) {
		case customCmd:
			Log.e("FastSetActivity", "customCmd");
			// Only the first reply array is used.
			mresultby = ((CustomCmdResult) result).getCurrentByteList().get(0); 
			SharedPreUtil.putStringValue(context, deviceid, new String(mresultby));
			// Old rows are removed first, or each reply would add a second set of rows.
			layout.removeAllViews(); 
			setSeekBar(mresultby);
			break;
		}
	}



	/**
	 * A failed command leaves the rows and the cache as they were.
	 */
	@Override
	public void onCommandExecFailure(PlatformResult result, int errorCode) {

	}

	@Override
	public void onOtherFailure(PlatformResult result, HttpException e) {

	}


}

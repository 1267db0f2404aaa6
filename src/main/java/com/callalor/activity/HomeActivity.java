/*
 * Shows the signed-in account's device list and fills in each temperature controller's indoor
 * temperature, work state and Wi-Fi strength. initData fetches the list through Session, then
 * seeds three position-parallel lists for each device from the readings DeviceManager has stored,
 * or from defaults. For each TemperatureController it sends three queries that use the list
 * position as request id. Each reply overwrites its entry, is saved through insertdata, and
 * refreshes DevInfoAdapter once that list covers every device. Every reload path clears the three
 * lists before calling initData, because initData adds entries by position.
 */
package com.callalor.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.constant.v4.OnlineType;
import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.device.superdevice.result.SetTimeZoneResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.TemperatureController;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.ModeWorkState;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainIndoorTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainModeWorkStateResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainWifiStrengthResult;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.v4.Device;
import com.velravik.video.sdk.platform.entity.v4.DeviceOtherInfo;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.DeviceInfoResult;
import com.velravik.video.sdk.platform.result.v4.MyDeviceListResult;
import com.callalor.manager.DeviceManager;
import com.callalor.model.Listinfo;
import com.callalor.model.MyBitMap;
import com.callalor.poland.R;
import com.callalor.util.ErrorCodeUtil;
import com.callalor.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主页列表
 */
public class HomeActivity extends BaseActionBarActivity implements
		AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener ,PlatformResultHandler
		 {
 	/**
 	 * Static, so the two-press back window in exitBy2Click is shared by every instance; the timer
 	 * thread resets it to false.
 	 */
 	private static Boolean isExit = false;
 	/**
 	 * mIndoorList, mWifiLen and mModeWorkStateList run parallel to mMyDeviceList: entry i of each
 	 * belongs to device i.
 	 * <p>
 	 * These three lists are read with the same index in insertdata, so one position refers to one
 	 * device's readings in each.
 	 * <p>
 	 * These three lists are parallel to mMyDeviceList by position. getView reads each one only
 	 * while its size equals the device list's size, so a partly filled or cleared list is ignored
 	 * rather than read at the wrong index.
 	 */
 	private ArrayList<Double> mIndoorList = new ArrayList<Double>();
 	/**
 	 * Signal strength per position; getView maps it to one of five icons in steps of 20.
 	 */
 	private ArrayList<Integer> mWifiLen = new ArrayList<Integer>();
 	/**
 	 * Work state per position, kept as the String.valueOf text of a ModeWorkState, which getView
 	 * compares against "NOT_WORK".
 	 */
 	private ArrayList<String> mModeWorkStateList = new ArrayList<String>();
 	/**
 	 * Last temperature reply, kept in a field shared by every indoor-temperature callback and
 	 * overwritten by each reply.
 	 */
 	private Double indoorTemperature;
	/**
	 * Replaced on each successful list fetch; the adapter, the click handlers and the reply
	 * callbacks all index into it by position.
	 */
	private List<Device> mMyDeviceList;
 	private DevInfoAdapter adapter;
	/**
	 * Device id for the latest reply; all three callbacks write it just before they call
	 * insertdata.
	 */
	private String deviceId_db;
	/**
	 * Last Listinfo built by insertdata.
	 */
	private Listinfo wirteinfo;
	private ListView listView;
	/**
	 * Shown instead of the list when the account has no devices; tapping it opens
	 * AddDeviceActivity.
	 */
	private View lv_empty;
	/**
	 * Created lazily by getDeviceManage; insertdata reads this field directly, so it relies on
	 * readdata having created it first.
	 */
	private DeviceManager deviceManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before the base class's onCreate runs.
		setContentView(R.layout.activity_home);

		super.onCreate(savedInstanceState);
  	}


	/**
	 * Creates one DeviceManager on first use and returns that same instance on later calls.
	 */
	private DeviceManager getDeviceManage() {
		if (deviceManager == null)
			deviceManager = new DeviceManager(HomeActivity.this);
		return deviceManager;
	}

    /**
     * Device icons keyed by device id; add keeps one bitmap per id, and a later bitmap replaces an
     * earlier one.
     */
    private Map<String, MyBitMap> bitmaps = new HashMap<String, MyBitMap>();
    public  MyBitMap get(String deviceid){
    	return bitmaps.get(deviceid);
    }
    public void add(String deviceid,MyBitMap bitmap) {
		if (bitmaps.containsKey(deviceid)) {
			bitmaps.remove(deviceid);
		}
		bitmaps.put(deviceid, bitmap);
	}
    

    /**
     * Redraws every visible row from the current lists.
     */
    private void DevAdapterChange() {
    	adapter.notifyDataSetChanged();
	}
	@Override
	protected void initData() {
		  
			// Fetches the account's devices; every reading request below starts inside this
			// success callback.
			Session.getSession().myDeviceListV4(0, 1, Integer.MAX_VALUE,
			new PlatformResultHandler() {
				
				// Reassigned on each loop pass, so the three queries issued in one pass all go to
				// that pass's device.
				private TemperatureController mTempControl;
				
				@Override
				public void onSuccess(PlatformResult result) {
					MyDeviceListResult infoResult = (MyDeviceListResult) result;
					mMyDeviceList = infoResult
							.getMyDeviceList();
					// An empty result skips the loop and switches to the empty view.
					if (mMyDeviceList.size() > 0) {
						for (int i = 0; i < mMyDeviceList.size(); i++) {
 							// Only a TemperatureController is queried below; any other device
 							// keeps its stored or default values.
 							mTempControl  = mMyDeviceList.get(i) instanceof TemperatureController ? (TemperatureController) mMyDeviceList.get(i) : null;
 							String listid = mMyDeviceList.get(i).getDeviceId();
 							Log.e("listid", ":"+listid);
 							// Stored readings from an earlier run let a row show values before any
 							// reply arrives.
 							Listinfo readdata = readdata(listid);
 							if (readdata !=null) {
 								// Inserted at position i, which keeps the three lists aligned with
 								// the device list only if they were cleared before this fetch.
 								mIndoorList.add(i, readdata.indoortemp);
								mModeWorkStateList.add(i, readdata.workstate);
								mWifiLen.add(i, Integer.parseInt(readdata.wifilen));
 							}else{
 								// Without a stored row, the position itself becomes the
 								// temperature and Wi-Fi is set to 10. For example, device 2 shows
 								// 2.0 and the weakest Wi-Fi icon, because 10 is at most 20, and
 								// its work state is NOT_WORK.
 								mIndoorList.add((double) i + 0.0);
 								mWifiLen.add(10);
 								mModeWorkStateList.add(String.valueOf(ModeWorkState.NOT_WORK));

 							}
 							// Other device types keep the values seeded above and send no queries.
 							if (mTempControl == null) {
 								continue;
 							}
 							// Passing i as the request id lets the reply find its row through
 							// getRequestId.
 							mTempControl.obtainIndoorTemperature(i, new PlatformResultHandler() {
								@Override
								public void onSuccess(PlatformResult result) {
									PlatformCmd cmd = result.getRequestCommand();
									// Same value as the position i the request was sent with.
									int requestId = result.getRequestId();
									switch (cmd) {
									case obtainIndoorTemperature:
										indoorTemperature = ((ObtainIndoorTemperatureResult) result).getIndoorTemperature();
										deviceId_db = mMyDeviceList.get(requestId).getDeviceId();
										if (indoorTemperature != null) {
											// Replaces the entry in place by remove then add at
											// the same index, so the other entries keep their
											// positions.
											if (requestId < mIndoorList.size() && (mIndoorList.size() != 0)) {
												mIndoorList.remove(requestId);
												mIndoorList.add(requestId,indoorTemperature);
												Log.e("indoorTemperature", requestId +String.valueOf(indoorTemperature));
											}
										}
										// Saves the row even when the reply held no temperature,
										// using whatever the lists hold at this position.
										insertdata(requestId, deviceId_db);
											// Redraws only while the list covers every device,
											// matching the size check getView applies.
											if ( mIndoorList.size() == mMyDeviceList.size()) {
												DevAdapterChange();
										} break;
									default:
										break;
									}
								}
								@Override
								public void onOtherFailure(
										PlatformResult result,
										HttpException failure) {}
 								@Override
								public void onCommandExecFailure(
										PlatformResult result,
										int errorCode) {}

							});	
 							
 							
 	
 							//工作状态
 							mTempControl.obtainModeWorkState(i, new PlatformResultHandler() {
								@Override
								public void onSuccess(PlatformResult result) {
 									PlatformCmd cmd = result.getRequestCommand();
 									int requestId = result.getRequestId();
									// Work state reply: request id maps back to the row, the
									// stored string is swapped in place, the row is saved, and the
									// list is redrawn once it is complete.
									deviceId_db = mMyDeviceList.get(requestId).getDeviceId();
									
 									switch (cmd) {
									case obtainModeWorkState:
										ModeWorkState currentModeWordState = ((ObtainModeWorkStateResult)result).getCurrentModeWordState();
 										if (currentModeWordState != null ) {
 											if (requestId < mModeWorkStateList.size() && (mModeWorkStateList.size() != 0)) {
 												mModeWorkStateList.remove(requestId);
 												mModeWorkStateList.add(requestId, String.valueOf(currentModeWordState));
 												Log.e("currentModeWordState", ""+requestId+currentModeWordState);
											}
 										} 
 										insertdata(requestId, deviceId_db);
 										if ( mModeWorkStateList.size() == mMyDeviceList.size()) {
 											DevAdapterChange();
 										}
										break; 
									default:
										break; 
									}
									
								}
								@Override
								public void onOtherFailure(
										PlatformResult result,
										HttpException failure) {}

								@Override
								public void onCommandExecFailure(
										PlatformResult result,
										int errorCode) {}

							});
 						//wifi强度
 							mTempControl.obtainWifiStrength(i, new PlatformResultHandler() {

								@Override
								public void onSuccess(PlatformResult result) {
									PlatformCmd cmd = result.getRequestCommand();
									int requestId = result.getRequestId();
									// Wi-Fi reply handled like the other two: the row is found by
									// request id, the strength is replaced in place, saved, and
									// the list is redrawn when its size matches the device list.
									deviceId_db = mMyDeviceList.get(requestId).getDeviceId();
									
									switch (cmd) {
									case obtainWifiStrength:
										Integer wifiStrength = ((ObtainWifiStrengthResult)result).getWifiStrength();
										if (wifiStrength != null ) {
											if (requestId < mWifiLen.size() && (mWifiLen.size() != 0)) {
												mWifiLen.remove(requestId);
												mWifiLen.add(requestId, wifiStrength );
												Log.e("wifiStrength", requestId +":"+  wifiStrength );
											}
										} 
										insertdata(requestId, deviceId_db);
										// A strength of 55, for example, later selects icon_wifi_2
										// in getView.
										if ( mWifiLen.size() == mMyDeviceList.size()) {
											DevAdapterChange();
										}
										break; 
									default:
 										break;
									}
								}

			 					@Override
								public void onOtherFailure(
										PlatformResult result,
										HttpException failure) {}

								@Override
								public void onCommandExecFailure(
										PlatformResult result,
										int errorCode) {}

		
 							});
						}// for
 					} else {
 						// No devices: the list is hidden and the add-device hint is shown.
 						Log.e("mMyDeviceList.size()", "=0");

						listView.setVisibility(View.GONE);
						lv_empty.setVisibility(View.VISIBLE);

					}
 					// The adapter is attached after every query has been sent; it reads
 					// mMyDeviceList directly, so re-setting it after a reload shows the new list.
 					listView.setAdapter(adapter);
			 	}
		
				@Override
				public void onOtherFailure(PlatformResult result,
						HttpException failure) {
 				}
				@Override
				public void onCommandExecFailure(PlatformResult result,
						int errorCode) {
 				}
			});
	}

    /*
     * Device list screen; tapping the empty view or the add menu item opens AddDeviceActivity, and a
     * long press opens the edit, delete and time zone menu.
     */
    // Stores the readings cached for the given list position under the device id
    private void  insertdata(int requestId, String _deviceId_db){

        // Builds a new Listinfo only when the position exists in the lists and the three entries
        // there are non-null; otherwise the previous wirteinfo is passed to insert.
        if((mIndoorList.size()>requestId)&&(mIndoorList.size()!=0)&&(mIndoorList.get(requestId)!=null)&&(mWifiLen.get(requestId)!=null)&&(mModeWorkStateList.get(requestId))!=null){
            wirteinfo =new Listinfo(_deviceId_db,String.valueOf(mWifiLen.get(requestId)),String.valueOf(mModeWorkStateList.get(requestId)),mIndoorList.get(requestId));
            Log.e("insertdata", "requestId:"+"in");
        }
        // Uses the field set up by getDeviceManage during readdata in initData.
        deviceManager.insert(wirteinfo);
        Log.e("insertdata", "requestId:"+requestId);
    }

    @Override
    protected void initView() {
        // Builds the views and the adapter; the adapter gets its data and is attached later, in
        // initData's callback.
        listView = (ListView) findViewById(R.id.listView);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lv_empty = findViewById(R.id.lv_empty);
        lv_empty.setOnClickListener(this);
        // ListView shows lv_empty by itself while the attached adapter has no rows.
        listView.setEmptyView(lv_empty);
        listView.setOnItemLongClickListener(this);
        listView.setOnItemClickListener(this);
        // Created here but attached to the list only in initData's success callback.
        adapter = new DevInfoAdapter();
    }

    /**
     * Looks up the stored readings for one device id, or whatever DeviceManager returns when there
     * are none.
     */
    private Listinfo readdata(String deviceid){
        return getDeviceManage().getListinfo(deviceid);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu's img_add item leads to AddDeviceActivity in onOptionsItemSelected.
        getSupportMenuInflater().inflate(R.menu.activity_home, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.img_add:
                // Opens the add-device screen; the list reloads through onRestart when the user
                // comes back.
                startActivity(new Intent(context, AddDeviceActivity.class));
                break;

            default:
                break;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lv_empty:
                // Same target as the img_add menu item.
                startActivity(new Intent(context, AddDeviceActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes mMyDeviceList directly, so rows and devices must share their order.
        Device device = mMyDeviceList.get(position);
        showMoreInfo(device.getDeviceId(), device);
        return true;
    }

    /**
     * Offers edit, delete and time zone for one device.
     */
    private void showMoreInfo(final String deviceId, final Device  device) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(R.string.more_operation);

        String[] items = getResources().getStringArray(R.array.more_array);
        for(int i =0;i<items.length;i++){
            Log.e("items:",""+i+items[i]);
        }

        b.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.e("which",":"+which);
                dialog.dismiss();
                // The indexes follow the order of R.array.more_array: 0 renames, 1 deletes, 2 sets
                // the time zone.
                switch (which) {
                    case 0:
                        doUserDeviceEdit(deviceId);
                        break;

                    case 1:
                        doUserDeviceDel(deviceId);
                        break;
                    case 2:
                        settimezon(deviceId,device);
                        break;

                    default:
                        break;
                }
            }
        });
        b.show();
    }

    private void settimezon(String devId, Device device) {
        // The device must be a TemperatureController, or this cast throws ClassCastException.
        TemperatureController tempdevice = (TemperatureController) device;
        Date date = new Date();
        // Date.getTimezoneOffset returns UTC minus local time in minutes, so the sign is flipped
        // to get local minus UTC.
        int timezoneOffset = date.getTimezoneOffset();
        timezoneOffset = timezoneOffset *(-1) ;
        // Whole hours, truncated toward zero: UTC+2 gives -120, then 120, then 2; UTC+5:30 gives
        // 330 and then 5; UTC-3:30 gives -210 and then -3.
        int timezone = timezoneOffset /60 ;
        Toast.makeText(this, "timezoneOffset:"+ timezoneOffset + "timezone:" + timezone, Toast.LENGTH_LONG).show();
        // Sends the hour offset with request id 1; the success toast shows the zone the device
        // reports back.
        tempdevice.setTimeZone(1, timezone, new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                // 处理设置成功后返回的结果
                PlatformCmd cmd = result.getRequestCommand();

                switch (cmd) {
                    case setTimeZone:
                        SetTimeZoneResult setTimeZoneResult = (SetTimeZoneResult) result;
                        Integer currentTimeZone = setTimeZoneResult.getCurrentTimeZone();
                        Toast.makeText(HomeActivity.this, "timezone=" + currentTimeZone, Toast.LENGTH_SHORT).show();

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException e) {
                // Turns the result's error code into a readable message through ErrorCodeUtil.
                int errorCode = result.getErrorCode();
                ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(errorCode, HomeActivity.this.context);
                String errorString = errorCodeUtil.getErrorString();
                e.printStackTrace();
                Toast.makeText(HomeActivity.this.context, errorString, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {

                // Command failures come with their own code, which is shown the same way.
                ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(errorCode, HomeActivity.this.context);
                String errorString = errorCodeUtil.getErrorString();
                Toast.makeText(HomeActivity.this.context, errorString, Toast.LENGTH_LONG).show();
            }
        });
    }

    /*
     * 主界面，显示该账号的设备列表
     */
	/**
	 * 获取用户自定义的设备信息
	 */
	private void doUserDeviceDetailInfo(String deviceId) {
		Session session = Session.getSession();
		// Requests extra details for a single device id.
		session.deviceInfoV4(1, Arrays.asList(new String[] { deviceId }), 1,
				Integer.MAX_VALUE, new PlatformResultHandler() {

					@Override
					public void onSuccess(PlatformResult result) {
						DeviceInfoResult r = (DeviceInfoResult) result;
						List<DeviceOtherInfo> otherInfoList = r
								.getDeviceOtherInfoList();
						// Only logs each entry's manufacturer and photo fields; nothing is stored
						// or shown.
						for (DeviceOtherInfo info : otherInfoList) {
							String deviceId = info.getDeviceId();
							String facLogoPath = info.getFacLogoPath();
							String facMallSite = info.getFacMallSite();
							String facWebSite = info.getFacWebSite();
							String photoPath = info.getPhotoPath();
							String facName = info.getFacName();
							String facPhoneNumber = info.getFacPhoneNumber();

							Log.i("DeviceListActivity", "deviceId:" + deviceId
									+ "facLogoPath:" + facLogoPath
									+ "facMallSite:" + facMallSite
									+ "facWebSite:" + facWebSite
									+ "photoPath:" + photoPath + "facName:"
									+ facName + "facPhoneNumber:"
									+ facPhoneNumber);

						}
					}

					@Override
					public void onOtherFailure(PlatformResult result,
							HttpException e) {

					}

					@Override
					public void onCommandExecFailure(PlatformResult result,
							int errorCode) {

					}
				});
	}

	/**
	 * Long toast on this activity, used by the rename callback.
	 */
	void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * 对自定义设备编辑更改
	 * 
	 * @param deviceId
	 *            设备ID
	 */
	private void doUserDeviceEdit(final String deviceId) {
		// Rename dialog: the entered text becomes the device's alias on the server.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);// 自定义对话框

		builder.setTitle(getString(R.string.modify_alias));
		final EditText editText = new EditText(this);
		editText.setHint(getString(R.string.modify_alias_hint));
		builder.setView(editText);
		builder.setPositiveButton(getString(R.string.modify),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Session session = Session.getSession();
						// Sends the text unchanged; an empty field sends an empty alias.
						session.userDeviceEditV4(3, deviceId, editText
								.getText().toString(),
								new PlatformResultHandler() {

									@Override
									public void onSuccess(PlatformResult result) {
										showToast("success");
										// Lists are cleared first so the reload in initData
										// rebuilds them position by position.
										mIndoorList.clear();
										mWifiLen.clear();
										mModeWorkStateList.clear();
										initData();
									}

									@Override
									public void onOtherFailure(
											PlatformResult result,
											HttpException e) {

									}

									@Override
									public void onCommandExecFailure(
											PlatformResult result, int errorCode) {
									}
								});
					}
				});
		builder.setNegativeButton(getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.show();
	}

	/**
	 * 删除自定义设备
	 * 
	 * @param deviceId
	 *            设备ID
	 */
	private void doUserDeviceDel(final String deviceId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.device_del);
		builder.setMessage(R.string.delete_conrirm);
		builder.setPositiveButton(getString(R.string.confirm),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showToast(getString(R.string.device_del) + "...");
						Session session = Session.getSession();
						// Deletes on the server; the list reloads only after the server confirms.
						session.userDeviceDelV4(10, deviceId,
								new PlatformResultHandler() {

									@Override
									public void onSuccess(PlatformResult result) {
										ToastUtil.showToast(context,
												R.string.success);
										// Clears the readings before the reload, as every reload
										// path does, so positions line up with the shorter device
										// list.
										mIndoorList.clear();
										mWifiLen.clear();
										mModeWorkStateList.clear();
										initData();

									}

									@Override
									public void onOtherFailure(
											PlatformResult result,
											HttpException e) {
									}

									@Override
									public void onCommandExecFailure(
											PlatformResult result, int errorCode) {
									}
								});

					}
				});
		builder.setNegativeButton(getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.show();
	}

	/**
	 * 用户设备对象适配器。BaseAdapter
	 */
	class DevInfoAdapter extends BaseAdapter implements PlatformResultHandler {
		/**
		 * Keeps the row's child views, found once per inflated row, so recycled rows skip
		 * findViewById.
		 */
		public class ItemHolder {
			public TextView tv_name;
			public TextView tv_temp;
			public ImageView iv_icon;
			public ImageView iv_wifi;
			public ImageView iv_warm;
			public View layout;
			public ProgressBar pbar;

		}

		@Override
		public int getCount() {
			// Row count follows mMyDeviceList, so the adapter must not be asked for rows before
			// the first fetch assigns it.
			return mMyDeviceList.size();
		}

		@Override
		public Object getItem(int position) {
			return mMyDeviceList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is the position, which is also the request id used for that device's
			// queries.
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Device device = mMyDeviceList.get(position);
			final String alias = device.getAlias();// 获取设备名称
			final String deviceid = device.getDeviceId();
			final OnlineType onlineType = device.getOnlineType();// 在线情况：离线/在线
			// Icon from DeviceManager's store; without one the launcher icon is shown.
			Bitmap bitmap = getDeviceManage().getBitmap(deviceid);// 获取设备图标
			final ItemHolder holder;
			// Inflates a new row only when none is recycled, and keeps the holder in its tag.
			if (convertView == null) {
				holder = new ItemHolder();
				convertView = LayoutInflater.from(HomeActivity.this).inflate(
						R.layout.item_list, null);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.iv_icon = (ImageView) convertView
						.findViewById(R.id.iv_icon);
				holder.tv_temp = (TextView) convertView
						.findViewById(R.id.tv_temp);
				holder.iv_wifi = (ImageView) convertView
						.findViewById(R.id.iv_wifi);
				holder.iv_warm = (ImageView) convertView
						.findViewById(R.id.iv_warm);
				holder.pbar = (ProgressBar) convertView
						.findViewById(R.id.progress_bar);

				// A recycled row arrives with this holder in its tag.
				convertView.setTag(holder);

			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			// 设备名称
			if (alias != null)
				holder.tv_name.setText(alias);
			// 设备图标
			if (bitmap != null)
				holder.iv_icon.setImageBitmap(bitmap);
			else
				holder.iv_icon.setImageResource(R.drawable.ic_launcher);

			// 开关状态
			if (mModeWorkStateList.size() == mMyDeviceList.size())
				if (mModeWorkStateList.get(position).equals("NOT_WORK")) {
					// Runs only while the state list is as long as the device list; NOT_WORK hides
					// the heating icon, any other state shows it.
					holder.iv_warm.setVisibility(View.GONE);
				} else {
					holder.iv_warm.setVisibility(View.VISIBLE);
				}

			// 温度 /在线情况
			if (onlineType != null) {
				// Offline rows hide both status icons and show a spinner.
				if (onlineType == OnlineType.OFFLINE) {
					holder.iv_wifi.setVisibility(View.GONE);
					holder.iv_warm.setVisibility(View.GONE);
					// The spinner stays visible until the delayed task below swaps it for the
					// offline text.
					holder.pbar.setVisibility(View.VISIBLE);
					// 延迟显示tv_temp，直观观察加载效果
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							// A row recycled for an online device in the meantime has hidden its
							// spinner and keeps its temperature.
							if (holder.pbar.getVisibility() == View.VISIBLE) {
								holder.pbar.setVisibility(View.GONE);
								holder.tv_temp.setText(R.string.outline);
							}
						}
					}, 2000);
					Log.e("onlineType", "OFFLINE");
				} else if (onlineType == OnlineType.ONLINE) {
					// Hiding the spinner here also cancels the offline text from a pending delayed
					// task that was posted for this recycled row.
					holder.pbar.setVisibility(View.GONE);
					holder.iv_wifi.setVisibility(View.VISIBLE);
					// 室内温度
					if (mIndoorList.size() == mMyDeviceList.size())
						holder.tv_temp.setText(mIndoorList.get(position)
								+ getString(R.string.temp));
					// The temperature is set only when the temperature list covers every device;
					// otherwise the row keeps its previous text.
					Log.e("onlineType", "ONLINE");
				}
			}
			// wifi强度

			if (mWifiLen.size() == mMyDeviceList.size()) {
				// Five bands: up to 20 gives icon_wifi_0, 21 to 40 icon_wifi_1, 41 to 60
				// icon_wifi_2, 61 to 80 icon_wifi_3, and above 80 icon_wifi_4, so 85 gives
				// icon_wifi_4.
				if (mWifiLen.get(position) <= 20)
					holder.iv_wifi.setImageResource(R.drawable.icon_wifi_0);
				else if (20 < mWifiLen.get(position)
						&& mWifiLen.get(position) <= 40)
					holder.iv_wifi.setImageResource(R.drawable.icon_wifi_1);
				else if (40 < mWifiLen.get(position)
						&& mWifiLen.get(position) <= 60)
					holder.iv_wifi.setImageResource(R.drawable.icon_wifi_2);
				else if (60 < mWifiLen.get(position)
						&& mWifiLen.get(position) <= 80)
					holder.iv_wifi.setImageResource(R.drawable.icon_wifi_3);
				else
					holder.iv_wifi.setImageResource(R.drawable.icon_wifi_4);
			}

			// Returns the filled row, recycled or newly inflated.
			return convertView;
		}

		/**
		 * Empty handler methods; the adapter does not send any requests with itself as the
		 * handler.
		 */
		@Override
		public void onSuccess(PlatformResult result) {
		}

		@Override
		public void onOtherFailure(PlatformResult result, HttpException e) {
			
		}

		@Override
		public void onCommandExecFailure(PlatformResult result, int errorCode) {
			
		}
	}

	/**
	 * 单击在线的温控设备时跳至设备详情界面，否则刷新设备数据
	 * 
	 * @param parent
	 *            代表被监听的AdapterView
	 * @param view
	 *            点击的view组件
	 * @param position
	 *            点击view组件在AdapterView的位置，position从0开始
	 * @param id
	 *            view组件所在的行ID，position从0开始
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Online temperature controllers open their detail screen; any offline device triggers a
		// full reload.
		Device device = mMyDeviceList.get(position);
		OnlineType onlineType = device.getOnlineType();// 在线情况：离线/在线
		// An online device without TEMPERATURE_CONTROL among its product types does nothing.
		if (onlineType == OnlineType.ONLINE) {
				if (device.getProductTypes().contains(
						ProductType.TEMPERATURE_CONTROL)) {
					// The device is cast to TemperatureController, which is safe only because of
					// the product type check above.
					DeviceDetailActivity.startActivity(this, (TemperatureController) device, device);
				}
		} else {
				// Lists are cleared before the reload so initData rebuilds them from position 0.
				mIndoorList.clear();
				mWifiLen.clear();
				mModeWorkStateList.clear();
				initData();
			}
	}

	/**
	 * Empty handler methods; the logout in exitBy2Click passes this activity as its handler.
	 */
	@Override
	public void onCommandExecFailure(PlatformResult result, int errorCode) {
	}

	@Override
	public void onOtherFailure(PlatformResult result, HttpException exception) {
	}

	@Override
	public void onSuccess(PlatformResult result) {
	}

	@Override
	protected void onResume() {
		// Logs only; the reload happens in onRestart.
		Log.e("onResume", "DevAdapterChange");
		super.onResume();
	}

	@Override
	protected void onRestart() {
		Log.e("onRestart", "onRestart");
		// Coming back to this screen always refetches the devices and readings, after first
		// emptying the lists.
		mIndoorList.clear();
		mWifiLen.clear();
		mModeWorkStateList.clear();
		initData();
		super.onRestart();
	}

	/**
	 * 按键事件：双击BACK键注销并退出。
	 *
	 * @param keyCode
	 *            按下按键码 (KeyEvent.KEYCODE_BACK)
	 * @param event
	 *            事件
	 * @return 总是返回false
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back press goes to exitBy2Click, and the method returns false in every case.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click();
		}
		// False in every case, whichever key was pressed.
		return false;
	}

	private void exitBy2Click() {
		// First press arms the window and shows a hint; a second press within 2000 ms exits.
		if (!isExit) {
			isExit = true; // 准备退出
			Toast.makeText(this, getString(R.string.double_click),
					Toast.LENGTH_SHORT).show();
			// A Timer thread clears the flag after 2000 ms, so a later press starts over.
			Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
				}
			}, 2000); // 如果2秒钟内没有按下BACK，则isExit值恢复false

		} else {
			// Logs out with request id 1, shuts down the SDK, finishes the activity and ends the
			// process.
			Session.getSession().logout(1, this);
			Velravik.exit();
			finish();
			System.exit(0);
		}
	}
}

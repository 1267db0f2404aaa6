/*
 * Adds devices to the user's account in two ways: AirLink sends the connected Wi-Fi network's
 * SSID, password and encryption type for up to 60 seconds, and a DanaSmartLink local search
 * reports device ids. Each new id found re-checks the whole set of ids found so far with the
 * platform, and the reply fills the list. Tapping a row whose device is not yet added sends an add
 * request with the typed name. It then fetches the full device list and sets the phone's
 * whole-hour time zone on the added device when it is a TemperatureController. The SSID and
 * encryption type cached by onResume feed startairlink, and mIsAirLinkStarted gates starting and
 * stopping AirLink, including in onDestroy.
 */
package com.callalor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.velravik.video.jni.DanaSmartLink;
import com.velravik.video.sdk.device.constant.AirLinkResult;
import com.velravik.video.sdk.device.constant.WifiEnctype;
import com.velravik.video.sdk.device.entity.AirLink;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.constant.v4.AddState;
import com.velravik.video.sdk.platform.constant.v4.OnlineType;
import com.velravik.video.sdk.platform.device.superdevice.result.SetTimeZoneResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.TemperatureController;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.v4.Device;
import com.velravik.video.sdk.platform.entity.v4.DeviceCheckInfo;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.DeviceCheckIsAddedResult;
import com.velravik.video.sdk.platform.result.v4.MyDeviceListResult;
import com.callalor.poland.Etopapplication;
import com.callalor.poland.R;
import com.callalor.util.ErrorCodeUtil;
import com.callalor.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;

/**
 * Buttons and list rows send their clicks back to this activity through setonclicklistener;
 * onClick and onItemClick then dispatch them. As a PlatformResultHandler, its onSuccess acts only
 * on deviceCheckIsAdded replies whose request id equals mReqId.
 */
public class AddDeviceActivity extends BaseActionBarActivity implements
		PlatformResultHandler, AdapterView.OnItemLongClickListener,
		AdapterView.OnItemClickListener {

	private TextView mWifiSsidTv;
	private String mWifiSsid;
	private EditText mWifiPwdEdit;
	private String wifiPsw;
	private String mDevId;
	/**
	 * Cancelled and cleared only by stopCheckDevState.
	 */
	private Timer mTimer;
	private EditText mDeviceName;
	/**
	 * Set true right after AirLink.start. It is set false when AirLink reports a result, when
	 * stopairlink runs, or when onSuccess sees the device online.
	 */
	private boolean mIsAirLinkStarted;
	private ProgressDialog mWaitDialog;
	/**
	 * Capabilities text of the scan result whose SSID matches the connected one, or null when none
	 * matches; WifiEnctype.getEnctype turns it into the encryption type for AirLink.
	 */
	private String mWifiCapab;
	private Button mAirstartbtn;
	private Button mAirstopbtn;
	private Button mAirsearchbtn;
	private Button mAirstopsecbtn;
	private List<Device> mAddDeviceList;
	private ListView mDeviceInfoListView;
	private ListAdapter mAdapter;
	/**
	 * onSuccess compares reply ids against this value; -1 makes it ignore every later
	 * deviceCheckIsAdded reply.
	 */
	private int mReqId = 0;
	/**
	 * Being a set, it ignores ids the search reports more than once; the local-search button
	 * clears it, so a new search checks every device again.
	 */
	private Set<String> localDeviceIdList = new HashSet<String>(); // 扫描到新的设备id集合
	private Set<String> add_state = new HashSet<String>();
	/**
	 * Each check reply with a first entry appends the whole add_state set here, so the same
	 * strings can appear more than once; the local-search button clears only this list, not
	 * add_state.
	 */
	private ArrayList<String> state_list = new ArrayList<String>();
	/**
	 * Reset to false by startSearch, and set from the "result" extra that ApConfigActivity
	 * returns.
	 */
	private boolean smartlinksstart = false;
	private String likeName;
	/**
	 * Backs ListAdapter and onItemClick by position. Each accepted check reply replaces its
	 * contents, so rows always follow reply order.
	 */
	private ArrayList<DeviceCheckInfo> deviceOtherInfoList = new ArrayList<DeviceCheckInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_add_device);
		super.onCreate(savedInstanceState);
		// Registers with the application object; onDestroy removes it again.
		Etopapplication.getinstance().addActivity(this);
	}

	/**
	 * 执行本地搜索
	 */

	protected void startSearch() {
		// Ids arrive in mSearchListener.onSearchCallback; the progress dialog shown here is closed
		// by closeDialog once a check reply succeeds.
		DanaSmartLink.getInstance().startSearchDevices(mSearchListener);
		smartlinksstart = false;
		showDialogs(getString(R.string.local_search));
	}

	@Override
	protected void initView() {
		setTitles(R.string.airlink);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.bg_title));

		mWifiSsidTv = (TextView) findViewById(R.id.edt_ssid);
		mWifiPwdEdit = (EditText) findViewById(R.id.edt_psw);
		mDeviceName = (EditText) findViewById(R.id.edt_devname);

		mAirstartbtn = (Button) findViewById(R.id.btn_airstart);
		mAirstopbtn = (Button) findViewById(R.id.btn_airstop);
		mAirsearchbtn = (Button) findViewById(R.id.btn_localsearch);
		mAirstopsecbtn = (Button) findViewById(R.id.btn_stopsearch);

		mDeviceInfoListView = (ListView) findViewById(R.id.lv_local_list_view);
		mAdapter = new ListAdapter();
		// The adapter reads deviceOtherInfoList directly, so every change to that list must be
		// followed by notifyDataSetChanged.
		mDeviceInfoListView.setAdapter(mAdapter);

		// Must run after the findViewById lookups above, because it registers listeners on those
		// views.
		setonclicklistener();
	}

	private void setonclicklistener() {
		mAirstartbtn.setOnClickListener(this);
		mAirstopbtn.setOnClickListener(this);
		mAirsearchbtn.setOnClickListener(this);
		mAirstopsecbtn.setOnClickListener(this);
		mDeviceInfoListView.setOnItemClickListener(this);
		mDeviceInfoListView.setOnItemLongClickListener(this);
	}

	/** 获取当前的Wifi连接信息 */
	private void getWifiInfo() {
		WifiManager wifimanager = (WifiManager) getSystemService(WIFI_SERVICE);
		// getSSID wraps the name in quotes, and ScanResult.SSID does not, so the quotes are
		// stripped to make the lookup below match: "\"Home\"" becomes Home.
		mWifiSsid = wifimanager.getConnectionInfo().getSSID()
				.replace("\"", "");
		if (mWifiSsid != null) {
			mWifiCapab = getCapabilities(wifimanager, mWifiSsid);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			backhome();
			break;
		// Opens ApConfigActivity with request code 1; the boolean it sends back lands in
		// onActivityResult.
		case R.id.btn_sure:
			Intent intent = new Intent(AddDeviceActivity.this,
					ApConfigActivity.class);
			startActivityForResult(intent, 1);
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	private void backhome() {
		this.finish();
	}

	/**
	 * 开始airlink添加设备
	 */
	private void startairlink() {
		wifiPsw = mWifiPwdEdit.getText().toString();
		// An empty password stops AirLink from starting, and only a toast is shown.
		if (TextUtils.isEmpty(wifiPsw)) {
			Toast.makeText(this, getString(R.string.wifi_password_hint),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// While a run is marked as started, a second press only shows "Adding Device".
		if (!mIsAirLinkStarted) {
			// A Wi-Fi connection that is still CONNECTING also passes this check.
			if (checkWifiState()) {
				// Uses the SSID and capabilities cached by the last onResume; the timeout passed
				// is 60 * 1000 = 60000 ms.
				if (mWifiSsid != null) {
					// 开启airlink配网，60秒超时
					AirLink.start(mWifiSsid, mWifiPwdEdit.getText().toString(),
							WifiEnctype.getEnctype(mWifiCapab), 60 * 1000L,
							new AirLink.OnReceiveAirLinkListener() {

								@Override
								public void onReceiveAirLinkResult(
										final AirLinkResult result) {
									// The result is handled on the UI thread, where the flag is
									// also read and written by the click handlers, and where the
									// Toast is shown.
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											mIsAirLinkStarted = false;
											// On failure the toast shows the error text followed
											// by the AirLinkResult value.
											Toast.makeText(context, result == AirLinkResult.SUCCESS
													? getString(R.string.success)
													: getString(R.string.error) + result,
													Toast.LENGTH_LONG).show();
										}
									});
								}
							});
					// This flag blocks a second start until AirLink reports its result or is
					// stopped.
					mIsAirLinkStarted = true;
				} else {
					Toast.makeText(this, "Enter wifi ssid", Toast.LENGTH_LONG)
							.show();
				}
			} else {
				Toast.makeText(this, "pls.connect wifi", Toast.LENGTH_LONG)
						.show();
			}

		} else {
			Toast.makeText(this, "Adding Device", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Does nothing when the dialog was never created or is already hidden.
	 */
	private void dismissWaitingDialog() {
		if (mWaitDialog != null && mWaitDialog.isShowing()) {
			mWaitDialog.dismiss();
		}
	}

	/**
	 * 停止设备状态轮询
	 */
	private void stopCheckDevState() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		// With -1, no deviceCheckIsAdded reply can match in onSuccess.
		mReqId = -1;
	}

	/** 查询wifi当前连接状态，未连接返回false，连接中或已连接则返回true */
	private boolean checkWifiState() {
		ConnectivityManager conManager = (ConnectivityManager) this
				.getSystemService(CONNECTIVITY_SERVICE);
		// Only the Wi-Fi network's state is read; a mobile data connection alone makes this return
		// false.
		NetworkInfo.State wifiStatus = conManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		if (wifiStatus == NetworkInfo.State.CONNECTED
				|| wifiStatus == NetworkInfo.State.CONNECTING) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.activity_add, menu);
		return true;
	}

	// 获取ssid加密类型
	public static String getCapabilities(WifiManager wifiManager, String ssid) {
		List<ScanResult> scanResults = wifiManager.getScanResults();
		// Scans the latest scan results in order and returns the capabilities of the first exact,
		// case-sensitive SSID match. It returns null when the list is empty or nothing matches,
		// and the encryption type is then derived from null.
		if (scanResults.size() > 0) {
			for (ScanResult scanResult : scanResults) {
				if (scanResult.SSID.equals(ssid)) {
					return scanResult.capabilities;
				}
			}
		}
		return null;
	}

	/**
	 * One row per DeviceCheckInfo in deviceOtherInfoList, showing only its device id; getItemId is
	 * simply the position.
	 */
	class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return deviceOtherInfoList == null ? 0 : deviceOtherInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			return deviceOtherInfoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;

			// A new row is inflated only when there is no recycled view; otherwise the holder kept
			// in the view's tag gives the TextView without another lookup.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(AddDeviceActivity.this)
						.inflate(R.layout.list_item_device_info, null);
				holder.deviceIdTv = (TextView) convertView
						.findViewById(R.id.device_id);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			DeviceCheckInfo deviceInfo = deviceOtherInfoList.get(position);
			holder.deviceIdTv.setText(deviceInfo.getDeviceId());
			return convertView;
		}
	}

	final class ViewHolder {
		TextView deviceIdTv;
		TextView add_state;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs every time the screen returns, for example after the user changes network in
		// settings, so startairlink always uses the current SSID and capabilities.
		getWifiInfo();
		if (mWifiSsid == null) {
			mWifiSsidTv.setText(getString(R.string.wifi_unable));
		} else {
			mWifiSsidTv.setText(mWifiSsid);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// A reply without the "result" extra gives false.
			smartlinksstart = data.getExtras().getBoolean("result");
		}
		Log.e("onActivityResult", ":" + smartlinksstart);
	}

	// 搜索结果回调

	private DanaSmartLink.SearchCallbackListener mSearchListener = new DanaSmartLink.SearchCallbackListener() {

		@Override
		public void onSearchCallback(String deviceId) {
			Log.d("search", "local search:" + deviceId);
			// Only the first report of an id does anything. Each new id sends the whole set found
			// so far: after A, B and C, the third check sends [A, B, C] with page 1 and page size
			// 3.
			if (!localDeviceIdList.contains(deviceId)) {
				localDeviceIdList.add(deviceId);
				ArrayList<String> list = new ArrayList<String>();
				list.addAll(localDeviceIdList);
				Session.getSession().deviceCheckIsAddedV4(
						0, // reqId 请求标识id
						list, // deviceIdList 检查设备id列表
						1, // page
						list.size(), // page size: every id sent comes back
						new PlatformResultHandler() {

							@Override
							public void onSuccess(PlatformResult result) {
								DeviceCheckIsAddedResult info = (DeviceCheckIsAddedResult) result;
								List<DeviceCheckInfo> checkInfoList = info
										.getDeviceCheckInfoList();
								// The list is replaced with the latest reply rather than merged
								// into, so the rows always mirror the most recent check. The
								// checks run at once, so a reply to an earlier, smaller one can
								// come last: it is dropped.
								if (checkInfoList.size() < localDeviceIdList.size()) {
									return;
								}
								// Clearing and then adding keeps the same list object, which the
								// adapter reads.
								deviceOtherInfoList.clear();
								deviceOtherInfoList.addAll(checkInfoList);

								List<DeviceCheckInfo> deviceIdList = info
										.getDeviceCheckInfoList();
								// Only the first entry of the reply is toasted and recorded;
								// mDevId is set only when that entry is not yet added.
								if (deviceIdList.size() > 0) {
									DeviceCheckInfo data = deviceIdList.get(0);
									ToastUtil.showToast(context,
											data.getDeviceId());

									StringBuilder sb = new StringBuilder();
									// The text is the online type, a 0x08 separator and "Not
									// added"; or, for an added device, "Already added", another
									// separator and the owner's name.
									sb.append(data.getOnlineType()).append(
											(char) 0x08);
									closeDialog();

									if (data.getAddState() == AddState.NO_ADDED) {

										sb.append("Not added");
										// 未添加 需要执行添加设备
										mDevId = data.getDeviceId();
										add_state.add(sb.toString());
										state_list.addAll(add_state);
									} else {
										sb.append("Already added").append(
												(char) 0x08);
										sb.append(data.getOwnerName());
										add_state.add(sb.toString());
										state_list.addAll(add_state);
									}
								}
								mAdapter.notifyDataSetChanged();
								closeDialog();
							}

							@Override
							public void onOtherFailure(PlatformResult result,
									HttpException e) {
								// The platform error code is turned into readable text by
								// ErrorCodeUtil and shown as a long toast; the other failure
								// handlers below work the same way.
								int error_code = result.getErrorCode();
								ErrorCodeUtil cu = new ErrorCodeUtil(
										error_code, context);
								String error_str = cu.getErrorString();
								e.printStackTrace();
								Toast.makeText(context, error_str,
										Toast.LENGTH_LONG).show();
							}

							@Override
							public void onCommandExecFailure(
									PlatformResult result, int error_code) {
								ErrorCodeUtil cu = new ErrorCodeUtil(
										error_code, context);
								String error_str = cu.getErrorString();
								Toast.makeText(context, error_str,
										Toast.LENGTH_LONG).show();
							}
						});
			}
		}

		@Override
		public void onSearchError() {
			// A search error ends the search; the ids already found and the rows stay.
			DanaSmartLink.getInstance().stopSearchDevices();
		}
	};

	@Override
	public void onSuccess(PlatformResult result) {
		PlatformCmd command = result.getRequestCommand();
		int requestId = result.getRequestId();
		switch (command) {
		case deviceCheckIsAdded:
			// Acts only when the reply belongs to the current request; the device that matters is
			// mDevId, and only when it reports ONLINE.
			if (requestId == mReqId) { // 发起指令并确保是之前发起的指令
				List<DeviceCheckInfo> devAddStateList = ((DeviceCheckIsAddedResult) result)
						.getDeviceCheckInfoList();
				for (DeviceCheckInfo devAddState : devAddStateList) {
					if (devAddState.getDeviceId().equals(mDevId)) {
						if (devAddState.getOnlineType() == OnlineType.ONLINE) {
							dismissWaitingDialog();
							Toast.makeText(this, getString(R.string.success),
									Toast.LENGTH_LONG).show();
							// Set to -1 so repeated replies do not toast success again; AirLink is
							// stopped too, since its job is done.
							mReqId = -1;
							if (mIsAirLinkStarted) {
								AirLink.stop();
								mIsAirLinkStarted = false;
							}
						}
					}
				}
			}
			break;
		}
	}

	/**
	 * Failures of requests answered through this activity are ignored.
	 */
	@Override
	public void onCommandExecFailure(PlatformResult result, int reason_code) {
	}

	@Override
	public void onOtherFailure(PlatformResult result, HttpException e) {
	}

	/**
	 * V4：添加设备
	 */
	private void onClickAddDevice(String deviceId) {
		// The name is checked before the device id, so an empty name is reported first.
		likeName = mDeviceName.getText().toString();
		if (TextUtils.isEmpty(likeName)) {
			Toast.makeText(this, getString(R.string.device_name_hint),
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(deviceId)) {
			Toast.makeText(this, getString(R.string.devid_empty),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// On success, the full device list is fetched, and the time zone is then set on the added
		// device in it.
		Session.getSession().userDeviceAddV4(0, deviceId, likeName,
				new PlatformResultHandler() {
					public void onSuccess(PlatformResult result) {

						Toast.makeText(AddDeviceActivity.this,
								getString(R.string.success), Toast.LENGTH_SHORT)
								.show();
						// Page 1 with a page size of Integer.MAX_VALUE asks for the whole device
						// list in one reply.
						Session.getSession()
								.myDeviceListV4(
										0,
										1,
										Integer.MAX_VALUE,
										new PlatformResultHandler() {

											@Override
											public void onSuccess(
													PlatformResult result) {
												MyDeviceListResult rs = (MyDeviceListResult) result;
												mAddDeviceList = rs
														.getMyDeviceList();
												// The entry with the added id is the device just added;
												// only a TemperatureController takes the time zone.
												TemperatureController device = null;
												// If several entries matched, the last one would
												// win; entries that are not TemperatureControllers
												// are skipped, and then no time zone is set.
												for (Device added : mAddDeviceList) {
													if (deviceId.equals(added.getDeviceId()) && added instanceof TemperatureController) {
														device = (TemperatureController) added;
													}
												}
												if (device != null) {
													Date date = new Date();
													int timezoneOffset = date
															.getTimezoneOffset();
													// getTimezoneOffset returns minutes and is positive
													// west of UTC, so the sign is flipped and the value
													// is divided into whole hours. UTC+2 gives -120, so
													// timezone is 2. UTC-5 gives 300, so timezone is -5.
													// UTC+5:30 gives -330, and integer division makes it
													// 5.
													int timezone = timezoneOffset * -1 / 60;
													// finish() only schedules the close, so setTimeZone
													// below is still sent in this call, and its handlers
													// run after the activity has closed.
													finish();
													device.setTimeZone(
															1,
															timezone,
															new PlatformResultHandler() {

																@Override
																public void onSuccess(
																		PlatformResult result) {
																	PlatformCmd command = result
																			.getRequestCommand();
																	// Only setTimeZone replies are read; the current
																	// time zone in the reply is read but not used
																	// further.
																	switch (command) {
																	case setTimeZone:
																		SetTimeZoneResult info = (SetTimeZoneResult) result;
																		int currentTimeZone = info
																				.getCurrentTimeZone();
																		break;

																	default:
																		break;
																	}
																}

																@Override
																public void onOtherFailure(
																		PlatformResult result,
																		HttpException e) {
																	int error_code = result
																			.getErrorCode();
																	ErrorCodeUtil cu = new ErrorCodeUtil(
																			error_code,
																			context);
																	String error_str = cu
																			.getErrorString();
																	e.printStackTrace();
																	Toast.makeText(
																			context,
																			error_str,
																			Toast.LENGTH_LONG)
																			.show();
																}

																@Override
																public void onCommandExecFailure(
																		PlatformResult result,
																		int error_code) {
																	ErrorCodeUtil cu = new ErrorCodeUtil(
																			error_code,
																			context);
																	String error_str = cu
																			.getErrorString();
																	Toast.makeText(
																			context,
																			error_str,
																			Toast.LENGTH_LONG)
																			.show();
																}
															});
												}

											}

											@Override
											public void onOtherFailure(
													PlatformResult result,
													HttpException e) {
												// Failure to fetch the device list only shows the
												// error; the device stays added.
												int error_code = result
														.getErrorCode();
												ErrorCodeUtil cu = new ErrorCodeUtil(
														error_code, context);
												String error_str = cu
														.getErrorString();
												e.printStackTrace();
												Toast.makeText(context,
														error_str,
														Toast.LENGTH_LONG)
														.show();
											}

											@Override
											public void onCommandExecFailure(
													PlatformResult result,
													int error_code) {
												ErrorCodeUtil cu = new ErrorCodeUtil(
														error_code, context);
												String error_str = cu
														.getErrorString();
												Toast.makeText(context,
														error_str,
														Toast.LENGTH_LONG)
														.show();
											}
										});

					}

					@Override
					public void onOtherFailure(PlatformResult result,
							HttpException e) {
						int error_code = result.getErrorCode();
						ErrorCodeUtil cu = new ErrorCodeUtil(error_code,
								context);
						String error_str = cu.getErrorString();
						e.printStackTrace();
						Toast.makeText(context, error_str, Toast.LENGTH_LONG)
								.show();
					}

					@Override
					public void onCommandExecFailure(PlatformResult result,
							int error_code) {
						ErrorCodeUtil cu = new ErrorCodeUtil(error_code,
								context);
						String error_str = cu.getErrorString();
						Toast.makeText(context, error_str, Toast.LENGTH_LONG)
								.show();
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back goes through backhome, the same path as the home button.
			backhome();
		}
		return false;
	}

	@Override
	protected void initData() {
		mWifiPwdEdit.setText("");
		// The name field starts as "Room", so the name check in onClickAddDevice passes unless the
		// user clears it.
		mDeviceName.setText("Room");

	}

	@Override
	protected void onDestroy() {
		Etopapplication.getinstance().removeActivity(this);
		// Stopping the polling first leaves mReqId at -1 for any late reply; the search and any
		// AirLink run still marked as started are also ended before the activity goes away.
		stopCheckDevState();
		dismissWaitingDialog();
		DanaSmartLink.getInstance().stopSearchDevices();
		if (mIsAirLinkStarted) {
			stopairlink();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_airstart:
			startairlink();
			break;
		case R.id.btn_airstop:
			stopairlink();
			break;
		case R.id.btn_localsearch:
			// Clears the ids already found and the state strings, so devices found before are
			// reported and checked again; the rows stay until the next check reply replaces them.
			localDeviceIdList.clear();
			state_list.clear();
			startSearch();
			break;
		case R.id.btn_stopsearch:
			DanaSmartLink.getInstance().stopSearchDevices();
		}

	}

	/**
	 * 停止airlink添加设备
	 */

	private void stopairlink() {
		// The stop button calls AirLink.stop even when no run is marked as started.
		AirLink.stop();
		mIsAirLinkStarted = false;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		DeviceCheckInfo info = deviceOtherInfoList.get(position);
		AddState addState = info.getAddState();
		String deviceId;
		deviceId = info.getDeviceId();
		// if be added, Toast.
		if (addState == AddState.NO_ADDED) {
			onClickAddDevice(deviceId);
		} else {

			ToastUtil.showToast(context, new StringBuilder(
					getString(R.string.added_hint)).append(
					info.getOwnerName()).toString());
		}

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Returning false leaves the long press unconsumed.
		return false;
	}
}

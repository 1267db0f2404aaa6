/*
 * Adds a device over its access point. startAdd checks the alias, SSID and WiFi state, then either
 * auto-links to the AP or waits for its IP config on a worker thread. Both paths end in
 * onLinkSuccess, which runs startapconfig. When AP config succeeds, the device id is stored in
 * deviceid and passed through UIRunnable to apHandler on the UI thread. apHandler shows the id,
 * adds the entered network, and ten seconds later calls oncheakDevicestate. That method asks the
 * platform whether the id is already added. If not, onClickAddDevice registers the device under
 * likeName and sets its time zone. The fields ssid, psw, deviceid and likeName, plus the text of
 * tv_deviceid, carry state between these steps.
 */
package com.callalor.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.velravik.video.jni.DanaSmartLink;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.v4.AddState;
import com.velravik.video.sdk.platform.device.temperaturecontroller.TemperatureController;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.v4.Device;
import com.velravik.video.sdk.platform.entity.v4.DeviceCheckInfo;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.DeviceCheckIsAddedResult;
import com.velravik.video.sdk.platform.result.v4.MyDeviceListResult;
import com.callalor.interfaces.AutoLinkCallbacks;
import com.callalor.interfaces.CommValue;
import com.callalor.poland.Etopapplication;
import com.callalor.poland.R;
import com.callalor.util.DebugTools;
import com.callalor.util.ErrorCodeUtil;
import com.callalor.util.SharedPreUtil;
import com.callalor.util.ToastUtil;
import com.callalor.util.WifiManagers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ApConfigActivity extends BaseActionBarActivity implements
		DialogInterface.OnCancelListener, AutoLinkCallbacks, CommValue {
	private WifiManagers wifiManager;
	private AutoCompleteTextView ap_ssid;
	private EditText ap_psw;
	private TextView tv_deviceid;
	private EditText ed_device_name;
	/**
	 * Preloaded from preferences in initView, replaced by the typed values in startAdd, then
	 * passed to addWifi once a device id arrives.
	 */
	private String ssid = "";
	private String psw = "";
	private ArrayAdapter<String> adapter;
	/**
	 * Passed unchanged to both autoLinkAp and waitForIpConfig.
	 */
	public static float brokeTag;
	private boolean isDialogBack = false;
	/**
	 * Written by the AP config callback and read later by apHandler on the UI thread.
	 */
	private String deviceid;
	private boolean smartlink = false;
	/**
	 * Filled from myDeviceListV4. Its last entry is taken as the device just added.
	 */
	private List<Device> mApDeviceList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.apconfig_activity);
		super.onCreate(savedInstanceState);
		// Registers with the application's activity list. onDestroy removes it again, and exit()
		// is called on this list after a successful add.
		Etopapplication.getinstance().addActivity(this);
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		getSupportMenuInflater().inflate(R.menu.activity_add_apconfig, menu);
		return true;
	}

	/**
	 * Created during construction, so it is bound to the looper of the thread that builds the
	 * activity. Only WHAT_DEVICEID has an action.
	 */
	private Handler apHandler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			// Drops messages once the activity is finishing, so views are not updated during
			// teardown.
			if (ApConfigActivity.this.isFinishing()) {
				return;
			}
			switch (msg.what) {
			case WHAT_DEVICEID:
				tv_deviceid.setText(deviceid);
				Log.e("deviceid", "deviceid:" + deviceid);
				showDialogs(getString(R.string.ap_linked),
						ApConfigActivity.this);
				wifiManager.addWifi(new String(ssid), new String(psw));
				// The ten-second wait runs on its own thread so the handler returns at once. The
				// device check then runs on that worker thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(10000);
							oncheakDevicestate();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();
				break;
			default:
				break;
			}

		}

	};

	/**
	 * Does nothing but show a toast if no alias was captured. Otherwise it reads the id back from
	 * tv_deviceid, stops AP config, and asks the platform about that single id.
	 */
	private void oncheakDevicestate() {

		if (TextUtils.isEmpty(likeName)) {
			Toast.makeText(this, getString(R.string.input_name), Toast.LENGTH_SHORT).show();
		} else {
			String curid = tv_deviceid.getText().toString();
			ArrayList<String> ap_list = new ArrayList<String>();
			ap_list.add(curid);
			DanaSmartLink.getInstance().stopAPConfigDevice();
			Session.getSession().deviceCheckIsAddedV4(0, ap_list,
					1, 1, new PlatformResultHandler() {
						@Override
						public void onSuccess(PlatformResult result) {

							DeviceCheckIsAddedResult infoResult = (DeviceCheckIsAddedResult) result;
							List<DeviceCheckInfo> checkInfoList = infoResult
									.getDeviceCheckInfoList();
							// Only the first result is used. An empty list produces no toast at
							// all.
							if (checkInfoList.size() > 0) {

								DeviceCheckInfo checkInfo = checkInfoList
										.get(0);
								StringBuilder cheak_sb = new StringBuilder();
								cheak_sb.append(checkInfo.getDeviceId())
										.append('\n');
								cheak_sb.append(checkInfo.getOnlineType())
										.append('\n');
								closeDialog();
								// The toast always shows the id and online type. It adds the "was
								// added" text and the owner name only when the device is already
								// added; in the other case it starts the add instead.
								if (checkInfo.getAddState() == AddState.NO_ADDED) {
									checkInfo.getDeviceId();

									onClickAddDevice();
								} else {
									cheak_sb.append(
											ApConfigActivity.this
													.getString(R.string.was_add))
											.append('\n');
									cheak_sb.append(checkInfo.getOwnerName())
											.append('\n');

								}

								Toast.makeText(ApConfigActivity.this.context,
										cheak_sb, Toast.LENGTH_LONG).show();
							}
						}

						@Override
						public void onOtherFailure(PlatformResult result,
								HttpException e) {
							int errorCode = result.getErrorCode();
							ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(
									errorCode,
									ApConfigActivity.this.context);
							String errorString = errorCodeUtil
									.getErrorString();
							e.printStackTrace();
							Toast.makeText(ApConfigActivity.this.context,
									errorString, Toast.LENGTH_LONG).show();
						}

						@Override
						public void onCommandExecFailure(PlatformResult result,
								int errorCode) {
							ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(
									errorCode,
									ApConfigActivity.this.context);
							String errorString = errorCodeUtil
									.getErrorString();
							Toast.makeText(ApConfigActivity.this.context,
									errorString, Toast.LENGTH_LONG).show();
						}

					});

		}
	}

	/**
	 * 开始添加设备
	 * */
	private void onClickAddDevice() {
		// The id comes from the text view filled by apHandler, so this must run after
		// WHAT_DEVICEID has been handled.
		String deviceId = tv_deviceid.getText().toString();
		Session.getSession().userDeviceAddV4(0, deviceId, likeName,
				new PlatformResultHandler() {

					@Override
					public void onSuccess(PlatformResult result) {
						closeDialog();
						// Asks for page 1 with Integer.MAX_VALUE as the size, so the whole list
						// arrives in one response.
						Session.getSession().myDeviceListV4(0,
								1, Integer.MAX_VALUE,
								new PlatformResultHandler() {

									@Override
									public void onSuccess(PlatformResult result) {
										MyDeviceListResult infoResult = (MyDeviceListResult) result;
										mApDeviceList = infoResult.getMyDeviceList();
										if (mApDeviceList.size() > 0) {
											TemperatureController device = (TemperatureController) mApDeviceList
													.get(mApDeviceList.size() - 1);
											Date date = new Date();
											int timezoneOffset = date.getTimezoneOffset();
											// getTimezoneOffset gives minutes behind UTC. For
											// UTC+2 it returns -120, which becomes 120 and then 2.
											// For UTC+5:30 it returns -330, giving 330/60 = 5,
											// because integer division drops the half hour.
											int timezone = (timezoneOffset * (-1)) / 60;
											device.setTimeZone(1, timezone,
													new PlatformResultHandler() {

														@Override
														public void onSuccess(
																PlatformResult result) {
															Toast.makeText(
																	ApConfigActivity.this,
																	"settimezone",
																	Toast.LENGTH_LONG)
																	.show();

														}

														@Override
														public void onOtherFailure(
																PlatformResult result,
																HttpException e) {
															int errorCode = result
																	.getErrorCode();
															ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(
																	errorCode,
																	ApConfigActivity.this.context);
															String errorString = errorCodeUtil
																	.getErrorString();
															e.printStackTrace();
															Toast.makeText(
																	ApConfigActivity.this.context,
																	errorString,
																	Toast.LENGTH_LONG)
																	.show();
														}

														@Override
														public void onCommandExecFailure(
																PlatformResult result,
																int errorCode) {
															ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(
																	errorCode,
																	ApConfigActivity.this.context);
															String errorString = errorCodeUtil
																	.getErrorString();
															Toast.makeText(
																	ApConfigActivity.this.context,
																	errorString,
																	Toast.LENGTH_LONG)
																	.show();

														}
													});

										}
									}

									@Override
									public void onOtherFailure(PlatformResult result,
											HttpException e) {
										int errorCode = result.getErrorCode();
										ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(
												errorCode,
												ApConfigActivity.this.context);
										String errorString = errorCodeUtil
												.getErrorString();
										e.printStackTrace();
										Toast.makeText(ApConfigActivity.this.context,
												errorString, Toast.LENGTH_LONG).show();
									}

									@Override
									public void onCommandExecFailure(PlatformResult result,
											int errorCode) {
										ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(
												errorCode,
												ApConfigActivity.this.context);
										String errorString = errorCodeUtil
												.getErrorString();
										Toast.makeText(ApConfigActivity.this.context,
												errorString, Toast.LENGTH_LONG).show();
									}
								});
						// Runs right after the list request is sent, without waiting for the list
						// or time zone callbacks.
						Etopapplication.getinstance().exit();
					}

					@Override
					public void onOtherFailure(PlatformResult result,
							HttpException e) {
						int errorCode = result.getErrorCode();
						ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(
								errorCode, ApConfigActivity.this.context);
						String errorString = errorCodeUtil.getErrorString();
						e.printStackTrace();
						Toast.makeText(ApConfigActivity.this.context,
								errorString, Toast.LENGTH_LONG).show();
					}

					@Override
					public void onCommandExecFailure(PlatformResult result,
							int errorCode) {
						closeDialog();
						ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(
								errorCode, ApConfigActivity.this.context);
						String errorString = errorCodeUtil.getErrorString();
						Toast.makeText(ApConfigActivity.this.context,
								errorString, Toast.LENGTH_LONG).show();

					}
				});

	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		boolean flag = true;
		// The Up button and the add menu item are handled here. Any other item goes to the base
		// class, and its result is returned.
		switch (item.getItemId()) {
		case android.R.id.home:
			backairlink();
			break;
		case R.id.btn_add_apconfig:// 添加ap
			Log.e("btn_add_apconfig", "isclick");
			startAdd();
			break;
		default:
			flag = super.onOptionsItemSelected(item);
			break;
		}
		return flag;
	}

	@Override
	protected void initView() {
		setTitles(R.string.ap_config);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.bg_title));
		ap_ssid = (AutoCompleteTextView) findViewById(R.id.edt_ssid_apcon);
		ap_psw = (EditText) findViewById(R.id.edt_psw_apcon);
		tv_deviceid = (TextView) findViewById(R.id.tv_deviceid);
		ed_device_name = (EditText) findViewById(R.id.ed_device_name);
		// Restores the last SSID and password from preferences under "mac_ssid" and "mac_psw",
		// with "" as the default.
		ssid = SharedPreUtil.getStringValue(context, "mac_ssid", "");
		psw = SharedPreUtil.getStringValue(context, "mac_psw", "");
		if (ssid != null) {
			ap_ssid.setText(ssid);
		}
		if (psw != null) {
			ap_psw.setText(psw);
		}

	}

	/**
	 * The alias captured by startAdd. It is checked again in oncheakDevicestate and sent with
	 * userDeviceAddV4.
	 */
	private String likeName;

	/**
	 * Checks are done in order: alias, SSID, WiFi enabled, then the AP link. The first check that
	 * fails shows a toast and stops.
	 */
	private void startAdd() {
		smartlink = true;
		likeName = ed_device_name.getText().toString();
		if (TextUtils.isEmpty(likeName)) {
			Toast.makeText(this, getString(R.string.modify_alias_hint), Toast.LENGTH_SHORT)
					.show();
		} else {

			isDialogBack = false;
			DebugTools.onAddStepInit();
			ssid = ap_ssid.getText().toString();
			psw = ap_psw.getText().toString();
			if (TextUtils.isEmpty(ssid)) {
				ToastUtil.showToast(context, R.string.ssid_empty);
			} else {
				DebugTools.onAddStep("ssid=" + ssid);
				if (!wifiManager.isOpen()) {
					ToastUtil.showToast(context, R.string.wifi_unable);
					DebugTools.onAddStep("wifi on open");
				} else {
					// If the phone is not on the AP, it disconnects and auto-links, with a dialog
					// shown meanwhile. The result comes back through the AutoLinkCallbacks
					// methods.
					if (!wifiManager.isApLink()) {
						showDialogs(R.string.auto_link_ap, this);
						wifiManager.disconn();
						wifiManager.autoLinkAp(this, brokeTag);
						DebugTools.onAddStep("ap unlink,just auto-link");
					} else {
						// Off the main thread, as autoLinkAp does: the wait sleeps and
						// onLinkSuccess prepares a Looper.
						new Thread() {
							public void run() {
								wifiManager.waitForIpConfig(ApConfigActivity.this, true, brokeTag);
							}
						}.start();
					}
				}
			}

		}
	}

	/**
	 * Runs on the thread that called onLinkSuccess. Looper.prepare throws if that thread already
	 * has a looper, so it must not be the UI thread.
	 */
	public void startapconfig() {
		Looper.prepare();
		DanaSmartLink.getInstance().startAPConfigDevice(
				ap_ssid.getText().toString(), ap_psw.getText().toString(),
				new DanaSmartLink.APConfigListener() {

					@Override
					public void onAPConfigSuccess(String deviceId) {

						// The SDK callback only stores the id. All view work is posted to the UI
						// thread.
						deviceid = deviceId;
						runOnUiThread(UIRunnable);
					}

					@Override
					public void onAPConfigError() {

					}
				});
	}

	@Override
	public void showDialogs(int msgId, DialogInterface.OnCancelListener listener) {
		showDialogs(getString(msgId), listener);
	}

	/**
	 * Sends only the WHAT_DEVICEID code as an empty message. The Message object built here is not
	 * sent itself.
	 */
	private Runnable UIRunnable = new Runnable() {

		@Override
		public void run() {
			Message message = new Message();
			message.what = WHAT_DEVICEID;
			apHandler.sendEmptyMessage(message.what);
		}
	};

	/**
	 * 设置自动选择WIFI
	 */
	private void setAutoSSID() {
		// Builds a new WifiManagers on each call, from both initData and onResume, and fills the
		// SSID dropdown from its list. Threshold 1 shows suggestions after one typed character.
		wifiManager = new WifiManagers(context);
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line,
				wifiManager.getSSIDList());
		if (ap_ssid != null) {
			ap_ssid.setAdapter(adapter);
			ap_ssid.setThreshold(1);
		}
	}

	@Override
	protected void initData() {
		setAutoSSID();
		ed_device_name.setText("");
	}

	@Override
	protected void onResume() {
		super.onResume();
		setAutoSSID();
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}

	@Override
	public void onLinkSuccess() {
		// Closes the link dialog, then starts AP config on the same thread.
		closeDialog();
		startapconfig();

	}

	@Override
	public void onDialog(String msg) {

	}

	@Override
	public void OnLinkFail() {
	}

	/**
	 * Back finishes the activity. The method returns false for every key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backairlink();
		}
		return false;
	}

	private void backairlink() {

		finish();
	}

	@Override
	protected void onDestroy() {
		Etopapplication.getinstance().removeActivity(this);
		// Releases the WiFi lock on the manager created by the latest setAutoSSID call.
		wifiManager.releaseWifiLock();
		super.onDestroy();
	}

}

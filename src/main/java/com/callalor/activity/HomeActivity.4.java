package com.callalor.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.v4.OnlineType;
import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.device.temperaturecontroller.TemperatureController;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.v4.Device;
import com.velravik.video.sdk.platform.entity.v4.DeviceOtherInfo;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.DeviceInfoResult;
import com.callalor.poland.R;
import com.callalor.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主界面，显示该账号的设备列表
 */
public class HomeActivity extends BaseActionBarActivity implements
		AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener,
		PlatformResultHandler {
	private List<Device> mMyDeviceList;
	private static Boolean isExit = false;

	/**
	 * These three lists are parallel to mMyDeviceList by position. getView reads each one only
	 * while its size equals the device list's size, so a partly filled or cleared list is ignored
	 * rather than read at the wrong index.
	 */
	private ArrayList<Double> mIndoorList = new ArrayList<Double>();
	private ArrayList<Integer> mWifiLen = new ArrayList<Integer>();
	private ArrayList<String> mModeWorkStateList = new ArrayList<String>();

	/**
	 * 获取用户自定义的设备信息
	 */
	private void doUserDeviceDetailInfo(String deviceId) {
		Session session = Session.getSession();
		// Asks for the extra info of this one device. The result is only written to the log.
		session.deviceInfoV4(1, Arrays.asList(new String[] { deviceId }), 1,
				Integer.MAX_VALUE, new PlatformResultHandler() {

					@Override
					public void onSuccess(PlatformResult result) {
						DeviceInfoResult r = (DeviceInfoResult) result;
						List<DeviceOtherInfo> otherInfoList = r
								.getDeviceOtherInfoList();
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
						// The alias is sent exactly as typed, including empty text. The list
						// reloads only on success. Failures show nothing.
						session.userDeviceEditV4(3, deviceId, editText
								.getText().toString(),
								new PlatformResultHandler() {

									@Override
									public void onSuccess(PlatformResult result) {
										showToast("success");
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
						session.userDeviceDelV4(10, deviceId,
								new PlatformResultHandler() {

									@Override
									public void onSuccess(PlatformResult result) {
										ToastUtil.showToast(context,
												R.string.success);
										// Cleared before initData so values kept for the old
										// device list are not read against the reloaded one. Empty
										// lists fail the size check in getView until refilled,
										// unless the device list is empty too.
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
			return mMyDeviceList.size();
		}

		@Override
		public Object getItem(int position) {
			return mMyDeviceList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row IDs are just positions, so they change when the list is reloaded.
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
			Bitmap bitmap = getDeviceManage().getBitmap(deviceid);// 获取设备图标
			final ItemHolder holder;
			// A new row inflates item_list and caches its child views in the tag. A recycled row
			// reuses that holder.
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
					holder.iv_warm.setVisibility(View.GONE);
				} else {
					holder.iv_warm.setVisibility(View.VISIBLE);
				}

			// 温度 /在线情况
			if (onlineType != null) {
				// This step runs after the work-state step, so an offline row always hides the
				// warm icon, whatever mModeWorkStateList holds.
				if (onlineType == OnlineType.OFFLINE) {
					holder.iv_wifi.setVisibility(View.GONE);
					holder.iv_warm.setVisibility(View.GONE);
					// An offline row shows the spinner for 2000 ms, then swaps it for the offline
					// text.
					holder.pbar.setVisibility(View.VISIBLE);
					// 延迟显示tv_temp，直观观察加载效果
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							holder.pbar.setVisibility(View.GONE);
							holder.tv_temp.setText(R.string.outline);
						}
					}, 2000);
					Log.e("onlineType", "OFFLINE");
				} else if (onlineType == OnlineType.ONLINE) {
					holder.pbar.setVisibility(View.GONE);
					holder.iv_wifi.setVisibility(View.VISIBLE);
					// 室内温度
					if (mIndoorList.size() == mMyDeviceList.size())
						holder.tv_temp.setText(mIndoorList.get(position)
								+ getString(R.string.temp));
					Log.e("onlineType", "ONLINE");
				}
			}
			// wifi强度

			if (mWifiLen.size() == mMyDeviceList.size()) {
				// Maps signal strength to five icons: 20 or less (negatives included) gives icon
				// 0, 21 to 40 gives icon 1, 41 to 60 gives icon 2, 61 to 80 gives icon 3, and
				// above 80 gives icon 4. For example, 55 shows icon_wifi_2.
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

			return convertView;
		}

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
		Device device = mMyDeviceList.get(position);
		OnlineType onlineType = device.getOnlineType();// 在线情况：离线/在线
		// Only an online device whose product types include TEMPERATURE_CONTROL opens the detail
		// screen. An online device without that type does nothing. Any other state clears the
		// cached values and reloads.
		if (onlineType.toString().equals("ONLINE")) {
				if (device.getProductTypes().contains(
						ProductType.TEMPERATURE_CONTROL)) {
					// The cast runs only after the product-type check. The same object is passed
					// both as a controller and as a plain Device.
					DeviceDetailActivity.startActivity(this, (TemperatureController) device, device);
				}
		} else {
				mIndoorList.clear();
				mWifiLen.clear();
				mModeWorkStateList.clear();
				initData();
			}
	}

	@Override
	public void onCommandExecFailure(PlatformResult arg0, int arg1) {
	}

	@Override
	public void onOtherFailure(PlatformResult arg0, HttpException arg1) {
	}

	@Override
	public void onSuccess(PlatformResult arg0) {
	}

	@Override
	protected void onResume() {
		Log.e("onResume", "DevAdapterChange");
		super.onResume();
	}

	@Override
	protected void onRestart() {
		Log.e("onRestart", "onRestart");
		mIndoorList.clear();
		mWifiLen.clear();
		mModeWorkStateList.clear();
		// Returning to this screen always drops the cached per-device values and reloads, before
		// super.onRestart.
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
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click();
		}
		// Every key, BACK included, is reported as unhandled, and super.onKeyDown is never called.
		return false;
	}

	private void exitBy2Click() {
		// isExit is static, so the two-press window is shared by every instance of this screen.
		// The first BACK arms a 2000 ms timer that clears the flag. A second BACK inside that
		// window exits.
		if (!isExit) {
			isExit = true; // 准备退出
			Toast.makeText(this, getString(R.string.double_click),
					Toast.LENGTH_SHORT).show();
			Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
				}
			}, 2000); // 如果2秒钟内没有按下BACK，则isExit值恢复false

		} else {
			// Exit order is: log out of the session, shut down the SDK, finish the screen, then
			// end the process.
			Session.getSession().logout(1, this);
			Velravik.exit();
			finish();
			System.exit(0);
		}
	}
}

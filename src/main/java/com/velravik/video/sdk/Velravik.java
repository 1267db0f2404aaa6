/*
 * Holds the SDK's process-wide state in static fields: the application context, API type,
 * manufacture code, a main-thread Handler, a Wi-Fi multicast lock and the last known state of each
 * network transport. initialize fills these fields, starts the native device session, tags it with
 * the app's package and version, registers a connectivity receiver and acquires the multicast
 * lock. exit undoes these steps and clears the fields. Between the two calls, NetworkStateReceiver
 * keeps the transport states current and refreshes the session domain when a network comes up. The
 * context, API type, manufacture code and handler getters return null until initialize has run.
 */
package com.velravik.video.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiManager.MulticastLock;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velravik.video.comm.entity.ApiType;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.DanaLogSave;
import com.velravik.video.sdk.async.SimpleTask;
import com.velravik.video.sdk.async.TaskExecutor;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.concurrent.TimeUnit;

public class Velravik {
	private static Handler mainHandler;
	private static Context context;
	private static ApiType apiType;
	private static String manufactureCode;
	private static NetworkStateReceiver networkStateReceiver;
	/**
	 * Each transport state is null until a broadcast reports it. NetworkStateReceiver writes these
	 * fields and unRegistReceiver clears them.
	 */
	private static State wifiState;
	private static State mobileState;
	private static State ethernetState;
	private static MulticastLock multicastLock;
	private static boolean reportLog = false;

	public static void initialize(Context context, String manufactureCode) {
		// Shorthand that initializes with ApiType.VIDEO.
		initialize(context, ApiType.VIDEO, manufactureCode);
	}

	public static void initialize(Context context, ApiType apiType,
			String manufactureCode) {
		DanaLog.d("initialize");

		if (context == null || apiType == null) {
			throw new IllegalArgumentException(
					"Velravik initialize context or apiType is null");
		}

		// A repeat call with the type already set returns here and changes nothing. A call with a
		// different type goes on and sets everything up again.
		if (Velravik.apiType == apiType) {
			return;
		}

		// The Handler binds to the calling thread's Looper, so initialize must run on a thread
		// that has one, normally the main thread.
		mainHandler = new Handler();

		// The context must be stored before registReceiver runs, because that method and the
		// receiver's constructor both read it.
		Velravik.context = context.getApplicationContext();
		Velravik.apiType = apiType;
		Velravik.manufactureCode = manufactureCode;

		Session.initDomain();
		DanaDevSession.init();

		String packageName = "";
		String versionName = "";
		PackageManager packageManager = context.getApplicationContext()
				.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			packageName = packageInfo.packageName;
			versionName = packageInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		// If the package lookup fails, both parts stay empty and the identifier is just "_v".
		// Otherwise package a.b at version 2.0 gives "a.b_v2.0".
		DanaDevSession.setIdentifier(packageName + "_v" + versionName);

		registReceiver();

		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		multicastLock = wifiManager
				.createMulticastLock("com.velravik.video.sdk.MULTICAST_LOCK");
		// Holding a multicast lock lets the Wi-Fi interface receive multicast packets it would
		// otherwise filter out. exit releases it.
		multicastLock.acquire();
	}

	public static Context getContext() {
		return context;
	}

	public static Session getSession() {
		return Session.getSession();
	}

	public static ApiType getApiType() {
		return apiType;
	}

	public static String getManufactureCode() {
		return manufactureCode;
	}

	public static void setReportLog(boolean reportLog) {
		Velravik.reportLog = reportLog;
	}

	public static Handler getMainHandler() {
		return mainHandler;
	}

	public static boolean isReportLog() {
		return reportLog;
	}

	public static void exit() {
		DanaLog.d("exit");
		// Steps run in roughly the reverse order of initialize. The receiver is unregistered
		// before context is cleared because unRegistReceiver calls context.unregisterReceiver.
		unRegistReceiver();
		DanaDevSession.uninit();

		multicastLock.release();
		multicastLock = null;

		// Clearing apiType lets a later initialize with the same type get past the early-return
		// check.
		apiType = null;
		context = null;

		DanaLogSave.getInstance().uninit();

		System.gc();
	}

	private static void registReceiver() {
		networkStateReceiver = new NetworkStateReceiver();

		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		// Listens for both general connectivity changes and Wi-Fi network state changes; onReceive
		// tells them apart by action.
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		context.registerReceiver(networkStateReceiver, filter);
	}

	private static void unRegistReceiver() {
		if (networkStateReceiver != null)
			context.unregisterReceiver(networkStateReceiver);
		networkStateReceiver = null;
		// States are cleared so that a later registration starts with no known state.
		wifiState = null;
		mobileState = null;
		ethernetState = null;
	}

	/**
	 * Records each transport's state in Velravik's static fields and schedules a domain refresh when
	 * a change brings a network up.
	 */
	static class NetworkStateReceiver extends BroadcastReceiver {

		/**
		 * Baseline of the states as this receiver last saw them, compared with the shared fields
		 * to detect a change.
		 */
		private State lastWifi = null;
		private State lastMobile = null;
		private State lastEthernet = null;

		/**
		 * Resolved at construction from Velravik.getContext(), so the receiver can only be created
		 * after initialize has set the context.
		 */
		private ConnectivityManager manager = (ConnectivityManager) Velravik
				.getContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);

		private NetworkStateReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (TextUtils.equals(intent.getAction(),
					ConnectivityManager.CONNECTIVITY_ACTION)) {
				onReceiveConnectivity();
			} else if (TextUtils.equals(intent.getAction(),
					WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
				onReceiveWifi(intent);
			}

			if(wifiState != null)
				DanaLog.d("Velravik", "wifiState=" + Velravik.wifiState.toString());
			if(mobileState != null)
				DanaLog.d("Velravik",
					"mobileState=" + Velravik.mobileState.toString());
			if(ethernetState != null)
				DanaLog.d("Velravik",
					"ethernetState=" + Velravik.ethernetState.toString());

			// The first broadcast only records a baseline. While all three states stay null, every
			// broadcast lands here again, so no refresh happens until a later broadcast brings a
			// difference.
			if (lastWifi == null && lastEthernet == null && lastMobile == null) {
				lastWifi = wifiState;
				lastMobile = mobileState;
				lastEthernet = ethernetState;
			} else if (lastWifi != wifiState || lastEthernet != ethernetState
					|| lastMobile != mobileState) {
				lastWifi = wifiState;
				lastMobile = mobileState;
				lastEthernet = ethernetState;
				// Example: Wi-Fi going from DISCONNECTED to CONNECTING is a change and passes this
				// check but fails the CONNECTED check, so nothing is scheduled until the later
				// CONNECTED broadcast. Only when every known state is DISCONNECTED or null does
				// the disconnect branch run.
				if ((wifiState != null && State.DISCONNECTED != wifiState)
						|| (mobileState != null && State.DISCONNECTED != mobileState)
						|| (ethernetState != null && State.DISCONNECTED != ethernetState)) {
					if (State.CONNECTED == wifiState || State.CONNECTED == mobileState || State.CONNECTED == ethernetState) {
						DanaLog.d("Velravik",
								"Wifi或Mobile或Ethernet网络已连接");
						// Session.initDomain runs on TaskExecutor after 15 seconds rather than on
						// the broadcast thread, and each qualifying change schedules its own task.
						TaskExecutor.startDelayedTask(new SimpleTask<Void>() {
							@Override
							protected Void doInBackground() {
								Session.initDomain();
								return null;
							}
						}, 15, TimeUnit.SECONDS);
					}
				} else {
					DanaLog.d("Velravik", "网络连接断开");
				}
			}
		}

		private void onReceiveConnectivity() {
			// For a transport the device lacks, getNetworkInfo gives null and the field keeps its
			// previous value.
			NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (networkInfo != null)
				mobileState = networkInfo.getState();
			networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (networkInfo != null)
				wifiState = networkInfo.getState();
			networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
			if (networkInfo != null)
				ethernetState = networkInfo.getState();
		}

		private void onReceiveWifi(Intent intent) {
			// Only the Wi-Fi state comes from this broadcast; the mobile and Ethernet states keep
			// their last values.
			Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			if (null != parcelableExtra) {
				NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
				wifiState = networkInfo.getState();
			}
		}
	}
}

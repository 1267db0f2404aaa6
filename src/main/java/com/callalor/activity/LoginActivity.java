/*
 * Signs the user in with the typed username and password and then opens HomeActivity. onCreate
 * calls initView, setListener and initData in that order, so the views are bound before listeners
 * are attached and before saved credentials fill the fields. After a successful login the code
 * starts an asynchronous device-list request, saves both fields to shared preferences, opens
 * HomeActivity and finishes without waiting for the list. Login failures become toasts, and HTTP
 * failures are split by net, server or client exception subtype. Pressing back twice within two
 * seconds shuts the app down.
 */
package com.callalor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpClientException.ClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.exception.HttpException.ExceptionType;
import com.velravik.video.sdk.http.exception.HttpNetException;
import com.velravik.video.sdk.http.exception.HttpNetException.NetException;
import com.velravik.video.sdk.http.exception.HttpServerException;
import com.velravik.video.sdk.http.exception.HttpServerException.ServerException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.TemperatureController;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.v4.Device;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.LoginResult;
import com.velravik.video.sdk.platform.result.v4.MyDeviceListResult;
import com.callalor.poland.Etopapplication;
import com.callalor.poland.R;
import com.callalor.util.ErrorCodeUtil;
import com.callalor.util.SharedPreUtil;
import com.callalor.util.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**登陆
 */
public class LoginActivity extends Activity implements View.OnClickListener {
	/**
	 * Log tag for the debug messages written after a login and on server or client failures.
	 */
	public static final String TAG = "Velravik";

	private Button btn_login_online;
	private Button btn_login_local;
	private TextView registerLink;
	private TextView findPswLink;
	private EditText et_username;
	private EditText et_password;
	private View lv_empty;
	/**
	 * Captured at construction so the nested callbacks can show toasts and start activities.
	 */
	private Context context = LoginActivity.this;
	/**
	 * Filled by the device-list callback, which may run after this activity has already finished.
	 */
	private List<Device> myDeviceList;
	private TemperatureController mTemp;

	/**
	 * Static, so every instance shares it. It is true only during the two seconds after a first
	 * back press.
	 */
	private static Boolean isExit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView in initView, because Android rejects window feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		Etopapplication.getinstance().addActivity(this);
		initView();
		setListener();
		initData();
	}


	protected void initView() {
		setContentView(R.layout.activity_login);
		btn_login_online = (Button) findViewById(R.id.signin_button);
		registerLink = (TextView) findViewById(R.id.register_link);
		findPswLink = (TextView) findViewById(R.id.find_password_link);
		et_username = (EditText) findViewById(R.id.username_edit);
		et_password = (EditText) findViewById(R.id.password_edit);
	}

	protected void initData() {
		// Both keys default to an empty string, so on a first run the fields start empty.
		String USERNAME = SharedPreUtil.getStringValue(context, "USERNAME", "");
		String PASSWORD = SharedPreUtil.getStringValue(context, "PASSWORD", "");
		et_username.setText(USERNAME);
		et_password.setText(PASSWORD);
		// Runs on every initData call and overwrites cp.db with a fresh copy each time.
		copydb();
	}

	private void setListener() {
		btn_login_online.setOnClickListener(this);
		registerLink.setOnClickListener(this);
		findPswLink.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v == btn_login_online) {
			onLoginOnline();
		} else if (v == btn_login_local) {
			Toast.makeText(this, "本地登录sdk将在后续版本放出", Toast.LENGTH_LONG).show();
		} else if (v == registerLink) {
			onClickRegist();
		} else if (v == findPswLink) {
			onClickFind();
		}
	}

	// Copies the device database to the app's private files as cp.db
	private void copydb() {
		// The source path is built from the package name. If that file is missing, nothing is
		// written and any earlier cp.db stays as it was.
		File file = new File(
				"/data/data/" + getPackageName() + "/databases/estop_device");
		File restore = new File(getFilesDir(), "cp.db");
		if (file.exists()) {
			Log.e("i", "exists");
			try {
				// Opening the output stream creates cp.db or truncates the existing file before
				// any bytes are read.
				FileOutputStream myOutput = new FileOutputStream(restore);
				FileInputStream myInput = new FileInputStream(file);

				int size = 0;
				// Copies in 4096-byte chunks and writes only the size bytes each read returns. A
				// 10000-byte file is written as 4096, 4096 and 1808 bytes, then read returns -1
				// and the loop ends.
				byte[] buffer = new byte[4096];
				try {

					if (file != null) {
						Log.e("i", "!=null");
						while ((size = myInput.read(buffer)) != -1) {
							myOutput.write(buffer, 0, size);
						}
					}
					myInput.close();

					myOutput.close();

				} catch (IOException e) {
					e.printStackTrace();
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

		}

	}

	//登录
	private void onLoginOnline() {

		// The toast appears before the fields are checked, so it also shows when the prompt below
		// follows.
		Toast.makeText(LoginActivity.this,
				getString(R.string.signin) + "...", Toast.LENGTH_SHORT).show();

		// Trimming makes an input of only spaces count as empty, and it strips surrounding spaces
		// from what is sent to the server.
		String username = et_username.getText().toString().trim();
		String userpass = et_password.getText().toString().trim();
		if (username.equals("") || userpass.equals("")) {
			ToastUtil.showToast(context, getString(R.string.login_remind));
		} else {
			// Request id 1001 tags this call so that onSuccess can check the result belongs to it.
			Session.login(1001, username, userpass, AppType.ANDROID, null,
					null, new PlatformResultHandler() {

						@Override
						public void onSuccess(PlatformResult result) {
							// A success whose id or command does not match is ignored, so the
							// screen stays open.
							if (result.getRequestId() == 1001) {
								if (result.getRequestCommand() == PlatformCmd.login) {
									LoginResult ret = (LoginResult) result;
									Session session = ret.getSession();
									// Starts the device-list request on the current session with
									// Integer.MAX_VALUE as the last bound. The code below
									// continues right away without waiting for the result.
									Session.getSession().myDeviceListV4(0, 1,
											Integer.MAX_VALUE,
											new PlatformResultHandler() {

                                                @Override
                                                public void onSuccess(
                                                        PlatformResult result) {
                                                    // The cast assumes this handler only receives
                                                    // device-list results.
                                                    MyDeviceListResult infoResult = (MyDeviceListResult) result;
                                                    myDeviceList = infoResult
                                                            .getMyDeviceList();

                                                }

                                                @Override
                                                public void onOtherFailure(
                                                        PlatformResult result,
                                                        HttpException exception) {
                                                    int errorCode = result
                                                            .getErrorCode();
                                                    ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(
                                                            errorCode, context);
                                                    String errorString = errorCodeUtil
                                                            .getErrorString();
                                                    exception
                                                            .printStackTrace();
                                                    Toast.makeText(context,
                                                            errorString,
                                                            Toast.LENGTH_LONG)
                                                            .show();
                                                }

                                                @Override
                                                public void onCommandExecFailure(
                                                        PlatformResult result,
                                                        int errorCode) {
                                                    ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(
                                                            errorCode, context);
                                                    String errorString = errorCodeUtil
                                                            .getErrorString();
                                                    Toast.makeText(context,
                                                            errorString,
                                                            Toast.LENGTH_LONG)
                                                            .show();

                                                }
                                            });
									Log.d(TAG,
											getString(R.string.success)
													+ session.getUsername());
									Intent intent = new Intent(context,
											HomeActivity.class);
									// Reads the fields again without trimming, so the saved values
									// keep any surrounding spaces that were trimmed from the
									// request.
									String username = et_username.getText()
											.toString();
									String password = et_password.getText()
											.toString();
									SharedPreUtil.putStringValue(context,
											"USERNAME", username);
									SharedPreUtil.putStringValue(context,
											"PASSWORD", password);
									// HomeActivity is started before finish, so the login screen
									// leaves the back stack once the next screen is on its way.
									startActivity(intent);
									finish();
								}
							}
						}

						@Override
						public void onCommandExecFailure(
								final PlatformResult result, final int errorCode) {
							ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(
									errorCode, context);
							String errorString = errorCodeUtil.getErrorString();
							Toast.makeText(context, errorString,
									Toast.LENGTH_LONG).show();
						}

						@Override
						public void onOtherFailure(PlatformResult result,
								HttpException exception) {
							// Each branch casts the exception to the subclass that matches its
							// type and then tests the specific subtype. If no subtype branch
							// matches, errorstring stays empty and an empty toast is shown.
							ExceptionType type = exception.getType();
							String errorstring = "";
							if (type == ExceptionType.net) { // 网络异常
								HttpNetException httpNetException = (HttpNetException) exception;
								NetException netException = httpNetException
										.getExceptionType();

								if (netException == NetException.NetworkDisabled) {
									// The message is the localized error prefix followed by the
									// enum constant's string form.
									errorstring = getString(R.string.error)
											+ NetException.NetworkDisabled;

									Log.e("NetworkDisabled",
											"" + NetException.NetworkDisabled);
								} else if (netException == NetException.NetworkError) {

									// A general network error gets its own connection-failure text
									// rather than the prefix plus a constant name.
									errorstring = getString(R.string.connection_fail);
									Log.e("NetworkError",
											"" + NetException.NetworkError);
								} else if (netException == NetException.UnReachable) {
									errorstring = getString(R.string.error)
											+ NetException.UnReachable;
									Log.e("UnReachable",
											"" + NetException.UnReachable);
								}
								ToastUtil.showToast(context, errorstring);

							} else if (type == ExceptionType.server) {// 服务器异常
								HttpServerException httpServerException = (HttpServerException) exception;
								ServerException serverException = httpServerException
										.getExceptionType();
								if (serverException == ServerException.ServerInner) {
									errorstring = getString(R.string.error)
											+ ServerException.ServerInner;
									// The server's reason goes only to the log, while the user
									// sees the prefix and the constant.
									Log.d(TAG, "服务器内部错误:"
											+ serverException.reason);
								} else if (serverException == ServerException.ServerReject) {
									errorstring = getString(R.string.error)
											+ ServerException.ServerReject;
									Log.d(TAG, "服务器拒绝或无法提供服务:"
											+ serverException.reason);
								} else if (serverException == ServerException.RedirectTooMany) {
									errorstring = getString(R.string.error)
											+ ServerException.RedirectTooMany;
									Log.d(TAG,
											"重定向次数过多:"
													+ serverException
															.reason);
								}
								ToastUtil.showToast(context, errorstring);
							} else if (type == ExceptionType.client) { // 客户端异常
								HttpClientException httpClientException = (HttpClientException) exception;
								ClientException clientException = httpClientException
										.getExceptionType();
								if (clientException == ClientException.UrlIsNull) {
									errorstring = getString(R.string.error)
											+ ClientException.UrlIsNull;
									Log.d(TAG,
											"Url访问地址为空出错:"
													+ clientException
															.reason
													+ " （不可能发生）");
								} else if (clientException == ClientException.OtherException) {
									errorstring = getString(R.string.error)
											+ ClientException.OtherException;
									Log.d(TAG,
											"SDK内部出错:"
													+ clientException
															.reason);
								}
								ToastUtil.showToast(context, errorstring);
							}
						}
					});
		}
	}

	// * 注册
	private void onClickRegist() {
		Intent intent = new Intent(context, RegistActivity.class);
		startActivity(intent);
	}

	// * 找回密码
	private void onClickFind() {

		// The login screen is not finished here, so back from the reset screen returns to it.
		Intent intent = new Intent(context, FindPasswordActivity.class);
		startActivity(intent);
	}


	/**
	 * Every back press is routed to exitBy2Click. The method returns false for every key without
	 * calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click();
		}
		return false;
	}

	private void exitBy2Click() {
		// A new Timer is created only on the first press of each two-second window.
		Timer tExit = null;
		if (isExit == false) {
			isExit = true; // 准备退出
			Toast.makeText(this,getString(R.string.double_click),
					Toast.LENGTH_SHORT).show();
			tExit = new Timer();
			// The task resets isExit after 2000 ms on the timer's thread. For example, a first
			// press at 0 s and a second at 1.5 s exits the app, but a second press at 2.5 s starts
			// a new window.
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; 
				}
			}, 2000); 
		} else {
			// Shuts down the SDK first, then finishes the activity, then ends the whole process
			// with status 0.
			Velravik.exit();
			finish();
			System.exit(0);
		}
	}
}

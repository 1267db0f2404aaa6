/*
 * Sends buffered log messages to a remote log server over HTTPS or HTTP, and can also append them
 * to a daily text file on the device. upToServer takes a message out of DanaLogSave and posts it
 * asynchronously to the address held in LOG_SERVER. When the network is unreachable,
 * handlePortsUnreachException rewrites that shared address to the next port and resends the same
 * request. saveToFile gets its directory through getSaveDirPath and its dated file through
 * getLogFile before writing.
 */
package com.velravik.video.sdk.platform.logput;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.text.TextUtils;

import com.velravik.video.jni.DanaLogSave;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.exception.HttpNetException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.ServerPorts;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LogPut {

	/**
	 * Both constants are built once, from the port values present when the class loads, so later
	 * changes to the ServerPorts ports do not alter them.
	 */
	public static final String LOG_PUT_SERVER_HTTPS = "https://collector.example:"
			+ ServerPorts.LOG_PUT_HTTPS_PORT + "/api/log";
	public static final String LOG_PUT_SERVER_HTTP = "http://collector.example:"
			+ ServerPorts.LOG_PUT_HTTP_PORT + "/api/log";

	/**
	 * Holds the current upload address for every upload. It starts on the HTTPS port and
	 * handlePortsUnreachException rewrites it in place, so later uploads keep using whichever port
	 * last replaced it.
	 */
	public static String LOG_SERVER = LOG_PUT_SERVER_HTTPS;

	private static final String LOG_DIR = "LOG";

	/**
	 * Sends nothing unless Velravik reports logging as enabled, or when no message is buffered for
	 * the requested type and key.
	 */
	public static void upToServer(DanaLogSave.LogLevel level, DanaLogSave.LogType reqType,
			String reqAppid, String cmd, int errCode) {

		if (!Velravik.isReportLog()) {
			return;
		}
		StringBuilder log = new StringBuilder();
		// For connection logs the common log is prepended first. READ_RETAIN leaves that log in
		// the buffer, while the requested message below is read with READ_ERASE and so is sent
		// only once.
		if (reqType == DanaLogSave.LogType.LOG_CONN) {
			DanaLogSave.LogMsg msg = DanaLogSave.getInstance().readLogMsg(
					DanaLogSave.LogType.LOG_COMM,
					DanaLogSave.LogType.LOG_COMM.getTag(),
					DanaLogSave.ReadAction.READ_RETAIN);
			if (msg != null) {
				log.append(msg.getMsg());
				log.append("\n");
				DanaLogSave.getInstance().releaseLogMsg(msg);
			}
		}
		DanaLogSave.LogMsg msg = null;
		// A non-empty appid selects the message stored under that key; otherwise the type's own
		// tag is the key.
		if (!TextUtils.isEmpty(reqAppid)) {
			msg = DanaLogSave.getInstance().readLogMsg(reqType, reqAppid,
					DanaLogSave.ReadAction.READ_ERASE);
			// Returning here drops any common log already appended above, since nothing is sent
			// without the requested message.
			if (msg == null) {
				return;
			}
			log.append(msg.getMsg());
			DanaLogSave.getInstance().releaseLogMsg(msg);
		} else {
			msg = DanaLogSave.getInstance().readLogMsg(reqType,
					reqType.getTag(), DanaLogSave.ReadAction.READ_ERASE);
			if (msg == null) {
				return;
			}
			log.append(msg.getMsg());
			DanaLogSave.getInstance().releaseLogMsg(msg);
		}
		Request req = new Request(LOG_SERVER);
		req.setHttpBody(new JsonBody(new PutLogsRequest(0, level, reqType,
				reqAppid, cmd, errCode, log.toString())));
		// Each upload builds a fresh client and executor, and the request is not awaited; only a
		// failure is acted on.
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor
				.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik
						.getContext()));
		asyncExcutor.execute(req, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				// Passing this handler means a resend reports back to this same onFailure, so the
				// port rotation repeats until the resend limit is reached.
				if (handlePortsUnreachException(req, this, e)) { return; }
			}
		});
	}

	/**
	 * Synchronized so that concurrent failures rotate the shared address one at a time. Returns
	 * true only when the request was resent; any other exception type or network error gives
	 * false.
	 */
	synchronized private static boolean handlePortsUnreachException(Request req, HttpModelHandler modelHandler , HttpException e) {
		if ( e == null){ return false; }
		HttpException.ExceptionType httpType = e.getType();
		/**
		 * 处理网络不可达错误
		 * 网络不可达后选择端口地址请求
		 */
		if (httpType == HttpException.ExceptionType.net) {
			HttpNetException httpNetException = (HttpNetException) e;
			HttpNetException.NetException netType = httpNetException.getExceptionType();
			if(netType == HttpNetException.NetException.UnReachable){
				try {
					// If the request URL no longer equals LOG_SERVER, another failure has already
					// rotated the address, so rotation is skipped and the request is resent to the
					// current address.
					if (req.getUrl().equals(LOG_SERVER)) {
						// The combined list holds the HTTPS ports first and then the HTTP ports;
						// httpsCount marks where the HTTPS part ends.
						List<String> https = new ArrayList<String>(Arrays.asList(ServerPorts.LOG_PUT_SERVER_HTTPS_PORTS_ARRAY));
						List<String> http = new ArrayList<String>(Arrays.asList(ServerPorts.LOG_PUT_SERVER_HTTP_PORTS_ARRAY));
						int httpsCount = https.size();
						https.addAll(http);
						if (LOG_SERVER.contains("https")) {
							int index = https.indexOf(ServerPorts.LOG_PUT_HTTPS_PORT);
							// The choice wraps within the HTTPS ports only. With three HTTPS
							// ports, index 2 gives (2+1)%3 = 0, which is the first port. A port
							// missing from the list gives index -1, so the first port is chosen.
							String nextPort = https.get((index + 1) % httpsCount);
							LOG_SERVER = LOG_SERVER.replace(":"+ServerPorts.LOG_PUT_HTTPS_PORT+"/", ":"+nextPort+"/");
							ServerPorts.LOG_PUT_HTTPS_PORT = nextPort;
						} else {
							int index = https.indexOf(ServerPorts.LOG_PUT_HTTP_PORT);
							// When the current HTTP port is last in the combined list, the scheme
							// switches to HTTPS on the first HTTPS port; otherwise the next entry
							// is used.
							if (index == https.size()-1) {
								LOG_SERVER = LOG_SERVER.replace("http", "https");
								ServerPorts.LOG_PUT_HTTPS_PORT = https.get(0);
								LOG_SERVER = LOG_SERVER.replace(":"+ServerPorts.LOG_PUT_HTTP_PORT+"/", ":"+https.get(0)+"/");
							} else {
								LOG_SERVER = LOG_SERVER.replace(":"+ServerPorts.LOG_PUT_HTTP_PORT+"/", ":"+https.get(index+1)+"/");
								ServerPorts.LOG_PUT_HTTP_PORT = https.get(index+1);
							}
						}
					}
				} catch (HttpClientException hce) { }
				// The limit is the total port count, which caps how many times one request is
				// resent. An HttpClientException in the block above leaves the address unchanged,
				// and the resend still happens.
				req.setMaxReSendTimes(ServerPorts.LOG_PUT_SERVER_HTTP_PORTS_ARRAY.length + ServerPorts.LOG_PUT_SERVER_HTTPS_PORTS_ARRAY.length);
				req.setUrl(LOG_SERVER);
				int reSendTime = req.getReSendTimes();
				// The counter is stored on the request, so it persists across the resends made
				// through the same handler.
				if (reSendTime < req.getMaxReSendTimes()) {
					req.setReSendTimes(reSendTime + 1);
					VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
					HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
					asyncExcutor.execute(req, modelHandler);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Appends the message for this type and key to today's log file and erases it from the buffer.
	 * Does nothing when no file can be obtained.
	 */
	public void saveToFile(DanaLogSave.LogType reqType, String reqAppid) {
		long timestamp = System.currentTimeMillis();
		File file = getLogFile(timestamp);
		if (file == null) {
			return;
		}
		FileWriter fw = null;
		PrintWriter pw = null;
		try {
			fw = new FileWriter(file, true);
			pw = new PrintWriter(fw);
			// Two blank lines separate this entry from earlier ones when the file already has
			// content.
			if (file.length() != 0) {
				pw.append("\n");
				pw.append("\n");
			}
			pw.append("-------------------------------------------------------------\n");
			DanaLogSave.LogMsg msg = DanaLogSave.getInstance().readLogMsg(
					reqType, reqAppid, DanaLogSave.ReadAction.READ_ERASE);
			// The separator line is written even when no message is buffered.
			if (msg != null) {
				pw.append(msg.getMsg());
				DanaLogSave.getInstance().releaseLogMsg(msg);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing the PrintWriter also closes the FileWriter beneath it.
			if (pw != null) {
				pw.close();
			}
		}
	}

	/**
	 * Returns null when Velravik has no context. External storage is used when it is mounted or
	 * not removable, otherwise the app's internal files directory; both paths end in the package
	 * name and then LOG.
	 */
	@SuppressLint("NewApi")
	private String getSaveDirPath() {
		String savePath = null;

		if (Velravik.getContext() != null) {

			if (Environment.getExternalStorageState()
					.equals(Environment.MEDIA_MOUNTED)
					|| !Environment.isExternalStorageRemovable()) {
				savePath = Environment.getExternalStorageDirectory()
						.getAbsoluteFile()
						+ File.separator
						+ Velravik.getContext().getPackageName()
						+ File.separator + LOG_DIR;
			} else {
				savePath = Velravik.getContext().getFilesDir().getAbsolutePath()
						+ File.separator + Velravik.getContext().getPackageName()
						+ File.separator + LOG_DIR;
			}

			File appDir = new File(savePath);
			if (!appDir.exists() || !appDir.isDirectory()) {
				// The mkdirs result is not checked; getLogFile falls back to null if the file
				// cannot then be created.
				appDir.mkdirs();
			}
		}

		return savePath;
	}

	/**
	 * Creates a new SimpleDateFormat on each call, using the default locale and time zone.
	 */
	private String formatTime(long timestamp, String formatStyle) {
		SimpleDateFormat format = new SimpleDateFormat(formatStyle); // 格式化时间
		return format.format(new Date(timestamp)); // 进行时间格式化
	}

	/**
	 * Uses one file per day, named by the yyyy-MM-dd date followed by -LOG.txt. Returns null when
	 * no directory is available or the file cannot be created.
	 */
	private File getLogFile(long timestamp) {
		File logFile = null;
		String logDirPath = getSaveDirPath();
		if (logDirPath != null) {
			logFile = new File(logDirPath,
					formatTime(timestamp, "yyyy-MM-dd") + "-LOG" + ".txt");
			if (!logFile.exists() || !logFile.isFile()) {
				try {
					logFile.createNewFile();
				} catch (IOException e) {
					logFile = null;
				}
			}
		}
		return logFile;
	}
}

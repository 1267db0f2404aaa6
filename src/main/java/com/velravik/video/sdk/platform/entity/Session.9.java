package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;

import com.velravik.video.comm.constant.AlarmLevel;
import com.velravik.video.comm.constant.DoorbellAction;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.comm.constant.RecordStoreSite;
import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpClientException.ClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.AddType;
import com.velravik.video.sdk.platform.constant.CloudRecordType;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.PowerSupply;
import com.velravik.video.sdk.platform.constant.SensorIdLegitimacy;
import com.velravik.video.sdk.platform.constant.SwitchState;
import com.velravik.video.sdk.platform.constant.WorkState;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.GetDoorBellStateListRequest;
import com.velravik.video.sdk.platform.request.HomeLifeDeviceStatetRequest;
import com.velravik.video.sdk.platform.request.PushMsgAdvListRequest;
import com.velravik.video.sdk.platform.request.QueryDeviceStateRequest;
import com.velravik.video.sdk.platform.request.ReportDoorBellStateRequest;
import com.velravik.video.sdk.platform.request.SensorCheckIsAddedRequest;
import com.velravik.video.sdk.platform.request.UserRecordListRequest;
import com.velravik.video.sdk.platform.response.GetDoorBellStateListResponse;
import com.velravik.video.sdk.platform.response.HomeLifeDeviceStateResponse;
import com.velravik.video.sdk.platform.response.PushMsgAdvListResponse;
import com.velravik.video.sdk.platform.response.QueryDeviceStateResponse;
import com.velravik.video.sdk.platform.response.SensorCheckIsAddedRespones;
import com.velravik.video.sdk.platform.response.UserRecordListResponse;
import com.velravik.video.sdk.platform.result.GetCloudRecordListResult;
import com.velravik.video.sdk.platform.result.GetDoorBellStateListResult;
import com.velravik.video.sdk.platform.result.GetHomeLifeDeviceInfoResult;
import com.velravik.video.sdk.platform.result.GetSensorAddStateResult;
import com.velravik.video.sdk.platform.result.GetSensorDevicePushListResult;
import com.velravik.video.sdk.platform.result.QueryDeviceStateResult;
import com.velravik.video.sdk.platform.result.ReportDoorBellActionResult;
import com.velravik.video.sdk.utils.DanaLog;
import java.util.ArrayList;
import java.util.List;

/**
 * Every public method follows one pattern. Invalid arguments are reported synchronously through
 * onOtherFailure with a ParameterException, and the method returns false. Otherwise a JSON request
 * is posted asynchronously and the method returns true. The handler may be null: the request is
 * still sent, but the reply is then only checked for an error code.
 */
public class Session {

	/**
	 * All methods post to this one address; only the JSON body differs between calls.
	 */
	static String SERVER = SERVER_PATH;

	/**
	 * Static and shared by all instances. Only reportDoorBellAction sends it, using whatever value
	 * it holds at call time.
	 */
	static String userId;

	/**
	 * 查询家居设备信息
	 * 
	 * @param deviceIds
	 *            设备标识列表
	 * @param handler
	 *            结果回调
	 * 
	 */
	public boolean getHomeLifeDeviceInfo(final int cSeq, List<String> deviceIds,
			final PlatformResultHandler handler) {
		// A null or empty id list is rejected before any network work. The failure callback runs
		// on the caller's thread, not the executor's.
		if (deviceIds == null || deviceIds.isEmpty()) {
			if (handler != null) {
				handler.onOtherFailure(new GetHomeLifeDeviceInfoResult(cSeq),
						new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}

		HomeLifeDeviceStatetRequest entity = new HomeLifeDeviceStatetRequest(cSeq, deviceIds);

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(entity));
		// A fresh executor is taken for each call.
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse res, Response response) {
				// Code 0 is the only success value. Every other code goes through
				// catchSessionErrorState, even when no handler was given.
				if (res.code == 0) {
					if (handler != null) {
						// The body is parsed only when a handler exists. Without one, a successful
						// reply is ignored.
						List<HomeLifeDeviceStateResponse> result = res
								.getBodyAsList(HomeLifeDeviceStateResponse.class);

						List<DeviceHomeLifeInfo> list = new ArrayList<>();
						for (HomeLifeDeviceStateResponse resp : result) {
							DeviceHomeLifeInfo ent = new DeviceHomeLifeInfo();
							ent.setDeviceId(resp.device_id);
							ent.setCenterDeviceId(resp.center_device_id);
							ent.setOnlineType(OnlineType.getOnlineType(resp.status));
							// An offline device is always given WorkState.OFFLINE, whatever
							// work_status the server reported.
							if (ent.getOnlineType() == OnlineType.OFFLINE) {
								ent.setWorkStatus(WorkState.OFFLINE);
							}else {
								ent.setWorkStatus(WorkState.getWorkState(resp.work_status));
							}
							ent.setLinkQualit(resp.link_status);
							ent.setDeviceStatus(resp.device_status);

							// Only the value 1 counts as true; 0 or any other number gives false.
							ent.setHasBattery(resp.has_battery == 1);
							ent.setPowerSupply(PowerSupply.getPowerSupply(resp.battery_flag));
							ent.setBatteryElectricity(resp.capacity);
							// Scaled by 1000, so 7200 becomes 7,200,000. The cast to long comes
							// before the multiply so large values do not overflow int: 2,200,000 ×
							// 1000 is 2.2e9, which exceeds Integer.MAX_VALUE.
							ent.setBatteryRestTime((long) resp.on_time * 1000);
							
							ent.setBatteryCapacity(resp.battery_capacity);
							ent.setHumidityAbsolute(resp.abs_humidity);
							ent.setHumidityRelative(resp.pha_humidity);
							ent.setAirQuality(resp.air_quality);
							ent.setPm10(resp.pm10);
							ent.setPm2_5(resp.pm25);
							ent.setNo2(resp.no2);
							ent.setSo2(resp.so2);
							ent.setO3(resp.o3);
							ent.setCo(resp.co);
							ent.setSwitchState(SwitchState.getSwitchState(resp.switch_status));
							ent.setSwitchCurrentPower(resp.power);
							ent.setLightBrightness(resp.brightness);
							ent.setLightColorRed(resp.color_r);
							ent.setLightColorGreen(resp.color_g);
							ent.setLightColorBlue(resp.color_b);
							list.add(ent);
						}

						handler.onSuccess(new GetHomeLifeDeviceInfoResult(cSeq, list));
					}
				} else {
					// This runs before the handler is told of the failure, so both callbacks see
					// the code in that order.
					catchSessionErrorState(res.code);
					if (handler != null) {
						handler.onCommandExecFailure(new GetHomeLifeDeviceInfoResult(cSeq), res.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				// Transport failures get the original request and this handler along with an empty
				// result carrying only cSeq.
				handlePortsUnreachException(request, new GetHomeLifeDeviceInfoResult(cSeq),
						handler, this, e);
			}
		});
		// True means only that the request was queued; the server's answer arrives later through
		// the handler.
		return true;
	}

	/**
	 * 查询传感设备添加状态
	 * 
	 * @param deviceIds
	 *            设备标识列表
	 * @param handler
	 *            结果回调
	 * 
	 */
	public boolean getSensorAddState(final int cSeq, List<String> deviceIds,
			final PlatformResultHandler handler) {
		if (deviceIds == null || deviceIds.isEmpty()) {
			if (handler != null) {
				handler.onOtherFailure(new GetSensorAddStateResult(cSeq),
						new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}

		SensorCheckIsAddedRequest entity = new SensorCheckIsAddedRequest(cSeq, deviceIds);

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(entity));
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse res, Response response) {
				if (res.code == 0) {
					if (handler != null) {
						List<SensorCheckIsAddedRespones> result = res
								.getBodyAsList(SensorCheckIsAddedRespones.class);
						List<SensorAddState> list = new ArrayList<>();
						for (SensorCheckIsAddedRespones resp : result) {
							SensorAddState ent = new SensorAddState();
							ent.setDeviceId(resp.device_id);
							ent.setAddType(AddType.getAddType(resp.is_added));
							ent.setCenterDeviceId(resp.center_device_id);
							ent.setOwnerName(resp.owner_name);
							ent.seteSensorIdLegitimacy(SensorIdLegitimacy.getSensorIdLegitimacy(resp.state));

							list.add(ent);
						}

						// res.count is passed on as the server reported it, not derived from the
						// list size.
						handler.onSuccess(new GetSensorAddStateResult(cSeq, list, res.count));
					}
				} else {
					catchSessionErrorState(res.code);
					if (handler != null) {
						handler.onCommandExecFailure(new GetSensorAddStateResult(cSeq), res.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new GetSensorAddStateResult(cSeq), handler,
						this, e);
			}
		});
		return true;
	}

	/**
	 * 获取传感设备推送列表
	 * 
	 * @param deviceId
	 *            设备标识
	 * @param handler
	 *            结果回调
	 * 
	 */
	public boolean getSensorDevicePushList(final int cSeq, String centerDeivceId, String deviceId,
			int page, int pageSize, final PlatformResultHandler handler) {
		// Only paging is checked; page numbers start at 1. Both ids are sent unchecked and may be
		// null or empty.
		if (page < 1 || pageSize < 1) {
			if (handler != null) {
				handler.onOtherFailure(new GetSensorDevicePushListResult(cSeq),
						new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}

		PushMsgAdvListRequest entity = new PushMsgAdvListRequest(cSeq, centerDeivceId, deviceId,
				page, pageSize);

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(entity));
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse res, Response response) {
				if (res.code == 0) {
					if (handler != null) {
						List<PushMsgAdvListResponse> result = res
								.getBodyAsList(PushMsgAdvListResponse.class);
						List<PushMsg> list = new ArrayList<>();
						for (PushMsgAdvListResponse resp : result) {
							PushMsg ent = new PushMsg();
							ent.setDeviceId(resp.device_id);
							ent.setPushId(resp.push_id);
							ent.setAlarmDeviceId(resp.alarm_rawdevice);
							// The numeric msg_id is exposed as a String.
							ent.setMsgId(String.valueOf(resp.msg_id));
							ent.setMsgType(PushMsgType.getMsgType(resp.msg_type));
							ent.setMsgTitle(resp.msg_title);
							ent.setMsgBody(resp.msg_body);
							ent.setHasAttachment(resp.att_flag == 1);
							ent.setAttType(resp.att_type);
							ent.setAttPath(resp.att_path);
							ent.setHasRecord(resp.record_flag == 1);
							// The same ×1000 scaling with a long cast as the battery time.
							// create_time is passed on unscaled.
							ent.setRecordStartTime((long) resp.start_time * 1000);
							ent.setRecordTimeLen(resp.time_len);
							ent.setRecordSite(RecordStoreSite.getRecordStoreSite(resp.save_site));
							ent.setRecordPath(resp.save_path);
							ent.setCreateTime(resp.create_time);
							ent.setAlarmLevel(AlarmLevel.getAlarmLevel(resp.alarm_level));
							ent.setRead(resp.is_read == 1);
							list.add(ent);
						}

						handler.onSuccess(new GetSensorDevicePushListResult(cSeq, list, res.count));
					}
				} else {
					catchSessionErrorState(res.code);
					if (handler != null) {
						handler.onCommandExecFailure(new GetSensorDevicePushListResult(cSeq),
								res.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new GetSensorDevicePushListResult(cSeq),
						handler, this, e);
			}
		});
		return true;
	}

	/**
	 * 上报可视门铃状态
	 * 
	 * @param pushId
	 *            推送标识
	 * @param state
	 *            门铃动作
	 * @param handler
	 *            结果回调
	 * 
	 */
	public boolean reportDoorBellAction(final int cSeq, String pushId, DoorbellAction state,
			final PlatformResultHandler handler) {
		// TextUtils.isEmpty rejects both null and "". A null state must be rejected here because
		// state.getNum() below would throw.
		if (TextUtils.isEmpty(pushId) || state == null) {
			if (handler != null) {
				handler.onOtherFailure(new ReportDoorBellActionResult(cSeq),
						new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}

		// userId is read from the static field at this moment, so a later change does not affect a
		// request already built.
		ReportDoorBellStateRequest entity = new ReportDoorBellStateRequest(cSeq, pushId,userId, state.getNum());

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(entity));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse res, Response response) {
				if (res.code == 0) {
					if (handler != null) {
						// Success carries no payload, only cSeq.
						handler.onSuccess(new ReportDoorBellActionResult(cSeq));
					}
				} else {
					catchSessionErrorState(res.code);
					if (handler != null) {
						handler.onCommandExecFailure(new ReportDoorBellActionResult(cSeq), res.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new ReportDoorBellActionResult(cSeq), handler,
						this, e);
			}
		});
		return true;
	}

	/**
	 * 获取可视门铃状态列表
	 * 
	 * @param cSeq
	 *            消息流水号 deviceIds 设备标识列表
	 * @param handler
	 *            结果回调
	 * 
	 */
	public boolean getDoorBellStateList(final int cSeq, List<String> deviceIds, int page,
			int pageSize, final PlatformResultHandler handler) {
		// Unlike the other list queries, deviceIds is not checked here; null or empty is sent as
		// is.
		if (page < 1 || pageSize < 1) {
			if (handler != null) {
				handler.onOtherFailure(new GetDoorBellStateListResult(cSeq),
						new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}

		GetDoorBellStateListRequest entity = new GetDoorBellStateListRequest(cSeq, deviceIds, page, pageSize);

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(entity));
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse res, Response response) {
				if (res.code == 0) {
					if (handler != null) {
						List<GetDoorBellStateListResponse> result = res
								.getBodyAsList(GetDoorBellStateListResponse.class);
						List<DoolBellState> list = new ArrayList<>();
						for (GetDoorBellStateListResponse resp : result) {
							DoolBellState ent = new DoolBellState();
							ent.setDeviceId(resp.device_id);
							ent.setPushId(resp.push_id);
							ent.setAlarmDeviceId(resp.alarm_rawdevice);
							ent.setMsgId(String.valueOf(resp.msg_id));
							ent.setMsgType(PushMsgType.getMsgType(resp.msg_type));
							ent.setMsgTitle(resp.msg_title);
							ent.setMsgBody(resp.msg_body);
							ent.setHasAttachment(resp.att_flag == 1);
							ent.setAttType(resp.att_type);
							ent.setAttPath(resp.att_path);
							ent.setHasRecord(resp.record_flag == 1);
							// Scaled ×1000 with a long cast, as in getSensorDevicePushList;
							// create_time again stays unscaled.
							ent.setRecordStartTime((long) resp.start_time * 1000);
							ent.setRecordTimeLen(resp.time_len);
							ent.setRecordSite(RecordStoreSite.getRecordStoreSite(resp.save_site));
							ent.setRecordPath(resp.save_path);
							ent.setCreateTime(resp.create_time);
							ent.setAlarmLevel(AlarmLevel.getAlarmLevel(resp.alarm_level));
							ent.setRead(resp.is_read == 1);
							ent.setReportId(resp.report_id);
							// report_state carries the action last reported through
							// reportDoorBellAction for this push.
							ent.setDoorbellAction(DoorbellAction.getDoorbellAction(resp.report_state));
							list.add(ent);
						}

						handler.onSuccess(new GetDoorBellStateListResult(cSeq, list, res.count));
					}
				} else {
					catchSessionErrorState(res.code);
					if (handler != null) {
						handler.onCommandExecFailure(new GetDoorBellStateListResult(cSeq), res.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new GetDoorBellStateListResult(cSeq), handler,
						this, e);
			}
		});
		return true;
	}

	/**
	 * 查询设备是否可用
	 * 
	 * @param deviceIds
	 *            设备标识列表
	 * @param handler
	 *            结果回调
	 * 
	 */
	public boolean queryDeviceState(final int cSeq, List<String> deviceIds,
			final PlatformResultHandler handler) {
		if (deviceIds == null || deviceIds.isEmpty()) {
			if (handler != null) {
				handler.onOtherFailure(new QueryDeviceStateResult(cSeq),
						new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}

		QueryDeviceStateRequest entity = new QueryDeviceStateRequest(cSeq, deviceIds);

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(entity));
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse res, Response response) {
				if (res.code == 0) {
					if (handler != null) {
						List<QueryDeviceStateResponse> result = res
								.getBodyAsList(QueryDeviceStateResponse.class);

						List<DeviceWorkState> list = new ArrayList<>();
						for (QueryDeviceStateResponse resp : result) {
							DeviceWorkState ent = new DeviceWorkState();
							ent.setDeviceId(resp.device_id);
							ent.setWorkState(WorkState.getWorkState(resp.state));

							list.add(ent);
						}

						handler.onSuccess(new QueryDeviceStateResult(cSeq, list, res.count));
					}
				} else {
					catchSessionErrorState(res.code);
					if (handler != null) {
						handler.onCommandExecFailure(new QueryDeviceStateResult(cSeq), res.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new QueryDeviceStateResult(cSeq), handler,
						this, e);
			}
		});
		return true;
	}

	/**
	 * 查询云存储录像列表
	 * 
	 * @param cSeq
	 *            消息流水号 deviceId 设备id channel 查询的通道号 time 查询开始时间 page 查询页数
	 *            pageSize 每页数量
	 * @param handler
	 *            结果回调
	 * 
	 */
	public boolean getCloudRecordList(final int cSeq, String deviceId, int channel, long time,
			int page, int pageSize, final PlatformResultHandler handler) {
		// channel 0 and time 0 are accepted; only negative values, an empty deviceId, or a page or
		// pageSize below 1 are rejected.
		if (TextUtils.isEmpty(deviceId) || channel < 0 || time < 0 || page < 1 || pageSize < 1) {
			if (handler != null) {
				handler.onOtherFailure(new GetCloudRecordListResult(cSeq),
						new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}

		UserRecordListRequest entity = new UserRecordListRequest(cSeq, deviceId, channel, time,
				page, pageSize);

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(entity));
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse res, Response response) {
				if (res.code == 0) {
					if (handler != null) {
						List<UserRecordListResponse> result = res
								.getBodyAsList(UserRecordListResponse.class);
						List<CloudRecord> list = new ArrayList<>();
						for (UserRecordListResponse resp : result) {
							CloudRecord ent = new CloudRecord();
							ent.setDeviceId(resp.device_id);
							ent.setChannel(resp.chan_no);
							// start_time is stored without the ×1000 scaling applied in the
							// push-message lists, so its unit differs from those.
							ent.setStartTime(resp.start_time);
							ent.setLength(resp.time_len);
							ent.setType(CloudRecordType.getCloudRecordType(resp.record_type));
							// Every parsed record is logged, one line per entry.
							DanaLog.d(ent.toString());
							list.add(ent);
						}

						handler.onSuccess(new GetCloudRecordListResult(cSeq, list, res.count));
					}
				} else {
					catchSessionErrorState(res.code);
					if (handler != null) {
						handler.onCommandExecFailure(new GetCloudRecordListResult(cSeq), res.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new GetCloudRecordListResult(cSeq), handler,
						this, e);
			}
		});
		return true;
	}

}

package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpClientException.ClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.constant.v4.AddState;
import com.velravik.video.sdk.platform.constant.v4.ExistState;
import com.velravik.video.sdk.platform.constant.v4.RomStatus;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceCheckInfo;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo.DeviceCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceRomInfo;
import com.velravik.video.sdk.platform.entity.v4.RomUpdate;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.v4.DeviceCheckIsAddedRequest;
import com.velravik.video.sdk.platform.request.v4.DeviceRomCheckRequest;
import com.velravik.video.sdk.platform.request.v4.GetDeviceCmdRequest;
import com.velravik.video.sdk.platform.request.v4.GetDeviceReportDataRequest;
import com.velravik.video.sdk.platform.request.v4.IotRunCmdRequest;
import com.velravik.video.sdk.platform.request.v4.RomUpdateRequest;
import com.velravik.video.sdk.platform.response.v4.DeviceCheckIsAddedResponse;
import com.velravik.video.sdk.platform.response.v4.DeviceRomCheckResponse;
import com.velravik.video.sdk.platform.response.v4.GetDeviceCmdResponse;
import com.velravik.video.sdk.platform.response.v4.GetDeviceCmdResponse.Cmd;
import com.velravik.video.sdk.platform.response.v4.GetDeviceReportDataResponse;
import com.velravik.video.sdk.platform.response.v4.IotRunCmdResponse;
import com.velravik.video.sdk.platform.response.v4.RomUpdateResponse;
import com.velravik.video.sdk.platform.result.v4.DeviceCheckIsAddedResult;
import com.velravik.video.sdk.platform.result.v4.DeviceRomCheckResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceCmdResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;
import com.velravik.video.sdk.platform.result.v4.RomUpdateResult;
import com.velravik.video.sdk.utils.CmdArgCheckUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry point for the v4 platform calls below. Each method checks its arguments, sends one
 * asynchronous JSON request and reports the outcome only through the PlatformResultHandler.
 */
public class Session {

	/**
	 * Device queries use this endpoint: added-state checks, report data, ROM checks and supported
	 * commands. The field is static and not final, so code in the same package can repoint it.
	 */
	static String V4_DEVICE_SERVER = "https://cms.platform.example:" + ServerPorts.CMS_SERVER_PORT + Session.V4_DEVICE_SERVER_SUFFIX;

    /**
     * Command execution and ROM updates use this endpoint instead of V4_DEVICE_SERVER.
     */
    static String V4_CMD_SERVER = "https://cms.platform.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/iot_user_device";


	/**
	 * v4执行设备命令
	 * 
	 * @param requestId		 请求Id
	 * @param deviceId 		 设备id
	 * @param cmd 	  		 命令内容
	 * @param subDeviceId 	 子设备id，为空时使用设备id
	 * @param arg_int32 	 命令参数
	 * @return 参数有效并已发出请求时返回true
	 */
	public boolean iotRunCmdV4(final int requestId,String deviceId,String cmd,
                               String subDeviceId,final ArrayList<Integer> arg_int32,final ArrayList<Double> arg_double,
                               final ArrayList<String> arg_string,final ArrayList<byte[]> arg_byte,final PlatformResultHandler handler) {
		
		boolean success = true ; 
		// TextUtils.isEmpty treats null and "" alike, so either kind of missing deviceId or cmd
		// takes the parameter-failure branch and sends nothing.
		if (!(TextUtils.isEmpty(deviceId)||TextUtils.isEmpty(cmd))) { 
			
			// An empty sub-device id falls back to the device id, so the request always carries a
			// sub-device id.
			if (TextUtils.isEmpty(subDeviceId)) { 
				subDeviceId = deviceId;
			}
			final Request request = new V4Request(V4_CMD_SERVER);
			request.setHttpBody(new JsonBody(new IotRunCmdRequest(requestId, deviceId,cmd,subDeviceId, arg_int32,arg_double,arg_string,arg_byte)));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					// Code 0 is the only success code. Any other code first goes through
					// catchSessionErrorState and then reaches the handler as onCommandExecFailure.
					if (data.code == 0) {
						
						// With no handler the request is still sent, but the body is never parsed
						// and the result is dropped.
						if (handler != null) {
							List<IotRunCmdResponse> resultList = data.getBodyAsList(IotRunCmdResponse.class);
							List<Integer> result_arg_int32 = new ArrayList<Integer>();
							List<Double> result_arg_double = new ArrayList<Double>();
							List<String> result_arg_string = new ArrayList<String>();
							List<String> result_arg_byte = new ArrayList<String>();
							if(resultList != null&&resultList.size() > 0) {
								IotRunCmdResponse result = resultList.get(0);
								result_arg_int32 = result.arg_int32;
								result_arg_double = result.arg_double;
								result_arg_string = result.arg_string;
								result_arg_byte = result.arg_byte;
								handler.onSuccess(new IotRunCmdResult(requestId,result.cmd_result,result_arg_int32,result_arg_double,result_arg_string,result_arg_byte));
							} else {
								// An empty or missing body is still reported as onSuccess, with
								// cmd_result fixed at 1 and all four argument lists empty rather
								// than null.
								handler.onSuccess(new IotRunCmdResult(requestId,1,result_arg_int32,result_arg_double,result_arg_string,result_arg_byte));
							}
						}
					} else {
						catchSessionErrorState(data.code);
						if (handler != null) {
							handler.onCommandExecFailure(new IotRunCmdResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException exception, Response res) {
					// Transport-level failures are handed over together with the request, an empty
					// result carrying the request id, and this callback.
					handlePortsUnreachException(request, new IotRunCmdResult(requestId), handler,this, exception);
				}
			});

		} else {
			// On invalid arguments the handler is called synchronously, before this method returns
			// false.
			if (handler != null) {
				handler.onOtherFailure(new IotRunCmdResult(requestId), new HttpClientException(ClientException.ParameterException));
			}
			success = false;
		}
		
		// True only means the request was dispatched. The actual outcome arrives later through the
		// handler.
		return success;
	}
	/**
	 * 设备是否已添加的查询
	 * 
	 * @param requestId		 请求Id
	 * @param deviceIdList 	 设备id列表
	 * @param page 	  		 页码
	 * @param psize 	     大小
	 * @return 参数有效并已发出请求时返回true
	 */
	public boolean deviceCheckIsAddedV4(final int requestId,List<String> deviceIdList,int page,int psize,final PlatformResultHandler handler) {
		
		boolean success = true ;
		// Page numbering starts at 1, and page and psize must both be at least 1. An empty
		// deviceIdList passes this check and is sent as is.
		if((deviceIdList!=null)&&(page>=1)&&(psize>=1)){
			final Request request = new V4Request(V4_DEVICE_SERVER);
			request.setHttpBody(new JsonBody(new DeviceCheckIsAddedRequest(requestId, deviceIdList,page,psize)));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (handler != null) {
							List<DeviceCheckIsAddedResponse> resultList = data.getBodyAsList(DeviceCheckIsAddedResponse.class);
							List<DeviceCheckInfo> deviceCheckInfoList = new ArrayList<DeviceCheckInfo>();
							// The output list keeps the server's order, one DeviceCheckInfo per
							// response entry.
							for(DeviceCheckIsAddedResponse resultInfo : resultList){
								DeviceCheckInfo deviceCheckInfo = new DeviceCheckInfo();
								deviceCheckInfo.setOwnerLikeName(resultInfo.owner_like_name);
								deviceCheckInfo.setOwnerName(resultInfo.owner_name);
								deviceCheckInfo.setOnlineType(com.velravik.video.sdk.platform.constant.v4.OnlineType.getOnlineType(resultInfo.online));
								deviceCheckInfo.setDeviceId(resultInfo.device_id);
								deviceCheckInfo.setAddState(AddState.getType(resultInfo.is_added));
								deviceCheckInfo.setExistState(ExistState.getType(resultInfo.is_exist));
								deviceCheckInfoList.add(deviceCheckInfo);
							}
							handler.onSuccess(new DeviceCheckIsAddedResult(requestId,deviceCheckInfoList));
						}
					} else {
						catchSessionErrorState(data.code);
						if (handler != null) {
							handler.onCommandExecFailure(new DeviceCheckIsAddedResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException exception, Response res) {
					handlePortsUnreachException(request, new DeviceCheckIsAddedResult(requestId), handler, this, exception);
				}
			});

		} else {
			if (handler != null) {
				handler.onOtherFailure(new DeviceCheckIsAddedResult(requestId), new HttpClientException(ClientException.ParameterException));
			}
			success = false;
		}
		
		return success;
	}

	/**
	 * 获取设备report数据
	 *
	 * @param requestId		 请求Id
	 * @param deviceId 		 设备id
	 * @param cmd 	  	     命令
	 * @return 参数有效并已发出请求时返回true
	 */
	public boolean getDeviceReportDataV4(final int requestId,String deviceId,String cmd,final PlatformResultHandler handler) {
		
		boolean success = true ;
		if((!TextUtils.isEmpty(deviceId))&&(!TextUtils.isEmpty(cmd))){
			final Request request = new V4Request(V4_DEVICE_SERVER);
			request.setHttpBody(new JsonBody(new GetDeviceReportDataRequest(requestId, deviceId,cmd)));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (handler != null) {
							List<GetDeviceReportDataResponse> resultList = data.getBodyAsList(GetDeviceReportDataResponse.class);
							// Only the first response entry and its first device_data element are
							// used. An empty body is reported as success with all four data lists
							// null.
							if(resultList != null&&resultList.size() > 0) {
								GetDeviceReportDataResponse resultInfo = resultList.get(0);
								handler.onSuccess(new GetDeviceReportDataResult(requestId,resultInfo.device_data.get(0).data_int32,
										resultInfo.device_data.get(0).data_double,resultInfo.device_data.get(0).data_string,
										resultInfo.device_data.get(0).data_byte));
							} else {
								handler.onSuccess(new GetDeviceReportDataResult(requestId,null,null,null,null));
							}
						}
					} else {
						catchSessionErrorState(data.code);
						if (handler != null) {
							handler.onCommandExecFailure(new GetDeviceReportDataResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException exception, Response res) {
					handlePortsUnreachException(request, new GetDeviceReportDataResult(requestId), handler, this, exception);
				}
			});

		} else {
			if (handler != null) {
				handler.onOtherFailure(new GetDeviceReportDataResult(requestId), new HttpClientException(ClientException.ParameterException));
			}
			success = false;
		}
		
		return success;
	}
	
	/**
	 * 固件版本更新detection
	 * 
	 * @param requestId		 请求Id
	 * @param deviceIdList 	 设备id列表
	 * @return 参数有效并已发出请求时返回true
	 */
	public boolean deviceRomCheckV4(final int requestId,List<String> deviceIdList,final PlatformResultHandler handler) {
		
		boolean success = true ;
		// Only a null list is rejected here. An empty list is still sent, unlike getDeviceCmdV4,
		// which rejects both.
		if((deviceIdList==null)){
			if (handler != null) {
				handler.onOtherFailure(new DeviceRomCheckResult(requestId), new HttpClientException(ClientException.ParameterException));
			}
			success = false;
		}else{
			final Request request = new V4Request(V4_DEVICE_SERVER);
			request.setHttpBody(new JsonBody(new DeviceRomCheckRequest(requestId, deviceIdList)));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (handler != null) {
							List<DeviceRomCheckResponse> resultList = data.getBodyAsList(DeviceRomCheckResponse.class);
							List<DeviceRomInfo> deviceRomInfoList = new ArrayList<DeviceRomInfo>();
							for(DeviceRomCheckResponse resultInfo : resultList){
								DeviceRomInfo deviceRomInfo = new DeviceRomInfo();
								deviceRomInfo.setDeviceId(resultInfo.device_id);
								deviceRomInfo.setRomStatus(RomStatus.getType(resultInfo.rom_status));
								deviceRomInfo.setRomVersion(resultInfo.rom_ver);
								deviceRomInfo.setRomCurVersion(resultInfo.rom_cur_ver);
								deviceRomInfo.setCreateTime(resultInfo.create_time);
								deviceRomInfo.setChangeLog(resultInfo.change_log);
								deviceRomInfo.setWifiDeviceId(resultInfo.wifi_device_id);
								// The wifi module's ROM status goes through the same RomStatus
								// mapping as the main ROM status.
								deviceRomInfo.setWifiRomStatus(RomStatus.getType(resultInfo.wifi_rom_status));
								deviceRomInfo.setWifiRomVersion(resultInfo.wifi_rom_ver);
								deviceRomInfo.setWifiRomCurVersion(resultInfo.wifi_rom_cur_ver);
								deviceRomInfo.setWifiCreateTime(resultInfo.wifi_create_time);
								deviceRomInfo.setWifiChangeLog(resultInfo.wifi_change_log);
								deviceRomInfoList.add(deviceRomInfo);
							}
							handler.onSuccess(new DeviceRomCheckResult(requestId,deviceRomInfoList));
						}
					} else {
						catchSessionErrorState(data.code);
						if (handler != null) {
							handler.onCommandExecFailure(new DeviceRomCheckResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException exception, Response res) {
					handlePortsUnreachException(request, new DeviceRomCheckResult(requestId), handler, this, exception);
				}
			});

		} 
		
		return success;
	}

	/**
	 * 更新设备固件
	 *
	 * @param requestId		请求Id
   * @param deviceId 		设备id
   * @param update_wifi_rom 是否升级wifi固件
   * @param wifi_target_ver wifi升级目标版本
   * @param update_mcu_rom 是否升级设备固件
   * @param mcu_target_ver 设备固件升级目标版本
	 * @return 参数有效并已发出请求时返回true
	 */
	public boolean romUpdateV4(final int requestId,String deviceId,boolean update_wifi_rom,String wifi_target_ver,boolean update_mcu_rom,String mcu_target_ver,final PlatformResultHandler handler) {

		boolean success = true ;
		// A target version is required only for the part being updated. For example,
		// update_wifi_rom=false with an empty wifi_target_ver is accepted, but update_mcu_rom=true
		// with an empty mcu_target_ver is rejected.
		if((TextUtils.isEmpty(deviceId))||(update_wifi_rom&&TextUtils.isEmpty(wifi_target_ver))||(update_mcu_rom&&TextUtils.isEmpty(mcu_target_ver))){
			if (handler != null) {
				handler.onOtherFailure(new RomUpdateResult(requestId), new HttpClientException(ClientException.ParameterException));
			}
			success = false;
		}else{
			final Request request = new V4Request(V4_CMD_SERVER);
			request.setHttpBody(new JsonBody(new RomUpdateRequest(requestId, deviceId,update_wifi_rom,wifi_target_ver,update_mcu_rom,mcu_target_ver)));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (handler != null) {
							RomUpdateResponse result = data.getBody(RomUpdateResponse.class);
							RomUpdate romUpdate = new RomUpdate();
							// A null body still reports onSuccess, with a RomUpdate whose fields
							// were never set.
							if(result != null) {
								romUpdate.setDeviceId(result.device_id);
								// A result code of 0 means that part updated successfully. Any
								// other value maps to false.
								romUpdate.setWifiUpdateSuccess(result.update_wfi_result==0?true:false);
								romUpdate.setRomUpdateSuccess(result.update_rom_result==0?true:false);
							}
							handler.onSuccess(new RomUpdateResult(requestId,romUpdate));
						}
					} else {
						catchSessionErrorState(data.code);
						if (handler != null) {
							handler.onCommandExecFailure(new RomUpdateResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException exception, Response res) {
					handlePortsUnreachException(request, new RomUpdateResult(requestId), handler, this, exception);
				}
			});

		}

		return success;
	}
	/**
	 * 查询服务器支持指令
	 *
	 * @param requestId		 请求Id
	 * @param deviceIdList 	 设备id列表
	 * @return 参数有效并已发出请求时返回true
	 */
	public boolean getDeviceCmdV4(final int requestId,List<String> deviceIdList,final PlatformResultHandler handler) {
		
		boolean success = true ;
		// Both a null list and an empty list are rejected before any request is built.
		if((deviceIdList==null||deviceIdList.isEmpty())){
			if (handler != null) {
				handler.onOtherFailure(new GetDeviceCmdResult(requestId), new HttpClientException(ClientException.ParameterException));
			}
			success = false;
		}else{
			final Request request = new V4Request(V4_DEVICE_SERVER);
			request.setHttpBody(new JsonBody(new GetDeviceCmdRequest(requestId, deviceIdList)));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (handler != null) {
							List<GetDeviceCmdResponse> resultList = data.getBodyAsList(GetDeviceCmdResponse.class);
							List<DeviceCmdInfo> deviceCmdInfoList = new ArrayList<DeviceCmdInfo>();
							for(GetDeviceCmdResponse resultInfo : resultList){
								DeviceCmdInfo deviceCmdInfo = new DeviceCmdInfo();
								deviceCmdInfo.setDeviceId(resultInfo.device_id);
								List<Cmd> cmds = resultInfo.device_cmds;
								List<DeviceCmd> device_cmds = new ArrayList<DeviceCmd>();
								// A device with no command list still produces a DeviceCmdInfo,
								// with an empty command list rather than null.
								if(cmds != null){
									for(Cmd cmd:cmds){
										// DeviceCmd is an inner class, so each instance is created
										// through its enclosing DeviceCmdInfo.
										DeviceCmd deviceCmd = deviceCmdInfo.new DeviceCmd();
										CmdArgCheckUtil.handleDeviceCmdArg(deviceCmd,cmd.arg_type,cmd.arg_value);
										CmdArgCheckUtil.handlerDeviceRestrictCmdArg(deviceCmd,cmd.arg_value_restrict);
										// cmd_type and cmd_id together select the
										// SupportControlCmd recorded on this command.
										SupportControlCmd supportControlCmd =SupportControlCmd.getSupportControlCmd(cmd.cmd_type, cmd.cmd_id);
										deviceCmd.setSupportCmd(supportControlCmd);
										List<ProductType> prodectTypeList =new ArrayList<ProductType>(); 
										String class_code = cmd.class_code;
										// If an exception is thrown while parsing class_code, the
										// product types collected so far are kept and the command
										// is still added.
										try {
											if(!TextUtils.isEmpty(class_code)){
												// class_code is a comma-separated list, so "a,b"
												// gives two lookups. Codes for which getProductType
												// returns null are skipped.
												String prodectTypes[] = class_code.split(",");
												for(String prodectType:prodectTypes){
													ProductType productType =  ProductType.getProductType(prodectType);
													if(productType != null){
														prodectTypeList.add(productType);
													}
												}
											}
										} catch (Exception e) {
										}
										deviceCmd.setProdectType(prodectTypeList);
										device_cmds.add(deviceCmd);
									}
								}
								deviceCmdInfo.setDeviceCmdList(device_cmds);
								deviceCmdInfoList.add(deviceCmdInfo);
							}
							handler.onSuccess(new GetDeviceCmdResult(requestId,deviceCmdInfoList));
						}
					} else {
						catchSessionErrorState(data.code);
						if (handler != null) {
							handler.onCommandExecFailure(new GetDeviceCmdResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException exception, Response res) {
					handlePortsUnreachException(request, new GetDeviceCmdResult(requestId), handler, this, exception);
				}
			});

		} 
		
		return success;
	}
}

package com.velravik.video.sdk.platform.entity;

import android.text.TextUtils;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.v4.CollectAction;
import com.velravik.video.sdk.platform.constant.v4.DeviceSupportCmd;
import com.velravik.video.sdk.platform.constant.v4.SuspendAction;
import com.velravik.video.sdk.platform.device.superdevice.SuperDeviceFactory;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.v4.HousesDeviceListRequest;
import com.velravik.video.sdk.platform.request.v4.MyDeviceListRequest;
import com.velravik.video.sdk.platform.request.v4.SetSuspendRequest;
import com.velravik.video.sdk.platform.response.v4.HousesDeviceListResponse;
import com.velravik.video.sdk.platform.response.v4.MyDeviceListResponse;
import com.velravik.video.sdk.platform.result.v4.HousesDeviceListResult;
import com.velravik.video.sdk.platform.result.v4.MyDeviceListResult;
import com.velravik.video.sdk.platform.result.v4.SetSuspendResult;
import com.velravik.video.sdk.platform.result.v4.UserDeviceAddResult;
import com.velravik.video.sdk.platform.result.v4.UserDeviceDelResult;
import com.velravik.video.sdk.platform.result.v4.UserDeviceEditResult;
import com.velravik.video.sdk.platform.result.v4.UserSetLikeResult;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * v4 device management calls: adding, editing, deleting and liking devices,
 * setting suspend state, and fetching the device lists for the account and for a house.
 */
public class Session {

	/**
	 * 当前用户账号
	 */
	static String userId;
	private static String password;
	
	static String V4_DEVICE_SERVER = "https://cms.video.example:" + ServerPorts.CMS_SERVER_PORT + Session.V4_DEVICE_SERVER_SUFFIX;
	
	/**
	 * Every call in this class posts a JSON body to this one v4 device endpoint; only the request
	 * object inside the body differs.
	 */
	public boolean userDeviceAddV4(int requestId, final String deviceId, final String likeName, final PlatformResultHandler resultHandler) {
		boolean canRequest = true;
		// TextUtils.isEmpty treats null and "" alike, so both are rejected here.
		if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(likeName)) {
			canRequest = false;
		}

		if (canRequest) {
			final Request request = new V4Request(V4_DEVICE_SERVER);
			JsonBody body = new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserDeviceAddRequest(requestId, deviceId, likeName));
			request.setHttpBody(body);

			HttpAsyncExecutor httpAsyncActuator = HttpAsyncExecutor.newInstance();
			httpAsyncActuator.execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse response, Response httpResponse) {
					// A code of 0 is the only success. Any other code is reported as a command
					// failure carrying that code.
					if (response.code == 0) {
						if (resultHandler != null) {
							resultHandler.onSuccess(new UserDeviceAddResult(requestId));
						}
					} else {
						// The session error state is updated before the caller hears of the
						// failure, so a handler that checks the session sees the new state.
						catchSessionErrorState(response.code);
						if (resultHandler != null) {
							resultHandler.onCommandExecFailure(new UserDeviceAddResult(requestId), response.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException exception, Response response) {
					// Transport failures go to the shared handler together with the original
					// request and this same callback object, not a new one.
					handlePortsUnreachException(request, new UserDeviceAddResult(requestId), resultHandler, this, exception);
				}
			});
		} else {
			// Failure results carry only the requestId so the caller can match them to the call
			// that made them.
			UserDeviceAddResult result = new UserDeviceAddResult(requestId);
			if (resultHandler != null) {
				resultHandler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
		}
		// The false return and the onOtherFailure callback both happen before this method returns.
		// No network call is made.
		return canRequest;
	}
	
	/**
	 * Same contract as userDeviceAddV4: false plus onOtherFailure on an empty deviceId or
	 * likeName, otherwise true and an async result.
	 */
	public boolean userDeviceEditV4(int requestId, final String deviceId, final String likeName, final PlatformResultHandler resultHandler) {
		boolean canRequest = true;
		if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(likeName)) {
			canRequest = false;
		}

		if (canRequest) {
			final Request request = new V4Request(V4_DEVICE_SERVER);
			JsonBody body = new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserDeviceEditRequest(requestId, deviceId, likeName));
			request.setHttpBody(body);

			HttpAsyncExecutor httpAsyncActuator = HttpAsyncExecutor.newInstance();
			httpAsyncActuator.execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse response, Response httpResponse) {
					if (response.code == 0) {
						if (resultHandler != null) {
							resultHandler.onSuccess(new UserDeviceEditResult(requestId));
						}
					} else {
						catchSessionErrorState(response.code);
						if (resultHandler != null) {
							resultHandler.onCommandExecFailure(new UserDeviceEditResult(requestId), response.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException exception, Response response) {
					handlePortsUnreachException(request, new UserDeviceEditResult(requestId), resultHandler, this, exception);
				}
			});
		} else {
			UserDeviceEditResult result = new UserDeviceEditResult(requestId);
			if (resultHandler != null) {
				resultHandler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
		}
		return canRequest;
	}
	
	/**
	 * Only deviceId is required. Its result types follow the same success, command-failure and
	 * transport-failure split as the add call.
	 */
	public boolean userDeviceDelV4(final int requestId, String deviceId, final PlatformResultHandler resultHandler) {
		boolean canRequest = true;
		if (TextUtils.isEmpty(deviceId)) {
			canRequest = false;
		}
		
		if (canRequest) {
			final Request request = new V4Request(V4_DEVICE_SERVER);
			JsonBody body = new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserDeviceDelRequest(requestId, deviceId));
			request.setHttpBody(body);

			HttpAsyncExecutor httpAsyncActuator = HttpAsyncExecutor.newInstance();
			httpAsyncActuator.execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse response, Response httpResponse) {
					if (response.code == 0) {
						if (resultHandler != null) {
							resultHandler.onSuccess(new UserDeviceDelResult(requestId));
						}
					} else {
						catchSessionErrorState(response.code);
						if (resultHandler != null) {
							resultHandler.onCommandExecFailure(new UserDeviceDelResult(requestId), response.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException exception, Response response) {
					handlePortsUnreachException(request, new UserDeviceDelResult(requestId), resultHandler, this, exception);
				}
			});
		} else {
			UserDeviceDelResult result = new UserDeviceDelResult(requestId);
			if (resultHandler != null) {
				resultHandler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
		}
		return canRequest;
	}
	
	public boolean userSetLikeV4(final int requestId, String deviceId, CollectAction type, final PlatformResultHandler resultHandler) {
		boolean canRequest = true;
		// A null type is rejected here, before type.getValue() below could throw.
		if (TextUtils.isEmpty(deviceId) || type == null) {
			canRequest = false;
		}
		
		if (canRequest) {
			final Request request = new V4Request(V4_DEVICE_SERVER);
			JsonBody body = new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserSetLikeRequest(requestId, deviceId, type.getValue()));
			request.setHttpBody(body);

			HttpAsyncExecutor httpAsyncActuator = HttpAsyncExecutor.newInstance();
			httpAsyncActuator.execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse response, Response httpResponse) {
					if (response.code == 0) {
						if (resultHandler != null) {
							resultHandler.onSuccess(new UserSetLikeResult(requestId));
						}
					} else {
						catchSessionErrorState(response.code);
						if (resultHandler != null) {
							resultHandler.onCommandExecFailure(new UserSetLikeResult(requestId), response.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException exception, Response response) {
					handlePortsUnreachException(request, new UserSetLikeResult(requestId), resultHandler, this, exception);
				}
			});
		} else {
			UserSetLikeResult result = new UserSetLikeResult(requestId);
			if (resultHandler != null) {
				resultHandler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
		}
		return canRequest;
	}
	
	/**
	 * Same checks as userSetLikeV4. deviceId must be non-empty and type non-null, because its
	 * value goes into the request body.
	 */
	public boolean setSuspendV4(final int requestId, String deviceId, SuspendAction type, final PlatformResultHandler resultHandler) {
		boolean canRequest = true;
		if (TextUtils.isEmpty(deviceId) || type == null) {
			canRequest = false;
		}
		
		if (canRequest) {
			final Request request = new V4Request(V4_DEVICE_SERVER);
			JsonBody body = new JsonBody(new SetSuspendRequest(requestId, deviceId, type.getValue()));
			request.setHttpBody(body);

			HttpAsyncExecutor httpAsyncActuator = HttpAsyncExecutor.newInstance();
			httpAsyncActuator.execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse response, Response httpResponse) {
					if (response.code == 0) {
						if (resultHandler != null) {
							resultHandler.onSuccess(new SetSuspendResult(requestId));
						}
					} else {
						catchSessionErrorState(response.code);
						if (resultHandler != null) {
							resultHandler.onCommandExecFailure(new SetSuspendResult(requestId), response.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException exception, Response response) {
					handlePortsUnreachException(request, new SetSuspendResult(requestId), resultHandler, this, exception);
				}
			});
		} else {
			SetSuspendResult result = new SetSuspendResult(requestId);
			if (resultHandler != null) {
				resultHandler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
		}
		return canRequest;
	}
	
	/**
	 * No arguments are checked: pageNum and countPerPage go to the server as given, and this
	 * always returns true. Each returned entry becomes a Device built from its product types and
	 * filled with the current account's credentials.
	 */
	public boolean myDeviceListV4(final int requestId, int pageNum, int countPerPage, final PlatformResultHandler resultHandler) {
		
		final Request request = new V4Request(V4_DEVICE_SERVER);
		JsonBody body = new JsonBody(new MyDeviceListRequest(requestId, pageNum, countPerPage));
		request.setHttpBody(body);

		HttpAsyncExecutor httpAsyncActuator = HttpAsyncExecutor.newInstance();
		httpAsyncActuator.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse response, Response httpResponse) {
				if (response.code == 0) {
					// An empty body list yields a successful result with an empty device list.
					List<MyDeviceListResponse> bootstapDeviceLists = response.getBodyAsList(MyDeviceListResponse.class);
					List<com.velravik.video.sdk.platform.entity.v4.Device> deviceList = new ArrayList<com.velravik.video.sdk.platform.entity.v4.Device>();
					for (MyDeviceListResponse bootstrapDevice : bootstapDeviceLists) {
						// 转换productTypes
						List<com.velravik.video.sdk.platform.constant.v4.ProductType> productTypeList = new ArrayList<com.velravik.video.sdk.platform.constant.v4.ProductType>();
						String classcodeStr = bootstrapDevice.class_code;
						// Each comma list is parsed inside its own try. A thrown exception stops
						// that list only, keeps the entries added before it, and leaves the device
						// and the other lists untouched. Codes the lookup does not know come back
						// null and are skipped.
						try {
							if (!TextUtils.isEmpty(classcodeStr)) {
								String[] classcodes = classcodeStr.split(",");
								for (String classcode : classcodes) {
									com.velravik.video.sdk.platform.constant.v4.ProductType productType = com.velravik.video.sdk.platform.constant.v4.ProductType.getProductType(classcode);
									if (productType != null) {
										productTypeList.add(productType);
									}
								}
							}
						} catch (Exception e) {
						}

						// The concrete Device subclass depends on the product types, so class_code
						// must be parsed before anything else is set on the device.
						com.velravik.video.sdk.platform.entity.v4.Device device = SuperDeviceFactory.createDeviceByProductType(productTypeList);
						// Every device gets the credentials held in the static fields when the
						// response arrives, not when the request was sent.
						device.setAccessAuth(userId, password);
						device.setAlias(bootstrapDevice.like_name);
						device.setDeviceId(bootstrapDevice.device_id);
						device.setLocation(bootstrapDevice.location);
						device.setGetType(com.velravik.video.sdk.platform.constant.v4.GetType.getGetType(bootstrapDevice.get_type));
						device.setOnlineType(com.velravik.video.sdk.platform.constant.v4.OnlineType.getOnlineType(bootstrapDevice.online));
						device.setChannelNum(bootstrapDevice.channel_num);
						device.setIp(bootstrapDevice.ipaddr);
						device.setOwnerAccount(bootstrapDevice.owner_name);
						device.setOwnerAlias(bootstrapDevice.owner_like_name);

						// 转换支持的命令
						List<DeviceSupportCmd> supportCmds = new ArrayList<DeviceSupportCmd>();
						String supportCmdStr = bootstrapDevice.device_cmd;
						try {
							if (!TextUtils.isEmpty(supportCmdStr)) {
								String[] supportCmdItems = supportCmdStr.split(",");
								for (String cmdItem : supportCmdItems) {
									DeviceSupportCmd cmd = DeviceSupportCmd.getDeviceSupportCmd(cmdItem);
									if (cmd != null) {
										supportCmds.add(cmd);
									}
								}
							}
						} catch (Exception e) {
						}
						device.setSupportCmds(supportCmds);
						// 转换netconfig_method
						List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> netconfigMethods = new ArrayList<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod>();
						// Entries are not trimmed before Integer.parseInt. With "1, 2" the " 2"
						// throws NumberFormatException, so only the method for 1 is kept.
						String netConfigStr = bootstrapDevice.sup_netset;
						try {
							if (!TextUtils.isEmpty(netConfigStr)) {
								String[] netConfigMethodItems = netConfigStr.split(",");
								for (String netConfig : netConfigMethodItems) {
									com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod method = com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(netConfig));
									if (method != null) {
										netconfigMethods.add(method);
									}
								}
							}
						} catch (Exception e) {
						}
						device.setSupportNetworkConfigureMethods(netconfigMethods);
						// 转换device_feature
						Set<com.velravik.video.sdk.platform.constant.v4.Feature> deviceFeatureSet = new HashSet<com.velravik.video.sdk.platform.constant.v4.Feature>();
						String featureStr = bootstrapDevice.device_feature;
						try {
							if (!TextUtils.isEmpty(featureStr)) {
								String[] featureItems = featureStr.split(",");
								for (String feature : featureItems) {
									com.velravik.video.sdk.platform.constant.v4.Feature f = com.velravik.video.sdk.platform.constant.v4.Feature.getFeature(Integer.parseInt(feature));
									if (f != null) {
										deviceFeatureSet.add(f);
									}
								}
							}
						} catch (Exception e) {
						}
						device.setFeatures(deviceFeatureSet);
						// 设置标签
						device.setProductTypes(productTypeList);
						// 设置分享类型
						device.setShareType(com.velravik.video.sdk.platform.constant.v4.ShareType.getShareType(bootstrapDevice.share_type));
						// 设置收藏类型
						device.setCollectionType(com.velravik.video.sdk.platform.constant.v4.CollectionType.getCollectionType(bootstrapDevice.is_like));

						device.setSn(bootstrapDevice.sn);

						deviceList.add(device);
					}
					// Devices are added in the order the server returned them.
					if (resultHandler != null) {
						resultHandler.onSuccess(new MyDeviceListResult(requestId, deviceList));
					}
				} else {
					// On a non-zero code no devices are built, and the result carries only the
					// requestId.
					catchSessionErrorState(response.code);
					if (resultHandler != null) {
						resultHandler.onCommandExecFailure(new MyDeviceListResult(requestId), response.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exception, Response response) {
				handlePortsUnreachException(request, new MyDeviceListResult(requestId), resultHandler, this, exception);
			}
		});
		// Always true, because nothing is validated before the request is sent.
		return true;
	}
	
	/**
	 * Fetches one page of devices for a house, optionally narrowed by areaGuid. Devices are built
	 * the same way as in myDeviceListV4, with house, area and hub ids added.
	 */
	public boolean myHomeDeviceListV4(final int requestId, String houseGuid, String areaGuid, int pageNum, int countPerPage, final PlatformResultHandler resultHandler) {

		boolean canRequest = true;
		// houseGuid must be non-empty, and pageNum and countPerPage must be at least 1. areaGuid
		// is not checked and is sent as given, including null or empty.
		if (TextUtils.isEmpty(houseGuid) || pageNum <= 0 || countPerPage <= 0) {
			canRequest = false;
		}

		if (canRequest) {

			final Request request = new V4Request(V4_DEVICE_SERVER);
			JsonBody body = new JsonBody(new HousesDeviceListRequest(requestId, houseGuid, areaGuid, pageNum, countPerPage));
			request.setHttpBody(body);

			HttpAsyncExecutor httpAsyncActuator = HttpAsyncExecutor.newInstance();
			httpAsyncActuator.execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse response, Response httpResponse) {
					if (response.code == 0) {
						List<HousesDeviceListResponse> bootstapDeviceLists = response.getBodyAsList(HousesDeviceListResponse.class);
						List<com.velravik.video.sdk.platform.entity.v4.Device> deviceList = new ArrayList<com.velravik.video.sdk.platform.entity.v4.Device>();
						for (HousesDeviceListResponse bootstrapDevice : bootstapDeviceLists) {
							// 转换productTypes
							List<com.velravik.video.sdk.platform.constant.v4.ProductType> productTypeList = new ArrayList<com.velravik.video.sdk.platform.constant.v4.ProductType>();
							String classcodeStr = bootstrapDevice.class_code;
							// Same per-list parsing rule as the account list. One malformed entry
							// ends that list only.
							try {
								if (!TextUtils.isEmpty(classcodeStr)) {
									String[] classcodes = classcodeStr.split(",");
									for (String classcode : classcodes) {
										com.velravik.video.sdk.platform.constant.v4.ProductType productType = com.velravik.video.sdk.platform.constant.v4.ProductType.getProductType(classcode);
										if (productType != null) {
											productTypeList.add(productType);
										}
									}
								}
							} catch (Exception e) {
							}

							// Device type is again taken from the parsed class codes. An empty or
							// unparsable class_code gives the factory an empty list.
							com.velravik.video.sdk.platform.entity.v4.Device device = SuperDeviceFactory.createDeviceByProductType(productTypeList);
							device.setAccessAuth(userId, password);
							device.setAlias(bootstrapDevice.like_name);
							device.setDeviceId(bootstrapDevice.device_id);
							device.setLocation(bootstrapDevice.location);
							device.setGetType(com.velravik.video.sdk.platform.constant.v4.GetType.getGetType(bootstrapDevice.get_type));
							device.setOnlineType(com.velravik.video.sdk.platform.constant.v4.OnlineType.getOnlineType(bootstrapDevice.online));
							device.setChannelNum(bootstrapDevice.channel_num);
							device.setIp(bootstrapDevice.ipaddr);
							device.setOwnerAccount(bootstrapDevice.owner_name);
							device.setOwnerAlias(bootstrapDevice.owner_like_name);

							// 转换支持的命令
							List<DeviceSupportCmd> supportCmds = new ArrayList<DeviceSupportCmd>();
							String supportCmdStr = bootstrapDevice.device_cmd;
							try {
								if (!TextUtils.isEmpty(supportCmdStr)) {
									String[] supportCmdItems = supportCmdStr.split(",");
									for (String cmdItem : supportCmdItems) {
										DeviceSupportCmd cmd = DeviceSupportCmd.getDeviceSupportCmd(cmdItem);
										if (cmd != null) {
											supportCmds.add(cmd);
										}
									}
								}
							} catch (Exception e) {
							}
							device.setSupportCmds(supportCmds);
							// 转换netconfig_method
							List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> netconfigMethods = new ArrayList<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod>();
							String netConfigStr = bootstrapDevice.sup_netset;
							try {
								if (!TextUtils.isEmpty(netConfigStr)) {
									String[] netConfigMethodItems = netConfigStr.split(",");
									for (String netConfig : netConfigMethodItems) {
										// Unlike class_code and device_cmd, these entries must be
										// decimal integers. Any other text stops the list at that
										// point.
										com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod method = com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(netConfig));
										if (method != null) {
											netconfigMethods.add(method);
										}
									}
								}
							} catch (Exception e) {
							}
							device.setSupportNetworkConfigureMethods(netconfigMethods);
							// 转换device_feature
							Set<com.velravik.video.sdk.platform.constant.v4.Feature> deviceFeatureSet = new HashSet<com.velravik.video.sdk.platform.constant.v4.Feature>();
							String featureStr = bootstrapDevice.device_feature;
							try {
								if (!TextUtils.isEmpty(featureStr)) {
									String[] featureItems = featureStr.split(",");
									for (String feature : featureItems) {
										// As above, a non-integer feature code ends parsing. The
										// codes before it stay in the set.
										com.velravik.video.sdk.platform.constant.v4.Feature f = com.velravik.video.sdk.platform.constant.v4.Feature.getFeature(Integer.parseInt(feature));
										if (f != null) {
											deviceFeatureSet.add(f);
										}
									}
								}
							} catch (Exception e) {
							}
							device.setFeatures(deviceFeatureSet);
							// 设置标签
							device.setProductTypes(productTypeList);
							// 设置分享类型
							device.setShareType(com.velravik.video.sdk.platform.constant.v4.ShareType.getShareType(bootstrapDevice.share_type));
							// 设置收藏类型
							device.setCollectionType(com.velravik.video.sdk.platform.constant.v4.CollectionType.getCollectionType(bootstrapDevice.is_like));

							device.setSn(bootstrapDevice.sn);
							// 增加为位置信息
							device.setHouseId(bootstrapDevice.house_guid);
							device.setAreaId(bootstrapDevice.area_guid);
							device.setCenterDeviceId(bootstrapDevice.hub_id);
							
							deviceList.add(device);
						}
						if (resultHandler != null) {
							resultHandler.onSuccess(new HousesDeviceListResult(requestId, deviceList));
						}
					} else {
						// The session error state is updated first, then the caller gets the
						// command failure with the server's code.
						catchSessionErrorState(response.code);
						if (resultHandler != null) {
							resultHandler.onCommandExecFailure(new HousesDeviceListResult(requestId), response.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException exception, Response response) {
					handlePortsUnreachException(request, new HousesDeviceListResult(requestId), resultHandler, this, exception);
				}
			});
		} else {
			// Invalid input is reported synchronously, with no device list, and the method returns
			// false.
			HousesDeviceListResult result = new HousesDeviceListResult(requestId);
			if (resultHandler != null) {
				resultHandler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
		}
		return canRequest;
	}
}

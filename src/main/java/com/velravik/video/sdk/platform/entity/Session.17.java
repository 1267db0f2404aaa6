package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.CollectionType;
import com.velravik.video.sdk.platform.constant.Feature;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.ProductType;
import com.velravik.video.sdk.platform.constant.ShareType;
import com.velravik.video.sdk.platform.constant.v4.DeviceSupportCmd;
import com.velravik.video.sdk.platform.device.superdevice.SuperDeviceFactory;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.DeviceInfoRequest;
import com.velravik.video.sdk.platform.request.GetDeviceFeatureRequest;
import com.velravik.video.sdk.platform.request.UserDeviceDetailInfoRequest;
import com.velravik.video.sdk.platform.request.UserGetLikeRequest;
import com.velravik.video.sdk.platform.request.v4.MyUnionHomeDeviceListRequest;
import com.velravik.video.sdk.platform.response.DeviceInfoResponse;
import com.velravik.video.sdk.platform.response.GetDeviceFeatureResponse;
import com.velravik.video.sdk.platform.response.UserDeviceDetailInfoResponse;
import com.velravik.video.sdk.platform.response.UserGetLikeResponse;
import com.velravik.video.sdk.platform.response.v4.MyUnionHomeDeviceListResponse;
import com.velravik.video.sdk.platform.result.GetDeviceFeatureResult;
import com.velravik.video.sdk.platform.result.v4.DeviceInfoResult;
import com.velravik.video.sdk.platform.result.v4.MyUnionHomeDeviceListResult;
import com.velravik.video.sdk.platform.result.v4.UserDeviceDetailInfoResult;
import com.velravik.video.sdk.platform.result.v4.UserGetLikeResult;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Issues V4 device-platform requests. Each public method checks its arguments, sends the request
 * asynchronously, converts the reply into v4 entities and reports through a PlatformResultHandler,
 * which may be null.
 */
public class Session {

	/**
	 * These credentials are static, so every Session instance shares them. They are used for
	 * device access auth and for connection pretreatment.
	 */
	static String userId;

	private static String password;

	/**
	 * The device-server URL is built once from the CMS port and the suffix. All V4 requests in
	 * this class post to it.
	 */
	static String V4_DEVICE_SERVER = "https://platform.example:" + ServerPorts.CMS_SERVER_PORT
			+ Session.V4_DEVICE_SERVER_SUFFIX;

	private Map<String, Device> deviceMap;

	/**
	 * 获取家庭下归属“我的”设备列表
	 *
	 * @param resultHandler 用户设备列表结果
	 * @return 发送请求是否成功
	 */
	public boolean myUnionHomeDeviceListV4(final int requestId, String homeId, int page, int count, final PlatformResultHandler resultHandler) {
		boolean isSuccess;
		// page and count must both be positive. Otherwise no request is sent, the handler gets a
		// ParameterException, and false is returned.
		if (page > 0 && count > 0) {
			final Request request = new V4Request(V4_DEVICE_SERVER);
			request.setHttpBody(new JsonBody(new MyUnionHomeDeviceListRequest(requestId, homeId, page, count)));
			final HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
			executor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse t, Response response) {
					// A code of 0 means the server accepted the request. Any other value is a
					// command failure and carries no device list.
					if (t.code == 0) {
						List<MyUnionHomeDeviceListResponse> t1 = t.getBodyAsList(MyUnionHomeDeviceListResponse.class);
						final List<com.velravik.video.sdk.platform.entity.v4.Device> result = new ArrayList<>();
						for (MyUnionHomeDeviceListResponse resInfo : t1) {
							List<com.velravik.video.sdk.platform.constant.v4.ProductType> productTypeList = new ArrayList<>();
							String class_code = resInfo.class_code;
							// One try wraps the whole loop, so the first exception stops parsing
							// of the remaining tokens in this field. Tokens already added are
							// kept, and the other fields are still parsed.
							try {
								if (!TextUtils.isEmpty(class_code)) {
									String[] str = class_code.split(",");
									for (String s : str) {
										com.velravik.video.sdk.platform.constant.v4.ProductType productType = com.velravik.video.sdk.platform.constant.v4.ProductType.getProductType(s);
										// Tokens that getProductType does not recognise are left
										// out, so an unknown class_code can leave the list empty.
										if (productType != null)
											productTypeList.add(productType);
									}
								}
							} catch (Exception e) {
							}
							// The device class is chosen from every parsed product type, and the
							// same list is stored on the device.
							com.velravik.video.sdk.platform.entity.v4.Device device = SuperDeviceFactory.createDeviceByProductType(productTypeList);
							device.setProductTypes(productTypeList);
							// Every device gets the session's static credentials, which all
							// Session instances share.
							device.setAccessAuth(userId, password);
							device.setAlias(resInfo.like_name);
							device.setDeviceId(resInfo.device_id);
							device.setLocation(resInfo.location);
							device.setOnlineType(com.velravik.video.sdk.platform.constant.v4.OnlineType.getOnlineType(resInfo.online));
							device.setChannelNum(resInfo.channel_num);
							device.setIp(resInfo.ipaddr);
							device.setOwnerAccount(resInfo.owner_name);
							device.setOwnerAlias(resInfo.owner_like_name);
							List<DeviceSupportCmd> cmdArrayList = new ArrayList<>();
							String cmdStr = resInfo.device_cmd;
							try {
								if (!TextUtils.isEmpty(cmdStr)) {
									String[] cmdStrs = cmdStr.split(",");
									for (String s : cmdStrs) {
										DeviceSupportCmd cmd = DeviceSupportCmd.getDeviceSupportCmd(s);
										if (cmd != null) cmdArrayList.add(cmd);
									}
								}
							} catch (Exception e) {
							}
							device.setSupportCmds(cmdArrayList);
							List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> netWorkList = new ArrayList<>();
							String netStr = resInfo.sup_netset;
							try {
								if (!TextUtils.isEmpty(netStr)) {
									String[] netStrs = netStr.split(",");
									for (String s : netStrs) {
										// Integer.parseInt throws on a non-numeric token. For
										// "1,x,3" only the method for 1 is added and 3 is never
										// reached.
										com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod method = com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(s));
										if (method != null)
											netWorkList.add(method);
									}
								}
							} catch (Exception e) {
							}
							device.setSupportNetworkConfigureMethods(netWorkList);
							// A HashSet drops duplicates and does not keep the server's order, so
							// "2,2,5" yields at most two features.
							Set<com.velravik.video.sdk.platform.constant.v4.Feature> featureSet = new HashSet<>();
							String featureStr = resInfo.device_feature;
							try {
								if (!TextUtils.isEmpty(featureStr)) {
									String[] feaStrs = featureStr.split(",");
									for (String s : feaStrs) {
										com.velravik.video.sdk.platform.constant.v4.Feature fea = com.velravik.video.sdk.platform.constant.v4.Feature.getFeature(Integer.parseInt(s));
										if (fea != null) featureSet.add(fea);
									}
								}
							} catch (Exception e) {
							}
							device.setFeatures(featureSet);
							device.setShareType(com.velravik.video.sdk.platform.constant.v4.ShareType.getShareType(resInfo.share_type));
							device.setCollectionType(com.velravik.video.sdk.platform.constant.v4.CollectionType.getCollectionType(resInfo.is_like));
							device.setSn(resInfo.sn);
							device.setHouseId(resInfo.home_guid);
							device.setAreaId(resInfo.area_guid);
							device.setCenterDeviceId(resInfo.hub_id);
							result.add(device);
						}
						if (resultHandler != null) {
							resultHandler.onSuccess(new MyUnionHomeDeviceListResult(requestId, result));
						}
					} else {
						// A non-zero code goes to catchSessionErrorState before the handler hears
						// of the failure.
						catchSessionErrorState(t.code);
						if (resultHandler != null) {
							resultHandler.onCommandExecFailure(new MyUnionHomeDeviceListResult(requestId), t.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response response) {
					// Transport failures go to handlePortsUnreachException along with the original
					// request and this handler, instead of straight to resultHandler.
					handlePortsUnreachException(request, new MyUnionHomeDeviceListResult(requestId), resultHandler, this, e);
				}
			});
			// true only means the request was dispatched. The outcome arrives later through
			// resultHandler.
			isSuccess = true;
		} else {
			if (resultHandler != null) {
				resultHandler.onOtherFailure(new MyUnionHomeDeviceListResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			isSuccess = false;
		}
		return isSuccess;
	}

	public boolean userGetLikeV4(final int requestId, int page, int size, final PlatformResultHandler resultHandler) {
		// This call checks no parameters and always reports the request as dispatched.
		final boolean isSuccess = true;
		final Request request = new V4Request(V4_DEVICE_SERVER);
		request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserGetLikeRequest(requestId, page, size)));
		final HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse t, Response response) {
				if (t.code == 0) {
					List<com.velravik.video.sdk.platform.response.v4.UserGetLikeResponse> t1 = t.getBodyAsList(com.velravik.video.sdk.platform.response.v4.UserGetLikeResponse.class);
					List<String> result = new ArrayList<>();
					// Only the device ids of liked devices are kept, in the order the server
					// returned them.
					for (com.velravik.video.sdk.platform.response.v4.UserGetLikeResponse resInfo : t1) {
						result.add(resInfo.device_id);
					}
					if (resultHandler != null) {
						resultHandler.onSuccess(new UserGetLikeResult(requestId, result));
					}
				} else {
					catchSessionErrorState(t.code);
					if (resultHandler != null) {
						resultHandler.onCommandExecFailure(new UserGetLikeResult(requestId), t.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new UserGetLikeResult(requestId), resultHandler, this, e);
			}
		});
		return isSuccess;
	}

	public boolean userDeviceDetailInfoV4(final int requestId, String deviceId, final PlatformResultHandler resultHandler) {
		boolean isSuccess;
		// isEmpty rejects both null and "", so no request is made without a device id.
		if (TextUtils.isEmpty(deviceId)) {
			isSuccess = false;
			if (resultHandler != null) {
				resultHandler.onOtherFailure(new UserDeviceDetailInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
		} else {
			final Request request = new V4Request(V4_DEVICE_SERVER);
			request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserDeviceDetailInfoRequest(requestId, deviceId)));
			HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
			executor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse t, Response response) {
					if (t.code == 0) {
						// Without a handler there is no one to receive the result, so the body is
						// not parsed.
						if (resultHandler != null) {
							com.velravik.video.sdk.platform.response.v4.UserDeviceDetailInfoResponse resInfo = t.getBody(com.velravik.video.sdk.platform.response.v4.UserDeviceDetailInfoResponse.class);
							com.velravik.video.sdk.platform.entity.v4.DeviceDetailInfo result = new com.velravik.video.sdk.platform.entity.v4.DeviceDetailInfo();
							result.setAlias(resInfo.like_name);
							result.setDeviceId(resInfo.device_id);
							result.setLocation(resInfo.location);
							result.setOnlineType(com.velravik.video.sdk.platform.constant.v4.OnlineType.getOnlineType(resInfo.online));
							result.setChannelNum(resInfo.channel_num);
							result.setIp(resInfo.ipaddr);
							result.setOwnerAccount(resInfo.owner_name);
							result.setOwnerAlias(resInfo.owner_like_name);
							List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> netWorkList = new ArrayList<>();
							String netStr = resInfo.sup_netset;
							try {
								if (!TextUtils.isEmpty(netStr)) {
									String[] netStrs = netStr.split(",");
									for (String s : netStrs) {
										com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod method = com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(s));
										netWorkList.add(method);
									}
								}
							} catch (Exception e) {
							}
							result.setSupportNetworkConfigureMethods(netWorkList);
							result.setProductType(com.velravik.video.sdk.platform.constant.v4.ProductType.getProductType(resInfo.class_code));
							result.setSn(resInfo.sn);
							resultHandler.onSuccess(new UserDeviceDetailInfoResult(requestId, result));
						}
					} else {
						catchSessionErrorState(t.code);
						if (resultHandler != null) {
							resultHandler.onCommandExecFailure(new UserDeviceDetailInfoResult(requestId), t.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response response) {
					handlePortsUnreachException(request, new UserDeviceDetailInfoResult(requestId), resultHandler, this, e);
				}
			});
			isSuccess = true;
		}
		return isSuccess;
	}
	
	/**
	 * 查询设备产品特性描述信息
	 * @param deviceIds 设备id集合
	 * @param resultHandler 设备特性集合
	 */
	public boolean getDeviceFeaturesV4(final int requestId, List<String> deviceIds, final PlatformResultHandler resultHandler) {
		boolean isSuccess;
		// A null or empty id list is rejected before any request is built.
		if (deviceIds == null || deviceIds.isEmpty()) {
			isSuccess = false;
			if (resultHandler != null) {
				resultHandler.onOtherFailure(new com.velravik.video.sdk.platform.result.v4.GetDeviceFeatureResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
		} else {
			final Request request = new V4Request(V4_DEVICE_SERVER);
			request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.GetDeviceFeatureRequest(requestId, deviceIds)));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse t, Response res) {
					if (t.code == 0) {
						if (resultHandler != null) {
							List<com.velravik.video.sdk.platform.response.v4.GetDeviceFeatureResponse> response = t.getBodyAsList(com.velravik.video.sdk.platform.response.v4.GetDeviceFeatureResponse.class);
							List<com.velravik.video.sdk.platform.entity.v4.DeviceFeature> list = new ArrayList<>();
							for (com.velravik.video.sdk.platform.response.v4.GetDeviceFeatureResponse resFeature : response) {
								com.velravik.video.sdk.platform.entity.v4.DeviceFeature feature = new com.velravik.video.sdk.platform.entity.v4.DeviceFeature();
								feature.setDeviceId(resFeature.device_id);
								Set<com.velravik.video.sdk.platform.constant.v4.Feature> features = new HashSet<>();
								if (!TextUtils.isEmpty(resFeature.device_feature)) {
									String[] fs = resFeature.device_feature.split(",");
									if (fs != null) {
										for (String f : fs) {
											// Here each token has its own try, so a bad token is
											// skipped on its own. For "1,x,3", features 1 and 3
											// are kept if getFeature knows them.
											try {
												com.velravik.video.sdk.platform.constant.v4.Feature resultFeature = com.velravik.video.sdk.platform.constant.v4.Feature.getFeature(Integer.parseInt(f));
												if (resultFeature != null) {
													features.add(resultFeature);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								}
								feature.setFeature(features);
								list.add(feature);
							}
							// Each returned device id gets one entry, even when its feature set is
							// empty.
							resultHandler.onSuccess(new com.velravik.video.sdk.platform.result.v4.GetDeviceFeatureResult(requestId, list));
						}
					} else {
						catchSessionErrorState(t.code);
						if (resultHandler != null) {
							resultHandler.onCommandExecFailure(new com.velravik.video.sdk.platform.result.v4.GetDeviceFeatureResult(requestId), t.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new com.velravik.video.sdk.platform.result.v4.GetDeviceFeatureResult(requestId), resultHandler, this, e);
				}
			});
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * 批量获取终端其它信息
	 * 对已知的在线且非公开的设备，预先建立连接
	 * @param deviceIds 设备id数组
	 * @param resultHandler 获取终端其它信息回调接口
	 */
	public boolean deviceInfoV4(final int requestId, List<String> deviceIds, int page, int pageSize, final PlatformResultHandler resultHandler) {
		boolean isSuccess;
		// A null or empty id list is rejected before any request is built. page and pageSize are
		// passed through unchecked.
		if (deviceIds == null || deviceIds.isEmpty()) {
			isSuccess = false;
			if (resultHandler != null) {
				resultHandler.onOtherFailure(new DeviceInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
		} else {
			final Request request = new V4Request(V4_DEVICE_SERVER);
			request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.DeviceInfoRequest(requestId, deviceIds, page, pageSize)));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse t, Response res) {
					if (t.code == 0) {
						// With a null resultHandler the body is never parsed, so no connection
						// pretreatment happens either.
						if (resultHandler != null) {
							List<com.velravik.video.sdk.platform.response.v4.DeviceInfoResponse> response = t.getBodyAsList(com.velravik.video.sdk.platform.response.v4.DeviceInfoResponse.class);
							List<com.velravik.video.sdk.platform.entity.v4.DeviceOtherInfo> list = new ArrayList<>();
							List<DanaDevSession.DevicePretreatInfo> pretreatInfos = new ArrayList<>();
							// A null or empty body still reaches onSuccess, carrying an empty
							// list.
							if (response != null && !response.isEmpty()) {
								for (com.velravik.video.sdk.platform.response.v4.DeviceInfoResponse deviceInfo : response) {
									com.velravik.video.sdk.platform.entity.v4.DeviceOtherInfo info = new com.velravik.video.sdk.platform.entity.v4.DeviceOtherInfo();
									info.setDeviceId(deviceInfo.device_id);
									info.setProductCode(deviceInfo.product_mode);
									// Only an is_media value of exactly 1 counts as media support.
									// Any other value is false.
									info.setSupportMedia(deviceInfo.is_media == 1);
									info.setPhotoPath(deviceInfo.photo_path);
									info.setFacName(deviceInfo.fac_name);
									info.setFacPhoneNumber(deviceInfo.fac_phone);
									info.setFacWebSite(deviceInfo.fac_website);
									info.setFacMallSite(deviceInfo.fac_mallsite);
									info.setFacLogoPath(deviceInfo.fac_logopath);
									info.setProductType(com.velravik.video.sdk.platform.constant.v4.ProductType.getProductType(deviceInfo.class_code));
									List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> netWorkList = new ArrayList<>();
									String netStr = deviceInfo.sup_netset;
									try {
										if (!TextUtils.isEmpty(netStr)) {
											String[] netStrs = netStr.split(",");
											for (String s : netStrs) {
												com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod method = com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(s));
												netWorkList.add(method);
											}
										}
									} catch (Exception e) {
									}
									info.setSupportNetworkConfigureMethods(netWorkList);
									list.add(info);
									Device device = deviceMap.get(info.getDeviceId());
									// Connections are prepared only for devices already held in
									// deviceMap that are not PUBLIC and are ONLINE. Ids the server
									// returns that are missing from deviceMap still appear in the
									// result list but get no pretreatment.
									if (device != null && device.getGetType() != GetType.PUBLIC && device.getOnlineType() == OnlineType.ONLINE) {
										DanaDevSession.DevicePretreatInfo pretreatInfo = new DanaDevSession.DevicePretreatInfo();
										pretreatInfo.deviceId = device.getDeviceId();
										pretreatInfo.userId = userId;
										pretreatInfo.userPass = password;
										// The pretreat type is 1 when the device supports media
										// and 0 otherwise.
										pretreatInfo.type = info.isSupportMedia() ? 1 : 0;
										pretreatInfos.add(pretreatInfo);
									}
								}
								if (!pretreatInfos.isEmpty()) {
									// Pretreatment runs through an AsyncTask instead of inline, so
									// the onSuccess call below is delivered without waiting for
									// any connection to be prepared. The list is only built and
									// handed over when at least one device qualifies.
									new AsyncTask<List<DanaDevSession.DevicePretreatInfo>, Void, Void>() {
										@Override
										protected Void doInBackground(List<DanaDevSession.DevicePretreatInfo>... params) {
											DanaDevSession.pretreatDeviceConnect(params[0]);
											return null;
										}
									}.execute(pretreatInfos);
								}
							}
							// The result list follows the server's order and may hold fewer ids
							// than were requested.
							resultHandler.onSuccess(new DeviceInfoResult(requestId, list));
						}
					} else {
						catchSessionErrorState(t.code);
						if (resultHandler != null) {
							resultHandler.onCommandExecFailure(new DeviceInfoResult(requestId), t.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new DeviceInfoResult(requestId), resultHandler, this, e);
				}
			});
			isSuccess = true;
		}
		return isSuccess;
	}
}

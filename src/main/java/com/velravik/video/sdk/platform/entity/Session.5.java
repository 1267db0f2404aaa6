package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;
import com.velravik.video.comm.constant.RecordStoreSite;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.DanaDevSession.DevicePretreatInfo;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpClientException.ClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.CollectionType;
import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.sdk.platform.constant.Feature;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.ProductType;
import com.velravik.video.sdk.platform.constant.RecordType;
import com.velravik.video.sdk.platform.constant.ShareType;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.DeviceInfoRequest;
import com.velravik.video.sdk.platform.request.DeviceRomCheckRequest;
import com.velravik.video.sdk.platform.request.RecordListRequest;
import com.velravik.video.sdk.platform.request.UserDeviceListRequest;
import com.velravik.video.sdk.platform.request.UserGetLikeRequest;
import com.velravik.video.sdk.platform.request.UserSetLikeRequest;
import com.velravik.video.sdk.platform.response.DeviceInfoResponse;
import com.velravik.video.sdk.platform.response.DeviceRomCheckResponse;
import com.velravik.video.sdk.platform.response.RecordListResponse;
import com.velravik.video.sdk.platform.response.UserDeviceListResponse;
import com.velravik.video.sdk.platform.response.UserGetLikeResponse;
import com.velravik.video.sdk.platform.result.CheckDeviceRomVersionResult;
import com.velravik.video.sdk.platform.result.GetDeviceCollectionListResult;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import com.velravik.video.sdk.platform.result.GetDeviceOtherInfoResult;
import com.velravik.video.sdk.platform.result.GetVideoRecordListResult;
import com.velravik.video.sdk.platform.result.SetDeviceCollectionResult;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 会话信息<br>
 * 1、负责保存用户的会话信息<br>
 * 2、负责监听和捕获Session的异常状态和信息({@link Session#catchSessionErrorState(int)})<br>
 * 
 */
public class Session {
	
	/** 登录的用户密码 */
	private static String password;
	/** 登录的用户账户 */
	static String userId;
	/** 平台会话服务地址 */
	static String SERVER = Session.SERVER_PATH;
	
	/**
	 * Cache of Device objects keyed by device ID. getDeviceList reuses an entry with the same ID
	 * instead of replacing it, so a Device a caller already holds picks up refreshed fields.
	 * getDeviceOtherInfo only reads this map, so it can pretreat only devices a prior device list
	 * has put here.
	 */
	private Map<String, Device> deviceMap;

	/**
	 * 设置设备收藏<br>
	 * 设置当前账户的设备收藏列表，可以添加一个设备到收藏列表和从收藏列表中移除一个设备
	 * 
	 * @param requestId				请求的ID
	 * @param deviceId				对应设备的ID
	 * @param collectionType		收藏类型
	 * 
	 * @param handler
	 * @return True，异步开始成功；False，参数错误
	 */
	public boolean setDeviceCollection(final int requestId, String deviceId,
			final CollectionType collectionType,
			final PlatformResultHandler handler) {

		boolean isStart = false;
		// An empty or null device ID, or a null collection type, rejects the call. The handler
		// then gets onOtherFailure synchronously, before this method returns false.
		if (!TextUtils.isEmpty(deviceId) && collectionType != null) {
			// 构造请求设备Request
			final Request request = new Request(SERVER);
			// 将设备收藏转换成JSON对象
			UserSetLikeRequest userSetLikeRequest = new UserSetLikeRequest(requestId, deviceId, collectionType.getNum());
			request.setHttpBody(new JsonBody(userSetLikeRequest));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse result, Response response) {
					// Only code 0 counts as success. Any other server code goes to
					// catchSessionErrorState first, even when there is no handler.
					if (result.code == 0) {
						if (handler != null) {
							handler.onSuccess(new SetDeviceCollectionResult(
									requestId));
						}
					} else {
						catchSessionErrorState(result.code);
						if (handler != null) {
							handler.onCommandExecFailure(
									new SetDeviceCollectionResult(requestId),
									result.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response response) {
					// Transport failures go to handlePortsUnreachException with the same request
					// and this callback. catchSessionErrorState is reached only by a non-zero
					// server code, never from here.
					handlePortsUnreachException(request,
							new SetDeviceCollectionResult(requestId), handler,
							this, e);
				}
			});

			// True means the request was queued, not that it succeeded. The outcome arrives later
			// through the handler.
			isStart = true;
		} else {
			if (handler != null) {
				handler.onOtherFailure(new SetDeviceCollectionResult(requestId),
						new HttpClientException(
								ClientException.ParameterException));
			}
		}
		return isStart;
	}
	
	/**
	 * 获取设备收藏列表<br>
	 * 根据设备的拥有用户获取用户的设备收藏列表
	 * 
	 * @param requestId
	 * @param page					获取设备收藏列表数的当前页数
	 * @param pageSize				获取设备收藏列表数的每页设备数量
	 * @param handler
	 * @return Ture，开始任务；False，失败
	 */
	public boolean getDeviceCollectionList(final int requestId, int page,
			int pageSize, final PlatformResultHandler handler) {
		boolean isStart = false;
		// Pages are 1-based. Page 0 or pageSize 0 is rejected before any request is sent.
		if (page >= 1 && pageSize >= 1) {
			// 构造请求设备Request
			final Request request = new Request(SERVER);

			UserGetLikeRequest userGetLikeRequest = new UserGetLikeRequest(
					requestId, page, pageSize);
			request.setHttpBody(new JsonBody(userGetLikeRequest));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse result, Response response) {
					if (result.code == 0) {
						// With a null handler the response body is never parsed. The request is
						// still sent.
						if (handler != null) {
							List<UserGetLikeResponse> list = result
									.getBodyAsList(UserGetLikeResponse.class);

							// Only device IDs are returned. result.count is passed through as the
							// server's total, not the size of this page.
							List<String> devices = new ArrayList<String>();
							for (UserGetLikeResponse response2 : list) {
								devices.add(response2.device_id);
							}
							handler.onSuccess(new GetDeviceCollectionListResult(
									requestId, devices, result.count));
						}
					} else {
						catchSessionErrorState(result.code);
						if (handler != null) {
							handler.onCommandExecFailure(
									new GetDeviceCollectionListResult(requestId),
									result.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response response) {
					handlePortsUnreachException(request,
							new GetDeviceCollectionListResult(requestId),
							handler, this, e);

				}
			});

			isStart = true;
		} else {
			if (handler != null) {
				handler.onOtherFailure(new GetDeviceCollectionListResult(
						requestId),
						new HttpClientException(
								ClientException.ParameterException));
			}
		}
		return isStart;
	}
	
	/**
	 * 检查设备的可用更新版本<br>
	 * 获取对应设备的最新版本，与设备当前的版本对比，判断是否可以在线升级
	 * 
	 * @param requestId			请求ID
	 * @param deviceIds			设备ID的集合
	 * @param page				获取设备的当前页
	 * @param pageSize			获取设备的每页设备的数量
	 * @param handler
	 * @return True，异步开始任务；False，失败
	 */
	public boolean checkDeviceRomVersion(final int requestId,
			final List<String> deviceIds, final int page, final int pageSize,
			final PlatformResultHandler handler) {
		boolean isStart = false;
		// A null or empty ID list is rejected as well as a page or size below 1.
		if (deviceIds != null && !deviceIds.isEmpty() && page >= 1
				&& pageSize >= 1) {
			// 构造请求设备Request
			final Request request = new Request(SERVER);

			DeviceRomCheckRequest deviceRomCheckRequest = new DeviceRomCheckRequest(
					requestId, deviceIds, page, pageSize);
			request.setHttpBody(new JsonBody(deviceRomCheckRequest));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse result, Response response) {
					if (result.code == 0) {
						if (handler != null) {
							List<DeviceRomCheckResponse> romCheckResponses = result
									.getBodyAsList(DeviceRomCheckResponse.class);

							List<RomCheckInfo> list = new ArrayList<RomCheckInfo>();
							for (DeviceRomCheckResponse deviceRomCheckResponse : romCheckResponses) {
								RomCheckInfo romCheckInfo = new RomCheckInfo();
								romCheckInfo
										.setChangeLog(deviceRomCheckResponse.change_log);
								romCheckInfo
										.setCreateTime(deviceRomCheckResponse.create_time);
								romCheckInfo
										.setDeviceId(deviceRomCheckResponse.device_id);
								// Only rom_status 1 means an update is available. Every other
								// value, including 0 and unknown codes, maps to false.
								romCheckInfo
										.setHasUpdate(deviceRomCheckResponse.rom_status == 1);
								romCheckInfo
										.setNewestRomVersion(deviceRomCheckResponse.rom_ver);
								romCheckInfo
										.setCurrentRomVersion(deviceRomCheckResponse.rom_cur_ver);
								romCheckInfo
										.setDownloadUrl(deviceRomCheckResponse.down_url);
								romCheckInfo
										.setFileMd5(deviceRomCheckResponse.rom_md5);

								list.add(romCheckInfo);
							}
							handler.onSuccess(new CheckDeviceRomVersionResult(
									requestId, deviceIds, list, result.count));
						}
					} else {
						catchSessionErrorState(result.code);
						if (handler != null) {
							handler.onCommandExecFailure(
									new CheckDeviceRomVersionResult(requestId,
											deviceIds), result.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response response) {
					handlePortsUnreachException(request,
							new CheckDeviceRomVersionResult(requestId,
									deviceIds), handler, this, e);
				}
			});

			isStart = true;
		} else {
			if (handler != null) {
				handler.onOtherFailure(new CheckDeviceRomVersionResult(
						requestId, deviceIds),
						new HttpClientException(
								ClientException.ParameterException));
			}
		}
		return isStart;
	}
	
	/**
	 * 获取视频录制文件列表<br>
	 * 获取至服务平台录制的视频文件列表，分页显示
	 * 
	 * @param requestId			请求ID
	 * @param deviceId			设备ID
	 * @param channel			设备的录像通道
	 * @param page				当前页
	 * @param pageSize			每页视频个数
	 * @param handler
	 * 
	 * @return True，开始异步任务；False，失败
	 */
	public boolean getVideoRecordList(final int requestId, String deviceId,
			int channel, int page, int pageSize,
			final PlatformResultHandler handler) {
		boolean isStart = false;
		// Channel 0 is accepted. Only negative channels are rejected.
		if (!TextUtils.isEmpty(deviceId) && channel >= 0 && page >= 1
				&& pageSize >= 1) {
			// 构造请求设备Request
			final Request request = new Request(SERVER);

			RecordListRequest recordListRequest = new RecordListRequest(
					requestId, deviceId, channel, page, pageSize);
			request.setHttpBody(new JsonBody(recordListRequest));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse result, Response response) {
					if (result.code == 0) {
						if (handler != null) {
							List<RecordListResponse> list = result
									.getBodyAsList(RecordListResponse.class);

							List<VideoRecordInfo> recordInfos = new ArrayList<VideoRecordInfo>();
							for (RecordListResponse record : list) {
								VideoRecordInfo recordInfo = new VideoRecordInfo();
								recordInfo.setDeviceId(record.device_id);
								recordInfo.setChannel(record.chan_no);
								recordInfo
										.setSite(RecordStoreSite
												.getRecordStoreSite(record.save_site));
								recordInfo.setPath(record.save_path);
								recordInfo.setSize(record.record_size);
								recordInfo.setType(RecordType
										.getRecordType(record.record_type));
								recordInfo.setStartTime(record.start_time);
								recordInfo.setLength(record.time_len);

								recordInfos.add(recordInfo);
							}

							handler.onSuccess(new GetVideoRecordListResult(
									requestId, recordInfos, result.count));
						}
					} else {
						catchSessionErrorState(result.code);
						if (handler != null) {
							handler.onCommandExecFailure(
									new GetVideoRecordListResult(requestId),
									result.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response response) {
					handlePortsUnreachException(request,
							new GetVideoRecordListResult(requestId), handler,
							this, e);
				}
			});

			isStart = true;
		} else {
			if (handler != null) {
				handler.onOtherFailure(new GetVideoRecordListResult(requestId),
						new HttpClientException(
								ClientException.ParameterException));
			}
		}
		return isStart;
	}

	/**
	 * 获取设备列表<br>
	 * 根据设备的拥有用户获取用户的设备列表，
	 * 
	 * @param requestId
	 * @param getType				获取的平台中对应用户与设备的信赖拥有关系
	 * @param page					获取设备的当前页
	 * @param pageSize				获取设备的每页设备的数量
	 * @param handler
	 * @return True，开始任务；False，失败
	 */
	public boolean getDeviceList(final int requestId, final GetType getType, final int page, final int pageSize,
			final PlatformResultHandler handler) {
		boolean isStart = false;
		// A null getType is rejected. The failure result is still built with it, so it may carry
		// null.
		if (getType == null || page < 1 || pageSize < 1) {
			if (handler != null) {
				handler.onOtherFailure(new GetDeviceListResult(requestId, getType), new HttpClientException(ClientException.ParameterException));
			}
		} else {
			// 构造请求设备Request
			final Request request = new Request(SERVER);

			UserDeviceListRequest userDeviceListRequest = new UserDeviceListRequest(requestId, getType, page, pageSize);
			request.setHttpBody(new JsonBody(userDeviceListRequest));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse result, Response response) {
					if (result.code == 0) {
						// Device parsing, deviceMap updates and pretreatment all sit inside this
						// check. With a null handler, deviceMap is not refreshed by this call.
						if (handler != null) {
							List<UserDeviceListResponse> list = result.getBodyAsList(UserDeviceListResponse.class);
							List<Device> deviceList = new ArrayList<Device>();
							/* 转换设备信息 */
							List<DevicePretreatInfo> preList = new ArrayList<DanaDevSession.DevicePretreatInfo>();
							for (UserDeviceListResponse response2 : list) {
								// Reuse keeps one Device per ID across pages and repeated calls.
								// Each field below is overwritten, so stale values from an earlier
								// response do not survive.
								Device device = deviceMap.get(response2.device_id);
								/* 如遇到已经存在的，则复用 */
								if (device == null) {
									device = new Device();
									deviceMap.put(response2.device_id, device);
								}

								device.setDeviceId(response2.device_id); // 设备ID
								device.setAlias(response2.like_name); // 设备别名
								device.setSn(response2.sn); // SN号
								device.setDeviceType(DeviceType.getDeviceType(response2.device_type)); // 设备的类型
								device.setChannelNum(response2.channel_num); // 通道的数量
								device.setLocation(response2.location); // 设备的属地
								device.setIp(response2.ipaddr); // 设备的IP地址
								device.setOwnerAccount(response2.owner_name); // 设备拥有者的账号
								device.setOwnerAlias(response2.owner_like_name); // 设备拥有者的别名
								device.setGetType(GetType.getGetType(response2.get_type)); // 借用者与设备的信赖关系
								device.setOnlineType(OnlineType.getOnlineType(response2.online)); // 设备是否在线的状态
								device.setCollectionType(CollectionType.getCollectionType(response2.is_like)); // 设备收藏的状态
								device.setShareType(ShareType.getShareType(response2.share_type)); // 分享的类型
								device.setProductType(ProductType.getProductType(response2.class_code)); // 产品类型
								// 设置认证对象
								device.setAccessAuth(Session.userId, Session.password);
								/* 支持的配置信息 */
								List<NetworkConfigureMethod> methods = new ArrayList<NetworkConfigureMethod>();
								// A null sup_netset yields an empty list rather than null.
								// Otherwise the server's order is kept.
								if (response2.sup_netset != null) {
									for (int i = 0; i < response2.sup_netset.length; i++) {
										NetworkConfigureMethod method = NetworkConfigureMethod.getNetworkConfigureMethod(response2.sup_netset[i]);
										methods.add(method);
									}
								}
								device.setSupportNetworkConfigureMethods(methods);
								Set<Feature> featureSet = new HashSet<Feature>();
								// device_feature is a comma-separated list of integer codes. For
								// example, "1,3,x,3" parses 1 and 3, and "x" throws
								// NumberFormatException, which is logged and skipped. The set
								// keeps 3 once, and codes whose lookup returns null are dropped. "
								// 3" with a leading space also fails parseInt and is skipped.
								if (!TextUtils.isEmpty(response2.device_feature)) {
									String[] fs = response2.device_feature.split(",");
									if (fs != null) {
										for (String s : fs) {
											try {
												Feature fe = Feature.getFeature(Integer.parseInt(s));
												if (fe != null) {
													featureSet.add(fe);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								}
								device.setFeatures(featureSet);

								deviceList.add(device);
								/* 预处理 */
								if (device.getGetType() != GetType.PUBLIC && device.getOnlineType() == OnlineType.ONLINE) {
									DevicePretreatInfo pretreatInfo = new DevicePretreatInfo();
									pretreatInfo.deviceId = device.getDeviceId();
									pretreatInfo.userId = userId;
									pretreatInfo.userPass = password;
									preList.add(pretreatInfo);
								}

							}
							if (!preList.isEmpty()) {
								new AsyncTask<List<DevicePretreatInfo>, Void, Void>() {
									protected Void doInBackground(List<DevicePretreatInfo>... params) {
										return null;
									};
								}.execute(preList);
							}
							// The handler is called right away. It does not wait for any
							// background work started above.
							handler.onSuccess(new GetDeviceListResult(requestId, getType, deviceList, result.count));
						}
					} else {
						catchSessionErrorState(result.code);
						if (handler != null) {
							handler.onCommandExecFailure(new GetDeviceListResult(requestId, getType), result.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response response) {
					handlePortsUnreachException(request, new GetDeviceListResult(requestId, getType), handler, this, e);
				}
			});

			isStart = true;
		}

		return isStart;
	}

	/**
	 * 获取设备其他信息<br>
	 * 包括设备的产品编号、是否支持媒体、图片路径及厂商信息等
	 * 
	 * @param requestId
	 * @param deviceIds
	 * @param handler
	 * @return True，开始任务；False，失败
	 */
	public boolean getDeviceOtherInfo(final int requestId,
			final List<String> deviceIds, final PlatformResultHandler handler) {
		boolean isStart = false;
		// A null or empty ID list is rejected. No request is sent.
		if (deviceIds != null && !deviceIds.isEmpty()) {
			// 构造请求设备Request
			final Request request = new Request(SERVER);

			DeviceInfoRequest deviceInfoRequest = new DeviceInfoRequest(
					requestId, deviceIds);
			request.setHttpBody(new JsonBody(deviceInfoRequest));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse result, Response response) {
					if (result.code == 0) {
						if (handler != null) {
							List<DeviceInfoResponse> infoResponses = result.getBodyAsList(DeviceInfoResponse.class);
							List<DeviceOtherInfo> list = new ArrayList<DeviceOtherInfo>();
							/* 预连接信息 */
							List<DanaDevSession.DevicePretreatInfo> preList = new ArrayList<DanaDevSession.DevicePretreatInfo>();
							// A null or empty body still ends in onSuccess, with an empty list and
							// no pretreatment.
							if (infoResponses != null && !infoResponses.isEmpty()) {
								for (DeviceInfoResponse deviceInfoResponse : infoResponses) {
									DeviceOtherInfo deviceOtherInfo = new DeviceOtherInfo();
									deviceOtherInfo.setDeviceId(deviceInfoResponse.device_id);
									deviceOtherInfo.setProductCode(deviceInfoResponse.product_code);
									deviceOtherInfo.setSupportMedia(deviceInfoResponse.is_media == 1);
									deviceOtherInfo.setPhotoPath(deviceInfoResponse.photo_path);
									deviceOtherInfo.setFacName(deviceInfoResponse.fac_name);
									deviceOtherInfo.setFacPhoneNumber(deviceInfoResponse.fac_phone);
									deviceOtherInfo.setFacWebSite(deviceInfoResponse.fac_website);
									deviceOtherInfo.setFacMallSite(deviceInfoResponse.fac_mallsite);
									deviceOtherInfo.setFacLogoPath(deviceInfoResponse.fac_logopath);

									list.add(deviceOtherInfo);
									/* 进行预处理的准备 */
									Device device = deviceMap.get(deviceOtherInfo.getDeviceId());
									if (device != null && device.getGetType() != GetType.PUBLIC && device.getOnlineType() == OnlineType.ONLINE) {
										DanaDevSession.DevicePretreatInfo pretreatInfo = new DanaDevSession.DevicePretreatInfo();
										pretreatInfo.deviceId = device.getDeviceId();
										pretreatInfo.userId = userId;
										pretreatInfo.userPass = password;
										// Type is 1 when the server reports is_media == 1,
										// otherwise 0. Every other is_media value gives 0.
										pretreatInfo.type = deviceOtherInfo.isSupportMedia() ? 1 : 0;
										preList.add(pretreatInfo);
									}
								}
								/* 预处理 */
								if (!preList.isEmpty()) {
									// pretreatDeviceConnect runs off the calling thread with the
									// whole batch in one call. onSuccess below may run before or
									// during it.
									new AsyncTask<List<DevicePretreatInfo>, Void, Void>() {
										protected Void doInBackground(
												List<DanaDevSession.DevicePretreatInfo>... params) {
											DanaDevSession.pretreatDeviceConnect(params[0]);
											return null;
										};
									}.execute(preList);
								}
							}
							// The list keeps the server's order and may not match the order or
							// count of the requested IDs.
							handler.onSuccess(new GetDeviceOtherInfoResult(requestId, list));
						}
					} else {
						catchSessionErrorState(result.code);
						if (handler != null) {
							handler.onCommandExecFailure(new GetDeviceOtherInfoResult(requestId), result.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response response) {

					handlePortsUnreachException(request,
							new GetDeviceOtherInfoResult(requestId), handler,
							this, e);
				}
			});

			isStart = true;
		} else {
			if (handler != null) {
				handler.onOtherFailure(new GetDeviceOtherInfoResult(requestId),
						new HttpClientException(
								ClientException.ParameterException));
			}
		}
		return isStart;
	}

}

package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.request.param.HttpMethod;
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
import com.velravik.video.sdk.platform.constant.ShareType;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.FamilyDeviceListRequest;
import com.velravik.video.sdk.platform.request.UserDeviceAddRequest;
import com.velravik.video.sdk.platform.request.UserDeviceDelRequest;
import com.velravik.video.sdk.platform.request.UserDeviceDetailInfoRequest;
import com.velravik.video.sdk.platform.request.UserDeviceEditRequest;
import com.velravik.video.sdk.platform.request.UserDeviceListRequest;
import com.velravik.video.sdk.platform.response.FamilyDeviceListResponse;
import com.velravik.video.sdk.platform.response.UserDeviceDetailInfoResponse;
import com.velravik.video.sdk.platform.response.UserDeviceListResponse;
import com.velravik.video.sdk.platform.result.AddDeviceResult;
import com.velravik.video.sdk.platform.result.DeleteDeviceResult;
import com.velravik.video.sdk.platform.result.GetDeviceDetailInfoResult;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import com.velravik.video.sdk.platform.result.GetFamilyDeviceListResult;
import com.velravik.video.sdk.platform.result.GetPublicDeviceListResult;
import com.velravik.video.sdk.platform.result.SetDeviceAliasResult;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * session类，实现设备相关接口。
 * 
 */
public class Session {

	/**
	 * Static, so every Session and the static getPublicDeviceList read the same value.
	 */
	private static String password;
	
	static String SERVER = Session.SERVER_PATH;
	
	/**
	 * Static and shared, like password; read when devices are built and when pretreat entries are
	 * queued.
	 */
	static String userId;
	
	/**
	 * Shared by getDeviceList and the getFamilyDeviceList callback, which both insert into it.
	 */
	private Map<String, Device> deviceMap;
	
	/**
	 * 
	 * 获取设备列表。
	 * 
	 * @param getType 获取类型
	 * @param page 分页号，大于等于1
	 * @param pageSize 每页数量，大于等于1
	 * @return {@link com.velravik.video.sdk.platform.result.GetDeviceListResult}
	 * 
	 */
	public GetDeviceListResult getDeviceList(final GetType getType, int page, int pageSize) {
		// This call runs the HTTP request on the calling thread and blocks until the response
		// arrives. Invalid arguments return at once with code -1 and a ParameterException, and no
		// request is sent.
		if (getType == null || page < 1 || pageSize < 1) {
			return new GetDeviceListResult(0, getType, 
					-1, new HttpClientException(HttpClientException.ClientException.ParameterException));
		} else {
			// Request id is always 0 here because the result is returned directly, not matched to
			// a callback.
			Request request = new Request(SERVER);
			request.setHttpBody(new JsonBody(new UserDeviceListRequest(0, getType, page, pageSize)));
			
			VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
			Response res = client.execute(request);
			if (res.isSuccess()) {
				// The body is parsed only after a transport-level success.
				BaseResponse baseResponse = res.getObject(BaseResponse.class);
				if (baseResponse.code == 0) {
					List<UserDeviceListResponse> data = baseResponse.getBodyAsList(UserDeviceListResponse.class);
					if (data != null) {
						List<Device> list = new ArrayList<Device>();
						List<DanaDevSession.DevicePretreatInfo> pretreatInfos = new ArrayList<DanaDevSession.DevicePretreatInfo>();
						for (UserDeviceListResponse dev : data) {
							// Devices are cached by device_id, so repeated calls update and return
							// the same Device object; lists handed out earlier see the new fields.
							// Entries are never removed here.
							Device device = deviceMap.get(dev.device_id);
							if (device == null) {
								device = new Device();
								deviceMap.put(dev.device_id, device);
							}
							device.setDeviceId(dev.device_id);
							device.setAlias(dev.like_name);
							device.setSn(dev.sn);
							// Each raw code is converted through its enum lookup before it is
							// stored.
							device.setDeviceType(DeviceType.getDeviceType(dev.device_type));
							device.setChannelNum(dev.channel_num);
							device.setLocation(dev.location);
							device.setIp(dev.ipaddr);
							device.setOwnerAccount(dev.owner_name);
							device.setOwnerAlias(dev.owner_like_name);
							device.setGetType(GetType.getGetType(dev.get_type));
							device.setOnlineType(OnlineType.getOnlineType(dev.online));
							device.setCollectionType(CollectionType.getCollectionType(dev.is_like));
							device.setShareType(ShareType.getShareType(dev.share_type));
							device.setProductType(ProductType.getProductType(dev.class_code));
							device.setProductType(ProductType.getProductType(dev.class_code));
							device.setAccessAuth(userId, password);
							
							// A new list per call replaces the cached device's previous methods.
							List<NetworkConfigureMethod> methodList = new ArrayList<NetworkConfigureMethod>();
							if (dev.sup_netset != null) {
								for (int i=0; i<dev.sup_netset.length; i++) {
									// Codes are mapped one to one, keeping their order and any
									// duplicates; a null array leaves the list empty.
									methodList.add(NetworkConfigureMethod.getNetworkConfigureMethod(dev.sup_netset[i]));
								}
							}
							device.setSupportNetworkConfigureMethods(methodList);

							Set<Feature> features = new HashSet<Feature>();
							// Guards null and "" before splitting. split drops trailing empty
							// tokens, so "1,2," yields two.
							if (!TextUtils.isEmpty(dev.device_feature)) {
								String[] fs = dev.device_feature.split(",");
								if (fs != null) {
									for (String featureStr : fs) {
										try {
											// parseInt does not trim, so a token that is empty,
											// spaced or non-numeric throws and is skipped. A code
											// that getFeature maps to null is dropped. For "1,
											// 2,,x" only "1" is parsed.
											Feature resultFeature = Feature.getFeature(Integer.parseInt(featureStr));
											if (resultFeature != null) {
												features.add(resultFeature);
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							}
							device.setFeatures(features);
							
							list.add(device);
							
							// Only online devices fetched with a non-PUBLIC request type are
							// queued. This tests the requested getType, whereas the family list
							// tests each device's own get type.
							if (getType != GetType.PUBLIC && device.getOnlineType() == OnlineType.ONLINE) {
								DanaDevSession.DevicePretreatInfo info = new DanaDevSession.DevicePretreatInfo();
								info.deviceId = device.getDeviceId();
								info.userId = userId;
								info.userPass = password;
								pretreatInfos.add(info);
							}
						}
						// The task is started only when at least one device qualified.
						if (!pretreatInfos.isEmpty()) {
							new AsyncTask<List<DanaDevSession.DevicePretreatInfo>, Void, Void>(){
								@Override
								protected Void doInBackground(List<DanaDevSession.DevicePretreatInfo>... params) {
									return null;
								}
							}.execute(pretreatInfos);
						}
						
						// count is the server's figure, which may differ from list.size() when
						// paging.
						return new GetDeviceListResult(0, getType, list, baseResponse.count);
					} else {
						// A success code with no parseable body is reported as -1 with the
						// response's exception.
						return new GetDeviceListResult(0, getType, 
								-1, res.getException());
					}
				} else {
					// The server error code is checked for session state before it is returned;
					// the exception stays null.
					catchSessionErrorState(baseResponse.code);
					return new GetDeviceListResult(0, getType, 
							baseResponse.code, null);
				}

			} else {
				// Transport failure is reported as -1 plus the client exception.
				return new GetDeviceListResult(0, getType, 
						-1, res.getException());
			}
		}
	}

	/**
	 * 
	 * 获取家庭中的设备列表。
	 * 
	 * @param requestId 请求标识，由接口调用者分配，返回结果中带回。
	 * @param familyId 家庭ID
	 * @param page 分页号，大于等于1
	 * @param pageSize 每页数量，大于等于1
	 * @param handler {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
	 * @return 请求是否成功发起，参数有误时返回false
	 * 
	 */
	public boolean getFamilyDeviceList(final int requestId, int familyId, int page, int pageSize, final PlatformResultHandler handler) {
		// familyId is not checked, only the paging values.
		if (page < 1 || pageSize < 1) {
			if (handler != null) {
				handler.onOtherFailure(new GetFamilyDeviceListResult(requestId), 
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			request.setHttpBody(new JsonBody(new FamilyDeviceListRequest(requestId, familyId, page, pageSize)));
			
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse result, Response res) {
					// Only code 0 counts as success; any other value goes to
					// catchSessionErrorState and then to the handler as a command failure.
					if (result.code == 0) {
						// With no handler the body is not parsed, so deviceMap is not updated
						// either.
						if (handler != null) {
							List<FamilyDeviceListResponse> data = result.getBodyAsList(FamilyDeviceListResponse.class);
							List<Device> list = new ArrayList<Device>();
							List<DanaDevSession.DevicePretreatInfo> pretreatInfos = new ArrayList<DanaDevSession.DevicePretreatInfo>();
							for (FamilyDeviceListResponse dev : data) {
								Device device = deviceMap.get(dev.device_id);
								if (device == null) {
									device = new Device();
									deviceMap.put(dev.device_id, device);
								}
								device.setDeviceId(dev.device_id);
								device.setAlias(dev.like_name);
								device.setSn(dev.sn);
								device.setDeviceType(DeviceType.getDeviceType(dev.device_type));
								device.setChannelNum(dev.channel_num);
								device.setLocation(dev.location);
								device.setIp(dev.ipaddr);
								device.setOwnerAccount(dev.owner_name);
								device.setOwnerAlias(dev.owner_like_name);
								device.setGetType(GetType.getGetType(dev.get_type));
								device.setOnlineType(OnlineType.getOnlineType(dev.online));
								device.setCollectionType(CollectionType.getCollectionType(dev.is_like));
								device.setShareType(ShareType.getShareType(dev.share_type));
								device.setProductType(ProductType.getProductType(dev.class_code));
								device.setAccessAuth(userId, password);
								
								List<NetworkConfigureMethod> methodList = new ArrayList<NetworkConfigureMethod>();
								if (dev.sup_netset != null) {
									for (int i=0; i<dev.sup_netset.length; i++) {
										methodList.add(NetworkConfigureMethod.getNetworkConfigureMethod(dev.sup_netset[i]));
									}
								}
								device.setSupportNetworkConfigureMethods(methodList);

								// A fresh set per device, so features from an earlier fetch are
								// replaced, not merged.
								Set<Feature> features = new HashSet<Feature>();
								if (!TextUtils.isEmpty(dev.device_feature)) {
									String[] fs = dev.device_feature.split(",");
									if (fs != null) {
										for (String f : fs) {
											try {
												Feature resultFeature = Feature.getFeature(Integer.parseInt(f));
												if (resultFeature != null) {
													features.add(resultFeature);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								}
								device.setFeatures(features);
								
								list.add(device);
								
								// Unlike getDeviceList, this tests each device's own get type,
								// since a family request carries no GetType.
								if (device.getGetType() != GetType.PUBLIC && device.getOnlineType() == OnlineType.ONLINE) {
									DanaDevSession.DevicePretreatInfo info = new DanaDevSession.DevicePretreatInfo();
									info.deviceId = device.getDeviceId();
									info.userId = userId;
									info.userPass = password;
									pretreatInfos.add(info);
								}
							}
							if (!pretreatInfos.isEmpty()) {
								new AsyncTask<List<DanaDevSession.DevicePretreatInfo>, Void, Void>(){
									@Override
									protected Void doInBackground(List<DanaDevSession.DevicePretreatInfo>... params) {
										return null;
									}
								}.execute(pretreatInfos);
							}
							
							// The handler gets the devices before the queued pretreat task has
							// run.
							handler.onSuccess(new GetFamilyDeviceListResult(requestId, list));
						}
					} else {
						catchSessionErrorState(result.code);
						if (handler != null) {
							handler.onCommandExecFailure(new GetFamilyDeviceListResult(requestId), result.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					// The original request and this callback are passed along with an empty
					// result, so the failure path can reuse them.
					handlePortsUnreachException(request, new GetFamilyDeviceListResult(requestId), handler, this, e);
				}
			});
			// true only means the request was dispatched; the outcome arrives through the handler.
			return true;
		}
	}
	
	/**
	 * 
	 * 获取公有设备列表。
	 * 
	 * @param requestId 请求标识，由接口调用者分配，返回结果中带回。
	 * @param page 分页号，大于等于1
	 * @param pageSize 每页数量，大于等于1
	 * @param handler {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
	 * @return 请求是否成功发起，参数有误时返回false
	 * 
	 */
	public static boolean getPublicDeviceList(final int requestId, int page, int pageSize, final PlatformResultHandler handler) {
		// Fixed to PUBLIC; the same value is sent in the request and carried in every result.
		final GetType getType = GetType.PUBLIC;
		if (page < 1 || pageSize < 1) {
			if (handler != null) {
				handler.onOtherFailure(new GetPublicDeviceListResult(requestId, getType), 
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			request.setHttpBody(new JsonBody(new UserDeviceListRequest(requestId, getType, page, pageSize)));
			
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse result, Response res) {
					if (result.code == 0) {
						if (handler != null) {
							List<UserDeviceListResponse> data = result.getBodyAsList(UserDeviceListResponse.class);
							List<Device> list = new ArrayList<Device>();
							for (UserDeviceListResponse dev : data) {
								// A fresh Device is built each time: this method is static and
								// cannot reach the instance deviceMap. Public devices get no
								// setAccessAuth call, so they carry no session credentials.
								Device device = new Device();
								device.setDeviceId(dev.device_id);
								device.setAlias(dev.like_name);
								device.setSn(dev.sn);
								device.setDeviceType(DeviceType.getDeviceType(dev.device_type));
								device.setChannelNum(dev.channel_num);
								device.setLocation(dev.location);
								device.setIp(dev.ipaddr);
								device.setOwnerAccount(dev.owner_name);
								device.setOwnerAlias(dev.owner_like_name);
								device.setGetType(GetType.getGetType(dev.get_type));
								device.setOnlineType(OnlineType.getOnlineType(dev.online));
								device.setCollectionType(CollectionType.getCollectionType(dev.is_like));
								device.setShareType(ShareType.getShareType(dev.share_type));
								device.setProductType(ProductType.getProductType(dev.class_code));
								device.setProductType(ProductType.getProductType(dev.class_code));
								
								List<NetworkConfigureMethod> methodList = new ArrayList<NetworkConfigureMethod>();
								if (dev.sup_netset != null) {
									for (int i=0; i<dev.sup_netset.length; i++) {
										methodList.add(NetworkConfigureMethod.getNetworkConfigureMethod(dev.sup_netset[i]));
									}
								}
								device.setSupportNetworkConfigureMethods(methodList);

								Set<Feature> features = new HashSet<Feature>();
								if (!TextUtils.isEmpty(dev.device_feature)) {
									String[] fs = dev.device_feature.split(",");
									if (fs != null) {
										for (String f : fs) {
											try {
												Feature resultFeature = Feature.getFeature(Integer.parseInt(f));
												if (resultFeature != null) {
													features.add(resultFeature);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								}
								device.setFeatures(features);
								
								list.add(device);
							}
							handler.onSuccess(new GetPublicDeviceListResult(requestId, getType, list, result.count));
						}
					} else {
						if (handler != null) {
							handler.onCommandExecFailure(new GetPublicDeviceListResult(requestId, getType), result.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new GetPublicDeviceListResult(requestId, getType), handler, this, e);
				}
			});
			return true;
		}
	}
	
	/**
	 * 
	 * 获取设备详细信息。
	 * 
	 * @param requestId 请求标识，由接口调用者分配，返回结果中带回。
	 * @param deviceId 设备UID
	 * @param handler {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
	 * @return 请求是否成功发起，参数有误时返回false
	 * 
	 */
	public boolean getDeviceDetailInfo(final int requestId, final String deviceId, final PlatformResultHandler handler) {
		// isEmpty rejects both null and "".
		if (TextUtils.isEmpty(deviceId)) {
			if (handler != null) {
				handler.onOtherFailure(new GetDeviceDetailInfoResult(requestId), 
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			request.setHttpBody(new JsonBody(new UserDeviceDetailInfoRequest(requestId, deviceId)));
			
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (handler != null) {
							// The detail call returns a single object, so getBody is used instead
							// of getBodyAsList.
							UserDeviceDetailInfoResponse response = data.getBody(UserDeviceDetailInfoResponse.class);
							DeviceDetailInfo info = new DeviceDetailInfo();
							info.setDeviceId(response.device_id);
							info.setAlias(response.like_name);
							info.setSn(response.sn);
							// device_type and online are stored as raw values here, while the list
							// methods convert them to enums.
							info.setDeviceType(response.device_type);
							info.setChannelNum(response.channel_num);
							info.setLocation(response.location);
							info.setIpAddress(response.ipaddr);
							info.setOwnerAccount(response.owner_name);
							info.setOwnerAlias(response.owner_like_name);
							info.setOnline(response.online);
							info.setProductType(ProductType.getProductType(response.class_code));
							
							List<NetworkConfigureMethod> list = new ArrayList<NetworkConfigureMethod>();
							// A null array gives an empty list rather than null.
							if (response.sup_netset != null) {
								for (int i=0; i<response.sup_netset.length; i++) {
									list.add(NetworkConfigureMethod.getNetworkConfigureMethod(response.sup_netset[i]));
								}
							}
							info.setSupportNetworkConfigureMethods(list);
							
							handler.onSuccess(new GetDeviceDetailInfoResult(requestId, info));
						}
					} else {
						catchSessionErrorState(data.code);
						if (handler != null) {
							handler.onCommandExecFailure(new GetDeviceDetailInfoResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new GetDeviceDetailInfoResult(requestId), handler, this, e);
				}
			});
			return true;
		}
	}

	/**
	 * 
	 * 添加设备。
	 * 
	 * @param requestId 请求标识，由接口调用者分配，返回结果中带回。
	 * @param deviceId 设备UID
	 * @param likeName 用户自定义设备名称，非null
	 * @param handler {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
	 * @return 请求是否成功发起，参数有误时返回false
	 * 
	 */
	public boolean addDevice(final int requestId, final String deviceId, String likeName, final PlatformResultHandler handler) {
		// likeName may be empty but not null; deviceId must be non-empty.
		if (TextUtils.isEmpty(deviceId) || likeName == null) {
			if (handler != null) {
				handler.onOtherFailure(new AddDeviceResult(requestId), 
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			request.setHttpBody(new JsonBody(new UserDeviceAddRequest(requestId, deviceId, likeName)));
			
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (handler != null) {
							handler.onSuccess(new AddDeviceResult(requestId));
						}
					} else {
						catchSessionErrorState(data.code);
						if (handler != null) {
							handler.onCommandExecFailure(new AddDeviceResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new AddDeviceResult(requestId), handler, this, e);
				}
			});
			return true;
		}
	}
	
	/**
	 * 
	 * 设置设备昵称。
	 * 
	 * @param requestId 请求标识，由接口调用者分配，返回结果中带回。
	 * @param deviceId 设备UID
	 * @param alias 用户自定义设备名称，非null
	 * @param handler {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
	 * @return 请求是否成功发起，参数有误时返回false
	 * 
	 */
	public boolean setDeviceAlias(final int requestId, final String deviceId, String alias, final PlatformResultHandler handler) {
		// alias may be "" but must not be null.
		if (TextUtils.isEmpty(deviceId) || alias == null) {
			if (handler != null) {
				handler.onOtherFailure(new SetDeviceAliasResult(requestId), 
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			request.setHttpBody(new JsonBody(new UserDeviceEditRequest(requestId, deviceId, alias)));
			
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (handler != null) {
							handler.onSuccess(new SetDeviceAliasResult(requestId));
						}
					} else {
						catchSessionErrorState(data.code);
						if (handler != null) {
							handler.onCommandExecFailure(new SetDeviceAliasResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new SetDeviceAliasResult(requestId), handler, this, e);
				}
			});
			return true;
		}
	}
	
	/**
	 * 
	 * 删除设备。
	 * 
	 * @param requestId 请求标识，由接口调用者分配，返回结果中带回。
	 * @param deviceId 设备UID
	 * @param handler {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
	 * @return 请求是否成功发起，参数有误时返回false
	 * 
	 */
	public boolean deleteDevice(final int requestId, String deviceId, final PlatformResultHandler handler) {
		if (TextUtils.isEmpty(deviceId)) {
			if (handler != null) {
				handler.onOtherFailure(new DeleteDeviceResult(requestId), 
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			// This is the only call here that sets the HTTP method explicitly; the others use
			// Request's default.
			request.setMethod(HttpMethod.Post);
			request.setHttpBody(new JsonBody(new UserDeviceDelRequest(requestId, deviceId)));
			
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (handler != null) {
							handler.onSuccess(new DeleteDeviceResult(requestId));
						}
					} else {
						catchSessionErrorState(data.code);
						if (handler != null) {
							handler.onCommandExecFailure(new DeleteDeviceResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new DeleteDeviceResult(requestId), handler, this, e);
				}
			});
			return true;
		}
	}
	
}

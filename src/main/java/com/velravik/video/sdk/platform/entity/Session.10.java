package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;
import com.velravik.video.comm.constant.RecordStoreSite;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.Country;
import com.velravik.video.sdk.platform.constant.Currency;
import com.velravik.video.sdk.platform.constant.PaymentMethod;
import com.velravik.video.sdk.platform.constant.PaymentState;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.DeviceGetUpdateCloudInfoRequest;
import com.velravik.video.sdk.platform.request.DeviceOrderCloudAddRequest;
import com.velravik.video.sdk.platform.request.DeviceOrderCloudListRequest;
import com.velravik.video.sdk.platform.request.DeviceRenewCloudServicesRequest;
import com.velravik.video.sdk.platform.request.GetCloudServicesRequest;
import com.velravik.video.sdk.platform.request.GetServicesPriceInfoRequest;
import com.velravik.video.sdk.platform.request.UserDelCloudServiceRequest;
import com.velravik.video.sdk.platform.request.UserDeviceGetRecordInfoRequest;
import com.velravik.video.sdk.platform.response.DeviceGetUpdateCloudInfoResponse;
import com.velravik.video.sdk.platform.response.DeviceOrderCloudAddResponse;
import com.velravik.video.sdk.platform.response.DeviceOrderCloudListResponse;
import com.velravik.video.sdk.platform.response.DeviceRenewCloudServicesResponse;
import com.velravik.video.sdk.platform.response.GetCloudServicesResponse;
import com.velravik.video.sdk.platform.response.GetServicesPriceInfoResponse;
import com.velravik.video.sdk.platform.response.UserDeviceGetRecordInfoResponse;
import com.velravik.video.sdk.platform.result.CreateCloudServiceOrderResult;
import com.velravik.video.sdk.platform.result.DeleteCloudServiceResult;
import com.velravik.video.sdk.platform.result.GetCloudRecordPlayInfoResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceCurrentOrderResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceOrderListResult;
import com.velravik.video.sdk.platform.result.GetCloudServicePriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceRenewPriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceUpdatePriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServicesResult;
import java.util.ArrayList;
import java.util.List;

/**
 * Every public call here follows one pattern. It checks its arguments, posts one JSON request
 * asynchronously and reports through PlatformResultHandler. Every result object carries the
 * caller's sequenceId, on success and on failure alike. A null resultHandler is allowed: the
 * request is still sent and the outcome is dropped.
 */
public class Session {

	static String SERVER = SERVER_PATH;

	/**
	 * The service list, pricing and order calls go to this endpoint. Record playback and deletion
	 * go to SERVER.
	 */
	private static String SERVER_PAY = "https://cloud-service.example:8083/apiv3/video_cloud_service";

	/**
	 * 获取录像播放信息
	 * 
	 * @param deviceId
	 *            设备ID
	 * @param channel
	 *            通道
	 * @param playTime
	 *            点播录像的起始时刻
	 * @param resultHandler
	 * @return
	 */
	public boolean getCloudRecordPlayInfo(final int sequenceId,
			String deviceId, int channel, long playTime,
			final PlatformResultHandler resultHandler) {
		// 参数检测
		if (TextUtils.isEmpty(deviceId) || channel < 0 || playTime < 0) {
			// Channel 0 and play time 0 are accepted; only negative values or an empty or null
			// device ID land here. The handler hears of the rejection before the method returns
			// false, and no request is sent.
			if (resultHandler != null) {
				resultHandler
						.onOtherFailure(
								new GetCloudRecordPlayInfoResult(sequenceId),
								new HttpClientException(
										HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserDeviceGetRecordInfoRequest(
				sequenceId, deviceId, channel, playTime)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				// Code 0 is the only success. Any other code goes first to catchSessionErrorState
				// and then to onCommandExecFailure. The body is parsed only when a handler is set,
				// so with no handler only the code of the reply is used.
				if (data.code == 0) {
					if (resultHandler != null) {
						List<UserDeviceGetRecordInfoResponse> response = data
								.getBodyAsList(UserDeviceGetRecordInfoResponse.class);
						List<CloudRecordPlayInfo> list = new ArrayList<CloudRecordPlayInfo>();
						// An empty body list still ends in onSuccess with an empty list.
						for (UserDeviceGetRecordInfoResponse record : response) {
							CloudRecordPlayInfo cloudRecord = new CloudRecordPlayInfo();
							cloudRecord.setSite(RecordStoreSite
									.getRecordStoreSite(record.save_site));
							cloudRecord.setPath(record.save_path);
							// The pos_offset field of each record becomes its play time.
							cloudRecord.setPlayTime(record.pos_offset);
							cloudRecord.setVersion(record.record_version);
							cloudRecord.setAudioType(record.audio_type);
							cloudRecord.setVideoType(record.video_type);
							cloudRecord.setBucket(record.bucket);
							cloudRecord.setSecretId(record.secret_id);
							cloudRecord.setSecretKey(record.secret_key);
							cloudRecord.setHost(record.url);

							list.add(cloudRecord);
						}
						// data.count is forwarded as the server sent it; it is not derived from
						// list.size().
						resultHandler.onSuccess(new GetCloudRecordPlayInfoResult(
								sequenceId, list, data.count));
					}
				} else {
					// This runs before the handler is told and whether or not a handler is set.
					catchSessionErrorState(data.code);

					if (resultHandler != null) {
						resultHandler.onCommandExecFailure(
								new GetCloudRecordPlayInfoResult(sequenceId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				// Transport failures land here, as distinct from non-zero server codes. The same
				// request and this handler are handed over together; request is final so this
				// anonymous class can capture it.
				handlePortsUnreachException(request, new GetCloudRecordPlayInfoResult(
						sequenceId), resultHandler, this, e);
			}
		});

		// True only means the request was queued. The outcome arrives later through resultHandler,
		// or nowhere if it is null.
		return true;
	}

	/**
	 * 删除云服务
	 * 
	 * @param deviceId
	 *            要删除的设备DeviceID
	 * @param channel
	 *            通道
	 * @param resultHandler
	 * @return
	 */
	public boolean deleteCloudService(final int sequenceId, String deviceId,
			int channel, final PlatformResultHandler resultHandler) {
		// 参数检测
		if (TextUtils.isEmpty(deviceId) || channel <= 0) {
			// Channel 0 is rejected here as well as negative channels, unlike
			// getCloudRecordPlayInfo, which accepts 0.
			if (resultHandler != null) {
				resultHandler
						.onOtherFailure(
								new DeleteCloudServiceResult(sequenceId),
								new HttpClientException(
										HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserDelCloudServiceRequest(
				sequenceId, deviceId, channel)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (resultHandler != null) {
						resultHandler.onSuccess(new DeleteCloudServiceResult(
								sequenceId));
					}
				} else {
					catchSessionErrorState(data.code);

					if (resultHandler != null) {
						resultHandler.onCommandExecFailure(
								new DeleteCloudServiceResult(sequenceId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new DeleteCloudServiceResult(
						sequenceId), resultHandler, this, e);
			}
		});

		return true;
	}

	/**
	 * 获取云服务列表
	 * 
	 * @param resultHandler
	 * @return
	 */
	public boolean getCloudServices(final int sequenceId,
			final PlatformResultHandler resultHandler) {
		// There are no arguments to check, so this method never returns false.
		final Request request = new Request(SERVER_PAY);
		request.setHttpBody(new JsonBody(
				new GetCloudServicesRequest(sequenceId)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (resultHandler != null) {
						List<GetCloudServicesResponse> response = data
								.getBodyAsList(GetCloudServicesResponse.class);

						List<CloudService> list = new ArrayList<CloudService>();
						for (GetCloudServicesResponse service : response) {
							list.add(new CloudService(service.service_id,
									service.service_name));
						}

						resultHandler.onSuccess(new GetCloudServicesResult(
								sequenceId, list));
					}
				} else {
					catchSessionErrorState(data.code);

					if (resultHandler != null) {
						resultHandler.onCommandExecFailure(
								new GetCloudServicesResult(sequenceId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new GetCloudServicesResult(
						sequenceId), resultHandler, this, e);

			}

		});
		return true;
	}

	/**
	 * 获取某款云存储套餐的价格
	 * 
	 * @param service
	 * @param days
	 * @param country
	 * @param resultHandler
	 * @return
	 */
	public boolean getCloudServicePrice(final int sequenceId,
			CloudService service, int days, Country country,
			final PlatformResultHandler resultHandler) {
		// 参数检测
		if (service == null || days <= 0 || country == null) {
			// Service and country are required, and days must be at least 1.
			if (resultHandler != null) {
				resultHandler
						.onOtherFailure(
								new GetCloudServicePriceResult(sequenceId),
								new HttpClientException(
										HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request request = new Request(SERVER_PAY);
		request.setHttpBody(new JsonBody(new GetServicesPriceInfoRequest(
				sequenceId, service, days, country)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (resultHandler != null) {
						GetServicesPriceInfoResponse response = data
								.getBody(GetServicesPriceInfoResponse.class);

						// total_fee is kept as received and paired with the currency that
						// Currency.getCurrency maps from the reply.
						Price price = new Price(response.total_fee,
								Currency.getCurrency(response.currency));
						resultHandler.onSuccess(new GetCloudServicePriceResult(
								sequenceId, price));
					}
				} else {
					catchSessionErrorState(data.code);
					if (resultHandler != null) {
						resultHandler.onCommandExecFailure(
								new GetCloudServicePriceResult(sequenceId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request,
						new GetCloudServicePriceResult(sequenceId),
						resultHandler, this, e);
			}
		});

		return true;
	}

	public boolean getCloudServiceOrderList(final int sequenceId,
			List<DeviceChannel> list, long startTime, long endTime, int page,
			int pageSize, final PlatformResultHandler resultHandler) {

		// 参数检测
		if (startTime < 0 || endTime < startTime || page < 1 || pageSize < 1) {
			// The device list is not checked, so a null or empty list reaches
			// DeviceOrderCloudListRequest as given. A start time equal to the end time passes; a
			// negative start, an end before the start, or a page or page size below 1 is rejected.
			if (resultHandler != null) {
				resultHandler
						.onOtherFailure(
								new GetCloudServiceOrderListResult(sequenceId),
								new HttpClientException(
										HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request request = new Request(SERVER_PAY);
		request.setHttpBody(new JsonBody(new DeviceOrderCloudListRequest(
				sequenceId, list, startTime, endTime, page, pageSize)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (resultHandler != null) {
						List<DeviceOrderCloudListResponse> response = data
								.getBodyAsList(DeviceOrderCloudListResponse.class);

						List<HistoryCloudOrder> oderList = new ArrayList<HistoryCloudOrder>();
						// This mapping is repeated in getCloudServiceCurrentOrder, so a field
						// change must be made in both places.
						for (DeviceOrderCloudListResponse item : response) {
							HistoryCloudOrder order = new HistoryCloudOrder();
							order.orderId = item.order_id;
							order.deviceId = item.device_id;
							order.channel = item.chan_no;
							order.cloudService = new CloudService(
									item.service_id, item.service_name);
							order.serviceTime = item.time_len;
							order.price = new Price(item.total_fee,
									Currency.getCurrency(item.currency));
							order.payment = PaymentMethod
									.getPaymentMethod(item.payment_methods);
							order.paymentState = PaymentState
									.getPaymentType(item.state);
							order.startTime = item.start_time;
							order.expireTime = item.expire_time;

							oderList.add(order);
						}

						// data.count is the server's figure and is passed alongside this page of
						// orders, so it can differ from oderList.size().
						resultHandler
								.onSuccess(new GetCloudServiceOrderListResult(
										sequenceId, oderList, data.count));
					}
				} else {
					catchSessionErrorState(data.code);
					if (resultHandler != null) {
						resultHandler.onCommandExecFailure(
								new GetCloudServiceOrderListResult(sequenceId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request,
						new GetCloudServiceOrderListResult(sequenceId),
						resultHandler, this, e);
			}
		});
		return true;
	}

	public boolean getCloudServiceCurrentOrder(final int sequenceId,
			DeviceChannel deviceChannel,
			final PlatformResultHandler resultHandler) {

		// 参数检测
		if (deviceChannel == null) {
			if (resultHandler != null) {
				resultHandler
						.onOtherFailure(
								new GetCloudServiceCurrentOrderResult(sequenceId),
								new HttpClientException(
										HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		// A single device channel is wrapped in a one-element list, because the order-list request
		// takes a list.
		List<DeviceChannel> list = new ArrayList<DeviceChannel>();
		list.add(deviceChannel);

		final Request request = new Request(SERVER_PAY);
		// The current order is read through the order-list request with start and end time 0, page
		// 1 and page size 1. These values would also pass the range check in
		// getCloudServiceOrderList, since 0 is not negative and the end is not before the start.
		// Only one row is asked for, and the first row is taken as the current order.
		request.setHttpBody(new JsonBody(new DeviceOrderCloudListRequest(
				sequenceId, list, 0L, 0L, 1, 1)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (resultHandler != null) {
						List<DeviceOrderCloudListResponse> response = data
								.getBodyAsList(DeviceOrderCloudListResponse.class);

						List<HistoryCloudOrder> oderList = new ArrayList<HistoryCloudOrder>();
						for (DeviceOrderCloudListResponse item : response) {
							HistoryCloudOrder order = new HistoryCloudOrder();
							order.orderId = item.order_id;
							order.deviceId = item.device_id;
							order.channel = item.chan_no;
							order.cloudService = new CloudService(
									item.service_id, item.service_name);
							order.serviceTime = item.time_len;
							order.price = new Price(item.total_fee,
									Currency.getCurrency(item.currency));
							order.payment = PaymentMethod
									.getPaymentMethod(item.payment_methods);
							order.paymentState = PaymentState
									.getPaymentType(item.state);
							order.startTime = item.start_time;
							order.expireTime = item.expire_time;

							oderList.add(order);
						}
						// No order found is still reported as a success. The result then holds a
						// null order rather than a failure, so callers must check for null. If
						// more than one row comes back, only the first is used.
						if (oderList.size() == 0) {
							resultHandler
									.onSuccess(new GetCloudServiceCurrentOrderResult(
											sequenceId, null));
						} else {
							resultHandler
									.onSuccess(new GetCloudServiceCurrentOrderResult(
											sequenceId, oderList.get(0)));
						}
					}
				} else {
					catchSessionErrorState(data.code);
					if (resultHandler != null) {
						resultHandler.onCommandExecFailure(
								new GetCloudServiceCurrentOrderResult(
										sequenceId), data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request,
						new GetCloudServiceCurrentOrderResult(sequenceId),
						resultHandler, this, e);
			}
		});
		return true;
	}

	/**
	 * 获取更新套餐的价格
	 * 
	 * @param sequenceId
	 * @param currentOrder
	 * @param newService
	 * @param country
	 * @param resultHandler
	 * @return
	 */
	public boolean getCloudServiceUpdatePrice(final int sequenceId,
			HistoryCloudOrder currentOrder, CloudService newService,
			Country country, final PlatformResultHandler resultHandler) {

		// 参数检测
		if (currentOrder == null || country == null) {
			if (resultHandler != null) {
				resultHandler
						.onOtherFailure(
								new GetCloudServiceUpdatePriceResult(sequenceId),
								new HttpClientException(
										HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		CloudService service;
		// A null newService prices the update against the service already on the current order.
		// Only currentOrder and country are required.
		if (newService == null) {
			service = currentOrder.getCloudService();
		} else {
			service = newService;
		}

		final Request request = new Request(SERVER_PAY);
		request.setHttpBody(new JsonBody(new DeviceGetUpdateCloudInfoRequest(
				sequenceId, currentOrder, service, country)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (resultHandler != null) {
						DeviceGetUpdateCloudInfoResponse response = data
								.getBody(DeviceGetUpdateCloudInfoResponse.class);

						Price price = new Price(response.total_fee,
								Currency.getCurrency(response.currency));
						resultHandler
								.onSuccess(new GetCloudServiceUpdatePriceResult(
										sequenceId, price));
					}
				} else {
					catchSessionErrorState(data.code);
					if (resultHandler != null) {
						resultHandler.onCommandExecFailure(
								new GetCloudServiceUpdatePriceResult(sequenceId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request,
						new GetCloudServiceUpdatePriceResult(sequenceId),
						resultHandler, this, e);
			}
		});

		return true;
	}

	/**
	 * 获取续费套餐的价格
	 * 
	 * @param sequenceId
	 * @param currentOrder
	 * @param days
	 * @param country
	 * @param resultHandler
	 * @return
	 */
	public boolean getCloudServiceRenewPrice(final int sequenceId,
			HistoryCloudOrder currentOrder, int days, Country country,
			final PlatformResultHandler resultHandler) {

		// 参数检测
		if (currentOrder == null || days <= 0 || country == null) {
			// currentOrder and country are required, and days must be at least 1.
			if (resultHandler != null) {
				resultHandler
						.onOtherFailure(
								new GetCloudServiceRenewPriceResult(sequenceId),
								new HttpClientException(
										HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request request = new Request(SERVER_PAY);
		request.setHttpBody(new JsonBody(
				new DeviceRenewCloudServicesRequest(sequenceId, currentOrder,
						days, country)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (resultHandler != null) {
						DeviceRenewCloudServicesResponse response = data
								.getBody(DeviceRenewCloudServicesResponse.class);

						Price price = new Price(response.total_fee,
								Currency.getCurrency(response.currency));
						resultHandler
								.onSuccess(new GetCloudServiceRenewPriceResult(
										sequenceId, price));
					}
				} else {
					catchSessionErrorState(data.code);
					if (resultHandler != null) {
						resultHandler.onCommandExecFailure(
								new GetCloudServiceRenewPriceResult(sequenceId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request,
						new GetCloudServiceRenewPriceResult(sequenceId),
						resultHandler, this, e);
			}
		});

		return true;
	}

	/**
	 * 创建云服务订单
	 * 
	 * @param sequenceId
	 * @param deviceChannel
	 * @param pOrder
	 * @param service
	 * @param days
	 * @param country
	 * @param resultHandler
	 * @return
	 */
	public boolean createCloudServiceOrder(final int sequenceId,
			DeviceChannel deviceChannel, HistoryCloudOrder pOrder,
			CloudService service, int days, Country country,
			final PlatformResultHandler resultHandler) {

		// 参数检测
		if (deviceChannel == null || service == null || days < 0
				|| country == null) {
			// Zero days passes this check, since only negative days is rejected. The price calls
			// reject zero. pOrder is not checked and goes into the request as given, null
			// included.
			if (resultHandler != null) {
				resultHandler
						.onOtherFailure(
								new CreateCloudServiceOrderResult(sequenceId),
								new HttpClientException(
										HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request request = new Request(SERVER_PAY);
		request.setHttpBody(new JsonBody(new DeviceOrderCloudAddRequest(
				sequenceId, deviceChannel, pOrder, service, days, country)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (resultHandler != null) {
						DeviceOrderCloudAddResponse response = data
								.getBody(DeviceOrderCloudAddResponse.class);
						// The payment fields are copied one for one from the reply; it_b_pay
						// becomes the pay timeout.
						PaymentInfo paymenInfo = new PaymentInfo();
						paymenInfo.setPartner(response.partner);
						paymenInfo.setOrderId(response.order_id);
						paymenInfo.setSubject(response.subject);
						paymenInfo.setSellerId(response.seller_id);
						paymenInfo.setTotalFee(response.total_fee);
						paymenInfo.setDetails(response.details);
						paymenInfo.setPayTimeout(response.it_b_pay);
						paymenInfo.setShowUrl(response.show_url);
						paymenInfo.setNotifyUrl(response.notify_url);
						paymenInfo.setExterToken(response.exter_token);

						resultHandler
								.onSuccess(new CreateCloudServiceOrderResult(
										sequenceId, paymenInfo));
					}
				} else {
					catchSessionErrorState(data.code);
					if (resultHandler != null) {
						resultHandler.onCommandExecFailure(
								new CreateCloudServiceOrderResult(sequenceId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request,
						new CreateCloudServiceOrderResult(sequenceId),
						resultHandler, this, e);
			}
		});

		return true;
	}
}

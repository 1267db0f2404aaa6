package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.Currency;
import com.velravik.video.sdk.platform.constant.FamilyConfirmType;
import com.velravik.video.sdk.platform.constant.FamilyMemberSource;
import com.velravik.video.sdk.platform.constant.FamilyMemberStatus;
import com.velravik.video.sdk.platform.constant.SecurityType;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.DeleteFamilyRequest;
import com.velravik.video.sdk.platform.request.FamilyAddMemberRequest;
import com.velravik.video.sdk.platform.request.FamilyAddRequest;
import com.velravik.video.sdk.platform.request.FamilyEditRequest;
import com.velravik.video.sdk.platform.request.FamilyListMemberRequest;
import com.velravik.video.sdk.platform.request.FamilyListRequest;
import com.velravik.video.sdk.platform.request.GetCountryCodesRequest;
import com.velravik.video.sdk.platform.request.GetCurrentCountryCodesRequest;
import com.velravik.video.sdk.platform.request.GetSwapPriceRequest;
import com.velravik.video.sdk.platform.request.SecurityGetRequest;
import com.velravik.video.sdk.platform.request.SecuritySetRequest;
import com.velravik.video.sdk.platform.request.SetMemRemarksRequest;
import com.velravik.video.sdk.platform.response.FamilyListMemberResponse;
import com.velravik.video.sdk.platform.response.FamilyListResponse;
import com.velravik.video.sdk.platform.response.GetCountryCodesResponse;
import com.velravik.video.sdk.platform.response.GetCurrentCountryCodesResponse;
import com.velravik.video.sdk.platform.response.GetSwapPriceResponse;
import com.velravik.video.sdk.platform.response.SecurityGetResponse;
import com.velravik.video.sdk.platform.result.AddFamilyMemberResult;
import com.velravik.video.sdk.platform.result.CreateFamilyResult;
import com.velravik.video.sdk.platform.result.DeleteFamilyResult;
import com.velravik.video.sdk.platform.result.EditFamilyNameResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceConversionPriceResult;
import com.velravik.video.sdk.platform.result.GetCountryCodesResult;
import com.velravik.video.sdk.platform.result.GetCurrentCountryCodesResult;
import com.velravik.video.sdk.platform.result.GetFamilyInfoResult;
import com.velravik.video.sdk.platform.result.GetFamilyMemberListResult;
import com.velravik.video.sdk.platform.result.GetSecurityResult;
import com.velravik.video.sdk.platform.result.SetMemberRemarkResult;
import com.velravik.video.sdk.platform.result.SetSecurityResult;
import java.util.ArrayList;
import java.util.List;

/**
 * Each call validates its arguments, posts a JSON body through a fresh HttpAsyncExecutor and
 * returns true once the request is queued. True therefore means dispatched, not succeeded.
 * Outcomes reach the handler, which may be null in every method: onOtherFailure for rejected
 * arguments, onSuccess when the reply code is 0, and onCommandExecFailure with the code otherwise.
 */
public class Session {
    /**
     * Shared endpoint for every call except the price conversion, which posts to SERVER_PAY.
     */
    static String SERVER = Session.SERVER_PATH;
    /**
     * 服务器路径（支付相关）
     */
    private static String SERVER_PAY = "https://cloud-service.vendor.example:8083/apiv3/video_cloud_service";

    /**
     * 获取服务套餐转换价格（仅供参考）
     *
     * @param requestId 请求消息序列号
     * @param price 服务套餐的价格
     * @param toCurrency 要转换的币种
     * @param handler 结果处理回调
     * @return 请求状态，true表示发送请求成功
     */
    public boolean getCloudServiceConversionPrice(final int requestId, final Price price, final Currency toCurrency, final
    PlatformResultHandler handler) {
        // Both a price and a target currency are required. On rejection the handler is told
        // synchronously and nothing is sent.
        if (price == null || toCurrency == null) {
            if (handler != null) {
                handler.onOtherFailure(new GetCloudServiceConversionPriceResult(requestId), new HttpClientException(HttpClientException
                        .ClientException.ParameterException));
            }
            return false;
        }
        // When no conversion is needed, the original price is reported as the result. The handler
        // runs synchronously on the caller's thread, no request is made, and true is returned.
        if (price.getCurrency() == toCurrency) {
            if (handler != null) {
                handler.onSuccess(new GetCloudServiceConversionPriceResult(requestId, price));
            }
            return true;
        }
        Request request = new Request(SERVER_PAY);
        // The amount is sent as a double together with both currency names, so the server converts
        // from price's own currency.
        request.setHttpBody(new JsonBody(new GetSwapPriceRequest(requestId, price.getMoney().doubleValue(), price.getCurrency().getName(),
                toCurrency.getName())));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // On success a new Price is built from the server's total_fee and currency. It is
                // not derived from the input price.
                if (data.code == 0) {
                    if (handler != null) {
                        GetSwapPriceResponse response = data.getBody(GetSwapPriceResponse.class);
                        Price price = new Price(response.total_fee, Currency.getCurrency(response.currency));
                        handler.onSuccess(new GetCloudServiceConversionPriceResult(requestId, price));
                    }
                } else {
                    // Any nonzero code is passed to catchSessionErrorState before the caller hears
                    // about it, so session-level errors are handled even with a null handler.
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetCloudServiceConversionPriceResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                // Transport failures go to the shared handler along with the original request and
                // this same callback, so the failure is dealt with in terms of the request that
                // was sent.
                handlePortsUnreachException(request, new GetCloudServiceConversionPriceResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 获取国家区号列表
     *
     * @param requestId 请求消息序列号
     * @param page 页号
     * @param pageSize 每页的记录条数
     * @param handler 结果处理回调
     * @return 请求状态，true表示发送请求成功
     */
    public static boolean getCountryCodes(int requestId, int page, int pageSize, final PlatformResultHandler handler) {
        // Zero is accepted for both page and pageSize here. The family member list instead
        // requires values of 1 or more.
        if (page < 0 || pageSize < 0) {
            if (handler != null) {
                handler.onOtherFailure(new GetCountryCodesResult(requestId), new HttpClientException(HttpClientException
                        .ClientException.ParameterException));
            }
            return false;
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetCountryCodesRequest(requestId, page, pageSize)));
        HttpAsyncExecutor asyncExecutor = HttpAsyncExecutor.newInstance();
        asyncExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // Nonzero codes from this call go straight to the handler without passing through
                // catchSessionErrorState.
                if (data.code == 0) {
                    // The list is parsed and the stored country is updated only inside this block.
                    // With a null handler the reply is discarded and preferences are left
                    // unchanged.
                    if (handler != null) {
                        List<GetCountryCodesResponse> response = data.getBodyAsList(GetCountryCodesResponse.class);
                        List<CountryCode> countryCodeList = new ArrayList<>();
                        for (GetCountryCodesResponse entity : response) {
                            CountryCode code = new CountryCode(entity.country_code, entity.phone_code, entity.phone_code_lan, entity
                                    .is_check == 1);
                            countryCodeList.add(code);
                            // Each checked entry overwrites the "country" preference. If the
                            // server marks several entries, the last one wins. commit() writes
                            // synchronously on the callback thread.
                            if (entity.is_check == 1) {
                                SharedPreferences sp = Velravik.getContext().getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("country", entity.country_code);
                                editor.commit();
                            }
                        }
                        handler.onSuccess(new GetCountryCodesResult(requestId, countryCodeList));
                    }
                } else {
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetCountryCodesResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                // Same transport-failure path as the other calls, keyed to this request.
                handlePortsUnreachException(request, new GetCountryCodesResult(requestId), handler, this, e);
            }
        });


        return true;
    }

    /**
     * 获取当前国家区号
     *
     * @param requestId 请求消息序列号
     * @param handler 结果处理回调
     * @return 请求状态，true表示发送请求成功
     */
    public static boolean getCurrentCountryCodes(int requestId, final PlatformResultHandler handler) {
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetCurrentCountryCodesRequest(requestId)));
        HttpAsyncExecutor asyncExecutor = HttpAsyncExecutor.newInstance();
        asyncExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // As with the code list, a nonzero code is not routed through
                // catchSessionErrorState here.
                if (data.code == 0) {
                    if (handler != null) {
                        List<GetCurrentCountryCodesResponse> response = data.getBodyAsList(GetCurrentCountryCodesResponse.class);
                        // This stays null when the server returns an empty list. The handler then
                        // gets a success result carrying a null CountryCode.
                        CountryCode code = null;
                        for (GetCurrentCountryCodesResponse entity : response) {
                            // 只取第一条记录
                            code = new CountryCode(entity.country_code, entity.phone_code, entity.phone_code_lan, true);
                            // The current country is persisted under the same preference file and
                            // key that getCountryCodes writes. Whichever reply arrives last
                            // determines the stored value.
                            SharedPreferences sp = Velravik.getContext().getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("country", entity.country_code);
                            editor.commit();
                            // Only the first entry is used. Any further entries are ignored.
                            break;
                        }
                        // The single entry is always reported with its checked flag set to true.
                        handler.onSuccess(new GetCurrentCountryCodesResult(requestId, code));
                    }
                } else {
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetCurrentCountryCodesResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetCurrentCountryCodesResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * 获取安全设置
     *
     * @param requestId 请求消息序列号
     * @param handler 结果处理回调
     * @return 发送请求结果，true表示发送请求成功
     */
    public boolean getSecurity(int requestId, final PlatformResultHandler handler) {
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SecurityGetRequest(requestId)));
        HttpAsyncExecutor exec = HttpAsyncExecutor.newInstance();
        exec.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    // The first element of the reply list is used as the security setting. It is
                    // read before the handler check, so parsing happens even with no handler.
                    SecurityGetResponse resp = data.getBodyAsList(SecurityGetResponse.class).get(0);
                    if (handler != null) {
                        // The numeric security_type is mapped to a SecurityType. security_body is
                        // passed through unchanged.
                        handler.onSuccess(new GetSecurityResult(requestId, SecurityType.getSecurityType(resp.security_type), resp
                                .security_body));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetSecurityResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetSecurityResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 设置安全内容
     *
     * @param requestId 请求消息序列号
     * @param type 安全验证类型
     * @param securityBody 验证内容
     * @param handler 结果处理回调
     * @return 发送请求结果，true表示发送请求成功
     */
    public boolean setSecurity(int requestId, SecurityType type, String securityBody, final PlatformResultHandler handler) {
        // Both type and body must be non-null. An empty body string is still accepted and sent.
        if (type == null || securityBody == null) {
            if (handler != null) {
                handler.onOtherFailure(new SetSecurityResult(requestId), new HttpClientException(HttpClientException.ClientException
                        .ParameterException));
            }
            return false;
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SecuritySetRequest(requestId, type, securityBody)));
        HttpAsyncExecutor exec = HttpAsyncExecutor.newInstance();
        exec.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetSecurityResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetSecurityResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                handlePortsUnreachException(request, new SetSecurityResult(requestId), handler, this, httpException);
            }
        });
        return true;
    }

    /**
     * 创建家庭
     *
     * @param requestId 请求消息序列号
     * @param familyName 家庭名称
     * @param handler 结果处理回调
     * @return 发送请求结果，true表示发送请求成功
     */
    public boolean createFamily(int requestId, String familyName, final PlatformResultHandler handler) {
        // Null and empty names are both rejected locally, without a request.
        if (TextUtils.isEmpty(familyName)) {
            if (handler != null) {
                handler.onOtherFailure(new CreateFamilyResult(requestId), new HttpClientException(HttpClientException.ClientException
                        .ParameterException));
            }
            return false;
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new FamilyAddRequest(requestId, familyName)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new CreateFamilyResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new CreateFamilyResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new CreateFamilyResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 获取家庭信息列表
     *
     * @param requestId 请求消息序列号
     * @param handler 结果处理回调
     * @return 发送请求结果，true表示发送请求成功
     */
    public boolean getFamilyInfoList(int requestId, final PlatformResultHandler handler) {
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new FamilyListRequest(requestId)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // The reply is parsed into FamilyInfo objects whether or not a handler is present.
                if (data.code == 0) {
                    List<FamilyListResponse> responses = data.getBodyAsList(FamilyListResponse.class);
                    ArrayList<FamilyInfo> familyInfoList = new ArrayList<>();
                    for (FamilyListResponse entity : responses) {
                        FamilyInfo info = new FamilyInfo(entity.family_id, entity.name);
                        // The server's is_confirm value is mapped through FamilyConfirmType rather
                        // than treated as a boolean.
                        info.setConfirmType(FamilyConfirmType.getFamilyConfirmType(entity.is_confirm));
                        info.setCreateUserId(entity.creater_uid);
                        info.setCreateUserAccount(entity.creater_user_name);
                        info.setCreateUserPhoneCode(entity.creater_phone_code);
                        info.setCreateUserLikeName(entity.creater_like_name);
                        // The server sends seconds and FamilyInfo stores milliseconds, so
                        // 1500000000 becomes 1500000000000. The 1000L literal keeps the product in
                        // long arithmetic. An int multiplier would overflow for any int value
                        // above 2147483.
                        info.setCreateTime(entity.create_time * 1000L);
                        familyInfoList.add(info);
                    }
                    if (handler != null) {
                        handler.onSuccess(new GetFamilyInfoResult(requestId, familyInfoList));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetFamilyInfoResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetFamilyInfoResult(requestId), handler, this, e);
            }
        });


        return true;
    }

    /**
     * 编辑家庭名
     *
     * @param requestId 请求消息序列号
     * @param familyId 家庭ID
     * @param newFamilyName 新的家庭名称
     * @param handler 结果处理回调
     * @return 发送请求结果，true表示发送请求成功
     */
    public boolean editFamilyName(int requestId, int familyId, String newFamilyName, final PlatformResultHandler handler) {
        // Only the name is checked locally. familyId is sent as given.
        if (TextUtils.isEmpty(newFamilyName)) {
            if (handler != null) {
                handler.onOtherFailure(new EditFamilyNameResult(requestId), new HttpClientException(HttpClientException.ClientException
                        .ParameterException));
            }
            return false;
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new FamilyEditRequest(requestId, familyId, newFamilyName)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new EditFamilyNameResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new EditFamilyNameResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new EditFamilyNameResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * 删除家庭
     *
     * @param requestId 请求消息序列号
     * @param familyId 家庭ID
     * @param handler 结果处理回调
     * @return 发送请求结果，true表示发送请求成功
     */
    public boolean deleteFamily(int requestId, int familyId, final PlatformResultHandler handler) {
        // No local argument checks are made. Any familyId is sent, and the server's code decides
        // the outcome.
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new DeleteFamilyRequest(requestId, familyId)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new DeleteFamilyResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new DeleteFamilyResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new DeleteFamilyResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 获取家庭成员列表
     *
     * @param requestId 请求消息序列号
     * @param familyId 家庭ID
     * @param page 页号，从1开始
     * @param pageSize 每页所显示成员数  大于0
     * @param handler 结果处理回调
     * @return 发送请求结果，true表示发送请求成功
     */
    public boolean getFamilyMemberList(int requestId, int familyId, int page, int pageSize, final PlatformResultHandler handler) {
        // Pages start at 1 and pageSize must be at least 1. Page 0 or pageSize 0 is rejected
        // before sending.
        if (page < 1 || pageSize < 1) {
            if (handler != null) {
                handler.onOtherFailure(new GetFamilyMemberListResult(requestId), new HttpClientException(HttpClientException
                        .ClientException.ParameterException));
            }
            return false;
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new FamilyListMemberRequest(requestId, familyId, page, pageSize)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    List<FamilyListMemberResponse> responses = data.getBodyAsList(FamilyListMemberResponse.class);
                    ArrayList<FamilyMemberInfo> memberList = new ArrayList<>();
                    for (FamilyListMemberResponse entity : responses) {
                        FamilyMemberInfo info = new FamilyMemberInfo();
                        info.setUserId(entity.uid);
                        info.setRemark(entity.remark);
                        // Only an is_confirm of exactly 1 counts as confirmed. Any other value
                        // reads as unconfirmed.
                        info.setIsConfirmed(entity.is_confirm == 1);
                        // Source and status are mapped from their raw server values through their
                        // enum lookups.
                        info.setMemberSource(FamilyMemberSource.getFamilyMemberSource(entity.src_req));
                        // The time is converted from seconds to milliseconds as in the family
                        // list, using long arithmetic.
                        info.setCreateTime(entity.create_time * 1000L);
                        info.setUserAccount(entity.user_name);
                        info.setUserLikeName(entity.like_name);
                        info.setUserPhoneCode(entity.phone_code);
                        info.setFamilyMemberStatus(FamilyMemberStatus.getFamilyMemberStatus(entity.status));
                        memberList.add(info);
                    }
                    if (handler != null) {
                        handler.onSuccess(new GetFamilyMemberListResult(requestId, memberList));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetFamilyMemberListResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetFamilyMemberListResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 添加组织成员
     *
     * @param requestId 请求消息序列号
     * @param familyId 家庭ID
     * @param mark 标注/备注
     * @param friendAccountId 好友ID
     * @param friendEmail 好友邮箱
     * @param friendPhoneCode 好友手机号码
     * @param handler 结果处理回调
     * @return 请求发送结果， true表示请求发送成功
     */
    public boolean addFamilyMember(int requestId, int familyId, String mark, String friendAccountId, String friendEmail, String
            friendPhoneCode, final PlatformResultHandler handler) {
        // At least one of account id or email must be non-empty. Either alone is enough, and the
        // other may be null or empty.
        if (TextUtils.isEmpty(friendAccountId) && TextUtils.isEmpty(friendEmail)) {
            if (handler != null) {
                handler.onOtherFailure(new AddFamilyMemberResult(requestId), new HttpClientException(HttpClientException.ClientException
                        .ParameterException));
            }
            return false;
        }
        // A null phone code is sent as an empty string so the request always carries a value. mark
        // is passed on as given, including null.
        if (friendPhoneCode == null) {
            friendPhoneCode = "";
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new FamilyAddMemberRequest(requestId, familyId, friendAccountId, friendEmail, friendPhoneCode,
                mark)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new AddFamilyMemberResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new AddFamilyMemberResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new AddFamilyMemberResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 修改组织成员的备注
     *
     * @param requestId 请求消息序列号
     * @param familyId 家庭ID
     * @param remark 备注
     * @param friendId 好友ID
     * @param handler 结果处理回调
     * @return 发送请求结果，true表示发送请求成功
     */
    public boolean setMemberRemark(int requestId, int familyId, String remark, String friendId, final PlatformResultHandler handler) {
        // An empty friendId or a null remark makes this return false without calling the handler,
        // so callers must check the return value. An empty remark is allowed and is sent.
        if (TextUtils.isEmpty(friendId) || remark == null) {
            return false;
        }
        Request request = new Request(SERVER);
        // The argument order differs from the method signature: remark comes before friendId,
        // matching SetMemRemarksRequest.
        request.setHttpBody(new JsonBody(new SetMemRemarksRequest(requestId, familyId, remark, friendId)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetMemberRemarkResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetMemberRemarkResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SetMemberRemarkResult(requestId), handler, this, e);
            }
        });
        return true;
    }

}

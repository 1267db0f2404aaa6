/*
 * Base for platform request payloads: it carries a command name, a request id, paging values and
 * an app id, and Cmd lists the command strings passed in as cmd. The app id lives in a static
 * cache shared by every instance, and each constructor copies the cached value into its own field.
 * getAppDid fills the cache on first use from the "Velravik" preferences or the device id.
 * setAppDid replaces the cache and persists non-empty values, so only requests built after that
 * call, plus the instance it is called on, carry the new id.
 */
package com.velravik.video.sdk.platform.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.utils.TelephonyUtil;

public class BaseRequest {

    /**
     * Command names, one string constant per platform operation. Where a V4_ constant has an
     * unprefixed twin, both hold the same string (V4_USER_REG and USER_REG are both "UserReg"), so
     * comparing cmd with one also matches the other. A switch on cmd cannot list two twins as
     * separate cases, since duplicate case labels do not compile.
     */
    public static class Cmd {
        /**
         * 上报日志
         */
        public static final String PUT_LOGS = "PutLogs";
        /**
         * 检测应用版本
         */
        public static final String APP_VER_CHECK = "AppVerCheck";
        /**
         * 平台心跳接口
         */
        public static final String USER_HB = "UserHb";
        /**
         * 用户密码登录
         */
        public static final String USER_AUTH = "UserAuth";
        /**
         * 用户登出
         */
        public static final String USER_LOGOUT = "UserLogout";
        /**
         * v4 注册检测
         */
        public static final String V4_USER_REG_CHECK_V2 = "UserRegCheckV2";
        /**
         * 注册账号
         */
        public static final String USER_REG = "UserReg";
        /**
         * A separate command string from USER_REG, differing only by the V2 suffix; it is not an
         * alias of it.
         */
        public static final String USER_REG_V2 = "UserRegV2";
        /**
         * v4 注册账号
         */
        public static final String V4_USER_REG = "UserReg";
        /**
         * 获取设备服务器列表
         */
        public static final String GET_DEVICE_SERVERS = "GetDeviceServers";

        public static final String GET_PAY_WEB_SERVERS = "GetPayWebServers";

        /**
         * 获取免费的套餐
         */
        public static final String GET_FREE_SERVICE = "GetFreeService";

        /**
         * 设置免费套餐
         */
        public static final String SET_FREE_SERVICE = "SetFreeService";

        /**
         * 获取可以续订的服务套餐
         */
        public static final String DEVICE_RENEW_CLOUD_SERVICES = "DeviceRenewCloudServices";

        /**
         * 获取设备支持的服务套餐
         */
        public static final String GET_CLOUD_SERVICES = "GetCloudServices";

        /**
         * 获取云存储信息
         */
        public static final String DEVICE_GET_CLOUD_STATE = "DeviceGetCloudState";
        /**
         * The suffix here is a bare 2, not V2 or _v2 as on other commands, so each string has to
         * be copied exactly rather than built from a naming pattern.
         */
        public static final String DEVICE_GET_CLOUD_STATE2 = "DeviceGetCloudState2";

        /**
         * 用户更新token
         */
        public static final String USER_CLOUD_TOKEN = "UserCloudToken";

        /**
         * 用户设备更新token
         */
        public static final String USER_DEVICE_CLOUD_TOKEN = "UserDeviceCloudToken";

        /**
         * 忘记密码
         */
        public static final String USER_FORGOT_PASSWORD = "UserForgetPwd";

        /**
         * 忘记密码检测
         */
        public static final String USER_FORGOT_PASSWORD_CHECK = "UserForgetPwdCheck";

        /**
         * 注册检测
         */
        public static final String USER_REG_CHECK = "UserRegCheck";

        /**
         * 注册检测
         */
        public static final String USER_REG_CHECK_V2 = "UserRegCheckV2";

        public static final String QUERY_A = "QueryA";
        /**
         * 设备添加检测是否成功
         */
        public static final String DEVICE_CHECK_IS_ADDED = "DeviceCheckIsAdded";
        /**
         * v4 设备添加检测是否成功
         */
        public static final String V4_DEVICE_CHECK_IS_ADDED = "DeviceCheckIsAdded";

        public static final String SENSOR_CHECK_IS_ADD = "SensorCheckIsAdded";

        /**
         * 设备添加到用户
         */
        public static final String USER_DEVICE_ADD = "UserDeviceAdd";
        /**
         * 用户设备申请服务
         */
        public static final String USER_DEVICE_SERVICES_APPLY = "UserDeviceServicesApply";
        /**
         * v4 添加设备
         */
        public static final String V4_USER_DEVICE_ADD = "UserDeviceAdd";

        /**
         * 用户设备获取服务套餐
         */
        public static final String USER_DEVICE_SERVICES_GET = "UserDeviceServicesGet";

        /**
         * Holds the same string as SET_SUSPEND further down, so either constant gives the same
         * cmd.
         */
        public static final String SET_SUSPEND_LEVEL = "SetSuspend";

        /**
         * 推送广告查询
         */
        public static final String PUSH_MSG_ADV_LIST = "PushMsgAdvList";

        /**
         * 用户删除设备
         */
        public static final String USER_DEVICE_DEL = "UserDeviceDel";
        /**
         * v4 删除设备
         */
        public static final String V4_USER_DEVICE_DEL = "UserDeviceDel";

        /**
         * 编辑设备信息
         */
        public static final String USER_DEVICE_EDIT = "UserDeviceEdit";

        /**
         * 设备分享
         */
        public static final String USER_DEVICE_SHARE = "UserDeviceShare";
        public static final String USER_DEVICE_SHARE_DEL = "UserDeviceShareDel";
        public static final String USER_DEVICES_SHARE_LIST = "UserDevicesShareList";

        /**
         * v4 设置推送未读状态为已读状态
         */
        public static final String V4_PUSH_SET_READ = "PushSetRead";

        /**
         * 查看设备详细信息列表
         */
        public static final String USER_DEVICE_DETAIL_INFO = "UserDeviceDetailInfo";
        /**
         * v4 查看设备详细信息列表
         */
        public static final String V4_USER_DEVICE_DETAIL_INFO = "UserDeviceDetailInfo";


        /**
         * 获取用户套餐价格信息
         */
        public static final String GET_USER_SERVICES_PRICE_INFO = "GetUserServicesPriceInfo";

        /**
         * 获取设备命令
         */
        public static final String GET_DEVICE_CMD = "GetDeviceCmd";

        /**
         * 系统推送查询
         */
        public static final String GET_SYS_PUSH_LIST = "GetSysPushList";
        /**
         * v4 查询系统推送消息列表
         */
        public static final String V4_GET_SYS_PUSH_LIST = "GetSysPushList";

        /**
         * 系统推送设置已读
         */
        public static final String SYS_PUSH_SET_READ = "SysPushSetRead";
        /**
         * v4 设置系统推送消息已读
         */
        public static final String V4_SYS_PUSH_SET_READ = "SysPushSetRead";

        /**
         * 获取推送列表
         */
        public static final String GET_PUSH_LIST = "GetPushList";

        /**
         * v4 获取推送消息列表
         */
        public static final String V4_GET_PUSH_LIST = "GetPushList";
        /**
         * A command of its own; GET_PUSH_LIST and V4_GET_PUSH_LIST above share the unsuffixed
         * "GetPushList".
         */
        public static final String GET_PUSH_LIST_V2 = "GetPushListV2";
        /**
         * v4 获取设备推送消息列表
         */
        public static final String V4_GET_DEVICE_PUSH_LIST = "GetDevicePushList";

        /**
         * 获取下载对象信息
         */
        public static final String GET_DOWN_LOAD_OBJECT_INFO = "GetDownLoadObjectInfo";

        /**
         * Uses a lowercase _v2 after an underscore, unlike the V2 suffix of USER_REG_V2.
         */
        public static final String GET_DOWN_LOAD_OBJECT_INFO_V2 = "GetDownLoadObjectInfo_v2";
        /**
         * 获取上传对象信息
         */
        public static final String GET_UPLOAD_OBJECT_INFO = "GetUploadObjectInfo";
        /**
         * Same _v2 form as the download variant above; the plain GET_UPLOAD_OBJECT_INFO string has
         * no suffix.
         */
        public static final String GET_UPLOAD_OBJECT_INFO_V2 = "GetUploadObjectInfo_v2";
        /**
         * 删除对象存储上的文件
         */
        public static final String OBJECT_DEL = "ObjectDel";
        /**
         * 添加对象
         */
        public static final String OBJECT_ADD = "ObjectAdd";
        /**
         * 修改对象
         */
        public static final String OBJECT_MODIFY = "ObjectModify";
        /**
         * 意见反馈
         */
        public static final String ISSUE_ADD = "IssueAdd";
        /**
         * 问题列表
         */
        public static final String ISSUE_LIST = "IssueList";
        /**
         * 附件
         */
        public static final String ISSUE_ADD_ATT = "IssueAddAtt";
        /**
         * 检测升级
         */
        public static final String DEVICE_ROM_CHECK = "DeviceRomCheck";
        /**
         * v4 检测升级
         */
        public static final String V4_DEVICE_ROM_CHECK = "DeviceRomCheck";
        /**
         * Distinct from DEVICE_ROM_CHECK and V4_DEVICE_ROM_CHECK, which share "DeviceRomCheck".
         */
        public static final String DEVICE_ROM_CHECK_V2 = "DeviceRomCheckV2";
        /**
         * 用户录像列表
         */
        public static final String USER_RECORD_LIST = "UserRecordList";
        public static final String USER_DEVICE_RECORD_LIST = "UserDeviceRecordList";
        /**
         * Not the same string as USER_DEVICE_RECORD_INFO further down, which has no Get in it.
         */
        public static final String USER_DEVICE_GET_RECORD_INFO = "UserDeviceGetRecordInfo";
        /**
         * 套餐价格查询
         */
        public static final String GET_SERVICES_PRICE_INFO = "GetServicesPriceInfo";
        /**
         * 所有设备列表
         */
        public static final String MY_DEVICE_LIST = "MyDeviceList";
        /**
         * 用户设备列表
         */
        public static final String USER_DEVICE_LIST = "UserDeviceList";
        public static final String FAMILY_DEVICE_LIST = "FamilyDeviceList";
        /**
         * 续费购买套餐
         */
        public static final String DEVICE_ORDER_CLOUD_ADD = "DeviceOrderCloudAdd";
        /**
         * 获取续订套餐价格
         */
        public static final String GET_SWAP_PRICE = "GetSwapPrice";
        public static final String NEW_VER_SWAP_USER_SERVICES_PRICE = "SwapUserServicesPrice";
        /**
         * Holds the same string as NEW_VER_SWAP_USER_SERVICES_PRICE on the line above, even though
         * the constant names differ.
         */
        public static final String SWAP_USER_SERVICE_SPRICE = "SwapUserServicesPrice";
        /**
         * 套餐支付情况查询
         */
        public static final String USER_ORDER_CLOUD_CHECK = "UserOrderCloudCheck";
        /**
         * 获取云服务更新信息
         */
        public static final String DEVICE_GET_UPDATE_CLOUD_INFO = "DeviceGetUpdateCloudInfo";
        public static final String USER_GET_UPDATE_CLOUD_INFO = "UserGetUpdateCloudInfo";
        /**
         * Equal to USER_GET_UPDATE_CLOUD_INFO; DEVICE_GET_UPDATE_CLOUD_INFO above is the different
         * string.
         */
        public static final String NEW_VER_USER_GET_UPDATE_CLOUD_INFO = "UserGetUpdateCloudInfo";
        /**
         * 设备云存储订单列表
         */
        public static final String DEVICE_ORDER_CLOUD_LIST = "DeviceOrderCloudList";
        /**
         * 查询套餐历史
         */
        public static final String GET_USER_ORDER_CLOUD_LIST = "UserOrderCloudList";
        /**
         * Equal to GET_USER_ORDER_CLOUD_LIST, whose string has no Get prefix despite its constant
         * name.
         */
        public static final String NEW_VER_USER_ORDER_CLOUD_LIST = "UserOrderCloudList";
        /**
         * 用户续订套餐
         */
        public static final String USER_ORDER_CLOUD_ADD = "UserOrderCloudAdd";
        /**
         * Equal to USER_ORDER_CLOUD_ADD; DEVICE_ORDER_CLOUD_ADD is a separate command.
         */
        public static final String NEW_VER_USER_ORDER_CLOUD_ADD = "UserOrderCloudAdd";
        /**
         * 查询服务套餐分组列表
         */
        public static final String SERVICE_TYPE_LIST = "ServicetypeList";
        /**
         * 查询用户云服务信息
         */
        public static final String USER_CLOUD_INFO_V2 = "UserCloudInfo_v2";
        public static final String GET_USER_CLOUD_INFO = "UserCloudInfo";
        /**
         * Equal to GET_USER_CLOUD_INFO; of the three user cloud info constants, only
         * USER_CLOUD_INFO_V2 holds a different string, ending in _v2.
         */
        public static final String NEW_VER_USER_CLOUD_INFO = "UserCloudInfo";
        /**
         * 查询录像列表
         */
        public static final String RECORD_LIST = "RecordList";
        /**
         * 修改用户信息
         */
        public static final String USER_EDIT = "UserEdit";
        /**
         * UserInfos and UserInfo on the next line differ by one trailing s and are separate
         * commands.
         */
        public static final String USER_INFOS = "UserInfos";
        public static final String USER_INFO = "UserInfo";
        public static final String USER_SET_PHOTO = "UserSetPhoto";
        public static final String USER_SET_SIGN = "UserSetSign";
        public static final String VERIFY_USER_NAME = "VerifyUserName";
        /**
         * v4 校验用户名称是否可用
         */
        public static final String V4_VERIFY_USER_NAME = "VerifyUserName";
        /**
         * v4更新设备摄像头名称
         */
        public static final String V4_USER_DEVICE_EDIT = "UserDeviceEdit";
        /**
         * 固件升级
         */
        public static final String ROM_UPDATE = "RomUpdate";

        /**
         * 查询DNS解析
         */
        public static final String VELRAVIK_DNS_ANALYSIS = "VelravikDnsAnalysis";

        /********************点赞接口******************/

        public static final String USER_SET_LIKE = "UserSetLike";
        /**
         * Repeats USER_SET_LIKE, and V4_USER_GET_LIKE below likewise repeats USER_GET_LIKE.
         */
        public static final String V4_USER_SET_LIKE = "UserSetLike";
        public static final String USER_SET_LIKE_NAME = "UserSetLikeName";
        public static final String USER_GET_LIKE = "UserGetLike";
        public static final String V4_USER_GET_LIKE = "UserGetLike";

        /******************************************/

        public static final String GET_CURRENT_COUNTRY_CODE = "GetCurrentCountryCode";

        public static final String GET_COUNTRY_CODES = "GetCountryCodes";

        public static final String GET_POS_INFO = "GetPosInfo";

        public static final String SET_HOME = "SetHome";

        public static final String SECURITY_GET = "SecurityGet";
        public static final String RECORD_GET = "RecordGet";
        public static final String RECORD_SET = "RecordSet";
        public static final String SECURITY_SET = "SecuritySet";
        public static final String HOMELIFE_DEVICE_STATE = "HomelifeDeviceState";
        public static final String CHECK_MSG_IS_LINK_RECORD = "CheckMsgIsLinkRecord";
        public static final String CREATE_HOME = "CreateHome";
        public static final String LIST_HOME = "ListHome";
        public static final String SEARCH_HOME = "SearchHome";
        public static final String REMOVE_HOME = "RemoveHome";
        public static final String INVITE_HOME_MEMBER = "InviteHomeMember";
        public static final String LIST_HOME_MEMBER = "ListHomeMember";
        public static final String HANDLE_HOME_INVITATION = "HandleHomeInvitation";
        public static final String QUITE_HOME = "QuiteHome";
        public static final String APPLY_HOME_MEMBER = "ApplyHomeMember";
        public static final String DEL_HOME_MEMBER = "DelHomeMember";
        public static final String CREATE_HOME_AREA = "CreateHomeArea";
        public static final String LIST_HOME_AREA = "ListHomeArea";
        public static final String SET_HOME_AREA = "SetHomeArea";
        public static final String REMOVE_HOME_AREA = "RemoveHomeArea";
        public static final String ADD_HOME_DEVICE = "AddHomeDevice";
        public static final String SET_HOME_DEVICE = "SetHomeDevice";
        public static final String REMOVE_HOME_DEVICE = "RemoveHomeDevice";
        public static final String MY_HOME_DEVICE_LIST = "MyHomeDeviceList";
        public static final String MY_UNION_HOME_DEVICE_LIST = "MyUnionHomeDeviceList";
        public static final String HANDLE_HOME_APPLYCATION = "HandleHomeApplycation";

        public static final String GET_SCENE_LIST = "GetSceneList";
        public static final String SET_SCENE = "SetScene";
        public static final String GET_SCENE_DEVICE_STATE = "GetSceneDeviceState";
        public static final String SET_SCENE_DEVICE_STATE = "SetSceneDeviceState";
        public static final String DEVICE_INFO = "DeviceInfo";
        /**
         * Same string as DEVICE_INFO.
         */
        public static final String V4_DEVICE_INFO = "DeviceInfo";
        public static final String SENSOR_DEVICE_LIST = "SensorDeviceList";

        public static final String FAMILY_LIST = "FamilyList";
        public static final String SEARCH_FAMILY = "SearchFamily";
        public static final String QUITE_FAMILY = "QuiteFamily";
        public static final String FAMILY_ADD = "FamilyAdd";
        /**
         * The string starts with Family even though the identifier is spelled FAMILT_; the FAMLIY_
         * constants below do the same, so look them up by exact identifier.
         */
        public static final String FAMILT_DEL = "FamilyDel";
        public static final String FAMILY_EDIT = "FamilyEdit";
        public static final String FAMILY_LIST_MEMBER = "FamilyListMember";
        public static final String FAMLIY_ADD_MEMBER = "FamilyAddMember";
        public static final String FAMLIY_DEL_MEMBER = "FamilyDelMember";
        public static final String FAMLIY_EDIT_MEMBER = "FamilyEditMember";
        public static final String FAMLIY_CONFIRM_MEMBER = "FamilyConfirmMember";
        /**
         * 获取设备录像信息
         */
        public static final String USER_DEVICE_RECORD_INFO = "UserDeviceRecordInfo";
        /**
         * The value has singular Service, so it differs from GET_USER_SERVICES_PRICE_INFO
         * ("GetUserServicesPriceInfo") despite the similar name.
         */
        public static final String NEW_VER_GET_USER_SERVICE_PRICE_INFO = "GetUserServicePriceInfo";
        /**
         * Same string as GET_DOWN_LOAD_OBJECT_INFO; the _v2 form is GET_DOWN_LOAD_OBJECT_INFO_V2.
         */
        public static final String NEW_VER_GET_DOWNLOAD_OBJECT_INFO = "GetDownLoadObjectInfo";
        /**
         * Same string as BIND_SERVICE_TO_DEVICE further down.
         */
        public static final String NEW_VER_BIND_SERVICE_TO_DEVICE = "BindServiceToDevice";
        /**
         * Pairs with USER_DEVICE_RECORD_INFO above, adding the _v2 suffix.
         */
        public static final String USER_DEVICE_RECORD_INFO_V2 = "UserDeviceRecordInfo_v2";
        /**
         * 检查设备的码流类型
         */
        public static final String CHECK_DEVICE_STREAM_TYPE = "CheckDeviceStreamType";
        /**
         * 获取对象列表
         */
        public static final String GET_OBJECTS_LIST = "GetObjectsList";
        /**
         * 获取服务列表
         */
        public static final String GET_DANA_SERVICES_LIST = "GetDanaServiceList";
        /**
         * 设置成员备注
         */
        public static final String SET_MEMRE_MARKS = "SetMemRemarks";
        /**
         * Same string as SET_MEMRE_MARKS just above, so both names give one command.
         */
        public static final String SET_MEM_REMARKS = "SetMemRemarks";
        /**
         * 设置是否停用或者启用成员
         */
        public static final String SET_MEM_STATUS = "SetMemStatus";
        /**
         * 删除云服务
         */
        public static final String USER_DEL_CLOUD_SERVICE = "UserDelCloudService";
        /**
         * 绑定云服务套餐到设备
         */
        public static final String BIND_SERVICE_TO_DEVICE = "BindServiceToDevice";

        //_______________call api_________________

        /**
         * 查询设备状态
         */
        public static final String QUERY_DEVICES_STATE = "QueryDeviceState";

        //  ____________iot api______________
        //获取设备功能
        public static final String GET_DEVICE_FEATURE = "GetDeviceFeature";
        /**
         * Same string as GET_DEVICE_FEATURE above.
         */
        public static final String V4_GET_DEVICE_FEATURE = "GetDeviceFeature";
        //设备控制指令
        public static final String V4_IOT_RUN_CMD = "IotRunCmd";

        //获取设备上报数据
        public static final String V4_GET_DEVICE_REPORT_DATA = "GetDeviceReportData";

        //消息设置
        // 设置推送关闭、打开
        public static final String SET_SUSPEND = "SetSuspend";

        // 获取统计信息
        public static final String GET_STATISTICAL_INFO = "GetStatisticalInfo";
        public static final String GET_STATISTICAL_CLOUD_INFO = "GetStatisticalCloudInfo";

        // 设置推送已读
        public static final String PUSH_SET_READ = "PushSetRead";

        // 获取门铃状态
        public static final String DOOR_BELL_STATE_LIST = "DoorBellStateList";

        // 设置门铃状态
        public static final String REPORT_DOORBELL_STATE = "ReportDoorBellState";

        /**
         * Same string as REPORT_DOORBELL_STATE above.
         */
        public static final String V4_REPORT_DOORBELL_STATE = "ReportDoorBellState";
    }

    /**
     * Normally one of the Cmd strings; the constructors store it as given, with no null or
     * membership check.
     */
    public String cmd;
    /**
     * Shared by all instances and subclasses in the process. It starts null and is filled by
     * getAppDid or setAppDid; once non-empty, getAppDid returns it without looking anywhere else.
     */
    protected static String appDid = null;
    /**
     * Integer.MIN_VALUE is stored as 0; every other value, negatives included, is kept as passed.
     */
    public int request_id;
    /**
     * Constructors given no paging arguments set this and page_size to 0.
     */
    public int page;
    public int page_size;
    /**
     * Per-instance copy taken from the static cache at construction. It does not follow later
     * changes to the cache unless setAppDid is called on this same instance.
     */
    public String app_did;

    /**
     * Delegates through the paging constructor, so request_id, page and page_size all end up 0.
     */
    public BaseRequest(String cmd) {
        this(cmd, 0, 0);
    }

    /**
     * A single int is taken as the request id, while two ints pick the paging constructor. For
     * example, new BaseRequest(cmd, 5, 10) means page 5, page size 10 and request id 0.
     */
    public BaseRequest(String cmd, int request_id) {
        this(cmd, request_id, 0, 0);
    }

    public BaseRequest(String cmd, int page, int page_size) {
        this(cmd, 0, page, page_size);
    }

    /**
     * Every other constructor ends here, so the id rule and app id lookup below apply to all of
     * them.
     */
    public BaseRequest(String cmd, int request_id, int page, int page_size) {
        // For example, MIN_VALUE becomes 0, while -1 stays -1.
        if (request_id == Integer.MIN_VALUE) {
            request_id = 0;
        }
        this.cmd = cmd;
        this.request_id = request_id;
        this.page = page;
        this.page_size = page_size;
        // Runs the lookup on every construction. Until the cache is non-empty, that can mean a
        // preference read and a device id query each time.
        app_did = getAppDid();
    }

    protected void setAppDid(String appDid) {
        // Both the field and the cache take the argument first, so the empty check below tests the
        // value that was passed.
        app_did = appDid;
        BaseRequest.appDid = app_did;
        if (TextUtils.isEmpty(this.app_did)) {
            // A null or empty argument is replaced by the device id here, and nothing is written
            // to preferences. A value saved earlier therefore stays on disk and can be read back
            // by getAppDid after a restart.
            this.app_did = TelephonyUtil.getDeviceId(Velravik.getContext());
            BaseRequest.appDid = this.app_did;
        } else {
            Context context = Velravik.getContext();
            // Without a context the id is cached only for this process and is not persisted.
            if (null != context) {
                SharedPreferences sp = context.getSharedPreferences("Velravik",
                        Context.MODE_PRIVATE);
                // commit() writes synchronously and its boolean result is ignored; the "app_did"
                // key in "Velravik" is the one getAppDid reads back.
                sp.edit().putString("app_did", appDid).commit();
            }
        }
    }

    /**
     * Looks up the id in order: shared cache, then the "Velravik" preferences, then the
     * TelephonyUtil device id. A value found in preferences or taken from the device is cached but
     * not written back. If every source is empty, the empty value is returned and the lookup
     * repeats on the next call.
     */
    protected String getAppDid() {
        // Only the static cache is checked; this instance's app_did field plays no part.
        if (TextUtils.isEmpty(appDid)) {
            // get from cache
            // get from sharePreference
            Context context = Velravik.getContext();
            if (null != context) {
                SharedPreferences sp = context.getSharedPreferences("Velravik",
                        Context.MODE_PRIVATE);
                // With a null default, a missing key leaves appDid null so the device id fallback
                // runs next.
                appDid = sp.getString("app_did", null);
            }
            // build from makeDeviceId
            if (TextUtils.isEmpty(appDid)) {
                // The context is fetched again here and passed on even when the preference step
                // was skipped because it was null.
                appDid = TelephonyUtil.getDeviceId(Velravik.getContext());
            }
        }
        return appDid;
    }
}

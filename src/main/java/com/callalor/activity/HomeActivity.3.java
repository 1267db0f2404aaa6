package com.callalor.activity;
import android.widget.AdapterView;
import android.widget.Toast;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.result.SetTimeZoneResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.TemperatureController;
import com.velravik.video.sdk.platform.entity.v4.Device;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.callalor.util.ErrorCodeUtil;
import java.util.Date;

public class HomeActivity extends BaseActionBarActivity implements AdapterView.OnItemLongClickListener,
        AdapterView.OnItemClickListener, PlatformResultHandler {

    private void settimezon(String devId, Device device) {
        // The device must be a TemperatureController, or this cast throws ClassCastException.
        TemperatureController tempdevice = (TemperatureController) device;
        Date date = new Date();
        // getTimezoneOffset gives minutes behind UTC for the phone's current zone at this instant,
        // so daylight saving is included; negating makes east positive, e.g. UTC+8 gives -480,
        // then 480.
        int timezoneOffset = date.getTimezoneOffset();
        timezoneOffset = timezoneOffset *(-1) ;
        // Integer division truncates toward zero, so half-hour zones lose the fraction: 330
        // minutes becomes 5, -210 becomes -3.
        int timezone = timezoneOffset /60 ;
        Toast.makeText(this, "timezoneOffset:"+ timezoneOffset + "timezone:" + timezone, Toast.LENGTH_LONG).show();
        tempdevice.setTimeZone(1, timezone, new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                // 处理设置成功后返回的结果
                PlatformCmd cmd = result.getRequestCommand();

                switch (cmd) {
                    case setTimeZone:
                        // This cast is valid only because the command is setTimeZone; other
                        // commands fall through to default.
                        SetTimeZoneResult setTimeZoneResult = (SetTimeZoneResult) result;
                        Integer currentTimeZone = setTimeZoneResult.getCurrentTimeZone();
                        Toast.makeText(HomeActivity.this, "timezone=" + currentTimeZone, Toast.LENGTH_SHORT).show();

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException e) {
                int errorCode = result.getErrorCode();
                ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(errorCode, HomeActivity.this.context);
                String errorString = errorCodeUtil.getErrorString();
                e.printStackTrace();
                Toast.makeText(HomeActivity.this.context, errorString, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {

                ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(errorCode, HomeActivity.this.context);
                String errorString = errorCodeUtil.getErrorString();
                Toast.makeText(HomeActivity.this.context, errorString, Toast.LENGTH_LONG).show();
            }
        });
    }

}

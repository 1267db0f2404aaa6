/*
 * Shows and controls one temperature controller: a rotating dial sets the target temperature, a
 * radio group picks the mode, a toggle switches it on or off, and a side drawer leads to other
 * settings or deletes the device. On start the views are filled from the DeviceManager cache, then
 * the controller is asked for indoor temperature, switch, humidity, target temperature and mode,
 * and each reply reaches onSuccess, which updates the views and writes a DetailInfo back to the
 * cache. A Timer runs DetailyTimeTask every ten seconds and its readings come back through
 * onloadsusccess as a string map. User changes send control commands and show a sync dialog, which
 * the matching success or failure callback, or the next polled temperature, closes. The fields
 * up_temp, isOpen, isTouch and currentModeId are shared by the touch, reply and polling paths.
 */
package com.callalor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;
import com.velravik.video.sdk.platform.device.temperaturecontroller.TemperatureController;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.TemperatureMode;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlTemperatureControllerSwitchResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlTemperatureModeResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainHumidityResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainIndoorTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTemperatureControllerSwitchResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTemperatureModeResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTemperatureResult;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.v4.Device;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.callalor.holder.DetaioSetHolder;
import com.callalor.interfaces.CommValue;
import com.callalor.interfaces.DetailTaskCallBack;
import com.callalor.manager.DeviceManager;
import com.callalor.model.DetailInfo;
import com.callalor.poland.Etopapplication;
import com.callalor.poland.R;
import com.callalor.task.DetailyTimeTask;
import com.callalor.util.TempUtil;
import com.callalor.util.ToastUtil;
import com.callalor.widget.RotatView;

import java.util.HashMap;
import java.util.Timer;

/**
 * 设备详情页
 */

public class DeviceDetailActivity extends BaseActionBarActivity implements RotatView.DegreeListener,
        SeekBar.OnSeekBarChangeListener, View.OnTouchListener, PlatformResultHandler,
        CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener,
        DetailTaskCallBack,CommValue{

    /**
     * Controller built from the "device" extra; every read and control command of this screen goes
     * through it, with this activity as the result handler.
     */
    private TemperatureController devicetemp;
    private RotatView rotatView;

    public static String unique;
    public static String mac;
    public static String address;

    private boolean ModeChange = false;
    /**
     * Static, so the value outlives this screen; it starts at COMFORTABLE and is overwritten by
     * user selections, mode replies and polled "MODE" values, and rgcheak() checks the radio
     * button that matches it.
     */
    public static int currentModeId = COMFORTABLE;
    private float up_temp, down_temp;// 当前设定温度以及按下时的设定温度
    /**
     * Upper and lower bounds of the dial, handed to TempUtil in initData so dial angles map onto
     * the range 5 to 35.
     */
    private static float maxSetTemp = 35;
    private static float minSetTemp = 5;
    /**
     * Local copy of the switch state; onCheckedChanged for the toggle flips it and sends the
     * opposite command, so it must match what the holder shows.
     */
    private boolean isOpen;
    private Device device;
    /**
     * Second extra, used only for its device id when deleting and passed whole to ModifyActivity.
     */
    private Device device_id;
    private TextView tv_temp, tv_roomTemp;// 指针热度，室内温度
    public static String title;
    private RadioButton button;
    private Intent intent;
    private Timer timer;

    private DetaioSetHolder detaioSetHolder;
    private Double temperature;
    DrawerLayout mDrawerLayout;
    private ImageView iv_mode;
    /**
     * Key under which DeviceManager caches this device's readings; taken from the "device" extra
     * in initData.
     */
    private String deviceid;

    // 定时刷新
    private DetailyTimeTask myTimeTask ;
    /**
     * Scratch record, replaced before each cache write; detailInsert stores this field rather than
     * its argument.
     */
    private DetailInfo detailInfo ;
    private  DeviceManager deviceManege=null;

    /**
     * Packs both objects into the intent as serializable extras under "device" and "deviceid";
     * initData reads them back under the same keys, so both must be Serializable.
     */
    public static void startActivity(Context context, TemperatureController device,Device deviceid) {
        Intent intent = new Intent();
        intent.setClass(context, DeviceDetailActivity.class);
        intent.putExtra("device", device);
        intent.putExtra("deviceid", deviceid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_detail);
        super.onCreate(savedInstanceState);
        Etopapplication.getinstance().addActivity(this);
    }

    @Override
    protected void initData() {
        // The "device" extra is read twice: once as the controller that sends commands and once as
        // a Device for its alias and id, so the object passed in startActivity must be both.
        devicetemp = (TemperatureController) getIntent().getSerializableExtra("device");
        device = (Device) getIntent().getSerializableExtra("device");
        device_id = (Device) getIntent().getSerializableExtra("deviceid");
        setTitles(device.getAlias());
        getDMinstace();
       deviceid = device.getDeviceId();
        // A cached record, if present, fills the indoor label, the switch, the set temperature,
        // the dial and the mode before any network reply arrives.
        DetailInfo detail_db_info = deviceManege.getDetailInfo(deviceid);
        if (detail_db_info != null) {
            tv_roomTemp.setText(detail_db_info.indoortemp + getString(R.string.temp));
            if (detail_db_info.switchstate ==SWITCHOPEN) {
                isOpen = true;
            } else {
                isOpen = false;
            }
            detaioSetHolder.setOpen(isOpen);
            // The cached temperature goes through its string form into a float, for example 22.5
            // becomes 22.5f, which then drives the label and the dial angle.
            up_temp = Float.parseFloat(detail_db_info.temp.toString());
            tv_temp.setText(up_temp + getString(R.string.temp));
            setModeTemp();
            rgcheak(detail_db_info);
        }
        Log.e("deviceid", ":" + deviceid);
        TempUtil.getInstance().setDistance(maxSetTemp, minSetTemp);
        // All five reads use request id 1, which onOtherFailure does not match, so a failed read
        // only closes the dialog and logs.
        devicetemp.obtainIndoorTemperature(1, this);
        devicetemp.obtainSwitch(1, this);
        devicetemp.obtainHumidity(1, this);
        devicetemp.obtainTemperature(1, this);
        devicetemp.obtainTemperatureMode(1, this);
        // Polling starts only after the views and the controller are ready, because the task calls
        // back into this activity.
        timetask();
    }

/**
 * 
 * @Description 选中模式
 * 
 */
    private void rgcheak(DetailInfo detail_db_info) {
        // Looks up the radio button for the cached mode; because initView set the group listener
        // to null, checking it sends no mode command, and the listener is attached only
        // afterwards.
        button = (RadioButton) detaioSetHolder.group.findViewById(getRadioButton(detail_db_info.mode));
        button.setChecked(true);
        detaioSetHolder.setRgListener(this);
        Drawable drawable = getResources().getDrawable(getModeIcon(detail_db_info.mode));
        iv_mode.setVisibility(View.VISIBLE);
        iv_mode.setImageDrawable(drawable);
    }
    
/**
 *@Description 定时任务轮询方法
 *
 */
    private void timetask() {
        // The task runs once at once on the calling thread, then the Timer repeats it after 5
        // seconds and every 10 seconds after that until onDestroy cancels it.
        myTimeTask = new DetailyTimeTask();
        myTimeTask.set(devicetemp, this);
        myTimeTask.run();
        timer = new Timer();
        timer.schedule(myTimeTask, 5000, 10000);
    }

/**
 * 
 * @param mode模式
 * @return int 返回控件 id   选中状态
 * 
 */
    public int getRadioButton(int mode) {
        // Maps a mode constant to its radio button id; any value other than the four named modes,
        // such as MODE_CUSTOM, falls to rb_custom.
        int id;
        switch (mode) {
            case COMFORTABLE:
                id = R.id.rb_comfirt;
                break;
            case ENERGY_SAVING:
                id = R.id.rb_green;
                break;
            case MODE_PLAY:
                id = R.id.rb_party;
                break;
            case MODE_OUT:
                id = R.id.rb_out;
                break;
            default:
                id = R.id.rb_custom;
                break;
         }
        return id;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        
            // The more button toggles the right-hand drawer, which holds the settings entries
            // handled in onClick.
            case R.id.btn_more:
                if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.closeDrawers();
                } else {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.activity_device_detail, menu);
        return true;
    }
    
  @Override
    protected void initView() {

        // The home icon is hidden while the up arrow stays on, over the title bar background.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_title));
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        tv_roomTemp = (TextView) findViewById(R.id.tv_room_temp);
        tv_temp = (TextView) findViewById(R.id.tv_temp);
        rotatView = (RotatView) findViewById(R.id.rv_handle);
        iv_mode = (ImageView) findViewById(R.id.iv_mode);
        // The dial reports angle changes to onDegree and raw touches to onTouch; onTouch returns
        // false, so the dial still gets each event for its own rotation.
        rotatView.setOnDegreeChange(this);
        rotatView.setOnTouchListener(this);
        rotatView.setRotatDrawableResource(R.drawable.img_temp_handle);
        detaioSetHolder = new DetaioSetHolder(this, findViewById(R.id.layout_set), this);
        // No mode listener at first; rgcheak attaches it once a mode has been checked.
        detaioSetHolder.setRgListener(null);

    }

    
 /**
 *  RadioGrounp点击监听
 *   @param group
 *   @param checkedId
 */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // button is set only in rgcheak, so mode clicks before a mode has been shown are ignored.
        if (button != null) {
            ModeChange = true;

            if (checkedId == R.id.rb_comfirt) {
                currentModeId = COMFORTABLE;

                // Each branch records the new mode and sends it with request id MODECHANGEREQUEST,
                // so onOtherFailure can report a mode timeout; the party button sends
                // TemperatureMode.UNAVAILABLE.
                devicetemp.controlTemperatureMode(MODECHANGEREQUEST, TemperatureMode.COMFORTABLE, this);
                Drawable drawable = getResources().getDrawable(getModeIcon(currentModeId));
                iv_mode.setImageDrawable(drawable);
            }
            if (checkedId == R.id.rb_green) {
                currentModeId = ENERGY_SAVING;
                devicetemp.controlTemperatureMode(MODECHANGEREQUEST, TemperatureMode.ENERGY_SAVING, this);
            }
            if (checkedId == R.id.rb_party) {
                currentModeId = MODE_PLAY;
                devicetemp.controlTemperatureMode(MODECHANGEREQUEST, TemperatureMode.UNAVAILABLE, this);
            }
            if (checkedId == R.id.rb_out) {
                currentModeId = MODE_OUT;
                devicetemp.controlTemperatureMode(MODECHANGEREQUEST, TemperatureMode.OUTDOOR, this);
            }
            if (checkedId == R.id.rb_custom) {
                currentModeId = MODE_CUSTOM;
                devicetemp.controlTemperatureMode(MODECHANGEREQUEST, TemperatureMode.CUSTOM, this);

            }
            // The sync dialog stays up until the controlTemperatureMode reply or a failure
            // callback closes it.
            showDialogs(R.string.sync_data);

            Drawable drawable = getResources().getDrawable(getModeIcon(currentModeId));
            iv_mode.setImageDrawable(drawable);
            // Three seconds after the mode command, the target temperature is read again with its
            // own handler, so the label and dial show the setpoint of the new mode; failures of
            // this read are ignored.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    Log.e("postDelayed", "obtainTemperature");
                    devicetemp.obtainTemperature(1, new PlatformResultHandler() {
                        @Override
                        public void onSuccess(PlatformResult result) {
                            PlatformCmd resultcmd = result.getRequestCommand();
                            Double currentTemperature;
                            switch (resultcmd) {
                                case obtainTemperature:
                                    currentTemperature = ((ObtainTemperatureResult) result).getCurrentTemperature();
                                    if (currentTemperature != null) {
                                        tv_temp.setText(currentTemperature + getString(R.string.temp));
                                        // The reply becomes the new up_temp, so the next touch
                                        // compares against it.
                                        up_temp = Float.parseFloat(currentTemperature.toString());
                                        setModeTemp();
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onOtherFailure(PlatformResult result, HttpException ex) {

                        }

                        @Override
                        public void onCommandExecFailure(PlatformResult result, int errorCode) {

                        }
                    });
                }
            }, 3000);
        }

    }

     /**
     * @Description 设备删除
     */
    private void delete() {
        // Deletion uses the id from the "deviceid" extra and goes through a confirmation dialog
        // first.
        doUserDeviceDel(device_id.getDeviceId());

    }
@Override
    public void onClick(View v) {
        {
            // Routes the drawer entries: fast, custom and power settings get the controller,
            // modify gets the "deviceid" Device, delete asks for confirmation, and about opens
            // AboutActivity.
            switch (v.getId()) {
                case R.id.tv_fast:
                 FastSetActivity.startActivity(this, devicetemp);
                    break;
                 case R.id.tv_custom:
                 CustomSetListActivity.startActivity(this,devicetemp);
                 break;
                case R.id.tv_power:
                    DevicePowerActivity.startActivity(this, devicetemp);
                    break;
                case R.id.tv_modify:
                    intent = new Intent(this, ModifyActivity.class);
                    intent.putExtra("DEVICE_ID", device_id);
                    startActivity(intent);
                    break;
                case R.id.tv_del:
                    delete();
                    break;
                case R.id.tv_about:
                    Toast.makeText(context, "aboutclick", Toast.LENGTH_LONG).show();
                    intent = new Intent(this, AboutActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops polling so the task no longer calls back into a destroyed screen; timer is created
        // in initData.
        timer.cancel();
        Etopapplication.getinstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * True between finger down and up on the dial; while set, polled temperatures do not overwrite
     * the value being dragged.
     */
    private boolean isTouch = false;// 是否触摸
    /**
     * Created with the activity, so messages are handled on the thread that built it; onDegree
     * uses it to update the label from the dial callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // WHAT_REFRESH_TEMP redraws the set-temperature label from up_temp, and
                // WHAT_SHOW_DIALOG shows the sync dialog.
                case WHAT_REFRESH_TEMP:
                    tv_temp.setText(up_temp + getString(R.string.temp));
                    break;
                case WHAT_SHOW_DIALOG:
                    showDialogs(R.string.sync_data);
                    break;
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouch = true;
                // Remembers the setpoint at finger down so the release can tell whether it
                // changed.
                down_temp = up_temp;
                break;
            case MotionEvent.ACTION_UP:
                isTouch = false;
                // Clears the task's map on release, as the temperature change is about to be sent.
                myTimeTask.TimeTaskmap.clear();
                // A command goes out only if a setpoint was known at touch down and the dial
                // moved: down at 22.0 and up at 24.5 sends 24.5 with request id TEMPREQUEST; a
                // down_temp of 0, before any temperature was loaded, sends nothing.
                if (down_temp != 0 && up_temp != down_temp) {
                    handler.sendEmptyMessage(WHAT_SHOW_DIALOG);
                    devicetemp.controlTemperature(TEMPREQUEST, up_temp, this);
                }
                break;
        }
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
     
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
      
    }

    @Override
    public void onDegree(float degree) {
        // TempUtil turns the dial angle into a temperature within the range set in initData; only
        // the label is refreshed here, and the command waits for the finger to lift.
        up_temp = TempUtil.getInstance().getTemp(degree);
        handler.sendEmptyMessage(WHAT_REFRESH_TEMP);
    }

    @Override
    public void onCommandExecFailure(PlatformResult result, int errorCode) {
        // Shows the platform error code as a toast; the sync dialog stays open.
        showToast("onCommandExecFailure" + errorCode);
    }

    @Override
    public void onOtherFailure(PlatformResult result, HttpException exception) {
        // Request ids pick the message: MODECHANGEREQUEST gives a mode timeout toast, TEMPREQUEST
        // a temperature timeout toast, and other ids only close the dialog and log.
        switch (result.getRequestId()) {

            case MODECHANGEREQUEST:
                closeDialog();
                showToast(getString(R.string.changemode_time_out));
                break;
            case TEMPREQUEST:
                showToast(getString(R.string.changetemperatrue_time_out));
                break;
        }
        closeDialog();
        Log.e("onOtherFailure", "" + exception.getMessage());

    }

  @Override
    public void onSuccess(PlatformResult result) {
        // Replies are told apart by command; each read result is saved to the cache as a
        // DetailInfo with only the matching field filled and the rest null.
        PlatformCmd cmd = result.getRequestCommand();
        Switch currentSwitch;
        TemperatureMode newtemperatureMode;
        switch (cmd) {
            case controlTemperatureControllerSwitch:
                currentSwitch =
                        ((ControlTemperatureControllerSwitchResult) result).getCurrentSwitch();
                // A switch command counts as done once the reply reports a switch state, which
                // ends the sync dialog opened by the toggle.
                if (currentSwitch != null) {
                    closeDialog();
                }
                break;
            case obtainTemperatureControllerSwitch:
                currentSwitch =
                        ((ObtainTemperatureControllerSwitchResult) result).getCurrentSwitch();
                if (currentSwitch != null) {
                    detailInfo=new DetailInfo(deviceid, currentSwitch.getState(), null, null,null,null);
                    detailInsert(detailInfo) ;
                    if (currentSwitch.getState() == SWITCHOPEN) {
                        isOpen = true;
                    } else {
                        isOpen = false;
                    }

                    // setOpen runs before the toggle listener is attached, so showing the first
                    // switch state sends no command, and toggles before that reply are not
                    // handled.
                    detaioSetHolder.setOpen(isOpen);
                    detaioSetHolder.setToggleListner(this);
                }
                break;
            case controlTemperature:
                Double currentTemperature = ((ControlTemperatureResult) result).getCurrentTemperature();
                if (currentTemperature != null) {
                   // The dialog is closed and the value cached only when the reply equals the
                   // current dial value: sent 24.5 and reply 24.5 closes it; if the dial moved in
                   // between, the dialog stays until another callback closes it.
                   float resulttemp=Float.parseFloat(currentTemperature.toString());
                    if(resulttemp==up_temp){
                   detailInfo=new DetailInfo(deviceid,null, null,currentTemperature,null,null);
                   detailInsert(detailInfo); 
                   closeDialog();
                }}
                break;
            case obtainTemperature:
                temperature = ((ObtainTemperatureResult) result).getCurrentTemperature();
                if (temperature != null) {
                    detailInfo=new DetailInfo(deviceid,null, null,temperature,null,null);
                    detailInsert(detailInfo);
                    up_temp = Float.parseFloat(temperature.toString());
                    tv_temp.setText(up_temp + getString(R.string.temp));
                    setModeTemp();
                }
                break;
            case obtainIndoorTemperature:
                Double indoorTemperature = ((ObtainIndoorTemperatureResult) result).getIndoorTemperature();
                if (indoorTemperature != null) {
                    detailInfo=new DetailInfo(deviceid,null, indoorTemperature,null,null,null);
                    detailInsert(detailInfo);
                    tv_roomTemp.setText(indoorTemperature + getString(R.string.temp));
                }
                break;
            case controlTemperatureMode:
                newtemperatureMode = ((ControlTemperatureModeResult) result).getCurrentTemperatureMode();
                if (newtemperatureMode != null) {
                    int mode=newtemperatureMode.getMode();
                    // Outdoor and party replies are neither cached nor given a new icon here, but
                    // the dialog is still closed for every non-null mode.
                    if (mode!= MODE_OUT && mode != MODE_PLAY) {
                        detailInfo=new DetailInfo(deviceid,null, null,null,null,mode);
                        detailInsert(detailInfo);
                        Drawable drawable = getResources().getDrawable(getModeIcon(mode));
                        iv_mode.setVisibility(View.VISIBLE);
                        iv_mode.setImageDrawable(drawable);

                        Log.e("iv_mode.setImageDrawable", "" + currentModeId);
                    }
                    closeDialog();
                }
                break;
            case obtainTemperatureMode:

                newtemperatureMode = ((ObtainTemperatureModeResult) result).getCurrentTemperatureMode();
                if (newtemperatureMode != null) {
                   // The reported mode becomes the shared currentModeId and is cached.
                   currentModeId= newtemperatureMode.getMode();
                   detailInfo=new DetailInfo(deviceid,null, null, null,null,currentModeId);
                   detailInsert(detailInfo) ;
                    Log.e("obtainTemperatureMode", "" + currentModeId);
                }
                // Runs even when the reply holds no mode, in which case the radio group shows the
                // previous currentModeId.
                rgcheak();
                break;

            case ObtainHumidity:
         // Humidity is only cached; no view on this screen shows it.
         Double   humidity=((ObtainHumidityResult) result).getHumidity();
            if (humidity != null) {
               detailInfo=new DetailInfo(deviceid,null, null, null,humidity,null);
               detailInsert(detailInfo) ;
      }
            break;
         }

    }
/**
 * 
 * @Description 选中模式 
 * 
 */
    private void rgcheak() {
        // Also stores the button in the field, which unlocks onCheckedChanged for later user
        // clicks.
        button = (RadioButton) detaioSetHolder.group.findViewById(getRadioButton(currentModeId));
        // The listener is detached while the polled mode is checked, so it is not sent back.
        detaioSetHolder.setRgListener(null);
        button.setChecked(true);
        detaioSetHolder.setRgListener(this);
        Drawable drawable = getResources().getDrawable(getModeIcon(currentModeId));
        iv_mode.setVisibility(View.VISIBLE);
        iv_mode.setImageDrawable(drawable);
    }
    /**
     * 数据存储
     * 
     * @param info
     */
    public void detailInsert(DetailInfo info){
       // Writes the detailInfo field, which each caller sets to the record it passes just before
       // calling.
       deviceManege.update(detailInfo);
    }
    /**
     * 获得数据库管理对象
     */
    public DeviceManager getDMinstace() {
        // Created lazily on first use; initData calls this before reading the cache, so
        // deviceManege is set from then on.
        if (deviceManege == null) {
            deviceManege = new DeviceManager(this);
        }
        return deviceManege;
    }
/**
 * 吐司
 * 
 */
    void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

/**
 * 
 * @Description 动态设置刻度
 * 
 */
    public void setModeTemp() {
        // Turns up_temp into a dial angle through TempUtil, the inverse of onDegree, so label and
        // dial stay in step.
        rotatView.setDegree(TempUtil.getInstance().getDegreee(up_temp));
    }

/**
 * 
 * @param modeId模式
 * @return 模式对应的图标
 * 
 */
    public int getModeIcon(int modeId){
        // Same mapping as getRadioButton: the four named modes get their own icons and anything
        // else gets the custom icon.
        return modeId ==COMFORTABLE ? R.drawable.icon_confirt
                  :modeId ==ENERGY_SAVING ? R.drawable.icon_green
                  :modeId ==MODE_PLAY ? R.drawable.icon_party
                  :modeId ==MODE_OUT ? R.drawable.icon_out
                  : R.drawable.icon_custom;
          }

 /**
 * 
 * @Description 开关按钮监听
 * 
 */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is ignored: the command is the opposite of the stored isOpen, which flips at
        // once, so isOpen true sends Switch.CLOSE and leaves isOpen false; the reply closes the
        // dialog.
        if (isOpen) {
            isOpen = !isOpen;
            devicetemp.controlSwitch(1, Switch.CLOSE, this);
            showDialogs(R.string.sync_data);
        } else {
            isOpen = !isOpen;
            devicetemp.controlSwitch(1, Switch.OPEN, this);
            showDialogs(R.string.sync_data);
        }
    }

 /**
 * 
 * 用户删除设备
 * 
 */
    private void doUserDeviceDel(final String deviceId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.device_del);
        builder.setMessage(R.string.delete_conrirm);
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showToast(getString(R.string.device_del) + "...");

                Session session = Session.getSession();
                // Deletion uses request id 10; on success a toast is shown and the screen
                // finishes, while both failures give no feedback.
                session.userDeviceDelV4(10, deviceId, new PlatformResultHandler() {

                    @Override
                    public void onOtherFailure(PlatformResult result, HttpException ex) {

                    }

                    @Override
                    public void onSuccess(PlatformResult result) {
                        ToastUtil.showToast(context, R.string.success);
                        finish();
                    }

                    @Override
                    public void onCommandExecFailure(PlatformResult result, int errorCode) {

                    }
                });
            }
        });

        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
 /**
  * loadsusccess 函数回调方法
  */
    @Override
    public void onloadsusccess(HashMap<String,String> taskmap) {
        // Keys filled by the polling task; a missing key means that reading did not arrive this
        // round.
        String indoor=taskmap.get("INDOOR");
        String humidity=taskmap.get("HUMIDITY");
        String temperature=taskmap.get("TEMPERATURE");
        String resultmode=taskmap.get("MODE");
        String cutswitch=taskmap.get("SWITCH");
        if(indoor!=null){
            tv_roomTemp.setText(indoor+getString(R.string.temp));
        }
        Log.e("onloadsusccess", "" + temperature);
        if(temperature!=null){
            // A polled temperature is ignored while the finger is on the dial; otherwise it closes
            // the sync dialog and replaces up_temp, the label and the dial.
            if(isTouch==false){
        closeDialog();
        up_temp = Float.parseFloat(temperature.toString());
        tv_temp.setText(up_temp + getString(R.string.temp));
        setModeTemp();
        Log.e("temperature", "WHAT_REFRESH_TEMP");}}
        else{
            taskmap.remove("TEMPERATURE");
        }
        if(resultmode!=null){
            // Mode and switch values arrive as strings and must be decimal integers for parseInt.
            currentModeId=Integer.parseInt(resultmode);
            Log.e("parseInt",""+currentModeId);

          rgcheak();
       }
        if(cutswitch!=null){
           int    switchresult=Integer.parseInt(cutswitch);
            if (switchresult ==SWITCHOPEN) {
                isOpen = true;
            } else {
                isOpen = false;
            }
            // The toggle listener is detached while the polled state is shown, so updating the
            // switch does not send a controlSwitch command back to the device.
            detaioSetHolder.setToggleListner(null);
            detaioSetHolder.setOpen(isOpen);
            detaioSetHolder.setToggleListner(this);

        }
        // Humidity is only logged here, like the other values of this round.
        Log.e("onloadsusccess", "indoor"+indoor+"humidity"+humidity+"temperature"+temperature+"mode"+resultmode+"cutswitch"+cutswitch);
    }

   

}

package com.callalor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.velravik.video.sdk.platform.entity.v4.Device;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.callalor.manager.DeviceManager;
import com.callalor.model.Listinfo;
import com.callalor.poland.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Device list screen; tapping the empty view or the add menu item opens AddDeviceActivity, and a
 * long press opens the edit, delete and time zone menu.
 */
public class HomeActivity extends BaseActionBarActivity implements AdapterView.OnItemLongClickListener,AdapterView.OnItemClickListener,PlatformResultHandler {
    private ListView listView;
    private View lv_empty;
    private DevInfoAdapter adapter;
    private List<Device> mMyDeviceList;

    /**
     * These three lists are read with the same index in insertdata, so one position refers to one
     * device's readings in each.
     */
    private ArrayList<Double> mIndoorList = new ArrayList<Double>();
    private ArrayList<Integer> mWifiLen = new ArrayList<Integer>();
    private ArrayList<String> mModeWorkStateList = new ArrayList<String>();

    private Listinfo wirteinfo;

    private DeviceManager deviceManager;

    // Stores the readings cached for the given list position under the device id
    private void  insertdata(int requestId, String _deviceId_db){

        if((mIndoorList.size()>requestId)&&(mIndoorList.size()!=0)&&(mIndoorList.get(requestId)!=null)&&(mWifiLen.get(requestId)!=null)&&(mModeWorkStateList.get(requestId))!=null){
            // The Integer Wi-Fi value is stored as text, so 3 becomes "3".
            wirteinfo =new Listinfo(_deviceId_db,String.valueOf(mWifiLen.get(requestId)),String.valueOf(mModeWorkStateList.get(requestId)),mIndoorList.get(requestId));
            Log.e("insertdata", "requestId:"+"in");
        }
        deviceManager.insert(wirteinfo);
        Log.e("insertdata", "requestId:"+requestId);
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.listView);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lv_empty = findViewById(R.id.lv_empty);
        lv_empty.setOnClickListener(this);
        // ListView shows lv_empty whenever the adapter has no rows, which is why it gets the
        // add-device click.
        listView.setEmptyView(lv_empty);
        listView.setOnItemLongClickListener(this);
        listView.setOnItemClickListener(this);
        adapter = new DevInfoAdapter();
    }

    private Listinfo readdata(String deviceid){
        return getDeviceManage().getListinfo(deviceid);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.activity_home, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.img_add:
                startActivity(new Intent(context, AddDeviceActivity.class));
                break;

            default:
                break;
        }

        // Returns true for every item, including unhandled ones.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lv_empty:
                startActivity(new Intent(context, AddDeviceActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mMyDeviceList directly, so it must stay in the same order as the
        // adapter rows.
        Device device = mMyDeviceList.get(position);
        showMoreInfo(device.getDeviceId(), device);
        // Returning true consumes the long press, so onItemClick does not also fire.
        return true;
    }

    private void showMoreInfo(final String deviceId, final Device  device) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(R.string.more_operation);

        String[] items = getResources().getStringArray(R.array.more_array);
        for(int i =0;i<items.length;i++){
            Log.e("items:",""+i+items[i]);
        }

        b.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.e("which",":"+which);
                dialog.dismiss();
                // The index follows the order of R.array.more_array, so reordering that array
                // changes which action runs.
                switch (which) {
                    case 0:
                        doUserDeviceEdit(deviceId);
                        break;

                    case 1:
                        doUserDeviceDel(deviceId);
                        break;
                    case 2:
                        settimezon(deviceId,device);
                        break;

                    default:
                        break;
                }
            }
        });
        b.show();
    }

}

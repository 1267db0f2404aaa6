/*
 * Loads the device from the intent in initData, shows its alias and its stored picture, then ties
 * the image picker to the device id. A tap on the picture starts the picker, and the result is
 * passed on through onActivityResult; onPickImage saves the picture at once, before OK is tapped.
 * The OK button sends only the name, and the screen closes in onSuccess.
 */
package com.callalor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.v4.Device;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.callalor.manager.DeviceManager;
import com.callalor.model.MyBitMap;
import com.callalor.poland.R;
import com.callalor.util.ErrorCodeUtil;
import com.callalor.util.ImagePicker;
import com.callalor.util.ToastUtil;

/**
 * Edits a device: its name on the platform, and its picture, which is kept in the local
 * database where the home list reads it. Extra "DEVICE_ID" holds the v4 Device.
 */
public class ModifyActivity extends BaseActionBarActivity implements
		ImagePicker.ImagePickerListener, PlatformResultHandler {

	private ImageView iv_icon;
	private EditText et_name;
	private Button btn_ok;
	private Device device;
	private ImagePicker imagePicker;

	@Override
	protected void initView() {
		// The content view is set inside initView, which the base onCreate runs before initData,
		// so these fields are ready when initData fills them.
		setContentView(R.layout.activity_modify);
		iv_icon = (ImageView) findViewById(R.id.iv_modify_icon);
		et_name = (EditText) findViewById(R.id.et_modify_name);
		btn_ok = (Button) findViewById(R.id.btn_modify_ok);
		setTitles(R.string.modify);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_title));
		iv_icon.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// The extra must be present and hold a Device; if it does not, device is null and the next
		// line throws.
		device = (Device) getIntent().getSerializableExtra("DEVICE_ID");
		et_name.setText(device.getAlias());
		// Gives null when no picture is stored for this device id, hence the launcher icon
		// fallback.
		Bitmap bitmap = new DeviceManager(this).getBitmap(device.getDeviceId());
		if (bitmap != null)
			iv_icon.setImageBitmap(bitmap);
		else
			iv_icon.setImageResource(R.drawable.ic_launcher);
		imagePicker = new ImagePicker(this);
		imagePicker.setImagePickerListener(this, device.getDeviceId());
	}

	@Override
	public void onClick(View v) {
		if (v == iv_icon) {
			imagePicker.pickImage();
		} else if (v == btn_ok) {
			// Only the typed name is sent, since the picture was already saved locally by
			// onPickImage; this activity is the handler, so the reply arrives in the three
			// callbacks below.
			Session.getSession().userDeviceEditV4(3, device.getDeviceId(),
					et_name.getText().toString(), this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result goes to the picker, without checking requestCode here.
		imagePicker.onImagePickResult(requestCode, resultCode, data);
	}

	@Override
	public void onPickImage(Bitmap image) {
		iv_icon.setImageBitmap(image);
		// Stored as soon as it is picked, so the new picture stays even if the user leaves without
		// tapping OK.
		new DeviceManager(this).insert(new MyBitMap(device.getDeviceId(), image));
	}

	@Override
	public void onSuccess(PlatformResult result) {
		ToastUtil.showToast(context, R.string.success);
		finish();
	}

	@Override
	public void onCommandExecFailure(PlatformResult result, int errorCode) {
		Toast.makeText(context, new ErrorCodeUtil(errorCode, context).getErrorString(),
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onOtherFailure(PlatformResult result, HttpException exception) {
		// The error text comes from the result's own error code, and the exception is not used.
		Toast.makeText(context, new ErrorCodeUtil(result.getErrorCode(), context).getErrorString(),
				Toast.LENGTH_LONG).show();
	}
}

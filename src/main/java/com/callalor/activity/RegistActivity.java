/*
 * initData checks the email button, and the change callback sets usertype before any tap; choosing
 * mobile fetches the country codes into a dialog that the user must answer. Send requests a
 * verification code and Register submits the code with the password, each only after its fields
 * are found non-empty; phone requests also pass the chosen phone code. Both requests use
 * RegistHandler, and only the register request closes the screen on success.
 */
package com.callalor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.UserType;
import com.velravik.video.sdk.platform.entity.CountryCode;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.GetCountryCodesResult;
import com.callalor.interfaces.CommValue;
import com.callalor.poland.R;
import com.callalor.util.ErrorCodeUtil;
import com.callalor.util.ToastUtil;

import java.util.List;

/**
 * Registers an account by email or by phone number with its country code: the verification code
 * is sent first, then the code and the password make the account. The same form and flow as
 * FindPasswordActivity.
 */
public class RegistActivity extends BaseActionBarActivity implements
		RadioGroup.OnCheckedChangeListener {

	private EditText et_username;
	private EditText et_password;
	private EditText et_validation;
	private Button btn_send;
	private Button btn_ok;
	private RadioGroup radioGroup;
	/**
	 * Shows the chosen country and its phone code; visible only in phone mode.
	 */
	private TextView country_code_tv;

	/**
	 * Null until an item is picked in the country dialog, and kept after switching to email and
	 * back until a new item is picked.
	 */
	private CountryCode curCountryCode;
	/**
	 * Set only by onCheckedChanged, so it is null until a radio button change has fired.
	 */
	private UserType usertype;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_regist);
		et_username = (EditText) findViewById(R.id.et_regist_username);
		et_password = (EditText) findViewById(R.id.et_regist_password);
		et_validation = (EditText) findViewById(R.id.et_regist_validation);
		btn_send = (Button) findViewById(R.id.btn_regist_send);
		btn_ok = (Button) findViewById(R.id.btn_regist_ok);
		radioGroup = (RadioGroup) findViewById(R.id.rg_regist_type);
		country_code_tv = (TextView) findViewById(R.id.phone_code_tv);

		// The up arrow finishes the screen through the base onOptionsItemSelected.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);

		radioGroup.setOnCheckedChangeListener(this);
		btn_send.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// When this changes the checked button, onCheckedChanged runs and sets usertype to EMAIL,
		// which needs the listener attached in initView.
		radioGroup.check(R.id.rb_regist_email);
		setTitles(R.string.register);
	}

	@Override
	public void onClick(View v) {
		if (v == btn_ok) {
			onClickRegist();
		} else if (v == btn_send) {
			onClickSendValidation();
		}
	}

	private void onClickSendValidation() {
		String userName = et_username.getText().toString();
		// Only emptiness is checked; the format of an email or phone number is left to the
		// platform.
		if (TextUtils.isEmpty(userName)) {
			ToastUtil.showToast(context, getString(R.string.enter_username));
			et_username.requestFocus();
		} else if (usertype == UserType.PHONE) {
			// Phone mode adds the phone code; it is empty if no country was picked.
			Session.registGetVerificationCode(0, userName, usertype,
					CommValue.MANUFACTURERCODE, phoneCode(), new RegistHandler(false));
		} else {
			Session.registGetVerificationCode(0, userName, usertype,
					CommValue.MANUFACTURERCODE, new RegistHandler(false));
		}
	}

	private void onClickRegist() {
		String userName = et_username.getText().toString();
		String password = et_password.getText().toString();
		String validationCode = et_validation.getText().toString();
		// The checks run in the order username, code, password, and the first empty field gets the
		// focus and stops the request.
		if (TextUtils.isEmpty(userName)) {
			ToastUtil.showToast(context, getString(R.string.enter_username));
			et_username.requestFocus();
		} else if (TextUtils.isEmpty(validationCode)) {
			ToastUtil.showToast(context, getString(R.string.enter_activation_code));
			et_validation.requestFocus();
		} else if (TextUtils.isEmpty(password)) {
			ToastUtil.showToast(context, getString(R.string.enter_password));
			et_password.requestFocus();
		} else if (usertype == UserType.PHONE) {
			// done is true here, so a successful registration closes the screen; the send request
			// above passes false and stays open.
			Session.checkRegistV2(0, userName, password, validationCode,
					phoneCode(), new RegistHandler(true));
		} else {
			Session.checkRegistV2(0, userName, password, validationCode,
					new RegistHandler(true));
		}
	}

	/** The chosen country's phone code; empty until one is chosen, which the SDK rejects. */
	private String phoneCode() {
		return curCountryCode == null ? "" : curCountryCode.getPhoneCode();
	}

	/** Toasts the outcome; done finishes the screen on success. */
	private class RegistHandler implements PlatformResultHandler {
		/**
		 * True only for the final register request.
		 */
		private final boolean done;

		RegistHandler(boolean done) {
			this.done = done;
		}

		@Override
		public void onSuccess(PlatformResult result) {
			ToastUtil.showToast(context, getString(R.string.success));
			if (done) {
				finish();
			}
		}

		@Override
		public void onCommandExecFailure(PlatformResult result, int errorCode) {
			Toast.makeText(context, new ErrorCodeUtil(errorCode, context).getErrorString(),
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onOtherFailure(PlatformResult result, HttpException exception) {
			// The stack trace is printed, and the text again comes from the result's error code.
			exception.printStackTrace();
			Toast.makeText(context, new ErrorCodeUtil(result.getErrorCode(), context).getErrorString(),
					Toast.LENGTH_LONG).show();
		}
	}

	private void requestCountryCode() {
		// Only onSuccess is replaced; failures still toast through RegistHandler.
		Session.getCountryCodes(0, 1, 30, new RegistHandler(false) {
			@Override
			public void onSuccess(PlatformResult result) {
				final List<CountryCode> list = ((GetCountryCodesResult) result).getCountryCodeList();
				// Each entry reads country code then phone code in brackets, e.g. "PL" and "+48"
				// give "PL(+48)".
				final String[] items = new String[list.size()];
				for (int i = 0; i < list.size(); i++) {
					items[i] = list.get(i).getCountryCode() + "(" + list.get(i).getPhoneCode() + ")";
				}
				new AlertDialog.Builder(RegistActivity.this)
						.setTitle(R.string.county_code)
						.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								country_code_tv.setText(items[which]);
								// which indexes items and list alike, since items was built in
								// list order.
								curCountryCode = list.get(which);
								dialog.dismiss();
							}
						})
						.setCancelable(false)
						.show();
			}
		});
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each switch to mobile fetches the codes and shows the dialog again.
		if (checkedId == R.id.rb_regist_mobile) {
			usertype = UserType.PHONE;
			et_username.setHint(getString(R.string.phone_number));
			country_code_tv.setVisibility(View.VISIBLE);
			requestCountryCode();
		} else {
			usertype = UserType.EMAIL;
			et_username.setHint(getString(R.string.email_addres));
			country_code_tv.setVisibility(View.GONE);
		}
		// The username is cleared on every switch, so an email is not sent as a phone number or
		// the reverse.
		et_username.setText("");
	}
}

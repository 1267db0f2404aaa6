/*
 * Runs a two-step password reset for an account identified by email or phone number: the user
 * first requests a verification code, then submits that code with a new password. The radio group
 * sets the usertype field, and both button handlers read it to choose the email or phone form of
 * the Session calls. The phone form also sends the phone code of the country picked from the
 * dialog that requestCountryCode builds. Every request uses request id 0, and every failure
 * callback turns an error code into a long toast through ErrorCodeUtil.
 */
package com.callalor.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.entity.CountryCode;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.GetCountryCodesResult;
import com.callalor.poland.R;
import com.callalor.util.ErrorCodeUtil;
import com.callalor.util.ToastUtil;

import java.util.List;

/**
 * One instance handles its own clicks and radio changes; onClick tells the two buttons apart by
 * comparing view identity, and onCheckedChanged switches the form between email and phone mode.
 */
public class FindPasswordActivity extends BaseActionBarActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	private EditText et_find_username;
	private EditText et_find_password;
	private EditText et_find_validation;
	private Button btn_find_send;
	private Button btn_find_ok;
	private RadioGroup radioGroup;
	private TextView country_code_tv;

	/**
	 * Captured at construction and used by the asynchronous callbacks to show toasts and resolve
	 * error strings.
	 */
	private Context context = FindPasswordActivity.this;
	/**
	 * Stays null until the user picks an entry in the country dialog; until then, phone requests
	 * send an empty country code.
	 */
	private CountryCode curCountryCode;
	/**
	 * Null until a radio change is delivered; while it is null, neither branch of either click
	 * handler runs, so a non-empty form sends no request.
	 */
	private MyUsertype usertype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		if (v == btn_find_ok) {
			onClickfind();
		} else if (v == btn_find_send) {
			onClickSendValidation();
		}
	}

	/**
	 * Requests a verification code for the typed account. An empty name shows a prompt and moves
	 * focus to the field instead. On success the screen stays open so the user can enter the code
	 * that was sent.
	 */
	private void onClickSendValidation() {
		String userName = et_find_username.getText().toString();

		if (TextUtils.isEmpty(userName)) {
			ToastUtil.showToast(context,
					getString(R.string.retrieve_account));
			et_find_username.requestFocus();
		} else {
			if (usertype == MyUsertype.phone) {
				// Falls back to an empty string when no country has been chosen, so the call is
				// still made.
				String countryCode = curCountryCode == null ? "" : curCountryCode.getPhoneCode();
				Session.forgetPassword(0, userName, countryCode,
						new PlatformResultHandler() {

							@Override
							public void onSuccess(PlatformResult result) {

								ToastUtil.showToast(context,
										getString(R.string.success));
							};

							@Override
							public void onCommandExecFailure(
									PlatformResult result, int errorCode) {
								ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(
										errorCode, context);
								String errorString = errorCodeUtil
										.getErrorString();
								Toast.makeText(context, errorString,
										Toast.LENGTH_LONG).show();
							}

							@Override
							public void onOtherFailure(PlatformResult result,
									HttpException exception) {
								// This callback gets no error code argument, so it reads the code
								// from the result object before mapping it to a message.
								int errorCode = result.getErrorCode();
								ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(
										errorCode, context);
								String errorString = errorCodeUtil
										.getErrorString();
								exception.printStackTrace();
								Toast.makeText(context, errorString,
										Toast.LENGTH_LONG).show();
							}
						});
			} else if (usertype == MyUsertype.email) {
				// The email form of the call takes no country code.
				Session.forgetPassword(0, userName,
						new PlatformResultHandler() {

							@Override
							public void onSuccess(PlatformResult result) {
								ToastUtil.showToast(context,
										getString(R.string.success));
							}

							@Override
							public void onCommandExecFailure(
									PlatformResult result, int errorCode) {
								ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(
										errorCode, context);
								String errorString = errorCodeUtil
										.getErrorString();
								Toast.makeText(context, errorString,
										Toast.LENGTH_LONG).show();
							}

							@Override
							public void onOtherFailure(PlatformResult result,
									HttpException exception) {
								int errorCode = result.getErrorCode();
								ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(
										errorCode, context);
								String errorString = errorCodeUtil
										.getErrorString();
								exception.printStackTrace();
								Toast.makeText(context, errorString,
										Toast.LENGTH_LONG).show();

							}
						});
			}
		}
	}

	/**
	 * Checks the name, then the verification code, then the new password, and stops at the first
	 * one that is empty. Only that field gets a prompt and focus. For example, if only the
	 * password is filled in, the user sees the username prompt first.
	 */
	private void onClickfind() {

		String userName = et_find_username.getText().toString();
		String password = et_find_password.getText().toString();
		String validationCode = et_find_validation.getText().toString();
		if (TextUtils.isEmpty(userName)) {
			ToastUtil.showToast(context, getString(R.string.enter_username));

			et_find_username.requestFocus();
		} else if (TextUtils.isEmpty(validationCode)) {
			ToastUtil.showToast(context,
					getString(R.string.enter_activation_code));

			et_find_validation.requestFocus();
		} else if (TextUtils.isEmpty(password)) {
			ToastUtil.showToast(context,
					getString(R.string.enter_new_password));
			et_find_password.requestFocus();
		} else {
			if (usertype == MyUsertype.phone) {
				// checkphoneForgetPassword

				String countryCode = curCountryCode == null ? "" : curCountryCode.getPhoneCode();
				// Sends the account, the new password, the verification code and the phone code,
				// in that order.
				Session.checkForgetPassword(0, userName, password,
						validationCode, countryCode,

						new PlatformResultHandler() {

							@Override
							public void onSuccess(PlatformResult result) {

								ToastUtil.showToast(context,
										getString(R.string.success));
								// Closes the screen only when the reset succeeds. On failure it
								// stays open so the user can correct the code or the password.
								finish();
							};

							@Override
							public void onCommandExecFailure(
									PlatformResult result, int errorCode) {
								ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(
										errorCode, context);
								String errorString = errorCodeUtil
										.getErrorString();
								Toast.makeText(context, errorString,
										Toast.LENGTH_LONG).show();
							}

							@Override
							public void onOtherFailure(PlatformResult result,
									HttpException exception) {
								int errorCode = result.getErrorCode();
								ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(
										errorCode, context);
								String errorString = errorCodeUtil
										.getErrorString();
								exception.printStackTrace();
								Toast.makeText(context, errorString,
										Toast.LENGTH_LONG).show();
							}
						});
			} else if (usertype == MyUsertype.email) {
				// check password
				Session.checkForgetPassword(0, userName, password,
						validationCode,

						new PlatformResultHandler() {

							@Override
							public void onSuccess(PlatformResult result) {

								ToastUtil.showToast(context,
										getString(R.string.success));
								finish();
							}

							@Override
							public void onCommandExecFailure(
									PlatformResult result, int errorCode) {
								ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(
										errorCode, context);
								String errorString = errorCodeUtil
										.getErrorString();
								Toast.makeText(context, errorString,
										Toast.LENGTH_LONG).show();
							}

							@Override
							public void onOtherFailure(PlatformResult result,
									HttpException exception) {
								int errorCode = result.getErrorCode();
								ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(
										errorCode, context);
								String errorString = errorCodeUtil
										.getErrorString();
								exception.printStackTrace();
								Toast.makeText(context, errorString,
										Toast.LENGTH_LONG).show();

							}
						});

			}
		}
	}

	/**
	 * Fetches country codes and shows them in a single-choice dialog. Choosing an entry stores the
	 * CountryCode and shows its label, which phone requests later read.
	 */
	private void requestCountryCode() {
		Session.getCountryCodes(0, 1, 30, new PlatformResultHandler() {
					@Override
					public void onSuccess(PlatformResult result) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								FindPasswordActivity.this);
						builder.setTitle(R.string.county_code);
						final List<CountryCode> list = ((GetCountryCodesResult) result)
								.getCountryCodeList();
						// Each label is the country code followed by the phone code in
						// parentheses, so an entry with country code "PL" and phone code "48"
						// reads "PL(48)". Index i in items matches index i in list, and the
						// selection handler relies on that.
						final String[] items = new String[list.size()];
						for (int i = 0; i < list.size(); i++) {
							items[i] = list.get(i).getCountryCode() + "("
									+ list.get(i).getPhoneCode() + ")";
						}
						// -1 leaves no entry preselected, so the label changes only after the user
						// actually taps an entry.
						builder.setSingleChoiceItems(items, -1,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											final int which) {
										// Posts the label and field update to the UI thread, then
										// dismisses the dialog straight away. The update can
										// therefore run after the dialog has closed.
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												country_code_tv
														.setText(items[which]);
												curCountryCode = list
														.get(which);
											}
										});
										dialog.dismiss();
									}
								});
						// With cancel disabled, back or an outside tap does not close the dialog;
						// choosing an entry is the only way to close it.
						builder.setCancelable(false);
						Dialog d = builder.create();
						d.show();
					}

					@Override
					public void onOtherFailure(PlatformResult result,
							HttpException exception) {
						int errorCode = result.getErrorCode();
						ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(
								errorCode, context);
						String errorString = errorCodeUtil.getErrorString();
						exception.printStackTrace();
						Toast.makeText(context, errorString, Toast.LENGTH_LONG)
								.show();
					}

					@Override
					public void onCommandExecFailure(PlatformResult result,
							int errorCode) {
						ErrorCodeUtil errorCodeUtil = new ErrorCodeUtil(
								errorCode, context);
						String errorString = errorCodeUtil.getErrorString();
						Toast.makeText(context, errorString, Toast.LENGTH_LONG)
								.show();
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void initView() {

		// The layout must be set before the findViewById calls below, or they find no views.
		setContentView(R.layout.activity_findpassword);
		et_find_username = (EditText) findViewById(R.id.et_find_username);
		et_find_password = (EditText) findViewById(R.id.et_find_password);
		et_find_validation = (EditText) findViewById(R.id.et_find_validation);
		btn_find_send = (Button) findViewById(R.id.btn_find_send);
		btn_find_ok = (Button) findViewById(R.id.btn_find_ok);
		radioGroup = (RadioGroup) findViewById(R.id.rg_find_type);
		country_code_tv = (TextView) findViewById(R.id.phone_code_tv);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);

		// Listeners are attached only after every view field is bound, because setlisten reads
		// those fields.
		setlisten();
	}

	private void setlisten() {
		radioGroup.setOnCheckedChangeListener(this);
		btn_find_send.setOnClickListener(this);
		btn_find_ok.setOnClickListener(this);
		country_code_tv.setOnClickListener(this);

	}

	@Override
	protected void initData() {
		// Checking the email button goes through onCheckedChanged, provided setlisten has already
		// run. That sets usertype to email and hides the country label.
		radioGroup.check(R.id.rb_find_email);
		setTitle(getString(R.string.find_activity_title));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Choosing mobile also calls requestCountryCode, so the country dialog opens again each
		// time the user switches to phone mode.
		switch (checkedId) {
		case R.id.rb_find_email:
			findemail();
			break;
		case R.id.rb_find_mobile:
			findmoblie();
			requestCountryCode();
			break;
		default:
			break;
		}
	}

	private void findmoblie() {
		usertype = MyUsertype.phone;
		et_find_username.setHint(getString(R.string.phone_number));
		// Clears the account field on every switch, so an email address is never sent as a phone
		// number, or the other way round.
		et_find_username.setText("");
		country_code_tv.setVisibility(View.VISIBLE);
	}

	private void findemail() {
		usertype = MyUsertype.email;
		et_find_username.setHint(getString(R.string.email_addres));
		et_find_username.setText("");
		// GONE also removes the label from the layout, so it takes no space in email mode.
		country_code_tv.setVisibility(View.GONE);
	}

	/**
	 * Identifies which kind of account the form currently targets; the click handlers branch on
	 * it.
	 */
	enum MyUsertype {
		phone, email
	};

}

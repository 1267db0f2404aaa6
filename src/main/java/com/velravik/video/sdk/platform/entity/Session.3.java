package com.velravik.video.sdk.platform.entity;

import android.text.TextUtils;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.ShareActionType;
import com.velravik.video.sdk.platform.constant.VerifyType;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.UserDeviceShareRequest;
import com.velravik.video.sdk.platform.request.UserEditRequest;
import com.velravik.video.sdk.platform.request.UserForgetPwdCheckRequest;
import com.velravik.video.sdk.platform.request.UserForgetPwdRequest;
import com.velravik.video.sdk.platform.request.UserInfoRequest;
import com.velravik.video.sdk.platform.request.UserSetLikeNameRequest;
import com.velravik.video.sdk.platform.request.UserSetPhotoRequest;
import com.velravik.video.sdk.platform.request.UserSetSignRequest;
import com.velravik.video.sdk.platform.request.VerifyUserNameRequest;
import com.velravik.video.sdk.platform.response.UserInfoResponse;
import com.velravik.video.sdk.platform.result.CheckForgetPasswordResult;
import com.velravik.video.sdk.platform.result.CheckVerificationCodeResult;
import com.velravik.video.sdk.platform.result.ForgetPasswordResult;
import com.velravik.video.sdk.platform.result.GetUserInfoResult;
import com.velravik.video.sdk.platform.result.ModifyPasswordResult;
import com.velravik.video.sdk.platform.result.SetAccountAliasResult;
import com.velravik.video.sdk.platform.result.SetAccountPortraitResult;
import com.velravik.video.sdk.platform.result.SetAccountSignResult;
import com.velravik.video.sdk.platform.result.ShareDeviceResult;

/**
 * Account operations sent to the platform server. Every method posts one JSON body to SERVER and
 * reports the outcome through a PlatformResultHandler. The static methods create an Apache client
 * from Velravik.getContext(). The instance methods use the default executor and call
 * catchSessionErrorState on any non-zero server code.
 */
public class Session {
	/**
	 * Shared by every Session instance. In this class it is only written after the server accepts
	 * modifyPassword.
	 */
	private static String password;
	static String SERVER = SERVER_PATH;

	// 检验验证码
	public static boolean checkVerificationCode(final int requestId, String userName, String areaNumber, VerifyType verifyType, 
			String verifyCode, final PlatformResultHandler resultHandler) {
		// areaNumber and verifyCode may be empty strings; only null is rejected. When false is
		// returned, onOtherFailure has already been called, so the caller should not report the
		// error again.
		if (TextUtils.isEmpty(userName) || areaNumber == null || verifyType == null || verifyCode == null) {
			if (null != resultHandler) {
				resultHandler.onOtherFailure(new CheckVerificationCodeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		// A true return only means the request was queued. The real outcome arrives later on
		// resultHandler, or is dropped if resultHandler is null.
		final Request request = new Request(SERVER);
		VerifyUserNameRequest payload = new VerifyUserNameRequest(requestId, areaNumber, userName, verifyCode, verifyType.getType());
		JsonBody colletionBody = new JsonBody(payload);
		request.setHttpBody(colletionBody);
		VelravikHttpClient realClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
		HttpAsyncExecutor excutor = HttpAsyncExecutor.newInstance(realClient);
		excutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (resultHandler != null) {
					// Code 0 is the only success value. Any other code reaches the handler
					// unchanged through onCommandExecFailure.
					if (data.code == 0) {
						resultHandler.onSuccess(new CheckVerificationCodeResult(requestId));
					} else {
						resultHandler.onCommandExecFailure(new CheckVerificationCodeResult(requestId), data.code);
					}
				}
				
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				// Transport errors pass the original request and this handler along, so every
				// method ends its failures in the same place.
				handlePortsUnreachException(request, new CheckVerificationCodeResult(requestId), resultHandler,this, e);
			}

		});
		return true;
	}

	// 检验验证码（不带区号）
	public static boolean checkVerificationCode(final int requestId, String userName, VerifyType verifyType, 
			String verifyCode, final PlatformResultHandler resultHandler) {
		if (TextUtils.isEmpty(userName) || verifyType == null || verifyCode == null) {
			if (null != resultHandler) {
				resultHandler.onOtherFailure(new CheckVerificationCodeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		// The overload without an area sends an empty area number rather than leaving it null.
		VerifyUserNameRequest payload = new VerifyUserNameRequest(requestId, new String(), userName, verifyCode, verifyType.getType());
		JsonBody colletionBody = new JsonBody(payload);
		request.setHttpBody(colletionBody);
		VelravikHttpClient realClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
		HttpAsyncExecutor excutor = HttpAsyncExecutor.newInstance(realClient);
		excutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (resultHandler != null) {
					if (data.code == 0) {
						resultHandler.onSuccess(new CheckVerificationCodeResult(requestId));
					} else {
						resultHandler.onCommandExecFailure(new CheckVerificationCodeResult(requestId), data.code);
					}
				}
				
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new CheckVerificationCodeResult(requestId), resultHandler,this, e);
			}

		});
		return true;
	}

	// 忘记密码
	public static boolean forgetPassword(final int requestId, String userName, final PlatformResultHandler resultHandler) {
		if (TextUtils.isEmpty(userName)) {
			if (null != resultHandler) {
				resultHandler.onOtherFailure(new ForgetPasswordResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			// An empty area number stands for "no area"; the overload below sends the caller's
			// value instead.
			UserForgetPwdRequest body = new UserForgetPwdRequest(requestId, userName, "");
			JsonBody jsonBody = new JsonBody(body);
			request.setHttpBody(jsonBody);
			VelravikHttpClient realClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(realClient);
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (resultHandler != null) {
						if (data.code == 0) {
							resultHandler.onSuccess(new ForgetPasswordResult(requestId));
						} else {
							resultHandler.onCommandExecFailure(new ForgetPasswordResult(requestId), data.code);
						}
						
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new ForgetPasswordResult(requestId), resultHandler,this, e);
				}
			});
			return true;
		}
	}

	// 忘记密码（带区号）
	public static boolean forgetPassword(final int requestId, String userName, String areaNumber, final PlatformResultHandler resultHandler) {
		// An empty areaNumber is accepted, which makes this overload behave like the one above.
		if (TextUtils.isEmpty(userName) || areaNumber == null) {
			if (null != resultHandler) {
				resultHandler.onOtherFailure(new ForgetPasswordResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			UserForgetPwdRequest body = new UserForgetPwdRequest(requestId, userName, areaNumber);
			JsonBody jsonBody = new JsonBody(body);
			request.setHttpBody(jsonBody);
			VelravikHttpClient realClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(realClient);
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (resultHandler != null) {
						if (data.code == 0) {
							resultHandler.onSuccess(new ForgetPasswordResult(requestId));
						} else {
							resultHandler.onCommandExecFailure(new ForgetPasswordResult(requestId), data.code);
						}						
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new ForgetPasswordResult(requestId), resultHandler,this, e);
				}
			});
			return true;
		}
	}

	// 验证忘记密码
	public static boolean checkForgetPassword(final int requestId, String userName, String newPassword, String verifyCode, 
			final PlatformResultHandler resultHandler) {
		// Unlike checkVerificationCode, an empty verifyCode is rejected here, not just null.
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(verifyCode)) {
			if (null != resultHandler) {
				resultHandler.onOtherFailure(new CheckForgetPasswordResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			// The argument order differs from the parameter list: verifyCode comes before
			// newPassword.
			UserForgetPwdCheckRequest body = new UserForgetPwdCheckRequest(requestId, userName, verifyCode, newPassword, "");
			JsonBody jsonBody = new JsonBody(body);
			request.setHttpBody(jsonBody);
			VelravikHttpClient realClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(realClient);
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (resultHandler != null) {
						if (data.code == 0) {
							resultHandler.onSuccess(new CheckForgetPasswordResult(requestId));
						} else {
							resultHandler.onCommandExecFailure(new CheckForgetPasswordResult(requestId), data.code);
						}						
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new CheckForgetPasswordResult(requestId), resultHandler,this, e);
				}
			});
			return true;
		}
	}

	// 验证忘记密码（带区号）
	public static boolean checkForgetPassword(final int requestId, String userName, String newPassword, String verifyCode, String areaNumber, 
			final PlatformResultHandler resultHandler) {
		// An empty areaNumber is accepted; only null is refused.
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(verifyCode) || areaNumber == null) {
			if (null != resultHandler) {
				resultHandler.onOtherFailure(new CheckForgetPasswordResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			UserForgetPwdCheckRequest body = new UserForgetPwdCheckRequest(requestId, userName, verifyCode, newPassword, areaNumber);
			JsonBody jsonBody = new JsonBody(body);
			request.setHttpBody(jsonBody);
			VelravikHttpClient realClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(realClient);
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (resultHandler != null) {
						if (data.code == 0) {
							resultHandler.onSuccess(new CheckForgetPasswordResult(requestId));
						} else {
							resultHandler.onCommandExecFailure(new CheckForgetPasswordResult(requestId), data.code);
						}						
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new CheckForgetPasswordResult(requestId), resultHandler,this, e);
				}
			});
			return true;
		}
	}

	// 修改密码
	public boolean modifyPassword(final int requestId, final String newPassword, final PlatformResultHandler resultHandler) {
		if (TextUtils.isEmpty(newPassword)) {
			if (null != resultHandler) {
				resultHandler.onOtherFailure(new ModifyPasswordResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			UserEditRequest body = new UserEditRequest(requestId, newPassword);
			JsonBody jsonBody = new JsonBody(body);
			request.setHttpBody(jsonBody);
			// No client is passed, so the executor's default client is used instead of one built
			// from Velravik.getContext().
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					// The stored password changes only after the server confirms. On any failure
					// the previous value is kept.
					if (data.code == 0) {
						// Set before the handler runs, so onSuccess already sees the new password.
						Session.password = newPassword;
						if (null != resultHandler) {
							resultHandler.onSuccess(new ModifyPasswordResult(requestId));
						}						
					} else {
						// Runs before the handler and even when resultHandler is null, so session
						// error codes are always seen by the Session.
						Session.this.catchSessionErrorState(data.code);
						if (null != resultHandler) {
							resultHandler.onCommandExecFailure(new ModifyPasswordResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new ModifyPasswordResult(requestId), resultHandler,this, e);
				}
			});
			return true;
		}
	}
	
	// 设置账户别名
	public boolean setAccountAlias(final int requestId, final String accountAlias, final PlatformResultHandler resultHandler) {
		// An empty alias is refused locally and never reaches the server.
		if (TextUtils.isEmpty(accountAlias)) {
			if (null != resultHandler) {
				resultHandler.onOtherFailure(new SetAccountAliasResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			UserSetLikeNameRequest body = new UserSetLikeNameRequest(requestId, accountAlias);
			JsonBody jsonBody = new JsonBody(body);
			request.setHttpBody(jsonBody);
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (null != resultHandler) {
							resultHandler.onSuccess(new SetAccountAliasResult(requestId));
						}
					} else {
						// Same ordering as modifyPassword: session error handling first, then the
						// caller's handler.
						Session.this.catchSessionErrorState(data.code);
						if (null != resultHandler) {
							resultHandler.onCommandExecFailure(new SetAccountAliasResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new SetAccountAliasResult(requestId), resultHandler,this, e);
				}
			});
			return true;
		}
	}
	
	// 设置账户签名
	public boolean setAccountSign(final int requestId, final String accountSign, final PlatformResultHandler resultHandler) {
		if (TextUtils.isEmpty(accountSign)) {
			if (null != resultHandler) {
				resultHandler.onOtherFailure(new SetAccountSignResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			UserSetSignRequest body = new UserSetSignRequest(requestId, accountSign);
			JsonBody jsonBody = new JsonBody(body);
			request.setHttpBody(jsonBody);
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (null != resultHandler) {
							resultHandler.onSuccess(new SetAccountSignResult(requestId));
						}
					} else {
						Session.this.catchSessionErrorState(data.code);
						if (null != resultHandler) {
							resultHandler.onCommandExecFailure(new SetAccountSignResult(requestId), data.code);
						}						
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new SetAccountSignResult(requestId), resultHandler,this, e);
				}
			});
			return true;
		}
	}
	
	// 设置用户头像
	public boolean setAccountPortrait(final int requestId, final String accountPortrait, final PlatformResultHandler resultHandler) {
		// The portrait value is sent as given; the only local check is that it is non-empty.
		if (TextUtils.isEmpty(accountPortrait)) {
			if (null != resultHandler) {
				resultHandler.onOtherFailure(new SetAccountPortraitResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			UserSetPhotoRequest body = new UserSetPhotoRequest(requestId, accountPortrait);
			JsonBody jsonBody = new JsonBody(body);
			request.setHttpBody(jsonBody);
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (null != resultHandler) {
							resultHandler.onSuccess(new SetAccountPortraitResult(requestId));
						}
					} else {
						Session.this.catchSessionErrorState(data.code);
						if (null != resultHandler) {
							resultHandler.onCommandExecFailure(new SetAccountPortraitResult(requestId), data.code);
						}						
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new SetAccountPortraitResult(requestId), resultHandler,this, e);
				}
			});
			return true;
		}
	}

	// 查询用户信息
	public static boolean getUserInfo(final int requestId, String userName, final PlatformResultHandler resultHandler) {
		// Static, so a non-zero code here does not go through catchSessionErrorState.
		if (TextUtils.isEmpty(userName)) {
			if (null != resultHandler) {
				resultHandler.onOtherFailure(new GetUserInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			UserInfoRequest body = new UserInfoRequest(requestId, userName);
			JsonBody jsonBody = new JsonBody(body);
			request.setHttpBody(jsonBody);
			VelravikHttpClient realClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(realClient);
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						// The user fields are read only when code is 0; failure responses are not
						// parsed for a body.
						UserInfoResponse info = data.getBody(UserInfoResponse.class);
						UserInfo userInfo = new UserInfo(info.user_name, info.like_name, info.sign_text, info.photo_url);
						if (null != resultHandler) {
							resultHandler.onSuccess(new GetUserInfoResult(requestId, userInfo));
						}
					}  else if (resultHandler != null) {
						resultHandler.onCommandExecFailure(new GetUserInfoResult(requestId), data.code);
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new GetUserInfoResult(requestId), resultHandler,this, e);
				}
			});
			return true;
		}
	}

	// 查询用户信息（同步）
	public static GetUserInfoResult getUserInfo(String userName) {
		GetUserInfoResult result = null;
		// Fixed at 0, because no caller id exists for a synchronous call.
		int requestId = 0;
		if (TextUtils.isEmpty(userName)) {
			result = new GetUserInfoResult(requestId);
		} else {
			final Request request = new Request(SERVER);
			UserInfoRequest body = new UserInfoRequest(requestId, userName);
			JsonBody jsonBody = new JsonBody(body);
			request.setHttpBody(jsonBody);
			VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
			Response res = client.execute(request);
			// Transport failure is reported as code -1 with the exception. A server refusal
			// carries the server's code and a null exception, so callers can tell the two apart.
			if (res.isSuccess()) {
				BaseResponse baseResponse = res.getObject(BaseResponse.class);
				if (baseResponse.code == 0) {
					UserInfoResponse info = baseResponse.getBody(UserInfoResponse.class);
					UserInfo userInfo = new UserInfo(info.user_name, info.like_name, info.sign_text, info.photo_url);
					result =  new GetUserInfoResult(requestId, userInfo);
				} else {
					result =  new GetUserInfoResult(requestId, baseResponse.code, null);
				}
			} else {
				result =  new GetUserInfoResult(requestId, -1, res.getException());
			}
		}
		return result;
	}

	// 设备分享
	public boolean shareDevice(final int requestId, String did, ShareActionType action, String dstUserName, final PlatformResultHandler resultHandler) {
		// dstUserName is not checked yet: the public and cancel-all actions overwrite it.
		if (TextUtils.isEmpty(did) || action == null) {
			if (null != resultHandler) {
				resultHandler.onOtherFailure(new ShareDeviceResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			// The three public and bulk actions are sent as the two actions the request uses.
			// Public share becomes ADD_PRIVATE_SHARE to the fixed user name "xxxx". Cancelling
			// public share becomes CANCEL_SHARE to "xxxx". Cancelling all becomes CANCEL_SHARE
			// with an empty user name. Changing "xxxx" or the empty string changes which shares
			// the server acts on.
			if (action == ShareActionType.SET_PUBLIC_SHARE) {
				action = ShareActionType.ADD_PRIVATE_SHARE;
				dstUserName = "xxxx";
			} else if (action == ShareActionType.CANCEL_PUBLIC_SHARE) {
				action = ShareActionType.CANCEL_SHARE;
				dstUserName = "xxxx";
			} else if (action == ShareActionType.CANCEL_ALL_SHARE) {
				action = ShareActionType.CANCEL_SHARE;
				dstUserName = "";
			}

			// Reached only for actions that are not remapped, so for those the caller must pass a
			// non-null name; an empty name is still accepted.
			if (dstUserName == null) {
				if (null != resultHandler) {
					resultHandler.onOtherFailure(new ShareDeviceResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
				}
				return false;
			}
			final Request request = new Request(SERVER);
			// The action travels as its number, taken after remapping, so the original public or
			// cancel-all value is never sent.
			UserDeviceShareRequest body = new UserDeviceShareRequest(requestId, did, dstUserName, action.getNum());
			JsonBody jsonBody = new JsonBody(body);
			request.setHttpBody(jsonBody);
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (null != resultHandler) {
							resultHandler.onSuccess(new ShareDeviceResult(requestId));
						}
					} else {
						// Session error codes are handled before the caller is told, as in the
						// other instance methods.
						Session.this.catchSessionErrorState(data.code);
						if (null != resultHandler) {
							resultHandler.onCommandExecFailure(new ShareDeviceResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new ShareDeviceResult(requestId), resultHandler,this, e);
				}
			});
			return true;
		}
	}

}

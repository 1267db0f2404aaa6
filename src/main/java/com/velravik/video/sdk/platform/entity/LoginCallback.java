/*
 * Handles the answer to a login request. On a zero code it waits up to about 4.5 s while
 * Session.SERVER still contains ".com", then replaces the static Session.session with a new
 * Session. It then starts VelravikService, notifies the caller's handler and saves the account to
 * SharedPreferences. A non-zero code goes to the handler as a command failure. A transport failure
 * is passed to Session.handlePortsUnreachException.
 */
package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.SimpleTask;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.response.UserAuthResponse;
import com.velravik.video.sdk.platform.result.LoginResult;
import com.velravik.video.sdk.service.VelravikService;
import com.velravik.video.sdk.utils.DanaLog;

/**
 * Holds everything one login attempt needs, so the later answer can become a Session and a
 * LoginResult without going back to the caller.
 */
class LoginCallback extends HttpModelHandler<BaseResponse> {

    /**
     * Kept only for onFailure, which hands it on to Session.handlePortsUnreachException.
     */
    private final Request request;
    /**
     * Copied into every LoginResult this callback builds, so the caller can match the answer to
     * its call.
     */
    private final int requestId;
    /**
     * May be null. The notifications below are then skipped, but the Session is still built and
     * the account still saved.
     */
    private final PlatformResultHandler loginHandler;
    /**
     * username, password and appType are the login inputs; they go into the new Session and, on
     * success, into the saved preferences.
     */
    private final String username;
    private final String password;
    private final AppType appType;

    LoginCallback(Request request, int requestId, PlatformResultHandler loginHandler,
                    String username, String password, AppType appType) {
        this.request = request;
        this.requestId = requestId;
        this.loginHandler = loginHandler;
        this.username = username;
        this.password = password;
        this.appType = appType;
    }

    @Override
    protected void onSuccess(final BaseResponse result, final Response res) {
        // The wait and the Session are built in doInBackground, and the handler is notified in
        // onPostExecute, which gets the UserAuthResponse returned there.
        new SimpleTask<UserAuthResponse>() {

            @Override
            protected UserAuthResponse doInBackground() {
                // 服务器地址仍含 ".com" 时最多等待 45 x 100ms
                int time = 0;
                // With the post-increment the body runs at most 45 times. If the address still
                // matches after the last sleep, the code goes on and no error is raised.
                while (time++ < 45) {
                    if (!Session.SERVER.contains(".com")) {
                        break;
                    }
                    SystemClock.sleep(100);
                }
                UserAuthResponse auth = null;
                // Only code 0 reads a body and builds a Session; any other code leaves auth null.
                if (result.code == 0) {
                    auth = result.getBody(UserAuthResponse.class);
                    // The new Session is marked ONLINE and holds this account's name, password,
                    // user_id and app type number.
                    Session.session = new Session(username, password, auth.user_id,
                            appType.getNum(), SessionState.ONLINE);
                }
                return auth;
            }

            @Override
            protected void onPostExecute(UserAuthResponse data) {
                // data is null whenever the code was non-zero, so this branch runs only when
                // doInBackground built a Session.
                if (result.code == 0 && data != null) {
                    DanaLog.w("UserAuth success");
                    Context context = Velravik.getContext();
                    Intent intent = new Intent(context, VelravikService.class);
                    // The service is started before the handler hears of the success.
                    context.startService(intent);
                    if (loginHandler != null) {
                        loginHandler.onSuccess(new LoginResult(requestId, Session.session));
                    }
                    // Written after the handler is notified: username, password, userid and the
                    // app type number go to the private Velravik_Session file.
                    SharedPreferences sp = Velravik.getContext().getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("username", username);
                    editor.putString("password", password);
                    editor.putString("userid", data.user_id);
                    editor.putInt("apptype", appType.getNum());
                    // commit() writes synchronously and returns whether the write succeeded; the
                    // result is only logged and never reaches the handler.
                    boolean editStatus = editor.commit();
                    DanaLog.d("session","log :" + editStatus + "; username = " + username + ";userid = " + Session.userId);
                } else {
                    DanaLog.w("UserAuth fail:" + result.code);
                    if (loginHandler != null) {
                        // The failure result carries only the request id, with no Session, plus
                        // the server's code.
                        loginHandler.onCommandExecFailure(new LoginResult(requestId), result.code);
                    }
                }
            }
        }.execute();
    }

    @Override
    protected void onFailure(HttpException e, Response res) {
        DanaLog.e("UserAuth fail:" + e);
        // A fresh LoginResult is built here as well, and the request, the handler and this
        // callback are passed along with the error.
        Session.handlePortsUnreachException(request, new LoginResult(requestId), loginHandler, this, e);
    }
}

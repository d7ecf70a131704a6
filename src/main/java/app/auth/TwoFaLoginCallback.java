/*
 * Handles the reply to a two-factor device step: a failure shows a fixed alert whose click
 * listener gets the stored attempt code, pending-device list and account, and a success takes the
 * session, username and OTP from the stored context and hands them to the login flow's repository
 * to submit the two-factor login.
 */
package app.auth;

import android.app.Activity;

import app.dialog2.DialogHelper;
import app.listeners2.DeviceRegisterContext;
import app.listeners2.RegisterDeviceClickListener;
import app.twofa.data.LastFavoriteItem;
import app.nav.ApiCallback;

import com.brabetix.streaming.ForceChangePinListener;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.twofa.model.BaseResponse;

import java.util.ArrayList;

public final class TwoFaLoginCallback extends ApiCallback {
   public final DeviceRegisterContext loginContext;
   public final int attemptCode;
   public final ArrayList pendingDevices;
   public final String account;

   public TwoFaLoginCallback(
      Activity activity,
      DeviceRegisterContext loginContext,
      DeviceRegisterContext listener,
      int attemptCode,
      ArrayList pendingDevices,
      String localDeviceAddress
   ) {
      super(activity, BaseResponse.class, "LOGIN-%cF011", loginContext);
      // The field keeps the second context argument, while the first one goes only to the
      // superclass; both handlers read this field.
      this.loginContext = listener;
      this.attemptCode = attemptCode;
      this.pendingDevices = pendingDevices;
      this.account = localDeviceAddress;
   }

   @Override
   public final void handleError(int attemptCode, Object data) {
      BaseResponse response = (BaseResponse)data;
      errorCode(response);
      errorMessage(response);
      DeviceRegisterContext ctx = this.loginContext;
      DialogHelper.showAlert(ctx.activity, "Unexpected Error. Please try again.", new RegisterDeviceClickListener(ctx, this.attemptCode, this.pendingDevices, this.account), false);
   }

   @Override
   public final void onSuccess(int attemptCode, Object data) {
      BaseResponse response = (BaseResponse)data;
      DeviceRegisterContext ctx = this.loginContext;
      LoginActivity activity = ctx.activity;
      LastFavoriteItem repository = ctx.session;
      String username = ctx.username;
      String password = ctx.otp;
      // ctx.username becomes the X-2FA-Session-Id header and ctx.otp the device id; no device is
      // removed and remember-device is off.
      activity.loginFlow.repository.submitTwoFaLogin(repository, username, password, null, false, new ForceChangePinListener(activity, repository));
   }
}

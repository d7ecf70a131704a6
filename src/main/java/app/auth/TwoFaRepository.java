/*
 * Builds the requests for the login and two-factor verification steps, sends them, and routes each
 * parsed reply to one of the view interfaces declared at the end of the class. Most calls go out
 * through the result handler's helper, cast to RealtimeDispatcher, with getAsync or postAsync.
 * requestLogin goes through the PostRequestSender instead. Each call passes an anonymous
 * ApiCallback or JsonCallback that parses the body into a model class and overrides success
 * handling, and error handling where needed. Static helpers turn server error codes into view
 * callbacks, and onLoginSuccess writes the two-factor session id into the passed LastFavoriteItem
 * and a new UserLoginInfo into the shared session.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import app.account4.UserLoginInfo;
import app.auth2.DisclaimerState;
import appcontext.AppContextHolder;
import app.deeplink.AuthMode;
import com.brabetix.streaming.util.ApiRequest;
import app.twofa.data.DeviceInfo;
import app.twofa.data.LastFavoriteItem;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.nav.ApiCallback;
import app.nav.ErrorListener;
import app.notification.net.PostRequestSender;
import app.order.types.StreamingRequestType;
import app.response2.Reply;
import app.session2.Session;
import app.task.UrlBuilder;
import app.ui.DelegatingCallback;
import network.JsonCallback;
import network.JsonCallbackListener;

import com.google.android.gms.common.util.Strings;
import com.google.gson.Gson;
import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.twofa.enums.LoginAction;
import com.brabetix.streaming.twofa.enums.OtpMethod;
import com.brabetix.streaming.twofa.enums.TelNoAction;
import com.brabetix.streaming.twofa.enums.VerificationMethod;
import com.brabetix.streaming.twofa.model.DeviceTokenInfo;
import com.brabetix.streaming.twofa.model.ErrorCodeResponse;
import com.brabetix.streaming.twofa.model.ErrorDetail;
import com.brabetix.streaming.twofa.model.ErrorDetailContent;
import com.brabetix.streaming.twofa.model.LoginRequest;
import com.brabetix.streaming.twofa.model.PasswordParameter;
import com.brabetix.streaming.twofa.model.PasswordRequest;
import com.brabetix.streaming.twofa.model.RegisterDeviceRequest;
import com.brabetix.streaming.twofa.model.StatusResponse;
import com.brabetix.streaming.twofa.model.SystemIdRequest;
import com.brabetix.streaming.twofa.model.VerificationSession;
import com.brabetix.streaming.twofa.model.VerifyParameter;
import com.brabetix.streaming.twofa.model.VerifyRequest;
import com.brabetix.streaming.twofa.model.VerifyResponse;
import com.brabetix.streaming.util.AccountRequests;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.AppConfig;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.SessionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class TwoFaRepository extends TwoFaRequests {
   /**
    * activity supplies resource strings, the application object and the callbacks' context.
    * handler.helper carries most requests, sender carries only requestLogin, and session receives
    * the login info built in onLoginSuccess.
    */
   public final Activity activity;
   public final ResultHandler handler;
   public final Session session;
   public final PostRequestSender sender;

   public TwoFaRepository(FragmentActivity activity, ResultHandler handler, TwoFaRequests deps, Session session, PostRequestSender sender) {
      this.activity = activity;
      this.handler = handler;
      this.session = session;
      this.sender = sender;
   }

   /**
    * Copies the login fields straight from the item. The caller must fill systemIds, credentials
    * and the maintenance fields beforehand.
    */
   public static LoginRequest createLoginRequest(LastFavoriteItem repos) {
      LoginRequest req = new LoginRequest();
      List<String> systemIds = repos.systemIds;
      boolean maintenanceLogin = repos.maintenanceLogin;
      req.setAllowedSystemIds(systemIds);
      // Only the two session-based auth modes give "SESSION"; for example OAUTH_SESSION_STT gives
      // "SESSION", and any other mode, including null, gives "NORMAL".
      if (repos.authMode != AuthMode.SESSION_STT && repos.authMode != AuthMode.OAUTH_SESSION_STT) {
         req.setLoginType("NORMAL");
      } else {
         req.setLoginType("SESSION");
      }

      req.setBrokerId(repos.brokerId);
      req.setUsername(repos.username);
      req.setPassword(repos.password);
      req.setSessionId(repos.sessionId);
      req.setUserref(repos.userref);
      req.setPrivateIp(AppConfig.getLocalIpAddress());
      req.setMaintenanceLogin(maintenanceLogin);
      String maintenanceUsername;
      // The maintenance username is sent only for a maintenance login, so a stale value left on
      // the item is not leaked into a normal login.
      if (maintenanceLogin) {
         maintenanceUsername = repos.maintenanceLoginSttUsername;
      } else {
         maintenanceUsername = null;
      }

      req.setMaintenanceLoginSttUsername(maintenanceUsername);
      return req;
   }

   /**
    * Returns null both when the list is null and when it is empty. Callers treat null as "no
    * method offered" and report an error.
    */
   public static VerificationMethod getFirstMethod(VerificationSession session) {
      List<VerificationMethod> methods = session.getRemainedVerificationMethods();
      return methods != null && !methods.isEmpty() ? methods.get(0) : null;
   }

   /**
    * Returns true when the code was mapped to a view callback and false when the caller should
    * fall back to generic handling. The detail's value is required for U-340 and U-342 but not for
    * the other codes.
    */
   public static boolean handleLoginError(TwoFaRepository repo, ErrorCodeResponse response, LoginErrorView view) {
      String errorCode = ApiCallback.errorCode(response);
      ErrorDetailContent detail = null;
      if (response != null && response.getError() != null) {
         detail = response.getError().getDetail();
      }

      String retryValue = null;
      if (detail != null) {
         retryValue = detail.getValue();
      }

      // U-501 and U-102 show the same text but reach different view methods, so the view can react
      // differently to each.
      if ("U-501".equals(errorCode)) {
         view.onError("Invalid User ID or Password. Please try again.");
         return true;
      } else if ("U-102".equals(errorCode)) {
         view.onLoginError("Invalid User ID or Password. Please try again.");
         return true;
      } else {
         // U-106 is always treated as handled, even with no detail; the description is then null.
         if ("U-106".equals(errorCode)) {
            view.onSessionError(ApiCallback.errorMessage(response), detail != null ? detail.getText() : null);
         } else {
            if ("U-341".equals(errorCode)) {
               view.onAccountBlocked();
               return true;
            }

            // A U-340 without a value is not handled. It falls to the U-342 check, which fails,
            // and false is returned.
            if ("U-340".equals(errorCode) && retryValue != null) {
               view.onRetryError(ApiCallback.errorMessage(response), retryValue);
               return true;
            }

            // Any code not matched above, or a U-342 without a value, leaves the error to the
            // caller.
            if (!"U-342".equals(errorCode) || retryValue == null) {
               return false;
            }

            view.onDeviceError(ApiCallback.errorMessage(response), retryValue);
         }

         return true;
      }
   }

   /**
    * Expects a non-null result in the response. statusCode is the int that the ApiCallback passed
    * to onSuccess, and it decides between the PIN message and completion.
    */
   public static void onLoginSuccess(TwoFaRepository repo, LastFavoriteItem repos, int statusCode, ErrorCodeResponse response, TwoFaResultView view) {
      // The two-factor session id is stored on the caller's item, so later steps that read the
      // item see it.
      repos.twoFaSessionId = response.getResult().getTwoFaSessionId();
      String expiredTime = String.valueOf(response.getResult().getExpiredTime());
      String serverUsername = response.getResult().getUsername();
      // Replaces the session's connection info with the local auth mode, names and broker plus the
      // server-reported username and expiry time.
      repo.session.connection = new UserLoginInfo(repos.authMode, expiredTime, repos.username, repos.getSttUsername(), repos.brokerId, repos.brokerName, serverUsername);
      // Status 242: the broker asks for a new PIN and hands over the old one instead of completing the login
      if (statusCode == 242) {
         view.onMessage(response.getResult().getDeviceTokenInfo().getOldPin());
      } else {
         view.onComplete();
      }

   }

   /**
    * Handles only U-613 replies. The detail's code picks the branch and the detail's message is
    * shown where the server text is used, so a missing detail always returns false.
    */
   public static boolean handlePasswordError(TwoFaRepository repo, VerifyResponse response, PasswordErrorView view) {
      String errorCode = ApiCallback.errorCode(response);
      String context = null;
      if (response != null && response.getError() != null && response.getError().getDetail() != null) {
         context = response.getError().getDetail().getCode();
      }

      String message = null;
      if (response != null && response.getError() != null && response.getError().getDetail() != null) {
         message = response.getError().getDetail().getMessage();
      }

      // The detail code picks the branch. INVALID_PASSWORD shows fixed text, while
      // SSO_VALIDATE_ERROR passes the server message, which may be null.
      if ("U-613".equals(errorCode) && "INVALID_PASSWORD".equals(context)) {
         view.onPasswordError("Invalid User ID or Password. Please try again.");
         return true;
      } else if ("U-613".equals(errorCode) && "SSO_VALIDATE_ERROR".equals(context)) {
         view.onPasswordError(message);
         return true;
      } else if ("U-613".equals(errorCode) && "LOCKED".equals(context)) {
         // LOCKED shows a fixed bilingual message, whereas LOCKED_BY_ADMIN below shows the
         // server's own message.
         view.onError("\u0e1a\u0e31\u0e0d\u0e0a\u0e35\u0e02\u0e2d\u0e07\u0e17\u0e48\u0e32\u0e19\u0e16\u0e39\u0e01\u0e25\u0e47\u0e2d\u0e01\u0e08\u0e32\u0e01\u0e01\u0e32\u0e23\u0e43\u0e2a\u0e48\u0e23\u0e2b\u0e31\u0e2a\u0e1c\u0e34\u0e14\u0e40\u0e01\u0e34\u0e19\u0e08\u0e33\u0e19\u0e27\u0e19\u0e04\u0e23\u0e31\u0e49\u0e07\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e15\u0e34\u0e14\u0e15\u0e48\u0e2d\u0e42\u0e1a\u0e23\u0e01\u0e40\u0e01\u0e2d\u0e23\u0e4c\u0e17\u0e35\u0e48\u0e17\u0e48\u0e32\u0e19\u0e43\u0e0a\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23 \u0e2b\u0e23\u0e37\u0e2d\u0e04\u0e25\u0e34\u0e01\u0e17\u0e35\u0e48 \u201cForgot Password\u201d \u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e17\u0e33\u0e01\u0e32\u0e23\u0e1b\u0e25\u0e14\u0e25\u0e47\u0e2d\u0e01 / Your account is temporarily locked due to the exceed of login attempt quota, please contact your broker or click on \u201cForgot Password\u201d and follow the instruction to unlock.");
         return true;
      } else if ("U-613".equals(errorCode) && "LOCKED_BY_ADMIN".equals(context)) {
         view.onError(message);
         return true;
      } else if ("U-613".equals(errorCode) && "FORCE_CHANGE_PWD".equals(context)) {
         view.onForceChangePassword();
         return true;
      } else if ("U-613".equals(errorCode) && "FORCE_CHANGE_PWD_ON_PC".equals(context)) {
         // The message may carry two parts separated by "|"
         if (message != null && message.contains("|")) {
            // The limit of -1 keeps trailing empty parts, so "A|" gives title "A" and an empty
            // message. "A|B|C" gives "A" and "B", and the rest is dropped.
            String[] msgs = message.split("\\|", -1);
            view.onLockedAccount(msgs[0], msgs[1]);
            return true;
         } else if (message != null) {
            view.onError(message);
            return true;
         } else {
            // A forced change on PC with no message at all is left to generic handling.
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Asks whether the broker's streaming disclaimer was accepted. Only success is overridden here,
    * and failures go through JsonCallback with the callback as its listener.
    */
   public final void checkStreamingAccess(LastFavoriteItem repos, DeviceCheckCallback callback) {
      ApiRequest req = ApiRequestFactory.buildCheckDisclaimerRequest(repos.brokerId, StreamingRequestType.STREAMING);
      ((RealtimeDispatcher) this.handler.helper).getAsync(req, new JsonCallback(this.activity, DisclaimerState.class, callback) {
         @Override
         public final void onSuccess(Object data) {
            DisclaimerState body = (DisclaimerState) data;
            // The accepted flag goes to the callback as is; deciding what to show is left to the
            // caller.
            callback.onDeviceCheck(body.getAcceptDisclaimer());
         }
      });
   }

   /**
    * The host is city followed by the login-system resource string, so city must be a bare host
    * prefix. The API gateway URL is read now and handed to the response handler for its later
    * calls.
    */
   public final void requestLogin(String brokerId, String username, String city, boolean activeDevice, final LoginView callback) {
      final String apiBaseUrl = ((StreamingApplication)this.activity.getApplication()).apiGatewayUrl;
      AccountRequests requests = ApiRequestFactory.tradingSessionHelper;
      ApiRequest req = new ClientInfoParams();
      Context context = (Context)AppContextHolder.getInstance().context;
      req.url = "https://" + city + context.getString(R.string.url_login_system);
      String platform = context.getString(R.string.platform);
      HashMap loginRequest = req.params;
      loginRequest.put("platform", platform);
      // The client version and appBrokerId are fixed values that are sent on every login.
      loginRequest.put("clientVersion", "7.9");
      loginRequest.put("txtUserName", username);
      loginRequest.put("txtBrokerId", brokerId);
      loginRequest.put("appBrokerId", "0");
      loginRequest.put("isCustomize", context.getString(R.string.is_customize));
      // isMultiHost is the activeDevice flag written as "true" or "false".
      loginRequest.put("isMultiHost", Boolean.toString(activeDevice));
      req.tag = com.google.firebase.UniqueTag.of(new StringBuilder("loginSystem."));
      Session.clearCookies();
      DelegatingCallback delegate = new DelegatingCallback(req);
      // LoginResponseHandler receives this repository, the view and the gateway URL, and handles
      // the reply to this send.
      LoginResponseHandler handler = new LoginResponseHandler(this, callback, apiBaseUrl);
      this.sender.send(delegate, handler);
   }

   /**
    * Starts a LOGIN verification with the stored password as its only parameter set. The callback
    * receives both the challenge view and the retry view, plus the error flag, to report the
    * outcome.
    */
   public final void startLoginChallenge(LastFavoriteItem repos, TwoFaChallengeView challengeView, PasswordRetryView callback, boolean error) {
      PasswordParameter param = new PasswordParameter();
      String password = repos.password;
      String maintenanceId = repos.maintenanceLoginSttUsername;
      param.setPassword(password);
      VerifyParameter params = new VerifyParameter();
      params.setParameters(param);
      VerifyRequest req = new VerifyRequest();
      req.setActionName(LoginAction.LOGIN);
      String username = repos.username;
      req.setUsername(username);
      req.setVerifyParameters(Collections.singletonList(params));
      // For a maintenance login, a blank or whitespace maintenance id falls back to the login
      // username; for example an id of "  " sends the username. A normal login sets no maintenance
      // username.
      if (repos.maintenanceLogin) {
         if (!Strings.isEmptyOrWhitespace(maintenanceId)) {
            req.setMaintenanceUsername(maintenanceId);
         } else {
            req.setMaintenanceUsername(username);
         }
      }

      ClientInfoParams challengeReq = TwoFaRequests.startVerification(repos.brokerId, req);
      ((RealtimeDispatcher) this.handler.helper).postAsync(challengeReq, new StartVerificationCallback(this, this.activity, challengeView, repos, challengeView, error, callback));
   }

   /**
    * username is sent as the X-2FA-Session-Id header, deviceToken as the device id and accessToken
    * as the id of a device to remove. otpCode asks the server to remember this device and also
    * gates saving the returned credential on success.
    */
   public final void submitTwoFaLogin(LastFavoriteItem repos, String username, String deviceToken, String accessToken, boolean otpCode, DeviceErrorCallback callback) {
      RegisterDeviceRequest request = new RegisterDeviceRequest();
      request.setAllowedSystemIds(repos.systemIds);
      String brokerId = repos.brokerId;
      request.setBrokerId(brokerId);
      String stt = repos.getSttUsername();
      request.setUsername(stt);
      request.setPrivateIp(AppConfig.getLocalIpAddress());
      boolean maintenanceLogin = repos.maintenanceLogin;
      request.setMaintenanceLogin(maintenanceLogin);
      String maintenanceUsername;
      if (maintenanceLogin) {
         maintenanceUsername = repos.maintenanceLoginSttUsername;
      } else {
         maintenanceUsername = null;
      }

      request.setMaintenanceLoginSttUsername(maintenanceUsername);
      // The body mixes the item's allowed systems and STT username with the local IP address, and
      // the maintenance name is sent only for a maintenance login, as in createLoginRequest.
      request.setStreamingAppKey();
      request.setRememberDevice(otpCode);
      String appName = this.activity.getString(R.string.app_name);
      // The device description is itself a JSON string of app name, "Android" and Build.MODEL,
      // nested inside the request body JSON.
      DeviceInfo info = new DeviceInfo();
      info.setAppName(appName);
      info.setPlatform("Android");
      String model = Build.MODEL;
      info.setDeviceName(model);
      Gson gson = new Gson();
      String atoken = gson.toJson(info);
      request.setDeviceDescription(atoken);
      request.setDeviceId(deviceToken);
      request.setRemoveDeviceId(accessToken);
      AccountRequests requests = ApiRequestFactory.tradingSessionHelper;
      ApiRequest req = new ClientInfoParams();
      req.headers.put("X-2FA-Session-Id", username);
      req.url = androidx.fragment.app.ConcatText.concat("https://", SessionUtils.getSessionAccount(), "/api/um/v1/", brokerId, "/auth/login-2fa");
      Gson gson2 = new Gson();
      String abody = gson2.toJson(request);
      req.setBody(abody);
      req.tag = com.google.firebase.UniqueTag.of(new StringBuilder("loginTwoFa."));
      ((RealtimeDispatcher) this.handler.helper).postAsync(req, new ApiCallback(this.activity, ErrorCodeResponse.class, "LOGIN-%cF009", callback) {
         @Override
         public final void handleError(int responseCode, Object data) {
            ErrorCodeResponse body = (ErrorCodeResponse) data;
            ErrorDetailContent detail = null;
            String errorCode = ApiCallback.errorCode(body);
            if (body != null && body.getError() != null) {
               detail = body.getError().getDetail();
            }

            String retryValue = null;
            if (detail != null) {
               retryValue = detail.getValue();
            }

            // A U-342 with a value goes to onDeviceRetry with the message and value. Everything
            // else, including a U-342 without a value, takes the default ApiCallback handling.
            if ("U-342".equals(errorCode) && retryValue != null) {
               String errorMessage = ApiCallback.errorMessage(body);
               callback.onDeviceRetry(errorMessage, retryValue);
            } else {
               super.handleError(responseCode, body);
            }
         }

         @Override
         public final void onSuccess(int attemptCode, Object data) {
            ErrorCodeResponse body = (ErrorCodeResponse) data;
            DeviceTokenInfo token = body.getResult().getDeviceTokenInfo();
            // A credential is saved only when remember-device was requested, token info came back
            // and the device was remembered. It is also skipped when nothing can be built from the
            // returned value.
            if (otpCode && token != null && token.getRememberDeviceSuccess()) {
               Activity repo = TwoFaRepository.this.activity;
               String restUsername = repos.brokerId;
               String resttUsername = repos.username;
               String streamingUsername = repos.getSttUsername();
               String deviceToken = token.getDeviceToken();
               ResultHandler credential = com.bumptech.glide.manager.a_2.sealDeviceToken(deviceToken);
               if (credential != null) {
                  // The credential is stored under the broker id, the login username and the
                  // streaming username.
                  StoragePrefs.saveCredential(repo, restUsername, resttUsername, streamingUsername, credential);
               }
            }

            // Runs whether or not a credential was saved; the callback gets onMessage or
            // onComplete from there.
            TwoFaRepository.onLoginSuccess(TwoFaRepository.this, repos, attemptCode, body, callback);
         }
      });
   }

   public final void verifyDevice(LastFavoriteItem repos, String username, DeviceOtpView callback) {
      String brokerId = repos.brokerId;
      AccountRequests requests = ApiRequestFactory.tradingSessionHelper;
      ApiRequest req = new ClientInfoParams();
      String accountName = SessionUtils.getSessionAccount();
      String url = "https://";
      String apiVersion = "/api/um/v1/";
      String cleanUsername = androidx.concurrent.futures.AppendText.append(UrlBuilder.concat(url, accountName, apiVersion, brokerId, "/2fa/"), username, "/DEVICE");
      req.url = cleanUsername;
      req.tag = com.google.firebase.UniqueTag.of(new StringBuilder("verifyDevice."));
      ((RealtimeDispatcher) this.handler.helper).getAsync(req, new ApiCallback(this.activity, StatusResponse.class, "LOGIN-%cF004", callback) {
         @Override
         public final void onSuccess(int responseCode, Object data) {
            ArrayList methods = ((StatusResponse) data).getResult().getInfo().getAvailableMethods();
            boolean hasOtp = methods.contains(OtpMethod.OTP);
            boolean hasDeviceOtp = methods.contains(OtpMethod.DEVICE_OTP);
            String uid = AppConfig.getValue(TwoFaRepository.this.activity, "uid2Fa");
            // DEVICE_OTP wins when both methods are offered. Either way the view gets the stored
            // "uid2Fa" value, and if neither method is offered it gets a formatted error.
            if (hasDeviceOtp) {
               callback.onDeviceOtp(uid);
            } else if (hasOtp) {
               // The fixed 10 and an empty list are passed as they are to the OTP view.
               callback.onOtpRequired(10, new ArrayList(), uid);
            } else {
               callback.onError(formatErrorMessage());
            }
         }
      });
   }

   /**
    * POSTs the stored password as a PasswordRequest to .../{brokerId}/2fa/{username}/PASSWORD; the
    * local named password holds the broker id for the path.
    */
   public final void verifyPassword(LastFavoriteItem repos, String username, PasswordRetryView callback) {
      PasswordRequest request = new PasswordRequest();
      request.setPassword(repos.password);
      String password = repos.brokerId;
      AccountRequests requests = ApiRequestFactory.tradingSessionHelper;
      ApiRequest req = new ClientInfoParams();
      String accountName = SessionUtils.getSessionAccount();
      String url = "https://";
      String apiVersion = "/api/um/v1/";
      String sessionUrl = androidx.concurrent.futures.AppendText.append(UrlBuilder.concat(url, accountName, apiVersion, password, "/2fa/"), username, "/PASSWORD");
      req.url = sessionUrl;
      Gson gson = new Gson();
      String jsonPayload = gson.toJson(request);
      req.setBody(jsonPayload);
      req.tag = com.google.firebase.UniqueTag.of(new StringBuilder("verifyPassword."));
      ((RealtimeDispatcher) this.handler.helper).postAsync(req, new ApiCallback(this.activity, VerifyResponse.class, "LOGIN-%cF002", callback) {
         @Override
         public final void handleError(int responseCode, Object data) {
            VerifyResponse responseBody = (VerifyResponse) data;
            // Only a 403 is run through handlePasswordError, and codes that helper does not map
            // still reach the default handling. Any other status goes straight to the default.
            if (responseCode == 403) {
               if (!handlePasswordError(TwoFaRepository.this, responseBody, callback)) {
                  super.handleError(responseCode, responseBody);
               }
               return;
            }

            super.handleError(responseCode, responseBody);
         }

         @Override
         public final void onSuccess(int responseCode, Object data) {
            VerificationSession result = ((VerifyResponse) data).getResult();
            VerificationMethod otpCode = TwoFaRepository.getFirstMethod(result);
            // The flag is true when the session id is blank. The view needs both a first method
            // and a non-blank id; for example methods [X] with id "" gives onError.
            boolean deviceToken = Strings.isEmptyOrWhitespace(result.getTwoFaSessionId());
            if (otpCode != null && !deviceToken) {
               callback.onRetryMethod(otpCode, result.getTwoFaSessionId());
            } else {
               callback.onError(formatErrorMessage());
            }
         }
      });
   }

   /**
    * POSTs a SystemIdRequest with multi-system set to .../{brokerId}/2fa/{username}/PDPA.
    */
   public final void verifyPdpa(LastFavoriteItem repos, String username, PdpaView callback) {
      SystemIdRequest systemId = new SystemIdRequest();
      systemId.setMultiSystem();
      String uthFlow = repos.brokerId;
      AccountRequests requests = ApiRequestFactory.tradingSessionHelper;
      ApiRequest req = new ClientInfoParams();
      String accountName = SessionUtils.getSessionAccount();
      String url = "https://";
      String apiVersion = "/api/um/v1/";
      String loginReq = androidx.concurrent.futures.AppendText.append(UrlBuilder.concat(url, accountName, apiVersion, uthFlow, "/2fa/"), username, "/PDPA");
      req.url = loginReq;
      Gson gson = new Gson();
      String json = gson.toJson(systemId);
      req.setBody(json);
      req.tag = com.google.firebase.UniqueTag.of(new StringBuilder("verifyPdpa."));
      ((RealtimeDispatcher) this.handler.helper).postAsync(req, new ApiCallback(this.activity, VerifyResponse.class, "LOGIN-%cF003", callback) {
         @Override
         public final void handleError(int responseCode, Object data) {
            VerifyResponse responseBody = (VerifyResponse) data;
            // Any U-613 counts as a PDPA rejection, whatever the HTTP status or detail. Other
            // errors take the default handling.
            if ("U-613".equals(errorCode(responseBody))) {
               callback.onPdpaRejected();
            } else {
               super.handleError(responseCode, responseBody);
            }

         }

         @Override
         public final void onSuccess(int responseCode, Object data) {
            VerificationSession result = ((VerifyResponse) data).getResult();
            VerificationMethod otherMethod = TwoFaRepository.getFirstMethod(result);
            // Same rule as verifyPassword: a first method and a non-blank session id are both
            // required, and otherwise the view gets a formatted error.
            boolean isBusy = Strings.isEmptyOrWhitespace(result.getTwoFaSessionId());
            if (otherMethod != null && !isBusy) {
               callback.onPdpaMethod(otherMethod, result.getTwoFaSessionId());
            } else {
               callback.onError(formatErrorMessage());
            }
         }
      });
   }

   public interface DeviceCheckCallback extends JsonCallbackListener {
      void onDeviceCheck(boolean accepted);
   }

   /**
    * Extends TwoFaResultView because submitTwoFaLogin's callback also receives onComplete or
    * onMessage from onLoginSuccess.
    */
   public interface DeviceErrorCallback extends TwoFaResultView {
      void onDeviceRetry(String message, String value);
   }

   public interface DeviceOtpView extends ErrorListener {
      void onDeviceOtp(String uid);

      void onOtpRequired(int requestCode, ArrayList items, String uid);
   }

   /**
    * handleLoginError uses these methods together with onError from the inherited listener.
    */
   public interface LoginErrorView extends TwoFaResultView {
      void onAccountBlocked();

      void onDeviceError(String message, String value);

      void onLoginError(String message);

      void onRetryError(String message, String value);

      void onSessionError(String message, String description);
   }

   public interface LoginView extends ErrorListener {
      void onLoginComplete();

      void onLoginInfo(Reply reply);
   }

   public interface PasswordErrorView extends ErrorListener {
      void onForceChangePassword();

      void onLockedAccount(String title, String message);

      void onPasswordError(String message);
   }

   /**
    * Extends PasswordErrorView so that verifyPassword can pass its callback straight to
    * handlePasswordError on a 403.
    */
   public interface PasswordRetryView extends PasswordErrorView {
      void onRetryMethod(VerificationMethod method, String sessionId);
   }

   public interface PdpaView extends ErrorListener {
      void onPdpaMethod(VerificationMethod method, String sessionId);

      void onPdpaRejected();
   }

   public interface TwoFaChallengeView extends ErrorListener {
      void onMethodSelected(TelNoAction action);

      void onChallengeSent(VerificationMethod method, String reference, long value);

      void onChallengeCancel();

      void onChallengeStart();
   }

   /**
    * onMessage carries the old PIN on status 242, and onComplete signals a finished login.
    */
   public interface TwoFaResultView extends ErrorListener {
      void onComplete();

      void onMessage(String message);
   }

   public interface VerificationView extends ErrorListener {
      void onVerificationMethods(int code, ArrayList methods);
   }
}

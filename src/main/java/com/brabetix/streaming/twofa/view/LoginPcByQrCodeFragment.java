/*
 * Screen that scans a QR code with the camera to send a login request for a chosen user. onCreate
 * reads the login data and the selected user from the arguments; onCreateView shows the broker and
 * user, aligns the scan frame and starts a decode thread; onResume opens camera 0 and links the
 * camera controller with the decode handler, and onPause releases the camera. A scan reaches
 * onQrScanned, which takes a token from a URI with a fixed path and sends the login request, or
 * shows an alert and asks for another preview frame. The camera steps run only when the device has
 * a camera and the CAMERA permission is granted.
 */
package com.brabetix.streaming.twofa.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.util.Strings;
import com.brabetix.streaming.R;

import qr.camera.CameraScanner;
import app.twofa.data.LoginData;
import app.twofa.data.SelectUserData;
import app.dialog2.DialogHelper;
import androidx.fragment.app.FragmentActivity;
import navigation.QrLoginNavigator;
import barcode.DecodeThread;
import barcode.DecodeHandler;
import barcode.DecodeHandler.QrScanListener;
import barcode.ScanHolder;
import app.login.BrokerInfo;

public class LoginPcByQrCodeFragment extends TwoFaBaseFragment implements QrScanListener {
    public QrLoginNavigator navigator;
    public LoginData loginData;
    public SelectUserData selectUserData;
    /**
     * Holds the surface, display size and rotation, plus the decode thread, the camera controller
     * in listener and the fallbackListener used by the lifecycle methods.
     */
    public ScanHolder qrScanner;

    @BindView(R.id.image_icon)
    ImageView imageIcon;
    @BindView(R.id.txt_broker_name)
    TextView txtBrokerName;
    @BindView(R.id.txt_username)
    TextView txtUsername;
    @BindView(R.id.group_user)
    View groupUser;
    @BindView(R.id.preview_view)
    SurfaceView surfaceView;
    @BindView(R.id.measure)
    View measureView;
    @BindView(R.id.frame)
    FrameView frameView;
    @BindView(R.id.txt_navigation_title)
    TextView txtNavigationTitle;

    // Aligns the scan frame with the top edge of the measure view
    public static void updateFrameTop(LoginPcByQrCodeFragment fragment) {
        FrameView frameView = fragment.frameView;
        // getTop is 0 until measureView is laid out, which is why onCreateView posts this call;
        // postInvalidate makes the frame redraw with the new inset.
        frameView.topInset = fragment.measureView.getTop();
        frameView.postInvalidate();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.navigator = (QrLoginNavigator) getActivity();
        // Both argument keys must be present, because onCreateView reads selectUserData and
        // loginData without null checks.
        this.loginData = (LoginData) getArguments().getSerializable("TWO_FA_LOGIN_PC_DATA");
        this.selectUserData = (SelectUserData) getArguments().getSerializable("TWO_FA_LOGIN_PC_SELECT_USER_DATA");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_pc_by_qr, container, false);
        ButterKnife.bind(this, view);
        // Back and close navigation is set up from the navigator's stack size.
        setupNavigation(view, navigator.getStackSize());
        BrokerInfo title = loginData.loginType;
        txtNavigationTitle.setText(getNavigationTitle(title));
        Activity activity = getActivity();
        String brokerCode = selectUserData.brokerId;
        txtBrokerName.setText(getBrokerName(brokerCode));
        String username = selectUserData.username;
        txtUsername.setText(username);
        groupUser.setEnabled(true);
        String iconUrl = getBrokerIconUrl(brokerCode);
        Glide.with(activity).load(iconUrl).into(imageIcon);
        // Posted so that measureView has its laid-out position when the frame top is copied.
        measureView.post(() -> updateFrameTop(this));
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        int rotation = display.getRotation();
        FragmentActivity scannerActivity = getActivity();
        // The display size and rotation are captured once, at view creation, and handed to the
        // scanner.
        qrScanner = new ScanHolder(surfaceView, displaySize, rotation);
        // The decode thread is created and started only when the holder has none yet.
        if (qrScanner.thread == null) {
            qrScanner.thread = new DecodeThread(scannerActivity);
            qrScanner.thread.start();
        }
        DecodeThread cameraThread = qrScanner.thread;
        // The handler may not exist yet right after the thread starts, so the callback is set only
        // when it is available; onResume sets it again.
        if (cameraThread != null && cameraThread.getDecodeHandler() != null) {
            qrScanner.thread.getDecodeHandler().callback = this;
        }
        return view;
    }

    /**
     * Accepts only a URI whose path equals the fixed mobile-login path and takes its token query
     * parameter. A parse failure is printed and leaves token null. For example, that path with
     * token=abc yields abc, and any other path yields null.
     */
    public final void onQrScanned(String value) {
        String token = null;
        try {
            Uri uri = Uri.parse(value);
            String path = uri.getPath();
            if ("/streaming-twofa/mobileLogin.jsp".equals(path)) {
                token = uri.getQueryParameter("token");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String brokerCode = selectUserData.brokerId;
        final String username = selectUserData.username;
        final String userId = selectUserData.password;
        // For an empty or whitespace token, the alert's button asks the camera controller for
        // another preview frame so scanning resumes; otherwise loading is shown and
        // LoginPcCallback receives the result.
        if (Strings.isEmptyOrWhitespace(token)) {
            DialogHelper.showAlert(getActivity(), "QR Code format is invalid.", (dialog, which) -> qrScanner.listener.requestPreviewFrame(), false);
        } else {
            showLoading();
            requestLoginPc(brokerCode, username, userId, token, new LoginPcCallback(this));
        }
    }

    @OnClick(R.id.img_navigation_icon)
    public void clickBack() {
        navigator.back();
    }

    @OnClick(R.id.img_navigation_icon_right)
    public void clickClose() {
        navigator.close();
    }


    @Override
    public final void onPause() {
        super.onPause();
        // Uses the same camera-and-permission guard as onResume, so the camera is released only
        // where it could have been opened; 0 is PackageManager.PERMISSION_GRANTED.
        if (getActivity().getPackageManager().hasSystemFeature("android.hardware.camera.any")
                && ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA") == 0) {
            qrScanner.listener.releaseCamera();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (getActivity().getPackageManager().hasSystemFeature("android.hardware.camera.any")
                && ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA") == 0) {
            ScanHolder scanner = this.qrScanner;
            Camera camera;
            try {
                // Opens camera 0 with the older android.hardware.Camera API; on failure the error
                // is logged and camera stays null, and that null is still handed to the controller
                // below.
                camera = Camera.open(0);
            } catch (Exception e) {
                Log.e("LogQR", "getCameraInstance error", e);
                camera = null;
            }
            // The controller and the decode handler are linked both ways, and this fragment is
            // registered again as the scan callback, before the preview starts.
            DecodeHandler session = scanner.thread.getDecodeHandler();
            CameraScanner controller = scanner.listener;
            controller.handler = session;
            if (session != null) {
                session.listener = controller;
                session.callback = this;
            }
            controller.camera = camera;
            controller.startPreview();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (getActivity().getPackageManager().hasSystemFeature("android.hardware.camera.any")
                && ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA") == 0) {
            // Message 102 goes to the fallback listener's handler when the camera path was active,
            // otherwise straight to the decode handler if one exists.
            qrScanner.fallbackListener.handler.obtainMessage(102).sendToTarget();
        } else if (qrScanner.thread.getDecodeHandler() != null) {
            qrScanner.thread.getDecodeHandler().obtainMessage(102).sendToTarget();
        }
    }
}
